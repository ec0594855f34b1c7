package app.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Guide pages shrink and fade a little as they slide away from the centre. */
class GuidePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.scaleY = 1f - 0.1f * offset
        page.alpha = 1f - 0.3f * offset
    }
}
