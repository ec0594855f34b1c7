/*
 * A LinearLayout row of day cells that rejects GONE children and, when columns is positive, makes
 * its height exactly one column's width.
 */
package calendar.view;

import runtime.ChildIterator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Iterator;

public final class WeekView extends LinearLayout {

    public int columns;

    public WeekView(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Iterator iterator = new ChildIterator(2, this);
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            // A GONE child takes no space in a LinearLayout, so layout fails fast and asks for
            // INVISIBLE instead.
            if (view.getVisibility() == GONE) {
                throw new IllegalStateException(
                        "Use `View.INVISIBLE` to hide any unneeded day" +
                                " content instead of `View.GONE`");
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (this.columns > 0) {
            // For example, a width of 1080 with 7 columns gives an exact height of 154 after
            // integer division; columns of 0 keeps the given height spec.
            size /= this.columns;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
