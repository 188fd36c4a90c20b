package app.live.res3;

/**
 * Holds drawable resource IDs for the live feature, one public static int per drawable name. The
 * fields are not final, so they are not compile-time constants. Code that reads them gets the
 * value at run time, and they cannot be used as case labels in a switch statement. Any code may
 * reassign a field, and every later reader sees the new value.
 */
public final class LiveDrawableIds {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE. For 0x7f0807ce this gives
   * package 0x7f, type 0x08 and entry 0x07ce. Every field in this class shares the 0x7f08 prefix,
   * so they all sit in the same package and type space. A value entered by hand that disagrees
   * with the packaged resource table resolves to the wrong drawable, or fails to resolve at all.
   */
  public static int live_ic_lucky_silk_bag_left = 0x7f0807ce;

  public static int live_ic_male = 0x7f0807cf;

  public static int live_ic_mic_audio_type = 0x7f0807d2;

  public static int live_ic_mic_mute = 0x7f0807d3;

  public static int live_ic_mic_video_type = 0x7f0807d4;

  public static int live_ic_mine_create_live = 0x7f0807d5;

  public static int live_ic_more_anchor_chat = 0x7f0807d6;

  public static int live_ic_mute_mic = 0x7f0807d8;

  public static int live_ic_my_lives_left = 0x7f0807d9;

  public static int live_ic_my_lives_right = 0x7f0807da;

  public static int live_ic_mylisten_video_live_tag = 0x7f0807db;

  public static int live_ic_newbie_guide_bar_close = 0x7f0807dc;

  public static int live_ic_newbie_hi = 0x7f0807dd;

  public static int live_ic_newbie_title = 0x7f0807de;

  public static int live_ic_newbie_title_bg = 0x7f0807df;

  public static int live_ic_newbie_title_half_bg = 0x7f0807e0;

  public static int live_ic_no_chat_msg = 0x7f0807e1;

  public static int live_ic_noble_space = 0x7f0807e2;

  public static int live_ic_off_mic = 0x7f0807e3;

  public static int live_ic_open_mic = 0x7f0807e4;

  public static int live_ic_openlive_notice = 0x7f0807e5;

  public static int live_ic_package_expire = 0x7f0807e6;

  public static int live_ic_permission_ok = 0x7f0807e7;

  public static int live_ic_personal_live_finished = 0x7f0807e8;

  /**
   * The pia effect entries run in steps of one from 0x7f0807e9 to 0x7f0807f5 and follow the
   * alphabetical order of their names. Their order in this file matches the order of their IDs.
   */
  public static int live_ic_pia_effect_change_baoman = 0x7f0807e9;

  public static int live_ic_pia_effect_change_default = 0x7f0807ea;

  public static int live_ic_pia_effect_change_diceng = 0x7f0807eb;

  public static int live_ic_pia_effect_change_gaokang = 0x7f0807ec;

  public static int live_ic_pia_effect_change_hunhou = 0x7f0807ed;

  public static int live_ic_pia_effect_change_jiayin = 0x7f0807ee;

  public static int live_ic_pia_effect_change_konglin = 0x7f0807ef;

  public static int live_ic_pia_effect_change_qingche = 0x7f0807f0;

  public static int live_ic_pia_effect_reverb_default = 0x7f0807f1;

  public static int live_ic_pia_effect_reverb_ktv = 0x7f0807f2;

  public static int live_ic_pia_effect_reverb_luyinpeng = 0x7f0807f3;

  public static int live_ic_pia_effect_reverb_xianchangyanchang = 0x7f0807f4;

  public static int live_ic_pia_effect_reverb_xiaohuangren = 0x7f0807f5;

  public static int live_ic_pk_assign = 0x7f0807f6;

  public static int live_ic_pk_chairs_default = 0x7f0807f7;

  public static int live_ic_pk_contribute_btn = 0x7f0807f8;

  public static int live_ic_pk_contribute_item_first = 0x7f0807f9;

  public static int live_ic_pk_contribute_item_second = 0x7f0807fa;

  public static int live_ic_pk_contribute_item_third = 0x7f0807fb;

  public static int live_ic_pk_contribute_large = 0x7f0807fc;

  public static int live_ic_pk_egg = 0x7f0807fd;

  public static int live_ic_pk_first_kill_chairs_bg_left = 0x7f0807fe;

  public static int live_ic_pk_first_kill_chairs_bg_right = 0x7f0807ff;

