/*
 * Focuses VcodeActivity's current code field and asks the input method to show the soft keyboard;
 * as a Runnable, it can be handed to anything that runs Runnables later.
 */
package app.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.tormetix.huanke.login.VcodeActivity

class ShowKeyboardRunnable(private val activity: VcodeActivity, private val selector: Int) : Runnable {
    override fun run() {
        // Both selector branches run the same steps; focus is requested before showSoftInput
        // because the input method acts on the focused view.
        when (selector) {
            0 -> {
                val editText = activity.currentCursorEditText
                editText.requestFocus()
                val imm = editText.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                val editText = activity.currentCursorEditText
                editText.requestFocus()
                val imm = editText.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
