package app.live.res3;

/**
 * Holds integer view ids grouped by name prefix. The fields are static but not final, so they are
 * not compile-time constants and cannot be used as switch case labels. Any assignment to one
 * changes the value seen by every reader.
 */
public final class LiveViewIds {

  /**
   * Declaration order is not numeric order. This field is 2131301002 and the next is 2131301013,
   * so never derive an id from a field's position or by offsetting a neighbour.
   */
  public static int liveent_room_clear_enter_pop = 2131301002;
  public static int liveent_room_red_pack_ll = 2131301013;
  public static int liveent_room_timed_red_packet_stub = 2131301015;
  public static int liveent_room_red_packet_rain_stub = 2131301014;
  public static int liveent_room_float_screen = 2131301008;
  public static int liveent_room_header_stub = 2131301010;
  public static int liveent_room_dm = 2131301006;
  public static int liveent_room_chat_expand_btn = 2131301000;
  public static int liveent_room_bottom_menu = 2131300998;
  public static int liveent_room_enter_animate = 2131301007;
  public static int liveent_tv_invite_title = 2131301022;
  public static int liveent_tv_invite_message = 2131301019;
  public static int liveent_tv_invite_tip = 2131301021;
  public static int liveent_ll_invite_reject = 2131300994;
  public static int liveent_tv_invite_countdown = 2131301018;
  public static int liveent_tv_invite_reject = 2131301020;
  public static int liveent_ll_invite_accept = 2131300993;
  public static int liveent_tv_invite_accept = 2131301017;
  public static int liveent_room_big_gift_animate = 2131300997;
  public static int liveent_room_anchor_guide_container = 2131300996;
  public static int liveent_room_mic_preside_container = 2131301012;
  public static int liveent_seat_relationship_animation_view_tag = 2131301016;
  public static int liveent_fra_room_header = 2131300991;
  public static int liveent_header_icon_cl = 2131300992;
  public static int liveent_right_fans_webp_pop = 2131300995;
  public static int liveent_room_bottom_menu_bg = 2131300999;
  public static int liveent_room_clear_chat_area = 2131301001;
  public static int liveent_room_clear_operation_view = 2131301003;
  public static int liveent_room_clear_pre_room_and_danmaku = 2131301004;
  public static int liveent_room_clear_redpack_and_vote_animate = 2131301005;
  public static int liveent_room_header_all = 2131301009;
  public static int liveent_room_loading_layout = 2131301011;

  public static int livecomm_tv_dialog_title = 2131300934;
  public static int livecomm_iv_guard_avatar = 2131300863;
  public static int livecomm_tv_guard_first_line_text = 2131300935;
  public static int livecomm_tv_guard_operate = 2131300936;
  public static int livecomm_desc_title_tv = 2131300847;
  public static int livecomm_desc_subtitle_tv = 2131300846;
  public static int livecomm_desc_container = 2131300845;
  /**
   * The heavenly fields run contiguously from 2131300898 to 2131300909: three bg items, three
   * bubble ivs, three gift bgs, then three tvs. Indexing as base + (i - 1) holds only while that
   * run stays unbroken.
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
  public static int livecomm_newbie_guide_view = 2131300879;
  public static int livecomm_click_combo_click_effect_view = 2131300838;
  public static int livecomm_click_combo_present_effect_view = 2131300841;
  public static int livecomm_click_combo_interaction_view = 2131300840;
  public static int livecomm_click_combo_guide_view = 2131300839;
  public static int livecomm_normal_comment_iv = 2131300882;
  public static int livecomm_fans_bullet_iv = 2131300851;
  public static int livecomm_normal_bullet_iv = 2131300881;
  public static int livecomm_noble_bullet_iv = 2131300880;
  public static int livecomm_ll_bullet_tab_container = 2131300865;
  /**
   * Layers 1 to 9 are consecutive, 2131300910 to 2131300918. For example, layer_4 is layer_1 + 3.
   * Code that computes a layer id from its number relies on this contiguity and breaks if any
   * single field is reassigned.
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
  public static int livecomm_game_container = 2131300852;
  public static int livecomm_mp4_view = 2131300878;
  public static int livecomm_props_effects = 2131300897;
  public static int livecomm_input_panel = 2131300859;
  public static int livecomm_user_card_scroll_content_dynamic_gap = 2131300948;
  /**
   * The five time options are consecutive, 2131300942 to 2131300946, ending with the custom one.
   * The preset entries are ordered 15, 30, 60, 90 minutes.
   */
  public static int livecomm_tv_time_15min = 2131300942;
  public static int livecomm_tv_time_30min = 2131300943;
  public static int livecomm_tv_time_60min = 2131300944;
  public static int livecomm_tv_time_90min = 2131300945;
  public static int livecomm_tv_time_custom = 2131300946;
  public static int livecomm_chat_list_guide = 2131300836;
  public static int livecomm_cl_red_pack_bg = 2131300837;
  public static int livecomm_clip_group = 2131300842;
  public static int livecomm_container_video_choose_cover = 2131300843;
  public static int livecomm_countdown = 2131300844;
  public static int livecomm_discount_danmu_tv = 2131300848;
  public static int livecomm_divider = 2131300849;
  public static int livecomm_divider_end = 2131300850;
  public static int livecomm_group_auto_jump = 2131300853;
  public static int livecomm_group_note = 2131300854;
  public static int livecomm_guide_container = 2131300855;
  public static int livecomm_ic_back = 2131300856;
  public static int livecomm_ic_no_network_penguin_bg_iv = 2131300857;
  public static int livecomm_img = 2131300858;
  public static int livecomm_item_icon = 2131300860;
  public static int livecomm_item_title = 2131300861;
  public static int livecomm_item_view = 2131300862;
  public static int livecomm_iv_silky_dialog_why = 2131300864;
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
  public static int livecomm_tv_play_full_live = 2131300937;
  public static int livecomm_tv_send = 2131300938;
  public static int livecomm_tv_silky_config_name = 2131300939;
  public static int livecomm_tv_silky_config_remark = 2131300940;
  public static int livecomm_tv_silky_debug_result = 2131300941;
  public static int livecomm_tv_title = 2131300947;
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
  public static int ixbevex_host_anchor_name_tv = 2131300985;
  public static int ixbevex_host_anchor_explain_tv = 2131300983;
  public static int ixbevex_host_anchor_iv = 2131300984;
  public static int ixbevex_anchor_fans_anim_parent = 2131300979;
  public static int ixbevex_anchor_follow_view = 2131300980;
  public static int ixbevex_anchor_joint_look_tv = 2131300981;
  public static int ixbevex_tv_dialog_title = 2131300990;
  public static int ixbevex_header_third = 2131300982;

