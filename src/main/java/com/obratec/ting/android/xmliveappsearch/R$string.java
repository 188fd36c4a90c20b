/*
 * Maps string resource names to the int IDs that Android lookups such as Resources.getString take,
 * with one public static int field per entry. Each value uses the standard 0xPPTTEEEE resource ID
 * layout: a package byte of 0x7f, a type byte of 0x12 that every field here shares, and a 16-bit
 * entry index in the low half. The fields are listed in name order, and their indices rise with
 * that order. The class holds no logic that reads or changes these fields, so callers just read a
 * field and pass the number on to a resource lookup.
 */
package com.obratec.ting.android.xmliveappsearch;

/**
 * The class is final, so it cannot be subclassed. Its name contains a dollar sign, so Java code
 * refers to it as R$string. The fields are not final, so they are not compile-time constants. A
 * reference such as R$string.app_name compiles to a field read at run time rather than an inlined
 * number. For the same reason these fields cannot be used as switch case labels, which need
 * constant expressions, so code that branches on one of these IDs has to compare with if and else.
 */
public final class R$string {

    /**
     * This is the lowest value in the class, with entry index 0. As a decimal int, 0x7f120000 is
     * 2130706432 (0x7f000000) plus 1179648 (0x120000), which gives 2131886080. The top byte 0x7f
     * is below 0x80, so the sign bit is clear and every value here is a positive int. A check for
     * zero or for a negative sentinel therefore cannot match a real entry. Android treats 0 as "no
     * resource", so a zero ID passed to a lookup does not resolve to any entry listed here.
     */
    public static int abc_action_bar_home_description = 0x7f120000;

    /**
     * The index comes from subtracting the base: 0x7f120001 minus 0x7f120000 is 1. From this field
     * down to abc_toolbar_collapse_description at 0x1a (26), each index is one more than the last.
     * That gives 27 entries with no break in numbering, and the sequence carries straight on into
     * the agree_ names below.
     */
    public static int abc_action_bar_up_description = 0x7f120001;

    public static int abc_action_menu_overflow_description = 0x7f120002;

    public static int abc_action_mode_done = 0x7f120003;

    public static int abc_activity_chooser_view_see_all = 0x7f120004;

    public static int abc_activitychooserview_choose_application = 0x7f120005;

    public static int abc_capital_off = 0x7f120006;

    public static int abc_capital_on = 0x7f120007;

    public static int abc_menu_alt_shortcut_label = 0x7f120008;

    public static int abc_menu_ctrl_shortcut_label = 0x7f120009;

    public static int abc_menu_delete_shortcut_label = 0x7f12000a;

    public static int abc_menu_enter_shortcut_label = 0x7f12000b;

    public static int abc_menu_function_shortcut_label = 0x7f12000c;

    public static int abc_menu_meta_shortcut_label = 0x7f12000d;

    public static int abc_menu_shift_shortcut_label = 0x7f12000e;

    public static int abc_menu_space_shortcut_label = 0x7f12000f;

    public static int abc_menu_sym_shortcut_label = 0x7f120010;

    public static int abc_prepend_shortcut_label = 0x7f120011;

    /**
     * To split an ID into its parts, shift and mask it. For 0x7f120012, id >>> 24 gives 0x7f
     * (127), (id >>> 16) & 0xff gives 0x12 (18), and id & 0xffff gives 0x12 (18). The type byte
     * and this entry index are both 0x12 only by coincidence: the first is shared by the whole
     * class, while the second is the field's own position in the numbering.
     */
    public static int abc_search_hint = 0x7f120012;

    public static int abc_searchview_description_clear = 0x7f120013;

    public static int abc_searchview_description_query = 0x7f120014;

    public static int abc_searchview_description_search = 0x7f120015;

    public static int abc_searchview_description_submit = 0x7f120016;

    public static int abc_searchview_description_voice = 0x7f120017;

    public static int abc_shareactionprovider_share_with = 0x7f120018;

    public static int abc_shareactionprovider_share_with_application = 0x7f120019;

    public static int abc_toolbar_collapse_description = 0x7f12001a;

    /**
     * Index 0x1b (27) follows 0x1a without a break, even though the name prefix changes here.
     * Index boundaries do not line up with name prefixes. Numbering follows the overall name
     * order, so grouping fields by prefix tells you nothing about their numeric ranges.
     */
    public static int agree_link_text = 0x7f12001b;

    public static int agree_text = 0x7f12001c;

    public static int agree_toast_text = 0x7f12001d;

    public static int agreement_title = 0x7f12001e;

    public static int androidx_startup = 0x7f12001f;

    /**
     * In decimal, 0x7f120020 is 2131886080 + 32 = 2131886112, which is how this field appears if
     * logged as a plain int. Passing that number to Resources.getString returns the text stored
     * under this entry. Android picks that text for the device's current configuration, such as
     * its locale, so the same ID can give different strings on different devices.
     */
    public static int app_name = 0x7f120020;

    public static int app_registration_number = 0x7f120021;

    public static int appbar_scrolling_view_behavior = 0x7f120022;

    public static int back = 0x7f120023;

    public static int bottom_sheet_behavior = 0x7f120024;

    public static int bottomsheet_action_collapse = 0x7f120025;

    public static int bottomsheet_action_expand = 0x7f120026;

    public static int bottomsheet_action_expand_halfway = 0x7f120027;

    public static int bottomsheet_drag_handle_clicked = 0x7f120028;

    public static int bottomsheet_drag_handle_content_description = 0x7f120029;

    /**
     * The call_notification_ entries take indices 0x2a to 0x30 (42 to 48), seven consecutive
     * values. Their order comes from comparing names character by character: "answer_action" sorts
     * before "answer_video_action" because 'a' (0x61) comes before 'v' (0x76).
     */
    public static int call_notification_answer_action = 0x7f12002a;

    public static int call_notification_answer_video_action = 0x7f12002b;

    public static int call_notification_decline_action = 0x7f12002c;

    public static int call_notification_hang_up_action = 0x7f12002d;

    public static int call_notification_incoming_text = 0x7f12002e;

    public static int call_notification_ongoing_text = 0x7f12002f;

    public static int call_notification_screening_text = 0x7f120030;

    public static int character_counter_content_description = 0x7f120031;

    public static int character_counter_overflowed_content_description = 0x7f120032;

    /**
     * This field holds index 0x33 (51), the last of the opening run. The next field jumps to
     * 0x7f1200c5. Adding one to this ID gives 0x7f120034, which no field in this class holds.
     */
    public static int character_counter_pattern = 0x7f120033;

    /**
     * Index 0xc5 (197) follows 51 directly in this listing, so no field in the class holds indices
     * 52 through 196. Code that walks IDs by stepping one at a time from a known field would land
     * on values that match none of these names. An unknown ID passed to Resources.getString raises
     * Resources.NotFoundException, so each ID should be read from its own field.
     */
    public static int clear_text_end_icon_content_description = 0x7f1200c5;

    /**
     * The d_ entries start at index 0xc6 (198), which is decimal 2131886278, and end at 0xfc (252)
     * with d_zuohengheng. Count them as last minus first plus one: 252 - 198 + 1 = 55. That
     * matches the 55 fields listed, so this run has no skipped index.
     */
    public static int d_aini = 0x7f1200c6;

    public static int d_aoteman = 0x7f1200c7;

    public static int d_baibai = 0x7f1200c8;

    public static int d_beishang = 0x7f1200c9;

    public static int d_bishi = 0x7f1200ca;

    public static int d_bizui = 0x7f1200cb;

    public static int d_chanzui = 0x7f1200cc;

    public static int d_chijing = 0x7f1200cd;

    public static int d_dahaqi = 0x7f1200ce;

    public static int d_ding = 0x7f1200cf;

    public static int d_fennu = 0x7f1200d0;

    public static int d_ganmao = 0x7f1200d1;

    public static int d_guzhang = 0x7f1200d2;

    public static int d_haha = 0x7f1200d3;

    public static int d_haixiu = 0x7f1200d4;

    public static int d_han = 0x7f1200d5;

    public static int d_hehe = 0x7f1200d6;

    public static int d_heixian = 0x7f1200d7;

    public static int d_heng = 0x7f1200d8;

    public static int d_huaxin = 0x7f1200d9;

    public static int d_keai = 0x7f1200da;

    public static int d_kelian = 0x7f1200db;

    public static int d_ku = 0x7f1200dc;

    public static int d_kun = 0x7f1200dd;

    public static int d_landelini = 0x7f1200de;

    public static int d_lei = 0x7f1200df;

    public static int d_nanhaier = 0x7f1200e0;

    /**
     * d_nu (0xe1) sorts before d_numa (0xe2) because a name that is a prefix of a longer one comes
     * first in character-by-character order. The same rule places d_ku before d_kun, and
     * d_xi-style short names before their extended forms elsewhere in the list.
     */
    public static int d_nu = 0x7f1200e1;

    public static int d_numa = 0x7f1200e2;

    public static int d_nvhaier = 0x7f1200e3;

    public static int d_qian = 0x7f1200e4;

    public static int d_qinqin = 0x7f1200e5;

    public static int d_shengbing = 0x7f1200e6;

    public static int d_shiwang = 0x7f1200e7;

    public static int d_shuai = 0x7f1200e8;

    public static int d_shudaizi = 0x7f1200e9;

    public static int d_shuijiao = 0x7f1200ea;

    public static int d_sikao = 0x7f1200eb;

    public static int d_taikaixin = 0x7f1200ec;

    public static int d_touxiao = 0x7f1200ed;

    public static int d_tu = 0x7f1200ee;

    public static int d_tuzi = 0x7f1200ef;

    public static int d_wabishi = 0x7f1200f0;

    public static int d_weiqu = 0x7f1200f1;

    public static int d_xiongmao = 0x7f1200f2;

    public static int d_xixi = 0x7f1200f3;

    public static int d_xu = 0x7f1200f4;

    public static int d_yinxian = 0x7f1200f5;

    public static int d_yiwen = 0x7f1200f6;

    public static int d_youhengheng = 0x7f1200f7;

    public static int d_yun = 0x7f1200f8;

    public static int d_zhuakuang = 0x7f1200f9;

    public static int d_zhutou = 0x7f1200fa;

    public static int d_zuoguilian = 0x7f1200fb;

    /**
     * This is the last d_ entry, at index 252. error_a11y_label follows at 253 with no gap. That
     * works because "d_" sorts before "e" on its first character, 'd' (0x64) versus 'e' (0x65).
     */
    public static int d_zuohengheng = 0x7f1200fc;

    public static int error_a11y_label = 0x7f1200fd;

    public static int error_icon_content_description = 0x7f1200fe;

    /**
     * exo_download_completed sits at index 0xff (255), and the next field is at 0x100 (256).
     * Adding one to 0x7f1200ff gives 0x7f120100. The carry moves into the second byte of the
     * 16-bit entry index, and the type byte 0x12 stays the same. This shows that the entry index
     * is the full low 16 bits, not just the lowest byte.
     */
    public static int exo_download_completed = 0x7f1200ff;

    public static int exo_download_description = 0x7f120100;

    public static int exo_download_downloading = 0x7f120101;

    public static int exo_download_failed = 0x7f120102;

    public static int exo_download_notification_channel_name = 0x7f120103;

    public static int exo_download_paused = 0x7f120104;

    public static int exo_download_paused_for_network = 0x7f120105;

    public static int exo_download_paused_for_wifi = 0x7f120106;

    public static int exo_download_removing = 0x7f120107;

    public static int exposed_dropdown_menu_content_description = 0x7f120108;

    /**
     * The f_ entries take indices 0x109 to 0x110 (265 to 272), which is eight consecutive values.
     * The name f_v5 sorts between f_shuai and f_xi because the digit-free character 'v' (0x76)
     * falls between 's' (0x73) and 'x' (0x78).
     */
    public static int f_geili = 0x7f120109;

    public static int f_hufen = 0x7f12010a;

    public static int f_jiong = 0x7f12010b;

    public static int f_meng = 0x7f12010c;

    public static int f_shenma = 0x7f12010d;

    public static int f_shuai = 0x7f12010e;

    public static int f_v5 = 0x7f12010f;

    public static int f_xi = 0x7f120110;

    /**
     * These two fab_ entries take 0x111 and 0x112 (273 and 274). They sit after the f_ run because
     * the second character 'a' (0x61) sorts after '_' (0x5f). Any name with an underscore second
     * character precedes names that have a letter there.
     */
    public static int fab_transformation_scrim_behavior = 0x7f120111;

