package viewmodel

import com.tormetix.module2_cytalia.net.StudyApi
import com.tormetix.module_core.base.BaseRepository
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.CoreApi
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.net.PayCourseListResp
import com.tormetix.module_core.pay.PayCheckReq
import com.tormetix.module_core.pay.PayCheckResp

/**
 * The course detail screen's calls. Each hands its result to data through dealResp and also
 * returns the response, or null when the request threw.
 */
class StudyCourseRepository(val api: StudyApi, val coreApi: CoreApi) : BaseRepository() {

    /** The courses on sale (pay/course-list), each with its price and buy state. */
    suspend fun getCourseInfo(data: RespStateData<PayCourseListResp>): BaseResp<PayCourseListResp>? {
        var resp: BaseResp<PayCourseListResp>? = null
        dealResp({ coreApi.getPayCourseList().also { resp = it } }, data)
        return resp
    }

    /**
     * One page of the course's lessons (series-lesson/lesson-group-mix, courseId as the series),
     * with the user's study and buy state.
     */
    suspend fun getCourseList(
        courseId: Int,
        page: Int,
        pageSize: Int,
        data: RespStateData<LessonMixResp>
    ): BaseResp<LessonMixResp>? {
        var resp: BaseResp<LessonMixResp>? = null
        dealResp({ api.getLessonMix(courseId, page, pageSize, 1).also { resp = it } }, data)
        return resp
    }

    /** Asks whether the order is paid (pay/check); status 1 is paid. */
    suspend fun checkPay(orderCode: String, data: RespStateData<PayCheckResp>): BaseResp<PayCheckResp>? {
        var resp: BaseResp<PayCheckResp>? = null
        dealResp({ coreApi.checkPay(PayCheckReq(orderCode)).also { resp = it } }, data)
        return resp
    }
}
