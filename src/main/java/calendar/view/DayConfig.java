/*
 * Immutable value holding the day size, layout resource and binder for day cells, with value-based
 * equality so configs with the same three parts compare equal.
 */
package calendar.view;

import support.Strings;

import calendarmodel.DayBinder;
import calendarmodel.DaySize;

public final class DayConfig {
    public final DaySize daySize;
    public final int dayViewRes;
    public final DayBinder dayBinder;

    public DayConfig(DaySize daySize, int dayViewRes, DayBinder dayBinder) {
        this.daySize = daySize;
        this.dayViewRes = dayViewRes;
        this.dayBinder = dayBinder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DayConfig) {
            DayConfig otherConfig = (DayConfig) other;
            // daySize is compared by reference and dayBinder by its own equals, so dayBinder must
            // be non-null here and in hashCode.
            return this.daySize == otherConfig.daySize
                    && this.dayViewRes == otherConfig.dayViewRes && this.dayBinder.equals(otherConfig.dayBinder);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from daySize's hash times 31, folds in dayViewRes through Strings.combineHash,
        // then adds the binder's hash, so equal configs hash alike.
        int hash = this.daySize.hashCode() * 31;
        hash = Strings.combineHash(this.dayViewRes, hash, 31);
        return this.dayBinder.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "DayConfig(daySize=" + this.daySize
                + ", dayViewRes=" + this.dayViewRes
                + ", dayBinder=" + this.dayBinder + ")";
    }
}
