/*
 * Keeps two start-up timestamps in one shared instance and turns them into "app.start" reports.
 * markCodeStartTime records StartupState.elapsedTime() as the code start, and setColdStart stores
 * a cold-start duration. uploadColdStart reports that duration only once both values are above
 * zero, then clears the duration so it is sent once per setColdStart. Hot starts pass their values
 * straight to uploadHotStart instead of using the fields.
 */
package com.tordenix.rum.capture.core.application;

import com.tordenix.rum.android.sdk.session.SessionManager;
import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.android.sdk.util.StartupState;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.event.EventMap;

import java.util.AbstractMap;

public class AppStartCounter {
    // 冷启动
    public long coldStartTime = 0;
    // 代码启动时间
    public long codeStartTime = 0;
    public static final String TAG = "AppStartCounter";

    /**
     * Builds a flat application record stamped with the current session id and the current Clock
     * time, then reports it; isActive does not go into the map.
     */
    public void reportAppState(String appState, Long duration, Boolean isActive) {
        String sessionId = SessionManager.sessionId;
        AbstractMap<String, Object> map = new EventMap();
        map.put("timestamp", Clock.timestamp());
        map.put("session.id", sessionId);
        map.put("event_type", "application");
        map.put("application.state", appState);
        map.put("application.duration", duration);
        CaptureOptions.report("app.start", map);
    }

    // 单例模式的holder
    public static class InstanceHolder {
        public static final AppStartCounter INSTANCE = new AppStartCounter();

        public static AppStartCounter getInstance() {
            return INSTANCE;
        }
    }

    public static AppStartCounter getInstance() {
        return InstanceHolder.getInstance();
    }

    public long getCodeStartTime() {
        return codeStartTime;
    }

    public void markCodeStartTime() {
        codeStartTime = StartupState.elapsedTime();
        Logger.debug(TAG, "markCodeStartTimeLine");
    }

    public void resetCodeStartTime() {
        this.codeStartTime = 0;
        Logger.debug(TAG, "resetCodeStartTimeline");
    }

    public void setColdStart(long coldStartTime) {
        this.coldStartTime = coldStartTime;
        Logger.debug(TAG, "coldStart: %d", coldStartTime);
    }

    // 冷启动上传
    public void uploadColdStart() {
        // 两个数值都大于0，才上传
        if (coldStartTime > 0 && codeStartTime > 0) {
            Logger.debug(TAG, "coldStartUpload: %d",coldStartTime);
            // Integer division by one million truncates, so 2,500,000,000 is reported as 2500.
            // Only coldStartTime is cleared afterwards; codeStartTime stays until
            // resetCodeStartTime.
            reportAppState("cold_launch", coldStartTime / 1000 / 1000, null);
            this.coldStartTime = 0;
        }
    }

    // 热启动上传
    public void uploadHotStart(long hotStartTime, long codeStartTime) {
        // 两个数值都大于0，才上传
        if (hotStartTime > 0 && codeStartTime > 0) {
            Logger.debug(TAG, "hotStartUpload: %d",hotStartTime);
            reportAppState("hot_launch", hotStartTime / 1000 / 1000, null);
        }
    }
}
