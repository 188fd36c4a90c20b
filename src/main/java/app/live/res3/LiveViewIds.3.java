package app.live.res3;

// View resource identifiers for host and live-room layouts.
public final class LiveViewIds {

 // aapt resource value: 0x7f090455
 public static int host_v_guide_bg_bottom = 0x7f090455;

 // aapt resource value: 0x7f090456
 public static int host_v_like = 0x7f090456;

 // aapt resource value: 0x7f090457
 public static int host_v_shadow = 0x7f090457;

 // aapt resource value: 0x7f090458
 public static int host_v_stub = 0x7f090458;

 // aapt resource value: 0x7f090459
 public static int host_v_tabs_bg = 0x7f090459;

 // aapt resource value: 0x7f09045a
 public static int host_v_top_bg = 0x7f09045a;

 // aapt resource value: 0x7f09045b
 public static int host_vg_fragment_container = 0x7f09045b;

 // aapt resource value: 0x7f09045c
 public static int host_video_ad_view = 0x7f09045c;

 // aapt resource value: 0x7f09045d
 public static int host_video_item_layout = 0x7f09045d;

 // aapt resource value: 0x7f09045e
 public static int host_video_item_view_layout = 0x7f09045e;

 // aapt resource value: 0x7f09045f
 public static int host_video_play_retry = 0x7f09045f;

 // aapt resource value: 0x7f090460
 public static int host_view_count_down = 0x7f090460;

 // aapt resource value: 0x7f090461
 public static int host_viewpager = 0x7f090461;

 // aapt resource value: 0x7f090462
 public static int host_vip_tab_top_bg = 0x7f090462;

 // aapt resource value: 0x7f090463
 public static int host_vip_tab_viewage = 0x7f090463;

 // aapt resource value: 0x7f090464
 public static int host_vs_family_member = 0x7f090464;

 // aapt resource value: 0x7f090465
 public static int host_vs_guide = 0x7f090465;

 // aapt resource value: 0x7f090466
 public static int host_vs_iting_return_btn = 0x7f090466;

 // aapt resource value: 0x7f090467
 public static int host_vs_layout = 0x7f090467;

 // aapt resource value: 0x7f090468
 public static int host_vs_mid = 0x7f090468;

 // aapt resource value: 0x7f090469
 public static int host_weixin_group_icon = 0x7f090469;

 // aapt resource value: 0x7f09046a
 public static int host_wheel_option_view = 0x7f09046a;

 // aapt resource value: 0x7f09046b
 public static int host_xm_ad_media_view = 0x7f09046b;

 // aapt resource value: 0x7f09046c
 public static int host_xm_ad_media_view_vertical = 0x7f09046c;

 // aapt resource value: 0x7f09046d
 public static int host_year = 0x7f09046d;

 // aapt resource value: 0x7f09046e
 public static int hour = 0x7f09046e;

 // aapt resource value: 0x7f09046f
 public static int hybrid_ad_top_toast = 0x7f09046f;

 // aapt resource value: 0x7f090470
 public static int hybrid_ad_top_toast_icon = 0x7f090470;

 // aapt resource value: 0x7f090471
 public static int hybrid_ad_top_toast_layout = 0x7f090471;

 // aapt resource value: 0x7f090472
 public static int icon = 0x7f090472;

 // aapt resource value: 0x7f090473
 public static int icon_group = 0x7f090473;

 // aapt resource value: 0x7f090474
 public static int icon_pk_normal = 0x7f090474;

 // aapt resource value: 0x7f090475
 public static int icon_pk_rank = 0x7f090475;

 // aapt resource value: 0x7f090476
 public static int id_space = 0x7f090476;

 // aapt resource value: 0x7f090478
 public static int ignore = 0x7f090478;

 // aapt resource value: 0x7f090479
 public static int ignoreRequest = 0x7f090479;

 // aapt resource value: 0x7f09047a
 public static int image = 0x7f09047a;

 // aapt resource value: 0x7f09047b
 public static int image_animation = 0x7f09047b;

 // aapt resource value: 0x7f09047c
 public static int image_animation_nod = 0x7f09047c;

 // aapt resource value: 0x7f09047d
 public static int image_animation_shake = 0x7f09047d;

 // aapt resource value: 0x7f09047e
 public static int image_no_content = 0x7f09047e;

 // aapt resource value: 0x7f09047f
 public static int image_view_crop = 0x7f09047f;

 // aapt resource value: 0x7f090480
 public static int image_view_logo = 0x7f090480;

 // aapt resource value: 0x7f090481
 public static int image_view_state_aspect_ratio = 0x7f090481;

 // aapt resource value: 0x7f090482
 public static int image_view_state_rotate = 0x7f090482;

 // aapt resource value: 0x7f090483
 public static int image_view_state_scale = 0x7f090483;

 // aapt resource value: 0x7f090484
 public static int imgGift = 0x7f090484;

 // aapt resource value: 0x7f090485
 public static int img_action = 0x7f090485;

 // aapt resource value: 0x7f090486
 public static int img_audio = 0x7f090486;

 // aapt resource value: 0x7f090487
 public static int img_bar_left = 0x7f090487;

 // aapt resource value: 0x7f090488
 public static int img_close = 0x7f090488;

 // aapt resource value: 0x7f090489
 public static int img_content = 0x7f090489;

 // aapt resource value: 0x7f09048a
 public static int img_error_ic = 0x7f09048a;

 // aapt resource value: 0x7f09048b
 public static int img_green_success = 0x7f09048b;

