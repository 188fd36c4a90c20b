package app.resource;

// Integer view identifiers.
public final class LiveViewIds {
    /**
     * These fields are static but not final, so they are not compile-time constants. Java will not
     * accept them as switch case labels, and every read gets the current value. Any code may
     * reassign one at run time, and nothing here stops two fields from ending up equal.
     */
    public static int image_view_state_rotate = 2131297410;
    public static int image_view_state_scale = 2131297411;
    public static int imgGift = 2131297412;
    public static int img_action = 2131297413;
    public static int img_audio = 2131297414;
    public static int img_bar_left = 2131297415;
    public static int img_close = 2131297416;
    public static int img_content = 2131297417;
    public static int img_error_ic = 2131297418;
    public static int img_green_success = 2131297419;
    public static int img_loading_close = 2131297420;
    public static int img_megvii_shade = 2131297421;
    public static int indeterminate = 2131297422;
    public static int indicator = 2131297423;
    public static int indicator_dot = 2131297424;
    public static int info = 2131297425;
    public static int invisible = 2131297426;
    public static int inward = 2131297427;
    public static int irregular = 2131297428;
    public static int italic = 2131297429;
    public static int item_touch_helper_previous_elevation = 2131297430;
    public static int ivBack = 2131297431;
    public static int ivPosterCover = 2131297432;
    public static int iv_ai_prop_text = 2131297433;
    public static int iv_app_icon = 2131297434;
    public static int iv_audience_audio_pk_bg = 2131297435;
    public static int iv_avatar = 2131297436;
    public static int iv_avatar_widget = 2131297437;
    public static int iv_bg_vertical = 2131297438;
    public static int iv_choose_pic = 2131297439;
    public static int iv_clear_search = 2131297440;
    public static int iv_close = 2131297441;
    public static int iv_cover = 2131297442;
    public static int iv_face_liveness_image = 2131297443;
    public static int iv_face_powerby = 2131297444;
    public static int iv_gift_icon = 2131297445;
    public static int iv_icon = 2131297446;
    public static int iv_liveness_homepage_close = 2131297447;
    public static int iv_notification_arrow = 2131297448;
    public static int iv_notification_head = 2131297449;
    public static int iv_photo = 2131297450;
    public static int iv_return = 2131297451;
    public static int iv_risk_level = 2131297452;
    public static int iv_search_avatar = 2131297453;
    public static int iv_search_gender = 2131297454;
    public static int iv_search_wealth_level = 2131297455;
    public static int iv_topic = 2131297456;
    /**
     * jumpToEnd and jumpToStart sort ahead of the key_ names because uppercase letters compare
     * before lowercase ones. The ordering follows character codes, not case-insensitive order.
     */
    public static int jumpToEnd = 2131297457;
    public static int jumpToStart = 2131297458;
    /**
     * These four key_for_view_ubt entries share one prefix and have consecutive values. Each value
     * is distinct from every view id in this class, so using one as a key never clashes with
     * another entry here.
     */
    public static int key_for_view_ubt_properties = 2131297459;
    public static int key_for_view_ubt_properties_is_visible = 2131297460;
    public static int key_for_view_ubt_properties_test = 2131297461;
    public static int key_for_view_ubt_traceid = 2131297462;
    public static int keyboard_more = 2131297463;
    public static int kill_iv = 2131297464;
    public static int kill_status_content = 2131297465;
    public static int kill_status_ll = 2131297466;
    public static int kill_status_score_tv = 2131297467;
    public static int kill_status_tv = 2131297468;
    public static int labeled = 2131297469;
    public static int layer_1_clear_fl = 2131297470;
    public static int layer_3_clear_fl_1 = 2131297471;
    public static int layer_3_clear_fl_2 = 2131297472;
    public static int layer_6_clear_fl_1 = 2131297473;
    public static int layout = 2131297474;
    public static int layout_aspect_ratio = 2131297475;
    public static int layout_center = 2131297476;
    public static int layout_hot_word = 2131297477;
    public static int layout_left = 2131297478;
    public static int layout_more_panel = 2131297479;
    public static int layout_right = 2131297480;
    public static int layout_rotate_wheel = 2131297481;
    public static int layout_scale_wheel = 2131297482;
    /**
     * left, leftBtn and leftToRight take 2131297483 to 2131297485. The next entry starts at
     * 2131297487, so 2131297486 is assigned to no field in this class. Code that steps through the
     * range one by one must not expect a field for every integer.
     */
    public static int left = 2131297483;
    public static int leftBtn = 2131297484;
    public static int leftToRight = 2131297485;
    public static int left_egg_progress_tv = 2131297487;
    public static int left_fill = 2131297488;
    public static int left_fit = 2131297489;
    public static int left_progress_tv = 2131297490;
    public static int left_progress_tv_action = 2131297491;
    public static int left_stoke_bg = 2131297492;
    public static int left_success_bg = 2131297493;
    /**
     * The value before this one, 2131297494, has no field, so the sequence skips one here. The
     * same thing happens before listview (2131297508 is skipped).
     */
    public static int legacy = 2131297495;
    public static int line = 2131297496;
    public static int line1 = 2131297497;
    public static int line2 = 2131297498;
    public static int line3 = 2131297499;
    public static int line_2 = 2131297500;
    public static int line_below_title = 2131297501;
    public static int linear = 2131297502;
    public static int linear_wheel = 2131297503;
    public static int linearlayout_checkbox_hot_area = 2131297504;
    public static int linearlayout_checkbox_hot_area_credit = 2131297505;
    public static int listMode = 2131297506;
    public static int list_item = 2131297507;
    public static int listview = 2131297509;
    public static int velralix_audio_icon = 2131297510;
    public static int velralix_back_btn = 2131297511;
    public static int velralix_bottom_overlay = 2131297512;
    public static int velralix_card_recyclerview = 2131297513;
    public static int velralix_card_view = 2131297514;
    public static int velralix_header_layout = 2131297515;
    public static int velralix_info_icon = 2131297516;
    public static int velralix_ll_match = 2131297517;
    public static int velralix_main_card_container = 2131297518;
    public static int velralix_main_card_container_bg = 2131297519;
    public static int velralix_match_btn = 2131297520;
    public static int velralix_play_btn = 2131297521;
    public static int velralix_profile_image = 2131297522;
    public static int velralix_refresh_icon = 2131297523;
    public static int velralix_refresh_ll = 2131297524;
    public static int velralix_room_bg = 2131297525;
    public static int velralix_scroll_container = 2131297526;
    public static int velralix_selected_border = 2131297527;
    public static int velralix_switch = 2131297528;
    public static int velralix_tag_1 = 2131297529;
    public static int velralix_tag_2 = 2131297530;
    public static int velralix_tag_3 = 2131297531;
    public static int velralix_tags_container = 2131297532;
    public static int velralix_thumbnail_image = 2131297533;
    public static int velralix_thumbnail_list = 2131297534;
    public static int velralix_tip_text = 2131297535;
    /**
     * Mixed-case names such as liveAiProp come before live_1v1_... because uppercase letters
     * compare lower than the underscore. Sorting case-insensitively would place new entries in the
     * wrong spot.
     */
    public static int liveAiProp = 2131297536;
    public static int liveBarrageSwitch = 2131297537;
    public static int liveBtnExit = 2131297538;
    public static int liveBtnFocusAndExit = 2131297539;
    public static int liveBtnLeft = 2131297540;
    public static int liveBtnMinimize = 2131297541;
    public static int liveBtnRight = 2131297542;
    public static int liveCloseBtn = 2131297543;
    public static int liveCloseIv = 2131297544;
    public static int liveCloseSubTitle = 2131297545;
    public static int liveCloseTitle = 2131297546;
    public static int liveCommonCancel = 2131297547;
    public static int liveCommonSubTitle = 2131297548;
    public static int liveCommonTitle = 2131297549;
    public static int peldaRexDecorateIv = 2131297550;
    public static int peldaRexHeadIcon = 2131297551;
    public static int peldaRexHeadRl = 2131297552;
    public static int peldaRexItem = 2131297553;
    public static int peldaRexRl = 2131297554;
    public static int peldaRexTagIv = 2131297555;
    public static int peldaRexText = 2131297556;
    public static int liveDetentionContent = 2131297557;
    public static int liveExitDialogBg = 2131297558;
    public static int liveHeadBackView = 2131297559;
    public static int liveLuckbagBigAnim = 2131297560;
    public static int liveLuckyBagIv = 2131297561;
    public static int liveLucyBagCountDown = 2131297562;
    public static int livePlayerBottomView = 2131297563;
    public static int liveRedContent = 2131297564;
    public static int liveRedContent_recycler_view = 2131297565;
    public static int liveRedEnvelopeRain = 2131297566;
    public static int liveRootConstraintLayout = 2131297567;
    public static int liveTimedLucyBagLayout = 2131297568;
    public static int liveUserHeadDefaultDecorate = 2131297569;
    public static int liveUserHeadIcon = 2131297570;
    public static int zenmeRelCountDown = 2131297571;
    public static int zenmeRelLayout = 2131297572;
    /**
     * The live_1v1_ block runs from 2131297573 to 2131297646 with no gaps. That makes 74
     * consecutive values, which you can check by subtracting the two ends and adding one.
     */
    public static int live_1v1_anchor_avatar = 2131297573;
    public static int live_1v1_anchor_nickname = 2131297574;
    public static int live_1v1_avatar_container = 2131297575;
    public static int live_1v1_avatar_iv = 2131297576;
    public static int live_1v1_blur_heart_iv = 2131297577;
    public static int live_1v1_bottom_bar = 2131297578;
    public static int live_1v1_bottom_bar_fuc_end_call = 2131297579;
    public static int live_1v1_bottom_bar_fuc_heart_extended_fl = 2131297580;
    public static int live_1v1_bottom_bar_fuc_heart_extended_iv = 2131297581;
    public static int live_1v1_bottom_bar_fuc_mute_fl = 2131297582;
    public static int live_1v1_bottom_bar_fuc_mute_iv = 2131297583;
    public static int live_1v1_cancel_match_avatar_carousel = 2131297584;
    public static int live_1v1_cancel_match_leave = 2131297585;
    public static int live_1v1_cancel_match_tips = 2131297586;
    public static int live_1v1_cancel_match_wait = 2131297587;
    public static int live_1v1_center_count_down_view = 2131297588;
    public static int live_1v1_chat_list = 2131297589;
    public static int live_1v1_close = 2131297590;
    public static int live_1v1_connect_anim_iv = 2131297591;
    public static int live_1v1_connect_user_anchor = 2131297592;
    public static int live_1v1_connect_user_left = 2131297593;
    public static int live_1v1_connect_user_ll = 2131297594;
    public static int live_1v1_connect_user_right = 2131297595;
    public static int live_1v1_connecting = 2131297596;
    public static int live_1v1_container = 2131297597;
    public static int live_1v1_hang_up_reason_layout = 2131297598;
    public static int live_1v1_hang_up_reason_layout2 = 2131297599;
    public static int live_1v1_hangup_close = 2131297600;
    public static int live_1v1_hangup_panel = 2131297601;
    public static int live_1v1_hangup_photo_rv = 2131297602;
    public static int live_1v1_hangup_reason_et = 2131297603;
    public static int live_1v1_hangup_reason_rv = 2131297604;
    public static int live_1v1_hangup_root = 2131297605;
    public static int live_1v1_hangup_submit = 2131297606;
    public static int live_1v1_hangup_title = 2131297607;
    public static int live_1v1_heart_beat_iv = 2131297608;
    public static int live_1v1_heart_extend_guide_root = 2131297609;
    public static int live_1v1_heart_extend_guide_tip_ll = 2131297610;
    public static int live_1v1_heart_extended_iv = 2131297611;
    public static int live_1v1_heart_extended_remind_iv = 2131297612;
    public static int live_1v1_invite_to_room_accept = 2131297613;
    public static int live_1v1_invite_to_room_ignore = 2131297614;
    public static int live_1v1_invite_to_room_tip = 2131297615;
    public static int live_1v1_invite_to_room_vs = 2131297616;
    public static int live_1v1_label_answer_content = 2131297617;
    public static int live_1v1_label_answer_title = 2131297618;
    public static int live_1v1_label_question_content = 2131297619;
    public static int live_1v1_label_question_title = 2131297620;
    public static int live_1v1_mp4_bg = 2131297621;
    public static int live_1v1_region_tv = 2131297622;
    public static int live_1v1_room_countdown_container = 2131297623;
    public static int live_1v1_room_countdown_tip_desc_tv = 2131297624;
    public static int live_1v1_room_countdown_tip_ll = 2131297625;
    public static int live_1v1_room_countdown_tip_num_tv = 2131297626;
    public static int live_1v1_room_send_message = 2131297627;
    public static int live_1v1_room_user_info_sv = 2131297628;
    public static int live_1v1_room_user_info_sv_ll = 2131297629;
    public static int live_1v1_sound_wave = 2131297630;
    public static int live_1v1_status_bar = 2131297631;
    public static int live_1v1_tags_ll = 2131297632;
    public static int live_1v1_title_bar = 2131297633;
    public static int live_1v1_title_iv = 2131297634;
    public static int live_1v1_upload_select = 2131297635;
    public static int live_1v1_user_card_arrow_iv = 2131297636;
    public static int live_1v1_user_card_info = 2131297637;
    public static int live_1v1_user_card_photos_container = 2131297638;
    public static int live_1v1_user_card_photos_scroll = 2131297639;
    public static int live_1v1_user_card_region_tv = 2131297640;
    public static int live_1v1_user_card_tags_container = 2131297641;
    public static int live_1v1_user_card_title_row = 2131297642;
    public static int live_1v1_user_card_title_tv = 2131297643;
    public static int live_1v1_user_connect_countdown_time = 2131297644;
    public static int live_1v1_user_label_list_ll = 2131297645;
    public static int live_1v1_user_label_title_tv = 2131297646;
    public static int live_MusicLv = 2131297647;
    public static int live_accept = 2131297648;
    public static int live_activity_tv = 2131297649;
    public static int live_ad_promotion = 2131297650;
    public static int live_add_music_center = 2131297651;
    public static int live_add_progress = 2131297652;
    /**
     * live_add_progress is 2131297652 and live_admin_display is 2131297654, so 2131297653 has no
     * field.
     */
    public static int live_admin_display = 2131297654;
    public static int live_admin_hint = 2131297655;
    public static int live_admin_list_layout = 2131297656;
    public static int live_admin_remove_progress = 2131297657;
    public static int live_album = 2131297658;
    public static int live_album_bottom_bg = 2131297659;
    /**
     * Two values, 2131297660 and 2131297661, are skipped between live_album_bottom_bg and
     * live_album_mask. The value 2131297666 is skipped again after live_album_top_bg.
     */
    public static int live_album_mask = 2131297662;
    public static int live_album_next = 2131297663;
    public static int live_album_root_view = 2131297664;
    public static int live_album_top_bg = 2131297665;
    public static int live_all_msg_fl = 2131297667;
    public static int live_all_msg_iv = 2131297668;
    public static int live_anchor_amount_describe = 2131297669;
    public static int live_anchor_amount_tv = 2131297670;
    public static int live_anchor_close_room_root = 2131297671;
    public static int live_anchor_close_room_title = 2131297672;
    public static int live_anchor_deal_data_view = 2131297673;
    public static int live_anchor_desc_tv = 2131297674;
    public static int live_anchor_fans_iv = 2131297675;
    public static int live_anchor_fans_iv_add = 2131297676;
    public static int live_anchor_finish_sale_data_desc = 2131297677;
    public static int live_anchor_finish_sale_data_detail = 2131297678;
    public static int live_anchor_finish_sale_data_section_divider = 2131297679;
    public static int live_anchor_finish_tv_amount = 2131297680;
    public static int live_anchor_finish_tv_count = 2131297681;
    public static int live_anchor_finish_tv_items = 2131297682;
    public static int live_anchor_header_first_layout = 2131297683;
    public static int live_anchor_header_iv_stoke_image = 2131297684;
    public static int live_anchor_header_layout_exclude_close_btn = 2131297685;
    public static int live_anchor_header_reward_avatar_decorate = 2131297686;
    public static int live_anchor_iv = 2131297687;
    public static int live_anchor_name_tv = 2131297688;
    public static int live_anchor_second_layout = 2131297689;
    public static int live_anchor_tv = 2131297690;
    public static int live_anchot_item_driver = 2131297691;
    public static int live_anim_right = 2131297692;
    public static int live_anim_win_number_iv = 2131297693;
    public static int live_anim_win_number_layout = 2131297694;
    public static int live_anim_win_number_tv = 2131297695;
    public static int live_announce_input_content = 2131297696;
    public static int live_announce_layout = 2131297697;
    public static int live_announce_topic_and_notice_title = 2131297698;
    public static int live_audience_bottom_create_layout = 2131297699;
    public static int live_audience_bottom_layout_rl = 2131297700;
    public static int live_audience_bottom_small_send_layout = 2131297701;
    public static int live_audience_desc_tv = 2131297702;
    public static int live_audience_fl_first_live_info = 2131297703;
    public static int live_audience_header_iv_stoke_image = 2131297704;
    public static int live_audience_header_layout = 2131297705;
    public static int live_audience_header_relationship_animation = 2131297706;
    public static int live_audience_header_reward_avatar_decorate = 2131297707;
    public static int live_audience_iv = 2131297708;
    public static int live_audience_rl_bottom_input_layout = 2131297709;
    public static int live_audience_task_iv = 2131297710;
    public static int live_audience_task_vs = 2131297711;
    public static int live_audience_tv = 2131297712;
    /**
     * 2131297713 has no field, so live_avatar does not directly follow live_audience_tv.
     */
    public static int live_avatar = 2131297714;
    public static int live_avatar_barrier = 2131297715;
    public static int live_avatar_first = 2131297716;
    public static int live_avatar_guide_line = 2131297717;
    public static int live_avatar_image_view = 2131297718;
    public static int live_avatar_iv = 2131297719;
    public static int live_avatar_ll = 2131297720;
    public static int live_avatar_second = 2131297721;
    public static int live_avatar_third = 2131297722;
    public static int live_avatar_view = 2131297723;
    public static int live_back = 2131297724;
    public static int live_backIv = 2131297725;
    public static int live_back_blur = 2131297726;
    public static int live_back_btn = 2131297727;
    public static int live_back_iv = 2131297728;
    public static int live_back_touch_view = 2131297729;
    public static int live_banner = 2131297730;
    public static int live_banner_indicator = 2131297731;
    public static int live_banner_task_layout = 2131297732;
    public static int live_banner_type_tv = 2131297733;
    public static int live_banner_viewflipper = 2131297734;
    public static int live_banner_vp2 = 2131297735;
    public static int live_banner_wish_layout = 2131297736;
    public static int live_barrier_progress_center = 2131297737;
    public static int live_beauty_setting_seekbar = 2131297738;
    public static int live_bg = 2131297739;
    public static int live_bg_auto_enter_2 = 2131297740;
    public static int live_bg_blur = 2131297741;
    public static int live_bg_choose_status = 2131297742;
    public static int live_bg_dialog_scroll_dialog_flower_v = 2131297743;
    public static int live_bg_fans_card = 2131297744;
    public static int live_bg_flag_iv = 2131297745;
    public static int live_bg_gv = 2131297746;
    public static int live_bg_iv = 2131297747;
    public static int live_bg_list_mask = 2131297748;
    public static int live_bg_name_tv = 2131297749;
    public static int live_bg_page = 2131297750;
    public static int live_bg_progress_background = 2131297751;
    public static int live_bg_progress_solid = 2131297752;
    public static int live_bg_red_oval = 2131297753;
    public static int live_bg_top_view = 2131297754;
    /**
     * 2131297755 has no field, so live_bgmusic_volumn_seek_bar is not consecutive with
     * live_bg_top_view. Keep the name spelled exactly as shown, because code that refers to it
     * uses this spelling.
     */
    public static int live_bgmusic_volumn_seek_bar = 2131297756;
    /**
     * Five values, 2131297757 to 2131297761, are skipped before this entry. The capital P in Pia
     * sorts these three names ahead of live_biz_album_photo_vp, even though the lowercase
     * live_biz_pia_ names come much later.
     */
    public static int live_biz_Pia_filter_more_count_bar = 2131297762;
    public static int live_biz_Pia_filter_more_tag_bar = 2131297763;
    public static int live_biz_Pia_filter_more_words_bar = 2131297764;
    public static int live_biz_album_photo_vp = 2131297765;
    public static int live_biz_award_desc = 2131297766;
    public static int live_biz_award_pic = 2131297767;
    public static int live_biz_btn_award = 2131297768;
    public static int live_biz_close = 2131297769;
    /**
     * The double underscore in this name is part of the identifier. References must match it
     * exactly.
     */
    public static int live_biz_detail__home_name = 2131297770;
    public static int live_biz_detail_close = 2131297771;
    public static int live_biz_detail_disconnect_mic = 2131297772;
    public static int live_biz_detail_guest_name = 2131297773;
    public static int live_biz_detail_home_avatar = 2131297774;
    public static int live_biz_detail_more_pk_again = 2131297775;
    public static int live_biz_detail_name_layout = 2131297776;
    public static int live_biz_detail_rule = 2131297777;
    public static int live_biz_follow_anchor_nick = 2131297778;
    public static int live_biz_guest_avatar = 2131297779;
    public static int live_biz_icon_panel_mute = 2131297780;
    public static int live_biz_like_animation = 2131297781;
    public static int live_biz_like_animation_full_screen = 2131297782;
    public static int live_biz_open_notification_anchor_avatar = 2131297783;
    public static int live_biz_open_notification_anchor_switch = 2131297784;
    public static int live_biz_other_speaking = 2131297785;
    public static int live_biz_package_content = 2131297786;
    public static int live_biz_photo = 2131297787;
    public static int live_biz_photo_album_close = 2131297788;
    public static int live_biz_photo_album_delete = 2131297789;
    public static int live_biz_photo_album_save = 2131297790;
    public static int live_biz_photo_album_title = 2131297791;
    public static int live_biz_photo_index = 2131297792;
    public static int live_biz_photo_index_full_screen = 2131297793;
    public static int live_biz_photo_item = 2131297794;
    public static int live_biz_photo_like = 2131297795;
    public static int live_biz_photo_like_full_screen = 2131297796;
    public static int live_biz_photo_mask = 2131297797;
    public static int live_biz_photo_nick = 2131297798;
    public static int live_biz_photo_send_gift = 2131297799;
    public static int live_biz_photo_users = 2131297800;
    public static int live_biz_photo_users_ll = 2131297801;
    public static int live_biz_pia_action_cover = 2131297802;
    public static int live_biz_pia_action_start = 2131297803;
    public static int live_biz_pia_action_start_area = 2131297804;
    public static int live_biz_pia_bgm_backward = 2131297805;
    public static int live_biz_pia_bgm_forward = 2131297806;
    public static int live_biz_pia_bgm_item_duration = 2131297807;
    public static int live_biz_pia_bgm_item_index = 2131297808;
    public static int live_biz_pia_bgm_item_playing = 2131297809;
    public static int live_biz_pia_bgm_item_title = 2131297810;
    public static int live_biz_pia_bgm_list = 2131297811;
    public static int live_biz_pia_bgm_play_control = 2131297812;
    public static int live_biz_pia_bgm_root = 2131297813;
    public static int live_biz_pia_bgm_seek = 2131297814;
    public static int live_biz_pia_bgm_seek_bar_bubble = 2131297815;
    public static int live_biz_pia_bgm_title = 2131297816;
    public static int live_biz_pia_bgm_touch_react = 2131297817;
    public static int live_biz_pia_bgm_volume = 2131297818;
    public static int live_biz_pia_bgm_volume_group = 2131297819;
    public static int live_biz_pia_bgm_volume_seek = 2131297820;
    public static int live_biz_pia_content = 2131297821;
    public static int live_biz_pia_content_parent = 2131297822;
    public static int live_biz_pia_debug_info = 2131297823;
    public static int live_biz_pia_drama_id = 2131297824;
    public static int live_biz_pia_drama_name = 2131297825;
    public static int live_biz_pia_empty_img = 2131297826;
    public static int live_biz_pia_empty_tv = 2131297827;
    public static int live_biz_pia_filter_bar_divider = 2131297828;
    public static int live_biz_pia_filter_bgm = 2131297829;
    public static int live_biz_pia_filter_cover = 2131297830;
    public static int live_biz_pia_filter_item_name = 2131297831;
    public static int live_biz_pia_filter_item_root = 2131297832;
    public static int live_biz_pia_filter_more = 2131297833;
    public static int live_biz_pia_filter_more_category_bar = 2131297834;
    public static int live_biz_pia_filter_more_category_list = 2131297835;
    public static int live_biz_pia_filter_more_category_part = 2131297836;
    public static int live_biz_pia_filter_more_count_assigned = 2131297837;
    public static int live_biz_pia_filter_more_count_assigned_content = 2131297838;
}
