/*
 * Lists further resource IDs as non-final public static ints, all with type byte 0x11 and entries
 * from 0x0003 upward in name order. For example, 0x7f11000c is entry 12.
 */
package app.resources2;

public final class MiscRes {
  public static int faceliveness_v5_t_frame=0x7f110003;
  public static int faceliveness_v5_t_white=0x7f110004;
  public static int host_live_status=0x7f110005;
  public static int host_live_status_red=0x7f110006;
  public static int host_mylisten_live_status=0x7f110007;
  public static int host_post_praise_animation=0x7f110008;
  public static int host_push_room_card_heart=0x7f110009;
  public static int image_fragment=0x7f11000a;
  public static int image_vertex=0x7f11000b;
  public static int keep=0x7f11000c;
  public static int live_dj_music_play=0x7f11000d;
  public static int live_gif_home_in_living=0x7f11000e;
  public static int live_photo_album_animation=0x7f11000f;
  /**
   * The index jumps from 0x000f to 0x0012, skipping two values, so the 24 names here do not form
   * one unbroken run.
   */
  public static int liveness_approach_slowly=0x7f110012;
  public static int liveness_blink=0x7f110013;
  public static int liveness_hold_still=0x7f110014;
  public static int liveness_mouth_open=0x7f110015;
  public static int liveness_move_back=0x7f110016;
  public static int liveness_move_forward=0x7f110017;
  public static int liveness_nod=0x7f110018;
  public static int liveness_shakehead=0x7f110019;
  public static int liveness_well_done=0x7f11001a;
  public static int triangle_fragment=0x7f11001b;
  public static int triangle_vertex=0x7f11001c;
}
