/*
 * Shows the account-deletion notice: a fixed warning, a numbered list of what deletion removes,
 * and an agreement line whose bracketed title is made tappable. The confirm tap goes to
 * CancelAccountPreClickListener with code 1. The answer to the code request arrives through the
 * view model's cancelCodeState and goes to CancelAccountPreObserver. Both helpers receive the
 * activity itself, so they can reach its public vm and canClick.
 */
package com.tormetix.module4_me.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.me.CancelAccountPreClickListener
import app.me.CancelAccountPreObserver
import app.voice.AgreementSpan
import binding.CancelAccountPreBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.dp2px
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import me.request.MeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the deletion notice. It asks for the code, and so opens the code-entry screen, only while
 * the agreement box is checked.
 */
class CancelAccountPreActivity : BaseActivity<CancelAccountPreBinding>() {

    val vm: MeViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.activity_cancel_account_pre

    /**
     * Blocks repeat taps while a code request runs.
     */
    var canClick = true

    override fun initView() {
        // Logs the page visit with the entrance marked as "setting".
        SlsLogManager.addPageLog(HKTrackPage.DELETE_ACCOUNT, mapOf("entrance" to "setting"))
        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.me_cancel_account)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener { finish() }
        mBinding.tvTip.text ="注销前请认真阅读一下重要提醒。账号注销后，您将无法再使用该账号，包括但不限于："
        mBinding.tvContent.text ="1、无法登录、使用云学账号，并移除该账号下所有 登录方式\n2、账号头像重置为默认头像、昵称重置为“用户已 注销”\n3、移除该账号下的实名认证信息\n4、该账号下的个人资料将无法找回\n5、账号中所有的资产及权益被清除\n6、无法继续在商城的交易、售后等流程\n7、当违规账号注销后，平台将保留你的手机号、 实名认证等必要信息，用于限制该信总的重新 注册、手机号绑定或实名认证。\n"
        // Adds 8dp of extra space between lines and keeps the line-height multiplier at 1.
        mBinding.tvContent.setLineSpacing(8.dp2px().toFloat(),1f)
        //已阅读方可下一步
        mBinding.tvConfirmCancel.setDeClickListener(onClick = CancelAccountPreClickListener(this, 1))
        val text = "我已阅读并知晓《云学账号注销须知》"
        val spannableString = SpannableString(text)
        // The prefix 我已阅读并知晓 is 7 characters, so start is 7. The bracketed title is 10 characters,
        // so the span covers 7 to 17, which is the whole title and runs to the end of the text.
        val start = text.indexOf("《云学账号注销须知》")
        spannableString.setSpan(AgreementSpan(this), start, start + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvAgreement.text = spannableString
        // Without a movement method the TextView does not pass taps on its text to clickable
        // spans.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        // Hides the tint the TextView would otherwise draw over the span while it is pressed.
        mBinding.tvAgreement.highlightColor = Color.TRANSPARENT
    }
    override fun observe() {
        vm.cancelCodeState.observe(this, CancelAccountPreObserver(this))
    }
}
