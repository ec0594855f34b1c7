/*
 * Checks how CoreRepo's requests end up in a RespStateData against the TestBackend server, run
 * under Robolectric. setUp wires MMKV, KVUtil, CommonUtil and AppHolder before building the repo
 * from RetrofitManager. Each test runs one repo call inside runBlocking, then reads the result
 * through settle. The cases are a success, a code-101 refusal that keeps the token, and a code-102
 * refusal that drops the token and restarts MainActivity. Also covered are a request cancelled
 * before it runs, which stays at REQUEST_START without a toast, and an HTTP failure, which ends in
 * REQUEST_ERROR. The server object and the KVUtil store are shared by all the tests.
 */
package com.tormetix.module_core.base

import android.app.Application
import android.os.Looper
import com.tencent.mmkv.MMKV
import com.tormetix.TestBackend
import com.tormetix.module_core.arc.CoreRepo
import com.tormetix.module_core.net.CoreApi
import com.tormetix.module_core.net.RetrofitManager
import com.tormetix.module_core.utils.AppHolder
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.KVUtil
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** BaseRepository.dealResp against the stub server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseRepositoryTest {
    /**
     * The same server object serves every test, so anything added to its failing set has to be
     * removed in a finally block, or later tests would see the path fail too.
     */
    private val server = TestBackend.server
    private lateinit var repo: CoreRepo

    @Before
    fun setUp() {
        // MMKV.initialize has to run before MMKV.defaultMMKV is called, so these steps keep this
        // order, and the repo is built only after the store and context holders are set.
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        KVUtil.kv = MMKV.defaultMMKV()
        CommonUtil.init(app)
        AppHolder.mContext = app
        repo = CoreRepo(RetrofitManager.getService(CoreApi::class.java))
    }

    /**
     * Idles the main looper first, so a value delivered through it is in place before it is read;
     * the !! fails the test if no value was ever set.
     */
    private fun <T> settle(data: RespStateData<T>): BaseResp<T> {
        shadowOf(Looper.getMainLooper()).idle()
        return data.value!!
    }

    @Test
    fun successAndRefusedRequests() {
        val list = RespStateData<com.tormetix.module_core.net.PayCourseListResp>()
        runBlocking { repo.getPayCourseList(list) }
        assertEquals(BaseResp.ResponseState.REQUEST_SUCCESS, settle(list).responseState)
        // Calling settle a second time is harmless: idling an empty looper does nothing, and the
        // same value comes back.
        assertTrue(settle(list).data!!.list.isNotEmpty())

        // A token the server issues for this number makes the order request authenticated, so the
        // refusal that follows comes from the server's own answer, code 101.
        KVUtil.put("user_token", server.tokenFor("13800000001"))
        val order = RespStateData<com.tormetix.module_core.pay.OrderInfoRespAli>()
        runBlocking { repo.getOrderInfoAli(999, 1, order) }
        val refused = settle(order)
        assertEquals(BaseResp.ResponseState.REQUEST_FAILED, refused.responseState)
        assertEquals(101, refused.code)
        // A refusal surfaces the server's message as the latest toast and, unlike code 102, leaves
        // the stored token alone.
        assertEquals(refused.message, ShadowToast.getTextOfLatestToast())
        assertTrue(KVUtil.isContains("user_token"))
    }

    @Test
    fun expiredLoginRemovesTheToken() {
        // A token the server does not know gets code 102 back, which is the case that clears the
        // login.
        KVUtil.put("user_token", "no-such-token")
        val data = RespStateData<Any>()
        runBlocking { repo.cancelPay("X1", data) }
        assertEquals(102, settle(data).code)
        assertEquals(BaseResp.ResponseState.REQUEST_FAILED, settle(data).responseState)
        assertFalse(KVUtil.isContains("user_token"))
        // nextStartedActivity takes the intent the application recorded when the app restarted
        // itself after the token was removed.
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tormetix.huanke.MainActivity", restart.component!!.className)
        assertTrue(restart.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun cancelledRequestShowsNoError() {
        val data = RespStateData<com.tormetix.module_core.net.PayCourseListResp>()
        runBlocking {
            // The job is cancelled before the repo call runs, so the call starts inside a
            // cancelled coroutine; the assertions expect only the start state and no error toast.
            launch { coroutineContext.job.cancel(); repo.getPayCourseList(data) } // the screen closes as the request starts
        }
        assertEquals(BaseResp.ResponseState.REQUEST_START, settle(data).responseState)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun httpErrorEndsInErrorState() {
        // Adding the path to failing makes the server fail this request at the HTTP level instead
        // of answering with a code.
        server.failing.add("pay/course-list")
        try {
            val data = RespStateData<com.tormetix.module_core.net.PayCourseListResp>()
            runBlocking { repo.getPayCourseList(data) }
            assertEquals(BaseResp.ResponseState.REQUEST_ERROR, settle(data).responseState)
            // An HTTP failure shows this fixed network text rather than a message from the server.
            assertEquals("网络异常[H]", ShadowToast.getTextOfLatestToast())
        } finally {
            server.failing.remove("pay/course-list")
        }
    }
}
