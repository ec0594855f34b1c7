package app.main

import android.view.View
import com.tormetix.huanke.SplashActivity

/**
 * Click handlers of [SplashActivity]; kind 2 is the retry panel's retry: the panel hides and the
 * splash requests run again.
 */
class ViewClickListener(private val activity: SplashActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                activity.mBinding.leftPanel.visibility = View.GONE
                activity.loadSplashData()
            }
        }
    }
}
