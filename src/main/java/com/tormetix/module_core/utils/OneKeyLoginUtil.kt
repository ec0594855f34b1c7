package com.tormetix.module_core.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import carrier.onekey.CarrierOneKey

/**
 * Carrier one-key login: a number pre-fetch once the app starts logged out, then the carrier's
 * page when a screen needs a login. The carrier's token goes to the caller, which exchanges it at
 * auth/mobile-login-auto. Without a number, or when the user picks another number, the SMS login
 * screen opens.
 */
object OneKeyLoginUtil {
    private const val TAG = "OneKeyLoginUtil"

    /** null until a pre-fetch has answered, then whether one-key login can be offered. */
    private var available: Boolean? = null

    fun initOneKeyLogin(context: Context, onReady: ((Boolean) -> Unit)? = null) {
        CarrierOneKey.preLogin(context.applicationContext) { ok, masked ->
            Log.d(TAG, "preLogin: $ok $masked")
            available = ok
            onReady?.invoke(ok)
        }
    }

    /**
     * onCarrierToken gets the carrier's token. onRetry runs when the pre-fetch had not answered
     * yet and now has, so the caller can start the login again.
     */
    fun goToLogin(activity: Activity, onCarrierToken: (String) -> Unit, onRetry: () -> Unit) {
        when (available) {
            null -> initOneKeyLogin(activity) { ok -> if (ok) onRetry() else toSmsLogin(activity) }
            false -> toSmsLogin(activity)
            true -> CarrierOneKey.openAuthPage(activity, object : CarrierOneKey.AuthListener {
                override fun onToken(token: String) = onCarrierToken(token)

                override fun onOtherLogin() = toSmsLogin(activity)

                override fun onCancel() {}
            })
        }
    }

    private fun toSmsLogin(activity: Activity) {
        HKRouter.startActivity(activity, "com.tormetix.huanke.login.LoginActivity")
    }
}
