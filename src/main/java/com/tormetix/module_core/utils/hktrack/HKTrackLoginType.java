package com.tormetix.module_core.utils.hktrack;

/**
 * 登录方式，用于登录事件的 login_type 参数
 * 命名规范：使用 snake_case（小写字母 + 下划线）
 */
public final class HKTrackLoginType {

    /**
     * Sole instance, holding no state. Its strings are the values reported under
     * HKTrackKey.LOGIN_TYPE.
     */
    public static final HKTrackLoginType INSTANCE = new HKTrackLoginType();

    private HKTrackLoginType() {}

    /** 短信验证码登录 */
    public static final String SMS = "sms";

    /** 微信登录 */
    public static final String WECHAT = "wechat";

    /** 本机号码一键登录 */
    public static final String ONEKEY = "onekey";

    /** Apple 登录 */
    public static final String APPLE = "apple";
}
