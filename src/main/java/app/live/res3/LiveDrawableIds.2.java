package app.live.res3;

/**
 * Each field holds a plain int and is neither final nor a compile-time constant, so callers read
 * the current value when they run rather than having it copied in at compile time. Any code can
 * reassign a field, and every later reader sees the new value.
 */
public final class LiveDrawableIds {

    /**
     * The IDs rise by one per entry in the order the names sort, starting at 2131231211. A new
     * name inserted in sort order would shift every ID after it, so code should look IDs up by
     * field name and never store the raw numbers.
     */
    public static int host_bg_btn_share_reward_receive = 2131231211;
    public static int host_bg_btn_share_reward_receive_disable = 2131231212;
    public static int host_bg_btn_share_reward_receive_enable = 2131231213;
    public static int host_bg_child_protect_dialog = 2131231214;
    public static int host_bg_child_protect_dialog_btn = 2131231215;
    public static int host_bg_common_1af54a45_corner_36 = 2131231216;
    public static int host_bg_common_black_dialog = 2131231217;
    public static int host_bg_common_corner_left_bottom = 2131231218;
    public static int host_bg_common_dialog = 2131231219;
    public static int host_bg_common_dialog_corner_10_top_282828 = 2131231220;
    public static int host_bg_common_dialog_corner_10_top_ffffff = 2131231221;
    public static int host_bg_common_dialog_corner_top = 2131231222;
    public static int host_bg_common_gradient_right_bottom = 2131231223;
    public static int host_bg_common_share_dialog = 2131231224;
    public static int host_bg_common_share_divider = 2131231225;
    public static int host_bg_common_white_corner_10 = 2131231226;
    public static int host_bg_common_white_corner_10_50_op = 2131231227;
    public static int host_bg_common_white_corner_30_50_op = 2131231228;
    public static int host_bg_corner_8_white = 2131231229;
    public static int host_bg_custome_notification_corner = 2131231230;
    public static int host_bg_divide = 2131231231;
    public static int host_bg_emotion_input = 2131231232;
    public static int host_bg_emotion_input_dark = 2131231233;
    public static int host_bg_emotion_preview = 2131231234;
    public static int host_bg_f0f1f6_corner_top_16 = 2131231235;
    public static int host_bg_f8f8fa_282828_radius_4 = 2131231236;
    public static int host_bg_ff4444_radius_14 = 2131231237;
    public static int host_bg_ff4444_radius_50 = 2131231238;
    public static int host_bg_ffffff_1e1e1e_coner_4 = 2131231239;
    public static int host_bg_ffffff_radius_8 = 2131231240;
    public static int host_bg_image_viewer_icon_selecor = 2131231241;
    public static int host_bg_label_living_process = 2131231242;
    public static int host_bg_list_selector = 2131231243;
    public static int host_bg_list_selector_white = 2131231244;
    public static int host_bg_list_selector_white_bottom_corner_12 = 2131231245;
    public static int host_bg_list_selector_white_corner_12 = 2131231246;
    public static int host_bg_list_selector_white_top_corner_12 = 2131231247;
    public static int host_bg_listen_reward_shape = 2131231248;
    public static int host_bg_live_app_common_radius = 2131231249;
    public static int host_bg_live_app_common_radius_32 = 2131231250;
    public static int host_bg_live_push_entry = 2131231251;
    public static int host_bg_mine9_tip_gradient = 2131231252;
    public static int host_bg_navi_search = 2131231253;
    public static int host_bg_pkg_tab_selector = 2131231254;
    public static int host_bg_privacy_dialog_fade_bottom = 2131231255;
    public static int host_bg_push_card_1v1 = 2131231256;
    public static int host_bg_record = 2131231257;
    public static int host_bg_rect_14ffffff_corner15 = 2131231258;
    public static int host_bg_rect_30_ffffff_radius_10 = 2131231259;
    public static int host_bg_rect_60_black_radius_8 = 2131231260;
    public static int host_bg_rect_66000000_radius_12 = 2131231261;
    public static int host_bg_rect_b3000000_corner_4 = 2131231262;
    public static int host_bg_rect_c0000000_radius_10 = 2131231263;
    public static int host_bg_rect_d8d8d8_radius_16 = 2131231264;
    public static int host_bg_rect_e6f86442_right_corner_100 = 2131231265;
    public static int host_bg_rect_e8e8e8_1e1e1e_radius_12 = 2131231266;
    public static int host_bg_rect_f4f4f4_1b1b1b_corner_100 = 2131231267;
    public static int host_bg_rect_f86442_corner_100 = 2131231268;
    public static int host_bg_rect_f86442_radius_29 = 2131231269;
    public static int host_bg_rect_f86544_fb8161_radius_15 = 2131231270;
    public static int host_bg_rect_fc5832 = 2131231271;
    public static int host_bg_rect_ffffff_1e1e1e_radius_12 = 2131231272;
    public static int host_bg_rect_ffffff_1e1e1e_radius_8 = 2131231273;
    public static int host_bg_rect_ffffff_radius_10 = 2131231274;
    public static int host_bg_rect_ffffff_radius_12 = 2131231275;
    public static int host_bg_rect_ffffff_radius_12_stroke = 2131231276;
    public static int host_bg_rect_ffffff_radius_20 = 2131231277;
    public static int host_bg_rect_mask_radius_4 = 2131231278;
    public static int host_bg_rect_orange_corner_10 = 2131231279;
    public static int host_bg_rect_stroke_0d000000_radius_4 = 2131231280;
    public static int host_bg_rect_stroke_33ffffff_radius_20 = 2131231281;
    public static int host_bg_rect_stroke_dddddd_66666b_radius_15 = 2131231282;
    public static int host_bg_rect_stroke_dddddd_radius_20 = 2131231283;
    public static int host_bg_rect_stroke_f86442 = 2131231284;
    public static int host_bg_rect_stroke_f86442_radius_24 = 2131231285;
    public static int host_bg_rect_stroke_ff9f89_radius_4 = 2131231286;
    public static int host_bg_rect_white_radius_10 = 2131231287;
    public static int host_bg_rect_white_radius_16 = 2131231288;
    public static int host_bg_rect_white_radius_24 = 2131231289;
    public static int host_bg_rect_white_radius_26 = 2131231290;
    public static int host_bg_rect_white_radius_4 = 2131231291;
    public static int host_bg_rect_xmread_corner_6 = 2131231292;
    public static int host_bg_round_54ff957c = 2131231293;
    public static int host_bg_round_ff3395 = 2131231294;
    public static int host_bg_round_ff5436 = 2131231295;
    public static int host_bg_screenshot_menu = 2131231296;
    public static int host_bg_screenshot_share = 2131231297;
    public static int host_bg_shadow_top = 2131231298;
    public static int host_bg_share_custom_title = 2131231299;
    public static int host_bg_share_honor_text = 2131231300;
    public static int host_bg_share_icon = 2131231301;
    public static int host_bg_share_not_login = 2131231302;
    public static int host_bg_share_to_login_text = 2131231303;
    public static int host_bg_small_progress_dialog = 2131231304;
    public static int host_bg_statement = 2131231305;
    public static int host_bg_titlebar_white = 2131231306;
    public static int host_bg_vertical_slide = 2131231307;
    public static int host_bg_voice_input = 2131231308;
    public static int host_bg_voice_input_press = 2131231309;
    public static int host_bg_volume_toast = 2131231310;
    /**
     * Here the run of consecutive values skips one: host_bg_volume_toast is 2131231310 and this
     * entry is 2131231312, so 2131231311 belongs to no field in this class. Code that walks the
     * range by adding one at a time would hit that unassigned value.
     */
    public static int host_bottom = 2131231312;
    public static int host_btn_add_emotion = 2131231313;
    public static int host_btn_choice_emotion_n = 2131231314;
    public static int host_btn_choice_emotion_p = 2131231315;
    public static int host_btn_common_close_gray = 2131231316;
    public static int host_btn_emotion_add = 2131231317;
    public static int host_btn_emotion_search = 2131231318;
    public static int host_btn_off = 2131231319;
    public static int host_btn_orange_back_selector = 2131231320;
    public static int host_btn_search_selector = 2131231321;
    public static int host_btn_shape_orange_round = 2131231322;
    public static int host_btn_unpressed = 2131231323;
    public static int host_cate_rec_ad_bg = 2131231324;
    public static int host_chat_bg_sound_wave = 2131231325;
    public static int host_checkbox_select_download = 2131231326;
    public static int host_checkbox_unselect_download = 2131231327;
    public static int host_common_bg_sound_wave = 2131231328;
    public static int host_common_btn_bg = 2131231329;
    public static int host_common_default_avatar_blue = 2131231330;
    public static int host_common_default_avatar_cyan = 2131231331;
    public static int host_common_default_avatar_f4f4f4 = 2131231332;
    public static int host_common_default_avatar_gray = 2131231333;
    public static int host_common_default_avatar_orange = 2131231334;
    public static int host_common_default_avatar_pink = 2131231335;
    public static int host_common_default_avatar_purple = 2131231336;
    public static int host_common_default_avatar_red = 2131231337;
    public static int host_common_default_gray_avatar = 2131231338;
    public static int host_common_default_transparent_avatar = 2131231339;
    public static int host_crop_dotted_line = 2131231340;
    public static int host_crop_dotted_rect = 2131231341;
    public static int host_cursor_edittext_orange = 2131231342;
    public static int host_cursor_f86442_shape = 2131231343;
    public static int host_cursor_shape = 2131231344;
    public static int host_cursor_share = 2131231345;
    /**
     * The bare host_custom_loading comes before the numbered frames because it sorts first.
     */
    public static int host_custom_loading = 2131231346;
    /**
     * The frames are ordered as text, not as numbers. The sequence goes _1, _10 to _19, _2, _20 to
     * _24, then _3 to _9, so _2 is 2131231358 while _10 is 2131231348. Build a frame sequence by
     * parsing the numeric suffix, not by walking the IDs in order.
     */
    public static int host_custom_loading_1 = 2131231347;
    public static int host_custom_loading_10 = 2131231348;
    public static int host_custom_loading_11 = 2131231349;
    public static int host_custom_loading_12 = 2131231350;
    public static int host_custom_loading_13 = 2131231351;
    public static int host_custom_loading_14 = 2131231352;
    public static int host_custom_loading_15 = 2131231353;
    public static int host_custom_loading_16 = 2131231354;
    public static int host_custom_loading_17 = 2131231355;
    public static int host_custom_loading_18 = 2131231356;
    public static int host_custom_loading_19 = 2131231357;
    /**
     * Frame _2 sits after _19 because of the text ordering above. Its ID is 11 higher than _10's,
     * even though _2 comes before _10 as a frame.
     */
    public static int host_custom_loading_2 = 2131231358;
    public static int host_custom_loading_20 = 2131231359;
    public static int host_custom_loading_21 = 2131231360;
    public static int host_custom_loading_22 = 2131231361;
    public static int host_custom_loading_23 = 2131231362;
    public static int host_custom_loading_24 = 2131231363;
    /**
     * Frames _3 through _9 (2131231364 to 2131231370) come last of the 24, after _24.
     */
    public static int host_custom_loading_3 = 2131231364;
    public static int host_custom_loading_4 = 2131231365;
    public static int host_custom_loading_5 = 2131231366;
    public static int host_custom_loading_6 = 2131231367;
    public static int host_custom_loading_7 = 2131231368;
    public static int host_custom_loading_8 = 2131231369;
    public static int host_custom_loading_9 = 2131231370;
    public static int host_default_album = 2131231371;
    public static int host_default_album_large = 2131231372;
    public static int host_default_focus_img = 2131231373;
    /**
     * The _use9 variant is a separate entry with its own ID, one above host_default_focus_img.
     * Choosing between the two is up to the caller; nothing here links them.
     */
    public static int host_default_focus_img_use9 = 2131231374;
    public static int host_default_hulu = 2131231375;
    public static int host_default_none_wifi_pyramid_line_n_120 = 2131231376;
    public static int host_delete_normal = 2131231377;
    public static int host_delete_pressed = 2131231378;
    public static int host_delete_search_text = 2131231379;
    public static int host_delete_selector = 2131231380;
    public static int host_dialog_close = 2131231381;
    public static int host_dialog_permission_confirm_bg = 2131231382;
    public static int host_dialog_permission_confirm_ok_bg = 2131231383;
    public static int host_dialog_update_bg = 2131231384;
    public static int host_dialog_update_close = 2131231385;
    public static int host_dialog_update_close_vector = 2131231386;
    public static int host_dialog_update_confirm_bg = 2131231387;
    public static int host_dialog_update_later_bg = 2131231388;
    public static int host_divider_bottom_dialog = 2131231389;
    public static int host_divider_bottom_dialog_eeeeee = 2131231390;
    public static int host_dub_ic_guide_bar = 2131231391;
    public static int host_dub_ic_guide_hand = 2131231392;
    public static int host_filter_selector = 2131231393;
    public static int host_firework_close_btn = 2131231394;
    public static int host_gray_underline = 2131231395;
    public static int host_gray_underline_white_bg = 2131231396;
    public static int host_group_entry_selector = 2131231397;
    /**
     * Only tabs _01 and _15 are present, and they sit next to each other (2131231398 and
     * 2131231399). The numbers in their names say nothing about how many tabs exist.
     */
    public static int host_home_page_tab_01 = 2131231398;
    public static int host_home_page_tab_15 = 2131231399;
    public static int host_ic_add_n_n_line_detach = 2131231400;
    public static int host_ic_add_n_n_line_regular_24 = 2131231401;
    public static int host_ic_add_n_n_line_regular_28 = 2131231402;
    public static int host_ic_add_next_n_n_line_regular_28 = 2131231403;
    public static int host_ic_album_cover_light = 2131231404;
    public static int host_ic_album_follow_n_line_regular_24 = 2131231405;
    public static int host_ic_album_n_n_line_regular_24 = 2131231406;
    public static int host_ic_announcement_album_add = 2131231407;
    public static int host_ic_arrow_90_90_black_right = 2131231408;
    public static int host_ic_arrow_end_8 = 2131231409;
    public static int host_ic_arrow_grey_up = 2131231410;
    public static int host_ic_avatar_cat_default_head = 2131231411;
    public static int host_ic_backward_5 = 2131231412;
    public static int host_ic_bg_delete_record = 2131231413;
    public static int host_ic_bg_save_record = 2131231414;
    public static int host_ic_blacklist_n_n_line_regular_24 = 2131231415;
    public static int host_ic_blue_v = 2131231416;
    public static int host_ic_cancel_n_n_line_regular_24 = 2131231417;
    public static int host_ic_check_permission_dialog_close = 2131231418;
    public static int host_ic_circle_close = 2131231419;
    public static int host_ic_clear = 2131231420;
    public static int host_ic_clear_input = 2131231421;
    public static int host_ic_close = 2131231422;
    public static int host_ic_close_black_bg = 2131231423;
    public static int host_ic_close_white = 2131231424;
    public static int host_ic_comment_n_n_line_regular_24 = 2131231425;
    public static int host_ic_copy_n_n_line_regular_24 = 2131231426;
    public static int host_ic_crop_q = 2131231427;
    public static int host_ic_crop_remind = 2131231428;
    public static int host_ic_debug_app_info = 2131231429;
    public static int host_ic_debug_clear_config_center = 2131231430;
    public static int host_ic_debug_common_log = 2131231431;
    public static int host_ic_debug_data_share = 2131231432;
    public static int host_ic_debug_network_capture = 2131231433;
    public static int host_ic_debug_network_ping = 2131231434;
    public static int host_ic_debug_player_log = 2131231435;
    public static int host_ic_debug_record_log = 2131231436;
    public static int host_ic_default_poster_cover = 2131231437;
    public static int host_ic_delete_n_n_line_regular_24 = 2131231438;
    public static int host_ic_dislike_n_n_line_regular_24 = 2131231439;
    public static int host_ic_download_n_n_line_regular_24 = 2131231440;
    public static int host_ic_download_n_n_line_regular_28 = 2131231441;
    public static int host_ic_dress_up_n_n_line_regular_24 = 2131231442;
    public static int host_ic_dynamic_checked = 2131231443;
    public static int host_ic_dynamic_unchecked = 2131231444;
    public static int host_ic_edit_n_n_line_regular_24 = 2131231445;
    public static int host_ic_emotion_collection = 2131231446;
    public static int host_ic_emotion_default = 2131231447;
    public static int host_ic_feedback_n_n_line_regular_24 = 2131231448;
    public static int host_ic_find_rec_refresh = 2131231449;
    public static int host_ic_findfriends_n_n_line_regular_24 = 2131231450;
    public static int host_ic_friend_checked = 2131231451;
    public static int host_ic_friend_unchecked = 2131231452;
    public static int host_ic_gray_wave = 2131231453;
    public static int host_ic_group = 2131231454;
    public static int host_ic_group_new = 2131231455;
    public static int host_ic_homepage_checked = 2131231456;
    public static int host_ic_homepage_unchecked = 2131231457;
    /**
     * The doubled "ic" is part of the name and must be spelled exactly this way to refer to the
     * field.
     */
    public static int host_ic_ic_red_v = 2131231458;
    public static int host_ic_iting_return_btn_arrow = 2131231459;
    public static int host_ic_jump_n_thin_line_regular_6_12 = 2131231460;
    public static int host_ic_keyboard_more_normal = 2131231461;
    public static int host_ic_keyboard_photo = 2131231462;
    public static int host_ic_keyboard_pic = 2131231463;
    public static int host_ic_keyboard_topic = 2131231464;
    public static int host_ic_link_n_n_line_regular_28 = 2131231465;
    public static int host_ic_loading_circle = 2131231466;
    public static int host_ic_logo_poster = 2131231467;
    public static int host_ic_media_delete = 2131231468;
    public static int host_ic_message_checked = 2131231469;
    public static int host_ic_message_n_n_line_regular_24 = 2131231470;
    public static int host_ic_message_unchecked = 2131231471;
    public static int host_ic_mine_checked = 2131231472;
    public static int host_ic_mine_unchecked = 2131231473;
    public static int host_ic_more = 2131231474;
    public static int host_ic_more_func_subscribed_2 = 2131231475;
    public static int host_ic_more_func_subscription = 2131231476;
    public static int host_ic_more_n_n_line_regular_28 = 2131231477;
    public static int host_ic_new_user_im_push = 2131231478;
    public static int host_ic_only_image_dialog_close = 2131231479;
    public static int host_ic_other_login_method = 2131231480;
    public static int host_ic_photo_n_n_line_regular_28 = 2131231481;
    public static int host_ic_pinpai_v = 2131231482;
    public static int host_ic_popularize_n_n_line_regular_24 = 2131231483;
    public static int host_ic_privacy_n_n_line_regular_24 = 2131231484;
    public static int host_ic_record_delete = 2131231485;
    public static int host_ic_record_pause = 2131231486;
    public static int host_ic_record_play = 2131231487;
    public static int host_ic_record_save = 2131231488;
    public static int host_ic_record_start = 2131231489;
    public static int host_ic_record_stop = 2131231490;
    public static int host_ic_red_dot = 2131231491;
    public static int host_ic_red_dot_normal = 2131231492;
    public static int host_ic_red_new_v = 2131231493;
    public static int host_ic_refund_disabled_n_line_regular_24 = 2131231494;
    public static int host_ic_refund_n_n_line_regular_24 = 2131231495;
    public static int host_ic_removefriend_n_n_line_regular_24 = 2131231496;
    public static int host_ic_report_n_n_line_regular_24 = 2131231497;
    public static int host_ic_rotate = 2131231498;
    /**
     * The fill and line variants of the score icon are consecutive entries, 2131231499 and
     * 2131231500, that differ only in suffix.
     */
    public static int host_ic_score_amount_yellow_fill_regular_28 = 2131231499;
    public static int host_ic_score_amount_yellow_line_regular_28 = 2131231500;
    public static int host_ic_screenshot_menu_close = 2131231501;
    public static int host_ic_screenshot_menu_feedback = 2131231502;
    public static int host_ic_screenshot_menu_share = 2131231503;
    public static int host_ic_search_et = 2131231504;
    public static int host_ic_search_et_clear = 2131231505;
    public static int host_ic_search_n_n_line_regular_24 = 2131231506;
    public static int host_ic_search_normal = 2131231507;
    public static int host_ic_search_pressed = 2131231508;
    public static int host_ic_service_n_n_line_regular_24 = 2131231509;
    public static int host_ic_share_ai_product = 2131231510;
    public static int host_ic_share_ai_stop = 2131231511;
    public static int host_ic_share_dark = 2131231512;
    public static int host_ic_share_edit_sign = 2131231513;
    public static int host_ic_share_honor = 2131231514;
    public static int host_ic_share_login_left_texture = 2131231515;
    public static int host_ic_share_login_right_texture = 2131231516;
    public static int host_ic_share_n_n_line_regular_24 = 2131231517;
    public static int host_ic_share_pannel_tip = 2131231518;
    public static int host_ic_shengyu_app_white_page_back = 2131231519;
    public static int host_ic_simliar_n_n_line_regular_24 = 2131231520;
    public static int host_ic_simple_loading = 2131231521;
    /**
     * host_ic_sound_1 to _3 are consecutive (2131231522 to 2131231524) because single-digit
     * suffixes sort in numeric order. Unlike the loading frames, this holds only while there are
     * fewer than ten of them.
     */
    public static int host_ic_sound_1 = 2131231522;
    public static int host_ic_sound_2 = 2131231523;
    public static int host_ic_sound_3 = 2131231524;
    public static int host_ic_sound_effect_aiyo = 2131231525;
    public static int host_ic_sound_effect_crow = 2131231526;
    public static int host_ic_sound_effect_embarrass = 2131231527;
    public static int host_ic_sound_effect_handclap = 2131231528;
    public static int host_ic_sound_effect_kiss = 2131231529;
    public static int host_ic_sound_effect_laugh = 2131231530;
    public static int host_ic_sound_effect_train = 2131231531;
    public static int host_ic_sound_effect_xu = 2131231532;
    public static int host_ic_speak_n_n_line_regular_24 = 2131231533;
    public static int host_ic_splash_icon = 2131231534;
    public static int host_ic_splash_tips = 2131231535;
    public static int host_ic_standard_back_arrow_down_regular = 2131231536;
    public static int host_ic_standard_back_arrow_left = 2131231537;
    public static int host_ic_standard_back_arrow_left_2 = 2131231538;
    public static int host_ic_standard_back_arrow_left_white = 2131231539;
    public static int host_ic_standard_follow_btn_cross_red = 2131231540;
    public static int host_ic_standard_thumb_down = 2131231541;
    public static int host_ic_standard_thumb_down_full = 2131231542;
    public static int host_ic_standard_thumbsup_hollow = 2131231543;
    public static int host_ic_standard_thumbsup_solid = 2131231544;
    public static int host_ic_streamer_n_n_line_regular_24 = 2131231545;
    public static int host_ic_success = 2131231546;
    public static int host_ic_textpaper_n_n_line_regular_24 = 2131231547;
    public static int host_ic_title_bar_down = 2131231548;
    public static int host_ic_title_bar_up = 2131231549;
    public static int host_ic_top_cancel_n_line_regular_24 = 2131231550;
    /**
     * This entry extends the name above it, so it sorts directly after it and gets the next ID,
     * 2131231551.
     */
    public static int host_ic_top_cancel_n_line_regular_24_subscribe_new = 2131231551;
    public static int host_ic_top_n_n_line_regular_24 = 2131231552;

}
