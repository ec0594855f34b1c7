/*
 * Moves focus along a row of one-character code boxes and, once the last box is filled, joins the
 * boxes into one code. One watcher is attached to each box and holds that box's position in the
 * activity's editTexts list, plus a kind that picks the host screen. Kind 0 treats the activity as
 * VcodeActivity and sends the code, with the stored phone number, to its view model. Any other
 * kind treats it as CancelAccountActivity and stores the code and a completeness flag on it. All
 * the work runs in afterTextChanged.
 */
package app.listeners

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.tormetix.huanke.login.VcodeActivity
import com.tormetix.module4_me.ui.CancelAccountActivity
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.KVUtil

/**
 * 监听 input 的text Watcher
 */
class CodeInputWatcher constructor(activity: BaseActivity<*>, index: Int, kind: Int) : TextWatcher {

    /**
     * Position of the watched box in activity.editTexts; it is compared with size - 1 to tell the
     * last box from the others.
     */
    val mIndex: Int
    /**
     * Selects the branch in afterTextChanged and so the class that mActivity is cast to; kind 0
     * with a host other than VcodeActivity, or any other kind with a host other than
     * CancelAccountActivity, throws ClassCastException.
     */
    val kind: Int
    val mActivity: BaseActivity<*>

    init {
        mActivity = activity
        mIndex = index
        this.kind = kind
    }

    private fun onEditStart(
        start: Int, before: Int, count: Int, s: CharSequence
    ) {
    }

    private fun onEditUpdate(
        start: Int, before: Int, count: Int, s: CharSequence
    ) {
    }

    private fun onEditEnd(
        start: Int, before: Int, count: Int, s: CharSequence
    ) {
    }

    private fun onEditReset(
        start: Int, before: Int, count: Int, s: CharSequence
    ) {

    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // 登录验证码
            0 -> {
                val activity = mActivity as VcodeActivity
                Log.d(activity.TAG, "onTextChanged: $mIndex")
                // Only a box holding exactly one character moves on; an empty box or one with two
                // characters keeps focus. With four boxes, a digit typed into box 0, 1 or 2 moves
                // focus and the cursor record to the next box and returns before any code is read.
                if (s != null && s.length == 1) {
                    if (mIndex < activity.editTexts.size - 1) {
                        activity.currentCursorEditText = activity.editTexts[mIndex + 1]
                        activity.editTexts[mIndex + 1].requestFocus()
                        return
                    }
                }
                if (s != null && s.length == 1) {
                    if (mIndex == activity.editTexts.size - 1) {
                        // Joins the boxes in list order, so a box that was cleared earlier adds
                        // nothing and the code comes out shorter.
                        val address = StringBuilder()
                        for ((index, editText) in activity.editTexts.withIndex()) {
                            address.append(editText.text.toString())
                        }
                        val userCode = address.toString()
                        Log.d(activity.TAG, "Code: $userCode")
                        // Hides the soft keyboard from whichever view holds focus at that moment.
                        val imm: InputMethodManager =
                            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                        imm.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)
                        val phoneNum = KVUtil.getString("user_phone", "")
                        // The check is sent only when the stored phone number has exactly 11
                        // characters; with the empty default nothing is sent.
                        if (phoneNum != null && phoneNum.length == 11) {
                            activity.viewModel.checkVcode(
                                phoneNum,
                                userCode, CommonUtil.getClipboardShareInviteId()
                            )
                        }
                    }
                }

            }

            // 注销账号验证码
            else -> {
                val activity = mActivity as CancelAccountActivity
                Log.d(activity.TAG, "onTextChanged: $mIndex")
                if (s != null && s.length == 1) {
                    if (mIndex < activity.editTexts.size - 1) {
                        // Moving on to a next box means the code is not complete yet.
                        activity.isCodeComplete = false
                        activity.currentCursorEditText = activity.editTexts[mIndex + 1]
                        activity.editTexts[mIndex + 1].requestFocus()
                        return
                    }
                }
                // Clearing any box makes the code incomplete again.
                if (s.isNullOrEmpty()) activity.isCodeComplete = false
                if (s != null && s.length == 1) {
                    if (mIndex == activity.editTexts.size - 1) {
                        // Filling the last box marks the code complete and keeps it on the
                        // activity instead of sending it.
                        activity.isCodeComplete = true
                        val address = StringBuilder()
                        for ((index, editText) in activity.editTexts.withIndex()) {
                            address.append(editText.text.toString())
                        }
                        val userCode = address.toString()
                        Log.d(activity.TAG, "Code: $userCode")
                        activity.code = userCode
                        val imm: InputMethodManager =
                            mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                        imm.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)
                    }
                }
            }
        }
    }

}
