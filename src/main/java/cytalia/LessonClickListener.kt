package cytalia

import app.cytalia.LessonViewHolder
import app.listeners.InfoActivityDispatchListener
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity
import com.tormetix.module_core.net.LessonMixResp

/**
 * Lesson taps on the series detail screen. The routing (open the lesson or its practice page, go
 * to payment, or show the lock message) is InfoActivityDispatchListener's kind 3, which reads the
 * tapped row from the holder's position.
 */
class LessonClickListener(override val activity: StudySeriesDetailActivity) : LessonItemListener {
    override fun onLessonClicked(holder: LessonViewHolder, lesson: LessonMixResp.Lesson) {
        InfoActivityDispatchListener(holder, 3, activity.studyRvAdapter).invoke(holder.itemView)
    }
}
