/*
 * Holds the integer ids of this module's resources, grouped into one nested class per resource
 * kind: animations, colors, drawables, view ids, layouts, raw files, strings and styles. Every
 * class has a private constructor, so its members are reached only statically, as in
 * ResourceIds.layout.activity_pay. The fields are public static int but not final, so they are not
 * compile-time constants and cannot be switch case labels. DataBinderMapperImpl copies the layout
 * ones into its lookup tables once, at class initialization, so a later reassignment would not
 * reach those tables.
 */
package com.tormetix.module_core;

/**
 * An API to represent resource IDs.
 */
public final class ResourceIds {

    /**
     * No instances; the class only groups the nested holders.
     */
    private ResourceIds() {
    }

    /**
     * Three animation ids, consecutive from no_anim at 2130772013 to slide_out_top at 2130772015.
     */
    public static final class anim {
        private anim() {
        }

        public static int no_anim = 2130772013;

        public static int slide_in_bottom = 2130772014;

        public static int slide_out_top = 2130772015;
    }

    public static final class color {
        private color() {
        }

        /**
         * Each field holds a color resource id, not a color value, so it must go to an API that
         * resolves ids, such as Context.getColor.
         */
        public static int black = 2131034145;

        public static int black20t = 2131034146;

        public static int black40t = 2131034147;

        public static int black60t = 2131034148;

        public static int black80t = 2131034149;

        /**
         * black_0 through black_f are sixteen entries suffixed 0 to 9 and a to f, with consecutive
         * ids 2131034150 to 2131034165. black_f1, black_f3, black_f7 and black_fa continue the run
         * up to 2131034169.
         */
        public static int black_0 = 2131034150;

        public static int black_1 = 2131034151;

        public static int black_2 = 2131034152;

        public static int black_3 = 2131034153;

        public static int black_4 = 2131034154;

        public static int black_5 = 2131034155;

        public static int black_6 = 2131034156;

        public static int black_7 = 2131034157;

        public static int black_8 = 2131034158;

        public static int black_9 = 2131034159;

        public static int black_a = 2131034160;

        public static int black_b = 2131034161;

        public static int black_c = 2131034162;

        public static int black_d = 2131034163;

        public static int black_e = 2131034164;

        public static int black_f = 2131034165;

        public static int black_f1 = 2131034166;

        public static int black_f3 = 2131034167;

        public static int black_f7 = 2131034168;

        public static int black_fa = 2131034169;

        public static int blacka0t = 2131034170;

        /**
         * The run breaks here: color_notify_delete is 2131034185, fifteen past blacka0t at
         * 2131034170, so no id should be computed as an offset from another.
         */
        public static int color_notify_delete = 2131034185;

        public static int light_green = 2131034235;

        public static int progress_bg = 2131034907;

        public static int progress_fg = 2131034908;

        public static int purple_200 = 2131034909;

        public static int purple_500 = 2131034910;

        public static int purple_700 = 2131034911;

        public static int snackbar_confirm_orange = 2131034920;

        public static int snackbar_confirm_red = 2131034921;

        public static int snackbar_red = 2131034922;

        public static int snackbar_yellow = 2131034923;

        /**
         * study_state1 to study_state4 each have a matching _1 entry one id later, while
         * study_state5 appears only as study_state5_1.
         */
        public static int study_state1 = 2131034926;

        public static int study_state1_1 = 2131034927;

        public static int study_state2 = 2131034928;

        public static int study_state2_1 = 2131034929;

        public static int study_state3 = 2131034930;

        public static int study_state3_1 = 2131034931;

        public static int study_state4 = 2131034932;

        public static int study_state4_1 = 2131034933;

        public static int study_state5_1 = 2131034934;

        public static int teal_200 = 2131034941;

        public static int teal_700 = 2131034942;

        /**
         * The four theme_color entries run consecutively from 2131034944 to 2131034947, between
         * theme_blue and theme_purple.
         */
        public static int theme_blue = 2131034943;

        public static int theme_color_blue = 2131034944;

        public static int theme_color_green = 2131034945;

        public static int theme_color_red = 2131034946;

        public static int theme_color_yellow = 2131034947;

        public static int theme_purple = 2131034948;

        public static int translate = 2131034951;

        public static int white = 2131034979;
    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * Drawable ids. As in every group here, the fields are listed in ascending id order.
         */
        public static int bg_gradient_circle = 2131165320;

        public static int bg_pay = 2131165334;

        public static int bg_update = 2131165359;

        public static int bg_vcode_tx = 2131165360;

        public static int icon_alipay = 2131165401;

        public static int icon_arrow_down = 2131165404;

        public static int icon_arrow_right = 2131165406;

        public static int icon_arrow_right2 = 2131165407;

        public static int icon_arrow_right3 = 2131165408;

        public static int icon_back = 2131165410;

        public static int icon_back_onekey = 2131165411;

        public static int icon_cb = 2131165415;

        public static int icon_cb_s = 2131165416;

        public static int icon_cb_uns = 2131165417;

