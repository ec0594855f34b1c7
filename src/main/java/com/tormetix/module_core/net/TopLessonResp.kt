package com.tormetix.module_core.net

/**
 *@Description: 顶部章节数据模型
 */
data class TopLessonResp(
    val lesson: TopLesson // 当前章节对象
) {
    /**
     * Every flag here is an Int that the field comments give as 0 or 1, not a Boolean, so test it
     * with == 1. knowledgeIds and knowledgeIdList hold the same ids, as a String and as a list.
     */
    data class TopLesson(
        val lessonId: Int, // 章节id
        val phaseId: Int, // 期数id
        val seriesId: Int, // 系列课id
        val knowledgeIds: String, // 知识点id列表
        val knowledgeIdList: List<Int>, // 知识点id列表, array<int>
        val name: String, // 名称
        val desc: String, // 描述
        val image: String, // 图片
        val sort: Int, // 排序号
        val lessonDuration: Int, // 课程时长
        val noteCount: Int, // 笔记数量
        val viewCount: Int, // 浏览数量
        val createdAt: String, // 创建时间
        val isBuy: Int, // 是否购买(0不是,1是)
        val isStudy: Int, // 是否学习(0否,1是)
        val studyLastTime: String, // 最后学习时间
        val studyLessonDuration: Int, // 学习时长
        val studyStatus: Int, // 学习状态(0.未学习 1.学习中 2.学习结束)
        val userSeriesLessonId: Int, // 购买用户系列课章节自增id
        val userPracticelibId: Int, // 使用的习题id
        val isNextLesson: Int, // 是否有下一章节(0否,1是)
        val nextLessonId: Int, // 下一章节id
        val nextIsLock: Int, // 下一章节是否上锁(0否,1是)
        val nextLockMsg: String, // 下一章节锁文案
        val nextUnlockTime: String, // 下一章节开放时间
        val lessonIsBuy: Int, // 本章节是否购买(0否,1是)
        val nextLessonIsBuy: Int // 下一章节是否购买(0否,1是)
    )
}
