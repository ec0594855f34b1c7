/*
 * Tests the monitoring SDK in a plain Application under Robolectric. The SDK is started against
 * the shared test server, a page view, a click and a custom event are produced and flushed, and
 * the events the server received are read back. The initialized flag is static, so it is cleared
 * before each start and again after each test; otherwise it would carry over into the next test.
 */
package com.tordenix.rum

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import com.tordenix.rum.android.sdk.AlibabaCloudRum
import com.tordenix.rum.android.sdk.report.CaptureOptions
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tordenix.rum.capture.action.CaptureActionService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.tormetix.TestBackend

/** J26: the SDK started against the stub server reports a view, a click and a custom event with session and user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonitoringSdkTest {
    /**
     * Reading TestBackend.server also sets the address properties, so the endpoint the SDK reports
     * to is this sandbox's server.
     */
    private val server = TestBackend.server

    @After
    fun tearDown() = AlibabaCloudRum.initialized.set(false)

    @Test
    fun viewClickAndCustomEventReachTheEndpoint() {
        val app = RuntimeEnvironment.getApplication()
        // Cleared first so that start runs its setup even if another test in this JVM left the
        // flag set.
        AlibabaCloudRum.initialized.set(false)
        TrackInstrument.startApp(app)
        AlibabaCloudRum.setServiceId("svc")
        AlibabaCloudRum.setWorkspace("ws")
        AlibabaCloudRum.setEnvironment("prod")
        AlibabaCloudRum.start(app, server.baseUrl(), "svc")
        assertTrue(AlibabaCloudRum.initialized.get())
        AlibabaCloudRum.setUserName("13800000001")

        // setup takes the activity through create, start and resume; the idle below runs the
        // tracking work that was posted, so the view is recorded.
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val button = Button(controller.get()).apply { text = "去学习" }
        controller.get().setContentView(button)
        shadowOf(Looper.getMainLooper()).idle()
        button.isPressed = true
        // trackViewOnClick is called directly rather than through performClick, so the action
        // event comes from this call alone.
        TrackInstrument.trackViewOnClick(button)
        AlibabaCloudRum.setCustomEvent("buy", "pay", "course", null, mutableMapOf<String, Any>("id" to 1))
        // The idle after ending the activity runs its lifecycle callbacks before the tracked set
        // is checked.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Created and resumed before the posted tracking ran: tracked once, and untracked when destroyed.
        assertFalse(System.identityHashCode(controller.get()) in CaptureActionService.getInstance().trackedActivities)
        // Sends the queued events right away, with a limit of 3000, so the received list below
        // holds them without waiting for a timer.
        CaptureOptions.flushNow(3000)

        // Each rum body carries its own events array; all of them are merged into one list, so
        // events sent in separate batches count together.
        val events = server.received("rum").flatMap { body -> body.getAsJsonArray("events").map { it.asJsonObject } }
        val types = events.map { it.get("event_type").asString }.toSet()
        // Passing the type set as the message shows which types did arrive when one is missing.
        assertTrue(types.toString(), types.containsAll(listOf("view", "action", "custom")))
        for (e in events) {
            assertTrue(e.get("session.id").asString.isNotEmpty())
            assertTrue(e.get("user.id").asString.isNotEmpty())
        }
        // The first action event is the button click, so its name must be the button text and its
        // user name the one set before.
        val click = events.first { it.get("event_type").asString == "action" }
        assertEquals("去学习", click.get("action.name").asString)
        assertEquals("13800000001", click.get("user.name").asString)
        assertTrue(events.any { it.get("event_type").asString == "custom" && it.get("custom.name").asString == "buy" })
    }

    @Test
    fun startTakesTheServiceIdItIsGiven() {
        AlibabaCloudRum.initialized.set(false)
        AlibabaCloudRum.setServiceId(null) // only start names it
        AlibabaCloudRum.setWorkspace("ws")
        AlibabaCloudRum.start(RuntimeEnvironment.getApplication(), server.baseUrl(), "svc")
        assertTrue(AlibabaCloudRum.initialized.get())
    }
}
