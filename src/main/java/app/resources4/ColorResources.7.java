package app.resources4;

/**
 * Color resource ids of the application.
 */
public final class ColorResources {

	/**
	 * Each id packs three parts: the top byte 0x7f is the application package, the next byte 0x06
	 * is the resource type shared by every field here, and the low 16 bits are the entry index.
	 * For 0x7f06096b that gives package 0x7f, type 0x06 and entry 0x096b, which is 2411.
	 */
	public static int m3_ref_palette_dynamic_neutral17 = 0x7f06096b;

	public static int m3_ref_palette_dynamic_neutral20 = 0x7f06096c;

	public static int m3_ref_palette_dynamic_neutral22 = 0x7f06096d;

	public static int m3_ref_palette_dynamic_neutral24 = 0x7f06096e;

	public static int m3_ref_palette_dynamic_neutral30 = 0x7f06096f;

	/**
	 * neutral4 follows neutral30 because names are ordered as strings, not by the number in them.
	 * A "4" sorts after "30", so the tone numbers are not ascending down the list.
	 */
	public static int m3_ref_palette_dynamic_neutral4 = 0x7f060970;

	public static int m3_ref_palette_dynamic_neutral40 = 0x7f060971;

	public static int m3_ref_palette_dynamic_neutral50 = 0x7f060972;

	/**
	 * neutral6 sits between neutral50 and neutral60 for the same reason: string order puts "6"
	 * after "50".
	 */
	public static int m3_ref_palette_dynamic_neutral6 = 0x7f060973;

	public static int m3_ref_palette_dynamic_neutral60 = 0x7f060974;

	public static int m3_ref_palette_dynamic_neutral70 = 0x7f060975;

	public static int m3_ref_palette_dynamic_neutral80 = 0x7f060976;

	public static int m3_ref_palette_dynamic_neutral87 = 0x7f060977;

	public static int m3_ref_palette_dynamic_neutral90 = 0x7f060978;

	public static int m3_ref_palette_dynamic_neutral92 = 0x7f060979;

	public static int m3_ref_palette_dynamic_neutral94 = 0x7f06097a;

	public static int m3_ref_palette_dynamic_neutral95 = 0x7f06097b;

	public static int m3_ref_palette_dynamic_neutral96 = 0x7f06097c;

	public static int m3_ref_palette_dynamic_neutral98 = 0x7f06097d;

	public static int m3_ref_palette_dynamic_neutral99 = 0x7f06097e;

	/**
	 * Tone suffixes are part of the name only. The id carries no tone value, so code must not work
	 * out a tone from the id or step through ids to reach the next tone.
	 */
	public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f06097f;

	public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060980;

	public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060981;

	public static int m3_ref_palette_dynamic_neutral_variant12 = 0x7f060982;

	public static int m3_ref_palette_dynamic_neutral_variant17 = 0x7f060983;

	public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060984;

	public static int m3_ref_palette_dynamic_neutral_variant22 = 0x7f060985;

	public static int m3_ref_palette_dynamic_neutral_variant24 = 0x7f060986;

	public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f060987;

	public static int m3_ref_palette_dynamic_neutral_variant4 = 0x7f060988;

	public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f060989;

	public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06098a;

	public static int m3_ref_palette_dynamic_neutral_variant6 = 0x7f06098b;

	public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06098c;

	public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06098d;

	public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06098e;

	public static int m3_ref_palette_dynamic_neutral_variant87 = 0x7f06098f;

	public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f060990;

	public static int m3_ref_palette_dynamic_neutral_variant92 = 0x7f060991;

	public static int m3_ref_palette_dynamic_neutral_variant94 = 0x7f060992;

	public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060993;

	public static int m3_ref_palette_dynamic_neutral_variant96 = 0x7f060994;

	public static int m3_ref_palette_dynamic_neutral_variant98 = 0x7f060995;

	public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060996;

	/**
	 * The dynamic primary, secondary and tertiary groups have thirteen tones each: 0, 10, 100, 20
	 * through 90, 95 and 99. The dynamic neutral groups also include 4, 6, 12, 17, 22, 24, 87, 92,
	 * 94, 96 and 98.
	 */
	public static int m3_ref_palette_dynamic_primary0 = 0x7f060997;

	public static int m3_ref_palette_dynamic_primary10 = 0x7f060998;

