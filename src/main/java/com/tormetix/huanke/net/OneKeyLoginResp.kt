/*
 * Immutable data classes that hold one login response's single user record: identity, token,
 * mobile, profile, balances and study totals. Flags such as isAuto and isReg are stored as Int
 * rather than Boolean.
 */
package com.tormetix.huanke.net

data class OneKeyLoginResp(
    val user: UserDetail
) {
    data class UserDetail(
        val isAuto: Int,
        val id: Int,
        val gradeId: Int,
        val uuid: String,
        val token: String,
        val mobile: String,
        val nickname: String,
        val avatar: String,
        val sex: Int,
        val integral: Int,
        val diamond: Int,
        val studyLessonCount: Int,
        val studyLessonDuration: Int,
        val lastTime: String,
        val isReg: Int
    )
}
