/*
 * Maps 1217 names to int identifiers, one public static int field per name, each set from a hex
 * literal. The class has no methods and no logic, so reading a field is the only way callers use
 * it. Fields are declared in the character order of their names, and their values rise in that
 * same order, from 0x7f080029 up to 0x7f080dc2. Runs of consecutive values are broken by gaps that
 * no field here fills. None of the fields is final, so each is an ordinary static variable that is
 * assigned once when the class initializes.
 */
package app.resources;

/**
 * Declared final with no constructor written, so the compiler supplies a public no-argument
 * constructor. An instance would carry no state of its own, because every member is static.
 * Callers read each value as DrawableIds.name without creating an object.
 */
public final class DrawableIds {

    /**
     * This is the lowest value in the class and the start of an unbroken run: the 104 fields down
     * through btn_radio_on_to_off_mtrl_animation take every value from 0x7f080029 to 0x7f080090.
     * Like every field here it lacks final, so it is not a constant expression. It cannot serve as
     * a case label in a switch, and javac does not fold the number into callers; compiled readers
     * fetch it from this class at run time.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080029;

    /**
     * Since the field is assignable, a statement anywhere in the program that stores into it
     * changes the value seen by every later reader of this class in the same class loader. Nothing
     * in this class checks or restores the literal given here.
     */
    public static int abc_action_bar_item_background_material = 0x7f08002a;

    /**
     * Callers bind to these fields by their exact identifier. Renaming one breaks each reader at
     * compile time. Changing only the number leaves callers compiling, and already-built callers
     * pick up the new value on their next read, because the value is not copied into them.
     */
    public static int abc_btn_borderless_material = 0x7f08002b;

    /**
     * Reading any of these fields is an active use of the class, so the first such read runs the
     * static initializer, which stores all 1217 literals in declaration order. No field is
     * initialized from another, so that order has no effect on any value.
     */
    public static int abc_btn_check_material = 0x7f08002c;

    public static int abc_btn_check_material_anim = 0x7f08002d;

    /**
     * The numeric tails here are zero-padded to one width (000 and 015), so character order and
     * numeric order agree and the lower tail gets the lower value: 0x7f08002e, then 0x7f08002f.
     * The same holds for the 00001/00012 switch pair at 0x7f080036 and 0x7f080037, and for the
     * scrubber 000/005 pair at 0x7f08005f and 0x7f080060.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;

    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;

    public static int abc_btn_colored_material = 0x7f080030;

    /**
     * Related names that differ only in their last word still take neighbouring values only when
     * nothing sorts between them. Here abc_btn_default_mtrl_shape (0x7f080031) sits between the
     * colored and radio entries purely by spelling.
     */
    public static int abc_btn_default_mtrl_shape = 0x7f080031;

    public static int abc_btn_radio_material = 0x7f080032;

    public static int abc_btn_radio_material_anim = 0x7f080033;

    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;

    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;

    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;

    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;

    public static int abc_cab_background_internal_bg = 0x7f080038;

    public static int abc_cab_background_top_material = 0x7f080039;

    public static int abc_cab_background_top_mtrl_alpha = 0x7f08003a;

    public static int abc_control_background_material = 0x7f08003b;

    public static int abc_dialog_material_background = 0x7f08003c;

    public static int abc_edit_text_material = 0x7f08003d;

    /**
     * The abc_ic_ names form a contiguous stretch from 0x7f08003e to 0x7f08004a. Any abc_ic_ entry
     * added later would have to take a value inside or after this stretch to keep the rising
     * order, which would shift none of the numbers shown here.
     */
    public static int abc_ic_ab_back_material = 0x7f08003e;

    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;

    public static int abc_ic_clear_material = 0x7f080040;

    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;

    public static int abc_ic_go_search_api_material = 0x7f080042;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;

    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;

    public static int abc_ic_menu_overflow_material = 0x7f080045;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;

    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;

    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080048;

    public static int abc_ic_search_api_material = 0x7f080049;

    public static int abc_ic_voice_search_api_material = 0x7f08004a;

    public static int abc_item_background_holo_dark = 0x7f08004b;

    public static int abc_item_background_holo_light = 0x7f08004c;

    public static int abc_list_divider_material = 0x7f08004d;

    public static int abc_list_divider_mtrl_alpha = 0x7f08004e;

    public static int abc_list_focused_holo = 0x7f08004f;

    public static int abc_list_longpressed_holo = 0x7f080050;

    public static int abc_list_pressed_holo_dark = 0x7f080051;

    public static int abc_list_pressed_holo_light = 0x7f080052;

    /**
     * The two transition names differ only in their final word, dark or light, and 'd' sorts
     * before 'l'. So the dark form always takes the lower value in these pairs: 0x7f080053 and
     * 0x7f080054 here, and 0x7f080055/0x7f080056 and 0x7f080057/0x7f080058 just below.
     */
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080053;

    public static int abc_list_selector_background_transition_holo_light = 0x7f080054;

    public static int abc_list_selector_disabled_holo_dark = 0x7f080055;

    public static int abc_list_selector_disabled_holo_light = 0x7f080056;

    public static int abc_list_selector_holo_dark = 0x7f080057;

    public static int abc_list_selector_holo_light = 0x7f080058;

    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;

    public static int abc_popup_background_mtrl_mult = 0x7f08005a;

    public static int abc_ratingbar_indicator_material = 0x7f08005b;

    public static int abc_ratingbar_material = 0x7f08005c;

    public static int abc_ratingbar_small_material = 0x7f08005d;

    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;

    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080061;

    public static int abc_scrubber_track_mtrl_alpha = 0x7f080062;

    public static int abc_seekbar_thumb_material = 0x7f080063;

    public static int abc_seekbar_tick_mark_material = 0x7f080064;

    public static int abc_seekbar_track_material = 0x7f080065;

    public static int abc_spinner_mtrl_am_alpha = 0x7f080066;

    public static int abc_spinner_textfield_background_material = 0x7f080067;

    public static int abc_star_black_48dp = 0x7f080068;

    public static int abc_star_half_black_48dp = 0x7f080069;

    public static int abc_switch_thumb_material = 0x7f08006a;

    public static int abc_switch_track_mtrl_alpha = 0x7f08006b;

    public static int abc_tab_indicator_material = 0x7f08006c;

    public static int abc_tab_indicator_mtrl_alpha = 0x7f08006d;

    public static int abc_text_cursor_material = 0x7f08006e;

    public static int abc_text_select_handle_left_mtrl = 0x7f08006f;

    public static int abc_text_select_handle_middle_mtrl = 0x7f080070;

    public static int abc_text_select_handle_right_mtrl = 0x7f080071;

    public static int abc_textfield_activated_mtrl_alpha = 0x7f080072;

    public static int abc_textfield_default_mtrl_alpha = 0x7f080073;

    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;

    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080075;

    public static int abc_textfield_search_material = 0x7f080076;

    /**
     * This is the last of the 79 abc_ fields, which fill 0x7f080029 through 0x7f080077 with no
     * value skipped. The next name, avd_hide_password, takes 0x7f080078.
     */
    public static int abc_vector_test = 0x7f080077;

    /**
     * The hide and show names share a prefix and differ only after it, so they sit side by side at
     * 0x7f080078 and 0x7f080079. The m3_avd_ pair further down uses the same two tails but holds
     * its own values, 0x7f080c90 and 0x7f080c91.
     */
    public static int avd_hide_password = 0x7f080078;

    public static int avd_show_password = 0x7f080079;

    public static int background_tab = 0x7f08007a;

    public static int bg_preload_btn_pressed = 0x7f08007b;

    public static int bg_preload_btn_unpressed = 0x7f08007c;

    public static int bg_share_fix_resource_img = 0x7f08007d;

    public static int bg_share_pannel_dialog = 0x7f08007e;

    public static int bg_white_notify_btn_media_style_less_selector = 0x7f08007f;

    public static int bg_white_notify_btn_media_style_plus_selector = 0x7f080080;

    /**
     * The back15s and next15s names differ first at 'b' versus 'n', which places them at
     * 0x7f080081 and 0x7f080082, just ahead of the longer bg_whrite_reflect_ names that follow.
     */
    public static int bg_whrite_back15s = 0x7f080081;

    public static int bg_whrite_next15s = 0x7f080082;

    public static int bg_whrite_reflect_ic_notification_next_for_media_style_disable_new = 0x7f080083;

    public static int bg_whrite_reflect_ic_notification_next_for_media_style_new = 0x7f080084;

    public static int bg_whrite_reflect_ic_notification_pause_for_media_style_new = 0x7f080085;

    public static int bg_whrite_reflect_ic_notification_play_for_media_style_new = 0x7f080086;

    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_disable_new = 0x7f080087;

    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_new = 0x7f080088;

    /**
     * The eight btn_ fields run from 0x7f080089 to 0x7f080090. Within each control, the plain
     * state name sorts before its matching _to_ transition name. For example, btn_radio_off_mtrl
     * at 0x7f08008d is followed by btn_radio_off_to_on_mtrl_animation at 0x7f08008e.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f080089;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008a;

    public static int btn_checkbox_unchecked_mtrl = 0x7f08008b;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008c;

    public static int btn_radio_off_mtrl = 0x7f08008d;

    public static int btn_radio_off_to_on_mtrl_animation = 0x7f08008e;

    public static int btn_radio_on_mtrl = 0x7f08008f;

    /**
     * This ends the first unbroken run. No field in this class holds any of the 95 values from
     * 0x7f080091 to 0x7f0800ef, so a walk upward through the values from here meets no field until
     * 0x7f0800f0.
     */
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080090;

    /**
     * The ten component_ fields take 0x7f0800f0 to 0x7f0800f9. Each _low name follows its plain
     * form directly, because the plain name is a prefix of it and a prefix sorts first: 0x7f0800f0
     * then 0x7f0800f1 here, and 0x7f0800f6 then 0x7f0800f7 below.
     */
    public static int component_actionbar_back_ic = 0x7f0800f0;

    public static int component_actionbar_back_ic_low = 0x7f0800f1;

    public static int component_actionbar_icon_bg = 0x7f0800f2;

    public static int component_album_bg_trans = 0x7f0800f3;

    public static int component_bg_list_selector = 0x7f0800f4;

    public static int component_game_float_btn = 0x7f0800f5;

    public static int component_icon_nav_quxiao_normal = 0x7f0800f6;

    public static int component_icon_nav_quxiao_normal_low = 0x7f0800f7;

    public static int component_progress = 0x7f0800f8;

    /**
     * component_tip_btn_selector takes 0x7f0800f9, and the next field jumps to 0x7f0800fb. No
     * field here uses 0x7f0800fa.
     */
    public static int component_tip_btn_selector = 0x7f0800f9;

    /**
     * The 55 d_ fields occupy 0x7f0800fb to 0x7f080131 without a skip. Their names are kept
     * exactly as written, and they are ordered character by character.
     */
    public static int d_aini = 0x7f0800fb;

    public static int d_aoteman = 0x7f0800fc;

    public static int d_baibai = 0x7f0800fd;

    public static int d_beishang = 0x7f0800fe;

    public static int d_bishi = 0x7f0800ff;

    public static int d_bizui = 0x7f080100;

    public static int d_chanzui = 0x7f080101;

    public static int d_chijing = 0x7f080102;

    public static int d_dahaqi = 0x7f080103;

    public static int d_ding = 0x7f080104;

    public static int d_fennu = 0x7f080105;

    public static int d_ganmao = 0x7f080106;

    public static int d_guzhang = 0x7f080107;

    public static int d_haha = 0x7f080108;

    public static int d_haixiu = 0x7f080109;

    public static int d_han = 0x7f08010a;

    public static int d_hehe = 0x7f08010b;

    public static int d_heixian = 0x7f08010c;

    public static int d_heng = 0x7f08010d;

    public static int d_huaxin = 0x7f08010e;

    public static int d_keai = 0x7f08010f;

    public static int d_kelian = 0x7f080110;

    public static int d_ku = 0x7f080111;

    public static int d_kun = 0x7f080112;

    public static int d_landelini = 0x7f080113;

    public static int d_lei = 0x7f080114;

    public static int d_nanhaier = 0x7f080115;

    /**
     * d_nu takes 0x7f080116 and d_numa takes 0x7f080117. A name that is a prefix of another sorts
     * first, so the shorter name always gets the smaller value of such a pair.
     */
    public static int d_nu = 0x7f080116;

