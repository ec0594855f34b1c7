package course.web;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.webkit.WebViewClientCompat;

import boundary.ConverterHolder;

import com.tormetix.module_core.utils.LogManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import runtime.NullChecks;

import support.Features;

import webcompat.AssetResolver;
import webcompat.ResourceError;

import webimpl.ResourceErrorImpl;
import webimpl.WebkitGlue;

public final class BridgeWebViewClient extends WebViewClientCompat {
    public final CourseFragment fragment;
    public final AssetResolver resolver;

    public BridgeWebViewClient(CourseFragment courseFragment, AssetResolver assetResolver) {
        this.fragment = courseFragment;
        this.resolver = assetResolver;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The bridge is added again after every page finish. courseAppBridge must be set before
        // the first page finishes, or this callback throws.
        super.onPageFinished(webView, str);
        if (webView != null) {
            CourseFragment courseFragment = this.fragment;
            CourseAppBridge courseAppBridge = courseFragment.courseAppBridge;
            if (courseAppBridge == null) {
                NullChecks.throwUninitialized("courseAppBridge");
                throw null;
            }
            webView.addJavascriptInterface(courseAppBridge, courseFragment.getAPP_WEB_BRIDGE());
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, ResourceError resourceError) {
        NullChecks.checkParameter(webView, "view");
        NullChecks.checkParameter(webResourceRequest, "request");
        // Only main-frame failures are logged. Subresource errors are ignored.
        if (webResourceRequest.isForMainFrame()) {
            int errorCode;
            if (Features.isSupported("WEB_RESOURCE_ERROR_GET_CODE")) {
                // The framework error is converted once and cached in errorImpl.frameworkError, so
                // the description check below reuses it. The cast requires a ResourceErrorImpl.
                ResourceErrorImpl errorImpl = (ResourceErrorImpl) resourceError;
                if (errorImpl.frameworkError == null) {
                    ConverterHolder converterHolder = WebkitGlue.converter;
                    InvocationHandler invocationHandler = Proxy.getInvocationHandler(errorImpl.boundaryHandler);
                    errorImpl.frameworkError = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) converterHolder.impl)
                            .convertWebResourceError(invocationHandler);
                }
                errorCode = errorImpl.frameworkError.getErrorCode();
            } else {
                // -1 and "unknown" stand in when the WebView lacks these features.
                errorCode = -1;
            }
            String description;
            if (Features.isSupported("WEB_RESOURCE_ERROR_GET_DESCRIPTION")) {
                ResourceErrorImpl errorImpl = (ResourceErrorImpl) resourceError;
                if (errorImpl.frameworkError == null) {
                    ConverterHolder converterHolder = WebkitGlue.converter;
                    InvocationHandler invocationHandler = Proxy.getInvocationHandler(errorImpl.boundaryHandler);
                    errorImpl.frameworkError = (WebResourceError) ((WebkitToCompatConverterBoundaryInterface) converterHolder.impl)
                            .convertWebResourceError(invocationHandler);
                }
                description = errorImpl.frameworkError.getDescription().toString();
            } else {
                description = "unknown";
            }
            String str = "onReceivedError " + webResourceRequest.getUrl() + " code:" + errorCode + " desc:" + description;
            Log.e("WebViewLog", str);
            LogManager.INSTANCE.sendLog(str);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        NullChecks.checkParameter(webView, "view");
        NullChecks.checkParameter(webResourceRequest, "request");
        NullChecks.checkParameter(webResourceResponse, "errorResponse");
        Uri url = webResourceRequest.getUrl();
        int statusCode = webResourceResponse.getStatusCode();
        String str = "onReceivedHttpError " + url + " statusCode:" + statusCode;
        Log.e("WebViewLog", str);
        LogManager.INSTANCE.sendLog(str);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        // A null request or URL returns null, which lets the WebView load the resource normally.
        if (webResourceRequest == null || (url = webResourceRequest.getUrl()) == null) {
            return null;
        }
        return this.resolver.intercept(url);
    }
}
