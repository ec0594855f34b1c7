/*
 * Collects a feedback message and an optional picked image. The text watcher copies the edit text
 * into content on every change. The picker, the image tap and the submit tap are all served by
 * FeedbackClickListener, told apart by codes 1, 2 and 3. Three observers handle the OSS signing
 * result, the upload result and the feedback result. They all share the activity's public fields
 * content, imagePath, hasImage and imageUrl.
 */
package com.tormetix.module4_me.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.me.FeedbackClickListener
import app.me.FeedbackObserver
import app.me.FeedbackUploadObserver
import binding.ImageEditBaseBinding
import com.tormetix.module4_me.R
import com.tormetix.module_core.R as CoreR
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.base.BaseResp
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImagePickerHelper
import com.tormetix.module_core.utils.ImmersiveUtil
import me.request.MeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackActivity : BaseActivity<ImageEditBaseBinding>() {
    val vm: MeViewModel by viewModel()
    override fun getLayoutId(): Int = R.layout.activity_feedback
    lateinit var imagePicker: ImagePickerHelper

    override fun initView() {
        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.me_feedback)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener { finish() }
        mBinding.editText.addTextChangedListener(textWatcher)
        // The cropped image comes back as a file Uri.
        imagePicker = ImagePickerHelper(this, FeedbackClickListener(this, 1))
        // 注册图片选择
        imagePicker.register(true)
        // 点击选择图片
        mBinding.ivFd.setDeClickListener(onClick = FeedbackClickListener(this, 2))

        // content comes from the watcher. Whitespace-only text is not empty, so it passes the
        // submit check.
        mBinding.tvSubmit.setDeClickListener(onClick = FeedbackClickListener(this, 3))
    }

    @JvmField
    var content =""

    /**
     * Path of the picked image file, uploaded to OSS on submit.
     */
    @JvmField
    var imagePath = ""
    var hasImage = false

    /**
     * The uploaded image's URL once OSS has answered; "" without an image.
     */
    var imageUrl = ""

    /**
     * Initialized when the activity is built, so it already exists when initView adds it, even
     * though it is declared below. Only afterTextChanged does any work.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            content = s.toString()
        }
    }

    override fun observe() {
        vm.ossSignState.observe(this, FeedbackUploadObserver(this))
        // Type arguments are erased at runtime, so this cast goes unchecked. It only makes the
        // observer fit ossUploadState's declared type.
        @Suppress("UNCHECKED_CAST")
        vm.ossUploadState.observe(this, FeedbackObserver(this, 0) as Observer<BaseResp<OssResp>>)
        vm.feedbackState.observe(this, FeedbackObserver(this, 1))
    }

    /**
     * The picker is released before super.onDestroy, and the watcher is removed after it.
     */
    override fun onDestroy() {
        imagePicker.release()
        super.onDestroy()
        mBinding.editText.removeTextChangedListener(textWatcher)
    }

}
