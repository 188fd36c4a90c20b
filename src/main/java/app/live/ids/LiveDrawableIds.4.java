package app.live.ids;

/**
 * Holds int ids for the live-room drawables, one public static field per name, kept in ascending
 * order of value. The fields are not final, so they are not compile-time constants. Javac
 * therefore does not copy their values into calling classes, and every read goes through this
 * class at run time. A changed value takes effect for callers without rebuilding them, and any
 * code can also reassign a field while the app is running. For the same reason these fields cannot
 * serve as case labels in a switch statement; callers have to compare them with if/else. No two
 * fields share a value. Keep it that way, because code that looks an id back up, or compares ids,
 * cannot tell two names with the same number apart. The numbers are not contiguous, for example
 * from 2131231924 to 2131231925 and then on to 2131231932. Do not fill a gap with a made-up id.
 */
public final class LiveDrawableIds {
  /**
   * First field of the class; every later value is larger than this one.
   */
  public static int live_bg_dialog_mode_switch = 2131231922;

  public static int live_bg_dialog_mystical_btn_cancel = 2131231923;

  public static int live_bg_dialog_mystical_btn_open = 2131231924;

  public static int live_bg_dialog_pk_collect_gift_finished = 2131231925;

  public static int live_bg_dialog_pk_contribute_top_mine = 2131231926;

  public static int live_bg_dialog_pk_contribute_top_other = 2131231927;

  public static int live_bg_dialog_wish_finish = 2131231928;

  /**
   * The value jumps here, from 2131231928 to 2131231932. The ids in between are not declared in
   * this class.
   */
  public static int live_bg_effect_choose = 2131231932;

  public static int live_bg_effect_dialog = 2131231933;

  public static int live_bg_emotion_item_selector = 2131231934;

  /**
   * Another gap, from 2131231934 to 2131231945, so neighbouring names do not mean neighbouring
   * ids.
   */
  public static int live_bg_ent_select_receiver_cover = 2131231945;

  public static int live_bg_enter_room = 2131231946;

  public static int live_bg_explain_goods = 2131231948;

  public static int live_bg_fans_bullet_guide_bottom = 2131231950;

  public static int live_bg_feedback_longclick_circle = 2131231951;

  public static int live_bg_feedback_longclick_circle_night = 2131231952;

  /**
   * The colour suffix in this name is part of the identifier only. The field holds an id, not a
   * colour value.
   */
  public static int live_bg_ff4477_12dp = 2131231953;

  public static int live_bg_finish_replay = 2131231954;

  public static int live_bg_first_box_rate = 2131231955;

  public static int live_bg_follow_btn = 2131231956;

  public static int live_bg_for_marry_mode = 2131231957;

  public static int live_bg_friends_gift_info_btn = 2131231958;

  public static int live_bg_friends_host_waiting = 2131231959;

  public static int live_bg_friends_host_waiting_parent = 2131231960;

  public static int live_bg_friends_pk_border_left = 2131231961;

  public static int live_bg_friends_pk_border_right = 2131231962;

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
   * Skips from 2131231992 to 2131231998. Only ids named here can be read through this class.
   */
  public static int live_bg_host_pk_fm = 2131231998;

  public static int live_bg_hot_word_selector = 2131231999;

  public static int live_bg_hot_word_top_selector = 2131232000;

  public static int live_bg_hot_word_top_selector_land = 2131232001;

  public static int live_bg_indicator_tab_layout = 2131232002;

  public static int live_bg_item_gift_tag = 2131232004;

  public static int live_bg_item_lucky_silk_bag = 2131232005;

  public static int live_bg_item_sound_mix = 2131232006;

  public static int live_bg_ktv_effect = 2131232007;

  public static int live_bg_live_pop = 2131232009;

  public static int live_bg_live_start_btn = 2131232010;

  public static int live_bg_live_start_btn_disable = 2131232011;

  public static int live_bg_live_timer_item = 2131232012;

  /**
   * The spelling "pupre" is part of the identifier. Callers refer to the field by this exact name,
   * so renaming it breaks them.
   */
  public static int live_bg_live_timer_item_pupre = 2131232013;

  public static int live_bg_lucky_gift_tip_almost_full = 2131232015;

  public static int live_bg_lucky_gift_tip_normal = 2131232016;

  public static int live_bg_menu_land = 2131232017;

  public static int live_bg_menu_port = 2131232018;

  public static int live_bg_mic_emotion_shadow = 2131232019;

  /**
   * "commom" is spelled this way in the identifier and has to match at every use.
   */
  public static int live_bg_my_live_commom_item_shadow = 2131232020;

  public static int live_bg_my_live_last_item_shadow = 2131232021;

  public static int live_bg_new_message = 2131232022;

  public static int live_bg_newcomer_plaza = 2131232023;

  public static int live_bg_no_net_torbeto_btn = 2131232024;

  public static int live_bg_normal_buy_goods = 2131232025;

  public static int live_bg_number_keyboard_selector = 2131232026;

  /**
   * The "2" suffix marks a separate id, 2131232027, not a second state of the field above.
   */
  public static int live_bg_number_keyboard_selector2 = 2131232027;

