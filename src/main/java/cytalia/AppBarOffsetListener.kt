package cytalia

import android.graphics.Color
import com.google.android.material.appbar.AppBarLayout
import com.tormetix.module2_cytalia.ui.StudySeriesDetailActivity

/**
 * Fades in the top bar (white background and title) as the header scrolls away. top is the status
 * bar height the bar is padded with; the fade ends where the header would slide under the bar.
 */
class AppBarOffsetListener(private val top: Int, private val activity: StudySeriesDetailActivity) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange - top
        // For example a range of 400 px and an offset of -200 px gives half opacity.
        val fraction = if (range > 0) (-verticalOffset).toFloat() / range else 1f
        val alpha = fraction.coerceIn(0f, 1f)
        activity.mBinding.tvTopTitle.alpha = alpha
        activity.mBinding.llTopBar.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
    }
}
