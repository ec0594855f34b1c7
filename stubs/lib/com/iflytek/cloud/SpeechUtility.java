/*
 * Plain stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves and
 * which cannot be had here. It holds only the members the app calls.
 * createUtility loads no engine; the parameters (e.g. "appid=...") are not used.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
