package com.tordenix.rum.android.sdk.util;

import android.app.Application;
import android.content.Context;

/**
 * The application context for calls made before start. Set by CaptureContext.setContext; until
 * then the current Application is asked for through ActivityThread.
 */
public final class ContextHolder {
    private static volatile Context context;

    private ContextHolder() {}

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    context = (Application) app;
                }
            } catch (Throwable ignored) {
                // no application yet
            }
        }
        return context;
    }
}
