package com.tormetix.module_core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text carries a white outline (a tight shadow layer around the glyphs).
 */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        setShadowLayer(2 * resources.displayMetrics.density, 0f, 0f, Color.WHITE)
    }
}
