package app.live.res7;

import androidx.annotation.ColorRes;

public final class ColorIds {
    
    /**
     * None of these fields is final, so none is a compile-time constant. They cannot serve as
     * switch case labels or annotation arguments, and every read fetches the current value at run
     * time. Assigning to any of them changes the id seen by every caller in the process.
     */
    @ColorRes
    public static int host_color_bf000000 = 2131100492;
    
    @ColorRes
    public static int host_color_bfbfbf = 2131100493;
    
    @ColorRes
    public static int host_color_bfbfbf_2a2a2a = 2131100494;
    
    @ColorRes
    public static int host_color_bfbfbf_353535 = 2131100495;
    
    @ColorRes
    public static int host_color_bfffffff_121212 = 2131100496;
    
    @ColorRes
    public static int host_color_black = 2131100497;
    
    @ColorRes
    public static int host_color_black01 = 2131100498;
    
    @ColorRes
    public static int host_color_black02 = 2131100499;
    
    @ColorRes
    public static int host_color_black03 = 2131100500;
    
    @ColorRes
    public static int host_color_black04 = 2131100501;
    
    @ColorRes
    public static int host_color_black05 = 2131100502;
    
    @ColorRes
    public static int host_color_black06 = 2131100503;
    
    @ColorRes
    public static int host_color_black07 = 2131100504;
    
    @ColorRes
    public static int host_color_black08 = 2131100505;
    
    @ColorRes
    public static int host_color_black09 = 2131100506;
    
    @ColorRes
    public static int host_color_black_000000 = 2131100507;
    
    @ColorRes
    public static int host_color_blue = 2131100508;
    
    @ColorRes
    public static int host_color_c0000000 = 2131100509;
    
    @ColorRes
    public static int host_color_c0000000_e0ffffff = 2131100510;
    
    @ColorRes
    public static int host_color_c0bdbc = 2131100511;
    
    @ColorRes
    public static int host_color_c0ffffff_888888 = 2131100512;
    
    @ColorRes
    public static int host_color_c2806b = 2131100513;
    
    @ColorRes
    public static int host_color_c2daf5_cfcfcf = 2131100514;
    
    @ColorRes
    public static int host_color_c68953 = 2131100515;
    
    @ColorRes
    public static int host_color_c6c6c6 = 2131100516;
    
    @ColorRes
    public static int host_color_c7b780 = 2131100517;
    
    @ColorRes
    public static int host_color_c8c8c8_888888 = 2131100518;
    
    @ColorRes
    public static int host_color_cc000000 = 2131100519;
    
    @ColorRes
    public static int host_color_cc000000_444444 = 2131100520;
    
    @ColorRes
    public static int host_color_cc000000_cc444444 = 2131100521;
    
    @ColorRes
    public static int host_color_cc000000_e6ffffff = 2131100522;
    
    @ColorRes
    public static int host_color_cc111111_ffffff = 2131100523;
    
    @ColorRes
    public static int host_color_cc131313_ccdcdcdc = 2131100524;
    
    @ColorRes
    public static int host_color_cc131313_ccffffff = 2131100525;
    
    @ColorRes
    public static int host_color_cc131313_dcdcdc = 2131100526;
    
    @ColorRes
    public static int host_color_cc131313_ffffff = 2131100527;
    
    @ColorRes
    public static int host_color_cc2c2c3c_ccdcdcdc = 2131100528;
    
    @ColorRes
    public static int host_color_cc2c2c3c_ccffffff = 2131100529;
    
    @ColorRes
    public static int host_color_cc2c2c3c_dcdcdc = 2131100530;
    
    @ColorRes
    public static int host_color_cc333333 = 2131100531;
    
    @ColorRes
    public static int host_color_cc333333_8d8d91 = 2131100532;
    
    @ColorRes
    public static int host_color_cc523400_fff6c6 = 2131100533;
    
    @ColorRes
    public static int host_color_cc666666_cc8f8f8f = 2131100534;
    
    @ColorRes
    public static int host_color_cc8d8d91 = 2131100535;
    
    @ColorRes
    public static int host_color_cc8d8d91_99ffffff = 2131100536;
    
