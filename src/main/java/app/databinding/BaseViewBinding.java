/*
 * Abstract binding base that keeps a FrameLayout container and a LinearLayout as final fields,
 * both supplied by subclass constructors such as PageFrameBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
  public final FrameLayout container;
  
  public final LinearLayout linearLayout;
  
  public BaseViewBinding(View paramView, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout) {
    super(null, paramView, 0);
    this.container = paramFrameLayout;
    this.linearLayout = paramLinearLayout;
  }
}
