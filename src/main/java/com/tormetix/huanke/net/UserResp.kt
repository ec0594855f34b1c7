/*
 * Wraps one user's profile, token and study totals under a single user field.
 */
package com.tormetix.huanke.net

/**
 * 用户的数据格式
 */

data class UserResp(
    val user: UserDetail
) {
    /**
     * sex and isReg are plain Int codes, not enums or Booleans.
     */
    data class UserDetail(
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
