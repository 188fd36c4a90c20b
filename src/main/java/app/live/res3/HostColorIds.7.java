package app.live.res3;

// Resource ID constants for the Material 3 color palettes and system color roles.
public final class HostColorIds {

    /**
     * Every value here is an Android resource ID laid out as 0xPPTTEEEE: package byte, type byte,
     * then entry index. For example, 2131102064 is 0x7F060970, so package 0x7F, type 0x06 and
     * entry 0x0970. All fields in this class share that package and type, so changing only the low
     * 16 bits keeps an ID inside the same block.
     */
    public static int m3_ref_palette_dynamic_neutral4 = 2131102064;
    /**
     * IDs follow the field names in plain string order, not numeric tone order. That is why
     * neutral4 (…064) comes before neutral40 (…065) and neutral6 (…067) comes after neutral50
     * (…066).
     */
    public static int m3_ref_palette_dynamic_neutral40 = 2131102065;
    public static int m3_ref_palette_dynamic_neutral50 = 2131102066;
    /**
     * Each ID is exactly one more than the one before it, with no gaps, all the way to the last
     * field. An entry added or removed in the middle shifts every later value by one, so the whole
     * list has to be regenerated as a unit and not patched by hand.
     */
    public static int m3_ref_palette_dynamic_neutral6 = 2131102067;
    public static int m3_ref_palette_dynamic_neutral60 = 2131102068;
    public static int m3_ref_palette_dynamic_neutral70 = 2131102069;
    public static int m3_ref_palette_dynamic_neutral80 = 2131102070;
    public static int m3_ref_palette_dynamic_neutral87 = 2131102071;
    public static int m3_ref_palette_dynamic_neutral90 = 2131102072;
    public static int m3_ref_palette_dynamic_neutral92 = 2131102073;
    public static int m3_ref_palette_dynamic_neutral94 = 2131102074;
    public static int m3_ref_palette_dynamic_neutral95 = 2131102075;
    public static int m3_ref_palette_dynamic_neutral96 = 2131102076;
    public static int m3_ref_palette_dynamic_neutral98 = 2131102077;
    public static int m3_ref_palette_dynamic_neutral99 = 2131102078;
    /**
     * The neutral_variant series repeats the neutral tone set: 0, 4, 6, 10, 12, 17, 20, 22, 24,
     * 30, 40 to 99 and 100. It follows the same string order, so variant4 sits between variant30
     * and variant40.
     */
    public static int m3_ref_palette_dynamic_neutral_variant0 = 2131102079;
    public static int m3_ref_palette_dynamic_neutral_variant10 = 2131102080;
    public static int m3_ref_palette_dynamic_neutral_variant100 = 2131102081;
    public static int m3_ref_palette_dynamic_neutral_variant12 = 2131102082;
    public static int m3_ref_palette_dynamic_neutral_variant17 = 2131102083;
    public static int m3_ref_palette_dynamic_neutral_variant20 = 2131102084;
    public static int m3_ref_palette_dynamic_neutral_variant22 = 2131102085;
    public static int m3_ref_palette_dynamic_neutral_variant24 = 2131102086;
    public static int m3_ref_palette_dynamic_neutral_variant30 = 2131102087;
    public static int m3_ref_palette_dynamic_neutral_variant4 = 2131102088;
    public static int m3_ref_palette_dynamic_neutral_variant40 = 2131102089;
    public static int m3_ref_palette_dynamic_neutral_variant50 = 2131102090;
    public static int m3_ref_palette_dynamic_neutral_variant6 = 2131102091;
    public static int m3_ref_palette_dynamic_neutral_variant60 = 2131102092;
    public static int m3_ref_palette_dynamic_neutral_variant70 = 2131102093;
    public static int m3_ref_palette_dynamic_neutral_variant80 = 2131102094;
    public static int m3_ref_palette_dynamic_neutral_variant87 = 2131102095;
    public static int m3_ref_palette_dynamic_neutral_variant90 = 2131102096;
    public static int m3_ref_palette_dynamic_neutral_variant92 = 2131102097;
    public static int m3_ref_palette_dynamic_neutral_variant94 = 2131102098;
    public static int m3_ref_palette_dynamic_neutral_variant95 = 2131102099;
    public static int m3_ref_palette_dynamic_neutral_variant96 = 2131102100;
    public static int m3_ref_palette_dynamic_neutral_variant98 = 2131102101;
    public static int m3_ref_palette_dynamic_neutral_variant99 = 2131102102;
    /**
     * Primary, secondary and tertiary carry only the thirteen tones 0, 10, 20 to 90, 95, 99 and
     * 100. Code that indexes a tone that exists only in the neutral series, such as 4, 17 or 87,
     * has no matching field in these palettes.
     */
    public static int m3_ref_palette_dynamic_primary0 = 2131102103;
    public static int m3_ref_palette_dynamic_primary10 = 2131102104;
    public static int m3_ref_palette_dynamic_primary100 = 2131102105;
    public static int m3_ref_palette_dynamic_primary20 = 2131102106;
    public static int m3_ref_palette_dynamic_primary30 = 2131102107;
    public static int m3_ref_palette_dynamic_primary40 = 2131102108;
    public static int m3_ref_palette_dynamic_primary50 = 2131102109;
    public static int m3_ref_palette_dynamic_primary60 = 2131102110;
    public static int m3_ref_palette_dynamic_primary70 = 2131102111;
    public static int m3_ref_palette_dynamic_primary80 = 2131102112;
    public static int m3_ref_palette_dynamic_primary90 = 2131102113;
    public static int m3_ref_palette_dynamic_primary95 = 2131102114;
    public static int m3_ref_palette_dynamic_primary99 = 2131102115;
    public static int m3_ref_palette_dynamic_secondary0 = 2131102116;
    public static int m3_ref_palette_dynamic_secondary10 = 2131102117;
    public static int m3_ref_palette_dynamic_secondary100 = 2131102118;
    public static int m3_ref_palette_dynamic_secondary20 = 2131102119;
    public static int m3_ref_palette_dynamic_secondary30 = 2131102120;
    public static int m3_ref_palette_dynamic_secondary40 = 2131102121;
    public static int m3_ref_palette_dynamic_secondary50 = 2131102122;
    public static int m3_ref_palette_dynamic_secondary60 = 2131102123;
    public static int m3_ref_palette_dynamic_secondary70 = 2131102124;
    public static int m3_ref_palette_dynamic_secondary80 = 2131102125;
    public static int m3_ref_palette_dynamic_secondary90 = 2131102126;
    public static int m3_ref_palette_dynamic_secondary95 = 2131102127;
    public static int m3_ref_palette_dynamic_secondary99 = 2131102128;
    public static int m3_ref_palette_dynamic_tertiary0 = 2131102129;
    public static int m3_ref_palette_dynamic_tertiary10 = 2131102130;
    public static int m3_ref_palette_dynamic_tertiary100 = 2131102131;
    public static int m3_ref_palette_dynamic_tertiary20 = 2131102132;
    public static int m3_ref_palette_dynamic_tertiary30 = 2131102133;
    public static int m3_ref_palette_dynamic_tertiary40 = 2131102134;
    public static int m3_ref_palette_dynamic_tertiary50 = 2131102135;
    public static int m3_ref_palette_dynamic_tertiary60 = 2131102136;
    public static int m3_ref_palette_dynamic_tertiary70 = 2131102137;
    public static int m3_ref_palette_dynamic_tertiary80 = 2131102138;
    public static int m3_ref_palette_dynamic_tertiary90 = 2131102139;
    public static int m3_ref_palette_dynamic_tertiary95 = 2131102140;
    public static int m3_ref_palette_dynamic_tertiary99 = 2131102141;
    /**
     * The error palette has no dynamic counterpart in this class. It exists only among the
     * non-dynamic m3_ref_palette_ fields.
     */
    public static int m3_ref_palette_error0 = 2131102142;
    public static int m3_ref_palette_error10 = 2131102143;
    public static int m3_ref_palette_error100 = 2131102144;
    public static int m3_ref_palette_error20 = 2131102145;
    public static int m3_ref_palette_error30 = 2131102146;
    public static int m3_ref_palette_error40 = 2131102147;
    public static int m3_ref_palette_error50 = 2131102148;
    public static int m3_ref_palette_error60 = 2131102149;
    public static int m3_ref_palette_error70 = 2131102150;
    public static int m3_ref_palette_error80 = 2131102151;
    public static int m3_ref_palette_error90 = 2131102152;
    public static int m3_ref_palette_error95 = 2131102153;
    public static int m3_ref_palette_error99 = 2131102154;
    /**
     * The non-dynamic neutral palette has the same extended tone set as the dynamic one. The two
     * series keep separate IDs, so one cannot be swapped for the other by numeric offset unless
     * the ordering of both blocks stays unchanged.
     */
    public static int m3_ref_palette_neutral0 = 2131102155;
    public static int m3_ref_palette_neutral10 = 2131102156;
    public static int m3_ref_palette_neutral100 = 2131102157;
    public static int m3_ref_palette_neutral12 = 2131102158;
    public static int m3_ref_palette_neutral17 = 2131102159;
    public static int m3_ref_palette_neutral20 = 2131102160;
    public static int m3_ref_palette_neutral22 = 2131102161;
    public static int m3_ref_palette_neutral24 = 2131102162;
    public static int m3_ref_palette_neutral30 = 2131102163;
    public static int m3_ref_palette_neutral4 = 2131102164;
    public static int m3_ref_palette_neutral40 = 2131102165;
    public static int m3_ref_palette_neutral50 = 2131102166;
    public static int m3_ref_palette_neutral6 = 2131102167;
    public static int m3_ref_palette_neutral60 = 2131102168;
    public static int m3_ref_palette_neutral70 = 2131102169;
    public static int m3_ref_palette_neutral80 = 2131102170;
    public static int m3_ref_palette_neutral87 = 2131102171;
    public static int m3_ref_palette_neutral90 = 2131102172;
    public static int m3_ref_palette_neutral92 = 2131102173;
    public static int m3_ref_palette_neutral94 = 2131102174;
    public static int m3_ref_palette_neutral95 = 2131102175;
    public static int m3_ref_palette_neutral96 = 2131102176;
    public static int m3_ref_palette_neutral98 = 2131102177;
    public static int m3_ref_palette_neutral99 = 2131102178;
    /**
     * Unlike the dynamic neutral_variant series, the non-dynamic neutral_variant palette has only
     * the thirteen standard tones. There are no fields for 4, 6, 12, 17, 22, 24, 87, 92, 94, 96 or
     * 98.
     */
    public static int m3_ref_palette_neutral_variant0 = 2131102179;
    public static int m3_ref_palette_neutral_variant10 = 2131102180;
    public static int m3_ref_palette_neutral_variant100 = 2131102181;
    public static int m3_ref_palette_neutral_variant20 = 2131102182;
    public static int m3_ref_palette_neutral_variant30 = 2131102183;
    public static int m3_ref_palette_neutral_variant40 = 2131102184;
    public static int m3_ref_palette_neutral_variant50 = 2131102185;
    public static int m3_ref_palette_neutral_variant60 = 2131102186;
    public static int m3_ref_palette_neutral_variant70 = 2131102187;
    public static int m3_ref_palette_neutral_variant80 = 2131102188;
    public static int m3_ref_palette_neutral_variant90 = 2131102189;
    public static int m3_ref_palette_neutral_variant95 = 2131102190;
    public static int m3_ref_palette_neutral_variant99 = 2131102191;
    public static int m3_ref_palette_primary0 = 2131102192;
    public static int m3_ref_palette_primary10 = 2131102193;
    public static int m3_ref_palette_primary100 = 2131102194;
    public static int m3_ref_palette_primary20 = 2131102195;
    public static int m3_ref_palette_primary30 = 2131102196;
    public static int m3_ref_palette_primary40 = 2131102197;
    public static int m3_ref_palette_primary50 = 2131102198;
    public static int m3_ref_palette_primary60 = 2131102199;
    public static int m3_ref_palette_primary70 = 2131102200;
    public static int m3_ref_palette_primary80 = 2131102201;
    public static int m3_ref_palette_primary90 = 2131102202;
    public static int m3_ref_palette_primary95 = 2131102203;
    public static int m3_ref_palette_primary99 = 2131102204;
    public static int m3_ref_palette_secondary0 = 2131102205;
    public static int m3_ref_palette_secondary10 = 2131102206;
    public static int m3_ref_palette_secondary100 = 2131102207;
    public static int m3_ref_palette_secondary20 = 2131102208;
    public static int m3_ref_palette_secondary30 = 2131102209;
    public static int m3_ref_palette_secondary40 = 2131102210;
    public static int m3_ref_palette_secondary50 = 2131102211;
    public static int m3_ref_palette_secondary60 = 2131102212;
    public static int m3_ref_palette_secondary70 = 2131102213;
    public static int m3_ref_palette_secondary80 = 2131102214;
    public static int m3_ref_palette_secondary90 = 2131102215;
    public static int m3_ref_palette_secondary95 = 2131102216;
    public static int m3_ref_palette_secondary99 = 2131102217;
    public static int m3_ref_palette_tertiary0 = 2131102218;
    public static int m3_ref_palette_tertiary10 = 2131102219;
    public static int m3_ref_palette_tertiary100 = 2131102220;
    public static int m3_ref_palette_tertiary20 = 2131102221;
    public static int m3_ref_palette_tertiary30 = 2131102222;
    public static int m3_ref_palette_tertiary40 = 2131102223;
    public static int m3_ref_palette_tertiary50 = 2131102224;
    public static int m3_ref_palette_tertiary60 = 2131102225;
    public static int m3_ref_palette_tertiary70 = 2131102226;
    public static int m3_ref_palette_tertiary80 = 2131102227;
    public static int m3_ref_palette_tertiary90 = 2131102228;
    public static int m3_ref_palette_tertiary95 = 2131102229;
    public static int m3_ref_palette_tertiary99 = 2131102230;
    /**
     * white follows tertiary99 only because of string order. It is a single entry with no tone
     * suffix.
     */
    public static int m3_ref_palette_white = 2131102231;
    /**
     * The component color fields (ripple, slider, switch) sit between the reference palettes and
     * the system roles purely because of alphabetical order. The next block starts at …240 right
     * after …239.
     */
    public static int m3_selection_control_ripple_color_selector = 2131102232;
    public static int m3_simple_item_ripple_color = 2131102233;
    public static int m3_slider_active_track_color = 2131102234;
    public static int m3_slider_halo_color = 2131102235;
    public static int m3_slider_inactive_track_color = 2131102236;
    public static int m3_slider_thumb_color = 2131102237;
    public static int m3_switch_thumb_tint = 2131102238;
    public static int m3_switch_track_tint = 2131102239;

