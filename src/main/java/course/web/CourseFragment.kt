/*
 * Hosts the course web page in a WebView and links it to native code. init builds the WebView,
 * serves bundled assets through WebViewAssetLoader, registers CourseAppBridge for page script,
 * loads the main route and then requests experience data. Flags in KVUtil carry work across
 * screens: IF_COURSE_CENTER_NEED_REFRESH makes onResume push the stored ids into the page through
 * reloadWebCourse, and IF_NEED_SHOW_PAY_PAGE makes it open the pay page. View-model results reach
 * CourseStateObserver through observe, and the floating icon's breathing animation follows the
 * fragment's visibility.
 */
package course.web

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import com.tordenix.rum.android.sdk.track.TrackInstrument
import app.course.sync.CourseViewModel
import com.tormetix.module_core.action.OneKeyEvent
import com.tormetix.module_core.base.BaseVMFragment
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import com.tormetix.module_core.utils.HKRouter
import com.tormetix.module_core.utils.HKWebViewHelper
import com.tormetix.module_core.utils.KVUtil
import course.R
import course.databinding.CourseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseFragment : BaseVMFragment<CourseBinding>() {

    /**
     * viewModel() gives a Lazy, so callers go through .value. The ViewModel is created on first
     * access.
     */
    val viewModel = viewModel<CourseViewModel>()

    /**
     * Created in init and released in onDestroyView; reloadWebCourse throws if it is called before
     * init has set this field.
     */
    private lateinit var webView: WebView
    lateinit var courseAppBridge: CourseAppBridge

    private var currentUrl = ""

    override fun init() {
        // Maps the /assets/ path to the app's assets folder. The loader is handed to
        // BridgeWebViewClient, and the page URL below uses appassets.androidplatform.net, the host
        // this loader serves by default.
        val assetLoader = WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(requireContext()))
            .build()

        webView = HKWebViewHelper.create(requireContext())
        courseAppBridge = CourseAppBridge(this)

        // 添加JavaScript接口
        webView.addJavascriptInterface(courseAppBridge, APP_WEB_BRIDGE)
        // 添加页面状态返回
        val webViewClient = BridgeWebViewClient(this, assetLoader)
        TrackInstrument.setWebViewClient(webView, webViewClient)
        webView.setWebViewClient(webViewClient)
        val webChromeClient = ConsoleLogClient()
        TrackInstrument.setWebChromeClient(webView, webChromeClient)
        webView.setWebChromeClient(webChromeClient)
        // 添加到容器
        mBind.webContainer.addView(webView)

        // The hash route #/main is followed by whatever string getWebPracCommonUrl returns.
        currentUrl = "https://appassets.androidplatform.net/assets/dist/index.html#/main${CommonUtil.getWebPracCommonUrl()}"
        Log.d("startLoadWeb", "currentUrl: $currentUrl")
        TrackInstrument.loadUrl(webView, currentUrl)
        webView.loadUrl(currentUrl)

        loadExperience()
    }

    /**
     * Needs a login; logged-out users get the activity's oneKeyEvent instead. The refresh flag is
     * set before PayActivity opens, so the course page reloads in onResume after the user comes
     * back.
     */
    fun openPayPage(seriesId: Int) {
        if (HKRouter.isLoggedIn()) {
            KVUtil.put("IF_COURSE_CENTER_NEED_REFRESH", true)
            HKRouter.startActivity(
                requireContext(),
                "com.tormetix.module_core.ui.PayActivity",
                Bundle().apply {
                    putInt("PAY_SERIES_ID", seriesId)
                }
            )
        } else {
            (getActivity() as OneKeyEvent).oneKeyEvent()
        }
    }

    fun reloadWebCourse() {
        val series = KVUtil.getInt("CURRENT_SERIES_ID")
        val phase = KVUtil.getInt("CURRENT_PHASE_ID")
        val grade = KVUtil.getInt("CURRENT_GRADE_ID")
        val subject = KVUtil.getInt("CURRENT_SUBJECT_ID")

        // With stored ids series 3, phase 1, grade 2 and subject 1, this gives
        // javascript:window.reloadCourse(3,1,2,1). The result callback is empty, so the page's
        // return value is dropped.
        val jsFunction = StringBuilder()
            .append("javascript:")
            .append("window.reloadCourse(")
            .append(series)
            .append(",")
            .append(phase)
            .append(",")
            .append(grade)
            .append(",")
            .append(subject)
            .append(")")
            .toString()

        Log.d("reloadWeb", "cf url: $jsFunction")
        webView.evaluateJavascript(jsFunction) {}
    }

    override fun observe() {
        // The kind argument tells CourseStateObserver how to treat each result: 0 for lesson info
        // and 1 for experience data.
        viewModel.value.lessonInfoData.observe(this, CourseStateObserver(this, 0))
        viewModel.value.experienceData.observe(this, CourseStateObserver(this, 1))
    }

    // 页面隐藏
    override fun fragmentHide() {
        Log.d(TAG, "fragmentHide")
        // The animation is paused or resumed only while the icon is shown. CourseStateObserver
        // decides that from the experience list.
        if (mBind.ivFloat.visibility == View.VISIBLE) {
            Extension.pauseBreathing(mBind.ivFloat)
        }
    }

    // 页面显示
    override fun fragmentShow() {
        Log.d(TAG, "fragmentShow")
        reloadWebCourse()
        loadExperience()
        if (mBind.ivFloat.visibility == View.VISIBLE) {
            Extension.resumeBreathing(mBind.ivFloat)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // The flag is cleared before reloading, so each time it is set gives exactly one reload.
        if (KVUtil.getBoolean("IF_COURSE_CENTER_NEED_REFRESH", false)) {
            KVUtil.put("IF_COURSE_CENTER_NEED_REFRESH", false)
            reloadWebCourse()
        }
        // The pay page opens only while this fragment is the one shown. Otherwise the flag stays
        // set and is checked again on a later resume.
        if (KVUtil.getBoolean("IF_NEED_SHOW_PAY_PAGE", false) && getCurrentFragmentIsShow()) {
            KVUtil.put("IF_NEED_SHOW_PAY_PAGE", false)
            openPayPage(KVUtil.getInt("CURRENT_LOCK_SERIES_ID"))
        }
        if (mBind.ivFloat.visibility == View.VISIBLE && getCurrentFragmentIsShow()) {
            Extension.resumeBreathing(mBind.ivFloat)
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop")
        if (mBind.ivFloat.visibility == View.VISIBLE && getCurrentFragmentIsShow()) {
            Extension.pauseBreathing(mBind.ivFloat)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_course
    }

    fun loadExperience() {
        // Logged-out users trigger no request, so the floating icon keeps whatever state it had
        // before.
        if (HKRouter.isLoggedIn()) {
            viewModel.value.getExperience(KVUtil.getInt("CURRENT_SUBJECT_ID"))
        }
    }

    override fun onDestroyView() {
        // Detaches the bridge before the view is torn down, so page script no longer reaches this
        // fragment, then releases the web view; init builds a new one with the next view.
        webView.removeJavascriptInterface(APP_WEB_BRIDGE)
        mBind.webContainer.removeView(webView)
        webView.destroy()
        super.onDestroyView()
    }
}
