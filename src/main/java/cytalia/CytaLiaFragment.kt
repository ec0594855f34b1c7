/*
 * Shows a course list split into three tabs, built from one `CytaLiaListResp` and drawn in a
 * `RecyclerView`, with a collapsing header and a looping Spine animation on top. `loadData` only
 * asks the view model for course cards. The reply reaches `buildItems` through the observers
 * registered in `observe`. `buildItems` filters the source by the current tab and flattens it into
 * header and card rows for the adapter. The animation controller is created in `init` and is
 * paused and resumed as the fragment is shown, hidden, paused and resumed.
 */
package cytalia

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.cytalia.CourseListAdapter
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import cytalia.navigation.CourseCardNavigator
import ui.binding.FragmentCytaLiaBinding
import studycenter.CytaLiaViewModel
import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem
import com.tormetix.module2_cytalia.net.CytaLiaListResp
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseVMFragment
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class CytaLiaFragment : BaseVMFragment<FragmentCytaLiaBinding>(){
    /**
     * Supplied lazily by Koin, so it is ready when `observe` and `loadData` first touch it.
     */
    val viewModel: CytaLiaViewModel by viewModel()

    private lateinit var studyRvAdapter: CourseListAdapter
    /**
     * `tabViews` and `tabIcons` are parallel lists: the same index means the same tab in both.
     */
    private val tabViews = arrayListOf<View>()
    /**
     * 0 shows every course; 1 and 2 keep only courses whose subject name equals the fixed string
     * used for that tab in `buildItems`.
     */
    private var tabIndex: Int = 0
    /**
     * Rebuilt from scratch by each `buildItems` call; the adapter is given a copy, never this list
     * itself.
     */
    @JvmField val items = arrayListOf<CustomCytaLiaListItem>()
    /**
     * Read by `buildItems`; while it is null the filtered list keeps whatever it held before.
     */
    var sourceList: CytaLiaListResp? = null
    private var filteredList: CytaLiaListResp? = null
    private lateinit var lm: LinearLayoutManager
    lateinit var spineController: SpineController
    private val tabIcons = arrayListOf<ImageView>()

    override fun getLayoutID(): Int {
        return com.tormetix.module2_cytalia.R.layout.fragment_study_center
    }

    override fun init() {
        // Tabs
        tabViews.run {
            add(mBind.llCytaLiaTab1)
            add(mBind.llCytaLiaTab2)
            add(mBind.llCytaLiaTab3)
        }
        tabIcons.run {
            add(mBind.ivCytaLiaTab1)
            add(mBind.ivCytaLiaTab2)
            add(mBind.ivCytaLiaTab3)
        }
        // A tab click stores its index, rebuilds the rows for that tab, then marks only the
        // clicked tab's icon as selected.
        tabViews.forEachIndexed { index, view ->
            view.setDeClickListener {
                tabIndex = index
                buildItems()
                tabViews.forEachIndexed { index, view ->
                    tabIcons[index].isSelected = index == tabIndex
                }
            }
        }
        // The saved status bar height is used for the top padding, the refresh spinner offset and
        // the spacer height below.
        val sysBarTop = KVUtil.getInt("sys_bar_top")
        mBind.layoutTop.setPadding(0,sysBarTop,0,0)
        // Header height scaled from the 1125x684 design size
        val bannerHeight = (CommonUtil.getScreenWidth()/1125F*684F).toInt()
        mBind.topBackground.updateLayoutParams{
            height=bannerHeight
        }
        mBind.topSpace.updateLayoutParams{
            // On a 1080 px wide screen the banner is 1080/1125*684 = 656 px, and the spacer is
            // that height less 40dp and the status bar height.
            height=bannerHeight-Extension.dp2px(40)-sysBarTop
        }
        mBind.swipeRefresh.setProgressViewOffset(true,0,sysBarTop+10)
        mBind.swipeRefresh.setColorSchemeResources(R.color.theme_color_blue)
        // A pull only starts a new query; the spinner and the rows are handled by whatever code
        // receives the view model's reply.
        mBind.swipeRefresh.setOnRefreshListener {
            loadData()
        }
        mBind.appBar.addOnOffsetChangedListener(AppBarListener(this, 0))

        lm = LinearLayoutManager(activity)
        mBind.rvCytaLia.layoutManager = lm
        // The navigator gets this fragment, so card clicks can call back into it, for example into
        // `openTrialCourse`.
        studyRvAdapter = CourseListAdapter(CourseCardNavigator(this))
        mBind.rvCytaLia.adapter = studyRvAdapter
        loadData()
        // `spineController` is assigned here, and the show, hide, resume and pause callbacks read
        // it. If any of them ran before `init`, the lateinit access would throw. Track 0 loops the
        // animation named "animation".
        spineController = SpineController { it.animationState.setAnimation(0, "animation", true) }
        // The atlas and skeleton files are read from the app's assets with the same controller, so
        // pausing the controller pauses this view.
        val spineView = SpineView.loadFromAssets("xuexizhongxin/xuexizhongxin.atlas", "xuexizhongxin/xuexizhongxin.json", requireContext(),spineController)
        mBind.spineContainer.addView(spineView)
    }
    //打开试听链接网页
    fun openTrialCourse(data: CustomCytaLiaListItem) {
        // The grade and subject ids go through `buildStudyUrl2`, `originID` is sent as the series
        // group id and `extra_orderID` as the order id.
        val weblink = "https://appassets.androidplatform.net/assets/dist/index.html#/trialClass${CommonUtil.buildStudyUrl2(data.extra_GradeId, data.extra_SubjectId)}&seriesGroupId=${data.originID}&userSeriesOrderId=${data.extra_orderID}"
        val bundle = Bundle()
        bundle.putString("weblink", weblink)
        // The target activity is named by a string, and the page address is passed under the
        // "weblink" key.
        HKRouter.startActivity(requireContext(), "com.tormetix.module_core.ui.HKWebTrailActivity",bundle)

    }
    fun loadData() {
        viewModel.queryCourseCards()
    }
    fun buildItems() {
        // Cleared first, so each call replaces every row rather than adding to them.
        items.clear()
        val source = sourceList
        if (source != null) {
            if (tabIndex == 0) {
                // The first tab uses the source object itself, without copying it.
                filteredList = source
            } else if (tabIndex == 1) {
                //数学
                filteredList = source.let { val mathTrailList = it.trialList.filter { it.subjectNameList[0] == "数学" }
                    val mathSeriesList = it.seriesList.filter { it.subjectNameList[0] == "数学" }
                    val mathStudyList = it.studyList.filter { it.subjectName == "数学" }
                    CytaLiaListResp(
                        mathTrailList,
                        mathSeriesList,
                        mathStudyList
                    )
                }
            } else if (tabIndex == 2) {
                //英语
                filteredList = source.let { val enTrailList = it.trialList.filter { it.subjectNameList[0] == "英语" }
                    val enSeriesList = it.seriesList.filter { it.subjectNameList[0] == "英语" }
                    val enStudyList = it.studyList.filter { it.subjectName == "英语" }
                    CytaLiaListResp(
                        enTrailList,
                        enSeriesList,
                        enStudyList
                    )
                }
            }
        }
        // Sections are added in a fixed order: recent study, then trial, then series. Each section
        // starts with a type 0 header and is skipped when its list is empty. Ids are `items.size +
        // 1`, so they follow row position. With two study entries and one trial, the ids are
        // header 1, rows 2 and 3, header 4 and row 5.
        filteredList?.run {
            if (studyList.isNotEmpty()) {
                items.add(
                    CustomCytaLiaListItem(
                        id = items.size + 1,
                        itemType = 0,
                        title = "最近学习"
                    )
                )
                studyList.forEach { study ->
                    var originID=0
                    var itemOrderID=0
                    var studyType=0
                    var studyImage: String = ""
                    var name: String = ""
                    // Type 0 takes its data from `seriesLesson`, and type 1 from
                    // `seriesGroupLesson`, which also sets the order id and `studyType` to 1. Any
                    // other type is dropped, because `return@forEach` skips only that entry.
                    when (study.type) {
                        0 -> {
                            originID = (study.seriesLesson?.id ?: 0).toInt()
                            studyImage = study.seriesLesson?.image ?: ""
                            name=study.seriesLesson?.name ?: ""
                        }
                        1 -> {
                            originID = study.seriesGroupLesson?.seriesGroupId ?: 0
                            studyImage = study.seriesGroupLesson?.seriesGroupImage ?: ""
                            name = study.seriesGroupLesson?.seriesGroupName ?: ""
                            itemOrderID=study.seriesGroupLesson?.userSeriesOrderId ?:0
                            studyType = 1
                        }
                        else -> return@forEach
                    }
                    items.add(
                        CustomCytaLiaListItem(
                            id = items.size + 1,
                            originID = originID,
                            itemType = 1,
                            image = studyImage,
                            title = CommonUtil.getName(name),
                            tags = arrayListOf(
                                study.subjectName, when (study.isStudy) {
                                    // The status codes 1 and 2 map here in the opposite order to
                                    // `studyStatus` in the series section below.
                                    0 -> "未学习"
                                    1 -> "已完成"
                                    2 -> "学习中"
                                    else -> "-"
                                }
                            ),
                            subTitle = "上次学习时间:${study.studyLastTime}",
                            extra_NewestType = studyType,
                            extra_SubjectId=study.subjectId,
                            extra_orderID=itemOrderID
                        )
                    )
                }
            }
            if (trialList.isNotEmpty()) {
                items.add(
                    CustomCytaLiaListItem(
                        id = items.size + 1,
                        itemType = 0,
                        title = "体验营(${trialList.size})"
                    )
                )
                // A trial without a first unlock time gets a fixed placeholder subtitle instead of
                // a date.
                trialList.forEach { trial ->
                    val unlockTime = if (trial.firstUnlockTime != null) {
                        "开课时间:${trial.firstUnlockTime}"
                    } else {
                        "待发课"
                    }
                    items.add(
                        CustomCytaLiaListItem(
                            id = items.size + 1,
                            originID = trial.id.toInt(),
                            itemType = 2,
                            image = trial.image,
                            title = CommonUtil.getName(trial.name),
                            tags = arrayListOf(
                                trial.subjectNameList[0], when (trial.status) {
                                    0 -> "未开始"
                                    1 -> "已开始"
                                    2 -> "已结束"
                                    else -> "-"
                                }
                            ),
                            extra_SubjectId = trial.subjectIdList[0].toInt(),
                            extra_orderID = trial.userSeriesOrderId,
                            subTitle =unlockTime
                        )
                    )
                }
            }
            if (seriesList.isNotEmpty()) {
                items.add(
                    CustomCytaLiaListItem(
                        id = items.size + 1,
                        itemType = 0,
                        title = "已购买正课(${seriesList.size})"
                    )
                    ,
                )
                // The adapter receives the number of series entries before their rows are added.
                studyRvAdapter.currentPosition=seriesList.size
                seriesList.forEach { series ->
                    val unlockTime = if (series.studyLastTime == null) {
                        "暂未学习"
                    } else {
                        "上次学习时间:${series.studyLastTime}"
                    }
                    items.add(
                        CustomCytaLiaListItem(
                            id = items.size + 1,
                            originID = series.id.toInt(),
                            itemType = 3,
                            image = series.image,
                            title = CommonUtil.getName(series.name),
                            tags = arrayListOf(
                                series.subjectNameList[0], when (series.studyStatus) {
                                    0 -> "未学习"
                                    1 -> "学习中"
                                    2 -> "已完成"
                                    else -> "-"
                                }
                            ),
                            extra_SubjectId = series.subjectIdList[0].toInt(),
                            extra_GradeId = series.gradeIdList[0].toInt(),
                            extra_SeriesId = series.id,
                            extra_Desc = series.desc,
                            extra_buyStatus = series.buyStatus,
                            subTitle =unlockTime
                        )
                    )
                }
            }
        }
        // When the list is empty, the empty layout shows and the adapter drops the rows it last
        // held.
        if(items.isEmpty()){
            mBind.layoutEmpty.visibility=View.VISIBLE
            studyRvAdapter.differ.submitList(null)
        }else{
            mBind.layoutEmpty.visibility=View.GONE
            // Clearing the list first makes the differ insert the new list whole instead of
            // diffing it against the old one. The `ArrayList` copy keeps a later `items.clear()`
            // from changing the list the differ holds.
            studyRvAdapter.differ.submitList(null)
            studyRvAdapter.differ.submitList(ArrayList(items))
            // The list scrolls back to the top after each rebuild, for example after a tab switch.
            lm.scrollToPosition(0)
        }
    }

    override fun observe() {
        // Both live data sources use the same observer class, told apart by kind 0 or 1.
        viewModel.courseCards.observe(this, StudyCenterRespObserver(0, this))
        viewModel.lessonInfo.observe(this, StudyCenterRespObserver(1, this))
    }

    /**
     * Each time the fragment is shown the data is queried again, and the animation resumes only if
     * it is stopped.
     */
    override fun fragmentShow() {
        Log.d(TAG, "fragmentShow")
        loadData()
        if (!spineController.isPlaying) {
            spineController.resume()
        }
    }

    override fun fragmentHide() {
        Log.d(TAG, "fragmentHide")
        if (spineController.isPlaying) {
            spineController.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset before loading, so one setting of it causes a single reload.
        if(KVUtil.getBoolean("IF_STUDY_CENTER_NEED_REFRESH")){
            KVUtil.put("IF_STUDY_CENTER_NEED_REFRESH",false)
            loadData()
        }
        if(!spineController.isPlaying){
            spineController.resume()
        }
    }
    override fun onPause() {
        super.onPause()
        if(spineController.isPlaying){
            spineController.pause()
        }
    }
}
