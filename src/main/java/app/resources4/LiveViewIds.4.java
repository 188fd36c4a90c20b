package app.resources4;

// View ID constants for live-room layouts.
public final class LiveViewIds {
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
   * The twelve mic button fields are ordered lexically, not numerically, so p10 to p12 sit between
   * p1 and p2. For example, p1 is 2131298015, p10 is 2131298016, p12 is 2131298018 and p2 is
   * 2131298019. Code that finds the nth button by adding an offset to the p1 value would pick p10
   * for n = 2, not p2. Code that needs the nth button should map n to the named field instead.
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

  /**
   * p9 is 2131298026, the highest of the twelve mic button values, even though its name suffix is
   * below p10. This follows from the lexical ordering of the names.
   */
  public static int live_button_host_mic_p9 = 2131298026;

  public static int live_buy_tv = 2131298027;

  public static int live_cancel = 2131298028;

  /**
   * The values are not contiguous. live_cancel is 2131298028 and live_card_gap_1 is 2131298030, so
   * 2131298029 is not assigned to any field in this class. A range check between the first and
   * last values here can therefore match numbers that belong to no field. Membership should be
   * tested against the fields themselves.
   */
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

  /**
   * Another gap: live_category_tips_tv is 2131298041 and live_center_space is 2131298043, so
   * 2131298042 has no field here.
   */
  public static int live_center_space = 2131298043;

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
   * Between live_collect_gift_iv at 2131298113 and this field at 2131298117, three values have no
   * field in this class.
   */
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
   * This field jumps from 2131298134 to 2131298150, leaving fifteen values between them unassigned
   * here. The name is used exactly as declared. Any layout or lookup that refers to this view must
   * use the same spelling.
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
   * This name and live_content_tv differ only in case and an underscore, yet they hold different
   * values: 2131298159 here and 2131298164 there. Java names are case-sensitive, so swapping them
   * points at a different view.
   */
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

  public static int live_count_down_bg = 2131298171;

  public static int live_count_down_tv = 2131298172;

  public static int live_countdown_describe = 2131298175;

  public static int live_countdown_rank_desc_tv = 2131298176;

  public static int live_countdown_tv = 2131298177;

  public static int live_couple_nobody = 2131298178;

  public static int live_coupon_head_ll = 2131298180;

  public static int live_coupon_price_tv = 2131298181;

  public static int live_coupon_price_tv_tip = 2131298182;

  public static int live_coupons_recyclerview = 2131298184;

  public static int live_course_iv_lock_screen = 2131298187;

  public static int live_cp_revenue_medal = 2131298194;

  public static int live_create_bottom_mask = 2131298195;

  public static int live_create_live_background_mp4 = 2131298196;

  public static int live_create_live_setting_red_dot = 2131298197;

  public static int live_create_top_mask = 2131298198;

  /**
   * The numbering skips 2131298199 before this field.
   */
  public static int live_dataLv = 2131298200;

  public static int live_date_time_picker = 2131298201;

  public static int live_debugInfo = 2131298202;

  public static int live_debugPlan = 2131298203;

  public static int live_debug_add_self_timer = 2131298204;

  public static int live_debug_add_self_timer_layout = 2131298205;

  public static int live_debug_add_share_thread_timer = 2131298206;

  public static int live_debug_add_share_timer_layout = 2131298207;

  public static int live_debug_add_timer_callback_cost = 2131298208;

  /**
   * The name is used exactly as declared. It pairs by position with
   * live_debug_add_timer_callback_cost, one value above it (2131298208 and 2131298209), but the
   * two names do not share a common stem.
   */
  public static int live_debug_add_timer_cllabck_cost_layout = 2131298209;

  public static int live_debug_env = 2131298210;

  public static int live_debug_mode_change = 2131298211;

  public static int live_debug_open_svga = 2131298212;

  public static int live_debug_pause_all = 2131298213;

  /**
   * The name is used as declared. It is one above live_debug_pause_all (2131298213 and
   * 2131298214).
   */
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
   * Three similar names hold distinct values: live_desc 2131298254, live_descTv 2131298255 and
   * live_desc_tv 2131298256. Choosing by meaning alone can select the wrong one. 2131298253 is
   * unassigned here.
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

  /**
   * The name is used exactly as declared. Its neighbour live_dialog_normal_ok is two values higher
   * (2131298272 and 2131298274).
   */
  public static int live_dialog_normal_cancle = 2131298272;

