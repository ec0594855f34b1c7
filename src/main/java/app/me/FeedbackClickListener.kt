/*
 * Handles feedback-screen callbacks by mode: 0 closes the screen, 1 receives a picked image Uri, 2
 * opens the image picker, and anything else submits. A submission needs an image or non-empty
 * text. With an image it first launches OssSignFlow, and FeedbackObserver then uses the result to
 * launch FeedbackFlow. Without an image, FeedbackFlow is launched at once.
 */
package app.me

import android.net.Uri
import com.tormetix.module4_me.ui.FeedbackActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.utils.CommonUtil
import coil.load
import me.request.FeedbackFlow
import me.request.OssSignFlow

internal class FeedbackClickListener(
    private val activity: FeedbackActivity,
    private val mode:Int
) : (Any?) -> Unit {
    override fun invoke(res:Any?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // The cast throws if mode 1 receives anything other than a Uri, including null.
                val data = res as Uri
                activity.imagePath = data.path.toString()
                // 显示选中的图片
                activity.mBinding.ivFd.load(data)
                // hasImage is what the submit branch checks to decide whether an upload is needed.
                activity.hasImage = true
            }
            2 -> {
                activity.imagePicker.pickImage()
            }
            else -> {
                if (!activity.hasImage && activity.mBinding.editText.text.isEmpty()){
                    CommonUtil.showToast(activity.getString(R.string.get_complete_info))
                    return
                }
                // FeedbackObserver dismisses this dialog.
                activity.showLoadingDialog()
                if (activity.hasImage) {
                    activity.vm.launch(OssSignFlow(activity.vm))
                } else {
                    //不用上传图片
                    activity.vm.launch(FeedbackFlow(activity.vm, activity.content, listOf(activity.imageUrl)))
                }
            }
        }
    }
}
