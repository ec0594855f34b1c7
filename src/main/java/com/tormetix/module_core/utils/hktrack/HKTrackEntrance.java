/*
 * Defines the entrance values: string tags that say where a user came from. They pair with the
 * entrance key in HKTrackKey. Several of them, such as course_center, study_center, profile,
 * setting and series_course_list, are the same strings as page IDs in HKTrackPageID.
 */
package com.tormetix.module_core.utils.hktrack;

/**
 * 入口标识规范
 * 用于标识用户从哪个入口访问页面或触发行为
 *
 * 入口标识规范：
 * - 值类型：String
 * - 命名规则：使用 snake_case（小写字母 + 下划线）
 */
public final class HKTrackEntrance {

    /**
     * The one instance, created when the class loads. It holds no state, since every member is
     * static.
     */
    public static final HKTrackEntrance INSTANCE = new HKTrackEntrance();

    /**
     * The private constructor leaves INSTANCE as the only object of this final class.
     */
    private HKTrackEntrance() {}

    /**
     * 课程中心
     */
    public static final String COURSE_CENTER = "course_center";
    /**
     * 学习中心
     */
    public static final String STUDY_CENTER = "study_center";
    /**
     * 我的页面
     */
    public static final String PROFILE = "profile";
    /**
     * 搜索
     */
    public static final String SEARCH = "search";
    /**
     * 分享链接
     */
    public static final String SHARE = "share";
    /**
     * 外部跳转
     */
    public static final String DEEPLINK = "deeplink";
    /**
     * 系列课地图页
     */
    public static final String COURSE_MAP = "course_map";
    /**
     * 系列课课程列表页
     */
    public static final String SERIES_COURSE_LIST = "series_course_list";
    /**
     * 试课中心
     */
    public static final String TRAIL_CENTER = "trail_center";
    /**
     * 推送通知
     */
    public static final String PUSH = "push";
    /**
     * 设置页
     */
    public static final String SETTING = "setting";
}
