package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tormetix.huanke.app.HKApplication
import com.tormetix.module_core.base.BaseActivity
import com.tormetix.module_core.net.RetrofitManager
import com.tormetix.module_core.utils.LogManager
import com.tormetix.module_core.utils.LogSender
import com.tormetix.module_core.utils.TcpRttMonitor
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import java.lang.ref.WeakReference
import java.net.URI

/**
 * Counts started activities to tell foreground from background (event logs and backend logs on
 * each change; the backend log flush timer runs while in the foreground), keeps the current activity, and while in the foreground watches the network to the
 * backend, showing the quality message on the current screen's snackbar.
 */
class AppLifecycleCallbacks(private val app: HKApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        if (app.activityCount++ == 0) {
            app.isForeground = true
            SlsLogManager.trackAppEnterForeground()
            LogSender.sendLog(LogSender.TYPE_ENTER_APP, "{}")
            LogManager.start()
            val uri = URI(RetrofitManager.baseUrl)
            val port = if (uri.port > 0) uri.port else if (uri.scheme == "http") 80 else 443
            app.tcpRttMonitor = TcpRttMonitor(uri.host, port) { result ->
                if (result.quality == TcpRttMonitor.Quality.UNAVAILABLE || result.msg.isNotEmpty()) {
                    val type = if (result.quality == TcpRttMonitor.Quality.UNAVAILABLE) 2 else 1
                    (HKApplication.activityRef?.get() as? BaseActivity<*>)?.showSnackbar(result.msg, type)
                }
            }.also { it.start() }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        HKApplication.activityRef = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (--app.activityCount == 0) {
            app.isForeground = false
            SlsLogManager.trackAppEnterBackground()
            LogSender.sendLog(LogSender.TYPE_LEAVE_APP, "{}")
            LogManager.stop()
            app.tcpRttMonitor?.stop()
            app.tcpRttMonitor = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
