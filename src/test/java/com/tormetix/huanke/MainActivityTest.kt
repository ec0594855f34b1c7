package com.tormetix.huanke

import android.os.Looper
import android.view.View
import com.tormetix.TestBackend
import com.tormetix.module_core.utils.KVUtil
import cytalia.CytaLiaFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3: the main shell preloads the store from the stub server, shows the guide once, and switches tabs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.server }
    }

    @After
    fun tearDown() {
        stopKoin()
        KVUtil.clear()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!check()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun preloadsGuideAndTabs() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the tabs") { main.f1?.isAdded == true }
        for (key in listOf("GRADE", "SUBJECT", "SERIES", "PHASE")) assertTrue(key, KVUtil.kv.decodeString(key)!!.contains("list"))
        waitFor("the guide") { main.mBinding.llGuide.visibility == View.VISIBLE }
        main.mBinding.tvJump.performClick()
        assertEquals(View.GONE, main.mBinding.llGuide.visibility)
        assertTrue(KVUtil.getBoolean("GUIDE_SHOW"))

        main.mBinding.llTab2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.first { !it.isHidden } is CytaLiaFragment)
    }

    @Test
    fun tabsBehindLoginOpenTheLoginWhenLoggedOut() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the tabs") { main.f1?.isAdded == true }
        assertFalse(main.mBinding.llGuide.visibility == View.VISIBLE)
        main.mBinding.llTab4.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, main.currentTabIndex)
        assertEquals(com.tormetix.huanke.login.LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