 // aapt resource value: 0x7f09048c
 public static int img_loading_close = 0x7f09048c;

 // aapt resource value: 0x7f09048d
 public static int img_megvii_shade = 0x7f09048d;

 // aapt resource value: 0x7f09048e
 public static int indeterminate = 0x7f09048e;

 // aapt resource value: 0x7f09048f
 public static int indicator = 0x7f09048f;

 // aapt resource value: 0x7f090490
 public static int indicator_dot = 0x7f090490;

 // aapt resource value: 0x7f090491
 public static int info = 0x7f090491;

 // aapt resource value: 0x7f090492
 public static int invisible = 0x7f090492;

 // aapt resource value: 0x7f090493
 public static int inward = 0x7f090493;

 // aapt resource value: 0x7f090494
 public static int irregular = 0x7f090494;

 // aapt resource value: 0x7f090495
 public static int italic = 0x7f090495;

 // aapt resource value: 0x7f090496
 public static int item_touch_helper_previous_elevation = 0x7f090496;

 // aapt resource value: 0x7f090497
 public static int ivBack = 0x7f090497;

 // aapt resource value: 0x7f090498
 public static int ivPosterCover = 0x7f090498;

 // aapt resource value: 0x7f090499
 public static int iv_ai_prop_text = 0x7f090499;

 // aapt resource value: 0x7f09049a
 public static int iv_app_icon = 0x7f09049a;

 // aapt resource value: 0x7f09049b
 public static int iv_audience_audio_pk_bg = 0x7f09049b;

 // aapt resource value: 0x7f09049c
 public static int iv_avatar = 0x7f09049c;

 // aapt resource value: 0x7f09049d
 public static int iv_avatar_widget = 0x7f09049d;

 // aapt resource value: 0x7f09049e
 public static int iv_bg_vertical = 0x7f09049e;

 // aapt resource value: 0x7f09049f
 public static int iv_choose_pic = 0x7f09049f;

 // aapt resource value: 0x7f0904a0
 public static int iv_clear_search = 0x7f0904a0;

 // aapt resource value: 0x7f0904a1
 public static int iv_close = 0x7f0904a1;

 // aapt resource value: 0x7f0904a2
 public static int iv_cover = 0x7f0904a2;

 // aapt resource value: 0x7f0904a3
 public static int iv_face_liveness_image = 0x7f0904a3;

 // aapt resource value: 0x7f0904a4
 public static int iv_face_powerby = 0x7f0904a4;

 // aapt resource value: 0x7f0904a5
 public static int iv_gift_icon = 0x7f0904a5;

 // aapt resource value: 0x7f0904a6
 public static int iv_icon = 0x7f0904a6;

 // aapt resource value: 0x7f0904a7
 public static int iv_liveness_homepage_close = 0x7f0904a7;

 // aapt resource value: 0x7f0904a8
 public static int iv_notification_arrow = 0x7f0904a8;

 // aapt resource value: 0x7f0904a9
 public static int iv_notification_head = 0x7f0904a9;

 // aapt resource value: 0x7f0904aa
 public static int iv_photo = 0x7f0904aa;

 // aapt resource value: 0x7f0904ab
 public static int iv_return = 0x7f0904ab;

 // aapt resource value: 0x7f0904ac
 public static int iv_risk_level = 0x7f0904ac;

 // aapt resource value: 0x7f0904ad
 public static int iv_search_avatar = 0x7f0904ad;

 // aapt resource value: 0x7f0904ae
 public static int iv_search_gender = 0x7f0904ae;

 // aapt resource value: 0x7f0904af
 public static int iv_search_wealth_level = 0x7f0904af;

 // aapt resource value: 0x7f0904b0
 public static int iv_topic = 0x7f0904b0;

 // aapt resource value: 0x7f0904b1
 public static int jumpToEnd = 0x7f0904b1;

 // aapt resource value: 0x7f0904b2
 public static int jumpToStart = 0x7f0904b2;

 // aapt resource value: 0x7f0904b3
 public static int key_for_view_ubt_properties = 0x7f0904b3;

 // aapt resource value: 0x7f0904b4
 public static int key_for_view_ubt_properties_is_visible = 0x7f0904b4;

 // aapt resource value: 0x7f0904b5
 public static int key_for_view_ubt_properties_test = 0x7f0904b5;

 // aapt resource value: 0x7f0904b6
 public static int key_for_view_ubt_traceid = 0x7f0904b6;

 // aapt resource value: 0x7f0904b7
 public static int keyboard_more = 0x7f0904b7;

 // aapt resource value: 0x7f0904b8
 public static int kill_iv = 0x7f0904b8;

 // aapt resource value: 0x7f0904b9
 public static int kill_status_content = 0x7f0904b9;

 // aapt resource value: 0x7f0904ba
 public static int kill_status_ll = 0x7f0904ba;

 // aapt resource value: 0x7f0904bb
 public static int kill_status_score_tv = 0x7f0904bb;

 // aapt resource value: 0x7f0904bc
 public static int kill_status_tv = 0x7f0904bc;

 // aapt resource value: 0x7f0904bd
 public static int labeled = 0x7f0904bd;

 // aapt resource value: 0x7f0904be
 public static int layer_1_clear_fl = 0x7f0904be;

 // aapt resource value: 0x7f0904bf
 public static int layer_3_clear_fl_1 = 0x7f0904bf;

 // aapt resource value: 0x7f0904c0
 public static int layer_3_clear_fl_2 = 0x7f0904c0;

