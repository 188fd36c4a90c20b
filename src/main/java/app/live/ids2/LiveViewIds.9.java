package app.live.ids2;

/**
 * 直播间视图 ID 常量，值为 R.id 的 int 值。
 */
@SuppressWarnings("unused")
public final class LiveViewIds {

    // ----- 用户卡片（小卡片 / user_card_*）-----
    public static int live_user_card_at_menu = 2131300525;
    /**
     * Each value has to equal the R.id integer produced by the resource build. If the layouts are
     * regenerated and the ids shift, a stale number here makes findViewById return null or the
     * wrong view, without any compile error.
     */
    public static int live_user_card_avatar_decorate_view = 2131300526;
    public static int live_user_card_avatar_shrink_view = 2131300527;
    public static int live_user_card_avatar_shrink_wrapper_view = 2131300528;
    /**
     * Values in this group run one apart in name order, from 2131300525 to 2131300556. A new
     * user_card id inserted in the resources shifts every later number by one.
     */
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
     * The _2 suffix is a separate resource id, one above live_user_card_outside_view. It is not an
     * alias, so the two may not be swapped.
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

    // ----- 常用控件（live_vs_* / view_*）-----
    public static int live_vs_img = 2131300760;
    /**
     * For example, 2131300760 is 0x7F0912D8 in hex. The top byte 0x7F is the standard Android
     * package id for app resources, so every value here must keep that byte.
     */
    public static int live_vs_layout = 2131300761;
    public static int live_vs_none_noble = 2131300762;
    public static int live_vs_official_anim = 2131300763;
    public static int live_vs_official_host_transition = 2131300764;
    public static int live_vs_official_second_layout = 2131300765;
    public static int live_vs_online_noble_list = 2131300766;
    public static int live_vs_pk = 2131300767;
    public static int live_vs_pk_gift_guide = 2131300768;
    /**
     * This value sits between live_view_forth (2131300714) and live_view_item (2131300716) in the
     * list below, not in the live_vs_* run. Sort by value, not by section, when comparing against
     * R.id.
     */
    public static int live_view_host_user_info_container = 2131300715;

