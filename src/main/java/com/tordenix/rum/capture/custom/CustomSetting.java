/*
 * Turns app-supplied custom events, custom logs and exceptions into flat EventMap records and
 * hands each to CaptureOptions.report with a key. Every record gets a fresh Clock.timestamp() and
 * an event_type. Custom events and logs also carry the caller's extra-info map, serialized by
 * getExtraInfoString into a JSON string. Custom events, logs and custom exceptions return early
 * when their feature flag is off, while Flutter exceptions are reported whenever called.
 */
package com.tordenix.rum.capture.custom;

import android.text.TextUtils;

import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.feature.ExceptionFeature;
import com.tordenix.rum.android.sdk.feature.CustomEventFeature;
import com.tordenix.rum.android.sdk.feature.CustomLogFeature;
import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.android.sdk.util.StartupState;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.report.CaptureOptions;

import java.util.AbstractMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomSetting {
    public static String TAG = "CustomSetting";

    /**
     * Returns without reporting or building anything when CustomEventFeature.isEnabled() is false.
     */
    public static void setCustomEvent(String name, String value, String group, String snapshots, Map<String, Object> extraInfo) {
        if (!CustomEventFeature.isEnabled()) {
            Logger.debug("AlibabaCloudRUM", "<setCustomEvent> feature is disabled");
            return;
        }
        // Serialized before the map is built. A null result from getExtraInfoString is stored as a
        // null custom.properties and does not stop the report.
        String finalCustomExtraInfo = getExtraInfoString(extraInfo);
        Logger.info("AlibabaCloudRUM", "<setCustomEvent> custom.name: %s, custom.value: %s, custom.group: %s, custom.snapshots: %s, custom.extra: %s",
                name, value, group, snapshots, extraInfo);
        AbstractMap<String, Object> map = new EventMap();
        map.put("timestamp", Clock.timestamp());
        map.put("event_type", "custom");
        map.put("custom.name", name);
        map.put("custom.value", value);
        map.put("custom.group", group);
        map.put("custom.snapshots", snapshots);
        map.put("custom.parent_type", "event");
        map.put("custom.type", "event");
        map.put("custom.properties", finalCustomExtraInfo);
        // The event name doubles as the report key, so events sharing a name share a key.
        CaptureOptions.report(name, map);
        Logger.info("AlibabaCloudRUM", "<setCustomEvent> end");
    }

    public static void setCustomLog(String logContent, String tag, String logLevel, String snapshots, Map<String, Object> extraInfo) {
        if (!CustomLogFeature.isEnabled()) return;
        // A null or empty tag falls back to "default", and an empty level falls back to "info".
        // The tag then serves as both custom.name and the report key, so all untagged logs share
        // the key "default".
        if (TextUtils.isEmpty(tag)) tag = "default";
        if (TextUtils.isEmpty(logLevel)) logLevel = "info";
        String finalCustomExtraInfo = getExtraInfoString(extraInfo);
        AbstractMap<String, Object> map = new EventMap();
        map.put("timestamp", Clock.timestamp());
        map.put("event_type", "custom");
        map.put("custom.name", tag);
        map.put("custom.snapshots", snapshots);
        map.put("custom.parent_type", "log");
        map.put("custom.type", "log");
        map.put("custom.log_level", logLevel);
        map.put("custom.log_content", logContent);
        map.put("custom.properties", finalCustomExtraInfo);
        CaptureOptions.report(tag, map);
    }

    /**
     * Has no feature check, unlike the other reporters. The info text fills both exception.message
     * and exception.caused_by, and exName is the report key.
     */
    public static void reportFlutterException(String exName, String info, String ex) {
        AbstractMap<String, Object> map = new EventMap();
        map.put("timestamp", Clock.timestamp());
        map.put("event_type", "exception");
        map.put("exception.escaped", false);
        map.put("exception.type", "crash");
        map.put("exception.subtype", "flutter");
        map.put("exception.name", exName);
        map.put("exception.message", info);
        map.put("exception.caused_by", info);
        map.put("exception.stack", ex);
        CaptureOptions.report(exName, map);
    }

    /**
     * Returns silently when ExceptionFeature is off. Here the report key is exceptionInfo rather
     * than the exception name, and the record is tagged custom.type "exception" with
     * exception.type "custom".
     */
    public static void reportCustomException(String exception, String exceptionInfo, String stacks) {
        if (!ExceptionFeature.isEnabled()) {
            return;
        }
        AbstractMap<String, Object> map = new EventMap();
        map.put("timestamp", Clock.timestamp());
        map.put("event_type", "exception");
        map.put("custom.type", "exception");
        map.put("exception.escaped", false);
        map.put("exception.type", "custom");

        map.put("exception.name", exception);
        map.put("exception.message", exceptionInfo);
        map.put("exception.caused_by", exceptionInfo);
        map.put("exception.stack", stacks);
        CaptureOptions.report(exceptionInfo, map);
    }

    /**
     * Returns the JSON text of extraInfo. It returns null when StartupState.toJson gives null or
     * throws JSONException. The exception is logged and not rethrown, so callers only ever see a
     * string or null.
     */
    public static String getExtraInfoString(Map<String, Object> extraInfo) {
        String finalCustomExtraInfo;
        try {
            JSONObject customExtraInfo = StartupState.toJson(extraInfo);
            if (customExtraInfo == null) {
                return null;
            }
            finalCustomExtraInfo = customExtraInfo.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "getFinalCustomExtraInfoString JSONException " + e.getMessage());
            finalCustomExtraInfo = null;
        }
        return finalCustomExtraInfo;
    }
}
