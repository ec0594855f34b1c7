package com.tordenix.rum.android.sdk.deviceinfo;

/**
 * What the reports say about the device.
 */
public class DeviceInfo {
    private final String deviceId;
    private final String ip;
    private final String brand;
    private final String model;
    private final String osVersion;

    public DeviceInfo(String deviceId, String ip, String brand, String model, String osVersion) {
        this.deviceId = deviceId;
        this.ip = ip;
        this.brand = brand;
        this.model = model;
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The device's own IPv4 address, null when it has none besides loopback.
     */
    public String getIp() {
        return ip;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
