package app.live.res7;

import androidx.annotation.ColorRes;

// Color resource IDs.
public final class ColorIds {
  @ColorRes public static int main_color_3f70cc = 2131102427;

  @ColorRes public static int material_blue_grey_800 = 2131102454;

  @ColorRes public static int material_blue_grey_900 = 2131102455;

  @ColorRes public static int material_blue_grey_950 = 2131102456;

  @ColorRes public static int material_cursor_color = 2131102457;

  @ColorRes public static int material_deep_teal_200 = 2131102458;

  @ColorRes public static int material_deep_teal_500 = 2131102459;

  @ColorRes public static int material_divider_color = 2131102460;

  @ColorRes public static int material_dynamic_color_dark_error = 2131102461;

  @ColorRes public static int material_dynamic_color_dark_error_container = 2131102462;

  @ColorRes public static int material_dynamic_color_dark_on_error = 2131102463;

  @ColorRes public static int material_dynamic_color_dark_on_error_container = 2131102464;

  @ColorRes public static int material_dynamic_color_light_error = 2131102465;

  @ColorRes public static int material_dynamic_color_light_error_container = 2131102466;

  @ColorRes public static int material_dynamic_color_light_on_error = 2131102467;

  @ColorRes public static int material_dynamic_color_light_on_error_container = 2131102468;

  /**
   * Within each tonal group, values follow the text order of the names, not the numeric order of
   * the suffix. For example, neutral100 (2131102471) comes before neutral20 (2131102472), so the
   * suffix cannot be turned into an index by arithmetic.
   */
  @ColorRes public static int material_dynamic_neutral0 = 2131102469;

  @ColorRes public static int material_dynamic_neutral10 = 2131102470;

  @ColorRes public static int material_dynamic_neutral100 = 2131102471;

  @ColorRes public static int material_dynamic_neutral20 = 2131102472;

  @ColorRes public static int material_dynamic_neutral30 = 2131102473;

  @ColorRes public static int material_dynamic_neutral40 = 2131102474;

  @ColorRes public static int material_dynamic_neutral50 = 2131102475;

  @ColorRes public static int material_dynamic_neutral60 = 2131102476;

  @ColorRes public static int material_dynamic_neutral70 = 2131102477;

  @ColorRes public static int material_dynamic_neutral80 = 2131102478;

  @ColorRes public static int material_dynamic_neutral90 = 2131102479;

  @ColorRes public static int material_dynamic_neutral95 = 2131102480;

  @ColorRes public static int material_dynamic_neutral99 = 2131102481;

  @ColorRes public static int material_dynamic_neutral_variant0 = 2131102482;

  @ColorRes public static int material_dynamic_neutral_variant10 = 2131102483;

  @ColorRes public static int material_dynamic_neutral_variant100 = 2131102484;

  @ColorRes public static int material_dynamic_neutral_variant20 = 2131102485;

  @ColorRes public static int material_dynamic_neutral_variant30 = 2131102486;

  @ColorRes public static int material_dynamic_neutral_variant40 = 2131102487;

  @ColorRes public static int material_dynamic_neutral_variant50 = 2131102488;

  @ColorRes public static int material_dynamic_neutral_variant60 = 2131102489;

  @ColorRes public static int material_dynamic_neutral_variant70 = 2131102490;

  @ColorRes public static int material_dynamic_neutral_variant80 = 2131102491;

  @ColorRes public static int material_dynamic_neutral_variant90 = 2131102492;

  @ColorRes public static int material_dynamic_neutral_variant95 = 2131102493;

  @ColorRes public static int material_dynamic_neutral_variant99 = 2131102494;

  /**
   * The primary group has 13 entries, from primary0 at 2131102495 to primary99 at 2131102507. The
   * same 13 suffixes repeat for neutral, neutral_variant, secondary and tertiary, each group
   * starting where the previous one ended.
   */
  @ColorRes public static int material_dynamic_primary0 = 2131102495;

  @ColorRes public static int material_dynamic_primary10 = 2131102496;

  @ColorRes public static int material_dynamic_primary100 = 2131102497;

  @ColorRes public static int material_dynamic_primary20 = 2131102498;

  @ColorRes public static int material_dynamic_primary30 = 2131102499;

  @ColorRes public static int material_dynamic_primary40 = 2131102500;

