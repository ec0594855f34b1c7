/*
 * Forwards WebView load calls and client setters to the view they were made on. For a view that is
 * not a WebView, invoke looks up a public method by name and exact parameter types on the view's
 * class. Any failure there, whether the method is missing or it throws, ends in one error log, so
 * the caller never sees it.
 */
package com.tordenix.rum.android.sdk.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordenix.rum.android.sdk.log.Logger;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The WebView calls TrackInstrument stands in for: each is made on the view as the app wrote it.
 * A view that is no android.webkit.WebView (another engine's web view) is called by reflection.
 */
public final class WebViewHook {
    public static final String TAG = "WebViewHook";

    private WebViewHook() {}

    public static void loadUrl(View view, String url, Map<String, String> headers) {
        if (view instanceof WebView) {
            // A null headers map picks the one-argument overload, so the lookup for other views
            // also searches loadUrl(String) and not loadUrl(String, Map).
            if (headers == null) {
                ((WebView) view).loadUrl(url);
            } else {
                ((WebView) view).loadUrl(url, headers);
            }
        } else if (headers == null) {
            invoke(view, "loadUrl", new Class<?>[] {String.class}, url);
        } else {
            // getMethod matches declared parameter types, so the target must declare loadUrl with
            // a Map parameter; a HashMap parameter would not be found.
            invoke(view, "loadUrl", new Class<?>[] {String.class, Map.class}, url, headers);
        }
    }

    public static void loadData(View view, String data, String mimeType, String encoding) {
        if (view instanceof WebView) {
            ((WebView) view).loadData(data, mimeType, encoding);
        } else {
            invoke(view, "loadData", new Class<?>[] {String.class, String.class, String.class}, data, mimeType, encoding);
        }
    }

    public static void loadDataWithBaseURL(View view, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (view instanceof WebView) {
            ((WebView) view).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            invoke(view, "loadDataWithBaseURL", new Class<?>[] {String.class, String.class, String.class, String.class, String.class},
                    baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public static void postUrl(View view, String url, byte[] data) {
        if (view instanceof WebView) {
            ((WebView) view).postUrl(url, data);
        } else {
            // byte[].class names the array type that postUrl(String, byte[]) declares.
            invoke(view, "postUrl", new Class<?>[] {String.class, byte[].class}, url, data);
        }
    }

    public static void setWebViewClient(WebView view, WebViewClient client) {
        // A null view is skipped instead of throwing; a null client is still passed on.
        if (view != null) {
            view.setWebViewClient(client);
        }
    }

    public static void setWebChromeClient(WebView view, WebChromeClient client) {
        if (view != null) {
            view.setWebChromeClient(client);
        }
    }

    /**
     * Only logs the progress at debug level through Logger; the view is not touched.
     */
    public static void onProgressChanged(WebView view, int progress) {
        Logger.d(TAG, "progress %d", progress);
    }

    /**
     * Returns with no effect for a null view. getMethod sees only public methods, inherited ones
     * included. An exception thrown inside the target arrives wrapped in InvocationTargetException
     * and is logged like a lookup failure.
     */
    private static void invoke(View view, String name, Class<?>[] types, Object... args) {
        if (view == null) {
            return;
        }
        try {
            Method method = view.getClass().getMethod(name, types);
            method.invoke(view, args);
        } catch (Exception e) {
            Logger.e(TAG, "%s on %s failed: %s", name, view.getClass().getName(), e.toString());
        }
    }
}