    public static int fab_transformation_sheet_behavior = 0x7f120112;

    /**
     * The face_ entries take indices 0x113 to 0x119 (275 to 281), seven values. "face_dialog"
     * sorts before "face_loadingpage" and "face_screen" on the first character after the shared
     * prefix, 'd' < 'l' < 's'.
     */
    public static int face_dialog_cancel = 0x7f120113;

    public static int face_dialog_confirm = 0x7f120114;

    public static int face_dialog_loading_default_text = 0x7f120115;

    public static int face_loadingpage_dialog_no = 0x7f120116;

    public static int face_loadingpage_dialog_tips = 0x7f120117;

    public static int face_loadingpage_dialog_yes = 0x7f120118;

    public static int face_screen_tips = 0x7f120119;

    /**
     * The framework_ entries take 0x11a to 0x11e (282 to 286), five in a row. Mixed-case names
     * such as framework_bang_screen_contentDescription compare by raw character code. An uppercase
     * letter (0x41 to 0x5a) sorts before both '_' and any lowercase letter.
     */
    public static int framework_bang_screen_contentDescription = 0x7f12011a;

    public static int framework_title_bar_contentDescription = 0x7f12011b;

    public static int framework_ui_load_more = 0x7f12011c;

    public static int framework_ui_loading_more = 0x7f12011d;

    public static int framework_ui_loading_none = 0x7f12011e;

    /**
     * The fsm_mgp_ run covers 0x11f to 0x135 (287 to 309). That is 309 - 287 + 1 = 23 entries,
     * which matches the 23 fields listed, so the run is unbroken. Within it, "load_core" sorts
     * after "loadPackage" because uppercase 'P' (0x50) precedes '_' (0x5f).
     */
    public static int fsm_mgp_continue_wait = 0x7f12011f;

    public static int fsm_mgp_continue_wait_tip = 0x7f120120;

    public static int fsm_mgp_game_loading_stage_get_mginfo = 0x7f120121;

    public static int fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail = 0x7f120122;

    public static int fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish = 0x7f120123;

    public static int fsm_mgp_game_loading_stage_loadPackage_game_package_download_start = 0x7f120124;

    public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_fail = 0x7f120125;

    public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish = 0x7f120126;

    public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading = 0x7f120127;

    public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_start = 0x7f120128;

    public static int fsm_mgp_game_loading_stage_loadPackage_launch_game = 0x7f120129;

    public static int fsm_mgp_game_loading_stage_load_core_download_fail = 0x7f12012a;

    public static int fsm_mgp_game_loading_stage_load_core_download_fail_retry = 0x7f12012b;

    public static int fsm_mgp_game_loading_stage_load_core_download_finish = 0x7f12012c;

    public static int fsm_mgp_game_loading_stage_load_core_download_start = 0x7f12012d;

    public static int fsm_mgp_game_loading_stage_load_core_install_download_fail = 0x7f12012e;

    public static int fsm_mgp_game_loading_stage_load_core_install_start = 0x7f12012f;

    public static int fsm_mgp_game_loading_view_download_update_progress = 0x7f120130;

    public static int fsm_mgp_game_running_sud_test_tip = 0x7f120131;

    public static int fsm_mgp_loading_reload_game = 0x7f120132;

    public static int fsm_mgp_loading_tip_fail = 0x7f120133;

    public static int fsm_mgp_loading_tip_fail_upgrade = 0x7f120134;

    public static int fsm_mgp_loading_tip_loading = 0x7f120135;

    /**
     * The h_ entries span 0x136 to 0x140 (310 to 320), eleven values. h_good precedes h_haha and
     * h_lai because names are ordered by raw character code, not by any grouping of meaning.
     */
    public static int h_buyao = 0x7f120136;

    public static int h_good = 0x7f120137;

    public static int h_haha = 0x7f120138;

    public static int h_lai = 0x7f120139;

    public static int h_ok = 0x7f12013a;

    public static int h_quantou = 0x7f12013b;

    public static int h_ruo = 0x7f12013c;

    public static int h_woshou = 0x7f12013d;

    public static int h_ye = 0x7f12013e;

    public static int h_zan = 0x7f12013f;

    public static int h_zuicha = 0x7f120140;

    /**
     * This field has index 0x141 (321) and sits between h_ and hms_. "hi" sorts after "h_" because
     * 'i' (0x69) is greater than '_' (0x5f), and "hi" sorts before "hm" because 'i' is less than
     * 'm'.
     */
    public static int hide_bottom_view_on_scroll_behavior = 0x7f120141;

    /**
     * The hms_ entries run from 0x142 to 0x15c (322 to 348): 348 - 322 + 1 = 27 entries, matching
     * the 27 fields. hms_download_retry sits before hms_downloading because '_' (0x5f) sorts below
     * 'i' (0x69) at the seventh character after the prefix.
     */
    public static int hms_abort = 0x7f120142;

    public static int hms_abort_message = 0x7f120143;

    public static int hms_apk_not_installed_hints = 0x7f120144;

    public static int hms_bindfaildlg_message = 0x7f120145;

    public static int hms_bindfaildlg_title = 0x7f120146;

    public static int hms_cancel = 0x7f120147;

    public static int hms_check_failure = 0x7f120148;

    public static int hms_check_no_update = 0x7f120149;

    public static int hms_checking = 0x7f12014a;

    public static int hms_confirm = 0x7f12014b;

    public static int hms_download_failure = 0x7f12014c;

    public static int hms_download_no_space = 0x7f12014d;

    public static int hms_download_retry = 0x7f12014e;

    public static int hms_downloading = 0x7f12014f;

    public static int hms_downloading_loading = 0x7f120150;

    public static int hms_downloading_new = 0x7f120151;

    public static int hms_gamebox_name = 0x7f120152;

    public static int hms_install = 0x7f120153;

    public static int hms_install_message = 0x7f120154;

    public static int hms_is_spoof = 0x7f120155;

    public static int hms_push_channel = 0x7f120156;

    public static int hms_retry = 0x7f120157;

    public static int hms_spoof_hints = 0x7f120158;

    public static int hms_update = 0x7f120159;

    public static int hms_update_message = 0x7f12015a;

    public static int hms_update_message_new = 0x7f12015b;

    public static int hms_update_title = 0x7f12015c;

    /**
     * The host_ run starts here at 0x15d (349) and ends with host_ximalaya_slogan at 0x288 (648).
     * 648 - 349 + 1 = 300, which is exactly the number of host_ fields listed. It is the longest
     * unbroken block in this class.
     */
    public static int host_1v1_invite_status_empty_ids = 0x7f12015d;

    public static int host_1v1_invite_status_too_many_ids = 0x7f12015e;

    public static int host_ad_click_btn = 0x7f12015f;

    public static int host_ad_down_list = 0x7f120160;

    public static int host_ad_down_list_cancel = 0x7f120161;

    public static int host_ad_down_list_edit = 0x7f120162;

    public static int host_ad_download_with_wifi = 0x7f120163;

    public static int host_ad_str = 0x7f120164;

    public static int host_add_download_fail = 0x7f120165;

    public static int host_add_download_fail_tts = 0x7f120166;

    public static int host_add_download_success = 0x7f120167;

    public static int host_air_mode_on_message = 0x7f120168;

    public static int host_alarm_later_content = 0x7f120169;

    public static int host_alarm_later_title = 0x7f12016a;

    public static int host_album_7_day_refund_desc = 0x7f12016b;

    public static int host_album_offsale_tip = 0x7f12016c;

    public static int host_album_sales_detail = 0x7f12016d;

    public static int host_allow_always = 0x7f12016e;

    public static int host_allow_once = 0x7f12016f;

    public static int host_apk_name_prefix = 0x7f120170;

    public static int host_app_name = 0x7f120171;

    public static int host_app_widget_label_4x1 = 0x7f120172;

    public static int host_app_widget_label_auto_stop_box = 0x7f120173;

    public static int host_app_widget_label_daily_news = 0x7f120174;

    public static int host_app_widget_label_history = 0x7f120175;

    public static int host_app_widget_label_play_box = 0x7f120176;

    public static int host_app_widget_label_search = 0x7f120177;

    public static int host_app_widget_label_sign_in = 0x7f120178;

    public static int host_app_widget_label_subscribe = 0x7f120179;

    public static int host_auth_info_1 = 0x7f12017a;

    public static int host_auth_info_2 = 0x7f12017b;

    public static int host_auth_ok_btn = 0x7f12017c;

    public static int host_base_mode_dialog_one = 0x7f12017d;

    public static int host_base_mode_dialog_two = 0x7f12017e;

    public static int host_base_second_dialog = 0x7f12017f;

    public static int host_broadcast_play_fail = 0x7f120180;

    public static int host_bug_tip_word = 0x7f120181;

    public static int host_cancel = 0x7f120182;

    public static int host_cancel_collect_success = 0x7f120183;

    public static int host_cancel_follow = 0x7f120184;

    public static int host_cancel_share = 0x7f120185;

    public static int host_cancel_sticky = 0x7f120186;

    /**
     * host_cancle_login (0x187) follows host_cancel_sticky (0x186). The two names first differ at
     * the fifth character after "host_": 'e' (0x65) in "cancel" against 'l' (0x6c) in "cancle".
     * That decides their order. Code must reference the field by its exact spelling.
     */
    public static int host_cancle_login = 0x7f120187;

    public static int host_check_permission = 0x7f120188;

    public static int host_check_phone_permission_content = 0x7f120189;

    public static int host_choose_img = 0x7f12018a;

    public static int host_click_here_to_continue_to_play = 0x7f12018b;

    public static int host_click_me_to_send_danmu = 0x7f12018c;

    public static int host_close = 0x7f12018d;

    public static int host_close_page = 0x7f12018e;

    public static int host_collect_success = 0x7f12018f;

    public static int host_comment_toast = 0x7f120190;

    public static int host_confirm = 0x7f120191;

    public static int host_confirm_unsubscribe_album = 0x7f120192;

    public static int host_content_description_close_dialog = 0x7f120193;

    public static int host_copyright_limit_tips = 0x7f120194;

    public static int host_create_shortcut_permission_tips = 0x7f120195;

    public static int host_day_concat = 0x7f120196;

    public static int host_delete = 0x7f120197;

    public static int host_deny_perm_camera = 0x7f120198;

    public static int host_deny_perm_location = 0x7f120199;

    public static int host_deny_perm_read_contacts = 0x7f12019a;

    public static int host_deny_perm_read_phone_state = 0x7f12019b;

    public static int host_deny_perm_read_sdcard = 0x7f12019c;

    public static int host_deny_perm_record = 0x7f12019d;

    public static int host_deny_perm_sdcard = 0x7f12019e;

    public static int host_deny_perm_sdcard_save_img = 0x7f12019f;

    public static int host_deny_perm_write_sdcard = 0x7f1201a0;

    public static int host_dialog_cancel = 0x7f1201a1;

    public static int host_dialog_close = 0x7f1201a2;

    public static int host_dialog_raised_content = 0x7f1201a3;

    public static int host_direct_in = 0x7f1201a4;

    public static int host_download_international_edition_app = 0x7f1201a5;

    public static int host_download_without_wifi_tip = 0x7f1201a6;

    public static int host_download_without_wifi_when_net_change = 0x7f1201a7;

    public static int host_encourage = 0x7f1201a8;

    public static int host_enter_new_nick_name = 0x7f1201a9;

    public static int host_enter_play_page = 0x7f1201aa;

    public static int host_every_day = 0x7f1201ab;

    public static int host_experience_right_now = 0x7f1201ac;

    public static int host_failed_to_request_storage_permission = 0x7f1201ad;

    public static int host_feed_back_data_new = 0x7f1201ae;

    public static int host_feed_tab_name = 0x7f1201af;

    public static int host_feed_tab_name_new = 0x7f1201b0;

    public static int host_feedback_problem = 0x7f1201b1;

    public static int host_finding = 0x7f1201b2;

    public static int host_flow_tips = 0x7f1201b3;

    public static int host_flow_tips_content = 0x7f1201b4;

    public static int host_free_over_be_vip = 0x7f1201b5;

    public static int host_free_over_play_pay = 0x7f1201b6;

    public static int host_from_album = 0x7f1201b7;

    public static int host_get_photo_fail = 0x7f1201b8;

    public static int host_go_back = 0x7f1201b9;

    public static int host_go_back_to_current_playing_position = 0x7f1201ba;

    public static int host_group = 0x7f1201bb;

