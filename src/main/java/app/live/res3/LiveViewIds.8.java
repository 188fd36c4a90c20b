package app.live.res3;

// View resource IDs for the live room.
public final class LiveViewIds {

    /**
     * These IDs are public static but not final, so they are not compile-time constants. Java
     * rejects them as switch case labels, so callers branching on a view ID must use if/else
     * comparisons. Every read fetches the current field value at runtime, so an assignment
     * anywhere changes what all readers see.
     */
    public static int live_seat_selected_lover_iv = 2131300015;

    public static int live_seat_selecting_shadow = 2131300016;

    public static int live_seat_selecting_tv = 2131300017;

    public static int live_seat_sound_wave = 2131300018;

    public static int live_seat_svg_view = 2131300019;

    public static int live_seat_top = 2131300020;

    public static int live_seat_top_layout = 2131300021;

    public static int live_seat_user_charm_layout = 2131300022;

    public static int live_seat_user_charm_value = 2131300023;

    public static int live_seat_weapon_left = 2131300024;

    public static int live_seat_weapon_right = 2131300025;

    public static int live_secondAvatar = 2131300026;

    public static int live_secondRl = 2131300027;

    public static int live_second_tip_tv = 2131300028;

    /**
     * The sequence skips 2131300029 between this field and the one before it. A field's value
     * cannot be computed from a neighbour's value plus a fixed step, so always read the named
     * field.
     */
    public static int live_select_category_layout = 2131300030;

    public static int live_select_receiver_layout = 2131300031;

    public static int live_select_tv = 2131300032;

    public static int live_select_view = 2131300033;

    public static int live_selection_progress = 2131300034;

    public static int live_sell_goods_container = 2131300035;

    public static int live_sell_goods_parent = 2131300036;

    public static int live_sell_iv = 2131300037;

    public static int live_sell_manage_fl = 2131300038;

    public static int live_sell_out_tv = 2131300039;

    public static int live_send = 2131300040;

    public static int live_send_blessing = 2131300041;

    public static int live_send_gift_loading = 2131300042;

    public static int live_send_text = 2131300043;

    public static int live_send_tv = 2131300044;

    public static int live_setting = 2131300045;

    public static int live_setting_ask = 2131300046;

    public static int live_setting_back = 2131300047;

    public static int live_setting_item_str = 2131300048;

    public static int live_setting_title_bar = 2131300049;

    public static int live_shadow = 2131300050;

    public static int live_share_bg = 2131300051;

    public static int live_share_bg_style = 2131300052;

    public static int live_share_btn = 2131300053;

    public static int live_share_poster_bg_style = 2131300054;

    public static int live_share_poster_cover_rl = 2131300055;

    public static int live_share_poster_name = 2131300056;

    public static int live_share_poster_view_pager = 2131300057;

    public static int live_share_top = 2131300058;

    public static int live_shift_rl = 2131300059;

    public static int live_shift_time_tv = 2131300060;

    public static int live_shopping_float_View = 2131300061;

    public static int live_slide_clear_screen_view_stub = 2131300062;

    public static int live_slide_clear_scroll_change_view = 2131300063;

    public static int live_slide_root_view = 2131300064;

    public static int live_sound_wave = 2131300065;

    public static int live_sound_wave_official_card = 2131300066;

    public static int live_sound_wave_view = 2131300067;

    public static int live_space = 2131300068;

    /**
     * These three fields differ only in underscore placement and have three distinct values, so
     * each refers to its own view. Choosing the wrong spelling targets a different view and still
     * compiles.
     */
    public static int live_space0 = 2131300069;

    public static int live_space_0 = 2131300070;

    public static int live_space_1 = 2131300071;

    public static int live_space_2 = 2131300072;

    public static int live_space_3 = 2131300073;

    public static int live_space_4 = 2131300074;

    public static int live_space_5 = 2131300075;

    public static int live_space_bottom = 2131300076;

    public static int live_space_center = 2131300077;

    public static int live_space_half_bg = 2131300078;

