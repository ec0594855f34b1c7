package com.tormetix.module_core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.tormetix.module_core.net.RetrofitManager

/**
 * Builds the WebViews that host the H5 pages: script, storage, media without a gesture, and
 * http content inside https pages (the asset loader serves the bundle over https).
 */
object HKWebViewHelper {
    @SuppressLint("SetJavaScriptEnabled")
    fun create(context: Context): WebView = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        settings.allowFileAccess = false
    }

    /** Only the app's own pages (the bundled assets or the backend's H5 host) get the camera and microphone. */
    fun answer(request: PermissionRequest) {
        val own = listOf("https://appassets.androidplatform.net/", RetrofitManager.baseUrl).map { Uri.parse(it) }
            .any { it.scheme == request.origin.scheme && it.authority == request.origin.authority }
        val media = request.resources.filter { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE }
        if (own && media.isNotEmpty()) request.grant(media.toTypedArray()) else request.deny()
    }
}
