/*
 * Gives StudySeriesDetailActivity and its listeners typed handles to the series detail views. A
 * subclass passes each view to the constructor, which stores it in a final field. As the header
 * scrolls, AppBarOffsetListener fades tvTopTitle and llTopBar through the activity's binding, and
 * the lesson list pages through its scroll listener.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tormetix.module2_cytalia.R;
import com.tormetix.module_core.widget.StrokeTextView;

/**
 * Binding of activity_study_series_detail (StudySeriesDetailActivity): the collapsing header with
 * title, description and AI advice, the lesson list, and the top bar laid over them.
 */
public abstract class ActivityStudySeriesDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RelativeLayout llContent;

  /**
   * Its background goes from transparent to opaque white as the header scrolls. At alpha 0.5 the
   * colour is argb(127, 255, 255, 255), since 0.5 × 255 = 127.5 truncates to 127.
   */
  @NonNull
  public final RelativeLayout llTopBar;

  @NonNull
  public final FrameLayout root;

  /**
   * LessonListScrollListener casts the layout manager of the list it watches to
   * LinearLayoutManager, so this list needs one when it is attached.
   */
  @NonNull
  public final RecyclerView rvStudy;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvAiAdvice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final StrokeTextView tvTitle;

  /**
   * Its alpha follows the same clamped 0 to 1 fraction as the bar background, so the title is
   * hidden while the header is fully open.
   */
  @NonNull
  public final TextView tvTopTitle;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  public ActivityStudySeriesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView ivBack, ImageView ivTopBg, RelativeLayout llContent,
      RelativeLayout llTopBar, FrameLayout root, RecyclerView rvStudy, TextView tvAi,
      TextView tvAiAdvice, TextView tvDesc, StrokeTextView tvTitle, TextView tvTopTitle) {
    // The count sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.llContent = llContent;
    this.llTopBar = llTopBar;
    this.root = root;
    this.rvStudy = rvStudy;
    this.tvAi = tvAi;
    this.tvAiAdvice = tvAiAdvice;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static ActivityStudySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout params.
    return ViewDataBinding.<ActivityStudySeriesDetailBinding>inflateInternal(inflater, R.layout.activity_study_series_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller attaches the returned root view itself.
    return ViewDataBinding.<ActivityStudySeriesDetailBinding>inflateInternal(inflater, R.layout.activity_study_series_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public static ActivityStudySeriesDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout; the nullable result needs a check.
    return (ActivityStudySeriesDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_study_series_detail);
  }
}
