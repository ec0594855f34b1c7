/*
 * Compile-time constants for the OkHttp3 network capture: package name, channel label and a debug
 * flag set to false.
 */
package com.tordenix.rum.android.sdk.okhttp3;

/**
 * 配置文件
 */
public final class OkHttp3Config {
  public static final String packageName = "com.tordenix.rum.capture.network.okhttp3";
  public static final String channel = "distribute";
  public static final boolean debug = false;
}
