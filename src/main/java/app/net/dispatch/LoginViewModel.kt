package app.net.dispatch

import app.AppRepository
import com.tormetix.huanke.net.CheckUserResp
import com.tormetix.huanke.net.OneKeyLoginResp
import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.CheckVersionResp
import com.tormetix.module_core.net.CommonResp
import com.tormetix.module_core.net.GradeResp
import com.tormetix.module_core.net.IPResp
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.net.OssSignResp
import com.tormetix.module_core.net.PhaseResp
import com.tormetix.module_core.net.SeriesResp
import com.tormetix.module_core.net.SlsResp
import com.tormetix.module_core.net.StudyingLessonV2Resp
import com.tormetix.module_core.net.SubjectResp
import com.tormetix.module_core.net.UserInfoResp

/**
 * The app module's view model: splash, main screen, SMS and one-key login, profile. Each request
 * posts its states to the RespStateData named after the field its screen observes.
 */
class LoginViewModel(val repository: AppRepository) : BaseViewModel() {
    /** other/ip-info (splash). */
    val ipInfoData = RespStateData<IPResp>()
    /** other/sls/sign (splash). */
    val slsConfigData = RespStateData<SlsResp>()

    /** other/grade (main preload). */
    val gradeData = RespStateData<GradeResp>()
    /** other/subject (main preload, SubjectFlow). */
    val subjectData = RespStateData<SubjectResp>()
    /** series (main preload). */
    val seriesData = RespStateData<SeriesResp>()
    /** series/phase (main preload). */
    val phaseData = RespStateData<PhaseResp>()
    /** other/config (main preload). */
    val commonConfig = RespStateData<CommonResp>()
    /** series-lesson/studying/v2 (main tabs, and the profile's last step). */
    val studyingLessonData = RespStateData<StudyingLessonV2Resp>()
    /** other/app-version (VersionCheckFlow). */
    val versionData = RespStateData<CheckVersionResp>()
    /** GET user: the logged-in check; an expired token logs out in dealResp. */
    val userInfoData = RespStateData<UserInfoResp>()
    /** auth/mobile-login-auto (OneKeyLoginFlow). */
    val loginInfo = RespStateData<OneKeyLoginResp>()

    /** auth/mobile-login-send (NamedStateCall). */
    val vcodeResult = RespStateData<Any>()
    /** auth/mobile-login-check. */
    val loginResult = RespStateData<CheckUserResp>()

    /** other/oss/sign (profile avatar). */
    val ossSignResult = RespStateData<OssSignResp>()
    /** The multipart upload to the sign's host (FullFormCall). */
    val uploadResult = RespStateData<OssResp>()
    /** PUT user (SetUserInfoFlow). */
    val gradeSubjectResult = RespStateData<Any>()

    fun getIPInfo() = launch { repository.getIPInfo(ipInfoData) }

    fun getSLSConfigDetail() = launch { repository.getAccessKeyInfo(slsConfigData) }

    fun getGrade() = launch { repository.getGrade(gradeData) }

    fun getSeries() = launch { repository.getSeries(seriesData) }

    fun getPhase() = launch { repository.getPhase(phaseData) }

    fun getCommonConfig() = launch { repository.getCommonConfig(commonConfig) }

    fun getStudyingLessonV2() = launch { repository.getStudyingLessonV2(studyingLessonData) }

    fun getUserInfo() = launch { repository.getUserInfo(userInfoData) }

    fun login_onekey(token: String, inviteUserId: Int) = launch(OneKeyLoginFlow(this, token, inviteUserId))

    fun checkVcode(mobile: String, code: String, inviteUserId: Int) =
        launch { repository.checkVcode(mobile, code, inviteUserId, loginResult) }

    fun getOssSign() = launch { repository.getOssSign(ossSignResult) }
}
