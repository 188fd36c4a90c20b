package app.resources4;

/**
 * Holds integer view identifiers, one public static field per name, each a 32-bit value in the
 * Android packed resource form: package byte, type byte, then a 16-bit entry index. Every value
 * here shares the high bytes 0x7F09, so only the low 16 bits tell entries apart, from 0x0493 to
 * 0x06BF. Fields are listed in name order, and the values rise with that order. Because the fields
 * are not final, they are not compile-time constants. Java therefore will not accept them as case
 * labels in a switch; compare them with if/else instead. Any code may also reassign them at run
 * time, so a value read here is whatever was last stored, not necessarily the literal shown.
 */
public final class LiveViewIds {

    /**
     * The first entry shown. Its entry index is 0x0493, which is 1171 in decimal.
     */
    public static int inward = 0x7F090493;

    public static int irregular = 0x7F090494;

    public static int italic = 0x7F090495;

    public static int item_touch_helper_previous_elevation = 0x7F090496;

    public static int ivBack = 0x7F090497;

    public static int ivPosterCover = 0x7F090498;

    public static int iv_ai_prop_text = 0x7F090499;

    public static int iv_app_icon = 0x7F09049A;

    public static int iv_audience_audio_pk_bg = 0x7F09049B;

    public static int iv_avatar = 0x7F09049C;

    public static int iv_avatar_widget = 0x7F09049D;

    public static int iv_bg_vertical = 0x7F09049E;

    public static int iv_choose_pic = 0x7F09049F;

    public static int iv_clear_search = 0x7F0904A0;

    public static int iv_close = 0x7F0904A1;

    public static int iv_cover = 0x7F0904A2;

    public static int iv_face_liveness_image = 0x7F0904A3;

    public static int iv_face_powerby = 0x7F0904A4;

    public static int iv_gift_icon = 0x7F0904A5;

    public static int iv_icon = 0x7F0904A6;

    public static int iv_liveness_homepage_close = 0x7F0904A7;

    public static int iv_notification_arrow = 0x7F0904A8;

    public static int iv_notification_head = 0x7F0904A9;

    public static int iv_photo = 0x7F0904AA;

    public static int iv_return = 0x7F0904AB;

    public static int iv_risk_level = 0x7F0904AC;

    public static int iv_search_avatar = 0x7F0904AD;

    public static int iv_search_gender = 0x7F0904AE;

    public static int iv_search_wealth_level = 0x7F0904AF;

    public static int iv_topic = 0x7F0904B0;

    public static int jumpToEnd = 0x7F0904B1;

    public static int jumpToStart = 0x7F0904B2;

    public static int key_for_view_ubt_properties = 0x7F0904B3;

    public static int key_for_view_ubt_properties_is_visible = 0x7F0904B4;

    public static int key_for_view_ubt_properties_test = 0x7F0904B5;

    public static int key_for_view_ubt_traceid = 0x7F0904B6;

    public static int keyboard_more = 0x7F0904B7;

    public static int kill_iv = 0x7F0904B8;

    public static int kill_status_content = 0x7F0904B9;

    public static int kill_status_ll = 0x7F0904BA;

    public static int kill_status_score_tv = 0x7F0904BB;

    public static int kill_status_tv = 0x7F0904BC;

    public static int labeled = 0x7F0904BD;

    public static int layer_1_clear_fl = 0x7F0904BE;

    public static int layer_3_clear_fl_1 = 0x7F0904BF;

    public static int layer_3_clear_fl_2 = 0x7F0904C0;

    public static int layer_6_clear_fl_1 = 0x7F0904C1;

    public static int layout = 0x7F0904C2;

    public static int layout_aspect_ratio = 0x7F0904C3;

    public static int layout_center = 0x7F0904C4;

    public static int layout_hot_word = 0x7F0904C5;

    public static int layout_left = 0x7F0904C6;

    public static int layout_more_panel = 0x7F0904C7;

    public static int layout_right = 0x7F0904C8;

    public static int layout_rotate_wheel = 0x7F0904C9;

    public static int layout_scale_wheel = 0x7F0904CA;

    public static int left = 0x7F0904CB;

    public static int leftBtn = 0x7F0904CC;

