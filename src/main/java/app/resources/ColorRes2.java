/*
 * Holds a flat table of named int values: one public static field per name, with no methods or
 * logic, so callers read a field such as ColorRes2.host_color_white to get its number. Where
 * traced below, the names run in ascending character-code order and the values rise with them,
 * mostly by one per field from 0x7f060000, with some jumps that skip a range of numbers. Some
 * lines write the value in hex and others in decimal, but the count continues unbroken across each
 * change of form. The JVM assigns the fields once, in textual order, when the class is first
 * initialized; none is final, so a later assignment by other code changes the value every reader
 * sees.
 */
package app.resources;

/**
 * Being final, the class cannot be extended. No constructor is declared, so Java supplies a public
 * no-argument one, but every member is static: an instance carries no state, and reading a field
 * through an instance gives the same number as reading it through the class name.
 */
public final class ColorRes2 {
  /**
   * The first value, 0x7f060000, is 2131099648 in decimal. Offsets in later comments are measured
   * from it, so 0x7f060001 on the next line is offset 1, and the decimal literal 2131100143
   * further down is offset 495.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
  /**
   * None of these fields is final, so none is a compile-time constant. A label such as case
   * ColorRes2.abc_background_cache_hint_selector_material_light: is rejected by the compiler,
   * which needs constant case labels; code that branches on these numbers has to compare them with
   * if/else instead.
   */
  public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
  /**
   * Names are ordered by character code. abc_btn_colored_borderless_text_material comes before
   * abc_btn_colored_text_material because the 'b' of borderless is below the 't' of text, and the
   * values follow suit: 0x7f060002, then 0x7f060003.
   */
  public static int abc_btn_colored_borderless_text_material = 0x7f060002;
  public static int abc_btn_colored_text_material = 0x7f060003;
  /**
   * Because the fields are not final, javac does not copy these numbers into the classes that use
   * them. Each use reads the field here at run time, so a reassignment made anywhere in the same
   * class loader is seen by every later read.
   */
  public static int abc_color_highlight_material = 0x7f060004;
  public static int abc_decor_view_status_guard = 0x7f060005;
  public static int abc_decor_view_status_guard_light = 0x7f060006;
  /**
   * In each _dark/_light pair of this abc_ stretch, the dark name takes the lower value because
   * 'd' sorts before 'l'. For example, abc_hint_foreground_material_dark is 0x7f060007 and
   * abc_hint_foreground_material_light is 0x7f060008.
   */
  public static int abc_hint_foreground_material_dark = 0x7f060007;
  public static int abc_hint_foreground_material_light = 0x7f060008;
  /**
   * After the shared primary_text_, the 'd' of disable_only sorts below the 'm' of material. That
   * is why the disable_only pair takes 0x7f060009 and 0x7f06000a, ahead of the plain primary_text
   * pair at 0x7f06000b and 0x7f06000c.
   */
  public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
  public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
  public static int abc_primary_text_material_dark = 0x7f06000b;
  public static int abc_primary_text_material_light = 0x7f06000c;
  /**
   * A name that is a prefix of others sorts first. abc_search_url_text takes 0x7f06000d, and its
   * _normal, _pressed and _selected extensions follow at 0x0e, 0x0f and 0x10, in alphabetical
   * order of their suffixes.
   */
  public static int abc_search_url_text = 0x7f06000d;
  public static int abc_search_url_text_normal = 0x7f06000e;
  public static int abc_search_url_text_pressed = 0x7f06000f;
  public static int abc_search_url_text_selected = 0x7f060010;
  /**
   * The secondary_text pair sits at 0x7f060011 and 0x7f060012, right after
   * abc_search_url_text_selected. After abc_, the 'e' of search is below the 'e' of secondary? No:
   * the 'a' in search is below the 'c' in secondary, which settles the order.
   */
  public static int abc_secondary_text_material_dark = 0x7f060011;
  public static int abc_secondary_text_material_light = 0x7f060012;
  /**
   * The six abc_tint_ fields run from 0x7f060013 to 0x7f060018 in suffix order btn_checkable,
   * default, edittext, seek_thumb, spinner, switch_track, with no number skipped.
   */
  public static int abc_tint_btn_checkable = 0x7f060013;
  public static int abc_tint_default = 0x7f060014;
  public static int abc_tint_edittext = 0x7f060015;
  public static int abc_tint_seek_thumb = 0x7f060016;
  public static int abc_tint_spinner = 0x7f060017;
  public static int abc_tint_switch_track = 0x7f060018;
  /**
   * After abc_tint_switch_track at 0x7f060018, the count carries straight on to
   * accent_material_dark at 0x7f060019, which is decimal 2131099673. The abc_ prefix plays no part
   * in the numbering beyond where it puts the name in sort order.
   */
  public static int accent_material_dark = 0x7f060019;
  public static int accent_material_light = 0x7f06001a;
  public static int action_failed_bg_v5_color = 0x7f06001b;
  /**
   * action_failed_bg_v5_color (0x7f06001b) comes before agree_toast_bg_color (0x7f06001c) because
   * their second letters are 'c' and 'g'. Each field holds only its position-derived number, never
   * text or an object.
   */
  public static int agree_toast_bg_color = 0x7f06001c;
  /**
   * As far as the numbers shown go, each field has a number of its own. A new field given a number
   * already in use would be indistinguishable from the existing one to any code that compares
   * these ints, so a new literal has to avoid the whole range taken here.
   */
  public static int androidx_core_ripple_material_light = 0x7f06001d;
  public static int androidx_core_secondary_text_default_material_light = 0x7f06001e;
  /**
   * The 'f' of floating, 'l' of light and 'm' of material decide the order of the five background_
   * fields, which take 0x7f06001f through 0x7f060023 without a gap.
   */
  public static int background_floating_material_dark = 0x7f06001f;
  public static int background_floating_material_light = 0x7f060020;
  public static int background_light_dark = 0x7f060021;
  public static int background_material_dark = 0x7f060022;
  public static int background_material_light = 0x7f060023;
  /**
   * black and blue are ordinary lowercase names placed in sort order ('a' before 'l' in their
   * third letters). Their values, 0x7f060024 and 0x7f060025, simply continue from
   * background_material_light at 0x7f060023.
   */
  public static int black = 0x7f060024;
  public static int blue = 0x7f060025;
  /**
   * bottom_tab_background (0x7f060026) comes before the bright_ fields starting at 0x7f060027,
   * since 'o' sorts below 'r'.
   */
  public static int bottom_tab_background = 0x7f060026;
  public static int bright_foreground_disabled_material_dark = 0x7f060027;
  public static int bright_foreground_disabled_material_light = 0x7f060028;
  public static int bright_foreground_inverse_material_dark = 0x7f060029;
  public static int bright_foreground_inverse_material_light = 0x7f06002a;
  public static int bright_foreground_material_dark = 0x7f06002b;
  public static int bright_foreground_material_light = 0x7f06002c;
  /**
   * button_bg is 0x7f06002d, offset 45 from the base, which is decimal 2131099693. The
   * button_material_dark and button_material_light fields that follow extend the same prefix and
   * take 0x2e and 0x2f.
   */
  public static int button_bg = 0x7f06002d;
  public static int button_material_dark = 0x7f06002e;
  public static int button_material_light = 0x7f06002f;
  /**
   * The two call_notification_ names differ at answer and decline, so answer takes the lower
   * value: 0x7f060030 against 0x7f060031.
   */
  public static int call_notification_answer_color = 0x7f060030;
  public static int call_notification_decline_color = 0x7f060031;
  /**
   * cardview_dark_background is 0x7f060032, offset 50, which is decimal 2131099698. The cardview_
   * names run unbroken up to 0x7f060035.
   */
  public static int cardview_dark_background = 0x7f060032;
  public static int cardview_light_background = 0x7f060033;
  public static int cardview_shadow_end_color = 0x7f060034;
  /**
   * This field ends a contiguous run at 0x7f060035 (decimal 2131099701). The next field jumps to
   * 0x7f060094, so the 94 numbers 0x7f060036 through 0x7f060093 carry no name in this class, and
   * no field can be reached from another by adding a fixed offset across this point.
   */
  public static int cardview_shadow_start_color = 0x7f060035;
  /**
   * colorAccent comes after the cardview_ fields because its second letter, 'o', is above 'a'. It
   * resumes the count at 0x7f060094, offset 148, which is decimal 2131099796.
   */
  public static int colorAccent = 0x7f060094;
  public static int colorControlActivated = 0x7f060095;
  public static int colorPrimaryDark = 0x7f060096;
  /**
   * Reading any one field, such as this one, first makes the JVM initialize the class, which runs
   * every initializer in this file in textual order. That happens once per class loader; after it,
   * each read is a plain static field load.
   */
  public static int colorSplashBackground = 0x7f060097;
  public static int colorToolbarText = 0x7f060098;
  public static int colorTransparent = 0x7f060099;
  /**
   * The component_ group follows colorTransparent because the two names split at their third
   * letters, 'l' against 'm'. The group starts at 0x7f06009a.
   */
  public static int component_album_dialog_btn_normal = 0x7f06009a;
  public static int component_album_dialog_btn_press = 0x7f06009b;
  public static int component_background = 0x7f06009c;
  public static int component_background_dark = 0x7f06009d;
  public static int component_border = 0x7f06009e;
  /**
   * The hex-like digits in a name such as component_color_e8e8e8_2a2a2a are only characters of the
   * identifier. The field holds 0x7f06009f, which shares none of them, so reading the name's
   * digits as the value would give a wrong number.
   */
  public static int component_color_e8e8e8_2a2a2a = 0x7f06009f;
  public static int component_color_ffffff_1e1e1e = 0x7f0600a0;
  public static int component_item_divide = 0x7f0600a1;
  public static int component_progress_bg = 0x7f0600a2;
  public static int component_progress_bg_dark = 0x7f0600a3;
  public static int component_progress_orange = 0x7f0600a4;
  public static int component_sub_title_text_color = 0x7f0600a5;
  public static int component_title_text_color = 0x7f0600a6;
  /**
   * component_transparent (0x7f0600a7) and component_white (0x7f0600a8) close the component_
   * group. Their values come from position alone, like their neighbours'.
   */
  public static int component_transparent = 0x7f0600a7;
  public static int component_white = 0x7f0600a8;
  /**
   * defaultDivisionLine through defaultMainText (0x7f0600a9 to 0x7f0600ac) come before
   * default_circle_indicator_fill_color (0x7f0600ad) because uppercase 'D' has code 68, below the
   * 95 of '_'.
   */
  public static int defaultDivisionLine = 0x7f0600a9;
  public static int defaultHintText = 0x7f0600aa;
  public static int defaultLinkText = 0x7f0600ab;
  public static int defaultMainText = 0x7f0600ac;
  /**
   * default_circle_ names (0x7f0600ad to 0x7f0600af) come before the two default_line_ names
   * (0x7f0600b0 and 0x7f0600b1) because 'c' sorts below 'l'.
   */
  public static int default_circle_indicator_fill_color = 0x7f0600ad;
  public static int default_circle_indicator_page_color = 0x7f0600ae;
  public static int default_circle_indicator_stroke_color = 0x7f0600af;
  public static int default_line_indicator_selected_color = 0x7f0600b0;
  public static int default_line_indicator_unselected_color = 0x7f0600b1;
  /**
   * The previous field ends at 0x7f0600b1 and this one starts at 0x7f0600b5, so 0x7f0600b2 to
   * 0x7f0600b4 have no name here. A range check that assumed the table had no gaps would wrongly
   * accept those three numbers.
   */
  public static int design_bottom_navigation_shadow_color = 0x7f0600b5;
  public static int design_box_stroke_color = 0x7f0600b6;
  /**
   * The design_dark_default_color_ fields fill 0x7f0600b7 to 0x7f0600c3, thirteen values, and the
   * design_default_color_ fields that follow fill 0x7f0600c4 to 0x7f0600d0 with the same thirteen
   * suffixes. Within these two runs only, a suffix's second value is its first plus 13: error
   * moves from 0x7f0600b8 to 0x7f0600c5.
   */
  public static int design_dark_default_color_background = 0x7f0600b7;
  public static int design_dark_default_color_error = 0x7f0600b8;
  public static int design_dark_default_color_on_background = 0x7f0600b9;
  public static int design_dark_default_color_on_error = 0x7f0600ba;
  public static int design_dark_default_color_on_primary = 0x7f0600bb;
  public static int design_dark_default_color_on_secondary = 0x7f0600bc;
  public static int design_dark_default_color_on_surface = 0x7f0600bd;
  public static int design_dark_default_color_primary = 0x7f0600be;
  public static int design_dark_default_color_primary_dark = 0x7f0600bf;
  public static int design_dark_default_color_primary_variant = 0x7f0600c0;
  public static int design_dark_default_color_secondary = 0x7f0600c1;
  public static int design_dark_default_color_secondary_variant = 0x7f0600c2;
  public static int design_dark_default_color_surface = 0x7f0600c3;
  /**
   * design_default_color_background is 0x7f0600c4, offset 196, which is decimal 2131099844. It
   * opens the second of the two mirrored thirteen-field runs.
   */
  public static int design_default_color_background = 0x7f0600c4;
  public static int design_default_color_error = 0x7f0600c5;
  public static int design_default_color_on_background = 0x7f0600c6;
  public static int design_default_color_on_error = 0x7f0600c7;
  public static int design_default_color_on_primary = 0x7f0600c8;
  public static int design_default_color_on_secondary = 0x7f0600c9;
  public static int design_default_color_on_surface = 0x7f0600ca;
  public static int design_default_color_primary = 0x7f0600cb;
  public static int design_default_color_primary_dark = 0x7f0600cc;
  public static int design_default_color_primary_variant = 0x7f0600cd;
  public static int design_default_color_secondary = 0x7f0600ce;
  public static int design_default_color_secondary_variant = 0x7f0600cf;
  public static int design_default_color_surface = 0x7f0600d0;
  /**
   * design_error (0x7f0600d1, decimal 2131099857) follows design_default_color_surface
   * (0x7f0600d0) because, after design_, 'e' sorts above 'd'.
   */
  public static int design_error = 0x7f0600d1;
  /**
   * The seven design_fab_ fields take 0x7f0600d2 to 0x7f0600d8 in the order shadow_end,
   * shadow_mid, shadow_start, then stroke_end_inner, stroke_end_outer, stroke_top_inner,
   * stroke_top_outer.
   */
  public static int design_fab_shadow_end_color = 0x7f0600d2;
  public static int design_fab_shadow_mid_color = 0x7f0600d3;
  public static int design_fab_shadow_start_color = 0x7f0600d4;
  public static int design_fab_stroke_end_inner_color = 0x7f0600d5;
  public static int design_fab_stroke_end_outer_color = 0x7f0600d6;
  public static int design_fab_stroke_top_inner_color = 0x7f0600d7;
  public static int design_fab_stroke_top_outer_color = 0x7f0600d8;
  public static int design_icon_tint = 0x7f0600d9;
  public static int design_snackbar_background_color = 0x7f0600da;
  /**
   * dialog_check_btn_color (0x7f0600db) sits between design_snackbar_background_color (0x7f0600da)
   * and the dim_ fields (from 0x7f0600dc), since "de" < "di" and, within di, 'a' < 'm'.
   */
  public static int dialog_check_btn_color = 0x7f0600db;
  public static int dim_foreground_disabled_material_dark = 0x7f0600dc;
  public static int dim_foreground_disabled_material_light = 0x7f0600dd;
  public static int dim_foreground_material_dark = 0x7f0600de;
  public static int dim_foreground_material_light = 0x7f0600df;
  /**
   * The uppercase 'E' of Explanation sorts below every lowercase letter, so this field precedes
   * the _left_ and _right_ variants. Its value 0x7f0600e0 is offset 224, which is decimal
   * 2131099872.
   */
  public static int eid_authorization_windows_Explanation_text_color = 0x7f0600e0;
  public static int eid_authorization_windows_left_button_text_color = 0x7f0600e1;
  public static int eid_authorization_windows_right_button_text_color = 0x7f0600e2;
  public static int eid_authorization_windows_title_text_color = 0x7f0600e3;
  public static int eid_failed_jump_text_color = 0x7f0600e4;
  public static int eid_failed_pages_text_color = 0x7f0600e5;
  public static int eid_pages_bottom_button_after_click_color = 0x7f0600e6;
  public static int eid_pages_bottom_button_before_click_color = 0x7f0600e7;
  public static int eid_pages_bottom_text_color = 0x7f0600e8;
  public static int eid_pages_status_prompt_text_color = 0x7f0600e9;
  public static int eid_pages_status_text_color = 0x7f0600ea;
  /**
   * Numeric suffixes are compared as text. emui_color_gray_10 (0x7f0600ec) therefore sits between
   * gray_1 (0x7f0600eb) and gray_7 (0x7f0600ed), so value order gives 1, 10, 7 rather than 1, 7,
   * 10.
   */
  public static int emui_color_gray_1 = 0x7f0600eb;
  public static int emui_color_gray_10 = 0x7f0600ec;
  public static int emui_color_gray_7 = 0x7f0600ed;
  /**
   * error_color_material_dark and error_color_material_light take 0x7f0600ee and 0x7f0600ef; the
   * dark name is lower, as in the other dark/light pairs.
   */
  public static int error_color_material_dark = 0x7f0600ee;
  public static int error_color_material_light = 0x7f0600ef;
  /**
   * f4ae9d and f86442 are legal Java identifiers only because they begin with a letter. Their
   * values, 0x7f0600f0 and 0x7f0600f1, are positional and contain none of the name's digits.
   */
  public static int f4ae9d = 0x7f0600f0;
  public static int f86442 = 0x7f0600f1;
  /**
   * The face_liveness_ fields fill 0x7f0600f2 to 0x7f0600fe, thirteen values with no number
   * skipped. Inside the group, mixed-case suffixes such as loadingDefaultColor sort by their
   * lowercase first letter.
   */
  public static int face_liveness_agree_normal = 0x7f0600f2;
  public static int face_liveness_agree_pressed = 0x7f0600f3;
  public static int face_liveness_agree_title = 0x7f0600f4;
  public static int face_liveness_black = 0x7f0600f5;
  public static int face_liveness_button_normal = 0x7f0600f6;
  public static int face_liveness_button_pressed = 0x7f0600f7;
  public static int face_liveness_guide_top_title = 0x7f0600f8;
  public static int face_liveness_loadingDefaultColor = 0x7f0600f9;
  public static int face_liveness_polygon_hint_color_black = 0x7f0600fa;
  public static int face_liveness_polygon_hint_color_white = 0x7f0600fb;
  public static int face_liveness_progress_failure = 0x7f0600fc;
  public static int face_liveness_tips_color_black = 0x7f0600fd;
  public static int face_liveness_white = 0x7f0600fe;
  /**
   * ff03a9f4 sorts before ff5722 ('0' < '5'), and both sort before ffe91e63. Their values,
   * 0x7f0600ff, 0x7f060100 and 0x7f060101, show the low byte rolling over from ff to 00 as the
   * next hex digit goes from 0 to 1.
   */
  public static int ff03a9f4 = 0x7f0600ff;
  public static int ff5722 = 0x7f060100;
  public static int ffe91e63 = 0x7f060101;
  /**
   * flash_bg_color is 0x7f060102, offset 258, which is decimal 2131099906.
   */
  public static int flash_bg_color = 0x7f060102;
  public static int foreground_material_dark = 0x7f060103;
  public static int foreground_material_light = 0x7f060104;
  /**
   * framework_bg_color opens the framework_ group at 0x7f060105. The group runs unbroken to
   * framework_white_ffffff at 0x7f060131: 45 fields and 45 consecutive numbers.
   */
  public static int framework_bg_color = 0x7f060105;
  public static int framework_color_111111_cfcfcf = 0x7f060106;
  public static int framework_color_333333_8d8d91 = 0x7f060107;
  public static int framework_color_333333_cfcfcf = 0x7f060108;
  public static int framework_color_333333_dcdcdc = 0x7f060109;
  public static int framework_color_666666_888888 = 0x7f06010a;
  public static int framework_color_666666_8d8d91 = 0x7f06010b;
  /**
   * framework_color_80FF4444 (0x7f06010c) falls between the 666666_ names and the cc000000_ names
   * because its first differing character, '8', lies between '6' and 'c'. The case of its letters
   * plays no part at that point.
   */
  public static int framework_color_80FF4444 = 0x7f06010c;
  public static int framework_color_cc000000_cc444444 = 0x7f06010d;
  public static int framework_color_cc000000_e6ffffff = 0x7f06010e;
  public static int framework_color_cccccc_4d4d4d = 0x7f06010f;
  public static int framework_color_cf3636_f24646 = 0x7f060110;
  public static int framework_color_e3e3e3_353535 = 0x7f060111;
  public static int framework_color_e8e8e8_1b1b1b = 0x7f060112;
  public static int framework_color_e8e8e8_2a2a2a = 0x7f060113;
  public static int framework_color_eeeeee_2a2a2a = 0x7f060114;
  public static int framework_color_f0f1f6_1e1e1e = 0x7f060115;
  public static int framework_color_f24646_de3535 = 0x7f060116;
  public static int framework_color_f3f4f5_121212 = 0x7f060117;
  public static int framework_color_f3f4f5_1e1e1e = 0x7f060118;
  public static int framework_color_f67152 = 0x7f060119;
  /**
   * framework_color_f86442 (0x7f06011a) ends in the same six characters as f86442 (0x7f0600f1) and
   * host_color_f86442 (0x7f060489), yet the three numbers differ. Each name has to be used exactly
   * as written to get its own value.
   */
  public static int framework_color_f86442 = 0x7f06011a;
  public static int framework_color_fc7777 = 0x7f06011b;
  /**
   * framework_color_ff4444 and framework_color_ff4444_ff4444 are separate fields with neighbouring
   * values 0x7f06011c and 0x7f06011d. The longer name comes second because it extends the shorter
   * one.
   */
  public static int framework_color_ff4444 = 0x7f06011c;
  public static int framework_color_ff4444_ff4444 = 0x7f06011d;
  public static int framework_color_ffece8_2a2827 = 0x7f06011e;
  public static int framework_color_ffffff_111111 = 0x7f06011f;
  public static int framework_color_ffffff_121212 = 0x7f060120;
  public static int framework_color_ffffff_131313 = 0x7f060121;
  public static int framework_color_ffffff_1e1e1e = 0x7f060122;
  public static int framework_color_ffffff_282828 = 0x7f060123;
  public static int framework_color_ffffff_dcdcdc = 0x7f060124;
  /**
   * The footer_ names (from 0x7f060125) follow framework_color_ffffff_dcdcdc (0x7f060124): after
   * framework_, the 'f' of footer sorts above the 'c' of color.
   */
  public static int framework_footer_loading_text_color = 0x7f060125;
  public static int framework_footer_view_bg_color = 0x7f060126;
  public static int framework_gray_e3e3e3 = 0x7f060127;
  public static int framework_gray_e8e8e8 = 0x7f060128;
  public static int framework_menu_item = 0x7f060129;
  public static int framework_sb_action_bg_color = 0x7f06012a;
  public static int framework_sb_action_text_color = 0x7f06012b;
  public static int framework_sb_background = 0x7f06012c;
  public static int framework_sb_text_color = 0x7f06012d;
  /**
   * framework_text_color is 0x7f06012e, offset 302, which is decimal 2131099950.
   */
  public static int framework_text_color = 0x7f06012e;
  public static int framework_transparent = 0x7f06012f;
  public static int framework_transparent_gray = 0x7f060130;
  public static int framework_white_ffffff = 0x7f060131;
  /**
   * After framework_white_ffffff at 0x7f060131, this field is 0x7f06013a, so the eight numbers
   * 0x7f060132 through 0x7f060139 have no name in this class.
   */
  public static int gray = 0x7f06013a;
  /**
   * gray1 comes directly after gray because gray is its prefix. The two take 0x7f06013a and
   * 0x7f06013b.
   */
  public static int gray1 = 0x7f06013b;
  /**
   * The highlighted_text pair (0x7f06013c and 0x7f06013d) comes after gray1 because 'h' sorts
   * after 'g', and stands before the host_ names because, after their shared 'h', 'i' is below
   * 'o'.
   */
  public static int highlighted_text_material_dark = 0x7f06013c;
  public static int highlighted_text_material_light = 0x7f06013d;
  /**
   * host_activity_transparent starts the host_ names at 0x7f06013e. Its host_color_ subgroup
   * begins at host_color_000000 (0x7f060147) and runs to host_color_yello1_alpha50 at 2131101129,
   * offset 1481, crossing several changes between hex and decimal literals.
   */
  public static int host_activity_transparent = 0x7f06013e;
  public static int host_bg = 0x7f06013f;
  public static int host_bg_color_navi_gray = 0x7f060140;
  /**
   * host_black (0x7f060141) comes before host_black_030303 (0x7f060142) and host_black_1
   * (0x7f060143) because it is their prefix. The two longer names are then ordered by '0' < '1'.
   */
  public static int host_black = 0x7f060141;
  public static int host_black_030303 = 0x7f060142;
  public static int host_black_1 = 0x7f060143;
  public static int host_blue_b34990e2 = 0x7f060144;
  public static int host_border_gray = 0x7f060145;
  public static int host_c_white = 0x7f060146;
  /**
   * host_color_000000 (0x7f060147) and host_color_00000000 (0x7f060148) differ only by two
   * trailing zeros. They are distinct fields with neighbouring values, so confusing them picks up
   * the other number.
   */
  public static int host_color_000000 = 0x7f060147;
  public static int host_color_00000000 = 0x7f060148;
  public static int host_color_00000000_2a2a2a = 0x7f060149;
  public static int host_color_00000000_e0000000 = 0x7f06014a;
  public static int host_color_000000_111111 = 0x7f06014b;
  /**
   * The trailing digits are text again here. host_color_000000_8 (0x7f06014e) sits between _70
   * (0x7f06014d) and _80 (0x7f06014f), not before _24.
   */
  public static int host_color_000000_24 = 0x7f06014c;
  public static int host_color_000000_70 = 0x7f06014d;
  public static int host_color_000000_8 = 0x7f06014e;
  public static int host_color_000000_80 = 0x7f06014f;
  public static int host_color_000000_cfcfcf = 0x7f060150;
  public static int host_color_000000_dcdcdc = 0x7f060151;
  public static int host_color_000000_fbf7f7 = 0x7f060152;
  public static int host_color_000000_ffffff = 0x7f060153;
  /**
   * host_color_000000_ffffff_80 and _c0 (0x7f060154 and 0x7f060155) follow
   * host_color_000000_ffffff (0x7f060153) because that name is their prefix. Between the two, '8'
   * sorts below 'c'.
   */
  public static int host_color_000000_ffffff_80 = 0x7f060154;
  public static int host_color_000000_ffffff_c0 = 0x7f060155;
  public static int host_color_000000_fffffff = 0x7f060156;
  public static int host_color_00e7e8 = 0x7f060157;
  public static int host_color_00fcfbf7 = 0x7f060158;
  public static int host_color_00ffffff = 0x7f060159;
  public static int host_color_00ffffff_001b1b1b = 0x7f06015a;
  public static int host_color_00ffffff_001e1e1e = 0x7f06015b;
  public static int host_color_030303_cfcfcf = 0x7f06015c;
  /**
   * host_color_05000000_05FFFFFF (0x7f06015d) precedes host_color_057dff_cfcfcf (0x7f06015e)
   * because the names first differ at '0' against '7'. Uppercase letters later in a name do not
   * change an order already decided.
   */
  public static int host_color_05000000_05FFFFFF = 0x7f06015d;
  public static int host_color_057dff_cfcfcf = 0x7f06015e;
  public static int host_color_05B387 = 0x7f06015f;
  public static int host_color_06204e = 0x7f060160;
  public static int host_color_072c2c3c_07ffffff = 0x7f060161;
  public static int host_color_08000000 = 0x7f060162;
  public static int host_color_08000000_08ffffff = 0x7f060163;
  public static int host_color_08000000_1a8d8d91 = 0x7f060164;
  public static int host_color_08000000_1a8d8d9a = 0x7f060165;
  public static int host_color_08000000_282828 = 0x7f060166;
  public static int host_color_08000000_333333 = 0x7f060167;
  public static int host_color_090909_cfcfcf = 0x7f060168;
  public static int host_color_09162d = 0x7f060169;
  /**
   * host_color_0A000000_0AFFFFFF and host_color_0a000000_0affffff differ only in letter case. Java
   * treats them as different fields, holding 0x7f06016a and 0x7f06016b, and the uppercase spelling
   * sorts first because 'A' (65) is below 'a' (97).
   */
  public static int host_color_0A000000_0AFFFFFF = 0x7f06016a;
  public static int host_color_0a000000_0affffff = 0x7f06016b;
  public static int host_color_0a000000_e0ffffff = 0x7f06016c;
  public static int host_color_0a28ADA0_1a28ADA0 = 0x7f06016d;
  public static int host_color_0a2c2c3c_000000 = 0x7f06016e;
  public static int host_color_0a2c2c3c_282828 = 0x7f06016f;
  public static int host_color_0a2c2c3c_333333 = 0x7f060170;
  public static int host_color_0a2c2c3c_4d66666B = 0x7f060171;
  public static int host_color_0a393942_0affffff = 0x7f060172;
  /**
   * host_color_0aFFBCAC (0x7f060173) follows host_color_0a393942_0affffff (0x7f060172) because,
   * after 0a, the digit '3' has a lower code than 'F'.
   */
  public static int host_color_0aFFBCAC = 0x7f060173;
  public static int host_color_0c1e3c = 0x7f060174;
  public static int host_color_0d000000 = 0x7f060175;
  public static int host_color_0d000000_1a8d8d91 = 0x7f060176;
  public static int host_color_0d000000_282828 = 0x7f060177;
  public static int host_color_0d000000_2a2a2a = 0x7f060178;
  public static int host_color_0d000000_353535 = 0x7f060179;
  public static int host_color_0d000000_e0ffffff = 0x7f06017a;
  public static int host_color_0d393942 = 0x7f06017b;
  public static int host_color_0d393942_0dffffff = 0x7f06017c;
  public static int host_color_0dFA5878_14FA5878 = 0x7f06017d;
  public static int host_color_0dff4444_0dffffff = 0x7f06017e;
  /**
   * host_color_0dffffff is 0x7f06017f, offset 383, which is decimal 2131100031. The next field,
   * 0x7f060180, carries the low byte past 7f.
   */
  public static int host_color_0dffffff = 0x7f06017f;
  public static int host_color_0e0e0e = 0x7f060180;
  public static int host_color_0e0e0e_cfcfcf = 0x7f060181;
  public static int host_color_0e2345 = 0x7f060182;
  public static int host_color_0f000000_0fffffff = 0x7f060183;
  public static int host_color_0f2c2c3c_0fffffff = 0x7f060184;
  public static int host_color_0fffffff = 0x7f060185;
  /**
   * host_color_111111 is 0x7f060186, offset 390, which is decimal 2131100038. Its suffixed
   * variants follow in character order up to host_color_111111_ffffff at 0x7f060190.
   */
  public static int host_color_111111 = 0x7f060186;
  public static int host_color_111111_666666 = 0x7f060187;
  public static int host_color_111111_888888 = 0x7f060188;
  public static int host_color_111111_8d8d91 = 0x7f060189;
  public static int host_color_111111_bbbbbb = 0x7f06018a;
  public static int host_color_111111_cccccc = 0x7f06018b;
  public static int host_color_111111_cfcfcf = 0x7f06018c;
  public static int host_color_111111_d7d7d7 = 0x7f06018d;
  public static int host_color_111111_dcdcdc = 0x7f06018e;
  public static int host_color_111111_f7777d = 0x7f06018f;
  public static int host_color_111111_ffffff = 0x7f060190;
  /**
   * host_color_11ffffff (0x7f060191) comes after host_color_111111_ffffff (0x7f060190) because the
   * names first differ at the third character, '1' against 'f'.
   */
  public static int host_color_11ffffff = 0x7f060191;
  public static int host_color_121212_cfcfcf = 0x7f060192;
  public static int host_color_122f5f = 0x7f060193;
  public static int host_color_128d8d91 = 0x7f060194;
  public static int host_color_128d8d91_0dffffff = 0x7f060195;
  public static int host_color_128d8d91_282828 = 0x7f060196;
  public static int host_color_131313 = 0x7f060197;
  public static int host_color_131313_4dffffff = 0x7f060198;
  public static int host_color_131313_99ffffff = 0x7f060199;
  public static int host_color_131313_E6FFFFFF = 0x7f06019a;
  public static int host_color_131313_F09068 = 0x7f06019b;
  public static int host_color_131313_cfcfcf = 0x7f06019c;
  public static int host_color_131313_dcdcdc = 0x7f06019d;
  public static int host_color_131313_f8f8f8 = 0x7f06019e;
  public static int host_color_131313_ffffff = 0x7f06019f;
  /**
   * The host_color_14000000 variants take 0x7f0601a0 to 0x7f0601a4. Inside a suffix, a digit sorts
   * before any letter of either case, which is why _14ffffff precedes _1FFFFFFF.
   */
  public static int host_color_14000000 = 0x7f0601a0;
  public static int host_color_14000000_14ffffff = 0x7f0601a1;
  public static int host_color_14000000_1FFFFFFF = 0x7f0601a2;
  public static int host_color_14000000_33ffffff = 0x7f0601a3;
  public static int host_color_14000000_66666b = 0x7f0601a4;
  public static int host_color_142c2c3c_298d8d91 = 0x7f0601a5;
  public static int host_color_14393942_0fffffff = 0x7f0601a6;
  public static int host_color_148d8ae1_2a2a2a = 0x7f0601a7;
  public static int host_color_171717_ffffff = 0x7f0601a8;
  public static int host_color_17ecb2b2_2a2a2a = 0x7f0601a9;
  public static int host_color_181818 = 0x7f0601aa;
  public static int host_color_192c2c3c_f4ffffff = 0x7f0601ab;
  public static int host_color_19ededed_191d1f20 = 0x7f0601ac;
  public static int host_color_19ff4444_26ff4444 = 0x7f0601ad;
  /**
   * host_color_1Aff4444 (0x7f0601ae) and host_color_1aff4444 (0x7f0601b9) differ only in case, yet
   * their values are eleven apart, because host_color_1F111111_7f7f7f and other host_color_1a...
   * names fall between them in character order.
   */
  public static int host_color_1Aff4444 = 0x7f0601ae;
  public static int host_color_1Aff4444_0dffffff = 0x7f0601af;
  public static int host_color_1Aff4444_ffffff = 0x7f0601b0;
  public static int host_color_1F111111_7f7f7f = 0x7f0601b1;
  public static int host_color_1a000000 = 0x7f0601b2;
  public static int host_color_1a1a1a = 0x7f0601b3;
  public static int host_color_1a2c2c3c_1affffff = 0x7f0601b4;
  public static int host_color_1a8d8d91 = 0x7f0601b5;
  public static int host_color_1a8d8d91_1affffff = 0x7f0601b6;
  public static int host_color_1aFF4444_ff4F3F3F = 0x7f0601b7;
  public static int host_color_1aacacaf_14ffffff = 0x7f0601b8;
  public static int host_color_1aff4444 = 0x7f0601b9;
  public static int host_color_1aff4477 = 0x7f0601ba;
  public static int host_color_1affffff = 0x7f0601bb;
  public static int host_color_1b1b1b_000000 = 0x7f0601bc;
  public static int host_color_1b1b1b_444444 = 0x7f0601bd;
  /**
   * host_color_1b4b9f is 0x7f0601be. Its value depends only on where the name sorts, not on the
   * digits inside it.
   */
  public static int host_color_1b4b9f = 0x7f0601be;
  public static int host_color_1cc5a9 = 0x7f0601bf;
  public static int host_color_1d1f20 = 0x7f0601c0;
  public static int host_color_1da8fe = 0x7f0601c1;
  public static int host_color_1e1e1e = 0x7f0601c2;
  public static int host_color_1f000000_1fffffff = 0x7f0601c3;
  public static int host_color_1f3a69 = 0x7f0601c4;
  public static int host_color_1ffcb736_26ffffff = 0x7f0601c5;
  public static int host_color_1ffcb736_fffef6e7 = 0x7f0601c6;
  public static int host_color_22222d_cfcfcf = 0x7f0601c7;
  public static int host_color_222426 = 0x7f0601c8;
  public static int host_color_226ded_5393ff = 0x7f0601c9;
  public static int host_color_233d5e = 0x7f0601ca;
  /**
   * host_color_2357B0 and host_color_2357b0 are two fields that differ only in the case of one
   * letter. They hold 0x7f0601cb and 0x7f0601cc, so the spelling in the calling code decides which
   * number it gets.
   */
  public static int host_color_2357B0 = 0x7f0601cb;
  public static int host_color_2357b0 = 0x7f0601cc;
  public static int host_color_242424 = 0x7f0601cd;
  public static int host_color_252525_cfcfcf = 0x7f0601ce;
  public static int host_color_26000000 = 0x7f0601cf;
  public static int host_color_26f86442 = 0x7f0601d0;
  public static int host_color_26ffffff = 0x7f0601d1;
  public static int host_color_26ffffff_0dffffff = 0x7f0601d2;
  /**
   * host_color_282828 is 0x7f0601d3, offset 467, which is decimal 2131100115.
   */
  public static int host_color_282828 = 0x7f0601d3;
  public static int host_color_292b33_ffffff = 0x7f0601d4;
  public static int host_color_292b33_ffffff_40 = 0x7f0601d5;
  public static int host_color_293832_ffffff = 0x7f0601d6;
  public static int host_color_29ffffff = 0x7f0601d7;
  public static int host_color_2a2b2f = 0x7f0601d8;
  public static int host_color_2a3e8d_343f79 = 0x7f0601d9;
  public static int host_color_2a3e8d_a0d8ff = 0x7f0601da;
  public static int host_color_2b2b2b = 0x7f0601db;
  public static int host_color_2b91919a_33000000 = 0x7f0601dc;
  /**
   * host_color_2c2c3c is 0x7f0601dd, offset 477, which is decimal 2131100125. Its three suffixed
   * variants follow at 0x7f0601de to 0x7f0601e0.
   */
  public static int host_color_2c2c3c = 0x7f0601dd;
  public static int host_color_2c2c3c_dcdcdc = 0x7f0601de;
  public static int host_color_2c2c3c_e6ffffff = 0x7f0601df;
  public static int host_color_2c2c3c_ffffff = 0x7f0601e0;
  public static int host_color_2e291a = 0x7f0601e1;
  public static int host_color_2f2f2f = 0x7f0601e2;
  public static int host_color_32302F_ffffff = 0x7f0601e3;
  public static int host_color_33000000 = 0x7f0601e4;
  public static int host_color_33000000_33ffffff = 0x7f0601e5;
  public static int host_color_33111111_4dffffff = 0x7f0601e6;
  public static int host_color_332c2c3c_33ffffff = 0x7f0601e7;
  public static int host_color_33323344_40000000 = 0x7f0601e8;
  /**
   * host_color_333333 is 0x7f0601e9 (decimal 2131100137). host_color_33333333_33ffffff
   * (0x7f0601ea) sorts ahead of host_color_333333_333333 (0x7f0601eb) because, at the seventh
   * character, '3' is below '_'.
   */
  public static int host_color_333333 = 0x7f0601e9;
  public static int host_color_33333333_33ffffff = 0x7f0601ea;
  public static int host_color_333333_333333 = 0x7f0601eb;
  public static int host_color_333333_414141 = 0x7f0601ec;
  public static int host_color_333333_666666 = 0x7f0601ed;
  /**
   * This line ends the first stretch of hex literals at 0x7f0601ee. From the next line the
   * literals are decimal, but the sequence goes on without a gap.
   */
  public static int host_color_333333_69ffffff = 0x7f0601ee;

