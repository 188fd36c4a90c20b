/*
 * Holds a flat table of named int identifiers as public static fields of one class, each given its
 * value in its declaration and read by other code as DrawableRes2.name. No method reads or writes
 * these fields. Within each prefix group the names run in character order and the values mostly
 * climb by one down the list. The numbering also has gaps between some groups, so nearby values
 * are not always one apart. None of the fields is final, so each is a mutable static set during
 * class initialization rather than a compile-time constant.
 */
package host.resources;

/**
 * Every member is a static int field and no constructor is declared, so the compiler supplies a
 * public no-argument one. Any instance would carry no state of its own; reads go straight to the
 * class. Because the class is final it cannot be subclassed to add or hide names. The fields are
 * not final, so they are not constant expressions: a switch case label cannot name them, and
 * callers that need to branch on one of these ids must compare with if/else or equals checks
 * instead.
 */
public final class DrawableRes2 {

    /**
     * The abc_ group starts the table at 2131230761 and ends with abc_vector_test at 2131230839.
     * That is 79 fields holding 79 consecutive values with no gap. Inside this group an id can be
     * found from its position: the nth abc_ field, counting from zero, holds 2131230761 + n. That
     * rule holds only for the values as they are initialized here, and only within this run.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230761;

    public static int abc_action_bar_item_background_material = 2131230762;

    public static int abc_btn_borderless_material = 2131230763;

    public static int abc_btn_check_material = 2131230764;

    public static int abc_btn_check_material_anim = 2131230765;

    /**
     * The trailing numbers in these two names do not act as offsets. _000 holds 2131230766 and
     * _015 holds 2131230767, one apart even though the suffixes differ by fifteen. Code that steps
     * through such frames must use the named fields rather than add the suffix to a base id.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230766;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230767;

    public static int abc_btn_colored_material = 2131230768;

    public static int abc_btn_default_mtrl_shape = 2131230769;

    public static int abc_btn_radio_material = 2131230770;

    public static int abc_btn_radio_material_anim = 2131230771;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;

    /**
     * As with the check pair above, _00001 and _00012 sit on adjacent values, 2131230774 and
     * 2131230775. The suffix gap of eleven has no counterpart in the numbers.
     */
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

    /**
     * The _000 and _005 scrubber names again map to neighbours, 2131230815 and 2131230816. They
     * sit between the off and primary entries because the whole group is in character order, and
     * the number that follows "mtrl_" plays no part in placing them.
     */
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

    /**
     * This pair holds 2131230840 and 2131230841 and carries on straight after abc_vector_test at
     * 2131230839. It shows that the one-step run spans more than one prefix here.
     */
    public static int avd_hide_password = 2131230840;

    public static int avd_show_password = 2131230841;

    public static int background_tab = 2131230842;

    /**
     * The bg_ group runs from 2131230843 to 2131230856 with no gap. Its names are sorted by plain
     * character order, so bg_preload_ comes before bg_share_ and bg_white_ before bg_whrite_. That
     * ordering is what places each value; it does not group related images together.
     */
    public static int bg_preload_btn_pressed = 2131230843;

    public static int bg_preload_btn_unpressed = 2131230844;

    public static int bg_share_fix_resource_img = 2131230845;

    public static int bg_share_pannel_dialog = 2131230846;

    public static int bg_white_notify_btn_media_style_less_selector = 2131230847;

    public static int bg_white_notify_btn_media_style_plus_selector = 2131230848;

    /**
     * The bg_whrite_ names are used exactly as spelled. Their values run on from 2131230849 to
     * 2131230856 in character order. In that order "next15s" comes after "back15s", and the
     * "_disable_new" names come before the plain "_new" ones with the same stem.
     */
    public static int bg_whrite_back15s = 2131230849;

    public static int bg_whrite_next15s = 2131230850;

    public static int bg_whrite_reflect_ic_notification_next_for_media_style_disable_new = 2131230851;

    public static int bg_whrite_reflect_ic_notification_next_for_media_style_new = 2131230852;

    public static int bg_whrite_reflect_ic_notification_pause_for_media_style_new = 2131230853;

    public static int bg_whrite_reflect_ic_notification_play_for_media_style_new = 2131230854;

    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_disable_new = 2131230855;

    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_new = 2131230856;

    /**
     * The btn_ group holds 2131230857 through 2131230864. Its four plain states and four
     * transition names interleave in character order, so a state and its transition are not paired
     * by value. btn_radio_on_to_off at 2131230864 is the last value before the first large jump in
     * this table.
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
     * The values leap from 2131230864 to 2131230960 here, skipping 95 numbers that no field in
     * this class holds. Because of that break, any arithmetic across the btn_ and component_
     * groups would land on values no field in this class holds.
     */
    public static int component_actionbar_back_ic = 2131230960;

    /**
     * The _low variant sits on the value right after its base name: 2131230961 against 2131230960.
     * The same base-then-_low pairing recurs for the icon_nav pair below at 2131230966 and
     * 2131230967.
     */
    public static int component_actionbar_back_ic_low = 2131230961;

    public static int component_actionbar_icon_bg = 2131230962;

    public static int component_album_bg_trans = 2131230963;

    public static int component_bg_list_selector = 2131230964;

    public static int component_game_float_btn = 2131230965;

    public static int component_icon_nav_quxiao_normal = 2131230966;

    public static int component_icon_nav_quxiao_normal_low = 2131230967;

    public static int component_progress = 2131230968;

    public static int component_tip_btn_selector = 2131230969;

    /**
     * The d_ group begins at 2131230971, so 2131230970 is skipped after component_tip_btn_selector
     * at 2131230969. The group then runs without a break through d_zuohengheng at 2131231025. That
     * is 55 fields holding 55 consecutive values.
     */
    public static int d_aini = 2131230971;

    public static int d_aoteman = 2131230972;

    public static int d_baibai = 2131230973;

    public static int d_beishang = 2131230974;

    public static int d_bishi = 2131230975;

    public static int d_bizui = 2131230976;

    public static int d_chanzui = 2131230977;

    public static int d_chijing = 2131230978;

    public static int d_dahaqi = 2131230979;

    public static int d_ding = 2131230980;

    public static int d_fennu = 2131230981;

    public static int d_ganmao = 2131230982;

    public static int d_guzhang = 2131230983;

    public static int d_haha = 2131230984;

    public static int d_haixiu = 2131230985;

    public static int d_han = 2131230986;

    public static int d_hehe = 2131230987;

    public static int d_heixian = 2131230988;

    public static int d_heng = 2131230989;

    public static int d_huaxin = 2131230990;

    public static int d_keai = 2131230991;

    public static int d_kelian = 2131230992;

    public static int d_ku = 2131230993;

    public static int d_kun = 2131230994;

    public static int d_landelini = 2131230995;

    public static int d_lei = 2131230996;

    public static int d_nanhaier = 2131230997;

    public static int d_nu = 2131230998;

    public static int d_numa = 2131230999;

    public static int d_nvhaier = 2131231000;

    public static int d_qian = 2131231001;

    public static int d_qinqin = 2131231002;

    public static int d_shengbing = 2131231003;

    public static int d_shiwang = 2131231004;

    public static int d_shuai = 2131231005;

    public static int d_shudaizi = 2131231006;

    public static int d_shuijiao = 2131231007;

    public static int d_sikao = 2131231008;

    public static int d_taikaixin = 2131231009;

    public static int d_touxiao = 2131231010;

    public static int d_tu = 2131231011;

    public static int d_tuzi = 2131231012;

    public static int d_wabishi = 2131231013;

    public static int d_weiqu = 2131231014;

    public static int d_xiongmao = 2131231015;

    public static int d_xixi = 2131231016;

    public static int d_xu = 2131231017;

    public static int d_yinxian = 2131231018;

    public static int d_yiwen = 2131231019;

    public static int d_youhengheng = 2131231020;

    public static int d_yun = 2131231021;

    public static int d_zhuakuang = 2131231022;

    public static int d_zhutou = 2131231023;

    public static int d_zuoguilian = 2131231024;

    public static int d_zuohengheng = 2131231025;

    /**
     * These two names hold 2131231026 and 2131231027 and carry on directly from the end of the d_
     * group. No value is skipped at this boundary.
     */
    public static int default_ptr_flip = 2131231026;

    public static int default_ptr_rotate = 2131231027;

    /**
     * The design_ group spans 2131231028 to 2131231032. Within it, design_ic_visibility precedes
     * design_ic_visibility_off because a name always sorts before any longer name that begins with
     * it.
     */
    public static int design_fab_background = 2131231028;

    public static int design_ic_visibility = 2131231029;

    public static int design_ic_visibility_off = 2131231030;

    public static int design_password_eye = 2131231031;

    public static int design_snackbar_background = 2131231032;

    /**
     * This single short name holds 2131231033. It sits between design_ and f_ purely by character
     * order, with neighbours one value away on either side.
     */
    public static int error = 2131231033;

    /**
     * The f_ group holds eight fields from 2131231034 to 2131231041. f_v5 falls between f_shuai
     * and f_xi because the letter v sorts between s and x. The digit 5 has no effect on where it
     * sits.
     */
    public static int f_geili = 2131231034;

    public static int f_hufen = 2131231035;

    public static int f_jiong = 2131231036;

    public static int f_meng = 2131231037;

    public static int f_shenma = 2131231038;

    public static int f_shuai = 2131231039;

    public static int f_v5 = 2131231040;

    public static int f_xi = 2131231041;

    /**
     * The face_ entries run from 2131231042. The three face_live5_audio_horns_ names, _0 to _2,
     * hold 2131231043 to 2131231045. For these three only, the suffix equals the value minus
     * 2131231043, because no two-digit suffix breaks the order.
     */
    public static int face_custom_seperate_line = 2131231042;

    public static int face_live5_audio_horns_0 = 2131231043;

    public static int face_live5_audio_horns_1 = 2131231044;

    public static int face_live5_audio_horns_2 = 2131231045;

    public static int face_liveness_action_failed_bg = 2131231046;

    public static int face_liveness_loading_close = 2131231047;

    public static int face_liveness_selector_header_back = 2131231048;

    public static int face_liveness_selector_start_button = 2131231049;

    public static int face_liveness_selector_tips_color = 2131231050;

    public static int face_liveness_shape_action_toast_bg = 2131231051;

    public static int face_liveness_shape_agreement_toast_bg = 2131231052;

    public static int face_liveness_shape_dialog_bg = 2131231053;

    public static int face_liveness_shape_start_button_enable = 2131231054;

    public static int face_liveness_shape_start_button_pressed = 2131231055;

    public static int face_lv5_marquee_shade = 2131231056;

    public static int face_nfc_shape_regen = 2131231057;