  @ColorRes public static int material_dynamic_primary50 = 2131102501;

  @ColorRes public static int material_dynamic_primary60 = 2131102502;

  @ColorRes public static int material_dynamic_primary70 = 2131102503;

  @ColorRes public static int material_dynamic_primary80 = 2131102504;

  @ColorRes public static int material_dynamic_primary90 = 2131102505;

  @ColorRes public static int material_dynamic_primary95 = 2131102506;

  @ColorRes public static int material_dynamic_primary99 = 2131102507;

  @ColorRes public static int material_dynamic_secondary0 = 2131102508;

  @ColorRes public static int material_dynamic_secondary10 = 2131102509;

  @ColorRes public static int material_dynamic_secondary100 = 2131102510;

  @ColorRes public static int material_dynamic_secondary20 = 2131102511;

  @ColorRes public static int material_dynamic_secondary30 = 2131102512;

  @ColorRes public static int material_dynamic_secondary40 = 2131102513;

  @ColorRes public static int material_dynamic_secondary50 = 2131102514;

  @ColorRes public static int material_dynamic_secondary60 = 2131102515;

  @ColorRes public static int material_dynamic_secondary70 = 2131102516;

  @ColorRes public static int material_dynamic_secondary80 = 2131102517;

  @ColorRes public static int material_dynamic_secondary90 = 2131102518;

  @ColorRes public static int material_dynamic_secondary95 = 2131102519;

  @ColorRes public static int material_dynamic_secondary99 = 2131102520;

  @ColorRes public static int material_dynamic_tertiary0 = 2131102521;

  @ColorRes public static int material_dynamic_tertiary10 = 2131102522;

  @ColorRes public static int material_dynamic_tertiary100 = 2131102523;

  @ColorRes public static int material_dynamic_tertiary20 = 2131102524;

  @ColorRes public static int material_dynamic_tertiary30 = 2131102525;

  @ColorRes public static int material_dynamic_tertiary40 = 2131102526;

  @ColorRes public static int material_dynamic_tertiary50 = 2131102527;

  @ColorRes public static int material_dynamic_tertiary60 = 2131102528;

  @ColorRes public static int material_dynamic_tertiary70 = 2131102529;

  @ColorRes public static int material_dynamic_tertiary80 = 2131102530;

  @ColorRes public static int material_dynamic_tertiary90 = 2131102531;

  @ColorRes public static int material_dynamic_tertiary95 = 2131102532;

  @ColorRes public static int material_dynamic_tertiary99 = 2131102533;

  /**
   * The grey entries are ordered by name as text, so material_grey_50 (2131102536) falls between
   * 300 and 600.
   */
  @ColorRes public static int material_grey_100 = 2131102534;

  @ColorRes public static int material_grey_300 = 2131102535;

  @ColorRes public static int material_grey_50 = 2131102536;

  @ColorRes public static int material_grey_600 = 2131102537;

  @ColorRes public static int material_grey_800 = 2131102538;

  @ColorRes public static int material_grey_850 = 2131102539;

  @ColorRes public static int material_grey_900 = 2131102540;

  @ColorRes public static int material_harmonized_color_error = 2131102541;

  @ColorRes public static int material_harmonized_color_error_container = 2131102542;

  @ColorRes public static int material_harmonized_color_on_error = 2131102543;

  @ColorRes public static int material_harmonized_color_on_error_container = 2131102544;

  @ColorRes public static int material_on_background_disabled = 2131102545;

  @ColorRes public static int material_on_background_emphasis_high_type = 2131102546;

  @ColorRes public static int material_on_background_emphasis_medium = 2131102547;

  @ColorRes public static int material_on_primary_disabled = 2131102548;

  @ColorRes public static int material_on_primary_emphasis_high_type = 2131102549;

  @ColorRes public static int material_on_primary_emphasis_medium = 2131102550;

  @ColorRes public static int material_on_surface_disabled = 2131102551;

  @ColorRes public static int material_on_surface_emphasis_high_type = 2131102552;

  @ColorRes public static int material_on_surface_emphasis_medium = 2131102553;

  @ColorRes public static int material_on_surface_stroke = 2131102554;

  /**
   * The material_ IDs jump here from 2131102554 to 2131102607. The 51 values in between
   * (2131102555 to 2131102606) are the material_personalized entries declared further down, so a
   * missing range is not a sign of removed colors.
   */
  @ColorRes public static int material_slider_active_tick_marks_color = 2131102607;

