/*
 * Only keeps a final reference to the MeOrderActivity passed to its constructor.
 */
package app.me;

import com.tormetix.module4_me.ui.MeOrderActivity;

public final class MeOrderActivityHolder {
    public final MeOrderActivity activity;

    public MeOrderActivityHolder(MeOrderActivity meOrderActivity) {
        activity = meOrderActivity;
    }
}