  public static int ixbevex_host_joint_anchor_name_tv = 2131300989;
  public static int ixbevex_host_joint_anchor_explain_tv = 2131300986;
  public static int ixbevex_host_joint_anchor_iv = 2131300988;
  public static int ixbevex_host_joint_anchor_follow = 2131300987;

  /**
   * name0 to name7 are consecutive, 2131301097 to 2131301104. The ids for slot i are therefore
   * name0 + i only for i in 0..7; anything outside that range lands on other fields, such as
   * livehome_tv_relation at 2131301105.
   */
  public static int livehome_tv_name0 = 2131301097;
  public static int livehome_tv_name1 = 2131301098;
  public static int livehome_tv_name2 = 2131301099;
  public static int livehome_tv_name3 = 2131301100;
  public static int livehome_tv_name4 = 2131301101;
  public static int livehome_tv_name5 = 2131301102;
  public static int livehome_tv_name6 = 2131301103;
  public static int livehome_tv_name7 = 2131301104;
  /**
   * mic0 to mic7 are consecutive, 2131301051 to 2131301058, and pair by suffix with tv_name0..7
   * and iv_avatar0..7. Adding or moving one set without the others breaks any index-based pairing.
   */
  public static int livehome_layout_mic0 = 2131301051;
  public static int livehome_layout_mic1 = 2131301052;
  public static int livehome_layout_mic2 = 2131301053;
  public static int livehome_layout_mic3 = 2131301054;
  public static int livehome_layout_mic4 = 2131301055;
  public static int livehome_layout_mic5 = 2131301056;
  public static int livehome_layout_mic6 = 2131301057;
  public static int livehome_layout_mic7 = 2131301058;
  public static int livehome_iv_clip = 2131301047;

  /**
   * The camera view ids here are distinct values: liveness_layout_cameraView is 2131301158 and
   * livess_layout_cameraview is 2131301161. Each lookup must use the field that matches the layout
   * being inflated.
   */
  public static int liveness_layout_cameraView = 2131301158;
  public static int liveness_layout_textureview = 2131301160;
  public static int liveness_img_color_eye = 2131301155;
  public static int liveness_img_color_line = 2131301157;
  public static int liveness_img_color_frame = 2131301156;
  public static int liveness_layout_lcv = 2131301159;
  public static int livess_layout_cameraview = 2131301161;