  /**
   * The ID crosses from 0x7f0807ff to 0x7f080800 here. Only the entry part carries into the next
   * byte, and the 0x7f08 prefix stays the same.
   */
  public static int live_ic_pk_first_kill_chairs_default = 0x7f080800;

  public static int live_ic_pk_first_kill_chairs_left = 0x7f080801;

  public static int live_ic_pk_first_kill_chairs_right = 0x7f080802;

  public static int live_ic_pk_host_follow = 0x7f080803;

  public static int live_ic_pk_host_time = 0x7f080804;

  public static int live_ic_pk_invite_title = 0x7f080805;

  public static int live_ic_pk_matching = 0x7f080806;

  public static int live_ic_pk_mute = 0x7f080807;

  public static int live_ic_pk_mute_audience = 0x7f080808;

  public static int live_ic_pk_predict = 0x7f080809;

  public static int live_ic_pk_progress_light = 0x7f08080a;

  public static int live_ic_pk_random = 0x7f08080b;

  /**
   * The rank drawables 1 to 9 take consecutive IDs from 0x7f08080c to 0x7f080814. An index can
   * therefore be mapped by adding (n - 1) to live_ic_pk_rank_1, for example rank 4 gives
   * 0x7f08080c + 3 = 0x7f08080f. This only holds while the IDs stay contiguous, so referring to
   * each field by name does not depend on that.
   */
  public static int live_ic_pk_rank_1 = 0x7f08080c;

  public static int live_ic_pk_rank_2 = 0x7f08080d;

  public static int live_ic_pk_rank_3 = 0x7f08080e;

  public static int live_ic_pk_rank_4 = 0x7f08080f;

  public static int live_ic_pk_rank_5 = 0x7f080810;

  public static int live_ic_pk_rank_6 = 0x7f080811;

  public static int live_ic_pk_rank_7 = 0x7f080812;

  public static int live_ic_pk_rank_8 = 0x7f080813;

  public static int live_ic_pk_rank_9 = 0x7f080814;

  public static int live_ic_pk_rank_default = 0x7f080815;

  public static int live_ic_pk_search_clear = 0x7f080816;

  public static int live_ic_pk_search_host = 0x7f080817;

  public static int live_ic_pk_searck_empty = 0x7f080818;

  public static int live_ic_pk_video_rank_default = 0x7f080819;

  public static int live_ic_pk_voice = 0x7f08081a;

  public static int live_ic_random_name = 0x7f08081c;

  public static int live_ic_re_record = 0x7f08081d;

  public static int live_ic_recommend_card_red_packet = 0x7f08081e;

  public static int live_ic_record_voice_back = 0x7f08081f;

  public static int live_ic_record_yinhao_left = 0x7f080820;

  public static int live_ic_record_yinhao_right = 0x7f080821;

  public static int live_ic_refresh = 0x7f080822;

  public static int live_ic_refresh_white = 0x7f080823;

  public static int live_ic_room_hot = 0x7f080824;

  public static int live_ic_room_name_clear = 0x7f080825;

  public static int live_ic_search_back = 0x7f080826;

  public static int live_ic_select_gou = 0x7f080828;

  public static int live_ic_selected_custom_checkbox = 0x7f080829;

  public static int live_ic_setting = 0x7f08082a;

  public static int live_ic_share_q_zone = 0x7f08082b;

  public static int live_ic_share_qq = 0x7f08082c;

  public static int live_ic_share_sina = 0x7f08082d;

  public static int live_ic_share_white = 0x7f08082e;

  public static int live_ic_share_wx = 0x7f08082f;

  public static int live_ic_share_wx_group = 0x7f080830;

  public static int live_ic_shopping_cart = 0x7f080831;

  public static int live_ic_sound_ktv_awkward = 0x7f080832;

  public static int live_ic_sound_ktv_crow = 0x7f080833;

  public static int live_ic_sound_ktv_handclap = 0x7f080834;

  public static int live_ic_sound_ktv_laugh = 0x7f080835;

  public static int live_ic_sound_ktv_love = 0x7f080836;

  public static int live_ic_sound_ktv_nice = 0x7f080837;

  public static int live_ic_sound_ktv_thumbdown = 0x7f080838;

  public static int live_ic_sound_ktv_train = 0x7f080839;

  public static int live_ic_sound_mix_checked = 0x7f08083a;

  public static int live_ic_sub_choose_emoji = 0x7f08083b;

  public static int live_ic_subscribe_room_video_is_mute1 = 0x7f08083c;

