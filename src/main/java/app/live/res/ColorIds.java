package app.live.res;

/*
 * Color resource ID constants.
 */
public final class ColorIds {
    /**
     * Each value packs three fields in the usual Android resource ID layout: package in the top
     * byte, type in the next byte, entry index in the low 16 bits. For example, 2131099648 is
     * 0x7F060000: package 0x7F, type 0x06, entry 0. Every constant below shares the 0x7F06 prefix,
     * so only the low 16 bits tell them apart. IDs must stay unique, because a lookup resolves the
     * number, not the field name.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int action_failed_bg_v5_color = 2131099675;
    public static int agree_toast_bg_color = 2131099676;
    public static int androidx_core_ripple_material_light = 2131099677;
    public static int androidx_core_secondary_text_default_material_light = 2131099678;
    public static int background_floating_material_dark = 2131099679;
    public static int background_floating_material_light = 2131099680;
    public static int background_light_dark = 2131099681;
    public static int background_material_dark = 2131099682;
    public static int background_material_light = 2131099683;
    public static int black = 2131099684;
    public static int blue = 2131099685;
    public static int bottom_tab_background = 2131099686;
    public static int bright_foreground_disabled_material_dark = 2131099687;
    public static int bright_foreground_disabled_material_light = 2131099688;
    public static int bright_foreground_inverse_material_dark = 2131099689;
    public static int bright_foreground_inverse_material_light = 2131099690;
    public static int bright_foreground_material_dark = 2131099691;
    public static int bright_foreground_material_light = 2131099692;
    public static int button_bg = 2131099693;
    public static int button_material_dark = 2131099694;
    public static int button_material_light = 2131099695;
    public static int call_notification_answer_color = 2131099696;
    public static int call_notification_decline_color = 2131099697;
    public static int cardview_dark_background = 2131099698;
    public static int cardview_light_background = 2131099699;
    public static int cardview_shadow_end_color = 2131099700;
    public static int cardview_shadow_start_color = 2131099701;
    /**
     * The entry index jumps here from 53 (0x35, at 2131099701) to 148 (0x94, at 2131099796), so 94
     * indices are not named in this class. Numbers in that gap are not among these constants.
     * Don't reuse one for a new field unless the resource table actually has an entry there.
     */
    public static int colorAccent = 2131099796;
    public static int colorControlActivated = 2131099797;
    public static int colorPrimaryDark = 2131099798;
    public static int colorSplashBackground = 2131099799;
    public static int colorToolbarText = 2131099800;
    public static int colorTransparent = 2131099801;
    public static int component_album_dialog_btn_normal = 2131099802;
    public static int component_album_dialog_btn_press = 2131099803;
    public static int component_background = 2131099804;
    public static int component_background_dark = 2131099805;
    public static int component_border = 2131099806;
    public static int component_color_e8e8e8_2a2a2a = 2131099807;
    public static int component_color_ffffff_1e1e1e = 2131099808;
    public static int component_item_divide = 2131099809;
    public static int component_progress_bg = 2131099810;
    public static int component_progress_bg_dark = 2131099811;
    public static int component_progress_orange = 2131099812;
    public static int component_sub_title_text_color = 2131099813;
    public static int component_title_text_color = 2131099814;
    public static int component_transparent = 2131099815;
    public static int component_white = 2131099816;
    public static int defaultDivisionLine = 2131099817;
    public static int defaultHintText = 2131099818;
    public static int defaultLinkText = 2131099819;
    public static int defaultMainText = 2131099820;
    public static int default_circle_indicator_fill_color = 2131099821;
    public static int default_circle_indicator_page_color = 2131099822;
    public static int default_circle_indicator_stroke_color = 2131099823;
    public static int default_line_indicator_selected_color = 2131099824;
    public static int default_line_indicator_unselected_color = 2131099825;
    /**
     * A second gap: indices 178 to 180 (2131099826 to 2131099828) sit between the previous line
     * and this one and have no field here.
     */
    public static int design_bottom_navigation_shadow_color = 2131099829;
    public static int design_box_stroke_color = 2131099830;
    public static int design_dark_default_color_background = 2131099831;
    public static int design_dark_default_color_error = 2131099832;
    public static int design_dark_default_color_on_background = 2131099833;
    public static int design_dark_default_color_on_error = 2131099834;
    public static int design_dark_default_color_on_primary = 2131099835;
    public static int design_dark_default_color_on_secondary = 2131099836;
    public static int design_dark_default_color_on_surface = 2131099837;
    public static int design_dark_default_color_primary = 2131099838;
    public static int design_dark_default_color_primary_dark = 2131099839;
    public static int design_dark_default_color_primary_variant = 2131099840;
    public static int design_dark_default_color_secondary = 2131099841;
    public static int design_dark_default_color_secondary_variant = 2131099842;
    public static int design_dark_default_color_surface = 2131099843;
    public static int design_default_color_background = 2131099844;
    public static int design_default_color_error = 2131099845;
    public static int design_default_color_on_background = 2131099846;
    public static int design_default_color_on_error = 2131099847;
    public static int design_default_color_on_primary = 2131099848;
    public static int design_default_color_on_secondary = 2131099849;
    public static int design_default_color_on_surface = 2131099850;
    public static int design_default_color_primary = 2131099851;
    public static int design_default_color_primary_dark = 2131099852;
    public static int design_default_color_primary_variant = 2131099853;
    public static int design_default_color_secondary = 2131099854;
    public static int design_default_color_secondary_variant = 2131099855;
    public static int design_default_color_surface = 2131099856;
    public static int design_error = 2131099857;
    public static int design_fab_shadow_end_color = 2131099858;
    public static int design_fab_shadow_mid_color = 2131099859;
    public static int design_fab_shadow_start_color = 2131099860;
    public static int design_fab_stroke_end_inner_color = 2131099861;
    public static int design_fab_stroke_end_outer_color = 2131099862;
    public static int design_fab_stroke_top_inner_color = 2131099863;
    public static int design_fab_stroke_top_outer_color = 2131099864;
    public static int design_icon_tint = 2131099865;
    public static int design_snackbar_background_color = 2131099866;
    public static int dialog_check_btn_color = 2131099867;
    public static int dim_foreground_disabled_material_dark = 2131099868;
    public static int dim_foreground_disabled_material_light = 2131099869;
    public static int dim_foreground_material_dark = 2131099870;
    public static int dim_foreground_material_light = 2131099871;
    public static int eid_authorization_windows_Explanation_text_color = 2131099872;
    public static int eid_authorization_windows_left_button_text_color = 2131099873;
    public static int eid_authorization_windows_right_button_text_color = 2131099874;
    public static int eid_authorization_windows_title_text_color = 2131099875;
    public static int eid_failed_jump_text_color = 2131099876;
    public static int eid_failed_pages_text_color = 2131099877;
    public static int eid_pages_bottom_button_after_click_color = 2131099878;
    public static int eid_pages_bottom_button_before_click_color = 2131099879;
    public static int eid_pages_bottom_text_color = 2131099880;
    public static int eid_pages_status_prompt_text_color = 2131099881;
    public static int eid_pages_status_text_color = 2131099882;
    public static int emui_color_gray_1 = 2131099883;
    public static int emui_color_gray_10 = 2131099884;
    public static int emui_color_gray_7 = 2131099885;
    public static int error_color_material_dark = 2131099886;
    public static int error_color_material_light = 2131099887;
    /**
     * Names that are only a hex-looking string are still ordinary identifiers. Nothing reads a
     * color out of the name. The resolved color comes from the resource the ID points at, so
     * renaming or recoloring one does not change the other.
     */
    public static int f4ae9d = 2131099888;
    public static int f86442 = 2131099889;
    public static int face_liveness_agree_normal = 2131099890;
    public static int face_liveness_agree_pressed = 2131099891;
    public static int face_liveness_agree_title = 2131099892;
    public static int face_liveness_black = 2131099893;
    public static int face_liveness_button_normal = 2131099894;
    public static int face_liveness_button_pressed = 2131099895;
    public static int face_liveness_guide_top_title = 2131099896;
    public static int face_liveness_loadingDefaultColor = 2131099897;
    public static int face_liveness_polygon_hint_color_black = 2131099898;
    public static int face_liveness_polygon_hint_color_white = 2131099899;
    public static int face_liveness_progress_failure = 2131099900;
    public static int face_liveness_tips_color_black = 2131099901;
    public static int face_liveness_white = 2131099902;
    public static int ff03a9f4 = 2131099903;
    public static int ff5722 = 2131099904;
    public static int ffe91e63 = 2131099905;
    public static int flash_bg_color = 2131099906;
    public static int foreground_material_dark = 2131099907;
    public static int foreground_material_light = 2131099908;
    public static int framework_bg_color = 2131099909;
    /**
     * In the paired names, the second part is only part of the identifier. The value is still a
     * single ID, and any choice between variants happens in the resource system, not in this
     * class.
     */
    public static int framework_color_111111_cfcfcf = 2131099910;
    public static int framework_color_333333_8d8d91 = 2131099911;
    public static int framework_color_333333_cfcfcf = 2131099912;
    public static int framework_color_333333_dcdcdc = 2131099913;
    public static int framework_color_666666_888888 = 2131099914;
    public static int framework_color_666666_8d8d91 = 2131099915;
    public static int framework_color_80FF4444 = 2131099916;
    public static int framework_color_cc000000_cc444444 = 2131099917;
    public static int framework_color_cc000000_e6ffffff = 2131099918;
    public static int framework_color_cccccc_4d4d4d = 2131099919;
    public static int framework_color_cf3636_f24646 = 2131099920;
    public static int framework_color_e3e3e3_353535 = 2131099921;
    public static int framework_color_e8e8e8_1b1b1b = 2131099922;
    public static int framework_color_e8e8e8_2a2a2a = 2131099923;
    public static int framework_color_eeeeee_2a2a2a = 2131099924;
    public static int framework_color_f0f1f6_1e1e1e = 2131099925;
    public static int framework_color_f24646_de3535 = 2131099926;
    public static int framework_color_f3f4f5_121212 = 2131099927;
    public static int framework_color_f3f4f5_1e1e1e = 2131099928;
    public static int framework_color_f67152 = 2131099929;
    public static int framework_color_f86442 = 2131099930;
    public static int framework_color_fc7777 = 2131099931;
    public static int framework_color_ff4444 = 2131099932;
    public static int framework_color_ff4444_ff4444 = 2131099933;
    public static int framework_color_ffece8_2a2827 = 2131099934;
    public static int framework_color_ffffff_111111 = 2131099935;
    public static int framework_color_ffffff_121212 = 2131099936;
    public static int framework_color_ffffff_131313 = 2131099937;
    public static int framework_color_ffffff_1e1e1e = 2131099938;
    public static int framework_color_ffffff_282828 = 2131099939;
    public static int framework_color_ffffff_dcdcdc = 2131099940;
    public static int framework_footer_loading_text_color = 2131099941;
    public static int framework_footer_view_bg_color = 2131099942;
    public static int framework_gray_e3e3e3 = 2131099943;
    public static int framework_gray_e8e8e8 = 2131099944;
    public static int framework_menu_item = 2131099945;
    public static int framework_sb_action_bg_color = 2131099946;
    public static int framework_sb_action_text_color = 2131099947;
    public static int framework_sb_background = 2131099948;
    public static int framework_sb_text_color = 2131099949;
    public static int framework_text_color = 2131099950;
    public static int framework_transparent = 2131099951;
    public static int framework_transparent_gray = 2131099952;
    public static int framework_white_ffffff = 2131099953;
    public static int fsm_mgp_btn_continue_wait = 2131099954;
    public static int fsm_mgp_game_loading_test_view_square_stroke = 2131099955;
    public static int fsm_mgp_loading_big_bg = 2131099956;
    public static int fsm_mgp_loading_reload_game = 2131099957;
    public static int fsm_mgp_loading_tip_fail = 2131099958;
    public static int fsm_mgp_loading_tip_loading = 2131099959;
    public static int fsm_mgp_open_setting_view_text_hint = 2131099960;
    public static int fsm_mgp_text_black = 2131099961;
    public static int gray = 2131099962;
    public static int gray1 = 2131099963;
    public static int highlighted_text_material_dark = 2131099964;
    public static int highlighted_text_material_light = 2131099965;
    public static int host_activity_transparent = 2131099966;
    public static int host_bg = 2131099967;
    public static int host_bg_color_navi_gray = 2131099968;
    public static int host_black = 2131099969;
    public static int host_black_030303 = 2131099970;
    public static int host_black_1 = 2131099971;
    public static int host_blue_b34990e2 = 2131099972;
    public static int host_border_gray = 2131099973;
    public static int host_c_white = 2131099974;
    public static int host_color_000000 = 2131099975;
    public static int host_color_00000000 = 2131099976;
    public static int host_color_00000000_2a2a2a = 2131099977;
    public static int host_color_00000000_e0000000 = 2131099978;
    public static int host_color_000000_111111 = 2131099979;
    public static int host_color_000000_24 = 2131099980;
    public static int host_color_000000_70 = 2131099981;
    public static int host_color_000000_8 = 2131099982;
    public static int host_color_000000_80 = 2131099983;
    public static int host_color_000000_cfcfcf = 2131099984;
    public static int host_color_000000_dcdcdc = 2131099985;
    public static int host_color_000000_fbf7f7 = 2131099986;
    public static int host_color_000000_ffffff = 2131099987;
    public static int host_color_000000_ffffff_80 = 2131099988;
    public static int host_color_000000_ffffff_c0 = 2131099989;
    public static int host_color_000000_fffffff = 2131099990;
    public static int host_color_00e7e8 = 2131099991;
    public static int host_color_00fcfbf7 = 2131099992;
    public static int host_color_00ffffff = 2131099993;
    public static int host_color_00ffffff_001b1b1b = 2131099994;
    public static int host_color_00ffffff_001e1e1e = 2131099995;
    public static int host_color_030303_cfcfcf = 2131099996;
    public static int host_color_05000000_05FFFFFF = 2131099997;
    public static int host_color_057dff_cfcfcf = 2131099998;
    public static int host_color_05B387 = 2131099999;
    public static int host_color_06204e = 2131100000;
    public static int host_color_072c2c3c_07ffffff = 2131100001;
    public static int host_color_08000000 = 2131100002;
    public static int host_color_08000000_08ffffff = 2131100003;
    public static int host_color_08000000_1a8d8d91 = 2131100004;
    public static int host_color_08000000_1a8d8d9a = 2131100005;
    public static int host_color_08000000_282828 = 2131100006;
    public static int host_color_08000000_333333 = 2131100007;
    public static int host_color_090909_cfcfcf = 2131100008;
    public static int host_color_09162d = 2131100009;
    /**
     * This field and the one below differ only in letter case, yet they hold separate IDs
     * (2131100010 and 2131100011). Java identifiers are case-sensitive, so both exist side by
     * side. Swapping one for the other points at a different entry.
     */
    public static int host_color_0A000000_0AFFFFFF = 2131100010;
    public static int host_color_0a000000_0affffff = 2131100011;
    public static int host_color_0a000000_e0ffffff = 2131100012;
    public static int host_color_0a28ADA0_1a28ADA0 = 2131100013;
    public static int host_color_0a2c2c3c_000000 = 2131100014;
    public static int host_color_0a2c2c3c_282828 = 2131100015;
    public static int host_color_0a2c2c3c_333333 = 2131100016;
    public static int host_color_0a2c2c3c_4d66666B = 2131100017;
    public static int host_color_0a393942_0affffff = 2131100018;
    public static int host_color_0aFFBCAC = 2131100019;
    public static int host_color_0c1e3c = 2131100020;
    public static int host_color_0d000000 = 2131100021;
    public static int host_color_0d000000_1a8d8d91 = 2131100022;
    public static int host_color_0d000000_282828 = 2131100023;
    public static int host_color_0d000000_2a2a2a = 2131100024;
    public static int host_color_0d000000_353535 = 2131100025;
    public static int host_color_0d000000_e0ffffff = 2131100026;
    public static int host_color_0d393942 = 2131100027;
    public static int host_color_0d393942_0dffffff = 2131100028;
    public static int host_color_0dFA5878_14FA5878 = 2131100029;
    public static int host_color_0dff4444_0dffffff = 2131100030;
    public static int host_color_0dffffff = 2131100031;
    public static int host_color_0e0e0e = 2131100032;
    public static int host_color_0e0e0e_cfcfcf = 2131100033;
    public static int host_color_0e2345 = 2131100034;
    public static int host_color_0f000000_0fffffff = 2131100035;
    public static int host_color_0f2c2c3c_0fffffff = 2131100036;
    public static int host_color_0fffffff = 2131100037;
    public static int host_color_111111 = 2131100038;
    public static int host_color_111111_666666 = 2131100039;
    public static int host_color_111111_888888 = 2131100040;
    public static int host_color_111111_8d8d91 = 2131100041;
    public static int host_color_111111_bbbbbb = 2131100042;
    public static int host_color_111111_cccccc = 2131100043;
    public static int host_color_111111_cfcfcf = 2131100044;
    public static int host_color_111111_d7d7d7 = 2131100045;
    public static int host_color_111111_dcdcdc = 2131100046;
    public static int host_color_111111_f7777d = 2131100047;
    public static int host_color_111111_ffffff = 2131100048;
    public static int host_color_11ffffff = 2131100049;
    public static int host_color_121212_cfcfcf = 2131100050;
    public static int host_color_122f5f = 2131100051;
    public static int host_color_128d8d91 = 2131100052;
    public static int host_color_128d8d91_0dffffff = 2131100053;
    public static int host_color_128d8d91_282828 = 2131100054;
    public static int host_color_131313 = 2131100055;
    public static int host_color_131313_4dffffff = 2131100056;
    public static int host_color_131313_99ffffff = 2131100057;
    public static int host_color_131313_E6FFFFFF = 2131100058;
    public static int host_color_131313_F09068 = 2131100059;
    public static int host_color_131313_cfcfcf = 2131100060;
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
    /**
     * Same case-only pairing as above. This field and host_color_1aff4444 further down are
     * separate constants with separate IDs: 2131100078 versus 2131100089.
     */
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
     * Case-only pair with the next line: 2131100107 and 2131100108 are distinct entries.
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
    /**
     * The last field here has entry index 477 (2131100125 minus 2131099648). An ID for a new entry
     * past it must stay within the 16-bit entry field, which allows at most 0xFFFF.
     */
    public static int host_color_2b91919a_33000000 = 2131100124;
    public static int host_color_2c2c3c = 2131100125;
}
