/*
 * Drives splash startup. Type 0 stores the looked-up IP as SLS_IP and then requests the SLS
 * config, and any other type initialises SlsLogManager, logs the splash page and calls goToMain.
 * On end, type 0 shows leftPanel and wires tvClickRetry to ViewClickListener type 2. Other types
 * call goToMain again, so goToMain may run both on success and on end.
 */
package app.main

import android.view.View
import com.tormetix.huanke.SplashActivity
import com.tormetix.module_core.base.BaseStateObserver
import com.tormetix.module_core.net.IPResp
import com.tormetix.module_core.net.SlsResp
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager

/**
 * Response observers of [SplashActivity]: type 0 handles the IP lookup, any other type the SLS config.
 */
class SplashRespObserver<T>(
    val activity: SplashActivity,
    val type: Int
) : BaseStateObserver<T>(null) {
    override fun getRespDataSuccess(response: T) {
        when (type) {
            0 -> {
                val ipResp = response as IPResp
                KVUtil.put("SLS_IP", ipResp.ip)
                activity.loginViewModel.getSLSConfigDetail()
            }

            else -> {
                val slsResp = response as SlsResp
                // SlsLogManager is initialised before addPageLog, so the splash page log has the
                // config it needs.
                SlsLogManager.init(slsResp)
                SlsLogManager.addPageLog(HKTrackPage.SPLASH)
                activity.goToMain()
            }
        }
    }

    override fun getRespDataEnd() {
        when (type) {
            0 -> {
                activity.mBinding.leftPanel.visibility = View.VISIBLE
                activity.mBinding.tvClickRetry.setDeClickListener { ViewClickListener(activity, 2).invoke(it) }
            }

            else -> activity.goToMain()
        }
    }
}