    public static int host_groupchat_silence_all = 0x7f1201bc;

    public static int host_groupchat_silence_single = 0x7f1201bd;

    public static int host_guide_user_p1_str1 = 0x7f1201be;

    public static int host_guide_user_p1_str2 = 0x7f1201bf;

    public static int host_guide_user_p2_str1 = 0x7f1201c0;

    public static int host_guide_user_p2_str2 = 0x7f1201c1;

    public static int host_guide_user_p2_str3 = 0x7f1201c2;

    public static int host_guide_user_p3_str1 = 0x7f1201c3;

    public static int host_guide_user_p3_str2 = 0x7f1201c4;

    public static int host_has_add_to_desktop = 0x7f1201c5;

    public static int host_has_order_free_flow_service_active_right_now = 0x7f1201c6;

    public static int host_helper = 0x7f1201c7;

    public static int host_himalaya_international_edition_is_released = 0x7f1201c8;

    public static int host_home_page = 0x7f1201c9;

    public static int host_i_know = 0x7f1201ca;

    public static int host_image_picker_all_pic = 0x7f1201cb;

    public static int host_image_select_more = 0x7f1201cc;

    public static int host_imge_picker_finish = 0x7f1201cd;

    public static int host_increase_sound = 0x7f1201ce;

    public static int host_invoice_record = 0x7f1201cf;

    public static int host_keep_on_login = 0x7f1201d0;

    public static int host_know = 0x7f1201d1;

    public static int host_like_success = 0x7f1201d2;

    public static int host_listen_audio_only = 0x7f1201d3;

    public static int host_listen_center = 0x7f1201d4;

    public static int host_load_again = 0x7f1201d5;

    public static int host_load_plugin = 0x7f1201d6;

    public static int host_loading = 0x7f1201d7;

    public static int host_loading_data = 0x7f1201d8;

    public static int host_loading_img = 0x7f1201d9;

    public static int host_lock_screen_orientation = 0x7f1201da;

    public static int host_login_by_phone_number = 0x7f1201db;

    public static int host_login_by_ver_code = 0x7f1201dc;

    public static int host_login_fail_hint = 0x7f1201dd;

    public static int host_login_success = 0x7f1201de;

    public static int host_login_success_no_set_psw = 0x7f1201df;

    public static int host_login_text = 0x7f1201e0;

    public static int host_long_click_to_listen = 0x7f1201e1;

    public static int host_look_around = 0x7f1201e2;

    /**
     * The host_module_feature_ entries take 0x1e3 to 0x1fa (483 to 506): 506 - 483 + 1 = 24
     * entries, one per field, consecutive. Each is a separate ID, so a caller that needs more than
     * one of them has to read each field on its own. There is no offset from the first one that
     * reaches the rest safely, because the count and order follow names only.
     */
    public static int host_module_feature_ad = 0x7f1201e3;

    public static int host_module_feature_aliauth = 0x7f1201e4;

    public static int host_module_feature_car = 0x7f1201e5;

    public static int host_module_feature_cartoon = 0x7f1201e6;

    public static int host_module_feature_chat = 0x7f1201e7;

    public static int host_module_feature_elderly = 0x7f1201e8;

    public static int host_module_feature_game = 0x7f1201e9;

    public static int host_module_feature_gamead = 0x7f1201ea;

    public static int host_module_feature_kids = 0x7f1201eb;

    public static int host_module_feature_liteapp = 0x7f1201ec;

    public static int host_module_feature_loan = 0x7f1201ed;

    public static int host_module_feature_music = 0x7f1201ee;

    public static int host_module_feature_myclub = 0x7f1201ef;

    public static int host_module_feature_read = 0x7f1201f0;

    public static int host_module_feature_record = 0x7f1201f1;

    public static int host_module_feature_rnunionpay = 0x7f1201f2;

    public static int host_module_feature_sea = 0x7f1201f3;

    public static int host_module_feature_shoot = 0x7f1201f4;

    public static int host_module_feature_smartdevice = 0x7f1201f5;

    public static int host_module_feature_speechrecognition = 0x7f1201f6;

    public static int host_module_feature_supportchat = 0x7f1201f7;

    public static int host_module_feature_tecentvideo = 0x7f1201f8;

    public static int host_module_feature_weike = 0x7f1201f9;

    public static int host_module_feature_zone = 0x7f1201fa;

    public static int host_net_error = 0x7f1201fb;

    public static int host_net_lazy = 0x7f1201fc;

    public static int host_network_error = 0x7f1201fd;

    public static int host_never = 0x7f1201fe;

    public static int host_new_user_login_to_receive_gift = 0x7f1201ff;

    public static int host_next_sound = 0x7f120200;

    public static int host_next_step = 0x7f120201;

    public static int host_no_content = 0x7f120202;

    public static int host_no_need_now = 0x7f120203;

    /**
     * The host_no_net_ entries take 0x204 to 0x20b (516 to 523), eight values. A name with a
     * numeric suffix such as host_no_net_vivo_2 sorts after host_no_net_vivo_1 by digit code ('1'
     * 0x31 < '2' 0x32). A suffix of 10 would sort before 2, because comparison goes character by
     * character.
     */
    public static int host_no_net_huawei_7 = 0x7f120204;

    public static int host_no_net_huawei_8 = 0x7f120205;

    public static int host_no_net_oppo = 0x7f120206;

    public static int host_no_net_vivo_1 = 0x7f120207;

    public static int host_no_net_vivo_2 = 0x7f120208;

    public static int host_no_net_vivo_3 = 0x7f120209;

    public static int host_no_net_xiaomi = 0x7f12020a;

    public static int host_no_net_xiaomi_2 = 0x7f12020b;

    public static int host_no_play = 0x7f12020c;

    public static int host_not_adapt_fine_in_multi_window_mode = 0x7f12020d;

    public static int host_not_contain_uri = 0x7f12020e;

    public static int host_notify_3g_text_p1 = 0x7f12020f;

    public static int host_notify_3g_text_p2 = 0x7f120210;

    public static int host_null = 0x7f120211;

    public static int host_open = 0x7f120212;

    public static int host_open_download_without_wifi = 0x7f120213;

    public static int host_open_free_flow_service = 0x7f120214;

    public static int host_other_login_method = 0x7f120215;

    public static int host_pause = 0x7f120216;

    public static int host_perm_location_hint = 0x7f120217;

    public static int host_perm_sdcard_failed = 0x7f120218;

    public static int host_permission_exception_capture = 0x7f120219;

    public static int host_permission_reject_calendar_write = 0x7f12021a;

    public static int host_pickerview_cancel = 0x7f12021b;

    public static int host_pickerview_submit = 0x7f12021c;

    public static int host_play_continue = 0x7f12021d;

    public static int host_play_fail = 0x7f12021e;

    public static int host_please_pause_by_notification = 0x7f12021f;

    public static int host_pre_sound = 0x7f120220;

    public static int host_press_again_to_exit_to_launcher = 0x7f120221;

    public static int host_press_talk = 0x7f120222;

    public static int host_privacy_policy = 0x7f120223;

    public static int host_privacy_policy_1 = 0x7f120224;

    public static int host_privacy_policy_2 = 0x7f120225;

    public static int host_privacy_policy_call = 0x7f120226;

    public static int host_privacy_policy_confirm = 0x7f120227;

    public static int host_privacy_policy_hint = 0x7f120228;

    public static int host_privacy_policy_location = 0x7f120229;

    public static int host_product_logo_tags = 0x7f12022a;

    public static int host_push_1v1_invite_action = 0x7f12022b;

    public static int host_push_1v1_invite_default_name = 0x7f12022c;

    public static int host_push_1v1_invite_subtitle = 0x7f12022d;

    public static int host_push_card_1v1_connect = 0x7f12022e;

    public static int host_record_permission_reject = 0x7f12022f;

    public static int host_refetch_location = 0x7f120230;

    public static int host_refresh = 0x7f120231;

    public static int host_refresh_page = 0x7f120232;

    public static int host_reload = 0x7f120233;

    public static int host_report = 0x7f120234;

    public static int host_reset = 0x7f120235;

    public static int host_rule = 0x7f120236;

    public static int host_save = 0x7f120237;

    public static int host_sdcard_write_permission_to_save_poster = 0x7f120238;

    public static int host_sdcard_write_permission_to_save_video = 0x7f120239;

    public static int host_search = 0x7f12023a;

    public static int host_search_hint = 0x7f12023b;

    public static int host_search_no_content_format = 0x7f12023c;

    public static int host_search_wifi_devices = 0x7f12023d;

    public static int host_send = 0x7f12023e;

    public static int host_sending_please_waiting = 0x7f12023f;

    public static int host_share = 0x7f120240;

    public static int host_share_dialog_sale_track_content = 0x7f120241;

    public static int host_share_dialog_sale_track_title = 0x7f120242;

    public static int host_share_link = 0x7f120243;

    public static int host_share_other = 0x7f120244;

    public static int host_share_poster_title = 0x7f120245;

    public static int host_share_sale_track_login = 0x7f120246;

    public static int host_share_sale_track_record = 0x7f120247;

    public static int host_share_success = 0x7f120248;

    public static int host_share_to = 0x7f120249;

    public static int host_share_to_family = 0x7f12024a;

    public static int host_share_to_family_subtitle = 0x7f12024b;

    public static int host_share_to_family_title = 0x7f12024c;

    public static int host_share_to_you = 0x7f12024d;

    public static int host_smart_device_down_failed = 0x7f12024e;

    public static int host_sound_not_bought = 0x7f12024f;

    public static int host_sso_authorize_common_error_param_check_failed = 0x7f120250;

    public static int host_start_play = 0x7f120251;

    public static int host_sticky = 0x7f120252;

    public static int host_string_topic = 0x7f120253;

    public static int host_subscribe = 0x7f120254;

    public static int host_subscribed = 0x7f120255;

    /**
     * host_subscribed1 (0x256) follows host_subscribed (0x255) because the shorter name is a
     * prefix of the longer one and so sorts first. Both are distinct IDs. Choosing the wrong one
     * compiles fine and fails only by showing different text.
     */
    public static int host_subscribed1 = 0x7f120256;

    public static int host_sure_cancle_attent = 0x7f120257;

    public static int host_sure_to_open = 0x7f120258;

    public static int host_switching = 0x7f120259;

    public static int host_take_photo = 0x7f12025a;

    public static int host_talk_send = 0x7f12025b;

    public static int host_text_register_but_logined_fail = 0x7f12025c;

    public static int host_text_unlogin_hint = 0x7f12025d;

    public static int host_tip_take_photo = 0x7f12025e;

    public static int host_tipview_error_default = 0x7f12025f;

    public static int host_tipview_load_again = 0x7f120260;

    public static int host_title_bar_filter = 0x7f120261;

    public static int host_title_bar_select = 0x7f120262;

    public static int host_title_ver_code = 0x7f120263;

    public static int host_to_expand_hint = 0x7f120264;

    public static int host_to_receive = 0x7f120265;

    public static int host_to_shrink_hint = 0x7f120266;

    public static int host_track_deleted = 0x7f120267;

    public static int host_track_offsale_tip = 0x7f120268;

    public static int host_track_play_icon = 0x7f120269;

    public static int host_tucao = 0x7f12026a;

    public static int host_underage_mode_cannot_use_this_feature = 0x7f12026b;

    public static int host_unlike_success = 0x7f12026c;

    public static int host_upgrade_and_retry = 0x7f12026d;

    public static int host_verification_code_other = 0x7f12026e;

    public static int host_verification_code_register = 0x7f12026f;

    public static int host_verification_code_sound = 0x7f120270;

    public static int host_view_dubbing_player_ppt = 0x7f120271;

    public static int host_view_dubbing_player_rich_play_tip2 = 0x7f120272;

    public static int host_view_dubbing_player_zoom = 0x7f120273;

    public static int host_voice_wake_deny_record_perm = 0x7f120274;

    public static int host_voice_wake_description = 0x7f120275;

    public static int host_voice_wake_function = 0x7f120276;

    public static int host_voice_wake_hint = 0x7f120277;

    public static int host_voice_wake_method1 = 0x7f120278;

    public static int host_voice_wake_method2 = 0x7f120279;

    public static int host_voice_wake_method_title = 0x7f12027a;

    public static int host_voice_wake_record_perm_hint = 0x7f12027b;

    public static int host_voice_wake_tip = 0x7f12027c;

    public static int host_volume_enhance_guide_content = 0x7f12027d;

    public static int host_volume_enhance_guide_title = 0x7f12027e;

