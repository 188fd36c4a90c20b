package app.live.res4;

/**
 * Holds int identifiers for views, one public static field per name. The fields are not final, so
 * javac does not inline them into callers. Every read fetches the current value at run time, and
 * none of them can be used as a case label in a switch. Any code may also reassign them, because
 * nothing here prevents it.
 */
public final class LiveViewIds {
    /**
     * Values rise strictly from top to bottom in this table, in the same order as the names sort.
     * No two fields share a value, so a lookup by value gives back at most one name.
     */
    public static int live_iv_custom_fans_card = 2131299064;
    /**
     * Neighbouring values are not always consecutive. Here the next value, in live_iv_egg_result,
     * is 7 higher. Code must not get one id by adding an offset to another unless both values are
     * confirmed to be adjacent.
     */
    public static int live_iv_dialog_close = 2131299065;
    public static int live_iv_egg_result = 2131299072;
    public static int live_iv_emotion_entrance = 2131299073;
    public static int live_iv_emotion_entrance_red_dot = 2131299074;
    public static int live_iv_empty = 2131299075;
    public static int live_iv_empty_task = 2131299076;
    public static int live_iv_ent_hall = 2131299078;
    public static int live_iv_ent_party = 2131299079;
    public static int live_iv_error_official_card = 2131299080;
    public static int live_iv_fans = 2131299081;
    public static int live_iv_first_kill = 2131299083;
    public static int live_iv_flame = 2131299084;
    public static int live_iv_flash = 2131299085;
    public static int live_iv_full_screen = 2131299086;
    public static int live_iv_full_screen_fold = 2131299087;
    public static int live_iv_gif = 2131299089;
    public static int live_iv_gif_official_loading = 2131299090;
    public static int live_iv_gift = 2131299091;
    public static int live_iv_gift_bg = 2131299092;
    public static int live_iv_gift_icon = 2131299093;
    public static int live_iv_gift_info_more = 2131299094;
    public static int live_iv_gift_wealth_icon = 2131299095;
    public static int live_iv_global_notice = 2131299096;
    public static int live_iv_global_notice_action = 2131299097;
    public static int live_iv_go = 2131299098;
    public static int live_iv_heart = 2131299100;
    public static int live_iv_heartbeat_bg = 2131299101;
    public static int live_iv_heartbeat_limited = 2131299102;
    public static int live_iv_host_avatar = 2131299103;
    public static int live_iv_indicate = 2131299105;
    public static int live_iv_item = 2131299106;
    public static int live_iv_item_bg = 2131299107;
    public static int live_iv_item_icon = 2131299108;
    public static int live_iv_item_prize_icon = 2131299109;
    public static int live_iv_item_record_status = 2131299110;
    public static int live_iv_item_sub_choose = 2131299111;
    public static int live_iv_item_user_avatar = 2131299112;
    public static int live_iv_join_room = 2131299113;
    public static int live_iv_kill_anim = 2131299114;
    public static int live_iv_left_user = 2131299115;
    public static int live_iv_lucky_gift_tip = 2131299119;
    public static int live_iv_lucky_gift_tip_text = 2131299120;
    public static int live_iv_menu = 2131299121;
    public static int live_iv_menu_dot = 2131299122;
    public static int live_iv_mic_emoji = 2131299123;
    public static int live_iv_mic_emoji_cover = 2131299124;
    public static int live_iv_mic_icon = 2131299125;
    public static int live_iv_more_action_img = 2131299126;
    public static int live_iv_mute = 2131299127;
    public static int live_iv_mute_anchor = 2131299128;
    public static int live_iv_mute_status = 2131299129;
    public static int live_iv_mvp = 2131299130;
    public static int live_iv_mvp_header = 2131299131;
    public static int live_iv_naming_avatar = 2131299132;
    public static int live_iv_newbie_title = 2131299133;
    public static int live_iv_noble_info_svg = 2131299135;
    public static int live_iv_noble_level = 2131299136;
    public static int live_iv_notice_logo = 2131299137;
    /**
     * live_iv_num1 to live_iv_num4 hold four consecutive values, 2131299138 to 2131299141. They
     * are still separate fields, so changing one does not shift the others.
     */
    public static int live_iv_num1 = 2131299138;
    public static int live_iv_num2 = 2131299139;
    public static int live_iv_num3 = 2131299140;
    public static int live_iv_num4 = 2131299141;
    public static int live_iv_official_bg = 2131299142;
    public static int live_iv_official_bg_color = 2131299143;
    public static int live_iv_official_follow_tv = 2131299144;
    public static int live_iv_official_image = 2131299145;
    public static int live_iv_online_header_avatar = 2131299146;
    public static int live_iv_online_noble_avatar = 2131299147;
    public static int live_iv_online_noble_identity = 2131299148;
    public static int live_iv_package_use_icon = 2131299149;
    public static int live_iv_page_bg = 2131299150;
    public static int live_iv_penguin_reload = 2131299151;
    public static int live_iv_pk_avatar = 2131299152;
    public static int live_iv_pk_avatar_decorate = 2131299153;
    public static int live_iv_pk_avatar_home = 2131299154;
    public static int live_iv_pk_avatar_stoke = 2131299155;
    public static int live_iv_pk_contribute = 2131299156;
    public static int live_iv_pk_contribute_avatar = 2131299157;
    public static int live_iv_pk_first_gift = 2131299158;
    public static int live_iv_pk_flash_left = 2131299159;
    public static int live_iv_pk_flash_right = 2131299160;
    public static int live_iv_pk_follow = 2131299161;
    public static int live_iv_pk_matching = 2131299162;
    public static int live_iv_pk_predict_entry = 2131299163;
    public static int live_iv_pk_rank_icon = 2131299164;
    public static int live_iv_pk_rank_level = 2131299165;
    public static int live_iv_pk_voice = 2131299166;
    public static int live_iv_pk_voice_audience = 2131299167;
    public static int live_iv_play = 2131299168;
    public static int live_iv_program = 2131299170;
    public static int live_iv_qr_code = 2131299171;
    public static int live_iv_rank = 2131299173;
    public static int live_iv_recommend_avatar = 2131299174;
    public static int live_iv_recommend_bg = 2131299175;
    public static int live_iv_recommend_card_avatar = 2131299176;
    public static int live_iv_recommend_close_room = 2131299177;
    public static int live_iv_recommend_follow = 2131299178;
    public static int live_iv_red_dot = 2131299179;
    public static int live_iv_red_packet_bg = 2131299180;
    public static int live_iv_redpack = 2131299181;
    public static int live_iv_reset = 2131299183;
    public static int live_iv_result_icon = 2131299184;
    public static int live_iv_result_tag = 2131299185;
    public static int live_iv_right = 2131299186;
    public static int live_iv_right_user = 2131299193;
    public static int live_iv_room_bg = 2131299195;
    public static int live_iv_rule_desc = 2131299200;
    public static int live_iv_save_to_local = 2131299201;
    public static int live_iv_score_lead_anim = 2131299203;
    public static int live_iv_search_clear = 2131299204;
    /**
     * live_iv_select0 to live_iv_select2 are consecutive too, 2131299206 to 2131299208. Any
     * index-based access over them depends on that adjacency holding.
     */
    public static int live_iv_select0 = 2131299206;
    public static int live_iv_select1 = 2131299207;
    public static int live_iv_select2 = 2131299208;
    public static int live_iv_self_avatar = 2131299209;
    public static int live_iv_shift_play = 2131299210;
    public static int live_iv_show_post_detail = 2131299211;
    public static int live_iv_sound_mix_avatar = 2131299212;
    public static int live_iv_sound_mix_checked = 2131299213;
    public static int live_iv_star_show = 2131299214;
    public static int live_iv_start = 2131299215;
    public static int live_iv_stoke = 2131299216;
    public static int live_iv_subscribe = 2131299217;
    /**
     * This name is spelled as it stands. Any lookup that builds the field name from text has to
     * use exactly this spelling, or it will not find the field.
     */
    public static int live_iv_swicth_status = 2131299218;
    public static int live_iv_switch = 2131299219;
    public static int live_iv_tag = 2131299220;
    public static int live_iv_tag_sub_choose = 2131299223;
    public static int live_iv_title = 2131299224;
    public static int live_iv_title_content = 2131299225;
    public static int live_iv_top_bg = 2131299227;
    public static int live_iv_topic = 2131299228;
    public static int live_iv_track_cover_small = 2131299229;
    public static int live_iv_type = 2131299230;
    public static int live_iv_user_list = 2131299231;
    public static int live_iv_vertical_slide = 2131299232;
    public static int live_iv_video = 2131299233;
    public static int live_iv_wx_circle = 2131299237;
    public static int live_iv_wx_friend = 2131299238;
    public static int live_jump_btn = 2131299239;
    public static int live_kill_anim = 2131299240;
    public static int live_kill_score_tv = 2131299241;
    public static int live_ktv_sroll = 2131299242;
    public static int live_lamia_audience_first_layout = 2131299243;
    public static int live_lamia_room_container = 2131299244;
    public static int live_last_anchor_iv = 2131299245;
    public static int live_layer_bg_user_card = 2131299246;
    public static int live_layout_banner = 2131299247;
    public static int live_layout_birthday = 2131299248;
    public static int live_layout_delete = 2131299249;
    public static int live_layout_host_transition_time = 2131299251;
    public static int live_layout_menu = 2131299255;
    public static int live_layout_naming = 2131299257;
    public static int live_layout_setting = 2131299263;
    public static int live_layout_text_group = 2131299264;
    public static int live_layout_topic_status = 2131299266;
    public static int live_layout_volume_brightness = 2131299268;
    public static int live_layout_waiting_anchor = 2131299269;
    public static int live_left_avatar = 2131299272;
    public static int live_left_content_container = 2131299273;
    public static int live_left_default_container = 2131299274;
    public static int live_left_name = 2131299275;
    public static int live_left_progress = 2131299276;
    public static int live_like_iv = 2131299277;
    public static int live_like_iv_full_screen = 2131299278;
    public static int live_like_rl = 2131299279;
    public static int live_like_rl_full_screen = 2131299280;
    public static int live_like_you_count_tv = 2131299281;
    public static int live_line = 2131299282;
    /**
     * live_list_data, live_list_view and live_listview are three distinct ids with similar names.
     * Using one in place of another refers to a different view.
     */
    public static int live_list_data = 2131299284;
    public static int live_list_view = 2131299285;
    public static int live_listview = 2131299286;
    public static int live_live_tv_operate_tips = 2131299288;
    public static int live_living_tag_ll = 2131299290;
    public static int live_ll = 2131299291;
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
    public static int live_ll_game_control = 2131299310;
    public static int live_ll_gift_count = 2131299311;
    public static int live_ll_header_container = 2131299313;
    /**
     * live_ll_host_container, live_ll_host_container2 and live_ll_host_container3 are consecutive,
     * 2131299314 to 2131299316. The first has no numeric suffix.
     */
    public static int live_ll_host_container = 2131299314;
    public static int live_ll_host_container2 = 2131299315;
    public static int live_ll_host_container3 = 2131299316;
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
    public static int live_ll_setting_reset = 2131299347;
    public static int live_ll_star_show = 2131299348;
    public static int live_ll_switch_camera = 2131299350;
    public static int live_ll_text_progress = 2131299351;
    public static int live_ll_title = 2131299352;
    public static int live_ll_top = 2131299353;
    public static int live_ll_two_buttons = 2131299354;
    public static int live_ll_uploading = 2131299355;
    public static int live_ll_video_live_tools = 2131299356;
    /**
     * Capitalisation in names such as live_loadFailLl differs from the snake_case entries around
     * it. The names must be matched exactly as written.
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
    public static int live_mic_emotion_viewpager = 2131299413;
    public static int live_mic_emtion_indicator = 2131299414;
    public static int live_mic_host_camera_player = 2131299415;
    public static int live_mic_host_desktop_player = 2131299416;
    public static int live_mic_host_sound_wave = 2131299417;
    public static int live_mic_iv_audio_bg = 2131299418;
    public static int live_mic_iv_avatar = 2131299419;
    public static int live_mic_nobody = 2131299421;
    public static int live_mic_playView = 2131299424;
    public static int live_mic_preview = 2131299425;
    public static int live_mic_queue_recycler_view = 2131299426;
    public static int live_mic_sound_wave = 2131299428;
    public static int live_mic_top_clip_view = 2131299431;
    public static int live_mic_tv = 2131299432;
    public static int live_mic_user_rv = 2131299433;
    public static int live_mic_view_bg_iv = 2131299434;
    public static int live_mic_view_bg_top_iv = 2131299435;
    public static int live_mic_wave_iv = 2131299437;
    public static int live_mine_child_dot = 2131299442;
    public static int live_mine_child_iv = 2131299443;
    public static int live_mine_child_rl = 2131299444;
    public static int live_mine_group_tv = 2131299455;
    public static int live_mixer_list_content = 2131299472;
    public static int live_moneyTv = 2131299474;
    public static int live_more_live_recyclerview = 2131299476;
    public static int live_mp4_bg = 2131299477;
    public static int live_mp4_view_bg = 2131299478;
    public static int live_msg_tv = 2131299479;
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
    public static int live_my_info_layout = 2131299499;
    /**
     * live_name, live_nameTv and live_name_tv have different values, 2131299500, 2131299501 and
     * 2131299504, so each one picks out a separate view.
     */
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
    /**
     * live_nickTv and live_nick_name_tv are separate ids, 2131299552 and 2131299553, despite their
     * similar names.
     */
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
}
