/*
 * Holds one nested sign record with an access key pair, a security token, three expiry fields, and
 * endpoint, project and logstore strings.
 */
package com.tormetix.module_core.net

data class SlsResp(
    val sign: Sign,
) {
    data class Sign(
        val accessKeyId: String,
        val accessKeySecret: String,
        val securityToken: String,
        val expiration: String,
        val expirationLocal: String,
        val expiresTime: Int,
        val endpoint: String,
        val project: String,
        val logstore: String
    )
}
