package app.live.ids2;

// Static int constants that map live-room drawable names to their resource values.
public final class DrawableIds {

    /**
     * Each value follows the 0xPPTTEEEE resource id layout: 0x7f is the package byte, 0x08 is the
     * type byte shared by every field here, and the low four hex digits are the entry index. For
     * 0x7f080655 that gives package 0x7f, type 0x08 and entry 0x0655.
     */
    public static int live_common_ic_gift_default_transport = 0x7f080655;

    public static int live_common_ic_gift_rank_avatar_crown = 0x7f080656;

    public static int live_common_icon_base_empty_xiaoya = 0x7f080657;

    public static int live_common_icon_birthday = 0x7f080658;

    public static int live_common_icon_buy = 0x7f080659;

    public static int live_common_icon_celebration = 0x7f08065a;

    public static int live_common_icon_decoration = 0x7f08065b;

    public static int live_common_icon_follow_official_card = 0x7f08065c;

    public static int live_common_icon_interactive = 0x7f08065d;

    public static int live_common_icon_line = 0x7f08065e;

    public static int live_common_icon_line_pk = 0x7f08065f;

    public static int live_common_icon_official_like = 0x7f080660;

    public static int live_common_icon_official_people = 0x7f080661;

    public static int live_common_icon_peiyue = 0x7f080662;

    public static int live_common_icon_pk = 0x7f080663;

    public static int live_common_icon_v = 0x7f080664;

    public static int live_common_img_cover = 0x7f080665;

    public static int live_common_img_guide_background_white = 0x7f080666;

    public static int live_common_official_wifi_weak = 0x7f080667;

    public static int live_common_red_dot = 0x7f080668;

    public static int live_common_room_header_love = 0x7f080669;

    public static int live_common_room_header_next = 0x7f08066a;

    public static int live_common_room_header_ranks = 0x7f08066b;

    public static int live_common_room_header_shape_111111 = 0x7f08066c;

    public static int live_common_room_header_topic = 0x7f08066d;

    public static int live_common_room_icon_arrow_down_new_message = 0x7f08066e;

    public static int live_common_room_icon_bottom_emoj = 0x7f08066f;

    public static int live_common_room_icon_hotscore = 0x7f080670;

    public static int live_common_room_icon_photo = 0x7f080671;

    public static int live_common_room_icon_play_count = 0x7f080672;

    public static int live_common_room_online_num_icon = 0x7f080673;

    public static int live_common_seekbar_style_gray = 0x7f080674;

    public static int live_common_seekbar_style_pink = 0x7f080675;

    public static int live_common_sponsor_decorate = 0x7f080676;

    public static int live_common_sponsor_default_avatar = 0x7f080677;

    public static int live_common_super_gift_header_selector = 0x7f080678;

    public static int live_common_tips_bg_left = 0x7f080679;

    public static int live_common_tips_bg_right = 0x7f08067a;

    public static int live_common_yellow_dot = 0x7f08067b;

    public static int live_contribute_rank_top1 = 0x7f08067c;

    public static int live_contribute_rank_top2 = 0x7f08067d;

    public static int live_contribute_rank_top3 = 0x7f08067e;

    public static int live_cost_remind = 0x7f08067f;

    public static int live_countdown_nian_beast_bg = 0x7f080680;

    public static int live_countdown_rank_tag_countdown_default_bg = 0x7f080681;

    public static int live_countdown_rank_tag_default_bg = 0x7f080682;

    public static int live_course_icon_lock = 0x7f080683;

    public static int live_course_icon_unlock = 0x7f080684;

    public static int live_course_selected_lock_screen = 0x7f080685;

    public static int live_crop_bg_preview = 0x7f080686;

    public static int live_custom_checkbox_selector = 0x7f080687;

    public static int live_custom_edit_cursor = 0x7f080688;

    public static int live_detail_close = 0x7f080689;

    public static int live_dialog_icon_close = 0x7f08068a;

    public static int live_dialog_notice_host_corner_10 = 0x7f08068b;

    public static int live_dialog_shape_official_notice_host_btn = 0x7f08068c;

    public static int live_dot_green_dp5 = 0x7f08068d;

    /**
     * The values rise in the same order as the names, but they are not contiguous. This entry is
     * 0x7f08068e and the next is 0x7f080698, a jump of 10. Do not derive one id from a neighbour
     * by adding an offset.
     */
    public static int live_down_time_corner8_background = 0x7f08068e;

