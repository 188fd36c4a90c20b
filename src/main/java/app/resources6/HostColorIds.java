/*
 * Holds one flat table of public static int fields, each given a fixed integer in its declaration,
 * with no methods and no constructor, so callers read a field directly by name. The fields are
 * declared in ascending character order of their names, and within each unbroken run the value
 * rises by exactly one per field, so ID order follows name order. The numbering jumps in a few
 * places, and later fields switch from decimal to hexadecimal literals and back without breaking
 * the sequence. No field is final, so each is read at run time rather than copied into callers as
 * a constant.
 */
package app.resources6;

/**
 * Color resource identifiers for the app's theme and component palettes.
 */
public final class HostColorIds {
    /**
     * First value of the opening run. 2131099648 is 0x7F060000, and each following field up to
     * default_line_indicator_unselected_color adds one. A field's value therefore equals this base
     * plus its position in the run; abc_tint_default, the twenty-first field, is 2131099648 + 20 =
     * 2131099668. Like every field in the class it is static but not final: it is a single shared
     * slot, it is read at each use instead of being copied into callers at compile time, and it
     * cannot be used as a switch case label.
     */
    public static  int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static  int abc_background_cache_hint_selector_material_light = 2131099649;
    public static  int abc_btn_colored_borderless_text_material = 2131099650;
    public static  int abc_btn_colored_text_material = 2131099651;
    public static  int abc_color_highlight_material = 2131099652;
    public static  int abc_decor_view_status_guard = 2131099653;
    public static  int abc_decor_view_status_guard_light = 2131099654;
    public static  int abc_hint_foreground_material_dark = 2131099655;
    public static  int abc_hint_foreground_material_light = 2131099656;
    public static  int abc_primary_text_disable_only_material_dark = 2131099657;
    public static  int abc_primary_text_disable_only_material_light = 2131099658;
    public static  int abc_primary_text_material_dark = 2131099659;
    public static  int abc_primary_text_material_light = 2131099660;
    public static  int abc_search_url_text = 2131099661;
    public static  int abc_search_url_text_normal = 2131099662;
    public static  int abc_search_url_text_pressed = 2131099663;
    public static  int abc_search_url_text_selected = 2131099664;
    public static  int abc_secondary_text_material_dark = 2131099665;
    public static  int abc_secondary_text_material_light = 2131099666;
    public static  int abc_tint_btn_checkable = 2131099667;
    public static  int abc_tint_default = 2131099668;
    public static  int abc_tint_edittext = 2131099669;
    public static  int abc_tint_seek_thumb = 2131099670;
    public static  int abc_tint_spinner = 2131099671;
    public static  int abc_tint_switch_track = 2131099672;
    public static  int accent_material_dark = 2131099673;
    public static  int accent_material_light = 2131099674;
    public static  int action_failed_bg_v5_color = 2131099675;
    public static  int agree_toast_bg_color = 2131099676;
    public static  int androidx_core_ripple_material_light = 2131099677;
    public static  int androidx_core_secondary_text_default_material_light = 2131099678;
    public static  int background_floating_material_dark = 2131099679;
    public static  int background_floating_material_light = 2131099680;
    public static  int background_light_dark = 2131099681;
    public static  int background_material_dark = 2131099682;
    public static  int background_material_light = 2131099683;
    /**
     * In this run the position and the hex tail agree because the base ends in four zero hex
     * digits: black is 36 places in, so it holds 0x7F060024 (2131099684). Similarly named fields
     * are separate entries with their own values, for example chat_black at 2131099704, host_black
     * at 2131099969 and host_color_black at 2131100497. Substituting one for another changes the
     * integer that is passed along.
     */
    public static  int black = 2131099684;
    public static  int blue = 2131099685;
    public static  int bottom_tab_background = 2131099686;
    public static  int bright_foreground_disabled_material_dark = 2131099687;
    public static  int bright_foreground_disabled_material_light = 2131099688;
    public static  int bright_foreground_inverse_material_dark = 2131099689;
    public static  int bright_foreground_inverse_material_light = 2131099690;
    public static  int bright_foreground_material_dark = 2131099691;
    public static  int bright_foreground_material_light = 2131099692;
    public static  int button_bg = 2131099693;
    public static  int button_material_dark = 2131099694;
    public static  int button_material_light = 2131099695;
    public static  int call_notification_answer_color = 2131099696;
    public static  int call_notification_decline_color = 2131099697;
    public static  int cardview_dark_background = 2131099698;
    public static  int cardview_light_background = 2131099699;
    public static  int cardview_shadow_end_color = 2131099700;
    public static  int cardview_shadow_start_color = 2131099701;
    /**
     * The chat_ fields run from here to chat_yellow_ffd458_ab8e41 at 2131099795, which is 94
     * consecutive values. The hex-looking endings are only part of each identifier and play no
     * part in the integer assigned, which comes solely from the literal on the right.
     */
    public static  int chat_background_f5f4f5_141414 = 2131099702;
    public static  int chat_background_ffffff_1e1e1e = 2131099703;
    public static  int chat_black = 2131099704;
    public static  int chat_black_000000 = 2131099705;
    public static  int chat_black_000000_353535 = 2131099706;
    public static  int chat_black_000000_cfcfcf = 2131099707;
    public static  int chat_black_030303 = 2131099708;
    public static  int chat_black_030303_f4f4f4 = 2131099709;
    public static  int chat_black_111111 = 2131099710;
    public static  int chat_black_111111_323232 = 2131099711;
    public static  int chat_black_111111_cfcfcf = 2131099712;
    public static  int chat_blue_34b5e6 = 2131099713;
    public static  int chat_blue_48B7E8 = 2131099714;
    public static  int chat_blue_4990E2 = 2131099715;
    public static  int chat_color_000000_cfcfcf = 2131099716;
    public static  int chat_color_111111_999999 = 2131099717;
    public static  int chat_color_111111_cfcfcf = 2131099718;
    public static  int chat_color_333333 = 2131099719;
    public static  int chat_color_333333_cfcfcf = 2131099720;
    public static  int chat_color_4a4a4a_cfcfcf = 2131099721;
    public static  int chat_color_666666_414141 = 2131099722;
    public static  int chat_color_666666_888888 = 2131099723;
    public static  int chat_color_666666_a0a0a0 = 2131099724;
    public static  int chat_color_999999 = 2131099725;
    public static  int chat_color_999999_66666b = 2131099726;
    public static  int chat_color_999999_888888 = 2131099727;
    public static  int chat_color_999999_a0a0a0 = 2131099728;
    public static  int chat_color_999999_cfcfcf = 2131099729;
    public static  int chat_color_bbbbbb_888888 = 2131099730;
    public static  int chat_color_d1d1d1_353535 = 2131099731;
    public static  int chat_color_d6d6d6_353535 = 2131099732;
    public static  int chat_color_dcdcdc = 2131099733;
    public static  int chat_color_e8e8e8 = 2131099734;
    public static  int chat_color_e8e8e8_2a2a2a = 2131099735;
    public static  int chat_color_ebebeb_000000 = 2131099736;
    public static  int chat_color_eeeeee_2a2a2a = 2131099737;
    public static  int chat_color_f3f4f5 = 2131099738;
    public static  int chat_color_f3f4f5_121212 = 2131099739;
    public static  int chat_color_f3f4f5_1e1e1e = 2131099740;
    public static  int chat_color_f6a623 = 2131099741;
    public static  int chat_color_f7f8f7_121212 = 2131099742;
    public static  int chat_color_fc5832 = 2131099743;
    public static  int chat_color_ff4444 = 2131099744;
    public static  int chat_color_ffffff_121212 = 2131099745;
    public static  int chat_gray_333333 = 2131099746;
    public static  int chat_gray_3f3f3f = 2131099747;
    public static  int chat_gray_666666 = 2131099748;
    public static  int chat_gray_666666_888888 = 2131099749;
    public static  int chat_gray_999999 = 2131099750;
    public static  int chat_gray_b2b2b2 = 2131099751;
    public static  int chat_gray_c4c4c4 = 2131099752;
    public static  int chat_gray_c8c7cc = 2131099753;
    public static  int chat_gray_c8c8c8 = 2131099754;
    public static  int chat_gray_cccccc = 2131099755;
    public static  int chat_gray_e3e3e3 = 2131099756;
    public static  int chat_gray_e8e8e8 = 2131099757;
    public static  int chat_gray_e8e8e8_121212 = 2131099758;
    public static  int chat_gray_e8e8e8_2a2a2a = 2131099759;
    public static  int chat_gray_eeeeee = 2131099760;
    public static  int chat_gray_eeeeee_2a2a2a = 2131099761;
    public static  int chat_gray_f6f7f8_1e1e1e = 2131099762;
    public static  int chat_gray_f6f7f8_242424 = 2131099763;
    public static  int chat_gray_f7f7f7 = 2131099764;
    public static  int chat_green_5dcd90 = 2131099765;
    public static  int chat_orange_eb806b = 2131099766;
    public static  int chat_orange_f19473 = 2131099767;
    public static  int chat_orange_f66442 = 2131099768;
    public static  int chat_orange_f86442 = 2131099769;
    public static  int chat_orange_fb7a62 = 2131099770;
    public static  int chat_orange_fc7041 = 2131099771;
    public static  int chat_orange_ff6b41 = 2131099772;
    public static  int chat_orange_ff6d4b = 2131099773;
    public static  int chat_orange_ff8b12 = 2131099774;
    public static  int chat_page_background = 2131099775;
    public static  int chat_purple_c594db = 2131099776;
    public static  int chat_purple_d0a8e2 = 2131099777;
    public static  int chat_red_f43530 = 2131099778;
    public static  int chat_red_f86442 = 2131099779;
    public static  int chat_red_ff0000 = 2131099780;
    public static  int chat_selector_presssed_gray = 2131099781;
    public static  int chat_session_item_content = 2131099782;
    public static  int chat_session_item_divider = 2131099783;
    public static  int chat_session_item_name = 2131099784;
    public static  int chat_text_color_575757 = 2131099785;
    public static  int chat_text_color_gray = 2131099786;
    public static  int chat_transparent = 2131099787;
    public static  int chat_transparent_00000000 = 2131099788;
    public static  int chat_white_ffffff = 2131099789;
    public static  int chat_white_ffffff_1e1e1e = 2131099790;
    public static  int chat_white_ffffff_414141 = 2131099791;
    public static  int chat_white_ffffff_cfcfcf = 2131099792;
    public static  int chat_yellow_ffcf3e = 2131099793;
    public static  int chat_yellow_ffd458 = 2131099794;
    public static  int chat_yellow_ffd458_ab8e41 = 2131099795;
    /**
     * CamelCase names sort among the lowercase ones by character code. Because 'o' follows 'h',
     * colorAccent comes directly after chat_yellow_ffd458_ab8e41 and takes the next value,
     * 2131099796.
     */
    public static  int colorAccent = 2131099796;
    public static  int colorControlActivated = 2131099797;
    public static  int colorPrimaryDark = 2131099798;
    public static  int colorSplashBackground = 2131099799;
    public static  int colorToolbarText = 2131099800;
    public static  int colorTransparent = 2131099801;
    public static  int component_album_dialog_btn_normal = 2131099802;
    public static  int component_album_dialog_btn_press = 2131099803;
    public static  int component_background = 2131099804;
    public static  int component_background_dark = 2131099805;
    public static  int component_border = 2131099806;
    public static  int component_color_e8e8e8_2a2a2a = 2131099807;
    public static  int component_color_ffffff_1e1e1e = 2131099808;
    public static  int component_item_divide = 2131099809;
    public static  int component_progress_bg = 2131099810;
    public static  int component_progress_bg_dark = 2131099811;
    public static  int component_progress_orange = 2131099812;
    public static  int component_sub_title_text_color = 2131099813;
    public static  int component_title_text_color = 2131099814;
    public static  int component_transparent = 2131099815;
    public static  int component_white = 2131099816;
    public static  int defaultDivisionLine = 2131099817;
    public static  int defaultHintText = 2131099818;
    public static  int defaultLinkText = 2131099819;
    public static  int defaultMainText = 2131099820;
    public static  int default_circle_indicator_fill_color = 2131099821;
    public static  int default_circle_indicator_page_color = 2131099822;
    public static  int default_circle_indicator_stroke_color = 2131099823;
    public static  int default_line_indicator_selected_color = 2131099824;
    public static  int default_line_indicator_unselected_color = 2131099825;
    /**
     * The numbering jumps here. The field above holds 2131099825 and this one holds 2131099829, so
     * no field in the class holds 2131099826 to 2131099828. Across this boundary a neighbour's
     * value plus one does not give the next field's value.
     */
    public static  int design_bottom_navigation_shadow_color = 2131099829;
    public static  int design_box_stroke_color = 2131099830;
    public static  int design_dark_default_color_background = 2131099831;
    public static  int design_dark_default_color_error = 2131099832;
    public static  int design_dark_default_color_on_background = 2131099833;
    public static  int design_dark_default_color_on_error = 2131099834;
    public static  int design_dark_default_color_on_primary = 2131099835;
    public static  int design_dark_default_color_on_secondary = 2131099836;
    public static  int design_dark_default_color_on_surface = 2131099837;
    public static  int design_dark_default_color_primary = 2131099838;
    public static  int design_dark_default_color_primary_dark = 2131099839;
    public static  int design_dark_default_color_primary_variant = 2131099840;
    public static  int design_dark_default_color_secondary = 2131099841;
    public static  int design_dark_default_color_secondary_variant = 2131099842;
    public static  int design_dark_default_color_surface = 2131099843;
    /**
     * The design_dark_default_ and design_default_ groups carry the same thirteen suffixes in the
     * same order, so each default field is exactly thirteen above its dark counterpart. For
     * example, design_dark_default_color_background is 2131099831 and this field is 2131099844.
     * The two surface fields, 2131099843 and 2131099856, keep the same gap.
     */
    public static  int design_default_color_background = 2131099844;
    public static  int design_default_color_error = 2131099845;
    public static  int design_default_color_on_background = 2131099846;
    public static  int design_default_color_on_error = 2131099847;
    public static  int design_default_color_on_primary = 2131099848;
    public static  int design_default_color_on_secondary = 2131099849;
    public static  int design_default_color_on_surface = 2131099850;
    public static  int design_default_color_primary = 2131099851;
    public static  int design_default_color_primary_dark = 2131099852;
    public static  int design_default_color_primary_variant = 2131099853;
    public static  int design_default_color_secondary = 2131099854;
    public static  int design_default_color_secondary_variant = 2131099855;
    public static  int design_default_color_surface = 2131099856;
    public static  int design_error = 2131099857;
    public static  int design_fab_shadow_end_color = 2131099858;
    public static  int design_fab_shadow_mid_color = 2131099859;
    public static  int design_fab_shadow_start_color = 2131099860;
    public static  int design_fab_stroke_end_inner_color = 2131099861;
    public static  int design_fab_stroke_end_outer_color = 2131099862;
    public static  int design_fab_stroke_top_inner_color = 2131099863;
    public static  int design_fab_stroke_top_outer_color = 2131099864;
    public static  int design_icon_tint = 2131099865;
    public static  int design_snackbar_background_color = 2131099866;
    public static  int dialog_check_btn_color = 2131099867;
    public static  int dim_foreground_disabled_material_dark = 2131099868;
    public static  int dim_foreground_disabled_material_light = 2131099869;
    public static  int dim_foreground_material_dark = 2131099870;
    public static  int dim_foreground_material_light = 2131099871;
    public static  int eid_authorization_windows_Explanation_text_color = 2131099872;
    public static  int eid_authorization_windows_left_button_text_color = 2131099873;
    public static  int eid_authorization_windows_right_button_text_color = 2131099874;
    public static  int eid_authorization_windows_title_text_color = 2131099875;
    public static  int eid_failed_jump_text_color = 2131099876;
    public static  int eid_failed_pages_text_color = 2131099877;
    public static  int eid_pages_bottom_button_after_click_color = 2131099878;
    public static  int eid_pages_bottom_button_before_click_color = 2131099879;
    public static  int eid_pages_bottom_text_color = 2131099880;
    public static  int eid_pages_status_prompt_text_color = 2131099881;
    public static  int eid_pages_status_text_color = 2131099882;
    public static  int emui_color_gray_1 = 2131099883;
    public static  int emui_color_gray_10 = 2131099884;
    public static  int emui_color_gray_7 = 2131099885;
    public static  int error_color_material_dark = 2131099886;
    public static  int error_color_material_light = 2131099887;
    /**
     * Java reads f4ae9d as a field name because it begins with a letter. The similar-looking
     * 0xf4ae9d written in code would be an unrelated integer literal, not this field's value
     * 2131099888; the same holds for f86442 just below.
     */
    public static  int f4ae9d = 2131099888;
    public static  int f86442 = 2131099889;
    public static  int face_liveness_agree_normal = 2131099890;
    public static  int face_liveness_agree_pressed = 2131099891;
    public static  int face_liveness_agree_title = 2131099892;
    public static  int face_liveness_black = 2131099893;
    public static  int face_liveness_button_normal = 2131099894;
    public static  int face_liveness_button_pressed = 2131099895;
    public static  int face_liveness_guide_top_title = 2131099896;
    public static  int face_liveness_loadingDefaultColor = 2131099897;
    public static  int face_liveness_polygon_hint_color_black = 2131099898;
    public static  int face_liveness_polygon_hint_color_white = 2131099899;
    public static  int face_liveness_progress_failure = 2131099900;
    public static  int face_liveness_tips_color_black = 2131099901;
    public static  int face_liveness_white = 2131099902;
    /**
     * Names that look like hex numbers still sort as text. ff03a9f4, ff5722 and ffe91e63 fall
     * between face_liveness_white and flash_bg_color because 'a' < 'f' < 'l' at the second
     * character.
     */
    public static  int ff03a9f4 = 2131099903;
    public static  int ff5722 = 2131099904;
    public static  int ffe91e63 = 2131099905;
    public static  int flash_bg_color = 2131099906;
    public static  int foreground_material_dark = 2131099907;
    public static  int foreground_material_light = 2131099908;
    public static  int framework_bg_color = 2131099909;
    public static  int framework_color_111111_cfcfcf = 2131099910;
    public static  int framework_color_333333_8d8d91 = 2131099911;
    public static  int framework_color_333333_cfcfcf = 2131099912;
    public static  int framework_color_333333_dcdcdc = 2131099913;
    public static  int framework_color_666666_888888 = 2131099914;
    public static  int framework_color_666666_8d8d91 = 2131099915;
    public static  int framework_color_80FF4444 = 2131099916;
    public static  int framework_color_cc000000_cc444444 = 2131099917;
    public static  int framework_color_cc000000_e6ffffff = 2131099918;
    public static  int framework_color_cccccc_4d4d4d = 2131099919;
    public static  int framework_color_cf3636_f24646 = 2131099920;
    public static  int framework_color_e3e3e3_353535 = 2131099921;
    public static  int framework_color_e8e8e8_1b1b1b = 2131099922;
    public static  int framework_color_e8e8e8_2a2a2a = 2131099923;
    public static  int framework_color_eeeeee_2a2a2a = 2131099924;
    public static  int framework_color_f0f1f6_1e1e1e = 2131099925;
    public static  int framework_color_f24646_de3535 = 2131099926;
    public static  int framework_color_f3f4f5_121212 = 2131099927;
    public static  int framework_color_f3f4f5_1e1e1e = 2131099928;
    public static  int framework_color_f67152 = 2131099929;
    public static  int framework_color_f86442 = 2131099930;
    public static  int framework_color_fc7777 = 2131099931;
    public static  int framework_color_ff4444 = 2131099932;
    public static  int framework_color_ff4444_ff4444 = 2131099933;
    public static  int framework_color_ffece8_2a2827 = 2131099934;
    public static  int framework_color_ffffff_111111 = 2131099935;
    public static  int framework_color_ffffff_121212 = 2131099936;
    public static  int framework_color_ffffff_131313 = 2131099937;
    public static  int framework_color_ffffff_1e1e1e = 2131099938;
    public static  int framework_color_ffffff_282828 = 2131099939;
    public static  int framework_color_ffffff_dcdcdc = 2131099940;
    public static  int framework_footer_loading_text_color = 2131099941;
    public static  int framework_footer_view_bg_color = 2131099942;
    public static  int framework_gray_e3e3e3 = 2131099943;
    public static  int framework_gray_e8e8e8 = 2131099944;
    public static  int framework_menu_item = 2131099945;
    public static  int framework_sb_action_bg_color = 2131099946;
    public static  int framework_sb_action_text_color = 2131099947;
    public static  int framework_sb_background = 2131099948;
    public static  int framework_sb_text_color = 2131099949;
    public static  int framework_text_color = 2131099950;
    public static  int framework_transparent = 2131099951;
    public static  int framework_transparent_gray = 2131099952;
    public static  int framework_white_ffffff = 2131099953;
    /**
     * A second jump: the run above ends at 2131099953 and gray starts at 2131099962, a rise of
     * nine. No field holds 2131099954 to 2131099961. From here the values stay contiguous through
     * every change of indentation and spacing until image_desc_textcolor1 at 2131101543.
     */
    public static  int gray = 2131099962;
    public static  int gray1 = 2131099963;
    public static  int highlighted_text_material_dark = 2131099964;
    public static  int highlighted_text_material_light = 2131099965;
    /**
     * The host_ prefixed fields, host_read_ ones included, start here at 2131099966 and end at
     * host_white_forty with 2131101541. That is 1576 consecutive values with no other prefix
     * between.
     */
    public static  int host_activity_transparent = 2131099966;
    public static  int host_bg = 2131099967;
    public static  int host_bg_color_navi_gray = 2131099968;
    public static  int host_black = 2131099969;
    public static  int host_black_030303 = 2131099970;
    public static  int host_black_1 = 2131099971;
    public static  int host_blue_b34990e2 = 2131099972;
    public static  int host_border_gray = 2131099973;
    public static  int host_c_white = 2131099974;
    public static  int host_color_000000 = 2131099975;
    public static  int host_color_00000000 = 2131099976;
    public static  int host_color_00000000_2a2a2a = 2131099977;
    public static  int host_color_00000000_e0000000 = 2131099978;
    public static  int host_color_000000_111111 = 2131099979;
    public static  int host_color_000000_24 = 2131099980;
    public static  int host_color_000000_70 = 2131099981;
    public static  int host_color_000000_8 = 2131099982;
    public static  int host_color_000000_80 = 2131099983;
    public static  int host_color_000000_cfcfcf = 2131099984;
    public static  int host_color_000000_dcdcdc = 2131099985;
    public static  int host_color_000000_fbf7f7 = 2131099986;
    public static  int host_color_000000_ffffff = 2131099987;
    public static  int host_color_000000_ffffff_80 = 2131099988;
    public static  int host_color_000000_ffffff_c0 = 2131099989;
    public static  int host_color_000000_fffffff = 2131099990;
    public static  int host_color_00e7e8 = 2131099991;
    public static  int host_color_00fcfbf7 = 2131099992;
    public static  int host_color_00ffffff = 2131099993;
    public static  int host_color_00ffffff_001b1b1b = 2131099994;
    public static  int host_color_00ffffff_001e1e1e = 2131099995;
    public static  int host_color_030303_cfcfcf = 2131099996;
    public static  int host_color_05000000_05FFFFFF = 2131099997;
    public static  int host_color_057dff_cfcfcf = 2131099998;
    public static  int host_color_05B387 = 2131099999;
    public static  int host_color_06204e = 2131100000;
    public static  int host_color_072c2c3c_07ffffff = 2131100001;
    public static  int host_color_08000000 = 2131100002;
    public static  int host_color_08000000_08ffffff = 2131100003;
    public static  int host_color_08000000_1a8d8d91 = 2131100004;
    public static  int host_color_08000000_1a8d8d9a = 2131100005;
    public static  int host_color_08000000_282828 = 2131100006;
    public static  int host_color_08000000_333333 = 2131100007;
    public static  int host_color_090909_cfcfcf = 2131100008;
    public static  int host_color_09162d = 2131100009;
    /**
     * This field and the next differ only in letter case, and Java treats them as two fields
     * holding 2131100010 and 2131100011. Typing one spelling for the other compiles and silently
     * selects the other value.
     */
    public static  int host_color_0A000000_0AFFFFFF = 2131100010;
    public static  int host_color_0a000000_0affffff = 2131100011;
    public static  int host_color_0a000000_e0ffffff = 2131100012;
    public static  int host_color_0a28ADA0_1a28ADA0 = 2131100013;
    public static  int host_color_0a2c2c3c_000000 = 2131100014;
    public static  int host_color_0a2c2c3c_282828 = 2131100015;
    public static  int host_color_0a2c2c3c_333333 = 2131100016;
    public static  int host_color_0a2c2c3c_4d66666B = 2131100017;
    public static  int host_color_0a393942_0affffff = 2131100018;
    public static  int host_color_0aFFBCAC = 2131100019;
    public static  int host_color_0c1e3c = 2131100020;
    public static  int host_color_0d000000 = 2131100021;
    public static  int host_color_0d000000_1a8d8d91 = 2131100022;
    public static  int host_color_0d000000_282828 = 2131100023;
    public static  int host_color_0d000000_2a2a2a = 2131100024;
    public static  int host_color_0d000000_353535 = 2131100025;
    public static  int host_color_0d000000_e0ffffff = 2131100026;
    public static  int host_color_0d393942 = 2131100027;
    public static  int host_color_0d393942_0dffffff = 2131100028;
    public static  int host_color_0dFA5878_14FA5878 = 2131100029;
    public static  int host_color_0dff4444_0dffffff = 2131100030;
    public static  int host_color_0dffffff = 2131100031;
    public static  int host_color_0e0e0e = 2131100032;
    public static  int host_color_0e0e0e_cfcfcf = 2131100033;
    public static  int host_color_0e2345 = 2131100034;
    public static  int host_color_0f000000_0fffffff = 2131100035;
    public static  int host_color_0f2c2c3c_0fffffff = 2131100036;
    public static  int host_color_0fffffff = 2131100037;
    public static  int host_color_111111 = 2131100038;
    public static  int host_color_111111_666666 = 2131100039;
    public static  int host_color_111111_888888 = 2131100040;
    public static  int host_color_111111_8d8d91 = 2131100041;
    public static  int host_color_111111_bbbbbb = 2131100042;
    public static  int host_color_111111_cccccc = 2131100043;
    public static  int host_color_111111_cfcfcf = 2131100044;
    public static  int host_color_111111_d7d7d7 = 2131100045;
    public static  int host_color_111111_dcdcdc = 2131100046;
    public static  int host_color_111111_f7777d = 2131100047;
    public static  int host_color_111111_ffffff = 2131100048;
    public static  int host_color_11ffffff = 2131100049;
    public static  int host_color_121212_cfcfcf = 2131100050;
    public static  int host_color_122f5f = 2131100051;
    public static  int host_color_128d8d91 = 2131100052;
    public static  int host_color_128d8d91_0dffffff = 2131100053;
    public static  int host_color_128d8d91_282828 = 2131100054;
    public static  int host_color_131313 = 2131100055;
    public static  int host_color_131313_4dffffff = 2131100056;
    public static  int host_color_131313_99ffffff = 2131100057;
    public static  int host_color_131313_E6FFFFFF = 2131100058;
    public static  int host_color_131313_F09068 = 2131100059;
    public static  int host_color_131313_cfcfcf = 2131100060;

