/*
 * Maps 910 string-entry names to int identifiers, one public static field per entry, so Android
 * code can refer to an entry by a checked Java name instead of a bare number. Nothing is computed:
 * every value is a literal, no method reads or writes the fields, and the private constructor
 * keeps the class from being instantiated. The values rise strictly from the first field
 * (0x7f120000) to the last (0x7f12062b), so no two fields share a value. The sequence has holes,
 * though, so each field must be treated as an opaque key and never derived from a neighbour by
 * arithmetic. Because the fields are not final, other classes read them from this class at run
 * time rather than copying the numbers into their own code.
 */
package com.obratec.ting.android.livesupport;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated, and every member is reached statically through the class name. The dollar sign is
 * an ordinary identifier character here. It does give this top-level class the same binary name as
 * a member class named string nested in a class R of the same package, so two such classes cannot
 * coexist in this package.
 */
public final class R$string {
  /**
   * Each field is public, static and non-final, so none is a constant variable in the Java sense.
   * None of them can appear as a case label in a switch statement, and code that branches on these
   * IDs has to use if/else chains or a map keyed by the int value.
   */
  public static int abc_action_bar_home_description = 0x7f120000;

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

  public static int abc_search_hint = 0x7f120012;

  public static int abc_searchview_description_clear = 0x7f120013;

  public static int abc_searchview_description_query = 0x7f120014;

  public static int abc_searchview_description_search = 0x7f120015;

  public static int abc_searchview_description_submit = 0x7f120016;

  public static int abc_searchview_description_voice = 0x7f120017;

  public static int abc_shareactionprovider_share_with = 0x7f120018;

  public static int abc_shareactionprovider_share_with_application = 0x7f120019;

  /**
   * Last of the 27 abc_ fields, which fill 0x7f120000 through 0x7f12001a without a hole: 0x1a
   * minus 0x00 is 26, and adding one for the first entry gives 27, matching the field count.
   */
  public static int abc_toolbar_collapse_description = 0x7f12001a;

  /**
   * The agree and agreement fields take 0x7f12001b to 0x7f12001e. agree_link_text comes ahead of
   * agree_text because 'l' sorts before 't', and the values follow that same order.
   */
  public static int agree_link_text = 0x7f12001b;

  public static int agree_text = 0x7f12001c;

  public static int agree_toast_text = 0x7f12001d;

  public static int agreement_title = 0x7f12001e;

  public static int androidx_startup = 0x7f12001f;

  /**
   * app_name is 0x7f120020 and the next field, appbar_scrolling_view_behavior, is 0x7f120022, so
   * 0x7f120021 belongs to no field in this class. A loop that walks IDs by adding one would land
   * on a value that has no name here. app_name is listed before appbar because the underscore
   * (0x5F) sorts below 'b'.
   */
  public static int app_name = 0x7f120020;

  public static int appbar_scrolling_view_behavior = 0x7f120022;

  public static int back = 0x7f120023;

  /**
   * bottom_sheet_behavior (0x7f120024) and the five bottomsheet_ fields (0x7f120025 to 0x7f120029)
   * are separate entries with separate values. The underscore in bottom_ sorts before the 's' of
   * bottomsheet, which places the single field first.
   */
  public static int bottom_sheet_behavior = 0x7f120024;

  public static int bottomsheet_action_collapse = 0x7f120025;

  public static int bottomsheet_action_expand = 0x7f120026;

  public static int bottomsheet_action_expand_halfway = 0x7f120027;

  public static int bottomsheet_drag_handle_clicked = 0x7f120028;

  public static int bottomsheet_drag_handle_content_description = 0x7f120029;

  /**
   * Seven call_notification_ fields occupy 0x7f12002a through 0x7f120030 with no hole.
   * answer_action and answer_video_action are distinct IDs, so using one in place of the other
   * still compiles but selects a different entry.
   */
  public static int call_notification_answer_action = 0x7f12002a;

  public static int call_notification_answer_video_action = 0x7f12002b;

  public static int call_notification_decline_action = 0x7f12002c;

  public static int call_notification_hang_up_action = 0x7f12002d;

  public static int call_notification_incoming_text = 0x7f12002e;