    // ----- 其余 ID（live_type_*, live_tv_* 等）-----
    public static int live_type_beautify_fuctions = 2131300508;
    public static int live_type_gift_tab = 2131300509;
    public static int live_type_icon_iv = 2131300510;
    public static int live_type_name_iv = 2131300511;
    public static int live_tv_start_assign_pk = 2131300468;
    public static int live_tv_status = 2131300469;
    /**
     * The numbers skip 2131300470 here and 2131300475, 2131300478 and 2131300481 below. Those ids
     * are left out of this class, so the next available number is not simply last plus one.
     */
    public static int live_tv_sub_desc = 2131300471;
    /**
     * The suffixes 0, 1 and 2 map to consecutive ids 2131300472 to 2131300474. Code that computes
     * one from another by adding an offset relies on that adjacency.
     */
    public static int live_tv_sub_desc0 = 2131300472;
    public static int live_tv_sub_desc1 = 2131300473;
    public static int live_tv_sub_desc2 = 2131300474;
    public static int live_tv_support = 2131300476;
    public static int live_tv_switch_name = 2131300477;
    public static int live_tv_text = 2131300479;
    public static int live_tv_third = 2131300480;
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
    public static int live_tv_wish_acquire = 2131300504;
    public static int live_tv_wish_count = 2131300505;
    public static int live_tv_wx_circle = 2131300506;
    public static int live_tv_wx_friend = 2131300507;
    public static int live_uat = 2131300512;
    public static int live_ugc_iv_mic_open_or_close = 2131300513;
    public static int live_unfollow_desc_tv = 2131300514;
    public static int live_unfollow_iv = 2131300515;
    public static int live_upload_rule = 2131300517;
    public static int live_use_tv = 2131300518;
    public static int live_user_amount_describe = 2131300519;
    public static int live_user_amount_tv = 2131300520;
    /**
     * The values jump from 2131300520 to 2131300563, skipping the whole user_card block listed in
     * the first section. Every value in the class must stay distinct from every other.
     */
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
    public static int live_video_close_iv = 2131300634;
    public static int live_video_course_loading = 2131300637;
    public static int live_video_course_loading_wave = 2131300638;
    public static int live_video_duration = 2131300639;
    public static int live_video_emoji_iv = 2131300640;
    public static int live_video_fans_fl = 2131300642;
    public static int live_video_finish_rl = 2131300643;
    public static int live_video_finish_tv = 2131300644;
    public static int live_video_forbid_iv = 2131300645;
    public static int live_video_host_create_edit = 2131300651;
    public static int live_video_input_iv = 2131300655;
    public static int live_video_ll_status = 2131300659;
    public static int live_video_loading_view = 2131300662;
    public static int live_video_mic_info_view = 2131300663;
    public static int live_video_personal_finish_tv = 2131300666;
    public static int live_video_play = 2131300667;
    public static int live_video_playback_tips_rl = 2131300668;
    public static int live_video_player = 2131300669;
    public static int live_video_player_window_controller = 2131300670;
    public static int live_video_preview = 2131300671;
    public static int live_video_progress_text = 2131300672;
    public static int live_video_retry_course_tv = 2131300681;
    public static int live_video_retry_tv = 2131300682;
    public static int live_video_root_loading = 2131300694;
    public static int live_video_seek_bar = 2131300695;
    public static int live_video_shift_guide_tv = 2131300696;
    public static int live_video_shift_seek_bar = 2131300697;
    public static int live_video_tips_duration_tv = 2131300698;
    public static int live_video_tips_seek_bar = 2131300699;
    public static int live_video_tips_total_duration_tv = 2131300700;
    public static int live_video_tv_course_loding = 2131300703;
    public static int live_video_tv_tips = 2131300706;
    public static int live_view_click = 2131300710;
    public static int live_view_empty = 2131300712;
    public static int live_view_first = 2131300713;
    public static int live_view_forth = 2131300714;
    public static int live_view_item = 2131300716;
    public static int live_view_line = 2131300717;
    /**
     * The nine_* names do not follow numeric order: eight is 2131300718 and first is 2131300720.
     * Match them to views by name, not by their position in the list.
     */
    public static int live_view_nine_eight = 2131300718;
    public static int live_view_nine_fire = 2131300719;
    public static int live_view_nine_first = 2131300720;
    public static int live_view_nine_forth = 2131300721;
    public static int live_view_nine_nine = 2131300722;
    public static int live_view_nine_second = 2131300723;
    public static int live_view_nine_seven = 2131300724;
    public static int live_view_nine_six = 2131300725;
    public static int live_view_nine_third = 2131300726;
    public static int live_view_online_header = 2131300727;
    public static int live_view_pager = 2131300728;
    public static int live_view_pk_bar_left = 2131300729;
    public static int live_view_pk_bar_right = 2131300730;
    public static int live_view_pk_contribute = 2131300731;
    public static int live_view_pk_rank_contribute = 2131300732;
    public static int live_view_repeat_num = 2131300733;
    public static int live_view_ripple = 2131300734;
    public static int live_view_second = 2131300735;
    public static int live_view_third = 2131300736;
    public static int live_view_top_empty = 2131300737;
    public static int live_view_video_bottom_shape = 2131300738;
    public static int live_view_wealth_level = 2131300739;
    public static int live_vip_price_tv = 2131300740;
    public static int live_voice_volumn_seek_bar = 2131300752;
    public static int live_vote = 2131300753;
    public static int live_vote_big_anim = 2131300754;
    public static int live_vote_stub = 2131300755;
    public static int live_voucher_pop_des = 2131300756;
    public static int live_vp_beautify = 2131300757;
    public static int live_vp_content = 2131300758;
    public static int live_vs_gift_info = 2131300759;
    /**
     * This name keeps its camelCase form as declared. Renaming the field breaks every reference to
     * it, even though the number stays the same.
     */
    public static int live_waitLineIv = 2131300769;
    public static int live_wait_mic_list = 2131300770;
    public static int live_wait_mic_list_layout = 2131300771;
    public static int live_wait_mic_list_num = 2131300772;
    public static int live_waiting_list_tv = 2131300773;
    public static int live_weal_content_tv = 2131300774;
    public static int live_weal_desc_tv = 2131300775;
    public static int live_weal_iv = 2131300776;
    public static int live_webp_bloom_layout = 2131300777;
    public static int live_webp_gift_view = 2131300778;
    public static int live_webview = 2131300779;
    public static int live_webview_close = 2131300780;
    public static int live_white = 2131300781;
    public static int live_winning_cnt_tv = 2131300782;
    public static int live_winning_rank_iv = 2131300783;
    public static int liveanchor_close_items_rv = 2131300784;
    /**
     * The double underscore is part of the field name and differs from
     * liveanchor_close_room_no_close. Both spellings must be kept exactly as written.
     */
    public static int liveanchor_close_room__close_now = 2131300785;
    public static int liveanchor_close_room_no_close = 2131300786;
    public static int liveanchor_countdown = 2131300787;
    public static int liveanchor_header_owner_icon_layout = 2131300788;
    public static int liveanchor_item_close_des = 2131300789;
    public static int liveanchor_item_close_iv = 2131300790;
    public static int liveanchor_item_close_title = 2131300791;
    public static int liveanchor_iv_ai_helper = 2131300792;
    public static int liveanchor_iv_ai_helper_dot = 2131300793;
    public static int liveanchor_iv_ai_helper_rl = 2131300794;
    public static int liveanchor_ll_official_hot_num = 2131300795;
    public static int liveanchor_ll_official_like_num = 2131300796;
    public static int liveanchor_ll_official_people = 2131300797;
    public static int liveanchor_title_layout = 2131300798;
    public static int liveanchor_tv_official_hot_num = 2131300799;
    public static int liveanchor_tv_official_like_num = 2131300800;
    public static int liveanchor_tv_official_people_num = 2131300801;
    public static int liveanchor_vs_official_second_layout = 2131300802;
    public static int liveaudi_anchor_name_tv = 2131300803;
    public static int liveaudi_follow_view = 2131300804;
    public static int liveaudi_header_owner_icon = 2131300805;
    public static int liveaudi_iv_official_video_icon = 2131300806;
    public static int liveaudi_iv_official_video_program = 2131300807;
    public static int liveaudi_official_fans_layout_bg = 2131300808;
    public static int liveaudi_room_loading_layer = 2131300809;
    public static int liveaudi_room_video_mic_container = 2131300810;
    public static int liveaudi_timing_layout = 2131300811;
    public static int liveaudi_video_official_anchor_view = 2131300812;
    public static int liveaudi_video_official_program = 2131300813;
    public static int liveaudi_video_player_space = 2131300814;
    public static int liveaudie_icon_shinning_iv = 2131300815;
    public static int liveaudie_return_previous_room_layout = 2131300816;
    /**
     * The names with and without underscores (calravioHeaderFirstLine versus
     * calravio_home_item1_fold) are separate fields that happen to have adjacent values.
     */
    public static int calravioHeaderFirstLine = 2131300817;
    public static int calravioHeaderSecondLine = 2131300818;
    public static int calravio_home_item1_fold = 2131300819;
    public static int calravio_home_item2_fold = 2131300820;
    public static int calravio_room_chat_expand_btn = 2131300821;
    public static int calravio_tv_official_hot_num = 2131300822;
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
     * Layers 1 to 9 take consecutive ids from 2131300910 to 2131300918. For example, layer_n =
     * 2131300909 + n, so layer_5 = 2131300914.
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
    public static int livecomm_tv_cancel = 2131300930;
    public static int livecomm_tv_confirm = 2131300931;
    public static int livecomm_tv_countdown_subtitle = 2131300932;
    public static int livecomm_tv_countdown_title = 2131300933;
    public static int livecomm_tv_dialog_title = 2131300934;
    public static int livecomm_tv_guard_first_line_text = 2131300935;
    public static int livecomm_tv_guard_operate = 2131300936;
    public static int livecomm_tv_play_full_live = 2131300937;
    public static int livecomm_tv_send = 2131300938;
    public static int livecomm_tv_silky_config_name = 2131300939;
    public static int livecomm_tv_silky_config_remark = 2131300940;
    public static int livecomm_tv_silky_debug_result = 2131300941;
    /**
     * The 15, 30, 60 and 90 minute options and the custom option are five adjacent ids, 2131300942
     * to 2131300946.
     */
    public static int livecomm_tv_time_15min = 2131300942;
    public static int livecomm_tv_time_30min = 2131300943;
    public static int livecomm_tv_time_60min = 2131300944;
    public static int livecomm_tv_time_90min = 2131300945;
    public static int livecomm_tv_time_custom = 2131300946;
    public static int livecomm_tv_title = 2131300947;
    public static int livecomm_user_card_scroll_content_dynamic_gap = 2131300948;
    public static int livecomm_video_barrier_cut = 2131300949;
    public static int livecomm_video_choose_cover = 2131300950;
    public static int livecomm_video_cover_container = 2131300951;
    public static int livecomm_video_cover_layout = 2131300952;
    public static int livecomm_video_cover_mask = 2131300953;
    public static int livecomm_video_cover_mask_container = 2131300954;
    public static int livecomm_video_current_time = 2131300955;
    public static int livecomm_video_cut_container = 2131300956;
    public static int livecomm_video_cut_cover = 2131300957;
    public static int livecomm_video_cut_cover_container = 2131300958;
    public static int livecomm_video_cut_duration = 2131300959;
    public static int livecomm_video_cut_duration_sb = 2131300960;
    public static int livecomm_video_cut_duration_sb_divider = 2131300961;
    public static int livecomm_video_cut_hint = 2131300962;
    public static int livecomm_video_cut_hint_divider = 2131300963;
    public static int livecomm_video_cut_mask = 2131300964;
    public static int livecomm_video_cut_status = 2131300965;
    public static int livecomm_video_edit_thumb = 2131300966;
    public static int livecomm_video_edit_title_bar = 2131300967;
    public static int livecomm_video_play_sb = 2131300968;
    public static int livecomm_video_player_container = 2131300969;
    public static int livecomm_video_player_cover = 2131300970;
    /**
     * This is the highest value in the class, 2131300971. Ids added after it in the resources will
     * take the following numbers only if the generated order stays the same.
     */
    public static int livecomm_video_player_loading = 2131300971;
}