    /**
     * The run continues across the change of indentation above: host_color_131313_cfcfcf holds
     * 2131100060 and this field 2131100061.
     */
    public static int host_color_131313_dcdcdc = 2131100061;
    public static int host_color_131313_f8f8f8 = 2131100062;
    public static int host_color_131313_ffffff = 2131100063;
    public static int host_color_14000000 = 2131100064;
    public static int host_color_14000000_14ffffff = 2131100065;
    public static int host_color_14000000_1FFFFFFF = 2131100066;
    public static int host_color_14000000_33ffffff = 2131100067;
    public static int host_color_14000000_66666b = 2131100068;
    public static int host_color_142c2c3c_298d8d91 = 2131100069;
    public static int host_color_14393942_0fffffff = 2131100070;
    public static int host_color_148d8ae1_2a2a2a = 2131100071;
    public static int host_color_171717_ffffff = 2131100072;
    public static int host_color_17ecb2b2_2a2a2a = 2131100073;
    public static int host_color_181818 = 2131100074;
    public static int host_color_192c2c3c_f4ffffff = 2131100075;
    public static int host_color_19ededed_191d1f20 = 2131100076;
    public static int host_color_19ff4444_26ff4444 = 2131100077;
    public static int host_color_1Aff4444 = 2131100078;
    public static int host_color_1Aff4444_0dffffff = 2131100079;
    public static int host_color_1Aff4444_ffffff = 2131100080;
    public static int host_color_1F111111_7f7f7f = 2131100081;
    public static int host_color_1a000000 = 2131100082;
    public static int host_color_1a1a1a = 2131100083;
    public static int host_color_1a2c2c3c_1affffff = 2131100084;
    public static int host_color_1a8d8d91 = 2131100085;
    public static int host_color_1a8d8d91_1affffff = 2131100086;
    public static int host_color_1aFF4444_ff4F3F3F = 2131100087;
    public static int host_color_1aacacaf_14ffffff = 2131100088;
    /**
     * host_color_1aff4444 (2131100089) and host_color_1Aff4444 above (2131100078) also differ only
     * by case. They are eleven apart rather than adjacent because uppercase letters sort before
     * lowercase, so names such as host_color_1F111111_7f7f7f and host_color_1a000000 fall between
     * them.
     */
    public static int host_color_1aff4444 = 2131100089;
    public static int host_color_1aff4477 = 2131100090;
    public static int host_color_1affffff = 2131100091;
    public static int host_color_1b1b1b_000000 = 2131100092;
    public static int host_color_1b1b1b_444444 = 2131100093;
    public static int host_color_1b4b9f = 2131100094;
    public static int host_color_1cc5a9 = 2131100095;
    public static int host_color_1d1f20 = 2131100096;
    public static int host_color_1da8fe = 2131100097;
    public static int host_color_1e1e1e = 2131100098;
    public static int host_color_1f000000_1fffffff = 2131100099;
    public static int host_color_1f3a69 = 2131100100;
    public static int host_color_1ffcb736_26ffffff = 2131100101;
    public static int host_color_1ffcb736_fffef6e7 = 2131100102;
    public static int host_color_22222d_cfcfcf = 2131100103;
    public static int host_color_222426 = 2131100104;
    public static int host_color_226ded_5393ff = 2131100105;
    public static int host_color_233d5e = 2131100106;
    /**
     * host_color_2357B0 and host_color_2357b0 are adjacent (2131100107 and 2131100108) because no
     * other name sorts between the uppercase and lowercase forms. They remain distinct fields.
     */
    public static int host_color_2357B0 = 2131100107;
    public static int host_color_2357b0 = 2131100108;
    public static int host_color_242424 = 2131100109;
    public static int host_color_252525_cfcfcf = 2131100110;
    public static int host_color_26000000 = 2131100111;
    public static int host_color_26f86442 = 2131100112;
    public static int host_color_26ffffff = 2131100113;
    public static int host_color_26ffffff_0dffffff = 2131100114;
    public static int host_color_282828 = 2131100115;
    public static int host_color_292b33_ffffff = 2131100116;
    public static int host_color_292b33_ffffff_40 = 2131100117;
    public static int host_color_293832_ffffff = 2131100118;
    public static int host_color_29ffffff = 2131100119;
    public static int host_color_2a2b2f = 2131100120;
    public static int host_color_2a3e8d_343f79 = 2131100121;
    public static int host_color_2a3e8d_a0d8ff = 2131100122;
    public static int host_color_2b2b2b = 2131100123;
    public static int host_color_2b91919a_33000000 = 2131100124;
    public static int host_color_2c2c3c = 2131100125;
    public static int host_color_2c2c3c_dcdcdc = 2131100126;
    public static int host_color_2c2c3c_e6ffffff = 2131100127;
    public static int host_color_2c2c3c_ffffff = 2131100128;
    public static int host_color_2e291a = 2131100129;
    public static int host_color_2f2f2f = 2131100130;
    public static int host_color_32302F_ffffff = 2131100131;
    public static int host_color_33000000 = 2131100132;
    public static int host_color_33000000_33ffffff = 2131100133;
    public static int host_color_33111111_4dffffff = 2131100134;
    public static int host_color_332c2c3c_33ffffff = 2131100135;
    public static int host_color_33323344_40000000 = 2131100136;
    public static int host_color_333333 = 2131100137;
    public static int host_color_33333333_33ffffff = 2131100138;
    public static int host_color_333333_333333 = 2131100139;
    public static int host_color_333333_414141 = 2131100140;
    public static int host_color_333333_666666 = 2131100141;
    public static int host_color_333333_69ffffff = 2131100142;
    public static int host_color_333333_888888 = 2131100143;
    public static int host_color_333333_8d8d91 = 2131100144;
    public static int host_color_333333_999999 = 2131100145;
    public static int host_color_333333_9ca5b1 = 2131100146;
    public static int host_color_333333_cfcfcf = 2131100147;
    public static int host_color_333333_dcdcdc = 2131100148;
    public static int host_color_333333_e5ffffff = 2131100149;
    public static int host_color_333333_e7e7e7 = 2131100150;
    public static int host_color_333333_f8f8fa = 2131100151;
    public static int host_color_333333_ffffff = 2131100152;
    public static int host_color_33393942_33ffffff = 2131100153;
    public static int host_color_338d8d91 = 2131100154;
    public static int host_color_339cffdc_149cffdc = 2131100155;
    public static int host_color_33BBBAC3_24535459 = 2131100156;
    public static int host_color_33D8D8D8_33282828 = 2131100157;
    public static int host_color_33ff4444 = 2131100158;
    public static int host_color_33ffffff = 2131100159;
    public static int host_color_34cea7 = 2131100160;
    public static int host_color_393942 = 2131100161;
    public static int host_color_393942_FF4444 = 2131100162;
    public static int host_color_393942_ccffffff = 2131100163;
    public static int host_color_393942_dcdcdc = 2131100164;
    public static int host_color_393942_e6ffffff = 2131100165;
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
    public static int host_color_445da1 = 2131100187;
    public static int host_color_454545_cfcfcf = 2131100188;
    public static int host_color_45c1fb = 2131100189;
    public static int host_color_464652 = 2131100190;
    public static int host_color_464652_acacaf = 2131100191;
    public static int host_color_464652_dcdcdc = 2131100192;
    public static int host_color_464652_ffffff = 2131100193;
    public static int host_color_48cd7d = 2131100194;
    public static int host_color_4990e2 = 2131100195;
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
     * Since uppercase sorts before lowercase, host_color_ThinTextColor (2131100435) lands after
     * the uppercase hex-style names and just before host_color_a4c7f0 (2131100437). It is not next
     * to host_color_textColor, which is far below at 2131101063.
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
    public static int host_color_black = 2131100497;
    /**
     * host_color_black01 to host_color_black09 take the nine consecutive values 2131100498 to
     * 2131100506. Their two-digit, zero-padded suffixes make character order and numeric order
     * agree, which is not the case for the unpadded tone suffixes further down.
     */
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
    public static int host_color_blue = 2131100508;
    public static int host_color_c0000000 = 2131100509;
    public static int host_color_c0000000_e0ffffff = 2131100510;
    public static int host_color_c0bdbc = 2131100511;
    public static int host_color_c0ffffff_888888 = 2131100512;
    public static int host_color_c2806b = 2131100513;
    public static int host_color_c2daf5_cfcfcf = 2131100514;
    public static int host_color_c68953 = 2131100515;
    public static int host_color_c6c6c6 = 2131100516;
    public static int host_color_c7b780 = 2131100517;
    public static int host_color_c8c8c8_888888 = 2131100518;
    public static int host_color_cc000000 = 2131100519;
    public static int host_color_cc000000_444444 = 2131100520;
    public static int host_color_cc000000_cc444444 = 2131100521;
    public static int host_color_cc000000_e6ffffff = 2131100522;
    public static int host_color_cc111111_ffffff = 2131100523;
    public static int host_color_cc131313_ccdcdcdc = 2131100524;
    public static int host_color_cc131313_ccffffff = 2131100525;
    public static int host_color_cc131313_dcdcdc = 2131100526;
    public static int host_color_cc131313_ffffff = 2131100527;
    public static int host_color_cc2c2c3c_ccdcdcdc = 2131100528;
    public static int host_color_cc2c2c3c_ccffffff = 2131100529;
    public static int host_color_cc2c2c3c_dcdcdc = 2131100530;
    public static int host_color_cc333333 = 2131100531;
    public static int host_color_cc333333_8d8d91 = 2131100532;
    public static int host_color_cc523400_fff6c6 = 2131100533;
    public static int host_color_cc666666_cc8f8f8f = 2131100534;
    public static int host_color_cc8d8d91 = 2131100535;
    public static int host_color_cc8d8d91_99ffffff = 2131100536;
    public static int host_color_cc963e = 2131100537;
    public static int host_color_ccac6034_99ffffff = 2131100538;
    public static int host_color_cccccc = 2131100539;
    public static int host_color_cccccc_2a2a2a = 2131100540;
    public static int host_color_cccccc_333333 = 2131100541;
    public static int host_color_cccccc_4d4d4d = 2131100542;
    public static int host_color_cccccc_555555 = 2131100543;
    public static int host_color_cccccc_666666 = 2131100544;
    public static int host_color_cccccc_888888 = 2131100545;
    public static int host_color_cce2e3e8_33e2e3e8 = 2131100546;
    public static int host_color_ccf8f8f8_2a2a2a = 2131100547;
    public static int host_color_ccfafafa_cc1f1f1f = 2131100548;
    public static int host_color_ccffffff = 2131100549;
    public static int host_color_ccffffff_1affffff = 2131100550;
    public static int host_color_ccffffff_cc000000 = 2131100551;
    public static int host_color_cdcdcd = 2131100552;
    public static int host_color_ce1b1b_50 = 2131100553;
    public static int host_color_cee2cd = 2131100554;
    public static int host_color_cf3636_131313 = 2131100555;
    public static int host_color_cf3636_f24646 = 2131100556;
    public static int host_color_cf3636_f76a6a = 2131100557;
    public static int host_color_cf3636_ff6060 = 2131100558;
    public static int host_color_cfcfcf = 2131100559;
    public static int host_color_cfcfcf_1e1e1e = 2131100560;
    public static int host_color_cfcfcf_282828 = 2131100561;
    public static int host_color_common_share_bottom = 2131100562;
    public static int host_color_d1822e = 2131100563;
    public static int host_color_d3d4d4_000000 = 2131100564;
    public static int host_color_d3d4d4_323232 = 2131100565;
    public static int host_color_d48d40 = 2131100566;
    public static int host_color_d4FFF6F6_ff1E1E1E = 2131100567;
    public static int host_color_d6d6d6_353535 = 2131100568;
    public static int host_color_d6d6d6_414141 = 2131100569;
    public static int host_color_d6d6d6_444444 = 2131100570;
    public static int host_color_d77556_e4a591 = 2131100571;
    public static int host_color_d8d8d8_1b1b1b = 2131100572;
    public static int host_color_d8d8d8_2a2a2a = 2131100573;
    public static int host_color_d9111432_ffffff = 2131100574;
    public static int host_color_d9333333_cfcfcf = 2131100575;
    public static int host_color_d9393942_d9ffffff = 2131100576;
    public static int host_color_d95757 = 2131100577;
    public static int host_color_d95e5e_c53b3b = 2131100578;
    public static int host_color_d9dfe5_2a2a2a = 2131100579;
    public static int host_color_d9dfe5_353535 = 2131100580;
    public static int host_color_da6666 = 2131100581;
    public static int host_color_darkBlack = 2131100582;
    public static int host_color_darkFill1 = 2131100583;
    public static int host_color_darkFill2 = 2131100584;
    public static int host_color_darkFill3 = 2131100585;
    public static int host_color_darkPageColor = 2131100586;
    public static int host_color_db792a_dcdcdc = 2131100587;
    public static int host_color_dbdbdb_2a2a2a = 2131100588;
    public static int host_color_dbe0e5_222425 = 2131100589;
    public static int host_color_dcdcdc = 2131100590;
    public static int host_color_dcdcdc_1b1b1b = 2131100591;
    public static int host_color_dcdcdc_26ffffff = 2131100592;
    public static int host_color_dcdcdc_282828 = 2131100593;
    public static int host_color_dcdcdc_2a2a2a = 2131100594;
    public static int host_color_dcdcdc_33ffffff = 2131100595;
    public static int host_color_dcdcdc_444444 = 2131100596;
    public static int host_color_dcdcdc_66666B = 2131100597;
    public static int host_color_dcdcdc_808d8d91 = 2131100598;
    public static int host_color_dcdcdc_999999 = 2131100599;
    public static int host_color_dcdcdc_cccccc = 2131100600;
    public static int host_color_dddddd = 2131100601;
    public static int host_color_dddddd_000000 = 2131100602;
    public static int host_color_dddddd_1aff4444 = 2131100603;
    public static int host_color_dddddd_1b1b1b = 2131100604;
    public static int host_color_dddddd_282828 = 2131100605;
    public static int host_color_dddddd_2a2a2a = 2131100606;
    public static int host_color_dddddd_33ffffff = 2131100607;
    public static int host_color_dddddd_353535 = 2131100608;
    public static int host_color_dddddd_414141 = 2131100609;
    public static int host_color_dddddd_444444 = 2131100610;
    public static int host_color_dddddd_4d4d4d = 2131100611;
    public static int host_color_dddddd_4dffffff = 2131100612;
    public static int host_color_dddddd_555555 = 2131100613;
    public static int host_color_dddddd_ff4444 = 2131100614;
    public static int host_color_ddefff_b5cfee = 2131100615;
    public static int host_color_dedede_353535 = 2131100616;
    public static int host_color_dedede_444444 = 2131100617;
    public static int host_color_deffffff = 2131100618;
    public static int host_color_dfdfdf_444444 = 2131100619;
    public static int host_color_e0000000 = 2131100620;
    public static int host_color_e0e0e0_171717 = 2131100621;
    public static int host_color_e0e0e0_666666 = 2131100622;
    public static int host_color_e2e2e2_323232 = 2131100623;
    public static int host_color_e3e3e3_393939 = 2131100624;
    public static int host_color_e3e4f3_302e46 = 2131100625;
    public static int host_color_e4e4e6_262626 = 2131100626;
    public static int host_color_e4e4e6_343434 = 2131100627;
    public static int host_color_e52c2c3c_282828 = 2131100628;
    public static int host_color_e5e5e5_20 = 2131100629;
    public static int host_color_e5ffffff_e5282828 = 2131100630;
    public static int host_color_e6464652_e6dcdcdc = 2131100631;
    public static int host_color_e6dcdcdc_555555 = 2131100632;
    public static int host_color_e6e3e3_2a2a2a = 2131100633;
    public static int host_color_e6e3e3_353535 = 2131100634;
    public static int host_color_e6e6e6_1e1e1e = 2131100635;
    public static int host_color_e6f9f9f9_e6000000 = 2131100636;
    public static int host_color_e6ffffff = 2131100637;
    public static int host_color_e6xmRed = 2131100638;
    public static int host_color_e7e7e7_353535 = 2131100639;
    public static int host_color_e7e7e7_666666 = 2131100640;
    public static int host_color_e8e8e8 = 2131100641;
    public static int host_color_e8e8e8_000000 = 2131100642;
    public static int host_color_e8e8e8_00000000 = 2131100643;
    public static int host_color_e8e8e8_121212 = 2131100644;
    public static int host_color_e8e8e8_131313 = 2131100645;
    public static int host_color_e8e8e8_14ffffff = 2131100646;
    public static int host_color_e8e8e8_1B1B1B = 2131100647;
    public static int host_color_e8e8e8_1e1e1e = 2131100648;
    public static int host_color_e8e8e8_272727 = 2131100649;
    public static int host_color_e8e8e8_282828 = 2131100650;
    public static int host_color_e8e8e8_2a2a2a = 2131100651;
    public static int host_color_e8e8e8_333333 = 2131100652;
    public static int host_color_e8e8e8_353535 = 2131100653;
    public static int host_color_e8e8e8_414141 = 2131100654;
    public static int host_color_e8e8e8_4d4d4d = 2131100655;
    public static int host_color_e8e8e8_ffffff = 2131100656;
    public static int host_color_e8fcf9_303B3A = 2131100657;
    public static int host_color_ea6347 = 2131100658;
    public static int host_color_ea6f46_ea9b83 = 2131100659;
    public static int host_color_ea781e = 2131100660;
    public static int host_color_eaeaea_2a2a2a = 2131100661;
    public static int host_color_eb544d_ffffff = 2131100662;
    public static int host_color_ebe5d1 = 2131100663;
    public static int host_color_ebebeb_181818 = 2131100664;
    public static int host_color_ebebeb_1d1f20 = 2131100665;
    public static int host_color_ebebeb_242424 = 2131100666;
    public static int host_color_ebebeb_404040 = 2131100667;
    public static int host_color_ececec_1b1b1b = 2131100668;
    public static int host_color_ececec_52525a = 2131100669;
    public static int host_color_ededed_000000 = 2131100670;
    public static int host_color_ededed_1d1f20 = 2131100671;
    public static int host_color_ededed_343434 = 2131100672;
    public static int host_color_eeeeee = 2131100673;
    public static int host_color_eeeeee_000000 = 2131100674;
    public static int host_color_eeeeee_080808 = 2131100675;
    public static int host_color_eeeeee_0fFFFFFF = 2131100676;
    public static int host_color_eeeeee_121212 = 2131100677;
    public static int host_color_eeeeee_181818 = 2131100678;
    public static int host_color_eeeeee_1b1b1b = 2131100679;
    public static int host_color_eeeeee_1c1c1c = 2131100680;
    public static int host_color_eeeeee_1d1f20 = 2131100681;
    public static int host_color_eeeeee_1e1e1e = 2131100682;
    public static int host_color_eeeeee_282828 = 2131100683;
    public static int host_color_eeeeee_2a2a2a = 2131100684;
    public static int host_color_eeeeee_2c2c2c = 2131100685;
    public static int host_color_eeeeee_2e2e2e = 2131100686;
    public static int host_color_eeeeee_333333 = 2131100687;
    public static int host_color_eeeeee_353535 = 2131100688;
    public static int host_color_eeeeee_414141 = 2131100689;
    public static int host_color_eeeeee_444444 = 2131100690;
    public static int host_color_eeeeee_474747 = 2131100691;
    public static int host_color_eeeeee_d8d8d8 = 2131100692;
    public static int host_color_eef1f4_33000000 = 2131100693;
    public static int host_color_efefef_000000 = 2131100694;
    public static int host_color_efefef_cfcfcf = 2131100695;
    public static int host_color_eff8ff_eff8ff_20 = 2131100696;
    public static int host_color_f0f0f0 = 2131100697;
    public static int host_color_f0f0f0_000000 = 2131100698;
    public static int host_color_f0f0f0_0affffff = 2131100699;
    public static int host_color_f0f0f0_1af0f0f0 = 2131100700;
    public static int host_color_f0f0f0_1b1b1b = 2131100701;
    public static int host_color_f0f0f0_1e1e1e = 2131100702;
    public static int host_color_f0f0f0_1f1f1f = 2131100703;
    public static int host_color_f0f0f0_282828 = 2131100704;
    public static int host_color_f0f0f0_2a2a2a = 2131100705;
    public static int host_color_f0f0f0_333333 = 2131100706;
    public static int host_color_f0f0f0_33ffffff = 2131100707;
    public static int host_color_f0f0f0_5166666b = 2131100708;
    public static int host_color_f0f0f0_66666b = 2131100709;
    public static int host_color_f0f1f3 = 2131100710;
    public static int host_color_f0f1f3_181818 = 2131100711;
    public static int host_color_f0f1f3_222425 = 2131100712;
    public static int host_color_f0f2f5_1b1b1b = 2131100713;
    public static int host_color_f0f2f5_33000000 = 2131100714;
    public static int host_color_f0ffffff = 2131100715;
    public static int host_color_f18a0e = 2131100716;
    public static int host_color_f1f2f4_1b1b1b = 2131100717;
    public static int host_color_f1f3f9_08edeff5 = 2131100718;
    public static int host_color_f1f6ff_131313 = 2131100719;
    public static int host_color_f1f6ff_202531 = 2131100720;
    public static int host_color_f1f8fb_1e1e1e = 2131100721;
    public static int host_color_f24646_de3535 = 2131100722;
    public static int host_color_f25F616D = 2131100723;
    public static int host_color_f2606D5F = 2131100724;
    public static int host_color_f26D635F = 2131100725;
    public static int host_color_f26D6A5F = 2131100726;
    public static int host_color_f27F8390 = 2131100727;
    public static int host_color_f2f3f5 = 2131100728;
    public static int host_color_f2f3f5_1e1e1e = 2131100729;
    public static int host_color_f2f4f6_1d1f20 = 2131100730;
    public static int host_color_f2f4fA_131313 = 2131100731;
    public static int host_color_f2f4fA_73000000 = 2131100732;
    public static int host_color_f2f4fa_1e1e1e = 2131100733;
    public static int host_color_f2ffffff_d9121212 = 2131100734;
    public static int host_color_f3a686_b57053 = 2131100735;
    public static int host_color_f3f4f5 = 2131100736;
    public static int host_color_f3f4f5_000000 = 2131100737;
    public static int host_color_f3f4f5_111111 = 2131100738;
    public static int host_color_f3f4f5_121212 = 2131100739;
    public static int host_color_f3f4f5_1e1e1e = 2131100740;
    public static int host_color_f3f4f5_272727 = 2131100741;
    public static int host_color_f3f4f5_2a2a2a = 2131100742;
    public static int host_color_f3f4f5_333333 = 2131100743;
    public static int host_color_f3f4f5_353535 = 2131100744;
    public static int host_color_f3f4f5_666666 = 2131100745;
    public static int host_color_f44622 = 2131100746;
    public static int host_color_f4b195 = 2131100747;
    public static int host_color_f4f4f4 = 2131100748;
    public static int host_color_f4f4f4_1b1b1b = 2131100749;
    public static int host_color_f4f4f4_1e1e1e = 2131100750;
    public static int host_color_f4f4f4_262626 = 2131100751;
    public static int host_color_f4f5fd_302e46 = 2131100752;
    public static int host_color_f4ffffff = 2131100753;
    public static int host_color_f55f41 = 2131100754;
    public static int host_color_f5a623 = 2131100755;
    public static int host_color_f5eae8 = 2131100756;
    public static int host_color_f5ebdd_33281a = 2131100757;
    public static int host_color_f5f5f5 = 2131100758;
    public static int host_color_f5f5f5_1e1e1e = 2131100759;
    public static int host_color_f5f5f5_282828 = 2131100760;
    public static int host_color_f5f5f5_2a2a2a = 2131100761;
    public static int host_color_f5f5f5_353535 = 2131100762;
    public static int host_color_f5f5f5_414141 = 2131100763;
    public static int host_color_f5f6f7 = 2131100764;
    public static int host_color_f5f6ff_191b32 = 2131100765;
    public static int host_color_f5f7f7_121212 = 2131100766;
    public static int host_color_f5f7fa_1f2733 = 2131100767;
    public static int host_color_f67052 = 2131100768;
    public static int host_color_f67152 = 2131100769;
    public static int host_color_f6a623 = 2131100770;
    public static int host_color_f6f6f6_121212 = 2131100771;
    public static int host_color_f6f6f6_131313 = 2131100772;
    public static int host_color_f6f6f6_1b1b1b = 2131100773;
    public static int host_color_f6f6f6_1e1e1e = 2131100774;
    public static int host_color_f6f6f6_282828 = 2131100775;
    public static int host_color_f6f7f8 = 2131100776;
    public static int host_color_f6f7f8_000000 = 2131100777;
    public static int host_color_f6f7f8_0affffff = 2131100778;
    public static int host_color_f6f7f8_121212 = 2131100779;
    public static int host_color_f6f7f8_131313 = 2131100780;
    public static int host_color_f6f7f8_1a1a1a = 2131100781;
    public static int host_color_f6f7f8_1affffff = 2131100782;
    public static int host_color_f6f7f8_1b1b1b = 2131100783;
    public static int host_color_f6f7f8_1e1e1e = 2131100784;
    public static int host_color_f6f7f8_252525 = 2131100785;
    public static int host_color_f6f7f8_282828 = 2131100786;
    public static int host_color_f6f7f8_2a2a2a = 2131100787;
    public static int host_color_f6f7f8_333333 = 2131100788;
    public static int host_color_f6f7f8_353535 = 2131100789;
    public static int host_color_f6f7f8_3a3a3a = 2131100790;
    public static int host_color_f6f7f8_444444 = 2131100791;
    public static int host_color_f6f7f8_dcdcdc = 2131100792;
    public static int host_color_f6faf5_22331f = 2131100793;
    public static int host_color_f7b63f = 2131100794;
    public static int host_color_f7f7f7_1b1b1b = 2131100795;
    public static int host_color_f7f7f7_1e1e1e = 2131100796;
    public static int host_color_f7f7f7_272727 = 2131100797;
    public static int host_color_f7f7f7_444444 = 2131100798;
    public static int host_color_f7f7f8_242424 = 2131100799;
    public static int host_color_f7f8f9_131313 = 2131100800;
    public static int host_color_f7f8f9_1b1b1b = 2131100801;
    public static int host_color_f7f9fc_131313 = 2131100802;
    public static int host_color_f7f9fc_181818 = 2131100803;
    public static int host_color_f7f9fc_1b1b1b = 2131100804;
    public static int host_color_f7f9fc_1f1f1f = 2131100805;
    public static int host_color_f7f9fc_25252d = 2131100806;
    public static int host_color_f7f9fc_282828 = 2131100807;
    public static int host_color_f7f9fc_ffffff = 2131100808;
    /**
     * Matching name endings do not mean matching values: f86442 is 2131099889,
     * framework_color_f86442 is 2131099930, this field is 2131100809 and host_read_color_f86442 is
     * 2131101454.
     */
    public static int host_color_f86442 = 2131100809;
    public static int host_color_f86442_1e1e1e = 2131100810;
    public static int host_color_f86442_8a4738 = 2131100811;
    public static int host_color_f8f8f8 = 2131100812;
    public static int host_color_f8f8f8_000000 = 2131100813;

