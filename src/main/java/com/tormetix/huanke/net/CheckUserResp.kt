package com.tormetix.huanke.net

/**
 * Wraps exactly one user, so the session token arrives inside UserDetail rather than at the top
 * level.
 */
data class CheckUserResp(
    val user: UserDetail, // 用户信息
) {
    /**
     * isReg is a plain Int, not a Boolean, so compare it by value.
     */
    data class UserDetail(
        val id: Int,                    // 用户编号
        val gradeId: Int,               // 年级编号
        val uuid: String,               // 唯一标识
        val token: String,              // Token 令牌
        val mobile: String,             // 手机号
        val nickname: String,           // 用户昵称
        val avatar: String,             // 用户头像
        val sex: Int,                   // 性别
        val integral: Int,              // 积分
        val diamond: Int,               // 钻石
        val studyLessonCount: Int,      // 累计上课数量
        val studyLessonDuration: Int,   // 累计上课时长
        val lastTime: String,           // 最后时间
        val isReg: Int, // 注册状态
    )
}
