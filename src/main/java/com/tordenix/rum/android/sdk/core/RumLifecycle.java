/*
 * Starts and stops the SDK's runtime hooks around one CaptureContext and reporter. The constructor
 * builds the action and performance captures. start registers activity callbacks when the context
 * is an Application, puts this object in front of the default uncaught-exception handler, and
 * applies the current config. Config changes are posted to the main thread, where they update the
 * enabled flag and install or uninstall each capture by its collector name. The activity callbacks
 * count started activities to detect foreground, background and hot start, time the cold start at
 * the first resume, and open and close views. stop undoes the registrations and stops the
 * reporter.
 */
package com.tordenix.rum.android.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tordenix.rum.android.sdk.capture.Capture;
import com.tordenix.rum.android.sdk.config.Configable;
import com.tordenix.rum.android.sdk.config.RemoteConfig;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.feature.ExceptionFeature;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.perf.PerformanceCapture;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.android.sdk.util.StartupState;
import com.tordenix.rum.android.sdk.util.ThrowableUtils;
import com.tordenix.rum.capture.action.CaptureActionService;
import com.tordenix.rum.capture.core.application.AppStartCounter;
import com.tordenix.rum.capture.fragment.androidx.CaptureFragmentAndroidX;
import com.tordenix.rum.capture.view.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What runs while the SDK is started: the captures (actions, CPU), views of activities and
 * fragments, app start and foreground/background, and uncaught exceptions. Config changes turn
 * the captures on and off, on the main thread.
 */
public class RumLifecycle implements Configable, Application.ActivityLifecycleCallbacks, Thread.UncaughtExceptionHandler {
    public static final String TAG = "RumLifecycle";
    // Collector names in the config besides the captures' own ("action", "perf").
    public static final String VIEW = "view";
    public static final String APPLICATION = "application";

    /**
     * Set by start to the object that was started.
     */
    public static RumLifecycle instance;

    private final CaptureContext context;
    private final CaptureOptions reporter;
    private final List<Capture> captures = new ArrayList<>();
    private final CaptureFragmentAndroidX fragmentCallbacks = new CaptureFragmentAndroidX();
    /**
     * Config changes are applied through this handler, so installing and uninstalling captures
     * runs on the main thread, as the activity callbacks do.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Activities between onStart and onStop; the change from 0 to 1 means foreground, and from 1
     * to 0 means background.
     */
    private int startedActivities;
    /**
     * False until the first resume, so the first start is measured as a cold start and not as a
     * hot start.
     */
    private boolean launched;
    /**
     * 0 means no hot start is pending.
     */
    private long hotStartBegin;

    public RumLifecycle(CaptureContext context, CaptureOptions reporter) {
        this.context = context;
        this.reporter = reporter;
        captures.add(CaptureActionService.create(context, reporter));
        captures.add(PerformanceCapture.create(context, reporter));
    }

    public void start() {
        instance = this;
        // Activity callbacks can only be registered on an Application; with any other context,
        // views, app start and foreground/background are not tracked.
        if (context.getContext() instanceof Application) {
            application = (Application) context.getContext();
            application.registerActivityLifecycleCallbacks(this);
        }
        // Kept so that uncaughtException can pass each crash on and stop can put it back.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // With a null config, each capture that is on gets installed with a null collector config.
        applyConfig(context.getRemoteConfig());
    }

