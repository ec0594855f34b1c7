/*
 * Handles the taps and the picked-image callback of InfoActivity, and selector, fixed at
 * construction, chooses the branch. The two submit branches check the form, show a loading dialog,
 * then call viewModel.getOssSign when a new avatar was picked or go straight to
 * activity.submitInfo. The avatarChanged flag is state shared across branches: the image branch
 * sets it, and the submit branches and sex toggles read it, so a picked photo is never replaced by
 * a default avatar.
 */
package app.listeners

import android.net.Uri
import android.util.Log
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.tormetix.huanke.login.InfoActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.utils.CommonUtil
import java.io.File

/**
 * Every branch except 3 casts arg to View, so passing a Uri to a listener built with another
 * selector ends in ClassCastException.
 */
class InfoActivityClickListener(private val activity: InfoActivity, private val selector: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?): Unit {
        when (selector) {
            0 -> {
                val it = arg as View
                activity.finish()
            }
            1 -> {
                val it = arg as View
                // Selector 1 requires a chosen grade, a chosen subject and a nickname of at least
                // one character; if any is missing, only a toast is shown and nothing is sent.
                if (activity.gradeSelected && activity.subjectSelected && activity.mBinding.etNickname.getText().length > 0) {
                    activity.showLoadingDialog()
                    // The signature request replaces direct submission only when avatarChanged is
                    // set; otherwise submitInfo runs at once.
                    if (activity.avatarChanged) {
                        val viewModel = activity.viewModel
                        viewModel.getOssSign()
                    } else {
                        activity.submitInfo()
                    }
                } else {
                    CommonUtil.showToast(activity.getString(R.string.get_complete_info))
                }
            }
            2 -> {
                val it = arg as View
                // Selector 2 checks only the nickname, so grade and subject may be left unselected
                // here.
                if (activity.mBinding.etNickname.getText().length > 0) {
                    activity.showLoadingDialog()
                    if (activity.avatarChanged) {
                        val viewModel = activity.viewModel
                        viewModel.getOssSign()
                    } else {
                        activity.submitInfo()
                    }
                } else {
                    CommonUtil.showToast(activity.getString(R.string.get_complete_info))
                }
            }
            3 -> {
                // Selector 3 receives the picked image as a Uri rather than a View; a Uri with no
                // path makes the !! throw before any state changes.
                val imageUri = arg as Uri
                Log.d("imagePicker", "imagePicker: $imageUri")
                var file = File(imageUri.getPath()!!)
                Log.d("imagePicker", "imagePicker: ${file.length()}")
                // avatarPath keeps the local path. avatarChanged is set last, after the Coil
                // request is queued, and from then on the sex toggles leave the avatar alone and
                // submission goes through getOssSign.
                activity.avatarPath = imageUri.getPath().toString()
                val avatarView = activity.mBinding.ivInfoAvatar
                val imageLoader = Coil.imageLoader(avatarView.context)
                val request = ImageRequest.Builder(avatarView.context)
                    .data(imageUri)
                    .target(avatarView)
                    .build()
                imageLoader.enqueue(request)
                activity.avatarChanged = true
            }
            4 -> {
                val it = arg as View
                activity.imagePicker.pickImage()
            }
            5 -> {
                val it = arg as View
                // Selector 5 marks the first option, unmarks the second and sets userSex to 1;
                // selector 6 mirrors this with 2. The default avatar image and avatarUrl follow
                // the choice only while no image has been picked.
                activity.mBinding.ll1.setBackgroundResource(R.drawable.checked)
                activity.mBinding.ll2.setBackgroundResource(R.drawable.unchecked)
                activity.userSex = 1
                if (!activity.avatarChanged) {
                    activity.mBinding.ivInfoAvatar.setImageResource(R.drawable.icon_boy)
                    activity.avatarUrl = "https://cdn.studyapp.example/resource/avatar/boy.jpeg"
                }
            }
            6 -> {
                val it = arg as View
                activity.mBinding.ll1.setBackgroundResource(R.drawable.unchecked)
                activity.mBinding.ll2.setBackgroundResource(R.drawable.checked)
                activity.userSex = 2
                if (!activity.avatarChanged) {
                    activity.mBinding.ivInfoAvatar.setImageResource(R.drawable.icon_girl)
                    activity.avatarUrl = "https://cdn.studyapp.example/resource/avatar/girl.jpeg"
                }
            }
            7 -> {
                val it = arg as View
                // The keyboard is hidden before the sheet opens; the else branch does the same for
                // the subject sheet and catches every other selector.
                InfoActivity.hideKeyboard(activity.mBinding.etNickname)
                activity.gradeBottomSheetDialog.show()
            }
            else -> {
                val it = arg as View
                InfoActivity.hideKeyboard(activity.mBinding.etNickname)
                activity.subjectBottomSheetDialog.show()
            }
        }
    }
}
