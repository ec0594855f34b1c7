package selfprac

import com.tormetix.module3_selfimprove.net.SelfApi
import com.tormetix.module_core.base.BaseRepository

/** The practice calendar's requests; each call goes through [dealResp] (see practiceListWeekCoroutine). */
class WeekRecordRepository(val api: SelfApi) : BaseRepository()
