/*
 * Connects a WebView page to native code through methods the page's JavaScript can call. The page
 * calls sendMessage with a message type and, for most types, a JSON payload. The method parses
 * that payload with Gson into a matching data class, then casts the host activity to the owner
 * interface or activity class that handles that type. getAppInfo and notifyError are simpler
 * direct calls. The only state is the activity passed to the constructor.
 */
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
import com.google.gson.Gson

import java.io.UnsupportedEncodingException

/**
 * The activity must be of whatever type a message needs: each branch casts with "as", so a message
 * sent to the wrong kind of activity throws ClassCastException at that cast instead of being
 * ignored.
 */
class AppBridge constructor(val activity: Activity) {
    /**
     * Log tag shared by every call in this bridge, so all bridge traffic can be filtered together
     * in logcat.
     */
    val TAG = "AppBridge"

    /**
     * Only methods with this annotation are visible to the page's JavaScript, which receives the
     * string from CommonUtil.getAppInfo unchanged.
     */
    @JavascriptInterface
    fun getAppInfo(): String {
        Log.d(TAG, "getAppInfo: ")
        return CommonUtil.getAppInfo()
    }

    @JavascriptInterface
    fun notifyError(data: String?) {
        // Verbose-level local log; the copy that matters goes to LogManager below.
        Log.v(TAG, "notifyError: $data")
        // Kotlin's toString on a null String? gives the text "null", so a call with no data still
        // sends a log entry.
        LogManager.sendLog(data.toString())
    }

