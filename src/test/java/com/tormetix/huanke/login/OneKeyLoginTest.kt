package com.tormetix.huanke.login

import android.app.AlertDialog
import com.tormetix.AppTest
import com.tormetix.huanke.MainActivity
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.tap
import com.tormetix.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** J4: with a SIM number, a tab behind login offers the carrier's page; 一键登录 signs in through the stub. */
@RunWith(RobolectricTestRunner::class)
class OneKeyLoginTest : AppTest() {
    @After
    fun tearDown() {
        System.clearProperty("huanke.carrierPhone")
    }

    /** Opens 我的 logged out with the SIM's number, agrees on the carrier page; returns the screen that opens. */
    private fun oneKey(phone: String): String {
        System.setProperty("huanke.carrierPhone", phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the tabs") { main.courseFragment?.isAdded == true }
        tap(main.mBinding.llTab4)
        val page = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), shadowOf(page).message.toString())
        page.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the next screen") { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity.component!!.className
    }

    @Test
    fun seededNumberGoesToMainNewNumberToProfile() {
        assertEquals(MainActivity::class.java.name, oneKey("13800000001"))
        assertTrue(KVUtil.getString("user_token")!!.isNotEmpty())
        assertEquals("13800000001", KVUtil.getString("user_phone"))

        KVUtil.clear()
        assertEquals(InfoActivity::class.java.name, oneKey("13900000066"))
    }
}
