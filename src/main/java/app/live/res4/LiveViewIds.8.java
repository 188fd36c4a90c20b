package app.live.res4;

// View resource IDs for the live-room screens.
public final class LiveViewIds {

    /**
     * These fields are public static but not final, so their values are read at run time rather
     * than inlined where they are used. That also means none of them can serve as a case label in
     * a switch; code that branches on a view ID has to use if/else comparisons. Each value has to
     * equal the ID carried by the matching view in the inflated layouts, or lookups by that ID
     * will not find the view. Values rise with the alphabetical order of the names and no two
     * fields share a value. A new or edited entry must keep both properties so that no two views
     * resolve to the same ID.
     */
    public static int live_share_poster_cover_rl = 2131300055;

    public static int live_share_poster_name = 2131300056;

    public static int live_share_poster_view_pager = 2131300057;

    public static int live_share_top = 2131300058;

    public static int live_shift_rl = 2131300059;

    /**
     * The capital V in this name is part of the identifier and must match the layout reference
     * exactly; normalising the case would produce a different, unresolved name.
     */
    public static int live_shopping_float_View = 2131300061;

    public static int live_slide_clear_screen_view_stub = 2131300062;

    public static int live_slide_clear_scroll_change_view = 2131300063;

    public static int live_slide_root_view = 2131300064;

    public static int live_sound_wave = 2131300065;

    public static int live_sound_wave_official_card = 2131300066;

    public static int live_sound_wave_view = 2131300067;

    public static int live_space = 2131300068;

    /**
     * live_space0 and live_space_0 are two separate IDs with distinct values. Merging them or
     * renaming one to the other would point both references at a single view.
     */
    public static int live_space0 = 2131300069;

    /**
     * This is the first of a numbered run, live_space_0 through live_space_5, each with its own
     * value. Code that picks one by index needs all six present and in this order.
     */
    public static int live_space_0 = 2131300070;

    public static int live_space_1 = 2131300071;

    public static int live_space_2 = 2131300072;

    public static int live_space_3 = 2131300073;

    public static int live_space_4 = 2131300074;

    public static int live_space_5 = 2131300075;

    public static int live_space_bottom = 2131300076;

    public static int live_space_center = 2131300077;

    public static int live_space_view = 2131300079;

    public static int live_speaking_goods_close_iv = 2131300080;

    public static int live_speaking_goods_layout = 2131300081;

    public static int live_speed_play_tv = 2131300083;

    public static int live_spring_festival = 2131300087;

    public static int live_start_layout = 2131300089;

    public static int live_start_match_btn = 2131300090;

    /**
     * The camelCase names here, and in live_thirdAvatar, live_thirdRl, live_timeTv and others, sit
     * beside snake_case ones. Each must stay spelled exactly as it is referenced elsewhere.
     */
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

    public static int live_tab_category = 2131300113;

    public static int live_tab_enthall = 2131300114;

    public static int live_tab_indicator_red_point = 2131300115;

    public static int live_tab_type = 2131300116;

    public static int live_tag_tv = 2131300118;

    public static int live_test = 2131300119;

    public static int live_text = 2131300120;

    public static int live_text_desc = 2131300121;

    public static int live_theme_album = 2131300122;

    public static int live_theme_cancel_iv = 2131300123;

    /**
     * live_theme_container3 and live_theme_container4 are numbered, but no other
     * live_theme_container entries appear in this class. Do not assume lower indices exist here.
     */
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

    /**
     * live_timeTv and live_time_tv further down are different fields with different values. They
     * are not interchangeable spellings of one view.
     */
    public static int live_timeTv = 2131300143;

    public static int live_time_cancel = 2131300144;

    public static int live_time_day = 2131300145;

    public static int live_time_day_suffix = 2131300146;

    public static int live_time_hour = 2131300147;

    public static int live_time_hour_suffix = 2131300148;

    /**
     * live_time_layout and live_timeLayout above are likewise distinct IDs. Choosing the wrong one
     * finds a different view, or none.
     */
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

    public static int live_title = 2131300165;

    /**
     * live_titleRl, live_titleTv, live_title_tv and live_tv_title are all separate IDs. Keep each
     * reference pointed at the exact field it uses.
     */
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

    public static int live_tv_accept = 2131300206;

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

    public static int live_tv_album_change = 2131300220;

    public static int live_tv_audio = 2131300223;

