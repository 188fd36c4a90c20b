package com.obratec.ting.android.opensdk.model;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130968629;
        public static int coordinatorLayoutStyle = 2130968953;
        public static int font = 2130969239;
        public static int fontProviderAuthority = 2130969241;
        public static int fontProviderCerts = 2130969242;
        public static int fontProviderFetchStrategy = 2130969244;
        public static int fontProviderFetchTimeout = 2130969245;
        public static int fontProviderPackage = 2130969246;
        public static int fontProviderQuery = 2130969247;
        public static int fontProviderSystemFontFamily = 2130969248;
        public static int fontStyle = 2130969249;
        public static int fontVariationSettings = 2130969250;
        public static int fontWeight = 2130969251;
        public static int keylines = 2130969436;
        public static int lStar = 2130969437;
        public static int layout_anchor = 2130969449;
        public static int layout_anchorGravity = 2130969450;
        public static int layout_behavior = 2130969452;
        public static int layout_dodgeInsetEdges = 2130969497;
        public static int layout_insetEdge = 2130969507;
        public static int layout_keyline = 2130969508;
        public static int nestedScrollViewStyle = 2130969869;
        public static int queryPatterns = 2130970006;
        public static int shortcutMatchRequired = 2130970163;
        public static int statusBarBackground = 2130970293;
        public static int ttcIndex = 2130970549;

        private attr() {}
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099677;
        public static int androidx_core_secondary_text_default_material_light = 2131099678;
        public static int call_notification_answer_color = 2131099696;
        public static int call_notification_decline_color = 2131099697;
        public static int notification_action_color_filter = 2131102689;
        public static int notification_icon_bg_color = 2131102690;
        public static int notification_material_background_media_default_color = 2131102691;
        public static int primary_text_default_material_dark = 2131102696;
        public static int ripple_material_light = 2131102710;
        public static int secondary_text_default_material_dark = 2131102711;
        public static int secondary_text_default_material_light = 2131102712;

        private color() {}
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131296321;
        public static int accessibility_custom_action_0 = 2131296322;
        public static int accessibility_custom_action_1 = 2131296323;
        public static int accessibility_custom_action_10 = 2131296324;
        public static int accessibility_custom_action_11 = 2131296325;
        public static int accessibility_custom_action_12 = 2131296326;
        public static int accessibility_custom_action_13 = 2131296327;
        public static int accessibility_custom_action_14 = 2131296328;
        public static int accessibility_custom_action_15 = 2131296329;
        public static int accessibility_custom_action_16 = 2131296330;
        public static int accessibility_custom_action_17 = 2131296331;
        public static int accessibility_custom_action_18 = 2131296332;
        public static int accessibility_custom_action_19 = 2131296333;
        public static int accessibility_custom_action_2 = 2131296334;
        public static int accessibility_custom_action_20 = 2131296335;
        public static int accessibility_custom_action_21 = 2131296336;
        public static int accessibility_custom_action_22 = 2131296337;
        public static int accessibility_custom_action_23 = 2131296338;
        public static int accessibility_custom_action_24 = 2131296339;
        public static int accessibility_custom_action_25 = 2131296340;
        public static int accessibility_custom_action_26 = 2131296341;
        public static int accessibility_custom_action_27 = 2131296342;
        public static int accessibility_custom_action_28 = 2131296343;
        public static int accessibility_custom_action_29 = 2131296344;
        public static int accessibility_custom_action_3 = 2131296345;
        public static int accessibility_custom_action_30 = 2131296346;
        public static int accessibility_custom_action_31 = 2131296347;
        public static int accessibility_custom_action_4 = 2131296348;
        public static int accessibility_custom_action_5 = 2131296349;
        public static int accessibility_custom_action_6 = 2131296350;
        public static int accessibility_custom_action_7 = 2131296351;
        public static int accessibility_custom_action_8 = 2131296352;
        public static int accessibility_custom_action_9 = 2131296353;
        public static int action0 = 2131296356;
        public static int action_container = 2131296365;
        public static int action_divider = 2131296367;
        public static int action_image = 2131296368;
        public static int action_text = 2131296374;
        public static int actions = 2131296375;
        public static int async = 2131296389;
        public static int blocking = 2131296414;
        public static int bottom = 2131296421;
        public static int cancel_action = 2131296464;
        public static int chronometer = 2131296651;
        public static int dialog_button = 2131296759;
        public static int edit_text_id = 2131296802;
        public static int end = 2131296812;
        public static int end_padder = 2131296814;
        public static int forever = 2131296869;
        public static int hide_ime_id = 2131296958;
        public static int icon = 2131297394;
        public static int icon_group = 2131297395;
        public static int info = 2131297425;
        public static int italic = 2131297429;
        public static int left = 2131297483;
        public static int line1 = 2131297497;
        public static int line3 = 2131297499;
        public static int media_actions = 2131301782;
        public static int none = 2131301863;
        public static int normal = 2131301864;
        public static int notification_background = 2131301869;
        public static int notification_main_column = 2131301873;
        public static int notification_main_column_container = 2131301874;
        public static int right = 2131302005;
        public static int right_icon = 2131302014;
        public static int right_side = 2131302017;
        public static int start = 2131302152;
        public static int status_bar_latest_event_content = 2131302164;
        public static int tag_accessibility_actions = 2131302184;
        public static int tag_accessibility_clickable_spans = 2131302185;
        public static int tag_accessibility_heading = 2131302186;
        public static int tag_accessibility_pane_title = 2131302187;
        public static int tag_on_apply_window_listener = 2131302188;
        public static int tag_on_receive_content_listener = 2131302189;
        public static int tag_on_receive_content_mime_types = 2131302190;
        public static int tag_screen_reader_focusable = 2131302192;
        public static int tag_state_description = 2131302193;
        public static int tag_transition_group = 2131302194;
        public static int tag_unhandled_key_event_manager = 2131302195;
        public static int tag_unhandled_key_listeners = 2131302196;
        public static int tag_window_insets_animation_callback = 2131302197;
        public static int text = 2131302200;
        public static int text2 = 2131302201;
        public static int time = 2131302234;
        public static int title = 2131302238;
        public static int top = 2131302249;
        public static int view_tree_lifecycle_owner = 2131302448;

        private id() {}
    }

    public static final class string {
        public static int call_notification_answer_action = 2131886122;

        public static int call_notification_answer_video_action = 2131886123;

        public static int call_notification_decline_action = 2131886124;

        public static int call_notification_hang_up_action = 2131886125;

        public static int call_notification_incoming_text = 2131886126;

        public static int call_notification_ongoing_text = 2131886127;

        public static int call_notification_screening_text = 2131886128;

        public static int status_bar_notification_info_overflow = 2131887590;

        private string() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165296;
        public static int compat_button_inset_vertical_material = 2131165297;
        public static int compat_button_padding_horizontal_material = 2131165298;
        public static int compat_button_padding_vertical_material = 2131165299;
        public static int compat_control_corner_material = 2131165300;
        public static int compat_notification_large_icon_max_height = 2131165301;
        public static int compat_notification_large_icon_max_width = 2131165302;
        public static int notification_action_icon_size = 2131167161;
        public static int notification_action_text_size = 2131167162;
        public static int notification_big_circle_margin = 2131167163;
        public static int notification_content_margin_start = 2131167164;
        public static int notification_large_icon_height = 2131167165;
        public static int notification_large_icon_width = 2131167166;
        public static int notification_main_column_padding_top = 2131167167;
        public static int notification_media_narrow_margin = 2131167168;
        public static int notification_right_icon_size = 2131167169;
        public static int notification_right_side_padding_top = 2131167170;
        public static int notification_small_icon_background_padding = 2131167171;
        public static int notification_small_icon_size_as_large = 2131167172;
        public static int notification_subtext_size = 2131167173;
        public static int notification_top_pad = 2131167174;
        public static int notification_top_pad_large_text = 2131167175;
        public static int subtitle_corner_radius = 2131167191;
        public static int subtitle_outline_width = 2131167192;
        public static int subtitle_shadow_offset = 2131167193;
        public static int subtitle_shadow_radius = 2131167194;

        private dimen() {}
    }

    public static final class drawable {

        public static int ic_call_answer = 2131231758;

        public static int ic_call_answer_low = 2131231759;

        public static int ic_call_answer_video = 2131231760;

        public static int ic_call_answer_video_low = 2131231761;

        public static int ic_call_decline = 2131231762;

        public static int ic_call_decline_low = 2131231763;

        public static int notification_action_background = 2131234041;

        public static int notification_bg = 2131234042;

        public static int notification_bg_low = 2131234043;

        public static int notification_bg_low_normal = 2131234044;

        public static int notification_bg_low_pressed = 2131234045;

        public static int notification_bg_normal = 2131234046;

        public static int notification_bg_normal_pressed = 2131234047;

        public static int notification_icon_background = 2131234049;

        public static int notification_oversize_large_icon_bg = 2131234050;

        public static int notification_template_icon_bg = 2131234051;

        public static int notification_template_icon_low_bg = 2131234052;

        public static int notification_tile_bg = 2131234053;

        public static int notify_panel_notification_icon_bg = 2131234117;

        private drawable() {}
    }

    public static final class layout {

        public static int custom_dialog = 2131492962;

        public static int ime_base_split_test_activity = 2131493146;

        public static int ime_secondary_split_test_activity = 2131493147;

        public static int notification_action = 2131494191;

        public static int notification_action_tombstone = 2131494192;

        public static int notification_media_action = 2131494193;

        public static int notification_media_cancel_action = 2131494194;

        public static int notification_template_big_media = 2131494195;

        public static int notification_template_big_media_custom = 2131494196;

        public static int notification_template_big_media_narrow = 2131494197;

        public static int notification_template_big_media_narrow_custom = 2131494198;

        public static int notification_template_custom_big = 2131494199;

        public static int notification_template_icon_group = 2131494200;

        public static int notification_template_lines_media = 2131494201;

        public static int notification_template_media = 2131494202;

        public static int notification_template_media_custom = 2131494203;

        public static int notification_template_part_chronometer = 2131494204;

        public static int notification_template_part_time = 2131494205;

        private layout() {}
    }

    public static final class integer {

        public static int cancel_button_image_alpha = 2131361796;

        public static int status_bar_notification_info_maxnum = 2131361864;

        private integer() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;

        public static int ColorStateListItem_android_alpha = 1;

        public static int ColorStateListItem_android_color;

        public static int ColorStateListItem_android_lStar = 2;

        public static int ColorStateListItem_lStar = 4;

        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public static int CoordinatorLayout_Layout_layout_anchor = 1;

        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

        public static int CoordinatorLayout_Layout_layout_behavior = 3;

        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        public static int CoordinatorLayout_keylines = 0;

        public static int CoordinatorLayout_statusBarBackground = 1;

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

        public static int FontFamily_fontProviderAuthority = 0;

        public static int FontFamily_fontProviderCerts = 1;

        public static int FontFamily_fontProviderFallbackQuery = 2;

        public static int FontFamily_fontProviderFetchStrategy = 3;

        public static int FontFamily_fontProviderFetchTimeout = 4;

        public static int FontFamily_fontProviderPackage = 5;

        public static int FontFamily_fontProviderQuery = 6;

        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int GradientColorItem_android_color;

        public static int GradientColorItem_android_offset = 1;

        public static int GradientColor_android_centerColor = 7;

        public static int GradientColor_android_centerX = 3;

        public static int GradientColor_android_centerY = 4;

        public static int GradientColor_android_endColor = 1;

        public static int GradientColor_android_endX = 10;

        public static int GradientColor_android_endY = 11;

        public static int GradientColor_android_gradientRadius = 5;

        public static int GradientColor_android_startColor = 0;

        public static int GradientColor_android_startX = 8;

        public static int GradientColor_android_startY = 9;

        public static int GradientColor_android_tileMode = 6;

        public static int GradientColor_android_type = 2;

        public static int Capability_queryPatterns = 0;

        public static int Capability_shortcutMatchRequired = 1;

        public static int[] ColorStateListItem = {
                16843173, 16843551, 16844359, 2130968629, 2130969437
        };

        public static int[] Capability = {
                2130970006, 2130970163
        };

        public static int[] CoordinatorLayout = {
                2130969436, 2130970293
        };

        public static int[] CoordinatorLayout_Layout = {
                16842931, 2130969449, 2130969450, 2130969452, 2130969497,
                2130969507, 2130969508
        };

        public static int[] FontFamily = {
                2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
                2130969246, 2130969247, 2130969248
        };

        public static int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144,
                2130969239, 2130969249, 2130969250, 2130969251, 2130970549
        };

        public static int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051
        };

        public static int[] GradientColorItem = {
                16843173, 16844052
        };

        private styleable() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952111;

        public static int TextAppearance_Compat_Notification_Info = 2131952112;

        public static int TextAppearance_Compat_Notification_Info_Media = 2131952113;

        public static int TextAppearance_Compat_Notification_Line2 = 2131952114;

        public static int TextAppearance_Compat_Notification_Line2_Media = 2131952115;

        public static int TextAppearance_Compat_Notification_Media = 2131952116;

        public static int TextAppearance_Compat_Notification_Time = 2131952117;

        public static int TextAppearance_Compat_Notification_Time_Media = 2131952118;

        public static int TextAppearance_Compat_Notification_Title = 2131952119;

        public static int TextAppearance_Compat_Notification_Title_Media = 2131952120;

        public static int Widget_Compat_NotificationActionContainer = 2131952487;

        public static int Widget_Compat_NotificationActionText = 2131952488;

        public static int Widget_Support_CoordinatorLayout = 2131952790;

        private style() {}
    }
}
