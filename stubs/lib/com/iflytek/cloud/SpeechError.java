/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves and
 * which cannot be had here. It holds only the members the app calls.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final String errorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        super(errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /** The description, followed by the code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? errorDescription + " (" + errorCode + ")" : errorDescription;
    }

    /** The error every session of this stand-in ends with. */
    static SpeechError engineUnavailable() {
        return new SpeechError(ErrorCode.ERROR_ENGINE_UNAVAILABLE, "语音引擎不可用 (no speech engine available)");
    }
}
