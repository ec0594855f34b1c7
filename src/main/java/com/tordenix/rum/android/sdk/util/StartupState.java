package com.tordenix.rum.android.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process start state (the code start is marked once), the monotonic start clock, and the small
 * file and JSON helpers the config and custom-event code use.
 */
public final class StartupState {
    private static volatile boolean enabled = true;
    private static final AtomicBoolean started = new AtomicBoolean(false);

    private StartupState() {}

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * True only for the first caller in the process.
     */
    public static boolean tryMarkStart() {
        return started.compareAndSet(false, true);
    }

    /**
     * Monotonic nanoseconds; start durations are differences of two readings.
     */
    public static long elapsedTime() {
        return System.nanoTime();
    }

    /**
     * The asset of that name, else the file of that name in the files directory; null when
     * neither can be read.
     */
    public static String readFile(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(name)) {
            return FileReader.readText(in);
        } catch (IOException | RuntimeException e) {
            // not bundled; try the files directory
        }
        File file = new File(context.getFilesDir(), name);
        try {
            return file.isFile() ? FileReader.readText(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Null for a null map; nested maps and collections become JSON objects and arrays.
     */
    public static JSONObject toJson(Map<String, Object> map) throws JSONException {
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey() != null) {
                json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
            }
        }
        return json;
    }
}
