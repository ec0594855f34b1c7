/*
 * Handles request results for the cancel-account screen according to the mode fixed at
 * construction. On success, mode 0 calls KVUtil.clear(), hides the loading dialog and routes to
 * the main activity with a clear. On success, any other mode restarts the code countdown.
 */
package app.me

import android.util.Log
import com.tormetix.module4_me.ui.CancelAccountActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil

class CancelAccountObserver(
    private val activity: CancelAccountActivity, private val mode: Int
) : BaseStateObserver<Any>(null) {
    override fun getRespDataSuccess(data: Any) {
        when (mode) {
            0 -> {
                KVUtil.clear()
                activity.dismissLoadingDialog()
                HKRouter.startActivityWithClear(activity, "com.tormetix.huanke.MainActivity")
            }
            else -> {
                Log.d(activity.TAG, "vcode get code success")
                // The running countdown is cancelled first so that two timers never tick at once.
                // The new timer is built from totalMillis and intervalMillis.
                activity.cancelCountDown()
                activity.timer = CancelAccountTimer(activity, activity.totalMillis, activity.intervalMillis).start()
            }
        }
    }

    override fun getRespDataEnd() {
        when (mode) {
            0 -> {
                activity.dismissLoadingDialog()
            }
            else -> {
                // This re-enables the canGetCode check in CancelAccountClickListener.
                activity.canGetCode = true
            }
        }
    }
}
