/*
 * Handles clicks and text updates for the series detail screen, choosing one of four actions by
 * the `kind` given at construction. Kinds 0 and the default show a text dialog, 1 logs an event
 * and closes the screen, and 2 writes the advice text into the binding.
 */
package cytalia

import android.view.View
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity
import com.tormetix.module_core.utils.hktrack.SlsLogManager

class SeriesDetailActions(private val kind: Int, private val activity: StudySeriesDetailActivity): (Any) -> Unit {
    /**
     * Kinds 0, 1 and the default cast the argument to `View`, while kind 2 casts it to `String`.
     * Passing the wrong type throws `ClassCastException`.
     */
    override fun invoke(p1: Any): Unit = when (kind) {
        0 -> {
            p1 as View
            activity.showTextDialog("课程描述:",activity.desc)
            Unit
        }
        1 -> {
            p1 as View
            SlsLogManager.addLog("click_back_series_course_list")
            activity.finish()
            Unit
        }
        2 -> {
            p1 as String
            // The prefix added here is removed again in the default branch, so "xyz" is stored as
            // the prefix plus "xyz" and shown in the dialog as "xyz".
            activity.mBinding.tvAiAdvice.text="AI建议:$p1"
            Unit
        }
        else -> {
            p1 as View
            val aiAdviceStr= activity.mBinding.tvAiAdvice.text.toString()
            activity.showTextDialog("AI建议:",aiAdviceStr.removePrefix("AI建议:"),true)
            Unit
        }
    }
}
