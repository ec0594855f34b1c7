/*
 * Request body for checkCancelCode, carrying the cancellation verification code.
 */
package com.tormetix.module4_me.net

data class CheckReq(val code: String)
