package app.core

import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Touch handling of the practice calendar: once a move goes sideways by more than [touchSlop],
 * the parents (pull-to-refresh, app bar) stop intercepting, so the month swipe reaches the
 * calendar. [down] holds where the touch started, [move] the latest point. The event is never
 * consumed here.
 */
class CalendarTouchListener(
    val down: PointF,
    val move: PointF,
    val touchSlop: Int
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                down.set(event.x, event.y)
                move.set(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                move.set(event.x, event.y)
                val dx = abs(move.x - down.x)
                val dy = abs(move.y - down.y)
                if (dx > touchSlop && dx > dy) {
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
