/*
 * Run after the delay posted by CancelAccountClickListener, it focuses the activity's current code
 * EditText. It then asks the InputMethodManager to show the soft keyboard for that field.
 */
package app.me

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tormetix.module4_me.ui.CancelAccountActivity

class CursorFocusRunnable(private val activity: CancelAccountActivity) : Runnable {
    override fun run() {
        activity.currentCursorEditText.run {
            // 获取焦点
            requestFocus()
            // 弹出软键盘
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                this, InputMethodManager.SHOW_IMPLICIT
            )
        }
    }
}
