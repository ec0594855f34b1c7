package com.tormetix.module_core.utils;

import A4.i_2;

import android.app.Application;

/**
 * init must run before getMContext, which never returns null: with nothing stored it ends in throw
 * null.
 */
public final class AppHolder {
    public static Application mContext;
    public static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() { }
    public final Application getMContext() {
        Application context = mContext;
        if (context == null) {
            i_2.h("mContext");
            throw null;
        }
        return context;
    }

    public final void init(Application app) {
        i_2.e(app, "app");
        this.setMContext(app);
    }

    public final void setMContext(Application context) {
        i_2.e(context, "<set-?>");
        mContext = context;
    }
}