    /**
     * The faceliveness_ names start at 2131231058, after face_nfc_shape_regen at 2131231057. The
     * whole word "face" is followed by an underscore in the earlier names, and the underscore
     * sorts before the letter l, which places every face_ entry ahead of these.
     */
    public static int faceliveness_color_eye = 2131231058;

    public static int faceliveness_color_frame = 2131231059;

    public static int faceliveness_color_line = 2131231060;

    public static int faceliveness_distance_color_eye = 2131231061;

    public static int faceliveness_nose_middle_line = 2131231062;

    /**
     * The framework_ group runs from 2131231063 to 2131231111 without a gap. Many of its names
     * come in base, _pressed, _v12, _elderly and _selector forms. Character order decides their
     * values, so a name and its variants are neighbours only when nothing else sorts between them.
     */
    public static int framework_bg_down_load_progress = 2131231063;

    public static int framework_bg_gradient_ff4840_f86442_radius_50 = 2131231064;

    public static int framework_bg_shadow_left = 2131231065;

    public static int framework_btn_bg_selector = 2131231066;

    public static int framework_dialog_builder_close = 2131231067;

    public static int framework_menu_item_selector = 2131231068;

    public static int framework_new_img = 2131231069;

    public static int framework_progress_bar_color = 2131231070;

    public static int framework_round10_bg_white = 2131231071;

    public static int framework_round10_bottom_btn_left_bg = 2131231072;

    public static int framework_round10_bottom_btn_left_bg_pressed = 2131231073;

    /**
     * Here the _pressed_v12 form, 2131231074, comes before the plain _v12 form, 2131231075.
     * "pressed" sorts before "v12", so a variant's value cannot be found by a fixed step from its
     * base.
     */
    public static int framework_round10_bottom_btn_left_bg_pressed_v12 = 2131231074;

    public static int framework_round10_bottom_btn_left_bg_v12 = 2131231075;

    public static int framework_round18_bg_white = 2131231076;

    public static int framework_round18_bottom_btn_left_bg = 2131231077;

    public static int framework_round18_bottom_btn_left_bg_pressed = 2131231078;

    public static int framework_round40_orange_btn_bg = 2131231079;

    /**
     * The _elderly forms interleave with the plain ones. The bg is at 2131231079 and bg_elderly at
     * 2131231080, then bg_pressed is at 2131231081 and bg_pressed_elderly at 2131231082, then the
     * _selector pair is at 2131231083 and 2131231084.
     */
    public static int framework_round40_orange_btn_bg_elderly = 2131231080;

    public static int framework_round40_orange_btn_bg_pressed = 2131231081;

    public static int framework_round40_orange_btn_bg_pressed_elderly = 2131231082;

    public static int framework_round40_orange_btn_bg_selector = 2131231083;

    public static int framework_round40_orange_btn_bg_selector_elderly = 2131231084;

    public static int framework_round5_cc000000 = 2131231085;

    public static int framework_round_bg_white = 2131231086;

    public static int framework_round_bottom_btn_left_bg_selector = 2131231087;

    public static int framework_round_bottom_btn_left_bg_selector_v12 = 2131231088;

    public static int framework_round_bottom_btn_left_corner18_bg_selector = 2131231089;

    public static int framework_round_bottom_btn_right_bg_selector = 2131231090;

    public static int framework_round_bottom_btn_right_bg_selector_elderly = 2131231091;

    public static int framework_round_bottom_btn_right_bg_selector_v12 = 2131231092;

    public static int framework_round_bottom_btn_right_corner18_bg_selector = 2131231093;

    public static int framework_round_bottom_btn_right_corner18_orange_bg = 2131231094;

    public static int framework_round_bottom_btn_right_corner18_orange_bg_pressed = 2131231095;

    public static int framework_round_bottom_btn_right_orange_bg = 2131231096;

    public static int framework_round_bottom_btn_right_orange_bg_elderly = 2131231097;

    public static int framework_round_bottom_btn_right_orange_bg_pressed = 2131231098;

    public static int framework_round_bottom_btn_right_orange_bg_pressed_elderly = 2131231099;

    public static int framework_round_bottom_btn_right_orange_bg_pressed_v12 = 2131231100;

    public static int framework_round_bottom_btn_right_orange_bg_v12 = 2131231101;

    public static int framework_round_toast_custom = 2131231102;

    public static int framework_sb_bg = 2131231103;

    public static int framework_sb_btn_bg = 2131231104;

    public static int framework_sb_divider_bg = 2131231105;

    public static int framework_sb_shadow_bg = 2131231106;

    public static int framework_shape_window_dim = 2131231107;

    public static int framework_subscribe_succcess_icon_new = 2131231108;

    public static int framework_tag_progress = 2131231109;

    public static int framework_upload_pop_img_bg = 2131231110;

    public static int framework_wifi_device_selected = 2131231111;

    /**
     * The values jump from 2131231111 to 2131231119, so the seven numbers 2131231112 to 2131231118
     * belong to no field here. The h_ group then fills 2131231119 to 2131231129 with eleven
     * consecutive values.
     */
    public static int h_buyao = 2131231119;

    public static int h_good = 2131231120;

    public static int h_haha = 2131231121;

    public static int h_lai = 2131231122;

    public static int h_ok = 2131231123;

    public static int h_quantou = 2131231124;

    public static int h_ruo = 2131231125;

    public static int h_woshou = 2131231126;

    public static int h_ye = 2131231127;

    public static int h_zan = 2131231128;

    public static int h_zuicha = 2131231129;

    /**
     * The host_ prefix starts at 2131231130 and is the largest run in the table. It reaches
     * host_ximao_tab at 2131231755, with a few single or double skipped values along the way. Many
     * of its names carry trailing colour-like or size-like tokens that this class does not
     * interpret; they are only part of the name.
     */
    public static int host_6corner_fef7f4_0affffff = 2131231130;

    public static int host_abc_btn_emoji = 2131231131;

    public static int host_abc_btn_keyboard = 2131231132;

    public static int host_abc_btn_talk = 2131231133;

    public static int host_accessibility_mode_home_page_tab = 2131231134;

    public static int host_accessibility_mode_import_tab = 2131231135;

    public static int host_accessibility_mode_mine_tab = 2131231136;

    public static int host_accessibility_mode_subscribe_tab = 2131231137;

    public static int host_action_sheet_save_to_local = 2131231138;

    public static int host_action_sheet_share_ic_dongtai = 2131231139;

    public static int host_action_sheet_share_ic_douyin = 2131231140;

    public static int host_action_sheet_share_ic_group = 2131231141;

    public static int host_action_sheet_share_ic_kacha = 2131231142;

    public static int host_action_sheet_share_ic_penghyouquan = 2131231143;

    public static int host_action_sheet_share_ic_penghyouquan_new = 2131231144;

    public static int host_action_sheet_share_ic_qq = 2131231145;

    public static int host_action_sheet_share_ic_weibo = 2131231146;

    public static int host_action_sheet_share_ic_weixin = 2131231147;

    public static int host_action_sheet_share_ic_xhs = 2131231148;

    public static int host_ad_icon_to_replay = 2131231149;

    public static int host_ad_video_play_statue = 2131231150;

    public static int host_ad_video_seekbar_control_selector = 2131231151;

    public static int host_ad_video_seekbar_horizontal = 2131231152;

    public static int host_ad_video_seekbar_slider = 2131231153;

    public static int host_ad_video_statue_pause = 2131231154;

    public static int host_ad_video_statue_play = 2131231155;

    public static int host_ad_video_volumn_close = 2131231156;

    public static int host_ad_video_volumn_open = 2131231157;

    public static int host_ad_video_volumn_statue = 2131231158;

    public static int host_alarm_dialog_choose = 2131231159;

    public static int host_album_default_1_145 = 2131231160;

    public static int host_album_rate_like_selector_new = 2131231161;

    public static int host_album_rating_bar = 2131231162;

    /**
     * The level suffixes sort as text, not as numbers, so _10 to _16 sit between _1 and _2. Traced
     * through: _0 is 2131231163 and _1 is 2131231164, then _10 to _16 take 2131231165 to
     * 2131231171. _2 therefore lands on 2131231172, which is _0 plus 9, not _0 plus 2. Adding a
     * level number to the _0 id would return the wrong entry, for example 2131231165, which is
     * _10.
     */
    public static int host_anchor_level_0 = 2131231163;

    public static int host_anchor_level_1 = 2131231164;

    public static int host_anchor_level_10 = 2131231165;

    public static int host_anchor_level_11 = 2131231166;

    public static int host_anchor_level_12 = 2131231167;

    public static int host_anchor_level_13 = 2131231168;

    public static int host_anchor_level_14 = 2131231169;

    public static int host_anchor_level_15 = 2131231170;

    public static int host_anchor_level_16 = 2131231171;

    /**
     * From here _2 to _9 take 2131231172 to 2131231179 in order. So within this tail, level n for
     * n from 2 to 9 maps to 2131231170 + n. That formula fails for 0, 1 and 10 to 16, which come
     * earlier in the list.
     */
    public static int host_anchor_level_2 = 2131231172;

    public static int host_anchor_level_3 = 2131231173;

    public static int host_anchor_level_4 = 2131231174;

    public static int host_anchor_level_5 = 2131231175;

    public static int host_anchor_level_6 = 2131231176;

    public static int host_anchor_level_7 = 2131231177;

    public static int host_anchor_level_8 = 2131231178;

    public static int host_anchor_level_9 = 2131231179;

    public static int host_app_comment_rating_bar = 2131231180;

    /**
     * The host_app_push_ names span 2131231181 to 2131231192. "1v1" entries come first because the
     * digit 1 sorts before any letter. Tokens such as "yh_left" and "yh_right" are used as
     * spelled, and the gender pair holds 2131231188 and 2131231189.
     */
    public static int host_app_push_1v1_left_buttom_pre = 2131231181;

    public static int host_app_push_1v1_qs = 2131231182;

    public static int host_app_push_1v1_title = 2131231183;

    public static int host_app_push_card_bg = 2131231184;

    public static int host_app_push_finger = 2131231185;

    public static int host_app_push_left_title = 2131231186;

    public static int host_app_push_live_card_close = 2131231187;

    public static int host_app_push_live_card_gender_female = 2131231188;

    public static int host_app_push_live_card_gender_male = 2131231189;

    public static int host_app_push_live_card_yh_left = 2131231190;

    public static int host_app_push_live_card_yh_right = 2131231191;

    public static int host_app_push_private_chat_msg = 2131231192;

    public static int host_arrow_gray_right = 2131231193;

    public static int host_arrow_orange_down = 2131231194;

    public static int host_arrow_orange_left = 2131231195;

