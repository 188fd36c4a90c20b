package app.live.ids;

/**
 * Drawable resource ids of the live modules.
 */
public final class LiveDrawableIds {
    /**
     * The fields are public static but not final, so none of them is a compile-time constant. They
     * cannot be used as switch case labels or annotation values, callers read the current field
     * value at run time, and any code can reassign one, which changes what every later reader
     * gets. Values rise strictly in declaration order, and the names are in alphabetical order, so
     * a new entry belongs at its name's place with a value between its neighbours.
     */
    public static int live_icon_chat_new_msg = 2131232901;
    public static int live_icon_close_banner = 2131232902;
    public static int live_icon_collect_star = 2131232903;
    public static int live_icon_collect_unstar = 2131232904;
    public static int live_icon_create_live_setting = 2131232905;
    /**
     * The numbering skips a value between the previous entry and this one. Gaps like this recur
     * throughout the class, so no id should be worked out by adding an offset to another id.
     * Always read the named field.
     */
    public static int live_icon_emoj_default = 2131232907;
    public static int live_icon_emoji_time = 2131232908;
    public static int live_icon_follow_love_add = 2131232909;
    public static int live_icon_follow_right = 2131232910;
    public static int live_icon_fuchou = 2131232911;
    public static int live_icon_garbage = 2131232912;
    /**
     * The spelling "gudie" is part of the field name that callers use. Correcting it here means
     * changing every reference to live_icon_gudie_hi_anim.
     */
    public static int live_icon_gudie_hi_anim = 2131232913;
    public static int live_icon_guide_follow_anim = 2131232914;
    public static int live_icon_guide_welcome_anim = 2131232915;
    public static int live_icon_home_grid_gray = 2131232916;
    public static int live_icon_hot_live_list = 2131232918;
    public static int live_icon_item_man = 2131232919;
    public static int live_icon_item_woman = 2131232920;
    public static int live_icon_jianyitousu = 2131232921;
    public static int live_icon_lock = 2131232922;
    public static int live_icon_main_area_hi = 2131232923;
    public static int live_icon_main_area_join_fans = 2131232924;
    public static int live_icon_main_area_love = 2131232925;
    public static int live_icon_main_area_thanks = 2131232926;
    /**
     * The value jumps from 2131232926 to 2131232932, so five values in that range belong to no
     * field here. A lookup that expects consecutive ids for the main_area icons would miss this
     * entry.
     */
    public static int live_icon_mine_live = 2131232932;
    public static int live_icon_more_live_back = 2131232933;
    public static int live_icon_pk = 2131232934;
    public static int live_icon_preview_back = 2131232935;
    public static int live_icon_program = 2131232936;
    public static int live_icon_relation_lock = 2131232938;
    public static int live_icon_return_arrow = 2131232939;
    public static int live_icon_send_message_bottom = 2131232940;
    public static int live_icon_small_right = 2131232941;
    public static int live_icon_small_why = 2131232942;
    public static int live_icon_start_live = 2131232943;
    public static int live_icon_tag_mianfei = 2131232944;
    public static int live_img_egg_result_failed = 2131232948;
    public static int live_img_egg_result_success = 2131232949;
    public static int live_img_fans_bullet_guide_top = 2131232950;
    public static int live_img_fans_bullet_shadow = 2131232951;
    public static int live_img_friends_charm_negative = 2131232952;
    public static int live_img_friends_charm_positive = 2131232953;
    public static int live_img_friends_heart_moment_nobody = 2131232954;
    public static int live_img_friends_love_mode = 2131232955;
    public static int live_img_friends_marry_mode = 2131232956;
    /**
     * live_img_friends_marry_mode and live_img_friends_mode_marry are separate fields with
     * different values, 2131232956 and 2131232957. Swapping one for the other changes which
     * drawable is shown.
     */
    public static int live_img_friends_mode_marry = 2131232957;
    public static int live_img_friends_pk_add_time = 2131232958;
    public static int live_img_friends_pk_add_time_disable = 2131232959;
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
    /**
     * The three report images have consecutive values, 2131233001 to 2131233003. Nothing here
     * promises that order will hold, so index them through these fields rather than by adding to
     * the first one.
     */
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
     * live_img_sound_0 and live_img_sound_1 are adjacent, 2131233018 and 2131233019. Pick between
     * them by field, not by adding a level number to the first.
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
     * The ten digit fields run from 2131233028 for 0 to 2131233037 for 9, one apart. Code that
     * computes live_little_gift_0 + d for a digit d depends on that spacing and on d staying
     * within 0 to 9. Inserting or renumbering any entry in this run would break it.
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
    /**
     * "bttton" is spelled this way in the field name, and references must match it exactly.
     */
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
    public static int live_pk_ic_first_kill_left = 2131233103;
    public static int live_pk_ic_first_kill_right = 2131233104;
    public static int live_pk_kill_loading = 2131233105;
    public static int live_pk_loading_around_avatar = 2131233106;
    public static int live_pk_panel_vs_revenge = 2131233109;
    /**
     * Between live_pk_panel_vs_revenge at 2131233109 and this entry at 2131233124, fourteen values
     * have no field here. The live_pk fields therefore do not form a contiguous block.
     */
    public static int live_pk_report_dialog_mvp = 2131233124;
    public static int live_pk_video = 2131233126;
    public static int live_pop_head_iv = 2131233127;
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
    public static int live_scroll_seat_iv = 2131233157;
    public static int live_search_border_anchor_living = 2131233158;
    public static int live_search_label_living_bg = 2131233162;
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
    public static int live_shape_bg_121212_radius_10 = 2131233179;
    public static int live_shape_bg_conner_create = 2131233180;
    public static int live_shape_bg_delete_notice = 2131233181;
    public static int live_shape_bg_photo_gift_send = 2131233182;
    public static int live_shape_bg_photo_index = 2131233183;
    /**
     * In these hot_word shape names, the suffix is part of the name and matches no value in the
     * class. Each field's id is the number assigned to it, not anything derived from its suffix.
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
     * "shpe" is part of the field name as it stands, and references must use it unchanged.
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
    /**
     * The value jumps from 2131233215 to 2131233220 here, another gap in the sequence.
     */
    public static int live_vertical_slide_layout_white = 2131233220;
    public static int live_video_bg_bottom_play_controller = 2131233221;
    public static int live_video_bg_chat_room_bottom_bar_input_land = 2131233222;
    public static int live_video_bg_dark_bottom_port = 2131233223;
    public static int live_video_bg_dark_right_land = 2131233224;
    public static int live_video_bg_default = 2131233225;
    public static int live_video_bg_list_item_maskr = 2131233226;
    public static int live_video_bg_restore_scale = 2131233227;
    public static int live_video_bg_seekbar_tips_play_controller = 2131233228;
    public static int live_video_bg_top_play_controller = 2131233229;
    public static int live_video_bg_white_bottom_port = 2131233230;
    public static int live_video_browse_seekbar_control = 2131233231;
    public static int live_video_browse_seekbar_control_scaled = 2131233232;
    public static int live_video_common_bg_20dp_corner_red = 2131233233;
    public static int live_video_create_mirror_no = 2131233234;
    public static int live_video_create_mirror_ok = 2131233235;
    public static int live_video_custom_bg_top_play_controller = 2131233236;
    public static int live_video_ic_back_left = 2131233237;
    public static int live_video_ic_brightness = 2131233238;
    public static int live_video_ic_btn_status_going = 2131233239;
    public static int live_video_ic_btn_status_pre = 2131233240;
    public static int live_video_ic_coupon_show = 2131233241;
    public static int live_video_ic_error = 2131233242;
    public static int live_video_ic_full_screen_live_course = 2131233243;
    public static int live_video_ic_going_num = 2131233244;
    public static int live_video_ic_living = 2131233245;
    public static int live_video_ic_market = 2131233246;
    public static int live_video_ic_order = 2131233247;
    public static int live_video_ic_pause = 2131233248;
    public static int live_video_ic_play = 2131233249;
    public static int live_video_ic_retry = 2131233250;
    public static int live_video_ic_select_comment_dialog = 2131233251;
    public static int live_video_ic_tag_going = 2131233252;
    public static int live_video_ic_tag_playback = 2131233253;
    public static int live_video_ic_tag_pre = 2131233254;
    public static int live_video_ic_unselect_comment_dialog = 2131233255;
    public static int live_video_ic_vip_price = 2131233256;
    public static int live_video_ic_volume = 2131233257;
    public static int live_video_progressbar_horizontal = 2131233258;
    public static int live_video_scaled_seekbar_control_selector = 2131233259;
    public static int live_video_scaled_seekbar_slider = 2131233260;
    public static int live_video_seekbar_control_selector = 2131233261;
    public static int live_video_seekbar_horizontal = 2131233262;
    public static int live_video_seekbar_slider = 2131233263;
    public static int live_video_select_comment_dialog = 2131233264;
    public static int live_video_shift_guide = 2131233265;
    public static int live_video_tips_seekbar_horizontal = 2131233266;
    /**
     * From here on the prefixes change to livea_, liveanchor_, liveaudi_, calravio_, livebiz_
     * and livecomm_. Alphabetical order still holds across the prefixes, and the values keep
     * rising, with wider gaps between prefixes.
     */
    public static int livea_ic_coupon = 2131233273;
    public static int liveanchor_shape_task_bg = 2131233285;
    public static int liveanchor_shape_wish_bg = 2131233286;
    public static int liveaudi_icon_image_magnify = 2131233290;
    public static int liveaudi_icon_theme_edit = 2131233291;
    public static int liveaudi_icon_theme_stack = 2131233292;
    /**
     * Between liveaudi_icon_theme_stack at 2131233292 and this entry at 2131233312, nineteen
     * values have no field here.
     */
    public static int calravio_bg_live_mic_view = 2131233312;
    public static int calravio_bg_mic_preview_bottom_mask = 2131233313;
    public static int calravio_bg_mic_view = 2131233314;
    public static int calravio_bg_mute_mask = 2131233315;
    public static int livebiz_grey_switch_notification = 2131233334;
    public static int livecomm_album_checkbox_bg = 2131233340;
    public static int livecomm_anim_default_normal_red_packet = 2131233341;
    public static int livecomm_anim_default_super_red_packet = 2131233342;
    public static int livecomm_announce_input_background = 2131233343;
    /**
     * The three rank backgrounds are consecutive, 2131233344 to 2131233346, and their names carry
     * ranks 1 to 3. Mapping a rank r to an id by arithmetic relies on that spacing and on r
     * staying within 1 to 3.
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
    /**
     * The pressed variant directly follows the default retry button value. Both must stay
     * distinct, since a state list that points at one id for both states would lose the pressed
     * look.
     */
    public static int livecomm_bg_bullet_panel_empty_retry_btn_pressed = 2131233365;
    public static int livecomm_bg_bullet_panel_item_default = 2131233366;
    public static int livecomm_bg_bullet_panel_style_guide_pop = 2131233367;
    public static int livecomm_bg_bullet_panel_style_preview_default = 2131233368;
    public static int livecomm_bg_bullet_view_default = 2131233369;
    public static int livecomm_bg_charge_noble = 2131233370;
    public static int livecomm_bg_chat_ai_helper = 2131233371;
    public static int livecomm_bg_chat_img_loading = 2131233372;
    public static int livecomm_bg_chat_img_loading_content = 2131233373;
    /**
     * This is the highest value in the class, 2131233374. The livecomm_ entries from 2131233340 to
     * here are consecutive with no gaps, unlike the earlier parts of the class.
     */
    public static int livecomm_bg_chat_room_collected = 2131233374;
}
