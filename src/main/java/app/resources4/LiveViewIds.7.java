package app.resources4;

// Resource ids of views.
public final class LiveViewIds {
    /**
     * Every field in this table is a public static int but not final, so none is a compile-time
     * constant. They cannot serve as switch case labels, each read happens at run time, and any
     * code with access can reassign one.
     */
    public static int live_redpack_heavenly_big_stub = 2131299782;
    public static int live_redpack_hint_get = 2131299783;
    public static int live_redpack_hint_not_get = 2131299784;
    public static int live_redpack_iv_gift = 2131299785;
    public static int live_redpack_layout_send_gift = 2131299786;
    public static int live_redpack_list = 2131299787;
    public static int live_refer_url_tv = 2131299788;
    public static int live_relation_desc_tv = 2131299789;
    public static int live_relation_title_tv = 2131299790;
    public static int live_relation_tv = 2131299791;
    public static int live_release = 2131299792;
    public static int live_reload_btn = 2131299793;
    public static int live_repeat_match = 2131299794;
    public static int live_repeat_view = 2131299795;
    public static int live_report = 2131299796;
    public static int live_request_seat_tv = 2131299797;
    /**
     * The mixed-case name is kept exactly as written. Renaming the field changes the identifier
     * every caller uses, even though the value stays the same.
     */
    public static int live_retryTv = 2131299798;
    /**
     * This value is two above the previous one (2131299798 to 2131299800). The gap is part of the
     * numbering and is not a slot to fill.
     */
    public static int live_return_tv = 2131299800;
    public static int live_revenue_medal_view = 2131299801;
    public static int live_reward_count_tv = 2131299802;
    public static int live_rg_pk_time = 2131299803;
    public static int live_right_arrow = 2131299804;
    public static int live_right_avatar = 2131299805;
    /**
     * This value skips one (2131299805 to 2131299807), like several other spots in the table.
     */
    public static int live_right_content_container = 2131299807;
    public static int live_right_fans_webp_pop = 2131299808;
    public static int live_right_iv = 2131299809;
    public static int live_right_mic = 2131299810;
    public static int live_right_name = 2131299811;
    public static int live_right_online_icon = 2131299812;
    public static int live_right_progress = 2131299813;
    public static int live_rl_acquire_bg = 2131299814;
    public static int live_rl_acquire_img = 2131299815;
    public static int live_rl_animate = 2131299816;
    public static int live_rl_avatar = 2131299817;
    public static int live_rl_back = 2131299818;
    public static int live_rl_beautify_switch = 2131299819;
    public static int live_rl_bottom = 2131299820;
    public static int live_rl_check_permission = 2131299821;
    public static int live_rl_container = 2131299822;
    public static int live_rl_content = 2131299823;
    public static int live_rl_coupon_value = 2131299824;
    public static int live_rl_detail_setting_container = 2131299826;
    public static int live_rl_enter_card = 2131299827;
    public static int live_rl_enter_content = 2131299828;
    public static int live_rl_enter_content_small = 2131299829;
    public static int live_rl_enter_room_view = 2131299830;
    public static int live_rl_fans_grade = 2131299831;
    public static int live_rl_fans_layout_official_card = 2131299832;
    public static int live_rl_friend_mode_function_buttons = 2131299833;
    public static int live_rl_gift_top = 2131299834;
    public static int live_rl_gift_wall = 2131299835;
    public static int live_rl_global_notice_container = 2131299836;
    public static int live_rl_guard_group_layout = 2131299837;
    public static int live_rl_handle_gifts = 2131299838;
    public static int live_rl_info_container = 2131299839;
    public static int live_rl_item = 2131299840;
    public static int live_rl_iv = 2131299841;
    public static int live_rl_love_value_container = 2131299842;
    public static int live_rl_mic_avatar = 2131299843;
    public static int live_rl_mic_emotion = 2131299844;
    public static int live_rl_mode_auto = 2131299846;
    public static int live_rl_mode_comm = 2131299847;
    public static int live_rl_mode_general = 2131299848;
    public static int live_rl_no_content = 2131299849;
    public static int live_rl_no_login = 2131299850;
    public static int live_rl_no_one_attention = 2131299851;
    public static int live_rl_no_one_have_activity = 2131299852;
    public static int live_rl_no_one_in_live = 2131299853;
    public static int live_rl_noble_info = 2131299854;
    public static int live_rl_notice_info = 2131299855;
    public static int live_rl_operations = 2131299856;
    public static int live_rl_pk_contribute = 2131299858;
    public static int live_rl_pk_first_gift = 2131299859;
    public static int live_rl_pk_mute = 2131299860;
    public static int live_rl_pk_predict_layout = 2131299861;
    public static int live_rl_play_vod = 2131299862;
    public static int live_rl_recommend_card = 2131299863;
    public static int live_rl_renewal = 2131299864;
    public static int live_rl_result = 2131299865;
    public static int live_rl_right = 2131299866;
    /**
     * This value jumps by seven (2131299866 to 2131299873), the widest gap in the rl group.
     */
    public static int live_rl_select_video_filter = 2131299873;
    public static int live_rl_setting = 2131299874;
    public static int live_rl_switch_setting_container = 2131299875;
    public static int live_room_barrage_layout = 2131299877;
    public static int live_room_big_gift_view = 2131299878;
    public static int live_room_debug_info_parent = 2131299879;
    public static int live_room_debug_item_arrow = 2131299880;
    public static int live_room_debug_item_check = 2131299881;
    public static int live_room_debug_item_des = 2131299882;
    public static int live_room_debug_item_key = 2131299883;
    public static int live_room_debug_root = 2131299884;
    public static int live_room_gift_layout = 2131299885;
    public static int live_room_guide_avatar_border = 2131299887;
    public static int live_room_guide_avatar_iv = 2131299888;
    public static int live_room_head_subtitle_tag = 2131299889;
    public static int live_room_header = 2131299890;
    public static int live_room_header_all = 2131299891;
    public static int live_room_iv_room_bg = 2131299893;
    public static int live_room_ll_pia_new_message_hint = 2131299894;
    public static int live_room_load_error_des = 2131299895;
    public static int live_room_main_content = 2131299896;
    public static int live_room_mixer_launch_content = 2131299897;
    public static int live_room_mode_container = 2131299898;
    public static int live_room_num = 2131299899;
    public static int live_room_online_avatar = 2131299900;
    public static int live_room_online_avatar_default = 2131299901;
    public static int live_room_online_bottom_tv = 2131299902;
    public static int live_room_online_guard_iv = 2131299903;
    public static int live_room_online_outline_iv = 2131299904;
    public static int live_room_pia_panel_container = 2131299905;
    public static int live_room_pk_bg = 2131299906;
    public static int live_room_pk_detail_content = 2131299907;
    public static int live_room_pk_detail_progress = 2131299908;
    public static int live_room_pk_my_room_avatar_layout = 2131299909;
    public static int live_room_pk_other_room_avatar_layout = 2131299910;
    public static int live_room_pk_terminal_pk = 2131299911;
    public static int live_room_pk_time = 2131299912;
    public static int live_room_pk_vs = 2131299913;
    public static int live_room_right_container_view = 2131299914;
    public static int live_room_scrooll_tip_decorate = 2131299915;
    public static int live_room_scrooll_tip_icon = 2131299916;
    public static int live_room_sub_banner_index = 2131299918;
    public static int live_room_sub_banner_mute_iv = 2131299919;
    public static int live_room_sub_banner_play_iv = 2131299920;
    public static int live_room_sub_banner_play_layout = 2131299921;
    public static int live_room_sub_timer_layout = 2131299922;
    public static int live_room_subscribe_btn = 2131299923;
    public static int live_room_subscribe_count_down_view = 2131299924;
    public static int live_room_subscribe_des = 2131299925;
    public static int live_room_subscribe_info_title = 2131299926;
    public static int live_room_subscribe_panel = 2131299927;
    public static int live_room_subscribe_see_detail = 2131299928;
    public static int live_room_subscribe_title_layout = 2131299929;
    public static int live_room_subscribe_viewpager2 = 2131299930;
    public static int live_room_subscribe_wait_start = 2131299931;
    public static int live_room_top_menu = 2131299932;
    public static int live_room_tv_pia_new_message_hint = 2131299933;
    public static int live_room_video_player = 2131299934;
    public static int live_roompk_iv_vs = 2131299935;
    public static int live_roompk_panel_mine_layout = 2131299936;
    public static int live_roompk_panel_other_layout = 2131299937;
    public static int live_root = 2131299938;
    public static int live_root_container = 2131299939;
    public static int live_root_view = 2131299940;
    public static int live_rule_tv = 2131299941;
    public static int live_rv = 2131299942;
    public static int live_rv_hotword = 2131299944;
    public static int live_rv_mine = 2131299946;
    public static int live_rv_on_mic_user = 2131299947;
    public static int live_rv_package_use_detail = 2131299948;
    public static int live_rv_pk_contribute_item = 2131299949;
    public static int live_rv_pk_contribute_left = 2131299950;
    public static int live_rv_pk_contribute_right = 2131299951;
    public static int live_rv_recommend_card = 2131299952;
    public static int live_rv_result = 2131299953;
    public static int live_score_layout = 2131299956;
    public static int live_scroll_bg = 2131299957;
    public static int live_scroll_container = 2131299958;
    public static int live_scroll_guide_follow_tv = 2131299959;
    public static int live_scroll_guide_gradle_iv = 2131299960;
    public static int live_scroll_guide_gradle_tv = 2131299961;
    public static int live_scroll_seat_iv = 2131299962;
    public static int live_scroll_view = 2131299963;
    public static int live_scrollview_notice = 2131299964;
    public static int live_search_btn = 2131299967;
    public static int live_search_following_tv = 2131299971;
    public static int live_search_layout = 2131299977;
    public static int live_search_no_content = 2131299983;
    public static int live_search_progress = 2131299985;
    public static int live_seat_avatar = 2131299995;
    public static int live_seat_emotion_view = 2131299997;
    public static int live_seat_gift_count = 2131299998;
    /**
     * This value jumps by five (2131299998 to 2131300003). Values in this table can differ by more
     * than a small step even between alphabetically adjacent names.
     */
    public static int live_seat_iv = 2131300003;
    public static int live_seat_layout = 2131300004;
    public static int live_seat_love_shadow = 2131300005;
    public static int live_seat_mute_iv = 2131300006;
    public static int live_seat_mute_mask = 2131300007;
    public static int live_seat_name = 2131300008;
    public static int live_seat_name_tv = 2131300010;
    public static int live_seat_pk_mvp = 2131300012;
    public static int live_seat_scroll_layout = 2131300013;
    public static int live_seat_selected_border = 2131300014;
    public static int live_seat_selected_lover_iv = 2131300015;
    public static int live_seat_selecting_shadow = 2131300016;
    public static int live_seat_selecting_tv = 2131300017;
    public static int live_seat_sound_wave = 2131300018;
    public static int live_seat_svg_view = 2131300019;
    public static int live_seat_top = 2131300020;
    /**
     * live_secondAvatar and live_secondRl mix camelCase into otherwise underscored names. Each
     * holds its own distinct value.
     */
    public static int live_secondAvatar = 2131300026;
    public static int live_secondRl = 2131300027;
    public static int live_second_tip_tv = 2131300028;
    public static int live_select_category_layout = 2131300030;
    public static int live_select_receiver_layout = 2131300031;
    public static int live_select_tv = 2131300032;
    public static int live_select_view = 2131300033;
    public static int live_selection_progress = 2131300034;
    public static int live_sell_goods_container = 2131300035;
    public static int live_sell_iv = 2131300037;
    public static int live_sell_manage_fl = 2131300038;
    public static int live_sell_out_tv = 2131300039;
    public static int live_send = 2131300040;
    public static int live_send_blessing = 2131300041;
    public static int live_send_gift_loading = 2131300042;
    public static int live_send_text = 2131300043;
    public static int live_setting = 2131300045;
    public static int live_setting_ask = 2131300046;
    public static int live_setting_back = 2131300047;
    public static int live_setting_item_str = 2131300048;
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
    public static int live_shopping_float_View = 2131300061;
    public static int live_slide_clear_screen_view_stub = 2131300062;
    public static int live_slide_clear_scroll_change_view = 2131300063;
    public static int live_slide_root_view = 2131300064;
    public static int live_sound_wave = 2131300065;
    public static int live_sound_wave_official_card = 2131300066;
    public static int live_sound_wave_view = 2131300067;
    public static int live_space = 2131300068;
    /**
     * live_space0 and live_space_0 are two separate fields with different values (2131300069 and
     * 2131300070). Treating them as one name would point at the wrong view.
     */
    public static int live_space0 = 2131300069;
    /**
     * live_space_0 through live_space_5 form a run of consecutive values, 2131300070 to
     * 2131300075.
     */
    public static int live_space_0 = 2131300070;
    public static int live_space_1 = 2131300071;
    public static int live_space_2 = 2131300072;
    public static int live_space_3 = 2131300073;
    public static int live_space_4 = 2131300074;
    public static int live_space_5 = 2131300075;
    public static int live_space_bottom = 2131300076;
    public static int live_space_center = 2131300077;
    public static int live_speaking_goods_close_iv = 2131300080;
    public static int live_speaking_goods_layout = 2131300081;
    public static int live_speed_play_tv = 2131300083;
    public static int live_spring_festival = 2131300087;
    public static int live_start_layout = 2131300089;
    public static int live_start_match_btn = 2131300090;
    /**
     * live_startedLineIv keeps its camelCase spelling as declared.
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
     * The numeric suffixes on the container names are part of the names. live_theme_container3 and
     * live_theme_container4 are consecutive values, 2131300124 and 2131300125.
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
    /**
     * live_thirdAvatar and live_thirdRl follow the same camelCase pattern as the second-position
     * fields above.
     */
    public static int live_thirdAvatar = 2131300139;
    public static int live_thirdRl = 2131300140;
    /**
     * live_timeDesTv, live_timeLayout and live_timeTv are distinct from the underscored
     * live_time_layout and live_time_tv further down. Each pair holds different values, for
     * example 2131300142 and 2131300149.
     */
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
    /**
     * live_timed_redPackVs mixes styles within one name and is kept verbatim.
     */
    public static int live_timed_redPackVs = 2131300161;
    public static int live_timed_red_packet_mark = 2131300162;
    public static int live_timing_layout = 2131300163;
    public static int live_tip_tv = 2131300164;
    public static int live_title = 2131300165;
    /**
     * live_titleRl and live_titleTv are separate from live_title_layout and live_title_tv, and
     * their values do not overlap.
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
    /**
     * live_topicTopVs sorts here because uppercase letters are compared as they appear in the
     * name.
     */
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
    /**
     * live_tv_coupon_title1 and live_tv_coupon_title2 are adjacent values that differ by one.
     */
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
     * live_tv_item_title0 is a separate field from live_tv_item_title, with the next value up
     * (2131300332 versus 2131300331).
     */
    public static int live_tv_item_title0 = 2131300332;
}