    public static int host_arrow_orange_right_3 = 2131231196;

    public static int host_arrow_orange_up = 2131231197;

    public static int host_arrow_white_right = 2131231198;

    public static int host_arrow_white_right_small = 2131231199;

    public static int host_audio_play_page_v2_seekbar = 2131231200;

    public static int host_audio_play_page_y_seekbar = 2131231201;

    public static int host_badge_bg = 2131231202;

    public static int host_banner_defual_bg = 2131231203;

    /**
     * Names in this stretch embed tokens such as hex-like strings, radius and corner values. This
     * file attaches no meaning to them. Their values still follow plain character order, so a
     * digit token sorts before a letter token, and "radius_14" comes before "radius_50" only
     * because '1' < '5'.
     */
    public static int host_bg_1aff4477_radius_18 = 2131231204;

    public static int host_bg_aaaaaa_666666_corner_8 = 2131231205;

    public static int host_bg_app_push_card_1v1_botton = 2131231206;

    public static int host_bg_app_push_card_botton = 2131231207;

    public static int host_bg_app_push_private_chat_msg = 2131231208;

    public static int host_bg_browse_origin_selecor = 2131231209;

    public static int host_bg_btn_custom_title = 2131231210;

    public static int host_bg_btn_share_reward_receive = 2131231211;

    public static int host_bg_btn_share_reward_receive_disable = 2131231212;

    public static int host_bg_btn_share_reward_receive_enable = 2131231213;

    public static int host_bg_child_protect_dialog = 2131231214;

    public static int host_bg_child_protect_dialog_btn = 2131231215;

    public static int host_bg_common_1af54a45_corner_36 = 2131231216;

    public static int host_bg_common_black_dialog = 2131231217;

    public static int host_bg_common_corner_left_bottom = 2131231218;

    public static int host_bg_common_dialog = 2131231219;

    public static int host_bg_common_dialog_corner_10_top_282828 = 2131231220;

    public static int host_bg_common_dialog_corner_10_top_ffffff = 2131231221;

    public static int host_bg_common_dialog_corner_top = 2131231222;

    public static int host_bg_common_gradient_right_bottom = 2131231223;

    public static int host_bg_common_share_dialog = 2131231224;

    public static int host_bg_common_share_divider = 2131231225;

    public static int host_bg_common_white_corner_10 = 2131231226;

    public static int host_bg_common_white_corner_10_50_op = 2131231227;

    public static int host_bg_common_white_corner_30_50_op = 2131231228;

    public static int host_bg_corner_8_white = 2131231229;

    public static int host_bg_custome_notification_corner = 2131231230;

    public static int host_bg_divide = 2131231231;

    public static int host_bg_emotion_input = 2131231232;

    public static int host_bg_emotion_input_dark = 2131231233;

    public static int host_bg_emotion_preview = 2131231234;

    public static int host_bg_f0f1f6_corner_top_16 = 2131231235;

    public static int host_bg_f8f8fa_282828_radius_4 = 2131231236;

    public static int host_bg_ff4444_radius_14 = 2131231237;

    public static int host_bg_ff4444_radius_50 = 2131231238;

    public static int host_bg_ffffff_1e1e1e_coner_4 = 2131231239;

    public static int host_bg_ffffff_radius_8 = 2131231240;

    public static int host_bg_image_viewer_icon_selecor = 2131231241;

    public static int host_bg_label_living_process = 2131231242;

    public static int host_bg_list_selector = 2131231243;

    public static int host_bg_list_selector_white = 2131231244;

    public static int host_bg_list_selector_white_bottom_corner_12 = 2131231245;

    public static int host_bg_list_selector_white_corner_12 = 2131231246;

    public static int host_bg_list_selector_white_top_corner_12 = 2131231247;

    public static int host_bg_listen_reward_shape = 2131231248;

    public static int host_bg_live_app_common_radius = 2131231249;

    public static int host_bg_live_app_common_radius_32 = 2131231250;

    public static int host_bg_live_push_entry = 2131231251;

    public static int host_bg_mine9_tip_gradient = 2131231252;

    public static int host_bg_navi_search = 2131231253;

    public static int host_bg_pkg_tab_selector = 2131231254;

    public static int host_bg_privacy_dialog_fade_bottom = 2131231255;

    public static int host_bg_push_card_1v1 = 2131231256;

    public static int host_bg_record = 2131231257;

    public static int host_bg_rect_14ffffff_corner15 = 2131231258;

    /**
     * The values skip from 2131231258 to 2131231261, leaving 2131231259 and 2131231260 unused by
     * this class. Sequential arithmetic from host_bg_rect_14ffffff_corner15 would hit those unused
     * values.
     */
    public static int host_bg_rect_66000000_radius_12 = 2131231261;

    public static int host_bg_rect_b3000000_corner_4 = 2131231262;

    public static int host_bg_rect_c0000000_radius_10 = 2131231263;

    /**
     * A second skip in the same host_bg_rect_ run: 2131231263 jumps to 2131231265, and 2131231264
     * is held by no field here.
     */
    public static int host_bg_rect_e6f86442_right_corner_100 = 2131231265;

    public static int host_bg_rect_e8e8e8_1e1e1e_radius_12 = 2131231266;

    public static int host_bg_rect_f4f4f4_1b1b1b_corner_100 = 2131231267;

    public static int host_bg_rect_f86442_corner_100 = 2131231268;

    public static int host_bg_rect_f86442_radius_29 = 2131231269;

    public static int host_bg_rect_f86544_fb8161_radius_15 = 2131231270;

    public static int host_bg_rect_fc5832 = 2131231271;

    public static int host_bg_rect_ffffff_1e1e1e_radius_12 = 2131231272;

    public static int host_bg_rect_ffffff_1e1e1e_radius_8 = 2131231273;

    public static int host_bg_rect_ffffff_radius_10 = 2131231274;

    public static int host_bg_rect_ffffff_radius_12 = 2131231275;

    public static int host_bg_rect_ffffff_radius_12_stroke = 2131231276;

    /**
     * The value 2131231277 is skipped between the radius_12_stroke entry at 2131231276 and this
     * one at 2131231278.
     */
    public static int host_bg_rect_mask_radius_4 = 2131231278;

    public static int host_bg_rect_orange_corner_10 = 2131231279;

    public static int host_bg_rect_stroke_0d000000_radius_4 = 2131231280;

    public static int host_bg_rect_stroke_33ffffff_radius_20 = 2131231281;

    public static int host_bg_rect_stroke_dddddd_66666b_radius_15 = 2131231282;

    public static int host_bg_rect_stroke_dddddd_radius_20 = 2131231283;

    public static int host_bg_rect_stroke_f86442 = 2131231284;

    public static int host_bg_rect_stroke_f86442_radius_24 = 2131231285;

    public static int host_bg_rect_stroke_ff9f89_radius_4 = 2131231286;

    public static int host_bg_rect_white_radius_10 = 2131231287;

    public static int host_bg_rect_white_radius_16 = 2131231288;

    public static int host_bg_rect_white_radius_24 = 2131231289;

    public static int host_bg_rect_white_radius_26 = 2131231290;

    public static int host_bg_rect_white_radius_4 = 2131231291;

    public static int host_bg_rect_xmread_corner_6 = 2131231292;

    public static int host_bg_round_54ff957c = 2131231293;

    /**
     * The value 2131231294 has no field; the two host_bg_round_ names sit at 2131231293 and
     * 2131231295.
     */
    public static int host_bg_round_ff5436 = 2131231295;

    public static int host_bg_screenshot_menu = 2131231296;

    public static int host_bg_screenshot_share = 2131231297;

    public static int host_bg_shadow_top = 2131231298;

    public static int host_bg_share_custom_title = 2131231299;

    public static int host_bg_share_honor_text = 2131231300;

    public static int host_bg_share_icon = 2131231301;

    public static int host_bg_share_not_login = 2131231302;

    public static int host_bg_share_to_login_text = 2131231303;

    public static int host_bg_small_progress_dialog = 2131231304;

    public static int host_bg_statement = 2131231305;

    public static int host_bg_titlebar_white = 2131231306;

    public static int host_bg_vertical_slide = 2131231307;

    public static int host_bg_voice_input = 2131231308;

    public static int host_bg_voice_input_press = 2131231309;

    public static int host_bg_volume_toast = 2131231310;

    /**
     * The value 2131231311 has no field between host_bg_volume_toast at 2131231310 and this one at
     * 2131231312.
     */
    public static int host_bottom = 2131231312;

    public static int host_btn_add_emotion = 2131231313;

    public static int host_btn_choice_emotion_n = 2131231314;

    public static int host_btn_choice_emotion_p = 2131231315;

    public static int host_btn_common_close_gray = 2131231316;

    public static int host_btn_emotion_add = 2131231317;

    public static int host_btn_emotion_search = 2131231318;

    public static int host_btn_off = 2131231319;

    public static int host_btn_orange_back_selector = 2131231320;

    public static int host_btn_search_selector = 2131231321;

    public static int host_btn_shape_orange_round = 2131231322;

    public static int host_btn_unpressed = 2131231323;

    public static int host_cate_rec_ad_bg = 2131231324;

    public static int host_chat_bg_sound_wave = 2131231325;

    public static int host_checkbox_select_download = 2131231326;

    public static int host_checkbox_unselect_download = 2131231327;

    public static int host_common_bg_sound_wave = 2131231328;

    public static int host_common_btn_bg = 2131231329;

    public static int host_common_default_avatar_blue = 2131231330;

    public static int host_common_default_avatar_cyan = 2131231331;

    public static int host_common_default_avatar_f4f4f4 = 2131231332;

    public static int host_common_default_avatar_gray = 2131231333;

    public static int host_common_default_avatar_orange = 2131231334;

    public static int host_common_default_avatar_pink = 2131231335;

    public static int host_common_default_avatar_purple = 2131231336;

    public static int host_common_default_avatar_red = 2131231337;

    public static int host_common_default_gray_avatar = 2131231338;

    public static int host_common_default_transparent_avatar = 2131231339;

    public static int host_crop_dotted_line = 2131231340;

    public static int host_crop_dotted_rect = 2131231341;

    public static int host_cursor_edittext_orange = 2131231342;

    public static int host_cursor_f86442_shape = 2131231343;

    public static int host_cursor_shape = 2131231344;

    public static int host_cursor_share = 2131231345;

    /**
     * This loading set is another case where text order breaks numeric stepping. The bare name
     * holds 2131231346 and _1 holds 2131231347. Then _10 to _19 take 2131231348 to 2131231357, and
     * _2 lands at 2131231358. After that _20 to _24 take 2131231359 to 2131231363, and _3 to _9
     * take 2131231364 to 2131231370. So frame 3 is at 2131231364, while _1 plus 2 gives
     * 2131231349, which is _11.
     */
    public static int host_custom_loading = 2131231346;

