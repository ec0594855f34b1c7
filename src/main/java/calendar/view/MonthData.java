/*
 * Holds one month's day size and list of days, plus a WeekView field the constructor leaves null.
 */
package calendar.view;

import calendarmodel.DaySize;

import java.util.ArrayList;

public final class MonthData {
    public final DaySize daySize;
    public final ArrayList days;
    public WeekView weekView;

    public MonthData(DaySize daySize, ArrayList arrayList) {
        this.daySize = daySize;
        this.days = arrayList;
    }
}
