package com.tormetix.module_core.ui

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface

import com.tormetix.module_core.net.HKWebTrackEvent
import com.tormetix.module_core.net.IseData
import com.tormetix.module_core.net.WebCourseCenterItemInfo
import com.tormetix.module_core.net.WebGrade
import com.tormetix.module_core.net.WebIseData
import com.tormetix.module_core.net.WebLinkShare
import com.tormetix.module_core.net.WebNextLesson
import com.tormetix.module_core.net.WebPractice
import com.tormetix.module_core.net.WebReport
import com.tormetix.module_core.net.WebSaveImageToAlbum
import com.tormetix.module_core.net.WebSeries
import com.tormetix.module_core.net.WebShare
import com.tormetix.module_core.net.WebSwitchData
import com.tormetix.module_core.net.WebTrail
import com.tormetix.module_core.net.WebUnlockSeries
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.LogManager
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager

import java.io.UnsupportedEncodingException

class AppBridge constructor(val activity: Activity) {
    val TAG = "AppBridge"

    @JavascriptInterface
    fun getAppInfo(): String {
        Log.d(TAG, "getAppInfo: ")
        // The returned string goes straight back to the calling script as the result of the call.
        return CommonUtil.getAppInfo()
    }

    @JavascriptInterface
    fun notifyError(data: String?) {
        Log.v(TAG, "notifyError: $data")
        // A null payload is sent as the text "null", because toString on a null reference returns
        // that string.
        LogManager.sendLog(data.toString())
    }

