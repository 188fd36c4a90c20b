package app.resources7;

import androidx.annotation.IdRes;

/**
 * Holds view ids for the live screens as static int fields; the class is final and declares only
 * static members. The fields are not final, so they are not compile-time constants. Any reader
 * gets the value the field holds at the time of the read, and these names cannot be used as switch
 * case labels.
 */
public final class LiveViewIds {

    @IdRes public static int live_friends_pk_desc_esc                                   = 2131298690;
    @IdRes public static int live_friends_pk_desc_layout                                = 2131298691;
    /**
     * Values rise in declaration order but are not contiguous. The value after 2131298691 is
     * 2131298693, not 2131298692. Take ids from their named fields and never compute one as
     * another field plus an offset.
     */
    @IdRes public static int live_friends_pk_mvp                                        = 2131298693;
    @IdRes public static int live_friends_pk_nickname                                   = 2131298694;
    @IdRes public static int live_friends_pk_no_user_info_layout                        = 2131298695;
    @IdRes public static int live_friends_pk_panel_layout                               = 2131298696;
    @IdRes public static int live_friends_pk_result_top_iv                              = 2131298697;
    @IdRes public static int live_friends_pk_result_win_rv                              = 2131298698;
    /**
     * The gap here is wider: 2131298698 is followed by 2131298702, so three values in between
     * belong to no name in this class.
     */
    @IdRes public static int live_friends_pk_time_desc                                  = 2131298702;
    @IdRes public static int live_friends_seat_operation_lv                             = 2131298704;
    @IdRes public static int live_game_content_tv                                       = 2131298707;
    @IdRes public static int live_game_name                                             = 2131298708;
    @IdRes public static int live_game_speaking                                         = 2131298709;
    @IdRes public static int live_game_status                                           = 2131298710;
    @IdRes public static int live_game_voice_close                                      = 2131298711;
    @IdRes public static int live_gif_arrow                                             = 2131298713;
    @IdRes public static int live_gift_bottom_container                                 = 2131298715;
    @IdRes public static int live_gift_bottom_fade                                      = 2131298716;
    @IdRes public static int live_gift_bottom_scrollview                                = 2131298717;
    @IdRes public static int live_gift_bottom_view                                      = 2131298718;
    @IdRes public static int live_gift_charm_value_tv                                   = 2131298719;
    /**
     * Names are matched by callers exactly as spelled, including odd spellings such as this one.
     * Renaming a field breaks every reference that uses the old name.
     */
    @IdRes public static int live_gift_commind_indicator                                = 2131298721;
    @IdRes public static int live_gift_image_iv                                         = 2131298728;
    @IdRes public static int live_gift_line                                             = 2131298729;
    @IdRes public static int live_gift_loading_view                                     = 2131298730;
    @IdRes public static int live_gift_name_ll                                          = 2131298731;
    @IdRes public static int live_gift_num_and_send_layout                              = 2131298732;
    @IdRes public static int live_gift_pager                                            = 2131298734;
    @IdRes public static int live_gift_panel_dialond_arrow                              = 2131298735;
    @IdRes public static int live_gift_panel_noble_tv                                   = 2131298736;
    @IdRes public static int live_gift_pavilion_view                                    = 2131298737;
    @IdRes public static int live_gift_progress_view                                    = 2131298738;
    @IdRes public static int live_gift_rank_icon                                        = 2131298739;
    @IdRes public static int live_gift_rank_title_bar                                   = 2131298740;
    @IdRes public static int live_gift_reload                                           = 2131298742;
    @IdRes public static int live_gift_room_give                                        = 2131298744;
    @IdRes public static int live_gift_tab_layout                                       = 2131298745;
    @IdRes public static int live_gift_txt_tv                                           = 2131298746;
    @IdRes public static int live_gift_user_on_mic                                      = 2131298747;
    @IdRes public static int live_gift_user_on_mic_cover                                = 2131298748;
    @IdRes public static int live_gift_view_bing_giftinfo                               = 2131298749;
    @IdRes public static int live_global_icon_iv                                        = 2131298750;
    @IdRes public static int live_global_notice_tv                                      = 2131298752;
    @IdRes public static int live_go_shopping_iv                                        = 2131298753;
    @IdRes public static int live_go_shopping_ll                                        = 2131298754;
    @IdRes public static int live_go_shopping_tv                                        = 2131298755;
    @IdRes public static int live_goods_desc_tv                                         = 2131298756;
    @IdRes public static int live_goods_fl                                              = 2131298757;
    @IdRes public static int live_goods_iv                                              = 2131298759;
    @IdRes public static int live_goods_label_ll                                        = 2131298760;
    @IdRes public static int live_goods_name_tv                                         = 2131298761;
    @IdRes public static int live_goods_root                                            = 2131298763;
    @IdRes public static int live_grab_anim                                             = 2131298765;
    @IdRes public static int live_group_countdown                                       = 2131298767;
    @IdRes public static int live_guard_revenue_medal                                   = 2131298769;
    @IdRes public static int live_guide_background_iv                                   = 2131298770;
    @IdRes public static int live_guide_beat_tv                                         = 2131298771;
    @IdRes public static int live_guide_home_user                                       = 2131298772;
    @IdRes public static int live_guide_iv                                              = 2131298773;
    @IdRes public static int live_guide_noble_bg_left_iv                                = 2131298774;
    @IdRes public static int live_guide_noble_bg_right_iv                               = 2131298775;
    @IdRes public static int live_guide_noble_btn                                       = 2131298776;
    @IdRes public static int live_guide_noble_btn_bg_iv                                 = 2131298777;
    @IdRes public static int live_guide_noble_content_tv                                = 2131298778;
    @IdRes public static int live_guide_noble_icon_iv                                   = 2131298779;
    @IdRes public static int live_guide_visitor_user                                    = 2131298780;
    @IdRes public static int live_guide_vs_iv                                           = 2131298781;
    /**
     * The name starts with "gv" followed by a digit-bearing suffix. Take it as it stands, like
     * every other name here.
     */
    @IdRes public static int live_gv_1v1                                                = 2131298782;
    @IdRes public static int live_gv_container                                          = 2131298783;
    @IdRes public static int live_gv_function                                           = 2131298785;
    @IdRes public static int live_gv_interaction                                        = 2131298786;
    @IdRes public static int live_gv_more_action_root                                   = 2131298787;
    @IdRes public static int live_hall_choose_all                                       = 2131298788;
    @IdRes public static int live_hall_rv_users                                         = 2131298789;
    @IdRes public static int live_hall_selected_user_info                               = 2131298790;
    @IdRes public static int live_hall_user_identity                                    = 2131298791;
    @IdRes public static int live_hang_up_tv                                            = 2131298792;
    @IdRes public static int live_has_beat                                              = 2131298793;
    @IdRes public static int live_header                                                = 2131298795;
    @IdRes public static int live_header_icons_layout                                   = 2131298796;
    @IdRes public static int live_header_owner_icon                                     = 2131298800;
    @IdRes public static int live_heavenly_red_packet                                   = 2131298817;
    @IdRes public static int live_hit_item_anim_view                                    = 2131298826;
    @IdRes public static int live_hit_item_avatar_round_iv                              = 2131298827;
    @IdRes public static int live_hit_item_bg_iv                                        = 2131298828;
    @IdRes public static int live_hit_item_jump_num_tv                                  = 2131298829;
    @IdRes public static int live_hit_item_nick_name_tv                                 = 2131298830;
    @IdRes public static int live_hit_pop_view_first                                    = 2131298831;
    @IdRes public static int live_hit_pop_view_second                                   = 2131298832;
    @IdRes public static int live_home_channel_pop_bottom_circle                        = 2131298841;
    @IdRes public static int live_home_channel_pop_bottom_triangle                      = 2131298842;
    @IdRes public static int live_home_channel_pop_top_triangle                         = 2131298845;
    @IdRes public static int live_home_follow_cl                                        = 2131298853;
    @IdRes public static int live_home_follow_item_wave_iv                              = 2131298855;
    @IdRes public static int live_home_follow_item_wave_space                           = 2131298856;
    @IdRes public static int live_home_guide_layer_layout                               = 2131298863;
    @IdRes public static int live_home_item_banner                                      = 2131298864;
    @IdRes public static int live_horizon_line                                          = 2131298885;
    @IdRes public static int live_host_exit_room_img                                    = 2131298886;
    @IdRes public static int live_host_exit_room_title                                  = 2131298887;
    @IdRes public static int live_host_fans_iv_dot                                      = 2131298888;
    /**
     * Each value in this class appears once. A view hierarchy searched by id returns the first
     * match, so giving two names the same value would make them interchangeable in lookups.
     */
    @IdRes public static int live_host_none_noble                                      = 2131298905;
    @IdRes public static int live_host_progress_bar                                     = 2131298906;
    @IdRes public static int live_host_progress_view                                    = 2131298907;
    @IdRes public static int live_host_room_exit_cancel_button                          = 2131298909;
    @IdRes public static int live_host_room_exit_ok_button                              = 2131298910;
    @IdRes public static int live_host_task_iv                                          = 2131298911;
    @IdRes public static int live_host_task_name                                        = 2131298912;
    @IdRes public static int live_host_tv_task_progress                                 = 2131298915;
    @IdRes public static int live_host_tv_task_unit                                     = 2131298916;
    @IdRes public static int live_hsv_container                                         = 2131298917;
    @IdRes public static int live_hybrid_close_iv                                       = 2131298918;
    @IdRes public static int live_hybrid_container                                      = 2131298919;
    @IdRes public static int live_hybrid_touch                                          = 2131298920;
    @IdRes public static int live_i_know                                                = 2131298921;
    @IdRes public static int live_ic_add                                                = 2131298922;
    @IdRes public static int live_ic_album                                              = 2131298923;
    @IdRes public static int live_ic_audit                                              = 2131298924;
    @IdRes public static int live_ic_close_penguin                                      = 2131298925;
    @IdRes public static int live_ic_delete                                             = 2131298927;
    @IdRes public static int live_ic_hover                                              = 2131298929;
    @IdRes public static int live_ic_red_pack_avatar                                    = 2131298936;
    @IdRes public static int live_ic_red_pack_avatar_bg                                 = 2131298937;
    @IdRes public static int live_icon_iv                                               = 2131298940;
    @IdRes public static int live_id_enter_anim                                         = 2131298942;
    @IdRes public static int live_id_webview_pendant_id                                 = 2131298944;
    @IdRes public static int live_image                                                 = 2131298945;
    @IdRes public static int live_img                                                   = 2131298946;
    @IdRes public static int live_img_close                                             = 2131298947;
    @IdRes public static int live_img_countdown                                         = 2131298948;
    @IdRes public static int live_img_dynamic_emoji                                     = 2131298949;
    @IdRes public static int live_img_error_hint                                        = 2131298950;
    @IdRes public static int live_img_tag_limited                                       = 2131298955;
    @IdRes public static int live_indicator_dot                                         = 2131298957;
    @IdRes public static int live_indicator_tab_strip                                   = 2131298958;
    @IdRes public static int live_info                                                  = 2131298959;
    @IdRes public static int live_info_diamond                                          = 2131298960;
    @IdRes public static int live_info_tag_view                                         = 2131298962;
    @IdRes public static int live_info_tv                                               = 2131298963;
    @IdRes public static int live_input_audit_failed_hint                               = 2131298965;
    @IdRes public static int live_input_et                                              = 2131298966;
    @IdRes public static int live_input_gift_txt                                        = 2131298967;
    @IdRes public static int live_input_hint                                            = 2131298968;
    @IdRes public static int live_input_number                                          = 2131298969;
    @IdRes public static int live_input_parent                                          = 2131298970;
    @IdRes public static int live_intimacy_medal                                        = 2131298971;
    @IdRes public static int live_intimacy_rv                                           = 2131298972;
    @IdRes public static int live_invite_avatar                                         = 2131298974;
    @IdRes public static int live_invite_cancel                                         = 2131298975;
    @IdRes public static int live_invite_confirm                                        = 2131298978;
    @IdRes public static int live_invite_nick_name                                      = 2131298979;
    @IdRes public static int live_invite_tips                                           = 2131298981;
    @IdRes public static int live_item_background_biz                                   = 2131298986;
    @IdRes public static int live_item_background_drawable                              = 2131298987;
    @IdRes public static int live_item_background_sub_biz                               = 2131298988;
    @IdRes public static int live_item_background_url                                   = 2131298989;
    @IdRes public static int live_item_download                                         = 2131298990;
    @IdRes public static int live_item_gift_tag                                         = 2131298991;
    @IdRes public static int live_item_image                                            = 2131298992;
    @IdRes public static int live_item_iv_highlight_label                               = 2131298993;
    @IdRes public static int live_item_iv_normal_label                                  = 2131298994;
    @IdRes public static int live_item_layout_highlight_label                           = 2131298996;
    @IdRes public static int live_item_layout_normal_label                              = 2131298997;
    @IdRes public static int live_item_name                                             = 2131298998;
    @IdRes public static int live_item_package_tag                                      = 2131298999;
    @IdRes public static int live_item_record_anchor_avatar                             = 2131299000;
    @IdRes public static int live_item_record_anchor_mark                               = 2131299001;
    @IdRes public static int live_item_record_anchor_name                               = 2131299002;
    @IdRes public static int live_item_record_cover                                     = 2131299003;
    @IdRes public static int live_item_record_name                                      = 2131299006;
    @IdRes public static int live_item_record_status_desc                               = 2131299010;
    @IdRes public static int live_item_root                                             = 2131299012;
    @IdRes public static int live_item_tv_normal_label                                  = 2131299015;
    @IdRes public static int live_item_tv_prepare                                       = 2131299016;
    @IdRes public static int live_item_view                                             = 2131299017;
    @IdRes public static int live_item_wave_iv                                          = 2131299018;
    @IdRes public static int live_iv                                                    = 2131299019;
    @IdRes public static int live_iv_accept                                             = 2131299021;
    @IdRes public static int live_iv_actived                                            = 2131299022;
    @IdRes public static int live_iv_anchor_avatar                                      = 2131299023;
    @IdRes public static int live_iv_anim_naming_left                                   = 2131299024;
    @IdRes public static int live_iv_anim_right_naming                                  = 2131299025;
    @IdRes public static int live_iv_arrow                                              = 2131299026;
    @IdRes public static int live_iv_audio                                              = 2131299027;
    @IdRes public static int live_iv_avatar                                             = 2131299029;
    @IdRes public static int live_iv_back                                               = 2131299033;
    @IdRes public static int live_iv_bg_avater                                          = 2131299034;
    @IdRes public static int live_iv_bg_sweep                                           = 2131299036;
    @IdRes public static int live_iv_birthday                                           = 2131299037;
    @IdRes public static int live_iv_bottom                                             = 2131299038;
    @IdRes public static int live_iv_bottom_close                                       = 2131299039;
    @IdRes public static int live_iv_button                                             = 2131299048;
    @IdRes public static int live_iv_button_dot                                         = 2131299049;
    @IdRes public static int live_iv_clear_room_name                                    = 2131299051;
    @IdRes public static int live_iv_close                                              = 2131299053;
    @IdRes public static int live_iv_close_banner                                       = 2131299054;
    @IdRes public static int live_iv_close_icon                                         = 2131299055;
    @IdRes public static int live_iv_complete                                           = 2131299056;
    @IdRes public static int live_iv_coupon                                             = 2131299058;
    @IdRes public static int live_iv_cover                                              = 2131299061;
    @IdRes public static int live_iv_create_cover                                       = 2131299062;
    @IdRes public static int live_iv_cursor                                             = 2131299063;
    @IdRes public static int live_iv_custom_fans_card                                   = 2131299064;
    @IdRes public static int live_iv_empty_task                                         = 2131299076;
    @IdRes public static int live_iv_ent_hall                                           = 2131299078;
    @IdRes public static int live_iv_ent_party                                          = 2131299079;
    @IdRes public static int live_iv_favor_cover                                        = 2131299082;
    @IdRes public static int live_iv_flame                                              = 2131299084;
    @IdRes public static int live_iv_flash                                              = 2131299085;
    @IdRes public static int live_iv_full_screen                                        = 2131299086;
    @IdRes public static int live_iv_full_screen_fold                                   = 2131299087;
    @IdRes public static int live_iv_gif                                                = 2131299089;
    @IdRes public static int live_iv_gif_official_loading                               = 2131299090;
    @IdRes public static int live_iv_gift                                               = 2131299091;
    @IdRes public static int live_iv_gift_bg                                            = 2131299092;
    @IdRes public static int live_iv_gift_icon                                          = 2131299093;
    @IdRes public static int live_iv_gift_info_more                                     = 2131299094;
    @IdRes public static int live_iv_gift_wealth_icon                                   = 2131299095;
    @IdRes public static int live_iv_global_notice                                      = 2131299096;
    @IdRes public static int live_iv_global_notice_action                               = 2131299097;
    @IdRes public static int live_iv_heartbeat_bg                                       = 2131299101;
    @IdRes public static int live_iv_heartbeat_limited                                  = 2131299102;
    @IdRes public static int live_iv_host_avatar                                        = 2131299103;
    @IdRes public static int live_iv_indicate                                           = 2131299105;
    @IdRes public static int live_iv_item                                               = 2131299106;
    @IdRes public static int live_iv_item_bg                                            = 2131299107;
    @IdRes public static int live_iv_item_icon                                          = 2131299108;
    @IdRes public static int live_iv_item_prize_icon                                    = 2131299109;
    @IdRes public static int live_iv_item_record_status                                 = 2131299110;
    @IdRes public static int live_iv_item_sub_choose                                    = 2131299111;
    @IdRes public static int live_iv_left_user                                          = 2131299115;
    @IdRes public static int live_iv_lucky_gift_tip                                     = 2131299119;
    @IdRes public static int live_iv_lucky_gift_tip_text                                = 2131299120;
    @IdRes public static int live_iv_menu                                               = 2131299121;
    @IdRes public static int live_iv_menu_dot                                           = 2131299122;
    @IdRes public static int live_iv_mic_emoji                                          = 2131299123;
    @IdRes public static int live_iv_mic_emoji_cover                                    = 2131299124;
    @IdRes public static int live_iv_more_action_img                                    = 2131299126;
    @IdRes public static int live_iv_mute                                               = 2131299127;
    @IdRes public static int live_iv_naming_avatar                                      = 2131299132;
    @IdRes public static int live_iv_newbie_title                                       = 2131299133;
    @IdRes public static int live_iv_noble_info_svg                                     = 2131299135;
    @IdRes public static int live_iv_noble_level                                        = 2131299136;
    @IdRes public static int live_iv_notice_logo                                        = 2131299137;
    /**
     * These four ids are consecutive, 2131299138 through 2131299141, but that is not true of the
     * class as a whole. Use each name rather than live_iv_num1 plus an index.
     */
    @IdRes public static int live_iv_num1                                               = 2131299138;
    @IdRes public static int live_iv_num2                                               = 2131299139;
    @IdRes public static int live_iv_num3                                               = 2131299140;
    @IdRes public static int live_iv_num4                                               = 2131299141;
    /**
     * The extra spaces before "=" on this line and the next do not change the value.
     */
    @IdRes public static int live_iv_online_header_avatar                                = 2131299146;
    @IdRes public static int live_iv_online_noble_avatar                                 = 2131299147;
    @IdRes public static int live_iv_online_noble_identity                              = 2131299148;
    @IdRes public static int live_iv_package_use_icon                                   = 2131299149;
    @IdRes public static int live_iv_page_bg                                            = 2131299150;
    @IdRes public static int live_iv_penguin_reload                                     = 2131299151;
    @IdRes public static int live_iv_play                                               = 2131299168;
    @IdRes public static int live_iv_qr_code                                            = 2131299171;
    @IdRes public static int live_iv_recommend_avatar                                   = 2131299174;
    @IdRes public static int live_iv_recommend_bg                                       = 2131299175;
    @IdRes public static int live_iv_recommend_close_room                               = 2131299177;
    @IdRes public static int live_iv_recommend_follow                                   = 2131299178;
    @IdRes public static int live_iv_red_packet_bg                                      = 2131299180;
    @IdRes public static int live_iv_redpack                                            = 2131299181;
    @IdRes public static int live_iv_reject                                             = 2131299182;
    @IdRes public static int live_iv_reset                                              = 2131299183;
    @IdRes public static int live_iv_result_icon                                        = 2131299184;
    @IdRes public static int live_iv_right                                              = 2131299186;
    @IdRes public static int live_iv_right_user                                         = 2131299193;
    @IdRes public static int live_iv_room_bg                                            = 2131299195;
    @IdRes public static int live_iv_room_gender_right                                  = 2131299196;
    @IdRes public static int live_iv_room_hot                                           = 2131299197;
    @IdRes public static int live_iv_room_ic                                            = 2131299198;
    @IdRes public static int live_iv_room_name_right                                    = 2131299199;
    @IdRes public static int live_iv_save_to_local                                      = 2131299201;
    /**
     * The select0, select1 and select2 ids are consecutive, 2131299206 to 2131299208, and are
     * followed directly by an unrelated name at 2131299209. A loop over "select" ids by offset
     * would therefore run into another view's id.
     */
    @IdRes public static int live_iv_select0                                            = 2131299206;
    @IdRes public static int live_iv_select1                                            = 2131299207;
    @IdRes public static int live_iv_select2                                            = 2131299208;
    @IdRes public static int live_iv_self_avatar                                        = 2131299209;
    @IdRes public static int live_iv_shift_play                                         = 2131299210;
    @IdRes public static int live_iv_show_post_detail                                   = 2131299211;
    @IdRes public static int live_iv_sound_mix_avatar                                   = 2131299212;
    @IdRes public static int live_iv_sound_mix_checked                                  = 2131299213;
    @IdRes public static int live_iv_star_show                                          = 2131299214;
    @IdRes public static int live_iv_start                                              = 2131299215;
    @IdRes public static int live_iv_stoke                                              = 2131299216;
    @IdRes public static int live_iv_swicth_status                                      = 2131299218;
    @IdRes public static int live_iv_switch                                             = 2131299219;
    @IdRes public static int live_iv_tag                                                = 2131299220;
    @IdRes public static int live_iv_tag_sub_choose                                     = 2131299223;
    @IdRes public static int live_iv_title                                              = 2131299224;
    @IdRes public static int live_iv_title_content                                      = 2131299225;
    @IdRes public static int live_iv_topic                                              = 2131299228;
    @IdRes public static int live_iv_track_cover_small                                  = 2131299229;
    @IdRes public static int live_iv_type                                               = 2131299230;
    @IdRes public static int live_iv_user_list                                          = 2131299231;
    @IdRes public static int live_iv_vertical_slide                                     = 2131299232;
    @IdRes public static int live_iv_video                                              = 2131299233;
    @IdRes public static int live_iv_wx_circle                                          = 2131299237;
    @IdRes public static int live_iv_wx_friend                                          = 2131299238;
    @IdRes public static int live_jump_btn                                              = 2131299239;
    @IdRes public static int live_ktv_sroll                                             = 2131299242;
    @IdRes public static int live_last_anchor_iv                                        = 2131299245;
    @IdRes public static int live_layer_bg_user_card                                    = 2131299246;
    @IdRes public static int live_layout_banner                                         = 2131299247;
    @IdRes public static int live_layout_delete                                         = 2131299249;
    @IdRes public static int live_layout_host_transition_time                           = 2131299251;
    @IdRes public static int live_layout_menu                                           = 2131299255;
    @IdRes public static int live_layout_naming                                         = 2131299257;
    @IdRes public static int live_layout_setting                                        = 2131299263;
    @IdRes public static int live_layout_text_group                                     = 2131299264;
    @IdRes public static int live_layout_topic_status                                   = 2131299266;
    @IdRes public static int live_layout_volume_brightness                              = 2131299268;
    @IdRes public static int live_layout_waiting_anchor                                 = 2131299269;
    @IdRes public static int live_left_content_container                                = 2131299273;
    @IdRes public static int live_left_default_container                                = 2131299274;
    @IdRes public static int live_like_iv                                               = 2131299277;
    @IdRes public static int live_like_iv_full_screen                                   = 2131299278;
    @IdRes public static int live_like_rl                                               = 2131299279;
    @IdRes public static int live_like_rl_full_screen                                   = 2131299280;
    @IdRes public static int live_line                                                  = 2131299282;
    @IdRes public static int live_line2                                                 = 2131299283;
    @IdRes public static int live_list_data                                             = 2131299284;
    @IdRes public static int live_list_view                                             = 2131299285;
    @IdRes public static int live_listview                                              = 2131299286;
    @IdRes public static int live_live_tv_operate_tips                                  = 2131299288;
    @IdRes public static int live_ll                                                    = 2131299291;
    @IdRes public static int live_ll_audit_failed                                       = 2131299296;
    @IdRes public static int live_ll_author                                             = 2131299297;
    @IdRes public static int live_ll_beautify                                           = 2131299298;
    @IdRes public static int live_ll_bottom                                             = 2131299299;
    @IdRes public static int live_ll_bottom_input                                       = 2131299300;
    @IdRes public static int live_ll_bottom_tip                                         = 2131299301;
    @IdRes public static int live_ll_bubble                                             = 2131299302;
    @IdRes public static int live_ll_chat_chairs_waiting                                = 2131299303;
    @IdRes public static int live_ll_container                                          = 2131299304;
    @IdRes public static int live_ll_content                                            = 2131299305;
    @IdRes public static int live_ll_fail                                               = 2131299306;
    @IdRes public static int live_ll_fail_course                                        = 2131299307;
    @IdRes public static int live_ll_gift_count                                         = 2131299311;
    @IdRes public static int live_ll_header_container                                   = 2131299313;
    @IdRes public static int live_ll_hot_word_layout                                    = 2131299319;
    @IdRes public static int live_ll_hot_word_parent                                    = 2131299320;
    @IdRes public static int live_ll_info_bar                                           = 2131299321;
    @IdRes public static int live_ll_item_audio                                         = 2131299322;
    @IdRes public static int live_ll_item_ent_party                                     = 2131299323;
    @IdRes public static int live_ll_live_rules                                         = 2131299324;
    @IdRes public static int live_ll_load_error                                         = 2131299325;
    @IdRes public static int live_ll_menus                                              = 2131299326;
    @IdRes public static int live_ll_mirror                                             = 2131299327;
    @IdRes public static int live_ll_mode_select                                        = 2131299328;
    @IdRes public static int live_ll_online_noble                                       = 2131299330;
    @IdRes public static int live_ll_online_noble_footer                                = 2131299331;
    @IdRes public static int live_ll_online_view                                        = 2131299332;
    @IdRes public static int live_ll_operation                                          = 2131299333;
    @IdRes public static int live_ll_props                                              = 2131299339;
    @IdRes public static int live_ll_recommend_auto_enter                               = 2131299340;
    @IdRes public static int live_ll_recommend_card_previous                            = 2131299342;
    @IdRes public static int live_ll_record_status_info_layout                          = 2131299343;
    @IdRes public static int live_ll_refresh                                            = 2131299344;
    @IdRes public static int live_ll_room_living                                        = 2131299346;
    @IdRes public static int live_ll_setting_reset                                      = 2131299347;
    @IdRes public static int live_ll_star_show                                          = 2131299348;
    @IdRes public static int live_ll_switch_camera                                      = 2131299350;
    @IdRes public static int live_ll_text_progress                                      = 2131299351;
    @IdRes public static int live_ll_title                                              = 2131299352;
    @IdRes public static int live_ll_top                                                = 2131299353;
    @IdRes public static int live_ll_two_buttons                                        = 2131299354;
    @IdRes public static int live_ll_uploading                                          = 2131299355;
    @IdRes public static int live_ll_video_live_tools                                   = 2131299356;
    /**
     * Mixed-case names like this one and live_moneyTv are distinct identifiers. Java names are
     * case-sensitive, so a lowercase spelling refers to nothing here.
     */
    @IdRes public static int live_loadFailLl                                            = 2131299357;
    @IdRes public static int live_load_live_anchor_connecting                           = 2131299358;
    @IdRes public static int live_load_live_anchor_pg                                   = 2131299359;
    @IdRes public static int live_load_live_detail_pg                                   = 2131299360;
    @IdRes public static int live_loading_view                                          = 2131299362;
    @IdRes public static int live_lock                                                  = 2131299364;
    @IdRes public static int live_locked                                                = 2131299366;
    @IdRes public static int live_locked_shadow                                         = 2131299367;
    @IdRes public static int live_look                                                  = 2131299370;
    @IdRes public static int live_look_other_all_iv                                     = 2131299371;
    @IdRes public static int live_look_other_red_dot                                    = 2131299372;
    @IdRes public static int live_ls_online_noble_list                                  = 2131299377;
    @IdRes public static int live_lucky_gift_progress                                   = 2131299379;
    @IdRes public static int live_lucky_gift_shadow_view                                = 2131299380;
    @IdRes public static int live_luckybag_stub                                         = 2131299381;
    @IdRes public static int live_lv_live_diamond_list                                  = 2131299382;
    @IdRes public static int live_lv_live_giftnum_select                                = 2131299383;
    @IdRes public static int live_magic_gift_view_bg                                    = 2131299385;
    @IdRes public static int live_main_content_svga_big                                 = 2131299386;
    @IdRes public static int live_main_content_svga_right                               = 2131299387;
    @IdRes public static int live_manage_background                                     = 2131299393;
    @IdRes public static int live_manage_celebration                                    = 2131299394;
    @IdRes public static int live_manage_title                                          = 2131299395;
    @IdRes public static int live_menu_container                                        = 2131299403;
    @IdRes public static int live_menu_item_icon                                        = 2131299404;
    @IdRes public static int live_menu_item_right_icon                                  = 2131299405;
    @IdRes public static int live_menu_item_round_icon                                  = 2131299406;
    @IdRes public static int live_menu_item_title                                       = 2131299407;
    @IdRes public static int live_menu_list                                             = 2131299408;
    @IdRes public static int live_message                                               = 2131299409;
    @IdRes public static int live_mic_emotion_viewpager                                 = 2131299413;
    @IdRes public static int live_mic_emtion_indicator                                  = 2131299414;
    @IdRes public static int live_mic_playView                                          = 2131299424;
    @IdRes public static int live_mic_sound_wave                                        = 2131299428;
    @IdRes public static int live_mic_tv                                                = 2131299432;
    @IdRes public static int live_mic_user_rv                                           = 2131299433;
    @IdRes public static int live_mic_view_bg_iv                                        = 2131299434;
    @IdRes public static int live_mic_view_bg_top_iv                                    = 2131299435;
    @IdRes public static int live_mixer_list_content                                    = 2131299472;
    @IdRes public static int live_mode_panel                                            = 2131299473;
    @IdRes public static int live_moneyTv                                               = 2131299474;
    @IdRes public static int live_more_live_recyclerview                                = 2131299476;
    @IdRes public static int live_mp4_bg                                                = 2131299477;
    @IdRes public static int live_mp4_view_bg                                           = 2131299478;
    @IdRes public static int live_music_close                                           = 2131299482;
    @IdRes public static int live_music_control                                         = 2131299483;
    @IdRes public static int live_music_order                                           = 2131299484;
    @IdRes public static int live_music_playing                                         = 2131299485;
    @IdRes public static int live_music_time                                            = 2131299486;
    @IdRes public static int live_music_title                                           = 2131299487;
    @IdRes public static int live_music_title_bar                                       = 2131299488;
    @IdRes public static int live_music_volumn_seek_bar                                 = 2131299489;
    @IdRes public static int live_music_wholeRl                                         = 2131299490;
    @IdRes public static int live_mute_tv                                               = 2131299492;
    @IdRes public static int live_myMoneyIv                                             = 2131299495;
    @IdRes public static int live_myMoneyTv                                             = 2131299496;
    @IdRes public static int live_myResultRl                                            = 2131299497;
    @IdRes public static int live_my_info_layout                                        = 2131299499;
    @IdRes public static int live_name                                                  = 2131299500;
    @IdRes public static int live_name_and_medal                                        = 2131299502;
    @IdRes public static int live_name_line                                             = 2131299503;
    @IdRes public static int live_name_tv                                               = 2131299504;
    @IdRes public static int live_negative_feedback_root                                = 2131299505;
    @IdRes public static int live_negative_feedback_rv                                  = 2131299506;
    @IdRes public static int live_negative_feedback_top_circle                          = 2131299507;
    @IdRes public static int live_negative_feedback_triangle_layout_bottom              = 2131299508;
    @IdRes public static int live_negative_feedback_triangle_layout_top                 = 2131299509;
    @IdRes public static int live_newbie_app_bar                                        = 2131299510;
    /**
     * This is the last and highest value in the class, 2131299511.
     */
    @IdRes public static int live_newbie_back_btn                                       = 2131299511;
}
