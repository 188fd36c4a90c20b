package app.live.res;

// View resource ID constants for the live screens.
public final class ViewIds {
    /**
     * Fields are public static but not final, so they are not compile-time constants. They cannot
     * serve as case labels in a switch, their values are read at run time, and any code can
     * reassign one, which changes the ID for every later reader.
     */
    public static int live_hall_choose_all = 2131298788;
    public static int live_hall_rv_users = 2131298789;
    public static int live_hall_selected_user_info = 2131298790;
    public static int live_hall_user_identity = 2131298791;
    public static int live_hang_up_tv = 2131298792;
    public static int live_has_beat = 2131298793;

    /**
     * Values rise in declaration order but skip numbers (2131298793 to 2131298795 to 2131298800),
     * so an ID cannot be derived from a neighbour by adding an offset.
     */
    public static int live_header = 2131298795;

    public static int live_header_owner_icon = 2131298800;

    public static int live_hit_item_anim_view = 2131298826;
    public static int live_hit_item_avatar_round_iv = 2131298827;
    public static int live_hit_item_bg_iv = 2131298828;
    public static int live_hit_item_jump_num_tv = 2131298829;
    public static int live_hit_item_nick_name_tv = 2131298830;
    public static int live_hit_pop_view_first = 2131298831;
    public static int live_hit_pop_view_second = 2131298832;

    public static int live_home_channel_pop_bottom_circle = 2131298841;
    public static int live_home_channel_pop_bottom_triangle = 2131298842;

    public static int live_home_channel_pop_top_triangle = 2131298845;

    public static int live_home_follow_cl = 2131298853;

    public static int live_home_follow_item_wave_iv = 2131298855;

    public static int live_home_follow_item_wave_space = 2131298856;

    public static int live_home_guide_layer_layout = 2131298863;
    public static int live_home_item_banner = 2131298864;

    public static int live_horizon_line = 2131298885;
    public static int live_host_exit_room_img = 2131298886;

    public static int live_host_exit_room_title = 2131298887;

    public static int live_host_fans_iv_dot = 2131298888;
    public static int live_host_none_noble = 2131298905;
    public static int live_host_progress_bar = 2131298906;

    public static int live_host_progress_view = 2131298907;
    public static int live_host_room_exit_cancel_button = 2131298909;
    public static int live_host_room_exit_ok_button = 2131298910;

    public static int live_host_task_iv = 2131298911;
    public static int live_host_task_name = 2131298912;

    public static int live_host_tv_task_progress = 2131298915;
    public static int live_host_tv_task_unit = 2131298916;

    public static int live_hsv_container = 2131298917;
    public static int live_hybrid_close_iv = 2131298918;
    public static int live_hybrid_container = 2131298919;
    public static int live_hybrid_touch = 2131298920;
    public static int live_i_know = 2131298921;
    public static int live_ic_add = 2131298922;
    public static int live_ic_album = 2131298923;
    public static int live_ic_audit = 2131298924;

    public static int live_ic_close_penguin = 2131298925;

    public static int live_ic_delete = 2131298927;

    public static int live_ic_hover = 2131298929;

    public static int live_ic_red_pack_avatar = 2131298936;

    public static int live_ic_red_pack_avatar_bg = 2131298937;

    public static int live_icon_iv = 2131298940;

    public static int live_id_enter_anim = 2131298942;

    public static int live_id_webview_pendant_id = 2131298944;
    public static int live_image = 2131298945;
    public static int live_img = 2131298946;
    public static int live_img_close = 2131298947;
    public static int live_img_countdown = 2131298948;
    public static int live_img_dynamic_emoji = 2131298949;

    public static int live_img_error_hint = 2131298950;

    public static int live_img_tag_limited = 2131298955;

    public static int live_indicator_dot = 2131298957;

    public static int live_indicator_tab_strip = 2131298958;
    public static int live_info = 2131298959;

    public static int live_info_diamond = 2131298960;

