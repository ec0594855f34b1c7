/*
 * Requests one runtime permission, camera or audio recording, and reports the outcome to a
 * callback, showing a toast when it is denied. Each method takes the PermissionItem for its
 * permission from PermissionRegistry's cache, creating and caching one if it is absent. It then
 * places that item last in the request's list and starts the request. The camera method reports a
 * Boolean. The recorder method reports one of the STATUS_ codes and uses a persisted flag to tell
 * the first grant apart from later ones.
 */
package com.tormetix.module_core.utils

import android.Manifest.permission
import android.app.Activity
import model.PermissionItem
import registry.PermissionRegistry
import request.PermissionCallback
import request.PermissionRequest

object PermissionHelper {

    /**
     * These codes reach callers as Int values through the callback's Any parameter.
     */
    val STATUS_ALLOW = 1
    val STATUS_DENY = 2
    val STATUS_FIRST_ALLOW = 3

    fun requestCameraPermission(context: Activity, callback: (result: Any) -> Unit) {
        val permissionRequest = PermissionRequest(context)
        var cameraPermission =
            PermissionRegistry.cache.get(permission.CAMERA) as PermissionItem?
        if (cameraPermission == null) {
            // If the registry lookup yields null, a CAMERA item is built here and handed to put.
            cameraPermission = PermissionItem(permission.CAMERA, null, 23)
            PermissionRegistry.cache.put(permission.CAMERA, cameraPermission)
        }
        val reqList: MutableList<PermissionItem> = permissionRequest.permissions
        // Removing before adding leaves exactly one copy of the item, at the end, even when the
        // list already held it.
        reqList.remove(cameraPermission)
        reqList.add(cameraPermission)

        permissionRequest.request(object : PermissionCallback {
            override fun onResult(grantedList: List<PermissionItem>, deniedList: List<PermissionItem>) {
                if (deniedList.isNotEmpty()) {
                    // The toast differs for a permanent denial, where the system will no longer
                    // ask, and a plain denial. Either way the callback receives false.
                    if (PermissionRequest.isPermanentlyDenied(context, deniedList)) {
                        CommonUtil.showToast("未授权, 且不再询问!")
                    } else {
                        CommonUtil.showToast("未授权")
                    }
                    callback(false)
                } else {
                    callback(true)
                }
            }
        })
    }

    fun requestRecorderPermission(context: Activity, callback: (result: Any) -> Unit) {
        val permissionRequest = PermissionRequest(context)
        var recordPermission =
            PermissionRegistry.cache.get(permission.RECORD_AUDIO) as PermissionItem?
        if (recordPermission == null) {
            recordPermission = PermissionItem(permission.RECORD_AUDIO, null, 23)
            PermissionRegistry.cache.put(permission.RECORD_AUDIO, recordPermission)
        }
        val reqList: MutableList<PermissionItem> = permissionRequest.permissions
        reqList.remove(recordPermission)
        reqList.add(recordPermission)
        permissionRequest.request(object : PermissionCallback {
            override fun onResult(grantedList: List<PermissionItem>, deniedList: List<PermissionItem>) {
                if (deniedList.isNotEmpty()) {
                    if (PermissionRequest.isPermanentlyDenied(context, deniedList)) {
                        CommonUtil.showToast("未授权, 且不再询问!")
                    } else {
                        CommonUtil.showToast("未授权")
                    }
                    callback(STATUS_DENY)
                } else {
                    // The flag defaults to true, so the first grant ever seen returns
                    // STATUS_FIRST_ALLOW (3) and clears the flag. Every later grant returns
                    // STATUS_ALLOW (1), and denials leave the flag untouched.
                    if (KVUtil.getBoolean("IF_FIRST_ALLOW_REC", true)) {
                        KVUtil.put("IF_FIRST_ALLOW_REC", false)
                        callback(STATUS_FIRST_ALLOW)
                    } else {
                        callback(STATUS_ALLOW)
                    }
                }
            }
        })
    }
}
