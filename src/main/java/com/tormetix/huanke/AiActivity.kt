/*
 * Shows a web page under a back button and a title bar. The title comes from the "webname" extra,
 * a WebView from HKWebViewHelper is added to the container, and the "weblink" extra is loaded when
 * it is present.
 */
package com.tormetix.huanke

import android.view.View
import android.widget.TextView
import app.databinding.BaseViewBinding
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.ImmersiveUtil

class AiActivity : BaseActivity<BaseViewBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.baseview
    }

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<View>(com.tormetix.module_core.R.id.iv_back).setDeClickListener {
            finish()
        }
        val webName = intent.extras?.getString("webname")
        findViewById<TextView>(com.tormetix.module_core.R.id.tv_title).text = webName
        val webView = HKWebViewHelper.create(this)
        mBinding.container.addView(webView)
        // With no weblink extra the WebView is added but nothing is loaded into it.
        intent.extras?.getString("weblink")?.let { webView.loadUrl(it) }
    }
}
