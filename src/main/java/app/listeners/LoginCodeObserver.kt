/*
 * Reacts to the result of a login code request on LoginActivity: success hides the loading dialog,
 * lets another code be sent, shows a toast and opens VcodeActivity.
 */
package app.listeners

import android.content.Intent
import android.util.Log
import com.tormetix.huanke.login.LoginActivity
import com.tormetix.huanke.login.VcodeActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.utils.CommonUtil

class LoginCodeObserver(private val activity: LoginActivity) : BaseStateObserver<Any>(null) {
    override fun getRespDataSuccess(it: Any) {
        Log.d(activity.TAG, "Login get code success")
        activity.dismissLoadingDialog()
        activity.canSendCode = true
        CommonUtil.showToast(activity.resources.getString(R.string.send_vcode_success))
        val intent = Intent(activity, VcodeActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * The end callback resets the same two pieces of state, so canSendCode and the dialog do not
     * rely on the success path alone.
     */
    override fun getRespDataEnd() {
        activity.dismissLoadingDialog()
        activity.canSendCode = true
    }
}
