/*
 * Handles clicks on the settings screen by numeric id, with each instance built for one
 * MeSettingActivity. Ids 1 to 4 open a document page in a web activity via HKRouter, passing the
 * URL as "weblink" and a title as "webname". Id 5 starts account cancellation, 6 runs a
 * CheckVersionFlow on the activity's viewModel, and 7 logs out. Any other id opens the update page
 * in an external viewer.
 */
package app.me

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.tormetix.module4_me.R
import com.tormetix.module4_me.ui.CancelAccountPreActivity
import com.tormetix.module4_me.ui.MeSettingActivity
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import me.request.CheckVersionFlow

/**
 * Like MeMenuClickListener, this implements (View) -> Unit so it can stand in for a click lambda.
 */
internal class MeSettingClickListener(
    private val activity: MeSettingActivity, private val clickId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (clickId) {
            0 -> { // back
                activity.finish()
            }

            1 -> { // 用户协议
                val bundle = Bundle()
                bundle.putString(
                    "weblink", "https://cdn.vendor.example/agreements/UserAgreement.html"
                )
                // The title comes from a string resource, so the page name follows the app's
                // locale.
                bundle.putString("webname", activity.getString(R.string.cxx_user_agreement))
                HKRouter.startActivity(activity, "com.tormetix.module_core.ui.HKWebActivity", bundle)
            }

            2 -> { // 隐私协议
                val bundle = Bundle()
                bundle.putString(
                    "weblink", "https://cdn.vendor.example/agreements/PrivacyPolicy.html"
                )
                bundle.putString(
                    "webname", activity.getString(R.string.cxx_private_agreement)
                )
                HKRouter.startActivity(activity, "com.tormetix.module_core.ui.HKWebActivity", bundle)
            }

            3 -> { // 信息收集
                val bundle = Bundle()
                bundle.putString(
                    "weblink",
                    "https://cdn.vendor.example/agreements/PersonalInformationCollectionList.html"
                )
                bundle.putString("webname", activity.getString(R.string.cxx_infor_list))
                HKRouter.startActivity(activity, "com.tormetix.module_core.ui.HKWebActivity", bundle)
            }

            4 -> { // 关于我们
                val bundle = Bundle()
                bundle.putString(
                    "weblink",
                    "https://cdn.vendor.example/agreements/AboutUs.html"
                )
                bundle.putString("webname", activity.getString(R.string.cxx_about))
                HKRouter.startActivity(activity, "com.tormetix.module_core.ui.HKWebActivity", bundle)
            }

            5 -> {
                // Unlike the other navigation branches, this one logs nothing before starting the
                // activity.
                activity.startActivity(Intent(activity, CancelAccountPreActivity::class.java))
            }

            6 -> { // 检查更新
                // Depends on MeSettingActivity exposing a viewModel with launch, which receives
                // the version-check flow.
                val viewModel = activity.viewModel
                viewModel.launch(CheckVersionFlow(viewModel))
            }

            7 -> { // 退出
                // The event is logged before the token is removed. Only "user_token" is deleted,
                // so cached keys such as user_name and user_avatar stay in KVUtil. The user is
                // then routed to the main activity by its class name.
                SlsLogManager.addLog("submit_logout")
                KVUtil.remove("user_token")
                HKRouter.startActivityWithClear(activity, "com.tormetix.huanke.MainActivity")
            }

            else -> { // 立即更新
                val logMsg = "click_confirm_btn_popup_app_update"
                SlsLogManager.addLog(logMsg, mapOf(Pair("popup_id", "app_update")))
                // An implicit ACTION_VIEW intent, so the system picks which app opens the page.
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://cdn.vendor.example/web-share/index.html#/shareview")
                )
                // startActivity throws ActivityNotFoundException when no app can handle the
                // intent. The catch keeps the click from crashing and only prints the trace.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
