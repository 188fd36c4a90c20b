package app.live.res5;

/**
 * Static int resource identifiers for live-room views.
 */
public final class LiveViewIds {
  /**
   * These fields are static but not final, so each value can be reassigned at run time and none is
   * a compile-time constant. Code that reads them gets the current value at each read, and they
   * cannot be used as case labels in a switch statement.
   */
  public static int live_topic_title=2131300200;

  public static int live_topic_toolbar=2131300201;

  public static int live_total_tv_time=2131300202;

  public static int live_tv=2131300203;

  public static int live_tv_1v1=2131300204;

  /**
   * The value jumps from 2131300204 to 2131300206 here. That gap is fine, because nothing in this
   * class requires consecutive numbers.
   */
  public static int live_tv_accept=2131300206;

  public static int live_tv_acquire_content=2131300208;

  public static int live_tv_acquire_img=2131300209;

  public static int live_tv_acquire_send=2131300210;

  public static int live_tv_acquire_title=2131300211;

  public static int live_tv_action=2131300212;

  public static int live_tv_action_go_rule_desc=2131300213;

  public static int live_tv_action_name=2131300214;

  public static int live_tv_active=2131300215;

  public static int live_tv_add=2131300216;

  public static int live_tv_ai_action=2131300217;

  public static int live_tv_ai_helper_content=2131300218;

  public static int live_tv_album_change=2131300220;

  public static int live_tv_audio=2131300223;

  public static int live_tv_birthday_countdown=2131300226;

  public static int live_tv_bottom_btn_left=2131300227;

  public static int live_tv_bottom_btn_right=2131300228;

  public static int live_tv_buy_noble=2131300229;

  public static int live_tv_cancel=2131300230;

  public static int live_tv_change_cover_tips=2131300233;

  public static int live_tv_compose_video_live_rule=2131300234;

  public static int live_tv_confirm=2131300235;

  public static int live_tv_content=2131300236;

  public static int live_tv_content_num_limit=2131300237;

  public static int live_tv_count=2131300238;

  public static int live_tv_countdown=2131300239;

  public static int live_tv_countdown_num=2131300240;

  public static int live_tv_countdown_txt=2131300241;

  public static int live_tv_coupon_content=2131300242;

  public static int live_tv_coupon_date=2131300243;

  public static int live_tv_coupon_name=2131300244;

  public static int live_tv_coupon_space=2131300245;

  public static int live_tv_coupon_threshold=2131300246;

  public static int live_tv_coupon_title1=2131300247;

  public static int live_tv_coupon_title2=2131300248;

  public static int live_tv_coupon_total_num=2131300249;

  public static int live_tv_course_name=2131300250;

  public static int live_tv_cover_tips=2131300251;

  public static int live_tv_create_dynamic=2131300253;

  public static int live_tv_create_room_now=2131300254;

  public static int live_tv_day=2131300255;

  public static int live_tv_desc=2131300258;

  public static int live_tv_desc_not_open=2131300259;

  public static int live_tv_desc_red_pack_nick=2131300260;

  public static int live_tv_diamond_ic=2131300261;

  public static int live_tv_diamond_recharge=2131300262;

  public static int live_tv_diamond_value=2131300263;

  public static int live_tv_dynamic_emoji=2131300264;

  public static int live_tv_dynamic_image_more=2131300265;

  public static int live_tv_dynamic_input_count=2131300266;

  public static int live_tv_dynamic_input_send=2131300267;

  public static int live_tv_dynamic_input_word_count=2131300268;

  public static int live_tv_dynamic_long_image_label=2131300269;

  public static int live_tv_edit_live_topic=2131300270;

  public static int live_tv_empty=2131300271;

  public static int live_tv_end_live=2131300272;

  public static int live_tv_ent_hall=2131300273;

  public static int live_tv_ent_party=2131300274;

  public static int live_tv_error_hint=2131300275;

  public static int live_tv_expire_time=2131300276;

  public static int live_tv_fans_grade=2131300277;

