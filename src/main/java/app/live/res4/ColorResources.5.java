package app.live.res4;

/*
 * Color resource identifiers, each bound to a fixed resource id.
 */
public final class ColorResources {
  /**
   * Every field holds a resource id, not a color value. Resolve it through the platform resources
   * before drawing. The hex digits in a field name are only part of the name, and no code here
   * reads them.
   */
  public static int host_read_color_331c2e1a=0x7f06061a;
  public static int host_read_color_332f442e=0x7f06061b;
  public static int host_read_color_333333=0x7f06061c;
  /**
   * A name that joins two parts with an underscore is still one id. It is not a pair of ids.
   */
  public static int host_read_color_333333_509add=0x7f06061d;
  public static int host_read_color_333333_9da8b2=0x7f06061e;
  public static int host_read_color_333333_cfcfcf=0x7f06061f;
  public static int host_read_color_33509add=0x7f060620;
  public static int host_read_color_33b9c3c9=0x7f060621;
  public static int host_read_color_33ea6347=0x7f060622;
  public static int host_read_color_33ed512e=0x7f060623;
  public static int host_read_color_33ff9a65=0x7f060624;
  public static int host_read_color_353640=0x7f060625;
  public static int host_read_color_3D94FA=0x7f060626;
  public static int host_read_color_3d3e48=0x7f060627;
  public static int host_read_color_3d3e49=0x7f060628;
  public static int host_read_color_3e3417=0x7f060629;
  public static int host_read_color_3e4449=0x7f06062a;
  public static int host_read_color_3f3f3f=0x7f06062b;
  public static int host_read_color_40000000=0x7f06062c;
  public static int host_read_color_405EBB8F=0x7f06062d;
  public static int host_read_color_406798D0=0x7f06062e;
  public static int host_read_color_40E48C83=0x7f06062f;
  public static int host_read_color_40EDA076=0x7f060630;
  public static int host_read_color_40FF4646=0x7f060631;
  public static int host_read_color_433030=0x7f060632;
  public static int host_read_color_444444=0x7f060633;
  public static int host_read_color_4990E2=0x7f060634;
  public static int host_read_color_4D_333333=0x7f060635;
  public static int host_read_color_4cc0dd=0x7f060636;
  public static int host_read_color_4d000000=0x7f060637;
  public static int host_read_color_4d03c088=0x7f060638;
  public static int host_read_color_4d2f442e=0x7f060639;
  public static int host_read_color_4d3e3417=0x7f06063a;
  public static int host_read_color_4d509add=0x7f06063b;
  public static int host_read_color_4d513f3f=0x7f06063c;
  public static int host_read_color_4d9da8b2=0x7f06063d;
  public static int host_read_color_4df87f40=0x7f06063e;
  public static int host_read_color_4dfb675d=0x7f06063f;
  public static int host_read_color_4dffdbdb=0x7f060640;
  public static int host_read_color_4dfff1c7=0x7f060641;
  public static int host_read_color_509add=0x7f060642;
  public static int host_read_color_513f3f=0x7f060643;
  public static int host_read_color_514c3b=0x7f060644;
  public static int host_read_color_51585f=0x7f060645;
  public static int host_read_color_517eb0=0x7f060646;
  public static int host_read_color_52525a=0x7f060647;
  public static int host_read_color_52cec5=0x7f060648;
  public static int host_read_color_566073=0x7f060649;
  public static int host_read_color_575c63=0x7f06064a;
  public static int host_read_color_588ff1=0x7f06064b;
  public static int host_read_color_58bdb6=0x7f06064c;
  public static int host_read_color_5903c088=0x7f06064d;
  public static int host_read_color_59509add=0x7f06064e;
  public static int host_read_color_5972737a=0x7f06064f;
  public static int host_read_color_59a7aab1=0x7f060650;
  public static int host_read_color_59ea6347=0x7f060651;
  public static int host_read_color_59fe877f=0x7f060652;
  public static int host_read_color_59ff9a65=0x7f060653;
  public static int host_read_color_5ebb8f=0x7f060654;
  public static int host_read_color_62ce7a=0x7f060655;
  public static int host_read_color_62d4cc=0x7f060656;
  public static int host_read_color_63d4cc=0x7f060657;
  public static int host_read_color_642217=0x7f060658;
  public static int host_read_color_6495ce=0x7f060659;
  public static int host_read_color_64c55f=0x7f06065a;
  public static int host_read_color_6603c088=0x7f06065b;
  public static int host_read_color_662f442e=0x7f06065c;
  public static int host_read_color_663e3417=0x7f06065d;
  public static int host_read_color_66513f3f=0x7f06065e;
  public static int host_read_color_666666=0x7f06065f;
  public static int host_read_color_666666_888888=0x7f060660;
  public static int host_read_color_666666_9da8b2=0x7f060661;
  public static int host_read_color_66666b=0x7f060662;
  public static int host_read_color_667e6666=0x7f060663;
  public static int host_read_color_66908b79=0x7f060664;
  public static int host_read_color_669da8b2=0x7f060665;
  public static int host_read_color_669faab4=0x7f060666;
  public static int host_read_color_66ae9a84=0x7f060667;
  public static int host_read_color_66b9c3c9=0x7f060668;
  public static int host_read_color_66f5f5f5=0x7f060669;
  public static int host_read_color_66fe877f=0x7f06066a;
  public static int host_read_color_66ff9a65=0x7f06066b;
  public static int host_read_color_66ffffff=0x7f06066c;
  public static int host_read_color_676d75=0x7f06066d;
  /**
   * This name differs from the next field's name only in letter case. Java names are
   * case-sensitive, so these are two separate fields. They also hold two different ids, 0x7f06066e
   * and 0x7f06066f, and are not interchangeable.
   */
  public static int host_read_color_6798D0=0x7f06066e;
  public static int host_read_color_6798d0=0x7f06066f;
  public static int host_read_color_72737a=0x7f060670;
  public static int host_read_color_72d989=0x7f060671;
  public static int host_read_color_72d9d2=0x7f060672;
  public static int host_read_color_73ea6347=0x7f060673;
  public static int host_read_color_766565=0x7f060674;
  public static int host_read_color_778087=0x7f060675;
  public static int host_read_color_7e6666=0x7f060676;
  public static int host_read_color_7fbedb=0x7f060677;
  public static int host_read_color_80000000=0x7f060678;
  public static int host_read_color_8003c088=0x7f060679;
  public static int host_read_color_802f442e=0x7f06067a;
  public static int host_read_color_803e3417=0x7f06067b;
  public static int host_read_color_80509add=0x7f06067c;
  public static int host_read_color_80513f3f=0x7f06067d;
  public static int host_read_color_808792=0x7f06067e;
  public static int host_read_color_809da8b2=0x7f06067f;
  public static int host_read_color_80cccccc=0x7f060680;
  public static int host_read_color_80ea6347=0x7f060681;
  public static int host_read_color_80fe877f=0x7f060682;
  public static int host_read_color_829781=0x7f060683;
  public static int host_read_color_888888=0x7f060684;
  public static int host_read_color_8c8673=0x7f060685;
  public static int host_read_color_8c969f=0x7f060686;
  public static int host_read_color_8d8d91=0x7f060687;
  public static int host_read_color_8eeebe=0x7f060688;
  public static int host_read_color_908b79=0x7f060689;
  public static int host_read_color_955c16=0x7f06068a;
  public static int host_read_color_979ba5=0x7f06068b;
  public static int host_read_color_99000000=0x7f06068c;
  public static int host_read_color_991C1D20=0x7f06068d;
  public static int host_read_color_9921B921=0x7f06068e;
  public static int host_read_color_992996C9=0x7f06068f;
  public static int host_read_color_992f442e=0x7f060690;
  public static int host_read_color_993e3417=0x7f060691;
  public static int host_read_color_999178=0x7f060692;
  public static int host_read_color_999999=0x7f060693;
  public static int host_read_color_999999_999da8b2=0x7f060694;
  public static int host_read_color_999999_b9c3c9=0x7f060695;
  public static int host_read_color_99b9c3c9=0x7f060696;
  public static int host_read_color_99d0d7dc=0x7f060697;
  public static int host_read_color_99ea6347=0x7f060698;
  public static int host_read_color_9bb29a=0x7f060699;
  public static int host_read_color_9da8b2=0x7f06069a;
  public static int host_read_color_9ed8e3=0x7f06069b;
  public static int host_read_color_9fb29d=0x7f06069c;
  public static int host_read_color_F6F7F8=0x7f06069d;
  public static int host_read_color_FA2800=0x7f06069e;
  public static int host_read_color_FF4646=0x7f06069f;
  public static int host_read_color_FF4C2E=0x7f0606a0;
  public static int host_read_color_FF8B20=0x7f0606a1;
  public static int host_read_color_FFB429=0x7f0606a2;
  public static int host_read_color_a4262c=0x7f0606a3;
  public static int host_read_color_a490f3=0x7f0606a4;
  public static int host_read_color_a6000000=0x7f0606a5;
  public static int host_read_color_a65726=0x7f0606a6;
  public static int host_read_color_a7aeb8=0x7f0606a7;
  public static int host_read_color_a89693=0x7f0606a8;
  public static int host_read_color_a9a9a9=0x7f0606a9;
  public static int host_read_color_ac6d47=0x7f0606aa;
  public static int host_read_color_ae9a84=0x7f0606ab;
  public static int host_read_color_afe1f4=0x7f0606ac;
  /**
   * The word alpha in this name does not change anything in this class. The field is a plain id
   * like the others.
   */
  public static int host_read_color_alpha_2f442e=0x7f0606ad;
  public static int host_read_color_alpha_3e3417=0x7f0606ae;
  public static int host_read_color_alpha_3e4449=0x7f0606af;
  public static int host_read_color_alpha_513f3f=0x7f0606b0;
  public static int host_read_color_alpha_9da8b2=0x7f0606b1;
  public static int host_read_color_b3000000=0x7f0606b2;
  public static int host_read_color_b3450a=0x7f0606b3;
  public static int host_read_color_b37e6666=0x7f0606b4;
  public static int host_read_color_b5e2b5=0x7f0606b5;
  public static int host_read_color_b9c3c9=0x7f0606b6;
  public static int host_read_color_b9c3c9_99b9c3c9=0x7f0606b7;
  public static int host_read_color_b9c3c9_9da8b2=0x7f0606b8;
  public static int host_read_color_bae1b8=0x7f0606b9;
  public static int host_read_color_bbbbbb=0x7f0606ba;
  public static int host_read_color_bbc0c3=0x7f0606bb;
  public static int host_read_color_bdbdbd=0x7f0606bc;
  public static int host_read_color_beb69f=0x7f0606bd;
  public static int host_read_color_c2b0ac=0x7f0606be;
  public static int host_read_color_c4eac5=0x7f0606bf;
  public static int host_read_color_c5dec4=0x7f0606c0;
  public static int host_read_color_c98d5a=0x7f0606c1;
  public static int host_read_color_c99d67=0x7f0606c2;
  public static int host_read_color_cc2f442e=0x7f0606c3;
  public static int host_read_color_cc3e3417=0x7f0606c4;
  public static int host_read_color_cc513f3f=0x7f0606c5;
  public static int host_read_color_cc9da8b2=0x7f0606c6;
  public static int host_read_color_cc9faab4=0x7f0606c7;
  public static int host_read_color_cccccc=0x7f0606c8;
  public static int host_read_color_cccccccc=0x7f0606c9;
  public static int host_read_color_ccea6347=0x7f0606ca;
  public static int host_read_color_d0d7dc=0x7f0606cb;
  public static int host_read_color_d6d9de=0x7f0606cc;
  public static int host_read_color_d6ebd5=0x7f0606cd;
  public static int host_read_color_d8d8d8=0x7f0606ce;
  public static int host_read_color_d9333333=0x7f0606cf;
  public static int host_read_color_dcdcdc=0x7f0606d0;
  public static int host_read_color_dcdcdc_alpha_50=0x7f0606d1;
  public static int host_read_color_dddddd=0x7f0606d2;
  public static int host_read_color_ddf2dc=0x7f0606d3;
  public static int host_read_color_e0f3df=0x7f0606d4;
  public static int host_read_color_e1e1e1=0x7f0606d5;
  public static int host_read_color_e1e3eb=0x7f0606d6;
  public static int host_read_color_e1e3eb_33b9c3c9=0x7f0606d7;
  public static int host_read_color_e1f4e0=0x7f0606d8;
  public static int host_read_color_e2e2e2=0x7f0606d9;
  public static int host_read_color_e39393=0x7f0606da;
  public static int host_read_color_e48c83=0x7f0606db;
  public static int host_read_color_e4e4e4=0x7f0606dc;
  public static int host_read_color_e5000000=0x7f0606dd;
  public static int host_read_color_e6eafff3=0x7f0606de;
  public static int host_read_color_e83f46=0x7f0606df;
  public static int host_read_color_e8e0c5=0x7f0606e0;
  public static int host_read_color_e8e8e8=0x7f0606e1;
  public static int host_read_color_e8e8e8_2a2a2a=0x7f0606e2;
  public static int host_read_color_e8e8e8_636872=0x7f0606e3;
  public static int host_read_color_ea6347=0x7f0606e4;
  public static int host_read_color_ea6347_10=0x7f0606e5;
  public static int host_read_color_ea6347_20=0x7f0606e6;
  public static int host_read_color_ea6347_509add=0x7f0606e7;
  public static int host_read_color_ececec=0x7f0606e8;
  public static int host_read_color_ed512e=0x7f0606e9;
  public static int host_read_color_ed512e_10=0x7f0606ea;
  public static int host_read_color_ed512e_20=0x7f0606eb;
  public static int host_read_color_ed9444=0x7f0606ec;
  public static int host_read_color_eda076=0x7f0606ed;
  public static int host_read_color_edaf87=0x7f0606ee;
  public static int host_read_color_edd388=0x7f0606ef;
  public static int host_read_color_ee9200=0x7f0606f0;
  public static int host_read_color_efb3cf=0x7f0606f1;
  public static int host_read_color_efefef=0x7f0606f2;
  public static int host_read_color_f05734=0x7f0606f3;
  public static int host_read_color_f07736=0x7f0606f4;
  public static int host_read_color_f0a394=0x7f0606f5;
  public static int host_read_color_f14748=0x7f0606f6;
  public static int host_read_color_f18153=0x7f0606f7;
  public static int host_read_color_f1f1f1=0x7f0606f8;
  public static int host_read_color_f1f3f7=0x7f0606f9;
  public static int host_read_color_f25642=0x7f0606fa;
  public static int host_read_color_f27847=0x7f0606fb;
  public static int host_read_color_f2dc8c=0x7f0606fc;
  public static int host_read_color_f3f4f5=0x7f0606fd;
  public static int host_read_color_f3f5f5=0x7f0606fe;
  public static int host_read_color_f46d64=0x7f0606ff;
  public static int host_read_color_f4deef=0x7f060700;
  public static int host_read_color_f4e9d2=0x7f060701;
  public static int host_read_color_f4f6f9=0x7f060702;
  public static int host_read_color_f58153=0x7f060703;
  public static int host_read_color_f59169=0x7f060704;
  public static int host_read_color_f5efda=0x7f060705;
  public static int host_read_color_f5f5f5=0x7f060706;
  public static int host_read_color_f64e41=0x7f060707;
  public static int host_read_color_f6a841=0x7f060708;
  public static int host_read_color_f76b48=0x7f060709;
  public static int host_read_color_f7905b=0x7f06070a;
  public static int host_read_color_f7d09b=0x7f06070b;
  public static int host_read_color_f7f7f7=0x7f06070c;
  public static int host_read_color_f7f7f7_323339=0x7f06070d;
  public static int host_read_color_f86442=0x7f06070e;
  public static int host_read_color_f86543=0x7f06070f;
  public static int host_read_color_f86e4f=0x7f060710;
  public static int host_read_color_f86e4f_20=0x7f060711;
  public static int host_read_color_f87f40=0x7f060712;
  public static int host_read_color_f8f8f9=0x7f060713;
  public static int host_read_color_f97488=0x7f060714;
  public static int host_read_color_f9a0ad=0x7f060715;
  public static int host_read_color_fae0d8=0x7f060716;
  public static int host_read_color_fb675d=0x7f060717;
  public static int host_read_color_fc7c82=0x7f060718;
  public static int host_read_color_fc7f81=0x7f060719;
  public static int host_read_color_fcf1ff=0x7f06071a;
  public static int host_read_color_fd7455=0x7f06071b;
  public static int host_read_color_fe877f=0x7f06071c;
  public static int host_read_color_fef5f3=0x7f06071d;
  public static int host_read_color_fefaee=0x7f06071e;
  public static int host_read_color_ff333333=0x7f06071f;
  public static int host_read_color_ff3b30=0x7f060720;
  public static int host_read_color_ff4444=0x7f060721;
  public static int host_read_color_ff5151=0x7f060722;
  public static int host_read_color_ff5914=0x7f060723;
  public static int host_read_color_ff6728=0x7f060724;
  public static int host_read_color_ff6a27=0x7f060725;
  public static int host_read_color_ff744e=0x7f060726;
  public static int host_read_color_ff7f27=0x7f060727;
  public static int host_read_color_ff89d2=0x7f060728;
  public static int host_read_color_ff8c5e=0x7f060729;
  public static int host_read_color_ff999999=0x7f06072a;
  public static int host_read_color_ff9a00=0x7f06072b;
  public static int host_read_color_ff9a65=0x7f06072c;
  public static int host_read_color_ff9b79=0x7f06072d;
  public static int host_read_color_ffab2d=0x7f06072e;
  public static int host_read_color_ffbcbc=0x7f06072f;
  public static int host_read_color_ffce7e=0x7f060730;
  public static int host_read_color_ffede7=0x7f060731;
  public static int host_read_color_fff1f1f1=0x7f060732;
  public static int host_read_color_fff4f1=0x7f060733;
  public static int host_read_color_fff4f6f9=0x7f060734;
  public static int host_read_color_fff6f3=0x7f060735;
  public static int host_read_color_fff9ec=0x7f060736;
  public static int host_read_color_fffaed=0x7f060737;
  public static int host_read_color_fffbef=0x7f060738;
  public static int host_read_color_ffffff_282828=0x7f060739;
  public static int host_read_color_ffffffff=0x7f06073a;
  public static int host_read_color_user_page_default=0x7f06073b;
  public static int host_read_color_white_121212=0x7f06073c;
  public static int host_read_color_white_3d3e49=0x7f06073d;
  public static int host_read_default_shadow_back_color=0x7f06073e;
  public static int host_read_default_shadow_color=0x7f06073f;
  public static int host_read_gray=0x7f060740;
  /**
   * The repeated prefix is part of the field name as it stands. Callers must spell it exactly this
   * way.
   */
  public static int host_read_host_read_color_00cfb8=0x7f060741;
  public static int host_read_light_gray=0x7f060742;
  public static int host_read_main_color=0x7f060743;
  public static int host_read_shadow_color=0x7f060744;
  public static int host_read_transparent=0x7f060745;
  public static int host_read_white=0x7f060746;
  public static int host_red=0x7f060747;
  public static int host_red_f43530=0x7f060748;
  /**
   * Despite the selector naming, this field is stored the same way as the plain colors: a single
   * int id.
   */
  public static int host_selector_xnps_text_color=0x7f060749;
  public static int host_tab_text_color_pressed=0x7f06074a;
  public static int host_tab_text_color_unpress=0x7f06074b;
  public static int host_text_black=0x7f06074c;
  public static int host_text_bule_color=0x7f06074d;
  public static int host_text_color=0x7f06074e;
  public static int host_text_dark=0x7f06074f;
  public static int host_text_disabled_new=0x7f060750;
  public static int host_text_hot_word=0x7f060751;
  public static int host_text_light=0x7f060752;
  public static int host_text_medium=0x7f060753;
  public static int host_text_orange_pressed=0x7f060754;
  public static int host_theme_background=0x7f060755;
  public static int host_theme_bottom_tab_text_selector=0x7f060756;
  public static int host_theme_home_page_search_text=0x7f060757;
  public static int host_theme_pager_tab_indicator=0x7f060758;
  public static int host_theme_text_clickable_title=0x7f060759;
  public static int host_theme_text_link=0x7f06075a;
  public static int host_theme_text_pressed_orange=0x7f06075b;
  public static int host_theme_text_subtitle=0x7f06075c;
  public static int host_theme_text_title=0x7f06075d;
  public static int host_theme_title_bar_text=0x7f06075e;
  public static int host_transform_1a000000=0x7f06075f;
  public static int host_transparent=0x7f060760;
  public static int host_transparent_70000000=0x7f060761;
  public static int host_transparent_black=0x7f060762;
  public static int host_transparent_white=0x7f060763;
  public static int host_white=0x7f060764;
  public static int host_white_forty=0x7f060765;
  public static int image_desc_textcolor=0x7f060766;
  public static int image_desc_textcolor1=0x7f060767;
  public static int live_bg_color_navi_gray=0x7f060768;
  public static int live_biz_room_pk_myroom_main_color=0x7f060769;
  public static int live_biz_room_pk_otherroom_main_color=0x7f06076a;
  public static int live_black=0x7f06076b;
  public static int live_black_000000=0x7f06076c;
  public static int live_black_111111=0x7f06076d;
  public static int live_c_f1f1f1=0x7f06076e;
  public static int live_color_000000_66=0x7f06076f;
  public static int live_color_000000_cfcfcf=0x7f060770;
  public static int live_color_00265B=0x7f060771;
  public static int live_color_0050d8=0x7f060772;
  /**
   * The id sequence skips here. The previous field holds 0x7f060773 and this one holds 0x7f060775,
   * so no field in this class has 0x7f060774. Code that walks the range by adding one to an id
   * will reach that value, and nothing here names it.
   */
  public static int live_color_007bfe=0x7f060773;
  public static int live_color_05ffffff=0x7f060775;
  public static int live_color_09E7F0=0x7f060776;
  public static int live_color_0dd8d8d8=0x7f060777;
  public static int live_color_0dff5355=0x7f060778;
  public static int live_color_10f4f4f4=0x7f060779;
  public static int live_color_111111_cfcfcf=0x7f06077a;
  public static int live_color_111111_e7e7e7=0x7f06077b;
  public static int live_color_111111_ffffff=0x7f06077c;
  public static int live_color_131313_dcdcdc=0x7f06077d;
  public static int live_color_14848484=0x7f06077e;
  public static int live_color_151419=0x7f06077f;
  public static int live_color_161616=0x7f060780;
  public static int live_color_171717=0x7f060781;
  public static int live_color_191919=0x7f060782;
  public static int live_color_1AD8D8D8=0x7f060783;
  public static int live_color_1AFFFFFF=0x7f060784;
  public static int live_color_1D1E1F=0x7f060785;
  public static int live_color_1a000000=0x7f060786;
  public static int live_color_1a8d8d91=0x7f060787;
  public static int live_color_1e1e1e=0x7f060788;
  public static int live_color_1f1f1f_ffffff=0x7f060789;
  public static int live_color_202020=0x7f06078a;
  public static int live_color_20e9e9e9=0x7f06078b;
  public static int live_color_20ffffff=0x7f06078c;
  public static int live_color_210162=0x7f06078d;
  public static int live_color_212121=0x7f06078e;
  public static int live_color_212121_cfcfcf=0x7f06078f;
  public static int live_color_212121_e8e8e8=0x7f060790;
  public static int live_color_262122=0x7f060791;
  public static int live_color_262626=0x7f060792;
  public static int live_color_26d8d8d8=0x7f060793;
  public static int live_color_28b349=0x7f060794;
  public static int live_color_2A006C=0x7f060795;
  public static int live_color_2A2A2A=0x7f060796;
  public static int live_color_2CB5D6=0x7f060797;
  public static int live_color_2ECEF8=0x7f060798;
  public static int live_color_2FE332=0x7f060799;
  public static int live_color_30666666=0x7f06079a;
  public static int live_color_30BDFF=0x7f06079b;
  public static int live_color_313131=0x7f06079c;
  public static int live_color_32BBE5=0x7f06079d;
  public static int live_color_33000000=0x7f06079e;
  /**
   * This field and the next one have different names and different ids, 0x7f06079f and 0x7f0607a0.
   * Even if the names look alike, one cannot be swapped for the other.
   */
  public static int live_color_333=0x7f06079f;
  /**
   * This is the last field in the class. Its id, 0x7f0607a0, is the highest one here.
   */
  public static int live_color_333333=0x7f0607a0;
}