    @ColorRes
    public static int host_color_cc963e = 2131100537;
    
    @ColorRes
    public static int host_color_ccac6034_99ffffff = 2131100538;
    
    @ColorRes
    public static int host_color_cccccc = 2131100539;
    
    @ColorRes
    public static int host_color_cccccc_2a2a2a = 2131100540;
    
    @ColorRes
    public static int host_color_cccccc_333333 = 2131100541;
    
    @ColorRes
    public static int host_color_cccccc_4d4d4d = 2131100542;
    
    @ColorRes
    public static int host_color_cccccc_555555 = 2131100543;
    
    @ColorRes
    public static int host_color_cccccc_666666 = 2131100544;
    
    @ColorRes
    public static int host_color_cccccc_888888 = 2131100545;
    
    @ColorRes
    public static int host_color_cce2e3e8_33e2e3e8 = 2131100546;
    
    @ColorRes
    public static int host_color_ccf8f8f8_2a2a2a = 2131100547;
    
    @ColorRes
    public static int host_color_ccfafafa_cc1f1f1f = 2131100548;
    
    @ColorRes
    public static int host_color_ccffffff = 2131100549;
    
    @ColorRes
    public static int host_color_ccffffff_1affffff = 2131100550;
    
    @ColorRes
    public static int host_color_ccffffff_cc000000 = 2131100551;
    
    @ColorRes
    public static int host_color_cdcdcd = 2131100552;
    
    @ColorRes
    public static int host_color_ce1b1b_50 = 2131100553;
    
    @ColorRes
    public static int host_color_cee2cd = 2131100554;
    
    @ColorRes
    public static int host_color_cf3636_131313 = 2131100555;
    
    @ColorRes
    public static int host_color_cf3636_f24646 = 2131100556;
    
    @ColorRes
    public static int host_color_cf3636_f76a6a = 2131100557;
    
    @ColorRes
    public static int host_color_cf3636_ff6060 = 2131100558;
    
    @ColorRes
    public static int host_color_cfcfcf = 2131100559;
    
    @ColorRes
    public static int host_color_cfcfcf_1e1e1e = 2131100560;
    
    @ColorRes
    public static int host_color_cfcfcf_282828 = 2131100561;
    
    /**
     * This name and the other word-style names here follow the same rule as the hex-style names.
     * They keep the alphabetical position and the one-step value sequence of their neighbours.
     */
    @ColorRes
    public static int host_color_common_share_bottom = 2131100562;
    
    @ColorRes
    public static int host_color_d1822e = 2131100563;
    
    @ColorRes
    public static int host_color_d3d4d4_000000 = 2131100564;
    
    @ColorRes
    public static int host_color_d3d4d4_323232 = 2131100565;
    
    @ColorRes
    public static int host_color_d48d40 = 2131100566;
    
    /**
     * Letter case in a name is significant in Java. host_color_d4FFF6F6_ff1E1E1E must be written
     * exactly as declared, and a name that differs only in case would be a different field.
     */
    @ColorRes
    public static int host_color_d4FFF6F6_ff1E1E1E = 2131100567;
    
    @ColorRes
    public static int host_color_d6d6d6_353535 = 2131100568;
    
    @ColorRes
    public static int host_color_d6d6d6_414141 = 2131100569;
    
    @ColorRes
    public static int host_color_d6d6d6_444444 = 2131100570;
    
    @ColorRes
    public static int host_color_d77556_e4a591 = 2131100571;
    
    @ColorRes
    public static int host_color_d8d8d8_1b1b1b = 2131100572;
    
    @ColorRes
    public static int host_color_d8d8d8_2a2a2a = 2131100573;
    
    @ColorRes
    public static int host_color_d9111432_ffffff = 2131100574;
    
    @ColorRes
    public static int host_color_d9333333_cfcfcf = 2131100575;
    
    @ColorRes
    public static int host_color_d9393942_d9ffffff = 2131100576;
    
    @ColorRes
    public static int host_color_d95757 = 2131100577;
    
    @ColorRes
    public static int host_color_d95e5e_c53b3b = 2131100578;
    
