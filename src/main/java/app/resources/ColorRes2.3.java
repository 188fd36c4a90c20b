package app.resources;

// Colour resource IDs, one public static int field per colour.
public final class ColorRes2 {

    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE. 0x7f in the top byte marks the
     * application package, 0x06 is the type byte that every field here shares, and the low 16 bits
     * are the entry index. For example, 0x7f060362 has entry 0x0362 = 866.
     */
    public static int host_color_c2daf5_cfcfcf = 0x7f060362;

    public static int host_color_c68953 = 0x7f060363;

    public static int host_color_c6c6c6 = 0x7f060364;

    public static int host_color_c7b780 = 0x7f060365;

    public static int host_color_c8c8c8_888888 = 0x7f060366;

    public static int host_color_cc000000 = 0x7f060367;

    public static int host_color_cc000000_444444 = 0x7f060368;

    public static int host_color_cc000000_cc444444 = 0x7f060369;

    public static int host_color_cc000000_e6ffffff = 0x7f06036a;

    public static int host_color_cc111111_ffffff = 0x7f06036b;

    public static int host_color_cc131313_ccdcdcdc = 0x7f06036c;

    public static int host_color_cc131313_ccffffff = 0x7f06036d;

    public static int host_color_cc131313_dcdcdc = 0x7f06036e;

    public static int host_color_cc131313_ffffff = 0x7f06036f;

    public static int host_color_cc2c2c3c_ccdcdcdc = 0x7f060370;

    public static int host_color_cc2c2c3c_ccffffff = 0x7f060371;

    public static int host_color_cc2c2c3c_dcdcdc = 0x7f060372;

    public static int host_color_cc333333 = 0x7f060373;

    public static int host_color_cc333333_8d8d91 = 0x7f060374;

    public static int host_color_cc523400_fff6c6 = 0x7f060375;

    public static int host_color_cc666666_cc8f8f8f = 0x7f060376;

    public static int host_color_cc8d8d91 = 0x7f060377;

    public static int host_color_cc8d8d91_99ffffff = 0x7f060378;

    public static int host_color_cc963e = 0x7f060379;

    public static int host_color_ccac6034_99ffffff = 0x7f06037a;

    public static int host_color_cccccc = 0x7f06037b;

    public static int host_color_cccccc_2a2a2a = 0x7f06037c;

    public static int host_color_cccccc_333333 = 0x7f06037d;

    public static int host_color_cccccc_4d4d4d = 0x7f06037e;

    public static int host_color_cccccc_555555 = 0x7f06037f;

    public static int host_color_cccccc_666666 = 0x7f060380;

    public static int host_color_cccccc_888888 = 0x7f060381;

    public static int host_color_cce2e3e8_33e2e3e8 = 0x7f060382;

    public static int host_color_ccf8f8f8_2a2a2a = 0x7f060383;

    public static int host_color_ccfafafa_cc1f1f1f = 0x7f060384;

    public static int host_color_ccffffff = 0x7f060385;

    public static int host_color_ccffffff_1affffff = 0x7f060386;

    public static int host_color_ccffffff_cc000000 = 0x7f060387;

    public static int host_color_cdcdcd = 0x7f060388;

    public static int host_color_ce1b1b_50 = 0x7f060389;

    public static int host_color_cee2cd = 0x7f06038a;

    public static int host_color_cf3636_131313 = 0x7f06038b;

    public static int host_color_cf3636_f24646 = 0x7f06038c;

    public static int host_color_cf3636_f76a6a = 0x7f06038d;

    public static int host_color_cf3636_ff6060 = 0x7f06038e;

    public static int host_color_cfcfcf = 0x7f06038f;

    public static int host_color_cfcfcf_1e1e1e = 0x7f060390;

    public static int host_color_cfcfcf_282828 = 0x7f060391;

