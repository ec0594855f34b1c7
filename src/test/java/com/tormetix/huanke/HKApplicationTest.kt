/*
 * Checks the application that Robolectric creates from the manifest. It covers the module count,
 * dependencies resolved from the global Koin context, the image loader's hardware setting, and
 * monitoring that starts only once consent is stored and initRum is called. AppTest stops Koin and
 * clears the store after each test, and this class also clears the monitoring flag.
 */
package com.tormetix.huanke

import app.net.dispatch.LoginViewModel
import coil.Coil
import com.tordenix.rum.android.sdk.AlibabaCloudRum
import com.tormetix.AppTest
import com.tormetix.huanke.app.HKApplication
import com.tormetix.module_core.arc.CoreModel
import com.tormetix.module_core.utils.KVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J1: the application as Android starts it from the manifest. */
@RunWith(RobolectricTestRunner::class)
class HKApplicationTest : AppTest() {
    @After
    fun tearDown() {
        AlibabaCloudRum.initialized.set(false)
    }

    @Test
    fun startsWithItsModulesAndMonitoringOnlyAfterConsent() {
        val app = RuntimeEnvironment.getApplication() as HKApplication
        // Seven is the number of modules the application registers, so adding or removing a module
        // means changing this number.
        assertEquals(7, app.modules.size)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<LoginViewModel>())
        assertNotNull(koin.get<CoreModel>())
        assertFalse(Coil.imageLoader(app).defaults.allowHardware)
        // No consent stored: monitoring stays off until the user agrees.
        assertFalse(AlibabaCloudRum.initialized.get())
        KVUtil.put("IF_AGREE_PRIVACY", true)
        app.initRum()
        assertTrue(AlibabaCloudRum.initialized.get())
    }
}
