package app.live.res6;

// Static integer resource identifiers for live-room views.
public final class LiveResourceIds {
  /**
   * Every field is static but not final, so javac does not inline these values into callers. Each
   * read loads the current value at run time, and an assignment made anywhere is seen by all
   * readers. Each value has to equal the id carried by the view it names; otherwise a lookup by it
   * finds no view or the wrong one.
   */
  public static int live_ll_anchor_finish_amount_layout = 2131299293;

  public static int live_ll_anchor_finish_count_layout = 2131299294;

  public static int live_ll_anchor_name = 2131299295;

  public static int live_ll_audit_failed = 2131299296;

  public static int live_ll_author = 2131299297;

  public static int live_ll_beautify = 2131299298;

  public static int live_ll_bottom = 2131299299;

  public static int live_ll_bottom_input = 2131299300;

  public static int live_ll_bottom_tip = 2131299301;

  public static int live_ll_bubble = 2131299302;

  public static int live_ll_chat_chairs_waiting = 2131299303;

  public static int live_ll_container = 2131299304;

  public static int live_ll_content = 2131299305;

  public static int live_ll_fail = 2131299306;

  public static int live_ll_fail_course = 2131299307;

  public static int live_ll_follow_layout_official_card = 2131299308;

  public static int live_ll_function_btns = 2131299309;

  public static int live_ll_game_control = 2131299310;

  public static int live_ll_gift_count = 2131299311;

  public static int live_ll_going_audi_num = 2131299312;

  public static int live_ll_header_container = 2131299313;

  public static int live_ll_host_container = 2131299314;

  public static int live_ll_host_container2 = 2131299315;

  public static int live_ll_host_container3 = 2131299316;

  public static int live_ll_host_info = 2131299317;

  public static int live_ll_host_preview_tips = 2131299318;

  public static int live_ll_hot_word_layout = 2131299319;

  public static int live_ll_hot_word_parent = 2131299320;

  public static int live_ll_info_bar = 2131299321;

  public static int live_ll_item_audio = 2131299322;

  public static int live_ll_item_ent_party = 2131299323;

  public static int live_ll_live_rules = 2131299324;

  public static int live_ll_load_error = 2131299325;

  public static int live_ll_menus = 2131299326;

  public static int live_ll_mirror = 2131299327;

  public static int live_ll_mode_select = 2131299328;

  public static int live_ll_nickname = 2131299329;

  public static int live_ll_online_noble = 2131299330;

  public static int live_ll_online_noble_footer = 2131299331;

  public static int live_ll_online_view = 2131299332;

  public static int live_ll_operation = 2131299333;

  public static int live_ll_pk_assign = 2131299334;

  public static int live_ll_pk_help = 2131299335;

  public static int live_ll_pk_random = 2131299336;

  public static int live_ll_pk_score = 2131299337;

  public static int live_ll_pk_search_bar = 2131299338;

  public static int live_ll_props = 2131299339;

  public static int live_ll_recommend_auto_enter = 2131299340;

  public static int live_ll_recommend_card_new = 2131299341;

  public static int live_ll_recommend_card_previous = 2131299342;

  public static int live_ll_record_status_info_layout = 2131299343;

  public static int live_ll_refresh = 2131299344;

  public static int live_ll_review = 2131299345;

  public static int live_ll_room_living = 2131299346;

  public static int live_ll_setting_reset = 2131299347;

  public static int live_ll_star_show = 2131299348;

  public static int live_ll_status_btn = 2131299349;

  public static int live_ll_switch_camera = 2131299350;

  public static int live_ll_text_progress = 2131299351;

  public static int live_ll_title = 2131299352;

  public static int live_ll_top = 2131299353;

  public static int live_ll_two_buttons = 2131299354;

  public static int live_ll_uploading = 2131299355;

  public static int live_ll_video_live_tools = 2131299356;

  /**
   * Mixed-case names such as this one are used as they stand. Renaming a field changes the symbol
   * that every caller references, even though its value stays the same.
   */
  public static int live_loadFailLl = 2131299357;

