/*
 * Holds a flat table of named int values, one public static field per name, inside a single final
 * class with no methods and no logic tying one field to another. Callers reach a value only
 * through its field name; nothing here maps a number back to a name, so the name is the only key.
 * The values climb as the list goes down, mostly one apart but with gaps, and one long stretch is
 * written in hexadecimal while the rest is decimal. No field is final, so the whole table is
 * shared mutable state: a write to any field is seen by later readers of that field. No field
 * holds zero or a negative number, so 0 never collides with a listed value.
 */
package app.live.res3;

/**
 * Marked final, so no subclass can add fields under this type. With only static members, every
 * read goes straight to the class and no instance carries state of its own. None of the fields is
 * volatile and nothing synchronizes them. Values set by the field initializers are visible to
 * every thread once class initialization completes. A later write made on one thread is not
 * guaranteed to be visible to another thread.
 */
public final class LiveDrawableIds {
        /**
         * This field is not final, so it is not a compile-time constant. Other classes read it at
         * run time instead of having 2131230761 copied into them, and the first such read triggers
         * initialization of this class. It also cannot appear as a switch case label, so branching
         * on these values needs an if chain or a map.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 2131230761;

        /**
         * From abc_ab_share_pack_mtrl_alpha at 2131230761 down to abc_vector_test at 2131230839
         * the values run with no gap. That is 79 fields on 79 consecutive numbers, each one higher
         * than the field above it.
         */
        public static int abc_action_bar_item_background_material = 2131230762;

        public static int abc_btn_borderless_material = 2131230763;

        public static int abc_btn_check_material = 2131230764;

        public static int abc_btn_check_material_anim = 2131230765;

        /**
         * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 differ by one (2131230766
         * and 2131230767), not by fifteen. The numeric suffix in a name says nothing about the
         * distance between values, and only these two names of that pattern are listed.
         */
        public static int abc_btn_check_to_on_mtrl_000 = 2131230766;

        public static int abc_btn_check_to_on_mtrl_015 = 2131230767;

        public static int abc_btn_colored_material = 2131230768;

        public static int abc_btn_default_mtrl_shape = 2131230769;

        public static int abc_btn_radio_material = 2131230770;

        public static int abc_btn_radio_material_anim = 2131230771;

        public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;

        public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;

        /**
         * The same holds for the 00001 and 00012 switch names: 2131230774 and 2131230775 are
         * adjacent even though their suffixes are eleven apart.
         */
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

        public static int abc_vector_test = 2131230839;

        /**
         * avd_hide_password and avd_show_password, at 2131230840 and 2131230841, are separate
         * fields from m3_avd_hide_password and m3_avd_show_password at 2131233936 and 2131233937.
         * Picking the wrong prefix yields a different number, not an error.
         */
        public static int avd_hide_password = 2131230840;

        public static int avd_show_password = 2131230841;

        public static int background_tab = 2131230842;

        public static int bg_preload_btn_pressed = 2131230843;

        public static int bg_preload_btn_unpressed = 2131230844;

        public static int bg_share_fix_resource_img = 2131230845;

        public static int bg_share_pannel_dialog = 2131230846;

        public static int bg_white_notify_btn_media_style_less_selector = 2131230847;

        public static int bg_white_notify_btn_media_style_plus_selector = 2131230848;

        /**
         * The bg_whrite_ names are used exactly as spelled here. They hold eight consecutive
         * values, from 2131230849 at bg_whrite_back15s to 2131230856 at the
         * previous-for-media-style name.
         */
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

        /**
         * btn_radio_on_to_off_mtrl_animation ends a run at 2131230864, and the next field starts
         * at 2131230960, a jump of 96. Adding one to this value gives a number that no field in
         * this list holds.
         */
        public static int btn_radio_on_to_off_mtrl_animation = 2131230864;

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
         * d_aini through d_zuohengheng take 55 consecutive values, 2131230971 to 2131231025, in
         * name order. Inside that run, the field at position i (counting d_aini as 0) equals
         * 2131230971 + i. For example, d_fennu at position 10 is 2131230981.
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
         * The field named error is an ordinary int holding 2131231033, placed by value between the
         * design_ names and the f_ names. It throws nothing and carries no status, so reading it
         * never signals a failure.
         */
        public static int error = 2131231033;

        /**
         * f_geili through f_xi fill eight consecutive values, 2131231034 to 2131231041.
         */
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
         * Here the suffix does match the offset: _0, _1 and _2 are 2131231043, 2131231044 and
         * 2131231045. So face_live5_audio_horns_n equals 2131231043 + n, but only for n from 0 to
         * 2; n = 3 lands on face_liveness_action_failed_bg.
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

        public static int framework_round10_bottom_btn_left_bg_pressed_v12 = 2131231074;

        public static int framework_round10_bottom_btn_left_bg_v12 = 2131231075;

        public static int framework_round18_bg_white = 2131231076;

        public static int framework_round18_bottom_btn_left_bg = 2131231077;

        public static int framework_round18_bottom_btn_left_bg_pressed = 2131231078;

        public static int framework_round40_orange_btn_bg = 2131231079;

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

        /**
         * h_buyao through h_zuicha hold eleven consecutive values, 2131231119 to 2131231129.
         */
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

        public static int host_album_default_1_145 = 2131231160;

        public static int host_album_rate_like_selector_new = 2131231161;

        public static int host_album_rating_bar = 2131231162;

        /**
         * The host_anchor_level_ fields are ordered by name as text, not by level. _0 is
         * 2131231163 and _1 is 2131231164, then _10 through _16 take 2131231165 to 2131231171
         * before _2 appears at 2131231172. Level n therefore cannot be computed as 2131231163 + n:
         * for n = 2 that gives 2131231165, which is _10.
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
         * host_anchor_level_2 sits nine above _0 because _1 and the seven two-digit levels come
         * between them in text order. _9 closes the run at 2131231179.
         */
        public static int host_anchor_level_2 = 2131231172;

        public static int host_anchor_level_3 = 2131231173;

        public static int host_anchor_level_4 = 2131231174;

        public static int host_anchor_level_5 = 2131231175;

        public static int host_anchor_level_6 = 2131231176;

        public static int host_anchor_level_7 = 2131231177;

        public static int host_anchor_level_8 = 2131231178;

        public static int host_anchor_level_9 = 2131231179;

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

    /**
     * Indentation changes from here on, with no effect on the values.
     * host_bg_btn_share_reward_receive at 2131231211 follows host_bg_btn_custom_title at
     * 2131231210 without a break.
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
     * host_bottom is 2131231312, two above host_bg_volume_toast at 2131231310, so 2131231311 is
     * held by no field in this list.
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
     * host_custom_loading with no suffix takes 2131231346, and the numbered names follow in text
     * order. _1 is 2131231347, _10 to _19 take 2131231348 to 2131231357, _2 is 2131231358, _20 to
     * _24 take 2131231359 to 2131231363, and _3 to _9 end at 2131231370. A frame loop computing
     * 2131231346 + n is right for n = 1 but at n = 2 lands on 2131231348, which is _10.
     */
    public static int host_custom_loading = 2131231346;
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
     * Frame _2 is 2131231358, eleven above _1 at 2131231347, and frame _20 follows it directly at
     * 2131231359.
     */
    public static int host_custom_loading_2 = 2131231358;
    public static int host_custom_loading_20 = 2131231359;
    public static int host_custom_loading_21 = 2131231360;
    public static int host_custom_loading_22 = 2131231361;
    public static int host_custom_loading_23 = 2131231362;
    public static int host_custom_loading_24 = 2131231363;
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
     * host_home_page_tab_01 and host_home_page_tab_15 are adjacent (2131231398 and 2131231399),
     * and no suffixes between 01 and 15 are listed. The same two-entry pattern repeats for the
     * import tab (2131231598, 2131231599), mine_v9 tab (2131231611, 2131231612) and subscribe tab
     * (2131231686, 2131231687) names.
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
    public static int host_ic_top_cancel_n_line_regular_24_subscribe_new = 2131231551;
    public static int host_ic_top_n_n_line_regular_24 = 2131231552;

  /**
   * Spacing between fields changes here, which changes nothing about the values.
   * host_ic_top_n_n_line_regular_24_subscribe_new at 2131231553 continues directly from 2131231552
   * above.
   */
  public static int host_ic_top_n_n_line_regular_24_subscribe_new = 2131231553;

  public static int host_ic_vertical_slide = 2131231554;

  public static int host_ic_video_share_preview_cover = 2131231555;

  public static int host_ic_x_close_n_line_regular_20_grey = 2131231556;

  public static int host_ic_zhanwai_v = 2131231557;

  public static int host_icon_add_account = 2131231558;

  public static int host_icon_album_clothes_matrix = 2131231559;

  public static int host_icon_album_xiejiao_clothes = 2131231560;

  public static int host_icon_album_xiejiao_clothes_style1 = 2131231561;

  public static int host_icon_alert = 2131231562;

  public static int host_icon_arrow_bottom = 2131231563;

  public static int host_icon_arrow_top = 2131231564;

  public static int host_icon_back_white = 2131231565;

  public static int host_icon_clear = 2131231566;

  public static int host_icon_close_black = 2131231567;

  public static int host_icon_float_sound_play = 2131231568;

  public static int host_icon_list_null_bg = 2131231569;

  public static int host_icon_setting_more = 2131231570;

  public static int host_icon_share_qq = 2131231571;

  public static int host_icon_share_qzone = 2131231572;

  public static int host_icon_share_sina = 2131231573;

  public static int host_icon_share_weixin = 2131231574;

  public static int host_icon_share_weixin_circle = 2131231575;

  public static int host_icon_top = 2131231576;

  public static int host_image_camera_bg = 2131231577;

  public static int host_image_default_145 = 2131231578;

  public static int host_image_default_202 = 2131231579;

  public static int host_image_default_f3f4f5 = 2131231580;

  public static int host_image_select_camera = 2131231581;

  public static int host_imager_save_btn = 2131231582;

  public static int host_imager_share_btn = 2131231583;

  public static int host_img_child_protect = 2131231584;

  public static int host_img_child_protect_not_open = 2131231585;

  public static int host_img_loading3 = 2131231586;

  public static int host_img_picker_bucket = 2131231587;

  public static int host_img_selected = 2131231588;

  public static int host_img_selected_small = 2131231589;

  public static int host_img_share_honor_bg = 2131231590;

  public static int host_img_skeleton_header_loading = 2131231591;

  public static int host_img_skeleton_header_mine_page = 2131231592;

  public static int host_img_skeleton_item_loading = 2131231593;

  public static int host_img_tindan_cover_right = 2131231594;

  public static int host_img_tindan_cover_right_new = 2131231595;

  public static int host_img_unselected = 2131231596;

  public static int host_img_unselected_small = 2131231597;

  public static int host_import_tab_01 = 2131231598;

  public static int host_import_tab_15 = 2131231599;

  public static int host_input_bg = 2131231600;

  public static int host_item_selector_2 = 2131231601;

  /**
   * host_live_ic_decorate_selected and the unselected name after it are adjacent, 2131231602 and
   * 2131231603. Nothing in the code links a selected name to its unselected partner except that
   * adjacency, which holds here but not for every selected/unselected pair in the list.
   */
  public static int host_live_ic_decorate_selected = 2131231602;

  public static int host_live_ic_decorate_unselected = 2131231603;

  public static int host_live_ic_loading_circle = 2131231604;

  /**
   * host_live_icon_beautify_none, 2131231605, is a different field from live_icon_beautify_none in
   * the hexadecimal stretch below. The two are not interchangeable even though their names differ
   * only by the host_ prefix.
   */
  public static int host_live_icon_beautify_none = 2131231605;

  public static int host_live_ting_circle_download = 2131231606;

  public static int host_login_highlight_btn_bg = 2131231607;

  public static int host_login_out_strategy_close = 2131231608;

  public static int host_mask = 2131231609;

  public static int host_mine_strong_tip_close_icon = 2131231610;

  public static int host_mine_v9_tab_01 = 2131231611;

  public static int host_mine_v9_tab_15 = 2131231612;

  public static int host_minors_tips_dialog_bg = 2131231613;

  public static int host_myclub_bg_sound_wave = 2131231614;

  public static int host_no_content = 2131231615;

  public static int host_no_net = 2131231616;

  public static int host_no_net_for_webview = 2131231617;

  public static int host_no_search_result = 2131231618;

  public static int host_notification_default = 2131231619;

  public static int host_notification_push_new = 2131231620;

  /**
   * host_organization_level_ repeats the text-order layout of host_anchor_level_. _0 is 2131231621
   * and _1 is 2131231622, _10 to _16 take 2131231623 to 2131231629, then _2 at 2131231630 runs up
   * to _9 at 2131231637.
   */
  public static int host_organization_level_0 = 2131231621;

  public static int host_organization_level_1 = 2131231622;

  public static int host_organization_level_10 = 2131231623;

  public static int host_organization_level_11 = 2131231624;

  public static int host_organization_level_12 = 2131231625;

  public static int host_organization_level_13 = 2131231626;

  public static int host_organization_level_14 = 2131231627;

  public static int host_organization_level_15 = 2131231628;

  public static int host_organization_level_16 = 2131231629;

  public static int host_organization_level_2 = 2131231630;

  public static int host_organization_level_3 = 2131231631;

  public static int host_organization_level_4 = 2131231632;

  public static int host_organization_level_5 = 2131231633;

  public static int host_organization_level_6 = 2131231634;

  public static int host_organization_level_7 = 2131231635;

  public static int host_organization_level_8 = 2131231636;

  public static int host_organization_level_9 = 2131231637;

  public static int host_pause_in_track_item = 2131231638;

  public static int host_permission_set_finish = 2131231639;

  public static int host_persiona_right_arrow = 2131231640;

  public static int host_play_in_track_item = 2131231641;

  public static int host_plugin_download_progress = 2131231642;

  public static int host_progress_create_live = 2131231643;

  public static int host_push_1v1_right_sayhi = 2131231644;

  public static int host_push_card_1v1_close = 2131231645;

  public static int host_quick_setup_bg_check = 2131231646;

  public static int host_radiobutton_selected_n_n_fill_n_16 = 2131231647;

  public static int host_radiobutton_unselected_n_n_line_n_16 = 2131231648;

  public static int host_rating_selected = 2131231649;

  public static int host_rating_unselected = 2131231650;

  public static int host_rect_radius_10_color_ffffff = 2131231651;

  public static int host_rect_radius_30_color_f86442 = 2131231652;

  public static int host_rect_white_bg = 2131231653;

  public static int host_seek_bar_thumb_oval_orange = 2131231654;

  public static int host_seek_bar_thumb_transparent = 2131231655;

  public static int host_seekbar_horizontal_for_play_tab = 2131231656;

  public static int host_seekbar_horizontal_for_play_tab_no_corner = 2131231657;

  public static int host_seekbar_thumb_66ffffff_ffffff = 2131231658;

  public static int host_seekbar_thumb_white = 2131231659;

  public static int host_seekbar_volume_enhance_drawable = 2131231660;

  public static int host_shape_dync_not_sync_circle = 2131231661;

  public static int host_shape_not_sync_circle_confirm_btn = 2131231662;

  public static int host_share_add_to_desktop = 2131231663;

  public static int host_share_bg_last_share = 2131231664;

  public static int host_share_bg_recommend_share = 2131231665;

  public static int host_share_community = 2131231666;

  public static int host_share_copy_link = 2131231667;

  public static int host_share_dislike = 2131231668;

  public static int host_share_download = 2131231669;

  public static int host_share_group = 2131231670;

  public static int host_share_group_land = 2131231671;

  public static int host_share_more = 2131231672;

  public static int host_share_qr = 2131231673;

  public static int host_share_qr_land = 2131231674;

  public static int host_share_save_local = 2131231675;

  public static int host_share_show_detail = 2131231676;

  public static int host_share_ting_land = 2131231677;

  public static int host_share_vip_gift_arrow = 2131231678;

  public static int host_share_vip_gift_icon = 2131231679;

  public static int host_share_wx_group = 2131231680;

  public static int host_shoot_icon_prop_default = 2131231681;

  public static int host_shoot_item_icon_download = 2131231682;

  public static int host_slide_guide_1 = 2131231683;

  public static int host_slide_guide_2 = 2131231684;

  public static int host_small_progress = 2131231685;

  public static int host_subscribe_tab_01 = 2131231686;

  public static int host_subscribe_tab_15 = 2131231687;

  public static int host_switch_close = 2131231688;

  public static int host_switch_open = 2131231689;

  public static int host_switch_selector = 2131231690;

  public static int host_sync_dynamic_check_selector = 2131231691;

  public static int host_text_selector_gray = 2131231692;

  public static int host_text_selector_orange = 2131231693;

  public static int host_theme_bottom_tab_background = 2131231694;

  public static int host_theme_elderly_bottom_tab_background = 2131231695;

  public static int host_theme_ic_title_bar_download_pressed = 2131231696;

  public static int host_tinglist_edit_dialog_bg = 2131231697;

  public static int host_tip_triangle_dark = 2131231698;

  public static int host_tip_triangle_light1 = 2131231699;

  public static int host_tip_triangle_light2 = 2131231700;

  public static int host_tip_triangle_theme_dark = 2131231701;

