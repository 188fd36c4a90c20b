package app.live.ids2;

/**
 * Drawable resource identifiers.
 */
public final class DrawableIds {
    /**
     * The fields are static but not final, so they are not compile-time constants. They cannot
     * serve as switch case labels, and any code can reassign them at run time, so lookups should
     * read the field each time rather than copying its value into another constant.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230761;

    public static int abc_action_bar_item_background_material = 2131230762;

    public static int abc_btn_borderless_material = 2131230763;

    public static int abc_btn_check_material = 2131230764;

    public static int abc_btn_check_material_anim = 2131230765;

    public static int abc_btn_check_to_on_mtrl_000 = 2131230766;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230767;

    public static int abc_btn_colored_material = 2131230768;

    public static int abc_btn_default_mtrl_shape = 2131230769;

    public static int abc_btn_radio_material = 2131230770;

    public static int abc_btn_radio_material_anim = 2131230771;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;

    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230774;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230775;

    public static int abc_cab_background_internal_bg = 2131230776;

    public static int abc_cab_background_top_material = 2131230777;

    public static int abc_cab_background_top_mtrl_alpha = 2131230778;

    public static int abc_control_background_material = 2131230779;

    public static int abc_dialog_material_background = 2131230780;

    public static int abc_edit_text_material = 2131230781;

    public static int abc_ic_ab_back_material = 2131230782;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230783;

    public static int abc_ic_clear_material = 2131230784;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230785;

    public static int abc_ic_go_search_api_material = 2131230786;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230788;

    public static int abc_ic_menu_overflow_material = 2131230789;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230791;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230792;

    public static int abc_ic_search_api_material = 2131230793;

    public static int abc_ic_voice_search_api_material = 2131230794;

    public static int abc_item_background_holo_dark = 2131230795;

    public static int abc_item_background_holo_light = 2131230796;

    public static int abc_list_divider_material = 2131230797;

    public static int abc_list_divider_mtrl_alpha = 2131230798;

    public static int abc_list_focused_holo = 2131230799;

    public static int abc_list_longpressed_holo = 2131230800;

    public static int abc_list_pressed_holo_dark = 2131230801;

    public static int abc_list_pressed_holo_light = 2131230802;

    public static int abc_list_selector_background_transition_holo_dark = 2131230803;

    public static int abc_list_selector_background_transition_holo_light = 2131230804;

    public static int abc_list_selector_disabled_holo_dark = 2131230805;

    public static int abc_list_selector_disabled_holo_light = 2131230806;

    public static int abc_list_selector_holo_dark = 2131230807;

    public static int abc_list_selector_holo_light = 2131230808;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230809;

    public static int abc_popup_background_mtrl_mult = 2131230810;

    public static int abc_ratingbar_indicator_material = 2131230811;

    public static int abc_ratingbar_material = 2131230812;

    public static int abc_ratingbar_small_material = 2131230813;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131230814;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230817;

    public static int abc_scrubber_track_mtrl_alpha = 2131230818;

    public static int abc_seekbar_thumb_material = 2131230819;

    public static int abc_seekbar_tick_mark_material = 2131230820;

    public static int abc_seekbar_track_material = 2131230821;

    public static int abc_spinner_mtrl_am_alpha = 2131230822;

    public static int abc_spinner_textfield_background_material = 2131230823;

    public static int abc_star_black_48dp = 2131230824;

    public static int abc_star_half_black_48dp = 2131230825;

    public static int abc_switch_thumb_material = 2131230826;

    public static int abc_switch_track_mtrl_alpha = 2131230827;

    public static int abc_tab_indicator_material = 2131230828;

    public static int abc_tab_indicator_mtrl_alpha = 2131230829;

    public static int abc_text_cursor_material = 2131230830;

    public static int abc_text_select_handle_left_mtrl = 2131230831;

    public static int abc_text_select_handle_middle_mtrl = 2131230832;

    public static int abc_text_select_handle_right_mtrl = 2131230833;

    public static int abc_textfield_activated_mtrl_alpha = 2131230834;

    public static int abc_textfield_default_mtrl_alpha = 2131230835;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230836;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230837;

    public static int abc_textfield_search_material = 2131230838;

    /**
     * Consecutive declarations so far differ by exactly 1. This entry is 0x7F080077, the 0x77th
     * entry of the type.
     */
    public static int abc_vector_test = 2131230839;

    public static int avd_hide_password = 2131230840;

    public static int avd_show_password = 2131230841;

    public static int background_tab = 2131230842;

    public static int bg_preload_btn_pressed = 2131230843;

