/*
 * Hosts a lesson page in a WebView and lets its JavaScript call native features through an
 * AppBridge registered as APP_WEB_BRIDGE. initView builds the share bottom sheet and the WebView,
 * installs a client that serves two fonts from assets and a chrome client that drives a one-time
 * loading dialog, then loads the "weblink" extra. Native results go back to the page through
 * evaluateJavascript calls on window functions: evaluation results, speech text, permission states
 * and playback finish. Uploading recorded audio is a chain: uploadISERecordAudio stores the ids
 * and requests a signature, the sign observer uploads the file, and the upload observer submits
 * the URL with those ids. Share state is set by shareImg or shareLink before the sheet opens, and
 * the sheet's click handlers read it.
 */
package com.tormetix.module_core.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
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
import androidx.activity.OnBackPressedCallback
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.R
import com.tormetix.module_core.arc.CoreModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.databinding.ActivityWebClassBinding
import com.tormetix.module_core.net.IseData
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.net.OssSignResp
import com.tormetix.module_core.net.WebIseData
import com.tormetix.module_core.net.WebLinkShare
import com.tormetix.module_core.net.WebNextLesson
import com.tormetix.module_core.net.WebPractice
import com.tormetix.module_core.net.WebReport
import com.tormetix.module_core.net.WebShare
import com.tormetix.module_core.net.WebUnlockSeries
import com.tormetix.module_core.utils.AudioUtil
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.Extension.toPlainText
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.IatUtil
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.IseUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.LogManager
import com.tormetix.module_core.utils.LogSender
import com.tormetix.module_core.utils.LogTimer
import com.tormetix.module_core.utils.OpenUtil
import com.tormetix.module_core.utils.PermissionHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * 功能：web 类型 课堂页面
 */
class HKWebClassActivity : BaseActivity<ActivityWebClassBinding>(), VoiceTaskOwner, CommonFunOwner {


    override fun getLayoutId(): Int {
        return R.layout.activity_web_class
    }

    /**
     * Assigned in initView; openBottomSheet and closeBottomSheet read it, so they must not run
     * before initView.
     */
    lateinit var behavior: BottomSheetBehavior<RelativeLayout>

    /**
     * Non-null only between showLoading and hideLoading.
     */
    private var spineView: SpineView? = null

    private val coreVM: CoreModel by viewModel()

    lateinit var appBridge: AppBridge

    /**
     * Created in initView and destroyed and set to null in onDestroy; every use goes through ?. so
     * calls made after destruction do nothing.
     */
    var webView: WebView? = null

    //加载html页面开始 完成
    var isLoadWebStart = false
    /**
     * Together with isLoadWebStart these are one-shot flags, so the loading dialog is shown at
     * most once and dismissed at most once per activity, even if later navigations report progress
     * below 100 again.
     */
    var isLoadWebEnd = false

    /**
     * Set by uploadISERecordAudio and read by the upload observer when the upload finishes, so the
     * exercise is submitted with whatever ids were stored last.
     */
    var currentSeriesLessonId = 0   //当前课节ID
    var currentExerciseId = 0           //当前练习ID
    /**
     * Filled from the URL's "seriesLessonId" parameter, replaced in go2NextLesson, and sent as
     * "id" in the timer payload in onResume.
     */
    var currentLessonID = ""            //当前课节ID