  public static int host_titlebar_more = 2131231702;

  public static int host_titlebar_more_red = 2131231703;

  public static int host_titlebar_more_selector = 2131231704;

  public static int host_titlebar_send_btn_text_color = 2131231705;

  public static int host_to_login_bg = 2131231706;

  public static int host_triangle_center = 2131231707;

  public static int host_triangle_edge1 = 2131231708;

  public static int host_unread_number_ff4444_1stroke = 2131231709;

  public static int host_unread_number_ff4444_no_stroke = 2131231710;

  public static int host_update_pop_bg = 2131231711;

  /**
   * host_v_creative_level_ starts at _1, so _10 comes second. _1 is 2131231712, _10 is 2131231713,
   * and _2 to _9 run from 2131231714 to 2131231721; level 10 is the only one out of numeric place.
   */
  public static int host_v_creative_level_1 = 2131231712;

  public static int host_v_creative_level_10 = 2131231713;

  public static int host_v_creative_level_2 = 2131231714;

  public static int host_v_creative_level_3 = 2131231715;

  public static int host_v_creative_level_4 = 2131231716;

  public static int host_v_creative_level_5 = 2131231717;

  public static int host_v_creative_level_6 = 2131231718;

  public static int host_v_creative_level_7 = 2131231719;

  public static int host_v_creative_level_8 = 2131231720;

  public static int host_v_creative_level_9 = 2131231721;

  /**
   * host_v_grade_level_ has sixteen levels starting at _1. _1 is 2131231722, _10 to _16 take
   * 2131231723 to 2131231729, and _2 to _9 take 2131231730 to 2131231737, so _2 is eight above _1.
   */
  public static int host_v_grade_level_1 = 2131231722;

  public static int host_v_grade_level_10 = 2131231723;

  public static int host_v_grade_level_11 = 2131231724;

  public static int host_v_grade_level_12 = 2131231725;

  public static int host_v_grade_level_13 = 2131231726;

  public static int host_v_grade_level_14 = 2131231727;

  public static int host_v_grade_level_15 = 2131231728;

  public static int host_v_grade_level_16 = 2131231729;

  public static int host_v_grade_level_2 = 2131231730;

  public static int host_v_grade_level_3 = 2131231731;

  public static int host_v_grade_level_4 = 2131231732;

  public static int host_v_grade_level_5 = 2131231733;

  public static int host_v_grade_level_6 = 2131231734;

  public static int host_v_grade_level_7 = 2131231735;

  public static int host_v_grade_level_8 = 2131231736;

  public static int host_v_grade_level_9 = 2131231737;

  public static int host_v_line = 2131231738;

  public static int host_v_sex_female = 2131231739;

  public static int host_v_sex_male = 2131231740;

  public static int host_valuationshape = 2131231741;

  public static int host_verify_code_refresh = 2131231742;

  public static int host_video_ic_loading = 2131231743;

  public static int host_video_play_btn_big_bg = 2131231744;

  public static int host_view_add_desktop_success = 2131231745;

  public static int host_view_application_bg1 = 2131231746;

  public static int host_view_application_ic = 2131231747;

  public static int host_voice_sig_like = 2131231748;

  public static int host_volumedecrease = 2131231749;

  public static int host_volumeincrease = 2131231750;

  public static int host_web_top_toast_icon = 2131231751;

  public static int host_wheel_bg = 2131231752;

  public static int host_wheel_val = 2131231753;

  public static int host_window_bg_01 = 2131231754;

  public static int host_ximao_tab = 2131231755;

  public static int hybrid_loading_dialog_bg = 2131231756;

  public static int ic_arrow_back_black_24 = 2131231757;

  public static int ic_call_answer = 2131231758;

  public static int ic_call_answer_low = 2131231759;

  public static int ic_call_answer_video = 2131231760;

  public static int ic_call_answer_video_low = 2131231761;

  public static int ic_call_decline = 2131231762;

  public static int ic_call_decline_low = 2131231763;

  public static int ic_clear_black_24 = 2131231764;

  public static int ic_clock_black_24dp = 2131231765;

  public static int ic_contact_help = 2131231766;

  public static int ic_keyboard_black_24dp = 2131231767;

  public static int ic_launcher = 2131231768;

  public static int ic_launcher_background = 2131231769;

  public static int ic_launcher_foreground = 2131231770;

  /**
   * ic_m3_chip_check at 2131231772 follows ic_launcher_foreground at 2131231770, so 2131231771 is
   * held by no field here.
   */
  public static int ic_m3_chip_check = 2131231772;

  public static int ic_m3_chip_checked_circle = 2131231773;

  public static int ic_m3_chip_close = 2131231774;

  public static int ic_mtrl_checked_circle = 2131231775;

  public static int ic_mtrl_chip_checked_black = 2131231776;

  public static int ic_mtrl_chip_checked_circle = 2131231777;

  public static int ic_mtrl_chip_close_circle = 2131231778;

  public static int ic_search_black_24 = 2131231779;

  public static int ic_search_n_n_line_regular_24 = 2131231780;

  /**
   * Another one-number gap: ic_search_n_n_line_regular_24 is 2131231780 and indicator_arrow is
   * 2131231782.
   */
  public static int indicator_arrow = 2131231782;

  public static int indicator_bg_bottom = 2131231783;

  public static int indicator_bg_top = 2131231784;

  public static int l_aixinchuandi = 2131231785;

  public static int l_shangxin = 2131231786;

  public static int l_xin = 2131231787;

  /**
   * From l_xin at 2131231787 the list jumps 26 to live_action_menu_share at 2131231813.
   */
  public static int live_action_menu_share = 2131231813;

  public static int live_album_bottom_bg = 2131231814;

  public static int live_album_top_bg = 2131231815;

  public static int live_anchor_pilot_update_dot = 2131231816;

  public static int live_anchor_pilot_update_line = 2131231817;

  public static int live_anchor_strong_message = 2131231818;

  public static int live_anim_layer_progress = 2131231819;

  public static int live_anim_naming_right = 2131231820;

  public static int live_app_bg_common_radius = 2131231821;

  public static int live_app_bg_common_radius_8 = 2131231822;

  public static int live_arrow_gray_down = 2131231823;

  public static int live_arrow_gray_right = 2131231824;

  public static int live_arrow_grey_right = 2131231825;

  public static int live_arrow_orange_normal_left = 2131231826;

  public static int live_arrow_red_right = 2131231827;

  public static int live_arrow_white_right = 2131231828;

  public static int live_audience_iv = 2131231829;

  public static int live_avatar_left_tag = 2131231830;

  public static int live_beast_has_beated = 2131231831;

  public static int live_bg_0dffffff_corner_8dp = 2131231832;

  public static int live_bg_15dp_btn_authcheck_join = 2131231833;

  public static int live_bg_1a8d8d91_corner_12 = 2131231834;

  public static int live_bg_1a8d8d91_corner_2 = 2131231835;

  public static int live_bg_1a8d8d91_corner_20 = 2131231836;

  public static int live_bg_1a8d8d91_corner_32 = 2131231837;

  public static int live_bg_1a8d8d91_corner_8 = 2131231838;

  public static int live_bg_27dp_corner_white_stroke = 2131231839;

  public static int live_bg_313131_4corner_8dp = 2131231840;

  public static int live_bg_313131_bottom_corner_8dp = 2131231841;

  public static int live_bg_313131_no_corner_16dp = 2131231842;

  public static int live_bg_313131_top_corner_8dp = 2131231843;

  public static int live_bg_4dp_corner_gray_f9f9f9 = 2131231844;

  public static int live_bg_8dp_corner_gray_f9f9f9 = 2131231845;

  public static int live_bg_add_photo = 2131231846;

  public static int live_bg_avatar_friendship = 2131231847;

  public static int live_bg_avatar_heartbeat = 2131231848;

  public static int live_bg_border_anchor_living = 2131231849;

  public static int live_bg_bottom_scroll_tip = 2131231850;

  public static int live_bg_bottom_tips = 2131231851;

  public static int live_bg_box_rate = 2131231852;

  public static int live_bg_box_rate_has_activite = 2131231853;

  public static int live_bg_btn_29282c_corner_22 = 2131231854;

  public static int live_bg_btn_coupon_disable = 2131231855;

  public static int live_bg_btn_coupon_enable = 2131231856;

  public static int live_bg_btn_ff4477_corner_100 = 2131231857;

  public static int live_bg_btn_paid_living = 2131231858;

  public static int live_bg_btn_paid_notice = 2131231859;

  public static int live_bg_btn_paid_playback = 2131231860;

  public static int live_bg_btn_pk_invite_over = 2131231861;

  public static int live_bg_btn_press_no_corner = 2131231862;

  public static int live_bg_btn_purchase_list_preview = 2131231863;

  public static int live_bg_btn_sticker_star = 2131231864;

  public static int live_bg_button_common = 2131231865;

  public static int live_bg_button_common_dark = 2131231866;

  public static int live_bg_button_corner_22_781a00 = 2131231867;

  public static int live_bg_button_ffff3140_corner20 = 2131231868;

  public static int live_bg_button_highlight = 2131231869;

  public static int live_bg_buy_goods = 2131231870;

  public static int live_bg_chat_room_bottom_btn = 2131231871;

  public static int live_bg_chat_room_marry_mode_anchor_wait = 2131231872;

  public static int live_bg_chatroom_user_info_port = 2131231873;

  public static int live_bg_close_float = 2131231874;

  public static int live_bg_common_cancel_button_gradient = 2131231875;

  public static int live_bg_common_dialog_ok_button_gradient = 2131231876;

  public static int live_bg_common_gradient_right_bottom = 2131231877;

  public static int live_bg_corner_10 = 2131231878;

  public static int live_bg_corner_10_1affffff = 2131231879;

  public static int live_bg_corner_10_29ffffff = 2131231880;

  public static int live_bg_corner_10_red_5p = 2131231881;

  public static int live_bg_corner_10_white_5p = 2131231882;

  public static int live_bg_corner_11_1fffc60a = 2131231883;

  public static int live_bg_corner_12_black_80 = 2131231884;

  public static int live_bg_corner_14_black_10 = 2131231885;

  public static int live_bg_corner_16_black_100 = 2131231886;

  public static int live_bg_corner_16_black_30 = 2131231887;

  public static int live_bg_corner_16_black_60 = 2131231888;

  public static int live_bg_corner_16_rect = 2131231889;

  public static int live_bg_corner_20_gray = 2131231890;

  public static int live_bg_corner_20_orange = 2131231891;

  public static int live_bg_corner_25_beautify_item_disable = 2131231892;

  public static int live_bg_corner_25_beautify_item_no_selected = 2131231893;

  public static int live_bg_corner_25_beautify_item_selected = 2131231894;

  public static int live_bg_corner_25_black_20p = 2131231895;

  public static int live_bg_corner_25_black_20p_padding_6p = 2131231896;

  public static int live_bg_corner_30_26d8d8d8 = 2131231897;

  public static int live_bg_corner_40_999999 = 2131231898;

  public static int live_bg_corner_40_ffffff = 2131231899;

  public static int live_bg_corner_44_black_30 = 2131231900;

  public static int live_bg_corner_4_090909 = 2131231901;

  public static int live_bg_corner_4_black_30 = 2131231902;

  public static int live_bg_corner_4_f9f9f9 = 2131231903;

  public static int live_bg_corner_4_white_20p = 2131231904;

  public static int live_bg_corner_8_f5f5f5 = 2131231905;

  public static int live_bg_corner_8_f6f6f6 = 2131231906;

  public static int live_bg_corner_8_f9f2fb = 2131231907;

  public static int live_bg_corner_8_fdf3f2 = 2131231908;

  public static int live_bg_corner_8_white = 2131231909;

  public static int live_bg_corner_8_white_10p = 2131231910;

  public static int live_bg_corner_f8f8f8_top_16dp = 2131231911;

  public static int live_bg_corner_home_mic = 2131231912;

  public static int live_bg_cover_lable_bg_shape = 2131231913;

  public static int live_bg_create_avatar_tip = 2131231914;

  public static int live_bg_create_header_edit = 2131231915;

  public static int live_bg_dialog_app_update_btn = 2131231916;

  public static int live_bg_dialog_btn_confirm = 2131231917;

  public static int live_bg_dialog_friendship = 2131231918;

  public static int live_bg_dialog_heartbeat = 2131231919;

  public static int live_bg_dialog_lucky_silk_bag = 2131231920;

  public static int live_bg_dialog_message_reminder = 2131231921;

  public static int live_bg_dialog_mode_switch = 2131231922;

  public static int live_bg_dialog_mystical_btn_cancel = 2131231923;

  public static int live_bg_dialog_mystical_btn_open = 2131231924;

  public static int live_bg_dialog_pk_collect_gift_finished = 2131231925;

  public static int live_bg_dialog_pk_contribute_top_mine = 2131231926;

  public static int live_bg_dialog_pk_contribute_top_other = 2131231927;

  public static int live_bg_dialog_wish_finish = 2131231928;

  public static int live_bg_dm_text = 2131231929;

  public static int live_bg_edit_voice_play_view_female = 2131231930;

  public static int live_bg_edit_voice_play_view_male = 2131231931;

  public static int live_bg_effect_choose = 2131231932;

  public static int live_bg_effect_dialog = 2131231933;

  public static int live_bg_emotion_item_selector = 2131231934;

  public static int live_bg_ent_charm_value = 2131231935;

  public static int live_bg_ent_create_room_living = 2131231936;

  public static int live_bg_ent_hall_my_room_item_v2 = 2131231937;

  public static int live_bg_ent_hall_user_manager_btn = 2131231938;

  public static int live_bg_ent_invited_join_mic_cancel = 2131231939;

  public static int live_bg_ent_invited_join_mic_confirm = 2131231940;

  public static int live_bg_ent_love_desc = 2131231941;

