/*
 * Sets up the dialog in onCreate, which runs on the first show, so content, cancel behaviour and
 * window size take effect then.
 */
package com.tormetix.module_core.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable

/**
 * A dialog showing the given view on a transparent window, widthRatio of the screen wide.
 */
class McDialog @JvmOverloads constructor(
    context: Context,
    private val view: View,
    private val cancelable: Boolean = true,
    private val widthRatio: Double = 0.8
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view)
        setCancelable(cancelable)
        // One flag governs both back-press and outside-touch dismissal.
        setCanceledOnTouchOutside(cancelable)
        window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // The width is the screen width times widthRatio, truncated: 1080 px at 0.8 gives 864; the
        // height wraps the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * widthRatio).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
