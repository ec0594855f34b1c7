/*
 * Reads LogManager's private timerJob through reflection to check that the log flush timer is
 * active while any MainActivity is started. It must stay active after one of two activities stops,
 * and stop once both have stopped.
 */
package lifecycle

import com.tormetix.AppTest
import com.tormetix.huanke.MainActivity
import com.tormetix.module_core.utils.LogManager
import kotlinx.coroutines.Job
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J25: the backend log flush timer runs while the app is in the foreground and stops when it leaves. */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleCallbacksTest : AppTest() {
    private fun timerRunning(): Boolean {
        // Reflection reads the private field; passing LogManager as the receiver works whether the
        // field is static or held per instance.
        val field = LogManager::class.java.getDeclaredField("timerJob").apply { isAccessible = true }
        // A missing or finished job counts as not running.
        return (field.get(LogManager) as Job?)?.isActive == true
    }

    @Test
    fun flushTimerFollowsForeground() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(timerRunning())
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        first.pause().stop()
        // One of the two activities is still started, so the timer keeps running.
        assertTrue("one activity still started", timerRunning())
        second.pause().stop()
        // Once the last started activity stops, the job is no longer active.
        assertFalse(timerRunning())
    }
}
