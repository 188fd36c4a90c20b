package app.resource;

/**
 * Holds Android resource IDs for drawables. Each value follows the packed 0xPPTTEEEE layout:
 * package byte, type byte, then a 16-bit entry index. For example, 0x7f0804a0 splits into package
 * 0x7f, type 0x08 and entry 0x04a0. The 0x7f package byte is the one Android assigns to an app's
 * own resources, as opposed to platform resources. Every field here shares type byte 0x08, so all
 * of them are drawables. A value copied in from another resource type would carry a different type
 * byte, and a lookup with it would fail or return the wrong kind of resource.
 */
public final class DrawableIds {


    /**
     * The fields are public static but not final, so they are not compile-time constants. They
     * cannot be used as switch case labels. Any code can also overwrite them at runtime, which
     * would change every later lookup that reads the field. Callers should read the field each
     * time rather than caching a copy, if these values are ever reassigned. Values must stay
     * unique across the class, because two names sharing one ID would resolve to the same
     * drawable.
     */
    public static int live_bg_corner_4_black_30 = 0x7f08049e;
    public static int live_bg_corner_4_f9f9f9 = 0x7f08049f;
    public static int live_bg_corner_4_white_20p = 0x7f0804a0;
    public static int live_bg_corner_8_f5f5f5 = 0x7f0804a1;
    public static int live_bg_corner_8_f6f6f6 = 0x7f0804a2;
    public static int live_bg_corner_8_f9f2fb = 0x7f0804a3;
    public static int live_bg_corner_8_fdf3f2 = 0x7f0804a4;
    public static int live_bg_corner_8_white = 0x7f0804a5;
    public static int live_bg_corner_8_white_10p = 0x7f0804a6;
    public static int live_bg_corner_f8f8f8_top_16dp = 0x7f0804a7;
    public static int live_bg_corner_home_mic = 0x7f0804a8;
    public static int live_bg_cover_lable_bg_shape = 0x7f0804a9;
    public static int live_bg_create_avatar_tip = 0x7f0804aa;
    public static int live_bg_create_header_edit = 0x7f0804ab;
    public static int live_bg_dialog_app_update_btn = 0x7f0804ac;
    public static int live_bg_dialog_btn_confirm = 0x7f0804ad;
    public static int live_bg_dialog_friendship = 0x7f0804ae;
    public static int live_bg_dialog_heartbeat = 0x7f0804af;
    public static int live_bg_dialog_lucky_silk_bag = 0x7f0804b0;
    public static int live_bg_dialog_message_reminder = 0x7f0804b1;
    public static int live_bg_dialog_mode_switch = 0x7f0804b2;
    public static int live_bg_dialog_mystical_btn_cancel = 0x7f0804b3;
    public static int live_bg_dialog_mystical_btn_open = 0x7f0804b4;
    public static int live_bg_dialog_pk_collect_gift_finished = 0x7f0804b5;
    public static int live_bg_dialog_pk_contribute_top_mine = 0x7f0804b6;
    public static int live_bg_dialog_pk_contribute_top_other = 0x7f0804b7;
    public static int live_bg_dialog_wish_finish = 0x7f0804b8;
    /**
     * The entry index jumps from 0x04b8 to 0x04bc here. IDs in this class are not consecutive, so
     * code must not compute a neighbour's ID by adding 1 to a field. Always refer to the named
     * field.
     */
    public static int live_bg_effect_choose = 0x7f0804bc;
    public static int live_bg_effect_dialog = 0x7f0804bd;
    public static int live_bg_emotion_item_selector = 0x7f0804be;
    public static int live_bg_ent_charm_value = 0x7f0804bf;
    public static int live_bg_ent_create_room_living = 0x7f0804c0;
    public static int live_bg_ent_hall_my_room_item_v2 = 0x7f0804c1;
    public static int live_bg_ent_hall_user_manager_btn = 0x7f0804c2;
    public static int live_bg_ent_invited_join_mic_cancel = 0x7f0804c3;
    public static int live_bg_ent_invited_join_mic_confirm = 0x7f0804c4;
    public static int live_bg_ent_love_desc = 0x7f0804c5;
    public static int live_bg_ent_love_phase_selector = 0x7f0804c6;
    public static int live_bg_ent_love_value = 0x7f0804c7;
    public static int live_bg_ent_my_radio_room_tag_v2 = 0x7f0804c8;
    public static int live_bg_ent_select_receiver_cover = 0x7f0804c9;
    /**
     * Entries are ordered by name, and their IDs rise in the same order. Adding a name out of
     * alphabetical place while reusing the sequence would break that pairing. The next field skips
     * 0x04cb.
     */
    public static int live_bg_enter_room = 0x7f0804ca;
    public static int live_bg_explain_goods = 0x7f0804cc;
    public static int live_bg_fans_bullet_guide_bottom = 0x7f0804ce;
    public static int live_bg_feedback_longclick_circle = 0x7f0804cf;
    public static int live_bg_feedback_longclick_circle_night = 0x7f0804d0;
    /**
     * The name carries a colour and a size, but the ID says nothing about the drawable's content.
     * Changing the drawable's colour would leave this name misleading without affecting the
     * lookup.
     */
    public static int live_bg_ff4477_12dp = 0x7f0804d1;
    public static int live_bg_finish_replay = 0x7f0804d2;
    public static int live_bg_first_box_rate = 0x7f0804d3;
    public static int live_bg_follow_btn = 0x7f0804d4;
    public static int live_bg_for_marry_mode = 0x7f0804d5;
    public static int live_bg_friends_gift_info_btn = 0x7f0804d6;
    public static int live_bg_friends_host_waiting = 0x7f0804d7;
    public static int live_bg_friends_host_waiting_parent = 0x7f0804d8;
    public static int live_bg_friends_pk_border_left = 0x7f0804d9;
    public static int live_bg_friends_pk_border_right = 0x7f0804da;
    public static int live_bg_friends_pk_btn_same = 0x7f0804db;
    public static int live_bg_friends_pk_count_down_time = 0x7f0804dc;
    public static int live_bg_friends_pk_left_score = 0x7f0804dd;
    public static int live_bg_friends_pk_mode_add_time = 0x7f0804de;
    public static int live_bg_friends_pk_right_score = 0x7f0804df;
    public static int live_bg_friends_seat_charm_value = 0x7f0804e0;
    public static int live_bg_friends_select_border = 0x7f0804e1;
    public static int live_bg_gift_bottom_fade = 0x7f0804e2;
    public static int live_bg_gift_charge_button = 0x7f0804e3;
    public static int live_bg_gift_container_dialog = 0x7f0804e4;
    public static int live_bg_gift_count_input_btn = 0x7f0804e5;
    public static int live_bg_gift_count_input_btn_disable = 0x7f0804e6;
    public static int live_bg_gift_count_input_btn_enable = 0x7f0804e7;
    public static int live_bg_gift_countdown = 0x7f0804e8;
    public static int live_bg_gift_friends_charm_positive = 0x7f0804e9;
    public static int live_bg_gift_friends_charm_value = 0x7f0804ea;
    public static int live_bg_gift_item_batch_num = 0x7f0804eb;
    public static int live_bg_gift_item_batch_num_normal = 0x7f0804ec;
    public static int live_bg_gift_item_batch_num_select = 0x7f0804ed;
    public static int live_bg_gift_level = 0x7f0804ee;
    public static int live_bg_gift_receiver_identify_bg_user = 0x7f0804ef;
    public static int live_bg_gift_txt_input_btn = 0x7f0804f0;
    public static int live_bg_gift_txt_input_btn_disable = 0x7f0804f1;
    public static int live_bg_gift_txt_input_btn_enable = 0x7f0804f2;
    public static int live_bg_gift_txt_input_cursor = 0x7f0804f3;
    public static int live_bg_gift_wealth_progress = 0x7f0804f4;
    public static int live_bg_go_living_btn = 0x7f0804f5;
    public static int live_bg_go_living_btn_confirm = 0x7f0804f6;
    public static int live_bg_go_shopping = 0x7f0804f7;
    public static int live_bg_goods_label = 0x7f0804f8;
    public static int live_bg_home_follow_subscribe = 0x7f0804f9;
    public static int live_bg_home_follow_subscribe_stroke = 0x7f0804fa;
    public static int live_bg_home_new_channel = 0x7f0804fb;
    public static int live_bg_home_new_channel_pop = 0x7f0804fc;
    public static int live_bg_home_new_channel_select = 0x7f0804fd;
    public static int live_bg_host_pk_fm = 0x7f0804fe;
    public static int live_bg_hot_word_selector = 0x7f0804ff;
    public static int live_bg_hot_word_top_selector = 0x7f080500;
    public static int live_bg_hot_word_top_selector_land = 0x7f080501;
    public static int live_bg_indicator_tab_layout = 0x7f080502;
    public static int live_bg_invite_join_mic = 0x7f080503;
    public static int live_bg_item_gift_tag = 0x7f080504;
    public static int live_bg_item_lucky_silk_bag = 0x7f080505;
    public static int live_bg_item_sound_mix = 0x7f080506;
    public static int live_bg_ktv_effect = 0x7f080507;
    /**
     * The entry index skips 0x0508 between the previous field and this one. Do not assign it to a
     * new name by hand, since the ID may belong to a resource not named here.
     */
    public static int live_bg_live_pop = 0x7f080509;
    public static int live_bg_live_start_btn = 0x7f08050a;
    public static int live_bg_live_start_btn_disable = 0x7f08050b;
    public static int live_bg_live_timer_item = 0x7f08050c;
    public static int live_bg_live_timer_item_pupre = 0x7f08050d;
    public static int live_bg_love_next_step_selector = 0x7f08050e;
    public static int live_bg_lucky_gift_tip_almost_full = 0x7f08050f;
    public static int live_bg_lucky_gift_tip_normal = 0x7f080510;
    public static int live_bg_menu_land = 0x7f080511;
    public static int live_bg_menu_port = 0x7f080512;
    public static int live_bg_mic_emotion_shadow = 0x7f080513;
    public static int live_bg_my_live_commom_item_shadow = 0x7f080514;
    public static int live_bg_my_live_last_item_shadow = 0x7f080515;
    public static int live_bg_new_message = 0x7f080516;
    public static int live_bg_newcomer_plaza = 0x7f080517;
    public static int live_bg_no_net_torbeto_btn = 0x7f080518;
    public static int live_bg_normal_buy_goods = 0x7f080519;
    public static int live_bg_number_keyboard_selector = 0x7f08051a;
    public static int live_bg_number_keyboard_selector2 = 0x7f08051b;
    public static int live_bg_official_card_9 = 0x7f08051c;
    public static int live_bg_official_shape_card = 0x7f08051d;
    public static int live_bg_open_live_start_btn_selector = 0x7f08051e;
    public static int live_bg_open_noble_dialog = 0x7f08051f;
    public static int live_bg_openlive_notice_confirm = 0x7f080520;
    public static int live_bg_package_item_8200ff_value = 0x7f080521;
    public static int live_bg_package_item_value = 0x7f080522;
    /**
     * The entry index skips 0x0523 before this field.
     */
    public static int live_bg_pk_chairs_default = 0x7f080524;
    public static int live_bg_pk_collect_egg_score = 0x7f080525;
    public static int live_bg_pk_common_mode_item = 0x7f080526;
    public static int live_bg_pk_contribute_btn_large = 0x7f080527;
    public static int live_bg_pk_contribute_layer = 0x7f080528;
    public static int live_bg_pk_gift_count = 0x7f080529;
    public static int live_bg_pk_host_card = 0x7f08052a;
    public static int live_bg_pk_invite_reject = 0x7f08052b;
    public static int live_bg_pk_mute_btn_audience = 0x7f08052c;
    public static int live_bg_pk_mute_btn_host = 0x7f08052d;
    public static int live_bg_pk_panel = 0x7f08052e;
    public static int live_bg_pk_predict_settting = 0x7f08052f;
    public static int live_bg_pk_predict_text = 0x7f080530;
    public static int live_bg_pk_predict_timer = 0x7f080531;
    public static int live_bg_pk_prop_fog_rank_tip = 0x7f080532;
    public static int live_bg_pk_prop_fog_tip = 0x7f080533;
    public static int live_bg_pk_report_mvp = 0x7f080534;
    public static int live_bg_pk_report_no_mvp = 0x7f080535;
    public static int live_bg_pk_result_show = 0x7f080536;
    public static int live_bg_pk_search_edittext = 0x7f080537;
    public static int live_bg_pk_search_host = 0x7f080538;
    public static int live_bg_pk_status_new = 0x7f080539;
    public static int live_bg_pk_user_border_lead_blue = 0x7f08053a;
    public static int live_bg_pk_user_border_lead_red = 0x7f08053b;
    public static int live_bg_pk_user_border_normal = 0x7f08053c;
    public static int live_bg_pk_user_border_winner = 0x7f08053d;
    public static int live_bg_pressed_buy_goods = 0x7f08053e;
    public static int live_bg_radio_host_waiting_parent = 0x7f08053f;
    public static int live_bg_recommend_item = 0x7f080540;
    /**
     * The entry index skips 0x0541 before this field.
     */
    public static int live_bg_rect_top_stroke_e8e8e8_353535_left = 0x7f080542;
    public static int live_bg_rect_top_stroke_e8e8e8_353535_right = 0x7f080543;
    public static int live_bg_recyclerview_divier = 0x7f080544;
    public static int live_bg_recyclerview_divier_night = 0x7f080545;
    public static int live_bg_return_live = 0x7f080546;
    public static int live_bg_return_video_live = 0x7f080547;
    public static int live_bg_room_anchor_avatar_border = 0x7f080548;
    public static int live_bg_room_default = 0x7f080549;
    public static int live_bg_room_exit_interceptor2 = 0x7f08054a;
    public static int live_bg_room_exit_interceptor_dialog_g = 0x7f08054b;
    public static int live_bg_room_gift_rank_avatar_border = 0x7f08054c;
    public static int live_bg_room_share_post_style1 = 0x7f08054d;
    public static int live_bg_room_share_post_style1_big = 0x7f08054e;
    public static int live_bg_room_share_post_style2 = 0x7f08054f;
    public static int live_bg_room_share_post_style2_big = 0x7f080550;
    public static int live_bg_scroll_gift_dialog_title = 0x7f080551;
    public static int live_bg_search_input = 0x7f080552;
    public static int live_bg_select_create_live_type = 0x7f080553;
    public static int live_bg_sell_out = 0x7f080554;
    public static int live_bg_session_filter_normal = 0x7f080555;
    public static int live_bg_setting_select_shape = 0x7f080556;
    public static int live_bg_setting_time_shape = 0x7f080557;
    public static int live_bg_shape_black_20 = 0x7f080558;
    public static int live_bg_shape_black_30_corner_12 = 0x7f080559;
    public static int live_bg_shape_gift_count_input = 0x7f08055a;
    public static int live_bg_shape_gift_num_footer = 0x7f08055b;
    public static int live_bg_shape_go_login_more_live = 0x7f08055c;
    public static int live_bg_shape_right_guanming = 0x7f08055d;
    public static int live_bg_slide_clear_screen_restore = 0x7f08055e;
    public static int live_bg_start_assign_pk = 0x7f08055f;
    public static int live_bg_status_rejected = 0x7f080560;
    public static int live_bg_stroke_2fc3f1_round = 0x7f080561;
    public static int live_bg_stroke_ff4477_round = 0x7f080562;
    public static int live_bg_tab_auto_enter = 0x7f080563;
    public static int live_bg_tab_cancel_auto_enter = 0x7f080564;
    public static int live_bg_tag_paid_live_end = 0x7f080565;
    public static int live_bg_tag_paid_living = 0x7f080566;
    public static int live_bg_tag_paid_notice = 0x7f080567;
    public static int live_bg_tag_paid_playback = 0x7f080568;
    public static int live_bg_unenable_buy_goods = 0x7f080569;
    /**
     * The entry index jumps from 0x0569 to 0x056e here. Four entry indices in between are not
     * named in this class.
     */
    public static int live_bg_video_btn_status_going = 0x7f08056e;
    public static int live_bg_video_btn_status_playback = 0x7f08056f;
    public static int live_bg_video_btn_status_pre = 0x7f080570;
    public static int live_bg_video_count_down = 0x7f080571;
    public static int live_bg_video_create_bottom = 0x7f080572;
    public static int live_bg_video_create_top = 0x7f080573;
    public static int live_bg_video_follow_guide_followed = 0x7f080574;
    public static int live_bg_video_follow_guide_unfollow = 0x7f080575;
    public static int live_bg_video_retry = 0x7f080576;
    public static int live_bg_video_retry_course = 0x7f080577;
    public static int live_bg_video_review = 0x7f080578;
    public static int live_bg_video_volume_brightness = 0x7f080579;
    public static int live_bg_view_gift_pop = 0x7f08057a;
    /**
     * From here the names switch to the live_biz_ prefix, and the entry index jumps from 0x057a to
     * 0x057f. The prefix is part of the name only. Both groups share package 0x7f and type 0x08.
     */
    public static int live_biz_album_nick_mask = 0x7f08057f;
    public static int live_biz_bg_goods_order_gray = 0x7f080580;
    public static int live_biz_bg_goods_order_red = 0x7f080581;
    public static int live_biz_bg_gray_underline_white_bar = 0x7f080582;
    public static int live_biz_bg_pia_bgm_seekbar = 0x7f080583;
    public static int live_biz_bg_pia_bgm_volume = 0x7f080584;
    public static int live_biz_bg_pia_new_message = 0x7f080585;
    public static int live_biz_bg_pia_panel_bottom_cover = 0x7f080586;
    public static int live_biz_bg_pia_panel_fold = 0x7f080587;
    public static int live_biz_bg_pia_panel_top_cover = 0x7f080588;
    public static int live_biz_bg_pia_search_bar = 0x7f080589;
    public static int live_biz_bg_pia_setting_item_main_normal = 0x7f08058a;
    public static int live_biz_bg_pia_setting_item_main_selected = 0x7f08058b;
    public static int live_biz_bg_pia_setting_item_normal = 0x7f08058c;
    public static int live_biz_bg_pia_setting_item_selected = 0x7f08058d;
    public static int live_biz_bg_pia_setting_main_expand = 0x7f08058e;
    public static int live_biz_bg_seek_bar_bubble = 0x7f08058f;
    public static int live_biz_dialog_ok_bttton_background = 0x7f080590;
    public static int live_biz_ic_close_pk = 0x7f080591;
    public static int live_biz_ic_pia_bg_filter_item_disable = 0x7f080592;
    public static int live_biz_ic_pia_bg_filter_item_input = 0x7f080593;
    public static int live_biz_ic_pia_bg_filter_item_normal = 0x7f080594;
    public static int live_biz_ic_pia_bg_filter_item_selected = 0x7f080595;
    public static int live_biz_ic_pia_bg_search_recommend = 0x7f080596;
    public static int live_biz_ic_pia_bg_search_recommend_list = 0x7f080597;
    public static int live_biz_ic_pia_bg_search_recommend_normal = 0x7f080598;
    public static int live_biz_ic_pia_bg_search_recommend_one = 0x7f080599;
    public static int live_biz_ic_pia_bg_search_recommend_three = 0x7f08059a;
    public static int live_biz_ic_pia_bg_search_recommend_two = 0x7f08059b;
    public static int live_biz_ic_pia_bgm_backward = 0x7f08059c;
    public static int live_biz_ic_pia_bgm_forward = 0x7f08059d;
    public static int live_biz_ic_pia_bgm_pause = 0x7f08059e;
    public static int live_biz_ic_pia_bgm_play = 0x7f08059f;
    public static int live_biz_ic_pia_bgm_volume = 0x7f0805a0;
    public static int live_biz_ic_pia_nav_arrow_down = 0x7f0805a1;
    public static int live_biz_ic_pia_nav_arrow_down_selected = 0x7f0805a2;
    public static int live_biz_ic_pia_nav_arrow_up = 0x7f0805a3;
    public static int live_biz_ic_pia_nav_arrow_up_selected = 0x7f0805a4;
    public static int live_biz_ic_pia_nav_back = 0x7f0805a5;
    public static int live_biz_ic_pia_nav_checked = 0x7f0805a6;
    public static int live_biz_ic_pia_nav_filter = 0x7f0805a7;
    public static int live_biz_ic_pia_nav_filter_selected = 0x7f0805a8;
    public static int live_biz_ic_pia_nav_search = 0x7f0805a9;
    public static int live_biz_ic_pia_nav_share = 0x7f0805aa;
    public static int live_biz_ic_pia_new_message = 0x7f0805ab;
    public static int live_biz_ic_pia_red_dot = 0x7f0805ac;
    public static int live_biz_ic_pia_script_hot = 0x7f0805ad;
    public static int live_biz_ic_pia_scroll_to_top = 0x7f0805ae;
    public static int live_biz_ic_pk_progress_light = 0x7f0805af;
    public static int live_biz_img_pk_detail_bg_top = 0x7f0805b0;
    public static int live_biz_noble_left_bg = 0x7f0805b1;
    public static int live_biz_noble_middle_bg = 0x7f0805b2;
    public static int live_biz_noble_right_bg = 0x7f0805b3;
    public static int live_biz_notify_fans_bg = 0x7f0805b4;
    public static int live_biz_panel_ic_mute_small = 0x7f0805b5;
    public static int live_biz_photo_delete = 0x7f0805b6;
    public static int live_biz_photo_like_heart = 0x7f0805b7;
    public static int live_biz_photo_like_heart_full_screen = 0x7f0805b8;
    public static int live_biz_photo_liked = 0x7f0805b9;
    public static int live_biz_photo_save = 0x7f0805ba;
    public static int live_biz_pk_detail_bg = 0x7f0805bb;
    public static int live_biz_pk_detail_content_bg = 0x7f0805bc;
    public static int live_biz_pk_detail_disconnect = 0x7f0805bd;
    public static int live_biz_pk_detail_pk_more = 0x7f0805be;
    public static int live_biz_pk_detail_termal = 0x7f0805bf;
    public static int live_biz_pk_detail_time = 0x7f0805c0;
    public static int live_biz_pk_disconnect_mic = 0x7f0805c1;
    public static int live_biz_pk_icon_lose = 0x7f0805c2;
    public static int live_biz_pk_icon_tie = 0x7f0805c3;
    public static int live_biz_pk_icon_win = 0x7f0805c4;
    public static int live_biz_pk_invite_accept = 0x7f0805c5;
    public static int live_biz_pk_invite_reject = 0x7f0805c6;
    public static int live_biz_pk_mute = 0x7f0805c7;
    public static int live_biz_pk_no_mute = 0x7f0805c8;
    public static int live_biz_pk_once_more = 0x7f0805c9;
    public static int live_biz_progress_pia_bgm_seekbar = 0x7f0805ca;
    public static int live_biz_push_btn_bg = 0x7f0805cb;
    public static int live_biz_room_ic_pk = 0x7f0805cc;
    public static int live_biz_room_pk_progress_slice = 0x7f0805cd;
    public static int live_biz_video_mute = 0x7f0805ce;
    public static int live_biz_video_unmute = 0x7f0805cf;
    public static int live_blood_progress_bg = 0x7f0805d0;
    public static int live_border_anchor_living_3dp = 0x7f0805d1;
    /**
     * The entry index skips 0x05d2 and 0x05d3 before this field.
     */
    public static int live_box_first_win_progress_bar = 0x7f0805d4;
    public static int live_box_rate_progress_bar = 0x7f0805d5;
    public static int live_btn_1v1_close_status = 0x7f0805d6;
    public static int live_btn_1v1_edit = 0x7f0805d7;
    public static int live_btn_1v1_open_status = 0x7f0805d8;
    public static int live_btn_admin_add = 0x7f0805d9;
    public static int live_btn_admin_remove = 0x7f0805da;
    public static int live_btn_bg_corner_22_ff3140 = 0x7f0805db;
    public static int live_btn_close = 0x7f0805dc;
    public static int live_btn_close_room_abv1 = 0x7f0805dd;
    public static int live_btn_corner18_background = 0x7f0805de;
    public static int live_btn_corner18_background_selected = 0x7f0805df;
    public static int live_btn_corner18_background_unselected = 0x7f0805e0;
    public static int live_btn_corner20_color_red = 0x7f0805e1;
    public static int live_btn_corner20_ffffff_background = 0x7f0805e2;
    public static int live_btn_corner23_background = 0x7f0805e3;
    public static int live_btn_corner23_color_30666666_background = 0x7f0805e4;
    public static int live_btn_corner23_colorfff_background = 0x7f0805e5;
    public static int live_btn_corner8_background = 0x7f0805e6;
    public static int live_btn_corner8_background_enable_false = 0x7f0805e7;
    public static int live_btn_fans_bullet_guide = 0x7f0805e8;
    public static int live_btn_friends_pk_result_blue = 0x7f0805e9;
    public static int live_btn_friends_pk_result_red = 0x7f0805ea;
    public static int live_btn_host_call = 0x7f0805eb;
    public static int live_btn_host_call_die = 0x7f0805ec;
    public static int live_btn_host_comment = 0x7f0805ed;
    public static int live_btn_host_micoff = 0x7f0805ee;
    public static int live_btn_host_micon = 0x7f0805ef;
    public static int live_btn_host_mirror_close = 0x7f0805f0;
    public static int live_btn_host_mirror_open = 0x7f0805f1;
    public static int live_btn_host_music_play = 0x7f0805f2;
    public static int live_btn_host_music_suspend = 0x7f0805f3;
    /**
     * This is the highest entry index in the class, 0x05f4. Entry indices are 16 bits, so the type
     * can hold at most 0xffff entries. This range is well inside that limit.
     */
    public static int live_btn_host_panel_beautify = 0x7f0805f4;
}
