/*
 * Gives each listed name an int id in a public static, non-final field, numbered upward in field
 * order from 2131820547.
 */
package app.live.res;

public final class MiscResIds {
  public static int faceliveness_v5_t_frame = 2131820547;

  public static int faceliveness_v5_t_white = 2131820548;

  public static int host_live_status = 2131820549;

  public static int host_live_status_red = 2131820550;

  public static int host_mylisten_live_status = 2131820551;

  public static int host_post_praise_animation = 2131820552;

  public static int host_push_room_card_heart = 2131820553;

  public static int image_fragment = 2131820554;

  public static int image_vertex = 2131820555;

  public static int keep = 2131820556;

  public static int live_dj_music_play = 2131820557;

  public static int live_gif_home_in_living = 2131820558;

  public static int live_photo_album_animation = 2131820559;

  public static int live_room_pk_progress = 2131820560;

  /**
   * This skips 2131820561: the field above holds 2131820560 and this one holds 2131820562, so no
   * field here has the skipped value.
   */
  public static int liveness_approach_slowly = 2131820562;

  public static int liveness_blink = 2131820563;

  public static int liveness_hold_still = 2131820564;

  public static int liveness_mouth_open = 2131820565;

  public static int liveness_move_back = 2131820566;

  public static int liveness_move_forward = 2131820567;

  public static int liveness_nod = 2131820568;

  public static int liveness_shakehead = 2131820569;

  public static int liveness_well_done = 2131820570;

  public static int triangle_fragment = 2131820571;

  /**
   * This is the highest value here, 2131820572. Every id in this class lies above those in
   * AnimResIds and AnimatorResIds, so none collide.
   */
  public static int triangle_vertex = 2131820572;
}
