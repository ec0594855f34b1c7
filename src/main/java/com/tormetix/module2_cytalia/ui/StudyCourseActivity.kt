/*
 * Drives a course detail screen: initView pads the bars from stored insets, builds a share popup,
 * wires two bottom sheets (a purchase panel and a payment sheet) and the course RecyclerView, then
 * launches the first course load. observe then connects the view model's LiveData to observer
 * objects. Requests go out as block objects passed to viewModel.launch. The observers, listeners
 * and adapter receive the activity itself, which exposes public state such as courseId,
 * courseList, courseDetailRvAdapter and autoRefresh. Payment starts from the companion's
 * startPayment, which shows a loading dialog before it launches the pay block.
 */
package com.tormetix.module2_cytalia.ui

import adapter.CourseDetailAdapter
import viewmodel.LoadCourseBlock
import viewmodel.LoadCourseDetailBlock
import viewmodel.PayOrderBlock
import viewmodel.StudyCourseViewModel
import databinding.ActivityStudyCourseBinding
import studycourse.CourseErrorObserver
import studycourse.CourseInfoObserver
import studycourse.CourseItemClickListener
import studycourse.CourseStateObserver
import studycourse.ListObserver
import studycourse.ScrollListener
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StudyCourseActivity : BaseActivity<ActivityStudyCourseBinding>() {

    var initialized = false
    var courseId = DEFAULT_VALUE // 课程ID
    var categoryId = DEFAULT_VALUE //课程分类ID
    /**
     * Sent as the sort argument of every detail request and never changes.
     */
    val sortOrder = 1
    var keyword: String = ""
    var autoRefresh = true

    private val viewModel by lazy { ViewModelProvider(this)[StudyCourseViewModel::class.java] }

    val courseList = arrayListOf<Any>()
    lateinit var courseDetailRvAdapter: CourseDetailAdapter
    private lateinit var lm: LinearLayoutManager
    override fun getLayoutId() = R.layout.activity_study_course //布局id

    /**
     * Builds the detail request from the current courseId, categoryId and paging values; the two
     * trailing arguments are always null.
     */
    fun loadCourseDetail() {
        viewModel.launch(
            LoadCourseDetailBlock(
                viewModel,
                courseId,
                categoryId,
                currentPage,
                currentPageSize,
                sortOrder,
                null,
                null
            )
        )
    }

    override fun initView() {

        //沉浸式组件设置
        ImmersiveUtil.setSysBar(
            this,
            mBinding.root,
            padTop = false,
            hideStatusBar = false
        )

        // setSysBar is called with padTop = false, so the top bar takes the stored status bar
        // height itself; if nothing was stored the padding is 0.
        mBinding.topBarLL.setPadding(0, KVUtil.getInt("sys_bar_top", 0), 0, 0)

        mBinding.courseDetailPurse.setPadding(0, 0, 0, KVUtil.getInt("sys_bar_bottom", 0))

        mBinding.ivBack.setDeClickListener {
            finish()
        }

        // Inflated once with no parent, so the three entry listeners are attached once and the
        // same view is handed to each popup.
        val popupWindowView = LayoutInflater.from(this)
            .inflate(R.layout.popup_study_course_share, null)

        // All three share entries only show a "not yet available" toast.
        popupWindowView.findViewById<View>(R.id.ll1).setDeClickListener {
            ToastUtils.showShort("暂未开放")
        }
        popupWindowView.findViewById<View>(R.id.ll2).setDeClickListener {
            ToastUtils.showShort("暂未开放")
        }
        popupWindowView.findViewById<View>(R.id.ll3).setDeClickListener {
            ToastUtils.showShort("暂未开放")
        }

        mBinding.ivShare.setDeClickListener {
            val rectangle = Rect()
            // The top of the visible frame is the status bar offset, so the popup opens just below
            // it, at the top end corner.
            window.decorView.getWindowVisibleDisplayFrame(rectangle)
            // A new focusable popup, 246dp wide and as tall as its content, is built on every tap.
            val popupWindow = PopupWindow(
                popupWindowView,
                CommonUtil.dpToPx(this, 246),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow.showAtLocation(it, Gravity.TOP or Gravity.END, 0, rectangle.top)
        }

        val behavior = BottomSheetBehavior.from(mBinding.courseDetailPurse)
        val payBehavior = BottomSheetBehavior.from(mBinding.bottomSheetPay)

        // 拦截点击，避免穿透到下层
        mBinding.bottomSheetPay.setDeClickListener { }

        behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A hidden purchase panel is made visible again and a collapsed one is set to
                // GONE; the expanded state changes nothing.
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {

                        mBinding.courseDetailPurse.visibility = View.VISIBLE
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        mBinding.courseDetailPurse.visibility = View.GONE
                    }

                    //展开的状态
                    BottomSheetBehavior.STATE_EXPANDED -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        payBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 拖动时保持展开
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    payBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })

        // Posted so the height is read after layout; the peek height then equals the full panel
        // height, so the collapsed panel shows all of it.
        mBinding.courseDetailPurse.post {
            behavior.peekHeight = mBinding.courseDetailPurse.height
        }

        // A peek height of 0 means a collapsed pay sheet shows nothing.
        mBinding.bottomSheetPay.post {
            payBehavior.peekHeight = 0
        }

        // 监听返回键事件
        onBackPressedDispatcher.addCallback(this as LifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 如果 BottomSheet 未隐藏，则返回键应该关闭它
                    if (payBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                        payBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    } else {
                        finish()
                    }
                }
            })

        mBinding.ivBuy.setDeClickListener {
            payBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Only the newly checked option acts: checking noFreeTV shows the 15-month text and hides
        // the 12-month one, and noMoneyTV does the reverse.
        mBinding.noFreeTV.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {

                mBinding.consume12MonthTV.visibility = View.GONE
                mBinding.consume15MonthTV.visibility = View.VISIBLE
            }
        }

        mBinding.noMoneyTV.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {

                mBinding.consume15MonthTV.visibility = View.GONE
                mBinding.consume12MonthTV.visibility = View.VISIBLE
            }
        }

        // The last three of the four colours are the same, so one colour fills most of the
        // gradient.
        mBinding.consumeTagTV.background = CommonUtil.getGradientDrawable(
            intArrayOf(
                this.resources.getColor(R.color.color_103b71, null),
                this.resources.getColor(R.color.color_000B17, null),
                this.resources.getColor(R.color.color_000B17, null),
                this.resources.getColor(R.color.color_000B17, null)
            )
        )

        lm = LinearLayoutManager(this)
        mBinding.courseDetailRv.layoutManager = lm
        courseDetailRvAdapter = CourseDetailAdapter(CourseItemClickListener(this))

        mBinding.courseDetailRv.adapter = courseDetailRvAdapter
        mBinding.courseDetailRv.addOnScrollListener(ScrollListener(0, this))

        // The first request loads the course; detail pages go through loadCourseDetail.
        viewModel.launch(LoadCourseBlock(viewModel, null))
    }

    override fun observe() {

        viewModel.apply {

            resListLD.observe(this@StudyCourseActivity, ListObserver(this@StudyCourseActivity))
            courseDetailLD.observe(
                this@StudyCourseActivity,
                CourseInfoObserver(this@StudyCourseActivity)
            )
            // The integer tells CourseStateObserver which LiveData it serves: 0 loading, 1 finish,
            // 2 fail, 3 full screen, 4 lazy load.
            loadingLD.observe(this@StudyCourseActivity, CourseStateObserver(this@StudyCourseActivity, 0))
            finishLD.observe(this@StudyCourseActivity, CourseStateObserver(this@StudyCourseActivity, 1))
            failLD.observe(this@StudyCourseActivity, CourseStateObserver(this@StudyCourseActivity, 2))
            fatalErrorLD.observe(this@StudyCourseActivity, CourseErrorObserver(this@StudyCourseActivity))
            fullScreenLD.observe(this@StudyCourseActivity, CourseStateObserver(this@StudyCourseActivity, 3))
            lazyLoadLD.observe(
                this@StudyCourseActivity,
                CourseStateObserver(this@StudyCourseActivity, 4)
            )

        }
    }


    companion object {
        /**
         * Starting value for courseId and categoryId.
         */
        const val DEFAULT_VALUE = 0

        /**
         * The companion can reach the private viewModel through the activity argument. The dialog
         * is shown before the pay request is launched; nothing here dismisses it.
         */
        fun startPayment(activity: StudyCourseActivity, orderCode: String) {

            CommonUtil.showPayLoadingDialog(activity)
            activity.viewModel.launch(PayOrderBlock(activity.viewModel, orderCode, null))
        }
    }

}
