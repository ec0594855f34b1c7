/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves and
 * which cannot be had here. It holds only the members the app calls.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;

    /**
     * This stand-in's own code (not an SDK value): reported whenever a speech session is asked
     * for, because no speech engine exists here.
     */
    public static final int ERROR_ENGINE_UNAVAILABLE = 21001;

    private ErrorCode() {
    }
}