  public static int live_bg_ent_love_phase_selector = 2131231942;
  public static int live_bg_ent_love_value = 2131231943;
  public static int live_bg_ent_my_radio_room_tag_v2 = 2131231944;
  public static int live_bg_ent_select_receiver_cover = 2131231945;
  public static int live_bg_enter_room = 2131231946;
  public static int live_bg_enter_shengyu = 2131231947;
  public static int live_bg_explain_goods = 2131231948;
  public static int live_bg_fan_and_follow_text = 2131231949;
  public static int live_bg_fans_bullet_guide_bottom = 2131231950;
  public static int live_bg_feedback_longclick_circle = 2131231951;
  public static int live_bg_feedback_longclick_circle_night = 2131231952;
  public static int live_bg_ff4477_12dp = 2131231953;
  public static int live_bg_finish_replay = 2131231954;
  public static int live_bg_first_box_rate = 2131231955;
  public static int live_bg_follow_btn = 2131231956;
  public static int live_bg_for_marry_mode = 2131231957;
  public static int live_bg_friends_gift_info_btn = 2131231958;
  public static int live_bg_friends_host_waiting = 2131231959;
  public static int live_bg_friends_host_waiting_parent = 2131231960;
  public static int live_bg_friends_pk_border_left = 2131231961;
  public static int live_bg_friends_pk_border_right = 2131231962;
  public static int live_bg_friends_pk_btn_same = 2131231963;
  public static int live_bg_friends_pk_count_down_time = 2131231964;
  public static int live_bg_friends_pk_left_score = 2131231965;
  public static int live_bg_friends_pk_mode_add_time = 2131231966;
  public static int live_bg_friends_pk_right_score = 2131231967;
  public static int live_bg_friends_seat_charm_value = 2131231968;
  public static int live_bg_friends_select_border = 2131231969;
  public static int live_bg_gift_bottom_fade = 2131231970;
  public static int live_bg_gift_charge_button = 2131231971;
  public static int live_bg_gift_container_dialog = 2131231972;
  public static int live_bg_gift_count_input_btn = 2131231973;
  public static int live_bg_gift_count_input_btn_disable = 2131231974;
  public static int live_bg_gift_count_input_btn_enable = 2131231975;
  public static int live_bg_gift_countdown = 2131231976;
  public static int live_bg_gift_friends_charm_positive = 2131231977;
  public static int live_bg_gift_friends_charm_value = 2131231978;
  public static int live_bg_gift_item_batch_num = 2131231979;
  public static int live_bg_gift_item_batch_num_normal = 2131231980;
  public static int live_bg_gift_item_batch_num_select = 2131231981;
  public static int live_bg_gift_level = 2131231982;
  public static int live_bg_gift_receiver_identify_bg_user = 2131231983;
  public static int live_bg_gift_txt_input_btn = 2131231984;
  public static int live_bg_gift_txt_input_btn_disable = 2131231985;
  public static int live_bg_gift_txt_input_btn_enable = 2131231986;
  public static int live_bg_gift_txt_input_cursor = 2131231987;
  public static int live_bg_gift_wealth_progress = 2131231988;
  public static int live_bg_go_living_btn = 2131231989;
  public static int live_bg_go_living_btn_confirm = 2131231990;
  public static int live_bg_go_shopping = 2131231991;
  public static int live_bg_goods_label = 2131231992;
  public static int live_bg_home_follow_subscribe = 2131231993;
  public static int live_bg_home_follow_subscribe_stroke = 2131231994;
  public static int live_bg_home_new_channel = 2131231995;
  public static int live_bg_home_new_channel_pop = 2131231996;
  public static int live_bg_home_new_channel_select = 2131231997;
  public static int live_bg_host_pk_fm = 2131231998;
  public static int live_bg_hot_word_selector = 2131231999;
  public static int live_bg_hot_word_top_selector = 2131232000;
  public static int live_bg_hot_word_top_selector_land = 2131232001;
  public static int live_bg_indicator_tab_layout = 2131232002;
  public static int live_bg_invite_join_mic = 2131232003;
  public static int live_bg_item_gift_tag = 2131232004;
  public static int live_bg_item_lucky_silk_bag = 2131232005;
  public static int live_bg_item_sound_mix = 2131232006;
  public static int live_bg_ktv_effect = 2131232007;
  public static int live_bg_list_ui_selector = 2131232008;
  public static int live_bg_live_pop = 2131232009;
  public static int live_bg_live_start_btn = 2131232010;
  public static int live_bg_live_start_btn_disable = 2131232011;
  public static int live_bg_live_timer_item = 2131232012;
  public static int live_bg_live_timer_item_pupre = 2131232013;
  public static int live_bg_love_next_step_selector = 2131232014;
  public static int live_bg_lucky_gift_tip_almost_full = 2131232015;
  public static int live_bg_lucky_gift_tip_normal = 2131232016;
  public static int live_bg_menu_land = 2131232017;
  public static int live_bg_menu_port = 2131232018;
  public static int live_bg_mic_emotion_shadow = 2131232019;
  public static int live_bg_my_live_commom_item_shadow = 2131232020;
  public static int live_bg_my_live_last_item_shadow = 2131232021;
  public static int live_bg_new_message = 2131232022;
  public static int live_bg_newcomer_plaza = 2131232023;
  public static int live_bg_no_net_torbeto_btn = 2131232024;
  public static int live_bg_normal_buy_goods = 2131232025;
  public static int live_bg_number_keyboard_selector = 2131232026;
  public static int live_bg_number_keyboard_selector2 = 2131232027;
  public static int live_bg_official_card_9 = 2131232028;
  public static int live_bg_official_shape_card = 2131232029;
  public static int live_bg_open_live_start_btn_selector = 2131232030;
  public static int live_bg_open_noble_dialog = 2131232031;
  public static int live_bg_openlive_notice_confirm = 2131232032;
  public static int live_bg_package_item_8200ff_value = 2131232033;
  public static int live_bg_package_item_value = 2131232034;
  public static int live_bg_photo_vp = 2131232035;
  public static int live_bg_pk_chairs_default = 2131232036;
  public static int live_bg_pk_collect_egg_score = 2131232037;
  public static int live_bg_pk_common_mode_item = 2131232038;
  public static int live_bg_pk_contribute_btn_large = 2131232039;
  public static int live_bg_pk_contribute_layer = 2131232040;
  public static int live_bg_pk_gift_count = 2131232041;
  public static int live_bg_pk_host_card = 2131232042;
  public static int live_bg_pk_invite_reject = 2131232043;
  public static int live_bg_pk_mute_btn_audience = 2131232044;
  public static int live_bg_pk_mute_btn_host = 2131232045;
  public static int live_bg_pk_panel = 2131232046;
  public static int live_bg_pk_predict_settting = 2131232047;
  public static int live_bg_pk_predict_text = 2131232048;
  public static int live_bg_pk_predict_timer = 2131232049;
  public static int live_bg_pk_prop_fog_rank_tip = 2131232050;
  public static int live_bg_pk_prop_fog_tip = 2131232051;
  public static int live_bg_pk_report_mvp = 2131232052;
  public static int live_bg_pk_report_no_mvp = 2131232053;
  public static int live_bg_pk_result_show = 2131232054;
  public static int live_bg_pk_search_edittext = 2131232055;
  public static int live_bg_pk_search_host = 2131232056;
  public static int live_bg_pk_status_new = 2131232057;
  public static int live_bg_pk_user_border_lead_blue = 2131232058;
  public static int live_bg_pk_user_border_lead_red = 2131232059;
  public static int live_bg_pk_user_border_normal = 2131232060;
  public static int live_bg_pk_user_border_winner = 2131232061;
  public static int live_bg_pressed_buy_goods = 2131232062;
  public static int live_bg_radio_host_waiting_parent = 2131232063;
  public static int live_bg_recommend_item = 2131232064;
  public static int live_bg_rect_ffffff_radius_25 = 2131232065;
  public static int live_bg_rect_top_stroke_e8e8e8_353535_left = 2131232066;
  public static int live_bg_rect_top_stroke_e8e8e8_353535_right = 2131232067;
  public static int live_bg_recyclerview_divier = 2131232068;
  public static int live_bg_recyclerview_divier_night = 2131232069;
  public static int live_bg_return_live = 2131232070;
  public static int live_bg_return_video_live = 2131232071;
  public static int live_bg_room_anchor_avatar_border = 2131232072;
  public static int live_bg_room_default = 2131232073;
  public static int live_bg_room_exit_interceptor2 = 2131232074;
  public static int live_bg_room_exit_interceptor_dialog_g = 2131232075;
  public static int live_bg_room_gift_rank_avatar_border = 2131232076;
  public static int live_bg_room_share_post_style1 = 2131232077;
  public static int live_bg_room_share_post_style1_big = 2131232078;
  public static int live_bg_room_share_post_style2 = 2131232079;
  public static int live_bg_room_share_post_style2_big = 2131232080;
  public static int live_bg_scroll_gift_dialog_title = 2131232081;
  public static int live_bg_search_input = 2131232082;
  public static int live_bg_select_create_live_type = 2131232083;
  public static int live_bg_sell_out = 2131232084;
  public static int live_bg_session_filter_normal = 2131232085;
  public static int live_bg_setting_select_shape = 2131232086;
  public static int live_bg_setting_time_shape = 2131232087;
  public static int live_bg_shape_black_20 = 2131232088;
  public static int live_bg_shape_black_30_corner_12 = 2131232089;
  public static int live_bg_shape_gift_count_input = 2131232090;
  public static int live_bg_shape_gift_num_footer = 2131232091;
  public static int live_bg_shape_go_login_more_live = 2131232092;
  public static int live_bg_shape_right_guanming = 2131232093;
  public static int live_bg_slide_clear_screen_restore = 2131232094;
  public static int live_bg_start_assign_pk = 2131232095;
  /**
   * live_bg_start_assign_pk is 2131232095 and this field is 2131232097. A neighbour found by
   * adding one to a value is not guaranteed to exist.
   */
  public static int live_bg_stroke_2fc3f1_round = 2131232097;
  public static int live_bg_stroke_ff4477_round = 2131232098;
  public static int live_bg_tab_auto_enter = 2131232099;
  public static int live_bg_tab_cancel_auto_enter = 2131232100;
  public static int live_bg_tag_paid_live_end = 2131232101;
  public static int live_bg_tag_paid_living = 2131232102;
  public static int live_bg_tag_paid_notice = 2131232103;
  public static int live_bg_tag_paid_playback = 2131232104;
  public static int live_bg_unenable_buy_goods = 2131232105;
  public static int live_bg_user_album_add = 2131232106;
  public static int live_bg_user_space_top_view = 2131232107;
  public static int live_bg_user_space_top_view_blue = 2131232108;
  public static int live_bg_user_top_mask = 2131232109;
  public static int live_bg_video_btn_status_going = 2131232110;
  public static int live_bg_video_btn_status_playback = 2131232111;
  public static int live_bg_video_btn_status_pre = 2131232112;
  public static int live_bg_video_count_down = 2131232113;
  public static int live_bg_video_create_bottom = 2131232114;
  public static int live_bg_video_create_top = 2131232115;
  public static int live_bg_video_follow_guide_followed = 2131232116;
  public static int live_bg_video_follow_guide_unfollow = 2131232117;
  public static int live_bg_video_retry = 2131232118;
  public static int live_bg_video_retry_course = 2131232119;
  public static int live_bg_video_review = 2131232120;
  public static int live_bg_video_volume_brightness = 2131232121;
  public static int live_bg_view_gift_pop = 2131232122;
  public static int live_bg_voice_record_rerecord = 2131232123;
  public static int live_bg_voice_record_round = 2131232124;
  public static int live_bg_voice_review_state = 2131232125;
  public static int live_bg_voice_review_state_fail = 2131232126;
  public static int live_biz_album_nick_mask = 2131232127;
  public static int live_biz_bg_goods_order_gray = 2131232128;
  public static int live_biz_bg_goods_order_red = 2131232129;
  public static int live_biz_bg_gray_underline_white_bar = 2131232130;
  public static int live_biz_bg_pia_bgm_seekbar = 2131232131;
  public static int live_biz_bg_pia_bgm_volume = 2131232132;
  public static int live_biz_bg_pia_new_message = 2131232133;
  public static int live_biz_bg_pia_panel_bottom_cover = 2131232134;
  public static int live_biz_bg_pia_panel_fold = 2131232135;
  public static int live_biz_bg_pia_panel_top_cover = 2131232136;
  public static int live_biz_bg_pia_search_bar = 2131232137;
  public static int live_biz_bg_pia_setting_item_main_normal = 2131232138;
  public static int live_biz_bg_pia_setting_item_main_selected = 2131232139;
  public static int live_biz_bg_pia_setting_item_normal = 2131232140;
  public static int live_biz_bg_pia_setting_item_selected = 2131232141;
  public static int live_biz_bg_pia_setting_main_expand = 2131232142;
  public static int live_biz_bg_seek_bar_bubble = 2131232143;
  public static int live_biz_dialog_ok_bttton_background = 2131232144;
  public static int live_biz_ic_close_pk = 2131232145;
  public static int live_biz_ic_pia_bg_filter_item_disable = 2131232146;
  public static int live_biz_ic_pia_bg_filter_item_input = 2131232147;
  public static int live_biz_ic_pia_bg_filter_item_normal = 2131232148;
  public static int live_biz_ic_pia_bg_filter_item_selected = 2131232149;
  public static int live_biz_ic_pia_bg_search_recommend = 2131232150;
  public static int live_biz_ic_pia_bg_search_recommend_list = 2131232151;
  public static int live_biz_ic_pia_bg_search_recommend_normal = 2131232152;
  public static int live_biz_ic_pia_bg_search_recommend_one = 2131232153;
  public static int live_biz_ic_pia_bg_search_recommend_three = 2131232154;
  public static int live_biz_ic_pia_bg_search_recommend_two = 2131232155;
  public static int live_biz_ic_pia_bgm_backward = 2131232156;
  public static int live_biz_ic_pia_bgm_forward = 2131232157;
  public static int live_biz_ic_pia_bgm_pause = 2131232158;
  public static int live_biz_ic_pia_bgm_play = 2131232159;
  public static int live_biz_ic_pia_bgm_volume = 2131232160;
  public static int live_biz_ic_pia_nav_arrow_down = 2131232161;
  public static int live_biz_ic_pia_nav_arrow_down_selected = 2131232162;
  public static int live_biz_ic_pia_nav_arrow_up = 2131232163;
  public static int live_biz_ic_pia_nav_arrow_up_selected = 2131232164;
  public static int live_biz_ic_pia_nav_back = 2131232165;
  public static int live_biz_ic_pia_nav_checked = 2131232166;
  public static int live_biz_ic_pia_nav_filter = 2131232167;
  public static int live_biz_ic_pia_nav_filter_selected = 2131232168;
  public static int live_biz_ic_pia_nav_search = 2131232169;
  public static int live_biz_ic_pia_nav_share = 2131232170;
  public static int live_biz_ic_pia_new_message = 2131232171;
  public static int live_biz_ic_pia_red_dot = 2131232172;
  public static int live_biz_ic_pia_script_hot = 2131232173;
  public static int live_biz_ic_pia_scroll_to_top = 2131232174;
  public static int live_biz_ic_pk_progress_light = 2131232175;
  public static int live_biz_img_pk_detail_bg_top = 2131232176;
  public static int live_biz_noble_left_bg = 2131232177;
  public static int live_biz_noble_middle_bg = 2131232178;
  public static int live_biz_noble_right_bg = 2131232179;
  public static int live_biz_notify_fans_bg = 2131232180;
  public static int live_biz_panel_ic_mute_small = 2131232181;
  public static int live_biz_photo_delete = 2131232182;
  public static int live_biz_photo_like_heart = 2131232183;
  public static int live_biz_photo_like_heart_full_screen = 2131232184;
  public static int live_biz_photo_liked = 2131232185;
  public static int live_biz_photo_save = 2131232186;
  public static int live_biz_pk_detail_bg = 2131232187;
  public static int live_biz_pk_detail_content_bg = 2131232188;
  public static int live_biz_pk_detail_disconnect = 2131232189;
  public static int live_biz_pk_detail_pk_more = 2131232190;
  public static int live_biz_pk_detail_termal = 2131232191;
  public static int live_biz_pk_detail_time = 2131232192;
  public static int live_biz_pk_disconnect_mic = 2131232193;
  public static int live_biz_pk_icon_lose = 2131232194;
  public static int live_biz_pk_icon_tie = 2131232195;
  public static int live_biz_pk_icon_win = 2131232196;
  public static int live_biz_pk_invite_accept = 2131232197;
  public static int live_biz_pk_invite_reject = 2131232198;
  public static int live_biz_pk_mute = 2131232199;
  public static int live_biz_pk_no_mute = 2131232200;
  public static int live_biz_pk_once_more = 2131232201;
  public static int live_biz_progress_pia_bgm_seekbar = 2131232202;
  public static int live_biz_push_btn_bg = 2131232203;
  public static int live_biz_room_ic_pk = 2131232204;
  public static int live_biz_room_pk_progress_slice = 2131232205;
  public static int live_biz_video_mute = 2131232206;
  public static int live_biz_video_unmute = 2131232207;
  public static int live_blood_progress_bg = 2131232208;
  public static int live_border_anchor_living_3dp = 2131232209;
  public static int live_border_mylisten_recommend_living = 2131232210;
  public static int live_border_mylisten_subscribe_living_new = 2131232211;
  public static int live_box_first_win_progress_bar = 2131232212;
  public static int live_box_rate_progress_bar = 2131232213;
  public static int live_btn_1v1_close_status = 2131232214;
  public static int live_btn_1v1_edit = 2131232215;
  public static int live_btn_1v1_open_status = 2131232216;
  public static int live_btn_admin_add = 2131232217;
  public static int live_btn_admin_remove = 2131232218;
  public static int live_btn_bg_corner_22_ff3140 = 2131232219;
  public static int live_btn_close = 2131232220;
  public static int live_btn_close_room_abv1 = 2131232221;
  public static int live_btn_corner18_background = 2131232222;
  public static int live_btn_corner18_background_selected = 2131232223;
  public static int live_btn_corner18_background_unselected = 2131232224;
  public static int live_btn_corner20_color_red = 2131232225;
  public static int live_btn_corner20_ffffff_background = 2131232226;
  public static int live_btn_corner23_background = 2131232227;
  public static int live_btn_corner23_color_30666666_background = 2131232228;
  public static int live_btn_corner23_colorfff_background = 2131232229;
  public static int live_btn_corner8_background = 2131232230;
  public static int live_btn_corner8_background_enable_false = 2131232231;
  public static int live_btn_fans_bullet_guide = 2131232232;
  public static int live_btn_friends_pk_result_blue = 2131232233;
  public static int live_btn_friends_pk_result_red = 2131232234;
  public static int live_btn_host_call = 2131232235;
  public static int live_btn_host_call_die = 2131232236;
  public static int live_btn_host_comment = 2131232237;
  public static int live_btn_host_micoff = 2131232238;
  public static int live_btn_host_micon = 2131232239;
  public static int live_btn_host_mirror_close = 2131232240;
  public static int live_btn_host_mirror_open = 2131232241;
  public static int live_btn_host_music_play = 2131232242;
  public static int live_btn_host_music_suspend = 2131232243;
  public static int live_btn_host_panel_beautify = 2131232244;
  public static int live_btn_host_panel_clear_charm = 2131232245;
  public static int live_btn_host_panel_compere = 2131232246;
  public static int live_btn_host_panel_friends = 2131232247;
  public static int live_btn_host_panel_light = 2131232248;
  public static int live_btn_host_panel_mic_fast = 2131232249;
  public static int live_btn_host_panel_mic_waitting = 2131232250;
  public static int live_btn_host_panel_mixer = 2131232251;
  public static int live_btn_host_panel_music = 2131232252;
  public static int live_btn_host_panel_normal = 2131232253;
  public static int live_btn_host_panel_notify_fans = 2131232254;
  public static int live_btn_host_panel_photo = 2131232255;
  public static int live_btn_host_panel_pk = 2131232256;
  public static int live_btn_host_panel_prop = 2131232257;
  public static int live_btn_host_panel_room_bg_setting = 2131232258;
  public static int live_btn_host_panel_room_edit = 2131232259;
  public static int live_btn_host_panel_sound_effect = 2131232260;
  public static int live_btn_host_panel_topic = 2131232261;
  public static int live_btn_host_reverse_camera = 2131232262;
  public static int live_btn_host_room_share = 2131232263;
  public static int live_btn_ktv_music_vol = 2131232264;
  public static int live_btn_loopback_close = 2131232265;
  public static int live_btn_loopback_open = 2131232266;
  public static int live_btn_mini_room_abv1 = 2131232267;
  public static int live_btn_music_add = 2131232268;
  public static int live_btn_music_cycle = 2131232269;
  public static int live_btn_music_delete = 2131232270;
  public static int live_btn_music_single_cycle = 2131232271;
  public static int live_btn_off_friends = 2131232272;
  public static int live_btn_off_pia = 2131232273;
  public static int live_btn_on_friends = 2131232274;
  public static int live_btn_on_pia = 2131232275;
  public static int live_btn_open_noble = 2131232276;
  public static int live_btn_pk_prop_use = 2131232277;
  public static int live_btn_play_back = 2131232278;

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
     * The gaps widen here: live_down_time_corner8_background is 2131232398, this field is
     * 2131232408, and live_edit_name_cursor is 2131232423. Those are jumps of 10 and 15.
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
     * live_ent_ic_love_pick_1 to _8 hold 2131232456 to 2131232463, so pick n is 2131232455 + n for
     * n from 1 to 8. 2131232455 itself is live_ent_ic_love_be_picked, not a pick_0, and n = 9
     * reaches live_ent_ic_love_pick_choose_ta.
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
     * After live_home_friend_tab_user_list_sex_male at 2131232547, this field takes 2131232549 and
     * live_hose_shape_mode_pick takes 2131232552. That leaves gaps of one and two.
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
     * live_ic_anchor_package starts at 2131232573, seven above live_hot_word_more_land at
     * 2131232566.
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
     * live_ic_bg_user_space is 2131232588, four above live_ic_auditing at 2131232584.
     */
    public static int live_ic_bg_user_space = 2131232588;
    public static int live_ic_bg_voice_match = 2131232589;
    public static int live_ic_big_redpacket = 2131232590;
    public static int live_ic_birth_arrow = 2131232591;
    public static int live_ic_black_add = 2131232592;
    public static int live_ic_btn_open = 2131232595;
    public static int live_ic_btn_video_clear = 2131232596;
    public static int live_ic_btn_video_report = 2131232597;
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
    /**
     * live_ic_close, 2131232612, is separate from host_ic_close at 2131231422 and from
     * live_btn_close at 2131232220. Similar close names do not share a value.
     */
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
    public static int live_ic_data = 2131232626;
    public static int live_ic_delete = 2131232627;
    public static int live_ic_dialog_close = 2131232629;
    public static int live_ic_dialog_triangle_black = 2131232630;
    public static int live_ic_dialog_triangle_top = 2131232631;
    public static int live_ic_dimond_charge_arrow = 2131232632;
    /**
     * Larger gaps cluster around the live_ic_dynamic_ names. live_ic_dimond_charge_arrow is
     * 2131232632, this field is 2131232643, and live_ic_dynamic_more is 2131232659, so the numbers
     * between are held by no listed field.
     */
    public static int live_ic_dynamic_expand_comment = 2131232643;
    public static int live_ic_dynamic_more = 2131232659;
    public static int live_ic_dynamic_more_gray = 2131232660;
    public static int live_ic_dynamic_no_content = 2131232661;
    /**
     * live_ic_dynamic_no_content at 2131232661 to live_ic_dynamic_shrink_comment at 2131232671 is
     * another jump of ten. live_ic_edit_live_notice_red then follows live_ic_dynamic_trash after a
     * jump of six.
     */
    public static int live_ic_dynamic_shrink_comment = 2131232671;
    public static int live_ic_dynamic_trash = 2131232672;
    public static int live_ic_edit_live_notice_red = 2131232678;
    public static int live_ic_edit_live_notice_white = 2131232679;
    public static int live_ic_edit_photo_guide_yeah = 2131232680;
    public static int live_ic_edit_voice_record = 2131232681;
    public static int live_ic_eidt_photo_guide = 2131232682;
    public static int live_ic_empty_add_cover = 2131232683;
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
    public static int live_ic_follow_no_content = 2131232696;
    public static int live_ic_gift = 2131232698;
    public static int live_ic_gift_info_arrow_right = 2131232699;
    public static int live_ic_go_voice_match = 2131232700;
    public static int live_ic_goods_default = 2131232701;
    public static int live_ic_hang_up_mic = 2131232702;
    public static int live_ic_head_rank_first_default = 2131232703;
    public static int live_ic_heartbeat_limited = 2131232706;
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

