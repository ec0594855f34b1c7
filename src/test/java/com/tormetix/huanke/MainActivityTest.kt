/*
 * Drives MainActivity for a signed-in user and for a signed-out one. The first test stores a
 * token, waits for the tabs, checks four preloaded store entries, dismisses the guide and switches
 * to the second tab. The second test leaves the store empty and checks that a tab needing login
 * opens LoginActivity.
 */
package com.tormetix.huanke

import android.view.View
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.tap
import com.tormetix.waitFor
import cytalia.CytaLiaFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3: the main shell preloads the store from the stub server, shows the guide once, and switches tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun preloadsGuideAndTabs() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the tabs") { main.courseFragment?.isAdded == true }
        // Each key's stored text must contain list, which shows the preload wrote it; a missing
        // key fails on the !! before the assertion runs.
        for (key in listOf("GRADE", "SUBJECT", "SERIES", "PHASE")) assertTrue(key, KVUtil.kv.decodeString(key)!!.contains("list"))
        waitFor("the guide") { main.mBinding.llGuide.visibility == View.VISIBLE }
        tap(main.mBinding.tvJump)
        assertEquals(View.GONE, main.mBinding.llGuide.visibility)
        assertTrue(KVUtil.getBoolean("GUIDE_SHOW"))

        tap(main.mBinding.llTab2)
        // The first fragment that is not hidden is taken as the one on screen.
        assertTrue(main.supportFragmentManager.fragments.first { !it.isHidden } is CytaLiaFragment)
    }

    @Test
    fun tabsBehindLoginOpenTheLoginWhenLoggedOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the tabs") { main.courseFragment?.isAdded == true }
        assertFalse(main.mBinding.llGuide.visibility == View.VISIBLE)
        tap(main.mBinding.llTab4)
        // The index stays 0 because the tap starts the login screen instead of switching tabs.
        assertEquals(0, main.currentTabIndex)
        assertEquals(com.tormetix.huanke.login.LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
