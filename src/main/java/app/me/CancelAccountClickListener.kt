/*
 * Turns a click on the cancel-account screen into one of four actions, chosen by the eventId fixed
 * at construction: close the screen, request the code again, focus the code input, or submit the
 * entered code. Requests are launched as flow objects through activity.vm, and their results are
 * handled elsewhere.
 */
package app.me

import android.view.View
import com.tormetix.module4_me.ui.CancelAccountActivity
import com.tormetix.module_core.utils.CommonUtil
import me.request.CancelCodeRetryFlow
import me.request.CheckCodeFlow

internal class CancelAccountClickListener(
    private val activity: CancelAccountActivity, private val eventId: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (eventId) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Repeat requests are gated by canGetCode, which CancelAccountObserver sets back
                // to true when a request ends.
                if (activity.canGetCode) {
                    activity.vm.launch(CancelCodeRetryFlow(activity.vm))
                }
            }
            2 -> {
                // CursorFocusRunnable runs 200 ms later to focus the field and show the keyboard.
                activity.currentCursorEditText.postDelayed(CursorFocusRunnable(activity), 200L)
            }
            else -> {
                if (activity.isCodeComplete) {
                    activity.showLoadingDialog()
                    activity.vm.launch(CheckCodeFlow(activity.vm, activity.code))
                } else {
                    CommonUtil.showToast("请输入正确的验证码!")
                }
            }
        }
    }
}
