/*
 * Immutable course entry holding id, seriesId, name and an integer isLock value.
 */
package com.tormetix.module_core.net

data class WebCourseCenterItemInfo(val id: Int, val isLock: Int, val seriesId: Int, val name: String)