  /**
   * From here down to live_noble_bg_mine the values are written as hexadecimal int literals. Java
   * gives them the same int type as the decimal ones, so callers compare and store them the same
   * way. Each literal starts with 0x7f and so stays below 0x7fffffff, which means none is read as
   * a negative int.
   */
  public static int live_ic_lucky_silk_bag_left = 0x7f0807ce;

  public static int live_ic_male = 0x7f0807cf;

  public static int live_ic_mic_audio_type = 0x7f0807d2;

  public static int live_ic_mic_mute = 0x7f0807d3;

  public static int live_ic_mic_video_type = 0x7f0807d4;

  public static int live_ic_mine_create_live = 0x7f0807d5;

  public static int live_ic_more_anchor_chat = 0x7f0807d6;

  public static int live_ic_mute_mic = 0x7f0807d8;

  public static int live_ic_my_lives_left = 0x7f0807d9;

  public static int live_ic_my_lives_right = 0x7f0807da;

  public static int live_ic_mylisten_video_live_tag = 0x7f0807db;

  public static int live_ic_newbie_guide_bar_close = 0x7f0807dc;

  public static int live_ic_newbie_hi = 0x7f0807dd;

  public static int live_ic_newbie_title = 0x7f0807de;

  public static int live_ic_newbie_title_bg = 0x7f0807df;

  public static int live_ic_newbie_title_half_bg = 0x7f0807e0;

  public static int live_ic_no_chat_msg = 0x7f0807e1;

  public static int live_ic_noble_space = 0x7f0807e2;

  public static int live_ic_off_mic = 0x7f0807e3;

  public static int live_ic_open_mic = 0x7f0807e4;

  public static int live_ic_openlive_notice = 0x7f0807e5;

  public static int live_ic_package_expire = 0x7f0807e6;

  public static int live_ic_permission_ok = 0x7f0807e7;

  public static int live_ic_personal_live_finished = 0x7f0807e8;

  public static int live_ic_pia_effect_change_baoman = 0x7f0807e9;

  public static int live_ic_pia_effect_change_default = 0x7f0807ea;

  public static int live_ic_pia_effect_change_diceng = 0x7f0807eb;

  public static int live_ic_pia_effect_change_gaokang = 0x7f0807ec;

  public static int live_ic_pia_effect_change_hunhou = 0x7f0807ed;

  public static int live_ic_pia_effect_change_jiayin = 0x7f0807ee;

  public static int live_ic_pia_effect_change_konglin = 0x7f0807ef;

  public static int live_ic_pia_effect_change_qingche = 0x7f0807f0;

  public static int live_ic_pia_effect_reverb_default = 0x7f0807f1;

  public static int live_ic_pia_effect_reverb_ktv = 0x7f0807f2;

  public static int live_ic_pia_effect_reverb_luyinpeng = 0x7f0807f3;

  public static int live_ic_pia_effect_reverb_xianchangyanchang = 0x7f0807f4;

  public static int live_ic_pia_effect_reverb_xiaohuangren = 0x7f0807f5;

  public static int live_ic_pk_assign = 0x7f0807f6;

  public static int live_ic_pk_chairs_default = 0x7f0807f7;

  public static int live_ic_pk_contribute_btn = 0x7f0807f8;

  public static int live_ic_pk_contribute_item_first = 0x7f0807f9;

  public static int live_ic_pk_contribute_item_second = 0x7f0807fa;

  public static int live_ic_pk_contribute_item_third = 0x7f0807fb;

  public static int live_ic_pk_contribute_large = 0x7f0807fc;

  public static int live_ic_pk_egg = 0x7f0807fd;

  public static int live_ic_pk_first_kill_chairs_bg_left = 0x7f0807fe;

  public static int live_ic_pk_first_kill_chairs_bg_right = 0x7f0807ff;

  public static int live_ic_pk_first_kill_chairs_default = 0x7f080800;

  public static int live_ic_pk_first_kill_chairs_left = 0x7f080801;

  public static int live_ic_pk_first_kill_chairs_right = 0x7f080802;

  public static int live_ic_pk_host_follow = 0x7f080803;

  public static int live_ic_pk_host_time = 0x7f080804;

  public static int live_ic_pk_invite_title = 0x7f080805;

  public static int live_ic_pk_matching = 0x7f080806;

  public static int live_ic_pk_mute = 0x7f080807;

  public static int live_ic_pk_mute_audience = 0x7f080808;

  public static int live_ic_pk_predict = 0x7f080809;

  public static int live_ic_pk_progress_light = 0x7f08080a;

  public static int live_ic_pk_random = 0x7f08080b;

  /**
   * live_ic_pk_rank_1 to _9 have one-digit suffixes, so text order and numeric order agree here,
   * unlike the two-digit level series above. live_ic_pk_rank_default follows _9.
   */
  public static int live_ic_pk_rank_1 = 0x7f08080c;

  public static int live_ic_pk_rank_2 = 0x7f08080d;

  public static int live_ic_pk_rank_3 = 0x7f08080e;

  public static int live_ic_pk_rank_4 = 0x7f08080f;

  public static int live_ic_pk_rank_5 = 0x7f080810;

  public static int live_ic_pk_rank_6 = 0x7f080811;

  public static int live_ic_pk_rank_7 = 0x7f080812;

  public static int live_ic_pk_rank_8 = 0x7f080813;

  public static int live_ic_pk_rank_9 = 0x7f080814;

  public static int live_ic_pk_rank_default = 0x7f080815;

  public static int live_ic_pk_search_clear = 0x7f080816;

  public static int live_ic_pk_search_host = 0x7f080817;

  public static int live_ic_pk_searck_empty = 0x7f080818;

  public static int live_ic_pk_video_rank_default = 0x7f080819;

  public static int live_ic_pk_voice = 0x7f08081a;

  public static int live_ic_random_name = 0x7f08081c;

  public static int live_ic_re_record = 0x7f08081d;

  public static int live_ic_recommend_card_red_packet = 0x7f08081e;

  public static int live_ic_record_voice_back = 0x7f08081f;

  public static int live_ic_record_yinhao_left = 0x7f080820;

  public static int live_ic_record_yinhao_right = 0x7f080821;

  public static int live_ic_refresh = 0x7f080822;

  public static int live_ic_refresh_white = 0x7f080823;

  public static int live_ic_room_hot = 0x7f080824;

  public static int live_ic_room_name_clear = 0x7f080825;

  public static int live_ic_search_back = 0x7f080826;

  public static int live_ic_select_gou = 0x7f080828;

  public static int live_ic_selected_custom_checkbox = 0x7f080829;

  public static int live_ic_setting = 0x7f08082a;

  public static int live_ic_share_q_zone = 0x7f08082b;

  public static int live_ic_share_qq = 0x7f08082c;

  public static int live_ic_share_sina = 0x7f08082d;

  public static int live_ic_share_white = 0x7f08082e;

  public static int live_ic_share_wx = 0x7f08082f;

  public static int live_ic_share_wx_group = 0x7f080830;

  public static int live_ic_shopping_cart = 0x7f080831;

  public static int live_ic_sound_ktv_awkward = 0x7f080832;

  public static int live_ic_sound_ktv_crow = 0x7f080833;

  public static int live_ic_sound_ktv_handclap = 0x7f080834;

  public static int live_ic_sound_ktv_laugh = 0x7f080835;

  public static int live_ic_sound_ktv_love = 0x7f080836;

  public static int live_ic_sound_ktv_nice = 0x7f080837;

  public static int live_ic_sound_ktv_thumbdown = 0x7f080838;

  public static int live_ic_sound_ktv_train = 0x7f080839;

  public static int live_ic_sound_mix_checked = 0x7f08083a;

  public static int live_ic_sub_choose_emoji = 0x7f08083b;

  public static int live_ic_subscribe_room_video_is_mute1 = 0x7f08083c;

  public static int live_ic_subscribe_room_video_is_not_mute1 = 0x7f08083d;

  public static int live_ic_subscribe_room_video_pause1 = 0x7f08083e;

  public static int live_ic_subscribe_room_video_play1 = 0x7f08083f;

  public static int live_ic_switch_camera = 0x7f080840;

  public static int live_ic_tag_coupon_already_get = 0x7f080841;

  public static int live_ic_tag_coupon_already_get_gray = 0x7f080842;

  public static int live_ic_tag_female = 0x7f080843;

  public static int live_ic_tag_male = 0x7f080844;

  public static int live_ic_theme = 0x7f080846;

  public static int live_ic_title_bar_edit_info = 0x7f080847;

  public static int live_ic_title_lucky_silk_bag_lose = 0x7f080848;

  public static int live_ic_title_lucky_silk_bag_win = 0x7f080849;

  public static int live_ic_unlock = 0x7f08084a;

  public static int live_ic_unmute = 0x7f08084b;

  public static int live_ic_up3 = 0x7f08084c;

  public static int live_ic_user_info_blur_camera = 0x7f08084d;

  public static int live_ic_user_info_camera = 0x7f08084e;

  public static int live_ic_user_space_back_black = 0x7f08084f;

  public static int live_ic_user_space_edit_des = 0x7f080850;

  public static int live_ic_user_space_male = 0x7f080851;

  public static int live_ic_user_space_top_view_back = 0x7f080852;

  public static int live_ic_user_space_top_view_more = 0x7f080853;

  public static int live_ic_user_space_voice_mic = 0x7f080854;

  public static int live_ic_user_voice_bg_point_female = 0x7f080855;

  public static int live_ic_user_voice_bg_point_male = 0x7f080856;

  public static int live_ic_user_voice_label_pause = 0x7f080857;

  public static int live_ic_user_voice_label_play = 0x7f080858;

  public static int live_ic_user_voice_record_save = 0x7f080859;

  public static int live_ic_vertical_line = 0x7f08085a;

  public static int live_ic_video_beautify = 0x7f08085b;

  public static int live_ic_video_play = 0x7f08085c;

  public static int live_ic_video_props = 0x7f08085d;

  public static int live_ic_video_type = 0x7f08085e;

  public static int live_ic_video_type_disable = 0x7f08085f;

  public static int live_ic_voice_delete = 0x7f080860;

  public static int live_ic_voice_match = 0x7f080862;

  public static int live_ic_voice_record_mic_state = 0x7f080863;

  public static int live_ic_voice_record_pause_state = 0x7f080864;

  public static int live_ic_voice_record_play_state = 0x7f080865;

  public static int live_ic_voucher = 0x7f080866;

  public static int live_ic_web_dialog_error_close = 0x7f080867;

  public static int live_ic_white_back = 0x7f080868;

  public static int live_ic_white_wave = 0x7f08086a;

  public static int live_ic_wish_finish_love = 0x7f08086b;

  public static int live_icon_add_pic = 0x7f08086c;

  public static int live_icon_anchor_mask_guide_text = 0x7f08086d;

  public static int live_icon_arrow = 0x7f08086e;

  public static int live_icon_arrow_right = 0x7f08086f;

  public static int live_icon_available_mic = 0x7f080870;

  public static int live_icon_beautify_close_status = 0x7f080871;

  public static int live_icon_beautify_dayan = 0x7f080872;

  public static int live_icon_beautify_falinwen = 0x7f080873;

  public static int live_icon_beautify_meibai = 0x7f080874;

  public static int live_icon_beautify_mopi = 0x7f080875;

  public static int live_icon_beautify_none = 0x7f080876;

  public static int live_icon_beautify_open_status = 0x7f080877;

  public static int live_icon_beautify_qinxi = 0x7f080878;

  public static int live_icon_beautify_shoubi = 0x7f080879;

  public static int live_icon_beautify_shoulian = 0x7f08087a;

  public static int live_icon_beautify_shouquangu = 0x7f08087b;

  public static int live_icon_beautify_xiaegu = 0x7f08087c;

  public static int live_icon_beautify_zhailian = 0x7f08087d;

  public static int live_icon_beautify_zuixin = 0x7f08087e;

  public static int live_icon_beauty_reset_all = 0x7f08087f;

  public static int live_icon_beauty_switch_effect = 0x7f080880;

  public static int live_icon_btn_reset_progress = 0x7f080881;

  public static int live_icon_btn_surprise_dialog = 0x7f080882;

  public static int live_icon_cant_choose = 0x7f080883;

  public static int live_icon_category_back = 0x7f080884;

  public static int live_icon_chat_new_msg = 0x7f080885;

  public static int live_icon_close_banner = 0x7f080886;

  public static int live_icon_collect_star = 0x7f080887;

  public static int live_icon_collect_unstar = 0x7f080888;

  public static int live_icon_create_live_setting = 0x7f080889;

  public static int live_icon_disable_mic = 0x7f08088a;

  public static int live_icon_emoj_default = 0x7f08088b;

  public static int live_icon_emoji_time = 0x7f08088c;

  public static int live_icon_follow_love_add = 0x7f08088d;

  public static int live_icon_follow_right = 0x7f08088e;

  public static int live_icon_fuchou = 0x7f08088f;

  public static int live_icon_garbage = 0x7f080890;