  public static int host_color_f8f8f8_0fffffff = 2131100814;
  public static int host_color_f8f8f8_121212 = 2131100815;
  public static int host_color_f8f8f8_131313 = 2131100816;
  public static int host_color_f8f8f8_181818 = 2131100817;
  public static int host_color_f8f8f8_1a8d8d91 = 2131100818;
  public static int host_color_f8f8f8_1aff4444 = 2131100819;
  public static int host_color_f8f8f8_1affffff = 2131100820;
  public static int host_color_f8f8f8_1b1b1b = 2131100821;
  public static int host_color_f8f8f8_1e1e1e = 2131100822;
  public static int host_color_f8f8f8_282828 = 2131100823;
  public static int host_color_f8f8f8_33ffffff = 2131100824;
  public static int host_color_f8f8f8_444444 = 2131100825;
  public static int host_color_f8f8f8_66666b = 2131100826;
  public static int host_color_f8f8fa_000000 = 2131100827;
  public static int host_color_f8f8fa_0dffffff = 2131100828;
  public static int host_color_f8f8fa_1b1b1b = 2131100829;
  public static int host_color_f8f8fa_262626 = 2131100830;
  public static int host_color_f8f8fa_282828 = 2131100831;
  public static int host_color_f8f8fa_2a2a2a = 2131100832;
  public static int host_color_f8f8fa_333333 = 2131100833;
  public static int host_color_f8f8fa_363636 = 2131100834;
  public static int host_color_f8f9fa = 2131100835;
  public static int host_color_f94545 = 2131100836;
  public static int host_color_f94b4f = 2131100837;
  public static int host_color_f9ac6d = 2131100838;
  public static int host_color_f9f9f9_1b1b1b = 2131100839;
  public static int host_color_f9f9f9_202020 = 2131100840;
  public static int host_color_f9f9fa_060605 = 2131100841;
  public static int host_color_faf0f6_331f2c = 2131100842;
  public static int host_color_faf6ed_332d1f = 2131100843;
  public static int host_color_fafafafa_33000000 = 2131100844;
  public static int host_color_fafafafa_fa262626 = 2131100845;
  public static int host_color_fb5a35 = 2131100846;
  public static int host_color_fb9c8b = 2131100847;
  public static int host_color_fbfbfb_1e1e1e = 2131100848;
  public static int host_color_fbfbfb_33281a = 2131100849;
  public static int host_color_fc4f1b = 2131100850;
  public static int host_color_fc5341 = 2131100851;
  public static int host_color_fc5832 = 2131100852;
  public static int host_color_fc7777 = 2131100853;
  public static int host_color_fc8859 = 2131100854;
  public static int host_color_fcede9_2a2827 = 2131100855;
  public static int host_color_fcfbf7 = 2131100856;
  public static int host_color_fe933d = 2131100857;
  public static int host_color_fef6e9_353432 = 2131100858;
  public static int host_color_fef7f4_0affffff = 2131100859;
  public static int host_color_ff0DD09F_23CEA3 = 2131100860;
  public static int host_color_ff272730 = 2131100861;
  public static int host_color_ff2a2a2a = 2131100862;
  public static int host_color_ff2c77 = 2131100863;
  public static int host_color_ff343434 = 2131100864;
  public static int host_color_ff431c = 2131100865;
  public static int host_color_ff4444 = 2131100866;
  public static int host_color_ff4444_10 = 2131100867;
  public static int host_color_ff4444_131313 = 2131100868;
  public static int host_color_ff4444_1e1e1e = 2131100869;
  public static int host_color_ff4444_282828 = 2131100870;
  public static int host_color_ff4444_444444 = 2131100871;
  public static int host_color_ff4444_666666 = 2131100872;
  public static int host_color_ff4444_E46A3B = 2131100873;
  public static int host_color_ff4444_dcdcdc = 2131100874;
  public static int host_color_ff4444_f8f8fa = 2131100875;
  public static int host_color_ff4444_ff6060 = 2131100876;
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
  public static int host_color_ffff4444 = 2131100933;
  public static int host_color_ffff4646_ff121212 = 2131100934;
  public static int host_color_ffff924e = 2131100935;
  public static int host_color_ffffead1_33fff0dd = 2131100936;
  public static int host_color_fffffbf9 = 2131100937;
  public static int host_color_ffffff = 2131100938;
  public static int host_color_ffffff_0 = 2131100939;
  public static int host_color_ffffff_000000 = 2131100940;
  public static int host_color_ffffff_00000000 = 2131100941;
  public static int host_color_ffffff_00ff4444 = 2131100942;
  public static int host_color_ffffff_08edeff5 = 2131100943;
  public static int host_color_ffffff_0_000000_70 = 2131100944;
  public static int host_color_ffffff_0_131313_0 = 2131100945;
  public static int host_color_ffffff_0affffff = 2131100946;
  public static int host_color_ffffff_0fffffff = 2131100947;
  public static int host_color_ffffff_111111 = 2131100948;
  public static int host_color_ffffff_121212 = 2131100949;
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
   * The camelCase host_color_ names start here at 2131101008 and sort after every hex-style
   * host_color_ name beginning with f. Suffixes such as _black, _darkFill1 and _darkPageColor
   * recur under grayBackgroundColor, grayFillColor, lineColor1, lineColor2 and white, and each
   * combination has its own value.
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
  public static int host_color_grayWhite = 2131101023;
  public static int host_color_gray_f5f5f5 = 2131101024;
  public static int host_color_green = 2131101025;
  public static int host_color_image_select_more_bg = 2131101026;
  public static int host_color_image_select_more_text = 2131101027;
  public static int host_color_lightTextColor = 2131101028;
  public static int host_color_lightTextColor_noDark = 2131101029;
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
   * Here null is just part of the identifier. The field holds the int 2131101044, and a Java int
   * can never itself be null.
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
  public static int host_color_read_book_bookTopTitle = 2131101055;
  public static int host_color_read_book_descColor = 2131101056;
  public static int host_color_read_book_lineColor = 2131101057;
  public static int host_color_read_book_textColor = 2131101058;
  public static int host_color_read_book_titleColor = 2131101059;
  public static int host_color_regularTextColor = 2131101060;
  public static int host_color_share_dialog_receive_vip_text = 2131101061;
  public static int host_color_staggered_dark_dislike = 2131101062;
  public static int host_color_textColor = 2131101063;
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
  public static int host_color_xmRed = 2131101095;
  /**
   * The Alpha01 to Alpha09 steps take three values each, in the order plain, _grayWhite, _white:
   * Alpha01 holds 2131101096 to 2131101098 and Alpha09 holds 2131101120 to 2131101122. The
   * unsuffixed base's _grayWhite and _white forms come after all of them, at 2131101123 and
   * 2131101124, because 'A' (65) sorts before '_' (95).
   */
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
  public static int host_color_yello107 = 2131101127;
  public static int host_color_yello1_alpha07 = 2131101128;
  public static int host_color_yello1_alpha50 = 2131101129;
  public static int host_dialog_invite_code_submit_btn = 2131101130;
  public static int host_elderly_theme_bottom_tab_text_selector = 2131101131;
  /**
   * host_f8f8f8_33ffffff (2131101132) and host_color_f8f8f8_33ffffff (2131100824) share a tail but
   * differ in prefix, so they are separate fields with different values.
   */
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
   * The host_read_color_ names start at 2131101160 and end at host_read_color_white_3d3e49 with
   * 2131101501, which is 342 consecutive values.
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
  public static int host_read_color_20_999999 = 2131101194;
  public static int host_read_color_234477 = 2131101195;
  public static int host_read_color_24756e = 2131101196;

