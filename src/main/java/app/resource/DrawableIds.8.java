package app.resource;

// Drawable resource identifiers.
public final class DrawableIds {
    /**
     * Each field is a public static int that is not final, so it is not a compile-time constant.
     * Callers read the current value at run time instead of having it copied into their own class
     * files, and any code can reassign it. That also means these fields cannot serve as case
     * labels in a switch statement. Keep the modifiers as they are unless every use site is
     * checked.
     */
    public static int livecomm_chat_avatar_default_bubble_content = 2131233434;
    /**
     * Values rise by exactly one per line in declaration order, and names are listed in ascending
     * alphabetical order. For example, this entry is 2131233434 + 1 = 2131233435. Inserting a name
     * out of place without renumbering breaks that one-to-one ordering.
     */
    public static int livecomm_chat_bg_sessionlist_selector = 2131233435;
    public static int livecomm_chat_bg_top_sessionlist_selector = 2131233436;
    public static int livecomm_chat_default_bubble = 2131233437;
    public static int livecomm_chat_default_bubble_content = 2131233438;
    public static int livecomm_chat_default_bubble_content_tight = 2131233439;
    public static int livecomm_chat_default_bubble_tight = 2131233440;
    public static int livecomm_chat_guide_action_bubble = 2131233441;
    public static int livecomm_chat_guide_action_bubble_content = 2131233442;
    public static int livecomm_chat_guide_action_bubble_content_tight = 2131233443;
    public static int livecomm_chat_guide_action_bubble_tight = 2131233444;
    public static int livecomm_chat_msg_loading_progress = 2131233445;
    /**
     * The six numbered defaults run contiguously from 2131233446 to 2131233451, followed by the
     * heart variant at 2131233452. Code that picks one by adding an index to the first value
     * relies on there being no gap in this run.
     */
    public static int livecomm_combo_emoji_default1 = 2131233446;
    public static int livecomm_combo_emoji_default2 = 2131233447;
    public static int livecomm_combo_emoji_default3 = 2131233448;
    public static int livecomm_combo_emoji_default4 = 2131233449;
    public static int livecomm_combo_emoji_default5 = 2131233450;
    public static int livecomm_combo_emoji_default6 = 2131233451;
    public static int livecomm_combo_emoji_default_heart = 2131233452;
    public static int livecomm_common_bg_20dp_corner_red = 2131233453;
    public static int livecomm_corners_11_color_33000000_shape = 2131233454;
    public static int livecomm_danmu_switch_off = 2131233455;
    public static int livecomm_danmu_switch_on = 2131233456;
    public static int livecomm_default_fanstag = 2131233457;
    public static int livecomm_discount_bg = 2131233458;
    public static int livecomm_emotion_remind = 2131233459;
    public static int livecomm_ent_ic_default_gift = 2131233460;
    public static int livecomm_ent_ic_message_collected = 2131233461;
    public static int livecomm_ent_ic_tag_admin = 2131233462;
    public static int livecomm_ent_room_send_msg_fail = 2131233463;
    public static int livecomm_fans_bullet_drawable = 2131233464;
    public static int livecomm_fans_bullet_selected = 2131233465;
    public static int livecomm_fans_bullet_unselected = 2131233466;
    public static int livecomm_ffba34_corner_20 = 2131233467;
    public static int livecomm_half_web_dialog_close = 2131233468;
    public static int livecomm_ic_announcement_album_add = 2131233469;
    public static int livecomm_ic_announcement_album_delete = 2131233470;
    public static int livecomm_ic_announcement_album_load_failed = 2131233471;
    public static int livecomm_ic_announcement_audit = 2131233472;
    public static int livecomm_ic_announcement_audit_failed = 2131233473;
    public static int livecomm_ic_announcement_new_feature = 2131233474;
    public static int livecomm_ic_announcement_rule = 2131233475;
    public static int livecomm_ic_announcement_upload_picture = 2131233476;
    public static int livecomm_ic_announcement_upload_video = 2131233477;
    public static int livecomm_ic_banner_shrink = 2131233478;
    public static int livecomm_ic_big_red_packet_anim = 2131233479;
    public static int livecomm_ic_big_red_packet_super_anim = 2131233480;
    public static int livecomm_ic_big_redpacket_super_title = 2131233481;
    public static int livecomm_ic_btn_close_imm_coupon = 2131233482;
    public static int livecomm_ic_chat_album_video_play = 2131233483;
    public static int livecomm_ic_chat_list_msg_warning = 2131233484;
    public static int livecomm_ic_chat_list_nav_click = 2131233485;
    public static int livecomm_ic_chat_list_nav_click_red = 2131233486;
    public static int livecomm_ic_chat_tag_preside = 2131233487;
    public static int livecomm_ic_check_off = 2131233488;
    public static int livecomm_ic_check_on = 2131233489;
    public static int livecomm_ic_common_chat_tag_admin = 2131233490;
    public static int livecomm_ic_common_chat_tag_host = 2131233491;
    public static int livecomm_ic_confirm_dialog_close = 2131233492;
    public static int livecomm_ic_dialog_playback_setting_back = 2131233493;
    public static int livecomm_ic_dialog_slide_draggin_bar = 2131233494;
    public static int livecomm_ic_diamond = 2131233495;
    public static int livecomm_ic_emoji_entrance = 2131233496;
    public static int livecomm_ic_emoji_pop_right_arrow = 2131233497;
    public static int livecomm_ic_emotion = 2131233498;
    public static int livecomm_ic_enter_room_new_audience = 2131233499;
    public static int livecomm_ic_enter_room_new_audience_paid = 2131233500;
    public static int livecomm_ic_error_page = 2131233501;
    public static int livecomm_ic_fans_grade_default = 2131233502;
    public static int livecomm_ic_game = 2131233503;
    public static int livecomm_ic_gift = 2131233504;
    public static int livecomm_ic_guide_claim_hand = 2131233505;
    public static int livecomm_ic_guide_daily_gift_nav = 2131233506;
    public static int livecomm_ic_guide_fans_club = 2131233507;
    public static int livecomm_ic_guide_follow_host_btn_1 = 2131233508;
    public static int livecomm_ic_guide_follow_host_btn_2 = 2131233509;
    public static int livecomm_ic_guide_follow_later = 2131233510;
    public static int livecomm_ic_guide_follow_room = 2131233511;
    public static int livecomm_ic_guide_follow_say_hi = 2131233512;
    public static int livecomm_ic_guide_gift = 2131233513;
    public static int livecomm_ic_guide_say_hi_bg = 2131233514;
    public static int livecomm_ic_imm_coupon_already_get = 2131233515;
    public static int livecomm_ic_keyboard = 2131233516;
    public static int livecomm_ic_media_camera = 2131233517;
    public static int livecomm_ic_media_item_selected = 2131233518;
    /**
     * The numbered selected variants 1 through 9 occupy 2131233519 through 2131233527, directly
     * after the unnumbered selected entry at 2131233518. Index n maps to 2131233518 + n only while
     * this run stays contiguous and in order.
     */
    public static int livecomm_ic_media_item_selected_1 = 2131233519;
    public static int livecomm_ic_media_item_selected_2 = 2131233520;
    public static int livecomm_ic_media_item_selected_3 = 2131233521;
    public static int livecomm_ic_media_item_selected_4 = 2131233522;
    public static int livecomm_ic_media_item_selected_5 = 2131233523;
    public static int livecomm_ic_media_item_selected_6 = 2131233524;
    public static int livecomm_ic_media_item_selected_7 = 2131233525;
    public static int livecomm_ic_media_item_selected_8 = 2131233526;
    public static int livecomm_ic_media_item_selected_9 = 2131233527;
    public static int livecomm_ic_media_item_unselected = 2131233528;
    public static int livecomm_ic_mic_guest = 2131233529;
    public static int livecomm_ic_mic_join = 2131233530;
    public static int livecomm_ic_mic_mute = 2131233531;
    public static int livecomm_ic_mic_unmute = 2131233532;
    public static int livecomm_ic_mic_waiting = 2131233533;
    public static int livecomm_ic_more_live_arrow = 2131233534;
    public static int livecomm_ic_more_menu = 2131233535;
    public static int livecomm_ic_nav_back = 2131233536;
    public static int livecomm_ic_no_network_penguin_center = 2131233537;
    public static int livecomm_ic_no_network_penguin_close = 2131233538;
    public static int livecomm_ic_no_network_penguin_reload = 2131233539;
    public static int livecomm_ic_no_network_penguin_top = 2131233540;
    public static int livecomm_ic_photo_album = 2131233541;
    public static int livecomm_ic_pia_browse = 2131233542;
    public static int livecomm_ic_pia_end = 2131233543;
    public static int livecomm_ic_pia_select = 2131233544;
    public static int livecomm_ic_recall_gift_guide_close = 2131233545;
    public static int livecomm_ic_recall_gift_guide_pop = 2131233546;
    public static int livecomm_ic_refresh_small = 2131233547;
    public static int livecomm_ic_shadow_imm_dialog = 2131233548;
    public static int livecomm_ic_simple_confirm_dialog_close = 2131233549;
    public static int livecomm_ic_switch_off = 2131233550;
    public static int livecomm_ic_switch_on = 2131233551;
    public static int livecomm_ic_tag_host = 2131233552;
    public static int livecomm_ic_tag_host_oval = 2131233553;
    public static int livecomm_ic_user_card_achievement_medal = 2131233554;
    public static int livecomm_ic_user_card_achievement_medal_nav = 2131233555;
    public static int livecomm_ic_user_card_follow_add = 2131233556;
    public static int livecomm_ic_user_card_follow_mutual = 2131233557;
    public static int livecomm_ic_user_card_followed_check = 2131233558;
    public static int livecomm_ic_user_card_followed_check_white = 2131233559;
    public static int livecomm_ic_user_card_gender_female = 2131233560;
    public static int livecomm_ic_user_card_gender_male = 2131233561;
    public static int livecomm_ic_user_card_gift_pavilion_nav = 2131233562;
    public static int livecomm_ic_user_card_manage_admin = 2131233563;
    public static int livecomm_ic_user_card_manage_admin_delete = 2131233564;
    public static int livecomm_ic_user_card_manage_adminlist = 2131233565;
    public static int livecomm_ic_user_card_manage_cancel_mute = 2131233566;
    public static int livecomm_ic_user_card_manage_kick_out = 2131233567;
    public static int livecomm_ic_user_card_manage_mute = 2131233568;
    public static int livecomm_ic_user_card_manage_remove_preside = 2131233569;
    public static int livecomm_ic_user_card_manage_set_preside = 2131233570;
    public static int livecomm_ic_user_card_pk_icon = 2131233571;
    public static int livecomm_ic_user_card_profile_expand = 2131233572;
    public static int livecomm_ic_user_card_revenue_medal_glass_shade = 2131233573;
    public static int livecomm_ic_video_cut_left_cursor = 2131233574;
    public static int livecomm_ic_video_cut_right_cursor = 2131233575;
    public static int livecomm_ic_video_play = 2131233576;
    public static int livecomm_ic_video_play_seekbar = 2131233577;
    public static int livecomm_ic_video_play_seekbar_thumb = 2131233578;
    public static int livecomm_ic_video_play_status_play = 2131233579;
    public static int livecomm_ic_video_play_status_replay = 2131233580;
    public static int livecomm_icon_add_one = 2131233581;
    public static int livecomm_icon_jing = 2131233582;
    public static int livecomm_icon_silky_guide_header = 2131233583;
    public static int livecomm_icon_silky_item = 2131233584;
    public static int livecomm_img_global_notice_left = 2131233585;
    public static int livecomm_img_newbie_gift_click_guide = 2131233586;
    public static int livecomm_img_tag_wealth_default = 2131233587;
    public static int livecomm_input_cursor = 2131233588;
    public static int livecomm_media_item_selector = 2131233589;
    public static int livecomm_mic_user_bg = 2131233590;
    /**
     * Each bullet style comes as a drawable, selected and unselected triple with consecutive
     * values. The noble triple spans 2131233591 to 2131233593, and the normal triple spans
     * 2131233594 to 2131233596.
     */
    public static int livecomm_noble_bullet_drawable = 2131233591;
    public static int livecomm_noble_bullet_selected = 2131233592;
    public static int livecomm_noble_bullet_unselected = 2131233593;
    public static int livecomm_normal_bullet_drawable = 2131233594;
    public static int livecomm_normal_bullet_selected = 2131233595;
    public static int livecomm_normal_bullet_unselected = 2131233596;
    public static int livecomm_normal_comment_drawable = 2131233597;
    public static int livecomm_normal_comment_selected = 2131233598;
    public static int livecomm_normal_comment_unselected = 2131233599;
    public static int livecomm_progress_album_uploading = 2131233600;
    public static int livecomm_red_envelope_time_bg = 2131233601;
    public static int livecomm_red_pack_bottom = 2131233602;
    public static int livecomm_red_pack_bottom_yellow = 2131233603;
    public static int livecomm_red_pack_close_gray = 2131233604;
    public static int livecomm_red_pack_heavenly_bg = 2131233605;
    public static int livecomm_red_pack_result = 2131233606;
    public static int livecomm_red_pack_result_yellow = 2131233607;
    public static int livecomm_red_pack_stoke = 2131233608;
    public static int livecomm_red_pack_stoke_yellow = 2131233609;
    public static int livecomm_red_pack_top = 2131233610;
    public static int livecomm_red_pack_top_yellow = 2131233611;
    public static int livecomm_red_pack_white_bg = 2131233612;
    public static int livecomm_redpack_arrow = 2131233613;
    public static int livecomm_redpack_back_icon = 2131233614;
    public static int livecomm_redpack_heavenly_anim = 2131233615;
    public static int livecomm_redpack_heavenly_bubble_bg = 2131233616;
    public static int livecomm_redpack_heavenly_icon = 2131233617;
    public static int livecomm_redpack_line = 2131233618;
    public static int livecomm_redpack_line_yellow = 2131233619;
    public static int livecomm_redpack_shape_list = 2131233620;
    public static int livecomm_redpack_shape_list_yellow = 2131233621;
    public static int livecomm_result_redpack_bottom = 2131233622;
    public static int livecomm_result_redpack_bottom_yellow = 2131233623;
    public static int livecomm_round_corner_13_drawable = 2131233624;
    public static int livecomm_round_corner_16_drawable = 2131233625;
    public static int livecomm_round_corner_16_no_stroke_drawable = 2131233626;
    public static int livecomm_round_corner_18_drawable = 2131233627;
    public static int livecomm_select_checkbox_give = 2131233628;
    public static int livecomm_selector_bullet_panel_empty_retry_btn = 2131233629;
    public static int livecomm_selector_input_emoji = 2131233630;
    public static int livecomm_selector_terminal_time_bg = 2131233631;
    public static int livecomm_shape_announce_topic = 2131233632;
    public static int livecomm_shape_bg_new_audience_gift_send = 2131233633;
    public static int livecomm_shape_new_vision = 2131233634;
    public static int livecomm_shape_photo_number = 2131233635;
    public static int livecomm_shape_send_bg = 2131233636;
    public static int livecomm_shape_send_gift_guide = 2131233637;
    public static int livecomm_surprise_pack_btn_bg = 2131233638;
    public static int livecomm_surprise_pack_right_bg = 2131233639;
    public static int livecomm_switch_selector = 2131233640;
    public static int livecomm_tab_bg_selector = 2131233641;
    public static int livecomm_tag_default_placeholder = 2131233642;
    public static int livecomm_theme_qa = 2131233643;
    public static int livecomm_timed_red_packet_grab_bg = 2131233644;
    public static int livecomm_timed_red_packet_grab_bg_yellow = 2131233645;
    public static int livecomm_timed_redpack_count = 2131233646;
    public static int livecomm_topic_hot_icon = 2131233647;
    public static int livecomm_topic_select_drawable = 2131233648;
    public static int livecomm_vertical_seek_bar_default_progress = 2131233649;
    public static int livecomm_vertical_seek_bar_default_progress_bg = 2131233650;
    public static int livecomm_vertical_seek_bar_default_progress_fill = 2131233651;
    public static int livecomm_vertical_seek_bar_default_thumb = 2131233652;
    public static int livecomm_video_custom_bg_bottom_play_controller = 2131233653;
    public static int livecomm_weal_center_right_bg = 2131233654;
    public static int livecomm_weal_center_tv_bg = 2131233655;
    public static int livecomm_web_bottom_close = 2131233656;
    public static int livecomm_web_dialog_close = 2131233657;
    public static int livecomm_white_corner_12 = 2131233658;
    public static int livecomm_white_corner_16 = 2131233659;
    /**
     * The livecommon prefix sorts after every livecomm_ name, so its values continue the sequence
     * at 2131233660 rather than sharing a separate block.
     */
    public static int livecommon_bullet_bottom_angle = 2131233660;
    public static int livecommon_ic_expand = 2131233661;
    public static int livecommon_live_vote_pop = 2131233662;
    public static int livecommon_live_vote_pop_default = 2131233663;
    public static int livecommon_red_packet_countdownd_content = 2131233664;
    public static int livecommon_red_packet_countdownd_content_yellow = 2131233665;
    public static int ixbevex_bg_f4f4f4 = 2131233666;
    public static int ixbevex_bottom_video_shape = 2131233667;
    public static int ixbevex_ic_comment_close = 2131233668;
    public static int ixbevex_ic_comment_open = 2131233669;
    public static int ixbevex_icon_notice = 2131233670;
    /**
     * The three rank backgrounds are consecutive, from 2131233671 for rank 1 to 2131233673 for
     * rank 3. A rank r in 1..3 maps to 2131233670 + r, and any rank outside that range falls on an
     * unrelated entry.
     */
    public static int liveent_bg_charm_value_rank_1 = 2131233671;
    public static int liveent_bg_charm_value_rank_2 = 2131233672;
    public static int liveent_bg_charm_value_rank_3 = 2131233673;
    public static int liveent_bg_cover_bottom_mask = 2131233674;
    public static int liveent_bg_cover_tag = 2131233675;
    public static int liveent_bg_create_room_selected = 2131233676;
    public static int liveent_bg_dialog_sponsor = 2131233677;
    public static int liveent_bg_item_sponsor_setting_time = 2131233678;
    public static int liveent_bg_item_sponsor_setting_time_normal = 2131233679;
    public static int liveent_bg_item_sponsor_setting_time_selected = 2131233680;
    public static int liveent_bg_pk_room_invite = 2131233681;
    public static int liveent_bg_pk_room_invite_normal = 2131233682;
    public static int liveent_bg_pk_room_invite_selected = 2131233683;
    public static int liveent_bg_pk_room_search_action = 2131233684;
    public static int liveent_bg_pk_room_search_box = 2131233685;
    public static int liveent_bg_pk_room_search_dialog = 2131233686;
    public static int liveent_bg_pk_room_search_info_time_pick = 2131233687;
    public static int liveent_bg_pk_room_search_info_time_pick_normal = 2131233688;
    public static int liveent_bg_pk_room_search_info_time_pick_selected = 2131233689;
    public static int liveent_bg_pk_room_search_menu = 2131233690;
    public static int liveent_bg_room_pk_match_cancel = 2131233691;
    public static int liveent_bg_sponsor_gift_num_minus = 2131233692;
    public static int liveent_bg_sponsor_gift_num_plus = 2131233693;
    public static int liveent_bg_sponsor_setting_gift = 2131233694;
    public static int liveent_bg_sponsor_setting_gift_normal = 2131233695;
    public static int liveent_bg_sponsor_setting_gift_selected = 2131233696;
    public static int liveent_ic_dialog_close = 2131233697;
    public static int liveent_ic_dialog_confirm = 2131233698;
    public static int liveent_ic_dialog_next = 2131233699;
    public static int liveent_ic_menu_sponsor_setting = 2131233700;
    public static int liveent_ic_pk_room_invite = 2131233701;
    public static int liveent_ic_pk_room_search_cursor = 2131233702;
    public static int liveent_ic_pk_room_search_edit_delete = 2131233703;
    public static int liveent_ic_pk_room_search_menu_rule = 2131233704;
    public static int liveent_ic_pk_room_search_menu_setting = 2131233705;
    public static int liveent_ic_sponsor_nav_arrow_right = 2131233706;
    public static int liveent_ic_sponsor_rule_back = 2131233707;
    public static int liveent_ic_sponsor_rule_entry = 2131233708;
    /**
     * The livehom prefix without a trailing e sorts before livehome, which places it at
     * 2131233709, ahead of all livehome entries. The name is used exactly as it stands.
     */
    public static int livehom_home_tab_mine3 = 2131233709;
    public static int livehome_back_ic_black_page = 2131233710;
    public static int livehome_bg_friend_sex_female = 2131233711;
    public static int livehome_bg_friend_sex_male = 2131233712;
    public static int livehome_bg_make_friend_btn = 2131233713;
    public static int livehome_bg_match_dialog = 2131233714;
    public static int livehome_bg_match_loading = 2131233715;
    public static int livehome_bg_match_send_btn = 2131233716;
    public static int livehome_clip_auto_room = 2131233717;
    public static int livehome_feed_iteim_scroll_tip2 = 2131233718;
    public static int livehome_home_category_tab_mine_dark2 = 2131233719;
    public static int livehome_home_tab_arrow_down2 = 2131233720;
    public static int livehome_home_tab_attention_arrow_3 = 2131233721;
    public static int livehome_ic_mic_placeholder = 2131233722;
    public static int livehome_img_seat_empty = 2131233723;
    public static int livehome_luckdraw_wall_bg = 2131233724;
    public static int livehome_luckdraw_wall_diamong_bg = 2131233725;
    public static int livehome_luckdraw_wall_item_bg = 2131233726;
    public static int livehome_luckdraw_wall_right_arrow = 2131233727;
    public static int livehome_luckdraw_wall_room_redpacket_small = 2131233728;
    public static int livehome_lucky_draw_wall_item_ring = 2131233729;
    public static int livehome_new_category_tab_select = 2131233730;
    public static int livehome_new_category_tab_select_recommend = 2131233731;
    public static int livehome_new_category_tab_un_select = 2131233732;
    public static int livehome_new_category_tab_un_select_recommend = 2131233733;
    public static int livehome_relation_shape = 2131233734;
    public static int livehome_shape_auto_room = 2131233735;
    public static int livehome_shape_conner_top = 2131233736;
    public static int livehome_shape_gray_bottom = 2131233737;
    public static int livehome_shape_gray_top = 2131233738;
    public static int livehome_title_bar_right_more2 = 2131233739;
    /**
     * This is the last entry, at 2131233740 + 2 = 2131233742 for the final line. The table holds
     * 309 values from 2131233434 to 2131233742 inclusive, with no duplicates.
     */
    public static int drabevan_4corner_stroke_4dff4477 = 2131233740;
    public static int drabevan_anchor_create_setting = 2131233741;
    public static int drabevan_audio_play_follow_bg = 2131233742;
}
