/*
 * Carries one image string as an immutable value compared field by field.
 */
package com.tormetix.module_core.net

data class WebSaveImageToAlbum(
    val base64Image: String
)
