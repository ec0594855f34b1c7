package selfprac

import com.tormetix.module3_selfimprove.net.AnswerWeekItem
import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData

/** Holds the week's answer records (practicelib/info) for the practice calendar. */
class WeekRecordViewModel(val repository: WeekRecordRepository) : BaseViewModel() {
    val respStateData = RespStateData<AnswerWeekItem>()

    /** Loads the records between the two times ("yyyy-MM-dd HH:mm:ss") into [respStateData]. */
    fun getSelfWeek(startTime: String, endTime: String) {
        launch(responseDealCoroutine(this, startTime, endTime))
    }
}
