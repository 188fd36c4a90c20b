package app.live.res6;

/**
 * 直播模块布局中的视图资源 id
 */
public final class LiveResourceIds {
  /**
   * These fields are public, static and not final, so any code can reassign them at runtime.
   * Readers get whatever value was last stored, not necessarily the literal here. Treat them as
   * read-only unless every reader is known to expect a change.
   */
  public static int live_ent_iv_love_logo = 2131298450;
  public static int live_ent_iv_love_pair_icon = 2131298451;
  public static int live_ent_iv_mic_guest = 2131298452;
  public static int live_ent_iv_mic_normal = 2131298453;
  public static int live_ent_iv_mic_open_or_close = 2131298454;
  public static int live_ent_iv_more_action = 2131298455;
  public static int live_ent_iv_peer_avatar = 2131298456;
  public static int live_ent_iv_total_charm_value_icon = 2131298457;
  public static int live_ent_iv_vs = 2131298458;
  public static int live_ent_message_layout = 2131298459;
  public static int live_ent_message_open = 2131298460;
  public static int live_ent_more_action_red_point = 2131298461;
  public static int live_ent_msg_red_point = 2131298462;
  public static int live_ent_operation_view = 2131298463;
  public static int live_ent_phase = 2131298464;
  public static int live_ent_photo_album_des_rv = 2131298465;
  public static int live_ent_pk_bg_weapon_left = 2131298466;
  public static int live_ent_pk_bg_weapon_right = 2131298467;
  public static int live_ent_pk_count_down_time_bg = 2131298468;
  public static int live_ent_pk_count_down_time_tv = 2131298469;
  public static int live_ent_pk_ic_weapon_left = 2131298470;
  public static int live_ent_pk_ic_weapon_right = 2131298471;
  public static int live_ent_pk_introduce = 2131298472;
  public static int live_ent_pk_left_bg = 2131298473;
  public static int live_ent_pk_overtime = 2131298474;
  public static int live_ent_pk_progress = 2131298475;
  public static int live_ent_pk_right_bg = 2131298476;
  public static int live_ent_pk_room_content_hint_img = 2131298477;
  public static int live_ent_pk_room_content_hint_tv = 2131298478;
  public static int live_ent_pk_room_invite_action = 2131298479;
  public static int live_ent_pk_room_invite_waiting_cover = 2131298480;
  public static int live_ent_pk_room_search_action = 2131298481;
  public static int live_ent_pk_room_search_back = 2131298482;
  public static int live_ent_pk_room_search_box_bg = 2131298483;
  public static int live_ent_pk_room_search_edit = 2131298484;
  public static int live_ent_pk_room_search_hint_start = 2131298485;
  public static int live_ent_pk_room_search_info_avatar = 2131298486;
  public static int live_ent_pk_room_search_info_box_bg = 2131298487;
  public static int live_ent_pk_room_search_info_card = 2131298488;
  public static int live_ent_pk_room_search_info_fm = 2131298489;
  public static int live_ent_pk_room_search_info_time = 2131298490;
  public static int live_ent_pk_room_search_info_time_rv = 2131298491;
  public static int live_ent_pk_room_search_info_title = 2131298492;
  public static int live_ent_pk_room_search_menu_rule = 2131298493;
  public static int live_ent_pk_room_search_menu_setting = 2131298494;
  public static int live_ent_pk_room_search_page_search_delete = 2131298495;
  public static int live_ent_pk_room_search_rule_back = 2131298496;
  public static int live_ent_pk_room_search_rule_toolbar_guideline = 2131298497;
  public static int live_ent_pk_room_search_setting_back = 2131298498;
  public static int live_ent_pk_room_search_setting_pk_switch_title = 2131298499;
  public static int live_ent_pk_room_search_setting_toolbar_guideline = 2131298500;
  public static int live_ent_pk_room_search_toolbar_guideline = 2131298501;
  public static int live_ent_pk_room_setting_pk_switch = 2131298502;
  public static int live_ent_pk_start_or_end = 2131298503;
  public static int live_ent_pk_start_svg = 2131298504;
  public static int live_ent_pk_tv_level_left = 2131298505;
  public static int live_ent_pk_tv_level_right = 2131298506;
  public static int live_ent_private_touch = 2131298507;
  public static int live_ent_red_parent_hs = 2131298508;
  public static int live_ent_room_close = 2131298509;
  public static int live_ent_room_fm_number = 2131298510;
  public static int live_ent_room_mini = 2131298511;
  public static int live_ent_room_pk_launch_content = 2131298512;
  public static int live_ent_room_pk_launch_hint = 2131298513;
  public static int live_ent_room_pk_menu = 2131298514;
  public static int live_ent_room_pk_panel_vs = 2131298515;
  public static int live_ent_room_pk_random_bg = 2131298516;
  public static int live_ent_room_pk_random_matching_anima = 2131298517;
  public static int live_ent_room_pk_random_matching_cancel = 2131298518;
  public static int live_ent_room_pk_random_matching_hint = 2131298519;
  public static int live_ent_room_pk_random_toolbar_guideline = 2131298520;
  public static int live_ent_room_pk_search_bg = 2131298521;
  public static int live_ent_room_pk_toolbar_guideline = 2131298522;
  public static int live_ent_room_play_rule = 2131298523;
  public static int live_ent_room_tag = 2131298524;
  public static int live_ent_room_tag_tv = 2131298525;
  public static int live_ent_room_user_count_tv = 2131298526;
  public static int live_ent_root_view = 2131298527;
  public static int live_ent_seat_center_guideline = 2131298528;
  public static int live_ent_seat_center_view = 2131298529;
  public static int live_ent_seat_emotion_view = 2131298530;
  public static int live_ent_seat_layout = 2131298531;
  public static int live_ent_seat_pick_cp_container = 2131298532;
  public static int live_ent_seat_pick_cp_icon = 2131298533;
  public static int live_ent_seat_pilot_bg = 2131298534;
  public static int live_ent_seat_pilot_level = 2131298535;
  public static int live_ent_seat_pilot_view = 2131298536;
  public static int live_ent_seat_scroll_layout = 2131298537;
  public static int live_ent_send_gift = 2131298538;
  public static int live_ent_spnosr_gift_num_edit_bg = 2131298539;
  public static int live_ent_sponsor_bottom_bg = 2131298540;
  public static int live_ent_sponsor_bottom_desc = 2131298541;
  public static int live_ent_sponsor_card_bg = 2131298542;
  public static int live_ent_sponsor_confirm = 2131298543;
  public static int live_ent_sponsor_current_avatar = 2131298544;
  public static int live_ent_sponsor_current_default_avatar = 2131298545;
  public static int live_ent_sponsor_current_hint = 2131298546;
  public static int live_ent_sponsor_current_name = 2131298547;
  public static int live_ent_sponsor_gift = 2131298548;
  public static int live_ent_sponsor_gift_bg = 2131298549;
  public static int live_ent_sponsor_gift_hint = 2131298550;
  public static int live_ent_sponsor_gift_list_title = 2131298551;
  public static int live_ent_sponsor_gift_name = 2131298552;
  public static int live_ent_sponsor_gift_num = 2131298553;
  public static int live_ent_sponsor_gift_num_et = 2131298554;
  public static int live_ent_sponsor_gift_num_minus = 2131298555;
  public static int live_ent_sponsor_gift_num_plus = 2131298556;
  public static int live_ent_sponsor_gift_num_title = 2131298557;
  public static int live_ent_sponsor_gift_price = 2131298558;
  public static int live_ent_sponsor_gift_price_unit = 2131298559;
  public static int live_ent_sponsor_gift_vp = 2131298560;
  public static int live_ent_sponsor_gift_vp_indicator = 2131298561;
  public static int live_ent_sponsor_goto_gift = 2131298562;
  public static int live_ent_sponsor_rested_time = 2131298563;
  public static int live_ent_sponsor_rule = 2131298564;
  public static int live_ent_sponsor_rule_back = 2131298565;
  public static int live_ent_sponsor_rule_title = 2131298566;
  public static int live_ent_sponsor_rule_web = 2131298567;
  public static int live_ent_sponsor_setting_scroll_view = 2131298568;
  public static int live_ent_sponsor_time_rv = 2131298569;
  public static int live_ent_sponsor_time_title = 2131298570;
  public static int live_ent_sponsor_title = 2131298571;
  public static int live_ent_sponsor_title_suffix = 2131298572;
  public static int live_ent_sponsor_top_bg = 2131298573;
  public static int live_ent_sv_guest = 2131298574;
  public static int live_ent_sv_preside = 2131298575;
  /**
   * The eight seat ids, seat1 to seat8, run 2131298576 to 2131298583 with no gaps. Index
   * arithmetic such as live_ent_sv_seat1 + (n - 1) for n from 1 to 8 holds only while this run
   * stays unbroken and in order.
   */
  public static int live_ent_sv_seat1 = 2131298576;
  public static int live_ent_sv_seat2 = 2131298577;
  public static int live_ent_sv_seat3 = 2131298578;
  public static int live_ent_sv_seat4 = 2131298579;
  public static int live_ent_sv_seat5 = 2131298580;
  public static int live_ent_sv_seat6 = 2131298581;
  public static int live_ent_sv_seat7 = 2131298582;
  public static int live_ent_sv_seat8 = 2131298583;
  public static int live_ent_tv_love_desc = 2131298584;
  public static int live_ent_tv_mic_preside = 2131298585;
  public static int live_ent_tv_next = 2131298586;
  public static int live_ent_tv_nickname = 2131298587;
  public static int live_ent_tv_peer_nickname = 2131298588;
  /**
   * The phase text ids are ordered by name, not by phase number: four (2131298589), one, three,
   * then two (2131298592). Do not derive one phase's id from another's by adding or subtracting.
   */
  public static int live_ent_tv_phase_four = 2131298589;
  public static int live_ent_tv_phase_one = 2131298590;
  public static int live_ent_tv_phase_three = 2131298591;
  public static int live_ent_tv_phase_two = 2131298592;
  public static int live_ent_tv_reminder = 2131298593;
  public static int live_ent_tv_total_charm_value = 2131298594;
  public static int live_ent_update_album_canel = 2131298595;
  public static int live_ent_wait_1v1_panel = 2131298596;
  public static int live_enter_pop_layout = 2131298597;
  public static int live_entrance_close = 2131298598;
  public static int live_entrance_empty = 2131298599;
  public static int live_error_tip = 2131298600;
  public static int live_et_gift_count = 2131298601;
  public static int live_et_input_topic = 2131298602;
  public static int live_et_live_name = 2131298603;
  public static int live_et_ll = 2131298604;
  public static int live_et_pk_search_fm = 2131298605;
  public static int live_et_room_name = 2131298606;
  public static int live_et_room_rule = 2131298607;
  public static int live_et_search = 2131298608;
  public static int live_eva_view = 2131298609;
  public static int live_exit_guide_follow_view = 2131298610;
  public static int live_exit_room_layout = 2131298611;
  public static int live_explain_fl = 2131298612;
  public static int live_explain_tv = 2131298613;
  public static int live_fail_retry_tv = 2131298614;
  public static int live_fail_tv = 2131298615;
  public static int live_failed_hint = 2131298616;
  /**
   * The count skips a value here, from 2131298616 to 2131298618. The sequence is not contiguous,
   * so a new field cannot take "the next number" and be sure it is unused.
   */
  public static int live_fans_club_revenue_medal = 2131298618;
  public static int live_fans_fl = 2131298619;
  public static int live_fans_grade_iv = 2131298620;
  public static int live_fans_guide_close = 2131298621;
  public static int live_fans_guide_msg = 2131298622;
  public static int live_fans_guide_tv = 2131298623;
  public static int live_fans_iv_add = 2131298624;
  public static int live_fans_ok = 2131298625;
  public static int live_favorite_value_tv = 2131298626;
  public static int live_feed_back_content = 2131298627;
  public static int live_feed_back_icon = 2131298628;
  public static int live_feed_back_item_rv = 2131298629;
  public static int live_feed_back_label = 2131298630;
  public static int live_feed_back_title = 2131298631;
  public static int live_filter_guide_iv = 2131298632;
  public static int live_finish_live_bottom_section_divider = 2131298633;
  public static int live_finish_live_data_section_divider = 2131298634;
  public static int live_finish_save_record_btn = 2131298635;
  public static int live_finish_tv = 2131298636;
  public static int live_firstAvatar = 2131298637;
  public static int live_firstRl = 2131298638;
  public static int live_firstRl_bg = 2131298639;
  public static int live_fl_bottom_input_area = 2131298640;
  public static int live_fl_btn_close_mic_invite = 2131298641;
  public static int live_fl_bullet_container = 2131298642;
  public static int live_fl_buttons = 2131298643;
  public static int live_fl_chat_chairs_waiting = 2131298644;
  public static int live_fl_container = 2131298645;
  public static int live_fl_mic_emoji = 2131298646;
  public static int live_fl_mic_empty = 2131298647;
  /**
   * A value is skipped here as well (2131298648 is not in this table). Code must not loop from the
   * first id to the last expecting a field for every number.
   */
  public static int live_fl_super_mp4 = 2131298649;
  public static int live_fl_vp = 2131298650;
  public static int live_floating_view = 2131298651;
  public static int live_flow_entrance_parent = 2131298652;
  public static int live_fm_tv = 2131298653;
  public static int live_followTv = 2131298654;
  public static int live_follow_anim_view = 2131298655;
  public static int live_follow_content = 2131298656;
  public static int live_follow_icon = 2131298657;
  public static int live_follow_listview = 2131298658;
  public static int live_follow_ll = 2131298659;
  public static int live_follow_search_button = 2131298660;
  public static int live_follow_search_et = 2131298661;
  public static int live_follow_svga = 2131298662;
  public static int live_follow_tv = 2131298663;
  public static int live_forecast_info = 2131298664;
  public static int live_forecast_title = 2131298665;
  public static int live_fr_edit_cover = 2131298666;
  public static int live_fr_titlebar = 2131298667;
  public static int live_fragment_title = 2131298668;
  public static int live_fragment_title_bar = 2131298669;
  public static int live_frg_container = 2131298670;
  public static int live_friend_description = 2131298671;
  public static int live_friend_label_layout = 2131298672;
  public static int live_friend_tab_header_chat_layout = 2131298673;
  public static int live_friends_add_pk_time_tip = 2131298674;
  public static int live_friends_charm_layout = 2131298675;
  public static int live_friends_list_tab = 2131298676;
  public static int live_friends_love_moment = 2131298677;
  public static int live_friends_love_moment_mode = 2131298678;
  public static int live_friends_love_result_bg_iv = 2131298679;
  public static int live_friends_marry_mode = 2131298680;
  public static int live_friends_marry_view = 2131298681;
  public static int live_friends_mode_layout = 2131298682;
  public static int live_friends_mode_marry_background = 2131298683;
  public static int live_friends_pk = 2131298684;
  public static int live_friends_pk_add_time = 2131298685;
  public static int live_friends_pk_avatar = 2131298686;
  public static int live_friends_pk_begin_time = 2131298687;
  public static int live_friends_pk_count_down_time_tv = 2131298688;
  public static int live_friends_pk_desc = 2131298689;
  public static int live_friends_pk_desc_esc = 2131298690;
  public static int live_friends_pk_desc_layout = 2131298691;
  public static int live_friends_pk_mode = 2131298692;
  public static int live_friends_pk_mvp = 2131298693;
  public static int live_friends_pk_nickname = 2131298694;
  public static int live_friends_pk_no_user_info_layout = 2131298695;
  public static int live_friends_pk_panel_layout = 2131298696;
  public static int live_friends_pk_result_top_iv = 2131298697;
  public static int live_friends_pk_result_win_rv = 2131298698;
  public static int live_friends_pk_score_layout = 2131298699;
  public static int live_friends_pk_score_left = 2131298700;
  public static int live_friends_pk_score_right = 2131298701;
  public static int live_friends_pk_time_desc = 2131298702;
  public static int live_friends_pk_view = 2131298703;
  public static int live_friends_seat_operation_lv = 2131298704;
  public static int live_function_layout = 2131298705;
  public static int live_function_layout_line = 2131298706;
  public static int live_game_content_tv = 2131298707;
  public static int live_game_name = 2131298708;
  public static int live_game_speaking = 2131298709;
  public static int live_game_status = 2131298710;
  public static int live_game_voice_close = 2131298711;
  /**
   * The sequence jumps from 2131298711 to 2131298713. Ranges between two fields here cannot be
   * used as a count of views.
   */
  public static int live_gif_arrow = 2131298713;
  public static int live_gif_iv = 2131298714;
  public static int live_gift_bottom_container = 2131298715;
  public static int live_gift_bottom_fade = 2131298716;
  public static int live_gift_bottom_scrollview = 2131298717;
  public static int live_gift_bottom_view = 2131298718;
  public static int live_gift_charm_value_tv = 2131298719;
  public static int live_gift_collect_rv = 2131298720;
  public static int live_gift_commind_indicator = 2131298721;
  public static int live_gift_friends_avatar_iv = 2131298722;
  public static int live_gift_friends_content = 2131298723;
  public static int live_gift_friends_follow_tv = 2131298724;
  public static int live_gift_friends_info_tv = 2131298725;
  public static int live_gift_friends_name_tv = 2131298726;
  public static int live_gift_friends_title_tv = 2131298727;
  public static int live_gift_image_iv = 2131298728;
  public static int live_gift_line = 2131298729;
  public static int live_gift_loading_view = 2131298730;
  public static int live_gift_name_ll = 2131298731;
  public static int live_gift_num_and_send_layout = 2131298732;
  public static int live_gift_number_tv = 2131298733;
  public static int live_gift_pager = 2131298734;
  public static int live_gift_panel_dialond_arrow = 2131298735;
  public static int live_gift_panel_noble_tv = 2131298736;
  public static int live_gift_pavilion_view = 2131298737;
  public static int live_gift_progress_view = 2131298738;
  public static int live_gift_rank_icon = 2131298739;
  public static int live_gift_rank_title_bar = 2131298740;
  public static int live_gift_recyclerview = 2131298741;
  public static int live_gift_reload = 2131298742;
  public static int live_gift_result_rv = 2131298743;
  public static int live_gift_room_give = 2131298744;
  public static int live_gift_tab_layout = 2131298745;
  public static int live_gift_txt_tv = 2131298746;
  public static int live_gift_user_on_mic = 2131298747;
  public static int live_gift_user_on_mic_cover = 2131298748;
  public static int live_gift_view_bing_giftinfo = 2131298749;
  public static int live_global_icon_iv = 2131298750;
  public static int live_global_notice_layout = 2131298751;
  public static int live_global_notice_tv = 2131298752;
  public static int live_go_shopping_iv = 2131298753;
  public static int live_go_shopping_ll = 2131298754;
  public static int live_go_shopping_tv = 2131298755;
  public static int live_goods_desc_tv = 2131298756;
  public static int live_goods_fl = 2131298757;
  public static int live_goods_head_ll = 2131298758;
  public static int live_goods_iv = 2131298759;
  public static int live_goods_label_ll = 2131298760;
  public static int live_goods_name_tv = 2131298761;
  public static int live_goods_recyclerview = 2131298762;
  public static int live_goods_root = 2131298763;
  public static int live_goods_tv = 2131298764;
  public static int live_grab_anim = 2131298765;
  /**
   * Two values are skipped around here, 2131298766 and 2131298768. Any new entry must still keep
   * every value in the table distinct.
   */
  public static int live_group_countdown = 2131298767;
  public static int live_guard_revenue_medal = 2131298769;
  public static int live_guide_background_iv = 2131298770;
  public static int live_guide_beat_tv = 2131298771;
  public static int live_guide_home_user = 2131298772;
  public static int live_guide_iv = 2131298773;
  public static int live_guide_noble_bg_left_iv = 2131298774;
  public static int live_guide_noble_bg_right_iv = 2131298775;
  public static int live_guide_noble_btn = 2131298776;
  public static int live_guide_noble_btn_bg_iv = 2131298777;
  public static int live_guide_noble_content_tv = 2131298778;
  public static int live_guide_noble_icon_iv = 2131298779;
  public static int live_guide_visitor_user = 2131298780;
  public static int live_guide_vs_iv = 2131298781;
  public static int live_gv_1v1 = 2131298782;
  public static int live_gv_container = 2131298783;
  /**
   * The sequence goes from 2131298783 to 2131298785, skipping one value.
   */
  public static int live_gv_function = 2131298785;
  public static int live_gv_interaction = 2131298786;
  public static int live_gv_more_action_root = 2131298787;
  public static int live_hall_choose_all = 2131298788;
  public static int live_hall_rv_users = 2131298789;
  public static int live_hall_selected_user_info = 2131298790;
  public static int live_hall_user_identity = 2131298791;
  public static int live_hang_up_tv = 2131298792;
  public static int live_has_beat = 2131298793;
  public static int live_head_lines_iv = 2131298794;
  public static int live_header = 2131298795;
  public static int live_header_icons_layout = 2131298796;
  public static int live_header_income = 2131298797;
  public static int live_header_iv_topic = 2131298798;
  public static int live_header_more_live = 2131298799;
  public static int live_header_owner_icon = 2131298800;
  public static int live_header_owner_icon_layout = 2131298801;
  public static int live_header_ranks = 2131298802;
  public static int live_header_st_rank = 2131298803;
  public static int live_header_third_line = 2131298804;
  public static int live_header_topic = 2131298805;
  public static int live_header_tv_income = 2131298806;
  public static int live_header_tv_topic = 2131298807;
  public static int live_heart_beat_iv = 2131298808;
  public static int live_heart_love_top_iv = 2131298809;
  public static int live_heart_moment_bg_iv = 2131298810;
  public static int live_heart_moment_desc = 2131298811;
  public static int live_heart_moment_desc_esc = 2131298812;
  public static int live_heart_moment_desc_layout = 2131298813;
  public static int live_heart_moment_start = 2131298814;
  public static int live_heart_moment_start_layout = 2131298815;
  public static int live_heart_selected_iv = 2131298816;
  public static int live_heavenly_red_packet = 2131298817;
  public static int live_helper_count = 2131298818;
  /**
   * The sequence goes from 2131298818 to 2131298820, skipping one value.
   */
  public static int live_history_chat_tv = 2131298820;
  /**
   * The largest jump in the table is here: 2131298821 through 2131298825 are not used by any
   * field. Arithmetic on neighbouring ids, such as the previous id plus one, would land on a value
   * with no field in this table.
   */
  public static int live_hit_item_anim_view = 2131298826;
  public static int live_hit_item_avatar_round_iv = 2131298827;
  public static int live_hit_item_bg_iv = 2131298828;
  public static int live_hit_item_jump_num_tv = 2131298829;
  public static int live_hit_item_nick_name_tv = 2131298830;
  public static int live_hit_pop_view_first = 2131298831;
  public static int live_hit_pop_view_second = 2131298832;
  public static int live_home_batch_item = 2131298833;
  public static int live_home_batch_title = 2131298834;
  public static int live_home_bottom = 2131298835;
  public static int live_home_category_recycle_view = 2131298836;
  public static int live_home_channel_attention = 2131298837;
  public static int live_home_channel_attention_layout = 2131298838;
  public static int live_home_channel_new_icon = 2131298839;
  public static int live_home_channel_new_name = 2131298840;
  public static int live_home_channel_pop_bottom_circle = 2131298841;
  public static int live_home_channel_pop_bottom_triangle = 2131298842;
  public static int live_home_channel_pop_mask = 2131298843;
  public static int live_home_channel_pop_rv = 2131298844;
  public static int live_home_channel_pop_top_triangle = 2131298845;
  public static int live_home_channel_pop_top_view = 2131298846;
  public static int live_home_channle_arrow = 2131298847;
  public static int live_home_channle_arrow_icon = 2131298848;
  public static int live_home_channle_pop_rv_p = 2131298849;
  /**
   * This is the highest value in the table, 2131298850. The lowest is live_ent_iv_love_logo at
   * 2131298450, so every id here falls in 2131298450 to 2131298850 inclusive.
   */
  public static int live_home_channle_rvv = 2131298850;
}