    public void stop() {
        for (Capture capture : captures) {
            capture.uninstall(null);
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        // The previous handler is restored only if this object is still the default, so a handler
        // installed later keeps its own chain.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        reporter.stop();
    }

    @Override
    public void onConfigChanged(final RemoteConfig remoteConfig) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stop through the API wins over the config: the enabled flag is updated only
                // while not stopped, and a null config leaves it unchanged.
                if (remoteConfig != null && !context.isStopped()) {
                    context.setEnabled(remoteConfig.isEnabled());
                }
                applyConfig(remoteConfig);
            }
        });
    }

    private void applyConfig(RemoteConfig remoteConfig) {
        // StartupState follows the "application" collector on every config change.
        StartupState.setEnabled(context.isCollectorEnabled(APPLICATION));
        for (Capture capture : captures) {
            String name = capture.captureName();
            if (!context.isStopped() && context.isCollectorEnabled(name)) {
                // The capture gets its own section of the config, looked up by its captureName;
                // uninstall receives the same section.
                capture.install(remoteConfig == null ? null : remoteConfig.getCollector(name));
            } else {
                capture.uninstall(remoteConfig == null ? null : remoteConfig.getCollector(name));
            }
        }
    }

    private static String viewKey(Activity activity) {
        // Class name plus identity hash keeps two open instances of the same activity class apart,
        // for example "MainActivity_activity_" followed by each instance's hash.
        return activity.getClass().getName() + "_activity_" + System.identityHashCode(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The true argument also registers the callbacks for nested child fragments.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment makes this true only on the change from 0 to 1, and only after the
        // first launch, so the very first start is not timed as a hot start.
        if (startedActivities++ == 0 && launched) {
            hotStartBegin = StartupState.elapsedTime();
            if (context.isCollectorEnabled(APPLICATION)) {
                ViewManager.getInstance().reportAppLifecycle("foreground");
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (context.isCollectorEnabled(VIEW)) {
            ViewManager.getInstance().openView(activity.getClass().getSimpleName(), "activity", viewKey(activity));
        }
        AppStartCounter counter = AppStartCounter.getInstance();
        boolean measure = context.isCollectorEnabled(APPLICATION);
        // Cold start is the time from the recorded code start to the first resume; it is skipped
        // when no code start was recorded (0) or the collector is off.
        if (!launched) {
            launched = true;
            if (measure && counter.getCodeStartTime() > 0) {
                counter.setColdStart(StartupState.elapsedTime() - counter.getCodeStartTime());
                counter.uploadColdStart();
            }
        } else if (hotStartBegin > 0) {
            if (measure) {
                counter.uploadHotStart(StartupState.elapsedTime() - hotStartBegin, counter.getCodeStartTime());
            }
            // Cleared even when measuring is off, so a later resume cannot report a stale start
            // time.
            hotStartBegin = 0;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String key = viewKey(activity);
        // Only views that were opened are closed; if the view collector was off at resume, no
        // entry exists.
        if (ViewManager.getInstance().views.containsKey(key)) {
            ViewManager.getInstance().closeView(key);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is guarded against going negative when a stop arrives without a matching
        // start; reaching 0 reports background and flushes pending events.
        if (startedActivities > 0 && --startedActivities == 0) {
            if (context.isCollectorEnabled(APPLICATION)) {
                ViewManager.getInstance().reportAppLifecycle("background");
            }
            CaptureOptions.flush();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        }
    }

    /**
     * Reports the crash and sends it (waiting up to 2 s), then hands the exception on.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while reporting is caught, so the exception is always handed on below.
        try {
            if (ExceptionFeature.isEnabled()) {
                Throwable root = ThrowableUtils.getRootCause(throwable);
                EventMap map = new EventMap();
                map.put("timestamp", Clock.timestamp());
                map.put("event_type", "exception");
                map.put("exception.escaped", true);
                map.put("exception.type", "crash");
                map.put("exception.subtype", "java");
                map.put("exception.name", throwable.getClass().getName());
                // String.valueOf turns a null message into "null".
                map.put("exception.message", String.valueOf(throwable.getMessage()));
                map.put("exception.caused_by", ThrowableUtils.getDescription(root));
                map.put("exception.stack", ThrowableUtils.getStackTrace(throwable));
                map.put("exception.thread", thread.getName());
                CaptureOptions.report(throwable.getClass().getName(), map);
                // The process usually ends after the handler chain, so the event is sent now
                // instead of waiting for a later flush.
                CaptureOptions.flushNow(2000);
            }
        } catch (Throwable e) {
            Logger.error(TAG, "crash report failed: %s", e.toString());
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            // What the runtime does without a handler (asking the ThreadGroup would come back here).
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace();
        }
    }
}
