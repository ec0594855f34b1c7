/*
 * Exposes one RespStateData holder per server request, plus a method that starts that request.
 * Each method wraps a single repo call in launch from BaseViewModel and passes the matching holder
 * along. Results therefore arrive through the holder the repo is given, not as a return value. The
 * holders are the only state the methods share with the repository.
 */
package com.tormetix.module_core.arc

import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.net.OssSignResp
import com.tormetix.module_core.net.PayCourseListResp
import com.tormetix.module_core.pay.OrderInfoRespAli
import com.tormetix.module_core.pay.OrderInfoRespWx
import com.tormetix.module_core.pay.PayCheckResp
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CoreModel(private val repo: CoreRepo) : BaseViewModel() {
    /**
     * Each holder is handed to exactly one repo call below; exercise and cancelCheck are typed
     * Any, so their results are not typed here.
     */
    var courseList = RespStateData<PayCourseListResp>()
    var newLessonInfo = RespStateData<NewLessonInfoResp>()
    var sign = RespStateData<OssSignResp>()
    var upload = RespStateData<OssResp>()
    var exercise = RespStateData<Any>()
    var orderInfoAli = RespStateData<OrderInfoRespAli>()
    var orderInfoWx = RespStateData<OrderInfoRespWx>()
    var payCheck = RespStateData<PayCheckResp>()
    var cancelCheck = RespStateData<Any>()
    /**
     * Calling this twice starts two repo calls that both write to newLessonInfo.
     */
    fun getNewLessonInfo(seriesLessonId: Int) {
        launch { repo.getNewLessonInfo(seriesLessonId, newLessonInfo) }
    }

    /**
     * The Ali and Wx order requests take the same id and type but fill separate holders.
     */
    fun getOrderInfoAli(id: Int, type: Int) {
        launch { repo.getOrderInfoAli(id, type, orderInfoAli) }
    }
    //微信
    fun getOrderInfoWx(id: Int, type: Int) {
        launch { repo.getOrderInfoWx(id, type, orderInfoWx) }
    }

    /**
     * cancelPay and checkPay are both keyed by the order code and report to different holders.
     */
    fun cancelPay(orderCode: String) {
        launch { repo.cancelPay(orderCode, cancelCheck) }
    }

    fun checkPay(orderCode: String) {
        launch { repo.checkPay(orderCode, payCheck) }
    }

    fun exercise(seriesLessonId: Int, exerciseId: Int, url: String) {
        launch { repo.exercise(seriesLessonId, exerciseId, url, exercise) }
    }

    fun getOssSign() {
        launch { repo.getOssSign(sign) }
    }

    fun getPayCourseList() {
        launch { repo.getPayCourseList(courseList) }
    }

    /**
     * The six form values share the type RequestBody, so passing two in swapped order still compiles. Keep
     * the order matched to repo.uploadToOss.
     */
    fun uploadToOss(
        url: String,
        key: RequestBody,
        signature: RequestBody,
        policy: RequestBody,
        callback: RequestBody,
        accessKeyId: RequestBody,
        successStatus: RequestBody,
        file: MultipartBody.Part
    ) {
        // The upload holder goes last, after the file part.
        launch {
            repo.uploadToOss(
                url,
                key,
                signature,
                policy,
                callback,
                accessKeyId,
                successStatus,
                file,
                upload
            )
        }
    }
}