  @ColorRes public static int material_slider_active_track_color = 2131102608;

  @ColorRes public static int material_slider_halo_color = 2131102609;

  @ColorRes public static int material_slider_inactive_tick_marks_color = 2131102610;

  @ColorRes public static int material_slider_inactive_track_color = 2131102611;

  @ColorRes public static int material_slider_thumb_color = 2131102612;

  /**
   * The fields are not ordered by value. This m3_sys block holds smaller IDs (2131102359 to
   * 2131102424) than the material_ entries above it. Code must not assume declaration order
   * matches numeric order, or compute one ID by offsetting from its neighbour.
   */
  @ColorRes public static int m3_sys_color_light_inverse_surface = 2131102359;

  @ColorRes public static int m3_sys_color_light_on_background = 2131102360;

  @ColorRes public static int m3_sys_color_light_on_error = 2131102361;

  @ColorRes public static int m3_sys_color_light_on_error_container = 2131102362;

  @ColorRes public static int m3_sys_color_light_on_primary = 2131102363;

  @ColorRes public static int m3_sys_color_light_on_primary_container = 2131102364;

  @ColorRes public static int m3_sys_color_light_on_secondary = 2131102365;

  @ColorRes public static int m3_sys_color_light_on_secondary_container = 2131102366;

  @ColorRes public static int m3_sys_color_light_on_surface = 2131102367;

  @ColorRes public static int m3_sys_color_light_on_surface_variant = 2131102368;

  @ColorRes public static int m3_sys_color_light_on_tertiary = 2131102369;

  @ColorRes public static int m3_sys_color_light_on_tertiary_container = 2131102370;

  @ColorRes public static int m3_sys_color_light_outline = 2131102371;

  @ColorRes public static int m3_sys_color_light_outline_variant = 2131102372;

  @ColorRes public static int m3_sys_color_light_primary = 2131102373;

  @ColorRes public static int m3_sys_color_light_primary_container = 2131102374;

  @ColorRes public static int m3_sys_color_light_secondary = 2131102375;

  @ColorRes public static int m3_sys_color_light_secondary_container = 2131102376;

  @ColorRes public static int m3_sys_color_light_surface = 2131102377;

  @ColorRes public static int m3_sys_color_light_surface_bright = 2131102378;

  @ColorRes public static int m3_sys_color_light_surface_container = 2131102379;

  @ColorRes public static int m3_sys_color_light_surface_container_high = 2131102380;

  @ColorRes public static int m3_sys_color_light_surface_container_highest = 2131102381;

  @ColorRes public static int m3_sys_color_light_surface_container_low = 2131102382;

  @ColorRes public static int m3_sys_color_light_surface_container_lowest = 2131102383;

  @ColorRes public static int m3_sys_color_light_surface_dim = 2131102384;

  @ColorRes public static int m3_sys_color_light_surface_variant = 2131102385;

  @ColorRes public static int m3_sys_color_light_tertiary = 2131102386;

  @ColorRes public static int m3_sys_color_light_tertiary_container = 2131102387;

  @ColorRes public static int m3_sys_color_on_primary_fixed = 2131102388;

  @ColorRes public static int m3_sys_color_on_primary_fixed_variant = 2131102389;

  @ColorRes public static int m3_sys_color_on_secondary_fixed = 2131102390;

  @ColorRes public static int m3_sys_color_on_secondary_fixed_variant = 2131102391;

  @ColorRes public static int m3_sys_color_on_tertiary_fixed = 2131102392;

  @ColorRes public static int m3_sys_color_on_tertiary_fixed_variant = 2131102393;

  @ColorRes public static int m3_sys_color_primary_fixed = 2131102394;

  @ColorRes public static int m3_sys_color_primary_fixed_dim = 2131102395;

  @ColorRes public static int m3_sys_color_secondary_fixed = 2131102396;

  @ColorRes public static int m3_sys_color_secondary_fixed_dim = 2131102397;

  @ColorRes public static int m3_sys_color_tertiary_fixed = 2131102398;

  @ColorRes public static int m3_sys_color_tertiary_fixed_dim = 2131102399;

  @ColorRes public static int m3_tabs_icon_color = 2131102400;

  @ColorRes public static int m3_tabs_icon_color_secondary = 2131102401;

