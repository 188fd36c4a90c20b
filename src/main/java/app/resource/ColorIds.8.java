package app.resource;

/**
 * Color resource identifiers.
 */
public final class ColorIds {
  /**
   * Every field is public, static and not final, so any code can reassign it at run time. Because
   * they are not compile-time constants, these ids cannot serve as switch case labels, and each
   * use reads the current field value.
   */
  public static int m3_sys_color_light_on_error = 0x7f060a99;
  public static int m3_sys_color_light_on_error_container = 0x7f060a9a;
  public static int m3_sys_color_light_on_primary = 0x7f060a9b;
  public static int m3_sys_color_light_on_primary_container = 0x7f060a9c;
  public static int m3_sys_color_light_on_secondary = 0x7f060a9d;
  public static int m3_sys_color_light_on_secondary_container = 0x7f060a9e;
  public static int m3_sys_color_light_on_surface = 0x7f060a9f;
  public static int m3_sys_color_light_on_surface_variant = 0x7f060aa0;
  public static int m3_sys_color_light_on_tertiary = 0x7f060aa1;
  public static int m3_sys_color_light_on_tertiary_container = 0x7f060aa2;
  public static int m3_sys_color_light_outline = 0x7f060aa3;
  public static int m3_sys_color_light_outline_variant = 0x7f060aa4;
  public static int m3_sys_color_light_primary = 0x7f060aa5;
  public static int m3_sys_color_light_primary_container = 0x7f060aa6;
  public static int m3_sys_color_light_secondary = 0x7f060aa7;
  public static int m3_sys_color_light_secondary_container = 0x7f060aa8;
  public static int m3_sys_color_light_surface = 0x7f060aa9;
  public static int m3_sys_color_light_surface_bright = 0x7f060aaa;
  public static int m3_sys_color_light_surface_container = 0x7f060aab;
  public static int m3_sys_color_light_surface_container_high = 0x7f060aac;
  public static int m3_sys_color_light_surface_container_highest = 0x7f060aad;
  public static int m3_sys_color_light_surface_container_low = 0x7f060aae;
  public static int m3_sys_color_light_surface_container_lowest = 0x7f060aaf;
  public static int m3_sys_color_light_surface_dim = 0x7f060ab0;
  public static int m3_sys_color_light_surface_variant = 0x7f060ab1;
  public static int m3_sys_color_light_tertiary = 0x7f060ab2;
  public static int m3_sys_color_light_tertiary_container = 0x7f060ab3;
  /**
   * The fixed-role entries drop the light/dark part of the name and follow straight after the
   * light set. Their ids continue the same sequence from 0x7f060ab4.
   */
  public static int m3_sys_color_on_primary_fixed = 0x7f060ab4;
  public static int m3_sys_color_on_primary_fixed_variant = 0x7f060ab5;
  public static int m3_sys_color_on_secondary_fixed = 0x7f060ab6;
  public static int m3_sys_color_on_secondary_fixed_variant = 0x7f060ab7;
  public static int m3_sys_color_on_tertiary_fixed = 0x7f060ab8;
  public static int m3_sys_color_on_tertiary_fixed_variant = 0x7f060ab9;
  public static int m3_sys_color_primary_fixed = 0x7f060aba;
  public static int m3_sys_color_primary_fixed_dim = 0x7f060abb;
  public static int m3_sys_color_secondary_fixed = 0x7f060abc;
  public static int m3_sys_color_secondary_fixed_dim = 0x7f060abd;
  public static int m3_sys_color_tertiary_fixed = 0x7f060abe;
  public static int m3_sys_color_tertiary_fixed_dim = 0x7f060abf;
  public static int m3_tabs_icon_color = 0x7f060ac0;
  public static int m3_tabs_icon_color_secondary = 0x7f060ac1;
  public static int m3_tabs_ripple_color = 0x7f060ac2;
  public static int m3_tabs_ripple_color_secondary = 0x7f060ac3;
  public static int m3_tabs_text_color = 0x7f060ac4;
  public static int m3_tabs_text_color_secondary = 0x7f060ac5;
  public static int m3_text_button_background_color_selector = 0x7f060ac6;
  public static int m3_text_button_foreground_color_selector = 0x7f060ac7;
  public static int m3_text_button_ripple_color_selector = 0x7f060ac8;
  public static int m3_textfield_filled_background_color = 0x7f060ac9;
  public static int m3_textfield_indicator_text_color = 0x7f060aca;
  public static int m3_textfield_input_text_color = 0x7f060acb;
  public static int m3_textfield_label_color = 0x7f060acc;
  public static int m3_textfield_stroke_color = 0x7f060acd;
  public static int m3_timepicker_button_background_color = 0x7f060ace;
  public static int m3_timepicker_button_ripple_color = 0x7f060acf;
  public static int m3_timepicker_button_text_color = 0x7f060ad0;
  public static int m3_timepicker_clock_text_color = 0x7f060ad1;
  public static int m3_timepicker_display_background_color = 0x7f060ad2;
  public static int m3_timepicker_display_ripple_color = 0x7f060ad3;
  public static int m3_timepicker_display_text_color = 0x7f060ad4;
  public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f060ad5;
  public static int m3_timepicker_secondary_text_button_text_color = 0x7f060ad6;
  public static int m3_timepicker_time_input_stroke_color = 0x7f060ad7;
  /**
   * The next id does not continue this run. 0x7f060ad8 is followed by 0x7f060adb, so no id here
   * can be derived by adding an offset to a neighbour.
   */
  public static int m3_tonal_button_ripple_color_selector = 0x7f060ad8;
  /**
   * The hex digits in this name are part of the name as it stands. They are not read as a color
   * value anywhere in this class; the field holds only a resource id.
   */
  public static int main_color_3f70cc = 0x7f060adb;
  /**
   * Here the ids jump again, from 0x7f060adb to 0x7f060af6. Look each color up by its own field,
   * never by position.
   */
  public static int material_blue_grey_800 = 0x7f060af6;
  public static int material_blue_grey_900 = 0x7f060af7;
  public static int material_blue_grey_950 = 0x7f060af8;
  public static int material_cursor_color = 0x7f060af9;
  public static int material_deep_teal_200 = 0x7f060afa;
  public static int material_deep_teal_500 = 0x7f060afb;
  public static int material_divider_color = 0x7f060afc;
  public static int material_dynamic_color_dark_error = 0x7f060afd;
  public static int material_dynamic_color_dark_error_container = 0x7f060afe;
  public static int material_dynamic_color_dark_on_error = 0x7f060aff;
  public static int material_dynamic_color_dark_on_error_container = 0x7f060b00;
  public static int material_dynamic_color_light_error = 0x7f060b01;
  public static int material_dynamic_color_light_error_container = 0x7f060b02;
  public static int material_dynamic_color_light_on_error = 0x7f060b03;
  public static int material_dynamic_color_light_on_error_container = 0x7f060b04;
  public static int material_dynamic_neutral0 = 0x7f060b05;
  public static int material_dynamic_neutral10 = 0x7f060b06;
  /**
   * Names sort as strings, not by number, so neutral100 (0x7f060b07) sits between neutral10
   * (0x7f060b06) and neutral20 (0x7f060b08). The same order holds in every tonal group below.
   */
  public static int material_dynamic_neutral100 = 0x7f060b07;
  public static int material_dynamic_neutral20 = 0x7f060b08;
  public static int material_dynamic_neutral30 = 0x7f060b09;
  public static int material_dynamic_neutral40 = 0x7f060b0a;
  public static int material_dynamic_neutral50 = 0x7f060b0b;
  public static int material_dynamic_neutral60 = 0x7f060b0c;
  public static int material_dynamic_neutral70 = 0x7f060b0d;
  public static int material_dynamic_neutral80 = 0x7f060b0e;
  public static int material_dynamic_neutral90 = 0x7f060b0f;
  public static int material_dynamic_neutral95 = 0x7f060b10;
  public static int material_dynamic_neutral99 = 0x7f060b11;
  /**
   * The neutral_variant group follows the neutral group, in the same string order of tone
   * suffixes. Tone 0 starts at 0x7f060b12.
   */
  public static int material_dynamic_neutral_variant0 = 0x7f060b12;
  public static int material_dynamic_neutral_variant10 = 0x7f060b13;
  public static int material_dynamic_neutral_variant100 = 0x7f060b14;
  public static int material_dynamic_neutral_variant20 = 0x7f060b15;
  public static int material_dynamic_neutral_variant30 = 0x7f060b16;
  public static int material_dynamic_neutral_variant40 = 0x7f060b17;
  public static int material_dynamic_neutral_variant50 = 0x7f060b18;
  public static int material_dynamic_neutral_variant60 = 0x7f060b19;
  public static int material_dynamic_neutral_variant70 = 0x7f060b1a;
  public static int material_dynamic_neutral_variant80 = 0x7f060b1b;
  public static int material_dynamic_neutral_variant90 = 0x7f060b1c;
  public static int material_dynamic_neutral_variant95 = 0x7f060b1d;
  public static int material_dynamic_neutral_variant99 = 0x7f060b1e;
  /**
   * The primary, secondary and tertiary tonal groups each hold 13 ids in the same suffix order.
   * Entry indexes run 0x0b1f to 0x0b2b, 0x0b2c to 0x0b38 and 0x0b39 to 0x0b45.
   */
  public static int material_dynamic_primary0 = 0x7f060b1f;
  public static int material_dynamic_primary10 = 0x7f060b20;
  public static int material_dynamic_primary100 = 0x7f060b21;
  public static int material_dynamic_primary20 = 0x7f060b22;
  public static int material_dynamic_primary30 = 0x7f060b23;
  public static int material_dynamic_primary40 = 0x7f060b24;
  public static int material_dynamic_primary50 = 0x7f060b25;
  public static int material_dynamic_primary60 = 0x7f060b26;
  public static int material_dynamic_primary70 = 0x7f060b27;
  public static int material_dynamic_primary80 = 0x7f060b28;
  public static int material_dynamic_primary90 = 0x7f060b29;
  public static int material_dynamic_primary95 = 0x7f060b2a;
  public static int material_dynamic_primary99 = 0x7f060b2b;
  public static int material_dynamic_secondary0 = 0x7f060b2c;
  public static int material_dynamic_secondary10 = 0x7f060b2d;
  public static int material_dynamic_secondary100 = 0x7f060b2e;
  public static int material_dynamic_secondary20 = 0x7f060b2f;
  public static int material_dynamic_secondary30 = 0x7f060b30;
  public static int material_dynamic_secondary40 = 0x7f060b31;
  public static int material_dynamic_secondary50 = 0x7f060b32;
  public static int material_dynamic_secondary60 = 0x7f060b33;
  public static int material_dynamic_secondary70 = 0x7f060b34;
  public static int material_dynamic_secondary80 = 0x7f060b35;
  public static int material_dynamic_secondary90 = 0x7f060b36;
  public static int material_dynamic_secondary95 = 0x7f060b37;
  public static int material_dynamic_secondary99 = 0x7f060b38;
  public static int material_dynamic_tertiary0 = 0x7f060b39;
  public static int material_dynamic_tertiary10 = 0x7f060b3a;
  public static int material_dynamic_tertiary100 = 0x7f060b3b;
  public static int material_dynamic_tertiary20 = 0x7f060b3c;
  public static int material_dynamic_tertiary30 = 0x7f060b3d;
  public static int material_dynamic_tertiary40 = 0x7f060b3e;
  public static int material_dynamic_tertiary50 = 0x7f060b3f;
  public static int material_dynamic_tertiary60 = 0x7f060b40;
  public static int material_dynamic_tertiary70 = 0x7f060b41;
  public static int material_dynamic_tertiary80 = 0x7f060b42;
  public static int material_dynamic_tertiary90 = 0x7f060b43;
  public static int material_dynamic_tertiary95 = 0x7f060b44;
  public static int material_dynamic_tertiary99 = 0x7f060b45;
  /**
   * material_grey_50 follows material_grey_300 because the names compare as text: "5" sorts after
   * "3" but before "6".
   */
  public static int material_grey_100 = 0x7f060b46;
  public static int material_grey_300 = 0x7f060b47;
  public static int material_grey_50 = 0x7f060b48;
  public static int material_grey_600 = 0x7f060b49;
  public static int material_grey_800 = 0x7f060b4a;
  public static int material_grey_850 = 0x7f060b4b;
  public static int material_grey_900 = 0x7f060b4c;
  public static int material_harmonized_color_error = 0x7f060b4d;
  public static int material_harmonized_color_error_container = 0x7f060b4e;
  public static int material_harmonized_color_on_error = 0x7f060b4f;
  public static int material_harmonized_color_on_error_container = 0x7f060b50;
  public static int material_on_background_disabled = 0x7f060b51;
  public static int material_on_background_emphasis_high_type = 0x7f060b52;
  public static int material_on_background_emphasis_medium = 0x7f060b53;
  public static int material_on_primary_disabled = 0x7f060b54;
  public static int material_on_primary_emphasis_high_type = 0x7f060b55;
  public static int material_on_primary_emphasis_medium = 0x7f060b56;
  public static int material_on_surface_disabled = 0x7f060b57;
  public static int material_on_surface_emphasis_high_type = 0x7f060b58;
  public static int material_on_surface_emphasis_medium = 0x7f060b59;
  public static int material_on_surface_stroke = 0x7f060b5a;
  /**
   * The double underscore is part of the name as it stands. It keeps these two entries ahead of
   * the material_personalized_color_ entries in sort order.
   */
  public static int material_personalized__highlighted_text = 0x7f060b5b;
  public static int material_personalized__highlighted_text_inverse = 0x7f060b5c;
  public static int material_personalized_color_background = 0x7f060b5d;
  public static int material_personalized_color_control_activated = 0x7f060b5e;
  public static int material_personalized_color_control_highlight = 0x7f060b5f;
  public static int material_personalized_color_control_normal = 0x7f060b60;
  public static int material_personalized_color_error = 0x7f060b61;
  public static int material_personalized_color_error_container = 0x7f060b62;
  public static int material_personalized_color_on_background = 0x7f060b63;
  public static int material_personalized_color_on_error = 0x7f060b64;
  public static int material_personalized_color_on_error_container = 0x7f060b65;
  public static int material_personalized_color_on_primary = 0x7f060b66;
  public static int material_personalized_color_on_primary_container = 0x7f060b67;
  public static int material_personalized_color_on_secondary = 0x7f060b68;
  public static int material_personalized_color_on_secondary_container = 0x7f060b69;
  public static int material_personalized_color_on_surface = 0x7f060b6a;
  public static int material_personalized_color_on_surface_inverse = 0x7f060b6b;
  public static int material_personalized_color_on_surface_variant = 0x7f060b6c;
  public static int material_personalized_color_on_tertiary = 0x7f060b6d;
  public static int material_personalized_color_on_tertiary_container = 0x7f060b6e;
  public static int material_personalized_color_outline = 0x7f060b6f;
  public static int material_personalized_color_outline_variant = 0x7f060b70;
  public static int material_personalized_color_primary = 0x7f060b71;
  public static int material_personalized_color_primary_container = 0x7f060b72;
  public static int material_personalized_color_primary_inverse = 0x7f060b73;
  public static int material_personalized_color_primary_text = 0x7f060b74;
  public static int material_personalized_color_primary_text_inverse = 0x7f060b75;
  public static int material_personalized_color_secondary = 0x7f060b76;
  public static int material_personalized_color_secondary_container = 0x7f060b77;
  public static int material_personalized_color_secondary_text = 0x7f060b78;
  public static int material_personalized_color_secondary_text_inverse = 0x7f060b79;
  public static int material_personalized_color_surface = 0x7f060b7a;
  public static int material_personalized_color_surface_bright = 0x7f060b7b;
  public static int material_personalized_color_surface_container = 0x7f060b7c;
  public static int material_personalized_color_surface_container_high = 0x7f060b7d;
  public static int material_personalized_color_surface_container_highest = 0x7f060b7e;
  public static int material_personalized_color_surface_container_low = 0x7f060b7f;
  public static int material_personalized_color_surface_container_lowest = 0x7f060b80;
  public static int material_personalized_color_surface_dim = 0x7f060b81;
  public static int material_personalized_color_surface_inverse = 0x7f060b82;
  public static int material_personalized_color_surface_variant = 0x7f060b83;
  public static int material_personalized_color_tertiary = 0x7f060b84;
  public static int material_personalized_color_tertiary_container = 0x7f060b85;
  public static int material_personalized_color_text_hint_foreground_inverse = 0x7f060b86;
  public static int material_personalized_color_text_primary_inverse = 0x7f060b87;
  /**
   * This long name and the one after it are separate ids (0x7f060b88 and 0x7f060b8a). Do not
   * mistake them for variants of one entry.
   */
  public static int material_personalized_color_text_primary_inverse_disable_only = 0x7f060b88;
  public static int material_personalized_color_text_secondary_and_tertiary_inverse = 0x7f060b89;
  public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 0x7f060b8a;
  public static int material_personalized_hint_foreground = 0x7f060b8b;
  public static int material_personalized_hint_foreground_inverse = 0x7f060b8c;
  public static int material_personalized_primary_inverse_text_disable_only = 0x7f060b8d;
  public static int material_personalized_primary_text_disable_only = 0x7f060b8e;
  public static int material_slider_active_tick_marks_color = 0x7f060b8f;
  public static int material_slider_active_track_color = 0x7f060b90;
  public static int material_slider_halo_color = 0x7f060b91;
  public static int material_slider_inactive_tick_marks_color = 0x7f060b92;
  public static int material_slider_inactive_track_color = 0x7f060b93;
  public static int material_slider_thumb_color = 0x7f060b94;
  public static int material_timepicker_button_background = 0x7f060b95;
  public static int material_timepicker_button_stroke = 0x7f060b96;
  public static int material_timepicker_clock_text_color = 0x7f060b97;
  public static int material_timepicker_clockface = 0x7f060b98;
  public static int material_timepicker_modebutton_tint = 0x7f060b99;
  public static int mtrl_btn_bg_color_selector = 0x7f060b9a;
  public static int mtrl_btn_ripple_color = 0x7f060b9b;
  public static int mtrl_btn_stroke_color_selector = 0x7f060b9c;
  public static int mtrl_btn_text_btn_bg_color_selector = 0x7f060b9d;
  public static int mtrl_btn_text_btn_ripple_color = 0x7f060b9e;
  public static int mtrl_btn_text_color_disabled = 0x7f060b9f;
  public static int mtrl_btn_text_color_selector = 0x7f060ba0;
  public static int mtrl_btn_transparent_bg_color = 0x7f060ba1;
  public static int mtrl_calendar_item_stroke_color = 0x7f060ba2;
  public static int mtrl_calendar_selected_range = 0x7f060ba3;
  public static int mtrl_card_view_foreground = 0x7f060ba4;
  public static int mtrl_card_view_ripple = 0x7f060ba5;
  public static int mtrl_chip_background_color = 0x7f060ba6;
  public static int mtrl_chip_close_icon_tint = 0x7f060ba7;
  public static int mtrl_chip_surface_color = 0x7f060ba8;
  public static int mtrl_chip_text_color = 0x7f060ba9;
  public static int mtrl_choice_chip_background_color = 0x7f060baa;
  public static int mtrl_choice_chip_ripple_color = 0x7f060bab;
  public static int mtrl_choice_chip_text_color = 0x7f060bac;
  public static int mtrl_error = 0x7f060bad;
  public static int mtrl_fab_bg_color_selector = 0x7f060bae;
  public static int mtrl_fab_icon_text_color_selector = 0x7f060baf;
  public static int mtrl_fab_ripple_color = 0x7f060bb0;
  public static int mtrl_filled_background_color = 0x7f060bb1;
  public static int mtrl_filled_icon_tint = 0x7f060bb2;
  public static int mtrl_filled_stroke_color = 0x7f060bb3;
  public static int mtrl_indicator_text_color = 0x7f060bb4;
  public static int mtrl_navigation_bar_colored_item_tint = 0x7f060bb5;
  public static int mtrl_navigation_bar_colored_ripple_color = 0x7f060bb6;
  public static int mtrl_navigation_bar_item_tint = 0x7f060bb7;
  public static int mtrl_navigation_bar_ripple_color = 0x7f060bb8;
  public static int mtrl_navigation_item_background_color = 0x7f060bb9;
  public static int mtrl_navigation_item_icon_tint = 0x7f060bba;
  public static int mtrl_navigation_item_text_color = 0x7f060bbb;
  public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f060bbc;
  public static int mtrl_on_surface_ripple_color = 0x7f060bbd;
  public static int mtrl_outlined_icon_tint = 0x7f060bbe;
  public static int mtrl_outlined_stroke_color = 0x7f060bbf;
  public static int mtrl_popupmenu_overlay_color = 0x7f060bc0;
  public static int mtrl_scrim_color = 0x7f060bc1;
  public static int mtrl_switch_thumb_icon_tint = 0x7f060bc2;
  public static int mtrl_switch_thumb_tint = 0x7f060bc3;
  public static int mtrl_switch_track_decoration_tint = 0x7f060bc4;
  public static int mtrl_switch_track_tint = 0x7f060bc5;
  public static int mtrl_tabs_colored_ripple_color = 0x7f060bc6;
  public static int mtrl_tabs_icon_color_selector = 0x7f060bc7;
  public static int mtrl_tabs_icon_color_selector_colored = 0x7f060bc8;
  public static int mtrl_tabs_legacy_text_color_selector = 0x7f060bc9;
  public static int mtrl_tabs_ripple_color = 0x7f060bca;
  public static int mtrl_text_btn_text_color_selector = 0x7f060bcb;
  public static int mtrl_textinput_default_box_stroke_color = 0x7f060bcc;
  public static int mtrl_textinput_disabled_color = 0x7f060bcd;
  public static int mtrl_textinput_filled_box_default_background_color = 0x7f060bce;
  public static int mtrl_textinput_focused_box_stroke_color = 0x7f060bcf;
  public static int mtrl_textinput_hovered_box_stroke_color = 0x7f060bd0;
  /**
   * Ids jump from 0x7f060bd0 to 0x7f060be1 before this field. Code that loops over a numeric range
   * of ids would hit values no field here holds.
   */
  public static int notification_action_color_filter = 0x7f060be1;
  public static int notification_icon_bg_color = 0x7f060be2;
  public static int notification_material_background_media_default_color = 0x7f060be3;
  public static int primary_dark_material_dark = 0x7f060be4;
  public static int primary_dark_material_light = 0x7f060be5;
  public static int primary_material_dark = 0x7f060be6;
  public static int primary_material_light = 0x7f060be7;
  public static int primary_text_default_material_dark = 0x7f060be8;
  public static int primary_text_default_material_light = 0x7f060be9;
  public static int primary_text_disabled_material_dark = 0x7f060bea;
  public static int primary_text_disabled_material_light = 0x7f060beb;
  public static int progress = 0x7f060bec;
  public static int psts_active_text_color = 0x7f060bed;
  public static int psts_background_tab_pressed = 0x7f060bee;
  public static int psts_indicator_color = 0x7f060bef;
  public static int psts_transparent = 0x7f060bf0;
  public static int purple_200 = 0x7f060bf1;
  public static int purple_500 = 0x7f060bf2;
  public static int purple_700 = 0x7f060bf3;
  public static int qy_detail_page_bar = 0x7f060bf4;
  public static int ripple_material_dark = 0x7f060bf5;
  public static int ripple_material_light = 0x7f060bf6;
  public static int secondary_text_default_material_dark = 0x7f060bf7;
  public static int secondary_text_default_material_light = 0x7f060bf8;
  public static int secondary_text_disabled_material_dark = 0x7f060bf9;
  public static int secondary_text_disabled_material_light = 0x7f060bfa;
  public static int start_button_color_normal = 0x7f060bfb;
  public static int start_button_color_pressed = 0x7f060bfc;
  public static int switch_blue = 0x7f060bfd;
  public static int switch_thumb_disabled_material_dark = 0x7f060bfe;
  public static int switch_thumb_disabled_material_light = 0x7f060bff;
  public static int switch_thumb_material_dark = 0x7f060c00;
  public static int switch_thumb_material_light = 0x7f060c01;
  public static int switch_thumb_normal_material_dark = 0x7f060c02;
  public static int switch_thumb_normal_material_light = 0x7f060c03;
  public static int teal_200 = 0x7f060c04;
  public static int teal_700 = 0x7f060c05;
  public static int text_title_loading_page = 0x7f060c06;
  public static int timepicker_toolbar_bg = 0x7f060c07;
  /**
   * Short names are kept as they stand. The only thing this class records for them is their id.
   */
  public static int tm = 0x7f060c08;
  public static int toast_bg_color = 0x7f060c09;
  public static int tooltip_background_dark = 0x7f060c0a;
  public static int tooltip_background_light = 0x7f060c0b;
  public static int ucrop_color_active_aspect_ratio = 0x7f060c0c;
  public static int ucrop_color_active_controls_color = 0x7f060c0d;
  public static int ucrop_color_black = 0x7f060c0e;
  public static int ucrop_color_blaze_orange = 0x7f060c0f;
  public static int ucrop_color_crop_background = 0x7f060c10;
  public static int ucrop_color_default_crop_frame = 0x7f060c11;
  public static int ucrop_color_default_crop_grid = 0x7f060c12;
  public static int ucrop_color_default_dimmed = 0x7f060c13;
  public static int ucrop_color_default_logo = 0x7f060c14;
  public static int ucrop_color_ebony_clay = 0x7f060c15;
  public static int ucrop_color_heather = 0x7f060c16;
  public static int ucrop_color_inactive_aspect_ratio = 0x7f060c17;
  public static int ucrop_color_inactive_controls_color = 0x7f060c18;
  public static int ucrop_color_progress_wheel_line = 0x7f060c19;
  public static int ucrop_color_toolbar = 0x7f060c1a;
  public static int ucrop_color_toolbar_widget = 0x7f060c1b;
  public static int ucrop_color_white = 0x7f060c1c;
  public static int ucrop_color_widget = 0x7f060c1d;
  public static int ucrop_color_widget_active = 0x7f060c1e;
  public static int ucrop_color_widget_background = 0x7f060c1f;
  public static int ucrop_color_widget_rotate_angle = 0x7f060c20;
  public static int ucrop_color_widget_rotate_mid_line = 0x7f060c21;
  public static int ucrop_color_widget_text = 0x7f060c22;
  public static int ucrop_scale_text_view_selector = 0x7f060c23;
  public static int upsdk_blue_text_007dff = 0x7f060c24;
  public static int upsdk_category_button_select_pressed = 0x7f060c25;
  public static int upsdk_white = 0x7f060c26;
  /**
   * These five fields take consecutive entry indexes 0x0c27 to 0x0c2b, in name order.
   */
  public static int w1 = 0x7f060c27;
  public static int w2 = 0x7f060c28;
  public static int w3 = 0x7f060c29;
  public static int w4 = 0x7f060c2a;
  public static int w5 = 0x7f060c2b;
  public static int white = 0x7f060c2c;
  /**
   * This is the last and highest id here, 0x7f060c2d. All of the 404 or so entries above it fall
   * below this value.
   */
  public static int xm_ad_main_color_333333_cfcfcf = 0x7f060c2d;
}
