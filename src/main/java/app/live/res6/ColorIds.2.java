package app.live.res6;

/**
 * Public static color resource IDs, one per named color.
 */
public final class ColorIds {
    /**
     * The class holds one static int per named color. Each value is an Android resource ID in the
     * package/type/entry layout, 0xPPTTEEEE. The first value, 2131100126, is 0x7F0601DE: package
     * byte 0x7F, type byte 0x06 and entry 0x01DE. Every field in this class shares the 0x7F06
     * prefix, so only the low 16-bit entry index changes from one field to the next. The fields
     * are not final, so they are not compile-time constants. Callers read the current value at run
     * time instead of having a copy inlined when they are compiled, and a reassignment anywhere is
     * seen by every later reader. For the same reason, none of these fields can be used as a case
     * label in a switch statement.
     */
    public static int host_color_2c2c3c_dcdcdc = 2131100126;
    public static int host_color_2c2c3c_e6ffffff = 2131100127;
    public static int host_color_2c2c3c_ffffff = 2131100128;
    public static int host_color_2e291a = 2131100129;
    public static int host_color_2f2f2f = 2131100130;
    /**
     * Fields are ordered by name without regard to letter case. That is why the upper-case 32302F
     * sorts between 2f2f2f and 33000000, and the numeric IDs follow the same order. A new name
     * placed by case-sensitive order would land away from its neighbours and out of step with the
     * IDs.
     */
    public static int host_color_32302F_ffffff = 2131100131;
    /**
     * Some names carry an eight-digit hex part and others a six-digit one. Both kinds share one
     * numbering sequence, and the digit count does not change how the ID is formed.
     */
    public static int host_color_33000000 = 2131100132;
    /**
     * A name with two hex parts joined by an underscore is still a single field with a single ID.
     * The code gives no separate value for either part, so callers get one resource ID and nothing
     * else.
     */
    public static int host_color_33000000_33ffffff = 2131100133;
    public static int host_color_33111111_4dffffff = 2131100134;
    public static int host_color_332c2c3c_33ffffff = 2131100135;
    public static int host_color_33323344_40000000 = 2131100136;
    public static int host_color_333333 = 2131100137;
    public static int host_color_33333333_33ffffff = 2131100138;
    public static int host_color_333333_333333 = 2131100139;
    public static int host_color_333333_414141 = 2131100140;
    public static int host_color_333333_666666 = 2131100141;
    public static int host_color_333333_69ffffff = 2131100142;
    public static int host_color_333333_888888 = 2131100143;
    public static int host_color_333333_8d8d91 = 2131100144;
    public static int host_color_333333_999999 = 2131100145;
    public static int host_color_333333_9ca5b1 = 2131100146;
    public static int host_color_333333_cfcfcf = 2131100147;
    public static int host_color_333333_dcdcdc = 2131100148;
    public static int host_color_333333_e5ffffff = 2131100149;
    public static int host_color_333333_e7e7e7 = 2131100150;
    public static int host_color_333333_f8f8fa = 2131100151;
    public static int host_color_333333_ffffff = 2131100152;
    public static int host_color_33393942_33ffffff = 2131100153;
    public static int host_color_338d8d91 = 2131100154;
    public static int host_color_339cffdc_149cffdc = 2131100155;
    public static int host_color_33BBBAC3_24535459 = 2131100156;
    public static int host_color_33D8D8D8_33282828 = 2131100157;
    public static int host_color_33ff4444 = 2131100158;
    public static int host_color_33ffffff = 2131100159;
    public static int host_color_34cea7 = 2131100160;
    public static int host_color_393942 = 2131100161;
    public static int host_color_393942_FF4444 = 2131100162;
    public static int host_color_393942_ccffffff = 2131100163;
    public static int host_color_393942_dcdcdc = 2131100164;
    public static int host_color_393942_e6ffffff = 2131100165;
    public static int host_color_3D3A56 = 2131100166;
    public static int host_color_3b91f7 = 2131100167;
    public static int host_color_3d250b_dcdcdc = 2131100168;
    public static int host_color_3d4783_dcdcdc = 2131100169;
    public static int host_color_3d4787_dcdcdc = 2131100170;
    public static int host_color_3d4787_ffffff = 2131100171;
    public static int host_color_3e3e4d_282828 = 2131100172;
    public static int host_color_3f3f3f_cfcfcf = 2131100173;
    public static int host_color_3f3f4d_ffffff = 2131100174;
    public static int host_color_40acacaf_4066666b = 2131100175;
    public static int host_color_40ff4444_88ff4444 = 2131100176;
    public static int host_color_414141_8d8d91 = 2131100177;
    public static int host_color_414141_cfcfcf = 2131100178;
    public static int host_color_444444_66666b = 2131100179;
    public static int host_color_444444_8d8d91 = 2131100180;
    public static int host_color_444444_acacaf = 2131100181;
    public static int host_color_444444_ccffffff = 2131100182;
    public static int host_color_444444_cfcfcf = 2131100183;
    public static int host_color_444444_dcdcdc = 2131100184;
    public static int host_color_444444_ff4444 = 2131100185;
    public static int host_color_444444_ffffff = 2131100186;
    public static int host_color_445da1 = 2131100187;
    public static int host_color_454545_cfcfcf = 2131100188;
    public static int host_color_45c1fb = 2131100189;
    public static int host_color_464652 = 2131100190;
    public static int host_color_464652_acacaf = 2131100191;
    public static int host_color_464652_dcdcdc = 2131100192;
    public static int host_color_464652_ffffff = 2131100193;
    public static int host_color_48cd7d = 2131100194;
    public static int host_color_4990e2 = 2131100195;
    public static int host_color_4EA5E8 = 2131100196;
    public static int host_color_4ED957 = 2131100197;
    public static int host_color_4aff4444 = 2131100198;
    public static int host_color_4b697d = 2131100199;
    public static int host_color_4c000000 = 2131100200;
    public static int host_color_4c2c2c3c_4cffffff = 2131100201;
    public static int host_color_4d131313_4ddcdcdc = 2131100202;
    public static int host_color_4d131313_4dffffff = 2131100203;
    public static int host_color_4d2c2c3c = 2131100204;
    public static int host_color_4d2c2c3c_4dffffff = 2131100205;
    public static int host_color_4d2c2c3c_668d8d91 = 2131100206;
    public static int host_color_4d2c2c3c_8d8d91 = 2131100207;
    public static int host_color_4d2c2c3c_998d8d91 = 2131100208;
    public static int host_color_4d2c2c3c_99ffffff = 2131100209;
    public static int host_color_4d333333_4dcfcfcf = 2131100210;
    public static int host_color_4d8d8d91_b38d8d91 = 2131100211;
    public static int host_color_4ddb792a_4ddcdcdc = 2131100212;
    public static int host_color_4de8e8e8_4d1e1e1e = 2131100213;
    public static int host_color_4dffffff = 2131100214;
    public static int host_color_4dffffff_08ffffff = 2131100215;
    public static int host_color_52000000 = 2131100216;
    public static int host_color_523400_ffffff = 2131100217;
    public static int host_color_532e00 = 2131100218;
    public static int host_color_5359ff = 2131100219;
    public static int host_color_54ff957c = 2131100220;
    public static int host_color_555555_888888 = 2131100221;
    public static int host_color_575757_cfcfcf = 2131100222;
    public static int host_color_59393942 = 2131100223;
    public static int host_color_59393942_4dffffff = 2131100224;
    public static int host_color_59393942_66ffffff = 2131100225;
    public static int host_color_59393942_998d8d91 = 2131100226;
    public static int host_color_59ffffff_0dffffff = 2131100227;
    public static int host_color_5a7ea7 = 2131100228;
    public static int host_color_5d5c83_9a97f0 = 2131100229;
    public static int host_color_614B4F_cfcfcf = 2131100230;
    public static int host_color_637eb6 = 2131100231;
    public static int host_color_6588db_b7cdff = 2131100232;
    public static int host_color_66000000 = 2131100233;
    public static int host_color_66000000_cfcfcf = 2131100234;
    public static int host_color_662c2c3c_332c2c3c = 2131100235;
    public static int host_color_662c2c3c_66ffffff = 2131100236;
    public static int host_color_662c2c3c_80ffffff = 2131100237;
    public static int host_color_662c2c3c_8d8d91 = 2131100238;
    public static int host_color_662c2c3c_998d8d91 = 2131100239;
    public static int host_color_662c2c3c_cc8d8d91 = 2131100240;
    public static int host_color_663a22 = 2131100241;
    public static int host_color_66616a_8d8d91 = 2131100242;
    public static int host_color_666666 = 2131100243;
    public static int host_color_66666666_66888888 = 2131100244;
    public static int host_color_666666_888888 = 2131100245;
    public static int host_color_666666_8d8d91 = 2131100246;
    public static int host_color_666666_8f8f8f = 2131100247;
    public static int host_color_666666_999999 = 2131100248;
    public static int host_color_666666_aaaaaa = 2131100249;
    public static int host_color_666666_acacaf = 2131100250;
    public static int host_color_666666_bbbbbb = 2131100251;
    public static int host_color_666666_ccffffff = 2131100252;
    public static int host_color_666666_cfcfcf = 2131100253;
    public static int host_color_666666_dcdcdc = 2131100254;
    public static int host_color_666666_ea3a15 = 2131100255;
    public static int host_color_666666_ffffff = 2131100256;
    public static int host_color_66666b = 2131100257;
    public static int host_color_668d8d91 = 2131100258;
    public static int host_color_66D8D8D8_282828 = 2131100259;
    public static int host_color_66dcdcdc = 2131100260;
    public static int host_color_66ffffff = 2131100261;
    public static int host_color_66ffffff_07ffffff = 2131100262;
    public static int host_color_66ffffff_33ffffff = 2131100263;
    public static int host_color_66ffffff_66111111 = 2131100264;
    /**
     * Names are not restricted to hex digits. This one ends in a word, and it still takes the next
     * consecutive ID like any other field.
     */
    public static int host_color_66ffffff_transparent = 2131100265;
    public static int host_color_676773_b7b7ba = 2131100266;
    public static int host_color_686868_dcdcdc = 2131100267;
    public static int host_color_6A6691 = 2131100268;
    public static int host_color_6A67B8_cfcfcf = 2131100269;
    public static int host_color_6b7d8f = 2131100270;
    public static int host_color_6c6a66 = 2131100271;
    public static int host_color_6f5922_f7eed7 = 2131100272;
    public static int host_color_6f6a72 = 2131100273;
    public static int host_color_707070_888888 = 2131100274;
    public static int host_color_717171_ffffff = 2131100275;
    public static int host_color_73270f = 2131100276;
    public static int host_color_73270f_f9d6cb = 2131100277;
    public static int host_color_732c2c3c_73ffffff = 2131100278;
    public static int host_color_732f06 = 2131100279;
    public static int host_color_732f06_666666 = 2131100280;
    public static int host_color_732f06_fcdac6 = 2131100281;
    public static int host_color_73393942_59ffffff = 2131100282;
    public static int host_color_73393942_738d8d91 = 2131100283;
    public static int host_color_73393942_73ffffff = 2131100284;
    public static int host_color_73393942_80ffffff = 2131100285;
    public static int host_color_73393942_8cffffff = 2131100286;
    public static int host_color_73393942_cc8d8d91 = 2131100287;
    public static int host_color_73444444_4dffffff = 2131100288;
    public static int host_color_767676_8d8d91 = 2131100289;
    public static int host_color_777777_888888 = 2131100290;
    public static int host_color_7b7b7b_8f8f8f = 2131100291;
    public static int host_color_7b7b7b_dcdcdc = 2131100292;
    public static int host_color_7c7c7c = 2131100293;
    public static int host_color_7f595959 = 2131100294;
    public static int host_color_7f7f7f = 2131100295;
    public static int host_color_7f7f7f_cfcfcf = 2131100296;
    public static int host_color_7fff4646 = 2131100297;
    public static int host_color_7ffffe = 2131100298;
    public static int host_color_80000000 = 2131100299;
    public static int host_color_80000000_33000000 = 2131100300;
    public static int host_color_80000000_80ffffff = 2131100301;
    public static int host_color_80000000_cfcfcf = 2131100302;
    public static int host_color_80333333_80cfcfcf = 2131100303;
    public static int host_color_80333333_80dcdcdc = 2131100304;
    public static int host_color_80393942_73ffffff = 2131100305;
    public static int host_color_80393942_80ffffff = 2131100306;
    public static int host_color_80464652 = 2131100307;
    public static int host_color_80666666_d8d8d8 = 2131100308;
    public static int host_color_808080 = 2131100309;
    public static int host_color_808498 = 2131100310;
    public static int host_color_80979797_80888888 = 2131100311;
    public static int host_color_80FFFFFF_1B1B1B = 2131100312;
    public static int host_color_80FFFFFF_ff2a2a2a = 2131100313;
    public static int host_color_80aaaaaa_4d8d8d91 = 2131100314;
    public static int host_color_80cf3636_80f24646 = 2131100315;
    public static int host_color_80dcdcdc = 2131100316;
    public static int host_color_80dcdcdc_2a2a2a = 2131100317;
    public static int host_color_80e8e8e8_801e1e1e = 2131100318;
    public static int host_color_80eeeeee_80000000 = 2131100319;
    public static int host_color_80f3f4f5 = 2131100320;
    public static int host_color_80ff4c2e = 2131100321;
    public static int host_color_80ffffff = 2131100322;
    public static int host_color_80ffffff_992c2c3c = 2131100323;
    public static int host_color_825740 = 2131100324;
    public static int host_color_8582DB_aeacff = 2131100325;
    public static int host_color_858585_cfcfcf = 2131100326;
    public static int host_color_858d95 = 2131100327;
    public static int host_color_858d95_889aab = 2131100328;
    public static int host_color_874953 = 2131100329;
    public static int host_color_883f17_fefdf4 = 2131100330;
    public static int host_color_888888 = 2131100331;
    public static int host_color_888888_999999 = 2131100332;
    public static int host_color_888888_cfcfcf = 2131100333;
    public static int host_color_888888_dcdcdc = 2131100334;
    public static int host_color_8A8A93_8d8d91 = 2131100335;
    public static int host_color_8A8A93_998d8d91 = 2131100336;
    public static int host_color_8a83b8_1e1e1e = 2131100337;
    public static int host_color_8c2c2c3c = 2131100338;
    public static int host_color_8c393942_80ffffff = 2131100339;
    public static int host_color_8c393942_8cffffff = 2131100340;
    public static int host_color_8d8ae1 = 2131100341;
    public static int host_color_8d8d91 = 2131100342;
    public static int host_color_8d8d91_4d8d8d91 = 2131100343;
    public static int host_color_8d8d91_998d8d91 = 2131100344;
    public static int host_color_8d8d91_99ffffff = 2131100345;
    public static int host_color_8d8d91_cc8d8d91 = 2131100346;
    public static int host_color_8d8d91_ffffff = 2131100347;
    public static int host_color_8f393942_66ffffff = 2131100348;
    public static int host_color_8f393942_73ffffff = 2131100349;
    public static int host_color_8f8f8f = 2131100350;
    public static int host_color_8f8f8f_4dffffff = 2131100351;
    public static int host_color_8f8f8f_666666 = 2131100352;
    public static int host_color_8f8f8f_66666b = 2131100353;
    public static int host_color_8f8f8f_80ffffff = 2131100354;
    public static int host_color_8f8f8f_8d8d91 = 2131100355;
    public static int host_color_8f8f8f_dcdcdc = 2131100356;
    public static int host_color_8f8f8f_e5ffffff = 2131100357;
    public static int host_color_922828_9d3434 = 2131100358;
    public static int host_color_949494_888888 = 2131100359;
    public static int host_color_979797 = 2131100360;
    public static int host_color_979797_888888 = 2131100361;
    public static int host_color_992c2c3c_5393ff = 2131100362;
    public static int host_color_992c2c3c_99ffffff = 2131100363;
    public static int host_color_99333333 = 2131100364;
    public static int host_color_994b647d = 2131100365;
    public static int host_color_99666666_998d8d91 = 2131100366;
    public static int host_color_99666666_99cfcfcf = 2131100367;
    public static int host_color_99666666_cfcfcf = 2131100368;
    public static int host_color_999999 = 2131100369;
    public static int host_color_99999999 = 2131100370;
    public static int host_color_99999999_88888888 = 2131100371;
    public static int host_color_99999999_9966666b = 2131100372;
    public static int host_color_999999_2a2a2a = 2131100373;
    public static int host_color_999999_4d4d4d = 2131100374;
    public static int host_color_999999_666666 = 2131100375;
    public static int host_color_999999_66666b = 2131100376;
    public static int host_color_999999_888888 = 2131100377;
    public static int host_color_999999_8d8d91 = 2131100378;
    public static int host_color_999999_99ffffff = 2131100379;
    public static int host_color_999999_FFE3CE = 2131100380;
    public static int host_color_999999_a0a0a0 = 2131100381;
    public static int host_color_999999_acacaf = 2131100382;
    public static int host_color_999999_b9bbbb = 2131100383;
    public static int host_color_999999_bbbbbb = 2131100384;
    public static int host_color_999999_cfcfcf = 2131100385;
    public static int host_color_999999_dcdcdc = 2131100386;
    public static int host_color_999999_e6ffffff = 2131100387;
    public static int host_color_99a4b7_888888 = 2131100388;
    public static int host_color_99f0f0f0_99ffffff = 2131100389;
    public static int host_color_99f3f4f5_2a2a2a = 2131100390;
    public static int host_color_99ffffff = 2131100391;
    public static int host_color_99ffffff_0affffff = 2131100392;
    public static int host_color_99ffffff_666666 = 2131100393;
    public static int host_color_99ffffff_99131313 = 2131100394;
    public static int host_color_99ffffff_992a2a2a = 2131100395;
    public static int host_color_9b9b9b_888888 = 2131100396;
    public static int host_color_9fa0a1_61646b = 2131100397;
    public static int host_color_A08831 = 2131100398;
    public static int host_color_AAAAAA_444444 = 2131100399;
    public static int host_color_AAAAAA_99FFFFFF = 2131100400;
    public static int host_color_C0C0C4_8D8D91 = 2131100401;
    public static int host_color_C27C3C = 2131100402;
    public static int host_color_C69613 = 2131100403;
    public static int host_color_D0D0D0_444444 = 2131100404;
    public static int host_color_D8D8D8 = 2131100405;
    public static int host_color_D9765F = 2131100406;
    public static int host_color_DC9B04 = 2131100407;
    public static int host_color_E0131313_E0282828 = 2131100408;
    public static int host_color_E87F6B = 2131100409;
    public static int host_color_EEB0AB = 2131100410;
    public static int host_color_F09068 = 2131100411;
    public static int host_color_F54A45 = 2131100412;
    public static int host_color_F6F7F8_1E1E1E = 2131100413;
    public static int host_color_F77062_1e1e1e = 2131100414;
    public static int host_color_F87242 = 2131100415;
    public static int host_color_F9F9F9 = 2131100416;
    public static int host_color_FA5878_DE4C68 = 2131100417;
    public static int host_color_FE5196_1e1e1e = 2131100418;
    public static int host_color_FF2C71 = 2131100419;
    public static int host_color_FF4477 = 2131100420;
    public static int host_color_FF5434 = 2131100421;
    public static int host_color_FF5C69_F78790 = 2131100422;
    public static int host_color_FF7964 = 2131100423;
    public static int host_color_FFA957_E8903D = 2131100424;
    public static int host_color_FFA95F = 2131100425;
    public static int host_color_FFC9A1_FFE3CE = 2131100426;
    public static int host_color_FFC9A1_FFFFFF = 2131100427;
    public static int host_color_FFEDEDED = 2131100428;
    public static int host_color_FFF0DD_2A2A2A = 2131100429;
    public static int host_color_FFF3F5F4_1E1E1E = 2131100430;
    public static int host_color_FFFAF7_1b1b1b = 2131100431;
    public static int host_color_FFFAF7_ff2a2a2a = 2131100432;
    public static int host_color_FFFFDEDE_bf613232 = 2131100433;
    public static int host_color_FFFFF4EF_0DEA3A15 = 2131100434;
    /**
     * Word-based names such as this one are placed among the hex names by the same
     * case-insensitive order. Upper-case T sorts after the F-prefixed names and before the
     * lower-case a names.
     */
    public static int host_color_ThinTextColor = 2131100435;
    /**
     * This is a separate field from the one above, with its own ID one higher. The shared prefix
     * does not link the two values in code.
     */
    public static int host_color_ThinTextColor_noDark = 2131100436;
    public static int host_color_a4c7f0 = 2131100437;
    public static int host_color_a62c2c3c_888888 = 2131100438;
    public static int host_color_a6520c = 2131100439;
    public static int host_color_a6bbbbbb_a6888888 = 2131100440;
    public static int host_color_a6f3f4f5_1e1e1e = 2131100441;
    public static int host_color_a7a7a7 = 2131100442;
    public static int host_color_aaaaaa = 2131100443;
    public static int host_color_aaaaaa_444444 = 2131100444;
    public static int host_color_aaaaaa_4D4D4D = 2131100445;
    /**
     * The trailing part here is the two digits 50 rather than a hex color like the other pair
     * names. It still takes its place in the ordering after aaaaaa_4D4D4D, and it gets the next
     * ID.
     */
    public static int host_color_aaaaaa_50 = 2131100446;
    public static int host_color_aaaaaa_666666 = 2131100447;
    public static int host_color_aaaaaa_66666b = 2131100448;
    public static int host_color_aaaaaa_888888 = 2131100449;
    public static int host_color_aaaaaa_999999 = 2131100450;
    public static int host_color_aaaaaa_bbbbbb = 2131100451;
    public static int host_color_aaaaaa_dcdcdc = 2131100452;
    public static int host_color_aaacbf = 2131100453;
    public static int host_color_ac6034_ffffff = 2131100454;
    public static int host_color_acacaf = 2131100455;
    public static int host_color_acacaf_66666b = 2131100456;
    public static int host_color_adadad_888888 = 2131100457;
    public static int host_color_aee2f7 = 2131100458;
    public static int host_color_af4832_ffe3d1 = 2131100459;
    public static int host_color_af865a = 2131100460;
    public static int host_color_b05a12 = 2131100461;
    public static int host_color_b08f68 = 2131100462;
    public static int host_color_b0d0e5 = 2131100463;
    public static int host_color_b2b2b2_545454 = 2131100464;
    public static int host_color_b3000000 = 2131100465;
    public static int host_color_b3131313_b3ffffff = 2131100466;
    public static int host_color_b37f3d = 2131100467;
    public static int host_color_b3b3b3 = 2131100468;
    public static int host_color_b3b3b3_444444 = 2131100469;
    public static int host_color_b3b3b3_666666 = 2131100470;
    public static int host_color_b3ddff_314458 = 2131100471;
    public static int host_color_b3ddff_373b50 = 2131100472;
    public static int host_color_b3f3f4f5_0df3f4f5 = 2131100473;
    public static int host_color_b3ffffff = 2131100474;
    public static int host_color_b3ffffff_b3282828 = 2131100475;
    public static int host_color_b9bbbb = 2131100476;
    public static int host_color_babbc2_a5a5a5 = 2131100477;
    public static int host_color_bbbbbb = 2131100478;
    public static int host_color_bbbbbb_2a2a2a = 2131100479;
    public static int host_color_bbbbbb_414141 = 2131100480;
    public static int host_color_bbbbbb_66666b = 2131100481;
    public static int host_color_bbbbbb_707070 = 2131100482;
    public static int host_color_bbbbbb_80ffffff = 2131100483;
    public static int host_color_bbbbbb_888888 = 2131100484;
    public static int host_color_bbbbbb_8d8d91 = 2131100485;
    public static int host_color_bbbbbb_999999 = 2131100486;
    public static int host_color_bc763c = 2131100487;
    public static int host_color_bdc6d6_cfcfcf = 2131100488;
    /**
     * This is the last field, so its ID, 2131100489, is the top of the range held here. A field
     * added after it would continue at 2131100490 to keep the run unbroken.
     */
    public static int host_color_bea998 = 2131100489;
}
