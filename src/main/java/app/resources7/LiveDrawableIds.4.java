package app.resources7;

/**
 * Holds one int id per drawable name. The fields are public static but not final, so they are not
 * compile-time constants. Other classes read the current value at runtime instead of having it
 * copied in when they compile. They cannot be used as case labels in a switch, which needs
 * constant expressions. Any code with access can also reassign them, so a value read here is only
 * the one the field holds at that moment.
 */
public final class LiveDrawableIds {
    /**
     * The values rise as the names go down the list in alphabetical order. This first entry is
     * 2131231963, and each following name gets a larger number. Adding a field out of that order
     * keeps the code compiling, but the list stops mirroring the id order.
     */
    public static int live_bg_friends_pk_btn_same = 2131231963;
    public static int live_bg_friends_pk_count_down_time = 2131231964;
    public static int live_bg_friends_pk_left_score = 2131231965;
    public static int live_bg_friends_pk_mode_add_time = 2131231966;
    public static int live_bg_friends_pk_right_score = 2131231967;
    public static int live_bg_friends_seat_charm_value = 2131231968;
    public static int live_bg_friends_select_border = 2131231969;
    public static int live_bg_gift_bottom_fade = 2131231970;
    public static int live_bg_gift_charge_button = 2131231971;
    public static int live_bg_gift_container_dialog = 2131231972;
    public static int live_bg_gift_count_input_btn = 2131231973;
    public static int live_bg_gift_count_input_btn_disable = 2131231974;
    public static int live_bg_gift_count_input_btn_enable = 2131231975;
    public static int live_bg_gift_countdown = 2131231976;
    public static int live_bg_gift_friends_charm_positive = 2131231977;
    public static int live_bg_gift_friends_charm_value = 2131231978;
    public static int live_bg_gift_item_batch_num = 2131231979;
    public static int live_bg_gift_item_batch_num_normal = 2131231980;
    public static int live_bg_gift_item_batch_num_select = 2131231981;
    public static int live_bg_gift_level = 2131231982;
    public static int live_bg_gift_receiver_identify_bg_user = 2131231983;
    public static int live_bg_gift_txt_input_btn = 2131231984;
    public static int live_bg_gift_txt_input_btn_disable = 2131231985;
    public static int live_bg_gift_txt_input_btn_enable = 2131231986;
    public static int live_bg_gift_txt_input_cursor = 2131231987;
    public static int live_bg_gift_wealth_progress = 2131231988;
    public static int live_bg_go_living_btn = 2131231989;
    public static int live_bg_go_living_btn_confirm = 2131231990;
    public static int live_bg_go_shopping = 2131231991;
    public static int live_bg_goods_label = 2131231992;
    /**
     * The numbers jump here from 2131231992 to 2131231998, so five values are skipped. Ids in this
     * class are not contiguous. Computing one id from another by adding an offset, or using the
     * difference between two ids as an index, gives a number no field here holds.
     */
    public static int live_bg_host_pk_fm = 2131231998;
    public static int live_bg_hot_word_selector = 2131231999;
    public static int live_bg_hot_word_top_selector = 2131232000;
    public static int live_bg_hot_word_top_selector_land = 2131232001;
    public static int live_bg_indicator_tab_layout = 2131232002;
    public static int live_bg_invite_join_mic = 2131232003;
    public static int live_bg_item_gift_tag = 2131232004;
    public static int live_bg_item_lucky_silk_bag = 2131232005;
    public static int live_bg_item_sound_mix = 2131232006;
    public static int live_bg_ktv_effect = 2131232007;
    /**
     * The number skips 2131232008 here. A neighbour's value plus or minus one is not a valid id
     * from this list.
     */
    public static int live_bg_live_pop = 2131232009;
    public static int live_bg_live_start_btn = 2131232010;
    public static int live_bg_live_start_btn_disable = 2131232011;
    public static int live_bg_live_timer_item = 2131232012;
    public static int live_bg_live_timer_item_pupre = 2131232013;
    public static int live_bg_love_next_step_selector = 2131232014;
    public static int live_bg_lucky_gift_tip_almost_full = 2131232015;
    public static int live_bg_lucky_gift_tip_normal = 2131232016;
    /**
     * This is another gap: 2131232017 is not assigned to any field in this class.
     */
    public static int live_bg_menu_port = 2131232018;
    public static int live_bg_mic_emotion_shadow = 2131232019;
    /**
     * Field names here are used exactly as spelled, including unusual spellings such as "commom".
     * Code that looks a drawable up by its text name must use the same spelling, and renaming a
     * field here changes only the Java identifier.
     */
    public static int live_bg_my_live_commom_item_shadow = 2131232020;
    public static int live_bg_my_live_last_item_shadow = 2131232021;
    public static int live_bg_new_message = 2131232022;
    public static int live_bg_newcomer_plaza = 2131232023;
    public static int live_bg_no_net_torbeto_btn = 2131232024;
    public static int live_bg_normal_buy_goods = 2131232025;
    public static int live_bg_number_keyboard_selector = 2131232026;
    /**
     * The trailing 2 is part of the name. This field's value, 2131232027, is one more than that of
     * the field without the suffix, only because of the ordering, not because of the suffix.
     */
    public static int live_bg_number_keyboard_selector2 = 2131232027;
    public static int live_bg_official_card_9 = 2131232028;
    public static int live_bg_official_shape_card = 2131232029;
    public static int live_bg_open_live_start_btn_selector = 2131232030;
    public static int live_bg_open_noble_dialog = 2131232031;
    public static int live_bg_openlive_notice_confirm = 2131232032;
    /**
     * Hex-like runs inside names, such as 8200ff, e8e8e8_353535, 2fc3f1 and ff4477, are just text
     * in the identifier. They play no part in the stored int.
     */
    public static int live_bg_package_item_8200ff_value = 2131232033;
    public static int live_bg_package_item_value = 2131232034;
    /**
     * The number skips 2131232035 between the package item entry and this one. Loops that walk a
     * numeric range of ids would hit values with no matching field.
     */
    public static int live_bg_pk_chairs_default = 2131232036;
    public static int live_bg_pk_collect_egg_score = 2131232037;
    public static int live_bg_pk_common_mode_item = 2131232038;
    public static int live_bg_pk_contribute_btn_large = 2131232039;
    public static int live_bg_pk_contribute_layer = 2131232040;
    public static int live_bg_pk_gift_count = 2131232041;
    public static int live_bg_pk_host_card = 2131232042;
    public static int live_bg_pk_invite_reject = 2131232043;
    public static int live_bg_pk_mute_btn_audience = 2131232044;
    public static int live_bg_pk_mute_btn_host = 2131232045;
    public static int live_bg_pk_panel = 2131232046;
    /**
     * This is a three-value gap: 2131232047 through 2131232049 do not appear in this class.
     */
    public static int live_bg_pk_prop_fog_rank_tip = 2131232050;
    public static int live_bg_pk_prop_fog_tip = 2131232051;
    public static int live_bg_pk_report_mvp = 2131232052;
    public static int live_bg_pk_report_no_mvp = 2131232053;
    public static int live_bg_pk_result_show = 2131232054;
    public static int live_bg_pk_search_edittext = 2131232055;
    public static int live_bg_pk_search_host = 2131232056;
    public static int live_bg_pk_status_new = 2131232057;
    public static int live_bg_pk_user_border_lead_blue = 2131232058;
    public static int live_bg_pk_user_border_lead_red = 2131232059;
    public static int live_bg_pk_user_border_normal = 2131232060;
    public static int live_bg_pk_user_border_winner = 2131232061;
    public static int live_bg_pressed_buy_goods = 2131232062;
    public static int live_bg_radio_host_waiting_parent = 2131232063;
    /**
     * The numbers jump from 2131232063 to 2131232066, skipping two.
     */
    public static int live_bg_rect_top_stroke_e8e8e8_353535_left = 2131232066;
    public static int live_bg_rect_top_stroke_e8e8e8_353535_right = 2131232067;
    /**
     * These two fields differ only by the _night suffix and hold consecutive values, 2131232068
     * and 2131232069. They are still separate ids, and neither can be derived from the other
     * except by reading its own field.
     */
    public static int live_bg_recyclerview_divier = 2131232068;
    public static int live_bg_recyclerview_divier_night = 2131232069;
    public static int live_bg_return_live = 2131232070;
    public static int live_bg_return_video_live = 2131232071;
    public static int live_bg_room_anchor_avatar_border = 2131232072;
    public static int live_bg_room_default = 2131232073;
    public static int live_bg_room_exit_interceptor2 = 2131232074;
    public static int live_bg_room_exit_interceptor_dialog_g = 2131232075;
    public static int live_bg_room_gift_rank_avatar_border = 2131232076;
    public static int live_bg_room_share_post_style1 = 2131232077;
    public static int live_bg_room_share_post_style1_big = 2131232078;
    public static int live_bg_room_share_post_style2 = 2131232079;
    public static int live_bg_room_share_post_style2_big = 2131232080;
    public static int live_bg_scroll_gift_dialog_title = 2131232081;
    public static int live_bg_search_input = 2131232082;
    public static int live_bg_select_create_live_type = 2131232083;
    public static int live_bg_sell_out = 2131232084;
    public static int live_bg_session_filter_normal = 2131232085;
    public static int live_bg_setting_select_shape = 2131232086;
    public static int live_bg_setting_time_shape = 2131232087;
    public static int live_bg_shape_black_20 = 2131232088;
    public static int live_bg_shape_black_30_corner_12 = 2131232089;
    public static int live_bg_shape_gift_count_input = 2131232090;
    public static int live_bg_shape_gift_num_footer = 2131232091;
    public static int live_bg_shape_go_login_more_live = 2131232092;
    public static int live_bg_shape_right_guanming = 2131232093;
    public static int live_bg_slide_clear_screen_restore = 2131232094;
    public static int live_bg_start_assign_pk = 2131232095;
    /**
     * The number skips 2131232096 between this entry and the one above it.
     */
    public static int live_bg_stroke_2fc3f1_round = 2131232097;
    public static int live_bg_stroke_ff4477_round = 2131232098;
    /**
     * Two values, 2131232099 and 2131232100, are not present here.
     */
    public static int live_bg_tag_paid_live_end = 2131232101;
    public static int live_bg_tag_paid_living = 2131232102;
    public static int live_bg_tag_paid_notice = 2131232103;
    public static int live_bg_tag_paid_playback = 2131232104;
    public static int live_bg_unenable_buy_goods = 2131232105;
    /**
     * This is the widest gap in the file. The numbers go from 2131232105 straight to 2131232114,
     * so eight values in between have no field here.
     */
    public static int live_bg_video_create_bottom = 2131232114;
    public static int live_bg_video_create_top = 2131232115;
    /**
     * The number skips 2131232116 and 2131232117 before this entry.
     */
    public static int live_bg_video_retry = 2131232118;
    public static int live_bg_video_retry_course = 2131232119;
    public static int live_bg_video_review = 2131232120;
    public static int live_bg_video_volume_brightness = 2131232121;
    public static int live_bg_view_gift_pop = 2131232122;
    /**
     * The prefix changes from live_bg_ to live_biz_ here, and four values, 2131232123 through
     * 2131232126, are skipped. The alphabetical ordering still holds across the prefix change.
     */
    public static int live_biz_album_nick_mask = 2131232127;
    public static int live_biz_bg_goods_order_gray = 2131232128;
    public static int live_biz_bg_goods_order_red = 2131232129;
    public static int live_biz_bg_gray_underline_white_bar = 2131232130;
    public static int live_biz_bg_pia_bgm_seekbar = 2131232131;
    public static int live_biz_bg_pia_bgm_volume = 2131232132;
    public static int live_biz_bg_pia_new_message = 2131232133;
    public static int live_biz_bg_pia_panel_bottom_cover = 2131232134;
    public static int live_biz_bg_pia_panel_fold = 2131232135;
    public static int live_biz_bg_pia_panel_top_cover = 2131232136;
    public static int live_biz_bg_pia_search_bar = 2131232137;
    public static int live_biz_bg_pia_setting_item_main_normal = 2131232138;
    public static int live_biz_bg_pia_setting_item_main_selected = 2131232139;
    public static int live_biz_bg_pia_setting_item_normal = 2131232140;
    public static int live_biz_bg_pia_setting_item_selected = 2131232141;
    public static int live_biz_bg_pia_setting_main_expand = 2131232142;
    public static int live_biz_bg_seek_bar_bubble = 2131232143;
    public static int live_biz_dialog_ok_bttton_background = 2131232144;
    public static int live_biz_ic_close_pk = 2131232145;
    public static int live_biz_ic_pia_bg_filter_item_disable = 2131232146;
    public static int live_biz_ic_pia_bg_filter_item_input = 2131232147;
    public static int live_biz_ic_pia_bg_filter_item_normal = 2131232148;
    public static int live_biz_ic_pia_bg_filter_item_selected = 2131232149;
    public static int live_biz_ic_pia_bg_search_recommend = 2131232150;
    public static int live_biz_ic_pia_bg_search_recommend_list = 2131232151;
    public static int live_biz_ic_pia_bg_search_recommend_normal = 2131232152;
    public static int live_biz_ic_pia_bg_search_recommend_one = 2131232153;
    public static int live_biz_ic_pia_bg_search_recommend_three = 2131232154;
    public static int live_biz_ic_pia_bg_search_recommend_two = 2131232155;
    public static int live_biz_ic_pia_bgm_backward = 2131232156;
    public static int live_biz_ic_pia_bgm_forward = 2131232157;
    public static int live_biz_ic_pia_bgm_pause = 2131232158;
    public static int live_biz_ic_pia_bgm_play = 2131232159;
    public static int live_biz_ic_pia_bgm_volume = 2131232160;
    public static int live_biz_ic_pia_nav_arrow_down = 2131232161;
    public static int live_biz_ic_pia_nav_arrow_down_selected = 2131232162;
    public static int live_biz_ic_pia_nav_arrow_up = 2131232163;
    public static int live_biz_ic_pia_nav_arrow_up_selected = 2131232164;
    public static int live_biz_ic_pia_nav_back = 2131232165;
    public static int live_biz_ic_pia_nav_checked = 2131232166;
    public static int live_biz_ic_pia_nav_filter = 2131232167;
    public static int live_biz_ic_pia_nav_filter_selected = 2131232168;
    public static int live_biz_ic_pia_nav_search = 2131232169;
    public static int live_biz_ic_pia_nav_share = 2131232170;
    public static int live_biz_ic_pia_new_message = 2131232171;
    public static int live_biz_ic_pia_red_dot = 2131232172;
    public static int live_biz_ic_pia_script_hot = 2131232173;
    public static int live_biz_ic_pia_scroll_to_top = 2131232174;
    public static int live_biz_ic_pk_progress_light = 2131232175;
    public static int live_biz_img_pk_detail_bg_top = 2131232176;
    public static int live_biz_noble_left_bg = 2131232177;
    public static int live_biz_noble_middle_bg = 2131232178;
    public static int live_biz_noble_right_bg = 2131232179;
    public static int live_biz_notify_fans_bg = 2131232180;
    public static int live_biz_panel_ic_mute_small = 2131232181;
    public static int live_biz_photo_delete = 2131232182;
    public static int live_biz_photo_like_heart = 2131232183;
    public static int live_biz_photo_like_heart_full_screen = 2131232184;
    public static int live_biz_photo_liked = 2131232185;
    public static int live_biz_photo_save = 2131232186;
    public static int live_biz_pk_detail_bg = 2131232187;
    public static int live_biz_pk_detail_content_bg = 2131232188;
    public static int live_biz_pk_detail_disconnect = 2131232189;
    public static int live_biz_pk_detail_pk_more = 2131232190;
    public static int live_biz_pk_detail_termal = 2131232191;
    public static int live_biz_pk_detail_time = 2131232192;
    public static int live_biz_pk_disconnect_mic = 2131232193;
    public static int live_biz_pk_icon_lose = 2131232194;
    public static int live_biz_pk_icon_tie = 2131232195;
    public static int live_biz_pk_icon_win = 2131232196;
    public static int live_biz_pk_invite_accept = 2131232197;
    public static int live_biz_pk_invite_reject = 2131232198;
    public static int live_biz_pk_mute = 2131232199;
    public static int live_biz_pk_no_mute = 2131232200;
    public static int live_biz_pk_once_more = 2131232201;
    public static int live_biz_progress_pia_bgm_seekbar = 2131232202;
    public static int live_biz_push_btn_bg = 2131232203;
    public static int live_biz_room_ic_pk = 2131232204;
    public static int live_biz_room_pk_progress_slice = 2131232205;
    public static int live_biz_video_mute = 2131232206;
    public static int live_biz_video_unmute = 2131232207;
    /**
     * From here on the names leave the live_biz_ group. The values keep rising one by one until
     * the next gap.
     */
    public static int live_blood_progress_bg = 2131232208;
    public static int live_border_anchor_living_3dp = 2131232209;
    /**
     * The number skips 2131232210 and 2131232211 between the border entry and this progress bar
     * entry.
     */
    public static int live_box_first_win_progress_bar = 2131232212;
    public static int live_box_rate_progress_bar = 2131232213;
    public static int live_btn_1v1_close_status = 2131232214;
    public static int live_btn_1v1_edit = 2131232215;
    public static int live_btn_1v1_open_status = 2131232216;
    public static int live_btn_admin_add = 2131232217;
    public static int live_btn_admin_remove = 2131232218;
    /**
     * The number skips 2131232219 between the admin remove entry and this close entry.
     */
    public static int live_btn_close = 2131232220;
    public static int live_btn_close_room_abv1 = 2131232221;
    public static int live_btn_corner18_background = 2131232222;
    public static int live_btn_corner18_background_selected = 2131232223;
    public static int live_btn_corner18_background_unselected = 2131232224;
    /**
     * The names carry the numbers 18, 20 and 23 as parts of the name. Those numbers are not the
     * ids and are not derived from them.
     */
    public static int live_btn_corner20_color_red = 2131232225;
    /**
     * The number skips 2131232226 just before this entry.
     */
    public static int live_btn_corner23_background = 2131232227;
    /**
     * The number skips 2131232228 just before this entry.
     */
    public static int live_btn_corner23_colorfff_background = 2131232229;
    /**
     * Two values, 2131232230 and 2131232231, do not appear before this entry.
     */
    public static int live_btn_fans_bullet_guide = 2131232232;
    public static int live_btn_friends_pk_result_blue = 2131232233;
    public static int live_btn_friends_pk_result_red = 2131232234;
    public static int live_btn_host_call = 2131232235;
    public static int live_btn_host_call_die = 2131232236;
    public static int live_btn_host_comment = 2131232237;
    public static int live_btn_host_micoff = 2131232238;
    public static int live_btn_host_micon = 2131232239;
    public static int live_btn_host_mirror_close = 2131232240;
    public static int live_btn_host_mirror_open = 2131232241;
    public static int live_btn_host_music_play = 2131232242;
    public static int live_btn_host_music_suspend = 2131232243;
    public static int live_btn_host_panel_beautify = 2131232244;
    public static int live_btn_host_panel_clear_charm = 2131232245;
    public static int live_btn_host_panel_compere = 2131232246;
    public static int live_btn_host_panel_friends = 2131232247;
    public static int live_btn_host_panel_light = 2131232248;
    public static int live_btn_host_panel_mic_fast = 2131232249;
    public static int live_btn_host_panel_mic_waitting = 2131232250;
    public static int live_btn_host_panel_mixer = 2131232251;
    public static int live_btn_host_panel_music = 2131232252;
    public static int live_btn_host_panel_normal = 2131232253;
    public static int live_btn_host_panel_notify_fans = 2131232254;
    public static int live_btn_host_panel_photo = 2131232255;
    public static int live_btn_host_panel_pk = 2131232256;
    public static int live_btn_host_panel_prop = 2131232257;
    public static int live_btn_host_panel_room_bg_setting = 2131232258;
    public static int live_btn_host_panel_room_edit = 2131232259;
    public static int live_btn_host_panel_sound_effect = 2131232260;
    public static int live_btn_host_panel_topic = 2131232261;
    public static int live_btn_host_reverse_camera = 2131232262;
    public static int live_btn_host_room_share = 2131232263;
    public static int live_btn_ktv_music_vol = 2131232264;
    public static int live_btn_loopback_close = 2131232265;
    public static int live_btn_loopback_open = 2131232266;
    public static int live_btn_mini_room_abv1 = 2131232267;
    public static int live_btn_music_add = 2131232268;
    public static int live_btn_music_cycle = 2131232269;
    public static int live_btn_music_delete = 2131232270;
    public static int live_btn_music_single_cycle = 2131232271;
    public static int live_btn_off_friends = 2131232272;
    public static int live_btn_off_pia = 2131232273;
    public static int live_btn_on_friends = 2131232274;
    public static int live_btn_on_pia = 2131232275;
    public static int live_btn_open_noble = 2131232276;
    public static int live_btn_pk_prop_use = 2131232277;
    public static int live_btn_play_back = 2131232278;
    public static int live_btn_play_next = 2131232279;
    public static int live_btn_seat_mute = 2131232280;
    public static int live_category_tab_show_gradient = 2131232281;
    public static int live_chat_ic_session_letter_quiet = 2131232282;
    public static int live_checkbox_check_give = 2131232283;
    public static int live_checkbox_icon_picked = 2131232284;
    public static int live_checkbox_icon_unpick = 2131232285;
    public static int live_checkbox_uncheck_give = 2131232286;
    public static int live_close_album = 2131232287;
    public static int live_close_game = 2131232288;
    public static int live_color_buy_goods = 2131232289;
    public static int live_commom_icon_official_hot = 2131232290;
    public static int live_common_banner_task_background = 2131232291;
    public static int live_common_banner_task_tv_new = 2131232292;
    public static int live_common_bg_ad = 2131232293;
    public static int live_common_bg_ad_button = 2131232294;
    public static int live_common_bg_anchor_manage_btn = 2131232295;
    public static int live_common_bg_border_ff4477_corner_20 = 2131232296;
    public static int live_common_bg_close_black = 2131232297;
    public static int live_common_bg_corner_top_10 = 2131232298;
    public static int live_common_bg_corner_top_16 = 2131232299;
    public static int live_common_bg_dialog_left_btn = 2131232300;
    public static int live_common_bg_dialog_package_item_info = 2131232301;
    public static int live_common_bg_dialog_right_btn = 2131232302;
    public static int live_common_bg_explain = 2131232303;
    public static int live_common_bg_explain_buy = 2131232304;
    public static int live_common_bg_explain_loot = 2131232305;
    public static int live_common_bg_explain_text = 2131232306;
    public static int live_common_bg_fans_enter_room = 2131232307;
    public static int live_common_bg_grey_corner = 2131232308;
    public static int live_common_bg_host_income = 2131232309;
    public static int live_common_bg_host_manage_btn = 2131232310;
    public static int live_common_bg_live_corner = 2131232311;
    public static int live_common_bg_seat_num_border = 2131232312;
    public static int live_common_bg_shape_official_time = 2131232313;
    public static int live_common_bg_solid_white_corner_4 = 2131232314;
    public static int live_common_bg_user_info_avatar = 2131232315;
    public static int live_common_bg_vertical_slide_layout_white = 2131232316;
    public static int live_common_bg_white_corner = 2131232317;
    public static int live_common_bg_white_corner_10 = 2131232318;
    public static int live_common_bg_white_corner_15 = 2131232319;
    public static int live_common_bg_white_top_corner_15 = 2131232320;
    public static int live_common_btn_close_gray = 2131232321;
    public static int live_common_btn_confirm = 2131232322;
    public static int live_common_category_bg_download = 2131232323;
    public static int live_common_coupon = 2131232324;
    public static int live_common_coupon_default = 2131232325;
    public static int live_common_default_album_cover = 2131232326;
    public static int live_common_ff3500_dot = 2131232327;
    public static int live_common_gift_send_arrow_top_red = 2131232328;
    public static int live_common_gray_dot = 2131232329;
    public static int live_common_gray_under_line = 2131232330;
    public static int live_common_gray_underline_white_background = 2131232331;
    public static int live_common_green_dot = 2131232332;
    public static int live_common_gren_switch = 2131232333;
    public static int live_common_guizu = 2131232334;
    public static int live_common_ic_add_white = 2131232335;
    public static int live_common_ic_bottom_button_default = 2131232336;
    public static int live_common_ic_dimond_yellow = 2131232337;
    public static int live_common_ic_follow_plus = 2131232338;
    public static int live_common_ic_gift_default = 2131232339;
    public static int live_common_ic_gift_default_dark = 2131232340;
    /**
     * This is the last and largest value in the class, 2131232341. The list covers 2131231963 to
     * 2131232341 with the gaps noted above, so it holds fewer fields than the 379 numbers in that
     * span.
     */
    public static int live_common_ic_gift_default_transport = 2131232341;
}
