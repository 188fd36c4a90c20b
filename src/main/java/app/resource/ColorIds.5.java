package app.resource;

// Color resource identifiers.
public final class ColorIds {
    /**
     * Identifiers run upward by exactly one per field, in the order the names are listed, from
     * this value through the last field. Inserting or removing a name shifts every later value, so
     * code or data that stored a raw number instead of reading the field would then point at a
     * different color.
     */
    public static int host_read_color_333333_509add = 2131101213;
    public static int host_read_color_333333_9da8b2 = 2131101214;
    public static int host_read_color_333333_cfcfcf = 2131101215;
    public static int host_read_color_33509add = 2131101216;
    public static int host_read_color_33b9c3c9 = 2131101217;
    public static int host_read_color_33ea6347 = 2131101218;
    public static int host_read_color_33ed512e = 2131101219;
    public static int host_read_color_33ff9a65 = 2131101220;
    public static int host_read_color_353640 = 2131101221;
    public static int host_read_color_3D94FA = 2131101222;
    public static int host_read_color_3d3e48 = 2131101223;
    public static int host_read_color_3d3e49 = 2131101224;
    public static int host_read_color_3e3417 = 2131101225;
    public static int host_read_color_3e4449 = 2131101226;
    public static int host_read_color_3f3f3f = 2131101227;
    public static int host_read_color_40000000 = 2131101228;
    public static int host_read_color_405EBB8F = 2131101229;
    public static int host_read_color_406798D0 = 2131101230;
    public static int host_read_color_40E48C83 = 2131101231;
    public static int host_read_color_40EDA076 = 2131101232;
    public static int host_read_color_40FF4646 = 2131101233;
    public static int host_read_color_433030 = 2131101234;
    public static int host_read_color_444444 = 2131101235;
    public static int host_read_color_4990E2 = 2131101236;
    /**
     * Names are listed in sort order. Digits and underscores come before lowercase letters, and
     * uppercase hex names sit among them by character code rather than by reading order. A new
     * name belongs where that ordering places it, and the values after it move up by one.
     */
    public static int host_read_color_4D_333333 = 2131101237;
    public static int host_read_color_4cc0dd = 2131101238;
    public static int host_read_color_4d000000 = 2131101239;
    public static int host_read_color_4d03c088 = 2131101240;
    public static int host_read_color_4d2f442e = 2131101241;
    public static int host_read_color_4d3e3417 = 2131101242;
    public static int host_read_color_4d509add = 2131101243;
    public static int host_read_color_4d513f3f = 2131101244;
    public static int host_read_color_4d9da8b2 = 2131101245;
    public static int host_read_color_4df87f40 = 2131101246;
    public static int host_read_color_4dfb675d = 2131101247;
    public static int host_read_color_4dffdbdb = 2131101248;
    public static int host_read_color_4dfff1c7 = 2131101249;
    public static int host_read_color_509add = 2131101250;
    public static int host_read_color_513f3f = 2131101251;
    public static int host_read_color_514c3b = 2131101252;
    public static int host_read_color_51585f = 2131101253;
    public static int host_read_color_517eb0 = 2131101254;
    public static int host_read_color_52525a = 2131101255;
    public static int host_read_color_52cec5 = 2131101256;
    public static int host_read_color_566073 = 2131101257;
    public static int host_read_color_575c63 = 2131101258;
    public static int host_read_color_588ff1 = 2131101259;
    public static int host_read_color_58bdb6 = 2131101260;
    public static int host_read_color_5903c088 = 2131101261;
    public static int host_read_color_59509add = 2131101262;
    public static int host_read_color_5972737a = 2131101263;
    public static int host_read_color_59a7aab1 = 2131101264;
    public static int host_read_color_59ea6347 = 2131101265;
    public static int host_read_color_59fe877f = 2131101266;
    public static int host_read_color_59ff9a65 = 2131101267;
    public static int host_read_color_5ebb8f = 2131101268;
    public static int host_read_color_62ce7a = 2131101269;
    public static int host_read_color_62d4cc = 2131101270;
    public static int host_read_color_63d4cc = 2131101271;
    public static int host_read_color_642217 = 2131101272;
    public static int host_read_color_6495ce = 2131101273;
    public static int host_read_color_64c55f = 2131101274;
    public static int host_read_color_6603c088 = 2131101275;
    public static int host_read_color_662f442e = 2131101276;
    public static int host_read_color_663e3417 = 2131101277;
    public static int host_read_color_66513f3f = 2131101278;
    public static int host_read_color_666666 = 2131101279;
    public static int host_read_color_666666_888888 = 2131101280;
    public static int host_read_color_666666_9da8b2 = 2131101281;
    public static int host_read_color_66666b = 2131101282;
    public static int host_read_color_667e6666 = 2131101283;
    public static int host_read_color_66908b79 = 2131101284;
    public static int host_read_color_669da8b2 = 2131101285;
    public static int host_read_color_669faab4 = 2131101286;
    public static int host_read_color_66ae9a84 = 2131101287;
    public static int host_read_color_66b9c3c9 = 2131101288;
    public static int host_read_color_66f5f5f5 = 2131101289;
    public static int host_read_color_66fe877f = 2131101290;
    public static int host_read_color_66ff9a65 = 2131101291;
    public static int host_read_color_66ffffff = 2131101292;
    public static int host_read_color_676d75 = 2131101293;
    /**
     * This field and the next differ only in letter case. Java names are case-sensitive, so they
     * are two separate fields with two separate identifiers, and changing one has no effect on the
     * other.
     */
    public static int host_read_color_6798D0 = 2131101294;
    public static int host_read_color_6798d0 = 2131101295;
    public static int host_read_color_72737a = 2131101296;
    public static int host_read_color_72d989 = 2131101297;
    public static int host_read_color_72d9d2 = 2131101298;
    public static int host_read_color_73ea6347 = 2131101299;
    public static int host_read_color_766565 = 2131101300;
    public static int host_read_color_778087 = 2131101301;
    public static int host_read_color_7e6666 = 2131101302;
    public static int host_read_color_7fbedb = 2131101303;
    public static int host_read_color_80000000 = 2131101304;
    public static int host_read_color_8003c088 = 2131101305;
    public static int host_read_color_802f442e = 2131101306;
    public static int host_read_color_803e3417 = 2131101307;
    public static int host_read_color_80509add = 2131101308;
    public static int host_read_color_80513f3f = 2131101309;
    public static int host_read_color_808792 = 2131101310;
    public static int host_read_color_809da8b2 = 2131101311;
    public static int host_read_color_80cccccc = 2131101312;
    public static int host_read_color_80ea6347 = 2131101313;
    public static int host_read_color_80fe877f = 2131101314;
    public static int host_read_color_829781 = 2131101315;
    public static int host_read_color_888888 = 2131101316;
    public static int host_read_color_8c8673 = 2131101317;
    public static int host_read_color_8c969f = 2131101318;
    public static int host_read_color_8d8d91 = 2131101319;
    public static int host_read_color_8eeebe = 2131101320;
    public static int host_read_color_908b79 = 2131101321;
    public static int host_read_color_955c16 = 2131101322;
    public static int host_read_color_979ba5 = 2131101323;
    public static int host_read_color_99000000 = 2131101324;
    public static int host_read_color_991C1D20 = 2131101325;
    public static int host_read_color_9921B921 = 2131101326;
    public static int host_read_color_992996C9 = 2131101327;
    public static int host_read_color_992f442e = 2131101328;
    public static int host_read_color_993e3417 = 2131101329;
    public static int host_read_color_999178 = 2131101330;
    public static int host_read_color_999999 = 2131101331;
    public static int host_read_color_999999_999da8b2 = 2131101332;
    public static int host_read_color_999999_b9c3c9 = 2131101333;
    public static int host_read_color_99b9c3c9 = 2131101334;
    public static int host_read_color_99d0d7dc = 2131101335;
    public static int host_read_color_99ea6347 = 2131101336;
    public static int host_read_color_9bb29a = 2131101337;
    public static int host_read_color_9da8b2 = 2131101338;
    public static int host_read_color_9ed8e3 = 2131101339;
    public static int host_read_color_9fb29d = 2131101340;
    /**
     * The uppercase-named entries here come before the lowercase ones because uppercase letters
     * sort lower. This placement is what fixes their identifiers between those of the neighbouring
     * fields.
     */
    public static int host_read_color_F6F7F8 = 2131101341;
    public static int host_read_color_FA2800 = 2131101342;
    public static int host_read_color_FF4646 = 2131101343;
    public static int host_read_color_FF4C2E = 2131101344;
    public static int host_read_color_FF8B20 = 2131101345;
    public static int host_read_color_FFB429 = 2131101346;
    public static int host_read_color_a4262c = 2131101347;
    public static int host_read_color_a490f3 = 2131101348;
    public static int host_read_color_a6000000 = 2131101349;
    public static int host_read_color_a65726 = 2131101350;
    public static int host_read_color_a7aeb8 = 2131101351;
    public static int host_read_color_a89693 = 2131101352;
    public static int host_read_color_a9a9a9 = 2131101353;
    public static int host_read_color_ac6d47 = 2131101354;
    public static int host_read_color_ae9a84 = 2131101355;
    public static int host_read_color_afe1f4 = 2131101356;
    /**
     * Names with a word between the prefix and the hex digits sort by that word. This is why these
     * entries sit after the plain hex names that begin with the same letter.
     */
    public static int host_read_color_alpha_2f442e = 2131101357;
    public static int host_read_color_alpha_3e3417 = 2131101358;
    public static int host_read_color_alpha_3e4449 = 2131101359;
    public static int host_read_color_alpha_513f3f = 2131101360;
    public static int host_read_color_alpha_9da8b2 = 2131101361;
    public static int host_read_color_b3000000 = 2131101362;
    public static int host_read_color_b3450a = 2131101363;
    public static int host_read_color_b37e6666 = 2131101364;
    public static int host_read_color_b5e2b5 = 2131101365;
    public static int host_read_color_b9c3c9 = 2131101366;
    public static int host_read_color_b9c3c9_99b9c3c9 = 2131101367;
    public static int host_read_color_b9c3c9_9da8b2 = 2131101368;
    public static int host_read_color_bae1b8 = 2131101369;
    public static int host_read_color_bbbbbb = 2131101370;
    public static int host_read_color_bbc0c3 = 2131101371;
    public static int host_read_color_bdbdbd = 2131101372;
    public static int host_read_color_beb69f = 2131101373;
    public static int host_read_color_c2b0ac = 2131101374;
    public static int host_read_color_c4eac5 = 2131101375;
    public static int host_read_color_c5dec4 = 2131101376;
    public static int host_read_color_c98d5a = 2131101377;
    public static int host_read_color_c99d67 = 2131101378;
    public static int host_read_color_cc2f442e = 2131101379;
    public static int host_read_color_cc3e3417 = 2131101380;
    public static int host_read_color_cc513f3f = 2131101381;
    public static int host_read_color_cc9da8b2 = 2131101382;
    public static int host_read_color_cc9faab4 = 2131101383;
    public static int host_read_color_cccccc = 2131101384;
    public static int host_read_color_cccccccc = 2131101385;
    public static int host_read_color_ccea6347 = 2131101386;
    public static int host_read_color_d0d7dc = 2131101387;
    public static int host_read_color_d6d9de = 2131101388;
    public static int host_read_color_d6ebd5 = 2131101389;
    public static int host_read_color_d8d8d8 = 2131101390;
    public static int host_read_color_d9333333 = 2131101391;
    public static int host_read_color_dcdcdc = 2131101392;
    public static int host_read_color_dcdcdc_alpha_50 = 2131101393;
    public static int host_read_color_dddddd = 2131101394;
    public static int host_read_color_ddf2dc = 2131101395;
    public static int host_read_color_e0f3df = 2131101396;
    public static int host_read_color_e1e1e1 = 2131101397;
    public static int host_read_color_e1e3eb = 2131101398;
    public static int host_read_color_e1e3eb_33b9c3c9 = 2131101399;
    public static int host_read_color_e1f4e0 = 2131101400;
    public static int host_read_color_e2e2e2 = 2131101401;
    public static int host_read_color_e39393 = 2131101402;
    public static int host_read_color_e48c83 = 2131101403;
    public static int host_read_color_e4e4e4 = 2131101404;
    public static int host_read_color_e5000000 = 2131101405;
    public static int host_read_color_e6eafff3 = 2131101406;
    public static int host_read_color_e83f46 = 2131101407;
    public static int host_read_color_e8e0c5 = 2131101408;
    public static int host_read_color_e8e8e8 = 2131101409;
    public static int host_read_color_e8e8e8_2a2a2a = 2131101410;
    public static int host_read_color_e8e8e8_636872 = 2131101411;
    public static int host_read_color_ea6347 = 2131101412;
    public static int host_read_color_ea6347_10 = 2131101413;
    public static int host_read_color_ea6347_20 = 2131101414;
    public static int host_read_color_ea6347_509add = 2131101415;
    public static int host_read_color_ececec = 2131101416;
    public static int host_read_color_ed512e = 2131101417;
    public static int host_read_color_ed512e_10 = 2131101418;
    public static int host_read_color_ed512e_20 = 2131101419;
    public static int host_read_color_ed9444 = 2131101420;
    public static int host_read_color_eda076 = 2131101421;
    public static int host_read_color_edaf87 = 2131101422;
    public static int host_read_color_edd388 = 2131101423;
    public static int host_read_color_ee9200 = 2131101424;
    public static int host_read_color_efb3cf = 2131101425;
    public static int host_read_color_efefef = 2131101426;
    public static int host_read_color_f05734 = 2131101427;
    public static int host_read_color_f07736 = 2131101428;
    public static int host_read_color_f0a394 = 2131101429;
    public static int host_read_color_f14748 = 2131101430;
    public static int host_read_color_f18153 = 2131101431;
    public static int host_read_color_f1f1f1 = 2131101432;
    public static int host_read_color_f1f3f7 = 2131101433;
    public static int host_read_color_f25642 = 2131101434;
    public static int host_read_color_f27847 = 2131101435;
    public static int host_read_color_f2dc8c = 2131101436;
    public static int host_read_color_f3f4f5 = 2131101437;
    public static int host_read_color_f3f5f5 = 2131101438;
    public static int host_read_color_f46d64 = 2131101439;
    public static int host_read_color_f4deef = 2131101440;
    public static int host_read_color_f4e9d2 = 2131101441;
    public static int host_read_color_f4f6f9 = 2131101442;
    public static int host_read_color_f58153 = 2131101443;
    public static int host_read_color_f59169 = 2131101444;
    public static int host_read_color_f5efda = 2131101445;
    public static int host_read_color_f5f5f5 = 2131101446;
    public static int host_read_color_f64e41 = 2131101447;
    public static int host_read_color_f6a841 = 2131101448;
    public static int host_read_color_f76b48 = 2131101449;
    public static int host_read_color_f7905b = 2131101450;
    public static int host_read_color_f7d09b = 2131101451;
    public static int host_read_color_f7f7f7 = 2131101452;
    public static int host_read_color_f7f7f7_323339 = 2131101453;
    public static int host_read_color_f86442 = 2131101454;
    public static int host_read_color_f86543 = 2131101455;
    public static int host_read_color_f86e4f = 2131101456;
    public static int host_read_color_f86e4f_20 = 2131101457;
    public static int host_read_color_f87f40 = 2131101458;
    public static int host_read_color_f8f8f9 = 2131101459;
    public static int host_read_color_f97488 = 2131101460;
    public static int host_read_color_f9a0ad = 2131101461;
    public static int host_read_color_fae0d8 = 2131101462;
    public static int host_read_color_fb675d = 2131101463;
    public static int host_read_color_fc7c82 = 2131101464;
    public static int host_read_color_fc7f81 = 2131101465;
    public static int host_read_color_fcf1ff = 2131101466;
    public static int host_read_color_fd7455 = 2131101467;
    public static int host_read_color_fe877f = 2131101468;
    public static int host_read_color_fef5f3 = 2131101469;
    public static int host_read_color_fefaee = 2131101470;
    public static int host_read_color_ff333333 = 2131101471;
    public static int host_read_color_ff3b30 = 2131101472;
    public static int host_read_color_ff4444 = 2131101473;
    public static int host_read_color_ff5151 = 2131101474;
    public static int host_read_color_ff5914 = 2131101475;
    public static int host_read_color_ff6728 = 2131101476;
    public static int host_read_color_ff6a27 = 2131101477;
    public static int host_read_color_ff744e = 2131101478;
    public static int host_read_color_ff7f27 = 2131101479;
    public static int host_read_color_ff89d2 = 2131101480;
    public static int host_read_color_ff8c5e = 2131101481;
    public static int host_read_color_ff999999 = 2131101482;
    public static int host_read_color_ff9a00 = 2131101483;
    public static int host_read_color_ff9a65 = 2131101484;
    public static int host_read_color_ff9b79 = 2131101485;
    public static int host_read_color_ffab2d = 2131101486;
    public static int host_read_color_ffbcbc = 2131101487;
    public static int host_read_color_ffce7e = 2131101488;
    public static int host_read_color_ffede7 = 2131101489;
    public static int host_read_color_fff1f1f1 = 2131101490;
    public static int host_read_color_fff4f1 = 2131101491;
    public static int host_read_color_fff4f6f9 = 2131101492;
    public static int host_read_color_fff6f3 = 2131101493;
    public static int host_read_color_fff9ec = 2131101494;
    public static int host_read_color_fffaed = 2131101495;
    public static int host_read_color_fffbef = 2131101496;
    public static int host_read_color_ffffff_282828 = 2131101497;
    public static int host_read_color_ffffffff = 2131101498;
    public static int host_read_color_user_page_default = 2131101499;
    public static int host_read_color_white_121212 = 2131101500;
    public static int host_read_color_white_3d3e49 = 2131101501;
    public static int host_read_default_shadow_back_color = 2131101502;
    public static int host_read_default_shadow_color = 2131101503;
    public static int host_read_gray = 2131101504;
    /**
     * The prefix is repeated in this name. It is used as it stands, since callers refer to the
     * field by this exact spelling.
     */
    public static int host_read_host_read_color_00cfb8 = 2131101505;
    public static int host_read_light_gray = 2131101506;
    public static int host_read_main_color = 2131101507;
    public static int host_read_shadow_color = 2131101508;
    public static int host_read_transparent = 2131101509;
    public static int host_read_white = 2131101510;
    /**
     * From here on, names with other prefixes follow the host_read group. The single sequence of
     * identifiers continues across prefixes without a gap.
     */
    public static int host_red = 2131101511;
    public static int host_red_f43530 = 2131101512;
    public static int host_selector_xnps_text_color = 2131101513;
    public static int host_tab_text_color_pressed = 2131101514;
    public static int host_tab_text_color_unpress = 2131101515;
    public static int host_text_black = 2131101516;
    public static int host_text_bule_color = 2131101517;
    public static int host_text_color = 2131101518;
    public static int host_text_dark = 2131101519;
    public static int host_text_disabled_new = 2131101520;
    public static int host_text_hot_word = 2131101521;
    public static int host_text_light = 2131101522;
    public static int host_text_medium = 2131101523;
    public static int host_text_orange_pressed = 2131101524;
    public static int host_theme_background = 2131101525;
    public static int host_theme_bottom_tab_text_selector = 2131101526;
    public static int host_theme_home_page_search_text = 2131101527;
    public static int host_theme_pager_tab_indicator = 2131101528;
    public static int host_theme_text_clickable_title = 2131101529;
    public static int host_theme_text_link = 2131101530;
    public static int host_theme_text_pressed_orange = 2131101531;
    public static int host_theme_text_subtitle = 2131101532;
    public static int host_theme_text_title = 2131101533;
    public static int host_theme_title_bar_text = 2131101534;
    public static int host_transform_1a000000 = 2131101535;
    public static int host_transparent = 2131101536;
    public static int host_transparent_70000000 = 2131101537;
    public static int host_transparent_black = 2131101538;
    public static int host_transparent_white = 2131101539;
    public static int host_white = 2131101540;
    public static int host_white_forty = 2131101541;
    public static int image_desc_textcolor = 2131101542;
    public static int image_desc_textcolor1 = 2131101543;
    /**
     * This is the first name with the live prefix. The run of values carries on from the previous
     * group by one, as before.
     */
    public static int live_bg_color_navi_gray = 2131101544;
    public static int live_biz_room_pk_myroom_main_color = 2131101545;
    public static int live_biz_room_pk_otherroom_main_color = 2131101546;
    public static int live_black = 2131101547;
    public static int live_black_000000 = 2131101548;
    public static int live_black_111111 = 2131101549;
    public static int live_c_f1f1f1 = 2131101550;
    public static int live_color_000000_66 = 2131101551;
    public static int live_color_000000_cfcfcf = 2131101552;
    public static int live_color_00265B = 2131101553;
    public static int live_color_0050d8 = 2131101554;
    public static int live_color_007bfe = 2131101555;
    public static int live_color_019e91 = 2131101556;
    public static int live_color_05ffffff = 2131101557;
    public static int live_color_09E7F0 = 2131101558;
    public static int live_color_0dd8d8d8 = 2131101559;
    public static int live_color_0dff5355 = 2131101560;
    public static int live_color_10f4f4f4 = 2131101561;
    public static int live_color_111111_cfcfcf = 2131101562;
    public static int live_color_111111_e7e7e7 = 2131101563;
    public static int live_color_111111_ffffff = 2131101564;
    public static int live_color_131313_dcdcdc = 2131101565;
    public static int live_color_14848484 = 2131101566;
    public static int live_color_151419 = 2131101567;
    public static int live_color_161616 = 2131101568;
    public static int live_color_171717 = 2131101569;
    public static int live_color_191919 = 2131101570;
    public static int live_color_1AD8D8D8 = 2131101571;
    public static int live_color_1AFFFFFF = 2131101572;
    public static int live_color_1D1E1F = 2131101573;
    public static int live_color_1a000000 = 2131101574;
    public static int live_color_1a8d8d91 = 2131101575;
    public static int live_color_1e1e1e = 2131101576;
    public static int live_color_1f1f1f_ffffff = 2131101577;
    public static int live_color_202020 = 2131101578;
    public static int live_color_20e9e9e9 = 2131101579;
    public static int live_color_20ffffff = 2131101580;
    public static int live_color_210162 = 2131101581;
    public static int live_color_212121 = 2131101582;
    public static int live_color_212121_cfcfcf = 2131101583;
    public static int live_color_212121_e8e8e8 = 2131101584;
    public static int live_color_262122 = 2131101585;
    public static int live_color_262626 = 2131101586;
    public static int live_color_26d8d8d8 = 2131101587;
    public static int live_color_28b349 = 2131101588;
    public static int live_color_2A006C = 2131101589;
    public static int live_color_2A2A2A = 2131101590;
    public static int live_color_2CB5D6 = 2131101591;
    public static int live_color_2ECEF8 = 2131101592;
    public static int live_color_2FE332 = 2131101593;
    public static int live_color_30666666 = 2131101594;
    public static int live_color_30BDFF = 2131101595;
    public static int live_color_313131 = 2131101596;
    public static int live_color_32BBE5 = 2131101597;
    public static int live_color_33000000 = 2131101598;
    /**
     * This name carries only three hex digits. It is a separate field from the six-digit name on
     * the next line and has its own identifier.
     */
    public static int live_color_333 = 2131101599;
    public static int live_color_333333 = 2131101600;
    public static int live_color_333333_888888 = 2131101601;
    public static int live_color_333333_C0C0C0 = 2131101602;
    public static int live_color_333333_cfcfcf = 2131101603;
}
