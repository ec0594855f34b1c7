/*
 * Binds one calendar day to a cell view: on first bind it creates a Session around the cell using
 * the binder's fragment, then writes the day of the month into the Session's text view and picks
 * one of four colours. dayView must be assigned before bind is called, and the config's binder
 * must be a CalendarDayBinder because it is cast to one.
 */
package calendar.view;

import support.Strings;

import runtime.NullChecks;

import android.view.View;
import android.widget.TextView;

import app.core.SelfPracCalendarFragment;
import app.core.Session;

import calendarcore.CalendarDay;
import calendarcore.DayType;

import calendarmodel.DayBinder;

import calendarui.CalendarDayBinder;

import java.time.DayOfWeek;
import java.time.LocalDate;

public final class DayViewHolder {
    public final DayConfig config;
    public View dayView;
    public Session viewContainer;
    public Object day;

    public DayViewHolder(DayConfig dayConfig) {
        this.config = dayConfig;
    }

    public final void bind(Object obj) {
        this.day = obj;
        Session session = this.viewContainer;

        DayConfig config = this.config;
        DayBinder binder = config.dayBinder;
        // The Session is created once and reused on later binds; it is built before the type
        // check, so even an invalid day leaves a Session behind.
        if (session == null) {
            View view = this.dayView;
            if (view == null) {
                NullChecks.throwUninitializedProperty("dayView");
                throw null;
            }
            CalendarDayBinder dayBinder = (CalendarDayBinder) binder;
            this.viewContainer = new Session((SelfPracCalendarFragment) dayBinder.fragment, view);
        }

        View view = this.dayView;
        if (view == null) {
            NullChecks.throwUninitializedProperty("dayView");
            throw null;
        } else if (obj instanceof CalendarDay) {
            CalendarDay day = (CalendarDay) obj;
            // The view is tagged with the date's hash code, so views bound to the same date carry
            // equal tags.
            view.setTag(Integer.valueOf(day.date.hashCode()));

            Session viewContainer = this.viewContainer;
            if (viewContainer == null) {
                NullChecks.throwUninitializedProperty("viewContainer");
                throw null;
            }
            CalendarDayBinder dayBinder = (CalendarDayBinder) binder;
            NullChecks.checkNotNullParameter(day, "day");
            viewContainer.second = day;
            LocalDate date = day.date;
            TextView textView = (TextView) viewContainer.textView;
            textView.setText(String.valueOf(date.getDayOfMonth()));
            // Weekends get their own colour, both inside and outside the current month
            if (day.type == DayType.MonthDate) {
                // For example, a Saturday of type MonthDate gets monthWeekendColor, while a
                // Tuesday of any other type falls through to outWeekdayColor.
                if (date.getDayOfWeek() != DayOfWeek.SUNDAY && date.getDayOfWeek() != DayOfWeek.SATURDAY) {
                    textView.setTextColor(dayBinder.monthWeekdayColor);
                    return;
                }
                textView.setTextColor(dayBinder.monthWeekendColor);
                return;
            }
            if (date.getDayOfWeek() != DayOfWeek.SUNDAY && date.getDayOfWeek() != DayOfWeek.SATURDAY) {
                textView.setTextColor(dayBinder.outWeekdayColor);
                return;
            }
            textView.setTextColor(dayBinder.outWeekendColor);
        } else {
            // Anything other than a CalendarDay is rejected, with the offending value appended to
            // the message.
            throw new IllegalArgumentException(Strings.withPrefix(obj, "Invalid day type: "));
        }
    }
}