    /**
     * Values are not always contiguous. The next field jumps from 0x04CD to 0x04CF, leaving 0x04CE
     * unused by any name in this class. Do not work out a neighbour's identifier by adding one;
     * read the named field.
     */
    public static int leftToRight = 0x7F0904CD;

    public static int left_egg_progress_tv = 0x7F0904CF;

    public static int left_fill = 0x7F0904D0;

    public static int left_fit = 0x7F0904D1;

    public static int left_progress_tv = 0x7F0904D2;

    public static int left_progress_tv_action = 0x7F0904D3;

    public static int left_stoke_bg = 0x7F0904D4;

    public static int left_success_bg = 0x7F0904D5;

    /**
     * Another gap: 0x04D6 is skipped between left_success_bg (0x04D5) and legacy (0x04D7).
     */
    public static int legacy = 0x7F0904D7;

    public static int line = 0x7F0904D8;

    public static int line1 = 0x7F0904D9;

    public static int line2 = 0x7F0904DA;

    public static int line3 = 0x7F0904DB;

    public static int line_2 = 0x7F0904DC;

    /**
     * 0x04DD is skipped between line_2 and linear.
     */
    public static int linear = 0x7F0904DE;

    public static int linear_wheel = 0x7F0904DF;

    public static int linearlayout_checkbox_hot_area = 0x7F0904E0;

    public static int linearlayout_checkbox_hot_area_credit = 0x7F0904E1;

    public static int listMode = 0x7F0904E2;

    public static int list_item = 0x7F0904E3;

    /**
     * listview is 0x04E5, so 0x04E4 is unused here.
     */
    public static int listview = 0x7F0904E5;

    /**
     * A larger jump follows: from 0x04E5 to 0x0500. That is 26 entry indexes (0x04E6 through
     * 0x04FF) with no field in this class.
     */
    public static int liveAiProp = 0x7F090500;

    public static int liveBarrageSwitch = 0x7F090501;

    public static int liveBtnExit = 0x7F090502;

    public static int liveBtnFocusAndExit = 0x7F090503;

    public static int liveBtnLeft = 0x7F090504;

    public static int liveBtnMinimize = 0x7F090505;

    public static int liveBtnRight = 0x7F090506;

    public static int liveCloseBtn = 0x7F090507;

    public static int liveCloseIv = 0x7F090508;

    public static int liveCloseSubTitle = 0x7F090509;

    public static int liveCloseTitle = 0x7F09050A;

    /**
     * The camelCase names starting with "live" (liveAiProp through zenmeRelLayout) sort before the
     * snake_case "live_" names. Their values run contiguously from 0x0500 to 0x0524.
     */
    public static int liveCommonCancel = 0x7F09050B;

    public static int liveCommonSubTitle = 0x7F09050C;

    public static int liveCommonTitle = 0x7F09050D;

    public static int peldaRexDecorateIv = 0x7F09050E;

    public static int peldaRexHeadIcon = 0x7F09050F;

    public static int peldaRexHeadRl = 0x7F090510;

    public static int peldaRexItem = 0x7F090511;

    public static int peldaRexRl = 0x7F090512;

    public static int peldaRexTagIv = 0x7F090513;

    public static int peldaRexText = 0x7F090514;

    public static int liveDetentionContent = 0x7F090515;

    public static int liveExitDialogBg = 0x7F090516;

    public static int liveHeadBackView = 0x7F090517;

    public static int liveLuckbagBigAnim = 0x7F090518;

    public static int liveLuckyBagIv = 0x7F090519;

    public static int liveLucyBagCountDown = 0x7F09051A;

    public static int livePlayerBottomView = 0x7F09051B;

    public static int liveRedContent = 0x7F09051C;

    public static int liveRedContent_recycler_view = 0x7F09051D;

    public static int liveRedEnvelopeRain = 0x7F09051E;

    public static int liveRootConstraintLayout = 0x7F09051F;

    public static int liveTimedLucyBagLayout = 0x7F090520;

    public static int liveUserHeadDefaultDecorate = 0x7F090521;

    public static int liveUserHeadIcon = 0x7F090522;

    public static int zenmeRelCountDown = 0x7F090523;

    public static int zenmeRelLayout = 0x7F090524;

    /**
     * The next jump is from 0x0524 to 0x056F, leaving 74 indexes (0x0525 through 0x056E) unnamed
     * here. Names like live_MusicLv, with an upper-case letter after the underscore, sort before
     * the all-lower-case live_ names. That matches the rising values.
     */
    public static int live_MusicLv = 0x7F09056F;