    /**
     * Each system-role block below (dark, dynamic_dark, dynamic_light, light) lists its roles in
     * the same alphabetical order. The dark, dynamic_dark and dynamic_light blocks each hold 34
     * entries: for example, dark runs from …240 to …273 and dynamic_dark from …274 to …307. So,
     * for the first three blocks, the same role is 34 IDs apart from block to block.
     */
    public static int m3_sys_color_dark_background = 2131102240;
    public static int m3_sys_color_dark_error = 2131102241;
    public static int m3_sys_color_dark_error_container = 2131102242;
    public static int m3_sys_color_dark_inverse_on_surface = 2131102243;
    public static int m3_sys_color_dark_inverse_primary = 2131102244;
    public static int m3_sys_color_dark_inverse_surface = 2131102245;
    public static int m3_sys_color_dark_on_background = 2131102246;
    public static int m3_sys_color_dark_on_error = 2131102247;
    public static int m3_sys_color_dark_on_error_container = 2131102248;
    public static int m3_sys_color_dark_on_primary = 2131102249;
    public static int m3_sys_color_dark_on_primary_container = 2131102250;
    public static int m3_sys_color_dark_on_secondary = 2131102251;
    public static int m3_sys_color_dark_on_secondary_container = 2131102252;
    public static int m3_sys_color_dark_on_surface = 2131102253;
    public static int m3_sys_color_dark_on_surface_variant = 2131102254;
    public static int m3_sys_color_dark_on_tertiary = 2131102255;
    public static int m3_sys_color_dark_on_tertiary_container = 2131102256;
    public static int m3_sys_color_dark_outline = 2131102257;
    public static int m3_sys_color_dark_outline_variant = 2131102258;
    public static int m3_sys_color_dark_primary = 2131102259;
    public static int m3_sys_color_dark_primary_container = 2131102260;
    public static int m3_sys_color_dark_secondary = 2131102261;
    public static int m3_sys_color_dark_secondary_container = 2131102262;
    public static int m3_sys_color_dark_surface = 2131102263;
    public static int m3_sys_color_dark_surface_bright = 2131102264;
    public static int m3_sys_color_dark_surface_container = 2131102265;
    public static int m3_sys_color_dark_surface_container_high = 2131102266;
    public static int m3_sys_color_dark_surface_container_highest = 2131102267;
    public static int m3_sys_color_dark_surface_container_low = 2131102268;
    public static int m3_sys_color_dark_surface_container_lowest = 2131102269;
    public static int m3_sys_color_dark_surface_dim = 2131102270;
    public static int m3_sys_color_dark_surface_variant = 2131102271;
    public static int m3_sys_color_dark_tertiary = 2131102272;
    public static int m3_sys_color_dark_tertiary_container = 2131102273;