  public static int call_notification_ongoing_text = 0x7f12002f;

  public static int call_notification_screening_text = 0x7f120030;

  /**
   * The three character_counter_ fields run from 0x7f120031 to 0x7f120033, and 0x7f120033 is the
   * last value before the first large jump in the sequence.
   */
  public static int character_counter_content_description = 0x7f120031;

  public static int character_counter_overflowed_content_description = 0x7f120032;

  public static int character_counter_pattern = 0x7f120033;

  /**
   * This field is 0x7f1200c5, a rise of 0x92 (146) over character_counter_pattern at 0x7f120033.
   * The 145 values from 0x7f120034 through 0x7f1200c4 are therefore held by no field in this
   * class.
   */
  public static int clear_text_end_icon_content_description = 0x7f1200c5;

  /**
   * First of 55 d_ fields spanning 0x7f1200c6 to 0x7f1200fc. 0xfc minus 0xc6 is 54, plus one gives
   * 55, so the block is dense and each d_ name maps to exactly one value in that span.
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

  /**
   * d_haha (0x7f1200d3) and h_haha further down (0x7f120138) end in the same word but are
   * different fields with different values. The one-letter prefix alone decides which entry a
   * caller gets.
   */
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

  public static int d_nu = 0x7f1200e1;

  public static int d_numa = 0x7f1200e2;

  public static int d_nvhaier = 0x7f1200e3;

  public static int d_qian = 0x7f1200e4;

  public static int d_qinqin = 0x7f1200e5;

  public static int d_shengbing = 0x7f1200e6;

  public static int d_shiwang = 0x7f1200e7;

  /**
   * d_shuai is 0x7f1200e8 while f_shuai is 0x7f12010e. A lookup table keyed only by the part after
   * the prefix would merge these two distinct IDs, as it would for the other shared suffixes.
   */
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

  public static int d_zuohengheng = 0x7f1200fc;

  /**
   * The two error_ fields, 0x7f1200fd and 0x7f1200fe, follow directly after d_zuohengheng at
   * 0x7f1200fc, so the values stay contiguous across this change of prefix.
   */
  public static int error_a11y_label = 0x7f1200fd;

  public static int error_icon_content_description = 0x7f1200fe;

  /**
   * Nine exo_download_ fields fill 0x7f1200ff to 0x7f120107. exo_download_paused,
   * paused_for_network and paused_for_wifi are three separate IDs, not one ID with variants.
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
   * Eight f_ fields take 0x7f120109 to 0x7f120110, starting directly after
   * exposed_dropdown_menu_content_description at 0x7f120108.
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
   * The two fab_transformation_ fields, 0x7f120111 and 0x7f120112, sit between the f_ block and
   * the face_ block, because "fab" sorts after "f_" and before "face".
   */
  public static int fab_transformation_scrim_behavior = 0x7f120111;

  public static int fab_transformation_sheet_behavior = 0x7f120112;

  /**
   * Seven face_ fields occupy 0x7f120113 to 0x7f120119. The three face_loadingpage_dialog_ fields
   * (no, tips, yes) appear in alphabetical order, which is also their value order.
   */
  public static int face_dialog_cancel = 0x7f120113;

  public static int face_dialog_confirm = 0x7f120114;

  public static int face_dialog_loading_default_text = 0x7f120115;

  public static int face_loadingpage_dialog_no = 0x7f120116;

  public static int face_loadingpage_dialog_tips = 0x7f120117;

  public static int face_loadingpage_dialog_yes = 0x7f120118;

  public static int face_screen_tips = 0x7f120119;

  /**
   * The five framework_ fields end at 0x7f12011e. The next field, h_buyao, is 0x7f120136, 24
   * higher, which leaves the 23 values 0x7f12011f to 0x7f120135 without a field here.
   */
  public static int framework_bang_screen_contentDescription = 0x7f12011a;

  public static int framework_title_bar_contentDescription = 0x7f12011b;

  public static int framework_ui_load_more = 0x7f12011c;

  public static int framework_ui_loading_more = 0x7f12011d;

  public static int framework_ui_loading_none = 0x7f12011e;