    public static int live_accept = 0x7F090570;

    public static int live_activity_tv = 0x7F090571;

    public static int live_ad_promotion = 0x7F090572;

    public static int live_add_music_center = 0x7F090573;

    /**
     * 0x0574 and 0x0575 are skipped after live_add_music_center.
     */
    public static int live_admin_display = 0x7F090576;

    public static int live_admin_hint = 0x7F090577;

    public static int live_admin_list_layout = 0x7F090578;

    public static int live_admin_remove_progress = 0x7F090579;

    public static int live_album = 0x7F09057A;

    public static int live_album_bottom_bg = 0x7F09057B;

    public static int live_album_mask = 0x7F09057E;

    public static int live_album_root_view = 0x7F090580;

    public static int live_album_top_bg = 0x7F090581;

    public static int live_all_msg_iv = 0x7F090584;

    public static int live_anchor_amount_describe = 0x7F090585;

    public static int live_anchor_amount_tv = 0x7F090586;

    public static int live_anchor_deal_data_view = 0x7F090589;

    public static int live_anchor_fans_iv = 0x7F09058B;

    public static int live_anchor_fans_iv_add = 0x7F09058C;

    public static int live_anchor_finish_sale_data_desc = 0x7F09058D;

    public static int live_anchor_finish_sale_data_detail = 0x7F09058E;

    public static int live_anchor_finish_sale_data_section_divider = 0x7F09058F;

    public static int live_anchor_finish_tv_amount = 0x7F090590;

    public static int live_anchor_finish_tv_count = 0x7F090591;

    public static int live_anchor_finish_tv_items = 0x7F090592;

    /**
     * Five indexes (0x0593 through 0x0597) are skipped before live_anchor_name_tv.
     */
    public static int live_anchor_name_tv = 0x7F090598;

    public static int live_anim_right = 0x7F09059C;

    public static int live_anim_win_number_iv = 0x7F09059D;

    public static int live_anim_win_number_layout = 0x7F09059E;

    public static int live_anim_win_number_tv = 0x7F09059F;

    public static int live_announce_input_content = 0x7F0905A0;

    public static int live_announce_layout = 0x7F0905A1;

    public static int live_announce_topic_and_notice_title = 0x7F0905A2;

    public static int live_audience_bottom_create_layout = 0x7F0905A3;

    public static int live_audience_bottom_layout_rl = 0x7F0905A4;

    public static int live_audience_bottom_small_send_layout = 0x7F0905A5;

    public static int live_audience_fl_first_live_info = 0x7F0905A7;

    public static int live_audience_header_iv_stoke_image = 0x7F0905A8;

    public static int live_audience_header_layout = 0x7F0905A9;

    public static int live_audience_header_relationship_animation = 0x7F0905AA;

    public static int live_audience_header_reward_avatar_decorate = 0x7F0905AB;

    public static int live_audience_rl_bottom_input_layout = 0x7F0905AD;

    public static int live_audience_task_iv = 0x7F0905AE;

    public static int live_audience_task_vs = 0x7F0905AF;

    public static int live_avatar = 0x7F0905B2;

    public static int live_avatar_barrier = 0x7F0905B3;

    public static int live_avatar_first = 0x7F0905B4;

    public static int live_avatar_guide_line = 0x7F0905B5;

    public static int live_avatar_image_view = 0x7F0905B6;

    public static int live_avatar_iv = 0x7F0905B7;

    public static int live_avatar_ll = 0x7F0905B8;

    public static int live_avatar_second = 0x7F0905B9;

    public static int live_avatar_third = 0x7F0905BA;

    public static int live_avatar_view = 0x7F0905BB;

    public static int live_back = 0x7F0905BC;

    public static int live_backIv = 0x7F0905BD;

    public static int live_back_blur = 0x7F0905BE;

    public static int live_back_btn = 0x7F0905BF;

    public static int live_back_iv = 0x7F0905C0;

    public static int live_back_touch_view = 0x7F0905C1;

    public static int live_banner = 0x7F0905C2;

    public static int live_banner_indicator = 0x7F0905C3;

    public static int live_banner_type_tv = 0x7F0905C5;

    public static int live_banner_viewflipper = 0x7F0905C6;

