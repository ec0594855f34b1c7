package com.tormetix.module4_me.ui

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import binding.CancelAccountBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import me.request.MeViewModel

/**
 * Last step of account deletion: the user enters a four-box code sent to the phone shown and
 * confirms deletion.
 */
class CancelAccountActivity : BaseActivity<CancelAccountBinding>() {

    private val viewModel by lazy { ViewModelProvider(this)[MeViewModel::class.java] }
    override fun getLayoutId(): Int = R.layout.me_cancel_account
    //倒计时总时长
    private val totalMillis = 60_000L
    //每秒触发一次回调
    private val intervalMillis = 1_000L
    private lateinit var timer : CountDownTimer
    /**
     * Gates the send-code tap. Only resetSendButton and the click handler assign it, and both set
     * it to false.
     */
    private var canSend = false

    private var isCounting = false

    var code =""
    /**
     * Restores the grey text and light-yellow background. Called when a countdown ends and when
     * sending fails.
     */
    fun resetSendButton() {
        canSend = false
        //设置字体颜色
        mBinding.tvVcodeTime.setTextColor(resources.getColor(CoreR.color.black_9,null))
        mBinding.tvVcodeTime.setBackgroundResource(CoreR.drawable.shape_vcode_light_yellow)
    }

    private lateinit  var editTexts:List<EditText>

    private  lateinit var currentCursorEditText: EditText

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
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // 输入一位后跳到下一个输入框
                    if (s?.length == 1 && index < editTexts.size - 1) {
                        currentCursorEditText = editTexts[index + 1]
                        currentCursorEditText.requestFocus()
                    }
                }
            }
            editText.addTextChangedListener(watcher)
            // Stored in the same order as editTexts. onDestroy removes watchers[i] from box i, so
            // both lists must stay aligned.
            watchers.add(watcher)

            // Returning false lets the delete key still reach the EditText. Checking ACTION_DOWN
            // makes one press move back once, not twice.
            editText.setOnKeyListener { _, keyCode, event ->
                // 空输入框按删除键时回到上一个输入框
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && editText.text.isEmpty() && index > 0) {
                    currentCursorEditText = editTexts[index - 1]
                    currentCursorEditText.requestFocus()
                }
                false
            }
        }

        //代码有延迟等待页面加载数据后再执行
        currentCursorEditText.postDelayed({ currentCursorEditText.requestFocus() }, 200)
        resetSendButton()
        mBinding.tvVcodeTime.setDeClickListener {
            // Cleared right away, so repeated taps send only one request until a result comes
            // back.
            if (canSend) {
                canSend = false
                //设置字体颜色
                mBinding.tvVcodeTime.setTextColor(resources.getColor(CoreR.color.black_9,null))
                mBinding.tvVcodeTime.setBackgroundResource(CoreR.drawable.shape_vcode_light_yellow)
                viewModel.sendCancelVcode()
            }
        }

        mBinding.viewUpSi.setDeClickListener {
            finish()
        }

        mBinding.tvConfirmCancel.setDeClickListener {
                //拿到手验证码
               val vcode = editTexts.joinToString("") { it.text.toString() }
            viewModel.deleteUser(vcode)
        }
        //开始倒计时
        timer = object : CountDownTimer(totalMillis,intervalMillis){
            //每秒执行一次
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates. A remaining 59,400 ms shows as "59s".
                val seconds = (millisUntilFinished / 1000).toInt()
                mBinding.tvVcodeTime.text = "${seconds}s"
            }
            //完成执行
            override fun onFinish() {
                //回到初始状态
                resetSendButton()
            }
        }.start()
    }
    override fun observe() {
        viewModel.deleteUserResult.observe(this) {
            if (it) {
                Toast.makeText(this, "注销成功", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, "注销失败", Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.sendVcodeResult.observe(this){
            if (it){
                //开始倒计时
                timer = object : CountDownTimer(totalMillis,intervalMillis){
                    //每秒执行一次
                    override fun onTick(millisUntilFinished: Long) {
                        val seconds = (millisUntilFinished / 1000).toInt()
                        mBinding.tvVcodeTime.text = "${seconds}s"
                    }
                    //完成执行
                    override fun onFinish() {
                        //回到初始状态
                        resetSendButton()
                    }
                }.start()
            }else{
                Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show()
                // After a failed send, the reset styling is applied again.
                resetSendButton()
            }
        }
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
