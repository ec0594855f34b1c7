/*
 * Turns a numeric click id from MeFragment into one profile-menu action. invoke switches on
 * clickId. Most branches first record a page event through SlsLogManager and then show a dialog,
 * start an activity, or build a web URL for fragment.openWebPage. Each web URL is an asset-page
 * route, then CommonUtil.getWebPracCommonUrl(), then one extra query parameter. Ids 2, 3 and 4 log
 * no page event.
 */
package app.me

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.tormetix.module4_me.R
import com.tormetix.module4_me.ui.FeedbackActivity
import com.tormetix.module4_me.ui.MeOrderActivity
import com.tormetix.module4_me.ui.MeSettingActivity
import com.tormetix.module_core.net.SeriesResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.tormetix.module_core.widget.McDialog
import com.google.android.material.imageview.ShapeableImageView
import android.os.Bundle
import coil.load
import app.listeners.InfoActivityDispatchListener

/**
 * Implements the (View) -> Unit function type, so an instance can be passed or invoked like a
 * lambda. A new one is created on every click.
 */
internal class MeMenuClickListener(
    private val fragment: MeFragment, private val clickId: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Ids 0 to 8 have explicit branches. Every other value goes to else, including the 9 that
        // MeFragment assigns to ll1.
        when (clickId) {
            0 -> { // 客服
                SlsLogManager.addPageLog(HKTrackPage.CUSTOMER_SERVICE, mapOf(Pair("entrance", "profile")))
                // Inflated with a null parent, so the root's layout_ attributes are not applied
                // until McDialog attaches the view.
                val view = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.dialog_service_win, null)
                val sivQR = view.findViewById<ShapeableImageView>(R.id.siv_qr_code)
                sivQR.load("https://cdn.vendor.example/CustomerServiceQR.jpeg")
                val ivClose = view.findViewById<ImageView>(R.id.iv_close)
                // The close button delegates to InfoActivityDispatchListener with id 7 and the QR
                // image view.
                ivClose.setDeClickListener {
                    InfoActivityDispatchListener(
                        fragment, 7, sivQR
                    )(it)
                }
                // Stored on the fragment rather than in a local, so it stays reachable through the
                // fragment after invoke returns. Each open replaces the previous instance.
                fragment.dialog = McDialog(fragment.requireContext(), view)
                fragment.dialog!!.show()
            }

            1 -> { // 设置
                SlsLogManager.addPageLog(HKTrackPage.SETTING, mapOf(Pair("entrance", "profile")))
                fragment.startActivity(Intent(fragment.activity, MeSettingActivity::class.java))
            }

            2 -> { // 星签商城
                // Only the type value separates this from case 7, which uses the same route with
                // "&type=0".
                val gobackurlse = "https://appassets.androidplatform.net/assets/dist/index.html#/starsMall" +
                    CommonUtil.getWebPracCommonUrl() + "&type=1"
                fragment.openWebPage(gobackurlse)
            }

            3 -> { // 邀请
                // Same route as case 6, differing only in "&type=1" versus "&type=0".
                val inviteurl = "https://appassets.androidplatform.net/assets/dist/index.html#/invitePage" +
                    CommonUtil.getWebPracCommonUrl() + "&type=1"
                fragment.openWebPage(inviteurl)
            }

            4 -> { // 个人信息
                val bundle = Bundle()
                // Marks the launch with "path_from_me" so the receiving activity gets its origin
                // in the bundle.
                bundle.putString("path_from", "path_from_me")
                HKRouter.startActivity(
                    fragment.requireContext(),
                    "com.tormetix.huanke.login.InfoActivity",
                    bundle
                )
            }

            5 -> { // 学习报告
                SlsLogManager.addPageLog(HKTrackPage.LEARNING_REPORT)
                // The SERIES JSON is parsed into SeriesResp, and the entry whose id matches the
                // stored series_id is picked. If the string is absent, the list is null, or
                // nothing matches, isBuy falls back to 0. Example: series_id 5 with an entry {id
                // 5, isBuy 1} yields "&seriesIsBuy=1". Malformed JSON makes Gson throw, and this
                // branch does not catch it.
                val seriesStr = KVUtil.kv.decodeString("SERIES")
                var seriesResp = seriesStr?.let { KVUtil.gson.fromJson(it, SeriesResp::class.java) as SeriesResp? }
                val currSeries = seriesResp?.list?.find { it.id == KVUtil.getInt("series_id") }
                val seriesIsBuy =
                    currSeries?.isBuy ?: 0
                val inviteurl =
                    "https://appassets.androidplatform.net/assets/dist/index.html#/learningReport" +
                        CommonUtil.getWebPracCommonUrl() + "&seriesIsBuy=" + seriesIsBuy
                fragment.openWebPage(inviteurl)
            }

            6 -> { // 邀请
                SlsLogManager.addPageLog(HKTrackPage.INVITE, mapOf(Pair("entrance", "profile")))
                val gobackUrl = "https://appassets.androidplatform.net/assets/dist/index.html#/invitePage" +
                    CommonUtil.getWebPracCommonUrl() + "&type=0"
                fragment.openWebPage(gobackUrl)
            }

            7 -> { // 星签商城
                SlsLogManager.addPageLog(HKTrackPage.STAR_RANK, mapOf(Pair("entrance", "profile")))
                val gobackUrl = "https://appassets.androidplatform.net/assets/dist/index.html#/starsMall" +
                    CommonUtil.getWebPracCommonUrl() + "&type=0"
                fragment.openWebPage(gobackUrl)
            }

            8 -> { // 我的订单
                SlsLogManager.addPageLog(HKTrackPage.ORDER_LIST, mapOf(Pair("entrance", "profile")))
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        MeOrderActivity::class.java
                    )
                )
            }

            else -> { // 我的反馈
                // Reached for id 9 and for any id without its own branch.
                SlsLogManager.addPageLog(HKTrackPage.FEEDBACK, mapOf(Pair("entrance", "profile")))
                fragment.startActivity(
                    Intent(
                        fragment.activity,
                        FeedbackActivity::class.java
                    )
                )
            }
        }
    }
}
