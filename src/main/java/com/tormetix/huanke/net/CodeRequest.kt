package com.tormetix.huanke.net

/**
 * 发送验证码请求
 */
data class CodeRequest(
    val mobile: String
)