  public static int live_load_live_anchor_connecting = 2131299358;

  public static int live_load_live_anchor_pg = 2131299359;

  public static int live_load_live_detail_pg = 2131299360;

  public static int live_loading_cover = 2131299361;

  public static int live_loading_view = 2131299362;

  public static int live_local_function = 2131299363;

  public static int live_lock = 2131299364;

  public static int live_lock_input = 2131299365;

  public static int live_locked = 2131299366;

  public static int live_locked_shadow = 2131299367;

  public static int live_loginBt = 2131299368;

  public static int live_logoutBt = 2131299369;

  public static int live_look = 2131299370;

  public static int live_look_other_all_iv = 2131299371;

  public static int live_look_other_red_dot = 2131299372;

  public static int live_love_center_status_arrow_iv = 2131299373;

  public static int live_love_couple_rv = 2131299374;

  public static int live_love_result_tv = 2131299375;

  public static int live_love_status = 2131299376;

  public static int live_ls_online_noble_list = 2131299377;

  public static int live_luck_bag = 2131299378;

  public static int live_lucky_gift_progress = 2131299379;

  public static int live_lucky_gift_shadow_view = 2131299380;

  public static int live_luckybag_stub = 2131299381;

  public static int live_lv_live_diamond_list = 2131299382;

  public static int live_lv_live_giftnum_select = 2131299383;

  public static int live_ly_container = 2131299384;

  public static int live_magic_gift_view_bg = 2131299385;

  public static int live_main_content_svga_big = 2131299386;

  public static int live_main_content_svga_right = 2131299387;

  public static int live_main_day = 2131299388;

  public static int live_main_hour = 2131299389;

  public static int live_main_month_day = 2131299390;

  public static int live_main_text = 2131299391;

  public static int live_main_week_day = 2131299392;

  public static int live_manage_background = 2131299393;

  public static int live_manage_celebration = 2131299394;

  public static int live_manage_title = 2131299395;

  public static int live_manager_dot = 2131299396;

  public static int live_manager_right = 2131299397;

  public static int live_market_tv = 2131299398;

  public static int live_marry_mode_desc_esc = 2131299399;

  public static int live_marry_mode_desc_layout = 2131299400;

  public static int live_match_result_tag_iv = 2131299401;

  public static int live_match_username_tv = 2131299402;

  public static int live_menu_container = 2131299403;

  public static int live_menu_item_icon = 2131299404;

  public static int live_menu_item_right_icon = 2131299405;

  public static int live_menu_item_round_icon = 2131299406;

  public static int live_menu_item_title = 2131299407;

  public static int live_menu_list = 2131299408;

  public static int live_message = 2131299409;

  public static int live_mic = 2131299410;

  public static int live_mic_desc = 2131299411;

  public static int live_mic_desc_tv = 2131299412;

  public static int live_mic_emotion_viewpager = 2131299413;

  public static int live_mic_emtion_indicator = 2131299414;

  public static int live_mic_host_camera_player = 2131299415;

  public static int live_mic_host_desktop_player = 2131299416;

  public static int live_mic_host_sound_wave = 2131299417;

  public static int live_mic_iv_audio_bg = 2131299418;

  public static int live_mic_iv_avatar = 2131299419;

  public static int live_mic_list = 2131299420;

  public static int live_mic_nobody = 2131299421;

  public static int live_mic_pk_name_tv = 2131299422;

  public static int live_mic_pk_riv = 2131299423;

  public static int live_mic_playView = 2131299424;

  public static int live_mic_preview = 2131299425;

  public static int live_mic_queue_recycler_view = 2131299426;

  public static int live_mic_setting = 2131299427;

  public static int live_mic_sound_wave = 2131299428;

  public static int live_mic_sv = 2131299429;

  public static int live_mic_tabs = 2131299430;

  public static int live_mic_top_clip_view = 2131299431;

  public static int live_mic_tv = 2131299432;

  public static int live_mic_user_rv = 2131299433;

  public static int live_mic_view_bg_iv = 2131299434;

