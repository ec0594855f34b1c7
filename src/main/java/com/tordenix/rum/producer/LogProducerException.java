package com.tordenix.rum.producer;

/**
 * Thrown when the reporter cannot be set up, e.g. for an endpoint that is no http(s) URL.
 */
public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }

    public LogProducerException(String message, Throwable cause) {
        super(message, cause);
    }
}
