/*
 * Hosts a WebView made by HKWebViewHelper inside flWebBox, exposes an AppBridge to page scripts
 * under APP_WEB_BRIDGE, and loads the URL passed in the "weblink" extra. The loading dialog is
 * shown on the first progress report below 100 and dismissed on the first report of 100, each at
 * most once per activity. The system back and the back icon both close the screen with a slide-out
 * animation. onDestroy detaches and tears down the WebView before the base class cleanup.
 */
package com.tormetix.module_core.ui

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.databinding.ActivityAiGroundBinding
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.ImmersiveUtil

class HKAiGroundActivity : BaseActivity<ActivityAiGroundBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_ai_ground
    }

    var webView: WebView? = null
    /**
     * Each flag lets its dialog call run once, even though progress reports repeat and later page
     * loads start progress again.
     */
    var isLoadWebStart = false
    var isLoadWebEnd = false
    lateinit var appBridge: AppBridge

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        // Registered with this activity as owner, so system back goes to goBack and its exit
        // animation.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        )
        mBinding.ivBack.setOnClickListener { goBack() }
        webView = HKWebViewHelper.create(this)
        appBridge = AppBridge(this)
        webView?.addJavascriptInterface(appBridge, APP_WEB_BRIDGE)

        webView?.run {
            val chromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if(newProgress < 100) {
                        Log.e("WebViewLog","$newProgress")
                        if(!isLoadWebStart) {
                            isLoadWebStart = true
                            showLoadingDialog()
                        }
                    }else {
                        Log.e("WebViewLog", "$newProgress")
                        //通知关闭load
                        if(!isLoadWebEnd) {
                            isLoadWebEnd = true
                            dismissLoadingDialog()
                        }
                    }
                }
            }

            // The same client is passed to TrackInstrument and then set on the WebView; each
            // loadUrl below is likewise paired with a TrackInstrument call.
            TrackInstrument.setWebChromeClient(this, chromeClient)
            setWebChromeClient(chromeClient)
        }

        mBinding.flWebBox.addView(webView)

        // A missing or empty weblink leaves the page blank; the return only skips loading, because
        // it is the last step of initView.
        intent.extras?.getString("weblink")?.let{
            if(it.isEmpty())return
            webView?.run {
                TrackInstrument.loadUrl(this, it)
                loadUrl(it)
            }
        }
    }

    fun goBack() {
        // overridePendingTransition runs right after finish, so the exit uses slide_out_top.
        finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_top)
    }

    override fun onDestroy() {
        // The bridge is removed and the page replaced by about:blank before the history and cache
        // are cleared. The view leaves flWebBox before destroy, and the field is then nulled so
        // later webView?. calls do nothing.
        webView?.run {
            removeJavascriptInterface(APP_WEB_BRIDGE)
            stopLoading()
            TrackInstrument.loadUrl(this, "about:blank")
            loadUrl("about:blank")
            clearHistory()

            clearCache(true)
            removeAllViews()
        }
        mBinding.flWebBox.removeAllViews()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
