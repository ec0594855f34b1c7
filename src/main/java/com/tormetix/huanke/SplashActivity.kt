/*
 * Gates app start on privacy consent stored under IF_AGREE_PRIVACY. With consent already stored,
 * initView goes straight to loadSplashData. Otherwise it shows a dialog whose text links to the
 * user agreement and the privacy policy; cancel closes the activity, and agree stores the consent
 * and then loads. The ipInfoData and slsConfigData streams are watched by SplashRespObserver with
 * tags 0 and 1. goToMain sends activation logs, opens MainActivity and finishes.
 */
package com.tormetix.huanke

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.databinding.PanelBaseBinding
import app.listeners.AgreementSpan as PrivacyLinkSpan
import app.main.SplashRespObserver
import app.net.dispatch.LoginViewModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.LogSender
import com.tormetix.module_core.widget.McDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity<PanelBaseBinding>() {

    val loginViewModel: LoginViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.panel_base
    }

    /**
     * 隐私弹窗
     */
    lateinit var privacyDialog: McDialog

    fun loadSplashData() {
        // Only requests IP info, and the result arrives through ipInfoData, which is watched in
        // observe().
        loginViewModel.getIPInfo()
    }

    override fun initView() {
        val ifAgree = KVUtil.getBoolean("IF_AGREE_PRIVACY", false)
        if (ifAgree) {
            loadSplashData()
        } else {
            val dialogView =
                LayoutInflater.from(this).inflate(R.layout.layout_privacy_dialog, null)
            val tvContent = dialogView.findViewById<TextView>(R.id.tv_content)

            // 2. 构建带链接的协议文本
            val fullText = resources.getString(R.string.privacy_dialog_content)
            val spannableString = SpannableString(fullText)

            // 3. 为《用户协议》添加点击事件
            val userAgreementText = "《用户协议》"
            // The resource text must contain 《用户协议》 exactly, because indexOf returns -1 otherwise
            // and setSpan then throws. If the title starts at index 10, the span covers 10 to 16,
            // the six characters of the bracketed title.
            val startUserAgreement = fullText.indexOf(userAgreementText)
            val userAgreementSpan = PrivacyLinkSpan(this, 0) // 类型0代表用户协议
            spannableString.setSpan(
                userAgreementSpan,
                startUserAgreement,
                startUserAgreement + userAgreementText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 4. 为《隐私政策》添加点击事件
            val privacyPolicyText = "《隐私政策》"
            // The same rule holds for 《隐私政策》, which is also six characters long.
            val startPrivacyPolicy = fullText.indexOf(privacyPolicyText)
            val privacyPolicySpan = PrivacyLinkSpan(this, 1) // 类型1代表隐私政策
            spannableString.setSpan(
                privacyPolicySpan,
                startPrivacyPolicy,
                startPrivacyPolicy + privacyPolicyText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 5. 设置给 TextView
            tvContent.text = spannableString
            // 6. 让 LinkMovementMethod 生效
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            // 7. 避免ClickableSpan和非ClickableSpan背景颜色冲突
            tvContent.highlightColor = Color.TRANSPARENT

            // 8. 设置按钮点击事件
            dialogView.findViewById<View>(R.id.tv_cancel).setDeClickListener {
                finish()
            }
            // privacyDialog is assigned just below, before show(), so it is already set by the
            // time this tap can happen.
            dialogView.findViewById<View>(R.id.tv_agree).setDeClickListener {
                privacyDialog.dismiss()
                // 用户同意后，将状态存入KV中
                KVUtil.put("IF_AGREE_PRIVACY", true)
                //加载启动页
                loadSplashData()
            }

            // 3. 创建你的McDialog实例
            privacyDialog = McDialog(this, dialogView, false)
            privacyDialog.show()
        }
    }

    /**
     * 进入主页面
     */
    fun goToMain() {
        // Event 4002 is sent only while the stored DEVICE_ACTIVATED flag is unset, and setting the
        // flag stops it after that; 4007 is sent on every call.
        if (!KVUtil.getBoolean("DEVICE_ACTIVATED", false)) {
            KVUtil.put("DEVICE_ACTIVATED", true)
            LogSender.sendLog(4002, "{}")
        }
        LogSender.sendLog(4007,"{}")
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }

    override fun observe() {
        // Tags 0 and 1 tell SplashRespObserver which stream each instance is watching.
        loginViewModel.ipInfoData.observe(this, SplashRespObserver(this, 0))
        loginViewModel.slsConfigData.observe(this, SplashRespObserver(this, 1))
    }

    override fun onCreate(bundle: Bundle?) {
        // The splash screen is installed before super.onCreate, so it is in place before the
        // activity sets up its content.
        installSplashScreen()
        super.onCreate(bundle)
    }
}
