package app.resources7;

// Drawable resource ids for the host app and live features.
public final class LiveDrawableIds {
    /**
     * Ids rise by one per name in plain string order of the names, not in any numeric or feature
     * order. Adding or removing a name shifts the numbers of every name sorted after it, so code
     * should refer to the field and never store the raw number.
     */
    public static int host_ic_x_close_n_line_regular_20_grey = 2131231556;
    public static int host_ic_zhanwai_v = 2131231557;
    public static int host_icon_add_account = 2131231558;
    public static int host_icon_album_clothes_matrix = 2131231559;
    public static int host_icon_album_xiejiao_clothes = 2131231560;
    public static int host_icon_album_xiejiao_clothes_style1 = 2131231561;
    public static int host_icon_alert = 2131231562;
    public static int host_icon_arrow_bottom = 2131231563;
    public static int host_icon_arrow_top = 2131231564;
    public static int host_icon_back_white = 2131231565;
    public static int host_icon_clear = 2131231566;
    public static int host_icon_close_black = 2131231567;
    public static int host_icon_float_sound_play = 2131231568;
    public static int host_icon_list_null_bg = 2131231569;
    public static int host_icon_setting_more = 2131231570;
    public static int host_icon_share_qq = 2131231571;
    public static int host_icon_share_qzone = 2131231572;
    public static int host_icon_share_sina = 2131231573;
    public static int host_icon_share_weixin = 2131231574;
    public static int host_icon_share_weixin_circle = 2131231575;
    public static int host_icon_top = 2131231576;
    public static int host_image_camera_bg = 2131231577;
    public static int host_image_default_145 = 2131231578;
    public static int host_image_default_202 = 2131231579;
    public static int host_image_default_f3f4f5 = 2131231580;
    public static int host_image_select_camera = 2131231581;
    public static int host_imager_save_btn = 2131231582;
    public static int host_imager_share_btn = 2131231583;
    public static int host_img_child_protect = 2131231584;
    public static int host_img_child_protect_not_open = 2131231585;
    public static int host_img_loading3 = 2131231586;
    public static int host_img_picker_bucket = 2131231587;
    public static int host_img_selected = 2131231588;
    public static int host_img_selected_small = 2131231589;
    public static int host_img_share_honor_bg = 2131231590;
    public static int host_img_skeleton_header_loading = 2131231591;
    public static int host_img_skeleton_header_mine_page = 2131231592;
    public static int host_img_skeleton_item_loading = 2131231593;
    public static int host_img_tindan_cover_right = 2131231594;
    public static int host_img_tindan_cover_right_new = 2131231595;
    public static int host_img_unselected = 2131231596;
    public static int host_img_unselected_small = 2131231597;
    public static int host_import_tab_01 = 2131231598;
    public static int host_import_tab_15 = 2131231599;
    public static int host_input_bg = 2131231600;
    public static int host_item_selector_2 = 2131231601;
    public static int host_live_ic_decorate_selected = 2131231602;
    public static int host_live_ic_decorate_unselected = 2131231603;
    public static int host_live_ic_loading_circle = 2131231604;
    public static int host_live_icon_beautify_none = 2131231605;
    public static int host_live_ting_circle_download = 2131231606;
    public static int host_login_highlight_btn_bg = 2131231607;
    public static int host_login_out_strategy_close = 2131231608;
    public static int host_mask = 2131231609;
    public static int host_mine_strong_tip_close_icon = 2131231610;
    public static int host_mine_v9_tab_01 = 2131231611;
    public static int host_mine_v9_tab_15 = 2131231612;
    public static int host_minors_tips_dialog_bg = 2131231613;
    public static int host_myclub_bg_sound_wave = 2131231614;
    public static int host_no_content = 2131231615;
    public static int host_no_net = 2131231616;
    public static int host_no_net_for_webview = 2131231617;
    public static int host_no_search_result = 2131231618;
    public static int host_notification_default = 2131231619;
    public static int host_notification_push_new = 2131231620;
    /**
     * The organization level icons sort as strings, so the numeric suffix does not match the
     * offset from level 0. Level 0 is 2131231621, level 1 is 2131231622 and level 10 is
     * 2131231623, but level 2 is 2131231630. An id for level n can't be computed as level 0 plus
     * n; pick the field by name or build a lookup table from these fields.
     */
    public static int host_organization_level_0 = 2131231621;
    public static int host_organization_level_1 = 2131231622;
    public static int host_organization_level_10 = 2131231623;
    public static int host_organization_level_11 = 2131231624;
    public static int host_organization_level_12 = 2131231625;
    public static int host_organization_level_13 = 2131231626;
    public static int host_organization_level_14 = 2131231627;
    public static int host_organization_level_15 = 2131231628;
    public static int host_organization_level_16 = 2131231629;
    public static int host_organization_level_2 = 2131231630;
    public static int host_organization_level_3 = 2131231631;
    public static int host_organization_level_4 = 2131231632;
    public static int host_organization_level_5 = 2131231633;
    public static int host_organization_level_6 = 2131231634;
    public static int host_organization_level_7 = 2131231635;
    public static int host_organization_level_8 = 2131231636;
    public static int host_organization_level_9 = 2131231637;
    public static int host_pause_in_track_item = 2131231638;
    public static int host_permission_set_finish = 2131231639;
    public static int host_persiona_right_arrow = 2131231640;
    public static int host_play_in_track_item = 2131231641;
    public static int host_plugin_download_progress = 2131231642;
    public static int host_progress_create_live = 2131231643;
    public static int host_push_1v1_right_sayhi = 2131231644;
    public static int host_push_card_1v1_close = 2131231645;
    public static int host_quick_setup_bg_check = 2131231646;
    public static int host_radiobutton_selected_n_n_fill_n_16 = 2131231647;
    public static int host_radiobutton_unselected_n_n_line_n_16 = 2131231648;
    public static int host_rating_selected = 2131231649;
    public static int host_rating_unselected = 2131231650;
    public static int host_rect_radius_10_color_ffffff = 2131231651;
    public static int host_rect_radius_30_color_f86442 = 2131231652;
    public static int host_rect_white_bg = 2131231653;
    public static int host_seek_bar_thumb_oval_orange = 2131231654;
    public static int host_seek_bar_thumb_transparent = 2131231655;
    public static int host_seekbar_horizontal_for_play_tab = 2131231656;
    public static int host_seekbar_horizontal_for_play_tab_no_corner = 2131231657;
    public static int host_seekbar_thumb_66ffffff_ffffff = 2131231658;
    public static int host_seekbar_thumb_white = 2131231659;
    public static int host_seekbar_volume_enhance_drawable = 2131231660;
    public static int host_shape_dync_not_sync_circle = 2131231661;
    public static int host_shape_not_sync_circle_confirm_btn = 2131231662;
    public static int host_share_add_to_desktop = 2131231663;
    public static int host_share_bg_last_share = 2131231664;
    public static int host_share_bg_recommend_share = 2131231665;
    public static int host_share_community = 2131231666;
    public static int host_share_copy_link = 2131231667;
    public static int host_share_dislike = 2131231668;
    public static int host_share_download = 2131231669;
    public static int host_share_group = 2131231670;
    public static int host_share_group_land = 2131231671;
    public static int host_share_more = 2131231672;
    public static int host_share_qr = 2131231673;
    public static int host_share_qr_land = 2131231674;
    public static int host_share_save_local = 2131231675;
    public static int host_share_show_detail = 2131231676;
    public static int host_share_ting_land = 2131231677;
    public static int host_share_vip_gift_arrow = 2131231678;
    public static int host_share_vip_gift_icon = 2131231679;
    public static int host_share_wx_group = 2131231680;
    public static int host_shoot_icon_prop_default = 2131231681;
    public static int host_shoot_item_icon_download = 2131231682;
    public static int host_slide_guide_1 = 2131231683;
    public static int host_slide_guide_2 = 2131231684;
    public static int host_small_progress = 2131231685;
    public static int host_subscribe_tab_01 = 2131231686;
    public static int host_subscribe_tab_15 = 2131231687;
    public static int host_switch_close = 2131231688;
    public static int host_switch_open = 2131231689;
    public static int host_switch_selector = 2131231690;
    public static int host_sync_dynamic_check_selector = 2131231691;
    public static int host_text_selector_gray = 2131231692;
    public static int host_text_selector_orange = 2131231693;
    public static int host_theme_bottom_tab_background = 2131231694;
    public static int host_theme_elderly_bottom_tab_background = 2131231695;
    public static int host_theme_ic_title_bar_download_pressed = 2131231696;
    public static int host_tinglist_edit_dialog_bg = 2131231697;
    public static int host_tip_triangle_dark = 2131231698;
    public static int host_tip_triangle_light1 = 2131231699;
    public static int host_tip_triangle_light2 = 2131231700;
    public static int host_tip_triangle_theme_dark = 2131231701;
    public static int host_titlebar_more = 2131231702;
    public static int host_titlebar_more_red = 2131231703;
    public static int host_titlebar_more_selector = 2131231704;
    public static int host_titlebar_send_btn_text_color = 2131231705;
    public static int host_to_login_bg = 2131231706;
    public static int host_triangle_center = 2131231707;
    public static int host_triangle_edge1 = 2131231708;
    public static int host_unread_number_ff4444_1stroke = 2131231709;
    public static int host_unread_number_ff4444_no_stroke = 2131231710;
    public static int host_update_pop_bg = 2131231711;
    /**
     * The creative level icons run from 1 to 10, with no level 0, and are ordered as strings.
     * Level 1 is 2131231712, level 10 is 2131231713 and level 2 is 2131231714. Adding a level
     * offset to the level 1 id gives the wrong icon for every level past 1.
     */
    public static int host_v_creative_level_1 = 2131231712;
    public static int host_v_creative_level_10 = 2131231713;
    public static int host_v_creative_level_2 = 2131231714;
    public static int host_v_creative_level_3 = 2131231715;
    public static int host_v_creative_level_4 = 2131231716;
    public static int host_v_creative_level_5 = 2131231717;
    public static int host_v_creative_level_6 = 2131231718;
    public static int host_v_creative_level_7 = 2131231719;
    public static int host_v_creative_level_8 = 2131231720;
    public static int host_v_creative_level_9 = 2131231721;
    /**
     * The grade level icons run from 1 to 16 and sort as strings like the others. Level 1 is
     * 2131231722, level 10 through 16 take 2131231723 to 2131231729, and level 2 starts at
     * 2131231730. An index into this range is not the level number.
     */
    public static int host_v_grade_level_1 = 2131231722;
    public static int host_v_grade_level_10 = 2131231723;
    public static int host_v_grade_level_11 = 2131231724;
    public static int host_v_grade_level_12 = 2131231725;
    public static int host_v_grade_level_13 = 2131231726;
    public static int host_v_grade_level_14 = 2131231727;
    public static int host_v_grade_level_15 = 2131231728;
    public static int host_v_grade_level_16 = 2131231729;
    public static int host_v_grade_level_2 = 2131231730;
    public static int host_v_grade_level_3 = 2131231731;
    public static int host_v_grade_level_4 = 2131231732;
    public static int host_v_grade_level_5 = 2131231733;
    public static int host_v_grade_level_6 = 2131231734;
    public static int host_v_grade_level_7 = 2131231735;
    public static int host_v_grade_level_8 = 2131231736;
    public static int host_v_grade_level_9 = 2131231737;
    public static int host_v_line = 2131231738;
    public static int host_v_sex_female = 2131231739;
    public static int host_v_sex_male = 2131231740;
    public static int host_valuationshape = 2131231741;
    public static int host_verify_code_refresh = 2131231742;
    public static int host_video_ic_loading = 2131231743;
    public static int host_video_play_btn_big_bg = 2131231744;
    public static int host_view_add_desktop_success = 2131231745;
    public static int host_view_application_bg1 = 2131231746;
    public static int host_view_application_ic = 2131231747;
    public static int host_voice_sig_like = 2131231748;
    public static int host_volumedecrease = 2131231749;
    public static int host_volumeincrease = 2131231750;
    public static int host_web_top_toast_icon = 2131231751;
    public static int host_wheel_bg = 2131231752;
    public static int host_wheel_val = 2131231753;
    public static int host_window_bg_01 = 2131231754;
    public static int host_ximao_tab = 2131231755;
    public static int hybrid_loading_dialog_bg = 2131231756;
    public static int ic_arrow_back_black_24 = 2131231757;
    public static int ic_call_answer = 2131231758;
    public static int ic_call_answer_low = 2131231759;
    public static int ic_call_answer_video = 2131231760;
    public static int ic_call_answer_video_low = 2131231761;
    public static int ic_call_decline = 2131231762;
    public static int ic_call_decline_low = 2131231763;
    public static int ic_clear_black_24 = 2131231764;
    public static int ic_clock_black_24dp = 2131231765;
    public static int ic_contact_help = 2131231766;
    public static int ic_keyboard_black_24dp = 2131231767;
    public static int ic_launcher = 2131231768;
    public static int ic_launcher_background = 2131231769;
    public static int ic_launcher_foreground = 2131231770;
    /**
     * The sequence skips 2131231771 between ic_launcher_foreground and this field. Ids here are
     * not contiguous, so stepping from one field's id to the next by adding one can land on an id
     * with no field in this class.
     */
    public static int ic_m3_chip_check = 2131231772;
    public static int ic_m3_chip_checked_circle = 2131231773;
    public static int ic_m3_chip_close = 2131231774;
    public static int ic_mtrl_checked_circle = 2131231775;
    public static int ic_mtrl_chip_checked_black = 2131231776;
    public static int ic_mtrl_chip_checked_circle = 2131231777;
    public static int ic_mtrl_chip_close_circle = 2131231778;
    public static int ic_search_black_24 = 2131231779;
    public static int ic_search_n_n_line_regular_24 = 2131231780;
    /**
     * The sequence skips 2131231781 just before this field. Code must not assume the next field's
     * id is the previous one plus one.
     */
    public static int indicator_arrow = 2131231782;
    public static int indicator_bg_bottom = 2131231783;
    public static int indicator_bg_top = 2131231784;
    /**
     * After l_xin the ids jump from 2131231787 to 2131231813 at live_action_menu_share. No field
     * in this class holds the 25 numbers in between, so a range check from the first to the last
     * field covers ids that none of these names hold.
     */
    public static int l_aixinchuandi = 2131231785;
    public static int l_shangxin = 2131231786;
    public static int l_xin = 2131231787;
    public static int live_action_menu_share = 2131231813;
    public static int live_album_bottom_bg = 2131231814;
    public static int live_album_top_bg = 2131231815;
    public static int live_anchor_pilot_update_dot = 2131231816;
    public static int live_anchor_pilot_update_line = 2131231817;
    public static int live_anchor_strong_message = 2131231818;
    public static int live_anim_layer_progress = 2131231819;
    public static int live_anim_naming_right = 2131231820;
    public static int live_app_bg_common_radius = 2131231821;
    public static int live_app_bg_common_radius_8 = 2131231822;
    public static int live_arrow_gray_down = 2131231823;
    public static int live_arrow_gray_right = 2131231824;
    public static int live_arrow_grey_right = 2131231825;
    public static int live_arrow_orange_normal_left = 2131231826;
    public static int live_arrow_red_right = 2131231827;
    public static int live_arrow_white_right = 2131231828;
    public static int live_audience_iv = 2131231829;
    public static int live_avatar_left_tag = 2131231830;
    public static int live_beast_has_beated = 2131231831;
    /**
     * The color and corner size in these background names are part of the name only. The class
     * holds no color or dimension, and the drawable each id points to decides what is actually
     * drawn.
     */
    public static int live_bg_0dffffff_corner_8dp = 2131231832;
    /**
     * The sequence skips 2131231833 between the 0dffffff and 1a8d8d91 backgrounds. A range of
     * corner variants can't be walked by adding to one id.
     */
    public static int live_bg_1a8d8d91_corner_12 = 2131231834;
    public static int live_bg_1a8d8d91_corner_2 = 2131231835;
    public static int live_bg_1a8d8d91_corner_20 = 2131231836;
    public static int live_bg_1a8d8d91_corner_32 = 2131231837;
    public static int live_bg_1a8d8d91_corner_8 = 2131231838;
    /**
     * The sequence skips 2131231839 just before this field. Nearby gaps follow at 2131231846,
     * 2131231873, 2131231889, 2131231896, 2131231898, 2131231899, 2131231901, 2131231912,
     * 2131231929 to 2131231931, 2131231947 and 2131231949. Every lookup should go through the
     * named field.
     */
    public static int live_bg_313131_4corner_8dp = 2131231840;
    public static int live_bg_313131_bottom_corner_8dp = 2131231841;
    public static int live_bg_313131_no_corner_16dp = 2131231842;
    public static int live_bg_313131_top_corner_8dp = 2131231843;
    public static int live_bg_4dp_corner_gray_f9f9f9 = 2131231844;
    public static int live_bg_8dp_corner_gray_f9f9f9 = 2131231845;
    public static int live_bg_avatar_friendship = 2131231847;
    public static int live_bg_avatar_heartbeat = 2131231848;
    public static int live_bg_border_anchor_living = 2131231849;
    public static int live_bg_bottom_scroll_tip = 2131231850;
    public static int live_bg_bottom_tips = 2131231851;
    public static int live_bg_box_rate = 2131231852;
    public static int live_bg_box_rate_has_activite = 2131231853;
    public static int live_bg_btn_29282c_corner_22 = 2131231854;
    public static int live_bg_btn_coupon_disable = 2131231855;
    public static int live_bg_btn_coupon_enable = 2131231856;
    public static int live_bg_btn_ff4477_corner_100 = 2131231857;
    public static int live_bg_btn_paid_living = 2131231858;
    public static int live_bg_btn_paid_notice = 2131231859;
    public static int live_bg_btn_paid_playback = 2131231860;
    public static int live_bg_btn_pk_invite_over = 2131231861;
    public static int live_bg_btn_press_no_corner = 2131231862;
    public static int live_bg_btn_purchase_list_preview = 2131231863;
    public static int live_bg_btn_sticker_star = 2131231864;
    public static int live_bg_button_common = 2131231865;
    public static int live_bg_button_common_dark = 2131231866;
    public static int live_bg_button_corner_22_781a00 = 2131231867;
    public static int live_bg_button_ffff3140_corner20 = 2131231868;
    public static int live_bg_button_highlight = 2131231869;
    public static int live_bg_buy_goods = 2131231870;
    public static int live_bg_chat_room_bottom_btn = 2131231871;
    public static int live_bg_chat_room_marry_mode_anchor_wait = 2131231872;
    public static int live_bg_close_float = 2131231874;
    public static int live_bg_common_cancel_button_gradient = 2131231875;
    public static int live_bg_common_dialog_ok_button_gradient = 2131231876;
    public static int live_bg_common_gradient_right_bottom = 2131231877;
    public static int live_bg_corner_10 = 2131231878;
    public static int live_bg_corner_10_1affffff = 2131231879;
    public static int live_bg_corner_10_29ffffff = 2131231880;
    public static int live_bg_corner_10_red_5p = 2131231881;
    public static int live_bg_corner_10_white_5p = 2131231882;
    public static int live_bg_corner_11_1fffc60a = 2131231883;
    public static int live_bg_corner_12_black_80 = 2131231884;
    public static int live_bg_corner_14_black_10 = 2131231885;
    public static int live_bg_corner_16_black_100 = 2131231886;
    public static int live_bg_corner_16_black_30 = 2131231887;
    public static int live_bg_corner_16_black_60 = 2131231888;
    public static int live_bg_corner_20_gray = 2131231890;
    public static int live_bg_corner_20_orange = 2131231891;
    public static int live_bg_corner_25_beautify_item_disable = 2131231892;
    public static int live_bg_corner_25_beautify_item_no_selected = 2131231893;
    public static int live_bg_corner_25_beautify_item_selected = 2131231894;
    public static int live_bg_corner_25_black_20p = 2131231895;
    public static int live_bg_corner_30_26d8d8d8 = 2131231897;
    public static int live_bg_corner_44_black_30 = 2131231900;
    public static int live_bg_corner_4_black_30 = 2131231902;
    public static int live_bg_corner_4_f9f9f9 = 2131231903;
    public static int live_bg_corner_4_white_20p = 2131231904;
    public static int live_bg_corner_8_f5f5f5 = 2131231905;
    public static int live_bg_corner_8_f6f6f6 = 2131231906;
    public static int live_bg_corner_8_f9f2fb = 2131231907;
    public static int live_bg_corner_8_fdf3f2 = 2131231908;
    public static int live_bg_corner_8_white = 2131231909;
    public static int live_bg_corner_8_white_10p = 2131231910;
    public static int live_bg_corner_f8f8f8_top_16dp = 2131231911;
    public static int live_bg_cover_lable_bg_shape = 2131231913;
    public static int live_bg_create_avatar_tip = 2131231914;
    public static int live_bg_create_header_edit = 2131231915;
    public static int live_bg_dialog_app_update_btn = 2131231916;
    public static int live_bg_dialog_btn_confirm = 2131231917;
    public static int live_bg_dialog_friendship = 2131231918;
    public static int live_bg_dialog_heartbeat = 2131231919;
    public static int live_bg_dialog_lucky_silk_bag = 2131231920;
    public static int live_bg_dialog_message_reminder = 2131231921;
    public static int live_bg_dialog_mode_switch = 2131231922;
    public static int live_bg_dialog_mystical_btn_cancel = 2131231923;
    public static int live_bg_dialog_mystical_btn_open = 2131231924;
    public static int live_bg_dialog_pk_collect_gift_finished = 2131231925;
    public static int live_bg_dialog_pk_contribute_top_mine = 2131231926;
    public static int live_bg_dialog_pk_contribute_top_other = 2131231927;
    public static int live_bg_dialog_wish_finish = 2131231928;
    public static int live_bg_effect_choose = 2131231932;
    public static int live_bg_effect_dialog = 2131231933;
    public static int live_bg_emotion_item_selector = 2131231934;
    public static int live_bg_ent_charm_value = 2131231935;
    public static int live_bg_ent_create_room_living = 2131231936;
    public static int live_bg_ent_hall_my_room_item_v2 = 2131231937;
    public static int live_bg_ent_hall_user_manager_btn = 2131231938;
    public static int live_bg_ent_invited_join_mic_cancel = 2131231939;
    public static int live_bg_ent_invited_join_mic_confirm = 2131231940;
    public static int live_bg_ent_love_desc = 2131231941;
    public static int live_bg_ent_love_phase_selector = 2131231942;
    public static int live_bg_ent_love_value = 2131231943;
    public static int live_bg_ent_my_radio_room_tag_v2 = 2131231944;
    public static int live_bg_ent_select_receiver_cover = 2131231945;
    public static int live_bg_enter_room = 2131231946;
    public static int live_bg_explain_goods = 2131231948;
    public static int live_bg_fans_bullet_guide_bottom = 2131231950;
    public static int live_bg_feedback_longclick_circle = 2131231951;
    public static int live_bg_feedback_longclick_circle_night = 2131231952;
    public static int live_bg_ff4477_12dp = 2131231953;
    public static int live_bg_finish_replay = 2131231954;
    public static int live_bg_first_box_rate = 2131231955;
    public static int live_bg_follow_btn = 2131231956;
    public static int live_bg_for_marry_mode = 2131231957;
    public static int live_bg_friends_gift_info_btn = 2131231958;
    public static int live_bg_friends_host_waiting = 2131231959;
    public static int live_bg_friends_host_waiting_parent = 2131231960;
    public static int live_bg_friends_pk_border_left = 2131231961;
    public static int live_bg_friends_pk_border_right = 2131231962;
}
