package com.tordenix.rum.android.sdk.feature;

import com.tordenix.rum.android.sdk.context.CaptureContext;

/**
 * Feature switch for exceptions (crashes and AlibabaCloudRum.setCustomException): the collector
 * "exception" of the config.
 */
public final class CalendarTouchListener {
    public static final String COLLECTOR = "exception";

    private CalendarTouchListener() {}

    public static boolean isEnabled() {
        return CaptureContext.InstanceHolder.getInstance().isCollectorEnabled(COLLECTOR);
    }
}