    public static int live_space_view = 2131300079;

    public static int live_speaking_goods_close_iv = 2131300080;

    public static int live_speaking_goods_layout = 2131300081;

    public static int live_speed_play_rv = 2131300082;

    public static int live_speed_play_tv = 2131300083;

    public static int live_speed_tv = 2131300084;

    public static int live_sponsor_content = 2131300085;

    public static int live_sponsor_head_layout = 2131300086;

    public static int live_spring_festival = 2131300087;

    public static int live_st_ent_hourly_rank = 2131300088;

    public static int live_start_layout = 2131300089;

    public static int live_start_match_btn = 2131300090;

    public static int live_startedLineIv = 2131300091;

    public static int live_status = 2131300092;

    public static int live_status_bar_space = 2131300093;

    public static int live_status_right = 2131300094;

    public static int live_status_space = 2131300095;

    public static int live_stickynavlayout_indicator = 2131300096;

    public static int live_stickynavlayout_scroll_view = 2131300097;

    public static int live_stickynavlayout_topview = 2131300098;

    public static int live_sub_banner_head = 2131300099;

    public static int live_sub_emoji_container = 2131300100;

    public static int live_super_gift_avatar = 2131300101;

    public static int live_super_gift_content = 2131300102;

    public static int live_super_gift_icon = 2131300103;

    public static int live_super_gift_name = 2131300104;

    public static int live_super_gift_send_num = 2131300105;

    public static int live_super_gift_send_tip = 2131300106;

    public static int live_super_svg = 2131300107;

    public static int live_sure_reload = 2131300108;

    public static int live_sv_menus = 2131300109;

    public static int live_svg_card_avatar = 2131300110;

    public static int live_switch_filter = 2131300111;

    public static int live_tab = 2131300112;

    public static int live_tab_category = 2131300113;

    public static int live_tab_enthall = 2131300114;

    public static int live_tab_indicator_red_point = 2131300115;

    public static int live_tab_type = 2131300116;

    public static int live_tag_container = 2131300117;

    public static int live_tag_tv = 2131300118;

    public static int live_test = 2131300119;

    public static int live_text = 2131300120;

    public static int live_text_desc = 2131300121;

    public static int live_theme_album = 2131300122;

    public static int live_theme_cancel_iv = 2131300123;

    public static int live_theme_container3 = 2131300124;

    public static int live_theme_container4 = 2131300125;

    public static int live_theme_content = 2131300126;

    public static int live_theme_content_edit_groups = 2131300127;

    public static int live_theme_content_groups = 2131300128;

    public static int live_theme_content_tv = 2131300129;

    public static int live_theme_edit_btn = 2131300130;

    public static int live_theme_et = 2131300131;

    public static int live_theme_image_magnify = 2131300132;

    public static int live_theme_loading_view = 2131300133;

    public static int live_theme_media_rv = 2131300134;

    public static int live_theme_save_tv = 2131300135;

    public static int live_theme_scrollview = 2131300136;

    public static int live_theme_tv = 2131300137;

    public static int live_theme_word_count_tv = 2131300138;

    public static int live_thirdAvatar = 2131300139;

    public static int live_thirdRl = 2131300140;

    public static int live_timeDesTv = 2131300141;

    public static int live_timeLayout = 2131300142;

    public static int live_timeTv = 2131300143;

    public static int live_time_cancel = 2131300144;

    public static int live_time_day = 2131300145;

    public static int live_time_day_suffix = 2131300146;

    public static int live_time_hour = 2131300147;

    public static int live_time_hour_suffix = 2131300148;

    public static int live_time_layout = 2131300149;

    public static int live_time_minute = 2131300150;

    public static int live_time_minute_suffix = 2131300151;

    public static int live_time_ok = 2131300152;

    public static int live_time_red_packet_follow = 2131300153;

    public static int live_time_red_packet_info = 2131300154;

    public static int live_time_result_tv = 2131300155;

    public static int live_time_second = 2131300156;