    @ColorRes
    public static int host_color_d9dfe5_2a2a2a = 2131100579;
    
    @ColorRes
    public static int host_color_d9dfe5_353535 = 2131100580;
    
    @ColorRes
    public static int host_color_da6666 = 2131100581;
    
    @ColorRes
    public static int host_color_darkBlack = 2131100582;
    
    @ColorRes
    public static int host_color_darkFill1 = 2131100583;
    
    @ColorRes
    public static int host_color_darkFill2 = 2131100584;
    
    @ColorRes
    public static int host_color_darkFill3 = 2131100585;
    
    @ColorRes
    public static int host_color_darkPageColor = 2131100586;
    
    @ColorRes
    public static int host_color_db792a_dcdcdc = 2131100587;
    
    @ColorRes
    public static int host_color_dbdbdb_2a2a2a = 2131100588;
    
    @ColorRes
    public static int host_color_dbe0e5_222425 = 2131100589;
    
    @ColorRes
    public static int host_color_dcdcdc = 2131100590;
    
    @ColorRes
    public static int host_color_dcdcdc_1b1b1b = 2131100591;
    
    @ColorRes
    public static int host_color_dcdcdc_26ffffff = 2131100592;
    
    @ColorRes
    public static int host_color_dcdcdc_282828 = 2131100593;
    
    @ColorRes
    public static int host_color_dcdcdc_2a2a2a = 2131100594;
    
    @ColorRes
    public static int host_color_dcdcdc_33ffffff = 2131100595;
    
    @ColorRes
    public static int host_color_dcdcdc_444444 = 2131100596;
    
    @ColorRes
    public static int host_color_dcdcdc_66666B = 2131100597;
    
    @ColorRes
    public static int host_color_dcdcdc_808d8d91 = 2131100598;
    
    @ColorRes
    public static int host_color_dcdcdc_999999 = 2131100599;
    
    @ColorRes
    public static int host_color_dcdcdc_cccccc = 2131100600;
    
    @ColorRes
    public static int host_color_dddddd = 2131100601;
    
    @ColorRes
    public static int host_color_dddddd_000000 = 2131100602;
    
    @ColorRes
    public static int host_color_dddddd_1aff4444 = 2131100603;
    
    @ColorRes
    public static int host_color_dddddd_1b1b1b = 2131100604;
    
    @ColorRes
    public static int host_color_dddddd_282828 = 2131100605;
    
    @ColorRes
    public static int host_color_dddddd_2a2a2a = 2131100606;
    
    @ColorRes
    public static int host_color_dddddd_33ffffff = 2131100607;
    
    @ColorRes
    public static int host_color_dddddd_353535 = 2131100608;
    
    @ColorRes
    public static int host_color_dddddd_414141 = 2131100609;
    
    @ColorRes
    public static int host_color_dddddd_444444 = 2131100610;
    
    @ColorRes
    public static int host_color_dddddd_4d4d4d = 2131100611;
    
    @ColorRes
    public static int host_color_dddddd_4dffffff = 2131100612;
    
    @ColorRes
    public static int host_color_dddddd_555555 = 2131100613;
    
    @ColorRes
    public static int host_color_dddddd_ff4444 = 2131100614;
    
    @ColorRes
    public static int host_color_ddefff_b5cfee = 2131100615;
    
    @ColorRes
    public static int host_color_dedede_353535 = 2131100616;
    
    @ColorRes
    public static int host_color_dedede_444444 = 2131100617;
    
    @ColorRes
    public static int host_color_deffffff = 2131100618;
    
    @ColorRes
    public static int host_color_dfdfdf_444444 = 2131100619;
    
    @ColorRes
    public static int host_color_e0000000 = 2131100620;
    
    @ColorRes
    public static int host_color_e0e0e0_171717 = 2131100621;
    
    @ColorRes
    public static int host_color_e0e0e0_666666 = 2131100622;
    
    @ColorRes
    public static int host_color_e2e2e2_323232 = 2131100623;
    
    @ColorRes
    public static int host_color_e3e3e3_393939 = 2131100624;
    
    @ColorRes
    public static int host_color_e3e4f3_302e46 = 2131100625;
    
