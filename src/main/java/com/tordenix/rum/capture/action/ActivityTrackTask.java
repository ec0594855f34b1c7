package com.tordenix.rum.capture.action;

import android.app.Activity;

/**
 * Posted to an activity's decor view so that gesture tracking starts on the UI thread once the
 * window is set up.
 */
public class ActivityTrackTask implements Runnable {
    private final CaptureActionService service;
    private final Activity activity;
    private final int activityHash;

    public ActivityTrackTask(CaptureActionService service, Activity activity, int activityHash) {
        this.service = service;
        this.activity = activity;
        this.activityHash = activityHash;
    }

    @Override
    public void run() {
        CaptureActionService.startActivityTracking(service, activity, activityHash);
    }
}