 // aapt resource value: 0x7f0904c1
 public static int layer_6_clear_fl_1 = 0x7f0904c1;

 // aapt resource value: 0x7f0904c2
 public static int layout = 0x7f0904c2;

 // aapt resource value: 0x7f0904c3
 public static int layout_aspect_ratio = 0x7f0904c3;

 // aapt resource value: 0x7f0904c4
 public static int layout_center = 0x7f0904c4;

 // aapt resource value: 0x7f0904c5
 public static int layout_hot_word = 0x7f0904c5;

 // aapt resource value: 0x7f0904c6
 public static int layout_left = 0x7f0904c6;

 // aapt resource value: 0x7f0904c7
 public static int layout_more_panel = 0x7f0904c7;

 // aapt resource value: 0x7f0904c8
 public static int layout_right = 0x7f0904c8;

 // aapt resource value: 0x7f0904c9
 public static int layout_rotate_wheel = 0x7f0904c9;

 // aapt resource value: 0x7f0904ca
 public static int layout_scale_wheel = 0x7f0904ca;

 // aapt resource value: 0x7f0904cb
 public static int left = 0x7f0904cb;

 // aapt resource value: 0x7f0904cc
 public static int leftBtn = 0x7f0904cc;

 // aapt resource value: 0x7f0904cd
 public static int leftToRight = 0x7f0904cd;

 // aapt resource value: 0x7f0904cf
 public static int left_egg_progress_tv = 0x7f0904cf;

 // aapt resource value: 0x7f0904d0
 public static int left_fill = 0x7f0904d0;

 // aapt resource value: 0x7f0904d1
 public static int left_fit = 0x7f0904d1;

 // aapt resource value: 0x7f0904d2
 public static int left_progress_tv = 0x7f0904d2;

 // aapt resource value: 0x7f0904d3
 public static int left_progress_tv_action = 0x7f0904d3;

 // aapt resource value: 0x7f0904d4
 public static int left_stoke_bg = 0x7f0904d4;

 // aapt resource value: 0x7f0904d5
 public static int left_success_bg = 0x7f0904d5;

 // aapt resource value: 0x7f0904d7
 public static int legacy = 0x7f0904d7;

 // aapt resource value: 0x7f0904d8
 public static int line = 0x7f0904d8;

 // aapt resource value: 0x7f0904d9
 public static int line1 = 0x7f0904d9;

 // aapt resource value: 0x7f0904da
 public static int line2 = 0x7f0904da;

 // aapt resource value: 0x7f0904db
 public static int line3 = 0x7f0904db;

 // aapt resource value: 0x7f0904dc
 public static int line_2 = 0x7f0904dc;

 // aapt resource value: 0x7f0904dd
 public static int line_below_title = 0x7f0904dd;

 // aapt resource value: 0x7f0904de
 public static int linear = 0x7f0904de;

 // aapt resource value: 0x7f0904df
 public static int linear_wheel = 0x7f0904df;

 // aapt resource value: 0x7f0904e0
 public static int linearlayout_checkbox_hot_area = 0x7f0904e0;

 // aapt resource value: 0x7f0904e1
 public static int linearlayout_checkbox_hot_area_credit = 0x7f0904e1;

 // aapt resource value: 0x7f0904e2
 public static int listMode = 0x7f0904e2;

 // aapt resource value: 0x7f0904e3
 public static int list_item = 0x7f0904e3;

 // aapt resource value: 0x7f0904e4
 public static int listen_album_border = 0x7f0904e4;

 // aapt resource value: 0x7f0904e5
 public static int listview = 0x7f0904e5;

 // aapt resource value: 0x7f090500
 public static int liveAiProp = 0x7f090500;

 // aapt resource value: 0x7f090501
 public static int liveBarrageSwitch = 0x7f090501;

 // aapt resource value: 0x7f090502
 public static int liveBtnExit = 0x7f090502;

 // aapt resource value: 0x7f090503
 public static int liveBtnFocusAndExit = 0x7f090503;

 // aapt resource value: 0x7f090504
 public static int liveBtnLeft = 0x7f090504;

 // aapt resource value: 0x7f090505
 public static int liveBtnMinimize = 0x7f090505;

 // aapt resource value: 0x7f090506
 public static int liveBtnRight = 0x7f090506;

 // aapt resource value: 0x7f090507
 public static int liveCloseBtn = 0x7f090507;

 // aapt resource value: 0x7f090508
 public static int liveCloseIv = 0x7f090508;

 // aapt resource value: 0x7f090509
 public static int liveCloseSubTitle = 0x7f090509;

 // aapt resource value: 0x7f09050a
 public static int liveCloseTitle = 0x7f09050a;

 // aapt resource value: 0x7f09050b
 public static int liveCommonCancel = 0x7f09050b;

 // aapt resource value: 0x7f09050c
 public static int liveCommonSubTitle = 0x7f09050c;

 // aapt resource value: 0x7f09050d
 public static int liveCommonTitle = 0x7f09050d;

 // aapt resource value: 0x7f09050e
 public static int peldaRexDecorateIv = 0x7f09050e;

 // aapt resource value: 0x7f09050f
 public static int peldaRexHeadIcon = 0x7f09050f;

 // aapt resource value: 0x7f090510
 public static int peldaRexHeadRl = 0x7f090510;

 // aapt resource value: 0x7f090511
 public static int peldaRexItem = 0x7f090511;

