/*
 * Handles the one-key login result for MainActivity. When isAuto is 0, it shows a toast and opens
 * LoginActivity. Otherwise it stores the user's fields in KVUtil and logs the success along with
 * isReg. It then starts MainActivity when isReg is 0, or InfoActivity for any other value, in a
 * cleared task. The loading dialog is dismissed both on success and in getRespDataEnd.
 */
package app.main

import android.content.Intent
import com.tormetix.huanke.MainActivity
import com.tormetix.huanke.login.InfoActivity
import com.tormetix.huanke.login.LoginActivity
import com.tormetix.huanke.net.OneKeyLoginResp
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.SlsLogManager

class OneKeyLoginObserver<T>(
    val activity: MainActivity
) : BaseStateObserver<T>(null) {

    override fun getRespDataSuccess(response: T) {
        val resp = response as OneKeyLoginResp
        activity.dismissLoadingDialog()
        if (resp.user.isAuto == 0) {
            CommonUtil.showToast("一键登录失败,请重新登录!")
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            // These values are written before the next activity is started.
            KVUtil.put("user_id", resp.user.id)
            KVUtil.put("user_uuid", resp.user.uuid)
            KVUtil.put("user_token", resp.user.token)
            KVUtil.put("user_name", resp.user.nickname)
            KVUtil.put("user_sex", resp.user.sex)
            KVUtil.put("user_avatar", resp.user.avatar)
            KVUtil.put("user_point", resp.user.integral)
            KVUtil.put("user_diamond", resp.user.diamond)
            KVUtil.put("user_phone", resp.user.mobile)
            SlsLogManager.addLog(
                "submit_login_success",
                mapOf(
                    Pair("login_type", "onekey"),
                    Pair("is_new_user", resp.user.isReg)
                )
            )
            // Only isReg 0 restarts MainActivity; any other value opens InfoActivity with
            // path_from set to path_from_un_me.
            if (resp.user.isReg == 0) {
                Intent(activity, MainActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK finishes every activity in the task, the
                    // current MainActivity included, so the new activity becomes the task's only
                    // one.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK//清除掉之前的任务栈
                    activity.startActivity(this)
                }
            } else {
                Intent(activity, InfoActivity::class.java).apply {
                    putExtra("path_from", "path_from_un_me")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK//清除掉之前的任务栈
                    activity.startActivity(this)
                }
            }
        }
    }

    override fun getRespDataEnd() {
        activity.dismissLoadingDialog()
    }
}
