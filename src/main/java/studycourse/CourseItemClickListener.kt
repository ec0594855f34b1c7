package studycourse

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormetix.module2_cytalia.ui.StudyCourseActivity
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.utils.CommonUtil

/**
 * A tap on a course row: a locked course not yet bought opens the payment sheet, any other locked
 * course shows its lock message; open courses are only listed here.
 */
class CourseItemClickListener(private val activity: StudyCourseActivity) {
    fun onItemClick(item: LessonMixResp.Lesson) {
        if (item.isLock == 0) return
        if (item.lessonIsBuy == 0) {
            BottomSheetBehavior.from(activity.mBinding.bottomSheetPay).state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            CommonUtil.showToast(item.lockMsg)
        }
    }
}
