package app.resources3;

// Color resource identifiers.
public final class ColorRes2 {
  /**
   * Each ID packs three fields as 0xPPTTEEEE: package 0x7F, type 0x06 and entry index. For
   * example, 2131100518 is 0x7F060366, so entry 0x0366 = 870. Every field below is one more than
   * the field before it, in name order.
   */
  public static int host_color_c8c8c8_888888=2131100518;

  public static int host_color_cc000000=2131100519;

  public static int host_color_cc000000_444444=2131100520;

  public static int host_color_cc000000_cc444444=2131100521;

  public static int host_color_cc000000_e6ffffff=2131100522;

  public static int host_color_cc111111_ffffff=2131100523;

  public static int host_color_cc131313_ccdcdcdc=2131100524;

  public static int host_color_cc131313_ccffffff=2131100525;

  public static int host_color_cc131313_dcdcdc=2131100526;

  public static int host_color_cc131313_ffffff=2131100527;

  public static int host_color_cc2c2c3c_ccdcdcdc=2131100528;

  public static int host_color_cc2c2c3c_ccffffff=2131100529;

  public static int host_color_cc2c2c3c_dcdcdc=2131100530;

  public static int host_color_cc333333=2131100531;

  public static int host_color_cc333333_8d8d91=2131100532;

  public static int host_color_cc523400_fff6c6=2131100533;

  public static int host_color_cc666666_cc8f8f8f=2131100534;

  public static int host_color_cc8d8d91=2131100535;

  public static int host_color_cc8d8d91_99ffffff=2131100536;

  public static int host_color_cc963e=2131100537;

  public static int host_color_ccac6034_99ffffff=2131100538;

  public static int host_color_cccccc=2131100539;

  public static int host_color_cccccc_2a2a2a=2131100540;

  public static int host_color_cccccc_333333=2131100541;

  public static int host_color_cccccc_4d4d4d=2131100542;

  public static int host_color_cccccc_555555=2131100543;

  public static int host_color_cccccc_666666=2131100544;

  public static int host_color_cccccc_888888=2131100545;

  public static int host_color_cce2e3e8_33e2e3e8=2131100546;

  public static int host_color_ccf8f8f8_2a2a2a=2131100547;

  public static int host_color_ccfafafa_cc1f1f1f=2131100548;

  public static int host_color_ccffffff=2131100549;

  public static int host_color_ccffffff_1affffff=2131100550;

  public static int host_color_ccffffff_cc000000=2131100551;

  public static int host_color_cdcdcd=2131100552;

  public static int host_color_ce1b1b_50=2131100553;

  public static int host_color_cee2cd=2131100554;

  public static int host_color_cf3636_131313=2131100555;

  public static int host_color_cf3636_f24646=2131100556;

  public static int host_color_cf3636_f76a6a=2131100557;

  public static int host_color_cf3636_ff6060=2131100558;

  public static int host_color_cfcfcf=2131100559;

  public static int host_color_cfcfcf_1e1e1e=2131100560;

  public static int host_color_cfcfcf_282828=2131100561;

  /**
   * This name breaks the hex-style pattern, but it still takes the next number in sort order,
   * 2131100562.
   */
  public static int host_color_common_share_bottom=2131100562;

  public static int host_color_d1822e=2131100563;

  public static int host_color_d3d4d4_000000=2131100564;

  public static int host_color_d3d4d4_323232=2131100565;

  public static int host_color_d48d40=2131100566;

  public static int host_color_d4FFF6F6_ff1E1E1E=2131100567;

  public static int host_color_d6d6d6_353535=2131100568;

  public static int host_color_d6d6d6_414141=2131100569;

  public static int host_color_d6d6d6_444444=2131100570;

  public static int host_color_d77556_e4a591=2131100571;

  public static int host_color_d8d8d8_1b1b1b=2131100572;

  public static int host_color_d8d8d8_2a2a2a=2131100573;

  public static int host_color_d9111432_ffffff=2131100574;

  public static int host_color_d9333333_cfcfcf=2131100575;

  public static int host_color_d9393942_d9ffffff=2131100576;

  public static int host_color_d95757=2131100577;

  public static int host_color_d95e5e_c53b3b=2131100578;

  public static int host_color_d9dfe5_2a2a2a=2131100579;

  public static int host_color_d9dfe5_353535=2131100580;

  public static int host_color_da6666=2131100581;

  /**
   * Mixed-case names sort before lowercase hex-style names that share the same prefix. That is why
   * darkBlack through darkPageColor come after da6666 and before db792a.
   */
  public static int host_color_darkBlack=2131100582;

