/*
 * Declares the app's HTTP calls as a Retrofit service interface, called from coroutines. Each
 * annotation gives the HTTP method and a path resolved against the client's base URL. @Query
 * arguments are appended to the URL, and @Body objects are serialized by the configured converter.
 * Every call returns the BaseResp wrapper around its payload.
 */
package com.tormetix.huanke.net

import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.CheckVersionResp
import com.tormetix.module_core.net.CommonResp
import com.tormetix.module_core.net.GradeResp
import com.tormetix.module_core.net.IPResp
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.net.OssSignResp
import com.tormetix.module_core.net.PhaseResp
import com.tormetix.module_core.net.SeriesResp
import com.tormetix.module_core.net.SlsResp
import com.tormetix.module_core.net.StudyingLessonResp
import com.tormetix.module_core.net.StudyingLessonV2Resp
import com.tormetix.module_core.net.SubjectResp
import com.tormetix.module_core.net.UserInfoResp
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths are relative. The return type of each method fixes the BaseResp payload type the
 * response is read as, so changing that type changes how the body is parsed.
 */
interface AppApi {
    @GET("other/app-version")
    suspend fun checkVersion(): BaseResp<CheckVersionResp>

    @GET("other/grade")
    suspend fun getGrade(): BaseResp<GradeResp>

    @GET("other/oss/sign")
    suspend fun getOssSign(): BaseResp<OssSignResp>

    @Multipart
    @POST
    suspend fun uploadToOss(
        @Url url: String,
        @Part("key") key: RequestBody,
        @Part("signature") signature: RequestBody,
        @Part("policy") policy: RequestBody,
        @Part("callback") callback: RequestBody,
        @Part("OSSAccessKeyId") accessKeyId: RequestBody,
        @Part("success_action_status") successActionStatus: RequestBody,
        @Part file: MultipartBody.Part
    ): BaseResp<OssResp>

    @GET("series/phase")
    suspend fun getPhase(): BaseResp<PhaseResp>

    @GET("other/subject")
    suspend fun getSubject(): BaseResp<SubjectResp>

    /**
     * Retrofit appends query parameters in parameter order. With showBuy = 1, this requests
     * series?showBuy=1.
     */
    @GET("series")
    suspend fun getSeries(@Query("showBuy") showBuy: Int): BaseResp<SeriesResp>

    /**
     * Uses the same path as getSeries but also filters by grade and subject. For example, gradeId
     * 3, subjectId 2 and showBuy 1 give series?gradeId=3&subjectId=2&showBuy=1.
     */
    @GET("series")
    suspend fun getSeries2(@Query("gradeId") gradeId: Int, @Query("subjectId") subjectId: Int, @Query("showBuy") showBuy: Int): BaseResp<SeriesResp>

    @GET("other/config")
    suspend fun getCommonConfig(): BaseResp<CommonResp>

    @GET("other/ip-info")
    suspend fun getIPInfo(): BaseResp<IPResp>

    /**
     * The request object is sent as the JSON body, and the payload type Any leaves the response
     * data untyped.
     */
    @POST("auth/mobile-login-send")
    suspend fun getVcode(@Body codeRequest: CodeRequest): BaseResp<Any>

    @POST("auth/mobile-login-check")
    suspend fun checkVcode(@Body checkCodeRequest: CheckCodeRequest): BaseResp<CheckUserResp>

    @GET("user")
    suspend fun getUserInfo(): BaseResp<UserInfoResp>

    /**
     * Uses the same path as getUserInfo, but PUT sends the InfoRequest as the body.
     */
    @PUT("user")
    suspend fun setUserInfo(@Body infoRequest: InfoRequest): BaseResp<Any>

    @POST("auth/mobile-login-auto")
    suspend fun oneKeyLogin(@Body oneKeyLoginRequest: OneKeyLoginRequest): BaseResp<OneKeyLoginResp>

    @GET("other/sls/sign")
    suspend fun getAccessKeyInfo(): BaseResp<SlsResp>

    /**
     * This and getStudyingLessonV2 hit different paths, and their responses are parsed into
     * different payload types, so the two are not interchangeable.
     */
    @GET("series-lesson/studying")
    suspend fun getStudyingLesson(): BaseResp<StudyingLessonResp>

    @GET("series-lesson/studying/v2")
    suspend fun getStudyingLessonV2(): BaseResp<StudyingLessonV2Resp>
}
