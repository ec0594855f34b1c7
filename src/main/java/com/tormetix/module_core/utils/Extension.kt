/*
 * Collects small view, unit and string helpers as extension functions, plus plain-call wrappers
 * for callers that prefer Extension.xxx(view) form. Unit conversions read the system display
 * density on each call. The breathing animation stores its animator in a view tag, so
 * pauseBreathing and resumeBreathing only act on views that startBreathingAnimation has already
 * run on. Click debouncing keeps one shared map of last-click times keyed by view id.
 */
package com.tormetix.module_core.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.media.AudioManager
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.tormetix.module_core.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.MessageDigest
import java.util.regex.Pattern

object Extension {

    /**
     * Tag key used to attach the running breathing animator to its view.
     */
    val BREATH_ANIMATOR_TAG = R.id.tag_breath_animator

    // Plain-call forms of the extensions below, as callers write them (Extension.dp2px(4)).
    @JvmName("dp2pxOf") fun dp2px(value: Number): Int = value.dp2px()
    @JvmName("px2cssOf") fun px2css(value: Number): Int = value.px2css()
    @JvmName("isTabletOf") fun isTablet(context: Context): Boolean = context.isTablet()
    @JvmName("pauseBreathingOf") fun pauseBreathing(view: View) = view.pauseBreathing()
    @JvmName("resumeBreathingOf") fun resumeBreathing(view: View) = view.resumeBreathing()
    @JvmName("startBreathingAnimationOf") fun startBreathingAnimation(view: View) = view.startBreathingAnimation()
    @JvmName("setDeClickListenerOf")
    fun setDeClickListener(view: View, onClick: (View) -> Unit) = view.setDeClickListener(onClick = onClick)

    /**
     * Uses the system density, not a Context's, so the result ignores per-app display overrides;
     * at density 2.0, 30 px gives 15.0.
     */
    fun Number.px2dp(): Float {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (this.toFloat() / scale)
    }

    /**
     * Adds 0.5 before truncating to round to nearest: at density 2.75, 4 dp gives 11.0 + 0.5 =
     * 11.5, which becomes 11.
     */
    fun Number.dp2px(): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (this.toFloat() * scale + 0.5f).toInt()
    }

    /**
     * Truncates rather than rounds: at density 3.0, 10 px gives 3.33, which becomes 3.
     */
    fun Number.px2css(): Int {
        val scale: Float = Resources.getSystem().displayMetrics.density
        return (this.toFloat() / scale).toInt()
    }

    /**
     * Scales the view from scaleMin to scaleMax and back without end, each half taking duration
     * ms, easing in and out.
     */
    fun View.startBreathingAnimation(
        scaleMin: Float = 1.0f,
        scaleMax: Float = 1.1f,
        duration: Long = 1600
    ) {
        Log.d("startBreathingAnimation","start")
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleMin, scaleMax)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleMin, scaleMax)

        val animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY)
        animator.apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // The animator is kept in the view's tag so pauseBreathing and resumeBreathing can find it
        // later; one started before on this view is cancelled first.
        (getTag(BREATH_ANIMATOR_TAG) as? Animator)?.cancel()
        setTag(BREATH_ANIMATOR_TAG,animator)

        animator.start()
    }

    /**
     * Pauses only a started, unpaused animator, so a second call, or a call before any start, does
     * nothing.
     */
    fun View.pauseBreathing() {
        Log.d("startBreathingAnimation","pause1")
        val animator = getTag(BREATH_ANIMATOR_TAG) as? Animator
        if (animator != null && animator.isStarted && !animator.isPaused) {
            Log.d("startBreathingAnimation","pause2")
            animator.pause()
        }
    }

    /**
     * Resumes only a paused animator; with none stored, or one still running, nothing happens.
     */
    fun View.resumeBreathing() {
        Log.d("startBreathingAnimation","resume1")
        val animator = getTag(BREATH_ANIMATOR_TAG) as? Animator
        if (animator != null && animator.isPaused) {
            Log.d("startBreathingAnimation","resume2")
            animator.resume()
        }
    }

    /**
     * Saturation 0 removes all colour; passing false clears any colour filter on the view,
     * including one not set here.
     */
    fun ImageView.setGray(isGray: Boolean) {
        if (isGray) { val matrix = ColorMatrix().apply { setSaturation(0f) }
            colorFilter = ColorMatrixColorFilter(matrix)
        }
        else { clearColorFilter() }
    }

    /**
     * A click counts only if intervalInMillis have passed since the last accepted click with the
     * same view id; with the 500 ms default, clicks at 0, 300 and 600 ms run the handler at 0 and
     * 600 only.
     */
    fun View.setDeClickListener(intervalInMillis: Long = 500,onClick: (View) -> Unit) {
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = lastClickTimeMap[it.id] ?: 0L
            if (currentTime - lastClickTime >= intervalInMillis) {
                lastClickTimeMap[it.id] = currentTime
                onClick(it)
            }
        }
    }

    /**
     * Shared by every view using setDeClickListener, so views with the same id share one throttle;
     * entries are never removed.
     */
    private var lastClickTimeMap = mutableMapOf<Int, Long>()

    /**
     * Width is taken in the current orientation, so 1080 px at density 1.5 is 720 dp and counts as
     * a tablet.
     */
    fun Context.isTablet(): Boolean {
        val displayMetrics = resources.displayMetrics
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        return screenWidthDp >= 600
    }

    /**
     * Gives 32 lowercase hex characters, two per digest byte; the string is encoded as UTF-8
     * first.
     */
    fun String.toMD5(): String {
        val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        return bytes.joinToString("") {
            "%02x".format(it)
        }
    }

    fun String.toPlainText(): RequestBody {
        val mediaType = "text/plain".toMediaType()
        return this.toRequestBody(mediaType)
    }

    /**
     * Removes every character outside printable ASCII 0x20..0x7E, including tabs and newlines, so
     * "名abc\n" becomes "abc".
     */
    fun String.asAsciiHeader(): String {
        val pattern = Pattern.compile("[^\\x20-\\x7E]") // Matches anything that is not printable ASCII
        val matcher = pattern.matcher(this)
        return matcher.replaceAll("")
    }

    /**
     * Mutes or unmutes the whole media stream through AudioManager, not only a WebView; flag 0
     * shows no volume UI.
     */
    fun Context.setWebViewMute(mute: Boolean) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (mute) { audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0) }
        else { audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0) }
    }

}