  public static int drabevan_tv_pick_local_music_hint = 2131301148;
  public static int drabevan_tv_pick_local_music = 2131301147;
  public static int drabevan_rl_add_container = 2131301129;
  public static int drabevan_tv_selected_title = 2131301149;
  public static int drabevan_selected_item_recycler_view = 2131301135;
  public static int drabevan_btn_add_music_confirm = 2131301110;
  public static int drabevan_btn_del_selected = 2131301111;
  public static int drabevan_tv_add_music_num = 2131301138;
  public static int drabevan_rl_add_music_confirm = 2131301130;
  public static int drabevan_tv_confirm = 2131301139;
  public static int drabevan_local_music_list_view = 2131301125;
  public static int drabevan_space_play_mode_stub = 2131301137;
  public static int drabevan_cl_listen = 2131301112;
  public static int drabevan_rv = 2131301133;
  public static int drabevan_tv_drag_listener = 2131301141;
  public static int drabevan_sb_listen = 2131301134;
  public static int drabevan_iv_cover = 2131301120;
  public static int drabevan_iv_play = 2131301121;
  public static int drabevan_tv_name = 2131301144;
  public static int drabevan_iv_tag = 2131301123;
  public static int drabevan_iv_avatar = 2131301118;
  public static int drabevan_tv_title = 2131301153;
  public static int drabevan_iv_add = 2131301117;
  public static int drabevan_guide = 2131301113;
  public static int drabevan_agreement_pop_iv = 2131301108;
  public static int drabevan_agreement_pop_tv = 2131301109;
  public static int drabevan_rl_cover_container = 2131301131;
  public static int drabevan_tv_curTime = 2131301140;
  public static int drabevan_tv_endTime = 2131301143;
  public static int drabevan_ll_course_header = 2131301124;
  public static int drabevan_header_owner_joint_icon = 2131301114;
  public static int drabevan_iv_check = 2131301119;
  public static int drabevan_room_item_data = 2131301132;
  public static int drabevan_home_grid_item_data = 2131301115;
  public static int drabevan_tv_now_anchor = 2131301145;
  public static int drabevan_tv_other_anchor = 2131301146;
  public static int drabevan_tv_tag_local = 2131301152;
  public static int drabevan_iv_selected_music_icon = 2131301122;
  public static int drabevan_v_shadow = 2131301154;
  public static int drabevan_tv_skip = 2131301150;
  public static int drabevan_tv_duration = 2131301142;
  public static int drabevan_image_url = 2131301116;
  public static int drabevan_official_card_view = 2131301128;
  public static int drabevan_setting_content = 2131301136;
  public static int drabevan_new_vision_tv = 2131301127;
  public static int drabevan_tv_superscript = 2131301151;
  public static int drabevan_multi_pop_tv = 2131301126;

  public static int livehome_tv_title = 2131301106;
  public static int livehome_tv_name = 2131301096;
  public static int livehome_tv_auto = 2131301094;
  public static int livehome_tv_auto_ready_join_room = 2131301095;

  public static int livehome_iv_welfare = 2131301050;
  public static int livehome_default_bg_iv = 2131301028;

  public static int livehome_ll_cancel = 2131301059;
  public static int livehome_room_item_post = 2131301088;
  public static int livehome_auto_room_view = 2131301024;
  public static int livehome_room_item_title = 2131301089;
  public static int livehome_room_item_options = 2131301087;

  public static int livehome_attention_vs = 2131301023;

  public static int livehome_user_mic_placeholder_layout = 2131301107;
  public static int livehome_item_mic_placeholder_icon = 2131301037;
  public static int livehome_item_mic_placeholder_des = 2131301036;
  public static int livehome_item_mic_placeholer_bg = 2131301038;

  public static int livehome_grid_item = 2131301030;
  public static int livehome_text_layout = 2131301092;
  /**
   * avatar0 to avatar7 are consecutive, 2131301039 to 2131301046, giving eight slots indexed 0..7
   * like the mic and name groups.
   */
  public static int livehome_iv_avatar0 = 2131301039;
  public static int livehome_iv_avatar1 = 2131301040;
  public static int livehome_iv_avatar2 = 2131301041;
  public static int livehome_iv_avatar3 = 2131301042;
  public static int livehome_iv_avatar4 = 2131301043;
  public static int livehome_iv_avatar5 = 2131301044;
  public static int livehome_iv_avatar6 = 2131301045;
  public static int livehome_iv_avatar7 = 2131301046;
  public static int livehome_top_tab_vs = 2131301093;
  public static int livehome_play_container = 2131301085;
  public static int livehome_home_room_item_common_layout = 2131301034;
  public static int livehome_home_room_item_common_full_layout = 2131301033;
  public static int livehome_id_vp = 2131301035;
  public static int livehome_iv_gif = 2131301048;
  public static int livehome_iv_room_dy_background = 2131301049;
  public static int livehome_feed_root = 2131301029;
  public static int livehome_grid_item_view = 2131301031;
  public static int livehome_satisfaction_item_title = 2131301090;
  public static int livehome_home_feed_item_scroll_tip = 2131301032;