    public static int live_info_tag_view = 2131298962;
    public static int live_info_tv = 2131298963;
    public static int live_input_audit_failed_hint = 2131298965;
    public static int live_input_et = 2131298966;

    public static int live_input_gift_txt = 2131298967;
    public static int live_input_hint = 2131298968;
    public static int live_input_number = 2131298969;
    public static int live_input_parent = 2131298970;

    public static int live_intimacy_medal = 2131298971;
    public static int live_intimacy_rv = 2131298972;
    public static int live_item_background_biz = 2131298986;
    public static int live_item_background_drawable = 2131298987;
    public static int live_item_background_sub_biz = 2131298988;

    public static int live_item_background_url = 2131298989;
    public static int live_item_download = 2131298990;
    public static int live_item_gift_tag = 2131298991;
    public static int live_item_image = 2131298992;

    public static int live_item_iv_highlight_label = 2131298993;
    public static int live_item_iv_normal_label = 2131298994;

    public static int live_item_layout_highlight_label = 2131298996;
    public static int live_item_layout_normal_label = 2131298997;
    public static int live_item_name = 2131298998;

    public static int live_item_package_tag = 2131298999;

    public static int live_item_record_anchor_avatar = 2131299000;
    public static int live_item_record_anchor_mark = 2131299001;

    public static int live_item_record_anchor_name = 2131299002;
    public static int live_item_record_cover = 2131299003;

    public static int live_item_record_name = 2131299006;

    public static int live_item_record_status_desc = 2131299010;

    public static int live_item_root = 2131299012;

    public static int live_item_tv_normal_label = 2131299015;

    public static int live_item_tv_prepare = 2131299016;

    public static int live_item_view = 2131299017;

    public static int live_item_wave_iv = 2131299018;
    public static int live_iv = 2131299019;
    public static int live_iv_actived = 2131299022;

    public static int live_iv_anchor_avatar = 2131299023;
    public static int live_iv_anim_naming_left = 2131299024;
    public static int live_iv_anim_right_naming = 2131299025;
    public static int live_iv_arrow = 2131299026;
    public static int live_iv_audio = 2131299027;

    public static int live_iv_avatar = 2131299029;
    public static int live_iv_back = 2131299033;
    public static int live_iv_bg_avater = 2131299034;

    public static int live_iv_bg_sweep = 2131299036;
    public static int live_iv_birthday = 2131299037;
    public static int live_iv_bottom = 2131299038;
    public static int live_iv_bottom_close = 2131299039;
    public static int live_iv_button = 2131299048;

    public static int live_iv_button_dot = 2131299049;

    public static int live_iv_close = 2131299053;
    public static int live_iv_close_banner = 2131299054;

    public static int live_iv_close_icon = 2131299055;
    public static int live_iv_complete = 2131299056;
    public static int live_iv_coupon = 2131299058;
    public static int live_iv_cover = 2131299061;

    public static int live_iv_create_cover = 2131299062;
    public static int live_iv_cursor = 2131299063;

    public static int live_iv_custom_fans_card = 2131299064;
    public static int live_iv_empty_task = 2131299076;
    public static int live_iv_ent_hall = 2131299078;
    public static int live_iv_ent_party = 2131299079;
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

    public static int live_iv_left_user = 2131299115;
    public static int live_iv_lucky_gift_tip = 2131299119;
    public static int live_iv_lucky_gift_tip_text = 2131299120;
    public static int live_iv_menu = 2131299121;
    public static int live_iv_menu_dot = 2131299122;
    public static int live_iv_mic_emoji = 2131299123;
    public static int live_iv_mic_emoji_cover = 2131299124;
    public static int live_iv_more_action_img = 2131299126;
    public static int live_iv_mute = 2131299127;
    public static int live_iv_naming_avatar = 2131299132;

    public static int live_iv_newbie_title = 2131299133;
    public static int live_iv_noble_info_svg = 2131299135;
    public static int live_iv_noble_level = 2131299136;