  public static int live_icon_gudie_hi_anim = 0x7f080891;

  public static int live_icon_guide_follow_anim = 0x7f080892;

  public static int live_icon_guide_welcome_anim = 0x7f080893;

  public static int live_icon_home_grid_gray = 0x7f080894;

  public static int live_icon_host_record_tips = 0x7f080895;

  public static int live_icon_hot_live_list = 0x7f080896;

  public static int live_icon_item_man = 0x7f080897;

  public static int live_icon_item_woman = 0x7f080898;

  public static int live_icon_jianyitousu = 0x7f080899;

  public static int live_icon_lock = 0x7f08089a;

  public static int live_icon_main_area_hi = 0x7f08089b;

  public static int live_icon_main_area_join_fans = 0x7f08089c;

  public static int live_icon_main_area_love = 0x7f08089d;

  public static int live_icon_main_area_thanks = 0x7f08089e;

  public static int live_icon_mask_guide_orange_bg = 0x7f08089f;

  public static int live_icon_mask_guide_white_bg = 0x7f0808a0;

  public static int live_icon_mic_empty = 0x7f0808a1;

  public static int live_icon_mic_hangup = 0x7f0808a2;

  public static int live_icon_mic_pk_start = 0x7f0808a3;

  public static int live_icon_mine_live = 0x7f0808a4;

  public static int live_icon_more_live_back = 0x7f0808a5;

  public static int live_icon_pk = 0x7f0808a6;

  public static int live_icon_preview_back = 0x7f0808a7;

  public static int live_icon_program = 0x7f0808a8;

  public static int live_icon_quit = 0x7f0808a9;

  public static int live_icon_relation_lock = 0x7f0808aa;

  public static int live_icon_return_arrow = 0x7f0808ab;

  public static int live_icon_send_message_bottom = 0x7f0808ac;

  public static int live_icon_small_right = 0x7f0808ad;

  public static int live_icon_small_why = 0x7f0808ae;

  public static int live_icon_start_live = 0x7f0808af;

  public static int live_icon_tag_mianfei = 0x7f0808b0;

  public static int live_icon_tobe_connected = 0x7f0808b1;

  public static int live_icon_video_line = 0x7f0808b2;

  public static int live_icon_voice_line = 0x7f0808b3;

  public static int live_img_egg_result_failed = 0x7f0808b4;

  public static int live_img_egg_result_success = 0x7f0808b5;

  public static int live_img_fans_bullet_guide_top = 0x7f0808b6;

  public static int live_img_fans_bullet_shadow = 0x7f0808b7;

  public static int live_img_friends_charm_negative = 0x7f0808b8;

  public static int live_img_friends_charm_positive = 0x7f0808b9;

  public static int live_img_friends_heart_moment_nobody = 0x7f0808ba;

  public static int live_img_friends_love_mode = 0x7f0808bb;

  public static int live_img_friends_marry_mode = 0x7f0808bc;

  public static int live_img_friends_mode_marry = 0x7f0808bd;

  public static int live_img_friends_pk_add_time = 0x7f0808be;

  public static int live_img_friends_pk_add_time_disable = 0x7f0808bf;

  public static int live_img_friends_pk_add_time_selector = 0x7f0808c0;

  public static int live_img_friends_pk_mode = 0x7f0808c1;

  public static int live_img_friends_pk_mvp = 0x7f0808c2;

  public static int live_img_friends_pk_not_select = 0x7f0808c3;

  public static int live_img_friends_pk_result_same_score = 0x7f0808c4;

  public static int live_img_friends_pk_result_win_blue = 0x7f0808c5;

  public static int live_img_friends_pk_result_win_red = 0x7f0808c6;

  public static int live_img_friends_pk_same_score = 0x7f0808c7;

  public static int live_img_friends_pk_select = 0x7f0808c8;

  public static int live_img_friends_pk_vs = 0x7f0808c9;

  public static int live_img_gift_wealth_level_right = 0x7f0808ca;

  public static int live_img_heart_red = 0x7f0808cb;

  public static int live_img_heart_selected = 0x7f0808cc;

  public static int live_img_honor_highlight = 0x7f0808cd;

  public static int live_img_loading3 = 0x7f0808ce;

  public static int live_img_lucky_gift_cursor = 0x7f0808cf;

  public static int live_img_lucky_gift_flash = 0x7f0808d0;

  public static int live_img_lucky_gift_progress_empty = 0x7f0808d1;

  public static int live_img_lucky_gift_progress_full = 0x7f0808d2;

  public static int live_img_lucky_gift_progress_sold = 0x7f0808d3;

  public static int live_img_lucky_gift_progress_tips = 0x7f0808d4;

  public static int live_img_lucky_gift_rule = 0x7f0808d5;

  public static int live_img_lucky_gift_tip_normal = 0x7f0808d6;

  public static int live_img_lucky_gift_user_list = 0x7f0808d7;

  public static int live_img_marry_mode_guest = 0x7f0808d8;

  public static int live_img_mixing_concert = 0x7f0808d9;

  public static int live_img_mixing_ktv = 0x7f0808da;

  public static int live_img_mixing_normal = 0x7f0808db;

  public static int live_img_mixing_record_studio = 0x7f0808dc;

  public static int live_img_mystical_guide_bg = 0x7f0808dd;

  public static int live_img_nobility_mystical = 0x7f0808de;

  public static int live_img_pair_heart = 0x7f0808df;

  public static int live_img_pk_collect_egg_finish = 0x7f0808e0;

  public static int live_img_pk_collect_gift_failed = 0x7f0808e1;

  public static int live_img_pk_flash_blue = 0x7f0808e2;

  public static int live_img_pk_flash_red = 0x7f0808e3;

  public static int live_img_pk_hammer_blue = 0x7f0808e4;

  public static int live_img_pk_hammer_grey_left = 0x7f0808e5;

  public static int live_img_pk_hammer_grey_right = 0x7f0808e6;

  public static int live_img_pk_hammer_pink = 0x7f0808e7;

  public static int live_img_pk_info = 0x7f0808e8;

  public static int live_img_pk_report_1 = 0x7f0808e9;

  public static int live_img_pk_report_2 = 0x7f0808ea;

  public static int live_img_pk_report_3 = 0x7f0808eb;

  public static int live_img_pk_report_bg_mvp = 0x7f0808ec;

  public static int live_img_pk_report_bg_mvp_gray = 0x7f0808ed;

  public static int live_img_pk_report_mvp = 0x7f0808ee;

  public static int live_img_pk_report_svp = 0x7f0808ef;

  public static int live_img_pk_result_failed = 0x7f0808f0;

  public static int live_img_pk_result_success = 0x7f0808f1;

  public static int live_img_pk_result_tie = 0x7f0808f2;

  public static int live_img_pk_tag_lose = 0x7f0808f3;

  public static int live_img_pk_tag_tie = 0x7f0808f4;

  public static int live_img_pk_tag_win = 0x7f0808f5;

  public static int live_img_question = 0x7f0808f6;

  /**
   * live_img_seat_empty is one of several seat-empty fields. live_ent_img_seat_empty,
   * livehome_img_seat_empty and live_game_seat_empty are separate fields whose values differ from
   * this one.
   */
  public static int live_img_seat_empty = 0x7f0808f7;

  public static int live_img_seat_like = 0x7f0808f8;

  public static int live_img_seat_lock = 0x7f0808f9;

  public static int live_img_sound_0 = 0x7f0808fa;

  public static int live_img_sound_1 = 0x7f0808fb;

  public static int live_img_voice_minions = 0x7f0808fc;

  public static int live_img_vs = 0x7f0808fd;

  public static int live_item_next = 0x7f0808fe;

  public static int live_item_normal_labe_gray = 0x7f0808ff;

  public static int live_iv_circle_ff4646_stroke = 0x7f080900;

  public static int live_keyboard_icon_delete = 0x7f080901;

  public static int live_lamia_room_audience_common_black_bg = 0x7f080902;

  public static int live_limit_time_icon = 0x7f080903;

  /**
   * live_little_gift_0 to _9 follow the same single-digit pattern. The two names after _9,
   * live_little_gift_bg_alpha and live_little_gift_bg_red_oval, share the prefix but are not steps
   * of the numbered series.
   */
  public static int live_little_gift_0 = 0x7f080904;

  public static int live_little_gift_1 = 0x7f080905;

  public static int live_little_gift_2 = 0x7f080906;

  public static int live_little_gift_3 = 0x7f080907;

  public static int live_little_gift_4 = 0x7f080908;

  public static int live_little_gift_5 = 0x7f080909;

  public static int live_little_gift_6 = 0x7f08090a;

  public static int live_little_gift_7 = 0x7f08090b;

  public static int live_little_gift_8 = 0x7f08090c;

  public static int live_little_gift_9 = 0x7f08090d;

  public static int live_little_gift_bg_alpha = 0x7f08090e;

  public static int live_little_gift_bg_red_oval = 0x7f08090f;

  public static int live_little_icon_liansong = 0x7f080910;

  public static int live_little_icon_liansong_black = 0x7f080911;

  public static int live_loading_pk_kill = 0x7f080912;

  public static int live_login_ic_info_complete_camera = 0x7f080913;

  public static int live_lucky_bag_big_anim = 0x7f080914;

  public static int live_lucky_progress_bar = 0x7f080915;

  public static int live_magic_gift_bg_type1 = 0x7f080916;

  public static int live_magic_gift_bg_type2 = 0x7f080917;

  public static int live_magic_gift_top1 = 0x7f080918;

  public static int live_magic_lucky_qiyu = 0x7f080919;

  public static int live_main_function_bg = 0x7f08091a;

  public static int live_menu_compere_delete = 0x7f08091b;

  public static int live_mic_empty_bg_black = 0x7f08091c;

  public static int live_mine_copy_bg = 0x7f08091d;

  public static int live_mine_diamond_bg = 0x7f08091e;

  /**
   * live_mine_diamond_bg_purepe and live_mine_diamond_bg_purpe are two separate fields with
   * different values, used here exactly as spelled. Swapping one for the other in calling code
   * compiles and yields a different number rather than an error.
   */
  public static int live_mine_diamond_bg_purepe = 0x7f08091f;

  public static int live_mine_diamond_bg_purpe = 0x7f080920;

  public static int live_mine_ic_arrow = 0x7f080921;

  public static int live_mine_ic_bg = 0x7f080922;

  public static int live_mine_ic_customer_service = 0x7f080923;

  public static int live_mine_ic_diamond = 0x7f080924;

  public static int live_mine_ic_diamond_bg = 0x7f080925;

  public static int live_mine_ic_setting = 0x7f080926;

  public static int live_mine_recharge_bg = 0x7f080927;

  public static int live_mine_shape_dot = 0x7f080928;

  public static int live_music_bg_music_listen_bar = 0x7f080929;

  public static int live_music_bg_music_listen_thumb = 0x7f08092a;

  public static int live_music_bg_selected_page_shadow = 0x7f08092b;

  public static int live_music_btn_background_music_add = 0x7f08092c;

  public static int live_music_btn_pic_del = 0x7f08092d;

  public static int live_music_cb_checked = 0x7f08092e;

  public static int live_music_ic_local_bgm_default = 0x7f08092f;

  public static int live_my_lives_item_bg_common = 0x7f080930;

  public static int live_my_lives_item_bg_last = 0x7f080931;

  public static int live_mylisten_label_living_bg = 0x7f080932;

  public static int live_mylisten_label_living_recommend_bg = 0x7f080933;

  public static int live_mylisten_label_mc_bg = 0x7f080934;

  public static int live_newbie_guide_bar_bg = 0x7f080935;

  public static int live_newbie_indicator_bg = 0x7f080936;

  public static int live_newbie_item_gray_btn_bg = 0x7f080937;

  public static int live_newbie_online_indicator = 0x7f080938;

  public static int live_newbie_say_hi_btn_bg = 0x7f080939;

  public static int live_nian_beast_click_guide = 0x7f08093a;

  public static int live_nobel_benefit = 0x7f08093b;

  public static int live_nobel_benefit_bg = 0x7f08093c;

  public static int live_noble_bg_mine = 0x7f08093d;

