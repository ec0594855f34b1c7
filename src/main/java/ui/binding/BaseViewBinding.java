/*
 * Passes no DataBindingComponent and zero observed fields to ViewDataBinding, and keeps a second
 * view as root.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {

    public final View root;

    public BaseViewBinding(View component, View root) {
        super(null, component, 0);
        this.root = root;
    }
}
