package host.resources;

/**
 * Color resource ids.
 */
public final class HostColorIds {
    /**
     * Fields are public and not final, so none of them is a compile-time constant. They cannot be
     * used as switch case labels, and each use reads the field's current value at run time, so an
     * assignment anywhere changes the id for every later reader. Values here run contiguously
     * upward by exactly one per field, from 0x7f0604d4 to 0x7f060650. That is 0x17c plus one, or
     * 381 entries, all distinct, so no two names share an id.
     */
    public static int host_color_ff4c2e_353535 = 0x7f0604d4;
    public static int host_color_ff4c41 = 0x7f0604d5;
    public static int host_color_ff5436 = 0x7f0604d6;
    public static int host_color_ff5d2d = 0x7f0604d7;
    public static int host_color_ff6981 = 0x7f0604d8;
    public static int host_color_ff6f7b = 0x7f0604d9;
    public static int host_color_ff7575_f0ffffff = 0x7f0604da;
    public static int host_color_ff7b47 = 0x7f0604db;
    public static int host_color_ff7b47_10 = 0x7f0604dc;
    public static int host_color_ff7b5d_33ffffff = 0x7f0604dd;
    public static int host_color_ff7c3a = 0x7f0604de;
    public static int host_color_ff7f7f8_0d7f7f8 = 0x7f0604df;
    public static int host_color_ff8960 = 0x7f0604e0;
    public static int host_color_ff8c8c_50 = 0x7f0604e1;
    public static int host_color_ff907e = 0x7f0604e2;
    public static int host_color_ff924e = 0x7f0604e3;
    public static int host_color_ff9282 = 0x7f0604e4;
    /**
     * Names are ordered by character code, which sorts digits before upper-case letters and
     * upper-case before lower-case. That is why this mixed-case name comes right before the next
     * upper-case one and ids still rise by one. A field added or renamed out of that order would
     * break the one-step sequence.
     */
    public static int host_color_ff967D = 0x7f0604e5;
    public static int host_color_ffF3E9EC_80000000 = 0x7f0604e6;
    public static int host_color_ffFFF6F8_ff372227 = 0x7f0604e7;
    public static int host_color_ffb4b4_7e3333 = 0x7f0604e8;
    public static int host_color_ffc56f = 0x7f0604e9;
    public static int host_color_ffc570 = 0x7f0604ea;
    public static int host_color_ffc5c5 = 0x7f0604eb;
    public static int host_color_ffc686_8c6b46 = 0x7f0604ec;
    public static int host_color_ffcccccc_33cccccc = 0x7f0604ed;
    public static int host_color_ffda99 = 0x7f0604ee;
    public static int host_color_ffdfdf_270f11 = 0x7f0604ef;
    public static int host_color_ffe2e2_1aff4444 = 0x7f0604f0;
    public static int host_color_ffeccb = 0x7f0604f1;
    public static int host_color_ffede8_2a2827 = 0x7f0604f2;
    public static int host_color_ffeee7 = 0x7f0604f3;
    public static int host_color_ffeeee_282828 = 0x7f0604f4;
    public static int host_color_ffefd0 = 0x7f0604f5;
    public static int host_color_fff1df_14ffffff = 0x7f0604f6;
    public static int host_color_fff1df_403226 = 0x7f0604f7;
    public static int host_color_fff1ef = 0x7f0604f8;
    public static int host_color_fff1ef_2a2a2a = 0x7f0604f9;
    public static int host_color_fff1f1f1_2a2a2a = 0x7f0604fa;
    public static int host_color_fff4f4 = 0x7f0604fb;
    public static int host_color_fff4f4_2a2828 = 0x7f0604fc;
    public static int host_color_fff5f5_282828 = 0x7f0604fd;
    public static int host_color_fff76442 = 0x7f0604fe;
    public static int host_color_fff7e3_353432 = 0x7f0604ff;
    /**
     * The id continues the same one-step sequence across the 0x7f0604ff to 0x7f060500 boundary.
     * The carry into the next hex digit does not skip any value.
     */
    public static int host_color_fff7f2_dark_fill2 = 0x7f060500;
    public static int host_color_fff8f1 = 0x7f060501;
    public static int host_color_fff9e7_fff9e7_20 = 0x7f060502;
    public static int host_color_fffaf3_3b2f20 = 0x7f060503;
    public static int host_color_fffdf6_33281a = 0x7f060504;
    public static int host_color_ffff4444 = 0x7f060505;
    public static int host_color_ffff4646_ff121212 = 0x7f060506;
    public static int host_color_ffff924e = 0x7f060507;
    public static int host_color_ffffead1_33fff0dd = 0x7f060508;
    public static int host_color_fffffbf9 = 0x7f060509;
    /**
     * Several names below start with the same prefix and differ only by suffix. Each is a separate
     * id one greater than the previous, so picking the wrong suffix silently resolves to a
     * different entry rather than failing.
     */
    public static int host_color_ffffff = 0x7f06050a;
    public static int host_color_ffffff_0 = 0x7f06050b;
    public static int host_color_ffffff_000000 = 0x7f06050c;
    public static int host_color_ffffff_00000000 = 0x7f06050d;
    public static int host_color_ffffff_00ff4444 = 0x7f06050e;
    public static int host_color_ffffff_08edeff5 = 0x7f06050f;
    public static int host_color_ffffff_0_000000_70 = 0x7f060510;
    public static int host_color_ffffff_0_131313_0 = 0x7f060511;
    public static int host_color_ffffff_0affffff = 0x7f060512;
    public static int host_color_ffffff_0fffffff = 0x7f060513;
    public static int host_color_ffffff_111111 = 0x7f060514;
    public static int host_color_ffffff_121212 = 0x7f060515;
    public static int host_color_ffffff_121212_00 = 0x7f060516;
    public static int host_color_ffffff_121212_f4 = 0x7f060517;
    public static int host_color_ffffff_131313 = 0x7f060518;
    public static int host_color_ffffff_14ffffff = 0x7f060519;
    public static int host_color_ffffff_1a1a1b = 0x7f06051a;
    public static int host_color_ffffff_1a8d8d91 = 0x7f06051b;
    public static int host_color_ffffff_1affffff = 0x7f06051c;
    public static int host_color_ffffff_1b1b1b = 0x7f06051d;
    public static int host_color_ffffff_1c1c1e = 0x7f06051e;
    public static int host_color_ffffff_1d1d1d = 0x7f06051f;
    public static int host_color_ffffff_1d1f20 = 0x7f060520;
    public static int host_color_ffffff_1e1e1e = 0x7f060521;
    public static int host_color_ffffff_1f1f1f = 0x7f060522;
    public static int host_color_ffffff_202020 = 0x7f060523;
    public static int host_color_ffffff_212121 = 0x7f060524;
    public static int host_color_ffffff_25252d = 0x7f060525;
    public static int host_color_ffffff_262222 = 0x7f060526;
    public static int host_color_ffffff_26ffffff = 0x7f060527;
    public static int host_color_ffffff_282828 = 0x7f060528;
    public static int host_color_ffffff_2a2a2a = 0x7f060529;
    public static int host_color_ffffff_2c2c3c = 0x7f06052a;
    public static int host_color_ffffff_2d3747 = 0x7f06052b;
    public static int host_color_ffffff_2e3849 = 0x7f06052c;
    public static int host_color_ffffff_30 = 0x7f06052d;
    public static int host_color_ffffff_333333 = 0x7f06052e;
    public static int host_color_ffffff_33ffffff = 0x7f06052f;
    public static int host_color_ffffff_353535 = 0x7f060530;
    public static int host_color_ffffff_363636 = 0x7f060531;
    public static int host_color_ffffff_373a3f = 0x7f060532;
    public static int host_color_ffffff_392222 = 0x7f060533;
    public static int host_color_ffffff_393b3e = 0x7f060534;
    public static int host_color_ffffff_3a3a3a = 0x7f060535;
    public static int host_color_ffffff_3d3636 = 0x7f060536;
    public static int host_color_ffffff_3e5856 = 0x7f060537;
    public static int host_color_ffffff_40 = 0x7f060538;
    public static int host_color_ffffff_444444 = 0x7f060539;
    public static int host_color_ffffff_4d4d4d = 0x7f06053a;
    public static int host_color_ffffff_4dffffff = 0x7f06053b;
    public static int host_color_ffffff_50 = 0x7f06053c;
    public static int host_color_ffffff_60 = 0x7f06053d;
    public static int host_color_ffffff_664d4d4d = 0x7f06053e;
    public static int host_color_ffffff_70 = 0x7f06053f;
    public static int host_color_ffffff_75 = 0x7f060540;
    public static int host_color_ffffff_80 = 0x7f060541;
    public static int host_color_ffffff_80ffffff = 0x7f060542;
    public static int host_color_ffffff_888888 = 0x7f060543;
    public static int host_color_ffffff_8d8d91 = 0x7f060544;
    public static int host_color_ffffff_99ffffff = 0x7f060545;
    public static int host_color_ffffff_acacaf = 0x7f060546;
    public static int host_color_ffffff_c0ffffff = 0x7f060547;
    public static int host_color_ffffff_cc000000 = 0x7f060548;
    public static int host_color_ffffff_cfcfcf = 0x7f060549;
    public static int host_color_ffffff_dcdcdc = 0x7f06054a;
    public static int host_color_ffffff_e6ffffff = 0x7f06054b;
    public static int host_color_ffffff_ebf1fa = 0x7f06054c;
    public static int host_color_ffffff_f7f7f8 = 0x7f06054d;
    public static int host_color_ffffff_ff4477 = 0x7f06054e;
    public static int host_color_ffffffff_1fffffff = 0x7f06054f;
    /**
     * Entries switch from hex-style suffixes to word suffixes here. The ids keep rising by one, so
     * sort position alone, not naming style, decides each value.
     */
    public static int host_color_grayBackgroundColor = 0x7f060550;
    public static int host_color_grayBackgroundColorAlpha05 = 0x7f060551;
    public static int host_color_grayBackgroundColorAlpha07 = 0x7f060552;
    public static int host_color_grayBackgroundColor_black = 0x7f060553;
    public static int host_color_grayBackgroundColor_darkFill1 = 0x7f060554;
    public static int host_color_grayBackgroundColor_darkFill2 = 0x7f060555;
    public static int host_color_grayBackgroundColor_darkFill3 = 0x7f060556;
    public static int host_color_grayBackgroundColor_darkPageColor = 0x7f060557;
    public static int host_color_grayBackgroundColor_line1 = 0x7f060558;
    public static int host_color_grayFillColor = 0x7f060559;
    public static int host_color_grayFillColor_black = 0x7f06055a;
    public static int host_color_grayFillColor_darkFill1 = 0x7f06055b;
    public static int host_color_grayFillColor_darkFill2 = 0x7f06055c;
    public static int host_color_grayFillColor_darkFill3 = 0x7f06055d;
    public static int host_color_grayFillColor_darkPageColor = 0x7f06055e;
    public static int host_color_grayWhite = 0x7f06055f;
    public static int host_color_gray_f5f5f5 = 0x7f060560;
    public static int host_color_green = 0x7f060561;
    public static int host_color_image_select_more_bg = 0x7f060562;
    public static int host_color_image_select_more_text = 0x7f060563;
    public static int host_color_lightTextColor = 0x7f060564;
    public static int host_color_lightTextColor_noDark = 0x7f060565;
    public static int host_color_lineColor1 = 0x7f060566;
    public static int host_color_lineColor1_black = 0x7f060567;
    public static int host_color_lineColor1_darkFill1 = 0x7f060568;
    public static int host_color_lineColor1_darkFill3 = 0x7f060569;
    public static int host_color_lineColor2 = 0x7f06056a;
    public static int host_color_lineColor2_black = 0x7f06056b;
    public static int host_color_lineColor2_darkFill1 = 0x7f06056c;
    public static int host_color_lineColor2_darkFill2 = 0x7f06056d;
    public static int host_color_lineColor2_darkFill3 = 0x7f06056e;
    public static int host_color_lineColor2_darkPageColor = 0x7f06056f;
    public static int host_color_lineColor2_darkPageColor_alpha_30 = 0x7f060570;
    public static int host_color_listTitleColor = 0x7f060571;
    public static int host_color_mediumTextColor = 0x7f060572;
    public static int host_color_neutralColor = 0x7f060573;
    /**
     * These names share a prefix with a word in place of a hex group. They are ordinary entries in
     * the same sequence and hold ids like the rest.
     */
    public static int host_color_null_111111 = 0x7f060574;
    public static int host_color_null_121212 = 0x7f060575;
    public static int host_color_null_1b1b1b = 0x7f060576;
    public static int host_color_null_282828 = 0x7f060577;
    public static int host_color_null_444444 = 0x7f060578;
    public static int host_color_null_66666b = 0x7f060579;
    public static int host_color_null_8d8d91 = 0x7f06057a;
    public static int host_color_null_cfcfcf = 0x7f06057b;
    public static int host_color_null_dcdcdc = 0x7f06057c;
    public static int host_color_purple = 0x7f06057d;
    public static int host_color_qy_detail_page_bar = 0x7f06057e;
    public static int host_color_read_book_bookTopTitle = 0x7f06057f;
    public static int host_color_read_book_descColor = 0x7f060580;
    public static int host_color_read_book_lineColor = 0x7f060581;
    public static int host_color_read_book_textColor = 0x7f060582;
    public static int host_color_read_book_titleColor = 0x7f060583;
    public static int host_color_regularTextColor = 0x7f060584;
    public static int host_color_share_dialog_receive_vip_text = 0x7f060585;
    public static int host_color_staggered_dark_dislike = 0x7f060586;
    public static int host_color_textColor = 0x7f060587;
    public static int host_color_textColorAlpha03 = 0x7f060588;
    public static int host_color_textColorAlpha06 = 0x7f060589;
    public static int host_color_textColorAlpha07 = 0x7f06058a;
    public static int host_color_textColorAlpha08 = 0x7f06058b;
    public static int host_color_textColorAlpha09 = 0x7f06058c;
    public static int host_color_textColor_noDark = 0x7f06058d;
    public static int host_color_textLinkColor = 0x7f06058e;
    public static int host_color_titleColor = 0x7f06058f;
    public static int host_color_titleColor_noDark = 0x7f060590;
    public static int host_color_translucent_00ffffff = 0x7f060591;
    public static int host_color_white = 0x7f060592;
    public static int host_color_white_10 = 0x7f060593;
    public static int host_color_white_12 = 0x7f060594;
    public static int host_color_white_20 = 0x7f060595;
    public static int host_color_white_25 = 0x7f060596;
    public static int host_color_white_3 = 0x7f060597;
    public static int host_color_white_30 = 0x7f060598;
    public static int host_color_white_40 = 0x7f060599;
    public static int host_color_white_5 = 0x7f06059a;
    public static int host_color_white_50 = 0x7f06059b;
    public static int host_color_white_60 = 0x7f06059c;
    public static int host_color_white_70 = 0x7f06059d;
    public static int host_color_white_8 = 0x7f06059e;
    public static int host_color_white_80 = 0x7f06059f;
    public static int host_color_white_90 = 0x7f0605a0;
    public static int host_color_white_black = 0x7f0605a1;
    public static int host_color_white_darkFill1 = 0x7f0605a2;
    public static int host_color_white_darkFill2 = 0x7f0605a3;
    public static int host_color_white_darkFill3 = 0x7f0605a4;
    public static int host_color_white_darkPageColor = 0x7f0605a5;
    public static int host_color_white_ffffff = 0x7f0605a6;
    public static int host_color_xmRed = 0x7f0605a7;
    public static int host_color_xmRedAlpha01 = 0x7f0605a8;
    public static int host_color_xmRedAlpha01_grayWhite = 0x7f0605a9;
    public static int host_color_xmRedAlpha01_white = 0x7f0605aa;
    public static int host_color_xmRedAlpha02 = 0x7f0605ab;
    public static int host_color_xmRedAlpha02_grayWhite = 0x7f0605ac;
    public static int host_color_xmRedAlpha02_white = 0x7f0605ad;
    public static int host_color_xmRedAlpha03 = 0x7f0605ae;
    public static int host_color_xmRedAlpha03_grayWhite = 0x7f0605af;
    public static int host_color_xmRedAlpha03_white = 0x7f0605b0;
    public static int host_color_xmRedAlpha04 = 0x7f0605b1;
    public static int host_color_xmRedAlpha04_grayWhite = 0x7f0605b2;
    public static int host_color_xmRedAlpha04_white = 0x7f0605b3;
    public static int host_color_xmRedAlpha05 = 0x7f0605b4;
    public static int host_color_xmRedAlpha05_grayWhite = 0x7f0605b5;
    public static int host_color_xmRedAlpha05_white = 0x7f0605b6;
    public static int host_color_xmRedAlpha06 = 0x7f0605b7;
    public static int host_color_xmRedAlpha06_grayWhite = 0x7f0605b8;
    public static int host_color_xmRedAlpha06_white = 0x7f0605b9;
    public static int host_color_xmRedAlpha07 = 0x7f0605ba;
    public static int host_color_xmRedAlpha07_grayWhite = 0x7f0605bb;
    public static int host_color_xmRedAlpha07_white = 0x7f0605bc;
    public static int host_color_xmRedAlpha08 = 0x7f0605bd;
    public static int host_color_xmRedAlpha08_grayWhite = 0x7f0605be;
    public static int host_color_xmRedAlpha08_white = 0x7f0605bf;
    public static int host_color_xmRedAlpha09 = 0x7f0605c0;
    public static int host_color_xmRedAlpha09_grayWhite = 0x7f0605c1;
    public static int host_color_xmRedAlpha09_white = 0x7f0605c2;
    public static int host_color_xmRed_grayWhite = 0x7f0605c3;
    public static int host_color_xmRed_white = 0x7f0605c4;
    public static int host_color_yello = 0x7f0605c5;
    public static int host_color_yello1 = 0x7f0605c6;
    public static int host_color_yello107 = 0x7f0605c7;
    public static int host_color_yello1_alpha07 = 0x7f0605c8;
    public static int host_color_yello1_alpha50 = 0x7f0605c9;
    /**
     * From here names no longer share the host_color_ prefix. The ids still continue the same
     * contiguous run without a gap.
     */
    public static int host_dialog_invite_code_submit_btn = 0x7f0605ca;
    public static int host_elderly_theme_bottom_tab_text_selector = 0x7f0605cb;
    public static int host_f8f8f8_33ffffff = 0x7f0605cc;
    public static int host_feed_orange_bg = 0x7f0605cd;
    public static int host_gray = 0x7f0605ce;
    public static int host_gray_9B9B9B = 0x7f0605cf;
    public static int host_gray_f9f9fa = 0x7f0605d0;
    public static int host_guide_bg_color = 0x7f0605d1;
    public static int host_half_transparent_black = 0x7f0605d2;
    public static int host_item_border_color = 0x7f0605d3;
    public static int host_item_pressed_1 = 0x7f0605d4;
    public static int host_jssdk_dddddd_66666b = 0x7f0605d5;
    public static int host_jssdk_title_color = 0x7f0605d6;
    public static int host_jssdk_title_color_1 = 0x7f0605d7;
    public static int host_light_gray = 0x7f0605d8;
    public static int host_main_background = 0x7f0605d9;
    public static int host_my_space_record_bg_press = 0x7f0605da;
    public static int host_orange = 0x7f0605db;
    public static int host_pickerview_bgColor_overlay = 0x7f0605dc;
    public static int host_pickerview_bg_topbar = 0x7f0605dd;
    public static int host_pickerview_timebtn_nor = 0x7f0605de;
    public static int host_pickerview_timebtn_pre = 0x7f0605df;
    public static int host_pickerview_topbar_title = 0x7f0605e0;
    public static int host_play_page_comment_like_count_text_color_selector = 0x7f0605e1;
    public static int host_player_progress_1_new = 0x7f0605e2;
    public static int host_player_progress_bg = 0x7f0605e3;
    public static int host_player_progress_bg_dark = 0x7f0605e4;
    public static int host_psts_deactive_text_color = 0x7f0605e5;
    public static int host_radio_button_selected_color = 0x7f0605e6;
    public static int host_radio_button_unselected_color = 0x7f0605e7;
    /**
     * Entries with the host_read_color_ prefix continue in character-code order, mixing upper- and
     * lower-case hex in their names. The last of them, at 0x7f060650, ends the run shown in this
     * class.
     */
    public static int host_read_color_000000 = 0x7f0605e8;
    public static int host_read_color_007aff = 0x7f0605e9;
    public static int host_read_color_00842d = 0x7f0605ea;
    public static int host_read_color_00cfb8 = 0x7f0605eb;
    public static int host_read_color_00d02f = 0x7f0605ec;
    public static int host_read_color_00ffffff = 0x7f0605ed;
    public static int host_read_color_03c088 = 0x7f0605ee;
    public static int host_read_color_04d6c7 = 0x7f0605ef;
    public static int host_read_color_073B53 = 0x7f0605f0;
    public static int host_read_color_09658e = 0x7f0605f1;
    public static int host_read_color_0aea6347 = 0x7f0605f2;
    public static int host_read_color_0d7aff = 0x7f0605f3;
    public static int host_read_color_109c66 = 0x7f0605f4;
    public static int host_read_color_111111 = 0x7f0605f5;
    public static int host_read_color_121212 = 0x7f0605f6;
    public static int host_read_color_12ccbf = 0x7f0605f7;
    public static int host_read_color_131313 = 0x7f0605f8;
    public static int host_read_color_134D48 = 0x7f0605f9;
    public static int host_read_color_142712 = 0x7f0605fa;
    public static int host_read_color_151515 = 0x7f0605fb;
    public static int host_read_color_19000000 = 0x7f0605fc;
    public static int host_read_color_1A_333333 = 0x7f0605fd;
    public static int host_read_color_1A_999999 = 0x7f0605fe;
    public static int host_read_color_1a03c088 = 0x7f0605ff;
    public static int host_read_color_1a2f442e = 0x7f060600;
    public static int host_read_color_1a509add = 0x7f060601;
    public static int host_read_color_1ab9c3c9 = 0x7f060602;
    public static int host_read_color_1ad8d8d8 = 0x7f060603;
    public static int host_read_color_1aff9a65 = 0x7f060604;
    public static int host_read_color_1affffff = 0x7f060605;
    public static int host_read_color_1b1b1b = 0x7f060606;
    public static int host_read_color_1c1d20 = 0x7f060607;
    public static int host_read_color_1c2e1a = 0x7f060608;
    public static int host_read_color_1dc04d = 0x7f060609;
    public static int host_read_color_20_999999 = 0x7f06060a;
    public static int host_read_color_234477 = 0x7f06060b;
    public static int host_read_color_24756e = 0x7f06060c;
    public static int host_read_color_2603c088 = 0x7f06060d;
    public static int host_read_color_263e3417 = 0x7f06060e;
    public static int host_read_color_26509add = 0x7f06060f;
    public static int host_read_color_267e6666 = 0x7f060610;
    public static int host_read_color_26b9c3c9 = 0x7f060611;
    public static int host_read_color_26ed512e = 0x7f060612;
    public static int host_read_color_26f87f40 = 0x7f060613;
    public static int host_read_color_2a2a2a = 0x7f060614;
    public static int host_read_color_2d2d2f = 0x7f060615;
    public static int host_read_color_2f442e = 0x7f060616;
    public static int host_read_color_31b9dd = 0x7f060617;
    public static int host_read_color_323339 = 0x7f060618;
    public static int host_read_color_3303c088 = 0x7f060619;
    public static int host_read_color_331c2e1a = 0x7f06061a;
    public static int host_read_color_332f442e = 0x7f06061b;
    public static int host_read_color_333333 = 0x7f06061c;
    public static int host_read_color_333333_509add = 0x7f06061d;
    public static int host_read_color_333333_9da8b2 = 0x7f06061e;
    public static int host_read_color_333333_cfcfcf = 0x7f06061f;
    public static int host_read_color_33509add = 0x7f060620;
    public static int host_read_color_33b9c3c9 = 0x7f060621;
    public static int host_read_color_33ea6347 = 0x7f060622;
    public static int host_read_color_33ed512e = 0x7f060623;
    public static int host_read_color_33ff9a65 = 0x7f060624;
    public static int host_read_color_353640 = 0x7f060625;
    public static int host_read_color_3D94FA = 0x7f060626;
    public static int host_read_color_3d3e48 = 0x7f060627;
    public static int host_read_color_3d3e49 = 0x7f060628;
    public static int host_read_color_3e3417 = 0x7f060629;
    public static int host_read_color_3e4449 = 0x7f06062a;
    public static int host_read_color_3f3f3f = 0x7f06062b;
    public static int host_read_color_40000000 = 0x7f06062c;
    public static int host_read_color_405EBB8F = 0x7f06062d;
    public static int host_read_color_406798D0 = 0x7f06062e;
    public static int host_read_color_40E48C83 = 0x7f06062f;
    public static int host_read_color_40EDA076 = 0x7f060630;
    public static int host_read_color_40FF4646 = 0x7f060631;
    public static int host_read_color_433030 = 0x7f060632;
    public static int host_read_color_444444 = 0x7f060633;
    public static int host_read_color_4990E2 = 0x7f060634;
    public static int host_read_color_4D_333333 = 0x7f060635;
    public static int host_read_color_4cc0dd = 0x7f060636;
    public static int host_read_color_4d000000 = 0x7f060637;
    public static int host_read_color_4d03c088 = 0x7f060638;
    public static int host_read_color_4d2f442e = 0x7f060639;
    public static int host_read_color_4d3e3417 = 0x7f06063a;
    public static int host_read_color_4d509add = 0x7f06063b;
    public static int host_read_color_4d513f3f = 0x7f06063c;
    public static int host_read_color_4d9da8b2 = 0x7f06063d;
    public static int host_read_color_4df87f40 = 0x7f06063e;
    public static int host_read_color_4dfb675d = 0x7f06063f;
    public static int host_read_color_4dffdbdb = 0x7f060640;
    public static int host_read_color_4dfff1c7 = 0x7f060641;
    public static int host_read_color_509add = 0x7f060642;
    public static int host_read_color_513f3f = 0x7f060643;
    public static int host_read_color_514c3b = 0x7f060644;
    public static int host_read_color_51585f = 0x7f060645;
    public static int host_read_color_517eb0 = 0x7f060646;
    public static int host_read_color_52525a = 0x7f060647;
    public static int host_read_color_52cec5 = 0x7f060648;
    public static int host_read_color_566073 = 0x7f060649;
    public static int host_read_color_575c63 = 0x7f06064a;
    public static int host_read_color_588ff1 = 0x7f06064b;
    public static int host_read_color_58bdb6 = 0x7f06064c;
    public static int host_read_color_5903c088 = 0x7f06064d;
    public static int host_read_color_59509add = 0x7f06064e;
    public static int host_read_color_5972737a = 0x7f06064f;
    public static int host_read_color_59a7aab1 = 0x7f060650;
}
