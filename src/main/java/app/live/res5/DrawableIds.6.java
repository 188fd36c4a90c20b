package app.live.res5;

// Drawable resource id constants.
public final class DrawableIds {

    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then
     * entry index. This one is 0x7F0807A4, so package 0x7F, type 0x08 and entry 0x07A4; every id
     * in this class shares the 0x7F08 prefix.
     */
    public static int live_ic_dynamic_voice_pause = 2131232676;

    public static int live_ic_dynamic_voice_play = 2131232677;

    public static int live_ic_edit_live_notice_red = 2131232678;

    public static int live_ic_edit_live_notice_white = 2131232679;

    /**
     * Values are not contiguous: this one jumps from 2131232679 to 2131232683. Code must not step
     * from one name to the next by adding 1 unless the values shown are consecutive.
     */
    public static int live_ic_empty_add_cover = 2131232683;

    public static int live_ic_ent_1v1_wait_phone = 2131232685;

    public static int live_ic_ent_hall_arrow_right = 2131232686;

    public static int live_ic_ent_party_new_2 = 2131232687;

    public static int live_ic_ent_party_new_2_disable = 2131232688;

    public static int live_ic_expand_search = 2131232689;

    public static int live_ic_explain = 2131232690;

    public static int live_ic_female = 2131232693;

    public static int live_ic_finish_live_nav_arrow_right = 2131232694;

    public static int live_ic_follow_mutual = 2131232695;

    public static int live_ic_follow_type_un_follow = 2131232697;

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
     * live_ic_pk_rank_1 through live_ic_pk_rank_9 run 2131232780 to 2131232788 with no gap. So
     * live_ic_pk_rank_1 + (rank - 1) gives rank 5 as 2131232784, but only while the nine values
     * stay consecutive and rank is checked to lie in 1..9.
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

    /**
     * The default rank icon follows rank_9 (2131232789), but it is a separate drawable, not rank
     * 10. Arithmetic past rank_9 lands here rather than failing.
     */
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

    public static int live_ic_room_name_clear = 2131232805;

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
     * The value jumps from 2131232844 to 2131232858. Ids in between are not named here, so a range
     * test like id >= live_ic_up3 && id <= live_ic_vertical_line matches more than these two.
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

    public static int live_ic_white_wave = 2131232874;

    public static int live_ic_wish_finish_love = 2131232875;

    public static int live_icon_add_pic = 2131232876;

    public static int live_icon_anchor_mask_guide_text = 2131232877;

    public static int live_icon_arrow = 2131232878;

    public static int live_icon_arrow_right = 2131232879;

    public static int live_icon_available_mic = 2131232880;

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

    public static int live_icon_disable_mic = 2131232906;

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

    public static int live_icon_jianyitousu = 2131232921;

    /**
     * live_icon_lock (2131232922) and live_ic_lock (2131232716) are different drawables despite
     * the similar names.
     */
    public static int live_icon_lock = 2131232922;

    public static int live_icon_main_area_hi = 2131232923;

    public static int live_icon_main_area_join_fans = 2131232924;

    public static int live_icon_main_area_love = 2131232925;

    public static int live_icon_main_area_thanks = 2131232926;

    public static int live_icon_mask_guide_orange_bg = 2131232927;

    public static int live_icon_mask_guide_white_bg = 2131232928;

    public static int live_icon_mic_empty = 2131232929;

    public static int live_icon_mic_hangup = 2131232930;

    public static int live_icon_mic_pk_start = 2131232931;

    public static int live_icon_mine_live = 2131232932;

    public static int live_icon_more_live_back = 2131232933;

    public static int live_icon_pk = 2131232934;

    public static int live_icon_preview_back = 2131232935;

    public static int live_icon_program = 2131232936;

    public static int live_icon_quit = 2131232937;

    public static int live_icon_relation_lock = 2131232938;

    public static int live_icon_return_arrow = 2131232939;

    public static int live_icon_send_message_bottom = 2131232940;

    public static int live_icon_small_right = 2131232941;

    public static int live_icon_small_why = 2131232942;

    public static int live_icon_start_live = 2131232943;

    public static int live_icon_tag_mianfei = 2131232944;

    public static int live_icon_tobe_connected = 2131232945;

    public static int live_icon_video_line = 2131232946;

    public static int live_icon_voice_line = 2131232947;

    public static int live_img_egg_result_failed = 2131232948;

    public static int live_img_egg_result_success = 2131232949;

    public static int live_img_fans_bullet_guide_top = 2131232950;

