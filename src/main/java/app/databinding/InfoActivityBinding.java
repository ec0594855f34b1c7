/*
 * Holds final references to the views of one inflated layout, all handed in through a single
 * constructor; nothing here finds, reads or changes views, and each field is set once.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of info_activity (InfoActivity): nickname, avatar, the two sex options, the grade and
 * subject rows, root, submit button and the grade and subject texts.
 */
public abstract class InfoActivityBinding extends ViewDataBinding {
  public final EditText etNickname;

  public final ShapeableImageView ivInfoAvatar;

  public final LinearLayout ll1;

  public final LinearLayout ll2;

  public final LinearLayout llGrade;

  public final LinearLayout llSubject;

  public final LinearLayout rootLayout;

  public final TextView tvEnterCourse;

  public final TextView tvGrade;

  public final TextView tvSubject;

  /**
   * Arguments map by position: the five LinearLayouts go to ll1, ll2, llGrade, llSubject and
   * rootLayout in that order, and the three TextViews to tvEnterCourse, tvGrade and tvSubject, so
   * swapping two of one type still compiles but wires the wrong view.
   */
  public InfoActivityBinding(View paramView, EditText paramEditText, ShapeableImageView paramShapeableImageView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, LinearLayout paramLinearLayout5, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(null, paramView, 0);
    this.etNickname = paramEditText;
    this.ivInfoAvatar = paramShapeableImageView;
    this.ll1 = paramLinearLayout1;
    this.ll2 = paramLinearLayout2;
    this.llGrade = paramLinearLayout3;
    this.llSubject = paramLinearLayout4;
    this.rootLayout = paramLinearLayout5;
    this.tvEnterCourse = paramTextView1;
    this.tvGrade = paramTextView2;
    this.tvSubject = paramTextView3;
  }
}
