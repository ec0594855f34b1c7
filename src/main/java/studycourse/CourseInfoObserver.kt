package studycourse

import android.view.View
import com.tormetix.module2_cytalia.ui.StudyCourseActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.PayCourseListResp

/**
 * Takes the courses on sale and picks the screen's course: the one with courseId, else the first
 * single course (type 0), else the first. It fills the purchase bar and the payment sheet, then
 * asks for the first page of the course list.
 */
class CourseInfoObserver(private val activity: StudyCourseActivity) : BaseStateObserver<PayCourseListResp>(null) {
    override fun getRespDataSuccess(it: PayCourseListResp) {
        val course = it.list.firstOrNull { c -> c.id == activity.courseId }
            ?: it.list.firstOrNull { c -> c.type == 0 }
            ?: it.list.firstOrNull()
        if (course != null) {
            activity.courseId = course.id
            activity.categoryId = course.type
            activity.mBinding.consumeTagTV.text = course.name
            activity.mBinding.consume15MonthTV.text = "支付宝支付 ¥${course.price}"
            activity.mBinding.consume12MonthTV.text = "微信支付 ¥${course.price}"
            // isBuy 1 leaves nothing to buy, so the buy button goes.
            activity.mBinding.ivBuy.visibility = if (course.isBuy == 0) View.VISIBLE else View.GONE
        }
        activity.currentPage = 1
        activity.loadCourseDetail()
    }
}
