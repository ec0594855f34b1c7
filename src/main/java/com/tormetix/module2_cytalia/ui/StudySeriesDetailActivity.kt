/*
 * Shows the lessons of one study series. On start it reads the grade, subject, series, title and
 * description from intent extras, logs a page view, sizes the header from the screen width, and
 * sets up a RecyclerView whose adapter, scroll listener and click handler each receive this
 * activity. Lessons are requested through FetchSeriesLessons on the view model, and the results
 * return through two SeriesObserver instances. It also opens an SSE stream for the series, which
 * is reset in onDestroy. On resume, a stored flag triggers a reload of the lessons.
 */
package com.tormetix.module2_cytalia.ui

import app.cytalia.LessonListAdapter
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetix.module2_cytalia.R
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.net.RetrofitManager
import com.tormetix.module_core.utils.SseHelper
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import databinding.ActivityStudySeriesDetailBinding
import cytalia.AppBarOffsetListener
import cytalia.LessonListScrollListener
import cytalia.LessonClickListener
import cytalia.SeriesDetailActions
import cytalia.SeriesObserver
import vm.FetchSeriesLessons
import vm.StudySeriesDetailViewModel

class StudySeriesDetailActivity : BaseActivity<ActivityStudySeriesDetailBinding>() {
    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so it
     * survives configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this)[StudySeriesDetailViewModel::class.java] }
    lateinit var studyRvAdapter: LessonListAdapter
    private lateinit var lm: LinearLayoutManager
    private var needRefresh: Boolean = false
    var isLoaded = false
    var gradeId = 0
    var subjectId = 0
    var seriesId = 0
    val lessons = ArrayList<LessonMixResp.Lesson>()
    private var title = ""
    var desc = ""

    override fun observe() {
        // Both observers receive this activity and differ only in the leading number: 0 for the
        // list data and 1 for the state data.
        viewModel.listLiveData.observe(this, SeriesObserver(0, this))
        viewModel.stateLiveData.observe(this, SeriesObserver(1, this))
    }

    override fun initView() {
        // A missing extras bundle gives 0 or an empty string, the same result as a missing key.
        gradeId = intent.extras?.getInt("STUDY_CENTER_NORMAL_GRADE_ID") ?: 0
        subjectId = intent.extras?.getInt("STUDY_CENTER_NORMAL_SUBJECT_ID") ?: 0
        seriesId = intent.extras?.getInt("STUDY_CENTER_NORMAL_SERIES_ID") ?: 0
        title = intent.extras?.getString("STUDY_CENTER_NORMAL_TITLE") ?: ""
        desc = intent.extras?.getString("STUDY_CENTER_NORMAL_DESC") ?: ""

        // 打点：系列课列表页面展现（通过学习中心进入）
        SlsLogManager.addPageLog(
            HKTrackPage.SERIES_COURSE_LIST,
            mapOf(
                "entrance" to "study_center",
                "series_id" to seriesId,
                "series_name" to title
            )
        )

        mBinding.tvTitle.text = title
        mBinding.tvTitle.setShadowLayer(12.toFloat(), 0f, 0f, Color.WHITE)
        mBinding.tvDesc.text = desc
        mBinding.tvDesc.setDeClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        ImmersiveUtil.setSysBar(this, mBinding.root, false, false, false)
        // The saved top inset pads the top bar below the system bar, and the same value is passed
        // to the app bar offset listener.
        val top = KVUtil.getInt("sys_bar_top")
        mBinding.llTopBar.setPadding(0, top, 0, 0)
        mBinding.ivBack.setDeClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Keeps the header at a 1125:750 width-to-height ratio. For example, a 1080 px wide screen
        // gives 1080 / 1125 * 750 = 720 px.
        val headerHeight = (CommonUtil.getScreenWidth() / 1125f * 750f).toInt()
        mBinding.ivTopBg.layoutParams.apply {
            this.height = headerHeight
            mBinding.ivTopBg.layoutParams = this
        }
        mBinding.llContent.layoutParams.let { it as ViewGroup.MarginLayoutParams }.apply {
            // Pulls the content up so that it overlaps the lower 180 dp of the header image.
            this.topMargin = headerHeight - Extension.dp2px(180)
            mBinding.llContent.layoutParams = this
        }
        mBinding.tvTopTitle.text = title
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(top, this))

        lm = LinearLayoutManager(this)
        mBinding.rvStudy.layoutManager = lm
        studyRvAdapter = LessonListAdapter(LessonClickListener(this))
        mBinding.rvStudy.adapter = studyRvAdapter
        mBinding.rvStudy.addOnScrollListener(LessonListScrollListener(0, this))

        // The stream address joins the base URL with the series id and the stored user token.
        val url = RetrofitManager.baseUrl + "ai/chat-stream/user-series-lesson?seriesId=$seriesId&token=${KVUtil.getString("user_token")}"
        // The stream uses action 2 on this activity, and the AI button uses action 3. The
        // typewriter starts right after the connection is made.
        SseHelper.connect(url, SeriesDetailActions(2, this))
        SseHelper.startTypewriter()
        mBinding.tvAi.setDeClickListener(onClick = SeriesDetailActions(3, this))

        // The first load uses the current page and page size.
        viewModel.launch(FetchSeriesLessons(viewModel, seriesId, currentPage, currentPageSize, null))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_series_detail
    }

    override fun onDestroy() {
        super.onDestroy()
        // SseHelper is called as a shared object, so its state is reset here and does not outlive
        // this screen.
        SseHelper.resetState()
    }

    override fun onResume() {
        super.onResume()
        if (KVUtil.getBoolean("IF_STUDY_DETAIL_NEED_REFRESH")) {
            // The flag is cleared at once, so each time it is set causes only one reload.
            KVUtil.put("IF_STUDY_DETAIL_NEED_REFRESH", false)
            Log.d(TAG, "onResume: refresh data")

            // Cleared first so the reload below does not append onto stale lessons.
            lessons.clear()

            val size = currentPageSize
            // Reloads everything loaded so far in one request from page 1. For example, with
            // currentPage 3 and a page size of 10, it asks for 30 items.
            val count = currentPage * size
            viewModel.launch(FetchSeriesLessons(viewModel, seriesId, 1, count, null))
        }
    }
}