    /**
     * Blank lines now separate the fields, but the numbering is unaffected: 2131101196 above and
     * 2131101197 here.
     */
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

    public static int host_read_color_4d509add = 2131101243;

    public static int host_read_color_4d513f3f = 2131101244;

    public static int host_read_color_4d9da8b2 = 2131101245;

    public static int host_read_color_4df87f40 = 2131101246;

    public static int host_read_color_4dfb675d = 2131101247;

    public static int host_read_color_4dffdbdb = 2131101248;

    public static int host_read_color_4dfff1c7 = 2131101249;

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

    /**
     * host_read_color_6798D0 (2131101294) and host_read_color_6798d0 (2131101295) are adjacent,
     * case-only variants with distinct values.
     */
    public static int host_read_color_6798D0 = 2131101294;

    public static int host_read_color_6798d0 = 2131101295;

    public static int host_read_color_72737a = 2131101296;

    public static int host_read_color_72d989 = 2131101297;

    public static int host_read_color_72d9d2 = 2131101298;

    public static int host_read_color_73ea6347 = 2131101299;

    public static int host_read_color_766565 = 2131101300;

    public static int host_read_color_778087 = 2131101301;

    public static int host_read_color_7e6666 = 2131101302;

    public static int host_read_color_7fbedb = 2131101303;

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