    public static int bg_preload_btn_unpressed = 2131230844;

    public static int bg_share_fix_resource_img = 2131230845;

    public static int bg_share_pannel_dialog = 2131230846;

    public static int bg_white_notify_btn_media_style_less_selector = 2131230847;

    public static int bg_white_notify_btn_media_style_plus_selector = 2131230848;

    public static int bg_whrite_back15s = 2131230849;

    public static int bg_whrite_next15s = 2131230850;

    public static int bg_whrite_reflect_ic_notification_next_for_media_style_disable_new = 2131230851;

    public static int bg_whrite_reflect_ic_notification_next_for_media_style_new = 2131230852;

    public static int bg_whrite_reflect_ic_notification_pause_for_media_style_new = 2131230853;

    public static int bg_whrite_reflect_ic_notification_play_for_media_style_new = 2131230854;

    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_disable_new = 2131230855;

    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_new = 2131230856;

    public static int btn_checkbox_checked_mtrl = 2131230857;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230858;

    public static int btn_checkbox_unchecked_mtrl = 2131230859;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230860;

    public static int btn_radio_off_mtrl = 2131230861;

    public static int btn_radio_off_to_on_mtrl_animation = 2131230862;

    public static int btn_radio_on_mtrl = 2131230863;

    public static int btn_radio_on_to_off_mtrl_animation = 2131230864;

    /**
     * The numbering jumps here from 2131230864 (0x7F080070) to 2131230960 (0x7F0800F0). No field
     * in this class holds an ID in between, so a field's ID cannot be computed from its position
     * in the list.
     */
    public static int component_actionbar_back_ic = 2131230960;

    public static int component_actionbar_back_ic_low = 2131230961;

    public static int component_actionbar_icon_bg = 2131230962;

    public static int component_album_bg_trans = 2131230963;

    public static int component_bg_list_selector = 2131230964;

    public static int component_game_float_btn = 2131230965;

    public static int component_icon_nav_quxiao_normal = 2131230966;

    public static int component_icon_nav_quxiao_normal_low = 2131230967;

    public static int component_progress = 2131230968;

    public static int component_tip_btn_selector = 2131230969;

    public static int custom_progress_bar = 2131230970;

    /**
     * From here the values run consecutively again, one per line, in the alphabetical order of the
     * field names.
     */
    public static int d_aini = 2131230971;

    public static int d_aoteman = 2131230972;

    public static int d_baibai = 2131230973;

    public static int d_beishang = 2131230974;

    public static int d_bishi = 2131230975;

    public static int d_bizui = 2131230976;

    public static int d_chanzui = 2131230977;

    public static int d_chijing = 2131230978;

    public static int d_dahaqi = 2131230979;

    public static int d_ding = 2131230980;

    public static int d_fennu = 2131230981;

    public static int d_ganmao = 2131230982;

    public static int d_guzhang = 2131230983;

    public static int d_haha = 2131230984;

    public static int d_haixiu = 2131230985;

    public static int d_han = 2131230986;

    public static int d_hehe = 2131230987;

    public static int d_heixian = 2131230988;

    public static int d_heng = 2131230989;

    public static int d_huaxin = 2131230990;

    public static int d_keai = 2131230991;

    public static int d_kelian = 2131230992;

    public static int d_ku = 2131230993;

    public static int d_kun = 2131230994;

    public static int d_landelini = 2131230995;

    public static int d_lei = 2131230996;

    public static int d_nanhaier = 2131230997;

    public static int d_nu = 2131230998;

    public static int d_numa = 2131230999;

    public static int d_nvhaier = 2131231000;

    public static int d_qian = 2131231001;

    public static int d_qinqin = 2131231002;

    public static int d_shengbing = 2131231003;

    public static int d_shiwang = 2131231004;

    public static int d_shuai = 2131231005;

    public static int d_shudaizi = 2131231006;

    public static int d_shuijiao = 2131231007;

    public static int d_sikao = 2131231008;

    public static int d_taikaixin = 2131231009;

    public static int d_touxiao = 2131231010;

    public static int d_tu = 2131231011;

    public static int d_tuzi = 2131231012;

    public static int d_wabishi = 2131231013;

    public static int d_weiqu = 2131231014;

    public static int d_xiongmao = 2131231015;

    public static int d_xixi = 2131231016;

    public static int d_xu = 2131231017;

    public static int d_yinxian = 2131231018;

    public static int d_yiwen = 2131231019;

    public static int d_youhengheng = 2131231020;

    public static int d_yun = 2131231021;