  public static int live_mic_view_bg_top_iv = 2131299435;

  public static int live_mic_viewpager = 2131299436;

  public static int live_mic_wave_iv = 2131299437;

  /**
   * The sequence jumps here from 2131299437 to 2131299442. The four values in between belong to no
   * field in this class, so don't reuse them when adding a field.
   */
  public static int live_mine_child_dot = 2131299442;

  public static int live_mine_child_iv = 2131299443;

  public static int live_mine_child_rl = 2131299444;

  /**
   * Jump from 2131299444 to 2131299455; ten values go unassigned here.
   */
  public static int live_mine_group_tv = 2131299455;

  /**
   * Jump from 2131299455 to 2131299472; sixteen values go unassigned here.
   */
  public static int live_mixer_list_content = 2131299472;

  public static int live_mode_panel = 2131299473;

  public static int live_moneyTv = 2131299474;

  public static int live_more_live_ll = 2131299475;

  public static int live_more_live_recyclerview = 2131299476;

  public static int live_mp4_bg = 2131299477;

  public static int live_mp4_view_bg = 2131299478;

  public static int live_msg_tv = 2131299479;

  public static int live_multi_anchor_desc_tv = 2131299480;

  public static int live_multi_anchor_iv = 2131299481;

  public static int live_music_close = 2131299482;

  public static int live_music_control = 2131299483;

  public static int live_music_order = 2131299484;

  public static int live_music_playing = 2131299485;

  public static int live_music_time = 2131299486;

  public static int live_music_title = 2131299487;

  public static int live_music_title_bar = 2131299488;

  public static int live_music_volumn_seek_bar = 2131299489;

  public static int live_music_wholeRl = 2131299490;

  public static int live_mute_switch = 2131299491;

  public static int live_mute_tv = 2131299492;

  public static int live_mvp_layout = 2131299493;

  public static int live_mvp_name_tv = 2131299494;

  public static int live_myMoneyIv = 2131299495;

  public static int live_myMoneyTv = 2131299496;

  public static int live_myResultRl = 2131299497;

  /**
   * Jump from 2131299497 to 2131299499; 2131299498 is assigned to no field here.
   */
  public static int live_my_info_layout = 2131299499;

  public static int live_name = 2131299500;

  public static int live_nameTv = 2131299501;

  public static int live_name_and_medal = 2131299502;

  public static int live_name_line = 2131299503;

  public static int live_name_tv = 2131299504;

  public static int live_negative_feedback_root = 2131299505;

  public static int live_negative_feedback_rv = 2131299506;

  public static int live_negative_feedback_top_circle = 2131299507;

  public static int live_negative_feedback_triangle_layout_bottom = 2131299508;

  public static int live_negative_feedback_triangle_layout_top = 2131299509;

  public static int live_newbie_app_bar = 2131299510;

  public static int live_newbie_back_btn = 2131299511;

  public static int live_newbie_content_layout = 2131299512;

  public static int live_newbie_coordinator = 2131299513;

  public static int live_newbie_count_card = 2131299514;

  public static int live_newbie_count_label_tv = 2131299515;

  public static int live_newbie_count_tv = 2131299516;

  public static int live_newbie_get_more_tv = 2131299517;

  public static int live_newbie_guide_bar = 2131299518;

  public static int live_newbie_guide_bar_close = 2131299519;

  public static int live_newbie_guide_bar_tv = 2131299520;

  public static int live_newbie_header_layout = 2131299521;

  public static int live_newbie_help_tv = 2131299522;

  public static int live_newbie_item_already_said_hi_btn = 2131299523;

  public static int live_newbie_item_avatar_iv = 2131299524;

  public static int live_newbie_item_gender_iv = 2131299525;

  public static int live_newbie_item_hi_badge = 2131299526;

  public static int live_newbie_item_info_container = 2131299527;

  public static int live_newbie_item_level_iv = 2131299528;

  public static int live_newbie_item_name_tv = 2131299529;

  public static int live_newbie_item_online_indicator = 2131299530;

