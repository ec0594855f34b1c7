/*
 * Binding that passes a root view, four edit texts, a linear layout, three text views and one
 * extra view to its parent and keeps a single dirty flag. The flag is set by invalidateAll before
 * it requests a rebind, cleared by executeBindings and read by hasPendingBindings, each while
 * holding the lock on this object. No variable values or observable fields are kept.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FormFieldsBinding extends CancelAccountBinding {
    // View ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Only 0 and 1 are ever written here; nonzero means a rebind is pending.
     */
    public long mDirtyFlags;

    static {
        // Eight ids map to indexes 1 through 8 of the array that mapBindings fills.
        sViewsWithIds.put(2131231537, 1);
        sViewsWithIds.put(2131231538, 2);
        sViewsWithIds.put(2131230934, 3);
        sViewsWithIds.put(2131230935, 4);
        sViewsWithIds.put(2131230936, 5);
        sViewsWithIds.put(2131230937, 6);
        sViewsWithIds.put(2131231566, 7);
        sViewsWithIds.put(2131231463, 8);
    }

    public FormFieldsBinding(View root, EditText firstEditText, EditText secondEditText, EditText thirdEditText, EditText fourthEditText, LinearLayout linearLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, View extraView) {
        super(root, firstEditText, secondEditText, thirdEditText, fourthEditText, linearLayout, firstTextView, secondTextView, thirdTextView, extraView);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }

            return pending;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Runs outside the synchronized block so the lock is not held while the rebind is
        // requested.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed fields, no change can mark the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    /**
     * The mapper's view of ViewDataBinding.mapBindings and setRootTag, which are protected there.
     */
    public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public final void setRootTag(View view) {
        super.setRootTag(view);
    }
}