    public static int d_zhuakuang = 2131231022;

    public static int d_zhutou = 2131231023;

    public static int d_zuoguilian = 2131231024;

    public static int d_zuohengheng = 2131231025;

    public static int default_ptr_flip = 2131231026;

    public static int default_ptr_rotate = 2131231027;

    public static int design_fab_background = 2131231028;

    public static int design_ic_visibility = 2131231029;

    public static int design_ic_visibility_off = 2131231030;

    public static int design_password_eye = 2131231031;

    public static int design_snackbar_background = 2131231032;

    /**
     * An image referenced by this generic name is looked up by this ID like any other. The name
     * itself says nothing about how a load failure is handled.
     */
    public static int error = 2131231033;

    public static int f_geili = 2131231034;

    public static int f_hufen = 2131231035;

    public static int f_jiong = 2131231036;

    public static int f_meng = 2131231037;

    public static int f_shenma = 2131231038;

    public static int f_shuai = 2131231039;

    public static int f_v5 = 2131231040;

    public static int f_xi = 2131231041;

    public static int face_custom_seperate_line = 2131231042;

    /**
     * The three numbered variants 0, 1 and 2 have consecutive IDs 2131231043 to 2131231045. Code
     * that steps between them by adding an offset to the first ID relies on this adjacency, which
     * holds only while nothing sorts between them by name.
     */
    public static int face_live5_audio_horns_0 = 2131231043;

    public static int face_live5_audio_horns_1 = 2131231044;

    public static int face_live5_audio_horns_2 = 2131231045;

    public static int face_liveness_action_failed_bg = 2131231046;

    public static int face_liveness_loading_close = 2131231047;

    public static int face_liveness_selector_header_back = 2131231048;

    public static int face_liveness_selector_start_button = 2131231049;

    public static int face_liveness_selector_tips_color = 2131231050;

    public static int face_liveness_shape_action_toast_bg = 2131231051;

    public static int face_liveness_shape_agreement_toast_bg = 2131231052;

    public static int face_liveness_shape_dialog_bg = 2131231053;

    public static int face_liveness_shape_start_button_enable = 2131231054;

    public static int face_liveness_shape_start_button_pressed = 2131231055;

    public static int face_lv5_marquee_shade = 2131231056;

    public static int face_nfc_shape_regen = 2131231057;

    public static int faceliveness_color_eye = 2131231058;

    public static int faceliveness_color_frame = 2131231059;

    public static int faceliveness_color_line = 2131231060;

    public static int faceliveness_distance_color_eye = 2131231061;

    public static int faceliveness_nose_middle_line = 2131231062;

    public static int framework_bg_down_load_progress = 2131231063;

    public static int framework_bg_gradient_ff4840_f86442_radius_50 = 2131231064;

    public static int framework_bg_shadow_left = 2131231065;

    public static int framework_btn_bg_selector = 2131231066;

    public static int framework_dialog_builder_close = 2131231067;

    public static int framework_menu_item_selector = 2131231068;

    public static int framework_new_img = 2131231069;

    public static int framework_progress_bar_color = 2131231070;

    public static int framework_round10_bg_white = 2131231071;

    public static int framework_round10_bottom_btn_left_bg = 2131231072;

    public static int framework_round10_bottom_btn_left_bg_pressed = 2131231073;

    /**
     * The _v12 variants get their own IDs one above their base names in sort order, so choosing a
     * variant means picking a different field, not adding a fixed offset. For example, the pressed
     * base is 2131231073 and its _v12 form is 2131231074, but the unpressed base 2131231072 pairs
     * with 2131231075.
     */
    public static int framework_round10_bottom_btn_left_bg_pressed_v12 = 2131231074;

    public static int framework_round10_bottom_btn_left_bg_v12 = 2131231075;

    public static int framework_round18_bg_white = 2131231076;

    public static int framework_round18_bottom_btn_left_bg = 2131231077;

    public static int framework_round18_bottom_btn_left_bg_pressed = 2131231078;

    public static int framework_round40_orange_btn_bg = 2131231079;

    /**
     * The _elderly variants sit directly after their base name, one ID higher: 2131231079 and
     * 2131231080 here. That adjacency is a side effect of name order only and does not hold for
     * the pressed and selector pairs further down, which interleave with other names.
     */
    public static int framework_round40_orange_btn_bg_elderly = 2131231080;

    public static int framework_round40_orange_btn_bg_pressed = 2131231081;

    public static int framework_round40_orange_btn_bg_pressed_elderly = 2131231082;

