package viewmodel

import androidx.lifecycle.MutableLiveData
import com.tormetix.module2_cytalia.net.StudyApi
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.CoreApi
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.net.PayCourseListResp
import com.tormetix.module_core.net.RetrofitManager
import com.tormetix.module_core.pay.PayCheckResp

/**
 * The course detail screen's state. Requests run through launch with LoadCourseBlock,
 * LoadCourseDetailBlock and PayOrderBlock; besides their data they post how they went on the
 * state streams below. The default repository lets ViewModelProvider build it without arguments.
 */
class StudyCourseViewModel(
    val repository: StudyCourseRepository = StudyCourseRepository(
        RetrofitManager.getService(StudyApi::class.java),
        RetrofitManager.getService(CoreApi::class.java)
    )
) : BaseViewModel() {
    /** Each page of the course list. */
    val resListLD = RespStateData<LessonMixResp>()

    /** The courses on sale; the screen shows the one it is about. */
    val courseDetailLD = RespStateData<PayCourseListResp>()

    /** The pay check of an order. */
    val payLD = RespStateData<PayCheckResp>()

    /** A request that covers the screen with the loading dialog has started. */
    val loadingLD = MutableLiveData<Boolean>()

    /** A request has ended with an answer. */
    val finishLD = MutableLiveData<Boolean>()

    /** The server refused a request. */
    val failLD = MutableLiveData<Boolean>()

    /** A request broke without an answer; the value is the message. */
    val fatalErrorLD = MutableLiveData<String>()

    /** The list holds every course, so nothing is left to page in. */
    val fullScreenLD = MutableLiveData<Boolean>()

    /** A next page of the list is on its way. */
    val lazyLoadLD = MutableLiveData<Boolean>()

    /**
     * Posts how a request ended: resp is null when it threw, a code other than 0 is a refusal.
     */
    fun postEnd(resp: BaseResp<*>?) {
        when {
            resp == null -> fatalErrorLD.postValue("网络异常")
            resp.code != 0 -> failLD.postValue(true)
            else -> finishLD.postValue(true)
        }
    }
}
