package app.live.res3;

/**
 * View resource identifiers for gift, guide and host view elements.
 */
public final class LiveViewIds {
    public static int giftClickDelegate = 2131296932;

    public static int gift_avatar_iv = 2131296933;

    public static int gift_count_tv = 2131296934;

    public static int gift_dialog_root_view = 2131296935;

    public static int gift_icon_iv = 2131296936;

    public static int gift_iv = 2131296937;

    public static int gift_kill_failed = 2131296938;

    public static int gift_name_tv = 2131296939;

    public static int gift_progress_tv = 2131296940;

    public static int gift_task_failed = 2131296941;

    public static int gone = 2131296942;

    public static int gridview = 2131296945;

    public static int group_divider = 2131296946;

    public static int group_item = 2131296947;

    public static int guideHand = 2131296950;

    public static int guideHandStart = 2131296951;

    public static int guide_line = 2131296952;

    public static int guide_line_2 = 2131296953;

    public static int guide_line_3 = 2131296954;

    public static int guideline = 2131296955;

    public static int hardware = 2131296956;

    public static int header_title = 2131296957;

    public static int hide_ime_id = 2131296958;

    public static int high = 2131296960;

    public static int hms_message_text = 2131296961;

    public static int hms_progress_bar = 2131296962;

    public static int hms_progress_text = 2131296963;

    public static int home = 2131296964;

    public static int honorRequest = 2131296966;

    public static int horizontal_center = 2131296967;

    public static int horizontal_guide_line = 2131296968;

    public static int horizontal_line = 2131296969;

    public static int horizontal_line_inner = 2131296970;

    public static int host_accessibility_mode_radio_tabs = 2131296971;

    public static int host_accessibility_mode_rg_tabs = 2131296972;

    public static int host_accessibility_mode_tab_home_page = 2131296973;

    public static int host_accessibility_mode_tab_import = 2131296974;

    public static int host_accessibility_mode_tab_mine = 2131296975;

    public static int host_accessibility_mode_tab_subscribe = 2131296976;

    public static int host_accessibility_mode_tab_view = 2131296977;

    public static int host_act_stub = 2131296978;

    public static int host_action_btn_style = 2131296979;

    public static int host_ad_back = 2131296980;

    public static int host_ad_hybird_lay = 2131296981;

    public static int host_ad_img_tag = 2131296982;

    public static int host_ad_layout_viewstub = 2131296983;

    public static int host_ad_loading_lay = 2131296984;

    public static int host_ad_video_end_icon = 2131296985;

    public static int host_ad_video_end_lay = 2131296986;

    public static int host_ad_video_end_time = 2131296987;

    public static int host_ad_video_end_title = 2131296988;

    public static int host_ad_video_loading = 2131296989;

    public static int host_ad_video_play_state = 2131296990;

    public static int host_ad_video_seek_bar = 2131296991;

    public static int host_ad_video_start_time = 2131296992;

    public static int host_ad_video_top_lay = 2131296993;

    public static int host_ad_video_volumn = 2131296994;

    public static int host_app_push_close = 2131296995;

    public static int host_app_push_countdown = 2131296996;

    public static int host_app_push_heart = 2131296997;

    public static int host_app_push_live_to_room_layout = 2131296998;

    public static int host_app_push_qs = 2131296999;

    public static int host_app_push_title = 2131297000;

    public static int host_badge_view_layout = 2131297001;

    public static int host_baidu_ad_media_view = 2131297002;

    public static int host_banner_img = 2131297003;

    public static int host_bg_dim = 2131297004;

    public static int host_border = 2131297005;

    public static int host_border1 = 2131297006;

    public static int host_bottom_hot_lay = 2131297007;

    public static int host_bottom_tab_hot_stub = 2131297008;

    public static int host_broadside_ad = 2131297009;

    public static int host_btn_agree = 2131297010;

    public static int host_btn_know = 2131297011;

    public static int host_btn_preview = 2131297012;

    public static int host_btn_select_bucket = 2131297013;

    public static int host_btn_set = 2131297014;

    public static int host_btn_top = 2131297015;

    public static int host_buried_points = 2131297016;

    public static int host_cancel = 2131297017;

    public static int host_cancle_share_and_dismiss = 2131297018;

    public static int host_card_cover = 2131297019;

    public static int host_card_edit_title = 2131297020;

    public static int host_category_ad_index_flag = 2131297021;

    public static int host_child_honor_view_stub = 2131297022;

    public static int host_clear_edit_text_view = 2131297023;