  public static int live_tv_favor_title=2131300278;

  public static int live_tv_finish=2131300279;

  public static int live_tv_finish_desc=2131300280;

  public static int live_tv_finish_duration=2131300281;

  public static int live_tv_finish_live_data_desc=2131300282;

  public static int live_tv_finish_live_data_detail=2131300283;

  public static int live_tv_finish_live_data_detail_nav=2131300284;

  public static int live_tv_finish_live_rank_data_desc=2131300285;

  public static int live_tv_finished=2131300286;

  public static int live_tv_first=2131300287;

  public static int live_tv_fm_id=2131300288;

  public static int live_tv_footer_num=2131300289;

  public static int live_tv_function=2131300290;

  public static int live_tv_gift_contribution=2131300291;

  public static int live_tv_gift_desc=2131300292;

  public static int live_tv_gift_name=2131300293;

  public static int live_tv_gift_num=2131300294;

  public static int live_tv_gift_price=2131300295;

  public static int live_tv_gift_title=2131300296;

  public static int live_tv_gift_wealth_content=2131300297;

  public static int live_tv_gift_wealth_count=2131300298;

  public static int live_tv_gift_wealth_max_level=2131300299;

  public static int live_tv_go_login=2131300300;

  public static int live_tv_goal=2131300301;

  public static int live_tv_going_audi_num=2131300302;

  public static int live_tv_grab=2131300303;

  public static int live_tv_guide_msg=2131300304;

  public static int live_tv_guide_title=2131300305;

  public static int live_tv_host_fm_number=2131300306;

  public static int live_tv_host_mic_online_num=2131300307;

  public static int live_tv_host_name=2131300308;

  public static int live_tv_host_online=2131300309;

  public static int live_tv_hot_num=2131300310;

  public static int live_tv_hotword=2131300311;

  public static int live_tv_hour=2131300312;

  public static int live_tv_index=2131300313;

  public static int live_tv_info=2131300314;

  public static int live_tv_interaction=2131300315;

  public static int live_tv_invite=2131300316;

  public static int live_tv_invite_processing=2131300317;

  public static int live_tv_invite_refuse=2131300318;

  public static int live_tv_invite_title=2131300319;

  public static int live_tv_invited=2131300320;

  public static int live_tv_invitor_name=2131300321;

  public static int live_tv_item_content=2131300322;

  public static int live_tv_item_current_desc=2131300323;

  public static int live_tv_item_des=2131300324;

  public static int live_tv_item_gift_describe=2131300325;

  public static int live_tv_item_gift_num=2131300326;

  public static int live_tv_item_ic=2131300327;

  public static int live_tv_item_prize_desc=2131300328;

  public static int live_tv_item_prize_name=2131300329;

  public static int live_tv_item_prize_value=2131300330;

  /**
   * The item titles are kept separate from live_tv_item_title0, 1 and 2, which have their own
   * values. Swapping one for another would bind to a different view.
   */
  public static int live_tv_item_title=2131300331;

  public static int live_tv_item_title0=2131300332;

  public static int live_tv_item_title1=2131300333;

  public static int live_tv_item_title2=2131300334;

  public static int live_tv_keyboard_top_word_count=2131300335;

  public static int live_tv_kill_failed=2131300336;

  public static int live_tv_know=2131300337;

  public static int live_tv_label_type=2131300338;

  public static int live_tv_lable_cover=2131300339;

  public static int live_tv_level=2131300340;

  public static int live_tv_lint_room_gender=2131300341;

  public static int live_tv_lint_room_name=2131300342;

  public static int live_tv_live_not_enter=2131300343;

  public static int live_tv_live_time=2131300344;

  public static int live_tv_live_type=2131300345;

  public static int live_tv_login=2131300346;

  public static int live_tv_look=2131300347;

  public static int live_tv_manage=2131300348;

  public static int live_tv_mic_emoji_name=2131300349;

  public static int live_tv_mic_nickname=2131300350;

  public static int live_tv_mic_title=2131300351;

