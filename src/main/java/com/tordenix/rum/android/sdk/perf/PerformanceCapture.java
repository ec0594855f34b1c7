/*
 * On install, a daemon Timer first runs setup on each collector once, then after 100 ms and every
 * 30 s builds a fresh Snapshot by calling collect on every collector in list order. Each snapshot
 * is stored in latestSnapshot and SnapshotHolder.latest and its samples are turned into "perf.cpu"
 * events. Both tasks share one timer thread, so the setup task at delay 0 finishes before the
 * first collect and gives CpuCollector its baseline readings. Uninstall cancels the timer under
 * the same lock and clears the stored snapshot.
 */
package com.tordenix.rum.android.sdk.perf;

import com.tordenix.rum.android.sdk.capture.Capture;
import com.tordenix.rum.android.sdk.config.InstallContext;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.core.Collector;
import com.tordenix.rum.android.sdk.event.EventMap;
import com.tordenix.rum.android.sdk.holder.SnapshotHolder;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.report.CaptureOptions;
import com.tordenix.rum.android.sdk.sample.Sample;
import com.tordenix.rum.android.sdk.sample.Snapshot;
import com.tordenix.rum.android.sdk.time.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Collect all performance data and record the snapshot;
 * It will item sample all performance collectors when install;
 */
public class PerformanceCapture extends Capture {

    public static final String tag = "PerformanceCapture";

    // 30s
    public static final long samplePeriod = 30000;
    public static final long initialDelay = 100;
    public static PerformanceCapture instance;
    /**
     * All performance collectors。
     */
    public final List<Collector> collectors = new ArrayList<Collector>();
    /**
     * Guards creating, scheduling on and cancelling timer, so startSampling and onUninstall can't
     * interleave on it.
     */
    public final Object lock = new Object();
    public volatile Timer timer = null;
    /**
     * Wall-clock millis of the last accepted run; only the timer thread reads and writes it.
     */
    public long lastSampleTime = 0;
    public Snapshot latestSnapshot;

    /**
     * List order is the order of setup and collect, so the CPU sample is added to each snapshot
     * first and NoopCollector adds nothing.
     */
    public PerformanceCapture(CaptureContext context, CaptureOptions options) {
        super(context, options);
        // List and put all current performance collectors;
        collectors.add(new CpuCollector());
        collectors.add(new NoopCollector());
    }

    public static PerformanceCapture create(CaptureContext context, CaptureOptions options) {
        return new PerformanceCapture(context, options);
    }

    /**
     * Null before the first sample runs and again after uninstall.
     */
    public Snapshot getLatestSnapshot() {
        return latestSnapshot;
    }

    // 采集器类型，用来区分每个用来采集各个监控指标的采集器类型，例：log，network
    @Override
    public String captureType() {
        return "perf";
    }

    // 采集器名称，每个用来采集各个指标的独立自定义的采集器名称，例：自定义log采集器，自定义resource采集器
    @Override
    public String captureName() {
        return "perf";
    }

    @Override
    public void onInstall(InstallContext installContext) {
        Logger.d(tag, "start install");
        startSampling();
        Logger.d(tag, "end install");
    }

    @Override
    public void onUninstall(InstallContext installContext) {
        Logger.d(tag, "start uninstall");
        // A cancelled Timer can't be scheduled again, so it is also set to null; the next install
        // then creates a new one.
        synchronized (lock) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        latestSnapshot = null;
        Logger.d(tag, "end uninstall");
    }

    public final void startSampling() {
        if (collectors.isEmpty()) {
            Logger.e(tag, "Performance collector is empty.");
            return;
        }
        synchronized (lock) {
            // An existing timer is reused, so calling this twice schedules a second setup and
            // sampling task on the same thread; true makes it a daemon thread that doesn't keep
            // the process alive.
            if (timer == null) {
                timer = new Timer(true);
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Execute setup for collector
                    for (Collector prof : collectors) {
                        prof.setup();
                    }
                }
            }, 0);
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    // 保护触发间隔
                    if (currentTime - lastSampleTime < 10) {
                        return;
                    }
                    lastSampleTime = currentTime;

                    Snapshot snapshot = new Snapshot();
                    // Execute collection for collector
                    for (Collector prof : collectors) {
                        prof.collect(snapshot);
                    }
                    // take snapshot
                    latestSnapshot = snapshot;
                    SnapshotHolder.latest = snapshot;
                    reportSnapshot(snapshot);
                }
            };
            // Timer.schedule with a period is fixed-delay: a run that starts late pushes later
            // runs back by the same amount.
            timer.schedule(task, initialDelay, samplePeriod);

        }
    }

    /**
     * Each sample becomes a "performance" event; samples without a finite value (no time passed
     * between two readings) are left out.
     */
    public final void reportSnapshot(Snapshot snapshot) {
        // Sampling continues while the capture is disabled; only the events are skipped.
        if (!isEnabled()) {
            return;
        }
        for (Sample sample : snapshot.getSamples()) {
            // Example: 0 CPU ns over 0.0 wall ns gives 0/0.0 = NaN, and 5 over 0.0 gives Infinity.
            if (Double.isNaN(sample.percent) || Double.isInfinite(sample.percent)) {
                continue;
            }
            EventMap map = new EventMap();
            // timestamp is taken when the event is reported, while sample_time keeps the sample's
            // own time from collect.
            map.put("timestamp", Clock.timestamp());
            map.put("event_type", "performance");
            map.put("performance.type", "cpu");
            map.put("performance.cpu_usage", sample.percent);
            map.put("performance.sample_time", sample.time);
            // Every sample goes out under "perf.cpu" with performance.type "cpu", whichever
            // collector added it.
            CaptureOptions.report("perf.cpu", map);
        }
    }

}