  /**
   * Eleven h_ fields take 0x7f120136 to 0x7f120140 with no hole. h_good (0x7f120137) is listed
   * before h_haha because 'g' precedes 'h'.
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

  public static int hide_bottom_view_on_scroll_behavior = 0x7f120141;

  /**
   * The hms_ block has 27 fields from 0x7f120142 to 0x7f12015c. It is dense because 0x15c minus
   * 0x142 is 26, plus one gives 27. It starts one above hide_bottom_view_on_scroll_behavior at
   * 0x7f120141.
   */
  public static int hms_abort = 0x7f120142;

  public static int hms_abort_message = 0x7f120143;

  public static int hms_apk_not_installed_hints = 0x7f120144;

  public static int hms_bindfaildlg_message = 0x7f120145;

  public static int hms_bindfaildlg_title = 0x7f120146;

  /**
   * hms_cancel (0x7f120147) is one of several cancel fields with different values, alongside
   * host_cancel (0x7f120182), host_dialog_cancel (0x7f1201a1), mtrl_picker_cancel (0x7f120572) and
   * upsdk_cancel (0x7f12060c). All of them compile the same way, but each choice picks a different
   * entry.
   */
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
   * First of the 300 host_ fields, the largest block in the class, covering 0x7f12015d to
   * 0x7f120288. 0x288 minus 0x15d is 0x12b, which is 299, plus one gives 300, so every value in
   * that span has a host_ field. A digit after the prefix sorts before any letter, which is why
   * this field opens the block.
   */
  public static int host_1v1_invite_status_empty_ids = 0x7f12015d;

  public static int host_1v1_invite_status_too_many_ids = 0x7f12015e;

  public static int host_ad_click_btn = 0x7f12015f;

  public static int host_ad_down_list = 0x7f120160;

  public static int host_ad_down_list_cancel = 0x7f120161;

  public static int host_ad_down_list_edit = 0x7f120162;

  public static int host_ad_download_with_wifi = 0x7f120163;

  public static int host_ad_str = 0x7f120164;

  /**
   * host_ad_str (0x7f120164) comes before host_add_download_fail (0x7f120165) because the
   * underscore after host_ad sorts below the second 'd' of host_add. The values follow that order.
   */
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

  /**
   * host_cancel is 0x7f120182, and host_cancel_collect_success, host_cancel_follow,
   * host_cancel_share and host_cancel_sticky take the next four values up to 0x7f120186. A name
   * that extends another name is still a separate field with its own ID.
   */
  public static int host_cancel = 0x7f120182;

  public static int host_cancel_collect_success = 0x7f120183;

  public static int host_cancel_follow = 0x7f120184;

  public static int host_cancel_share = 0x7f120185;

  public static int host_cancel_sticky = 0x7f120186;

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

  /**
   * Nine host_deny_perm_ fields run from 0x7f120198 to 0x7f1201a0. read_sdcard, sdcard,
   * sdcard_save_img and write_sdcard are four distinct IDs even though their names overlap.
   */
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
   * Twenty-four host_module_feature_ fields take 0x7f1201e3 to 0x7f1201fa with no hole: 0x1fa
   * minus 0x1e3 is 23, plus one gives 24.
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

  /**
   * host_next_sound is 0x7f120200, while tsdk_next_sound near the end is 0x7f1205f7. Likewise
   * host_pre_sound (0x7f120220) differs from tsdk_pre_sound (0x7f1205fa), so the prefix has to be
   * kept when moving a reference between these groups.
   */
  public static int host_next_sound = 0x7f120200;

  public static int host_next_step = 0x7f120201;

  public static int host_no_content = 0x7f120202;

  public static int host_no_need_now = 0x7f120203;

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

  /**
   * Seven host_privacy_policy fields fill 0x7f120223 to 0x7f120229. The bare name comes first,
   * then the _1 and _2 fields, then the word suffixes, because digits sort before letters.
   */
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
   * host_subscribed (0x7f120255) and host_subscribed1 (0x7f120256) differ only by the trailing
   * digit. The shorter name sorts first and takes the lower value.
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

  /**
   * The three host_wel_ad_ fields run from 0x7f120280 to 0x7f120282. host_wel_ad_just_over_length
   * sits between just_over and over because a name that extends another sorts right after it.
   */
  public static int host_wel_ad_just_over = 0x7f120280;