  public static int live_bg_official_card_9 = 2131232028;

  public static int live_bg_official_shape_card = 2131232029;

  public static int live_bg_open_live_start_btn_selector = 2131232030;

  public static int live_bg_open_noble_dialog = 2131232031;

  public static int live_bg_openlive_notice_confirm = 2131232032;

  public static int live_bg_package_item_8200ff_value = 2131232033;

  public static int live_bg_package_item_value = 2131232034;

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
   * Skips from 2131232046 to 2131232050.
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

  public static int live_bg_rect_top_stroke_e8e8e8_353535_left = 2131232066;

  public static int live_bg_rect_top_stroke_e8e8e8_353535_right = 2131232067;

  /**
   * "divier" is spelled this way in the identifier; the night variant below repeats the spelling.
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

  public static int live_bg_stroke_2fc3f1_round = 2131232097;

  public static int live_bg_stroke_ff4477_round = 2131232098;

  public static int live_bg_tag_paid_live_end = 2131232101;

  public static int live_bg_tag_paid_living = 2131232102;

  public static int live_bg_tag_paid_notice = 2131232103;

  public static int live_bg_tag_paid_playback = 2131232104;

  public static int live_bg_unenable_buy_goods = 2131232105;

  public static int live_bg_video_btn_status_going = 2131232110;

  public static int live_bg_video_btn_status_playback = 2131232111;

  public static int live_bg_video_btn_status_pre = 2131232112;

  public static int live_bg_video_count_down = 2131232113;

  public static int live_bg_video_create_bottom = 2131232114;

  public static int live_bg_video_create_top = 2131232115;

  public static int live_bg_video_follow_guide_followed = 2131232116;

  public static int live_bg_video_follow_guide_unfollow = 2131232117;

  public static int live_bg_video_retry = 2131232118;

  public static int live_bg_video_retry_course = 2131232119;

  public static int live_bg_video_review = 2131232120;

  public static int live_bg_video_volume_brightness = 2131232121;

  public static int live_bg_view_gift_pop = 2131232122;

  /**
   * The "live_biz_" prefix starts here and sorts after "live_bg_". The ids keep increasing, so
   * ordering by name and ordering by value still agree.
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

  /**
   * "bttton" is spelled this way in the identifier.
   */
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

  public static int live_blood_progress_bg = 2131232208;

  public static int live_border_anchor_living_3dp = 2131232209;

  /**
   * Skips from 2131232209 to 2131232212.
   */
  public static int live_box_first_win_progress_bar = 2131232212;

  public static int live_box_rate_progress_bar = 2131232213;

  public static int live_btn_1v1_close_status = 2131232214;

  public static int live_btn_1v1_edit = 2131232215;

  public static int live_btn_1v1_open_status = 2131232216;

  public static int live_btn_admin_add = 2131232217;

  public static int live_btn_admin_remove = 2131232218;

  public static int live_btn_close = 2131232220;

  public static int live_btn_close_room_abv1 = 2131232221;

  public static int live_btn_corner18_background = 2131232222;

  public static int live_btn_corner18_background_selected = 2131232223;

  public static int live_btn_corner18_background_unselected = 2131232224;

  public static int live_btn_corner20_color_red = 2131232225;

  /**
   * Skips from 2131232225 to 2131232227. 2131232229 on the next field skips one more.
   */
  public static int live_btn_corner23_background = 2131232227;

  public static int live_btn_corner23_colorfff_background = 2131232229;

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

  /**
   * Ids 2131232245, 2131232248, 2131232253 and 2131232256 are not declared in this block. The
   * host-panel entries are therefore not a dense run that can be stepped through by adding one.
   */
  public static int live_btn_host_panel_beautify = 2131232244;

  public static int live_btn_host_panel_compere = 2131232246;

  public static int live_btn_host_panel_friends = 2131232247;

  public static int live_btn_host_panel_mic_fast = 2131232249;

  /**
   * "waitting" is spelled this way in the identifier.
   */
  public static int live_btn_host_panel_mic_waitting = 2131232250;

  public static int live_btn_host_panel_mixer = 2131232251;

  public static int live_btn_host_panel_music = 2131232252;

  public static int live_btn_host_panel_notify_fans = 2131232254;

  public static int live_btn_host_panel_photo = 2131232255;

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

  /**
   * "commom" is spelled this way in the identifier, unlike the "live_common_" fields that follow.
   */
  public static int live_commom_icon_official_hot = 2131232290;

  public static int live_common_banner_task_background = 2131232291;

  public static int live_common_banner_task_tv_new = 2131232292;

  public static int live_common_bg_ad = 2131232293;

  public static int live_common_bg_ad_button = 2131232294;

  public static int live_common_bg_anchor_manage_btn = 2131232295;

  public static int live_common_bg_border_ff4477_corner_20 = 2131232296;

  public static int live_common_bg_close_black = 2131232297;

  public static int live_common_bg_corner_top_10 = 2131232298;

  /**
   * Last and largest value in the class, 2131232299.
   */
  public static int live_common_bg_corner_top_16 = 2131232299;
}
