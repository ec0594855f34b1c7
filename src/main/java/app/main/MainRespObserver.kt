/*
 * Handles MainActivity's network responses, with type choosing the branch. Types 0 to 3 save the
 * grade, subject, series and phase responses as JSON in KVUtil.kv, set the matching ready flag and
 * call startMainFlow, so startMainFlow is called once per arrival, up to four times. Type 4 builds
 * the tab bar: parallel icon, drawable and name lists, four fragments created only if missing, and
 * click listeners that delegate to MainClickListener types 3 to 6. It then opens tab 0. Type 6
 * stores report hosts and buy-series config, and every other type, 5 included, is read as a
 * version check.
 */
package app.main

import app.core.SelfPracCalendarFragment
import app.me.MeFragment
import com.tormetix.huanke.MainActivity
import com.tormetix.huanke.R
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.CheckVersionResp
import com.tormetix.module_core.net.CommonResp
import com.tormetix.module_core.net.GradeResp
import com.tormetix.module_core.net.PhaseResp
import com.tormetix.module_core.net.SeriesResp
import com.tormetix.module_core.net.StudyingLessonV2Resp
import com.tormetix.module_core.net.SubjectResp
import com.tormetix.module_core.net.VersionResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.google.gson.Gson
import course.web.CourseFragment
import cytalia.CytaLiaFragment

/**
 * Response observers of [MainActivity]; [type] selects which response is handled.
 */