    public static int live_time_second_suffix = 2131300157;

    public static int live_time_select_arrow = 2131300158;

    public static int live_time_title_tv = 2131300159;

    public static int live_time_tv = 2131300160;

    public static int live_timed_redPackVs = 2131300161;

    public static int live_timed_red_packet_mark = 2131300162;

    public static int live_timing_layout = 2131300163;

    public static int live_tip_tv = 2131300164;

    /**
     * These title fields differ only in letter case or separators, and each has its own value, so
     * the same caution applies. Here 2131300170 is also absent from the sequence, between
     * live_title_bar and live_title_bar_root.
     */
    public static int live_title = 2131300165;

    public static int live_titleBar = 2131300166;

    public static int live_titleRl = 2131300167;

    public static int live_titleTv = 2131300168;

    public static int live_title_bar = 2131300169;

    public static int live_title_bar_root = 2131300171;

    public static int live_title_content_layout = 2131300172;

    public static int live_title_layout = 2131300173;

    public static int live_title_normal = 2131300174;

    public static int live_title_setting = 2131300175;

    public static int live_title_tv = 2131300176;

    public static int live_toolbar_bg = 2131300177;

    public static int live_top = 2131300178;

    public static int live_top_area = 2131300179;

    public static int live_top_banner_expand_iv = 2131300180;

    public static int live_top_banner_rl = 2131300181;

    public static int live_top_banner_shrink_iv = 2131300182;

    public static int live_top_content_tv = 2131300183;

    public static int live_top_divider = 2131300184;

    public static int live_top_expand_banner = 2131300185;

    public static int live_top_layout = 2131300186;

    public static int live_top_shrink_banner = 2131300187;

    public static int live_top_view = 2131300188;

    public static int live_topicTopVs = 2131300189;

    public static int live_topic_announce_overtime = 2131300190;

    public static int live_topic_announce_root_fl = 2131300191;

    public static int live_topic_announce_root_view = 2131300192;

    public static int live_topic_announce_scrollview = 2131300193;

    public static int live_topic_announce_title = 2131300194;

    public static int live_topic_cancel = 2131300195;

    public static int live_topic_confirm = 2131300196;

    public static int live_topic_content = 2131300197;

    public static int live_topic_error_hint = 2131300198;

    public static int live_topic_scrollview = 2131300199;

    public static int live_topic_title = 2131300200;

    public static int live_topic_toolbar = 2131300201;

    public static int live_total_tv_time = 2131300202;

    public static int live_tv = 2131300203;

    public static int live_tv_1v1 = 2131300204;

    public static int live_tv_about = 2131300205;

    public static int live_tv_accept = 2131300206;

    public static int live_tv_account_safety = 2131300207;

    public static int live_tv_acquire_content = 2131300208;

    public static int live_tv_acquire_img = 2131300209;

    public static int live_tv_acquire_send = 2131300210;

    public static int live_tv_acquire_title = 2131300211;

    public static int live_tv_action = 2131300212;

    public static int live_tv_action_go_rule_desc = 2131300213;

    public static int live_tv_action_name = 2131300214;

    public static int live_tv_active = 2131300215;

    public static int live_tv_add = 2131300216;

    public static int live_tv_ai_action = 2131300217;

    public static int live_tv_ai_helper_content = 2131300218;

    public static int live_tv_album = 2131300219;

    public static int live_tv_album_change = 2131300220;

    public static int live_tv_album_count = 2131300221;

    public static int live_tv_app_version = 2131300222;

    public static int live_tv_audio = 2131300223;

    public static int live_tv_background_play_optimize = 2131300224;

    public static int live_tv_bind_account = 2131300225;

    public static int live_tv_birthday_countdown = 2131300226;

    public static int live_tv_bottom_btn_left = 2131300227;

    public static int live_tv_bottom_btn_right = 2131300228;

    public static int live_tv_buy_noble = 2131300229;

    public static int live_tv_cancel = 2131300230;

    public static int live_tv_cancel_account = 2131300231;