    public static int live_banner_vp2 = 0x7F0905C7;

    public static int live_barrier_progress_center = 0x7F0905C9;

    public static int live_beauty_setting_seekbar = 0x7F0905CA;

    public static int live_bg = 0x7F0905CB;

    public static int live_bg_auto_enter_2 = 0x7F0905CC;

    public static int live_bg_choose_status = 0x7F0905CE;

    public static int live_bg_dialog_scroll_dialog_flower_v = 0x7F0905CF;

    public static int live_bg_fans_card = 0x7F0905D0;

    public static int live_bg_flag_iv = 0x7F0905D1;

    public static int live_bg_gv = 0x7F0905D2;

    public static int live_bg_iv = 0x7F0905D3;

    public static int live_bg_list_mask = 0x7F0905D4;

    public static int live_bg_name_tv = 0x7F0905D5;

    public static int live_bg_page = 0x7F0905D6;

    public static int live_bg_progress_background = 0x7F0905D7;

    public static int live_bg_progress_solid = 0x7F0905D8;

    public static int live_bg_red_oval = 0x7F0905D9;

    public static int live_bg_top_view = 0x7F0905DA;

    public static int live_bgmusic_volumn_seek_bar = 0x7F0905DC;

    /**
     * Names containing "Pia" with a capital P sort ahead of live_biz_album_photo_vp. This follows
     * plain code-unit order, where 'P' (0x50) is less than 'a' (0x61). Their values 0x05E2 to
     * 0x05E4 fit that order.
     */
    public static int live_biz_Pia_filter_more_count_bar = 0x7F0905E2;

    public static int live_biz_Pia_filter_more_tag_bar = 0x7F0905E3;

    public static int live_biz_Pia_filter_more_words_bar = 0x7F0905E4;

    public static int live_biz_album_photo_vp = 0x7F0905E5;

    public static int live_biz_award_desc = 0x7F0905E6;

    public static int live_biz_award_pic = 0x7F0905E7;

    public static int live_biz_btn_award = 0x7F0905E8;

    public static int live_biz_close = 0x7F0905E9;

    /**
     * The double underscore in this name is part of the identifier. It must be written exactly as
     * shown wherever it is referenced.
     */
    public static int live_biz_detail__home_name = 0x7F0905EA;

    public static int live_biz_detail_close = 0x7F0905EB;

    public static int live_biz_detail_disconnect_mic = 0x7F0905EC;

    public static int live_biz_detail_guest_name = 0x7F0905ED;

    public static int live_biz_detail_home_avatar = 0x7F0905EE;

    public static int live_biz_detail_more_pk_again = 0x7F0905EF;

    public static int live_biz_detail_name_layout = 0x7F0905F0;

    public static int live_biz_detail_rule = 0x7F0905F1;

    public static int live_biz_follow_anchor_nick = 0x7F0905F2;

    public static int live_biz_guest_avatar = 0x7F0905F3;

    public static int live_biz_icon_panel_mute = 0x7F0905F4;

    public static int live_biz_like_animation = 0x7F0905F5;

    public static int live_biz_like_animation_full_screen = 0x7F0905F6;

    public static int live_biz_open_notification_anchor_avatar = 0x7F0905F7;

    public static int live_biz_open_notification_anchor_switch = 0x7F0905F8;

    public static int live_biz_other_speaking = 0x7F0905F9;

    public static int live_biz_package_content = 0x7F0905FA;

    public static int live_biz_photo = 0x7F0905FB;

    public static int live_biz_photo_album_close = 0x7F0905FC;

    public static int live_biz_photo_album_delete = 0x7F0905FD;

    public static int live_biz_photo_album_save = 0x7F0905FE;

    public static int live_biz_photo_album_title = 0x7F0905FF;

    /**
     * The values cross from 0x05FF to 0x0600 here. The entry index is a plain 16-bit number, so
     * the carry into the next hex digit needs no special handling.
     */
    public static int live_biz_photo_index = 0x7F090600;

    public static int live_biz_photo_index_full_screen = 0x7F090601;

    public static int live_biz_photo_item = 0x7F090602;

    public static int live_biz_photo_like = 0x7F090603;

    public static int live_biz_photo_like_full_screen = 0x7F090604;

    public static int live_biz_photo_mask = 0x7F090605;

