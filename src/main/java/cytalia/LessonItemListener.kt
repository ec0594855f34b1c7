package cytalia

import app.cytalia.LessonViewHolder
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity
import com.tormetix.module_core.net.LessonMixResp

/**
 * What LessonListAdapter tells when a lesson row is tapped; activity is the screen the list sits
 * on.
 */
interface LessonItemListener {
    val activity: StudySeriesDetailActivity

    fun onLessonClicked(holder: LessonViewHolder, lesson: LessonMixResp.Lesson)
}