    public static int live_tv_change_account = 2131300232;

    public static int live_tv_change_cover_tips = 2131300233;

    public static int live_tv_compose_video_live_rule = 2131300234;

    public static int live_tv_confirm = 2131300235;

    public static int live_tv_content = 2131300236;

    public static int live_tv_content_num_limit = 2131300237;

    public static int live_tv_count = 2131300238;

    public static int live_tv_countdown = 2131300239;

    public static int live_tv_countdown_num = 2131300240;

    public static int live_tv_countdown_txt = 2131300241;

    public static int live_tv_coupon_content = 2131300242;

    public static int live_tv_coupon_date = 2131300243;

    public static int live_tv_coupon_name = 2131300244;

    public static int live_tv_coupon_space = 2131300245;

    public static int live_tv_coupon_threshold = 2131300246;

    public static int live_tv_coupon_title1 = 2131300247;

    public static int live_tv_coupon_title2 = 2131300248;

    public static int live_tv_coupon_total_num = 2131300249;

    public static int live_tv_course_name = 2131300250;

    public static int live_tv_cover_tips = 2131300251;

    /**
     * The values jump from 2131300251 to 2131300254 here. Anything that assumes consecutive IDs,
     * such as iterating a numeric range, would land on numbers that no field in this class holds.
     */
    public static int live_tv_create_room_now = 2131300254;

    public static int live_tv_day = 2131300255;

    public static int live_tv_debug_name = 2131300256;

    public static int live_tv_debug_title = 2131300257;

    public static int live_tv_desc = 2131300258;

    public static int live_tv_desc_not_open = 2131300259;

    public static int live_tv_desc_red_pack_nick = 2131300260;

    public static int live_tv_diamond_ic = 2131300261;

    public static int live_tv_diamond_recharge = 2131300262;

    public static int live_tv_diamond_value = 2131300263;

    public static int live_tv_dynamic_emoji = 2131300264;

    /**
     * This field's value jumps from 2131300264 to 2131300270. That gap confirms the numbers are
     * not a dense range.
     */
    public static int live_tv_edit_live_topic = 2131300270;

    public static int live_tv_empty = 2131300271;

    public static int live_tv_end_live = 2131300272;

    public static int live_tv_ent_hall = 2131300273;

    public static int live_tv_ent_party = 2131300274;

    public static int live_tv_error_hint = 2131300275;

    public static int live_tv_expire_time = 2131300276;

    public static int live_tv_fans_grade = 2131300277;

    public static int live_tv_favor_title = 2131300278;

    public static int live_tv_finish = 2131300279;

    public static int live_tv_finish_desc = 2131300280;

    public static int live_tv_finish_duration = 2131300281;

    public static int live_tv_finish_live_data_desc = 2131300282;

    public static int live_tv_finish_live_data_detail = 2131300283;

    public static int live_tv_finish_live_data_detail_nav = 2131300284;

    public static int live_tv_finish_live_rank_data_desc = 2131300285;

    public static int live_tv_finished = 2131300286;

    public static int live_tv_first = 2131300287;

    public static int live_tv_fm_id = 2131300288;

    public static int live_tv_footer_num = 2131300289;

    public static int live_tv_function = 2131300290;

    public static int live_tv_gift_contribution = 2131300291;

    public static int live_tv_gift_desc = 2131300292;

    public static int live_tv_gift_name = 2131300293;

    public static int live_tv_gift_num = 2131300294;

    public static int live_tv_gift_price = 2131300295;

    public static int live_tv_gift_title = 2131300296;

    public static int live_tv_gift_wealth_content = 2131300297;

    public static int live_tv_gift_wealth_count = 2131300298;

    public static int live_tv_gift_wealth_max_level = 2131300299;

    public static int live_tv_go_login = 2131300300;

    public static int live_tv_goal = 2131300301;

    public static int live_tv_going_audi_num = 2131300302;

    public static int live_tv_grab = 2131300303;

    public static int live_tv_guide_msg = 2131300304;

