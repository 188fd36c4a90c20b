package com.obratec.ting.android.lts;

public final class R {

    private R() { }

    /** attr **/
    public static final class attr {
        private attr() { }

        public static int font = 0x7f040297;
        public static int fontProviderAuthority = 0x7f040299;
        public static int fontProviderCerts = 0x7f04029a;
        public static int fontProviderFetchStrategy = 0x7f04029c;
        public static int fontProviderFetchTimeout = 0x7f04029d;
        public static int fontProviderPackage = 0x7f04029e;
        public static int fontProviderQuery = 0x7f04029f;
        public static int fontStyle = 0x7f0402a1;
        public static int fontVariationSettings = 0x7f0402a2;
        public static int fontWeight = 0x7f0402a3;
        public static int ttcIndex = 0x7f0407b5;
        public static int alpha = 0x7f040035;
    }

    /** color **/
    public static final class color {
        private color() { }

        public static int notification_action_color_filter = 0x7f060be1;
        public static int notification_icon_bg_color = 0x7f060be2;
        public static int ripple_material_light = 0x7f060bf6;
        public static int secondary_text_default_material_light = 0x7f060bf8;
    }

    /** dimen **/
    public static final class dimen {
        private dimen() { }

        public static int compat_button_inset_horizontal_material = 0x7f070070;
        public static int compat_button_inset_vertical_material = 0x7f070071;
        public static int compat_button_padding_horizontal_material = 0x7f070072;
        public static int compat_button_padding_vertical_material = 0x7f070073;
        public static int compat_control_corner_material = 0x7f070074;
        public static int compat_notification_large_icon_max_height = 0x7f070075;
        public static int compat_notification_large_icon_max_width = 0x7f070076;
        public static int notification_action_icon_size = 0x7f0707b9;
        public static int notification_action_text_size = 0x7f0707ba;
        public static int notification_big_circle_margin = 0x7f0707bb;
        public static int notification_content_margin_start = 0x7f0707bc;
        public static int notification_large_icon_height = 0x7f0707bd;
        public static int notification_large_icon_width = 0x7f0707be;
        public static int notification_main_column_padding_top = 0x7f0707bf;
        public static int notification_media_narrow_margin = 0x7f0707c0;
        public static int notification_right_icon_size = 0x7f0707c1;
        public static int notification_right_side_padding_top = 0x7f0707c2;
        public static int notification_small_icon_background_padding = 0x7f0707c3;
        public static int notification_small_icon_size_as_large = 0x7f0707c4;
        public static int notification_subtext_size = 0x7f0707c5;
        public static int notification_top_pad = 0x7f0707c6;
        public static int notification_top_pad_large_text = 0x7f0707c7;
    }

    /** drawable **/
    public static final class drawable {
        private drawable() { }

        public static int notification_action_background = 0x7f080cf9;
        public static int notification_bg = 0x7f080cfa;
        public static int notification_bg_low = 0x7f080cfb;
        public static int notification_bg_low_normal = 0x7f080cfc;
        public static int notification_bg_low_pressed = 0x7f080cfd;
        public static int notification_bg_normal = 0x7f080cfe;
        public static int notification_bg_normal_pressed = 0x7f080cff;
        public static int notification_icon_background = 0x7f080d01;
        public static int notification_template_icon_bg = 0x7f080d03;
        public static int notification_template_icon_low_bg = 0x7f080d04;
        public static int notification_tile_bg = 0x7f080d05;
        public static int notify_panel_notification_icon_bg = 0x7f080d45;
    }

    /** id **/
    public static final class id_2 {
        private id_2() { }

