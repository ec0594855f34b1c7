/*
 * Buffers app events for a cloud log producer and keeps its credentials current. initProducer
 * builds the shared config and client from a signed credential response, and addLog turns each
 * key/value map into a record for that client. When a send fails as unauthorized or with invalid
 * parameters, getAccessKeyInfo fetches new credentials on a background coroutine and applies them
 * to the existing config through requestAccessKey and updateAccessKey. getIpInfo separately caches
 * a readable location string in key-value storage.
 */
package com.tormetix.module_core.utils.hktrack

import android.content.Context
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.tormetix.module_core.net.OtherRetrofitManager
import com.tormetix.module_core.net.RetrofitManager
import com.tormetix.module_core.net.SlsApi
import com.tormetix.module_core.net.SlsResp
import com.tormetix.module_core.utils.AppHolder
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.KVUtil
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SlsLog {


    private val TAG = "SlsLog"

    /**
     * Both stay null until initProducer gets that far; while client is null, addLog drops records.
     */
    var client: LogProducerClient? = null
    var config: LogProducerConfig? = null


    private val topic = "app_event"

    /**
     * 添加日志
     */
    fun addLog(logContent: Map<String, Any?>) {
        val log: Log = Log()
        logContent.forEach { (key, value) ->
            log.putContent(key, value?.toString() ?: "", )
        }
        client?.addLog(log)
    }

    // 阿里SLS
    val slsApi by lazy { RetrofitManager.getService(SlsApi::class.java) }

    /**
     * 请求日志服务token
     */

    fun getAccessKeyInfo() {
        ioScope.launch {

            try {
                android.util.Log.d(TAG,"getAccessKeyInfo 1")

            // Runs on the IO dispatcher; any exception is printed and swallowed, so the
            // credentials simply stay unchanged.
            var resp = slsApi.getAccessKeyInfo()

                android.util.Log.d(TAG,"getAccessKeyInfo 2")

            // A missing id or secret becomes an empty string, while a missing token stays null and
            // so selects the id/secret branch in updateAccessKey.
            var accessKeyId = resp.data?.sign?.accessKeyId ?: ""
            var accessKeySecret = resp.data?.sign?.accessKeySecret ?: ""
            var securityToken = resp.data?.sign?.securityToken
            requestAccessKey(accessKeyId, accessKeySecret, securityToken)


            }catch (e:Exception){
                e.printStackTrace()
            }

        }

    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later credential or
     * location requests can still run.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun getIpInfo() {

        // A non-empty cached location means no request is made; only a null or empty value falls
        // through.
        var address = KVUtil.getString("SLS_IP_ADDRESS_ALIYUN")
        android.util.Log.e("getIpInfo", "address $address")
        if (address.isNullOrEmpty().not()) {
            return
        }

        ioScope.launch {
            try {

                var ip = KVUtil.getString("SLS_IP")
                var api = OtherRetrofitManager.api
                var ipInfo = api.getIpInfo(ip.toString())
                var resp = ipInfo.result
                var adInfo = resp.ad_info
                // For example, nation "A", province "B" and city "C" are stored as "A B C", which
                // SlsLogManager reads as the location field.
                val location = "${adInfo.nation} ${adInfo.province} ${adInfo.city}"
                KVUtil.put("SLS_IP_ADDRESS_ALIYUN", location)

            }catch (e:Exception){
                e.printStackTrace()
            }

           
        }

    }

    /**
     * 初始化SLS生产者
     */
    fun initProducer(sign: SlsResp.Sign) {

        val mContext = AppHolder.mContext

        android.util.Log.d(TAG, "initProducer ${sign.project} , ${sign.logstore}")
        try {
            config = LogProducerConfig(
                mContext,
                sign.endpoint,
                sign.project,
                sign.logstore
            )


            // 设置Topic
            config?.setTopic(topic)

            // Same device UUID that SlsLogManager sends as device_id.
            config?.setSource(
                CommonUtil.getDeviceUUID()
            )

            // 设置访问密钥
            config?.resetSecurityToken(sign.accessKeyId, sign.accessKeySecret, sign.securityToken)

            // 设置持久化
            config?.setPersistent(1) // 开启持久化

            // 设置日志文件路径
            val persistentPath =
                File(mContext.getExternalFilesDir(null), "log_data").absolutePath
            // Records persist under the app's external files directory in log_data, capped at 10
            // files of 1024 * 1024 bytes and 65536 records.
            config?.setPersistentFilePath(persistentPath)

            // 设置最大文件数
            config?.setPersistentMaxFileCount(10)

            // 设置最大文件大小（1MB）
            config?.setPersistentMaxFileSize(1024 * 1024)

            // 设置最大日志条数
            config?.setPersistentMaxLogCount(65536)

            config?.setConnectTimeoutSec(20)
            config?.setSendTimeoutSec(20)


            // 创建LogProducerClient实例并注册回调处理
            client = LogProducerClient(config) { resultCode, reqId, errorMessage, logBytes, compressedBytes ->
                    // 鉴权失败或参数无效时重新获取访问密钥
                    val result = LogProducerResult.fromInt(resultCode)
                    // Only these two results start a refresh.
                    if (result == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED
                        || result == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID
                    ) {
                        getAccessKeyInfo()
                    }
                }



        } catch (e: LogProducerException) {
            // If a step throws, client keeps its previous value, null on the first call, so later
            // records are dropped.
            e.printStackTrace()
        }
    }

    /**
     * 调用此方法会更新 config 的访问密钥
     */
    fun requestAccessKey(
        accessKeyId: String,
        accessKeySecret: String,
        securityToken: String?) {

        updateAccessKey(accessKeyId, accessKeySecret, securityToken)
    }

    fun updateAccessKey(
        accessKeyId: String,
        accessKeySecret: String,
        securityToken: String?
    ) {
        // With no config yet, the credentials are discarded.
        config?.let {
            // A non-empty token is applied together with the id and secret; otherwise only the id
            // and secret setters are called.
            if (securityToken.isNullOrEmpty().not()){
                it.resetSecurityToken(accessKeyId, accessKeySecret, securityToken)
            }else{
                it.setAccessKeyId(accessKeyId)
                it.setAccessKeySecret(accessKeySecret)
            }

        } ?: return
    }
}