    public static int host_read_color_ffffffff = 2131101498;

    public static int host_read_color_user_page_default = 2131101499;

    public static int host_read_color_white_121212 = 2131101500;

    public static int host_read_color_white_3d3e49 = 2131101501;

    public static int host_read_default_shadow_back_color = 2131101502;

    public static int host_read_default_shadow_color = 2131101503;

    public static int host_read_gray = 2131101504;

    /**
     * The prefix appears twice in this name. This field holds 2131101505 and is not
     * host_read_color_00cfb8, which holds 2131101163.
     */
    public static int host_read_host_read_color_00cfb8 = 2131101505;

    public static int host_read_light_gray = 2131101506;

    public static int host_read_main_color = 2131101507;

    public static int host_read_shadow_color = 2131101508;

    public static int host_read_transparent = 2131101509;

    public static int host_read_white = 2131101510;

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

    public static int host_transform_1a000000 = 2131101535;

    public static int host_transparent = 2131101536;

    public static int host_transparent_70000000 = 2131101537;

    public static int host_transparent_black = 2131101538;

    public static int host_transparent_white = 2131101539;

    public static int host_white = 2131101540;

    public static int host_white_forty = 2131101541;

    public static int image_desc_textcolor = 2131101542;

    public static int image_desc_textcolor1 = 2131101543;

