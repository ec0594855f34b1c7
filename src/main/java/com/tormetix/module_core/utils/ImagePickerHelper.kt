/*
 * Lets an AppCompatActivity pick one image and crop it before handing it back through onResult.
 * register() must run first: it creates the crop launcher and one picker launcher chosen by SDK
 * level. pickImage() then opens that picker, and the picked Uri goes through dealCrop() into a
 * UCrop screen. A successful crop's output Uri reaches onResult. release() clears all three
 * launchers, so later pickImage() and dealCrop() calls do nothing until register() runs again.
 */
package com.tormetix.module_core.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.yalantis.ucrop.UCrop
import java.io.File

class ImagePickerHelper(
    private val activity: AppCompatActivity,
    private val onResult: (Uri) -> Unit
) {

    // 高版本选图
    private var highPhotoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    // 低版本选图
    private var lowPhotoPickerLauncher: ActivityResultLauncher<Intent>? = null

    // 裁剪
    private var cropLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 选择图片
     */
    fun pickImage() {
        // On API 33 and above this uses the system photo picker limited to images; below it,
        // ACTION_PICK on the external images collection. The launcher is null if register() was
        // not called, and then nothing opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            highPhotoPickerLauncher?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            lowPhotoPickerLauncher?.launch(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
            )
        }
    }

    /**
     * 注册
     */
    fun register(freeAspect: Boolean = false) {
        // The null checks make repeated register() calls keep the first launchers, so the
        // freeAspect captured by the first call stays in effect.
        if (cropLauncher == null) {
            cropLauncher = activity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A cancelled or failed crop, or one with no output Uri, never calls onResult.
                    result.data?.let { data ->
                        UCrop.getOutput(data)?.let(onResult)
                    }
                }
            }
        }

        // This branch uses the same SDK test as pickImage(), so the launcher registered here is
        // the one pickImage() launches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (highPhotoPickerLauncher == null) {
                highPhotoPickerLauncher = activity.registerForActivityResult(
                    ActivityResultContracts.PickVisualMedia()
                ) { uri ->
                    dealCrop(uri, freeAspect)
                }
            }
        } else {
            if (lowPhotoPickerLauncher == null) {
                // A cancelled pick leaves data null, and dealCrop() then returns at once.
                lowPhotoPickerLauncher = activity.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    dealCrop(result?.data?.data, freeAspect)
                }
            }
        }
    }

    private fun dealCrop(uri: Uri?, freeAspect: Boolean) {
        // A null uri means the user backed out of the picker; a null cropLauncher means release()
        // has run.
        if (uri == null || cropLauncher == null) return

        // The millisecond timestamp in the name gives each crop its own file in the app cache
        // directory.
        val destUri = Uri.fromFile(
            File(activity.cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        )

        val options = UCrop.Options().apply {
            setHideBottomControls(true)
            setShowCropGrid(false)
        }
        // When freeAspect is true, the crop has a free aspect ratio and a result of at most
        // 1024x1024; otherwise it is square with a result of at most 512x512.
        val intent = if (freeAspect) {
            UCrop.of(uri, destUri)
                .withOptions(options)
                .withMaxResultSize(1024, 1024)
                .getIntent(activity)
        } else {
            UCrop.of(uri, destUri)
                .withOptions(options)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(512, 512)
                .getIntent(activity)
        }

        // The non-null assertion holds because the early return above covers a null cropLauncher.
        cropLauncher!!.launch(intent)
    }

    /**
     * 反注册
     */
    fun release() {
        highPhotoPickerLauncher = null
        lowPhotoPickerLauncher = null
        cropLauncher = null
    }
}
