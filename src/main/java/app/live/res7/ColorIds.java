package app.live.res7;

/**
 * 颜色资源 ID。
 */
public final class ColorIds {
    /**
     * Every field here is a plain static int rather than a final one, so none of them is a
     * compile-time constant. That means they cannot be used as case labels in a switch statement.
     * Any code can also reassign them at runtime, and every later read will see the new value. All
     * IDs share the 0x7f06 prefix in the upper 16 bits, and the lower 16 bits count up from
     * 0x0000. For example, 0x7f0600a0 is entry 0xa0, which is 160.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static int abc_btn_colored_text_material = 0x7f060003;
    public static int abc_color_highlight_material = 0x7f060004;
    public static int abc_decor_view_status_guard = 0x7f060005;
    public static int abc_decor_view_status_guard_light = 0x7f060006;
    public static int abc_hint_foreground_material_dark = 0x7f060007;
    public static int abc_hint_foreground_material_light = 0x7f060008;
    public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static int abc_primary_text_material_dark = 0x7f06000b;
    public static int abc_primary_text_material_light = 0x7f06000c;
    public static int abc_search_url_text = 0x7f06000d;
    public static int abc_search_url_text_normal = 0x7f06000e;
    public static int abc_search_url_text_pressed = 0x7f06000f;
    public static int abc_search_url_text_selected = 0x7f060010;
    public static int abc_secondary_text_material_dark = 0x7f060011;
    public static int abc_secondary_text_material_light = 0x7f060012;
    public static int abc_tint_btn_checkable = 0x7f060013;
    public static int abc_tint_default = 0x7f060014;
    public static int abc_tint_edittext = 0x7f060015;
    public static int abc_tint_seek_thumb = 0x7f060016;
    public static int abc_tint_spinner = 0x7f060017;
    public static int abc_tint_switch_track = 0x7f060018;
    public static int accent_material_dark = 0x7f060019;
    public static int accent_material_light = 0x7f06001a;
    public static int action_failed_bg_v5_color = 0x7f06001b;
    public static int agree_toast_bg_color = 0x7f06001c;
    public static int androidx_core_ripple_material_light = 0x7f06001d;
    public static int androidx_core_secondary_text_default_material_light = 0x7f06001e;
    public static int background_floating_material_dark = 0x7f06001f;
    public static int background_floating_material_light = 0x7f060020;
    public static int background_light_dark = 0x7f060021;
    public static int background_material_dark = 0x7f060022;
    public static int background_material_light = 0x7f060023;
    public static int black = 0x7f060024;
    public static int blue = 0x7f060025;
    public static int bottom_tab_background = 0x7f060026;
    public static int bright_foreground_disabled_material_dark = 0x7f060027;
    public static int bright_foreground_disabled_material_light = 0x7f060028;
    public static int bright_foreground_inverse_material_dark = 0x7f060029;
    public static int bright_foreground_inverse_material_light = 0x7f06002a;
    public static int bright_foreground_material_dark = 0x7f06002b;
    public static int bright_foreground_material_light = 0x7f06002c;
    public static int button_bg = 0x7f06002d;
    public static int button_material_dark = 0x7f06002e;
    public static int button_material_light = 0x7f06002f;
    public static int call_notification_answer_color = 0x7f060030;
    public static int call_notification_decline_color = 0x7f060031;
    public static int cardview_dark_background = 0x7f060032;
    public static int cardview_light_background = 0x7f060033;
    public static int cardview_shadow_end_color = 0x7f060034;
    /**
     * After this entry the numbering jumps from 0x7f060035 to 0x7f060094 on the next line. Field
     * order therefore does not give an ID's position, and a value cannot be computed from its
     * neighbour by adding 1. Each field must be read by name.
     */
    public static int cardview_shadow_start_color = 0x7f060035;
    /**
     * From here on, the IDs again rise by exactly one per line, in the order the fields are
     * declared.
     */
    public static int colorAccent = 0x7f060094;
    public static int colorControlActivated = 0x7f060095;
    public static int colorPrimaryDark = 0x7f060096;
    public static int colorSplashBackground = 0x7f060097;
    public static int colorToolbarText = 0x7f060098;
    public static int colorTransparent = 0x7f060099;
    public static int component_album_dialog_btn_normal = 0x7f06009a;
    public static int component_album_dialog_btn_press = 0x7f06009b;
    public static int component_background = 0x7f06009c;
    public static int component_background_dark = 0x7f06009d;
    public static int component_border = 0x7f06009e;
    public static int component_color_e8e8e8_2a2a2a = 0x7f06009f;
    public static int component_color_ffffff_1e1e1e = 0x7f0600a0;
    public static int component_item_divide = 0x7f0600a1;
    public static int component_progress_bg = 0x7f0600a2;
    public static int component_progress_bg_dark = 0x7f0600a3;
    public static int component_progress_orange = 0x7f0600a4;
    public static int component_sub_title_text_color = 0x7f0600a5;
    public static int component_title_text_color = 0x7f0600a6;
    public static int component_transparent = 0x7f0600a7;
    public static int component_white = 0x7f0600a8;
    public static int defaultDivisionLine = 0x7f0600a9;
    public static int defaultHintText = 0x7f0600aa;
    public static int defaultLinkText = 0x7f0600ab;
    public static int defaultMainText = 0x7f0600ac;
    public static int default_circle_indicator_fill_color = 0x7f0600ad;
    public static int default_circle_indicator_page_color = 0x7f0600ae;
    public static int default_circle_indicator_stroke_color = 0x7f0600af;
    public static int default_line_indicator_selected_color = 0x7f0600b0;
    public static int default_line_indicator_unselected_color = 0x7f0600b1;
    public static int default_shadow_color = 0x7f0600b2;
    public static int default_shadowback_color = 0x7f0600b3;
    public static int default_textColor = 0x7f0600b4;
    public static int design_bottom_navigation_shadow_color = 0x7f0600b5;
    public static int design_box_stroke_color = 0x7f0600b6;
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
    public static int design_error = 0x7f0600d1;
    public static int design_fab_shadow_end_color = 0x7f0600d2;
    public static int design_fab_shadow_mid_color = 0x7f0600d3;
    public static int design_fab_shadow_start_color = 0x7f0600d4;
    public static int design_fab_stroke_end_inner_color = 0x7f0600d5;
    public static int design_fab_stroke_end_outer_color = 0x7f0600d6;
    public static int design_fab_stroke_top_inner_color = 0x7f0600d7;
    public static int design_fab_stroke_top_outer_color = 0x7f0600d8;
    public static int design_icon_tint = 0x7f0600d9;
    public static int design_snackbar_background_color = 0x7f0600da;
    public static int dialog_check_btn_color = 0x7f0600db;
    public static int dim_foreground_disabled_material_dark = 0x7f0600dc;
    public static int dim_foreground_disabled_material_light = 0x7f0600dd;
    public static int dim_foreground_material_dark = 0x7f0600de;
    public static int dim_foreground_material_light = 0x7f0600df;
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
    public static int emui_color_gray_1 = 0x7f0600eb;
    public static int emui_color_gray_10 = 0x7f0600ec;
    public static int emui_color_gray_7 = 0x7f0600ed;
    public static int error_color_material_dark = 0x7f0600ee;
    public static int error_color_material_light = 0x7f0600ef;
    /**
     * The next two fields have names made of hex-like characters only. Java accepts them because
     * they start with a letter. The name is just an identifier and does not decide the value the
     * ID resolves to.
     */
    public static int f4ae9d = 0x7f0600f0;
    public static int f86442 = 0x7f0600f1;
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
     * The ID values keep rising across names that look like numbers. The order follows the field
     * names, not any colour the name suggests.
     */
    public static int ff03a9f4 = 0x7f0600ff;
    public static int ff5722 = 0x7f060100;
    public static int ffe91e63 = 0x7f060101;
    public static int flash_bg_color = 0x7f060102;
    public static int foreground_material_dark = 0x7f060103;
    public static int foreground_material_light = 0x7f060104;
    public static int framework_bg_color = 0x7f060105;
    public static int framework_color_111111_cfcfcf = 0x7f060106;
    public static int framework_color_333333_8d8d91 = 0x7f060107;
    public static int framework_color_333333_cfcfcf = 0x7f060108;
    public static int framework_color_333333_dcdcdc = 0x7f060109;
    public static int framework_color_666666_888888 = 0x7f06010a;
    public static int framework_color_666666_8d8d91 = 0x7f06010b;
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
    public static int framework_color_f86442 = 0x7f06011a;
    public static int framework_color_fc7777 = 0x7f06011b;
    public static int framework_color_ff4444 = 0x7f06011c;
    public static int framework_color_ff4444_ff4444 = 0x7f06011d;
    public static int framework_color_ffece8_2a2827 = 0x7f06011e;
    public static int framework_color_ffffff_111111 = 0x7f06011f;
    public static int framework_color_ffffff_121212 = 0x7f060120;
    public static int framework_color_ffffff_131313 = 0x7f060121;
    public static int framework_color_ffffff_1e1e1e = 0x7f060122;
    public static int framework_color_ffffff_282828 = 0x7f060123;
    public static int framework_color_ffffff_dcdcdc = 0x7f060124;
    public static int framework_footer_loading_text_color = 0x7f060125;
    public static int framework_footer_view_bg_color = 0x7f060126;
    public static int framework_gray_e3e3e3 = 0x7f060127;
    public static int framework_gray_e8e8e8 = 0x7f060128;
    public static int framework_menu_item = 0x7f060129;
    public static int framework_sb_action_bg_color = 0x7f06012a;
    public static int framework_sb_action_text_color = 0x7f06012b;
    public static int framework_sb_background = 0x7f06012c;
    public static int framework_sb_text_color = 0x7f06012d;
    public static int framework_text_color = 0x7f06012e;
    public static int framework_transparent = 0x7f06012f;
    public static int framework_transparent_gray = 0x7f060130;
    public static int framework_white_ffffff = 0x7f060131;
    public static int fsm_mgp_btn_continue_wait = 0x7f060132;
    public static int fsm_mgp_game_loading_test_view_square_stroke = 0x7f060133;
    public static int fsm_mgp_loading_big_bg = 0x7f060134;
    public static int fsm_mgp_loading_reload_game = 0x7f060135;
    public static int fsm_mgp_loading_tip_fail = 0x7f060136;
    public static int fsm_mgp_loading_tip_loading = 0x7f060137;
    public static int fsm_mgp_open_setting_view_text_hint = 0x7f060138;
    public static int fsm_mgp_text_black = 0x7f060139;
    public static int gray = 0x7f06013a;
    public static int gray1 = 0x7f06013b;
    public static int highlighted_text_material_dark = 0x7f06013c;
    public static int highlighted_text_material_light = 0x7f06013d;
    public static int host_activity_transparent = 0x7f06013e;
    public static int host_bg = 0x7f06013f;
    public static int host_bg_color_navi_gray = 0x7f060140;
    public static int host_black = 0x7f060141;
    public static int host_black_030303 = 0x7f060142;
    public static int host_black_1 = 0x7f060143;
    public static int host_blue_b34990e2 = 0x7f060144;
    public static int host_border_gray = 0x7f060145;
    public static int host_c_white = 0x7f060146;
    public static int host_color_000000 = 0x7f060147;
    public static int host_color_00000000 = 0x7f060148;
    public static int host_color_00000000_2a2a2a = 0x7f060149;
    public static int host_color_00000000_e0000000 = 0x7f06014a;
    public static int host_color_000000_111111 = 0x7f06014b;
    public static int host_color_000000_24 = 0x7f06014c;
    public static int host_color_000000_70 = 0x7f06014d;
    public static int host_color_000000_8 = 0x7f06014e;
    public static int host_color_000000_80 = 0x7f06014f;
    public static int host_color_000000_cfcfcf = 0x7f060150;
    public static int host_color_000000_dcdcdc = 0x7f060151;
    public static int host_color_000000_fbf7f7 = 0x7f060152;
    public static int host_color_000000_ffffff = 0x7f060153;
    public static int host_color_000000_ffffff_80 = 0x7f060154;
    public static int host_color_000000_ffffff_c0 = 0x7f060155;
    public static int host_color_000000_fffffff = 0x7f060156;
    public static int host_color_00e7e8 = 0x7f060157;
    public static int host_color_00fcfbf7 = 0x7f060158;
    public static int host_color_00ffffff = 0x7f060159;
    public static int host_color_00ffffff_001b1b1b = 0x7f06015a;
    public static int host_color_00ffffff_001e1e1e = 0x7f06015b;
    public static int host_color_030303_cfcfcf = 0x7f06015c;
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
     * This field and the next differ only in letter case, and Java treats them as two separate
     * fields. They hold different IDs (0x7f06016a and 0x7f06016b). Replacing one with the other in
     * code changes which resource is used.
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
    public static int host_color_0dffffff = 0x7f06017f;
    public static int host_color_0e0e0e = 0x7f060180;
    public static int host_color_0e0e0e_cfcfcf = 0x7f060181;
    public static int host_color_0e2345 = 0x7f060182;
    public static int host_color_0f000000_0fffffff = 0x7f060183;
    public static int host_color_0f2c2c3c_0fffffff = 0x7f060184;
    public static int host_color_0fffffff = 0x7f060185;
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
     * This field is distinct from host_color_1aff4444 further down, which is 0x7f0601b9, even
     * though the names match apart from case. Renaming either one to match the other would cause a
     * duplicate-field compile error.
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
     * This field and the one on the next line differ only by upper versus lower case in the
     * suffix. They carry adjacent but different IDs, so the exact spelling matters wherever they
     * are referenced.
     */
    public static int host_color_2357B0 = 0x7f0601cb;
    public static int host_color_2357b0 = 0x7f0601cc;
    public static int host_color_242424 = 0x7f0601cd;
    public static int host_color_252525_cfcfcf = 0x7f0601ce;
    public static int host_color_26000000 = 0x7f0601cf;
    public static int host_color_26f86442 = 0x7f0601d0;
    public static int host_color_26ffffff = 0x7f0601d1;
    public static int host_color_26ffffff_0dffffff = 0x7f0601d2;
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
    public static int host_color_2c2c3c = 0x7f0601dd;
    /**
     * This is the last and highest ID in the class. Any lookup that assumes a range should treat
     * 0x7f0601de as the upper end of what this class declares.
     */
    public static int host_color_2c2c3c_dcdcdc = 0x7f0601de;
}