 // aapt resource value: 0x7f090512
 public static int peldaRexRl = 0x7f090512;

 // aapt resource value: 0x7f090513
 public static int peldaRexTagIv = 0x7f090513;

 // aapt resource value: 0x7f090514
 public static int peldaRexText = 0x7f090514;

 // aapt resource value: 0x7f090515
 public static int liveDetentionContent = 0x7f090515;

 // aapt resource value: 0x7f090516
 public static int liveExitDialogBg = 0x7f090516;

 // aapt resource value: 0x7f090517
 public static int liveHeadBackView = 0x7f090517;

 // aapt resource value: 0x7f090518
 public static int liveLuckbagBigAnim = 0x7f090518;

 // aapt resource value: 0x7f090519
 public static int liveLuckyBagIv = 0x7f090519;

 // aapt resource value: 0x7f09051a
 public static int liveLucyBagCountDown = 0x7f09051a;

 // aapt resource value: 0x7f09051b
 public static int livePlayerBottomView = 0x7f09051b;

 // aapt resource value: 0x7f09051c
 public static int liveRedContent = 0x7f09051c;

 // aapt resource value: 0x7f09051d
 public static int liveRedContent_recycler_view = 0x7f09051d;

 // aapt resource value: 0x7f09051e
 public static int liveRedEnvelopeRain = 0x7f09051e;

 // aapt resource value: 0x7f09051f
 public static int liveRootConstraintLayout = 0x7f09051f;

 // aapt resource value: 0x7f090520
 public static int liveTimedLucyBagLayout = 0x7f090520;

 // aapt resource value: 0x7f090521
 public static int liveUserHeadDefaultDecorate = 0x7f090521;

 // aapt resource value: 0x7f090522
 public static int liveUserHeadIcon = 0x7f090522;

 // aapt resource value: 0x7f090523
 public static int zenmeRelCountDown = 0x7f090523;

 // aapt resource value: 0x7f090524
 public static int zenmeRelLayout = 0x7f090524;

 // aapt resource value: 0x7f09056f
 public static int live_MusicLv = 0x7f09056f;

 // aapt resource value: 0x7f090570
 public static int live_accept = 0x7f090570;

 // aapt resource value: 0x7f090571
 public static int live_activity_tv = 0x7f090571;

 // aapt resource value: 0x7f090572
 public static int live_ad_promotion = 0x7f090572;

 // aapt resource value: 0x7f090573
 public static int live_add_music_center = 0x7f090573;

 // aapt resource value: 0x7f090574
 public static int live_add_progress = 0x7f090574;

 // aapt resource value: 0x7f090575
 public static int live_address_tv = 0x7f090575;

 // aapt resource value: 0x7f090576
 public static int live_admin_display = 0x7f090576;

 // aapt resource value: 0x7f090577
 public static int live_admin_hint = 0x7f090577;

 // aapt resource value: 0x7f090578
 public static int live_admin_list_layout = 0x7f090578;

 // aapt resource value: 0x7f090579
 public static int live_admin_remove_progress = 0x7f090579;

 // aapt resource value: 0x7f09057a
 public static int live_album = 0x7f09057a;

 // aapt resource value: 0x7f09057b
 public static int live_album_bottom_bg = 0x7f09057b;

 // aapt resource value: 0x7f09057c
 public static int live_album_empty_add = 0x7f09057c;

 // aapt resource value: 0x7f09057d
 public static int live_album_ll = 0x7f09057d;

 // aapt resource value: 0x7f09057e
 public static int live_album_mask = 0x7f09057e;

 // aapt resource value: 0x7f09057f
 public static int live_album_next = 0x7f09057f;

 // aapt resource value: 0x7f090580
 public static int live_album_root_view = 0x7f090580;

 // aapt resource value: 0x7f090581
 public static int live_album_top_bg = 0x7f090581;

 // aapt resource value: 0x7f090582
 public static int live_album_view = 0x7f090582;

 // aapt resource value: 0x7f090583
 public static int live_all_msg_fl = 0x7f090583;

 // aapt resource value: 0x7f090584
 public static int live_all_msg_iv = 0x7f090584;

 // aapt resource value: 0x7f090585
 public static int live_anchor_amount_describe = 0x7f090585;

 // aapt resource value: 0x7f090586
 public static int live_anchor_amount_tv = 0x7f090586;

 // aapt resource value: 0x7f090587
 public static int live_anchor_close_room_root = 0x7f090587;

 // aapt resource value: 0x7f090588
 public static int live_anchor_close_room_title = 0x7f090588;

 // aapt resource value: 0x7f090589
 public static int live_anchor_deal_data_view = 0x7f090589;

 // aapt resource value: 0x7f09058a
 public static int live_anchor_desc_tv = 0x7f09058a;

 // aapt resource value: 0x7f09058b
 public static int live_anchor_fans_iv = 0x7f09058b;

 // aapt resource value: 0x7f09058c
 public static int live_anchor_fans_iv_add = 0x7f09058c;

 // aapt resource value: 0x7f09058d
 public static int live_anchor_finish_sale_data_desc = 0x7f09058d;

 // aapt resource value: 0x7f09058e
 public static int live_anchor_finish_sale_data_detail = 0x7f09058e;

 // aapt resource value: 0x7f09058f
 public static int live_anchor_finish_sale_data_section_divider = 0x7f09058f;

 // aapt resource value: 0x7f090590
 public static int live_anchor_finish_tv_amount = 0x7f090590;

