package vm

import com.tormetix.module2_cytalia.net.StudyApi
import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.net.RetrofitManager

/**
 * The series detail screen's state (the one view model also named StudyDetailViewModel and
 * StudySeriesViewModel). Requests run through launch with FetchSeriesLessons and
 * StartLessonBlock. The default repository lets ViewModelProvider build it without arguments.
 */
class StudySeriesDetailViewModel(
    val repository: StudySeriesDetailRepository = StudySeriesDetailRepository(RetrofitManager.getService(StudyApi::class.java))
) : BaseViewModel() {
    /** Each page of the series' lessons (series-lesson/lesson-group-mix). */
    val listLiveData = RespStateData<LessonMixResp>()

    /** The lesson a tap starts (series-lesson/study-start-client). */
    val stateLiveData = RespStateData<NewLessonInfoResp>()
}