    /**
     * This name breaks the hex-style naming but still takes the next ID in sequence, 0x0392 = 914.
     * Its place in the list comes from name order alone.
     */
    public static int host_color_common_share_bottom = 0x7f060392;

    public static int host_color_d1822e = 0x7f060393;

    public static int host_color_d3d4d4_000000 = 0x7f060394;

    public static int host_color_d3d4d4_323232 = 0x7f060395;

    public static int host_color_d48d40 = 0x7f060396;

    public static int host_color_d4FFF6F6_ff1E1E1E = 0x7f060397;

    public static int host_color_d6d6d6_353535 = 0x7f060398;

    public static int host_color_d6d6d6_414141 = 0x7f060399;

    public static int host_color_d6d6d6_444444 = 0x7f06039a;

    public static int host_color_d77556_e4a591 = 0x7f06039b;

    public static int host_color_d8d8d8_1b1b1b = 0x7f06039c;

    public static int host_color_d8d8d8_2a2a2a = 0x7f06039d;

    public static int host_color_d9111432_ffffff = 0x7f06039e;

    public static int host_color_d9333333_cfcfcf = 0x7f06039f;

    public static int host_color_d9393942_d9ffffff = 0x7f0603a0;

    public static int host_color_d95757 = 0x7f0603a1;

    public static int host_color_d95e5e_c53b3b = 0x7f0603a2;

    public static int host_color_d9dfe5_2a2a2a = 0x7f0603a3;

    public static int host_color_d9dfe5_353535 = 0x7f0603a4;

    public static int host_color_da6666 = 0x7f0603a5;

    /**
     * The named entries darkBlack, darkFill1 to darkFill3 and darkPageColor sit between hex-style
     * names. Sorting puts them after "da6666" and before "db792a", which gives them IDs 0x03a6 to
     * 0x03aa.
     */
    public static int host_color_darkBlack = 0x7f0603a6;

    public static int host_color_darkFill1 = 0x7f0603a7;

    public static int host_color_darkFill2 = 0x7f0603a8;

    public static int host_color_darkFill3 = 0x7f0603a9;

    public static int host_color_darkPageColor = 0x7f0603aa;

    public static int host_color_db792a_dcdcdc = 0x7f0603ab;

    public static int host_color_dbdbdb_2a2a2a = 0x7f0603ac;

    public static int host_color_dbe0e5_222425 = 0x7f0603ad;

    public static int host_color_dcdcdc = 0x7f0603ae;

    public static int host_color_dcdcdc_1b1b1b = 0x7f0603af;

    public static int host_color_dcdcdc_26ffffff = 0x7f0603b0;

    public static int host_color_dcdcdc_282828 = 0x7f0603b1;

    public static int host_color_dcdcdc_2a2a2a = 0x7f0603b2;

    public static int host_color_dcdcdc_33ffffff = 0x7f0603b3;

    public static int host_color_dcdcdc_444444 = 0x7f0603b4;

    public static int host_color_dcdcdc_66666B = 0x7f0603b5;

    public static int host_color_dcdcdc_808d8d91 = 0x7f0603b6;

    public static int host_color_dcdcdc_999999 = 0x7f0603b7;

    public static int host_color_dcdcdc_cccccc = 0x7f0603b8;

    public static int host_color_dddddd = 0x7f0603b9;

    public static int host_color_dddddd_000000 = 0x7f0603ba;

    public static int host_color_dddddd_1aff4444 = 0x7f0603bb;

    public static int host_color_dddddd_1b1b1b = 0x7f0603bc;

    public static int host_color_dddddd_282828 = 0x7f0603bd;

    public static int host_color_dddddd_2a2a2a = 0x7f0603be;

    public static int host_color_dddddd_33ffffff = 0x7f0603bf;

    public static int host_color_dddddd_353535 = 0x7f0603c0;

    public static int host_color_dddddd_414141 = 0x7f0603c1;

    public static int host_color_dddddd_444444 = 0x7f0603c2;

    public static int host_color_dddddd_4d4d4d = 0x7f0603c3;