	public static int m3_ref_palette_dynamic_primary100 = 0x7f060999;

	public static int m3_ref_palette_dynamic_primary20 = 0x7f06099a;

	public static int m3_ref_palette_dynamic_primary30 = 0x7f06099b;

	public static int m3_ref_palette_dynamic_primary40 = 0x7f06099c;

	public static int m3_ref_palette_dynamic_primary50 = 0x7f06099d;

	public static int m3_ref_palette_dynamic_primary60 = 0x7f06099e;

	public static int m3_ref_palette_dynamic_primary70 = 0x7f06099f;

	public static int m3_ref_palette_dynamic_primary80 = 0x7f0609a0;

	public static int m3_ref_palette_dynamic_primary90 = 0x7f0609a1;

	public static int m3_ref_palette_dynamic_primary95 = 0x7f0609a2;

	public static int m3_ref_palette_dynamic_primary99 = 0x7f0609a3;

	public static int m3_ref_palette_dynamic_secondary0 = 0x7f0609a4;

	public static int m3_ref_palette_dynamic_secondary10 = 0x7f0609a5;

	public static int m3_ref_palette_dynamic_secondary100 = 0x7f0609a6;

	public static int m3_ref_palette_dynamic_secondary20 = 0x7f0609a7;

	public static int m3_ref_palette_dynamic_secondary30 = 0x7f0609a8;

	public static int m3_ref_palette_dynamic_secondary40 = 0x7f0609a9;

	public static int m3_ref_palette_dynamic_secondary50 = 0x7f0609aa;

	public static int m3_ref_palette_dynamic_secondary60 = 0x7f0609ab;

	public static int m3_ref_palette_dynamic_secondary70 = 0x7f0609ac;

	public static int m3_ref_palette_dynamic_secondary80 = 0x7f0609ad;

	public static int m3_ref_palette_dynamic_secondary90 = 0x7f0609ae;

	public static int m3_ref_palette_dynamic_secondary95 = 0x7f0609af;

	public static int m3_ref_palette_dynamic_secondary99 = 0x7f0609b0;

	public static int m3_ref_palette_dynamic_tertiary0 = 0x7f0609b1;

	public static int m3_ref_palette_dynamic_tertiary10 = 0x7f0609b2;

	public static int m3_ref_palette_dynamic_tertiary100 = 0x7f0609b3;

	public static int m3_ref_palette_dynamic_tertiary20 = 0x7f0609b4;

	public static int m3_ref_palette_dynamic_tertiary30 = 0x7f0609b5;

	public static int m3_ref_palette_dynamic_tertiary40 = 0x7f0609b6;

	public static int m3_ref_palette_dynamic_tertiary50 = 0x7f0609b7;

	public static int m3_ref_palette_dynamic_tertiary60 = 0x7f0609b8;

	public static int m3_ref_palette_dynamic_tertiary70 = 0x7f0609b9;

	public static int m3_ref_palette_dynamic_tertiary80 = 0x7f0609ba;

	public static int m3_ref_palette_dynamic_tertiary90 = 0x7f0609bb;

	public static int m3_ref_palette_dynamic_tertiary95 = 0x7f0609bc;

	public static int m3_ref_palette_dynamic_tertiary99 = 0x7f0609bd;

	public static int m3_ref_palette_error0 = 0x7f0609be;

	public static int m3_ref_palette_error10 = 0x7f0609bf;

	public static int m3_ref_palette_error100 = 0x7f0609c0;

	public static int m3_ref_palette_error20 = 0x7f0609c1;

	public static int m3_ref_palette_error30 = 0x7f0609c2;

	public static int m3_ref_palette_error40 = 0x7f0609c3;

	public static int m3_ref_palette_error50 = 0x7f0609c4;

	public static int m3_ref_palette_error60 = 0x7f0609c5;

	public static int m3_ref_palette_error70 = 0x7f0609c6;

	public static int m3_ref_palette_error80 = 0x7f0609c7;

	public static int m3_ref_palette_error90 = 0x7f0609c8;

	public static int m3_ref_palette_error95 = 0x7f0609c9;

	public static int m3_ref_palette_error99 = 0x7f0609ca;

	/**
	 * The non-dynamic neutral group has the same extra tones as the dynamic one. Any lookup that
	 * pairs dynamic and non-dynamic neutral names therefore finds a match for every tone.
	 */
	public static int m3_ref_palette_neutral0 = 0x7f0609cb;

