/*
 * Small replacement for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer),
 * which is not served by any registry here. It keeps only what the app calls, and sends the logs
 * to the configured endpoint as JSON over HTTP (see LogProducerClient).
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/** One log record: string key/value contents plus its time in seconds. */
public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();
    private final long logTime = System.currentTimeMillis() / 1000L;

    public synchronized void putContent(String key, String value) {
        if (key != null) {
            content.put(key, value == null ? "" : value);
        }
    }

    /** A copy of the contents, in insertion order. */
    public synchronized Map<String, String> getContent() {
        return new LinkedHashMap<>(content);
    }

    public long getLogTime() {
        return logTime;
    }
}