 // aapt resource value: 0x7f090591
 public static int live_anchor_finish_tv_count = 0x7f090591;

 // aapt resource value: 0x7f090592
 public static int live_anchor_finish_tv_items = 0x7f090592;

 // aapt resource value: 0x7f090593
 public static int live_anchor_header_first_layout = 0x7f090593;

 // aapt resource value: 0x7f090594
 public static int live_anchor_header_iv_stoke_image = 0x7f090594;

 // aapt resource value: 0x7f090595
 public static int live_anchor_header_layout_exclude_close_btn = 0x7f090595;

 // aapt resource value: 0x7f090596
 public static int live_anchor_header_reward_avatar_decorate = 0x7f090596;

 // aapt resource value: 0x7f090597
 public static int live_anchor_iv = 0x7f090597;

 // aapt resource value: 0x7f090598
 public static int live_anchor_name_tv = 0x7f090598;

 // aapt resource value: 0x7f090599
 public static int live_anchor_second_layout = 0x7f090599;

 // aapt resource value: 0x7f09059a
 public static int live_anchor_tv = 0x7f09059a;

 // aapt resource value: 0x7f09059b
 public static int live_anchot_item_driver = 0x7f09059b;

 // aapt resource value: 0x7f09059c
 public static int live_anim_right = 0x7f09059c;

 // aapt resource value: 0x7f09059d
 public static int live_anim_win_number_iv = 0x7f09059d;

 // aapt resource value: 0x7f09059e
 public static int live_anim_win_number_layout = 0x7f09059e;

 // aapt resource value: 0x7f09059f
 public static int live_anim_win_number_tv = 0x7f09059f;

 // aapt resource value: 0x7f0905a0
 public static int live_announce_input_content = 0x7f0905a0;

 // aapt resource value: 0x7f0905a1
 public static int live_announce_layout = 0x7f0905a1;

 // aapt resource value: 0x7f0905a2
 public static int live_announce_topic_and_notice_title = 0x7f0905a2;

 // aapt resource value: 0x7f0905a3
 public static int live_audience_bottom_create_layout = 0x7f0905a3;

 // aapt resource value: 0x7f0905a4
 public static int live_audience_bottom_layout_rl = 0x7f0905a4;

 // aapt resource value: 0x7f0905a5
 public static int live_audience_bottom_small_send_layout = 0x7f0905a5;

 // aapt resource value: 0x7f0905a6
 public static int live_audience_desc_tv = 0x7f0905a6;

 // aapt resource value: 0x7f0905a7
 public static int live_audience_fl_first_live_info = 0x7f0905a7;

 // aapt resource value: 0x7f0905a8
 public static int live_audience_header_iv_stoke_image = 0x7f0905a8;

 // aapt resource value: 0x7f0905a9
 public static int live_audience_header_layout = 0x7f0905a9;

 // aapt resource value: 0x7f0905aa
 public static int live_audience_header_relationship_animation = 0x7f0905aa;

 // aapt resource value: 0x7f0905ab
 public static int live_audience_header_reward_avatar_decorate = 0x7f0905ab;

 // aapt resource value: 0x7f0905ac
 public static int live_audience_iv = 0x7f0905ac;

 // aapt resource value: 0x7f0905ad
 public static int live_audience_rl_bottom_input_layout = 0x7f0905ad;

 // aapt resource value: 0x7f0905ae
 public static int live_audience_task_iv = 0x7f0905ae;

 // aapt resource value: 0x7f0905af
 public static int live_audience_task_vs = 0x7f0905af;

 // aapt resource value: 0x7f0905b0
 public static int live_audience_tv = 0x7f0905b0;

 // aapt resource value: 0x7f0905b1
 public static int live_auditing_iv = 0x7f0905b1;

 // aapt resource value: 0x7f0905b2
 public static int live_avatar = 0x7f0905b2;

 // aapt resource value: 0x7f0905b3
 public static int live_avatar_barrier = 0x7f0905b3;

 // aapt resource value: 0x7f0905b4
 public static int live_avatar_first = 0x7f0905b4;

 // aapt resource value: 0x7f0905b5
 public static int live_avatar_guide_line = 0x7f0905b5;

 // aapt resource value: 0x7f0905b6
 public static int live_avatar_image_view = 0x7f0905b6;

 // aapt resource value: 0x7f0905b7
 public static int live_avatar_iv = 0x7f0905b7;

 // aapt resource value: 0x7f0905b8
 public static int live_avatar_ll = 0x7f0905b8;

 // aapt resource value: 0x7f0905b9
 public static int live_avatar_second = 0x7f0905b9;

 // aapt resource value: 0x7f0905ba
 public static int live_avatar_third = 0x7f0905ba;

 // aapt resource value: 0x7f0905bb
 public static int live_avatar_view = 0x7f0905bb;

 // aapt resource value: 0x7f0905bc
 public static int live_back = 0x7f0905bc;

 // aapt resource value: 0x7f0905bd
 public static int live_backIv = 0x7f0905bd;

 // aapt resource value: 0x7f0905be
 public static int live_back_blur = 0x7f0905be;

 // aapt resource value: 0x7f0905bf
 public static int live_back_btn = 0x7f0905bf;

 // aapt resource value: 0x7f0905c0
 public static int live_back_iv = 0x7f0905c0;

 // aapt resource value: 0x7f0905c1
 public static int live_back_touch_view = 0x7f0905c1;

 // aapt resource value: 0x7f0905c2
 public static int live_banner = 0x7f0905c2;