    /**
     * The dynamic_dark role at a given position is always the dark role at that position plus 34.
     * For example, dark_primary is 2131102259 and dynamic_dark_primary is 2131102293.
     */
    public static int m3_sys_color_dynamic_dark_background = 2131102274;
    public static int m3_sys_color_dynamic_dark_error = 2131102275;
    public static int m3_sys_color_dynamic_dark_error_container = 2131102276;
    public static int m3_sys_color_dynamic_dark_inverse_on_surface = 2131102277;
    public static int m3_sys_color_dynamic_dark_inverse_primary = 2131102278;
    public static int m3_sys_color_dynamic_dark_inverse_surface = 2131102279;
    public static int m3_sys_color_dynamic_dark_on_background = 2131102280;
    public static int m3_sys_color_dynamic_dark_on_error = 2131102281;
    public static int m3_sys_color_dynamic_dark_on_error_container = 2131102282;
    public static int m3_sys_color_dynamic_dark_on_primary = 2131102283;
    public static int m3_sys_color_dynamic_dark_on_primary_container = 2131102284;
    public static int m3_sys_color_dynamic_dark_on_secondary = 2131102285;
    public static int m3_sys_color_dynamic_dark_on_secondary_container = 2131102286;
    public static int m3_sys_color_dynamic_dark_on_surface = 2131102287;
    public static int m3_sys_color_dynamic_dark_on_surface_variant = 2131102288;
    public static int m3_sys_color_dynamic_dark_on_tertiary = 2131102289;
    public static int m3_sys_color_dynamic_dark_on_tertiary_container = 2131102290;
    public static int m3_sys_color_dynamic_dark_outline = 2131102291;
    public static int m3_sys_color_dynamic_dark_outline_variant = 2131102292;
    public static int m3_sys_color_dynamic_dark_primary = 2131102293;
    public static int m3_sys_color_dynamic_dark_primary_container = 2131102294;
    public static int m3_sys_color_dynamic_dark_secondary = 2131102295;
    public static int m3_sys_color_dynamic_dark_secondary_container = 2131102296;
    public static int m3_sys_color_dynamic_dark_surface = 2131102297;
    public static int m3_sys_color_dynamic_dark_surface_bright = 2131102298;
    public static int m3_sys_color_dynamic_dark_surface_container = 2131102299;
    public static int m3_sys_color_dynamic_dark_surface_container_high = 2131102300;
    public static int m3_sys_color_dynamic_dark_surface_container_highest = 2131102301;
    public static int m3_sys_color_dynamic_dark_surface_container_low = 2131102302;
    public static int m3_sys_color_dynamic_dark_surface_container_lowest = 2131102303;
    public static int m3_sys_color_dynamic_dark_surface_dim = 2131102304;
    public static int m3_sys_color_dynamic_dark_surface_variant = 2131102305;
    public static int m3_sys_color_dynamic_dark_tertiary = 2131102306;
    public static int m3_sys_color_dynamic_dark_tertiary_container = 2131102307;