    public static int live_biz_photo_nick = 0x7F090606;

    public static int live_biz_photo_send_gift = 0x7F090607;

    public static int live_biz_photo_users = 0x7F090608;

    public static int live_biz_photo_users_ll = 0x7F090609;

    public static int live_biz_pia_action_cover = 0x7F09060A;

    public static int live_biz_pia_action_start = 0x7F09060B;

    public static int live_biz_pia_action_start_area = 0x7F09060C;

    public static int live_biz_pia_bgm_backward = 0x7F09060D;

    public static int live_biz_pia_bgm_forward = 0x7F09060E;

    public static int live_biz_pia_bgm_item_duration = 0x7F09060F;

    public static int live_biz_pia_bgm_item_index = 0x7F090610;

    public static int live_biz_pia_bgm_item_playing = 0x7F090611;

    public static int live_biz_pia_bgm_item_title = 0x7F090612;

    public static int live_biz_pia_bgm_list = 0x7F090613;

    public static int live_biz_pia_bgm_play_control = 0x7F090614;

    public static int live_biz_pia_bgm_root = 0x7F090615;

    public static int live_biz_pia_bgm_seek = 0x7F090616;

    public static int live_biz_pia_bgm_seek_bar_bubble = 0x7F090617;

    public static int live_biz_pia_bgm_title = 0x7F090618;

    public static int live_biz_pia_bgm_touch_react = 0x7F090619;

    public static int live_biz_pia_bgm_volume = 0x7F09061A;

    public static int live_biz_pia_bgm_volume_group = 0x7F09061B;

    public static int live_biz_pia_bgm_volume_seek = 0x7F09061C;

    public static int live_biz_pia_content = 0x7F09061D;

    public static int live_biz_pia_content_parent = 0x7F09061E;

    public static int live_biz_pia_debug_info = 0x7F09061F;

    public static int live_biz_pia_drama_id = 0x7F090620;

    public static int live_biz_pia_drama_name = 0x7F090621;

    public static int live_biz_pia_empty_img = 0x7F090622;

    public static int live_biz_pia_empty_tv = 0x7F090623;

    public static int live_biz_pia_filter_bar_divider = 0x7F090624;

    public static int live_biz_pia_filter_bgm = 0x7F090625;

    public static int live_biz_pia_filter_cover = 0x7F090626;

    public static int live_biz_pia_filter_item_name = 0x7F090627;

    public static int live_biz_pia_filter_item_root = 0x7F090628;

    public static int live_biz_pia_filter_more = 0x7F090629;

    public static int live_biz_pia_filter_more_category_bar = 0x7F09062A;

    public static int live_biz_pia_filter_more_category_list = 0x7F09062B;

    public static int live_biz_pia_filter_more_category_part = 0x7F09062C;

    public static int live_biz_pia_filter_more_count_assigned = 0x7F09062D;

    public static int live_biz_pia_filter_more_count_assigned_content = 0x7F09062E;

    public static int live_biz_pia_filter_more_count_man = 0x7F09062F;

    public static int live_biz_pia_filter_more_count_man_et = 0x7F090630;

    public static int live_biz_pia_filter_more_count_woman = 0x7F090631;

    public static int live_biz_pia_filter_more_count_woman_et = 0x7F090632;

    public static int live_biz_pia_filter_more_hint = 0x7F090633;

    public static int live_biz_pia_filter_more_tag_list = 0x7F090634;

    public static int live_biz_pia_filter_more_tag_part = 0x7F090635;

    public static int live_biz_pia_filter_more_words_list = 0x7F090636;

    public static int live_biz_pia_filter_more_words_part = 0x7F090637;

    public static int live_biz_pia_filter_sort_mode = 0x7F090638;

    public static int live_biz_pia_group_empty = 0x7F090639;

    public static int live_biz_pia_group_entity = 0x7F09063A;

    public static int live_biz_pia_img_bgm_list_empty = 0x7F09063B;

    public static int live_biz_pia_menu_bar = 0x7F09063C;

    public static int live_biz_pia_more_confirm = 0x7F09063D;

    public static int live_biz_pia_more_panel = 0x7F09063E;

    public static int live_biz_pia_more_reset = 0x7F09063F;

    public static int live_biz_pia_panel_controller = 0x7F090640;

