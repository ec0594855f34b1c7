/*
 * WebView client for the course fragment that serves requests through a WebViewAssetLoader and,
 * after each finished page, registers the fragment's bridge object as a JavaScript interface.
 * Main-frame load failures and every HTTP error response are written both to logcat under
 * "WebViewLog" and to LogManager. The fragment and loader are fixed at construction and shared
 * across all callbacks.
 */
package course.web;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;
import androidx.webkit.WebViewFeature;

import com.tormetix.module_core.utils.LogManager;

import kotlin.jvm.internal.Intrinsics;

public final class BridgeWebViewClient extends WebViewClientCompat {
    public final CourseFragment fragment;
    public final WebViewAssetLoader resolver;

    public BridgeWebViewClient(CourseFragment courseFragment, WebViewAssetLoader assetResolver) {
        this.fragment = courseFragment;
        this.resolver = assetResolver;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The bridge must already be set on the fragment when a page finishes; if it is still
        // unset, an uninitialized-property exception is thrown instead of registering it.
        if (webView != null) {
            CourseFragment courseFragment = this.fragment;
            CourseAppBridge courseAppBridge = courseFragment.courseAppBridge;
            if (courseAppBridge == null) {
                Intrinsics.throwUninitializedPropertyAccessException("courseAppBridge");
                throw null;
            }
            // The interface name comes from the fragment, and the same object is registered again
            // on every finished page.
            webView.addJavascriptInterface(courseAppBridge, courseFragment.getAPP_WEB_BRIDGE());
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceErrorCompat resourceError) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        // Errors for subresources such as images or scripts are ignored; only main-frame failures
        // are logged.
        if (webResourceRequest.isForMainFrame()) {
            int errorCode;
            // Code and description are read only when the WebView supports those features,
            // otherwise the message reads like "onReceivedError <url> code:-1 desc:unknown".
            if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                errorCode = resourceError.getErrorCode();
            } else {
                errorCode = -1;
            }
            String description;
            if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                description = resourceError.getDescription().toString();
            } else {
                description = "unknown";
            }
            String str = "onReceivedError " + webResourceRequest.getUrl() + " code:" + errorCode + " desc:" + description;
            Log.e("WebViewLog", str);
            LogManager.INSTANCE.sendLog(str);
        }
    }

    /**
     * Unlike onReceivedError, this logs HTTP errors for every request, not only the main frame.
     */
    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        Intrinsics.checkNotNullParameter(webResourceResponse, "errorResponse");
        Uri url = webResourceRequest.getUrl();
        int statusCode = webResourceResponse.getStatusCode();
        String str = "onReceivedHttpError " + url + " statusCode:" + statusCode;
        Log.e("WebViewLog", str);
        LogManager.INSTANCE.sendLog(str);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        // A null request or URL returns null so WebView loads it normally; otherwise the asset
        // loader decides, and its null also means no local match and a normal load.
        if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) {
            return null;
        }
        return this.resolver.shouldInterceptRequest(url);
    }
}
