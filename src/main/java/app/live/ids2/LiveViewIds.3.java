package app.live.ids2;

/**
 * Holds int identifiers, one per name. The fields are public static but not final, so they are not
 * compile-time constants. Each read sees the current value, and any code with access can overwrite
 * it, so nothing here stops two names from ending up with the same value later.
 */
public final class LiveViewIds {
    /**
     * Values rise strictly in declaration order and no two fields share one. Code that maps an id
     * back to a single name depends on that uniqueness; a duplicate would make two names
     * indistinguishable.
     */
    public static int host_update_msg_tv = 2131297361;

    public static int host_v_action = 2131297362;

    public static int host_v_container = 2131297363;

    public static int host_v_divider = 2131297364;

    public static int host_v_guide_bg_bottom = 2131297365;

    public static int host_v_like = 2131297366;

    public static int host_v_shadow = 2131297367;

    public static int host_v_stub = 2131297368;

    public static int host_v_tabs_bg = 2131297369;

    public static int host_v_top_bg = 2131297370;

    public static int host_vg_fragment_container = 2131297371;

    public static int host_video_ad_view = 2131297372;

    public static int host_video_item_layout = 2131297373;

    public static int host_video_item_view_layout = 2131297374;

    public static int host_video_play_retry = 2131297375;

    public static int host_view_count_down = 2131297376;

    public static int host_viewpager = 2131297377;

    public static int host_vip_tab_top_bg = 2131297378;

    public static int host_vip_tab_viewage = 2131297379;

    public static int host_vs_family_member = 2131297380;

    public static int host_vs_guide = 2131297381;

    public static int host_vs_iting_return_btn = 2131297382;

    public static int host_vs_layout = 2131297383;

    public static int host_vs_mid = 2131297384;

    public static int host_weixin_group_icon = 2131297385;

    public static int host_wheel_option_view = 2131297386;

    public static int host_xm_ad_media_view = 2131297387;

    public static int host_xm_ad_media_view_vertical = 2131297388;

    public static int host_year = 2131297389;

    public static int hour = 2131297390;

    public static int hybrid_ad_top_toast = 2131297391;

    public static int hybrid_ad_top_toast_icon = 2131297392;

    public static int hybrid_ad_top_toast_layout = 2131297393;

    public static int icon = 2131297394;

    public static int icon_group = 2131297395;

    public static int icon_pk_normal = 2131297396;

    public static int icon_pk_rank = 2131297397;

    public static int id_space = 2131297398;

    /**
     * The sequence skips a value between id_space (2131297398) and ignore (2131297400). No field
     * in this class holds 2131297399, so adding one with that value would not collide here.
     */
    public static int ignore = 2131297400;

    public static int ignoreRequest = 2131297401;

    public static int image = 2131297402;

    public static int image_animation = 2131297403;

    public static int image_animation_nod = 2131297404;

    public static int image_animation_shake = 2131297405;

    public static int image_no_content = 2131297406;

    public static int image_view_crop = 2131297407;

    public static int image_view_logo = 2131297408;

    public static int image_view_state_aspect_ratio = 2131297409;

    public static int image_view_state_rotate = 2131297410;

    public static int image_view_state_scale = 2131297411;

    public static int imgGift = 2131297412;

    /**
     * Another skip: imgGift is 2131297412 and img_audio is 2131297414, so 2131297413 is not used
     * in this class.
     */
    public static int img_audio = 2131297414;

    public static int img_bar_left = 2131297415;

    /**
     * img_bar_left (2131297415) to img_error_ic (2131297418) leaves 2131297416 and 2131297417
     * unassigned here.
     */
    public static int img_error_ic = 2131297418;

    public static int img_green_success = 2131297419;

    public static int img_loading_close = 2131297420;

    public static int img_megvii_shade = 2131297421;

    public static int indeterminate = 2131297422;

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

    public static int jumpToEnd = 2131297457;

    public static int jumpToStart = 2131297458;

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
     * legacy (2131297495) follows left_success_bg (2131297493), skipping 2131297494.
     */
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
     * This is a large jump, from listview at 2131297509 to liveAiProp at 2131297536. The 26 values
     * in between are held by no field in this class.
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
     * Another large jump, from zenmeRelLayout at 2131297572 to live_MusicLv at 2131297647. That
     * leaves 74 values between them unassigned here.
     */
    public static int live_MusicLv = 2131297647;

    public static int live_accept = 2131297648;

    public static int live_activity_tv = 2131297649;

    public static int live_ad_promotion = 2131297650;

    public static int live_add_music_center = 2131297651;

    public static int live_add_progress = 2131297652;

    public static int live_admin_display = 2131297654;

    public static int live_admin_hint = 2131297655;

    public static int live_admin_list_layout = 2131297656;

    public static int live_admin_remove_progress = 2131297657;

    public static int live_album = 2131297658;

    public static int live_album_bottom_bg = 2131297659;

    public static int live_album_mask = 2131297662;

    public static int live_album_root_view = 2131297664;

    public static int live_album_top_bg = 2131297665;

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

    public static int live_bgmusic_volumn_seek_bar = 2131297756;

    /**
     * Several fields differ only in letter case, for example live_biz_Pia_filter_more_count_bar
     * and the lowercase live_biz_pia_ names further down. Java names are case-sensitive, so these
     * are separate fields with their own values, and a lookup by name must match case exactly.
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
     * live_biz_detail__home_name has a double underscore. It is a distinct name from any
     * single-underscore spelling, so referring to it with one underscore fails to compile.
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
}