    public static int host_color_dddddd_4dffffff = 0x7f0603c4;

    public static int host_color_dddddd_555555 = 0x7f0603c5;

    public static int host_color_dddddd_ff4444 = 0x7f0603c6;

    public static int host_color_ddefff_b5cfee = 0x7f0603c7;

    public static int host_color_dedede_353535 = 0x7f0603c8;

    public static int host_color_dedede_444444 = 0x7f0603c9;

    public static int host_color_deffffff = 0x7f0603ca;

    public static int host_color_dfdfdf_444444 = 0x7f0603cb;

    public static int host_color_e0000000 = 0x7f0603cc;

    public static int host_color_e0e0e0_171717 = 0x7f0603cd;

    public static int host_color_e0e0e0_666666 = 0x7f0603ce;

    public static int host_color_e2e2e2_323232 = 0x7f0603cf;

    public static int host_color_e3e3e3_393939 = 0x7f0603d0;

    public static int host_color_e3e4f3_302e46 = 0x7f0603d1;

    public static int host_color_e4e4e6_262626 = 0x7f0603d2;

    public static int host_color_e4e4e6_343434 = 0x7f0603d3;

    public static int host_color_e52c2c3c_282828 = 0x7f0603d4;

    public static int host_color_e5e5e5_20 = 0x7f0603d5;

    public static int host_color_e5ffffff_e5282828 = 0x7f0603d6;

    public static int host_color_e6464652_e6dcdcdc = 0x7f0603d7;

    public static int host_color_e6dcdcdc_555555 = 0x7f0603d8;

    public static int host_color_e6e3e3_2a2a2a = 0x7f0603d9;

    public static int host_color_e6e3e3_353535 = 0x7f0603da;

    public static int host_color_e6e6e6_1e1e1e = 0x7f0603db;

    public static int host_color_e6f9f9f9_e6000000 = 0x7f0603dc;

    public static int host_color_e6ffffff = 0x7f0603dd;

    /**
     * This name mixes hex-like and word parts. It still sorts between "e6ffffff" and "e7e7e7", so
     * it gets 0x03de.
     */
    public static int host_color_e6xmRed = 0x7f0603de;

    public static int host_color_e7e7e7_353535 = 0x7f0603df;

    public static int host_color_e7e7e7_666666 = 0x7f0603e0;

    public static int host_color_e8e8e8 = 0x7f0603e1;

    public static int host_color_e8e8e8_000000 = 0x7f0603e2;

    /**
     * Names that differ only by a suffix, such as the one above and this one, are separate entries
     * with separate IDs (0x03e2 and 0x03e3). One must not stand in for the other.
     */
    public static int host_color_e8e8e8_00000000 = 0x7f0603e3;

    public static int host_color_e8e8e8_121212 = 0x7f0603e4;

    public static int host_color_e8e8e8_131313 = 0x7f0603e5;

    public static int host_color_e8e8e8_14ffffff = 0x7f0603e6;

    /**
     * Letter case in names is kept as written. Here "1B1B1B" differs from other entries that spell
     * the same digits in lower case, so a lookup by name must match the case exactly.
     */
    public static int host_color_e8e8e8_1B1B1B = 0x7f0603e7;

    public static int host_color_e8e8e8_1e1e1e = 0x7f0603e8;

    public static int host_color_e8e8e8_272727 = 0x7f0603e9;

    public static int host_color_e8e8e8_282828 = 0x7f0603ea;

    public static int host_color_e8e8e8_2a2a2a = 0x7f0603eb;

    public static int host_color_e8e8e8_333333 = 0x7f0603ec;

    public static int host_color_e8e8e8_353535 = 0x7f0603ed;

    public static int host_color_e8e8e8_414141 = 0x7f0603ee;

    public static int host_color_e8e8e8_4d4d4d = 0x7f0603ef;

    public static int host_color_e8e8e8_ffffff = 0x7f0603f0;

