package app.live.res6;

/*
 * Drawable resource identifiers for live-room backgrounds, buttons and icons.
 */
public final class LiveDrawableIds {
  /**
   * The ids follow the packed package/type/entry layout. For example, 2131232042 is 0x7F08052A:
   * package byte 0x7F, type byte 0x08, entry 0x052A (1322). Every id in this class shares the
   * 0x7F08 high half, so they differ only in the entry index.
   */
  public static int live_bg_pk_host_card = 2131232042;

  public static int live_bg_pk_invite_reject = 2131232043;

  public static int live_bg_pk_mute_btn_audience = 2131232044;

  public static int live_bg_pk_mute_btn_host = 2131232045;

  public static int live_bg_pk_panel = 2131232046;

  public static int live_bg_pk_predict_settting = 2131232047;

  public static int live_bg_pk_predict_text = 2131232048;

  public static int live_bg_pk_predict_timer = 2131232049;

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

  public static int live_bg_recommend_item = 2131232064;

  /**
   * The id jumps from 2131232064 to 2131232066, skipping 2131232065. Ids are not contiguous, so
   * never derive one field from another by adding an offset. Look each one up by its own field.
   */
  public static int live_bg_rect_top_stroke_e8e8e8_353535_left = 2131232066;

  public static int live_bg_rect_top_stroke_e8e8e8_353535_right = 2131232067;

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
   * The entry after 2131232095 is 2131232097, another skipped value. Fields are ordered by name,
   * and the numbers only happen to rise with them.
   */
  public static int live_bg_stroke_2fc3f1_round = 2131232097;

  public static int live_bg_stroke_ff4477_round = 2131232098;

  public static int live_bg_tab_auto_enter = 2131232099;

  public static int live_bg_tab_cancel_auto_enter = 2131232100;

  public static int live_bg_tag_paid_live_end = 2131232101;

  public static int live_bg_tag_paid_living = 2131232102;

  public static int live_bg_tag_paid_notice = 2131232103;

  public static int live_bg_tag_paid_playback = 2131232104;

  public static int live_bg_unenable_buy_goods = 2131232105;

  /**
   * The values jump by five here, from 2131232105 to 2131232110. Code that iterates a numeric
   * range to visit these drawables would reach ids that have no field in this class.
   */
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
   * The values jump from 2131232122 to 2131232127, where the live_biz_ names begin. The names keep
   * their exact spelling, including oddities such as settting, divier and bttton. Callers refer to
   * the field names, so renaming one means updating every reference.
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

  public static int live_blood_progress_bg = 2131232208;

  public static int live_border_anchor_living_3dp = 2131232209;

  /**
   * Here 2131232210 and 2131232211 are skipped.
   */
  public static int live_box_first_win_progress_bar = 2131232212;

  public static int live_box_rate_progress_bar = 2131232213;

  public static int live_btn_1v1_close_status = 2131232214;

  public static int live_btn_1v1_edit = 2131232215;

  public static int live_btn_1v1_open_status = 2131232216;

  public static int live_btn_admin_add = 2131232217;

  public static int live_btn_admin_remove = 2131232218;

  public static int live_btn_bg_corner_22_ff3140 = 2131232219;

  public static int live_btn_close = 2131232220;

  public static int live_btn_close_room_abv1 = 2131232221;

  public static int live_btn_corner18_background = 2131232222;

  public static int live_btn_corner18_background_selected = 2131232223;

  public static int live_btn_corner18_background_unselected = 2131232224;

  public static int live_btn_corner20_color_red = 2131232225;

  public static int live_btn_corner20_ffffff_background = 2131232226;

  public static int live_btn_corner23_background = 2131232227;

  public static int live_btn_corner23_color_30666666_background = 2131232228;

  public static int live_btn_corner23_colorfff_background = 2131232229;

  public static int live_btn_corner8_background = 2131232230;

  public static int live_btn_corner8_background_enable_false = 2131232231;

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

  public static int live_common_ic_gift_default_transport = 2131232341;

  public static int live_common_ic_gift_rank_avatar_crown = 2131232342;

  public static int live_common_icon_base_empty_xiaoya = 2131232343;

  public static int live_common_icon_birthday = 2131232344;

  public static int live_common_icon_buy = 2131232345;

  public static int live_common_icon_celebration = 2131232346;

  public static int live_common_icon_decoration = 2131232347;

  public static int live_common_icon_follow_official_card = 2131232348;

  public static int live_common_icon_interactive = 2131232349;

  public static int live_common_icon_line = 2131232350;

  public static int live_common_icon_line_pk = 2131232351;

  public static int live_common_icon_official_like = 2131232352;

  public static int live_common_icon_official_people = 2131232353;

  public static int live_common_icon_peiyue = 2131232354;

  public static int live_common_icon_pk = 2131232355;

