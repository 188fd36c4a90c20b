package app.resources4;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Each field holds a plain int that identifies one drawable. The fields are static but not
     * final, so callers read the current field value at run time instead of getting a copy inlined
     * at compile time. Any assignment to a field here changes the id that every later reader sees.
     */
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
    /**
     * The run skips a value here: live_common_icon_line is 2131232350 and this field is
     * 2131232352, so no field in this class holds 2131232351. Code that walks the range by adding
     * one to an id must not assume every value in between has a field.
     */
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
     * There is a larger jump at this point, from 2131232398 to 2131232408. From here on the
     * spacing is uneven, so position in this list cannot be turned into an id by counting lines.
     */
    public static int live_drawable_host_task_progress = 2131232408;
    public static int live_edit_search_cursor = 2131232424;
    public static int live_edit_text_cursor_drawable = 2131232425;
    public static int live_empty_package = 2131232426;
    public static int live_ent_bg_btn_press_no_corner = 2131232427;
    /**
     * The entries starting with live_ent_ show wide, uneven steps (2131232427, then 2131232439,
     * 2131232440, 2131232452, 2131232483, 2131232489). Any lookup table built from these fields
     * has to map each value on its own and cannot use an offset.
     */
    public static int live_ent_btn_accept_mic = 2131232439;
    public static int live_ent_btn_reject_mic = 2131232440;
    public static int live_ent_ic_guardian_preside = 2131232452;
    public static int live_ent_img_arrow_left_grey = 2131232483;
    public static int live_ent_img_seat_empty = 2131232489;
    public static int live_follow_btn = 2131232496;
    public static int live_follow_left_bg = 2131232497;
    public static int live_friends_bg_reload = 2131232498;
    public static int live_friends_gift_tag_negative = 2131232499;
    public static int live_friends_gift_tag_positive = 2131232500;
    public static int live_friends_heart_moment_shadow = 2131232501;
    public static int live_fuchouzhan = 2131232502;
    public static int live_game_playing = 2131232503;
    public static int live_game_ready = 2131232504;
    public static int live_game_right_arrow_ic = 2131232505;
    public static int live_game_scroll_bg = 2131232506;
    public static int live_game_seat_empty = 2131232507;
    public static int live_game_seat_locked = 2131232508;
    public static int live_game_seat_mute_mask = 2131232509;
    public static int live_game_speaking = 2131232510;
    public static int live_game_voice_close = 2131232511;
    public static int live_gift_default = 2131232512;
    public static int live_gift_icon_suipian = 2131232513;
    public static int live_gift_lv = 2131232514;
    public static int live_gift_num_arrow_gray_up = 2131232515;
    public static int live_gift_panel_dialond_arrow_top = 2131232516;
    public static int live_gift_receiver_gap = 2131232517;
    public static int live_gift_receiver_identify_bg_user_selector = 2131232518;
    public static int live_gift_receiver_identify_bg_user_unselect = 2131232519;
    /**
     * live_gray_arrow_right holds 2131232520 and the next field holds 2131232522, so 2131232521 is
     * unassigned in this class.
     */
    public static int live_gray_arrow_right = 2131232520;
    public static int live_guide_beat_long_tips = 2131232522;
    public static int live_guide_beat_tips = 2131232523;
    public static int live_head_lines = 2131232524;
    public static int live_head_lines_right_arrow = 2131232525;
    public static int live_header_common_birthday_stoke = 2131232526;
    public static int live_header_common_celebration_stoke = 2131232527;
    public static int live_home_anchor_avatar_bg = 2131232528;
    public static int live_home_feed_pk_icon = 2131232531;
    public static int live_home_recommend_card_more = 2131232549;
    public static int live_hose_shape_mode_pick = 2131232552;
    public static int live_host_banner_task_background = 2131232553;
    public static int live_host_bg_friends_pk_mode = 2131232554;
    public static int live_host_bg_guard_outline = 2131232555;
    public static int live_host_ic_dialog_close = 2131232556;
    public static int live_host_ic_guard = 2131232557;
    public static int live_host_ic_online_entrance_empty = 2131232558;
    public static int live_host_ic_online_text = 2131232559;
    public static int live_host_room_online_entreacne_avatar_outline_default = 2131232560;
    public static int live_host_select_src_alpha_image = 2131232561;
    public static int live_host_task_icon_left = 2131232562;
    public static int live_hot_word_less = 2131232563;
    public static int live_hot_word_less_land = 2131232564;
    public static int live_hot_word_more = 2131232565;
    public static int live_hot_word_more_land = 2131232566;
    /**
     * The gaps widen again through the live_ic_ block, for example 2131232566 to 2131232573. Two
     * adjacent fields never share a value, so each id here names exactly one drawable entry.
     */
    public static int live_ic_anchor_package = 2131232573;
    public static int live_ic_arrow_down_black = 2131232576;
    public static int live_ic_arrow_mixer_right = 2131232577;
    public static int live_ic_arrows_friends_both = 2131232578;
    public static int live_ic_arrows_friends_right = 2131232579;
    public static int live_ic_audio_disable = 2131232580;
    public static int live_ic_audio_type = 2131232581;
    public static int live_ic_audio_type_new_2 = 2131232582;
    public static int live_ic_audio_type_new_2_disable = 2131232583;
    /**
     * The steps 2131232583 to 2131232589 and 2131232590 to 2131232595 follow here. The names are
     * still in ascending order, which keeps the values ascending as well.
     */
    public static int live_ic_bg_voice_match = 2131232589;
    public static int live_ic_big_redpacket = 2131232590;
    public static int live_ic_btn_open = 2131232595;
    public static int live_ic_btn_video_clear = 2131232596;
    public static int live_ic_btn_video_report = 2131232597;
    public static int live_ic_chat_following = 2131232600;
    public static int live_ic_chat_indicator = 2131232601;
    public static int live_ic_chat_interaction = 2131232602;
    public static int live_ic_chat_new_fans = 2131232603;
    public static int live_ic_chat_room_lock_input = 2131232604;
    public static int live_ic_chat_system_notices = 2131232605;
    public static int live_ic_chatroom_type = 2131232606;
    public static int live_ic_chatroom_type_disable = 2131232607;
    public static int live_ic_clear = 2131232608;
    public static int live_ic_clear_screen_mode = 2131232610;
    public static int live_ic_clear_search = 2131232611;
    public static int live_ic_close = 2131232612;
    public static int live_ic_close_1v1 = 2131232613;
    public static int live_ic_close_create_page = 2131232614;
    public static int live_ic_close_dialog = 2131232615;
    public static int live_ic_close_mic = 2131232616;
    public static int live_ic_common_check = 2131232617;
    public static int live_ic_coupon = 2131232620;
    public static int live_ic_create_arrow_to_right = 2131232621;
    public static int live_ic_crop_image = 2131232624;
    public static int live_ic_data = 2131232626;
    public static int live_ic_delete = 2131232627;
    public static int live_ic_dialog_close = 2131232629;
    public static int live_ic_dialog_triangle_black = 2131232630;
    public static int live_ic_dialog_triangle_top = 2131232631;
    /**
     * The ids jump from 2131232631 to 2131232643 and then to 2131232659. Entries whose values fall
     * inside such gaps have no field in this class.
     */
    public static int live_ic_dynamic_expand_comment = 2131232643;
    public static int live_ic_dynamic_more = 2131232659;
    public static int live_ic_dynamic_more_gray = 2131232660;
    public static int live_ic_dynamic_no_content = 2131232661;
    public static int live_ic_dynamic_shrink_comment = 2131232671;
    public static int live_ic_dynamic_trash = 2131232672;
    public static int live_ic_edit_live_notice_red = 2131232678;
    public static int live_ic_edit_live_notice_white = 2131232679;
    public static int live_ic_empty_add_cover = 2131232683;
    public static int live_ic_ent_1v1_wait_phone = 2131232685;
    public static int live_ic_ent_party_new_2 = 2131232687;
    public static int live_ic_ent_party_new_2_disable = 2131232688;
    public static int live_ic_expand_search = 2131232689;
    public static int live_ic_explain = 2131232690;
    public static int live_ic_female = 2131232693;
    public static int live_ic_finish_live_nav_arrow_right = 2131232694;
    public static int live_ic_gift = 2131232698;
    public static int live_ic_gift_info_arrow_right = 2131232699;
    public static int live_ic_go_voice_match = 2131232700;
    public static int live_ic_goods_default = 2131232701;
    public static int live_ic_hang_up_mic = 2131232702;
    public static int live_ic_head_rank_first_default = 2131232703;
    public static int live_ic_heartbeat_limited = 2131232706;
    public static int live_ic_home_ent_card1 = 2131232707;
    public static int live_ic_home_ent_card2 = 2131232708;
    public static int live_ic_home_ent_card3 = 2131232709;
    public static int live_ic_home_ent_card_join = 2131232710;
    public static int live_ic_list_arrow_down_white = 2131232713;
    public static int live_ic_list_arrow_up_white = 2131232714;
    public static int live_ic_living = 2131232715;
    public static int live_ic_lock = 2131232716;
    public static int live_ic_lucky_silk_bag_know = 2131232717;
    public static int live_ic_lucky_silk_bag_left = 2131232718;
    public static int live_ic_male = 2131232719;
    public static int live_ic_mic_audio_type = 2131232722;
    public static int live_ic_mic_mute = 2131232723;
    public static int live_ic_mic_video_type = 2131232724;
    public static int live_ic_more_anchor_chat = 2131232726;
    public static int live_ic_mute_mic = 2131232728;
    public static int live_ic_my_lives_left = 2131232729;
    public static int live_ic_my_lives_right = 2131232730;
    public static int live_ic_newbie_guide_bar_close = 2131232732;
    public static int live_ic_newbie_hi = 2131232733;
    public static int live_ic_newbie_title = 2131232734;
    public static int live_ic_newbie_title_bg = 2131232735;
    public static int live_ic_newbie_title_half_bg = 2131232736;
    public static int live_ic_no_chat_msg = 2131232737;
    public static int live_ic_off_mic = 2131232739;
    public static int live_ic_open_mic = 2131232740;
    public static int live_ic_openlive_notice = 2131232741;
    public static int live_ic_package_expire = 2131232742;
    public static int live_ic_permission_ok = 2131232743;
    public static int live_ic_personal_live_finished = 2131232744;
    /**
     * Entries from here to live_ic_pia_effect_reverb_xiaohuangren form an unbroken run of
     * consecutive values, from 2131232745 to 2131232757. Only inside a run like this does adding
     * one to an id give the next field's id.
     */
    public static int live_ic_pia_effect_change_baoman = 2131232745;
    public static int live_ic_pia_effect_change_default = 2131232746;
    public static int live_ic_pia_effect_change_diceng = 2131232747;
    public static int live_ic_pia_effect_change_gaokang = 2131232748;
    public static int live_ic_pia_effect_change_hunhou = 2131232749;
    public static int live_ic_pia_effect_change_jiayin = 2131232750;
    public static int live_ic_pia_effect_change_konglin = 2131232751;
    public static int live_ic_pia_effect_change_qingche = 2131232752;
    public static int live_ic_pia_effect_reverb_default = 2131232753;
    public static int live_ic_pia_effect_reverb_ktv = 2131232754;
    public static int live_ic_pia_effect_reverb_luyinpeng = 2131232755;
    public static int live_ic_pia_effect_reverb_xianchangyanchang = 2131232756;
    public static int live_ic_pia_effect_reverb_xiaohuangren = 2131232757;
    public static int live_ic_pk_assign = 2131232758;
    public static int live_ic_pk_chairs_default = 2131232759;
    public static int live_ic_pk_contribute_btn = 2131232760;
    public static int live_ic_pk_contribute_item_first = 2131232761;
    public static int live_ic_pk_contribute_item_second = 2131232762;
    public static int live_ic_pk_contribute_item_third = 2131232763;
    public static int live_ic_pk_contribute_large = 2131232764;
    public static int live_ic_pk_egg = 2131232765;
    public static int live_ic_pk_first_kill_chairs_bg_left = 2131232766;
    public static int live_ic_pk_first_kill_chairs_bg_right = 2131232767;
    public static int live_ic_pk_first_kill_chairs_default = 2131232768;
    public static int live_ic_pk_first_kill_chairs_left = 2131232769;
    public static int live_ic_pk_first_kill_chairs_right = 2131232770;
    public static int live_ic_pk_host_follow = 2131232771;
    public static int live_ic_pk_host_time = 2131232772;
    public static int live_ic_pk_invite_title = 2131232773;
    public static int live_ic_pk_matching = 2131232774;
    public static int live_ic_pk_mute = 2131232775;
    public static int live_ic_pk_mute_audience = 2131232776;
    public static int live_ic_pk_predict = 2131232777;
    public static int live_ic_pk_progress_light = 2131232778;
    public static int live_ic_pk_random = 2131232779;
    /**
     * live_ic_pk_rank_1 through live_ic_pk_rank_9 hold 2131232780 through 2131232788 in order.
     * That makes rank n equal to 2131232779 + n for n from 1 to 9, and live_ic_pk_rank_default
     * follows at 2131232789. Any index outside 1 to 9 does not land on one of the numbered ranks.
     */
    public static int live_ic_pk_rank_1 = 2131232780;
    public static int live_ic_pk_rank_2 = 2131232781;
    public static int live_ic_pk_rank_3 = 2131232782;
    public static int live_ic_pk_rank_4 = 2131232783;
    public static int live_ic_pk_rank_5 = 2131232784;
    public static int live_ic_pk_rank_6 = 2131232785;
    public static int live_ic_pk_rank_7 = 2131232786;
    public static int live_ic_pk_rank_8 = 2131232787;
    public static int live_ic_pk_rank_9 = 2131232788;
    public static int live_ic_pk_rank_default = 2131232789;
    public static int live_ic_pk_search_clear = 2131232790;
    public static int live_ic_pk_search_host = 2131232791;
    public static int live_ic_pk_searck_empty = 2131232792;
    public static int live_ic_pk_video_rank_default = 2131232793;
    public static int live_ic_pk_voice = 2131232794;
    public static int live_ic_recommend_card_red_packet = 2131232798;
    public static int live_ic_refresh = 2131232802;
    public static int live_ic_refresh_white = 2131232803;
    public static int live_ic_room_hot = 2131232804;
    public static int live_ic_search_back = 2131232806;
    public static int live_ic_select_gou = 2131232808;
    public static int live_ic_selected_custom_checkbox = 2131232809;
    public static int live_ic_setting = 2131232810;
    public static int live_ic_share_q_zone = 2131232811;
    public static int live_ic_share_qq = 2131232812;
    public static int live_ic_share_sina = 2131232813;
    public static int live_ic_share_white = 2131232814;
    public static int live_ic_share_wx = 2131232815;
    public static int live_ic_share_wx_group = 2131232816;
    public static int live_ic_shopping_cart = 2131232817;
    /**
     * The eight live_ic_sound_ktv_ entries run from 2131232818 to 2131232825 with no gaps, in
     * alphabetical name order rather than any other grouping.
     */
    public static int live_ic_sound_ktv_awkward = 2131232818;
    public static int live_ic_sound_ktv_crow = 2131232819;
    public static int live_ic_sound_ktv_handclap = 2131232820;
    public static int live_ic_sound_ktv_laugh = 2131232821;
    public static int live_ic_sound_ktv_love = 2131232822;
    public static int live_ic_sound_ktv_nice = 2131232823;
    public static int live_ic_sound_ktv_thumbdown = 2131232824;
    public static int live_ic_sound_ktv_train = 2131232825;
    public static int live_ic_sound_mix_checked = 2131232826;
    public static int live_ic_sub_choose_emoji = 2131232827;
    public static int live_ic_subscribe_room_video_is_mute1 = 2131232828;
    public static int live_ic_subscribe_room_video_is_not_mute1 = 2131232829;
    public static int live_ic_subscribe_room_video_pause1 = 2131232830;
    public static int live_ic_subscribe_room_video_play1 = 2131232831;
    public static int live_ic_switch_camera = 2131232832;
    public static int live_ic_tag_coupon_already_get = 2131232833;
    public static int live_ic_tag_coupon_already_get_gray = 2131232834;
    public static int live_ic_tag_female = 2131232835;
    public static int live_ic_tag_male = 2131232836;
    public static int live_ic_theme = 2131232838;
    public static int live_ic_title_lucky_silk_bag_lose = 2131232840;
    public static int live_ic_title_lucky_silk_bag_win = 2131232841;
    public static int live_ic_unlock = 2131232842;
    public static int live_ic_unmute = 2131232843;
    public static int live_ic_up3 = 2131232844;
    /**
     * There is a jump from 2131232844 to 2131232858 here.
     */
    public static int live_ic_vertical_line = 2131232858;
    public static int live_ic_video_beautify = 2131232859;
    public static int live_ic_video_play = 2131232860;
    public static int live_ic_video_props = 2131232861;
    public static int live_ic_video_type = 2131232862;
    public static int live_ic_video_type_disable = 2131232863;
    public static int live_ic_voice_match = 2131232866;
    public static int live_ic_voucher = 2131232870;
    public static int live_ic_web_dialog_error_close = 2131232871;
    public static int live_ic_white_back = 2131232872;
    public static int live_ic_wish_finish_love = 2131232875;
    public static int live_icon_add_pic = 2131232876;
    public static int live_icon_arrow = 2131232878;
    public static int live_icon_arrow_right = 2131232879;
    /**
     * The live_icon_beautify_ entries are consecutive from 2131232881 to 2131232894, and
     * live_icon_beauty_ follows directly after them. The names sort _beautify_ before _beauty_,
     * which is why the close and open status entries sit among the effect names.
     */
    public static int live_icon_beautify_close_status = 2131232881;
    public static int live_icon_beautify_dayan = 2131232882;
    public static int live_icon_beautify_falinwen = 2131232883;
    public static int live_icon_beautify_meibai = 2131232884;
    public static int live_icon_beautify_mopi = 2131232885;
    public static int live_icon_beautify_none = 2131232886;
    public static int live_icon_beautify_open_status = 2131232887;
    public static int live_icon_beautify_qinxi = 2131232888;
    public static int live_icon_beautify_shoubi = 2131232889;
    public static int live_icon_beautify_shoulian = 2131232890;
    public static int live_icon_beautify_shouquangu = 2131232891;
    public static int live_icon_beautify_xiaegu = 2131232892;
    public static int live_icon_beautify_zhailian = 2131232893;
    public static int live_icon_beautify_zuixin = 2131232894;
    public static int live_icon_beauty_reset_all = 2131232895;
    public static int live_icon_beauty_switch_effect = 2131232896;
    public static int live_icon_btn_reset_progress = 2131232897;
    public static int live_icon_btn_surprise_dialog = 2131232898;
    public static int live_icon_cant_choose = 2131232899;
    public static int live_icon_category_back = 2131232900;
    public static int live_icon_chat_new_msg = 2131232901;
    public static int live_icon_close_banner = 2131232902;
    public static int live_icon_collect_star = 2131232903;
    public static int live_icon_collect_unstar = 2131232904;
    public static int live_icon_create_live_setting = 2131232905;
    /**
     * live_icon_create_live_setting holds 2131232905 and this field holds 2131232907, so
     * 2131232906 has no field in this class.
     */
    public static int live_icon_emoj_default = 2131232907;
    public static int live_icon_emoji_time = 2131232908;
    public static int live_icon_follow_love_add = 2131232909;
    public static int live_icon_follow_right = 2131232910;
    public static int live_icon_fuchou = 2131232911;
    public static int live_icon_garbage = 2131232912;
    public static int live_icon_gudie_hi_anim = 2131232913;
    public static int live_icon_guide_follow_anim = 2131232914;
    public static int live_icon_guide_welcome_anim = 2131232915;
    public static int live_icon_home_grid_gray = 2131232916;
    public static int live_icon_host_record_tips = 2131232917;
    public static int live_icon_hot_live_list = 2131232918;
    public static int live_icon_item_man = 2131232919;
    public static int live_icon_item_woman = 2131232920;
    /**
     * This is the highest value in the class, 2131232921. Because the fields are not final, a
     * check such as "is this id within the table" has to read these fields rather than rely on a
     * fixed upper bound.
     */
    public static int live_icon_jianyitousu = 2131232921;
}
