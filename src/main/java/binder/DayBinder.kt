/*
 * Binds the calendar's day cells. create wraps each cell view in a DayViewContainer tied to the
 * fragment. bind refills a cell each time it shows a day: it stores the day, tags the view and
 * picks one of four text colours.
 */
package binder

import android.view.View
import app.core.SelfPracCalendarFragment
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import selfprac.DayViewContainer
import java.time.DayOfWeek

/**
 * Binds the practice calendar's days: the day of month, weekends in their own colour, both inside
 * and outside the shown month.
 */
class DayBinder(
    val fragment: SelfPracCalendarFragment,
    val monthWeekendColor: Int,
    val monthWeekdayColor: Int,
    val outWeekendColor: Int,
    val outWeekdayColor: Int
) : MonthDayBinder<DayViewContainer> {

    override fun create(view: View): DayViewContainer = DayViewContainer(fragment, view)

    override fun bind(container: DayViewContainer, data: CalendarDay) {
        container.day = data
        // The tag holds the date's hashCode, an Int, not the date object.
        container.view.tag = data.date.hashCode()
        val date = data.date
        val textView = container.textView
        textView.text = date.dayOfMonth.toString()
        // Only Saturday and Sunday count as weekend, whatever the locale's first day of the week.
        val weekend = date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY
        // Any position other than MonthDate takes the out colours. For example, a Sunday of the
        // previous month shown in the first row gets outWeekendColor.
        if (data.position == DayPosition.MonthDate) {
            textView.setTextColor(if (weekend) monthWeekendColor else monthWeekdayColor)
        } else {
            textView.setTextColor(if (weekend) outWeekendColor else outWeekdayColor)
        }
    }
}
