package com.tormetix.module4_me.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import binding.ImageEditBaseBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImagePickerHelper
import com.tormetix.module_core.utils.ImmersiveUtil
import me.request.MeViewModel

/**
 * Feedback form with a text body and at most one picked image.
 */
class FeedbackActivity : BaseActivity<ImageEditBaseBinding>() {
    private  val viewModel by lazy { ViewModelProvider(this)[MeViewModel::class.java] }
    override fun getLayoutId(): Int = R.layout.me_feedback
    private lateinit var imagePicker: ImagePickerHelper

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.me_feedback)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener { finish() }
        mBinding.etContent.addTextChangedListener(textWatcher)
        // Only the first picked URI is shown. The rest are ignored.
        imagePicker = ImagePickerHelper(this) { uriList ->
            uriList.firstOrNull()?.let {
                mBinding.ivFd.setImageURI(it)
            }
        }
        // 注册图片选择
        imagePicker.register(true)
        // 点击选择图片
        mBinding.ivFd.setDeClickListener {
            imagePicker.launchPick()
        }

        mBinding.tvSubmit.setDeClickListener {
            // Blocks repeat submits until a result or an upload failure clears the flag.
            if (uploading){
                return@setDeClickListener
            }
            // content comes from the watcher. Whitespace-only text is not empty, so it passes this
            // check.
            if (content.isEmpty()){
                Toast.makeText(this, R.string.me_feedback_hint, Toast.LENGTH_SHORT).show()
                return@setDeClickListener
            }
            uploading = true
            // images is whatever uploadImageResult last delivered, or "" if nothing was delivered.
            // contact is never assigned here, so it is sent as "".
            viewModel.submitFeedback(content, contact, images)
        }
    }

    private var uploading = false
    private var content =""
    private var contact =""
    private var images =""

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            content = s.toString()
        }
    }

    override fun observe() {
        viewModel.uploadImageResult.observe(this) {
            images = it
        }
        viewModel.feedbackResult.observe(this){
            if (it){
                Toast.makeText(this, R.string.me_feedback_success, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(this, R.string.me_feedback_fail, Toast.LENGTH_SHORT).show()
            }
            // Cleared on both success and failure, so the form can be submitted again.
            uploading = false
        }
        viewModel.uploadSuccess.observe(this){
            // A failed upload also releases the submit lock.
            if (!it){
                uploading = false
            }
        }
    }

    override fun onDestroy() {
        // The picker is released before super.onDestroy runs.
        imagePicker.release()
        super.onDestroy()
        mBinding.etContent.removeTextChangedListener(textWatcher)
    }

}
