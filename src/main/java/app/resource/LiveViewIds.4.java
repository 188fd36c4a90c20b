package app.resource;

/**
 * View-id constants for the live room screens, from the pia filter and pk
 * panels through the dialog widgets.
 */
public final class LiveViewIds {

  /**
   * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
   * entry index. Here 2131297839 is 0x7F09062F, so package 0x7F, type 0x09, entry 0x062F. Every id
   * in this class shares the 0x7F09 prefix, so they all sit in one package and one resource type.
   */
  public static int live_biz_pia_filter_more_count_man = 2131297839;

  /**
   * Ids go up by one in the order of the names, so adding or renaming an id in the middle shifts
   * every value after it. These numbers must match the ids that the layouts are inflated with. A
   * stale value makes a view lookup return null or the wrong view, with no compile error.
   */
  public static int live_biz_pia_filter_more_count_man_et = 2131297840;

  public static int live_biz_pia_filter_more_count_woman = 2131297841;

  public static int live_biz_pia_filter_more_count_woman_et = 2131297842;

  public static int live_biz_pia_filter_more_hint = 2131297843;

  public static int live_biz_pia_filter_more_tag_list = 2131297844;

  public static int live_biz_pia_filter_more_tag_part = 2131297845;

  public static int live_biz_pia_filter_more_words_list = 2131297846;

  public static int live_biz_pia_filter_more_words_part = 2131297847;

  public static int live_biz_pia_filter_sort_mode = 2131297848;

  public static int live_biz_pia_group_empty = 2131297849;

  public static int live_biz_pia_group_entity = 2131297850;

  public static int live_biz_pia_img_bgm_list_empty = 2131297851;

  public static int live_biz_pia_menu_bar = 2131297852;

  public static int live_biz_pia_more_confirm = 2131297853;

  public static int live_biz_pia_more_panel = 2131297854;

  public static int live_biz_pia_more_reset = 2131297855;

  public static int live_biz_pia_panel_controller = 2131297856;

  public static int live_biz_pia_script_collection_list = 2131297857;

  public static int live_biz_pia_script_content_hint = 2131297858;

  public static int live_biz_pia_script_mine_list = 2131297859;

  public static int live_biz_pia_script_search_list = 2131297860;

  public static int live_biz_pia_scroll_to_top = 2131297861;

  public static int live_biz_pia_search_bar = 2131297862;

  public static int live_biz_pia_search_box = 2131297863;

  public static int live_biz_pia_search_box_symbol = 2131297864;

  public static int live_biz_pia_search_cancel = 2131297865;

  public static int live_biz_pia_search_et = 2131297866;

  public static int live_biz_pia_search_et_clear = 2131297867;

  public static int live_biz_pia_search_recommend_bg = 2131297868;

  public static int live_biz_pia_search_recommend_bg_top = 2131297869;

  public static int live_biz_pia_search_recommend_index = 2131297870;

  public static int live_biz_pia_search_recommend_tags = 2131297871;

  public static int live_biz_pia_search_recommend_tags_wrapper = 2131297872;

  public static int live_biz_pia_search_recommend_title = 2131297873;

  public static int live_biz_pia_setting_item_main_bg = 2131297874;

  public static int live_biz_pia_setting_item_name = 2131297875;

  public static int live_biz_pia_setting_item_normal_bg = 2131297876;

  public static int live_biz_pia_setting_item_selected_bg = 2131297877;

  public static int live_biz_pia_setting_menu = 2131297878;

  public static int live_biz_pia_sort_checked = 2131297879;

  public static int live_biz_pia_sort_divider = 2131297880;

  public static int live_biz_pia_sort_mode_list = 2131297881;

  public static int live_biz_pia_sort_mode_panel = 2131297882;

  public static int live_biz_pia_sort_tv = 2131297883;

  public static int live_biz_pia_tool_bar = 2131297884;

  public static int live_biz_pia_tv_bgm_list_empty = 2131297885;

  public static int live_biz_pia_webview = 2131297886;

  public static int live_biz_pia_webview_container = 2131297887;

  public static int live_biz_pk_detail_disconnect_mic_layout = 2131297888;

  public static int live_biz_pk_detail_home_wave = 2131297889;

  public static int live_biz_pk_guest_wave = 2131297890;

  public static int live_biz_pk_room_guest_score = 2131297891;

  public static int live_biz_pk_room_home_score = 2131297892;

