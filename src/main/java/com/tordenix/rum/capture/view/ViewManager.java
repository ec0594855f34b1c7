/*
 * Tracks open screen views by a key the caller chooses. openView builds a view event, stores it
 * under the key and records a start time, and closeView later adds the elapsed time and finishes
 * that event. A load time put under the same key before openView goes into the view's load_event
 * and is then dropped. lastViewName holds the name of the view opened before, so each new view can
 * name its referrer. One shared instance holds these maps for every caller, including the Flutter
 * entry points, which all go through handleFlutterView.
 */
package com.tordenix.rum.capture.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.event.RumEvent;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.meta.SdkMeta;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.time.Clock;

import java.util.AbstractMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ViewManager {
    public static final String TAG = "ViewManager";

    /**
     * Open view events by key; an entry lives from openView until closeView finishes and removes
     * it.
     */
    public final ConcurrentHashMap<String, RumEvent> views = new ConcurrentHashMap<>();
    public String lastViewName = "";
    /**
     * Pending load times by key, written by putLoadTime and removed by the openView call that
     * reads them.
     */
    public final ConcurrentHashMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Clock.now() at open time by key, read and removed by closeView to work out the time spent.
     */
    public final ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();

    /**
     * The nested holder creates the single instance the first time getInstance touches it.
     */
    public static class InstanceHolder {
        public static final ViewManager instance = new ViewManager();
    }

    public static ViewManager getInstance() {
        return ViewManager.InstanceHolder.instance;
    }

    public void putLoadTime(String key, long loadTime) {
        loadTimes.put(key, loadTime);
    }

    /**
     * The key must match the one later passed to closeView; viewName feeds the referrer chain and
     * the persisted view name.
     */
    public void openView(String viewName, String viewType, String key) {
        startTimes.put(key, Clock.now());
        long loadTime = 0;
        // With no pending load time for the key, load_event stays 0.
        if (loadTimes.get(key) != null) {
            loadTime = loadTimes.get(key);
            Logger.info(TAG, "loadTime:" + loadTime);
            loadTimes.remove(key);
        }
        // Must run before lastViewName is read anywhere else: it returns the previous name as the
        // referrer and stores viewName for the next open.
        String referer = swapLastView(viewName);
        String viewId = UUID.randomUUID().toString();
        AbstractMap properties = new EventMap();

        properties.put("timestamp", Clock.timestamp());
        properties.put("view.id", viewId);
        properties.put("view.name", viewName);
        properties.put("view.view_type", viewType);
        properties.put("view.type", "pv");
        properties.put("view.referrer", referer);
        properties.put("screen.is_custom", false);
        properties.put("view.load_event", loadTime);
        properties.put("event_type", "view");

        RumEvent view = CaptureOptions.createView(viewName, properties, false);
        // A second openView with the same key replaces the stored event under that key.
        views.put(key, view);

        // Records the current view id and name in SdkMeta, where actions read them.
        SdkMeta.viewId = viewId;
        SdkMeta.viewName = viewName;

        // Also writes the id and name to SharedPreferences named "<appId>_rum"; apply() commits
        // them in the background.
        CaptureContext options = CaptureContext.InstanceHolder.getInstance();
        String prefsName = options.getAppId() + "_rum";
        SharedPreferences sp = options.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("view.id", viewId);
            editor.putString("view.name", viewName);
            editor.apply();
        }
    }

    /**
     * The first call, or any call while lastViewName is empty, returns "root"; for example,
     * opening A returns "root" and then opening B returns "A".
     */
    public final String swapLastView(String viewName) {
        Logger.verbose(TAG, "getLastView: %s", lastViewName);
        if (TextUtils.isEmpty(lastViewName)) {
            this.lastViewName = viewName;
            return "root";
        }
        String lastView = this.lastViewName;
        this.lastViewName = viewName;
        return lastView;
    }

    /**
     * The start time is read and removed before checking for the view, so a key with no stored
     * view still drops its start time.
     */
    public void closeView(String key) {
        long timeSpent = 0;
        if (startTimes.get(key) != null) {
            // The difference is divided by one million; a gap of 2,500,000,000 Clock units gives
            // 2500.
            timeSpent = (Clock.now() - startTimes.get(key)) / 1000 / 1000;
            startTimes.remove(key);
        }
        if (!views.containsKey(key)) {
            Logger.warn(TAG, "closeView get key not exist:" + key);
            return;
        }
        RumEvent view = views.get(key);
        CaptureOptions.setAttribute(view, "view.time_spent", timeSpent);
        CaptureOptions.finish(view);
        views.remove(key);
    }

    /**
     * type is reported unchanged as application.state under the "app.lifecycle" event name.
     */
    public void reportAppLifecycle(String type) {
        AbstractMap data = new EventMap();
        data.put("timestamp", Clock.timestamp());
        data.put("event_type", "application");
        data.put("application.state", type);
        CaptureOptions.report("app.lifecycle", data);
    }

    /**
     * on opens the view with load time loadTime and view type "flutter"; otherwise it closes the
     * view stored under key.
     */
    public void handleFlutterView(String key, int loadTime, boolean on, String viewName, String viewType) {
        if (on) {
            ViewManager.this.putLoadTime(key, loadTime);
            ViewManager.this.openView(viewName, "flutter", key);
        } else {
            ViewManager.this.closeView(key);
        }
    }

    public static void onFlutterView(String key, int loadTime, boolean on, String viewName, String viewType) {
        getInstance().handleFlutterView(key, loadTime, on, viewName, viewType);
    }

    /**
     * A Flutter page keyed by its name: needAdd opens it, otherwise it is closed.
     */
    public void reportFlutterView(String viewName, int viewType, boolean needAdd, String lastViewName, String lastViewId) {
        // Using viewName as the key makes the open and close calls for one page meet on the same
        // entry; the load time is always 0.
        handleFlutterView(viewName, 0, needAdd, viewName, String.valueOf(viewType));
    }
}
