package cytalia

import com.google.android.material.appbar.AppBarLayout

/**
 * Offset listener of the study centre's app bar (kind 0): pull-to-refresh works only while the
 * header is fully expanded, so scrolling the list back up does not start a refresh.
 */
class AppBarListener(private val fragment: CytaLiaFragment, private val kind: Int) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            else -> fragment.mBind.swipeRefresh.isEnabled = verticalOffset >= 0
        }
    }
}
