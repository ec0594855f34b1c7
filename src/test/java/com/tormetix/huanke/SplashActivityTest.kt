/*
 * Drives SplashActivity against the shared TestBackend server. The first test agrees in the
 * privacy dialog. It then checks that consent is stored, SLS_IP is saved, SlsLogManager is
 * initialised and log records of types 4002 and 4007 arrive, with MainActivity started. The second
 * stores consent beforehand and makes ip-info fail, so the retry panel shows and no screen is
 * started. It then clears the failure and taps retry, expecting MainActivity and a hidden panel.
 */
package com.tormetix.huanke

import android.content.Intent
import android.view.View
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.tormetix.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J2: consent, then IP info, SLS sign and logs against the stub server, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppTest() {
    private val server = TestBackend.server

    @After
    fun tearDown() {
        // The server is shared through TestBackend.server, so a path left in failing would keep
        // failing in every later test.
        server.failing.clear()
    }

    /**
     * Peeks rather than takes, so the intent stays queued and both the wait condition and the
     * later assertion can read it.
     */
    private fun startedMain(splash: SplashActivity): Intent? = shadowOf(splash).peekNextStartedActivity()

    @Test
    fun agreeingRunsTheChainToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        waitFor("MainActivity") { startedMain(splash) != null }

        assertEquals(MainActivity::class.java.name, startedMain(splash)!!.component!!.className)
        assertTrue(KVUtil.getBoolean("IF_AGREE_PRIVACY"))
        assertEquals("127.0.0.1", KVUtil.getString("SLS_IP"))
        assertTrue(SlsLogManager.isInitialized)
        waitFor("activate and start logs") {
            server.received("log").map { it.get("type").asInt }.containsAll(listOf(4002, 4007))
        }
    }

    @Test
    fun failedIpRequestShowsRetryThatRecovers() {
        // With consent already stored, no dialog has to be answered and setup goes straight on to
        // the IP request that is made to fail.
        KVUtil.put("IF_AGREE_PRIVACY", true)
        server.failing.add("other/ip-info")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("retry panel") { splash.mBinding.leftPanel.visibility == View.VISIBLE }
        assertTrue(startedMain(splash) == null)

        // The failure is cleared before the click, so the retried request is answered normally.
        server.failing.clear()
        splash.mBinding.tvClickRetry.performClick()
        waitFor("MainActivity") { startedMain(splash) != null }
        assertEquals(View.GONE, splash.mBinding.leftPanel.visibility)
    }
}