    public static int d_numa = 0x7f080117;

    public static int d_nvhaier = 0x7f080118;

    public static int d_qian = 0x7f080119;

    public static int d_qinqin = 0x7f08011a;

    public static int d_shengbing = 0x7f08011b;

    public static int d_shiwang = 0x7f08011c;

    public static int d_shuai = 0x7f08011d;

    public static int d_shudaizi = 0x7f08011e;

    public static int d_shuijiao = 0x7f08011f;

    public static int d_sikao = 0x7f080120;

    public static int d_taikaixin = 0x7f080121;

    public static int d_touxiao = 0x7f080122;

    public static int d_tu = 0x7f080123;

    public static int d_tuzi = 0x7f080124;

    public static int d_wabishi = 0x7f080125;

    public static int d_weiqu = 0x7f080126;

    public static int d_xiongmao = 0x7f080127;

    public static int d_xixi = 0x7f080128;

    public static int d_xu = 0x7f080129;

    public static int d_yinxian = 0x7f08012a;

    public static int d_yiwen = 0x7f08012b;

    public static int d_youhengheng = 0x7f08012c;

    public static int d_yun = 0x7f08012d;

    public static int d_zhuakuang = 0x7f08012e;

    public static int d_zhutou = 0x7f08012f;

    public static int d_zuoguilian = 0x7f080130;

    /**
     * This is the last d_ field, at 0x7f080131. Values keep climbing by one with no skip through
     * framework_wifi_device_selected, so counting from d_aini, 141 fields fill 0x7f0800fb to
     * 0x7f080187 exactly.
     */
    public static int d_zuohengheng = 0x7f080131;

    public static int default_ptr_flip = 0x7f080132;

    public static int default_ptr_rotate = 0x7f080133;

    public static int design_fab_background = 0x7f080134;

    public static int design_ic_visibility = 0x7f080135;

    public static int design_ic_visibility_off = 0x7f080136;

    public static int design_password_eye = 0x7f080137;

    public static int design_snackbar_background = 0x7f080138;

    /**
     * This is a one-word name with no prefix. It sorts between design_ and f_ because 'e' falls
     * between 'd' and 'f', and it takes 0x7f080139. The other bare names, mask, warn and watch,
     * likewise sit at their sorted places with 0x7f080cc7, 0x7f080dbe and 0x7f080dbf.
     */
    public static int error = 0x7f080139;

    /**
     * The eight f_ fields hold 0x7f08013a through 0x7f080141. f_v5 sorts before f_xi because 'v'
     * precedes 'x'; the digit plays no part in the order.
     */
    public static int f_geili = 0x7f08013a;

    public static int f_hufen = 0x7f08013b;

    public static int f_jiong = 0x7f08013c;

    public static int f_meng = 0x7f08013d;

    public static int f_shenma = 0x7f08013e;

    public static int f_shuai = 0x7f08013f;

    public static int f_v5 = 0x7f080140;

    public static int f_xi = 0x7f080141;

    public static int face_custom_seperate_line = 0x7f080142;

    /**
     * The three horns entries have single-digit tails, so character order matches numeric order
     * here. Tail n maps to 0x7f080143 plus n for n from 0 to 2, giving 0x7f080145 for tail 2.
     */
    public static int face_live5_audio_horns_0 = 0x7f080143;

    public static int face_live5_audio_horns_1 = 0x7f080144;

    public static int face_live5_audio_horns_2 = 0x7f080145;

    /**
     * The face_liveness_ names sort after face_live5_ because the character '5' comes before 'n'.
     * They fill 0x7f080146 to 0x7f08014f, and face_lv5_marquee_shade follows at 0x7f080150 because
     * 'i' precedes 'v'.
     */
    public static int face_liveness_action_failed_bg = 0x7f080146;

    public static int face_liveness_loading_close = 0x7f080147;

    public static int face_liveness_selector_header_back = 0x7f080148;

    public static int face_liveness_selector_start_button = 0x7f080149;

    public static int face_liveness_selector_tips_color = 0x7f08014a;

    public static int face_liveness_shape_action_toast_bg = 0x7f08014b;

    public static int face_liveness_shape_agreement_toast_bg = 0x7f08014c;

    public static int face_liveness_shape_dialog_bg = 0x7f08014d;

    public static int face_liveness_shape_start_button_enable = 0x7f08014e;

    public static int face_liveness_shape_start_button_pressed = 0x7f08014f;

    public static int face_lv5_marquee_shade = 0x7f080150;

    public static int face_nfc_shape_regen = 0x7f080151;

    /**
     * These names have no underscore after face, so they sort after every face_ name: '_' (0x5F)
     * comes before the letter 'l' (0x6C). As a result the block lands at 0x7f080152 to 0x7f080156
     * instead of next to face_liveness_.
     */
    public static int faceliveness_color_eye = 0x7f080152;

    public static int faceliveness_color_frame = 0x7f080153;

    public static int faceliveness_color_line = 0x7f080154;

    public static int faceliveness_distance_color_eye = 0x7f080155;

    public static int faceliveness_nose_middle_line = 0x7f080156;

    /**
     * The 49 framework_ fields take every value from 0x7f080157 to 0x7f080187. Variant names are
     * spread by spelling, so the distance between a base name and a variant depends on how many
     * names sort between them.
     */
    public static int framework_bg_down_load_progress = 0x7f080157;

    public static int framework_bg_gradient_ff4840_f86442_radius_50 = 0x7f080158;

    public static int framework_bg_shadow_left = 0x7f080159;

    public static int framework_btn_bg_selector = 0x7f08015a;

    public static int framework_dialog_builder_close = 0x7f08015b;

    public static int framework_menu_item_selector = 0x7f08015c;

    public static int framework_new_img = 0x7f08015d;

    public static int framework_progress_bar_color = 0x7f08015e;

    public static int framework_round10_bg_white = 0x7f08015f;

    public static int framework_round10_bottom_btn_left_bg = 0x7f080160;

    /**
     * framework_round10_bottom_btn_left_bg (0x7f080160) is followed by its _pressed form, then
     * _pressed_v12, and only then by the plain _v12 form at 0x7f080163, because '_p' sorts before
     * '_v'. Related variants are therefore not spaced by a fixed step.
     */
    public static int framework_round10_bottom_btn_left_bg_pressed = 0x7f080161;

    public static int framework_round10_bottom_btn_left_bg_pressed_v12 = 0x7f080162;

    public static int framework_round10_bottom_btn_left_bg_v12 = 0x7f080163;

    public static int framework_round18_bg_white = 0x7f080164;

    public static int framework_round18_bottom_btn_left_bg = 0x7f080165;

    public static int framework_round18_bottom_btn_left_bg_pressed = 0x7f080166;

    /**
     * In this group each _elderly form takes the value one above its plain form: bg at 0x7f080167
     * and bg_elderly at 0x7f080168, pressed at 0x7f080169 and pressed_elderly at 0x7f08016a,
     * selector at 0x7f08016b and selector_elderly at 0x7f08016c.
     */
    public static int framework_round40_orange_btn_bg = 0x7f080167;

    public static int framework_round40_orange_btn_bg_elderly = 0x7f080168;

    public static int framework_round40_orange_btn_bg_pressed = 0x7f080169;

    public static int framework_round40_orange_btn_bg_pressed_elderly = 0x7f08016a;

    public static int framework_round40_orange_btn_bg_selector = 0x7f08016b;

    public static int framework_round40_orange_btn_bg_selector_elderly = 0x7f08016c;

    /**
     * round5 sorts after round40 and before round_ because characters are compared one at a time.
     * After the shared prefix, '4' is below '5' and '5' is below '_', so the digits in these names
     * do not order them as numbers.
     */
    public static int framework_round5_cc000000 = 0x7f08016d;

    public static int framework_round_bg_white = 0x7f08016e;

    public static int framework_round_bottom_btn_left_bg_selector = 0x7f08016f;

    public static int framework_round_bottom_btn_left_bg_selector_v12 = 0x7f080170;

    public static int framework_round_bottom_btn_left_corner18_bg_selector = 0x7f080171;

    public static int framework_round_bottom_btn_right_bg_selector = 0x7f080172;

    /**
     * The right-button selectors repeat the pattern seen above: the plain selector at 0x7f080172,
     * its _elderly form at 0x7f080173, and its _v12 form at 0x7f080174. The corner18 forms come
     * after them because 'c' follows '_' only once the shorter names run out.
     */
    public static int framework_round_bottom_btn_right_bg_selector_elderly = 0x7f080173;

    public static int framework_round_bottom_btn_right_bg_selector_v12 = 0x7f080174;

    public static int framework_round_bottom_btn_right_corner18_bg_selector = 0x7f080175;

    public static int framework_round_bottom_btn_right_corner18_orange_bg = 0x7f080176;

    public static int framework_round_bottom_btn_right_corner18_orange_bg_pressed = 0x7f080177;

    public static int framework_round_bottom_btn_right_orange_bg = 0x7f080178;

    public static int framework_round_bottom_btn_right_orange_bg_elderly = 0x7f080179;

    public static int framework_round_bottom_btn_right_orange_bg_pressed = 0x7f08017a;

    public static int framework_round_bottom_btn_right_orange_bg_pressed_elderly = 0x7f08017b;

    public static int framework_round_bottom_btn_right_orange_bg_pressed_v12 = 0x7f08017c;

    public static int framework_round_bottom_btn_right_orange_bg_v12 = 0x7f08017d;

    public static int framework_round_toast_custom = 0x7f08017e;

    public static int framework_sb_bg = 0x7f08017f;

    public static int framework_sb_btn_bg = 0x7f080180;

    public static int framework_sb_divider_bg = 0x7f080181;

    public static int framework_sb_shadow_bg = 0x7f080182;

    public static int framework_shape_window_dim = 0x7f080183;

    public static int framework_subscribe_succcess_icon_new = 0x7f080184;

    public static int framework_tag_progress = 0x7f080185;

    public static int framework_upload_pop_img_bg = 0x7f080186;

    /**
     * This is the last of the run that started at d_aini. The next field skips the seven values
     * 0x7f080188 to 0x7f08018e, and no field in this class holds any of them.
     */
    public static int framework_wifi_device_selected = 0x7f080187;

    /**
     * The eleven h_ fields hold 0x7f08018f to 0x7f080199, ending just before the host_ block
     * begins at 0x7f08019a.
     */
    public static int h_buyao = 0x7f08018f;

    public static int h_good = 0x7f080190;

    public static int h_haha = 0x7f080191;

    public static int h_lai = 0x7f080192;

    public static int h_ok = 0x7f080193;

    public static int h_quantou = 0x7f080194;

    public static int h_ruo = 0x7f080195;

    public static int h_woshou = 0x7f080196;

    public static int h_ye = 0x7f080197;

    public static int h_zan = 0x7f080198;

    public static int h_zuicha = 0x7f080199;

    /**
     * This opens the host_ block: 620 fields between 0x7f08019a and 0x7f08040b, the largest prefix
     * in the class. Inside it, six single values are skipped (0x7f08021b, 0x7f08021c, 0x7f080220,
     * 0x7f08022d, 0x7f08023e and 0x7f08024f); everywhere else the values step by one. This field
     * comes first because '6' sorts before every letter.
     */
    public static int host_6corner_fef7f4_0affffff = 0x7f08019a;

    public static int host_abc_btn_emoji = 0x7f08019b;

    public static int host_abc_btn_keyboard = 0x7f08019c;

    public static int host_abc_btn_talk = 0x7f08019d;

    /**
     * The four accessibility tab fields take 0x7f08019e to 0x7f0801a1, ordered by the word before
     * _tab: home_page, import, mine, subscribe.
     */
    public static int host_accessibility_mode_home_page_tab = 0x7f08019e;

    public static int host_accessibility_mode_import_tab = 0x7f08019f;

    public static int host_accessibility_mode_mine_tab = 0x7f0801a0;

    public static int host_accessibility_mode_subscribe_tab = 0x7f0801a1;

    public static int host_action_sheet_save_to_local = 0x7f0801a2;

    public static int host_action_sheet_share_ic_dongtai = 0x7f0801a3;

    public static int host_action_sheet_share_ic_douyin = 0x7f0801a4;

    public static int host_action_sheet_share_ic_group = 0x7f0801a5;

    public static int host_action_sheet_share_ic_kacha = 0x7f0801a6;

