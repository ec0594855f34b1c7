package com.tormetix.huanke.net

/**
 * All three fields are non-null Ints or Strings, so inviteUserId cannot be omitted.
 */
data class CheckCodeRequest(
    val mobile: String,   // 手机号
    val code: String,     // 验证码
    val inviteUserId: Int // 邀请人 ID
)