    /**
     * A value that is out of sequence with its name would break the pattern shared by the rest of
     * the table, so a new field should be placed by name with a value in the same ascending order.
     */
    public static int live_drawable_host_task_progress = 0x7f080698;

    public static int live_edit_search_cursor = 0x7f0806a8;

    public static int live_edit_text_cursor_drawable = 0x7f0806a9;

    public static int live_empty_package = 0x7f0806aa;

    public static int live_ent_bg_btn_press_no_corner = 0x7f0806ab;

    public static int live_ent_btn_accept_mic = 0x7f0806b7;

    public static int live_ent_btn_reject_mic = 0x7f0806b8;

    public static int live_ent_ic_guardian_preside = 0x7f0806c4;

    public static int live_ent_img_arrow_left_grey = 0x7f0806e3;

    public static int live_ent_img_seat_empty = 0x7f0806e9;

    public static int live_favorite_value_pop_window_bg = 0x7f0806ef;

    public static int live_follow_btn = 0x7f0806f0;

    public static int live_follow_left_bg = 0x7f0806f1;

    public static int live_friends_bg_reload = 0x7f0806f2;

    public static int live_friends_gift_tag_negative = 0x7f0806f3;

    public static int live_friends_gift_tag_positive = 0x7f0806f4;

    public static int live_friends_heart_moment_shadow = 0x7f0806f5;

    public static int live_fuchouzhan = 0x7f0806f6;

    public static int live_game_playing = 0x7f0806f7;

    public static int live_game_ready = 0x7f0806f8;

    public static int live_game_right_arrow_ic = 0x7f0806f9;

    public static int live_game_scroll_bg = 0x7f0806fa;

    public static int live_game_seat_empty = 0x7f0806fb;

    public static int live_game_seat_locked = 0x7f0806fc;

    public static int live_game_seat_mute_mask = 0x7f0806fd;

    public static int live_game_speaking = 0x7f0806fe;

    public static int live_game_voice_close = 0x7f0806ff;

    public static int live_gift_default = 0x7f080700;

    public static int live_gift_icon_suipian = 0x7f080701;

    public static int live_gift_lv = 0x7f080702;

    public static int live_gift_num_arrow_gray_up = 0x7f080703;

    public static int live_gift_panel_dialond_arrow_top = 0x7f080704;

    public static int live_gift_receiver_gap = 0x7f080705;

    public static int live_gift_receiver_identify_bg_user_selector = 0x7f080706;

    public static int live_gift_receiver_identify_bg_user_unselect = 0x7f080707;

    public static int live_gray_arrow_right = 0x7f080708;

    public static int live_guide_beat_long_tips = 0x7f08070a;

    public static int live_guide_beat_tips = 0x7f08070b;

    public static int live_head_lines = 0x7f08070c;

    public static int live_head_lines_right_arrow = 0x7f08070d;

    public static int live_header_common_birthday_stoke = 0x7f08070e;

    public static int live_header_common_celebration_stoke = 0x7f08070f;

    public static int live_home_anchor_avatar_bg = 0x7f080710;

    public static int live_home_feed_pk_icon = 0x7f080713;

    public static int live_home_recommend_card_more = 0x7f080725;

    public static int live_hose_shape_mode_pick = 0x7f080728;

    public static int live_host_banner_task_background = 0x7f080729;

    public static int live_host_bg_friends_pk_mode = 0x7f08072a;

    public static int live_host_bg_guard_outline = 0x7f08072b;

    public static int live_host_ic_dialog_close = 0x7f08072c;

    public static int live_host_ic_guard = 0x7f08072d;

    public static int live_host_ic_online_entrance_empty = 0x7f08072e;

    public static int live_host_ic_online_text = 0x7f08072f;

    public static int live_host_room_online_entreacne_avatar_outline_default = 0x7f080730;

    public static int live_host_select_src_alpha_image = 0x7f080731;

    public static int live_host_task_icon_left = 0x7f080732;

    public static int live_hot_word_less = 0x7f080733;

    public static int live_hot_word_less_land = 0x7f080734;

    public static int live_hot_word_more = 0x7f080735;

    public static int live_hot_word_more_land = 0x7f080736;