    public static int host_warning_no_dlna_plugin = 0x7f12027f;

    public static int host_wel_ad_just_over = 0x7f120280;

    public static int host_wel_ad_just_over_length = 0x7f120281;

    public static int host_wel_ad_over = 0x7f120282;

    public static int host_wen_ai_icon_entrance = 0x7f120283;

    public static int host_widget_status_continue_play = 0x7f120284;

    public static int host_widget_status_playing = 0x7f120285;

    public static int host_widget_status_select_start = 0x7f120286;

    public static int host_ximalaya = 0x7f120287;

    /**
     * This field closes the host_ run at index 0x288 (648). icon_content_description follows at
     * 649. The step from "host" to "icon" is decided on the first character, 'h' (0x68) versus 'i'
     * (0x69).
     */
    public static int host_ximalaya_slogan = 0x7f120288;

    public static int icon_content_description = 0x7f120289;

    /**
     * identifier_hiad_str_2 and identifier_hiad_str_3 take 0x28a and 0x28b (650 and 651).
     * item_view_role_description follows at 0x28c. "identifier" sorts before "item" because 'd'
     * (0x64) is less than 't' (0x74) at the second character.
     */
    public static int identifier_hiad_str_2 = 0x7f12028a;

    public static int identifier_hiad_str_3 = 0x7f12028b;

    public static int item_view_role_description = 0x7f12028c;

    /**
     * The key_ run covers 0x28d to 0x307 (653 to 775): 775 - 653 + 1 = 123 entries, matching the
     * 123 fields listed. The low 16 bits cross 0x2ff to 0x300 within this run, which again carries
     * within the entry index without touching the type byte.
     */
    public static int key_action_normal = 0x7f12028d;

    public static int key_agreement_image_center = 0x7f12028e;

    public static int key_distance_approach_slowly_m4a = 0x7f12028f;

    public static int key_distance_hold_still_m4a = 0x7f120290;

    public static int key_distance_move_back_m4a = 0x7f120291;

    public static int key_distance_move_forward_m4a = 0x7f120292;

    public static int key_eye_close = 0x7f120293;

    public static int key_eye_open = 0x7f120294;

    public static int key_facelive_eye_blink_m4a = 0x7f120295;

    public static int key_facelive_mouth_open_m4a = 0x7f120296;

    public static int key_facelive_pitch_down_m4a = 0x7f120297;

    public static int key_facelive_well_done_m4a = 0x7f120298;

    public static int key_facelive_yaw_m4a = 0x7f120299;

    /**
     * These camelCase key_livenessHomePrompt names take 0x29a to 0x2a3 (666 to 675). They come
     * before key_liveness_action_confirm because uppercase 'H' (0x48) sorts below '_' (0x5f).
     * Sorting ignoring case would put them later, so case-sensitive comparison is what fixes this
     * position.
     */
    public static int key_livenessHomePromptActionSpeedText = 0x7f12029a;

    public static int key_livenessHomePromptCoherenceText = 0x7f12029b;

    public static int key_livenessHomePromptCorrectActionText = 0x7f12029c;

    public static int key_livenessHomePromptFaceLocationText = 0x7f12029d;

    public static int key_livenessHomePromptFaceLostText = 0x7f12029e;

    public static int key_livenessHomePromptMaskText = 0x7f12029f;

    public static int key_livenessHomePromptMultiplayerText = 0x7f1202a0;

    public static int key_livenessHomePromptNoFaceText = 0x7f1202a1;

    public static int key_livenessHomePromptOcclusionText = 0x7f1202a2;

    public static int key_livenessHomePromptVerticalText = 0x7f1202a3;

    public static int key_liveness_action_confirm = 0x7f1202a4;

    public static int key_liveness_action_nod_tips_icon = 0x7f1202a5;

    public static int key_liveness_action_shake_tips_icon = 0x7f1202a6;

    public static int key_liveness_action_success_icon = 0x7f1202a7;

    public static int key_liveness_agreement_close_normal = 0x7f1202a8;

    public static int key_liveness_agreement_close_pressed = 0x7f1202a9;

    public static int key_liveness_agreement_noselected = 0x7f1202aa;

    public static int key_liveness_agreement_selected = 0x7f1202ab;

    public static int key_liveness_custom_promptcolor = 0x7f1202ac;

    public static int key_liveness_distance_mirror_light = 0x7f1202ad;

    public static int key_liveness_distance_move_image1 = 0x7f1202ae;

    public static int key_liveness_distance_move_image2 = 0x7f1202af;

    public static int key_liveness_exit_leftPrompt_color = 0x7f1202b0;

    public static int key_liveness_exit_rightPrompt_color = 0x7f1202b1;

    public static int key_liveness_exit_titlePrompt_text = 0x7f1202b2;

    public static int key_liveness_exit_titlePrompt_text0 = 0x7f1202b3;

    public static int key_liveness_home_action_hat_color = 0x7f1202b4;

    public static int key_liveness_home_action_line_doing_color = 0x7f1202b5;

    public static int key_liveness_home_action_line_icon1 = 0x7f1202b6;

    public static int key_liveness_home_action_line_icon2 = 0x7f1202b7;

    public static int key_liveness_home_action_line_icon3 = 0x7f1202b8;

    public static int key_liveness_home_action_line_icon4 = 0x7f1202b9;

    public static int key_liveness_home_action_lined_done_color = 0x7f1202ba;

    public static int key_liveness_home_active_prompt_mode_text = 0x7f1202bb;

    public static int key_liveness_home_agreement_text = 0x7f1202bc;

    public static int key_liveness_home_agreementpage_bottom_button_after_click_color = 0x7f1202bd;

    public static int key_liveness_home_agreementpage_bottom_button_before_click_color = 0x7f1202be;

    public static int key_liveness_home_agreementpage_bottom_button_title_text = 0x7f1202bf;

    public static int key_liveness_home_agreementpage_bottom_title_text = 0x7f1202c0;

    public static int key_liveness_home_agreementpage_top_title_text = 0x7f1202c1;

    public static int key_liveness_home_back_highlight = 0x7f1202c2;

    public static int key_liveness_home_back_normal = 0x7f1202c3;

    public static int key_liveness_home_background_color = 0x7f1202c4;

    public static int key_liveness_home_buffer_holding_text = 0x7f1202c5;

    public static int key_liveness_home_camera_parameter_text = 0x7f1202c6;

    public static int key_liveness_home_close = 0x7f1202c7;

    public static int key_liveness_home_close_button_text = 0x7f1202c8;

    public static int key_liveness_home_close_white = 0x7f1202c9;

    public static int key_liveness_home_closer_prompt_image_text = 0x7f1202ca;

    public static int key_liveness_home_closer_prompt_text = 0x7f1202cb;

    public static int key_liveness_home_credit_text = 0x7f1202cc;

    public static int key_liveness_home_custom_prompt_background_color = 0x7f1202cd;

    public static int key_liveness_home_custom_prompt_text_color = 0x7f1202ce;

    public static int key_liveness_home_device_vertical_long_mode_remind_color = 0x7f1202cf;

    public static int key_liveness_home_device_vertical_remind_color = 0x7f1202d0;

    public static int key_liveness_home_distance_prompt_mode_text = 0x7f1202d1;

    public static int key_liveness_home_dynamic_action_blink_text = 0x7f1202d2;

    public static int key_liveness_home_dynamic_action_nod_text = 0x7f1202d3;

    public static int key_liveness_home_dynamic_action_open_mouth_text = 0x7f1202d4;

    public static int key_liveness_home_dynamic_action_prompt_text = 0x7f1202d5;

    public static int key_liveness_home_dynamic_action_shake_head_text = 0x7f1202d6;

    public static int key_liveness_home_dynamic_action_timeout_text = 0x7f1202d7;

    public static int key_liveness_home_dynamic_action_wrong_text = 0x7f1202d8;

    public static int key_liveness_home_dynamic_blink_text = 0x7f1202d9;

    public static int key_liveness_home_dynamic_flash_prompt_text = 0x7f1202da;

    public static int key_liveness_home_dynamic_nod_text = 0x7f1202db;

    public static int key_liveness_home_dynamic_open_mouth_text = 0x7f1202dc;

    public static int key_liveness_home_dynamic_prompt_mode_text = 0x7f1202dd;

    public static int key_liveness_home_dynamic_shake_head_text = 0x7f1202de;

    public static int key_liveness_home_exit_popupwindow_cancel_text = 0x7f1202df;

    public static int key_liveness_home_exit_popupwindow_sure_text = 0x7f1202e0;

    public static int key_liveness_home_failed_remind_text_color = 0x7f1202e1;

    public static int key_liveness_home_finish_contour_line_color = 0x7f1202e2;

    public static int key_liveness_home_flash_prompt_mode_text = 0x7f1202e3;

    public static int key_liveness_home_loading_page_text = 0x7f1202e4;

    public static int key_liveness_home_normal_remind_text_color = 0x7f1202e5;

    public static int key_liveness_home_progressbar_color = 0x7f1202e6;

    public static int key_liveness_home_promptBlink_text = 0x7f1202e7;

    public static int key_liveness_home_promptBrighter_text = 0x7f1202e8;

    public static int key_liveness_home_promptCloser_text = 0x7f1202e9;

    public static int key_liveness_home_promptDarker_text = 0x7f1202ea;

    public static int key_liveness_home_promptEnvBrighter_text = 0x7f1202eb;

    public static int key_liveness_home_promptEnvDarker_text = 0x7f1202ec;

    public static int key_liveness_home_promptFaceErea_text = 0x7f1202ed;

    public static int key_liveness_home_promptFrontalEye_text = 0x7f1202ee;

    public static int key_liveness_home_promptFrontalFaceInBoundingBox_text = 0x7f1202ef;

    public static int key_liveness_home_promptFrontalFace_text = 0x7f1202f0;

    public static int key_liveness_home_promptFurther_text = 0x7f1202f1;

    public static int key_liveness_home_promptNoBacklighting_text = 0x7f1202f2;

    public static int key_liveness_home_promptNoEyesOcclusion_text = 0x7f1202f3;

    public static int key_liveness_home_promptNoMouthOcclusion_text = 0x7f1202f4;

    public static int key_liveness_home_promptNod_text = 0x7f1202f5;

    public static int key_liveness_home_promptOpenMouth_text = 0x7f1202f6;

    public static int key_liveness_home_promptRightPose_text = 0x7f1202f7;

    public static int key_liveness_home_promptShakeHead_text = 0x7f1202f8;

    public static int key_liveness_home_promptStayStill_text = 0x7f1202f9;

    public static int key_liveness_home_promptWait_text = 0x7f1202fa;

    public static int key_liveness_home_scrn_authorized_reject_button_text = 0x7f1202fb;

    public static int key_liveness_home_scrn_authorized_reject_text = 0x7f1202fc;

    public static int key_liveness_home_vertical_remind = 0x7f1202fd;

    public static int key_liveness_liveness_custom_prompt_color = 0x7f1202fe;

    public static int key_liveness_loading_icon = 0x7f1202ff;

    public static int key_liveness_logo_icon = 0x7f120300;

    public static int key_liveness_too_bright_text = 0x7f120301;

    public static int key_mouth_close = 0x7f120302;

    public static int key_mouth_open = 0x7f120303;

    public static int key_nod_down = 0x7f120304;

    public static int key_nod_up = 0x7f120305;

    public static int key_shakehead_left = 0x7f120306;

    public static int key_shakehead_right = 0x7f120307;

    /**
     * The l_ entries take 0x308 to 0x30a (776 to 778), three values. They sort after the key_
     * names on the first character, 'k' (0x6b) versus 'l' (0x6c), and before live_ because '_'
     * (0x5f) is less than 'i' (0x69) at the second character.
     */
    public static int l_aixinchuandi = 0x7f120308;

    public static int l_shangxin = 0x7f120309;

    public static int l_xin = 0x7f12030a;

    /**
     * The live_ names begin at 0x324 (804), which is decimal 2131886884. The previous field ends
     * at 778, so no field here holds 779 to 803, a span of 25 indices. Any code that assumes
     * live_administer_can_prohibition is l_xin plus one gets 0x7f12030b, which matches no field in
     * this class.
     */
    public static int live_administer_can_prohibition = 0x7f120324;

    public static int live_audience_reward = 0x7f120325;

    public static int live_audience_reward_content = 0x7f120326;

    public static int live_background = 0x7f120327;

    public static int live_background_setting = 0x7f120328;

