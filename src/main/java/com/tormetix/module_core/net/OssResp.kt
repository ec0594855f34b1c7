/*
 * Wraps a single url string as an immutable value.
 */
package com.tormetix.module_core.net

data class OssResp(val url: String)