	public static int m3_ref_palette_neutral10 = 0x7f0609cc;

	public static int m3_ref_palette_neutral100 = 0x7f0609cd;

	public static int m3_ref_palette_neutral12 = 0x7f0609ce;

	public static int m3_ref_palette_neutral17 = 0x7f0609cf;

	public static int m3_ref_palette_neutral20 = 0x7f0609d0;

	public static int m3_ref_palette_neutral22 = 0x7f0609d1;

	public static int m3_ref_palette_neutral24 = 0x7f0609d2;

	public static int m3_ref_palette_neutral30 = 0x7f0609d3;

	public static int m3_ref_palette_neutral4 = 0x7f0609d4;

	public static int m3_ref_palette_neutral40 = 0x7f0609d5;

	public static int m3_ref_palette_neutral50 = 0x7f0609d6;

	public static int m3_ref_palette_neutral6 = 0x7f0609d7;

	public static int m3_ref_palette_neutral60 = 0x7f0609d8;

	public static int m3_ref_palette_neutral70 = 0x7f0609d9;

	public static int m3_ref_palette_neutral80 = 0x7f0609da;

	public static int m3_ref_palette_neutral87 = 0x7f0609db;

	public static int m3_ref_palette_neutral90 = 0x7f0609dc;

	public static int m3_ref_palette_neutral92 = 0x7f0609dd;

	public static int m3_ref_palette_neutral94 = 0x7f0609de;

	public static int m3_ref_palette_neutral95 = 0x7f0609df;

	public static int m3_ref_palette_neutral96 = 0x7f0609e0;

	public static int m3_ref_palette_neutral98 = 0x7f0609e1;

	public static int m3_ref_palette_neutral99 = 0x7f0609e2;

	/**
	 * The non-dynamic neutral_variant group lacks the extra tones that its dynamic counterpart
	 * has, such as 12, 17 and 87. Code that builds a name like neutral_variant12 for both groups
	 * finds no such field here, so the two tone sets must not be assumed equal.
	 */
	public static int m3_ref_palette_neutral_variant0 = 0x7f0609e3;

	public static int m3_ref_palette_neutral_variant10 = 0x7f0609e4;

	public static int m3_ref_palette_neutral_variant100 = 0x7f0609e5;

	public static int m3_ref_palette_neutral_variant20 = 0x7f0609e6;

	public static int m3_ref_palette_neutral_variant30 = 0x7f0609e7;

	public static int m3_ref_palette_neutral_variant40 = 0x7f0609e8;

	public static int m3_ref_palette_neutral_variant50 = 0x7f0609e9;

	public static int m3_ref_palette_neutral_variant60 = 0x7f0609ea;

	public static int m3_ref_palette_neutral_variant70 = 0x7f0609eb;

	public static int m3_ref_palette_neutral_variant80 = 0x7f0609ec;

	public static int m3_ref_palette_neutral_variant90 = 0x7f0609ed;

	public static int m3_ref_palette_neutral_variant95 = 0x7f0609ee;

	public static int m3_ref_palette_neutral_variant99 = 0x7f0609ef;

	public static int m3_ref_palette_primary0 = 0x7f0609f0;

	public static int m3_ref_palette_primary10 = 0x7f0609f1;

	public static int m3_ref_palette_primary100 = 0x7f0609f2;

	public static int m3_ref_palette_primary20 = 0x7f0609f3;

	public static int m3_ref_palette_primary30 = 0x7f0609f4;

	public static int m3_ref_palette_primary40 = 0x7f0609f5;

	public static int m3_ref_palette_primary50 = 0x7f0609f6;

	public static int m3_ref_palette_primary60 = 0x7f0609f7;

	public static int m3_ref_palette_primary70 = 0x7f0609f8;

	public static int m3_ref_palette_primary80 = 0x7f0609f9;

	public static int m3_ref_palette_primary90 = 0x7f0609fa;

	public static int m3_ref_palette_primary95 = 0x7f0609fb;

	public static int m3_ref_palette_primary99 = 0x7f0609fc;

	public static int m3_ref_palette_secondary0 = 0x7f0609fd;

	public static int m3_ref_palette_secondary10 = 0x7f0609fe;

