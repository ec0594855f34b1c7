package com.tordenix.rum.capture.network;

import android.text.TextUtils;

import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.time.Clock;

import java.net.URI;

/**
 * Network resources seen by the OkHttp hooks, reported as "resource" events with the fields of
 * AlibabaCloudRum.flutterReportResource. The SDK's own requests (under "<endpoint>/rum/") are not
 * reported; other requests to the same host are.
 */
public final class ResourceRecorder {
    public static final String COLLECTOR = "resource";
    static final String SDK_PATHS = "/rum/";

    private ResourceRecorder() {}

    /**
     * Whether a request to url is to be recorded now.
     */
    public static boolean shouldRecord(String url) {
        CaptureContext context = CaptureContext.InstanceHolder.getInstance();
        String endpoint = context.getEndpoint();
        return context.isCollectorEnabled(COLLECTOR) && url != null
                && (TextUtils.isEmpty(endpoint) || !url.startsWith(endpoint + SDK_PATHS));
    }

    /**
     * statusCode is -1 and error set when no response came. durationNanos runs from sending the
     * request to having the response headers.
     */
    public static void record(String url, String method, int statusCode, long size, long durationNanos, String error) {
        String path = "";
        String host = "";
        try {
            URI uri = URI.create(url);
            path = uri.getRawPath() == null ? "" : uri.getRawPath();
            host = uri.getHost() == null ? "" : uri.getHost();
        } catch (IllegalArgumentException ignored) {
            // reported with the url only
        }
        EventMap map = new EventMap();
        map.put("timestamp", Clock.timestamp());
        map.put("event_type", "resource");
        map.put("resource.url", url);
        map.put("resource.name", path);
        map.put("resource.domain", host);
        map.put("resource.method", TextUtils.isEmpty(method) ? "GET" : method);
        map.put("resource.type", "api");
        map.put("resource.success", statusCode >= 200 && statusCode < 400 ? 1 : 0);
        map.put("resource.status_code", statusCode < 0 ? "" : String.valueOf(statusCode));
        map.put("resource.size", String.valueOf(Math.max(size, 0L)));
        map.put("resource.duration", String.valueOf(Math.max(durationNanos, 0L) / 1000000L));
        map.put("resource.message", error == null ? "" : error);
        CaptureOptions.report(path, map);
    }
}
