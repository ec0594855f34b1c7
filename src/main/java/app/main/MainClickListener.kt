/*
 * Routes MainActivity's guide, update-dialog, tab-bar and one-key login callbacks through one
 * function object, with the integer type picking the branch. The tab branches write a page log and
 * then call switchTab, and the last three of them check login state first. The fallback branch
 * starts a one-key login through mainViewModel while a loading dialog is shown.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.view.View
import com.tormetix.huanke.MainActivity
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager

/**
 * Click and callback handlers of [MainActivity]; [type] selects the action.
 * Types 0..6 take a view, every other type takes the one-key login token.
 */
class MainClickListener(
    val activity: MainActivity,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                // Types 0 and 1 do exactly the same thing: they store GUIDE_SHOW as true and hide
                // llGuide.
                KVUtil.put("GUIDE_SHOW", true)
                activity.mBinding.llGuide.visibility = View.GONE
            }

            1 -> {
                KVUtil.put("GUIDE_SHOW", true)
                activity.mBinding.llGuide.visibility = View.GONE
            }

            2 -> {
                SlsLogManager.addLog(
                    "click_confirm_btn_popup_app_update",
                    mapOf(Pair("popup_id", "app_update"))
                )
                // 打开地址
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://cdn.app.example/web-share/index.html#/shareview"))
                // startActivity throws when no installed app can handle ACTION_VIEW for this URL;
                // the catch only prints the stack trace, so the tap does nothing visible.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            3 -> {
                // Tab 0 needs no login, so the page log and switchTab(0) always run.
                SlsLogManager.addPageLog(HKTrackPage.COURSE_CENTER)
                activity.switchTab(0)
            }

            4 -> {
                // Tabs 1 to 3 (types 4 to 6) need a login; when logged out, no page log is written
                // and the tab does not change.
                if (HKRouter.isLoggedIn()) {
                    SlsLogManager.addPageLog(HKTrackPage.STUDY_CENTER)
                    activity.switchTab(1)
                } else activity.goToLogin()
            }

            5 -> {
                if (HKRouter.isLoggedIn()) {
                    SlsLogManager.addPageLog(HKTrackPage.SELF_IMPROVEMENT)
                    activity.switchTab(2)
                } else activity.goToLogin()
            }

            6 -> {
                if (HKRouter.isLoggedIn()) {
                    SlsLogManager.addPageLog(HKTrackPage.PROFILE)
                    activity.switchTab(3)
                } else activity.goToLogin()
            }

            else -> {
                // A null or non-String argument makes this cast throw.
                val token = p as String
                SlsLogManager.addLog(
                    "submit_login",
                    mapOf(Pair("login_type", "onekey"))
                )
                // OneKeyLoginObserver dismisses the loading dialog in both of its callbacks.
                activity.showLoadingDialog()
                // The second argument is the invite id read from the clipboard.
                activity.mainViewModel.login_onekey(token, CommonUtil.getClipboardShareInviteId())
            }
        }
    }
}
