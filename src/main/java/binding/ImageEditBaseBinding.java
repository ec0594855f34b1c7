/*
 * Abstract binding base that stores an edit text, a shapeable image view, a linear layout and a
 * text view as public final fields for subclasses and callers.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageEditBaseBinding extends ViewDataBinding {
   public final EditText editText;
   public final ShapeableImageView ivFd;
   public final LinearLayout rootLayout;
   public final TextView tvSubmit;

   public ImageEditBaseBinding(View root, EditText editText, ShapeableImageView imageView, LinearLayout container, TextView titleView) {
      // No binding component and zero local observed fields are passed to ViewDataBinding.
      super(null, root, 0);
      this.editText = editText;
      this.ivFd = imageView;
      this.rootLayout = container;
      this.tvSubmit = titleView;
   }
}
