package view

import android.view.View
import android.view.ViewGroup

/** Yields the view, then everything its tree iterator yields when the view is a group. */
fun traverse(view: View): suspend SequenceScope<View>.() -> Unit = {
  yield(view)
  if (view is ViewGroup) {
    // Descendants come from the tree iterator, after the view itself.
    yieldAll(ViewTreeIterator(A4.a_2(2, view)))
  }
}
