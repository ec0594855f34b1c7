/*
 * Binds fra_calendar with no layout variables. mapBindings gathers the views into a 29-slot array,
 * and the private constructor hands them to AnswerWeekBinding. dirtyFlags only records whether a
 * rebind is pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it, each under the binding's own lock.
 */
package selfbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import binding.AnswerWeekBinding;

import com.tormetix.module3_selfimprove.R;

/**
 * Binding of layout fra_calendar (root tag "layout/fra_calendar_0"). Slot 0 is the root
 * refreshLayout, the other views are found by id.
 */
public final class FragmentSelfBinding extends AnswerWeekBinding {
   // View ids mapped to their binding indexes
   public static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * Starts at -1, with every bit set, so hasPendingBindings is true even before invalidateAll
    * stores 1, and stays true until the first executeBindings.
    */
   public long dirtyFlags = -1L;

   static {
      // Indexes run from 1 to 28 because slot 0 holds the root. Each index must match the slot the
      // private constructor casts for that view.
      viewsWithIds.put(R.id.app_bar, 1);
      viewsWithIds.put(R.id.calendar_container, 2);
      viewsWithIds.put(R.id.calendar_view, 3);
      viewsWithIds.put(R.id.empty_view, 4);
      viewsWithIds.put(R.id.expanded_layout, 5);
      viewsWithIds.put(R.id.fl2, 6);
      viewsWithIds.put(R.id.fold_icon, 7);
      viewsWithIds.put(R.id.iv_next_month, 8);
      viewsWithIds.put(R.id.iv_next_week, 9);
      viewsWithIds.put(R.id.iv_pre_month, 10);
      viewsWithIds.put(R.id.iv_pre_week, 11);
      viewsWithIds.put(R.id.iv_week1, 12);
      viewsWithIds.put(R.id.iv_week2, 13);
      viewsWithIds.put(R.id.iv_week3, 14);
      viewsWithIds.put(R.id.iv_week4, 15);
      viewsWithIds.put(R.id.iv_week5, 16);
      viewsWithIds.put(R.id.iv_week6, 17);
      viewsWithIds.put(R.id.ll_self_pra_all, 18);
      viewsWithIds.put(R.id.ll_self_wrong, 19);
      viewsWithIds.put(R.id.recycler_view, 20);
      viewsWithIds.put(R.id.tv_click_week, 21);
      viewsWithIds.put(R.id.tv_count_change, 22);
      viewsWithIds.put(R.id.tv_incorrect_total, 23);
      viewsWithIds.put(R.id.tv_month, 24);
      viewsWithIds.put(R.id.tv_rate_change, 25);
      viewsWithIds.put(R.id.tv_week_count, 26);
      viewsWithIds.put(R.id.tv_week_rate, 27);
      viewsWithIds.put(R.id.tv_wrong, 28);
   }

   public FragmentSelfBinding(DataBindingComponent component, View root) {
      // 29 slots cover the root at 0 plus the 28 id-mapped views. A smaller count would put index
      // 28 outside the array.
      this(root, mapBindings(component, root, 29, null, viewsWithIds));
   }

   private FragmentSelfBinding(View root, Object[] bindings) {
      // Arguments follow AnswerWeekBinding's parameter order, not slot order, so bindings[0] for
      // the root refresh layout sits between slots 20 and 21. A cast that does not match the
      // layout's view throws ClassCastException here.
      super(root
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.kizitonwose.calendar.view.CalendarView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.tormetix.module_core.widget.McSwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
      // The layout tag was only needed to pick the binding; the root then carries this binding.
      this.refreshLayout.setTag(null);
      setRootTag(root);
      // Marks the binding dirty and schedules the first executeBindings.
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound from variables, so the pass only clears the dirty flag.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value counts as pending, including the initial -1.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // requestRebind schedules executeBindings for a later frame rather than running it here.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no field change ever triggers a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Reports any variable id as accepted without storing the value.
      return true;
   }
}
