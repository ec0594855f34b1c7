/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves and
 * which cannot be had here. It holds only the members the app calls.
 * There is no speech engine: parameters are accepted and unused, and each startListening returns
 * ErrorCode.ERROR_ENGINE_UNAVAILABLE and reports that error to the listener's onError on the main
 * thread, so the caller's session ends. It never produces a result.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    /** Returns a recognizer; a given InitListener hears on the main thread that no engine exists. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mainHandler.post(() -> listener.onInit(ErrorCode.ERROR_ENGINE_UNAVAILABLE));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(SpeechError.engineUnavailable()));
        }
        return ErrorCode.ERROR_ENGINE_UNAVAILABLE;
    }

    public void stopListening() {
    }

    public void cancel() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        return true;
    }
}
