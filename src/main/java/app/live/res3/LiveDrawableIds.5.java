package app.live.res3;

// Drawable resource IDs for the live module.
public final class LiveDrawableIds {
    /**
     * Values climb by one from here, but not everywhere. Some IDs are skipped further down, so
     * code must not treat this file as one unbroken numeric range.
     */
    public static int live_btn_play_next = 2131232279;
    public static int live_btn_seat_mute = 2131232280;
    public static int live_category_tab_show_gradient = 2131232281;
    public static int live_chat_ic_session_letter_quiet = 2131232282;
    public static int live_checkbox_check_give = 2131232283;
    public static int live_checkbox_icon_picked = 2131232284;
    public static int live_checkbox_icon_unpick = 2131232285;
    public static int live_checkbox_uncheck_give = 2131232286;
    public static int live_close_album = 2131232287;
    public static int live_close_game = 2131232288;
    public static int live_color_buy_goods = 2131232289;
    public static int live_commom_icon_official_hot = 2131232290;
    public static int live_common_banner_task_background = 2131232291;
    public static int live_common_banner_task_tv_new = 2131232292;
    public static int live_common_bg_ad = 2131232293;
    public static int live_common_bg_ad_button = 2131232294;
    public static int live_common_bg_anchor_manage_btn = 2131232295;
    public static int live_common_bg_border_ff4477_corner_20 = 2131232296;
    public static int live_common_bg_close_black = 2131232297;
    public static int live_common_bg_corner_top_10 = 2131232298;
    public static int live_common_bg_corner_top_16 = 2131232299;
    public static int live_common_bg_dialog_left_btn = 2131232300;
    public static int live_common_bg_dialog_package_item_info = 2131232301;
    public static int live_common_bg_dialog_right_btn = 2131232302;
    public static int live_common_bg_explain = 2131232303;
    public static int live_common_bg_explain_buy = 2131232304;
    public static int live_common_bg_explain_loot = 2131232305;
    public static int live_common_bg_explain_text = 2131232306;
    public static int live_common_bg_fans_enter_room = 2131232307;
    public static int live_common_bg_grey_corner = 2131232308;
    public static int live_common_bg_host_income = 2131232309;
    public static int live_common_bg_host_manage_btn = 2131232310;
    public static int live_common_bg_live_corner = 2131232311;
    public static int live_common_bg_seat_num_border = 2131232312;
    public static int live_common_bg_shape_official_time = 2131232313;
    public static int live_common_bg_solid_white_corner_4 = 2131232314;
    public static int live_common_bg_user_info_avatar = 2131232315;
    public static int live_common_bg_vertical_slide_layout_white = 2131232316;
    public static int live_common_bg_white_corner = 2131232317;
    public static int live_common_bg_white_corner_10 = 2131232318;
    public static int live_common_bg_white_corner_15 = 2131232319;
    public static int live_common_bg_white_top_corner_15 = 2131232320;
    public static int live_common_btn_close_gray = 2131232321;
    public static int live_common_btn_confirm = 2131232322;
    public static int live_common_category_bg_download = 2131232323;
    public static int live_common_coupon = 2131232324;
    public static int live_common_coupon_default = 2131232325;
    public static int live_common_default_album_cover = 2131232326;
    public static int live_common_ff3500_dot = 2131232327;
    public static int live_common_gift_send_arrow_top_red = 2131232328;
    public static int live_common_gray_dot = 2131232329;
    public static int live_common_gray_under_line = 2131232330;
    public static int live_common_gray_underline_white_background = 2131232331;
    public static int live_common_green_dot = 2131232332;
    public static int live_common_gren_switch = 2131232333;
    public static int live_common_guizu = 2131232334;
    public static int live_common_ic_add_white = 2131232335;
    public static int live_common_ic_bottom_button_default = 2131232336;
    public static int live_common_ic_dimond_yellow = 2131232337;
    public static int live_common_ic_follow_plus = 2131232338;
    public static int live_common_ic_gift_default = 2131232339;
    public static int live_common_ic_gift_default_dark = 2131232340;
    public static int live_common_ic_gift_default_transport = 2131232341;
    public static int live_common_ic_gift_rank_avatar_crown = 2131232342;
    public static int live_common_icon_base_empty_xiaoya = 2131232343;
    public static int live_common_icon_birthday = 2131232344;
    public static int live_common_icon_buy = 2131232345;
    public static int live_common_icon_celebration = 2131232346;
    public static int live_common_icon_decoration = 2131232347;
    public static int live_common_icon_follow_official_card = 2131232348;
    public static int live_common_icon_interactive = 2131232349;
    public static int live_common_icon_line = 2131232350;
    public static int live_common_icon_line_pk = 2131232351;
    public static int live_common_icon_official_like = 2131232352;
    public static int live_common_icon_official_people = 2131232353;
    public static int live_common_icon_peiyue = 2131232354;
    public static int live_common_icon_pk = 2131232355;
    public static int live_common_icon_v = 2131232356;
    public static int live_common_img_cover = 2131232357;
    public static int live_common_img_guide_background_white = 2131232358;
    public static int live_common_official_wifi_weak = 2131232359;
    public static int live_common_red_dot = 2131232360;
    public static int live_common_room_header_love = 2131232361;
    public static int live_common_room_header_next = 2131232362;
    public static int live_common_room_header_ranks = 2131232363;
    public static int live_common_room_header_shape_111111 = 2131232364;
    public static int live_common_room_header_topic = 2131232365;
    public static int live_common_room_icon_arrow_down_new_message = 2131232366;
    public static int live_common_room_icon_bottom_emoj = 2131232367;
    public static int live_common_room_icon_hotscore = 2131232368;
    public static int live_common_room_icon_photo = 2131232369;
    public static int live_common_room_icon_play_count = 2131232370;
    public static int live_common_room_online_num_icon = 2131232371;
    public static int live_common_seekbar_style_gray = 2131232372;
    public static int live_common_seekbar_style_pink = 2131232373;
    public static int live_common_sponsor_decorate = 2131232374;
    public static int live_common_sponsor_default_avatar = 2131232375;
    public static int live_common_super_gift_header_selector = 2131232376;
    public static int live_common_tips_bg_left = 2131232377;
    public static int live_common_tips_bg_right = 2131232378;
    public static int live_common_yellow_dot = 2131232379;
    /**
     * The three rank badges are consecutive, 2131232380 to 2131232382. Top N therefore equals top1
     * + (N - 1) while the numbering stays as shown; for example, N = 3 gives 2131232380 + 2 =
     * 2131232382. Selecting the badges by name is sturdier than relying on this arithmetic.
     */
    public static int live_contribute_rank_top1 = 2131232380;
    public static int live_contribute_rank_top2 = 2131232381;
    public static int live_contribute_rank_top3 = 2131232382;
    public static int live_cost_remind = 2131232383;
    public static int live_countdown_nian_beast_bg = 2131232384;
    public static int live_countdown_rank_tag_countdown_default_bg = 2131232385;
    public static int live_countdown_rank_tag_default_bg = 2131232386;
    public static int live_course_icon_lock = 2131232387;
    public static int live_course_icon_unlock = 2131232388;
    public static int live_course_selected_lock_screen = 2131232389;
    public static int live_crop_bg_preview = 2131232390;
    public static int live_custom_checkbox_selector = 2131232391;
    public static int live_custom_edit_cursor = 2131232392;
    public static int live_detail_close = 2131232393;
    public static int live_dialog_icon_close = 2131232394;
    public static int live_dialog_notice_host_corner_10 = 2131232395;
    public static int live_dialog_shape_official_notice_host_btn = 2131232396;
    public static int live_dot_green_dp5 = 2131232397;
    public static int live_down_time_corner8_background = 2131232398;
    /**
     * The numbering jumps here from 2131232398 to 2131232408, a gap of 10. Arithmetic on IDs
     * across this point gives values that are not in this class.
     */
    public static int live_drawable_host_task_progress = 2131232408;
    public static int live_edit_name_cursor = 2131232423;
    public static int live_edit_search_cursor = 2131232424;
    public static int live_edit_text_cursor_drawable = 2131232425;
    public static int live_empty_package = 2131232426;
    public static int live_ent_bg_btn_press_no_corner = 2131232427;
    public static int live_ent_bg_love_pair = 2131232428;
    public static int live_ent_bg_love_phase_gap = 2131232429;
    public static int live_ent_bg_mic_request = 2131232430;
    public static int live_ent_bg_mic_request_cancel = 2131232431;
    public static int live_ent_bg_pk_count_down_time = 2131232432;
    public static int live_ent_bg_pk_level = 2131232433;
    public static int live_ent_bg_pk_seat_left = 2131232434;
    public static int live_ent_bg_pk_seat_right = 2131232435;
    public static int live_ent_bg_pk_weapon_blue = 2131232436;
    public static int live_ent_bg_pk_weapon_red = 2131232437;
    public static int live_ent_bg_room_tag = 2131232438;
    public static int live_ent_btn_accept_mic = 2131232439;
    public static int live_ent_btn_reject_mic = 2131232440;
    public static int live_ent_hall_room_interactive_menu = 2131232441;
    public static int live_ent_hall_room_private_chat_menu = 2131232442;
    public static int live_ent_ic_charm_value_negative = 2131232443;
    public static int live_ent_ic_charm_value_positive = 2131232444;
    /**
     * Rank icons 1 to 3 run 2131232445 to 2131232447. An index outside 1 to 3 has no icon here,
     * and adding to rank_1 would land on live_ent_ic_close_mic or later fields instead.
     */
    public static int live_ent_ic_charm_value_rank_1 = 2131232445;
    public static int live_ent_ic_charm_value_rank_2 = 2131232446;
    public static int live_ent_ic_charm_value_rank_3 = 2131232447;
    public static int live_ent_ic_close_mic = 2131232448;
    public static int live_ent_ic_data = 2131232449;
    public static int live_ent_ic_delete = 2131232450;
    public static int live_ent_ic_gift = 2131232451;
    public static int live_ent_ic_guardian_preside = 2131232452;
    public static int live_ent_ic_guest_empty = 2131232453;
    public static int live_ent_ic_lock = 2131232454;
    public static int live_ent_ic_love_be_picked = 2131232455;
    /**
     * The eight pick icons are consecutive, 2131232456 to 2131232463. Pick n equals pick_1 + (n -
     * 1) only for n from 1 to 8; n = 5 gives 2131232460. Going past 8 reaches
     * live_ent_ic_love_pick_choose_ta, and 0 or below reaches live_ent_ic_love_be_picked or
     * earlier.
     */
    public static int live_ent_ic_love_pick_1 = 2131232456;
    public static int live_ent_ic_love_pick_2 = 2131232457;
    public static int live_ent_ic_love_pick_3 = 2131232458;
    public static int live_ent_ic_love_pick_4 = 2131232459;
    public static int live_ent_ic_love_pick_5 = 2131232460;
    public static int live_ent_ic_love_pick_6 = 2131232461;
    public static int live_ent_ic_love_pick_7 = 2131232462;
    public static int live_ent_ic_love_pick_8 = 2131232463;
    public static int live_ent_ic_love_pick_choose_ta = 2131232464;
    public static int live_ent_ic_love_pick_choosing = 2131232465;
    public static int live_ent_ic_love_pick_chosen = 2131232466;
    public static int live_ent_ic_love_pick_not_choose = 2131232467;
    public static int live_ent_ic_message_open = 2131232468;
    /**
     * Enabled and disabled variants of the same control hold separate IDs. Swapping the state
     * means choosing the other field, not offsetting the current one.
     */
    public static int live_ent_ic_num_minus_disable = 2131232469;
    public static int live_ent_ic_num_minus_enable = 2131232470;
    public static int live_ent_ic_num_plus_disable = 2131232471;
    public static int live_ent_ic_num_plus_enable = 2131232472;
    public static int live_ent_ic_off_mic = 2131232473;
    public static int live_ent_ic_open_mic = 2131232474;
    public static int live_ent_ic_pgc_room_hot_flag = 2131232475;
    public static int live_ent_ic_pilot_level = 2131232476;
    public static int live_ent_ic_pk_end = 2131232477;
    public static int live_ent_ic_pk_introduce = 2131232478;
    public static int live_ent_ic_pk_overtime = 2131232479;
    public static int live_ent_ic_pk_start = 2131232480;
    public static int live_ent_ic_pk_weapon_disable = 2131232481;
    public static int live_ent_ic_unlock = 2131232482;
    public static int live_ent_img_arrow_left_grey = 2131232483;
    public static int live_ent_img_love_charm_value = 2131232484;
    public static int live_ent_img_love_pair = 2131232485;
    public static int live_ent_img_love_panel_mode_logo = 2131232486;
    public static int live_ent_img_love_panel_pick_result = 2131232487;
    public static int live_ent_img_love_panel_play_description = 2131232488;
    public static int live_ent_img_seat_empty = 2131232489;
    public static int live_ent_img_seat_lock = 2131232490;
    public static int live_ent_love_bg_item_love_pair = 2131232491;
    public static int live_ent_love_bg_next_step = 2131232492;
    public static int live_ent_love_bg_next_step_pressed = 2131232493;
    public static int live_ent_sponsor_gift_num_edit_bg = 2131232494;
    public static int live_favorite_value_pop_window_bg = 2131232495;
    public static int live_follow_btn = 2131232496;
    public static int live_follow_left_bg = 2131232497;
    public static int live_friends_bg_reload = 2131232498;
    public static int live_friends_gift_tag_negative = 2131232499;
    public static int live_friends_gift_tag_positive = 2131232500;
    public static int live_friends_heart_moment_shadow = 2131232501;
    public static int live_fuchouzhan = 2131232502;
    public static int live_game_playing = 2131232503;
    public static int live_game_ready = 2131232504;
    public static int live_game_right_arrow_ic = 2131232505;
    public static int live_game_scroll_bg = 2131232506;
    public static int live_game_seat_empty = 2131232507;
    public static int live_game_seat_locked = 2131232508;
    public static int live_game_seat_mute_mask = 2131232509;
    public static int live_game_speaking = 2131232510;
    public static int live_game_voice_close = 2131232511;
    public static int live_gift_default = 2131232512;
    public static int live_gift_icon_suipian = 2131232513;
    public static int live_gift_lv = 2131232514;
    public static int live_gift_num_arrow_gray_up = 2131232515;
    public static int live_gift_panel_dialond_arrow_top = 2131232516;
    public static int live_gift_receiver_gap = 2131232517;
    public static int live_gift_receiver_identify_bg_user_selector = 2131232518;
    public static int live_gift_receiver_identify_bg_user_unselect = 2131232519;
    public static int live_gray_arrow_right = 2131232520;
    public static int live_gray_underline_white_bg_att = 2131232521;
    public static int live_guide_beat_long_tips = 2131232522;
    public static int live_guide_beat_tips = 2131232523;
    public static int live_head_lines = 2131232524;
    public static int live_head_lines_right_arrow = 2131232525;
    public static int live_header_common_birthday_stoke = 2131232526;
    public static int live_header_common_celebration_stoke = 2131232527;
    public static int live_home_anchor_avatar_bg = 2131232528;
    public static int live_home_diamond_bg_right_part = 2131232529;
    public static int live_home_diamond_left_part = 2131232530;
    public static int live_home_feed_pk_icon = 2131232531;
    public static int live_home_friend_flash_chat_right_icon = 2131232532;
    public static int live_home_friend_flash_chat_title = 2131232533;
    public static int live_home_friend_join_pgc_right_icon = 2131232534;
    public static int live_home_friend_join_pgc_title = 2131232535;
    public static int live_home_friend_no_content = 2131232536;
    public static int live_home_friend_one_vs_one_music = 2131232537;
    public static int live_home_friend_one_vs_one_next = 2131232538;
    public static int live_home_friend_one_vs_one_title = 2131232539;
    public static int live_home_friend_tab_1v1_bg = 2131232540;
    public static int live_home_friend_tab_flash_chat_bg = 2131232541;
    public static int live_home_friend_tab_join_pgc_patry_bg = 2131232542;
    public static int live_home_friend_tab_top_bg = 2131232543;
    public static int live_home_friend_tab_user_list_item_bg = 2131232544;
    public static int live_home_friend_tab_user_list_item_chat = 2131232545;
    public static int live_home_friend_tab_user_list_sex_female = 2131232546;
    public static int live_home_friend_tab_user_list_sex_male = 2131232547;
    /**
     * The numbering skips 2131232548 here, and 2131232550 and 2131232551 just after. Neighbouring
     * names are therefore not always one apart.
     */
    public static int live_home_recommend_card_more = 2131232549;
    public static int live_hose_shape_mode_pick = 2131232552;
    public static int live_host_banner_task_background = 2131232553;
    public static int live_host_bg_friends_pk_mode = 2131232554;
    public static int live_host_bg_guard_outline = 2131232555;
    public static int live_host_ic_dialog_close = 2131232556;
    public static int live_host_ic_guard = 2131232557;
    public static int live_host_ic_online_entrance_empty = 2131232558;
    public static int live_host_ic_online_text = 2131232559;
    public static int live_host_room_online_entreacne_avatar_outline_default = 2131232560;
    public static int live_host_select_src_alpha_image = 2131232561;
    public static int live_host_task_icon_left = 2131232562;
    public static int live_hot_word_less = 2131232563;
    public static int live_hot_word_less_land = 2131232564;
    public static int live_hot_word_more = 2131232565;
    public static int live_hot_word_more_land = 2131232566;
    /**
     * The numbering jumps from 2131232566 to 2131232573 here, so the preceding hot-word fields and
     * these icons are not contiguous.
     */
    public static int live_ic_anchor_package = 2131232573;
    public static int live_ic_announcement_album_add = 2131232574;
    public static int live_ic_announcement_auditing = 2131232575;
    public static int live_ic_arrow_down_black = 2131232576;
    public static int live_ic_arrow_mixer_right = 2131232577;
    public static int live_ic_arrows_friends_both = 2131232578;
    public static int live_ic_arrows_friends_right = 2131232579;
    public static int live_ic_audio_disable = 2131232580;
    public static int live_ic_audio_type = 2131232581;
    public static int live_ic_audio_type_new_2 = 2131232582;
    public static int live_ic_audio_type_new_2_disable = 2131232583;
    public static int live_ic_auditing = 2131232584;
    /**
     * The numbering skips 2131232585 to 2131232587 before this field.
     */
    public static int live_ic_bg_user_space = 2131232588;
    public static int live_ic_bg_voice_match = 2131232589;
    public static int live_ic_big_redpacket = 2131232590;
    public static int live_ic_birth_arrow = 2131232591;
    public static int live_ic_black_add = 2131232592;
    /**
     * The numbering skips 2131232593 and 2131232594 before this field.
     */
    public static int live_ic_btn_open = 2131232595;
    public static int live_ic_btn_video_clear = 2131232596;
    public static int live_ic_btn_video_report = 2131232597;
    /**
     * The numbering skips 2131232598 before this field.
     */
    public static int live_ic_change_record_tip = 2131232599;
    public static int live_ic_chat_following = 2131232600;
    public static int live_ic_chat_indicator = 2131232601;
    public static int live_ic_chat_interaction = 2131232602;
    public static int live_ic_chat_new_fans = 2131232603;
    public static int live_ic_chat_room_lock_input = 2131232604;
    public static int live_ic_chat_system_notices = 2131232605;
    public static int live_ic_chatroom_type = 2131232606;
    public static int live_ic_chatroom_type_disable = 2131232607;
    public static int live_ic_clear = 2131232608;
    public static int live_ic_clear_name = 2131232609;
    public static int live_ic_clear_screen_mode = 2131232610;
    public static int live_ic_clear_search = 2131232611;
    public static int live_ic_close = 2131232612;
    public static int live_ic_close_1v1 = 2131232613;
    public static int live_ic_close_create_page = 2131232614;
    public static int live_ic_close_dialog = 2131232615;
    public static int live_ic_close_mic = 2131232616;
    public static int live_ic_common_check = 2131232617;
    public static int live_ic_complete_info_bg = 2131232618;
    public static int live_ic_complete_info_tv_bg = 2131232619;
    public static int live_ic_coupon = 2131232620;
    public static int live_ic_create_arrow_to_right = 2131232621;
    public static int live_ic_create_dynamic = 2131232622;
    public static int live_ic_create_dynamic_back = 2131232623;
    public static int live_ic_crop_image = 2131232624;
    /**
     * The numbering skips 2131232625 before this field.
     */
    public static int live_ic_data = 2131232626;
    public static int live_ic_delete = 2131232627;
    /**
     * The numbering skips 2131232628 before this field.
     */
    public static int live_ic_dialog_close = 2131232629;
    public static int live_ic_dialog_triangle_black = 2131232630;
    public static int live_ic_dialog_triangle_top = 2131232631;
    public static int live_ic_dimond_charge_arrow = 2131232632;
    /**
     * The numbering leaps from 2131232632 to 2131232643, and again to 2131232659 and 2131232671 in
     * the next fields. The dynamic icons are not one block.
     */
    public static int live_ic_dynamic_expand_comment = 2131232643;
    public static int live_ic_dynamic_more = 2131232659;
    public static int live_ic_dynamic_more_gray = 2131232660;
    public static int live_ic_dynamic_no_content = 2131232661;
    public static int live_ic_dynamic_shrink_comment = 2131232671;
    public static int live_ic_dynamic_trash = 2131232672;
    /**
     * The numbering jumps from 2131232672 to 2131232678 before this field.
     */
    public static int live_ic_edit_live_notice_red = 2131232678;
    public static int live_ic_edit_live_notice_white = 2131232679;
    public static int live_ic_edit_photo_guide_yeah = 2131232680;
    public static int live_ic_edit_voice_record = 2131232681;
    public static int live_ic_eidt_photo_guide = 2131232682;
    public static int live_ic_empty_add_cover = 2131232683;
    /**
     * The numbering skips 2131232684 before this field.
     */
    public static int live_ic_ent_1v1_wait_phone = 2131232685;
    public static int live_ic_ent_hall_arrow_right = 2131232686;
    public static int live_ic_ent_party_new_2 = 2131232687;
    public static int live_ic_ent_party_new_2_disable = 2131232688;
    public static int live_ic_expand_search = 2131232689;
    public static int live_ic_explain = 2131232690;
    public static int live_ic_fan_and_follow_add_follow = 2131232691;
    public static int live_ic_fan_and_follow_re_follow = 2131232692;
    public static int live_ic_female = 2131232693;
    public static int live_ic_finish_live_nav_arrow_right = 2131232694;
    /**
     * The numbering skips 2131232695 before this field, and 2131232697 just after.
     */
    public static int live_ic_follow_no_content = 2131232696;
    public static int live_ic_gift = 2131232698;
    public static int live_ic_gift_info_arrow_right = 2131232699;
    public static int live_ic_go_voice_match = 2131232700;
    public static int live_ic_goods_default = 2131232701;
    public static int live_ic_hang_up_mic = 2131232702;
    public static int live_ic_head_rank_first_default = 2131232703;
    /**
     * The numbering skips 2131232704 and 2131232705 before this field.
     */
    public static int live_ic_heartbeat_limited = 2131232706;
    /**
     * Cards 1 to 3 run 2131232707 to 2131232709, and the join card follows at 2131232710. Card1 +
     * 3 is therefore the join card, not a fourth card.
     */
    public static int live_ic_home_ent_card1 = 2131232707;
    public static int live_ic_home_ent_card2 = 2131232708;
    public static int live_ic_home_ent_card3 = 2131232709;
    public static int live_ic_home_ent_card_join = 2131232710;
    public static int live_ic_id_copy_gray = 2131232711;
    public static int live_ic_invite_code = 2131232712;
    public static int live_ic_list_arrow_down_white = 2131232713;
    public static int live_ic_list_arrow_up_white = 2131232714;
    public static int live_ic_living = 2131232715;
    public static int live_ic_lock = 2131232716;
    public static int live_ic_lucky_silk_bag_know = 2131232717;
}
