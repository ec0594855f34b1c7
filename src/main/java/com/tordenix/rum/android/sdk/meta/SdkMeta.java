/*
 * Holds process-wide SDK metadata in static fields: the SDK name and version through plain setters
 * and getters, and the id and name of the view that is open now; getInstance hands out one shared
 * instance that carries no state of its own.
 */
package com.tordenix.rum.android.sdk.meta;

public class SdkMeta {

  public static SdkMeta getInstance() {
    return SdkMeta.InstanceHolder.getInstance();
  }

  public static String name;

  public static String getName() {
    return name;
  }

  public static void setName(String sdkName) {
    name = sdkName;
  }

  /**
   * The view that is open now (ViewManager.openView); actions and other events carry it.
   */
  public static volatile String viewId;
  /**
   * Volatile like viewId, so a name written on one thread is visible to readers on other threads.
   */
  public static volatile String viewName;

  public static String version;

  public static void setVersion(String sdkVersion) {
    version = sdkVersion;
  }

  public static String getVersion() {
    return version;
  }

  public static class InstanceHolder {
    public static final SdkMeta INSTANCE = new SdkMeta();

    /**
     * INSTANCE is built when InstanceHolder is first initialized, so every caller gets the same
     * object.
     */
    public static SdkMeta getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