    public static int live_iv_notice_logo = 2131299137;
    /**
     * live_iv_num1 to live_iv_num4 happen to be consecutive (2131299138 to 2131299141). Index into
     * them through the named fields rather than by adding 1 to the first, since nothing here keeps
     * them consecutive.
     */
    public static int live_iv_num1 = 2131299138;
    public static int live_iv_num2 = 2131299139;
    public static int live_iv_num3 = 2131299140;
    public static int live_iv_num4 = 2131299141;
    public static int live_iv_online_header_avatar = 2131299146;
    public static int live_iv_online_noble_avatar = 2131299147;
    public static int live_iv_online_noble_identity = 2131299148;

    public static int live_iv_package_use_icon = 2131299149;

    public static int live_iv_page_bg = 2131299150;

    public static int live_iv_penguin_reload = 2131299151;
    public static int live_iv_play = 2131299168;
    public static int live_iv_qr_code = 2131299171;

    public static int live_iv_recommend_avatar = 2131299174;
    public static int live_iv_recommend_bg = 2131299175;

    public static int live_iv_recommend_close_room = 2131299177;
    public static int live_iv_recommend_follow = 2131299178;
    public static int live_iv_red_packet_bg = 2131299180;
    public static int live_iv_redpack = 2131299181;
    public static int live_iv_reset = 2131299183;
    public static int live_iv_result_icon = 2131299184;
    public static int live_iv_right = 2131299186;
    public static int live_iv_right_user = 2131299193;
    public static int live_iv_room_bg = 2131299195;
    public static int live_iv_save_to_local = 2131299201;
    /**
     * live_iv_select0 to live_iv_select2 are consecutive today (2131299206 to 2131299208). The
     * same caution as for live_iv_num1 applies: refer to each field by name.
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

    public static int live_iv_swicth_status = 2131299218;
    public static int live_iv_switch = 2131299219;
    public static int live_iv_tag = 2131299220;
    public static int live_iv_tag_sub_choose = 2131299223;

    public static int live_iv_title = 2131299224;
    public static int live_iv_title_content = 2131299225;

    public static int live_iv_topic = 2131299228;
    public static int live_iv_track_cover_small = 2131299229;
    public static int live_iv_type = 2131299230;
    public static int live_iv_user_list = 2131299231;
    public static int live_iv_vertical_slide = 2131299232;
    public static int live_iv_video = 2131299233;

    public static int live_iv_wx_circle = 2131299237;
    public static int live_iv_wx_friend = 2131299238;
    public static int live_jump_btn = 2131299239;
    /**
     * The name is used as it stands; renaming the field breaks every reference to it even though
     * the value is unchanged.
     */
    public static int live_ktv_sroll = 2131299242;

    public static int live_last_anchor_iv = 2131299245;
    public static int live_layer_bg_user_card = 2131299246;
    public static int live_layout_banner = 2131299247;

    public static int live_layout_delete = 2131299249;
    public static int live_layout_host_transition_time = 2131299251;

    public static int live_layout_menu = 2131299255;

    public static int live_layout_naming = 2131299257;
    public static int live_layout_setting = 2131299263;
    public static int live_layout_text_group = 2131299264;

    public static int live_layout_topic_status = 2131299266;

    public static int live_layout_volume_brightness = 2131299268;

    public static int live_layout_waiting_anchor = 2131299269;
    public static int live_left_content_container = 2131299273;

    public static int live_left_default_container = 2131299274;
    public static int live_like_iv = 2131299277;
    public static int live_like_iv_full_screen = 2131299278;
    public static int live_like_rl = 2131299279;
    public static int live_like_rl_full_screen = 2131299280;

    public static int live_line = 2131299282;
    public static int live_list_data = 2131299284;
    public static int live_list_view = 2131299285;
    public static int live_listview = 2131299286;

    public static int live_live_tv_operate_tips = 2131299288;
    public static int live_ll = 2131299291;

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
    public static int live_ll_gift_count = 2131299311;