	/**
	 * secondary100 at 0x7f0609ff is followed by 0x7f060a00. The entry index simply carries into
	 * the next byte, and the package and type bytes stay the same.
	 */
	public static int m3_ref_palette_secondary100 = 0x7f0609ff;

	public static int m3_ref_palette_secondary20 = 0x7f060a00;

	public static int m3_ref_palette_secondary30 = 0x7f060a01;

	public static int m3_ref_palette_secondary40 = 0x7f060a02;

	public static int m3_ref_palette_secondary50 = 0x7f060a03;

	public static int m3_ref_palette_secondary60 = 0x7f060a04;

	public static int m3_ref_palette_secondary70 = 0x7f060a05;

	public static int m3_ref_palette_secondary80 = 0x7f060a06;

	public static int m3_ref_palette_secondary90 = 0x7f060a07;

	public static int m3_ref_palette_secondary95 = 0x7f060a08;

	public static int m3_ref_palette_secondary99 = 0x7f060a09;

	public static int m3_ref_palette_tertiary0 = 0x7f060a0a;

	public static int m3_ref_palette_tertiary10 = 0x7f060a0b;

	public static int m3_ref_palette_tertiary100 = 0x7f060a0c;

	public static int m3_ref_palette_tertiary20 = 0x7f060a0d;

	public static int m3_ref_palette_tertiary30 = 0x7f060a0e;

	public static int m3_ref_palette_tertiary40 = 0x7f060a0f;

	public static int m3_ref_palette_tertiary50 = 0x7f060a10;

	public static int m3_ref_palette_tertiary60 = 0x7f060a11;

	public static int m3_ref_palette_tertiary70 = 0x7f060a12;

	public static int m3_ref_palette_tertiary80 = 0x7f060a13;

	public static int m3_ref_palette_tertiary90 = 0x7f060a14;

	public static int m3_ref_palette_tertiary95 = 0x7f060a15;

	public static int m3_ref_palette_tertiary99 = 0x7f060a16;

	/**
	 * white is the only palette entry without a tone number. It sorts after the tertiary tones
	 * because "w" follows "t".
	 */
	public static int m3_ref_palette_white = 0x7f060a17;

	/**
	 * From here the names leave the ref_palette prefix, yet they continue the same consecutive run
	 * under type 0x06. The id alone does not show whether an entry is a palette tone, a selector
	 * or a tint.
	 */
	public static int m3_selection_control_ripple_color_selector = 0x7f060a18;

	public static int m3_simple_item_ripple_color = 0x7f060a19;

	public static int m3_slider_active_track_color = 0x7f060a1a;

	public static int m3_slider_halo_color = 0x7f060a1b;

	public static int m3_slider_inactive_track_color = 0x7f060a1c;

	public static int m3_slider_thumb_color = 0x7f060a1d;

	public static int m3_switch_thumb_tint = 0x7f060a1e;

	public static int m3_switch_track_tint = 0x7f060a1f;

	/**
	 * The sys_color entries come in parallel sets: dark, dynamic_dark, dynamic_light and light.
	 * Within each set the roles appear in the same alphabetical order, so the same role sits at
	 * the same offset from the start of its set.
	 */
	public static int m3_sys_color_dark_background = 0x7f060a20;

	public static int m3_sys_color_dark_error = 0x7f060a21;

	public static int m3_sys_color_dark_error_container = 0x7f060a22;

	public static int m3_sys_color_dark_inverse_on_surface = 0x7f060a23;

	public static int m3_sys_color_dark_inverse_primary = 0x7f060a24;

	public static int m3_sys_color_dark_inverse_surface = 0x7f060a25;

	public static int m3_sys_color_dark_on_background = 0x7f060a26;

	public static int m3_sys_color_dark_on_error = 0x7f060a27;

	public static int m3_sys_color_dark_on_error_container = 0x7f060a28;

	public static int m3_sys_color_dark_on_primary = 0x7f060a29;

	public static int m3_sys_color_dark_on_primary_container = 0x7f060a2a;

	public static int m3_sys_color_dark_on_secondary = 0x7f060a2b;

	public static int m3_sys_color_dark_on_secondary_container = 0x7f060a2c;

	public static int m3_sys_color_dark_on_surface = 0x7f060a2d;

	public static int m3_sys_color_dark_on_surface_variant = 0x7f060a2e;

	public static int m3_sys_color_dark_on_tertiary = 0x7f060a2f;

