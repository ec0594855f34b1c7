/*
 * Wraps one user record under a user property, one level below the outer object.
 */
package com.tormetix.module_core.net

data class UserInfoResp(
    val user: UserDetail
) {
    /**
     * Every field is non-null and has no default value.
     */
    data class UserDetail(
        val id: Int,
        val gradeId: Int,
        val subjectId: Int,
        val uuid: String,
        val mobile: String,
        val nickname: String,
        val avatar: String,
        val sex: Int,
        val integral: Int,
        val diamond: Int,
        val studyLessonCount: Int,
        val studyLessonDuration: Int,
        val lastTime: String,
        val invitedUserCount: Int
    )
}