    public static int live_tv_birthday_countdown = 2131300226;

    public static int live_tv_bottom_btn_left = 2131300227;

    public static int live_tv_bottom_btn_right = 2131300228;

    public static int live_tv_buy_noble = 2131300229;

    public static int live_tv_cancel = 2131300230;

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

    public static int live_tv_desc = 2131300258;

    public static int live_tv_desc_red_pack_nick = 2131300260;

    public static int live_tv_diamond_ic = 2131300261;

    public static int live_tv_diamond_recharge = 2131300262;

    public static int live_tv_diamond_value = 2131300263;

    public static int live_tv_dynamic_emoji = 2131300264;

    public static int live_tv_edit_live_topic = 2131300270;

    public static int live_tv_empty = 2131300271;

    public static int live_tv_end_live = 2131300272;

    public static int live_tv_ent_hall = 2131300273;

    public static int live_tv_ent_party = 2131300274;

    public static int live_tv_error_hint = 2131300275;

    public static int live_tv_expire_time = 2131300276;

    public static int live_tv_fans_grade = 2131300277;

    public static int live_tv_finish = 2131300279;

    public static int live_tv_finish_desc = 2131300280;

    public static int live_tv_finish_duration = 2131300281;

    public static int live_tv_finish_live_data_desc = 2131300282;

    public static int live_tv_finish_live_data_detail = 2131300283;

    public static int live_tv_finish_live_data_detail_nav = 2131300284;

    public static int live_tv_finish_live_rank_data_desc = 2131300285;

    public static int live_tv_finished = 2131300286;

    public static int live_tv_first = 2131300287;

    public static int live_tv_footer_num = 2131300289;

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

    public static int live_tv_grab = 2131300303;

    public static int live_tv_guide_msg = 2131300304;

    public static int live_tv_guide_title = 2131300305;

    public static int live_tv_host_fm_number = 2131300306;

    public static int live_tv_host_mic_online_num = 2131300307;

    public static int live_tv_host_name = 2131300308;

    public static int live_tv_host_online = 2131300309;

    public static int live_tv_hotword = 2131300311;

    public static int live_tv_index = 2131300313;

    public static int live_tv_info = 2131300314;

    public static int live_tv_invite_processing = 2131300317;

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

    /**
     * live_tv_item_title0 to live_tv_item_title2 form an indexed set next to the unnumbered
     * live_tv_item_title. Index-based access assumes all three numbered entries exist.
     */
    public static int live_tv_item_title0 = 2131300332;

    public static int live_tv_item_title1 = 2131300333;

    public static int live_tv_item_title2 = 2131300334;

    public static int live_tv_kill_failed = 2131300336;

    public static int live_tv_know = 2131300337;

    public static int live_tv_label_type = 2131300338;

    /**
     * The spelling of this name is kept as it stands because references resolve by exact name.
     */
    public static int live_tv_lable_cover = 2131300339;

    public static int live_tv_level = 2131300340;

    public static int live_tv_live_not_enter = 2131300343;

    public static int live_tv_live_time = 2131300344;

    public static int live_tv_live_type = 2131300345;

    public static int live_tv_login = 2131300346;

    public static int live_tv_look = 2131300347;

    public static int live_tv_manage = 2131300348;

    public static int live_tv_mic_emoji_name = 2131300349;

    public static int live_tv_mic_nickname = 2131300350;

    public static int live_tv_mic_user_name = 2131300352;

    public static int live_tv_mixer_title = 2131300354;

    public static int live_tv_more_action_title = 2131300356;

    public static int live_tv_msg = 2131300357;

    public static int live_tv_name = 2131300360;

    public static int live_tv_naming_name = 2131300361;

    public static int live_tv_nickname = 2131300362;

    public static int live_tv_nickname_home = 2131300363;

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

    public static int live_tv_reset = 2131300441;

    public static int live_tv_restore_scale = 2131300442;

    public static int live_tv_result = 2131300443;

    public static int live_tv_result_know = 2131300444;

    public static int live_tv_result_left = 2131300445;

    public static int live_tv_result_right = 2131300446;

    public static int live_tv_return_live = 2131300447;

    public static int live_tv_revenge_pk_title = 2131300448;

    public static int live_tv_rule = 2131300452;

    public static int live_tv_save_to_local = 2131300453;

    public static int live_tv_score = 2131300455;

    public static int live_tv_search_empty = 2131300457;