  public static int live_common_icon_v = 2131232356;

  public static int live_common_img_cover = 2131232357;

  public static int live_common_img_guide_background_white = 2131232358;

  public static int live_common_official_wifi_weak = 2131232359;

  public static int live_common_red_dot = 2131232360;

  public static int live_common_room_header_love = 2131232361;

  public static int live_common_room_header_next = 2131232362;

  public static int live_common_room_header_ranks = 2131232363;

  public static int live_common_room_header_shape_111111 = 2131232364;

  public static int live_common_room_header_topic = 2131232365;

  public static int live_common_room_icon_arrow_down_new_message = 2131232366;

  public static int live_common_room_icon_bottom_emoj = 2131232367;

  public static int live_common_room_icon_hotscore = 2131232368;

  public static int live_common_room_icon_photo = 2131232369;

  public static int live_common_room_icon_play_count = 2131232370;

  public static int live_common_room_online_num_icon = 2131232371;

  public static int live_common_seekbar_style_gray = 2131232372;

  public static int live_common_seekbar_style_pink = 2131232373;

  public static int live_common_sponsor_decorate = 2131232374;

  public static int live_common_sponsor_default_avatar = 2131232375;

  public static int live_common_super_gift_header_selector = 2131232376;

  public static int live_common_tips_bg_left = 2131232377;

  public static int live_common_tips_bg_right = 2131232378;

  public static int live_common_yellow_dot = 2131232379;

  public static int live_contribute_rank_top1 = 2131232380;

  public static int live_contribute_rank_top2 = 2131232381;

  public static int live_contribute_rank_top3 = 2131232382;

  public static int live_cost_remind = 2131232383;

  public static int live_countdown_nian_beast_bg = 2131232384;

  public static int live_countdown_rank_tag_countdown_default_bg = 2131232385;

  public static int live_countdown_rank_tag_default_bg = 2131232386;

  public static int live_course_icon_lock = 2131232387;

  public static int live_course_icon_unlock = 2131232388;

  public static int live_course_selected_lock_screen = 2131232389;

  public static int live_crop_bg_preview = 2131232390;

  public static int live_custom_checkbox_selector = 2131232391;

  public static int live_custom_edit_cursor = 2131232392;

  public static int live_detail_close = 2131232393;

  public static int live_dialog_icon_close = 2131232394;

  public static int live_dialog_notice_host_corner_10 = 2131232395;

  public static int live_dialog_shape_official_notice_host_btn = 2131232396;

  public static int live_dot_green_dp5 = 2131232397;

  public static int live_down_time_corner8_background = 2131232398;

  /**
   * This is the widest jump in the class: from 2131232398 to 2131232408, then on to 2131232424 at
   * the next field. The run of ids in between has no field here.
   */
  public static int live_drawable_host_task_progress = 2131232408;

  public static int live_edit_search_cursor = 2131232424;

  public static int live_edit_text_cursor_drawable = 2131232425;

  public static int live_empty_package = 2131232426;

  /**
   * From here the live_ent_ names run on consecutive ids up to 2131232452, with no gaps inside the
   * run.
   */
  public static int live_ent_bg_btn_press_no_corner = 2131232427;

  public static int live_ent_bg_love_pair = 2131232428;

  public static int live_ent_bg_love_phase_gap = 2131232429;

  public static int live_ent_bg_mic_request = 2131232430;

  public static int live_ent_bg_mic_request_cancel = 2131232431;

  public static int live_ent_bg_pk_count_down_time = 2131232432;

  public static int live_ent_bg_pk_level = 2131232433;

  public static int live_ent_bg_pk_seat_left = 2131232434;

  public static int live_ent_bg_pk_seat_right = 2131232435;

  public static int live_ent_bg_pk_weapon_blue = 2131232436;

  public static int live_ent_bg_pk_weapon_red = 2131232437;

  public static int live_ent_bg_room_tag = 2131232438;

  public static int live_ent_btn_accept_mic = 2131232439;

  public static int live_ent_btn_reject_mic = 2131232440;

  public static int live_ent_hall_room_interactive_menu = 2131232441;

  public static int live_ent_hall_room_private_chat_menu = 2131232442;

  public static int live_ent_ic_charm_value_negative = 2131232443;

  public static int live_ent_ic_charm_value_positive = 2131232444;

  public static int live_ent_ic_charm_value_rank_1 = 2131232445;

  public static int live_ent_ic_charm_value_rank_2 = 2131232446;

  public static int live_ent_ic_charm_value_rank_3 = 2131232447;

  public static int live_ent_ic_close_mic = 2131232448;

  public static int live_ent_ic_data = 2131232449;

  public static int live_ent_ic_delete = 2131232450;

  public static int live_ent_ic_gift = 2131232451;

  public static int live_ent_ic_guardian_preside = 2131232452;
}