    public static int framework_round40_orange_btn_bg_selector = 2131231083;

    public static int framework_round40_orange_btn_bg_selector_elderly = 2131231084;

    public static int framework_round5_cc000000 = 2131231085;

    public static int framework_round_bg_white = 2131231086;

    public static int framework_round_bottom_btn_left_bg_selector = 2131231087;

    public static int framework_round_bottom_btn_left_bg_selector_v12 = 2131231088;

    public static int framework_round_bottom_btn_left_corner18_bg_selector = 2131231089;

    public static int framework_round_bottom_btn_right_bg_selector = 2131231090;

    public static int framework_round_bottom_btn_right_bg_selector_elderly = 2131231091;

    public static int framework_round_bottom_btn_right_bg_selector_v12 = 2131231092;

    public static int framework_round_bottom_btn_right_corner18_bg_selector = 2131231093;

    public static int framework_round_bottom_btn_right_corner18_orange_bg = 2131231094;

    public static int framework_round_bottom_btn_right_corner18_orange_bg_pressed = 2131231095;

    public static int framework_round_bottom_btn_right_orange_bg = 2131231096;

    public static int framework_round_bottom_btn_right_orange_bg_elderly = 2131231097;

    public static int framework_round_bottom_btn_right_orange_bg_pressed = 2131231098;

    public static int framework_round_bottom_btn_right_orange_bg_pressed_elderly = 2131231099;

    public static int framework_round_bottom_btn_right_orange_bg_pressed_v12 = 2131231100;

    public static int framework_round_bottom_btn_right_orange_bg_v12 = 2131231101;

    public static int framework_round_toast_custom = 2131231102;

    public static int framework_sb_bg = 2131231103;

    public static int framework_sb_btn_bg = 2131231104;

    public static int framework_sb_divider_bg = 2131231105;

    public static int framework_sb_shadow_bg = 2131231106;

    public static int framework_shape_window_dim = 2131231107;

    public static int framework_subscribe_succcess_icon_new = 2131231108;

    public static int framework_tag_progress = 2131231109;

    public static int framework_upload_pop_img_bg = 2131231110;

    public static int framework_wifi_device_selected = 2131231111;

    public static int fsm_mgp_game_continue_wait_btn = 2131231112;

    public static int fsm_mgp_game_loading_bg = 2131231113;

    public static int fsm_mgp_game_loading_progress = 2131231114;

    public static int fsm_mgp_game_loading_progress_bg = 2131231115;

    public static int fsm_mgp_game_loading_retry_btn = 2131231116;

    public static int fsm_mgp_game_running_sud_test_logo = 2131231117;

    public static int fsm_mgp_progress_indeterminate_horizontal = 2131231118;

    public static int h_buyao = 2131231119;

    public static int h_good = 2131231120;

    public static int h_haha = 2131231121;

    public static int h_lai = 2131231122;

    public static int h_ok = 2131231123;

    public static int h_quantou = 2131231124;

    public static int h_ruo = 2131231125;

    public static int h_woshou = 2131231126;

    public static int h_ye = 2131231127;

    public static int h_zan = 2131231128;

    public static int h_zuicha = 2131231129;

    public static int host_6corner_fef7f4_0affffff = 2131231130;

    public static int host_abc_btn_emoji = 2131231131;

    public static int host_abc_btn_keyboard = 2131231132;

    public static int host_abc_btn_talk = 2131231133;

    public static int host_accessibility_mode_home_page_tab = 2131231134;

    public static int host_accessibility_mode_import_tab = 2131231135;

    public static int host_accessibility_mode_mine_tab = 2131231136;

    public static int host_accessibility_mode_subscribe_tab = 2131231137;

    public static int host_action_sheet_save_to_local = 2131231138;

    public static int host_action_sheet_share_ic_dongtai = 2131231139;

    public static int host_action_sheet_share_ic_douyin = 2131231140;

    public static int host_action_sheet_share_ic_group = 2131231141;

    public static int host_action_sheet_share_ic_kacha = 2131231142;

    public static int host_action_sheet_share_ic_penghyouquan = 2131231143;

    public static int host_action_sheet_share_ic_penghyouquan_new = 2131231144;

    public static int host_action_sheet_share_ic_qq = 2131231145;

    public static int host_action_sheet_share_ic_weibo = 2131231146;

    public static int host_action_sheet_share_ic_weixin = 2131231147;

    public static int host_action_sheet_share_ic_xhs = 2131231148;

    public static int host_ad_icon_to_replay = 2131231149;