  @ColorRes public static int m3_tabs_ripple_color = 2131102402;

  @ColorRes public static int m3_tabs_ripple_color_secondary = 2131102403;

  @ColorRes public static int m3_tabs_text_color = 2131102404;

  @ColorRes public static int m3_tabs_text_color_secondary = 2131102405;

  @ColorRes public static int m3_text_button_background_color_selector = 2131102406;

  @ColorRes public static int m3_text_button_foreground_color_selector = 2131102407;

  @ColorRes public static int m3_text_button_ripple_color_selector = 2131102408;

  @ColorRes public static int m3_textfield_filled_background_color = 2131102409;

  @ColorRes public static int m3_textfield_indicator_text_color = 2131102410;

  @ColorRes public static int m3_textfield_input_text_color = 2131102411;

  @ColorRes public static int m3_textfield_label_color = 2131102412;

  @ColorRes public static int m3_textfield_stroke_color = 2131102413;

  @ColorRes public static int m3_timepicker_button_background_color = 2131102414;

  @ColorRes public static int m3_timepicker_button_ripple_color = 2131102415;

  @ColorRes public static int m3_timepicker_button_text_color = 2131102416;

  @ColorRes public static int m3_timepicker_clock_text_color = 2131102417;

  @ColorRes public static int m3_timepicker_display_background_color = 2131102418;

  @ColorRes public static int m3_timepicker_display_ripple_color = 2131102419;

  @ColorRes public static int m3_timepicker_display_text_color = 2131102420;

  @ColorRes public static int m3_timepicker_secondary_text_button_ripple_color = 2131102421;

  @ColorRes public static int m3_timepicker_secondary_text_button_text_color = 2131102422;

  @ColorRes public static int m3_timepicker_time_input_stroke_color = 2131102423;

  @ColorRes public static int m3_tonal_button_ripple_color_selector = 2131102424;

  /**
   * This block fills the gap noted above. It runs from 2131102555 up to
   * material_personalized_primary_text_disable_only at 2131102606, which sits directly before
   * material_slider_active_tick_marks_color at 2131102607.
   */
  @ColorRes public static int material_personalized__highlighted_text = 2131102555;

  @ColorRes public static int material_personalized__highlighted_text_inverse = 2131102556;

  @ColorRes public static int material_personalized_color_background = 2131102557;

  @ColorRes public static int material_personalized_color_control_activated = 2131102558;

  @ColorRes public static int material_personalized_color_control_highlight = 2131102559;

  @ColorRes public static int material_personalized_color_control_normal = 2131102560;

  @ColorRes public static int material_personalized_color_error = 2131102561;

  @ColorRes public static int material_personalized_color_error_container = 2131102562;

  @ColorRes public static int material_personalized_color_on_background = 2131102563;

  @ColorRes public static int material_personalized_color_on_error = 2131102564;

  @ColorRes public static int material_personalized_color_on_error_container = 2131102565;

  @ColorRes public static int material_personalized_color_on_primary = 2131102566;

  @ColorRes public static int material_personalized_color_on_primary_container = 2131102567;

  @ColorRes public static int material_personalized_color_on_secondary = 2131102568;

  @ColorRes public static int material_personalized_color_on_secondary_container = 2131102569;

  @ColorRes public static int material_personalized_color_on_surface = 2131102570;

  @ColorRes public static int material_personalized_color_on_surface_inverse = 2131102571;

  @ColorRes public static int material_personalized_color_on_surface_variant = 2131102572;

  @ColorRes public static int material_personalized_color_on_tertiary = 2131102573;

  @ColorRes public static int material_personalized_color_on_tertiary_container = 2131102574;

  @ColorRes public static int material_personalized_color_outline = 2131102575;

  @ColorRes public static int material_personalized_color_outline_variant = 2131102576;

  @ColorRes public static int material_personalized_color_primary = 2131102577;

  @ColorRes public static int material_personalized_color_primary_container = 2131102578;

  @ColorRes public static int material_personalized_color_primary_inverse = 2131102579;

  @ColorRes public static int material_personalized_color_primary_text = 2131102580;

  @ColorRes public static int material_personalized_color_primary_text_inverse = 2131102581;

  @ColorRes public static int material_personalized_color_secondary = 2131102582;

  @ColorRes public static int material_personalized_color_secondary_container = 2131102583;

