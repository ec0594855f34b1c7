/*
 * Resolves module_core's nine activity layouts to their generated binding classes. A raw layout id
 * is first mapped to a local number through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag
 * picks the concrete class, so one id can yield different bindings per resource folder.
 * getLayoutId and convertBrIdToString run the reverse lookups through the two nested tables. Ids
 * outside the table give null or 0, leaving them to other mappers such as the base adapters one
 * returned by collectDependencies.
 */
package com.tormetix.module_core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.databinding.ActivityAiGroundBindingImpl;
import com.tormetix.module_core.databinding.ActivityChooseBindingImpl;
import com.tormetix.module_core.databinding.ActivityChooseBindingSw600dpImpl;
import com.tormetix.module_core.databinding.ActivityPayBindingImpl;
import com.tormetix.module_core.databinding.ActivityWebBindingImpl;
import com.tormetix.module_core.databinding.ActivityWebClassBindingImpl;
import com.tormetix.module_core.databinding.ActivityWebOtherBindingImpl;
import com.tormetix.module_core.databinding.ActivityWebPracBindingImpl;
import com.tormetix.module_core.databinding.ActivityWebTrailBindingImpl;
import com.tormetix.module_core.databinding.ActivityWebVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers run 1 to 9. Being final constants, they can serve as case labels, which the
   * non-final ResourceIds fields cannot, and none equals 0, the value SparseIntArray.get returns
   * for an unknown id.
   */
  private static final int LAYOUT_ACTIVITYAIGROUND = 1;

  private static final int LAYOUT_ACTIVITYCHOOSE = 2;

  private static final int LAYOUT_ACTIVITYPAY = 3;

  private static final int LAYOUT_ACTIVITYWEB = 4;

  private static final int LAYOUT_ACTIVITYWEBCLASS = 5;

  private static final int LAYOUT_ACTIVITYWEBOTHER = 6;

  private static final int LAYOUT_ACTIVITYWEBPRAC = 7;

  private static final int LAYOUT_ACTIVITYWEBTRAIL = 8;

  private static final int LAYOUT_ACTIVITYWEBVIDEO = 9;

  /**
   * Filled once, during class initialization, from the ResourceIds layout fields. It has nine
   * entries, one per local number, so a layout without an entry here is never bound by this class.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_ai_ground, LAYOUT_ACTIVITYAIGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_choose, LAYOUT_ACTIVITYCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_web_class, LAYOUT_ACTIVITYWEBCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_web_other, LAYOUT_ACTIVITYWEBOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_web_prac, LAYOUT_ACTIVITYWEBPRAC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_web_trail, LAYOUT_ACTIVITYWEBTRAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module_core.ResourceIds.layout.activity_web_video, LAYOUT_ACTIVITYWEBVIDEO);
  }

  /**
   * Builds the binding for a single root view, passing the given DataBindingComponent on to each
   * binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is checked only for registered ids; an unregistered id skips the check and reaches
    // the final null, even on an untagged view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag strings listed and throws for any other tag, naming
      // the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIGROUND: {
          if ("layout/activity_ai_ground_0".equals(tag)) {
            return new ActivityAiGroundBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_ground is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSE: {
          if ("layout/activity_choose_0".equals(tag)) {
            return new ActivityChooseBindingImpl(bindingComponent, view);
          }
          // activity_choose has a second, sw600dp layout variant, so the tag chooses between two
          // binding classes for the same layout id: layout-sw600dp/activity_choose_0 gives
          // ActivityChooseBindingSw600dpImpl.
          if ("layout-sw600dp/activity_choose_0".equals(tag)) {
            return new ActivityChooseBindingSw600dpImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBCLASS: {
          if ("layout/activity_web_class_0".equals(tag)) {
            return new ActivityWebClassBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBOTHER: {
          if ("layout/activity_web_other_0".equals(tag)) {
            return new ActivityWebOtherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPRAC: {
          if ("layout/activity_web_prac_0".equals(tag)) {
            return new ActivityWebPracBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_prac is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBTRAIL: {
          if ("layout/activity_web_trail_0".equals(tag)) {
            return new ActivityWebTrailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_trail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIDEO: {
          if ("layout/activity_web_video_0".equals(tag)) {
            return new ActivityWebVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_video is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root layouts are not bound here: after the null or empty check and the tag check,
    // every path returns null.
    if(views == null || views.length == 0) {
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

  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map lookup, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // For example, both layout/activity_choose_0 and layout-sw600dp/activity_choose_0 return the
    // activity_choose id, 2131427360.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields _all for 0 and null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper is listed here; the module5_ai mapper in turn lists this class
    // among its own dependencies.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table for BR ids, holding only _all at 0; the private constructor keeps it from being
   * instantiated.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Ten entries cover nine layouts because activity_choose has two tags. The keys are the same
     * exact tag strings that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_ai_ground_0", com.tormetix.module_core.ResourceIds.layout.activity_ai_ground);
      sKeys.put("layout/activity_choose_0", com.tormetix.module_core.ResourceIds.layout.activity_choose);
      sKeys.put("layout-sw600dp/activity_choose_0", com.tormetix.module_core.ResourceIds.layout.activity_choose);
      sKeys.put("layout/activity_pay_0", com.tormetix.module_core.ResourceIds.layout.activity_pay);
      sKeys.put("layout/activity_web_0", com.tormetix.module_core.ResourceIds.layout.activity_web);
      sKeys.put("layout/activity_web_class_0", com.tormetix.module_core.ResourceIds.layout.activity_web_class);
      sKeys.put("layout/activity_web_other_0", com.tormetix.module_core.ResourceIds.layout.activity_web_other);
      sKeys.put("layout/activity_web_prac_0", com.tormetix.module_core.ResourceIds.layout.activity_web_prac);
      sKeys.put("layout/activity_web_trail_0", com.tormetix.module_core.ResourceIds.layout.activity_web_trail);
      sKeys.put("layout/activity_web_video_0", com.tormetix.module_core.ResourceIds.layout.activity_web_video);
    }

    private InnerLayoutIdLookup() {}
  }
}