  public static int live_newbie_item_platform_iv = 2131299531;

  public static int live_newbie_item_register_time_tv = 2131299532;

  public static int live_newbie_item_say_hi_btn = 2131299533;

  public static int live_newbie_line_divider = 2131299534;

  public static int live_newbie_list_view = 2131299535;

  public static int live_newbie_null_bg_iv = 2131299536;

  public static int live_newbie_null_ll = 2131299537;

  public static int live_newbie_null_tips_tv = 2131299538;

  public static int live_newbie_parent_view = 2131299539;

  public static int live_newbie_remain_label_tv = 2131299540;

  public static int live_newbie_tab_layout = 2131299541;

  public static int live_newbie_text_group = 2131299542;

  public static int live_newbie_title_tv = 2131299543;

  public static int live_newbie_toolbar = 2131299544;

  public static int live_newbie_view_pager = 2131299545;

  public static int live_newcomer_plaza_container = 2131299546;

  public static int live_newcomer_plaza_desc = 2131299547;

  public static int live_newcomer_plaza_icon = 2131299548;

  public static int live_newcomer_plaza_title = 2131299549;

  public static int live_nian_beast_iv = 2131299550;

  public static int live_nian_beast_view = 2131299551;

  public static int live_nickTv = 2131299552;

  public static int live_nick_name_tv = 2131299553;

  public static int live_noMoneyTv = 2131299554;

  public static int live_no_body_tv = 2131299555;

  public static int live_no_gift_tips = 2131299556;

  public static int live_no_header = 2131299557;

  public static int live_no_mvp_tv = 2131299558;

  public static int live_no_network_layout = 2131299559;

  public static int live_no_user_content = 2131299560;

  public static int live_noble_bottom = 2131299561;

  public static int live_noble_enter_iv = 2131299562;

  public static int live_noble_enter_tv = 2131299563;

  public static int live_noble_enter_tv_small = 2131299564;

  public static int live_noble_guide_iv = 2131299565;

  public static int live_noble_icon_iv = 2131299566;

  public static int live_noble_revenue_medal = 2131299567;

  public static int live_noble_text_tv = 2131299568;

  public static int live_noble_tv_enter_desc = 2131299569;

  public static int live_none_coupons_ll = 2131299570;

  public static int live_none_goods_ll = 2131299571;

  public static int live_normal_enter_room_view = 2131299572;

  public static int live_normal_pk_start = 2131299573;

  public static int live_notice_scroll_view = 2131299574;

  public static int live_notice_timer = 2131299575;

  public static int live_notice_tv = 2131299576;

  public static int live_number = 2131299577;

  public static int live_official_bottom_desc = 2131299578;

  public static int live_official_bottom_timer_view = 2131299579;

  public static int live_official_switch_anim_view = 2131299580;

  public static int live_official_time = 2131299581;

  public static int live_official_time_desc = 2131299582;

  public static int live_ok = 2131299583;

  public static int live_online_noble_avatar_frame = 2131299584;

  public static int live_online_noble_tag = 2131299585;

  public static int live_openLineRl = 2131299586;

  public static int live_open_friends_pk_tv = 2131299587;

  public static int live_operation_desc_tv = 2131299588;

  public static int live_operation_left_iv = 2131299589;

  public static int live_order_tv = 2131299590;

  public static int live_overAllInfoTv = 2131299591;

  public static int live_package_detail_indicator = 2131299592;

  public static int live_package_detail_view_pager = 2131299593;

  public static int live_package_item_detail = 2131299594;

  public static int live_package_use_details = 2131299595;

  public static int live_packet_bg_iv = 2131299596;

  public static int live_packet_count_down_tv = 2131299597;

  public static int live_packet_tv = 2131299598;

  public static int live_page_banner = 2131299599;

  public static int live_page_container = 2131299600;

  public static int live_page_create = 2131299601;

  public static int live_pager_show_gifts = 2131299602;

  public static int live_parent_container = 2131299603;

  public static int live_parent_panel_tab_ll = 2131299604;