  public static int live_biz_progress = 2131297893;

  public static int live_biz_push_description = 2131297894;

  public static int live_biz_push_remain_count_tv = 2131297895;

  public static int live_biz_push_tv = 2131297896;

  public static int live_biz_roompk_myroom_score = 2131297897;

  public static int live_biz_roompk_otherroom_score = 2131297898;

  public static int live_biz_root = 2131297899;

  public static int live_biz_title = 2131297900;

  public static int live_biz_video_item = 2131297901;

  public static int live_biz_video_mute = 2131297902;

  public static int live_biz_video_play = 2131297903;

  public static int live_bk_title = 2131297904;

  public static int live_blood_progress_bar = 2131297905;

  public static int live_blood_progress_text = 2131297906;

  public static int live_bottom_banner = 2131297907;

  public static int live_bottom_banner_ll = 2131297908;

  public static int live_bottom_bar_bg_view = 2131297909;

  public static int live_bottom_btn_name = 2131297910;

  public static int live_bottom_divider = 2131297911;

  public static int live_bottom_friend_mode_button_tv = 2131297912;

  public static int live_bottom_friend_mode_emotion = 2131297913;

  public static int live_bottom_friend_mode_mute_iv = 2131297914;

  public static int live_bottom_friend_mode_pia_drama = 2131297915;

  public static int live_bottom_layout = 2131297916;

  public static int live_bottom_line = 2131297917;

  public static int live_bottom_mask = 2131297918;

  public static int live_bottom_share = 2131297919;

  public static int live_bottom_space = 2131297920;

  public static int live_box_platform_name = 2131297921;

  public static int live_box_progress_tv = 2131297922;

  public static int live_box_rate_wait_open_tv = 2131297923;

  public static int live_brocade_bag_item = 2131297924;

  public static int live_btn_accept = 2131297925;

  public static int live_btn_accept_invite = 2131297926;

  public static int live_btn_accept_mic_request = 2131297927;

  public static int live_btn_accept_revenge = 2131297928;

  public static int live_btn_add_music = 2131297929;

  public static int live_btn_back_arrow = 2131297930;

  public static int live_btn_beautify = 2131297931;

  public static int live_btn_bottom_friends_mode_button_layout = 2131297932;

  public static int live_btn_bottom_start_live = 2131297933;

  public static int live_btn_camero = 2131297934;

  public static int live_btn_cancel = 2131297935;

  public static int live_btn_check = 2131297936;

  public static int live_btn_click_rules = 2131297937;

  public static int live_btn_close = 2131297938;

  public static int live_btn_close_coupon_imm = 2131297939;

  public static int live_btn_close_create = 2131297940;

  public static int live_btn_close_mic_invite = 2131297941;

  public static int live_btn_close_room = 2131297942;

  public static int live_btn_close_room2 = 2131297943;

  public static int live_btn_close_room_right = 2131297944;

  public static int live_btn_commit = 2131297945;

  public static int live_btn_compare_effect = 2131297946;

  public static int live_btn_coupon_status = 2131297947;

  public static int live_btn_create_new_notice = 2131297948;

  public static int live_btn_del_notice = 2131297949;

  public static int live_btn_empty_add_create_cover = 2131297950;

  public static int live_btn_finish_live_rank = 2131297951;

  public static int live_btn_get = 2131297952;

  public static int live_btn_goto_live = 2131297953;

  public static int live_btn_invite_refuse = 2131297954;

  public static int live_btn_jump = 2131297955;

  public static int live_btn_leave_host_mic = 2131297956;

  public static int live_btn_mic_invite = 2131297957;

  public static int live_btn_mini_room = 2131297958;

  public static int live_btn_mini_room2 = 2131297959;

  public static int live_btn_mirror = 2131297960;

  public static int live_btn_more_hot_word = 2131297961;

  public static int live_btn_mute = 2131297962;

  public static int live_btn_no_accept_mic = 2131297963;

  public static int live_btn_open = 2131297964;

  public static int live_btn_open_noble = 2131297965;

  public static int live_btn_permission_close = 2131297966;

  public static int live_btn_play = 2131297967;

  public static int live_btn_play_mode = 2131297968;

  public static int live_btn_play_next = 2131297969;

  public static int live_btn_play_pre = 2131297970;

  public static int live_btn_props = 2131297971;

  public static int live_btn_random_name = 2131297972;