	/**
	 * Decimal literals resume here with live_noble_dialog_action at 2131233086. The tab
	 * indentation of this stretch has no effect on the values.
	 */
	public static int live_noble_dialog_action = 2131233086;
	public static int live_normal_dialog_bottom_background = 2131233087;
	public static int live_normal_dialog_ok_bttton_background = 2131233088;
	public static int live_normal_pk_start_new = 2131233089;
	public static int live_package_detail_arrow_left = 2131233090;
	public static int live_package_item_count = 2131233091;
	public static int live_package_item_detail = 2131233092;
	public static int live_package_item_info_close = 2131233093;
	/**
	 * live_package_item_info_close is 2131233093 and this field is 2131233095, so 2131233094 is
	 * held by no field here.
	 */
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
	 * live_pk_rank_progress_0 to _3 take 2131233110 to 2131233113, and live_pk_rank_progress_bg
	 * sits right after at 2131233114. A progress index past 3 computed from _0 would land on that
	 * _bg field rather than a fifth step.
	 */
	public static int live_pk_rank_progress_0 = 2131233110;
	public static int live_pk_rank_progress_1 = 2131233111;
	public static int live_pk_rank_progress_2 = 2131233112;
	public static int live_pk_rank_progress_3 = 2131233113;
	public static int live_pk_rank_progress_bg = 2131233114;
	/**
	 * live_pk_rank_status_0 to _8 take 2131233115 to 2131233123, so status n is 2131233115 + n for
	 * n from 0 to 8. n = 9 would reach live_pk_report_dialog_mvp at 2131233124.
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
	public static int live_quick_setup_bg = 2131233128;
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
	/**
	 * live_scale_bg is 2131233152 and this field is 2131233155, skipping two numbers.
	 */
	public static int live_scroll_icon_dialog_close = 2131233155;
	public static int live_scroll_right_iv = 2131233156;
	public static int live_scroll_seat_iv = 2131233157;
	public static int live_search_border_anchor_living = 2131233158;
	/**
	 * live_search_border_anchor_living is 2131233158 and this field is 2131233162, skipping three.
	 * A further jump of two follows before live_seekbar_style_subscribe_room at 2131233167.
	 */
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
	public static int live_shape_bg_121212_radius_10 = 2131233179;
	public static int live_shape_bg_conner_create = 2131233180;
	public static int live_shape_bg_delete_notice = 2131233181;
	public static int live_shape_bg_photo_gift_send = 2131233182;
	public static int live_shape_bg_photo_index = 2131233183;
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
	public static int live_shpe_oval_ripple = 2131233203;
	public static int live_slide_clear_screen_restore = 2131233204;
	public static int live_speaking_close = 2131233205;
	public static int live_start_mic_pk_dialog_item_bg = 2131233206;
	public static int live_timed_luckybag = 2131233207;
	public static int live_timed_luckybag_default = 2131233208;
	public static int live_titlebar_back = 2131233209;
	public static int live_titlebar_back_red = 2131233210;
	public static int live_titlebar_back_selector = 2131233211;
	public static int live_triangle_down = 2131233212;
	public static int live_txt_gift_random = 2131233213;
	public static int live_unfollow_left_bg = 2131233214;
	public static int live_use_now_btn = 2131233215;
	public static int live_user_info_bottom_button = 2131233216;
	public static int live_user_space_voice_wave = 2131233217;
	public static int live_user_voice_label_wave = 2131233218;
	public static int live_user_voice_record_bg = 2131233219;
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
	 * live_winning_rank_icon_1 to _6 take 2131233267 to 2131233272, so icon n is 2131233266 + n
	 * for n from 1 to 6. n = 7 reaches livea_ic_coupon at 2131233273.
	 */
	public static int live_winning_rank_icon_1 = 2131233267;
	public static int live_winning_rank_icon_2 = 2131233268;
	public static int live_winning_rank_icon_3 = 2131233269;
	public static int live_winning_rank_icon_4 = 2131233270;
	public static int live_winning_rank_icon_5 = 2131233271;
	public static int live_winning_rank_icon_6 = 2131233272;
	public static int livea_ic_coupon = 2131233273;
	public static int liveanchor_ai_helpera_icon = 2131233274;
	public static int liveanchor_bg_count_down = 2131233275;
	public static int liveanchor_bg_oval_gray_black_50 = 2131233276;
	public static int liveanchor_bg_oval_gray_d8d8d8_15 = 2131233277;
	public static int liveanchor_bg_salary_description = 2131233278;
	public static int liveanchor_bg_salary_know_btn = 2131233279;
	public static int liveanchor_ic_back = 2131233280;
	public static int liveanchor_ic_btn_close_mic = 2131233281;
	public static int liveanchor_ic_empty_invite_mic = 2131233282;
	public static int liveanchor_ic_search = 2131233283;
	public static int liveanchor_ic_search_none = 2131233284;
	public static int liveanchor_shape_task_bg = 2131233285;
	public static int liveanchor_shape_wish_bg = 2131233286;
	public static int liveanchor_video_bg_white_bottom_port = 2131233287;
	public static int liveaudi_bg_friend_love_frame = 2131233288;
	public static int liveaudi_ic_exposure_arrow = 2131233289;
	public static int liveaudi_icon_image_magnify = 2131233290;
	public static int liveaudi_icon_theme_edit = 2131233291;
	public static int liveaudi_icon_theme_stack = 2131233292;
	public static int liveaudi_video_program_add = 2131233293;
	public static int liveaudi_video_program_ok = 2131233294;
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
	 * The calravio_ names break the alphabetical order of the list while the values keep climbing.
	 * liveaudie_rank_zhiding is 2131233308 and calravio_audio_nav_back is 2131233309, so the list
	 * follows value order, not name order, wherever the two disagree.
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
	public static int calravio_bg_sell_count = 2131233320;
	public static int calravio_bottom_video_shape = 2131233321;
	public static int calravio_home_follow_bg_long = 2131233322;
	public static int calravio_home_follow_bg_short = 2131233323;
	public static int calravio_home_mine_ic = 2131233324;
	public static int calravio_home_myfollow_ic = 2131233325;
	public static int calravio_home_myfollow_ic_feedlist = 2131233326;
	public static int calravio_intive_stoke_tv = 2131233327;
	public static int calravio_press_list_item = 2131233328;
	public static int calravio_rect_ffd563 = 2131233329;
	public static int calravio_room_background_area_gray = 2131233330;
	public static int calravio_selector_pk_btn_revenge = 2131233331;
	public static int calravio_shape_bg_go_login = 2131233332;
	public static int calravio_shop_car_default = 2131233333;
	/**
	 * livebiz_grey_switch_notification continues at 2131233334 after calravio_shop_car_default at
	 * 2131233333, and the live-prefixed names resume.
	 */
	public static int livebiz_grey_switch_notification = 2131233334;
	public static int livechild_child_protect_red_dot = 2131233335;
	public static int livechild_gray_underline_white_bg = 2131233336;
	public static int livechild_ic_radio_check_new = 2131233337;
	public static int livechild_ic_radio_uncheck_new = 2131233338;
	public static int livechild_parent_mode_bind_state = 2131233339;
	public static int livecomm_album_checkbox_bg = 2131233340;
	public static int livecomm_anim_default_normal_red_packet = 2131233341;
	public static int livecomm_anim_default_super_red_packet = 2131233342;
	public static int livecomm_announce_input_background = 2131233343;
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
	public static int livecomm_bg_bullet_panel_empty_retry_btn_pressed = 2131233365;
	public static int livecomm_bg_bullet_panel_item_default = 2131233366;
	public static int livecomm_bg_bullet_panel_style_guide_pop = 2131233367;
	public static int livecomm_bg_bullet_panel_style_preview_default = 2131233368;
	public static int livecomm_bg_bullet_view_default = 2131233369;
	public static int livecomm_bg_charge_noble = 2131233370;
	public static int livecomm_bg_chat_ai_helper = 2131233371;
	public static int livecomm_bg_chat_img_loading = 2131233372;
	public static int livecomm_bg_chat_img_loading_content = 2131233373;
	public static int livecomm_bg_chat_room_collected = 2131233374;
	public static int livecomm_bg_chat_room_follow_content = 2131233375;
	public static int livecomm_bg_chat_room_uncollect = 2131233376;
	public static int livecomm_bg_chatroom_bottom_input = 2131233377;
	public static int livecomm_bg_chatroom_red_dot = 2131233378;
	public static int livecomm_bg_chatroom_red_dot_with_stroke_1dp = 2131233379;
	public static int livecomm_bg_close_coupon_imm = 2131233380;
	public static int livecomm_bg_dialog = 2131233381;
	public static int livecomm_bg_dialog_black_corner_16dp = 2131233382;
	public static int livecomm_bg_dialog_new_audience = 2131233383;
	public static int livecomm_bg_dialog_playback_setting_block = 2131233384;
	public static int livecomm_bg_emotion_input = 2131233385;
	public static int livecomm_bg_fans_card = 2131233386;
	public static int livecomm_bg_gift_cp_exp_progress = 2131233387;
	public static int livecomm_bg_gift_pop_default_solid = 2131233388;
	public static int livecomm_bg_global_notice = 2131233389;
	public static int livecomm_bg_gradient_give_hape = 2131233390;
	public static int livecomm_bg_guide_follow_host = 2131233391;
	public static int livecomm_bg_guide_guard = 2131233392;
	public static int livecomm_bg_imm_coupon_content2 = 2131233393;
	public static int livecomm_bg_keyboard_corner_12_f5f5f5 = 2131233394;
	public static int livecomm_bg_keyboard_f5f5f5 = 2131233395;
	public static int livecomm_bg_media_item_video_duration_mask = 2131233396;
	public static int livecomm_bg_menu_popup = 2131233397;
	public static int livecomm_bg_mic_dialog_tab_switch = 2131233398;
	public static int livecomm_bg_newbie_gift_guide = 2131233399;
	public static int livecomm_bg_newbie_gift_guide_action = 2131233400;
	public static int livecomm_bg_noble_expire_border = 2131233401;
	public static int livecomm_bg_normal_bottom_menu_btn_enable_radius8 = 2131233402;
	public static int livecomm_bg_online_count_round = 2131233403;
	public static int livecomm_bg_pk_medal = 2131233404;
	public static int livecomm_bg_radius4_66ffffff = 2131233405;
	public static int livecomm_bg_round_stroke_dddddd = 2131233406;
	public static int livecomm_bg_setting_gif = 2131233407;
	public static int livecomm_bg_setting_mp4 = 2131233408;
	public static int livecomm_bg_simple_confirm_with_title_dialog_confirm = 2131233409;
	public static int livecomm_bg_simple_notify_dialog_confirm = 2131233410;
	public static int livecomm_bg_time_selected = 2131233411;
	public static int livecomm_bg_time_unselected = 2131233412;
	public static int livecomm_bg_user_card = 2131233413;
	public static int livecomm_bg_user_card_achievement_medal = 2131233414;
	public static int livecomm_bg_user_card_announce_and_topic = 2131233415;
	public static int livecomm_bg_user_card_colorful_btn = 2131233416;
	public static int livecomm_bg_user_card_forbid = 2131233417;
	public static int livecomm_bg_user_card_normal_bottom_menu_btn = 2131233418;
	public static int livecomm_bg_user_card_normal_bottom_menu_btn_disable = 2131233419;
	public static int livecomm_bg_user_card_normal_bottom_menu_btn_enable = 2131233420;
	public static int livecomm_bg_vertical_slide_panel_dialog = 2131233421;
	public static int livecomm_bottom_sheet_background = 2131233422;
	public static int livecomm_bottom_sheet_background_ffffff = 2131233423;
	public static int livecomm_box_rate = 2131233424;
	public static int livecomm_btn_back = 2131233425;
	public static int livecomm_btn_music_vol = 2131233426;
	public static int livecomm_btn_panel_ban = 2131233427;

  /**
   * Blank lines between fields return here, with no effect on the values.
   * livecomm_btn_panel_manage at 2131233428 follows livecomm_btn_panel_ban at 2131233427.
   */
  public static int livecomm_btn_panel_manage = 2131233428;

  public static int livecomm_btn_panel_private_chat = 2131233429;

  public static int livecomm_bullet_locked = 2131233430;

  public static int livecomm_bullet_unlock = 2131233431;

  public static int livecomm_cancel = 2131233432;

  public static int livecomm_chat_avatar_default_bubble = 2131233433;

  public static int livecomm_chat_avatar_default_bubble_content = 2131233434;

  public static int livecomm_chat_bg_sessionlist_selector = 2131233435;

  public static int livecomm_chat_bg_top_sessionlist_selector = 2131233436;

  public static int livecomm_chat_default_bubble = 2131233437;

  public static int livecomm_chat_default_bubble_content = 2131233438;

  public static int livecomm_chat_default_bubble_content_tight = 2131233439;

  public static int livecomm_chat_default_bubble_tight = 2131233440;

  public static int livecomm_chat_guide_action_bubble = 2131233441;

  public static int livecomm_chat_guide_action_bubble_content = 2131233442;

  public static int livecomm_chat_guide_action_bubble_content_tight = 2131233443;

  public static int livecomm_chat_guide_action_bubble_tight = 2131233444;

  public static int livecomm_chat_msg_loading_progress = 2131233445;

  /**
   * livecomm_combo_emoji_default1 to default6 take 2131233446 to 2131233451, so defaultN is
   * 2131233445 + N for N from 1 to 6. The next value, 2131233452, is
   * livecomm_combo_emoji_default_heart rather than a default7.
   */
  public static int livecomm_combo_emoji_default1 = 2131233446;

  public static int livecomm_combo_emoji_default2 = 2131233447;

  public static int livecomm_combo_emoji_default3 = 2131233448;

  public static int livecomm_combo_emoji_default4 = 2131233449;

  public static int livecomm_combo_emoji_default5 = 2131233450;

  public static int livecomm_combo_emoji_default6 = 2131233451;

  public static int livecomm_combo_emoji_default_heart = 2131233452;

  public static int livecomm_common_bg_20dp_corner_red = 2131233453;

  public static int livecomm_corners_11_color_33000000_shape = 2131233454;

  public static int livecomm_danmu_switch_off = 2131233455;

  public static int livecomm_danmu_switch_on = 2131233456;

  public static int livecomm_default_fanstag = 2131233457;

  public static int livecomm_discount_bg = 2131233458;

  public static int livecomm_emotion_remind = 2131233459;

  public static int livecomm_ent_ic_default_gift = 2131233460;

  public static int livecomm_ent_ic_message_collected = 2131233461;

  public static int livecomm_ent_ic_tag_admin = 2131233462;

  public static int livecomm_ent_room_send_msg_fail = 2131233463;

  public static int livecomm_fans_bullet_drawable = 2131233464;

  public static int livecomm_fans_bullet_selected = 2131233465;

  public static int livecomm_fans_bullet_unselected = 2131233466;

  public static int livecomm_ffba34_corner_20 = 2131233467;

  public static int livecomm_half_web_dialog_close = 2131233468;

  public static int livecomm_ic_announcement_album_add = 2131233469;

  public static int livecomm_ic_announcement_album_delete = 2131233470;

  public static int livecomm_ic_announcement_album_load_failed = 2131233471;

  public static int livecomm_ic_announcement_audit = 2131233472;

  public static int livecomm_ic_announcement_audit_failed = 2131233473;

  public static int livecomm_ic_announcement_new_feature = 2131233474;

  public static int livecomm_ic_announcement_rule = 2131233475;

  public static int livecomm_ic_announcement_upload_picture = 2131233476;

  public static int livecomm_ic_announcement_upload_video = 2131233477;

  public static int livecomm_ic_banner_shrink = 2131233478;

  public static int livecomm_ic_big_red_packet_anim = 2131233479;

  public static int livecomm_ic_big_red_packet_super_anim = 2131233480;

  public static int livecomm_ic_big_redpacket_super_title = 2131233481;

  public static int livecomm_ic_btn_close_imm_coupon = 2131233482;

  public static int livecomm_ic_chat_album_video_play = 2131233483;

  public static int livecomm_ic_chat_list_msg_warning = 2131233484;

  public static int livecomm_ic_chat_list_nav_click = 2131233485;

  public static int livecomm_ic_chat_list_nav_click_red = 2131233486;

  public static int livecomm_ic_chat_tag_preside = 2131233487;

  public static int livecomm_ic_check_off = 2131233488;

  public static int livecomm_ic_check_on = 2131233489;

  public static int livecomm_ic_common_chat_tag_admin = 2131233490;

  public static int livecomm_ic_common_chat_tag_host = 2131233491;

  public static int livecomm_ic_confirm_dialog_close = 2131233492;

  public static int livecomm_ic_dialog_playback_setting_back = 2131233493;

  public static int livecomm_ic_dialog_slide_draggin_bar = 2131233494;

  public static int livecomm_ic_diamond = 2131233495;

  public static int livecomm_ic_emoji_entrance = 2131233496;

  public static int livecomm_ic_emoji_pop_right_arrow = 2131233497;

  public static int livecomm_ic_emotion = 2131233498;

  public static int livecomm_ic_enter_room_new_audience = 2131233499;

  public static int livecomm_ic_enter_room_new_audience_paid = 2131233500;

  public static int livecomm_ic_error_page = 2131233501;

  public static int livecomm_ic_fans_grade_default = 2131233502;

  public static int livecomm_ic_game = 2131233503;

  public static int livecomm_ic_gift = 2131233504;

  public static int livecomm_ic_guide_claim_hand = 2131233505;

  public static int livecomm_ic_guide_daily_gift_nav = 2131233506;

  public static int livecomm_ic_guide_fans_club = 2131233507;

  public static int livecomm_ic_guide_follow_host_btn_1 = 2131233508;

  public static int livecomm_ic_guide_follow_host_btn_2 = 2131233509;

  public static int livecomm_ic_guide_follow_later = 2131233510;

  public static int livecomm_ic_guide_follow_room = 2131233511;

  public static int livecomm_ic_guide_follow_say_hi = 2131233512;

  public static int livecomm_ic_guide_gift = 2131233513;

  public static int livecomm_ic_guide_say_hi_bg = 2131233514;

  public static int livecomm_ic_imm_coupon_already_get = 2131233515;

  public static int livecomm_ic_keyboard = 2131233516;

  public static int livecomm_ic_media_camera = 2131233517;

  public static int livecomm_ic_media_item_selected = 2131233518;

  /**
   * livecomm_ic_media_item_selected_1 to _9 take 2131233519 to 2131233527, right after the
   * unnumbered livecomm_ic_media_item_selected at 2131233518. The field for count n is 2131233518
   * + n for n from 1 to 9; n = 0 gives the unnumbered field, and n = 10 would reach
   * livecomm_ic_media_item_unselected at 2131233528.
   */
  public static int livecomm_ic_media_item_selected_1 = 2131233519;

  public static int livecomm_ic_media_item_selected_2 = 2131233520;

  public static int livecomm_ic_media_item_selected_3 = 2131233521;

  public static int livecomm_ic_media_item_selected_4 = 2131233522;

  public static int livecomm_ic_media_item_selected_5 = 2131233523;

  public static int livecomm_ic_media_item_selected_6 = 2131233524;

  public static int livecomm_ic_media_item_selected_7 = 2131233525;

  public static int livecomm_ic_media_item_selected_8 = 2131233526;

  public static int livecomm_ic_media_item_selected_9 = 2131233527;

  public static int livecomm_ic_media_item_unselected = 2131233528;

  public static int livecomm_ic_mic_guest = 2131233529;

  public static int livecomm_ic_mic_join = 2131233530;

  public static int livecomm_ic_mic_mute = 2131233531;

  public static int livecomm_ic_mic_unmute = 2131233532;

  public static int livecomm_ic_mic_waiting = 2131233533;

  public static int livecomm_ic_more_live_arrow = 2131233534;

  public static int livecomm_ic_more_menu = 2131233535;

  public static int livecomm_ic_nav_back = 2131233536;

  public static int livecomm_ic_no_network_penguin_center = 2131233537;

  public static int livecomm_ic_no_network_penguin_close = 2131233538;

  public static int livecomm_ic_no_network_penguin_reload = 2131233539;

  public static int livecomm_ic_no_network_penguin_top = 2131233540;

  public static int livecomm_ic_photo_album = 2131233541;

  public static int livecomm_ic_pia_browse = 2131233542;

  public static int livecomm_ic_pia_end = 2131233543;

  public static int livecomm_ic_pia_select = 2131233544;

  public static int livecomm_ic_recall_gift_guide_close = 2131233545;

  public static int livecomm_ic_recall_gift_guide_pop = 2131233546;

  public static int livecomm_ic_refresh_small = 2131233547;

  public static int livecomm_ic_shadow_imm_dialog = 2131233548;

  public static int livecomm_ic_simple_confirm_dialog_close = 2131233549;

  public static int livecomm_ic_switch_off = 2131233550;

  public static int livecomm_ic_switch_on = 2131233551;

  public static int livecomm_ic_tag_host = 2131233552;

  public static int livecomm_ic_tag_host_oval = 2131233553;

  public static int livecomm_ic_user_card_achievement_medal = 2131233554;

  public static int livecomm_ic_user_card_achievement_medal_nav = 2131233555;

  public static int livecomm_ic_user_card_follow_add = 2131233556;

  public static int livecomm_ic_user_card_follow_mutual = 2131233557;

  public static int livecomm_ic_user_card_followed_check = 2131233558;

  public static int livecomm_ic_user_card_followed_check_white = 2131233559;

  public static int livecomm_ic_user_card_gender_female = 2131233560;

  public static int livecomm_ic_user_card_gender_male = 2131233561;

  public static int livecomm_ic_user_card_gift_pavilion_nav = 2131233562;

  public static int livecomm_ic_user_card_manage_admin = 2131233563;

  public static int livecomm_ic_user_card_manage_admin_delete = 2131233564;

  public static int livecomm_ic_user_card_manage_adminlist = 2131233565;

  public static int livecomm_ic_user_card_manage_cancel_mute = 2131233566;

  public static int livecomm_ic_user_card_manage_kick_out = 2131233567;

  public static int livecomm_ic_user_card_manage_mute = 2131233568;

  public static int livecomm_ic_user_card_manage_remove_preside = 2131233569;

  public static int livecomm_ic_user_card_manage_set_preside = 2131233570;

