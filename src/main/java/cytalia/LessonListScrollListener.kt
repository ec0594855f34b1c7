package cytalia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity
import vm.FetchSeriesLessons

/**
 * Kind 0: the series detail lesson list asks for its next page when the trailing row comes into
 * view, while no page is on its way (isLoaded) and lessons remain (no end row).
 */
class LessonListScrollListener(private val kind: Int, private val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (kind == 0) {
            val activity = target as StudySeriesDetailActivity
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val adapter = activity.studyRvAdapter
            if (dy > 0 && activity.isLoaded && !adapter.showFooter &&
                lm.findLastVisibleItemPosition() >= adapter.itemCount - 1
            ) {
                activity.isLoaded = false
                val viewModel = activity.viewModel
                viewModel.launch(
                    FetchSeriesLessons(viewModel, activity.seriesId, activity.currentPage + 1, activity.currentPageSize, null)
                )
            }
        }
    }
}
