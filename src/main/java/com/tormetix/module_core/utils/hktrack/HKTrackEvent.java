/*
 * Names every tracked event as a snake_case string constant, grouped by screen or feature. A
 * prefix marks the kind of action: page_view_, page_leave_, popup_show_, popup_close_, click_,
 * submit_, pull_refresh_, load_more_, expose_, pay_, ise_record_, video_ and share_. The page view
 * and page leave strings are repeated as literals in HKTrackPage. For example,
 * PAGE_VIEW_LESSON_PLAYER and HKTrackPage.LESSON_PLAYER.getEvent() both give
 * "page_view_lesson_player", and PAGE_LEAVE_PRACTICE matches LEAVE_PRACTICE. A renamed value must
 * therefore be changed in both places, or the two copies stop matching. Each constant is a
 * compile-time String constant, so Java copies its value into every caller, and every caller must
 * be recompiled after a change.
 */
package com.tormetix.module_core.utils.hktrack;

/**
 * 事件名称规范
 * 使用 snake_case（小写字母 + 下划线）
 */
public final class HKTrackEvent {

    /**
     * Created once during class initialization, with nothing that needs it to be built first. All
     * event names are static, so HKTrackEvent.SUBMIT_LOGIN works without this object. Reading a
     * constant through INSTANCE still resolves statically and gives the same string. The object
     * carries no per-instance data, so sharing it between threads is harmless.
     */
    public static final HKTrackEvent INSTANCE = new HKTrackEvent();

    /**
     * The constructor is private and the class is final, so code outside the class can neither
     * build nor subclass it. INSTANCE stays the only object, and the event names cannot be changed
     * through an override.
     */
    private HKTrackEvent() {}

    /**
     * 进入前台
     */
    public static final String APP_ENTER_FOREGROUND = "app_enter_foreground";

    /**
     * 进入后台
     */
    public static final String APP_ENTER_BACKGROUND = "app_enter_background";

    /**
     * 练习题页曝光
     */
    public static final String PAGE_VIEW_PRACTICE = "page_view_practice";

    // ========== 页面曝光事件 ==========

    /** 启动页曝光 */
    public static final String PAGE_VIEW_SPLASH = "page_view_splash";
    /** 新手引导页曝光 */
    public static final String PAGE_VIEW_ONBOARDING = "page_view_onboarding";
    /** 登录页曝光 */
    public static final String PAGE_VIEW_LOGIN = "page_view_login";
    /** 验证码输入页曝光 */
    public static final String PAGE_VIEW_LOGIN_VERIFY_CODE = "page_view_login_verify_code";
    /** 资料完善页曝光 */
    public static final String PAGE_VIEW_PROFILE_SETUP = "page_view_profile_setup";
    /** 课程中心曝光 */
    public static final String PAGE_VIEW_COURSE_CENTER = "page_view_course_center";
    /** 学习中心曝光 */
    public static final String PAGE_VIEW_STUDY_CENTER = "page_view_study_center";
    /** 自我提升曝光 */
    public static final String PAGE_VIEW_SELF_IMPROVEMENT = "page_view_self_improvement";
    /** 个人中心曝光 */
    public static final String PAGE_VIEW_PROFILE = "page_view_profile";
    /** 教材购买页曝光 */
    public static final String PAGE_VIEW_SERIES_PURCHASE = "page_view_series_purchase";
    /** 上课页曝光 */
    public static final String PAGE_VIEW_LESSON_PLAYER = "page_view_lesson_player";
    /** 错题集曝光 */
    public static final String PAGE_VIEW_MISTAKES = "page_view_mistakes";
    /** 学习报告曝光 */
    public static final String PAGE_VIEW_LEARNING_REPORT = "page_view_learning_report";
    /** 学习进度曝光 */
    public static final String PAGE_VIEW_COURSE_PROGRESS = "page_view_course_progress";
    /** 课程笔记曝光 */
    public static final String PAGE_VIEW_COURSE_NOTE = "page_view_course_note";
    /** 体验课曝光 */
    public static final String PAGE_VIEW_SERIES_TRAIL = "page_view_series_trail";
    /** 设置页曝光 */
    public static final String PAGE_VIEW_SETTING = "page_view_setting";
    /** 意见反馈页曝光 */
    public static final String PAGE_VIEW_FEEDBACK = "page_view_feedback";
    /** 通知中心曝光 */
    public static final String PAGE_VIEW_NOTIFICATION = "page_view_notification";
    /** 我的订单曝光 */
    public static final String PAGE_VIEW_ORDER_LIST = "page_view_order_list";
    /** 订单详情曝光 */
    public static final String PAGE_VIEW_ORDER_DETAIL = "page_view_order_detail";
    /** 内购页曝光 */
    public static final String PAGE_VIEW_IAP = "page_view_iap";
    /** 账号注销页曝光 */
    public static final String PAGE_VIEW_DELETE_ACCOUNT = "page_view_delete_account";
    /** 客服页曝光 */
    public static final String PAGE_VIEW_CUSTOMER_SERVICE = "page_view_customer_service";
    /** 钻石商城曝光 */
    public static final String PAGE_VIEW_DIAMOND_SHOP = "page_view_diamond_shop";
    /** 星星商城曝光 */
    public static final String PAGE_VIEW_STAR_SHOP = "page_view_star_shop";
    /** 邀请有礼曝光 */
    public static final String PAGE_VIEW_INVITE = "page_view_invite";
    /** 星星榜单曝光 */
    public static final String PAGE_VIEW_STAR_RANK = "page_view_star_rank";