  public static int live_btn_receive_coupon = 2131297973;

  public static int live_btn_refuse_invite = 2131297974;

  public static int live_btn_refuse_revenge = 2131297975;

  public static int live_btn_reset_progress = 2131297976;

  public static int live_btn_right = 2131297977;

  public static int live_btn_room_close_clear_ff = 2131297978;

  public static int live_btn_room_close_clear_ic = 2131297979;

  public static int live_btn_room_close_clear_ll = 2131297980;

  public static int live_btn_room_close_clear_tv = 2131297981;

  public static int live_btn_select_follow_rules = 2131297982;

  public static int live_btn_send_gift = 2131297983;

  public static int live_btn_setting = 2131297984;

  public static int live_btn_share = 2131297985;

  public static int live_btn_single_confirm = 2131297986;

  public static int live_btn_start = 2131297987;

  public static int live_btn_store = 2131297988;

  public static int live_btn_switch_camera = 2131297989;

  public static int live_btn_update_notice = 2131297990;

  public static int live_bullet_angle = 2131297991;

  public static int live_bullet_avatar_decorate_iv = 2131297992;

  public static int live_bullet_avatar_iv = 2131297993;

  public static int live_bullet_count_down_tv = 2131297994;

  public static int live_bullet_decorate_item = 2131297995;

  public static int live_bullet_info_tv = 2131297996;

  public static int live_bullet_itemview = 2131297997;

  public static int live_bullet_lock_state = 2131297998;

  public static int live_bullet_net_error_layout = 2131297999;

  public static int live_bullet_panel_title = 2131298000;

  public static int live_bullet_pop_tv = 2131298001;

  public static int live_bullet_preview_avatar = 2131298002;

  public static int live_bullet_preview_avatar_decorate = 2131298003;

  public static int live_bullet_preview_content = 2131298004;

  public static int live_bullet_preview_fan_tag_iv = 2131298005;

  public static int live_bullet_preview_layout = 2131298006;

  public static int live_bullet_preview_text_tv = 2131298007;

  public static int live_bullet_preview_title = 2131298008;

  public static int live_bullet_recyclerview = 2131298009;

  public static int live_bullet_tag_iv = 2131298010;

  public static int live_bullet_template_empty = 2131298011;

  public static int live_bullet_template_empty_retry = 2131298012;

  public static int live_bullet_template_empty_title = 2131298013;

  public static int live_bullet_view = 2131298014;

  /**
   * The mic buttons take their ids in name order, not numeric order, so p10, p11 and p12 come
   * right after p1. For example p1 is 2131298015, p10 is 2131298016 and p2 is 2131298019. A
   * button's id cannot be worked out as p1 plus (n - 1); look each one up by its own constant.
   */
  public static int live_button_host_mic_p1 = 2131298015;

  public static int live_button_host_mic_p10 = 2131298016;

  public static int live_button_host_mic_p11 = 2131298017;

  public static int live_button_host_mic_p12 = 2131298018;

  public static int live_button_host_mic_p2 = 2131298019;

  public static int live_button_host_mic_p3 = 2131298020;

  public static int live_button_host_mic_p4 = 2131298021;

  public static int live_button_host_mic_p5 = 2131298022;

  public static int live_button_host_mic_p6 = 2131298023;

  public static int live_button_host_mic_p7 = 2131298024;

  public static int live_button_host_mic_p8 = 2131298025;

  public static int live_button_host_mic_p9 = 2131298026;

  public static int live_buy_tv = 2131298027;

  public static int live_cancel = 2131298028;

  public static int live_cancel_tv = 2131298029;

  public static int live_card_gap_1 = 2131298030;

  public static int live_card_gap_2 = 2131298031;

  public static int live_category_banner = 2131298032;

  public static int live_category_grid = 2131298033;

  public static int live_category_item_info_tag = 2131298034;

  public static int live_category_layout = 2131298035;

  public static int live_category_page = 2131298036;

  public static int live_category_result_tv = 2131298037;

  public static int live_category_select_arrow = 2131298038;

  public static int live_category_shadow_bg = 2131298039;

  public static int live_category_tabs = 2131298040;

  public static int live_category_tips_tv = 2131298041;

  public static int live_center_line = 2131298042;

  public static int live_center_space = 2131298043;