    @ColorRes
    public static int host_color_e4e4e6_262626 = 2131100626;
    
    @ColorRes
    public static int host_color_e4e4e6_343434 = 2131100627;
    
    @ColorRes
    public static int host_color_e52c2c3c_282828 = 2131100628;
    
    @ColorRes
    public static int host_color_e5e5e5_20 = 2131100629;
    
    @ColorRes
    public static int host_color_e5ffffff_e5282828 = 2131100630;
    
    @ColorRes
    public static int host_color_e6464652_e6dcdcdc = 2131100631;
    
    @ColorRes
    public static int host_color_e6dcdcdc_555555 = 2131100632;
    
    @ColorRes
    public static int host_color_e6e3e3_2a2a2a = 2131100633;
    
    @ColorRes
    public static int host_color_e6e3e3_353535 = 2131100634;
    
    @ColorRes
    public static int host_color_e6e6e6_1e1e1e = 2131100635;
    
    @ColorRes
    public static int host_color_e6f9f9f9_e6000000 = 2131100636;
    
    @ColorRes
    public static int host_color_e6ffffff = 2131100637;
    
    @ColorRes
    public static int host_color_e6xmRed = 2131100638;
    
    @ColorRes
    public static int host_color_e7e7e7_353535 = 2131100639;
    
    @ColorRes
    public static int host_color_e7e7e7_666666 = 2131100640;
    
    @ColorRes
    public static int host_color_e8e8e8 = 2131100641;
    
    @ColorRes
    public static int host_color_e8e8e8_000000 = 2131100642;
    
    /**
     * Names that differ only in a suffix are separate fields with separate ids, for example
     * host_color_e8e8e8 (2131100641) and host_color_e8e8e8_00000000 (2131100643). Choosing the
     * wrong one compiles cleanly, because both are ints carrying the same annotation.
     */
    @ColorRes
    public static int host_color_e8e8e8_00000000 = 2131100643;
    
    @ColorRes
    public static int host_color_e8e8e8_121212 = 2131100644;
    
    @ColorRes
    public static int host_color_e8e8e8_131313 = 2131100645;
    
    @ColorRes
    public static int host_color_e8e8e8_14ffffff = 2131100646;
    
    @ColorRes
    public static int host_color_e8e8e8_1B1B1B = 2131100647;
    
    @ColorRes
    public static int host_color_e8e8e8_1e1e1e = 2131100648;
    
    @ColorRes
    public static int host_color_e8e8e8_272727 = 2131100649;
    
    @ColorRes
    public static int host_color_e8e8e8_282828 = 2131100650;
    
    @ColorRes
    public static int host_color_e8e8e8_2a2a2a = 2131100651;
    
    @ColorRes
    public static int host_color_e8e8e8_333333 = 2131100652;
    
    @ColorRes
    public static int host_color_e8e8e8_353535 = 2131100653;
    
    @ColorRes
    public static int host_color_e8e8e8_414141 = 2131100654;
    
    @ColorRes
    public static int host_color_e8e8e8_4d4d4d = 2131100655;
    
    @ColorRes
    public static int host_color_e8e8e8_ffffff = 2131100656;
    
    @ColorRes
    public static int host_color_e8fcf9_303B3A = 2131100657;
    
    @ColorRes
    public static int host_color_ea6347 = 2131100658;
    
    @ColorRes
    public static int host_color_ea6f46_ea9b83 = 2131100659;
    
    @ColorRes
    public static int host_color_ea781e = 2131100660;
    
    @ColorRes
    public static int host_color_eaeaea_2a2a2a = 2131100661;
    
    @ColorRes
    public static int host_color_eb544d_ffffff = 2131100662;
    
    @ColorRes
    public static int host_color_ebe5d1 = 2131100663;
    
    @ColorRes
    public static int host_color_ebebeb_181818 = 2131100664;
    
    @ColorRes
    public static int host_color_ebebeb_1d1f20 = 2131100665;
    
    @ColorRes
    public static int host_color_ebebeb_242424 = 2131100666;
    
    @ColorRes
    public static int host_color_ebebeb_404040 = 2131100667;
    
