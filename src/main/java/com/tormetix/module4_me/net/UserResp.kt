package com.tormetix.module4_me.net

/**
 * Wrapper whose only content is the user record; every field of UserDetail is declared non-null.
 */
data class UserResp(
    val user: UserDetail
) {

    data class UserDetail(
        val id: Int,//用户ID
        val gradeId: Int,//等级ID
        val uuid: String,//UUID
        val mobile: String,//手机号
        val nickname: String,//昵称
        val avatar: String,//头像
        val sex: Int,//性别
        val integral: Int,//积分
        val diamond: Int,//钻石
        val studyLessonCount: Int,//学习课程数
        val studyLessonDuration: Int//学习时长
    )
}
