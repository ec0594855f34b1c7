/*
 * Collects a nickname, sex, avatar and, on one entry path, a grade and subject, then submits them
 * through the login view model. The "path_from" intent extra picks the mode in initView:
 * "path_from_un_me" builds grade and subject bottom sheets from cached JSON, while "path_from_me"
 * hides those rows and pre-fills the cached avatar, sex and nickname. Clicks go to listener
 * objects built with this activity and an integer code. submitInfo reads gradeId, subjectId,
 * userSex and avatarUrl when it launches SetUserInfoFlow, so whatever those fields hold at that
 * moment is what is sent.
 */
package com.tormetix.huanke.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.tormetix.huanke.R
import com.tormetix.module_core.R as CoreR
import app.databinding.InfoActivityBinding
import app.listeners.InfoActivityClickListener
import app.listeners.InfoActivityDispatchListener
import app.listeners.InfoResultObserver
import app.listeners.OssUploadObserver
import app.net.dispatch.SetUserInfoFlow
import app.net.dispatch.LoginViewModel
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.net.GradeResp
import com.tormetix.module_core.net.SubjectResp
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.ImagePickerHelper
import com.tormetix.module_core.utils.ImmersiveUtil
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoActivity: BaseActivity<InfoActivityBinding>() {
    /**
     * 选择年级，科目工具类以及判断
     */
    lateinit var gradeBottomSheetDialog: BottomSheetDialog
    /**
     * Like the grade sheet, this is only created on the "path_from_un_me" path, so on any other
     * path this lateinit stays unset and reading it throws.
     */
    lateinit var subjectBottomSheetDialog: BottomSheetDialog
    var gradeSelected = false
    var subjectSelected = false
    /**
     * Sent as the grade in submitInfo on the "path_from_un_me" path. It starts at 0, which is what
     * goes out if nothing assigns it first. subjectId below works the same way.
     */
    var gradeId = 0
    var subjectId = 0

    /**
     * 用户信息
     */
    var userSex = 0

    var avatarChanged = false

    /** Local path of the picked and cropped avatar, uploaded once the profile is submitted. */
    @JvmField var avatarPath = ""

    lateinit var imagePicker: ImagePickerHelper

    val viewModel: LoginViewModel by viewModel()

    /**
     * Sent as the avatar by submitInfo. On the "path_from_me" path, initView replaces it with the
     * cached avatar when that is non-empty.
     */
    @JvmField var avatarUrl = "https://cdn.app.example/resource/avatar/boy.jpeg"
    private var nickname: String = ""
    /**
     * Entry mode read from the intent in initView. submitInfo branches on the same two values, so
     * both methods must agree on them.
     */
    @JvmField var pathFrom: String = ""

    override fun getLayoutId(): Int {return R.layout.info_activity}

    override fun initView() {
        SlsLogManager.addPageLog(HKTrackPage.PROFILE_SETUP)

        ImmersiveUtil.setSysBar(this, mBinding.root)
        findViewById<TextView>(CoreR.id.tv_title).text = getString(R.string.complete_info)
        findViewById<View>(CoreR.id.iv_back).setDeClickListener(onClick = InfoActivityClickListener(this, 0))

        // toString turns a missing extra into the text "null", which matches neither branch, so no
        // sheet is built and the bottom button gets no listener.
        pathFrom = intent.getStringExtra("path_from").toString()
        if (pathFrom == "path_from_un_me") {
            mBinding.tvEnterCourse.text = getString(R.string.submit)

            /**
             * 读取缓存的年级、科目数据，设置选择弹框
             */
            gradeBottomSheetDialog = BottomSheetDialog(this, CoreR.style.BottomSheetDialog)
            val gradeView = LayoutInflater.from(this).inflate(CoreR.layout.layout_choose_grade, null)
            // A null cached string skips parsing, leaving gradeResp null and the sheet with no
            // items.
            val gradeResp: GradeResp? =
                KVUtil.kv.decodeString("GRADE")?.let {
                    KVUtil.gson.fromJson(
                        it,
                        GradeResp::class.java
                    )
                }
            gradeResp?.list?.forEach {
                // The same container is looked up on every pass. Each item is inflated against it
                // for layout params but is attached only by addView.
                val ll: LinearLayout = gradeView.findViewById(CoreR.id.ll)
                val gradeItemView =
                    (LayoutInflater.from(this).inflate(R.layout.layout_grade_item, ll, false) as TextView).apply {
                        text = it.name
                        // Grade items pass 0 and subject items pass 1, each together with the
                        // tapped list entry.
                        setDeClickListener { v -> InfoActivityDispatchListener(this@InfoActivity, 0, it).invoke(v) }
                    }
                ll.addView(gradeItemView)
            }
            gradeBottomSheetDialog.setContentView(gradeView)

            subjectBottomSheetDialog = BottomSheetDialog(this, CoreR.style.BottomSheetDialog)
            // The subject sheet reuses the grade layout, so its items go into a container with the
            // same id.
            val subjectView = LayoutInflater.from(this).inflate(CoreR.layout.layout_choose_grade, null)
            val subjectResp: SubjectResp? =
                KVUtil.kv.decodeString("SUBJECT")?.let { KVUtil.gson.fromJson(
                    it,
                    SubjectResp::class.java
                ) }
            subjectResp?.list?.forEach {
                val ll: LinearLayout = subjectView.findViewById(CoreR.id.ll)
                val subjectItemView =
                    (LayoutInflater.from(this).inflate(R.layout.layout_grade_item, ll, false) as TextView).apply {
                        text = it.name
                        setDeClickListener { v -> InfoActivityDispatchListener(this@InfoActivity, 1, it).invoke(v) }
                    }
                ll.addView(subjectItemView)
            }
            subjectBottomSheetDialog.setContentView(subjectView)

            mBinding.tvEnterCourse.setDeClickListener(onClick = InfoActivityClickListener(this, 1))
        } else if (pathFrom == "path_from_me") {
            mBinding.tvEnterCourse.text = getString(R.string.finish)
            mBinding.llGrade.visibility = View.GONE
            mBinding.llSubject.visibility = View.GONE

            /**
             * 从我的界面跳转此界面，展示旧头像，旧昵称，旧性别。
             */
            val avatar: String? = KVUtil.getString("user_avatar")
            // A null or empty cached avatar keeps the default avatarUrl and leaves the image as
            // laid out.
            if (avatar?.isNotEmpty() == true) {
                avatarUrl = avatar
                mBinding.ivInfoAvatar.load(avatar)
            }

            userSex = KVUtil.getInt("user_sex")
            // Only 2 selects the second option; any other value, including 0, selects the first.
            if (userSex != 2) {
                mBinding.ll1.setBackgroundResource(R.drawable.checked)
                mBinding.ll2.setBackgroundResource(R.drawable.unchecked)
            } else {
                mBinding.ll1.setBackgroundResource(R.drawable.unchecked)
                mBinding.ll2.setBackgroundResource(R.drawable.checked)
            }

            val oldNickname: String? = KVUtil.getString("user_name")
            mBinding.etNickname.setText(oldNickname)

            mBinding.tvEnterCourse.setDeClickListener(onClick = InfoActivityClickListener(this, 2))
        }

        // Created on both paths; its result is handed to the listener built with code 3.
        imagePicker = ImagePickerHelper(this, InfoActivityClickListener(this, 3))
        imagePicker.register()

        // The avatar, the two sex options, grade and subject each get their own listener code,
        // from 4 to 8.
        mBinding.ivInfoAvatar.setDeClickListener(onClick = InfoActivityClickListener(this, 4))
        mBinding.ll1.setDeClickListener(onClick = InfoActivityClickListener(this, 5))
        mBinding.ll2.setDeClickListener(onClick = InfoActivityClickListener(this, 6))
        mBinding.tvGrade.setDeClickListener(onClick = InfoActivityClickListener(this, 7))
        mBinding.tvSubject.setDeClickListener(onClick = InfoActivityClickListener(this, 8))
    }

    /**
     * Reads the nickname from the field at call time. On "path_from_un_me", gradeId and subjectId
     * are sent; on "path_from_me", they are passed as null; any other pathFrom launches nothing.
     */
    fun submitInfo() {
        if (pathFrom == "path_from_un_me") {
            viewModel.launch(SetUserInfoFlow(viewModel, mBinding.etNickname.text.toString(),
                userSex, avatarUrl, gradeId, subjectId))
        } else if (pathFrom == "path_from_me") {
            viewModel.launch(SetUserInfoFlow(viewModel, mBinding.etNickname.text.toString(),
                userSex, avatarUrl, null, null))
        }
    }

    override fun observe() {
        // Each LiveData gets its own observer; the three InfoResultObserver instances differ only
        // by their integer code.
        viewModel.ossSignResult.observe(this, OssUploadObserver(this))
        viewModel.uploadResult.observe(this, InfoResultObserver(this, 0))
        viewModel.gradeSubjectResult.observe(this, InfoResultObserver(this, 1))
        viewModel.studyingLessonData.observe(this, InfoResultObserver(this, 2))
    }

    override fun onDestroy() {
        imagePicker.release()
        super.onDestroy()
    }

    companion object {
        /**
         * Acts only when the field has focus and the input method is active for it. After hiding,
         * focus is cleared, so a repeat call does nothing.
         */
        fun hideKeyboard(editText: EditText) {
            if (editText.isFocused) {
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive(editText)) {
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    editText.clearFocus() // 释放EditText焦点
                }
            }
        }
    }
}