  public static int host_wel_ad_just_over_length = 0x7f120281;

  public static int host_wel_ad_over = 0x7f120282;

  public static int host_wen_ai_icon_entrance = 0x7f120283;

  public static int host_widget_status_continue_play = 0x7f120284;

  public static int host_widget_status_playing = 0x7f120285;

  public static int host_widget_status_select_start = 0x7f120286;

  public static int host_ximalaya = 0x7f120287;

  public static int host_ximalaya_slogan = 0x7f120288;

  /**
   * icon_content_description (0x7f120289) directly follows the last host_ value, 0x7f120288. The
   * identifier_ and item_ fields then continue without a hole up to 0x7f12028c.
   */
  public static int icon_content_description = 0x7f120289;

  public static int identifier_hiad_str_2 = 0x7f12028a;

  public static int identifier_hiad_str_3 = 0x7f12028b;

  public static int item_view_role_description = 0x7f12028c;

  /**
   * First of 123 key_ fields from 0x7f12028d to 0x7f120307. 0x307 minus 0x28d is 0x7a, which is
   * 122, plus one gives 123, so the block has no hole.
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
   * The ten key_livenessHomePrompt fields with capital letters, 0x7f12029a to 0x7f1202a3, come
   * before key_liveness_action_confirm (0x7f1202a4). In ordinal order an upper-case 'H' (0x48)
   * sorts below the underscore (0x5F).
   */
  public static int key_livenessHomePromptActionSpeedText = 0x7f12029a;

  public static int key_livenessHomePromptCoherenceText = 0x7f12029b;

  public static int key_livenessHomePromptCorrectActionText = 0x7f12029c;

  public static int key_livenessHomePromptFaceLocationText = 0x7f12029d;

  /**
   * key_livenessHomePromptFaceLostText is 0x7f12029e and livenessV5HomePromptFaceLostText is
   * 0x7f1204c9. The two are separate entries, so switching a caller from one to the other changes
   * which entry it reads.
   */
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

  /**
   * key_liveness_home_dynamic_action_timeout_text (0x7f1202d7) and
   * livenessHomeDynamicActionTimeOutText (0x7f12049b) are two fields with different values. The
   * wrong_text pair follows the same pattern at 0x7f1202d8 and 0x7f12049c.
   */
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

  /**
   * promptBlink_text (0x7f1202e7) directly follows progressbar_color (0x7f1202e6). It begins a run
   * of 20 prompt..._text fields that ends at 0x7f1202fa with no hole.
   */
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

  /**
   * key_liveness_too_bright_text is 0x7f120301 and livenessV5HomePromptTooBrightText is
   * 0x7f1204d8. Their names differ in case and spelling, and so do their values.
   */
  public static int key_liveness_too_bright_text = 0x7f120301;

  public static int key_mouth_close = 0x7f120302;

  public static int key_mouth_open = 0x7f120303;

  public static int key_nod_down = 0x7f120304;

  public static int key_nod_up = 0x7f120305;

  public static int key_shakehead_left = 0x7f120306;

  /**
   * key_shakehead_right at 0x7f120307 closes the key_ block. l_aixinchuandi takes the very next
   * value, 0x7f120308.
   */
  public static int key_shakehead_right = 0x7f120307;

  /**
   * The three l_ fields take 0x7f120308 to 0x7f12030a and are the last values before the widest
   * hole in the class.
   */
  public static int l_aixinchuandi = 0x7f120308;

  public static int l_shangxin = 0x7f120309;

  public static int l_xin = 0x7f12030a;

  /**
   * This field is 0x7f12049b, which is 0x191 (401) above l_xin at 0x7f12030a. The 400 values from
   * 0x7f12030b to 0x7f12049a therefore have no field in this class, and this is the widest hole in
   * the sequence. Five livenessHome fields run from here to 0x7f12049f.
   */
  public static int livenessHomeDynamicActionTimeOutText = 0x7f12049b;

  public static int livenessHomeDynamicActionWrongText = 0x7f12049c;

  public static int livenessHomePromptFrontalEyeText = 0x7f12049d;

  public static int livenessHomeScrnAuthorizedRejectButtonText = 0x7f12049e;