    @ColorRes
    public static int host_color_ececec_1b1b1b = 2131100668;
    
    @ColorRes
    public static int host_color_ececec_52525a = 2131100669;
    
    @ColorRes
    public static int host_color_ededed_000000 = 2131100670;
    
    @ColorRes
    public static int host_color_ededed_1d1f20 = 2131100671;
    
    @ColorRes
    public static int host_color_ededed_343434 = 2131100672;
    
    @ColorRes
    public static int host_color_eeeeee = 2131100673;
    
    @ColorRes
    public static int host_color_eeeeee_000000 = 2131100674;
    
    @ColorRes
    public static int host_color_eeeeee_080808 = 2131100675;
    
    @ColorRes
    public static int host_color_eeeeee_0fFFFFFF = 2131100676;
    
    @ColorRes
    public static int host_color_eeeeee_121212 = 2131100677;
    
    @ColorRes
    public static int host_color_eeeeee_181818 = 2131100678;
    
    @ColorRes
    public static int host_color_eeeeee_1b1b1b = 2131100679;
    
    @ColorRes
    public static int host_color_eeeeee_1c1c1c = 2131100680;
    
    @ColorRes
    public static int host_color_eeeeee_1d1f20 = 2131100681;
    
    @ColorRes
    public static int host_color_eeeeee_1e1e1e = 2131100682;
    
    @ColorRes
    public static int host_color_eeeeee_282828 = 2131100683;
    
    @ColorRes
    public static int host_color_eeeeee_2a2a2a = 2131100684;
    
    @ColorRes
    public static int host_color_eeeeee_2c2c2c = 2131100685;
    
    @ColorRes
    public static int host_color_eeeeee_2e2e2e = 2131100686;
    
    @ColorRes
    public static int host_color_eeeeee_333333 = 2131100687;
    
    @ColorRes
    public static int host_color_eeeeee_353535 = 2131100688;
    
    @ColorRes
    public static int host_color_eeeeee_414141 = 2131100689;
    
    @ColorRes
    public static int host_color_eeeeee_444444 = 2131100690;
    
    @ColorRes
    public static int host_color_eeeeee_474747 = 2131100691;
    
    @ColorRes
    public static int host_color_eeeeee_d8d8d8 = 2131100692;
    
    @ColorRes
    public static int host_color_eef1f4_33000000 = 2131100693;
    
    @ColorRes
    public static int host_color_efefef_000000 = 2131100694;
    
    @ColorRes
    public static int host_color_efefef_cfcfcf = 2131100695;
    
    @ColorRes
    public static int host_color_eff8ff_eff8ff_20 = 2131100696;
    
    @ColorRes
    public static int host_color_f0f0f0 = 2131100697;
    
    @ColorRes
    public static int host_color_f0f0f0_000000 = 2131100698;
    
    @ColorRes
    public static int host_color_f0f0f0_0affffff = 2131100699;
    
    @ColorRes
    public static int host_color_f0f0f0_1af0f0f0 = 2131100700;
    
    @ColorRes
    public static int host_color_f0f0f0_1b1b1b = 2131100701;
    
    @ColorRes
    public static int host_color_f0f0f0_1e1e1e = 2131100702;
    
    @ColorRes
    public static int host_color_f0f0f0_1f1f1f = 2131100703;
    
    @ColorRes
    public static int host_color_f0f0f0_282828 = 2131100704;
    
    @ColorRes
    public static int host_color_f0f0f0_2a2a2a = 2131100705;
    
    @ColorRes
    public static int host_color_f0f0f0_333333 = 2131100706;
    
    @ColorRes
    public static int host_color_f0f0f0_33ffffff = 2131100707;
    
    @ColorRes
    public static int host_color_f0f0f0_5166666b = 2131100708;
    
    @ColorRes
    public static int host_color_f0f0f0_66666b = 2131100709;
    
    @ColorRes
    public static int host_color_f0f1f3 = 2131100710;
    
    @ColorRes
    public static int host_color_f0f1f3_181818 = 2131100711;
    
    @ColorRes
    public static int host_color_f0f1f3_222425 = 2131100712;
    