    public static int live_tv_guide_title = 2131300305;

    public static int live_tv_host_fm_number = 2131300306;

    public static int live_tv_host_mic_online_num = 2131300307;

    public static int live_tv_host_name = 2131300308;

    public static int live_tv_host_online = 2131300309;

    public static int live_tv_hot_num = 2131300310;

    public static int live_tv_hotword = 2131300311;

    public static int live_tv_hour = 2131300312;

    public static int live_tv_index = 2131300313;

    public static int live_tv_info = 2131300314;

    public static int live_tv_interaction = 2131300315;

    public static int live_tv_invite = 2131300316;

    public static int live_tv_invite_processing = 2131300317;

    public static int live_tv_invite_refuse = 2131300318;

    public static int live_tv_invite_title = 2131300319;

    public static int live_tv_invited = 2131300320;

    public static int live_tv_invitor_name = 2131300321;

    public static int live_tv_item_content = 2131300322;

    public static int live_tv_item_current_desc = 2131300323;

    public static int live_tv_item_des = 2131300324;

    public static int live_tv_item_gift_describe = 2131300325;

    public static int live_tv_item_gift_num = 2131300326;

    public static int live_tv_item_ic = 2131300327;

    public static int live_tv_item_prize_desc = 2131300328;

    public static int live_tv_item_prize_name = 2131300329;

    public static int live_tv_item_prize_value = 2131300330;

    public static int live_tv_item_title = 2131300331;

    public static int live_tv_item_title0 = 2131300332;

    public static int live_tv_item_title1 = 2131300333;

    public static int live_tv_item_title2 = 2131300334;

    /**
     * The value 2131300335 is skipped before this field, so the previous field plus one does not
     * give this value.
     */
    public static int live_tv_kill_failed = 2131300336;

    public static int live_tv_know = 2131300337;

    public static int live_tv_label_type = 2131300338;

    public static int live_tv_lable_cover = 2131300339;

    public static int live_tv_level = 2131300340;

    public static int live_tv_lint_room_gender = 2131300341;

    public static int live_tv_lint_room_name = 2131300342;

    public static int live_tv_live_not_enter = 2131300343;

    public static int live_tv_live_time = 2131300344;

    public static int live_tv_live_type = 2131300345;

    public static int live_tv_login = 2131300346;

    public static int live_tv_look = 2131300347;

    public static int live_tv_manage = 2131300348;

    public static int live_tv_mic_emoji_name = 2131300349;

    public static int live_tv_mic_nickname = 2131300350;

    public static int live_tv_mic_title = 2131300351;

    public static int live_tv_mic_user_name = 2131300352;

    public static int live_tv_minute = 2131300353;

    public static int live_tv_mixer_title = 2131300354;

    public static int live_tv_modify_password = 2131300355;

    public static int live_tv_more_action_title = 2131300356;

    public static int live_tv_msg = 2131300357;

    public static int live_tv_my_room_expand = 2131300358;

    public static int live_tv_my_room_title = 2131300359;

    public static int live_tv_name = 2131300360;

    public static int live_tv_naming_name = 2131300361;

    public static int live_tv_nickname = 2131300362;

    public static int live_tv_nickname_home = 2131300363;

    public static int live_tv_no = 2131300364;

    public static int live_tv_no_content = 2131300365;

    public static int live_tv_no_one_have_activity = 2131300366;

    public static int live_tv_no_one_in_live = 2131300367;

    public static int live_tv_noble_guide_msg = 2131300368;

    public static int live_tv_noble_num = 2131300369;

    public static int live_tv_notice_time_info = 2131300370;

    public static int live_tv_notice_title = 2131300371;

    public static int live_tv_number = 2131300372;

    public static int live_tv_nums = 2131300373;

    public static int live_tv_official_btn = 2131300374;

    public static int live_tv_official_card = 2131300375;

    public static int live_tv_official_desc = 2131300376;

    public static int live_tv_official_dialog_notice_host_desc = 2131300377;