  public static int livecomm_ic_user_card_pk_icon = 2131233571;

  public static int livecomm_ic_user_card_profile_expand = 2131233572;

  public static int livecomm_ic_user_card_revenue_medal_glass_shade = 2131233573;

  public static int livecomm_ic_video_cut_left_cursor = 2131233574;

  public static int livecomm_ic_video_cut_right_cursor = 2131233575;

  public static int livecomm_ic_video_play = 2131233576;

  public static int livecomm_ic_video_play_seekbar = 2131233577;

  public static int livecomm_ic_video_play_seekbar_thumb = 2131233578;

  public static int livecomm_ic_video_play_status_play = 2131233579;

  public static int livecomm_ic_video_play_status_replay = 2131233580;

  public static int livecomm_icon_add_one = 2131233581;

  public static int livecomm_icon_jing = 2131233582;

  public static int livecomm_icon_silky_guide_header = 2131233583;

  public static int livecomm_icon_silky_item = 2131233584;

  public static int livecomm_img_global_notice_left = 2131233585;

  public static int livecomm_img_newbie_gift_click_guide = 2131233586;

  public static int livecomm_img_tag_wealth_default = 2131233587;

  public static int livecomm_input_cursor = 2131233588;

  public static int livecomm_media_item_selector = 2131233589;

  public static int livecomm_mic_user_bg = 2131233590;

  public static int livecomm_noble_bullet_drawable = 2131233591;

  public static int livecomm_noble_bullet_selected = 2131233592;

  public static int livecomm_noble_bullet_unselected = 2131233593;

  public static int livecomm_normal_bullet_drawable = 2131233594;

  public static int livecomm_normal_bullet_selected = 2131233595;

  public static int livecomm_normal_bullet_unselected = 2131233596;

  public static int livecomm_normal_comment_drawable = 2131233597;

  public static int livecomm_normal_comment_selected = 2131233598;

  public static int livecomm_normal_comment_unselected = 2131233599;

  public static int livecomm_progress_album_uploading = 2131233600;

  public static int livecomm_red_envelope_time_bg = 2131233601;

  public static int livecomm_red_pack_bottom = 2131233602;

  public static int livecomm_red_pack_bottom_yellow = 2131233603;

  public static int livecomm_red_pack_close_gray = 2131233604;

  public static int livecomm_red_pack_heavenly_bg = 2131233605;

  public static int livecomm_red_pack_result = 2131233606;

  public static int livecomm_red_pack_result_yellow = 2131233607;

  public static int livecomm_red_pack_stoke = 2131233608;

  public static int livecomm_red_pack_stoke_yellow = 2131233609;

  public static int livecomm_red_pack_top = 2131233610;

  public static int livecomm_red_pack_top_yellow = 2131233611;

  public static int livecomm_red_pack_white_bg = 2131233612;

  public static int livecomm_redpack_arrow = 2131233613;

  public static int livecomm_redpack_back_icon = 2131233614;

  public static int livecomm_redpack_heavenly_anim = 2131233615;

  public static int livecomm_redpack_heavenly_bubble_bg = 2131233616;

  public static int livecomm_redpack_heavenly_icon = 2131233617;

  public static int livecomm_redpack_line = 2131233618;

  public static int livecomm_redpack_line_yellow = 2131233619;

  public static int livecomm_redpack_shape_list = 2131233620;

  public static int livecomm_redpack_shape_list_yellow = 2131233621;

  public static int livecomm_result_redpack_bottom = 2131233622;

  public static int livecomm_result_redpack_bottom_yellow = 2131233623;

  public static int livecomm_round_corner_13_drawable = 2131233624;

  public static int livecomm_round_corner_16_drawable = 2131233625;

  public static int livecomm_round_corner_16_no_stroke_drawable = 2131233626;

  public static int livecomm_round_corner_18_drawable = 2131233627;

  public static int livecomm_select_checkbox_give = 2131233628;

  public static int livecomm_selector_bullet_panel_empty_retry_btn = 2131233629;

  public static int livecomm_selector_input_emoji = 2131233630;

  public static int livecomm_selector_terminal_time_bg = 2131233631;

  public static int livecomm_shape_announce_topic = 2131233632;

  public static int livecomm_shape_bg_new_audience_gift_send = 2131233633;

  public static int livecomm_shape_new_vision = 2131233634;

  public static int livecomm_shape_photo_number = 2131233635;

  public static int livecomm_shape_send_bg = 2131233636;

  public static int livecomm_shape_send_gift_guide = 2131233637;

  public static int livecomm_surprise_pack_btn_bg = 2131233638;

  public static int livecomm_surprise_pack_right_bg = 2131233639;

  public static int livecomm_switch_selector = 2131233640;

  public static int livecomm_tab_bg_selector = 2131233641;

  public static int livecomm_tag_default_placeholder = 2131233642;

  public static int livecomm_theme_qa = 2131233643;

  public static int livecomm_timed_red_packet_grab_bg = 2131233644;

  public static int livecomm_timed_red_packet_grab_bg_yellow = 2131233645;

  public static int livecomm_timed_redpack_count = 2131233646;

  public static int livecomm_topic_hot_icon = 2131233647;

  public static int livecomm_topic_select_drawable = 2131233648;

  public static int livecomm_vertical_seek_bar_default_progress = 2131233649;

  public static int livecomm_vertical_seek_bar_default_progress_bg = 2131233650;

  public static int livecomm_vertical_seek_bar_default_progress_fill = 2131233651;

  public static int livecomm_vertical_seek_bar_default_thumb = 2131233652;

  public static int livecomm_video_custom_bg_bottom_play_controller = 2131233653;

  public static int livecomm_weal_center_right_bg = 2131233654;

  public static int livecomm_weal_center_tv_bg = 2131233655;

  public static int livecomm_web_bottom_close = 2131233656;

  public static int livecomm_web_dialog_close = 2131233657;

  public static int livecomm_white_corner_12 = 2131233658;

  public static int livecomm_white_corner_16 = 2131233659;

  public static int livecommon_bullet_bottom_angle = 2131233660;

  public static int livecommon_ic_expand = 2131233661;

  public static int livecommon_live_vote_pop = 2131233662;

  public static int livecommon_live_vote_pop_default = 2131233663;

  public static int livecommon_red_packet_countdownd_content = 2131233664;

  public static int livecommon_red_packet_countdownd_content_yellow = 2131233665;

  /**
   * The ixbevex_ names again sit out of alphabetical order. They fall between livecommon_ at
   * 2131233665 and liveent_ at 2131233671, holding 2131233666 to 2131233670.
   */
  public static int ixbevex_bg_f4f4f4 = 2131233666;

  public static int ixbevex_bottom_video_shape = 2131233667;

  public static int ixbevex_ic_comment_close = 2131233668;

  public static int ixbevex_ic_comment_open = 2131233669;

  public static int ixbevex_icon_notice = 2131233670;

  public static int liveent_bg_charm_value_rank_1 = 2131233671;

  public static int liveent_bg_charm_value_rank_2 = 2131233672;

  public static int liveent_bg_charm_value_rank_3 = 2131233673;

  public static int liveent_bg_cover_bottom_mask = 2131233674;

  public static int liveent_bg_cover_tag = 2131233675;

  public static int liveent_bg_create_room_selected = 2131233676;

  public static int liveent_bg_dialog_sponsor = 2131233677;

  public static int liveent_bg_item_sponsor_setting_time = 2131233678;

  public static int liveent_bg_item_sponsor_setting_time_normal = 2131233679;

  public static int liveent_bg_item_sponsor_setting_time_selected = 2131233680;

  public static int liveent_bg_pk_room_invite = 2131233681;

  public static int liveent_bg_pk_room_invite_normal = 2131233682;

  public static int liveent_bg_pk_room_invite_selected = 2131233683;

  public static int liveent_bg_pk_room_search_action = 2131233684;

  public static int liveent_bg_pk_room_search_box = 2131233685;

  public static int liveent_bg_pk_room_search_dialog = 2131233686;

  public static int liveent_bg_pk_room_search_info_time_pick = 2131233687;

  public static int liveent_bg_pk_room_search_info_time_pick_normal = 2131233688;

  public static int liveent_bg_pk_room_search_info_time_pick_selected = 2131233689;

  public static int liveent_bg_pk_room_search_menu = 2131233690;

  public static int liveent_bg_room_pk_match_cancel = 2131233691;

  public static int liveent_bg_sponsor_gift_num_minus = 2131233692;

  public static int liveent_bg_sponsor_gift_num_plus = 2131233693;

  public static int liveent_bg_sponsor_setting_gift = 2131233694;

  public static int liveent_bg_sponsor_setting_gift_normal = 2131233695;

  public static int liveent_bg_sponsor_setting_gift_selected = 2131233696;

  public static int liveent_ic_dialog_close = 2131233697;

  public static int liveent_ic_dialog_confirm = 2131233698;

  public static int liveent_ic_dialog_next = 2131233699;

  public static int liveent_ic_menu_sponsor_setting = 2131233700;

  public static int liveent_ic_pk_room_invite = 2131233701;

  public static int liveent_ic_pk_room_search_cursor = 2131233702;

  public static int liveent_ic_pk_room_search_edit_delete = 2131233703;

  public static int liveent_ic_pk_room_search_menu_rule = 2131233704;

  public static int liveent_ic_pk_room_search_menu_setting = 2131233705;

  public static int liveent_ic_sponsor_nav_arrow_right = 2131233706;

  public static int liveent_ic_sponsor_rule_back = 2131233707;

  public static int liveent_ic_sponsor_rule_entry = 2131233708;

  /**
   * livehom_home_tab_mine3 at 2131233709 precedes the livehome_ names. Its spelling is used as it
   * stands, and it is a separate field from any livehome_ name.
   */
  public static int livehom_home_tab_mine3 = 2131233709;

  public static int livehome_back_ic_black_page = 2131233710;

  public static int livehome_bg_friend_sex_female = 2131233711;

  public static int livehome_bg_friend_sex_male = 2131233712;

  public static int livehome_bg_make_friend_btn = 2131233713;

  public static int livehome_bg_match_dialog = 2131233714;

  public static int livehome_bg_match_loading = 2131233715;

  public static int livehome_bg_match_send_btn = 2131233716;

  public static int livehome_clip_auto_room = 2131233717;

  public static int livehome_feed_iteim_scroll_tip2 = 2131233718;

  public static int livehome_home_category_tab_mine_dark2 = 2131233719;

  public static int livehome_home_tab_arrow_down2 = 2131233720;

  public static int livehome_home_tab_attention_arrow_3 = 2131233721;

  public static int livehome_ic_mic_placeholder = 2131233722;

  public static int livehome_img_seat_empty = 2131233723;

  public static int livehome_luckdraw_wall_bg = 2131233724;

  public static int livehome_luckdraw_wall_diamong_bg = 2131233725;

  public static int livehome_luckdraw_wall_item_bg = 2131233726;

  public static int livehome_luckdraw_wall_right_arrow = 2131233727;

  public static int livehome_luckdraw_wall_room_redpacket_small = 2131233728;

  public static int livehome_lucky_draw_wall_item_ring = 2131233729;

  public static int livehome_new_category_tab_select = 2131233730;

  public static int livehome_new_category_tab_select_recommend = 2131233731;

  public static int livehome_new_category_tab_un_select = 2131233732;

  public static int livehome_new_category_tab_un_select_recommend = 2131233733;

  public static int livehome_relation_shape = 2131233734;

  public static int livehome_shape_auto_room = 2131233735;

  public static int livehome_shape_conner_top = 2131233736;

  public static int livehome_shape_gray_bottom = 2131233737;

  public static int livehome_shape_gray_top = 2131233738;

  public static int livehome_title_bar_right_more2 = 2131233739;

  /**
   * The drabevan_ names follow livehome_title_bar_right_more2 by value, starting at 2131233740,
   * again out of alphabetical order.
   */
  public static int drabevan_4corner_stroke_4dff4477 = 2131233740;

  public static int drabevan_anchor_create_setting = 2131233741;

  public static int drabevan_audio_play_follow_bg = 2131233742;

