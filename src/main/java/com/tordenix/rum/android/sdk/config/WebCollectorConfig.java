package com.tordenix.rum.android.sdk.config;

/**
 * Switches of the web collectors named in the web config.
 */
public class WebCollectorConfig {
    public boolean consoleError;
    public boolean jsError;
    public boolean webVitals;
    public boolean action;
    public boolean api;
    public boolean perf;
    public boolean staticResource;
}