  public static int livehome_luck_draw_root = 2131301062;
  public static int livehome_luck_draw_bg = 2131301060;
  public static int livehome_luck_draw_wall_content = 2131301063;
  public static int livehome_luck_draw_rooms = 2131301061;
  public static int livehome_luckdraw_room_item_avatar = 2131301065;
  public static int livehome_luckdraw_room_item_wave = 2131301068;
  public static int livehome_luckdraw_room_item_nickname = 2131301066;
  public static int livehome_luckdraw_room_item_ring = 2131301067;
  public static int livehome_luckdraw_room_diamond_tv = 2131301064;

  public static int livehome_content_shade_top = 2131301026;
  public static int livehome_channle_page_root = 2131301025;
  public static int livehome_content_titlebar_shade = 2131301027;
  public static int livehome_tv_relation = 2131301105;

  public static int livehome_make_friend_header_container = 2131301073;
  public static int livehome_make_friend_single_party_bg = 2131301078;
  public static int livehome_make_friend_single_party_card = 2131301079;
  public static int livehome_make_friend_single_party_sub_title = 2131301080;
  public static int livehome_make_friend_flash_chat_bg = 2131301069;
  public static int livehome_make_friend_flash_chat_card = 2131301070;
  public static int livehome_make_friend_flash_chat_title = 2131301072;
  public static int livehome_make_friend_flash_chat_sub_title = 2131301071;
  public static int livehome_make_friend_one_vs_one_pager = 2131301075;
  public static int livehome_make_friend_rv = 2131301077;
  public static int livehome_make_friend_user_nickname = 2131301084;
  public static int livehome_make_friend_user_avatar = 2131301081;
  public static int livehome_make_friend_user_live_status = 2131301083;
  public static int livehome_make_friend_user_live_chat = 2131301082;
  public static int livehome_make_friend_one_vs_one_pager_next = 2131301076;
  public static int livehome_make_friend_one_vs_one_card = 2131301074;
  public static int livehome_room_ent_seat = 2131301086;

  public static int livehome_satisfaction_list_parent = 2131301091;

  /**
   * From here on, values ascend in declaration order but with gaps. For instance,
   * loading_tip_result is 2131301184 and login_cancel is 2131301200, so ascending order does not
   * imply contiguity.
   */
  public static int ll_action_close = 2131301162;
  public static int ll_bar_left = 2131301163;
  public static int ll_countdown = 2131301164;
  public static int ll_custom_marquee = 2131301165;
  public static int ll_detect_close = 2131301166;
  public static int ll_face_liveness_agreement = 2131301167;
  public static int ll_face_liveness_credit = 2131301168;
  public static int ll_face_liveness_links_container = 2131301169;
  public static int ll_level = 2131301170;
  public static int ll_notification_content = 2131301171;
  public static int ll_progress = 2131301172;
  public static int ll_search_follow = 2131301173;
  public static int load_more_load_complete_view = 2131301174;
  public static int load_more_load_end_view = 2131301175;
  public static int load_more_load_fail_view = 2131301176;
  public static int load_more_loading_view = 2131301177;
  public static int loading_layout = 2131301178;
  public static int loading_panel = 2131301179;
  public static int loading_pic = 2131301180;
  public static int loading_progress = 2131301181;
  public static int loading_text = 2131301182;
  public static int loading_tip = 2131301183;
  public static int loading_tip_result = 2131301184;
  public static int login_cancel = 2131301200;
  public static int login_ok = 2131301307;
  public static int login_sub_title = 2131301349;
  public static int login_title = 2131301359;
  public static int lottie_layer_name = 2131301395;
  public static int low = 2131301396;
  public static int ltr = 2131301397;
  public static int lv_content_base_dialog = 2131301398;
  public static int lvie_mine_child_tv = 2131301399;
  public static int m3_side_sheet = 2131301400;
  public static int main_album_activity_123_2018 = 2131301404;
  public static int main_album_border = 2131301405;
  public static int main_banner_no_check_visable = 2131301406;
  public static int main_bitmap_monitor_cb = 2131301407;
  public static int main_btn_create_uuid = 2131301411;
  public static int main_btn_debug_rn = 2131301412;
  public static int main_btn_dm = 2131301413;
  public static int main_btn_follow = 2131301414;
  public static int main_btn_kill_main_process = 2131301415;
  public static int main_btn_kill_other_process = 2131301416;
  public static int main_btn_mock_login = 2131301417;
  public static int main_btn_refresh_config_center = 2131301418;
  public static int main_btn_refresh_update_bundle = 2131301419;
  public static int main_btn_remove_agree = 2131301420;
}