    public static int live_ll_header_container = 2131299313;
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

    public static int live_ll_online_noble = 2131299330;

    public static int live_ll_online_noble_footer = 2131299331;
    public static int live_ll_online_view = 2131299332;
    public static int live_ll_props = 2131299339;
    public static int live_ll_recommend_auto_enter = 2131299340;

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
     * Mixed-case names such as live_loadFailLl sit alongside snake_case ones. Each is a separate
     * field, so lookups must use the exact spelling.
     */
    public static int live_loadFailLl = 2131299357;
    public static int live_load_live_anchor_connecting = 2131299358;
    public static int live_load_live_anchor_pg = 2131299359;
    public static int live_load_live_detail_pg = 2131299360;
    public static int live_loading_view = 2131299362;
    public static int live_lock = 2131299364;
    public static int live_locked = 2131299366;
    public static int live_locked_shadow = 2131299367;
    public static int live_look = 2131299370;
    public static int live_look_other_all_iv = 2131299371;

    public static int live_look_other_red_dot = 2131299372;

    public static int live_ls_online_noble_list = 2131299377;
    public static int live_lucky_gift_progress = 2131299379;
    public static int live_lucky_gift_shadow_view = 2131299380;
    public static int live_luckybag_stub = 2131299381;
    public static int live_lv_live_diamond_list = 2131299382;

    public static int live_lv_live_giftnum_select = 2131299383;
    public static int live_magic_gift_view_bg = 2131299385;
    public static int live_main_content_svga_big = 2131299386;
    public static int live_main_content_svga_right = 2131299387;
    public static int live_manage_background = 2131299393;
    public static int live_manage_celebration = 2131299394;
    public static int live_manage_title = 2131299395;

    public static int live_menu_container = 2131299403;

    public static int live_menu_item_icon = 2131299404;
    public static int live_menu_item_right_icon = 2131299405;

    public static int live_menu_item_round_icon = 2131299406;
    public static int live_menu_item_title = 2131299407;
    public static int live_menu_list = 2131299408;

    public static int live_message = 2131299409;

    public static int live_mic_emotion_viewpager = 2131299413;
    public static int live_mic_emtion_indicator = 2131299414;
    public static int live_mic_playView = 2131299424;

    public static int live_mic_sound_wave = 2131299428;

    public static int live_mic_tv = 2131299432;
    public static int live_mic_user_rv = 2131299433;
    public static int live_mic_view_bg_iv = 2131299434;

    public static int live_mic_view_bg_top_iv = 2131299435;

    public static int live_mixer_list_content = 2131299472;
    public static int live_moneyTv = 2131299474;

    public static int live_more_live_recyclerview = 2131299476;
    public static int live_mp4_bg = 2131299477;

    public static int live_mp4_view_bg = 2131299478;
    public static int live_music_close = 2131299482;

    public static int live_music_control = 2131299483;
    public static int live_music_order = 2131299484;
    public static int live_music_playing = 2131299485;

    public static int live_music_time = 2131299486;

    public static int live_music_title = 2131299487;

    public static int live_music_title_bar = 2131299488;
    public static int live_music_volumn_seek_bar = 2131299489;

    public static int live_music_wholeRl = 2131299490;
    public static int live_mute_tv = 2131299492;

    public static int live_myMoneyIv = 2131299495;

    public static int live_myMoneyTv = 2131299496;

    public static int live_myResultRl = 2131299497;

    public static int live_my_info_layout = 2131299499;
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
    public static int live_no_gift_tips = 2131299556;
    public static int live_no_header = 2131299557;
    public static int live_no_network_layout = 2131299559;
    public static int live_no_user_content = 2131299560;
    public static int live_noble_bottom = 2131299561;
    public static int live_noble_enter_iv = 2131299562;
    /**
     * Two fields with the same value would make their views indistinguishable by ID, so a new
     * entry needs a value no other field here uses.
     */
    public static int live_noble_enter_tv = 2131299563;
}