  @ColorRes public static int material_personalized_color_secondary_text = 2131102584;

  @ColorRes public static int material_personalized_color_secondary_text_inverse = 2131102585;

  @ColorRes public static int material_personalized_color_surface = 2131102586;

  @ColorRes public static int material_personalized_color_surface_bright = 2131102587;

  @ColorRes public static int material_personalized_color_surface_container = 2131102588;

  @ColorRes public static int material_personalized_color_surface_container_high = 2131102589;

  @ColorRes public static int material_personalized_color_surface_container_highest = 2131102590;

  @ColorRes public static int material_personalized_color_surface_container_low = 2131102591;

  @ColorRes public static int material_personalized_color_surface_container_lowest = 2131102592;

  @ColorRes public static int material_personalized_color_surface_dim = 2131102593;

  @ColorRes public static int material_personalized_color_surface_inverse = 2131102594;

  @ColorRes public static int material_personalized_color_surface_variant = 2131102595;

  @ColorRes public static int material_personalized_color_tertiary = 2131102596;

  @ColorRes public static int material_personalized_color_tertiary_container = 2131102597;

  @ColorRes public static int material_personalized_color_text_hint_foreground_inverse = 2131102598;

  @ColorRes public static int material_personalized_color_text_primary_inverse = 2131102599;

  @ColorRes public static int material_personalized_color_text_primary_inverse_disable_only = 2131102600;

  @ColorRes public static int material_personalized_color_text_secondary_and_tertiary_inverse = 2131102601;

  @ColorRes public static int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131102602;

  @ColorRes public static int material_personalized_hint_foreground = 2131102603;

  @ColorRes public static int material_personalized_hint_foreground_inverse = 2131102604;

  @ColorRes public static int material_personalized_primary_inverse_text_disable_only = 2131102605;

  @ColorRes public static int material_personalized_primary_text_disable_only = 2131102606;

  /**
   * After the slider block ends at 2131102612, numbering continues at 2131102613 here. The
   * material_timepicker and mtrl_ entries then run without gaps up to 2131102672.
   */
  @ColorRes public static int material_timepicker_button_background = 2131102613;

  @ColorRes public static int material_timepicker_button_stroke = 2131102614;

  @ColorRes public static int material_timepicker_clock_text_color = 2131102615;

  @ColorRes public static int material_timepicker_clockface = 2131102616;

  @ColorRes public static int material_timepicker_modebutton_tint = 2131102617;

  @ColorRes public static int mtrl_btn_bg_color_selector = 2131102618;

  @ColorRes public static int mtrl_btn_ripple_color = 2131102619;

  @ColorRes public static int mtrl_btn_stroke_color_selector = 2131102620;

  @ColorRes public static int mtrl_btn_text_btn_bg_color_selector = 2131102621;

  @ColorRes public static int mtrl_btn_text_btn_ripple_color = 2131102622;

  @ColorRes public static int mtrl_btn_text_color_disabled = 2131102623;

  @ColorRes public static int mtrl_btn_text_color_selector = 2131102624;

  @ColorRes public static int mtrl_btn_transparent_bg_color = 2131102625;

  @ColorRes public static int mtrl_calendar_item_stroke_color = 2131102626;

  @ColorRes public static int mtrl_calendar_selected_range = 2131102627;

  @ColorRes public static int mtrl_card_view_foreground = 2131102628;

  @ColorRes public static int mtrl_card_view_ripple = 2131102629;

  @ColorRes public static int mtrl_chip_background_color = 2131102630;

  @ColorRes public static int mtrl_chip_close_icon_tint = 2131102631;

  @ColorRes public static int mtrl_chip_surface_color = 2131102632;

  @ColorRes public static int mtrl_chip_text_color = 2131102633;

  @ColorRes public static int mtrl_choice_chip_background_color = 2131102634;

  @ColorRes public static int mtrl_choice_chip_ripple_color = 2131102635;

  @ColorRes public static int mtrl_choice_chip_text_color = 2131102636;

  @ColorRes public static int mtrl_error = 2131102637;

  @ColorRes public static int mtrl_fab_bg_color_selector = 2131102638;

  @ColorRes public static int mtrl_fab_icon_text_color_selector = 2131102639;

  @ColorRes public static int mtrl_fab_ripple_color = 2131102640;

