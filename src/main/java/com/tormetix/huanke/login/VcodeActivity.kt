/*
 * Shows a code-entry screen with four code boxes, a resend button and a 60-second countdown.
 * initView gives every box a CodeInputWatcher and a BackspaceKeyListener that know its index. It
 * then opens the keyboard on the first box after 200 ms, resets the resend button and starts
 * ResendCountdownTimer. loginResult and vcodeResult from the view model go to LoginSuccessObserver
 * and ResultObserver. onDestroy cancels the timer and detaches the watchers.
 */
package com.tormetix.huanke.login

import android.os.CountDownTimer
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import com.tormetix.huanke.R
import com.tormetix.module_core.R as CoreR
import app.databinding.VcodeActivityBinding
import app.listeners.BackspaceKeyListener
import app.listeners.CodeInputWatcher
import app.listeners.LoginSuccessObserver
import app.listeners.ResendCountdownTimer
import app.listeners.ResultObserver
import app.listeners.ShowKeyboardRunnable
import app.listeners.VcodeClickListener
import app.net.dispatch.LoginViewModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class VcodeActivity: BaseActivity<VcodeActivityBinding>() {

    /** True once a new code may be requested: the countdown has ended or the last send failed. */
    @JvmField var canResend: Boolean = false
    /**
     * Starts at the first box; the keyboard runnable is posted on it.
     */
    lateinit var currentCursorEditText: EditText
    /**
     * viewModel below delegates to this same Lazy, so both give one instance.
     */
    @JvmField val viewModelLazy: Lazy<LoginViewModel> = viewModel()
    val viewModel: LoginViewModel by viewModelLazy
    /**
     * Order is etCode1 to etCode4. The index i used by each watcher and key listener matches this
     * order and the order of textWatchers.
     */
    lateinit var editTexts: List<EditText>
    lateinit var timer: CountDownTimer
    /**
     * With 1000 ms ticks, the countdown runs about 60 ticks.
     */
    val countdownMillis = 60000L
    val intervalMillis = 1000L

    //管理TextWatcher
    private val textWatchers = ArrayList<TextWatcher>()
    override fun getLayoutId(): Int {return R.layout.vcode_activity}

    override fun initView() {
        SlsLogManager.addPageLog(HKTrackPage.LOGIN_VERIFY_CODE)

        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener(onClick = VcodeClickListener(this, 0))

        val vPhone = KVUtil.getString("user_phone")
        mBinding.tvPhone.text = resources.getString(CoreR.string.send_vcode_phone) + vPhone
        /**
         * 输入框处理。输入框之间事件分发。
         */
        editTexts = listOf(mBinding.etCode1, mBinding.etCode2, mBinding.etCode3, mBinding.etCode4)
        currentCursorEditText = editTexts[0]
        for (i in editTexts.indices) {
            val editText = editTexts[i]
            // Watchers are stored in index order, so onDestroy can remove watcher i from box i.
            val textWatcher = CodeInputWatcher(this, i, 0)
            editText.addTextChangedListener(textWatcher)
            textWatchers.add(textWatcher)

            editText.setOnKeyListener(BackspaceKeyListener(i, editText, this, 0))
        }
        // The 200 ms delay runs the runnable after the views are laid out and posted.
        currentCursorEditText.postDelayed(ShowKeyboardRunnable(this, 0), 200L)

        // The resend button is restored to its idle look and canResend cleared before the
        // countdown starts.
        resetVcodeButton()

        mBinding.tvVcodeTime.setDeClickListener(onClick = VcodeClickListener(this, 1))

        mBinding.viewUpSi.setDeClickListener(onClick = VcodeClickListener(this, 2))
        // start returns the timer itself, so timer holds the running instance that onDestroy
        // cancels.
        timer = ResendCountdownTimer(this, countdownMillis, intervalMillis).start()
    }

    override fun observe() {
        viewModel.loginResult.observe(this, LoginSuccessObserver(this))
        viewModel.vcodeResult.observe(this, ResultObserver(0, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks once the screen is destroyed.
        timer.cancel()
        for (i in editTexts.indices) {
            val editText = editTexts[i]
            editText.removeTextChangedListener(textWatchers[i])
        }
    }

    override fun onPause() {
        super.onPause()
        // These lifecycle overrides only log.
        Log.d(TAG, "onPause: ")
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: ")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop: ")
    }

    /**
     * Clears the resend flag and restores the resend button's idle colours.
     */
    fun resetVcodeButton() {
        this@VcodeActivity.canResend = false
        // A null theme resolves the colour without theme attributes.
        mBinding.tvVcodeTime.setTextColor(resources.getColor(CoreR.color.black_9, null))
        mBinding.tvVcodeTime.setBackgroundResource(CoreR.drawable.shape_vcode_light_yellow)
    }
}
