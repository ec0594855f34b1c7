/*
 * Runs one network call and reports its lifecycle through a RespStateData: a start state first,
 * then a success, failed or error state posted in finally. The business code in the response picks
 * the state; some codes toast the server message, and codes 102 and 112 also clear the stored
 * token and restart the main activity with a cleared task. Exceptions thrown by the call map to a
 * toast for each network failure type and to REQUEST_ERROR.
 */
package com.tormetix.module_core.base

import retrofit2.HttpException
import com.tormetix.module_core.utils.AppHolder
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import kotlinx.coroutines.CancellationException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class BaseRepository {

    /**
     * Observers first get REQUEST_START through value. The finally block always posts a final
     * state, even when block() throws; on a cancel it posts the start state again.
     */
    suspend fun <T> dealResp(
        block: suspend () -> BaseResp<T>, data: RespStateData<T>
    ) {
        var resp = BaseResp<T>().apply {
            responseState = BaseResp.ResponseState.REQUEST_START
        }
        // The start state is set directly through value, while the final state goes through
        // postValue.
        data.value = resp
        try {
            // The object returned by block replaces resp, so the final post carries its data with
            // the state chosen below.
            resp = block()
            // For example, code 0 gives SUCCESS, 101 gives FAILED with a toast, and an unlisted
            // code such as 999 gives FAILED with no toast.
            when (resp.code) {
                0 -> resp.apply {
                    responseState = BaseResp.ResponseState.REQUEST_SUCCESS
                }

                101, 103 -> resp.apply {
                    responseState = BaseResp.ResponseState.REQUEST_FAILED
                    CommonUtil.showToast(resp.message)
                }

                104 -> resp.apply {
                    responseState = BaseResp.ResponseState.REQUEST_FAILED
                    CommonUtil.showToast(resp.message)
                }

                102, 112 -> resp.apply {
                    // Session expiry: logs the event, shows the message, removes "user_token" from
                    // the key-value store and reopens the main activity.
                    SlsLogManager.addLog("login_expired")
                    responseState = BaseResp.ResponseState.REQUEST_FAILED
                    CommonUtil.showToast(resp.message)
                    KVUtil.remove("user_token")
                    HKRouter.startActivityWithClear(
                        AppHolder.mContext,
                        "com.tormetix.huanke.MainActivity"
                    )
                }

                else -> resp.apply {
                    responseState = BaseResp.ResponseState.REQUEST_FAILED
                }
            }
        } catch (ex: Exception) {
            // A cancelled caller is no failure: no toast, no error state, and the cancel goes on.
            if (ex is CancellationException) throw ex
            // SocketTimeoutException is a subclass of InterruptedIOException, so both give the
            // same toast. Subclasses of SocketException fall to the "[S]" branch.
            when (ex) {
                is SocketTimeoutException, is InterruptedIOException -> {
                    // 连接超时
                    CommonUtil.showToast("网络超时")
                }

                is UnknownHostException -> {
                    // 未连接网络
                    CommonUtil.showToast("无网络")
                }

                is HttpException -> {
                    // 网络异常
                    CommonUtil.showToast("网络异常[H]")
                }

                is SocketException -> {
                    // 网络异常
                    CommonUtil.showToast("网络异常[S]")
                }

                // 这里根据具体情况捕获多种异常
                else -> {
                    CommonUtil.showToast("未知错误")
                }
            }
            // When block threw, resp is still the start object, so the error state is set on that
            // object.
            resp.responseState = BaseResp.ResponseState.REQUEST_ERROR
        } finally {
            data.postValue(resp)
        }
    }

}
