/*
 * Decides whether this process is the app's main one by comparing its name with a package name.
 * getProcessName asks the platform on API 28 and later, and otherwise, or when that gives nothing,
 * reads the first argument of /proc/self/cmdline.
 */
package com.tordenix.rum.android.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Main-process check: the process name must equal the package name. An unknown process name counts
 * as the main process.
 */
public final class ProcessUtils {
    private ProcessUtils() {}

    public static boolean isMainProcess(Context context, String packageName) {
        String name = getProcessName();
        // An empty package name also yields true, so a caller passing none treats every process as
        // main.
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(packageName) || name.equals(packageName);
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                String name = Application.getProcessName();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            } catch (Throwable ignored) {
                // fall through to /proc
            }
        }
        try {
            String cmdline = FileReader.readText(new File("/proc/self/cmdline"));
            if (cmdline == null) {
                return null;
            }
            // cmdline holds NUL-separated arguments; for "app:sync\0x" end is 8 and the name is
            // "app:sync".
            int end = cmdline.indexOf('\0');
            return (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