  public static int host_color_darkFill1=2131100583;

  public static int host_color_darkFill2=2131100584;

  public static int host_color_darkFill3=2131100585;

  public static int host_color_darkPageColor=2131100586;

  public static int host_color_db792a_dcdcdc=2131100587;

  public static int host_color_dbdbdb_2a2a2a=2131100588;

  public static int host_color_dbe0e5_222425=2131100589;

  public static int host_color_dcdcdc=2131100590;

  public static int host_color_dcdcdc_1b1b1b=2131100591;

  public static int host_color_dcdcdc_26ffffff=2131100592;

  public static int host_color_dcdcdc_282828=2131100593;

  public static int host_color_dcdcdc_2a2a2a=2131100594;

  public static int host_color_dcdcdc_33ffffff=2131100595;

  public static int host_color_dcdcdc_444444=2131100596;

  public static int host_color_dcdcdc_66666B=2131100597;

  public static int host_color_dcdcdc_808d8d91=2131100598;

  public static int host_color_dcdcdc_999999=2131100599;

  public static int host_color_dcdcdc_cccccc=2131100600;

  public static int host_color_dddddd=2131100601;

  public static int host_color_dddddd_000000=2131100602;

  public static int host_color_dddddd_1aff4444=2131100603;

  public static int host_color_dddddd_1b1b1b=2131100604;

  public static int host_color_dddddd_282828=2131100605;

  public static int host_color_dddddd_2a2a2a=2131100606;

  public static int host_color_dddddd_33ffffff=2131100607;

  public static int host_color_dddddd_353535=2131100608;

  public static int host_color_dddddd_414141=2131100609;

  public static int host_color_dddddd_444444=2131100610;

  public static int host_color_dddddd_4d4d4d=2131100611;

  public static int host_color_dddddd_4dffffff=2131100612;

  public static int host_color_dddddd_555555=2131100613;

  public static int host_color_dddddd_ff4444=2131100614;

  public static int host_color_ddefff_b5cfee=2131100615;

  public static int host_color_dedede_353535=2131100616;

  public static int host_color_dedede_444444=2131100617;

  public static int host_color_deffffff=2131100618;

  public static int host_color_dfdfdf_444444=2131100619;

  public static int host_color_e0000000=2131100620;

  public static int host_color_e0e0e0_171717=2131100621;

  public static int host_color_e0e0e0_666666=2131100622;

  public static int host_color_e2e2e2_323232=2131100623;

  public static int host_color_e3e3e3_393939=2131100624;

  public static int host_color_e3e4f3_302e46=2131100625;

  public static int host_color_e4e4e6_262626=2131100626;

  public static int host_color_e4e4e6_343434=2131100627;

  public static int host_color_e52c2c3c_282828=2131100628;

  public static int host_color_e5e5e5_20=2131100629;

  public static int host_color_e5ffffff_e5282828=2131100630;

  public static int host_color_e6464652_e6dcdcdc=2131100631;

  public static int host_color_e6dcdcdc_555555=2131100632;

  public static int host_color_e6e3e3_2a2a2a=2131100633;

  public static int host_color_e6e3e3_353535=2131100634;

  public static int host_color_e6e6e6_1e1e1e=2131100635;

  public static int host_color_e6f9f9f9_e6000000=2131100636;

  public static int host_color_e6ffffff=2131100637;

  /**
   * This name sits between the e6 and e7 entries only because of its leading characters. Its
   * value, 2131100638, follows from that position in the sort.
   */
  public static int host_color_e6xmRed=2131100638;

  public static int host_color_e7e7e7_353535=2131100639;

  public static int host_color_e7e7e7_666666=2131100640;

  public static int host_color_e8e8e8=2131100641;

  public static int host_color_e8e8e8_000000=2131100642;

  public static int host_color_e8e8e8_00000000=2131100643;

  public static int host_color_e8e8e8_121212=2131100644;

  public static int host_color_e8e8e8_131313=2131100645;

  public static int host_color_e8e8e8_14ffffff=2131100646;

  public static int host_color_e8e8e8_1B1B1B=2131100647;

  public static int host_color_e8e8e8_1e1e1e=2131100648;

  public static int host_color_e8e8e8_272727=2131100649;

  public static int host_color_e8e8e8_282828=2131100650;

  public static int host_color_e8e8e8_2a2a2a=2131100651;

  public static int host_color_e8e8e8_333333=2131100652;

  public static int host_color_e8e8e8_353535=2131100653;

  public static int host_color_e8e8e8_414141=2131100654;

