/*
 * Blurs an ImageView with a RenderEffect on Android 12 (API 31) and newer; on older versions the
 * call does nothing and the view keeps its look.
 */
package com.tormetix.module_core.utils

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.widget.ImageView

object BlurUtil {

    fun applyBlur(imageView: ImageView, context: Context, blurRadius: Float = 50f) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The same radius is used on both axes and clamped to 1..50, so 0 becomes 1 and 80
            // becomes 50.
            val blurEffect = RenderEffect.createBlurEffect(
                blurRadius.coerceAtLeast(1f).coerceAtMost(50f),   // 水平模糊半径
                blurRadius.coerceAtLeast(1f).coerceAtMost(50f),   // 垂直模糊半径
                Shader.TileMode.CLAMP
            )
            imageView.setRenderEffect(blurEffect)
        }
    }
}
