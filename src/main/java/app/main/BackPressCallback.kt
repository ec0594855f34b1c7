package app.main

import androidx.activity.OnBackPressedCallback
import com.tormetix.huanke.MainActivity

/** Back on the main screen sends the app to the background instead of closing the tabs. */
class BackPressCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.moveTaskToBack(true)
    }
}