    public static int live_tv_second = 2131300458;

    public static int live_tv_seek_bar_bubble = 2131300459;

    public static int live_tv_select_live_type = 2131300460;

    public static int live_tv_set_theme = 2131300461;

    public static int live_tv_show_current_notice = 2131300463;

    public static int live_tv_simple_cancel = 2131300464;

    public static int live_tv_simple_confirm = 2131300465;

    public static int live_tv_sound_mix_title = 2131300466;

    public static int live_tv_star_show = 2131300467;

    public static int live_tv_start_assign_pk = 2131300468;

    public static int live_tv_status = 2131300469;

    public static int live_tv_sub_desc = 2131300471;

    /**
     * live_tv_sub_desc0 to live_tv_sub_desc2 form an indexed set beside live_tv_sub_desc and
     * follow the same rule as the other numbered runs.
     */
    public static int live_tv_sub_desc0 = 2131300472;

    public static int live_tv_sub_desc1 = 2131300473;

    public static int live_tv_sub_desc2 = 2131300474;

    public static int live_tv_support = 2131300476;

    public static int live_tv_switch_name = 2131300477;

    public static int live_tv_text = 2131300479;

    public static int live_tv_third = 2131300480;

    public static int live_tv_time = 2131300482;

    public static int live_tv_time_official_loading = 2131300483;

    public static int live_tv_tip = 2131300484;

    public static int live_tv_tips = 2131300485;

    public static int live_tv_tips_pre = 2131300486;

    public static int live_tv_title = 2131300487;

    public static int live_tv_title_bg = 2131300488;

    public static int live_tv_title_content = 2131300489;

    public static int live_tv_topic_reject = 2131300490;

    public static int live_tv_topic_status = 2131300491;

    public static int live_tv_topic_timeout = 2131300492;

    public static int live_tv_transition_desc = 2131300493;

    public static int live_tv_unqualified = 2131300494;

    public static int live_tv_upload_failed = 2131300495;

    public static int live_tv_value = 2131300496;

    public static int live_tv_video = 2131300497;

    public static int live_tv_waiting_desc = 2131300501;

    public static int live_tv_wealth_desc = 2131300502;

    public static int live_tv_wealth_privilege = 2131300503;

    public static int live_tv_wish_acquire = 2131300504;

    public static int live_tv_wish_count = 2131300505;

    public static int live_tv_wx_circle = 2131300506;

    public static int live_tv_wx_friend = 2131300507;

    public static int live_type_beautify_fuctions = 2131300508;

    public static int live_type_gift_tab = 2131300509;

    public static int live_type_icon_iv = 2131300510;

    public static int live_type_name_iv = 2131300511;

    public static int live_uat = 2131300512;

    public static int live_upload_rule = 2131300517;

    public static int live_use_tv = 2131300518;

    public static int live_user_amount_describe = 2131300519;

    public static int live_user_amount_tv = 2131300520;

    public static int live_user_card_at_menu = 2131300525;

    public static int live_user_card_avatar_decorate_view = 2131300526;

    public static int live_user_card_avatar_shrink_view = 2131300527;

    public static int live_user_card_avatar_shrink_wrapper_view = 2131300528;

    /**
     * The user-card avatar IDs cover plain, wrapper, shrink, shrink-wrapper and decorate variants,
     * each with its own value. Swapping one for another targets a different view in the card.
     */
    public static int live_user_card_avatar_view = 2131300529;

    public static int live_user_card_avatar_with_decorate_shrink_view = 2131300530;

    public static int live_user_card_avatar_wrapper_view = 2131300531;

    public static int live_user_card_bottom_menu = 2131300532;

    public static int live_user_card_common_bottom_menu = 2131300533;

    public static int live_user_card_content_wrapper = 2131300534;

    public static int live_user_card_dm_menu = 2131300535;

    public static int live_user_card_follow_and_join_fans_menu = 2131300536;

    public static int live_user_card_forbidden_view = 2131300537;

    public static int live_user_card_invite_mic_menu = 2131300538;

    public static int live_user_card_jump_room_menu = 2131300539;

    public static int live_user_card_load_retry = 2131300540;

    public static int live_user_card_loading = 2131300541;

    public static int live_user_card_manage_view = 2131300542;

    public static int live_user_card_no_network = 2131300543;

    public static int live_user_card_noble_skin_decorate = 2131300544;
}