    public static int host_action_sheet_share_ic_penghyouquan = 0x7f0801a7;

    public static int host_action_sheet_share_ic_penghyouquan_new = 0x7f0801a8;

    public static int host_action_sheet_share_ic_qq = 0x7f0801a9;

    public static int host_action_sheet_share_ic_weibo = 0x7f0801aa;

    public static int host_action_sheet_share_ic_weixin = 0x7f0801ab;

    public static int host_action_sheet_share_ic_xhs = 0x7f0801ac;

    public static int host_ad_icon_to_replay = 0x7f0801ad;

    public static int host_ad_video_play_statue = 0x7f0801ae;

    public static int host_ad_video_seekbar_control_selector = 0x7f0801af;

    public static int host_ad_video_seekbar_horizontal = 0x7f0801b0;

    public static int host_ad_video_seekbar_slider = 0x7f0801b1;

    public static int host_ad_video_statue_pause = 0x7f0801b2;

    public static int host_ad_video_statue_play = 0x7f0801b3;

    /**
     * The volumn fields follow one another as close, open, statue at 0x7f0801b4, 0x7f0801b5 and
     * 0x7f0801b6. Their order comes from the letters c, o, s, not from any state sequence.
     */
    public static int host_ad_video_volumn_close = 0x7f0801b4;

    public static int host_ad_video_volumn_open = 0x7f0801b5;

    public static int host_ad_video_volumn_statue = 0x7f0801b6;

    public static int host_alarm_dialog_choose = 0x7f0801b7;

    public static int host_album_default_1_145 = 0x7f0801b8;

    public static int host_album_rate_like_selector_new = 0x7f0801b9;

    public static int host_album_rating_bar = 0x7f0801ba;

    /**
     * Seventeen anchor level fields, _0 through _16, hold the contiguous values 0x7f0801bb to
     * 0x7f0801cb, but in the character order of their tails: 0, 1, 10 to 16, then 2 to 9. So _10
     * is 0x7f0801bd, right after _1, and a value is not level_0 plus the level number.
     */
    public static int host_anchor_level_0 = 0x7f0801bb;

    public static int host_anchor_level_1 = 0x7f0801bc;

    public static int host_anchor_level_10 = 0x7f0801bd;

    public static int host_anchor_level_11 = 0x7f0801be;

    public static int host_anchor_level_12 = 0x7f0801bf;

    public static int host_anchor_level_13 = 0x7f0801c0;

    public static int host_anchor_level_14 = 0x7f0801c1;

    public static int host_anchor_level_15 = 0x7f0801c2;

    public static int host_anchor_level_16 = 0x7f0801c3;

    /**
     * Worked case: level_2 is 0x7f0801c4, which is 0x7f0801bb plus 9, because _1 and the seven
     * tails 10 to 16 come before it. From here to _9, each step of one in the tail adds one to the
     * value, ending at 0x7f0801cb.
     */
    public static int host_anchor_level_2 = 0x7f0801c4;

    public static int host_anchor_level_3 = 0x7f0801c5;

    public static int host_anchor_level_4 = 0x7f0801c6;

    public static int host_anchor_level_5 = 0x7f0801c7;

    public static int host_anchor_level_6 = 0x7f0801c8;

    public static int host_anchor_level_7 = 0x7f0801c9;

    public static int host_anchor_level_8 = 0x7f0801ca;

    public static int host_anchor_level_9 = 0x7f0801cb;

    public static int host_app_comment_rating_bar = 0x7f0801cc;

    /**
     * The twelve host_app_push_ fields run from 0x7f0801cd to 0x7f0801d8. host_bg_app_push_ names
     * are a separate group further down, since 'b' in bg sorts after 'a' in app.
     */
    public static int host_app_push_1v1_left_buttom_pre = 0x7f0801cd;

    public static int host_app_push_1v1_qs = 0x7f0801ce;

    public static int host_app_push_1v1_title = 0x7f0801cf;

    public static int host_app_push_card_bg = 0x7f0801d0;

    public static int host_app_push_finger = 0x7f0801d1;

    public static int host_app_push_left_title = 0x7f0801d2;

    public static int host_app_push_live_card_close = 0x7f0801d3;

    public static int host_app_push_live_card_gender_female = 0x7f0801d4;

    public static int host_app_push_live_card_gender_male = 0x7f0801d5;

    public static int host_app_push_live_card_yh_left = 0x7f0801d6;

    public static int host_app_push_live_card_yh_right = 0x7f0801d7;

    public static int host_app_push_private_chat_msg = 0x7f0801d8;

    /**
     * The arrow fields are ordered by colour word first (gray, orange, white) and then by
     * direction, so the orange arrows, at 0x7f0801da to 0x7f0801dd, read down, left, right_3, up.
     */
    public static int host_arrow_gray_right = 0x7f0801d9;

    public static int host_arrow_orange_down = 0x7f0801da;

    public static int host_arrow_orange_left = 0x7f0801db;

    public static int host_arrow_orange_right_3 = 0x7f0801dc;

    public static int host_arrow_orange_up = 0x7f0801dd;

    public static int host_arrow_white_right = 0x7f0801de;

    public static int host_arrow_white_right_small = 0x7f0801df;

    public static int host_audio_play_page_v2_seekbar = 0x7f0801e0;

    public static int host_audio_play_page_y_seekbar = 0x7f0801e1;

    public static int host_badge_bg = 0x7f0801e2;

    public static int host_banner_defual_bg = 0x7f0801e3;

    public static int host_bg_1aff4477_radius_18 = 0x7f0801e4;

    public static int host_bg_aaaaaa_666666_corner_8 = 0x7f0801e5;

    public static int host_bg_app_push_card_1v1_botton = 0x7f0801e6;

    public static int host_bg_app_push_card_botton = 0x7f0801e7;

    public static int host_bg_app_push_private_chat_msg = 0x7f0801e8;

    public static int host_bg_browse_origin_selecor = 0x7f0801e9;

    public static int host_bg_btn_custom_title = 0x7f0801ea;

    public static int host_bg_btn_share_reward_receive = 0x7f0801eb;

    public static int host_bg_btn_share_reward_receive_disable = 0x7f0801ec;

    public static int host_bg_btn_share_reward_receive_enable = 0x7f0801ed;

    public static int host_bg_child_protect_dialog = 0x7f0801ee;

    public static int host_bg_child_protect_dialog_btn = 0x7f0801ef;

    public static int host_bg_common_1af54a45_corner_36 = 0x7f0801f0;

    public static int host_bg_common_black_dialog = 0x7f0801f1;

    public static int host_bg_common_corner_left_bottom = 0x7f0801f2;

    public static int host_bg_common_dialog = 0x7f0801f3;

    public static int host_bg_common_dialog_corner_10_top_282828 = 0x7f0801f4;

    public static int host_bg_common_dialog_corner_10_top_ffffff = 0x7f0801f5;

    public static int host_bg_common_dialog_corner_top = 0x7f0801f6;

    public static int host_bg_common_gradient_right_bottom = 0x7f0801f7;

    public static int host_bg_common_share_dialog = 0x7f0801f8;

    public static int host_bg_common_share_divider = 0x7f0801f9;

    public static int host_bg_common_white_corner_10 = 0x7f0801fa;

    public static int host_bg_common_white_corner_10_50_op = 0x7f0801fb;

    public static int host_bg_common_white_corner_30_50_op = 0x7f0801fc;

    public static int host_bg_corner_8_white = 0x7f0801fd;

    public static int host_bg_custome_notification_corner = 0x7f0801fe;

    public static int host_bg_divide = 0x7f0801ff;

    public static int host_bg_emotion_input = 0x7f080200;

    public static int host_bg_emotion_input_dark = 0x7f080201;

    public static int host_bg_emotion_preview = 0x7f080202;

    public static int host_bg_f0f1f6_corner_top_16 = 0x7f080203;

    public static int host_bg_f8f8fa_282828_radius_4 = 0x7f080204;

    public static int host_bg_ff4444_radius_14 = 0x7f080205;

    public static int host_bg_ff4444_radius_50 = 0x7f080206;

    public static int host_bg_ffffff_1e1e1e_coner_4 = 0x7f080207;

    public static int host_bg_ffffff_radius_8 = 0x7f080208;

    public static int host_bg_image_viewer_icon_selecor = 0x7f080209;

    public static int host_bg_label_living_process = 0x7f08020a;

    public static int host_bg_list_selector = 0x7f08020b;

    public static int host_bg_list_selector_white = 0x7f08020c;

    public static int host_bg_list_selector_white_bottom_corner_12 = 0x7f08020d;

    public static int host_bg_list_selector_white_corner_12 = 0x7f08020e;

    public static int host_bg_list_selector_white_top_corner_12 = 0x7f08020f;

    public static int host_bg_listen_reward_shape = 0x7f080210;

    public static int host_bg_live_app_common_radius = 0x7f080211;

    public static int host_bg_live_app_common_radius_32 = 0x7f080212;

    public static int host_bg_live_push_entry = 0x7f080213;

    public static int host_bg_mine9_tip_gradient = 0x7f080214;

    public static int host_bg_navi_search = 0x7f080215;

    public static int host_bg_pkg_tab_selector = 0x7f080216;

    public static int host_bg_privacy_dialog_fade_bottom = 0x7f080217;

    public static int host_bg_push_card_1v1 = 0x7f080218;

    public static int host_bg_record = 0x7f080219;

    /**
     * The next field skips two values: 0x7f08021b and 0x7f08021c are held by no field here, so
     * host_bg_rect_66000000_radius_12 takes 0x7f08021d.
     */
    public static int host_bg_rect_14ffffff_corner15 = 0x7f08021a;

    public static int host_bg_rect_66000000_radius_12 = 0x7f08021d;

    public static int host_bg_rect_b3000000_corner_4 = 0x7f08021e;

    /**
     * The next field skips 0x7f080220. host_bg_rect_e6f86442_right_corner_100 therefore takes
     * 0x7f080221.
     */
    public static int host_bg_rect_c0000000_radius_10 = 0x7f08021f;

    public static int host_bg_rect_e6f86442_right_corner_100 = 0x7f080221;

    public static int host_bg_rect_e8e8e8_1e1e1e_radius_12 = 0x7f080222;

    public static int host_bg_rect_f4f4f4_1b1b1b_corner_100 = 0x7f080223;

    public static int host_bg_rect_f86442_corner_100 = 0x7f080224;

    public static int host_bg_rect_f86442_radius_29 = 0x7f080225;

    public static int host_bg_rect_f86544_fb8161_radius_15 = 0x7f080226;

    public static int host_bg_rect_fc5832 = 0x7f080227;

    public static int host_bg_rect_ffffff_1e1e1e_radius_12 = 0x7f080228;

    public static int host_bg_rect_ffffff_1e1e1e_radius_8 = 0x7f080229;

    public static int host_bg_rect_ffffff_radius_10 = 0x7f08022a;

    public static int host_bg_rect_ffffff_radius_12 = 0x7f08022b;

    /**
     * 0x7f08022d is skipped after this field, and the next field, host_bg_rect_mask_radius_4,
     * takes 0x7f08022e.
     */
    public static int host_bg_rect_ffffff_radius_12_stroke = 0x7f08022c;

    public static int host_bg_rect_mask_radius_4 = 0x7f08022e;

    public static int host_bg_rect_orange_corner_10 = 0x7f08022f;

    public static int host_bg_rect_stroke_0d000000_radius_4 = 0x7f080230;

    public static int host_bg_rect_stroke_33ffffff_radius_20 = 0x7f080231;

    public static int host_bg_rect_stroke_dddddd_66666b_radius_15 = 0x7f080232;

    public static int host_bg_rect_stroke_dddddd_radius_20 = 0x7f080233;

    public static int host_bg_rect_stroke_f86442 = 0x7f080234;

    public static int host_bg_rect_stroke_f86442_radius_24 = 0x7f080235;

    public static int host_bg_rect_stroke_ff9f89_radius_4 = 0x7f080236;

    public static int host_bg_rect_white_radius_10 = 0x7f080237;

    public static int host_bg_rect_white_radius_16 = 0x7f080238;

    public static int host_bg_rect_white_radius_24 = 0x7f080239;

    public static int host_bg_rect_white_radius_26 = 0x7f08023a;

    public static int host_bg_rect_white_radius_4 = 0x7f08023b;

    public static int host_bg_rect_xmread_corner_6 = 0x7f08023c;