  public static int live_ic_subscribe_room_video_is_not_mute1 = 0x7f08083d;

  public static int live_ic_subscribe_room_video_pause1 = 0x7f08083e;

  public static int live_ic_subscribe_room_video_play1 = 0x7f08083f;

  public static int live_ic_switch_camera = 0x7f080840;

  public static int live_ic_tag_coupon_already_get = 0x7f080841;

  public static int live_ic_tag_coupon_already_get_gray = 0x7f080842;

  public static int live_ic_tag_female = 0x7f080843;

  public static int live_ic_tag_male = 0x7f080844;

  public static int live_ic_theme = 0x7f080846;

  public static int live_ic_title_bar_edit_info = 0x7f080847;

  public static int live_ic_title_lucky_silk_bag_lose = 0x7f080848;

  public static int live_ic_title_lucky_silk_bag_win = 0x7f080849;

  public static int live_ic_unlock = 0x7f08084a;

  public static int live_ic_unmute = 0x7f08084b;

  public static int live_ic_up3 = 0x7f08084c;

  public static int live_ic_user_info_blur_camera = 0x7f08084d;

  public static int live_ic_user_info_camera = 0x7f08084e;

  public static int live_ic_user_space_back_black = 0x7f08084f;

  public static int live_ic_user_space_edit_des = 0x7f080850;

  public static int live_ic_user_space_male = 0x7f080851;

  public static int live_ic_user_space_top_view_back = 0x7f080852;

  public static int live_ic_user_space_top_view_more = 0x7f080853;

  public static int live_ic_user_space_voice_mic = 0x7f080854;

  public static int live_ic_user_voice_bg_point_female = 0x7f080855;

  public static int live_ic_user_voice_bg_point_male = 0x7f080856;

  public static int live_ic_user_voice_label_pause = 0x7f080857;

  public static int live_ic_user_voice_label_play = 0x7f080858;

  public static int live_ic_user_voice_record_save = 0x7f080859;

  public static int live_ic_vertical_line = 0x7f08085a;

  public static int live_ic_video_beautify = 0x7f08085b;

  public static int live_ic_video_play = 0x7f08085c;

  public static int live_ic_video_props = 0x7f08085d;

  public static int live_ic_video_type = 0x7f08085e;

  public static int live_ic_video_type_disable = 0x7f08085f;

  public static int live_ic_voice_delete = 0x7f080860;

  public static int live_ic_voice_match = 0x7f080862;

  public static int live_ic_voice_record_mic_state = 0x7f080863;

  public static int live_ic_voice_record_pause_state = 0x7f080864;

  public static int live_ic_voice_record_play_state = 0x7f080865;

  public static int live_ic_voucher = 0x7f080866;

  public static int live_ic_web_dialog_error_close = 0x7f080867;

  public static int live_ic_white_back = 0x7f080868;

  public static int live_ic_white_wave = 0x7f08086a;

  public static int live_ic_wish_finish_love = 0x7f08086b;

  /**
   * From this field on, names use the live_icon_ prefix instead of live_ic_. The IDs keep rising
   * in step with the alphabetical order of the names.
   */
  public static int live_icon_add_pic = 0x7f08086c;

  public static int live_icon_anchor_mask_guide_text = 0x7f08086d;

  public static int live_icon_arrow = 0x7f08086e;

  public static int live_icon_arrow_right = 0x7f08086f;

  public static int live_icon_available_mic = 0x7f080870;

  public static int live_icon_beautify_close_status = 0x7f080871;

  public static int live_icon_beautify_dayan = 0x7f080872;

  public static int live_icon_beautify_falinwen = 0x7f080873;

  public static int live_icon_beautify_meibai = 0x7f080874;

  public static int live_icon_beautify_mopi = 0x7f080875;

  public static int live_icon_beautify_none = 0x7f080876;

  public static int live_icon_beautify_open_status = 0x7f080877;

  public static int live_icon_beautify_qinxi = 0x7f080878;

  public static int live_icon_beautify_shoubi = 0x7f080879;

  public static int live_icon_beautify_shoulian = 0x7f08087a;

  public static int live_icon_beautify_shouquangu = 0x7f08087b;

  public static int live_icon_beautify_xiaegu = 0x7f08087c;

  public static int live_icon_beautify_zhailian = 0x7f08087d;

  public static int live_icon_beautify_zuixin = 0x7f08087e;

  public static int live_icon_beauty_reset_all = 0x7f08087f;

