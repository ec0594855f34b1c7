/*
 * Carries messages from a web page's script to the Activity hosting it. sendMessage switches on a
 * type string; for types with a payload it passes data and a target class to d_2().b and hands the
 * result to a method on the activity. Each branch casts the activity to the type that owns that
 * action, so the hosting screen must match the messages its page sends. notifyError only logs the
 * text and forwards it to CommonUtil.sendLog.
 */
package com.tormetix.module_core.utils

import a3.d_2
import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import com.tormetix.module_core.net.IseData
import com.tormetix.module_core.net.WebGrade
import com.tormetix.module_core.net.WebLinkShare
import com.tormetix.module_core.net.WebPractice
import com.tormetix.module_core.net.WebSaveImageToAlbum
import com.tormetix.module_core.net.WebSeries
import com.tormetix.module_core.net.WebShare
import com.tormetix.module_core.net.WebTrail
import com.tormetix.module_core.ui.CommonFunOwner
import com.tormetix.module_core.ui.HKWebClassActivity
import com.tormetix.module_core.ui.HKWebPracActivity
import com.tormetix.module_core.ui.HKWebTrailActivity
import com.tormetix.module_core.ui.VoiceRecognitionOwner
import java.io.UnsupportedEncodingException

/**
 * Every branch of sendMessage acts on this activity, so one bridge instance serves exactly one
 * screen.
 */
class AppBridge(val activity: Activity) {

    val TAG: String = "AppBridge"

    /**
     * Only methods with this annotation can be called from page script, and the platform runs them
     * off the UI thread.
     */
    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class)
    fun sendMessage(type: String, data: String?) {
        // A null payload is logged as the text "null", so an absent data argument stays visible in
        // the log.
        Log.d(TAG, "type: $type, data: $data")
        // There is no else branch, so an unknown type is ignored, and so is "showAIAssistant". A
        // known type sent from a screen of the wrong class fails its cast: for example,
        // "selectPhase" sent while an HKWebTrailActivity is showing throws ClassCastException.
        when (type) {
            "showAIAssistant" -> {
                //显示ai助手
            }

            "enterTrailLesson" -> {
                //开始体验课学习
                val trail = d_2().b(data, WebTrail::class.java)
                (activity as HKWebTrailActivity).trail(trail)
            }

            "unlockSeries" -> {
                //解锁体验课完成后解锁系列课
                (activity as HKWebClassActivity).unlockSeries()
            }

            "go2Practice" -> {
                //体验完成去巩固练习
                val practice = d_2().b(data, WebPractice::class.java)
                (activity as HKWebClassActivity).go2Practice(practice)
            }

            "speechStart" -> {
                //开始语音识别
                (activity as VoiceRecognitionOwner).startVoiceRecognition()
            }

            "speechEnd" -> {
                //停止语音识别
                (activity as VoiceRecognitionOwner).endVoiceRecognition()
            }

            "iseStart" -> {
                //开始实时语音复习
                val iseData = d_2().b(data, IseData::class.java)
                (activity as VoiceRecognitionOwner).startVoiceReview(iseData)
            }

            "iseEnd" -> {
                //停止实时语音复习
                (activity as VoiceRecognitionOwner).endVoiceReview()
            }

            "selectPhase" -> {
                //主动触发重新选择更改阶段
                (activity as HKWebPracActivity).selectPhase()
            }

            "gradeIdSwitch" -> {
                //班级切换
                val webGrade = d_2().b(data, WebGrade::class.java)
                (activity as HKWebPracActivity).gradeIdSwitch(webGrade)
            }

            "buyPay" -> {
                //开始支付
                val webSeries = d_2().b(data, WebSeries::class.java)
                (activity as HKWebPracActivity).buyPay(webSeries)
            }

            "share" -> {
                //share
                val webShare = d_2().b(data, WebShare::class.java)
                (activity as HKWebPracActivity).share(webShare)
            }
            "shareLink" -> {
                //shareLink
                val webLinkShare = d_2().b(data, WebLinkShare::class.java)
                (activity as HKWebPracActivity).shareLink(webLinkShare)
            }

            "saveImageToAlbum" -> {
                //保存图片到相册
                val saveImageToAlbum = d_2().b(data, WebSaveImageToAlbum::class.java)
                (activity as CommonFunOwner).saveImageToAlbum(saveImageToAlbum)
            }

            "exit" -> {
                //退出页面
                activity.finish()
            }
        }
    }

    @JavascriptInterface
    fun notifyError(data: String?) {
        Log.d(TAG, "notifyError: $data")
        // Kotlin's toString on a null String gives "null", so a null argument is still sent as
        // that four-letter text.
        CommonUtil.sendLog(data.toString())
    }


}
