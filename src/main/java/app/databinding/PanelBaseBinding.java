package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PanelBaseBinding extends ViewDataBinding {
  public final LinearLayout leftPanel;
  
  public final LinearLayout rootLayout;
  
  public final TextView tvClickRetry;
  
  public PanelBaseBinding(View paramView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, TextView paramTextView) {
    // Passes no binding component and zero observable fields, then keeps the two panels and the
    // retry text.
    super(null, paramView, 0);
    this.leftPanel = paramLinearLayout1;
    this.rootLayout = paramLinearLayout2;
    this.tvClickRetry = paramTextView;
  }
}
