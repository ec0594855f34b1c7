/*
 * Hosts a WebView that exposes AppBridge to page scripts, loads the weblink extra, and forwards
 * load, HTTP and script errors to LogManager. shareLink and shareImg store a pending share, mark
 * its kind in currentShareType and open a bottom sheet over a mask. Each sheet button closes the
 * sheet, shares or saves according to that kind, and sends a share log through LogSender. Every
 * view listener and WebView client is set up in initView. onDestroy removes the bridge and
 * releases the WebView.
 */
package com.tormetix.module_core.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.databinding.ActivityWebOtherBinding
import com.tormetix.module_core.net.WebLinkShare
import com.tormetix.module_core.net.WebShare
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.LogManager
import com.tormetix.module_core.utils.LogSender
import com.tormetix.module_core.utils.OpenUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject

/**
 * Implements VoiceTaskOwner and CommonFunOwner; the share callbacks come through those interfaces
 * and the AppBridge built on this activity.
 */
class HKWebOtherActivity : BaseActivity<ActivityWebOtherBinding>(),VoiceTaskOwner,CommonFunOwner {
    var webView: WebView? = null
    /**
     * Only one of webShare and webLinkShare is assigned for a given share, and currentShareType
     * tells the share methods which one to read.
     */
    lateinit var webShare: WebShare
    lateinit var webLinkShare: WebLinkShare
    lateinit var appBridge: AppBridge
    lateinit var behavior: BottomSheetBehavior<RelativeLayout>

    var currentLessonID: String = ""
    /**
     * -1 until a share arrives, 0 after shareImg and 1 after shareLink.
     */
    var currentShareType = -1
    /**
     * Copied from the latest share request and reported by sendShareLog with the chosen channel.
     */
    var logShareName = ""
    var logShareType = 0

    override fun shareLink(data: WebLinkShare) {
        // Work is posted with runOnUiThread so views and the sheet are touched on the main thread.
        // An empty url drops the request without opening the sheet.
        runOnUiThread {
            if (data.url.isEmpty()) return@runOnUiThread
            logShareName = data.name
            logShareType = data.type

            currentShareType = 1
            // ll3 is the save-image button, so it is hidden for link shares.
            mBinding.ll3.visibility = View.GONE
            webLinkShare = data
            openBottomSheet()
        }
    }

    override fun shareImg(data: WebShare) {
        runOnUiThread {
            // An empty shareImage is ignored. Otherwise ll3 is shown so the image can also be
            // saved.
            if (data.shareImage.isEmpty()) return@runOnUiThread
            logShareName = data.name
            logShareType = data.type

            currentShareType = 0
            mBinding.ll3.visibility = View.VISIBLE
            webShare = data
            openBottomSheet()
        }
    }

    private fun initShare() {
        // The empty listener makes the sheet consume its own taps, so they do not fall through to
        // flMask.
        mBinding.bottomSheet.setDeClickListener {}
        mBinding.ll1.setDeClickListener {
            closeBottomSheet()
            shareToWechat()
            sendShareLog("微信好友")
        }
        mBinding.ll2.setDeClickListener {
            closeBottomSheet()
            shareToMoment()
            sendShareLog("微信朋友圈")
        }
        mBinding.ll3.setDeClickListener {
            closeBottomSheet()
            sendShareLog("图片")
            // The log is already sent before decoding. If the base64 string yields no bitmap,
            // nothing is saved and no toast appears.
            val bitmap = CommonUtil.base64ToBitmap(webShare.shareImage)
            if (bitmap != null) {
                CommonUtil.saveImageToGallery(this, bitmap, Bitmap.CompressFormat.JPEG)
                CommonUtil.showToast(getString(R.string.save_pic_success))
            }
        }
        mBinding.flMask.setDeClickListener {
            closeBottomSheet()
        }
    }