  public static int host_color_e8e8e8_4d4d4d=2131100655;

  public static int host_color_e8e8e8_ffffff=2131100656;

  public static int host_color_e8fcf9_303B3A=2131100657;

  public static int host_color_ea6347=2131100658;

  public static int host_color_ea6f46_ea9b83=2131100659;

  public static int host_color_ea781e=2131100660;

  public static int host_color_eaeaea_2a2a2a=2131100661;

  public static int host_color_eb544d_ffffff=2131100662;

  public static int host_color_ebe5d1=2131100663;

  public static int host_color_ebebeb_181818=2131100664;

  public static int host_color_ebebeb_1d1f20=2131100665;

  public static int host_color_ebebeb_242424=2131100666;

  public static int host_color_ebebeb_404040=2131100667;

  public static int host_color_ececec_1b1b1b=2131100668;

  public static int host_color_ececec_52525a=2131100669;

  public static int host_color_ededed_000000=2131100670;

  public static int host_color_ededed_1d1f20=2131100671;

  public static int host_color_ededed_343434=2131100672;

  public static int host_color_eeeeee=2131100673;

  public static int host_color_eeeeee_000000=2131100674;

  public static int host_color_eeeeee_080808=2131100675;

  public static int host_color_eeeeee_0fFFFFFF=2131100676;

  public static int host_color_eeeeee_121212=2131100677;

  public static int host_color_eeeeee_181818=2131100678;

  public static int host_color_eeeeee_1b1b1b=2131100679;

  public static int host_color_eeeeee_1c1c1c=2131100680;

  public static int host_color_eeeeee_1d1f20=2131100681;

  public static int host_color_eeeeee_1e1e1e=2131100682;

  public static int host_color_eeeeee_282828=2131100683;

  public static int host_color_eeeeee_2a2a2a=2131100684;

  public static int host_color_eeeeee_2c2c2c=2131100685;

  public static int host_color_eeeeee_2e2e2e=2131100686;

  public static int host_color_eeeeee_333333=2131100687;

  public static int host_color_eeeeee_353535=2131100688;

  public static int host_color_eeeeee_414141=2131100689;

  public static int host_color_eeeeee_444444=2131100690;

  public static int host_color_eeeeee_474747=2131100691;

  public static int host_color_eeeeee_d8d8d8=2131100692;

  public static int host_color_eef1f4_33000000=2131100693;

  public static int host_color_efefef_000000=2131100694;

  public static int host_color_efefef_cfcfcf=2131100695;

  public static int host_color_eff8ff_eff8ff_20=2131100696;

  public static int host_color_f0f0f0=2131100697;

  public static int host_color_f0f0f0_000000=2131100698;

  public static int host_color_f0f0f0_0affffff=2131100699;

  public static int host_color_f0f0f0_1af0f0f0=2131100700;

  public static int host_color_f0f0f0_1b1b1b=2131100701;

  public static int host_color_f0f0f0_1e1e1e=2131100702;

  public static int host_color_f0f0f0_1f1f1f=2131100703;

  public static int host_color_f0f0f0_282828=2131100704;

  public static int host_color_f0f0f0_2a2a2a=2131100705;

  public static int host_color_f0f0f0_333333=2131100706;

  public static int host_color_f0f0f0_33ffffff=2131100707;

  public static int host_color_f0f0f0_5166666b=2131100708;

  public static int host_color_f0f0f0_66666b=2131100709;

  public static int host_color_f0f1f3=2131100710;

  public static int host_color_f0f1f3_181818=2131100711;

  public static int host_color_f0f1f3_222425=2131100712;

  public static int host_color_f0f2f5_1b1b1b=2131100713;

  public static int host_color_f0f2f5_33000000=2131100714;

  public static int host_color_f0ffffff=2131100715;

  public static int host_color_f18a0e=2131100716;

  public static int host_color_f1f2f4_1b1b1b=2131100717;

  public static int host_color_f1f3f9_08edeff5=2131100718;

  public static int host_color_f1f6ff_131313=2131100719;

  public static int host_color_f1f6ff_202531=2131100720;

  public static int host_color_f1f8fb_1e1e1e=2131100721;

  public static int host_color_f24646_de3535=2131100722;

  /**
   * The uppercase hex digits in these names are kept as they stand. Changing their case could
   * change the sort order and so the numbers assigned.
   */
  public static int host_color_f25F616D=2131100723;

  public static int host_color_f2606D5F=2131100724;

  public static int host_color_f26D635F=2131100725;

  public static int host_color_f26D6A5F=2131100726;

