/*
 * Small replacement for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer),
 * which is not served by any registry here. It keeps only what the app calls, and sends the logs
 * to the configured endpoint as JSON over HTTP (see LogProducerClient).
 */
package com.aliyun.sls.android.producer;

/** Thrown when a producer cannot be created from its configuration. */
public class LogProducerException extends Exception {
    private static final long serialVersionUID = 1L;

    public LogProducerException(String message) {
        super(message);
    }
}
