package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import l.d_2;

public abstract class ThemeContextHelper {

    /**
     * Order matters here: index 0 is preferred and index 1 is only the fallback read below.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, 2130904198};
    public static final int[] styleAttrs = {2130903858};

    public static Context resolveThemeContext(Context context, AttributeSet attrs, int defStyleAttr,
                                              int defStyleRes) {

        // First, look up the theme overlay requested through the style attributes.
        final TypedArray appCompatTheme = context.obtainStyledAttributes(
                attrs, styleAttrs, defStyleAttr, defStyleRes);
        // A value of 0 means the attribute is not set, and no wrapper is made.
        final int themeId = appCompatTheme.getResourceId(0, 0);
        appCompatTheme.recycle();

        // This avoids stacking a second d_2 when the context already is one whose a equals
        // themeId.
        final boolean alreadyApplied = context instanceof d_2
                && ((d_2) context).a == themeId;
        if (themeId == 0 || alreadyApplied) {
            // If we don't have a valid ID, or we already have this theme applied, skip
            // wrapper creation.
            return context;
        }

        final Context wrappedContext = new d_2(context, themeId);

        // Apply the theme from the attributes on top of the wrapper: the first
        // attribute, or the second one when the first is not set.
        final TypedArray systemAttrs = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId0 = systemAttrs.getResourceId(0, 0);
        final int themId1 = systemAttrs.getResourceId(1, 0);
        systemAttrs.recycle();
        if (themeId0 == 0) {
            themeId0 = themId1;
        }
        if (themeId0 != 0) {
            wrappedContext.getTheme().applyStyle(themeId0, true);
        }

        return wrappedContext;
    }

}
