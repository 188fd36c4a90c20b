/*
 * Maps drawable names to int identifiers, each held as a public static field of one class with no
 * methods, so other code reads a value by naming the field. The values rise strictly from top to
 * bottom, so every identifier is distinct and declaration order is also value order. The numbers
 * come in consecutive runs broken by gaps, and nothing here maps a value back to its name; that
 * takes comparing against each field in turn. No field is final, so none is a compile-time
 * constant: readers fetch the current value at run time, and any class can overwrite it.
 */
package app.res2;

/**
 * The class is final so it cannot be subclassed, but it declares no constructor, so Java supplies
 * a public no-argument one. An instance adds nothing, since every field is static and shared by
 * all readers.
 */
public final class DrawableIds {
  /**
   * Opens the first consecutive run. Each field down to avd_show_password is exactly one more than
   * the field above it, so 2131230761 here through 2131230841 covers 81 values with no holes. A
   * field added inside this run needs a number outside that range to keep every value distinct.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230761;
  public static int abc_action_bar_item_background_material = 2131230762;
  public static int abc_btn_borderless_material = 2131230763;
  public static int abc_btn_check_material = 2131230764;
  public static int abc_btn_check_material_anim = 2131230765;
  public static int abc_btn_check_to_on_mtrl_000 = 2131230766;
  public static int abc_btn_check_to_on_mtrl_015 = 2131230767;
  public static int abc_btn_colored_material = 2131230768;
  public static int abc_btn_default_mtrl_shape = 2131230769;
  public static int abc_btn_radio_material = 2131230770;
  public static int abc_btn_radio_material_anim = 2131230771;
  public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;
  public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;
  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
  public static int abc_cab_background_internal_bg = 2131230776;
  public static int abc_cab_background_top_material = 2131230777;
  public static int abc_cab_background_top_mtrl_alpha = 2131230778;
  public static int abc_control_background_material = 2131230779;
  public static int abc_dialog_material_background = 2131230780;
  public static int abc_edit_text_material = 2131230781;
  public static int abc_ic_ab_back_material = 2131230782;
  public static int abc_ic_arrow_drop_right_black_24dp = 2131230783;
  public static int abc_ic_clear_material = 2131230784;
  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
  public static int abc_ic_go_search_api_material = 2131230786;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
  public static int abc_ic_menu_cut_mtrl_alpha = 2131230788;
  public static int abc_ic_menu_overflow_material = 2131230789;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
  public static int abc_ic_menu_share_mtrl_alpha = 2131230792;
  public static int abc_ic_search_api_material = 2131230793;
  public static int abc_ic_voice_search_api_material = 2131230794;
  public static int abc_item_background_holo_dark = 2131230795;
  public static int abc_item_background_holo_light = 2131230796;
  public static int abc_list_divider_material = 2131230797;
  public static int abc_list_divider_mtrl_alpha = 2131230798;
  public static int abc_list_focused_holo = 2131230799;
  public static int abc_list_longpressed_holo = 2131230800;
  public static int abc_list_pressed_holo_dark = 2131230801;
  public static int abc_list_pressed_holo_light = 2131230802;
  public static int abc_list_selector_background_transition_holo_dark = 2131230803;
  public static int abc_list_selector_background_transition_holo_light = 2131230804;
  public static int abc_list_selector_disabled_holo_dark = 2131230805;
  public static int abc_list_selector_disabled_holo_light = 2131230806;
  public static int abc_list_selector_holo_dark = 2131230807;
  public static int abc_list_selector_holo_light = 2131230808;
  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
  public static int abc_popup_background_mtrl_mult = 2131230810;
  public static int abc_ratingbar_indicator_material = 2131230811;
  public static int abc_ratingbar_material = 2131230812;
  public static int abc_ratingbar_small_material = 2131230813;
  public static int abc_scrubber_control_off_mtrl_alpha = 2131230814;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
  public static int abc_scrubber_primary_mtrl_alpha = 2131230817;
  public static int abc_scrubber_track_mtrl_alpha = 2131230818;
  public static int abc_seekbar_thumb_material = 2131230819;
  public static int abc_seekbar_tick_mark_material = 2131230820;
  public static int abc_seekbar_track_material = 2131230821;
  public static int abc_spinner_mtrl_am_alpha = 2131230822;
  public static int abc_spinner_textfield_background_material = 2131230823;
  public static int abc_star_black_48dp = 2131230824;
  public static int abc_star_half_black_48dp = 2131230825;
  public static int abc_switch_thumb_material = 2131230826;
  public static int abc_switch_track_mtrl_alpha = 2131230827;
  public static int abc_tab_indicator_material = 2131230828;
  public static int abc_tab_indicator_mtrl_alpha = 2131230829;
  public static int abc_text_cursor_material = 2131230830;
  public static int abc_text_select_handle_left_mtrl = 2131230831;
  public static int abc_text_select_handle_middle_mtrl = 2131230832;
  public static int abc_text_select_handle_right_mtrl = 2131230833;
  public static int abc_textfield_activated_mtrl_alpha = 2131230834;
  public static int abc_textfield_default_mtrl_alpha = 2131230835;
  public static int abc_textfield_search_activated_mtrl_alpha = 2131230836;
  public static int abc_textfield_search_default_mtrl_alpha = 2131230837;
  public static int abc_textfield_search_material = 2131230838;
  public static int abc_vector_test = 2131230839;
  public static int avd_hide_password = 2131230840;
  public static int avd_show_password = 2131230841;
  /**
   * The value jumps from 2131230841 to 2131230857, so no field here holds 2131230842 through
   * 2131230856. An equality test against one of those numbers matches no name in this class.
   */
  public static int btn_checkbox_checked_mtrl = 2131230857;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230858;
  public static int btn_checkbox_unchecked_mtrl = 2131230859;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230860;
  public static int btn_radio_off_mtrl = 2131230861;
  public static int btn_radio_off_to_on_mtrl_animation = 2131230862;
  public static int btn_radio_on_mtrl = 2131230863;
  public static int btn_radio_on_to_off_mtrl_animation = 2131230864;
  /**
   * Another jump, from 2131230864 to 2131231028. The five design_ fields then run consecutively up
   * to 2131231032.
   */
  public static int design_fab_background = 2131231028;
  public static int design_ic_visibility = 2131231029;
  public static int design_ic_visibility_off = 2131231030;
  public static int design_password_eye = 2131231031;
  public static int design_snackbar_background = 2131231032;
  /**
   * The ic_ fields are not consecutive. They take 2131231757, then 2131231764, 2131231765 and
   * 2131231767, then 2131231772 through 2131231779 with no holes. Stepping through that numeric
   * range one by one would hit values that belong to no field.
   */
  public static int ic_arrow_back_black_24 = 2131231757;
  public static int ic_clear_black_24 = 2131231764;
  public static int ic_clock_black_24dp = 2131231765;
  public static int ic_keyboard_black_24dp = 2131231767;
  public static int ic_m3_chip_check = 2131231772;
  public static int ic_m3_chip_checked_circle = 2131231773;
  public static int ic_m3_chip_close = 2131231774;
  public static int ic_mtrl_checked_circle = 2131231775;
  public static int ic_mtrl_chip_checked_black = 2131231776;
  public static int ic_mtrl_chip_checked_circle = 2131231777;
  public static int ic_mtrl_chip_close_circle = 2131231778;
  public static int ic_search_black_24 = 2131231779;
  /**
   * This is the largest jump in the file, from 2131231779 to 2131233936, a difference of 2157. The
   * eleven m3_ fields that follow take 2131233936 through 2131233946 in order.
   */
  public static int m3_avd_hide_password = 2131233936;
  public static int m3_avd_show_password = 2131233937;
  public static int m3_bottom_sheet_drag_handle = 2131233938;
  public static int m3_password_eye = 2131233939;
  public static int m3_popupmenu_background_overlay = 2131233940;
  public static int m3_radiobutton_ripple = 2131233941;
  public static int m3_selection_control_ripple = 2131233942;
  public static int m3_tabs_background = 2131233943;
  public static int m3_tabs_line_indicator = 2131233944;
  public static int m3_tabs_rounded_line_indicator = 2131233945;
  public static int m3_tabs_transparent_background = 2131233946;
  /**
   * The material_ fields run from 2131233992 to 2131234001 without holes. 2131234002 is skipped
   * before mtrl_bottomsheet_drag_handle.
   */
  public static int material_cursor_drawable = 2131233992;
  public static int material_ic_calendar_black_24dp = 2131233993;
  public static int material_ic_clear_black_24dp = 2131233994;
  public static int material_ic_edit_black_24dp = 2131233995;
  public static int material_ic_keyboard_arrow_left_black_24dp = 2131233996;
  public static int material_ic_keyboard_arrow_next_black_24dp = 2131233997;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131233998;
  public static int material_ic_keyboard_arrow_right_black_24dp = 2131233999;
  public static int material_ic_menu_arrow_down_black_24dp = 2131234000;
  public static int material_ic_menu_arrow_up_black_24dp = 2131234001;
  /**
   * From here through notification_bg_normal_pressed, 45 fields take 2131234003 to 2131234047
   * consecutively. This is the longest run after the opening block.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131234003;
  public static int mtrl_checkbox_button = 2131234004;
  public static int mtrl_checkbox_button_checked_unchecked = 2131234005;
  public static int mtrl_checkbox_button_icon = 2131234006;
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131234007;
  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131234008;
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131234009;
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131234010;
  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131234011;
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131234012;
  public static int mtrl_checkbox_button_unchecked_checked = 2131234013;
  public static int mtrl_dialog_background = 2131234014;
  public static int mtrl_dropdown_arrow = 2131234015;
  public static int mtrl_ic_arrow_drop_down = 2131234016;
  public static int mtrl_ic_arrow_drop_up = 2131234017;
  public static int mtrl_ic_cancel = 2131234018;
  public static int mtrl_ic_check_mark = 2131234019;
  public static int mtrl_ic_checkbox_checked = 2131234020;
  public static int mtrl_ic_checkbox_unchecked = 2131234021;
  public static int mtrl_ic_error = 2131234022;
  public static int mtrl_ic_indeterminate = 2131234023;
  public static int mtrl_navigation_bar_item_background = 2131234024;
  public static int mtrl_popupmenu_background = 2131234025;
  public static int mtrl_popupmenu_background_overlay = 2131234026;
  public static int mtrl_switch_thumb = 2131234027;
  public static int mtrl_switch_thumb_checked = 2131234028;
  public static int mtrl_switch_thumb_checked_pressed = 2131234029;
  public static int mtrl_switch_thumb_checked_unchecked = 2131234030;
  public static int mtrl_switch_thumb_pressed = 2131234031;
  public static int mtrl_switch_thumb_pressed_checked = 2131234032;
  public static int mtrl_switch_thumb_pressed_unchecked = 2131234033;
  public static int mtrl_switch_thumb_unchecked = 2131234034;
  public static int mtrl_switch_thumb_unchecked_checked = 2131234035;
  public static int mtrl_switch_thumb_unchecked_pressed = 2131234036;
  public static int mtrl_switch_track = 2131234037;
  public static int mtrl_switch_track_decoration = 2131234038;
  public static int mtrl_tabs_default_indicator = 2131234039;
  public static int navigation_empty_icon = 2131234040;
  public static int notification_action_background = 2131234041;
  public static int notification_bg = 2131234042;
  public static int notification_bg_low = 2131234043;
  public static int notification_bg_low_normal = 2131234044;
  public static int notification_bg_low_pressed = 2131234045;
  public static int notification_bg_normal = 2131234046;
  public static int notification_bg_normal_pressed = 2131234047;
  /**
   * No field holds 2131234048 or 2131234050. After this field the values resume at 2131234051 and
   * run to 2131234053.
   */
  public static int notification_icon_background = 2131234049;
  public static int notification_template_icon_bg = 2131234051;
  public static int notification_template_icon_low_bg = 2131234052;
  public static int notification_tile_bg = 2131234053;
  /**
   * The value jumps to 2131234117, 64 above the previous field, so the tail of the file is sparse.
   */
  public static int notify_panel_notification_icon_bg = 2131234117;
  /**
   * Sits at 2131234194, 77 above the previous field and 2 below the next. That leaves 2131234195
   * unassigned.
   */
  public static int test_level_drawable = 2131234194;
  /**
   * The two tooltip_ fields are consecutive and end the file. 2131234197 on the last field is the
   * largest value in the class and still lies 16249450 below Integer.MAX_VALUE. Because values
   * only rise, a field appended after it needs a larger number to keep the ascending order.
   */
  public static int tooltip_frame_dark = 2131234196;
  public static int tooltip_frame_light = 2131234197;
}