    public static int host_click_down_up_xy = 2131297024;

    public static int host_close = 2131297025;

    public static int host_container = 2131297026;

    public static int host_content_tv = 2131297027;

    public static int host_cover_view = 2131297028;

    public static int host_csj_ad_media_view = 2131297029;

    public static int host_csl_share_reward = 2131297030;

    public static int host_csl_share_unlock = 2131297031;

    public static int host_cur_resource_tag = 2131297032;

    public static int host_day = 2131297033;

    public static int host_dialog_update_cancel_iv = 2131297034;

    public static int host_dialog_update_rl = 2131297035;

    public static int host_diffuse_view = 2131297036;

    public static int host_dismiss = 2131297037;

    public static int host_divider = 2131297038;

    public static int host_divider1 = 2131297039;

    public static int host_divider_line = 2131297040;

    public static int host_divider_podcast = 2131297041;

    public static int host_divider_share = 2131297042;

    public static int host_edit_text_count = 2131297043;

    public static int host_emotion_edit_panel = 2131297044;

    public static int host_emotion_pkg_tab = 2131297045;

    public static int host_emotion_view_pager = 2131297046;

    public static int host_et_search = 2131297047;

    public static int host_et_verification_code = 2131297048;

    public static int host_expression_component = 2131297049;

    public static int host_expression_component_custom = 2131297050;

    public static int host_expression_content = 2131297051;

    public static int host_find_red_text = 2131297052;

    public static int host_firework_button_tag = 2131297053;

    public static int host_fixResourceImg = 2131297054;

    public static int host_fl_content = 2131297055;

    public static int host_fl_earn = 2131297056;

    public static int host_fl_head = 2131297057;

    public static int host_fl_poster_group = 2131297058;

    public static int host_fl_red_dot_friend = 2131297059;

    public static int host_fl_red_dot_message = 2131297060;

    public static int host_fl_share = 2131297061;

    public static int host_fl_share_panel = 2131297062;

    public static int host_floating_iv_close = 2131297063;

    public static int host_floating_iv_play = 2131297064;

    public static int host_floating_view_cover = 2131297065;

    public static int host_floating_view_wave = 2131297066;

    public static int host_gdt_ad_media_view = 2131297067;

    public static int host_grid_collected_emotion = 2131297068;

    public static int host_gridview = 2131297069;

    public static int host_group_share_corner = 2131297070;

    public static int host_guide_line = 2131297071;

    public static int host_guide_space = 2131297072;

    public static int host_h5_custom_header = 2131297073;

    public static int host_home_bottom_ad = 2131297074;

    public static int host_home_login_hint_view = 2131297075;

    public static int host_hour = 2131297076;

    public static int host_hybrid = 2131297077;

    public static int host_id_live_stickynavlayout_indicator = 2131297078;

    public static int host_id_live_stickynavlayout_innerscrollview = 2131297079;

    public static int host_id_live_stickynavlayout_topview = 2131297080;

    public static int host_id_live_stickynavlayout_viewpager = 2131297081;

    public static int host_id_recommend_feed_track_cache = 2131297082;

    public static int host_id_recommend_show_tag_cache = 2131297083;

    public static int host_id_recommend_show_tag_content = 2131297084;

    public static int host_id_recommend_show_tag_list = 2131297085;

    public static int host_id_recommend_show_tag_theme = 2131297086;

    public static int host_id_recommend_show_tag_tv = 2131297087;

    public static int host_id_show_tag_cache_data = 2131297088;

    public static int host_id_stickynavlayout_content = 2131297089;

    public static int host_id_stickynavlayout_indicator = 2131297090;

    public static int host_id_stickynavlayout_innerscrollview = 2131297091;

    public static int host_id_stickynavlayout_top_ad_content = 2131297092;

    public static int host_id_stickynavlayout_topview = 2131297093;

    public static int host_image_select_camera = 2131297094;

    public static int host_image_select_more = 2131297095;

    public static int host_image_shower_download_iv = 2131297096;

    public static int host_image_shower_indicator_tv = 2131297097;

    public static int host_image_shower_vp = 2131297098;

    public static int host_img_select_item = 2131297099;

    public static int host_immersion_navigation_bar_view = 2131297100;

    public static int host_immersion_status_bar_view = 2131297101;

    public static int host_indicator_dot = 2131297102;

    public static int host_input_parent = 2131297103;

    public static int host_is_dark = 2131297104;

    public static int host_iv = 2131297105;