    public static int host_ad_video_play_statue = 2131231150;

    public static int host_ad_video_seekbar_control_selector = 2131231151;

    public static int host_ad_video_seekbar_horizontal = 2131231152;

    public static int host_ad_video_seekbar_slider = 2131231153;

    public static int host_ad_video_statue_pause = 2131231154;

    public static int host_ad_video_statue_play = 2131231155;

    public static int host_ad_video_volumn_close = 2131231156;

    public static int host_ad_video_volumn_open = 2131231157;

    public static int host_ad_video_volumn_statue = 2131231158;

    public static int host_alarm_dialog_choose = 2131231159;

    /**
     * The number suffix is part of the name and carries no meaning in the ID itself. The ID is
     * assigned purely by position in the sorted list.
     */
    public static int host_album_default_1_145 = 2131231160;

    public static int host_album_rate_like_selector_new = 2131231161;

    public static int host_album_rating_bar = 2131231162;

    /**
     * The anchor level IDs follow string order of the names, not numeric order: level_1 is
     * 2131231164 but level_10 is 2131231165 and level_2 is 2131231172. An ID therefore cannot be
     * derived as level_0 plus the level number. For example, level 2 would give 2131231165, which
     * belongs to level_10.
     */
    public static int host_anchor_level_0 = 2131231163;

    public static int host_anchor_level_1 = 2131231164;

    public static int host_anchor_level_10 = 2131231165;

    public static int host_anchor_level_11 = 2131231166;

    public static int host_anchor_level_12 = 2131231167;

    public static int host_anchor_level_13 = 2131231168;

    public static int host_anchor_level_14 = 2131231169;

    public static int host_anchor_level_15 = 2131231170;

    public static int host_anchor_level_16 = 2131231171;

    /**
     * Level 2 comes only after levels 10 through 16 because the names sort as strings. Levels 2 to
     * 9 occupy 2131231172 to 2131231179 in that order.
     */
    public static int host_anchor_level_2 = 2131231172;

    public static int host_anchor_level_3 = 2131231173;

    public static int host_anchor_level_4 = 2131231174;

    public static int host_anchor_level_5 = 2131231175;

    public static int host_anchor_level_6 = 2131231176;

    public static int host_anchor_level_7 = 2131231177;

    public static int host_anchor_level_8 = 2131231178;

    public static int host_anchor_level_9 = 2131231179;

    /**
     * The IDs from here to the end of the class continue with no gaps, ending at 2131231212
     * (0x7F0801EC).
     */
    public static int host_app_comment_rating_bar = 2131231180;

    public static int host_app_push_1v1_left_buttom_pre = 2131231181;

    public static int host_app_push_1v1_qs = 2131231182;

    public static int host_app_push_1v1_title = 2131231183;

    public static int host_app_push_card_bg = 2131231184;

    public static int host_app_push_finger = 2131231185;

    public static int host_app_push_left_title = 2131231186;

    public static int host_app_push_live_card_close = 2131231187;

    public static int host_app_push_live_card_gender_female = 2131231188;

    public static int host_app_push_live_card_gender_male = 2131231189;

    public static int host_app_push_live_card_yh_left = 2131231190;

    public static int host_app_push_live_card_yh_right = 2131231191;

    public static int host_app_push_private_chat_msg = 2131231192;

    public static int host_arrow_gray_right = 2131231193;

    public static int host_arrow_orange_down = 2131231194;

    public static int host_arrow_orange_left = 2131231195;

    public static int host_arrow_orange_right_3 = 2131231196;

    public static int host_arrow_orange_up = 2131231197;

    public static int host_arrow_white_right = 2131231198;

    public static int host_arrow_white_right_small = 2131231199;

    public static int host_audio_play_page_v2_seekbar = 2131231200;

    public static int host_audio_play_page_y_seekbar = 2131231201;

    public static int host_badge_bg = 2131231202;

    public static int host_banner_defual_bg = 2131231203;

    public static int host_bg_1aff4477_radius_18 = 2131231204;

    public static int host_bg_aaaaaa_666666_corner_8 = 2131231205;

    public static int host_bg_app_push_card_1v1_botton = 2131231206;

    public static int host_bg_app_push_card_botton = 2131231207;

    public static int host_bg_app_push_private_chat_msg = 2131231208;

    public static int host_bg_browse_origin_selecor = 2131231209;

    public static int host_bg_btn_custom_title = 2131231210;

    public static int host_bg_btn_share_reward_receive = 2131231211;

    public static int host_bg_btn_share_reward_receive_disable = 2131231212;
}
