/*
 * Signs in as 13800000002, opens the me tab in MainActivity and taps its profile row. It then
 * builds InfoActivity from the intent MainActivity started. The test compares frame fill colours:
 * 女生 must carry the checked drawable's colour and 男生 must not. The fill helper casts to
 * GradientDrawable, so any other background type throws.
 */
package com.tormetix.huanke.login

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.huanke.MainActivity
import com.tormetix.huanke.R
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.tap
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: the profile opened from the me tab shows the stored sex. */
@RunWith(RobolectricTestRunner::class)
class InfoActivityTest : AppTest() {
    /** The fill colour of a sex option's frame. */
    private fun fill(d: Drawable) = (d as GradientDrawable).color!!.defaultColor

    @Test
    fun girlSeesGirlTicked() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000002"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the tabs") { main.courseFragment?.isAdded == true }
        tap(main.mBinding.llTab4)
        // Waiting for the nickname 小红, not only for isResumed, makes sure this user's data has
        // reached the fragment before its row is tapped.
        waitFor("the me tab") { main.meFragment?.isResumed == true && main.meFragment!!.mBind.tvNickname.text.toString() == "小红" }
        tap(main.meFragment!!.mBind.rl1)
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, profile.component!!.className)

        // The captured intent is passed in, so InfoActivity gets the extras the me tab set.
        val info = Robolectric.buildActivity(InfoActivity::class.java, profile).setup().get()
        // The reference colour comes from the checked drawable itself, so no colour value is
        // hard-coded.
        val checked = fill(info.getDrawable(R.drawable.checked)!!)
        assertEquals("女生 ticked", checked, fill(info.mBinding.ll2.background))
        assertNotEquals("男生 not ticked", checked, fill(info.mBinding.ll1.background))
    }
}