  public static int live_pb = 2131299605;

  public static int live_pb_gift_wealth_progress = 2131299606;

  public static int live_pb_little_gift = 2131299607;

  public static int live_pb_uploading = 2131299608;

  public static int live_person_fans_group_layout = 2131299609;

  /**
   * Jump from 2131299609 to 2131299611; 2131299610 is assigned to no field here.
   */
  public static int live_pet_revenue_medal = 2131299611;

  public static int live_pgc_photo_album_content = 2131299612;

  public static int live_pgc_photo_album_outside_space = 2131299613;

  public static int live_pgc_room_rule_scroll_view = 2131299614;

  /**
   * Jump from 2131299614 to 2131299616; 2131299615 is assigned to no field here.
   */
  public static int live_photo_album_content = 2131299616;

  public static int live_photo_album_title = 2131299617;

  public static int live_photo_select_rv = 2131299618;

  public static int live_pia_author_back_btn = 2131299619;

  public static int live_pia_author_drama_list = 2131299620;

  public static int live_pia_author_right_btn = 2131299621;

  public static int live_pia_author_sb = 2131299622;

  public static int live_pia_author_title = 2131299623;

  public static int live_pia_author_title_bar_root = 2131299624;

  public static int live_pia_detail_layout = 2131299625;

  public static int live_pia_filter_menu_layout = 2131299626;

  public static int live_pia_list_item_cover = 2131299627;

  public static int live_pia_list_item_divider = 2131299628;

  public static int live_pia_list_item_hot = 2131299629;

  public static int live_pia_list_item_play_count = 2131299630;

  public static int live_pia_list_item_title = 2131299631;

  public static int live_pia_script_bgm_layout = 2131299632;

  public static int live_pia_script_desc = 2131299633;

  public static int live_pia_script_search_list = 2131299634;

  public static int live_pia_script_search_recommend_group = 2131299635;

  public static int live_pia_script_search_recommend_list = 2131299636;

  public static int live_pia_script_search_recommend_title = 2131299637;

  public static int live_pia_script_search_sb = 2131299638;

  public static int live_pia_sliding_tab = 2131299639;

  public static int live_pia_status_bar = 2131299640;

  public static int live_pia_vp = 2131299641;

  public static int live_pilot_gift_empty = 2131299642;

  public static int live_pk_anim_view = 2131299643;

  public static int live_pk_avatar_iv = 2131299644;

  public static int live_pk_bg = 2131299645;

  public static int live_pk_bg_blur = 2131299646;

  public static int live_pk_bg_stoke = 2131299647;

  public static int live_pk_blur = 2131299648;

  public static int live_pk_buff_desc = 2131299649;

  public static int live_pk_buff_recycler_view = 2131299650;

  public static int live_pk_collect_gift_result = 2131299651;

  public static int live_pk_common_PK_setting = 2131299652;

  public static int live_pk_common_mode_container = 2131299653;

  public static int live_pk_content_tv = 2131299654;

  public static int live_pk_content_view = 2131299655;

  public static int live_pk_contribute_indicator = 2131299656;

  public static int live_pk_contribute_view_pager = 2131299657;

  public static int live_pk_des = 2131299658;

  public static int live_pk_desc_tv = 2131299659;

  public static int live_pk_detail_guest_result = 2131299660;

  public static int live_pk_detail_home_result = 2131299661;

  public static int live_pk_dialog_congratulation_tv = 2131299662;

  public static int live_pk_dialog_prop_cover_iv = 2131299663;

  public static int live_pk_dialog_prop_info_tv = 2131299664;

  public static int live_pk_egg_progress_bar = 2131299665;

  public static int live_pk_hammer = 2131299666;

  public static int live_pk_host = 2131299667;

  public static int live_pk_host_charm = 2131299668;

  public static int live_pk_host_charm_action = 2131299669;

  public static int live_pk_host_charm_layout = 2131299670;

  public static int live_pk_host_control_view = 2131299671;

  public static int live_pk_host_main_container = 2131299672;

  public static int live_pk_host_sound_wave = 2131299673;

