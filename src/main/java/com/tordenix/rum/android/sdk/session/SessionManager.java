package com.tordenix.rum.android.sdk.session;

import android.content.SharedPreferences;

import com.tordenix.rum.android.sdk.config.RemoteConfig;
import com.tordenix.rum.android.sdk.context.CaptureContext;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.time.Clock;

import java.util.UUID;

/**
 * The RUM session: a new id at start and after 30 minutes without events. Whether the session is
 * sampled follows the config's session sampling; events of an unsampled session are not sent.
 */
public final class SessionManager {
    static final long IDLE_TIMEOUT_NANOS = 30L * 60 * 1000 * 1000 * 1000;
    private static final String TAG = "SessionManager";

    public static volatile String sessionId;
    private static volatile boolean sampled = true;
    private static volatile long lastActivity;

    private SessionManager() {}

    public static synchronized void start() {
        sessionId = UUID.randomUUID().toString().replace("-", "");
        lastActivity = Clock.nanoTime();
        CaptureContext context = CaptureContext.InstanceHolder.getInstance();
        RemoteConfig config = context.getRemoteConfig();
        sampled = config == null || Math.random() < config.getSampling();
        SharedPreferences sp = context.getPreferences();
        if (sp != null) {
            sp.edit().putString("session.id", sessionId).apply();
        }
        Logger.debug(TAG, "session %s started, sampled: %s", sessionId, sampled);
    }

    /**
     * The session for an event happening now; starts a new one when the last is idle too long.
     */
    public static synchronized String touch() {
        long now = Clock.nanoTime();
        if (sessionId == null || now - lastActivity > IDLE_TIMEOUT_NANOS) {
            start();
        }
        lastActivity = now;
        return sessionId;
    }

    public static boolean isSampled() {
        return sampled;
    }
}
