/*
 * Shows the page given in the "weblink" extra in a WebView from HKWebViewHelper, placed in
 * flWebBox. initView wires back handling, an asset loader for /assets/ paths, the AppBridge
 * JavaScript interface, and clients that report HTTP and JS errors through LogManager and register
 * with TrackInstrument. The WebView pauses and resumes with the activity, and onDestroy tears it
 * down and drops the reference.
 */
package com.tormetix.module_core.ui

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.databinding.ActivityWebVideoBinding
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.LogManager

/**
 * 功能：web 类型 视频页面
 */
class HKWebVideoActivity : BaseActivity<ActivityWebVideoBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_web_video
    }

    /**
     * Nullable so onDestroy can release it; every use goes through ?.
     */
    var webView: WebView? = null
    lateinit var appBridge: AppBridge

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 网页内可后退时先后退，否则关闭页面
                    if (webView?.canGoBack() == true) {
                        webView?.goBack()
                    } else {
                        finish()
                    }
                }
            }
        )
        mBinding.ivBack.setDeClickListener { finish() }

        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
            .build()
        webView = HKWebViewHelper.create(this)
        appBridge = AppBridge(this)
        // Added before the first load so the page can reach the bridge; onPageFinished adds it
        // again under the same name.
        webView?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)

        webView?.run {
            val client = object : WebViewClientCompat() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    view?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    val msg = "onReceivedHttpError ${request.url} statusCode:${errorResponse.statusCode}"
                    Log.e("WebViewLog", msg)
                    LogManager.sendLog(msg)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Requests under /assets/ on the asset loader's domain are answered from the
                    // app's assets; for any other request the loader returns null and the WebView
                    // fetches it from the network.
                    return request?.url?.let { assetLoader.shouldInterceptRequest(it) }
                }
            }
            // The client goes to TrackInstrument before it becomes the WebView's client; the
            // chrome client below follows the same order.
            TrackInstrument.setWebViewClient(this, client)
            webViewClient = client

            val chromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage?): Boolean {
                    if (consoleMessage?.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.ERROR) {
                        val msg = "JS ERROR: ${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})"
                        Log.e("WebViewLog", msg)
                        LogManager.sendLog(msg)
                    }
                    // Returning true marks every console message as handled, and those below error
                    // level are neither logged nor reported.
                    return true
                }
            }
            TrackInstrument.setWebChromeClient(this, chromeClient)
            webChromeClient = chromeClient
        }

        mBinding.flWebBox.addView(webView)

        intent.extras?.getString("weblink")?.let {
            // return leaves initView, so an empty link leaves the page blank; a missing extra does
            // the same through the let.
            if (it.isEmpty()) return
            Log.d(TAG, "HKWebVideoActivity url: $it")
            webView?.run {
                TrackInstrument.loadUrl(this, it)
                loadUrl(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 离开页面时暂停视频播放
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroy() {
        webView?.run {
            removeJavascriptInterface(APP_WEB_BRIDGE)
            stopLoading()
            TrackInstrument.loadUrl(this, "about:blank")
            // Loading about:blank replaces the current page before the view is destroyed.
            loadUrl("about:blank")
            clearHistory()
            clearCache(true)
            removeAllViews()
        }
        // The view is detached from flWebBox before destroy(), and the field is then nulled so the
        // ?. calls in onPause and onResume skip it.
        mBinding.flWebBox.removeAllViews()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