    /**
     * The dynamic_light block begins 68 after dark_background, at 2131102308. It mirrors
     * dynamic_dark role for role, at plus 34.
     */
    public static int m3_sys_color_dynamic_light_background = 2131102308;
    public static int m3_sys_color_dynamic_light_error = 2131102309;
    public static int m3_sys_color_dynamic_light_error_container = 2131102310;
    public static int m3_sys_color_dynamic_light_inverse_on_surface = 2131102311;
    public static int m3_sys_color_dynamic_light_inverse_primary = 2131102312;
    public static int m3_sys_color_dynamic_light_inverse_surface = 2131102313;
    public static int m3_sys_color_dynamic_light_on_background = 2131102314;
    public static int m3_sys_color_dynamic_light_on_error = 2131102315;
    public static int m3_sys_color_dynamic_light_on_error_container = 2131102316;
    public static int m3_sys_color_dynamic_light_on_primary = 2131102317;
    public static int m3_sys_color_dynamic_light_on_primary_container = 2131102318;
    public static int m3_sys_color_dynamic_light_on_secondary = 2131102319;
    public static int m3_sys_color_dynamic_light_on_secondary_container = 2131102320;
    public static int m3_sys_color_dynamic_light_on_surface = 2131102321;
    public static int m3_sys_color_dynamic_light_on_surface_variant = 2131102322;
    public static int m3_sys_color_dynamic_light_on_tertiary = 2131102323;
    public static int m3_sys_color_dynamic_light_on_tertiary_container = 2131102324;
    public static int m3_sys_color_dynamic_light_outline = 2131102325;
    public static int m3_sys_color_dynamic_light_outline_variant = 2131102326;
    public static int m3_sys_color_dynamic_light_primary = 2131102327;
    public static int m3_sys_color_dynamic_light_primary_container = 2131102328;
    public static int m3_sys_color_dynamic_light_secondary = 2131102329;
    public static int m3_sys_color_dynamic_light_secondary_container = 2131102330;
    public static int m3_sys_color_dynamic_light_surface = 2131102331;
    public static int m3_sys_color_dynamic_light_surface_bright = 2131102332;
    public static int m3_sys_color_dynamic_light_surface_container = 2131102333;
    public static int m3_sys_color_dynamic_light_surface_container_high = 2131102334;
    public static int m3_sys_color_dynamic_light_surface_container_highest = 2131102335;
    public static int m3_sys_color_dynamic_light_surface_container_low = 2131102336;
    public static int m3_sys_color_dynamic_light_surface_container_lowest = 2131102337;
    public static int m3_sys_color_dynamic_light_surface_dim = 2131102338;
    public static int m3_sys_color_dynamic_light_surface_variant = 2131102339;
    public static int m3_sys_color_dynamic_light_tertiary = 2131102340;
    public static int m3_sys_color_dynamic_light_tertiary_container = 2131102341;

