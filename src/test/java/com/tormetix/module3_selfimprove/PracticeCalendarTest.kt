/*
 * Opens the practice calendar tab for the current week. The week label must run from this Monday
 * to six days later in yyyy.MM.dd form. The total must equal the sum of the Answer records' counts
 * followed by 题. Stepping back a week must show a different non-empty list labelled seven days
 * earlier. Tapping the first row opens HKWebPracActivity with a practiceReport link carrying that
 * record's practicelibId and version. The second test steps two months ahead and expects no
 * week-row marker image.
 */
package com.tormetix.module3_selfimprove

import com.tormetix.AppTest
import com.tormetix.module3_selfimprove.net.AnswerWeekItem
import com.tormetix.module_core.ui.HKWebPracActivity
import com.tormetix.openTab
import com.tormetix.tap
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** J12: the practice calendar tab shows a week's totals and records from the stub, steps back a week, opens a report. */
@RunWith(RobolectricTestRunner::class)
class PracticeCalendarTest : AppTest() {
    @Test
    fun weekTotalsAndRecordsThePreviousWeekAndAReport() {
        val main = openTab { it.mBinding.llTab3 }
        val calendar = main.selfPracCalendarFragment!!
        val view = calendar.mBind
        // Reads the adapter's differ list and keeps only Answer entries, so other AnswerWeekItem
        // kinds add nothing to the counts.
        fun records() = calendar.selfAdapter.differ.currentList.filterIsInstance<AnswerWeekItem.Answer>()
        fun week(monday: LocalDate) = DateTimeFormatter.ofPattern("yyyy.MM.dd").let { "${monday.format(it)} - ${monday.plusDays(6).format(it)}" }
        // with(DayOfWeek.MONDAY) moves within the current Monday-first week, so on a Sunday it
        // goes back six days.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)

        waitFor("this week's records") { records().isNotEmpty() }
        val thisWeek = records()
        assertEquals(week(monday), view.tvClickWeek.text.toString())
        assertEquals("${thisWeek.sumOf { it.count }}题", view.tvWeekCount.text.toString())

        tap(view.ivPreWeek)
        // Requiring a list unlike thisWeek keeps the old week's records from passing before the
        // new week's arrive.
        waitFor("last week's records") { records().isNotEmpty() && records() != thisWeek }
        assertEquals(week(monday.minusDays(7)), view.tvClickWeek.text.toString())
        assertEquals("${records().sumOf { it.count }}题", view.tvWeekCount.text.toString())

        val record = records().first()
        tap(view.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        val report = shadowOf(main).nextStartedActivity
        assertEquals(HKWebPracActivity::class.java.name, report.component!!.className)
        // The regex ties the link to this record: any prefix, then #/practiceReport, then anything
        // up to &id= with its practicelibId and &version= with its version.
        assertTrue(report.getStringExtra("weblink")!!.matches(Regex(".*#/practiceReport.*&id=${record.practicelibId}&version=${record.version}")))
    }

    @Test
    fun aMonthWithoutTheWeekMarksNoRow() {
        val calendar = openTab { it.mBinding.llTab3 }.selfPracCalendarFragment!!
        val view = calendar.mBind
        // Each tap waits until tvMonth shows the month number of now plus ahead, so the second tap
        // never runs on the first month's state.
        for (ahead in 1L..2L) { // two months on, no row holds this week
            tap(view.ivNextMonth)
            waitFor("the month $ahead ahead") { view.tvMonth.text.toString() == "${YearMonth.now().plusMonths(ahead).monthValue}" }
        }
        assertTrue(calendar.ivWeekArr.all { it.drawable == null })
    }
}
