package app.live.ids;

// Resource ID constants for live views.
public final class LiveViewIds {
    /**
     * These fields are static but not final, so they are not compile-time constants. Every read
     * goes through the field at run time rather than being inlined into the calling class. For the
     * same reason none of them can be used as a case label in a switch statement; callers have to
     * compare them with if/else chains instead. Any code with access can also assign a new value,
     * and that value is then seen by every later reader in the same class loader.
     */
    public static int live_tv_login = 2131300346;
    public static int live_tv_look = 2131300347;
    /**
     * Values are not contiguous; this one skips 2131300348 after the previous entry. Nothing in
     * this class fills or depends on those gaps, so no field may be assumed to equal a neighbour
     * plus one.
     */
    public static int live_tv_mic_emoji_name = 2131300349;
    public static int live_tv_minute = 2131300353;
    public static int live_tv_mixer_title = 2131300354;
    public static int live_tv_more_action_title = 2131300356;
    public static int live_tv_msg = 2131300357;
    public static int live_tv_name = 2131300360;
    public static int live_tv_naming_name = 2131300361;
    public static int live_tv_nickname = 2131300362;
    public static int live_tv_no_content = 2131300365;
    public static int live_tv_no_one_have_activity = 2131300366;
    public static int live_tv_no_one_in_live = 2131300367;
    public static int live_tv_noble_guide_msg = 2131300368;
    public static int live_tv_noble_num = 2131300369;
    public static int live_tv_notice_time_info = 2131300370;
    public static int live_tv_notice_title = 2131300371;
    public static int live_tv_number = 2131300372;
    public static int live_tv_nums = 2131300373;
    public static int live_tv_official_btn = 2131300374;
    public static int live_tv_official_desc = 2131300376;
    public static int live_tv_official_dialog_notice_host_desc = 2131300377;
    public static int live_tv_official_dialog_notice_host_left = 2131300378;
    public static int live_tv_official_dialog_notice_host_right = 2131300379;
    public static int live_tv_official_dialog_notice_host_title = 2131300380;
    public static int live_tv_official_title = 2131300381;
    public static int live_tv_official_transition_time = 2131300382;
    public static int live_tv_online_count = 2131300383;
    public static int live_tv_online_noble_count = 2131300384;
    public static int live_tv_online_noble_nick = 2131300385;
    public static int live_tv_open_sell_page = 2131300386;
    public static int live_tv_operate = 2131300387;
    public static int live_tv_package_name = 2131300388;
    public static int live_tv_package_use_desc = 2131300389;
    public static int live_tv_package_use_time = 2131300390;
    public static int live_tv_package_value = 2131300391;
    public static int live_tv_parent_title = 2131300392;
    public static int live_tv_permission_camera_no = 2131300393;
    public static int live_tv_permission_camera_ok = 2131300394;
    public static int live_tv_permission_mic_no = 2131300395;
    public static int live_tv_permission_mic_ok = 2131300396;
    public static int live_tv_permission_title = 2131300397;
    public static int live_tv_photo_title = 2131300400;
    public static int live_tv_pk_accept = 2131300401;
    public static int live_tv_pk_left_score = 2131300407;
    public static int live_tv_pk_reject = 2131300411;
    public static int live_tv_pk_right_score = 2131300415;
    public static int live_tv_pk_time = 2131300419;
    public static int live_tv_progress = 2131300420;
    public static int live_tv_recommend_cancel = 2131300424;
    public static int live_tv_recommend_countdown = 2131300428;
    public static int live_tv_recommend_enter_room = 2131300429;
    public static int live_tv_recommend_host_name = 2131300430;
    public static int live_tv_recommend_live_finish = 2131300431;
    public static int live_tv_recommend_tips = 2131300432;
    public static int live_tv_red_packet_operate = 2131300433;
    public static int live_tv_redpack_count = 2131300434;
    public static int live_tv_redpack_countdown = 2131300435;
    public static int live_tv_redpack_status = 2131300436;
    public static int live_tv_reload = 2131300438;
    public static int live_tv_reset = 2131300441;
    public static int live_tv_restore_scale = 2131300442;
    public static int live_tv_result = 2131300443;
    public static int live_tv_result_know = 2131300444;
    public static int live_tv_result_left = 2131300445;
    public static int live_tv_result_right = 2131300446;
    public static int live_tv_return_live = 2131300447;
    public static int live_tv_rule = 2131300452;
    public static int live_tv_save_to_local = 2131300453;
    public static int live_tv_scale = 2131300454;
    public static int live_tv_seek_bar_bubble = 2131300459;
    public static int live_tv_select_live_type = 2131300460;
    public static int live_tv_set_theme = 2131300461;
    public static int live_tv_show_current_notice = 2131300463;
    public static int live_tv_simple_cancel = 2131300464;
    public static int live_tv_simple_confirm = 2131300465;
    public static int live_tv_sound_mix_title = 2131300466;
    public static int live_tv_star_show = 2131300467;
    public static int live_tv_status = 2131300469;
    public static int live_tv_status_btn = 2131300470;
    public static int live_tv_sub_desc = 2131300471;
    /**
     * The numbered suffixes 0, 1 and 2 carry consecutive values 2131300472 to 2131300474. That
     * makes the run contiguous here, but that is not guaranteed in general. A caller that picks
     * one by index should map the index to the named field rather than adding it to
     * live_tv_sub_desc0.
     */
    public static int live_tv_sub_desc0 = 2131300472;
    public static int live_tv_sub_desc1 = 2131300473;
    public static int live_tv_sub_desc2 = 2131300474;
    public static int live_tv_subscribe = 2131300475;
    public static int live_tv_support = 2131300476;
    public static int live_tv_switch_name = 2131300477;
    public static int live_tv_text = 2131300479;
    public static int live_tv_time = 2131300482;
    public static int live_tv_time_official_loading = 2131300483;
    public static int live_tv_tip = 2131300484;
    public static int live_tv_tips = 2131300485;
    public static int live_tv_tips_pre = 2131300486;
    public static int live_tv_title = 2131300487;
    public static int live_tv_title_bg = 2131300488;
    public static int live_tv_title_content = 2131300489;
    public static int live_tv_topic_reject = 2131300490;
    public static int live_tv_topic_status = 2131300491;
    public static int live_tv_topic_timeout = 2131300492;
    public static int live_tv_transition_desc = 2131300493;
    public static int live_tv_unqualified = 2131300494;
    public static int live_tv_upload_failed = 2131300495;
    public static int live_tv_value = 2131300496;
    public static int live_tv_video = 2131300497;
    public static int live_tv_waiting_desc = 2131300501;
    public static int live_tv_wealth_desc = 2131300502;
    public static int live_tv_wealth_privilege = 2131300503;
    public static int live_tv_wx_circle = 2131300506;
    public static int live_tv_wx_friend = 2131300507;
    public static int live_type_beautify_fuctions = 2131300508;
    public static int live_type_gift_tab = 2131300509;
    public static int live_upload_rule = 2131300517;
    public static int live_use_tv = 2131300518;
    public static int live_user_amount_describe = 2131300519;
    public static int live_user_amount_tv = 2131300520;
    public static int live_user_card_at_menu = 2131300525;
    public static int live_user_card_avatar_decorate_view = 2131300526;
    public static int live_user_card_avatar_shrink_view = 2131300527;
    public static int live_user_card_avatar_shrink_wrapper_view = 2131300528;
    public static int live_user_card_avatar_view = 2131300529;
    public static int live_user_card_avatar_with_decorate_shrink_view = 2131300530;
    public static int live_user_card_avatar_wrapper_view = 2131300531;
    public static int live_user_card_bottom_menu = 2131300532;
    public static int live_user_card_common_bottom_menu = 2131300533;
    public static int live_user_card_content_wrapper = 2131300534;
    public static int live_user_card_dm_menu = 2131300535;
    public static int live_user_card_follow_and_join_fans_menu = 2131300536;
    public static int live_user_card_forbidden_view = 2131300537;
    public static int live_user_card_invite_mic_menu = 2131300538;
    public static int live_user_card_jump_room_menu = 2131300539;
    public static int live_user_card_load_retry = 2131300540;
    public static int live_user_card_loading = 2131300541;
    public static int live_user_card_manage_view = 2131300542;
    public static int live_user_card_no_network = 2131300543;
    public static int live_user_card_noble_skin_decorate = 2131300544;
    public static int live_user_card_outside_view = 2131300545;
    /**
     * The _2 suffix marks a distinct entry with its own value, 2131300546. It is not an alias of
     * live_user_card_outside_view, so the two are not interchangeable.
     */
    public static int live_user_card_outside_view_2 = 2131300546;
    public static int live_user_card_pgc_invite_mic_menu = 2131300547;
    public static int live_user_card_report_view = 2131300548;
    public static int live_user_card_scroll_content = 2131300549;
    public static int live_user_card_scroll_view = 2131300550;
    public static int live_user_card_send_gift_menu = 2131300551;
    public static int live_user_card_tool_bar_bottom_edge_line = 2131300552;
    public static int live_user_card_top_edge_line = 2131300553;
    public static int live_user_card_top_menu = 2131300554;
    public static int live_user_card_ugc_bottom_menu = 2131300555;
    public static int live_user_card_ugc_bottom_menu_rc = 2131300556;
    public static int live_user_info_description = 2131300563;
    public static int live_user_info_description_arrow_down = 2131300564;
    public static int live_user_info_description_parent = 2131300565;
    public static int live_user_info_medal_layout = 2131300570;
    public static int live_user_info_pet_layout = 2131300571;
    public static int live_user_iv = 2131300575;
    public static int live_user_on_mic_avatar = 2131300581;
    public static int live_user_on_mic_name = 2131300582;
    public static int live_user_wealth_grade_layout = 2131300619;
    public static int live_verify_view = 2131300622;
    public static int live_vertical_slide = 2131300623;
    public static int live_vertical_slide_bg = 2131300624;
    public static int live_vertical_slide_content = 2131300625;
    public static int live_vf = 2131300626;
    public static int live_video_bg_bottom_view = 2131300627;
    public static int live_video_bg_seekbar_tips_view = 2131300628;
    public static int live_video_bg_top_view = 2131300629;
    public static int live_video_bottom_create_layout = 2131300630;
    public static int live_video_btn_auth_join = 2131300631;
    public static int live_video_btn_trysee_guide_login = 2131300632;
    public static int live_video_chat_room_bottom_bar_layout = 2131300633;
    public static int live_video_close_iv = 2131300634;
    public static int live_video_count_down_des = 2131300635;
    public static int live_video_count_down_title = 2131300636;
    public static int live_video_course_loading = 2131300637;
    public static int live_video_course_loading_wave = 2131300638;
    public static int live_video_duration = 2131300639;
    public static int live_video_emoji_iv = 2131300640;
    public static int live_video_emotion_input_view = 2131300641;
    public static int live_video_fans_fl = 2131300642;
    public static int live_video_finish_rl = 2131300643;
    public static int live_video_finish_tv = 2131300644;
    public static int live_video_forbid_iv = 2131300645;
    public static int live_video_header = 2131300646;
    public static int live_video_header_notice_iv = 2131300647;
    public static int live_video_header_notice_new_tv = 2131300648;
    public static int live_video_header_title_tv = 2131300649;
    public static int live_video_header_title_tv_wrapper = 2131300650;
    public static int live_video_host_create_edit = 2131300651;
    public static int live_video_hybrid_layout = 2131300652;
    public static int live_video_ic_normal_iv = 2131300653;
    public static int live_video_indicator = 2131300654;
    public static int live_video_input_iv = 2131300655;
    public static int live_video_iv_bg_push = 2131300656;
    public static int live_video_layer_6_rl_clear_1 = 2131300657;
    public static int live_video_ll_auth_check = 2131300658;
    public static int live_video_ll_wait = 2131300660;
    public static int live_video_loading = 2131300661;
    public static int live_video_loading_view = 2131300662;
    public static int live_video_noble_enter_layout = 2131300664;
    public static int live_video_notice_tv = 2131300665;
    public static int live_video_personal_finish_tv = 2131300666;
    public static int live_video_play = 2131300667;
    public static int live_video_playback_tips_rl = 2131300668;
    public static int live_video_player = 2131300669;
    public static int live_video_preview = 2131300671;
    public static int live_video_progress_text = 2131300672;
    public static int live_video_recommend_iv = 2131300673;
    public static int live_video_recommend_rl = 2131300674;
    public static int live_video_recommend_rv = 2131300675;
    public static int live_video_recommend_status_iv = 2131300676;
    public static int live_video_recommend_status_tv = 2131300677;
    public static int live_video_recommend_sub_tv = 2131300678;
    public static int live_video_recommend_title_tv = 2131300679;
    public static int live_video_recommend_tv = 2131300680;
    public static int live_video_retry_course_tv = 2131300681;
    public static int live_video_retry_tv = 2131300682;
    public static int live_video_review_tv = 2131300683;
    public static int live_video_rl_header = 2131300684;
    public static int live_video_rl_live_status = 2131300685;
    /**
     * The eight layer fields run from 2131300686 through 2131300693 with no gaps. As with the
     * other numbered runs, prefer referring to each field by name over computing a value from the
     * first one.
     */
    public static int live_video_room_layer_1_fl = 2131300686;
    public static int live_video_room_layer_2_fl = 2131300687;
    public static int live_video_room_layer_3_fl = 2131300688;
    public static int live_video_room_layer_4_fl = 2131300689;
    public static int live_video_room_layer_5_fl = 2131300690;
    public static int live_video_room_layer_6_fl = 2131300691;
    public static int live_video_room_layer_7_fl = 2131300692;
    public static int live_video_room_layer_8_fl = 2131300693;
    public static int live_video_root_loading = 2131300694;
    public static int live_video_seek_bar = 2131300695;
    public static int live_video_shift_guide_tv = 2131300696;
    public static int live_video_shift_seek_bar = 2131300697;
    public static int live_video_tips_duration_tv = 2131300698;
    public static int live_video_tips_seek_bar = 2131300699;
    public static int live_video_tips_total_duration_tv = 2131300700;
    public static int live_video_trysee_info_fl = 2131300701;
    public static int live_video_tv_content_push = 2131300702;
    public static int live_video_tv_course_loding = 2131300703;
    public static int live_video_tv_desc = 2131300704;
    public static int live_video_tv_livetype_tag = 2131300705;
    public static int live_video_tv_tips = 2131300706;
    public static int live_video_tv_trysee_count_down = 2131300707;
    public static int live_video_tv_trysee_end_guide_buy = 2131300708;
    public static int live_video_vp_recommend = 2131300709;
    public static int live_view_click = 2131300710;
    public static int live_view_empty = 2131300712;
    public static int live_view_item = 2131300716;
    public static int live_view_line = 2131300717;
    public static int live_view_pager = 2131300728;
    public static int live_view_pk_bar_left = 2131300729;
    public static int live_view_pk_bar_right = 2131300730;
    public static int live_view_repeat_num = 2131300733;
    public static int live_view_ripple = 2131300734;
    public static int live_view_video_bottom_shape = 2131300738;
    public static int live_view_wealth_level = 2131300739;
    public static int live_vip_price_tv = 2131300740;
    public static int live_voice_volumn_seek_bar = 2131300752;
    public static int live_vote_big_anim = 2131300754;
    public static int live_voucher_pop_des = 2131300756;
    public static int live_vp_beautify = 2131300757;
    public static int live_vp_content = 2131300758;
    public static int live_vs_gift_info = 2131300759;
    public static int live_vs_none_noble = 2131300762;
    public static int live_vs_official_anim = 2131300763;
    public static int live_vs_official_host_transition = 2131300764;
    public static int live_vs_online_noble_list = 2131300766;
    public static int live_weal_content_tv = 2131300774;
    public static int live_weal_desc_tv = 2131300775;
    public static int live_weal_iv = 2131300776;
    public static int live_webp_bloom_layout = 2131300777;
    public static int live_webp_gift_view = 2131300778;
    public static int live_webview = 2131300779;
    public static int live_webview_close = 2131300780;
    public static int live_white = 2131300781;
    /**
     * The prefix changes here from live_ to liveaudi_, and below to livebiz_ and livecomm_. The
     * values keep rising across those boundaries, so the whole class stays a single ordered
     * sequence.
     */
    public static int liveaudi_anchor_name_tv = 2131300803;
    public static int liveaudi_follow_view = 2131300804;
    public static int liveaudi_header_owner_icon = 2131300805;
    public static int liveaudi_timing_layout = 2131300811;
    public static int liveaudi_video_player_space = 2131300814;
    public static int livebiz_user_photo_album = 2131300823;
    public static int livecomm_ai_remark_view = 2131300824;
    public static int livecomm_bg_block_auto_jump = 2131300825;
    public static int livecomm_bg_block_countdown = 2131300826;
    public static int livecomm_bg_picker_item = 2131300827;
    public static int livecomm_big_red_packet_img = 2131300828;
    public static int livecomm_big_red_packet_name = 2131300829;
    public static int livecomm_big_red_packet_super_amount = 2131300830;
    public static int livecomm_big_red_packet_super_ext = 2131300831;
    public static int livecomm_bottom_placeholder = 2131300832;
    public static int livecomm_bullet_des_rl = 2131300833;
    public static int livecomm_chat_list_container = 2131300834;
    public static int livecomm_chat_list_fans_card_custom_icon = 2131300835;
    public static int livecomm_chat_list_guide = 2131300836;
    public static int livecomm_cl_red_pack_bg = 2131300837;
    public static int livecomm_click_combo_click_effect_view = 2131300838;
    public static int livecomm_click_combo_guide_view = 2131300839;
    public static int livecomm_click_combo_interaction_view = 2131300840;
    public static int livecomm_click_combo_present_effect_view = 2131300841;
    public static int livecomm_clip_group = 2131300842;
    public static int livecomm_container_video_choose_cover = 2131300843;
    public static int livecomm_countdown = 2131300844;
    public static int livecomm_desc_container = 2131300845;
    public static int livecomm_desc_subtitle_tv = 2131300846;
    public static int livecomm_desc_title_tv = 2131300847;
    public static int livecomm_discount_danmu_tv = 2131300848;
    public static int livecomm_divider = 2131300849;
    public static int livecomm_divider_end = 2131300850;
    public static int livecomm_fans_bullet_iv = 2131300851;
    public static int livecomm_game_container = 2131300852;
    public static int livecomm_group_auto_jump = 2131300853;
    public static int livecomm_group_note = 2131300854;
    public static int livecomm_guide_container = 2131300855;
    public static int livecomm_ic_back = 2131300856;
    public static int livecomm_ic_no_network_penguin_bg_iv = 2131300857;
    public static int livecomm_img = 2131300858;
    public static int livecomm_input_panel = 2131300859;
    public static int livecomm_item_icon = 2131300860;
    public static int livecomm_item_title = 2131300861;
    public static int livecomm_item_view = 2131300862;
    public static int livecomm_iv_guard_avatar = 2131300863;
    public static int livecomm_iv_silky_dialog_why = 2131300864;
    public static int livecomm_ll_bullet_tab_container = 2131300865;
    public static int livecomm_media_disable_mask = 2131300866;
    public static int livecomm_media_photo = 2131300867;
    public static int livecomm_media_photo_size = 2131300868;
    public static int livecomm_media_pick_list = 2131300869;
    public static int livecomm_media_pick_title_bar = 2131300870;
    public static int livecomm_media_select_more_iv = 2131300871;
    public static int livecomm_media_select_more_tv = 2131300872;
    public static int livecomm_media_selected_mask = 2131300873;
    public static int livecomm_media_selector = 2131300874;
    public static int livecomm_media_video_duration = 2131300875;
    public static int livecomm_media_video_size = 2131300876;
    public static int livecomm_media_video_thumb = 2131300877;
    public static int livecomm_mp4_view = 2131300878;
    public static int livecomm_newbie_guide_view = 2131300879;
    public static int livecomm_noble_bullet_iv = 2131300880;
    public static int livecomm_normal_bullet_iv = 2131300881;
    public static int livecomm_normal_comment_iv = 2131300882;
    public static int livecomm_note = 2131300883;
    public static int livecomm_note_divider = 2131300884;
    public static int livecomm_option_cancel = 2131300885;
    public static int livecomm_option_divider = 2131300886;
    public static int livecomm_option_divider_2 = 2131300887;
    public static int livecomm_option_picture = 2131300888;
    public static int livecomm_option_picture_area = 2131300889;
    public static int livecomm_option_video = 2131300890;
    public static int livecomm_option_video_area = 2131300891;
    public static int livecomm_picker_hour = 2131300892;
    public static int livecomm_picker_hour_title = 2131300893;
    public static int livecomm_picker_minute = 2131300894;
    public static int livecomm_picker_minute_title = 2131300895;
    public static int livecomm_progressbar = 2131300896;
    public static int livecomm_props_effects = 2131300897;
    /**
     * The heavenly red packet fields come in parallel sets of three (bg_item, bubble_iv, gift_bg,
     * tv), each numbered 1 to 3. Code that handles slot n has to pick the matching member from
     * every set. Each set is contiguous on its own, but the sets do not line up by a fixed offset
     * that could safely be added.
     */
    public static int livecomm_redpack_heavenly_bg_item1 = 2131300898;
    public static int livecomm_redpack_heavenly_bg_item2 = 2131300899;
    public static int livecomm_redpack_heavenly_bg_item3 = 2131300900;
    public static int livecomm_redpack_heavenly_bubble_iv1 = 2131300901;
    public static int livecomm_redpack_heavenly_bubble_iv2 = 2131300902;
    public static int livecomm_redpack_heavenly_bubble_iv3 = 2131300903;
    public static int livecomm_redpack_heavenly_gift_bg1 = 2131300904;
    public static int livecomm_redpack_heavenly_gift_bg2 = 2131300905;
    public static int livecomm_redpack_heavenly_gift_bg3 = 2131300906;
    public static int livecomm_redpack_heavenly_tv1 = 2131300907;
    public static int livecomm_redpack_heavenly_tv2 = 2131300908;
    public static int livecomm_redpack_heavenly_tv3 = 2131300909;
    /**
     * These nine layer fields are a separate run from the live_video_room_layer_N_fl group above,
     * at 2131300910 through 2131300918. The two groups share the same layer numbers 1 to 8 but
     * never share values, so the groups cannot be used in place of one another.
     */
    public static int livecomm_room_layer_1 = 2131300910;
    public static int livecomm_room_layer_2 = 2131300911;
    public static int livecomm_room_layer_3 = 2131300912;
    public static int livecomm_room_layer_4 = 2131300913;
    public static int livecomm_room_layer_5 = 2131300914;
    public static int livecomm_room_layer_6 = 2131300915;
    public static int livecomm_room_layer_7 = 2131300916;
    public static int livecomm_room_layer_8 = 2131300917;
    public static int livecomm_room_layer_9 = 2131300918;
    public static int livecomm_rule_image_content = 2131300919;
    public static int livecomm_rule_image_title = 2131300920;
    public static int livecomm_rule_toolbar_divider = 2131300921;
    public static int livecomm_rule_video_content = 2131300922;
    public static int livecomm_rule_video_title = 2131300923;
    public static int livecomm_sb_silky_switch = 2131300924;
    public static int livecomm_switch_auto_jump = 2131300925;
    public static int livecomm_switch_countdown = 2131300926;
    public static int livecomm_title = 2131300927;
    public static int livecomm_title_bar = 2131300928;
    public static int livecomm_tv_auto_jump_title = 2131300929;
}
