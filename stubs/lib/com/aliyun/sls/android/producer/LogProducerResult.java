/*
 * Small replacement for the Aliyun SLS Android log producer (com.aliyun.sls.android.producer),
 * which is not served by any registry here. It keeps only what the app calls, and sends the logs
 * to the configured endpoint as JSON over HTTP (see LogProducerClient).
 */
package com.aliyun.sls.android.producer;

/** Result of adding or sending logs; codes follow the producer's numbering. */
public enum LogProducerResult {
    LOG_PRODUCER_OK(0),
    LOG_PRODUCER_INVALID(1),
    LOG_PRODUCER_DROP_ERROR(3),
    LOG_PRODUCER_SEND_NETWORK_ERROR(4),
    LOG_PRODUCER_SEND_QUOTA_ERROR(5),
    LOG_PRODUCER_SEND_UNAUTHORIZED(6),
    LOG_PRODUCER_SEND_SERVER_ERROR(7),
    LOG_PRODUCER_SEND_DISCARD_ERROR(8),
    LOG_PRODUCER_PARAMETERS_INVALID(11);

    private final int code;

    LogProducerResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The result with this code; unknown codes map to LOG_PRODUCER_INVALID. */
    public static LogProducerResult fromInt(int code) {
        for (LogProducerResult r : values()) {
            if (r.code == code) {
                return r;
            }
        }
        return LOG_PRODUCER_INVALID;
    }
}
