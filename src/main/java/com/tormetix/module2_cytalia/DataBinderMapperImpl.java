package com.tormetix.module2_cytalia;

import ui.binding.AppBarRecyclerBinding;
import ui.binding.AppBarRecyclerVariantBinding;
import ui.binding.CoordinatorContentBinding;
import ui.binding.ItemSwipeAltBinding;
import ui.binding.ItemSwipeBinding;
import ui.binding.MainSwipeRefreshAltBinding;
import ui.binding.MainSwipeRefreshBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McBsRecyclerView;
import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.tormetix.module_core.widget.StrokeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds four layouts with indexes 1 to 4. Three of them have a layout-sw600dp variant, and each
 * variant gets its own binding class. For example, fragment_study yields ItemSwipeAltBinding for
 * sw600dp and ItemSwipeBinding otherwise.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 4 matches the four entries below. A new layout needs a new index here and a
        // matching branch in getDataBinder.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.activity_study_course, 1);
        layoutIds.put(R.layout.activity_study_series_detail, 2);
        layoutIds.put(R.layout.fragment_study, 3);
        layoutIds.put(R.layout.fragment_study_center, 4);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        // The other mappers resolve layouts this module does not own. Removing one breaks binding
        // for its layouts.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.tormetix.module_core.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any id not put in layoutIds yields 0 and falls through to the final null.
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            // The tag is what selects between the default and sw600dp variants, so a view without
            // one cannot be bound.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // activity_study_course has no sw600dp branch. Its single default tag is the only one
            // accepted.
            if (layoutIndex == 1) {
                if ("layout/activity_study_course_0".equals(tag)) {
                    Object viewIds = CoordinatorContentBinding.viewsWithIds;
                    // The array has 43 slots. Every index from 0 to 42 is cast below, so a view of
                    // another type at any index throws ClassCastException before a binding is
                    // built.
                    Object[] bindings = ViewDataBinding.mapBindings(null, view, 43, null, CoordinatorContentBinding.viewsWithIds);
                    RelativeLayout relativeLayoutAt14 = (RelativeLayout) bindings[14];
                    RelativeLayout relativeLayoutAt24 = (RelativeLayout) bindings[24];
                    View viewAt15 = (View) bindings[15];
                    View viewAt25 = (View) bindings[25];
                    CheckBox checkBoxAt35 = (CheckBox) bindings[35];
                    CheckBox checkBoxAt37 = (CheckBox) bindings[37];
                    View viewAt38 = (View) bindings[38];
                    View viewAt32 = (View) bindings[32];
                    ImageView imageViewAt5 = (ImageView) bindings[5];
                    ShapeableImageView shapeableImageViewAt23 = (ShapeableImageView) bindings[23];
                    ImageView imageViewAt11 = (ImageView) bindings[11];
                    ImageView imageViewAt30 = (ImageView) bindings[30];
                    ImageView imageViewAt34 = (ImageView) bindings[34];
                    ImageView imageViewAt36 = (ImageView) bindings[36];
                    ImageView imageViewAt6 = (ImageView) bindings[6];
                    ImageView imageViewAt2 = (ImageView) bindings[2];
                    ShapeableImageView shapeableImageViewAt8 = (ShapeableImageView) bindings[8];
                    ShapeableImageView shapeableImageViewAt27 = (ShapeableImageView) bindings[27];
                    LinearLayout linearLayoutAt3 = (LinearLayout) bindings[3];
                    LinearLayout linearLayoutAt20 = (LinearLayout) bindings[20];
                    LinearLayout linearLayoutAt33 = (LinearLayout) bindings[33];
                    LinearLayout linearLayoutAt17 = (LinearLayout) bindings[17];
                    RelativeLayout relativeLayoutAt1 = (RelativeLayout) bindings[1];
                    RelativeLayout relativeLayoutAt16 = (RelativeLayout) bindings[16];
                    RelativeLayout relativeLayoutAt7 = (RelativeLayout) bindings[7];
                    RelativeLayout relativeLayoutAt26 = (RelativeLayout) bindings[26];
                    RelativeLayout relativeLayoutAt39 = (RelativeLayout) bindings[39];
                    RelativeLayout relativeLayoutAt4 = (RelativeLayout) bindings[4];
                    CoordinatorLayout coordinatorLayoutAt0 = (CoordinatorLayout) bindings[0];
                    McBsRecyclerView recyclerViewAt19 = (McBsRecyclerView) bindings[19];
                    TextView textViewAt40 = (TextView) bindings[40];
                    TextView textViewAt18 = (TextView) bindings[18];
                    TextView textViewAt42 = (TextView) bindings[42];
                    TextView textViewAt12 = (TextView) bindings[12];
                    TextView textViewAt31 = (TextView) bindings[31];
                    TextView textViewAt13 = (TextView) bindings[13];
                    TextView textViewAt10 = (TextView) bindings[10];
                    TextView textViewAt29 = (TextView) bindings[29];
                    TextView textViewAt9 = (TextView) bindings[9];
                    TextView textViewAt28 = (TextView) bindings[28];
                    TextView textViewAt22 = (TextView) bindings[22];
                    TextView textViewAt21 = (TextView) bindings[21];
                    TextView textViewAt41 = (TextView) bindings[41];
                    // Only the plain Views at 15, 25, 38 and 32 and the root CoordinatorLayout at
                    // 0 reach the constructor, in that order.
                    CoordinatorContentBinding binding = new CoordinatorContentBinding(view, viewAt15, viewAt25, viewAt38,
                            viewAt32, coordinatorLayoutAt0);
                    // All 64 dirty bits are set, so invalidateAll causes every expression to be
                    // evaluated on the first pass.
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for activity_study_course is invalid. Received: " + tag);
            } else if (layoutIndex != 2) {
                if (layoutIndex == 3) {
                    // The sw600dp tag is tested before the default one. Tags must match exactly,
                    // so there is no fallback from one folder to another.
                    if ("layout-sw600dp/fragment_study_0".equals(tag)) {
                        Object viewIds = ItemSwipeAltBinding.viewsWithIds;
                        // The two fragment_study variants index their views differently. Here the
                        // ProgressBar is at 6, an ImageView at 7 and a TextView at 8. In the
                        // default variant the ProgressBar is at 7, an ImageView at 8 and a
                        // TextView at 6. Each variant must therefore use its own viewsWithIds
                        // table.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 19, null, ItemSwipeAltBinding.viewsWithIds);
                        AppBarLayout appBarLayoutAt1 = (AppBarLayout) bindings[1];
                        ImageView imageViewAt7 = (ImageView) bindings[7];
                        ImageView imageViewAt9 = (ImageView) bindings[9];
                        ImageView imageViewAt12 = (ImageView) bindings[12];
                        ImageView imageViewAt11 = (ImageView) bindings[11];
                        ImageView imageViewAt10 = (ImageView) bindings[10];
                        ShapeableImageView shapeableImageViewAt13 = (ShapeableImageView) bindings[13];
                        ImageView imageViewAt14 = (ImageView) bindings[14];
                        ImageView imageViewAt15 = (ImageView) bindings[15];
                        LinearLayout linearLayoutAt2 = (LinearLayout) bindings[2];
                        LinearLayout linearLayoutAt16 = (LinearLayout) bindings[16];
                        ProgressBar progressBarAt6 = (ProgressBar) bindings[6];
                        RecyclerView recyclerViewAt18 = (RecyclerView) bindings[18];
                        McSwipeRefreshLayout swipeRefreshLayoutAt0 = (McSwipeRefreshLayout) bindings[0];
                        TextView textViewAt17 = (TextView) bindings[17];
                        TextView textViewAt8 = (TextView) bindings[8];
                        TextView textViewAt3 = (TextView) bindings[3];
                        TextView textViewAt5 = (TextView) bindings[5];
                        TextView textViewAt4 = (TextView) bindings[4];
                        // Only the root McSwipeRefreshLayout at index 0 goes into the binding. The
                        // other casts still require each index to hold its stated type.
                        ItemSwipeAltBinding binding = new ItemSwipeAltBinding(view, swipeRefreshLayoutAt0);
                        binding.dirtyFlags = -1L;
                        ((McSwipeRefreshLayout) binding.rootLayout).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The default fragment_study variant also has 19 slots but uses the shifted
                    // indexes described above.
                    if ("layout/fragment_study_0".equals(tag)) {
                        Object viewIds = ItemSwipeBinding.viewsWithIds;
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 19, null, ItemSwipeBinding.viewsWithIds);
                        AppBarLayout appBarLayoutAt1 = (AppBarLayout) bindings[1];
                        ImageView imageViewAt8 = (ImageView) bindings[8];
                        ImageView imageViewAt9 = (ImageView) bindings[9];
                        ImageView imageViewAt12 = (ImageView) bindings[12];
                        ImageView imageViewAt11 = (ImageView) bindings[11];
                        ImageView imageViewAt10 = (ImageView) bindings[10];
                        ShapeableImageView shapeableImageViewAt13 = (ShapeableImageView) bindings[13];
                        ImageView imageViewAt14 = (ImageView) bindings[14];
                        ImageView imageViewAt15 = (ImageView) bindings[15];
                        LinearLayout linearLayoutAt2 = (LinearLayout) bindings[2];
                        LinearLayout linearLayoutAt16 = (LinearLayout) bindings[16];
                        ProgressBar progressBarAt7 = (ProgressBar) bindings[7];
                        RecyclerView recyclerViewAt18 = (RecyclerView) bindings[18];
                        McSwipeRefreshLayout swipeRefreshLayoutAt0 = (McSwipeRefreshLayout) bindings[0];
                        TextView textViewAt17 = (TextView) bindings[17];
                        TextView textViewAt6 = (TextView) bindings[6];
                        TextView textViewAt3 = (TextView) bindings[3];
                        TextView textViewAt5 = (TextView) bindings[5];
                        TextView textViewAt4 = (TextView) bindings[4];
                        ItemSwipeBinding binding = new ItemSwipeBinding(view, swipeRefreshLayoutAt0);
                        binding.dirtyFlags = -1L;
                        ((McSwipeRefreshLayout) binding.rootLayout).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // A tag from any other folder, such as a different qualifier on
                    // fragment_study, is rejected rather than treated as a default.
                    throw new IllegalArgumentException("The tag for fragment_study is invalid. Received: " + tag);
                } else if (layoutIndex != 4) {
                    return null;
                } else {
                    if ("layout-sw600dp/fragment_study_center_0".equals(tag)) {
                        Object viewIds = MainSwipeRefreshAltBinding.viewsWithIds;
                        // The array has 15 slots. Index 0 is a FrameLayout that is not passed to
                        // the constructor, so its tag is cleared through bindings[0] rather than
                        // through rootLayout.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 15, null, MainSwipeRefreshAltBinding.viewsWithIds);
                        AppBarLayout appBarLayoutAt5 = (AppBarLayout) bindings[5];
                        CoordinatorLayout coordinatorLayoutAt4 = (CoordinatorLayout) bindings[4];
                        ImageView imageViewAt8 = (ImageView) bindings[8];
                        ImageView imageViewAt10 = (ImageView) bindings[10];
                        ImageView imageViewAt12 = (ImageView) bindings[12];
                        LinearLayout linearLayoutAt7 = (LinearLayout) bindings[7];
                        LinearLayout linearLayoutAt9 = (LinearLayout) bindings[9];
                        LinearLayout linearLayoutAt11 = (LinearLayout) bindings[11];
                        RelativeLayout relativeLayoutAt14 = (RelativeLayout) bindings[14];
                        FrameLayout frameLayoutAt1 = (FrameLayout) bindings[1];
                        RecyclerView recyclerViewAt13 = (RecyclerView) bindings[13];
                        FrameLayout frameLayoutAt2 = (FrameLayout) bindings[2];
                        McSwipeRefreshLayout swipeRefreshLayoutAt3 = (McSwipeRefreshLayout) bindings[3];
                        View viewAt6 = (View) bindings[6];
                        // The 14 constructor arguments follow the parameter order, not index
                        // order: 5, 4, 8, 10, 12, 7, 9, 11, 14, 1, 13, 2, 3, 6.
                        MainSwipeRefreshAltBinding binding = new MainSwipeRefreshAltBinding(view, appBarLayoutAt5,
                                coordinatorLayoutAt4, imageViewAt8, imageViewAt10, imageViewAt12, linearLayoutAt7,
                                linearLayoutAt9, linearLayoutAt11, relativeLayoutAt14, frameLayoutAt1, recyclerViewAt13,
                                frameLayoutAt2, swipeRefreshLayoutAt3, viewAt6);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The default fragment_study_center variant uses the same 15 indexes and
                    // argument order as the sw600dp one.
                    if ("layout/fragment_study_center_0".equals(tag)) {
                        Object viewIds = MainSwipeRefreshBinding.viewsWithIds;
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 15, null, MainSwipeRefreshBinding.viewsWithIds);
                        AppBarLayout appBarLayoutAt5 = (AppBarLayout) bindings[5];
                        CoordinatorLayout coordinatorLayoutAt4 = (CoordinatorLayout) bindings[4];
                        ImageView imageViewAt8 = (ImageView) bindings[8];
                        ImageView imageViewAt10 = (ImageView) bindings[10];
                        ImageView imageViewAt12 = (ImageView) bindings[12];
                        LinearLayout linearLayoutAt7 = (LinearLayout) bindings[7];
                        LinearLayout linearLayoutAt9 = (LinearLayout) bindings[9];
                        LinearLayout linearLayoutAt11 = (LinearLayout) bindings[11];
                        RelativeLayout relativeLayoutAt14 = (RelativeLayout) bindings[14];
                        FrameLayout frameLayoutAt1 = (FrameLayout) bindings[1];
                        RecyclerView recyclerViewAt13 = (RecyclerView) bindings[13];
                        FrameLayout frameLayoutAt2 = (FrameLayout) bindings[2];
                        McSwipeRefreshLayout swipeRefreshLayoutAt3 = (McSwipeRefreshLayout) bindings[3];
                        View viewAt6 = (View) bindings[6];
                        MainSwipeRefreshBinding binding = new MainSwipeRefreshBinding(view, appBarLayoutAt5,
                                coordinatorLayoutAt4, imageViewAt8, imageViewAt10, imageViewAt12, linearLayoutAt7,
                                linearLayoutAt9, linearLayoutAt11, relativeLayoutAt14, frameLayoutAt1, recyclerViewAt13,
                                frameLayoutAt2, swipeRefreshLayoutAt3, viewAt6);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_study_center is invalid. Received: " + tag);
                }
            } else if ("layout-sw600dp/activity_study_series_detail_0".equals(tag)) {
                Object viewIds = AppBarRecyclerVariantBinding.viewsWithIds;
                // The array has 19 slots. Indexes 1, 3, 6, 7, 11, 12 and 13 are cast but not
                // passed on, so the layout must still keep those types at those positions.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 19, null, AppBarRecyclerVariantBinding.viewsWithIds);
                AppBarLayout appBarLayoutAt2 = (AppBarLayout) bindings[2];
                CoordinatorLayout coordinatorLayoutAt1 = (CoordinatorLayout) bindings[1];
                ImageView imageViewAt7 = (ImageView) bindings[7];
                ImageView imageViewAt16 = (ImageView) bindings[16];
                ImageView imageViewAt4 = (ImageView) bindings[4];
                ImageView imageViewAt11 = (ImageView) bindings[11];
                ImageView imageViewAt13 = (ImageView) bindings[13];
                RelativeLayout relativeLayoutAt12 = (RelativeLayout) bindings[12];
                RelativeLayout relativeLayoutAt5 = (RelativeLayout) bindings[5];
                RelativeLayout relativeLayoutAt6 = (RelativeLayout) bindings[6];
                RelativeLayout relativeLayoutAt3 = (RelativeLayout) bindings[3];
                RelativeLayout relativeLayoutAt15 = (RelativeLayout) bindings[15];
                FrameLayout frameLayoutAt0 = (FrameLayout) bindings[0];
                RecyclerView recyclerViewAt14 = (RecyclerView) bindings[14];
                TextView textViewAt8 = (TextView) bindings[8];
                TextView textViewAt9 = (TextView) bindings[9];
                StrokeTextView strokeTextViewAt10 = (StrokeTextView) bindings[10];
                TextView textViewAt17 = (TextView) bindings[17];
                View viewAt18 = (View) bindings[18];
                // Argument order by index: 2, 16, 4, 5, 15, 0, 14, 8, 9, 10, 17, 18.
                AppBarRecyclerVariantBinding binding = new AppBarRecyclerVariantBinding(view, appBarLayoutAt2,
                        imageViewAt16, imageViewAt4, relativeLayoutAt5, relativeLayoutAt15, frameLayoutAt0,
                        recyclerViewAt14, textViewAt8, textViewAt9, strokeTextViewAt10, textViewAt17, viewAt18);
                binding.dirtyFlags = -1L;
                binding.rootLayout.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
            } else {
                // The default series-detail variant uses the same indexes and argument order as
                // the sw600dp one.
                if ("layout/activity_study_series_detail_0".equals(tag)) {
                    Object viewIds = AppBarRecyclerBinding.viewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(null, view, 19, null, AppBarRecyclerBinding.viewsWithIds);
                    AppBarLayout appBarLayoutAt2 = (AppBarLayout) bindings[2];
                    CoordinatorLayout coordinatorLayoutAt1 = (CoordinatorLayout) bindings[1];
                    ImageView imageViewAt7 = (ImageView) bindings[7];
                    ImageView imageViewAt16 = (ImageView) bindings[16];
                    ImageView imageViewAt4 = (ImageView) bindings[4];
                    ImageView imageViewAt11 = (ImageView) bindings[11];
                    ImageView imageViewAt13 = (ImageView) bindings[13];
                    RelativeLayout relativeLayoutAt12 = (RelativeLayout) bindings[12];
                    RelativeLayout relativeLayoutAt5 = (RelativeLayout) bindings[5];
                    RelativeLayout relativeLayoutAt6 = (RelativeLayout) bindings[6];
                    RelativeLayout relativeLayoutAt3 = (RelativeLayout) bindings[3];
                    RelativeLayout relativeLayoutAt15 = (RelativeLayout) bindings[15];
                    FrameLayout frameLayoutAt0 = (FrameLayout) bindings[0];
                    RecyclerView recyclerViewAt14 = (RecyclerView) bindings[14];
                    TextView textViewAt8 = (TextView) bindings[8];
                    TextView textViewAt9 = (TextView) bindings[9];
                    StrokeTextView strokeTextViewAt10 = (StrokeTextView) bindings[10];
                    TextView textViewAt17 = (TextView) bindings[17];
                    View viewAt18 = (View) bindings[18];
                    AppBarRecyclerBinding binding = new AppBarRecyclerBinding(view, appBarLayoutAt2, imageViewAt16,
                            imageViewAt4, relativeLayoutAt5, relativeLayoutAt15, frameLayoutAt0, recyclerViewAt14,
                            textViewAt8, textViewAt9, strokeTextViewAt10, textViewAt17, viewAt18);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for activity_study_series_detail is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root layouts are never bound here. The only effect is the tag check on the first
        // view, and an empty array returns null.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
