/*
 * Data binding class that hands a root view, a checkbox, a linear layout and four text views to
 * its parent and tracks one dirty flag. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the lock on this
 * instance. Variables and field changes are accepted or ignored without being stored.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Extends CancelAccountPreBinding but rebinds the same way as the other bindings: executeBindings clears the
 * flag and touches no view.
 */
public final class CheckBoxItemBinding extends CancelAccountPreBinding {
    // View ids mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero means no rebind is pending; invalidateAll writes 1 and executeBindings writes 0, both
     * while holding the lock on this binding.
     */
    public long mDirtyFlags;

    static {
        // Indexes run 1 to 5, so ViewDataBinding.mapBindings places each view with a matching id
        // at that slot of the array it returns.
        sViewsWithIds.put(2131231532, 1);
        sViewsWithIds.put(2131231531, 2);
        sViewsWithIds.put(2131230853, 3);
        sViewsWithIds.put(2131231458, 4);
        sViewsWithIds.put(2131231463, 5);
    }

    public CheckBoxItemBinding(View root, CheckBox checkBox, LinearLayout linearLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        super(root, checkBox, linearLayout, firstTextView, secondTextView, thirdTextView, fourthTextView);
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
            // True from an invalidateAll until the next executeBindings.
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

        // Called after the lock is released; the flag is already set, so a pending check made
        // before the rebind runs reports true.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Reports every variable id as handled while storing nothing.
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