    public static int live_bang_screen_contentDescription = 0x7f120329;

    public static int live_bg_setting_empty_text = 0x7f12032a;

    public static int live_bg_setting_error_text = 0x7f12032b;

    public static int live_biz_congratulations = 0x7f12032c;

    public static int live_biz_dialog_cancle_satisfaction = 0x7f12032d;

    public static int live_biz_dialog_content_satisfaction = 0x7f12032e;

    public static int live_biz_dialog_ok_satisfaction = 0x7f12032f;

    public static int live_biz_dialog_title_satisfaction = 0x7f120330;

    public static int live_btn_follow_text = 0x7f120331;

    public static int live_cancel = 0x7f120332;

    public static int live_category_name_live = 0x7f120333;

    public static int live_celebration = 0x7f120334;

    public static int live_certain = 0x7f120335;

    public static int live_chatroom_first_notice_person = 0x7f120336;

    public static int live_chatroom_first_notice_person_host = 0x7f120337;

    public static int live_click_receiver = 0x7f120338;

    public static int live_close = 0x7f120339;

    public static int live_close_friends_pk = 0x7f12033a;

    /**
     * This field is at 0x33d (829), and the field before it, live_close_friends_pk, is at 0x33a
     * (826). No field in the class holds 0x33b or 0x33c. From here the live_content_description_
     * names run consecutively to 0x354 (852).
     */
    public static int live_content_description_add = 0x7f12033d;

    public static int live_content_description_arrow = 0x7f12033e;

    public static int live_content_description_back = 0x7f12033f;

    public static int live_content_description_close = 0x7f120340;

    public static int live_content_description_close_more_category = 0x7f120341;

    public static int live_content_description_live_cover = 0x7f120342;

    public static int live_content_description_love_apply = 0x7f120343;

    public static int live_content_description_love_border = 0x7f120344;

    public static int live_content_description_love_heart_moment = 0x7f120345;

    public static int live_content_description_love_heart_moment_bg = 0x7f120346;

    public static int live_content_description_love_no_body = 0x7f120347;

    public static int live_content_description_love_pair_no_body = 0x7f120348;

    public static int live_content_description_love_select_icon = 0x7f120349;

    public static int live_content_description_menu = 0x7f12034a;

    public static int live_content_description_mute_state = 0x7f12034b;

    public static int live_content_description_no_network = 0x7f12034c;

    public static int live_content_description_online = 0x7f12034d;

    public static int live_content_description_open_more_category = 0x7f12034e;

    public static int live_content_description_remove = 0x7f12034f;

    public static int live_content_description_room_anchor_level = 0x7f120350;

    public static int live_content_description_room_dynamic_background_drawable = 0x7f120351;

    public static int live_content_description_room_music_loop_mode = 0x7f120352;

    public static int live_content_description_shadow_layer = 0x7f120353;

    public static int live_content_description_share = 0x7f120354;

    public static int live_create_host_title_edit_hint = 0x7f120355;

    public static int live_create_live_error_dialog_content = 0x7f120356;

    public static int live_default_anchor_name = 0x7f120357;

    public static int live_default_record_title = 0x7f120358;

    public static int live_deny_perm_record = 0x7f120359;

    public static int live_description_clear_text = 0x7f12035a;

    public static int live_detention_description = 0x7f12035b;

    public static int live_detention_description_without_follow = 0x7f12035c;

    /**
     * live_emoji_in_template has index 0x379 (889). The field before it,
     * live_detention_description_without_follow, has 0x35c (860). No field holds the 28 indices
     * from 861 to 888.
     */
    public static int live_emoji_in_template = 0x7f120379;

    public static int live_ent_hall_my_collect_no_content = 0x7f12037a;

    public static int live_ent_hall_my_room_no_content = 0x7f12037b;

    public static int live_ent_love_pair = 0x7f12037c;

    public static int live_ent_pk_room_search_page_cancel = 0x7f12037d;

    public static int live_ent_pk_room_search_page_choose_time = 0x7f12037e;

    public static int live_ent_pk_room_search_page_invite = 0x7f12037f;

    public static int live_ent_pk_room_search_page_menu = 0x7f120380;

    public static int live_ent_pk_room_search_page_search = 0x7f120381;

    public static int live_ent_pk_room_search_page_search_hint = 0x7f120382;

    public static int live_ent_pk_room_search_page_search_hint_empty_result = 0x7f120383;

    public static int live_ent_pk_room_search_page_search_hint_start = 0x7f120384;

    public static int live_ent_pk_room_search_page_waiting = 0x7f120385;

    public static int live_ent_pk_room_search_rule_page = 0x7f120386;

    public static int live_ent_pk_room_search_setting_page = 0x7f120387;

    public static int live_ent_rank_star_of_hour = 0x7f120388;

    public static int live_ent_room_pk_hint_switch_off = 0x7f120389;

    public static int live_ent_room_pk_hint_switch_on = 0x7f12038a;

    public static int live_ent_room_pk_launch_random = 0x7f12038b;

    public static int live_ent_room_pk_launch_search = 0x7f12038c;

    public static int live_ent_room_pk_launch_title = 0x7f12038d;

    public static int live_ent_room_pk_random_match_cancel = 0x7f12038e;

    public static int live_ent_room_pk_random_matching_hint = 0x7f12038f;

    public static int live_ent_room_pk_setting_item_pk_switch = 0x7f120390;

    public static int live_ent_sponsor_info_positive_content = 0x7f120391;

    public static int live_ent_sponsor_info_title = 0x7f120392;

    public static int live_ent_sponsor_rule_title = 0x7f120393;

    public static int live_ent_sponsor_setting_normal_confirm = 0x7f120394;

    public static int live_ent_sponsor_setting_reset_confirm = 0x7f120395;

    public static int live_ent_sponsor_setting_rule_title = 0x7f120396;

    public static int live_enter_room = 0x7f120397;

    public static int live_exit = 0x7f120398;

    public static int live_exit_live_room = 0x7f120399;

    public static int live_exit_recommend_subtitle = 0x7f12039a;

    public static int live_exit_recommend_title = 0x7f12039b;

    public static int live_exit_room = 0x7f12039c;

    public static int live_exit_room_subtitle = 0x7f12039d;

    public static int live_exit_room_title = 0x7f12039e;

    public static int live_exit_ugc_room_title = 0x7f12039f;

    public static int live_exit_ugc_subtitle = 0x7f1203a0;

    public static int live_exit_when_opencalling = 0x7f1203a1;

    public static int live_fast_in_room = 0x7f1203a2;

    public static int live_finish = 0x7f1203a3;

    public static int live_focus_and_close = 0x7f1203a4;

    public static int live_friends_marry_desc = 0x7f1203a5;

    public static int live_friends_pk_desc = 0x7f1203a6;

    public static int live_friends_pk_same_score_tip = 0x7f1203a7;

    public static int live_friends_pk_time_desc = 0x7f1203a8;

    public static int live_from_camera = 0x7f1203a9;

    public static int live_from_photo = 0x7f1203aa;

    public static int live_gift_in_bag = 0x7f1203ab;

    public static int live_gift_info_pop_title_default = 0x7f1203ac;

    public static int live_go_back = 0x7f1203ad;

    public static int live_going_repalce = 0x7f1203ae;

    public static int live_have_chat = 0x7f1203af;

    public static int live_host_noble_guide = 0x7f1203b0;

    public static int live_host_start_reward = 0x7f1203b1;

    public static int live_host_start_reward_normal = 0x7f1203b2;

    public static int live_i_know = 0x7f1203b3;

    public static int live_love_time_desc = 0x7f1203b4;

    public static int live_mine_center_popwindow_get_data_empty = 0x7f1203b5;

    public static int live_mine_center_popwindow_get_data_fail = 0x7f1203b6;

    public static int live_minimize = 0x7f1203b7;

    public static int live_minimize_live_room = 0x7f1203b8;

    public static int live_net_err_empty_reload = 0x7f1203b9;

    public static int live_net_err_empty_tips = 0x7f1203ba;

    public static int live_net_error = 0x7f1203bb;

    public static int live_network_type_mobile_hint = 0x7f1203bc;

    public static int live_network_type_wifi_hint = 0x7f1203bd;

    public static int live_newbie_guide_bar_close_desc = 0x7f1203be;

    public static int live_newbie_guide_bar_text = 0x7f1203bf;

    public static int live_noble_in_room = 0x7f1203c0;

    public static int live_open_friends_pk = 0x7f1203c1;

    public static int live_open_noble = 0x7f1203c2;

    public static int live_order = 0x7f1203c3;

    public static int live_pk_contribute_no_content_host_audience = 0x7f1203c4;

    public static int live_pk_contribute_no_content_host_host = 0x7f1203c5;

    public static int live_pk_contribute_no_content_match_host = 0x7f1203c6;

    public static int live_record_content_description = 0x7f1203c7;

    /**
     * This field has index 0x3c9 (969) and the previous field 0x3c7 (967), so 0x3c8 belongs to no
     * field here. Short jumps like this are scattered through the live_ names and break any
     * assumption that neighbouring fields differ by one.
     */
    public static int live_red_packet_rain_tips = 0x7f1203c9;

    public static int live_return_room = 0x7f1203ca;

    public static int live_room_input = 0x7f1203cb;

    public static int live_save = 0x7f1203cc;

    /**
     * live_search is at 0x3d6 (982) and live_save at 0x3cc (972). No field holds the nine indices
     * from 0x3cd to 0x3d5. live_search_attention then follows at 0x3d7 with no gap.
     */
    public static int live_search = 0x7f1203d6;

    public static int live_search_attention = 0x7f1203d7;

    /**
     * live_select_action is at 0x3d9 (985), one index past 0x3d8, which no field holds. It sorts
     * after live_search_attention because 'l' (0x6c) in "select" is greater than 'a' (0x61) in
     * "search" at the third character after "live_s".
     */
    public static int live_select_action = 0x7f1203d9;

    public static int live_self_reward_dialog_btn = 0x7f1203da;

    public static int live_self_reward_dialog_content = 0x7f1203db;

    public static int live_service_notification_channel_name = 0x7f1203dc;

    public static int live_service_notification_default_content = 0x7f1203dd;

    public static int live_service_notification_title = 0x7f1203de;

    public static int live_set_administer = 0x7f1203df;

    public static int live_setting = 0x7f1203e0;

    public static int live_start = 0x7f1203e1;

    public static int live_tag_default_background = 0x7f1203e2;

    public static int live_take_it_now = 0x7f1203e3;

    public static int live_title_bar_contentDescription = 0x7f1203e4;

    public static int live_type_pgc = 0x7f1203e5;

    public static int live_use_failed = 0x7f1203e6;

    /**
     * live_video_click_no_auth is at 0x3ea (1002), while live_use_failed is at 0x3e6 (998). No
     * field holds 0x3e7 to 0x3e9. The live_video_ names then run consecutively to 0x3ef (1007).
     */
    public static int live_video_click_no_auth = 0x7f1203ea;

    public static int live_video_live_finished = 0x7f1203eb;

    public static int live_video_personal_live_finished = 0x7f1203ec;

    public static int live_video_return_live = 0x7f1203ed;

    public static int live_video_vod_finished = 0x7f1203ee;

    public static int live_video_wait_for_loading = 0x7f1203ef;

    public static int live_watch_playback = 0x7f1203f0;

    public static int live_welcome_room = 0x7f1203f1;

    /**
     * liveanchor_favorite_value (0x3f2, 1010) comes after every live_ name. Its fifth character
     * 'a' (0x61) compares above '_' (0x5f), so "live_" followed by anything sorts before "livea".
     */
    public static int liveanchor_favorite_value = 0x7f1203f2;

    /**
     * The liveaudi_ entries run from 0x3f3 to 0x414 (1011 to 1044): 1044 - 1011 + 1 = 34, the same
     * as the 34 fields listed, so this block has no skipped index.
     */
    public static int liveaudi_broadcast_time = 0x7f1203f3;

    public static int liveaudi_cancel_match_string = 0x7f1203f4;

    public static int liveaudi_clear_search_record = 0x7f1203f5;

    public static int liveaudi_default_topic = 0x7f1203f6;

    public static int liveaudi_default_topic_title = 0x7f1203f7;

    public static int liveaudi_dialog_cancle_satisfaction = 0x7f1203f8;

    public static int liveaudi_dialog_content_satisfaction = 0x7f1203f9;

    public static int liveaudi_dialog_ok_satisfaction = 0x7f1203fa;

    public static int liveaudi_dialog_title_satisfaction = 0x7f1203fb;

