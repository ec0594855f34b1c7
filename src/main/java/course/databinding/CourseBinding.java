/*
 * Holds the views of fragment_course: a FrameLayout web container, a floating ImageView and the
 * FrameLayout root, with no binding variables. viewsWithIds gives the slots the views are read
 * from in the array mapBindings returns: 1 for the container, 2 for the icon, with slot 0 taken by
 * the root. invalidateAll and executeBindings only set and clear dirtyFlags, because there are no
 * expressions to evaluate.
 */
package course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import course.R;

/**
 * Binding of fragment_course: the WebView container, the floating trial icon and the root.
 * com.tormetix.module1_coursecenter.DataBinderMapperImpl creates it from the root tagged
 * "layout/fragment_course_0".
 */
public class CourseBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns, and slot 0 is the root, so that
        // array needs at least three entries.
        viewsWithIds.put(R.id.web_container, 1);
        viewsWithIds.put(R.id.iv_float, 2);
    }

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final ImageView ivFloat;

    @NonNull
    public final FrameLayout rootLayout;

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    public CourseBinding(@NonNull View root, FrameLayout webContainer, ImageView ivFloat, FrameLayout rootLayout) {
        // The binding component is passed as null and 0 fields are observed, which matches
        // onFieldChange never reporting a change.
        super(null, root, 0);
        this.webContainer = webContainer;
        this.ivFloat = ivFloat;
        this.rootLayout = rootLayout;
    }

    /** ViewDataBinding.mapBindings, open to the module's mapper. */
    public static Object[] mapBindings(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            int numBindings, @Nullable IncludedLayouts includes, @NonNull SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        // This override widens ViewDataBinding's protected setRootTag to public. It stores this
        // binding as the root view's tag.
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings clears it
            // after requestRebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
