package app.live.ids2;

// Drawable resource IDs for the livecomm resources.
public final class DrawableIds {
    /**
     * Every value in this table is one more than the value above it, in the same order as the
     * alphabetically sorted names. Adding or removing a name shifts the value of every later
     * entry, so any place that stores one of these ints, such as saved state or a server payload,
     * would point at a different drawable afterwards.
     */
    public static int livecomm_anim_default_normal_red_packet = 2131233341;
    public static int livecomm_anim_default_super_red_packet = 2131233342;
    public static int livecomm_announce_input_background = 2131233343;
    /**
     * The three gift rank backgrounds are consecutive, so rank r in 1 to 3 maps to
     * livecomm_audi_header_gift_rank_1_bg + (r - 1). For example, rank 3 gives 2131233344 + 2 =
     * 2131233346.
     */
    public static int livecomm_audi_header_gift_rank_1_bg = 2131233344;
    public static int livecomm_audi_header_gift_rank_2_bg = 2131233345;
    public static int livecomm_audi_header_gift_rank_3_bg = 2131233346;
    public static int livecomm_audience_see_task = 2131233347;
    public static int livecomm_audience_see_task_complete = 2131233348;
    public static int livecomm_audience_shape_task_bg = 2131233349;
    public static int livecomm_audio_add_music = 2131233350;
    public static int livecomm_bg_131313_top_corner_20 = 2131233351;
    public static int livecomm_bg_add_photo = 2131233352;
    public static int livecomm_bg_album_add = 2131233353;
    public static int livecomm_bg_album_loading_black = 2131233354;
    public static int livecomm_bg_album_loading_white = 2131233355;
    public static int livecomm_bg_album_photo_change = 2131233356;
    public static int livecomm_bg_album_video_duration = 2131233357;
    public static int livecomm_bg_announce_new_feature = 2131233358;
    public static int livecomm_bg_audit_content = 2131233359;
    public static int livecomm_bg_audit_page = 2131233360;
    public static int livecomm_bg_bgm_panel_dialog = 2131233361;
    public static int livecomm_bg_big_red_packet_super_ext = 2131233362;
    public static int livecomm_bg_bottom_menu_dialog = 2131233363;
    public static int livecomm_bg_bullet_panel_empty_retry_btn = 2131233364;
    public static int livecomm_bg_bullet_panel_empty_retry_btn_pressed = 2131233365;
    public static int livecomm_bg_bullet_panel_item_default = 2131233366;
    public static int livecomm_bg_bullet_panel_style_guide_pop = 2131233367;
    public static int livecomm_bg_bullet_panel_style_preview_default = 2131233368;
    public static int livecomm_bg_bullet_view_default = 2131233369;
    public static int livecomm_bg_charge_noble = 2131233370;
    public static int livecomm_bg_chat_ai_helper = 2131233371;
    public static int livecomm_bg_chat_img_loading = 2131233372;
    public static int livecomm_bg_chat_img_loading_content = 2131233373;
    public static int livecomm_bg_chat_room_collected = 2131233374;
    public static int livecomm_bg_chat_room_follow_content = 2131233375;
    public static int livecomm_bg_chat_room_uncollect = 2131233376;
    public static int livecomm_bg_chatroom_bottom_input = 2131233377;
    public static int livecomm_bg_chatroom_red_dot = 2131233378;
    public static int livecomm_bg_chatroom_red_dot_with_stroke_1dp = 2131233379;
    public static int livecomm_bg_close_coupon_imm = 2131233380;
    public static int livecomm_bg_dialog = 2131233381;
    public static int livecomm_bg_dialog_black_corner_16dp = 2131233382;
    public static int livecomm_bg_dialog_new_audience = 2131233383;
    public static int livecomm_bg_dialog_playback_setting_block = 2131233384;
    public static int livecomm_bg_emotion_input = 2131233385;
    public static int livecomm_bg_fans_card = 2131233386;
    public static int livecomm_bg_gift_cp_exp_progress = 2131233387;
    public static int livecomm_bg_gift_pop_default_solid = 2131233388;
    public static int livecomm_bg_global_notice = 2131233389;
    public static int livecomm_bg_gradient_give_hape = 2131233390;
    public static int livecomm_bg_guide_follow_host = 2131233391;
    public static int livecomm_bg_guide_guard = 2131233392;
    public static int livecomm_bg_imm_coupon_content2 = 2131233393;
    public static int livecomm_bg_keyboard_corner_12_f5f5f5 = 2131233394;
    public static int livecomm_bg_keyboard_f5f5f5 = 2131233395;
    public static int livecomm_bg_media_item_video_duration_mask = 2131233396;
    public static int livecomm_bg_menu_popup = 2131233397;
    public static int livecomm_bg_mic_dialog_tab_switch = 2131233398;
    public static int livecomm_bg_newbie_gift_guide = 2131233399;
    public static int livecomm_bg_newbie_gift_guide_action = 2131233400;
    public static int livecomm_bg_noble_expire_border = 2131233401;
    public static int livecomm_bg_normal_bottom_menu_btn_enable_radius8 = 2131233402;
    public static int livecomm_bg_online_count_round = 2131233403;
    public static int livecomm_bg_pk_medal = 2131233404;
    public static int livecomm_bg_radius4_66ffffff = 2131233405;
    public static int livecomm_bg_round_stroke_dddddd = 2131233406;
    public static int livecomm_bg_setting_gif = 2131233407;
    public static int livecomm_bg_setting_mp4 = 2131233408;
    public static int livecomm_bg_simple_confirm_with_title_dialog_confirm = 2131233409;
    public static int livecomm_bg_simple_notify_dialog_confirm = 2131233410;
    public static int livecomm_bg_time_selected = 2131233411;
    public static int livecomm_bg_time_unselected = 2131233412;
    public static int livecomm_bg_user_card = 2131233413;
    public static int livecomm_bg_user_card_achievement_medal = 2131233414;
    public static int livecomm_bg_user_card_announce_and_topic = 2131233415;
    public static int livecomm_bg_user_card_colorful_btn = 2131233416;
    public static int livecomm_bg_user_card_forbid = 2131233417;
    public static int livecomm_bg_user_card_normal_bottom_menu_btn = 2131233418;
    public static int livecomm_bg_user_card_normal_bottom_menu_btn_disable = 2131233419;
    public static int livecomm_bg_user_card_normal_bottom_menu_btn_enable = 2131233420;
    public static int livecomm_bg_vertical_slide_panel_dialog = 2131233421;
    public static int livecomm_bottom_sheet_background = 2131233422;
    public static int livecomm_bottom_sheet_background_ffffff = 2131233423;
    public static int livecomm_box_rate = 2131233424;
    public static int livecomm_btn_back = 2131233425;
    public static int livecomm_btn_music_vol = 2131233426;
    public static int livecomm_btn_panel_ban = 2131233427;
    public static int livecomm_btn_panel_manage = 2131233428;
    public static int livecomm_btn_panel_private_chat = 2131233429;
    public static int livecomm_bullet_locked = 2131233430;
    public static int livecomm_bullet_unlock = 2131233431;
    public static int livecomm_cancel = 2131233432;
    public static int livecomm_chat_avatar_default_bubble = 2131233433;
    public static int livecomm_chat_avatar_default_bubble_content = 2131233434;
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
     * The numbered combo emoji entries 1 to 6 are consecutive, so entry n is
     * livecomm_combo_emoji_default1 + (n - 1). For example, 2131233446 + 5 = 2131233451, which is
     * default6. The heart entry follows directly after default6, so an n above 6 lands on it
     * instead of failing.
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
    /**
     * The two follow-host button images are adjacent, with btn_2 equal to btn_1 + 1 (2131233508
     * and 2131233509).
     */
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
    /**
     * The plain selected badge comes right before the numbered ones. An n of 0 in the formula
     * above gives 2131233518, which is this unnumbered entry.
     */
    public static int livecomm_ic_media_item_selected = 2131233518;
    /**
     * The numbered selection badges 1 to 9 are consecutive, so badge n is
     * livecomm_ic_media_item_selected_1 + (n - 1). For example, 2131233519 + 8 = 2131233527, which
     * is selected_9. An n of 10 would land on livecomm_ic_media_item_unselected, so n has to stay
     * within 1 to 9.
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
    public static int livecomm_noble_bullet_drawable = 2131233591;
    public static int livecomm_noble_bullet_selected = 2131233592;
    public static int livecomm_noble_bullet_unselected = 2131233593;
    /**
     * The normal, noble and fans bullet groups each come as a drawable entry followed by selected
     * and unselected entries in that order. The spacing within each group is the same: selected is
     * drawable + 1 and unselected is drawable + 2.
     */
    public static int livecomm_normal_bullet_drawable = 2131233594;
    public static int livecomm_normal_bullet_selected = 2131233595;
    public static int livecomm_normal_bullet_unselected = 2131233596;
    public static int livecomm_normal_comment_drawable = 2131233597;
    public static int livecomm_normal_comment_selected = 2131233598;
    public static int livecomm_normal_comment_unselected = 2131233599;
    public static int livecomm_progress_album_uploading = 2131233600;
    public static int livecomm_red_envelope_time_bg = 2131233601;
    /**
     * Each red packet part has a yellow variant directly after it, equal to the base value + 1.
     * For example, livecomm_red_pack_bottom 2131233602 is followed by the yellow variant
     * 2131233603.
     */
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

}