  public static int live_tv_mic_user_name=2131300352;

  public static int live_tv_minute=2131300353;

  public static int live_tv_mixer_title=2131300354;

  public static int live_tv_more_action_title=2131300356;

  public static int live_tv_msg=2131300357;

  public static int live_tv_my_room_expand=2131300358;

  public static int live_tv_my_room_title=2131300359;

  public static int live_tv_name=2131300360;

  public static int live_tv_naming_name=2131300361;

  public static int live_tv_nickname=2131300362;

  public static int live_tv_nickname_home=2131300363;

  public static int live_tv_no=2131300364;

  public static int live_tv_no_content=2131300365;

  public static int live_tv_no_one_have_activity=2131300366;

  public static int live_tv_no_one_in_live=2131300367;

  public static int live_tv_noble_guide_msg=2131300368;

  public static int live_tv_noble_num=2131300369;

  public static int live_tv_notice_time_info=2131300370;

  public static int live_tv_notice_title=2131300371;

  public static int live_tv_number=2131300372;

  public static int live_tv_nums=2131300373;

  public static int live_tv_official_btn=2131300374;

  public static int live_tv_official_card=2131300375;

  public static int live_tv_official_desc=2131300376;

  public static int live_tv_official_dialog_notice_host_desc=2131300377;

  public static int live_tv_official_dialog_notice_host_left=2131300378;

  public static int live_tv_official_dialog_notice_host_right=2131300379;

  public static int live_tv_official_dialog_notice_host_title=2131300380;

  public static int live_tv_official_title=2131300381;

  public static int live_tv_official_transition_time=2131300382;

  public static int live_tv_online_count=2131300383;

  public static int live_tv_online_noble_count=2131300384;

  public static int live_tv_online_noble_nick=2131300385;

  public static int live_tv_open_sell_page=2131300386;

  public static int live_tv_operate=2131300387;

  public static int live_tv_package_name=2131300388;

  public static int live_tv_package_use_desc=2131300389;

  public static int live_tv_package_use_time=2131300390;

  public static int live_tv_package_value=2131300391;

  public static int live_tv_parent_title=2131300392;

  public static int live_tv_permission_camera_no=2131300393;

  public static int live_tv_permission_camera_ok=2131300394;

  public static int live_tv_permission_mic_no=2131300395;

  public static int live_tv_permission_mic_ok=2131300396;

  public static int live_tv_permission_title=2131300397;

  public static int live_tv_pgc_rule_content=2131300398;

  public static int live_tv_pgc_rule_title=2131300399;

  public static int live_tv_photo_title=2131300400;

  public static int live_tv_pk_accept=2131300401;

  public static int live_tv_pk_cancel_match=2131300402;

  public static int live_tv_pk_close=2131300403;

  public static int live_tv_pk_first_gift_subtitle=2131300404;

  public static int live_tv_pk_first_gift_title=2131300405;

  public static int live_tv_pk_help=2131300406;

  public static int live_tv_pk_left_score=2131300407;

  public static int live_tv_pk_once_more=2131300408;

  public static int live_tv_pk_predict=2131300409;

  public static int live_tv_pk_predict_timer=2131300410;

  public static int live_tv_pk_reject=2131300411;

  public static int live_tv_pk_revenge=2131300412;

  public static int live_tv_pk_revenge_hint=2131300413;

  public static int live_tv_pk_revenge_text=2131300414;

  public static int live_tv_pk_right_score=2131300415;

  public static int live_tv_pk_score=2131300416;

  public static int live_tv_pk_search=2131300417;

  public static int live_tv_pk_setting=2131300418;

  public static int live_tv_pk_time=2131300419;

  public static int live_tv_progress=2131300420;

  public static int live_tv_rank_no=2131300423;

  public static int live_tv_recommend_cancel=2131300424;

  public static int live_tv_recommend_card_more=2131300425;

  public static int live_tv_recommend_card_name=2131300426;

  public static int live_tv_recommend_card_title=2131300427;

  public static int live_tv_recommend_countdown=2131300428;

