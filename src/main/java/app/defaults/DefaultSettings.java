/*
 * Builds one shared CalendarTouchListener in a static initializer, sets badgeCount to the string
 * "0", enabled to false and the other assigned fields to null, and publishes it as defaults.
 */
package app.defaults;

public abstract class DefaultSettings {
    public static final CalendarTouchListener defaults;

    static {
        CalendarTouchListener mutableProperty = new CalendarTouchListener();
        mutableProperty.title = null;
        mutableProperty.subtitle = null;
        mutableProperty.iconUrl = null;
        mutableProperty.color = null;
        mutableProperty.badgeCount = "0";
        mutableProperty.tag = null;
        mutableProperty.note = null;
        mutableProperty.enabled = false;
        // Only the reference is final, so any field written through defaults changes the one
        // object that every reader sees.
        defaults = mutableProperty;
    }
}
