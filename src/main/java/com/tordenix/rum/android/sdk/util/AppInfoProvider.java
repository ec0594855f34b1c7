/*
 * Reads the application label, package name and version name for a given Context, turning any
 * exception into null so callers such as the reporter's envelope can store the result directly.
 */
package com.tordenix.rum.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Application label, package and version name, each null when they cannot be read.
 */
public final class AppInfoProvider {
    private AppInfoProvider() {}

    public static String getAppName(Context context) {
        try {
            // A null context throws inside the try block and therefore also yields null.
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            return label == null ? null : label.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        // Unlike the other two methods, this one checks for a null context explicitly instead of
        // catching.
        return context == null ? null : context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            // Flags 0 requests only the basic package info, which is enough for versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
