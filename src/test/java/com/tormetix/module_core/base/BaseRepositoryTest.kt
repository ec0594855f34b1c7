package com.tormetix.module_core.base

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import com.tormetix.module_core.arc.CoreRepo
import com.tormetix.module_core.net.CoreApi
import com.tormetix.module_core.net.PayCourseListResp
import com.tormetix.module_core.net.RetrofitManager
import com.tormetix.module_core.utils.AppHolder
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.KVUtil
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** BaseRepository.dealResp against a server on 127.0.0.1 that answers with the status and body set here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseRepositoryTest {
    companion object {
        @Volatile var status = 200
        @Volatile var body = ""
        private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }

        @BeforeClass @JvmStatic fun point() {
            System.setProperty("huanke.baseUrl", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass @JvmStatic fun stop() = server.stop(0)
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        KVUtil.kv = MMKV.defaultMMKV()
        CommonUtil.init(app)
        AppHolder.mContext = app
        KVUtil.put("user_token", "t-1")
    }

    private fun call(code: Int, message: String = "", httpStatus: Int = 200): BaseResp<PayCourseListResp> {
        status = httpStatus
        body = """{"code":$code,"message":"$message","data":{"list":[]}}"""
        val data = RespStateData<PayCourseListResp>()
        val repo = CoreRepo(RetrofitManager.getService(CoreApi::class.java))
        runBlocking { repo.getPayCourseList(data) }
        shadowOf(Looper.getMainLooper()).idle()
        return data.value!!
    }

    @Test
    fun responseCodesSetTheStateAndMessage() {
        val ok = call(0)
        assertEquals(BaseResp.ResponseState.REQUEST_SUCCESS, ok.responseState)
        assertTrue(ok.data!!.list.isEmpty())

        for (code in listOf(101, 104)) {
            assertEquals(BaseResp.ResponseState.REQUEST_FAILED, call(code, "bad $code").responseState)
            assertEquals("bad $code", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(BaseResp.ResponseState.REQUEST_FAILED, call(7).responseState)
        assertTrue(KVUtil.isContains("user_token"))
    }

    @Test
    fun loginExpiredRemovesTheToken() {
        for (code in listOf(102, 112)) {
            KVUtil.put("user_token", "t-1")
            assertEquals(BaseResp.ResponseState.REQUEST_FAILED, call(code, "expired").responseState)
            assertFalse(KVUtil.isContains("user_token"))
            assertEquals("expired", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun httpErrorEndsInErrorState() {
        assertEquals(BaseResp.ResponseState.REQUEST_ERROR, call(0, httpStatus = 500).responseState)
        assertEquals("网络异常[H]", ShadowToast.getTextOfLatestToast())
    }
}