    public static int host_custom_loading_1 = 2131231347;

    public static int host_custom_loading_10 = 2131231348;

    public static int host_custom_loading_11 = 2131231349;

    public static int host_custom_loading_12 = 2131231350;

    public static int host_custom_loading_13 = 2131231351;

    public static int host_custom_loading_14 = 2131231352;

    public static int host_custom_loading_15 = 2131231353;

    public static int host_custom_loading_16 = 2131231354;

    public static int host_custom_loading_17 = 2131231355;

    public static int host_custom_loading_18 = 2131231356;

    public static int host_custom_loading_19 = 2131231357;

    public static int host_custom_loading_2 = 2131231358;

    public static int host_custom_loading_20 = 2131231359;

    public static int host_custom_loading_21 = 2131231360;

    public static int host_custom_loading_22 = 2131231361;

    public static int host_custom_loading_23 = 2131231362;

    public static int host_custom_loading_24 = 2131231363;

    public static int host_custom_loading_3 = 2131231364;

    public static int host_custom_loading_4 = 2131231365;

    public static int host_custom_loading_5 = 2131231366;

    public static int host_custom_loading_6 = 2131231367;

    public static int host_custom_loading_7 = 2131231368;

    public static int host_custom_loading_8 = 2131231369;

    public static int host_custom_loading_9 = 2131231370;

    public static int host_default_album = 2131231371;

    public static int host_default_album_large = 2131231372;

    public static int host_default_focus_img = 2131231373;

    public static int host_default_focus_img_use9 = 2131231374;

    public static int host_default_hulu = 2131231375;

    public static int host_default_none_wifi_pyramid_line_n_120 = 2131231376;

    public static int host_delete_normal = 2131231377;

    public static int host_delete_pressed = 2131231378;

    public static int host_delete_search_text = 2131231379;

    public static int host_delete_selector = 2131231380;

    public static int host_dialog_close = 2131231381;

    public static int host_dialog_permission_confirm_bg = 2131231382;

    public static int host_dialog_permission_confirm_ok_bg = 2131231383;

    public static int host_dialog_update_bg = 2131231384;

    public static int host_dialog_update_close = 2131231385;

    public static int host_dialog_update_close_vector = 2131231386;

    public static int host_dialog_update_confirm_bg = 2131231387;

    public static int host_dialog_update_later_bg = 2131231388;

    public static int host_divider_bottom_dialog = 2131231389;

    public static int host_divider_bottom_dialog_eeeeee = 2131231390;

    public static int host_dub_ic_guide_bar = 2131231391;

    public static int host_dub_ic_guide_hand = 2131231392;

    public static int host_filter_selector = 2131231393;

    public static int host_firework_close_btn = 2131231394;

    public static int host_gray_underline = 2131231395;

    public static int host_gray_underline_white_bg = 2131231396;

    public static int host_group_entry_selector = 2131231397;

    /**
     * In each of these _01/_15 pairs the ids differ by one: 2131231398 and 2131231399. The same
     * holds for the import, mine_v9 and subscribe tab pairs below. The suffix gap of fourteen is
     * not reflected in the values, so those pairs must be read by name.
     */
    public static int host_home_page_tab_01 = 2131231398;

    public static int host_home_page_tab_15 = 2131231399;

    /**
     * The host_ic_ names run from 2131231400 to 2131231557. Size tokens such as _24 and _28 are
     * only name parts. For example, host_ic_add_n_n_line_regular_24 and _28 are neighbours at
     * 2131231401 and 2131231402, not 4 apart.
     */
    public static int host_ic_add_n_n_line_detach = 2131231400;

    public static int host_ic_add_n_n_line_regular_24 = 2131231401;

    public static int host_ic_add_n_n_line_regular_28 = 2131231402;

    public static int host_ic_add_next_n_n_line_regular_28 = 2131231403;

    public static int host_ic_album_cover_light = 2131231404;

    public static int host_ic_album_follow_n_line_regular_24 = 2131231405;

    public static int host_ic_album_n_n_line_regular_24 = 2131231406;

    public static int host_ic_announcement_album_add = 2131231407;

    public static int host_ic_arrow_90_90_black_right = 2131231408;

    public static int host_ic_arrow_end_8 = 2131231409;

    public static int host_ic_arrow_grey_up = 2131231410;

    public static int host_ic_avatar_cat_default_head = 2131231411;

    public static int host_ic_backward_5 = 2131231412;

    public static int host_ic_bg_delete_record = 2131231413;

    public static int host_ic_bg_save_record = 2131231414;

    public static int host_ic_blacklist_n_n_line_regular_24 = 2131231415;

    public static int host_ic_blue_v = 2131231416;

    public static int host_ic_cancel_n_n_line_regular_24 = 2131231417;

    public static int host_ic_check_permission_dialog_close = 2131231418;

    public static int host_ic_circle_close = 2131231419;

    public static int host_ic_clear = 2131231420;

    public static int host_ic_clear_input = 2131231421;

    public static int host_ic_close = 2131231422;

    public static int host_ic_close_black_bg = 2131231423;

    public static int host_ic_close_white = 2131231424;

    public static int host_ic_comment_n_n_line_regular_24 = 2131231425;

    public static int host_ic_copy_n_n_line_regular_24 = 2131231426;

    public static int host_ic_crop_q = 2131231427;

    public static int host_ic_crop_remind = 2131231428;

    /**
     * The eight host_ic_debug_ entries hold 2131231429 to 2131231436 in character order of their
     * last words, from app_info to record_log. None of the d_, f_ or h_ names falls between them.
     */
    public static int host_ic_debug_app_info = 2131231429;

    public static int host_ic_debug_clear_config_center = 2131231430;

    public static int host_ic_debug_common_log = 2131231431;

    public static int host_ic_debug_data_share = 2131231432;

    public static int host_ic_debug_network_capture = 2131231433;

    public static int host_ic_debug_network_ping = 2131231434;

    public static int host_ic_debug_player_log = 2131231435;

    public static int host_ic_debug_record_log = 2131231436;

    public static int host_ic_default_poster_cover = 2131231437;

    public static int host_ic_delete_n_n_line_regular_24 = 2131231438;

    public static int host_ic_dislike_n_n_line_regular_24 = 2131231439;

    public static int host_ic_download_n_n_line_regular_24 = 2131231440;

    public static int host_ic_download_n_n_line_regular_28 = 2131231441;

    public static int host_ic_dress_up_n_n_line_regular_24 = 2131231442;

    public static int host_ic_dynamic_checked = 2131231443;

    public static int host_ic_dynamic_unchecked = 2131231444;

    public static int host_ic_edit_n_n_line_regular_24 = 2131231445;

    public static int host_ic_emotion_collection = 2131231446;

    public static int host_ic_emotion_default = 2131231447;

    public static int host_ic_feedback_n_n_line_regular_24 = 2131231448;

    public static int host_ic_find_rec_refresh = 2131231449;

    public static int host_ic_findfriends_n_n_line_regular_24 = 2131231450;

    public static int host_ic_friend_checked = 2131231451;

    public static int host_ic_friend_unchecked = 2131231452;

    public static int host_ic_gray_wave = 2131231453;

    public static int host_ic_group = 2131231454;

    public static int host_ic_group_new = 2131231455;

    public static int host_ic_homepage_checked = 2131231456;

    public static int host_ic_homepage_unchecked = 2131231457;

    public static int host_ic_ic_red_v = 2131231458;

    public static int host_ic_iting_return_btn_arrow = 2131231459;

    public static int host_ic_jump_n_thin_line_regular_6_12 = 2131231460;

    public static int host_ic_keyboard_more_normal = 2131231461;

    public static int host_ic_keyboard_photo = 2131231462;

    public static int host_ic_keyboard_pic = 2131231463;

    public static int host_ic_keyboard_topic = 2131231464;

    public static int host_ic_link_n_n_line_regular_28 = 2131231465;

    public static int host_ic_loading_circle = 2131231466;

    public static int host_ic_logo_poster = 2131231467;

    public static int host_ic_media_delete = 2131231468;

    public static int host_ic_message_checked = 2131231469;

    public static int host_ic_message_n_n_line_regular_24 = 2131231470;

    public static int host_ic_message_unchecked = 2131231471;

    public static int host_ic_mine_checked = 2131231472;

    public static int host_ic_mine_unchecked = 2131231473;

    public static int host_ic_more = 2131231474;

    public static int host_ic_more_func_subscribed_2 = 2131231475;

    public static int host_ic_more_func_subscription = 2131231476;

    public static int host_ic_more_n_n_line_regular_28 = 2131231477;

    public static int host_ic_new_user_im_push = 2131231478;

    public static int host_ic_only_image_dialog_close = 2131231479;

    public static int host_ic_other_login_method = 2131231480;

    public static int host_ic_photo_n_n_line_regular_28 = 2131231481;

    public static int host_ic_pinpai_v = 2131231482;

    public static int host_ic_popularize_n_n_line_regular_24 = 2131231483;

    public static int host_ic_privacy_n_n_line_regular_24 = 2131231484;

    /**
     * The six host_ic_record_ names hold 2131231485 to 2131231490. They are sorted as delete,
     * pause, play, save, start, stop, so paired actions such as play and pause, or start and stop,
     * are not always adjacent.
     */
    public static int host_ic_record_delete = 2131231485;

    public static int host_ic_record_pause = 2131231486;

    public static int host_ic_record_play = 2131231487;

    public static int host_ic_record_save = 2131231488;

    public static int host_ic_record_start = 2131231489;

    public static int host_ic_record_stop = 2131231490;

    public static int host_ic_red_dot = 2131231491;

    public static int host_ic_red_dot_normal = 2131231492;

    public static int host_ic_red_new_v = 2131231493;

    public static int host_ic_refund_disabled_n_line_regular_24 = 2131231494;

    public static int host_ic_refund_n_n_line_regular_24 = 2131231495;

    public static int host_ic_removefriend_n_n_line_regular_24 = 2131231496;

    public static int host_ic_report_n_n_line_regular_24 = 2131231497;

    public static int host_ic_rotate = 2131231498;

    public static int host_ic_score_amount_yellow_fill_regular_28 = 2131231499;

    public static int host_ic_score_amount_yellow_line_regular_28 = 2131231500;

    public static int host_ic_screenshot_menu_close = 2131231501;

    public static int host_ic_screenshot_menu_feedback = 2131231502;

    public static int host_ic_screenshot_menu_share = 2131231503;

    public static int host_ic_search_et = 2131231504;

    public static int host_ic_search_et_clear = 2131231505;

