/*
 * Shows the settings screen: the stored phone number masked, the app version, and rows that each
 * hand their tap to MeSettingClickListener with a numeric code. Tapping the version-check row
 * leads to a result on checkVersionState, which goes to ResultObserver with code 3 and this
 * activity. showUpdateDialog builds an update dialog whose update button uses code 8.
 */
package com.tormetix.module4_me.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.listeners.ResultObserver
import app.me.MeSettingClickListener
import binding.MeSettingBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.CheckVersionResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.widget.McDialog
import me.request.MeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 设置页面
 */
class MeSettingActivity : BaseActivity<MeSettingBinding>() {
    val viewModel: MeViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.activity_me_setting

    /**
     * The dialog's cancelable flag comes from the caller: the version observer passes false for a
     * mandatory update and true for a recommended one.
     */
    fun showUpdateDialog(versionName: String, cancelable: Boolean) {
        // Inflated with no parent, so the root's XML layout params are not applied; McDialog
        // supplies the window.
        val view = LayoutInflater.from(this).inflate(CoreR.layout.dialog_update, null)
        // A version name of "1.2.3" is shown as "V1.2.3".
        view.findViewById<TextView>(CoreR.id.tv_name).text = "V$versionName"
        view.findViewById<View>(CoreR.id.iv_update).setDeClickListener(onClick = MeSettingClickListener(this, 8))
        McDialog(this, view, cancelable, 0.9).show()
    }

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.setting_title)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener { finish() }
        val phone = KVUtil.getString("user_phone")
        if (phone !=null && phone.isNotEmpty()){
            // Keeps the first three characters and everything from index 7 on. "13812345678" shows
            // as "138****5678".
            mBinding.tvPhone.text = phone.substring(0,3)+"****"+phone.substring(7)
        }
        // The label and the version name from CommonUtil are joined with a single space.
        mBinding.tvVersion.text = resources.getString(R.string.setting_title_version)+" "+CommonUtil.getAppVersionName()
        mBinding.ll1.setDeClickListener(onClick = MeSettingClickListener(this, 1))
        mBinding.ll2.setDeClickListener(onClick = MeSettingClickListener(this, 2))
        mBinding.ll3.setDeClickListener(onClick = MeSettingClickListener(this, 3))
        // The codes do not follow the row order: ll4 sends 5 and ll5 sends 4.
        mBinding.ll4.setDeClickListener(onClick = MeSettingClickListener(this, 5))
        mBinding.ll5.setDeClickListener(onClick = MeSettingClickListener(this, 4))
        mBinding.ll6.setDeClickListener { }
        // The result arrives through checkVersionState and may open the update dialog.
        mBinding.ll7.setDeClickListener(onClick = MeSettingClickListener(this, 6))
        // The exit button uses code 7, separate from the row codes.
        mBinding.tvExit.setDeClickListener(onClick = MeSettingClickListener(this, 7))
    }

    override fun observe() {
        // Each result opens a new dialog when an update is due.
        @Suppress("UNCHECKED_CAST")
        viewModel.checkVersionState.observe(this, ResultObserver(3, this) as Observer<BaseResp<CheckVersionResp>>)
    }
}
