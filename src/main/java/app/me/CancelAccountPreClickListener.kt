/*
 * Handles clicks on the screen shown before account cancellation. eventId 0 closes it. Any other
 * id requests a cancel code through CancelCodeFlow, but only while canClick is true and the
 * cancelCheckCb agreement box is checked. If the box is unchecked, a toast asks the user to accept
 * the agreement.
 */
package app.me

import android.view.View
import com.tormetix.module4_me.ui.CancelAccountPreActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.utils.CommonUtil
import me.request.CancelCodeFlow

class CancelAccountPreClickListener(
    private val activity: CancelAccountPreActivity, private val eventId: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (eventId) {
            0 -> {
                activity.finish()
            }
            else -> {
                // canClick stays false until CancelAccountPreObserver sets it back to true, so
                // clicks made during a request are ignored. An unchecked box leaves canClick
                // unchanged.
                if (activity.canClick) {
                    if (activity.mBinding.cancelCheckCb.isChecked) {
                        activity.showLoadingDialog()
                        // 防连点
                        activity.canClick = false
                        activity.vm.launch(CancelCodeFlow(activity.vm))
                    } else {
                        CommonUtil.showToast(activity.resources.getString(R.string.agreement_check))
                    }
                }
            }
        }
    }
}
