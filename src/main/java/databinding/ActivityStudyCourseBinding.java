/*
 * Gives StudyCourseActivity typed handles to the activity_study_course views, so it never looks
 * them up by id. A subclass passes each view to the constructor, which keeps it in a final field.
 * The static inflate and bind methods build an instance through ViewDataBinding using this
 * layout's id and the default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetix.module2_cytalia.R;
import com.tormetix.module_core.widget.McBsRecyclerView;

/**
 * Binding of activity_study_course (StudyCourseActivity): the top bar, the course list, the
 * purchase bar (courseDetailPurse) and the payment sheet (bottomSheetPay) that opens over it.
 */
public abstract class ActivityStudyCourseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomSheetPay;

  /**
   * CourseInfoObserver writes the WeChat payment line with the picked course's price here.
   */
  @NonNull
  public final TextView consume12MonthTV;

  /**
   * CourseInfoObserver writes the Alipay payment line here, with the same price as the WeChat
   * line.
   */
  @NonNull
  public final TextView consume15MonthTV;

  /**
   * Shows the name of the course CourseInfoObserver picked.
   */
  @NonNull
  public final TextView consumeTagTV;

  @NonNull
  public final RelativeLayout courseDetailPurse;

  @NonNull
  public final McBsRecyclerView courseDetailRv;

  @NonNull
  public final ImageView ivBack;

  /**
   * Visible only while the picked course has isBuy 0. An empty course list leaves it as it was,
   * because CourseInfoObserver then skips the whole block.
   */
  @NonNull
  public final ShapeableImageView ivBuy;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CheckBox noFreeTV;

  @NonNull
  public final CheckBox noMoneyTV;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout topBarLL;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  public ActivityStudyCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomSheetPay, TextView consume12MonthTV, TextView consume15MonthTV,
      TextView consumeTagTV, RelativeLayout courseDetailPurse, McBsRecyclerView courseDetailRv,
      ImageView ivBack, ShapeableImageView ivBuy, ImageView ivShare, CheckBox noFreeTV,
      CheckBox noMoneyTV, CoordinatorLayout root, LinearLayout topBarLL) {
    // ViewDataBinding keeps the component and the root view, and sizes its table of observed
    // fields from the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetPay = bottomSheetPay;
    this.consume12MonthTV = consume12MonthTV;
    this.consume15MonthTV = consume15MonthTV;
    this.consumeTagTV = consumeTagTV;
    this.courseDetailPurse = courseDetailPurse;
    this.courseDetailRv = courseDetailRv;
    this.ivBack = ivBack;
    this.ivBuy = ivBuy;
    this.ivShare = ivShare;
    this.noFreeTV = noFreeTV;
    this.noMoneyTV = noMoneyTV;
    this.root = root;
    this.topBarLL = topBarLL;
  }

  @NonNull
  public static ActivityStudyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params, as with LayoutInflater.
    return ViewDataBinding.<ActivityStudyCourseBinding>inflateInternal(inflater, R.layout.activity_study_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller must attach the returned root view itself, for example as
    // the activity's content.
    return ViewDataBinding.<ActivityStudyCourseBinding>inflateInternal(inflater, R.layout.activity_study_course, null, false, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static ActivityStudyCourseBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one. The
    // result is declared nullable, so callers check it.
    return (ActivityStudyCourseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_study_course);
  }
}