  public static int live_pk_host_sound_wave_home = 2131299674;

  public static int live_pk_icon = 2131299675;

  public static int live_pk_info = 2131299676;

  public static int live_pk_intro_title = 2131299677;

  public static int live_pk_invite_over = 2131299678;

  public static int live_pk_invite_view = 2131299679;

  public static int live_pk_iv = 2131299680;

  public static int live_pk_left_user = 2131299681;

  public static int live_pk_match_charm_action = 2131299682;

  public static int live_pk_matched_buff_recycler_view = 2131299683;

  public static int live_pk_matched_charm = 2131299684;

  public static int live_pk_matched_charm_layout = 2131299685;

  public static int live_pk_matched_host = 2131299686;

  public static int live_pk_matching_count_down = 2131299687;

  public static int live_pk_medal_iv = 2131299688;

  public static int live_pk_medal_tv = 2131299689;

  public static int live_pk_mvp_layout = 2131299690;

  public static int live_pk_p2 = 2131299691;

  public static int live_pk_panel_view = 2131299692;

  public static int live_pk_point_this_week_bottom = 2131299693;

  public static int live_pk_point_this_week_tv = 2131299694;

  public static int live_pk_point_tv = 2131299695;

  public static int live_pk_progress = 2131299696;

  public static int live_pk_prop_egg_iv = 2131299697;

  public static int live_pk_prop_fog_svga = 2131299698;

  public static int live_pk_prop_tip = 2131299699;

  public static int live_pk_prop_use = 2131299700;

  public static int live_pk_rank_medal = 2131299701;

  public static int live_pk_rank_this_week_bottom = 2131299702;

  public static int live_pk_rank_this_week_tv = 2131299703;

  public static int live_pk_result_msg = 2131299704;

  public static int live_pk_right_user = 2131299705;

  public static int live_pk_rule_desc = 2131299706;

  public static int live_pk_rule_desc_container = 2131299707;

  public static int live_pk_rule_scroll_view = 2131299708;

  public static int live_pk_start_match_container = 2131299709;

  public static int live_pk_start_match_root = 2131299710;

  public static int live_pk_start_svga = 2131299711;

  public static int live_pk_status = 2131299712;

  public static int live_pk_status_bg = 2131299713;

  public static int live_pk_status_view = 2131299714;

  public static int live_pk_svg_center = 2131299715;

  public static int live_pk_tag_iv = 2131299716;

  public static int live_pk_time = 2131299717;

  public static int live_pk_title = 2131299718;

  public static int live_pk_title_view = 2131299719;

  public static int live_pk_vs = 2131299720;

  public static int live_pk_winning_view = 2131299721;

  public static int live_playBarLl = 2131299722;

  public static int live_play_texture_view = 2131299723;

  public static int live_player_fail = 2131299724;

  public static int live_player_scale = 2131299725;

  public static int live_pop_bg_iv = 2131299726;

  public static int live_pop_close = 2131299727;

  public static int live_pop_gift_icon = 2131299728;

  public static int live_pop_gift_name = 2131299729;

  public static int live_pop_gift_root = 2131299730;

  public static int live_pop_gift_rv = 2131299731;

  public static int live_pop_root = 2131299732;

  public static int live_pop_svg_view = 2131299733;

  public static int live_preside_tag_iv = 2131299734;

  public static int live_preview_info_des = 2131299735;

  public static int live_price_tv = 2131299736;

  /**
   * Jump from 2131299736 to 2131299738; 2131299737 is assigned to no field here.
   */
  public static int live_private_chat_layout = 2131299738;

  public static int live_private_chat_stub = 2131299739;

  public static int live_progress = 2131299740;

  public static int live_progressBar = 2131299741;

  public static int live_progress_bar = 2131299742;

  public static int live_progress_tv = 2131299743;

  public static int live_progress_upload_display = 2131299744;

  public static int live_prompt_tv = 2131299745;

  public static int live_prop_play_intro = 2131299746;

  public static int live_prop_scroll_view = 2131299747;
}