	/**
	 * 2131100143 is 2131099648 + 495, which is 0x7f0601ef, one above the 0x7f0601ee on the line
	 * before. Switching from hex to decimal changes only how the number is written.
	 */
	public static int host_color_333333_888888 = 2131100143;
	public static int host_color_333333_8d8d91 = 2131100144;
	public static int host_color_333333_999999 = 2131100145;
	public static int host_color_333333_9ca5b1 = 2131100146;
	public static int host_color_333333_cfcfcf = 2131100147;
	public static int host_color_333333_dcdcdc = 2131100148;
	public static int host_color_333333_e5ffffff = 2131100149;
	public static int host_color_333333_e7e7e7 = 2131100150;
	public static int host_color_333333_f8f8fa = 2131100151;
	/**
	 * host_color_333333_ffffff is 2131100152, offset 504, which is 0x7f0601f8.
	 */
	public static int host_color_333333_ffffff = 2131100152;
	public static int host_color_33393942_33ffffff = 2131100153;
	public static int host_color_338d8d91 = 2131100154;
	public static int host_color_339cffdc_149cffdc = 2131100155;
	public static int host_color_33BBBAC3_24535459 = 2131100156;
	public static int host_color_33D8D8D8_33282828 = 2131100157;
	public static int host_color_33ff4444 = 2131100158;
	public static int host_color_33ffffff = 2131100159;
	public static int host_color_34cea7 = 2131100160;
	/**
	 * host_color_393942 is 2131100161, offset 513, which is 0x7f060201. From here the offsets have
	 * passed 0x200.
	 */
	public static int host_color_393942 = 2131100161;
	public static int host_color_393942_FF4444 = 2131100162;
	public static int host_color_393942_ccffffff = 2131100163;
	public static int host_color_393942_dcdcdc = 2131100164;
	public static int host_color_393942_e6ffffff = 2131100165;
	/**
	 * host_color_3D3A56 (2131100166) lies between host_color_393942_e6ffffff (2131100165) and
	 * host_color_3b91f7 (2131100167). After '3', the uppercase 'D' (68) is above '9' and below the
	 * lowercase 'b' (98).
	 */
	public static int host_color_3D3A56 = 2131100166;
	public static int host_color_3b91f7 = 2131100167;
	public static int host_color_3d250b_dcdcdc = 2131100168;
	public static int host_color_3d4783_dcdcdc = 2131100169;
	public static int host_color_3d4787_dcdcdc = 2131100170;
	public static int host_color_3d4787_ffffff = 2131100171;
	public static int host_color_3e3e4d_282828 = 2131100172;
	public static int host_color_3f3f3f_cfcfcf = 2131100173;
	public static int host_color_3f3f4d_ffffff = 2131100174;
	public static int host_color_40acacaf_4066666b = 2131100175;
	public static int host_color_40ff4444_88ff4444 = 2131100176;
	public static int host_color_414141_8d8d91 = 2131100177;
	public static int host_color_414141_cfcfcf = 2131100178;
	public static int host_color_444444_66666b = 2131100179;
	public static int host_color_444444_8d8d91 = 2131100180;
	public static int host_color_444444_acacaf = 2131100181;
	public static int host_color_444444_ccffffff = 2131100182;
	public static int host_color_444444_cfcfcf = 2131100183;
	public static int host_color_444444_dcdcdc = 2131100184;
	public static int host_color_444444_ff4444 = 2131100185;
	public static int host_color_444444_ffffff = 2131100186;
	/**
	 * host_color_445da1 (2131100187) follows host_color_444444_ffffff (2131100186) because their
	 * third characters are '4' and '5'.
	 */
	public static int host_color_445da1 = 2131100187;
	public static int host_color_454545_cfcfcf = 2131100188;
	public static int host_color_45c1fb = 2131100189;
	public static int host_color_464652 = 2131100190;
	public static int host_color_464652_acacaf = 2131100191;
	public static int host_color_464652_dcdcdc = 2131100192;
	public static int host_color_464652_ffffff = 2131100193;
	public static int host_color_48cd7d = 2131100194;
	public static int host_color_4990e2 = 2131100195;
	/**
	 * host_color_4EA5E8 and host_color_4ED957 (2131100196 and 2131100197) fall after
	 * host_color_4990e2 and before host_color_4aff4444, because uppercase 'E' lies between the
	 * digit '9' and the lowercase 'a'.
	 */
	public static int host_color_4EA5E8 = 2131100196;
	public static int host_color_4ED957 = 2131100197;
	public static int host_color_4aff4444 = 2131100198;
	public static int host_color_4b697d = 2131100199;
	public static int host_color_4c000000 = 2131100200;
	public static int host_color_4c2c2c3c_4cffffff = 2131100201;
	public static int host_color_4d131313_4ddcdcdc = 2131100202;
	public static int host_color_4d131313_4dffffff = 2131100203;
	public static int host_color_4d2c2c3c = 2131100204;
	public static int host_color_4d2c2c3c_4dffffff = 2131100205;
	public static int host_color_4d2c2c3c_668d8d91 = 2131100206;
	public static int host_color_4d2c2c3c_8d8d91 = 2131100207;
	public static int host_color_4d2c2c3c_998d8d91 = 2131100208;
	public static int host_color_4d2c2c3c_99ffffff = 2131100209;
	public static int host_color_4d333333_4dcfcfcf = 2131100210;
	public static int host_color_4d8d8d91_b38d8d91 = 2131100211;
	public static int host_color_4ddb792a_4ddcdcdc = 2131100212;
	public static int host_color_4de8e8e8_4d1e1e1e = 2131100213;
	/**
	 * host_color_4dffffff is 2131100214, offset 566, which is 0x7f060236.
	 */
	public static int host_color_4dffffff = 2131100214;
	public static int host_color_4dffffff_08ffffff = 2131100215;
	public static int host_color_52000000 = 2131100216;
	public static int host_color_523400_ffffff = 2131100217;
	public static int host_color_532e00 = 2131100218;
	public static int host_color_5359ff = 2131100219;
	public static int host_color_54ff957c = 2131100220;
	public static int host_color_555555_888888 = 2131100221;
	public static int host_color_575757_cfcfcf = 2131100222;
	public static int host_color_59393942 = 2131100223;
	public static int host_color_59393942_4dffffff = 2131100224;
	public static int host_color_59393942_66ffffff = 2131100225;
	public static int host_color_59393942_998d8d91 = 2131100226;
	public static int host_color_59ffffff_0dffffff = 2131100227;
	public static int host_color_5a7ea7 = 2131100228;
	public static int host_color_5d5c83_9a97f0 = 2131100229;
	public static int host_color_614B4F_cfcfcf = 2131100230;
	public static int host_color_637eb6 = 2131100231;
	public static int host_color_6588db_b7cdff = 2131100232;
	/**
	 * host_color_66000000 is 2131100233, offset 585, which is 0x7f060249.
	 */
	public static int host_color_66000000 = 2131100233;
	public static int host_color_66000000_cfcfcf = 2131100234;
	public static int host_color_662c2c3c_332c2c3c = 2131100235;
	public static int host_color_662c2c3c_66ffffff = 2131100236;
	public static int host_color_662c2c3c_80ffffff = 2131100237;
	public static int host_color_662c2c3c_8d8d91 = 2131100238;
	public static int host_color_662c2c3c_998d8d91 = 2131100239;
	public static int host_color_662c2c3c_cc8d8d91 = 2131100240;
	public static int host_color_663a22 = 2131100241;
	public static int host_color_66616a_8d8d91 = 2131100242;
	/**
	 * host_color_666666 is 2131100243, offset 595, which is 0x7f060253. Its suffixed variants run
	 * on to host_color_666666_ffffff at 2131100256.
	 */
	public static int host_color_666666 = 2131100243;
	public static int host_color_66666666_66888888 = 2131100244;
	public static int host_color_666666_888888 = 2131100245;
	public static int host_color_666666_8d8d91 = 2131100246;
	public static int host_color_666666_8f8f8f = 2131100247;
	public static int host_color_666666_999999 = 2131100248;
	public static int host_color_666666_aaaaaa = 2131100249;
	public static int host_color_666666_acacaf = 2131100250;
	public static int host_color_666666_bbbbbb = 2131100251;
	public static int host_color_666666_ccffffff = 2131100252;
	public static int host_color_666666_cfcfcf = 2131100253;
	public static int host_color_666666_dcdcdc = 2131100254;
	public static int host_color_666666_ea3a15 = 2131100255;
	public static int host_color_666666_ffffff = 2131100256;
	/**
	 * host_color_66666b (2131100257) follows host_color_666666_ffffff (2131100256) because, at the
	 * sixth character, '6' sorts below 'b'. A shorter name is therefore not always placed before
	 * longer look-alikes.
	 */
	public static int host_color_66666b = 2131100257;
	public static int host_color_668d8d91 = 2131100258;
	public static int host_color_66D8D8D8_282828 = 2131100259;
	public static int host_color_66dcdcdc = 2131100260;
	public static int host_color_66ffffff = 2131100261;
	public static int host_color_66ffffff_07ffffff = 2131100262;
	public static int host_color_66ffffff_33ffffff = 2131100263;
	public static int host_color_66ffffff_66111111 = 2131100264;
	public static int host_color_66ffffff_transparent = 2131100265;
	public static int host_color_676773_b7b7ba = 2131100266;
	public static int host_color_686868_dcdcdc = 2131100267;
	/**
	 * host_color_6A6691 (2131100268) precedes host_color_6A67B8_cfcfcf (2131100269) on '6' < '7',
	 * and both precede host_color_6b7d8f (2131100270) because 'A' is below 'b'.
	 */
	public static int host_color_6A6691 = 2131100268;
	public static int host_color_6A67B8_cfcfcf = 2131100269;
	public static int host_color_6b7d8f = 2131100270;
	public static int host_color_6c6a66 = 2131100271;
	public static int host_color_6f5922_f7eed7 = 2131100272;
	public static int host_color_6f6a72 = 2131100273;
	public static int host_color_707070_888888 = 2131100274;
	public static int host_color_717171_ffffff = 2131100275;
	public static int host_color_73270f = 2131100276;
	public static int host_color_73270f_f9d6cb = 2131100277;
	public static int host_color_732c2c3c_73ffffff = 2131100278;
	public static int host_color_732f06 = 2131100279;
	public static int host_color_732f06_666666 = 2131100280;
	public static int host_color_732f06_fcdac6 = 2131100281;
	public static int host_color_73393942_59ffffff = 2131100282;
	public static int host_color_73393942_738d8d91 = 2131100283;
	public static int host_color_73393942_73ffffff = 2131100284;
	public static int host_color_73393942_80ffffff = 2131100285;
	public static int host_color_73393942_8cffffff = 2131100286;
	public static int host_color_73393942_cc8d8d91 = 2131100287;
	public static int host_color_73444444_4dffffff = 2131100288;
	public static int host_color_767676_8d8d91 = 2131100289;
	public static int host_color_777777_888888 = 2131100290;
	public static int host_color_7b7b7b_8f8f8f = 2131100291;
	public static int host_color_7b7b7b_dcdcdc = 2131100292;
	public static int host_color_7c7c7c = 2131100293;
	public static int host_color_7f595959 = 2131100294;
	public static int host_color_7f7f7f = 2131100295;
	public static int host_color_7f7f7f_cfcfcf = 2131100296;
	public static int host_color_7fff4646 = 2131100297;
	public static int host_color_7ffffe = 2131100298;
	/**
	 * host_color_80000000 is 2131100299, offset 651, which is 0x7f06028b.
	 */
	public static int host_color_80000000 = 2131100299;
	public static int host_color_80000000_33000000 = 2131100300;
	public static int host_color_80000000_80ffffff = 2131100301;
	public static int host_color_80000000_cfcfcf = 2131100302;
	public static int host_color_80333333_80cfcfcf = 2131100303;
	public static int host_color_80333333_80dcdcdc = 2131100304;
	public static int host_color_80393942_73ffffff = 2131100305;
	public static int host_color_80393942_80ffffff = 2131100306;
	public static int host_color_80464652 = 2131100307;
	public static int host_color_80666666_d8d8d8 = 2131100308;
	public static int host_color_808080 = 2131100309;
	public static int host_color_808498 = 2131100310;
	public static int host_color_80979797_80888888 = 2131100311;
	/**
	 * Both host_color_80FFFFFF_ names (2131100312 and 2131100313) sort before
	 * host_color_80aaaaaa_4d8d8d91 (2131100314), since uppercase 'F' is below lowercase 'a'.
	 */
	public static int host_color_80FFFFFF_1B1B1B = 2131100312;
	public static int host_color_80FFFFFF_ff2a2a2a = 2131100313;
	public static int host_color_80aaaaaa_4d8d8d91 = 2131100314;
	public static int host_color_80cf3636_80f24646 = 2131100315;
	public static int host_color_80dcdcdc = 2131100316;
	public static int host_color_80dcdcdc_2a2a2a = 2131100317;
	public static int host_color_80e8e8e8_801e1e1e = 2131100318;
	public static int host_color_80eeeeee_80000000 = 2131100319;
	public static int host_color_80f3f4f5 = 2131100320;
	public static int host_color_80ff4c2e = 2131100321;
	public static int host_color_80ffffff = 2131100322;
	public static int host_color_80ffffff_992c2c3c = 2131100323;
	public static int host_color_825740 = 2131100324;
	public static int host_color_8582DB_aeacff = 2131100325;
	public static int host_color_858585_cfcfcf = 2131100326;
	public static int host_color_858d95 = 2131100327;
	public static int host_color_858d95_889aab = 2131100328;
	public static int host_color_874953 = 2131100329;
	public static int host_color_883f17_fefdf4 = 2131100330;
	/**
	 * host_color_888888 is 2131100331, offset 683, which is 0x7f0602ab.
	 */
	public static int host_color_888888 = 2131100331;
	public static int host_color_888888_999999 = 2131100332;
	public static int host_color_888888_cfcfcf = 2131100333;
	public static int host_color_888888_dcdcdc = 2131100334;
	public static int host_color_8A8A93_8d8d91 = 2131100335;
	public static int host_color_8A8A93_998d8d91 = 2131100336;
	public static int host_color_8a83b8_1e1e1e = 2131100337;
	public static int host_color_8c2c2c3c = 2131100338;
	public static int host_color_8c393942_80ffffff = 2131100339;
	public static int host_color_8c393942_8cffffff = 2131100340;
	/**
	 * host_color_8d8ae1 (2131100341) precedes host_color_8d8d91 (2131100342) because the names
	 * first differ at 'a' against 'd'.
	 */
	public static int host_color_8d8ae1 = 2131100341;
	public static int host_color_8d8d91 = 2131100342;
	public static int host_color_8d8d91_4d8d8d91 = 2131100343;
	public static int host_color_8d8d91_998d8d91 = 2131100344;
	public static int host_color_8d8d91_99ffffff = 2131100345;
	public static int host_color_8d8d91_cc8d8d91 = 2131100346;
	public static int host_color_8d8d91_ffffff = 2131100347;
	public static int host_color_8f393942_66ffffff = 2131100348;
	public static int host_color_8f393942_73ffffff = 2131100349;
	public static int host_color_8f8f8f = 2131100350;
	public static int host_color_8f8f8f_4dffffff = 2131100351;
	public static int host_color_8f8f8f_666666 = 2131100352;
	public static int host_color_8f8f8f_66666b = 2131100353;
	public static int host_color_8f8f8f_80ffffff = 2131100354;
	public static int host_color_8f8f8f_8d8d91 = 2131100355;
	public static int host_color_8f8f8f_dcdcdc = 2131100356;
	public static int host_color_8f8f8f_e5ffffff = 2131100357;
	public static int host_color_922828_9d3434 = 2131100358;
	public static int host_color_949494_888888 = 2131100359;
	public static int host_color_979797 = 2131100360;
	public static int host_color_979797_888888 = 2131100361;
	public static int host_color_992c2c3c_5393ff = 2131100362;
	public static int host_color_992c2c3c_99ffffff = 2131100363;
	public static int host_color_99333333 = 2131100364;
	public static int host_color_994b647d = 2131100365;
	public static int host_color_99666666_998d8d91 = 2131100366;
	public static int host_color_99666666_99cfcfcf = 2131100367;
	public static int host_color_99666666_cfcfcf = 2131100368;
	/**
	 * host_color_999999 (2131100369) and host_color_99999999 (2131100370) differ by two characters
	 * and by one in value. The 99999999 names then come before host_color_999999_2a2a2a
	 * (2131100373) because '9' sorts below '_'.
	 */
	public static int host_color_999999 = 2131100369;
	public static int host_color_99999999 = 2131100370;
	public static int host_color_99999999_88888888 = 2131100371;
	public static int host_color_99999999_9966666b = 2131100372;
	public static int host_color_999999_2a2a2a = 2131100373;
	public static int host_color_999999_4d4d4d = 2131100374;
	public static int host_color_999999_666666 = 2131100375;
	public static int host_color_999999_66666b = 2131100376;
	public static int host_color_999999_888888 = 2131100377;
	public static int host_color_999999_8d8d91 = 2131100378;
	public static int host_color_999999_99ffffff = 2131100379;
	public static int host_color_999999_FFE3CE = 2131100380;
	public static int host_color_999999_a0a0a0 = 2131100381;
	public static int host_color_999999_acacaf = 2131100382;
	public static int host_color_999999_b9bbbb = 2131100383;
	public static int host_color_999999_bbbbbb = 2131100384;
	public static int host_color_999999_cfcfcf = 2131100385;
	public static int host_color_999999_dcdcdc = 2131100386;
	public static int host_color_999999_e6ffffff = 2131100387;
	public static int host_color_99a4b7_888888 = 2131100388;
	public static int host_color_99f0f0f0_99ffffff = 2131100389;
	public static int host_color_99f3f4f5_2a2a2a = 2131100390;
	public static int host_color_99ffffff = 2131100391;
	public static int host_color_99ffffff_0affffff = 2131100392;
	public static int host_color_99ffffff_666666 = 2131100393;
	public static int host_color_99ffffff_99131313 = 2131100394;
	public static int host_color_99ffffff_992a2a2a = 2131100395;
	public static int host_color_9b9b9b_888888 = 2131100396;
	public static int host_color_9fa0a1_61646b = 2131100397;
	/**
	 * host_color_A08831 (2131100398) starts the names whose first suffix character is uppercase.
	 * These come after every digit-led suffix, such as host_color_9fa0a1_61646b at 2131100397, and
	 * before any lowercase-led one.
	 */
	public static int host_color_A08831 = 2131100398;
	public static int host_color_AAAAAA_444444 = 2131100399;
	public static int host_color_AAAAAA_99FFFFFF = 2131100400;
	public static int host_color_C0C0C4_8D8D91 = 2131100401;
	public static int host_color_C27C3C = 2131100402;
	public static int host_color_C69613 = 2131100403;
	public static int host_color_D0D0D0_444444 = 2131100404;
	public static int host_color_D8D8D8 = 2131100405;
	public static int host_color_D9765F = 2131100406;
	public static int host_color_DC9B04 = 2131100407;
	public static int host_color_E0131313_E0282828 = 2131100408;
	public static int host_color_E87F6B = 2131100409;
	public static int host_color_EEB0AB = 2131100410;
	public static int host_color_F09068 = 2131100411;
	public static int host_color_F54A45 = 2131100412;
	public static int host_color_F6F7F8_1E1E1E = 2131100413;
	public static int host_color_F77062_1e1e1e = 2131100414;
	public static int host_color_F87242 = 2131100415;
	/**
	 * host_color_F9F9F9 is 2131100416, offset 768 exactly, which is 0x7f060300.
	 */
	public static int host_color_F9F9F9 = 2131100416;
	public static int host_color_FA5878_DE4C68 = 2131100417;
	public static int host_color_FE5196_1e1e1e = 2131100418;
	public static int host_color_FF2C71 = 2131100419;
	public static int host_color_FF4477 = 2131100420;
	public static int host_color_FF5434 = 2131100421;
	public static int host_color_FF5C69_F78790 = 2131100422;
	public static int host_color_FF7964 = 2131100423;
	public static int host_color_FFA957_E8903D = 2131100424;
	public static int host_color_FFA95F = 2131100425;
	public static int host_color_FFC9A1_FFE3CE = 2131100426;
	public static int host_color_FFC9A1_FFFFFF = 2131100427;
	public static int host_color_FFEDEDED = 2131100428;
	public static int host_color_FFF0DD_2A2A2A = 2131100429;
	public static int host_color_FFF3F5F4_1E1E1E = 2131100430;
	public static int host_color_FFFAF7_1b1b1b = 2131100431;
	public static int host_color_FFFAF7_ff2a2a2a = 2131100432;
	public static int host_color_FFFFDEDE_bf613232 = 2131100433;
	public static int host_color_FFFFF4EF_0DEA3A15 = 2131100434;
	/**
	 * host_color_ThinTextColor (2131100435) and its _noDark form (2131100436) still belong to the
	 * uppercase-led stretch, because 'T' is below 'a'. host_color_a4c7f0 follows at 2131100437.
	 */
	public static int host_color_ThinTextColor = 2131100435;
	public static int host_color_ThinTextColor_noDark = 2131100436;
	public static int host_color_a4c7f0 = 2131100437;
	public static int host_color_a62c2c3c_888888 = 2131100438;
	public static int host_color_a6520c = 2131100439;
	public static int host_color_a6bbbbbb_a6888888 = 2131100440;
	public static int host_color_a6f3f4f5_1e1e1e = 2131100441;
	public static int host_color_a7a7a7 = 2131100442;
	public static int host_color_aaaaaa = 2131100443;
	public static int host_color_aaaaaa_444444 = 2131100444;
	public static int host_color_aaaaaa_4D4D4D = 2131100445;
	/**
	 * host_color_aaaaaa_50 (2131100446) sits between _4D4D4D (2131100445) and _666666
	 * (2131100447). Here a two-digit suffix is compared character by character with six-character
	 * ones.
	 */
	public static int host_color_aaaaaa_50 = 2131100446;
	public static int host_color_aaaaaa_666666 = 2131100447;
	public static int host_color_aaaaaa_66666b = 2131100448;
	public static int host_color_aaaaaa_888888 = 2131100449;
	public static int host_color_aaaaaa_999999 = 2131100450;
	public static int host_color_aaaaaa_bbbbbb = 2131100451;
	public static int host_color_aaaaaa_dcdcdc = 2131100452;
	public static int host_color_aaacbf = 2131100453;
	public static int host_color_ac6034_ffffff = 2131100454;
	public static int host_color_acacaf = 2131100455;
	public static int host_color_acacaf_66666b = 2131100456;
	public static int host_color_adadad_888888 = 2131100457;
	public static int host_color_aee2f7 = 2131100458;
	public static int host_color_af4832_ffe3d1 = 2131100459;
	public static int host_color_af865a = 2131100460;
	public static int host_color_b05a12 = 2131100461;
	public static int host_color_b08f68 = 2131100462;
	public static int host_color_b0d0e5 = 2131100463;
	public static int host_color_b2b2b2_545454 = 2131100464;
	/**
	 * host_color_b3000000 is 2131100465, offset 817, which is 0x7f060331.
	 */
	public static int host_color_b3000000 = 2131100465;
	public static int host_color_b3131313_b3ffffff = 2131100466;
	public static int host_color_b37f3d = 2131100467;
	public static int host_color_b3b3b3 = 2131100468;
	public static int host_color_b3b3b3_444444 = 2131100469;
	public static int host_color_b3b3b3_666666 = 2131100470;
	public static int host_color_b3ddff_314458 = 2131100471;
	public static int host_color_b3ddff_373b50 = 2131100472;
	public static int host_color_b3f3f4f5_0df3f4f5 = 2131100473;
	public static int host_color_b3ffffff = 2131100474;
	public static int host_color_b3ffffff_b3282828 = 2131100475;
	public static int host_color_b9bbbb = 2131100476;
	public static int host_color_babbc2_a5a5a5 = 2131100477;
	public static int host_color_bbbbbb = 2131100478;
	public static int host_color_bbbbbb_2a2a2a = 2131100479;
	public static int host_color_bbbbbb_414141 = 2131100480;
	public static int host_color_bbbbbb_66666b = 2131100481;
	public static int host_color_bbbbbb_707070 = 2131100482;
	public static int host_color_bbbbbb_80ffffff = 2131100483;
	public static int host_color_bbbbbb_888888 = 2131100484;
	public static int host_color_bbbbbb_8d8d91 = 2131100485;
	public static int host_color_bbbbbb_999999 = 2131100486;
	public static int host_color_bc763c = 2131100487;
	public static int host_color_bdc6d6_cfcfcf = 2131100488;
	public static int host_color_bea998 = 2131100489;
	public static int host_color_bebebe = 2131100490;
	public static int host_color_bebebe_000000 = 2131100491;
	public static int host_color_bf000000 = 2131100492;
	public static int host_color_bfbfbf = 2131100493;
	public static int host_color_bfbfbf_2a2a2a = 2131100494;
	public static int host_color_bfbfbf_353535 = 2131100495;
	public static int host_color_bfffffff_121212 = 2131100496;
	/**
	 * host_color_black is 2131100497. host_color_black01 to host_color_black09 take 2131100498 to
	 * 2131100506, one per suffix in order, and host_color_black_000000 comes last at 2131100507
	 * because '_' sorts above every digit.
	 */
	public static int host_color_black = 2131100497;
	public static int host_color_black01 = 2131100498;
	public static int host_color_black02 = 2131100499;
	public static int host_color_black03 = 2131100500;
	public static int host_color_black04 = 2131100501;
	public static int host_color_black05 = 2131100502;
	public static int host_color_black06 = 2131100503;
	public static int host_color_black07 = 2131100504;
	public static int host_color_black08 = 2131100505;
	public static int host_color_black09 = 2131100506;
	public static int host_color_black_000000 = 2131100507;
	/**
	 * host_color_blue (2131100508) follows the black names because, after "bl", 'a' sorts below
	 * 'u'.
	 */
	public static int host_color_blue = 2131100508;
	public static int host_color_c0000000 = 2131100509;
	public static int host_color_c0000000_e0ffffff = 2131100510;
	public static int host_color_c0bdbc = 2131100511;
	public static int host_color_c0ffffff_888888 = 2131100512;
	/**
	 * 2131100513 is offset 865, which is 0x7f060361. The next line, written as 0x7f060362,
	 * continues directly, so this second change of literal form also leaves no gap.
	 */
	public static int host_color_c2806b = 2131100513;

