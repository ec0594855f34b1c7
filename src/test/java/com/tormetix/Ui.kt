package com.tormetix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tormetix.huanke.MainActivity
import com.tormetix.module_core.utils.KVUtil
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock keeping pace, until check holds (at most about 15 s). */
fun waitFor(what: String, check: () -> Boolean) {
    var left = 750
    while (!check()) {
        check(left-- > 0) { "timed out waiting for $what" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

private var lastTap = 0L

/** A tap, at least 510 ms after the last: the app drops taps within 500 ms of the last one on the same view id. */
fun tap(v: View) {
    Thread.sleep(maxOf(0, lastTap + 510 - System.currentTimeMillis()))
    v.performClick()
    lastTap = System.currentTimeMillis()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the TextViews under v. */
fun texts(v: View): List<String> = when {
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** A seeded user signed in (guide already seen), as the app stores it after login. */
fun signIn(phone: String = "13800000001") {
    KVUtil.put("user_token", TestBackend.server.tokenFor(phone))
    KVUtil.put("user_phone", phone)
    KVUtil.put("GUIDE_SHOW", true)
}

/** MainActivity for a seeded user signed in, its tabs up, and the tab that pick names tapped. */
fun openTab(phone: String = "13800000001", pick: (MainActivity) -> View): MainActivity {
    signIn(phone)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor("the tabs") { main.courseFragment?.isAdded == true }
    tap(pick(main))
    return main
}

/** Base of the tests that run the app: the stub server up before them, Koin and the store reset after each. */
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestBackend.server }
    }

    @After
    fun resetApp() {
        stopKoin()
        KVUtil.clear()
    }
}