  public static int live_icon_beauty_switch_effect = 0x7f080880;

  public static int live_icon_btn_reset_progress = 0x7f080881;

  public static int live_icon_btn_surprise_dialog = 0x7f080882;

  public static int live_icon_cant_choose = 0x7f080883;

  public static int live_icon_category_back = 0x7f080884;

  public static int live_icon_chat_new_msg = 0x7f080885;

  public static int live_icon_close_banner = 0x7f080886;

  public static int live_icon_collect_star = 0x7f080887;

  public static int live_icon_collect_unstar = 0x7f080888;

  public static int live_icon_create_live_setting = 0x7f080889;

  public static int live_icon_disable_mic = 0x7f08088a;

  public static int live_icon_emoj_default = 0x7f08088b;

  public static int live_icon_emoji_time = 0x7f08088c;

  public static int live_icon_follow_love_add = 0x7f08088d;

  public static int live_icon_follow_right = 0x7f08088e;

  public static int live_icon_fuchou = 0x7f08088f;

  public static int live_icon_garbage = 0x7f080890;

  public static int live_icon_gudie_hi_anim = 0x7f080891;

  public static int live_icon_guide_follow_anim = 0x7f080892;

  public static int live_icon_guide_welcome_anim = 0x7f080893;

  public static int live_icon_home_grid_gray = 0x7f080894;

  public static int live_icon_host_record_tips = 0x7f080895;

  public static int live_icon_hot_live_list = 0x7f080896;

  public static int live_icon_item_man = 0x7f080897;

  public static int live_icon_item_woman = 0x7f080898;

  public static int live_icon_jianyitousu = 0x7f080899;

  public static int live_icon_lock = 0x7f08089a;

  public static int live_icon_main_area_hi = 0x7f08089b;

  public static int live_icon_main_area_join_fans = 0x7f08089c;

  public static int live_icon_main_area_love = 0x7f08089d;

  public static int live_icon_main_area_thanks = 0x7f08089e;

  public static int live_icon_mask_guide_orange_bg = 0x7f08089f;

  public static int live_icon_mask_guide_white_bg = 0x7f0808a0;

  public static int live_icon_mic_empty = 0x7f0808a1;

  public static int live_icon_mic_hangup = 0x7f0808a2;

  public static int live_icon_mic_pk_start = 0x7f0808a3;

  public static int live_icon_mine_live = 0x7f0808a4;

  public static int live_icon_more_live_back = 0x7f0808a5;

  public static int live_icon_pk = 0x7f0808a6;

  public static int live_icon_preview_back = 0x7f0808a7;

  public static int live_icon_program = 0x7f0808a8;

  public static int live_icon_quit = 0x7f0808a9;

  public static int live_icon_relation_lock = 0x7f0808aa;

  public static int live_icon_return_arrow = 0x7f0808ab;

  public static int live_icon_send_message_bottom = 0x7f0808ac;

  public static int live_icon_small_right = 0x7f0808ad;

  public static int live_icon_small_why = 0x7f0808ae;

  public static int live_icon_start_live = 0x7f0808af;

  public static int live_icon_tag_mianfei = 0x7f0808b0;

  public static int live_icon_tobe_connected = 0x7f0808b1;

  public static int live_icon_video_line = 0x7f0808b2;

  public static int live_icon_voice_line = 0x7f0808b3;

  public static int live_img_egg_result_failed = 0x7f0808b4;

  public static int live_img_egg_result_success = 0x7f0808b5;

  public static int live_img_fans_bullet_guide_top = 0x7f0808b6;

  public static int live_img_fans_bullet_shadow = 0x7f0808b7;

  public static int live_img_friends_charm_negative = 0x7f0808b8;

  public static int live_img_friends_charm_positive = 0x7f0808b9;

  public static int live_img_friends_heart_moment_nobody = 0x7f0808ba;

  public static int live_img_friends_love_mode = 0x7f0808bb;

  public static int live_img_friends_marry_mode = 0x7f0808bc;

  public static int live_img_friends_mode_marry = 0x7f0808bd;

  public static int live_img_friends_pk_add_time = 0x7f0808be;

  public static int live_img_friends_pk_add_time_disable = 0x7f0808bf;

  public static int live_img_friends_pk_add_time_selector = 0x7f0808c0;

  public static int live_img_friends_pk_mode = 0x7f0808c1;

  public static int live_img_friends_pk_mvp = 0x7f0808c2;