    /** 离开上课页 */
    public static final String PAGE_LEAVE_LESSON_PLAYER = "page_leave_lesson_player";
    /** 离开练习题页 */
    public static final String PAGE_LEAVE_PRACTICE = "page_leave_practice";

    // ========== 公共弹窗事件 ==========
    /**
     * 网络质量弹窗曝光
     */
    public static final String POPUP_SHOW_NETWORK_QUALITY = "popup_show_network_quality";

    /**
     * 麦克风权限弹窗曝光
     */
    public static final String POPUP_SHOW_MIC_PERMISSION = "popup_show_mic_permission";

    /**
     * 隐私政策/用户协议弹窗曝光
     */
    public static final String POPUP_SHOW_TERMS_PRIVACY = "popup_show_terms_privacy";

    /**
     * 服务器维护通知弹窗曝光
     */
    public static final String POPUP_SHOW_SERVER_MAINTENANCE = "popup_show_server_maintenance";

    // ========== 公共弹窗事件 - 关闭/确认 ==========

    /**
     * 关闭隐私协议弹窗
     */
    public static final String POPUP_CLOSE_TERMS_PRIVACY = "popup_close_terms_privacy";

    /**
     * 关闭 App 更新弹窗
     */
    public static final String POPUP_CLOSE_APP_UPDATE = "popup_close_app_update";

    // ========== 公共弹窗事件 - 选择/交互 ==========

    /**
     * 登录成功
     */
    public static final String SUBMIT_LOGIN_SUCCESS = "submit_login_success";

    /**
     * 展示网络诊断弹窗
     */
    public static final String POPUP_SHOW_NETWORK_DIAGNOSTIC = "popup_show_network_diagnostic";

    /**
     * 确认 App 更新弹窗（去更新 / OK）
     */
    public static final String CLICK_CONFIRM_BTN_POPUP_APP_UPDATE = "click_confirm_btn_popup_app_update";

    /**
     * 展示 App 版本更新弹窗
     */
    public static final String POPUP_SHOW_APP_UPDATE = "popup_show_app_update";

    /**
     * 展示阶段选择弹窗
     */
    public static final String POPUP_SHOW_PHASE_SELECTION = "popup_show_phase_selection";

    // ========== 课程中心事件 ==========

    /**
     * Tab 点击
     */
    public static final String CLICK_TAB_MAIN = "click_tab_main";

    /**
     * 课程卡片点击
     */
    public static final String CLICK_COURSE_CARD_COURSE_CENTER = "click_course_card_course_center";

    /**
     * 系列课程列表页曝光
     */
    public static final String PAGE_VIEW_SERIES_COURSE_LIST = "page_view_series_course_list";

    /**
     * 课程卡片点击（列表页）
     */
    public static final String CLICK_LESSON_CARD_SERIES_COURSE_LIST = "click_lesson_card_series_course_list";

    /**
     * 返回
     */
    public static final String CLICK_BACK_SERIES_COURSE_LIST = "click_back_series_course_list";

    /**
     * 系列课程列表页下拉刷新
     */
    public static final String PULL_REFRESH_SERIES_COURSE_LIST = "pull_refresh_series_course_list";

    /**
     * 系列课程列表页加载更多
     */
    public static final String LOAD_MORE_SERIES_COURSE_LIST = "load_more_series_course_list";

    /**
     * 系列课程列表页 AI 建议曝光
     */
    public static final String EXPOSE_AI_SUGGESTION_SERIES_COURSE_LIST = "expose_ai_suggestion_series_course_list";

    /**
     * 系列课程列表页 AI 建议展开点击
     */
    public static final String CLICK_AI_SUGGESTION_EXPAND_SERIES_COURSE_LIST = "click_ai_suggestion_expand_series_course_list";

    // ========== 消息中心事件 ==========

    /**
     * 展示通知详情弹窗
     */
    public static final String POPUP_SHOW_NOTIFICATION_DETAIL = "popup_show_notification_detail";

    // ========== 学习中心事件 ==========

    /**
     * 教材卡片点击
     */
    public static final String CLICK_COURSE_CARD_STUDY_CENTER = "click_course_card_study_center";

    /**
     * 展开/折叠
     */
    public static final String CLICK_PURCHASED_SECTION_TOGGLE_STUDY_CENTER = "click_purchased_section_toggle_study_center";

    /**
     * 科目进度点击
     */
    public static final String CLICK_SUBJECT_STUDY_CENTER = "click_subject_study_center";

    /**
     * 未购课点击登录
     */
    public static final String CLICK_LOGIN_STUDY_CENTER = "click_login_study_center";

