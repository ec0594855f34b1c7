/*
 * Gathers app-wide helpers in one singleton that keeps the Application passed to init, so init
 * must run before any method that reads context. Device name, version, channel and OS version are
 * worked out lazily and cached in the public HK_APP_* fields, where an empty string or zero means
 * not computed yet; getAppInfo joins them into one JSON block. The URL builders read the login
 * token and the CURRENT_* ids from KVUtil, and updateCurrentIds and buildStudyUrl1 write those
 * ids, so a writer must run before a builder that reads the stored ids. Other helpers cover saving
 * and encoding images, throttled toasts, speech result parsing and a draggable view.
 */
package com.tormetix.module_core.utils

import com.google.gson.Gson

import devicename.DeviceNameHelper
import devicename.ManufacturerInfo
import devicename.RomInfo

import android.annotation.SuppressLint
import android.app.Application
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module_core.net.NewLessonInfoResp
import com.tormetix.module_core.net.SeriesResp
import com.tormetix.module_core.net.ShareInvite
import com.tormetix.module_core.net.StudyingLessonV2Resp
import com.tormetix.module_core.net.TopLessonInfoResp
import com.tormetix.module_core.net.WebReport
import com.tormetix.module_core.net.WebSwitchData
import com.tormetix.module_core.net.WebTrail
import com.tormetix.module_core.utils.Extension.asAsciiHeader
import com.tormetix.module_core.utils.Extension.px2css
import com.tormetix.module_core.utils.hktrack.HKTrackPage
import com.tormetix.module_core.utils.hktrack.SlsLogManager
import com.iflytek.cloud.Setting
import com.iflytek.cloud.SpeechUtility

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

import org.json.JSONObject
import org.json.JSONTokener

import devicename.SystemPropertyReader

object CommonUtil {

    /**
     * Set only by init; as a lateinit property, any read before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Application
    /**
     * Guards initSpeech so the speech utility is created once per process; it turns true only
     * after createUtility and setShowLog return, so if either throws, the next call tries again.
     */
    var mscInitialize=false

    /**
     * A second call replaces the stored Application for every later call.
     */
    fun init(app: Application) {
        context = app
    }

    fun initSpeech(){
        if(mscInitialize) return
        SpeechUtility.createUtility(context, "appid=YOUR_APP_ID")
        Setting.setShowLog(false)
        mscInitialize=true
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 10 dp gives
     * 27.5 + 0.5 = 28 px.
     */
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The pay loading dialog (dialog_pay_loading) over the given screen; it stays until that screen
     * closes.
     */
    fun showPayLoadingDialog(activity: android.app.Activity) {
        android.app.Dialog(activity).apply {
            setContentView(com.tormetix.module_core.R.layout.dialog_pay_loading)
            // Back press and outside taps do not dismiss it, and no reference is kept here, so
            // nothing in this object can close it.
            setCancelable(false)
            // A transparent window background leaves only the layout's own drawing visible instead
            // of the dialog's default frame.
            window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }.show()
    }

    /**
     * Colors are spread top to bottom in array order, the first at the top edge and the last at
     * the bottom.
     */
    fun getGradientDrawable(c: IntArray): GradientDrawable {
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, c)
    }

    /**
     * Cache for the getters below: an empty string or 0 means not computed, so the getter fills it
     * on first use. These are public vars, so a value written from outside is returned as is.
     */
    var HK_APP_VERSION_NAME = ""
    var HK_APP_VERSION_NAME_INNER = ""
    var HK_APP_VERSION_CODE = 0
    var HK_APP_DEVICE_INFO = ""
    var HK_APP_OS_VERSION = ""
    var HK_APP_CHANNEL = ""