    /**
     * 0x7f08023e is skipped after this field, and host_bg_round_ff5436 takes 0x7f08023f.
     */
    public static int host_bg_round_54ff957c = 0x7f08023d;

    public static int host_bg_round_ff5436 = 0x7f08023f;

    public static int host_bg_screenshot_menu = 0x7f080240;

    public static int host_bg_screenshot_share = 0x7f080241;

    public static int host_bg_shadow_top = 0x7f080242;

    public static int host_bg_share_custom_title = 0x7f080243;

    public static int host_bg_share_honor_text = 0x7f080244;

    public static int host_bg_share_icon = 0x7f080245;

    public static int host_bg_share_not_login = 0x7f080246;

    public static int host_bg_share_to_login_text = 0x7f080247;

    public static int host_bg_small_progress_dialog = 0x7f080248;

    public static int host_bg_statement = 0x7f080249;

    public static int host_bg_titlebar_white = 0x7f08024a;

    public static int host_bg_vertical_slide = 0x7f08024b;

    public static int host_bg_voice_input = 0x7f08024c;

    public static int host_bg_voice_input_press = 0x7f08024d;

    /**
     * This is the last skipped value inside the host_ block: 0x7f08024f belongs to no field. From
     * host_bottom at 0x7f080250, the remaining 444 host_ fields step by one up to 0x7f08040b.
     */
    public static int host_bg_volume_toast = 0x7f08024e;

    public static int host_bottom = 0x7f080250;

    public static int host_btn_add_emotion = 0x7f080251;

    public static int host_btn_choice_emotion_n = 0x7f080252;

    public static int host_btn_choice_emotion_p = 0x7f080253;

    public static int host_btn_common_close_gray = 0x7f080254;

    public static int host_btn_emotion_add = 0x7f080255;

    public static int host_btn_emotion_search = 0x7f080256;

    public static int host_btn_off = 0x7f080257;

    public static int host_btn_orange_back_selector = 0x7f080258;

    public static int host_btn_search_selector = 0x7f080259;

    public static int host_btn_shape_orange_round = 0x7f08025a;

    public static int host_btn_unpressed = 0x7f08025b;

    public static int host_cate_rec_ad_bg = 0x7f08025c;

    public static int host_chat_bg_sound_wave = 0x7f08025d;

    public static int host_checkbox_select_download = 0x7f08025e;

    public static int host_checkbox_unselect_download = 0x7f08025f;

    public static int host_common_bg_sound_wave = 0x7f080260;

    public static int host_common_btn_bg = 0x7f080261;

    /**
     * The eight host_common_default_avatar_ fields take 0x7f080262 to 0x7f080269, in the
     * alphabetical order of their last word. host_common_default_gray_avatar, at 0x7f08026a, is a
     * different field from host_common_default_avatar_gray at 0x7f080265, so swapping one name for
     * the other changes the value read.
     */
    public static int host_common_default_avatar_blue = 0x7f080262;

    public static int host_common_default_avatar_cyan = 0x7f080263;

    public static int host_common_default_avatar_f4f4f4 = 0x7f080264;

    public static int host_common_default_avatar_gray = 0x7f080265;

    public static int host_common_default_avatar_orange = 0x7f080266;

    public static int host_common_default_avatar_pink = 0x7f080267;

    public static int host_common_default_avatar_purple = 0x7f080268;

    public static int host_common_default_avatar_red = 0x7f080269;

    public static int host_common_default_gray_avatar = 0x7f08026a;

    public static int host_common_default_transparent_avatar = 0x7f08026b;

    public static int host_crop_dotted_line = 0x7f08026c;

    public static int host_crop_dotted_rect = 0x7f08026d;

    public static int host_cursor_edittext_orange = 0x7f08026e;

    public static int host_cursor_f86442_shape = 0x7f08026f;

    public static int host_cursor_shape = 0x7f080270;

    public static int host_cursor_share = 0x7f080271;

    /**
     * The unsuffixed name comes first at 0x7f080272, followed by 24 numbered names in character
     * order of the tail: 1, 10 to 19, 2, 20 to 24, then 3 to 9. Frame 1 is 0x7f080273, but frame
     * 10 is 0x7f080274.
     */
    public static int host_custom_loading = 0x7f080272;

    public static int host_custom_loading_1 = 0x7f080273;

    public static int host_custom_loading_10 = 0x7f080274;

    public static int host_custom_loading_11 = 0x7f080275;

    public static int host_custom_loading_12 = 0x7f080276;

    public static int host_custom_loading_13 = 0x7f080277;

    public static int host_custom_loading_14 = 0x7f080278;

    public static int host_custom_loading_15 = 0x7f080279;

    public static int host_custom_loading_16 = 0x7f08027a;

    public static int host_custom_loading_17 = 0x7f08027b;

    public static int host_custom_loading_18 = 0x7f08027c;

    public static int host_custom_loading_19 = 0x7f08027d;

    /**
     * Worked case: _2 is 0x7f08027e, which is 11 above _1, because the ten tails 10 to 19 sort
     * between them. Likewise _3 is 0x7f080284, 18 above the unsuffixed entry, so a frame number
     * cannot be turned into a value by adding it to a base.
     */
    public static int host_custom_loading_2 = 0x7f08027e;

    public static int host_custom_loading_20 = 0x7f08027f;

    public static int host_custom_loading_21 = 0x7f080280;

    public static int host_custom_loading_22 = 0x7f080281;

    public static int host_custom_loading_23 = 0x7f080282;

    public static int host_custom_loading_24 = 0x7f080283;

    public static int host_custom_loading_3 = 0x7f080284;

    public static int host_custom_loading_4 = 0x7f080285;

    public static int host_custom_loading_5 = 0x7f080286;

    public static int host_custom_loading_6 = 0x7f080287;

    public static int host_custom_loading_7 = 0x7f080288;

    public static int host_custom_loading_8 = 0x7f080289;

    public static int host_custom_loading_9 = 0x7f08028a;

    public static int host_default_album = 0x7f08028b;

    public static int host_default_album_large = 0x7f08028c;

    public static int host_default_focus_img = 0x7f08028d;

    public static int host_default_focus_img_use9 = 0x7f08028e;

    public static int host_default_hulu = 0x7f08028f;

    public static int host_default_none_wifi_pyramid_line_n_120 = 0x7f080290;

    public static int host_delete_normal = 0x7f080291;

    public static int host_delete_pressed = 0x7f080292;

    public static int host_delete_search_text = 0x7f080293;

    public static int host_delete_selector = 0x7f080294;

    public static int host_dialog_close = 0x7f080295;

    public static int host_dialog_permission_confirm_bg = 0x7f080296;

    public static int host_dialog_permission_confirm_ok_bg = 0x7f080297;

    public static int host_dialog_update_bg = 0x7f080298;

    public static int host_dialog_update_close = 0x7f080299;

    public static int host_dialog_update_close_vector = 0x7f08029a;

    public static int host_dialog_update_confirm_bg = 0x7f08029b;

    public static int host_dialog_update_later_bg = 0x7f08029c;

    public static int host_divider_bottom_dialog = 0x7f08029d;

    public static int host_divider_bottom_dialog_eeeeee = 0x7f08029e;

    public static int host_dub_ic_guide_bar = 0x7f08029f;

    public static int host_dub_ic_guide_hand = 0x7f0802a0;

    public static int host_filter_selector = 0x7f0802a1;

    public static int host_firework_close_btn = 0x7f0802a2;

    public static int host_gray_underline = 0x7f0802a3;

    public static int host_gray_underline_white_bg = 0x7f0802a4;

    public static int host_group_entry_selector = 0x7f0802a5;

    /**
     * The 01 and 15 tails are zero-padded to two digits, so each of the four tab pairs takes two
     * adjacent values with 01 lower. Here that is 0x7f0802a6 and 0x7f0802a7; the import, mine_v9
     * and subscribe pairs sit at 0x7f08036e, 0x7f08037b and 0x7f0803c6 with their 15 forms one
     * above.
     */
    public static int host_home_page_tab_01 = 0x7f0802a6;

    public static int host_home_page_tab_15 = 0x7f0802a7;

    /**
     * The host_ic_ names form a stretch of 158 fields from 0x7f0802a8 to 0x7f080345 with no skip.
     * They all come before host_icon_ because '_' sorts below 'o'.
     */
    public static int host_ic_add_n_n_line_detach = 0x7f0802a8;

    public static int host_ic_add_n_n_line_regular_24 = 0x7f0802a9;

    public static int host_ic_add_n_n_line_regular_28 = 0x7f0802aa;

    public static int host_ic_add_next_n_n_line_regular_28 = 0x7f0802ab;

    public static int host_ic_album_cover_light = 0x7f0802ac;

    public static int host_ic_album_follow_n_line_regular_24 = 0x7f0802ad;

    public static int host_ic_album_n_n_line_regular_24 = 0x7f0802ae;

    public static int host_ic_announcement_album_add = 0x7f0802af;

    public static int host_ic_arrow_90_90_black_right = 0x7f0802b0;

    public static int host_ic_arrow_end_8 = 0x7f0802b1;

    public static int host_ic_arrow_grey_up = 0x7f0802b2;

    public static int host_ic_avatar_cat_default_head = 0x7f0802b3;

    public static int host_ic_backward_5 = 0x7f0802b4;

    public static int host_ic_bg_delete_record = 0x7f0802b5;

    public static int host_ic_bg_save_record = 0x7f0802b6;

    public static int host_ic_blacklist_n_n_line_regular_24 = 0x7f0802b7;

    public static int host_ic_blue_v = 0x7f0802b8;

    public static int host_ic_cancel_n_n_line_regular_24 = 0x7f0802b9;

    public static int host_ic_check_permission_dialog_close = 0x7f0802ba;

    public static int host_ic_circle_close = 0x7f0802bb;

    public static int host_ic_clear = 0x7f0802bc;

    public static int host_ic_clear_input = 0x7f0802bd;

    public static int host_ic_close = 0x7f0802be;

    public static int host_ic_close_black_bg = 0x7f0802bf;

    public static int host_ic_close_white = 0x7f0802c0;

    public static int host_ic_comment_n_n_line_regular_24 = 0x7f0802c1;

    public static int host_ic_copy_n_n_line_regular_24 = 0x7f0802c2;

    public static int host_ic_crop_q = 0x7f0802c3;

    public static int host_ic_crop_remind = 0x7f0802c4;

    /**
     * The eight host_ic_debug_ fields take 0x7f0802c5 to 0x7f0802cc, ordered by the word after
     * debug_.
     */
    public static int host_ic_debug_app_info = 0x7f0802c5;

    public static int host_ic_debug_clear_config_center = 0x7f0802c6;

    public static int host_ic_debug_common_log = 0x7f0802c7;

    public static int host_ic_debug_data_share = 0x7f0802c8;

    public static int host_ic_debug_network_capture = 0x7f0802c9;

    public static int host_ic_debug_network_ping = 0x7f0802ca;

    public static int host_ic_debug_player_log = 0x7f0802cb;

    public static int host_ic_debug_record_log = 0x7f0802cc;

    public static int host_ic_default_poster_cover = 0x7f0802cd;

    public static int host_ic_delete_n_n_line_regular_24 = 0x7f0802ce;

    public static int host_ic_dislike_n_n_line_regular_24 = 0x7f0802cf;

    public static int host_ic_download_n_n_line_regular_24 = 0x7f0802d0;

    public static int host_ic_download_n_n_line_regular_28 = 0x7f0802d1;

    public static int host_ic_dress_up_n_n_line_regular_24 = 0x7f0802d2;

    /**
     * Each checked/unchecked pair that has no name between them takes values n and n+1 with the
     * checked form lower, since 'c' precedes 'u'. Examples: dynamic at 0x7f0802d3/0x7f0802d4,
     * friend at 0x7f0802db/0x7f0802dc, homepage at 0x7f0802e0/0x7f0802e1, mine at
     * 0x7f0802f0/0x7f0802f1.
     */
    public static int host_ic_dynamic_checked = 0x7f0802d3;

    public static int host_ic_dynamic_unchecked = 0x7f0802d4;

    public static int host_ic_edit_n_n_line_regular_24 = 0x7f0802d5;

    public static int host_ic_emotion_collection = 0x7f0802d6;

    public static int host_ic_emotion_default = 0x7f0802d7;

    public static int host_ic_feedback_n_n_line_regular_24 = 0x7f0802d8;

