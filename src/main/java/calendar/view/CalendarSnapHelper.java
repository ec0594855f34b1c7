/*
 * Returns a two-element {x, y} snap distance where each entry is the J_2 helper's e result for the
 * target minus the layout manager's leading padding on that axis. Each axis keeps its own cached
 * helper, rebuilt whenever its stored layout manager differs from the one passed in, and an axis
 * the layout manager cannot scroll contributes zero.
 */
package calendar.view;

import runtime.NullChecks;

import androidx.recyclerview.widget.J_2;
import androidx.recyclerview.widget.K;
import androidx.recyclerview.widget.M_2;
import androidx.recyclerview.widget.e0_2;

import android.view.View;

public final class CalendarSnapHelper extends M_2 {
    public J_2 verticalHelper;
    public J_2 horizontalHelper;

    @Override
    public final int[] calculateDistanceToFinalSnap(e0_2 layoutManager, View targetView) {
        int i;
        NullChecks.checkNotNullParameter(layoutManager, "layoutManager");
        NullChecks.checkNotNullParameter(targetView, "targetView");
        if (layoutManager.canScrollHorizontally()) {
            K horizontalHelper2 = this.horizontalHelper;
            // Comparing the helper's a field with the current layout manager makes the cache
            // follow a layout-manager swap instead of measuring against a stale one.
            if (horizontalHelper2 == null || !NullChecks.areEqual(horizontalHelper2.a, layoutManager)) {
                this.horizontalHelper = new J_2(layoutManager, 0 /* horizontal */);
            }
            J_2 horizontalHelper3 = this.horizontalHelper;
            if (horizontalHelper3 == null) {
                NullChecks.throwUninitializedProperty("horizontalHelper");
                throw null;
            }
            // For example, if e returns 120 and the left padding is 16, the horizontal distance is
            // 104.
            i = horizontalHelper3.e(targetView) - horizontalHelper3.a.getPaddingLeft();
        } else {
            i = 0;
        }
        int i3 = 0;
        if (layoutManager.canScrollVertically()) {
            K verticalHelper2 = this.verticalHelper;
            if (verticalHelper2 == null || !NullChecks.areEqual(verticalHelper2.a, layoutManager)) {
                this.verticalHelper = new J_2(layoutManager, 1 /* vertical */);
            }
            J_2 verticalHelper3 = this.verticalHelper;
            if (verticalHelper3 == null) {
                NullChecks.throwUninitializedProperty("verticalHelper");
                throw null;
            }
            i3 = verticalHelper3.e(targetView) - verticalHelper3.a.getPaddingTop();
        }
        return new int[]{i, i3};
    }

}
