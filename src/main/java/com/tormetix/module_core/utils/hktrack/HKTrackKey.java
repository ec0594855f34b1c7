/*
 * Holds the parameter names that go with the event names in HKTrackEvent. A call site pairs one of
 * these keys with a value to form one field of an event. The keys fall into groups: the series and
 * lesson catalogue, shared app, device, user and timing fields, payment and login, tab and section
 * state, practice and question results, and speech-evaluation results. Some values come from the
 * sibling classes. ENTRANCE takes an HKTrackEntrance value, so ENTRANCE with
 * HKTrackEntrance.SEARCH becomes "entrance" → "search". PAGE_ID and PAGE_NAME match what
 * HKTrackPage.getPageId and getPageName return, and HKTrackLoginType documents its values for
 * LOGIN_TYPE. Nothing here checks types, ranges or which keys an event carries.
 */
package com.tormetix.module_core.utils.hktrack;

/**
 * 参数字段规范
 * 用于定义所有埋点事件中通用的字段名称和格式。
 * 具体到每个事件的字段值处理，请前往：
 *
 * {@link HKTrackEvent}
 *
 * 字段命名规范：
 * - 使用 snake_case（小写字母 + 下划线）
 */
public final class HKTrackKey {

    /**
     * The single object, made during class loading. Every key is static, so code can write
     * HKTrackKey.ORDER_ID directly. Going through INSTANCE gives the same compile-time string and
     * touches no per-instance state.
     */
    public static final HKTrackKey INSTANCE = new HKTrackKey();

    /**
     * The private constructor and final class stop outside code from building or extending this
     * holder. INSTANCE remains its only object.
     */
    private HKTrackKey() {}

    // ========== 系列课体系字段 ==========

    /**
     * 教材ID
     */
    public static final String SERIES_ID = "series_id";

    /**
     * 教材名称
     */
    public static final String SERIES_NAME = "series_name";

    /**
     * 教材组ID
     */
    public static final String SERIES_GROUP_ID = "series_group_id";

    /**
     * 教材组名称
     */
    public static final String SERIES_GROUP_NAME = "series_group_name";

    /**
     * 位置
     */
    public static final String POSITION = "position";

    /**
     * 批次ID
     */
    public static final String BATCH_ID = "batch_id";

    /**
     * 课时ID
     */
    public static final String LESSON_ID = "lesson_id";

    /**
     * 课时名称
     */
    public static final String LESSON_NAME = "lesson_name";

    /**
     * 下一节课ID
     */
    public static final String NEXT_LESSON_ID = "next_lesson_id";

    /**
     * 下一节课名称
     */
    public static final String NEXT_LESSON_NAME = "next_lesson_name";

    /**
     * 学习百分比
     */
    public static final String STUDY_PERCENT = "study_percent";

    /**
     * 题目数量
     */
    public static final String QUESTION_COUNT = "question_count";

    /**
     * 课时状态
     */
    public static final String LESSON_STATE = "lesson_state";

    // ========== 通用字段 ==========

    /**
     * 事件名称
     */
    public static final String EVENT = "event";

    /**
     * 页面ID
     */
    public static final String PAGE_ID = "page_id";

    /**
     * 页面名称
     */
    public static final String PAGE_NAME = "page_name";

    /**
     * 入口标识
     */
    public static final String ENTRANCE = "entrance";

    /**
     * 用户ID
     */
    public static final String USER_ID = "user_id";

    /**
     * 客户端事件发生时间
     */
    public static final String EVENT_TIME = "event_time";


    /**
     * 是否新用户
     */
    public static final String IS_NEW_USER = "is_new_user";

    /**
     * 应用版本
     */
    public static final String APP_VERSION = "app_version";

    /**
     * 应用构建号
     */
    public static final String APP_BUILD = "app_build";

    /**
     * 设备ID
     */
    public static final String DEVICE_ID = "device_id";

    /**
     * 设备型号
     */
    public static final String DEVICE_MODEL = "device_model";

    /**
     * 操作系统
     */
    public static final String OS = "os";

    /**
     * 操作系统版本
     */
    public static final String OS_VERSION = "os_version";

    /**
     * 网络类型
     */
    public static final String NETWORK = "network";

    /**
     * 地理位置
     */
    public static final String LOCATION = "location";

    /**
     * 渠道来源
     */
    public static final String CHANNEL = "channel";

    /**
     * 分享场景
     */
    public static final String SHARE_SCENE = "share_scene";

    /**
     * 分享类型
     */
    public static final String SHARE_TYPE = "share_type";

    /**
     * 支付场景
     */
    public static final String PAY_SCENE = "pay_scene";