    fun closeBottomSheet() {
        // Acts only from STATE_EXPANDED and hides the mask in the same step.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            mBinding.flMask.visibility = View.GONE
        }
    }

    fun openBottomSheet() {
        // Acts only from STATE_HIDDEN, so a call while the sheet is settling or dragging is
        // ignored.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            mBinding.flMask.visibility = View.VISIBLE
        }
    }

    fun sendShareLog(channel: String) {
        LogSender.sendLog(
            LogSender.TYPE_SHARE,
            JSONObject().apply {
                put("name", logShareName)
                put("type", logShareType)
                put("channel", channel)
            }.toString()
        )
    }

    fun shareToMoment() {
        // An image that fails to decode is skipped silently. A link share passes url, title and
        // description.
        if (currentShareType == 0) {//分享图片
            val bitmap = CommonUtil.base64ToBitmap(webShare.shareImage)
            if (bitmap != null)
                OpenUtil.shareImgToMoment(this, bitmap)
        } else OpenUtil.shareWebLinkToMoment(
            this,
            webLinkShare.url,
            webLinkShare.title,
            webLinkShare.description
        )
    }

    fun shareToWechat() {
        // Same branching as shareToMoment, but sent to the other OpenUtil target.
        if (currentShareType == 0) {//分享图片
            val bitmap = CommonUtil.base64ToBitmap(webShare.shareImage)
            if (bitmap != null)
                OpenUtil.shareImgToWeChat(this, bitmap)
        } else OpenUtil.shareWebLinkToWeChat(
            this,
            webLinkShare.url,
            webLinkShare.title,
            webLinkShare.description
        )
    }

    override fun getLayoutId(): Int {
            return R.layout.activity_web_other
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        ImmersiveUtil.setSysBar(this,mBinding.root)
        behavior = BottomSheetBehavior.from(mBinding.bottomSheet)
        // Posted so it runs after layout. A zero peek height and a hidden start make the
        // STATE_HIDDEN check in openBottomSheet pass for the first share.
        mBinding.bottomSheet.post {
            behavior.peekHeight = 0
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // With peekHeight 0, a collapsed sheet shows nothing, so it is forced back to
                // hidden. That keeps openBottomSheet usable and clears the mask after swipes and
                // cancel too.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    mBinding.flMask.visibility = View.GONE
                }

            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
            }
        })
        mBinding.tvCancel.setDeClickListener {
            // The mask is cleared by the state callback, not here.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        initShare()

        webView= HKWebViewHelper.create(this)

        //  webView to app
        appBridge = AppBridge(this)
        // Registered before any page loads so the first page's scripts can reach the bridge.
        webView?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE )

        webView?.let { trackedWebView ->
            val client = object : WebViewClient() {
                override fun onPageFinished(webView: WebView?, url: String?) {
                    super.onPageFinished(webView, url)
                    Log.e("WebViewLog", "onPageFinished")
                    // Registered again after every finished page.
                    webView?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)
                }

                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(webView, url, favicon)
                    Log.e("WebViewLog", "onPageStarted")
                }

                override fun onReceivedError(
                    webView: WebView?,
                    req: WebResourceRequest?,
                    err: WebResourceError?
                ) {
                    super.onReceivedError(webView, req, err)
                    val msg = "onReceivedError ${req?.url} code:${err?.errorCode} desc:${err?.description}"
                    Log.e("WebViewLog", msg)
                    LogManager.sendLog(msg)
                }

                override fun onReceivedHttpError(webView: WebView?, req: WebResourceRequest?, resp: WebResourceResponse?) {
                    super.onReceivedHttpError(webView, req, resp)
                    val msg = "onReceivedHttpError ${req?.url} statusCode:${resp?.statusCode}"
                    Log.e("WebViewLog", msg)
                    LogManager.sendLog(msg)
                }

                override fun shouldInterceptRequest(webView: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    Log.e("WebViewLog", "shouldInterceptRequest: ${request?.url}")
                    // Only logs the URL. super returns null, so the WebView fetches the resource
                    // normally.
                    return super.shouldInterceptRequest(webView, request)
                }
            }
            // The same client object is handed to TrackInstrument and installed on the view.
            TrackInstrument.setWebViewClient(trackedWebView, client)
            trackedWebView.webViewClient = client
        }

        webView?.let { trackedWebView ->
            val chromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // 捕获JS 错误
                    if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        val msg = "JS ERROR: ${consoleMessage?.message()} (${consoleMessage?.sourceId()}:${consoleMessage?.lineNumber()})"
                        Log.e("WebViewLog", msg)
                        LogManager.sendLog(msg)
                    }
                    // Returns true for every level, marking each console message as handled; only
                    // ERROR messages are logged and sent.
                    return true
                }

                override fun onPermissionRequest(request: PermissionRequest) {
                    // The request is answered on the UI thread by HKWebViewHelper.answer.
                    runOnUiThread { HKWebViewHelper.answer(request) }
                }
            }
            TrackInstrument.setWebChromeClient(trackedWebView, chromeClient)
            trackedWebView.webChromeClient = chromeClient
        }

        mBinding.flWebBox.addView(webView)

        val url=intent.extras?.getString("weblink")

        // A null or empty link leaves the page blank and currentLessonID empty.
        if (url.isNullOrEmpty()){
            return
        }

        Log.d(TAG, "HKWebOtherActivity url: $url")

        // Read from the seriesLessonId query parameter through CommonUtil.getParam. Unlike
        // HKWebActivity, the URL is loaded as given, with no env parameter added.
        currentLessonID=CommonUtil.getParam(url,"seriesLessonId")

        webView?.let {
            TrackInstrument.loadUrl(it, url)
            it.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // The bridge is removed first so the blank page loaded during teardown cannot reach it.
        // The rest matches the teardown order used in HKWebActivity.
        webView?.removeJavascriptInterface(APP_WEB_BRIDGE)
        webView?.stopLoading()
        webView?.let {
            TrackInstrument.loadUrl(it, "about:blank")
            it.loadUrl("about:blank")
        }
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.removeAllViews()
        mBinding.flWebBox.removeAllViews() // 如果 webView 放在 FrameLayout 里，也建议移除
        webView?.destroy()
        webView=null
        super.onDestroy()
    }
}
