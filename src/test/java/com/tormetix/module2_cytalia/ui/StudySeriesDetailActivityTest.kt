/*
 * Checks the AI advice box on StudySeriesDetailActivity against the server's chat stream. The
 * first test fetches the same stream itself and joins the answer field of every data: line. It
 * then steps the main looper until the box reads AI建议: followed by that text, or 15 seconds pass.
 * The second makes the stream path fail and reads SseHelper's private typewriterJob by reflection.
 * Once that job is no longer active, the box must hold n_ai2. finally removes the failure so later
 * tests get the stream.
 */
package com.tormetix.module2_cytalia.ui

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonParser
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.module_core.utils.SseHelper
import com.tormetix.waitFor
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** J10: the series detail screen shows the whole AI advice the server streamed, and a failed stream ends the answer. */
@RunWith(RobolectricTestRunner::class)
class StudySeriesDetailActivityTest : AppTest() {
    @Test
    fun aiAdviceShowsEveryStreamedChunk() {
        val token = TestBackend.server.tokenFor("13800000001")
        KVUtil.put("user_token", token)
        // The expected text is built from the server's own answer, not hard-coded: lines data:
        // {"answer":"好"} and data: {"answer":"的"} join to 好的, and lines without the data: prefix
        // are dropped.
        val streamed = URL(TestBackend.server.baseUrl() + "ai/chat-stream/user-series-lesson?seriesId=1&token=$token")
            .readText().lines().filter { it.startsWith("data: ") }
            .joinToString("") { JsonParser.parseString(it.removePrefix("data: ")).asJsonObject["answer"].asString }

        val intent = Intent().putExtra("STUDY_CENTER_NORMAL_SERIES_ID", 1).putExtra("STUDY_CENTER_NORMAL_TITLE", "数学思维·启蒙")
        val detail = Robolectric.buildActivity(StudySeriesDetailActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        // A hand-made loop: idleFor advances the main looper's clock 50 ms so delayed posts run,
        // and the sleep gives other threads time to deliver.
        while (detail.mBinding.tvAiAdvice.text.toString() != "AI建议:$streamed" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("AI建议:$streamed", detail.mBinding.tvAiAdvice.text.toString())
    }

    @Test
    fun failedAdviceStreamEndsTheTypewriter() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        TestBackend.server.failing.add("ai/chat-stream/user-series-lesson")
        try {
            val intent = Intent().putExtra("STUDY_CENTER_NORMAL_SERIES_ID", 1).putExtra("STUDY_CENTER_NORMAL_TITLE", "数学思维·启蒙")
            val detail = Robolectric.buildActivity(StudySeriesDetailActivity::class.java, intent).setup().get()
            val typewriter = SseHelper::class.java.getDeclaredField("typewriterJob").apply { isAccessible = true }
            // A null job counts as ended too, since null?.isActive gives null, which is not true.
            waitFor("the typewriter to end") { (typewriter.get(SseHelper) as Job?)?.isActive != true }
            assertEquals(detail.getString(com.tormetix.module_core.R.string.n_ai2), detail.mBinding.tvAiAdvice.text.toString())
        } finally {
            TestBackend.server.failing.remove("ai/chat-stream/user-series-lesson")
        }
    }
}
