/*
 * Holds a table of named int ids, one public static field per name, with no methods and no state
 * beyond these values. Names appear in alphabetical order and their values rise with them, so no
 * two fields share a number. The fields are not final, so they are not compile-time constants:
 * callers read them at run time, cannot use them as switch case labels, and any code with access
 * can reassign one.
 */
package app.ids;

/**
 * Animation resource ids.
 */
public final class AnimRes {
    /**
     * Lowest value in the table. The next ninety-nine fields each add one, so the hundredth,
     * live_biz_ic_pia_filter_menu_out, ends at 2130771968 + 99 = 2130772067.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    /**
     * abc_popup_enter and abc_popup_exit sit one apart (2130771971, 2130771972), as several in/out
     * pairs do, but not all: slide_in_bottom and slide_out_bottom are three apart because
     * alphabetical order puts other names between them.
     */
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    /**
     * The btn_ names keep counting from the abc_ block without a break: abc_tooltip_exit is
     * 2130771979 and this field is 2130771980.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771980;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771981;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771982;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771983;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771984;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771985;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771986;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771987;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771988;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771989;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771990;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771991;
    public static int component_push_down_out = 2130771992;
    public static int component_push_up_in = 2130771993;
    public static int design_bottom_sheet_slide_in = 2130771994;
    public static int design_bottom_sheet_slide_out = 2130771995;
    public static int design_snackbar_in = 2130771996;
    public static int design_snackbar_out = 2130771997;
    public static int face_liveness_leftout = 2130771998;
    public static int face_liveness_progress_circle_shape = 2130771999;
    public static int face_liveness_rightin = 2130772000;
    public static int face_slide_in_left = 2130772001;
    public static int face_slide_in_right = 2130772002;
    public static int face_slide_out_left = 2130772003;
    public static int face_slide_out_right = 2130772004;
    public static int fragment_fast_out_extra_slow_in = 2130772005;
    public static int framework_push_down_out = 2130772006;
    public static int framework_push_up_in = 2130772007;
    public static int framework_sb_accelerate_cubic = 2130772008;
    public static int framework_sb_bottom_in = 2130772009;
    public static int framework_sb_bottom_out = 2130772010;
    public static int framework_sb_decelerate_cubic = 2130772011;
    public static int framework_sb_top_in = 2130772012;
    public static int framework_sb_top_out = 2130772013;
    public static int framework_slide_in_right = 2130772014;
    public static int framework_slide_out_right = 2130772015;
    public static int host_bottom_slide_fade_in = 2130772016;
    public static int host_bottom_slide_fade_out = 2130772017;
    public static int host_dialog_bottom_in_normal = 2130772018;
    public static int host_dialog_bottom_out_normal = 2130772019;
    public static int host_dialog_corner_enter_anim = 2130772020;
    public static int host_dialog_corner_exit_anim = 2130772021;
    /**
     * host_dialog_fade_in (2130772022) and host_dialog_fade_out (2130772024) are two apart because
     * the _long_time variant sorts between them; position follows the name, not the pairing.
     */
    public static int host_dialog_fade_in = 2130772022;
    public static int host_dialog_fade_in_long_time = 2130772023;
    public static int host_dialog_fade_out = 2130772024;
    public static int host_dialog_fade_out_long_time = 2130772025;
    public static int host_dialog_push_in = 2130772026;
    public static int host_dialog_push_out = 2130772027;
    public static int host_fade_in = 2130772028;
    public static int host_fade_out = 2130772029;
    public static int host_loading_rotate = 2130772030;
    public static int host_new_free_listen_dialog_exit_anim = 2130772031;
    public static int host_null_anim = 2130772032;
    public static int host_play_rotate = 2130772033;
    public static int host_play_rotate_new = 2130772034;
    public static int host_player_push_down_out = 2130772035;
    public static int host_player_push_up_in = 2130772036;
    public static int host_player_push_up_in_short = 2130772037;
    public static int host_plugin_load_fragment_out_anim = 2130772038;
    public static int host_plugin_load_in_anim = 2130772039;
    public static int host_pophidden_anim = 2130772040;
    public static int host_popshow_anim = 2130772041;
    public static int host_popup_window_scale_to_right_in = 2130772042;
    public static int host_popup_window_scale_to_right_out = 2130772043;
    public static int host_popup_window_scale_top_to_bottom_left_to_right_in = 2130772044;
    public static int host_popup_window_scale_top_to_bottom_left_to_right_out = 2130772045;
    public static int host_rotate_once = 2130772046;
    public static int host_rotate_once_counte_clockwise = 2130772047;
    public static int host_slide_in_bottom = 2130772048;
    public static int host_slide_in_from_right = 2130772049;
    public static int host_slide_in_right = 2130772050;
    public static int host_slide_out_bottom = 2130772051;
    public static int host_slide_out_right = 2130772052;
    public static int host_slide_out_to_left = 2130772053;
    public static int host_slide_out_to_right = 2130772054;
    public static int host_top_scale_exit_anim = 2130772055;
    public static int host_topic_scale_fade_in = 2130772056;
    public static int host_topic_scale_fade_out = 2130772057;
    public static int host_zoom = 2130772058;
    public static int host_zoom_out = 2130772059;
    public static int linear_indeterminate_line1_head_interpolator = 2130772060;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772061;
    public static int linear_indeterminate_line2_head_interpolator = 2130772062;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772063;
    public static int live_biz_ic_pia_filter_menu_cover_in = 2130772064;
    public static int live_biz_ic_pia_filter_menu_cover_out = 2130772065;
    public static int live_biz_ic_pia_filter_menu_in = 2130772066;
    public static int live_biz_ic_pia_filter_menu_out = 2130772067;
    /**
     * Numbering jumps here from 2130772067 to 2130772074, leaving six values unused, so an id
     * cannot be derived by adding an offset to an earlier one.
     */
    public static int livecomm_gift_flipper_anim_left_come_in_tx = 2130772074;
    public static int livecomm_gift_flipper_anim_left_go_out_tx = 2130772075;
    public static int livecomm_gift_flipper_anim_right_come_in_tx = 2130772076;
    /**
     * This name differs from right_come_in_tx only by its suffix and sorts directly after it, so
     * their values differ by one (2130772076, 2130772077).
     */
    public static int livecomm_gift_flipper_anim_right_come_in_tx_time_0 = 2130772077;
    public static int livecomm_gift_flipper_anim_right_go_out_tx = 2130772078;
    public static int livecomm_redpack_scale_out_to_bottom = 2130772079;
    public static int livecomm_redpack_scale_out_to_top_500 = 2130772080;
    /**
     * A second jump: livecomm_redpack_scale_out_to_top_500 is 2130772080 and this field is
     * 2130772083, skipping two values. From here the run is unbroken again.
     */
    public static int m3_bottom_sheet_slide_in = 2130772083;
    public static int m3_bottom_sheet_slide_out = 2130772084;
    public static int m3_motion_fade_enter = 2130772085;
    public static int m3_motion_fade_exit = 2130772086;
    public static int m3_side_sheet_enter_from_left = 2130772087;
    public static int m3_side_sheet_enter_from_right = 2130772088;
    public static int m3_side_sheet_exit_to_left = 2130772089;
    public static int m3_side_sheet_exit_to_right = 2130772090;
    public static int mtrl_bottom_sheet_slide_in = 2130772091;
    public static int mtrl_bottom_sheet_slide_out = 2130772092;
    public static int mtrl_card_lowers_interpolator = 2130772093;
    public static int pickerview_dialog_scale_in = 2130772094;
    public static int pickerview_dialog_scale_out = 2130772095;
    /**
     * pickerview_slide_in_bottom shares a suffix with host_slide_in_bottom (2130772048) and
     * slide_in_bottom (2130772101) but has its own value. The prefix is part of the name, so
     * swapping one for another picks a different id.
     */
    public static int pickerview_slide_in_bottom = 2130772096;
    public static int pickerview_slide_out_bottom = 2130772097;
    public static int progress_circle_shape = 2130772098;
    public static int scale_in = 2130772099;
    public static int scale_out = 2130772100;
    public static int slide_in_bottom = 2130772101;
    public static int slide_in_from_bottom = 2130772102;
    public static int slide_in_from_top = 2130772103;
    public static int slide_out_bottom = 2130772104;
    public static int slide_out_to_bottom = 2130772105;
    public static int slide_out_to_top = 2130772106;
    public static int text_swicher_alpha_in = 2130772107;
    public static int text_swicher_alpha_out = 2130772108;
    public static int text_swicher_in = 2130772109;
    public static int text_swicher_out = 2130772110;
    public static int ucrop_loader_circle_path = 2130772111;
    /**
     * Highest value in the table: 2130772083 + 29 = 2130772112, so every entry lies between
     * 2130771968 and 2130772112.
     */
    public static int ucrop_loader_circle_scale = 2130772112;
}