    /**
     * Called from page script with a message name and an optional JSON payload. Each branch casts
     * the hosting activity to the interface or class that handles that message. A message sent
     * from a page hosted by a different activity therefore throws ClassCastException instead of
     * being ignored.
     */
    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class)
    fun sendMessage(type: String, data: String?) {
        Log.d(TAG, "type: $type, data: $data")
        // Message names not listed here have no effect, since the when has no else branch.
        when (type) {
            "stopISERecord" -> {
                (activity as VoiceTaskOwner).endVoiceReview()
            }
            "playISERecordAudio" -> {
                (activity as VoiceTaskOwner).playIseAudio()
            }
            "stopISERecordAudio" -> {
                (activity as VoiceTaskOwner).stopIseAudio()
            }
            "speechStart" -> {
                (activity as VoiceTaskOwner).startVoiceRecognition()
            }
            "speechEnd" -> {
                (activity as VoiceTaskOwner).endVoiceRecognition()
            }
            "startISERecord" -> {
                // The payload is parsed into the type the handler expects. Messages without a
                // payload never read data, so a null payload matters only to the branches that
                // parse it. This handler needs only VoiceTaskOwner, while the upload below needs
                // HKWebClassActivity itself.
                val voiceData = F3.d_2().b(data, IseData::class.java)
                (activity as VoiceTaskOwner).startVoiceReview(voiceData)
            }
            "uploadISERecordAudio" -> {
                val voiceData = F3.d_2().b(data, WebIseData::class.java)
                (activity as HKWebClassActivity).uploadISERecordAudio(voiceData)
            }
            "go2NextLesson" -> {
                val webData = F3.d_2().b(data, WebNextLesson::class.java)
                (activity as HKWebClassActivity).go2NextLesson(webData)
            }
            "showLoading" -> {
                (activity as CommonFunOwner).showLoading()
            }
            "hideLoading" -> {
                (activity as CommonFunOwner).hideLoading()
            }
            "selectPhase" -> {
                (activity as HKWebPracActivity).selectPhase()
            }
            "buyPay" -> {
                val webData = F3.d_2().b(data, WebSeries::class.java)
                (activity as HKWebPracActivity).buyPay(webData)
            }
            "go2Practice" -> {
                val webData = F3.d_2().b(data, WebPractice::class.java)
                (activity as HKWebClassActivity).go2Practice(webData)
            }
            "unlockSeries" -> {
                val webData = F3.d_2().b(data, WebUnlockSeries::class.java)
                (activity as HKWebClassActivity).unlockSeries(webData)
            }
            "requestCameraPermission" -> {
                (activity as HKWebClassActivity).requestCameraPermission()
            }
            "enterLesson" -> {
                val webData = F3.d_2().b(data, WebCourseCenterItemInfo::class.java)
                (activity as HKWebPracActivity).enterLesson(webData)
            }
            "share" -> {
                val webData = F3.d_2().b(data, WebShare::class.java)
                (activity as CommonFunOwner).shareImg(webData)
            }
            "enterReport" -> {
                val webData = F3.d_2().b(data, WebReport::class.java)
                (activity as CommonFunOwner).enterReport(webData)
            }
            "exit" -> {
                // Only the class player records a leave-page log before closing; every other host
                // just finishes.
                if (activity is HKWebClassActivity){
                    SlsLogManager.addPageLog(HKTrackPage.LEAVE_PLAYER)
                }
                activity.finish()
            }
            "eventTrack" -> {
                // 是否是试听课
                val webData = F3.d_2().b(data, HKWebTrackEvent::class.java)
                // Computed once, so every event logged below from this message carries the same
                // trial flag.
                val isTrail = webData.isTrail()
                // Each block below runs only when its part of the payload is present. One message
                // may carry several parts, and each present part becomes its own log entry, in the
                // order written here.
                webData.clickNextLesson?.apply {
                    SlsLogManager.addLog(
                        "click_next_lesson_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "next_lesson_id" to webData.clickNextLesson?.lessonId,
                            "next_lesson_name" to webData.clickNextLesson?.lessonName
                        )
                    )
                }
                webData.clickRestudy?.apply {
                    SlsLogManager.addLog(
                        "click_restudy_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.clickRestudy?.lessonId,
                            "lesson_name" to webData.clickRestudy?.lessonName
                        )
                    )
                }
                webData.clickReportLesson?.apply {
                    SlsLogManager.addLog(
                        "click_report_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.clickReportLesson?.lessonId,
                            "lesson_name" to webData.clickReportLesson?.lessonName
                        )
                    )
                }
                webData.submitQuestion?.apply {
                    SlsLogManager.addLog(
                        "submit_question",
                        mapOf(
                            "is_trail" to isTrail,
                            "question_id" to webData.submitQuestion?.questionId,
                            "uncorrect_times" to webData.submitQuestion?.uncorrectTimes,
                            "cost_time" to webData.submitQuestion?.costTime,
                            "lesson_id" to webData.submitQuestion?.lessonId,
                            "lesson_name" to webData.submitQuestion?.lessonName,
                        )
                    )
                }
                webData.clickNoteLesson?.apply {
                    SlsLogManager.addLog(
                        "click_note_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.clickNoteLesson?.lessonId,
                            "lesson_name" to webData.clickNoteLesson?.lessonName
                        )
                    )
                }
                webData.clickPracticeLesson?.apply {
                    SlsLogManager.addLog(
                        "click_practice_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.clickPracticeLesson?.lessonId,
                            "lesson_name" to webData.clickPracticeLesson?.lessonName
                        )
                    )
                }
                webData.practiceRecord?.apply {
                    SlsLogManager.addLog(
                        "practice_record",
                        mapOf(
                            "is_trail" to isTrail,
                            "practice_id" to webData.practiceRecord?.practiceId,
                            "practice_type" to webData.practiceRecord?.practiceType,
                            "practice_show_total" to webData.practiceRecord?.practiceTotal,
                            "practice_completed" to webData.practiceRecord?.practiceCompleted,
                            "practice_incompleted" to webData.practiceRecord?.practiceIncompleted,
                            "practice_correct" to webData.practiceRecord?.practiceCorrect,
                            "practice_incorrect" to webData.practiceRecord?.practiceIncorrect,
                            "practice_spend_time" to webData.practiceRecord?.practiceSpendTime,
                        )
                    )
                }
                webData.iseFailed?.apply {
                    SlsLogManager.addLog(
                        "ise_record_failed",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.iseFailed?.lessonId,
                            "lesson_name" to webData.iseFailed?.lessonName,
                            "iseContent" to webData.iseFailed?.iseContent,
                        )
                    )
                }
                webData.iseResult?.apply {
                    SlsLogManager.addLog(
                        "ise_record_result",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.iseResult?.lessonId,
                            "lesson_name" to webData.iseResult?.lessonName,
                            "iseContent" to webData.iseResult?.iseContent,
                            "iseScore" to webData.iseResult?.iseScore,
                            "iseIsCorrect" to webData.iseResult?.iseIsCorrect,
                            "incorrectTimes" to webData.iseResult?.incorrectTimes,
                        )
                    )
                }
                webData.startLesson?.apply {
                    SlsLogManager.addLog(
                        "start_lesson",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.startLesson?.lessonId,
                            "lesson_name" to webData.startLesson?.lessonName
                        )
                    )
                }
                webData.finishLesson?.apply {
                    SlsLogManager.addLog(
                        "finishLesson",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to webData.finishLesson?.lessonId,
                            "lesson_name" to webData.finishLesson?.lessonName
                        )
                    )
                }
            }
            "enterTrailLesson" -> {
                val webData = F3.d_2().b(data, WebTrail::class.java)
                (activity as HKWebTrailActivity).trail(webData)
            }
            "shareLink" -> {
                val webData = F3.d_2().b(data, WebLinkShare::class.java)
                (activity as CommonFunOwner).shareLink(webData)
            }
            "saveImageToAlbum" -> {
                val webData = F3.d_2().b(data, WebSaveImageToAlbum::class.java)
                (activity as CommonFunOwner).saveImageToAlbum(webData)
            }

            "seriesIdSwitch" -> {
                val webData = F3.d_2().b(data, WebSwitchData::class.java)
                // This branch does not cast the activity, so it works from any page hosting the
                // bridge.
                CommonUtil.updateCurrentIds(webData)
            }
            "gradeIdSwitch" -> {
                val webData = F3.d_2().b(data, WebGrade::class.java)
                (activity as HKWebPracActivity).gradeIdSwitch(webData)
            }
        }
    }
}
