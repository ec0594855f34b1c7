/*
 * Handles the results of CourseFragment's view-model requests. A lesson-info result closes the
 * loading dialog, builds the study URL and opens the lesson web page. An experience result shows
 * or hides the floating icon on the fragment's layout and wires up its click, drag and breathing
 * animation. Both paths use the same KVUtil store that CourseFragment and CourseAppBridge read and
 * write.
 */
package course.web

import android.os.Bundle
import android.view.View
import app.listeners.InfoActivityDispatchListener
import coil.load
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.ExperienceResp
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import course.R

/**
 * kind picks the expected response. 0 means NewLessonInfoResp and opens the lesson page. Any
 * other value means ExperienceResp and drives the floating icon. The casts throw if the data has
 * another type.
 */
class CourseStateObserver<T>(private val fragment: CourseFragment, private val kind: Int) : BaseStateObserver<T>(null) {
    override fun getRespDataSuccess(respData: T) {
        when (kind) {
            // 课程信息返回后打开课程web页
            0 -> {
                // The loading dialog was opened by the bridge's enterLesson message. It is
                // dismissed here on success and again in getRespDataEnd.
                respData as NewLessonInfoResp
                (fragment.getActivity() as BaseActivity<*>).dismissLoadingDialog()
                val url = CommonUtil.buildStudyUrl1(respData)
                // 开启web页
                // 跳转之前先标记刷新一次,在返回的时候刷新一次课程列表
                KVUtil.put("IF_COURSE_CENTER_NEED_REFRESH", true)
                HKRouter.startActivity(
                    fragment.requireContext(),
                    "com.tormetix.module_core.ui.HKWebClassActivity",
                    Bundle().apply {
                        putString("weblink", url)
                    }
                )
            }
            // 浮标UI
            else -> {
                respData as ExperienceResp
                // An empty experience list hides the icon. The pause and resume calls in
                // CourseFragment then leave its animation alone, because they check for VISIBLE
                // first.
                if (respData.list.isEmpty()) {
                    fragment.mBind.ivFloat.setVisibility(View.GONE)
                } else {
                    fragment.mBind.ivFloat.setVisibility(View.VISIBLE)
                    // A stored subject id of 1 picks hk_default_religion_course; any other id
                    // picks hk_default_voluntary_course.
                    fragment.mBind.ivFloat.load(
                        if (KVUtil.getInt("CURRENT_SUBJECT_ID") == 1) R.drawable.hk_default_religion_course
                        else R.drawable.hk_default_voluntary_course
                    )

                    // Each successful response sets a new click listener, so a tap always hands
                    // the latest list to InfoActivityDispatchListener.
                    Extension.setDeClickListener(
                        fragment.mBind.ivFloat,
                        onClick = InfoActivityDispatchListener(respData.list, 2, fragment)::invoke
                    )
                    // 添加可拖拽功能，呼吸动画
                    CommonUtil.makeViewDraggable(fragment.mBind.ivFloat)
                    Extension.startBreathingAnimation(fragment.mBind.ivFloat)
                }
            }
        }
    }

    override fun getRespDataEnd() {
        // Only kind 0 dismisses the dialog here; other kinds keep the base class behaviour.
        return when (kind) {
            // 收起加载页面
            0 -> (fragment.getActivity() as BaseActivity<*>).dismissLoadingDialog()
            else -> super.getRespDataEnd()
        }
    }
}
