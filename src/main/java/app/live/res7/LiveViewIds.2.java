package app.live.res7;

// View resource identifiers for gift, guide and host interface elements.
public final class LiveViewIds {
	/**
	 * Each value follows the Android resource ID layout 0xPPTTEEEE. Here 0x7f is the app package,
	 * 0x09 is the resource type shared by every field in this class, and the low 16 bits are the
	 * entry index (0x02a5 for this field). A value must match the entry the resource table holds
	 * under this name. Changing it here alone makes view lookups resolve to another view or to
	 * none.
	 */
	public static int gift_avatar_iv = 0x7f0902a5;
	public static int gift_count_tv = 0x7f0902a6;
	public static int gift_dialog_root_view = 0x7f0902a7;
	public static int gift_icon_iv = 0x7f0902a8;
	public static int gift_iv = 0x7f0902a9;
	public static int gift_kill_failed = 0x7f0902aa;
	public static int gift_name_tv = 0x7f0902ab;
	public static int gift_progress_tv = 0x7f0902ac;
	public static int gift_task_failed = 0x7f0902ad;
	/**
	 * Entries run in ascending value order that matches the alphabetical order of the names. The
	 * gaps, such as 0x7f0902af to 0x7f0902b0 missing before this field's neighbor gridview, are
	 * entries of the same type that this class does not list. New IDs must not reuse those
	 * numbers.
	 */
	public static int gone = 0x7f0902ae;
	public static int gridview = 0x7f0902b1;
	public static int group_divider = 0x7f0902b2;
	public static int group_item = 0x7f0902b3;
	public static int guideHand = 0x7f0902b6;
	public static int guideHandStart = 0x7f0902b7;
	public static int guide_line = 0x7f0902b8;
	public static int guide_line_2 = 0x7f0902b9;
	public static int guide_line_3 = 0x7f0902ba;
	public static int guideline = 0x7f0902bb;
	public static int hardware = 0x7f0902bc;
	public static int header_title = 0x7f0902bd;
	public static int hide_ime_id = 0x7f0902be;
	/**
	 * The value jumps from 0x7f0902be to 0x7f0902c0. Index 0x02bf belongs to an entry not listed
	 * here, so nothing may assume consecutive fields differ by one.
	 */
	public static int high = 0x7f0902c0;
	public static int hms_message_text = 0x7f0902c1;
	public static int hms_progress_bar = 0x7f0902c2;
	public static int hms_progress_text = 0x7f0902c3;
	public static int home = 0x7f0902c4;
	/**
	 * The value skips 0x7f0902c5 after home. Another entry outside this class holds that index.
	 */
	public static int honorRequest = 0x7f0902c6;
	public static int horizontal_center = 0x7f0902c7;
	public static int horizontal_guide_line = 0x7f0902c8;
	public static int horizontal_line = 0x7f0902c9;
	public static int horizontal_line_inner = 0x7f0902ca;
	/**
	 * From here the host_ fields run without a gap from 0x7f0902cb up to 0x7f0903d8. Each one is
	 * exactly one more than the field before it. For example, host_accessibility_mode_rg_tabs is
	 * 0x7f0902cc.
	 */
	public static int host_accessibility_mode_radio_tabs = 0x7f0902cb;
	public static int host_accessibility_mode_rg_tabs = 0x7f0902cc;
	public static int host_accessibility_mode_tab_home_page = 0x7f0902cd;
	public static int host_accessibility_mode_tab_import = 0x7f0902ce;
	public static int host_accessibility_mode_tab_mine = 0x7f0902cf;
	public static int host_accessibility_mode_tab_subscribe = 0x7f0902d0;
	public static int host_accessibility_mode_tab_view = 0x7f0902d1;
	public static int host_act_stub = 0x7f0902d2;
	public static int host_action_btn_style = 0x7f0902d3;
	public static int host_ad_back = 0x7f0902d4;
	public static int host_ad_hybird_lay = 0x7f0902d5;
	public static int host_ad_img_tag = 0x7f0902d6;
	public static int host_ad_layout_viewstub = 0x7f0902d7;
	public static int host_ad_loading_lay = 0x7f0902d8;
	public static int host_ad_video_end_icon = 0x7f0902d9;
	public static int host_ad_video_end_lay = 0x7f0902da;
	public static int host_ad_video_end_time = 0x7f0902db;
	public static int host_ad_video_end_title = 0x7f0902dc;
	public static int host_ad_video_loading = 0x7f0902dd;
	public static int host_ad_video_play_state = 0x7f0902de;
	public static int host_ad_video_seek_bar = 0x7f0902df;
	public static int host_ad_video_start_time = 0x7f0902e0;
	public static int host_ad_video_top_lay = 0x7f0902e1;
	public static int host_ad_video_volumn = 0x7f0902e2;
	public static int host_app_push_close = 0x7f0902e3;
	public static int host_app_push_countdown = 0x7f0902e4;
	public static int host_app_push_heart = 0x7f0902e5;
	public static int host_app_push_live_to_room_layout = 0x7f0902e6;
	public static int host_app_push_qs = 0x7f0902e7;
	public static int host_app_push_title = 0x7f0902e8;
	public static int host_badge_view_layout = 0x7f0902e9;
	public static int host_baidu_ad_media_view = 0x7f0902ea;
	public static int host_banner_img = 0x7f0902eb;
	public static int host_bg_dim = 0x7f0902ec;
	public static int host_border = 0x7f0902ed;
	public static int host_border1 = 0x7f0902ee;
	public static int host_bottom_hot_lay = 0x7f0902ef;
	public static int host_bottom_tab_hot_stub = 0x7f0902f0;
	public static int host_broadside_ad = 0x7f0902f1;
	public static int host_btn_agree = 0x7f0902f2;
	public static int host_btn_know = 0x7f0902f3;
	public static int host_btn_preview = 0x7f0902f4;
	public static int host_btn_select_bucket = 0x7f0902f5;
	public static int host_btn_set = 0x7f0902f6;
	public static int host_btn_top = 0x7f0902f7;
	public static int host_buried_points = 0x7f0902f8;
	public static int host_cancel = 0x7f0902f9;
	public static int host_cancle_share_and_dismiss = 0x7f0902fa;
	public static int host_card_cover = 0x7f0902fb;
	public static int host_card_edit_title = 0x7f0902fc;
	public static int host_category_ad_index_flag = 0x7f0902fd;
	public static int host_child_honor_view_stub = 0x7f0902fe;
	public static int host_clear_edit_text_view = 0x7f0902ff;
	/**
	 * Some IDs in this range, such as this one and the _tag and _cache entries below, are not
	 * necessarily attached to a layout view. An ID can also serve as a key for View.setTag(int,
	 * Object), which requires a resource ID so keys from different users cannot collide.
	 */
	public static int host_click_down_up_xy = 0x7f090300;
	public static int host_close = 0x7f090301;
	public static int host_container = 0x7f090302;
	public static int host_content_tv = 0x7f090303;
	public static int host_cover_view = 0x7f090304;
	public static int host_csj_ad_media_view = 0x7f090305;
	public static int host_csl_share_reward = 0x7f090306;
	public static int host_csl_share_unlock = 0x7f090307;
	public static int host_cur_resource_tag = 0x7f090308;
	public static int host_day = 0x7f090309;
	public static int host_dialog_update_cancel_iv = 0x7f09030a;
	public static int host_dialog_update_rl = 0x7f09030b;
	public static int host_diffuse_view = 0x7f09030c;
	public static int host_dismiss = 0x7f09030d;
	public static int host_divider = 0x7f09030e;
	public static int host_divider1 = 0x7f09030f;
	public static int host_divider_line = 0x7f090310;
	public static int host_divider_podcast = 0x7f090311;
	public static int host_divider_share = 0x7f090312;
	public static int host_edit_text_count = 0x7f090313;
	public static int host_emotion_edit_panel = 0x7f090314;
	public static int host_emotion_pkg_tab = 0x7f090315;
	public static int host_emotion_view_pager = 0x7f090316;
	public static int host_et_search = 0x7f090317;
	public static int host_et_verification_code = 0x7f090318;
	public static int host_expression_component = 0x7f090319;
	public static int host_expression_component_custom = 0x7f09031a;
	public static int host_expression_content = 0x7f09031b;
	public static int host_find_red_text = 0x7f09031c;
	public static int host_firework_button_tag = 0x7f09031d;
	public static int host_fixResourceImg = 0x7f09031e;
	public static int host_fl_content = 0x7f09031f;
	public static int host_fl_earn = 0x7f090320;
	public static int host_fl_head = 0x7f090321;
	public static int host_fl_poster_group = 0x7f090322;
	public static int host_fl_red_dot_friend = 0x7f090323;
	public static int host_fl_red_dot_message = 0x7f090324;
	public static int host_fl_share = 0x7f090325;
	public static int host_fl_share_panel = 0x7f090326;
	public static int host_floating_iv_close = 0x7f090327;
	public static int host_floating_iv_play = 0x7f090328;
	public static int host_floating_view_cover = 0x7f090329;
	public static int host_floating_view_wave = 0x7f09032a;
	public static int host_gdt_ad_media_view = 0x7f09032b;
	public static int host_grid_collected_emotion = 0x7f09032c;
	public static int host_gridview = 0x7f09032d;
	public static int host_group_share_corner = 0x7f09032e;
	public static int host_guide_line = 0x7f09032f;
	public static int host_guide_space = 0x7f090330;
	public static int host_h5_custom_header = 0x7f090331;
	public static int host_home_bottom_ad = 0x7f090332;
	public static int host_home_login_hint_view = 0x7f090333;
	public static int host_hour = 0x7f090334;
	public static int host_hybrid = 0x7f090335;
	/**
	 * The stickynavlayout IDs come in a live_ set and a plain set (0x7f090336 to 0x7f090339 and
	 * 0x7f090341 to 0x7f090345). Because each name has its own distinct value, finding a view by
	 * one of these IDs never returns a view tagged with the other set's ID.
	 */
	public static int host_id_live_stickynavlayout_indicator = 0x7f090336;
	public static int host_id_live_stickynavlayout_innerscrollview = 0x7f090337;
	public static int host_id_live_stickynavlayout_topview = 0x7f090338;
	public static int host_id_live_stickynavlayout_viewpager = 0x7f090339;
	public static int host_id_recommend_feed_track_cache = 0x7f09033a;
	public static int host_id_recommend_show_tag_cache = 0x7f09033b;
	public static int host_id_recommend_show_tag_content = 0x7f09033c;
	public static int host_id_recommend_show_tag_list = 0x7f09033d;
	public static int host_id_recommend_show_tag_theme = 0x7f09033e;
	public static int host_id_recommend_show_tag_tv = 0x7f09033f;
	public static int host_id_show_tag_cache_data = 0x7f090340;
	public static int host_id_stickynavlayout_content = 0x7f090341;
	public static int host_id_stickynavlayout_indicator = 0x7f090342;
	public static int host_id_stickynavlayout_innerscrollview = 0x7f090343;
	public static int host_id_stickynavlayout_top_ad_content = 0x7f090344;
	public static int host_id_stickynavlayout_topview = 0x7f090345;
	public static int host_image_select_camera = 0x7f090346;
	public static int host_image_select_more = 0x7f090347;
	public static int host_image_shower_download_iv = 0x7f090348;
	public static int host_image_shower_indicator_tv = 0x7f090349;
	public static int host_image_shower_vp = 0x7f09034a;
	public static int host_img_select_item = 0x7f09034b;
	public static int host_immersion_navigation_bar_view = 0x7f09034c;
	public static int host_immersion_status_bar_view = 0x7f09034d;
	public static int host_indicator_dot = 0x7f09034e;
	public static int host_input_parent = 0x7f09034f;
	public static int host_is_dark = 0x7f090350;
	public static int host_iv = 0x7f090351;
	public static int host_iv_ai = 0x7f090352;
	public static int host_iv_arrow = 0x7f090353;
	public static int host_iv_arrow_bottom_center = 0x7f090354;
	public static int host_iv_arrow_left_bottom_bottom = 0x7f090355;
	public static int host_iv_arrow_left_top_top = 0x7f090356;
	public static int host_iv_arrow_right_bottom_bottom = 0x7f090357;
	public static int host_iv_arrow_right_top_top = 0x7f090358;
	public static int host_iv_arrow_top_center = 0x7f090359;
	public static int host_iv_avatar = 0x7f09035a;
	public static int host_iv_back = 0x7f09035b;
	public static int host_iv_card_tag = 0x7f09035c;
	public static int host_iv_close = 0x7f09035d;
	public static int host_iv_cover_top = 0x7f09035e;
	public static int host_iv_custom_bg = 0x7f09035f;
	public static int host_iv_defect = 0x7f090360;
	public static int host_iv_delete_record = 0x7f090361;
	public static int host_iv_down = 0x7f090362;
	public static int host_iv_excitation = 0x7f090363;
	public static int host_iv_feedback = 0x7f090364;
	public static int host_iv_guide = 0x7f090365;
	public static int host_iv_hate = 0x7f090366;
	public static int host_iv_honor_bg = 0x7f090367;
	public static int host_iv_icon = 0x7f090368;
	public static int host_iv_img = 0x7f090369;
	public static int host_iv_left_cover = 0x7f09036a;
	public static int host_iv_left_wave = 0x7f09036b;
	public static int host_iv_like = 0x7f09036c;
	public static int host_iv_live_decorate = 0x7f09036d;
	public static int host_iv_loading = 0x7f09036e;
	public static int host_iv_lottie_ai = 0x7f09036f;
	public static int host_iv_lottie_like = 0x7f090370;
	public static int host_iv_more_share = 0x7f090371;
	public static int host_iv_pic = 0x7f090372;
	public static int host_iv_poster_cover = 0x7f090373;
	public static int host_iv_poster_cover_blur = 0x7f090374;
	public static int host_iv_que_crop = 0x7f090375;
	public static int host_iv_red_dot_message = 0x7f090376;
	public static int host_iv_right_cover = 0x7f090377;
	public static int host_iv_right_wave = 0x7f090378;
	public static int host_iv_rotate = 0x7f090379;
	public static int host_iv_save_record = 0x7f09037a;
	public static int host_iv_screenshot = 0x7f09037b;
	public static int host_iv_share = 0x7f09037c;
	public static int host_iv_switch_sound_effect_loading = 0x7f09037d;
	public static int host_iv_switch_sound_effect_status = 0x7f09037e;
	public static int host_iv_tabs_bg = 0x7f09037f;
	public static int host_iv_tip_crop = 0x7f090380;
	public static int host_iv_up = 0x7f090381;
	public static int host_iv_verification_code = 0x7f090382;
	public static int host_keyboard_base_bottom = 0x7f090383;
	public static int host_keyboard_base_input_layout = 0x7f090384;
	public static int host_keyboard_base_split = 0x7f090385;
	public static int host_keyboard_layout_id = 0x7f090386;
	/**
	 * The label_ IDs (0x7f090387 to 0x7f09038c) and the plain host_day, host_hour, host_min,
	 * host_month, host_second and host_year IDs are separate entries with different values. Mixing
	 * them up points a lookup at a different view.
	 */
	public static int host_label_day = 0x7f090387;
	public static int host_label_hour = 0x7f090388;
	public static int host_label_min = 0x7f090389;
	public static int host_label_month = 0x7f09038a;
	public static int host_label_second = 0x7f09038b;
	public static int host_label_year = 0x7f09038c;
	public static int host_layout_btn = 0x7f09038d;
	public static int host_layout_container = 0x7f09038e;
	public static int host_layout_hate = 0x7f09038f;
	public static int host_layout_like = 0x7f090390;
	public static int host_list_view = 0x7f090391;
	public static int host_listview1 = 0x7f090392;
	public static int host_live_push_1v1_user_layout = 0x7f090393;
	public static int host_live_push_anchor_avatar = 0x7f090394;
	public static int host_live_push_anchor_nick = 0x7f090395;
	public static int host_live_push_my_avatar = 0x7f090396;
	public static int host_live_push_my_nick = 0x7f090397;
	public static int host_live_push_title = 0x7f090398;
	public static int host_live_push_title_layout = 0x7f090399;
	public static int host_ll_cover = 0x7f09039a;
	public static int host_ll_crop = 0x7f09039b;
	public static int host_ll_iting_back_bg = 0x7f09039c;
	public static int host_ll_share_panel = 0x7f09039d;
	public static int host_load_success = 0x7f09039e;
	public static int host_loading_view_progress_layout = 0x7f09039f;
	public static int host_loading_view_progress_tv = 0x7f0903a0;
	public static int host_loading_view_progress_xmlottieview = 0x7f0903a1;
	public static int host_lock_screen = 0x7f0903a2;
	public static int host_lottie_like = 0x7f0903a3;
	public static int host_lottie_video_share = 0x7f0903a4;
	public static int host_lrci_center_cover = 0x7f0903a5;
	public static int host_lv_content_base_dialog = 0x7f0903a6;
	public static int host_main_root_lay = 0x7f0903a7;
	public static int host_message = 0x7f0903a8;
	public static int host_min = 0x7f0903a9;
	public static int host_mine_list_item_tag = 0x7f0903aa;
	public static int host_mine_tip_bottom = 0x7f0903ab;
	public static int host_mine_tip_close_iv = 0x7f0903ac;
	public static int host_mine_tip_line = 0x7f0903ad;
	public static int host_mine_tip_round = 0x7f0903ae;
	public static int host_mine_tip_top = 0x7f0903af;
	public static int host_mine_tip_tv = 0x7f0903b0;
	public static int host_mine_tip_vs = 0x7f0903b1;
	public static int host_month = 0x7f0903b2;
	public static int host_my_listen_tab_reddot = 0x7f0903b3;
	public static int host_nine_grid_gif_display_animation_end_id = 0x7f0903b4;
	public static int host_nine_grid_layout_time_id = 0x7f0903b5;
	public static int host_no_net_iv = 0x7f0903b6;
	public static int host_notity_pop_data = 0x7f0903b7;
	public static int host_ok = 0x7f0903b8;
	public static int host_pager_image = 0x7f0903b9;
	public static int host_panel_container = 0x7f0903ba;
	public static int host_pb_loading = 0x7f0903bb;
	public static int host_play_page_ad_unlock_vip = 0x7f0903bc;
	public static int host_podcast_cancel = 0x7f0903bd;
	public static int host_popup_container = 0x7f0903be;
	public static int host_poster_loading = 0x7f0903bf;
	public static int host_privacy_fade_bottom = 0x7f0903c0;
	public static int host_progress = 0x7f0903c1;
	public static int host_progress_bar = 0x7f0903c2;
	public static int host_progress_hint = 0x7f0903c3;
	public static int host_progress_message = 0x7f0903c4;
	public static int host_progressbar = 0x7f0903c5;
	public static int host_recommend_focus_id_is_new_recommend = 0x7f0903c6;
	public static int host_record_hint = 0x7f0903c7;
	public static int host_red_dot = 0x7f0903c8;
	public static int host_red_dot_view_layout = 0x7f0903c9;
	public static int host_refresh_loading = 0x7f0903ca;
	public static int host_reward_video_ad_auto_click_tag = 0x7f0903cb;
	public static int host_rl_bg_preview = 0x7f0903cc;
	public static int host_rl_crop = 0x7f0903cd;
	public static int host_rl_root = 0x7f0903ce;
	public static int host_rl_screenshot = 0x7f0903cf;
	public static int host_rl_title = 0x7f0903d0;
	public static int host_rl_top_bar = 0x7f0903d1;
	public static int host_root_layout = 0x7f0903d2;
	public static int host_rv_family_member = 0x7f0903d3;
	public static int host_rv_permissions = 0x7f0903d4;
	public static int host_rv_poster = 0x7f0903d5;
	public static int host_safe_area = 0x7f0903d6;
	public static int host_save_btn = 0x7f0903d7;
	public static int host_sb_progress = 0x7f0903d8;
	/**
	 * The value jumps from 0x7f0903d8 to 0x7f0903da. Index 0x03d9 belongs to an entry not listed
	 * in this class.
	 */
	public static int host_scroll_view = 0x7f0903da;
	public static int host_sdk_skip_view = 0x7f0903db;
	public static int host_search_block = 0x7f0903dc;
	public static int host_second = 0x7f0903dd;
	public static int host_selected_tag = 0x7f0903de;
	public static int host_share_ad_cover = 0x7f0903df;
	public static int host_share_ad_mark = 0x7f0903e0;
	public static int host_share_ad_sub_cover = 0x7f0903e1;
	public static int host_share_banner_img = 0x7f0903e2;
	public static int host_share_bottom_gv = 0x7f0903e3;
	public static int host_share_card = 0x7f0903e4;
	public static int host_share_check_tv = 0x7f0903e5;
	public static int host_share_grid = 0x7f0903e6;
	public static int host_share_grid_parent = 0x7f0903e7;
	public static int host_share_hsv = 0x7f0903e8;
	public static int host_share_login = 0x7f0903e9;
	public static int host_share_outside = 0x7f0903ea;
	public static int host_share_rv_more = 0x7f0903eb;
	public static int host_share_source_cover = 0x7f0903ec;
	public static int host_share_source_intro = 0x7f0903ed;
	public static int host_share_source_title = 0x7f0903ee;
	public static int host_share_subtitle_tv = 0x7f0903ef;
	public static int host_share_tips = 0x7f0903f0;
	public static int host_share_title = 0x7f0903f1;
	public static int host_share_title_no_line = 0x7f0903f2;
	public static int host_share_top_grid = 0x7f0903f3;
	public static int host_share_top_gv = 0x7f0903f4;
	public static int host_share_top_line = 0x7f0903f5;
	public static int host_share_vip_content = 0x7f0903f6;
	public static int host_share_vip_gift = 0x7f0903f7;
	public static int host_share_vip_rule = 0x7f0903f8;
	public static int host_share_vip_title = 0x7f0903f9;
	public static int host_sharebanner_switch_viewstub = 0x7f0903fa;
	public static int host_skip_layout = 0x7f0903fb;
	public static int host_sl_dialog = 0x7f0903fc;
	public static int host_slide_guide_img_1 = 0x7f0903fd;
	public static int host_slide_guide_img_2 = 0x7f0903fe;
	public static int host_slide_text = 0x7f0903ff;
	public static int host_source_info_group = 0x7f090400;
	public static int host_space = 0x7f090401;
	public static int host_splash_ad_hint_goto_other_app_view = 0x7f090402;
	public static int host_sv = 0x7f090403;
	public static int host_tab_bg_lay = 0x7f090404;
	public static int host_tab_dynamic_drawable = 0x7f090405;
	public static int host_tab_dynamic_red_hint_drawable = 0x7f090406;
	public static int host_third_login_root_layout = 0x7f090407;
	public static int host_time_tv = 0x7f090408;
	public static int host_timepicker = 0x7f090409;
	public static int host_title = 0x7f09040a;
	public static int host_title_bar = 0x7f09040b;
	public static int host_title_bar_1 = 0x7f09040c;
	public static int host_title_tv = 0x7f09040d;
	public static int host_titlebar = 0x7f09040e;
	public static int host_top_video = 0x7f09040f;
	public static int host_topic_btn_record = 0x7f090410;
	public static int host_topic_record_time = 0x7f090411;
	public static int host_tv_affirm = 0x7f090412;
	public static int host_tv_album_title = 0x7f090413;
	public static int host_tv_base_mode_tips = 0x7f090414;
	public static int host_tv_browse_origin = 0x7f090415;
	public static int host_tv_cancel = 0x7f090416;
	public static int host_tv_cancel_btn = 0x7f090417;
	public static int host_tv_change_verification_code = 0x7f090418;
	public static int host_tv_confirm_btn = 0x7f090419;
	public static int host_tv_content = 0x7f09041a;
	public static int host_tv_content_1 = 0x7f09041b;
	public static int host_tv_content_inner = 0x7f09041c;
	public static int host_tv_custom_title = 0x7f09041d;
	public static int host_tv_defect = 0x7f09041e;
	public static int host_tv_delete = 0x7f09041f;
	public static int host_tv_dialog_des = 0x7f090420;
	public static int host_tv_dialog_ok = 0x7f090421;
	public static int host_tv_dialog_title = 0x7f090422;
	public static int host_tv_disagree = 0x7f090423;
	public static int host_tv_disagree_to_base_mode = 0x7f090424;
	public static int host_tv_duration = 0x7f090425;
	public static int host_tv_edit_dialog = 0x7f090426;
	public static int host_tv_enhance_content = 0x7f090427;
	public static int host_tv_enhance_value = 0x7f090428;
	public static int host_tv_exit_app = 0x7f090429;
	public static int host_tv_explanation = 0x7f09042a;
	public static int host_tv_extra = 0x7f09042b;
	public static int host_tv_feedback = 0x7f09042c;
	public static int host_tv_finish = 0x7f09042d;
	public static int host_tv_guide_content = 0x7f09042e;
	public static int host_tv_guide_ensure = 0x7f09042f;
	public static int host_tv_guide_title = 0x7f090430;
	public static int host_tv_hate_count = 0x7f090431;
	public static int host_tv_input_count = 0x7f090432;
	public static int host_tv_ip = 0x7f090433;
	public static int host_tv_know = 0x7f090434;
	public static int host_tv_last_share = 0x7f090435;
	public static int host_tv_like_count = 0x7f090436;
	public static int host_tv_more_share = 0x7f090437;
	public static int host_tv_num_selected = 0x7f090438;
	public static int host_tv_ok = 0x7f090439;
	public static int host_tv_open_btn = 0x7f09043a;
	public static int host_tv_poster_title = 0x7f09043b;
	public static int host_tv_progress = 0x7f09043c;
	public static int host_tv_receive = 0x7f09043d;
	public static int host_tv_receive_status = 0x7f09043e;
	public static int host_tv_recommend_share = 0x7f09043f;
	public static int host_tv_red_dot_message = 0x7f090440;
	public static int host_tv_reply = 0x7f090441;
	public static int host_tv_reset = 0x7f090442;
	public static int host_tv_rule = 0x7f090443;
	public static int host_tv_save = 0x7f090444;
	public static int host_tv_share = 0x7f090445;
	public static int host_tv_share_anchor_title = 0x7f090446;
	public static int host_tv_share_reward_title = 0x7f090447;
	public static int host_tv_share_unlock_content = 0x7f090448;
	public static int host_tv_share_unlock_hint = 0x7f090449;
	public static int host_tv_title = 0x7f09044a;
	public static int host_tv_title_extra = 0x7f09044b;
	public static int host_tv_to_honor = 0x7f09044c;
	public static int host_tv_update_later = 0x7f09044d;
	public static int host_tv_user_name = 0x7f09044e;
	public static int host_ucrop = 0x7f09044f;
	public static int host_update_confirm_tv = 0x7f090450;
	public static int host_update_msg_tv = 0x7f090451;
	public static int host_v_action = 0x7f090452;
	public static int host_v_container = 0x7f090453;
	public static int host_v_divider = 0x7f090454;
	public static int host_v_guide_bg_bottom = 0x7f090455;
	public static int host_v_like = 0x7f090456;
	public static int host_v_shadow = 0x7f090457;
	public static int host_v_stub = 0x7f090458;
	public static int host_v_tabs_bg = 0x7f090459;
	public static int host_v_top_bg = 0x7f09045a;
	public static int host_vg_fragment_container = 0x7f09045b;
	public static int host_video_ad_view = 0x7f09045c;
	public static int host_video_item_layout = 0x7f09045d;
	public static int host_video_item_view_layout = 0x7f09045e;
	public static int host_video_play_retry = 0x7f09045f;
	public static int host_view_count_down = 0x7f090460;
	public static int host_viewpager = 0x7f090461;
	public static int host_vip_tab_top_bg = 0x7f090462;
	public static int host_vip_tab_viewage = 0x7f090463;
	public static int host_vs_family_member = 0x7f090464;
	public static int host_vs_guide = 0x7f090465;
	public static int host_vs_iting_return_btn = 0x7f090466;
	public static int host_vs_layout = 0x7f090467;
	public static int host_vs_mid = 0x7f090468;
	public static int host_weixin_group_icon = 0x7f090469;
	public static int host_wheel_option_view = 0x7f09046a;
	/**
	 * This is the last field shown, so the highest value present is 0x7f09046c for
	 * host_xm_ad_media_view_vertical. All values fit within the 0x09 type block, whose entry index
	 * is limited to 16 bits (0x0000 to 0xffff).
	 */
	public static int host_xm_ad_media_view = 0x7f09046b;
	public static int host_xm_ad_media_view_vertical = 0x7f09046c;
}
