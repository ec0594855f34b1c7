/*
 * Stores consent and a signed-in session, then starts SplashActivity and waits until SlsLogManager
 * is initialized. Tapping MainActivity's second tab should send a page_view_study_center log to
 * the server's sls intake. That log must carry the page id, platform, app version, login status
 * and non-empty session, device and time fields.
 */
package com.tormetix.module_core.utils.hktrack

import com.google.gson.JsonObject
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.huanke.MainActivity
import com.tormetix.huanke.SplashActivity
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.signIn
import com.tormetix.tap
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J24: once consent is stored, the splash signs the SLS producer in, and a screen's page log reaches the stub's SLS intake. */
@RunWith(RobolectricTestRunner::class)
class EventTrackingTest : AppTest() {
    /**
     * Each request at the sls intake holds a "__logs__" array; the arrays of all requests are
     * joined into one list of log objects.
     */
    private fun logs(): List<JsonObject> = TestBackend.server.received("sls").flatMap { it.getAsJsonArray("__logs__").map { l -> l.asJsonObject } }

    @Test
    fun pageLogReachesTheIntakeWithTheCommonFields() {
        KVUtil.put("IF_AGREE_PRIVACY", true)
        signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("the SLS producer") { SlsLogManager.isInitialized }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the tabs") { main.courseFragment?.isAdded == true }
        val before = logs().size
        tap(main.mBinding.llTab2)
        // Only logs received after the tap are searched, so any log of the same event sent earlier
        // does not count.
        waitFor("the page log at the intake") { logs().drop(before).any { it["event"].asString == "page_view_study_center" } }
        val log = logs().drop(before).first { it["event"].asString == "page_view_study_center" }
        assertEquals("study_center", log["page_id"].asString)
        assertEquals("Android", log["os"].asString)
        assertEquals("1.0.0r", log["app_version"].asString)
        // login_status is "1" because the session was signed in before the splash.
        assertEquals("1", log["login_status"].asString)
        // The field name is the assertion message, so a failure shows which field was empty.
        for (field in listOf("session_id", "device_id", "event_time")) assertTrue(field, log[field].asString.isNotEmpty())
    }
}