  public static int live_tv_recommend_enter_room=2131300429;

  public static int live_tv_recommend_host_name=2131300430;

  public static int live_tv_recommend_live_finish=2131300431;

  public static int live_tv_recommend_tips=2131300432;

  public static int live_tv_red_packet_operate=2131300433;

  public static int live_tv_redpack_count=2131300434;

  public static int live_tv_redpack_countdown=2131300435;

  public static int live_tv_redpack_status=2131300436;

  public static int live_tv_reject=2131300437;

  public static int live_tv_reload=2131300438;

  public static int live_tv_renewal=2131300439;

  public static int live_tv_request_seat=2131300440;

  public static int live_tv_reset=2131300441;

  public static int live_tv_restore_scale=2131300442;

  public static int live_tv_result=2131300443;

  public static int live_tv_result_know=2131300444;

  public static int live_tv_result_left=2131300445;

  public static int live_tv_result_right=2131300446;

  public static int live_tv_return_live=2131300447;

  public static int live_tv_revenge_pk_title=2131300448;

  public static int live_tv_room_gender=2131300449;

  public static int live_tv_room_name=2131300450;

  public static int live_tv_room_rule=2131300451;

  public static int live_tv_rule=2131300452;

  public static int live_tv_save_to_local=2131300453;

  public static int live_tv_scale=2131300454;

  public static int live_tv_score=2131300455;

  public static int live_tv_search_empty=2131300457;

  public static int live_tv_second=2131300458;

  public static int live_tv_seek_bar_bubble=2131300459;

  public static int live_tv_select_live_type=2131300460;

  public static int live_tv_set_theme=2131300461;

  public static int live_tv_setting=2131300462;

  public static int live_tv_show_current_notice=2131300463;

  public static int live_tv_simple_cancel=2131300464;

  public static int live_tv_simple_confirm=2131300465;

  public static int live_tv_sound_mix_title=2131300466;

  public static int live_tv_star_show=2131300467;

  public static int live_tv_start_assign_pk=2131300468;

  public static int live_tv_status=2131300469;

  public static int live_tv_status_btn=2131300470;

  /**
   * The sub-description fields work the same way. live_tv_sub_desc and its numbered forms 0, 1 and
   * 2 each hold a distinct value.
   */
  public static int live_tv_sub_desc=2131300471;

  public static int live_tv_sub_desc0=2131300472;

  public static int live_tv_sub_desc1=2131300473;

  public static int live_tv_sub_desc2=2131300474;

  public static int live_tv_subscribe=2131300475;

  public static int live_tv_support=2131300476;

  public static int live_tv_switch_name=2131300477;

  public static int live_tv_text=2131300479;

  public static int live_tv_third=2131300480;

  public static int live_tv_time=2131300482;

  public static int live_tv_time_official_loading=2131300483;

  public static int live_tv_tip=2131300484;

  public static int live_tv_tips=2131300485;

  public static int live_tv_tips_pre=2131300486;

  public static int live_tv_title=2131300487;

  public static int live_tv_title_bg=2131300488;

  public static int live_tv_title_content=2131300489;

  public static int live_tv_topic_reject=2131300490;

  public static int live_tv_topic_status=2131300491;

  public static int live_tv_topic_timeout=2131300492;

  public static int live_tv_transition_desc=2131300493;

  public static int live_tv_unqualified=2131300494;

  public static int live_tv_upload_failed=2131300495;

  public static int live_tv_value=2131300496;

  public static int live_tv_video=2131300497;

  public static int live_tv_voice_duration=2131300498;

  public static int live_tv_waiting_desc=2131300501;

  public static int live_tv_wealth_desc=2131300502;

  public static int live_tv_wealth_privilege=2131300503;

  public static int live_tv_wish_acquire=2131300504;

  public static int live_tv_wish_count=2131300505;

  public static int live_tv_wx_circle=2131300506;

  public static int live_tv_wx_friend=2131300507;

  public static int live_type_beautify_fuctions=2131300508;

