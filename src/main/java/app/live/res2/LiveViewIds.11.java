package app.live.res2;

/**
 * Each field holds an int ID for one view or attribute value, one field per name. No two fields
 * share a value, and the values rise in declaration order, so the names stay sorted. The fields
 * are static but not final, so they are not compile-time constants. Code that reads them gets the
 * current value at run time instead of a copy inlined at its own compile time, and the fields
 * cannot serve as case labels in a switch statement.
 */
public final class LiveViewIds {

    /**
     * Values run one apart from here through loading_tip_result. Any field added inside this run
     * must not reuse a value already taken, because lookups by ID would then hit the wrong entry.
     */
    public static int livehome_make_friend_single_party_card = 2131301079;
    public static int livehome_make_friend_single_party_sub_title = 2131301080;
    public static int livehome_make_friend_user_avatar = 2131301081;
    public static int livehome_make_friend_user_live_chat = 2131301082;
    public static int livehome_make_friend_user_live_status = 2131301083;
    public static int livehome_make_friend_user_nickname = 2131301084;
    public static int livehome_play_container = 2131301085;
    public static int livehome_room_ent_seat = 2131301086;
    public static int livehome_room_item_options = 2131301087;
    public static int livehome_room_item_post = 2131301088;
    public static int livehome_room_item_title = 2131301089;
    public static int livehome_satisfaction_item_title = 2131301090;
    public static int livehome_satisfaction_list_parent = 2131301091;
    public static int livehome_text_layout = 2131301092;
    public static int livehome_top_tab_vs = 2131301093;
    public static int livehome_tv_auto = 2131301094;
    public static int livehome_tv_auto_ready_join_room = 2131301095;
    public static int livehome_tv_name = 2131301096;
    public static int livehome_tv_name0 = 2131301097;
    public static int livehome_tv_name1 = 2131301098;
    public static int livehome_tv_name2 = 2131301099;
    public static int livehome_tv_name3 = 2131301100;
    public static int livehome_tv_name4 = 2131301101;
    public static int livehome_tv_name5 = 2131301102;
    public static int livehome_tv_name6 = 2131301103;
    public static int livehome_tv_name7 = 2131301104;
    public static int livehome_tv_relation = 2131301105;
    public static int livehome_tv_title = 2131301106;
    public static int livehome_user_mic_placeholder_layout = 2131301107;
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
    public static int liveness_img_color_eye = 2131301155;
    public static int liveness_img_color_frame = 2131301156;
    public static int liveness_img_color_line = 2131301157;
    public static int liveness_layout_cameraView = 2131301158;
    public static int liveness_layout_lcv = 2131301159;
    public static int liveness_layout_textureview = 2131301160;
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
     * The step from the previous value is 16 here (2131301184 to 2131301200), not 1. Values in the
     * gap belong to no field in this class, so a gap does not mean a field was dropped.
     */
    public static int login_cancel = 2131301200;
    /**
     * From here the values are no longer one apart. login_ok sits 107 above login_cancel, so
     * values cannot be predicted from the field before.
     */
    public static int login_ok = 2131301307;
    public static int login_sub_title = 2131301349;
    public static int login_title = 2131301359;
    public static int lottie_layer_name = 2131301395;
    public static int low = 2131301396;
    public static int ltr = 2131301397;
    public static int lv_content_base_dialog = 2131301398;
    public static int lvie_mine_child_tv = 2131301399;
    /**
     * The values resume in steps of one here, then jump again at main_album_activity_123_2018
     * (2131301400 to 2131301404).
     */
    public static int m3_side_sheet = 2131301400;
    /**
     * The name is used as written, digits included. Renaming it means changing every reference as
     * well, because nothing else links the name to this value.
     */
    public static int main_album_activity_123_2018 = 2131301404;
    public static int main_album_border = 2131301405;
    public static int main_banner_no_check_visable = 2131301406;
    public static int main_bitmap_monitor_cb = 2131301407;
    /**
     * The main_btn_* values skip 2131301408 to 2131301410 and again 2131301413 to 2131301414. Each
     * field keeps its own value, and the skipped numbers are not assigned here.
     */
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
    /**
     * The _1 and _2 suffixes are part of the names. The two fields still hold separate values, one
     * apart.
     */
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
     * The mixed-case suffix "Photo" is part of the field name. Its lowercase sibling names are
     * separate fields with separate values.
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
    public static int main_mine_space_padding_view = 2131301574;
    public static int main_mock_request_all = 2131301575;
    public static int main_open_compress_header_test = 2131301576;
    public static int main_open_startup_io_monitor = 2131301577;
    public static int main_open_web_view_fast = 2131301578;
    public static int main_popup_bg_iv = 2131301581;
    public static int main_popup_close = 2131301582;
    public static int main_release = 2131301598;
    /**
     * These five fields pair with main_choose_auto, com, com2, default and general above by name
     * only. Their values are unrelated to those fields and run consecutively from 2131301606.
     */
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
    /**
     * Both main_title_tv and main_tv_title exist with distinct values (2131301654 and 2131301726).
     * Swapping one for the other compiles but points at a different ID.
     */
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
    /**
     * Fields from here on have no shared prefix. Short names such as marquee, message, none, on
     * and off are still ordinary int fields with unique values, sorted alphabetically like the
     * rest.
     */
    public static int marquee = 2131301755;
    public static int marquee_tips = 2131301756;
    public static int masked = 2131301757;
    public static int match_buffer_rv = 2131301758;
    /**
     * match_parent is only a field name with its own int value, 2131301759. It is not a
     * layout-size constant and holds no special meaning in this class.
     */
    public static int match_parent = 2131301759;
    public static int match_rank_iv = 2131301760;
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
    public static int mic_iv = 2131301794;
    public static int mic_pk_enable_btn = 2131301795;
    public static int mic_title_tv = 2131301796;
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
    public static int mp4_view = 2131301809;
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
    public static int mvp_iv = 2131301835;
    public static int mvp_name_tv = 2131301836;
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
    public static int new_rank_content = 2131301852;
    public static int next_img = 2131301853;
    public static int nian_beast_svga = 2131301854;
    public static int nian_beast_svga_bottom = 2131301855;
    public static int nicknameDesTv = 2131301856;
    public static int nicknameTv = 2131301857;
    public static int no_content_layout = 2131301859;
    public static int no_content_view = 2131301860;
    public static int no_empty_cl = 2131301861;
    public static int no_net_layout = 2131301862;
    /**
     * none, normal, off and on are separate fields with consecutive or near-consecutive values.
     * They are not flags and cannot be combined with bitwise OR.
     */
    public static int none = 2131301863;
    public static int normal = 2131301864;
    public static int not_full_kill = 2131301865;
    public static int notice_refresh_layout = 2131301866;
    public static int notification_background = 2131301869;
    public static int notification_main_column = 2131301873;
    public static int notification_main_column_container = 2131301874;
    /**
     * The value jumps from 2131301874 to 2131301885 here. No field in this class takes the numbers
     * in between.
     */
    public static int off = 2131301885;
    public static int ok_btn = 2131301886;
    public static int on = 2131301887;
    /**
     * onDown, onLongPress and onMove are plain int fields despite their method-like names. They
     * hold consecutive values 2131301888 to 2131301890.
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
    public static int open_search_view_header_container = 2131301899;
    public static int open_search_view_root = 2131301900;
    public static int open_search_view_scrim = 2131301901;
    public static int open_search_view_search_prefix = 2131301902;
    public static int open_search_view_status_bar_spacer = 2131301903;
    public static int open_search_view_toolbar = 2131301904;
    public static int open_search_view_toolbar_container = 2131301905;
    public static int outline = 2131301907;
    public static int outmost_container = 2131301908;
    public static int outward = 2131301909;
    public static int packed = 2131301910;
    /**
     * These three fields keep the mixed-case prefix as written. Their values are consecutive from
     * 2131301911.
     */
    public static int pagerSlidingTabStrip_tabPosition = 2131301911;
    public static int pagerSlidingTabStrip_tabWeight = 2131301912;
    public static int pagerSlidingTabStrip_text_view_tab_id = 2131301913;
    public static int parallax = 2131301914;
    /**
     * parent, parentPanel, parentRelative, parent_cl and parent_matrix are five distinct fields
     * with five values in a row. Sorting puts the uppercase forms before the underscore forms.
     */
    public static int parent = 2131301915;
    public static int parentPanel = 2131301916;
    public static int parentRelative = 2131301917;
    public static int parent_cl = 2131301918;
    public static int parent_matrix = 2131301919;
    public static int password_toggle = 2131301922;
    public static int path = 2131301923;
    public static int pathRelative = 2131301924;
    public static int pb_progress = 2131301925;
    public static int percent = 2131301927;
    public static int percent_tv = 2131301928;
    public static int pin = 2131301929;
    public static int pk_content_tv = 2131301930;
    public static int pk_down_time_layout = 2131301931;
    public static int pk_down_time_tv = 2131301932;
    public static int pk_fit_tv = 2131301933;
    public static int pk_normal_sub_title = 2131301934;
    public static int pk_normal_title = 2131301935;
    public static int pk_progress_cl = 2131301936;
    public static int pk_qualifier_enter = 2131301937;
    public static int pk_qualifier_icon = 2131301938;
    public static int pk_qualifier_sub_title = 2131301939;
    public static int pk_qualifier_tips = 2131301940;
    public static int pk_qualifier_title = 2131301941;
    public static int pk_rank_sub_title = 2131301942;
    public static int pk_rank_title = 2131301943;
    /**
     * pk_report_layout has the highest value here, 2131301944. A field added after it must use a
     * value above every existing one to keep the ascending order.
     */
    public static int pk_report_layout = 2131301944;
}