  /**
   * There is a gap before this entry. live_center_space is 2131298043 and this id is 2131298047,
   * so three entry indices in between are not listed here. The range is not contiguous, and code
   * should never loop over ids by adding to a base value.
   */
  public static int live_charm_iv = 2131298047;

  public static int live_chat_1v1_waiting_layout = 2131298048;

  public static int live_chat_album_img = 2131298049;

  public static int live_chat_album_img_mask = 2131298050;

  public static int live_chat_album_more = 2131298051;

  public static int live_chat_album_video_play = 2131298052;

  public static int live_chat_card_announce_view = 2131298053;

  public static int live_chat_chairs_layout = 2131298054;

  public static int live_chat_chairs_waiting_layout = 2131298055;

  public static int live_chat_container = 2131298056;

  public static int live_chat_enter_room = 2131298057;

  public static int live_chat_ext = 2131298058;

  /**
   * The id skips 2131298059 here, right after live_chat_ext at 2131298058, so two neighbouring
   * constants do not always differ by one.
   */
  public static int live_chat_msg_avatar = 2131298060;

  public static int live_chat_msg_avatar_decorate = 2131298061;

  public static int live_chat_msg_bubble = 2131298062;

  public static int live_chat_msg_bubble_dynamic_right_bottom = 2131298063;

  public static int live_chat_msg_bubble_dynamic_right_top = 2131298064;

  public static int live_chat_msg_bubble_guide_left = 2131298065;

  public static int live_chat_msg_call_to_action_content = 2131298066;

  public static int live_chat_msg_content = 2131298067;

  public static int live_chat_msg_content_ext = 2131298068;

  public static int live_chat_msg_extend_group = 2131298069;

  public static int live_chat_msg_guide_action_content = 2131298070;

  public static int live_chat_msg_head = 2131298071;

  public static int live_chat_msg_head_and_content = 2131298072;

  public static int live_chat_msg_progress = 2131298073;

  public static int live_chat_msg_status = 2131298074;

  public static int live_chat_msg_title = 2131298075;

  public static int live_chat_msg_welcome_avatar = 2131298076;

  public static int live_chat_msg_welcome_content = 2131298077;

  public static int live_chat_photo = 2131298078;

  public static int live_chat_room_bottom_bar_layout = 2131298079;

  public static int live_chat_room_bottom_layout = 2131298080;

  public static int live_chat_topic = 2131298081;

  public static int live_chat_user_card_medal_arrow = 2131298082;

  public static int live_chat_user_card_medal_bg_iv = 2131298083;

  public static int live_chat_user_card_medal_icon = 2131298084;

  public static int live_chat_user_card_medal_num = 2131298085;

  public static int live_chat_user_nickname2 = 2131298086;

  public static int live_chat_waiting_iv = 2131298087;

  public static int live_chat_waiting_number_tv = 2131298088;

  public static int live_check_tab_tag = 2131298089;

  public static int live_checkbox = 2131298090;

  public static int live_choose_album_title = 2131298091;

  public static int live_choose_environment = 2131298092;

  public static int live_choose_scrip_layout = 2131298093;

  public static int live_choose_scrip_tv = 2131298094;

  public static int live_circle_progress = 2131298095;

  public static int live_cl_ai_bubble = 2131298096;

  public static int live_cl_container = 2131298097;

  public static int live_cl_official_container = 2131298098;

  public static int live_cl_pk_container = 2131298099;

  public static int live_cl_recommend = 2131298100;

  public static int live_cl_second_official_layout = 2131298101;

  public static int live_cl_user = 2131298102;

  public static int live_clear_search_text = 2131298103;

  public static int live_click_show_report_tv = 2131298104;

  public static int live_close = 2131298105;

  public static int live_close_btn = 2131298106;

  public static int live_close_friends_pk_tv = 2131298107;

  public static int live_close_iv = 2131298108;

  public static int live_close_tv = 2131298109;

  public static int live_close_tv_room_cancel = 2131298110;

  public static int live_collect_gift_failed = 2131298111;

  public static int live_collect_gift_item_view = 2131298112;

  public static int live_collect_gift_iv = 2131298113;

  /**
   * The id skips 2131298114 after live_collect_gift_iv at 2131298113. Do not treat two names that
   * look alike as neighbours in the id space.
   */
  public static int live_common_btns_container = 2131298115;

  public static int live_common_btns_container_right = 2131298116;

  public static int live_common_close_iv_ad = 2131298117;

  public static int live_common_dialog_h5_rl = 2131298118;

