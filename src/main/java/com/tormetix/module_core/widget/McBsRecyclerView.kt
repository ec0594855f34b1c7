package com.tormetix.module_core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView inside a bottom sheet: while it can still scroll up, the sheet does not take the
 * drag.
 */
class McBsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
            parent?.requestDisallowInterceptTouchEvent(canScrollVertically(-1))
        }
        return super.dispatchTouchEvent(ev)
    }
}
