package com.tormetix.module_core.base

import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.module4_me.ui.MeSettingActivity
import com.tormetix.module_core.net.LogApi
import com.tormetix.module_core.net.RetrofitManager
import com.tormetix.texts
import com.tormetix.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** J27: while the backend cannot be reached, the current screen shows the network snackbar. */
@RunWith(RobolectricTestRunner::class)
class NetworkQualityTest : AppTest() {
    private val server = TestBackend.server

    @After
    fun tearDown() {
        System.setProperty("huanke.baseUrl", server.baseUrl())
    }

    @Test
    fun unreachableBackendShowsTheSnackbar() {
        // The app's one REST client is built on first use: built now, it keeps the stub's address for later tests.
        RetrofitManager.getService(LogApi::class.java)
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("huanke.baseUrl", server.baseUrl().replace(":${server.port()}/", ":$closed/"))
        val controller = Robolectric.buildActivity(MeSettingActivity::class.java).setup()
        waitFor("the snackbar") { texts(controller.get().window.decorView).any { it.startsWith("当前网络不可用") } }
        controller.pause().stop() // leaving the app stops the monitor
    }
}
