/*
 * Collects RUM events from capture code through static entry points that forward to the one active
 * instance, and ships them from a single daemon thread. enqueue turns each event into JSON with
 * session, user, view and IP fields, appends it to a bounded deque, and asks for a flush once the
 * deque reaches the batch size. The periodic task, requestFlush and flushBlocking all run sendAll
 * on that thread, which drains batches through post and envelope. Until init succeeds, active is
 * null and every static call does nothing. The deque is guarded by its own monitor, and the
 * executor by the instance lock.
 */
package com.tordenix.rum.android.sdk.report;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tordenix.rum.android.sdk.config.ReportConfig;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.device.DeviceInfoProvider;
import com.tordenix.rum.android.sdk.deviceinfo.DeviceInfo;
import com.tordenix.rum.android.sdk.event.RumEvent;
import com.tordenix.rum.android.sdk.ip.ClientIpStore;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.meta.SdkMeta;
import com.tordenix.rum.android.sdk.session.SessionManager;
import com.tordenix.rum.android.sdk.util.AppInfoProvider;
import com.tordenix.rum.android.sdk.util.JsonUtils;
import com.tordenix.rum.producer.LogProducerException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The reporter. Events are stamped with the session, user and current view when they are
 * recorded, queued, and POSTed as JSON batches to "<endpoint>/rum/events" on a background thread:
 * every flush interval, when a batch is full, when the app goes to the background, and before a
 * crash ends the process. A batch that cannot be sent stays queued for the next try; the queue
 * keeps at most MAX_QUEUE events, dropping the oldest.
 */
public class CaptureOptions {
    public static final String TAG = "RumReporter";
    public static final String EVENTS_PATH = "/rum/events";
    /**
     * When a new event would make the queue exceed this, the oldest event is removed; for example,
     * the 2001st event pushes out the first.
     */
    static final int MAX_QUEUE = 2000;
    /**
     * Used when ReportConfig is missing or its interval is 0 or negative.
     */
    static final long DEFAULT_FLUSH_INTERVAL_MS = 5000;
    static final int DEFAULT_BATCH = 50;

    /**
     * The instance that the static methods forward to; set by init and cleared by stop only while
     * it still points at that instance.
     */
    private static volatile CaptureOptions active;

    /**
     * Written by caller threads in enqueue and drained by the sending thread, so every access
     * synchronizes on the deque itself.
     */
    private final ArrayDeque<JSONObject> queue = new ArrayDeque<>();
    /**
     * Volatile because the sending thread and caller threads read these without taking a lock.
     */
    private volatile CaptureContext context;
    private volatile URL eventsUrl;
    /**
     * Guarded by the instance lock; null before init and after stop, and requestFlush and
     * flushBlocking do nothing while it is null.
     */
    private ScheduledExecutorService executor;

