/*
 * Holds one process-wide SlsLog plus the common fields sent with every event. init must run first:
 * it creates the logger, starts the location lookup, sets up the producer, fills logMap and only
 * then sets isInitialized. addLog merges those fields with per-event values before forwarding.
 */
package com.tormetix.module_core.utils.hktrack

import com.tormetix.module_core.net.SlsResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import java.util.UUID

object SlsLogManager {

    private val TAG = "SlsLogManager"

    var slsLog: SlsLog? = null
    var isInitialized = false
    var logMap = mutableMapOf<String, Any>()

    var lastEnterBackgroundTime = 0L

    fun init(resp: SlsResp) {
        // Later calls do nothing, so a second response's credentials are ignored here.
        if (slsLog == null) {

            // 创建SLS日志实例
            slsLog = SlsLog()
            val impl = slsLog ?: return

            // 获取IP信息
            impl.getIpInfo()

            // 初始化生产者
            impl.initProducer(resp.sign)

            // 初始化公共参数
            logMap["session_id"] = UUID.randomUUID().toString()
            logMap["device_id"] = CommonUtil.getDeviceUUID()
            logMap["os"] = "Android"
            logMap["os_version"] = CommonUtil.getAndroidOSVersion()
            logMap["app_version"] = CommonUtil.getAppVersionName()
            logMap["device_model"] = CommonUtil.getDeviceInfo()
            logMap["channel"] = CommonUtil.getChannel()

            // The location lookup runs asynchronously, so early events carry whatever location is
            // cached.
            isInitialized = true
        }


    }

    /**
     * 添加页面浏览
     */
    fun addPageLog(page: HKTrackPage, log: Map<String, Any> = mutableMapOf()) {
        val map = mutableMapOf<String, Any>().apply {
            put("page_id", page.pageId)
            put("page_name", page.pageName)
            // Caller entries go in last and can override page_id and page_name.
            putAll(log)
        }
        addLog(page.event, map)
    }


    fun addLog(event: String, logContent: Map<String, Any> = mutableMapOf()) {
        // Events before init are dropped, not queued.
        if (isInitialized) {
            var map = mutableMapOf<String, Any?>()
            map.putAll(logMap)
            map["location"] = KVUtil.getString("SLS_IP_ADDRESS_ALIYUN")
            map["network"] = CommonUtil.getNetworkType()
            map["user_id"] = KVUtil.getInt("user_id")
            map["login_status"] = if (HKRouter.isLoggedIn()) 1 else 0
            // Caller values override common fields, but event, event_time and batch_id are set
            // afterwards and always win.
            map.putAll(logContent)
            map["event"] = event

            map["event_time"] = System.currentTimeMillis()
            map["batch_id"] = UUID.randomUUID().toString()
            slsLog?.addLog(map)
        }

    }

    fun trackAppEnterForeground() {
        // Background at 1,000,000 and foreground at 1,060,000 gives 60,000 ms; with no recorded
        // background time this equals the current epoch time.
        val duration = System.currentTimeMillis() - lastEnterBackgroundTime
        val map = mutableMapOf<String, Any>("duration" to duration) // 毫秒
        addLog("app_enter_foreground", map)
        lastEnterBackgroundTime = 0L
    }

    fun trackAppEnterBackground() {
        lastEnterBackgroundTime = System.currentTimeMillis()
        addLog("app_enter_background")
    }
}
