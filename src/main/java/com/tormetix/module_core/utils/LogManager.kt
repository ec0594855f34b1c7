/*
 * Counts repeated error messages in a persistent key-value store and ships them in batches through
 * LogSender as one JSON payload. sendLog bumps a counter stored under the message text, and
 * flushLogs gathers every positive count, clears the store and sends. A flush runs after 150 sends
 * since the last one, every 60 seconds while start's timer runs, and once from init, which picks
 * up entries left from an earlier run. Every block runs on the shared one-at-a-time scope.
 */
package com.tormetix.module_core.utils

import android.util.Log
import android.webkit.WebView
import com.tormetix.module_core.utils.Extension.asAsciiHeader
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object LogManager {
    private const val TAG = "LogManager"
    private val logMMKV: MMKV by lazy {
        MMKV.mmkvWithID("hk_log_cache")
    }
    /**
     * This is the version name of the current WebView package, or "unknown" when there is none.
     */
    val webKernel: String by lazy {
        WebView.getCurrentWebViewPackage()?.versionName ?: "unknown"
    }
    val appVersionName: String by lazy {
        CommonUtil.getAppVersionName()
    }
    val device: String by lazy {
        CommonUtil.getDeviceInfo().asAsciiHeader() + " / Android ${CommonUtil.getAndroidOSVersion()}"
    }
    private const val FLUSH_INTERVAL = 60000L // 60秒
    private const val FLUSH_THRESHOLD = 150

    // One block at a time: a count is never read and written by two sends at once, nor written
    // between a flush's read and its clear.
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())
    private var timerJob: Job? = null
    private var currentCount = 0

    fun init() {
        Log.d(TAG, "init")
        flushLogs()
    }

    fun sendLog(message: String) {
        scope.launch {
            // A message not yet stored decodes as 0, so the first send of "x" stores 1 and the
            // second stores 2.
            val count = logMMKV.decodeInt(message) + 1
            logMMKV.encode(message, count)
            // currentCount counts sends, not distinct messages. It lives only in memory, so it
            // starts at 0 after a restart even when stored entries remain.
            currentCount++
            if (currentCount >= FLUSH_THRESHOLD) {
                // This launches a new block instead of flushing inline. Sends queued before that
                // block resets the count can launch more flushes, and a flush that finds the store
                // empty only resets the count.
                flushLogs()
            }
        }
    }

    private fun flushLogs() {
        Log.d(TAG, "flushLogs")
        scope.launch {
            // allKeys can return null, which is treated like an empty store.
            val keys = logMMKV.allKeys() ?: emptyArray()
            if (keys.isEmpty()) {
                currentCount = 0
                return@launch
            }
            val logArray = JSONArray()
            for (key in keys) {
                val count = logMMKV.decodeInt(key)
                // Keys whose value does not decode as a positive int are left out of the payload.
                if (count > 0) {
                    val obj = JSONObject()
                    obj.put("message", key)
                    obj.put("count", count)
                    logArray.put(obj)
                }
            }
            // 清空
            logMMKV.clearAll()
            currentCount = 0
            // 构造JSON
            val root = JSONObject()
            root.put("Device", device)
            root.put("appVersion", appVersionName)
            root.put("WebView-Kernel", webKernel)
            // The array is stored as a string, so "Log" holds JSON text such as
            // "[{\"message\":\"x\",\"count\":2}]" rather than a nested array.
            root.put("Log", logArray.toString())
            val json = root.toString()
            Log.d(TAG, "flushLogs: $json")
            // The store was already cleared, so these counts exist only in this payload.
            LogSender.sendLog(LogSender.TYPE_ERROR, json)
        }
    }

    fun start() {
        Log.d(TAG, "start")
        timerJob?.cancel()
        // Cancelling first means repeated start calls never leave two timers running.
        timerJob = scope.launch {
            while (isActive) {
                // The first timed flush comes 60 seconds after start, not at once.
                delay(FLUSH_INTERVAL)
                flushLogs()
            }
        }
    }

    /**
     * Only the timer stops. Threshold flushes from sendLog still happen.
     */
    fun stop() {
        Log.d(TAG, "stop")
        timerJob?.cancel()
    }
}