	public static int m3_sys_color_dark_on_tertiary_container = 0x7f060a30;

	public static int m3_sys_color_dark_outline = 0x7f060a31;

	public static int m3_sys_color_dark_outline_variant = 0x7f060a32;

	public static int m3_sys_color_dark_primary = 0x7f060a33;

	public static int m3_sys_color_dark_primary_container = 0x7f060a34;

	public static int m3_sys_color_dark_secondary = 0x7f060a35;

	public static int m3_sys_color_dark_secondary_container = 0x7f060a36;

	public static int m3_sys_color_dark_surface = 0x7f060a37;

	public static int m3_sys_color_dark_surface_bright = 0x7f060a38;

	public static int m3_sys_color_dark_surface_container = 0x7f060a39;

	public static int m3_sys_color_dark_surface_container_high = 0x7f060a3a;

	public static int m3_sys_color_dark_surface_container_highest = 0x7f060a3b;

	public static int m3_sys_color_dark_surface_container_low = 0x7f060a3c;

	public static int m3_sys_color_dark_surface_container_lowest = 0x7f060a3d;

	public static int m3_sys_color_dark_surface_dim = 0x7f060a3e;

	public static int m3_sys_color_dark_surface_variant = 0x7f060a3f;

	public static int m3_sys_color_dark_tertiary = 0x7f060a40;

	public static int m3_sys_color_dark_tertiary_container = 0x7f060a41;

	/**
	 * The dynamic_dark set repeats the 34 roles of the dark set, from background to
	 * tertiary_container, in the same order.
	 */
	public static int m3_sys_color_dynamic_dark_background = 0x7f060a42;

	public static int m3_sys_color_dynamic_dark_error = 0x7f060a43;

	public static int m3_sys_color_dynamic_dark_error_container = 0x7f060a44;

	public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f060a45;

	public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f060a46;

	public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f060a47;

	public static int m3_sys_color_dynamic_dark_on_background = 0x7f060a48;

	public static int m3_sys_color_dynamic_dark_on_error = 0x7f060a49;

	public static int m3_sys_color_dynamic_dark_on_error_container = 0x7f060a4a;

	public static int m3_sys_color_dynamic_dark_on_primary = 0x7f060a4b;

	public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f060a4c;

	public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f060a4d;

	public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f060a4e;

	public static int m3_sys_color_dynamic_dark_on_surface = 0x7f060a4f;

	public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060a50;

	public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060a51;

	public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f060a52;

	public static int m3_sys_color_dynamic_dark_outline = 0x7f060a53;

	public static int m3_sys_color_dynamic_dark_outline_variant = 0x7f060a54;

	public static int m3_sys_color_dynamic_dark_primary = 0x7f060a55;

	public static int m3_sys_color_dynamic_dark_primary_container = 0x7f060a56;

	public static int m3_sys_color_dynamic_dark_secondary = 0x7f060a57;

	public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f060a58;

	public static int m3_sys_color_dynamic_dark_surface = 0x7f060a59;

	public static int m3_sys_color_dynamic_dark_surface_bright = 0x7f060a5a;

	public static int m3_sys_color_dynamic_dark_surface_container = 0x7f060a5b;

	public static int m3_sys_color_dynamic_dark_surface_container_high = 0x7f060a5c;

	public static int m3_sys_color_dynamic_dark_surface_container_highest = 0x7f060a5d;

	public static int m3_sys_color_dynamic_dark_surface_container_low = 0x7f060a5e;

	public static int m3_sys_color_dynamic_dark_surface_container_lowest = 0x7f060a5f;

	public static int m3_sys_color_dynamic_dark_surface_dim = 0x7f060a60;

	public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f060a61;

	public static int m3_sys_color_dynamic_dark_tertiary = 0x7f060a62;

	public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f060a63;

	/**
	 * The dynamic_light set starts at 0x7f060a64, 0x22 after dynamic_dark_background, and holds
	 * the same 34 roles.
	 */
	public static int m3_sys_color_dynamic_light_background = 0x7f060a64;

	public static int m3_sys_color_dynamic_light_error = 0x7f060a65;

	public static int m3_sys_color_dynamic_light_error_container = 0x7f060a66;

	public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f060a67;

	public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f060a68;

	public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f060a69;

	public static int m3_sys_color_dynamic_light_on_background = 0x7f060a6a;

