package studycourse

import androidx.lifecycle.Observer
import com.tormetix.module2_cytalia.ui.StudyCourseActivity

/**
 * One observer for five state streams; kind picks the stream: 0 loading (shows the loading
 * dialog), 1 finish (closes it), 2 fail (closes it and lets the list ask again), 3 full screen
 * (every course shown: the end row, no more paging), 4 lazy load (the loading row).
 */
class CourseStateObserver(private val activity: StudyCourseActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val adapter = activity.courseDetailRvAdapter
        when (kind) {
            0 -> activity.showLoadingDialog()
            1 -> activity.dismissLoadingDialog()
            2 -> {
                activity.dismissLoadingDialog()
                adapter.loading = false
            }
            3 -> {
                activity.autoRefresh = false
                adapter.showEnd = true
            }
            else -> adapter.showEnd = false
        }
    }
}
