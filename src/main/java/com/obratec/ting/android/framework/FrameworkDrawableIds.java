/*
 * Holds a fixed table of named int ids for drawables, one public static field per name, with no
 * methods or instance state. Callers read a field by name to get its id. The names run in ASCII
 * order, and the values rise strictly with them, so no two fields share a value and a name's place
 * in the list matches its value's place. The fields are not final, so each read fetches the
 * current value at run time, and any assignment is seen by every later reader.
 */
package com.obratec.ting.android.framework;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so no instance is needed
 * to read an id. The implicit constructor still allows new FrameworkDrawableIds(), but that object
 * carries no state. There is no reverse lookup, so turning a value back into its name means
 * scanning these fields.
 */
public final class FrameworkDrawableIds {
    /**
     * The first run starts here at 2131230761, and each later field is exactly one greater,
     * through abc_vector_test at 2131230839: 79 fields in a row, since 761 + 78 = 839. Because the
     * field is static but not final, Java does not treat it as a compile-time constant. It cannot
     * be a switch case label, and callers are not compiled with the number copied in.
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

    /**
     * This name sorts before abc_textfield_activated_mtrl_alpha because '_' (0x5F) comes before
     * 'f' (0x66) in ASCII. Its value, 2131230833, is one lower, which matches that order.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230834;

    public static int abc_textfield_default_mtrl_alpha = 2131230835;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230836;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230837;

    public static int abc_textfield_search_material = 2131230838;

    public static int abc_vector_test = 2131230839;

    /**
     * The values step from 2131230839 to 2131230842, a jump of 3 rather than 1. They then run one
     * apart to bg_preload_btn_unpressed at 2131230844.
     */
    public static int background_tab = 2131230842;

    public static int bg_preload_btn_pressed = 2131230843;

    public static int bg_preload_btn_unpressed = 2131230844;

    /**
     * A second jump of 3, from 2131230844 to 2131230847, starts a run of 18 consecutive values. It
     * ends at btn_radio_on_to_off_mtrl_animation, 2131230864, since 847 + 17 = 864.
     */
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
     * This value stands alone. At 2131230969 it is 105 above the previous field, and the next
     * field is 57 above it.
     */
    public static int component_tip_btn_selector = 2131230969;

    /**
     * These two are consecutive, 2131231026 and 2131231027.
     */
    public static int default_ptr_flip = 2131231026;

    public static int default_ptr_rotate = 2131231027;

    /**
     * A run of 49 consecutive values starts at 2131231063 and ends at
     * framework_wifi_device_selected, 2131231111, since 1063 + 48 = 1111.
     */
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

    /**
     * framework_round5_cc000000 (2131231085) comes before framework_round_bg_white (2131231086)
     * because '5' (0x35) sorts before '_' (0x5F). The same rule puts round10, round18 and round40
     * ahead of the round_ names.
     */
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

    /**
     * These three values are not consecutive: 2131231280, then 2131231282 (step 2), then
     * 2131231286 (step 4). They still rise with the names.
     */
    public static int host_bg_rect_stroke_0d000000_radius_4 = 2131231280;

    public static int host_bg_rect_stroke_dddddd_66666b_radius_15 = 2131231282;

    public static int host_bg_rect_stroke_ff9f89_radius_4 = 2131231286;

    /**
     * A consecutive pair, 2131231616 and 2131231617.
     */
    public static int host_no_net = 2131231616;

    public static int host_no_net_for_webview = 2131231617;

    /**
     * Six consecutive values, from 2131231758 up to ic_call_decline_low at 2131231763.
     */
    public static int ic_call_answer = 2131231758;

    public static int ic_call_answer_low = 2131231759;

    public static int ic_call_answer_video = 2131231760;

    public static int ic_call_answer_video_low = 2131231761;

    public static int ic_call_decline = 2131231762;

    public static int ic_call_decline_low = 2131231763;

    /**
     * Three consecutive values, 2131231782 through 2131231784.
     */
    public static int indicator_arrow = 2131231782;

    public static int indicator_bg_bottom = 2131231783;

    public static int indicator_bg_top = 2131231784;

    /**
     * Seven consecutive values start here at 2131234041 and end at notification_bg_normal_pressed,
     * 2131234047.
     */
    public static int notification_action_background = 2131234041;

    public static int notification_bg = 2131234042;

    public static int notification_bg_low = 2131234043;

    public static int notification_bg_low_normal = 2131234044;

    public static int notification_bg_low_pressed = 2131234045;

    public static int notification_bg_normal = 2131234046;

    public static int notification_bg_normal_pressed = 2131234047;

    /**
     * The value 2131234048 is skipped, so this field is 2131234049. From here 71 consecutive
     * values run to notify_push_small at 2131234119, since 4049 + 70 = 4119.
     */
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

    /**
     * notify_btn_sign_in_selector (2131234106) sorts before notify_btn_signin (2131234107) because
     * '_' comes before 'i' in ASCII.
     */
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
     * Twelve consecutive values, 2131234160 through 2131234171. Each name ending in _disable is
     * placed right after its base name, as the sort order requires.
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

    /**
     * Twelve consecutive values, 2131234181 through 2131234192.
     */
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

    /**
     * Seven consecutive values, 2131234196 through 2131234202, covering the tooltip_ and trace_
     * names.
     */
    public static int tooltip_frame_dark = 2131234196;

    public static int tooltip_frame_light = 2131234197;

    public static int trace_checkbox_checked = 2131234198;

    public static int trace_checkbox_uncheck = 2131234199;

    public static int trace_close = 2131234200;

    public static int trace_radio_checked = 2131234201;

    public static int trace_radio_uncheck = 2131234202;

    /**
     * The final three values, 2131234240 to 2131234242, are the largest in the table. They are
     * still positive ints, 16249405 below Integer.MAX_VALUE (2147483647), so rising values here
     * cannot overflow.
     */
    public static int white_ptr_rotate = 2131234240;

    public static int xm_trace_ksh_check_box = 2131234241;

    public static int xm_trace_ksh_radio = 2131234242;
}
