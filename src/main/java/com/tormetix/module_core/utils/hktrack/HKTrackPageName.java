/*
 * Lists the Chinese display names for tracked pages, under the same constant names as
 * HKTrackPageID. Each value matches getPageName on the HKTrackPage entry of that name. For
 * example, STAR_RANK here and HKTrackPage.STAR_RANK.getPageName() are both "星星榜单". The values are
 * repeated literals, so a renamed page must be changed in every copy.
 */
package com.tormetix.module_core.utils.hktrack;

/**
 * 页面统一命名
 */
public final class HKTrackPageName {

    /**
     * Made once during class loading. The names are static, so INSTANCE is not needed to read
     * them.
     */
    public static final HKTrackPageName INSTANCE = new HKTrackPageName();

    /**
     * The constructor is private, which leaves INSTANCE as the only object of this class.
     */
    private HKTrackPageName() {}

    /** 启动页 */
    public static final String SPLASH = "启动页";
    /** 新手引导页 */
    public static final String ONBOARDING = "新手引导页";
    /** 登录页 */
    public static final String LOGIN = "登录页";
    /** 验证码输入页 */
    public static final String LOGIN_VERIFY_CODE = "验证码输入页";
    /** 资料完善页 */
    public static final String PROFILE_SETUP = "资料完善页";
    /** 课程中心 */
    public static final String COURSE_CENTER = "课程中心";
    /** 学习中心 */
    public static final String STUDY_CENTER = "学习中心";
    /** 自我提升 */
    public static final String SELF_IMPROVEMENT = "自我提升";
    /** 个人中心 */
    public static final String PROFILE = "个人中心";
    /** 课程教材列表页 */
    public static final String SERIES_COURSE_LIST = "课程教材列表页";
    /** 教材购买页 */
    public static final String SERIES_PURCHASE = "教材购买页";
    /** 上课页 */
    public static final String LESSON_PLAYER = "上课页";
    /** 练习题页 */
    public static final String PRACTICE = "练习题页";
    /** 错题集 */
    public static final String MISTAKES = "错题集";
    /** 学习报告 */
    public static final String LEARNING_REPORT = "学习报告";
    /** 学习进度 */
    public static final String COURSE_PROGRESS = "学习进度";
    /** 课程笔记 */
    public static final String COURSE_NOTE = "课程笔记";
    /** 体验课 */
    public static final String SERIES_TRAIL = "体验课";
    /** 二级课程地图 */
    public static final String SECOND_SERIES = "二级课程地图";
    /** 设置页 */
    public static final String SETTING = "设置页";
    /** 意见反馈页 */
    public static final String FEEDBACK = "意见反馈页";
    /** 通知中心 */
    public static final String NOTIFICATION = "通知中心";
    /** 我的订单 */
    public static final String ORDER_LIST = "我的订单";
    /** 订单详情 */
    public static final String ORDER_DETAIL = "订单详情";
    /** 内购页 */
    public static final String IAP = "内购页";
    /** 账号注销 */
    public static final String DELETE_ACCOUNT = "账号注销";
    /** 客服页 */
    public static final String CUSTOMER_SERVICE = "客服页";
    /** 钻石商城 */
    public static final String DIAMOND_SHOP = "钻石商城";
    /** 星星商城 */
    public static final String STAR_SHOP = "星星商城";
    /** 邀请有礼 */
    public static final String INVITE = "邀请有礼";
    /** 星星榜单 */
    public static final String STAR_RANK = "星星榜单";
}
