package com.tormetix.module_core.net

/**
 * 版本更新数据
 */
data class CheckVersionResp(
    val androidRecommendedVersion:String,
    val androidMandatoryVersion:String,
)