    public static int live_biz_pia_script_collection_list = 0x7F090641;

    public static int live_biz_pia_script_content_hint = 0x7F090642;

    public static int live_biz_pia_script_mine_list = 0x7F090643;

    public static int live_biz_pia_script_search_list = 0x7F090644;

    public static int live_biz_pia_scroll_to_top = 0x7F090645;

    public static int live_biz_pia_search_bar = 0x7F090646;

    public static int live_biz_pia_search_box = 0x7F090647;

    public static int live_biz_pia_search_box_symbol = 0x7F090648;

    public static int live_biz_pia_search_cancel = 0x7F090649;

    public static int live_biz_pia_search_et = 0x7F09064A;

    public static int live_biz_pia_search_et_clear = 0x7F09064B;

    public static int live_biz_pia_search_recommend_bg = 0x7F09064C;

    public static int live_biz_pia_search_recommend_bg_top = 0x7F09064D;

    public static int live_biz_pia_search_recommend_index = 0x7F09064E;

    public static int live_biz_pia_search_recommend_tags = 0x7F09064F;

    public static int live_biz_pia_search_recommend_tags_wrapper = 0x7F090650;

    public static int live_biz_pia_search_recommend_title = 0x7F090651;

    public static int live_biz_pia_setting_item_main_bg = 0x7F090652;

    public static int live_biz_pia_setting_item_name = 0x7F090653;

    public static int live_biz_pia_setting_item_normal_bg = 0x7F090654;

    public static int live_biz_pia_setting_item_selected_bg = 0x7F090655;

    public static int live_biz_pia_setting_menu = 0x7F090656;

    public static int live_biz_pia_sort_checked = 0x7F090657;

    public static int live_biz_pia_sort_divider = 0x7F090658;

    public static int live_biz_pia_sort_mode_list = 0x7F090659;

    public static int live_biz_pia_sort_mode_panel = 0x7F09065A;

    public static int live_biz_pia_sort_tv = 0x7F09065B;

    public static int live_biz_pia_tool_bar = 0x7F09065C;

    public static int live_biz_pia_tv_bgm_list_empty = 0x7F09065D;

    public static int live_biz_pia_webview = 0x7F09065E;

    public static int live_biz_pia_webview_container = 0x7F09065F;

    /**
     * Over 0x060A to 0x065F, every live_biz_pia_ name has a consecutive index with no gaps.
     */
    public static int live_biz_pk_detail_disconnect_mic_layout = 0x7F090660;

    public static int live_biz_pk_detail_home_wave = 0x7F090661;

    public static int live_biz_pk_guest_wave = 0x7F090662;

    public static int live_biz_pk_room_guest_score = 0x7F090663;

    public static int live_biz_pk_room_home_score = 0x7F090664;

    public static int live_biz_progress = 0x7F090665;

    public static int live_biz_push_description = 0x7F090666;

    public static int live_biz_push_remain_count_tv = 0x7F090667;

    public static int live_biz_push_tv = 0x7F090668;

    public static int live_biz_roompk_myroom_score = 0x7F090669;

    public static int live_biz_roompk_otherroom_score = 0x7F09066A;

    public static int live_biz_root = 0x7F09066B;

    public static int live_biz_title = 0x7F09066C;

    public static int live_biz_video_item = 0x7F09066D;

    public static int live_biz_video_mute = 0x7F09066E;

    public static int live_biz_video_play = 0x7F09066F;

    public static int live_bk_title = 0x7F090670;

    public static int live_blood_progress_bar = 0x7F090671;

    public static int live_blood_progress_text = 0x7F090672;

    public static int live_bottom_banner = 0x7F090673;

    public static int live_bottom_banner_ll = 0x7F090674;

    public static int live_bottom_bar_bg_view = 0x7F090675;

    public static int live_bottom_btn_name = 0x7F090676;

    public static int live_bottom_divider = 0x7F090677;

    public static int live_bottom_friend_mode_button_tv = 0x7F090678;

    public static int live_bottom_friend_mode_emotion = 0x7F090679;

    public static int live_bottom_friend_mode_mute_iv = 0x7F09067A;

    public static int live_bottom_friend_mode_pia_drama = 0x7F09067B;

    public static int live_bottom_layout = 0x7F09067C;

    public static int live_bottom_line = 0x7F09067D;

