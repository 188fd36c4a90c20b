package app.live.res4;

// View-id constants for live-room screens.
public final class LiveViewIds {
  /**
   * Each field is a plain static int rather than a final constant, so any code can overwrite it at
   * runtime, and it cannot serve as a switch case label. Branch on these ids with if/else
   * comparisons instead. Every lookup reads whatever value the field holds at that moment.
   */
  public static int live_notice_timer = 2131299575;
  /**
   * The values rise with the alphabetical order of the names but are not contiguous: this one
   * skips a value after live_notice_timer. Never derive one id from another by adding or
   * subtracting an offset. Always read the named field.
   */
  public static int live_number = 2131299577;
  public static int live_official_bottom_desc = 2131299578;
  public static int live_official_bottom_timer_view = 2131299579;
  public static int live_official_switch_anim_view = 2131299580;
  public static int live_official_time = 2131299581;
  public static int live_official_time_desc = 2131299582;
  public static int live_ok = 2131299583;
  public static int live_online_noble_avatar_frame = 2131299584;
  public static int live_online_noble_tag = 2131299585;
  public static int live_openLineRl = 2131299586;
  public static int live_open_friends_pk_tv = 2131299587;
  public static int live_operation_desc_tv = 2131299588;
  public static int live_operation_left_iv = 2131299589;
  public static int live_order_tv = 2131299590;
  public static int live_overAllInfoTv = 2131299591;
  public static int live_package_detail_indicator = 2131299592;
  public static int live_package_detail_view_pager = 2131299593;
  public static int live_package_item_detail = 2131299594;
  public static int live_package_use_details = 2131299595;
  public static int live_packet_bg_iv = 2131299596;
  public static int live_packet_count_down_tv = 2131299597;
  public static int live_packet_tv = 2131299598;
  public static int live_page_banner = 2131299599;
  public static int live_page_container = 2131299600;
  public static int live_page_create = 2131299601;
  public static int live_pager_show_gifts = 2131299602;
  public static int live_parent_container = 2131299603;
  public static int live_parent_panel_tab_ll = 2131299604;
  /**
   * live_pb and the live_pb_* fields that follow are separate ids with adjacent values. A lookup
   * with one of them will not find a view that carries another.
   */
  public static int live_pb = 2131299605;
  public static int live_pb_gift_wealth_progress = 2131299606;
  public static int live_pb_little_gift = 2131299607;
  public static int live_pb_uploading = 2131299608;
  public static int live_person_fans_group_layout = 2131299609;
  /**
   * The value jumps by two here. Code that walks a range of these ids in a loop would visit a
   * value that no field here names.
   */
  public static int live_pet_revenue_medal = 2131299611;
  public static int live_pgc_photo_album_content = 2131299612;
  public static int live_pgc_photo_album_outside_space = 2131299613;
  /**
   * Fields with similar names, such as live_photo_album_content and live_pgc_photo_album_content,
   * hold different values. They are not aliases for one another.
   */
  public static int live_photo_album_content = 2131299616;
  public static int live_photo_album_title = 2131299617;
  public static int live_photo_select_rv = 2131299618;
  public static int live_pia_author_back_btn = 2131299619;
  public static int live_pia_author_drama_list = 2131299620;
  public static int live_pia_author_right_btn = 2131299621;
  public static int live_pia_author_sb = 2131299622;
  public static int live_pia_author_title = 2131299623;
  public static int live_pia_author_title_bar_root = 2131299624;
  public static int live_pia_detail_layout = 2131299625;
  public static int live_pia_filter_menu_layout = 2131299626;
  public static int live_pia_list_item_cover = 2131299627;
  public static int live_pia_list_item_divider = 2131299628;
  public static int live_pia_list_item_hot = 2131299629;
  public static int live_pia_list_item_play_count = 2131299630;
  public static int live_pia_list_item_title = 2131299631;
  public static int live_pia_script_bgm_layout = 2131299632;
  public static int live_pia_script_desc = 2131299633;
  public static int live_pia_script_search_list = 2131299634;
  public static int live_pia_script_search_recommend_group = 2131299635;
  public static int live_pia_script_search_recommend_list = 2131299636;
  public static int live_pia_script_search_recommend_title = 2131299637;
  public static int live_pia_script_search_sb = 2131299638;
  public static int live_pia_sliding_tab = 2131299639;
  public static int live_pia_status_bar = 2131299640;
  public static int live_pia_vp = 2131299641;
  public static int live_pilot_gift_empty = 2131299642;
  public static int live_pk_anim_view = 2131299643;
  public static int live_pk_avatar_iv = 2131299644;
  public static int live_pk_bg = 2131299645;
  public static int live_pk_bg_blur = 2131299646;
  public static int live_pk_bg_stoke = 2131299647;
  public static int live_pk_blur = 2131299648;
  public static int live_pk_buff_desc = 2131299649;
  public static int live_pk_buff_recycler_view = 2131299650;
  public static int live_pk_collect_gift_result = 2131299651;
  /**
   * The mixed-case name is kept exactly as it stands. Callers refer to it by this exact spelling,
   * so renaming the field means updating every reference.
   */
  public static int live_pk_common_PK_setting = 2131299652;
  public static int live_pk_common_mode_container = 2131299653;
  public static int live_pk_content_tv = 2131299654;
  public static int live_pk_content_view = 2131299655;
  public static int live_pk_contribute_indicator = 2131299656;
  public static int live_pk_contribute_view_pager = 2131299657;
  public static int live_pk_des = 2131299658;
  public static int live_pk_desc_tv = 2131299659;
  public static int live_pk_detail_guest_result = 2131299660;
  public static int live_pk_detail_home_result = 2131299661;
  public static int live_pk_dialog_congratulation_tv = 2131299662;
  public static int live_pk_dialog_prop_cover_iv = 2131299663;
  public static int live_pk_dialog_prop_info_tv = 2131299664;
  public static int live_pk_egg_progress_bar = 2131299665;
  public static int live_pk_hammer = 2131299666;
  public static int live_pk_host = 2131299667;
  public static int live_pk_host_charm = 2131299668;
  public static int live_pk_host_charm_action = 2131299669;
  public static int live_pk_host_charm_layout = 2131299670;
  public static int live_pk_host_control_view = 2131299671;
  public static int live_pk_host_main_container = 2131299672;
  public static int live_pk_host_sound_wave = 2131299673;
  public static int live_pk_host_sound_wave_home = 2131299674;
  public static int live_pk_icon = 2131299675;
  public static int live_pk_info = 2131299676;
  public static int live_pk_intro_title = 2131299677;
  public static int live_pk_invite_over = 2131299678;
  public static int live_pk_invite_view = 2131299679;
  public static int live_pk_iv = 2131299680;
  public static int live_pk_left_user = 2131299681;
  public static int live_pk_match_charm_action = 2131299682;
  public static int live_pk_matched_buff_recycler_view = 2131299683;
  public static int live_pk_matched_charm = 2131299684;
  public static int live_pk_matched_charm_layout = 2131299685;
  public static int live_pk_matched_host = 2131299686;
  public static int live_pk_matching_count_down = 2131299687;
  public static int live_pk_medal_iv = 2131299688;
  public static int live_pk_medal_tv = 2131299689;
  public static int live_pk_mvp_layout = 2131299690;
  public static int live_pk_p2 = 2131299691;
  public static int live_pk_panel_view = 2131299692;
  public static int live_pk_point_this_week_bottom = 2131299693;
  public static int live_pk_point_this_week_tv = 2131299694;
  public static int live_pk_point_tv = 2131299695;
  public static int live_pk_progress = 2131299696;
  public static int live_pk_prop_egg_iv = 2131299697;
  public static int live_pk_prop_fog_svga = 2131299698;
  public static int live_pk_prop_tip = 2131299699;
  public static int live_pk_prop_use = 2131299700;
  public static int live_pk_rank_medal = 2131299701;
  public static int live_pk_rank_this_week_bottom = 2131299702;
  public static int live_pk_rank_this_week_tv = 2131299703;
  public static int live_pk_result_msg = 2131299704;
  public static int live_pk_right_user = 2131299705;
  public static int live_pk_rule_desc = 2131299706;
  public static int live_pk_rule_desc_container = 2131299707;
  public static int live_pk_rule_scroll_view = 2131299708;
  public static int live_pk_start_match_container = 2131299709;
  public static int live_pk_start_match_root = 2131299710;
  public static int live_pk_start_svga = 2131299711;
  public static int live_pk_status = 2131299712;
  public static int live_pk_status_bg = 2131299713;
  public static int live_pk_status_view = 2131299714;
  public static int live_pk_svg_center = 2131299715;
  public static int live_pk_tag_iv = 2131299716;
  public static int live_pk_time = 2131299717;
  public static int live_pk_title = 2131299718;
  public static int live_pk_title_view = 2131299719;
  public static int live_pk_vs = 2131299720;
  public static int live_pk_winning_view = 2131299721;
  public static int live_playBarLl = 2131299722;
  public static int live_play_texture_view = 2131299723;
  public static int live_player_fail = 2131299724;
  public static int live_pop_bg_iv = 2131299726;
  public static int live_pop_close = 2131299727;
  public static int live_pop_gift_icon = 2131299728;
  public static int live_pop_gift_name = 2131299729;
  public static int live_pop_gift_root = 2131299730;
  public static int live_pop_gift_rv = 2131299731;
  public static int live_pop_root = 2131299732;
  public static int live_pop_svg_view = 2131299733;
  public static int live_preview_info_des = 2131299735;
  public static int live_price_tv = 2131299736;
  public static int live_private_chat_layout = 2131299738;
  public static int live_private_chat_stub = 2131299739;
  /**
   * live_progress, live_progressBar and live_progress_bar are three distinct ids. Picking the
   * wrong one of these near-identical names makes a lookup miss its view rather than fail to
   * compile.
   */
  public static int live_progress = 2131299740;
  public static int live_progressBar = 2131299741;
  public static int live_progress_bar = 2131299742;
  public static int live_progress_tv = 2131299743;
  public static int live_prompt_tv = 2131299745;
  public static int live_prop_play_intro = 2131299746;
  public static int live_prop_scroll_view = 2131299747;
  public static int live_publish_result = 2131299748;
  public static int live_pull_down_btn = 2131299749;
  public static int live_pull_up_btn = 2131299750;
  public static int live_push_title_tv = 2131299751;
  public static int live_quick_pk = 2131299752;
  public static int live_random_iv = 2131299754;
  public static int live_rank_pk_start = 2131299755;
  public static int live_rank_progress_bg = 2131299756;
  public static int live_rank_progress_iv = 2131299757;
  public static int live_rank_progress_name_iv = 2131299758;
  public static int live_rank_task_tips_tv = 2131299759;
  public static int live_rank_time_tv = 2131299760;
  public static int live_rank_tips_tv = 2131299761;
  public static int live_recommend_scroll_view = 2131299762;
  public static int live_record_refresh_tv = 2131299768;
  public static int live_record_select_bar = 2131299770;
  public static int live_recycler_view = 2131299771;
  public static int live_red_dot = 2131299772;
  public static int live_red_pack_countdown_progress = 2131299773;
  public static int live_red_pack_info_layout = 2131299774;
  public static int live_red_pack_init = 2131299775;
  public static int live_red_pack_result = 2131299776;
  public static int live_red_pack_top_background_iv = 2131299777;
  public static int live_red_point = 2131299778;
  public static int live_redpack_big_anim = 2131299779;
  /**
   * This stub id and the matching _anim id on the line above are separate values. Code holding one
   * of them cannot use it to reach the view the other names.
   */
  public static int live_redpack_big_stub = 2131299780;
  public static int live_redpack_heavenly_big_anim = 2131299781;
  public static int live_redpack_heavenly_big_stub = 2131299782;
  public static int live_redpack_hint_get = 2131299783;
  public static int live_redpack_hint_not_get = 2131299784;
  public static int live_redpack_iv_gift = 2131299785;
  public static int live_redpack_layout_send_gift = 2131299786;
  public static int live_redpack_list = 2131299787;
  public static int live_refer_url_tv = 2131299788;
  public static int live_relation_desc_tv = 2131299789;
  public static int live_relation_title_tv = 2131299790;
  public static int live_relation_tv = 2131299791;
  public static int live_release = 2131299792;
  public static int live_reload_btn = 2131299793;
  public static int live_repeat_match = 2131299794;
  public static int live_repeat_view = 2131299795;
  public static int live_report = 2131299796;
  public static int live_request_seat_tv = 2131299797;
  /**
   * This name mixes camelCase and snake_case. The spelling is the only key callers use, so it must
   * match exactly.
   */
  public static int live_retryTv = 2131299798;
  public static int live_return_tv = 2131299800;
  public static int live_revenue_medal_view = 2131299801;
  public static int live_reward_count_tv = 2131299802;
  public static int live_rg_pk_time = 2131299803;
  public static int live_right_arrow = 2131299804;
  public static int live_right_avatar = 2131299805;
  public static int live_right_content_container = 2131299807;
  public static int live_right_fans_webp_pop = 2131299808;
  public static int live_right_iv = 2131299809;
  public static int live_right_mic = 2131299810;
  public static int live_right_name = 2131299811;
  public static int live_right_online_icon = 2131299812;
  public static int live_right_progress = 2131299813;
  public static int live_rl_acquire_bg = 2131299814;
  public static int live_rl_acquire_img = 2131299815;
  public static int live_rl_animate = 2131299816;
  public static int live_rl_avatar = 2131299817;
  public static int live_rl_back = 2131299818;
  public static int live_rl_beautify_switch = 2131299819;
  public static int live_rl_bottom = 2131299820;
  public static int live_rl_check_permission = 2131299821;
  public static int live_rl_container = 2131299822;
  public static int live_rl_content = 2131299823;
  public static int live_rl_coupon_value = 2131299824;
  public static int live_rl_detail_setting_container = 2131299826;
  public static int live_rl_enter_card = 2131299827;
  public static int live_rl_enter_content = 2131299828;
  public static int live_rl_enter_content_small = 2131299829;
  public static int live_rl_enter_room_view = 2131299830;
  public static int live_rl_fans_grade = 2131299831;
  public static int live_rl_fans_layout_official_card = 2131299832;
  public static int live_rl_friend_mode_function_buttons = 2131299833;
  public static int live_rl_gift_top = 2131299834;
  public static int live_rl_gift_wall = 2131299835;
  public static int live_rl_global_notice_container = 2131299836;
  public static int live_rl_guard_group_layout = 2131299837;
  public static int live_rl_handle_gifts = 2131299838;
  public static int live_rl_info_container = 2131299839;
  public static int live_rl_item = 2131299840;
  public static int live_rl_iv = 2131299841;
  public static int live_rl_love_value_container = 2131299842;
  public static int live_rl_mic_avatar = 2131299843;
  public static int live_rl_mic_emotion = 2131299844;
  public static int live_rl_mode_auto = 2131299846;
  public static int live_rl_mode_comm = 2131299847;
  public static int live_rl_mode_general = 2131299848;
  public static int live_rl_no_content = 2131299849;
  public static int live_rl_no_login = 2131299850;
  public static int live_rl_no_one_attention = 2131299851;
  public static int live_rl_no_one_have_activity = 2131299852;
  public static int live_rl_no_one_in_live = 2131299853;
  public static int live_rl_noble_info = 2131299854;
  public static int live_rl_notice_info = 2131299855;
  public static int live_rl_operations = 2131299856;
  public static int live_rl_pk_contribute = 2131299858;
  public static int live_rl_pk_first_gift = 2131299859;
  public static int live_rl_pk_mute = 2131299860;
  public static int live_rl_pk_predict_layout = 2131299861;
  public static int live_rl_play_vod = 2131299862;
  public static int live_rl_recommend_card = 2131299863;
  public static int live_rl_renewal = 2131299864;
  public static int live_rl_result = 2131299865;
  public static int live_rl_right = 2131299866;
  public static int live_rl_select_video_filter = 2131299873;
  public static int live_rl_setting = 2131299874;
  public static int live_rl_switch_setting_container = 2131299875;
  public static int live_room_barrage_layout = 2131299877;
  public static int live_room_big_gift_view = 2131299878;
  public static int live_room_debug_info_parent = 2131299879;
  public static int live_room_debug_item_arrow = 2131299880;
  public static int live_room_debug_item_check = 2131299881;
  public static int live_room_debug_item_des = 2131299882;
  public static int live_room_debug_item_key = 2131299883;
  public static int live_room_debug_root = 2131299884;
  public static int live_room_gift_layout = 2131299885;
  public static int live_room_guide_avatar_border = 2131299887;
  public static int live_room_guide_avatar_iv = 2131299888;
  public static int live_room_head_subtitle_tag = 2131299889;
  public static int live_room_header = 2131299890;
  public static int live_room_header_all = 2131299891;
  public static int live_room_iv_room_bg = 2131299893;
  public static int live_room_ll_pia_new_message_hint = 2131299894;
  public static int live_room_load_error_des = 2131299895;
  public static int live_room_main_content = 2131299896;
  public static int live_room_mixer_launch_content = 2131299897;
  public static int live_room_mode_container = 2131299898;
  public static int live_room_num = 2131299899;
  public static int live_room_online_avatar = 2131299900;
  public static int live_room_online_avatar_default = 2131299901;
  public static int live_room_online_bottom_tv = 2131299902;
  public static int live_room_online_guard_iv = 2131299903;
  public static int live_room_online_outline_iv = 2131299904;
  public static int live_room_pia_panel_container = 2131299905;
  public static int live_room_pk_bg = 2131299906;
  public static int live_room_pk_detail_content = 2131299907;
  public static int live_room_pk_detail_progress = 2131299908;
  public static int live_room_pk_my_room_avatar_layout = 2131299909;
  public static int live_room_pk_other_room_avatar_layout = 2131299910;
  public static int live_room_pk_terminal_pk = 2131299911;
  public static int live_room_pk_time = 2131299912;
  public static int live_room_pk_vs = 2131299913;
  public static int live_room_right_container_view = 2131299914;
  /**
   * The misspelled name is used exactly as written. Correcting the spelling here alone would break
   * every reference to it.
   */
  public static int live_room_scrooll_tip_decorate = 2131299915;
  public static int live_room_scrooll_tip_icon = 2131299916;
  public static int live_room_sub_banner_index = 2131299918;
  public static int live_room_sub_banner_mute_iv = 2131299919;
  public static int live_room_sub_banner_play_iv = 2131299920;
  public static int live_room_sub_banner_play_layout = 2131299921;
  public static int live_room_sub_timer_layout = 2131299922;
  public static int live_room_subscribe_btn = 2131299923;
  public static int live_room_subscribe_count_down_view = 2131299924;
  public static int live_room_subscribe_des = 2131299925;
  public static int live_room_subscribe_info_title = 2131299926;
  public static int live_room_subscribe_panel = 2131299927;
  public static int live_room_subscribe_see_detail = 2131299928;
  public static int live_room_subscribe_title_layout = 2131299929;
  public static int live_room_subscribe_viewpager2 = 2131299930;
  public static int live_room_subscribe_wait_start = 2131299931;
  public static int live_room_top_menu = 2131299932;
  public static int live_room_tv_pia_new_message_hint = 2131299933;
  public static int live_room_video_player = 2131299934;
  public static int live_roompk_iv_vs = 2131299935;
  public static int live_roompk_panel_mine_layout = 2131299936;
  public static int live_roompk_panel_other_layout = 2131299937;
  /**
   * live_root, live_root_container and live_root_view are three different ids. Each refers only to
   * the view that carries its own value.
   */
  public static int live_root = 2131299938;
  public static int live_root_container = 2131299939;
  public static int live_root_view = 2131299940;
  public static int live_rule_tv = 2131299941;
  public static int live_rv = 2131299942;
  public static int live_rv_hotword = 2131299944;
  public static int live_rv_mine = 2131299946;
  public static int live_rv_on_mic_user = 2131299947;
  public static int live_rv_package_use_detail = 2131299948;
  public static int live_rv_pk_contribute_item = 2131299949;
  public static int live_rv_pk_contribute_left = 2131299950;
  public static int live_rv_pk_contribute_right = 2131299951;
  public static int live_rv_recommend_card = 2131299952;
  public static int live_rv_result = 2131299953;
  public static int live_score_layout = 2131299956;
  public static int live_scroll_bg = 2131299957;
  public static int live_scroll_container = 2131299958;
  public static int live_scroll_guide_follow_tv = 2131299959;
  public static int live_scroll_guide_gradle_iv = 2131299960;
  public static int live_scroll_guide_gradle_tv = 2131299961;
  public static int live_scroll_seat_iv = 2131299962;
  public static int live_scroll_view = 2131299963;
  public static int live_scrollview_notice = 2131299964;
  public static int live_search_btn = 2131299967;
  public static int live_search_following_tv = 2131299971;
  public static int live_search_layout = 2131299977;
  public static int live_search_no_content = 2131299983;
  public static int live_search_progress = 2131299985;
  public static int live_seat_avatar = 2131299995;
  public static int live_seat_emotion_view = 2131299997;
  public static int live_seat_gift_count = 2131299998;
  public static int live_seat_iv = 2131300003;
  public static int live_seat_layout = 2131300004;
  public static int live_seat_love_shadow = 2131300005;
  public static int live_seat_mute_iv = 2131300006;
  public static int live_seat_mute_mask = 2131300007;
  public static int live_seat_name = 2131300008;
  public static int live_seat_name_tv = 2131300010;
  public static int live_seat_pk_mvp = 2131300012;
  public static int live_seat_scroll_layout = 2131300013;
  public static int live_seat_selected_border = 2131300014;
  public static int live_seat_selected_lover_iv = 2131300015;
  public static int live_seat_selecting_shadow = 2131300016;
  public static int live_seat_selecting_tv = 2131300017;
  public static int live_seat_sound_wave = 2131300018;
  public static int live_seat_svg_view = 2131300019;
  public static int live_seat_top = 2131300020;
  /**
   * The camelCase fields live_secondAvatar and live_secondRl sit beside snake_case ones such as
   * live_second_tip_tv. Their ordering and values follow the exact spelling, not a single naming
   * style.
   */
  public static int live_secondAvatar = 2131300026;
  public static int live_secondRl = 2131300027;
  public static int live_second_tip_tv = 2131300028;
  public static int live_select_category_layout = 2131300030;
  public static int live_select_receiver_layout = 2131300031;
  public static int live_select_tv = 2131300032;
  public static int live_select_view = 2131300033;
  public static int live_selection_progress = 2131300034;
  public static int live_sell_goods_container = 2131300035;
  public static int live_sell_iv = 2131300037;
  public static int live_sell_manage_fl = 2131300038;
  public static int live_sell_out_tv = 2131300039;
  public static int live_send = 2131300040;
  public static int live_send_blessing = 2131300041;
  public static int live_send_gift_loading = 2131300042;
  public static int live_send_text = 2131300043;
  public static int live_setting = 2131300045;
  public static int live_setting_ask = 2131300046;
  public static int live_setting_back = 2131300047;
  public static int live_setting_item_str = 2131300048;
  public static int live_shadow = 2131300050;
  public static int live_share_bg = 2131300051;
  public static int live_share_bg_style = 2131300052;
  public static int live_share_btn = 2131300053;
  /**
   * This is the highest value shown. New fields need not continue the sequence, since no shown
   * code depends on ordering or on a maximum.
   */
  public static int live_share_poster_bg_style = 2131300054;

}