class MainRespObserver<T>(
    val activity: MainActivity,
    val type: Int
) : BaseStateObserver<T>(null) {
    override fun getRespDataSuccess(response: T) {
        when (type) {
            0 -> {
                // Each cast assumes the observer was attached to a source of the matching response
                // class; any other class throws ClassCastException.
                val gradeResp = response as GradeResp
                KVUtil.kv.encode("GRADE", KVUtil.gson.toJson(gradeResp))
                // The JSON is stored before the flag is set and startMainFlow runs, so
                // startMainFlow finds this data already saved.
                activity.isGradeReady = true
                activity.startMainFlow()
            }

            1 -> {
                val subjectResp = response as SubjectResp
                KVUtil.kv.encode("SUBJECT", KVUtil.gson.toJson(subjectResp))
                activity.isSubjectReady = true
                activity.startMainFlow()
            }

            2 -> {
                val seriesResp = response as SeriesResp
                KVUtil.kv.encode("SERIES", KVUtil.gson.toJson(seriesResp))
                activity.isSeriesReady = true
                activity.startMainFlow()
            }

            3 -> {
                val phaseResp = response as PhaseResp
                KVUtil.kv.encode("PHASE", KVUtil.gson.toJson(phaseResp))
                activity.isPhaseReady = true
                activity.startMainFlow()
            }

            4 -> {
                val studyingLessonV2Resp = response as StudyingLessonV2Resp
                // The dialog is dismissed here and again in getRespDataEnd for type 4.
                activity.dismissLoadingDialog()
                CommonUtil.updateCurrentIds(studyingLessonV2Resp)
                // Index i of tabIconList, tabIVUNSList, tabIVList and tabNameList all belong to
                // tab i, so the four lists must keep the same order and length.
                activity.tabIconList = listOf(
                    activity.mBinding.ivTab1,
                    activity.mBinding.ivTab2,
                    activity.mBinding.ivTab3,
                    activity.mBinding.ivTab4
                )
                // The unselected icons. Their order must follow ivTab1 to ivTab4, as in the selected
                // list.
                activity.tabIVUNSList = listOf(
                    R.drawable.icon_tab_course,
                    R.drawable.icon_tab_study,
                    R.drawable.icon_tab_prac,
                    R.drawable.icon_tab_me
                )
                // The selected drawables, in the same ivTab1 to ivTab4 order.
                activity.tabIVList = listOf(
                    R.drawable.icon_tab_course_s,
                    R.drawable.icon_tab_study_s,
                    R.drawable.icon_tab_prac_s,
                    R.drawable.icon_tab_me_s
                )
                activity.tabNameList = listOf(
                    activity.mBinding.tvTab1,
                    activity.mBinding.tvTab2,
                    activity.mBinding.tvTab3,
                    activity.mBinding.tvTab4
                )
                // The null checks keep fragments that already exist if this response arrives
                // again, so only missing fragments are created.
                if (activity.courseFragment == null) {
                    activity.courseFragment = CourseFragment()
                }
                if (activity.cytaLiaFragment == null) {
                    activity.cytaLiaFragment = CytaLiaFragment()
                }
                if (activity.selfPracCalendarFragment == null) {
                    activity.selfPracCalendarFragment = SelfPracCalendarFragment()
                }
                if (activity.meFragment == null) {
                    activity.meFragment = MeFragment()
                }
                // All four were assigned just above, so these throws are never reached; they only
                // unwrap the nullable fields.
                activity.fragmentList = listOf(
                    activity.courseFragment ?: throw UninitializedPropertyAccessException("lateinit property courseFragment has not been initialized"),
                    activity.cytaLiaFragment ?: throw UninitializedPropertyAccessException("lateinit property cytaLiaFragment has not been initialized"),
                    activity.selfPracCalendarFragment ?: throw UninitializedPropertyAccessException("lateinit property selfPracCalendarFragment has not been initialized"),
                    activity.meFragment ?: throw UninitializedPropertyAccessException("lateinit property meFragment has not been initialized")
                )
                // Starts as courseFragment, the fragment of tab 0 opened at the end of this branch.
                activity.oldFragment = activity.courseFragment ?: throw UninitializedPropertyAccessException("lateinit property courseFragment has not been initialized")
                // Types 3 to 6 map to tabs 0 to 3. A fresh MainClickListener is built on every
                // click, so it holds no state between taps.
                activity.mBinding.llTab1.setDeClickListener { MainClickListener(activity, 3).invoke(it) }
                activity.mBinding.llTab2.setDeClickListener { MainClickListener(activity, 4).invoke(it) }
                activity.mBinding.llTab3.setDeClickListener { MainClickListener(activity, 5).invoke(it) }
                activity.mBinding.llTab4.setDeClickListener { MainClickListener(activity, 6).invoke(it) }
                // This does the same as a tap on tab 0 (type 3), so the first tab opens with its
                // page logged.
                SlsLogManager.addPageLog(HKTrackPage.COURSE_CENTER)
                activity.switchTab(0)
            }

            6 -> {
                val config = response as CommonResp
                // Each field is stored as received under a fixed COMMON_CONFIG key, and nothing
                // here checks the values.
                KVUtil.put("COMMON_CONFIG_MATH_SLGU_REPORT_HOST", config.mathSeriesLessonGroupUnitReportHost)
                KVUtil.put("COMMON_CONFIG_MATH_SLG_REPORT_HOST", config.mathSeriesLessonGroupReportHost)
                KVUtil.put("COMMON_CONFIG_SLGU_REPORT_HOST", config.seriesLessonGroupUnitReportHost)
                KVUtil.put("COMMON_CONFIG_SLG_REPORT_HOST", config.seriesLessonGroupReportHost)
                KVUtil.put("COMMON_CONFIG_TRAIL_HOST", config.h5EnrichedLessonHost)
                KVUtil.put("COMMON_CONFIG_BUY_STATUS", config.userBuySeriesStatus)
                KVUtil.put("COMMON_CONFIG_BUY_CONTENT", config.userBuySeriesContent)
                KVUtil.put("COMMON_CONFIG_BUY_IMAGE", config.userBuySeriesImage)
                KVUtil.put("COMMON_CONFIG_BUY_BANNER", config.userBuySeriesBanner)
            }

            else -> {
                // Both version fields hold JSON strings, and each one is parsed into its own
                // VersionResp.
                val versionInfo = response as CheckVersionResp
                val recommendedVersion = Gson().fromJson(
                    versionInfo.androidRecommendedVersion,
                    VersionResp::class.java
                ) as VersionResp
                val lowestVersion = Gson().fromJson(
                    versionInfo.androidMandatoryVersion,
                    VersionResp::class.java
                ) as VersionResp
                val recommendedCode = recommendedVersion.versionCode
                val lowestCode = lowestVersion.versionCode
                val localVersionCode = CommonUtil.getAppVersionCode()
                // The mandatory check comes first, so a forced update wins. For example, with
                // mandatory 105 and recommended 110, local 100 shows lowestVersion's name with
                // false, local 107 shows recommendedVersion's name with true, and local 110 or
                // higher shows no dialog.
                if (localVersionCode < lowestCode) {
                    activity.showUpdateDialog(
                        lowestVersion.versionName,
                        false
                    )
                } else if (localVersionCode < recommendedCode) {
                    activity.showUpdateDialog(
                        recommendedVersion.versionName,
                        true
                    )
                }
            }
        }
    }

    /**
     * For type 4 the base class's end handling is replaced by only dismissing the loading dialog;
     * all other types keep the base behaviour.
     */
    override fun getRespDataEnd() {
        when (type) {
            4 -> activity.dismissLoadingDialog()
            else -> super.getRespDataEnd()
        }
    }
}
