package com.tordenix.rum.android.sdk.feature;

import com.tordenix.rum.android.sdk.context.CaptureContext;

/**
 * Feature switch for custom logs (AlibabaCloudRum.setCustomLog): the collector "custom_log" of the config.
 */
public final class CustomLogFeature {
    public static final String COLLECTOR = "custom_log";

    private CustomLogFeature() {}

    public static boolean isEnabled() {
        return CaptureContext.InstanceHolder.getInstance().isCollectorEnabled(COLLECTOR);
    }
}