    /**
     * The blank lines and four-space indentation from here on are layout only; they have no effect
     * on the field values.
     */
    public static int host_color_c2daf5_cfcfcf = 0x7f060362;

    public static int host_color_c68953 = 0x7f060363;

    public static int host_color_c6c6c6 = 0x7f060364;

    public static int host_color_c7b780 = 0x7f060365;

    public static int host_color_c8c8c8_888888 = 0x7f060366;

    /**
     * host_color_cc000000 is 0x7f060367, offset 871, which is decimal 2131100519.
     */
    public static int host_color_cc000000 = 0x7f060367;

    public static int host_color_cc000000_444444 = 0x7f060368;

    public static int host_color_cc000000_cc444444 = 0x7f060369;

    public static int host_color_cc000000_e6ffffff = 0x7f06036a;

    public static int host_color_cc111111_ffffff = 0x7f06036b;

    public static int host_color_cc131313_ccdcdcdc = 0x7f06036c;

    public static int host_color_cc131313_ccffffff = 0x7f06036d;

    public static int host_color_cc131313_dcdcdc = 0x7f06036e;

    public static int host_color_cc131313_ffffff = 0x7f06036f;

    public static int host_color_cc2c2c3c_ccdcdcdc = 0x7f060370;

    public static int host_color_cc2c2c3c_ccffffff = 0x7f060371;