  public static int live_img_friends_pk_not_select = 0x7f0808c3;

  public static int live_img_friends_pk_result_same_score = 0x7f0808c4;

  public static int live_img_friends_pk_result_win_blue = 0x7f0808c5;

  public static int live_img_friends_pk_result_win_red = 0x7f0808c6;

  public static int live_img_friends_pk_same_score = 0x7f0808c7;

  public static int live_img_friends_pk_select = 0x7f0808c8;

  public static int live_img_friends_pk_vs = 0x7f0808c9;

  public static int live_img_gift_wealth_level_right = 0x7f0808ca;

  public static int live_img_heart_red = 0x7f0808cb;

  public static int live_img_heart_selected = 0x7f0808cc;

  public static int live_img_honor_highlight = 0x7f0808cd;

  public static int live_img_loading3 = 0x7f0808ce;

  public static int live_img_lucky_gift_cursor = 0x7f0808cf;

  public static int live_img_lucky_gift_flash = 0x7f0808d0;

  public static int live_img_lucky_gift_progress_empty = 0x7f0808d1;

  public static int live_img_lucky_gift_progress_full = 0x7f0808d2;

  public static int live_img_lucky_gift_progress_sold = 0x7f0808d3;

  public static int live_img_lucky_gift_progress_tips = 0x7f0808d4;

  public static int live_img_lucky_gift_rule = 0x7f0808d5;

  public static int live_img_lucky_gift_tip_normal = 0x7f0808d6;

  public static int live_img_lucky_gift_user_list = 0x7f0808d7;

  public static int live_img_marry_mode_guest = 0x7f0808d8;

  public static int live_img_mixing_concert = 0x7f0808d9;

  public static int live_img_mixing_ktv = 0x7f0808da;

  public static int live_img_mixing_normal = 0x7f0808db;

  public static int live_img_mixing_record_studio = 0x7f0808dc;

  public static int live_img_mystical_guide_bg = 0x7f0808dd;

  public static int live_img_nobility_mystical = 0x7f0808de;

  public static int live_img_pair_heart = 0x7f0808df;

  public static int live_img_pk_collect_egg_finish = 0x7f0808e0;

  public static int live_img_pk_collect_gift_failed = 0x7f0808e1;

  public static int live_img_pk_flash_blue = 0x7f0808e2;

  public static int live_img_pk_flash_red = 0x7f0808e3;

  public static int live_img_pk_hammer_blue = 0x7f0808e4;

  public static int live_img_pk_hammer_grey_left = 0x7f0808e5;

  public static int live_img_pk_hammer_grey_right = 0x7f0808e6;

  public static int live_img_pk_hammer_pink = 0x7f0808e7;

  public static int live_img_pk_info = 0x7f0808e8;

  public static int live_img_pk_report_1 = 0x7f0808e9;

  public static int live_img_pk_report_2 = 0x7f0808ea;

  public static int live_img_pk_report_3 = 0x7f0808eb;

  public static int live_img_pk_report_bg_mvp = 0x7f0808ec;

  public static int live_img_pk_report_bg_mvp_gray = 0x7f0808ed;

  public static int live_img_pk_report_mvp = 0x7f0808ee;

  public static int live_img_pk_report_svp = 0x7f0808ef;

  public static int live_img_pk_result_failed = 0x7f0808f0;

  public static int live_img_pk_result_success = 0x7f0808f1;

  public static int live_img_pk_result_tie = 0x7f0808f2;

  public static int live_img_pk_tag_lose = 0x7f0808f3;

  public static int live_img_pk_tag_tie = 0x7f0808f4;

  public static int live_img_pk_tag_win = 0x7f0808f5;

  public static int live_img_question = 0x7f0808f6;

  public static int live_img_seat_empty = 0x7f0808f7;

  public static int live_img_seat_like = 0x7f0808f8;

  public static int live_img_seat_lock = 0x7f0808f9;

  public static int live_img_sound_0 = 0x7f0808fa;

  public static int live_img_sound_1 = 0x7f0808fb;

  public static int live_img_voice_minions = 0x7f0808fc;

  public static int live_img_vs = 0x7f0808fd;

  public static int live_item_next = 0x7f0808fe;

  public static int live_item_normal_labe_gray = 0x7f0808ff;

  public static int live_iv_circle_ff4646_stroke = 0x7f080900;

  public static int live_keyboard_icon_delete = 0x7f080901;

  public static int live_lamia_room_audience_common_black_bg = 0x7f080902;

