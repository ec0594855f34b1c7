/*
 * Each request is handed to dealResp together with the caller's RespStateData. Some are passed as
 * a call object built with this repository (and, for the code check, its arguments); the rest are
 * passed as a lambda that calls api directly. The repository holds no state besides api.
 */
package app

import app.net.dispatch.AccessKeyCall
import app.net.dispatch.CheckCodeCall
import app.net.dispatch.CommonConfigCall
import app.net.dispatch.GradeCall
import app.net.dispatch.IpInfoCall
import app.net.dispatch.OssSignCall
import app.net.dispatch.PhaseCall
import app.net.dispatch.SeriesCall
import app.net.dispatch.VersionCheckCall
import com.tormetix.huanke.net.AppApi
import com.tormetix.huanke.net.CheckUserResp
import com.tormetix.huanke.net.CodeRequest
import com.tormetix.huanke.net.InfoRequest
import com.tormetix.huanke.net.OneKeyLoginRequest
import com.tormetix.huanke.net.OneKeyLoginResp
import com.tormetix.module_core.base.BaseRepository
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
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The app module's requests: splash, main preloads, SMS and one-key login, profile. Each call runs
 * through dealResp, so its states reach the caller through the given RespStateData.
 */
class AppRepository(val api: AppApi) : BaseRepository() {
    /**
     * IP info, access key, grade, series, phase, config, version check and OSS signature each go
     * through a call object given this repository, through which it can reach api.
     */
    suspend fun getIPInfo(data: RespStateData<IPResp>) = dealResp(IpInfoCall(this), data)

    suspend fun getAccessKeyInfo(data: RespStateData<SlsResp>) = dealResp(AccessKeyCall(this), data)

    suspend fun getGrade(data: RespStateData<GradeResp>) = dealResp(GradeCall(this), data)

    /**
     * The subject list, studying lessons and user info call api inline with no arguments.
     */
    suspend fun getSubject(data: RespStateData<SubjectResp>) = dealResp({ api.getSubject() }, data)

    suspend fun getSeries(data: RespStateData<SeriesResp>) = dealResp(SeriesCall(this), data)

    suspend fun getPhase(data: RespStateData<PhaseResp>) = dealResp(PhaseCall(this), data)

    suspend fun getCommonConfig(data: RespStateData<CommonResp>) = dealResp(CommonConfigCall(this), data)

    suspend fun getStudyingLessonV2(data: RespStateData<StudyingLessonV2Resp>) =
        dealResp({ api.getStudyingLessonV2() }, data)

    suspend fun checkVersion(data: RespStateData<CheckVersionResp>) = dealResp(VersionCheckCall(this), data)

    suspend fun getUserInfo(data: RespStateData<UserInfoResp>) = dealResp({ api.getUserInfo() }, data)

    /**
     * The result type is Any, so callers get no typed body for the code request.
     */
    suspend fun getVcode(mobile: String, data: RespStateData<Any>) =
        dealResp({ api.getVcode(CodeRequest(mobile)) }, data)

    /**
     * The mobile, the code and inviteUserId are handed to CheckCodeCall in that order.
     */
    suspend fun checkVcode(mobile: String, code: String, inviteUserId: Int, data: RespStateData<CheckUserResp>) =
        dealResp(CheckCodeCall(this, mobile, code, inviteUserId), data)

    /**
     * The access token and inviteUserId are wrapped in a OneKeyLoginRequest.
     */
    suspend fun oneKeyLogin(accessToken: String, inviteUserId: Int, data: RespStateData<OneKeyLoginResp>) =
        dealResp({ api.oneKeyLogin(OneKeyLoginRequest(accessToken, inviteUserId)) }, data)

    suspend fun getOssSign(data: RespStateData<OssSignResp>) = dealResp(OssSignCall(this), data)

    /**
     * The six text parts go to the form by position, so a swapped pair still compiles but fills the
     * wrong fields.
     */
    suspend fun uploadToOss(
        url: String,
        key: RequestBody,
        signature: RequestBody,
        policy: RequestBody,
        callback: RequestBody,
        accessKeyId: RequestBody,
        successActionStatus: RequestBody,
        file: MultipartBody.Part,
        data: RespStateData<OssResp>
    ) = dealResp({
        // The url is passed to AppApi as the first argument, followed by the form parts in the
        // order of this method's parameters.
        api.uploadToOss(url, key, signature, policy, callback, accessKeyId, successActionStatus, file)
    }, data)

    /**
     * gradeId and subjectId may be null and go into InfoRequest unchanged, alongside nickname, sex
     * and avatar.
     */
    suspend fun setUserInfo(
        nickname: String, sex: Int, avatar: String, gradeId: Int?, subjectId: Int?,
        data: RespStateData<Any>
    ) = dealResp({ api.setUserInfo(InfoRequest(nickname, sex, avatar, gradeId, subjectId)) }, data)
}
