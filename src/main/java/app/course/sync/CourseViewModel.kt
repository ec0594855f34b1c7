/*
 * Each request launches a coroutine that runs an action object built from this view model and the
 * given id. Because the action receives this view model, it can reach repo and both RespStateData
 * fields.
 */
package app.course.sync

import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.ExperienceResp
import com.tormetix.module_core.net.NewLessonInfoResp

class CourseViewModel(val repo: CourseRepository) : BaseViewModel() {
    // 新课信息
    val lessonInfoData = RespStateData<NewLessonInfoResp>()
    // 体验课程(浮标)
    val experienceData = RespStateData<ExperienceResp>()

    fun getNewLessonInfo(seriesLessonId: Int) {
        launch { ResultDealerAction(this, seriesLessonId)() }
    }

    fun getExperience(subjectId: Int) {
        launch { RespDealerAction(this, subjectId)() }
    }
}