    public static int host_color_e8fcf9_303B3A = 0x7f0603f1;

    public static int host_color_ea6347 = 0x7f0603f2;

    public static int host_color_ea6f46_ea9b83 = 0x7f0603f3;

    public static int host_color_ea781e = 0x7f0603f4;

    public static int host_color_eaeaea_2a2a2a = 0x7f0603f5;

    public static int host_color_eb544d_ffffff = 0x7f0603f6;

    public static int host_color_ebe5d1 = 0x7f0603f7;

    public static int host_color_ebebeb_181818 = 0x7f0603f8;

    public static int host_color_ebebeb_1d1f20 = 0x7f0603f9;

    public static int host_color_ebebeb_242424 = 0x7f0603fa;

    public static int host_color_ebebeb_404040 = 0x7f0603fb;

    public static int host_color_ececec_1b1b1b = 0x7f0603fc;

    public static int host_color_ececec_52525a = 0x7f0603fd;

    public static int host_color_ededed_000000 = 0x7f0603fe;

    public static int host_color_ededed_1d1f20 = 0x7f0603ff;

    public static int host_color_ededed_343434 = 0x7f060400;

    public static int host_color_eeeeee = 0x7f060401;

    public static int host_color_eeeeee_000000 = 0x7f060402;

    public static int host_color_eeeeee_080808 = 0x7f060403;

    public static int host_color_eeeeee_0fFFFFFF = 0x7f060404;

    public static int host_color_eeeeee_121212 = 0x7f060405;

    public static int host_color_eeeeee_181818 = 0x7f060406;

    public static int host_color_eeeeee_1b1b1b = 0x7f060407;

    public static int host_color_eeeeee_1c1c1c = 0x7f060408;

    public static int host_color_eeeeee_1d1f20 = 0x7f060409;

    public static int host_color_eeeeee_1e1e1e = 0x7f06040a;

    public static int host_color_eeeeee_282828 = 0x7f06040b;

    public static int host_color_eeeeee_2a2a2a = 0x7f06040c;

    public static int host_color_eeeeee_2c2c2c = 0x7f06040d;

    public static int host_color_eeeeee_2e2e2e = 0x7f06040e;

    public static int host_color_eeeeee_333333 = 0x7f06040f;

    public static int host_color_eeeeee_353535 = 0x7f060410;

    public static int host_color_eeeeee_414141 = 0x7f060411;

    public static int host_color_eeeeee_444444 = 0x7f060412;

    public static int host_color_eeeeee_474747 = 0x7f060413;

    public static int host_color_eeeeee_d8d8d8 = 0x7f060414;

    public static int host_color_eef1f4_33000000 = 0x7f060415;

    public static int host_color_efefef_000000 = 0x7f060416;

    public static int host_color_efefef_cfcfcf = 0x7f060417;

    public static int host_color_eff8ff_eff8ff_20 = 0x7f060418;

    public static int host_color_f0f0f0 = 0x7f060419;

    public static int host_color_f0f0f0_000000 = 0x7f06041a;

    public static int host_color_f0f0f0_0affffff = 0x7f06041b;

    public static int host_color_f0f0f0_1af0f0f0 = 0x7f06041c;

    public static int host_color_f0f0f0_1b1b1b = 0x7f06041d;

    public static int host_color_f0f0f0_1e1e1e = 0x7f06041e;

    public static int host_color_f0f0f0_1f1f1f = 0x7f06041f;

    public static int host_color_f0f0f0_282828 = 0x7f060420;

    public static int host_color_f0f0f0_2a2a2a = 0x7f060421;

    public static int host_color_f0f0f0_333333 = 0x7f060422;

    public static int host_color_f0f0f0_33ffffff = 0x7f060423;

    public static int host_color_f0f0f0_5166666b = 0x7f060424;

    public static int host_color_f0f0f0_66666b = 0x7f060425;