    /**
     * The largest jump in the class: image_desc_textcolor1 above holds 2131101543 and this field
     * 2131101931, a rise of 388. No field holds a value in between.
     */
    public static int livenessCustomPromptColor = 2131101931;

    public static int livenessHomeActionLineDoingColor = 2131101932;

    public static int livenessHomeActionLineDoneColor = 2131101933;

    public static int livenessV5ExitLeftPromptColor = 2131101934;

    public static int livenessV5ExitRightPromptColor = 2131101935;

    public static int livenessV5HomeActionHatColor = 2131101936;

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

    public static int load_bg = 2131101948;

    /**
     * Another jump, from load_bg at 2131101948 to 2131101993 here, a rise of 45.
     */
    public static int m3_appbar_overlay_color = 2131101993;

    public static int m3_assist_chip_icon_tint_color = 2131101994;

    public static int m3_assist_chip_stroke_color = 2131101995;

    public static int m3_bottom_sheet_drag_handle_color = 2131101996;

    public static int m3_button_background_color_selector = 2131101997;

    public static int m3_button_foreground_color_selector = 2131101998;

    public static int m3_button_outline_color_selector = 2131101999;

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

    public static int m3_dark_default_color_primary_text = 2131102014;

    public static int m3_dark_default_color_secondary_text = 2131102015;

    public static int m3_dark_highlighted_text = 2131102016;

    public static int m3_dark_hint_foreground = 2131102017;

    public static int m3_dark_primary_text_disable_only = 2131102018;

    public static int m3_default_color_primary_text = 2131102019;

    public static int m3_default_color_secondary_text = 2131102020;

    public static int m3_dynamic_dark_default_color_primary_text = 2131102021;

    public static int m3_dynamic_dark_default_color_secondary_text = 2131102022;

    public static int m3_dynamic_dark_highlighted_text = 2131102023;

    public static int m3_dynamic_dark_hint_foreground = 2131102024;

  /**
   * The literals switch to hexadecimal here. 0x7f060949 equals 2131102025, exactly one more than
   * the decimal 2131102024 just above, so the run continues unbroken and the notation has no
   * effect on the stored int.
   */
  public static int m3_dynamic_dark_primary_text_disable_only = 0x7f060949;

  public static int m3_dynamic_default_color_primary_text = 0x7f06094a;

  public static int m3_dynamic_default_color_secondary_text = 0x7f06094b;

  public static int m3_dynamic_highlighted_text = 0x7f06094c;

  public static int m3_dynamic_hint_foreground = 0x7f06094d;

  public static int m3_dynamic_primary_text_disable_only = 0x7f06094e;

  public static int m3_efab_ripple_color_selector = 0x7f06094f;

  public static int m3_elevated_chip_background_color = 0x7f060950;

  public static int m3_fab_efab_background_color_selector = 0x7f060951;

  public static int m3_fab_efab_foreground_color_selector = 0x7f060952;

  public static int m3_fab_ripple_color_selector = 0x7f060953;

  public static int m3_filled_icon_button_container_color_selector = 0x7f060954;

  public static int m3_highlighted_text = 0x7f060955;

  public static int m3_hint_foreground = 0x7f060956;

  public static int m3_icon_button_icon_color_selector = 0x7f060957;

  public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f060958;

  public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f060959;

  public static int m3_navigation_bar_ripple_color_selector = 0x7f06095a;

  public static int m3_navigation_item_background_color = 0x7f06095b;

  public static int m3_navigation_item_icon_tint = 0x7f06095c;

  public static int m3_navigation_item_ripple_color = 0x7f06095d;

  public static int m3_navigation_item_text_color = 0x7f06095e;

  public static int m3_navigation_rail_item_with_indicator_icon_tint = 0x7f06095f;

  public static int m3_navigation_rail_item_with_indicator_label_tint = 0x7f060960;

  public static int m3_navigation_rail_ripple_color_selector = 0x7f060961;

  public static int m3_popupmenu_overlay_color = 0x7f060962;

  public static int m3_primary_text_disable_only = 0x7f060963;

  public static int m3_radiobutton_button_tint = 0x7f060964;

  public static int m3_radiobutton_ripple_tint = 0x7f060965;

  public static int m3_ref_palette_black = 0x7f060966;

  /**
   * Tone suffixes sort as text, not as numbers. neutral100 (0x7f060969) sits between neutral10
   * (0x7f060968) and neutral12 (0x7f06096a), and neutral4 (0x7f060970) follows neutral30, so
   * stepping through tones in numeric order does not step through these values by one.
   */
  public static int m3_ref_palette_dynamic_neutral0 = 0x7f060967;

  public static int m3_ref_palette_dynamic_neutral10 = 0x7f060968;

  public static int m3_ref_palette_dynamic_neutral100 = 0x7f060969;

  public static int m3_ref_palette_dynamic_neutral12 = 0x7f06096a;

  public static int m3_ref_palette_dynamic_neutral17 = 0x7f06096b;

  public static int m3_ref_palette_dynamic_neutral20 = 0x7f06096c;

  public static int m3_ref_palette_dynamic_neutral22 = 0x7f06096d;

  public static int m3_ref_palette_dynamic_neutral24 = 0x7f06096e;

  public static int m3_ref_palette_dynamic_neutral30 = 0x7f06096f;

  public static int m3_ref_palette_dynamic_neutral4 = 0x7f060970;

  public static int m3_ref_palette_dynamic_neutral40 = 0x7f060971;

  public static int m3_ref_palette_dynamic_neutral50 = 0x7f060972;

  public static int m3_ref_palette_dynamic_neutral6 = 0x7f060973;

  public static int m3_ref_palette_dynamic_neutral60 = 0x7f060974;

  public static int m3_ref_palette_dynamic_neutral70 = 0x7f060975;

  public static int m3_ref_palette_dynamic_neutral80 = 0x7f060976;

  public static int m3_ref_palette_dynamic_neutral87 = 0x7f060977;

  public static int m3_ref_palette_dynamic_neutral90 = 0x7f060978;

  public static int m3_ref_palette_dynamic_neutral92 = 0x7f060979;

  public static int m3_ref_palette_dynamic_neutral94 = 0x7f06097a;

  public static int m3_ref_palette_dynamic_neutral95 = 0x7f06097b;

  public static int m3_ref_palette_dynamic_neutral96 = 0x7f06097c;

