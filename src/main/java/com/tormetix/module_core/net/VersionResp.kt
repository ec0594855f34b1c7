/*
 * Immutable pair of an integer version code and its version name string.
 */
package com.tormetix.module_core.net

data class VersionResp(val versionCode: Int, val versionName:String)
