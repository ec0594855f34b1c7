package com.tormetix.module4_me.ui

import android.os.CountDownTimer
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.listeners.BackspaceKeyListener
import app.listeners.CodeInputWatcher
import app.me.CancelAccountClickListener
import app.me.CancelAccountObserver
import app.me.CancelAccountTimer
import app.me.CursorFocusRunnable
import binding.CancelAccountBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import me.request.MeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Last step of account deletion: the user enters a four-box code sent to the phone shown and
 * confirms deletion.
 */
class CancelAccountActivity : BaseActivity<CancelAccountBinding>() {

    val vm: MeViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.activity_cancel_account
    //倒计时总时长
    val totalMillis = 60_000L
    //每秒触发一次回调
    val intervalMillis = 1_000L
    lateinit var timer : CountDownTimer
    /**
     * Gates the resend tap. resetSendButton clears it; the countdown's end and the end of a
     * failed resend set it again.
     */
    @JvmField
    var canGetCode = false

    /**
     * Set by the code boxes' watchers once the last box is filled.
     */
    var isCodeComplete = false

    var code =""
    /**
     * Restores the grey text and light-yellow background and blocks resending. Called at start and
     * before each new countdown.
     */
    fun resetSendButton() {
        canGetCode = false
        //设置字体颜色
        mBinding.tvVcodeTime.setTextColor(resources.getColor(CoreR.color.black_9,null))
        mBinding.tvVcodeTime.setBackgroundResource(CoreR.drawable.shape_vcode_light_yellow)
    }

    /**
     * Stops the running countdown and greys the resend button again, before a new countdown starts.
     */
    fun cancelCountDown() {
        timer.cancel()
        resetSendButton()
    }

    lateinit  var editTexts:List<EditText>

    lateinit var currentCursorEditText: EditText

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.about_title)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener { finish() }
        val phone = KVUtil.getString("user_phone")
        mBinding.tvPhone.text = resources.getString(CoreR.string.send_vcode_phone)+phone

        // 初始化验证码输入框列表
        editTexts = listOf(mBinding.etCode1, mBinding.etCode2, mBinding.etCode3, mBinding.etCode4)
        // Tracks the box that should hold focus. It starts at the first box so the delayed focus
        // request below lands there.
        currentCursorEditText = editTexts[0]

        // 设置每个输入框的监听器
        for (index in editTexts.indices) {
            val editText = editTexts[index]
            // Each watcher captures its own index, so it knows which box follows it.
            val watcher = CodeInputWatcher(this, index, 1)
            editText.addTextChangedListener(watcher)
            // Stored in the same order as editTexts. onDestroy removes watchers[i] from box i, so
            // both lists must stay aligned.
            watchers.add(watcher)

            // 空输入框按删除键时回到上一个输入框
            editText.setOnKeyListener(BackspaceKeyListener(index, editText, this, 1))
        }

        //代码有延迟等待页面加载数据后再执行
        currentCursorEditText.postDelayed(CursorFocusRunnable(this), 200)
        resetSendButton()
        mBinding.tvVcodeTime.setDeClickListener(onClick = CancelAccountClickListener(this, 1))

        mBinding.viewUpSi.setDeClickListener(onClick = CancelAccountClickListener(this, 2))

        mBinding.tvConfirmCancel.setDeClickListener(onClick = CancelAccountClickListener(this, 3))
        //开始倒计时
        timer = CancelAccountTimer(this, totalMillis, intervalMillis).start()
    }
    override fun observe() {
        vm.checkCodeState.observe(this, CancelAccountObserver(this, 0))
        vm.cancelCodeRetryState.observe(this, CancelAccountObserver(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from writing to this activity's views after it is destroyed.
        timer.cancel()
        for (index in editTexts.indices) {
            editTexts[index].removeTextChangedListener(watchers[index])
        }
    }

    // 添加成员变量保存watcher引用
    private val watchers = mutableListOf<TextWatcher>()
}
