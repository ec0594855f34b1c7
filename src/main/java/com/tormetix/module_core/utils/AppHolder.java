/*
 * Holds the Application instance in a static field so code without its own Context can reach it
 * through INSTANCE, once init has been called.
 */
package com.tormetix.module_core.utils;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

public final class AppHolder {
    public static Application mContext;
    public static final AppHolder INSTANCE = new AppHolder();

    private AppHolder() { }
    public final Application getMContext() {
        Application context = mContext;
        // Reading before init throws an uninitialized-property exception; the throw null that
        // follows is never reached.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        return context;
    }

    public final void init(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.setMContext(app);
    }

    public final void setMContext(Application context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        mContext = context;
    }
}