  public static int live_type_gift_tab=2131300509;

  public static int live_type_icon_iv=2131300510;

  public static int live_type_name_iv=2131300511;

  public static int live_uat=2131300512;

  public static int live_ugc_iv_mic_open_or_close=2131300513;

  public static int live_unfollow_desc_tv=2131300514;

  public static int live_unfollow_iv=2131300515;

  public static int live_update_album_title=2131300516;

  public static int live_upload_rule=2131300517;

  public static int live_use_tv=2131300518;

  public static int live_user_amount_describe=2131300519;

  public static int live_user_amount_tv=2131300520;

  /**
   * This value is 5 above live_user_amount_tv. The later user-card and user-info groups jump in
   * the same way, so no field may be assumed to equal a neighbour plus one.
   */
  public static int live_user_card_at_menu=2131300525;

  public static int live_user_card_avatar_decorate_view=2131300526;

  public static int live_user_card_avatar_shrink_view=2131300527;

  public static int live_user_card_avatar_shrink_wrapper_view=2131300528;

  public static int live_user_card_avatar_view=2131300529;

  public static int live_user_card_avatar_with_decorate_shrink_view=2131300530;

  public static int live_user_card_avatar_wrapper_view=2131300531;

  public static int live_user_card_bottom_menu=2131300532;

  public static int live_user_card_common_bottom_menu=2131300533;

  public static int live_user_card_content_wrapper=2131300534;

  public static int live_user_card_dm_menu=2131300535;

  public static int live_user_card_follow_and_join_fans_menu=2131300536;

  public static int live_user_card_forbidden_view=2131300537;

  public static int live_user_card_invite_mic_menu=2131300538;

  public static int live_user_card_jump_room_menu=2131300539;

  public static int live_user_card_load_retry=2131300540;

  public static int live_user_card_loading=2131300541;

  public static int live_user_card_manage_view=2131300542;

  public static int live_user_card_no_network=2131300543;

  public static int live_user_card_noble_skin_decorate=2131300544;

  public static int live_user_card_outside_view=2131300545;

  /**
   * live_user_card_outside_view_2 is a separate id from live_user_card_outside_view, not an alias
   * for it.
   */
  public static int live_user_card_outside_view_2=2131300546;

  public static int live_user_card_pgc_invite_mic_menu=2131300547;

  public static int live_user_card_report_view=2131300548;

  public static int live_user_card_scroll_content=2131300549;

  public static int live_user_card_scroll_view=2131300550;

  public static int live_user_card_send_gift_menu=2131300551;

  public static int live_user_card_tool_bar_bottom_edge_line=2131300552;

  public static int live_user_card_top_edge_line=2131300553;

  public static int live_user_card_top_menu=2131300554;

  public static int live_user_card_ugc_bottom_menu=2131300555;

  public static int live_user_card_ugc_bottom_menu_rc=2131300556;

  public static int live_user_info_description=2131300563;

  public static int live_user_info_description_arrow_down=2131300564;

  public static int live_user_info_description_parent=2131300565;

  public static int live_user_info_medal_layout=2131300570;

  public static int live_user_info_pet_layout=2131300571;

  public static int live_user_iv=2131300575;

  public static int live_user_manage_title=2131300576;

  public static int live_user_manager_list_view=2131300577;

  public static int live_user_on_mic_avatar=2131300581;

  public static int live_user_on_mic_name=2131300582;

  public static int live_user_wealth_grade_layout=2131300619;

  public static int live_verify_view=2131300622;

  public static int live_vertical_slide=2131300623;

  public static int live_vertical_slide_bg=2131300624;

  public static int live_vertical_slide_content=2131300625;

  public static int live_vf=2131300626;

  public static int live_video_bg_bottom_view=2131300627;

  public static int live_video_bg_seekbar_tips_view=2131300628;

  public static int live_video_bg_top_view=2131300629;

  public static int live_video_bottom_create_layout=2131300630;

  public static int live_video_btn_auth_join=2131300631;