    /**
     * 学习中心下拉刷新
     */
    public static final String PULL_REFRESH_STUDY_CENTER = "pull_refresh_study_center";

    // ========== 个人中心事件 ==========

    /**
     * 通知
     */
    public static final String CLICK_NOTIFICATION_BTN_PROFILE = "click_notification_btn_profile";

    /**
     * 订单
     */
    public static final String CLICK_ORDER_BTN_PROFILE = "click_order_btn_profile";

    /**
     * 报告
     */
    public static final String CLICK_REPORT_BTN_PROFILE = "click_report_btn_profile";

    // ========== 系列课教材事件 ==========

    /**
     * 购买按钮点击
     */
    public static final String CLICK_BUY_BTN_SERIES_PURCHASE = "click_buy_btn_series_purchase";

    // ========== 设置事件 ==========

    /**
     * 设置按钮点击
     */
    public static final String CLICK_SETTING_BTN_PROFILE = "click_setting_btn_profile";

    // ========== 通用/系统事件 ==========

    /**
     * 支付提交
     */
    public static final String PAY_SUBMIT = "pay_submit";

    /**
     * 支付成功
     */
    public static final String PAY_SUCCESS = "pay_success";

    /**
     * 支付失败
     */
    public static final String PAY_FAIL = "pay_fail";

    /**
     * 内购恢复购买点击
     */
    public static final String CLICK_RESTORE_BTN_IAP = "click_restore_btn_iap";

    /**
     * 登录过期
     */
    public static final String LOGIN_EXPIRED = "login_expired";

    /**
     * 离开教材购买页
     */
    public static final String PAGE_LEAVE_SERIES_PURCHASE = "page_leave_series_purchase";

    // ========== 登录页事件 ==========

    /**
     * 登录提交（点击登录按钮）
     */
    public static final String SUBMIT_LOGIN = "submit_login";

    /**
     * 登录失败
     */
    public static final String SUBMIT_LOGIN_FAIL = "submit_login_fail";

    /**
     * 退出登录
     */
    public static final String SUBMIT_LOGOUT = "submit_logout";

    // ========== 练习/提交事件 ==========

    /**
     * 题目提交答案
     */
    public static final String SUBMIT_QUESTION = "submit_question";

    /**
     * 题目展示上报
     */
    public static final String EXPOSE_QUESTION = "expose_question";

    /**
     * 练习提交
     */
    public static final String SUBMIT_PRACTICE = "submit_practice";

    /**
     * 练习记录
     */
    public static final String PRACTICE_RECORD = "practice_record";

    /**
     * 收藏错题
     */
    public static final String COLLECT_MISTAKE = "collect_mistake";

    /** 口语评测录音开始 */
    public static final String ISE_RECORD_START = "ise_record_start";
    /** 口语评测录音停止 */
    public static final String ISE_RECORD_STOP = "ise_record_stop";
    /** 口语评测结果 */
    public static final String ISE_RECORD_RESULT = "ise_record_result";
    /** 口语评测录音失败 */
    public static final String ISE_RECORD_FAILED = "ise_record_failed";

    // ========== 课时播放事件 ==========

    /**
     * 课时开始
     */
    public static final String START_LESSON = "start_lesson";

    /**
     * 课时完成
     */
    public static final String FINISH_LESSON = "finishLesson";

    /**
     * 上课页阶段选择器点击
     */
    public static final String CLICK_PHASE_SELECTOR_LESSON_PLAYER = "click_phase_selector_lesson_player";

    /**
     * 上课页练习按钮点击
     */
    public static final String CLICK_PRACTICE_BTN_LESSON_PLAYER = "click_practice_btn_lesson_player";

    /** 视频播放 */
    public static final String VIDEO_PLAY = "video_play";
    /** 视频暂停 */
    public static final String VIDEO_PAUSE = "video_pause";

    // ========== 课时 H5 页事件 ==========

    /** 下一课点击 */
    public static final String CLICK_NEXT_LESSON_LESSON_H5 = "click_next_lesson_lesson_h5";
    /** 笔记点击 */
    public static final String CLICK_NOTE_LESSON_H5 = "click_note_lesson_h5";
    /** 练习点击 */
    public static final String CLICK_PRACTICE_LESSON_H5 = "click_practice_lesson_h5";
    /** 报告点击 */
    public static final String CLICK_REPORT_LESSON_H5 = "click_report_lesson_h5";
    /** 重新学习点击 */
    public static final String CLICK_RESTUDY_LESSON_H5 = "click_restudy_lesson_h5";
    /** 分享点击 */
    public static final String CLICK_SHARE_LESSON_H5 = "click_share_lesson_h5";

    // ========== 二级课程地图事件 ==========

    /**
     * 二级课程地图页面曝光
     */
    public static final String PAGE_VIEW_SECOND_SERIES = "page_view_second_series";

    // ========== 分享事件 ==========

    /** 邀请分享到微信 */
    public static final String SHARE_INVITE_WECHAT = "share_invite_wechat";
    /** 报告分享到微信 */
    public static final String SHARE_REPORT_WECHAT = "share_report_wechat";
}