    public static int liveaudi_forecast = 0x7f1203fc;

    public static int liveaudi_gift_task_failed = 0x7f1203fd;

    public static int liveaudi_home_more_channel_fold = 0x7f1203fe;

    public static int liveaudi_host_history_gift = 0x7f1203ff;

    public static int liveaudi_host_like_value = 0x7f120400;

    public static int liveaudi_host_record_rule = 0x7f120401;

    public static int liveaudi_living = 0x7f120402;

    public static int liveaudi_online_noble_bottom_text = 0x7f120403;

    public static int liveaudi_online_noble_open = 0x7f120404;

    public static int liveaudi_online_noble_renew = 0x7f120405;

    public static int liveaudi_online_noble_renew_btn = 0x7f120406;

    public static int liveaudi_online_noble_title = 0x7f120407;

    public static int liveaudi_only_show_income_in_live = 0x7f120408;

    public static int liveaudi_pk_exit_string = 0x7f120409;

    public static int liveaudi_pk_invite = 0x7f12040a;

    public static int liveaudi_pk_rank_sub_title_string = 0x7f12040b;

    public static int liveaudi_pk_video_rule_desc = 0x7f12040c;

    public static int liveaudi_preview_topic_title = 0x7f12040d;

    public static int liveaudi_prophecy_record_string = 0x7f12040e;

    public static int liveaudi_repeat_match_string = 0x7f12040f;

    public static int liveaudi_search_none = 0x7f120410;

    public static int liveaudi_start_now = 0x7f120411;

    public static int liveaudi_string_noble_empty = 0x7f120412;

    public static int liveaudi_subscribe_live = 0x7f120413;

    public static int liveaudi_un_get_kill = 0x7f120414;

    /**
     * The two livebiz_ entries take 0x415 and 0x416 (1045 and 1046). The next field starts at
     * 0x418, so no field in this class holds 0x417.
     */
    public static int livebiz_pia_owner_debug_info = 0x7f120415;

    public static int livebiz_pia_user_debug_info = 0x7f120416;

    /**
     * The livecomm_ block spans 0x418 to 0x495 (1048 to 1173): 1173 - 1048 + 1 = 126, matching the
     * 126 fields listed. Within it, the 12-entry livecomm_video_ group sits at 0x483 to 0x494.
     */
    public static int livecomm_album_item_click_hint_spark_selected = 0x7f120418;

    public static int livecomm_album_item_click_hint_spark_unselected = 0x7f120419;

    public static int livecomm_album_item_delete_desc = 0x7f12041a;

    public static int livecomm_album_item_error_audit_failed = 0x7f12041b;

    public static int livecomm_album_item_error_audit_failed_v2 = 0x7f12041c;

    public static int livecomm_album_item_error_auditing = 0x7f12041d;

    public static int livecomm_album_item_error_oversize_hint = 0x7f12041e;

    public static int livecomm_album_item_spark_desc = 0x7f12041f;

    public static int livecomm_announcement_cancel = 0x7f120420;

    public static int livecomm_announcement_content = 0x7f120421;

    public static int livecomm_announcement_default = 0x7f120422;

    public static int livecomm_announcement_default_hint = 0x7f120423;

    public static int livecomm_announcement_draft_hint_error_empty = 0x7f120424;

    public static int livecomm_announcement_edit_hint = 0x7f120425;

    public static int livecomm_announcement_edit_hint_error_overflow = 0x7f120426;

    public static int livecomm_announcement_edit_hint_words_left = 0x7f120427;

    public static int livecomm_announcement_edit_upload_note = 0x7f120428;

    public static int livecomm_announcement_edit_upload_picture_only = 0x7f120429;

    public static int livecomm_announcement_edit_upload_picture_or_video = 0x7f12042a;

    public static int livecomm_announcement_new_feature_action = 0x7f12042b;

    public static int livecomm_announcement_new_feature_content = 0x7f12042c;

    public static int livecomm_announcement_new_feature_title = 0x7f12042d;

    public static int livecomm_announcement_not_save = 0x7f12042e;

    public static int livecomm_announcement_publish = 0x7f12042f;

    public static int livecomm_announcement_publish_hint_error_empty = 0x7f120430;

    public static int livecomm_announcement_publish_hint_error_overflow = 0x7f120431;

    public static int livecomm_announcement_publish_hint_error_uploading = 0x7f120432;

    public static int livecomm_announcement_save = 0x7f120433;

    public static int livecomm_announcement_save_title = 0x7f120434;

    public static int livecomm_announcement_select_topic = 0x7f120435;

    public static int livecomm_announcement_subtitle = 0x7f120436;

    public static int livecomm_announcement_title = 0x7f120437;

    public static int livecomm_announcement_upload_rule_entry = 0x7f120438;

    public static int livecomm_announcement_upload_rule_image_content = 0x7f120439;

    public static int livecomm_announcement_upload_rule_image_title = 0x7f12043a;

    public static int livecomm_announcement_upload_rule_title = 0x7f12043b;

    public static int livecomm_announcement_upload_rule_video_content = 0x7f12043c;

    public static int livecomm_announcement_upload_rule_video_title = 0x7f12043d;

    public static int livecomm_bang_rating = 0x7f12043e;

    public static int livecomm_box_rate_wait_open = 0x7f12043f;

    public static int livecomm_bullet_empty_retry = 0x7f120440;

    public static int livecomm_bullet_empty_title = 0x7f120441;

    public static int livecomm_bullet_switch_off_toast = 0x7f120442;

    public static int livecomm_chat_collapse = 0x7f120443;

    public static int livecomm_chat_expand = 0x7f120444;

    public static int livecomm_check_luck = 0x7f120445;

    public static int livecomm_clear_screen_mode = 0x7f120446;

    public static int livecomm_close_string = 0x7f120447;

    public static int livecomm_confirm_string = 0x7f120448;

    public static int livecomm_congratulations_on_opening_fan_club = 0x7f120449;

    public static int livecomm_congratulations_on_your_fan_club_upgrade = 0x7f12044a;

    public static int livecomm_content_description_red_packet_diamond = 0x7f12044b;

    public static int livecomm_cost_remind = 0x7f12044c;

    public static int livecomm_countdown_describe_string = 0x7f12044d;

    public static int livecomm_dialog_sound_effect_title = 0x7f12044e;

    public static int livecomm_fans_bullet = 0x7f12044f;

    public static int livecomm_first_win = 0x7f120450;

    public static int livecomm_gift_diamond_value_arrow_top = 0x7f120451;

    public static int livecomm_gift_panel_diamond_contentdescription = 0x7f120452;

    public static int livecomm_gift_panel_voucher_contentdescription = 0x7f120453;

    public static int livecomm_guide_spark_cancel = 0x7f120454;

    public static int livecomm_guide_spark_confirm = 0x7f120455;

    public static int livecomm_has_finish = 0x7f120456;

    public static int livecomm_hint = 0x7f120457;

    public static int livecomm_live_room = 0x7f120458;

    public static int livecomm_media_item_footer = 0x7f120459;

    public static int livecomm_media_item_mixed_overflow_desc = 0x7f12045a;

    public static int livecomm_media_item_photo_desc = 0x7f12045b;

    public static int livecomm_media_item_photo_overflow_desc = 0x7f12045c;

    public static int livecomm_media_item_photo_selector_desc = 0x7f12045d;

    public static int livecomm_media_item_shot = 0x7f12045e;

    public static int livecomm_media_item_video_desc = 0x7f12045f;

    public static int livecomm_media_item_video_overflow_desc = 0x7f120460;

    public static int livecomm_media_item_video_selector_desc = 0x7f120461;

    public static int livecomm_media_loading_desc = 0x7f120462;

    public static int livecomm_media_select_more = 0x7f120463;

    public static int livecomm_media_select_more_video = 0x7f120464;

    public static int livecomm_media_title = 0x7f120465;

    public static int livecomm_media_title_bar_finish_multiple = 0x7f120466;

    public static int livecomm_media_title_bar_finish_single = 0x7f120467;

    public static int livecomm_media_title_bar_next_step = 0x7f120468;

    public static int livecomm_media_upload_cancel = 0x7f120469;

    public static int livecomm_media_upload_picture = 0x7f12046a;

    public static int livecomm_media_upload_video = 0x7f12046b;

    public static int livecomm_msg_sending_description = 0x7f12046c;

    public static int livecomm_msg_sent_failed_description = 0x7f12046d;

    public static int livecomm_new_year_activity_last_tips = 0x7f12046e;

    public static int livecomm_new_year_activity_redpack = 0x7f12046f;

    public static int livecomm_new_year_activity_start_tips = 0x7f120470;

    public static int livecomm_normal_bullet = 0x7f120471;

    public static int livecomm_normal_comment = 0x7f120472;

    public static int livecomm_platform = 0x7f120473;

    public static int livecomm_privatechat = 0x7f120474;

    public static int livecomm_redpack_deposit = 0x7f120475;

    public static int livecomm_send_string = 0x7f120476;

    public static int livecomm_silky_icon_item = 0x7f120477;

    public static int livecomm_topic = 0x7f120478;

    public static int livecomm_user_card_admin_manage = 0x7f120479;

    public static int livecomm_user_card_bottom_menu_at = 0x7f12047a;

    public static int livecomm_user_card_bottom_menu_dm = 0x7f12047b;

    public static int livecomm_user_card_bottom_menu_invite_mic = 0x7f12047c;

    public static int livecomm_user_card_bottom_menu_jump_room = 0x7f12047d;

    public static int livecomm_user_card_bottom_menu_pgc_invite_mic = 0x7f12047e;

    public static int livecomm_user_card_bottom_menu_send_gift = 0x7f12047f;

    public static int livecomm_user_card_comment_forbidden = 0x7f120480;

    public static int livecomm_user_card_description_expand = 0x7f120481;

    public static int livecomm_user_card_report = 0x7f120482;

    public static int livecomm_video_cover_cancel = 0x7f120483;

    public static int livecomm_video_cover_cancel_from_edit = 0x7f120484;

    public static int livecomm_video_cover_next = 0x7f120485;

    public static int livecomm_video_cover_tips = 0x7f120486;

    public static int livecomm_video_cover_title = 0x7f120487;

    public static int livecomm_video_cut_cancel = 0x7f120488;

    public static int livecomm_video_cut_duration_desc = 0x7f120489;

    public static int livecomm_video_cut_duration_max_hint = 0x7f12048a;

    public static int livecomm_video_cut_duration_max_toast = 0x7f12048b;

    public static int livecomm_video_cut_duration_min_hint = 0x7f12048c;

    public static int livecomm_video_cut_duration_min_toast = 0x7f12048d;

    public static int livecomm_video_cut_next = 0x7f12048e;

    public static int livecomm_video_cut_title = 0x7f12048f;

    public static int livecomm_video_player_cover_desc = 0x7f120490;

    public static int livecomm_video_player_mute_btn_desc = 0x7f120491;

    public static int livecomm_video_player_play_btn_desc = 0x7f120492;

    public static int livecomm_video_player_play_fail = 0x7f120493;

    public static int livecomm_video_player_seek_bar_desc = 0x7f120494;

    public static int livecomm_weal_center_string = 0x7f120495;

    /**
     * The livecommon_ entries take 0x496 to 0x498 (1174 to 1176). They follow every livecomm_ name
     * even though "livecommon" reads like a longer form of it. '_' (0x5f) sorts below 'o' (0x6f)
     * at the position where the two prefixes differ.
     */
    public static int livecommon_bullet_preview = 0x7f120496;

    public static int livecommon_bullet_preview_content = 0x7f120497;

    public static int livecommon_bullet_style = 0x7f120498;

    /**
     * The livehome_ entries take 0x499 and 0x49a (1177 and 1178). They sort after livecommon_ on
     * the fifth character, 'c' (0x63) versus 'h' (0x68), and before the liveness names, 'h' versus
     * 'n'.
     */
    public static int livehome_sound_pause = 0x7f120499;

    public static int livehome_sound_wave = 0x7f12049a;

    /**
     * These camelCase liveness entries take 0x49b to 0x49f (1179 to 1183).
     * key_liveness_home_dynamic_action_timeout_text at 0x2d7 has a similar name but a different
     * ID, so the two are separate entries. A lookup with one never returns the other's text.
     */
    public static int livenessHomeDynamicActionTimeOutText = 0x7f12049b;

    public static int livenessHomeDynamicActionWrongText = 0x7f12049c;

    public static int livenessHomePromptFrontalEyeText = 0x7f12049d;