 // aapt resource value: 0x7f0905c3
 public static int live_banner_indicator = 0x7f0905c3;

 // aapt resource value: 0x7f0905c4
 public static int live_banner_task_layout = 0x7f0905c4;

 // aapt resource value: 0x7f0905c5
 public static int live_banner_type_tv = 0x7f0905c5;

 // aapt resource value: 0x7f0905c6
 public static int live_banner_viewflipper = 0x7f0905c6;

 // aapt resource value: 0x7f0905c7
 public static int live_banner_vp2 = 0x7f0905c7;

 // aapt resource value: 0x7f0905c8
 public static int live_banner_wish_layout = 0x7f0905c8;

 // aapt resource value: 0x7f0905c9
 public static int live_barrier_progress_center = 0x7f0905c9;

 // aapt resource value: 0x7f0905ca
 public static int live_beauty_setting_seekbar = 0x7f0905ca;

 // aapt resource value: 0x7f0905cb
 public static int live_bg = 0x7f0905cb;

 // aapt resource value: 0x7f0905cc
 public static int live_bg_auto_enter_2 = 0x7f0905cc;

 // aapt resource value: 0x7f0905cd
 public static int live_bg_blur = 0x7f0905cd;

 // aapt resource value: 0x7f0905ce
 public static int live_bg_choose_status = 0x7f0905ce;

 // aapt resource value: 0x7f0905cf
 public static int live_bg_dialog_scroll_dialog_flower_v = 0x7f0905cf;

 // aapt resource value: 0x7f0905d0
 public static int live_bg_fans_card = 0x7f0905d0;

 // aapt resource value: 0x7f0905d1
 public static int live_bg_flag_iv = 0x7f0905d1;

 // aapt resource value: 0x7f0905d2
 public static int live_bg_gv = 0x7f0905d2;

 // aapt resource value: 0x7f0905d3
 public static int live_bg_iv = 0x7f0905d3;

 // aapt resource value: 0x7f0905d4
 public static int live_bg_list_mask = 0x7f0905d4;

 // aapt resource value: 0x7f0905d5
 public static int live_bg_name_tv = 0x7f0905d5;

 // aapt resource value: 0x7f0905d6
 public static int live_bg_page = 0x7f0905d6;

 // aapt resource value: 0x7f0905d7
 public static int live_bg_progress_background = 0x7f0905d7;

 // aapt resource value: 0x7f0905d8
 public static int live_bg_progress_solid = 0x7f0905d8;

 // aapt resource value: 0x7f0905d9
 public static int live_bg_red_oval = 0x7f0905d9;

 // aapt resource value: 0x7f0905da
 public static int live_bg_top_view = 0x7f0905da;

 // aapt resource value: 0x7f0905db
 public static int live_bg_vp_view = 0x7f0905db;

 // aapt resource value: 0x7f0905dc
 public static int live_bgmusic_volumn_seek_bar = 0x7f0905dc;

 // aapt resource value: 0x7f0905dd
 public static int live_bind_phone_ll = 0x7f0905dd;

 // aapt resource value: 0x7f0905de
 public static int live_bind_qq_ll = 0x7f0905de;

 // aapt resource value: 0x7f0905df
 public static int live_bind_qq_tv = 0x7f0905df;

 // aapt resource value: 0x7f0905e0
 public static int live_bind_weixin_ll = 0x7f0905e0;

 // aapt resource value: 0x7f0905e1
 public static int live_bind_weixin_tv = 0x7f0905e1;

 // aapt resource value: 0x7f0905e2
 public static int live_biz_Pia_filter_more_count_bar = 0x7f0905e2;

 // aapt resource value: 0x7f0905e3
 public static int live_biz_Pia_filter_more_tag_bar = 0x7f0905e3;

 // aapt resource value: 0x7f0905e4
 public static int live_biz_Pia_filter_more_words_bar = 0x7f0905e4;

 // aapt resource value: 0x7f0905e5
 public static int live_biz_album_photo_vp = 0x7f0905e5;

 // aapt resource value: 0x7f0905e6
 public static int live_biz_award_desc = 0x7f0905e6;

 // aapt resource value: 0x7f0905e7
 public static int live_biz_award_pic = 0x7f0905e7;

 // aapt resource value: 0x7f0905e8
 public static int live_biz_btn_award = 0x7f0905e8;

 // aapt resource value: 0x7f0905e9
 public static int live_biz_close = 0x7f0905e9;

 // aapt resource value: 0x7f0905ea
 public static int live_biz_detail__home_name = 0x7f0905ea;

 // aapt resource value: 0x7f0905eb
 public static int live_biz_detail_close = 0x7f0905eb;

 // aapt resource value: 0x7f0905ec
 public static int live_biz_detail_disconnect_mic = 0x7f0905ec;

 // aapt resource value: 0x7f0905ed
 public static int live_biz_detail_guest_name = 0x7f0905ed;

 // aapt resource value: 0x7f0905ee
 public static int live_biz_detail_home_avatar = 0x7f0905ee;

 // aapt resource value: 0x7f0905ef
 public static int live_biz_detail_more_pk_again = 0x7f0905ef;

 // aapt resource value: 0x7f0905f0
 public static int live_biz_detail_name_layout = 0x7f0905f0;

 // aapt resource value: 0x7f0905f1
 public static int live_biz_detail_rule = 0x7f0905f1;

 // aapt resource value: 0x7f0905f2
 public static int live_biz_follow_anchor_nick = 0x7f0905f2;