  public static int live_video_btn_trysee_guide_login=2131300632;

  public static int live_video_chat_room_bottom_bar_layout=2131300633;

  public static int live_video_close_iv=2131300634;

  public static int live_video_count_down_des=2131300635;

  public static int live_video_count_down_title=2131300636;

  public static int live_video_course_loading=2131300637;

  public static int live_video_course_loading_wave=2131300638;

  public static int live_video_duration=2131300639;

  public static int live_video_emoji_iv=2131300640;

  public static int live_video_emotion_input_view=2131300641;

  public static int live_video_fans_fl=2131300642;

  public static int live_video_finish_rl=2131300643;

  public static int live_video_finish_tv=2131300644;

  public static int live_video_forbid_iv=2131300645;

  public static int live_video_header=2131300646;

  public static int live_video_header_notice_iv=2131300647;

  public static int live_video_header_notice_new_tv=2131300648;

  public static int live_video_header_title_tv=2131300649;

  public static int live_video_header_title_tv_wrapper=2131300650;

  public static int live_video_host_create_edit=2131300651;

  public static int live_video_hybrid_layout=2131300652;

  public static int live_video_ic_normal_iv=2131300653;

  public static int live_video_indicator=2131300654;

  public static int live_video_input_iv=2131300655;

  public static int live_video_iv_bg_push=2131300656;

  public static int live_video_layer_6_rl_clear_1=2131300657;

  public static int live_video_ll_auth_check=2131300658;

  public static int live_video_ll_status=2131300659;

  public static int live_video_ll_wait=2131300660;

  public static int live_video_loading=2131300661;

  public static int live_video_loading_view=2131300662;

  public static int live_video_mic_info_view=2131300663;

  public static int live_video_noble_enter_layout=2131300664;

  public static int live_video_notice_tv=2131300665;

  public static int live_video_personal_finish_tv=2131300666;

  public static int live_video_play=2131300667;

  public static int live_video_playback_tips_rl=2131300668;

  public static int live_video_player=2131300669;

  public static int live_video_player_window_controller=2131300670;

  public static int live_video_preview=2131300671;

  public static int live_video_progress_text=2131300672;

  public static int live_video_recommend_iv=2131300673;

  public static int live_video_recommend_rl=2131300674;

  public static int live_video_recommend_rv=2131300675;

  public static int live_video_recommend_status_iv=2131300676;

  public static int live_video_recommend_status_tv=2131300677;

  public static int live_video_recommend_sub_tv=2131300678;

  public static int live_video_recommend_title_tv=2131300679;

  public static int live_video_recommend_tv=2131300680;

  public static int live_video_retry_course_tv=2131300681;

  public static int live_video_retry_tv=2131300682;

  public static int live_video_review_tv=2131300683;

  public static int live_video_rl_header=2131300684;

  public static int live_video_rl_live_status=2131300685;

  /**
   * The eight room layer ids run 1 through 8 with consecutive values, but each is a field of its
   * own. Code that picks a layer should name the field and not add to the value of layer 1,
   * because nothing here promises the run stays consecutive.
   */
  public static int live_video_room_layer_1_fl=2131300686;

  public static int live_video_room_layer_2_fl=2131300687;

  public static int live_video_room_layer_3_fl=2131300688;

  public static int live_video_room_layer_4_fl=2131300689;

  public static int live_video_room_layer_5_fl=2131300690;

  public static int live_video_room_layer_6_fl=2131300691;

  public static int live_video_room_layer_7_fl=2131300692;

  public static int live_video_room_layer_8_fl=2131300693;

  public static int live_video_root_loading=2131300694;

  public static int live_video_seek_bar=2131300695;

  public static int live_video_shift_guide_tv=2131300696;

  public static int live_video_shift_seek_bar=2131300697;

  public static int live_video_tips_duration_tv=2131300698;

  public static int live_video_tips_seek_bar=2131300699;

  public static int live_video_tips_total_duration_tv=2131300700;

  public static int live_video_trysee_info_fl=2131300701;
}