  public static int live_dialog_normal_content_tv = 2131298273;

  public static int live_dialog_normal_ok = 2131298274;

  public static int live_dialog_normal_title_tv = 2131298275;

  public static int live_dialog_ok_btn = 2131298276;

  public static int live_dialog_right_btn = 2131298277;

  public static int live_dialog_rl_left = 2131298278;

  public static int live_dialog_root = 2131298279;

  public static int live_dialog_title = 2131298280;

  public static int live_display_chat_room_background_mp4 = 2131298284;

  public static int live_display_ent_room_background = 2131298285;

  public static int live_display_ent_room_background_mp4 = 2131298286;

  public static int live_display_image_request = 2131298287;

  public static int live_display_ktv_room_background = 2131298288;

  public static int live_diver = 2131298289;

  public static int live_divide = 2131298290;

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
   * The largest gap in this class is here. live_download_progress is 2131298304 and this field is
   * 2131298402, so 97 values between them have no field in this class.
   */
  public static int live_ebt_1v1_avatar = 2131298402;

  public static int live_ebt_1v1_avatar_mask = 2131298403;

  public static int live_edit_cover_view = 2131298404;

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

  /**
   * live_enable_look_other_layout is 2131298429 and this field is 2131298507, leaving 77 values
   * unassigned here. The next field, live_enter_pop_layout, is 2131298597, a further gap of 89
   * values.
   */
  public static int live_ent_private_touch = 2131298507;

  public static int live_enter_pop_layout = 2131298597;

  public static int live_entrance_close = 2131298598;

  public static int live_entrance_empty = 2131298599;

  public static int live_error_tip = 2131298600;

  public static int live_et_gift_count = 2131298601;

  public static int live_et_input_topic = 2131298602;

  public static int live_et_live_name = 2131298603;

  public static int live_et_ll = 2131298604;

  public static int live_et_pk_search_fm = 2131298605;

  /**
   * The numbering skips 2131298606 through 2131298608 before this field.
   */
  public static int live_eva_view = 2131298609;

  public static int live_exit_guide_follow_view = 2131298610;

  public static int live_exit_room_layout = 2131298611;

  public static int live_explain_fl = 2131298612;

  public static int live_explain_tv = 2131298613;

  public static int live_fail_retry_tv = 2131298614;

  public static int live_fail_tv = 2131298615;

  public static int live_failed_hint = 2131298616;

  public static int live_fans_club_revenue_medal = 2131298618;

  public static int live_fans_fl = 2131298619;

  public static int live_fans_grade_iv = 2131298620;

  public static int live_fans_guide_close = 2131298621;

  public static int live_fans_guide_msg = 2131298622;

  public static int live_fans_guide_tv = 2131298623;

  public static int live_fans_iv_add = 2131298624;

  public static int live_fans_ok = 2131298625;

  public static int live_favorite_value_tv = 2131298626;

  public static int live_feed_back_content = 2131298627;

  public static int live_feed_back_icon = 2131298628;

  public static int live_feed_back_item_rv = 2131298629;

  public static int live_feed_back_label = 2131298630;

  public static int live_feed_back_title = 2131298631;

  public static int live_filter_guide_iv = 2131298632;

  public static int live_finish_live_bottom_section_divider = 2131298633;

  public static int live_finish_live_data_section_divider = 2131298634;

  public static int live_finish_save_record_btn = 2131298635;

  /**
   * live_firstRl and live_firstRl_bg are adjacent values (2131298638 and 2131298639). They
   * identify two separate views despite the shared prefix.
   */
  public static int live_firstAvatar = 2131298637;

  public static int live_firstRl = 2131298638;

  public static int live_firstRl_bg = 2131298639;

  public static int live_fl_bottom_input_area = 2131298640;

  public static int live_fl_btn_close_mic_invite = 2131298641;

  public static int live_fl_bullet_container = 2131298642;

  public static int live_fl_buttons = 2131298643;

  public static int live_fl_chat_chairs_waiting = 2131298644;

  public static int live_fl_container = 2131298645;

  public static int live_fl_mic_emoji = 2131298646;

  public static int live_fl_mic_empty = 2131298647;

  public static int live_fl_super_mp4 = 2131298649;

  public static int live_fl_vp = 2131298650;

  public static int live_floating_view = 2131298651;

  public static int live_flow_entrance_parent = 2131298652;

  public static int live_fm_tv = 2131298653;

