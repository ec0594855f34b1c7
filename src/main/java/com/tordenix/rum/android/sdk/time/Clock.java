package com.tordenix.rum.android.sdk.time;

/**
 * Event time. now() and timestamp() are nanoseconds since the epoch, taken from a monotonic clock
 * anchored once to the wall clock, so differences between two readings are exact durations
 * (ViewManager divides them by 1,000,000 for milliseconds).
 */
public final class Clock {
    private static final long EPOCH_NANOS = System.currentTimeMillis() * 1000000L;
    private static final long MONOTONIC_BASE = System.nanoTime();

    private Clock() {}

    public static long now() {
        return EPOCH_NANOS + (System.nanoTime() - MONOTONIC_BASE);
    }

    /**
     * The "timestamp" attribute of events; the same scale as now().
     */
    public static long timestamp() {
        return now();
    }

    /**
     * Monotonic nanoseconds, for durations only.
     */
    public static long nanoTime() {
        return System.nanoTime();
    }
}
