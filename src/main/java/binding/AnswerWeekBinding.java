/*
 * Gives the practice calendar screen typed access to its views. Each public final field holds one
 * view of the inflated layout. The constructor receives the root plus every view, in the same
 * order as the field list, and stores each exactly once.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendar.view.CalendarView;
import com.tormetix.module_core.widget.McSwipeRefreshLayout;

/**
 * Views of the practice calendar tab (layout fra_calendar): month calendar with its week-row dots,
 * the week bar, the week's totals, the practice links and the answer-record list.
 */
public abstract class AnswerWeekBinding extends ViewDataBinding {
   public final AppBarLayout appBar;
   public final RelativeLayout calendarContainer;
   public final CalendarView calendarView;
   public final NestedScrollView emptyView;
   public final LinearLayout expandedLayout;
   public final LinearLayout fl2;
   public final ImageView foldIcon;
   public final ImageView ivNextMonth;
   public final ImageView ivNextWeek;
   public final ImageView ivPreMonth;
   public final ImageView ivPreWeek;
   /**
    * There are six markers, ivWeek1 to ivWeek6, matching the at most six week rows that a month
    * grid can span.
    */
   public final ImageView ivWeek1;
   public final ImageView ivWeek2;
   public final ImageView ivWeek3;
   public final ImageView ivWeek4;
   public final ImageView ivWeek5;
   public final ImageView ivWeek6;
   public final LinearLayout llSelfPraAll;
   public final LinearLayout llSelfWrong;
   public final RecyclerView recyclerView;
   /**
    * McSwipeRefreshLayout is the core module's own refresh widget, the same type MeBinding holds.
    */
   public final McSwipeRefreshLayout refreshLayout;
   public final TextView tvClickWeek;
   public final TextView tvCountChange;
   public final TextView tvIncorrectTotal;
   public final TextView tvMonth;
   public final TextView tvRateChange;
   public final TextView tvWeekCount;
   public final TextView tvWeekRate;
   public final TextView tvWrong;

   /**
    * Arguments are positional and follow the field list alphabetically, from appBar to tvWrong.
    * Swapping two arguments of one type, such as ivWeek2 and ivWeek3, still compiles but binds the
    * wrong views.
    */
   public AnswerWeekBinding(View root, AppBarLayout appBar, RelativeLayout calendarContainer, CalendarView calendarView,
                            NestedScrollView emptyView, LinearLayout expandedLayout, LinearLayout fl2, ImageView foldIcon,
                            ImageView ivNextMonth, ImageView ivNextWeek, ImageView ivPreMonth, ImageView ivPreWeek,
                            ImageView ivWeek1, ImageView ivWeek2, ImageView ivWeek3, ImageView ivWeek4, ImageView ivWeek5,
                            ImageView ivWeek6, LinearLayout llSelfPraAll, LinearLayout llSelfWrong, RecyclerView recyclerView,
                            McSwipeRefreshLayout refreshLayout, TextView tvClickWeek, TextView tvCountChange,
                            TextView tvIncorrectTotal, TextView tvMonth, TextView tvRateChange, TextView tvWeekCount,
                            TextView tvWeekRate, TextView tvWrong) {
      // No binding component and no observed fields: the screen sets its views from code.
      super(null, root, 0);
      // Each field is assigned straight from the argument of the same name, with no check or
      // wrapping in between.
      this.appBar = appBar;
      this.calendarContainer = calendarContainer;
      this.calendarView = calendarView;
      this.emptyView = emptyView;
      this.expandedLayout = expandedLayout;
      this.fl2 = fl2;
      this.foldIcon = foldIcon;
      this.ivNextMonth = ivNextMonth;
      this.ivNextWeek = ivNextWeek;
      this.ivPreMonth = ivPreMonth;
      this.ivPreWeek = ivPreWeek;
      this.ivWeek1 = ivWeek1;
      this.ivWeek2 = ivWeek2;
      this.ivWeek3 = ivWeek3;
      this.ivWeek4 = ivWeek4;
      this.ivWeek5 = ivWeek5;
      this.ivWeek6 = ivWeek6;
      this.llSelfPraAll = llSelfPraAll;
      this.llSelfWrong = llSelfWrong;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.tvClickWeek = tvClickWeek;
      this.tvCountChange = tvCountChange;
      this.tvIncorrectTotal = tvIncorrectTotal;
      this.tvMonth = tvMonth;
      this.tvRateChange = tvRateChange;
      this.tvWeekCount = tvWeekCount;
      this.tvWeekRate = tvWeekRate;
      this.tvWrong = tvWrong;
   }
}
