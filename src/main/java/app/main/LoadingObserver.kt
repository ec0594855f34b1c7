package app.main

import android.view.View
import androidx.lifecycle.Observer

/** Shows the given view while loading is true and hides it after; with no view it only observes. */
class LoadingObserver(private val view: View?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        view?.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
