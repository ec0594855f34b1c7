/*
 * Data holders for a signature response, where the outer type only wraps one nested SignDetail
 * record.
 */
package com.tormetix.module_core.net

data class OssSignResp(
    val sign: SignDetail
) {
    /**
     * Every field is non-null and read-only, and data class equality compares all eight.
     */
    data class SignDetail(
        val ossAccessKeyId: String,
        val policy: String,
        val ossHost: String,
        val signature: String,
        val expire: String,
        val callback: String,
        val successActionStatus: Int,
        val key: String
    )
}