    public static int host_color_f0f1f3 = 0x7f060426;

    public static int host_color_f0f1f3_181818 = 0x7f060427;

    public static int host_color_f0f1f3_222425 = 0x7f060428;

    public static int host_color_f0f2f5_1b1b1b = 0x7f060429;

    public static int host_color_f0f2f5_33000000 = 0x7f06042a;

    public static int host_color_f0ffffff = 0x7f06042b;

    public static int host_color_f18a0e = 0x7f06042c;

    public static int host_color_f1f2f4_1b1b1b = 0x7f06042d;

    public static int host_color_f1f3f9_08edeff5 = 0x7f06042e;

    public static int host_color_f1f6ff_131313 = 0x7f06042f;

    public static int host_color_f1f6ff_202531 = 0x7f060430;

    public static int host_color_f1f8fb_1e1e1e = 0x7f060431;

    public static int host_color_f24646_de3535 = 0x7f060432;

    public static int host_color_f25F616D = 0x7f060433;

    public static int host_color_f2606D5F = 0x7f060434;

    public static int host_color_f26D635F = 0x7f060435;

    public static int host_color_f26D6A5F = 0x7f060436;

    public static int host_color_f27F8390 = 0x7f060437;

    public static int host_color_f2f3f5 = 0x7f060438;

    public static int host_color_f2f3f5_1e1e1e = 0x7f060439;

    public static int host_color_f2f4f6_1d1f20 = 0x7f06043a;

    /**
     * Two nearby names differ only in case ("f2f4fA" here, "f2f4fa" further down). They are still
     * distinct fields, with IDs 0x043b and 0x043d.
     */
    public static int host_color_f2f4fA_131313 = 0x7f06043b;

    public static int host_color_f2f4fA_73000000 = 0x7f06043c;

    public static int host_color_f2f4fa_1e1e1e = 0x7f06043d;

    public static int host_color_f2ffffff_d9121212 = 0x7f06043e;

    public static int host_color_f3a686_b57053 = 0x7f06043f;

    public static int host_color_f3f4f5 = 0x7f060440;

    public static int host_color_f3f4f5_000000 = 0x7f060441;

    public static int host_color_f3f4f5_111111 = 0x7f060442;

    public static int host_color_f3f4f5_121212 = 0x7f060443;

    public static int host_color_f3f4f5_1e1e1e = 0x7f060444;

    public static int host_color_f3f4f5_272727 = 0x7f060445;

    public static int host_color_f3f4f5_2a2a2a = 0x7f060446;

    public static int host_color_f3f4f5_333333 = 0x7f060447;

    public static int host_color_f3f4f5_353535 = 0x7f060448;

    public static int host_color_f3f4f5_666666 = 0x7f060449;

    public static int host_color_f44622 = 0x7f06044a;

    public static int host_color_f4b195 = 0x7f06044b;

    public static int host_color_f4f4f4 = 0x7f06044c;

    public static int host_color_f4f4f4_1b1b1b = 0x7f06044d;

    public static int host_color_f4f4f4_1e1e1e = 0x7f06044e;

    public static int host_color_f4f4f4_262626 = 0x7f06044f;

    public static int host_color_f4f5fd_302e46 = 0x7f060450;

    public static int host_color_f4ffffff = 0x7f060451;

    public static int host_color_f55f41 = 0x7f060452;

    public static int host_color_f5a623 = 0x7f060453;

    public static int host_color_f5eae8 = 0x7f060454;

    public static int host_color_f5ebdd_33281a = 0x7f060455;

    public static int host_color_f5f5f5 = 0x7f060456;

    public static int host_color_f5f5f5_1e1e1e = 0x7f060457;

    public static int host_color_f5f5f5_282828 = 0x7f060458;

    public static int host_color_f5f5f5_2a2a2a = 0x7f060459;

    public static int host_color_f5f5f5_353535 = 0x7f06045a;

    public static int host_color_f5f5f5_414141 = 0x7f06045b;