  public static int m3_ref_palette_dynamic_neutral98 = 0x7f06097d;

  public static int m3_ref_palette_dynamic_neutral99 = 0x7f06097e;

  /**
   * The dynamic neutral_variant group repeats the 24 tone suffixes of the dynamic neutral group in
   * the same order, so each variant is its neutral counterpart plus 0x18 (24). For example,
   * neutral0 is 0x7f060967 and neutral_variant0 is 0x7f06097f, and the pair ending in 99 is
   * 0x7f06097e and 0x7f060996.
   */
  public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f06097f;

  public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060980;

  public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060981;

  public static int m3_ref_palette_dynamic_neutral_variant12 = 0x7f060982;

  public static int m3_ref_palette_dynamic_neutral_variant17 = 0x7f060983;

  public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060984;

  public static int m3_ref_palette_dynamic_neutral_variant22 = 0x7f060985;

  public static int m3_ref_palette_dynamic_neutral_variant24 = 0x7f060986;

  public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060987;

  public static int m3_ref_palette_dynamic_neutral_variant4 = 0x7f060988;

  public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f060989;

  public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06098a;

  public static int m3_ref_palette_dynamic_neutral_variant6 = 0x7f06098b;

  public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06098c;

  public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06098d;

  public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06098e;

  public static int m3_ref_palette_dynamic_neutral_variant87 = 0x7f06098f;

  public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f060990;

  public static int m3_ref_palette_dynamic_neutral_variant92 = 0x7f060991;

  public static int m3_ref_palette_dynamic_neutral_variant94 = 0x7f060992;

  public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060993;

  public static int m3_ref_palette_dynamic_neutral_variant96 = 0x7f060994;

  public static int m3_ref_palette_dynamic_neutral_variant98 = 0x7f060995;

  public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060996;

  /**
   * The dynamic primary, secondary and tertiary groups each hold thirteen tones with the same
   * suffix order, so a tone in the next group is 0xd higher. For example, primary40 is 0x7f06099c,
   * secondary40 is 0x7f0609a9 and tertiary40 is 0x7f0609b6.
   */
  public static int m3_ref_palette_dynamic_primary0 = 0x7f060997;

  public static int m3_ref_palette_dynamic_primary10 = 0x7f060998;

  public static int m3_ref_palette_dynamic_primary100 = 0x7f060999;

  public static int m3_ref_palette_dynamic_primary20 = 0x7f06099a;

  public static int m3_ref_palette_dynamic_primary30 = 0x7f06099b;

  public static int m3_ref_palette_dynamic_primary40 = 0x7f06099c;

  public static int m3_ref_palette_dynamic_primary50 = 0x7f06099d;

  public static int m3_ref_palette_dynamic_primary60 = 0x7f06099e;

  public static int m3_ref_palette_dynamic_primary70 = 0x7f06099f;

  public static int m3_ref_palette_dynamic_primary80 = 0x7f0609a0;

  public static int m3_ref_palette_dynamic_primary90 = 0x7f0609a1;

  public static int m3_ref_palette_dynamic_primary95 = 0x7f0609a2;

  public static int m3_ref_palette_dynamic_primary99 = 0x7f0609a3;

  public static int m3_ref_palette_dynamic_secondary0 = 0x7f0609a4;

  public static int m3_ref_palette_dynamic_secondary10 = 0x7f0609a5;

  public static int m3_ref_palette_dynamic_secondary100 = 0x7f0609a6;

  public static int m3_ref_palette_dynamic_secondary20 = 0x7f0609a7;

  public static int m3_ref_palette_dynamic_secondary30 = 0x7f0609a8;

  public static int m3_ref_palette_dynamic_secondary40 = 0x7f0609a9;

  public static int m3_ref_palette_dynamic_secondary50 = 0x7f0609aa;

  public static int m3_ref_palette_dynamic_secondary60 = 0x7f0609ab;

  public static int m3_ref_palette_dynamic_secondary70 = 0x7f0609ac;

  public static int m3_ref_palette_dynamic_secondary80 = 0x7f0609ad;

  public static int m3_ref_palette_dynamic_secondary90 = 0x7f0609ae;

  public static int m3_ref_palette_dynamic_secondary95 = 0x7f0609af;

  public static int m3_ref_palette_dynamic_secondary99 = 0x7f0609b0;

  public static int m3_ref_palette_dynamic_tertiary0 = 0x7f0609b1;

  public static int m3_ref_palette_dynamic_tertiary10 = 0x7f0609b2;

  public static int m3_ref_palette_dynamic_tertiary100 = 0x7f0609b3;

  public static int m3_ref_palette_dynamic_tertiary20 = 0x7f0609b4;

  public static int m3_ref_palette_dynamic_tertiary30 = 0x7f0609b5;

  public static int m3_ref_palette_dynamic_tertiary40 = 0x7f0609b6;

  public static int m3_ref_palette_dynamic_tertiary50 = 0x7f0609b7;

  public static int m3_ref_palette_dynamic_tertiary60 = 0x7f0609b8;

  public static int m3_ref_palette_dynamic_tertiary70 = 0x7f0609b9;

  public static int m3_ref_palette_dynamic_tertiary80 = 0x7f0609ba;

  public static int m3_ref_palette_dynamic_tertiary90 = 0x7f0609bb;

  public static int m3_ref_palette_dynamic_tertiary95 = 0x7f0609bc;

  public static int m3_ref_palette_dynamic_tertiary99 = 0x7f0609bd;

  public static int m3_ref_palette_error0 = 0x7f0609be;

  public static int m3_ref_palette_error10 = 0x7f0609bf;

  public static int m3_ref_palette_error100 = 0x7f0609c0;

  public static int m3_ref_palette_error20 = 0x7f0609c1;

  public static int m3_ref_palette_error30 = 0x7f0609c2;

  public static int m3_ref_palette_error40 = 0x7f0609c3;

  public static int m3_ref_palette_error50 = 0x7f0609c4;

  public static int m3_ref_palette_error60 = 0x7f0609c5;

  public static int m3_ref_palette_error70 = 0x7f0609c6;

  public static int m3_ref_palette_error80 = 0x7f0609c7;

  public static int m3_ref_palette_error90 = 0x7f0609c8;

  public static int m3_ref_palette_error95 = 0x7f0609c9;

  public static int m3_ref_palette_error99 = 0x7f0609ca;

  public static int m3_ref_palette_neutral0 = 0x7f0609cb;

  public static int m3_ref_palette_neutral10 = 0x7f0609cc;

  public static int m3_ref_palette_neutral100 = 0x7f0609cd;

  public static int m3_ref_palette_neutral12 = 0x7f0609ce;

  public static int m3_ref_palette_neutral17 = 0x7f0609cf;

  public static int m3_ref_palette_neutral20 = 0x7f0609d0;

  public static int m3_ref_palette_neutral22 = 0x7f0609d1;

  public static int m3_ref_palette_neutral24 = 0x7f0609d2;

  public static int m3_ref_palette_neutral30 = 0x7f0609d3;

  public static int m3_ref_palette_neutral4 = 0x7f0609d4;

  public static int m3_ref_palette_neutral40 = 0x7f0609d5;

  public static int m3_ref_palette_neutral50 = 0x7f0609d6;

  public static int m3_ref_palette_neutral6 = 0x7f0609d7;

  public static int m3_ref_palette_neutral60 = 0x7f0609d8;

  public static int m3_ref_palette_neutral70 = 0x7f0609d9;

  public static int m3_ref_palette_neutral80 = 0x7f0609da;

  public static int m3_ref_palette_neutral87 = 0x7f0609db;

  public static int m3_ref_palette_neutral90 = 0x7f0609dc;

  public static int m3_ref_palette_neutral92 = 0x7f0609dd;

  public static int m3_ref_palette_neutral94 = 0x7f0609de;

  public static int m3_ref_palette_neutral95 = 0x7f0609df;

  public static int m3_ref_palette_neutral96 = 0x7f0609e0;

  public static int m3_ref_palette_neutral98 = 0x7f0609e1;

  public static int m3_ref_palette_neutral99 = 0x7f0609e2;

  /**
   * This group holds 13 tones (0, 10, 100, 20 to 90, 95, 99), unlike the 24-tone dynamic
   * neutral_variant group. The first field is still 24 above neutral0 (0x7f0609cb to 0x7f0609e3),
   * because the neutral group here has 24 tones, but the following tones do not line up
   * one-for-one with neutral ones.
   */
  public static int m3_ref_palette_neutral_variant0 = 0x7f0609e3;

  public static int m3_ref_palette_neutral_variant10 = 0x7f0609e4;

  public static int m3_ref_palette_neutral_variant100 = 0x7f0609e5;

  public static int m3_ref_palette_neutral_variant20 = 0x7f0609e6;

  public static int m3_ref_palette_neutral_variant30 = 0x7f0609e7;

  public static int m3_ref_palette_neutral_variant40 = 0x7f0609e8;

  public static int m3_ref_palette_neutral_variant50 = 0x7f0609e9;

  public static int m3_ref_palette_neutral_variant60 = 0x7f0609ea;

  public static int m3_ref_palette_neutral_variant70 = 0x7f0609eb;

  public static int m3_ref_palette_neutral_variant80 = 0x7f0609ec;

  public static int m3_ref_palette_neutral_variant90 = 0x7f0609ed;

  public static int m3_ref_palette_neutral_variant95 = 0x7f0609ee;

  public static int m3_ref_palette_neutral_variant99 = 0x7f0609ef;

  public static int m3_ref_palette_primary0 = 0x7f0609f0;

  public static int m3_ref_palette_primary10 = 0x7f0609f1;

  public static int m3_ref_palette_primary100 = 0x7f0609f2;

  public static int m3_ref_palette_primary20 = 0x7f0609f3;

  public static int m3_ref_palette_primary30 = 0x7f0609f4;

  public static int m3_ref_palette_primary40 = 0x7f0609f5;

  public static int m3_ref_palette_primary50 = 0x7f0609f6;

  public static int m3_ref_palette_primary60 = 0x7f0609f7;

  public static int m3_ref_palette_primary70 = 0x7f0609f8;

  public static int m3_ref_palette_primary80 = 0x7f0609f9;

  public static int m3_ref_palette_primary90 = 0x7f0609fa;

  public static int m3_ref_palette_primary95 = 0x7f0609fb;

  public static int m3_ref_palette_primary99 = 0x7f0609fc;

  public static int m3_ref_palette_secondary0 = 0x7f0609fd;

  public static int m3_ref_palette_secondary10 = 0x7f0609fe;

  public static int m3_ref_palette_secondary100 = 0x7f0609ff;

  public static int m3_ref_palette_secondary20 = 0x7f060a00;

  public static int m3_ref_palette_secondary30 = 0x7f060a01;

  public static int m3_ref_palette_secondary40 = 0x7f060a02;

  public static int m3_ref_palette_secondary50 = 0x7f060a03;

  public static int m3_ref_palette_secondary60 = 0x7f060a04;

  public static int m3_ref_palette_secondary70 = 0x7f060a05;

  public static int m3_ref_palette_secondary80 = 0x7f060a06;

  public static int m3_ref_palette_secondary90 = 0x7f060a07;

  public static int m3_ref_palette_secondary95 = 0x7f060a08;

  public static int m3_ref_palette_secondary99 = 0x7f060a09;

  public static int m3_ref_palette_tertiary0 = 0x7f060a0a;

  public static int m3_ref_palette_tertiary10 = 0x7f060a0b;

  public static int m3_ref_palette_tertiary100 = 0x7f060a0c;

  public static int m3_ref_palette_tertiary20 = 0x7f060a0d;

  public static int m3_ref_palette_tertiary30 = 0x7f060a0e;

  public static int m3_ref_palette_tertiary40 = 0x7f060a0f;

  public static int m3_ref_palette_tertiary50 = 0x7f060a10;

  public static int m3_ref_palette_tertiary60 = 0x7f060a11;

  public static int m3_ref_palette_tertiary70 = 0x7f060a12;

