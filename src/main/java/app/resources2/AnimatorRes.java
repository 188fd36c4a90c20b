/*
 * Holds Android animator resource IDs as non-final public static int fields. They use the same
 * packed layout with type byte 0x02, so 0x7f020005 is entry 5 of that type.
 */
package app.resources2;

public final class AnimatorRes {
  /**
   * Entries follow sorted name order from index 0, so the three design_ names take entries 0 to 2.
   */
  public static int design_appbar_state_list_animator=0x7f020000;
  public static int design_fab_hide_motion_spec=0x7f020001;
  public static int design_fab_show_motion_spec=0x7f020002;
  public static int fragment_close_enter=0x7f020003;
  public static int fragment_close_exit=0x7f020004;
  public static int fragment_fade_enter=0x7f020005;
  public static int fragment_fade_exit=0x7f020006;
  public static int fragment_open_enter=0x7f020007;
  public static int fragment_open_exit=0x7f020008;
  /**
   * The index jumps from 0x0008 to 0x000b, skipping two values, so these IDs are not contiguous
   * either.
   */
  public static int livecomm_redpack_open=0x7f02000b;
  public static int m3_appbar_state_list_animator=0x7f02000c;
  public static int m3_btn_elevated_btn_state_list_anim=0x7f02000d;
  public static int m3_btn_state_list_anim=0x7f02000e;
  public static int m3_card_elevated_state_list_anim=0x7f02000f;
  public static int m3_card_state_list_anim=0x7f020010;
  public static int m3_chip_state_list_anim=0x7f020011;
  public static int m3_elevated_chip_state_list_anim=0x7f020012;
  public static int m3_extended_fab_change_size_collapse_motion_spec=0x7f020013;
  public static int m3_extended_fab_change_size_expand_motion_spec=0x7f020014;
  public static int m3_extended_fab_hide_motion_spec=0x7f020015;
  public static int m3_extended_fab_show_motion_spec=0x7f020016;
  public static int m3_extended_fab_state_list_animator=0x7f020017;
  public static int mtrl_btn_state_list_anim=0x7f020018;
  public static int mtrl_btn_unelevated_state_list_anim=0x7f020019;
  public static int mtrl_card_state_list_anim=0x7f02001a;
  public static int mtrl_chip_state_list_anim=0x7f02001b;
  public static int mtrl_extended_fab_change_size_collapse_motion_spec=0x7f02001c;
  public static int mtrl_extended_fab_change_size_expand_motion_spec=0x7f02001d;
  public static int mtrl_extended_fab_hide_motion_spec=0x7f02001e;
  public static int mtrl_extended_fab_show_motion_spec=0x7f02001f;
  public static int mtrl_extended_fab_state_list_animator=0x7f020020;
  public static int mtrl_fab_hide_motion_spec=0x7f020021;
  public static int mtrl_fab_show_motion_spec=0x7f020022;
  public static int mtrl_fab_transformation_sheet_collapse_spec=0x7f020023;
  /**
   * The last entry, 0x0024, is index 36. With 37 indices and two skipped, the table holds 35
   * names.
   */
  public static int mtrl_fab_transformation_sheet_expand_spec=0x7f020024;
}
