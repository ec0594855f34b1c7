/*
 * Each query launches one coroutine that calls CytaLiaRepository, whose dealResp posts the result
 * into the matching holder. queryCourseCards fills courseCards, and getNewLessonInfo fills
 * lessonInfo for the given lesson id.
 */
package studycenter

import com.tormetix.module2_cytalia.net.CytaLiaListResp
import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.NewLessonInfoResp

/**
 * The study centre tab's view model (CytaLiaFragment).
 */
class CytaLiaViewModel(val repository: CytaLiaRepository) : BaseViewModel() {
    // 学习中心课程列表
    val courseCards = RespStateData<CytaLiaListResp>()
    // 最近学习课程的课程信息(打开课程web页)
    val lessonInfo = RespStateData<NewLessonInfoResp>()

    fun queryCourseCards() {
        launch { repository.getCytaLiaListData(courseCards) }
    }

    fun getNewLessonInfo(seriesLessonId: Int) {
        launch { repository.getNewLessonInfo(seriesLessonId, lessonInfo) }
    }
}
