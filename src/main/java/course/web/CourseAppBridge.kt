/*
 * Receives messages from the course page's script and turns them into native actions on the owning
 * CourseFragment. getAppInfo returns app details to the page. sendMessage picks a Gson target type
 * from the message name, parses the JSON payload into it, and then opens a page, updates the
 * stored current ids, or asks the view model for data. Lesson results come back through
 * CourseStateObserver, which closes the loading dialog opened here.
 */
package course.web

import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import com.tormetix.module_core.action.OneKeyEvent
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.net.WebCourseCenterItemInfo
import com.tormetix.module_core.net.WebReport
import com.tormetix.module_core.net.WebSeries
import com.tormetix.module_core.net.WebSwitchData
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import com.google.gson.Gson

class CourseAppBridge(private val fragment: CourseFragment) {
    @JavascriptInterface
    fun getAppInfo(): String {
        Log.d("CourseAppBridge", "getAppInfo: ")
        return CommonUtil.getAppInfo()
    }

    @JavascriptInterface
    fun sendMessage(type: String, data: String?) {
        Log.d("CourseAppBridge", "type: $type, data: $data")
        // Message names with no branch here are ignored.
        when (type) {
            "buyPay" -> {
                val info = Gson().fromJson(data, WebSeries::class.java)
                fragment.openPayPage(info.seriesId)
            }

            "seriesIdSwitch" -> {
                val idInfo = Gson().fromJson(data, WebSwitchData::class.java)
                Log.d("idSwitch", "data: $idInfo")
                val storedSubjectId = KVUtil.getInt("CURRENT_SUBJECT_ID")
                // The stored subject id is read before updateCurrentIds runs, so experience data
                // is requested again only when the subject changes; a change to series, phase or
                // grade alone does not trigger that request.
                if (storedSubjectId != idInfo.subjectId) {
                    // updateCurrentIds comes first because loadExperience reads CURRENT_SUBJECT_ID
                    // from the store at the moment it is called.
                    CommonUtil.updateCurrentIds(idInfo)
                    // 重新获取体验课程数据
                    fragment.loadExperience()
                } else {
                    CommonUtil.updateCurrentIds(idInfo)
                }
            }

            "enterLesson" -> {
                val info = Gson().fromJson(data, WebCourseCenterItemInfo::class.java)
                if (HKRouter.isLoggedIn()) {
                    // Only lessons with isLock equal to 0 are opened, so a locked lesson does
                    // nothing for a logged-in user. The loading dialog stays up until
                    // CourseStateObserver with kind 0 dismisses it.
                    if (info.isLock == 0) {
                        (fragment.getActivity() as BaseActivity<*>).showLoadingDialog()
                        // 请求网络接口获取URL
                        fragment.viewModel.value.getNewLessonInfo(info.id)
                    }
                } else {
                    (fragment.getActivity() as OneKeyEvent).oneKeyEvent()
                }
            }

            "enterReport" -> {
                val info = Gson().fromJson(data, WebReport::class.java)
                val url = CommonUtil.buildWebSLReportUrl(info)
                Log.d(fragment.TAG, "enterReport url: $url")
                HKRouter.startActivity(
                    fragment.requireContext(),
                    "com.tormetix.module_core.ui.HKWebOtherActivity",
                    Bundle().apply {
                        putString("weblink", url)
                    }
                )
            }

            "selectPhase" -> {
                // Set before leaving, so that onResume reloads the course page once when the user
                // returns.
                KVUtil.put("IF_COURSE_CENTER_NEED_REFRESH", true)
                HKRouter.startActivity(fragment.requireContext(), "com.tormetix.module_core.ui.ChooseActivity")
            }
        }
    }

}
