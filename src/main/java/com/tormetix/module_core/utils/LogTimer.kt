/*
 * Sends a class heartbeat carrying a fixed JSON string through LogSender every 10 seconds, from
 * start until stop.
 */
package com.tormetix.module_core.utils

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object LogTimer {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var started = false
    fun start(json : String) {
        Log.d("LogTimer", "^^^^^^^^^^ start ^^^^^^^^^^")
        // While a loop is running, later start calls are ignored, even with a different json, so
        // the first json keeps being sent.
        if (started){
            return
        }
        started = true
        scope.launch {
            while (isActive) {
                try {
                    LogSender.sendLog(LogSender.TYPE_CLASS_HEARTBEAT, json)
                    Log.d("LogTimer", "^^^^^^^^^^ sendLog TYPE_CLASS_HEARTBEAT ^^^^^^^^^^")
                }catch (e: Exception){
                    e.printStackTrace()
                }
                // The first heartbeat goes out immediately, and later ones follow at 10-second
                // intervals.
                delay(10 * 1000L) // 10秒
            }
        }
    }

    fun stop() {
        Log.d("LogTimer", "^^^^^^^^^^ stop ^^^^^^^^^^")
        started = false
        // Only the children are cancelled, not the scope's job itself, so the scope stays usable
        // and a later start can launch a new loop.
        scope.coroutineContext[Job]?.children?.forEach { it.cancel() }
    }
}
