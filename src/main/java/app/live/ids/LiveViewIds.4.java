package app.live.ids;

// Resource IDs of live-room views.
public final class LiveViewIds {
    /**
     * Each field is static but not final, so its value is read at run time rather than copied into
     * calling code. Any code can reassign it, and every later lookup through this class would then
     * see the new value.
     */
    public static int live_bullet_template_empty_retry = 2131298012;
    public static int live_bullet_template_empty_title = 2131298013;
    public static int live_buy_tv = 2131298027;
    public static int live_cancel = 2131298028;
    public static int live_cancel_tv = 2131298029;
    public static int live_card_gap_1 = 2131298030;
    public static int live_card_gap_2 = 2131298031;
    public static int live_category_item_info_tag = 2131298034;
    public static int live_category_layout = 2131298035;
    public static int live_category_result_tv = 2131298037;
    public static int live_category_select_arrow = 2131298038;
    public static int live_center_space = 2131298043;
    public static int live_charm_iv = 2131298047;
    public static int live_chat_1v1_waiting_layout = 2131298048;
    public static int live_chat_album_img = 2131298049;
    public static int live_chat_album_img_mask = 2131298050;
    public static int live_chat_album_more = 2131298051;
    public static int live_chat_album_video_play = 2131298052;
    public static int live_chat_card_announce_view = 2131298053;
    public static int live_chat_chairs_layout = 2131298054;
    public static int live_chat_chairs_waiting_layout = 2131298055;
    public static int live_chat_container = 2131298056;
    public static int live_chat_enter_room = 2131298057;
    public static int live_chat_ext = 2131298058;
    public static int live_chat_msg_avatar = 2131298060;
    public static int live_chat_msg_avatar_decorate = 2131298061;
    public static int live_chat_msg_bubble = 2131298062;
    public static int live_chat_msg_bubble_dynamic_right_bottom = 2131298063;
    public static int live_chat_msg_bubble_dynamic_right_top = 2131298064;
    public static int live_chat_msg_bubble_guide_left = 2131298065;
    public static int live_chat_msg_call_to_action_content = 2131298066;
    public static int live_chat_msg_content = 2131298067;
    public static int live_chat_msg_content_ext = 2131298068;
    public static int live_chat_msg_extend_group = 2131298069;
    public static int live_chat_msg_guide_action_content = 2131298070;
    public static int live_chat_msg_head = 2131298071;
    public static int live_chat_msg_head_and_content = 2131298072;
    public static int live_chat_msg_progress = 2131298073;
    public static int live_chat_msg_status = 2131298074;
    public static int live_chat_msg_title = 2131298075;
    public static int live_chat_msg_welcome_avatar = 2131298076;
    public static int live_chat_msg_welcome_content = 2131298077;
    public static int live_chat_photo = 2131298078;
    public static int live_chat_room_bottom_bar_layout = 2131298079;
    public static int live_chat_topic = 2131298081;
    public static int live_chat_user_card_medal_arrow = 2131298082;
    public static int live_chat_user_card_medal_bg_iv = 2131298083;
    public static int live_chat_user_card_medal_icon = 2131298084;
    public static int live_chat_user_card_medal_num = 2131298085;
    public static int live_chat_user_nickname2 = 2131298086;
    public static int live_chat_waiting_iv = 2131298087;
    public static int live_chat_waiting_number_tv = 2131298088;
    public static int live_check_tab_tag = 2131298089;
    public static int live_checkbox = 2131298090;
    public static int live_choose_scrip_layout = 2131298093;
    public static int live_choose_scrip_tv = 2131298094;
    public static int live_circle_progress = 2131298095;
    public static int live_cl_ai_bubble = 2131298096;
    public static int live_cl_container = 2131298097;
    public static int live_cl_recommend = 2131298100;
    public static int live_cl_user = 2131298102;
    public static int live_close = 2131298105;
    public static int live_close_btn = 2131298106;
    public static int live_close_friends_pk_tv = 2131298107;
    public static int live_close_iv = 2131298108;
    public static int live_close_tv = 2131298109;
    public static int live_close_tv_room_cancel = 2131298110;
    public static int live_common_close_iv_ad = 2131298117;
    public static int live_common_dialog_h5_rl = 2131298118;
    public static int live_common_fans_card = 2131298119;
    public static int live_common_fans_enter_room = 2131298120;
    public static int live_common_iv_ad = 2131298121;
    public static int live_common_iv_explain = 2131298122;
    public static int live_common_ll_buy_explain = 2131298123;
    public static int live_common_noble_enter_room = 2131298124;
    public static int live_common_rl_ad = 2131298125;
    public static int live_common_rl_explain = 2131298126;
    public static int live_common_room_gift_rank_avatar_iv_crown = 2131298127;
    public static int live_common_shop_view = 2131298128;
    public static int live_common_tv_amount_explain = 2131298129;
    public static int live_common_tv_content = 2131298130;
    public static int live_common_tv_desc = 2131298131;
    public static int live_common_tv_loot_explain = 2131298132;
    public static int live_common_tv_name_ad = 2131298133;
    public static int live_common_tv_name_explain = 2131298134;
    /**
     * The name is spelled exactly as shown. Lookups and references must use this spelling, or they
     * will not compile against this field.
     */
    public static int live_componennt = 2131298150;
    public static int live_container = 2131298151;
    public static int live_container_bg = 2131298152;
    public static int live_container_follow_bg = 2131298153;
    public static int live_container_item = 2131298154;
    public static int live_container_left_fans_bg = 2131298155;
    public static int live_container_right_defend_bg = 2131298156;
    public static int live_container_ripple = 2131298157;
    public static int live_content = 2131298158;
    public static int live_content_container = 2131298160;
    public static int live_content_fl = 2131298161;
    public static int live_content_ll = 2131298162;
    public static int live_content_scroll_view = 2131298163;
    public static int live_content_tv = 2131298164;
    public static int live_content_wrapper = 2131298166;
    public static int live_count_tv = 2131298173;
    public static int live_countdown_describe = 2131298175;
    public static int live_countdown_rank_desc_tv = 2131298176;
    public static int live_countdown_tv = 2131298177;
    public static int live_coupon_container = 2131298179;
    public static int live_coupon_head_ll = 2131298180;
    public static int live_coupon_price_tv = 2131298181;
    public static int live_coupon_price_tv_tip = 2131298182;
    public static int live_coupon_show = 2131298183;
    public static int live_coupons_recyclerview = 2131298184;
    public static int live_course_input_view = 2131298185;
    public static int live_course_iv_comment = 2131298186;
    public static int live_course_iv_lock_screen = 2131298187;
    public static int live_course_layer_3_rl_clear_1 = 2131298188;
    public static int live_course_ll_top = 2131298189;
    public static int live_course_room_subscribe_panel = 2131298190;
    public static int live_course_video_vp_recommend_layout = 2131298191;
    public static int live_cp_revenue_medal = 2131298194;
    public static int live_create_bottom_mask = 2131298195;
    public static int live_create_live_background_mp4 = 2131298196;
    public static int live_create_live_setting_red_dot = 2131298197;
    public static int live_create_top_mask = 2131298198;
    /**
     * The mixed-case name is kept as it stands. Java field names are case sensitive, so
     * live_dataLv and live_datalv would be two different fields.
     */
    public static int live_dataLv = 2131298200;
    /**
     * The live_debug_ fields from here through live_debug_vp are ordinary IDs like the rest.
     * Nothing in this class limits them to particular builds.
     */
    public static int live_debug_add_self_timer = 2131298204;
    public static int live_debug_add_self_timer_layout = 2131298205;
    public static int live_debug_add_share_thread_timer = 2131298206;
    public static int live_debug_add_share_timer_layout = 2131298207;
    public static int live_debug_add_timer_callback_cost = 2131298208;
    /**
     * "cllabck" is part of the name as it stands. It is distinct from
     * live_debug_add_timer_callback_cost just above, which holds 2131298208, while this field
     * holds 2131298209.
     */
    public static int live_debug_add_timer_cllabck_cost_layout = 2131298209;
    public static int live_debug_open_svga = 2131298212;
    public static int live_debug_pause_all = 2131298213;
    /**
     * "pausea" is part of the name, and the field differs from live_debug_pause_all, which holds
     * 2131298213, while this one holds 2131298214.
     */
    public static int live_debug_pausea_all_view = 2131298214;
    public static int live_debug_room_avatar = 2131298215;
    public static int live_debug_room_bt_av = 2131298216;
    public static int live_debug_room_bt_course = 2131298217;
    public static int live_debug_room_bt_pgc = 2131298218;
    public static int live_debug_room_group = 2131298219;
    public static int live_debug_room_input = 2131298220;
    public static int live_debug_room_open = 2131298221;
    public static int live_debug_rv = 2131298222;
    public static int live_debug_self_thread_count_info = 2131298223;
    public static int live_debug_self_thread_count_layout = 2131298224;
    public static int live_debug_self_thread_count_name = 2131298225;
    public static int live_debug_self_thread_count_num = 2131298226;
    public static int live_debug_self_thread_parent = 2131298227;
    public static int live_debug_self_thread_timer_info = 2131298228;
    public static int live_debug_self_thread_timer_layout = 2131298229;
    public static int live_debug_self_thread_timer_name = 2131298230;
    public static int live_debug_self_thread_timer_num = 2131298231;
    public static int live_debug_share_thread_count_down_info = 2131298232;
    public static int live_debug_share_thread_count_down_layout = 2131298233;
    public static int live_debug_share_thread_count_down_name = 2131298234;
    public static int live_debug_share_thread_count_down_num = 2131298235;
    public static int live_debug_share_thread_info = 2131298236;
    public static int live_debug_share_thread_layout = 2131298237;
    public static int live_debug_share_thread_name = 2131298238;
    public static int live_debug_share_thread_num = 2131298239;
    public static int live_debug_share_thread_parent = 2131298240;
    public static int live_debug_stop_all = 2131298241;
    public static int live_debug_stop_all_view = 2131298242;
    public static int live_debug_svga_asset = 2131298243;
    public static int live_debug_svga_input = 2131298244;
    public static int live_debug_svga_input_id = 2131298245;
    public static int live_debug_svga_sdcard = 2131298246;
    public static int live_debug_tab = 2131298247;
    public static int live_debug_user_handler_timer = 2131298249;
    public static int live_debug_vp = 2131298250;
    public static int live_desc = 2131298254;
    public static int live_descTv = 2131298255;
    public static int live_describeTv = 2131298257;
    public static int live_dialog_bg = 2131298258;
    public static int live_dialog_bottom_button_layout = 2131298259;
    public static int live_dialog_bottom_line = 2131298260;
    public static int live_dialog_button_line = 2131298261;
    public static int live_dialog_button_two = 2131298262;
    public static int live_dialog_cancel = 2131298263;
    public static int live_dialog_cancel_btn = 2131298264;
    public static int live_dialog_center_btn = 2131298265;
    public static int live_dialog_content = 2131298266;
    public static int live_dialog_content_layout = 2131298267;
    public static int live_dialog_head_iv = 2131298268;
    public static int live_dialog_left_btn = 2131298269;
    public static int live_dialog_ll_right = 2131298270;
    /**
     * "cancle" is the spelling in the name. It is separate from live_dialog_cancel (2131298263)
     * and live_dialog_cancel_btn (2131298264), so pick the field whose value the target view
     * actually uses.
     */
    public static int live_dialog_normal_cancle = 2131298272;
    public static int live_dialog_normal_content_tv = 2131298273;
    public static int live_dialog_normal_ok = 2131298274;
    public static int live_dialog_normal_title_tv = 2131298275;
    public static int live_dialog_ok_btn = 2131298276;
    public static int live_dialog_right_btn = 2131298277;
    public static int live_dialog_rl_left = 2131298278;
    public static int live_dialog_root = 2131298279;
    public static int live_dialog_title = 2131298280;
    public static int live_display_chat_room_background_mp4 = 2131298284;
    public static int live_display_ent_room_background = 2131298285;
    public static int live_display_ent_room_background_mp4 = 2131298286;
    public static int live_display_image_request = 2131298287;
    public static int live_display_ktv_room_background = 2131298288;
    /**
     * live_diver, live_divide and live_divider are three distinct fields holding 2131298289,
     * 2131298290 and 2131298298. They are not aliases, so replacing one with another would point
     * at a different view.
     */
    public static int live_diver = 2131298289;
    public static int live_divide = 2131298290;
    public static int live_divide1 = 2131298291;
    public static int live_divide2 = 2131298292;
    public static int live_divide3 = 2131298293;
    public static int live_divide_first = 2131298294;
    public static int live_divide_item = 2131298295;
    public static int live_divide_last = 2131298296;
    public static int live_divide_line = 2131298297;
    public static int live_divider = 2131298298;
    public static int live_divider_above_owner_topic = 2131298299;
    public static int live_divider_above_time = 2131298300;
    public static int live_divider_above_topic = 2131298301;
    public static int live_dj_center = 2131298302;
    public static int live_dj_music_title = 2131298303;
    public static int live_download_progress = 2131298304;
    /**
     * The jump from live_download_progress at 2131298304 to 2131298402 here means the numbers are
     * not contiguous. Code must not compute one ID from another by adding an offset.
     */
    public static int live_ebt_1v1_avatar = 2131298402;
    public static int live_ebt_1v1_avatar_mask = 2131298403;
    public static int live_edit_cover_view = 2131298404;
    public static int live_effectIv = 2131298407;
    public static int live_effectProgressBar = 2131298408;
    public static int live_effectTitle = 2131298409;
    public static int live_effect_choose_bg = 2131298410;
    public static int live_effect_choose_right = 2131298411;
    public static int live_effect_cover = 2131298412;
    public static int live_effect_list = 2131298413;
    public static int live_effect_loop = 2131298414;
    public static int live_effect_name = 2131298415;
    public static int live_effect_tab = 2131298416;
    public static int live_effect_view_pager = 2131298417;
    public static int live_effect_volume_bgm = 2131298418;
    public static int live_effect_volume_item = 2131298419;
    public static int live_effect_volume_voice = 2131298420;
    public static int live_emotion_description_tv = 2131298422;
    public static int live_emotion_loading = 2131298424;
    public static int live_emotion_package_tab = 2131298425;
    public static int live_emotion_tab_img = 2131298426;
    public static int live_emotion_tab_red_dot = 2131298427;
    public static int live_enable_look_other_layout = 2131298429;
    /**
     * The next gaps, from 2131298429 to 2131298507 and then to 2131298597, follow the same rule.
     * Adjacent fields cannot be assumed to differ by one.
     */
    public static int live_ent_private_touch = 2131298507;
    public static int live_enter_pop_layout = 2131298597;
    public static int live_entrance_close = 2131298598;
    public static int live_entrance_empty = 2131298599;
    public static int live_error_tip = 2131298600;
    public static int live_et_gift_count = 2131298601;
    public static int live_et_input_topic = 2131298602;
    public static int live_et_live_name = 2131298603;
    public static int live_et_ll = 2131298604;
    public static int live_eva_view = 2131298609;
    public static int live_exit_guide_follow_view = 2131298610;
    public static int live_exit_room_layout = 2131298611;
    public static int live_explain_fl = 2131298612;
    public static int live_explain_tv = 2131298613;
    public static int live_failed_hint = 2131298616;
    public static int live_fans_club_revenue_medal = 2131298618;
    public static int live_fans_fl = 2131298619;
    public static int live_fans_grade_iv = 2131298620;
    public static int live_fans_guide_close = 2131298621;
    public static int live_fans_guide_msg = 2131298622;
    public static int live_fans_guide_tv = 2131298623;
    public static int live_fans_iv_add = 2131298624;
    public static int live_fans_ok = 2131298625;
    public static int live_feed_back_content = 2131298627;
    public static int live_feed_back_icon = 2131298628;
    public static int live_feed_back_item_rv = 2131298629;
    public static int live_feed_back_label = 2131298630;
    public static int live_feed_back_title = 2131298631;
    public static int live_filter_guide_iv = 2131298632;
    public static int live_finish_tv = 2131298636;
    public static int live_firstAvatar = 2131298637;
    public static int live_firstRl = 2131298638;
    public static int live_firstRl_bg = 2131298639;
    public static int live_fl_bullet_container = 2131298642;
    public static int live_fl_buttons = 2131298643;
    public static int live_fl_chat_chairs_waiting = 2131298644;
    public static int live_fl_container = 2131298645;
    public static int live_fl_mic_emoji = 2131298646;
    public static int live_fl_super_mp4 = 2131298649;
    public static int live_fl_vp = 2131298650;
    public static int live_floating_view = 2131298651;
    public static int live_flow_entrance_parent = 2131298652;
    public static int live_follow_anim_view = 2131298655;
    public static int live_follow_content = 2131298656;
    public static int live_follow_icon = 2131298657;
    public static int live_follow_ll = 2131298659;
    public static int live_follow_tv = 2131298663;
    public static int live_fr_edit_cover = 2131298666;
    public static int live_fr_titlebar = 2131298667;
    public static int live_fragment_title = 2131298668;
    public static int live_fragment_title_bar = 2131298669;
    public static int live_friends_add_pk_time_tip = 2131298674;
    public static int live_friends_charm_layout = 2131298675;
    public static int live_friends_pk_add_time = 2131298685;
    public static int live_friends_pk_avatar = 2131298686;
    public static int live_friends_pk_begin_time = 2131298687;
    public static int live_friends_pk_desc = 2131298689;
    public static int live_friends_pk_desc_esc = 2131298690;
    public static int live_friends_pk_desc_layout = 2131298691;
    public static int live_friends_pk_mvp = 2131298693;
    public static int live_friends_pk_nickname = 2131298694;
    public static int live_friends_pk_no_user_info_layout = 2131298695;
    public static int live_friends_pk_panel_layout = 2131298696;
    public static int live_friends_pk_result_top_iv = 2131298697;
    public static int live_friends_pk_result_win_rv = 2131298698;
    public static int live_friends_pk_time_desc = 2131298702;
    public static int live_game_name = 2131298708;
    public static int live_gif_arrow = 2131298713;
    public static int live_gift_bottom_container = 2131298715;
    public static int live_gift_bottom_fade = 2131298716;
    public static int live_gift_bottom_scrollview = 2131298717;
    public static int live_gift_bottom_view = 2131298718;
    public static int live_gift_charm_value_tv = 2131298719;
    public static int live_gift_commind_indicator = 2131298721;
    public static int live_gift_image_iv = 2131298728;
    public static int live_gift_line = 2131298729;
    public static int live_gift_loading_view = 2131298730;
    public static int live_gift_name_ll = 2131298731;
    public static int live_gift_num_and_send_layout = 2131298732;
    public static int live_gift_pager = 2131298734;
    /**
     * "dialond" is kept as the name stands, and references must match it exactly.
     */
    public static int live_gift_panel_dialond_arrow = 2131298735;
    public static int live_gift_panel_noble_tv = 2131298736;
    public static int live_gift_pavilion_view = 2131298737;
    public static int live_gift_progress_view = 2131298738;
    public static int live_gift_rank_icon = 2131298739;
    public static int live_gift_rank_title_bar = 2131298740;
    public static int live_gift_reload = 2131298742;
    public static int live_gift_room_give = 2131298744;
    public static int live_gift_tab_layout = 2131298745;
    public static int live_gift_txt_tv = 2131298746;
    public static int live_gift_user_on_mic = 2131298747;
    public static int live_gift_user_on_mic_cover = 2131298748;
    public static int live_gift_view_bing_giftinfo = 2131298749;
    public static int live_global_icon_iv = 2131298750;
    public static int live_global_notice_tv = 2131298752;
    public static int live_go_shopping_iv = 2131298753;
    public static int live_go_shopping_ll = 2131298754;
    public static int live_go_shopping_tv = 2131298755;
    public static int live_goods_desc_tv = 2131298756;
    public static int live_goods_fl = 2131298757;
    public static int live_goods_head_ll = 2131298758;
    public static int live_goods_iv = 2131298759;
    public static int live_goods_label_ll = 2131298760;
    public static int live_goods_name_tv = 2131298761;
    public static int live_goods_recyclerview = 2131298762;
    public static int live_goods_root = 2131298763;
    public static int live_goods_tv = 2131298764;
    public static int live_grab_anim = 2131298765;
    public static int live_group_countdown = 2131298767;
    public static int live_guard_revenue_medal = 2131298769;
    public static int live_guide_background_iv = 2131298770;
    public static int live_guide_beat_tv = 2131298771;
    public static int live_guide_home_user = 2131298772;
    public static int live_guide_iv = 2131298773;
    public static int live_guide_noble_bg_left_iv = 2131298774;
    public static int live_guide_noble_bg_right_iv = 2131298775;
    public static int live_guide_noble_btn = 2131298776;
    public static int live_guide_noble_btn_bg_iv = 2131298777;
    public static int live_guide_noble_content_tv = 2131298778;
    public static int live_guide_noble_icon_iv = 2131298779;
    public static int live_guide_visitor_user = 2131298780;
    public static int live_guide_vs_iv = 2131298781;
    public static int live_gv_container = 2131298783;
    public static int live_gv_more_action_root = 2131298787;
    public static int live_hall_choose_all = 2131298788;
    public static int live_hall_rv_users = 2131298789;
    public static int live_hall_selected_user_info = 2131298790;
    public static int live_hall_user_identity = 2131298791;
    public static int live_hang_up_tv = 2131298792;
    public static int live_has_beat = 2131298793;
    public static int live_header = 2131298795;
    public static int live_header_owner_icon = 2131298800;
    public static int live_header_owner_icon_layout = 2131298801;
    public static int live_heavenly_red_packet = 2131298817;
    public static int live_hit_item_anim_view = 2131298826;
    public static int live_hit_item_avatar_round_iv = 2131298827;
    public static int live_hit_item_bg_iv = 2131298828;
    public static int live_hit_item_jump_num_tv = 2131298829;
    public static int live_hit_item_nick_name_tv = 2131298830;
    public static int live_hit_pop_view_first = 2131298831;
    public static int live_hit_pop_view_second = 2131298832;
    public static int live_home_channel_pop_bottom_circle = 2131298841;
    public static int live_home_channel_pop_bottom_triangle = 2131298842;
    public static int live_home_channel_pop_top_triangle = 2131298845;
    public static int live_home_follow_cl = 2131298853;
    public static int live_home_follow_item_wave_iv = 2131298855;
    public static int live_home_follow_item_wave_space = 2131298856;
    public static int live_home_guide_layer_layout = 2131298863;
    public static int live_home_item_banner = 2131298864;
    public static int live_horizon_line = 2131298885;
    public static int live_host_exit_room_img = 2131298886;
    public static int live_host_exit_room_title = 2131298887;
    public static int live_host_fans_iv_dot = 2131298888;
    public static int live_host_none_noble = 2131298905;
    public static int live_host_progress_bar = 2131298906;
    public static int live_host_progress_view = 2131298907;
    public static int live_host_room_exit_cancel_button = 2131298909;
    public static int live_host_room_exit_ok_button = 2131298910;
    public static int live_host_task_iv = 2131298911;
    public static int live_host_task_name = 2131298912;
    public static int live_host_tv_task_progress = 2131298915;
    public static int live_host_tv_task_unit = 2131298916;
    public static int live_hsv_container = 2131298917;
    public static int live_hybrid_close_iv = 2131298918;
    public static int live_hybrid_container = 2131298919;
}
