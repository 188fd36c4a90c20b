package app.live.res5;

// Drawable resource ids, keyed by resource name.
public final class DrawableIds {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package 0x7f, type 0x08
     * (shared by every field here), then a 16-bit entry index. For example, 0x7f080029 is entry
     * 0x0029 of that type. Code that compares the upper bytes can rely on them being equal for
     * every field in this class.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
    public static int abc_action_bar_item_background_material = 0x7f08002a;
    public static int abc_btn_borderless_material = 0x7f08002b;
    public static int abc_btn_check_material = 0x7f08002c;
    public static int abc_btn_check_material_anim = 0x7f08002d;
    /**
     * The _000/_015 pairs, like the _00001/_00012 pair below, sort as strings. Their id order
     * follows name order, not any frame timing the digits may suggest.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
    public static int abc_btn_colored_material = 0x7f080030;
    public static int abc_btn_default_mtrl_shape = 0x7f080031;
    public static int abc_btn_radio_material = 0x7f080032;
    public static int abc_btn_radio_material_anim = 0x7f080033;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
    /**
     * The id order here follows string sorting of the suffixes, so the ids cannot be used to infer
     * sequence.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
    public static int abc_cab_background_internal_bg = 0x7f080038;
    public static int abc_cab_background_top_material = 0x7f080039;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
    public static int abc_control_background_material = 0x7f08003b;
    public static int abc_dialog_material_background = 0x7f08003c;
    public static int abc_edit_text_material = 0x7f08003d;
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
    public static int abc_vector_test = 0x7f080077;
    public static int avd_hide_password = 0x7f080078;
    public static int avd_show_password = 0x7f080079;
    public static int background_tab = 0x7f08007a;
    public static int bg_preload_btn_pressed = 0x7f08007b;
    public static int bg_preload_btn_unpressed = 0x7f08007c;
    public static int bg_share_fix_resource_img = 0x7f08007d;
    public static int bg_share_pannel_dialog = 0x7f08007e;
    public static int bg_white_notify_btn_media_style_less_selector = 0x7f08007f;
    public static int bg_white_notify_btn_media_style_plus_selector = 0x7f080080;
    public static int bg_whrite_back15s = 0x7f080081;
    public static int bg_whrite_next15s = 0x7f080082;
    public static int bg_whrite_reflect_ic_notification_next_for_media_style_disable_new = 0x7f080083;
    public static int bg_whrite_reflect_ic_notification_next_for_media_style_new = 0x7f080084;
    public static int bg_whrite_reflect_ic_notification_pause_for_media_style_new = 0x7f080085;
    public static int bg_whrite_reflect_ic_notification_play_for_media_style_new = 0x7f080086;
    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_disable_new = 0x7f080087;
    public static int bg_whrite_reflect_ic_notification_previous_for_media_style_new = 0x7f080088;
    public static int btn_checkbox_checked_mtrl = 0x7f080089;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08008a;
    public static int btn_checkbox_unchecked_mtrl = 0x7f08008b;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08008c;
    public static int btn_radio_off_mtrl = 0x7f08008d;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f08008e;
    public static int btn_radio_on_mtrl = 0x7f08008f;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080090;
    /**
     * The ids jump from 0x7f080090 to 0x7f0800f0 here, so the entries are not one contiguous run.
     * Never derive an id by adding an offset to another field; read the named field.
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
    public static int component_tip_btn_selector = 0x7f0800f9;
    public static int custom_progress_bar = 0x7f0800fa;
    /**
     * This run of d_ names gets strictly increasing ids in name order, from 0x7f0800fb to
     * 0x7f080131. Any table built over this range by index breaks if one name is added, removed or
     * renamed, because every later id shifts.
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
    public static int d_zuohengheng = 0x7f080131;
    public static int default_ptr_flip = 0x7f080132;
    public static int default_ptr_rotate = 0x7f080133;
    public static int design_fab_background = 0x7f080134;
    public static int design_ic_visibility = 0x7f080135;
    public static int design_ic_visibility_off = 0x7f080136;
    public static int design_password_eye = 0x7f080137;
    public static int design_snackbar_background = 0x7f080138;
    /**
     * The name is a plain word, but the field is just another drawable id of the same type as its
     * neighbours. It carries no special status in this class.
     */
    public static int error = 0x7f080139;
    /**
     * The f_ run covers 0x7f08013a to 0x7f080141, eight entries. As with the d_ run, index-based
     * tables over it depend on the exact set and sorting of the names.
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
     * These three ids are consecutive, but only because their names sort next to each other. The
     * id order is not guaranteed to match the trailing digit if more entries are added.
     */
    public static int face_live5_audio_horns_0 = 0x7f080143;
    public static int face_live5_audio_horns_1 = 0x7f080144;
    public static int face_live5_audio_horns_2 = 0x7f080145;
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
    public static int faceliveness_color_eye = 0x7f080152;
    public static int faceliveness_color_frame = 0x7f080153;
    public static int faceliveness_color_line = 0x7f080154;
    public static int faceliveness_distance_color_eye = 0x7f080155;
    public static int faceliveness_nose_middle_line = 0x7f080156;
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
    public static int framework_round10_bottom_btn_left_bg_pressed = 0x7f080161;
    /**
     * The _v12, _elderly and _pressed variants are separate entries with their own ids. Picking a
     * variant means choosing a different field, not adjusting the base id.
     */
    public static int framework_round10_bottom_btn_left_bg_pressed_v12 = 0x7f080162;
    public static int framework_round10_bottom_btn_left_bg_v12 = 0x7f080163;
    public static int framework_round18_bg_white = 0x7f080164;
    public static int framework_round18_bottom_btn_left_bg = 0x7f080165;
    public static int framework_round18_bottom_btn_left_bg_pressed = 0x7f080166;
    public static int framework_round40_orange_btn_bg = 0x7f080167;
    /**
     * The _elderly entries sit right beside their base names only because of sorting. Their ids
     * are not a fixed distance from the base id across the file: compare the 0x7f080167/0x7f080168
     * pair with the 0x7f080178/0x7f080179 pair.
     */
    public static int framework_round40_orange_btn_bg_elderly = 0x7f080168;
    public static int framework_round40_orange_btn_bg_pressed = 0x7f080169;
    public static int framework_round40_orange_btn_bg_pressed_elderly = 0x7f08016a;
    public static int framework_round40_orange_btn_bg_selector = 0x7f08016b;
    public static int framework_round40_orange_btn_bg_selector_elderly = 0x7f08016c;
    public static int framework_round5_cc000000 = 0x7f08016d;
    public static int framework_round_bg_white = 0x7f08016e;
    public static int framework_round_bottom_btn_left_bg_selector = 0x7f08016f;
    public static int framework_round_bottom_btn_left_bg_selector_v12 = 0x7f080170;
    public static int framework_round_bottom_btn_left_corner18_bg_selector = 0x7f080171;
    public static int framework_round_bottom_btn_right_bg_selector = 0x7f080172;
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
    public static int framework_wifi_device_selected = 0x7f080187;
    public static int fsm_mgp_game_continue_wait_btn = 0x7f080188;
    public static int fsm_mgp_game_loading_bg = 0x7f080189;
    public static int fsm_mgp_game_loading_progress = 0x7f08018a;
    public static int fsm_mgp_game_loading_progress_bg = 0x7f08018b;
    public static int fsm_mgp_game_loading_retry_btn = 0x7f08018c;
    public static int fsm_mgp_game_running_sud_test_logo = 0x7f08018d;
    public static int fsm_mgp_progress_indeterminate_horizontal = 0x7f08018e;
    /**
     * The h_ run covers 0x7f08018f to 0x7f080199, eleven entries, in name order.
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
    public static int host_6corner_fef7f4_0affffff = 0x7f08019a;
    public static int host_abc_btn_emoji = 0x7f08019b;
    public static int host_abc_btn_keyboard = 0x7f08019c;
    public static int host_abc_btn_talk = 0x7f08019d;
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
    public static int host_ad_video_volumn_close = 0x7f0801b4;
    public static int host_ad_video_volumn_open = 0x7f0801b5;
    public static int host_ad_video_volumn_statue = 0x7f0801b6;
    public static int host_alarm_dialog_choose = 0x7f0801b7;
    public static int host_album_default_1_145 = 0x7f0801b8;
    public static int host_album_rate_like_selector_new = 0x7f0801b9;
    public static int host_album_rating_bar = 0x7f0801ba;
    /**
     * Entries are ordered by name as strings, not by the number in the name. That is why _10
     * through _16 get lower ids than _2 through _9. A lookup that turns a level number into an id
     * must map each level explicitly, never by adding the level to host_anchor_level_0.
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
    public static int host_anchor_level_2 = 0x7f0801c4;
    public static int host_anchor_level_3 = 0x7f0801c5;
    public static int host_anchor_level_4 = 0x7f0801c6;
    public static int host_anchor_level_5 = 0x7f0801c7;
    public static int host_anchor_level_6 = 0x7f0801c8;
    public static int host_anchor_level_7 = 0x7f0801c9;
    public static int host_anchor_level_8 = 0x7f0801ca;
    public static int host_anchor_level_9 = 0x7f0801cb;
    public static int host_app_comment_rating_bar = 0x7f0801cc;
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
    /**
     * This is the last and highest id in the class, 0x7f0801e9. With the first at 0x7f080029 and
     * the jump at 0x7f0800f0, the fields do not cover the whole span between them.
     */
    public static int host_bg_browse_origin_selecor = 0x7f0801e9;
}
