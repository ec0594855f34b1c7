package com.tordenix.rum.android.sdk.urlconnection;

import java.net.URLConnection;

/**
 * URLConnection requests are not traced: the connection is handed back as it is. Nothing in the
 * app opens connections through TrackInstrument.trackHttpUrlConnection.
 */
public final class UrlConnectionHook {
    private UrlConnectionHook() {}

    public static URLConnection wrap(URLConnection connection) {
        return connection;
    }
}
