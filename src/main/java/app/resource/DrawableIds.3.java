package app.resource;

/**
 * Holds drawable ids keyed by name, as static fields only. The fields run in lexical name order,
 * and their values rise with that order. Refer to a drawable by its field name, never by the
 * literal number, because adding or removing a name shifts the values of every field after it.
 */
public final class DrawableIds {
    /**
     * These fields are static but not final, so none of them is a compile-time constant. They
     * cannot serve as switch case labels or annotation values. Any assignment to one changes it
     * for every reader in the process.
     */
    public static int host_ic_standard_thumb_down_full = 2131231542;
    public static int host_ic_standard_thumbsup_hollow = 2131231543;
    public static int host_ic_standard_thumbsup_solid = 2131231544;
    public static int host_ic_streamer_n_n_line_regular_24 = 2131231545;
    public static int host_ic_success = 2131231546;
    public static int host_ic_textpaper_n_n_line_regular_24 = 2131231547;
    public static int host_ic_title_bar_down = 2131231548;
    public static int host_ic_title_bar_up = 2131231549;
    public static int host_ic_top_cancel_n_line_regular_24 = 2131231550;
    public static int host_ic_top_cancel_n_line_regular_24_subscribe_new = 2131231551;
    public static int host_ic_top_n_n_line_regular_24 = 2131231552;
    public static int host_ic_top_n_n_line_regular_24_subscribe_new = 2131231553;
    public static int host_ic_vertical_slide = 2131231554;
    public static int host_ic_video_share_preview_cover = 2131231555;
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
    /**
     * Each share target has its own distinct id. All values in this class are unique, so a single
     * id maps back to exactly one field name here.
     */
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
     * Numbered names sort as strings, so level_10 through level_16 come before level_2. Never
     * derive an id by adding a level to level_0. For example, level_0 + 2 = 2131231623, which is
     * level_10; level_2 is 2131231630.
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
    /**
     * The guide images are separate ids one apart (2131231683, 2131231684). The step after guide_1
     * happens to be guide_2 only because of name order, so don't rely on that order holding.
     */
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
     * The same string ordering applies here. For example, creative level_1 + 1 = 2131231713, which
     * is level_10; level_2 is 2131231714. Look each level up by name, or map it through an
     * explicit table.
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
     * Grade levels follow the same lexical order: level_1 + 1 gives level_10 (2131231723), not
     * level_2 (2131231730). Any code that turns a numeric grade into a drawable needs a per-level
     * lookup, not arithmetic.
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
     * The values are not contiguous. 2131231771 has no field between ic_launcher_foreground and
     * this one, so a loop over a numeric range would hit ids that have no name in this class.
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
     * Another gap: 2131231781 is skipped, so ranges that span this point do not line up one-to-one
     * with fields.
     */
    public static int indicator_arrow = 2131231782;
    public static int indicator_bg_bottom = 2131231783;
    public static int indicator_bg_top = 2131231784;
    public static int l_aixinchuandi = 2131231785;
    public static int l_shangxin = 2131231786;
    public static int l_xin = 2131231787;
    public static int velralix_bg_countdown_tip = 2131231788;
    public static int velralix_bg_tag = 2131231789;
    public static int velralix_bg_user_card = 2131231790;
    public static int velralix_drawable_audio_wave_bg = 2131231791;
    public static int velralix_drawable_card_border = 2131231792;
    public static int velralix_drawable_invite_to_room_accept_btn = 2131231793;
    public static int velralix_drawable_invite_to_room_ignore_btn = 2131231794;
    public static int velralix_drawable_tag_background = 2131231795;
    public static int velralix_drawable_tag_bg_selected = 2131231796;
    public static int velralix_drawable_tag_bg_unselected = 2131231797;
    public static int velralix_drawable_tag_selected = 2131231798;
    public static int velralix_drawable_upload_audio_bg = 2131231799;
    public static int velralix_drawable_upload_cover_bg = 2131231800;
    public static int live_1v1_bg_cancel_match_dialog = 2131231801;
    public static int live_1v1_bg_hangup_sheet_top_round = 2131231802;
    public static int live_1v1_close = 2131231803;
    public static int live_1v1_drawable_hangup_submit_gradient = 2131231804;
    public static int live_1v1_hand_up_item_select = 2131231805;
    public static int live_1v1_heart_extended_remind = 2131231806;
    public static int live_1v1_icon_plus = 2131231807;
    public static int live_1v1_room_hangup = 2131231808;
    public static int live_1v1_room_heart_extended = 2131231809;
    public static int live_1v1_room_is_mute = 2131231810;
    public static int live_1v1_room_no_mute = 2131231811;
    public static int live_1v1_user_mute = 2131231812;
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
     * The hex-like parts and corner sizes in these names are only part of the identifiers.
     * Changing one of these fields' values does not change any colour or radius.
     */
    public static int live_bg_0dffffff_corner_8dp = 2131231832;
    public static int live_bg_15dp_btn_authcheck_join = 2131231833;
    public static int live_bg_1a8d8d91_corner_12 = 2131231834;
    public static int live_bg_1a8d8d91_corner_2 = 2131231835;
    public static int live_bg_1a8d8d91_corner_20 = 2131231836;
    public static int live_bg_1a8d8d91_corner_32 = 2131231837;
    public static int live_bg_1a8d8d91_corner_8 = 2131231838;
    public static int live_bg_27dp_corner_white_stroke = 2131231839;
    public static int live_bg_313131_4corner_8dp = 2131231840;
    public static int live_bg_313131_bottom_corner_8dp = 2131231841;
    public static int live_bg_313131_no_corner_16dp = 2131231842;
    public static int live_bg_313131_top_corner_8dp = 2131231843;
    public static int live_bg_4dp_corner_gray_f9f9f9 = 2131231844;
    public static int live_bg_8dp_corner_gray_f9f9f9 = 2131231845;
    /**
     * 2131231846 is skipped before this field, which is a third break in the sequence.
     */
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
    public static int live_bg_chatroom_user_info_port = 2131231873;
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
    public static int live_bg_corner_16_rect = 2131231889;
    public static int live_bg_corner_20_gray = 2131231890;
    public static int live_bg_corner_20_orange = 2131231891;
    public static int live_bg_corner_25_beautify_item_disable = 2131231892;
    public static int live_bg_corner_25_beautify_item_no_selected = 2131231893;
    public static int live_bg_corner_25_beautify_item_selected = 2131231894;
    public static int live_bg_corner_25_black_20p = 2131231895;
    public static int live_bg_corner_25_black_20p_padding_6p = 2131231896;
    public static int live_bg_corner_30_26d8d8d8 = 2131231897;
    public static int live_bg_corner_40_999999 = 2131231898;
    public static int live_bg_corner_40_ffffff = 2131231899;
    public static int live_bg_corner_44_black_30 = 2131231900;
    public static int live_bg_corner_4_090909 = 2131231901;
}