	public static int m3_sys_color_dynamic_light_on_error = 0x7f060a6b;

	public static int m3_sys_color_dynamic_light_on_error_container = 0x7f060a6c;

	public static int m3_sys_color_dynamic_light_on_primary = 0x7f060a6d;

	public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f060a6e;

	public static int m3_sys_color_dynamic_light_on_secondary = 0x7f060a6f;

	public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f060a70;

	public static int m3_sys_color_dynamic_light_on_surface = 0x7f060a71;

	public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f060a72;

	public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f060a73;

	public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f060a74;

	public static int m3_sys_color_dynamic_light_outline = 0x7f060a75;

	public static int m3_sys_color_dynamic_light_outline_variant = 0x7f060a76;

	public static int m3_sys_color_dynamic_light_primary = 0x7f060a77;

	public static int m3_sys_color_dynamic_light_primary_container = 0x7f060a78;

	public static int m3_sys_color_dynamic_light_secondary = 0x7f060a79;

	public static int m3_sys_color_dynamic_light_secondary_container = 0x7f060a7a;

	public static int m3_sys_color_dynamic_light_surface = 0x7f060a7b;

	public static int m3_sys_color_dynamic_light_surface_bright = 0x7f060a7c;

	public static int m3_sys_color_dynamic_light_surface_container = 0x7f060a7d;

	public static int m3_sys_color_dynamic_light_surface_container_high = 0x7f060a7e;

	public static int m3_sys_color_dynamic_light_surface_container_highest = 0x7f060a7f;

	public static int m3_sys_color_dynamic_light_surface_container_low = 0x7f060a80;

	public static int m3_sys_color_dynamic_light_surface_container_lowest = 0x7f060a81;

	public static int m3_sys_color_dynamic_light_surface_dim = 0x7f060a82;

	public static int m3_sys_color_dynamic_light_surface_variant = 0x7f060a83;

	public static int m3_sys_color_dynamic_light_tertiary = 0x7f060a84;

	public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f060a85;

	/**
	 * The fixed and fixed_dim roles appear only under the dynamic prefix, with no light or dark
	 * split. This run of twelve ids, from 0x7f060a86 to 0x7f060a91, has no counterpart in the
	 * other sets.
	 */
	public static int m3_sys_color_dynamic_on_primary_fixed = 0x7f060a86;

	public static int m3_sys_color_dynamic_on_primary_fixed_variant = 0x7f060a87;

	public static int m3_sys_color_dynamic_on_secondary_fixed = 0x7f060a88;

	public static int m3_sys_color_dynamic_on_secondary_fixed_variant = 0x7f060a89;

	public static int m3_sys_color_dynamic_on_tertiary_fixed = 0x7f060a8a;

	public static int m3_sys_color_dynamic_on_tertiary_fixed_variant = 0x7f060a8b;

	public static int m3_sys_color_dynamic_primary_fixed = 0x7f060a8c;

	public static int m3_sys_color_dynamic_primary_fixed_dim = 0x7f060a8d;

	public static int m3_sys_color_dynamic_secondary_fixed = 0x7f060a8e;

	public static int m3_sys_color_dynamic_secondary_fixed_dim = 0x7f060a8f;

	public static int m3_sys_color_dynamic_tertiary_fixed = 0x7f060a90;

	public static int m3_sys_color_dynamic_tertiary_fixed_dim = 0x7f060a91;

	/**
	 * The light set starts at 0x7f060a92. Only its first entries, through on_error at 0x7f060a99,
	 * are declared in this class, so code must not expect the full light role list to be present
	 * here.
	 */
	public static int m3_sys_color_light_background = 0x7f060a92;

	public static int m3_sys_color_light_error = 0x7f060a93;

	public static int m3_sys_color_light_error_container = 0x7f060a94;

	public static int m3_sys_color_light_inverse_on_surface = 0x7f060a95;

	public static int m3_sys_color_light_inverse_primary = 0x7f060a96;

	public static int m3_sys_color_light_inverse_surface = 0x7f060a97;

	public static int m3_sys_color_light_on_background = 0x7f060a98;

	/**
	 * on_error is the last id declared here, at entry index 0x0a99, which is 2713. Counted from
	 * the first field at 2411, the class covers 303 consecutive ids.
	 */
	public static int m3_sys_color_light_on_error = 0x7f060a99;

}
