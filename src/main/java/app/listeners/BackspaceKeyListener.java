/*
 * Moves backward through a row of single-character code boxes when the delete key is pressed. Each
 * box gets its own listener, which holds that box's position in the row. On a delete press in any
 * box after the first, an empty box clears the previous box, marks it as the current cursor box
 * and focuses it, while a box with text is only cleared. The row and the current-box field live on
 * the host screen, which is cast to VcodeActivity for type 0 and to CancelAccountActivity for any
 * other type, so both screens must expose editTexts and currentCursorEditText.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tormetix.huanke.login.VcodeActivity;
import com.tormetix.module4_me.ui.CancelAccountActivity;
import com.tormetix.module_core.base.BaseActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理删除键
 */
public final class BackspaceKeyListener implements View.OnKeyListener {

    /**
     * 0 means the host is a VcodeActivity and any other value means a CancelAccountActivity. A
     * mismatch fails with ClassCastException on the first delete that gets handled.
     */
    public final int type;
    public final BaseActivity activity;
    public final EditText editText;
    /**
     * Position of editText within the host's editTexts list. At 0, the first box, delete is never
     * consumed.
     */
    public final int index;

    public BackspaceKeyListener(int index, EditText editText, BaseActivity activity, int type) {
        super();
        this.type = type;
        this.index = index;
        this.editText = editText;
        this.activity = activity;

    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both branches run the same steps and differ only in the host class they cast to.
        switch (type) {
            case 0:
                // index > 0, 即不是第一个edittext(因为第一个无法在回退了)
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && index > 0) {
                    // 获取回删的edittext中的内容
                    CharSequence text = this.editText.getText();
                    // Kotlin's check throws if getText returned null, so the length test below
                    // always has a value to read.
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // 如果内容为空，则向前移动一个edittext，并清除之前的内容
                    // 如果内容不为空，说明用户只是想要修改edittext中的内容，并不想要回删到前一个edittext,此时清空text即可。
                    if (text.length() == 0) {
                        // throwUninitializedPropertyAccessException throws when the host never
                        // assigned editTexts, so the throw that follows is never reached.
                        List<? extends EditText> list = ((VcodeActivity) this.activity).editTexts;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        // Example: a delete in an empty box at index 2 clears box 1, records box 1
                        // as the cursor box and moves focus to it, so the next character typed
                        // lands there.
                        list.get(index - 1).setText(null);
                        List<? extends EditText> list2 = ((VcodeActivity) this.activity).editTexts;
                        if (list2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        ((VcodeActivity) this.activity).currentCursorEditText = list2.get(index - 1);
                        List<? extends EditText> list3 = ((VcodeActivity) this.activity).editTexts;
                        if (list3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        list3.get(index - 1).requestFocus();
                    } else {
                        // The cursor box stays at this listener's own position, because only its
                        // text is cleared and focus does not move.
                        List<? extends EditText> list4 = ((VcodeActivity) this.activity).editTexts;
                        if (list4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        ((VcodeActivity) this.activity).currentCursorEditText = list4.get(index);
                        this.editText.setText(null);
                    }
                    // Returning true consumes the delete press, so the default key handling does
                    // not also act on the box.
                    return true;
                }
                // Other keys, key-up events and deletes in the first box fall through to default
                // handling.
                return false;
            // Runs the same steps as type 0 but against CancelAccountActivity. It also covers
            // every type other than 0.
            default:
                // index > 0, 即不是第一个edittext(因为第一个无法在回退了)
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && index > 0) {
                    // 获取回删的edittext中的内容
                    CharSequence text = this.editText.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // 如果内容为空，则向前移动一个edittext，并清除之前的内容
                    // 如果内容不为空，说明用户只是想要修改edittext中的内容，并不想要回删到前一个edittext,此时清空text即可。
                    if (text.length() == 0) {
                        List<? extends EditText> list = ((CancelAccountActivity) this.activity).editTexts;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        list.get(index - 1).setText(null);
                        List<? extends EditText> list2 = ((CancelAccountActivity) this.activity).editTexts;
                        if (list2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        ((CancelAccountActivity) this.activity).currentCursorEditText = list2.get(index - 1);
                        List<? extends EditText> list3 = ((CancelAccountActivity) this.activity).editTexts;
                        if (list3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        list3.get(index - 1).requestFocus();
                    } else {
                        List<? extends EditText> list4 = ((CancelAccountActivity) this.activity).editTexts;
                        if (list4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("editTexts");
                            throw null;
                        }
                        ((CancelAccountActivity) this.activity).currentCursorEditText = list4.get(index);
                        this.editText.setText(null);
                    }
                    return true;
                }
                return false;
        }
    }
}
