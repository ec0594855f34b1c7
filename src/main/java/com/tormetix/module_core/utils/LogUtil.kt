/*
 * Reports app events, each tagged with a numeric type code, to a server: sendLog writes a debug
 * line, then sends the request on a background coroutine without waiting for it.
 */
package com.tormetix.module_core.utils

import android.util.Log
import com.tormetix.module_core.net.LogApi
import com.tormetix.module_core.net.LogRequest
import com.tormetix.module_core.net.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LogUtil {

    /**
     * 错误日志
     */
    const val TYPE_ERROR = 4001

    /**
     * 账户激活
     */
    const val TYPE_ACTIVE = 4002

    /**
     * 进入课程页
     */
    const val TYPE_ENTER_APP = 4003


    /**
     * 离开课程页
     */
    const val TYPE_LEAVE_APP = 4004

    /**
     * 课堂心跳
     */
    const val TYPE_CLASS_HEARTBEAT = 4005


    /**
     * 分享课程
     */
    const val TYPE_SHARE = 4006


    /**
     * 启动APP
     */
    const val TYPE_START_APP = 4007

    /**
     * Built only on first access, so no service is created until the first log is sent.
     */
    val logApi: LogApi by lazy {
        RetrofitManager.getService(LogApi::class.java)
    }


    /**
     * SupervisorJob keeps one failed request from cancelling the scope and later sends.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun sendLog(type:Int,value:String){
        Log.d("LogUtil", "sendLog: $type, $value")
        // Returns at once; failures are only printed, never rethrown to the caller.
        ioScope.launch {
            try {
                logApi.sendLog(LogRequest(type,value))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }
}
