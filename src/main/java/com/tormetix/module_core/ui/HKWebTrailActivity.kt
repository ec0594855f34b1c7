/*
 * Hosts a trial-lesson web page in a WebView, serving bundled files under /assets/ through
 * WebViewAssetLoader and exposing AppBridge to page scripts under APP_WEB_BRIDGE. Main-frame load
 * failures, HTTP errors and JS console errors go to Logcat and to LogManager. The page drives
 * navigation through trail: lessonType 1 fetches lesson info from CoreModel, and the result
 * arrives in observe, which builds a study URL; lessonType 2 builds a video URL at once. Both
 * paths end in jumpClass, which sets a stored reload flag and opens HKWebClassActivity. When this
 * activity resumes with the flag set, it clears the flag and asks the page to run
 * window.reloadCourse.
 */
package com.tormetix.module_core.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.tormetix.module_core.R
import com.tormetix.module_core.arc.CoreModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.databinding.ActivityWebTrailBinding
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.net.WebLinkShare
import com.tormetix.module_core.net.WebReport
import com.tormetix.module_core.net.WebSaveImageToAlbum
import com.tormetix.module_core.net.WebShare
import com.tormetix.module_core.net.WebTrail
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.LogManager
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.UnsupportedEncodingException

class HKWebTrailActivity : BaseActivity<ActivityWebTrailBinding>(), CommonFunOwner {

    var webView: WebView? = null
    lateinit var appBridge: AppBridge

    /**
     * Set by trail just before the lesson-info request and read when the response arrives in
     * observe, so the URL built there carries the values of the latest lessonType 1 call.
     */
    var currentSeriesGroupId: Int = 0
    var currentOrderId: Int = 0