    public static int live_ic_anchor_package = 0x7f08073d;

    public static int live_ic_arrow_down_black = 0x7f080740;

    public static int live_ic_arrow_mixer_right = 0x7f080741;

    public static int live_ic_arrows_friends_both = 0x7f080742;

    public static int live_ic_arrows_friends_right = 0x7f080743;

    public static int live_ic_audio_disable = 0x7f080744;

    public static int live_ic_audio_type = 0x7f080745;

    public static int live_ic_audio_type_new_2 = 0x7f080746;

    public static int live_ic_audio_type_new_2_disable = 0x7f080747;

    /**
     * Another jump: 0x7f080747 to 0x7f08074d, a step of 6. Ids here are only meaningful as exact
     * values, never as positions in a range.
     */
    public static int live_ic_bg_voice_match = 0x7f08074d;

    public static int live_ic_big_redpacket = 0x7f08074e;

    public static int live_ic_btn_open = 0x7f080753;

    public static int live_ic_btn_video_clear = 0x7f080754;

    public static int live_ic_btn_video_report = 0x7f080755;

    public static int live_ic_chat_following = 0x7f080758;

    public static int live_ic_chat_indicator = 0x7f080759;

    public static int live_ic_chat_interaction = 0x7f08075a;

    public static int live_ic_chat_new_fans = 0x7f08075b;

    public static int live_ic_chat_room_lock_input = 0x7f08075c;

    public static int live_ic_chat_system_notices = 0x7f08075d;

    public static int live_ic_chatroom_type = 0x7f08075e;

    public static int live_ic_chatroom_type_disable = 0x7f08075f;

    public static int live_ic_clear = 0x7f080760;

    public static int live_ic_clear_screen_mode = 0x7f080762;

    public static int live_ic_clear_search = 0x7f080763;

    public static int live_ic_close = 0x7f080764;

    public static int live_ic_close_1v1 = 0x7f080765;

    public static int live_ic_close_create_page = 0x7f080766;

    public static int live_ic_close_dialog = 0x7f080767;

    public static int live_ic_close_mic = 0x7f080768;

    public static int live_ic_common_check = 0x7f080769;

    public static int live_ic_coupon = 0x7f08076c;

    public static int live_ic_create_arrow_to_right = 0x7f08076d;

    public static int live_ic_crop_image = 0x7f080770;

    public static int live_ic_data = 0x7f080772;

    public static int live_ic_delete = 0x7f080773;

    public static int live_ic_dialog_close = 0x7f080775;

    public static int live_ic_dialog_triangle_black = 0x7f080776;

    public static int live_ic_dialog_triangle_top = 0x7f080777;

    public static int live_ic_dynamic_expand_comment = 0x7f080783;

    public static int live_ic_dynamic_more = 0x7f080793;

    public static int live_ic_dynamic_more_gray = 0x7f080794;

    public static int live_ic_dynamic_no_content = 0x7f080795;

    public static int live_ic_dynamic_shrink_comment = 0x7f08079f;

    public static int live_ic_dynamic_trash = 0x7f0807a0;

    public static int live_ic_edit_live_notice_red = 0x7f0807a6;

    public static int live_ic_edit_live_notice_white = 0x7f0807a7;

    public static int live_ic_empty_add_cover = 0x7f0807ab;

    public static int live_ic_ent_1v1_wait_phone = 0x7f0807ad;

    public static int live_ic_ent_party_new_2 = 0x7f0807af;

    public static int live_ic_ent_party_new_2_disable = 0x7f0807b0;

    public static int live_ic_expand_search = 0x7f0807b1;

    public static int live_ic_explain = 0x7f0807b2;

    public static int live_ic_female = 0x7f0807b5;

    public static int live_ic_finish_live_nav_arrow_right = 0x7f0807b6;

    public static int live_ic_gift = 0x7f0807ba;

    public static int live_ic_gift_info_arrow_right = 0x7f0807bb;

    public static int live_ic_go_voice_match = 0x7f0807bc;

    public static int live_ic_goods_default = 0x7f0807bd;

    public static int live_ic_hang_up_mic = 0x7f0807be;

    public static int live_ic_head_rank_first_default = 0x7f0807bf;

    public static int live_ic_heartbeat_limited = 0x7f0807c2;

