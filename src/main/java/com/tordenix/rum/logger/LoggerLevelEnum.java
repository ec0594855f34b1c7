package com.tordenix.rum.logger;

import android.util.Log;

/**
 * Log levels of the SDK's Logger; setDebuggable chooses between them.
 */
public enum LoggerLevelEnum {
    ALIBABACLOUD_RUM_LEVEL_VERBOSE(Log.VERBOSE),
    ALIBABACLOUD_RUM_LEVEL_INFO(Log.INFO);

    private final int priority;

    LoggerLevelEnum(int priority) {
        this.priority = priority;
    }

    /**
     * The android.util.Log priority below which messages are dropped.
     */
    public int getPriority() {
        return priority;
    }
}