    public static int livenessHomeScrnAuthorizedRejectButtonText = 0x7f12049e;

    public static int livenessHomeScrnAuthorizedRejectText = 0x7f12049f;

    /**
     * The livenessV5 entries span 0x4a0 to 0x4da (1184 to 1242): 1242 - 1184 + 1 = 59, matching
     * the 59 fields, with no skipped index. They follow livenessHome names because 'V' (0x56)
     * sorts above 'H' (0x48).
     */
    public static int livenessV5ExitTitlePromptRightPoseText = 0x7f1204a0;

    public static int livenessV5ExitTitlePromptText = 0x7f1204a1;

    public static int livenessV5ExitTitlePromptText0 = 0x7f1204a2;

    public static int livenessV5HomeActivePromptModeText = 0x7f1204a3;

    public static int livenessV5HomeAgreementText = 0x7f1204a4;

    public static int livenessV5HomeAgreementpageBottomButtonText = 0x7f1204a5;

    public static int livenessV5HomeAgreementpageBottomTitleText = 0x7f1204a6;

    public static int livenessV5HomeAgreementpageTopTitleText = 0x7f1204a7;

    public static int livenessV5HomeBufferHoldingText = 0x7f1204a8;

    public static int livenessV5HomeCameraParameterText = 0x7f1204a9;

    public static int livenessV5HomeCloseButtonText = 0x7f1204aa;

    public static int livenessV5HomeCloserPromptImageText = 0x7f1204ab;

    public static int livenessV5HomeCloserPromptText = 0x7f1204ac;

    public static int livenessV5HomeCreditText = 0x7f1204ad;

    public static int livenessV5HomeDistancePromptModeText = 0x7f1204ae;

    public static int livenessV5HomeDynamicActionBlinkText = 0x7f1204af;

    public static int livenessV5HomeDynamicActionNodText = 0x7f1204b0;

    public static int livenessV5HomeDynamicActionOpenMouthText = 0x7f1204b1;

    public static int livenessV5HomeDynamicActionPromptText = 0x7f1204b2;

    public static int livenessV5HomeDynamicActionShakeHeadText = 0x7f1204b3;

    public static int livenessV5HomeDynamicBlinkText = 0x7f1204b4;

    public static int livenessV5HomeDynamicFlashPromptText = 0x7f1204b5;

    public static int livenessV5HomeDynamicNodText = 0x7f1204b6;

    public static int livenessV5HomeDynamicOpenMouthText = 0x7f1204b7;

    public static int livenessV5HomeDynamicPromptModeText = 0x7f1204b8;

    public static int livenessV5HomeDynamicShakeHeadText = 0x7f1204b9;

    public static int livenessV5HomeExitPopupwindowCancelText = 0x7f1204ba;

    public static int livenessV5HomeExitPopupwindowSureText = 0x7f1204bb;

    public static int livenessV5HomeFlashPromptModeText = 0x7f1204bc;

    public static int livenessV5HomeLoadingpageText = 0x7f1204bd;

    public static int livenessV5HomePromptActionSpeedText = 0x7f1204be;

    public static int livenessV5HomePromptBlinkText = 0x7f1204bf;

    public static int livenessV5HomePromptBrighterText = 0x7f1204c0;

    public static int livenessV5HomePromptCloserText = 0x7f1204c1;

    public static int livenessV5HomePromptCoherenceText = 0x7f1204c2;

    public static int livenessV5HomePromptCorrectActionText = 0x7f1204c3;

    public static int livenessV5HomePromptDarkerText = 0x7f1204c4;

    public static int livenessV5HomePromptEnvBrighterText = 0x7f1204c5;

    public static int livenessV5HomePromptEnvDarkerText = 0x7f1204c6;

    public static int livenessV5HomePromptFaceEreaText = 0x7f1204c7;

    public static int livenessV5HomePromptFaceLocationText = 0x7f1204c8;

    public static int livenessV5HomePromptFaceLostText = 0x7f1204c9;

    public static int livenessV5HomePromptFrontalFaceInBoundingBoxText = 0x7f1204ca;

    public static int livenessV5HomePromptFrontalFaceText = 0x7f1204cb;

    public static int livenessV5HomePromptFurtherText = 0x7f1204cc;

    public static int livenessV5HomePromptMaskText = 0x7f1204cd;

    public static int livenessV5HomePromptMultiplayerText = 0x7f1204ce;

    public static int livenessV5HomePromptNoBacklightingText = 0x7f1204cf;

    public static int livenessV5HomePromptNoEyesOcclusionText = 0x7f1204d0;

    public static int livenessV5HomePromptNoFaceText = 0x7f1204d1;

    public static int livenessV5HomePromptNoMouthOcclusionText = 0x7f1204d2;

    public static int livenessV5HomePromptNodText = 0x7f1204d3;

    public static int livenessV5HomePromptOcclusionText = 0x7f1204d4;

    public static int livenessV5HomePromptOpenMouthText = 0x7f1204d5;

    public static int livenessV5HomePromptShakeHeadText = 0x7f1204d6;

    public static int livenessV5HomePromptStayStillText = 0x7f1204d7;

    public static int livenessV5HomePromptTooBrightText = 0x7f1204d8;

    public static int livenessV5HomePromptVerticalText = 0x7f1204d9;

    public static int livenessV5HomePromptWaitText = 0x7f1204da;

    /**
     * The m3_ entries take 0x52c to 0x53b (1324 to 1339), sixteen values. The previous field ends
     * at 1242, so no field holds the 81 indices from 1243 to 1323. A digit as the second character
     * ('3', 0x33) still sorts m3_ after every livenessV5 name, because comparison stops at the
     * first character, 'l' versus 'm'.
     */
    public static int m3_exceed_max_badge_text_suffix = 0x7f12052c;

    public static int m3_ref_typeface_brand_medium = 0x7f12052d;

    public static int m3_ref_typeface_brand_regular = 0x7f12052e;

    public static int m3_ref_typeface_plain_medium = 0x7f12052f;

    public static int m3_ref_typeface_plain_regular = 0x7f120530;

    public static int m3_sys_motion_easing_emphasized = 0x7f120531;

    public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f120532;

    public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f120533;

    public static int m3_sys_motion_easing_emphasized_path_data = 0x7f120534;

    public static int m3_sys_motion_easing_legacy = 0x7f120535;

    public static int m3_sys_motion_easing_legacy_accelerate = 0x7f120536;

    public static int m3_sys_motion_easing_legacy_decelerate = 0x7f120537;

    public static int m3_sys_motion_easing_linear = 0x7f120538;

    public static int m3_sys_motion_easing_standard = 0x7f120539;

    public static int m3_sys_motion_easing_standard_accelerate = 0x7f12053a;

    public static int m3_sys_motion_easing_standard_decelerate = 0x7f12053b;

    /**
     * The material_ entries run from 0x548 to 0x55d (1352 to 1373): 22 consecutive values,
     * matching the 22 fields. No field in this class holds the twelve indices from 0x53c to 0x547
     * just before them.
     */
    public static int material_clock_display_divider = 0x7f120548;

    public static int material_clock_toggle_content_description = 0x7f120549;

    public static int material_hour_24h_suffix = 0x7f12054a;

    public static int material_hour_selection = 0x7f12054b;

    public static int material_hour_suffix = 0x7f12054c;

    public static int material_minute_selection = 0x7f12054d;

    public static int material_minute_suffix = 0x7f12054e;

    public static int material_motion_easing_accelerated = 0x7f12054f;

    public static int material_motion_easing_decelerated = 0x7f120550;

    public static int material_motion_easing_emphasized = 0x7f120551;

    public static int material_motion_easing_linear = 0x7f120552;

    public static int material_motion_easing_standard = 0x7f120553;

    public static int material_slider_range_end = 0x7f120554;

    public static int material_slider_range_start = 0x7f120555;

    public static int material_slider_value = 0x7f120556;

    public static int material_timepicker_am = 0x7f120557;

    public static int material_timepicker_clock_mode_description = 0x7f120558;

    public static int material_timepicker_hour = 0x7f120559;

    public static int material_timepicker_minute = 0x7f12055a;

    public static int material_timepicker_pm = 0x7f12055b;

    public static int material_timepicker_select_time = 0x7f12055c;

    public static int material_timepicker_text_input_mode_description = 0x7f12055d;

    /**
     * The mtrl_ block covers 0x55e to 0x59b (1374 to 1435): 1435 - 1374 + 1 = 62 entries, one per
     * field, unbroken. "mtrl" sorts after "material" on the second character, 't' (0x74) versus
     * 'a' (0x61).
     */
    public static int mtrl_badge_numberless_content_description = 0x7f12055e;

    public static int mtrl_checkbox_button_icon_path_checked = 0x7f12055f;

    public static int mtrl_checkbox_button_icon_path_group_name = 0x7f120560;

    public static int mtrl_checkbox_button_icon_path_indeterminate = 0x7f120561;

    public static int mtrl_checkbox_button_icon_path_name = 0x7f120562;

    public static int mtrl_checkbox_button_path_checked = 0x7f120563;

    public static int mtrl_checkbox_button_path_group_name = 0x7f120564;

    public static int mtrl_checkbox_button_path_name = 0x7f120565;

    public static int mtrl_checkbox_button_path_unchecked = 0x7f120566;

    public static int mtrl_checkbox_state_description_checked = 0x7f120567;

    public static int mtrl_checkbox_state_description_indeterminate = 0x7f120568;

    public static int mtrl_checkbox_state_description_unchecked = 0x7f120569;

    public static int mtrl_chip_close_icon_content_description = 0x7f12056a;

    public static int mtrl_exceed_max_badge_number_content_description = 0x7f12056b;

    public static int mtrl_exceed_max_badge_number_suffix = 0x7f12056c;

    public static int mtrl_picker_a11y_next_month = 0x7f12056d;

    public static int mtrl_picker_a11y_prev_month = 0x7f12056e;

    public static int mtrl_picker_announce_current_range_selection = 0x7f12056f;

    public static int mtrl_picker_announce_current_selection = 0x7f120570;

    public static int mtrl_picker_announce_current_selection_none = 0x7f120571;

    public static int mtrl_picker_cancel = 0x7f120572;

    public static int mtrl_picker_confirm = 0x7f120573;

    public static int mtrl_picker_date_header_selected = 0x7f120574;

    public static int mtrl_picker_date_header_title = 0x7f120575;

    public static int mtrl_picker_date_header_unselected = 0x7f120576;

    public static int mtrl_picker_day_of_week_column_header = 0x7f120577;

    public static int mtrl_picker_end_date_description = 0x7f120578;

    public static int mtrl_picker_invalid_format = 0x7f120579;

    public static int mtrl_picker_invalid_format_example = 0x7f12057a;

    public static int mtrl_picker_invalid_format_use = 0x7f12057b;

    public static int mtrl_picker_invalid_range = 0x7f12057c;

    public static int mtrl_picker_navigate_to_current_year_description = 0x7f12057d;

    public static int mtrl_picker_navigate_to_year_description = 0x7f12057e;

    public static int mtrl_picker_out_of_range = 0x7f12057f;

    public static int mtrl_picker_range_header_only_end_selected = 0x7f120580;

    public static int mtrl_picker_range_header_only_start_selected = 0x7f120581;

    public static int mtrl_picker_range_header_selected = 0x7f120582;

    public static int mtrl_picker_range_header_title = 0x7f120583;

    public static int mtrl_picker_range_header_unselected = 0x7f120584;

    public static int mtrl_picker_save = 0x7f120585;

    public static int mtrl_picker_start_date_description = 0x7f120586;

    public static int mtrl_picker_text_input_date_hint = 0x7f120587;

    public static int mtrl_picker_text_input_date_range_end_hint = 0x7f120588;

    public static int mtrl_picker_text_input_date_range_start_hint = 0x7f120589;

    public static int mtrl_picker_text_input_day_abbr = 0x7f12058a;

    public static int mtrl_picker_text_input_month_abbr = 0x7f12058b;

    public static int mtrl_picker_text_input_year_abbr = 0x7f12058c;

    public static int mtrl_picker_today_description = 0x7f12058d;

    public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12058e;

    public static int mtrl_picker_toggle_to_day_selection = 0x7f12058f;

    public static int mtrl_picker_toggle_to_text_input_mode = 0x7f120590;

    public static int mtrl_picker_toggle_to_year_selection = 0x7f120591;

    public static int mtrl_switch_thumb_group_name = 0x7f120592;