    /**
     * 支付渠道 (iap/wechat/...)
     */
    public static final String PAY_CHANNEL = "pay_channel";

    /**
     * 订单ID
     */
    public static final String ORDER_ID = "order_id";

    /**
     * 支付金额
     */
    public static final String PAY_AMOUNT = "pay_amount";

    /**
     * 失败原因
     */
    public static final String FAIL_REASON = "fail_reason";

    /**
     * 登录方式
     */
    public static final String LOGIN_TYPE = "login_type";

    /**
     * 耗时
     */
    public static final String COST_TIME = "cost_time";

    /**
     * 时长
     */
    public static final String DURATION = "duration";

    /**
     * 后台停留时长
     */
    public static final String BACKGROUND_DURATION = "background_duration";

    /**
     * 页面停留时长
     */
    public static final String STAY_DURATION = "stay_duration";

    /**
     * Tab名称
     */
    public static final String TAB_NAME = "tab_name";

    /**
     * Tab索引
     */
    public static final String TAB_INDEX = "tab_index";

    /**
     * 科目ID
     */
    public static final String SUBJECT_ID = "subject_id";

    /**
     * 科目名称
     */
    public static final String SUBJECT_NAME = "subject_name";

    /**
     * 是否体验课
     */
    public static final String IS_TRAIL = "is_trail";

    /**
     * 是否展开
     */
    public static final String IS_EXPANDED = "is_expanded";

    /**
     * 条目ID
     */
    public static final String ITEM_ID = "item_id";

    /**
     * 是否折叠
     */
    public static final String IS_COLLAPSED = "is_collapsed";

    /**
     * 是否已登录
     */
    public static final String LOGIN_STATUS = "login_status";

    /**
     * 是否正确
     */
    public static final String IS_CORRECT = "is_correct";

    /**
     * 用户答案
     */
    public static final String USER_ANSWER = "user_answer";

    /**
     * 播放位置
     */
    public static final String PLAY_POSITION = "play_position";

    /**
     * 练习类型
     */
    public static final String PRACTICE_TYPE = "practice_type";

    /**
     * 练习已完成数
     */
    public static final String PRACTICE_COMPLETED = "practice_completed";

    /**
     * 练习未完成数
     */
    public static final String PRACTICE_INCOMPLETED = "practice_incompleted";

    /**
     * 练习显示总数
     */
    public static final String PRACTICE_SHOW_TOTAL = "practice_show_total";

    /**
     * 练习正确数
     */
    public static final String PRACTICE_CORRECT = "practice_correct";

    /**
     * 练习错误数
     */
    public static final String PRACTICE_INCORRECT = "practice_incorrect";

    /**
     * 练习花费时间
     */
    public static final String PRACTICE_SPEND_TIME = "practice_spend_time";

    /**
     * 练习任务ID
     */
    public static final String PRACTICE_ID = "practice_id";

    /**
     * 商品ID
     */
    public static final String PRODUCT_ID = "product_id";

    /**
     * 会话ID
     */
    public static final String SESSION_ID = "session_id";

    /**
     * 页面标识
     */
    public static final String PAGE = "page";

    /**
     * 弹窗标识
     */
    public static final String POPUP_ID = "popup_id";

    /**
     * 报告类型
     */
    public static final String REPORT_TYPE = "report_type";

    /**
     * 报告ID
     */
    public static final String REPORT_ID = "report_id";

    /**
     * 切换方式
     */
    public static final String SWITCH_WAY = "switch_way";

    /**
     * 板块类型: free/paid/trail
     */
    public static final String SECTION_KIND = "section_kind";

    /**
     * 题目ID
     */
    public static final String QUESTION_ID = "question_id";

    /**
     * 题目索引 (从1开始)
     */
    public static final String QUESTION_INDEX = "question_index";

    /**
     * 题目类型 (单选题/填空题)
     */
    public static final String QUESTION_TYPE = "question_type";

    /**
     * 错误次数
     */
    public static final String INCORRECT_TIMES = "incorrectTimes";

    /**
     * 未修正次数
     */
    public static final String UNCORRECT_TIMES = "uncorrect_times";

    /**
     * 正确次数
     */
    public static final String CORRECT_COUNT = "correct_count";

    /**
     * 正确答案(苹果,橙子,香蕉)
     */
    public static final String CORRECT_ANSWER = "correct_answer";

    /**
     * ISE录音评测是否正确 (correct/incorrect)
     */
    public static final String ISE_IS_CORRECT = "iseIsCorrect";

    /**
     * ISE录音评分
     */
    public static final String ISE_SCORE = "iseScore";

    /**
     * ISE评测文本内容
     */
    public static final String ISE_CONTENT = "iseContent";
}
