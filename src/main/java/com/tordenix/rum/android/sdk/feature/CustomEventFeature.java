package com.tordenix.rum.android.sdk.feature;

import com.tordenix.rum.android.sdk.context.CaptureContext;

/**
 * Feature switch for custom events (AlibabaCloudRum.setCustomEvent): the collector "custom_event" of the config.
 */
public final class CustomEventFeature {
    public static final String COLLECTOR = "custom_event";

    private CustomEventFeature() {}

    public static boolean isEnabled() {
        return CaptureContext.InstanceHolder.getInstance().isCollectorEnabled(COLLECTOR);
    }
}
