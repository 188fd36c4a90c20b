package app.live.res4;

// Drawable resource identifiers.
public final class LiveDrawableIds {
    /**
     * Ids rise by one in the alphabetical order of the field names. No two fields in this listing
     * share a value. Keep every new value distinct from all the others, because an id that
     * collides with another would make two names refer to the same drawable.
     */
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
     * The liveness_ group continues the same run of consecutive ids from the drabevan_ group
     * directly above it.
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
     * The ids jump here from 2131233827 to 2131233936. Ids in the skipped range belong to no field
     * in this class, so do not assume that adding one to an id gives the next field.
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
     * There is another jump here, from 2131233946 to 2131233949. The alphabetical ordering still
     * holds across the gap.
     */
    public static int main_bg_debug_container = 2131233949;
    public static int main_bg_list_selector_dialog_white = 2131233950;
    /**
     * The ids skip from 2131233950 to 2131233959 between the two main_ groups.
     */
    public static int main_ic_debug_method_trace = 2131233959;
    public static int main_ic_debug_safe = 2131233960;
    /**
     * The ids skip from 2131233960 to 2131233991 before mask. From here the run stays unbroken
     * through the o_ and rc_ groups.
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
    /**
     * The _miui_14 variants sit directly after their plain counterparts, because they sort there
     * alphabetically. Each one has its own id rather than sharing the plain entry's value.
     */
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
     * These o_ names are used as they stand. Their ids continue the consecutive run with no gaps
     * through o_zuqiu.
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
     * The ids skip 2131234159 between rc_ic_volume_wraning and this entry.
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
    /**
     * The ids skip from 2131234174 to 2131234181 before the share_ group.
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
     * These w_ names are used as they stand. Their ids are consecutive from 2131234228 to
     * 2131234237.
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
    public static int warn = 2131234238;
    public static int watch = 2131234239;
    public static int white_ptr_rotate = 2131234240;
    /**
     * This is the last and highest id in the class, at 2131234242. A new name that sorts after it
     * alphabetically would follow the same ascending pattern.
     */
    public static int xm_trace_ksh_check_box = 2131234241;
    public static int xm_trace_ksh_radio = 2131234242;
}
