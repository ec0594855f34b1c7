package com.tordenix.rum.android.sdk.config;

import java.util.List;

/**
 * The "tracing" section: whether network tracing is on, and its rules.
 */
public class TracingConfig {
    public boolean enable;
    public List<CollectFilter> rules;

    public boolean getEnable() {
        return enable;
    }

    public List<CollectFilter> getRules() {
        return rules;
    }
}
