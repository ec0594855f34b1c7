/*
 * Checks the image share of the web screens through the page's "share" message on AppBridge. The
 * message opens a bottom sheet over a visible mask. Its WeChat buttons log share requests with
 * scene 0 and scene 1, and its save button writes a JPEG through MediaStore into Gallery. Gallery
 * is a ContentProvider registered under MediaStore.AUTHORITY that keeps the inserted rows and
 * files in memory. shareFrom drives every button on one screen and then waits for the share logs
 * at the server. collapseAndShareAgain checks that a sheet left in the collapsed state closes and
 * opens again. NATIVE graphics mode makes the bitmap encode and decode work on real pixels, so the
 * saved image's size can be checked.
 */
package com.tormetix.module_core.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.tap
import com.tormetix.module_core.utils.KVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File

/** J23 and the share part of J18 and J20: the page's image share opens the sheet; WeChat requests, share logs, gallery save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareSheetTest : AppTest() {
    /** The device's gallery: Robolectric has no MediaStore provider. */
    class Gallery : ContentProvider() {
        /**
         * Rows and their backing files share one id, so a uri returned by insert resolves in
         * openFile, update and delete alike.
         */
        val rows = mutableMapOf<Long, ContentValues>()
        val files = mutableMapOf<Long, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids follow the row count: the first insert gets 1, the second 2, and the returned
            // uri ends in that id.
            val id = rows.size + 1L
            // The values are copied into a new ContentValues, so later changes by the caller do
            // not reach the stored row.
            rows[id] = ContentValues(values)
            // Each row gets an empty temp file, and openFile hands out that file for the image
            // bytes to be written into.
            files[id] = File.createTempFile("gallery", ".img")
            return ContentUris.withAppendedId(uri, id)
        }
        /**
         * parseMode turns the mode text, for example "w" or "rw", into ParcelFileDescriptor flags;
         * the file is found by the id at the end of the uri.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri)], ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?): Int {
            // Merges into the existing row, so a later IS_PENDING update lands in the same entry
            // that the test reads afterwards.
            rows[ContentUris.parseId(uri)]!!.putAll(values); return 1
        }
        /**
         * Returns the count of removed rows: 1 if the id existed, otherwise 0.
         */
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0
        /**
         * Queries and types are not supported here; both return null.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
    }

    /**
     * A 40x30 bitmap filled with blue, compressed to PNG, with its width and height checked after
     * the save.
     */
    private val pageImage: String = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).run {
        eraseColor(Color.BLUE)
        val out = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.PNG, 100, out)
        // NO_WRAP keeps line breaks out of the Base64 text, so it can sit inside the JSON string
        // of the share message unchanged.
        Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun shareFrom(screen: Activity, bridge: AppBridge, mask: View, wechat: View, moments: View, save: View, gallery: Gallery) {
        val share = """{"shareImage":"$pageImage","name":"report","type":2}"""
        // The number of log requests so far, so that only requests made during this share are
        // counted at the end.
        val logs = TestBackend.server.received("log").size
        bridge.sendMessage("share", share)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, mask.visibility)
        assertEquals(View.VISIBLE, save.visibility)
        // The log is cleared so that only the share attempts from the following taps are read.
        ShadowLog.clear()
        tap(wechat)
        // The sheet is opened again before the next button is tapped; each button is reached from
        // a fresh share message.
        bridge.sendMessage("share", share)
        shadowOf(Looper.getMainLooper()).idle()
        tap(moments)
        val scenes = ShadowLog.getLogsForTag("OpenUtil").map { it.msg }.filter { it.startsWith("shareImg") }
        // substringBefore(" sent") keeps only the prefix, so "shareImg scene: 0 sent ..." becomes
        // "shareImg scene: 0"; the WeChat button gives scene 0 and the moments button gives scene
        // 1.
        assertEquals(listOf("shareImg scene: 0", "shareImg scene: 1"), scenes.map { it.substringBefore(" sent") })

        bridge.sendMessage("share", share)
        shadowOf(Looper.getMainLooper()).idle()
        tap(save)
        // mutableMapOf keeps insertion order, so the last entry is the row inserted by this save.
        val saved = gallery.rows.entries.last()
        // The image is stored as JPEG even though the page sent a PNG, and IS_PENDING has been set
        // back to 0.
        assertEquals("image/jpeg", saved.value.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals(0, saved.value.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        val image = BitmapFactory.decodeFile(gallery.files[saved.key]!!.path)
        // Decoding the written file gives the original 40 by 30 size.
        assertEquals(40 to 30, image.width to image.height)

        // Polls for up to 10 s until at least three new log requests of type 4006 arrive, one for
        // each share action; check throws with the screen's name when the deadline passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (TestBackend.server.received("log").drop(logs).count { it["type"].asInt == 4006 } < 3) {
            check(System.currentTimeMillis() < deadline) { "share logs from ${screen.javaClass.simpleName}" }
            Thread.sleep(20)
        }
    }

    /** A drag released partway settles the sheet collapsed (peek height 0): it must close like a hidden one and open again. */
    private fun collapseAndShareAgain(bridge: AppBridge, behavior: BottomSheetBehavior<*>, mask: View) {
        val share = """{"shareImage":"$pageImage","name":"report","type":2}"""
        bridge.sendMessage("share", share)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, mask.visibility)
        // Setting the state to COLLAPSED directly stands for a drag released partway; with a peek
        // height of 0, the sheet is then out of sight.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, mask.visibility)
        bridge.sendMessage("share", share)
        shadowOf(Looper.getMainLooper()).idle()
        // A new share after the collapse expands the sheet again, rather than leaving it
        // collapsed.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertEquals(View.VISIBLE, mask.visibility)
    }

    @Test
    fun sheetDraggedPartwayDownClosesAndOpensAgain() {
        // The practice screen loads a page from the app's asset host, while the lesson and report
        // screens below load a page from the server.
        val page = Intent().putExtra("weblink", "https://appassets.androidplatform.net/assets/dist/index.html#/practiceQuestions?gradeId=1")
        val prac = Robolectric.buildActivity(HKWebPracActivity::class.java, page).setup().get()
        collapseAndShareAgain(prac.appBridge, prac.behavior, prac.mBinding.flMask)
        val link = Intent().putExtra("weblink", TestBackend.server.baseUrl() + "report/index.html?seriesLessonId=5")
        val lesson = Robolectric.buildActivity(HKWebClassActivity::class.java, link).setup().get()
        collapseAndShareAgain(lesson.appBridge, lesson.behavior, lesson.mBinding.flMask)
        val report = Robolectric.buildActivity(HKWebOtherActivity::class.java, link).setup().get()
        collapseAndShareAgain(report.appBridge, report.behavior, report.mBinding.flMask)
    }

    @Test
    fun lessonPlayerAndReportPageShareTheirImage() {
        // A token from the server is stored before the screens are built.
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        // Registering Gallery under MediaStore.AUTHORITY makes the app's MediaStore inserts during
        // a save land in this provider.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val link = Intent().putExtra("weblink", TestBackend.server.baseUrl() + "report/index.html?seriesLessonId=5")

        val lesson = Robolectric.buildActivity(HKWebClassActivity::class.java, link).setup().get()
        with(lesson.mBinding) { shareFrom(lesson, lesson.appBridge, flMask, ll1, ll2, ll3, gallery) }
        val report = Robolectric.buildActivity(HKWebOtherActivity::class.java, link).setup().get()
        with(report.mBinding) { shareFrom(report, report.appBridge, flMask, ll1, ll2, ll3, gallery) }
        // Exactly two rows are expected, one saved image from each screen.
        assertTrue(gallery.rows.size == 2)
    }
}
