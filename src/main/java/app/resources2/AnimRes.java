/*
 * Holds Android animation resource IDs as public static int fields, one per name. Each value uses
 * the platform's packed layout: the top byte 0x7f marks the app package, the next byte 0x01 is the
 * type shared by every entry here, and the low 16 bits are the entry index. The fields are not
 * final, so they are not compile-time constants and cannot serve as switch case labels. Each field
 * is also a single shared static, so reassigning one changes the ID that every later reader sees.
 */
package app.resources2;

public final class AnimRes {
  /**
   * 0x7f010000 splits into package 0x7f, type 0x01 and entry 0x0000, the first index. The abc_
   * names fill entries 0 through 11 (0x000b).
   */
  public static int abc_fade_in=0x7f010000;
  public static int abc_fade_out=0x7f010001;
  public static int abc_grow_fade_in_from_bottom=0x7f010002;
  public static int abc_popup_enter=0x7f010003;
  public static int abc_popup_exit=0x7f010004;
  public static int abc_shrink_fade_out_from_bottom=0x7f010005;
  public static int abc_slide_in_bottom=0x7f010006;
  public static int abc_slide_in_top=0x7f010007;
  public static int abc_slide_out_bottom=0x7f010008;
  public static int abc_slide_out_top=0x7f010009;
  public static int abc_tooltip_enter=0x7f01000a;
  public static int abc_tooltip_exit=0x7f01000b;
  /**
   * Indices rise with the names in sorted order, so this name, sorting right after the last abc_
   * entry, takes 0x000c, which is entry 12.
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation=0x7f01000c;
  public static int btn_checkbox_to_checked_box_outer_merged_animation=0x7f01000d;
  public static int btn_checkbox_to_checked_icon_null_animation=0x7f01000e;
  public static int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f01000f;
  public static int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f010010;
  public static int btn_checkbox_to_unchecked_icon_null_animation=0x7f010011;
  public static int btn_radio_to_off_mtrl_dot_group_animation=0x7f010012;
  public static int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010013;
  public static int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010014;
  public static int btn_radio_to_on_mtrl_dot_group_animation=0x7f010015;
  public static int btn_radio_to_on_mtrl_ring_outer_animation=0x7f010016;
  public static int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f010017;
  public static int component_push_down_out=0x7f010018;
  public static int component_push_up_in=0x7f010019;
  public static int design_bottom_sheet_slide_in=0x7f01001a;
  public static int design_bottom_sheet_slide_out=0x7f01001b;
  public static int design_snackbar_in=0x7f01001c;
  public static int design_snackbar_out=0x7f01001d;
  public static int face_liveness_leftout=0x7f01001e;
  public static int face_liveness_progress_circle_shape=0x7f01001f;
  public static int face_liveness_rightin=0x7f010020;
  public static int face_slide_in_left=0x7f010021;
  public static int face_slide_in_right=0x7f010022;
  public static int face_slide_out_left=0x7f010023;
  public static int face_slide_out_right=0x7f010024;
  public static int fragment_fast_out_extra_slow_in=0x7f010025;
  public static int framework_push_down_out=0x7f010026;
  public static int framework_push_up_in=0x7f010027;
  public static int framework_sb_accelerate_cubic=0x7f010028;
  public static int framework_sb_bottom_in=0x7f010029;
  public static int framework_sb_bottom_out=0x7f01002a;
  public static int framework_sb_decelerate_cubic=0x7f01002b;
  public static int framework_sb_top_in=0x7f01002c;
  public static int framework_sb_top_out=0x7f01002d;
  public static int framework_slide_in_right=0x7f01002e;
  public static int framework_slide_out_right=0x7f01002f;
  /**
   * The host_ names run from 0x0030 to 0x005b, a block of 44 consecutive entries.
   */
  public static int host_bottom_slide_fade_in=0x7f010030;
  public static int host_bottom_slide_fade_out=0x7f010031;
  public static int host_dialog_bottom_in_normal=0x7f010032;
  public static int host_dialog_bottom_out_normal=0x7f010033;
  public static int host_dialog_corner_enter_anim=0x7f010034;
  public static int host_dialog_corner_exit_anim=0x7f010035;
  public static int host_dialog_fade_in=0x7f010036;
  public static int host_dialog_fade_in_long_time=0x7f010037;
  public static int host_dialog_fade_out=0x7f010038;
  public static int host_dialog_fade_out_long_time=0x7f010039;
  public static int host_dialog_push_in=0x7f01003a;
  public static int host_dialog_push_out=0x7f01003b;
  public static int host_fade_in=0x7f01003c;
  public static int host_fade_out=0x7f01003d;
  public static int host_loading_rotate=0x7f01003e;
  public static int host_new_free_listen_dialog_exit_anim=0x7f01003f;
  public static int host_null_anim=0x7f010040;
  public static int host_play_rotate=0x7f010041;
  public static int host_play_rotate_new=0x7f010042;
  public static int host_player_push_down_out=0x7f010043;
  public static int host_player_push_up_in=0x7f010044;
  public static int host_player_push_up_in_short=0x7f010045;
  public static int host_plugin_load_fragment_out_anim=0x7f010046;
  public static int host_plugin_load_in_anim=0x7f010047;
  public static int host_pophidden_anim=0x7f010048;
  public static int host_popshow_anim=0x7f010049;
  public static int host_popup_window_scale_to_right_in=0x7f01004a;
  public static int host_popup_window_scale_to_right_out=0x7f01004b;
  public static int host_popup_window_scale_top_to_bottom_left_to_right_in=0x7f01004c;
  public static int host_popup_window_scale_top_to_bottom_left_to_right_out=0x7f01004d;
  public static int host_rotate_once=0x7f01004e;
  public static int host_rotate_once_counte_clockwise=0x7f01004f;
  public static int host_slide_in_bottom=0x7f010050;
  public static int host_slide_in_from_right=0x7f010051;
  public static int host_slide_in_right=0x7f010052;
  public static int host_slide_out_bottom=0x7f010053;
  public static int host_slide_out_right=0x7f010054;
  public static int host_slide_out_to_left=0x7f010055;
  public static int host_slide_out_to_right=0x7f010056;
  public static int host_top_scale_exit_anim=0x7f010057;
  public static int host_topic_scale_fade_in=0x7f010058;
  public static int host_topic_scale_fade_out=0x7f010059;
  public static int host_zoom=0x7f01005a;
  public static int host_zoom_out=0x7f01005b;
  public static int linear_indeterminate_line1_head_interpolator=0x7f01005c;
  public static int linear_indeterminate_line1_tail_interpolator=0x7f01005d;
  public static int linear_indeterminate_line2_head_interpolator=0x7f01005e;
  public static int linear_indeterminate_line2_tail_interpolator=0x7f01005f;
  /**
   * The index jumps here from 0x005f to 0x006a, skipping ten values. IDs in this table are
   * therefore not contiguous, and one cannot be computed from another by adding an offset.
   */
  public static int livecomm_gift_flipper_anim_left_come_in_tx=0x7f01006a;
  public static int livecomm_gift_flipper_anim_left_go_out_tx=0x7f01006b;
  public static int livecomm_gift_flipper_anim_right_come_in_tx=0x7f01006c;
  public static int livecomm_gift_flipper_anim_right_come_in_tx_time_0=0x7f01006d;
  public static int livecomm_gift_flipper_anim_right_go_out_tx=0x7f01006e;
  public static int livecomm_redpack_scale_out_to_bottom=0x7f01006f;
  public static int livecomm_redpack_scale_out_to_top_500=0x7f010070;
  /**
   * A second jump, from 0x0070 to 0x0073, skips two more values.
   */
  public static int m3_bottom_sheet_slide_in=0x7f010073;
  public static int m3_bottom_sheet_slide_out=0x7f010074;
  public static int m3_motion_fade_enter=0x7f010075;
  public static int m3_motion_fade_exit=0x7f010076;
  public static int m3_side_sheet_enter_from_left=0x7f010077;
  public static int m3_side_sheet_enter_from_right=0x7f010078;
  public static int m3_side_sheet_exit_to_left=0x7f010079;
  public static int m3_side_sheet_exit_to_right=0x7f01007a;
  public static int mtrl_bottom_sheet_slide_in=0x7f01007b;
  public static int mtrl_bottom_sheet_slide_out=0x7f01007c;
  public static int mtrl_card_lowers_interpolator=0x7f01007d;
  public static int pickerview_dialog_scale_in=0x7f01007e;
  public static int pickerview_dialog_scale_out=0x7f01007f;
  public static int pickerview_slide_in_bottom=0x7f010080;
  public static int pickerview_slide_out_bottom=0x7f010081;
  /**
   * This field is separate from face_liveness_progress_circle_shape at 0x001f. Names sort by their
   * full text, so the prefix decides where each one falls.
   */
  public static int progress_circle_shape=0x7f010082;
  public static int scale_in=0x7f010083;
  public static int scale_out=0x7f010084;
  public static int slide_in_bottom=0x7f010085;
  public static int slide_in_from_bottom=0x7f010086;
  public static int slide_in_from_top=0x7f010087;
  public static int slide_out_bottom=0x7f010088;
  public static int slide_out_to_bottom=0x7f010089;
  public static int slide_out_to_top=0x7f01008a;
  public static int text_swicher_alpha_in=0x7f01008b;
  public static int text_swicher_alpha_out=0x7f01008c;
  public static int text_swicher_in=0x7f01008d;
  public static int text_swicher_out=0x7f01008e;
  public static int ucrop_loader_circle_path=0x7f01008f;
  /**
   * The last entry, 0x0090, is index 144. With 145 possible indices and twelve skipped, the table
   * holds 133 names.
   */
  public static int ucrop_loader_circle_scale=0x7f010090;
}