    /**
     * The fixed roles carry no light or dark segment in their names. This block of twelve, …342 to
     * …353, breaks the 34-step spacing, so the light block that follows does not line up with
     * dynamic_light at plus 34.
     */
    public static int m3_sys_color_dynamic_on_primary_fixed = 2131102342;
    public static int m3_sys_color_dynamic_on_primary_fixed_variant = 2131102343;
    public static int m3_sys_color_dynamic_on_secondary_fixed = 2131102344;
    public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131102345;
    public static int m3_sys_color_dynamic_on_tertiary_fixed = 2131102346;
    public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131102347;
    public static int m3_sys_color_dynamic_primary_fixed = 2131102348;
    public static int m3_sys_color_dynamic_primary_fixed_dim = 2131102349;
    public static int m3_sys_color_dynamic_secondary_fixed = 2131102350;
    public static int m3_sys_color_dynamic_secondary_fixed_dim = 2131102351;
    public static int m3_sys_color_dynamic_tertiary_fixed = 2131102352;
    public static int m3_sys_color_dynamic_tertiary_fixed_dim = 2131102353;

    /**
     * The light block starts at …354, which is 46 past dynamic_light_background because of the
     * twelve fixed roles before it. Its roles follow the same alphabetical order as the other
     * system-role blocks.
     */
    public static int m3_sys_color_light_background = 2131102354;
    public static int m3_sys_color_light_error = 2131102355;
    public static int m3_sys_color_light_error_container = 2131102356;
    public static int m3_sys_color_light_inverse_on_surface = 2131102357;
    public static int m3_sys_color_light_inverse_primary = 2131102358;
    public static int m3_sys_color_light_inverse_surface = 2131102359;
    public static int m3_sys_color_light_on_background = 2131102360;
    public static int m3_sys_color_light_on_error = 2131102361;
    public static int m3_sys_color_light_on_error_container = 2131102362;
    public static int m3_sys_color_light_on_primary = 2131102363;
    public static int m3_sys_color_light_on_primary_container = 2131102364;
    public static int m3_sys_color_light_on_secondary = 2131102365;
    public static int m3_sys_color_light_on_secondary_container = 2131102366;
    public static int m3_sys_color_light_on_surface = 2131102367;
    public static int m3_sys_color_light_on_surface_variant = 2131102368;
    public static int m3_sys_color_light_on_tertiary = 2131102369;
    public static int m3_sys_color_light_on_tertiary_container = 2131102370;
    public static int m3_sys_color_light_outline = 2131102371;
    /**
     * The light block stops at outline_variant, so it lists 19 roles. Any role that sorts after
     * outline_variant, such as light_primary or the surface and tertiary roles, has no field here.
     */
    public static int m3_sys_color_light_outline_variant = 2131102372;
}