  @ColorRes public static int mtrl_filled_background_color = 2131102641;

  @ColorRes public static int mtrl_filled_icon_tint = 2131102642;

  @ColorRes public static int mtrl_filled_stroke_color = 2131102643;

  @ColorRes public static int mtrl_indicator_text_color = 2131102644;

  @ColorRes public static int mtrl_navigation_bar_colored_item_tint = 2131102645;

  @ColorRes public static int mtrl_navigation_bar_colored_ripple_color = 2131102646;

  @ColorRes public static int mtrl_navigation_bar_item_tint = 2131102647;

  @ColorRes public static int mtrl_navigation_bar_ripple_color = 2131102648;

  @ColorRes public static int mtrl_navigation_item_background_color = 2131102649;

  @ColorRes public static int mtrl_navigation_item_icon_tint = 2131102650;

  @ColorRes public static int mtrl_navigation_item_text_color = 2131102651;

  @ColorRes public static int mtrl_on_primary_text_btn_text_color_selector = 2131102652;

  @ColorRes public static int mtrl_on_surface_ripple_color = 2131102653;

  @ColorRes public static int mtrl_outlined_icon_tint = 2131102654;

  @ColorRes public static int mtrl_outlined_stroke_color = 2131102655;

  @ColorRes public static int mtrl_popupmenu_overlay_color = 2131102656;

  @ColorRes public static int mtrl_scrim_color = 2131102657;

  @ColorRes public static int mtrl_switch_thumb_icon_tint = 2131102658;

  @ColorRes public static int mtrl_switch_thumb_tint = 2131102659;

  @ColorRes public static int mtrl_switch_track_decoration_tint = 2131102660;

  @ColorRes public static int mtrl_switch_track_tint = 2131102661;

  @ColorRes public static int mtrl_tabs_colored_ripple_color = 2131102662;

  @ColorRes public static int mtrl_tabs_icon_color_selector = 2131102663;

  @ColorRes public static int mtrl_tabs_icon_color_selector_colored = 2131102664;

  @ColorRes public static int mtrl_tabs_legacy_text_color_selector = 2131102665;

  @ColorRes public static int mtrl_tabs_ripple_color = 2131102666;

  @ColorRes public static int mtrl_text_btn_text_color_selector = 2131102667;

  @ColorRes public static int mtrl_textinput_default_box_stroke_color = 2131102668;

  @ColorRes public static int mtrl_textinput_disabled_color = 2131102669;

  @ColorRes public static int mtrl_textinput_filled_box_default_background_color = 2131102670;

  @ColorRes public static int mtrl_textinput_focused_box_stroke_color = 2131102671;

  @ColorRes public static int mtrl_textinput_hovered_box_stroke_color = 2131102672;

  /**
   * The IDs skip from 2131102672 to 2131102689 here. Nothing in this class uses the 16 values in
   * between, so none of them should be treated as a color declared here.
   */
  @ColorRes public static int notification_action_color_filter = 2131102689;

  @ColorRes public static int notification_icon_bg_color = 2131102690;

  @ColorRes public static int notification_material_background_media_default_color = 2131102691;

  @ColorRes public static int primary_dark_material_dark = 2131102692;

  @ColorRes public static int primary_dark_material_light = 2131102693;

  @ColorRes public static int primary_material_dark = 2131102694;

  @ColorRes public static int primary_material_light = 2131102695;

  @ColorRes public static int primary_text_default_material_dark = 2131102696;

  @ColorRes public static int primary_text_default_material_light = 2131102697;

  @ColorRes public static int primary_text_disabled_material_dark = 2131102698;

  @ColorRes public static int primary_text_disabled_material_light = 2131102699;

  /**
   * From here to the end of the class, each ID is one greater than the previous, ending at
   * 2131102765.
   */
  @ColorRes public static int progress = 2131102700;

  @ColorRes public static int psts_active_text_color = 2131102701;

  @ColorRes public static int psts_background_tab_pressed = 2131102702;

  @ColorRes public static int psts_indicator_color = 2131102703;

  @ColorRes public static int psts_transparent = 2131102704;

  @ColorRes public static int purple_200 = 2131102705;

  @ColorRes public static int purple_500 = 2131102706;

  @ColorRes public static int purple_700 = 2131102707;

  @ColorRes public static int qy_detail_page_bar = 2131102708;

