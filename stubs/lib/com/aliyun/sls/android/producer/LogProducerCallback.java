/*
 * Small replacement for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer),
 * which is not served by any registry here. It keeps only what the app calls, and sends the logs
 * to the configured endpoint as JSON over HTTP (see LogProducerClient).
 */
package com.aliyun.sls.android.producer;

/** Called on the producer's sending thread after each send attempt. */
@FunctionalInterface
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