  public static int livenessHomeScrnAuthorizedRejectText = 0x7f12049f;

  /**
   * The 59 livenessV5 fields start here at 0x7f1204a0 and end at 0x7f1204da without a hole: 0xda
   * minus 0xa0 is 58, plus one gives 59.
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
   * m3_exceed_max_badge_text_suffix is 0x7f12052c, which is 0x52 (82) above
   * livenessV5HomePromptWaitText at 0x7f1204da, so 81 values between them have no field. The 16
   * m3_ fields then run densely to 0x7f12053b. They come before material_ because '3' sorts below
   * 'a'.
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
   * material_ begins at 0x7f120548, 13 above the last m3_ value 0x7f12053b, which leaves 12 values
   * without a field. Its 22 fields run to 0x7f12055d with no further hole.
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
   * First of 62 mtrl_ fields from 0x7f12055e to 0x7f12059b, starting directly after
   * material_timepicker_text_input_mode_description. 0x59b minus 0x55e is 0x3d, which is 61, plus
   * one gives 62.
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

  /**
   * mtrl_exceed_max_badge_number_suffix (0x7f12056c) and m3_exceed_max_badge_text_suffix
   * (0x7f12052c) have similar names but are separate fields.
   */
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

  /**
   * mtrl_timepicker_cancel (0x7f12059a) and mtrl_timepicker_confirm (0x7f12059b) are separate from
   * mtrl_picker_cancel (0x7f120572) and mtrl_picker_confirm (0x7f120573). The longer timepicker
   * prefix sorts after picker, which puts these two at the end of the mtrl_ block.
   */
  public static int mtrl_timepicker_cancel = 0x7f12059a;

  public static int mtrl_timepicker_confirm = 0x7f12059b;

  /**
   * The 27 o_ fields take 0x7f12059c to 0x7f1205b6 with no hole, starting directly after
   * mtrl_timepicker_confirm at 0x7f12059b.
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
   * password_toggle_content_description is 0x7f1205b8, two above o_zuqiu at 0x7f1205b6, so
   * 0x7f1205b7 has no field here. This field and the four path_password_ fields fill 0x7f1205b8 to
   * 0x7f1205bc.
   */
  public static int password_toggle_content_description = 0x7f1205b8;

  public static int path_password_eye = 0x7f1205b9;

  public static int path_password_eye_mask_strike_through = 0x7f1205ba;

  public static int path_password_eye_mask_visible = 0x7f1205bb;

  public static int path_password_strike_through = 0x7f1205bc;

  /**
   * ptr_ui_load_more is 0x7f1205c2, six above 0x7f1205bc, which leaves five values without a
   * field. It is a separate field from framework_ui_load_more (0x7f12011c), and the two have
   * different values.
   */
  public static int ptr_ui_load_more = 0x7f1205c2;

  public static int ptr_ui_loading_more = 0x7f1205c3;

  /**
   * Six pull_to_refresh_ fields fill 0x7f1205c4 to 0x7f1205c9. The three from_bottom_ fields come
   * first because 'f' precedes 'p' and 'r'.
   */
  public static int pull_to_refresh_from_bottom_pull_label = 0x7f1205c4;

  public static int pull_to_refresh_from_bottom_refreshing_label = 0x7f1205c5;

  public static int pull_to_refresh_from_bottom_release_label = 0x7f1205c6;

  public static int pull_to_refresh_pull_label = 0x7f1205c7;

  public static int pull_to_refresh_refreshing_label = 0x7f1205c8;

  public static int pull_to_refresh_release_label = 0x7f1205c9;

  /**
   * The two push_cat_ fields, 0x7f1205ca and 0x7f1205cb, sit between the pull_ block and the rc_
   * block with no hole on either side.
   */
  public static int push_cat_body = 0x7f1205ca;

  public static int push_cat_head = 0x7f1205cb;

  /**
   * Six rc_ fields occupy 0x7f1205cc to 0x7f1205d1. rc_voip_occupying is the last of them because
   * "voip" sorts after "voice".
   */
  public static int rc_voice_cancel = 0x7f1205cc;

  public static int rc_voice_failure = 0x7f1205cd;

  public static int rc_voice_rec = 0x7f1205ce;