    public static int host_ic_search_n_n_line_regular_24 = 2131231506;

    public static int host_ic_search_normal = 2131231507;

    public static int host_ic_search_pressed = 2131231508;

    public static int host_ic_service_n_n_line_regular_24 = 2131231509;

    public static int host_ic_share_ai_product = 2131231510;

    public static int host_ic_share_ai_stop = 2131231511;

    public static int host_ic_share_dark = 2131231512;

    public static int host_ic_share_edit_sign = 2131231513;

    public static int host_ic_share_honor = 2131231514;

    public static int host_ic_share_login_left_texture = 2131231515;

    public static int host_ic_share_login_right_texture = 2131231516;

    public static int host_ic_share_n_n_line_regular_24 = 2131231517;

    public static int host_ic_share_pannel_tip = 2131231518;

    public static int host_ic_shengyu_app_white_page_back = 2131231519;

    public static int host_ic_simliar_n_n_line_regular_24 = 2131231520;

    public static int host_ic_simple_loading = 2131231521;

    /**
     * These three are the one short numbered set in host_ic_ where the suffix matches the value
     * step. _1 to _3 hold 2131231522 to 2131231524, so sound n is 2131231521 + n for n from 1 to 3
     * only.
     */
    public static int host_ic_sound_1 = 2131231522;

    public static int host_ic_sound_2 = 2131231523;

    public static int host_ic_sound_3 = 2131231524;

    /**
     * The eight sound_effect_ names hold 2131231525 to 2131231532 in character order of their last
     * word. The list has no numeric suffix, so each must be picked by name.
     */
    public static int host_ic_sound_effect_aiyo = 2131231525;

    public static int host_ic_sound_effect_crow = 2131231526;

    public static int host_ic_sound_effect_embarrass = 2131231527;

    public static int host_ic_sound_effect_handclap = 2131231528;

    public static int host_ic_sound_effect_kiss = 2131231529;

    public static int host_ic_sound_effect_laugh = 2131231530;

    public static int host_ic_sound_effect_train = 2131231531;

    public static int host_ic_sound_effect_xu = 2131231532;

    public static int host_ic_speak_n_n_line_regular_24 = 2131231533;

    public static int host_ic_splash_icon = 2131231534;

    public static int host_ic_splash_tips = 2131231535;

    public static int host_ic_standard_back_arrow_down_regular = 2131231536;

    public static int host_ic_standard_back_arrow_left = 2131231537;

    public static int host_ic_standard_back_arrow_left_2 = 2131231538;

    public static int host_ic_standard_back_arrow_left_white = 2131231539;

    public static int host_ic_standard_follow_btn_cross_red = 2131231540;

    public static int host_ic_standard_thumb_down = 2131231541;

    public static int host_ic_standard_thumb_down_full = 2131231542;

    public static int host_ic_standard_thumbsup_hollow = 2131231543;

    public static int host_ic_standard_thumbsup_solid = 2131231544;

    public static int host_ic_streamer_n_n_line_regular_24 = 2131231545;

    public static int host_ic_success = 2131231546;

    public static int host_ic_textpaper_n_n_line_regular_24 = 2131231547;

    public static int host_ic_title_bar_down = 2131231548;

    public static int host_ic_title_bar_up = 2131231549;

    public static int host_ic_top_cancel_n_line_regular_24 = 2131231550;

    public static int host_ic_top_cancel_n_line_regular_24_subscribe_new = 2131231551;

    public static int host_ic_top_n_n_line_regular_24 = 2131231552;

    public static int host_ic_top_n_n_line_regular_24_subscribe_new = 2131231553;

    public static int host_ic_vertical_slide = 2131231554;

    public static int host_ic_video_share_preview_cover = 2131231555;

    public static int host_ic_x_close_n_line_regular_20_grey = 2131231556;

    public static int host_ic_zhanwai_v = 2131231557;

    public static int host_icon_add_account = 2131231558;

    public static int host_icon_album_clothes_matrix = 2131231559;

    public static int host_icon_album_xiejiao_clothes = 2131231560;

    public static int host_icon_album_xiejiao_clothes_style1 = 2131231561;

    public static int host_icon_alert = 2131231562;

    public static int host_icon_arrow_bottom = 2131231563;

    public static int host_icon_arrow_top = 2131231564;

    public static int host_icon_back_white = 2131231565;

    public static int host_icon_clear = 2131231566;

    public static int host_icon_close_black = 2131231567;

    public static int host_icon_float_sound_play = 2131231568;

    public static int host_icon_list_null_bg = 2131231569;

    public static int host_icon_setting_more = 2131231570;

    public static int host_icon_share_qq = 2131231571;

    public static int host_icon_share_qzone = 2131231572;

    public static int host_icon_share_sina = 2131231573;

    public static int host_icon_share_weixin = 2131231574;

    public static int host_icon_share_weixin_circle = 2131231575;

    public static int host_icon_top = 2131231576;

    public static int host_image_camera_bg = 2131231577;

    public static int host_image_default_145 = 2131231578;

    public static int host_image_default_202 = 2131231579;

    public static int host_image_default_f3f4f5 = 2131231580;

    public static int host_image_select_camera = 2131231581;

    public static int host_imager_save_btn = 2131231582;

    public static int host_imager_share_btn = 2131231583;

    public static int host_img_child_protect = 2131231584;

    public static int host_img_child_protect_not_open = 2131231585;

    public static int host_img_loading3 = 2131231586;

    public static int host_img_picker_bucket = 2131231587;

    public static int host_img_selected = 2131231588;

    public static int host_img_selected_small = 2131231589;

    public static int host_img_share_honor_bg = 2131231590;

    public static int host_img_skeleton_header_loading = 2131231591;

    public static int host_img_skeleton_header_mine_page = 2131231592;

    public static int host_img_skeleton_item_loading = 2131231593;

    public static int host_img_tindan_cover_right = 2131231594;

    public static int host_img_tindan_cover_right_new = 2131231595;

    public static int host_img_unselected = 2131231596;

    public static int host_img_unselected_small = 2131231597;

    /**
     * This pair holds 2131231598 and 2131231599, one apart despite the _01 and _15 suffixes, like
     * the home page pair above.
     */
    public static int host_import_tab_01 = 2131231598;

    public static int host_import_tab_15 = 2131231599;

    public static int host_input_bg = 2131231600;

    public static int host_item_selector_2 = 2131231601;

    public static int host_live_ic_decorate_selected = 2131231602;

    public static int host_live_ic_decorate_unselected = 2131231603;

    public static int host_live_ic_loading_circle = 2131231604;

    public static int host_live_icon_beautify_none = 2131231605;

    public static int host_live_ting_circle_download = 2131231606;

    public static int host_login_highlight_btn_bg = 2131231607;

    public static int host_login_out_strategy_close = 2131231608;

    public static int host_mask = 2131231609;

    public static int host_mine_strong_tip_close_icon = 2131231610;

    public static int host_mine_v9_tab_01 = 2131231611;

    public static int host_mine_v9_tab_15 = 2131231612;

    public static int host_minors_tips_dialog_bg = 2131231613;

    public static int host_myclub_bg_sound_wave = 2131231614;

    public static int host_no_content = 2131231615;

    public static int host_no_net = 2131231616;

    public static int host_no_net_for_webview = 2131231617;

    public static int host_no_search_result = 2131231618;

    public static int host_notification_default = 2131231619;

    public static int host_notification_push_new = 2131231620;

    /**
     * This set has the same text-ordering shape as the anchor levels. _0 is 2131231621, _1 is
     * 2131231622, _10 to _16 are 2131231623 to 2131231629, and _2 to _9 are 2131231630 to
     * 2131231637. Level 5 is therefore at 2131231633, which is _0 plus 12.
     */
    public static int host_organization_level_0 = 2131231621;

    public static int host_organization_level_1 = 2131231622;

    public static int host_organization_level_10 = 2131231623;

    public static int host_organization_level_11 = 2131231624;

    public static int host_organization_level_12 = 2131231625;

    public static int host_organization_level_13 = 2131231626;

    public static int host_organization_level_14 = 2131231627;

    public static int host_organization_level_15 = 2131231628;

    public static int host_organization_level_16 = 2131231629;

    public static int host_organization_level_2 = 2131231630;

    public static int host_organization_level_3 = 2131231631;

    public static int host_organization_level_4 = 2131231632;

    public static int host_organization_level_5 = 2131231633;

    public static int host_organization_level_6 = 2131231634;

    public static int host_organization_level_7 = 2131231635;

    public static int host_organization_level_8 = 2131231636;

    public static int host_organization_level_9 = 2131231637;

    public static int host_pause_in_track_item = 2131231638;

    public static int host_permission_set_finish = 2131231639;

    public static int host_persiona_right_arrow = 2131231640;

    public static int host_play_in_track_item = 2131231641;

    public static int host_plugin_download_progress = 2131231642;

    public static int host_progress_create_live = 2131231643;

    public static int host_push_1v1_right_sayhi = 2131231644;

    public static int host_push_card_1v1_close = 2131231645;

    public static int host_quick_setup_bg_check = 2131231646;

    public static int host_radiobutton_selected_n_n_fill_n_16 = 2131231647;

    public static int host_radiobutton_unselected_n_n_line_n_16 = 2131231648;

    public static int host_rating_selected = 2131231649;

    public static int host_rating_unselected = 2131231650;

    public static int host_rect_radius_10_color_ffffff = 2131231651;

    public static int host_rect_radius_30_color_f86442 = 2131231652;

    public static int host_rect_white_bg = 2131231653;

    public static int host_seek_bar_thumb_oval_orange = 2131231654;

    public static int host_seek_bar_thumb_transparent = 2131231655;

    public static int host_seekbar_horizontal_for_play_tab = 2131231656;

    public static int host_seekbar_horizontal_for_play_tab_no_corner = 2131231657;

    public static int host_seekbar_thumb_66ffffff_ffffff = 2131231658;

    public static int host_seekbar_thumb_white = 2131231659;

    public static int host_seekbar_volume_enhance_drawable = 2131231660;

    public static int host_shape_dync_not_sync_circle = 2131231661;

    public static int host_shape_not_sync_circle_confirm_btn = 2131231662;

    public static int host_share_add_to_desktop = 2131231663;

    public static int host_share_bg_last_share = 2131231664;

    public static int host_share_bg_recommend_share = 2131231665;

    public static int host_share_community = 2131231666;

    public static int host_share_copy_link = 2131231667;

    public static int host_share_dislike = 2131231668;

    public static int host_share_download = 2131231669;

    public static int host_share_group = 2131231670;

    public static int host_share_group_land = 2131231671;

    public static int host_share_more = 2131231672;

