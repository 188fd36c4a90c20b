package app.live.res3;

/**
 * Holds view ids copied from R.id under the same names, one field per id. Each field is public
 * static but not final, so its value is read from R.id when this class is first initialized, not
 * inlined at compile time. Because of that, none of these fields can be used as a case label in a
 * switch statement; compare them with if/else instead. Any code may also reassign a field, and
 * every later reader then sees the new value, so treat them as read-only. Each field name must
 * stay equal to its R.id name, or the initializer no longer compiles.
 */
public final class LiveViewIds {
    /**
     * Fields are in alphabetical order, matching the R.id names. Keep that order when adding ids
     * so duplicates and gaps are easy to spot.
     */
    public static int main_btn_remove_mock_proxy = R.id.main_btn_remove_mock_proxy;
    public static int main_btn_scan_qr_code = R.id.main_btn_scan_qr_code;
    public static int main_btn_upload_tracer_pid = R.id.main_btn_upload_tracer_pid;
    /**
     * The use_info group below has cancel, container, copy, share and wrap members. The
     * debug_app_info group further down has the same five suffixes. The two groups are separate
     * ids, so one cannot be passed where the other is expected.
     */
    public static int main_bundle_use_info = R.id.main_bundle_use_info;
    public static int main_bundle_use_info_cancel = R.id.main_bundle_use_info_cancel;
    public static int main_bundle_use_info_container = R.id.main_bundle_use_info_container;
    public static int main_bundle_use_info_copy = R.id.main_bundle_use_info_copy;
    public static int main_bundle_use_info_share = R.id.main_bundle_use_info_share;
    public static int main_bundle_use_info_wrap = R.id.main_bundle_use_info_wrap;
    /**
     * Prefixes cb, et, iv, tv, rl, rv, sb and ll appear throughout and are part of the resource
     * names. Keep them exactly as written.
     */
    public static int main_cb_bg_play_opt = R.id.main_cb_bg_play_opt;
    public static int main_cb_gender_privacy = R.id.main_cb_gender_privacy;
    public static int main_cb_gender_privacy_divider = R.id.main_cb_gender_privacy_divider;
    public static int main_cb_sex = R.id.main_cb_sex;
    public static int main_cb_switch = R.id.main_cb_switch;
    public static int main_change_birth_date = R.id.main_change_birth_date;
    public static int main_change_brief = R.id.main_change_brief;
    public static int main_change_constellation = R.id.main_change_constellation;
    public static int main_change_nickname = R.id.main_change_nickname;
    public static int main_check_weburl = R.id.main_check_weburl;
    public static int main_child_platform_accept_title = R.id.main_child_platform_accept_title;
    public static int main_child_platform_title = R.id.main_child_platform_title;
    /**
     * The choose_com and choose_com2 ids are distinct values. The same goes for other name pairs
     * that differ only by a trailing digit, such as divider and divider1 and the number_1 to
     * number_4 fields.
     */
    public static int main_choose_auto = R.id.main_choose_auto;
    public static int main_choose_com = R.id.main_choose_com;
    public static int main_choose_com2 = R.id.main_choose_com2;
    /**
     * The three decoder choices (default, hard, soft) each have matching
     * rl_play_track_decoder_choose ids lower down. Those are separate ids, so a lookup by one name
     * never finds a view tagged with the other.
     */
    public static int main_choose_decoder_default = R.id.main_choose_decoder_default;
    public static int main_choose_decoder_hard = R.id.main_choose_decoder_hard;
    public static int main_choose_decoder_soft = R.id.main_choose_decoder_soft;
    public static int main_choose_default = R.id.main_choose_default;
    public static int main_choose_environment = R.id.main_choose_environment;
    public static int main_choose_general = R.id.main_choose_general;
    public static int main_cl_camera = R.id.main_cl_camera;
    public static int main_cl_photo = R.id.main_cl_photo;
    public static int main_clear_nickname = R.id.main_clear_nickname;
    public static int main_close = R.id.main_close;
    public static int main_close_bug_commit_by_screenshot = R.id.main_close_bug_commit_by_screenshot;
    public static int main_debug = R.id.main_debug;
    public static int main_debug_app_info = R.id.main_debug_app_info;
    public static int main_debug_app_info_cancel = R.id.main_debug_app_info_cancel;
    public static int main_debug_app_info_copy = R.id.main_debug_app_info_copy;
    public static int main_debug_app_info_share = R.id.main_debug_app_info_share;
    public static int main_debug_app_info_wrap = R.id.main_debug_app_info_wrap;
    public static int main_debug_category_container = R.id.main_debug_category_container;
    public static int main_debug_category_name = R.id.main_debug_category_name;
    public static int main_debug_divider = R.id.main_debug_divider;
    public static int main_debug_edit = R.id.main_debug_edit;
    public static int main_debug_global_volume_gain_tv = R.id.main_debug_global_volume_gain_tv;
    public static int main_debug_info_container = R.id.main_debug_info_container;
    public static int main_debug_item_arrow = R.id.main_debug_item_arrow;
    public static int main_debug_item_icon = R.id.main_debug_item_icon;
    public static int main_debug_item_name = R.id.main_debug_item_name;
    public static int main_debug_item_value = R.id.main_debug_item_value;
    public static int main_debug_pb_loading = R.id.main_debug_pb_loading;
    public static int main_debug_title = R.id.main_debug_title;
    public static int main_debug_toggle_check_box = R.id.main_debug_toggle_check_box;
    /**
     * main_debug_view_1 and main_debug_view_2 are two separate ids even though the names differ
     * only by the suffix.
     */
    public static int main_debug_view_1 = R.id.main_debug_view_1;
    public static int main_debug_view_2 = R.id.main_debug_view_2;
    public static int main_divider = R.id.main_divider;
    public static int main_divider1 = R.id.main_divider1;
    public static int main_download_pause = R.id.main_download_pause;
    public static int main_download_remove = R.id.main_download_remove;
    public static int main_edit_brief_example_left_avatar = R.id.main_edit_brief_example_left_avatar;
    public static int main_edit_brief_example_left_content = R.id.main_edit_brief_example_left_content;
    public static int main_edit_brief_example_left_nickname = R.id.main_edit_brief_example_left_nickname;
    public static int main_edit_brief_example_right_avatar = R.id.main_edit_brief_example_right_avatar;
    public static int main_edit_brief_example_right_content = R.id.main_edit_brief_example_right_content;
    public static int main_edit_brief_example_right_nickname = R.id.main_edit_brief_example_right_nickname;
    public static int main_et_block_canary_threshold = R.id.main_et_block_canary_threshold;
    public static int main_et_edit_brief = R.id.main_et_edit_brief;
    public static int main_et_edit_nickname = R.id.main_et_edit_nickname;
    public static int main_et_input = R.id.main_et_input;
    public static int main_et_proxy_host = R.id.main_et_proxy_host;
    public static int main_et_proxy_port = R.id.main_et_proxy_port;
    public static int main_et_pwd = R.id.main_et_pwd;
    public static int main_et_tip = R.id.main_et_tip;
    public static int main_global_gray = R.id.main_global_gray;
    public static int main_go_url_view = R.id.main_go_url_view;
    public static int main_goto_application_setting = R.id.main_goto_application_setting;
    public static int main_group_mc = R.id.main_group_mc;
    public static int main_group_share_img = R.id.main_group_share_img;
    public static int main_group_share_title = R.id.main_group_share_title;
    public static int main_guide_view = R.id.main_guide_view;
    public static int main_guide_view_layout = R.id.main_guide_view_layout;
    public static int main_gv_images = R.id.main_gv_images;
    /**
     * "vertified" is spelled as in R.id; the field name must keep that spelling.
     */
    public static int main_hint_vertified = R.id.main_hint_vertified;
    public static int main_i_known = R.id.main_i_known;
    public static int main_ic_more = R.id.main_ic_more;
    public static int main_id_stickynavlayout_innerscrollview = R.id.main_id_stickynavlayout_innerscrollview;
    public static int main_in_living_tv = R.id.main_in_living_tv;
    /**
     * The capital P in Photo is part of the resource name and must match R.id exactly. Java field
     * names are case-sensitive, so a lower-case spelling would not compile.
     */
    public static int main_item_popupwindows_Photo = R.id.main_item_popupwindows_Photo;
    public static int main_item_popupwindows_camera = R.id.main_item_popupwindows_camera;
    public static int main_item_popupwindows_cancel = R.id.main_item_popupwindows_cancel;
    public static int main_iv_album_cover = R.id.main_iv_album_cover;
    public static int main_iv_avatar = R.id.main_iv_avatar;
    public static int main_iv_check = R.id.main_iv_check;
    public static int main_iv_child_platform_hint = R.id.main_iv_child_platform_hint;
    public static int main_iv_child_protect = R.id.main_iv_child_protect;
    public static int main_iv_cover = R.id.main_iv_cover;
    public static int main_iv_grade = R.id.main_iv_grade;
    public static int main_iv_medal_icon = R.id.main_iv_medal_icon;
    public static int main_iv_more_1 = R.id.main_iv_more_1;
    public static int main_iv_more_2 = R.id.main_iv_more_2;
    public static int main_iv_protect = R.id.main_iv_protect;
    public static int main_iv_sex = R.id.main_iv_sex;
    public static int main_iv_video_tag = R.id.main_iv_video_tag;
    public static int main_lay_anchor_info = R.id.main_lay_anchor_info;
    public static int main_lay_empty = R.id.main_lay_empty;
    public static int main_lay_label = R.id.main_lay_label;
    public static int main_lay_no_follow = R.id.main_lay_no_follow;
    public static int main_layout_empty = R.id.main_layout_empty;
    public static int main_layout_privacy = R.id.main_layout_privacy;
    public static int main_left_word_count = R.id.main_left_word_count;
    public static int main_list_status = R.id.main_list_status;
    public static int main_list_view = R.id.main_list_view;
    public static int main_listview_popup = R.id.main_listview_popup;
    public static int main_ll_filter_tip = R.id.main_ll_filter_tip;
    public static int main_ll_layout = R.id.main_ll_layout;
    public static int main_ll_listview = R.id.main_ll_listview;
    public static int main_ll_number_text = R.id.main_ll_number_text;
    /**
     * The spelling "stategy" comes from the R.id name and must stay as it is for the initializer
     * to resolve.
     */
    public static int main_load_rtb_token_new_stategy = R.id.main_load_rtb_token_new_stategy;
    public static int main_lock_monitor_cb = R.id.main_lock_monitor_cb;
    /**
     * The doubled "main_main" prefix is the exact resource name, not a typo to collapse.
     */
    public static int main_main_setting_h5_share_log_cb = R.id.main_main_setting_h5_share_log_cb;
    /**
     * "menue" is spelled as in R.id; correcting it here alone breaks compilation.
     */
    public static int main_menue = R.id.main_menue;
    public static int main_message = R.id.main_message;
    public static int main_mock_request_all = R.id.main_mock_request_all;
    public static int main_open_compress_header_test = R.id.main_open_compress_header_test;
    public static int main_open_startup_io_monitor = R.id.main_open_startup_io_monitor;
    public static int main_open_web_view_fast = R.id.main_open_web_view_fast;
    public static int main_popup_bg_iv = R.id.main_popup_bg_iv;
    public static int main_popup_close = R.id.main_popup_close;
    public static int main_release = R.id.main_release;
    public static int main_rl_brief_guide = R.id.main_rl_brief_guide;
    /**
     * These five rl_live_device_mode_choose ids pair by suffix with the choose_auto, choose_com,
     * choose_com2, choose_default and choose_general ids above. They are still distinct values.
     */
    public static int main_rl_live_device_mode_choose_auto = R.id.main_rl_live_device_mode_choose_auto;
    public static int main_rl_live_device_mode_choose_com = R.id.main_rl_live_device_mode_choose_com;
    public static int main_rl_live_device_mode_choose_com2 = R.id.main_rl_live_device_mode_choose_com2;
    public static int main_rl_live_device_mode_choose_default = R.id.main_rl_live_device_mode_choose_default;
    public static int main_rl_live_device_mode_choose_general = R.id.main_rl_live_device_mode_choose_general;
    public static int main_rl_login = R.id.main_rl_login;
    public static int main_rl_play_memory = R.id.main_rl_play_memory;
    public static int main_rl_play_track_decoder_choose_default = R.id.main_rl_play_track_decoder_choose_default;
    public static int main_rl_play_track_decoder_choose_hard = R.id.main_rl_play_track_decoder_choose_hard;
    public static int main_rl_play_track_decoder_choose_soft = R.id.main_rl_play_track_decoder_choose_soft;
    public static int main_rn_show_init = R.id.main_rn_show_init;
    public static int main_rv_items = R.id.main_rv_items;
    public static int main_rv_live = R.id.main_rv_live;
    public static int main_sb_debug_web_view = R.id.main_sb_debug_web_view;
    public static int main_sb_force_update_build_in_bundle = R.id.main_sb_force_update_build_in_bundle;
    public static int main_sb_show_background_ui_loop_dialog = R.id.main_sb_show_background_ui_loop_dialog;
    public static int main_sb_use_hardware_decode = R.id.main_sb_use_hardware_decode;
    public static int main_sb_video_disk_cache_enable = R.id.main_sb_video_disk_cache_enable;
    public static int main_scroll_layout = R.id.main_scroll_layout;
    public static int main_setting_xlog_flush = R.id.main_setting_xlog_flush;
    public static int main_setting_xlog_test = R.id.main_setting_xlog_test;
    public static int main_share_content = R.id.main_share_content;
    public static int main_share_input_divider_1 = R.id.main_share_input_divider_1;
    public static int main_share_input_divider_2 = R.id.main_share_input_divider_2;
    public static int main_share_video_bg = R.id.main_share_video_bg;
    public static int main_space_avatar = R.id.main_space_avatar;
    public static int main_space_living = R.id.main_space_living;
    public static int main_space_recommend = R.id.main_space_recommend;
    public static int main_status_iv = R.id.main_status_iv;
    public static int main_status_ll = R.id.main_status_ll;
    public static int main_sv_child_platform_content = R.id.main_sv_child_platform_content;
    public static int main_switch_apm_use_debug_config = R.id.main_switch_apm_use_debug_config;
    public static int main_switch_httpdns_mock = R.id.main_switch_httpdns_mock;
    public static int main_switch_mock = R.id.main_switch_mock;
    public static int main_switch_plugin_release_ev = R.id.main_switch_plugin_release_ev;
    public static int main_switch_use_test_plugin = R.id.main_switch_use_test_plugin;
    public static int main_switch_xlog_debug = R.id.main_switch_xlog_debug;
    public static int main_switch_xlog_debug_single = R.id.main_switch_xlog_debug_single;
    public static int main_switch_xlog_decode = R.id.main_switch_xlog_decode;
    public static int main_tab_menu_icon = R.id.main_tab_menu_icon;
    public static int main_tab_menu_title = R.id.main_tab_menu_title;
    public static int main_tabs = R.id.main_tabs;
    public static int main_test_sb_block = R.id.main_test_sb_block;
    public static int main_test_sb_check_pool = R.id.main_test_sb_check_pool;
    public static int main_test_sb_leak = R.id.main_test_sb_leak;
    public static int main_title = R.id.main_title;
    public static int main_title_bar = R.id.main_title_bar;
    public static int main_title_tv = R.id.main_title_tv;
    public static int main_tv_age = R.id.main_tv_age;
    public static int main_tv_album_rank_num = R.id.main_tv_album_rank_num;
    public static int main_tv_album_subtitle = R.id.main_tv_album_subtitle;
    public static int main_tv_album_title = R.id.main_tv_album_title;
    public static int main_tv_anchor_name = R.id.main_tv_anchor_name;
    public static int main_tv_camera = R.id.main_tv_camera;
    public static int main_tv_change_birth_date = R.id.main_tv_change_birth_date;
    public static int main_tv_change_constellation = R.id.main_tv_change_constellation;
    public static int main_tv_child_platform_accept = R.id.main_tv_child_platform_accept;
    public static int main_tv_child_platform_hint = R.id.main_tv_child_platform_hint;
    public static int main_tv_child_protect = R.id.main_tv_child_protect;
    public static int main_tv_child_report = R.id.main_tv_child_report;
    public static int main_tv_city = R.id.main_tv_city;
    public static int main_tv_close = R.id.main_tv_close;
    public static int main_tv_count = R.id.main_tv_count;
    public static int main_tv_cur_price_wide = R.id.main_tv_cur_price_wide;
    public static int main_tv_debug_notification_test = R.id.main_tv_debug_notification_test;
    public static int main_tv_empty_content = R.id.main_tv_empty_content;
    public static int main_tv_footer_filter = R.id.main_tv_footer_filter;
    public static int main_tv_info = R.id.main_tv_info;
    public static int main_tv_intro = R.id.main_tv_intro;
    public static int main_tv_ksh_trace_debug = R.id.main_tv_ksh_trace_debug;
    public static int main_tv_left_start_wide = R.id.main_tv_left_start_wide;
    public static int main_tv_left_total = R.id.main_tv_left_total;
    public static int main_tv_location = R.id.main_tv_location;
    public static int main_tv_mc_living = R.id.main_tv_mc_living;
    public static int main_tv_name = R.id.main_tv_name;
    public static int main_tv_number_1 = R.id.main_tv_number_1;
    public static int main_tv_number_2 = R.id.main_tv_number_2;
    public static int main_tv_number_3 = R.id.main_tv_number_3;
    public static int main_tv_number_4 = R.id.main_tv_number_4;
    public static int main_tv_old_price_wide = R.id.main_tv_old_price_wide;
    public static int main_tv_parent_name = R.id.main_tv_parent_name;
    public static int main_tv_photo = R.id.main_tv_photo;
    public static int main_tv_plugin_release_ev = R.id.main_tv_plugin_release_ev;
    public static int main_tv_privacy = R.id.main_tv_privacy;
    public static int main_tv_protect_info = R.id.main_tv_protect_info;
    public static int main_tv_protect_set = R.id.main_tv_protect_set;
    public static int main_tv_protect_tip = R.id.main_tv_protect_tip;
    public static int main_tv_quick_setup = R.id.main_tv_quick_setup;
    public static int main_tv_rec_reason = R.id.main_tv_rec_reason;
    public static int main_tv_rule = R.id.main_tv_rule;
    public static int main_tv_sub_title = R.id.main_tv_sub_title;
    public static int main_tv_submit = R.id.main_tv_submit;
    public static int main_tv_switch_sex_title = R.id.main_tv_switch_sex_title;
    public static int main_tv_switch_title = R.id.main_tv_switch_title;
    public static int main_tv_tag = R.id.main_tv_tag;
    public static int main_tv_time = R.id.main_tv_time;
    public static int main_tv_time_wide = R.id.main_tv_time_wide;
    public static int main_tv_title = R.id.main_tv_title;
    /**
     * The title ids with auto, com, com2, default and general suffixes share those suffixes with
     * the choose ids but are separate entries.
     */
    public static int main_tv_title_auto = R.id.main_tv_title_auto;
    public static int main_tv_title_com = R.id.main_tv_title_com;
    public static int main_tv_title_com2 = R.id.main_tv_title_com2;
    public static int main_tv_title_count_tv = R.id.main_tv_title_count_tv;
    public static int main_tv_title_default = R.id.main_tv_title_default;
    public static int main_tv_title_general = R.id.main_tv_title_general;
    /**
     * play_0, play_1 and play_smart are three distinct ids.
     */
    public static int main_tv_title_play_0 = R.id.main_tv_title_play_0;
    public static int main_tv_title_play_1 = R.id.main_tv_title_play_1;
    public static int main_tv_title_play_smart = R.id.main_tv_title_play_smart;
    public static int main_tv_to_login = R.id.main_tv_to_login;
    public static int main_tv_use_test_plugin = R.id.main_tv_use_test_plugin;
    public static int main_uat = R.id.main_uat;
    public static int main_user_access_log = R.id.main_user_access_log;
    public static int main_v_container = R.id.main_v_container;
    public static int main_v_divider = R.id.main_v_divider;
    public static int main_v_live_circle = R.id.main_v_live_circle;
    public static int main_v_switch = R.id.main_v_switch;
    public static int main_vg_password_set_tips = R.id.main_vg_password_set_tips;
    public static int main_vg_time_tips = R.id.main_vg_time_tips;
    public static int main_video_play_ad_click = R.id.main_video_play_ad_click;
    public static int main_view_pager = R.id.main_view_pager;
    /**
     * The mixed-case "volumnView1" is copied exactly from R.id.
     */
    public static int main_volumnView1 = R.id.main_volumnView1;
    /**
     * From here on the names carry no main_ prefix, but they still come from the same R.id class.
     */
    public static int marquee = R.id.marquee;
    public static int marquee_tips = R.id.marquee_tips;
    public static int masked = R.id.masked;
    public static int match_buffer_rv = R.id.match_buffer_rv;
    /**
     * match_parent here is a view id read from R.id. It is not the layout size constant of the
     * same name and must not be used as a width or height value.
     */
    public static int match_parent = R.id.match_parent;
    public static int match_rank_iv = R.id.match_rank_iv;
    /**
     * The material_ fields that follow form one alphabetical run. Each is only a copy of its R.id
     * entry.
     */
    public static int material_clock_display = R.id.material_clock_display;
    public static int material_clock_display_and_toggle = R.id.material_clock_display_and_toggle;
    public static int material_clock_face = R.id.material_clock_face;
    public static int material_clock_hand = R.id.material_clock_hand;
    public static int material_clock_level = R.id.material_clock_level;
    public static int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static int material_hour_text_input = R.id.material_hour_text_input;
    public static int material_hour_tv = R.id.material_hour_tv;
    public static int material_label = R.id.material_label;
    public static int material_minute_text_input = R.id.material_minute_text_input;
    public static int material_minute_tv = R.id.material_minute_tv;
    public static int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static int material_timepicker_container = R.id.material_timepicker_container;
    public static int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static int material_timepicker_view = R.id.material_timepicker_view;
    public static int material_value_index = R.id.material_value_index;
    /**
     * The single-word ids that follow (matrix, middle, mini, mirror, none, normal, off, on, parent
     * and similar) are view ids. They are not enum or flag values, even when a layout attribute
     * value has the same spelling.
     */
    public static int matrix = R.id.matrix;
    public static int media_actions = R.id.media_actions;
    public static int media_play_iv = R.id.media_play_iv;
    /**
     * "them" in media_them_stack_count is spelled as in R.id. It is distinct from
     * media_theme_stack on the next line.
     */
    public static int media_them_stack_count = R.id.media_them_stack_count;
    public static int media_theme_stack = R.id.media_theme_stack;
    public static int media_thumbnail_iv = R.id.media_thumbnail_iv;
    public static int menu_crop = R.id.menu_crop;
    public static int menu_loader = R.id.menu_loader;
    public static int message = R.id.message;
    public static int mic_iv = R.id.mic_iv;
    public static int mic_pk_enable_btn = R.id.mic_pk_enable_btn;
    public static int mic_title_tv = R.id.mic_title_tv;
    public static int middle = R.id.middle;
    public static int mini = R.id.mini;
    public static int minute = R.id.minute;
    public static int mirror = R.id.mirror;
    public static int month = R.id.month;
    public static int month_grid = R.id.month_grid;
    public static int month_navigation_bar = R.id.month_navigation_bar;
    public static int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static int month_navigation_next = R.id.month_navigation_next;
    public static int month_navigation_previous = R.id.month_navigation_previous;
    public static int month_title = R.id.month_title;
    public static int motion_base = R.id.motion_base;
    public static int mp4_view = R.id.mp4_view;
    public static int msg_tv = R.id.msg_tv;
    /**
     * The mtrl_ ids are copied like all others. Some names, such as
     * mtrl_internal_children_alpha_tag and mtrl_view_tag_bottom_padding, suggest use as view tag
     * keys. Any id from R.id is a valid key for View.setTag(int, Object).
     */
    public static int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static int mtrl_picker_header = R.id.mtrl_picker_header;
    public static int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    public static int multiply = R.id.multiply;
    public static int mvp_iv = R.id.mvp_iv;
    public static int mvp_name_tv = R.id.mvp_name_tv;
    public static int my_live_entrance = R.id.my_live_entrance;
    public static int my_red_icon = R.id.my_red_icon;
    public static int my_red_text = R.id.my_red_text;
    public static int name_layout = R.id.name_layout;
    public static int name_textview = R.id.name_textview;
    /**
     * The navigation_bar_item ids, like the rest, are resolved once at class initialization.
     */
    public static int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;
    public static int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;
    public static int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    public static int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    public static int navigation_header_container = R.id.navigation_header_container;
    public static int neutral_btn = R.id.neutral_btn;
    public static int new_feature = R.id.new_feature;
    public static int new_rank_content = R.id.new_rank_content;
    public static int next_img = R.id.next_img;
    public static int nian_beast_svga = R.id.nian_beast_svga;
    public static int nian_beast_svga_bottom = R.id.nian_beast_svga_bottom;
    /**
     * nicknameDesTv and nicknameTv keep the camel case of their R.id names.
     */
    public static int nicknameDesTv = R.id.nicknameDesTv;
    public static int nicknameTv = R.id.nicknameTv;
    public static int no_content_layout = R.id.no_content_layout;
    public static int no_content_view = R.id.no_content_view;
    public static int no_empty_cl = R.id.no_empty_cl;
    public static int no_net_layout = R.id.no_net_layout;
    public static int none = R.id.none;
    public static int normal = R.id.normal;
    public static int not_full_kill = R.id.not_full_kill;
    public static int notice_refresh_layout = R.id.notice_refresh_layout;
    public static int notification_background = R.id.notification_background;
    public static int notification_main_column = R.id.notification_main_column;
    public static int notification_main_column_container = R.id.notification_main_column_container;
    /**
     * off and on are two separate id values, not a boolean.
     */
    public static int off = R.id.off;
    public static int ok_btn = R.id.ok_btn;
    public static int on = R.id.on;
    /**
     * onDown, onLongPress and onMove are resource ids whose names look like callback methods. They
     * are int fields, not methods.
     */
    public static int onDown = R.id.onDown;
    public static int onLongPress = R.id.onLongPress;
    public static int onMove = R.id.onMove;
    public static int open_noble_tv = R.id.open_noble_tv;
    /**
     * The open_search_ fields form one alphabetical run of R.id copies.
     */
    public static int open_search_bar_text_view = R.id.open_search_bar_text_view;
    public static int open_search_view_background = R.id.open_search_view_background;
    public static int open_search_view_clear_button = R.id.open_search_view_clear_button;
    public static int open_search_view_content_container = R.id.open_search_view_content_container;
    public static int open_search_view_divider = R.id.open_search_view_divider;
    public static int open_search_view_dummy_toolbar = R.id.open_search_view_dummy_toolbar;
    public static int open_search_view_edit_text = R.id.open_search_view_edit_text;
    public static int open_search_view_header_container = R.id.open_search_view_header_container;
    public static int open_search_view_root = R.id.open_search_view_root;
    public static int open_search_view_scrim = R.id.open_search_view_scrim;
    public static int open_search_view_search_prefix = R.id.open_search_view_search_prefix;
    public static int open_search_view_status_bar_spacer = R.id.open_search_view_status_bar_spacer;
    public static int open_search_view_toolbar = R.id.open_search_view_toolbar;
    public static int open_search_view_toolbar_container = R.id.open_search_view_toolbar_container;
    public static int outline = R.id.outline;
    public static int outmost_container = R.id.outmost_container;
    public static int outward = R.id.outward;
    public static int packed = R.id.packed;
    /**
     * The pagerSlidingTabStrip ids keep their mixed case from R.id.
     */
    public static int pagerSlidingTabStrip_tabPosition = R.id.pagerSlidingTabStrip_tabPosition;
    public static int pagerSlidingTabStrip_tabWeight = R.id.pagerSlidingTabStrip_tabWeight;
    public static int pagerSlidingTabStrip_text_view_tab_id = R.id.pagerSlidingTabStrip_text_view_tab_id;
    public static int parallax = R.id.parallax;
    public static int parent = R.id.parent;
    public static int parentPanel = R.id.parentPanel;
    public static int parentRelative = R.id.parentRelative;
    public static int parent_cl = R.id.parent_cl;
    public static int parent_matrix = R.id.parent_matrix;
    public static int password_toggle = R.id.password_toggle;
    public static int path = R.id.path;
    public static int pathRelative = R.id.pathRelative;
    /**
     * Several short generic names follow (path, percent, pin, position, pressed). Each is a
     * resource id, not a measurement or state value.
     */
    public static int pb_progress = R.id.pb_progress;
    public static int percent = R.id.percent;
    public static int percent_tv = R.id.percent_tv;
    public static int pin = R.id.pin;
    /**
     * The pk_ fields are grouped only by name prefix; each holds its own R.id value.
     */
    public static int pk_content_tv = R.id.pk_content_tv;
    public static int pk_down_time_layout = R.id.pk_down_time_layout;
    public static int pk_down_time_tv = R.id.pk_down_time_tv;
    public static int pk_fit_tv = R.id.pk_fit_tv;
    public static int pk_normal_sub_title = R.id.pk_normal_sub_title;
    public static int pk_normal_title = R.id.pk_normal_title;
    public static int pk_progress_cl = R.id.pk_progress_cl;
    public static int pk_qualifier_enter = R.id.pk_qualifier_enter;
    public static int pk_qualifier_icon = R.id.pk_qualifier_icon;
    public static int pk_qualifier_sub_title = R.id.pk_qualifier_sub_title;
    public static int pk_qualifier_tips = R.id.pk_qualifier_tips;
    public static int pk_qualifier_title = R.id.pk_qualifier_title;
    public static int pk_rank_sub_title = R.id.pk_rank_sub_title;
    public static int pk_rank_title = R.id.pk_rank_title;
    public static int pk_report_layout = R.id.pk_report_layout;
    public static int pk_time_tv = R.id.pk_time_tv;
    public static int position = R.id.position;
    /**
     * postLayout keeps the camel case of its resource name.
     */
    public static int postLayout = R.id.postLayout;
    public static int pre_tv = R.id.pre_tv;
    public static int pressed = R.id.pressed;
    /**
     * progressBar, progress_circular and progress_horizontal are three different ids despite the
     * similar names.
     */
    public static int progressBar = R.id.progressBar;
    public static int progress_circular = R.id.progress_circular;
    public static int progress_horizontal = R.id.progress_horizontal;
    public static int progress_shadow_iv = R.id.progress_shadow_iv;
    public static int prop_ll = R.id.prop_ll;
    public static int prop_rv = R.id.prop_rv;
    public static int prop_show_view = R.id.prop_show_view;
    public static int prop_size_tv = R.id.prop_size_tv;
}
