package com.tordenix.rum.android.sdk.config;

import java.util.List;

/**
 * The SDK's config as ConfigManager.parseConfig reads it (config.json or the endpoint's answer).
 * Absent keys keep these defaults: enabled, every session sampled, every collector on.
 */
public class RemoteConfig {
    public boolean enabled = true;
    public double sampling = 1.0;
    public ReportConfig report;
    public String deviceIp;
    public List<InstallContext> collectors;
    public TracingConfig tracing;

    public boolean isEnabled() {
        return enabled;
    }

    public double getSampling() {
        return sampling;
    }

    public ReportConfig getReport() {
        return report;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public TracingConfig getTracing() {
        return tracing;
    }

    /**
     * The collector entry of that name, or null when the config has none.
     */
    public InstallContext getCollector(String name) {
        if (collectors == null || name == null) {
            return null;
        }
        for (InstallContext collector : collectors) {
            if (name.equals(collector.name)) {
                return collector;
            }
        }
        return null;
    }

    /**
     * A collector the config does not name is on.
     */
    public boolean isCollectorEnabled(String name) {
        InstallContext collector = getCollector(name);
        return collector == null || collector.enable;
    }
}
