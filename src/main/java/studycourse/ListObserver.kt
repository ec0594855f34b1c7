package studycourse

import com.tormetix.module2_cytalia.ui.StudyCourseActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.LessonMixResp

/**
 * Takes a page of the course list. currentPage is the page just asked for: page 1 replaces the
 * list, later pages append, and the counter then moves on to the next page.
 */
class ListObserver(private val activity: StudyCourseActivity) : BaseStateObserver<LessonMixResp>(null) {
    override fun getRespDataSuccess(it: LessonMixResp) {
        if (activity.currentPage == 1) {
            activity.courseList.clear()
        }
        activity.courseList.addAll(it.list)
        activity.courseDetailRvAdapter.submit(activity.courseList)
        activity.courseDetailRvAdapter.loading = false
        activity.currentPage += 1
        activity.initialized = true
    }
}
