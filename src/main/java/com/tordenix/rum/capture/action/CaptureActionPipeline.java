/*
 * Builds attribute maps for action events and hands each one, with the action name, to
 * CaptureOptions.report. Plain clicks go through recordAction to sendActionEvent. Gestures with
 * extra attributes use recordGestureAction. recordTimedAction measures a duration from a start
 * time taken on the nanosecond clock. The gesture and timed paths first call isCaptureEnabled,
 * which asks the CaptureActionService singleton, while the plain path relies on its callers to do
 * that check. Every path reads the current view id and view name from SdkMeta at the moment it is
 * called.
 */
package com.tordenix.rum.capture.action;

import com.tordenix.rum.android.sdk.capture.CapturePipeline;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.meta.SdkMeta;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.session.SessionManager;
import com.tordenix.rum.android.sdk.time.Clock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Action数据采集管道
 */
public class CaptureActionPipeline extends CapturePipeline {
    public static final String TAG = "CaptureActionPipeline";

    public CaptureActionPipeline(CaptureContext captureContext, CaptureOptions captureOptions) {
        super(captureContext, captureOptions);
    }

    /**
     * 记录Action事件
     * @param name Action名称
     * @param type Action类型
     */
    public void recordAction(String name, String type) {
        sendActionEvent(name, type);
    }

    /**
     * No enable check here; the CaptureActionService handlers check isEnabled before calling
     * recordAction. Unlike the gesture and timed paths, no session.id is put here; the reporter
     * stamps every event with the current session.
     */
    public final void sendActionEvent(String name, String type) {
        EventMap actionAttrs = new EventMap();
        // The timestamp is the time of recording, not a time supplied by the caller.
        actionAttrs.put("timestamp", Clock.now());
        actionAttrs.put("action.type", type);
        actionAttrs.put("action.name", name);
        actionAttrs.put("view.id", SdkMeta.viewId);
        actionAttrs.put("view.name", SdkMeta.viewName);
        // Marks the event as collected automatically rather than reported by the app.
        actionAttrs.put("action.is_custom", Boolean.FALSE);
        actionAttrs.put("event_type", "action");

        CaptureOptions.report(name, actionAttrs);
    }
    
    /**
     * 记录手势操作事件
     * @param name Action名称
     * @param gestureType 手势类型
     * @param attributes 自定义属性
     */
    public void recordGestureAction(String name, String gestureType, Map<String, Object> attributes) {
        // 检查Action采集开关
        if (!isCaptureEnabled()) {
            // Only the gesture type is logged here, not the name.
            Logger.debug(TAG, "Action capture is disabled, skip gesture action: %s", gestureType);
            return;
        }
        
        // 创建手势事件属性 - 手势事件的数据结构
        Map<String, Object> actionAttrs = new LinkedHashMap<>();
        actionAttrs.put("timestamp", Clock.now());
        // Reads the session id current at recording time.
        actionAttrs.put("session.id", SessionManager.sessionId);
        actionAttrs.put("action.type", gestureType); // 操作类型
        actionAttrs.put("action.name", name); // 操作名称，直接使用服务层传入的name
        actionAttrs.put("view.id", SdkMeta.viewId); // 视图标识
        actionAttrs.put("view.name", SdkMeta.viewName);
        actionAttrs.put("action.is_custom", Boolean.FALSE); // 自动采集，非自定义
        actionAttrs.put("event_type", "action");

        // 合并自定义属性
        if (attributes != null && !attributes.isEmpty()) {
            // putAll runs after the defaults, so a caller key such as "action.type" replaces the
            // value set above.
            actionAttrs.putAll(attributes);
        }

        // 记录Action事件
        CaptureOptions.report(name, actionAttrs);
        
        Logger.debug(TAG, "Recorded gesture action: %s (%s)", name, gestureType);
    }

    public void recordTimedAction(String actionName, long timestamp, long clockAbsoluteNanos, Map<String, Object> attributes) {
        // 检查Action采集开关
        if (!isCaptureEnabled()) {
            Logger.debug(TAG, "Action capture is disabled, skip gesture action: %s", actionName);
            return;
        }
        // Integer division truncates; a start of 1,000,000,000 ns and a current time of
        // 1,250,400,000 ns give 250 ms. clockAbsoluteNanos must come from Clock.nanoTime for the
        // subtraction to make sense.
        final long durationMs = (Clock.nanoTime() -clockAbsoluteNanos)/1000000L;
        Map<String, Object> actionAttrs = new LinkedHashMap<>();
        // Uses the caller's timestamp, so the event is dated at the action's start, not at the
        // time it is reported.
        actionAttrs.put("timestamp", timestamp);
        actionAttrs.put("session.id", SessionManager.sessionId);
        // Both the type and the name are set to actionName.
        actionAttrs.put("action.type", actionName); // 操作类型
        actionAttrs.put("action.name", actionName); // 操作名称，直接使用服务层传入的name
        actionAttrs.put("action.duration", durationMs); // 操作耗时（毫秒）

        actionAttrs.put("action.is_custom", Boolean.FALSE); // 自动采集，非自定义
        actionAttrs.put("event_type", "action");

        // 合并自定义属性
        if (attributes != null && !attributes.isEmpty()) {
            // Caller attributes can override any field above, including "action.duration".
            actionAttrs.putAll(attributes);
        }

        // 如果没有提供view信息，添加默认值
        if (!actionAttrs.containsKey("view.id")) {
            actionAttrs.put("view.id", SdkMeta.viewId);
        }
        if (!actionAttrs.containsKey("view.name")) {
            actionAttrs.put("view.name", SdkMeta.viewName);
        }

        // 记录Action事件
        CaptureOptions.report(actionName, actionAttrs);

        // actionName fills both placeholders.
        Logger.debug(TAG, "Recorded gesture action: %s (%s), duration: %d ms", actionName, actionName, durationMs);
    }

    /**
     * 检查Action采集是否开启
     * @return 开启返回true，关闭返回false
     */
    public final boolean isCaptureEnabled() {
        // Returns false while no service is installed, for example before construction or after
        // onUninstall clears the instance.
        CaptureActionService instance = CaptureActionService.getInstance();
        if (instance == null) {
            Logger.debug(TAG, "CaptureActionService not available");
            return false;
        }
        
        return instance.isEnabled();
    }
    
}
