package app.ids;

/**
 * Holds static resource identifiers for live-room views, such as lists, labels,
 * buttons and containers.
 */
public final class LiveViewIds {
    /**
     * The fields are public static int but not final, so they are not compile-time constants.
     * Callers read the current value at run time, and any code can reassign one. None of them can
     * be used as a switch case label.
     */
    public static int live_divide_item = 2131298295;
    public static int live_divide_last = 2131298296;
    public static int live_divide_line = 2131298297;
    public static int live_divider = 2131298298;
    /**
     * This value is four above the one before it, while most neighbours here differ by one. The
     * numbers follow their own sequence, not the order of this list.
     */
    public static int live_dj_center = 2131298302;
    public static int live_dj_music_title = 2131298303;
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
    public static int live_ent_private_touch = 2131298507;
    public static int live_error_tip = 2131298600;
    public static int live_et_gift_count = 2131298601;
    public static int live_et_ll = 2131298604;
    public static int live_eva_view = 2131298609;
    public static int live_failed_hint = 2131298616;
    public static int live_fans_club_revenue_medal = 2131298618;
    public static int live_fans_guide_close = 2131298621;
    public static int live_feed_back_content = 2131298627;
    public static int live_feed_back_icon = 2131298628;
    public static int live_feed_back_item_rv = 2131298629;
    public static int live_feed_back_label = 2131298630;
    public static int live_feed_back_title = 2131298631;
    /**
     * Names here mix camelCase (live_firstAvatar) with underscores (live_firstRl_bg). Each
     * spelling is a separate field, so match the case exactly when referring to one.
     */
    public static int live_firstAvatar = 2131298637;
    public static int live_firstRl = 2131298638;
    public static int live_firstRl_bg = 2131298639;
    public static int live_fl_bullet_container = 2131298642;
    public static int live_fl_container = 2131298645;
    public static int live_fl_mic_emoji = 2131298646;
    public static int live_fl_super_mp4 = 2131298649;
    public static int live_fl_vp = 2131298650;
    public static int live_floating_view = 2131298651;
    public static int live_follow_content = 2131298656;
    public static int live_follow_icon = 2131298657;
    public static int live_fragment_title = 2131298668;
    public static int live_fragment_title_bar = 2131298669;
    public static int live_friends_charm_layout = 2131298675;
    public static int live_friends_pk_avatar = 2131298686;
    public static int live_friends_pk_mvp = 2131298693;
    public static int live_friends_pk_nickname = 2131298694;
    public static int live_game_name = 2131298708;
    public static int live_gift_bottom_container = 2131298715;
    public static int live_gift_bottom_fade = 2131298716;
    public static int live_gift_bottom_scrollview = 2131298717;
    public static int live_gift_bottom_view = 2131298718;
    public static int live_gift_charm_value_tv = 2131298719;
    public static int live_gift_commind_indicator = 2131298721;
    public static int live_gift_image_iv = 2131298728;
    public static int live_gift_line = 2131298729;
    public static int live_gift_loading_view = 2131298730;
    public static int live_gift_name_ll = 2131298731;
    public static int live_gift_num_and_send_layout = 2131298732;
    public static int live_gift_pager = 2131298734;
    public static int live_gift_panel_dialond_arrow = 2131298735;
    public static int live_gift_panel_noble_tv = 2131298736;
    public static int live_gift_pavilion_view = 2131298737;
    public static int live_gift_progress_view = 2131298738;
    public static int live_gift_rank_title_bar = 2131298740;
    public static int live_gift_reload = 2131298742;
    public static int live_gift_room_give = 2131298744;
    public static int live_gift_tab_layout = 2131298745;
    public static int live_gift_txt_tv = 2131298746;
    public static int live_gift_user_on_mic = 2131298747;
    public static int live_gift_user_on_mic_cover = 2131298748;
    public static int live_gift_view_bing_giftinfo = 2131298749;
    public static int live_global_icon_iv = 2131298750;
    public static int live_global_notice_tv = 2131298752;
    public static int live_go_shopping_iv = 2131298753;
    public static int live_go_shopping_ll = 2131298754;
    public static int live_go_shopping_tv = 2131298755;
    public static int live_grab_anim = 2131298765;
    public static int live_group_countdown = 2131298767;
    public static int live_guard_revenue_medal = 2131298769;
    public static int live_guide_beat_tv = 2131298771;
    public static int live_guide_iv = 2131298773;
    public static int live_guide_noble_bg_left_iv = 2131298774;
    public static int live_guide_noble_bg_right_iv = 2131298775;
    public static int live_guide_noble_btn = 2131298776;
    public static int live_guide_noble_btn_bg_iv = 2131298777;
    public static int live_guide_noble_content_tv = 2131298778;
    public static int live_guide_noble_icon_iv = 2131298779;
    public static int live_gv_container = 2131298783;
    public static int live_gv_more_action_root = 2131298787;
    public static int live_hall_choose_all = 2131298788;
    public static int live_hall_rv_users = 2131298789;
    public static int live_hall_selected_user_info = 2131298790;
    public static int live_hall_user_identity = 2131298791;
    public static int live_hang_up_tv = 2131298792;
    public static int live_has_beat = 2131298793;
    public static int live_header = 2131298795;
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
    public static int live_home_guide_layer_layout = 2131298863;
    public static int live_home_item_banner = 2131298864;
    public static int live_horizon_line = 2131298885;
    public static int live_host_none_noble = 2131298905;
    public static int live_host_progress_view = 2131298907;
    public static int live_host_task_iv = 2131298911;
    public static int live_host_task_name = 2131298912;
    public static int live_host_tv_task_progress = 2131298915;
    public static int live_host_tv_task_unit = 2131298916;
    public static int live_hsv_container = 2131298917;
    public static int live_hybrid_close_iv = 2131298918;
    public static int live_hybrid_container = 2131298919;
    public static int live_hybrid_touch = 2131298920;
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
    /**
     * live_image and live_img hold different values, 2131298945 and 2131298946. They are not
     * aliases, and code using one will not find the view tagged with the other.
     */
    public static int live_image = 2131298945;
    public static int live_img = 2131298946;
    public static int live_img_close = 2131298947;
    public static int live_img_countdown = 2131298948;
    public static int live_img_dynamic_emoji = 2131298949;
    public static int live_img_tag_limited = 2131298955;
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
    public static int live_intimacy_medal = 2131298971;
    public static int live_intimacy_rv = 2131298972;
    public static int live_item_gift_tag = 2131298991;
    public static int live_item_iv_highlight_label = 2131298993;
    public static int live_item_iv_normal_label = 2131298994;
    public static int live_item_layout_highlight_label = 2131298996;
    public static int live_item_layout_normal_label = 2131298997;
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
    /**
     * live_iv and live_item_view are separate identifiers despite their similar names.
     */
    public static int live_iv = 2131299019;
    public static int live_iv_actived = 2131299022;
    public static int live_iv_anchor_avatar = 2131299023;
    public static int live_iv_anim_naming_left = 2131299024;
    public static int live_iv_anim_right_naming = 2131299025;
    public static int live_iv_arrow = 2131299026;
    public static int live_iv_avatar = 2131299029;
    public static int live_iv_back = 2131299033;
    public static int live_iv_bg_avater = 2131299034;
    public static int live_iv_bg_sweep = 2131299036;
    public static int live_iv_bottom = 2131299038;
    public static int live_iv_bottom_close = 2131299039;
    public static int live_iv_close = 2131299053;
    public static int live_iv_close_icon = 2131299055;
    public static int live_iv_complete = 2131299056;
    public static int live_iv_coupon = 2131299058;
    public static int live_iv_cover = 2131299061;
    public static int live_iv_cursor = 2131299063;
    public static int live_iv_custom_fans_card = 2131299064;
    public static int live_iv_empty_task = 2131299076;
    public static int live_iv_flame = 2131299084;
    public static int live_iv_flash = 2131299085;
    public static int live_iv_full_screen = 2131299086;
    public static int live_iv_full_screen_fold = 2131299087;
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
    public static int live_iv_mic_emoji = 2131299123;
    public static int live_iv_mic_emoji_cover = 2131299124;
    public static int live_iv_more_action_img = 2131299126;
    public static int live_iv_mute = 2131299127;
    public static int live_iv_naming_avatar = 2131299132;
    public static int live_iv_newbie_title = 2131299133;
    public static int live_iv_noble_info_svg = 2131299135;
    public static int live_iv_noble_level = 2131299136;
    /**
     * live_iv_num1 to live_iv_num4 take the consecutive values 2131299138 to 2131299141. Only
     * these shown numbers are consecutive, so code that steps from one to the next would depend on
     * that staying true.
     */
    public static int live_iv_num1 = 2131299138;
    public static int live_iv_num2 = 2131299139;
    public static int live_iv_num3 = 2131299140;
    public static int live_iv_num4 = 2131299141;
    public static int live_iv_online_header_avatar = 2131299146;
    public static int live_iv_online_noble_avatar = 2131299147;
    public static int live_iv_online_noble_identity = 2131299148;
    public static int live_iv_package_use_icon = 2131299149;
    public static int live_iv_penguin_reload = 2131299151;
    public static int live_iv_play = 2131299168;
    public static int live_iv_qr_code = 2131299171;
    public static int live_iv_red_packet_bg = 2131299180;
    public static int live_iv_redpack = 2131299181;
    public static int live_iv_result_icon = 2131299184;
    public static int live_iv_right = 2131299186;
    public static int live_iv_right_user = 2131299193;
    public static int live_iv_save_to_local = 2131299201;
    /**
     * live_iv_select0 to live_iv_select2 are likewise consecutive, from 2131299206 to 2131299208.
     * The suffix starts at 0 here, while the live_iv_num series above starts at 1.
     */
    public static int live_iv_select0 = 2131299206;
    public static int live_iv_select1 = 2131299207;
    public static int live_iv_select2 = 2131299208;
    public static int live_iv_self_avatar = 2131299209;
    public static int live_iv_shift_play = 2131299210;
    public static int live_iv_show_post_detail = 2131299211;
    public static int live_iv_sound_mix_avatar = 2131299212;
    public static int live_iv_sound_mix_checked = 2131299213;
    public static int live_iv_start = 2131299215;
    public static int live_iv_switch = 2131299219;
    public static int live_iv_tag = 2131299220;
    public static int live_iv_tag_sub_choose = 2131299223;
    public static int live_iv_title = 2131299224;
    public static int live_iv_title_content = 2131299225;
    public static int live_iv_track_cover_small = 2131299229;
    public static int live_iv_type = 2131299230;
    public static int live_iv_user_list = 2131299231;
    public static int live_iv_vertical_slide = 2131299232;
    public static int live_iv_wx_circle = 2131299237;
    public static int live_iv_wx_friend = 2131299238;
    public static int live_jump_btn = 2131299239;
    public static int live_ktv_sroll = 2131299242;
    public static int live_layer_bg_user_card = 2131299246;
    public static int live_layout_host_transition_time = 2131299251;
    public static int live_layout_naming = 2131299257;
    public static int live_layout_text_group = 2131299264;
    public static int live_layout_volume_brightness = 2131299268;
    public static int live_layout_waiting_anchor = 2131299269;
    public static int live_like_iv = 2131299277;
    public static int live_like_iv_full_screen = 2131299278;
    public static int live_like_rl = 2131299279;
    public static int live_like_rl_full_screen = 2131299280;
    /**
     * live_list_view and live_listview are two distinct fields with values 2131299285 and
     * 2131299286. Changing one spelling to the other makes the code point at a different view.
     */
    public static int live_list_view = 2131299285;
    public static int live_listview = 2131299286;
    public static int live_live_tv_operate_tips = 2131299288;
    public static int live_ll = 2131299291;
    public static int live_ll_audit_failed = 2131299296;
    public static int live_ll_author = 2131299297;
    public static int live_ll_bottom = 2131299299;
    public static int live_ll_bubble = 2131299302;
    public static int live_ll_container = 2131299304;
    public static int live_ll_content = 2131299305;
    public static int live_ll_fail = 2131299306;
    public static int live_ll_fail_course = 2131299307;
    public static int live_ll_gift_count = 2131299311;
    public static int live_ll_header_container = 2131299313;
    public static int live_ll_hot_word_parent = 2131299320;
    public static int live_ll_info_bar = 2131299321;
    public static int live_ll_load_error = 2131299325;
    public static int live_ll_menus = 2131299326;
    public static int live_ll_mode_select = 2131299328;
    public static int live_ll_online_noble = 2131299330;
    public static int live_ll_online_noble_footer = 2131299331;
    public static int live_ll_online_view = 2131299332;
    public static int live_ll_record_status_info_layout = 2131299343;
    public static int live_ll_top = 2131299353;
    public static int live_ll_two_buttons = 2131299354;
    public static int live_ll_uploading = 2131299355;
    public static int live_load_live_anchor_connecting = 2131299358;
    public static int live_load_live_anchor_pg = 2131299359;
    public static int live_load_live_detail_pg = 2131299360;
    public static int live_loading_view = 2131299362;
    public static int live_lock = 2131299364;
    public static int live_locked = 2131299366;
    public static int live_locked_shadow = 2131299367;
    public static int live_look = 2131299370;
    public static int live_ls_online_noble_list = 2131299377;
    public static int live_lucky_gift_progress = 2131299379;
    public static int live_lucky_gift_shadow_view = 2131299380;
    public static int live_lv_live_diamond_list = 2131299382;
    public static int live_lv_live_giftnum_select = 2131299383;
    public static int live_magic_gift_view_bg = 2131299385;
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
    public static int live_music_close = 2131299482;
    public static int live_music_control = 2131299483;
    public static int live_music_order = 2131299484;
    public static int live_music_playing = 2131299485;
    public static int live_music_time = 2131299486;
    public static int live_music_title = 2131299487;
    public static int live_music_volumn_seek_bar = 2131299489;
    public static int live_mute_tv = 2131299492;
    public static int live_myMoneyIv = 2131299495;
    public static int live_myMoneyTv = 2131299496;
    public static int live_myResultRl = 2131299497;
    public static int live_my_info_layout = 2131299499;
    public static int live_name_and_medal = 2131299502;
    public static int live_name_line = 2131299503;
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
    public static int live_nian_beast_view = 2131299551;
    /**
     * live_nickTv and live_nick_name_tv are separate fields, 2131299552 and 2131299553, not two
     * names for the same view.
     */
    public static int live_nickTv = 2131299552;
    public static int live_nick_name_tv = 2131299553;
    /**
     * live_noMoneyTv, live_moneyTv and live_myMoneyTv each have their own value. Choose the one
     * whose name matches what the caller looks up.
     */
    public static int live_noMoneyTv = 2131299554;
    public static int live_no_gift_tips = 2131299556;
    public static int live_no_header = 2131299557;
    public static int live_no_network_layout = 2131299559;
    public static int live_noble_bottom = 2131299561;
    public static int live_noble_enter_iv = 2131299562;
    public static int live_noble_enter_tv = 2131299563;
    public static int live_noble_enter_tv_small = 2131299564;
    public static int live_noble_guide_iv = 2131299565;
    public static int live_noble_icon_iv = 2131299566;
    public static int live_noble_revenue_medal = 2131299567;
    public static int live_noble_text_tv = 2131299568;
    public static int live_noble_tv_enter_desc = 2131299569;
    public static int live_official_bottom_desc = 2131299578;
    public static int live_official_bottom_timer_view = 2131299579;
    public static int live_official_switch_anim_view = 2131299580;
    public static int live_official_time = 2131299581;
    public static int live_official_time_desc = 2131299582;
    public static int live_ok = 2131299583;
    public static int live_online_noble_avatar_frame = 2131299584;
    public static int live_online_noble_tag = 2131299585;
    public static int live_overAllInfoTv = 2131299591;
    public static int live_package_detail_indicator = 2131299592;
    public static int live_package_detail_view_pager = 2131299593;
    public static int live_package_item_detail = 2131299594;
    public static int live_package_use_details = 2131299595;
    public static int live_page_banner = 2131299599;
    public static int live_page_container = 2131299600;
    public static int live_pager_show_gifts = 2131299602;
    public static int live_parent_container = 2131299603;
    public static int live_parent_panel_tab_ll = 2131299604;
    /**
     * live_pb, live_pb_gift_wealth_progress and live_pb_uploading are separate values. A shared
     * prefix does not make them a group.
     */
    public static int live_pb = 2131299605;
    public static int live_pb_gift_wealth_progress = 2131299606;
    public static int live_pb_uploading = 2131299608;
    public static int live_person_fans_group_layout = 2131299609;
}