    public static int host_color_f5f6f7 = 0x7f06045c;

    public static int host_color_f5f6ff_191b32 = 0x7f06045d;

    public static int host_color_f5f7f7_121212 = 0x7f06045e;

    public static int host_color_f5f7fa_1f2733 = 0x7f06045f;

    public static int host_color_f67052 = 0x7f060460;

    public static int host_color_f67152 = 0x7f060461;

    public static int host_color_f6a623 = 0x7f060462;

    public static int host_color_f6f6f6_121212 = 0x7f060463;

    public static int host_color_f6f6f6_131313 = 0x7f060464;

    public static int host_color_f6f6f6_1b1b1b = 0x7f060465;

    public static int host_color_f6f6f6_1e1e1e = 0x7f060466;

    public static int host_color_f6f6f6_282828 = 0x7f060467;

    public static int host_color_f6f7f8 = 0x7f060468;

    public static int host_color_f6f7f8_000000 = 0x7f060469;

    public static int host_color_f6f7f8_0affffff = 0x7f06046a;

    public static int host_color_f6f7f8_121212 = 0x7f06046b;

    public static int host_color_f6f7f8_131313 = 0x7f06046c;

    public static int host_color_f6f7f8_1a1a1a = 0x7f06046d;

    public static int host_color_f6f7f8_1affffff = 0x7f06046e;

    public static int host_color_f6f7f8_1b1b1b = 0x7f06046f;

    public static int host_color_f6f7f8_1e1e1e = 0x7f060470;

    public static int host_color_f6f7f8_252525 = 0x7f060471;

    public static int host_color_f6f7f8_282828 = 0x7f060472;

    public static int host_color_f6f7f8_2a2a2a = 0x7f060473;

    public static int host_color_f6f7f8_333333 = 0x7f060474;

    public static int host_color_f6f7f8_353535 = 0x7f060475;

    public static int host_color_f6f7f8_3a3a3a = 0x7f060476;

    public static int host_color_f6f7f8_444444 = 0x7f060477;

    public static int host_color_f6f7f8_dcdcdc = 0x7f060478;

    public static int host_color_f6faf5_22331f = 0x7f060479;

    public static int host_color_f7b63f = 0x7f06047a;

    public static int host_color_f7f7f7_1b1b1b = 0x7f06047b;

    public static int host_color_f7f7f7_1e1e1e = 0x7f06047c;

    public static int host_color_f7f7f7_272727 = 0x7f06047d;

    public static int host_color_f7f7f7_444444 = 0x7f06047e;

    public static int host_color_f7f7f8_242424 = 0x7f06047f;

    public static int host_color_f7f8f9_131313 = 0x7f060480;

    public static int host_color_f7f8f9_1b1b1b = 0x7f060481;

    public static int host_color_f7f9fc_131313 = 0x7f060482;

    public static int host_color_f7f9fc_181818 = 0x7f060483;

    public static int host_color_f7f9fc_1b1b1b = 0x7f060484;

    public static int host_color_f7f9fc_1f1f1f = 0x7f060485;

    public static int host_color_f7f9fc_25252d = 0x7f060486;

    public static int host_color_f7f9fc_282828 = 0x7f060487;

    public static int host_color_f7f9fc_ffffff = 0x7f060488;

    public static int host_color_f86442 = 0x7f060489;

    public static int host_color_f86442_1e1e1e = 0x7f06048a;

    public static int host_color_f86442_8a4738 = 0x7f06048b;

    public static int host_color_f8f8f8 = 0x7f06048c;

    public static int host_color_f8f8f8_000000 = 0x7f06048d;

    public static int host_color_f8f8f8_0fffffff = 0x7f06048e;

    public static int host_color_f8f8f8_121212 = 0x7f06048f;

    public static int host_color_f8f8f8_131313 = 0x7f060490;

    public static int host_color_f8f8f8_181818 = 0x7f060491;