    public static int host_share_qr = 2131231673;

    public static int host_share_qr_land = 2131231674;

    public static int host_share_save_local = 2131231675;

    public static int host_share_show_detail = 2131231676;

    public static int host_share_ting_land = 2131231677;

    public static int host_share_vip_gift_arrow = 2131231678;

    public static int host_share_vip_gift_icon = 2131231679;

    public static int host_share_wx_group = 2131231680;

    public static int host_shoot_icon_prop_default = 2131231681;

    public static int host_shoot_item_icon_download = 2131231682;

    /**
     * The slide guide pair sits at 2131231683 and 2131231684. Since the two suffixes are single
     * digits, the order and the value step match here.
     */
    public static int host_slide_guide_1 = 2131231683;

    public static int host_slide_guide_2 = 2131231684;

    public static int host_small_progress = 2131231685;

    public static int host_subscribe_tab_01 = 2131231686;

    public static int host_subscribe_tab_15 = 2131231687;

    public static int host_switch_close = 2131231688;

    public static int host_switch_open = 2131231689;

    public static int host_switch_selector = 2131231690;

    public static int host_sync_dynamic_check_selector = 2131231691;

    public static int host_text_selector_gray = 2131231692;

    public static int host_text_selector_orange = 2131231693;

    public static int host_theme_bottom_tab_background = 2131231694;

    public static int host_theme_elderly_bottom_tab_background = 2131231695;

    public static int host_theme_ic_title_bar_download_pressed = 2131231696;

    public static int host_tinglist_edit_dialog_bg = 2131231697;

    public static int host_tip_triangle_dark = 2131231698;

    public static int host_tip_triangle_light1 = 2131231699;

    public static int host_tip_triangle_light2 = 2131231700;

    public static int host_tip_triangle_theme_dark = 2131231701;

    public static int host_titlebar_more = 2131231702;

    public static int host_titlebar_more_red = 2131231703;

    public static int host_titlebar_more_selector = 2131231704;

    public static int host_titlebar_send_btn_text_color = 2131231705;

    public static int host_to_login_bg = 2131231706;

    public static int host_triangle_center = 2131231707;

    public static int host_triangle_edge1 = 2131231708;

    public static int host_unread_number_ff4444_1stroke = 2131231709;

    public static int host_unread_number_ff4444_no_stroke = 2131231710;

    public static int host_update_pop_bg = 2131231711;

    /**
     * This set has ten levels, so only one two-digit name breaks the order. _1 is 2131231712, _10
     * is 2131231713, and _2 to _9 follow at 2131231714 to 2131231721. Level 2 is _1 plus 2, not
     * plus 1.
     */
    public static int host_v_creative_level_1 = 2131231712;

    public static int host_v_creative_level_10 = 2131231713;

    public static int host_v_creative_level_2 = 2131231714;

    public static int host_v_creative_level_3 = 2131231715;

    public static int host_v_creative_level_4 = 2131231716;

    public static int host_v_creative_level_5 = 2131231717;

    public static int host_v_creative_level_6 = 2131231718;

    public static int host_v_creative_level_7 = 2131231719;

    public static int host_v_creative_level_8 = 2131231720;

    public static int host_v_creative_level_9 = 2131231721;

    /**
     * This set repeats the sixteen-level shape. _1 is 2131231722, _10 to _16 take 2131231723 to
     * 2131231729, and _2 to _9 take 2131231730 to 2131231737. Level 9 ends at 2131231737, the
     * highest value of this set.
     */
    public static int host_v_grade_level_1 = 2131231722;

    public static int host_v_grade_level_10 = 2131231723;

    public static int host_v_grade_level_11 = 2131231724;

    public static int host_v_grade_level_12 = 2131231725;

    public static int host_v_grade_level_13 = 2131231726;

    public static int host_v_grade_level_14 = 2131231727;

    public static int host_v_grade_level_15 = 2131231728;

    public static int host_v_grade_level_16 = 2131231729;

    public static int host_v_grade_level_2 = 2131231730;

    public static int host_v_grade_level_3 = 2131231731;

    public static int host_v_grade_level_4 = 2131231732;

    public static int host_v_grade_level_5 = 2131231733;

    public static int host_v_grade_level_6 = 2131231734;

    public static int host_v_grade_level_7 = 2131231735;

    public static int host_v_grade_level_8 = 2131231736;

    public static int host_v_grade_level_9 = 2131231737;

    public static int host_v_line = 2131231738;

    public static int host_v_sex_female = 2131231739;

    public static int host_v_sex_male = 2131231740;

    public static int host_valuationshape = 2131231741;

    public static int host_verify_code_refresh = 2131231742;

    public static int host_video_ic_loading = 2131231743;

    public static int host_video_play_btn_big_bg = 2131231744;

    public static int host_view_add_desktop_success = 2131231745;

    public static int host_view_application_bg1 = 2131231746;

    public static int host_view_application_ic = 2131231747;

    public static int host_voice_sig_like = 2131231748;

    public static int host_volumedecrease = 2131231749;

    public static int host_volumeincrease = 2131231750;

    public static int host_web_top_toast_icon = 2131231751;

    public static int host_wheel_bg = 2131231752;

    public static int host_wheel_val = 2131231753;

    public static int host_window_bg_01 = 2131231754;

    public static int host_ximao_tab = 2131231755;

    public static int hybrid_loading_dialog_bg = 2131231756;

    /**
     * The ic_ group starts at 2131231757, right after the last hybrid_ name. Several entries come
     * as a base name plus a _low form on the next value, for example 2131231758 and 2131231759 for
     * the first pair.
     */
    public static int ic_arrow_back_black_24 = 2131231757;

    public static int ic_call_answer = 2131231758;

    public static int ic_call_answer_low = 2131231759;

    public static int ic_call_answer_video = 2131231760;

    public static int ic_call_answer_video_low = 2131231761;

    public static int ic_call_decline = 2131231762;

    public static int ic_call_decline_low = 2131231763;

    public static int ic_clear_black_24 = 2131231764;

    public static int ic_clock_black_24dp = 2131231765;

    public static int ic_contact_help = 2131231766;

    public static int ic_keyboard_black_24dp = 2131231767;

    public static int ic_launcher = 2131231768;

    public static int ic_launcher_background = 2131231769;

    public static int ic_launcher_foreground = 2131231770;

    /**
     * The value 2131231771 is skipped between ic_launcher_foreground at 2131231770 and this field
     * at 2131231772.
     */
    public static int ic_m3_chip_check = 2131231772;

    public static int ic_m3_chip_checked_circle = 2131231773;

    public static int ic_m3_chip_close = 2131231774;

    public static int ic_mtrl_checked_circle = 2131231775;

    public static int ic_mtrl_chip_checked_black = 2131231776;

    public static int ic_mtrl_chip_checked_circle = 2131231777;

    public static int ic_mtrl_chip_close_circle = 2131231778;

    public static int ic_search_black_24 = 2131231779;

    public static int ic_search_n_n_line_regular_24 = 2131231780;

    public static int ic_x_close_n_line_regular_20 = 2131231781;

    public static int indicator_arrow = 2131231782;

    public static int indicator_bg_bottom = 2131231783;

    public static int indicator_bg_top = 2131231784;

    /**
     * The l_ group holds three consecutive values, 2131231785 to 2131231787. That last value ends
     * the long unbroken stretch that began at 2131231312.
     */
    public static int l_aixinchuandi = 2131231785;

    public static int l_shangxin = 2131231786;

    public static int l_xin = 2131231787;

    /**
     * The numbering leaps from 2131231787 to 2131232343, skipping 555 values. Then from here to
     * the next field it leaps again, to 2131233560, skipping 1216 more. This single name therefore
     * sits alone between two wide gaps.
     */
    public static int live_common_icon_base_empty_xiaoya = 2131232343;

    public static int livecomm_ic_user_card_gender_female = 2131233560;

    public static int livecomm_ic_user_card_gender_male = 2131233561;

    /**
     * A third jump, from 2131233561 to 2131233799, skips 237 values before the liveness_ group.
     * That group then runs without a break to 2131233827.
     */
    public static int liveness_action_down = 2131233799;

    public static int liveness_action_eye_close = 2131233800;

    public static int liveness_action_left = 2131233801;

    public static int liveness_action_mouth_close = 2131233802;

    public static int liveness_action_mouth_open = 2131233803;

    public static int liveness_action_nod_tips_icon = 2131233804;

    public static int liveness_action_normal = 2131233805;

    public static int liveness_action_right = 2131233806;

    public static int liveness_action_shake_tips_icon = 2131233807;

    public static int liveness_action_success_icon = 2131233808;

    public static int liveness_agreement_close_normal = 2131233809;

    public static int liveness_agreement_close_pressed = 2131233810;

    public static int liveness_agreement_noselected = 2131233811;

    public static int liveness_agreement_selected = 2131233812;

    public static int liveness_distance_mirror_light = 2131233813;

    /**
     * The numbered liveness images track their suffixes. distance_move_image1 and image2 are
     * 2131233814 and 2131233815. home_action_line_icon1 to icon4 are 2131233816 to 2131233819, so
     * iconN is 2131233815 + N for N from 1 to 4.
     */
    public static int liveness_distance_move_image1 = 2131233814;

    public static int liveness_distance_move_image2 = 2131233815;

    public static int liveness_home_action_line_icon1 = 2131233816;

    public static int liveness_home_action_line_icon2 = 2131233817;

    public static int liveness_home_action_line_icon3 = 2131233818;

    public static int liveness_home_action_line_icon4 = 2131233819;

    public static int liveness_home_agreement = 2131233820;

    public static int liveness_home_back_highlight = 2131233821;

    public static int liveness_home_back_normal = 2131233822;

    public static int liveness_home_close = 2131233823;

    public static int liveness_home_close_white = 2131233824;

    public static int liveness_home_vertical_remind = 2131233825;

    public static int liveness_loading_icon = 2131233826;

    public static int liveness_logo_icon = 2131233827;

    /**
     * The two login_ numbered sets are single-digit and contiguous, so arithmetic works within
     * them. login_1_n holds 2131233827 + n and login_2_n holds 2131233835 + n, each for n from 1
     * to 8. Check: login_2_8 is 2131233835 + 8 = 2131233843.
     */
    public static int login_1_1 = 2131233828;

    public static int login_1_2 = 2131233829;

    public static int login_1_3 = 2131233830;

    public static int login_1_4 = 2131233831;

    public static int login_1_5 = 2131233832;

    public static int login_1_6 = 2131233833;

    public static int login_1_7 = 2131233834;

    public static int login_1_8 = 2131233835;

    public static int login_2_1 = 2131233836;

    public static int login_2_2 = 2131233837;

