package com.tordenix.rum.android.sdk.config;

/**
 * Listener that ConfigManager tells about each new config.
 */
public interface Configable {
    void onConfigChanged(RemoteConfig remoteConfig);
}
