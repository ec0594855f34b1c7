package studycenter

import com.tormetix.module2_cytalia.net.CytaLiaListResp
import com.tormetix.module2_cytalia.net.StudyApi
import com.tormetix.module_core.base.BaseRepository
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.NewLessonInfoResp

/**
 * The study centre's calls: the course cards (series-lesson/study-center) and the lesson link of
 * the recent-study card (series-lesson/study-start-client).
 */
class CytaLiaRepository(val api: StudyApi) : BaseRepository() {

    suspend fun getCytaLiaListData(data: RespStateData<CytaLiaListResp>) =
        dealResp({ api.getCytaLiaListData() }, data)

    suspend fun getNewLessonInfo(seriesLessonId: Int, data: RespStateData<NewLessonInfoResp>) =
        dealResp({ api.getNewLessonInfo(seriesLessonId) }, data)
}
