package cytalia

import android.os.Bundle
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager

/**
 * Kind 0 takes a page of lessons (listLiveData), any other kind the lesson a tap started
 * (stateLiveData) and opens it.
 */
class SeriesObserver<T>(private val kind: Int, private val activity: StudySeriesDetailActivity) :
    BaseStateObserver<T>(null) {

    override fun getRespDataSuccess(it: T) {
        when (kind) {
            0 -> {
                it as LessonMixResp
                // Pages append; a reload clears lessons before it asks, so it starts over.
                activity.lessons.addAll(it.list)
                // currentPage counts the pages shown, e.g. 25 lessons at 10 a page are 3 pages.
                val size = activity.currentPageSize
                activity.currentPage = maxOf(1, (activity.lessons.size + size - 1) / size)
                // Once every lesson is shown the trailing row turns into the end row.
                val adapter = activity.studyRvAdapter
                adapter.showFooter = activity.lessons.size >= it.total
                adapter.differ.submitList(ArrayList(activity.lessons)) {
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
                activity.isLoaded = true
            }
            else -> {
                it as NewLessonInfoResp
                SlsLogManager.addPageLog(
                    HKTrackPage.LESSON_PLAYER,
                    mapOf(
                        "series_id" to it.seriesId,
                        "lesson_id" to it.seriesLessonId,
                        "lesson_name" to it.name
                    )
                )
                val bundle = Bundle()
                bundle.putString("weblink", CommonUtil.buildStudyUrl1(it))
                HKRouter.startActivity(activity, "com.tormetix.module_core.ui.HKWebClassActivity", bundle)
            }
        }
    }

    override fun getRespDataEnd() {
        // A failed page lets the next scroll ask again.
        if (kind == 0) {
            activity.isLoaded = true
        }
    }
}
