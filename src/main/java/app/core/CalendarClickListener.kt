/*
 * Acts as a one-argument callback whose behavior is fixed by the index given at construction.
 * Indices 0 to 2 log a page visit and open a web page in the fragment, 3 and 4 move the shown week
 * back or forward, 5 handles a month scroll, and any other index folds or unfolds the calendar.
 * Every branch reads and writes state held by the fragment, such as weekStart, weekEnd,
 * selectedPosition and collapsed.
 */
package app.core

import android.util.Log
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import binding.AnswerWeekBinding
import com.kizitonwose.calendar.core.CalendarMonth
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager

class CalendarClickListener(
  val calendar: SelfPracCalendarFragment,
  val index: Int
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when(index) {
      0 -> {
        SlsLogManager.addPageLog(HKTrackPage.MISTAKES)
        // The shared query string from CommonUtil is appended after the route, and indices 0 and 2
        // open the same route.
        val url = "https://appassets.androidplatform.net/assets/dist/index.html#/mistakesCollection" + CommonUtil.getWebPracCommonUrl()
        calendar.openWebLink(url)
      }
      1 -> {
        SlsLogManager.addPageLog(HKTrackPage.PRACTICE)
        val url = "https://appassets.androidplatform.net/assets/dist/index.html#/practiceQuestions" + CommonUtil.getWebPracCommonUrl()
        calendar.openWebLink(url)
      }
      2 -> {
        SlsLogManager.addPageLog(HKTrackPage.MISTAKES)
        val url = "https://appassets.androidplatform.net/assets/dist/index.html#/mistakesCollection" + CommonUtil.getWebPracCommonUrl()
        calendar.openWebLink(url)
      }
      3 -> {
        calendar.apply {
          // Both bounds shift together so the span stays seven days, and the title and week data
          // are then rebuilt from the new bounds.
          weekStart = weekStart.minusDays(7)
          weekEnd = weekEnd.minusDays(7)
          updateWeekTitle()
          reloadWeek()

          // The selected row only moves while fl2 is visible, which the fold branch sets when the
          // calendar expands.
          if (binding.fl2.visibility == View.VISIBLE) {
            selectedPosition--
            if (selectedPosition == -1) {
              binding.calendarView.findFirstVisibleMonth()?.yearMonth?.minusMonths(1)?.let { lastMonth ->
                binding.calendarView.scrollToMonth(lastMonth)
              }
            } else {
              highlightSelectedWeekDay()
            }
          }
        }
      }
      4 -> {
        calendar.apply {
          weekStart = weekStart.plusDays(7)
          weekEnd = weekEnd.plusDays(7)
          updateWeekTitle()
          reloadWeek()

          if (binding.fl2.visibility == View.VISIBLE) {
            selectedPosition++

            val lastWeek = binding.calendarView.findFirstVisibleMonth()?.let {
              // weekDays holds one list per calendar row, so lastIndex + 1 is the row count, for
              // example 5 for a five-row month.
              it.weekDays.lastIndex + 1
            }

            Log.d("CalendarView", "lastWeek $lastWeek")

            // Moving one past the last row, for example from 4 to 5 in a five-row month, scrolls
            // to the next month. lastWeek is null when no month is visible, and then the highlight
            // path is taken.
            if (selectedPosition == lastWeek) {
              binding.calendarView.findFirstVisibleMonth()?.run { yearMonth.plusMonths(1) }?.let {
                binding.calendarView.scrollToMonth(it)
              }
            } else {
              highlightSelectedWeekDay()
            }
          }
        }
      }

      5 -> {
        // The value must be a CalendarMonth for this index, and any other type throws
        // ClassCastException.
        val clickMonth = value as CalendarMonth
        val loadingMonth = clickMonth.yearMonth
        Log.d("CalendarView", "monthScrollListener 当前 $clickMonth")

        binding.run {
          calendar.run {
            tvMonth.text = "${loadingMonth.monthValue}"

            // The row position is found for the current weekStart before the title and week are
            // reloaded.
            findWeekPosition(weekStart)
            updateWeekTitle()
            reloadWeek()
          }
        }
      }
      else -> {
        calendar.apply {
          if (collapsed) {
            // Once the taller calendar is laid out, its row of the current week is highlighted.
            binding.calendarView.doOnPreDraw { findWeekPosition(weekStart) }
          }

          // The fold icon is hidden when expanding and shown when folding, because collapsed is
          // read before it flips.
          binding.foldIcon.isGone = collapsed

          // Resize the calendar container and toggle the views shown with it.
          binding.run {
            calendarContainer.layoutParams = calendarContainer.layoutParams.apply {
              // The height is in dp and is converted to pixels for the layout.
              height = with(Extension) { (if (collapsed) expandedHeightDp else foldedHeightDp).dp2px() }
            }

            fl2.isVisible = collapsed
            expandedLayout.isVisible = collapsed
          }
          // The flip comes last, since every step above reads the state from before the toggle.
          collapsed = !collapsed
        }
      }
    }
  }

  /**
   * Read from the fragment on each access.
   */
  private val binding: AnswerWeekBinding
    get() = calendar.mBind
}