    public static int mtrl_switch_thumb_path_checked = 0x7f120593;

    public static int mtrl_switch_thumb_path_morphing = 0x7f120594;

    public static int mtrl_switch_thumb_path_name = 0x7f120595;

    public static int mtrl_switch_thumb_path_pressed = 0x7f120596;

    public static int mtrl_switch_thumb_path_unchecked = 0x7f120597;

    public static int mtrl_switch_track_decoration_path = 0x7f120598;

    public static int mtrl_switch_track_path = 0x7f120599;

    public static int mtrl_timepicker_cancel = 0x7f12059a;

    public static int mtrl_timepicker_confirm = 0x7f12059b;

    /**
     * The o_ entries take 0x59c to 0x5b6 (1436 to 1462): 1462 - 1436 + 1 = 27, which matches the
     * 27 fields listed. They follow mtrl_switch and mtrl_timepicker directly with no gap.
     */
    public static int o_binggun = 0x7f12059c;

    public static int o_dangao = 0x7f12059d;

    public static int o_dianying = 0x7f12059e;

    public static int o_fahongbao = 0x7f12059f;

    public static int o_feiji = 0x7f1205a0;

    public static int o_fengshan = 0x7f1205a1;

    public static int o_ganbei = 0x7f1205a2;

    public static int o_hongsidai = 0x7f1205a3;

    public static int o_huatong = 0x7f1205a4;

    public static int o_kafei = 0x7f1205a5;

    public static int o_lazhu = 0x7f1205a6;

    public static int o_liwu = 0x7f1205a7;

    public static int o_lvsidai = 0x7f1205a8;

    public static int o_qiche = 0x7f1205a9;

    public static int o_sahua = 0x7f1205aa;

    public static int o_shixi = 0x7f1205ab;

    public static int o_shouji = 0x7f1205ac;

    public static int o_shoutao = 0x7f1205ad;

    public static int o_weibo = 0x7f1205ae;

    public static int o_weiguan = 0x7f1205af;

    public static int o_wennuanmaozi = 0x7f1205b0;

    public static int o_xigua = 0x7f1205b1;

    public static int o_yinyue = 0x7f1205b2;

    public static int o_zhaoxiangji = 0x7f1205b3;

    public static int o_zhong = 0x7f1205b4;

    public static int o_zixingche = 0x7f1205b5;

    public static int o_zuqiu = 0x7f1205b6;

    /**
     * password_toggle_content_description is at 0x5b8 (1464), after o_zuqiu at 0x5b6 (1462). No
     * field here holds 0x5b7. The path_ entries that follow at 0x5b9 to 0x5bc sort after
     * "password" because 't' (0x74) is greater than 's' (0x73) at the third character.
     */
    public static int password_toggle_content_description = 0x7f1205b8;

    public static int path_password_eye = 0x7f1205b9;

    public static int path_password_eye_mask_strike_through = 0x7f1205ba;

    public static int path_password_eye_mask_visible = 0x7f1205bb;

    public static int path_password_strike_through = 0x7f1205bc;

    public static int picker_cancel = 0x7f1205bd;

    public static int picker_hour = 0x7f1205be;

    public static int picker_minute = 0x7f1205bf;

    public static int picker_sure = 0x7f1205c0;

    public static int picker_title = 0x7f1205c1;

    public static int ptr_ui_load_more = 0x7f1205c2;

    public static int ptr_ui_loading_more = 0x7f1205c3;

    /**
     * The six pull_to_refresh_ entries take 0x5c4 to 0x5c9 (1476 to 1481). The from_bottom
     * variants come first because 'f' (0x66) sorts below 'p' (0x70) and 'r' (0x72) at the first
     * differing character after "pull_to_refresh_".
     */
    public static int pull_to_refresh_from_bottom_pull_label = 0x7f1205c4;

    public static int pull_to_refresh_from_bottom_refreshing_label = 0x7f1205c5;

    public static int pull_to_refresh_from_bottom_release_label = 0x7f1205c6;

    public static int pull_to_refresh_pull_label = 0x7f1205c7;

    public static int pull_to_refresh_refreshing_label = 0x7f1205c8;

    public static int pull_to_refresh_release_label = 0x7f1205c9;

    public static int push_cat_body = 0x7f1205ca;

    public static int push_cat_head = 0x7f1205cb;

    /**
     * The rc_ entries take 0x5cc to 0x5d1 (1484 to 1489). rc_voip_occupying is last because "voip"
     * passes "voice" at the fourth character, 'p' (0x70) against 'c' (0x63).
     */
    public static int rc_voice_cancel = 0x7f1205cc;

    public static int rc_voice_failure = 0x7f1205cd;

    public static int rc_voice_rec = 0x7f1205ce;

    public static int rc_voice_short = 0x7f1205cf;

    public static int rc_voice_too_long = 0x7f1205d0;

    public static int rc_voip_occupying = 0x7f1205d1;

    public static int read_click_to_next = 0x7f1205d2;

    public static int read_sdcard_read_permission = 0x7f1205d3;

    public static int read_sdcard_write_permission = 0x7f1205d4;

    /**
     * search_menu_title is at 0x5d6 (1494) and read_sdcard_write_permission at 0x5d4 (1492). No
     * field holds 0x5d5 between them.
     */
    public static int search_menu_title = 0x7f1205d6;

    public static int searchbar_scrolling_view_behavior = 0x7f1205d7;

    public static int searchview_clear_text_content_description = 0x7f1205d8;

    public static int searchview_navigation_content_description = 0x7f1205d9;

    public static int side_sheet_accessibility_pane_title = 0x7f1205da;

    public static int side_sheet_behavior = 0x7f1205db;

    /**
     * The srl_ entries take 0x5dc to 0x5e4 (1500 to 1508), nine consecutive values.
     * srl_component_falsify and srl_content_empty come before the srl_footer_ names on their first
     * differing character, 'c' (0x63) versus 'f' (0x66).
     */
    public static int srl_component_falsify = 0x7f1205dc;

    public static int srl_content_empty = 0x7f1205dd;

    public static int srl_footer_failed = 0x7f1205de;

    public static int srl_footer_finish = 0x7f1205df;

    public static int srl_footer_loading = 0x7f1205e0;

    public static int srl_footer_nothing = 0x7f1205e1;

    public static int srl_footer_pulling = 0x7f1205e2;

    public static int srl_footer_refreshing = 0x7f1205e3;

    public static int srl_footer_release = 0x7f1205e4;

    public static int start_detect = 0x7f1205e5;

    public static int status_bar_notification_info_overflow = 0x7f1205e6;

    public static int system_default_channel = 0x7f1205e7;

    /**
     * title_source is at 0x5e9 (1513). The previous field, system_default_channel, is at 0x5e7
     * (1511), so no field holds 0x5e8.
     */
    public static int title_source = 0x7f1205e9;

    /**
     * The trace_txt_ entries take 0x5ea to 0x5f3 (1514 to 1523), ten values. trace_txt_albumId
     * precedes trace_txt_all because uppercase 'I' (0x49) sorts below lowercase 'l' (0x6c) at the
     * character where they differ.
     */
    public static int trace_txt_albumId = 0x7f1205ea;

    public static int trace_txt_all = 0x7f1205eb;

    public static int trace_txt_change = 0x7f1205ec;

    public static int trace_txt_child1 = 0x7f1205ed;

    public static int trace_txt_flow = 0x7f1205ee;

    public static int trace_txt_more = 0x7f1205ef;

    public static int trace_txt_play = 0x7f1205f0;

    public static int trace_txt_refresh = 0x7f1205f1;

    public static int trace_txt_see_more = 0x7f1205f2;

    public static int trace_txt_uninteresting = 0x7f1205f3;

    /**
     * The tsdk_ entries take 0x5f4 to 0x5ff (1524 to 1535), twelve values. The last of them ends
     * one below 0x600, so ucrop_crop at 0x600 carries over into the next value of the entry
     * index's upper byte.
     */
    public static int tsdk_check_net = 0x7f1205f4;

    public static int tsdk_close = 0x7f1205f5;

    public static int tsdk_less = 0x7f1205f6;

    public static int tsdk_next_sound = 0x7f1205f7;

    public static int tsdk_play_list = 0x7f1205f8;

    public static int tsdk_plus = 0x7f1205f9;

    public static int tsdk_pre_sound = 0x7f1205fa;

    public static int tsdk_signin = 0x7f1205fb;

    public static int tsdk_start_play = 0x7f1205fc;

    public static int tsdk_timing = 0x7f1205fd;

    public static int tsdk_ximalaya = 0x7f1205fe;

    public static int tsdk_ximalaya_slogan = 0x7f1205ff;

    /**
     * The ucrop_ entries take 0x600 to 0x607 (1536 to 1543), eight consecutive values. As a
     * decimal int, 0x7f120600 is 2131886080 + 1536 = 2131887616.
     */
    public static int ucrop_crop = 0x7f120600;

    public static int ucrop_error_input_data_is_absent = 0x7f120601;

    public static int ucrop_label_edit_photo = 0x7f120602;

    public static int ucrop_label_original = 0x7f120603;

    public static int ucrop_menu_crop = 0x7f120604;

    public static int ucrop_mutate_exception_hint = 0x7f120605;

    public static int ucrop_rotate = 0x7f120606;

    public static int ucrop_scale = 0x7f120607;

    /**
     * The upsdk_ entries run from 0x608 to 0x61e (1544 to 1566): 1566 - 1544 + 1 = 23, matching
     * the 23 fields. upsdk_ota_ names sort after upsdk_no_ and before upsdk_storage_ on the first
     * character after the prefix, 'n' < 'o' < 's'.
     */
    public static int upsdk_app_dl_installing = 0x7f120608;

    public static int upsdk_app_download_info_new = 0x7f120609;

    public static int upsdk_app_size = 0x7f12060a;

    public static int upsdk_app_version = 0x7f12060b;

    public static int upsdk_cancel = 0x7f12060c;

    public static int upsdk_checking_update_prompt = 0x7f12060d;

    public static int upsdk_choice_update = 0x7f12060e;

    public static int upsdk_connect_server_fail_prompt_toast = 0x7f12060f;

    public static int upsdk_detail = 0x7f120610;

    public static int upsdk_getting_message_fail_prompt_toast = 0x7f120611;

    public static int upsdk_install = 0x7f120612;

    public static int upsdk_no_available_network_prompt_toast = 0x7f120613;

    public static int upsdk_ota_app_name = 0x7f120614;

    public static int upsdk_ota_cancel = 0x7f120615;

    public static int upsdk_ota_force_cancel_new = 0x7f120616;

    public static int upsdk_ota_notify_updatebtn = 0x7f120617;

    public static int upsdk_ota_title = 0x7f120618;

    public static int upsdk_storage_utils = 0x7f120619;

    public static int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f12061a;

    public static int upsdk_third_app_dl_install_failed = 0x7f12061b;

    public static int upsdk_third_app_dl_sure_cancel_download = 0x7f12061c;

    public static int upsdk_update_check_no_new_version = 0x7f12061d;

    public static int upsdk_updating = 0x7f12061e;

    /**
     * verification_failed and verification_timeout take 0x61f and 0x620 (1567 and 1568). voucher
     * follows at 0x621 with no gap. "verification" sorts before "voucher" on the second character,
     * 'e' (0x65) versus 'o' (0x6f).
     */
    public static int verification_failed = 0x7f12061f;

    public static int verification_timeout = 0x7f120620;

    public static int voucher = 0x7f120621;

    /**
     * The w_ entries take 0x622 to 0x62b (1570 to 1579), ten consecutive values, and finish the
     * list.
     */
    public static int w_fuyun = 0x7f120622;

    public static int w_luoye = 0x7f120623;

    public static int w_shachenbao = 0x7f120624;

    public static int w_taiyang = 0x7f120625;

    public static int w_weifeng = 0x7f120626;

    public static int w_xianhua = 0x7f120627;

    public static int w_xiayu = 0x7f120628;

    public static int w_xue = 0x7f120629;

    public static int w_xueren = 0x7f12062a;

    /**
     * This is the highest value in the class: index 0x62b (1579), decimal 2131887659. The 16-bit
     * entry field can hold up to 0xffff (65535), so these indices are far from overflowing into
     * the type byte.
     */
    public static int w_yueliang = 0x7f12062b;

    /**
     * The private constructor stops any instance from being created outside the class. Together
     * with the final class, this means the static fields are the only way in. Because there are no
     * instances, there is no per-object state, and each field exists once for the class.
     */
    private R$string() {}
}
