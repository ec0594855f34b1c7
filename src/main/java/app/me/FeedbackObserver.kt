/*
 * Receives results for the feedback submission chain. Mode 0 stores the OssResp url as imageUrl
 * and launches FeedbackFlow with the content and that url. Any other mode ends the chain: it hides
 * the dialog, shows a success toast and closes the screen.
 */
package app.me

import com.tormetix.module4_me.R
import com.tormetix.module4_me.ui.FeedbackActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.utils.CommonUtil
import me.request.FeedbackFlow

class FeedbackObserver(
    private val activity: FeedbackActivity, private val mode:Int
) : BaseStateObserver<Any>(null) {
    override fun getRespDataSuccess(res: Any) {
        when (mode) {
            0 -> {
                // The cast throws if a mode 0 observer receives anything other than an OssResp.
                activity.imageUrl = (res as OssResp).url
                activity.vm.launch(FeedbackFlow(activity.vm, activity.content, listOf(activity.imageUrl)))
            }
            else -> {
                activity.dismissLoadingDialog()
                //反馈成功提示，关闭页面
                CommonUtil.showToast(activity.getString(R.string.feedback_successful))
                activity.finish()
            }
        }
    }

    override fun getRespDataEnd() {
        // Both branches only dismiss the loading dialog.
        when (mode) {
            0 -> {
                activity.dismissLoadingDialog()
            }
            else -> {
                activity.dismissLoadingDialog()
            }
        }
    }
}
