/*
 * Hosts a WebView that loads the page named by the intent extra "weblink", serves files under the
 * /assets/ path from the app's assets through WebViewAssetLoader, and exposes an AppBridge built
 * with this activity to page scripts under APP_WEB_BRIDGE. Requests to share, view a report, buy,
 * enter a lesson or take voice input arrive through the public and override methods. They open the
 * bottom share sheet, start other screens via HKRouter, or ask CoreModel for lesson data, whose
 * result opens the class page. Results go back into the page through evaluateJavascript calls to
 * window functions. Other screens request a payment callback or a course reload by setting KVUtil
 * boolean flags, which onResume reads and clears.
 */
package com.tormetix.module_core.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.tormetix.module_core.R
import com.tormetix.module_core.arc.CoreModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.databinding.ActivityWebPracBinding
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.net.SeriesResp
import com.tormetix.module_core.net.WebCourseCenterItemInfo
import com.tormetix.module_core.net.WebGrade
import com.tormetix.module_core.net.WebLinkShare
import com.tormetix.module_core.net.WebReport
import com.tormetix.module_core.net.WebSeries
import com.tormetix.module_core.net.WebShare
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.IatUtil
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.LogManager
import com.tormetix.module_core.utils.LogSender
import com.tormetix.module_core.utils.OpenUtil
import com.tormetix.module_core.utils.PermissionHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HKWebPracActivity : BaseActivity<ActivityWebPracBinding>(), VoiceTaskOwner, CommonFunOwner {

    /**
     * Created in initView and set to null in onDestroy, so the safe calls in paySuccess, reloadWeb
     * and sendSpeechResult do nothing once the activity is destroyed.
     */
    var webView: WebView? = null

    /**
     * Built on the first voice request whose permission is granted, then reused for every later
     * request until onDestroy releases it.
     */
    var iatUtil: IatUtil? = null

    lateinit var appBridge: AppBridge

    /**
     * Copied from the last share request by shareLink or shareImg, and sent with every
     * share-channel click in sendShareLog.
     */
    var logShareName = ""
    var logShareType = 0

    /**
     * shareToWechat and shareToMoment send the image only when this is 0; any other value,
     * including -1, takes the link branch.
     */
    var currentShareType = -1   //-1未设置  0图片  1链接
    /**
     * Both are set only by shareImg and shareLink, so reading one before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webShare: WebShare
    lateinit var webLinkShare: WebLinkShare

    override fun getLayoutId(): Int = R.layout.activity_web_prac

    private val coreVM by viewModel<CoreModel>()

    lateinit var behavior: BottomSheetBehavior<RelativeLayout>

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {

        ImmersiveUtil.setSysBar(this, mBinding.root)
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
            .build()

        behavior = BottomSheetBehavior.from(mBinding.bottomSheet)
        // The peek height and hidden state are posted to the sheet's message queue, so they are
        // applied after the current layout work instead of during initView.
        mBinding.bottomSheet.post {
            behavior.peekHeight = 0
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The mask is hidden on every change to STATE_HIDDEN, not only the ones started by
                // closeBottomSheet; a drag that settles collapsed (peek height 0) is hidden too.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Forcing COLLAPSED back to HIDDEN matters because openBottomSheet only opens
                    // the sheet from HIDDEN; a sheet left COLLAPSED could not be reopened.
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    mBinding.flMask.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        // Only the sheet state is set here; the mask is cleared by the callback above when the
        // sheet reaches HIDDEN.
        mBinding.tvCancel.setDeClickListener {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        initShare()

        // 1) 构造 WebView（由外部工具类统一管理）
        webView = HKWebViewHelper.create(this)
        appBridge = AppBridge(this)

        // 2) 注入 JS Bridge（用于 JS -> App 的调用）
        webView?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)

        // 3) WebViewClient：既负责本地资源拦截，也方便观察错误
        webView?.webViewClient = object : WebViewClientCompat() {
            // 页面加载完成后，再次注入 bridge
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)
            }

            // 4) 【关键】拦截本地资源请求（Asset）
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // 若是 https://appassets.androidplatform.net/assets/ 下的静态资源，WebViewAssetLoader 会拦截并返回；
                // 否则返回 null 交给系统正常加载网络资源。
                return request?.url?.let { assetLoader.shouldInterceptRequest(it) }
            }

            // Logs HTTP errors for every request, sub-resources included, unlike onReceivedError
            // below, which logs only main-frame failures.
            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                val requestUrl: Uri = request.url
                // Handle the error
                val errorMsg = "onReceivedHttpError $requestUrl statusCode:${errorResponse.statusCode}"
                Log.e("WebViewLog", errorMsg)
                LogManager.sendLog(errorMsg)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceErrorCompat
            ) {
                if (request.isForMainFrame) {
                    val requestUrl: Uri = request.url
                    // Older WebView builds may lack these error getters, so the message falls back
                    // to code -1 and the description "unknown" instead of calling them.
                    val code = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                        error.errorCode
                    } else {
                        -1
                    }
                    val description = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                        error.description.toString()
                    } else {
                        "unknown"
                    }
                    val errorMsg = "onReceivedError $requestUrl code:$code desc:$description"
                    Log.e("WebViewLog", errorMsg)
                    LogManager.sendLog(errorMsg)
                }
            }
        }

        // 5) WebChromeClient：捕获 JS 控制台错误信息
        webView?.webChromeClient = object : WebChromeClient() {
            // Every console message is marked handled by returning true, so messages below ERROR
            // level are neither logged nor forwarded anywhere.
            override fun onConsoleMessage(consoleMessage: android.webkit.ConsoleMessage?): Boolean {
                val msg = consoleMessage?.message()
                if (consoleMessage?.messageLevel() == android.webkit.ConsoleMessage.MessageLevel.ERROR) {
                    val errorMsg = "JS ERROR: $msg (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})"
                    Log.e("WebViewLog", errorMsg)
                    LogManager.sendLog(errorMsg)
                }
                return true // 表示已处理
            }
        }

        // 6) 把 WebView 加到容器视图（从工具类拿出来的 WebView）
        mBinding.flWebBox.addView(webView)
        // 左右避开系统栏，底部留出输入法超出导航栏的高度
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.flWebBox) { view, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // For example, with the keyboard at 900 px and the navigation bar at 120 px, the
            // bottom padding is 780; with the keyboard closed, max(0, 0 - 120) gives 0. Returning
            // CONSUMED stops the insets from reaching the box's children.
            view.setPadding(bars.left, 0, bars.right, Math.max(0, ime.bottom - bars.bottom))
            WindowInsetsCompat.CONSUMED
        }

        // 7) 处理从上一界面传来的网址
        val url = intent.extras?.getString("weblink")
        // A missing or empty extra loads nothing, leaving the WebView blank.
        url?.let {
            Log.d(TAG,"HKWebPracActivity url: $it")
            if (it.isNotEmpty()) {
                webView?.loadUrl(it)
            }
        }
    }

    /**
     * Success dismisses the loading dialog that enterLesson showed and opens the class page with a
     * URL built from the response; getRespDataEnd also dismisses the dialog, so the dialog is
     * closed on the end path too.
     */
    override fun observe() {
        coreVM.newLessonInfo.observe(this, object : BaseStateObserver<NewLessonInfoResp>(null) {
            override fun getRespDataSuccess(it: NewLessonInfoResp) {
                dismissLoadingDialog()
                jumpClass(CommonUtil.buildStudyUrl1(it))
            }

            override fun getRespDataEnd() {
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Every share option closes the sheet first and then logs the share with a channel label. The
     * empty click handler on the panel consumes taps so they do not fall through to the mask
     * behind it, which would close the sheet.
     */
    private fun initShare() {
        // 消费面板自身的点击事件
        mBinding.bottomSheet.setDeClickListener { }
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
            // This option is shown only for image shares. If the Base64 data fails to decode to a
            // bitmap, nothing is saved and no toast is shown.
            val bitmap = CommonUtil.base64ToBitmap(webShare.shareImage)
            if (null != bitmap) {
                CommonUtil.saveImageToGallery(this, bitmap, Bitmap.CompressFormat.JPEG)
                CommonUtil.showToast(getString(R.string.save_pic_success))
            }
        }
        mBinding.flMask.setDeClickListener {
            closeBottomSheet()
        }
    }

    /**
     * Opening only from HIDDEN means repeated share requests while the sheet is up leave it and
     * the mask as they are.
     */
    fun openBottomSheet() {
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            mBinding.flMask.visibility = View.VISIBLE
        }
    }

    /**
     * Acts only from EXPANDED; in any other state this call changes neither the sheet nor the
     * mask.
     */
    fun closeBottomSheet() {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            mBinding.flMask.visibility = View.GONE
        }
    }

    /**
     * Image shares decode the Base64 image on every call and skip sharing if decoding yields null;
     * link shares pass the stored URL, title and description.
     */
    fun shareToWechat() {
        if (currentShareType == 0) {
            val img = CommonUtil.base64ToBitmap(webShare.shareImage)
            if (null != img) {
                OpenUtil.shareImgToWeChat(this, img)
            }
        } else {
            OpenUtil.shareWebLinkToWeChat(this, webLinkShare.url, webLinkShare.title, webLinkShare.description)
        }
    }

    fun shareToMoment() {
        if (currentShareType == 0) {
            val img = CommonUtil.base64ToBitmap(webShare.shareImage)
            if (null != img) {
                OpenUtil.shareImgToMoment(this, img)
            }
        } else {
            OpenUtil.shareWebLinkToMoment(this, webLinkShare.url, webLinkShare.title, webLinkShare.description)
        }
    }

    fun gradeIdSwitch(data: WebGrade) {}

    /**
     * Opens the report page in HKWebOtherActivity, passing the URL built from the report data
     * under the same "weblink" key this screen reads.
     */
    override fun enterReport(data: WebReport) {
        val url = CommonUtil.buildWebSLReportUrl(data)
        Log.d(TAG, "enterReport url: $url")
        HKRouter.startActivity(this, "com.tormetix.module_core.ui.HKWebOtherActivity", Bundle().apply {
            putString("weblink",url)
        })
    }

    /**
     * Does nothing when not logged in. Otherwise it sets the flag that makes onResume reload the
     * course after returning from PayActivity, and records the pay scene.
     */
    fun buyPay(data: WebSeries) {
        if (HKRouter.isLoggedIn()) {
            KVUtil.put("IF_WEB_SECOND_SERIES_NEED_RELOAD", true)
            KVUtil.put("CURRENT_PAY_SCENE", "PAY_SCENE_PRAC")
            val bundle = Bundle()
            bundle.putInt("PAY_SERIES_ID", data.seriesId )
            HKRouter.startActivity(this, "com.tormetix.module_core.ui.PayActivity", bundle)
        }
    }

    /**
     * Sets the same reload flag before opening HKWebClassActivity, so the course view is refreshed
     * when the user comes back.
     */
    fun jumpClass(url: String) {
        Log.d(TAG, "jumpClass url: $url")
        KVUtil.put("IF_WEB_SECOND_SERIES_NEED_RELOAD", true)
        HKRouter.startActivity(this, "com.tormetix.module_core.ui.HKWebClassActivity", Bundle().apply {
            putString("weblink", url)
        })
    }

    fun dealClickLesson(it: WebCourseCenterItemInfo) {
        coreVM.getNewLessonInfo(it.id)
    }

    /**
     * Only lessons with isLock 0 are opened; any other value is ignored without showing the
     * loading dialog.
     */
    fun enterLesson(data: WebCourseCenterItemInfo) {
        if (data.isLock == 0) {
            showLoadingDialog()
            dealClickLesson(data)
        }
    }

    /**
     * Runs on the UI thread because it changes views. An empty URL is ignored. The save-image
     * option is hidden here, because saving needs the image data that only shareImg provides.
     */
    override fun shareLink(data: WebLinkShare) {
        runOnUiThread {
            if (data.url.isNotEmpty()) {
                logShareName = data.name
                logShareType = data.type
                currentShareType = 1
                mBinding.ll3.visibility = View.GONE
                webLinkShare = data
                openBottomSheet()
            }
        }
    }

    /**
     * Mirrors shareLink for images: empty image data is ignored, and the save-image option is
     * shown again.
     */
    override fun shareImg(data: WebShare) {
        runOnUiThread {
            if (data.shareImage.isNotEmpty()) {
                logShareName = data.name
                logShareType = data.type
                currentShareType = 0
                mBinding.ll3.visibility = View.VISIBLE
                webShare = data
                openBottomSheet()
            }
        }
    }

    /**
     * Produces JSON such as {"name":"...","type":2,"channel":"图片"}, using the name and type kept
     * from the last share request.
     */
    fun sendShareLog(channel: String) {
        LogSender.sendLog(LogSender.TYPE_SHARE, JSONObject().apply {
            put("name", logShareName)
            put("type", logShareType)
            put("channel", channel)
        }.toString())

    }

    /**
     * Nothing happens if permission is not granted. Each recognition result from IatUtil is pushed
     * into the page through sendSpeechResult.
     */
    override fun startVoiceRecognition() {
        Log.d("SpeechUtil", "startVoiceRecognition")
        PermissionHelper.requestRecorderPermission(this) {
            if (it == PermissionHelper.STATUS_ALLOW) {
                if (iatUtil == null) {
                    iatUtil = IatUtil()
                    iatUtil?.init(this)
                }
                iatUtil?.iatStart {
                    sendSpeechResult(it)
                }
            }
        }
    }

    fun sendSpeechResult(data: String) {
        Log.d("SpeechUtil", "sendSpeechResult $data")
        // Quoting turns the text into a valid JS string literal, escaping quotes and line breaks;
        // for example, He said "hi" becomes "He said \"hi\"".
        val quoted = JSONObject.quote(data)
        webView?.evaluateJavascript(
            "javascript:window.speechUpdateSenderValue($quoted)"
        ) { result ->
            // result 会是一个 JSON 文本；字符串结果通常会带引号，必要时可进一步解析
            Log.d("JSResult", "sendSpeechResult 返回结果: $result")
        }
    }

    override fun endVoiceRecognition() {
        Log.d("SpeechUtil", "voiceRecognitionResult")
        iatUtil?.iatStop()
    }

    fun selectPhase() {
        KVUtil.put("IF_WEB_PRAC_ENTER_CHOOSE", true)
        HKRouter.startActivity(this, "com.tormetix.module_core.ui.ChooseActivity")
    }

    /**
     * Each flag is cleared before it is acted on, so each request runs once. The payment callback
     * runs before any reload. If both reload flags are set, reloadWeb is called twice.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        if (KVUtil.getBoolean("IF_WEB_PRAC_NEED_PAY_SUCCESS", false)) {
            Log.d(TAG, "onResume paySuccess")
            KVUtil.put("IF_WEB_PRAC_NEED_PAY_SUCCESS", false)
            paySuccess()
        }
        if (KVUtil.getBoolean("IF_WEB_PRAC_NEED_RELOAD", false)) {
            Log.d(TAG, "onResume prac web reload")
            KVUtil.put("IF_WEB_PRAC_NEED_RELOAD", false)
            reloadWeb()
        }
        if (KVUtil.getBoolean("IF_WEB_SECOND_SERIES_NEED_RELOAD", false)) {
            Log.d(TAG, "onResume second series web reload")
            KVUtil.put("IF_WEB_SECOND_SERIES_NEED_RELOAD", false)
            reloadWeb()
        }
    }

    fun paySuccess() {
        Log.d(TAG, "paySuccess")
        webView?.evaluateJavascript(
            "javascript:window.paySuccess()"
        ) { result ->
            // result 会是一个 JSON 文本；字符串结果通常会带引号，必要时可进一步解析
            Log.d("JSResult", "paySuccess 返回结果: $result")
        }
    }

    fun reloadWeb() {
        // Reads the stored series list to find whether the current series is bought. For example,
        // if CURRENT_SERIES_ID is 5 and the list has id 5 with isBuy 1, the call is
        // reloadCourse(5,phase,grade,subject,1). With no stored JSON or no match, the last
        // argument is 0.
        val json = KVUtil.kv.decodeString("SERIES")
        val series = if (json == null) null else KVUtil.gson.fromJson(json, SeriesResp::class.java)
        // 当前系列是否已购买，找不到时为 0
        val needPay = series?.list?.firstOrNull {
            it.id == KVUtil.getInt("CURRENT_SERIES_ID")
        }?.isBuy ?: 0
        val url =
            "javascript:window.reloadCourse(${KVUtil.getInt("CURRENT_SERIES_ID")},${KVUtil.getInt("CURRENT_PHASE_ID")},${KVUtil.getInt("CURRENT_GRADE_ID")},${KVUtil.getInt("CURRENT_SUBJECT_ID")},$needPay)"
        Log.d(TAG, "reloadWeb url: $url")
        webView?.evaluateJavascript(
            url
        ) { result ->
            // result 会是一个 JSON 文本；字符串结果通常会带引号，必要时可进一步解析
            Log.d("JSResult", "返回结果: $result")
        }
    }

    override fun onDestroy() {
        // The speech recognizer is released first, and the field is cleared so a later voice
        // request would build a new one.
        iatUtil?.release()
        iatUtil = null

        // 1) 移除 JS Bridge
        webView?.removeJavascriptInterface(APP_WEB_BRIDGE)

        // 2) 常规生命周期停止 & 清理
        webView?.stopLoading()
        // Loading a blank page after stopLoading clears the current page's content before history
        // and cache are cleared.
        webView?.loadUrl("about:blank")
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.removeAllViews()
        // The WebView is detached from its container before destroy(), and the field is nulled
        // afterwards so later calls through webView do nothing.
        mBinding.flWebBox.removeAllViews()
        webView?.destroy()
        webView = null

        super.onDestroy()
    }
}