    /**
     * Request URLs ending with either name, ignoring case, are answered from assets/fonts instead
     * of the network.
     */
    var fontName1 = "gongfan.ttf"
    var fontName2 = "LinhaiLishu.ttf"

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // The enabled callback with an empty body consumes every back press, so the system back
        // never finishes this page; unlockSeries leaves by calling finish().
        ImmersiveUtil.setSysBar(this, mBinding.root)

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 重写返回逻辑：空实现 = 拦截返回键
                }
            })

        //底部分享弹窗初始化
        behavior = BottomSheetBehavior.from(mBinding.bottomSheet)
        // Posted so the values are applied after the sheet is laid out; peekHeight 0 makes the
        // collapsed state zero height.
        mBinding.bottomSheet.post {
            behavior.peekHeight = 0
            behavior.state = BottomSheetBehavior.STATE_HIDDEN // 初始状态：隐藏
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // With peekHeight 0 a collapsed sheet is already invisible, so it is normalised to
                // hidden; this keeps openBottomSheet's STATE_HIDDEN check true, so the sheet can
                // be opened again.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // 当 BottomSheet 被关闭（或拖到高度为 0 的折叠态）时，隐藏遮罩
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    mBinding.flMask.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        //关闭分享弹窗
        mBinding.tvCancel.setDeClickListener {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        //初始化底部分享
        initShare()

        // The interface is added before any URL is loaded, so the first page can already reach the
        // bridge.
        webView = HKWebViewHelper.create(this)
        appBridge = AppBridge(this)
        webView?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)

        webView?.let { webView ->
            val webViewClient = object : WebViewClient() {

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Log.e("WebViewLog", "onPageStarted")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Log.e("WebViewLog", "onPageFinished")
                    // Registered again after each finished page; an interface added now is visible
                    // to pages loaded afterwards.
                    view?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // A null request becomes the string "null", matches neither font name and
                    // falls through to super.
                    val url = request?.url.toString()
                    // 拦截特定的字体文件请求
                    if (url.endsWith(fontName1, true)) {
                        try {
                            // 读取本地字体文件
                            Log.e("WebViewLog", "font1 local load")
                            val inputStream = view?.context?.assets?.open("fonts/$fontName1")
                            return WebResourceResponse(
                                "application/octet-stream", // MIME 类型
                                "UTF8",
                                inputStream
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // 如果读取失败，交由系统处理
                        }
                    }
                    // Same handling for the second font; a URL can match only one of the two
                    // names.
                    if (url.endsWith(fontName2, true)) {
                        try {
                            // 读取本地字体文件
                            Log.e("WebViewLog", "font2 local load")
                            val inputStream = view?.context?.assets?.open("fonts/$fontName2")
                            return WebResourceResponse(
                                "application/octet-stream", // MIME 类型
                                "UTF8",
                                inputStream
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // 如果读取失败，交由系统处理
                        }
                    }
                    // super returns null here, which lets the WebView fetch the resource itself.
                    return super.shouldInterceptRequest(view, request)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // Fires for any request with an error status, subresources included; the
                    // message is logged locally and forwarded through LogManager.
                    val msg =
                        "onReceivedHttpError ${request?.url} statusCode:${errorResponse?.statusCode}"
                    Log.e("WebViewLog", msg)
                    LogManager.sendLog(msg)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // Network-level failures such as DNS or timeouts arrive here, with the code
                    // and description reported the same way as HTTP errors.
                    val msg =
                        "onReceivedError ${request?.url} code:${error?.errorCode} desc:${error?.description}"
                    Log.e("WebViewLog", msg)
                    LogManager.sendLog(msg)
                }


            }
            // TrackInstrument is given the same client that is then installed on the WebView.
            TrackInstrument.setWebViewClient(webView, webViewClient)
            webView.webViewClient = webViewClient
        }

        webView?.let { webView ->
            val webChromeClient = object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) {
                    // Handed to HKWebViewHelper.answer on the UI thread, which grants or denies
                    // the page's permission request.
                    runOnUiThread { HKWebViewHelper.answer(request) }
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    Log.e("WebViewLog", newProgress.toString())
                    // Example: progress 10 shows the dialog and sets isLoadWebStart; progress 100
                    // dismisses it and sets isLoadWebEnd; a later reload reporting 30 finds the
                    // flag already set and shows nothing.
                    if (newProgress < 100) {
                        if (!isLoadWebStart) {
                            isLoadWebStart = true
                            showLoadingDialog()
                        }
                    } else {
                        if (!isLoadWebEnd) {
                            isLoadWebEnd = true
                            dismissLoadingDialog()
                        }
                    }
                }

                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // Only ERROR-level console messages are reported, with source file and line;
                    // other levels are dropped.
                    if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        val msg =
                            "JS ERROR: ${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})"
                        Log.e("WebViewLog", msg)
                        LogManager.sendLog(msg)
                    }
                    // Returning true marks every console message as handled, so the WebView does
                    // not log it again itself.
                    return true
                }
            }
            TrackInstrument.setWebChromeClient(webView, webChromeClient)
            webView.webChromeClient = webChromeClient
        }
        // Added to the layout only after both clients are set, and before any URL is loaded.
        mBinding.flWebBox.addView(webView)
        // With no extra or an empty string nothing is loaded, the page stays blank and
        // currentLessonID stays "".
        intent.extras?.getString("weblink")?.let { url ->
            if (url.isEmpty()) return@let
            Log.d(TAG, "HKWebClassActivity url: $url")
            currentLessonID = CommonUtil.getParam(url, "seriesLessonId")
            webView?.let { webView ->
                TrackInstrument.loadUrl(webView, url)
                webView.loadUrl(url)
            }
        }
    }

    /**
     * Wires the sheet's buttons; each one closes the sheet before acting on the stored share data.
     */
    private fun initShare() {
        // 拦截弹窗自身的点击
        mBinding.bottomSheet.setDeClickListener {

        }

        mBinding.ll1.setDeClickListener {
            closeBottomSheet()
            //微信好友分享
            shareToWechat()
            sendShareLog("微信好友")
        }

        mBinding.ll2.setDeClickListener {
            closeBottomSheet()
            //微信朋友圈分享
            shareToMoment()
            sendShareLog("微信朋友圈")
        }

        // ll3 is visible only after shareImg (shareLink hides it), so webShare is already set when
        // this runs.
        mBinding.ll3.setDeClickListener {
            closeBottomSheet()
            sendShareLog("图片")
            //保存图片至相册
            val bitmap = CommonUtil.base64ToBitmap(webShare.shareImage)
            bitmap?.let {
                CommonUtil.saveImageToGallery(this, it, Bitmap.CompressFormat.JPEG)
                CommonUtil.showToast(getString(R.string.save_pic_success))
            }
        }
        mBinding.flMask.setDeClickListener {
            closeBottomSheet()
        }
    }

    /**
     * Second and third steps of the upload chain started by uploadISERecordAudio: the signature
     * leads to the upload, and the uploaded URL leads to the exercise submission.
     */
    override fun observe() {
        coreVM.sign.observe(this, object : BaseStateObserver<OssSignResp>(null) {
            override fun getRespDataSuccess(it: OssSignResp) {
                // The file is the recording at CommonUtil.iseAudioPath, the same path playIseAudio
                // plays, uploaded under a fresh ".wav" name.
                val fileName = CommonUtil.getOssFileName(".wav")
                val audioFile = File(CommonUtil.iseAudioPath)

                val requestBody = audioFile.asRequestBody("audio/wav".toMediaTypeOrNull())
                val uploadRequestBody = MultipartBody.Part.createFormData(
                    "file",
                    fileName,
                    requestBody
                )

                // All signature fields go as plain-text parts next to the file part;
                // successActionStatus is turned into a String first.
                coreVM.uploadToOss(
                    it.sign.ossHost,
                    fileName.toPlainText(),
                    it.sign.signature.toPlainText(),
                    it.sign.policy.toPlainText(),
                    it.sign.callback.toPlainText(),
                    it.sign.ossAccessKeyId.toPlainText(),
                    it.sign.successActionStatus.toString().toPlainText(), uploadRequestBody
                )
            }

        })

        coreVM.upload.observe(this, object : BaseStateObserver<OssResp>(null) {
            override fun getRespDataSuccess(it: OssResp) {
                Log.v(TAG, "upload success${it.url}")
                val audioUrl = it.url
                // Uses the ids stored by the most recent uploadISERecordAudio call.
                coreVM.exercise(currentSeriesLessonId, currentExerciseId, audioUrl)

            }


        })
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread; each call adds a new SpineView
     * to spineContainer.
     */
    override fun showLoading() {
        runOnUiThread {
            Log.e("WebViewLog_loading", "cocos start ---")
            mBinding.flLoading.visibility = View.VISIBLE
            spineView = SpineView.loadFromAssets(
                "loading/loading.atlas", "loading/loading.json",
                this, SpineController { controller ->
                    val drawable = controller.drawable
                    // Track 0 loops "animation2" indefinitely, and the skeleton is drawn at 0.54
                    // of its size.
                    drawable.animationState.setAnimation(0, "animation2", true)
                    val skeleton = controller.drawable.skeleton
                    skeleton.scaleX = 0.54f
                    skeleton.scaleY = 0.54f
                }
            )
            mBinding.spineContainer.addView(spineView)
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            Log.e("WebViewLog_loading", "cocos end ---")
            // Removes every animation view, including any left by repeated showLoading calls.
            mBinding.spineContainer.removeAllViews()
            spineView = null
            mBinding.flLoading.visibility = View.GONE
        }
    }

    //语音评测
    var iseUtil: IseUtil? = null

    override fun playIseAudio() {
        // The finish callback is moved to the UI thread before touching the WebView, which must be
        // used from that thread.
        AudioUtil.INSTANCE.start(CommonUtil.iseAudioPath) {
            runOnUiThread {
                webView?.evaluateJavascript("javascript:window.playISERecordAudioFinish()") {
                    Log.v("JSResult", "sendIseResult ：$it")
                }
            }
        }
    }

    override fun stopIseAudio() {
        AudioUtil.INSTANCE.stop()
    }

    override fun startVoiceReview(data: IseData) {
        // Three outcomes are handled: allowed starts evaluation, denied reports false to the page,
        // first-allow reports true; any other status does nothing.
        PermissionHelper.requestRecorderPermission(this) { status ->
            if (status == PermissionHelper.STATUS_ALLOW) {
                // Created once on first use, reused for later evaluations and released in
                // onDestroy.
                if (iseUtil == null) {
                    iseUtil = IseUtil().also {
                        it.init(this)
                    }
                }
                // The result string goes to sendIseResult, where an empty string is reported to
                // the page as a failure.
                iseUtil?.iseStart(data.category, data.content) {
                    sendIseResult(it)
                }
            } else if (status == PermissionHelper.STATUS_DENY) {
                perReject(false)
            } else if (status == PermissionHelper.STATUS_FIRST_ALLOW) {
                perReject(true)
            }
        }
    }

    override fun endVoiceReview() {
        iseUtil?.iseStop()
    }

    var iatUtil: IatUtil? = null

    //进入语音识别
    override fun startVoiceRecognition() {
        Log.d(TAG, "startVoiceRecognition")
        // Unlike startVoiceReview, only the allowed status is handled; a denial is not reported to
        // the page.
        PermissionHelper.requestRecorderPermission(this) { status ->
            if (status == PermissionHelper.STATUS_ALLOW) {
                //开始语音转文本
                if (iatUtil == null) {
                    iatUtil = IatUtil().also {
                        it.init(this)
                    }
                }
                // Each recognised text is passed to sendSpeechResult, which forwards it to the
                // page.
                iatUtil?.iatStart {
                    sendSpeechResult(it)
                }
            }
        }
    }

    //关闭语音识别
    override fun endVoiceRecognition() {

        Log.d(TAG, "voiceRecognitionResult")

        iatUtil?.iatStop()

    }

    fun go2NextLesson(data: WebNextLesson) {

        // The timer is stopped for the old lesson; the restart with the new lessonId is deferred
        // to the next frame through doNextFrame.
        currentLessonID = data.lessonId.toString()
        LogTimer.stop()
        // 下一帧按新课节重新开始计时
        CommonUtil.doNextFrame {
            val json = JSONObject()
            json.put("id", data.lessonId)
            json.put("duration", "10")
            LogTimer.start(json.toString())
        }
    }

    fun go2Practice(data: WebPractice) {
        Log.d("go2Practice", "data: $data")
        // Encoded so characters in the name cannot break the query, e.g. "Unit 1&2" becomes
        // "Unit+1%262"; the ids are joined unencoded, e.g. [3, 7] gives "3,7".
        val name = URLEncoder.encode(data.name, StandardCharsets.UTF_8.name())
        val knowledgeIds = data.knowledgeIds.joinToString(",")
        runOnUiThread {
            // The practice page is a hash route in the bundled assets, with the common parameters,
            // title and knowledge ids appended in that order.
            val url = "https://appassets.androidplatform.net/assets/dist/index.html#/courseExercise" +
                    CommonUtil.getWebPracCommonUrl() + "&titleName=" + name + "&knowledgeIdList=" + knowledgeIds
            val intent = Intent(this, HKWebPracActivity::class.java)
            intent.putExtra("weblink", url)
            startActivity(intent)
        }
    }

    //解锁课程
    fun unlockSeries(data: WebUnlockSeries) {
        // Stores two keys and finishes this page; this is the only exit here besides the back
        // press, which is blocked.
        KVUtil.put("IF_NEED_SHOW_PAY_PAGE", true)
        KVUtil.put("CURRENT_LOCK_SERIES_ID", data.seriesId)
        finish()
    }

    //报告页跳转
    override fun enterReport(data: WebReport) {
        // Opens HKWebOtherActivity by class name through HKRouter, passing the report URL under
        // the same "weblink" key this page reads.
        val url = CommonUtil.buildWebSLReportUrl(data)
        Log.v(TAG, "enterReport url: $url")
        val bundle = Bundle().apply {
            putString("weblink", url)
        }
        //页面跳转
        HKRouter.startActivity(
            this,
            "com.tormetix.module_core.ui.HKWebOtherActivity", bundle
        )
    }

    //录音上传
    fun uploadISERecordAudio(data: WebIseData) {
        // First step of the upload chain: the ids are stored before the signature request, because
        // the observers in observe() read them later.
        currentSeriesLessonId = data.seriesLessonId
        currentExerciseId = data.exerciseId
        coreVM.getOssSign()
    }

    //bottomSheet操作
    fun closeBottomSheet() {
        // Acts only on an expanded sheet and hides the mask together with it; in any other state
        // it does nothing.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            mBinding.flMask.visibility = View.GONE
        }
    }

    fun openBottomSheet() {
        // Opens only from the hidden state; collapsed states are turned into hidden by the sheet
        // callback, so a closed sheet can always be reopened.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            mBinding.flMask.visibility = View.VISIBLE
        }
    }

    override fun shareLink(data: WebLinkShare) {
        runOnUiThread {
            // An empty URL is ignored: the sheet stays closed and the earlier share state stays as
            // it was.
            if (data.url.isNotEmpty()) {
                logShareName = data.name
                logShareType = data.type
                // 1 marks a link share and hides the save-image option.
                currentShareType = 1
                mBinding.ll3.visibility = View.GONE
                webLinkShare = data
                openBottomSheet()

            }
        }
    }

    override fun shareImg(data: WebShare) {
        runOnUiThread {
            if (data.shareImage.isNotEmpty()) {
                logShareName = data.name
                logShareType = data.type
                // 0 marks an image share and shows the save-image option.
                currentShareType = 0
                mBinding.ll3.visibility = View.VISIBLE
                webShare = data
                openBottomSheet()
            }
        }
    }

    /**
     * Set by the most recent shareImg or shareLink call and sent with every share log.
     */
    var logShareType = 0
    var logShareName = ""

    fun shareToWechat() {
        // 0 shares the image and any other value shares the link; the sheet opens only after
        // shareImg or shareLink has set the type and its data.
        if (currentShareType == 0) {
            val bitmap = CommonUtil.base64ToBitmap(webShare.shareImage)
            bitmap?.let {
                OpenUtil.shareImgToWeChat(this, it)
            }
        } else {
            OpenUtil.shareWebLinkToWeChat(
                this,
                webLinkShare.url,
                webLinkShare.title,
                webLinkShare.description
            )
        }
    }

    fun shareToMoment() {
        // Same branching as shareToWechat, sending to Moments instead; a bitmap that fails to
        // decode shares nothing.
        if (currentShareType == 0) {
            val bitmap = CommonUtil.base64ToBitmap(webShare.shareImage)
            bitmap?.let {
                OpenUtil.shareImgToMoment(this, it)
            }
        } else {
            OpenUtil.shareWebLinkToMoment(
                this,
                webLinkShare.url,
                webLinkShare.title,
                webLinkShare.description
            )
        }

    }

    /**
     * Produces e.g. {"name":"Lesson 1","type":2,"channel":"图片"} and sends it as a share log.
     */
    fun sendShareLog(channel: String) {
        val json = JSONObject()
        json.put("name", logShareName)
        json.put("type", logShareType)
        json.put("channel", channel)
        LogSender.sendLog(LogSender.TYPE_SHARE, json.toString())
    }

    /**
     * Starts at -1 and becomes 0 or 1 once a share request arrives.
     */
    var currentShareType = -1

    //分享图片
    lateinit var webShare: WebShare

    //分享链接
    lateinit var webLinkShare: WebLinkShare

    //申请摄像头权限
    fun requestCameraPermission() {
        runOnUiThread {
            // The granted result is written into the script as a literal true or false.
            PermissionHelper.requestCameraPermission(this) { granted ->
                Log.d(TAG, "requestCameraPermission: $granted")
                webView?.evaluateJavascript("javascript:window.setCameraPermission($granted)") {
                    Log.v("JSResult", "sendIseResult ：$it")
                }
            }
        }
    }

    //拒绝权限
    fun perReject(firstAllow: Boolean) {
        Log.d(TAG, "perReject $firstAllow")
        // The page receives true after STATUS_FIRST_ALLOW and false after STATUS_DENY.
        webView?.evaluateJavascript("javascript:window.microphonePermissionRejected($firstAllow)") {
            Log.v("JSResult", "sendSpeechResult 返回结果: $it")
        }
    }

    fun sendIseResult(data: String) {
        Log.d(TAG, "sendIseResult $data")
        // An empty result means failure; quote() escapes the text into a JavaScript string
        // literal, so an empty result becomes getISEResult(false,"").
        val success = data.isNotEmpty()
        val quoted = JSONObject.quote(data)
        webView?.evaluateJavascript("javascript:window.getISEResult($success,$quoted)") {
            Log.v("JSResult", "sendIseResult ：$it")
        }
    }

    fun sendSpeechResult(data: String) {
        Log.d(TAG, "sendSpeechResult")
        // Quoted the same way, so quotes or newlines in the recognised text cannot break the
        // script.
        val quoted = JSONObject.quote(data)
        webView?.evaluateJavascript("javascript:window.speechUpdateSenderValue($quoted)") {
            Log.v("JSResult", "sendSpeechResult 返回结果: $it")
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the timer runs only while this page is in the foreground.
        LogTimer.stop()
    }

    override fun onResume() {
        super.onResume()
        // The timer restarts with the current lesson id; this is "" if the URL had no
        // seriesLessonId.
        val json = JSONObject()
        json.put("id", currentLessonID)
        json.put("duration", "10")
        LogTimer.start(json.toString())
    }

    /**
     * The recognizers are released first, then the bridge is removed, so the page can no longer
     * call in; the WebView is blanked, cleared and detached from flWebBox before destroy, and
     * super runs last.
     */
    override fun onDestroy() {
        //释放语音识别
        iatUtil?.let {
            it.release()
            iatUtil = null
        }

        //释放语音评测
        iseUtil?.let {
            it.release()
            iseUtil = null
        }

        webView?.removeJavascriptInterface(APP_WEB_BRIDGE)
        webView?.stopLoading()
        webView?.let {
            TrackInstrument.loadUrl(it, "about:blank")
            it.loadUrl("about:blank")
        }
        webView?.clearHistory()
        webView?.clearCache(true)
        webView?.removeAllViews()
        mBinding.flWebBox.removeAllViews()
        webView?.destroy()
        webView = null

        super.onDestroy()
    }
}