    public static int host_iv_ai = 2131297106;

    public static int host_iv_arrow = 2131297107;

    public static int host_iv_arrow_bottom_center = 2131297108;

    public static int host_iv_arrow_left_bottom_bottom = 2131297109;

    public static int host_iv_arrow_left_top_top = 2131297110;

    public static int host_iv_arrow_right_bottom_bottom = 2131297111;

    public static int host_iv_arrow_right_top_top = 2131297112;

    public static int host_iv_arrow_top_center = 2131297113;

    public static int host_iv_avatar = 2131297114;

    public static int host_iv_back = 2131297115;

    public static int host_iv_card_tag = 2131297116;

    public static int host_iv_close = 2131297117;

    public static int host_iv_cover_top = 2131297118;

    public static int host_iv_custom_bg = 2131297119;

    public static int host_iv_defect = 2131297120;

    public static int host_iv_delete_record = 2131297121;

    public static int host_iv_down = 2131297122;

    public static int host_iv_excitation = 2131297123;

    public static int host_iv_feedback = 2131297124;

    public static int host_iv_guide = 2131297125;

    public static int host_iv_hate = 2131297126;

    public static int host_iv_honor_bg = 2131297127;

    public static int host_iv_icon = 2131297128;

    public static int host_iv_img = 2131297129;

    public static int host_iv_left_cover = 2131297130;

    public static int host_iv_left_wave = 2131297131;

    public static int host_iv_like = 2131297132;

    public static int host_iv_live_decorate = 2131297133;

    public static int host_iv_loading = 2131297134;

    public static int host_iv_lottie_ai = 2131297135;

    public static int host_iv_lottie_like = 2131297136;

    public static int host_iv_more_share = 2131297137;

    public static int host_iv_pic = 2131297138;

    public static int host_iv_poster_cover = 2131297139;

    public static int host_iv_poster_cover_blur = 2131297140;

    public static int host_iv_que_crop = 2131297141;

    public static int host_iv_red_dot_message = 2131297142;

    public static int host_iv_right_cover = 2131297143;

    public static int host_iv_right_wave = 2131297144;

    public static int host_iv_rotate = 2131297145;

    public static int host_iv_save_record = 2131297146;

    public static int host_iv_screenshot = 2131297147;

    public static int host_iv_share = 2131297148;

    public static int host_iv_switch_sound_effect_loading = 2131297149;

    public static int host_iv_switch_sound_effect_status = 2131297150;

    public static int host_iv_tabs_bg = 2131297151;

    public static int host_iv_tip_crop = 2131297152;

    public static int host_iv_up = 2131297153;

    public static int host_iv_verification_code = 2131297154;

    public static int host_keyboard_base_bottom = 2131297155;

    public static int host_keyboard_base_input_layout = 2131297156;

    public static int host_keyboard_base_split = 2131297157;

    public static int host_keyboard_layout_id = 2131297158;

    public static int host_label_day = 2131297159;

    public static int host_label_hour = 2131297160;

    public static int host_label_min = 2131297161;

    public static int host_label_month = 2131297162;

    public static int host_label_second = 2131297163;

    public static int host_label_year = 2131297164;

    public static int host_layout_btn = 2131297165;

    public static int host_layout_container = 2131297166;

    public static int host_layout_hate = 2131297167;

    public static int host_layout_like = 2131297168;

    public static int host_list_view = 2131297169;

    public static int host_listview1 = 2131297170;

    public static int host_live_push_1v1_user_layout = 2131297171;

    public static int host_live_push_anchor_avatar = 2131297172;

    public static int host_live_push_anchor_nick = 2131297173;

    public static int host_live_push_my_avatar = 2131297174;

    public static int host_live_push_my_nick = 2131297175;

    public static int host_live_push_title = 2131297176;

    public static int host_live_push_title_layout = 2131297177;

    public static int host_ll_cover = 2131297178;

    public static int host_ll_crop = 2131297179;

    public static int host_ll_iting_back_bg = 2131297180;

    public static int host_ll_share_panel = 2131297181;

    public static int host_load_success = 2131297182;

    public static int host_loading_view_progress_layout = 2131297183;

    public static int host_loading_view_progress_tv = 2131297184;

    public static int host_loading_view_progress_xmlottieview = 2131297185;

    public static int host_lock_screen = 2131297186;

    public static int host_lottie_like = 2131297187;

    public static int host_lottie_video_share = 2131297188;

    public static int host_lrci_center_cover = 2131297189;

