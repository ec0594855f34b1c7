/*
 * Ties each page event to the page it describes, so one constant supplies the event name, the page
 * ID and the readable page name together. Page view entries hold the same literals as the matching
 * HKTrackEvent, HKTrackPageID and HKTrackPageName constants, but they are copies, not references.
 * The three leave entries reuse the ID and name of their view page, so a page ID does not pick out
 * a single entry. For example, "lesson_player" belongs to both LESSON_PLAYER and LEAVE_PLAYER.
 */
package com.tormetix.module_core.utils.hktrack;

/**
 * HKTrack 页面事件-枚举字段
 * 每项包含事件名、页面ID与页面名称
 */
public enum HKTrackPage {
    /** 启动页 */
    SPLASH("page_view_splash", "splash", "启动页"),
    /** 新手引导页 */
    ONBOARDING("page_view_onboarding", "onboarding", "新手引导页"),
    /** 登录页 */
    LOGIN("page_view_login", "login", "登录页"),
    /** 验证码输入页 */
    LOGIN_VERIFY_CODE("page_view_login_verify_code", "login_verify_code", "验证码输入页"),
    /** 资料完善页 */
    PROFILE_SETUP("page_view_profile_setup", "profile_setup", "资料完善页"),
    /** 课程中心 */
    COURSE_CENTER("page_view_course_center", "course_center", "课程中心"),
    /** 学习中心 */
    STUDY_CENTER("page_view_study_center", "study_center", "学习中心"),
    /** 自我提升 */
    SELF_IMPROVEMENT("page_view_self_improvement", "self_improvement", "自我提升"),
    /** 个人中心 */
    PROFILE("page_view_profile", "profile", "个人中心"),
    /** 课程教材列表页 */
    SERIES_COURSE_LIST("page_view_series_course_list", "series_course_list", "课程教材列表页"),
    /** 教材购买页 */
    SERIES_PURCHASE("page_view_series_purchase", "series_purchase", "教材购买页"),
    /** 上课页 */
    LESSON_PLAYER("page_view_lesson_player", "lesson_player", "上课页"),
    /** 练习题页 */
    PRACTICE("page_view_practice", "practice", "练习题页"),
    /** 错题集 */
    MISTAKES("page_view_mistakes", "mistakes", "错题集"),
    /** 学习报告 */
    LEARNING_REPORT("page_view_learning_report", "learning_report", "学习报告"),
    /** 学习进度 */
    COURSE_PROGRESS("page_view_course_progress", "course_progress", "学习进度"),
    /** 课程笔记 */
    COURSE_NOTE("page_view_course_note", "course_note", "课程笔记"),
    /** 体验课 */
    SERIES_TRAIL("page_view_series_trail", "series_trail", "体验课"),
    /** 二级课程地图 */
    SECOND_SERIES("page_view_second_series", "second_series", "二级课程地图"),
    /** 设置页 */
    SETTING("page_view_setting", "setting", "设置页"),
    /** 意见反馈页 */
    FEEDBACK("page_view_feedback", "feedback", "意见反馈页"),
    /** 通知中心 */
    NOTIFICATION("page_view_notification", "notification", "通知中心"),
    /** 我的订单 */
    ORDER_LIST("page_view_order_list", "order_list", "我的订单"),
    /** 订单详情 */
    ORDER_DETAIL("page_view_order_detail", "order_detail", "订单详情"),
    /** 内购页 */
    IAP("page_view_iap", "iap", "内购页"),
    /** 账号注销 */
    DELETE_ACCOUNT("page_view_delete_account", "delete_account", "账号注销"),
    /** 客服页 */
    CUSTOMER_SERVICE("page_view_customer_service", "customer_service", "客服页"),
    /** 钻石商城 */
    DIAMOND_SHOP("page_view_diamond_shop", "diamond_shop", "钻石商城"),
    /** 星星商城 */
    STAR_SHOP("page_view_star_shop", "star_shop", "星星商城"),
    /** 邀请有礼 */
    INVITE("page_view_invite", "invite", "邀请有礼"),
    /** 星星榜单 */
    STAR_RANK("page_view_star_rank", "star_rank", "星星榜单"),

    /** 上课页失焦 */
    LEAVE_PLAYER("page_leave_lesson_player", "lesson_player", "上课页"),
    /** 教材购买页失焦 */
    LEAVE_PURCHASE("page_leave_series_purchase", "series_purchase", "教材购买页"),
    /** 练习题页失焦 */
    LEAVE_PRACTICE("page_leave_practice", "practice", "练习题页");

    /**
     * The event string. It is what sets the three leave entries apart from the view entries that
     * share their page.
     */
    private final String event;
    /**
     * The snake_case page ID, equal to the HKTrackPageID constant of the same name for view
     * entries.
     */
    private final String pageId;
    /**
     * The Chinese display name, equal to the HKTrackPageName constant of the same name.
     */
    private final String pageName;

    /**
     * Runs once for each constant while the enum initializes. It stores its three arguments as
     * given and does no checks, so a null or mistyped literal would be returned unchanged by the
     * getters.
     */
    HKTrackPage(String event, String pageId, String pageName) {
        this.event = event;
        this.pageId = pageId;
        this.pageName = pageName;
    }

    /**
     * Returns the stored value directly. For LEAVE_PLAYER the three getters give
     * "page_leave_lesson_player", "lesson_player" and "上课页".
     */
    public final String getEvent() { return event; }
    public final String getPageId() { return pageId; }
    public final String getPageName() { return pageName; }
}
