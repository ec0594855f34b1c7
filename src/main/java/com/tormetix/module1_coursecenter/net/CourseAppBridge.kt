/*
 * Receives string-typed messages from web page script and turns each into app actions. sendMessage
 * logs every call, then branches on type: selectPhase stores a refresh flag and opens the choose
 * screen, and enterLesson checks login and lock before launching view model work picked by study
 * status. seriesIdSwitch stores the chosen series and phase and may replace the stored grade, and
 * buyPay passes a series id to the host. Settings go through KVUtil, and the host object in
 * context supplies the Android context, activity and view model.
 */
package com.tormetix.module1_coursecenter.net

import a3.d_2
import android.util.Log
import android.webkit.JavascriptInterface
import c2.b_2
import c2.c_2
import com.tormetix.module_core.action.OneKeyEvent
import com.tormetix.module_core.net.WebCourseCenterItemInfo
import com.tormetix.module_core.net.WebSeries
import com.tormetix.module_core.net.WebSwitchData
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Constants
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import f2.f_2

class CourseAppBridge(val context: f_2) {
    val TAG = "CourseAppBridge"
    @JavascriptInterface
    fun sendMessage(type: String, data: String?) {
        Log.d(TAG, "type: $type, data: $data")
        // A type string matching no branch leaves only the log line.
        when (type) {
            "selectPhase" -> {
                // The refresh flag is stored before the choose screen is started.
                KVUtil.put("IF_COURSE_CENTER_NEED_REFRESH", true)
                HKRouter.startActivity(context.requireContext(), "com.tormetix.module_core.ui.ChooseActivity")
            }
            "enterLesson" -> {
                val webCourseCenterItemInfo =
                    d_2()
                        .b(data, WebCourseCenterItemInfo::class.java)
                // The checks run in order, login first and then lock, so a locked lesson returns
                // without showing a loading dialog.
                if (!HKRouter.isLoggedIn()) {
                    // Not logged in: let the hosting activity start the one-key login
                    (context.activity_2 as OneKeyEvent).oneKeyEvent()
                    return
                }
                if (webCourseCenterItemInfo.isLock != 0) {
                    return
                }
                // The loading dialog is shown for every studyStatus, including values that the
                // else branch below ignores.
                CommonUtil.showLoadingDialog(context.requireContext())

                // Statuses 0 and 2 make the same c_2 launch, so studyStatus 2 with id 15 launches
                // c_2(viewModel, 15, null).
                when (webCourseCenterItemInfo.studyStatus) {
                    0 -> {
                        val id = webCourseCenterItemInfo.id
                        val viewModel = context.h()
                        viewModel.launch(c_2(viewModel, id, null))
                    }
                    1 -> {
                        // Only a userPracticelibId of 0 launches b_2 with the knowledge id list
                        // and user series lesson id.
                        if (webCourseCenterItemInfo.userPracticelibId == 0) {
                            CommonUtil.showLoadingDialog(context.requireActivity())
                            val viewModel = context.h()
                            val knowledgeIdList = webCourseCenterItemInfo.knowledgeIdList
                            val userSeriesLessonId = webCourseCenterItemInfo.userSeriesLessonId
                            viewModel.launch(b_2(viewModel, knowledgeIdList, userSeriesLessonId, null))
                        } else {
                            webCourseCenterItemInfo.userPracticelibId
                        }
                    }
                    2 -> {
                        val id = webCourseCenterItemInfo.id
                        val viewModel = context.h()
                        viewModel.launch(c_2(viewModel, id, null))
                    }
                    else -> {
                    }
                }
            }
            "seriesIdSwitch" -> {
                val webSwitchData = d_2().b(data, WebSwitchData::class.java)
                // Both ids are saved before the series lookup, so they stay stored even if no
                // series matches.
                KVUtil.put("CURRENT_SERIES_ID", webSwitchData.seriesId)
                KVUtil.put("CURRENT_PHASE_ID", webSwitchData.phaseId)
                // A seriesId that Constants.series.list does not hold leaves the stored grade as it is.
                Constants.series.list.firstOrNull { webSwitchData.seriesId == it.id }?.let {
                    // With gradeIdList [3, 4] and no stored grade, the default 0 is not in the
                    // list, so the value I3.h_2.x gives for the list is stored; a stored 4 is
                    // kept.
                    if (!it.gradeIdList.contains(KVUtil.getInt("CURRENT_SERIES_GRADE_ID", 0))) {
                        KVUtil.put("CURRENT_SERIES_GRADE_ID", I3.h_2.x(it.gradeIdList))
                    }
                }
            }
            "buyPay" -> {
                val webSeries = d_2().b(data, WebSeries::class.java)
                // Only seriesId is taken from the payload and handed to the host's j method.
                context.j(webSeries.seriesId)
            }
        }
    }
}
