package com.tordenix.rum.android.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * Names for click actions: the view tree path ("vtp") of a clicked view, a menu item path, and the
 * short action names (visible text, content description, id name or class) the capture reports.
 */
public final class ObjectInspector {
    private static final int MAX_NAME = 40;

    private ObjectInspector() {}

    /**
     * A Class is taken as it is (callers pass the holder class); any other object gives its class.
     */
    public static Class<?> getTargetClass(Object obj) {
        if (obj == null) {
            return null;
        }
        return obj instanceof Class ? (Class<?>) obj : obj.getClass();
    }

    public static String getBeanName(Object obj) {
        Class<?> cls = getTargetClass(obj);
        return cls == null ? null : cls.getSimpleName();
    }

    /**
     * For an anonymous or local listener class, the method it was declared in; else null.
     */
    public static String getMethodName(Object obj) {
        Class<?> cls = getTargetClass(obj);
        if (cls == null) {
            return null;
        }
        Method method = cls.getEnclosingMethod();
        return method == null ? null : method.getName();
    }

    /**
     * "Screen:Parent[i]/Child[j]#id_name": the owning activity, each view's class and index in its
     * parent from the root down, and the clicked view's id name when it has one.
     */
    public static String getViewPath(View view) {
        if (view == null) {
            return null;
        }
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(current) : 0;
            path.insert(0, current.getClass().getSimpleName() + "[" + index + "]");
            if (!(parent instanceof View)) {
                break;
            }
            path.insert(0, "/");
            current = (View) parent;
        }
        String idName = idName(view);
        if (idName != null) {
            path.append('#').append(idName);
        }
        Activity activity = activityOf(view.getContext());
        if (activity != null) {
            path.insert(0, activity.getClass().getSimpleName() + ":");
        }
        return path.toString();
    }

    public static String getMenuItemPath(MenuItem item) {
        if (item == null) {
            return null;
        }
        return "MenuItem[" + item.getItemId() + "]/" + item.getTitle();
    }

    public static String viewActionName(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (!TextUtils.isEmpty(text)) {
                return shorten(text.toString());
            }
        }
        CharSequence description = view.getContentDescription();
        if (!TextUtils.isEmpty(description)) {
            return shorten(description.toString());
        }
        String idName = idName(view);
        return idName != null ? idName : view.getClass().getSimpleName();
    }

    /**
     * The text of the dialog button that was clicked, else "Dialog[which]".
     */
    public static String dialogActionName(Dialog dialog, int which) {
        Button button = null;
        try {
            if (dialog instanceof AlertDialog) {
                button = ((AlertDialog) dialog).getButton(which);
            } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                button = ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
            }
        } catch (RuntimeException ignored) {
            // no such button
        }
        if (button != null && !TextUtils.isEmpty(button.getText())) {
            return shorten(button.getText().toString());
        }
        return "Dialog[" + which + "]";
    }

    public static String menuItemActionName(MenuItem item) {
        if (item == null) {
            return null;
        }
        CharSequence title = item.getTitle();
        return !TextUtils.isEmpty(title) ? shorten(title.toString()) : "MenuItem[" + item.getItemId() + "]";
    }

    private static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || view.getResources() == null) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String shorten(String text) {
        String trimmed = text.trim().replace('\n', ' ');
        return trimmed.length() > MAX_NAME ? trimmed.substring(0, MAX_NAME) : trimmed;
    }
}