    public static int live_img_fans_bullet_shadow = 2131232951;

    public static int live_img_friends_charm_negative = 2131232952;

    public static int live_img_friends_charm_positive = 2131232953;

    public static int live_img_friends_heart_moment_nobody = 2131232954;

    public static int live_img_friends_love_mode = 2131232955;

    public static int live_img_friends_marry_mode = 2131232956;

    /**
     * live_img_friends_marry_mode and live_img_friends_mode_marry are separate ids (2131232956 and
     * 2131232957). Swapping the two names selects a different drawable without any compile error.
     */
    public static int live_img_friends_mode_marry = 2131232957;

    public static int live_img_friends_pk_add_time = 2131232958;

    public static int live_img_friends_pk_add_time_disable = 2131232959;

    /**
     * This id sits between the plain and disabled add-time images. Code choosing among the three
     * by offset depends on that order.
     */
    public static int live_img_friends_pk_add_time_selector = 2131232960;

    public static int live_img_friends_pk_mode = 2131232961;

    public static int live_img_friends_pk_mvp = 2131232962;

    public static int live_img_friends_pk_not_select = 2131232963;

    public static int live_img_friends_pk_result_same_score = 2131232964;

    public static int live_img_friends_pk_result_win_blue = 2131232965;

    public static int live_img_friends_pk_result_win_red = 2131232966;

    public static int live_img_friends_pk_same_score = 2131232967;

    public static int live_img_friends_pk_select = 2131232968;

    public static int live_img_friends_pk_vs = 2131232969;

    public static int live_img_gift_wealth_level_right = 2131232970;

    public static int live_img_heart_red = 2131232971;

    public static int live_img_heart_selected = 2131232972;

    public static int live_img_honor_highlight = 2131232973;

    public static int live_img_loading3 = 2131232974;

    public static int live_img_lucky_gift_cursor = 2131232975;

    public static int live_img_lucky_gift_flash = 2131232976;

    public static int live_img_lucky_gift_progress_empty = 2131232977;

    public static int live_img_lucky_gift_progress_full = 2131232978;

    public static int live_img_lucky_gift_progress_sold = 2131232979;

    public static int live_img_lucky_gift_progress_tips = 2131232980;

    public static int live_img_lucky_gift_rule = 2131232981;

    public static int live_img_lucky_gift_tip_normal = 2131232982;

    public static int live_img_lucky_gift_user_list = 2131232983;

    public static int live_img_marry_mode_guest = 2131232984;

    public static int live_img_mixing_concert = 2131232985;

    public static int live_img_mixing_ktv = 2131232986;

    public static int live_img_mixing_normal = 2131232987;

    public static int live_img_mixing_record_studio = 2131232988;

    public static int live_img_mystical_guide_bg = 2131232989;

    public static int live_img_nobility_mystical = 2131232990;

    public static int live_img_pair_heart = 2131232991;

    public static int live_img_pk_collect_egg_finish = 2131232992;

    public static int live_img_pk_collect_gift_failed = 2131232993;

    public static int live_img_pk_flash_blue = 2131232994;

    public static int live_img_pk_flash_red = 2131232995;

    public static int live_img_pk_hammer_blue = 2131232996;

    public static int live_img_pk_hammer_grey_left = 2131232997;

    public static int live_img_pk_hammer_grey_right = 2131232998;

    public static int live_img_pk_hammer_pink = 2131232999;

    public static int live_img_pk_info = 2131233000;

    public static int live_img_pk_report_1 = 2131233001;

    public static int live_img_pk_report_2 = 2131233002;

    public static int live_img_pk_report_3 = 2131233003;

    public static int live_img_pk_report_bg_mvp = 2131233004;

    public static int live_img_pk_report_bg_mvp_gray = 2131233005;

    public static int live_img_pk_report_mvp = 2131233006;

    public static int live_img_pk_report_svp = 2131233007;

    public static int live_img_pk_result_failed = 2131233008;

    public static int live_img_pk_result_success = 2131233009;

    public static int live_img_pk_result_tie = 2131233010;

    public static int live_img_pk_tag_lose = 2131233011;

    public static int live_img_pk_tag_tie = 2131233012;

    public static int live_img_pk_tag_win = 2131233013;

    public static int live_img_question = 2131233014;

    public static int live_img_seat_empty = 2131233015;

    public static int live_img_seat_like = 2131233016;

    public static int live_img_seat_lock = 2131233017;

