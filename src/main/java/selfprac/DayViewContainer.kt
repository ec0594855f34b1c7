package selfprac

import android.view.View
import android.widget.TextView
import app.core.SelfPracCalendarFragment
import app.listeners.InfoActivityDispatchListener
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module3_selfimprove.R
import com.tormetix.module_core.utils.Extension

/** One day cell of the practice calendar (layout calendar_day); a tap selects the day's week. */
class DayViewContainer(fragment: SelfPracCalendarFragment, view: View) : ViewContainer(view) {
    val textView: TextView = view.findViewById(R.id.tv_day)
    /** Replaced on every bind, so the container always holds the day it shows. */
    lateinit var day: CalendarDay

    init {
        TrackInstrument.trackViewOnClick(DayViewContainer::class.java, view)
        Extension.setDeClickListener(view) { InfoActivityDispatchListener(this, 5, fragment).invoke(it) }
    }
}
