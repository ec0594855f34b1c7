/*
 * Handles tab selection on the order screen. It clears the adapter's last-page flag, then sets the
 * status filter from the tab position and refreshes the list. Reselecting or unselecting a tab
 * does nothing.
 */
package app.me;

import com.tormetix.module4_me.ui.MeOrderActivity;
import com.google.android.material.tabs.TabLayout;

public final class MeOrderTabListener implements TabLayout.OnTabSelectedListener {
    public final MeOrderActivity activity;

    public MeOrderTabListener(MeOrderActivity meOrderActivity) {
        activity = meOrderActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        MeOrderActivity meOrderActivity = activity;
        // Cleared for every selection, including positions past 2 that trigger no refresh.
        meOrderActivity.adapter().setLastPageLoaded(false);
        int i = tab.getPosition();
        // Position 0 turns the filter off and leaves orderStatus at its old value; positions 1 and
        // 2 turn the filter on with orderStatus 1 or 2.
        if (i == 0) {
            meOrderActivity.filterEnabled = false;
            meOrderActivity.refreshOrders();
        } else if (i == 1) {
            meOrderActivity.filterEnabled = true;
            meOrderActivity.orderStatus = 1;
            meOrderActivity.refreshOrders();
        } else if (i == 2) {
            meOrderActivity.filterEnabled = true;
            meOrderActivity.orderStatus = 2;
            meOrderActivity.refreshOrders();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