    private val coreVM: CoreModel by viewModel()
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root, false, false, false, false)
        // Maps request paths that start with /assets/ to files in the app's assets folder; it is
        // only consulted from shouldInterceptRequest below.
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
            .build()
        webView = HKWebViewHelper.create(this)
        appBridge = AppBridge(this)
        //添加和JS交互的接口
        webView?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)
        webView?.run {
            val myCompatClient = object : WebViewClientCompat() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Registers the same bridge again on each finished page load, on top of the
                    // registration made right after the WebView is created.
                    view?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceErrorCompat
                ) {
                    // Only main-frame failures are logged, so a failed image or script inside the
                    // page is not reported here.
                    if (request.isForMainFrame) {
                        // Each getter on the compat error is guarded by a feature check; if
                        // neither is supported the logged text reads like "onReceivedError <url>
                        // code:-1 desc:unknown".
                        val errorCode = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                            error.errorCode
                        } else {
                            -1
                        }
                        val desc = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                            error.description.toString()
                        } else {
                            "unknown"
                        }
                        val errorMessage = "onReceivedError ${request.url} code:$errorCode desc:$desc"
                        Log.e("WebViewLog", errorMessage)
                        LogManager.sendLog(errorMessage)
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    // Unlike onReceivedError, this logs HTTP error statuses for every request,
                    // subresources included.
                    val errorMessage = "onReceivedHttpError ${request.url} statusCode:${errorResponse.statusCode}"
                    Log.e("WebViewLog", errorMessage)
                    LogManager.sendLog(errorMessage)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // The asset loader returns a response for matching /assets/ paths and null
                    // otherwise, and null lets the WebView fetch the URL normally.
                    return request?.url?.let { assetLoader.shouldInterceptRequest(it) }
                }
            }
            setWebViewClient(myCompatClient)

            val myChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage?): Boolean {
                    val message = consoleMessage?.message()
                    // Only ERROR-level messages are logged; returning true marks every console
                    // message as handled.
                    if (consoleMessage?.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.ERROR) {
                        val errorMessage = "JS ERROR: $message (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})"
                        Log.e("WebViewLog", errorMessage)
                        LogManager.sendLog(errorMessage)
                    }
                    return true
                }
            }
            setWebChromeClient(myChromeClient)
        }

        //插入webView
        mBinding.flWebBox.addView(webView)

        // The page URL comes from the "weblink" extra; if it is missing or empty nothing is loaded
        // and the WebView stays blank.
        val url = intent.extras?.getString("weblink")
        if (url != null) {
            Log.d(TAG, "HKWebPracActivity url: $url")
            if (url.isNotEmpty()) {
                webView?.let {
                    it.loadUrl(url)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_trail
    }


    override fun observe() {
        // Handles the response to the request started in trail; both the success and the end
        // callbacks dismiss the loading dialog shown there.
        coreVM.newLessonInfo.observe(this, object: BaseStateObserver<NewLessonInfoResp>(null) {
            override fun getRespDataSuccess(it: NewLessonInfoResp) {
                dismissLoadingDialog()
                SlsLogManager.addPageLog(
                    HKTrackPage.LESSON_PLAYER,
                    mapOf(
                        "series_id" to it.seriesId,
                        "lesson_id" to it.seriesLessonId,
                        "lesson_name" to it.name,
                        "is_trail" to 1,
                        "series_group_id" to currentSeriesGroupId
                    )
                )
                // Appends the trial parameters to the study URL, e.g. seriesGroupId 5 and order 9
                // give "...&isTrail=1&seriesGroupId=5&userSeriesOrderId=9".
                jumpClass("${CommonUtil.buildStudyUrl1(it)}&isTrail=1&seriesGroupId=$currentSeriesGroupId&userSeriesOrderId=$currentOrderId")
            }

            override fun getRespDataEnd() {
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Detaches the bridge and the WebView from its container before destroy, then nulls the field
     * so any later webView?. call does nothing.
     */
    override fun onDestroy() {
        webView?.removeJavascriptInterface(APP_WEB_BRIDGE)
        webView?.stopLoading()
        webView?.loadUrl("about:blank")
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.removeAllViews()
        mBinding.flWebBox.removeAllViews()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // The flag is set by jumpClass before leaving for the class page; clearing it before
        // reloading makes the reload happen once per return.
        if (KVUtil.getBoolean("IF_WEB_TRAIL_NEED_RELOAD", false)) {
            Log.d(TAG, "onResume trail web reload")
            KVUtil.put("IF_WEB_TRAIL_NEED_RELOAD", false)
            reloadWeb()
        }
    }

    fun reloadWeb() {
        Log.d("reloadWeb", "trail url: ${"javascript:window.reloadCourse()"}")
        // The result callback is empty, so whatever reloadCourse returns is ignored.
        webView?.evaluateJavascript("javascript:window.reloadCourse()") {

        }
    }

    /**
     * These overrides only delegate to the CommonFunOwner implementations.
     */
    override fun enterReport(report: WebReport) {
        super.enterReport(report)
    }

    override fun shareImg(share: WebShare) {
        super.shareImg(share)
    }

    override fun shareLink(share: WebLinkShare) {
        super.shareLink(share)
    }

    /**
     * If the base64 text fails to decode to a bitmap, nothing is saved and no toast is shown.
     */
    override fun saveImageToAlbum(data: WebSaveImageToAlbum) {
        val bitmap = CommonUtil.base64ToBitmap(data.base64Image)
        if (bitmap != null) {
            CommonUtil.saveImageToGallery(this, bitmap, Bitmap.CompressFormat.JPEG)
            CommonUtil.showToast(getString(R.string.save_pic_success))
        }
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * lessonType 1 navigates only after the asynchronous lesson-info response, lessonType 2
     * navigates immediately, and any other value does nothing.
     */
    @Throws(UnsupportedEncodingException::class)
    fun trail(data: WebTrail) {
        if (data.lessonType == 1) {
            showLoadingDialog()
            currentSeriesGroupId = data.seriesGroupId
            currentOrderId = data.userSeriesOrderId
            coreVM.getNewLessonInfo(data.seriesLessonId)
        } else if (data.lessonType == 2) {
            jumpClass(CommonUtil.buildWebTrailVideoUrl(data))
        }
    }

    fun jumpClass(url: String) {
        Log.d(TAG, "jumpClass url: $url")
        // Set before launching the class page so that onResume reloads the trial page when the
        // user comes back.
        KVUtil.put("IF_WEB_TRAIL_NEED_RELOAD", true)
        HKRouter.startActivity(this, "com.tormetix.module_core.ui.HKWebClassActivity", Bundle().apply {
            putString("weblink", url)
        })
    }
}