    /**
     * Entry point for page commands: "type" chooses the branch, and "data" holds JSON for the
     * branches that parse it. Types that only trigger an action ignore data.
     */
    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class)
    fun sendMessage(type: String, data: String?) {
        Log.d(TAG, "type: $type, data: $data")
        // The when has no else branch, so an unknown type only produces the debug log above and
        // does nothing else.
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
                // Each parsing branch builds a new Gson instance and maps the JSON onto the named
                // class. For example, startISERecord expects an IseData object that is passed
                // straight to startVoiceReview.
                val voiceData = Gson().fromJson(data, IseData::class.java)
                (activity as VoiceTaskOwner).startVoiceReview(voiceData)
            }
            "uploadISERecordAudio" -> {
                // Uploading a recording needs the class-player activity itself, not just the
                // VoiceTaskOwner interface that the other recording commands use.
                val voiceData = Gson().fromJson(data, WebIseData::class.java)
                (activity as HKWebClassActivity).uploadISERecordAudio(voiceData)
            }
            "go2NextLesson" -> {
                // Moving to the next lesson is also handled only by HKWebClassActivity, using the
                // parsed WebNextLesson payload.
                val webData = Gson().fromJson(data, WebNextLesson::class.java)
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
                // Purchase and phase selection belong to the practice screen, so these commands
                // cast to HKWebPracActivity.
                val webData = Gson().fromJson(data, WebSeries::class.java)
                (activity as HKWebPracActivity).buyPay(webData)
            }
            "go2Practice" -> {
                // Opening practice from a lesson goes through the class activity with a
                // WebPractice payload.
                val webData = Gson().fromJson(data, WebPractice::class.java)
                (activity as HKWebClassActivity).go2Practice(webData)
            }
            "unlockSeries" -> {
                // Unlocking a series is likewise handled by the class activity.
                val webData = Gson().fromJson(data, WebUnlockSeries::class.java)
                (activity as HKWebClassActivity).unlockSeries(webData)
            }
            "requestCameraPermission" -> {
                (activity as HKWebClassActivity).requestCameraPermission()
            }
            "enterLesson" -> {
                // Entering a lesson from the course center is handled by the practice activity.
                val webData = Gson().fromJson(data, WebCourseCenterItemInfo::class.java)
                (activity as HKWebPracActivity).enterLesson(webData)
            }
            "share" -> {
                // Sharing, reports, link sharing and album saving use the CommonFunOwner
                // interface, so any activity that implements it can serve these commands.
                val webData = Gson().fromJson(data, WebShare::class.java)
                (activity as CommonFunOwner).shareImg(webData)
            }
            "enterReport" -> {
                // The report payload is parsed as WebReport before it is handed over.
                val webData = Gson().fromJson(data, WebReport::class.java)
                (activity as CommonFunOwner).enterReport(webData)
            }
            "exit" -> {
                // Only the class player records a leave-player page event before closing. Other
                // activities simply finish.
                if (activity is HKWebClassActivity){
                    SlsLogManager.addPageLog(HKTrackPage.LEAVE_PLAYER)
                }
                // Closes whichever activity hosts this bridge, not only the class player.
                activity.finish()
            }
            "eventTrack" -> {
                // 是否是试听课
                val webData = Gson().fromJson(data, HKWebTrackEvent::class.java)
                // Read once here and added to every event below. Inside each apply block, names
                // such as lessonId resolve to that section's own fields.
                val isTrail = webData.isTrail
                // A tracking message can carry several non-null sections. Each one is logged as
                // its own event, in the order written here, and null sections are skipped.
                webData.clickNextLesson?.apply {
                    SlsLogManager.addLog(
                        "click_next_lesson_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "next_lesson_id" to lessonId,
                            "next_lesson_name" to lessonName
                        )
                    )
                }
                // Same shape as above, but the lesson fields are logged under lesson_id and
                // lesson_name rather than next_lesson_*.
                webData.clickRestudy?.apply {
                    SlsLogManager.addLog(
                        "click_restudy_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName
                        )
                    )
                }
                // Report clicks log the same three fields as restudy clicks.
                webData.clickReportLesson?.apply {
                    SlsLogManager.addLog(
                        "click_report_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName
                        )
                    )
                }
                // Question submissions also log the question id, how many wrong attempts were made
                // and the time spent.
                webData.submitQuestion?.apply {
                    SlsLogManager.addLog(
                        "submit_question",
                        mapOf(
                            "is_trail" to isTrail,
                            "question_id" to questionId,
                            "uncorrect_times" to uncorrectTimes,
                            "cost_time" to costTime,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName,
                        )
                    )
                }
                // Note clicks use the common lesson fields.
                webData.clickNoteLesson?.apply {
                    SlsLogManager.addLog(
                        "click_note_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName
                        )
                    )
                }
                // Practice clicks use the common lesson fields.
                webData.clickPracticeLesson?.apply {
                    SlsLogManager.addLog(
                        "click_practice_lesson_h5",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName
                        )
                    )
                }
                // Practice summaries carry totals and counts instead of lesson fields, and their
                // total is logged under practice_show_total.
                webData.practiceRecord?.apply {
                    SlsLogManager.addLog(
                        "practice_record",
                        mapOf(
                            "is_trail" to isTrail,
                            "practice_id" to practiceId,
                            "practice_type" to practiceType,
                            "practice_show_total" to practiceTotal,
                            "practice_completed" to practiceCompleted,
                            "practice_incompleted" to practiceIncompleted,
                            "practice_correct" to practiceCorrect,
                            "practice_incorrect" to practiceIncorrect,
                            "practice_spend_time" to practiceSpendTime,
                        )
                    )
                }
                // Keys for the recording events mix camelCase (iseContent) with snake_case, and
                // the analytics side receives them exactly as written.
                webData.iseFailed?.apply {
                    SlsLogManager.addLog(
                        "ise_record_failed",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName,
                            "iseContent" to iseContent,
                        )
                    )
                }
                // A result event adds the score, whether the answer was correct and the count of
                // incorrect attempts.
                webData.iseResult?.apply {
                    SlsLogManager.addLog(
                        "ise_record_result",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName,
                            "iseContent" to iseContent,
                            "iseScore" to iseScore,
                            "iseIsCorrect" to iseIsCorrect,
                            "incorrectTimes" to incorrectTimes,
                        )
                    )
                }
                // Start and finish events carry only the common lesson fields.
                webData.startLesson?.apply {
                    SlsLogManager.addLog(
                        "start_lesson",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName
                        )
                    )
                }
                // This event name is camelCase, unlike the snake_case names above.
                webData.finishLesson?.apply {
                    SlsLogManager.addLog(
                        "finishLesson",
                        mapOf(
                            "is_trail" to isTrail,
                            "lesson_id" to lessonId,
                            "lesson_name" to lessonName
                        )
                    )
                }
            }
            "enterTrailLesson" -> {
                // Trial lessons require the host to be HKWebTrailActivity.
                val webData = Gson().fromJson(data, WebTrail::class.java)
                (activity as HKWebTrailActivity).trail(webData)
            }
            "shareLink" -> {
                // The link share payload is parsed as WebLinkShare before being passed on.
                val webData = Gson().fromJson(data, WebLinkShare::class.java)
                (activity as CommonFunOwner).shareLink(webData)
            }
            "saveImageToAlbum" -> {
                // The save-to-album payload is parsed as WebSaveImageToAlbum before being passed
                // on.
                val webData = Gson().fromJson(data, WebSaveImageToAlbum::class.java)
                (activity as CommonFunOwner).saveImageToAlbum(webData)
            }

            "seriesIdSwitch" -> {
                // Unlike the other parsing branches, this one does not use the activity. It only
                // updates the ids stored through CommonUtil.
                val webData = Gson().fromJson(data, WebSwitchData::class.java)
                CommonUtil.updateCurrentIds(webData)
            }
            "gradeIdSwitch" -> {
                // Grade switching is handled by the practice activity with a parsed WebGrade
                // payload.
                val webData = Gson().fromJson(data, WebGrade::class.java)
                (activity as HKWebPracActivity).gradeIdSwitch(webData)
            }
        }
    }
}