    public static int host_ic_find_rec_refresh = 0x7f0802d9;

    public static int host_ic_findfriends_n_n_line_regular_24 = 0x7f0802da;

    public static int host_ic_friend_checked = 0x7f0802db;

    public static int host_ic_friend_unchecked = 0x7f0802dc;

    public static int host_ic_gray_wave = 0x7f0802dd;

    public static int host_ic_group = 0x7f0802de;

    public static int host_ic_group_new = 0x7f0802df;

    public static int host_ic_homepage_checked = 0x7f0802e0;

    public static int host_ic_homepage_unchecked = 0x7f0802e1;

    public static int host_ic_ic_red_v = 0x7f0802e2;

    public static int host_ic_iting_return_btn_arrow = 0x7f0802e3;

    public static int host_ic_jump_n_thin_line_regular_6_12 = 0x7f0802e4;

    public static int host_ic_keyboard_more_normal = 0x7f0802e5;

    public static int host_ic_keyboard_photo = 0x7f0802e6;

    public static int host_ic_keyboard_pic = 0x7f0802e7;

    public static int host_ic_keyboard_topic = 0x7f0802e8;

    public static int host_ic_link_n_n_line_regular_28 = 0x7f0802e9;

    public static int host_ic_loading_circle = 0x7f0802ea;

    public static int host_ic_logo_poster = 0x7f0802eb;

    public static int host_ic_media_delete = 0x7f0802ec;

    /**
     * The message pair is the exception: host_ic_message_n_n_line_regular_24 sorts between checked
     * and unchecked, so message_checked is 0x7f0802ed and message_unchecked is 0x7f0802ef, two
     * apart.
     */
    public static int host_ic_message_checked = 0x7f0802ed;

    public static int host_ic_message_n_n_line_regular_24 = 0x7f0802ee;

    public static int host_ic_message_unchecked = 0x7f0802ef;

    public static int host_ic_mine_checked = 0x7f0802f0;

    public static int host_ic_mine_unchecked = 0x7f0802f1;

    public static int host_ic_more = 0x7f0802f2;

    public static int host_ic_more_func_subscribed_2 = 0x7f0802f3;

    public static int host_ic_more_func_subscription = 0x7f0802f4;

    public static int host_ic_more_n_n_line_regular_28 = 0x7f0802f5;

    public static int host_ic_new_user_im_push = 0x7f0802f6;

    public static int host_ic_only_image_dialog_close = 0x7f0802f7;

    public static int host_ic_other_login_method = 0x7f0802f8;

    public static int host_ic_photo_n_n_line_regular_28 = 0x7f0802f9;

    public static int host_ic_pinpai_v = 0x7f0802fa;

    public static int host_ic_popularize_n_n_line_regular_24 = 0x7f0802fb;

    public static int host_ic_privacy_n_n_line_regular_24 = 0x7f0802fc;

    /**
     * The six record fields take 0x7f0802fd to 0x7f080302 in letter order: delete, pause, play,
     * save, start, stop.
     */
    public static int host_ic_record_delete = 0x7f0802fd;

    public static int host_ic_record_pause = 0x7f0802fe;

    public static int host_ic_record_play = 0x7f0802ff;

    public static int host_ic_record_save = 0x7f080300;

    public static int host_ic_record_start = 0x7f080301;

    public static int host_ic_record_stop = 0x7f080302;

    public static int host_ic_red_dot = 0x7f080303;

    public static int host_ic_red_dot_normal = 0x7f080304;

    public static int host_ic_red_new_v = 0x7f080305;

    public static int host_ic_refund_disabled_n_line_regular_24 = 0x7f080306;

    public static int host_ic_refund_n_n_line_regular_24 = 0x7f080307;

    public static int host_ic_removefriend_n_n_line_regular_24 = 0x7f080308;

    public static int host_ic_report_n_n_line_regular_24 = 0x7f080309;

    public static int host_ic_rotate = 0x7f08030a;

    public static int host_ic_score_amount_yellow_fill_regular_28 = 0x7f08030b;

    public static int host_ic_score_amount_yellow_line_regular_28 = 0x7f08030c;

    public static int host_ic_screenshot_menu_close = 0x7f08030d;

    public static int host_ic_screenshot_menu_feedback = 0x7f08030e;

    public static int host_ic_screenshot_menu_share = 0x7f08030f;

    public static int host_ic_search_et = 0x7f080310;

    public static int host_ic_search_et_clear = 0x7f080311;

    public static int host_ic_search_n_n_line_regular_24 = 0x7f080312;

    public static int host_ic_search_normal = 0x7f080313;

    public static int host_ic_search_pressed = 0x7f080314;

    public static int host_ic_service_n_n_line_regular_24 = 0x7f080315;

    public static int host_ic_share_ai_product = 0x7f080316;

    public static int host_ic_share_ai_stop = 0x7f080317;

    public static int host_ic_share_dark = 0x7f080318;

    public static int host_ic_share_edit_sign = 0x7f080319;

    public static int host_ic_share_honor = 0x7f08031a;

    public static int host_ic_share_login_left_texture = 0x7f08031b;

    public static int host_ic_share_login_right_texture = 0x7f08031c;

    public static int host_ic_share_n_n_line_regular_24 = 0x7f08031d;

    public static int host_ic_share_pannel_tip = 0x7f08031e;

    public static int host_ic_shengyu_app_white_page_back = 0x7f08031f;

    public static int host_ic_simliar_n_n_line_regular_24 = 0x7f080320;

    public static int host_ic_simple_loading = 0x7f080321;

    /**
     * The three sound fields have single-digit tails, so tail n maps to 0x7f080321 plus n, giving
     * 0x7f080324 for tail 3.
     */
    public static int host_ic_sound_1 = 0x7f080322;

    public static int host_ic_sound_2 = 0x7f080323;

    public static int host_ic_sound_3 = 0x7f080324;

    /**
     * The eight sound_effect fields hold 0x7f080325 through 0x7f08032c, ordered by the word after
     * sound_effect_.
     */
    public static int host_ic_sound_effect_aiyo = 0x7f080325;

    public static int host_ic_sound_effect_crow = 0x7f080326;

    public static int host_ic_sound_effect_embarrass = 0x7f080327;

    public static int host_ic_sound_effect_handclap = 0x7f080328;

    public static int host_ic_sound_effect_kiss = 0x7f080329;

    public static int host_ic_sound_effect_laugh = 0x7f08032a;

    public static int host_ic_sound_effect_train = 0x7f08032b;

    public static int host_ic_sound_effect_xu = 0x7f08032c;

    public static int host_ic_speak_n_n_line_regular_24 = 0x7f08032d;

    public static int host_ic_splash_icon = 0x7f08032e;

    public static int host_ic_splash_tips = 0x7f08032f;

    /**
     * The standard_back_arrow names sort down_regular, left, left_2, left_white. The bare left
     * form (0x7f080331) comes before its suffixed forms because it is their prefix.
     */
    public static int host_ic_standard_back_arrow_down_regular = 0x7f080330;

    public static int host_ic_standard_back_arrow_left = 0x7f080331;

    public static int host_ic_standard_back_arrow_left_2 = 0x7f080332;

    public static int host_ic_standard_back_arrow_left_white = 0x7f080333;

    public static int host_ic_standard_follow_btn_cross_red = 0x7f080334;

    public static int host_ic_standard_thumb_down = 0x7f080335;

    public static int host_ic_standard_thumb_down_full = 0x7f080336;

    public static int host_ic_standard_thumbsup_hollow = 0x7f080337;

    public static int host_ic_standard_thumbsup_solid = 0x7f080338;

    public static int host_ic_streamer_n_n_line_regular_24 = 0x7f080339;

    public static int host_ic_success = 0x7f08033a;

    public static int host_ic_textpaper_n_n_line_regular_24 = 0x7f08033b;

    public static int host_ic_title_bar_down = 0x7f08033c;

    public static int host_ic_title_bar_up = 0x7f08033d;

    public static int host_ic_top_cancel_n_line_regular_24 = 0x7f08033e;

    /**
     * Each _subscribe_new form follows its plain form directly: the top_cancel pair at
     * 0x7f08033e/0x7f08033f and the top pair at 0x7f080340/0x7f080341.
     */
    public static int host_ic_top_cancel_n_line_regular_24_subscribe_new = 0x7f08033f;

    public static int host_ic_top_n_n_line_regular_24 = 0x7f080340;

    public static int host_ic_top_n_n_line_regular_24_subscribe_new = 0x7f080341;

    public static int host_ic_vertical_slide = 0x7f080342;

    public static int host_ic_video_share_preview_cover = 0x7f080343;

    public static int host_ic_x_close_n_line_regular_20_grey = 0x7f080344;

    public static int host_ic_zhanwai_v = 0x7f080345;

    /**
     * host_icon_add_account takes 0x7f080346, one above host_ic_zhanwai_v, the last host_ic_ name.
     * The two prefixes differ at the character after host_ic, where '_' is lower than 'o'.
     */
    public static int host_icon_add_account = 0x7f080346;

    public static int host_icon_album_clothes_matrix = 0x7f080347;

    public static int host_icon_album_xiejiao_clothes = 0x7f080348;

    public static int host_icon_album_xiejiao_clothes_style1 = 0x7f080349;

    public static int host_icon_alert = 0x7f08034a;

    public static int host_icon_arrow_bottom = 0x7f08034b;

    public static int host_icon_arrow_top = 0x7f08034c;

    public static int host_icon_back_white = 0x7f08034d;

    public static int host_icon_clear = 0x7f08034e;

    public static int host_icon_close_black = 0x7f08034f;

    public static int host_icon_float_sound_play = 0x7f080350;

    public static int host_icon_list_null_bg = 0x7f080351;

    public static int host_icon_setting_more = 0x7f080352;

    public static int host_icon_share_qq = 0x7f080353;

    public static int host_icon_share_qzone = 0x7f080354;

    public static int host_icon_share_sina = 0x7f080355;

    public static int host_icon_share_weixin = 0x7f080356;

    public static int host_icon_share_weixin_circle = 0x7f080357;

    public static int host_icon_top = 0x7f080358;

    /**
     * Three prefixes sort in this order: host_image_ (0x7f080359 to 0x7f08035d), host_imager_
     * (0x7f08035e, 0x7f08035f), then host_img_ (0x7f080360 to 0x7f08036d). image comes before
     * imager because '_' is lower than 'r', and both come before img because 'a' is lower than
     * 'g'.
     */
    public static int host_image_camera_bg = 0x7f080359;

    public static int host_image_default_145 = 0x7f08035a;

    public static int host_image_default_202 = 0x7f08035b;

    public static int host_image_default_f3f4f5 = 0x7f08035c;

    public static int host_image_select_camera = 0x7f08035d;

    public static int host_imager_save_btn = 0x7f08035e;

    public static int host_imager_share_btn = 0x7f08035f;

    public static int host_img_child_protect = 0x7f080360;

    public static int host_img_child_protect_not_open = 0x7f080361;

    public static int host_img_loading3 = 0x7f080362;

    public static int host_img_picker_bucket = 0x7f080363;

    /**
     * Each _small form follows its plain form: selected at 0x7f080364 and selected_small at
     * 0x7f080365, unselected at 0x7f08036c and unselected_small at 0x7f08036d. The tindan and
     * skeleton names fall in between.
     */
    public static int host_img_selected = 0x7f080364;

    public static int host_img_selected_small = 0x7f080365;

    public static int host_img_share_honor_bg = 0x7f080366;

    public static int host_img_skeleton_header_loading = 0x7f080367;

    public static int host_img_skeleton_header_mine_page = 0x7f080368;

    public static int host_img_skeleton_item_loading = 0x7f080369;

    public static int host_img_tindan_cover_right = 0x7f08036a;

    public static int host_img_tindan_cover_right_new = 0x7f08036b;

    public static int host_img_unselected = 0x7f08036c;

    public static int host_img_unselected_small = 0x7f08036d;

    public static int host_import_tab_01 = 0x7f08036e;

    public static int host_import_tab_15 = 0x7f08036f;

    public static int host_input_bg = 0x7f080370;

    public static int host_item_selector_2 = 0x7f080371;

    public static int host_live_ic_decorate_selected = 0x7f080372;

    public static int host_live_ic_decorate_unselected = 0x7f080373;

    public static int host_live_ic_loading_circle = 0x7f080374;

