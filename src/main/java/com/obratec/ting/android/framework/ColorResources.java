/*
 * Maps color resource names to integer resource ids. The ids are held in public static int fields
 * of one final class, so other code reads them as ColorResources.name and passes the number to
 * whatever resolves color resources. No method runs and no state changes, so calls can come in any
 * order. Each value is distinct, and the values rise in the same alphabetical order as the field
 * names, which makes gaps between neighbours easy to spot when adding an entry.
 */
package com.obratec.ting.android.framework;

/**
 * Color资源类
 */
public final class ColorResources {
	/**
	 * Each value packs three parts into one int: the top byte 0x7f, the next byte 0x06 shared by
	 * every field here, and a 16-bit entry index in the low half. For example, 0x7f060000 splits
	 * into 0x7f, 0x06 and entry 0x0000. These fields are not final, so Java does not treat them as
	 * compile-time constants. A read gets the field's current value at run time, and the fields
	 * cannot be used as switch case labels.
	 */
	public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;
	public static int abc_background_cache_hint_selector_material_light = 0x7f060001;
	public static int abc_btn_colored_borderless_text_material = 0x7f060002;
	public static int abc_btn_colored_text_material = 0x7f060003;
	public static int abc_color_highlight_material = 0x7f060004;
	public static int abc_decor_view_status_guard = 0x7f060005;
	public static int abc_decor_view_status_guard_light = 0x7f060006;
	public static int abc_hint_foreground_material_dark = 0x7f060007;
	public static int abc_hint_foreground_material_light = 0x7f060008;
	public static int abc_primary_text_disable_only_material_dark = 0x7f060009;
	public static int abc_primary_text_disable_only_material_light = 0x7f06000a;
	public static int abc_primary_text_material_dark = 0x7f06000b;
	public static int abc_primary_text_material_light = 0x7f06000c;
	public static int abc_search_url_text = 0x7f06000d;
	public static int abc_search_url_text_normal = 0x7f06000e;
	public static int abc_search_url_text_pressed = 0x7f06000f;
	public static int abc_search_url_text_selected = 0x7f060010;
	public static int abc_secondary_text_material_dark = 0x7f060011;
	public static int abc_secondary_text_material_light = 0x7f060012;
	public static int abc_tint_btn_checkable = 0x7f060013;
	public static int abc_tint_default = 0x7f060014;
	public static int abc_tint_edittext = 0x7f060015;
	public static int abc_tint_seek_thumb = 0x7f060016;
	public static int abc_tint_spinner = 0x7f060017;
	public static int abc_tint_switch_track = 0x7f060018;
	public static int accent_material_dark = 0x7f060019;
	public static int accent_material_light = 0x7f06001a;
	/**
	 * Entry indices are not contiguous. accent_material_light ends at 0x7f06001a and this one
	 * starts at 0x7f06001d, so two indices are not named in this class. Never derive one id by
	 * adding an offset to another; always read the named field.
	 */
	public static int androidx_core_ripple_material_light = 0x7f06001d;
	public static int androidx_core_secondary_text_default_material_light = 0x7f06001e;
	public static int background_floating_material_dark = 0x7f06001f;
	public static int background_floating_material_light = 0x7f060020;
	public static int background_light_dark = 0x7f060021;
	public static int background_material_dark = 0x7f060022;
	public static int background_material_light = 0x7f060023;
	public static int black = 0x7f060024;
	/**
	 * black is 0x7f060024 and this field is 0x7f060027, so indices 0x25 and 0x26 have no field
	 * here. Any new color must take the exact id it is given rather than the next free number in
	 * this list.
	 */
	public static int bright_foreground_disabled_material_dark = 0x7f060027;
	public static int bright_foreground_disabled_material_light = 0x7f060028;
	public static int bright_foreground_inverse_material_dark = 0x7f060029;
	public static int bright_foreground_inverse_material_light = 0x7f06002a;
	public static int bright_foreground_material_dark = 0x7f06002b;
	public static int bright_foreground_material_light = 0x7f06002c;
	public static int button_material_dark = 0x7f06002e;
	public static int button_material_light = 0x7f06002f;
	public static int call_notification_answer_color = 0x7f060030;
	public static int call_notification_decline_color = 0x7f060031;
	/**
	 * The index jumps here from 0x31 to 0x94. The camel-case names in this block still sort after
	 * the lowercase names before them, so keep the alphabetical placement when adding similar
	 * entries.
	 */
	public static int colorAccent = 0x7f060094;
	public static int colorControlActivated = 0x7f060095;
	public static int colorPrimaryDark = 0x7f060096;
	public static int colorSplashBackground = 0x7f060097;
	public static int colorToolbarText = 0x7f060098;
	public static int colorTransparent = 0x7f060099;
	public static int component_background = 0x7f06009c;
	public static int component_background_dark = 0x7f06009d;
	public static int defaultDivisionLine = 0x7f0600a9;
	public static int defaultHintText = 0x7f0600aa;
	public static int defaultLinkText = 0x7f0600ab;
	public static int defaultMainText = 0x7f0600ac;
	public static int default_circle_indicator_fill_color = 0x7f0600ad;
	public static int default_circle_indicator_page_color = 0x7f0600ae;
	public static int default_circle_indicator_stroke_color = 0x7f0600af;
	public static int default_line_indicator_selected_color = 0x7f0600b0;
	public static int default_line_indicator_unselected_color = 0x7f0600b1;
	public static int dim_foreground_disabled_material_dark = 0x7f0600dc;
	public static int dim_foreground_disabled_material_light = 0x7f0600dd;
	public static int dim_foreground_material_dark = 0x7f0600de;
	public static int dim_foreground_material_light = 0x7f0600df;
	public static int error_color_material_dark = 0x7f0600ee;
	public static int error_color_material_light = 0x7f0600ef;
	public static int foreground_material_dark = 0x7f060103;
	public static int foreground_material_light = 0x7f060104;
	/**
	 * The framework_ block runs without gaps from 0x7f060105 to 0x7f060131, one id per field in
	 * name order. A field inserted into the middle of it would need an id that shifts every later
	 * value.
	 */
	public static int framework_bg_color = 0x7f060105;
	public static int framework_color_111111_cfcfcf = 0x7f060106;
	public static int framework_color_333333_8d8d91 = 0x7f060107;
	public static int framework_color_333333_cfcfcf = 0x7f060108;
	public static int framework_color_333333_dcdcdc = 0x7f060109;
	public static int framework_color_666666_888888 = 0x7f06010a;
	public static int framework_color_666666_8d8d91 = 0x7f06010b;
	/**
	 * Use this name exactly as written, even though its hex-like suffix differs in length and case
	 * from the pairs around it. Code elsewhere refers to the field by this spelling.
	 */
	public static int framework_color_80FF4444 = 0x7f06010c;
	public static int framework_color_cc000000_cc444444 = 0x7f06010d;
	public static int framework_color_cc000000_e6ffffff = 0x7f06010e;
	public static int framework_color_cccccc_4d4d4d = 0x7f06010f;
	public static int framework_color_cf3636_f24646 = 0x7f060110;
	public static int framework_color_e3e3e3_353535 = 0x7f060111;
	public static int framework_color_e8e8e8_1b1b1b = 0x7f060112;
	public static int framework_color_e8e8e8_2a2a2a = 0x7f060113;
	public static int framework_color_eeeeee_2a2a2a = 0x7f060114;
	public static int framework_color_f0f1f6_1e1e1e = 0x7f060115;
	public static int framework_color_f24646_de3535 = 0x7f060116;
	public static int framework_color_f3f4f5_121212 = 0x7f060117;
	public static int framework_color_f3f4f5_1e1e1e = 0x7f060118;
	public static int framework_color_f67152 = 0x7f060119;
	public static int framework_color_f86442 = 0x7f06011a;
	public static int framework_color_fc7777 = 0x7f06011b;
	public static int framework_color_ff4444 = 0x7f06011c;
	/**
	 * This field and framework_color_ff4444 just above it hold different ids (0x7f06011d and
	 * 0x7f06011c). They are separate resources, so swapping one for the other changes which entry
	 * is looked up.
	 */
	public static int framework_color_ff4444_ff4444 = 0x7f06011d;
	public static int framework_color_ffece8_2a2827 = 0x7f06011e;
	public static int framework_color_ffffff_111111 = 0x7f06011f;
	public static int framework_color_ffffff_121212 = 0x7f060120;
	public static int framework_color_ffffff_131313 = 0x7f060121;
	public static int framework_color_ffffff_1e1e1e = 0x7f060122;
	public static int framework_color_ffffff_282828 = 0x7f060123;
	public static int framework_color_ffffff_dcdcdc = 0x7f060124;
	public static int framework_footer_loading_text_color = 0x7f060125;
	public static int framework_footer_view_bg_color = 0x7f060126;
	public static int framework_gray_e3e3e3 = 0x7f060127;
	public static int framework_gray_e8e8e8 = 0x7f060128;
	public static int framework_menu_item = 0x7f060129;
	public static int framework_sb_action_bg_color = 0x7f06012a;
	public static int framework_sb_action_text_color = 0x7f06012b;
	public static int framework_sb_background = 0x7f06012c;
	public static int framework_sb_text_color = 0x7f06012d;
	public static int framework_text_color = 0x7f06012e;
	public static int framework_transparent = 0x7f06012f;
	public static int framework_transparent_gray = 0x7f060130;
	public static int framework_white_ffffff = 0x7f060131;
	public static int highlighted_text_material_dark = 0x7f06013c;
	public static int highlighted_text_material_light = 0x7f06013d;
	public static int host_border_gray = 0x7f060145;
	/**
	 * The index jumps from 0x145 to 0x5d5. A wide gap like this means later entries cannot be
	 * checked by counting lines, only by comparing values.
	 */
	public static int host_jssdk_dddddd_66666b = 0x7f0605d5;
	public static int host_jssdk_title_color = 0x7f0605d6;
	public static int host_jssdk_title_color_1 = 0x7f0605d7;
	/**
	 * Values in this part climb into the 0xaf6 to 0xc2c range, which still fits in the 16-bit
	 * entry field, because the largest possible index is 0xffff.
	 */
	public static int material_blue_grey_800 = 0x7f060af6;
	public static int material_blue_grey_900 = 0x7f060af7;
	public static int material_blue_grey_950 = 0x7f060af8;
	public static int material_deep_teal_200 = 0x7f060afa;
	public static int material_deep_teal_500 = 0x7f060afb;
	public static int material_grey_100 = 0x7f060b46;
	public static int material_grey_300 = 0x7f060b47;
	public static int material_grey_50 = 0x7f060b48;
	public static int material_grey_600 = 0x7f060b49;
	public static int material_grey_800 = 0x7f060b4a;
	public static int material_grey_850 = 0x7f060b4b;
	public static int material_grey_900 = 0x7f060b4c;
	public static int notification_action_color_filter = 0x7f060be1;
	public static int notification_icon_bg_color = 0x7f060be2;
	public static int notification_material_background_media_default_color = 0x7f060be3;
	public static int primary_dark_material_dark = 0x7f060be4;
	public static int primary_dark_material_light = 0x7f060be5;
	public static int primary_material_dark = 0x7f060be6;
	public static int primary_material_light = 0x7f060be7;
	public static int primary_text_default_material_dark = 0x7f060be8;
	public static int primary_text_default_material_light = 0x7f060be9;
	public static int primary_text_disabled_material_dark = 0x7f060bea;
	public static int primary_text_disabled_material_light = 0x7f060beb;
	/**
	 * The four psts_ fields take consecutive ids from 0x7f060bed to 0x7f060bf0. The index 0xbec
	 * before them has no field in this class.
	 */
	public static int psts_active_text_color = 0x7f060bed;
	public static int psts_background_tab_pressed = 0x7f060bee;
	public static int psts_indicator_color = 0x7f060bef;
	public static int psts_transparent = 0x7f060bf0;
	public static int ripple_material_dark = 0x7f060bf5;
	public static int ripple_material_light = 0x7f060bf6;
	public static int secondary_text_default_material_dark = 0x7f060bf7;
	public static int secondary_text_default_material_light = 0x7f060bf8;
	public static int secondary_text_disabled_material_dark = 0x7f060bf9;
	public static int secondary_text_disabled_material_light = 0x7f060bfa;
	public static int switch_blue = 0x7f060bfd;
	public static int switch_thumb_disabled_material_dark = 0x7f060bfe;
	public static int switch_thumb_disabled_material_light = 0x7f060bff;
	public static int switch_thumb_material_dark = 0x7f060c00;
	public static int switch_thumb_material_light = 0x7f060c01;
	public static int switch_thumb_normal_material_dark = 0x7f060c02;
	public static int switch_thumb_normal_material_light = 0x7f060c03;
	public static int tooltip_background_dark = 0x7f060c0a;
	public static int tooltip_background_light = 0x7f060c0b;
	/**
	 * These five fields take consecutive ids 0x7f060c27 through 0x7f060c2b. Refer to them only by
	 * these exact names.
	 */
	public static int w1 = 0x7f060c27;
	public static int w2 = 0x7f060c28;
	public static int w3 = 0x7f060c29;
	public static int w4 = 0x7f060c2a;
	public static int w5 = 0x7f060c2b;
	/**
	 * This is the highest id in the class at 0x7f060c2c. A new field sorted after white would need
	 * a larger value to keep the ascending order.
	 */
	public static int white = 0x7f060c2c;

}