    public static int host_color_cc2c2c3c_dcdcdc = 0x7f060372;

    public static int host_color_cc333333 = 0x7f060373;

    public static int host_color_cc333333_8d8d91 = 0x7f060374;

    public static int host_color_cc523400_fff6c6 = 0x7f060375;

    public static int host_color_cc666666_cc8f8f8f = 0x7f060376;

    public static int host_color_cc8d8d91 = 0x7f060377;

    public static int host_color_cc8d8d91_99ffffff = 0x7f060378;

    public static int host_color_cc963e = 0x7f060379;

    public static int host_color_ccac6034_99ffffff = 0x7f06037a;

    /**
     * host_color_cccccc is 0x7f06037b, offset 891, which is decimal 2131100539. Its suffixed
     * variants follow up to 0x7f060381.
     */
    public static int host_color_cccccc = 0x7f06037b;

    public static int host_color_cccccc_2a2a2a = 0x7f06037c;

    public static int host_color_cccccc_333333 = 0x7f06037d;

    public static int host_color_cccccc_4d4d4d = 0x7f06037e;

    public static int host_color_cccccc_555555 = 0x7f06037f;

    public static int host_color_cccccc_666666 = 0x7f060380;

    public static int host_color_cccccc_888888 = 0x7f060381;

    public static int host_color_cce2e3e8_33e2e3e8 = 0x7f060382;

    public static int host_color_ccf8f8f8_2a2a2a = 0x7f060383;

    public static int host_color_ccfafafa_cc1f1f1f = 0x7f060384;

    /**
     * host_color_ccffffff (0x7f060385) follows host_color_ccfafafa_cc1f1f1f (0x7f060384) because,
     * after "ccf", 'a' sorts below 'f'.
     */
    public static int host_color_ccffffff = 0x7f060385;

    public static int host_color_ccffffff_1affffff = 0x7f060386;

    public static int host_color_ccffffff_cc000000 = 0x7f060387;

    public static int host_color_cdcdcd = 0x7f060388;

    public static int host_color_ce1b1b_50 = 0x7f060389;

    public static int host_color_cee2cd = 0x7f06038a;

    public static int host_color_cf3636_131313 = 0x7f06038b;

    public static int host_color_cf3636_f24646 = 0x7f06038c;

    public static int host_color_cf3636_f76a6a = 0x7f06038d;

    public static int host_color_cf3636_ff6060 = 0x7f06038e;

    /**
     * host_color_cfcfcf is 0x7f06038f, offset 911, which is decimal 2131100559.
     */
    public static int host_color_cfcfcf = 0x7f06038f;

    public static int host_color_cfcfcf_1e1e1e = 0x7f060390;

    public static int host_color_cfcfcf_282828 = 0x7f060391;

    /**
     * host_color_common_share_bottom (0x7f060392) is a word name placed among hex-like ones purely
     * by sort order. After 'c', its 'o' is above the 'f' of host_color_cfcfcf_282828 (0x7f060391).
     */
    public static int host_color_common_share_bottom = 0x7f060392;

    public static int host_color_d1822e = 0x7f060393;

    public static int host_color_d3d4d4_000000 = 0x7f060394;

    public static int host_color_d3d4d4_323232 = 0x7f060395;

    public static int host_color_d48d40 = 0x7f060396;

    public static int host_color_d4FFF6F6_ff1E1E1E = 0x7f060397;

    public static int host_color_d6d6d6_353535 = 0x7f060398;

    public static int host_color_d6d6d6_414141 = 0x7f060399;

    public static int host_color_d6d6d6_444444 = 0x7f06039a;

    public static int host_color_d77556_e4a591 = 0x7f06039b;

    public static int host_color_d8d8d8_1b1b1b = 0x7f06039c;

    public static int host_color_d8d8d8_2a2a2a = 0x7f06039d;

    public static int host_color_d9111432_ffffff = 0x7f06039e;

    public static int host_color_d9333333_cfcfcf = 0x7f06039f;

    public static int host_color_d9393942_d9ffffff = 0x7f0603a0;

    public static int host_color_d95757 = 0x7f0603a1;

    public static int host_color_d95e5e_c53b3b = 0x7f0603a2;

    public static int host_color_d9dfe5_2a2a2a = 0x7f0603a3;

    public static int host_color_d9dfe5_353535 = 0x7f0603a4;

    public static int host_color_da6666 = 0x7f0603a5;

    /**
     * host_color_darkBlack through host_color_darkPageColor take 0x7f0603a6 to 0x7f0603aa. They
     * sort after host_color_da6666 because, after "da", '6' is below 'r', and before
     * host_color_db792a_dcdcdc because 'a' is below 'b'.
     */
    public static int host_color_darkBlack = 0x7f0603a6;

    public static int host_color_darkFill1 = 0x7f0603a7;

    public static int host_color_darkFill2 = 0x7f0603a8;

    public static int host_color_darkFill3 = 0x7f0603a9;

    public static int host_color_darkPageColor = 0x7f0603aa;

    public static int host_color_db792a_dcdcdc = 0x7f0603ab;

    public static int host_color_dbdbdb_2a2a2a = 0x7f0603ac;

    public static int host_color_dbe0e5_222425 = 0x7f0603ad;

    /**
     * host_color_dcdcdc is 0x7f0603ae, offset 942, which is decimal 2131100590.
     */
    public static int host_color_dcdcdc = 0x7f0603ae;

    public static int host_color_dcdcdc_1b1b1b = 0x7f0603af;

    public static int host_color_dcdcdc_26ffffff = 0x7f0603b0;

    public static int host_color_dcdcdc_282828 = 0x7f0603b1;

    public static int host_color_dcdcdc_2a2a2a = 0x7f0603b2;

    public static int host_color_dcdcdc_33ffffff = 0x7f0603b3;

    public static int host_color_dcdcdc_444444 = 0x7f0603b4;

    public static int host_color_dcdcdc_66666B = 0x7f0603b5;

    public static int host_color_dcdcdc_808d8d91 = 0x7f0603b6;

    public static int host_color_dcdcdc_999999 = 0x7f0603b7;

    public static int host_color_dcdcdc_cccccc = 0x7f0603b8;

    /**
     * host_color_dddddd is 0x7f0603b9, offset 953, which is decimal 2131100601. Its variants run
     * to host_color_dddddd_ff4444 at 0x7f0603c6.
     */
    public static int host_color_dddddd = 0x7f0603b9;

    public static int host_color_dddddd_000000 = 0x7f0603ba;

    public static int host_color_dddddd_1aff4444 = 0x7f0603bb;

    public static int host_color_dddddd_1b1b1b = 0x7f0603bc;

    public static int host_color_dddddd_282828 = 0x7f0603bd;

    public static int host_color_dddddd_2a2a2a = 0x7f0603be;

    public static int host_color_dddddd_33ffffff = 0x7f0603bf;

    public static int host_color_dddddd_353535 = 0x7f0603c0;

    public static int host_color_dddddd_414141 = 0x7f0603c1;

    public static int host_color_dddddd_444444 = 0x7f0603c2;

    public static int host_color_dddddd_4d4d4d = 0x7f0603c3;

    public static int host_color_dddddd_4dffffff = 0x7f0603c4;

    public static int host_color_dddddd_555555 = 0x7f0603c5;

    public static int host_color_dddddd_ff4444 = 0x7f0603c6;

    public static int host_color_ddefff_b5cfee = 0x7f0603c7;

    public static int host_color_dedede_353535 = 0x7f0603c8;

    public static int host_color_dedede_444444 = 0x7f0603c9;

    public static int host_color_deffffff = 0x7f0603ca;

    public static int host_color_dfdfdf_444444 = 0x7f0603cb;

    public static int host_color_e0000000 = 0x7f0603cc;

    public static int host_color_e0e0e0_171717 = 0x7f0603cd;

    public static int host_color_e0e0e0_666666 = 0x7f0603ce;

    public static int host_color_e2e2e2_323232 = 0x7f0603cf;

    public static int host_color_e3e3e3_393939 = 0x7f0603d0;

    public static int host_color_e3e4f3_302e46 = 0x7f0603d1;

    public static int host_color_e4e4e6_262626 = 0x7f0603d2;

    public static int host_color_e4e4e6_343434 = 0x7f0603d3;

    public static int host_color_e52c2c3c_282828 = 0x7f0603d4;

    public static int host_color_e5e5e5_20 = 0x7f0603d5;

    public static int host_color_e5ffffff_e5282828 = 0x7f0603d6;

    public static int host_color_e6464652_e6dcdcdc = 0x7f0603d7;

    public static int host_color_e6dcdcdc_555555 = 0x7f0603d8;

    public static int host_color_e6e3e3_2a2a2a = 0x7f0603d9;

    public static int host_color_e6e3e3_353535 = 0x7f0603da;

    public static int host_color_e6e6e6_1e1e1e = 0x7f0603db;

    public static int host_color_e6f9f9f9_e6000000 = 0x7f0603dc;

    public static int host_color_e6ffffff = 0x7f0603dd;

    /**
     * host_color_e6xmRed (0x7f0603de) follows host_color_e6ffffff (0x7f0603dd) because, after
     * "e6", 'f' sorts below 'x'.
     */
    public static int host_color_e6xmRed = 0x7f0603de;

    public static int host_color_e7e7e7_353535 = 0x7f0603df;

    public static int host_color_e7e7e7_666666 = 0x7f0603e0;

    /**
     * host_color_e8e8e8 is 0x7f0603e1, offset 993, which is decimal 2131100641.
     */
    public static int host_color_e8e8e8 = 0x7f0603e1;

    public static int host_color_e8e8e8_000000 = 0x7f0603e2;

    public static int host_color_e8e8e8_00000000 = 0x7f0603e3;

    public static int host_color_e8e8e8_121212 = 0x7f0603e4;

    public static int host_color_e8e8e8_131313 = 0x7f0603e5;

    public static int host_color_e8e8e8_14ffffff = 0x7f0603e6;

    /**
     * host_color_e8e8e8_1B1B1B (0x7f0603e7) sits between _14ffffff (0x7f0603e6) and _1e1e1e
     * (0x7f0603e8). In the second suffix character, '4' < 'B' < 'e' by character code.
     */
    public static int host_color_e8e8e8_1B1B1B = 0x7f0603e7;

    public static int host_color_e8e8e8_1e1e1e = 0x7f0603e8;

    public static int host_color_e8e8e8_272727 = 0x7f0603e9;

    public static int host_color_e8e8e8_282828 = 0x7f0603ea;

    public static int host_color_e8e8e8_2a2a2a = 0x7f0603eb;

    public static int host_color_e8e8e8_333333 = 0x7f0603ec;

    public static int host_color_e8e8e8_353535 = 0x7f0603ed;

    public static int host_color_e8e8e8_414141 = 0x7f0603ee;

    public static int host_color_e8e8e8_4d4d4d = 0x7f0603ef;

    public static int host_color_e8e8e8_ffffff = 0x7f0603f0;

    public static int host_color_e8fcf9_303B3A = 0x7f0603f1;

    public static int host_color_ea6347 = 0x7f0603f2;

    public static int host_color_ea6f46_ea9b83 = 0x7f0603f3;

    public static int host_color_ea781e = 0x7f0603f4;

    public static int host_color_eaeaea_2a2a2a = 0x7f0603f5;

    public static int host_color_eb544d_ffffff = 0x7f0603f6;

    public static int host_color_ebe5d1 = 0x7f0603f7;

    public static int host_color_ebebeb_181818 = 0x7f0603f8;

    public static int host_color_ebebeb_1d1f20 = 0x7f0603f9;

    public static int host_color_ebebeb_242424 = 0x7f0603fa;

    public static int host_color_ebebeb_404040 = 0x7f0603fb;

    public static int host_color_ececec_1b1b1b = 0x7f0603fc;

    public static int host_color_ececec_52525a = 0x7f0603fd;

    public static int host_color_ededed_000000 = 0x7f0603fe;

    public static int host_color_ededed_1d1f20 = 0x7f0603ff;

    public static int host_color_ededed_343434 = 0x7f060400;

    /**
     * host_color_eeeeee is 0x7f060401, offset 1025, which is decimal 2131100673. It is the first
     * value in this class past offset 0x400.
     */
    public static int host_color_eeeeee = 0x7f060401;

    public static int host_color_eeeeee_000000 = 0x7f060402;

    public static int host_color_eeeeee_080808 = 0x7f060403;

    /**
     * host_color_eeeeee_0fFFFFFF (0x7f060404) lies between _080808 (0x7f060403) and _121212
     * (0x7f060405). The mixed case inside the suffix does not affect its place, which is settled
     * by the digits '8' < 'f' and '0' < '1'.
     */
    public static int host_color_eeeeee_0fFFFFFF = 0x7f060404;

    public static int host_color_eeeeee_121212 = 0x7f060405;

    public static int host_color_eeeeee_181818 = 0x7f060406;

    public static int host_color_eeeeee_1b1b1b = 0x7f060407;

    public static int host_color_eeeeee_1c1c1c = 0x7f060408;

    public static int host_color_eeeeee_1d1f20 = 0x7f060409;

    public static int host_color_eeeeee_1e1e1e = 0x7f06040a;

    public static int host_color_eeeeee_282828 = 0x7f06040b;

    public static int host_color_eeeeee_2a2a2a = 0x7f06040c;

    public static int host_color_eeeeee_2c2c2c = 0x7f06040d;

    public static int host_color_eeeeee_2e2e2e = 0x7f06040e;

    public static int host_color_eeeeee_333333 = 0x7f06040f;

    public static int host_color_eeeeee_353535 = 0x7f060410;

    public static int host_color_eeeeee_414141 = 0x7f060411;

    public static int host_color_eeeeee_444444 = 0x7f060412;

    public static int host_color_eeeeee_474747 = 0x7f060413;

    public static int host_color_eeeeee_d8d8d8 = 0x7f060414;

    public static int host_color_eef1f4_33000000 = 0x7f060415;

    public static int host_color_efefef_000000 = 0x7f060416;

    public static int host_color_efefef_cfcfcf = 0x7f060417;

    public static int host_color_eff8ff_eff8ff_20 = 0x7f060418;

    /**
     * host_color_f0f0f0 is 0x7f060419, offset 1049, which is decimal 2131100697.
     */
    public static int host_color_f0f0f0 = 0x7f060419;

    public static int host_color_f0f0f0_000000 = 0x7f06041a;

    public static int host_color_f0f0f0_0affffff = 0x7f06041b;

    public static int host_color_f0f0f0_1af0f0f0 = 0x7f06041c;

    public static int host_color_f0f0f0_1b1b1b = 0x7f06041d;

    public static int host_color_f0f0f0_1e1e1e = 0x7f06041e;

    public static int host_color_f0f0f0_1f1f1f = 0x7f06041f;

    public static int host_color_f0f0f0_282828 = 0x7f060420;

    public static int host_color_f0f0f0_2a2a2a = 0x7f060421;

    public static int host_color_f0f0f0_333333 = 0x7f060422;

    public static int host_color_f0f0f0_33ffffff = 0x7f060423;

    public static int host_color_f0f0f0_5166666b = 0x7f060424;

    public static int host_color_f0f0f0_66666b = 0x7f060425;

    public static int host_color_f0f1f3 = 0x7f060426;

    public static int host_color_f0f1f3_181818 = 0x7f060427;

    public static int host_color_f0f1f3_222425 = 0x7f060428;

    public static int host_color_f0f2f5_1b1b1b = 0x7f060429;

    public static int host_color_f0f2f5_33000000 = 0x7f06042a;

    public static int host_color_f0ffffff = 0x7f06042b;

    public static int host_color_f18a0e = 0x7f06042c;

    public static int host_color_f1f2f4_1b1b1b = 0x7f06042d;

    public static int host_color_f1f3f9_08edeff5 = 0x7f06042e;

    public static int host_color_f1f6ff_131313 = 0x7f06042f;

    public static int host_color_f1f6ff_202531 = 0x7f060430;

    public static int host_color_f1f8fb_1e1e1e = 0x7f060431;

    public static int host_color_f24646_de3535 = 0x7f060432;

    /**
     * The five host_color_f2... names from f25F616D to f27F8390 take 0x7f060433 to 0x7f060437,
     * ordered by their third characters '5', '6', '6', '6', '7' and then by the following
     * characters.
     */
    public static int host_color_f25F616D = 0x7f060433;

    public static int host_color_f2606D5F = 0x7f060434;

    public static int host_color_f26D635F = 0x7f060435;

    public static int host_color_f26D6A5F = 0x7f060436;

    public static int host_color_f27F8390 = 0x7f060437;

    public static int host_color_f2f3f5 = 0x7f060438;

    public static int host_color_f2f3f5_1e1e1e = 0x7f060439;

    public static int host_color_f2f4f6_1d1f20 = 0x7f06043a;

    /**
     * host_color_f2f4fA_131313 and host_color_f2f4fA_73000000 (0x7f06043b and 0x7f06043c) precede
     * host_color_f2f4fa_1e1e1e (0x7f06043d) only because 'A' is below 'a'. Ignoring case would put
     * them in a different order.
     */
    public static int host_color_f2f4fA_131313 = 0x7f06043b;

    public static int host_color_f2f4fA_73000000 = 0x7f06043c;

    public static int host_color_f2f4fa_1e1e1e = 0x7f06043d;

    public static int host_color_f2ffffff_d9121212 = 0x7f06043e;

    public static int host_color_f3a686_b57053 = 0x7f06043f;

    /**
     * host_color_f3f4f5 is 0x7f060440, offset 1088, which is decimal 2131100736.
     */
    public static int host_color_f3f4f5 = 0x7f060440;

    public static int host_color_f3f4f5_000000 = 0x7f060441;

    public static int host_color_f3f4f5_111111 = 0x7f060442;

    public static int host_color_f3f4f5_121212 = 0x7f060443;

    public static int host_color_f3f4f5_1e1e1e = 0x7f060444;

    public static int host_color_f3f4f5_272727 = 0x7f060445;

    public static int host_color_f3f4f5_2a2a2a = 0x7f060446;

    public static int host_color_f3f4f5_333333 = 0x7f060447;

    public static int host_color_f3f4f5_353535 = 0x7f060448;

    public static int host_color_f3f4f5_666666 = 0x7f060449;

    public static int host_color_f44622 = 0x7f06044a;

    public static int host_color_f4b195 = 0x7f06044b;

    public static int host_color_f4f4f4 = 0x7f06044c;

    public static int host_color_f4f4f4_1b1b1b = 0x7f06044d;

    public static int host_color_f4f4f4_1e1e1e = 0x7f06044e;

    public static int host_color_f4f4f4_262626 = 0x7f06044f;

    public static int host_color_f4f5fd_302e46 = 0x7f060450;

    public static int host_color_f4ffffff = 0x7f060451;

    public static int host_color_f55f41 = 0x7f060452;

    public static int host_color_f5a623 = 0x7f060453;

    public static int host_color_f5eae8 = 0x7f060454;

    public static int host_color_f5ebdd_33281a = 0x7f060455;

    /**
     * host_color_f5f5f5 is 0x7f060456, offset 1110, which is decimal 2131100758.
     */
    public static int host_color_f5f5f5 = 0x7f060456;

    public static int host_color_f5f5f5_1e1e1e = 0x7f060457;

    public static int host_color_f5f5f5_282828 = 0x7f060458;

    public static int host_color_f5f5f5_2a2a2a = 0x7f060459;

    public static int host_color_f5f5f5_353535 = 0x7f06045a;

    public static int host_color_f5f5f5_414141 = 0x7f06045b;

    public static int host_color_f5f6f7 = 0x7f06045c;

    public static int host_color_f5f6ff_191b32 = 0x7f06045d;

    public static int host_color_f5f7f7_121212 = 0x7f06045e;

    public static int host_color_f5f7fa_1f2733 = 0x7f06045f;

    public static int host_color_f67052 = 0x7f060460;

    public static int host_color_f67152 = 0x7f060461;

    public static int host_color_f6a623 = 0x7f060462;

    public static int host_color_f6f6f6_121212 = 0x7f060463;

    public static int host_color_f6f6f6_131313 = 0x7f060464;

    public static int host_color_f6f6f6_1b1b1b = 0x7f060465;

    public static int host_color_f6f6f6_1e1e1e = 0x7f060466;

    public static int host_color_f6f6f6_282828 = 0x7f060467;

    /**
     * host_color_f6f7f8 is 0x7f060468, offset 1128, which is decimal 2131100776. Sixteen suffixed
     * variants follow at 0x7f060469 to 0x7f060478, with no number skipped.
     */
    public static int host_color_f6f7f8 = 0x7f060468;

