/*
 * Shows a login screen with an agreement line carrying two clickable spans, an image whose
 * drawable starts as un_checked, and a phone field watched by InputWatcher. The spans, the image
 * click and the watcher are separate objects given this activity and an integer code. vcodeResult
 * from the view model is handled by LoginCodeObserver.
 */
package com.tormetix.huanke.login

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import com.tormetix.huanke.R
import app.actions.ActionDispatcher
import app.databinding.LoginActivityBinding
import app.listeners.AgreementSpan
import app.listeners.InputWatcher
import app.listeners.LoginCodeObserver
import app.net.dispatch.LoginViewModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity: BaseActivity<LoginActivityBinding>() {
    /**
     * Held as a Lazy rather than a delegate; observe reads value, which creates the view model on
     * first access.
     */
    val viewModelLazy: Lazy<LoginViewModel> = viewModel()

    var canSendCode = true

    /**
     * Kept in a field so the same instance can be removed in onDestroy.
     */
    private val phoneWatcher = InputWatcher(this@LoginActivity, 0)

    override fun getLayoutId(): Int {return R.layout.login_activity}

    override fun initView() {
        SlsLogManager.addPageLog(HKTrackPage.LOGIN)

        ImmersiveUtil.setSysBar(this, mBinding.root)
        /**
         * 设置部分代码颜色。移动方法，使能识别点击事件。
         */
        val agreementText = "\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b,\u300a\u9690\u79c1\u653f\u7b56\u300b\u5e76\u4f7f\u7528\u672c\u673a\u53f7\u7801\u767b\u5f55"
        val spannableString = SpannableString(agreementText)
        val startIndex1 = agreementText.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b")
        val clickableSpan1 = AgreementSpan(this, 0)
        val startIndex2 = agreementText.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b")
        val clickableSpan2 = AgreementSpan(this, 1)
        // Each of the two searched substrings is six characters long, so startIndex + 6 ends each
        // span just after its substring.
        spannableString.setSpan(clickableSpan1, startIndex1, startIndex1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickableSpan2, startIndex2, startIndex2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvAgreement.text = spannableString
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance() //这行代码使文本变成可点击的
        // Hides the highlight LinkMovementMethod draws behind a pressed span.
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT

        mBinding.imgLoginBtn.setImageResource(R.drawable.un_checked)
        // The view cannot report which resource it shows, so the drawable id is stored in the tag
        // where it can be read back.
        mBinding.imgLoginBtn.tag = R.drawable.un_checked

        mBinding.imgLoginBtn.setDeClickListener { ActionDispatcher(1, this).invoke(it) }
        mBinding.etPhone.addTextChangedListener(phoneWatcher)//editText监听
    }

    override fun observe() {viewModelLazy.value.vcodeResult.observe(this, LoginCodeObserver(this))}

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher added in initView.
        mBinding.etPhone.removeTextChangedListener(phoneWatcher)
    }
}