    /**
     * Checks the endpoint, gives the user an id (the last run's, else a new one) and starts the
     * sending thread. This reporter then receives every report.
     */
    public synchronized void init(CaptureContext captureContext) throws LogProducerException {
        // The endpoint is checked first, and eventsUrl is assigned only on success, so a bad
        // endpoint throws before context, executor or active change.
        String endpoint = captureContext.getEndpoint();
        if (TextUtils.isEmpty(endpoint)) {
            throw new LogProducerException("endpoint is empty");
        }
        try {
            // The path is plainly concatenated, so an endpoint that ends in a slash yields a
            // double slash before "rum".
            eventsUrl = new URL(endpoint + EVENTS_PATH);
        } catch (MalformedURLException e) {
            throw new LogProducerException("invalid endpoint: " + endpoint, e);
        }
        context = captureContext;
        // A random UUID is created only when no user id is set; either way, the id is saved under
        // "user.id" when preferences exist.
        if (TextUtils.isEmpty(captureContext.getUserId())) {
            captureContext.setUserId(UUID.randomUUID().toString());
        }
        SharedPreferences sp = captureContext.getPreferences();
        if (sp != null) {
            sp.edit().putString("user.id", captureContext.getUserId()).apply();
        }
        // On a second init, the old sending thread is stopped so that only one exists; queued
        // events stay in the deque for the new thread.
        if (executor != null) {
            executor.shutdownNow();
        }
        // A single thread means sendAll never overlaps itself, which the queue-draining logic
        // relies on; daemon so it does not keep the process alive.
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "rum-reporter");
            thread.setDaemon(true);
            return thread;
        });
        executor = pool;
        active = this;
        // This must follow the assignment of context, because scheduleNext reads the interval from
        // it.
        scheduleNext(pool);
    }

    /**
     * Sends what is queued, then stops the sending thread.
     */
    public synchronized void stop() {
        // The flush runs while the executor still exists and waits up to 3 s; shutdown then lets a
        // running send finish, and the periodic task stops rescheduling because isShutdown is
        // true.
        flushBlocking(3000);
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        // If another reporter was initialised since, it stays active.
        if (active == this) {
            active = null;
        }
    }

    // ---- what the captures call ----

    /**
     * Records one event named name with these attributes. Dropped while the SDK is not started,
     * disabled, stopped, or the session is not sampled.
     */
    public static void report(String name, Map<String, ?> attributes) {
        CaptureOptions reporter = active;
        // Null attributes drop the event entirely rather than sending it with none.
        if (reporter == null || attributes == null) {
            return;
        }
        // The cast only changes the static type; the same map object goes into the event.
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) attributes;
        reporter.enqueue(new RumEvent(map, name));
    }

    /**
     * A started view event. It is sent by finish(); with sendNow it is also sent at once, as the
     * view's opening.
     */
    public static RumEvent createView(String name, Map<String, Object> attributes, boolean sendNow) {
        // The view is returned even when no reporter is active, so the caller can still set
        // attributes and finish it; with sendNow it is queued now and again at finish, and enqueue
        // copies attributes at each moment, so the opening copy lacks later changes.
        RumEvent view = new RumEvent(attributes, name);
        CaptureOptions reporter = active;
        if (sendNow && reporter != null) {
            reporter.enqueue(view);
        }
        return view;
    }

    public static void setAttribute(RumEvent event, String key, Object value) {
        if (event != null) {
            event.putAttribute(key, value);
        }
    }

    public static void finish(RumEvent event) {
        if (event == null) {
            return;
        }
        // finish() runs before enqueue, because enqueue copies the event to JSON at that moment;
        // attributes set afterwards are never sent.
        event.finish();
        CaptureOptions reporter = active;
        if (reporter != null) {
            reporter.enqueue(event);
        }
    }

    /**
     * Asks the sending thread to send what is queued now.
     */
    public static void flush() {
        CaptureOptions reporter = active;
        if (reporter != null) {
            reporter.requestFlush();
        }
    }

    /**
     * Sends what is queued and waits for it, at most timeoutMs.
     */
    public static void flushNow(long timeoutMs) {
        CaptureOptions reporter = active;
        if (reporter != null) {
            reporter.flushBlocking(timeoutMs);
        }
    }

    // ---- queue ----

    private void enqueue(RumEvent event) {
        // The disabled check comes before SessionManager.touch, so a disabled SDK neither starts
        // nor extends sessions.
        CaptureContext ctx = context;
        if (ctx == null || ctx.isDisabled()) {
            return;
        }
        // touch runs before the sampling check, so events of an unsampled session still keep it
        // alive, and after the idle timeout they start a new session with a fresh sampling draw.
        String sessionId = SessionManager.touch();
        if (!SessionManager.isSampled()) {
            return;
        }
        // event_name, session.id and user.id overwrite attributes of the same name, while the
        // putIfAbsent fields below keep an attribute's value.
        JSONObject json = JsonUtils.fromMap(event.getAttributes());
        JsonUtils.put(json, "event_name", event.getName());
        JsonUtils.put(json, "session.id", sessionId);
        JsonUtils.put(json, "user.id", ctx.getUserId());
        putIfAbsent(json, "user.name", ctx.getUserName());
        putIfAbsent(json, "user.tags", ctx.getUserTags());
        putIfAbsent(json, "view.id", SdkMeta.viewId);
        putIfAbsent(json, "view.name", SdkMeta.viewName);
        putIfAbsent(json, "net.ip", ClientIpStore.get());
        putIfAbsent(json, "properties", ctx.getProperties());
        int size;
        // Trimming under the same lock keeps the size at most MAX_QUEUE, and the size is read
        // before the lock is released.
        synchronized (queue) {
            queue.addLast(json);
            while (queue.size() > MAX_QUEUE) {
                queue.removeFirst();
            }
            size = queue.size();
        }
        Logger.verbose(TAG, "queued %s (%s), %d waiting", event.getName(), json.optString("event_type"), size);
        // With the default batch of 50, the 50th queued event requests a flush, and so does each
        // later one while the queue holds 50 or more; extra requests cost little because sendAll
        // returns at once on an empty queue.
        if (size >= batchSize()) {
            requestFlush();
        }
    }

    /**
     * Skips null values and keys that the event's own attributes already set.
     */
    private static void putIfAbsent(JSONObject json, String key, Object value) {
        if (value != null && !json.has(key)) {
            JsonUtils.put(json, key, value);
        }
    }

    /**
     * Synchronized so that stop or init cannot null or replace the executor between the check and
     * execute.
     */
    private synchronized void requestFlush() {
        if (executor != null) {
            executor.execute(this::sendAll);
        }
    }

    /**
     * The task is submitted under the lock but waited on outside the synchronized block; a timeout
     * or failure is only logged, and a timed-out send keeps running on the sending thread.
     */
    private void flushBlocking(long timeoutMs) {
        Future<?> done;
        synchronized (this) {
            if (executor == null) {
                return;
            }
            done = executor.submit(this::sendAll);
        }
        try {
            done.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.warn(TAG, "flush did not finish: %s", e.toString());
        }
    }

    /**
     * The interval is read again each round, so a config change applies to the next wait; the task
     * reschedules itself after sendAll returns, so with 5000 ms and a 2 s send, rounds start 7 s
     * apart.
     */
    private void scheduleNext(ScheduledExecutorService pool) {
        ReportConfig report = context.getReportConfig();
        long interval = report != null && report.flushInterval > 0 ? report.flushInterval : DEFAULT_FLUSH_INTERVAL_MS;
        pool.schedule(() -> {
            sendAll();
            if (!pool.isShutdown()) {
                scheduleNext(pool);
            }
        }, interval, TimeUnit.MILLISECONDS);
    }

    /**
     * Read for each batch; a maxBatchCount of 0 or less falls back to 50.
     */
    private int batchSize() {
        CaptureContext ctx = context;
        ReportConfig report = ctx == null ? null : ctx.getReportConfig();
        return report != null && report.maxBatchCount > 0 ? (int) report.maxBatchCount : DEFAULT_BATCH;
    }

    /**
     * Sends batch after batch until the queue is empty or a send fails; runs on the sending thread
     * only.
     */
    private void sendAll() {
        while (true) {
            List<JSONObject> batch = new ArrayList<>();
            synchronized (queue) {
                int max = batchSize();
                while (!queue.isEmpty() && batch.size() < max) {
                    batch.add(queue.removeFirst());
                }
            }
            if (batch.isEmpty()) {
                return;
            }
            // A failed batch goes back to the head in reverse, so addFirst of c, then b, then a
            // restores a, b, c ahead of events queued meanwhile; re-adding does not trim, so the
            // next enqueue may remove these oldest events.
            if (!post(batch)) {
                synchronized (queue) {
                    for (int i = batch.size() - 1; i >= 0; i--) {
                        queue.addFirst(batch.get(i));
                    }
                }
                // The send stops at the first failure instead of retrying; the next timer round,
                // full batch or flush tries again.
                return;
            }
        }
    }

    private boolean post(List<JSONObject> events) {
        HttpURLConnection connection = null;
        try {
            // The body is built before the connection opens; any exception from here on counts as
            // a failed send and keeps the batch.
            byte[] body = envelope(events).toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) eventsUrl.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Fixed-length streaming sends the exact Content-Length without buffering the body a
            // second time.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Below 400 the input stream is used, otherwise the error stream, which can be null;
            // only the stream is closed, and its content is not read.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                in.close();
            }
            Logger.debug(TAG, "sent %d events, status %d", events.size(), code);
            // Only 2xx counts as sent; any other status, for example 400, leaves the batch queued
            // for the next attempt.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            Logger.warn(TAG, "send failed, %d events kept: %s", events.size(), e.toString());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The envelope is built at send time, so its app, device, session and user reflect the state
     * when sending, while each event keeps the session.id stamped when it was queued.
     */
    private JSONObject envelope(List<JSONObject> events) {
        CaptureContext ctx = context;
        JSONObject root = new JSONObject();
        JsonUtils.put(root, "service_id", ctx.getServiceId());
        JsonUtils.put(root, "workspace", ctx.getWorkspace());
        JsonUtils.put(root, "environment", ctx.getEnvironment());
        JsonUtils.put(root, "sent_at", System.currentTimeMillis());

        JSONObject app = new JSONObject();
        JsonUtils.put(app, "name", ctx.getAppName());
        JsonUtils.put(app, "package", ctx.getPackageName());
        String version = ctx.getAppVersion();
        // A configured version takes precedence; otherwise it is read from the package manager,
        // and it stays null without an Android context.
        if (version == null && ctx.getContext() != null) {
            version = AppInfoProvider.getVersionName(ctx.getContext());
        }
        JsonUtils.put(app, "version", version);
        JsonUtils.put(app, "channel", ctx.getAppChannel());
        JsonUtils.put(app, "framework", ctx.getAppFramework());
        JsonUtils.put(root, "app", app);

        JSONObject device = new JSONObject();
        // Without an Android context, the device object is sent empty; a configured device id
        // takes precedence over the provider's.
        if (ctx.getContext() != null) {
            DeviceInfo info = DeviceInfoProvider.getInstance(ctx.getContext()).getDeviceInfo();
            JsonUtils.put(device, "id", ctx.getDeviceId() != null ? ctx.getDeviceId() : info.getDeviceId());
            JsonUtils.put(device, "brand", info.getBrand());
            JsonUtils.put(device, "model", info.getModel());
            JsonUtils.put(device, "os_version", info.getOsVersion());
            JsonUtils.put(device, "ip", info.getIp());
        }
        JsonUtils.put(root, "device", device);

        JSONObject session = new JSONObject();
        // This is the current session, which can differ from the events' own session.id if the
        // session rolled over while they waited.
        JsonUtils.put(session, "id", SessionManager.sessionId);
        JsonUtils.put(root, "session", session);

        JSONObject user = new JSONObject();
        JsonUtils.put(user, "id", ctx.getUserId());
        JsonUtils.put(user, "name", ctx.getUserName());
        JsonUtils.put(root, "user", user);

        JsonUtils.put(root, "events", new JSONArray(events));
        return root;
    }
}