  @ColorRes public static int ripple_material_dark = 2131102709;

  @ColorRes public static int ripple_material_light = 2131102710;

  @ColorRes public static int secondary_text_default_material_dark = 2131102711;

  @ColorRes public static int secondary_text_default_material_light = 2131102712;

  @ColorRes public static int secondary_text_disabled_material_dark = 2131102713;

  @ColorRes public static int secondary_text_disabled_material_light = 2131102714;

  @ColorRes public static int start_button_color_normal = 2131102715;

  @ColorRes public static int start_button_color_pressed = 2131102716;

  @ColorRes public static int switch_blue = 2131102717;

  @ColorRes public static int switch_thumb_disabled_material_dark = 2131102718;

  @ColorRes public static int switch_thumb_disabled_material_light = 2131102719;

  @ColorRes public static int switch_thumb_material_dark = 2131102720;

  @ColorRes public static int switch_thumb_material_light = 2131102721;

  @ColorRes public static int switch_thumb_normal_material_dark = 2131102722;

  @ColorRes public static int switch_thumb_normal_material_light = 2131102723;

  @ColorRes public static int teal_200 = 2131102724;

  @ColorRes public static int teal_700 = 2131102725;

  @ColorRes public static int text_title_loading_page = 2131102726;

  @ColorRes public static int timepicker_toolbar_bg = 2131102727;

  @ColorRes public static int tm = 2131102728;

  @ColorRes public static int toast_bg_color = 2131102729;

  @ColorRes public static int tooltip_background_dark = 2131102730;

  @ColorRes public static int tooltip_background_light = 2131102731;

  @ColorRes public static int ucrop_color_active_aspect_ratio = 2131102732;

  @ColorRes public static int ucrop_color_active_controls_color = 2131102733;

  @ColorRes public static int ucrop_color_black = 2131102734;

  @ColorRes public static int ucrop_color_blaze_orange = 2131102735;

  @ColorRes public static int ucrop_color_crop_background = 2131102736;

  @ColorRes public static int ucrop_color_default_crop_frame = 2131102737;

  @ColorRes public static int ucrop_color_default_crop_grid = 2131102738;

  @ColorRes public static int ucrop_color_default_dimmed = 2131102739;

  @ColorRes public static int ucrop_color_default_logo = 2131102740;

  @ColorRes public static int ucrop_color_ebony_clay = 2131102741;

  @ColorRes public static int ucrop_color_heather = 2131102742;

  @ColorRes public static int ucrop_color_inactive_aspect_ratio = 2131102743;

  @ColorRes public static int ucrop_color_inactive_controls_color = 2131102744;

  @ColorRes public static int ucrop_color_progress_wheel_line = 2131102745;

  @ColorRes public static int ucrop_color_toolbar = 2131102746;

  @ColorRes public static int ucrop_color_toolbar_widget = 2131102747;

  @ColorRes public static int ucrop_color_white = 2131102748;

  @ColorRes public static int ucrop_color_widget = 2131102749;

  @ColorRes public static int ucrop_color_widget_active = 2131102750;

  @ColorRes public static int ucrop_color_widget_background = 2131102751;

  @ColorRes public static int ucrop_color_widget_rotate_angle = 2131102752;

  @ColorRes public static int ucrop_color_widget_rotate_mid_line = 2131102753;

  @ColorRes public static int ucrop_color_widget_text = 2131102754;

  @ColorRes public static int ucrop_scale_text_view_selector = 2131102755;

  @ColorRes public static int upsdk_blue_text_007dff = 2131102756;

  @ColorRes public static int upsdk_category_button_select_pressed = 2131102757;

  @ColorRes public static int upsdk_white = 2131102758;

  /**
   * These single-letter-and-digit names are used as they stand. Their IDs run consecutively from
   * 2131102759 to 2131102763.
   */
  @ColorRes public static int w1 = 2131102759;

  @ColorRes public static int w2 = 2131102760;

  @ColorRes public static int w3 = 2131102761;

  @ColorRes public static int w4 = 2131102762;

  @ColorRes public static int w5 = 2131102763;

  @ColorRes public static int white = 2131102764;

  /**
   * This is the largest ID in the class. Any new entry appended after it would follow the same
   * pattern only if it really holds the next value.
   */
  @ColorRes public static int xm_ad_main_color_333333_cfcfcf = 2131102765;
}