    @ColorRes
    public static int host_color_f0f2f5_1b1b1b = 2131100713;
    
    @ColorRes
    public static int host_color_f0f2f5_33000000 = 2131100714;
    
    @ColorRes
    public static int host_color_f0ffffff = 2131100715;
    
    @ColorRes
    public static int host_color_f18a0e = 2131100716;
    
    @ColorRes
    public static int host_color_f1f2f4_1b1b1b = 2131100717;
    
    @ColorRes
    public static int host_color_f1f3f9_08edeff5 = 2131100718;
    
    @ColorRes
    public static int host_color_f1f6ff_131313 = 2131100719;
    
    @ColorRes
    public static int host_color_f1f6ff_202531 = 2131100720;
    
    @ColorRes
    public static int host_color_f1f8fb_1e1e1e = 2131100721;
    
    @ColorRes
    public static int host_color_f24646_de3535 = 2131100722;
    
    @ColorRes
    public static int host_color_f25F616D = 2131100723;
    
    @ColorRes
    public static int host_color_f2606D5F = 2131100724;
    
    @ColorRes
    public static int host_color_f26D635F = 2131100725;
    
    @ColorRes
    public static int host_color_f26D6A5F = 2131100726;
    
    @ColorRes
    public static int host_color_f27F8390 = 2131100727;
    
    @ColorRes
    public static int host_color_f2f3f5 = 2131100728;
    
    @ColorRes
    public static int host_color_f2f3f5_1e1e1e = 2131100729;
    
    @ColorRes
    public static int host_color_f2f4f6_1d1f20 = 2131100730;
    
    /**
     * host_color_f2f4fA_131313 (2131100731) and host_color_f2f4fa_1e1e1e (2131100733) differ in
     * the case of one letter as well as in their suffix. They are separate fields, and in the
     * declaration order the upper-case form sorts ahead of the lower-case one.
     */
    @ColorRes
    public static int host_color_f2f4fA_131313 = 2131100731;
    
    @ColorRes
    public static int host_color_f2f4fA_73000000 = 2131100732;
    
    @ColorRes
    public static int host_color_f2f4fa_1e1e1e = 2131100733;
    
    @ColorRes
    public static int host_color_f2ffffff_d9121212 = 2131100734;
    
    @ColorRes
    public static int host_color_f3a686_b57053 = 2131100735;
    
    @ColorRes
    public static int host_color_f3f4f5 = 2131100736;
    
    @ColorRes
    public static int host_color_f3f4f5_000000 = 2131100737;
    
    @ColorRes
    public static int host_color_f3f4f5_111111 = 2131100738;
    
    @ColorRes
    public static int host_color_f3f4f5_121212 = 2131100739;
    
    @ColorRes
    public static int host_color_f3f4f5_1e1e1e = 2131100740;
    
    @ColorRes
    public static int host_color_f3f4f5_272727 = 2131100741;
    
    @ColorRes
    public static int host_color_f3f4f5_2a2a2a = 2131100742;
    
    @ColorRes
    public static int host_color_f3f4f5_333333 = 2131100743;
    
    @ColorRes
    public static int host_color_f3f4f5_353535 = 2131100744;
    
    @ColorRes
    public static int host_color_f3f4f5_666666 = 2131100745;
    
    @ColorRes
    public static int host_color_f44622 = 2131100746;
    
    @ColorRes
    public static int host_color_f4b195 = 2131100747;
    
    @ColorRes
    public static int host_color_f4f4f4 = 2131100748;
    
    @ColorRes
    public static int host_color_f4f4f4_1b1b1b = 2131100749;
    
    @ColorRes
    public static int host_color_f4f4f4_1e1e1e = 2131100750;
    
    @ColorRes
    public static int host_color_f4f4f4_262626 = 2131100751;
    
    @ColorRes
    public static int host_color_f4f5fd_302e46 = 2131100752;
    
    @ColorRes
    public static int host_color_f4ffffff = 2131100753;
    
    @ColorRes
    public static int host_color_f55f41 = 2131100754;
    
    @ColorRes
    public static int host_color_f5a623 = 2131100755;
    
