/*
 * Completes the code request started from the pre-cancel screen. On success it hides the loading
 * dialog, re-enables clicks, shows a code-sent toast and opens CancelAccountActivity.
 */
package app.me

import android.content.Intent
import android.util.Log
import com.tormetix.module4_me.ui.CancelAccountActivity
import com.tormetix.module4_me.ui.CancelAccountPreActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.utils.CommonUtil

class CancelAccountPreObserver(private val activity: CancelAccountPreActivity) :
    BaseStateObserver<Any>(null) {
    override fun getRespDataSuccess(it: Any) {
        Log.d(activity.TAG, "cancel get code success")
        activity.dismissLoadingDialog()
        activity.canClick = true
        CommonUtil.showToast(
            activity.resources.getString(
                R.string.send_vcode_success
            )
        )
        activity.startActivity(Intent(activity, CancelAccountActivity::class.java))
    }

    override fun getRespDataEnd() {
        // The end callback repeats the dialog and canClick reset that the success path also
        // performs.
        activity.dismissLoadingDialog()
        activity.canClick = true
    }
}