    public static int host_lv_content_base_dialog = 2131297190;

    public static int host_main_root_lay = 2131297191;

    public static int host_message = 2131297192;

    public static int host_min = 2131297193;

    public static int host_mine_list_item_tag = 2131297194;

    public static int host_mine_tip_bottom = 2131297195;

    public static int host_mine_tip_close_iv = 2131297196;

    public static int host_mine_tip_line = 2131297197;

    public static int host_mine_tip_round = 2131297198;

    public static int host_mine_tip_top = 2131297199;

    public static int host_mine_tip_tv = 2131297200;

    public static int host_mine_tip_vs = 2131297201;

    public static int host_month = 2131297202;

    public static int host_my_listen_tab_reddot = 2131297203;

    public static int host_nine_grid_gif_display_animation_end_id = 2131297204;

    public static int host_nine_grid_layout_time_id = 2131297205;

    public static int host_no_net_iv = 2131297206;

    public static int host_notity_pop_data = 2131297207;

    public static int host_ok = 2131297208;

    public static int host_pager_image = 2131297209;

    public static int host_panel_container = 2131297210;

    public static int host_pb_loading = 2131297211;

    public static int host_play_page_ad_unlock_vip = 2131297212;

    public static int host_podcast_cancel = 2131297213;

    public static int host_popup_container = 2131297214;

    public static int host_poster_loading = 2131297215;

    public static int host_privacy_fade_bottom = 2131297216;

    public static int host_progress = 2131297217;

    public static int host_progress_bar = 2131297218;

    public static int host_progress_hint = 2131297219;

    public static int host_progress_message = 2131297220;

    public static int host_progressbar = 2131297221;

    public static int host_recommend_focus_id_is_new_recommend = 2131297222;

    public static int host_record_hint = 2131297223;

    public static int host_red_dot = 2131297224;

    public static int host_red_dot_view_layout = 2131297225;

    public static int host_refresh_loading = 2131297226;

    public static int host_reward_video_ad_auto_click_tag = 2131297227;

    public static int host_rl_bg_preview = 2131297228;

    public static int host_rl_crop = 2131297229;

    public static int host_rl_root = 2131297230;

    public static int host_rl_screenshot = 2131297231;

    public static int host_rl_title = 2131297232;

    public static int host_rl_top_bar = 2131297233;

    public static int host_root_layout = 2131297234;

    public static int host_rv_family_member = 2131297235;

    public static int host_rv_permissions = 2131297236;

    public static int host_rv_poster = 2131297237;

    public static int host_safe_area = 2131297238;

    public static int host_save_btn = 2131297239;

    public static int host_sb_progress = 2131297240;

    public static int host_scroll_view = 2131297242;

    public static int host_sdk_skip_view = 2131297243;

    public static int host_search_block = 2131297244;

    public static int host_second = 2131297245;

    public static int host_selected_tag = 2131297246;

    public static int host_share_ad_cover = 2131297247;

    public static int host_share_ad_mark = 2131297248;

    public static int host_share_ad_sub_cover = 2131297249;

    public static int host_share_banner_img = 2131297250;

    public static int host_share_bottom_gv = 2131297251;

    public static int host_share_card = 2131297252;

    public static int host_share_check_tv = 2131297253;

    public static int host_share_grid = 2131297254;

    public static int host_share_grid_parent = 2131297255;

    public static int host_share_hsv = 2131297256;

    public static int host_share_login = 2131297257;

    public static int host_share_outside = 2131297258;

    public static int host_share_rv_more = 2131297259;

    public static int host_share_source_cover = 2131297260;

    public static int host_share_source_intro = 2131297261;

    public static int host_share_source_title = 2131297262;

    public static int host_share_subtitle_tv = 2131297263;

    public static int host_share_tips = 2131297264;

    public static int host_share_title = 2131297265;

    public static int host_share_title_no_line = 2131297266;

    public static int host_share_top_grid = 2131297267;

    public static int host_share_top_gv = 2131297268;

    public static int host_share_top_line = 2131297269;

    public static int host_share_vip_content = 2131297270;

    public static int host_share_vip_gift = 2131297271;

    public static int host_share_vip_rule = 2131297272;

    public static int host_share_vip_title = 2131297273;

    public static int host_sharebanner_switch_viewstub = 2131297274;

    public static int host_skip_layout = 2131297275;

    public static int host_sl_dialog = 2131297276;

    public static int host_slide_guide_img_1 = 2131297277;

    public static int host_slide_guide_img_2 = 2131297278;