    public static int host_live_icon_beautify_none = 0x7f080375;

    public static int host_live_ting_circle_download = 0x7f080376;

    public static int host_login_highlight_btn_bg = 0x7f080377;

    public static int host_login_out_strategy_close = 0x7f080378;

    public static int host_mask = 0x7f080379;

    public static int host_mine_strong_tip_close_icon = 0x7f08037a;

    public static int host_mine_v9_tab_01 = 0x7f08037b;

    public static int host_mine_v9_tab_15 = 0x7f08037c;

    public static int host_minors_tips_dialog_bg = 0x7f08037d;

    public static int host_myclub_bg_sound_wave = 0x7f08037e;

    public static int host_no_content = 0x7f08037f;

    public static int host_no_net = 0x7f080380;

    public static int host_no_net_for_webview = 0x7f080381;

    public static int host_no_search_result = 0x7f080382;

    public static int host_notification_default = 0x7f080383;

    public static int host_notification_push_new = 0x7f080384;

    /**
     * The organization levels repeat the anchor pattern over 0x7f080385 to 0x7f080395: _10 comes
     * right after _1 at 0x7f080387, and _9 ends at 0x7f080395, sixteen above _0.
     */
    public static int host_organization_level_0 = 0x7f080385;

    public static int host_organization_level_1 = 0x7f080386;

    public static int host_organization_level_10 = 0x7f080387;

    public static int host_organization_level_11 = 0x7f080388;

    public static int host_organization_level_12 = 0x7f080389;

    public static int host_organization_level_13 = 0x7f08038a;

    public static int host_organization_level_14 = 0x7f08038b;

    public static int host_organization_level_15 = 0x7f08038c;

    public static int host_organization_level_16 = 0x7f08038d;

    public static int host_organization_level_2 = 0x7f08038e;

    public static int host_organization_level_3 = 0x7f08038f;

    public static int host_organization_level_4 = 0x7f080390;

    public static int host_organization_level_5 = 0x7f080391;

    public static int host_organization_level_6 = 0x7f080392;

    public static int host_organization_level_7 = 0x7f080393;

    public static int host_organization_level_8 = 0x7f080394;

    public static int host_organization_level_9 = 0x7f080395;

    public static int host_pause_in_track_item = 0x7f080396;

    public static int host_permission_set_finish = 0x7f080397;

    public static int host_persiona_right_arrow = 0x7f080398;

    public static int host_play_in_track_item = 0x7f080399;

    public static int host_plugin_download_progress = 0x7f08039a;

    public static int host_progress_create_live = 0x7f08039b;

    public static int host_push_1v1_right_sayhi = 0x7f08039c;

    public static int host_push_card_1v1_close = 0x7f08039d;

    public static int host_quick_setup_bg_check = 0x7f08039e;

    /**
     * The two radiobutton fields differ first at selected versus unselected, so the selected form
     * takes 0x7f08039f and the unselected form 0x7f0803a0.
     */
    public static int host_radiobutton_selected_n_n_fill_n_16 = 0x7f08039f;

    public static int host_radiobutton_unselected_n_n_line_n_16 = 0x7f0803a0;

    public static int host_rating_selected = 0x7f0803a1;

    public static int host_rating_unselected = 0x7f0803a2;

    public static int host_rect_radius_10_color_ffffff = 0x7f0803a3;

    public static int host_rect_radius_30_color_f86442 = 0x7f0803a4;

    public static int host_rect_white_bg = 0x7f0803a5;

    public static int host_seek_bar_thumb_oval_orange = 0x7f0803a6;

    public static int host_seek_bar_thumb_transparent = 0x7f0803a7;

    public static int host_seekbar_horizontal_for_play_tab = 0x7f0803a8;

    public static int host_seekbar_horizontal_for_play_tab_no_corner = 0x7f0803a9;

    public static int host_seekbar_thumb_66ffffff_ffffff = 0x7f0803aa;

    public static int host_seekbar_thumb_white = 0x7f0803ab;

    public static int host_seekbar_volume_enhance_drawable = 0x7f0803ac;

    public static int host_shape_dync_not_sync_circle = 0x7f0803ad;

    public static int host_shape_not_sync_circle_confirm_btn = 0x7f0803ae;

    public static int host_share_add_to_desktop = 0x7f0803af;

    public static int host_share_bg_last_share = 0x7f0803b0;

    public static int host_share_bg_recommend_share = 0x7f0803b1;

    public static int host_share_community = 0x7f0803b2;

    public static int host_share_copy_link = 0x7f0803b3;

    public static int host_share_dislike = 0x7f0803b4;

    public static int host_share_download = 0x7f0803b5;

    public static int host_share_group = 0x7f0803b6;

    public static int host_share_group_land = 0x7f0803b7;

    public static int host_share_more = 0x7f0803b8;

    public static int host_share_qr = 0x7f0803b9;

    public static int host_share_qr_land = 0x7f0803ba;

    public static int host_share_save_local = 0x7f0803bb;

    public static int host_share_show_detail = 0x7f0803bc;

    public static int host_share_ting_land = 0x7f0803bd;

    public static int host_share_vip_gift_arrow = 0x7f0803be;

    public static int host_share_vip_gift_icon = 0x7f0803bf;

    public static int host_share_wx_group = 0x7f0803c0;

    public static int host_shoot_icon_prop_default = 0x7f0803c1;

    public static int host_shoot_item_icon_download = 0x7f0803c2;

    public static int host_slide_guide_1 = 0x7f0803c3;

    public static int host_slide_guide_2 = 0x7f0803c4;

    public static int host_small_progress = 0x7f0803c5;

    public static int host_subscribe_tab_01 = 0x7f0803c6;

    public static int host_subscribe_tab_15 = 0x7f0803c7;

    /**
     * The three switch fields take 0x7f0803c8, 0x7f0803c9 and 0x7f0803ca as close, open and
     * selector, in letter order.
     */
    public static int host_switch_close = 0x7f0803c8;

    public static int host_switch_open = 0x7f0803c9;

    public static int host_switch_selector = 0x7f0803ca;

    public static int host_sync_dynamic_check_selector = 0x7f0803cb;

    public static int host_text_selector_gray = 0x7f0803cc;

    public static int host_text_selector_orange = 0x7f0803cd;

    public static int host_theme_bottom_tab_background = 0x7f0803ce;

    public static int host_theme_elderly_bottom_tab_background = 0x7f0803cf;

    public static int host_theme_ic_title_bar_download_pressed = 0x7f0803d0;

    public static int host_tinglist_edit_dialog_bg = 0x7f0803d1;

    public static int host_tip_triangle_dark = 0x7f0803d2;

    public static int host_tip_triangle_light1 = 0x7f0803d3;

    public static int host_tip_triangle_light2 = 0x7f0803d4;

    public static int host_tip_triangle_theme_dark = 0x7f0803d5;

    public static int host_titlebar_more = 0x7f0803d6;

    public static int host_titlebar_more_red = 0x7f0803d7;

    public static int host_titlebar_more_selector = 0x7f0803d8;

    public static int host_titlebar_send_btn_text_color = 0x7f0803d9;

    public static int host_to_login_bg = 0x7f0803da;

    public static int host_triangle_center = 0x7f0803db;

    public static int host_triangle_edge1 = 0x7f0803dc;

    public static int host_unread_number_ff4444_1stroke = 0x7f0803dd;

    public static int host_unread_number_ff4444_no_stroke = 0x7f0803de;

    public static int host_update_pop_bg = 0x7f0803df;

    /**
     * The ten creative level fields run 0x7f0803e0 to 0x7f0803e9 with _10 in second place. For
     * tails 2 to 9, the value equals _1 plus the tail: _2 is 0x7f0803e2 and _9 is 0x7f0803e9.
     */
    public static int host_v_creative_level_1 = 0x7f0803e0;

    public static int host_v_creative_level_10 = 0x7f0803e1;

    public static int host_v_creative_level_2 = 0x7f0803e2;

    public static int host_v_creative_level_3 = 0x7f0803e3;

    public static int host_v_creative_level_4 = 0x7f0803e4;

    public static int host_v_creative_level_5 = 0x7f0803e5;

    public static int host_v_creative_level_6 = 0x7f0803e6;

    public static int host_v_creative_level_7 = 0x7f0803e7;

    public static int host_v_creative_level_8 = 0x7f0803e8;

    public static int host_v_creative_level_9 = 0x7f0803e9;

    /**
     * The sixteen grade level fields run 0x7f0803ea to 0x7f0803f9: _1, then _10 to _16, then _2 to
     * _9. So _2 is 0x7f0803f2, eight above _1.
     */
    public static int host_v_grade_level_1 = 0x7f0803ea;

    public static int host_v_grade_level_10 = 0x7f0803eb;

    public static int host_v_grade_level_11 = 0x7f0803ec;

    public static int host_v_grade_level_12 = 0x7f0803ed;

    public static int host_v_grade_level_13 = 0x7f0803ee;

    public static int host_v_grade_level_14 = 0x7f0803ef;

    public static int host_v_grade_level_15 = 0x7f0803f0;

    public static int host_v_grade_level_16 = 0x7f0803f1;

    public static int host_v_grade_level_2 = 0x7f0803f2;

    public static int host_v_grade_level_3 = 0x7f0803f3;

    public static int host_v_grade_level_4 = 0x7f0803f4;

    public static int host_v_grade_level_5 = 0x7f0803f5;

    public static int host_v_grade_level_6 = 0x7f0803f6;

    public static int host_v_grade_level_7 = 0x7f0803f7;

    public static int host_v_grade_level_8 = 0x7f0803f8;

    public static int host_v_grade_level_9 = 0x7f0803f9;

    public static int host_v_line = 0x7f0803fa;

    public static int host_v_sex_female = 0x7f0803fb;

    public static int host_v_sex_male = 0x7f0803fc;

    public static int host_valuationshape = 0x7f0803fd;

    public static int host_verify_code_refresh = 0x7f0803fe;

    public static int host_video_ic_loading = 0x7f0803ff;

    public static int host_video_play_btn_big_bg = 0x7f080400;

    public static int host_view_add_desktop_success = 0x7f080401;

    public static int host_view_application_bg1 = 0x7f080402;

    public static int host_view_application_ic = 0x7f080403;

    public static int host_voice_sig_like = 0x7f080404;

    public static int host_volumedecrease = 0x7f080405;

    public static int host_volumeincrease = 0x7f080406;

    public static int host_web_top_toast_icon = 0x7f080407;

    public static int host_wheel_bg = 0x7f080408;

    public static int host_wheel_val = 0x7f080409;

    public static int host_window_bg_01 = 0x7f08040a;

    /**
     * This is the last host_ field, at 0x7f08040b. The hybrid_ and ic_ names continue upward by
     * one from 0x7f08040c.
     */
    public static int host_ximao_tab = 0x7f08040b;

    public static int hybrid_loading_dialog_bg = 0x7f08040c;

    public static int ic_arrow_back_black_24 = 0x7f08040d;

    /**
     * Each _low form follows its plain form, and the _video pair follows the plain pair: answer
     * 0x7f08040e, answer_low 0x7f08040f, answer_video 0x7f080410, answer_video_low 0x7f080411.
     */
    public static int ic_call_answer = 0x7f08040e;

    public static int ic_call_answer_low = 0x7f08040f;

    public static int ic_call_answer_video = 0x7f080410;

    public static int ic_call_answer_video_low = 0x7f080411;

    public static int ic_call_decline = 0x7f080412;

    public static int ic_call_decline_low = 0x7f080413;

    public static int ic_clear_black_24 = 0x7f080414;

    public static int ic_clock_black_24dp = 0x7f080415;

    public static int ic_contact_help = 0x7f080416;

    public static int ic_keyboard_black_24dp = 0x7f080417;

    public static int ic_launcher = 0x7f080418;

    public static int ic_launcher_background = 0x7f080419;

    public static int ic_launcher_foreground = 0x7f08041a;

    /**
     * 0x7f08041b is skipped between ic_launcher_foreground and this field. The ic_m3_ names sort
     * before ic_mtrl_ because '3' is lower than 't'.
     */
    public static int ic_m3_chip_check = 0x7f08041c;

    public static int ic_m3_chip_checked_circle = 0x7f08041d;

    public static int ic_m3_chip_close = 0x7f08041e;

    public static int ic_mtrl_checked_circle = 0x7f08041f;

