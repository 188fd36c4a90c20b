package app.live.res2;

// View resource ids of the live module.
public final class LiveViewIds {

  /**
   * These fields are static but not final, so they are not compile-time constants. They cannot be
   * used as case labels in a switch, and any code can reassign them at runtime. Every lookup reads
   * whatever value the field holds at that moment.
   */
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

  /**
   * live_btn_close_room, live_btn_close_room2 and live_btn_close_room_right each hold their own
   * value. Code that handles one of them does not cover the others.
   */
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

  /**
   * live_btn_mini_room and live_btn_mini_room2 are separate ids, one apart.
   */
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
   * The twelve host-mic ids follow string order, not numeric order: p1, p10, p11 and p12 come
   * before p2. Adding one to the id of p1 gives p10, not p2. A loop over seat numbers 1 to 12 has
   * to map each number to its field by name, not by stepping the value.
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
   * The values jump from 2131298043 to 2131298047 here, skipping three. The id after a name is not
   * always the previous one plus one, so no id may be computed from a neighbour's value.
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

  public static int live_chat_fra_container = 2131298059;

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
   * 2131298114 is skipped between live_collect_gift_iv and this field. No field in this class
   * holds that value.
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
   * The values jump from 2131298134 to 2131298150 here, skipping fifteen numbers.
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

  public static int live_contentTv = 2131298159;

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
   * 2131298253 is skipped between live_defaultLineIv and live_desc.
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

  public static int live_dialog_head_iv = 2131298268;

  public static int live_dialog_left_btn = 2131298269;

  public static int live_dialog_ll_right = 2131298270;

  public static int live_dialog_mic_root = 2131298271;

  public static int live_dialog_normal_cancle = 2131298272;

  public static int live_dialog_normal_content_tv = 2131298273;

  public static int live_dialog_normal_ok = 2131298274;

  public static int live_dialog_normal_title_tv = 2131298275;

  public static int live_dialog_ok_btn = 2131298276;

  public static int live_dialog_right_btn = 2131298277;

  public static int live_dialog_rl_left = 2131298278;

  public static int live_dialog_root = 2131298279;

  public static int live_dialog_title = 2131298280;

  /**
   * The values jump from 2131298280 to 2131298284, skipping three.
   */
  public static int live_display_chat_room_background_mp4 = 2131298284;

  public static int live_display_ent_room_background = 2131298285;

  public static int live_display_ent_room_background_mp4 = 2131298286;

  public static int live_display_image_request = 2131298287;

  public static int live_display_ktv_room_background = 2131298288;

  public static int live_diver = 2131298289;

  public static int live_divide = 2131298290;

  /**
   * live_divide1, live_divide2 and live_divide3 happen to be consecutive, but that follows only
   * from the name order. A new name sorting between them would shift the later values.
   */
  public static int live_divide1 = 2131298291;

  public static int live_divide2 = 2131298292;

  public static int live_divide3 = 2131298293;

  public static int live_divide_first = 2131298294;

  public static int live_divide_item = 2131298295;

  public static int live_divide_last = 2131298296;

  public static int live_divide_line = 2131298297;

  public static int live_divider = 2131298298;

  public static int live_divider_above_owner_topic = 2131298299;

  public static int live_divider_above_time = 2131298300;

  public static int live_divider_above_topic = 2131298301;

  public static int live_dj_center = 2131298302;

  public static int live_dj_music_title = 2131298303;

  public static int live_download_progress = 2131298304;

  /**
   * The values jump from 2131298304 to 2131298402 here, skipping ninety-seven numbers.
   */
  public static int live_ebt_1v1_avatar = 2131298402;

  public static int live_ebt_1v1_avatar_mask = 2131298403;

  public static int live_edit_cover_view = 2131298404;

  /**
   * 2131298405 and 2131298406 are skipped between live_edit_cover_view and this field.
   */
  public static int live_effectIv = 2131298407;

  public static int live_effectProgressBar = 2131298408;

  public static int live_effectTitle = 2131298409;

  public static int live_effect_choose_bg = 2131298410;

  public static int live_effect_choose_right = 2131298411;

  public static int live_effect_cover = 2131298412;

  public static int live_effect_list = 2131298413;

  public static int live_effect_loop = 2131298414;

  public static int live_effect_name = 2131298415;

  public static int live_effect_tab = 2131298416;

  public static int live_effect_view_pager = 2131298417;

  public static int live_effect_volume_bgm = 2131298418;

  public static int live_effect_volume_item = 2131298419;

  public static int live_effect_volume_voice = 2131298420;

  public static int live_egg_iv = 2131298421;

  public static int live_emotion_description_tv = 2131298422;

  public static int live_emotion_entrance_container = 2131298423;

  public static int live_emotion_loading = 2131298424;

  public static int live_emotion_package_tab = 2131298425;

  public static int live_emotion_tab_img = 2131298426;

  public static int live_emotion_tab_red_dot = 2131298427;

  public static int live_empty_mic_view = 2131298428;

  public static int live_enable_look_other_layout = 2131298429;

  public static int live_ent_album_des = 2131298430;

  public static int live_ent_cl_seat_container = 2131298431;

  public static int live_ent_container_close_mini = 2131298432;

  public static int live_ent_emotion_entrance_container = 2131298433;

  public static int live_ent_fl_gift = 2131298434;

  public static int live_ent_fl_interactive_game = 2131298435;

  public static int live_ent_fl_more_action_layout = 2131298436;

  public static int live_ent_gap_one = 2131298437;

  /**
   * live_ent_gap_one, live_ent_gap_three and live_ent_gap_two are in string order, so three has a
   * smaller value than two. Ordering these by value does not give one, two, three.
   */
  public static int live_ent_gap_three = 2131298438;

  public static int live_ent_gap_two = 2131298439;

  public static int live_ent_gift_red_point = 2131298440;
}