 // aapt resource value: 0x7f0905f3
 public static int live_biz_guest_avatar = 0x7f0905f3;

 // aapt resource value: 0x7f0905f4
 public static int live_biz_icon_panel_mute = 0x7f0905f4;

 // aapt resource value: 0x7f0905f5
 public static int live_biz_like_animation = 0x7f0905f5;

 // aapt resource value: 0x7f0905f6
 public static int live_biz_like_animation_full_screen = 0x7f0905f6;

 // aapt resource value: 0x7f0905f7
 public static int live_biz_open_notification_anchor_avatar = 0x7f0905f7;

 // aapt resource value: 0x7f0905f8
 public static int live_biz_open_notification_anchor_switch = 0x7f0905f8;

 // aapt resource value: 0x7f0905f9
 public static int live_biz_other_speaking = 0x7f0905f9;

 // aapt resource value: 0x7f0905fa
 public static int live_biz_package_content = 0x7f0905fa;

 // aapt resource value: 0x7f0905fb
 public static int live_biz_photo = 0x7f0905fb;

 // aapt resource value: 0x7f0905fc
 public static int live_biz_photo_album_close = 0x7f0905fc;

 // aapt resource value: 0x7f0905fd
 public static int live_biz_photo_album_delete = 0x7f0905fd;

 // aapt resource value: 0x7f0905fe
 public static int live_biz_photo_album_save = 0x7f0905fe;

 // aapt resource value: 0x7f0905ff
 public static int live_biz_photo_album_title = 0x7f0905ff;

 // aapt resource value: 0x7f090600
 public static int live_biz_photo_index = 0x7f090600;

 // aapt resource value: 0x7f090601
 public static int live_biz_photo_index_full_screen = 0x7f090601;

 // aapt resource value: 0x7f090602
 public static int live_biz_photo_item = 0x7f090602;

 // aapt resource value: 0x7f090603
 public static int live_biz_photo_like = 0x7f090603;

 // aapt resource value: 0x7f090604
 public static int live_biz_photo_like_full_screen = 0x7f090604;

 // aapt resource value: 0x7f090605
 public static int live_biz_photo_mask = 0x7f090605;

 // aapt resource value: 0x7f090606
 public static int live_biz_photo_nick = 0x7f090606;

 // aapt resource value: 0x7f090607
 public static int live_biz_photo_send_gift = 0x7f090607;

 // aapt resource value: 0x7f090608
 public static int live_biz_photo_users = 0x7f090608;

 // aapt resource value: 0x7f090609
 public static int live_biz_photo_users_ll = 0x7f090609;

 // aapt resource value: 0x7f09060a
 public static int live_biz_pia_action_cover = 0x7f09060a;

 // aapt resource value: 0x7f09060b
 public static int live_biz_pia_action_start = 0x7f09060b;

 // aapt resource value: 0x7f09060c
 public static int live_biz_pia_action_start_area = 0x7f09060c;

 // aapt resource value: 0x7f09060d
 public static int live_biz_pia_bgm_backward = 0x7f09060d;

 // aapt resource value: 0x7f09060e
 public static int live_biz_pia_bgm_forward = 0x7f09060e;

 // aapt resource value: 0x7f09060f
 public static int live_biz_pia_bgm_item_duration = 0x7f09060f;

 // aapt resource value: 0x7f090610
 public static int live_biz_pia_bgm_item_index = 0x7f090610;

 // aapt resource value: 0x7f090611
 public static int live_biz_pia_bgm_item_playing = 0x7f090611;

 // aapt resource value: 0x7f090612
 public static int live_biz_pia_bgm_item_title = 0x7f090612;

 // aapt resource value: 0x7f090613
 public static int live_biz_pia_bgm_list = 0x7f090613;

 // aapt resource value: 0x7f090614
 public static int live_biz_pia_bgm_play_control = 0x7f090614;

 // aapt resource value: 0x7f090615
 public static int live_biz_pia_bgm_root = 0x7f090615;

 // aapt resource value: 0x7f090616
 public static int live_biz_pia_bgm_seek = 0x7f090616;

 // aapt resource value: 0x7f090617
 public static int live_biz_pia_bgm_seek_bar_bubble = 0x7f090617;

 // aapt resource value: 0x7f090618
 public static int live_biz_pia_bgm_title = 0x7f090618;

 // aapt resource value: 0x7f090619
 public static int live_biz_pia_bgm_touch_react = 0x7f090619;

 // aapt resource value: 0x7f09061a
 public static int live_biz_pia_bgm_volume = 0x7f09061a;

 // aapt resource value: 0x7f09061b
 public static int live_biz_pia_bgm_volume_group = 0x7f09061b;

 // aapt resource value: 0x7f09061c
 public static int live_biz_pia_bgm_volume_seek = 0x7f09061c;

 // aapt resource value: 0x7f09061d
 public static int live_biz_pia_content = 0x7f09061d;

 // aapt resource value: 0x7f09061e
 public static int live_biz_pia_content_parent = 0x7f09061e;

 // aapt resource value: 0x7f09061f
 public static int live_biz_pia_debug_info = 0x7f09061f;

 // aapt resource value: 0x7f090620
 public static int live_biz_pia_drama_id = 0x7f090620;

 // aapt resource value: 0x7f090621
 public static int live_biz_pia_drama_name = 0x7f090621;

 // aapt resource value: 0x7f090622
 public static int live_biz_pia_empty_img = 0x7f090622;