  public static int live_common_fans_card = 2131298119;

  public static int live_common_fans_enter_room = 2131298120;

  public static int live_common_iv_ad = 2131298121;

  public static int live_common_iv_explain = 2131298122;

  public static int live_common_ll_buy_explain = 2131298123;

  public static int live_common_noble_enter_room = 2131298124;

  public static int live_common_rl_ad = 2131298125;

  public static int live_common_rl_explain = 2131298126;

  public static int live_common_room_gift_rank_avatar_iv_crown = 2131298127;

  public static int live_common_shop_view = 2131298128;

  public static int live_common_tv_amount_explain = 2131298129;

  public static int live_common_tv_content = 2131298130;

  public static int live_common_tv_desc = 2131298131;

  public static int live_common_tv_loot_explain = 2131298132;

  public static int live_common_tv_name_ad = 2131298133;

  public static int live_common_tv_name_explain = 2131298134;

  /**
   * This is the widest gap in the class. live_common_tv_name_explain is 2131298134 and this id is
   * 2131298150, leaving fifteen indices that no constant here uses. The name is spelled with a
   * doubled "nn", and layouts must refer to that exact spelling for the id to line up.
   */
  public static int live_componennt = 2131298150;

  public static int live_container = 2131298151;

  public static int live_container_bg = 2131298152;

  public static int live_container_follow_bg = 2131298153;

  public static int live_container_item = 2131298154;

  public static int live_container_left_fans_bg = 2131298155;

  public static int live_container_right_defend_bg = 2131298156;

  public static int live_container_ripple = 2131298157;

  public static int live_content = 2131298158;

  /**
   * Some names mix camelCase with the usual snake_case, as here, live_countDownAniRl and
   * live_defaultLineIv do. The field name has to match the layout's id name exactly, so it must
   * not be renamed to fit the pattern.
   */
  public static int live_contentTv = 2131298159;

  /**
   * live_content, live_contentTv, live_content_tv and live_content_view are separate ids. Views
   * that look the same on screen can still carry different ids, so pick the constant that the
   * layout actually uses.
   */
  public static int live_content_container = 2131298160;

  public static int live_content_fl = 2131298161;

  public static int live_content_ll = 2131298162;

  public static int live_content_scroll_view = 2131298163;

  public static int live_content_tv = 2131298164;

  public static int live_content_view = 2131298165;

  public static int live_content_wrapper = 2131298166;

  public static int live_continue_win_number_bottom = 2131298167;

  public static int live_continue_win_number_tv = 2131298168;

  public static int live_control_ll = 2131298169;

  public static int live_countDownAniRl = 2131298170;

  public static int live_count_down_bg = 2131298171;

  public static int live_count_down_tv = 2131298172;

  public static int live_count_tv = 2131298173;

  public static int live_countdownNumTv = 2131298174;

  public static int live_countdown_describe = 2131298175;

  public static int live_countdown_rank_desc_tv = 2131298176;

  public static int live_countdown_tv = 2131298177;

  public static int live_couple_nobody = 2131298178;

  public static int live_coupon_container = 2131298179;

  public static int live_coupon_head_ll = 2131298180;

  public static int live_coupon_price_tv = 2131298181;

  public static int live_coupon_price_tv_tip = 2131298182;

  public static int live_coupon_show = 2131298183;

  public static int live_coupons_recyclerview = 2131298184;

  public static int live_course_input_view = 2131298185;

  public static int live_course_iv_comment = 2131298186;

  public static int live_course_iv_lock_screen = 2131298187;

  public static int live_course_layer_3_rl_clear_1 = 2131298188;

  public static int live_course_ll_top = 2131298189;

  public static int live_course_room_subscribe_panel = 2131298190;

  public static int live_course_video_vp_recommend_layout = 2131298191;

  public static int live_cover_change_hint = 2131298192;

  public static int live_cover_tag = 2131298193;

  public static int live_cp_revenue_medal = 2131298194;

  public static int live_create_bottom_mask = 2131298195;

  public static int live_create_live_background_mp4 = 2131298196;

  public static int live_create_live_setting_red_dot = 2131298197;

  public static int live_create_top_mask = 2131298198;

  public static int live_danmaku_view = 2131298199;

  public static int live_dataLv = 2131298200;

  public static int live_date_time_picker = 2131298201;

  public static int live_debugInfo = 2131298202;