        public static int icon_close = 2131165419;

        public static int icon_download = 2131165421;

        public static int icon_line_arrow_down = 2131165425;

        public static int icon_little_star = 2131165426;

        public static int icon_login_cb_uncb = 2131165428;

        public static int icon_lottie_bottom = 2131165429;

        public static int icon_minip_close = 2131165438;

        public static int icon_pay_back = 2131165444;

        public static int icon_pay_selected = 2131165445;

        public static int icon_pay_top = 2131165446;

        public static int icon_pay_top2 = 2131165447;

        public static int icon_three_dots = 2131165481;

        public static int icon_uncb = 2131165485;

        public static int icon_unnet = 2131165486;

        public static int icon_update_btn = 2131165488;

        public static int icon_update_rt = 2131165489;

        public static int icon_update_tx = 2131165490;

        public static int icon_warn = 2131165491;

        public static int icon_web_back = 2131165492;

        public static int icon_white_arrow = 2131165493;

        public static int icon_wx_moment = 2131165496;

        public static int icon_wx_session = 2131165497;

        public static int icon_wxpay = 2131165498;

        public static int logo = 2131165502;

        public static int logo2 = 2131165503;

        public static int logo_grey = 2131165504;

        public static int progress_study_top = 2131165577;

        public static int ripple = 2131165578;

        public static int shape_alipay_cb = 2131165582;

        public static int shape_choose_phase = 2131165583;

        public static int shape_choose_phase_sel = 2131165584;

        public static int shape_corner_12dp_white = 2131165590;

        public static int shape_corner_16dp = 2131165591;

        public static int shape_corner_16dp_gradient = 2131165592;

        public static int shape_corner_16dp_white = 2131165593;

        public static int shape_corner_26dp = 2131165594;

        public static int shape_corner_26dp_yellow = 2131165595;

        public static int shape_corner_8dp_grey = 2131165606;

        public static int shape_half_circle = 2131165612;

        public static int shape_pay = 2131165630;

        public static int shape_pay_course = 2131165631;

        public static int shape_pay_course_grey = 2131165632;

        public static int shape_pay_course_selected = 2131165633;

        public static int shape_top_corner_12dp = 2131165636;

        public static int shape_top_corner_12dp_white = 2131165637;

        public static int shape_top_left_corner_12dp = 2131165638;

        public static int shape_tv_study_course_bt_icon = 2131165639;

        public static int shape_vcode_edit_cursor = 2131165643;

        public static int shape_vcode_grey = 2131165644;

        public static int shape_vcode_light_yellow = 2131165645;

        public static int shape_vcode_yellow = 2131165646;

        public static int tab_selector_bg = 2131165653;

        public static int v_subject_selected = 2131165677;
    }

    /**
     * View ids for lookups inside this module's layouts. The mappers shown match layouts by layout
     * id and tag rather than by these ids.
     */
    public static final class id {
        private id() {
        }
        public static int bottomSheet = 2131230835;
        public static int bt_icon = 2131230838;
        public static int checkbox_alipay = 2131230852;
        public static int checkbox_wxpay = 2131230854;
        public static int dl = 2131230904;
        public static int fl = 2131230953;
        public static int fl_loading = 2131230957;
        public static int fl_mask = 2131230958;
        public static int fl_web_box = 2131230960;
        public static int iv1 = 2131231009;
        public static int iv_back = 2131231014;
        public static int iv_close = 2131231017;
        public static int iv_icon_alipay = 2131231027;
        public static int iv_icon_wxpay = 2131231028;
        public static int iv_order = 2131231038;
        public static int iv_other = 2131231039;
        public static int iv_other_image = 2131231040;
        public static int iv_pay_back = 2131231041;
        public static int iv_pay_intro = 2131231042;
        public static int iv_sel = 2131231047;
        public static int iv_star = 2131231050;
        public static int iv_tv = 2131231068;
        public static int iv_update = 2131231070;
        public static int ll = 2131231093;
        public static int ll1 = 2131231095;
        public static int ll2 = 2131231096;
        public static int ll3 = 2131231097;
        public static int ll_confirm = 2131231104;
        public static int ll_container = 2131231105;
        public static int ll_go_pay = 2131231109;
        public static int ll_pay = 2131231115;
        public static int ll_phase = 2131231116;
        public static int ll_save_qrcode = 2131231117;
        public static int ll_subject = 2131231127;
        public static int ns = 2131231210;
        public static int nsv = 2131231212;
        public static int progressBar = 2131231254;
        public static int rl1 = 2131231272;
        public static int rl2 = 2131231273;
        public static int rl3 = 2131231274;
        /**
         * rl1 to rl5 are consecutive ids, 2131231272 to 2131231276.
         */
        public static int rl4 = 2131231275;
        public static int rl5 = 2131231276;
        public static int rl_alipay = 2131231279;
        public static int rl_pay2 = 2131231286;
        public static int root = 2131231290;
        public static int spine_container = 2131231347;
        public static int tab_layout = 2131231382;
        public static int tag_breath_animator = 2131231387;
        public static int tv1 = 2131231441;
        public static int tv_bottom = 2131231457;
        public static int tv_cancel = 2131231458;
        public static int tv_confirm_pay = 2131231464;
        public static int tv_desc = 2131231479;
        public static int tv_left_name = 2131231497;
        public static int tv_name = 2131231498;
        public static int tv_other_str = 2131231509;
        public static int tv_other_str2 = 2131231510;
        public static int tv_pay1 = 2131231511;
        public static int tv_pay2 = 2131231512;
        public static int tv_price_pay = 2131231515;
        public static int tv_title = 2131231533;
        public static int v_sel = 2131231555;
    }