    /**
     * live_img_sound_0 and live_img_sound_1 are consecutive (2131233018, 2131233019). Choosing
     * between them by adding 0 or 1 relies on that pairing.
     */
    public static int live_img_sound_0 = 2131233018;

    public static int live_img_sound_1 = 2131233019;

    public static int live_img_voice_minions = 2131233020;

    public static int live_img_vs = 2131233021;

    public static int live_item_next = 2131233022;

    public static int live_item_normal_labe_gray = 2131233023;

    public static int live_iv_circle_ff4646_stroke = 2131233024;

    public static int live_keyboard_icon_delete = 2131233025;

    public static int live_lamia_room_audience_common_black_bg = 2131233026;

    public static int live_limit_time_icon = 2131233027;

    /**
     * live_little_gift_0 through live_little_gift_9 run 2131233028 to 2131233037, one per digit.
     * Digit 7 maps to 2131233028 + 7 = 2131233035, which holds only while the ten values stay in
     * this order with no gap. A digit outside 0..9 reaches live_little_gift_bg_alpha or beyond.
     */
    public static int live_little_gift_0 = 2131233028;

    public static int live_little_gift_1 = 2131233029;

    public static int live_little_gift_2 = 2131233030;

    public static int live_little_gift_3 = 2131233031;

    public static int live_little_gift_4 = 2131233032;

    public static int live_little_gift_5 = 2131233033;

    public static int live_little_gift_6 = 2131233034;

    public static int live_little_gift_7 = 2131233035;

    public static int live_little_gift_8 = 2131233036;

    public static int live_little_gift_9 = 2131233037;

    /**
     * This starts right after live_little_gift_9, so it is the first id an off-by-one digit index
     * would hit.
     */
    public static int live_little_gift_bg_alpha = 2131233038;

    public static int live_little_gift_bg_red_oval = 2131233039;

    public static int live_little_icon_liansong = 2131233040;

    public static int live_little_icon_liansong_black = 2131233041;

    public static int live_loading_pk_kill = 2131233042;

    /**
     * The value skips from 2131233042 to 2131233044, another break in the sequence.
     */
    public static int live_lucky_bag_big_anim = 2131233044;

    public static int live_lucky_progress_bar = 2131233045;

    public static int live_magic_gift_bg_type1 = 2131233046;

    public static int live_magic_gift_bg_type2 = 2131233047;

    public static int live_magic_gift_top1 = 2131233048;

    public static int live_magic_lucky_qiyu = 2131233049;

    public static int live_menu_compere_delete = 2131233051;

    public static int live_mic_empty_bg_black = 2131233052;

    /**
     * The value jumps from 2131233052 to 2131233064, so a range check from live_mic_empty_bg_black
     * to here spans ids not defined in this class.
     */
    public static int live_mine_shape_dot = 2131233064;

    public static int live_music_bg_music_listen_bar = 2131233065;

    public static int live_music_bg_music_listen_thumb = 2131233066;

    public static int live_music_bg_selected_page_shadow = 2131233067;

    public static int live_music_btn_background_music_add = 2131233068;

    public static int live_music_btn_pic_del = 2131233069;

    public static int live_music_cb_checked = 2131233070;

    public static int live_music_ic_local_bgm_default = 2131233071;

    public static int live_my_lives_item_bg_common = 2131233072;

    public static int live_my_lives_item_bg_last = 2131233073;

    public static int live_newbie_guide_bar_bg = 2131233077;

    public static int live_newbie_indicator_bg = 2131233078;

    public static int live_newbie_item_gray_btn_bg = 2131233079;

    public static int live_newbie_online_indicator = 2131233080;

    public static int live_newbie_say_hi_btn_bg = 2131233081;

    public static int live_nian_beast_click_guide = 2131233082;

    public static int live_nobel_benefit = 2131233083;

    public static int live_nobel_benefit_bg = 2131233084;

    public static int live_noble_bg_mine = 2131233085;

    public static int live_noble_dialog_action = 2131233086;

    public static int live_normal_dialog_bottom_background = 2131233087;

    public static int live_normal_dialog_ok_bttton_background = 2131233088;

    public static int live_normal_pk_start_new = 2131233089;

    public static int live_package_detail_arrow_left = 2131233090;

    public static int live_package_item_count = 2131233091;

    public static int live_package_item_detail = 2131233092;

    public static int live_package_item_info_close = 2131233093;

    public static int live_permission_bg_20dp_corner_red = 2131233095;

    public static int live_person_golive_choose = 2131233096;

    public static int live_pgc_iv = 2131233097;
}
