package app.live.res4;

/**
 * Holds integer ids of drawable resources, one public static field per name. The fields are
 * ordered by name, and their values rise in that same order. A new entry must keep both orders, or
 * a lookup that assumes sorted names will disagree with the ids it gets.
 */
public final class LiveDrawableIds {
    /**
     * Each value fits the Android packed id layout: package byte, then type byte, then entry
     * index. For example, 2131232942 is 0x7F0808AE, so the package byte is 0x7f and the entry
     * index is 0x08AE, which is 2222.
     */
    public static int live_icon_small_why = 2131232942;
    public static int live_icon_start_live = 2131232943;
    public static int live_icon_tag_mianfei = 2131232944;
    /**
     * The numbering skips from 2131232944 to 2131232948. The gaps belong to entries that are not
     * listed here. Filling a gap with a new field would reuse an id that may already name another
     * resource.
     */
    public static int live_img_egg_result_failed = 2131232948;
    public static int live_img_egg_result_success = 2131232949;
    public static int live_img_fans_bullet_guide_top = 2131232950;
    public static int live_img_fans_bullet_shadow = 2131232951;
    public static int live_img_friends_charm_negative = 2131232952;
    public static int live_img_friends_charm_positive = 2131232953;
    public static int live_img_friends_heart_moment_nobody = 2131232954;
    public static int live_img_friends_love_mode = 2131232955;
    /**
     * This field and the next, live_img_friends_mode_marry, have similar names but distinct ids.
     * Swapping one for the other changes which image is drawn.
     */
    public static int live_img_friends_marry_mode = 2131232956;
    public static int live_img_friends_mode_marry = 2131232957;
    public static int live_img_friends_pk_add_time = 2131232958;
    public static int live_img_friends_pk_add_time_disable = 2131232959;
    /**
     * A name ending in _selector sits next to its _disable and plain variants but has its own id.
     * Code that toggles state by swapping ids must pick the matching entry, not compute it from a
     * neighbour.
     */
    public static int live_img_friends_pk_add_time_selector = 2131232960;
    public static int live_img_friends_pk_mode = 2131232961;
    public static int live_img_friends_pk_mvp = 2131232962;
    public static int live_img_friends_pk_not_select = 2131232963;
    public static int live_img_friends_pk_result_same_score = 2131232964;
    public static int live_img_friends_pk_result_win_blue = 2131232965;
    public static int live_img_friends_pk_result_win_red = 2131232966;
    public static int live_img_friends_pk_same_score = 2131232967;
    public static int live_img_friends_pk_select = 2131232968;
    public static int live_img_friends_pk_vs = 2131232969;
    public static int live_img_gift_wealth_level_right = 2131232970;
    public static int live_img_heart_red = 2131232971;
    public static int live_img_heart_selected = 2131232972;
    public static int live_img_honor_highlight = 2131232973;
    /**
     * The trailing digit is part of the name as it stands. No other live_img_loading field appears
     * in this table.
     */
    public static int live_img_loading3 = 2131232974;
    public static int live_img_lucky_gift_cursor = 2131232975;
    public static int live_img_lucky_gift_flash = 2131232976;
    public static int live_img_lucky_gift_progress_empty = 2131232977;
    public static int live_img_lucky_gift_progress_full = 2131232978;
    public static int live_img_lucky_gift_progress_sold = 2131232979;
    public static int live_img_lucky_gift_progress_tips = 2131232980;
    public static int live_img_lucky_gift_rule = 2131232981;
    public static int live_img_lucky_gift_tip_normal = 2131232982;
    public static int live_img_lucky_gift_user_list = 2131232983;
    public static int live_img_marry_mode_guest = 2131232984;
    public static int live_img_mixing_concert = 2131232985;
    public static int live_img_mixing_ktv = 2131232986;
    public static int live_img_mixing_normal = 2131232987;
    public static int live_img_mixing_record_studio = 2131232988;
    public static int live_img_mystical_guide_bg = 2131232989;
    public static int live_img_nobility_mystical = 2131232990;
    public static int live_img_pair_heart = 2131232991;
    public static int live_img_pk_collect_egg_finish = 2131232992;
    public static int live_img_pk_collect_gift_failed = 2131232993;
    public static int live_img_pk_flash_blue = 2131232994;
    public static int live_img_pk_flash_red = 2131232995;
    public static int live_img_pk_hammer_blue = 2131232996;
    public static int live_img_pk_hammer_grey_left = 2131232997;
    public static int live_img_pk_hammer_grey_right = 2131232998;
    public static int live_img_pk_hammer_pink = 2131232999;
    public static int live_img_pk_info = 2131233000;
    public static int live_img_pk_report_1 = 2131233001;
    public static int live_img_pk_report_2 = 2131233002;
    public static int live_img_pk_report_3 = 2131233003;
    public static int live_img_pk_report_bg_mvp = 2131233004;
    public static int live_img_pk_report_bg_mvp_gray = 2131233005;
    public static int live_img_pk_report_mvp = 2131233006;
    public static int live_img_pk_report_svp = 2131233007;
    public static int live_img_pk_result_failed = 2131233008;
    public static int live_img_pk_result_success = 2131233009;
    public static int live_img_pk_result_tie = 2131233010;
    public static int live_img_pk_tag_lose = 2131233011;
    public static int live_img_pk_tag_tie = 2131233012;
    public static int live_img_pk_tag_win = 2131233013;
    public static int live_img_question = 2131233014;
    public static int live_img_seat_empty = 2131233015;
    public static int live_img_seat_like = 2131233016;
    public static int live_img_seat_lock = 2131233017;
    /**
     * live_img_sound_0 and live_img_sound_1 take consecutive ids: 2131233018 and 2131233019. Any
     * code that adds a level to the first id only works while the two stay adjacent.
     */
    public static int live_img_sound_0 = 2131233018;
    public static int live_img_sound_1 = 2131233019;
    public static int live_img_voice_minions = 2131233020;
    public static int live_img_vs = 2131233021;
    public static int live_item_next = 2131233022;
    public static int live_item_normal_labe_gray = 2131233023;
    public static int live_keyboard_icon_delete = 2131233025;
    public static int live_lamia_room_audience_common_black_bg = 2131233026;
    public static int live_limit_time_icon = 2131233027;
    /**
     * live_little_gift_0 through live_little_gift_9 run from 2131233028 to 2131233037 with no
     * gaps. Digit n therefore maps to 2131233028 + n. For example, 7 gives 2131233035. This offset
     * holds only while all ten stay contiguous and in order.
     */
    public static int live_little_gift_0 = 2131233028;
    public static int live_little_gift_1 = 2131233029;
    public static int live_little_gift_2 = 2131233030;
    public static int live_little_gift_3 = 2131233031;
    public static int live_little_gift_4 = 2131233032;
    public static int live_little_gift_5 = 2131233033;
    public static int live_little_gift_6 = 2131233034;
    public static int live_little_gift_7 = 2131233035;
    public static int live_little_gift_8 = 2131233036;
    public static int live_little_gift_9 = 2131233037;
    /**
     * The two background entries follow the digit run directly. Adding an eleventh digit image
     * would have to shift them, which breaks any offset arithmetic over the run.
     */
    public static int live_little_gift_bg_alpha = 2131233038;
    public static int live_little_gift_bg_red_oval = 2131233039;
    public static int live_little_icon_liansong = 2131233040;
    public static int live_little_icon_liansong_black = 2131233041;
    public static int live_loading_pk_kill = 2131233042;
    public static int live_lucky_bag_big_anim = 2131233044;
    public static int live_lucky_progress_bar = 2131233045;
    public static int live_magic_gift_bg_type1 = 2131233046;
    public static int live_magic_gift_bg_type2 = 2131233047;
    public static int live_magic_gift_top1 = 2131233048;
    public static int live_magic_lucky_qiyu = 2131233049;
    public static int live_menu_compere_delete = 2131233051;
    public static int live_mic_empty_bg_black = 2131233052;
    /**
     * The jump from 2131233052 to 2131233064 skips eleven ids. The skipped numbers are not free
     * values for new fields here.
     */
    public static int live_mine_shape_dot = 2131233064;
    public static int live_music_bg_music_listen_bar = 2131233065;
    public static int live_music_bg_music_listen_thumb = 2131233066;
    public static int live_music_bg_selected_page_shadow = 2131233067;
    public static int live_music_btn_background_music_add = 2131233068;
    public static int live_music_btn_pic_del = 2131233069;
    public static int live_music_cb_checked = 2131233070;
    public static int live_music_ic_local_bgm_default = 2131233071;
    public static int live_my_lives_item_bg_common = 2131233072;
    public static int live_my_lives_item_bg_last = 2131233073;
    public static int live_newbie_guide_bar_bg = 2131233077;
    public static int live_newbie_indicator_bg = 2131233078;
    public static int live_newbie_item_gray_btn_bg = 2131233079;
    public static int live_newbie_online_indicator = 2131233080;
    public static int live_newbie_say_hi_btn_bg = 2131233081;
    public static int live_nian_beast_click_guide = 2131233082;
    public static int live_nobel_benefit = 2131233083;
    public static int live_nobel_benefit_bg = 2131233084;
    public static int live_noble_bg_mine = 2131233085;
    public static int live_noble_dialog_action = 2131233086;
    public static int live_normal_dialog_ok_bttton_background = 2131233088;
    public static int live_normal_pk_start_new = 2131233089;
    public static int live_package_detail_arrow_left = 2131233090;
    public static int live_package_item_count = 2131233091;
    public static int live_package_item_detail = 2131233092;
    public static int live_package_item_info_close = 2131233093;
    public static int live_permission_bg_20dp_corner_red = 2131233095;
    public static int live_person_golive_choose = 2131233096;
    public static int live_pgc_iv = 2131233097;
    public static int live_pia_effect_seek_indeterminate_drawable = 2131233098;
    public static int live_pia_effect_seek_progress_drawable = 2131233099;
    public static int live_pia_effect_seek_thumb = 2131233100;
    public static int live_pia_effect_seekbar_slider = 2131233101;
    public static int live_pk_arrow = 2131233102;
    public static int live_pk_ic_first_kill_left = 2131233103;
    public static int live_pk_ic_first_kill_right = 2131233104;
    public static int live_pk_kill_loading = 2131233105;
    public static int live_pk_loading_around_avatar = 2131233106;
    public static int live_pk_mute_switch_thumb = 2131233107;
    public static int live_pk_mute_switch_track = 2131233108;
    public static int live_pk_panel_vs_revenge = 2131233109;
    /**
     * live_pk_rank_progress_0 to _3 are contiguous, at 2131233110 to 2131233113. The _bg entry
     * right after them, 2131233114, is not a fifth progress step. An index past 3 would land on
     * the background.
     */
    public static int live_pk_rank_progress_0 = 2131233110;
    public static int live_pk_rank_progress_1 = 2131233111;
    public static int live_pk_rank_progress_2 = 2131233112;
    public static int live_pk_rank_progress_3 = 2131233113;
    public static int live_pk_rank_progress_bg = 2131233114;
    /**
     * live_pk_rank_status_0 to _8 span 2131233115 to 2131233123, nine contiguous values. Status n
     * is 2131233115 + n; for example, status 4 is 2131233119.
     */
    public static int live_pk_rank_status_0 = 2131233115;
    public static int live_pk_rank_status_1 = 2131233116;
    public static int live_pk_rank_status_2 = 2131233117;
    public static int live_pk_rank_status_3 = 2131233118;
    public static int live_pk_rank_status_4 = 2131233119;
    public static int live_pk_rank_status_5 = 2131233120;
    public static int live_pk_rank_status_6 = 2131233121;
    public static int live_pk_rank_status_7 = 2131233122;
    public static int live_pk_rank_status_8 = 2131233123;
    public static int live_pk_report_dialog_mvp = 2131233124;
    public static int live_pk_setting_bg = 2131233125;
    public static int live_pk_video = 2131233126;
    public static int live_pop_head_iv = 2131233127;
    public static int live_rank_pk_start_new = 2131233129;
    public static int live_receiver_switch = 2131233130;
    public static int live_receiver_switch_enable = 2131233131;
    public static int live_red_packet_rain = 2131233132;
    public static int live_red_packet_rain_dialog_btn_bg = 2131233133;
    public static int live_red_packet_tips_bg = 2131233134;
    public static int live_red_right_enter = 2131233135;
    public static int live_relation_icon_pick = 2131233136;
    public static int live_reload_bg = 2131233137;
    public static int live_room_arrow_white_midlle_size = 2131233138;
    public static int live_room_bg_noble_open = 2131233139;
    public static int live_room_bg_noble_xufei = 2131233140;
    public static int live_room_guide_bg_left_arrow = 2131233141;
    public static int live_roompk_myroom_bg = 2131233142;
    public static int live_roompk_otherroom_bg = 2131233143;
    public static int live_roompk_panel_background = 2131233144;
    public static int live_roompk_panel_ic_close = 2131233145;
    public static int live_roompk_panel_ic_rule = 2131233146;
    public static int live_roompk_panel_ic_vs = 2131233147;
    public static int live_roompk_panel_vs = 2131233148;
    public static int live_round_bg_white = 2131233149;
    public static int live_round_red_radius_100 = 2131233150;
    public static int live_round_white_radius_100 = 2131233151;
    public static int live_scale_bg = 2131233152;
    public static int live_scroll_icon_dialog_close = 2131233155;
    public static int live_scroll_right_iv = 2131233156;
    public static int live_scroll_seat_iv = 2131233157;
    public static int live_search_border_anchor_living = 2131233158;
    public static int live_search_label_living_bg = 2131233162;
    public static int live_search_record_item_bg = 2131233163;
    public static int live_search_record_item_invite_bg = 2131233164;
    public static int live_seekbar_style_subscribe_room = 2131233167;
    public static int live_select_receiver_item_normal_bg = 2131233168;
    public static int live_select_receiver_item_selected_bg = 2131233169;
    public static int live_select_share_poster_indicator = 2131233170;
    public static int live_selector_assign_pk_time = 2131233171;
    public static int live_selector_friends_mode = 2131233172;
    public static int live_selector_friends_pk_open = 2131233173;
    public static int live_selector_hot_word_panel = 2131233174;
    public static int live_selector_hot_word_panel_land = 2131233175;
    public static int live_selector_live_gift_num_bg = 2131233176;
    public static int live_shape_assign_pk_time_checked = 2131233177;
    public static int live_shape_assign_pk_time_uncheck = 2131233178;
    /**
     * Some names embed colour-like hex text and radius numbers. Those parts of the name are not
     * read by any code here. Only the int value identifies the resource.
     */
    public static int live_shape_bg_121212_radius_10 = 2131233179;
    public static int live_shape_bg_conner_create = 2131233180;
    public static int live_shape_bg_delete_notice = 2131233181;
    public static int live_shape_bg_photo_gift_send = 2131233182;
    public static int live_shape_bg_photo_index = 2131233183;
    /**
     * The hot_word shape fields are ordered by the text after the prefix, not by any numeric
     * meaning of that text. For example, 1a000000 sorts before 33000000.
     */
    public static int live_shape_hot_word_1a000000 = 2131233184;
    public static int live_shape_hot_word_33000000 = 2131233185;
    public static int live_shape_hot_word_33ffffff = 2131233186;
    public static int live_shape_hot_word_80ffffff = 2131233187;
    public static int live_shape_hot_word_d3d3d3 = 2131233188;
    public static int live_shape_hot_word_eaeaea = 2131233189;
    public static int live_shape_item_select = 2131233190;
    public static int live_shape_naming_gift = 2131233191;
    public static int live_shape_no_select_checkbox = 2131233192;
    public static int live_shape_official_attention_bg = 2131233193;
    public static int live_shape_relation_gift_item = 2131233194;
    public static int live_shape_sure_crop = 2131233195;
    public static int live_shape_topic_checking = 2131233196;
    public static int live_shape_topic_reject = 2131233197;
    public static int live_shape_tv_official_dialog_notice_host_btn_accept = 2131233198;
    public static int live_shape_tv_official_dialog_notice_host_btn_refuse = 2131233199;
    public static int live_shape_unqualified_left = 2131233200;
    public static int live_shape_unqualified_right = 2131233201;
    public static int live_shop_car_default = 2131233202;
    /**
     * The name is spelled shpe, and lookups by name must use that exact spelling.
     */
    public static int live_shpe_oval_ripple = 2131233203;
    public static int live_slide_clear_screen_restore = 2131233204;
    public static int live_speaking_close = 2131233205;
    public static int live_timed_luckybag = 2131233207;
    public static int live_timed_luckybag_default = 2131233208;
    public static int live_titlebar_back = 2131233209;
    public static int live_titlebar_back_red = 2131233210;
    public static int live_titlebar_back_selector = 2131233211;
    public static int live_triangle_down = 2131233212;
    public static int live_txt_gift_random = 2131233213;
    public static int live_unfollow_left_bg = 2131233214;
    public static int live_use_now_btn = 2131233215;
    public static int live_vertical_slide_layout_white = 2131233220;
    public static int live_video_bg_bottom_play_controller = 2131233221;
    public static int live_video_bg_dark_bottom_port = 2131233223;
    public static int live_video_bg_dark_right_land = 2131233224;
    public static int live_video_bg_default = 2131233225;
    public static int live_video_bg_restore_scale = 2131233227;
    public static int live_video_bg_seekbar_tips_play_controller = 2131233228;
    public static int live_video_bg_top_play_controller = 2131233229;
    public static int live_video_browse_seekbar_control = 2131233231;
    public static int live_video_browse_seekbar_control_scaled = 2131233232;
    public static int live_video_create_mirror_no = 2131233234;
    public static int live_video_create_mirror_ok = 2131233235;
    public static int live_video_custom_bg_top_play_controller = 2131233236;
    public static int live_video_ic_brightness = 2131233238;
    public static int live_video_ic_error = 2131233242;
    public static int live_video_ic_full_screen_live_course = 2131233243;
    public static int live_video_ic_market = 2131233246;
    public static int live_video_ic_order = 2131233247;
    public static int live_video_ic_pause = 2131233248;
    public static int live_video_ic_play = 2131233249;
    public static int live_video_ic_retry = 2131233250;
    public static int live_video_ic_vip_price = 2131233256;
    public static int live_video_ic_volume = 2131233257;
    public static int live_video_progressbar_horizontal = 2131233258;
    public static int live_video_scaled_seekbar_control_selector = 2131233259;
    public static int live_video_scaled_seekbar_slider = 2131233260;
    public static int live_video_seekbar_control_selector = 2131233261;
    public static int live_video_seekbar_horizontal = 2131233262;
    public static int live_video_seekbar_slider = 2131233263;
    public static int live_video_shift_guide = 2131233265;
    public static int live_video_tips_seekbar_horizontal = 2131233266;
    /**
     * live_winning_rank_icon_1 to _6 are contiguous, at 2131233267 to 2131233272. Rank r maps to
     * 2131233266 + r, so rank 1 gives 2131233267. There is no _0 entry, so a zero-based index
     * would need an offset of one.
     */
    public static int live_winning_rank_icon_1 = 2131233267;
    public static int live_winning_rank_icon_2 = 2131233268;
    public static int live_winning_rank_icon_3 = 2131233269;
    public static int live_winning_rank_icon_4 = 2131233270;
    public static int live_winning_rank_icon_5 = 2131233271;
    public static int live_winning_rank_icon_6 = 2131233272;
    /**
     * The prefix changes from live_ to livea_, liveanchor_, liveaudi_ and beyond. These still
     * follow the overall name order, since an underscore sorts before any lowercase letter. This
     * is why every live_ entry comes first.
     */
    public static int livea_ic_coupon = 2131233273;
    public static int liveanchor_bg_oval_gray_black_50 = 2131233276;
    public static int liveanchor_bg_oval_gray_d8d8d8_15 = 2131233277;
    public static int liveanchor_ic_btn_close_mic = 2131233281;
    public static int liveanchor_ic_empty_invite_mic = 2131233282;
    public static int liveanchor_shape_task_bg = 2131233285;
    public static int liveanchor_shape_wish_bg = 2131233286;
    public static int liveaudi_bg_friend_love_frame = 2131233288;
    public static int liveaudi_ic_exposure_arrow = 2131233289;
    public static int liveaudi_icon_image_magnify = 2131233290;
    public static int liveaudi_icon_theme_edit = 2131233291;
    public static int liveaudi_icon_theme_stack = 2131233292;
    public static int liveaudi_video_program_add = 2131233293;
    public static int liveaudi_video_program_ok = 2131233294;
    /**
     * liveaudi_ and liveaudie_ are separate prefixes as written. liveaudie_ sorts after all
     * liveaudi_ names because the extra letter comes after the shorter prefix.
     */
    public static int liveaudie_biz_bg_comment_award = 2131233295;
    public static int liveaudie_biz_btn_comment_award = 2131233296;
    public static int liveaudie_icon_ai_prop_text = 2131233297;
    public static int liveaudie_icon_follow_list_huifang = 2131233298;
    public static int liveaudie_icon_follow_list_huiting = 2131233299;
    public static int liveaudie_icon_invisiable = 2131233300;
    public static int liveaudie_icon_pk_qualifier = 2131233301;
    public static int liveaudie_icon_pk_qualifier_tips = 2131233302;
    public static int liveaudie_mic_line_pk = 2131233303;
    public static int liveaudie_rank_content_bg = 2131233304;
    public static int liveaudie_rank_pk = 2131233305;
    public static int liveaudie_rank_pk_yuxuan = 2131233306;
    public static int liveaudie_rank_video_pk = 2131233307;
    public static int liveaudie_rank_zhiding = 2131233308;
    /**
     * calravio_ entries sort after the liveaudie_ run, because liveaudie_ is followed by an
     * underscore while calravio_ continues with letters. Inserting under the wrong prefix
     * breaks the name order the ids follow.
     */
    public static int calravio_audio_nav_back = 2131233309;
    public static int calravio_bg_go_shopping = 2131233310;
    public static int calravio_bg_host_finish = 2131233311;
    public static int calravio_bg_live_mic_view = 2131233312;
    public static int calravio_bg_mic_preview_bottom_mask = 2131233313;
    public static int calravio_bg_mic_view = 2131233314;
    public static int calravio_bg_mute_mask = 2131233315;
    public static int calravio_bg_pk_btn_quit = 2131233316;
    public static int calravio_bg_pk_btn_rematch = 2131233317;
    public static int calravio_bg_pk_btn_revenge_disable = 2131233318;
    public static int calravio_bg_pk_btn_revenge_enable = 2131233319;
    public static int calravio_bottom_video_shape = 2131233321;
    public static int calravio_home_follow_bg_long = 2131233322;
    public static int calravio_home_follow_bg_short = 2131233323;
    public static int calravio_home_mine_ic = 2131233324;
    public static int calravio_home_myfollow_ic = 2131233325;
    public static int calravio_home_myfollow_ic_feedlist = 2131233326;
    public static int calravio_press_list_item = 2131233328;
    public static int calravio_rect_ffd563 = 2131233329;
    public static int calravio_room_background_area_gray = 2131233330;
    public static int calravio_selector_pk_btn_revenge = 2131233331;
    public static int calravio_shape_bg_go_login = 2131233332;
    public static int calravio_shop_car_default = 2131233333;
    public static int livebiz_grey_switch_notification = 2131233334;
    /**
     * The livecomm_ run starts at 2131233340, six ids after the previous field. Those six skipped
     * values belong to entries not listed here.
     */
    public static int livecomm_album_checkbox_bg = 2131233340;
    public static int livecomm_anim_default_normal_red_packet = 2131233341;
    public static int livecomm_anim_default_super_red_packet = 2131233342;
    public static int livecomm_announce_input_background = 2131233343;
    /**
     * The gift rank header backgrounds 1 to 3 are contiguous, at 2131233344 to 2131233346. Rank r
     * is 2131233343 + r, and there is no entry for rank 0.
     */
    public static int livecomm_audi_header_gift_rank_1_bg = 2131233344;
    public static int livecomm_audi_header_gift_rank_2_bg = 2131233345;
    public static int livecomm_audi_header_gift_rank_3_bg = 2131233346;
    public static int livecomm_audience_see_task = 2131233347;
    public static int livecomm_audience_see_task_complete = 2131233348;
    public static int livecomm_audience_shape_task_bg = 2131233349;
    public static int livecomm_audio_add_music = 2131233350;
    public static int livecomm_bg_131313_top_corner_20 = 2131233351;
    public static int livecomm_bg_add_photo = 2131233352;
    public static int livecomm_bg_album_add = 2131233353;
    public static int livecomm_bg_album_loading_black = 2131233354;
    public static int livecomm_bg_album_loading_white = 2131233355;
    public static int livecomm_bg_album_photo_change = 2131233356;
    public static int livecomm_bg_album_video_duration = 2131233357;
    public static int livecomm_bg_announce_new_feature = 2131233358;
    public static int livecomm_bg_audit_content = 2131233359;
    public static int livecomm_bg_audit_page = 2131233360;
    public static int livecomm_bg_bgm_panel_dialog = 2131233361;
    public static int livecomm_bg_big_red_packet_super_ext = 2131233362;
    public static int livecomm_bg_bottom_menu_dialog = 2131233363;
    public static int livecomm_bg_bullet_panel_empty_retry_btn = 2131233364;
}
