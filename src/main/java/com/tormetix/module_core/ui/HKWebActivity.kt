/*
 * Shows a page in a WebView from HKWebViewHelper under a title, both read from the intent extras.
 * initView appends an env=prod query parameter to the link and loads it, and onDestroy tears the
 * WebView down.
 */
package com.tormetix.module_core.ui

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.R
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.databinding.ActivityWebBinding
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.ImmersiveUtil

class HKWebActivity : BaseActivity<ActivityWebBinding>() {

    /**
     * Set in initView and nulled in onDestroy, so later safe-call uses do nothing.
     */
    var webView: WebView?=null

    override fun getLayoutId(): Int {
            return R.layout.activity_web
        }
    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        ImmersiveUtil.setSysBar(this,mBinding.root)
        findViewById<View>(R.id.iv_back).setDeClickListener {
            finish()
        }
        val name=intent.extras?.getString("webname")
        findViewById<TextView>(R.id.tv_title).text = name

      webView=  HKWebViewHelper.create(this)
        mBinding.flWebBox.addView(webView)

        var url=intent.extras?.getString("weblink")
        var suffix=""

        // With no weblink extra the WebView stays attached but blank.
        if (url == null)  return
        if (url.contains("?")) {
            suffix = "&env=prod"
        } else {
            suffix = "?env=prod"
        }
        url += suffix

        Log.d(TAG, "HKWebActivity url: $url")
        if (url.isNotEmpty()) {
            webView?.let {
                // TrackInstrument is given the same URL just before the real load.
                TrackInstrument.loadUrl(it, url)
                it.loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        // Stops loading and loads a blank page, then clears history and cache and detaches the
        // WebView from flWebBox before destroy(); destroy runs last and the field is nulled.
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
