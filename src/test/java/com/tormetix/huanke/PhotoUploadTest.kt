/*
 * Runs the app's two photo paths under Robolectric with native graphics. A generated PNG is
 * registered in the content resolver and returned to the picker the screen started. The crop
 * screen the app starts next then runs, and the result is uploaded to the test server. Each test
 * counts the uploads before it starts and looks only at those that come after, because the server
 * is shared between tests. The avatar test expects a square JPEG saved as the user's avatar, and
 * the feedback test expects a scaled JPEG sent along with the text.
 */
package com.tormetix.huanke

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.gson.JsonParser
import com.tormetix.AppTest
import com.tormetix.TestBackend
import com.tormetix.huanke.login.InfoActivity
import com.tormetix.module4_me.ui.FeedbackActivity
import com.tormetix.module_core.utils.KVUtil
import com.tormetix.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import javax.imageio.ImageIO

/** J7 and J16: a photo from the picker goes through the crop screen, is uploaded and ends in the profile or the feedback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoUploadTest : AppTest() {
    /** Puts a width x height PNG into the content resolver, as the gallery holds it. */
    private fun galleryPhoto(activity: Activity, width: Int, height: Int): Uri {
        // A blank RGB image of the requested size is enough, because the checks only look at
        // dimensions.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/${width}x$height")
        // Each read gets a fresh stream over the same bytes, so the app can open the URI more than
        // once.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
        return uri
    }

    /** Answers the picker the app opened with the photo, then runs the crop screen it opens next and hands its result back. */
    private fun pickAndCrop(activity: Activity, photo: Uri) {
        // The first activity started for a result is the picker, and its intent is answered with
        // the photo URI as data.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        // The crop screen's class is read from the intent the app sends, so the test follows
        // whichever screen the app chooses.
        val cropRequest = shadowOf(activity).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val cropScreen = Class.forName(cropRequest.component!!.className) as Class<Activity>
        val crop = Robolectric.buildActivity(cropScreen, cropRequest).setup().get()
        // The result code and intent the crop activity set during setup are handed back to the
        // caller as if it had finished.
        shadowOf(activity).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The stored upload decoded: a JPEG's width and height. */
    private fun jpegSize(url: String): Pair<Int, Int> {
        val bytes = URL(url).readBytes()
        // JPEG data starts with the bytes FF D8; masking with 0xFF turns the signed bytes into 0
        // to 255 for the comparison.
        assertEquals("a JPEG", listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
        val image = ImageIO.read(ByteArrayInputStream(bytes))
        return image.width to image.height
    }

    @Test
    fun avatarIsCroppedSquareUploadedAndSaved() {
        val token = TestBackend.server.tokenFor("13800000001")
        KVUtil.put("user_token", token)
        val uploads = TestBackend.server.received("upload").size
        val intent = Intent(RuntimeEnvironment.getApplication(), InfoActivity::class.java).putExtra("path_from", "path_from_me")
        val info = Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
        // At 1200 by 800 the photo is not square, so a 512 by 512 result shows that it was cropped
        // and scaled.
        val photo = galleryPhoto(info, 1200, 800)

        info.mBinding.ivInfoAvatar.performClick()
        pickAndCrop(info, photo)
        info.mBinding.etNickname.setText("小明同学")
        info.mBinding.tvEnterCourse.performClick()
        // Waiting until the screen finishes covers both the asynchronous upload and the save.
        waitFor("the profile saved") { info.isFinishing }

        // The stub takes an upload only with the policy and signature of its other/oss/sign answer.
        val upload = TestBackend.server.received("upload").drop(uploads).single()
        // single() fails when there is no upload or more than one, so exactly one image was sent.
        assertEquals(512 to 512, jpegSize(upload.get("url").asString))
        // Reads the user back with the same token to check that the server stored the uploaded
        // URL.
        val user = URL(TestBackend.server.baseUrl() + "user").openConnection().apply { setRequestProperty("token", token) }
            .getInputStream().reader().readText()
        val avatar = JsonParser.parseString(user).asJsonObject["data"].asJsonObject["user"].asJsonObject["avatar"].asString
        assertEquals("PUT user saved the upload as the avatar", upload.get("url").asString, avatar)
    }

    @Test
    fun feedbackImageKeepsItsShapeAndIsSent() {
        KVUtil.put("user_token", TestBackend.server.tokenFor("13800000001"))
        val uploads = TestBackend.server.received("upload").size
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val photo = galleryPhoto(feedback, 1600, 1200)

        feedback.mBinding.ivFd.performClick()
        pickAndCrop(feedback, photo)
        feedback.mBinding.editText.setText("图片里的题目看不清")
        feedback.mBinding.tvSubmit.performClick()
        waitFor("the feedback sent") { feedback.isFinishing }

        val upload = TestBackend.server.received("upload").drop(uploads).single()
        // 1600 by 1200 comes out as 1024 by 768: the long side is scaled to 1024 and the 4:3 shape
        // is kept.
        assertEquals(1024 to 768, jpegSize(upload.get("url").asString))
        val sent = TestBackend.server.received("feedback").last()
        assertEquals("图片里的题目看不清", sent.get("content").asString)
        // The feedback carries exactly one image URL, and it must be the one that was uploaded.
        assertEquals(upload.get("url").asString, sent.getAsJsonArray("urls").single().asString)
    }
}
