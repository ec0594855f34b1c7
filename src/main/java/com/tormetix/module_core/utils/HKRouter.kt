/*
 * Starts activities from their fully qualified class names, loaded by reflection, so modules can
 * open screens whose classes they do not reference directly. Each start method resolves the name,
 * adds any extras bundle and launches; a name that fails to resolve is printed and ignored.
 * startWithLoggedIn checks the stored user token first and sends the user to the login screen when
 * it is empty.
 */
package com.tormetix.module_core.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle

object HKRouter {

    /**
     * These strings must match real class names exactly, since they are resolved with
     * Class.forName.
     */
    const val LOGIN_ACTIVITY = "com.tormetix.huanke.login.LoginActivity"
    const val INFO_ACTIVITY = "com.tormetix.huanke.login.InfoActivity"

    const val MAIN_ACTIVITY = "com.tormetix.huanke.MainActivity"
    const val Choose_ACTIVITY = "com.tormetix.module_core.ui.ChooseActivity"
    const val AI_GROUND_ACTIVITY = "com.tormetix.module_core.ui.HKAiGroundActivity"
    const val PAY_ACTIVITY = "com.tormetix.module_core.ui.PayActivity"
    const val SERIES_DETAIL_ACTIVITY = "com.tormetix.module2_cytalia.ui.StudyCourseActivity";

    const val WEB_ACTIVITY = "com.tormetix.module_core.ui.HKWebActivity";
    const val WEB_VIDEO_ACTIVITY = "com.tormetix.module_core.ui.HKWebVideoActivity";
    const val WEB_CLASS_ACTIVITY = "com.tormetix.module_core.ui.HKWebClassActivity";
    const val WEB_PRAC_ACTIVITY = "com.tormetix.module_core.ui.HKWebPracActivity";
    const val WEB_TRAIL_ACTIVITY = "com.tormetix.module_core.ui.HKWebTrailActivity";
    const val WEB_OTHER_ACTIVITY = "com.tormetix.module_core.ui.HKWebOtherActivity";

    /**
     * Only ClassNotFoundException is caught; other failures from startActivity still reach the
     * caller.
     */
    fun startActivity(context: Context, className: String, bundle: Bundle? = null) {
        try {
            val clazz = Class.forName(className)
            val intent = Intent(context, clazz).apply {
                bundle?.let {
                    putExtras(it)
                }
            }
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * anim is passed as the options bundle to startActivity, kept apart from the extras in bundle.
     */
    fun startActivityWithAnim(context: Context, className: String, anim: Bundle, bundle: Bundle? = null) {
        try {
            val clazz = Class.forName(className)
            val intent = Intent(context, clazz).apply {
                bundle?.let {
                    putExtras(it)
                }
            }
            context.startActivity(intent, anim)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * NEW_TASK plus CLEAR_TASK removes the existing task's activities, so the target becomes the
     * only screen and Back leaves the app.
     */
    fun startActivityWithClear(context: Context, className: String, bundle: Bundle? = null) {
        try {
            val clazz = Class.forName(className)
            val intent = Intent(context, clazz).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                bundle?.let {
                    putExtras(it)
                }
            }
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }


    /**
     * Logged in means a non-empty stored "user_token"; the !! throws if getString returns null.
     */
    fun isLoggedIn(): Boolean {
        val token = KVUtil.getString("user_token", "")
        return token!!.isNotEmpty()
    }

    /**
     * With useClassName true, className must be non-null; with false, intent is launched instead.
     * When not logged in, the target and its bundle are dropped and only the login screen opens.
     */
    fun startWithLoggedIn(
        context: Context,
        useClassName: Boolean,
        intent: Intent? = null,
        className: String? = null,
        bundle: Bundle? = null
    ) {
        if (isLoggedIn()) {
            if (useClassName) {
                startActivity(context, className!!, bundle)
            } else {
                context.startActivity(intent)
            }
        } else {
            startActivity(context, LOGIN_ACTIVITY)
        }
    }

}