  public static int live_limit_time_icon = 0x7f080903;

  /**
   * The little gift digits 0 to 9 take consecutive IDs from 0x7f080904 to 0x7f08090d. For example,
   * digit 7 is 0x7f080904 + 7 = 0x7f08090b. Indexing by digit from live_little_gift_0 gives the
   * same result as these fields only while that run stays unbroken.
   */
  public static int live_little_gift_0 = 0x7f080904;

  public static int live_little_gift_1 = 0x7f080905;

  public static int live_little_gift_2 = 0x7f080906;

  public static int live_little_gift_3 = 0x7f080907;

  public static int live_little_gift_4 = 0x7f080908;

  public static int live_little_gift_5 = 0x7f080909;

  public static int live_little_gift_6 = 0x7f08090a;

  public static int live_little_gift_7 = 0x7f08090b;

  public static int live_little_gift_8 = 0x7f08090c;

  public static int live_little_gift_9 = 0x7f08090d;

  public static int live_little_gift_bg_alpha = 0x7f08090e;

  public static int live_little_gift_bg_red_oval = 0x7f08090f;

  public static int live_little_icon_liansong = 0x7f080910;

  public static int live_little_icon_liansong_black = 0x7f080911;

  public static int live_loading_pk_kill = 0x7f080912;

  public static int live_login_ic_info_complete_camera = 0x7f080913;

  public static int live_lucky_bag_big_anim = 0x7f080914;

  public static int live_lucky_progress_bar = 0x7f080915;

  public static int live_magic_gift_bg_type1 = 0x7f080916;

  public static int live_magic_gift_bg_type2 = 0x7f080917;

  public static int live_magic_gift_top1 = 0x7f080918;

  public static int live_magic_lucky_qiyu = 0x7f080919;

  public static int live_main_function_bg = 0x7f08091a;

  public static int live_menu_compere_delete = 0x7f08091b;

  public static int live_mic_empty_bg_black = 0x7f08091c;

  public static int live_mine_copy_bg = 0x7f08091d;

  public static int live_mine_diamond_bg = 0x7f08091e;

  /**
   * live_mine_diamond_bg_purepe and live_mine_diamond_bg_purpe are separate fields with different
   * IDs, 0x7f08091f and 0x7f080920. Picking one in place of the other selects a different
   * drawable.
   */
  public static int live_mine_diamond_bg_purepe = 0x7f08091f;

  public static int live_mine_diamond_bg_purpe = 0x7f080920;

  public static int live_mine_ic_arrow = 0x7f080921;

  public static int live_mine_ic_bg = 0x7f080922;

  public static int live_mine_ic_customer_service = 0x7f080923;

  public static int live_mine_ic_diamond = 0x7f080924;

  public static int live_mine_ic_diamond_bg = 0x7f080925;

  public static int live_mine_ic_setting = 0x7f080926;

  public static int live_mine_recharge_bg = 0x7f080927;

  public static int live_mine_shape_dot = 0x7f080928;

  public static int live_music_bg_music_listen_bar = 0x7f080929;

  public static int live_music_bg_music_listen_thumb = 0x7f08092a;

  public static int live_music_bg_selected_page_shadow = 0x7f08092b;

  public static int live_music_btn_background_music_add = 0x7f08092c;

  public static int live_music_btn_pic_del = 0x7f08092d;

  public static int live_music_cb_checked = 0x7f08092e;

  public static int live_music_ic_local_bgm_default = 0x7f08092f;

  public static int live_my_lives_item_bg_common = 0x7f080930;

  public static int live_my_lives_item_bg_last = 0x7f080931;

  public static int live_mylisten_label_living_bg = 0x7f080932;

  public static int live_mylisten_label_living_recommend_bg = 0x7f080933;

  public static int live_mylisten_label_mc_bg = 0x7f080934;

  public static int live_newbie_guide_bar_bg = 0x7f080935;

  public static int live_newbie_indicator_bg = 0x7f080936;

  public static int live_newbie_item_gray_btn_bg = 0x7f080937;

  public static int live_newbie_online_indicator = 0x7f080938;

  public static int live_newbie_say_hi_btn_bg = 0x7f080939;

  public static int live_nian_beast_click_guide = 0x7f08093a;

  public static int live_nobel_benefit = 0x7f08093b;

  public static int live_nobel_benefit_bg = 0x7f08093c;

  public static int live_noble_bg_mine = 0x7f08093d;
}
