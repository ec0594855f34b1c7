/*
 * Declares the Retrofit endpoints for the user's own section: profile, OSS signing and upload,
 * paged orders, version check, feedback and account cancellation. Each is a suspend function
 * returning a BaseResp wrapper, so it must be called from a coroutine. Paths resolve against the
 * Retrofit base URL, except uploadToOss, which posts to the absolute URL it is given. Cancellation
 * is two calls: getCancelCode, then checkCancelCode, which uses @HTTP because Retrofit's @DELETE
 * cannot carry a body.
 */
package com.tormetix.module4_me.net

import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.CheckVersionResp
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.net.OssSignResp
import com.tormetix.module_core.net.UserInfoResp
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface MeApi {

    /**
     * 获取用户信息
     */
    @GET("user")
    suspend fun getUserInfo(): BaseResp<UserInfoResp>

    /**
     * 获取oss权限签名
     */
    @GET("other/oss/sign")
    suspend fun getOssSign(): BaseResp<OssSignResp>

    /**
     * 用户订单
     */
    @GET("user/series/order")
    suspend fun getUserOrder(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("status") status: Int? = null
    ): BaseResp<OrderResp>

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

    /**
     * 检测版本
     */
    @GET("other/app-version")
    suspend fun checkVersion():BaseResp<CheckVersionResp>

    @POST("other/feedback")
    suspend fun feedback(@Body req:FdReq):BaseResp<Any>

    /**
     * 获取注销验证码
     */
    @DELETE("user/logoff-mobile-send")
    suspend fun getCancelCode():BaseResp<Any>

    /**
     * 检测验证码
     */
    @HTTP(method = "DELETE",path = "user/logoff-mobile-check",hasBody = true)
    suspend fun checkCancelCode(@Body req:CheckReq):BaseResp<Any>

}
