/*
 * Tests the me tab, settings and account cancelling against TestBackend's server. The me tab must
 * show the fetched nickname, points and diamonds and open MeOrderActivity. Settings must mask the
 * phone and show the V1.1.0 update dialog; logging out must leave the user logged out and start
 * MainActivity. Cancelling needs the notice ticked and rejects a wrong code while the server keeps
 * the user. The code the server sent logs out and deletes the user. The last test lets the resend
 * countdown run out and checks that resending starts a new one.
 */
package com.tormetix.module4_me

import android.os.Looper
import android.widget.TextView
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.huanke.MainActivity
import com.tormetix.module4_me.ui.CancelAccountActivity
import com.tormetix.module4_me.ui.CancelAccountPreActivity
import com.tormetix.module4_me.ui.MeOrderActivity
import com.tormetix.module4_me.ui.MeSettingActivity
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.openTab
import com.tormetix.signIn
import com.tormetix.tap
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J13, J14 and J17: the me tab, its settings, and cancelling the account, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MeTest : AppTest() {
    private val server = TestBackend.server

    @Test
    fun meTabShowsTheFetchedUserAndOpensOrders() {
        val main = openTab { it.mBinding.llTab4 }
        val me = main.meFragment!!.mBind
        waitFor("the user from the stub") { me.tvNickname.text.toString() == "小明同学" }
        assertEquals("260", me.tvIntegral.text.toString())
        assertEquals("12", me.tvDiamond.text.toString())
        tap(me.ll0) // 我的订单
        assertEquals(MeOrderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsChecksForUpdatesAndLogsOut() {
        signIn()
        val settings = Robolectric.buildActivity(MeSettingActivity::class.java).setup().get()
        // The phone is masked with its first three and last four digits kept and the middle four
        // replaced by stars.
        assertEquals("138****0001", settings.mBinding.tvPhone.text.toString())
        tap(settings.mBinding.ll7) // 检查更新
        waitFor("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("V1.1.0", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_name).text.toString())

        tap(settings.mBinding.tvExit) // 退出登录
        // Checked straight after the tap with no wait, so logout takes effect within the click
        // itself.
        assertFalse(HKRouter.isLoggedIn())
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingNeedsTheNoticeAndTheRightCode() {
        // A fresh number made by newUser, so deleting this account leaves the seeded users for the
        // other tests.
        val phone = "13900000055"
        KVUtil.put("user_token", TestBackend.newUser(phone))
        KVUtil.put("user_phone", phone)
        val notice = Robolectric.buildActivity(CancelAccountPreActivity::class.java).setup().get()
        tap(notice.mBinding.tvConfirmCancel)
        // Without the box ticked, the tap only raises this toast, and no activity is started.
        assertEquals("请先阅读并勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(notice).peekNextStartedActivity())
        notice.mBinding.cancelCheckCb.isChecked = true
        tap(notice.mBinding.tvConfirmCancel)
        waitFor("the code screen") { shadowOf(notice).peekNextStartedActivity() != null }
        assertEquals(CancelAccountActivity::class.java.name, shadowOf(notice).nextStartedActivity.component!!.className)

        val screen = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        // enter gives each box focus before typing into it, one box per digit, then taps confirm.
        fun enter(code: String) {
            code.forEachIndexed { i, c ->
                shadowOf(screen).setCurrentFocus(screen.editTexts[i])
                screen.editTexts[i].setText(c.toString())
            }
            tap(screen.mBinding.tvConfirmCancel)
        }
        val code = server.lastSmsCode(phone)
        // Raises each digit by one, wrapping 9 to 0, so the code always differs: 4071 becomes
        // 5182.
        enter(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // The user still has a token on the server, so the wrong code removed nothing.
        assertNotNull(server.tokenFor(phone))

        enter(code)
        waitFor("the main screen") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(HKRouter.isLoggedIn())
        // No token now: the right code deleted the user on the server.
        assertNull(server.tokenFor(phone))
    }

    @Test
    fun codeCanBeSentAgainAfterTheCountdown() {
        val phone = "13900000056"
        KVUtil.put("user_token", TestBackend.newUser(phone))
        KVUtil.put("user_phone", phone)
        val screen = Robolectric.buildActivity(CancelAccountActivity::class.java).setup().get()
        val button = screen.mBinding.tvVcodeTime
        // Advances the main looper's clock 61 seconds at once, so the countdown runs out without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取验证码", button.text.toString())
        tap(button)
        // Matching only the suffix 秒后重新获取 accepts any remaining count.
        waitFor("a new countdown after the resend") { button.text.endsWith("秒后重新获取") }
    }
}