  public static int host_color_f27F8390=2131100727;

  public static int host_color_f2f3f5=2131100728;

  public static int host_color_f2f3f5_1e1e1e=2131100729;

  public static int host_color_f2f4f6_1d1f20=2131100730;

  public static int host_color_f2f4fA_131313=2131100731;

  public static int host_color_f2f4fA_73000000=2131100732;

  public static int host_color_f2f4fa_1e1e1e=2131100733;

  public static int host_color_f2ffffff_d9121212=2131100734;

  public static int host_color_f3a686_b57053=2131100735;

  public static int host_color_f3f4f5=2131100736;

  public static int host_color_f3f4f5_000000=2131100737;

  public static int host_color_f3f4f5_111111=2131100738;

  public static int host_color_f3f4f5_121212=2131100739;

  public static int host_color_f3f4f5_1e1e1e=2131100740;

  public static int host_color_f3f4f5_272727=2131100741;

  public static int host_color_f3f4f5_2a2a2a=2131100742;

  public static int host_color_f3f4f5_333333=2131100743;

  public static int host_color_f3f4f5_353535=2131100744;

  public static int host_color_f3f4f5_666666=2131100745;

  public static int host_color_f44622=2131100746;

  public static int host_color_f4b195=2131100747;

  public static int host_color_f4f4f4=2131100748;

  public static int host_color_f4f4f4_1b1b1b=2131100749;

  public static int host_color_f4f4f4_1e1e1e=2131100750;

  public static int host_color_f4f4f4_262626=2131100751;

  public static int host_color_f4f5fd_302e46=2131100752;

  public static int host_color_f4ffffff=2131100753;

  public static int host_color_f55f41=2131100754;

  public static int host_color_f5a623=2131100755;

  public static int host_color_f5eae8=2131100756;

  public static int host_color_f5ebdd_33281a=2131100757;

  public static int host_color_f5f5f5=2131100758;

  public static int host_color_f5f5f5_1e1e1e=2131100759;

  public static int host_color_f5f5f5_282828=2131100760;

  public static int host_color_f5f5f5_2a2a2a=2131100761;

  public static int host_color_f5f5f5_353535=2131100762;

  public static int host_color_f5f5f5_414141=2131100763;

  public static int host_color_f5f6f7=2131100764;

  public static int host_color_f5f6ff_191b32=2131100765;

  public static int host_color_f5f7f7_121212=2131100766;

  public static int host_color_f5f7fa_1f2733=2131100767;

  public static int host_color_f67052=2131100768;

  public static int host_color_f67152=2131100769;

  public static int host_color_f6a623=2131100770;

  public static int host_color_f6f6f6_121212=2131100771;

  public static int host_color_f6f6f6_131313=2131100772;

  public static int host_color_f6f6f6_1b1b1b=2131100773;

  public static int host_color_f6f6f6_1e1e1e=2131100774;

  public static int host_color_f6f6f6_282828=2131100775;

  public static int host_color_f6f7f8=2131100776;

  public static int host_color_f6f7f8_000000=2131100777;

  public static int host_color_f6f7f8_0affffff=2131100778;

  public static int host_color_f6f7f8_121212=2131100779;

  public static int host_color_f6f7f8_131313=2131100780;

  public static int host_color_f6f7f8_1a1a1a=2131100781;

  public static int host_color_f6f7f8_1affffff=2131100782;

  public static int host_color_f6f7f8_1b1b1b=2131100783;

  public static int host_color_f6f7f8_1e1e1e=2131100784;

  public static int host_color_f6f7f8_252525=2131100785;

  public static int host_color_f6f7f8_282828=2131100786;

  public static int host_color_f6f7f8_2a2a2a=2131100787;

  public static int host_color_f6f7f8_333333=2131100788;

  public static int host_color_f6f7f8_353535=2131100789;

  public static int host_color_f6f7f8_3a3a3a=2131100790;

  public static int host_color_f6f7f8_444444=2131100791;

  public static int host_color_f6f7f8_dcdcdc=2131100792;

  public static int host_color_f6faf5_22331f=2131100793;

  public static int host_color_f7b63f=2131100794;

  public static int host_color_f7f7f7_1b1b1b=2131100795;

  public static int host_color_f7f7f7_1e1e1e=2131100796;

  public static int host_color_f7f7f7_272727=2131100797;

  public static int host_color_f7f7f7_444444=2131100798;

  public static int host_color_f7f7f8_242424=2131100799;

  public static int host_color_f7f8f9_131313=2131100800;

