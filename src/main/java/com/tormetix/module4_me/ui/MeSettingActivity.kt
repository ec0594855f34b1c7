package com.tormetix.module4_me.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import binding.MeSettingBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.widget.McDialog
import me.request.MeViewModel

/**
 * 设置页面
 */
class MeSettingActivity : BaseActivity<MeSettingBinding>() {
    private val viewModel by lazy { ViewModelProvider(this)[MeViewModel::class.java] }
    override fun getLayoutId(): Int = R.layout.me_setting

    /**
     * The dialog's cancelable flag comes from the caller. The version observer passes false.
     */
    fun showUpdateDialog(versionName: String, cancelable: Boolean) {
        val view = LayoutInflater.from(this).inflate(CoreR.layout.dialog_update, null)
        view.findViewById<TextView>(CoreR.id.tv_name).text = "V$versionName"
        view.findViewById<View>(CoreR.id.iv_update).setDeClickListener {
            Toast.makeText(this, "开始版本更新", Toast.LENGTH_SHORT).show()
        }
        McDialog(this, view, cancelable, 0.9).show()
    }

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.setting_title)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener { finish() }
        val phone = KVUtil.getString("user_phone")
        if (phone !=null && phone.isNotEmpty()){
            // Masks the middle four digits, for example "13812345678" becomes "138****5678". A
            // number shorter than 7 characters makes substring throw.
            mBinding.tvPhone.text = phone.substring(0,3)+"****"+phone.substring(7)
        }
        mBinding.tvVersion.text = resources.getString(R.string.setting_title_version)+" "+CommonUtil.getAppVersionName()
        mBinding.ll1.setDeClickListener { }
        mBinding.ll2.setDeClickListener { }
        mBinding.ll3.setDeClickListener { }
        mBinding.ll4.setDeClickListener { startActivity(Intent(this, CancelAccountPreActivity::class.java)) }
        mBinding.ll5.setDeClickListener { }
        mBinding.ll6.setDeClickListener { }
        // The result arrives through versionInfo and opens the update dialog.
        mBinding.ll7.setDeClickListener { viewModel.checkVersion() }
        mBinding.tvExit.setDeClickListener {
            // Clears every stored key, including user_phone, before closing.
            KVUtil.clear()
            finish()
        }
    }

    override fun observe() {
        viewModel.versionInfo.observe(this) {
            // Each emission opens a new dialog.
            showUpdateDialog(it, false)
        }
    }
}
