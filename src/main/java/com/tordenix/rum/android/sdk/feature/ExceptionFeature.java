package com.tordenix.rum.android.sdk.feature;

import com.tordenix.rum.android.sdk.context.CaptureContext;

/**
 * Feature switch for exceptions (crashes and AlibabaCloudRum.setCustomException): the collector
 * "exception" of the config.
 */
public final class ExceptionFeature {
    public static final String COLLECTOR = "exception";

    private ExceptionFeature() {}

    public static boolean isEnabled() {
        return CaptureContext.InstanceHolder.getInstance().isCollectorEnabled(COLLECTOR);
    }
}