  public static int host_color_f7f8f9_1b1b1b=2131100801;

  public static int host_color_f7f9fc_131313=2131100802;

  public static int host_color_f7f9fc_181818=2131100803;

  public static int host_color_f7f9fc_1b1b1b=2131100804;

  public static int host_color_f7f9fc_1f1f1f=2131100805;

  public static int host_color_f7f9fc_25252d=2131100806;

  public static int host_color_f7f9fc_282828=2131100807;

  public static int host_color_f7f9fc_ffffff=2131100808;

  public static int host_color_f86442=2131100809;

  public static int host_color_f86442_1e1e1e=2131100810;

  public static int host_color_f86442_8a4738=2131100811;

  public static int host_color_f8f8f8=2131100812;

  public static int host_color_f8f8f8_000000=2131100813;

  public static int host_color_f8f8f8_0fffffff=2131100814;

  public static int host_color_f8f8f8_121212=2131100815;

  public static int host_color_f8f8f8_131313=2131100816;

  public static int host_color_f8f8f8_181818=2131100817;

  public static int host_color_f8f8f8_1a8d8d91=2131100818;

  public static int host_color_f8f8f8_1aff4444=2131100819;

  public static int host_color_f8f8f8_1affffff=2131100820;

  public static int host_color_f8f8f8_1b1b1b=2131100821;

  public static int host_color_f8f8f8_1e1e1e=2131100822;

  public static int host_color_f8f8f8_282828=2131100823;

  public static int host_color_f8f8f8_33ffffff=2131100824;

  public static int host_color_f8f8f8_444444=2131100825;

  public static int host_color_f8f8f8_66666b=2131100826;

  public static int host_color_f8f8fa_000000=2131100827;

  public static int host_color_f8f8fa_0dffffff=2131100828;

  public static int host_color_f8f8fa_1b1b1b=2131100829;

  public static int host_color_f8f8fa_262626=2131100830;

  public static int host_color_f8f8fa_282828=2131100831;

  public static int host_color_f8f8fa_2a2a2a=2131100832;

  public static int host_color_f8f8fa_333333=2131100833;

  public static int host_color_f8f8fa_363636=2131100834;

  public static int host_color_f8f9fa=2131100835;

  public static int host_color_f94545=2131100836;

  public static int host_color_f94b4f=2131100837;

  public static int host_color_f9ac6d=2131100838;

  public static int host_color_f9f9f9_1b1b1b=2131100839;

  public static int host_color_f9f9f9_202020=2131100840;

  public static int host_color_f9f9fa_060605=2131100841;

  public static int host_color_faf0f6_331f2c=2131100842;

  public static int host_color_faf6ed_332d1f=2131100843;

  public static int host_color_fafafafa_33000000=2131100844;

  public static int host_color_fafafafa_fa262626=2131100845;

  public static int host_color_fb5a35=2131100846;

  public static int host_color_fb9c8b=2131100847;

  public static int host_color_fbfbfb_1e1e1e=2131100848;

  public static int host_color_fbfbfb_33281a=2131100849;

  public static int host_color_fc4f1b=2131100850;

  public static int host_color_fc5341=2131100851;

  public static int host_color_fc5832=2131100852;

  public static int host_color_fc7777=2131100853;

  public static int host_color_fc8859=2131100854;

  public static int host_color_fcede9_2a2827=2131100855;

  public static int host_color_fcfbf7=2131100856;

  public static int host_color_fe933d=2131100857;

  public static int host_color_fef6e9_353432=2131100858;

  public static int host_color_fef7f4_0affffff=2131100859;

  public static int host_color_ff0DD09F_23CEA3=2131100860;

  public static int host_color_ff272730=2131100861;

  public static int host_color_ff2a2a2a=2131100862;

  public static int host_color_ff2c77=2131100863;

  public static int host_color_ff343434=2131100864;

  public static int host_color_ff431c=2131100865;

  public static int host_color_ff4444=2131100866;

  public static int host_color_ff4444_10=2131100867;

  public static int host_color_ff4444_131313=2131100868;

  public static int host_color_ff4444_1e1e1e=2131100869;

  public static int host_color_ff4444_282828=2131100870;

  public static int host_color_ff4444_444444=2131100871;

  public static int host_color_ff4444_666666=2131100872;

  public static int host_color_ff4444_E46A3B=2131100873;

  /**
   * This is the last entry here, 0x7F0604CA, which is entry 1226. That is 356 after the first
   * field's entry of 870, giving 357 consecutive IDs.
   */
  public static int host_color_ff4444_dcdcdc=2131100874;
}
