package com.tormetix.huanke.login

import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.huanke.MainActivity
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.tap
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5 and J6: phone and agreement, the code the stub server sent, four code boxes, logged in. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest : AppTest() {
    /** Types the phone, agrees, sends the code, types it into the boxes; returns the screen that opens. */
    private fun logIn(phone: String): String {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.etPhone.setText(phone)
        login.mBinding.agreementCheck.isChecked = true
        tap(login.mBinding.imgLoginBtn)
        waitFor("the code screen") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(VcodeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        val vcode = Robolectric.buildActivity(VcodeActivity::class.java).setup().get()
        val boxes = listOf(vcode.mBinding.etCode1, vcode.mBinding.etCode2, vcode.mBinding.etCode3, vcode.mBinding.etCode4)
        TestBackend.server.lastSmsCode(phone).forEachIndexed { i, c ->
            // Robolectric tracks the focused view itself: the box being typed into has the focus.
            shadowOf(vcode).setCurrentFocus(boxes[i])
            boxes[i].setText(c.toString())
        }
        waitFor("the next screen") { shadowOf(vcode).peekNextStartedActivity() != null }
        return shadowOf(vcode).nextStartedActivity.component!!.className
    }

    @Test
    fun existingUserGoesToMainNewUserToProfile() {
        assertEquals(MainActivity::class.java.name, logIn("13800000001"))
        assertTrue(KVUtil.getString("user_token")!!.isNotEmpty())
        assertEquals("13800000001", KVUtil.getString("user_phone"))

        KVUtil.clear()
        assertEquals(InfoActivity::class.java.name, logIn("13900000077"))
    }
}