  public static int m3_ref_palette_tertiary80 = 0x7f060a13;

  public static int m3_ref_palette_tertiary90 = 0x7f060a14;

  public static int m3_ref_palette_tertiary95 = 0x7f060a15;

  public static int m3_ref_palette_tertiary99 = 0x7f060a16;

  public static int m3_ref_palette_white = 0x7f060a17;

  public static int m3_selection_control_ripple_color_selector = 0x7f060a18;

  public static int m3_simple_item_ripple_color = 0x7f060a19;

  public static int m3_slider_active_track_color = 0x7f060a1a;

  public static int m3_slider_halo_color = 0x7f060a1b;

  public static int m3_slider_inactive_track_color = 0x7f060a1c;

  public static int m3_slider_thumb_color = 0x7f060a1d;

  public static int m3_switch_thumb_tint = 0x7f060a1e;

  public static int m3_switch_track_tint = 0x7f060a1f;

  /**
   * The m3_sys_color_dark group holds 34 suffixes, from background through tertiary_container, at
   * 0x7f060a20 to 0x7f060a41.
   */
  public static int m3_sys_color_dark_background = 0x7f060a20;

  public static int m3_sys_color_dark_error = 0x7f060a21;

  public static int m3_sys_color_dark_error_container = 0x7f060a22;

  public static int m3_sys_color_dark_inverse_on_surface = 0x7f060a23;

  public static int m3_sys_color_dark_inverse_primary = 0x7f060a24;

  public static int m3_sys_color_dark_inverse_surface = 0x7f060a25;

  public static int m3_sys_color_dark_on_background = 0x7f060a26;

  public static int m3_sys_color_dark_on_error = 0x7f060a27;

  public static int m3_sys_color_dark_on_error_container = 0x7f060a28;

  public static int m3_sys_color_dark_on_primary = 0x7f060a29;

  public static int m3_sys_color_dark_on_primary_container = 0x7f060a2a;

  public static int m3_sys_color_dark_on_secondary = 0x7f060a2b;

  public static int m3_sys_color_dark_on_secondary_container = 0x7f060a2c;

  public static int m3_sys_color_dark_on_surface = 0x7f060a2d;

  public static int m3_sys_color_dark_on_surface_variant = 0x7f060a2e;

  public static int m3_sys_color_dark_on_tertiary = 0x7f060a2f;

  public static int m3_sys_color_dark_on_tertiary_container = 0x7f060a30;

  public static int m3_sys_color_dark_outline = 0x7f060a31;

  public static int m3_sys_color_dark_outline_variant = 0x7f060a32;

  public static int m3_sys_color_dark_primary = 0x7f060a33;

  public static int m3_sys_color_dark_primary_container = 0x7f060a34;

  public static int m3_sys_color_dark_secondary = 0x7f060a35;

  public static int m3_sys_color_dark_secondary_container = 0x7f060a36;

  public static int m3_sys_color_dark_surface = 0x7f060a37;

  public static int m3_sys_color_dark_surface_bright = 0x7f060a38;

  public static int m3_sys_color_dark_surface_container = 0x7f060a39;

  public static int m3_sys_color_dark_surface_container_high = 0x7f060a3a;

  public static int m3_sys_color_dark_surface_container_highest = 0x7f060a3b;

  public static int m3_sys_color_dark_surface_container_low = 0x7f060a3c;

  public static int m3_sys_color_dark_surface_container_lowest = 0x7f060a3d;

  public static int m3_sys_color_dark_surface_dim = 0x7f060a3e;

  public static int m3_sys_color_dark_surface_variant = 0x7f060a3f;

  public static int m3_sys_color_dark_tertiary = 0x7f060a40;

  public static int m3_sys_color_dark_tertiary_container = 0x7f060a41;

  /**
   * The dynamic_dark group repeats the dark group's 34 suffixes in the same order, so each value
   * is the matching dark value plus 0x22 (34); for example, dark_background 0x7f060a20 pairs with
   * 0x7f060a42 here. The same offset leads on to dynamic_light_background at 0x7f060a64.
   */
  public static int m3_sys_color_dynamic_dark_background = 0x7f060a42;

  public static int m3_sys_color_dynamic_dark_error = 0x7f060a43;

  public static int m3_sys_color_dynamic_dark_error_container = 0x7f060a44;

  public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f060a45;

  public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f060a46;

  public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f060a47;

  public static int m3_sys_color_dynamic_dark_on_background = 0x7f060a48;

  public static int m3_sys_color_dynamic_dark_on_error = 0x7f060a49;

  public static int m3_sys_color_dynamic_dark_on_error_container = 0x7f060a4a;

  public static int m3_sys_color_dynamic_dark_on_primary = 0x7f060a4b;

  public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060a4c;

  public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f060a4d;

  public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060a4e;

  public static int m3_sys_color_dynamic_dark_on_surface = 0x7f060a4f;

  public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060a50;

  public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060a51;

  public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f060a52;

  public static int m3_sys_color_dynamic_dark_outline = 0x7f060a53;

  public static int m3_sys_color_dynamic_dark_outline_variant = 0x7f060a54;

  public static int m3_sys_color_dynamic_dark_primary = 0x7f060a55;

  public static int m3_sys_color_dynamic_dark_primary_container = 0x7f060a56;

  public static int m3_sys_color_dynamic_dark_secondary = 0x7f060a57;

  public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f060a58;

  public static int m3_sys_color_dynamic_dark_surface = 0x7f060a59;

  public static int m3_sys_color_dynamic_dark_surface_bright = 0x7f060a5a;

  public static int m3_sys_color_dynamic_dark_surface_container = 0x7f060a5b;

  public static int m3_sys_color_dynamic_dark_surface_container_high = 0x7f060a5c;

  public static int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f060a5d;

  public static int m3_sys_color_dynamic_dark_surface_container_low = 0x7f060a5e;

  public static int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f060a5f;

  public static int m3_sys_color_dynamic_dark_surface_dim = 0x7f060a60;

  public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f060a61;

  public static int m3_sys_color_dynamic_dark_tertiary = 0x7f060a62;

  public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f060a63;

  public static int m3_sys_color_dynamic_light_background = 0x7f060a64;

  public static int m3_sys_color_dynamic_light_error = 0x7f060a65;

  public static int m3_sys_color_dynamic_light_error_container = 0x7f060a66;

  public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f060a67;

  public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f060a68;

  public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f060a69;

  public static int m3_sys_color_dynamic_light_on_background = 0x7f060a6a;

  public static int m3_sys_color_dynamic_light_on_error = 0x7f060a6b;

  public static int m3_sys_color_dynamic_light_on_error_container = 0x7f060a6c;

  public static int m3_sys_color_dynamic_light_on_primary = 0x7f060a6d;

  public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f060a6e;

  public static int m3_sys_color_dynamic_light_on_secondary = 0x7f060a6f;

  public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f060a70;

  public static int m3_sys_color_dynamic_light_on_surface = 0x7f060a71;

  public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f060a72;

  public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f060a73;

  public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f060a74;

  public static int m3_sys_color_dynamic_light_outline = 0x7f060a75;

  public static int m3_sys_color_dynamic_light_outline_variant = 0x7f060a76;

  public static int m3_sys_color_dynamic_light_primary = 0x7f060a77;

  public static int m3_sys_color_dynamic_light_primary_container = 0x7f060a78;

  public static int m3_sys_color_dynamic_light_secondary = 0x7f060a79;

  public static int m3_sys_color_dynamic_light_secondary_container = 0x7f060a7a;

  public static int m3_sys_color_dynamic_light_surface = 0x7f060a7b;

  public static int m3_sys_color_dynamic_light_surface_bright = 0x7f060a7c;

  public static int m3_sys_color_dynamic_light_surface_container = 0x7f060a7d;

  public static int m3_sys_color_dynamic_light_surface_container_high = 0x7f060a7e;

  public static int m3_sys_color_dynamic_light_surface_container_highest = 0x7f060a7f;

  public static int m3_sys_color_dynamic_light_surface_container_low = 0x7f060a80;

  public static int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f060a81;

  public static int m3_sys_color_dynamic_light_surface_dim = 0x7f060a82;

  public static int m3_sys_color_dynamic_light_surface_variant = 0x7f060a83;

  public static int m3_sys_color_dynamic_light_tertiary = 0x7f060a84;

  public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f060a85;

  /**
   * Twelve dynamic fixed fields follow, from on_primary_fixed at 0x7f060a86 to tertiary_fixed_dim.
   * They sit between dynamic_light and the non-dynamic light group and change the spacing between
   * those two groups.
   */
  public static int m3_sys_color_dynamic_on_primary_fixed = 0x7f060a86;

  public static int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f060a87;

  public static int m3_sys_color_dynamic_on_secondary_fixed = 0x7f060a88;

  public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f060a89;

    /**
     * Decimal literals resume partway through the fixed fields. 2131102346 is 0x7f060a8a, one
     * above the 0x7f060a89 just before, and the twelve fields end contiguously at 2131102353
     * (0x7f060a91).
     */
    public static int m3_sys_color_dynamic_on_tertiary_fixed = 2131102346;
    public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131102347;
    public static int m3_sys_color_dynamic_primary_fixed = 2131102348;
    public static int m3_sys_color_dynamic_primary_fixed_dim = 2131102349;
    public static int m3_sys_color_dynamic_secondary_fixed = 2131102350;
    public static int m3_sys_color_dynamic_secondary_fixed_dim = 2131102351;
    public static int m3_sys_color_dynamic_tertiary_fixed = 2131102352;
    public static int m3_sys_color_dynamic_tertiary_fixed_dim = 2131102353;
    /**
     * The non-dynamic light group repeats the same 34 suffixes. Its first field, 2131102354
     * (0x7f060a92), is 46 above dynamic_light_background (0x7f060a64, 2131102308) rather than 34,
     * because the twelve dynamic fixed fields lie between.
     */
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
    /**
     * These twelve fixed fields use the same suffix order as their dynamic counterparts, and each
     * is 46 higher. For example, on_primary_fixed is 2131102388 against 0x7f060a86 (2131102342),
     * and tertiary_fixed_dim is 2131102399 against 2131102353.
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
     * Two small jumps meet here. m3_tonal_button_ripple_color_selector above holds 2131102424 and
     * this field 2131102427, then material_blue_grey_800 on the next line rises again to
     * 2131102454.
     */
    public static int main_color_3f70cc = 2131102427;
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
     * Five thirteen-tone groups follow: neutral, neutral_variant, primary, secondary and tertiary,
     * holding 2131102469 to 2131102533. The same tone in the next group is 13 higher; for example,
     * primary40 is 2131102500, secondary40 is 2131102513 and tertiary40 is 2131102526.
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
     * Character order places material_grey_50 (2131102536) after material_grey_300 (2131102535)
     * and before material_grey_600, because '3' < '5' < '6'.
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
     * The double underscore is part of the name. It sorts this field (2131102555) and its _inverse
     * companion ahead of material_personalized_color_background (2131102557), because '_' precedes
     * 'c' in character order.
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
     * The numbering rises by 17 here, from 2131102672 at the line above to 2131102689.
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
    /**
     * qy_detail_page_bar holds 2131102708, while host_color_qy_detail_page_bar holds 2131101054.
     * The shared tail does not link them.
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
    public static int tm = 2131102728;
    public static int toast_bg_color = 2131102729;
    public static int tooltip_background_dark = 2131102730;
    public static int tooltip_background_light = 2131102731;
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
    public static int w1 = 2131102759;
    public static int w2 = 2131102760;
    public static int w3 = 2131102761;
    public static int w4 = 2131102762;
    public static int w5 = 2131102763;
    public static int white = 2131102764;
    /**
     * This is the last field, at 2131102765. The final run from toast_bg_color at 2131102729 to
     * here is contiguous, 37 values, and rises by one per field like the runs above.
     */
    public static int xm_ad_main_color_333333_cfcfcf = 2131102765;
}
