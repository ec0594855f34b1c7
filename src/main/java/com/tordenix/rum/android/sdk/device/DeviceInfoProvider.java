/*
 * Gives the reports a DeviceInfo built from a stored device id, the current IPv4 address and the
 * build's brand, model and OS version. One instance is created by double-checked locking from the
 * first context passed in; later contexts are ignored. The id is read from preferences, or made
 * and saved, once per process and then kept in memory.
 */
package com.tordenix.rum.android.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tordenix.rum.android.sdk.deviceinfo.DeviceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts for the reports. The device id is a random id made on first use and kept in the
 * preferences file "tordenix_rum_device"; the IP is read afresh on each call.
 */
public class DeviceInfoProvider {
    /**
     * volatile so that a thread that sees the instance outside the lock also sees it fully built.
     */
    private static volatile DeviceInfoProvider instance;
    private final Context context;
    private volatile String deviceId;

    private DeviceInfoProvider(Context context) {
        // The application context is kept, so the long-lived instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfoProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider(context);
                }
            }
        }
        return instance;
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(deviceId(), localIp(), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE);
    }

    /**
     * Synchronized so two threads cannot each create and save a different id on first use.
     */
    private synchronized String deviceId() {
        if (deviceId == null) {
            SharedPreferences sp = context.getSharedPreferences("tordenix_rum_device", Context.MODE_PRIVATE);
            deviceId = sp.getString("device.id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                // apply writes in the background; the in-memory value is used from here on either
                // way.
                sp.edit().putString("device.id", deviceId).apply();
            }
        }
        return deviceId;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, skipping IPv6. A
     * null interface list makes Collections.list throw, which ends in the catch and gives null.
     */
    private static String localIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return null;
    }
}