    public static int ic_mtrl_chip_checked_black = 0x7f080420;

    public static int ic_mtrl_chip_checked_circle = 0x7f080421;

    public static int ic_mtrl_chip_close_circle = 0x7f080422;

    public static int ic_search_black_24 = 0x7f080423;

    public static int ic_search_n_n_line_regular_24 = 0x7f080424;

    /**
     * 0x7f080425 is skipped before this field. The three indicator_ fields and the three l_ fields
     * then fill 0x7f080426 to 0x7f08042b.
     */
    public static int indicator_arrow = 0x7f080426;

    public static int indicator_bg_bottom = 0x7f080427;

    public static int indicator_bg_top = 0x7f080428;

    public static int l_aixinchuandi = 0x7f080429;

    public static int l_shangxin = 0x7f08042a;

    public static int l_xin = 0x7f08042b;

    /**
     * Values jump from 0x7f08042b to 0x7f080657. No field in this class holds any of the 555
     * values in between.
     */
    public static int live_common_icon_base_empty_xiaoya = 0x7f080657;

    /**
     * Another gap: the 991 values from 0x7f080658 to 0x7f080a36 have no field here. The five
     * livechild_ fields then take 0x7f080a37 to 0x7f080a3b.
     */
    public static int livechild_child_protect_red_dot = 0x7f080a37;

    public static int livechild_gray_underline_white_bg = 0x7f080a38;

    public static int livechild_ic_radio_check_new = 0x7f080a39;

    public static int livechild_ic_radio_uncheck_new = 0x7f080a3a;

    public static int livechild_parent_mode_bind_state = 0x7f080a3b;

    /**
     * The 220 values from 0x7f080a3c to 0x7f080b17 are unused here. The two livecomm_ gender
     * fields take 0x7f080b18 (female) and 0x7f080b19 (male), ordered by 'f' before 'm'.
     */
    public static int livecomm_ic_user_card_gender_female = 0x7f080b18;

    public static int livecomm_ic_user_card_gender_male = 0x7f080b19;

    /**
     * After a gap of 237 values, the 29 liveness_ fields fill 0x7f080c07 to 0x7f080c23 with no
     * skip.
     */
    public static int liveness_action_down = 0x7f080c07;

    public static int liveness_action_eye_close = 0x7f080c08;

    public static int liveness_action_left = 0x7f080c09;

    public static int liveness_action_mouth_close = 0x7f080c0a;

    public static int liveness_action_mouth_open = 0x7f080c0b;

    public static int liveness_action_nod_tips_icon = 0x7f080c0c;

    public static int liveness_action_normal = 0x7f080c0d;

    public static int liveness_action_right = 0x7f080c0e;

    public static int liveness_action_shake_tips_icon = 0x7f080c0f;

    public static int liveness_action_success_icon = 0x7f080c10;

    public static int liveness_agreement_close_normal = 0x7f080c11;

    public static int liveness_agreement_close_pressed = 0x7f080c12;

    public static int liveness_agreement_noselected = 0x7f080c13;

    public static int liveness_agreement_selected = 0x7f080c14;

    public static int liveness_distance_mirror_light = 0x7f080c15;

    public static int liveness_distance_move_image1 = 0x7f080c16;

    public static int liveness_distance_move_image2 = 0x7f080c17;

    /**
     * The four line icons have single-digit tails joined without an underscore, so iconN maps to
     * 0x7f080c17 plus N, giving 0x7f080c1b for icon4.
     */
    public static int liveness_home_action_line_icon1 = 0x7f080c18;

    public static int liveness_home_action_line_icon2 = 0x7f080c19;

    public static int liveness_home_action_line_icon3 = 0x7f080c1a;

    public static int liveness_home_action_line_icon4 = 0x7f080c1b;

    public static int liveness_home_agreement = 0x7f080c1c;

    public static int liveness_home_back_highlight = 0x7f080c1d;

    public static int liveness_home_back_normal = 0x7f080c1e;

    public static int liveness_home_close = 0x7f080c1f;

    public static int liveness_home_close_white = 0x7f080c20;

    public static int liveness_home_vertical_remind = 0x7f080c21;

    public static int liveness_loading_icon = 0x7f080c22;

    public static int liveness_logo_icon = 0x7f080c23;

    /**
     * The 108 values from 0x7f080c24 to 0x7f080c8f belong to no field. The eleven m3_ fields then
     * take 0x7f080c90 to 0x7f080c9a.
     */
    public static int m3_avd_hide_password = 0x7f080c90;

    public static int m3_avd_show_password = 0x7f080c91;

    public static int m3_bottom_sheet_drag_handle = 0x7f080c92;

    public static int m3_password_eye = 0x7f080c93;

    public static int m3_popupmenu_background_overlay = 0x7f080c94;

    public static int m3_radiobutton_ripple = 0x7f080c95;

    public static int m3_selection_control_ripple = 0x7f080c96;

    public static int m3_tabs_background = 0x7f080c97;

    public static int m3_tabs_line_indicator = 0x7f080c98;

    public static int m3_tabs_rounded_line_indicator = 0x7f080c99;

    public static int m3_tabs_transparent_background = 0x7f080c9a;

    /**
     * The nine main_ fields are scattered: 0x7f080c9d, 0x7f080c9e, 0x7f080ca7, 0x7f080ca8,
     * 0x7f080caa, 0x7f080cab, 0x7f080caf, 0x7f080cb3 and 0x7f080cb4. The values between them, and
     * 0x7f080c9b and 0x7f080c9c before them, are unused here.
     */
    public static int main_bg_debug_container = 0x7f080c9d;

    public static int main_bg_list_selector_dialog_white = 0x7f080c9e;

    public static int main_ic_debug_method_trace = 0x7f080ca7;

    public static int main_ic_debug_safe = 0x7f080ca8;

    public static int main_ic_radio_check_new = 0x7f080caa;

    public static int main_ic_radio_uncheck_new = 0x7f080cab;

    public static int main_icon_child_protest_set_orange = 0x7f080caf;

    public static int main_parent_bind_btn_bg = 0x7f080cb3;

    public static int main_parent_mode_bind_state = 0x7f080cb4;

    /**
     * After 18 unused values, this field starts the longest unbroken stretch in the class: 168
     * fields from 0x7f080cc7 to 0x7f080d6e.
     */
    public static int mask = 0x7f080cc7;

    public static int material_cursor_drawable = 0x7f080cc8;

    public static int material_ic_calendar_black_24dp = 0x7f080cc9;

    public static int material_ic_clear_black_24dp = 0x7f080cca;

    public static int material_ic_edit_black_24dp = 0x7f080ccb;

    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080ccc;

    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080ccd;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080cce;

    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080ccf;

    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080cd0;

    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080cd1;

    public static int mipush_small_notification = 0x7f080cd2;

    public static int mtrl_bottomsheet_drag_handle = 0x7f080cd3;

    /**
     * The ten mtrl_checkbox_button fields take 0x7f080cd4 to 0x7f080cdd. Every _icon_ variant
     * sorts before the plain unchecked_checked name at the end, because '_i' is lower than '_u'.
     */
    public static int mtrl_checkbox_button = 0x7f080cd4;

    public static int mtrl_checkbox_button_checked_unchecked = 0x7f080cd5;

    public static int mtrl_checkbox_button_icon = 0x7f080cd6;

    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080cd7;

    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080cd8;

    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080cd9;

    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080cda;

    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080cdb;

    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080cdc;

    public static int mtrl_checkbox_button_unchecked_checked = 0x7f080cdd;

    public static int mtrl_dialog_background = 0x7f080cde;

    public static int mtrl_dropdown_arrow = 0x7f080cdf;

    public static int mtrl_ic_arrow_drop_down = 0x7f080ce0;

    public static int mtrl_ic_arrow_drop_up = 0x7f080ce1;

    public static int mtrl_ic_cancel = 0x7f080ce2;

    public static int mtrl_ic_check_mark = 0x7f080ce3;

    public static int mtrl_ic_checkbox_checked = 0x7f080ce4;

    public static int mtrl_ic_checkbox_unchecked = 0x7f080ce5;

    public static int mtrl_ic_error = 0x7f080ce6;

    public static int mtrl_ic_indeterminate = 0x7f080ce7;

    public static int mtrl_navigation_bar_item_background = 0x7f080ce8;

    public static int mtrl_popupmenu_background = 0x7f080ce9;

    public static int mtrl_popupmenu_background_overlay = 0x7f080cea;

    /**
     * The ten mtrl_switch_thumb fields take 0x7f080ceb to 0x7f080cf4. The state words after thumb
     * decide the order, so checked_pressed (0x7f080ced) precedes pressed_checked (0x7f080cf0).
     */
    public static int mtrl_switch_thumb = 0x7f080ceb;

    public static int mtrl_switch_thumb_checked = 0x7f080cec;

    public static int mtrl_switch_thumb_checked_pressed = 0x7f080ced;

    public static int mtrl_switch_thumb_checked_unchecked = 0x7f080cee;

    public static int mtrl_switch_thumb_pressed = 0x7f080cef;

    public static int mtrl_switch_thumb_pressed_checked = 0x7f080cf0;

    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080cf1;

    public static int mtrl_switch_thumb_unchecked = 0x7f080cf2;

    public static int mtrl_switch_thumb_unchecked_checked = 0x7f080cf3;

    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f080cf4;

    public static int mtrl_switch_track = 0x7f080cf5;

    public static int mtrl_switch_track_decoration = 0x7f080cf6;

    public static int mtrl_tabs_default_indicator = 0x7f080cf7;

    public static int navigation_empty_icon = 0x7f080cf8;

    /**
     * The thirteen notification_ fields hold 0x7f080cf9 to 0x7f080d05. The notify_ names that
     * follow share only the first five letters, and differ at 'f' versus 'i'.
     */
    public static int notification_action_background = 0x7f080cf9;

    public static int notification_bg = 0x7f080cfa;

    public static int notification_bg_low = 0x7f080cfb;

    public static int notification_bg_low_normal = 0x7f080cfc;

    public static int notification_bg_low_pressed = 0x7f080cfd;

    public static int notification_bg_normal = 0x7f080cfe;

    public static int notification_bg_normal_pressed = 0x7f080cff;

    public static int notification_icon = 0x7f080d00;

    public static int notification_icon_background = 0x7f080d01;

    public static int notification_oversize_large_icon_bg = 0x7f080d02;

    public static int notification_template_icon_bg = 0x7f080d03;

    public static int notification_template_icon_low_bg = 0x7f080d04;

    public static int notification_tile_bg = 0x7f080d05;

    /**
     * The dark and light groups are not mirror images. The light group has
     * notify_btn_light_less_15s and notify_btn_light_plus_15s, which have no dark counterparts, so
     * dark has 14 fields and light has 16. The offset between twins is therefore not fixed:
     * dark_close 0x7f080d06 to light_close 0x7f080d16 is 16, but dark_prev_selector 0x7f080d13 to
     * light_prev_selector 0x7f080d25 is 18.
     */
    public static int notify_btn_dark_close = 0x7f080d06;

    public static int notify_btn_dark_less_15s_selector = 0x7f080d07;

    public static int notify_btn_dark_like = 0x7f080d08;

    public static int notify_btn_dark_list = 0x7f080d09;

    public static int notify_btn_dark_list_selector = 0x7f080d0a;

    public static int notify_btn_dark_next = 0x7f080d0b;

    public static int notify_btn_dark_next_selector = 0x7f080d0c;

    public static int notify_btn_dark_pause = 0x7f080d0d;

    public static int notify_btn_dark_pause_selector = 0x7f080d0e;

    public static int notify_btn_dark_play = 0x7f080d0f;

    public static int notify_btn_dark_play_selector = 0x7f080d10;

    public static int notify_btn_dark_plus_15s_selector = 0x7f080d11;

    public static int notify_btn_dark_prev = 0x7f080d12;

    public static int notify_btn_dark_prev_selector = 0x7f080d13;

    public static int notify_btn_less_15s = 0x7f080d14;

    public static int notify_btn_less_15s_pressed = 0x7f080d15;

    public static int notify_btn_light_close = 0x7f080d16;

    public static int notify_btn_light_less_15s = 0x7f080d17;

    public static int notify_btn_light_less_15s_selector = 0x7f080d18;

    public static int notify_btn_light_like = 0x7f080d19;

    public static int notify_btn_light_list = 0x7f080d1a;

