/*
 * Lets the data binding runtime turn an inflated view of one of this module's eight layouts into
 * its binding object. The static table maps each global layout resource id to a local case number.
 * getDataBinder looks the id up, demands a tag on the root view and checks it against the single
 * tag that layout accepts. It then collects the layout's views with mapBindings, casts each slot
 * to its widget type and passes them to the binding's constructor. Every built binding then goes
 * through the same steps: mark all flags dirty, clear tags, attach to the root and invalidate.
 * getLayoutId maps tags back to resource ids, and collectDependencies names the mappers of the
 * base adapters library and the core module.
 */
package com.tormetix.module4_me;

import binding.CheckBoxItemBinding;
import binding.FormFieldsBinding;
import binding.ImageEditBinding;
import binding.MainPageBinding;
import binding.ProfileFormBinding;
import binding.RefreshListBinding;
import binding.SingleViewBinding;
import binding.ViewPairBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers run 1 to 8 with no gaps. 0 is left free because SparseIntArray.get returns 0 for
   * an id that is absent.
   */
  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYCANCELACCOUNTPRE = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYMECOURSE = 4;

  private static final int LAYOUT_ACTIVITYMENOTIFY = 5;

  private static final int LAYOUT_ACTIVITYMEORDER = 6;

  private static final int LAYOUT_ACTIVITYMESETTING = 7;

  private static final int LAYOUT_FRAGMENTME = 8;

  /**
   * Capacity 8 matches the eight puts below. Adding a layout needs a new constant, a put here, a
   * switch case in getDataBinder and a tag case in getLayoutId.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.activity_cancel_account_pre, LAYOUT_ACTIVITYCANCELACCOUNTPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.activity_me_course, LAYOUT_ACTIVITYMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.activity_me_notify, LAYOUT_ACTIVITYMENOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.activity_me_order, LAYOUT_ACTIVITYMEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.activity_me_setting, LAYOUT_ACTIVITYMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module4_me.R.layout.fragment_me, LAYOUT_FRAGMENTME);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module or library misses the table and gives 0, so the switch is skipped
    // and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Only layouts found in the table need a tag. A tagless view for one of them is an error
        // rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCANCELACCOUNT: {
          if ("layout/activity_cancel_account_0".equals(tag)) {
            // The count sizes the slot array, so 9 allows bindings[0] through bindings[8]. Every
            // index read below must stay under it, and each cast assumes the view type the layout
            // places in that slot.
            Object[] bindings = FormFieldsBinding.mapBindings(null, view, 9, null, FormFieldsBinding.sViewsWithIds);
            EditText edit3 = (EditText) bindings[3];
            EditText edit4 = (EditText) bindings[4];
            EditText edit5 = (EditText) bindings[5];
            EditText edit6 = (EditText) bindings[6];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            TextView text8 = (TextView) bindings[8];
            TextView text1 = (TextView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            View view7 = (View) bindings[7];
            // Arguments follow the constructor's parameter order, not slot order: slot 8 comes
            // before slots 1 and 2. Since they share the TextView type, a swap here would still
            // compile but bind the wrong views.
            FormFieldsBinding binding = new FormFieldsBinding(view, edit3, edit4, edit5, edit6, linear0, text8,
                    text1, text2, view7);
            // -1L sets all 64 bits, so every tracked value counts as changed before the first
            // binding pass.
            binding.mDirtyFlags = -1L;
            // The layout tag was only needed to find and check this view. It is cleared before
            // setRootTag links the root view to the new binding.
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            // Comes last so the binding is fully set up before a rebind is requested.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELACCOUNTPRE: {
          if ("layout/activity_cancel_account_pre_0".equals(tag)) {
            // Six slots, 0 to 5: slot 3 is the CheckBox and the rest are the layout's container
            // and text views.
            Object[] bindings = CheckBoxItemBinding.mapBindings(null, view, 6, null, CheckBoxItemBinding.sViewsWithIds);
            CheckBox check3 = (CheckBox) bindings[3];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            TextView text4 = (TextView) bindings[4];
            TextView text5 = (TextView) bindings[5];
            TextView text2 = (TextView) bindings[2];
            TextView text1 = (TextView) bindings[1];
            // As above, same-typed TextViews are passed in constructor order (5, 2, 1 after 4),
            // not slot order.
            CheckBoxItemBinding binding = new CheckBoxItemBinding(view, check3, linear0, text4, text5, text2, text1);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_cancel_account_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            // Slot 4 holds a material ShapeableImageView, not a plain ImageView, so the cast would
            // fail if the layout changed that widget's type.
            Object[] bindings = ImageEditBinding.mapBindings(null, view, 6, null, ImageEditBinding.sViewsWithIds);
            EditText edit2 = (EditText) bindings[2];
            ShapeableImageView image4 = (ShapeableImageView) bindings[4];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            TextView text1 = (TextView) bindings[1];
            TextView text3 = (TextView) bindings[3];
            TextView text5 = (TextView) bindings[5];
            ImageEditBinding binding = new ImageEditBinding(view, edit2, image4, linear0, text5);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMECOURSE: {
          if ("layout/activity_me_course_0".equals(tag)) {
            // Five slots, 0 to 4. Slot 0 is the module_core swipe refresh layout, reached later
            // through binding.root and cast back to its own type before its tag is cleared.
            Object[] bindings = ViewPairBinding.mapBindings(null, view, 5, null, ViewPairBinding.sViewsWithIds);
            ImageView image1 = (ImageView) bindings[1];
            RecyclerView recycler4 = (RecyclerView) bindings[4];
            McSwipeRefreshLayout refresh0 = (McSwipeRefreshLayout) bindings[0];
            TabLayout tabs3 = (TabLayout) bindings[3];
            TextView text2 = (TextView) bindings[2];
            ViewPairBinding binding = new ViewPairBinding(view, refresh0);
            binding.mDirtyFlags = -1L;
            ((McSwipeRefreshLayout) binding.root).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_me_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENOTIFY: {
          if ("layout/activity_me_notify_0".equals(tag)) {
            // Three slots: the refresh layout at 0, a LinearLayout at 1 and the RecyclerView at 2.
            Object[] bindings = SingleViewBinding.mapBindings(null, view, 3, null, SingleViewBinding.sViewsWithIds);
            RecyclerView recycler2 = (RecyclerView) bindings[2];
            McSwipeRefreshLayout refresh0 = (McSwipeRefreshLayout) bindings[0];
            SingleViewBinding binding = new SingleViewBinding(view, refresh0);
            // After the flags are set, slot 1's tag is cleared straight from the slot array, since
            // the binding has no field for it, along with the root's.
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[1]).setTag(null);
            ((McSwipeRefreshLayout) binding.root).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_me_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEORDER: {
          if ("layout/activity_me_order_0".equals(tag)) {
            // Five slots, 0 to 4. The four typed views go to the constructor in slot order 4, 3,
            // 0, 2.
            Object[] bindings = RefreshListBinding.mapBindings(null, view, 5, null, RefreshListBinding.sViewsWithIds);
            LinearLayout linear4 = (LinearLayout) bindings[4];
            RecyclerView recycler3 = (RecyclerView) bindings[3];
            McSwipeRefreshLayout refresh0 = (McSwipeRefreshLayout) bindings[0];
            TabLayout tabs2 = (TabLayout) bindings[2];
            RefreshListBinding binding = new RefreshListBinding(view, linear4, recycler3, refresh0, tabs2);
            // As in the notify case, slot 1 has no field, so its tag is cleared from the array.
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[1]).setTag(null);
            binding.refreshLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_me_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESETTING: {
          if ("layout/activity_me_setting_0".equals(tag)) {
            // Eleven slots, 0 to 10: eight LinearLayouts and three TextViews.
            Object[] bindings = ProfileFormBinding.mapBindings(null, view, 11, null, ProfileFormBinding.sViewsWithIds);
            LinearLayout linear1 = (LinearLayout) bindings[1];
            LinearLayout linear3 = (LinearLayout) bindings[3];
            LinearLayout linear4 = (LinearLayout) bindings[4];
            LinearLayout linear5 = (LinearLayout) bindings[5];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            LinearLayout linear7 = (LinearLayout) bindings[7];
            LinearLayout linear8 = (LinearLayout) bindings[8];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            TextView text2 = (TextView) bindings[2];
            TextView text10 = (TextView) bindings[10];
            TextView text9 = (TextView) bindings[9];
            // Slot 0 goes eighth, and the TextViews go in the order 2, 10, 9, matching the
            // constructor.
            ProfileFormBinding binding = new ProfileFormBinding(view, linear1, linear3, linear4, linear5, linear6,
                    linear7, linear8, linear0, text2, text10, text9);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_me_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            // The largest layout here: 23 slots, 0 to 22, so bindings[22] is the highest index
            // read.
            Object[] bindings = MainPageBinding.mapBindings(null, view, 23, null, MainPageBinding.sViewsWithIds);
            ShapeableImageView image4 = (ShapeableImageView) bindings[4];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            LinearLayout linear14 = (LinearLayout) bindings[14];
            LinearLayout linear15 = (LinearLayout) bindings[15];
            LinearLayout linear16 = (LinearLayout) bindings[16];
            LinearLayout linear17 = (LinearLayout) bindings[17];
            LinearLayout linear8 = (LinearLayout) bindings[8];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            RelativeLayout relative3 = (RelativeLayout) bindings[3];
            RelativeLayout relative2 = (RelativeLayout) bindings[2];
            McSwipeRefreshLayout refresh0 = (McSwipeRefreshLayout) bindings[0];
            TextView text22 = (TextView) bindings[22];
            TextView text9 = (TextView) bindings[9];
            TextView text19 = (TextView) bindings[19];
            TextView text20 = (TextView) bindings[20];
            TextView text18 = (TextView) bindings[18];
            TextView text21 = (TextView) bindings[21];
            TextView text5 = (TextView) bindings[5];
            TextView text7 = (TextView) bindings[7];
            View view10 = (View) bindings[10];
            View view11 = (View) bindings[11];
            View view12 = (View) bindings[12];
            // The constructor takes fifteen views after the root. They are listed in its order,
            // which mixes slots, such as 8 before 6 and 9 before 5.
            MainPageBinding binding = new MainPageBinding(view, image4, linear13, linear14, linear15, linear16,
                    linear8, linear6, relative3, refresh0, text9, text5, text7, view10, view11, view12);
            // Slot 1's tag is cleared from the array like the root's, even though no field holds
            // it.
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[1]).setTag(null);
            binding.refreshLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not in the table, since every table value 1 to 8 has a case above.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array gives null before any lookup. Otherwise only the first view's tag is checked,
    // and a tagged view still yields null, as none of these layouts is handled here.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: a root tag names its layout. Unknown or null tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is turned into 0
    // first.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_cancel_account_0": return com.tormetix.module4_me.R.layout.activity_cancel_account;
      case "layout/activity_cancel_account_pre_0": return com.tormetix.module4_me.R.layout.activity_cancel_account_pre;
      case "layout/activity_feedback_0": return com.tormetix.module4_me.R.layout.activity_feedback;
      case "layout/activity_me_course_0": return com.tormetix.module4_me.R.layout.activity_me_course;
      case "layout/activity_me_notify_0": return com.tormetix.module4_me.R.layout.activity_me_notify;
      case "layout/activity_me_order_0": return com.tormetix.module4_me.R.layout.activity_me_order;
      case "layout/activity_me_setting_0": return com.tormetix.module4_me.R.layout.activity_me_setting;
      case "layout/fragment_me_0": return com.tormetix.module4_me.R.layout.fragment_me;
      // 0 is never a valid resource id, so callers can tell an unknown tag apart.
      default: return 0;
    }
  }

  /**
   * These layouts declare no variables, so only id 0 ("_all") has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added. The base adapters mapper is listed before the core
    // module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormetix.module_core.DataBinderMapperImpl());
    return result;
  }
}