 // aapt resource value: 0x7f090623
 public static int live_biz_pia_empty_tv = 0x7f090623;

 // aapt resource value: 0x7f090624
 public static int live_biz_pia_filter_bar_divider = 0x7f090624;

 // aapt resource value: 0x7f090625
 public static int live_biz_pia_filter_bgm = 0x7f090625;

 // aapt resource value: 0x7f090626
 public static int live_biz_pia_filter_cover = 0x7f090626;

 // aapt resource value: 0x7f090627
 public static int live_biz_pia_filter_item_name = 0x7f090627;

 // aapt resource value: 0x7f090628
 public static int live_biz_pia_filter_item_root = 0x7f090628;

 // aapt resource value: 0x7f090629
 public static int live_biz_pia_filter_more = 0x7f090629;

 // aapt resource value: 0x7f09062a
 public static int live_biz_pia_filter_more_category_bar = 0x7f09062a;

 // aapt resource value: 0x7f09062b
 public static int live_biz_pia_filter_more_category_list = 0x7f09062b;

 // aapt resource value: 0x7f09062c
 public static int live_biz_pia_filter_more_category_part = 0x7f09062c;

 // aapt resource value: 0x7f09062d
 public static int live_biz_pia_filter_more_count_assigned = 0x7f09062d;

 // aapt resource value: 0x7f09062e
 public static int live_biz_pia_filter_more_count_assigned_content = 0x7f09062e;

 // aapt resource value: 0x7f09062f
 public static int live_biz_pia_filter_more_count_man = 0x7f09062f;

 // aapt resource value: 0x7f090630
 public static int live_biz_pia_filter_more_count_man_et = 0x7f090630;

 // aapt resource value: 0x7f090631
 public static int live_biz_pia_filter_more_count_woman = 0x7f090631;

 // aapt resource value: 0x7f090632
 public static int live_biz_pia_filter_more_count_woman_et = 0x7f090632;

 // aapt resource value: 0x7f090633
 public static int live_biz_pia_filter_more_hint = 0x7f090633;

 // aapt resource value: 0x7f090634
 public static int live_biz_pia_filter_more_tag_list = 0x7f090634;

 // aapt resource value: 0x7f090635
 public static int live_biz_pia_filter_more_tag_part = 0x7f090635;

 // aapt resource value: 0x7f090636
 public static int live_biz_pia_filter_more_words_list = 0x7f090636;

 // aapt resource value: 0x7f090637
 public static int live_biz_pia_filter_more_words_part = 0x7f090637;

 // aapt resource value: 0x7f090638
 public static int live_biz_pia_filter_sort_mode = 0x7f090638;

 // aapt resource value: 0x7f090639
 public static int live_biz_pia_group_empty = 0x7f090639;

 // aapt resource value: 0x7f09063a
 public static int live_biz_pia_group_entity = 0x7f09063a;

 // aapt resource value: 0x7f09063b
 public static int live_biz_pia_img_bgm_list_empty = 0x7f09063b;

 // aapt resource value: 0x7f09063c
 public static int live_biz_pia_menu_bar = 0x7f09063c;

 // aapt resource value: 0x7f09063d
 public static int live_biz_pia_more_confirm = 0x7f09063d;

 // aapt resource value: 0x7f09063e
 public static int live_biz_pia_more_panel = 0x7f09063e;

 // aapt resource value: 0x7f09063f
 public static int live_biz_pia_more_reset = 0x7f09063f;

 // aapt resource value: 0x7f090640
 public static int live_biz_pia_panel_controller = 0x7f090640;

 // aapt resource value: 0x7f090641
 public static int live_biz_pia_script_collection_list = 0x7f090641;

 // aapt resource value: 0x7f090642
 public static int live_biz_pia_script_content_hint = 0x7f090642;

 // aapt resource value: 0x7f090643
 public static int live_biz_pia_script_mine_list = 0x7f090643;

 // aapt resource value: 0x7f090644
 public static int live_biz_pia_script_search_list = 0x7f090644;

 // aapt resource value: 0x7f090645
 public static int live_biz_pia_scroll_to_top = 0x7f090645;

 // aapt resource value: 0x7f090646
 public static int live_biz_pia_search_bar = 0x7f090646;

 // aapt resource value: 0x7f090647
 public static int live_biz_pia_search_box = 0x7f090647;

 // aapt resource value: 0x7f090648
 public static int live_biz_pia_search_box_symbol = 0x7f090648;

 // aapt resource value: 0x7f090649
 public static int live_biz_pia_search_cancel = 0x7f090649;

 // aapt resource value: 0x7f09064a
 public static int live_biz_pia_search_et = 0x7f09064a;

 // aapt resource value: 0x7f09064b
 public static int live_biz_pia_search_et_clear = 0x7f09064b;

 // aapt resource value: 0x7f09064c
 public static int live_biz_pia_search_recommend_bg = 0x7f09064c;

 // aapt resource value: 0x7f09064d
 public static int live_biz_pia_search_recommend_bg_top = 0x7f09064d;

 // aapt resource value: 0x7f09064e
 public static int live_biz_pia_search_recommend_index = 0x7f09064e;

 // aapt resource value: 0x7f09064f
 public static int live_biz_pia_search_recommend_tags = 0x7f09064f;

 // aapt resource value: 0x7f090650
 public static int live_biz_pia_search_recommend_tags_wrapper = 0x7f090650;

 // aapt resource value: 0x7f090651
 public static int live_biz_pia_search_recommend_title = 0x7f090651;
}