    //获取设备UUID
    fun getDeviceUUID(): String {
        // A stored empty value counts as missing; the new random UUID is stored so later calls
        // return the same id until that key is cleared.
        var uuid = KVUtil.getString("DEVICE_UUID")!!
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            KVUtil.put("DEVICE_UUID", uuid)
        }
        return uuid
    }

    /**
     * Appends r to the package versionName, e.g. 2.3.15 becomes 2.3.15r; a null versionName gives
     * 1.0.0-null and a failed lookup 1.0.0-err, and these fallbacks are cached just like a real
     * value.
     */
    fun getAppVersionName(): String {
        if (HK_APP_VERSION_NAME.isEmpty()) {
            HK_APP_VERSION_NAME = try {
                val packageManager = context.packageManager
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(context.packageName, 0)

                packageInfo?.versionName?.let { "${it}r" } ?: "1.0.0-null"
            } catch (e: Exception) {
                "1.0.0-err"
            }
        }
        return HK_APP_VERSION_NAME
    }

    /**
     * Same lookup without the r suffix; the URL builders split this plain form on dots to get the
     * h5Ver segment.
     */
    fun getAppVersionNameInner(): String {
        if (HK_APP_VERSION_NAME_INNER.isEmpty()) {
            HK_APP_VERSION_NAME_INNER = try {
                val packageManager = context.packageManager
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(context.packageName, 0)

                packageInfo?.versionName ?: "1.0.0-null"
            } catch (e: Exception) {
                "1.0.0-err"
            }
        }
        return HK_APP_VERSION_NAME_INNER
    }

    /**
     * longVersionCode is truncated to Int; 0 is both the not-computed marker and the failure
     * value, so after a failed lookup every call tries the package lookup again.
     */
    fun getAppVersionCode(): Int {
        if (HK_APP_VERSION_CODE == 0) {
            HK_APP_VERSION_CODE = try {
                val packageManager = context.packageManager
                val packageInfo: PackageInfo? = packageManager.getPackageInfo(context.packageName, 0)
                packageInfo?.longVersionCode?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
        }
        return HK_APP_VERSION_CODE
    }

    fun getAndroidOSVersion(): String {
        if (HK_APP_OS_VERSION.isEmpty()) {
            // The user-visible release string, e.g. 14, read once and then served from the cache.
            HK_APP_OS_VERSION = Build.VERSION.RELEASE
        }
        return HK_APP_OS_VERSION
    }

    /**
     * Finds a marketing device name by trying system properties chosen by the ROM name hash, then
     * by the manufacturer hash, then Build fields, then the hostname, and caches it.
     * DeviceNameHelper.initialized limits the cascade to one run per process.
     */
    fun getDeviceInfo(): String {
        if(HK_APP_DEVICE_INFO.isEmpty()) {
            val appContext: Context = context
            // The flag is set before any lookup, so even if a lookup throws partway, a later call
            // skips the cascade and just reads deviceName.
            if (!DeviceNameHelper.initialized) {
                DeviceNameHelper.initialized = true
                // 按 ROM 名称的哈希值读取对应的机型名系统属性
                when (RomInfo.romNameHash) {
                    -1248529104 -> DeviceNameHelper.tryProperty(DeviceNameHelper.hyperOsKey)
                    2366768 -> DeviceNameHelper.tryProperty(DeviceNameHelper.miuiKey)
                }
                // From here on each ROM group runs only when the groups before it left deviceName
                // empty, so the first name found is kept.
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                    when (RomInfo.romNameHash) {
                        -859411254 -> DeviceNameHelper.tryProperty(DeviceNameHelper.realmeUiKey)
                        -1680767897 -> DeviceNameHelper.tryProperty(DeviceNameHelper.colorOsKey)
                        2195534 -> DeviceNameHelper.tryProperty(DeviceNameHelper.h2osKey)
                        -1363277916 -> DeviceNameHelper.tryProperty(DeviceNameHelper.oxygenOsKey)
                    }
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                    when (RomInfo.romNameHash) {
                        1443687338 -> DeviceNameHelper.tryProperty(DeviceNameHelper.originOsKey)
                        -294058204 -> DeviceNameHelper.tryProperty(DeviceNameHelper.funtouchOsKey)
                    }
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                    when (RomInfo.romNameHash) {
                        // These four ROM hashes all read the same marketing-name property.
                        1583864138, -182666708, -1801284559, 2132284 ->
                            DeviceNameHelper.tryProperty("ro.config.marketing_name")
                    }
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                    when (RomInfo.romNameHash) {
                        -1668450325 -> DeviceNameHelper.tryProperty("ro.vendor.product.ztename")
                        -417455456 -> DeviceNameHelper.tryProperty(DeviceNameHelper.redMagicOsKey)
                        // Two different ROM hashes read the same vendor property in this group.
                        2412720 -> DeviceNameHelper.tryProperty("ro.vendor.product.ztename")
                        -2010470489 -> DeviceNameHelper.tryProperty(DeviceNameHelper.nubiaUiKey)
                        -203064298 -> DeviceNameHelper.tryProperty("ro.product.model")
                    }
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                    when (RomInfo.romNameHash) {
                        85736225 -> DeviceNameHelper.tryProperty(DeviceNameHelper.zuxOsKey)
                        89198 -> DeviceNameHelper.tryProperty(DeviceNameHelper.zuiKey)
                    }
                }
                // Each remaining ROM check pairs the empty test with a single hash comparison.
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && RomInfo.romNameHash == 78153150) {
                    DeviceNameHelper.tryProperty("ro.vendor.asus.product.mkt_name")
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && RomInfo.romNameHash == 1805724132) {
                    DeviceNameHelper.tryProperty(DeviceNameHelper.smartisanOsKey)
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && RomInfo.romNameHash == 69017) {
                    DeviceNameHelper.tryProperty("ro.product.letv_name")
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && RomInfo.romNameHash == 48757121) {
                    DeviceNameHelper.tryProperty("ro.qiku.product.devicename")
                }
                // This ROM's name comes from a global setting rather than a system property; any
                // exception from the settings read is swallowed so the manufacturer checks still
                // run.
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && RomInfo.romNameHash == 76334938) {
                    try {
                        val name = Settings.Global.getString(appContext.contentResolver, "default_device_name")
                        // The setting is applied only when isValidName accepts it; otherwise
                        // deviceName stays empty for the next stages.
                        if (DeviceNameHelper.isValidName(name)) {
                            DeviceNameHelper.applyName(name)
                        }
                    } catch (e: Exception) {
                    }
                }

                // 再按厂商名称的哈希值读取
                val manufacturerHash = ManufacturerInfo.manufacturerHash
                // Unlike the checks after it, this manufacturer check is not gated on an empty
                // deviceName, so it runs even when a ROM stage already found a name.
                if (manufacturerHash == -1675632421 || manufacturerHash == 78837197) {
                    DeviceNameHelper.tryProperty(DeviceNameHelper.xiaomiKey)
                }
                // From here each manufacturer hash is tried only while deviceName is still empty,
                // in the order written.
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && (manufacturerHash == 2141820391 || manufacturerHash == 68924490)) {
                    DeviceNameHelper.tryProperty("ro.config.marketing_name")
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && (manufacturerHash == 343319808 || manufacturerHash == -934971466 || manufacturerHash == 2432928)) {
                    DeviceNameHelper.tryProperty(DeviceNameHelper.oppoKey)
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == 3620012) {
                    DeviceNameHelper.tryProperty(DeviceNameHelper.vivoKey)
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == 89163) {
                    DeviceNameHelper.tryProperty("ro.vendor.product.ztename")
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == 105170387) {
                    DeviceNameHelper.tryProperty(DeviceNameHelper.nubiaKey)
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == -2022488749) {
                    DeviceNameHelper.tryProperty(DeviceNameHelper.lenovoKey)
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == 2018896) {
                    DeviceNameHelper.tryProperty("ro.vendor.asus.product.mkt_name")
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == 560537600) {
                    DeviceNameHelper.tryProperty(DeviceNameHelper.smartisanKey)
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == 73265976) {
                    DeviceNameHelper.tryProperty("ro.product.letv_name")
                }
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName) && manufacturerHash == 50733) {
                    DeviceNameHelper.tryProperty("ro.qiku.product.devicename")
                }

                // 退回到 Build 中的型号或产品名
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                    val brand = Build.BRAND
                    val model = Build.MODEL
                    val product = Build.PRODUCT
                    // The trimmed, lowercased copies serve only the prefix and validity tests; the
                    // original-case model or product string is what gets applied.
                    val brandLower = brand.trim().lowercase(Locale.getDefault())
                    val modelLower = model.trim().lowercase(Locale.getDefault())
                    val productLower = product.trim().lowercase(Locale.getDefault())
                    if (!TextUtils.isEmpty(brandLower)) {
                        // A model that starts with the brand wins, with the product name as second
                        // choice, e.g. brand acme and model Acme X1 give Acme X1. An empty brand
                        // skips this step.
                        if (modelLower.startsWith(brandLower) && DeviceNameHelper.isValidName(modelLower)) {
                            DeviceNameHelper.applyName(model)
                        } else if (productLower.startsWith(brandLower) && DeviceNameHelper.isValidName(productLower)) {
                            DeviceNameHelper.applyName(product)
                        }
                    }
                    // Failing that, a model or product containing a space is taken as a readable
                    // name, e.g. X1 Pro passes while X1PRO does not.
                    if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                        if (model.contains(" ") && DeviceNameHelper.isValidName(model)) {
                            DeviceNameHelper.applyName(model)
                        } else if (product.contains(" ") && DeviceNameHelper.isValidName(product)) {
                            DeviceNameHelper.applyName(product)
                        }
                    }
                }

                // 最后尝试主机名，去掉末尾的随机后缀
                if (TextUtils.isEmpty(DeviceNameHelper.deviceName)) {
                    var hostname = SystemPropertyReader.get("net.hostname")
                    // Hostnames starting with android, in any letter case, are skipped entirely.
                    if (!hostname.matches(Regex("^(?i)android.*"))) {
                        // A trailing hyphen followed by ten or more letters or digits is cut off,
                        // e.g. Acme-X1-abc123def45 becomes Acme-X1, while a nine-character suffix
                        // is kept.
                        if (hostname.matches(Regex(".+-[a-zA-Z0-9]{10,}$"))) {
                            hostname = hostname.replaceFirst(Regex("-[a-zA-Z0-9]{10,}$"), "")
                        }
                        if (DeviceNameHelper.isValidName(hostname)) {
                            DeviceNameHelper.applyName(hostname)
                        }
                    }
                }
            }
            // Copies whatever the cascade left, possibly empty; an empty name is not treated as
            // cached, so the next call comes back here but skips the cascade because initialized
            // is already true.
            HK_APP_DEVICE_INFO = DeviceNameHelper.deviceName
        }
        return HK_APP_DEVICE_INFO

    }

    /**
     * Reads CHANNEL from the application's manifest meta-data; Bundle.getString gives null when
     * the entry is absent or not a string, and unKnow is cached in that case.
     */
    fun getChannel(): String {
        if (HK_APP_CHANNEL.isEmpty()) {
            val packageManager = context.packageManager
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = applicationInfo.metaData
            HK_APP_CHANNEL = metaData.getString("CHANNEL") ?: "unKnow"
        }
        return HK_APP_CHANNEL
    }

    /**
     * Not cached: each call queries the current active network. Wi-Fi is tested before cellular,
     * so a network reporting both transports is labelled WiFi.
     */
    fun getNetworkType(): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return "No Network"
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        return when {
            networkCapabilities == null -> "No Network"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
            else -> "Other"
        }
    }

    /**
     * Calling this runs every lazy getter above, so the first call pays for the package lookups
     * and the device-name cascade. The device entry joins name and OS, e.g. Acme X1 / Android 14,
     * with the name passed through asAsciiHeader first.
     */
    fun getAppInfo(): String {
        return """
                    {
                      "HK-APP-VERSION":"${getAppVersionName()}",
                      "HK-Platform":"Android",
                      "HK-Channel":"${getChannel()}",
                      "HK-UUID":"${getDeviceUUID()}",
                      "HK-Network":"${getNetworkType()}",
                      "HK-Device":"${getDeviceInfo().asAsciiHeader()} / Android ${getAndroidOSVersion()}"
                    }
                    """.trimIndent()
    }

    /**
     * Pixel width from the Application's display metrics at the moment of the call.
     */
    fun getScreenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }
    /**
     * 保存 Bitmap 到系统相册 (兼容 Android 10+，无需存储权限)
     * @param context Context
     * @param bitmap 要保存的图片
     * @param format 图片格式 (JPEG/PNG/WEBP)
     * @param filenameWithoutExt 文件名 (不含扩展名)
     * @return 是否保存成功
     */
    fun saveImageToGallery(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        filenameWithoutExt: String = "IMG_${System.currentTimeMillis()}"
    ): Boolean {

        // Any other format returns false before a MediaStore row is created.
        val (mimeType, extension) = when (format) {
            Bitmap.CompressFormat.JPEG -> Pair("image/jpeg", ".jpeg")
            Bitmap.CompressFormat.PNG -> Pair("image/png", ".png")
            Bitmap.CompressFormat.WEBP -> Pair("image/webp", ".webp")
            else -> return false // 不支持的格式
        }

        val displayName = filenameWithoutExt + extension

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // Pictures 目录 + 自定义子目录
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp")
            // 设置 IS_PENDING 为 1，表示文件正在写入，防止其他应用扫描到未完成的文件
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val contentResolver = context.contentResolver
        // insert creates the pending row; a null uri means no row exists, so there is nothing to
        // delete.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        if (uri == null) {
            return false
        }
        try {
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                // 写入图片数据 (Quality 设置为 85)
                bitmap.compress(format, 85, outputStream)
            }
        } catch (e: Exception) {
            // 写入异常，删除已插入的行
            contentResolver.delete(uri, null, null)
            return false
        }

        // 取消 IS_PENDING 标记，使其他应用（如相册）可见
        try {
            values.clear() // 清空 values，只更新 IS_PENDING 字段
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            contentResolver.update(uri, values, null, null)
        } catch (e: Exception) {
            // 更新失败，删除已插入的行
            contentResolver.delete(uri, null, null)
            return false
        }
        return true
    }

    /**
     * State for showToast: when the last toast was shown and its text.
     */
    private var lastToastTime: Long = 0
    private const val TOAST_INTERVAL = 1000L
    private var lastToastMsg: String? = null

    private lateinit var toast: Toast
    /**
     * The same text within 1000 ms of the last shown toast is dropped; a dropped call does not
     * move the time window, e.g. A at 0 ms shows, A at 600 ms is dropped, A at 1200 ms shows. A
     * different text always shows. length goes straight to makeText, where 0 is LENGTH_SHORT.
     */
    fun showToast(msg: String,length:Int=0) {
        val currentTime = System.currentTimeMillis()
        if (msg.equals(lastToastMsg) && currentTime - lastToastTime < TOAST_INTERVAL) {
            return // 1秒内不重复弹出相同内容
        }
        lastToastTime = currentTime
        lastToastMsg = msg
        // Each shown message builds a new Toast; the field holds only the latest one.
        toast= Toast.makeText(context, msg, length)
        toast.show()
    }

    // Base64字符串转Bitmap
    fun base64ToBitmap(base64Str: String): Bitmap? {
        return try {
            // Bad Base64 throws IllegalArgumentException and yields null here; bytes that are not
            // a decodable image make decodeByteArray return null without throwing.
            val decodedBytes = Base64.decode(base64Str, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: IllegalArgumentException) {
            // 处理Base64格式错误的异常
            e.printStackTrace()
            null
        }
    }

    // 将图片的bitmap转为二进制数组
    // 以 JPEG 格式、质量 80 压缩
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        // needRecycle should be true only when the caller no longer uses bmp, since it is recycled
        // right after compression; closing a ByteArrayOutputStream has no effect, so the bytes are
        // safe to read before or after.
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Builds a key like resource/42/yyyy-MM-dd/<32 hex chars><last>; user_id falls back to 0, and
     * last is appended as given, so it must carry its own dot, e.g. .jpg.
     */
    fun getOssFileName(last: String): String {
        val date = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val dateString = date.format(formatter)
        val userID = KVUtil.getInt("user_id", 0)
        val fileName = generateMd5OfTimestampAndRandom()
        return "resource/$userID/$dateString/$fileName$last"
    }

    /**
     * Hashes the millisecond time followed by a random four-digit number from 1000 to 9999, giving
     * 32 lowercase hex characters. For a negative byte, %02x prints its unsigned form, e.g. -1
     * becomes ff, so every byte yields exactly two digits.
     */
    fun generateMd5OfTimestampAndRandom(): String {
        val timestamp = System.currentTimeMillis().toString()
        val randomNumber = (1000..9999).random().toString()
        val input = timestamp + randomNumber

        // 创建MD5的MessageDigest实例
        val md = MessageDigest.getInstance("MD5")

        // 将字符串转换为字节数组
        val inputBytes = input.toByteArray(charset = Charsets.UTF_8)

        // 计算MD5散列值
        val md5Hash = md.digest(inputBytes)

        // 将字节数组转换为16进制字符串
        val hexString = StringBuilder()
        for (b in md5Hash) {
            hexString.append(String.format("%02x", b))
        }

        return hexString.toString()
    }

    fun isValidPhoneNumber(phone: String): Boolean {
        // Accepts exactly eleven digits beginning with 1, e.g. 13812345678 passes while
        // 23812345678, a ten-digit number or a string with spaces or a plus sign fails.
        val pattern = Pattern.compile("^1\\d{10}$")
        val matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    /**
     * The page has a transparent background, a device-width viewport with zooming off, and images
     * limited to the container width. content is inserted unescaped, and the raw string keeps its
     * indentation because trimIndent is not applied.
     */
    fun getHtmlString(content: String): String {
        return """
        <!DOCTYPE html>
        <html style="background-color: transparent;">
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
            <style>
                html, body {
                    background-color: transparent !important;
                }
                body {
                    font-size: 12px;
                    line-height: 1.2;
                    color: #333;
                    margin: 0;
                    padding: 0px;
                }
                img {
                    max-width: 100%;
                    height: auto;
                    display: block;
                    margin: 10px auto;
                }
                p {
                    margin: 8px 0;
                }
            </style>
        </head>
        <body>
        $content
        </body>
        </html>
        """
    }

    // 解析语音识别结果
    fun parseIatResult(json: String?): String {
        // Expects an object with a ws array whose entries each hold a cw array, and joins the w
        // text of the first cw candidate of every entry. Any exception is printed and the text
        // gathered before it is returned, so a failure on the first entry gives an empty string.
        val ret = StringBuffer()
        try {
            val tokener = JSONTokener(json)
            val joResult = JSONObject(tokener)

            val words = joResult.getJSONArray("ws")
            for (i in 0 until words.length()) {
                // 转写结果词，默认使用第一个结果
                val items = words.getJSONObject(i).getJSONArray("cw")
                val obj = items.getJSONObject(0)
                ret.append(obj.getString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ret.toString()
    }



    /**
     * Points to ise.wav in the app's external msc files directory; it is recomputed on every read.
     */
    val iseAudioPath: String get() {
        val mExternalFilesDir = context.getExternalFilesDir("msc")
        return mExternalFilesDir?.absolutePath + "/ise.wav"
    }

    /**
     * Stores the four CURRENT_* ids that buildWebClassUrl2, getWebPracCommonUrl and
     * buildWebSLReportUrl later read; the overload below writes the same keys from a different
     * response type.
     */
    fun updateCurrentIds(data: StudyingLessonV2Resp){
        KVUtil.put("CURRENT_GRADE_ID", data.gradeId)
        KVUtil.put("CURRENT_SUBJECT_ID", data.subjectId)
        KVUtil.put("CURRENT_SERIES_ID", data.seriesId)
        KVUtil.put("CURRENT_PHASE_ID", data.phaseId)
    }

    fun updateCurrentIds(data:WebSwitchData){
        KVUtil.put("CURRENT_GRADE_ID", data.gradeId)
        KVUtil.put("CURRENT_SUBJECT_ID", data.subjectId)
        KVUtil.put("CURRENT_SERIES_ID", data.seriesId)
        KVUtil.put("CURRENT_PHASE_ID", data.phaseId)
    }

    /**
     * Joins the text before and after the first </br> with a space, e.g. A</br>B</br>C gives A B,
     * dropping anything after a second marker; null or empty input gives an empty string.
     */
    fun getName(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        if (!str.contains("</br>")) return str
        val strArr = str.split("</br>")
        return strArr[0] + " " + strArr[1]
    }

    /**
     * The last dot-separated part of the inner version name replaces every dist in the host, e.g.
     * version 2.3.15 and host a/dist/index give a/15/index and h5Ver=15. Only knowledgeIds and
     * name are URL-encoded; the token and other fields go in as they are.
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildWebClassUrl(data: TopLessonInfoResp): String {
        val knowledgeIdsJsonEncoded =
            URLEncoder.encode(data.knowledgeIds, StandardCharsets.UTF_8.name())
        val nameEncoded = URLEncoder.encode(data.name, StandardCharsets.UTF_8.name())
        Log.d("buildWebClassUrl", "host = ${data.host}")
        val h5Ver = getAppVersionNameInner(). split(".").last()
        val host = data.host.replace("dist", h5Ver)
        Log.d("buildWebClassUrl", "host = $host")

        return "$host" +
                "?token=${KVUtil.getString("user_token")}" +
                "&userSeriesLessonId=${data.userSeriesLessonId}" +
                "&seriesLessonId=${data.seriesLessonId}" +
                "&isBuy=${data.isBuy}" +
                "&path=${data.path}" +
                "&knowledgeIdsJson=$knowledgeIdsJsonEncoded" +
                "&isNextLesson=${data.isNextLesson}" +
                "&nextLessonId=${data.nextLessonId}" +
                "&studyLessonDuration=${data.studyLessonDuration}" +
                "&lastStudyDuration=${data.lastStudyDuration}" +
                "&studyStatus=${data.studyStatus}" +
                "&name=${nameEncoded}" +
                "&lessonIsBuy=${data.lessonIsBuy}" +
                "&nextLessonIsBuy=${data.nextLessonIsBuy}" +
                "&nextPathType=${data.nextPathType}" +
                "&h5Ver=${h5Ver}" +
                "&env=prod"
    }

    /**
     * Same host rewrite as buildWebClassUrl, but grade, subject, series and phase come from the
     * stored CURRENT_* ids rather than from the response.
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildWebClassUrl2(data: NewLessonInfoResp):String{
        val nameEncoded = URLEncoder.encode(data.name, StandardCharsets.UTF_8.name())
        val h5Ver = getAppVersionNameInner(). split(".").last()
        val host = data.host.replace("dist", h5Ver)
        return "$host" +
                "?token=${KVUtil.getString("user_token")}" +
                "&path=${data.path}" +
                "&seriesLessonId=${data.seriesLessonId}" +
                "&name=${nameEncoded}" +
                "&gradeId=${KVUtil.getInt("CURRENT_GRADE_ID")}" +
                "&subjectId=${KVUtil.getInt("CURRENT_SUBJECT_ID")}" +
                "&seriesId=${KVUtil.getInt("CURRENT_SERIES_ID")}" +
                "&phaseId=${KVUtil.getInt("CURRENT_PHASE_ID")}" +
                "&h5Ver=${h5Ver}" +
                "&env=prod"
    }

    /**
     * When the cached SERIES list contains an entry whose id equals data.seriesId, the first grade
     * and subject ids plus the series and phase ids of data become the stored CURRENT_* ids;
     * otherwise storage is left unchanged. The returned URL always uses data's own values.
     */
    fun buildStudyUrl1(data: NewLessonInfoResp):String{
        val nameEncoded = URLEncoder.encode(data.name, StandardCharsets.UTF_8.name())
        val cachedSeriesJson = KVUtil.kv.decodeString("SERIES")
        val list = cachedSeriesJson?.let { KVUtil.gson.fromJson(it, SeriesResp::class.java) }
        if(list != null){
            if (list.list?.isNotEmpty() == true) {
                for (seriesItem in list.list!!) {
                    if (seriesItem.id == data.seriesId) {
                        KVUtil.put("CURRENT_GRADE_ID",data.gradeIdList[0])
                        KVUtil.put("CURRENT_SUBJECT_ID", data.subjectIdList[0])
                        KVUtil.put("CURRENT_SERIES_ID",data.seriesId)
                        KVUtil.put("CURRENT_PHASE_ID", data.phaseId)
                        break
                    }
                }
            }
        }


        val h5Ver = getAppVersionNameInner(). split(".").last()

        val host = data.host.replace("dist", h5Ver)

        // Every call records a lesson-player page log with the series, lesson id and lesson name
        // before the URL is returned.
        SlsLogManager.addPageLog(
            HKTrackPage.LESSON_PLAYER, mapOf(
                "series_id" to data.seriesId,
                "lesson_id" to data.seriesLessonId,
                "lesson_name" to data.name
            )
        )

        return "$host" +
                "?token=${KVUtil.getString("user_token")}" +
                "&path=${data.path}" +
                "&seriesLessonId=${data.seriesLessonId}" +
                "&name=${nameEncoded}" +
                "&gradeId=${data.gradeIdList[0]}" +
                "&subjectId=${data.subjectIdList[0]}" +
                "&seriesId=${data.seriesId}" +
                "&phaseId=${data.phaseId}" +
                "&h5Ver=${h5Ver}" +
                "&env=prod"
    }

    /**
     * Returns only a query string starting with ?, for the caller to append to a host; statusBarH
     * is the stored top-bar height, 0 when absent, passed through px2css.
     */
    fun buildStudyUrl2(gradeId: Int, subjectId: Int): String {
        return "?statusBarH=${
            px2css(
                KVUtil.getInt("sys_bar_top", 0)
            )
        }&token=${KVUtil.getString("user_token", "")}&gradeId=${gradeId}&subjectId=${subjectId}&env=prod"

    }
    /**
     * Same shape as buildStudyUrl2 with the series and phase ids added.
     */
    fun buildStudyUrl3(gradeId: Int, subjectId: Int,seriesId: Int, phaseId: Int): String {
        return "?statusBarH=${
            px2css(
                KVUtil.getInt("sys_bar_top", 0)
            )
        }&token=${KVUtil.getString("user_token", "")}" +
                "&gradeId=${gradeId}" +
                "&subjectId=${subjectId}" +
                "&seriesId=${seriesId}" +
                "&phaseId=${phaseId}"+
                "&env=prod"

    }

    /**
     * Same parameters as buildStudyUrl3, but every id is read from the stored CURRENT_* values at
     * call time.
     */
    fun getWebPracCommonUrl(): String {
        return "?statusBarH=${
            px2css(
                KVUtil.getInt("sys_bar_top", 0)
            )
        }&token=${KVUtil.getString("user_token", "")}&gradeId=${KVUtil.getInt("CURRENT_GRADE_ID")}&subjectId=${KVUtil.getInt(
            "CURRENT_SUBJECT_ID")}&seriesId=${KVUtil.getInt("CURRENT_SERIES_ID")}&phaseId=${KVUtil.getInt(
            "CURRENT_PHASE_ID")}&env=prod"

    }

    /**
     * Version name with its r suffix, a hyphen, then the stored phone, e.g. 2.3.15r-13812345678.
     */
    fun getUserTag(): String {
        return "${getAppVersionName()}-${KVUtil.getString("user_phone")}"

    }

    /**
     * The host comes from the stored COMMON_CONFIG_TRAIL_HOST with dist replaced by the last
     * version segment; videoUrl and name are encoded and path is fixed to trialVideo.
     */
    @Throws(UnsupportedEncodingException::class)
    fun buildWebTrailVideoUrl(data: WebTrail): String {
        val h5Ver = getAppVersionNameInner(). split(".").last()
        val host =KVUtil.getString(
            "COMMON_CONFIG_TRAIL_HOST")?.replace("dist", h5Ver)
        Log.d("buildWebTrailVideoUrl", "host = $host")
        return "$host" +
                "?token=${KVUtil.getString("user_token")}" +
                "&seriesGroupId=${data.seriesGroupId}" +
                "&id=${data.seriesLessonId}" +
                "&videoUrl=${URLEncoder.encode(data.videoUrl, StandardCharsets.UTF_8.name())}" +
                "&path=trialVideo" +
                "&name=${URLEncoder.encode(data.name, StandardCharsets.UTF_8.name())}" +
                "&lastStudyDuration=${data.lastStudyDuration}" +
                "&env=prod"
    }

    /**
     * Reads the text after the first ?, splits pairs on & and each pair on =, and returns the
     * first exact key match without decoding, e.g. a?x=1&y=2 with key y gives 2. A value
     * containing = splits into three parts and is skipped; a missing key or missing ? gives an
     * empty string.
     */
    fun getParam(url: String, key: String): String {
        val startIndex = url.indexOf("?")
        val paramsStr = if (startIndex != -1) {
            url.substring(startIndex + 1)
        } else {
            ""
        }
        for (paramStr in paramsStr.split("&")) {
            val keyValue = paramStr.split("=")
            if (keyValue.size == 2 && keyValue[0] == key) {
                return keyValue[1]
            }
        }
        return ""
    }

    /**
     * Returns the shareInviteId from the first clipboard item only when its text starts with { and
     * mentions shareInviteId; an empty clipboard, other text or a parse failure gives 0.
     */
    fun getClipboardShareInviteId(): Int {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        if (clipboard.hasPrimaryClip()) {
            val clipData = clipboard.primaryClip

            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                val text = item.coerceToText(context).toString()
                if(text.startsWith("{") && text.contains("shareInviteId")){
                    try {
                        // 解析 JSON 字符串
                        val shareInvite = Gson().fromJson(text, ShareInvite::class.java)

                        // 获取 shareInviteId
                        val shareInviteId = shareInvite.shareInviteId

                        Log.d("Clipboard", "shareInviteId = $shareInviteId")
                        return shareInviteId
                    } catch (e: Exception) {
                        // 捕获 JSON 解析可能出现的异常
                        Log.e("Clipboard", "JSON解析失败: ${e.message}")
                        return 0
                    }
                }

                return 0
            } else {
                return 0
            }
        } else {
            return 0
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun makeViewDraggable(view: View) {
        TrackInstrument.trackViewOnClick(CommonUtil::class.java, view)
        // Taps are detected separately because the touch listener consumes ACTION_DOWN, so the
        // view's own click handling never sees the events and performClick must be called here.
        val gestureDetector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                view.performClick()
                return true // 点击事件已消费
            }
        })
        var startX = 0f
        var startY = 0f
        // The parent's size bounds the drag, so the view must already be attached to a View parent
        // when this is called.
        val parent = (view.parent) as View
        view.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Deltas are taken from the previous event's raw screen position, which is
                    // reset after each move, so the view follows the finger step by step.
                    val deltaX = event.rawX - startX
                    val deltaY = event.rawY - startY

                    val newX = v.x + deltaX
                    val newY = v.y + deltaY

                    // Clamping keeps the view fully inside the parent, e.g. a parent 1080 px wide
                    // and a view 200 px wide limit x to 0..880.
                    val clampedX = newX.coerceIn(0f, parent.width - v.width.toFloat())
                    val clampedY = newY.coerceIn(0f, parent.height - v.height.toFloat())

                    v.x = clampedX
                    v.y = clampedY

                    startX = event.rawX
                    startY = event.rawY

                    true
                }

                else -> false
            }
        }
    }

    /**
     * Posts to the main thread's queue, so the block runs after work already queued there, never
     * synchronously, even when called on the main thread.
     */
    fun doNextFrame(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post{ block.invoke()}
    }

    /**
     * Subjects 1 and 2 each map types 2 and 3 to their own stored host key; type 1, other types
     * and other subjects give an empty host. An empty host shows a toast but a URL is still
     * returned, starting directly with ?token.
     */
    fun buildWebSLReportUrl(data: WebReport): String {
        val host = when (data.subjectId) {
            1 ->{
                when(data.type){
                    1 ->{""}
                    2 ->{ KVUtil.getString("COMMON_CONFIG_MATH_SLG_REPORT_HOST") }
                    3 ->{ KVUtil.getString("COMMON_CONFIG_MATH_SLGU_REPORT_HOST") }
                    else ->{""}
                }
            }
            2 -> {
                when(data.type){
                    1 ->{""}
                    2 ->{ KVUtil.getString("COMMON_CONFIG_SLG_REPORT_HOST") }
                    3 ->{ KVUtil.getString("COMMON_CONFIG_SLGU_REPORT_HOST") }
                    else ->{""}
                }
            }
            else -> {""}
        }

        if(host!!.isEmpty()){
            showToast("buildWebSLReportUrl host is null")
        }

        return "$host" +
                "?token=${KVUtil.getString("user_token")}" +
                "&userSeriesReportId=${data.userSeriesReportId}" +
                "&gradeId=${KVUtil.getInt("CURRENT_GRADE_ID")}" +
                "&subjectId=${KVUtil.getInt("CURRENT_SUBJECT_ID")}" +
                "&seriesId=${KVUtil.getInt("CURRENT_SERIES_ID")}" +
                "&phaseId=${KVUtil.getInt("CURRENT_PHASE_ID")}"+
                "&statusBarH=${
                    px2css(
                        KVUtil.getInt("sys_bar_top", 0)
                    )
                }" +
                "&env=prod"
    }

    /**
     * Decodes img_share.jpeg from assets, closing the stream once decoding ends, and saves it as a
     * JPEG under the default timestamp name; a missing asset throws IOException from open.
     */
    @Throws(IOException::class)
    fun saveImgFromAssets(context: Context):Boolean{
        val inputStream = context.assets.open("img_share.jpeg")
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
        return saveImageToGallery(context, bitmap, Bitmap.CompressFormat.JPEG)
    }

}
