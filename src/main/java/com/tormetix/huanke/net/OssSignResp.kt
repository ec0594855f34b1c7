/*
 * Response model whose nested SignDetail carries the signing fields, host, expiry, callback,
 * status and key for an upload.
 */
package com.tormetix.huanke.net

data class OssSignResp(
    val sign: SignDetail
) {
    data class SignDetail(
        val ossAccessKeyId: String,
        val policy: String,
        val ossHost: String,
        val signature: String,
        val expire: String,
        val callback: String,
        val successActionStatus: Int,
        val key: String,
    )
}
