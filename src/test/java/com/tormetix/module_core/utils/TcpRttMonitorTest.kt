package com.tormetix.module_core.utils

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TcpRttMonitorTest {

    /**
     * Starts a monitor whose callback keeps the result, then every 50 ms idles the main looper so
     * results delivered there run, for up to 20 s. It stops the monitor afterwards, and the !!
     * fails the test if nothing came.
     */
    private fun firstResult(port: Int): TcpRttMonitor.NetworkQualityResult {
        var result: TcpRttMonitor.NetworkQualityResult? = null
        val monitor = TcpRttMonitor("127.0.0.1", port, 1000) { result = it }
        monitor.start()
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        monitor.stop()
        return result!!
    }

    @Test
    fun reachableHostIsExcellentAndClosedPortUnavailable() {
        ServerSocket(0).use { server ->
            val up = firstResult(server.localPort)
            assertEquals(TcpRttMonitor.Quality.EXCELLENT, up.quality)
            assertEquals(1f, up.successRate)
            assertNotNull(up.averageRttMs)
        }
        // The socket is closed as soon as its port is read, so that port likely has no listener
        // and connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val down = firstResult(closedPort)
        assertEquals(TcpRttMonitor.Quality.UNAVAILABLE, down.quality)
        assertEquals(0f, down.successRate)
        assertNull(down.averageRttMs)
    }
}
