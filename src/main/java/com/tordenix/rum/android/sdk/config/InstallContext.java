package com.tordenix.rum.android.sdk.config;

import java.util.List;

/**
 * One entry of "collectors": the switch and settings of one capture, handed to the capture when it
 * is installed.
 */
public class InstallContext {
    public String name;
    public double sampling = 1.0;
    public int threshold;
    public boolean enable = true;
    public List<CollectFilter> filters;

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }
}