    @ColorRes
    public static int host_color_f5eae8 = 2131100756;
    
    @ColorRes
    public static int host_color_f5ebdd_33281a = 2131100757;
    
    @ColorRes
    public static int host_color_f5f5f5 = 2131100758;
    
    @ColorRes
    public static int host_color_f5f5f5_1e1e1e = 2131100759;
    
    @ColorRes
    public static int host_color_f5f5f5_282828 = 2131100760;
    
    @ColorRes
    public static int host_color_f5f5f5_2a2a2a = 2131100761;
    
    @ColorRes
    public static int host_color_f5f5f5_353535 = 2131100762;
    
    @ColorRes
    public static int host_color_f5f5f5_414141 = 2131100763;
    
    @ColorRes
    public static int host_color_f5f6f7 = 2131100764;
    
    @ColorRes
    public static int host_color_f5f6ff_191b32 = 2131100765;
    
    @ColorRes
    public static int host_color_f5f7f7_121212 = 2131100766;
    
    @ColorRes
    public static int host_color_f5f7fa_1f2733 = 2131100767;
    
    @ColorRes
    public static int host_color_f67052 = 2131100768;
    
    @ColorRes
    public static int host_color_f67152 = 2131100769;
    
    @ColorRes
    public static int host_color_f6a623 = 2131100770;
    
    @ColorRes
    public static int host_color_f6f6f6_121212 = 2131100771;
    
    @ColorRes
    public static int host_color_f6f6f6_131313 = 2131100772;
    
    @ColorRes
    public static int host_color_f6f6f6_1b1b1b = 2131100773;
    
    @ColorRes
    public static int host_color_f6f6f6_1e1e1e = 2131100774;
    
    @ColorRes
    public static int host_color_f6f6f6_282828 = 2131100775;
    
    @ColorRes
    public static int host_color_f6f7f8 = 2131100776;
    
    @ColorRes
    public static int host_color_f6f7f8_000000 = 2131100777;
    
    @ColorRes
    public static int host_color_f6f7f8_0affffff = 2131100778;
    
    @ColorRes
    public static int host_color_f6f7f8_121212 = 2131100779;
    
    @ColorRes
    public static int host_color_f6f7f8_131313 = 2131100780;
    
    @ColorRes
    public static int host_color_f6f7f8_1a1a1a = 2131100781;
    
    @ColorRes
    public static int host_color_f6f7f8_1affffff = 2131100782;
    
    @ColorRes
    public static int host_color_f6f7f8_1b1b1b = 2131100783;
    
    @ColorRes
    public static int host_color_f6f7f8_1e1e1e = 2131100784;
    
    @ColorRes
    public static int host_color_f6f7f8_252525 = 2131100785;
    
    @ColorRes
    public static int host_color_f6f7f8_282828 = 2131100786;
    
    @ColorRes
    public static int host_color_f6f7f8_2a2a2a = 2131100787;
    
    @ColorRes
    public static int host_color_f6f7f8_333333 = 2131100788;
    
    @ColorRes
    public static int host_color_f6f7f8_353535 = 2131100789;
    
    @ColorRes
    public static int host_color_f6f7f8_3a3a3a = 2131100790;
    
    @ColorRes
    public static int host_color_f6f7f8_444444 = 2131100791;
    
    @ColorRes
    public static int host_color_f6f7f8_dcdcdc = 2131100792;
    
    @ColorRes
    public static int host_color_f6faf5_22331f = 2131100793;
    
    @ColorRes
    public static int host_color_f7b63f = 2131100794;
    
    @ColorRes
    public static int host_color_f7f7f7_1b1b1b = 2131100795;
    
    @ColorRes
    public static int host_color_f7f7f7_1e1e1e = 2131100796;
    
    @ColorRes
    public static int host_color_f7f7f7_272727 = 2131100797;
    
    @ColorRes
    public static int host_color_f7f7f7_444444 = 2131100798;
    
    @ColorRes
    public static int host_color_f7f7f8_242424 = 2131100799;
    
    @ColorRes
    public static int host_color_f7f8f9_131313 = 2131100800;
    