    public static int host_color_f8f8f8_1a8d8d91 = 0x7f060492;

    public static int host_color_f8f8f8_1aff4444 = 0x7f060493;

    public static int host_color_f8f8f8_1affffff = 0x7f060494;

    public static int host_color_f8f8f8_1b1b1b = 0x7f060495;

    public static int host_color_f8f8f8_1e1e1e = 0x7f060496;

    public static int host_color_f8f8f8_282828 = 0x7f060497;

    public static int host_color_f8f8f8_33ffffff = 0x7f060498;

    public static int host_color_f8f8f8_444444 = 0x7f060499;

    public static int host_color_f8f8f8_66666b = 0x7f06049a;

    public static int host_color_f8f8fa_000000 = 0x7f06049b;

    public static int host_color_f8f8fa_0dffffff = 0x7f06049c;

    public static int host_color_f8f8fa_1b1b1b = 0x7f06049d;

    public static int host_color_f8f8fa_262626 = 0x7f06049e;

    public static int host_color_f8f8fa_282828 = 0x7f06049f;

    public static int host_color_f8f8fa_2a2a2a = 0x7f0604a0;

    public static int host_color_f8f8fa_333333 = 0x7f0604a1;

    public static int host_color_f8f8fa_363636 = 0x7f0604a2;

    public static int host_color_f8f9fa = 0x7f0604a3;

    public static int host_color_f94545 = 0x7f0604a4;

    public static int host_color_f94b4f = 0x7f0604a5;

    public static int host_color_f9ac6d = 0x7f0604a6;

    public static int host_color_f9f9f9_1b1b1b = 0x7f0604a7;

    public static int host_color_f9f9f9_202020 = 0x7f0604a8;

    public static int host_color_f9f9fa_060605 = 0x7f0604a9;

    public static int host_color_faf0f6_331f2c = 0x7f0604aa;

    public static int host_color_faf6ed_332d1f = 0x7f0604ab;

    public static int host_color_fafafafa_33000000 = 0x7f0604ac;

    public static int host_color_fafafafa_fa262626 = 0x7f0604ad;

    public static int host_color_fb5a35 = 0x7f0604ae;

    public static int host_color_fb9c8b = 0x7f0604af;

    public static int host_color_fbfbfb_1e1e1e = 0x7f0604b0;

    public static int host_color_fbfbfb_33281a = 0x7f0604b1;

    public static int host_color_fc4f1b = 0x7f0604b2;

    public static int host_color_fc5341 = 0x7f0604b3;

    public static int host_color_fc5832 = 0x7f0604b4;

    public static int host_color_fc7777 = 0x7f0604b5;

    public static int host_color_fc8859 = 0x7f0604b6;

    public static int host_color_fcede9_2a2827 = 0x7f0604b7;

    public static int host_color_fcfbf7 = 0x7f0604b8;

    public static int host_color_fe933d = 0x7f0604b9;

    public static int host_color_fef6e9_353432 = 0x7f0604ba;

    public static int host_color_fef7f4_0affffff = 0x7f0604bb;

    public static int host_color_ff0DD09F_23CEA3 = 0x7f0604bc;

    public static int host_color_ff272730 = 0x7f0604bd;

    public static int host_color_ff2a2a2a = 0x7f0604be;

    public static int host_color_ff2c77 = 0x7f0604bf;

    public static int host_color_ff343434 = 0x7f0604c0;

    public static int host_color_ff431c = 0x7f0604c1;

    public static int host_color_ff4444 = 0x7f0604c2;

    public static int host_color_ff4444_10 = 0x7f0604c3;

    /**
     * This is the last entry, at index 0x04c4 = 1220. The class therefore spans 1220 - 866 + 1 =
     * 355 consecutive IDs with no gaps. The next ID, 0x7f0604c5, lies outside this class.
     */
    public static int host_color_ff4444_131313 = 0x7f0604c4;
}
