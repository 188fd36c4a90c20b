package app.ids;

// Public static int constants holding view resource IDs for live-room layouts, controls and widgets.
public final class LiveViewIds {
    /**
     * These fields are static but not final, so they are not compile-time constants. Every use
     * reads the field at run time instead of having the number copied into the calling class. That
     * also means none of them can serve as a switch case label or as an annotation value. Code
     * that needs those must compare with if/else instead.
     */
    public static int iv_search_wealth_level = 2131297455;
    public static int iv_topic = 2131297456;
    public static int jumpToEnd = 2131297457;
    public static int jumpToStart = 2131297458;
    public static int key_for_view_ubt_properties = 2131297459;
    public static int key_for_view_ubt_properties_is_visible = 2131297460;
    public static int key_for_view_ubt_properties_test = 2131297461;
    public static int key_for_view_ubt_traceid = 2131297462;
    /**
     * The numbers are not contiguous. keyboard_more is 2131297463 and labeled is 2131297469, so
     * five values are skipped between them. Code must not compute one ID from another by adding an
     * offset, or count entries by subtracting the first value from the last.
     */
    public static int keyboard_more = 2131297463;
    public static int labeled = 2131297469;
    public static int layout = 2131297474;
    public static int layout_aspect_ratio = 2131297475;
    public static int layout_center = 2131297476;
    public static int layout_hot_word = 2131297477;
    public static int layout_left = 2131297478;
    public static int layout_more_panel = 2131297479;
    public static int layout_right = 2131297480;
    public static int layout_rotate_wheel = 2131297481;
    public static int layout_scale_wheel = 2131297482;
    public static int left = 2131297483;
    public static int leftBtn = 2131297484;
    public static int leftToRight = 2131297485;
    public static int left_fill = 2131297488;
    public static int left_fit = 2131297489;
    public static int legacy = 2131297495;
    public static int line = 2131297496;
    public static int line1 = 2131297497;
    public static int line2 = 2131297498;
    public static int line3 = 2131297499;
    public static int line_2 = 2131297500;
    public static int linear = 2131297502;
    public static int linear_wheel = 2131297503;
    public static int linearlayout_checkbox_hot_area = 2131297504;
    public static int linearlayout_checkbox_hot_area_credit = 2131297505;
    public static int listMode = 2131297506;
    public static int list_item = 2131297507;
    public static int listview = 2131297509;
    /**
     * The run of names starting with liveBtn and liveClose ends at zenmeRelLayout (2131297572).
     * live_MusicLv follows at 2131297647, a gap of 75. Names beginning with capitals or camel case
     * sort before names that use underscores, which is why the two families are listed apart.
     */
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
    public static int liveLuckbagBigAnim = 2131297560;
    public static int liveLuckyBagIv = 2131297561;
    public static int liveLucyBagCountDown = 2131297562;
    public static int livePlayerBottomView = 2131297563;
    public static int liveRedContent = 2131297564;
    public static int liveRedContent_recycler_view = 2131297565;
    public static int liveRootConstraintLayout = 2131297567;
    public static int liveTimedLucyBagLayout = 2131297568;
    public static int liveUserHeadDefaultDecorate = 2131297569;
    public static int liveUserHeadIcon = 2131297570;
    public static int zenmeRelCountDown = 2131297571;
    public static int zenmeRelLayout = 2131297572;
    /**
     * Different spellings name different fields here. live_backIv, live_back_iv and live_bg_iv are
     * separate entries with values 2131297725, 2131297728 and 2131297747. A lookup must use the
     * exact spelling, because a near match can resolve to a different view.
     */
    public static int live_MusicLv = 2131297647;
    public static int live_ad_promotion = 2131297650;
    public static int live_add_music_center = 2131297651;
    public static int live_album = 2131297658;
    public static int live_album_bottom_bg = 2131297659;
    public static int live_album_mask = 2131297662;
    public static int live_album_root_view = 2131297664;
    public static int live_album_top_bg = 2131297665;
    public static int live_anchor_amount_describe = 2131297669;
    public static int live_anchor_amount_tv = 2131297670;
    public static int live_anim_right = 2131297692;
    public static int live_announce_input_content = 2131297696;
    public static int live_announce_layout = 2131297697;
    public static int live_audience_task_iv = 2131297710;
    public static int live_backIv = 2131297725;
    public static int live_back_blur = 2131297726;
    public static int live_back_btn = 2131297727;
    public static int live_back_iv = 2131297728;
    public static int live_banner_indicator = 2131297731;
    public static int live_banner_type_tv = 2131297733;
    public static int live_bg = 2131297739;
    public static int live_bg_choose_status = 2131297742;
    public static int live_bg_dialog_scroll_dialog_flower_v = 2131297743;
    public static int live_bg_fans_card = 2131297744;
    public static int live_bg_iv = 2131297747;
    public static int live_bg_list_mask = 2131297748;
    public static int live_bg_progress_background = 2131297751;
    public static int live_bg_progress_solid = 2131297752;
    public static int live_bg_red_oval = 2131297753;
    public static int live_bg_top_view = 2131297754;
    public static int live_bgmusic_volumn_seek_bar = 2131297756;
    /**
     * live_biz_Pia_filter_more_count_bar uses a capital P, and
     * live_biz_pia_filter_more_category_bar uses a lowercase p. They are separate fields with
     * values 2131297762 and 2131297834. The capital form sorts earlier, so the two filter bar
     * families are not next to each other.
     */
    public static int live_biz_Pia_filter_more_count_bar = 2131297762;
    public static int live_biz_Pia_filter_more_tag_bar = 2131297763;
    public static int live_biz_Pia_filter_more_words_bar = 2131297764;
    public static int live_biz_album_photo_vp = 2131297765;
    /**
     * The double underscore in live_biz_detail__home_name is part of the field name. Referring to
     * it with a single underscore names no field in this class and will not compile.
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
    public static int live_biz_pia_filter_more_count_man = 2131297839;
    public static int live_biz_pia_filter_more_count_man_et = 2131297840;
    public static int live_biz_pia_filter_more_count_woman = 2131297841;
    public static int live_biz_pia_filter_more_count_woman_et = 2131297842;
    public static int live_biz_pia_filter_more_hint = 2131297843;
    public static int live_biz_pia_filter_more_tag_list = 2131297844;
    public static int live_biz_pia_filter_more_tag_part = 2131297845;
    public static int live_biz_pia_filter_more_words_list = 2131297846;
    public static int live_biz_pia_filter_more_words_part = 2131297847;
    public static int live_biz_pia_filter_sort_mode = 2131297848;
    public static int live_biz_pia_group_empty = 2131297849;
    public static int live_biz_pia_group_entity = 2131297850;
    public static int live_biz_pia_img_bgm_list_empty = 2131297851;
    public static int live_biz_pia_menu_bar = 2131297852;
    public static int live_biz_pia_more_confirm = 2131297853;
    public static int live_biz_pia_more_panel = 2131297854;
    public static int live_biz_pia_more_reset = 2131297855;
    public static int live_biz_pia_panel_controller = 2131297856;
    public static int live_biz_pia_script_collection_list = 2131297857;
    public static int live_biz_pia_script_content_hint = 2131297858;
    public static int live_biz_pia_script_mine_list = 2131297859;
    public static int live_biz_pia_script_search_list = 2131297860;
    public static int live_biz_pia_scroll_to_top = 2131297861;
    public static int live_biz_pia_search_bar = 2131297862;
    public static int live_biz_pia_search_box = 2131297863;
    public static int live_biz_pia_search_box_symbol = 2131297864;
    public static int live_biz_pia_search_cancel = 2131297865;
    public static int live_biz_pia_search_et = 2131297866;
    public static int live_biz_pia_search_et_clear = 2131297867;
    public static int live_biz_pia_search_recommend_bg = 2131297868;
    public static int live_biz_pia_search_recommend_bg_top = 2131297869;
    public static int live_biz_pia_search_recommend_index = 2131297870;
    public static int live_biz_pia_search_recommend_tags = 2131297871;
    public static int live_biz_pia_search_recommend_tags_wrapper = 2131297872;
    public static int live_biz_pia_search_recommend_title = 2131297873;
    public static int live_biz_pia_setting_item_main_bg = 2131297874;
    public static int live_biz_pia_setting_item_name = 2131297875;
    public static int live_biz_pia_setting_item_normal_bg = 2131297876;
    public static int live_biz_pia_setting_item_selected_bg = 2131297877;
    public static int live_biz_pia_setting_menu = 2131297878;
    public static int live_biz_pia_sort_checked = 2131297879;
    public static int live_biz_pia_sort_divider = 2131297880;
    public static int live_biz_pia_sort_mode_list = 2131297881;
    public static int live_biz_pia_sort_mode_panel = 2131297882;
    public static int live_biz_pia_sort_tv = 2131297883;
    public static int live_biz_pia_tool_bar = 2131297884;
    public static int live_biz_pia_tv_bgm_list_empty = 2131297885;
    public static int live_biz_pia_webview = 2131297886;
    public static int live_biz_pia_webview_container = 2131297887;
    public static int live_biz_pk_detail_disconnect_mic_layout = 2131297888;
    public static int live_biz_pk_detail_home_wave = 2131297889;
    public static int live_biz_pk_guest_wave = 2131297890;
    public static int live_biz_pk_room_guest_score = 2131297891;
    public static int live_biz_pk_room_home_score = 2131297892;
    public static int live_biz_progress = 2131297893;
    public static int live_biz_push_description = 2131297894;
    public static int live_biz_push_remain_count_tv = 2131297895;
    public static int live_biz_push_tv = 2131297896;
    public static int live_biz_roompk_myroom_score = 2131297897;
    public static int live_biz_roompk_otherroom_score = 2131297898;
    public static int live_biz_root = 2131297899;
    public static int live_biz_video_item = 2131297901;
    public static int live_biz_video_mute = 2131297902;
    public static int live_biz_video_play = 2131297903;
    public static int live_bk_title = 2131297904;
    public static int live_blood_progress_bar = 2131297905;
    public static int live_blood_progress_text = 2131297906;
    public static int live_bottom_banner = 2131297907;
    public static int live_bottom_banner_ll = 2131297908;
    public static int live_bottom_divider = 2131297911;
    public static int live_bottom_mask = 2131297918;
    public static int live_bottom_share = 2131297919;
    public static int live_box_platform_name = 2131297921;
    public static int live_box_progress_tv = 2131297922;
    public static int live_box_rate_wait_open_tv = 2131297923;
    public static int live_brocade_bag_item = 2131297924;
    public static int live_btn_accept = 2131297925;
    public static int live_btn_add_music = 2131297929;
    public static int live_btn_back_arrow = 2131297930;
    public static int live_btn_camero = 2131297934;
    public static int live_btn_cancel = 2131297935;
    public static int live_btn_close = 2131297938;
    public static int live_btn_commit = 2131297945;
    public static int live_btn_get = 2131297952;
    public static int live_btn_more_hot_word = 2131297961;
    public static int live_btn_open_noble = 2131297965;
    public static int live_btn_play = 2131297967;
    public static int live_btn_play_mode = 2131297968;
    public static int live_btn_play_next = 2131297969;
    public static int live_btn_play_pre = 2131297970;
    public static int live_btn_right = 2131297977;
    public static int live_btn_send_gift = 2131297983;
    public static int live_btn_single_confirm = 2131297986;
    public static int live_btn_store = 2131297988;
    public static int live_bullet_angle = 2131297991;
    public static int live_bullet_avatar_decorate_iv = 2131297992;
    public static int live_bullet_avatar_iv = 2131297993;
    public static int live_bullet_count_down_tv = 2131297994;
    public static int live_bullet_decorate_item = 2131297995;
    public static int live_bullet_info_tv = 2131297996;
    public static int live_bullet_itemview = 2131297997;
    public static int live_bullet_lock_state = 2131297998;
    public static int live_bullet_net_error_layout = 2131297999;
    public static int live_bullet_panel_title = 2131298000;
    public static int live_bullet_pop_tv = 2131298001;
    public static int live_bullet_preview_avatar = 2131298002;
    public static int live_bullet_preview_avatar_decorate = 2131298003;
    public static int live_bullet_preview_content = 2131298004;
    public static int live_bullet_preview_fan_tag_iv = 2131298005;
    public static int live_bullet_preview_layout = 2131298006;
    public static int live_bullet_preview_text_tv = 2131298007;
    public static int live_bullet_preview_title = 2131298008;
    public static int live_bullet_recyclerview = 2131298009;
    public static int live_bullet_tag_iv = 2131298010;
    public static int live_bullet_template_empty = 2131298011;
    public static int live_bullet_template_empty_retry = 2131298012;
    public static int live_bullet_template_empty_title = 2131298013;
    /**
     * live_cancel (2131298028), live_btn_cancel (2131297935) and live_dialog_cancel (2131298263)
     * each hold their own value. Matching a clicked view's ID against one of them will not match
     * the others.
     */
    public static int live_cancel = 2131298028;
    public static int live_card_gap_1 = 2131298030;
    public static int live_card_gap_2 = 2131298031;
    public static int live_center_space = 2131298043;
    public static int live_charm_iv = 2131298047;
    public static int live_chat_album_img = 2131298049;
    public static int live_chat_album_img_mask = 2131298050;
    public static int live_chat_album_more = 2131298051;
    public static int live_chat_album_video_play = 2131298052;
    public static int live_chat_card_announce_view = 2131298053;
    public static int live_chat_chairs_layout = 2131298054;
    public static int live_chat_container = 2131298056;
    public static int live_chat_enter_room = 2131298057;
    public static int live_chat_ext = 2131298058;
    public static int live_chat_msg_avatar = 2131298060;
    public static int live_chat_msg_avatar_decorate = 2131298061;
    public static int live_chat_msg_bubble = 2131298062;
    public static int live_chat_msg_bubble_dynamic_right_bottom = 2131298063;
    public static int live_chat_msg_bubble_dynamic_right_top = 2131298064;
    public static int live_chat_msg_bubble_guide_left = 2131298065;
    public static int live_chat_msg_call_to_action_content = 2131298066;
    public static int live_chat_msg_content = 2131298067;
    public static int live_chat_msg_content_ext = 2131298068;
    public static int live_chat_msg_extend_group = 2131298069;
    public static int live_chat_msg_guide_action_content = 2131298070;
    public static int live_chat_msg_head = 2131298071;
    public static int live_chat_msg_head_and_content = 2131298072;
    public static int live_chat_msg_progress = 2131298073;
    public static int live_chat_msg_status = 2131298074;
    public static int live_chat_msg_title = 2131298075;
    public static int live_chat_msg_welcome_avatar = 2131298076;
    public static int live_chat_msg_welcome_content = 2131298077;
    public static int live_chat_photo = 2131298078;
    public static int live_chat_topic = 2131298081;
    public static int live_chat_user_card_medal_arrow = 2131298082;
    public static int live_chat_user_card_medal_bg_iv = 2131298083;
    public static int live_chat_user_card_medal_icon = 2131298084;
    public static int live_chat_user_card_medal_num = 2131298085;
    public static int live_chat_user_nickname2 = 2131298086;
    public static int live_check_tab_tag = 2131298089;
    public static int live_checkbox = 2131298090;
    public static int live_choose_scrip_layout = 2131298093;
    public static int live_choose_scrip_tv = 2131298094;
    public static int live_cl_ai_bubble = 2131298096;
    public static int live_cl_container = 2131298097;
    public static int live_cl_user = 2131298102;
    public static int live_close = 2131298105;
    public static int live_close_btn = 2131298106;
    public static int live_close_tv = 2131298109;
    public static int live_close_tv_room_cancel = 2131298110;
    public static int live_common_close_iv_ad = 2131298117;
    public static int live_common_dialog_h5_rl = 2131298118;
    public static int live_common_fans_card = 2131298119;
    public static int live_common_fans_enter_room = 2131298120;
    public static int live_common_iv_ad = 2131298121;
    public static int live_common_iv_explain = 2131298122;
    public static int live_common_ll_buy_explain = 2131298123;
    public static int live_common_noble_enter_room = 2131298124;
    public static int live_common_rl_ad = 2131298125;
    public static int live_common_rl_explain = 2131298126;
    public static int live_common_room_gift_rank_avatar_iv_crown = 2131298127;
    public static int live_common_shop_view = 2131298128;
    public static int live_common_tv_amount_explain = 2131298129;
    public static int live_common_tv_content = 2131298130;
    public static int live_common_tv_desc = 2131298131;
    public static int live_common_tv_loot_explain = 2131298132;
    public static int live_common_tv_name_ad = 2131298133;
    public static int live_common_tv_name_explain = 2131298134;
    /**
     * live_componennt is spelled as shown. Callers must use this exact spelling.
     */
    public static int live_componennt = 2131298150;
    public static int live_container = 2131298151;
    public static int live_container_ripple = 2131298157;
    public static int live_content = 2131298158;
    public static int live_content_container = 2131298160;
    public static int live_content_fl = 2131298161;
    public static int live_content_scroll_view = 2131298163;
    public static int live_content_tv = 2131298164;
    public static int live_content_wrapper = 2131298166;
    public static int live_countdown_describe = 2131298175;
    public static int live_countdown_rank_desc_tv = 2131298176;
    public static int live_countdown_tv = 2131298177;
    public static int live_course_iv_lock_screen = 2131298187;
    public static int live_cp_revenue_medal = 2131298194;
    /**
     * Fields ending in _mp4 are still view IDs like every other entry here. The int only
     * identifies a view, and nothing in this class links it to a media file.
     */
    public static int live_create_live_background_mp4 = 2131298196;
    public static int live_dataLv = 2131298200;
    public static int live_desc = 2131298254;
    public static int live_descTv = 2131298255;
    public static int live_describeTv = 2131298257;
    public static int live_dialog_bg = 2131298258;
    public static int live_dialog_bottom_button_layout = 2131298259;
    public static int live_dialog_bottom_line = 2131298260;
    public static int live_dialog_button_line = 2131298261;
    public static int live_dialog_button_two = 2131298262;
    public static int live_dialog_cancel = 2131298263;
    public static int live_dialog_cancel_btn = 2131298264;
    public static int live_dialog_center_btn = 2131298265;
    public static int live_dialog_content = 2131298266;
    public static int live_dialog_content_layout = 2131298267;
    public static int live_dialog_head_iv = 2131298268;
    public static int live_dialog_left_btn = 2131298269;
    /**
     * live_dialog_normal_cancle is spelled as shown. Callers must use this exact spelling.
     */
    public static int live_dialog_normal_cancle = 2131298272;
    public static int live_dialog_normal_content_tv = 2131298273;
    public static int live_dialog_normal_ok = 2131298274;
    public static int live_dialog_normal_title_tv = 2131298275;
    public static int live_dialog_ok_btn = 2131298276;
    public static int live_dialog_right_btn = 2131298277;
    public static int live_dialog_root = 2131298279;
    public static int live_dialog_title = 2131298280;
    /**
     * live_display_chat_room_background_mp4 (2131298284) and live_display_ent_room_background_mp4
     * (2131298286) sit next to live_display_ent_room_background (2131298285). The plain and _mp4
     * names are distinct values, so each must be looked up on its own.
     */
    public static int live_display_chat_room_background_mp4 = 2131298284;
    public static int live_display_ent_room_background = 2131298285;
    public static int live_display_ent_room_background_mp4 = 2131298286;
    public static int live_display_image_request = 2131298287;
    public static int live_display_ktv_room_background = 2131298288;
    public static int live_divide = 2131298290;
    public static int live_divide1 = 2131298291;
    public static int live_divide2 = 2131298292;
    public static int live_divide3 = 2131298293;
    /**
     * live_divide_first (2131298294) is the highest value in this class. Any range check built
     * from these fields must include it as the upper bound, and must include
     * iv_search_wealth_level (2131297455) as the lower bound.
     */
    public static int live_divide_first = 2131298294;
}