    public static int live_tv_official_dialog_notice_host_left = 2131300378;

    public static int live_tv_official_dialog_notice_host_right = 2131300379;

    public static int live_tv_official_dialog_notice_host_title = 2131300380;

    public static int live_tv_official_title = 2131300381;

    public static int live_tv_official_transition_time = 2131300382;

    public static int live_tv_online_count = 2131300383;

    public static int live_tv_online_noble_count = 2131300384;

    public static int live_tv_online_noble_nick = 2131300385;

    public static int live_tv_open_sell_page = 2131300386;

    public static int live_tv_operate = 2131300387;

    public static int live_tv_package_name = 2131300388;

    public static int live_tv_package_use_desc = 2131300389;

    public static int live_tv_package_use_time = 2131300390;

    public static int live_tv_package_value = 2131300391;

    public static int live_tv_parent_title = 2131300392;

    public static int live_tv_permission_camera_no = 2131300393;

    public static int live_tv_permission_camera_ok = 2131300394;

    public static int live_tv_permission_mic_no = 2131300395;

    public static int live_tv_permission_mic_ok = 2131300396;

    public static int live_tv_permission_title = 2131300397;

    public static int live_tv_pgc_rule_content = 2131300398;

    public static int live_tv_pgc_rule_title = 2131300399;

    public static int live_tv_photo_title = 2131300400;

    public static int live_tv_pk_accept = 2131300401;

    public static int live_tv_pk_cancel_match = 2131300402;

    public static int live_tv_pk_close = 2131300403;

    public static int live_tv_pk_first_gift_subtitle = 2131300404;

    public static int live_tv_pk_first_gift_title = 2131300405;

    public static int live_tv_pk_help = 2131300406;

    public static int live_tv_pk_left_score = 2131300407;

    public static int live_tv_pk_once_more = 2131300408;

    public static int live_tv_pk_predict = 2131300409;

    public static int live_tv_pk_predict_timer = 2131300410;

    public static int live_tv_pk_reject = 2131300411;

    public static int live_tv_pk_revenge = 2131300412;

    public static int live_tv_pk_revenge_hint = 2131300413;

    public static int live_tv_pk_revenge_text = 2131300414;

    public static int live_tv_pk_right_score = 2131300415;

    public static int live_tv_pk_score = 2131300416;

    public static int live_tv_pk_search = 2131300417;

    public static int live_tv_pk_setting = 2131300418;

    public static int live_tv_pk_time = 2131300419;

    public static int live_tv_progress = 2131300420;

    public static int live_tv_push_set = 2131300421;

    public static int live_tv_random_name = 2131300422;

    public static int live_tv_rank_no = 2131300423;

    public static int live_tv_recommend_cancel = 2131300424;

    public static int live_tv_recommend_card_more = 2131300425;

    public static int live_tv_recommend_card_name = 2131300426;

    public static int live_tv_recommend_card_title = 2131300427;

    public static int live_tv_recommend_countdown = 2131300428;

    public static int live_tv_recommend_enter_room = 2131300429;

    public static int live_tv_recommend_host_name = 2131300430;

    public static int live_tv_recommend_live_finish = 2131300431;

    public static int live_tv_recommend_tips = 2131300432;

    public static int live_tv_red_packet_operate = 2131300433;

    public static int live_tv_redpack_count = 2131300434;

    public static int live_tv_redpack_countdown = 2131300435;

    public static int live_tv_redpack_status = 2131300436;

    public static int live_tv_reject = 2131300437;

    public static int live_tv_reload = 2131300438;

    public static int live_tv_renewal = 2131300439;

    public static int live_tv_request_seat = 2131300440;

    public static int live_tv_reset = 2131300441;

    public static int live_tv_restore_scale = 2131300442;

    /**
     * This is the highest value in the class, 2131300443, and it is still far below the int limit.
     * The class spans 2131300015 through 2131300443 with gaps, so range checks over those bounds
     * would also accept numbers that match no field here.
     */
    public static int live_tv_result = 2131300443;
}