    public static int host_color_f6f7f8_000000 = 0x7f060469;

    public static int host_color_f6f7f8_0affffff = 0x7f06046a;

    public static int host_color_f6f7f8_121212 = 0x7f06046b;

    public static int host_color_f6f7f8_131313 = 0x7f06046c;

    public static int host_color_f6f7f8_1a1a1a = 0x7f06046d;

    public static int host_color_f6f7f8_1affffff = 0x7f06046e;

    public static int host_color_f6f7f8_1b1b1b = 0x7f06046f;

    public static int host_color_f6f7f8_1e1e1e = 0x7f060470;

    public static int host_color_f6f7f8_252525 = 0x7f060471;

    public static int host_color_f6f7f8_282828 = 0x7f060472;

    public static int host_color_f6f7f8_2a2a2a = 0x7f060473;

    public static int host_color_f6f7f8_333333 = 0x7f060474;

    public static int host_color_f6f7f8_353535 = 0x7f060475;

    public static int host_color_f6f7f8_3a3a3a = 0x7f060476;

    public static int host_color_f6f7f8_444444 = 0x7f060477;

    public static int host_color_f6f7f8_dcdcdc = 0x7f060478;

    public static int host_color_f6faf5_22331f = 0x7f060479;

    public static int host_color_f7b63f = 0x7f06047a;

    public static int host_color_f7f7f7_1b1b1b = 0x7f06047b;

    public static int host_color_f7f7f7_1e1e1e = 0x7f06047c;

    public static int host_color_f7f7f7_272727 = 0x7f06047d;

    public static int host_color_f7f7f7_444444 = 0x7f06047e;

    public static int host_color_f7f7f8_242424 = 0x7f06047f;

    public static int host_color_f7f8f9_131313 = 0x7f060480;

    public static int host_color_f7f8f9_1b1b1b = 0x7f060481;

    public static int host_color_f7f9fc_131313 = 0x7f060482;

    public static int host_color_f7f9fc_181818 = 0x7f060483;

    public static int host_color_f7f9fc_1b1b1b = 0x7f060484;

    public static int host_color_f7f9fc_1f1f1f = 0x7f060485;

    public static int host_color_f7f9fc_25252d = 0x7f060486;

    public static int host_color_f7f9fc_282828 = 0x7f060487;

    public static int host_color_f7f9fc_ffffff = 0x7f060488;

    /**
     * host_color_f86442 is 0x7f060489, offset 1161, which is decimal 2131100809. Several other
     * fields end in the same six characters, each with its own value.
     */
    public static int host_color_f86442 = 0x7f060489;

    public static int host_color_f86442_1e1e1e = 0x7f06048a;

    public static int host_color_f86442_8a4738 = 0x7f06048b;

    /**
     * host_color_f8f8f8 is 0x7f06048c, offset 1164, which is decimal 2131100812.
     */
    public static int host_color_f8f8f8 = 0x7f06048c;

    public static int host_color_f8f8f8_000000 = 0x7f06048d;

    public static int host_color_f8f8f8_0fffffff = 0x7f06048e;

    public static int host_color_f8f8f8_121212 = 0x7f06048f;

    public static int host_color_f8f8f8_131313 = 0x7f060490;

    public static int host_color_f8f8f8_181818 = 0x7f060491;

    public static int host_color_f8f8f8_1a8d8d91 = 0x7f060492;

    public static int host_color_f8f8f8_1aff4444 = 0x7f060493;

    public static int host_color_f8f8f8_1affffff = 0x7f060494;

    public static int host_color_f8f8f8_1b1b1b = 0x7f060495;

    public static int host_color_f8f8f8_1e1e1e = 0x7f060496;

    public static int host_color_f8f8f8_282828 = 0x7f060497;

    /**
     * host_color_f8f8f8_33ffffff is 0x7f060498, which is decimal 2131100824. host_f8f8f8_33ffffff,
     * further down at 2131101132, lacks the color_ part of the name and is a separate field with a
     * separate value.
     */
    public static int host_color_f8f8f8_33ffffff = 0x7f060498;

    public static int host_color_f8f8f8_444444 = 0x7f060499;

    public static int host_color_f8f8f8_66666b = 0x7f06049a;

    public static int host_color_f8f8fa_000000 = 0x7f06049b;

    public static int host_color_f8f8fa_0dffffff = 0x7f06049c;

    public static int host_color_f8f8fa_1b1b1b = 0x7f06049d;

    public static int host_color_f8f8fa_262626 = 0x7f06049e;

    public static int host_color_f8f8fa_282828 = 0x7f06049f;

    public static int host_color_f8f8fa_2a2a2a = 0x7f0604a0;

    public static int host_color_f8f8fa_333333 = 0x7f0604a1;

    public static int host_color_f8f8fa_363636 = 0x7f0604a2;

    public static int host_color_f8f9fa = 0x7f0604a3;

    public static int host_color_f94545 = 0x7f0604a4;

    public static int host_color_f94b4f = 0x7f0604a5;

    public static int host_color_f9ac6d = 0x7f0604a6;

    public static int host_color_f9f9f9_1b1b1b = 0x7f0604a7;

    public static int host_color_f9f9f9_202020 = 0x7f0604a8;

    public static int host_color_f9f9fa_060605 = 0x7f0604a9;

    public static int host_color_faf0f6_331f2c = 0x7f0604aa;

    public static int host_color_faf6ed_332d1f = 0x7f0604ab;

    public static int host_color_fafafafa_33000000 = 0x7f0604ac;

    public static int host_color_fafafafa_fa262626 = 0x7f0604ad;

    public static int host_color_fb5a35 = 0x7f0604ae;

    public static int host_color_fb9c8b = 0x7f0604af;

    public static int host_color_fbfbfb_1e1e1e = 0x7f0604b0;

    public static int host_color_fbfbfb_33281a = 0x7f0604b1;

    public static int host_color_fc4f1b = 0x7f0604b2;

    public static int host_color_fc5341 = 0x7f0604b3;

    public static int host_color_fc5832 = 0x7f0604b4;

    public static int host_color_fc7777 = 0x7f0604b5;

    public static int host_color_fc8859 = 0x7f0604b6;

    public static int host_color_fcede9_2a2827 = 0x7f0604b7;

    public static int host_color_fcfbf7 = 0x7f0604b8;

    public static int host_color_fe933d = 0x7f0604b9;

    public static int host_color_fef6e9_353432 = 0x7f0604ba;

    public static int host_color_fef7f4_0affffff = 0x7f0604bb;

    /**
     * host_color_ff0DD09F_23CEA3 (0x7f0604bc) sits between host_color_fef7f4_0affffff and
     * host_color_ff272730, since its third character, '0', is below '2'.
     */
    public static int host_color_ff0DD09F_23CEA3 = 0x7f0604bc;

    public static int host_color_ff272730 = 0x7f0604bd;

    public static int host_color_ff2a2a2a = 0x7f0604be;

    public static int host_color_ff2c77 = 0x7f0604bf;

    public static int host_color_ff343434 = 0x7f0604c0;

    public static int host_color_ff431c = 0x7f0604c1;

    /**
     * host_color_ff4444 is 0x7f0604c2, offset 1218, which is decimal 2131100866.
     * host_color_ffff4444, written with two more f's, is a different field at 2131100933.
     */
    public static int host_color_ff4444 = 0x7f0604c2;

    public static int host_color_ff4444_10 = 0x7f0604c3;

    /**
     * 0x7f0604c4 equals 2131100868. The decimal 2131100869 on the next line is one higher, so the
     * third change of literal form keeps the count intact.
     */
    public static int host_color_ff4444_131313 = 0x7f0604c4;

  public static int host_color_ff4444_1e1e1e = 2131100869;
  public static int host_color_ff4444_282828 = 2131100870;
  public static int host_color_ff4444_444444 = 2131100871;
  public static int host_color_ff4444_666666 = 2131100872;
  public static int host_color_ff4444_E46A3B = 2131100873;
  public static int host_color_ff4444_dcdcdc = 2131100874;
  public static int host_color_ff4444_f8f8fa = 2131100875;
  public static int host_color_ff4444_ff6060 = 2131100876;
  /**
   * host_color_ff4477_ff85A6 holds 2131100877. The uppercase 'A' near its end comes too late in
   * the name to affect its place.
   */
  public static int host_color_ff4477_ff85A6 = 2131100877;
  public static int host_color_ff4646 = 2131100878;
  public static int host_color_ff4646_282828 = 2131100879;
  public static int host_color_ff4840 = 2131100880;
  public static int host_color_ff4b61 = 2131100881;
  public static int host_color_ff4c2e = 2131100882;
  public static int host_color_ff4c2e_131313 = 2131100883;
  public static int host_color_ff4c2e_353535 = 2131100884;
  public static int host_color_ff4c41 = 2131100885;
  public static int host_color_ff5436 = 2131100886;
  public static int host_color_ff5d2d = 2131100887;
  public static int host_color_ff6981 = 2131100888;
  public static int host_color_ff6f7b = 2131100889;
  public static int host_color_ff7575_f0ffffff = 2131100890;
  public static int host_color_ff7b47 = 2131100891;
  /**
   * host_color_ff7b47_10 (2131100892) directly follows host_color_ff7b47 (2131100891) because the
   * shorter name is its prefix.
   */
  public static int host_color_ff7b47_10 = 2131100892;
  public static int host_color_ff7b5d_33ffffff = 2131100893;
  public static int host_color_ff7c3a = 2131100894;
  public static int host_color_ff7f7f8_0d7f7f8 = 2131100895;
  public static int host_color_ff8960 = 2131100896;
  public static int host_color_ff8c8c_50 = 2131100897;
  public static int host_color_ff907e = 2131100898;
  public static int host_color_ff924e = 2131100899;
  public static int host_color_ff9282 = 2131100900;
  public static int host_color_ff967D = 2131100901;
  /**
   * host_color_ffF3E9EC_80000000 (2131100902) and host_color_ffFFF6F8_ff372227 (2131100903)
   * precede host_color_ffb4b4_7e3333 (2131100904) because 'F' is below 'b'. Between the first two,
   * '3' is below 'F'.
   */
  public static int host_color_ffF3E9EC_80000000 = 2131100902;
  public static int host_color_ffFFF6F8_ff372227 = 2131100903;
  public static int host_color_ffb4b4_7e3333 = 2131100904;
  public static int host_color_ffc56f = 2131100905;
  public static int host_color_ffc570 = 2131100906;
  public static int host_color_ffc5c5 = 2131100907;
  public static int host_color_ffc686_8c6b46 = 2131100908;
  public static int host_color_ffcccccc_33cccccc = 2131100909;
  public static int host_color_ffda99 = 2131100910;
  public static int host_color_ffdfdf_270f11 = 2131100911;
  public static int host_color_ffe2e2_1aff4444 = 2131100912;
  public static int host_color_ffeccb = 2131100913;
  public static int host_color_ffede8_2a2827 = 2131100914;
  public static int host_color_ffeee7 = 2131100915;
  public static int host_color_ffeeee_282828 = 2131100916;
  public static int host_color_ffefd0 = 2131100917;
  public static int host_color_fff1df_14ffffff = 2131100918;
  public static int host_color_fff1df_403226 = 2131100919;
  public static int host_color_fff1ef = 2131100920;
  public static int host_color_fff1ef_2a2a2a = 2131100921;
  public static int host_color_fff1f1f1_2a2a2a = 2131100922;
  public static int host_color_fff4f4 = 2131100923;
  public static int host_color_fff4f4_2a2828 = 2131100924;
  public static int host_color_fff5f5_282828 = 2131100925;
  public static int host_color_fff76442 = 2131100926;
  public static int host_color_fff7e3_353432 = 2131100927;
  public static int host_color_fff7f2_dark_fill2 = 2131100928;
  public static int host_color_fff8f1 = 2131100929;
  public static int host_color_fff9e7_fff9e7_20 = 2131100930;
  public static int host_color_fffaf3_3b2f20 = 2131100931;
  public static int host_color_fffdf6_33281a = 2131100932;
  /**
   * host_color_ffff4444 is 2131100933, offset 1285, which is 0x7f060505. It is not the same field
   * as host_color_ff4444 at 0x7f0604c2.
   */
  public static int host_color_ffff4444 = 2131100933;
  public static int host_color_ffff4646_ff121212 = 2131100934;
  public static int host_color_ffff924e = 2131100935;
  public static int host_color_ffffead1_33fff0dd = 2131100936;
  public static int host_color_fffffbf9 = 2131100937;
  /**
   * host_color_ffffff is 2131100938, offset 1290, which is 0x7f06050a. The variants that extend it
   * follow in character order.
   */
  public static int host_color_ffffff = 2131100938;
  /**
   * host_color_ffffff_0, _000000 and _00000000 (2131100939 to 2131100941) are each a prefix of the
   * next, so they line up from shortest to longest.
   */
  public static int host_color_ffffff_0 = 2131100939;
  public static int host_color_ffffff_000000 = 2131100940;
  public static int host_color_ffffff_00000000 = 2131100941;
  public static int host_color_ffffff_00ff4444 = 2131100942;
  public static int host_color_ffffff_08edeff5 = 2131100943;
  /**
   * host_color_ffffff_0_000000_70 (2131100944) comes after host_color_ffffff_08edeff5 (2131100943)
   * because, after "_0", '8' (56) is below '_' (95).
   */
  public static int host_color_ffffff_0_000000_70 = 2131100944;
  public static int host_color_ffffff_0_131313_0 = 2131100945;
  public static int host_color_ffffff_0affffff = 2131100946;
  public static int host_color_ffffff_0fffffff = 2131100947;
  public static int host_color_ffffff_111111 = 2131100948;
  public static int host_color_ffffff_121212 = 2131100949;
  /**
   * host_color_ffffff_121212 (2131100949) is followed by its _00 and _f4 extensions at 2131100950
   * and 2131100951.
   */
  public static int host_color_ffffff_121212_00 = 2131100950;
  public static int host_color_ffffff_121212_f4 = 2131100951;
  public static int host_color_ffffff_131313 = 2131100952;
  public static int host_color_ffffff_14ffffff = 2131100953;
  public static int host_color_ffffff_1a1a1b = 2131100954;
  public static int host_color_ffffff_1a8d8d91 = 2131100955;
  public static int host_color_ffffff_1affffff = 2131100956;
  public static int host_color_ffffff_1b1b1b = 2131100957;
  public static int host_color_ffffff_1c1c1e = 2131100958;
  public static int host_color_ffffff_1d1d1d = 2131100959;
  public static int host_color_ffffff_1d1f20 = 2131100960;
  public static int host_color_ffffff_1e1e1e = 2131100961;
  public static int host_color_ffffff_1f1f1f = 2131100962;
  public static int host_color_ffffff_202020 = 2131100963;
  public static int host_color_ffffff_212121 = 2131100964;
  public static int host_color_ffffff_25252d = 2131100965;
  public static int host_color_ffffff_262222 = 2131100966;
  public static int host_color_ffffff_26ffffff = 2131100967;
  public static int host_color_ffffff_282828 = 2131100968;
  public static int host_color_ffffff_2a2a2a = 2131100969;
  public static int host_color_ffffff_2c2c3c = 2131100970;
  public static int host_color_ffffff_2d3747 = 2131100971;
  public static int host_color_ffffff_2e3849 = 2131100972;
  public static int host_color_ffffff_30 = 2131100973;
  public static int host_color_ffffff_333333 = 2131100974;
  public static int host_color_ffffff_33ffffff = 2131100975;
  public static int host_color_ffffff_353535 = 2131100976;
  public static int host_color_ffffff_363636 = 2131100977;
  public static int host_color_ffffff_373a3f = 2131100978;
  public static int host_color_ffffff_392222 = 2131100979;
  public static int host_color_ffffff_393b3e = 2131100980;
  public static int host_color_ffffff_3a3a3a = 2131100981;
  public static int host_color_ffffff_3d3636 = 2131100982;
  public static int host_color_ffffff_3e5856 = 2131100983;
  public static int host_color_ffffff_40 = 2131100984;
  public static int host_color_ffffff_444444 = 2131100985;
  public static int host_color_ffffff_4d4d4d = 2131100986;
  public static int host_color_ffffff_4dffffff = 2131100987;
  /**
   * host_color_ffffff_664d4d4d (2131100990) falls between _60 (2131100989) and _70 (2131100991).
   * It shares the '6' with _60 but is higher at the second digit, and it is below _70 at the
   * first.
   */
  public static int host_color_ffffff_50 = 2131100988;
  public static int host_color_ffffff_60 = 2131100989;
  public static int host_color_ffffff_664d4d4d = 2131100990;
  public static int host_color_ffffff_70 = 2131100991;
  public static int host_color_ffffff_75 = 2131100992;
  public static int host_color_ffffff_80 = 2131100993;
  public static int host_color_ffffff_80ffffff = 2131100994;
  public static int host_color_ffffff_888888 = 2131100995;
  public static int host_color_ffffff_8d8d91 = 2131100996;
  public static int host_color_ffffff_99ffffff = 2131100997;
  public static int host_color_ffffff_acacaf = 2131100998;
  public static int host_color_ffffff_c0ffffff = 2131100999;
  public static int host_color_ffffff_cc000000 = 2131101000;
  public static int host_color_ffffff_cfcfcf = 2131101001;
  public static int host_color_ffffff_dcdcdc = 2131101002;
  public static int host_color_ffffff_e6ffffff = 2131101003;
  public static int host_color_ffffff_ebf1fa = 2131101004;
  public static int host_color_ffffff_f7f7f8 = 2131101005;
  public static int host_color_ffffff_ff4477 = 2131101006;
  public static int host_color_ffffffff_1fffffff = 2131101007;
  /**
   * host_color_grayBackgroundColor (2131101008) is followed by its Alpha05 and Alpha07 forms
   * (2131101009 and 2131101010) before any of its _ forms, starting with _black at 2131101011,
   * since 'A' is below '_'.
   */
  public static int host_color_grayBackgroundColor = 2131101008;
  public static int host_color_grayBackgroundColorAlpha05 = 2131101009;
  public static int host_color_grayBackgroundColorAlpha07 = 2131101010;
  public static int host_color_grayBackgroundColor_black = 2131101011;
  public static int host_color_grayBackgroundColor_darkFill1 = 2131101012;
  public static int host_color_grayBackgroundColor_darkFill2 = 2131101013;
  public static int host_color_grayBackgroundColor_darkFill3 = 2131101014;
  public static int host_color_grayBackgroundColor_darkPageColor = 2131101015;
  public static int host_color_grayBackgroundColor_line1 = 2131101016;
  public static int host_color_grayFillColor = 2131101017;
  public static int host_color_grayFillColor_black = 2131101018;
  public static int host_color_grayFillColor_darkFill1 = 2131101019;
  public static int host_color_grayFillColor_darkFill2 = 2131101020;
  public static int host_color_grayFillColor_darkFill3 = 2131101021;
  public static int host_color_grayFillColor_darkPageColor = 2131101022;
  /**
   * host_color_grayWhite (2131101023) comes after the grayFillColor names because 'F' is below
   * 'W', and before host_color_gray_f5f5f5 (2131101024) because 'W' is below '_'.
   */
  public static int host_color_grayWhite = 2131101023;
  public static int host_color_gray_f5f5f5 = 2131101024;
  /**
   * host_color_green (2131101025) follows the gray names because, after "gr", 'a' sorts below 'e'.
   */
  public static int host_color_green = 2131101025;
  public static int host_color_image_select_more_bg = 2131101026;
  public static int host_color_image_select_more_text = 2131101027;
  public static int host_color_lightTextColor = 2131101028;
  public static int host_color_lightTextColor_noDark = 2131101029;
  /**
   * The lineColor1 and lineColor2 names take 2131101030 to 2131101040, with
   * lineColor2_darkPageColor_alpha_30 last because it extends lineColor2_darkPageColor.
   */
  public static int host_color_lineColor1 = 2131101030;
  public static int host_color_lineColor1_black = 2131101031;
  public static int host_color_lineColor1_darkFill1 = 2131101032;
  public static int host_color_lineColor1_darkFill3 = 2131101033;
  public static int host_color_lineColor2 = 2131101034;
  public static int host_color_lineColor2_black = 2131101035;
  public static int host_color_lineColor2_darkFill1 = 2131101036;
  public static int host_color_lineColor2_darkFill2 = 2131101037;
  public static int host_color_lineColor2_darkFill3 = 2131101038;
  public static int host_color_lineColor2_darkPageColor = 2131101039;
  public static int host_color_lineColor2_darkPageColor_alpha_30 = 2131101040;
  public static int host_color_listTitleColor = 2131101041;
  public static int host_color_mediumTextColor = 2131101042;
  public static int host_color_neutralColor = 2131101043;
  /**
   * "null" in host_color_null_111111 and the names after it is just part of the identifier. As
   * primitive ints, these nine fields cannot hold a null reference; they hold 2131101044 through
   * 2131101052.
   */
  public static int host_color_null_111111 = 2131101044;
  public static int host_color_null_121212 = 2131101045;
  public static int host_color_null_1b1b1b = 2131101046;
  public static int host_color_null_282828 = 2131101047;
  public static int host_color_null_444444 = 2131101048;
  public static int host_color_null_66666b = 2131101049;
  public static int host_color_null_8d8d91 = 2131101050;
  public static int host_color_null_cfcfcf = 2131101051;
  public static int host_color_null_dcdcdc = 2131101052;
  public static int host_color_purple = 2131101053;
  public static int host_color_qy_detail_page_bar = 2131101054;
  /**
   * The five host_color_read_book_ fields take 2131101055 to 2131101059, ordered bookTopTitle,
   * descColor, lineColor, textColor, titleColor.
   */
  public static int host_color_read_book_bookTopTitle = 2131101055;
  public static int host_color_read_book_descColor = 2131101056;
  public static int host_color_read_book_lineColor = 2131101057;
  public static int host_color_read_book_textColor = 2131101058;
  public static int host_color_read_book_titleColor = 2131101059;
  public static int host_color_regularTextColor = 2131101060;
  public static int host_color_share_dialog_receive_vip_text = 2131101061;
  public static int host_color_staggered_dark_dislike = 2131101062;
  public static int host_color_textColor = 2131101063;
  /**
   * host_color_textColorAlpha03, 06, 07, 08 and 09 take the consecutive values 2131101064 to
   * 2131101068, so the value steps by one where the suffix jumps from 03 to 06.
   */
  public static int host_color_textColorAlpha03 = 2131101064;
  public static int host_color_textColorAlpha06 = 2131101065;
  public static int host_color_textColorAlpha07 = 2131101066;
  public static int host_color_textColorAlpha08 = 2131101067;
  public static int host_color_textColorAlpha09 = 2131101068;
  public static int host_color_textColor_noDark = 2131101069;
  public static int host_color_textLinkColor = 2131101070;
  public static int host_color_titleColor = 2131101071;
  public static int host_color_titleColor_noDark = 2131101072;
  public static int host_color_translucent_00ffffff = 2131101073;
  /**
   * The suffixes after host_color_white_ are compared as text. _3 (2131101079) falls between _25
   * and _30, _5 (2131101082) between _40 and _50, and _8 (2131101086) between _70 and _80, so the
   * values do not follow numeric order.
   */
  public static int host_color_white = 2131101074;
  public static int host_color_white_10 = 2131101075;
  public static int host_color_white_12 = 2131101076;
  public static int host_color_white_20 = 2131101077;
  public static int host_color_white_25 = 2131101078;
  public static int host_color_white_3 = 2131101079;
  public static int host_color_white_30 = 2131101080;
  public static int host_color_white_40 = 2131101081;
  public static int host_color_white_5 = 2131101082;
  public static int host_color_white_50 = 2131101083;
  public static int host_color_white_60 = 2131101084;
  public static int host_color_white_70 = 2131101085;
  public static int host_color_white_8 = 2131101086;
  public static int host_color_white_80 = 2131101087;
  public static int host_color_white_90 = 2131101088;
  public static int host_color_white_black = 2131101089;
  public static int host_color_white_darkFill1 = 2131101090;
  public static int host_color_white_darkFill2 = 2131101091;
  public static int host_color_white_darkFill3 = 2131101092;
  public static int host_color_white_darkPageColor = 2131101093;
  public static int host_color_white_ffffff = 2131101094;
  /**
   * host_color_xmRed is 2131101095. The xmRedAlpha names follow before xmRed_grayWhite and
   * xmRed_white (2131101123 and 2131101124), because 'A' (65) sorts below '_' (95).
   */
  public static int host_color_xmRed = 2131101095;
  public static int host_color_xmRedAlpha01 = 2131101096;
  public static int host_color_xmRedAlpha01_grayWhite = 2131101097;
  public static int host_color_xmRedAlpha01_white = 2131101098;
  public static int host_color_xmRedAlpha02 = 2131101099;
  public static int host_color_xmRedAlpha02_grayWhite = 2131101100;
  public static int host_color_xmRedAlpha02_white = 2131101101;
  public static int host_color_xmRedAlpha03 = 2131101102;
  public static int host_color_xmRedAlpha03_grayWhite = 2131101103;
  public static int host_color_xmRedAlpha03_white = 2131101104;
  public static int host_color_xmRedAlpha04 = 2131101105;
  public static int host_color_xmRedAlpha04_grayWhite = 2131101106;
  public static int host_color_xmRedAlpha04_white = 2131101107;
  /**
   * Each xmRedAlphaNN name and its _grayWhite and _white forms take three consecutive values. For
   * 05 these are 2131101108, 2131101109 and 2131101110, and the nine triples fill 2131101096 to
   * 2131101122.
   */
  public static int host_color_xmRedAlpha05 = 2131101108;
  public static int host_color_xmRedAlpha05_grayWhite = 2131101109;
  public static int host_color_xmRedAlpha05_white = 2131101110;
  public static int host_color_xmRedAlpha06 = 2131101111;
  public static int host_color_xmRedAlpha06_grayWhite = 2131101112;
  public static int host_color_xmRedAlpha06_white = 2131101113;
  public static int host_color_xmRedAlpha07 = 2131101114;
  public static int host_color_xmRedAlpha07_grayWhite = 2131101115;
  public static int host_color_xmRedAlpha07_white = 2131101116;
  public static int host_color_xmRedAlpha08 = 2131101117;
  public static int host_color_xmRedAlpha08_grayWhite = 2131101118;
  public static int host_color_xmRedAlpha08_white = 2131101119;
  public static int host_color_xmRedAlpha09 = 2131101120;
  public static int host_color_xmRedAlpha09_grayWhite = 2131101121;
  public static int host_color_xmRedAlpha09_white = 2131101122;
  public static int host_color_xmRed_grayWhite = 2131101123;
  public static int host_color_xmRed_white = 2131101124;
  public static int host_color_yello = 2131101125;
  public static int host_color_yello1 = 2131101126;
  /**
   * host_color_yello107 (2131101127) sits between host_color_yello1 (2131101126) and
   * host_color_yello1_alpha07 (2131101128) because '0' is below '_'.
   */
  public static int host_color_yello107 = 2131101127;
  public static int host_color_yello1_alpha07 = 2131101128;
  public static int host_color_yello1_alpha50 = 2131101129;
  /**
   * host_dialog_invite_code_submit_btn (2131101130) follows host_color_yello1_alpha50 (2131101129)
   * and ends the host_color_ names, since 'd' sorts above 'c' after host_.
   */
  public static int host_dialog_invite_code_submit_btn = 2131101130;
  /**
   * host_elderly_theme_bottom_tab_text_selector holds 2131101131.
   * host_theme_bottom_tab_text_selector, further down at 2131101526, is a different field despite
   * the shared tail.
   */
  public static int host_elderly_theme_bottom_tab_text_selector = 2131101131;
  public static int host_f8f8f8_33ffffff = 2131101132;
  public static int host_feed_orange_bg = 2131101133;
  public static int host_gray = 2131101134;
  public static int host_gray_9B9B9B = 2131101135;
  public static int host_gray_f9f9fa = 2131101136;
  public static int host_guide_bg_color = 2131101137;
  public static int host_half_transparent_black = 2131101138;
  public static int host_item_border_color = 2131101139;
  public static int host_item_pressed_1 = 2131101140;
  public static int host_jssdk_dddddd_66666b = 2131101141;
  public static int host_jssdk_title_color = 2131101142;
  public static int host_jssdk_title_color_1 = 2131101143;
  public static int host_light_gray = 2131101144;
  public static int host_main_background = 2131101145;
  public static int host_my_space_record_bg_press = 2131101146;
  /**
   * host_orange (2131101147) comes just before the five host_pickerview_ fields at 2131101148 to
   * 2131101152, since 'o' sorts below 'p'.
   */
  public static int host_orange = 2131101147;
  public static int host_pickerview_bgColor_overlay = 2131101148;
  public static int host_pickerview_bg_topbar = 2131101149;
  public static int host_pickerview_timebtn_nor = 2131101150;
  public static int host_pickerview_timebtn_pre = 2131101151;
  public static int host_pickerview_topbar_title = 2131101152;
  public static int host_play_page_comment_like_count_text_color_selector = 2131101153;
  public static int host_player_progress_1_new = 2131101154;
  public static int host_player_progress_bg = 2131101155;
  public static int host_player_progress_bg_dark = 2131101156;
  public static int host_psts_deactive_text_color = 2131101157;
  public static int host_radio_button_selected_color = 2131101158;
  public static int host_radio_button_unselected_color = 2131101159;
  /**
   * host_read_color_000000 starts the host_read_color_ names at 2131101160, offset 1512, which is
   * 0x7f0605e8.
   */
  public static int host_read_color_000000 = 2131101160;
  public static int host_read_color_007aff = 2131101161;
  public static int host_read_color_00842d = 2131101162;
  public static int host_read_color_00cfb8 = 2131101163;
  public static int host_read_color_00d02f = 2131101164;
  public static int host_read_color_00ffffff = 2131101165;
  public static int host_read_color_03c088 = 2131101166;
  public static int host_read_color_04d6c7 = 2131101167;
  public static int host_read_color_073B53 = 2131101168;
  public static int host_read_color_09658e = 2131101169;
  public static int host_read_color_0aea6347 = 2131101170;
  public static int host_read_color_0d7aff = 2131101171;
  public static int host_read_color_109c66 = 2131101172;
  public static int host_read_color_111111 = 2131101173;
  public static int host_read_color_121212 = 2131101174;
  public static int host_read_color_12ccbf = 2131101175;
  public static int host_read_color_131313 = 2131101176;
  public static int host_read_color_134D48 = 2131101177;
  public static int host_read_color_142712 = 2131101178;
  public static int host_read_color_151515 = 2131101179;
  public static int host_read_color_19000000 = 2131101180;
  /**
   * host_read_color_1A_333333 and host_read_color_1A_999999 (2131101181 and 2131101182) precede
   * host_read_color_1a03c088 (2131101183) because uppercase 'A' sorts below lowercase 'a'.
   */
  public static int host_read_color_1A_333333 = 2131101181;
  public static int host_read_color_1A_999999 = 2131101182;
  public static int host_read_color_1a03c088 = 2131101183;
  public static int host_read_color_1a2f442e = 2131101184;
  public static int host_read_color_1a509add = 2131101185;
  public static int host_read_color_1ab9c3c9 = 2131101186;
  public static int host_read_color_1ad8d8d8 = 2131101187;
  public static int host_read_color_1aff9a65 = 2131101188;
  public static int host_read_color_1affffff = 2131101189;
  public static int host_read_color_1b1b1b = 2131101190;
  public static int host_read_color_1c1d20 = 2131101191;
  public static int host_read_color_1c2e1a = 2131101192;
  public static int host_read_color_1dc04d = 2131101193;
  /**
   * host_read_color_20_999999 (2131101194) follows host_read_color_1dc04d (2131101193) because its
   * first character, '2', is above '1'.
   */
  public static int host_read_color_20_999999 = 2131101194;
  public static int host_read_color_234477 = 2131101195;
  public static int host_read_color_24756e = 2131101196;
  public static int host_read_color_2603c088 = 2131101197;
  public static int host_read_color_263e3417 = 2131101198;
  public static int host_read_color_26509add = 2131101199;
  public static int host_read_color_267e6666 = 2131101200;
  public static int host_read_color_26b9c3c9 = 2131101201;
  public static int host_read_color_26ed512e = 2131101202;
  public static int host_read_color_26f87f40 = 2131101203;
  public static int host_read_color_2a2a2a = 2131101204;
  public static int host_read_color_2d2d2f = 2131101205;
  public static int host_read_color_2f442e = 2131101206;
  public static int host_read_color_31b9dd = 2131101207;
  public static int host_read_color_323339 = 2131101208;
  public static int host_read_color_3303c088 = 2131101209;
  public static int host_read_color_331c2e1a = 2131101210;
  public static int host_read_color_332f442e = 2131101211;
  public static int host_read_color_333333 = 2131101212;
  public static int host_read_color_333333_509add = 2131101213;
  public static int host_read_color_333333_9da8b2 = 2131101214;
  public static int host_read_color_333333_cfcfcf = 2131101215;
  public static int host_read_color_33509add = 2131101216;
  public static int host_read_color_33b9c3c9 = 2131101217;
  public static int host_read_color_33ea6347 = 2131101218;
  public static int host_read_color_33ed512e = 2131101219;
  public static int host_read_color_33ff9a65 = 2131101220;
  public static int host_read_color_353640 = 2131101221;
  public static int host_read_color_3D94FA = 2131101222;
  public static int host_read_color_3d3e48 = 2131101223;
  public static int host_read_color_3d3e49 = 2131101224;
  public static int host_read_color_3e3417 = 2131101225;
  public static int host_read_color_3e4449 = 2131101226;
  public static int host_read_color_3f3f3f = 2131101227;
  /**
   * host_read_color_40000000 is 2131101228, offset 1580, which is 0x7f06062c.
   */
  public static int host_read_color_40000000 = 2131101228;
  public static int host_read_color_405EBB8F = 2131101229;
  public static int host_read_color_406798D0 = 2131101230;
  public static int host_read_color_40E48C83 = 2131101231;
  public static int host_read_color_40EDA076 = 2131101232;
  public static int host_read_color_40FF4646 = 2131101233;
  public static int host_read_color_433030 = 2131101234;
  public static int host_read_color_444444 = 2131101235;
  public static int host_read_color_4990E2 = 2131101236;
  public static int host_read_color_4D_333333 = 2131101237;
  public static int host_read_color_4cc0dd = 2131101238;
  public static int host_read_color_4d000000 = 2131101239;
  public static int host_read_color_4d03c088 = 2131101240;
  public static int host_read_color_4d2f442e = 2131101241;
  public static int host_read_color_4d3e3417 = 2131101242;
  /**
   * host_read_color_4d509add is 2131101243, offset 1595, which is 0x7f06063b. The next line goes
   * on at 2131101244.
   */
  public static int host_read_color_4d509add = 2131101243;

