package app.resources7;

/*
 * Static integer view-id constants for the live-room screens.
 */
public final class LiveViewIds {
    /**
     * These fields are public static but not final, so they are not compile-time constants. Any
     * code can reassign them at runtime, and every reader sees the current value rather than a
     * copy inlined at compile time. For the same reason they cannot be used directly as case
     * labels in a switch statement; compare them with if/else chains instead.
     */
    public static int live_choose_scrip_layout = 2131298093;
    public static int live_choose_scrip_tv = 2131298094;
    public static int live_circle_progress = 2131298095;
    public static int live_cl_ai_bubble = 2131298096;
    public static int live_cl_container = 2131298097;
    /**
     * The numbering is not contiguous. For example, it runs from 2131298097 to 2131298100,
     * skipping two values. Never derive one id from another by adding an offset; always reference
     * the named field.
     */
    public static int live_cl_recommend = 2131298100;
    public static int live_cl_user = 2131298102;
    /**
     * Here the gap is 2131298102 to 2131298105, so neighbouring names in this list do not imply
     * neighbouring numbers.
     */
    public static int live_close = 2131298105;
    public static int live_close_btn = 2131298106;
    public static int live_close_friends_pk_tv = 2131298107;
    public static int live_close_iv = 2131298108;
    public static int live_close_tv = 2131298109;
    public static int live_close_tv_room_cancel = 2131298110;
    /**
     * The jump from 2131298110 to 2131298117 leaves six unused values between the two fields.
     * Adding a new field in that range would keep the ordering, but its value must not collide
     * with any existing one.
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
     * The jump from 2131298134 to 2131298150 is one of the larger gaps in this class. Use the name
     * live_componennt exactly as spelled, because a differently spelled reference will not
     * compile.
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
    public static int live_content_container = 2131298160;
    public static int live_content_fl = 2131298161;
    public static int live_content_ll = 2131298162;
    public static int live_content_scroll_view = 2131298163;
    public static int live_content_tv = 2131298164;
    public static int live_content_wrapper = 2131298166;
    /**
     * Values skip from 2131298166 to 2131298175 here. Any lookup table keyed on these numbers must
     * not assume a dense range.
     */
    public static int live_countdown_describe = 2131298175;
    public static int live_countdown_rank_desc_tv = 2131298176;
    public static int live_countdown_tv = 2131298177;
    public static int live_coupon_price_tv = 2131298181;
    public static int live_coupon_price_tv_tip = 2131298182;
    public static int live_course_iv_lock_screen = 2131298187;
    public static int live_cover_change_hint = 2131298192;
    public static int live_cover_tag = 2131298193;
    public static int live_cp_revenue_medal = 2131298194;
    public static int live_create_bottom_mask = 2131298195;
    public static int live_create_live_background_mp4 = 2131298196;
    public static int live_create_live_setting_red_dot = 2131298197;
    public static int live_create_top_mask = 2131298198;
    public static int live_danmaku_view = 2131298199;
    public static int live_dataLv = 2131298200;
    /**
     * The live_debug_* fields are ordinary public fields like the rest. Nothing in this class
     * restricts them to any particular build, so they are reachable wherever the class is.
     */
    public static int live_debug_add_self_timer = 2131298204;
    public static int live_debug_add_self_timer_layout = 2131298205;
    public static int live_debug_add_share_thread_timer = 2131298206;
    public static int live_debug_add_share_timer_layout = 2131298207;
    public static int live_debug_add_timer_callback_cost = 2131298208;
    /**
     * Use this name exactly as spelled. The spelling differs from the neighbouring
     * live_debug_add_timer_callback_cost, and the two are separate fields with different values.
     */
    public static int live_debug_add_timer_cllabck_cost_layout = 2131298209;
    public static int live_debug_open_svga = 2131298212;
    public static int live_debug_pause_all = 2131298213;
    /**
     * This name differs from live_debug_pause_all two lines above; they hold different values and
     * are not aliases of each other.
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
    public static int live_debug_user_handler_timer = 2131298249;
    public static int live_debug_vp = 2131298250;
    public static int live_desc = 2131298254;
    public static int live_descTv = 2131298255;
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
     * This is the widest gap shown, from 2131298304 to 2131298402, a difference of 98. Iterating
     * numerically from one field to the next would pass through many values that have no field in
     * this class.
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
    public static int live_emotion_description_tv = 2131298422;
    public static int live_emotion_loading = 2131298424;
    public static int live_emotion_package_tab = 2131298425;
    public static int live_emotion_tab_img = 2131298426;
    public static int live_emotion_tab_red_dot = 2131298427;
    public static int live_enable_look_other_layout = 2131298429;
    public static int live_ent_album_des = 2131298430;
    public static int live_ent_cl_seat_container = 2131298431;
    public static int live_ent_container_close_mini = 2131298432;
    public static int live_ent_emotion_entrance_container = 2131298433;
    public static int live_ent_fl_gift = 2131298434;
    public static int live_ent_fl_interactive_game = 2131298435;
    public static int live_ent_fl_more_action_layout = 2131298436;
    public static int live_ent_gap_one = 2131298437;
    public static int live_ent_gap_three = 2131298438;
    public static int live_ent_gap_two = 2131298439;
    public static int live_ent_gift_red_point = 2131298440;
    public static int live_ent_hall_my_favor_room_list = 2131298441;
    public static int live_ent_hall_room_list = 2131298442;
    public static int live_ent_header_more_live = 2131298443;
    public static int live_ent_input = 2131298444;
    public static int live_ent_interactive_game = 2131298445;
    public static int live_ent_interactive_game_red_point = 2131298446;
    public static int live_ent_iv_avatar = 2131298447;
    public static int live_ent_iv_emotion_entrance = 2131298448;
    public static int live_ent_iv_emotion_entrance_red_dot = 2131298449;
    public static int live_ent_iv_love_logo = 2131298450;
    public static int live_ent_iv_love_pair_icon = 2131298451;
    public static int live_ent_iv_mic_guest = 2131298452;
    public static int live_ent_iv_mic_normal = 2131298453;
    public static int live_ent_iv_mic_open_or_close = 2131298454;
    public static int live_ent_iv_more_action = 2131298455;
    public static int live_ent_iv_peer_avatar = 2131298456;
    public static int live_ent_iv_total_charm_value_icon = 2131298457;
    public static int live_ent_iv_vs = 2131298458;
    public static int live_ent_message_layout = 2131298459;
    public static int live_ent_message_open = 2131298460;
    public static int live_ent_more_action_red_point = 2131298461;
    public static int live_ent_msg_red_point = 2131298462;
    public static int live_ent_operation_view = 2131298463;
    public static int live_ent_phase = 2131298464;
    public static int live_ent_photo_album_des_rv = 2131298465;
    public static int live_ent_pk_bg_weapon_left = 2131298466;
    public static int live_ent_pk_bg_weapon_right = 2131298467;
    public static int live_ent_pk_count_down_time_bg = 2131298468;
    public static int live_ent_pk_count_down_time_tv = 2131298469;
    public static int live_ent_pk_ic_weapon_left = 2131298470;
    public static int live_ent_pk_ic_weapon_right = 2131298471;
    public static int live_ent_pk_introduce = 2131298472;
    public static int live_ent_pk_left_bg = 2131298473;
    public static int live_ent_pk_overtime = 2131298474;
    public static int live_ent_pk_progress = 2131298475;
    public static int live_ent_pk_right_bg = 2131298476;
    public static int live_ent_pk_room_content_hint_img = 2131298477;
    public static int live_ent_pk_room_content_hint_tv = 2131298478;
    public static int live_ent_pk_room_invite_action = 2131298479;
    public static int live_ent_pk_room_invite_waiting_cover = 2131298480;
    public static int live_ent_pk_room_search_action = 2131298481;
    public static int live_ent_pk_room_search_back = 2131298482;
    public static int live_ent_pk_room_search_box_bg = 2131298483;
    public static int live_ent_pk_room_search_edit = 2131298484;
    public static int live_ent_pk_room_search_hint_start = 2131298485;
    public static int live_ent_pk_room_search_info_avatar = 2131298486;
    public static int live_ent_pk_room_search_info_box_bg = 2131298487;
    public static int live_ent_pk_room_search_info_card = 2131298488;
    public static int live_ent_pk_room_search_info_fm = 2131298489;
    public static int live_ent_pk_room_search_info_time = 2131298490;
    public static int live_ent_pk_room_search_info_time_rv = 2131298491;
    public static int live_ent_pk_room_search_info_title = 2131298492;
    public static int live_ent_pk_room_search_menu_rule = 2131298493;
    public static int live_ent_pk_room_search_menu_setting = 2131298494;
    public static int live_ent_pk_room_search_page_search_delete = 2131298495;
    public static int live_ent_pk_room_search_rule_back = 2131298496;
    public static int live_ent_pk_room_search_rule_toolbar_guideline = 2131298497;
    public static int live_ent_pk_room_search_setting_back = 2131298498;
    public static int live_ent_pk_room_search_setting_pk_switch_title = 2131298499;
    public static int live_ent_pk_room_search_setting_toolbar_guideline = 2131298500;
    public static int live_ent_pk_room_search_toolbar_guideline = 2131298501;
    public static int live_ent_pk_room_setting_pk_switch = 2131298502;
    public static int live_ent_pk_start_or_end = 2131298503;
    public static int live_ent_pk_start_svg = 2131298504;
    public static int live_ent_pk_tv_level_left = 2131298505;
    public static int live_ent_pk_tv_level_right = 2131298506;
    public static int live_ent_private_touch = 2131298507;
    public static int live_ent_red_parent_hs = 2131298508;
    public static int live_ent_room_close = 2131298509;
    public static int live_ent_room_fm_number = 2131298510;
    public static int live_ent_room_mini = 2131298511;
    public static int live_ent_room_pk_launch_content = 2131298512;
    public static int live_ent_room_pk_launch_hint = 2131298513;
    public static int live_ent_room_pk_menu = 2131298514;
    public static int live_ent_room_pk_panel_vs = 2131298515;
    public static int live_ent_room_pk_random_bg = 2131298516;
    public static int live_ent_room_pk_random_matching_anima = 2131298517;
    public static int live_ent_room_pk_random_matching_cancel = 2131298518;
    public static int live_ent_room_pk_random_matching_hint = 2131298519;
    public static int live_ent_room_pk_random_toolbar_guideline = 2131298520;
    public static int live_ent_room_pk_search_bg = 2131298521;
    public static int live_ent_room_pk_toolbar_guideline = 2131298522;
    public static int live_ent_room_play_rule = 2131298523;
    public static int live_ent_room_tag = 2131298524;
    public static int live_ent_room_tag_tv = 2131298525;
    public static int live_ent_room_user_count_tv = 2131298526;
    public static int live_ent_root_view = 2131298527;
    public static int live_ent_seat_center_guideline = 2131298528;
    public static int live_ent_seat_center_view = 2131298529;
    public static int live_ent_seat_emotion_view = 2131298530;
    public static int live_ent_seat_layout = 2131298531;
    public static int live_ent_seat_pick_cp_container = 2131298532;
    public static int live_ent_seat_pick_cp_icon = 2131298533;
    public static int live_ent_seat_pilot_bg = 2131298534;
    public static int live_ent_seat_pilot_level = 2131298535;
    public static int live_ent_seat_pilot_view = 2131298536;
    public static int live_ent_seat_scroll_layout = 2131298537;
    public static int live_ent_send_gift = 2131298538;
    /**
     * Use this name as spelled. It is distinct from the live_ent_sponsor_* fields around it, and
     * searches for "sponsor" will not find it.
     */
    public static int live_ent_spnosr_gift_num_edit_bg = 2131298539;
    public static int live_ent_sponsor_bottom_bg = 2131298540;
    public static int live_ent_sponsor_bottom_desc = 2131298541;
    public static int live_ent_sponsor_card_bg = 2131298542;
    public static int live_ent_sponsor_confirm = 2131298543;
    public static int live_ent_sponsor_current_avatar = 2131298544;
    public static int live_ent_sponsor_current_default_avatar = 2131298545;
    public static int live_ent_sponsor_current_hint = 2131298546;
    public static int live_ent_sponsor_current_name = 2131298547;
    public static int live_ent_sponsor_gift = 2131298548;
    public static int live_ent_sponsor_gift_bg = 2131298549;
    public static int live_ent_sponsor_gift_hint = 2131298550;
    public static int live_ent_sponsor_gift_list_title = 2131298551;
    public static int live_ent_sponsor_gift_name = 2131298552;
    public static int live_ent_sponsor_gift_num = 2131298553;
    public static int live_ent_sponsor_gift_num_et = 2131298554;
    public static int live_ent_sponsor_gift_num_minus = 2131298555;
    public static int live_ent_sponsor_gift_num_plus = 2131298556;
    public static int live_ent_sponsor_gift_num_title = 2131298557;
    public static int live_ent_sponsor_gift_price = 2131298558;
    public static int live_ent_sponsor_gift_price_unit = 2131298559;
    public static int live_ent_sponsor_gift_vp = 2131298560;
    public static int live_ent_sponsor_gift_vp_indicator = 2131298561;
    public static int live_ent_sponsor_goto_gift = 2131298562;
    public static int live_ent_sponsor_rested_time = 2131298563;
    public static int live_ent_sponsor_rule = 2131298564;
    public static int live_ent_sponsor_rule_back = 2131298565;
    public static int live_ent_sponsor_rule_title = 2131298566;
    public static int live_ent_sponsor_rule_web = 2131298567;
    public static int live_ent_sponsor_setting_scroll_view = 2131298568;
    public static int live_ent_sponsor_time_rv = 2131298569;
    public static int live_ent_sponsor_time_title = 2131298570;
    public static int live_ent_sponsor_title = 2131298571;
    public static int live_ent_sponsor_title_suffix = 2131298572;
    public static int live_ent_sponsor_top_bg = 2131298573;
    public static int live_ent_sv_guest = 2131298574;
    public static int live_ent_sv_preside = 2131298575;
    /**
     * The seat fields live_ent_sv_seat1 through live_ent_sv_seat8 hold consecutive values,
     * 2131298576 to 2131298583. Even so, index them through their names, because consecutiveness
     * holds only for this run and is not guaranteed elsewhere.
     */
    public static int live_ent_sv_seat1 = 2131298576;
    public static int live_ent_sv_seat2 = 2131298577;
    public static int live_ent_sv_seat3 = 2131298578;
    public static int live_ent_sv_seat4 = 2131298579;
    public static int live_ent_sv_seat5 = 2131298580;
    public static int live_ent_sv_seat6 = 2131298581;
    public static int live_ent_sv_seat7 = 2131298582;
    public static int live_ent_sv_seat8 = 2131298583;
    public static int live_ent_tv_love_desc = 2131298584;
    public static int live_ent_tv_mic_preside = 2131298585;
    public static int live_ent_tv_next = 2131298586;
    public static int live_ent_tv_nickname = 2131298587;
    public static int live_ent_tv_peer_nickname = 2131298588;
    /**
     * The phase fields are declared in alphabetical order (four, one, three, two), not numeric
     * order. Their values follow declaration order, so live_ent_tv_phase_one (2131298590) is
     * greater than live_ent_tv_phase_four (2131298589). Do not sort by value to get phase order.
     */
    public static int live_ent_tv_phase_four = 2131298589;
    public static int live_ent_tv_phase_one = 2131298590;
    public static int live_ent_tv_phase_three = 2131298591;
    public static int live_ent_tv_phase_two = 2131298592;
    public static int live_ent_tv_reminder = 2131298593;
    public static int live_ent_tv_total_charm_value = 2131298594;
    /**
     * Use this name as spelled, since references must match the declaration character for
     * character.
     */
    public static int live_ent_update_album_canel = 2131298595;
    public static int live_ent_wait_1v1_panel = 2131298596;
    public static int live_enter_pop_layout = 2131298597;
    public static int live_entrance_close = 2131298598;
    public static int live_entrance_empty = 2131298599;
    public static int live_error_tip = 2131298600;
    public static int live_et_gift_count = 2131298601;
    public static int live_et_input_topic = 2131298602;
    public static int live_et_live_name = 2131298603;
    public static int live_et_ll = 2131298604;
    public static int live_et_room_name = 2131298606;
    public static int live_et_room_rule = 2131298607;
    public static int live_eva_view = 2131298609;
    public static int live_exit_guide_follow_view = 2131298610;
    public static int live_exit_room_layout = 2131298611;
    public static int live_explain_fl = 2131298612;
    public static int live_explain_tv = 2131298613;
    public static int live_failed_hint = 2131298616;
    public static int live_fans_club_revenue_medal = 2131298618;
    public static int live_fans_fl = 2131298619;
    public static int live_fans_grade_iv = 2131298620;
    public static int live_fans_guide_close = 2131298621;
    public static int live_fans_guide_msg = 2131298622;
    public static int live_fans_guide_tv = 2131298623;
    public static int live_fans_iv_add = 2131298624;
    public static int live_fans_ok = 2131298625;
    public static int live_feed_back_content = 2131298627;
    public static int live_feed_back_icon = 2131298628;
    public static int live_feed_back_item_rv = 2131298629;
    public static int live_feed_back_label = 2131298630;
    public static int live_feed_back_title = 2131298631;
    public static int live_filter_guide_iv = 2131298632;
    /**
     * The mixed-case names such as live_firstAvatar and live_firstRl are case-sensitive, so
     * live_firstrl would not resolve.
     */
    public static int live_firstAvatar = 2131298637;
    public static int live_firstRl = 2131298638;
    public static int live_firstRl_bg = 2131298639;
    public static int live_fl_bullet_container = 2131298642;
    public static int live_fl_buttons = 2131298643;
    public static int live_fl_chat_chairs_waiting = 2131298644;
    public static int live_fl_container = 2131298645;
    public static int live_fl_mic_emoji = 2131298646;
    public static int live_fl_super_mp4 = 2131298649;
    public static int live_fl_vp = 2131298650;
    public static int live_floating_view = 2131298651;
    public static int live_flow_entrance_parent = 2131298652;
    public static int live_follow_anim_view = 2131298655;
    public static int live_follow_content = 2131298656;
    public static int live_follow_icon = 2131298657;
    public static int live_follow_ll = 2131298659;
    public static int live_follow_tv = 2131298663;
    public static int live_fr_edit_cover = 2131298666;
    public static int live_fr_titlebar = 2131298667;
    public static int live_fragment_title = 2131298668;
    public static int live_fragment_title_bar = 2131298669;
    public static int live_friends_add_pk_time_tip = 2131298674;
    public static int live_friends_charm_layout = 2131298675;
    /**
     * The values jump from 2131298675 to 2131298685, another gap of nine unused numbers. Code that
     * walks the live_friends_* group must go by name, not by range.
     */
    public static int live_friends_pk_add_time = 2131298685;
    public static int live_friends_pk_avatar = 2131298686;
    public static int live_friends_pk_begin_time = 2131298687;
    /**
     * The last field shown is 2131298689, after a skip over 2131298688. The class ends with no
     * further declarations, so new fields added below must pick values that do not duplicate any
     * field above.
     */
    public static int live_friends_pk_desc = 2131298689;
}