    public static int notify_btn_light_list_selector = 0x7f080d1b;

    public static int notify_btn_light_next = 0x7f080d1c;

    public static int notify_btn_light_next_selector = 0x7f080d1d;

    public static int notify_btn_light_pause = 0x7f080d1e;

    public static int notify_btn_light_pause_selector = 0x7f080d1f;

    public static int notify_btn_light_play = 0x7f080d20;

    public static int notify_btn_light_play_selector = 0x7f080d21;

    public static int notify_btn_light_plus_15s = 0x7f080d22;

    public static int notify_btn_light_plus_15s_selector = 0x7f080d23;

    public static int notify_btn_light_prev = 0x7f080d24;

    public static int notify_btn_light_prev_selector = 0x7f080d25;

    public static int notify_btn_media_style_less_15s = 0x7f080d26;

    public static int notify_btn_media_style_less_15s_miui_14 = 0x7f080d27;

    public static int notify_btn_media_style_less_15s_pressed = 0x7f080d28;

    public static int notify_btn_media_style_less_15s_pressed_miui_14 = 0x7f080d29;

    public static int notify_btn_media_style_less_selector = 0x7f080d2a;

    public static int notify_btn_media_style_less_selector_miui_14 = 0x7f080d2b;

    public static int notify_btn_media_style_plus_15s = 0x7f080d2c;

    public static int notify_btn_media_style_plus_15s_miui_14 = 0x7f080d2d;

    public static int notify_btn_media_style_plus_15s_pressed = 0x7f080d2e;

    public static int notify_btn_media_style_plus_15s_pressed_miui_14 = 0x7f080d2f;

    public static int notify_btn_media_style_plus_selector = 0x7f080d30;

    public static int notify_btn_media_style_plus_selector_miui_14 = 0x7f080d31;

    /**
     * The plus_15s pair and the pressed_ group continue the run by one, 0x7f080d32 through
     * 0x7f080d38. The pressed_ names are ordered list, next, pause, play, prev.
     */
    public static int notify_btn_plus_15s = 0x7f080d32;

    public static int notify_btn_plus_15s_pressed = 0x7f080d33;

    public static int notify_btn_pressed_list = 0x7f080d34;

    public static int notify_btn_pressed_next = 0x7f080d35;

    public static int notify_btn_pressed_pause = 0x7f080d36;

    public static int notify_btn_pressed_play = 0x7f080d37;

    public static int notify_btn_pressed_prev = 0x7f080d38;

    public static int notify_btn_selected_like = 0x7f080d39;

    public static int notify_btn_sign_in_selector = 0x7f080d3a;

    public static int notify_btn_signin = 0x7f080d3b;

    public static int notify_btn_signin_pressed = 0x7f080d3c;

    public static int notify_default = 0x7f080d3d;

    public static int notify_global_play_default = 0x7f080d3e;

    public static int notify_ic_thumbs_grey = 0x7f080d3f;

    public static int notify_ic_thumbs_red = 0x7f080d40;

    public static int notify_ic_thumbs_red_miui_14 = 0x7f080d41;

    public static int notify_ic_thumbs_white = 0x7f080d42;

    public static int notify_ic_thumbs_white_miui_14 = 0x7f080d43;

    public static int notify_notification_icon = 0x7f080d44;

    public static int notify_panel_notification_icon_bg = 0x7f080d45;

    public static int notify_planet_track_cover = 0x7f080d46;

    public static int notify_push_small = 0x7f080d47;

    /**
     * The 26 o_ fields hold 0x7f080d48 to 0x7f080d61 with no skip.
     */
    public static int o_binggun = 0x7f080d48;

    public static int o_dangao = 0x7f080d49;

    public static int o_dianying = 0x7f080d4a;

    public static int o_fahongbao = 0x7f080d4b;

    public static int o_feiji = 0x7f080d4c;

    public static int o_fengshan = 0x7f080d4d;

    public static int o_ganbei = 0x7f080d4e;

    public static int o_hongsidai = 0x7f080d4f;

    public static int o_huatong = 0x7f080d50;

    public static int o_kafei = 0x7f080d51;

    public static int o_liwu = 0x7f080d52;

    public static int o_lvsidai = 0x7f080d53;

    public static int o_qiche = 0x7f080d54;

    public static int o_sahua = 0x7f080d55;

    public static int o_shixi = 0x7f080d56;

    public static int o_shouji = 0x7f080d57;

    public static int o_shoutao = 0x7f080d58;

    public static int o_weibo = 0x7f080d59;

    public static int o_weiguan = 0x7f080d5a;

    public static int o_wennuanmaozi = 0x7f080d5b;

    public static int o_xigua = 0x7f080d5c;

    public static int o_yinyue = 0x7f080d5d;

    public static int o_zhaoxiangji = 0x7f080d5e;

    public static int o_zhong = 0x7f080d5f;

    public static int o_zixingche = 0x7f080d60;

    public static int o_zuqiu = 0x7f080d61;

    public static int rc_bg_voice_popup = 0x7f080d62;

    public static int rc_corner_voice_style = 0x7f080d63;

    /**
     * The nine volume tails are single digits, so here tail n maps exactly to 0x7f080d64 plus n,
     * ending at 0x7f080d6c for _8. The two word-tailed entries after them take the next two
     * values.
     */
    public static int rc_ic_volume_0 = 0x7f080d64;

    public static int rc_ic_volume_1 = 0x7f080d65;

    public static int rc_ic_volume_2 = 0x7f080d66;

    public static int rc_ic_volume_3 = 0x7f080d67;

    public static int rc_ic_volume_4 = 0x7f080d68;

    public static int rc_ic_volume_5 = 0x7f080d69;

    public static int rc_ic_volume_6 = 0x7f080d6a;

    public static int rc_ic_volume_7 = 0x7f080d6b;

    public static int rc_ic_volume_8 = 0x7f080d6c;

    public static int rc_ic_volume_cancel = 0x7f080d6d;

    /**
     * This closes the 168-field stretch that began at mask. 0x7f080d6f is unused, and the next
     * field takes 0x7f080d70.
     */
    public static int rc_ic_volume_wraning = 0x7f080d6e;

    /**
     * The twelve reflect_ fields fill 0x7f080d70 to 0x7f080d7b. Each _disable form follows its
     * plain form directly.
     */
    public static int reflect_ic_notification_next_for_media_style = 0x7f080d70;

    public static int reflect_ic_notification_next_for_media_style_disable = 0x7f080d71;

    public static int reflect_ic_notification_next_for_media_style_disable_miui_14 = 0x7f080d72;

    public static int reflect_ic_notification_next_for_media_style_miui_14 = 0x7f080d73;

    public static int reflect_ic_notification_pause_for_media_style = 0x7f080d74;

    public static int reflect_ic_notification_pause_for_media_style_miui_14 = 0x7f080d75;

    public static int reflect_ic_notification_play_for_media_style = 0x7f080d76;

    public static int reflect_ic_notification_play_for_media_style_miui_14 = 0x7f080d77;

    public static int reflect_ic_notification_previous_for_media_style = 0x7f080d78;

    public static int reflect_ic_notification_previous_for_media_style_disable = 0x7f080d79;

    public static int reflect_ic_notification_previous_for_media_style_disable_miui_14 = 0x7f080d7a;

    public static int reflect_ic_notification_previous_for_media_style_miui_14 = 0x7f080d7b;

    public static int scan_bg = 0x7f080d7c;

    public static int selector_pickerview_btn = 0x7f080d7d;

    public static int selector_start_button = 0x7f080d7e;

    /**
     * The six values 0x7f080d7f to 0x7f080d84 are unused. The share_sv_main_share_ run then takes
     * twelve values, 0x7f080d85 to 0x7f080d90, and each _land form sits one above its plain form.
     */
    public static int share_sv_main_share_douyin = 0x7f080d85;

    public static int share_sv_main_share_qq_friend = 0x7f080d86;

    public static int share_sv_main_share_qq_friend_land = 0x7f080d87;

    public static int share_sv_main_share_qq_zone = 0x7f080d88;

    public static int share_sv_main_share_qq_zone_land = 0x7f080d89;

    public static int share_sv_main_share_weibo = 0x7f080d8a;

    public static int share_sv_main_share_weibo_land = 0x7f080d8b;

    public static int share_sv_main_share_weixin = 0x7f080d8c;

    public static int share_sv_main_share_weixin_circle = 0x7f080d8d;

    public static int share_sv_main_share_weixin_circle_land = 0x7f080d8e;

    public static int share_sv_main_share_weixin_land = 0x7f080d8f;

    public static int share_sv_main_share_xhs = 0x7f080d90;

    public static int spot_mask = 0x7f080d91;

    public static int test_level_drawable = 0x7f080d92;

    /**
     * 0x7f080d93 is skipped just before this field. From here the 47 remaining fields step by one
     * to the end at 0x7f080dc2.
     */
    public static int tooltip_frame_dark = 0x7f080d94;

    public static int tooltip_frame_light = 0x7f080d95;

    /**
     * The five trace_ fields take 0x7f080d96 to 0x7f080d9a. In each group, checked sorts before
     * uncheck because 'c' precedes 'u'.
     */
    public static int trace_checkbox_checked = 0x7f080d96;

    public static int trace_checkbox_uncheck = 0x7f080d97;

    public static int trace_close = 0x7f080d98;

    public static int trace_radio_checked = 0x7f080d99;

    public static int trace_radio_uncheck = 0x7f080d9a;

    public static int ucrop_crop = 0x7f080d9b;

    public static int ucrop_ic_angle = 0x7f080d9c;

    public static int ucrop_ic_crop = 0x7f080d9d;

    public static int ucrop_ic_crop_unselected = 0x7f080d9e;

    public static int ucrop_ic_cross = 0x7f080d9f;

    public static int ucrop_ic_done = 0x7f080da0;

    public static int ucrop_ic_next = 0x7f080da1;

    public static int ucrop_ic_reset = 0x7f080da2;

    public static int ucrop_ic_rotate = 0x7f080da3;

    public static int ucrop_ic_rotate_unselected = 0x7f080da4;

    public static int ucrop_ic_scale = 0x7f080da5;

    public static int ucrop_ic_scale_unselected = 0x7f080da6;

    public static int ucrop_rotate = 0x7f080da7;

    public static int ucrop_scale = 0x7f080da8;

    public static int ucrop_shadow_upside = 0x7f080da9;

    public static int ucrop_vector_ic_crop = 0x7f080daa;

    public static int ucrop_vector_loader = 0x7f080dab;

    public static int ucrop_vector_loader_animated = 0x7f080dac;

    public static int ucrop_wrapper_controls_shape = 0x7f080dad;

    public static int upsdk_btn_emphasis_normal_layer = 0x7f080dae;

    public static int upsdk_cancel_bg = 0x7f080daf;

    public static int upsdk_cancel_normal = 0x7f080db0;

    public static int upsdk_cancel_pressed_bg = 0x7f080db1;

    public static int upsdk_third_download_bg = 0x7f080db2;

    public static int upsdk_update_all_button = 0x7f080db3;

    /**
     * The ten w_ fields hold 0x7f080db4 to 0x7f080dbd, followed directly by warn and watch.
     */
    public static int w_fuyun = 0x7f080db4;

    public static int w_luoye = 0x7f080db5;

    public static int w_shachenbao = 0x7f080db6;

    public static int w_taiyang = 0x7f080db7;

    public static int w_weifeng = 0x7f080db8;

    public static int w_xianhua = 0x7f080db9;

    public static int w_xiayu = 0x7f080dba;

    public static int w_xue = 0x7f080dbb;

    public static int w_xueren = 0x7f080dbc;

    public static int w_yueliang = 0x7f080dbd;

    public static int warn = 0x7f080dbe;

    public static int watch = 0x7f080dbf;

    /**
     * white_ptr_rotate (0x7f080dc0) shares its tail with default_ptr_rotate (0x7f080133) but sits
     * far from it, because the order is decided by the leading characters.
     */
    public static int white_ptr_rotate = 0x7f080dc0;

    public static int xm_trace_ksh_check_box = 0x7f080dc1;

    /**
     * This is the highest value in the class, 0x7f080dc2. The span from 0x7f080029 covers 3482
     * values, and the 1217 fields use 1217 of them. Since the values strictly rise, no two fields
     * share a value, so looking up a value finds at most one name.
     */
    public static int xm_trace_ksh_radio = 0x7f080dc2;

}
