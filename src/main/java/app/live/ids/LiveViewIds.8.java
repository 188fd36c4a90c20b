package app.live.ids;

/**
 * Static integer view-ID constants, from the livecomm_ entries through the open_search_ entries.
 */
public final class LiveViewIds {
    /**
     * These fields are public, static and not final, so any code can reassign them at run time.
     * Because they are not compile-time constants, they cannot be used as case labels in a switch
     * statement, and readers get the current field value rather than a copy inlined at build time.
     * The values in this table increase with the field names in alphabetical order, but they are
     * not contiguous. Code should look each ID up by name and never compute one from another by
     * offset.
     */
    public static int livecomm_tv_cancel = 2131300930;
    public static int livecomm_tv_confirm = 2131300931;
    public static int livecomm_tv_countdown_subtitle = 2131300932;
    public static int livecomm_tv_countdown_title = 2131300933;
    public static int livecomm_tv_dialog_title = 2131300934;
    public static int livecomm_tv_guard_first_line_text = 2131300935;
    public static int livecomm_tv_guard_operate = 2131300936;
    public static int livecomm_tv_play_full_live = 2131300937;
    public static int livecomm_tv_send = 2131300938;
    public static int livecomm_tv_silky_config_name = 2131300939;
    public static int livecomm_tv_silky_config_remark = 2131300940;
    public static int livecomm_tv_silky_debug_result = 2131300941;
    public static int livecomm_tv_time_15min = 2131300942;
    public static int livecomm_tv_time_30min = 2131300943;
    public static int livecomm_tv_time_60min = 2131300944;
    public static int livecomm_tv_time_90min = 2131300945;
    public static int livecomm_tv_time_custom = 2131300946;
    public static int livecomm_tv_title = 2131300947;
    public static int livecomm_user_card_scroll_content_dynamic_gap = 2131300948;
    public static int livecomm_video_barrier_cut = 2131300949;
    public static int livecomm_video_choose_cover = 2131300950;
    public static int livecomm_video_cover_container = 2131300951;
    public static int livecomm_video_cover_layout = 2131300952;
    public static int livecomm_video_cover_mask = 2131300953;
    public static int livecomm_video_cover_mask_container = 2131300954;
    public static int livecomm_video_current_time = 2131300955;
    public static int livecomm_video_cut_container = 2131300956;
    public static int livecomm_video_cut_cover = 2131300957;
    public static int livecomm_video_cut_cover_container = 2131300958;
    public static int livecomm_video_cut_duration = 2131300959;
    public static int livecomm_video_cut_duration_sb = 2131300960;
    public static int livecomm_video_cut_duration_sb_divider = 2131300961;
    public static int livecomm_video_cut_hint = 2131300962;
    public static int livecomm_video_cut_hint_divider = 2131300963;
    public static int livecomm_video_cut_mask = 2131300964;
    public static int livecomm_video_cut_status = 2131300965;
    public static int livecomm_video_edit_thumb = 2131300966;
    public static int livecomm_video_edit_title_bar = 2131300967;
    public static int livecomm_video_play_sb = 2131300968;
    public static int livecomm_video_player_container = 2131300969;
    public static int livecomm_video_player_cover = 2131300970;
    public static int livecomm_video_player_loading = 2131300971;
    public static int livecomm_video_player_mute = 2131300972;
    public static int livecomm_video_player_play = 2131300973;
    public static int livecomm_video_player_progress_text = 2131300974;
    public static int livecomm_video_player_seek_bar = 2131300975;
    public static int livecomm_video_total_time = 2131300976;
    public static int livecommon_grab_init_view = 2131300977;
    public static int livecommon_grab_result_view = 2131300978;
    public static int ixbevex_anchor_fans_anim_parent = 2131300979;
    public static int ixbevex_anchor_follow_view = 2131300980;
    public static int ixbevex_anchor_joint_look_tv = 2131300981;
    public static int ixbevex_header_third = 2131300982;
    public static int ixbevex_host_anchor_explain_tv = 2131300983;
    public static int ixbevex_host_anchor_iv = 2131300984;
    public static int ixbevex_host_anchor_name_tv = 2131300985;
    public static int ixbevex_host_joint_anchor_explain_tv = 2131300986;
    public static int ixbevex_host_joint_anchor_follow = 2131300987;
    public static int ixbevex_host_joint_anchor_iv = 2131300988;
    public static int ixbevex_host_joint_anchor_name_tv = 2131300989;
    /**
     * The next value jumps from 2131300990 to 2131301108, a gap of 118. Assuming that neighbouring
     * names hold neighbouring numbers breaks at points like this one.
     */
    public static int ixbevex_tv_dialog_title = 2131300990;
    public static int drabevan_agreement_pop_iv = 2131301108;
    public static int drabevan_agreement_pop_tv = 2131301109;
    public static int drabevan_btn_add_music_confirm = 2131301110;
    public static int drabevan_btn_del_selected = 2131301111;
    public static int drabevan_cl_listen = 2131301112;
    public static int drabevan_guide = 2131301113;
    public static int drabevan_header_owner_joint_icon = 2131301114;
    public static int drabevan_home_grid_item_data = 2131301115;
    public static int drabevan_image_url = 2131301116;
    public static int drabevan_iv_add = 2131301117;
    public static int drabevan_iv_avatar = 2131301118;
    public static int drabevan_iv_check = 2131301119;
    public static int drabevan_iv_cover = 2131301120;
    public static int drabevan_iv_play = 2131301121;
    public static int drabevan_iv_selected_music_icon = 2131301122;
    public static int drabevan_iv_tag = 2131301123;
    public static int drabevan_ll_course_header = 2131301124;
    public static int drabevan_local_music_list_view = 2131301125;
    public static int drabevan_multi_pop_tv = 2131301126;
    public static int drabevan_new_vision_tv = 2131301127;
    public static int drabevan_official_card_view = 2131301128;
    public static int drabevan_rl_add_container = 2131301129;
    public static int drabevan_rl_add_music_confirm = 2131301130;
    public static int drabevan_rl_cover_container = 2131301131;
    public static int drabevan_room_item_data = 2131301132;
    public static int drabevan_rv = 2131301133;
    public static int drabevan_sb_listen = 2131301134;
    public static int drabevan_selected_item_recycler_view = 2131301135;
    public static int drabevan_setting_content = 2131301136;
    public static int drabevan_space_play_mode_stub = 2131301137;
    public static int drabevan_tv_add_music_num = 2131301138;
    public static int drabevan_tv_confirm = 2131301139;
    public static int drabevan_tv_curTime = 2131301140;
    public static int drabevan_tv_drag_listener = 2131301141;
    public static int drabevan_tv_duration = 2131301142;
    public static int drabevan_tv_endTime = 2131301143;
    public static int drabevan_tv_name = 2131301144;
    public static int drabevan_tv_now_anchor = 2131301145;
    public static int drabevan_tv_other_anchor = 2131301146;
    public static int drabevan_tv_pick_local_music = 2131301147;
    public static int drabevan_tv_pick_local_music_hint = 2131301148;
    public static int drabevan_tv_selected_title = 2131301149;
    public static int drabevan_tv_skip = 2131301150;
    public static int drabevan_tv_superscript = 2131301151;
    public static int drabevan_tv_tag_local = 2131301152;
    public static int drabevan_tv_title = 2131301153;
    public static int drabevan_v_shadow = 2131301154;
    /**
     * The liveness_ entries are a separate group from the drabevan_ and livecomm_ entries. They
     * only sit here because of alphabetical order.
     */
    public static int liveness_img_color_eye = 2131301155;
    public static int liveness_img_color_frame = 2131301156;
    public static int liveness_img_color_line = 2131301157;
    public static int liveness_layout_cameraView = 2131301158;
    public static int liveness_layout_lcv = 2131301159;
    public static int liveness_layout_textureview = 2131301160;
    /**
     * This spelling differs from liveness_layout_cameraView just above. Both fields exist with
     * distinct values, so renaming either one changes which ID a caller gets.
     */
    public static int livess_layout_cameraview = 2131301161;
    public static int ll_action_close = 2131301162;
    public static int ll_bar_left = 2131301163;
    public static int ll_countdown = 2131301164;
    public static int ll_custom_marquee = 2131301165;
    public static int ll_detect_close = 2131301166;
    public static int ll_face_liveness_agreement = 2131301167;
    public static int ll_face_liveness_credit = 2131301168;
    public static int ll_face_liveness_links_container = 2131301169;
    public static int ll_level = 2131301170;
    public static int ll_notification_content = 2131301171;
    public static int ll_progress = 2131301172;
    public static int ll_search_follow = 2131301173;
    public static int load_more_load_complete_view = 2131301174;
    public static int load_more_load_end_view = 2131301175;
    public static int load_more_load_fail_view = 2131301176;
    public static int load_more_loading_view = 2131301177;
    public static int loading_layout = 2131301178;
    public static int loading_panel = 2131301179;
    public static int loading_pic = 2131301180;
    public static int loading_progress = 2131301181;
    public static int loading_text = 2131301182;
    public static int loading_tip = 2131301183;
    public static int loading_tip_result = 2131301184;
    /**
     * From here the values skip often, for example 2131301184 to 2131301200 and 2131301200 to
     * 2131301307. A range check between two named fields can therefore include numbers that match
     * no field in this class.
     */
    public static int login_cancel = 2131301200;
    public static int login_ok = 2131301307;
    public static int login_sub_title = 2131301349;
    public static int login_title = 2131301359;
    public static int lottie_layer_name = 2131301395;
    /**
     * Short generic names like low, ltr, none, on and off are plain fields like the rest. Each
     * holds its own distinct value, so code that compares against them is matching a single
     * number, not a flag or enum.
     */
    public static int low = 2131301396;
    public static int ltr = 2131301397;
    public static int lv_content_base_dialog = 2131301398;
    public static int m3_side_sheet = 2131301400;
    /**
     * Names are used exactly as written, including digits, mixed case and misspellings, for
     * example main_menue and main_volumnView1. Renaming one breaks every reference to it by name.
     */
    public static int main_album_activity_123_2018 = 2131301404;
    public static int main_album_border = 2131301405;
    public static int main_banner_no_check_visable = 2131301406;
    public static int main_bitmap_monitor_cb = 2131301407;
    public static int main_btn_create_uuid = 2131301411;
    public static int main_btn_debug_rn = 2131301412;
    public static int main_btn_kill_main_process = 2131301415;
    public static int main_btn_kill_other_process = 2131301416;
    public static int main_btn_mock_login = 2131301417;
    public static int main_btn_refresh_config_center = 2131301418;
    public static int main_btn_refresh_update_bundle = 2131301419;
    public static int main_btn_remove_agree = 2131301420;
    public static int main_btn_remove_mock_proxy = 2131301421;
    public static int main_btn_scan_qr_code = 2131301422;
    public static int main_btn_upload_tracer_pid = 2131301423;
    public static int main_cb_gender_privacy = 2131301431;
    public static int main_cb_gender_privacy_divider = 2131301432;
    public static int main_cb_sex = 2131301433;
    public static int main_check_weburl = 2131301442;
    public static int main_choose_auto = 2131301446;
    public static int main_choose_com = 2131301447;
    public static int main_choose_com2 = 2131301448;
    public static int main_choose_default = 2131301452;
    public static int main_choose_environment = 2131301453;
    public static int main_choose_general = 2131301454;
    public static int main_cl_camera = 2131301455;
    public static int main_close = 2131301458;
    public static int main_close_bug_commit_by_screenshot = 2131301459;
    public static int main_debug = 2131301463;
    public static int main_debug_app_info = 2131301464;
    public static int main_debug_app_info_cancel = 2131301465;
    public static int main_debug_app_info_copy = 2131301466;
    public static int main_debug_app_info_share = 2131301467;
    public static int main_debug_app_info_wrap = 2131301468;
    public static int main_debug_category_container = 2131301469;
    public static int main_debug_category_name = 2131301470;
    public static int main_debug_divider = 2131301471;
    public static int main_debug_edit = 2131301472;
    public static int main_debug_global_volume_gain_tv = 2131301473;
    public static int main_debug_info_container = 2131301474;
    public static int main_debug_item_arrow = 2131301475;
    public static int main_debug_item_icon = 2131301476;
    public static int main_debug_item_name = 2131301477;
    public static int main_debug_item_value = 2131301478;
    public static int main_debug_pb_loading = 2131301479;
    public static int main_debug_title = 2131301480;
    public static int main_debug_toggle_check_box = 2131301481;
    public static int main_debug_view_1 = 2131301482;
    public static int main_debug_view_2 = 2131301483;
    public static int main_download_pause = 2131301489;
    public static int main_download_remove = 2131301490;
    public static int main_et_block_canary_threshold = 2131301497;
    public static int main_et_input = 2131301501;
    public static int main_global_gray = 2131301508;
    public static int main_go_url_view = 2131301509;
    public static int main_goto_application_setting = 2131301510;
    public static int main_group_share_img = 2131301512;
    public static int main_group_share_title = 2131301513;
    public static int main_guide_view = 2131301514;
    public static int main_guide_view_layout = 2131301515;
    public static int main_gv_images = 2131301516;
    public static int main_i_known = 2131301519;
    public static int main_id_stickynavlayout_innerscrollview = 2131301521;
    /**
     * Mixed case in the name is part of the identifier. main_item_popupwindows_Photo and a
     * lowercase spelling would be different fields.
     */
    public static int main_item_popupwindows_Photo = 2131301526;
    public static int main_item_popupwindows_camera = 2131301527;
    public static int main_item_popupwindows_cancel = 2131301528;
    public static int main_iv_album_cover = 2131301534;
    public static int main_list_status = 2131301557;
    public static int main_listview_popup = 2131301560;
    public static int main_ll_layout = 2131301563;
    public static int main_ll_listview = 2131301564;
    public static int main_load_rtb_token_new_stategy = 2131301569;
    public static int main_lock_monitor_cb = 2131301570;
    public static int main_main_setting_h5_share_log_cb = 2131301571;
    public static int main_menue = 2131301572;
    public static int main_message = 2131301573;
    public static int main_mock_request_all = 2131301575;
    public static int main_open_compress_header_test = 2131301576;
    public static int main_open_startup_io_monitor = 2131301577;
    public static int main_open_web_view_fast = 2131301578;
    public static int main_popup_bg_iv = 2131301581;
    public static int main_popup_close = 2131301582;
    public static int main_release = 2131301598;
    public static int main_rl_live_device_mode_choose_auto = 2131301606;
    public static int main_rl_live_device_mode_choose_com = 2131301607;
    public static int main_rl_live_device_mode_choose_com2 = 2131301608;
    public static int main_rl_live_device_mode_choose_default = 2131301609;
    public static int main_rl_live_device_mode_choose_general = 2131301610;
    public static int main_rn_show_init = 2131301616;
    public static int main_rv_items = 2131301617;
    public static int main_sb_debug_web_view = 2131301619;
    public static int main_sb_force_update_build_in_bundle = 2131301620;
    public static int main_sb_show_background_ui_loop_dialog = 2131301621;
    public static int main_sb_use_hardware_decode = 2131301622;
    public static int main_sb_video_disk_cache_enable = 2131301623;
    public static int main_setting_xlog_flush = 2131301625;
    public static int main_setting_xlog_test = 2131301626;
    public static int main_share_content = 2131301627;
    public static int main_share_input_divider_1 = 2131301628;
    public static int main_share_input_divider_2 = 2131301629;
    public static int main_share_video_bg = 2131301630;
    public static int main_space_avatar = 2131301631;
    public static int main_space_recommend = 2131301633;
    public static int main_status_iv = 2131301634;
    public static int main_status_ll = 2131301635;
    public static int main_switch_apm_use_debug_config = 2131301637;
    public static int main_switch_httpdns_mock = 2131301638;
    public static int main_switch_mock = 2131301639;
    public static int main_switch_plugin_release_ev = 2131301640;
    public static int main_switch_use_test_plugin = 2131301641;
    public static int main_switch_xlog_debug = 2131301642;
    public static int main_switch_xlog_debug_single = 2131301643;
    public static int main_switch_xlog_decode = 2131301644;
    public static int main_tab_menu_icon = 2131301645;
    public static int main_tab_menu_title = 2131301646;
    public static int main_test_sb_block = 2131301648;
    public static int main_test_sb_check_pool = 2131301649;
    public static int main_test_sb_leak = 2131301650;
    public static int main_title = 2131301652;
    public static int main_title_bar = 2131301653;
    public static int main_title_tv = 2131301654;
    public static int main_tv_album_rank_num = 2131301657;
    public static int main_tv_album_subtitle = 2131301658;
    public static int main_tv_album_title = 2131301659;
    public static int main_tv_close = 2131301670;
    public static int main_tv_count = 2131301672;
    public static int main_tv_cur_price_wide = 2131301674;
    public static int main_tv_debug_notification_test = 2131301675;
    public static int main_tv_ksh_trace_debug = 2131301686;
    public static int main_tv_left_start_wide = 2131301687;
    public static int main_tv_old_price_wide = 2131301698;
    public static int main_tv_plugin_release_ev = 2131301703;
    public static int main_tv_submit = 2131301719;
    public static int main_tv_switch_sex_title = 2131301720;
    public static int main_tv_time = 2131301723;
    public static int main_tv_time_wide = 2131301724;
    public static int main_tv_title = 2131301726;
    public static int main_tv_title_auto = 2131301727;
    public static int main_tv_title_com = 2131301728;
    public static int main_tv_title_com2 = 2131301729;
    public static int main_tv_title_default = 2131301731;
    public static int main_tv_title_general = 2131301732;
    public static int main_tv_to_login = 2131301736;
    public static int main_tv_use_test_plugin = 2131301737;
    public static int main_uat = 2131301741;
    public static int main_user_access_log = 2131301742;
    public static int main_v_divider = 2131301744;
    public static int main_video_play_ad_click = 2131301749;
    public static int main_volumnView1 = 2131301751;
    public static int marquee = 2131301755;
    public static int marquee_tips = 2131301756;
    public static int masked = 2131301757;
    public static int match_parent = 2131301759;
    /**
     * The material_ and mtrl_ entries follow the same pattern of ascending values. They can be
     * read through this class like any other ID here.
     */
    public static int material_clock_display = 2131301761;
    public static int material_clock_display_and_toggle = 2131301762;
    public static int material_clock_face = 2131301763;
    public static int material_clock_hand = 2131301764;
    public static int material_clock_level = 2131301765;
    public static int material_clock_period_am_button = 2131301766;
    public static int material_clock_period_pm_button = 2131301767;
    public static int material_clock_period_toggle = 2131301768;
    public static int material_hour_text_input = 2131301769;
    public static int material_hour_tv = 2131301770;
    public static int material_label = 2131301771;
    public static int material_minute_text_input = 2131301772;
    public static int material_minute_tv = 2131301773;
    public static int material_textinput_timepicker = 2131301774;
    public static int material_timepicker_cancel_button = 2131301775;
    public static int material_timepicker_container = 2131301776;
    public static int material_timepicker_mode_button = 2131301777;
    public static int material_timepicker_ok_button = 2131301778;
    public static int material_timepicker_view = 2131301779;
    public static int material_value_index = 2131301780;
    public static int matrix = 2131301781;
    public static int media_actions = 2131301782;
    public static int media_play_iv = 2131301787;
    public static int media_them_stack_count = 2131301788;
    public static int media_theme_stack = 2131301789;
    public static int media_thumbnail_iv = 2131301790;
    public static int menu_crop = 2131301791;
    public static int menu_loader = 2131301792;
    public static int message = 2131301793;
    public static int middle = 2131301797;
    public static int mini = 2131301798;
    public static int minute = 2131301799;
    public static int mirror = 2131301800;
    public static int month = 2131301801;
    public static int month_grid = 2131301802;
    public static int month_navigation_bar = 2131301803;
    public static int month_navigation_fragment_toggle = 2131301804;
    public static int month_navigation_next = 2131301805;
    public static int month_navigation_previous = 2131301806;
    public static int month_title = 2131301807;
    public static int motion_base = 2131301808;
    public static int msg_tv = 2131301810;
    public static int mtrl_anchor_parent = 2131301811;
    public static int mtrl_calendar_day_selector_frame = 2131301812;
    public static int mtrl_calendar_days_of_week = 2131301813;
    public static int mtrl_calendar_frame = 2131301814;
    public static int mtrl_calendar_main_pane = 2131301815;
    public static int mtrl_calendar_months = 2131301816;
    public static int mtrl_calendar_selection_frame = 2131301817;
    public static int mtrl_calendar_text_input_frame = 2131301818;
    public static int mtrl_calendar_year_selector_frame = 2131301819;
    public static int mtrl_card_checked_layer_id = 2131301820;
    public static int mtrl_child_content_container = 2131301821;
    public static int mtrl_internal_children_alpha_tag = 2131301822;
    public static int mtrl_motion_snapshot_view = 2131301823;
    public static int mtrl_picker_fullscreen = 2131301824;
    public static int mtrl_picker_header = 2131301825;
    public static int mtrl_picker_header_selection_text = 2131301826;
    public static int mtrl_picker_header_title_and_selection = 2131301827;
    public static int mtrl_picker_header_toggle = 2131301828;
    public static int mtrl_picker_text_input_date = 2131301829;
    public static int mtrl_picker_text_input_range_end = 2131301830;
    public static int mtrl_picker_text_input_range_start = 2131301831;
    public static int mtrl_picker_title_text = 2131301832;
    public static int mtrl_view_tag_bottom_padding = 2131301833;
    public static int multiply = 2131301834;
    public static int my_live_entrance = 2131301837;
    public static int my_red_icon = 2131301838;
    public static int my_red_text = 2131301839;
    public static int name_layout = 2131301840;
    public static int name_textview = 2131301841;
    public static int navigation_bar_item_active_indicator_view = 2131301842;
    public static int navigation_bar_item_icon_container = 2131301843;
    public static int navigation_bar_item_icon_view = 2131301844;
    public static int navigation_bar_item_labels_group = 2131301845;
    public static int navigation_bar_item_large_label_view = 2131301846;
    public static int navigation_bar_item_small_label_view = 2131301847;
    public static int navigation_header_container = 2131301848;
    public static int neutral_btn = 2131301849;
    public static int new_feature = 2131301851;
    public static int next_img = 2131301853;
    public static int nian_beast_svga = 2131301854;
    public static int nian_beast_svga_bottom = 2131301855;
    public static int nicknameDesTv = 2131301856;
    public static int nicknameTv = 2131301857;
    public static int no_content_layout = 2131301859;
    public static int no_content_view = 2131301860;
    public static int no_empty_cl = 2131301861;
    public static int no_net_layout = 2131301862;
    public static int none = 2131301863;
    public static int normal = 2131301864;
    public static int notification_background = 2131301869;
    public static int notification_main_column = 2131301873;
    public static int notification_main_column_container = 2131301874;
    public static int off = 2131301885;
    public static int ok_btn = 2131301886;
    public static int on = 2131301887;
    /**
     * onDown, onLongPress and onMove are integer fields, not methods. Each one has its own
     * distinct value.
     */
    public static int onDown = 2131301888;
    public static int onLongPress = 2131301889;
    public static int onMove = 2131301890;
    public static int open_noble_tv = 2131301891;
    public static int open_search_bar_text_view = 2131301892;
    public static int open_search_view_background = 2131301893;
    public static int open_search_view_clear_button = 2131301894;
    public static int open_search_view_content_container = 2131301895;
    public static int open_search_view_divider = 2131301896;
    public static int open_search_view_dummy_toolbar = 2131301897;
    public static int open_search_view_edit_text = 2131301898;
    /**
     * This is the largest value in the table, 2131301899. That still fits in a Java int, whose
     * maximum is 2147483647, with about 15.9 million to spare, so adding small offsets cannot
     * overflow. IDs added past this point should keep the ascending order if code depends on it.
     */
    public static int open_search_view_header_container = 2131301899;
}
