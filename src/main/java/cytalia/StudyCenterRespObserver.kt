package cytalia

import android.os.Bundle
import com.tormetix.module2_cytalia.net.CytaLiaListResp
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter

/**
 * The study centre's response observer. Kind 0 takes the course cards (series-lesson/study-center)
 * and rebuilds the list; kind 1 takes the recent lesson's info and opens the lesson page.
 */
class StudyCenterRespObserver<T>(private val kind: Int, private val fragment: CytaLiaFragment) : BaseStateObserver<T>(null) {
    override fun getRespDataSuccess(it: T) {
        when (kind) {
            0 -> {
                fragment.mBind.swipeRefresh.isRefreshing = false
                fragment.sourceList = it as CytaLiaListResp
                fragment.buildItems()
            }
            else -> {
                // 课程信息返回后打开课程web页
                val url = CommonUtil.buildStudyUrl1(it as NewLessonInfoResp)
                HKRouter.startActivity(
                    fragment.requireContext(),
                    "com.tormetix.module_core.ui.HKWebClassActivity",
                    Bundle().apply { putString("weblink", url) }
                )
            }
        }
    }

    override fun getRespDataEnd() {
        when (kind) {
            // 收起刷新; the list keeps what it last showed
            0 -> fragment.mBind.swipeRefresh.isRefreshing = false
            else -> super.getRespDataEnd()
        }
    }
}
