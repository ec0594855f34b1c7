package com.tormetix.huanke.net

/**
 * Sends a one-key token instead of mobile and code; inviteUserId is still required.
 */
data class OneKeyLoginRequest(
    val accessToken: String, // 一键登录返回的 token
    val inviteUserId: Int // 邀请人 ID
)
