/*
 * Posts one log record, made of a numeric type and a string value, to the LogApi service without
 * making the caller wait. Each call launches its own background block. Any exception from building
 * or sending the request is printed and dropped, with no retry.
 */
package com.tormetix.module_core.utils

import com.tormetix.module_core.net.LogApi
import com.tormetix.module_core.net.LogRequest
import com.tormetix.module_core.net.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object LogSender {
    /**
     * The Retrofit service is created on first use.
     */
    val logApi: LogApi by lazy { RetrofitManager.getService(LogApi::class.java) }

    // 日志类型
    const val TYPE_ERROR = 4001
    const val TYPE_ACTIVE = 4002
    const val TYPE_ENTER_APP = 4003
    const val TYPE_LEAVE_APP = 4004
    const val TYPE_CLASS_HEARTBEAT = 4005//上课心跳
    const val TYPE_SHARE = 4006//分享
    const val TYPE_START_APP = 4007

    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun sendLog(type: Int, value: String) {
        ioScope.launch {
            try {
                val request = LogRequest(type, value)
                logApi.sendLog(request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
