/*
 * Drives the course centre's bridge inside MainActivity. enterReport opens HKWebOtherActivity on
 * the server's report page. buyPay opens PayActivity, which shows its course list. enterLesson
 * opens HKWebClassActivity on the server's h5 host. Both web links are fetched to check that the
 * server answers 200.
 */
package course.web

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.huanke.MainActivity
import com.tormetix.module_core.ui.HKWebClassActivity
import com.tormetix.module_core.ui.HKWebOtherActivity
import com.tormetix.module_core.ui.PayActivity
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** J8: the course centre's bridge opens the report page, the pay screen and a lesson on the backend's H5 host. */
@RunWith(RobolectricTestRunner::class)
class CourseFragmentTest : AppTest() {
    /**
     * Opens a plain HTTP connection to the url and returns its response code.
     */
    private fun status(url: String) = (URL(url).openConnection() as HttpURLConnection).responseCode

    @Test
    fun reportPayAndLessonFromTheCoursePage() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The bridge is used only after the fragment is added and the buy-status config has been
        // stored.
        waitFor("the course centre and the config") { main.courseFragment?.isAdded == true && KVUtil.getString("COMMON_CONFIG_BUY_STATUS", "") != "" }
        val bridge = (main.courseFragment as CourseFragment).courseAppBridge

        bridge.sendMessage("enterReport", """{"userSeriesReportId":77,"type":2,"subjectId":1}""")
        val report = shadowOf(main).nextStartedActivity
        assertEquals(HKWebOtherActivity::class.java.name, report.component!!.className)
        val reportLink = report.getStringExtra("weblink")!!
        // The report link points at the mathGroupReport route of the server's H5 page and carries
        // a token.
        assertTrue(reportLink, reportLink.startsWith(TestBackend.server.baseUrl() + "h5/dist/index.html#/mathGroupReport?token="))
        assertEquals(200, status(reportLink))

        bridge.sendMessage("buyPay", """{"seriesId":1}""")
        val payIntent = shadowOf(main).nextStartedActivity
        // The recorded intent is copied and used to build the pay screen directly.
        val pay = Robolectric.buildActivity(PayActivity::class.java, Intent(payIntent)).setup().get()
        waitFor("the course list") { pay.mBinding.fl.childCount > 0 }
        assertEquals(View.VISIBLE, pay.mBinding.rl2.visibility)
        assertTrue((pay.mBinding.fl.getChildAt(0).findViewById<TextView>(com.tormetix.module_core.R.id.tv_name)).text.isNotEmpty())

        bridge.sendMessage("enterLesson", """{"id":1001,"isLock":0}""")
        // The lesson screen is not started at once, so the test polls for the next started
        // activity before taking it.
        waitFor("the lesson") { shadowOf(main).peekNextStartedActivity() != null }
        val lesson = shadowOf(main).nextStartedActivity
        assertEquals(HKWebClassActivity::class.java.name, lesson.component!!.className)
        val lessonLink = lesson.getStringExtra("weblink")!!
        assertTrue(lessonLink, lessonLink.startsWith(TestBackend.server.baseUrl() + "h5/"))
        assertEquals(200, status(lessonLink))
    }
}