    public static int login_2_3 = 2131233838;

    public static int login_2_4 = 2131233839;

    public static int login_2_5 = 2131233840;

    public static int login_2_6 = 2131233841;

    public static int login_2_7 = 2131233842;

    public static int login_2_8 = 2131233843;

    /**
     * The remaining login_ names run from 2131233844 to 2131233935 without a gap. Tokens such as
     * radius_0_12_0_10 or width_1 are name parts only; the order between them is still character
     * order.
     */
    public static int login_86_icon = 2131233844;

    public static int login_arrow_gray_down = 2131233845;

    public static int login_auth_curr_login_bg = 2131233846;

    public static int login_bg_add_account_circle = 2131233847;

    public static int login_bg_btn_oval_orange = 2131233848;

    public static int login_bg_btn_oval_orange_pressed = 2131233849;

    public static int login_bg_btn_oval_orange_selector = 2131233850;

    public static int login_bg_complaint_pop = 2131233851;

    public static int login_bg_delete_account_negative_btn = 2131233852;

    public static int login_bg_delete_account_positive_btn = 2131233853;

    public static int login_bg_delete_account_result_content = 2131233854;

    public static int login_bg_delete_account_sms_code_input = 2131233855;

    public static int login_bg_dialog_invite_code_skip_confirm = 2131233856;

    public static int login_bg_dialog_invite_code_submit_confirm_bg = 2131233857;

    public static int login_bg_f8f8fa_282828_radius_50 = 2131233858;

    public static int login_bg_gray_top_line = 2131233859;

    public static int login_bg_invite_code_skip_confirm_btn_right = 2131233860;

    public static int login_bg_other_login_type = 2131233861;

    public static int login_bg_rect_19f49e6c_stroke_f49e6c_width_1_radius_12 = 2131233862;

    public static int login_bg_rect_e82b24_ff3722_radius_22 = 2131233863;

    public static int login_bg_rect_f3f4f5_radius_22 = 2131233864;

    public static int login_bg_rect_f9f9f9_000000_corner_8 = 2131233865;

    public static int login_bg_rect_fa2800_radius_0_12_0_10 = 2131233866;

    public static int login_bg_rect_fafafa_121212_radius_12_12_0_0 = 2131233867;

    public static int login_bg_rect_ff3e4e_fe9449_radius_0_12_0_10 = 2131233868;

    public static int login_bg_rect_ff4646_corner_100 = 2131233869;

    public static int login_bg_rect_ff4646_radius_22 = 2131233870;

    public static int login_bg_rect_ffeee9_radius_0_12_0_10 = 2131233871;

    public static int login_bg_rect_ffffff_121212_radius_12_12_0_0 = 2131233872;

    public static int login_bg_rect_ffffff_1e1e1e_radius_10 = 2131233873;

    public static int login_bg_rect_ffffff_1e1e1e_stroke_eeeeee_radius_12 = 2131233874;

    public static int login_bg_rect_ffffff_1e1e1e_top_radius_8 = 2131233875;

    public static int login_bg_rect_invite_code_submit_radius_20 = 2131233876;

    public static int login_bg_remove_account_btn = 2131233877;

    public static int login_bg_sms_login = 2131233878;

    public static int login_bg_transparent_stroke_f8432b_width_1_radius_12 = 2131233879;

    public static int login_buy_dialog_shape = 2131233880;

    public static int login_clear = 2131233881;

    public static int login_complaint_pop_icon = 2131233882;

    public static int login_country_indexbar_showtv_bg = 2131233883;

    public static int login_cursor_edittext_orange = 2131233884;

    public static int login_edit_cursor = 2131233885;

    public static int login_edit_cursor_bg = 2131233886;

    public static int login_eye_close = 2131233887;

    public static int login_eye_open = 2131233888;

    public static int login_gray_underline_white_bg = 2131233889;

    public static int login_guide_btn_bg = 2131233890;

    public static int login_guide_login_btn_bg = 2131233891;

    public static int login_guide_qq_btn = 2131233892;

    public static int login_guide_view_mask_bg = 2131233893;

    public static int login_guide_wx_btn = 2131233894;

    public static int login_ic_bg_authorized_login = 2131233895;

    public static int login_ic_clear_search = 2131233896;

    public static int login_ic_delete_account_nav_back = 2131233897;

    public static int login_ic_delete_account_result_content_item_normal = 2131233898;

    public static int login_ic_delete_account_result_success = 2131233899;

    public static int login_ic_delete_account_result_warning = 2131233900;

    public static int login_ic_delete_account_warning = 2131233901;

    public static int login_ic_down = 2131233902;

    public static int login_ic_guide_close = 2131233903;

    public static int login_ic_input_clear = 2131233904;

    public static int login_ic_loading = 2131233905;

    public static int login_ic_new_user_login_switch = 2131233906;

    public static int login_ic_password = 2131233907;

    public static int login_ic_phone_number = 2131233908;

    public static int login_ic_shengyu = 2131233909;

    public static int login_ic_track_intro_pull = 2131233910;

    public static int login_ic_visitor = 2131233911;

    public static int login_icon_clear_input = 2131233912;

    public static int login_image_change_phone = 2131233913;

    public static int login_input_password_bg = 2131233914;

    public static int login_invite_code_confirm_bg = 2131233915;

    public static int login_last_login_hint_bg = 2131233916;

    /**
     * The login_login_ names hold 2131233917 to 2131233925. aggress_state is placed before
     * button_text, and no_aggress after the single-word entries that sort before it, all by plain
     * character order.
     */
    public static int login_login_aggress_state = 2131233917;

    public static int login_login_button_text = 2131233918;

    public static int login_login_highlight_btn_bg = 2131233919;

    public static int login_login_meizu = 2131233920;

    public static int login_login_no_aggress = 2131233921;

    public static int login_login_qq = 2131233922;

    public static int login_login_weibo = 2131233923;

    public static int login_login_weixin = 2131233924;

    public static int login_login_xiaomi = 2131233925;

    public static int login_new_user_login_dialog_close = 2131233926;

    public static int login_password_login = 2131233927;

    public static int login_password_rule_one = 2131233928;

    public static int login_password_rule_two = 2131233929;

    public static int login_password_tv_bg = 2131233930;

    public static int login_register_nickname_suggestion_bg = 2131233931;

    public static int login_stisfied = 2131233932;

    public static int login_unlock_tips = 2131233933;

    public static int login_unstisfied = 2131233934;

    public static int login_verify_check_img = 2131233935;

    /**
     * The m3_ group runs from 2131233936 to 2131233946. The avd, bottom_sheet, password,
     * popupmenu, ripple and tabs entries follow one another in character order.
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
     * The values skip 2131233947 and 2131233948 here. The main_ names themselves are not
     * contiguous either: 2131233949 and 2131233950, then a skip of eight values to 2131233959 and
     * 2131233960.
     */
    public static int main_bg_debug_container = 2131233949;

    public static int main_bg_list_selector_dialog_white = 2131233950;

    public static int main_ic_debug_method_trace = 2131233959;

    public static int main_ic_debug_safe = 2131233960;

    /**
     * After main_ic_debug_safe at 2131233960, thirty values are skipped, and this short name holds
     * 2131233991. The following material_ and mtrl_ groups then continue one step at a time.
     */
    public static int mask = 2131233991;

    /**
     * The material_ group holds ten consecutive values, 2131233992 to 2131234001. The four
     * keyboard arrow names are placed left, next, previous, right, following character order
     * rather than direction.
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

    public static int mipush_small_notification = 2131234002;

    public static int mtrl_bottomsheet_drag_handle = 2131234003;

    /**
     * The mtrl_checkbox_button_ names hold 2131234004 to 2131234013. The transition forms, such as
     * checked_unchecked and unchecked_checked, sit where text order puts them, so a transition and
     * its reverse are not adjacent.
     */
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

    /**
     * The mtrl_switch_thumb_ names hold 2131234027 to 2131234036. In that run pressed_checked and
     * checked_pressed are separate fields with different values, 2131234032 and 2131234029. Word
     * order in these names matters when picking one.
     */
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

    /**
     * The notification_ names run from 2131234041 to 2131234053. Base, _low and _normal forms
     * interleave by character order, with bg_low at 2131234043 and bg_normal at 2131234046.
     */
    public static int notification_action_background = 2131234041;

    public static int notification_bg = 2131234042;

    public static int notification_bg_low = 2131234043;

    public static int notification_bg_low_normal = 2131234044;

    public static int notification_bg_low_pressed = 2131234045;

    public static int notification_bg_normal = 2131234046;

    public static int notification_bg_normal_pressed = 2131234047;

    public static int notification_icon = 2131234048;

    public static int notification_icon_background = 2131234049;

    public static int notification_oversize_large_icon_bg = 2131234050;

    public static int notification_template_icon_bg = 2131234051;

    public static int notification_template_icon_low_bg = 2131234052;

    public static int notification_tile_bg = 2131234053;

    /**
     * In the notify_btn_ group, most actions come as a plain name and a _selector name. A plain
     * and selector pair sits on neighbouring values, such as dark_next at 2131234059 and
     * dark_next_selector at 2131234060, whenever nothing sorts between them.
     */
    public static int notify_btn_dark_close = 2131234054;

    public static int notify_btn_dark_less_15s_selector = 2131234055;

    public static int notify_btn_dark_like = 2131234056;

    public static int notify_btn_dark_list = 2131234057;

    public static int notify_btn_dark_list_selector = 2131234058;

    public static int notify_btn_dark_next = 2131234059;

    public static int notify_btn_dark_next_selector = 2131234060;

    public static int notify_btn_dark_pause = 2131234061;

    public static int notify_btn_dark_pause_selector = 2131234062;

    public static int notify_btn_dark_play = 2131234063;

    public static int notify_btn_dark_play_selector = 2131234064;

    public static int notify_btn_dark_plus_15s_selector = 2131234065;

    public static int notify_btn_dark_prev = 2131234066;

    public static int notify_btn_dark_prev_selector = 2131234067;

    public static int notify_btn_less_15s = 2131234068;

    public static int notify_btn_less_15s_pressed = 2131234069;

    public static int notify_btn_light_close = 2131234070;

    public static int notify_btn_light_less_15s = 2131234071;

    public static int notify_btn_light_less_15s_selector = 2131234072;

    public static int notify_btn_light_like = 2131234073;

    public static int notify_btn_light_list = 2131234074;

    public static int notify_btn_light_list_selector = 2131234075;

    public static int notify_btn_light_next = 2131234076;

    public static int notify_btn_light_next_selector = 2131234077;

    public static int notify_btn_light_pause = 2131234078;

    public static int notify_btn_light_pause_selector = 2131234079;

