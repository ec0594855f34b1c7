/*
 * Covers the web screens. HKWebActivity is opened from the consent dialog's agreement link, and
 * HKWebPracActivity serves its page from the assets and relays AppBridge messages to PayActivity
 * and ChooseActivity. ChooseActivity stores the chosen grade, subject, series and phase ids in
 * KVUtil, and resuming the practice page then passes them to window.reloadCourse.
 * HKWebClassActivity keeps sending type-4005 heartbeats under the lesson id set by go2NextLesson,
 * and both lesson and report screens grant camera and microphone access by page origin. Several
 * tests need MainActivity's preload to fill KVUtil first, and they read logs from the TestBackend
 * server.
 */
package com.tormetix.module_core.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.core.view.children
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.huanke.MainActivity
import com.tormetix.huanke.SplashActivity
import com.tormetix.module_core.R
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.signIn
import com.tormetix.tap
import com.tormetix.texts
import com.tormetix.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J18, J19, J20 and J22: web screens and their pages, the page's bridge into the app, the lesson's heartbeat, and the phase chooser it opens. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest : AppTest() {
    @Test
    fun consentAgreementLinkOpensItsPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // Finds the clickable span whose covered text equals the agreement title, then clicks it
        // as if the user tapped that link.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "《用户协议》" }.onClick(content)
        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(HKWebActivity::class.java.name, opened.component!!.className)

        val page = Robolectric.buildActivity(HKWebActivity::class.java, opened).setup().get()
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tv_title).text.toString())
        // The screen loads the weblink with "?env=prod" appended.
        assertEquals(opened.getStringExtra("weblink") + "?env=prod", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun h5PageComesFromTheAssetsAndItsBridgeOpensPayAndTheChooser() {
        signIn()
        Robolectric.buildActivity(MainActivity::class.java).setup() // preloads grades, subjects, phases and series
        // The preload is done once a current phase id is stored and the SERIES list is present.
        waitFor("the preload") { KVUtil.getInt("CURRENT_PHASE_ID") != 0 && KVUtil.kv.decodeString("SERIES") != null }
        val url = "https://appassets.androidplatform.net/assets/dist/index.html#/practiceQuestions?gradeId=1"
        val controller = Robolectric.buildActivity(HKWebPracActivity::class.java, Intent().putExtra("weblink", url)).setup()
        val prac = controller.get()
        val web = shadowOf(prac.webView)
        assertEquals(url, web.lastLoadedUrl)
        // A minimal GET request for the page url is fed to the WebViewClient; the response must
        // come from the app's assets and be the HTML that defines window.reloadCourse.
        val served = prac.webView!!.webViewClient.shouldInterceptRequest(prac.webView, get(url))!!
        assertEquals("text/html", served.mimeType)
        assertTrue(served.data.reader().readText().contains("window.reloadCourse"))

        val bridge = web.getJavascriptInterface("appBridge") as AppBridge
        val info = JSONObject(bridge.getAppInfo())
        assertEquals("Android", info.getString("HK-Platform"))
        assertEquals("1.0.0r", info.getString("HK-APP-VERSION"))
        // buyPay with seriesId 2 opens PayActivity with that id in the PAY_SERIES_ID extra.
        bridge.sendMessage("buyPay", """{"seriesId":2}""")
        val pay = shadowOf(prac).nextStartedActivity
        assertEquals(PayActivity::class.java.name, pay.component!!.className)
        assertEquals(2, pay.getIntExtra("PAY_SERIES_ID", 0))
        bridge.sendMessage("selectPhase", null)
        val choose = shadowOf(prac).nextStartedActivity
        assertEquals(ChooseActivity::class.java.name, choose.component!!.className)
        // The practice screen is paused now, so resuming it later after the chooser triggers the
        // course reload.
        controller.pause()

        val chooser = Robolectric.buildActivity(ChooseActivity::class.java, choose).setup().get()
        // Confirming with nothing chosen shows a toast and keeps the chooser open.
        tap(chooser.mBinding.llConfirm)
        assertEquals("请先选择一个章节哦", ShadowToast.getTextOfLatestToast())
        // Picks the first child view of the list whose texts contain the name.
        fun row(list: ViewGroup, name: String): View = list.children.first { name in texts(it) }
        tap(row(chooser.mBinding.llSubject, "三年级"))
        tap(row(chooser.mBinding.llPhase, "进阶·上"))
        tap(chooser.mBinding.llConfirm)
        assertTrue(chooser.isFinishing)
        // After the confirm, the stored ids for grade, subject, series and phase are 3, 1, 2 and
        // 21.
        assertEquals(listOf(3, 1, 2, 21), listOf("GRADE", "SUBJECT", "SERIES", "PHASE").map { KVUtil.getInt("CURRENT_${it}_ID") })

        controller.resume()
        // On resume the page is reloaded with the stored ids in the order series, phase, grade,
        // subject: 2, 21, 3, 1, followed by 0.
        assertEquals("javascript:window.reloadCourse(2,21,3,1,0)", web.lastEvaluatedJavascript)
    }

    @Test
    fun chooserWithNoSavedChoiceChoosesAtOnceAndAsksAgainAfterASwitch() {
        signIn()
        // With this path failing, the preload stores the lists but no current choice; the path is
        // removed in finally because the server is shared.
        TestBackend.server.failing.add("series-lesson/studying/v2") // no studying lesson: nothing chosen yet
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            waitFor("the preload") { listOf("GRADE", "SUBJECT", "PHASE").all { KVUtil.kv.decodeString(it) != null } }
        } finally {
            TestBackend.server.failing.remove("series-lesson/studying/v2")
        }
        // No subject has been chosen yet, so its id reads as 0.
        assertEquals(0, KVUtil.getInt("CURRENT_SUBJECT_ID"))
        val chooser = Robolectric.buildActivity(ChooseActivity::class.java).setup().get()
        // Advancing the clock 100 ms lets posts delayed by that much run before the rows are
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fun row(list: ViewGroup, name: String): View = list.children.first { name in texts(it) }
        tap(row(chooser.mBinding.llSubject, "三年级"))
        // For this grade on the first tab, only one phase is listed.
        assertEquals(listOf("进阶·上"), chooser.mBinding.llPhase.children.map { it.findViewById<TextView>(R.id.tv_name).text.toString() }.toList())
        tap(row(chooser.mBinding.llPhase, "进阶·上"))
        // Switching to the second tab drops the phase picked on the first tab: confirming then
        // shows the toast again and the phase id stays 0.
        chooser.mBinding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        tap(chooser.mBinding.llConfirm)
        assertEquals("请先选择一个章节哦", ShadowToast.getTextOfLatestToast())
        assertEquals(0, KVUtil.getInt("CURRENT_PHASE_ID"))
        tap(row(chooser.mBinding.llPhase, "阅读·上"))
        tap(chooser.mBinding.llConfirm)
        // Picking a phase on the second tab stores 3, 2, 4 and 41.
        assertEquals(listOf(3, 2, 4, 41), listOf("GRADE", "SUBJECT", "SERIES", "PHASE").map { KVUtil.getInt("CURRENT_${it}_ID") })
    }

    @Test
    fun nextLessonHeartbeatsGoOnUnderItsIdAfterAPause() {
        val link = Intent().putExtra("weblink", TestBackend.server.baseUrl() + "h5/dist/index.html?seriesLessonId=5")
        val controller = Robolectric.buildActivity(HKWebClassActivity::class.java, link).setup()
        // Takes the log requests after index from, keeps the type-4005 ones, and reads the id from
        // the JSON in their value; optString gives "" if the id is absent.
        fun heartbeats(from: Int) = TestBackend.server.received("log").drop(from).filter { it["type"].asInt == 4005 }
            .map { JSONObject(it["value"].asString).optString("id") }
        val logs = TestBackend.server.received("log").size
        controller.get().appBridge.sendMessage("go2NextLesson", """{"lessonId":6}""")
        // After go2NextLesson with lessonId 6, a heartbeat carrying id 6 is expected, replacing
        // the 5 from the link.
        waitFor("the next lesson's heartbeat") { "6" in heartbeats(logs) }
        val resumed = TestBackend.server.received("log").size
        controller.pause().resume()
        waitFor("the heartbeat after resume") { heartbeats(resumed).isNotEmpty() }
        // The first heartbeat after pause and resume still carries 6, not the id from the screen's
        // link.
        assertEquals("6", heartbeats(resumed).first())
    }

    @Test
    fun onlyTheAppsOwnPagesGetTheCameraAndMicrophone() {
        val link = Intent().putExtra("weblink", TestBackend.server.baseUrl() + "h5/dist/index.html?seriesLessonId=5")
        val pages = listOf(
            Robolectric.buildActivity(HKWebClassActivity::class.java, link).setup().get().webView!!,
            Robolectric.buildActivity(HKWebOtherActivity::class.java, link).setup().get().webView!!
        )
        for (web in pages) {
            val chrome = shadowOf(web).webChromeClient
            // Sends a PermissionRequest whose grant or deny records the answer; the result stays
            // null if the chrome client does neither.
            fun ask(origin: String, vararg resources: String): List<String>? {
                var granted: List<String>? = null
                chrome.onPermissionRequest(object : PermissionRequest() {
                    override fun getOrigin(): Uri = Uri.parse(origin)
                    override fun getResources(): Array<String> = arrayOf(*resources)
                    override fun grant(res: Array<out String>) { granted = res.toList() }
                    override fun deny() { granted = emptyList() }
                })
                shadowOf(Looper.getMainLooper()).idle()
                return granted
            }
            val camera = PermissionRequest.RESOURCE_VIDEO_CAPTURE
            val mic = PermissionRequest.RESOURCE_AUDIO_CAPTURE
            // The server's own origin gets both the camera and the microphone.
            assertEquals(listOf(camera, mic), ask(TestBackend.server.baseUrl(), camera, mic))
            // The asset host gets only the microphone; the protected media resource is left out of
            // the grant.
            assertEquals(listOf(mic), ask("https://appassets.androidplatform.net/", mic, PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
            // Any other origin is denied, which ends up as an empty list.
            assertEquals(emptyList<String>(), ask("https://www.example.com/", camera, mic))
        }
    }

    /**
     * A main-frame GET request with no headers, only enough to call shouldInterceptRequest.
     */
    private fun get(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
