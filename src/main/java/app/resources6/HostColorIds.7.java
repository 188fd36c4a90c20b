package app.resources6;

// Color resource IDs.
public final class HostColorIds {
    /**
     * 2131102346 is 0x7F060A8A: package 0x7F, type 0x06, entry 0x0A8A. Keep the whole value as one
     * int, because a resource lookup treats the ID as a single key.
     */
    public static int m3_sys_color_dynamic_on_tertiary_fixed = 2131102346;
    public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131102347;
    public static int m3_sys_color_dynamic_primary_fixed = 2131102348;
    public static int m3_sys_color_dynamic_primary_fixed_dim = 2131102349;
    public static int m3_sys_color_dynamic_secondary_fixed = 2131102350;
    public static int m3_sys_color_dynamic_secondary_fixed_dim = 2131102351;
    public static int m3_sys_color_dynamic_tertiary_fixed = 2131102352;
    public static int m3_sys_color_dynamic_tertiary_fixed_dim = 2131102353;
    public static int m3_sys_color_light_background = 2131102354;
    public static int m3_sys_color_light_error = 2131102355;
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
     * The IDs are not contiguous. This value jumps from 2131102424 to 2131102427, so never derive
     * one color's ID by adding an offset to a neighbour's; always use the named field.
     */
    public static int main_color_3f70cc = 2131102427;
    /**
     * Another jump, from 2131102427 to 2131102454. Fields appear in name order with rising IDs,
     * but the steps between them are not always one.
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
     * The numeric suffixes sort as text, not by number, so neutral100 falls between neutral10 and
     * neutral20. A loop that walks IDs in order gets the tones in that text order, not in numeric
     * tone order. The same applies to every group below that has a numeric suffix.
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
     * This group repeats the neutral group's 0 to 99 suffix pattern. Look each field up by name,
     * since the two groups do not share offsets.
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
     * These suffixes also sort as text: material_grey_50 sits after material_grey_300, so the ID
     * order does not follow the numeric shade.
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
     * The double underscore is part of the field name. Refer to these fields exactly as spelled,
     * because a single-underscore spelling names a different, undeclared field.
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
     * The IDs jump from 2131102672 to 2131102689 here. Code that checks whether an ID lies inside
     * a fixed range of this table would need these gaps taken into account.
     */
    public static int notification_action_color_filter = 2131102689;
    public static int notification_icon_bg_color = 2131102690;
    public static int notification_material_background_media_default_color = 2131102691;
    public static int primary_dark_material_dark = 2131102692;
    public static int primary_dark_material_light = 2131102693;
    public static int primary_material_dark = 2131102694;
    public static int primary_material_light = 2131102695;
    public static int primary_text_default_material_dark = 2131102696;
    public static int primary_text_default_material_light = 2131102697;
    public static int primary_text_disabled_material_dark = 2131102698;
    public static int primary_text_disabled_material_light = 2131102699;
    public static int progress = 2131102700;
    public static int psts_active_text_color = 2131102701;
    public static int psts_background_tab_pressed = 2131102702;
    public static int psts_indicator_color = 2131102703;
    public static int psts_transparent = 2131102704;
    public static int purple_200 = 2131102705;
    public static int purple_500 = 2131102706;
    public static int purple_700 = 2131102707;
    public static int qy_detail_page_bar = 2131102708;
    public static int ripple_material_dark = 2131102709;
    public static int ripple_material_light = 2131102710;
    public static int secondary_text_default_material_dark = 2131102711;
    public static int secondary_text_default_material_light = 2131102712;
    public static int secondary_text_disabled_material_dark = 2131102713;
    public static int secondary_text_disabled_material_light = 2131102714;
    public static int start_button_color_normal = 2131102715;
    public static int start_button_color_pressed = 2131102716;
    public static int switch_blue = 2131102717;
    public static int switch_thumb_disabled_material_dark = 2131102718;
    public static int switch_thumb_disabled_material_light = 2131102719;
    public static int switch_thumb_material_dark = 2131102720;
    public static int switch_thumb_material_light = 2131102721;
    public static int switch_thumb_normal_material_dark = 2131102722;
    public static int switch_thumb_normal_material_light = 2131102723;
    public static int teal_200 = 2131102724;
    public static int teal_700 = 2131102725;
    public static int text_title_loading_page = 2131102726;
    /**
     * The IDs skip 2131102727 between text_title_loading_page and this field. tm is used as it
     * stands.
     */
    public static int tm = 2131102728;
    public static int toast_bg_color = 2131102729;
    public static int tooltip_background_dark = 2131102730;
    public static int tooltip_background_light = 2131102731;
    /**
     * The ucrop_ fields run on consecutive IDs from 2131102732 to 2131102755, but that run holds
     * only within this block and is not a rule for the table.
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
    public static int ucrop_scale_text_view_selector = 2131102755;
    public static int upsdk_blue_text_007dff = 2131102756;
    public static int upsdk_category_button_select_pressed = 2131102757;
    public static int upsdk_white = 2131102758;
    /**
     * w1 to w5 take consecutive IDs 2131102759 to 2131102763. Code that indexes them as w1 plus an
     * offset depends on that order and spacing staying exactly as they are here.
     */
    public static int w1 = 2131102759;
    public static int w2 = 2131102760;
    public static int w3 = 2131102761;
    public static int w4 = 2131102762;
    public static int w5 = 2131102763;
    /**
     * 2131102764 is 0x7F060C2C, entry 0x0C2C in the same package and type as the first field. The
     * span from the first entry 0x0A8A to this one is 0x1A2, or 418 entries, which is more than
     * the number of fields declared, because of the gaps noted above.
     */
    public static int white = 2131102764;
    /**
     * This is the highest ID here. An ID above it, or below 2131102346, is not one of the colors
     * this class names.
     */
    public static int xm_ad_main_color_333333_cfcfcf = 2131102765;
}
