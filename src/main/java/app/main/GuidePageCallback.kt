package app.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.tormetix.huanke.MainActivity

/** The onboarding guide: the exit button shows on the last page only. */
class GuidePageCallback(private val pages: List<Int>, private val activity: MainActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.mBinding.ivGuideExit.visibility = if (position == pages.size - 1) View.VISIBLE else View.GONE
    }
}
