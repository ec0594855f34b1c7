/*
 * Shows a Monday-first month calendar with one week picked, plus a list of that week's answer
 * records, and reloads the list whenever the week may have changed. init wires the views, the
 * calendar and the numbered CalendarClickListener actions, then makes the first load.
 * loadWeekRecords sends weekStart and weekEnd to the view model as timestamp bounds, and
 * respStateData answers through ResultObserver. The listeners, adapter and DayBinder get this
 * fragment, so they share its mutable week fields. init must run before reloadWeek or
 * highlightSelectedWeekDay, because both use lateinit fields.
 */
package app.core

import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetix.module3_selfimprove.R
import com.tormetix.module3_selfimprove.net.AnswerWeekItem
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseVMFragment
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.KVUtil
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import app.listeners.ResultObserver
import answerweek.AnswerWeekAdapter
import answerweek.AnswerWeekListener
import binding.AnswerWeekBinding
import binder.DayBinder
import selfprac.WeekRecordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfPracCalendarFragment : BaseVMFragment<AnswerWeekBinding>() {

    // Finds the week row of the first visible month that contains the date and highlights it
    fun findWeekPosition(weektime: LocalDate) {
        Log.d("CalendarView", "getClPosition 1")
        // Only the first visible month is searched, so a week whose month has been scrolled away
        // is not found.
        val month = mBind.calendarView.findFirstVisibleMonth()
        Log.d("CalendarView", "calendarMonth = $month")
        if (month != null) {
            // indexOfFirst gives the row whose days include weektime, or -1 if no row does; a date
            // in the third row gives 2, which puts the dot on ivWeek3.
            selectedPosition = month.weekDays.indexOfFirst { weekDays -> weekDays.any { it.date == weektime } }
            Log.d("CalendarView", "getClPosition 2 $selectedPosition")
            highlightSelectedWeekDay()
        }
    }
    val viewModel: WeekRecordViewModel by viewModel()
    val dayList: ArrayList<Any> = ArrayList()
    lateinit var ivWeekArr: ArrayList<ImageView>
    /**
     * Index into ivWeekArr for the dot, so valid values are 0..5.
     */
    var selectedPosition: Int = 0
    override fun getLayoutID(): Int = R.layout.fra_calendar
    lateinit var layoutManager: LinearLayoutManager
    lateinit var selfAdapter: AnswerWeekAdapter
    /**
     * Set to true only by the pull-to-refresh listener in this class.
     */
    var refreshPending = false
    /**
     * Reset to 1 by every reloadWeek.
     */
    var currentPage = 1
    var collapsed = true
    /**
     * with(MONDAY) stays inside the Monday-to-Sunday week, so on a Thursday it goes back three
     * days and on a Sunday back six; weekEnd is always the following Sunday.
     */
    var weekStart: LocalDate = LocalDate.now().with(DayOfWeek.MONDAY)
    var weekEnd: LocalDate = weekStart.plusDays(6)
    /**
     * Dotted pattern for the title; loadWeekRecords turns the dots into dashes for the request.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")
    /**
     * Both heights are in dp and stay 0 until init picks the phone or tablet values.
     */
    var foldedHeightDp: Int = 0
    var expandedHeightDp: Int = 0

    override fun fragmentHide() {}

    override fun fragmentShow() {
        // Each time the fragment is shown, the list starts again from page 1 for the current week.
        reloadWeek()
    }

    fun reloadWeek() {
        // Clearing showEnd and resetting the page come before the request, so the result starts a
        // fresh first page.
        selfAdapter.showEnd = false
        currentPage = 1
        loadWeekRecords()
    }

    fun updateWeekTitle() {

        val startStr = weekStart.format(dateFormatter)
        val endStr = weekEnd.format(dateFormatter)
        mBind.tvClickWeek.text = "$startStr - $endStr"
    }

    fun highlightSelectedWeekDay() {

        // All six rows are cleared first, so at most one dot stays after the call.
        mBind.ivWeek1.setImageResource(0)
        mBind.ivWeek2.setImageResource(0)
        mBind.ivWeek3.setImageResource(0)
        mBind.ivWeek4.setImageResource(0)
        mBind.ivWeek5.setImageResource(0)
        mBind.ivWeek6.setImageResource(0)
        // selectedPosition must be in 0..5, matching the six entries of ivWeekArr; -1 (the week is
        // not in the shown month) leaves every row without the dot.
        ivWeekArr.getOrNull(selectedPosition)?.setImageResource(R.drawable.dot_red)
    }

    fun loadWeekRecords() {

        // A week of Monday M to Sunday S becomes "M 00:00:00" to "S 23:59:59", each date as
        // yyyy-MM-dd, so the whole Sunday is included.
        viewModel.getSelfWeek(
            weekStart.format(dateFormatter).replace(".", "-") + " 00:00:00",
            weekEnd.format(dateFormatter).replace(".", "-") + " 23:59:59"
        )
    }

    override fun init() {
        // The order matters: index 0 must be ivWeek1, so that a selectedPosition row index lights
        // the matching image.
        ivWeekArr = arrayListOf(
            mBind.ivWeek1, mBind.ivWeek2, mBind.ivWeek3,
            mBind.ivWeek4, mBind.ivWeek5, mBind.ivWeek6
        )

        mBind.refreshLayout.background = CommonUtil.getGradientDrawable(
            intArrayOf(
                resources.getColor(R.color.transparent, null),
                resources.getColor(R.color.transparent, null),
                resources.getColor(R.color.light_white, null),
                resources.getColor(R.color.light_white, null),
                resources.getColor(R.color.light_white, null),
            )
        )
        // Top padding is the stored "sys_bar_top" value, or 0 if none is stored; the refresh
        // spinner appears 10 pixels below it.
        mBind.refreshLayout.setPadding(0, KVUtil.getInt("sys_bar_top", 0), 0, 0)
        mBind.refreshLayout.setProgressViewOffset(true, 0, KVUtil.getInt("sys_bar_top", 0) + 10)

        // The integer chooses the action inside CalendarClickListener; the fold icon and the
        // expanded layout share code 6, so both do the same thing.
        Extension.setDeClickListener(mBind.tvWrong, CalendarClickListener(this, 0))
        Extension.setDeClickListener(mBind.llSelfPraAll, CalendarClickListener(this, 1))
        Extension.setDeClickListener(mBind.llSelfWrong, CalendarClickListener(this, 2))
        Extension.setDeClickListener(mBind.ivPreWeek, CalendarClickListener(this, 3))
        Extension.setDeClickListener(mBind.ivNextWeek, CalendarClickListener(this, 4))
        Extension.setDeClickListener(mBind.foldIcon, CalendarClickListener(this, 6))
        Extension.setDeClickListener(mBind.expandedLayout, CalendarClickListener(this, 6))
        // Pull-to-refresh only starts while the app bar is fully expanded.
        mBind.appBar.addOnOffsetChangedListener { _, verticalOffset -> mBind.refreshLayout.isEnabled = verticalOffset >= 0 }

        layoutManager = LinearLayoutManager(activity)
        mBind.recyclerView.layoutManager = layoutManager
        selfAdapter = AnswerWeekAdapter (AnswerWeekListener(this@SelfPracCalendarFragment))
        mBind.recyclerView.adapter = selfAdapter

        mBind.refreshLayout.setColorSchemeResources(CoreR.color.theme_color_green)

        // refreshPending is set before reloadWeek, so it is already true when the request goes
        // out.
        mBind.refreshLayout.setOnRefreshListener { refreshPending = true; reloadWeek() }

        val todayTextColor = resources.getColor(CoreR.color.theme_color_green, null)
        val daySelectedTextColor = resources.getColor(CoreR.color.light_green, null)
        val dayUnselectedTextColor = resources.getColor(CoreR.color.black_3, null)
        val dayUnselectedOutOfMonthTextColor = resources.getColor(CoreR.color.black_c, null)

        val isTablet = Extension.isTablet(requireContext())
        // The tablet gets taller folded and expanded heights, 140/380 dp against 88/240 dp.
        foldedHeightDp = if (isTablet) 140 else 88  // 平板稍高
        expandedHeightDp = if (isTablet) 380 else 240

        updateWeekTitle()

        mBind.tvMonth.text=YearMonth.now().getMonthValue().toString()

        mBind.calendarView.dayBinder = DayBinder(
            this@SelfPracCalendarFragment,
            todayTextColor,
            dayUnselectedTextColor,
            daySelectedTextColor,
            dayUnselectedOutOfMonthTextColor
        )

        // Steps one month from the first visible month; if no month is visible, the tap does
        // nothing.
        Extension.setDeClickListener(mBind.ivPreMonth) {
            mBind.calendarView.findFirstVisibleMonth()?.let {
                mBind.calendarView.smoothScrollToMonth(it.yearMonth.minusMonths(1))
            }
        }

        Extension.setDeClickListener(mBind.ivNextMonth) {
            mBind.calendarView.findFirstVisibleMonth()?.let {
                mBind.calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(1))
            }
        }

        // Month scrolling goes to the same listener class with code 5.
        mBind.calendarView.monthScrollListener = CalendarClickListener(this@SelfPracCalendarFragment, 5)
        // Touch handling for the calendar, based on the system touch slop
        val touchSlop =  ViewConfiguration.get(requireContext()).scaledTouchSlop
        val down = PointF()
        val move = PointF()
        // The listener gets the down and move points and the system slop distance, so it can tell
        // a drag from a tap.
        mBind.calendarView.setOnTouchListener(CalendarTouchListener(down, move, touchSlop))

        // Tapping the week title scrolls the calendar back to the month of weekStart.
        Extension.setDeClickListener(mBind.tvClickWeek) {
            mBind.calendarView.scrollToMonth(YearMonth.from(weekStart))
        }

        // The calendar covers 12 months before and after the current month, with weeks starting
        // Monday to match weekStart.
        mBind.calendarView.setup(YearMonth.now().minusMonths(12), YearMonth.now().plusMonths(12), firstDayOfWeek = DayOfWeek.MONDAY)

        // This comes after setup so that the target month lies in the range just set.
        mBind.calendarView.scrollToMonth(YearMonth.from(weekStart))


        loadWeekRecords()
    }

    fun openWebLink(weblink: String) {
        // The flag makes onResume reload the week after returning from the web page.
        KVUtil.put("IF_SELF_NEED_REFRESH", true)

        val bundle = Bundle()

        bundle.putString("weblink", weblink)

        HKRouter.startActivity(requireContext(), "com.tormetix.module_core.ui.HKWebPracActivity",
            bundle)
    }

    override fun observe() {

        // The cast lets ResultObserver, created with code 1, observe the view model's typed
        // response.
        @Suppress("UNCHECKED_CAST")
        viewModel.respStateData.observe(this, ResultObserver(1, this) as Observer<BaseResp<AnswerWeekItem>>)
    }

    override fun onResume() {
        super.onResume()
        // 判断是否需要刷新
        val needRefresh = KVUtil.getBoolean("IF_SELF_NEED_REFRESH", false)
        if (needRefresh) {
            // 将标记改回 false，防止下次切回又刷一次
            KVUtil.put("IF_SELF_NEED_REFRESH", false)
            reloadWeek()
        }
    }
}