    public static int notify_btn_light_play = 2131234080;

    public static int notify_btn_light_play_selector = 2131234081;

    public static int notify_btn_light_plus_15s = 2131234082;

    public static int notify_btn_light_plus_15s_selector = 2131234083;

    public static int notify_btn_light_prev = 2131234084;

    public static int notify_btn_light_prev_selector = 2131234085;

    public static int notify_btn_media_style_less_15s = 2131234086;

    /**
     * Entries ending in a version-style suffix hold the value right after their unsuffixed twin.
     * For example, less_15s is 2131234086 and its suffixed twin is 2131234087. The same one-step
     * pairing holds through the plus_ selector pair at 2131234096 and 2131234097.
     */
    public static int notify_btn_media_style_less_15s_miui_14 = 2131234087;

    public static int notify_btn_media_style_less_15s_pressed = 2131234088;

    public static int notify_btn_media_style_less_15s_pressed_miui_14 = 2131234089;

    public static int notify_btn_media_style_less_selector = 2131234090;

    public static int notify_btn_media_style_less_selector_miui_14 = 2131234091;

    public static int notify_btn_media_style_plus_15s = 2131234092;

    public static int notify_btn_media_style_plus_15s_miui_14 = 2131234093;

    public static int notify_btn_media_style_plus_15s_pressed = 2131234094;

    public static int notify_btn_media_style_plus_15s_pressed_miui_14 = 2131234095;

    public static int notify_btn_media_style_plus_selector = 2131234096;

    public static int notify_btn_media_style_plus_selector_miui_14 = 2131234097;

    public static int notify_btn_plus_15s = 2131234098;

    public static int notify_btn_plus_15s_pressed = 2131234099;

    public static int notify_btn_pressed_list = 2131234100;

    public static int notify_btn_pressed_next = 2131234101;

    public static int notify_btn_pressed_pause = 2131234102;

    public static int notify_btn_pressed_play = 2131234103;

    public static int notify_btn_pressed_prev = 2131234104;

    public static int notify_btn_selected_like = 2131234105;

    public static int notify_btn_sign_in_selector = 2131234106;

    public static int notify_btn_signin = 2131234107;

    public static int notify_btn_signin_pressed = 2131234108;

    public static int notify_default = 2131234109;

    public static int notify_global_play_default = 2131234110;

    public static int notify_ic_thumbs_grey = 2131234111;

    public static int notify_ic_thumbs_red = 2131234112;

    public static int notify_ic_thumbs_red_miui_14 = 2131234113;

    public static int notify_ic_thumbs_white = 2131234114;

    public static int notify_ic_thumbs_white_miui_14 = 2131234115;

    public static int notify_notification_icon = 2131234116;

    public static int notify_panel_notification_icon_bg = 2131234117;

    public static int notify_planet_track_cover = 2131234118;

    public static int notify_push_small = 2131234119;

    /**
     * The o_ group holds 26 consecutive values, 2131234120 to 2131234145. The names carry no
     * suffix numbers, so a given entry is found only by its name.
     */
    public static int o_binggun = 2131234120;

    public static int o_dangao = 2131234121;

    public static int o_dianying = 2131234122;

    public static int o_fahongbao = 2131234123;

    public static int o_feiji = 2131234124;

    public static int o_fengshan = 2131234125;

    public static int o_ganbei = 2131234126;

    public static int o_hongsidai = 2131234127;

    public static int o_huatong = 2131234128;

    public static int o_kafei = 2131234129;

    public static int o_liwu = 2131234130;

    public static int o_lvsidai = 2131234131;

    public static int o_qiche = 2131234132;

    public static int o_sahua = 2131234133;

    public static int o_shixi = 2131234134;

    public static int o_shouji = 2131234135;

    public static int o_shoutao = 2131234136;

    public static int o_weibo = 2131234137;

    public static int o_weiguan = 2131234138;

    public static int o_wennuanmaozi = 2131234139;

    public static int o_xigua = 2131234140;

    public static int o_yinyue = 2131234141;

    public static int o_zhaoxiangji = 2131234142;

    public static int o_zhong = 2131234143;

    public static int o_zixingche = 2131234144;

    public static int o_zuqiu = 2131234145;

    public static int rc_bg_voice_popup = 2131234146;

    public static int rc_corner_voice_style = 2131234147;

    /**
     * The rc_ic_volume_ set is single-digit and contiguous: _n holds 2131234148 + n for n from 0
     * to 8. _cancel and _wraning follow at 2131234157 and 2131234158. A computed index above 8
     * would therefore land on _cancel or _wraning rather than a volume step.
     */
    public static int rc_ic_volume_0 = 2131234148;

    public static int rc_ic_volume_1 = 2131234149;

    public static int rc_ic_volume_2 = 2131234150;

    public static int rc_ic_volume_3 = 2131234151;

    public static int rc_ic_volume_4 = 2131234152;

    public static int rc_ic_volume_5 = 2131234153;

    public static int rc_ic_volume_6 = 2131234154;

    public static int rc_ic_volume_7 = 2131234155;

    public static int rc_ic_volume_8 = 2131234156;

    public static int rc_ic_volume_cancel = 2131234157;

    public static int rc_ic_volume_wraning = 2131234158;

    /**
     * The value 2131234159 is skipped. The reflect_ group then pairs each base name with its
     * suffixed twin on the next value, from 2131234160 to 2131234171.
     */
    public static int reflect_ic_notification_next_for_media_style = 2131234160;

    public static int reflect_ic_notification_next_for_media_style_disable = 2131234161;

    public static int reflect_ic_notification_next_for_media_style_disable_miui_14 = 2131234162;

    public static int reflect_ic_notification_next_for_media_style_miui_14 = 2131234163;

    public static int reflect_ic_notification_pause_for_media_style = 2131234164;

    public static int reflect_ic_notification_pause_for_media_style_miui_14 = 2131234165;

    public static int reflect_ic_notification_play_for_media_style = 2131234166;

    public static int reflect_ic_notification_play_for_media_style_miui_14 = 2131234167;

    public static int reflect_ic_notification_previous_for_media_style = 2131234168;

    public static int reflect_ic_notification_previous_for_media_style_disable = 2131234169;

    public static int reflect_ic_notification_previous_for_media_style_disable_miui_14 = 2131234170;

    public static int reflect_ic_notification_previous_for_media_style_miui_14 = 2131234171;

    public static int scan_bg = 2131234172;

    public static int selector_pickerview_btn = 2131234173;

    public static int selector_start_button = 2131234174;

    /**
     * Six values, 2131234175 to 2131234180, are skipped after selector_start_button at 2131234174.
     * The share_sv_main_share_ names then run from 2131234181 to 2131234192, each _land form
     * following its base form.
     */
    public static int share_sv_main_share_douyin = 2131234181;

    public static int share_sv_main_share_qq_friend = 2131234182;

    public static int share_sv_main_share_qq_friend_land = 2131234183;

    public static int share_sv_main_share_qq_zone = 2131234184;

    public static int share_sv_main_share_qq_zone_land = 2131234185;

    public static int share_sv_main_share_weibo = 2131234186;

    public static int share_sv_main_share_weibo_land = 2131234187;

    public static int share_sv_main_share_weixin = 2131234188;

    public static int share_sv_main_share_weixin_circle = 2131234189;

    public static int share_sv_main_share_weixin_circle_land = 2131234190;

    public static int share_sv_main_share_weixin_land = 2131234191;

    public static int share_sv_main_share_xhs = 2131234192;

    public static int spot_mask = 2131234193;

    public static int test_level_drawable = 2131234194;

    /**
     * The value 2131234195 has no field between test_level_drawable at 2131234194 and the tooltip
     * pair at 2131234196 and 2131234197.
     */
    public static int tooltip_frame_dark = 2131234196;

    public static int tooltip_frame_light = 2131234197;

    public static int trace_checkbox_checked = 2131234198;

    public static int trace_checkbox_uncheck = 2131234199;

    public static int trace_close = 2131234200;

    public static int trace_radio_checked = 2131234201;

    public static int trace_radio_uncheck = 2131234202;

    /**
     * The ucrop_ names hold 2131234203 to 2131234221 with no gap. Each ucrop_ic_ entry that has a
     * _unselected form holds the value right before that form, for example crop at 2131234205 and
     * crop_unselected at 2131234206.
     */
    public static int ucrop_crop = 2131234203;

    public static int ucrop_ic_angle = 2131234204;

    public static int ucrop_ic_crop = 2131234205;

    public static int ucrop_ic_crop_unselected = 2131234206;

    public static int ucrop_ic_cross = 2131234207;

    public static int ucrop_ic_done = 2131234208;

    public static int ucrop_ic_next = 2131234209;

    public static int ucrop_ic_reset = 2131234210;

    public static int ucrop_ic_rotate = 2131234211;

    public static int ucrop_ic_rotate_unselected = 2131234212;

    public static int ucrop_ic_scale = 2131234213;

    public static int ucrop_ic_scale_unselected = 2131234214;

    public static int ucrop_rotate = 2131234215;

    public static int ucrop_scale = 2131234216;

    public static int ucrop_shadow_upside = 2131234217;

    public static int ucrop_vector_ic_crop = 2131234218;

    public static int ucrop_vector_loader = 2131234219;

    public static int ucrop_vector_loader_animated = 2131234220;

    public static int ucrop_wrapper_controls_shape = 2131234221;

    public static int upsdk_btn_emphasis_normal_layer = 2131234222;

    public static int upsdk_cancel_bg = 2131234223;

    public static int upsdk_cancel_normal = 2131234224;

    public static int upsdk_cancel_pressed_bg = 2131234225;

    public static int upsdk_third_download_bg = 2131234226;

    public static int upsdk_update_all_button = 2131234227;

    /**
     * The w_ group holds ten consecutive values, 2131234228 to 2131234237. warn and watch follow
     * at 2131234238 and 2131234239, with no skipped value.
     */
    public static int w_fuyun = 2131234228;

    public static int w_luoye = 2131234229;

    public static int w_shachenbao = 2131234230;

    public static int w_taiyang = 2131234231;

    public static int w_weifeng = 2131234232;

    public static int w_xianhua = 2131234233;

    public static int w_xiayu = 2131234234;

    public static int w_xue = 2131234235;

    public static int w_xueren = 2131234236;

    public static int w_yueliang = 2131234237;

    public static int warn = 2131234238;

    public static int watch = 2131234239;

    public static int white_ptr_rotate = 2131234240;

    /**
     * The two xm_trace_ksh_ names close the table at 2131234241 and 2131234242, the largest values
     * in the class.
     */
    public static int xm_trace_ksh_check_box = 2131234241;

    public static int xm_trace_ksh_radio = 2131234242;
}
