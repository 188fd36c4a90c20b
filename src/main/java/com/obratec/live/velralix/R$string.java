/*
 * Holds a table of 1295 named int codes as public static fields of a class that can be neither
 * instantiated nor subclassed, so every use is a static read such as R$string.app_name. No method
 * reads, writes or checks the fields, and they share no state beyond the table itself. Reading any
 * field first initializes the class, which runs all 1295 initializers in declaration order. The
 * values rise strictly from 2131886080 to 2131887659, a span of 1580 codes, and 285 codes in that
 * span are held by no field, so no two fields share a value.
 */
package com.obratec.live.velralix;

/**
 * Final and given only a private constructor, so no subclass and no instance can exist, and code
 * elsewhere can only reach the fields through the class name. Field names must differ within the
 * class, but Java does not force their values to differ; here they do because each value is larger
 * than the one before it.
 */
public final class R$string {
	/**
	 * Declaring this constructor stops Java from adding a public default one, so new R$string()
	 * compiles only inside this class, and nothing here calls it.
	 */
	private R$string() {}
  /**
   * Lowest value in the table. Like every field here it is static but not final, so it is not a
   * compile-time constant: it cannot be a case label in a switch, it is not folded into other
   * classes when they compile, and each use reads the field at run time. Any code that assigns it
   * changes the value every later reader sees. The fields from here through
   * abc_toolbar_collapse_description hold 27 consecutive codes, 2131886080 through 2131886106,
   * rising by one per field.
   */
  public static int abc_action_bar_home_description =
       2131886080;
  public static int abc_action_bar_up_description =
       2131886081;
  public static int abc_action_menu_overflow_description =
       2131886082;
  public static int abc_action_mode_done =
       2131886083;
  public static int abc_activity_chooser_view_see_all =
       2131886084;
  public static int abc_activitychooserview_choose_application =
       2131886085;
  public static int abc_capital_off =
       2131886086;
  public static int abc_capital_on =
       2131886087;
  public static int abc_menu_alt_shortcut_label =
       2131886088;
  public static int abc_menu_ctrl_shortcut_label =
       2131886089;
  public static int abc_menu_delete_shortcut_label =
       2131886090;
  public static int abc_menu_enter_shortcut_label =
       2131886091;
  public static int abc_menu_function_shortcut_label =
       2131886092;
  public static int abc_menu_meta_shortcut_label =
       2131886093;
  public static int abc_menu_shift_shortcut_label =
       2131886094;
  public static int abc_menu_space_shortcut_label =
       2131886095;
  public static int abc_menu_sym_shortcut_label =
       2131886096;
  public static int abc_prepend_shortcut_label =
       2131886097;
  public static int abc_search_hint =
       2131886098;
  public static int abc_searchview_description_clear =
       2131886099;
  public static int abc_searchview_description_query =
       2131886100;
  public static int abc_searchview_description_search =
       2131886101;
  public static int abc_searchview_description_submit =
       2131886102;
  public static int abc_searchview_description_voice =
       2131886103;
  public static int abc_shareactionprovider_share_with =
       2131886104;
  public static int abc_shareactionprovider_share_with_application =
       2131886105;
  public static int abc_toolbar_collapse_description =
       2131886106;
  /**
   * Four agree fields take 2131886107 through 2131886110, continuing the one-per-field climb from
   * the block above without a break.
   */
  public static int agree_link_text =
       2131886107;
  public static int agree_text =
       2131886108;
  public static int agree_toast_text =
       2131886109;
  public static int agreement_title =
       2131886110;
  public static int androidx_startup =
       2131886111;
  /**
   * app_name holds 2131886112 and the next field jumps to 2131886114, so 2131886113 is the first
   * code in the span that no field holds. A lookup from that code back to a name finds nothing in
   * this table. app_name is also distinct from host_app_name, which holds 2131886449, 337 higher;
   * the shared suffix does not tie them together.
   */
  public static int app_name =
       2131886112;
  /**
   * Starts a run of 18 fields that climbs by one from 2131886114 to 2131886131 at
   * character_counter_pattern. Counting from the top, the fields down to that point number 51
   * across 52 codes, the one unheld code being 2131886113.
   */
  public static int appbar_scrolling_view_behavior =
       2131886114;
  public static int back =
       2131886115;
  public static int bottom_sheet_behavior =
       2131886116;
  /**
   * Five bottomsheet fields hold 2131886117 through 2131886121. They are separate from
   * bottom_sheet_behavior just above, which holds 2131886116; the underscore in the name is the
   * only visible difference and the values are not linked.
   */
  public static int bottomsheet_action_collapse =
       2131886117;
  public static int bottomsheet_action_expand =
       2131886118;
  public static int bottomsheet_action_expand_halfway =
       2131886119;
  public static int bottomsheet_drag_handle_clicked =
       2131886120;
  public static int bottomsheet_drag_handle_content_description =
       2131886121;
  /**
   * Seven call_notification fields run from 2131886122 to 2131886128 in the order their names
   * appear, one code apart.
   */
  public static int call_notification_answer_action =
       2131886122;
  public static int call_notification_answer_video_action =
       2131886123;
  public static int call_notification_decline_action =
       2131886124;
  public static int call_notification_hang_up_action =
       2131886125;
  public static int call_notification_incoming_text =
       2131886126;
  public static int call_notification_ongoing_text =
       2131886127;
  public static int call_notification_screening_text =
       2131886128;
  public static int character_counter_content_description =
       2131886129;
  public static int character_counter_overflowed_content_description =
       2131886130;
  public static int character_counter_pattern =
       2131886131;
  /**
   * The value leaps from 2131886131 to 2131886277, so the 145 codes from 2131886132 through
   * 2131886276 have no field. From here the values climb by exactly one per field for 630 fields
   * in a row, ending at 2131886906 on live_close_friends_pk. For example, a field 100 places below
   * this one holds 2131886377.
   */
  public static int clear_text_end_icon_content_description =
       2131886277;
  /**
   * Fifty-five d_ fields hold 2131886278 through 2131886332 with no skipped code. Each is a plain
   * int, so comparing two of these fields compares their codes; d_aini == d_aoteman is false
   * because 2131886278 differs from 2131886279, whatever the names suggest.
   */
  public static int d_aini =
       2131886278;
  public static int d_aoteman =
       2131886279;
  public static int d_baibai =
       2131886280;
  public static int d_beishang =
       2131886281;
  public static int d_bishi =
       2131886282;
  public static int d_bizui =
       2131886283;
  public static int d_chanzui =
       2131886284;
  public static int d_chijing =
       2131886285;
  public static int d_dahaqi =
       2131886286;
  public static int d_ding =
       2131886287;
  public static int d_fennu =
       2131886288;
  public static int d_ganmao =
       2131886289;
  public static int d_guzhang =
       2131886290;
  /**
   * d_haha holds 2131886291, while h_haha further down holds 2131886392, 101 higher. Matching
   * suffixes across the d_, f_, h_ and o_ groups never share a value, so choosing by suffix alone
   * picks a different code.
   */
  public static int d_haha =
       2131886291;
  public static int d_haixiu =
       2131886292;
  public static int d_han =
       2131886293;
  public static int d_hehe =
       2131886294;
  public static int d_heixian =
       2131886295;
  public static int d_heng =
       2131886296;
  public static int d_huaxin =
       2131886297;
  public static int d_keai =
       2131886298;
  public static int d_kelian =
       2131886299;
  public static int d_ku =
       2131886300;
  public static int d_kun =
       2131886301;
  public static int d_landelini =
       2131886302;
  public static int d_lei =
       2131886303;
  public static int d_nanhaier =
       2131886304;
  public static int d_nu =
       2131886305;
  public static int d_numa =
       2131886306;
  public static int d_nvhaier =
       2131886307;
  public static int d_qian =
       2131886308;
  public static int d_qinqin =
       2131886309;
  public static int d_shengbing =
       2131886310;
  public static int d_shiwang =
       2131886311;
  /**
   * d_shuai holds 2131886312; f_shuai below holds 2131886350, 38 higher. The two are unrelated
   * ints, and swapping one for the other changes which entry a reader gets.
   */
  public static int d_shuai =
       2131886312;
  public static int d_shudaizi =
       2131886313;
  public static int d_shuijiao =
       2131886314;
  public static int d_sikao =
       2131886315;
  public static int d_taikaixin =
       2131886316;
  public static int d_touxiao =
       2131886317;
  public static int d_tu =
       2131886318;
  public static int d_tuzi =
       2131886319;
  public static int d_wabishi =
       2131886320;
  public static int d_weiqu =
       2131886321;
  public static int d_xiongmao =
       2131886322;
  public static int d_xixi =
       2131886323;
  public static int d_xu =
       2131886324;
  public static int d_yinxian =
       2131886325;
  public static int d_yiwen =
       2131886326;
  public static int d_youhengheng =
       2131886327;
  public static int d_yun =
       2131886328;
  public static int d_zhuakuang =
       2131886329;
  public static int d_zhutou =
       2131886330;
  public static int d_zuoguilian =
       2131886331;
  public static int d_zuohengheng =
       2131886332;
  /**
   * The two error fields hold 2131886333 and 2131886334, sitting between the d_ block and the
   * exo_download block with no spare code on either side.
   */
  public static int error_a11y_label =
       2131886333;
  public static int error_icon_content_description =
       2131886334;
  /**
   * Nine exo_download fields run from 2131886335 to 2131886343. Their order follows the names, so
   * exo_download_paused at 2131886340 precedes the two paused_for variants at 2131886341 and
   * 2131886342.
   */
  public static int exo_download_completed =
       2131886335;
  public static int exo_download_description =
       2131886336;
  public static int exo_download_downloading =
       2131886337;
  public static int exo_download_failed =
       2131886338;
  public static int exo_download_notification_channel_name =
       2131886339;
  public static int exo_download_paused =
       2131886340;
  public static int exo_download_paused_for_network =
       2131886341;
  public static int exo_download_paused_for_wifi =
       2131886342;
  public static int exo_download_removing =
       2131886343;
  public static int exposed_dropdown_menu_content_description =
       2131886344;
  /**
   * Eight f_ fields hold 2131886345 through 2131886352. exposed_dropdown_menu_content_description
   * just above takes 2131886344, so this group begins immediately after it.
   */
  public static int f_geili =
       2131886345;
  public static int f_hufen =
       2131886346;
  public static int f_jiong =
       2131886347;
  public static int f_meng =
       2131886348;
  public static int f_shenma =
       2131886349;
  public static int f_shuai =
       2131886350;
  public static int f_v5 =
       2131886351;
  public static int f_xi =
       2131886352;
  public static int fab_transformation_scrim_behavior =
       2131886353;
  public static int fab_transformation_sheet_behavior =
       2131886354;
  /**
   * Seven face_ fields hold 2131886355 through 2131886361, after the two fab_transformation fields
   * at 2131886353 and 2131886354.
   */
  public static int face_dialog_cancel =
       2131886355;
  public static int face_dialog_confirm =
       2131886356;
  public static int face_dialog_loading_default_text =
       2131886357;
  public static int face_loadingpage_dialog_no =
       2131886358;
  public static int face_loadingpage_dialog_tips =
       2131886359;
  public static int face_loadingpage_dialog_yes =
       2131886360;
  public static int face_screen_tips =
       2131886361;
  /**
   * Five framework_ fields take 2131886362 through 2131886366. framework_ui_load_more holds
   * 2131886364, which differs from ptr_ui_load_more at 2131887554; the identical tail does not
   * make them one code.
   */
  public static int framework_bang_screen_contentDescription =
       2131886362;
  public static int framework_title_bar_contentDescription =
       2131886363;
  public static int framework_ui_load_more =
       2131886364;
  public static int framework_ui_loading_more =
       2131886365;
  public static int framework_ui_loading_none =
       2131886366;
  /**
   * Twenty-three fsm_mgp_ fields hold 2131886367 through 2131886389. Names that differ only in a
   * middle word, such as the download_fail and install_game_package_download_fail pair, still get
   * separate codes, 2131886370 and 2131886373.
   */
  public static int fsm_mgp_continue_wait =
       2131886367;
  public static int fsm_mgp_continue_wait_tip =
       2131886368;
  public static int fsm_mgp_game_loading_stage_get_mginfo =
       2131886369;
  public static int fsm_mgp_game_loading_stage_loadPackage_game_package_download_fail =
       2131886370;
  public static int fsm_mgp_game_loading_stage_loadPackage_game_package_download_finish =
       2131886371;
  public static int fsm_mgp_game_loading_stage_loadPackage_game_package_download_start =
       2131886372;
  public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_fail =
       2131886373;
  public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_download_finish =
       2131886374;
  public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_downloading =
       2131886375;
  public static int fsm_mgp_game_loading_stage_loadPackage_install_game_package_start =
       2131886376;
  public static int fsm_mgp_game_loading_stage_loadPackage_launch_game =
       2131886377;
  public static int fsm_mgp_game_loading_stage_load_core_download_fail =
       2131886378;
  /**
   * load_core_download_fail_retry holds 2131886379, one above load_core_download_fail at
   * 2131886378; the longer name is a distinct field, not an alias.
   */
  public static int fsm_mgp_game_loading_stage_load_core_download_fail_retry =
       2131886379;
  public static int fsm_mgp_game_loading_stage_load_core_download_finish =
       2131886380;
  public static int fsm_mgp_game_loading_stage_load_core_download_start =
       2131886381;
  public static int fsm_mgp_game_loading_stage_load_core_install_download_fail =
       2131886382;
  public static int fsm_mgp_game_loading_stage_load_core_install_start =
       2131886383;
  public static int fsm_mgp_game_loading_view_download_update_progress =
       2131886384;
  public static int fsm_mgp_game_running_sud_test_tip =
       2131886385;
  public static int fsm_mgp_loading_reload_game =
       2131886386;
  public static int fsm_mgp_loading_tip_fail =
       2131886387;
  public static int fsm_mgp_loading_tip_fail_upgrade =
       2131886388;
  public static int fsm_mgp_loading_tip_loading =
       2131886389;
  /**
   * Eleven h_ fields hold 2131886390 through 2131886400. h_ok at 2131886394 and h_good at
   * 2131886391 are three codes apart only because three other h_ names fall between them.
   */
  public static int h_buyao =
       2131886390;
  public static int h_good =
       2131886391;
  public static int h_haha =
       2131886392;
  public static int h_lai =
       2131886393;
  public static int h_ok =
       2131886394;
  public static int h_quantou =
       2131886395;
  public static int h_ruo =
       2131886396;
  public static int h_woshou =
       2131886397;
  public static int h_ye =
       2131886398;
  public static int h_zan =
       2131886399;
  public static int h_zuicha =
       2131886400;
  /**
   * hide_bottom_view_on_scroll_behavior holds 2131886401, the single field between the h_ block
   * and the 27 fields below.
   */
  public static int hide_bottom_view_on_scroll_behavior =
       2131886401;
  /**
   * Twenty-seven fields from here to the update title hold 2131886402 through 2131886428. The
   * confirm field in this group holds 2131886411, distinct from host_confirm at 2131886481 and
   * face_dialog_confirm at 2131886356.
   */
  public static int hms_abort =
       2131886402;
  public static int hms_abort_message =
       2131886403;
  public static int hms_apk_not_installed_hints =
       2131886404;
  public static int hms_bindfaildlg_message =
       2131886405;
  public static int hms_bindfaildlg_title =
       2131886406;
  public static int hms_cancel =
       2131886407;
  public static int hms_check_failure =
       2131886408;
  public static int hms_check_no_update =
       2131886409;
  public static int hms_checking =
       2131886410;
  public static int hms_confirm =
       2131886411;
  public static int hms_download_failure =
       2131886412;
  public static int hms_download_no_space =
       2131886413;
  public static int hms_download_retry =
       2131886414;
  public static int hms_downloading =
       2131886415;
  public static int hms_downloading_loading =
       2131886416;
  public static int hms_downloading_new =
       2131886417;
  public static int hms_gamebox_name =
       2131886418;
  public static int hms_install =
       2131886419;
  public static int hms_install_message =
       2131886420;
  public static int hms_is_spoof =
       2131886421;
  public static int hms_push_channel =
       2131886422;
  public static int hms_retry =
       2131886423;
  public static int hms_spoof_hints =
       2131886424;
  public static int hms_update =
       2131886425;
  public static int hms_update_message =
       2131886426;
  public static int hms_update_message_new =
       2131886427;
  public static int hms_update_title =
       2131886428;
  /**
   * Start of the host_ block: 300 fields from here to host_ximalaya_slogan hold 2131886429 through
   * 2131886728 without a skipped code. A position inside the block maps straight to a value; the
   * field 50 places down holds 2131886479.
   */
  public static int host_1v1_invite_status_empty_ids =
       2131886429;
  public static int host_1v1_invite_status_too_many_ids =
       2131886430;
  public static int host_ad_click_btn =
       2131886431;
  public static int host_ad_down_list =
       2131886432;
  public static int host_ad_down_list_cancel =
       2131886433;
  public static int host_ad_down_list_edit =
       2131886434;
  public static int host_ad_download_with_wifi =
       2131886435;
  public static int host_ad_str =
       2131886436;
  public static int host_add_download_fail =
       2131886437;
  public static int host_add_download_fail_tts =
       2131886438;
  public static int host_add_download_success =
       2131886439;
  public static int host_air_mode_on_message =
       2131886440;
  public static int host_alarm_later_content =
       2131886441;
  public static int host_alarm_later_title =
       2131886442;
  public static int host_album_7_day_refund_desc =
       2131886443;
  public static int host_album_offsale_tip =
       2131886444;
  public static int host_album_sales_detail =
       2131886445;
  public static int host_allow_always =
       2131886446;
  public static int host_allow_once =
       2131886447;
  public static int host_apk_name_prefix =
       2131886448;
  public static int host_app_name =
       2131886449;
  public static int host_app_widget_label_4x1 =
       2131886450;
  public static int host_app_widget_label_auto_stop_box =
       2131886451;
  public static int host_app_widget_label_daily_news =
       2131886452;
  public static int host_app_widget_label_history =
       2131886453;
  public static int host_app_widget_label_play_box =
       2131886454;
  public static int host_app_widget_label_search =
       2131886455;
  public static int host_app_widget_label_sign_in =
       2131886456;
  public static int host_app_widget_label_subscribe =
       2131886457;
  public static int host_auth_info_1 =
       2131886458;
  public static int host_auth_info_2 =
       2131886459;
  public static int host_auth_ok_btn =
       2131886460;
  public static int host_base_mode_dialog_one =
       2131886461;
  public static int host_base_mode_dialog_two =
       2131886462;
  public static int host_base_second_dialog =
       2131886463;
  public static int host_broadcast_play_fail =
       2131886464;
  public static int host_bug_tip_word =
       2131886465;
  /**
   * host_cancel holds 2131886466. Similar names elsewhere hold other codes: host_dialog_cancel
   * 2131886497, mtrl_picker_cancel 2131887474, picker_cancel 2131887549 and upsdk_cancel
   * 2131887628. Nothing here makes them interchangeable, so a caller gets whichever entry the
   * exact field names.
   */
  public static int host_cancel =
       2131886466;
  public static int host_cancel_collect_success =
       2131886467;
  public static int host_cancel_follow =
       2131886468;
  public static int host_cancel_share =
       2131886469;
  public static int host_cancel_sticky =
       2131886470;
  public static int host_cancle_login =
       2131886471;
  public static int host_check_permission =
       2131886472;
  public static int host_check_phone_permission_content =
       2131886473;
  public static int host_choose_img =
       2131886474;
  public static int host_click_here_to_continue_to_play =
       2131886475;
  public static int host_click_me_to_send_danmu =
       2131886476;
  /**
   * host_close holds 2131886477; live_close holds 2131886905 and tsdk_close 2131887605. Three
   * separate codes share the close suffix.
   */
  public static int host_close =
       2131886477;
  public static int host_close_page =
       2131886478;
  public static int host_collect_success =
       2131886479;
  public static int host_comment_toast =
       2131886480;
  public static int host_confirm =
       2131886481;
  public static int host_confirm_unsubscribe_album =
       2131886482;
  public static int host_content_description_close_dialog =
       2131886483;
  public static int host_copyright_limit_tips =
       2131886484;
  public static int host_create_shortcut_permission_tips =
       2131886485;
  public static int host_day_concat =
       2131886486;
  public static int host_delete =
       2131886487;
  /**
   * Nine host_deny_perm_ fields hold 2131886488 through 2131886496. host_deny_perm_sdcard at
   * 2131886494 and host_deny_perm_write_sdcard at 2131886496 are separate entries two codes apart.
   */
  public static int host_deny_perm_camera =
       2131886488;
  public static int host_deny_perm_location =
       2131886489;
  public static int host_deny_perm_read_contacts =
       2131886490;
  public static int host_deny_perm_read_phone_state =
       2131886491;
  public static int host_deny_perm_read_sdcard =
       2131886492;
  public static int host_deny_perm_record =
       2131886493;
  public static int host_deny_perm_sdcard =
       2131886494;
  public static int host_deny_perm_sdcard_save_img =
       2131886495;
  public static int host_deny_perm_write_sdcard =
       2131886496;
  public static int host_dialog_cancel =
       2131886497;
  public static int host_dialog_close =
       2131886498;
  public static int host_dialog_raised_content =
       2131886499;
  public static int host_direct_in =
       2131886500;
  public static int host_download_international_edition_app =
       2131886501;
  public static int host_download_without_wifi_tip =
       2131886502;
  public static int host_download_without_wifi_when_net_change =
       2131886503;
  public static int host_encourage =
       2131886504;
  public static int host_enter_new_nick_name =
       2131886505;
  public static int host_enter_play_page =
       2131886506;
  public static int host_every_day =
       2131886507;
  public static int host_experience_right_now =
       2131886508;
  public static int host_failed_to_request_storage_permission =
       2131886509;
  public static int host_feed_back_data_new =
       2131886510;
  public static int host_feed_tab_name =
       2131886511;
  public static int host_feed_tab_name_new =
       2131886512;
  public static int host_feedback_problem =
       2131886513;
  public static int host_finding =
       2131886514;
  public static int host_flow_tips =
       2131886515;
  public static int host_flow_tips_content =
       2131886516;
  public static int host_free_over_be_vip =
       2131886517;
  public static int host_free_over_play_pay =
       2131886518;
  public static int host_from_album =
       2131886519;
  public static int host_get_photo_fail =
       2131886520;
  public static int host_go_back =
       2131886521;
  public static int host_go_back_to_current_playing_position =
       2131886522;
  public static int host_group =
       2131886523;
  public static int host_groupchat_silence_all =
       2131886524;
  public static int host_groupchat_silence_single =
       2131886525;
  /**
   * Seven host_guide_user_ fields hold 2131886526 through 2131886532. Their p and str numbers
   * appear only in the names; the values just count upward in name order.
   */
  public static int host_guide_user_p1_str1 =
       2131886526;
  public static int host_guide_user_p1_str2 =
       2131886527;
  public static int host_guide_user_p2_str1 =
       2131886528;
  public static int host_guide_user_p2_str2 =
       2131886529;
  public static int host_guide_user_p2_str3 =
       2131886530;
  public static int host_guide_user_p3_str1 =
       2131886531;
  public static int host_guide_user_p3_str2 =
       2131886532;
  public static int host_has_add_to_desktop =
       2131886533;
  public static int host_has_order_free_flow_service_active_right_now =
       2131886534;
  public static int host_helper =
       2131886535;
  public static int host_himalaya_international_edition_is_released =
       2131886536;
  public static int host_home_page =
       2131886537;
  /**
   * host_i_know holds 2131886538, while live_i_know holds 2131887027, 489 higher, so the two
   * cannot stand in for each other.
   */
  public static int host_i_know =
       2131886538;
  public static int host_image_picker_all_pic =
       2131886539;
  public static int host_image_select_more =
       2131886540;
  public static int host_imge_picker_finish =
       2131886541;
  public static int host_increase_sound =
       2131886542;
  public static int host_invoice_record =
       2131886543;
  public static int host_keep_on_login =
       2131886544;
  public static int host_know =
       2131886545;
  public static int host_like_success =
       2131886546;
  public static int host_listen_audio_only =
       2131886547;
  public static int host_listen_center =
       2131886548;
  public static int host_load_again =
       2131886549;
  public static int host_load_plugin =
       2131886550;
  public static int host_loading =
       2131886551;
  public static int host_loading_data =
       2131886552;
  public static int host_loading_img =
       2131886553;
  public static int host_lock_screen_orientation =
       2131886554;
  public static int host_login_by_phone_number =
       2131886555;
  public static int host_login_by_ver_code =
       2131886556;
  public static int host_login_fail_hint =
       2131886557;
  public static int host_login_success =
       2131886558;
  public static int host_login_success_no_set_psw =
       2131886559;
  public static int host_login_text =
       2131886560;
  public static int host_long_click_to_listen =
       2131886561;
  public static int host_look_around =
       2131886562;
  /**
   * Twenty-four host_module_feature_ fields hold 2131886563 through 2131886586, one per name in
   * the order shown.
   */
  public static int host_module_feature_ad =
       2131886563;
  public static int host_module_feature_aliauth =
       2131886564;
  public static int host_module_feature_car =
       2131886565;
  public static int host_module_feature_cartoon =
       2131886566;
  public static int host_module_feature_chat =
       2131886567;
  public static int host_module_feature_elderly =
       2131886568;
  public static int host_module_feature_game =
       2131886569;
  public static int host_module_feature_gamead =
       2131886570;
  public static int host_module_feature_kids =
       2131886571;
  public static int host_module_feature_liteapp =
       2131886572;
  public static int host_module_feature_loan =
       2131886573;
  public static int host_module_feature_music =
       2131886574;
  public static int host_module_feature_myclub =
       2131886575;
  public static int host_module_feature_read =
       2131886576;
  public static int host_module_feature_record =
       2131886577;
  public static int host_module_feature_rnunionpay =
       2131886578;
  public static int host_module_feature_sea =
       2131886579;
  public static int host_module_feature_shoot =
       2131886580;
  public static int host_module_feature_smartdevice =
       2131886581;
  public static int host_module_feature_speechrecognition =
       2131886582;
  public static int host_module_feature_supportchat =
       2131886583;
  public static int host_module_feature_tecentvideo =
       2131886584;
  public static int host_module_feature_weike =
       2131886585;
  public static int host_module_feature_zone =
       2131886586;
  public static int host_net_error =
       2131886587;
  public static int host_net_lazy =
       2131886588;
  public static int host_network_error =
       2131886589;
  public static int host_never =
       2131886590;
  public static int host_new_user_login_to_receive_gift =
       2131886591;
  /**
   * host_next_sound holds 2131886592 and tsdk_next_sound holds 2131887607, 1015 apart; likewise
   * host_pre_sound at 2131886624 and tsdk_pre_sound at 2131887610.
   */
  public static int host_next_sound =
       2131886592;
  public static int host_next_step =
       2131886593;
  public static int host_no_content =
       2131886594;
  public static int host_no_need_now =
       2131886595;
  /**
   * Eight host_no_net_ fields hold 2131886596 through 2131886603. The numeric tails on some names
   * do not match the values; host_no_net_vivo_3, for one, holds 2131886601.
   */
  public static int host_no_net_huawei_7 =
       2131886596;
  public static int host_no_net_huawei_8 =
       2131886597;
  public static int host_no_net_oppo =
       2131886598;
  public static int host_no_net_vivo_1 =
       2131886599;
  public static int host_no_net_vivo_2 =
       2131886600;
  public static int host_no_net_vivo_3 =
       2131886601;
  public static int host_no_net_xiaomi =
       2131886602;
  public static int host_no_net_xiaomi_2 =
       2131886603;
  public static int host_no_play =
       2131886604;
  public static int host_not_adapt_fine_in_multi_window_mode =
       2131886605;
  public static int host_not_contain_uri =
       2131886606;
  public static int host_notify_3g_text_p1 =
       2131886607;
  public static int host_notify_3g_text_p2 =
       2131886608;
  public static int host_null =
       2131886609;
  public static int host_open =
       2131886610;
  public static int host_open_download_without_wifi =
       2131886611;
  public static int host_open_free_flow_service =
       2131886612;
  public static int host_other_login_method =
       2131886613;
  public static int host_pause =
       2131886614;
  public static int host_perm_location_hint =
       2131886615;
  public static int host_perm_sdcard_failed =
       2131886616;
  public static int host_permission_exception_capture =
       2131886617;
  public static int host_permission_reject_calendar_write =
       2131886618;
  public static int host_pickerview_cancel =
       2131886619;
  public static int host_pickerview_submit =
       2131886620;
  public static int host_play_continue =
       2131886621;
  public static int host_play_fail =
       2131886622;
  public static int host_please_pause_by_notification =
       2131886623;
  public static int host_pre_sound =
       2131886624;
  public static int host_press_again_to_exit_to_launcher =
       2131886625;
  public static int host_press_talk =
       2131886626;
  /**
   * host_privacy_policy holds 2131886627, with the _1 and _2 variants at 2131886628 and
   * 2131886629. The suffix numbers mark separate fields, not offsets added to the base value.
   */
  public static int host_privacy_policy =
       2131886627;
  public static int host_privacy_policy_1 =
       2131886628;
  public static int host_privacy_policy_2 =
       2131886629;
  public static int host_privacy_policy_call =
       2131886630;
  public static int host_privacy_policy_confirm =
       2131886631;
  public static int host_privacy_policy_hint =
       2131886632;
  public static int host_privacy_policy_location =
       2131886633;
  public static int host_product_logo_tags =
       2131886634;
  public static int host_push_1v1_invite_action =
       2131886635;
  public static int host_push_1v1_invite_default_name =
       2131886636;
  public static int host_push_1v1_invite_subtitle =
       2131886637;
  public static int host_push_card_1v1_connect =
       2131886638;
  public static int host_record_permission_reject =
       2131886639;
  public static int host_refetch_location =
       2131886640;
  public static int host_refresh =
       2131886641;
  public static int host_refresh_page =
       2131886642;
  public static int host_reload =
       2131886643;
  public static int host_report =
       2131886644;
  public static int host_reset =
       2131886645;
  public static int host_rule =
       2131886646;
  public static int host_save =
       2131886647;
  public static int host_sdcard_write_permission_to_save_poster =
       2131886648;
  public static int host_sdcard_write_permission_to_save_video =
       2131886649;
  /**
   * host_search holds 2131886650 while live_search holds 2131887062. host_search_hint at
   * 2131886651 is yet another code.
   */
  public static int host_search =
       2131886650;
  public static int host_search_hint =
       2131886651;
  public static int host_search_no_content_format =
       2131886652;
  public static int host_search_wifi_devices =
       2131886653;
  public static int host_send =
       2131886654;
  public static int host_sending_please_waiting =
       2131886655;
  public static int host_share =
       2131886656;
  public static int host_share_dialog_sale_track_content =
       2131886657;
  public static int host_share_dialog_sale_track_title =
       2131886658;
  public static int host_share_link =
       2131886659;
  public static int host_share_other =
       2131886660;
  public static int host_share_poster_title =
       2131886661;
  public static int host_share_sale_track_login =
       2131886662;
  public static int host_share_sale_track_record =
       2131886663;
  public static int host_share_success =
       2131886664;
  public static int host_share_to =
       2131886665;
  public static int host_share_to_family =
       2131886666;
  public static int host_share_to_family_subtitle =
       2131886667;
  public static int host_share_to_family_title =
       2131886668;
  public static int host_share_to_you =
       2131886669;
  public static int host_smart_device_down_failed =
       2131886670;
  public static int host_sound_not_bought =
       2131886671;
  public static int host_sso_authorize_common_error_param_check_failed =
       2131886672;
  public static int host_start_play =
       2131886673;
  public static int host_sticky =
       2131886674;
  public static int host_string_topic =
       2131886675;
  /**
   * host_subscribe, host_subscribed and host_subscribed1 hold 2131886676, 2131886677 and
   * 2131886678, three distinct fields despite the near-identical names.
   */
  public static int host_subscribe =
       2131886676;
  public static int host_subscribed =
       2131886677;
  public static int host_subscribed1 =
       2131886678;
  public static int host_sure_cancle_attent =
       2131886679;
  public static int host_sure_to_open =
       2131886680;
  public static int host_switching =
       2131886681;
  public static int host_take_photo =
       2131886682;
  public static int host_talk_send =
       2131886683;
  public static int host_text_register_but_logined_fail =
       2131886684;
  public static int host_text_unlogin_hint =
       2131886685;
  public static int host_tip_take_photo =
       2131886686;
  public static int host_tipview_error_default =
       2131886687;
  public static int host_tipview_load_again =
       2131886688;
  public static int host_title_bar_filter =
       2131886689;
  public static int host_title_bar_select =
       2131886690;
  public static int host_title_ver_code =
       2131886691;
  public static int host_to_expand_hint =
       2131886692;
  public static int host_to_receive =
       2131886693;
  public static int host_to_shrink_hint =
       2131886694;
  public static int host_track_deleted =
       2131886695;
  public static int host_track_offsale_tip =
       2131886696;
  public static int host_track_play_icon =
       2131886697;
  public static int host_tucao =
       2131886698;
  public static int host_underage_mode_cannot_use_this_feature =
       2131886699;
  public static int host_unlike_success =
       2131886700;
  public static int host_upgrade_and_retry =
       2131886701;
  public static int host_verification_code_other =
       2131886702;
  public static int host_verification_code_register =
       2131886703;
  public static int host_verification_code_sound =
       2131886704;
  public static int host_view_dubbing_player_ppt =
       2131886705;
  public static int host_view_dubbing_player_rich_play_tip2 =
       2131886706;
  public static int host_view_dubbing_player_zoom =
       2131886707;
  public static int host_voice_wake_deny_record_perm =
       2131886708;
  public static int host_voice_wake_description =
       2131886709;
  public static int host_voice_wake_function =
       2131886710;
  public static int host_voice_wake_hint =
       2131886711;
  public static int host_voice_wake_method1 =
       2131886712;
  public static int host_voice_wake_method2 =
       2131886713;
  public static int host_voice_wake_method_title =
       2131886714;
  public static int host_voice_wake_record_perm_hint =
       2131886715;
  public static int host_voice_wake_tip =
       2131886716;
  public static int host_volume_enhance_guide_content =
       2131886717;
  public static int host_volume_enhance_guide_title =
       2131886718;
  public static int host_warning_no_dlna_plugin =
       2131886719;
  public static int host_wel_ad_just_over =
       2131886720;
  public static int host_wel_ad_just_over_length =
       2131886721;
  public static int host_wel_ad_over =
       2131886722;
  public static int host_wen_ai_icon_entrance =
       2131886723;
  public static int host_widget_status_continue_play =
       2131886724;
  public static int host_widget_status_playing =
       2131886725;
  public static int host_widget_status_select_start =
       2131886726;
  public static int host_ximalaya =
       2131886727;
  public static int host_ximalaya_slogan =
       2131886728;
  /**
   * The host_ block ended at 2131886728, and the values continue without a break:
   * icon_content_description holds 2131886729, followed by two identifier fields and
   * item_view_role_description at 2131886732.
   */
  public static int icon_content_description =
       2131886729;
  public static int identifier_hiad_str_2 =
       2131886730;
  public static int identifier_hiad_str_3 =
       2131886731;
  public static int item_view_role_description =
       2131886732;
  /**
   * A block of 123 key_ fields from here to key_shakehead_right holds 2131886733 through
   * 2131886855, one code per field.
   */
  public static int key_action_normal =
       2131886733;
  public static int key_agreement_image_center =
       2131886734;
  public static int key_distance_approach_slowly_m4a =
       2131886735;
  public static int key_distance_hold_still_m4a =
       2131886736;
  public static int key_distance_move_back_m4a =
       2131886737;
  public static int key_distance_move_forward_m4a =
       2131886738;
  public static int key_eye_close =
       2131886739;
  public static int key_eye_open =
       2131886740;
  public static int key_facelive_eye_blink_m4a =
       2131886741;
  public static int key_facelive_mouth_open_m4a =
       2131886742;
  public static int key_facelive_pitch_down_m4a =
       2131886743;
  public static int key_facelive_well_done_m4a =
       2131886744;
  public static int key_facelive_yaw_m4a =
       2131886745;
  /**
   * Ten camel-case key_livenessHomePrompt fields hold 2131886746 through 2131886755. They are
   * separate from the livenessV5HomePrompt fields further down;
   * key_livenessHomePromptActionSpeedText holds 2131886746 while
   * livenessV5HomePromptActionSpeedText holds 2131887294, 548 higher.
   */
  public static int key_livenessHomePromptActionSpeedText =
       2131886746;
  public static int key_livenessHomePromptCoherenceText =
       2131886747;
  public static int key_livenessHomePromptCorrectActionText =
       2131886748;
  public static int key_livenessHomePromptFaceLocationText =
       2131886749;
  public static int key_livenessHomePromptFaceLostText =
       2131886750;
  public static int key_livenessHomePromptMaskText =
       2131886751;
  public static int key_livenessHomePromptMultiplayerText =
       2131886752;
  public static int key_livenessHomePromptNoFaceText =
       2131886753;
  public static int key_livenessHomePromptOcclusionText =
       2131886754;
  public static int key_livenessHomePromptVerticalText =
       2131886755;
  public static int key_liveness_action_confirm =
       2131886756;
  public static int key_liveness_action_nod_tips_icon =
       2131886757;
  public static int key_liveness_action_shake_tips_icon =
       2131886758;
  public static int key_liveness_action_success_icon =
       2131886759;
  public static int key_liveness_agreement_close_normal =
       2131886760;
  public static int key_liveness_agreement_close_pressed =
       2131886761;
  public static int key_liveness_agreement_noselected =
       2131886762;
  public static int key_liveness_agreement_selected =
       2131886763;
  public static int key_liveness_custom_promptcolor =
       2131886764;
  public static int key_liveness_distance_mirror_light =
       2131886765;
  public static int key_liveness_distance_move_image1 =
       2131886766;
  public static int key_liveness_distance_move_image2 =
       2131886767;
  public static int key_liveness_exit_leftPrompt_color =
       2131886768;
  public static int key_liveness_exit_rightPrompt_color =
       2131886769;
  public static int key_liveness_exit_titlePrompt_text =
       2131886770;
  public static int key_liveness_exit_titlePrompt_text0 =
       2131886771;
  /**
   * Forty key_liveness_home_ fields before the prompt group hold 2131886772 through 2131886822,
   * with names that mix colors, icons and text under one prefix; the name suffix is the only thing
   * that sets each apart.
   */
  public static int key_liveness_home_action_hat_color =
       2131886772;
  public static int key_liveness_home_action_line_doing_color =
       2131886773;
  public static int key_liveness_home_action_line_icon1 =
       2131886774;
  public static int key_liveness_home_action_line_icon2 =
       2131886775;
  public static int key_liveness_home_action_line_icon3 =
       2131886776;
  public static int key_liveness_home_action_line_icon4 =
       2131886777;
  public static int key_liveness_home_action_lined_done_color =
       2131886778;
  public static int key_liveness_home_active_prompt_mode_text =
       2131886779;
  public static int key_liveness_home_agreement_text =
       2131886780;
  public static int key_liveness_home_agreementpage_bottom_button_after_click_color =
       2131886781;
  public static int key_liveness_home_agreementpage_bottom_button_before_click_color =
       2131886782;
  public static int key_liveness_home_agreementpage_bottom_button_title_text =
       2131886783;
  public static int key_liveness_home_agreementpage_bottom_title_text =
       2131886784;
  public static int key_liveness_home_agreementpage_top_title_text =
       2131886785;
  public static int key_liveness_home_back_highlight =
       2131886786;
  public static int key_liveness_home_back_normal =
       2131886787;
  public static int key_liveness_home_background_color =
       2131886788;
  public static int key_liveness_home_buffer_holding_text =
       2131886789;
  public static int key_liveness_home_camera_parameter_text =
       2131886790;
  public static int key_liveness_home_close =
       2131886791;
  public static int key_liveness_home_close_button_text =
       2131886792;
  public static int key_liveness_home_close_white =
       2131886793;
  public static int key_liveness_home_closer_prompt_image_text =
       2131886794;
  public static int key_liveness_home_closer_prompt_text =
       2131886795;
  public static int key_liveness_home_credit_text =
       2131886796;
  public static int key_liveness_home_custom_prompt_background_color =
       2131886797;
  public static int key_liveness_home_custom_prompt_text_color =
       2131886798;
  public static int key_liveness_home_device_vertical_long_mode_remind_color =
       2131886799;
  public static int key_liveness_home_device_vertical_remind_color =
       2131886800;
  public static int key_liveness_home_distance_prompt_mode_text =
       2131886801;
  public static int key_liveness_home_dynamic_action_blink_text =
       2131886802;
  public static int key_liveness_home_dynamic_action_nod_text =
       2131886803;
  public static int key_liveness_home_dynamic_action_open_mouth_text =
       2131886804;
  public static int key_liveness_home_dynamic_action_prompt_text =
       2131886805;
  public static int key_liveness_home_dynamic_action_shake_head_text =
       2131886806;
  public static int key_liveness_home_dynamic_action_timeout_text =
       2131886807;
  public static int key_liveness_home_dynamic_action_wrong_text =
       2131886808;
  public static int key_liveness_home_dynamic_blink_text =
       2131886809;
  public static int key_liveness_home_dynamic_flash_prompt_text =
       2131886810;
  public static int key_liveness_home_dynamic_nod_text =
       2131886811;
  public static int key_liveness_home_dynamic_open_mouth_text =
       2131886812;
  public static int key_liveness_home_dynamic_prompt_mode_text =
       2131886813;
  public static int key_liveness_home_dynamic_shake_head_text =
       2131886814;
  public static int key_liveness_home_exit_popupwindow_cancel_text =
       2131886815;
  public static int key_liveness_home_exit_popupwindow_sure_text =
       2131886816;
  public static int key_liveness_home_failed_remind_text_color =
       2131886817;
  public static int key_liveness_home_finish_contour_line_color =
       2131886818;
  public static int key_liveness_home_flash_prompt_mode_text =
       2131886819;
  public static int key_liveness_home_loading_page_text =
       2131886820;
  public static int key_liveness_home_normal_remind_text_color =
       2131886821;
  public static int key_liveness_home_progressbar_color =
       2131886822;
  /**
   * Twenty key_liveness_home_prompt fields hold 2131886823 through 2131886842.
   * key_liveness_home_promptBlink_text holds 2131886823 while livenessV5HomePromptBlinkText holds
   * 2131887295, 472 apart, so matching words in the names do not mean equal values.
   */
  public static int key_liveness_home_promptBlink_text =
       2131886823;
  public static int key_liveness_home_promptBrighter_text =
       2131886824;
  public static int key_liveness_home_promptCloser_text =
       2131886825;
  public static int key_liveness_home_promptDarker_text =
       2131886826;
  public static int key_liveness_home_promptEnvBrighter_text =
       2131886827;
  public static int key_liveness_home_promptEnvDarker_text =
       2131886828;
  public static int key_liveness_home_promptFaceErea_text =
       2131886829;
  public static int key_liveness_home_promptFrontalEye_text =
       2131886830;
  public static int key_liveness_home_promptFrontalFaceInBoundingBox_text =
       2131886831;
  public static int key_liveness_home_promptFrontalFace_text =
       2131886832;
  public static int key_liveness_home_promptFurther_text =
       2131886833;
  public static int key_liveness_home_promptNoBacklighting_text =
       2131886834;
  public static int key_liveness_home_promptNoEyesOcclusion_text =
       2131886835;
  public static int key_liveness_home_promptNoMouthOcclusion_text =
       2131886836;
  public static int key_liveness_home_promptNod_text =
       2131886837;
  public static int key_liveness_home_promptOpenMouth_text =
       2131886838;
  public static int key_liveness_home_promptRightPose_text =
       2131886839;
  public static int key_liveness_home_promptShakeHead_text =
       2131886840;
  public static int key_liveness_home_promptStayStill_text =
       2131886841;
  public static int key_liveness_home_promptWait_text =
       2131886842;
  public static int key_liveness_home_scrn_authorized_reject_button_text =
       2131886843;
  public static int key_liveness_home_scrn_authorized_reject_text =
       2131886844;
  public static int key_liveness_home_vertical_remind =
       2131886845;
  public static int key_liveness_liveness_custom_prompt_color =
       2131886846;
  public static int key_liveness_loading_icon =
       2131886847;
  public static int key_liveness_logo_icon =
       2131886848;
  public static int key_liveness_too_bright_text =
       2131886849;
  /**
   * Six two-state key_ fields close the key_ block: mouth, nod and shakehead pairs at 2131886850
   * through 2131886855, each state its own code.
   */
  public static int key_mouth_close =
       2131886850;
  public static int key_mouth_open =
       2131886851;
  public static int key_nod_down =
       2131886852;
  public static int key_nod_up =
       2131886853;
  public static int key_shakehead_left =
       2131886854;
  public static int key_shakehead_right =
       2131886855;
  /**
   * Three l_ fields hold 2131886856 through 2131886858, the last codes before the live_ fields
   * begin.
   */
  public static int l_aixinchuandi =
       2131886856;
  public static int l_shangxin =
       2131886857;
  public static int l_xin =
       2131886858;
  /**
   * Twenty-five live_1v1_ fields hold 2131886859 through 2131886883. Taken together with the rest
   * of the live_ names down to live_welcome_room, 187 fields cover the 231 codes from 2131886859
   * to 2131887089, leaving 44 codes in that stretch unheld.
   */
  public static int live_1v1_cancel_match_gender_boy =
       2131886859;
  public static int live_1v1_cancel_match_gender_friend =
       2131886860;
  public static int live_1v1_cancel_match_gender_girl =
       2131886861;
  public static int live_1v1_cancel_match_tips =
       2131886862;
  public static int live_1v1_first_message =
       2131886863;
  public static int live_1v1_hangup_add_photo =
       2131886864;
  public static int live_1v1_hangup_close =
       2131886865;
  public static int live_1v1_hangup_delete_photo =
       2131886866;
  public static int live_1v1_hangup_reason_hint =
       2131886867;
  public static int live_1v1_hangup_reason_title =
       2131886868;
  public static int live_1v1_hangup_submit =
       2131886869;
  /**
   * Seven live_1v1_hangup_toast_ fields hold 2131886870 through 2131886876, each a separate code
   * for its own name.
   */
  public static int live_1v1_hangup_toast_has_failed =
       2131886870;
  public static int live_1v1_hangup_toast_max_photos =
       2131886871;
  public static int live_1v1_hangup_toast_missing_room_info =
       2131886872;
  public static int live_1v1_hangup_toast_reason_empty =
       2131886873;
  public static int live_1v1_hangup_toast_reason_too_long =
       2131886874;
  public static int live_1v1_hangup_toast_report_failed =
       2131886875;
  public static int live_1v1_hangup_toast_uploading =
       2131886876;
  public static int live_1v1_hangup_upload_failed_retry =
       2131886877;
  public static int live_1v1_hangup_uploading =
       2131886878;
  public static int live_1v1_invite_to_room_accept_countdown =
       2131886879;
  public static int live_1v1_invite_to_room_back =
       2131886880;
  public static int live_1v1_invite_to_room_chat_again =
       2131886881;
  public static int live_1v1_invite_to_room_ignore_back =
       2131886882;
  public static int live_1v1_invite_to_room_ignore_back_friend_page =
       2131886883;
  /**
   * live_administer_can_prohibition holds 2131886884, directly after the live_1v1_ group,
   * continuing the unbroken run begun at clear_text_end_icon_content_description.
   */
  public static int live_administer_can_prohibition =
       2131886884;
  public static int live_audience_reward =
       2131886885;
  public static int live_audience_reward_content =
       2131886886;
  public static int live_background =
       2131886887;
  public static int live_background_setting =
       2131886888;
  public static int live_bang_screen_contentDescription =
       2131886889;
  public static int live_bg_setting_empty_text =
       2131886890;
  public static int live_bg_setting_error_text =
       2131886891;
  public static int live_biz_congratulations =
       2131886892;
  /**
   * Four live_biz_dialog_ satisfaction fields hold 2131886893 through 2131886896. The
   * liveaudi_dialog_ fields with the same tails hold 2131887096 through 2131887099, 203 higher
   * each.
   */
  public static int live_biz_dialog_cancle_satisfaction =
       2131886893;
  public static int live_biz_dialog_content_satisfaction =
       2131886894;
  public static int live_biz_dialog_ok_satisfaction =
       2131886895;
  public static int live_biz_dialog_title_satisfaction =
       2131886896;
  public static int live_btn_follow_text =
       2131886897;
  public static int live_cancel =
       2131886898;
  public static int live_category_name_live =
       2131886899;
  public static int live_celebration =
       2131886900;
  public static int live_certain =
       2131886901;
  public static int live_chatroom_first_notice_person =
       2131886902;
  public static int live_chatroom_first_notice_person_host =
       2131886903;
  public static int live_click_receiver =
       2131886904;
  public static int live_close =
       2131886905;
  /**
   * Last field of the 630-field run, at 2131886906. The next field skips two codes, 2131886907 and
   * 2131886908.
   */
  public static int live_close_friends_pk =
       2131886906;
  /**
   * A run of 32 fields starts here at 2131886909 and climbs to 2131886940 at
   * live_detention_description_without_follow. The 24 live_content_description_ fields within it
   * hold 2131886909 through 2131886932.
   */
  public static int live_content_description_add =
       2131886909;
  public static int live_content_description_arrow =
       2131886910;
  public static int live_content_description_back =
       2131886911;
  public static int live_content_description_close =
       2131886912;
  public static int live_content_description_close_more_category =
       2131886913;
  public static int live_content_description_live_cover =
       2131886914;
  public static int live_content_description_love_apply =
       2131886915;
  public static int live_content_description_love_border =
       2131886916;
  public static int live_content_description_love_heart_moment =
       2131886917;
  public static int live_content_description_love_heart_moment_bg =
       2131886918;
  public static int live_content_description_love_no_body =
       2131886919;
  public static int live_content_description_love_pair_no_body =
       2131886920;
  public static int live_content_description_love_select_icon =
       2131886921;
  public static int live_content_description_menu =
       2131886922;
  public static int live_content_description_mute_state =
       2131886923;
  public static int live_content_description_no_network =
       2131886924;
  public static int live_content_description_online =
       2131886925;
  public static int live_content_description_open_more_category =
       2131886926;
  public static int live_content_description_remove =
       2131886927;
  public static int live_content_description_room_anchor_level =
       2131886928;
  public static int live_content_description_room_dynamic_background_drawable =
       2131886929;
  public static int live_content_description_room_music_loop_mode =
       2131886930;
  public static int live_content_description_shadow_layer =
       2131886931;
  public static int live_content_description_share =
       2131886932;
  public static int live_create_host_title_edit_hint =
       2131886933;
  public static int live_create_live_error_dialog_content =
       2131886934;
  public static int live_default_anchor_name =
       2131886935;
  public static int live_default_record_title =
       2131886936;
  public static int live_deny_perm_record =
       2131886937;
  public static int live_description_clear_text =
       2131886938;
  public static int live_detention_description =
       2131886939;
  public static int live_detention_description_without_follow =
       2131886940;
  /**
   * Value jumps from 2131886940 to 2131886969, so the 28 codes from 2131886941 through 2131886968
   * have no field. From here a run of 79 fields climbs by one to 2131887047.
   */
  public static int live_emoji_in_template =
       2131886969;
  /**
   * Twenty-nine live_ent_ fields hold 2131886970 through 2131886998. The nine
   * live_ent_pk_room_search_page_ fields among them hold 2131886973 through 2131886981.
   */
  public static int live_ent_hall_my_collect_no_content =
       2131886970;
  public static int live_ent_hall_my_room_no_content =
       2131886971;
  public static int live_ent_love_pair =
       2131886972;
  public static int live_ent_pk_room_search_page_cancel =
       2131886973;
  public static int live_ent_pk_room_search_page_choose_time =
       2131886974;
  public static int live_ent_pk_room_search_page_invite =
       2131886975;
  public static int live_ent_pk_room_search_page_menu =
       2131886976;
  public static int live_ent_pk_room_search_page_search =
       2131886977;
  public static int live_ent_pk_room_search_page_search_hint =
       2131886978;
  public static int live_ent_pk_room_search_page_search_hint_empty_result =
       2131886979;
  public static int live_ent_pk_room_search_page_search_hint_start =
       2131886980;
  public static int live_ent_pk_room_search_page_waiting =
       2131886981;
  public static int live_ent_pk_room_search_rule_page =
       2131886982;
  public static int live_ent_pk_room_search_setting_page =
       2131886983;
  public static int live_ent_rank_star_of_hour =
       2131886984;
  public static int live_ent_room_pk_hint_switch_off =
       2131886985;
  public static int live_ent_room_pk_hint_switch_on =
       2131886986;
  public static int live_ent_room_pk_launch_random =
       2131886987;
  public static int live_ent_room_pk_launch_search =
       2131886988;
  public static int live_ent_room_pk_launch_title =
       2131886989;
  public static int live_ent_room_pk_random_match_cancel =
       2131886990;
  public static int live_ent_room_pk_random_matching_hint =
       2131886991;
  public static int live_ent_room_pk_setting_item_pk_switch =
       2131886992;
  public static int live_ent_sponsor_info_positive_content =
       2131886993;
  public static int live_ent_sponsor_info_title =
       2131886994;
  public static int live_ent_sponsor_rule_title =
       2131886995;
  public static int live_ent_sponsor_setting_normal_confirm =
       2131886996;
  public static int live_ent_sponsor_setting_reset_confirm =
       2131886997;
  public static int live_ent_sponsor_setting_rule_title =
       2131886998;
  /**
   * Seven live_exit fields, from live_exit through live_exit_ugc_subtitle, hold 2131887000 through
   * 2131887008, one code each despite the overlap in their names.
   */
  public static int live_enter_room =
       2131886999;
  public static int live_exit =
       2131887000;
  public static int live_exit_live_room =
       2131887001;
  public static int live_exit_recommend_subtitle =
       2131887002;
  public static int live_exit_recommend_title =
       2131887003;
  public static int live_exit_room =
       2131887004;
  public static int live_exit_room_subtitle =
       2131887005;
  public static int live_exit_room_title =
       2131887006;
  public static int live_exit_ugc_room_title =
       2131887007;
  public static int live_exit_ugc_subtitle =
       2131887008;
  public static int live_exit_when_opencalling =
       2131887009;
  public static int live_fast_in_room =
       2131887010;
  public static int live_finish =
       2131887011;
  public static int live_focus_and_close =
       2131887012;
  public static int live_friends_marry_desc =
       2131887013;
  public static int live_friends_pk_desc =
       2131887014;
  public static int live_friends_pk_same_score_tip =
       2131887015;
  public static int live_friends_pk_time_desc =
       2131887016;
  public static int live_from_camera =
       2131887017;
  public static int live_from_photo =
       2131887018;
  public static int live_gift_in_bag =
       2131887019;
  public static int live_gift_info_pop_title_default =
       2131887020;
  public static int live_go_back =
       2131887021;
  public static int live_going_repalce =
       2131887022;
  public static int live_have_chat =
       2131887023;
  public static int live_host_noble_guide =
       2131887024;
  public static int live_host_start_reward =
       2131887025;
  public static int live_host_start_reward_normal =
       2131887026;
  public static int live_i_know =
       2131887027;
  public static int live_love_time_desc =
       2131887028;
  public static int live_mine_center_popwindow_get_data_empty =
       2131887029;
  public static int live_mine_center_popwindow_get_data_fail =
       2131887030;
  public static int live_minimize =
       2131887031;
  public static int live_minimize_live_room =
       2131887032;
  public static int live_net_err_empty_reload =
       2131887033;
  public static int live_net_err_empty_tips =
       2131887034;
  public static int live_net_error =
       2131887035;
  public static int live_network_type_mobile_hint =
       2131887036;
  public static int live_network_type_wifi_hint =
       2131887037;
  public static int live_newbie_guide_bar_close_desc =
       2131887038;
  public static int live_newbie_guide_bar_text =
       2131887039;
  public static int live_noble_in_room =
       2131887040;
  public static int live_open_friends_pk =
       2131887041;
  public static int live_open_noble =
       2131887042;
  public static int live_order =
       2131887043;
  public static int live_pk_contribute_no_content_host_audience =
       2131887044;
  public static int live_pk_contribute_no_content_host_host =
       2131887045;
  public static int live_pk_contribute_no_content_match_host =
       2131887046;
  public static int live_record_content_description =
       2131887047;
  /**
   * Skips 2131887048, the one code between live_record_content_description and
   * live_red_packet_rain_tips. A run of four fields then holds 2131887049 through 2131887052.
   */
  public static int live_red_packet_rain_tips =
       2131887049;
  public static int live_return_room =
       2131887050;
  public static int live_room_input =
       2131887051;
  public static int live_save =
       2131887052;
  /**
   * Skips nine codes, 2131887053 through 2131887061; live_search takes 2131887062 and
   * live_search_attention 2131887063.
   */
  public static int live_search =
       2131887062;
  public static int live_search_attention =
       2131887063;
  /**
   * Skips 2131887064. A run of 14 fields then holds 2131887065 through 2131887078 at
   * live_use_failed.
   */
  public static int live_select_action =
       2131887065;
  public static int live_self_reward_dialog_btn =
       2131887066;
  public static int live_self_reward_dialog_content =
       2131887067;
  public static int live_service_notification_channel_name =
       2131887068;
  public static int live_service_notification_default_content =
       2131887069;
  public static int live_service_notification_title =
       2131887070;
  public static int live_set_administer =
       2131887071;
  public static int live_setting =
       2131887072;
  public static int live_start =
       2131887073;
  public static int live_tag_default_background =
       2131887074;
  public static int live_take_it_now =
       2131887075;
  public static int live_title_bar_contentDescription =
       2131887076;
  public static int live_type_pgc =
       2131887077;
  public static int live_use_failed =
       2131887078;
  /**
   * Skips three codes, 2131887079 through 2131887081. A run of 45 fields holds 2131887082 through
   * 2131887126 at livebiz_pia_user_debug_info.
   */
  public static int live_video_click_no_auth =
       2131887082;
  public static int live_video_live_finished =
       2131887083;
  public static int live_video_personal_live_finished =
       2131887084;
  public static int live_video_return_live =
       2131887085;
  public static int live_video_vod_finished =
       2131887086;
  public static int live_video_wait_for_loading =
       2131887087;
  public static int live_watch_playback =
       2131887088;
  public static int live_welcome_room =
       2131887089;
  public static int liveanchor_favorite_value =
       2131887090;
  /**
   * Thirty-four liveaudi_ fields hold 2131887091 through 2131887124, after the single liveanchor_
   * field at 2131887090.
   */
  public static int liveaudi_broadcast_time =
       2131887091;
  public static int liveaudi_cancel_match_string =
       2131887092;
  public static int liveaudi_clear_search_record =
       2131887093;
  public static int liveaudi_default_topic =
       2131887094;
  public static int liveaudi_default_topic_title =
       2131887095;
  public static int liveaudi_dialog_cancle_satisfaction =
       2131887096;
  public static int liveaudi_dialog_content_satisfaction =
       2131887097;
  public static int liveaudi_dialog_ok_satisfaction =
       2131887098;
  public static int liveaudi_dialog_title_satisfaction =
       2131887099;
  public static int liveaudi_forecast =
       2131887100;
  public static int liveaudi_gift_task_failed =
       2131887101;
  public static int liveaudi_home_more_channel_fold =
       2131887102;
  public static int liveaudi_host_history_gift =
       2131887103;
  public static int liveaudi_host_like_value =
       2131887104;
  public static int liveaudi_host_record_rule =
       2131887105;
  public static int liveaudi_living =
       2131887106;
  public static int liveaudi_online_noble_bottom_text =
       2131887107;
  /**
   * Three liveaudi_online_noble_ fields with open and renew in their names hold 2131887108 through
   * 2131887110; liveaudi_online_noble_renew and its _btn variant are separate codes one apart.
   */
  public static int liveaudi_online_noble_open =
       2131887108;
  public static int liveaudi_online_noble_renew =
       2131887109;
  public static int liveaudi_online_noble_renew_btn =
       2131887110;
  public static int liveaudi_online_noble_title =
       2131887111;
  public static int liveaudi_only_show_income_in_live =
       2131887112;
  public static int liveaudi_pk_exit_string =
       2131887113;
  public static int liveaudi_pk_invite =
       2131887114;
  public static int liveaudi_pk_rank_sub_title_string =
       2131887115;
  public static int liveaudi_pk_video_rule_desc =
       2131887116;
  public static int liveaudi_preview_topic_title =
       2131887117;
  public static int liveaudi_prophecy_record_string =
       2131887118;
  public static int liveaudi_repeat_match_string =
       2131887119;
  public static int liveaudi_search_none =
       2131887120;
  public static int liveaudi_start_now =
       2131887121;
  public static int liveaudi_string_noble_empty =
       2131887122;
  public static int liveaudi_subscribe_live =
       2131887123;
  public static int liveaudi_un_get_kill =
       2131887124;
  /**
   * Two livebiz_ fields hold 2131887125 and 2131887126. The code 2131887127 that would follow has
   * no field.
   */
  public static int livebiz_pia_owner_debug_info =
       2131887125;
  public static int livebiz_pia_user_debug_info =
       2131887126;
  /**
   * Starts a run of 195 fields that climbs by one from 2131887128 to 2131887322. The first 126 of
   * them are livecomm_ fields ending at 2131887253 on livecomm_weal_center_string.
   */
  public static int livecomm_album_item_click_hint_spark_selected =
       2131887128;
  public static int livecomm_album_item_click_hint_spark_unselected =
       2131887129;
  public static int livecomm_album_item_delete_desc =
       2131887130;
  public static int livecomm_album_item_error_audit_failed =
       2131887131;
  public static int livecomm_album_item_error_audit_failed_v2 =
       2131887132;
  public static int livecomm_album_item_error_auditing =
       2131887133;
  public static int livecomm_album_item_error_oversize_hint =
       2131887134;
  public static int livecomm_album_item_spark_desc =
       2131887135;
  /**
   * Thirty livecomm_announcement_ fields hold 2131887136 through 2131887165. Names differing only
   * in the last word, such as the draft and publish empty-error pair, still map to different
   * codes, 2131887140 and 2131887152.
   */
  public static int livecomm_announcement_cancel =
       2131887136;
  public static int livecomm_announcement_content =
       2131887137;
  public static int livecomm_announcement_default =
       2131887138;
  public static int livecomm_announcement_default_hint =
       2131887139;
  public static int livecomm_announcement_draft_hint_error_empty =
       2131887140;
  public static int livecomm_announcement_edit_hint =
       2131887141;
  public static int livecomm_announcement_edit_hint_error_overflow =
       2131887142;
  public static int livecomm_announcement_edit_hint_words_left =
       2131887143;
  public static int livecomm_announcement_edit_upload_note =
       2131887144;
  public static int livecomm_announcement_edit_upload_picture_only =
       2131887145;
  public static int livecomm_announcement_edit_upload_picture_or_video =
       2131887146;
  public static int livecomm_announcement_new_feature_action =
       2131887147;
  public static int livecomm_announcement_new_feature_content =
       2131887148;
  public static int livecomm_announcement_new_feature_title =
       2131887149;
  public static int livecomm_announcement_not_save =
       2131887150;
  public static int livecomm_announcement_publish =
       2131887151;
  public static int livecomm_announcement_publish_hint_error_empty =
       2131887152;
  public static int livecomm_announcement_publish_hint_error_overflow =
       2131887153;
  public static int livecomm_announcement_publish_hint_error_uploading =
       2131887154;
  public static int livecomm_announcement_save =
       2131887155;
  public static int livecomm_announcement_save_title =
       2131887156;
  public static int livecomm_announcement_select_topic =
       2131887157;
  public static int livecomm_announcement_subtitle =
       2131887158;
  public static int livecomm_announcement_title =
       2131887159;
  public static int livecomm_announcement_upload_rule_entry =
       2131887160;
  public static int livecomm_announcement_upload_rule_image_content =
       2131887161;
  public static int livecomm_announcement_upload_rule_image_title =
       2131887162;
  public static int livecomm_announcement_upload_rule_title =
       2131887163;
  public static int livecomm_announcement_upload_rule_video_content =
       2131887164;
  public static int livecomm_announcement_upload_rule_video_title =
       2131887165;
  public static int livecomm_bang_rating =
       2131887166;
  public static int livecomm_box_rate_wait_open =
       2131887167;
  public static int livecomm_bullet_empty_retry =
       2131887168;
  public static int livecomm_bullet_empty_title =
       2131887169;
  public static int livecomm_bullet_switch_off_toast =
       2131887170;
  public static int livecomm_chat_collapse =
       2131887171;
  public static int livecomm_chat_expand =
       2131887172;
  public static int livecomm_check_luck =
       2131887173;
  public static int livecomm_clear_screen_mode =
       2131887174;
  public static int livecomm_close_string =
       2131887175;
  public static int livecomm_confirm_string =
       2131887176;
  public static int livecomm_congratulations_on_opening_fan_club =
       2131887177;
  public static int livecomm_congratulations_on_your_fan_club_upgrade =
       2131887178;
  public static int livecomm_content_description_red_packet_diamond =
       2131887179;
  public static int livecomm_cost_remind =
       2131887180;
  public static int livecomm_countdown_describe_string =
       2131887181;
  public static int livecomm_dialog_sound_effect_title =
       2131887182;
  public static int livecomm_fans_bullet =
       2131887183;
  public static int livecomm_first_win =
       2131887184;
  public static int livecomm_gift_diamond_value_arrow_top =
       2131887185;
  public static int livecomm_gift_panel_diamond_contentdescription =
       2131887186;
  public static int livecomm_gift_panel_voucher_contentdescription =
       2131887187;
  public static int livecomm_guide_spark_cancel =
       2131887188;
  public static int livecomm_guide_spark_confirm =
       2131887189;
  public static int livecomm_has_finish =
       2131887190;
  public static int livecomm_hint =
       2131887191;
  public static int livecomm_live_room =
       2131887192;
  /**
   * Twenty-one livecomm_media_ fields hold 2131887193 through 2131887213, continuing the same
   * one-per-field climb.
   */
  public static int livecomm_media_item_footer =
       2131887193;
  public static int livecomm_media_item_mixed_overflow_desc =
       2131887194;
  public static int livecomm_media_item_photo_desc =
       2131887195;
  public static int livecomm_media_item_photo_overflow_desc =
       2131887196;
  public static int livecomm_media_item_photo_selector_desc =
       2131887197;
  public static int livecomm_media_item_shot =
       2131887198;
  public static int livecomm_media_item_video_desc =
       2131887199;
  public static int livecomm_media_item_video_overflow_desc =
       2131887200;
  public static int livecomm_media_item_video_selector_desc =
       2131887201;
  public static int livecomm_media_loading_desc =
       2131887202;
  public static int livecomm_media_select_more =
       2131887203;
  public static int livecomm_media_select_more_video =
       2131887204;
  public static int livecomm_media_title =
       2131887205;
  public static int livecomm_media_title_bar_finish_multiple =
       2131887206;
  public static int livecomm_media_title_bar_finish_single =
       2131887207;
  public static int livecomm_media_title_bar_next_step =
       2131887208;
  public static int livecomm_media_upload_cancel =
       2131887209;
  public static int livecomm_media_upload_picture =
       2131887210;
  public static int livecomm_media_upload_video =
       2131887211;
  public static int livecomm_msg_sending_description =
       2131887212;
  public static int livecomm_msg_sent_failed_description =
       2131887213;
  public static int livecomm_new_year_activity_last_tips =
       2131887214;
  public static int livecomm_new_year_activity_redpack =
       2131887215;
  public static int livecomm_new_year_activity_start_tips =
       2131887216;
  public static int livecomm_normal_bullet =
       2131887217;
  public static int livecomm_normal_comment =
       2131887218;
  public static int livecomm_platform =
       2131887219;
  public static int livecomm_privatechat =
       2131887220;
  public static int livecomm_redpack_deposit =
       2131887221;
  public static int livecomm_send_string =
       2131887222;
  public static int livecomm_silky_icon_item =
       2131887223;
  public static int livecomm_topic =
       2131887224;
  public static int livecomm_user_card_admin_manage =
       2131887225;
  public static int livecomm_user_card_bottom_menu_at =
       2131887226;
  public static int livecomm_user_card_bottom_menu_dm =
       2131887227;
  public static int livecomm_user_card_bottom_menu_invite_mic =
       2131887228;
  public static int livecomm_user_card_bottom_menu_jump_room =
       2131887229;
  public static int livecomm_user_card_bottom_menu_pgc_invite_mic =
       2131887230;
  public static int livecomm_user_card_bottom_menu_send_gift =
       2131887231;
  public static int livecomm_user_card_comment_forbidden =
       2131887232;
  public static int livecomm_user_card_description_expand =
       2131887233;
  public static int livecomm_user_card_report =
       2131887234;
  /**
   * Twelve livecomm_video_cover_ and livecomm_video_cut_ fields hold 2131887235 through
   * 2131887247, with each min and max pair split between hint and toast names.
   */
  public static int livecomm_video_cover_cancel =
       2131887235;
  public static int livecomm_video_cover_cancel_from_edit =
       2131887236;
  public static int livecomm_video_cover_next =
       2131887237;
  public static int livecomm_video_cover_tips =
       2131887238;
  public static int livecomm_video_cover_title =
       2131887239;
  public static int livecomm_video_cut_cancel =
       2131887240;
  public static int livecomm_video_cut_duration_desc =
       2131887241;
  public static int livecomm_video_cut_duration_max_hint =
       2131887242;
  public static int livecomm_video_cut_duration_max_toast =
       2131887243;
  public static int livecomm_video_cut_duration_min_hint =
       2131887244;
  public static int livecomm_video_cut_duration_min_toast =
       2131887245;
  public static int livecomm_video_cut_next =
       2131887246;
  public static int livecomm_video_cut_title =
       2131887247;
  public static int livecomm_video_player_cover_desc =
       2131887248;
  public static int livecomm_video_player_mute_btn_desc =
       2131887249;
  public static int livecomm_video_player_play_btn_desc =
       2131887250;
  public static int livecomm_video_player_play_fail =
       2131887251;
  public static int livecomm_video_player_seek_bar_desc =
       2131887252;
  public static int livecomm_weal_center_string =
       2131887253;
  /**
   * Three livecommon_ fields hold 2131887254 through 2131887256, separate from the livecomm_ block
   * despite the shared stem.
   */
  public static int livecommon_bullet_preview =
       2131887254;
  public static int livecommon_bullet_preview_content =
       2131887255;
  public static int livecommon_bullet_style =
       2131887256;
  public static int livehome_sound_pause =
       2131887257;
  public static int livehome_sound_wave =
       2131887258;
  /**
   * Sixty-four fields whose names start with liveness and no underscore hold 2131887259 through
   * 2131887322. livenessHomePromptFrontalEyeText holds 2131887261 while
   * key_liveness_home_promptFrontalEye_text holds 2131886830.
   */
  public static int livenessHomeDynamicActionTimeOutText =
       2131887259;
  public static int livenessHomeDynamicActionWrongText =
       2131887260;
  public static int livenessHomePromptFrontalEyeText =
       2131887261;
  public static int livenessHomeScrnAuthorizedRejectButtonText =
       2131887262;
  public static int livenessHomeScrnAuthorizedRejectText =
       2131887263;
  /**
   * Fifty-nine livenessV5 fields hold 2131887264 through 2131887322, the end of the 195-field run.
   * Their camel-case names are independent fields; none is defined in terms of another.
   */
  public static int livenessV5ExitTitlePromptRightPoseText =
       2131887264;
  public static int livenessV5ExitTitlePromptText =
       2131887265;
  public static int livenessV5ExitTitlePromptText0 =
       2131887266;
  public static int livenessV5HomeActivePromptModeText =
       2131887267;
  public static int livenessV5HomeAgreementText =
       2131887268;
  public static int livenessV5HomeAgreementpageBottomButtonText =
       2131887269;
  public static int livenessV5HomeAgreementpageBottomTitleText =
       2131887270;
  public static int livenessV5HomeAgreementpageTopTitleText =
       2131887271;
  public static int livenessV5HomeBufferHoldingText =
       2131887272;
  public static int livenessV5HomeCameraParameterText =
       2131887273;
  public static int livenessV5HomeCloseButtonText =
       2131887274;
  public static int livenessV5HomeCloserPromptImageText =
       2131887275;
  public static int livenessV5HomeCloserPromptText =
       2131887276;
  public static int livenessV5HomeCreditText =
       2131887277;
  public static int livenessV5HomeDistancePromptModeText =
       2131887278;
  public static int livenessV5HomeDynamicActionBlinkText =
       2131887279;
  public static int livenessV5HomeDynamicActionNodText =
       2131887280;
  public static int livenessV5HomeDynamicActionOpenMouthText =
       2131887281;
  public static int livenessV5HomeDynamicActionPromptText =
       2131887282;
  public static int livenessV5HomeDynamicActionShakeHeadText =
       2131887283;
  public static int livenessV5HomeDynamicBlinkText =
       2131887284;
  public static int livenessV5HomeDynamicFlashPromptText =
       2131887285;
  public static int livenessV5HomeDynamicNodText =
       2131887286;
  public static int livenessV5HomeDynamicOpenMouthText =
       2131887287;
  public static int livenessV5HomeDynamicPromptModeText =
       2131887288;
  public static int livenessV5HomeDynamicShakeHeadText =
       2131887289;
  public static int livenessV5HomeExitPopupwindowCancelText =
       2131887290;
  public static int livenessV5HomeExitPopupwindowSureText =
       2131887291;
  public static int livenessV5HomeFlashPromptModeText =
       2131887292;
  public static int livenessV5HomeLoadingpageText =
       2131887293;
  public static int livenessV5HomePromptActionSpeedText =
       2131887294;
  public static int livenessV5HomePromptBlinkText =
       2131887295;
  public static int livenessV5HomePromptBrighterText =
       2131887296;
  public static int livenessV5HomePromptCloserText =
       2131887297;
  public static int livenessV5HomePromptCoherenceText =
       2131887298;
  public static int livenessV5HomePromptCorrectActionText =
       2131887299;
  public static int livenessV5HomePromptDarkerText =
       2131887300;
  public static int livenessV5HomePromptEnvBrighterText =
       2131887301;
  public static int livenessV5HomePromptEnvDarkerText =
       2131887302;
  public static int livenessV5HomePromptFaceEreaText =
       2131887303;
  public static int livenessV5HomePromptFaceLocationText =
       2131887304;
  public static int livenessV5HomePromptFaceLostText =
       2131887305;
  public static int livenessV5HomePromptFrontalFaceInBoundingBoxText =
       2131887306;
  public static int livenessV5HomePromptFrontalFaceText =
       2131887307;
  public static int livenessV5HomePromptFurtherText =
       2131887308;
  public static int livenessV5HomePromptMaskText =
       2131887309;
  public static int livenessV5HomePromptMultiplayerText =
       2131887310;
  public static int livenessV5HomePromptNoBacklightingText =
       2131887311;
  public static int livenessV5HomePromptNoEyesOcclusionText =
       2131887312;
  public static int livenessV5HomePromptNoFaceText =
       2131887313;
  public static int livenessV5HomePromptNoMouthOcclusionText =
       2131887314;
  public static int livenessV5HomePromptNodText =
       2131887315;
  public static int livenessV5HomePromptOcclusionText =
       2131887316;
  public static int livenessV5HomePromptOpenMouthText =
       2131887317;
  public static int livenessV5HomePromptShakeHeadText =
       2131887318;
  public static int livenessV5HomePromptStayStillText =
       2131887319;
  public static int livenessV5HomePromptTooBrightText =
       2131887320;
  public static int livenessV5HomePromptVerticalText =
       2131887321;
  public static int livenessV5HomePromptWaitText =
       2131887322;
  /**
   * Value leaps from 2131887322 to 2131887404, leaving 81 codes, 2131887323 through 2131887403,
   * without a field. Sixteen m3_ fields then hold 2131887404 through 2131887419.
   */
  public static int m3_exceed_max_badge_text_suffix =
       2131887404;
  public static int m3_ref_typeface_brand_medium =
       2131887405;
  public static int m3_ref_typeface_brand_regular =
       2131887406;
  public static int m3_ref_typeface_plain_medium =
       2131887407;
  public static int m3_ref_typeface_plain_regular =
       2131887408;
  public static int m3_sys_motion_easing_emphasized =
       2131887409;
  public static int m3_sys_motion_easing_emphasized_accelerate =
       2131887410;
  public static int m3_sys_motion_easing_emphasized_decelerate =
       2131887411;
  public static int m3_sys_motion_easing_emphasized_path_data =
       2131887412;
  public static int m3_sys_motion_easing_legacy =
       2131887413;
  public static int m3_sys_motion_easing_legacy_accelerate =
       2131887414;
  public static int m3_sys_motion_easing_legacy_decelerate =
       2131887415;
  public static int m3_sys_motion_easing_linear =
       2131887416;
  public static int m3_sys_motion_easing_standard =
       2131887417;
  public static int m3_sys_motion_easing_standard_accelerate =
       2131887418;
  public static int m3_sys_motion_easing_standard_decelerate =
       2131887419;
  /**
   * Skips twelve codes, 2131887420 through 2131887431. A run of 111 fields then climbs by one from
   * 2131887432 to 2131887542 at o_zuqiu; 22 material_ fields take its first codes, up to
   * 2131887453.
   */
  public static int material_clock_display_divider =
       2131887432;
  public static int material_clock_toggle_content_description =
       2131887433;
  public static int material_hour_24h_suffix =
       2131887434;
  public static int material_hour_selection =
       2131887435;
  public static int material_hour_suffix =
       2131887436;
  public static int material_minute_selection =
       2131887437;
  public static int material_minute_suffix =
       2131887438;
  public static int material_motion_easing_accelerated =
       2131887439;
  public static int material_motion_easing_decelerated =
       2131887440;
  public static int material_motion_easing_emphasized =
       2131887441;
  public static int material_motion_easing_linear =
       2131887442;
  public static int material_motion_easing_standard =
       2131887443;
  public static int material_slider_range_end =
       2131887444;
  public static int material_slider_range_start =
       2131887445;
  public static int material_slider_value =
       2131887446;
  public static int material_timepicker_am =
       2131887447;
  public static int material_timepicker_clock_mode_description =
       2131887448;
  public static int material_timepicker_hour =
       2131887449;
  public static int material_timepicker_minute =
       2131887450;
  public static int material_timepicker_pm =
       2131887451;
  public static int material_timepicker_select_time =
       2131887452;
  public static int material_timepicker_text_input_mode_description =
       2131887453;
  /**
   * Sixty-two mtrl_ fields hold 2131887454 through 2131887515. The mtrl_picker_ fields among them
   * run from 2131887469 to 2131887505.
   */
  public static int mtrl_badge_numberless_content_description =
       2131887454;
  public static int mtrl_checkbox_button_icon_path_checked =
       2131887455;
  public static int mtrl_checkbox_button_icon_path_group_name =
       2131887456;
  public static int mtrl_checkbox_button_icon_path_indeterminate =
       2131887457;
  public static int mtrl_checkbox_button_icon_path_name =
       2131887458;
  public static int mtrl_checkbox_button_path_checked =
       2131887459;
  public static int mtrl_checkbox_button_path_group_name =
       2131887460;
  public static int mtrl_checkbox_button_path_name =
       2131887461;
  public static int mtrl_checkbox_button_path_unchecked =
       2131887462;
  public static int mtrl_checkbox_state_description_checked =
       2131887463;
  public static int mtrl_checkbox_state_description_indeterminate =
       2131887464;
  public static int mtrl_checkbox_state_description_unchecked =
       2131887465;
  public static int mtrl_chip_close_icon_content_description =
       2131887466;
  public static int mtrl_exceed_max_badge_number_content_description =
       2131887467;
  public static int mtrl_exceed_max_badge_number_suffix =
       2131887468;
  public static int mtrl_picker_a11y_next_month =
       2131887469;
  public static int mtrl_picker_a11y_prev_month =
       2131887470;
  public static int mtrl_picker_announce_current_range_selection =
       2131887471;
  public static int mtrl_picker_announce_current_selection =
       2131887472;
  public static int mtrl_picker_announce_current_selection_none =
       2131887473;
  /**
   * mtrl_picker_cancel at 2131887474 and mtrl_picker_confirm at 2131887475 differ from
   * mtrl_timepicker_cancel and mtrl_timepicker_confirm at 2131887514 and 2131887515, four separate
   * codes.
   */
  public static int mtrl_picker_cancel =
       2131887474;
  public static int mtrl_picker_confirm =
       2131887475;
  public static int mtrl_picker_date_header_selected =
       2131887476;
  public static int mtrl_picker_date_header_title =
       2131887477;
  public static int mtrl_picker_date_header_unselected =
       2131887478;
  public static int mtrl_picker_day_of_week_column_header =
       2131887479;
  public static int mtrl_picker_end_date_description =
       2131887480;
  public static int mtrl_picker_invalid_format =
       2131887481;
  public static int mtrl_picker_invalid_format_example =
       2131887482;
  public static int mtrl_picker_invalid_format_use =
       2131887483;
  public static int mtrl_picker_invalid_range =
       2131887484;
  public static int mtrl_picker_navigate_to_current_year_description =
       2131887485;
  public static int mtrl_picker_navigate_to_year_description =
       2131887486;
  public static int mtrl_picker_out_of_range =
       2131887487;
  public static int mtrl_picker_range_header_only_end_selected =
       2131887488;
  public static int mtrl_picker_range_header_only_start_selected =
       2131887489;
  public static int mtrl_picker_range_header_selected =
       2131887490;
  public static int mtrl_picker_range_header_title =
       2131887491;
  public static int mtrl_picker_range_header_unselected =
       2131887492;
  public static int mtrl_picker_save =
       2131887493;
  public static int mtrl_picker_start_date_description =
       2131887494;
  public static int mtrl_picker_text_input_date_hint =
       2131887495;
  public static int mtrl_picker_text_input_date_range_end_hint =
       2131887496;
  public static int mtrl_picker_text_input_date_range_start_hint =
       2131887497;
  public static int mtrl_picker_text_input_day_abbr =
       2131887498;
  public static int mtrl_picker_text_input_month_abbr =
       2131887499;
  public static int mtrl_picker_text_input_year_abbr =
       2131887500;
  public static int mtrl_picker_today_description =
       2131887501;
  public static int mtrl_picker_toggle_to_calendar_input_mode =
       2131887502;
  public static int mtrl_picker_toggle_to_day_selection =
       2131887503;
  public static int mtrl_picker_toggle_to_text_input_mode =
       2131887504;
  public static int mtrl_picker_toggle_to_year_selection =
       2131887505;
  /**
   * Eight mtrl_switch_ fields hold 2131887506 through 2131887513; the thumb and track names sort
   * apart but stay in the same unbroken climb.
   */
  public static int mtrl_switch_thumb_group_name =
       2131887506;
  public static int mtrl_switch_thumb_path_checked =
       2131887507;
  public static int mtrl_switch_thumb_path_morphing =
       2131887508;
  public static int mtrl_switch_thumb_path_name =
       2131887509;
  public static int mtrl_switch_thumb_path_pressed =
       2131887510;
  public static int mtrl_switch_thumb_path_unchecked =
       2131887511;
  public static int mtrl_switch_track_decoration_path =
       2131887512;
  public static int mtrl_switch_track_path =
       2131887513;
  public static int mtrl_timepicker_cancel =
       2131887514;
  public static int mtrl_timepicker_confirm =
       2131887515;
  /**
   * Twenty-seven o_ fields hold 2131887516 through 2131887542, closing the 111-field run.
   */
  public static int o_binggun =
       2131887516;
  public static int o_dangao =
       2131887517;
  public static int o_dianying =
       2131887518;
  public static int o_fahongbao =
       2131887519;
  public static int o_feiji =
       2131887520;
  public static int o_fengshan =
       2131887521;
  public static int o_ganbei =
       2131887522;
  public static int o_hongsidai =
       2131887523;
  public static int o_huatong =
       2131887524;
  public static int o_kafei =
       2131887525;
  public static int o_lazhu =
       2131887526;
  public static int o_liwu =
       2131887527;
  public static int o_lvsidai =
       2131887528;
  public static int o_qiche =
       2131887529;
  public static int o_sahua =
       2131887530;
  public static int o_shixi =
       2131887531;
  public static int o_shouji =
       2131887532;
  public static int o_shoutao =
       2131887533;
  public static int o_weibo =
       2131887534;
  public static int o_weiguan =
       2131887535;
  public static int o_wennuanmaozi =
       2131887536;
  public static int o_xigua =
       2131887537;
  public static int o_yinyue =
       2131887538;
  public static int o_zhaoxiangji =
       2131887539;
  public static int o_zhong =
       2131887540;
  public static int o_zixingche =
       2131887541;
  public static int o_zuqiu =
       2131887542;
  /**
   * Skips 2131887543. From here to the last field a run of 116 fields climbs by one from
   * 2131887544 to 2131887659; the five password fields take the first five codes, through
   * 2131887548.
   */
  public static int password_toggle_content_description =
       2131887544;
  public static int path_password_eye =
       2131887545;
  public static int path_password_eye_mask_strike_through =
       2131887546;
  public static int path_password_eye_mask_visible =
       2131887547;
  public static int path_password_strike_through =
       2131887548;
  /**
   * Five picker_ fields hold 2131887549 through 2131887553. picker_cancel and picker_sure are
   * distinct from host_pickerview_cancel at 2131886619 and host_pickerview_submit at 2131886620.
   */
  public static int picker_cancel =
       2131887549;
  public static int picker_hour =
       2131887550;
  public static int picker_minute =
       2131887551;
  public static int picker_sure =
       2131887552;
  public static int picker_title =
       2131887553;
  public static int ptr_ui_load_more =
       2131887554;
  public static int ptr_ui_loading_more =
       2131887555;
  /**
   * Six pull_to_refresh_ fields hold 2131887556 through 2131887561; the three from_bottom variants
   * come first because their names sort ahead, not because the values encode direction.
   */
  public static int pull_to_refresh_from_bottom_pull_label =
       2131887556;
  public static int pull_to_refresh_from_bottom_refreshing_label =
       2131887557;
  public static int pull_to_refresh_from_bottom_release_label =
       2131887558;
  public static int pull_to_refresh_pull_label =
       2131887559;
  public static int pull_to_refresh_refreshing_label =
       2131887560;
  public static int pull_to_refresh_release_label =
       2131887561;
  public static int push_cat_body =
       2131887562;
  public static int push_cat_head =
       2131887563;
  /**
   * Six rc_ fields hold 2131887564 through 2131887569, after the two push_cat_ fields at
   * 2131887562 and 2131887563.
   */
  public static int rc_voice_cancel =
       2131887564;
  public static int rc_voice_failure =
       2131887565;
  public static int rc_voice_rec =
       2131887566;
  public static int rc_voice_short =
       2131887567;
  public static int rc_voice_too_long =
       2131887568;
  public static int rc_voip_occupying =
       2131887569;
  public static int read_click_to_next =
       2131887570;
  public static int read_sdcard_read_permission =
       2131887571;
  public static int read_sdcard_write_permission =
       2131887572;
  public static int save_role_card_tips =
       2131887573;
  public static int search_menu_title =
       2131887574;
  public static int searchbar_scrolling_view_behavior =
       2131887575;
  public static int searchview_clear_text_content_description =
       2131887576;
  public static int searchview_navigation_content_description =
       2131887577;
  public static int side_sheet_accessibility_pane_title =
       2131887578;
  public static int side_sheet_behavior =
       2131887579;
  /**
   * Nine srl_ fields hold 2131887580 through 2131887588; the seven srl_footer_ names among them
   * take 2131887582 through 2131887588.
   */
  public static int srl_component_falsify =
       2131887580;
  public static int srl_content_empty =
       2131887581;
  public static int srl_footer_failed =
       2131887582;
  public static int srl_footer_finish =
       2131887583;
  public static int srl_footer_loading =
       2131887584;
  public static int srl_footer_nothing =
       2131887585;
  public static int srl_footer_pulling =
       2131887586;
  public static int srl_footer_refreshing =
       2131887587;
  public static int srl_footer_release =
       2131887588;
  public static int start_detect =
       2131887589;
  public static int status_bar_notification_info_overflow =
       2131887590;
  public static int system_default_channel =
       2131887591;
  public static int think_about =
       2131887592;
  public static int title_source =
       2131887593;
  /**
   * Ten trace_txt_ fields hold 2131887594 through 2131887603, one code per name in the order
   * shown.
   */
  public static int trace_txt_albumId =
       2131887594;
  public static int trace_txt_all =
       2131887595;
  public static int trace_txt_change =
       2131887596;
  public static int trace_txt_child1 =
       2131887597;
  public static int trace_txt_flow =
       2131887598;
  public static int trace_txt_more =
       2131887599;
  public static int trace_txt_play =
       2131887600;
  public static int trace_txt_refresh =
       2131887601;
  public static int trace_txt_see_more =
       2131887602;
  public static int trace_txt_uninteresting =
       2131887603;
  /**
   * Twelve tsdk_ fields hold 2131887604 through 2131887615. tsdk_start_play at 2131887612 is a
   * different code from host_start_play at 2131886673.
   */
  public static int tsdk_check_net =
       2131887604;
  public static int tsdk_close =
       2131887605;
  public static int tsdk_less =
       2131887606;
  public static int tsdk_next_sound =
       2131887607;
  public static int tsdk_play_list =
       2131887608;
  public static int tsdk_plus =
       2131887609;
  public static int tsdk_pre_sound =
       2131887610;
  public static int tsdk_signin =
       2131887611;
  public static int tsdk_start_play =
       2131887612;
  public static int tsdk_timing =
       2131887613;
  public static int tsdk_ximalaya =
       2131887614;
  public static int tsdk_ximalaya_slogan =
       2131887615;
  /**
   * Eight ucrop_ fields hold 2131887616 through 2131887623; ucrop_crop and ucrop_menu_crop are
   * separate codes four apart.
   */
  public static int ucrop_crop =
       2131887616;
  public static int ucrop_error_input_data_is_absent =
       2131887617;
  public static int ucrop_label_edit_photo =
       2131887618;
  public static int ucrop_label_original =
       2131887619;
  public static int ucrop_menu_crop =
       2131887620;
  public static int ucrop_mutate_exception_hint =
       2131887621;
  public static int ucrop_rotate =
       2131887622;
  public static int ucrop_scale =
       2131887623;
  /**
   * Twenty-three fields from here to upsdk_updating hold 2131887624 through 2131887646. The two
   * cancel names in this group, upsdk_cancel and upsdk_ota_cancel, hold 2131887628 and 2131887637.
   */
  public static int upsdk_app_dl_installing =
       2131887624;
  public static int upsdk_app_download_info_new =
       2131887625;
  public static int upsdk_app_size =
       2131887626;
  public static int upsdk_app_version =
       2131887627;
  public static int upsdk_cancel =
       2131887628;
  public static int upsdk_checking_update_prompt =
       2131887629;
  public static int upsdk_choice_update =
       2131887630;
  public static int upsdk_connect_server_fail_prompt_toast =
       2131887631;
  public static int upsdk_detail =
       2131887632;
  public static int upsdk_getting_message_fail_prompt_toast =
       2131887633;
  public static int upsdk_install =
       2131887634;
  public static int upsdk_no_available_network_prompt_toast =
       2131887635;
  public static int upsdk_ota_app_name =
       2131887636;
  public static int upsdk_ota_cancel =
       2131887637;
  public static int upsdk_ota_force_cancel_new =
       2131887638;
  public static int upsdk_ota_notify_updatebtn =
       2131887639;
  public static int upsdk_ota_title =
       2131887640;
  public static int upsdk_storage_utils =
       2131887641;
  public static int upsdk_third_app_dl_cancel_download_prompt_ex =
       2131887642;
  public static int upsdk_third_app_dl_install_failed =
       2131887643;
  public static int upsdk_third_app_dl_sure_cancel_download =
       2131887644;
  public static int upsdk_update_check_no_new_version =
       2131887645;
  public static int upsdk_updating =
       2131887646;
  /**
   * verification_failed and verification_timeout hold 2131887647 and 2131887648, just before
   * voucher at 2131887649.
   */
  public static int verification_failed =
       2131887647;
  public static int verification_timeout =
       2131887648;
  public static int voucher =
       2131887649;
  /**
   * Ten w_ fields hold 2131887650 through 2131887659, and w_yueliang ends the table with the
   * highest value. Counting every field gives 1295 against the 1580 codes from 2131886080 to
   * 2131887659, which leaves the 285 unheld codes listed at each skip above; the largest value is
   * still 15595988 below the int maximum of 2147483647.
   */
  public static int w_fuyun =
       2131887650;
  public static int w_luoye =
       2131887651;
  public static int w_shachenbao =
       2131887652;
  public static int w_taiyang =
       2131887653;
  public static int w_weifeng =
       2131887654;
  public static int w_xianhua =
       2131887655;
  public static int w_xiayu =
       2131887656;
  public static int w_xue =
       2131887657;
  public static int w_xueren =
       2131887658;
  public static int w_yueliang =
       2131887659;
}
