/*
 * Carries nickname, sex and avatar for a request; grade and subject may be null.
 */
package com.tormetix.huanke.net

data class InfoRequest(
    val nickname: String,
    val sex: Int,
    val avatar: String,
    val gradeId: Int?,
    val subjectId: Int?,
)
