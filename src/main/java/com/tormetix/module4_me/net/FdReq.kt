/*
 * Body for MeApi.feedback: the text plus a list of URLs.
 */
package com.tormetix.module4_me.net

data class FdReq(val content: String, val urls: List<String>)
