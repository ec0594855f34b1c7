/*
 * Lists the snake_case page IDs, one per tracked page, for the page ID parameter of events. The
 * constant names and values match the getPageId values of HKTrackPage's view entries. For example,
 * LESSON_PLAYER here and HKTrackPage.LESSON_PLAYER.getPageId() are both "lesson_player". The two
 * are separate literals, so a change to one needs the same change in the other.
 */
package com.tormetix.module_core.utils.hktrack;

/**
 * 页面ID规范
 * 用于标识页面和行为发生的页面，snake_case
 */
public final class HKTrackPageID {

    /**
     * The only object of this class, created at load time. Because the IDs are static, callers can
     * read HKTrackPageID.IAP without going through INSTANCE.
     */
    public static final HKTrackPageID INSTANCE = new HKTrackPageID();

    /**
     * The constructor is private, so no other object of this final class can be built from
     * outside.
     */
    private HKTrackPageID() {}

    /** 启动页 */
    public static final String SPLASH = "splash";
    /** 新手引导页 */
    public static final String ONBOARDING = "onboarding";
    /** 登录页 */
    public static final String LOGIN = "login";
    /** 验证码输入页 */
    public static final String LOGIN_VERIFY_CODE = "login_verify_code";
    /** 资料完善页 */
    public static final String PROFILE_SETUP = "profile_setup";
    /** 课程中心 */
    public static final String COURSE_CENTER = "course_center";
    /** 学习中心 */
    public static final String STUDY_CENTER = "study_center";
    /** 自我提升 */
    public static final String SELF_IMPROVEMENT = "self_improvement";
    /** 个人中心 */
    public static final String PROFILE = "profile";
    /** 课程教材列表页 */
    public static final String SERIES_COURSE_LIST = "series_course_list";
    /** 教材购买页 */
    public static final String SERIES_PURCHASE = "series_purchase";
    /** 上课页 */
    public static final String LESSON_PLAYER = "lesson_player";
    /** 练习题页 */
    public static final String PRACTICE = "practice";
    /** 错题集 */
    public static final String MISTAKES = "mistakes";
    /** 学习报告 */
    public static final String LEARNING_REPORT = "learning_report";
    /** 学习进度 */
    public static final String COURSE_PROGRESS = "course_progress";
    /** 课程笔记 */
    public static final String COURSE_NOTE = "course_note";
    /** 体验课 */
    public static final String SERIES_TRAIL = "series_trail";
    /** 二级课程地图 */
    public static final String SECOND_SERIES = "second_series";
    /** 设置页 */
    public static final String SETTING = "setting";
    /** 意见反馈页 */
    public static final String FEEDBACK = "feedback";
    /** 通知中心 */
    public static final String NOTIFICATION = "notification";
    /** 我的订单 */
    public static final String ORDER_LIST = "order_list";
    /** 订单详情 */
    public static final String ORDER_DETAIL = "order_detail";
    /** 内购页 */
    public static final String IAP = "iap";
    /** 账号注销 */
    public static final String DELETE_ACCOUNT = "delete_account";
    /** 客服页 */
    public static final String CUSTOMER_SERVICE = "customer_service";
    /** 钻石商城 */
    public static final String DIAMOND_SHOP = "diamond_shop";
    /** 星星商城 */
    public static final String STAR_SHOP = "star_shop";
    /** 邀请有礼 */
    public static final String INVITE = "invite";
    /** 星星榜单 */
    public static final String STAR_RANK = "star_rank";
}
