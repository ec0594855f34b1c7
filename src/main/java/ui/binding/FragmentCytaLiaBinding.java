/*
 * Keeps direct references to the views of one inflated layout, so screen code reaches them as
 * fields instead of looking them up. A concrete subclass inflates the layout, finds each view and
 * passes it with the root to the constructor. The constructor hands the root to ViewDataBinding
 * and stores each view in a final field that is never reassigned afterwards.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tormetix.module_core.widget.McSwipeRefreshLayout;

/**
 * Binding of fragment_study_center (CytaLiaFragment): header background with the spine animation,
 * pull-to-refresh around the app bar with the three subject tabs, the course list and the empty
 * panel. MainSwipeRefreshBinding (layout/) and MainSwipeRefreshAltBinding (layout-sw600dp/) fill it.
 */
public abstract class FragmentCytaLiaBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout layoutTop;

    @NonNull
    public final ImageView ivCytaLiaTab1;

    @NonNull
    public final ImageView ivCytaLiaTab2;

    @NonNull
    public final ImageView ivCytaLiaTab3;

    @NonNull
    public final LinearLayout llCytaLiaTab1;

    @NonNull
    public final LinearLayout llCytaLiaTab2;

    @NonNull
    public final LinearLayout llCytaLiaTab3;

    @NonNull
    public final RelativeLayout layoutEmpty;

    @NonNull
    public final FrameLayout topBackground;

    @NonNull
    public final RecyclerView rvCytaLia;

    @NonNull
    public final FrameLayout spineContainer;

    @NonNull
    public final McSwipeRefreshLayout swipeRefresh;

    /**
     * Typed only as View, so callers can change its size or visibility but nothing specific to a
     * widget class.
     */
    @NonNull
    public final View topSpace;

    /**
     * Arguments come in the same order as the fields. A subclass that swaps two arguments of the
     * same type, such as two ImageViews or two LinearLayouts, still compiles but binds the wrong
     * view, so its call must follow this order.
     */
    public FragmentCytaLiaBinding(View root, AppBarLayout appBar, CoordinatorLayout layoutTop, ImageView ivCytaLiaTab1,
                                  ImageView ivCytaLiaTab2, ImageView ivCytaLiaTab3, LinearLayout llCytaLiaTab1,
                                  LinearLayout llCytaLiaTab2, LinearLayout llCytaLiaTab3, RelativeLayout layoutEmpty,
                                  FrameLayout topBackground, RecyclerView rvCytaLia, FrameLayout spineContainer,
                                  McSwipeRefreshLayout swipeRefresh, View topSpace) {
        // No binding component and no observed fields.
        super(null, root, 0);
        this.appBar = appBar;
        this.layoutTop = layoutTop;
        this.ivCytaLiaTab1 = ivCytaLiaTab1;
        this.ivCytaLiaTab2 = ivCytaLiaTab2;
        this.ivCytaLiaTab3 = ivCytaLiaTab3;
        this.llCytaLiaTab1 = llCytaLiaTab1;
        this.llCytaLiaTab2 = llCytaLiaTab2;
        this.llCytaLiaTab3 = llCytaLiaTab3;
        this.layoutEmpty = layoutEmpty;
        this.topBackground = topBackground;
        this.rvCytaLia = rvCytaLia;
        this.spineContainer = spineContainer;
        this.swipeRefresh = swipeRefresh;
        this.topSpace = topSpace;
    }
}