    /**
     * Twenty-four layout ids. The nine activity entries are the ones module_core's
     * DataBinderMapperImpl registers, and activity_web through activity_web_video are consecutive,
     * 2131427376 to 2131427381. The fifteen entries from dialog_loading on have no entry in its
     * tables, so its getDataBinder returns null for them.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * Local number 1 in the mapper table; a root view inflated from it must carry the tag
         * layout/activity_ai_ground_0, or getDataBinder throws.
         */
        public static int activity_ai_ground = 2131427357;
        /**
         * Maps to local number 2 in INTERNAL_LAYOUT_ID_LOOKUP, and getLayoutId returns it for both
         * the layout/ and the layout-sw600dp/ tag.
         */
        public static int activity_choose = 2131427360;
        public static int activity_pay = 2131427369;
        public static int activity_web = 2131427376;
        public static int activity_web_class = 2131427377;
        public static int activity_web_other = 2131427378;
        public static int activity_web_prac = 2131427379;
        public static int activity_web_trail = 2131427380;
        /**
         * Closes the nine-entry mapper range; the layouts listed after it are absent from that
         * mapper's tables.
         */
        public static int activity_web_video = 2131427381;
        public static int dialog_loading = 2131427401;
        public static int dialog_loading_spine = 2131427402;
        public static int dialog_pay_loading = 2131427406;
        public static int dialog_text = 2131427408;
        public static int dialog_update = 2131427409;
        public static int item_left = 2131427425;
        public static int item_pay_course = 2131427428;
        public static int item_phase = 2131427429;
        public static int layout_choose_grade = 2131427437;
        public static int popup_container = 2131427495;
        public static int popup_study_course_share = 2131427496;
        public static int rv_foot = 2131427497;
        public static int rv_foot_green = 2131427498;
        public static int rv_last = 2131427499;
        public static int topbarview = 2131427507;
    }

    /**
     * Two raw resource ids, ai and star, one apart.
     */
    public static final class raw {
        private raw() {
        }

        public static int ai = 2131755008;

        public static int star = 2131755009;
    }

    /**
     * String resource ids; the field holds only the id, so the text must be resolved through an
     * API such as Context.getString.
     */
    public static final class string {
        private string() {
        }

        public static int NA = 2131820544;

        public static int agreement_check = 2131820573;

        public static int alipay = 2131820574;

        public static int app_company = 2131820578;

        public static int app_name = 2131820579;

        public static int cancel = 2131820600;

        public static int choose_adventure = 2131820608;

        public static int confirm = 2131820616;

        public static int confirm_pay = 2131820618;

        public static int get_complete_info = 2131820641;

        public static int lesson_choose = 2131820651;

        public static int n_ai = 2131820823;

        public static int n_ai2 = 2131820824;

        public static int pay_after_check = 2131820843;

        public static int pay_fail = 2131820844;

        public static int pay_success = 2131820845;

        public static int plz_wait = 2131820852;

        public static int real_pay = 2131820856;

        public static int resend_vcode = 2131820857;

        public static int resend_vcode_clickable = 2131820858;

        public static int save_img = 2131820859;

        public static int save_pic_success = 2131820860;

        public static int save_qrcode = 2131820861;

        public static int send_vcode_phone = 2131820869;

        public static int send_vcode_success = 2131820870;

        public static int star_teacher = 2131820875;

        public static int star_thinking = 2131820876;

        public static int study_goto_study = 2131820884;

        public static int study_wait_nodata = 2131820887;

        public static int way_pay = 2131820911;

        public static int wx_moment = 2131820914;

        public static int wx_session = 2131820915;

        public static int wxpay = 2131820916;
    }

    /**
     * Ten style ids. As in the other groups, value order follows name order, with the uppercase
     * names BottomSheetDialog and TransparentActivity first.
     */
    public static final class style {
        private style() {
        }

        public static int BottomSheetDialog = 2131886374;

        public static int TransparentActivity = 2131886841;

        public static int bottomSheetStyleWrapper = 2131887231;

        public static int mc_alert_dialog_style = 2131887232;

        public static int round_img_10dp = 2131887233;

        public static int round_img_4dp = 2131887239;

        public static int round_img_6dp = 2131887241;

        public static int round_img_8dp = 2131887242;

        public static int style_study_pop_tv = 2131887248;

        public static int style_vcode_box = 2131887249;
    }
}
