package com.tordenix.rum.android.sdk.ip;

import android.content.SharedPreferences;

import com.tordenix.rum.android.sdk.context.CaptureContext;

/**
 * The client IP as the config service saw it; kept for the events and saved as "net.ip".
 */
public final class ClientIpStore {
    private static volatile String ip;

    private ClientIpStore() {}

    public static void save(String clientIp) {
        ip = clientIp;
        CaptureContext context = CaptureContext.InstanceHolder.getInstance();
        context.setLastNetIp(clientIp);
        SharedPreferences sp = context.getPreferences();
        if (sp != null) {
            sp.edit().putString("net.ip", clientIp).apply();
        }
    }

    public static String get() {
        return ip != null ? ip : CaptureContext.InstanceHolder.getInstance().getLastNetIp();
    }
}
