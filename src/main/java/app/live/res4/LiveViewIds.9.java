package app.live.res4;

// Static view ID constants for live room screens, covering user cards, videos, live views and live common components.
public final class LiveViewIds {
    /**
     * Each field is a view ID for lookups such as findViewById. Because the fields are not final,
     * they are not compile-time constants. They cannot be used as switch case labels, and every
     * read fetches the current value at run time instead of being inlined into callers. Any code
     * can also reassign them, which would change the lookup for every later caller.
     */
    public static int live_user_card_outside_view = 2131300545;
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
    /**
     * The numbers jump here, from 2131300556 to 2131300563, so six values in between are not
     * declared in this class. A new field must not reuse one of them without checking that no
     * other view already holds it.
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
    /**
     * The field names are kept exactly as they are, including short ones like this. Renaming a
     * field breaks every caller that refers to it by name, while its number stays the same.
     */
    public static int live_vf = 2131300626;
    public static int live_video_bg_bottom_view = 2131300627;
    public static int live_video_bg_seekbar_tips_view = 2131300628;
    public static int live_video_bg_top_view = 2131300629;
    /**
     * Another gap follows, with 2131300630 to 2131300633 unused here. The order of the fields
     * matches the order of the numbers, not a grouping by screen.
     */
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
    /**
     * The spelling "loding" is part of the identifier. Callers must use it as written, or the
     * reference will not compile.
     */
    public static int live_video_tv_course_loding = 2131300703;
    public static int live_video_tv_tips = 2131300706;
    public static int live_view_click = 2131300710;
    public static int live_view_empty = 2131300712;
    public static int live_view_first = 2131300713;
    public static int live_view_forth = 2131300714;
    public static int live_view_host_user_info_container = 2131300715;
    public static int live_view_item = 2131300716;
    public static int live_view_line = 2131300717;
    public static int live_view_nine_eight = 2131300718;
    public static int live_view_nine_fire = 2131300719;
    /**
     * These nine fields use the nine_ prefix with ordinal or number words. Their numbers follow
     * alphabetical order of the names, not the counting order the words suggest. For example,
     * nine_eight is 2131300718 and nine_first is 2131300720, so the number does not give a
     * position.
     */
    public static int live_view_nine_first = 2131300720;
    public static int live_view_nine_forth = 2131300721;
    public static int live_view_nine_nine = 2131300722;
    public static int live_view_nine_second = 2131300723;
    public static int live_view_nine_seven = 2131300724;
    public static int live_view_nine_six = 2131300725;
    public static int live_view_nine_third = 2131300726;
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
    public static int live_vs_img = 2131300760;
    public static int live_vs_layout = 2131300761;
    public static int live_vs_none_noble = 2131300762;
    public static int live_vs_official_anim = 2131300763;
    public static int live_vs_official_host_transition = 2131300764;
    public static int live_vs_official_second_layout = 2131300765;
    public static int live_vs_online_noble_list = 2131300766;
    public static int live_vs_pk = 2131300767;
    public static int live_vs_pk_gift_guide = 2131300768;
    /**
     * This name mixes camelCase into an otherwise snake_case list. The mixed case is part of the
     * identifier and must be matched exactly.
     */
    public static int live_waitLineIv = 2131300769;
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
    /**
     * The run breaks again, going from 2131300783 to 2131300787, and then from 2131300787 to
     * 2131300803 just below. Those numbers are not claimed by this class.
     */
    public static int liveanchor_countdown = 2131300787;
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
     * These two names are camelCase, like live_waitLineIv. They still sort by their lowercase
     * prefix, which is why they sit between the liveaudie_ and calravio_ entries.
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
    /**
     * The three heavenly red packet groups (bg_item, bubble_iv, gift_bg and tv) each run 1 to 3
     * with consecutive numbers. Code that walks one group by adding an offset to the first ID
     * depends on that spacing. For example, bg_item1 plus 2 gives 2131300900, which is bg_item3.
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
     * room_layer_1 through room_layer_9 are consecutive, from 2131300910 to 2131300918. Inserting
     * a field inside this run would shift those numbers if they were assigned again. Any code that
     * computes a layer's ID from its index would then pick the wrong view.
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
     * The four preset time options are ordered 15, 30, 60 and 90, with the custom option last.
     * Their numbers rise in that same order, from 2131300942 to 2131300946.
     */
    public static int livecomm_tv_time_15min = 2131300942;
    public static int livecomm_tv_time_30min = 2131300943;
    public static int livecomm_tv_time_60min = 2131300944;
    public static int livecomm_tv_time_90min = 2131300945;
    public static int livecomm_tv_time_custom = 2131300946;
    public static int livecomm_tv_title = 2131300947;
    /**
     * This ID uses the livecomm_ prefix but names a user card part. It is placed by alphabetical
     * order of its prefix, not next to the live_user_card_ fields.
     */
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
    public static int livecomm_video_player_loading = 2131300971;
    public static int livecomm_video_player_mute = 2131300972;
    public static int livecomm_video_player_play = 2131300973;
    public static int livecomm_video_player_progress_text = 2131300974;
    public static int livecomm_video_player_seek_bar = 2131300975;
    public static int livecomm_video_total_time = 2131300976;
    public static int livecommon_grab_init_view = 2131300977;
    public static int livecommon_grab_result_view = 2131300978;
    public static int ixbevex_anchor_joint_look_tv = 2131300981;
    /**
     * The jump from 2131300981 to 2131301023 is the widest in this class. Anything that loops over
     * a range of IDs must not assume this class holds every number in that range.
     */
    public static int livehome_attention_vs = 2131301023;
    public static int livehome_auto_room_view = 2131301024;
    /**
     * "channle" is spelled this way in the identifier and must be matched exactly by callers.
     */
    public static int livehome_channle_page_root = 2131301025;
    public static int livehome_content_shade_top = 2131301026;
    public static int livehome_content_titlebar_shade = 2131301027;
    public static int livehome_default_bg_iv = 2131301028;
    public static int livehome_feed_root = 2131301029;
    public static int livehome_grid_item = 2131301030;
    public static int livehome_grid_item_view = 2131301031;
    public static int livehome_home_feed_item_scroll_tip = 2131301032;
    public static int livehome_home_room_item_common_full_layout = 2131301033;
    public static int livehome_home_room_item_common_layout = 2131301034;
    public static int livehome_id_vp = 2131301035;
    public static int livehome_item_mic_placeholder_des = 2131301036;
    public static int livehome_item_mic_placeholder_icon = 2131301037;
    /**
     * "placeholer" is spelled this way in the identifier, unlike the two fields above it. It must
     * be referenced exactly as written.
     */
    public static int livehome_item_mic_placeholer_bg = 2131301038;
    /**
     * livehome_iv_avatar0 to avatar7 and livehome_layout_mic0 to mic7 are two eight-entry series,
     * each numbered in sequence. Index i of the avatar series is 2131301039 + i, and index i of
     * the mic series is 2131301051 + i. Both are valid only for i from 0 to 7. An index of 8 in
     * the avatar series would give 2131301047, which is livehome_iv_clip and not an avatar.
     */
    public static int livehome_iv_avatar0 = 2131301039;
    public static int livehome_iv_avatar1 = 2131301040;
    public static int livehome_iv_avatar2 = 2131301041;
    public static int livehome_iv_avatar3 = 2131301042;
    public static int livehome_iv_avatar4 = 2131301043;
    public static int livehome_iv_avatar5 = 2131301044;
    public static int livehome_iv_avatar6 = 2131301045;
    public static int livehome_iv_avatar7 = 2131301046;
    public static int livehome_iv_clip = 2131301047;
    public static int livehome_iv_gif = 2131301048;
    public static int livehome_iv_room_dy_background = 2131301049;
    public static int livehome_iv_welfare = 2131301050;
    public static int livehome_layout_mic0 = 2131301051;
    public static int livehome_layout_mic1 = 2131301052;
    public static int livehome_layout_mic2 = 2131301053;
    public static int livehome_layout_mic3 = 2131301054;
    public static int livehome_layout_mic4 = 2131301055;
    public static int livehome_layout_mic5 = 2131301056;
    public static int livehome_layout_mic6 = 2131301057;
    public static int livehome_layout_mic7 = 2131301058;
    public static int livehome_ll_cancel = 2131301059;
    public static int livehome_luck_draw_bg = 2131301060;
    public static int livehome_luck_draw_rooms = 2131301061;
    public static int livehome_luck_draw_root = 2131301062;
    public static int livehome_luck_draw_wall_content = 2131301063;
    public static int livehome_luckdraw_room_diamond_tv = 2131301064;
    public static int livehome_luckdraw_room_item_avatar = 2131301065;
    public static int livehome_luckdraw_room_item_nickname = 2131301066;
    public static int livehome_luckdraw_room_item_ring = 2131301067;
    public static int livehome_luckdraw_room_item_wave = 2131301068;
    public static int livehome_make_friend_flash_chat_bg = 2131301069;
    public static int livehome_make_friend_flash_chat_card = 2131301070;
    public static int livehome_make_friend_flash_chat_sub_title = 2131301071;
    public static int livehome_make_friend_flash_chat_title = 2131301072;
    public static int livehome_make_friend_header_container = 2131301073;
    public static int livehome_make_friend_one_vs_one_card = 2131301074;
    public static int livehome_make_friend_one_vs_one_pager = 2131301075;
    public static int livehome_make_friend_one_vs_one_pager_next = 2131301076;
    public static int livehome_make_friend_rv = 2131301077;
    public static int livehome_make_friend_single_party_bg = 2131301078;
    public static int livehome_make_friend_single_party_card = 2131301079;
    public static int livehome_make_friend_single_party_sub_title = 2131301080;
    public static int livehome_make_friend_user_avatar = 2131301081;
    public static int livehome_make_friend_user_live_chat = 2131301082;
    public static int livehome_make_friend_user_live_status = 2131301083;
    public static int livehome_make_friend_user_nickname = 2131301084;
    public static int livehome_play_container = 2131301085;
    public static int livehome_room_ent_seat = 2131301086;
    public static int livehome_room_item_options = 2131301087;
    public static int livehome_room_item_post = 2131301088;
    public static int livehome_room_item_title = 2131301089;
    public static int livehome_satisfaction_item_title = 2131301090;
    public static int livehome_satisfaction_list_parent = 2131301091;
    public static int livehome_text_layout = 2131301092;
    public static int livehome_top_tab_vs = 2131301093;
    public static int livehome_tv_auto = 2131301094;
}
