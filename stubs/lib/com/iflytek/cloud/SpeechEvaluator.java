/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves and
 * which cannot be had here. It holds only the members the app calls.
 * There is no speech engine: parameters are accepted and unused, and each startEvaluating returns
 * ErrorCode.ERROR_ENGINE_UNAVAILABLE and reports that error to the listener's onError on the main
 * thread, so the caller's session ends. It never records or produces a result.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechEvaluator {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeechEvaluator() {
    }

    /** Returns an evaluator; a given InitListener hears on the main thread that no engine exists. */
    public static SpeechEvaluator createEvaluator(Context context, final InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            evaluator.mainHandler.post(() -> listener.onInit(ErrorCode.ERROR_ENGINE_UNAVAILABLE));
        }
        return evaluator;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    /** text is the passage to read; grammar may be null. */
    public int startEvaluating(String text, String grammar, final EvaluatorListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onError(SpeechError.engineUnavailable()));
        }
        return ErrorCode.ERROR_ENGINE_UNAVAILABLE;
    }

    /** Always false: no session ever starts. */
    public boolean isEvaluating() {
        return false;
    }

    public void stopEvaluating() {
    }

    public boolean destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        return true;
    }
}
