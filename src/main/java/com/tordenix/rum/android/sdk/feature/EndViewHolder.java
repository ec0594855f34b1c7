package com.tordenix.rum.android.sdk.feature;

import com.tordenix.rum.android.sdk.context.CaptureContext;

/**
 * Feature switch for custom events (AlibabaCloudRum.setCustomEvent): the collector "custom_event" of the config.
 */
public final class EndViewHolder {
    public static final String COLLECTOR = "custom_event";

    private EndViewHolder() {}

    public static boolean isEnabled() {
        return CaptureContext.InstanceHolder.getInstance().isCollectorEnabled(COLLECTOR);
    }
}
