/*
 * Declares the backend endpoints the core module calls through Retrofit: upload signing and
 * upload, lesson start and exercise reporting, and the payment flow (check, cancel, course list,
 * order info for two providers). Every method suspends and returns its decoded body inside
 * BaseResp, and all but the upload resolve against the Retrofit base address.
 */
package com.tormetix.module_core.net

import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.pay.OrderInfoRequestAli
import com.tormetix.module_core.pay.OrderInfoRequestWx
import com.tormetix.module_core.pay.OrderInfoRespAli
import com.tormetix.module_core.pay.OrderInfoRespWx
import com.tormetix.module_core.pay.PayCheckReq
import com.tormetix.module_core.pay.PayCheckResp
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface CoreApi {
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

    @GET("series-lesson/study-start-client")
    suspend fun getNewLessonInfo(@Query("seriesLessonId") seriesLessonId: Int): BaseResp<NewLessonInfoResp>

    @POST("series-lesson/exercise")
    suspend fun exercise(@Body req: ExerciseReq): BaseResp<Any>

    @POST("pay/check")
    suspend fun checkPay(@Body req: PayCheckReq): BaseResp<PayCheckResp>

    /**
     * orderCode rides in the query string although the method is POST, so the request has no body.
     */
    @POST("pay/cancel")
    suspend fun cancelPay(@Query("orderCode") orderCode: String): BaseResp<Any>

    @GET("pay/course-list")
    suspend fun getPayCourseList(): BaseResp<PayCourseListResp>

    @POST("pay/alipay")
    suspend fun getOrderInfoAli(@Body req: OrderInfoRequestAli): BaseResp<OrderInfoRespAli>

    @POST("pay/wxpay")
    suspend fun getOrderInfoWx(@Body req: OrderInfoRequestWx): BaseResp<OrderInfoRespWx>
}
