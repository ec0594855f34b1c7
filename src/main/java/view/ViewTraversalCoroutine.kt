package view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/** Yields the view, then everything its tree iterator yields when the view is a group. */
fun traverse(view: View): suspend SequenceScope<View>.() -> Unit = {
  yield(view)
  if (view is ViewGroup) {
    // Descendants come from the tree iterator, after the view itself.
    yieldAll(view.descendants)
  }
}