    public static int live_bottom_mask = 0x7F09067E;

    public static int live_bottom_share = 0x7F09067F;

    public static int live_bottom_space = 0x7F090680;

    public static int live_box_platform_name = 0x7F090681;

    public static int live_box_progress_tv = 0x7F090682;

    public static int live_box_rate_wait_open_tv = 0x7F090683;

    public static int live_brocade_bag_item = 0x7F090684;

    public static int live_btn_accept = 0x7F090685;

    /**
     * Two indexes (0x0686 and 0x0687) are skipped between live_btn_accept and
     * live_btn_accept_revenge.
     */
    public static int live_btn_accept_revenge = 0x7F090688;

    public static int live_btn_add_music = 0x7F090689;

    public static int live_btn_back_arrow = 0x7F09068A;

    public static int live_btn_beautify = 0x7F09068B;

    public static int live_btn_bottom_friends_mode_button_layout = 0x7F09068C;

    public static int live_btn_bottom_start_live = 0x7F09068D;

    public static int live_btn_camero = 0x7F09068E;

    public static int live_btn_cancel = 0x7F09068F;

    public static int live_btn_check = 0x7F090690;

    public static int live_btn_click_rules = 0x7F090691;

    public static int live_btn_close = 0x7F090692;

    public static int live_btn_close_coupon_imm = 0x7F090693;

    public static int live_btn_close_create = 0x7F090694;

    public static int live_btn_close_mic_invite = 0x7F090695;

    public static int live_btn_close_room = 0x7F090696;

    public static int live_btn_close_room2 = 0x7F090697;

    /**
     * 0x0698 is skipped after live_btn_close_room2.
     */
    public static int live_btn_commit = 0x7F090699;

    public static int live_btn_compare_effect = 0x7F09069A;

    public static int live_btn_coupon_status = 0x7F09069B;

    public static int live_btn_create_new_notice = 0x7F09069C;

    public static int live_btn_del_notice = 0x7F09069D;

    public static int live_btn_empty_add_create_cover = 0x7F09069E;

    public static int live_btn_finish_live_rank = 0x7F09069F;

    public static int live_btn_get = 0x7F0906A0;

    public static int live_btn_goto_live = 0x7F0906A1;

    /**
     * 0x06A2 is skipped before live_btn_jump.
     */
    public static int live_btn_jump = 0x7F0906A3;

    public static int live_btn_leave_host_mic = 0x7F0906A4;

    public static int live_btn_mic_invite = 0x7F0906A5;

    public static int live_btn_mini_room = 0x7F0906A6;

    public static int live_btn_mini_room2 = 0x7F0906A7;

    public static int live_btn_mirror = 0x7F0906A8;

    public static int live_btn_more_hot_word = 0x7F0906A9;

    /**
     * 0x06AA and 0x06AB are skipped before live_btn_open.
     */
    public static int live_btn_open = 0x7F0906AC;

    public static int live_btn_open_noble = 0x7F0906AD;

    public static int live_btn_permission_close = 0x7F0906AE;

    public static int live_btn_play = 0x7F0906AF;

    public static int live_btn_play_mode = 0x7F0906B0;

    public static int live_btn_play_next = 0x7F0906B1;

    public static int live_btn_play_pre = 0x7F0906B2;

    public static int live_btn_props = 0x7F0906B3;

    public static int live_btn_random_name = 0x7F0906B4;

    public static int live_btn_receive_coupon = 0x7F0906B5;

    /**
     * 0x06B6 is skipped before live_btn_refuse_revenge.
     */
    public static int live_btn_refuse_revenge = 0x7F0906B7;

    public static int live_btn_reset_progress = 0x7F0906B8;

    public static int live_btn_right = 0x7F0906B9;

    public static int live_btn_room_close_clear_ff = 0x7F0906BA;

    public static int live_btn_room_close_clear_ic = 0x7F0906BB;

    public static int live_btn_room_close_clear_ll = 0x7F0906BC;

    public static int live_btn_room_close_clear_tv = 0x7F0906BD;

    public static int live_btn_select_follow_rules = 0x7F0906BE;

    /**
     * The last entry shown, with entry index 0x06BF (1727 in decimal). Any field added after it
     * must have a higher value to keep the name and value order used throughout this class.
     */
    public static int live_btn_send_gift = 0x7F0906BF;

}
