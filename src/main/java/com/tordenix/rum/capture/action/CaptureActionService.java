/*
 * Connects automatic action capture to an Android app. A single service is kept in a static field,
 * which is set on construction and on install and cleared on uninstall. Static hooks such as
 * onViewClick forward to that field and do nothing while it is null. Each handle method checks
 * isEnabled, derives a name through ObjectInspector, and records a "click" through the pipeline.
 * Separately, initialize registers for activity lifecycle callbacks. Each created or resumed
 * Activity then gets the GestureTracker attached once, from a task posted to its decor view, with
 * identity hashes in trackedActivities preventing duplicates. When the Activity is destroyed, the
 * tracker is detached and its hash is removed.
 */
package com.tordenix.rum.capture.action;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;

import com.tordenix.rum.android.sdk.capture.Capture;
import com.tordenix.rum.android.sdk.config.InstallContext;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.gesture.GestureTracker;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.meta.SdkMeta;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.session.SessionManager;
import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.android.sdk.util.ObjectInspector;
import com.tordenix.rum.core.capture.ICapturePipeline;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CaptureActionService extends Capture implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "CaptureActionService";
    /**
     * The static hooks copy this into a local once, so a concurrent uninstall cannot null it
     * between their null check and their call.
     */
    public static CaptureActionService instance;
    public final CaptureActionPipeline pipeline;
    public Application application;
    public GestureTracker gestureTracker;
    /**
     * Holds the System.identityHashCode of each Activity that has the tracker attached. It is a
     * LinkedList, so contains and remove are linear scans.
     */
    public final List<Integer> trackedActivities = new LinkedList<>();


    /**
     * Static bridge to the private instance method, for callers that hold only a service
     * reference.
     */
    public static void startActivityTracking(CaptureActionService service, Activity activity, int activityHash) {
        service.startActivityTracking(activity, activityHash);
    }

    public CaptureActionService(CaptureContext captureContext, CaptureOptions captureOptions, ICapturePipeline<?> capturePipeline) {
        super(captureContext, captureOptions, capturePipeline);
        // Throws ClassCastException if the pipeline passed in isn't a CaptureActionPipeline;
        // create always passes one.
        pipeline = (CaptureActionPipeline) capturePipeline;
        // The instance is published as soon as it is built, before onInstall runs.
        CaptureActionService.instance = this;
    }

    public CaptureActionPipeline getPipeline() {
        return this.pipeline;
    }

    @Override
    public String captureName() {
        return "action";
    }

    @Override
    public String captureType() {
        return "action";
    }

    public static CaptureActionService create(CaptureContext captureContext, CaptureOptions captureOptions) {
        return new CaptureActionService(captureContext, captureOptions, new CaptureActionPipeline(captureContext, captureOptions));
    }

    /**
     * 初始化手势采集
     * 注册Application监听，设置手势监听代理
     */
    public final void initialize() {
        Context context = captureContext.getContext();
        // Lifecycle registration needs an Application. Without one, application and gestureTracker
        // stay null and trackActivity returns at once.
        if (!(context instanceof Application)) {
            Logger.warn(TAG, "Context is not Application, gesture tracking disabled");
            return;
        }
        
        this.application = (Application) context;
        this.gestureTracker = new GestureTracker(pipeline);
        
        // 注册Activity生命周期监听
        application.registerActivityLifecycleCallbacks(this);
        
        Logger.info(TAG, "Gesture tracking initialized, registered activity lifecycle callbacks");
    }
    
    /**
     * 停止手势采集
     * 清理所有资源和监听
     */
    public final void stopTracking() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            Logger.info(TAG, "Gesture tracking cleanup, unregistered activity lifecycle callbacks");
        }
        
        // With the tracker null, later trackActivity calls and any tasks still posted do nothing.
        // Trackers already attached are left as they are.
        gestureTracker = null;
        trackedActivities.clear();
        application = null;
    }

    /**
     * 为指定的Activity开始手势追踪
     * 
     * @param activity 要追踪的Activity
     */
    public final void trackActivity(Activity activity) {
        if (activity == null || gestureTracker == null) {
            return;
        }
        
        if (!isEnabled()) {
            return;
        }
        
        // Stores an int identity hash, which doesn't depend on any equals or hashCode override of
        // the Activity.
        int activityHash = System.identityHashCode(activity);
        
        // 避免重复注册
        if (trackedActivities.contains(activityHash)) {
            return;
        }
        
        // 确保在UI线程中执行
        activity.getWindow().getDecorView().post(new ActivityTrackTask(this, activity, activityHash));
    }

    private void startActivityTracking(Activity activity, int activityHash) {
        // Read into a local once so the null check and the attach use the same tracker.
        GestureTracker tracker = this.gestureTracker;
        // Re-read because tracking may have stopped between the post and this run. Create and
        // resume may both post a task before either runs; only the first one tracks.
        if (tracker != null && !trackedActivities.contains(activityHash)) {
            tracker.attach(activity);
            trackedActivities.add(Integer.valueOf(activityHash));
            Logger.debug(TAG, "Gesture tracking started for Activity: %s (hash: %d)",
                    activity.getClass().getSimpleName(), Integer.valueOf(activityHash));
        }
    }
    

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Both creation and resume request tracking; the hash check turns the second request into
        // a no-op.
        trackActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 不需要处理
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // 不需要处理
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 不需要处理
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // 不需要处理
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The detach needs the tracker, but the hash is removed either way so trackedActivities
        // doesn't keep stale entries.
        if (gestureTracker != null) {
            gestureTracker.detach(activity);
        }
        
        int activityHash = System.identityHashCode(activity);
        trackedActivities.remove(Integer.valueOf(activityHash));
        Logger.debug(TAG, "Gesture tracking stopped for Activity: %s (hash: %d)",
                activity.getClass().getSimpleName(), activityHash);
    }

    @Override
    public void onInstall(InstallContext installContext) {
        // Restores the singleton in case an earlier uninstall cleared it, so a reinstall receives
        // hook calls again.
        CaptureActionService.instance = this;
        initialize();
    }

    @Override
    public void onUninstall(InstallContext installContext) {
        // 停止手势采集，清理资源
        stopTracking();
        // From here on the static hooks return early and isCaptureEnabled returns false.
        CaptureActionService.instance = null;
    }

    public static CaptureActionService getInstance() {
        return instance;
    }


    public static void  onDialogClick(DialogInterface dialog, int which) {
        // Reads the field once; the same pattern is used by every static hook below.
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleDialogClick(dialog, which);
    }

    public static void onViewClick(View source) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleViewClick(source);
    }

    public static void onRadioGroupCheck(RadioGroup source, int checkedId) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleRadioClick(source, checkedId);
    }

    public static void onItemClick(AdapterView<?> source, View view, int position) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleItemClick(source, view, position);
    }

    public static void onChildClick(ExpandableListView source, View view, int groupPosition, int childPosition) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleChildClick(source, view, groupPosition, childPosition);
    }

    public static void onCustomClick(String source) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleCustomClick(source);
    }

    public static void onMenuItemClick(MenuItem item) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleMenuClick(item);
    }

    public static void onViewTouch(View source, MotionEvent motionEvent) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        service.handleTouch(source, motionEvent);
    }

    public final void handleDialogClick(DialogInterface dialog, int which) {
        if (!isEnabled()) {
            return;
        }
        // Only real Dialog instances get an action; other DialogInterface implementations are
        // ignored.
        if (!(dialog instanceof Dialog)) { return;}
        pipeline.recordAction(ObjectInspector.dialogActionName((Dialog) dialog, which), "click");
    }

    public final void handleViewClick(View source) {
        if (!isEnabled()) {
            return;
        }
        // Clicks on a view that is not in the pressed state are not recorded.
        if (source != null && source.isPressed()) {
            pipeline.recordAction(ObjectInspector.viewActionName(source), "click");
        }
    }

    public final void handleRadioClick(RadioGroup source, int checkedId) {
        if (!isEnabled()) {
            return;
        }
        if (source != null) {
            // The name is taken from the group itself; checkedId does not affect the event.
            pipeline.recordAction(ObjectInspector.viewActionName(source), "click");
        }
    }

    public final void handleItemClick(AdapterView<?> source, View view, int position) {
        if (!isEnabled()) {
            return;
        }
        if (view != null) {
            // The name comes from the clicked row view, and position is not used; a null row view
            // records nothing.
            pipeline.recordAction(ObjectInspector.viewActionName(view), "click");
        }
    }

    /**
     * Same as handleItemClick; the group and child positions do not change the event.
     */
    public final void handleChildClick(ExpandableListView source, View view, int groupPosition, int childPosition) {
        if (!isEnabled()) {
            return;
        }
        if (view != null) {
            pipeline.recordAction(ObjectInspector.viewActionName(view), "click");
        }
    }

    public final void handleCustomClick(String source) {
        if (!isEnabled()) {
            return;
        }
        // The given string becomes the action name as it is, with no lookup.
        pipeline.recordAction(source, "click");
    }

    public final void handleMenuClick(MenuItem item) {
        if (!isEnabled()) {
            return;
        }
        if (item != null) {
            pipeline.recordAction(ObjectInspector.menuItemActionName(item), "click");
        }
    }

    public final void handleTouch(View source, MotionEvent motionEvent) {
        if (!isEnabled()) {
            return;
        }
        if (source != null) {
            // motionEvent is not inspected, so each call records one "click" event.
            pipeline.recordAction(ObjectInspector.viewActionName(source), "click");
        }
    }

    public static void startActionSpan(String actionName, String actionType) {
        CaptureActionService service = instance;
        if (service == null) {
            return;
        }
        // Static entry point that passes tracked as false and no attributes.
        service.startActionSpan(actionName, actionType, false, null);
    }

    public final void startActionSpan(String actionName, String actionType, boolean tracked, HashMap<String, Object> attributes) {
        if (!isEnabled()) {
            return;
        }
        String viewId = SdkMeta.viewId;
        String viewName = SdkMeta.viewName;
        String sessionId = SessionManager.sessionId;
        Logger.debug(TAG, "Start action span, view id: %s, view name: %s, session id: %s", viewId, viewName, sessionId);
        EventMap customEventMap = new EventMap();
        // Reports one action event straight away, with the same fields as sendActionEvent plus
        // session.id; nothing is kept open to be ended later.
        customEventMap.put("timestamp", Clock.now());
        customEventMap.put("session.id", sessionId);
        customEventMap.put("view.id", viewId);
        customEventMap.put("view.name", viewName);
        customEventMap.put("action.type", actionType);
        customEventMap.put("action.name", actionName);
        customEventMap.put("action.is_custom", Boolean.FALSE);
        customEventMap.put("event_type", "action");
       CaptureOptions.report(actionName, customEventMap);
    }

}
