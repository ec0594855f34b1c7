/*
 * Wraps each CoreApi call in BaseRepository's dealResp. These calls cover upload signing and file
 * upload, lesson info, exercise submission, and course payment. Each method hands dealResp a
 * lambda that makes the request, plus the RespStateData holder that the caller supplied. Callers
 * create that holder and read the outcome from it. No method here keeps state of its own.
 */
package com.tormetix.module_core.arc

import com.tormetix.module_core.base.BaseRepository
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.CoreApi
import com.tormetix.module_core.net.ExerciseReq
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.net.OssSignResp
import com.tormetix.module_core.net.PayCourseListResp
import com.tormetix.module_core.pay.OrderInfoRequestAli
import com.tormetix.module_core.pay.OrderInfoRequestWx
import com.tormetix.module_core.pay.OrderInfoRespAli
import com.tormetix.module_core.pay.OrderInfoRespWx
import com.tormetix.module_core.pay.PayCheckReq
import com.tormetix.module_core.pay.PayCheckResp
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The api is the only collaborator. Each request is made inside a lambda, so when it runs is left
 * to dealResp.
 */
class CoreRepo constructor(private val api: CoreApi) : BaseRepository() {
    suspend fun getOssSign(data: RespStateData<OssSignResp>) = dealResp({ api.getOssSign() }, data)
    /**
     * Every form field arrives already encoded as a RequestBody and is forwarded in the same
     * order, followed by the file part. Nothing here builds or checks them.
     */
    suspend fun uploadToOss(
        url: String,
        key: RequestBody,
        signature: RequestBody,
        policy: RequestBody,
        callback: RequestBody,
        accessKeyId: RequestBody,
        successStatus: RequestBody,
        file: MultipartBody.Part,
        data: RespStateData<OssResp>
    ) =
        dealResp({
            api.uploadToOss(
                url,
                key,
                signature,
                policy,
                callback,
                accessKeyId,
                successStatus,
                file,
            )
        }, data)

    suspend fun getNewLessonInfo(seriesLessonId: Int, data: RespStateData<NewLessonInfoResp>) =
        dealResp({ api.getNewLessonInfo(seriesLessonId) }, data)

    /**
     * Bundles the three arguments into one ExerciseReq. The result holder is typed Any, so no
     * typed body is expected.
     */
    suspend fun exercise(
        seriesLessonId: Int,
        exerciseId: Int,
        url: String,
        data: RespStateData<Any>
    ) =
        dealResp({ api.exercise(ExerciseReq(seriesLessonId, exerciseId, url)) }, data)

    suspend fun checkPay(orderCode: String, data: RespStateData<PayCheckResp>) =
        dealResp({ api.checkPay(PayCheckReq(orderCode)) }, data)

    /**
     * Unlike checkPay, the order code goes to the api directly rather than being wrapped in a
     * request object.
     */
    suspend fun cancelPay(orderCode: String, data: RespStateData<Any>) =
        dealResp({ api.cancelPay(orderCode) }, data)

    suspend fun getPayCourseList(data: RespStateData<PayCourseListResp>) =
        dealResp({ api.getPayCourseList() }, data)

    /**
     * The same id and type pair builds either an Ali or a Wx request. Each channel has its own
     * request and response types.
     */
    suspend fun getOrderInfoAli(id: Int, type: Int, data: RespStateData<OrderInfoRespAli>) =
        dealResp({ api.getOrderInfoAli(OrderInfoRequestAli(id, type)) }, data)

    suspend fun getOrderInfoWx(id: Int, type: Int, data: RespStateData<OrderInfoRespWx>) =
        dealResp({ api.getOrderInfoWx(OrderInfoRequestWx(id, type)) }, data)
}