    public static int host_read_color_4d513f3f = 2131101244;

    public static int host_read_color_4d9da8b2 = 2131101245;

    public static int host_read_color_4df87f40 = 2131101246;

    public static int host_read_color_4dfb675d = 2131101247;

    public static int host_read_color_4dffdbdb = 2131101248;

    public static int host_read_color_4dfff1c7 = 2131101249;

    /**
     * host_read_color_509add (2131101250) comes after the host_read_color_4d... names because '5'
     * is above '4', whatever follows in the name.
     */
    public static int host_read_color_509add = 2131101250;

    public static int host_read_color_513f3f = 2131101251;

    public static int host_read_color_514c3b = 2131101252;

    public static int host_read_color_51585f = 2131101253;

    public static int host_read_color_517eb0 = 2131101254;

    public static int host_read_color_52525a = 2131101255;

    public static int host_read_color_52cec5 = 2131101256;

    public static int host_read_color_566073 = 2131101257;

    public static int host_read_color_575c63 = 2131101258;

    public static int host_read_color_588ff1 = 2131101259;

    public static int host_read_color_58bdb6 = 2131101260;

    public static int host_read_color_5903c088 = 2131101261;

    public static int host_read_color_59509add = 2131101262;

    public static int host_read_color_5972737a = 2131101263;

    public static int host_read_color_59a7aab1 = 2131101264;

    public static int host_read_color_59ea6347 = 2131101265;

    public static int host_read_color_59fe877f = 2131101266;

    public static int host_read_color_59ff9a65 = 2131101267;

    public static int host_read_color_5ebb8f = 2131101268;

    public static int host_read_color_62ce7a = 2131101269;

    public static int host_read_color_62d4cc = 2131101270;

    public static int host_read_color_63d4cc = 2131101271;

    public static int host_read_color_642217 = 2131101272;

    public static int host_read_color_6495ce = 2131101273;

    public static int host_read_color_64c55f = 2131101274;

    public static int host_read_color_6603c088 = 2131101275;

    public static int host_read_color_662f442e = 2131101276;

    public static int host_read_color_663e3417 = 2131101277;

    public static int host_read_color_66513f3f = 2131101278;

    /**
     * host_read_color_666666 is 2131101279, offset 1631, which is 0x7f06065f.
     */
    public static int host_read_color_666666 = 2131101279;

    public static int host_read_color_666666_888888 = 2131101280;

    public static int host_read_color_666666_9da8b2 = 2131101281;

    public static int host_read_color_66666b = 2131101282;

    public static int host_read_color_667e6666 = 2131101283;

    public static int host_read_color_66908b79 = 2131101284;

    public static int host_read_color_669da8b2 = 2131101285;

    public static int host_read_color_669faab4 = 2131101286;

    public static int host_read_color_66ae9a84 = 2131101287;

    public static int host_read_color_66b9c3c9 = 2131101288;

    public static int host_read_color_66f5f5f5 = 2131101289;

    public static int host_read_color_66fe877f = 2131101290;

    public static int host_read_color_66ff9a65 = 2131101291;

    public static int host_read_color_66ffffff = 2131101292;

    public static int host_read_color_676d75 = 2131101293;

    public static int host_read_color_6798D0 = 2131101294;

    /**
     * host_read_color_6798D0 (2131101294) and host_read_color_6798d0 (2131101295) differ only in
     * the case of one letter. They are two fields with neighbouring values, so the spelling chosen
     * decides the number.
     */
    public static int host_read_color_6798d0 = 2131101295;

    public static int host_read_color_72737a = 2131101296;

    public static int host_read_color_72d989 = 2131101297;

    public static int host_read_color_72d9d2 = 2131101298;

    public static int host_read_color_73ea6347 = 2131101299;

    public static int host_read_color_766565 = 2131101300;

    public static int host_read_color_778087 = 2131101301;

    public static int host_read_color_7e6666 = 2131101302;

    public static int host_read_color_7fbedb = 2131101303;

    /**
     * host_read_color_80000000 (2131101304) and host_color_80000000 (2131100299) end alike but are
     * 1005 apart. The read_ part of the name is what separates them.
     */
    public static int host_read_color_80000000 = 2131101304;

    public static int host_read_color_8003c088 = 2131101305;

    public static int host_read_color_802f442e = 2131101306;

    public static int host_read_color_803e3417 = 2131101307;

    public static int host_read_color_80509add = 2131101308;

    public static int host_read_color_80513f3f = 2131101309;

    public static int host_read_color_808792 = 2131101310;

    public static int host_read_color_809da8b2 = 2131101311;

    public static int host_read_color_80cccccc = 2131101312;

    public static int host_read_color_80ea6347 = 2131101313;

    public static int host_read_color_80fe877f = 2131101314;

    public static int host_read_color_829781 = 2131101315;

    public static int host_read_color_888888 = 2131101316;

    public static int host_read_color_8c8673 = 2131101317;

    public static int host_read_color_8c969f = 2131101318;

    public static int host_read_color_8d8d91 = 2131101319;

    public static int host_read_color_8eeebe = 2131101320;

    public static int host_read_color_908b79 = 2131101321;

    public static int host_read_color_955c16 = 2131101322;

    public static int host_read_color_979ba5 = 2131101323;

    public static int host_read_color_99000000 = 2131101324;

    public static int host_read_color_991C1D20 = 2131101325;

    public static int host_read_color_9921B921 = 2131101326;

    public static int host_read_color_992996C9 = 2131101327;

    public static int host_read_color_992f442e = 2131101328;

    public static int host_read_color_993e3417 = 2131101329;

    public static int host_read_color_999178 = 2131101330;

    /**
     * host_read_color_999999 is 2131101331, offset 1683, which is 0x7f060693.
     */
    public static int host_read_color_999999 = 2131101331;

    public static int host_read_color_999999_999da8b2 = 2131101332;

    public static int host_read_color_999999_b9c3c9 = 2131101333;

    public static int host_read_color_99b9c3c9 = 2131101334;

    public static int host_read_color_99d0d7dc = 2131101335;

    public static int host_read_color_99ea6347 = 2131101336;

    public static int host_read_color_9bb29a = 2131101337;

    public static int host_read_color_9da8b2 = 2131101338;

    public static int host_read_color_9ed8e3 = 2131101339;

    public static int host_read_color_9fb29d = 2131101340;

    /**
     * host_read_color_F6F7F8 (2131101341) sits between host_read_color_9fb29d (2131101340) and
     * host_read_color_FA2800 (2131101342). Uppercase-led names come after the digit-led ones and
     * before the lowercase-led ones.
     */
    public static int host_read_color_F6F7F8 = 2131101341;

    public static int host_read_color_FA2800 = 2131101342;

    public static int host_read_color_FF4646 = 2131101343;

    public static int host_read_color_FF4C2E = 2131101344;

    public static int host_read_color_FF8B20 = 2131101345;

    public static int host_read_color_FFB429 = 2131101346;

    public static int host_read_color_a4262c = 2131101347;

    public static int host_read_color_a490f3 = 2131101348;

    public static int host_read_color_a6000000 = 2131101349;

    public static int host_read_color_a65726 = 2131101350;

    public static int host_read_color_a7aeb8 = 2131101351;

    public static int host_read_color_a89693 = 2131101352;

    public static int host_read_color_a9a9a9 = 2131101353;

    public static int host_read_color_ac6d47 = 2131101354;

    public static int host_read_color_ae9a84 = 2131101355;

    public static int host_read_color_afe1f4 = 2131101356;

    /**
     * The host_read_color_alpha_ names (2131101357 to 2131101361) follow host_read_color_afe1f4
     * (2131101356) because, after 'a', 'f' is below 'l'.
     */
    public static int host_read_color_alpha_2f442e = 2131101357;

    public static int host_read_color_alpha_3e3417 = 2131101358;

    public static int host_read_color_alpha_3e4449 = 2131101359;

    public static int host_read_color_alpha_513f3f = 2131101360;

    public static int host_read_color_alpha_9da8b2 = 2131101361;

    public static int host_read_color_b3000000 = 2131101362;

    public static int host_read_color_b3450a = 2131101363;

    public static int host_read_color_b37e6666 = 2131101364;

    public static int host_read_color_b5e2b5 = 2131101365;

    public static int host_read_color_b9c3c9 = 2131101366;

    public static int host_read_color_b9c3c9_99b9c3c9 = 2131101367;

    public static int host_read_color_b9c3c9_9da8b2 = 2131101368;

    public static int host_read_color_bae1b8 = 2131101369;

    public static int host_read_color_bbbbbb = 2131101370;

    public static int host_read_color_bbc0c3 = 2131101371;

    public static int host_read_color_bdbdbd = 2131101372;

    public static int host_read_color_beb69f = 2131101373;

    public static int host_read_color_c2b0ac = 2131101374;

    public static int host_read_color_c4eac5 = 2131101375;

    public static int host_read_color_c5dec4 = 2131101376;

    public static int host_read_color_c98d5a = 2131101377;

    public static int host_read_color_c99d67 = 2131101378;

    public static int host_read_color_cc2f442e = 2131101379;

    public static int host_read_color_cc3e3417 = 2131101380;

    public static int host_read_color_cc513f3f = 2131101381;

    public static int host_read_color_cc9da8b2 = 2131101382;