  public static int live_debugPlan = 2131298203;

  /**
   * The debug ids sort by name too, so a parent, its layout and its info/name/num children are
   * grouped by spelling, not by how the views nest. Misspelled names such as
   * live_debug_add_timer_cllabck_cost_layout and live_debug_pausea_all_view must stay as they are,
   * or they will no longer match their layouts.
   */
  public static int live_debug_add_self_timer = 2131298204;

  public static int live_debug_add_self_timer_layout = 2131298205;

  public static int live_debug_add_share_thread_timer = 2131298206;

  public static int live_debug_add_share_timer_layout = 2131298207;

  public static int live_debug_add_timer_callback_cost = 2131298208;

  public static int live_debug_add_timer_cllabck_cost_layout = 2131298209;

  public static int live_debug_env = 2131298210;

  public static int live_debug_mode_change = 2131298211;

  public static int live_debug_open_svga = 2131298212;

  public static int live_debug_pause_all = 2131298213;

  public static int live_debug_pausea_all_view = 2131298214;

  public static int live_debug_room_avatar = 2131298215;

  public static int live_debug_room_bt_av = 2131298216;

  public static int live_debug_room_bt_course = 2131298217;

  public static int live_debug_room_bt_pgc = 2131298218;

  public static int live_debug_room_group = 2131298219;

  public static int live_debug_room_input = 2131298220;

  public static int live_debug_room_open = 2131298221;

  public static int live_debug_rv = 2131298222;

  public static int live_debug_self_thread_count_info = 2131298223;

  public static int live_debug_self_thread_count_layout = 2131298224;

  public static int live_debug_self_thread_count_name = 2131298225;

  public static int live_debug_self_thread_count_num = 2131298226;

  public static int live_debug_self_thread_parent = 2131298227;

  public static int live_debug_self_thread_timer_info = 2131298228;

  public static int live_debug_self_thread_timer_layout = 2131298229;

  public static int live_debug_self_thread_timer_name = 2131298230;

  public static int live_debug_self_thread_timer_num = 2131298231;

  public static int live_debug_share_thread_count_down_info = 2131298232;

  public static int live_debug_share_thread_count_down_layout = 2131298233;

  public static int live_debug_share_thread_count_down_name = 2131298234;

  public static int live_debug_share_thread_count_down_num = 2131298235;

  public static int live_debug_share_thread_info = 2131298236;

  public static int live_debug_share_thread_layout = 2131298237;

  public static int live_debug_share_thread_name = 2131298238;

  public static int live_debug_share_thread_num = 2131298239;

  public static int live_debug_share_thread_parent = 2131298240;

  public static int live_debug_stop_all = 2131298241;

  public static int live_debug_stop_all_view = 2131298242;

  public static int live_debug_svga_asset = 2131298243;

  public static int live_debug_svga_input = 2131298244;

  public static int live_debug_svga_input_id = 2131298245;

  public static int live_debug_svga_sdcard = 2131298246;

  public static int live_debug_tab = 2131298247;

  public static int live_debug_uid = 2131298248;

  public static int live_debug_user_handler_timer = 2131298249;

  public static int live_debug_vp = 2131298250;

  public static int live_decorate_for_marry_guest = 2131298251;

  public static int live_defaultLineIv = 2131298252;

  /**
   * The id skips 2131298253 after live_defaultLineIv at 2131298252. live_desc, live_descTv and
   * live_desc_tv are three different ids.
   */
  public static int live_desc = 2131298254;

  public static int live_descTv = 2131298255;

  public static int live_desc_tv = 2131298256;

  public static int live_describeTv = 2131298257;

  public static int live_dialog_bg = 2131298258;

  public static int live_dialog_bottom_button_layout = 2131298259;

  public static int live_dialog_bottom_line = 2131298260;

  public static int live_dialog_button_line = 2131298261;

  public static int live_dialog_button_two = 2131298262;

  public static int live_dialog_cancel = 2131298263;

  public static int live_dialog_cancel_btn = 2131298264;

  public static int live_dialog_center_btn = 2131298265;

  public static int live_dialog_content = 2131298266;

  public static int live_dialog_content_layout = 2131298267;

  /**
   * This is the last id in the block, entry 0x0A8C under the same 0x7F09 prefix. Any ids added
   * after it should keep going up in name order.
   */
  public static int live_dialog_head_iv = 2131298268;

}