    public static int host_slide_text = 2131297279;

    public static int host_source_info_group = 2131297280;

    public static int host_space = 2131297281;

    public static int host_splash_ad_hint_goto_other_app_view = 2131297282;

    public static int host_sv = 2131297283;

    public static int host_tab_bg_lay = 2131297284;

    public static int host_tab_dynamic_drawable = 2131297285;

    public static int host_tab_dynamic_red_hint_drawable = 2131297286;

    public static int host_third_login_root_layout = 2131297287;

    public static int host_time_tv = 2131297288;

    public static int host_timepicker = 2131297289;

    public static int host_title = 2131297290;

    public static int host_title_bar = 2131297291;

    public static int host_title_bar_1 = 2131297292;

    public static int host_title_tv = 2131297293;

    public static int host_titlebar = 2131297294;

    public static int host_top_video = 2131297295;

    public static int host_topic_btn_record = 2131297296;

    public static int host_topic_record_time = 2131297297;

    public static int host_tv_affirm = 2131297298;

    public static int host_tv_album_title = 2131297299;

    public static int host_tv_base_mode_tips = 2131297300;

    public static int host_tv_browse_origin = 2131297301;

    public static int host_tv_cancel = 2131297302;

    public static int host_tv_cancel_btn = 2131297303;

    public static int host_tv_change_verification_code = 2131297304;

    public static int host_tv_confirm_btn = 2131297305;

    public static int host_tv_content = 2131297306;

    public static int host_tv_content_1 = 2131297307;

    public static int host_tv_content_inner = 2131297308;

    public static int host_tv_custom_title = 2131297309;

    public static int host_tv_defect = 2131297310;

    public static int host_tv_delete = 2131297311;

    public static int host_tv_dialog_des = 2131297312;

    public static int host_tv_dialog_ok = 2131297313;

    public static int host_tv_dialog_title = 2131297314;

    public static int host_tv_disagree = 2131297315;

    public static int host_tv_disagree_to_base_mode = 2131297316;

    public static int host_tv_duration = 2131297317;

    public static int host_tv_edit_dialog = 2131297318;

    public static int host_tv_enhance_content = 2131297319;

    public static int host_tv_enhance_value = 2131297320;

    public static int host_tv_exit_app = 2131297321;

    public static int host_tv_explanation = 2131297322;

    public static int host_tv_extra = 2131297323;

    public static int host_tv_feedback = 2131297324;

    public static int host_tv_finish = 2131297325;

    public static int host_tv_guide_content = 2131297326;

    public static int host_tv_guide_ensure = 2131297327;

    public static int host_tv_guide_title = 2131297328;

    public static int host_tv_hate_count = 2131297329;

    public static int host_tv_input_count = 2131297330;

    public static int host_tv_ip = 2131297331;

    public static int host_tv_know = 2131297332;

    public static int host_tv_last_share = 2131297333;

    public static int host_tv_like_count = 2131297334;

    public static int host_tv_more_share = 2131297335;

    public static int host_tv_num_selected = 2131297336;

    public static int host_tv_ok = 2131297337;

    public static int host_tv_open_btn = 2131297338;

    public static int host_tv_poster_title = 2131297339;

    public static int host_tv_progress = 2131297340;

    public static int host_tv_receive = 2131297341;

    public static int host_tv_receive_status = 2131297342;

    public static int host_tv_recommend_share = 2131297343;

    public static int host_tv_red_dot_message = 2131297344;

    public static int host_tv_reply = 2131297345;

    public static int host_tv_reset = 2131297346;

    public static int host_tv_rule = 2131297347;

    public static int host_tv_save = 2131297348;

    public static int host_tv_share = 2131297349;

    public static int host_tv_share_anchor_title = 2131297350;

    public static int host_tv_share_reward_title = 2131297351;

    public static int host_tv_share_unlock_content = 2131297352;

    public static int host_tv_share_unlock_hint = 2131297353;

    public static int host_tv_title = 2131297354;

    public static int host_tv_title_extra = 2131297355;

    public static int host_tv_to_honor = 2131297356;

    public static int host_tv_update_later = 2131297357;

    public static int host_tv_user_name = 2131297358;

    public static int host_ucrop = 2131297359;

    public static int host_update_confirm_tv = 2131297360;

    public static int host_update_msg_tv = 2131297361;

    public static int host_v_action = 2131297362;

    public static int host_v_container = 2131297363;

    public static int host_v_divider = 2131297364;

}