    public static int host_read_color_cc9faab4 = 2131101383;

    public static int host_read_color_cccccc = 2131101384;

    /**
     * host_read_color_cccccccc (2131101385) directly follows host_read_color_cccccc (2131101384),
     * which is its prefix.
     */
    public static int host_read_color_cccccccc = 2131101385;

    public static int host_read_color_ccea6347 = 2131101386;

    public static int host_read_color_d0d7dc = 2131101387;

    public static int host_read_color_d6d9de = 2131101388;

    public static int host_read_color_d6ebd5 = 2131101389;

    public static int host_read_color_d8d8d8 = 2131101390;

    public static int host_read_color_d9333333 = 2131101391;

    public static int host_read_color_dcdcdc = 2131101392;

    public static int host_read_color_dcdcdc_alpha_50 = 2131101393;

    public static int host_read_color_dddddd = 2131101394;

    public static int host_read_color_ddf2dc = 2131101395;

    public static int host_read_color_e0f3df = 2131101396;

    public static int host_read_color_e1e1e1 = 2131101397;

    public static int host_read_color_e1e3eb = 2131101398;

    public static int host_read_color_e1e3eb_33b9c3c9 = 2131101399;

    public static int host_read_color_e1f4e0 = 2131101400;

    public static int host_read_color_e2e2e2 = 2131101401;

    public static int host_read_color_e39393 = 2131101402;

    public static int host_read_color_e48c83 = 2131101403;

    public static int host_read_color_e4e4e4 = 2131101404;

    public static int host_read_color_e5000000 = 2131101405;

    public static int host_read_color_e6eafff3 = 2131101406;

    public static int host_read_color_e83f46 = 2131101407;

    public static int host_read_color_e8e0c5 = 2131101408;

    public static int host_read_color_e8e8e8 = 2131101409;

    public static int host_read_color_e8e8e8_2a2a2a = 2131101410;

    public static int host_read_color_e8e8e8_636872 = 2131101411;

    /**
     * host_read_color_ea6347 (2131101412) is followed by its _10, _20 and _509add extensions at
     * 2131101413 to 2131101415.
     */
    public static int host_read_color_ea6347 = 2131101412;

    public static int host_read_color_ea6347_10 = 2131101413;

    public static int host_read_color_ea6347_20 = 2131101414;

    public static int host_read_color_ea6347_509add = 2131101415;

    public static int host_read_color_ececec = 2131101416;

    public static int host_read_color_ed512e = 2131101417;

    public static int host_read_color_ed512e_10 = 2131101418;

    public static int host_read_color_ed512e_20 = 2131101419;

    public static int host_read_color_ed9444 = 2131101420;

    public static int host_read_color_eda076 = 2131101421;

    public static int host_read_color_edaf87 = 2131101422;

    public static int host_read_color_edd388 = 2131101423;

    public static int host_read_color_ee9200 = 2131101424;

    public static int host_read_color_efb3cf = 2131101425;

    public static int host_read_color_efefef = 2131101426;

    public static int host_read_color_f05734 = 2131101427;

    public static int host_read_color_f07736 = 2131101428;

    public static int host_read_color_f0a394 = 2131101429;

    public static int host_read_color_f14748 = 2131101430;

    public static int host_read_color_f18153 = 2131101431;

    public static int host_read_color_f1f1f1 = 2131101432;

    public static int host_read_color_f1f3f7 = 2131101433;

    public static int host_read_color_f25642 = 2131101434;

    public static int host_read_color_f27847 = 2131101435;

    public static int host_read_color_f2dc8c = 2131101436;

    public static int host_read_color_f3f4f5 = 2131101437;

    public static int host_read_color_f3f5f5 = 2131101438;

    public static int host_read_color_f46d64 = 2131101439;

    public static int host_read_color_f4deef = 2131101440;

    public static int host_read_color_f4e9d2 = 2131101441;

    public static int host_read_color_f4f6f9 = 2131101442;

    public static int host_read_color_f58153 = 2131101443;

    public static int host_read_color_f59169 = 2131101444;

    public static int host_read_color_f5efda = 2131101445;

    /**
     * host_read_color_f5f5f5 (2131101446) and host_color_f5f5f5 (0x7f060456, which is 2131100758)
     * are 688 apart.
     */
    public static int host_read_color_f5f5f5 = 2131101446;

    public static int host_read_color_f64e41 = 2131101447;

    public static int host_read_color_f6a841 = 2131101448;

    public static int host_read_color_f76b48 = 2131101449;

    public static int host_read_color_f7905b = 2131101450;

    public static int host_read_color_f7d09b = 2131101451;

    public static int host_read_color_f7f7f7 = 2131101452;

    public static int host_read_color_f7f7f7_323339 = 2131101453;

    public static int host_read_color_f86442 = 2131101454;

    public static int host_read_color_f86543 = 2131101455;

    public static int host_read_color_f86e4f = 2131101456;

    public static int host_read_color_f86e4f_20 = 2131101457;

    public static int host_read_color_f87f40 = 2131101458;

    public static int host_read_color_f8f8f9 = 2131101459;

    public static int host_read_color_f97488 = 2131101460;

    public static int host_read_color_f9a0ad = 2131101461;

    public static int host_read_color_fae0d8 = 2131101462;

    public static int host_read_color_fb675d = 2131101463;

    public static int host_read_color_fc7c82 = 2131101464;

    public static int host_read_color_fc7f81 = 2131101465;

    public static int host_read_color_fcf1ff = 2131101466;

    public static int host_read_color_fd7455 = 2131101467;

    public static int host_read_color_fe877f = 2131101468;

    public static int host_read_color_fef5f3 = 2131101469;

    public static int host_read_color_fefaee = 2131101470;

    public static int host_read_color_ff333333 = 2131101471;

    public static int host_read_color_ff3b30 = 2131101472;

    /**
     * host_read_color_ff4444 holds 2131101473, a number distinct from host_color_ff4444
     * (2131100866) and framework_color_ff4444 (0x7f06011c).
     */
    public static int host_read_color_ff4444 = 2131101473;

    public static int host_read_color_ff5151 = 2131101474;

    public static int host_read_color_ff5914 = 2131101475;

    public static int host_read_color_ff6728 = 2131101476;

    public static int host_read_color_ff6a27 = 2131101477;

    public static int host_read_color_ff744e = 2131101478;

    public static int host_read_color_ff7f27 = 2131101479;

    public static int host_read_color_ff89d2 = 2131101480;

    public static int host_read_color_ff8c5e = 2131101481;

    public static int host_read_color_ff999999 = 2131101482;

    public static int host_read_color_ff9a00 = 2131101483;

    public static int host_read_color_ff9a65 = 2131101484;

    public static int host_read_color_ff9b79 = 2131101485;

    public static int host_read_color_ffab2d = 2131101486;

    public static int host_read_color_ffbcbc = 2131101487;

    public static int host_read_color_ffce7e = 2131101488;

    public static int host_read_color_ffede7 = 2131101489;

    public static int host_read_color_fff1f1f1 = 2131101490;

    public static int host_read_color_fff4f1 = 2131101491;

    public static int host_read_color_fff4f6f9 = 2131101492;

    public static int host_read_color_fff6f3 = 2131101493;

    public static int host_read_color_fff9ec = 2131101494;

    public static int host_read_color_fffaed = 2131101495;

    public static int host_read_color_fffbef = 2131101496;

    public static int host_read_color_ffffff_282828 = 2131101497;

    /**
     * host_read_color_ffffffff (2131101498) comes after host_read_color_ffffff_282828 (2131101497)
     * because, at the seventh character, '_' is below 'f'.
     */
    public static int host_read_color_ffffffff = 2131101498;

    /**
     * host_read_color_user_page_default (2131101499) is a word name that sorts after the hex-like
     * names, since 'u' is above 'f'.
     */
    public static int host_read_color_user_page_default = 2131101499;

    public static int host_read_color_white_121212 = 2131101500;

    public static int host_read_color_white_3d3e49 = 2131101501;

    /**
     * host_read_default_shadow_back_color (2131101502) follows host_read_color_white_3d3e49
     * (2131101501) and ends the host_read_color_ names, because 'd' is above 'c' after host_read_.
     */
    public static int host_read_default_shadow_back_color = 2131101502;

    public static int host_read_default_shadow_color = 2131101503;

    public static int host_read_gray = 2131101504;

    /**
     * The repeated prefix in host_read_host_read_color_00cfb8 is part of the name. This field
     * holds 2131101505, while host_read_color_00cfb8 holds 2131101163, 342 lower.
     */
    public static int host_read_host_read_color_00cfb8 = 2131101505;

    public static int host_read_light_gray = 2131101506;

    public static int host_read_main_color = 2131101507;

    public static int host_read_shadow_color = 2131101508;

    public static int host_read_transparent = 2131101509;

    public static int host_read_white = 2131101510;

    /**
     * host_red (2131101511) and host_red_f43530 (2131101512) come after the host_read_ names
     * because, after "host_re", 'd' sorts above 'a'.
     */
    public static int host_red = 2131101511;

    public static int host_red_f43530 = 2131101512;

    public static int host_selector_xnps_text_color = 2131101513;

    public static int host_tab_text_color_pressed = 2131101514;

    public static int host_tab_text_color_unpress = 2131101515;

    public static int host_text_black = 2131101516;

    public static int host_text_bule_color = 2131101517;

    public static int host_text_color = 2131101518;

    public static int host_text_dark = 2131101519;

    public static int host_text_disabled_new = 2131101520;

    public static int host_text_hot_word = 2131101521;

    public static int host_text_light = 2131101522;

    public static int host_text_medium = 2131101523;

    public static int host_text_orange_pressed = 2131101524;

    public static int host_theme_background = 2131101525;

    public static int host_theme_bottom_tab_text_selector = 2131101526;

    public static int host_theme_home_page_search_text = 2131101527;

    public static int host_theme_pager_tab_indicator = 2131101528;

    public static int host_theme_text_clickable_title = 2131101529;

    public static int host_theme_text_link = 2131101530;

    public static int host_theme_text_pressed_orange = 2131101531;

    public static int host_theme_text_subtitle = 2131101532;

    public static int host_theme_text_title = 2131101533;

    public static int host_theme_title_bar_text = 2131101534;

    /**
     * host_transform_1a000000 (2131101535) follows host_theme_title_bar_text (2131101534) because,
     * after "host_t", 'h' is below 'r'.
     */
    public static int host_transform_1a000000 = 2131101535;

    public static int host_transparent = 2131101536;

    public static int host_transparent_70000000 = 2131101537;

    public static int host_transparent_black = 2131101538;

    public static int host_transparent_white = 2131101539;

    /**
     * host_white holds 2131101540, which is 466 above host_color_white (2131101074). This class
     * also has white, host_read_white, component_white, ucrop_color_white and upsdk_white, each
     * with its own number.
     */
    public static int host_white = 2131101540;

    public static int host_white_forty = 2131101541;

    /**
     * image_desc_textcolor (2131101542) directly precedes image_desc_textcolor1 (2131101543),
     * which extends it.
     */
    public static int image_desc_textcolor = 2131101542;

    public static int image_desc_textcolor1 = 2131101543;

    /**
     * 2131101857 is offset 2209 (0x7f0608a1). The field before it, 2131101543, is offset 1895
     * (0x7f060767), so the 313 numbers in between carry no name in this class.
     */
    public static int livechild_color_111111_cfcfcf = 2131101857;

    public static int livechild_color_333333_cfcfcf = 2131101858;

    public static int livechild_color_999999_888888 = 2131101859;

    public static int livechild_color_efefef_2a2a2a = 2131101860;

    public static int livechild_color_ff573b_e74f36 = 2131101861;

    public static int livechild_color_ffffff_121212 = 2131101862;

    /**
     * livechild_orange_FF4444 holds 2131101863. The characters after orange_ have no link to that
     * value.
     */
    public static int livechild_orange_FF4444 = 2131101863;

    public static int livechild_transparent = 2131101864;

    /**
     * The livechild_ names end at 2131101864, and livenessCustomPromptColor starts at 2131101931,
     * so 66 numbers are skipped here. The liveness names then fill 2131101931 to 2131101947 with
     * no gap.
     */
    public static int livenessCustomPromptColor = 2131101931;

    public static int livenessHomeActionLineDoingColor = 2131101932;

    public static int livenessHomeActionLineDoneColor = 2131101933;

    public static int livenessV5ExitLeftPromptColor = 2131101934;

    public static int livenessV5ExitRightPromptColor = 2131101935;

    public static int livenessV5HomeActionHatColor = 2131101936;

    /**
     * The AfterClick form (2131101937) precedes the BeforeClick form (2131101938) because 'A'
     * sorts below 'B'.
     */
    public static int livenessV5HomeAgreementpageBottomButtonAfterClickColor = 2131101937;

    public static int livenessV5HomeAgreementpageBottomButtonBeforeClickColor = 2131101938;

    public static int livenessV5HomeBackgroundColor = 2131101939;

    public static int livenessV5HomeCustomPromptBackgroundColor = 2131101940;

    public static int livenessV5HomeCustomPromptTextColor = 2131101941;

    public static int livenessV5HomeDeviceVerticalLongModeRemindColor = 2131101942;

    public static int livenessV5HomeDeviceVerticalRemindColor = 2131101943;

    public static int livenessV5HomeFailedRemindTextColor = 2131101944;

    public static int livenessV5HomeFinishContourLineColor = 2131101945;

    public static int livenessV5HomeNormalRemindTextColor = 2131101946;

    public static int livenessV5HomeProcessBarColor = 2131101947;

    /**
     * load_bg is 2131101948, offset 2300, which is 0x7f0608fc.
     */
    public static int load_bg = 2131101948;

    /**
     * m3_appbar_overlay_color is 2131101993, offset 2345 (0x7f060929). The 44 numbers after
     * load_bg are skipped before it.
     */
    public static int m3_appbar_overlay_color = 2131101993;

    public static int m3_assist_chip_icon_tint_color = 2131101994;

    public static int m3_assist_chip_stroke_color = 2131101995;

    public static int m3_bottom_sheet_drag_handle_color = 2131101996;

    public static int m3_button_background_color_selector = 2131101997;

    public static int m3_button_foreground_color_selector = 2131101998;

    public static int m3_button_outline_color_selector = 2131101999;

    /**
     * m3_button_ripple_color (2131102000) and m3_button_ripple_color_selector (2131102001) are
     * separate fields; the shorter name comes first because it is a prefix of the longer.
     */
    public static int m3_button_ripple_color = 2131102000;

    public static int m3_button_ripple_color_selector = 2131102001;

    public static int m3_calendar_item_disabled_text = 2131102002;

    public static int m3_calendar_item_stroke_color = 2131102003;

    public static int m3_card_foreground_color = 2131102004;

    public static int m3_card_ripple_color = 2131102005;

    public static int m3_card_stroke_color = 2131102006;

    public static int m3_checkbox_button_icon_tint = 2131102007;

    public static int m3_checkbox_button_tint = 2131102008;

    public static int m3_chip_assist_text_color = 2131102009;

    public static int m3_chip_background_color = 2131102010;

    public static int m3_chip_ripple_color = 2131102011;

    public static int m3_chip_stroke_color = 2131102012;

    public static int m3_chip_text_color = 2131102013;

    /**
     * The m3_dark_ names (2131102014 to 2131102018) precede m3_default_ (2131102019 and
     * 2131102020), which precede m3_dynamic_, because 'a' < 'e' < 'y' in the second letter.
     */
    public static int m3_dark_default_color_primary_text = 2131102014;

    public static int m3_dark_default_color_secondary_text = 2131102015;

    public static int m3_dark_highlighted_text = 2131102016;

    public static int m3_dark_hint_foreground = 2131102017;

    public static int m3_dark_primary_text_disable_only = 2131102018;

    public static int m3_default_color_primary_text = 2131102019;

    public static int m3_default_color_secondary_text = 2131102020;

    /**
     * Each of the five m3_dynamic_dark_ fields is exactly 7 above the m3_dark_ field with the same
     * tail. For example, m3_dark_hint_foreground is 2131102017 and m3_dynamic_dark_hint_foreground
     * is 2131102024. This offset holds only for these five pairs.
     */
    public static int m3_dynamic_dark_default_color_primary_text = 2131102021;

    public static int m3_dynamic_dark_default_color_secondary_text = 2131102022;

    public static int m3_dynamic_dark_highlighted_text = 2131102023;

    public static int m3_dynamic_dark_hint_foreground = 2131102024;

    public static int m3_dynamic_dark_primary_text_disable_only = 2131102025;

    public static int m3_dynamic_default_color_primary_text = 2131102026;

    public static int m3_dynamic_default_color_secondary_text = 2131102027;

    public static int m3_dynamic_highlighted_text = 2131102028;

    public static int m3_dynamic_hint_foreground = 2131102029;

    public static int m3_dynamic_primary_text_disable_only = 2131102030;

    public static int m3_efab_ripple_color_selector = 2131102031;

    public static int m3_elevated_chip_background_color = 2131102032;

    public static int m3_fab_efab_background_color_selector = 2131102033;

    public static int m3_fab_efab_foreground_color_selector = 2131102034;

    public static int m3_fab_ripple_color_selector = 2131102035;

    public static int m3_filled_icon_button_container_color_selector = 2131102036;

    public static int m3_highlighted_text = 2131102037;

    public static int m3_hint_foreground = 2131102038;

    public static int m3_icon_button_icon_color_selector = 2131102039;

    public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131102040;

    public static int m3_navigation_bar_item_with_indicator_label_tint = 2131102041;

    public static int m3_navigation_bar_ripple_color_selector = 2131102042;

    public static int m3_navigation_item_background_color = 2131102043;

    public static int m3_navigation_item_icon_tint = 2131102044;

    public static int m3_navigation_item_ripple_color = 2131102045;

    /**
     * m3_navigation_item_text_color is 2131102046, offset 2398 (0x7f06095e). The next field skips
     * 309 numbers.
     */
    public static int m3_navigation_item_text_color = 2131102046;

    /**
     * The m3_sys_color_ fields from here to m3_sys_color_tertiary_fixed_dim take 2131102356 to
     * 2131102399, 44 fields on 44 consecutive numbers, starting at offset 2708 (0x7f060a94).
     */
    public static int m3_sys_color_light_error_container = 2131102356;

    public static int m3_sys_color_light_inverse_on_surface = 2131102357;

    public static int m3_sys_color_light_inverse_primary = 2131102358;

    public static int m3_sys_color_light_inverse_surface = 2131102359;

    public static int m3_sys_color_light_on_background = 2131102360;

    public static int m3_sys_color_light_on_error = 2131102361;

    public static int m3_sys_color_light_on_error_container = 2131102362;

    public static int m3_sys_color_light_on_primary = 2131102363;

    public static int m3_sys_color_light_on_primary_container = 2131102364;

    public static int m3_sys_color_light_on_secondary = 2131102365;

    public static int m3_sys_color_light_on_secondary_container = 2131102366;

    public static int m3_sys_color_light_on_surface = 2131102367;

    public static int m3_sys_color_light_on_surface_variant = 2131102368;

    public static int m3_sys_color_light_on_tertiary = 2131102369;

    public static int m3_sys_color_light_on_tertiary_container = 2131102370;

    public static int m3_sys_color_light_outline = 2131102371;

    public static int m3_sys_color_light_outline_variant = 2131102372;

    public static int m3_sys_color_light_primary = 2131102373;

    public static int m3_sys_color_light_primary_container = 2131102374;

    public static int m3_sys_color_light_secondary = 2131102375;

    public static int m3_sys_color_light_secondary_container = 2131102376;

    public static int m3_sys_color_light_surface = 2131102377;

    public static int m3_sys_color_light_surface_bright = 2131102378;

    public static int m3_sys_color_light_surface_container = 2131102379;

    public static int m3_sys_color_light_surface_container_high = 2131102380;

    public static int m3_sys_color_light_surface_container_highest = 2131102381;

    public static int m3_sys_color_light_surface_container_low = 2131102382;

    public static int m3_sys_color_light_surface_container_lowest = 2131102383;

    public static int m3_sys_color_light_surface_dim = 2131102384;

    public static int m3_sys_color_light_surface_variant = 2131102385;

    public static int m3_sys_color_light_tertiary = 2131102386;

    public static int m3_sys_color_light_tertiary_container = 2131102387;

    /**
     * m3_sys_color_on_primary_fixed (2131102388) follows the m3_sys_color_light_ names because,
     * after m3_sys_color_, 'l' sorts below 'o'.
     */
    public static int m3_sys_color_on_primary_fixed = 2131102388;

    public static int m3_sys_color_on_primary_fixed_variant = 2131102389;

    public static int m3_sys_color_on_secondary_fixed = 2131102390;

    public static int m3_sys_color_on_secondary_fixed_variant = 2131102391;

    public static int m3_sys_color_on_tertiary_fixed = 2131102392;

    public static int m3_sys_color_on_tertiary_fixed_variant = 2131102393;

    public static int m3_sys_color_primary_fixed = 2131102394;

    public static int m3_sys_color_primary_fixed_dim = 2131102395;

    public static int m3_sys_color_secondary_fixed = 2131102396;

    public static int m3_sys_color_secondary_fixed_dim = 2131102397;

    public static int m3_sys_color_tertiary_fixed = 2131102398;

    public static int m3_sys_color_tertiary_fixed_dim = 2131102399;

    /**
     * The m3_tabs_ fields take 2131102400 to 2131102405. Each _secondary form directly follows its
     * shorter prefix.
     */
    public static int m3_tabs_icon_color = 2131102400;

    public static int m3_tabs_icon_color_secondary = 2131102401;

    public static int m3_tabs_ripple_color = 2131102402;

    public static int m3_tabs_ripple_color_secondary = 2131102403;

    public static int m3_tabs_text_color = 2131102404;

    public static int m3_tabs_text_color_secondary = 2131102405;

    public static int m3_text_button_background_color_selector = 2131102406;

    public static int m3_text_button_foreground_color_selector = 2131102407;

    public static int m3_text_button_ripple_color_selector = 2131102408;

    public static int m3_textfield_filled_background_color = 2131102409;

