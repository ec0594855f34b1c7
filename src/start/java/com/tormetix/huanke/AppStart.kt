/*
 * Runs the app's launch once under a Robolectric runner with native graphics and records the first
 * screen. The companion object starts the server and points three system properties at its address
 * before the test body runs. The test then builds the launcher activity and drains the main
 * looper. It captures a showing dialog if there is one, otherwise the activity, prints the visible
 * texts, writes a PNG, and stops the server last.
 */
package com.tormetix.huanke

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.StubServer
import java.io.File
import java.nio.file.Path

/**
 * The README's start command: starts stubs/server, launches the app under Robolectric as Android
 * starts it (manifest, HKApplication, the launcher SplashActivity) pointed at the server, and shows
 * what the user sees first: the texts of the visible views, and a screenshot file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * Initialised when the class is first used, so the properties are set before SplashActivity is
     * built; the port comes from the huanke.port property, or 8787 when that is unset.
     */
    companion object {
        val server: StubServer = StubServer.start(Integer.getInteger("huanke.port", 8787), Path.of("stubs/server/seed.json")).also {
            // All three keys get the same base URL, so every address the app reads leads to this
            // one server.
            for (key in listOf("huanke.baseUrl", "huanke.ipLocationUrl", "huanke.rumEndpoint")) System.setProperty(key, it.baseUrl())
        }
    }

    @Test
    fun start() {
        println("stub server: ${server.baseUrl()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the work that the launch posted to the main looper; a dialog shown that way would
        // otherwise not exist yet when it is checked below.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        // A showing dialog covers the activity, so its decor view is printed and drawn instead of
        // the activity's.
        val root = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else splash.window.decorView
        println("== What the user sees (${if (root === splash.window.decorView) "SplashActivity" else "dialog over SplashActivity"}):")
        printTexts(root)
        val shot = File("target/start-screen.png")
        // coerceAtLeast(1) keeps createBitmap from failing when the root reports zero width or
        // height; the gray fill marks the areas the views leave undrawn.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.GRAY); root.draw(this) }
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${shot.absolutePath}")
        server.stop()
    }

    private fun printTexts(view: View) {
        // A hidden or gone view is skipped along with its whole subtree, so only texts on screen
        // are printed, and blank texts are dropped.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