  public static int rc_voice_short = 0x7f1205cf;

  public static int rc_voice_too_long = 0x7f1205d0;

  public static int rc_voip_occupying = 0x7f1205d1;

  /**
   * The three read_ fields run from 0x7f1205d2 to 0x7f1205d4. read_sdcard_read_permission and
   * read_sdcard_write_permission are adjacent values but distinct entries.
   */
  public static int read_click_to_next = 0x7f1205d2;

  public static int read_sdcard_read_permission = 0x7f1205d3;

  public static int read_sdcard_write_permission = 0x7f1205d4;

  /**
   * search_menu_title is 0x7f1205d6, two above read_sdcard_write_permission at 0x7f1205d4, so
   * 0x7f1205d5 has no field here. It comes before searchbar_ because the underscore sorts below
   * 'b'.
   */
  public static int search_menu_title = 0x7f1205d6;

  public static int searchbar_scrolling_view_behavior = 0x7f1205d7;

  public static int searchview_clear_text_content_description = 0x7f1205d8;

  public static int searchview_navigation_content_description = 0x7f1205d9;

  /**
   * The two side_sheet_ fields, 0x7f1205da and 0x7f1205db, follow
   * searchview_navigation_content_description at 0x7f1205d9 directly.
   */
  public static int side_sheet_accessibility_pane_title = 0x7f1205da;

  public static int side_sheet_behavior = 0x7f1205db;

  /**
   * Nine srl_ fields run from 0x7f1205dc to 0x7f1205e4. The seven srl_footer_ fields follow
   * srl_component_falsify and srl_content_empty in name order.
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

  /**
   * start_detect, status_bar_notification_info_overflow and system_default_channel take the
   * consecutive values 0x7f1205e5 to 0x7f1205e7. start sorts before status because 'r' precedes
   * 't'.
   */
  public static int start_detect = 0x7f1205e5;

  public static int status_bar_notification_info_overflow = 0x7f1205e6;

  public static int system_default_channel = 0x7f1205e7;

  /**
   * title_source is 0x7f1205e9, two above system_default_channel at 0x7f1205e7, which leaves
   * 0x7f1205e8 without a field. From here to the last field the values have no further hole.
   */
  public static int title_source = 0x7f1205e9;

  /**
   * Ten trace_txt_ fields take 0x7f1205ea to 0x7f1205f3. trace_txt_albumId keeps its capital
   * letter as declared, and it still sorts first because "alb" precedes "all".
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
   * Twelve tsdk_ fields fill 0x7f1205f4 to 0x7f1205ff. tsdk_close (0x7f1205f5) and host_close
   * (0x7f12018d) are different fields, as are tsdk_start_play (0x7f1205fc) and host_start_play
   * (0x7f120251).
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
   * Eight ucrop_ fields occupy 0x7f120600 to 0x7f120607. ucrop_crop and ucrop_menu_crop are two
   * IDs, not one.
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
   * First of 23 upsdk_ fields from 0x7f120608 to 0x7f12061e: 0x61e minus 0x608 is 0x16, which is
   * 22, plus one gives 23.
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

  /**
   * upsdk_ota_cancel (0x7f120615) is separate from upsdk_cancel (0x7f12060c) and from
   * upsdk_third_app_dl_sure_cancel_download (0x7f12061c), even though all three concern
   * cancelling.
   */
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
   * verification_failed and verification_timeout take 0x7f12061f and 0x7f120620, and voucher
   * follows at 0x7f120621, all with no hole.
   */
  public static int verification_failed = 0x7f12061f;

  public static int verification_timeout = 0x7f120620;

  public static int voucher = 0x7f120621;

  /**
   * The ten w_ fields fill 0x7f120622 to 0x7f12062b, and w_yueliang holds the largest value in the
   * class. The span from 0x7f120000 to 0x7f12062b holds 1580 values, and the class declares 910
   * fields. The remaining 670 values belong to no field here, and all of them fall in the holes
   * noted above.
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

  public static int w_yueliang = 0x7f12062b;

  /**
   * The only constructor is private and nothing in the class calls it, so no instance of this
   * class is ever created. The fields are reached only through the class name.
   */
  private R$string() {}
}
