/*
 * Makes an activity draw edge to edge behind the system bars, then pads a root view by the bar
 * insets so content is not covered. setSysBar() sets the window and bar appearance once, can hide
 * the status bar, and installs an insets listener. Each insets dispatch runs
 * applySysBarInsetsImpl(), which pads the view. It also stores nonzero bar heights through KVUtil
 * under "sys_bar_top" and "sys_bar_bottom".
 */
package com.tormetix.module_core.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding

object ImmersiveUtil {

    private const val TAG = "ImmersiveUtil"

    fun setSysBar(
        activity: Activity, rootView: View,
        lightStatusBars: Boolean = true,
        lightNavBars: Boolean = true,
        padTop: Boolean = true,
        hideStatusBar: Boolean = false,
    ) {
        val window = activity.window
        // Passing false lets content extend under the bars, so the insets listener below has to
        // supply the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val controller = WindowInsetsControllerCompat(window, rootView)
        // 状态栏、导航栏可拖出 交给透明 半透明适配
        controller.setAppearanceLightStatusBars(lightStatusBars)
        controller.setAppearanceLightNavigationBars(lightNavBars)
        // A transparent status bar shows the root view's background; the light-bars flags above
        // pick dark icons for light backgrounds.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.WHITE

        if (hideStatusBar) {
            // API 30 and above hide the bar through the window insets controller. Older versions
            // use systemUiVisibility flags, where IMMERSIVE_STICKY lets a swipe reveal the bar for
            // a moment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                val decorView = window.decorView
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        )
            }
        }

        // This replaces any earlier listener on rootView, and padding is recomputed on each new
        // insets dispatch, for example after rotation.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applySysBarInsetsImpl(activity, padTop, v, insets)
        }
    }

    private fun applySysBarInsetsImpl(
        activity: Activity, padTop: Boolean, view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // WindowInsetsCompat.Type 掩码
        val finalMask = 519
        // Each side of sysBars is a pixel size and may be 0 where no bar lies on that edge.
        val sysBars = insets.getInsets(finalMask)

        Log.d(TAG, "setSysBar top: ${activity.localClassName} ${sysBars.top}")
        // 缓存系统栏高度
        if (sysBars.top != 0) {
            // Only nonzero heights are saved, so a dispatch reporting 0 keeps the last stored
            // value for other screens to read.
            KVUtil.put("sys_bar_top", sysBars.top)
        }

        if (sysBars.bottom != 0) {
            KVUtil.put("sys_bar_bottom", sysBars.bottom)
        }

        val bottom = sysBars.bottom
        val end = sysBars.right
        val start = sysBars.left
        val top = sysBars.top
        // Left, right and bottom padding are always applied; with padTop false the top stays 0 so
        // content runs under the status bar. Either branch overwrites any padding the view had
        // from its layout.
        if (padTop) {
            view.updatePadding(
                left = start,
                top = top,
                right = end,
                bottom = bottom
            )
        } else {
            view.updatePadding(
                left = start,
                top = 0,
                right = end,
                bottom = bottom
            )
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
