package com.tordenix.rum.android.sdk.config;

/**
 * The web (H5) config: the single-page-app mode and the switches of the web collectors.
 */
public class WebConfig {
    public String spaMode;
    public WebCollectorConfig collectors;
}