    @ColorRes
    public static int host_color_f7f8f9_1b1b1b = 2131100801;
    
    @ColorRes
    public static int host_color_f7f9fc_131313 = 2131100802;
    
    @ColorRes
    public static int host_color_f7f9fc_181818 = 2131100803;
    
    @ColorRes
    public static int host_color_f7f9fc_1b1b1b = 2131100804;
    
    @ColorRes
    public static int host_color_f7f9fc_1f1f1f = 2131100805;
    
    @ColorRes
    public static int host_color_f7f9fc_25252d = 2131100806;
    
    @ColorRes
    public static int host_color_f7f9fc_282828 = 2131100807;
    
    @ColorRes
    public static int host_color_f7f9fc_ffffff = 2131100808;
    
    @ColorRes
    public static int host_color_f86442 = 2131100809;
    
    @ColorRes
    public static int host_color_f86442_1e1e1e = 2131100810;
    
    @ColorRes
    public static int host_color_f86442_8a4738 = 2131100811;
    
    @ColorRes
    public static int host_color_f8f8f8 = 2131100812;
    
    @ColorRes
    public static int host_color_f8f8f8_000000 = 2131100813;
    
    @ColorRes
    public static int host_color_f8f8f8_0fffffff = 2131100814;
    
    @ColorRes
    public static int host_color_f8f8f8_121212 = 2131100815;
    
    @ColorRes
    public static int host_color_f8f8f8_131313 = 2131100816;
    
    @ColorRes
    public static int host_color_f8f8f8_181818 = 2131100817;
    
    @ColorRes
    public static int host_color_f8f8f8_1a8d8d91 = 2131100818;
    
    @ColorRes
    public static int host_color_f8f8f8_1aff4444 = 2131100819;
    
    @ColorRes
    public static int host_color_f8f8f8_1affffff = 2131100820;
    
    @ColorRes
    public static int host_color_f8f8f8_1b1b1b = 2131100821;
    
    @ColorRes
    public static int host_color_f8f8f8_1e1e1e = 2131100822;
    
    @ColorRes
    public static int host_color_f8f8f8_282828 = 2131100823;
    
    @ColorRes
    public static int host_color_f8f8f8_33ffffff = 2131100824;
    
    @ColorRes
    public static int host_color_f8f8f8_444444 = 2131100825;
    
    @ColorRes
    public static int host_color_f8f8f8_66666b = 2131100826;
    
    @ColorRes
    public static int host_color_f8f8fa_000000 = 2131100827;
    
    @ColorRes
    public static int host_color_f8f8fa_0dffffff = 2131100828;
    
    @ColorRes
    public static int host_color_f8f8fa_1b1b1b = 2131100829;
    
    @ColorRes
    public static int host_color_f8f8fa_262626 = 2131100830;
    
    @ColorRes
    public static int host_color_f8f8fa_282828 = 2131100831;
    
    @ColorRes
    public static int host_color_f8f8fa_2a2a2a = 2131100832;
    
    @ColorRes
    public static int host_color_f8f8fa_333333 = 2131100833;
    
    @ColorRes
    public static int host_color_f8f8fa_363636 = 2131100834;
    
    @ColorRes
    public static int host_color_f8f9fa = 2131100835;
    
    @ColorRes
    public static int host_color_f94545 = 2131100836;
    
    @ColorRes
    public static int host_color_f94b4f = 2131100837;
    
    @ColorRes
    public static int host_color_f9ac6d = 2131100838;
    
    @ColorRes
    public static int host_color_f9f9f9_1b1b1b = 2131100839;
    
    @ColorRes
    public static int host_color_f9f9f9_202020 = 2131100840;
    
    @ColorRes
    public static int host_color_f9f9fa_060605 = 2131100841;
    
    @ColorRes
    public static int host_color_faf0f6_331f2c = 2131100842;
    
    @ColorRes
    public static int host_color_faf6ed_332d1f = 2131100843;
    
    /**
     * This is the last and highest id in the class, 2131100844. Any field appended after it would
     * continue the sequence only if it took the next value.
     */
    @ColorRes
    public static int host_color_fafafafa_33000000 = 2131100844;
}