    public static int drabevan_audio_play_follow_gray_bg = 2131233743;
    public static int drabevan_bg_5_indicator = 2131233744;
    public static int drabevan_bg_agreement_pop_bg = 2131233745;
    public static int drabevan_bg_auto_enter_1 = 2131233746;
    public static int drabevan_bg_auto_enter_2 = 2131233747;
    public static int drabevan_bg_chat_room_bottom_bar_input = 2131233748;
    public static int drabevan_bg_chat_room_bottom_btn_15 = 2131233749;
    public static int drabevan_bg_common_4dffffff_corner_16 = 2131233750;
    public static int drabevan_bg_common_corner_10 = 2131233751;
    public static int drabevan_bg_cover_pop_bg = 2131233752;
    public static int drabevan_bg_custom_gradient_background = 2131233753;
    public static int drabevan_bg_pick_local_music_btn = 2131233754;
    public static int drabevan_bg_red_bot = 2131233755;
    public static int drabevan_bg_subscribe_now = 2131233756;
    public static int drabevan_bg_theme_edit = 2131233757;
    public static int drabevan_bg_top_round_15_171717 = 2131233758;
    public static int drabevan_bg_top_round_16_161616 = 2131233759;
    public static int drabevan_bg_white_bottom_port = 2131233760;
    public static int drabevan_defend_wing_icon = 2131233761;
    public static int drabevan_ic_coupon_bg_disable = 2131233762;
    public static int drabevan_ic_coupon_bg_enable = 2131233763;
    public static int drabevan_ic_coupon_dialog_bg2 = 2131233764;
    public static int drabevan_ic_cover_top = 2131233765;
    public static int drabevan_ic_emoji = 2131233766;
    public static int drabevan_ic_forbid = 2131233767;
    public static int drabevan_ic_god_redpacket_flag = 2131233768;
    public static int drabevan_ic_hot_value_label = 2131233769;
    public static int drabevan_ic_input = 2131233770;
    public static int drabevan_ic_lucky_bag_flag = 2131233771;
    public static int drabevan_ic_mic_idle = 2131233772;
    public static int drabevan_ic_playback_setting = 2131233773;
    public static int drabevan_ic_redpacket_flag = 2131233774;
    public static int drabevan_ic_uninput = 2131233775;
    public static int drabevan_icon_bg_wish_done = 2131233776;
    public static int drabevan_icon_close = 2131233777;
    public static int drabevan_icon_diamond = 2131233778;
    public static int drabevan_icon_favorite_value = 2131233779;
    public static int drabevan_icon_follow_list_huifang_more_live = 2131233780;
    public static int drabevan_icon_follow_list_huiting_more_live = 2131233781;
    public static int drabevan_icon_follow_love = 2131233782;
    public static int drabevan_icon_follow_love_gray = 2131233783;
    public static int drabevan_icon_gray_add = 2131233784;
    public static int drabevan_icon_gray_arrow = 2131233785;
    public static int drabevan_icon_select_pink = 2131233786;
    public static int drabevan_icon_unselect = 2131233787;
    public static int drabevan_red_dot = 2131233788;
    public static int drabevan_room_audience_common_black_bg = 2131233789;
    public static int drabevan_selector_dialog_mic_checkbox = 2131233790;
    public static int drabevan_shape_bg_confirm = 2131233791;
    public static int drabevan_shape_conner_top = 2131233792;
    public static int drabevan_shape_follow_action = 2131233793;
    public static int drabevan_shape_new_vision = 2131233794;
    public static int drabevan_shape_now_anchor_tv = 2131233795;
    public static int drabevan_shape_now_anchor_yellow = 2131233796;
    public static int drabevan_shape_other_anchor = 2131233797;
    public static int drabevan_shape_yellow_bg = 2131233798;
    /**
     * The liveness_ names run consecutively from 2131233799 at liveness_action_down to 2131233827
     * at liveness_logo_icon. Within that run, liveness_home_action_line_icon1 to icon4 take
     * 2131233816 to 2131233819.
     */
    public static int liveness_action_down = 2131233799;
    public static int liveness_action_eye_close = 2131233800;
    public static int liveness_action_left = 2131233801;
    public static int liveness_action_mouth_close = 2131233802;
    public static int liveness_action_mouth_open = 2131233803;
    public static int liveness_action_nod_tips_icon = 2131233804;
    public static int liveness_action_normal = 2131233805;
    public static int liveness_action_right = 2131233806;
    public static int liveness_action_shake_tips_icon = 2131233807;
    public static int liveness_action_success_icon = 2131233808;
    public static int liveness_agreement_close_normal = 2131233809;
    public static int liveness_agreement_close_pressed = 2131233810;
    public static int liveness_agreement_noselected = 2131233811;
    public static int liveness_agreement_selected = 2131233812;
    public static int liveness_distance_mirror_light = 2131233813;
    public static int liveness_distance_move_image1 = 2131233814;
    public static int liveness_distance_move_image2 = 2131233815;
    public static int liveness_home_action_line_icon1 = 2131233816;
    public static int liveness_home_action_line_icon2 = 2131233817;
    public static int liveness_home_action_line_icon3 = 2131233818;
    public static int liveness_home_action_line_icon4 = 2131233819;
    public static int liveness_home_agreement = 2131233820;
    public static int liveness_home_back_highlight = 2131233821;
    public static int liveness_home_back_normal = 2131233822;
    public static int liveness_home_close = 2131233823;
    public static int liveness_home_close_white = 2131233824;
    public static int liveness_home_vertical_remind = 2131233825;
    public static int liveness_loading_icon = 2131233826;
    public static int liveness_logo_icon = 2131233827;
    /**
     * After liveness_logo_icon at 2131233827, the list jumps 109 to m3_avd_hide_password at
     * 2131233936.
     */
    public static int m3_avd_hide_password = 2131233936;
    public static int m3_avd_show_password = 2131233937;
    public static int m3_bottom_sheet_drag_handle = 2131233938;
    public static int m3_password_eye = 2131233939;
    public static int m3_popupmenu_background_overlay = 2131233940;
    public static int m3_radiobutton_ripple = 2131233941;
    public static int m3_selection_control_ripple = 2131233942;
    public static int m3_tabs_background = 2131233943;
    public static int m3_tabs_line_indicator = 2131233944;
    public static int m3_tabs_rounded_line_indicator = 2131233945;
    public static int m3_tabs_transparent_background = 2131233946;
    /**
     * The main_ names are sparse. Values jump from 2131233946 to 2131233949, from 2131233950 to
     * 2131233956, from 2131233956 to 2131233959, from 2131233960 to 2131233962, from 2131233963 to
     * 2131233967, and from 2131233967 to 2131233971.
     */
    public static int main_bg_debug_container = 2131233949;
    public static int main_bg_list_selector_dialog_white = 2131233950;
    public static int main_gray_underline_white_bg = 2131233956;
    public static int main_ic_debug_method_trace = 2131233959;
    public static int main_ic_debug_safe = 2131233960;
    public static int main_ic_radio_check_new = 2131233962;
    public static int main_ic_radio_uncheck_new = 2131233963;
    public static int main_icon_child_protest_set_orange = 2131233967;
    public static int main_parent_bind_btn_bg = 2131233971;
    public static int main_parent_mode_bind_state = 2131233972;
    /**
     * The field named mask is a plain int, 2131233991, twenty above main_parent_mode_bind_state at
     * 2131233972. It is not a bit mask and takes part in no bitwise operation here.
     */
    public static int mask = 2131233991;
    public static int material_cursor_drawable = 2131233992;
    public static int material_ic_calendar_black_24dp = 2131233993;
    public static int material_ic_clear_black_24dp = 2131233994;
    public static int material_ic_edit_black_24dp = 2131233995;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131233996;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131233997;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131233998;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131233999;
    public static int material_ic_menu_arrow_down_black_24dp = 2131234000;
    public static int material_ic_menu_arrow_up_black_24dp = 2131234001;
    public static int mipush_small_notification = 2131234002;
    public static int mtrl_bottomsheet_drag_handle = 2131234003;
    public static int mtrl_checkbox_button = 2131234004;
    public static int mtrl_checkbox_button_checked_unchecked = 2131234005;
    public static int mtrl_checkbox_button_icon = 2131234006;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131234007;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131234008;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131234009;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131234010;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131234011;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131234012;
    public static int mtrl_checkbox_button_unchecked_checked = 2131234013;
    public static int mtrl_dialog_background = 2131234014;
    public static int mtrl_dropdown_arrow = 2131234015;
    public static int mtrl_ic_arrow_drop_down = 2131234016;
    public static int mtrl_ic_arrow_drop_up = 2131234017;
    public static int mtrl_ic_cancel = 2131234018;
    public static int mtrl_ic_check_mark = 2131234019;
    public static int mtrl_ic_checkbox_checked = 2131234020;
    public static int mtrl_ic_checkbox_unchecked = 2131234021;
    public static int mtrl_ic_error = 2131234022;
    public static int mtrl_ic_indeterminate = 2131234023;
    public static int mtrl_navigation_bar_item_background = 2131234024;
    public static int mtrl_popupmenu_background = 2131234025;
    public static int mtrl_popupmenu_background_overlay = 2131234026;
    public static int mtrl_switch_thumb = 2131234027;
    public static int mtrl_switch_thumb_checked = 2131234028;
    public static int mtrl_switch_thumb_checked_pressed = 2131234029;
    public static int mtrl_switch_thumb_checked_unchecked = 2131234030;
    public static int mtrl_switch_thumb_pressed = 2131234031;
    public static int mtrl_switch_thumb_pressed_checked = 2131234032;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131234033;
    public static int mtrl_switch_thumb_unchecked = 2131234034;
    public static int mtrl_switch_thumb_unchecked_checked = 2131234035;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131234036;
    public static int mtrl_switch_track = 2131234037;
    public static int mtrl_switch_track_decoration = 2131234038;
    public static int mtrl_tabs_default_indicator = 2131234039;
    public static int navigation_empty_icon = 2131234040;
    public static int notification_action_background = 2131234041;
    public static int notification_bg = 2131234042;
    public static int notification_bg_low = 2131234043;
    public static int notification_bg_low_normal = 2131234044;
    public static int notification_bg_low_pressed = 2131234045;
    public static int notification_bg_normal = 2131234046;
    public static int notification_bg_normal_pressed = 2131234047;
    public static int notification_icon = 2131234048;
    public static int notification_icon_background = 2131234049;
    public static int notification_oversize_large_icon_bg = 2131234050;
    public static int notification_template_icon_bg = 2131234051;
    public static int notification_template_icon_low_bg = 2131234052;
    public static int notification_tile_bg = 2131234053;
    public static int notify_btn_dark_close = 2131234054;
    public static int notify_btn_dark_less_15s_selector = 2131234055;
    public static int notify_btn_dark_like = 2131234056;
    public static int notify_btn_dark_list = 2131234057;
    public static int notify_btn_dark_list_selector = 2131234058;
    public static int notify_btn_dark_next = 2131234059;
    public static int notify_btn_dark_next_selector = 2131234060;
    public static int notify_btn_dark_pause = 2131234061;
    public static int notify_btn_dark_pause_selector = 2131234062;
    public static int notify_btn_dark_play = 2131234063;
    public static int notify_btn_dark_play_selector = 2131234064;
    public static int notify_btn_dark_plus_15s_selector = 2131234065;
    public static int notify_btn_dark_prev = 2131234066;
    public static int notify_btn_dark_prev_selector = 2131234067;
    public static int notify_btn_less_15s = 2131234068;
    public static int notify_btn_less_15s_pressed = 2131234069;
    public static int notify_btn_light_close = 2131234070;
    public static int notify_btn_light_less_15s = 2131234071;
    public static int notify_btn_light_less_15s_selector = 2131234072;
    public static int notify_btn_light_like = 2131234073;
    public static int notify_btn_light_list = 2131234074;
    public static int notify_btn_light_list_selector = 2131234075;
    public static int notify_btn_light_next = 2131234076;
    public static int notify_btn_light_next_selector = 2131234077;
    public static int notify_btn_light_pause = 2131234078;
    public static int notify_btn_light_pause_selector = 2131234079;
    public static int notify_btn_light_play = 2131234080;
    public static int notify_btn_light_play_selector = 2131234081;
    public static int notify_btn_light_plus_15s = 2131234082;
    public static int notify_btn_light_plus_15s_selector = 2131234083;
    public static int notify_btn_light_prev = 2131234084;
    public static int notify_btn_light_prev_selector = 2131234085;
    public static int notify_btn_media_style_less_15s = 2131234086;
    public static int notify_btn_media_style_less_15s_miui_14 = 2131234087;
    public static int notify_btn_media_style_less_15s_pressed = 2131234088;
    public static int notify_btn_media_style_less_15s_pressed_miui_14 = 2131234089;
    public static int notify_btn_media_style_less_selector = 2131234090;
    public static int notify_btn_media_style_less_selector_miui_14 = 2131234091;
    public static int notify_btn_media_style_plus_15s = 2131234092;
    public static int notify_btn_media_style_plus_15s_miui_14 = 2131234093;
    public static int notify_btn_media_style_plus_15s_pressed = 2131234094;
    public static int notify_btn_media_style_plus_15s_pressed_miui_14 = 2131234095;
    public static int notify_btn_media_style_plus_selector = 2131234096;
    public static int notify_btn_media_style_plus_selector_miui_14 = 2131234097;
    public static int notify_btn_plus_15s = 2131234098;
    public static int notify_btn_plus_15s_pressed = 2131234099;
    public static int notify_btn_pressed_list = 2131234100;
    public static int notify_btn_pressed_next = 2131234101;
    public static int notify_btn_pressed_pause = 2131234102;
    public static int notify_btn_pressed_play = 2131234103;
    public static int notify_btn_pressed_prev = 2131234104;
    public static int notify_btn_selected_like = 2131234105;
    public static int notify_btn_sign_in_selector = 2131234106;
    public static int notify_btn_signin = 2131234107;
    public static int notify_btn_signin_pressed = 2131234108;
    public static int notify_default = 2131234109;
    public static int notify_global_play_default = 2131234110;
    public static int notify_ic_thumbs_grey = 2131234111;
    public static int notify_ic_thumbs_red = 2131234112;
    public static int notify_ic_thumbs_red_miui_14 = 2131234113;
    public static int notify_ic_thumbs_white = 2131234114;
    public static int notify_ic_thumbs_white_miui_14 = 2131234115;
    public static int notify_notification_icon = 2131234116;
    public static int notify_panel_notification_icon_bg = 2131234117;
    public static int notify_planet_track_cover = 2131234118;
    public static int notify_push_small = 2131234119;
    /**
     * o_binggun through o_zuqiu take 26 consecutive values, 2131234120 to 2131234145.
     */
    public static int o_binggun = 2131234120;
    public static int o_dangao = 2131234121;
    public static int o_dianying = 2131234122;
    public static int o_fahongbao = 2131234123;
    public static int o_feiji = 2131234124;
    public static int o_fengshan = 2131234125;
    public static int o_ganbei = 2131234126;
    public static int o_hongsidai = 2131234127;
    public static int o_huatong = 2131234128;
    public static int o_kafei = 2131234129;
    public static int o_liwu = 2131234130;
    public static int o_lvsidai = 2131234131;
    public static int o_qiche = 2131234132;
    public static int o_sahua = 2131234133;
    public static int o_shixi = 2131234134;
    public static int o_shouji = 2131234135;
    public static int o_shoutao = 2131234136;
    public static int o_weibo = 2131234137;
    public static int o_weiguan = 2131234138;
    public static int o_wennuanmaozi = 2131234139;
    public static int o_xigua = 2131234140;
    public static int o_yinyue = 2131234141;
    public static int o_zhaoxiangji = 2131234142;
    public static int o_zhong = 2131234143;
    public static int o_zixingche = 2131234144;
    public static int o_zuqiu = 2131234145;
    public static int rc_bg_voice_popup = 2131234146;
    public static int rc_corner_voice_style = 2131234147;
    /**
     * rc_ic_volume_0 to _8 take 2131234148 to 2131234156, so level n maps to 2131234148 + n for n
     * from 0 to 8. n = 9 reaches rc_ic_volume_cancel at 2131234157 and n = 10 reaches
     * rc_ic_volume_wraning at 2131234158. A level must therefore be clamped to 0 through 8 before
     * that sum is used.
     */
    public static int rc_ic_volume_0 = 2131234148;
    public static int rc_ic_volume_1 = 2131234149;
    public static int rc_ic_volume_2 = 2131234150;
    public static int rc_ic_volume_3 = 2131234151;
    public static int rc_ic_volume_4 = 2131234152;
    public static int rc_ic_volume_5 = 2131234153;
    public static int rc_ic_volume_6 = 2131234154;
    public static int rc_ic_volume_7 = 2131234155;
    public static int rc_ic_volume_8 = 2131234156;
    public static int rc_ic_volume_cancel = 2131234157;
    public static int rc_ic_volume_wraning = 2131234158;
    /**
     * reflect_ic_notification_next_for_media_style is 2131234160, two above rc_ic_volume_wraning,
     * so 2131234159 is held by no field here.
     */
    public static int reflect_ic_notification_next_for_media_style = 2131234160;
    public static int reflect_ic_notification_next_for_media_style_disable = 2131234161;
    public static int reflect_ic_notification_next_for_media_style_disable_miui_14 = 2131234162;
    public static int reflect_ic_notification_next_for_media_style_miui_14 = 2131234163;
    public static int reflect_ic_notification_pause_for_media_style = 2131234164;
    public static int reflect_ic_notification_pause_for_media_style_miui_14 = 2131234165;
    public static int reflect_ic_notification_play_for_media_style = 2131234166;
    public static int reflect_ic_notification_play_for_media_style_miui_14 = 2131234167;
    public static int reflect_ic_notification_previous_for_media_style = 2131234168;
    public static int reflect_ic_notification_previous_for_media_style_disable = 2131234169;
    public static int reflect_ic_notification_previous_for_media_style_disable_miui_14 = 2131234170;
    public static int reflect_ic_notification_previous_for_media_style_miui_14 = 2131234171;
    public static int scan_bg = 2131234172;
    public static int selector_pickerview_btn = 2131234173;
    public static int selector_start_button = 2131234174;
    public static int shape_live_video_auth_check_bg = 2131234175;
    public static int shape_live_video_auth_type_bg = 2131234176;
    public static int shape_live_video_new_notice_bg = 2131234177;
    public static int shape_live_video_recommend_bg = 2131234178;
    public static int shape_live_video_room_status_bg = 2131234179;
    public static int shape_live_video_try_count_down_bg = 2131234180;
    public static int share_sv_main_share_douyin = 2131234181;
    public static int share_sv_main_share_qq_friend = 2131234182;
    public static int share_sv_main_share_qq_friend_land = 2131234183;
    public static int share_sv_main_share_qq_zone = 2131234184;
    public static int share_sv_main_share_qq_zone_land = 2131234185;
    public static int share_sv_main_share_weibo = 2131234186;
    public static int share_sv_main_share_weibo_land = 2131234187;
    public static int share_sv_main_share_weixin = 2131234188;
    public static int share_sv_main_share_weixin_circle = 2131234189;
    public static int share_sv_main_share_weixin_circle_land = 2131234190;
    public static int share_sv_main_share_weixin_land = 2131234191;
    public static int share_sv_main_share_xhs = 2131234192;
    public static int spot_mask = 2131234193;
    public static int test_level_drawable = 2131234194;
    public static int timepicker_sel_text_item = 2131234195;
    public static int tooltip_frame_dark = 2131234196;
    public static int tooltip_frame_light = 2131234197;
    public static int trace_checkbox_checked = 2131234198;
    public static int trace_checkbox_uncheck = 2131234199;
    public static int trace_close = 2131234200;
    public static int trace_radio_checked = 2131234201;
    public static int trace_radio_uncheck = 2131234202;
    public static int ucrop_crop = 2131234203;
    public static int ucrop_ic_angle = 2131234204;
    public static int ucrop_ic_crop = 2131234205;
    public static int ucrop_ic_crop_unselected = 2131234206;
    public static int ucrop_ic_cross = 2131234207;
    public static int ucrop_ic_done = 2131234208;
    public static int ucrop_ic_next = 2131234209;
    public static int ucrop_ic_reset = 2131234210;
    public static int ucrop_ic_rotate = 2131234211;
    public static int ucrop_ic_rotate_unselected = 2131234212;
    public static int ucrop_ic_scale = 2131234213;
    public static int ucrop_ic_scale_unselected = 2131234214;
    public static int ucrop_rotate = 2131234215;
    public static int ucrop_scale = 2131234216;
    public static int ucrop_shadow_upside = 2131234217;
    public static int ucrop_vector_ic_crop = 2131234218;
    public static int ucrop_vector_loader = 2131234219;
    public static int ucrop_vector_loader_animated = 2131234220;
    public static int ucrop_wrapper_controls_shape = 2131234221;
    public static int upsdk_btn_emphasis_normal_layer = 2131234222;
    public static int upsdk_cancel_bg = 2131234223;
    public static int upsdk_cancel_normal = 2131234224;
    public static int upsdk_cancel_pressed_bg = 2131234225;
    public static int upsdk_third_download_bg = 2131234226;
    public static int upsdk_update_all_button = 2131234227;
    /**
     * w_fuyun through w_yueliang take ten consecutive values, 2131234228 to 2131234237.
     */
    public static int w_fuyun = 2131234228;
    public static int w_luoye = 2131234229;
    public static int w_shachenbao = 2131234230;
    public static int w_taiyang = 2131234231;
    public static int w_weifeng = 2131234232;
    public static int w_xianhua = 2131234233;
    public static int w_xiayu = 2131234234;
    public static int w_xue = 2131234235;
    public static int w_xueren = 2131234236;
    public static int w_yueliang = 2131234237;
    /**
     * warn and watch are ordinary ints, 2131234238 and 2131234239, in the same climbing sequence
     * as the prefixed names.
     */
    public static int warn = 2131234238;
    public static int watch = 2131234239;
    public static int white_ptr_rotate = 2131234240;
    public static int xm_trace_ksh_check_box = 2131234241;
    /**
     * The last value, 2131234242, is 3481 above the first, 2131230761, and 16249405 below
     * Integer.MAX_VALUE. Adding an offset of 16249406 or more to it overflows int into a negative
     * number.
     */
    public static int xm_trace_ksh_radio = 2131234242;
}
