/*
 * Compile-time constants for the performance capture: package name, channel label and a debug flag
 * set to false.
 */
package com.tordenix.rum.android.sdk.perf;

/**
 * 配置文件
 */
public final class PerfConfig {
  public static final String packageName = "com.tordenix.rum.capture.perf";
  public static final String channel = "distribute";
  public static final boolean debug = false;
}
