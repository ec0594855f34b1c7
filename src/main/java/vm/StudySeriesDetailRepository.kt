package vm

import com.tormetix.module2_cytalia.net.StudyApi
import com.tormetix.module_core.base.BaseRepository
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.net.NewLessonInfoResp

/**
 * The series detail screen's calls: the series' lessons page by page, and the start of one lesson.
 */
class StudySeriesDetailRepository(val api: StudyApi) : BaseRepository() {

    /**
     * showStudy 1 asks for the user's study state (progress, lock, buy) with every lesson.
     */
    suspend fun getLessonMix(seriesId: Int, page: Int, count: Int, data: RespStateData<LessonMixResp>) {
        dealResp({ api.getLessonMix(seriesId, page, count, 1) }, data)
    }

    suspend fun getNewLessonInfo(seriesLessonId: Int, data: RespStateData<NewLessonInfoResp>) {
        dealResp({ api.getNewLessonInfo(seriesLessonId) }, data)
    }
}
