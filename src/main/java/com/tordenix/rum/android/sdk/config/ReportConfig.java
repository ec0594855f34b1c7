package com.tordenix.rum.android.sdk.config;

/**
 * The "report" section: how often the reporter sends (flush_interval, milliseconds) and how many
 * events go into one request at most (max_batch_count). Zero keeps the reporter's defaults.
 */
public class ReportConfig {
    public long flushInterval;
    public long maxBatchCount;

    public long getFlushInterval() {
        return flushInterval;
    }

    public long getMaxBatchCount() {
        return maxBatchCount;
    }
}