    public static int m3_textfield_indicator_text_color = 2131102410;

    public static int m3_textfield_input_text_color = 2131102411;

    public static int m3_textfield_label_color = 2131102412;

    public static int m3_textfield_stroke_color = 2131102413;

    public static int m3_timepicker_button_background_color = 2131102414;

    public static int m3_timepicker_button_ripple_color = 2131102415;

    public static int m3_timepicker_button_text_color = 2131102416;

    public static int m3_timepicker_clock_text_color = 2131102417;

    public static int m3_timepicker_display_background_color = 2131102418;

    public static int m3_timepicker_display_ripple_color = 2131102419;

    public static int m3_timepicker_display_text_color = 2131102420;

    public static int m3_timepicker_secondary_text_button_ripple_color = 2131102421;

    public static int m3_timepicker_secondary_text_button_text_color = 2131102422;

    public static int m3_timepicker_time_input_stroke_color = 2131102423;

    public static int m3_tonal_button_ripple_color_selector = 2131102424;

    /**
     * m3_tonal_button_ripple_color_selector holds 2131102424 and main_color_3f70cc holds
     * 2131102427, so 2131102425 and 2131102426 have no name here.
     */
    public static int main_color_3f70cc = 2131102427;

    /**
     * main_color_ff4444 (2131102441) is 14 above main_color_3f70cc, with the 13 numbers between
     * them unnamed in this class.
     */
    public static int main_color_ff4444 = 2131102441;

    /**
     * material_blue_grey_800 starts at 2131102454, leaving 2131102442 to 2131102453, twelve
     * numbers, unnamed after main_color_ff4444.
     */
    public static int material_blue_grey_800 = 2131102454;

    public static int material_blue_grey_900 = 2131102455;

    public static int material_blue_grey_950 = 2131102456;

    public static int material_cursor_color = 2131102457;

    public static int material_deep_teal_200 = 2131102458;

    public static int material_deep_teal_500 = 2131102459;

    public static int material_divider_color = 2131102460;

    public static int material_dynamic_color_dark_error = 2131102461;

    public static int material_dynamic_color_dark_error_container = 2131102462;

    public static int material_dynamic_color_dark_on_error = 2131102463;

    public static int material_dynamic_color_dark_on_error_container = 2131102464;

    public static int material_dynamic_color_light_error = 2131102465;

    public static int material_dynamic_color_light_error_container = 2131102466;

    public static int material_dynamic_color_light_on_error = 2131102467;

    public static int material_dynamic_color_light_on_error_container = 2131102468;

    /**
     * The material_dynamic_ tones sort as text: neutral100 (2131102471) falls between neutral10
     * (2131102470) and neutral20 (2131102472). Each of the five families has the same thirteen
     * tone suffixes.
     */
    public static int material_dynamic_neutral0 = 2131102469;

    public static int material_dynamic_neutral10 = 2131102470;

    public static int material_dynamic_neutral100 = 2131102471;

    public static int material_dynamic_neutral20 = 2131102472;

    public static int material_dynamic_neutral30 = 2131102473;

    public static int material_dynamic_neutral40 = 2131102474;

    public static int material_dynamic_neutral50 = 2131102475;

    public static int material_dynamic_neutral60 = 2131102476;

    public static int material_dynamic_neutral70 = 2131102477;

    public static int material_dynamic_neutral80 = 2131102478;

    public static int material_dynamic_neutral90 = 2131102479;

    public static int material_dynamic_neutral95 = 2131102480;

    public static int material_dynamic_neutral99 = 2131102481;

    /**
     * Each material_dynamic_ family starts 13 above the one before: neutral0 2131102469,
     * neutral_variant0 2131102482, primary0 2131102495, secondary0 2131102508, tertiary0
     * 2131102521. Tone 40 likewise moves from 2131102474 to 2131102487.
     */
    public static int material_dynamic_neutral_variant0 = 2131102482;

    public static int material_dynamic_neutral_variant10 = 2131102483;

    public static int material_dynamic_neutral_variant100 = 2131102484;

    public static int material_dynamic_neutral_variant20 = 2131102485;

    public static int material_dynamic_neutral_variant30 = 2131102486;

    public static int material_dynamic_neutral_variant40 = 2131102487;

    public static int material_dynamic_neutral_variant50 = 2131102488;

    public static int material_dynamic_neutral_variant60 = 2131102489;

    public static int material_dynamic_neutral_variant70 = 2131102490;

    public static int material_dynamic_neutral_variant80 = 2131102491;

    public static int material_dynamic_neutral_variant90 = 2131102492;

    public static int material_dynamic_neutral_variant95 = 2131102493;

    public static int material_dynamic_neutral_variant99 = 2131102494;

    public static int material_dynamic_primary0 = 2131102495;

    public static int material_dynamic_primary10 = 2131102496;

    public static int material_dynamic_primary100 = 2131102497;

    public static int material_dynamic_primary20 = 2131102498;

    public static int material_dynamic_primary30 = 2131102499;

    public static int material_dynamic_primary40 = 2131102500;

    public static int material_dynamic_primary50 = 2131102501;

    public static int material_dynamic_primary60 = 2131102502;

    public static int material_dynamic_primary70 = 2131102503;

    public static int material_dynamic_primary80 = 2131102504;

    public static int material_dynamic_primary90 = 2131102505;

    public static int material_dynamic_primary95 = 2131102506;

    public static int material_dynamic_primary99 = 2131102507;

    public static int material_dynamic_secondary0 = 2131102508;

    public static int material_dynamic_secondary10 = 2131102509;

    public static int material_dynamic_secondary100 = 2131102510;

    public static int material_dynamic_secondary20 = 2131102511;

    public static int material_dynamic_secondary30 = 2131102512;

    public static int material_dynamic_secondary40 = 2131102513;

    public static int material_dynamic_secondary50 = 2131102514;

    public static int material_dynamic_secondary60 = 2131102515;

    public static int material_dynamic_secondary70 = 2131102516;

    public static int material_dynamic_secondary80 = 2131102517;

    public static int material_dynamic_secondary90 = 2131102518;

    public static int material_dynamic_secondary95 = 2131102519;

    public static int material_dynamic_secondary99 = 2131102520;

    public static int material_dynamic_tertiary0 = 2131102521;

    public static int material_dynamic_tertiary10 = 2131102522;

    public static int material_dynamic_tertiary100 = 2131102523;

    public static int material_dynamic_tertiary20 = 2131102524;

    public static int material_dynamic_tertiary30 = 2131102525;

    public static int material_dynamic_tertiary40 = 2131102526;

    public static int material_dynamic_tertiary50 = 2131102527;

    public static int material_dynamic_tertiary60 = 2131102528;

    public static int material_dynamic_tertiary70 = 2131102529;

    public static int material_dynamic_tertiary80 = 2131102530;

    public static int material_dynamic_tertiary90 = 2131102531;

    public static int material_dynamic_tertiary95 = 2131102532;

    public static int material_dynamic_tertiary99 = 2131102533;

    /**
     * The material_grey_ suffixes compare as text, so material_grey_50 (2131102536) comes after
     * _100 and _300 and before _600.
     */
    public static int material_grey_100 = 2131102534;

    public static int material_grey_300 = 2131102535;

    public static int material_grey_50 = 2131102536;

    public static int material_grey_600 = 2131102537;

    public static int material_grey_800 = 2131102538;

    public static int material_grey_850 = 2131102539;

    public static int material_grey_900 = 2131102540;

    public static int material_harmonized_color_error = 2131102541;

    public static int material_harmonized_color_error_container = 2131102542;

    public static int material_harmonized_color_on_error = 2131102543;

    public static int material_harmonized_color_on_error_container = 2131102544;

    public static int material_on_background_disabled = 2131102545;

    public static int material_on_background_emphasis_high_type = 2131102546;

    public static int material_on_background_emphasis_medium = 2131102547;

    public static int material_on_primary_disabled = 2131102548;

    public static int material_on_primary_emphasis_high_type = 2131102549;

    public static int material_on_primary_emphasis_medium = 2131102550;

    public static int material_on_surface_disabled = 2131102551;

    public static int material_on_surface_emphasis_high_type = 2131102552;

    public static int material_on_surface_emphasis_medium = 2131102553;

    public static int material_on_surface_stroke = 2131102554;

    /**
     * The double underscore in material_personalized__highlighted_text puts it (2131102555) and
     * its _inverse form (2131102556) ahead of material_personalized_color_background (2131102557),
     * since '_' (95) sorts below 'c' (99).
     */
    public static int material_personalized__highlighted_text = 2131102555;

    public static int material_personalized__highlighted_text_inverse = 2131102556;

    public static int material_personalized_color_background = 2131102557;

    public static int material_personalized_color_control_activated = 2131102558;

    public static int material_personalized_color_control_highlight = 2131102559;

    public static int material_personalized_color_control_normal = 2131102560;

    public static int material_personalized_color_error = 2131102561;

    public static int material_personalized_color_error_container = 2131102562;

    public static int material_personalized_color_on_background = 2131102563;

    public static int material_personalized_color_on_error = 2131102564;

    public static int material_personalized_color_on_error_container = 2131102565;

    public static int material_personalized_color_on_primary = 2131102566;

    public static int material_personalized_color_on_primary_container = 2131102567;

    public static int material_personalized_color_on_secondary = 2131102568;

    public static int material_personalized_color_on_secondary_container = 2131102569;

    public static int material_personalized_color_on_surface = 2131102570;

    public static int material_personalized_color_on_surface_inverse = 2131102571;

    public static int material_personalized_color_on_surface_variant = 2131102572;

    public static int material_personalized_color_on_tertiary = 2131102573;

    public static int material_personalized_color_on_tertiary_container = 2131102574;

    public static int material_personalized_color_outline = 2131102575;

    public static int material_personalized_color_outline_variant = 2131102576;

    public static int material_personalized_color_primary = 2131102577;

    public static int material_personalized_color_primary_container = 2131102578;

    public static int material_personalized_color_primary_inverse = 2131102579;

    public static int material_personalized_color_primary_text = 2131102580;

    public static int material_personalized_color_primary_text_inverse = 2131102581;

    public static int material_personalized_color_secondary = 2131102582;

    public static int material_personalized_color_secondary_container = 2131102583;

    public static int material_personalized_color_secondary_text = 2131102584;

    public static int material_personalized_color_secondary_text_inverse = 2131102585;

    public static int material_personalized_color_surface = 2131102586;

    public static int material_personalized_color_surface_bright = 2131102587;

    public static int material_personalized_color_surface_container = 2131102588;

    public static int material_personalized_color_surface_container_high = 2131102589;

    public static int material_personalized_color_surface_container_highest = 2131102590;

    public static int material_personalized_color_surface_container_low = 2131102591;

    public static int material_personalized_color_surface_container_lowest = 2131102592;

    public static int material_personalized_color_surface_dim = 2131102593;

    public static int material_personalized_color_surface_inverse = 2131102594;

    public static int material_personalized_color_surface_variant = 2131102595;

    public static int material_personalized_color_tertiary = 2131102596;

    public static int material_personalized_color_tertiary_container = 2131102597;

    public static int material_personalized_color_text_hint_foreground_inverse = 2131102598;

    public static int material_personalized_color_text_primary_inverse = 2131102599;

    public static int material_personalized_color_text_primary_inverse_disable_only = 2131102600;

    public static int material_personalized_color_text_secondary_and_tertiary_inverse = 2131102601;

    public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131102602;

    public static int material_personalized_hint_foreground = 2131102603;

    public static int material_personalized_hint_foreground_inverse = 2131102604;

    public static int material_personalized_primary_inverse_text_disable_only = 2131102605;

    public static int material_personalized_primary_text_disable_only = 2131102606;

    /**
     * The six material_slider_ fields take 2131102607 to 2131102612, and the material_timepicker_
     * fields carry on from 2131102613.
     */
    public static int material_slider_active_tick_marks_color = 2131102607;

    public static int material_slider_active_track_color = 2131102608;

    public static int material_slider_halo_color = 2131102609;

    public static int material_slider_inactive_tick_marks_color = 2131102610;

    public static int material_slider_inactive_track_color = 2131102611;

    public static int material_slider_thumb_color = 2131102612;

    public static int material_timepicker_button_background = 2131102613;

    public static int material_timepicker_button_stroke = 2131102614;

    public static int material_timepicker_clock_text_color = 2131102615;

    public static int material_timepicker_clockface = 2131102616;

    public static int material_timepicker_modebutton_tint = 2131102617;

    /**
     * The mtrl_ fields from mtrl_btn_bg_color_selector (2131102618) to
     * mtrl_textinput_hovered_box_stroke_color (2131102672) are 55 fields on 55 consecutive
     * numbers.
     */
    public static int mtrl_btn_bg_color_selector = 2131102618;

    public static int mtrl_btn_ripple_color = 2131102619;

    public static int mtrl_btn_stroke_color_selector = 2131102620;

    public static int mtrl_btn_text_btn_bg_color_selector = 2131102621;

    public static int mtrl_btn_text_btn_ripple_color = 2131102622;

    public static int mtrl_btn_text_color_disabled = 2131102623;

    public static int mtrl_btn_text_color_selector = 2131102624;

    public static int mtrl_btn_transparent_bg_color = 2131102625;

    public static int mtrl_calendar_item_stroke_color = 2131102626;

    public static int mtrl_calendar_selected_range = 2131102627;

    public static int mtrl_card_view_foreground = 2131102628;

    public static int mtrl_card_view_ripple = 2131102629;

    public static int mtrl_chip_background_color = 2131102630;

    public static int mtrl_chip_close_icon_tint = 2131102631;

    public static int mtrl_chip_surface_color = 2131102632;

    public static int mtrl_chip_text_color = 2131102633;

    public static int mtrl_choice_chip_background_color = 2131102634;

    public static int mtrl_choice_chip_ripple_color = 2131102635;

    public static int mtrl_choice_chip_text_color = 2131102636;

    public static int mtrl_error = 2131102637;

    public static int mtrl_fab_bg_color_selector = 2131102638;

    public static int mtrl_fab_icon_text_color_selector = 2131102639;

    public static int mtrl_fab_ripple_color = 2131102640;

    public static int mtrl_filled_background_color = 2131102641;

    public static int mtrl_filled_icon_tint = 2131102642;

    public static int mtrl_filled_stroke_color = 2131102643;

    public static int mtrl_indicator_text_color = 2131102644;

    public static int mtrl_navigation_bar_colored_item_tint = 2131102645;

    public static int mtrl_navigation_bar_colored_ripple_color = 2131102646;

    public static int mtrl_navigation_bar_item_tint = 2131102647;

    public static int mtrl_navigation_bar_ripple_color = 2131102648;

    public static int mtrl_navigation_item_background_color = 2131102649;

    public static int mtrl_navigation_item_icon_tint = 2131102650;

    public static int mtrl_navigation_item_text_color = 2131102651;

    public static int mtrl_on_primary_text_btn_text_color_selector = 2131102652;

    public static int mtrl_on_surface_ripple_color = 2131102653;

    public static int mtrl_outlined_icon_tint = 2131102654;

    public static int mtrl_outlined_stroke_color = 2131102655;

    public static int mtrl_popupmenu_overlay_color = 2131102656;

    public static int mtrl_scrim_color = 2131102657;

    public static int mtrl_switch_thumb_icon_tint = 2131102658;

    public static int mtrl_switch_thumb_tint = 2131102659;

    public static int mtrl_switch_track_decoration_tint = 2131102660;

    public static int mtrl_switch_track_tint = 2131102661;

    public static int mtrl_tabs_colored_ripple_color = 2131102662;

    public static int mtrl_tabs_icon_color_selector = 2131102663;

    public static int mtrl_tabs_icon_color_selector_colored = 2131102664;

    public static int mtrl_tabs_legacy_text_color_selector = 2131102665;

    public static int mtrl_tabs_ripple_color = 2131102666;

    public static int mtrl_text_btn_text_color_selector = 2131102667;

    public static int mtrl_textinput_default_box_stroke_color = 2131102668;

    public static int mtrl_textinput_disabled_color = 2131102669;

    public static int mtrl_textinput_filled_box_default_background_color = 2131102670;

    public static int mtrl_textinput_focused_box_stroke_color = 2131102671;

    public static int mtrl_textinput_hovered_box_stroke_color = 2131102672;

    /**
     * notification_action_color_filter is 2131102689. The 16 numbers 2131102673 to 2131102688
     * after the last mtrl_ field have no name here.
     */
    public static int notification_action_color_filter = 2131102689;

    public static int notification_icon_bg_color = 2131102690;

    public static int notification_material_background_media_default_color = 2131102691;

    /**
     * The primary_ names (2131102692 to 2131102699) put each dark form before its light form, as
     * the abc_ fields do.
     */
    public static int primary_dark_material_dark = 2131102692;

    public static int primary_dark_material_light = 2131102693;

    public static int primary_material_dark = 2131102694;

    public static int primary_material_light = 2131102695;

    public static int primary_text_default_material_dark = 2131102696;

    public static int primary_text_default_material_light = 2131102697;

    public static int primary_text_disabled_material_dark = 2131102698;

    public static int primary_text_disabled_material_light = 2131102699;

    /**
     * progress is 2131102700, offset 3052, which is 0x7f060bec.
     */
    public static int progress = 2131102700;

    public static int psts_active_text_color = 2131102701;

    public static int psts_background_tab_pressed = 2131102702;

    public static int psts_indicator_color = 2131102703;

    public static int psts_transparent = 2131102704;

    /**
     * purple_200, purple_500 and purple_700 take 2131102705 to 2131102707. Their numeric suffixes
     * happen to fall in numeric order here because all three have three digits.
     */
    public static int purple_200 = 2131102705;

    public static int purple_500 = 2131102706;

    public static int purple_700 = 2131102707;

    /**
     * qy_detail_page_bar (2131102708) and host_color_qy_detail_page_bar (2131101054) share a tail
     * but are separate fields, 1654 apart.
     */
    public static int qy_detail_page_bar = 2131102708;

    public static int ripple_material_dark = 2131102709;

    public static int ripple_material_light = 2131102710;

    public static int secondary_text_default_material_dark = 2131102711;

    public static int secondary_text_default_material_light = 2131102712;

    public static int secondary_text_disabled_material_dark = 2131102713;

    public static int secondary_text_disabled_material_light = 2131102714;

    public static int start_button_color_normal = 2131102715;

    public static int start_button_color_pressed = 2131102716;

    /**
     * switch_blue (2131102717) precedes the switch_thumb_ names (from 2131102718) because 'b'
     * sorts below 't'.
     */
    public static int switch_blue = 2131102717;

    public static int switch_thumb_disabled_material_dark = 2131102718;

    public static int switch_thumb_disabled_material_light = 2131102719;

    public static int switch_thumb_material_dark = 2131102720;

    public static int switch_thumb_material_light = 2131102721;

    public static int switch_thumb_normal_material_dark = 2131102722;

    public static int switch_thumb_normal_material_light = 2131102723;

    public static int teal_200 = 2131102724;

    public static int teal_700 = 2131102725;

    /**
     * text_title_loading_page holds 2131102726, and the next declaration uses 2131102728, so
     * 2131102727 has no name in this class.
     */
    public static int text_title_loading_page = 2131102726;

    public static int tm = 2131102728;

    public static int toast_bg_color = 2131102729;

    public static int tooltip_background_dark = 2131102730;

    public static int tooltip_background_light = 2131102731;

    /**
     * The ucrop_ fields from here to ucrop_scale_text_view_selector take 2131102732 to 2131102755:
     * 24 fields on 24 consecutive numbers.
     */
    public static int ucrop_color_active_aspect_ratio = 2131102732;

    public static int ucrop_color_active_controls_color = 2131102733;

    public static int ucrop_color_black = 2131102734;

    public static int ucrop_color_blaze_orange = 2131102735;

    public static int ucrop_color_crop_background = 2131102736;

    public static int ucrop_color_default_crop_frame = 2131102737;

    public static int ucrop_color_default_crop_grid = 2131102738;

    public static int ucrop_color_default_dimmed = 2131102739;

    public static int ucrop_color_default_logo = 2131102740;

    public static int ucrop_color_ebony_clay = 2131102741;

    public static int ucrop_color_heather = 2131102742;

    public static int ucrop_color_inactive_aspect_ratio = 2131102743;

    public static int ucrop_color_inactive_controls_color = 2131102744;

    public static int ucrop_color_progress_wheel_line = 2131102745;

    public static int ucrop_color_toolbar = 2131102746;

    public static int ucrop_color_toolbar_widget = 2131102747;

    public static int ucrop_color_white = 2131102748;

    public static int ucrop_color_widget = 2131102749;

    public static int ucrop_color_widget_active = 2131102750;

    public static int ucrop_color_widget_background = 2131102751;

    public static int ucrop_color_widget_rotate_angle = 2131102752;

    public static int ucrop_color_widget_rotate_mid_line = 2131102753;

    public static int ucrop_color_widget_text = 2131102754;

    /**
     * ucrop_scale_text_view_selector (2131102755) comes after the ucrop_color_ names because 'c'
     * sorts below 's'.
     */
    public static int ucrop_scale_text_view_selector = 2131102755;

    /**
     * The three upsdk_ fields take 2131102756 to 2131102758, directly after the ucrop_ run.
     */
    public static int upsdk_blue_text_007dff = 2131102756;

    public static int upsdk_category_button_select_pressed = 2131102757;

    public static int upsdk_white = 2131102758;

    public static int w1 = 2131102759;

    public static int w2 = 2131102760;

    public static int w3 = 2131102761;

    public static int w4 = 2131102762;

    public static int w5 = 2131102763;

    /**
     * white holds 2131102764, unrelated to the other white-named fields such as host_white
     * (2131101540) or host_color_white (2131101074).
     */
    public static int white = 2131102764;

    /**
     * 2131102765 is offset 3117 (0x7f060c2d), the highest value in the class. It is still 16380882
     * below Integer.MAX_VALUE, and every value here has the sign bit clear, so comparing or
     * sorting them as signed ints keeps their order.
     */
    public static int xm_ad_main_color_333333_cfcfcf = 2131102765;
}