        public static int forever = 0x7f090265;
        public static int chronometer = 0x7f09018b;
        public static int async = 0x7f090085;
        public static int blocking = 0x7f09009e;
        public static int title = 0x7f09175e;
        public static int line3 = 0x7f0904db;
        public static int action_container = 0x7f09006d;
        public static int info = 0x7f090491;
        public static int text2 = 0x7f091739;
        public static int right_icon = 0x7f09167e;
        public static int time = 0x7f09175a;
        public static int actions = 0x7f090077;
        public static int notification_main_column = 0x7f0915f1;
        public static int notification_main_column_container = 0x7f0915f2;
        public static int accessibility_custom_action_0 = 0x7f090042;
        public static int accessibility_custom_action_1 = 0x7f090043;
        public static int accessibility_custom_action_2 = 0x7f09004e;
        public static int accessibility_custom_action_3 = 0x7f090059;
        public static int accessibility_custom_action_4 = 0x7f09005c;
        public static int accessibility_custom_action_5 = 0x7f09005d;
        public static int accessibility_custom_action_6 = 0x7f09005e;
        public static int accessibility_custom_action_7 = 0x7f09005f;
        public static int accessibility_custom_action_8 = 0x7f090060;
        public static int accessibility_custom_action_9 = 0x7f090061;
        public static int accessibility_custom_action_10 = 0x7f090044;
        public static int accessibility_custom_action_11 = 0x7f090045;
        public static int accessibility_custom_action_12 = 0x7f090046;
        public static int accessibility_custom_action_13 = 0x7f090047;
        public static int accessibility_custom_action_14 = 0x7f090048;
        public static int accessibility_custom_action_15 = 0x7f090049;
        public static int accessibility_custom_action_16 = 0x7f09004a;
        public static int accessibility_custom_action_17 = 0x7f09004b;
        public static int accessibility_custom_action_18 = 0x7f09004c;
        public static int accessibility_custom_action_19 = 0x7f09004d;
        public static int accessibility_custom_action_20 = 0x7f09004f;
        public static int accessibility_custom_action_21 = 0x7f090050;
        public static int accessibility_custom_action_22 = 0x7f090051;
        public static int accessibility_custom_action_23 = 0x7f090052;
        public static int accessibility_custom_action_24 = 0x7f090053;
        public static int accessibility_custom_action_25 = 0x7f090054;
        public static int action_divider = 0x7f09006f;
        public static int action_image = 0x7f090070;
        public static int accessibility_custom_action_26 = 0x7f090055;
        public static int accessibility_custom_action_27 = 0x7f090056;
        public static int dialog_button = 0x7f0901f7;
        public static int accessibility_custom_action_28 = 0x7f090057;
        public static int accessibility_custom_action_29 = 0x7f090058;
        public static int italic = 0x7f090495;
        public static int normal = 0x7f0915e8;
        public static int right_side = 0x7f091681;
        public static int accessibility_custom_action_30 = 0x7f09005a;
        public static int accessibility_custom_action_31 = 0x7f09005b;
        public static int accessibility_action_clickable_span = 0x7f090041;
        public static int tag_accessibility_actions = 0x7f091728;
        public static int tag_accessibility_clickable_spans = 0x7f091729;
        public static int tag_accessibility_heading = 0x7f09172a;
        public static int tag_accessibility_pane_title = 0x7f09172b;
        public static int tag_transition_group = 0x7f091732;
        public static int tag_unhandled_key_event_manager = 0x7f091733;
        public static int tag_unhandled_key_listeners = 0x7f091734;
        public static int action_text = 0x7f090076;
        public static int icon = 0x7f090472;
        public static int tag_screen_reader_focusable = 0x7f091730;
        public static int text = 0x7f091738;
        public static int line1 = 0x7f0904d9;
        public static int icon_group = 0x7f090473;
        public static int notification_background = 0x7f0915ed;
    }

    /** string **/
    public static final class string {
        private string() { }

        public static int status_bar_notification_info_overflow = 0x7f1205e6;
    }

    /** styleable **/
    public static final class styleable {
        private styleable() { }

        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 0x7f040035, 0x7f04035d};
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;

        public static int[] FontFamily = {0x7f040299, 0x7f04029a, 0x7f04029b, 0x7f04029c, 0x7f04029d, 0x7f04029e, 0x7f04029f, 0x7f0402a0};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;

        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 0x7f040297, 0x7f0402a1, 0x7f0402a2, 0x7f0402a3, 0x7f0407b5};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;

        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_type = 2;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
    }

    /** integer **/
    public static final class integer {
        private integer() { }

        public static int status_bar_notification_info_maxnum = 0x7f0a0048;
    }

    /** style **/
    public static final class style {
        private style() { }

        public static int TextAppearance_Compat_Notification = 0x7f1301ef;
        public static int TextAppearance_Compat_Notification_Info = 0x7f1301f0;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f1301f2;
        public static int TextAppearance_Compat_Notification_Time = 0x7f1301f5;
        public static int TextAppearance_Compat_Notification_Title = 0x7f1301f7;
        public static int Widget_Compat_NotificationActionContainer = 0x7f130367;
        public static int Widget_Compat_NotificationActionText = 0x7f130368;
    }

    /** layout **/
    public static final class layout {
        private layout() { }

        public static int custom_dialog = 0x7f0c0062;
        public static int notification_action = 0x7f0c052f;
        public static int notification_action_tombstone = 0x7f0c0530;
        public static int notification_template_custom_big = 0x7f0c0537;
        public static int notification_template_icon_group = 0x7f0c0538;
        public static int notification_template_part_chronometer = 0x7f0c053c;
        public static int notification_template_part_time = 0x7f0c053d;
    }

}
