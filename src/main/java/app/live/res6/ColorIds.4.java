package app.live.res6;

/**
 * Color resource ids.
 */
public final class ColorIds {
    /**
     * These fields are public static but not final. Any code can reassign one at runtime, and none
     * is a compile-time constant, so they cannot be used as case labels in a switch statement.
     */
    public static int host_color_faf6ed_332d1f = 2131100843;
    public static int host_color_fafafafa_33000000 = 2131100844;
    public static int host_color_fafafafa_fa262626 = 2131100845;
    public static int host_color_fb5a35 = 2131100846;
    public static int host_color_fb9c8b = 2131100847;
    public static int host_color_fbfbfb_1e1e1e = 2131100848;
    public static int host_color_fbfbfb_33281a = 2131100849;
    public static int host_color_fc4f1b = 2131100850;
    public static int host_color_fc5341 = 2131100851;
    public static int host_color_fc5832 = 2131100852;
    public static int host_color_fc7777 = 2131100853;
    public static int host_color_fc8859 = 2131100854;
    public static int host_color_fcede9_2a2827 = 2131100855;
    public static int host_color_fcfbf7 = 2131100856;
    public static int host_color_fe933d = 2131100857;
    public static int host_color_fef6e9_353432 = 2131100858;
    public static int host_color_fef7f4_0affffff = 2131100859;
    /**
     * Mixed-case hex in a name is kept exactly as written. A field name is matched character for
     * character, so changing its case would break every reference to it.
     */
    public static int host_color_ff0DD09F_23CEA3 = 2131100860;
    public static int host_color_ff272730 = 2131100861;
    public static int host_color_ff2a2a2a = 2131100862;
    public static int host_color_ff2c77 = 2131100863;
    public static int host_color_ff343434 = 2131100864;
    public static int host_color_ff431c = 2131100865;
    public static int host_color_ff4444 = 2131100866;
    /**
     * Several names share the same leading hex and differ only by suffix, such as
     * host_color_ff4444 and host_color_ff4444_10. Each is still a separate id, and no field is
     * derived from another.
     */
    public static int host_color_ff4444_10 = 2131100867;
    public static int host_color_ff4444_131313 = 2131100868;
    public static int host_color_ff4444_1e1e1e = 2131100869;
    public static int host_color_ff4444_282828 = 2131100870;
    public static int host_color_ff4444_444444 = 2131100871;
    public static int host_color_ff4444_666666 = 2131100872;
    public static int host_color_ff4444_E46A3B = 2131100873;
    public static int host_color_ff4444_dcdcdc = 2131100874;
    public static int host_color_ff4444_f8f8fa = 2131100875;
    public static int host_color_ff4444_ff6060 = 2131100876;
    public static int host_color_ff4477_ff85A6 = 2131100877;
    public static int host_color_ff4646 = 2131100878;
    public static int host_color_ff4646_282828 = 2131100879;
    public static int host_color_ff4840 = 2131100880;
    public static int host_color_ff4b61 = 2131100881;
    public static int host_color_ff4c2e = 2131100882;
    public static int host_color_ff4c2e_131313 = 2131100883;
    public static int host_color_ff4c2e_353535 = 2131100884;
    public static int host_color_ff4c41 = 2131100885;
    public static int host_color_ff5436 = 2131100886;
    public static int host_color_ff5d2d = 2131100887;
    public static int host_color_ff6981 = 2131100888;
    public static int host_color_ff6f7b = 2131100889;
    public static int host_color_ff7575_f0ffffff = 2131100890;
    public static int host_color_ff7b47 = 2131100891;
    public static int host_color_ff7b47_10 = 2131100892;
    public static int host_color_ff7b5d_33ffffff = 2131100893;
    public static int host_color_ff7c3a = 2131100894;
    public static int host_color_ff7f7f8_0d7f7f8 = 2131100895;
    public static int host_color_ff8960 = 2131100896;
    public static int host_color_ff8c8c_50 = 2131100897;
    public static int host_color_ff907e = 2131100898;
    public static int host_color_ff924e = 2131100899;
    public static int host_color_ff9282 = 2131100900;
    public static int host_color_ff967D = 2131100901;
    public static int host_color_ffF3E9EC_80000000 = 2131100902;
    public static int host_color_ffFFF6F8_ff372227 = 2131100903;
    public static int host_color_ffb4b4_7e3333 = 2131100904;
    public static int host_color_ffc56f = 2131100905;
    public static int host_color_ffc570 = 2131100906;
    public static int host_color_ffc5c5 = 2131100907;
    public static int host_color_ffc686_8c6b46 = 2131100908;
    public static int host_color_ffcccccc_33cccccc = 2131100909;
    public static int host_color_ffda99 = 2131100910;
    public static int host_color_ffdfdf_270f11 = 2131100911;
    public static int host_color_ffe2e2_1aff4444 = 2131100912;
    public static int host_color_ffeccb = 2131100913;
    public static int host_color_ffede8_2a2827 = 2131100914;
    public static int host_color_ffeee7 = 2131100915;
    public static int host_color_ffeeee_282828 = 2131100916;
    public static int host_color_ffefd0 = 2131100917;
    public static int host_color_fff1df_14ffffff = 2131100918;
    public static int host_color_fff1df_403226 = 2131100919;
    public static int host_color_fff1ef = 2131100920;
    public static int host_color_fff1ef_2a2a2a = 2131100921;
    public static int host_color_fff1f1f1_2a2a2a = 2131100922;
    public static int host_color_fff4f4 = 2131100923;
    public static int host_color_fff4f4_2a2828 = 2131100924;
    public static int host_color_fff5f5_282828 = 2131100925;
    public static int host_color_fff76442 = 2131100926;
    public static int host_color_fff7e3_353432 = 2131100927;
    public static int host_color_fff7f2_dark_fill2 = 2131100928;
    public static int host_color_fff8f1 = 2131100929;
    public static int host_color_fff9e7_fff9e7_20 = 2131100930;
    public static int host_color_fffaf3_3b2f20 = 2131100931;
    public static int host_color_fffdf6_33281a = 2131100932;
    public static int host_color_ffff4444 = 2131100933;
    public static int host_color_ffff4646_ff121212 = 2131100934;
    public static int host_color_ffff924e = 2131100935;
    public static int host_color_ffffead1_33fff0dd = 2131100936;
    public static int host_color_fffffbf9 = 2131100937;
    public static int host_color_ffffff = 2131100938;
    public static int host_color_ffffff_0 = 2131100939;
    public static int host_color_ffffff_000000 = 2131100940;
    /**
     * host_color_ffffff_000000 and host_color_ffffff_00000000 look alike but hold different ids,
     * 2131100940 and 2131100941. The lookup must use the exact field that is meant.
     */
    public static int host_color_ffffff_00000000 = 2131100941;
    public static int host_color_ffffff_00ff4444 = 2131100942;
    public static int host_color_ffffff_08edeff5 = 2131100943;
    public static int host_color_ffffff_0_000000_70 = 2131100944;
    public static int host_color_ffffff_0_131313_0 = 2131100945;
    public static int host_color_ffffff_0affffff = 2131100946;
    public static int host_color_ffffff_0fffffff = 2131100947;
    public static int host_color_ffffff_111111 = 2131100948;
    public static int host_color_ffffff_121212 = 2131100949;
    public static int host_color_ffffff_121212_00 = 2131100950;
    public static int host_color_ffffff_121212_f4 = 2131100951;
    public static int host_color_ffffff_131313 = 2131100952;
    public static int host_color_ffffff_14ffffff = 2131100953;
    public static int host_color_ffffff_1a1a1b = 2131100954;
    public static int host_color_ffffff_1a8d8d91 = 2131100955;
    public static int host_color_ffffff_1affffff = 2131100956;
    public static int host_color_ffffff_1b1b1b = 2131100957;
    public static int host_color_ffffff_1c1c1e = 2131100958;
    public static int host_color_ffffff_1d1d1d = 2131100959;
    public static int host_color_ffffff_1d1f20 = 2131100960;
    public static int host_color_ffffff_1e1e1e = 2131100961;
    public static int host_color_ffffff_1f1f1f = 2131100962;
    public static int host_color_ffffff_202020 = 2131100963;
    public static int host_color_ffffff_212121 = 2131100964;
    public static int host_color_ffffff_25252d = 2131100965;
    public static int host_color_ffffff_262222 = 2131100966;
    public static int host_color_ffffff_26ffffff = 2131100967;
    public static int host_color_ffffff_282828 = 2131100968;
    public static int host_color_ffffff_2a2a2a = 2131100969;
    public static int host_color_ffffff_2c2c3c = 2131100970;
    public static int host_color_ffffff_2d3747 = 2131100971;
    public static int host_color_ffffff_2e3849 = 2131100972;
    public static int host_color_ffffff_30 = 2131100973;
    public static int host_color_ffffff_333333 = 2131100974;
    public static int host_color_ffffff_33ffffff = 2131100975;
    public static int host_color_ffffff_353535 = 2131100976;
    public static int host_color_ffffff_363636 = 2131100977;
    public static int host_color_ffffff_373a3f = 2131100978;
    public static int host_color_ffffff_392222 = 2131100979;
    public static int host_color_ffffff_393b3e = 2131100980;
    public static int host_color_ffffff_3a3a3a = 2131100981;
    public static int host_color_ffffff_3d3636 = 2131100982;
    public static int host_color_ffffff_3e5856 = 2131100983;
    public static int host_color_ffffff_40 = 2131100984;
    public static int host_color_ffffff_444444 = 2131100985;
    public static int host_color_ffffff_4d4d4d = 2131100986;
    public static int host_color_ffffff_4dffffff = 2131100987;
    public static int host_color_ffffff_50 = 2131100988;
    public static int host_color_ffffff_60 = 2131100989;
    public static int host_color_ffffff_664d4d4d = 2131100990;
    public static int host_color_ffffff_70 = 2131100991;
    public static int host_color_ffffff_75 = 2131100992;
    public static int host_color_ffffff_80 = 2131100993;
    public static int host_color_ffffff_80ffffff = 2131100994;
    public static int host_color_ffffff_888888 = 2131100995;
    public static int host_color_ffffff_8d8d91 = 2131100996;
    public static int host_color_ffffff_99ffffff = 2131100997;
    public static int host_color_ffffff_acacaf = 2131100998;
    public static int host_color_ffffff_c0ffffff = 2131100999;
    public static int host_color_ffffff_cc000000 = 2131101000;
    public static int host_color_ffffff_cfcfcf = 2131101001;
    public static int host_color_ffffff_dcdcdc = 2131101002;
    public static int host_color_ffffff_e6ffffff = 2131101003;
    public static int host_color_ffffff_ebf1fa = 2131101004;
    public static int host_color_ffffff_f7f7f8 = 2131101005;
    public static int host_color_ffffff_ff4477 = 2131101006;
    public static int host_color_ffffffff_1fffffff = 2131101007;
    /**
     * The word-named fields continue the same sequence with no gap. host_color_grayBackgroundColor
     * is exactly one more than the previous field, 2131101007 + 1 = 2131101008.
     */
    public static int host_color_grayBackgroundColor = 2131101008;
    public static int host_color_grayBackgroundColorAlpha05 = 2131101009;
    public static int host_color_grayBackgroundColorAlpha07 = 2131101010;
    public static int host_color_grayBackgroundColor_black = 2131101011;
    public static int host_color_grayBackgroundColor_darkFill1 = 2131101012;
    public static int host_color_grayBackgroundColor_darkFill2 = 2131101013;
    public static int host_color_grayBackgroundColor_darkFill3 = 2131101014;
    public static int host_color_grayBackgroundColor_darkPageColor = 2131101015;
    public static int host_color_grayBackgroundColor_line1 = 2131101016;
    public static int host_color_grayFillColor = 2131101017;
    public static int host_color_grayFillColor_black = 2131101018;
    public static int host_color_grayFillColor_darkFill1 = 2131101019;
    public static int host_color_grayFillColor_darkFill2 = 2131101020;
    public static int host_color_grayFillColor_darkFill3 = 2131101021;
    public static int host_color_grayFillColor_darkPageColor = 2131101022;
    public static int host_color_grayWhite = 2131101023;
    public static int host_color_gray_f5f5f5 = 2131101024;
    public static int host_color_green = 2131101025;
    public static int host_color_image_select_more_bg = 2131101026;
    public static int host_color_image_select_more_text = 2131101027;
    public static int host_color_lightTextColor = 2131101028;
    public static int host_color_lightTextColor_noDark = 2131101029;
    public static int host_color_lineColor1 = 2131101030;
    public static int host_color_lineColor1_black = 2131101031;
    public static int host_color_lineColor1_darkFill1 = 2131101032;
    public static int host_color_lineColor1_darkFill3 = 2131101033;
    public static int host_color_lineColor2 = 2131101034;
    public static int host_color_lineColor2_black = 2131101035;
    public static int host_color_lineColor2_darkFill1 = 2131101036;
    public static int host_color_lineColor2_darkFill2 = 2131101037;
    public static int host_color_lineColor2_darkFill3 = 2131101038;
    public static int host_color_lineColor2_darkPageColor = 2131101039;
    public static int host_color_lineColor2_darkPageColor_alpha_30 = 2131101040;
    public static int host_color_listTitleColor = 2131101041;
    public static int host_color_mediumTextColor = 2131101042;
    public static int host_color_neutralColor = 2131101043;
    /**
     * The "null" part of these names is an ordinary identifier fragment. Each field holds a normal
     * non-zero int id like every other entry in the class.
     */
    public static int host_color_null_111111 = 2131101044;
    public static int host_color_null_121212 = 2131101045;
    public static int host_color_null_1b1b1b = 2131101046;
    public static int host_color_null_282828 = 2131101047;
    public static int host_color_null_444444 = 2131101048;
    public static int host_color_null_66666b = 2131101049;
    public static int host_color_null_8d8d91 = 2131101050;
    public static int host_color_null_cfcfcf = 2131101051;
    public static int host_color_null_dcdcdc = 2131101052;
    public static int host_color_purple = 2131101053;
    public static int host_color_qy_detail_page_bar = 2131101054;
    public static int host_color_read_book_bookTopTitle = 2131101055;
    public static int host_color_read_book_descColor = 2131101056;
    public static int host_color_read_book_lineColor = 2131101057;
    public static int host_color_read_book_textColor = 2131101058;
    public static int host_color_read_book_titleColor = 2131101059;
    public static int host_color_regularTextColor = 2131101060;
    public static int host_color_share_dialog_receive_vip_text = 2131101061;
    public static int host_color_staggered_dark_dislike = 2131101062;
    public static int host_color_textColor = 2131101063;
    public static int host_color_textColorAlpha03 = 2131101064;
    public static int host_color_textColorAlpha06 = 2131101065;
    public static int host_color_textColorAlpha07 = 2131101066;
    public static int host_color_textColorAlpha08 = 2131101067;
    public static int host_color_textColorAlpha09 = 2131101068;
    public static int host_color_textColor_noDark = 2131101069;
    public static int host_color_textLinkColor = 2131101070;
    public static int host_color_titleColor = 2131101071;
    public static int host_color_titleColor_noDark = 2131101072;
    public static int host_color_translucent_00ffffff = 2131101073;
    public static int host_color_white = 2131101074;
    public static int host_color_white_10 = 2131101075;
    public static int host_color_white_12 = 2131101076;
    public static int host_color_white_20 = 2131101077;
    public static int host_color_white_25 = 2131101078;
    public static int host_color_white_3 = 2131101079;
    public static int host_color_white_30 = 2131101080;
    public static int host_color_white_40 = 2131101081;
    public static int host_color_white_5 = 2131101082;
    public static int host_color_white_50 = 2131101083;
    public static int host_color_white_60 = 2131101084;
    public static int host_color_white_70 = 2131101085;
    public static int host_color_white_8 = 2131101086;
    public static int host_color_white_80 = 2131101087;
    public static int host_color_white_90 = 2131101088;
    public static int host_color_white_black = 2131101089;
    public static int host_color_white_darkFill1 = 2131101090;
    public static int host_color_white_darkFill2 = 2131101091;
    public static int host_color_white_darkFill3 = 2131101092;
    public static int host_color_white_darkPageColor = 2131101093;
    public static int host_color_white_ffffff = 2131101094;
    public static int host_color_xmRed = 2131101095;
    public static int host_color_xmRedAlpha01 = 2131101096;
    public static int host_color_xmRedAlpha01_grayWhite = 2131101097;
    public static int host_color_xmRedAlpha01_white = 2131101098;
    public static int host_color_xmRedAlpha02 = 2131101099;
    public static int host_color_xmRedAlpha02_grayWhite = 2131101100;
    public static int host_color_xmRedAlpha02_white = 2131101101;
    public static int host_color_xmRedAlpha03 = 2131101102;
    public static int host_color_xmRedAlpha03_grayWhite = 2131101103;
    public static int host_color_xmRedAlpha03_white = 2131101104;
    public static int host_color_xmRedAlpha04 = 2131101105;
    public static int host_color_xmRedAlpha04_grayWhite = 2131101106;
    public static int host_color_xmRedAlpha04_white = 2131101107;
    public static int host_color_xmRedAlpha05 = 2131101108;
    public static int host_color_xmRedAlpha05_grayWhite = 2131101109;
    public static int host_color_xmRedAlpha05_white = 2131101110;
    public static int host_color_xmRedAlpha06 = 2131101111;
    public static int host_color_xmRedAlpha06_grayWhite = 2131101112;
    public static int host_color_xmRedAlpha06_white = 2131101113;
    public static int host_color_xmRedAlpha07 = 2131101114;
    public static int host_color_xmRedAlpha07_grayWhite = 2131101115;
    public static int host_color_xmRedAlpha07_white = 2131101116;
    public static int host_color_xmRedAlpha08 = 2131101117;
    public static int host_color_xmRedAlpha08_grayWhite = 2131101118;
    public static int host_color_xmRedAlpha08_white = 2131101119;
    public static int host_color_xmRedAlpha09 = 2131101120;
    public static int host_color_xmRedAlpha09_grayWhite = 2131101121;
    public static int host_color_xmRedAlpha09_white = 2131101122;
    public static int host_color_xmRed_grayWhite = 2131101123;
    public static int host_color_xmRed_white = 2131101124;
    public static int host_color_yello = 2131101125;
    public static int host_color_yello1 = 2131101126;
    public static int host_color_yello107 = 2131101127;
    public static int host_color_yello1_alpha07 = 2131101128;
    public static int host_color_yello1_alpha50 = 2131101129;
    /**
     * Fields without the host_color_ prefix still continue the same numbering. 2131101129 + 1
     * gives this field's 2131101130, so the prefix does not mark a separate range.
     */
    public static int host_dialog_invite_code_submit_btn = 2131101130;
    public static int host_elderly_theme_bottom_tab_text_selector = 2131101131;
    public static int host_f8f8f8_33ffffff = 2131101132;
    public static int host_feed_orange_bg = 2131101133;
    public static int host_gray = 2131101134;
    public static int host_gray_9B9B9B = 2131101135;
    public static int host_gray_f9f9fa = 2131101136;
    public static int host_guide_bg_color = 2131101137;
    public static int host_half_transparent_black = 2131101138;
    public static int host_item_border_color = 2131101139;
    public static int host_item_pressed_1 = 2131101140;
    public static int host_jssdk_dddddd_66666b = 2131101141;
    public static int host_jssdk_title_color = 2131101142;
    public static int host_jssdk_title_color_1 = 2131101143;
    public static int host_light_gray = 2131101144;
    public static int host_main_background = 2131101145;
    public static int host_my_space_record_bg_press = 2131101146;
    public static int host_orange = 2131101147;
    public static int host_pickerview_bgColor_overlay = 2131101148;
    public static int host_pickerview_bg_topbar = 2131101149;
    public static int host_pickerview_timebtn_nor = 2131101150;
    public static int host_pickerview_timebtn_pre = 2131101151;
    public static int host_pickerview_topbar_title = 2131101152;
    public static int host_play_page_comment_like_count_text_color_selector = 2131101153;
    public static int host_player_progress_1_new = 2131101154;
    public static int host_player_progress_bg = 2131101155;
    public static int host_player_progress_bg_dark = 2131101156;
    public static int host_psts_deactive_text_color = 2131101157;
    public static int host_radio_button_selected_color = 2131101158;
    public static int host_radio_button_unselected_color = 2131101159;
    /**
     * The host_read_color_ group also stays inside the same sequence and type. 2131101160 is
     * 0x7F0605E8, so its entry part is 0x05E8.
     */
    public static int host_read_color_000000 = 2131101160;
    public static int host_read_color_007aff = 2131101161;
    public static int host_read_color_00842d = 2131101162;
    public static int host_read_color_00cfb8 = 2131101163;
    public static int host_read_color_00d02f = 2131101164;
    public static int host_read_color_00ffffff = 2131101165;
    public static int host_read_color_03c088 = 2131101166;
    public static int host_read_color_04d6c7 = 2131101167;
    public static int host_read_color_073B53 = 2131101168;
    public static int host_read_color_09658e = 2131101169;
    public static int host_read_color_0aea6347 = 2131101170;
    public static int host_read_color_0d7aff = 2131101171;
    public static int host_read_color_109c66 = 2131101172;
    public static int host_read_color_111111 = 2131101173;
    public static int host_read_color_121212 = 2131101174;
    public static int host_read_color_12ccbf = 2131101175;
    public static int host_read_color_131313 = 2131101176;
    public static int host_read_color_134D48 = 2131101177;
    public static int host_read_color_142712 = 2131101178;
    public static int host_read_color_151515 = 2131101179;
    public static int host_read_color_19000000 = 2131101180;
    public static int host_read_color_1A_333333 = 2131101181;
    public static int host_read_color_1A_999999 = 2131101182;
    public static int host_read_color_1a03c088 = 2131101183;
    public static int host_read_color_1a2f442e = 2131101184;
    public static int host_read_color_1a509add = 2131101185;
    public static int host_read_color_1ab9c3c9 = 2131101186;
    public static int host_read_color_1ad8d8d8 = 2131101187;
    public static int host_read_color_1aff9a65 = 2131101188;
    public static int host_read_color_1affffff = 2131101189;
    public static int host_read_color_1b1b1b = 2131101190;
    public static int host_read_color_1c1d20 = 2131101191;
    public static int host_read_color_1c2e1a = 2131101192;
    public static int host_read_color_1dc04d = 2131101193;
    public static int host_read_color_20_999999 = 2131101194;
    public static int host_read_color_234477 = 2131101195;
    public static int host_read_color_24756e = 2131101196;
    public static int host_read_color_2603c088 = 2131101197;
    public static int host_read_color_263e3417 = 2131101198;
    public static int host_read_color_26509add = 2131101199;
    public static int host_read_color_267e6666 = 2131101200;
    public static int host_read_color_26b9c3c9 = 2131101201;
    public static int host_read_color_26ed512e = 2131101202;
    public static int host_read_color_26f87f40 = 2131101203;
    public static int host_read_color_2a2a2a = 2131101204;
    public static int host_read_color_2d2d2f = 2131101205;
    public static int host_read_color_2f442e = 2131101206;
    public static int host_read_color_31b9dd = 2131101207;
    public static int host_read_color_323339 = 2131101208;
    public static int host_read_color_3303c088 = 2131101209;
    public static int host_read_color_331c2e1a = 2131101210;
    public static int host_read_color_332f442e = 2131101211;
    /**
     * This is the last field. Its value, 2131101212, is 0x7F06061C, so the entries here span
     * 0x04AB through 0x061C. That makes 0x061C - 0x04AB + 1 = 370 ids, one for each field.
     */
    public static int host_read_color_333333 = 2131101212;
}