  public static int live_followTv = 2131298654;

  public static int live_follow_anim_view = 2131298655;

  public static int live_follow_content = 2131298656;

  public static int live_follow_icon = 2131298657;

  public static int live_follow_listview = 2131298658;

  public static int live_follow_ll = 2131298659;

  public static int live_follow_search_button = 2131298660;

  public static int live_follow_search_et = 2131298661;

  public static int live_follow_svga = 2131298662;

  public static int live_follow_tv = 2131298663;

  public static int live_forecast_info = 2131298664;

  public static int live_forecast_title = 2131298665;

  public static int live_fr_edit_cover = 2131298666;

  public static int live_fr_titlebar = 2131298667;

  public static int live_fragment_title = 2131298668;

  public static int live_fragment_title_bar = 2131298669;

  /**
   * The numbering skips four values, 2131298670 through 2131298673, after live_fragment_title_bar.
   */
  public static int live_friends_add_pk_time_tip = 2131298674;

  public static int live_friends_charm_layout = 2131298675;

  public static int live_friends_list_tab = 2131298676;

  public static int live_friends_love_moment = 2131298677;

  public static int live_friends_love_moment_mode = 2131298678;

  public static int live_friends_love_result_bg_iv = 2131298679;

  public static int live_friends_marry_mode = 2131298680;

  public static int live_friends_marry_view = 2131298681;

  public static int live_friends_mode_layout = 2131298682;

  public static int live_friends_mode_marry_background = 2131298683;

  public static int live_friends_pk = 2131298684;

  public static int live_friends_pk_add_time = 2131298685;

  public static int live_friends_pk_avatar = 2131298686;

  public static int live_friends_pk_begin_time = 2131298687;

  public static int live_friends_pk_count_down_time_tv = 2131298688;

  public static int live_friends_pk_desc = 2131298689;

  public static int live_friends_pk_desc_esc = 2131298690;

  public static int live_friends_pk_desc_layout = 2131298691;

  public static int live_friends_pk_mode = 2131298692;

  public static int live_friends_pk_mvp = 2131298693;

  public static int live_friends_pk_nickname = 2131298694;

  public static int live_friends_pk_no_user_info_layout = 2131298695;

  public static int live_friends_pk_panel_layout = 2131298696;

  public static int live_friends_pk_result_top_iv = 2131298697;

  public static int live_friends_pk_result_win_rv = 2131298698;

  public static int live_friends_pk_score_layout = 2131298699;

  /**
   * The left and right score fields are consecutive, at 2131298700 and 2131298701. Code must not
   * derive one from the other by adding or subtracting 1, because field order here follows the
   * names, not any pairing.
   */
  public static int live_friends_pk_score_left = 2131298700;

  public static int live_friends_pk_score_right = 2131298701;

  public static int live_friends_pk_time_desc = 2131298702;

  public static int live_friends_pk_view = 2131298703;

  public static int live_friends_seat_operation_lv = 2131298704;

  public static int live_function_layout = 2131298705;

  public static int live_game_content_tv = 2131298707;

  public static int live_game_name = 2131298708;

  public static int live_game_speaking = 2131298709;

  public static int live_game_status = 2131298710;

  public static int live_game_voice_close = 2131298711;

  public static int live_gif_arrow = 2131298713;

  public static int live_gif_iv = 2131298714;

  public static int live_gift_bottom_container = 2131298715;

  public static int live_gift_bottom_fade = 2131298716;

  public static int live_gift_bottom_scrollview = 2131298717;

  public static int live_gift_bottom_view = 2131298718;

  public static int live_gift_charm_value_tv = 2131298719;

  public static int live_gift_collect_rv = 2131298720;

  public static int live_gift_commind_indicator = 2131298721;

  public static int live_gift_friends_avatar_iv = 2131298722;

  public static int live_gift_friends_content = 2131298723;

  public static int live_gift_friends_follow_tv = 2131298724;

  public static int live_gift_friends_info_tv = 2131298725;

  public static int live_gift_friends_name_tv = 2131298726;

  public static int live_gift_friends_title_tv = 2131298727;

  public static int live_gift_image_iv = 2131298728;

  public static int live_gift_line = 2131298729;

  /**
   * This is the highest value declared in this class, 2131298730. The lowest is live_btn_setting
   * at 2131297984. Values in that span that match no field above are unassigned in this class.
   */
  public static int live_gift_loading_view = 2131298730;
}
