/*
 * Holds an int id for each animator name as a public static, non-final field, read by name from
 * other code. Values start at 2130837504 and rise by one in field order, one value per name.
 */
package app.live.res;

public final class AnimatorResIds {
  /**
   * This is 65536 above the first value in AnimResIds. The highest value there is 2130772112, so
   * the two sets of ids do not overlap.
   */
  public static int design_appbar_state_list_animator = 2130837504;

  public static int design_fab_hide_motion_spec = 2130837505;

  public static int design_fab_show_motion_spec = 2130837506;

  public static int fragment_close_enter = 2130837507;

  public static int fragment_close_exit = 2130837508;

  public static int fragment_fade_enter = 2130837509;

  public static int fragment_fade_exit = 2130837510;

  public static int fragment_open_enter = 2130837511;

  public static int fragment_open_exit = 2130837512;

  /**
   * This holds 2130837504 + 9, since it is the tenth field in the list.
   */
  public static int live_anim_left_in = 2130837513;

  public static int live_anim_right_out = 2130837514;

  public static int livecomm_redpack_open = 2130837515;

  public static int m3_appbar_state_list_animator = 2130837516;

  public static int m3_btn_elevated_btn_state_list_anim = 2130837517;

  public static int m3_btn_state_list_anim = 2130837518;

  public static int m3_card_elevated_state_list_anim = 2130837519;

  public static int m3_card_state_list_anim = 2130837520;

  public static int m3_chip_state_list_anim = 2130837521;

  public static int m3_elevated_chip_state_list_anim = 2130837522;

  public static int m3_extended_fab_change_size_collapse_motion_spec = 2130837523;

  public static int m3_extended_fab_change_size_expand_motion_spec = 2130837524;

  public static int m3_extended_fab_hide_motion_spec = 2130837525;

  public static int m3_extended_fab_show_motion_spec = 2130837526;

  /**
   * State-list animators and motion specs share one numbering, so the field name is the only thing
   * that tells them apart.
   */
  public static int m3_extended_fab_state_list_animator = 2130837527;

  public static int mtrl_btn_state_list_anim = 2130837528;

  public static int mtrl_btn_unelevated_state_list_anim = 2130837529;

  public static int mtrl_card_state_list_anim = 2130837530;

  public static int mtrl_chip_state_list_anim = 2130837531;

  public static int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837532;

  public static int mtrl_extended_fab_change_size_expand_motion_spec = 2130837533;

  public static int mtrl_extended_fab_hide_motion_spec = 2130837534;

  public static int mtrl_extended_fab_show_motion_spec = 2130837535;

  public static int mtrl_extended_fab_state_list_animator = 2130837536;

  public static int mtrl_fab_hide_motion_spec = 2130837537;

  public static int mtrl_fab_show_motion_spec = 2130837538;

  public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837539;

  /**
   * This is the last field, at 2130837540. From the first field to here the values rise by one
   * with no gaps.
   */
  public static int mtrl_fab_transformation_sheet_expand_spec = 2130837540;
}
