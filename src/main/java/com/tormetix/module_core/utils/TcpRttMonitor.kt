/*
 * Periodically measures how long a TCP connection to one host and port takes, grades the result
 * into a quality level with a user-facing message, and delivers each result on the main thread.
 * start launches a loop on the IO scope that calls detect, stores the quality, invokes the
 * callback, and then waits an interval chosen from that quality. stop cancels the shared scope,
 * and a cancelled scope runs no new launches.
 */
package com.tormetix.module_core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.InetSocketAddress
import java.net.Socket
import kotlin.math.roundToLong

class TcpRttMonitor(
    private val host: String,
    private val port: Int,
    private val timeoutMs: Int = 3000,
    // 底层检测结果回调
    private val callback: (NetworkQualityResult) -> Unit
) {

    enum class Quality {
        EXCELLENT,
        GOOD,
        FAIR,
        POOR,
        UNAVAILABLE
    }
    data class NetworkQualityResult(
        val quality: Quality,          // 网络等级
        val averageRttMs: Long?,       // 平均RTT（不可用为 null）
        val successRate: Float,        // 成功率 0~1
        val msg: String
    )
    /**
     * Written by the loop and read only to pick the next delay.
     */
    private var currentQuality = Quality.UNAVAILABLE

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    private suspend fun detect(): NetworkQualityResult {

        val samples = mutableListOf<Long>()
        // One round takes at least five seconds, because the delay also follows the last attempt,
        // plus up to five connect timeouts.
        repeat(5) {
            val rtt = tcpPing()
            if (rtt != null) {
                samples.add(rtt)
            }
            delay(1000)
        }

        // For example, two successes give 0.4, which is unavailable, while three give 0.6 and go
        // on to grading.
        val successRate = samples.size / 5f

        // -------- 不可用判断 --------
        if (successRate < 0.5f) {
           return  NetworkQualityResult(quality = Quality.UNAVAILABLE,null,successRate,"当前网络不可用:\n" +
                    "暂时无法连接到服务，请检查Wi-Fi或蜂窝网络后重试。")
        }

        // Samples are never empty here, because a rate of at least 0.5 means three or more
        // successes.
        val avg = samples.average()
        val msg:String
        // For example, samples of 90, 110 and 120 average 106.67, which rounds to 107 and grades
        // as GOOD.
        val avgLong = avg.roundToLong()

        // -------- 网络质量判断 --------
        val quality = when {
            avgLong <= 100 ->  Quality.EXCELLENT.also {
                msg = ""
            }

            avgLong <= 200 ->  Quality.GOOD.also {
                msg = ""
            }

            avgLong <= 400 ->  Quality.FAIR.also {
                msg = "当前网络延迟偏高[平均 RTT ${avgLong}ms]，加载或播放可能变慢"
            }

            else ->  Quality.POOR.also {
                msg = "当前网络状态欠佳:\n" +
                        "检测到网络延迟较高,课程加载/音视频播放可能会变慢\n" +
                        "[当前平均RTT: ${avgLong}ms]"
            }
        }

        return NetworkQualityResult(quality,avgLong,successRate,msg)
    }

// -------- 动态调整检测间隔 --------
    private fun nextInterval(quality: Quality): Long {
        return when (quality) {
            // These waits come on top of the round time, so POOR repeats roughly every 20 seconds
            // or more.
            Quality.EXCELLENT, Quality.GOOD -> 60_000
            Quality.FAIR -> 30000
            Quality.POOR -> 15000
            Quality.UNAVAILABLE -> 10000
        }
    }

    private suspend fun tcpPing(): Long? = withContext(Dispatchers.IO) {
        try {
            // Timing covers host resolution in InetSocketAddress plus the TCP handshake, and no
            // data is sent.
            val start = System.currentTimeMillis()

            Socket().use { socket ->
                socket.connect(
                    InetSocketAddress(host, port),
                    timeoutMs
                )
            }

            System.currentTimeMillis() - start

        } catch (e: Exception) {
            null
        }
    }

    /**
     * 循环检测网络质量，检测异常只通过回调提示，不抛出
    **/
//    核心原则：Socket / IO 操作必须放到 Dispatchers.IO
    fun start() {
        scope.launch {
            while (isActive) {
                //执行之前先检测协程是否存活
                val result = detect()
                currentQuality = result.quality
                // The loop suspends until the callback returns on the main thread.
                withContext(Dispatchers.Main) {
                    callback(result)   // 返回数据
                }
                delay(nextInterval(currentQuality))   // 动态调整检测间隔
            }
        }
    }

    fun stop() {
        // 取消整个 scope
        scope.cancel()
    }

}
