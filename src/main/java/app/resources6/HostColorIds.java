package app.resources6;

/**
 * Color resource identifiers for the app's theme and component palettes.
 */
public final class HostColorIds {
    /**
     * Each value is an int resource ID that is looked up through the platform's resource APIs
     * rather than used as a color itself. The IDs rise by one from here, in field order, so a
     * field's neighbours are its nearest IDs. Every value stays below Integer.MAX_VALUE
     * (2147483647), so none overflows the int type.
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
    /**
     * The names are the lookup keys callers write. The IDs are assigned in name order, with
     * uppercase letters sorting before lowercase. Adding or renaming an entry can therefore shift
     * the ID of every field after it.
     */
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
     * Fields whose names read alike, such as black, chat_black and host_black, have distinct IDs.
     * Each must be looked up separately, even if they appear to mean the same thing.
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
     * The hex-like parts of names in the chat_ group are only part of the identifier. The shown
     * code gives no color value for any field, so a name should not be relied on to predict what
     * color it resolves to.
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
     * These camel-case names sit between chat_yellow_ffd458_ab8e41 and
     * component_album_dialog_btn_normal. That matches the name ordering above, because "colorA..."
     * sorts after "chat_..." and before "component...".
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
     * The ID jumps from 2131099825 to 2131099829, which skips three values. Code that loops over a
     * numeric range of these IDs would hit values that no field here names.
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
    /**
     * The single uppercase E in eid_authorization_windows_Explanation_text_color is part of the
     * identifier. Java names are case-sensitive, so a reference written in all lowercase would not
     * compile.
     */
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
     * Names such as f4ae9d, f86442, ff03a9f4, ff5722 and ffe91e63 are valid identifiers only
     * because each starts with a letter. An entry whose name began with a digit could not be
     * declared as a field.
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
     * ff03a9f4 and ffe91e63 have eight characters where f86442 has six. The difference is only in
     * the names, and all three are plain int IDs like the rest.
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
    /**
     * framework_color_80FF4444 and framework_color_ff4444 are separate fields with separate IDs.
     * Their mixed-case and lowercase suffixes do not link them.
     */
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
    /**
     * framework_color_ff4444_ff4444 is a separate field from framework_color_ff4444 on the
     * previous line. They have adjacent but different IDs, so swapping one for the other changes
     * which resource is loaded.
     */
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
     * The ID jumps from 2131099953 to 2131099962, so nine values between framework_white_ffffff
     * and gray belong to no field here.
     */
    public static  int gray = 2131099962;
    public static  int gray1 = 2131099963;
    public static  int highlighted_text_material_dark = 2131099964;
    public static  int highlighted_text_material_light = 2131099965;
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
    /**
     * host_color_00000000 and host_color_000000 differ only in length, yet they are two fields
     * with consecutive IDs. A mistyped name would still compile if it matched the other one.
     */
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
    /**
     * host_color_000000_ffffff_80 and host_color_000000_ffffff_c0 extend host_color_000000_ffffff
     * with one more segment. Each longer name still has its own ID.
     */
    public static  int host_color_000000_ffffff_80 = 2131099988;
    public static  int host_color_000000_ffffff_c0 = 2131099989;
    /**
     * host_color_000000_fffffff has seven f's where its neighbour host_color_000000_ffffff has
     * six. They are distinct fields, and referring to one by the other's spelling selects a
     * different ID.
     */
    public static  int host_color_000000_fffffff = 2131099990;
    public static  int host_color_00e7e8 = 2131099991;
    public static  int host_color_00fcfbf7 = 2131099992;
    public static  int host_color_00ffffff = 2131099993;
    public static  int host_color_00ffffff_001b1b1b = 2131099994;
    public static  int host_color_00ffffff_001e1e1e = 2131099995;
    public static  int host_color_030303_cfcfcf = 2131099996;
    /**
     * Uppercase and lowercase versions of the same letters give different identifiers.
     * host_color_0A000000_0AFFFFFF and host_color_0a000000_0affffff further down are two fields
     * with two IDs. Where both spellings exist, a caller has to use the exact case.
     */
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
     * The uppercase form is listed before the lowercase one because uppercase letters sort first
     * in the order the IDs follow. 2131100010 is for the uppercase name and 2131100011 is for the
     * lowercase one.
     */
    public static  int host_color_0A000000_0AFFFFFF = 2131100010;
    public static  int host_color_0a000000_0affffff = 2131100011;
    public static  int host_color_0a000000_e0ffffff = 2131100012;
    public static  int host_color_0a28ADA0_1a28ADA0 = 2131100013;
    public static  int host_color_0a2c2c3c_000000 = 2131100014;
    public static  int host_color_0a2c2c3c_282828 = 2131100015;
    public static  int host_color_0a2c2c3c_333333 = 2131100016;
    /**
     * Suffixes that mix case, such as _4d66666B, must be written exactly as declared. Changing the
     * case of any letter names a field that does not exist here, or a different one.
     */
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
    /**
     * host_color_128d8d91 is followed by two longer names that start the same way, _0dffffff and
     * _282828. Sorting shorter prefixes first keeps such groups together, and each one still
     * resolves to its own ID.
     */
    public static  int host_color_128d8d91 = 2131100052;
    public static  int host_color_128d8d91_0dffffff = 2131100053;
    public static  int host_color_128d8d91_282828 = 2131100054;
    public static  int host_color_131313 = 2131100055;
    /**
     * The host_color_131313 group mixes case in its suffixes: _4dffffff, _99ffffff, _E6FFFFFF,
     * _F09068 and _cfcfcf. They are ordered by character code, so uppercase E and F come before
     * lowercase c. The last field here, host_color_131313_cfcfcf, holds 2131100060.
     */
    public static  int host_color_131313_4dffffff = 2131100056;
    public static  int host_color_131313_99ffffff = 2131100057;
    public static  int host_color_131313_E6FFFFFF = 2131100058;
    public static  int host_color_131313_F09068 = 2131100059;
    public static  int host_color_131313_cfcfcf = 2131100060;
}
