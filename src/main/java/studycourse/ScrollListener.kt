package studycourse

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetix.module2_cytalia.ui.StudyCourseActivity

/**
 * Kind 0: the course list asks for its next page when the trailing row comes into view, once the
 * first page is in (initialized), while pages remain (autoRefresh) and none is on its way.
 */
class ScrollListener(private val kind: Int, private val activity: StudyCourseActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (kind != 0) return
        val adapter = activity.courseDetailRvAdapter
        val lm = recyclerView.layoutManager as LinearLayoutManager
        if (dy > 0 && activity.initialized && activity.autoRefresh && !adapter.loading &&
            lm.findLastVisibleItemPosition() >= adapter.itemCount - 1
        ) {
            adapter.loading = true
            activity.loadCourseDetail()
        }
    }
}