    public static int live_ic_home_ent_card1 = 0x7f0807c3;

    public static int live_ic_home_ent_card2 = 0x7f0807c4;

    public static int live_ic_home_ent_card3 = 0x7f0807c5;

    public static int live_ic_home_ent_card_join = 0x7f0807c6;

    public static int live_ic_list_arrow_down_white = 0x7f0807c9;

    public static int live_ic_list_arrow_up_white = 0x7f0807ca;

    public static int live_ic_living = 0x7f0807cb;

    public static int live_ic_lock = 0x7f0807cc;

    public static int live_ic_lucky_silk_bag_know = 0x7f0807cd;

    public static int live_ic_lucky_silk_bag_left = 0x7f0807ce;

    public static int live_ic_male = 0x7f0807cf;

    public static int live_ic_mic_audio_type = 0x7f0807d2;

    public static int live_ic_mic_mute = 0x7f0807d3;

    public static int live_ic_mic_video_type = 0x7f0807d4;

    public static int live_ic_more_anchor_chat = 0x7f0807d6;

    public static int live_ic_mute_mic = 0x7f0807d8;

    public static int live_ic_my_lives_left = 0x7f0807d9;

    public static int live_ic_my_lives_right = 0x7f0807da;

    public static int live_ic_newbie_guide_bar_close = 0x7f0807dc;

    public static int live_ic_newbie_hi = 0x7f0807dd;

    public static int live_ic_newbie_title = 0x7f0807de;

    public static int live_ic_newbie_title_bg = 0x7f0807df;

    public static int live_ic_newbie_title_half_bg = 0x7f0807e0;

    public static int live_ic_no_chat_msg = 0x7f0807e1;

    public static int live_ic_off_mic = 0x7f0807e3;

    public static int live_ic_open_mic = 0x7f0807e4;

    public static int live_ic_openlive_notice = 0x7f0807e5;

    public static int live_ic_package_expire = 0x7f0807e6;

    public static int live_ic_permission_ok = 0x7f0807e7;

    public static int live_ic_personal_live_finished = 0x7f0807e8;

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
     * The nine rank ids run consecutively from 0x7f08080c to 0x7f080814. Computing rank n as
     * live_ic_pk_rank_1 plus n minus 1 holds only while these fields keep these exact values. The
     * default id at 0x7f080815 sits right after rank 9, so a rank of 10 computed that way would
     * land on it.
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

    public static int live_ic_recommend_card_red_packet = 0x7f08081e;

    public static int live_ic_refresh = 0x7f080822;

    public static int live_ic_refresh_white = 0x7f080823;

    public static int live_ic_room_hot = 0x7f080824;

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

    public static int live_ic_title_lucky_silk_bag_lose = 0x7f080848;

    public static int live_ic_title_lucky_silk_bag_win = 0x7f080849;

    public static int live_ic_unlock = 0x7f08084a;

    public static int live_ic_unmute = 0x7f08084b;

    public static int live_ic_up3 = 0x7f08084c;

    /**
     * The values jump from 0x7f08084c to 0x7f08085a, a step of 14. Neighbouring names do not imply
     * neighbouring ids.
     */
    public static int live_ic_vertical_line = 0x7f08085a;

    public static int live_ic_video_beautify = 0x7f08085b;

    public static int live_ic_video_play = 0x7f08085c;

    public static int live_ic_video_props = 0x7f08085d;

    public static int live_ic_video_type = 0x7f08085e;

    public static int live_ic_video_type_disable = 0x7f08085f;

    public static int live_ic_voice_match = 0x7f080862;

    public static int live_ic_voucher = 0x7f080866;

    public static int live_ic_web_dialog_error_close = 0x7f080867;

    public static int live_ic_white_back = 0x7f080868;

    public static int live_ic_wish_finish_love = 0x7f08086b;

    public static int live_icon_add_pic = 0x7f08086c;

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

    /**
     * The values skip from 0x7f08089e to 0x7f0808a1, so the index gap between two adjacent fields
     * can differ from 1 even inside one name group.
     */
    public static int live_icon_mic_empty = 0x7f0808a1;

    public static int live_icon_mic_hangup = 0x7f0808a2;

    public static int live_icon_mic_pk_start = 0x7f0808a3;

    public static int live_icon_mine_live = 0x7f0808a4;

}
