package app.resources4;

// Colour resource identifiers.
public final class ColorResources {
    /**
     * Every field here is public static but not final, so any code can reassign it at runtime.
     * Callers therefore read the current value instead of having it inlined at compile time, and
     * none of these fields can serve as a case label in a switch statement.
     */
    public static int live_color_2FE332 = 2131101593;
    public static int live_color_30666666 = 2131101594;
    public static int live_color_30BDFF = 2131101595;
    public static int live_color_313131 = 2131101596;
    public static int live_color_32BBE5 = 2131101597;
    public static int live_color_33000000 = 2131101598;
    /**
     * live_color_333 and live_color_333333 are separate fields with separate values. Treat them as
     * distinct identifiers, not as short and long spellings of one entry.
     */
    public static int live_color_333 = 2131101599;
    public static int live_color_333333 = 2131101600;
    public static int live_color_333333_888888 = 2131101601;
    public static int live_color_333333_C0C0C0 = 2131101602;
    public static int live_color_333333_cfcfcf = 2131101603;
    public static int live_color_333333_e7e7e7 = 2131101604;
    public static int live_color_333333_ffffff = 2131101605;
    public static int live_color_33FF4477 = 2131101606;
    public static int live_color_33ffffff = 2131101607;
    public static int live_color_34c742 = 2131101608;
    public static int live_color_373737 = 2131101609;
    public static int live_color_3c3c3c = 2131101610;
    public static int live_color_40585858 = 2131101611;
    public static int live_color_424344 = 2131101612;
    public static int live_color_441705 = 2131101613;
    public static int live_color_444444 = 2131101614;
    public static int live_color_444444_99ffffff = 2131101615;
    public static int live_color_449EFF = 2131101616;
    public static int live_color_44FFBE = 2131101617;
    public static int live_color_4Dffffff = 2131101618;
    public static int live_color_4d000000 = 2131101619;
    public static int live_color_50000000 = 2131101620;
    public static int live_color_50ffffff = 2131101621;
    public static int live_color_520066 = 2131101622;
    public static int live_color_550082 = 2131101623;
    public static int live_color_570062 = 2131101624;
    public static int live_color_585656_cfcfcf = 2131101625;
    public static int live_color_585858 = 2131101626;
    public static int live_color_5E3D77 = 2131101627;
    public static int live_color_5ba6ff = 2131101628;
    public static int live_color_5e5e5e = 2131101629;
    public static int live_color_606670 = 2131101630;
    public static int live_color_666660 = 2131101631;
    public static int live_color_666666 = 2131101632;
    public static int live_color_666666_888888 = 2131101633;
    public static int live_color_666666_999999 = 2131101634;
    public static int live_color_666666_cfcfcf = 2131101635;
    public static int live_color_66FF4D5F = 2131101636;
    public static int live_color_6E3582 = 2131101637;
    public static int live_color_751500 = 2131101638;
    public static int live_color_757575 = 2131101639;
    public static int live_color_794547 = 2131101640;
    public static int live_color_7fffffff = 2131101641;
    public static int live_color_80BBBBBB = 2131101642;
    public static int live_color_80CCCCCC = 2131101643;
    public static int live_color_80ffffff = 2131101644;
    /**
     * live_color_8D8D91 and live_color_8d8d91, declared three lines apart, differ only in letter
     * case and carry different values. Java names are case-sensitive, so changing the case in a
     * reference silently selects the other identifier.
     */
    public static int live_color_8D8D91 = 2131101645;
    public static int live_color_8E4E3E = 2131101646;
    public static int live_color_8d6703 = 2131101647;
    public static int live_color_8d8d91 = 2131101648;
    public static int live_color_903F00 = 2131101649;
    public static int live_color_96D8D8D8_111111 = 2131101650;
    public static int live_color_999 = 2131101651;
    public static int live_color_999999 = 2131101652;
    public static int live_color_999999_888888 = 2131101653;
    public static int live_color_99ffffff = 2131101654;
    public static int live_color_9B96FF = 2131101655;
    public static int live_color_9f4507 = 2131101656;
    public static int live_color_B7B7B7 = 2131101657;
    public static int live_color_BFCADA = 2131101658;
    public static int live_color_D8AD24 = 2131101659;
    public static int live_color_D8BD00 = 2131101660;
    public static int live_color_DB89FF = 2131101661;
    public static int live_color_DBDBDB = 2131101662;
    public static int live_color_DF613E = 2131101663;
    public static int live_color_E14ACC = 2131101664;
    public static int live_color_E6333333 = 2131101665;
    /**
     * live_color_E8E8E8 has a lowercase twin, live_color_e8e8e8, further down with a different
     * value. A case change when editing a reference switches which one is used.
     */
    public static int live_color_E8E8E8 = 2131101666;
    public static int live_color_EA9F5C = 2131101667;
    public static int live_color_EEEEEE = 2131101668;
    public static int live_color_F2F2F2 = 2131101669;
    public static int live_color_F54C6E = 2131101670;
    public static int live_color_F5F5F5 = 2131101671;
    public static int live_color_F6F6F6 = 2131101672;
    public static int live_color_F77062 = 2131101673;
    public static int live_color_F9B943 = 2131101674;
    public static int live_color_FAE031 = 2131101675;
    public static int live_color_FCFCFC = 2131101676;
    public static int live_color_FE4040 = 2131101677;
    public static int live_color_FE5196 = 2131101678;
    public static int live_color_FF0089 = 2131101679;
    public static int live_color_FF0C0E10 = 2131101680;
    public static int live_color_FF3100 = 2131101681;
    public static int live_color_FF3140 = 2131101682;
    public static int live_color_FF3377 = 2131101683;
    public static int live_color_FF3395 = 2131101684;
    /**
     * live_color_FF4477 and the later live_color_ff4477 are two distinct fields with distinct
     * values. They are not interchangeable just because the names match when case is ignored.
     */
    public static int live_color_FF4477 = 2131101685;
    public static int live_color_FF4D5F = 2131101686;
    public static int live_color_FF5355 = 2131101687;
    public static int live_color_FF5525 = 2131101688;
    public static int live_color_FF5E65 = 2131101689;
    public static int live_color_FF8181 = 2131101690;
    public static int live_color_FF8300 = 2131101691;
    public static int live_color_FF8B20 = 2131101692;
    public static int live_color_FF9A25 = 2131101693;
    public static int live_color_FFBC52 = 2131101694;
    public static int live_color_FFC500 = 2131101695;
    public static int live_color_FFC77B = 2131101696;
    public static int live_color_FFCA00 = 2131101697;
    public static int live_color_FFD30D = 2131101698;
    public static int live_color_FFD344 = 2131101699;
    public static int live_color_FFD462 = 2131101700;
    public static int live_color_FFDE56 = 2131101701;
    public static int live_color_FFDF00 = 2131101702;
    public static int live_color_FFF771 = 2131101703;
    public static int live_color_FFFAEC = 2131101704;
    public static int live_color_b3F1F1F1 = 2131101705;
    public static int live_color_b3fb5741 = 2131101706;
    public static int live_color_b3ffffff = 2131101707;
    public static int live_color_bbbbbb = 2131101708;
    public static int live_color_bfa44cff = 2131101709;
    public static int live_color_black_10 = 2131101710;
    public static int live_color_black_15 = 2131101711;
    public static int live_color_black_20 = 2131101712;
    public static int live_color_black_30 = 2131101713;
    public static int live_color_black_40 = 2131101714;
    public static int live_color_black_50 = 2131101715;
    public static int live_color_black_60 = 2131101716;
    public static int live_color_black_70 = 2131101717;
    public static int live_color_black_80 = 2131101718;
    public static int live_color_black_999999 = 2131101719;
    public static int live_color_c7c7c7_2a2a2a = 2131101720;
    public static int live_color_cccccc = 2131101721;
    public static int live_color_cce154ff = 2131101722;
    public static int live_color_ccffffff = 2131101723;
    public static int live_color_d8d8d8 = 2131101724;
    public static int live_color_d98a52f3 = 2131101725;
    public static int live_color_d9d9d9 = 2131101726;
    public static int live_color_dark_20 = 2131101727;
    public static int live_color_dark_30 = 2131101728;
    public static int live_color_dark_40 = 2131101729;
    public static int live_color_dc9b04 = 2131101730;
    public static int live_color_dddddd = 2131101731;
    public static int live_color_de7eff = 2131101732;
    public static int live_color_e4e4e4_4D4D4D = 2131101733;
    public static int live_color_e8b5b7 = 2131101734;
    public static int live_color_e8e8e8 = 2131101735;
    public static int live_color_e8e8e8_2a2a2a = 2131101736;
    public static int live_color_e9e9e9 = 2131101737;
    public static int live_color_e9e9e9_2a2a2a = 2131101738;
    public static int live_color_e9e9ea_444444 = 2131101739;
    /**
     * The value 2131101740 is skipped between the previous field and this one. Code that steps
     * through these identifiers by adding one, or that assumes the range has no holes, would
     * produce a value no field here holds.
     */
    public static int live_color_efefef_000000 = 2131101741;
    public static int live_color_f0f1f6 = 2131101742;
    public static int live_color_f3f4f5 = 2131101743;
    public static int live_color_f3f4f5_1e1e1e = 2131101744;
    public static int live_color_f3f4f5_2a2a2a = 2131101745;
    public static int live_color_f4f4f4_1e1e1e = 2131101746;
    public static int live_color_f6f6f6 = 2131101747;
    public static int live_color_f76442 = 2131101748;
    public static int live_color_f76743 = 2131101749;
    public static int live_color_f82121 = 2131101750;
    public static int live_color_f86442 = 2131101751;
    public static int live_color_f9f2fb = 2131101752;
    public static int live_color_fafafa_1e1e1e = 2131101753;
    public static int live_color_fb5741 = 2131101754;
    public static int live_color_fc5832 = 2131101755;
    public static int live_color_fdecec = 2131101756;
    public static int live_color_fdf3f2 = 2131101757;
    public static int live_color_fefefe = 2131101758;
    public static int live_color_ff3559 = 2131101759;
    public static int live_color_ff4255ff = 2131101760;
    public static int live_color_ff4477 = 2131101761;
    public static int live_color_ff4545 = 2131101762;
    public static int live_color_ff476b = 2131101763;
    public static int live_color_ff5254 = 2131101764;
    public static int live_color_ff6d4b = 2131101765;
    public static int live_color_ff6d6d = 2131101766;
    public static int live_color_ff7e46 = 2131101767;
    public static int live_color_ff7f3d = 2131101768;
    public static int live_color_ff8b4f = 2131101769;
    public static int live_color_ff93e1 = 2131101770;
    public static int live_color_ff9b76ff = 2131101771;
    public static int live_color_ffF5F5F5 = 2131101772;
    public static int live_color_ffFAE244 = 2131101773;
    public static int live_color_ffFF3A90 = 2131101774;
    public static int live_color_ffc248 = 2131101775;
    public static int live_color_ffc800 = 2131101776;
    public static int live_color_ffd1d1d1 = 2131101777;
    /**
     * Two values, 2131101778 and 2131101779, are skipped before this field. The sequence is
     * increasing but not contiguous.
     */
    public static int live_color_ffdc7c = 2131101780;
    public static int live_color_ffdc91 = 2131101781;
    public static int live_color_fff1f1f1_2a2a2a = 2131101782;
    public static int live_color_fff46ba0 = 2131101783;
    public static int live_color_ffffff_000000 = 2131101784;
    public static int live_color_ffffff_10 = 2131101785;
    public static int live_color_ffffff_121212 = 2131101786;
    public static int live_color_ffffff_1e1e1e = 2131101787;
    public static int live_color_ffffff_2a2a2a = 2131101788;
    public static int live_color_gift_count_input_btn = 2131101789;
    public static int live_color_gift_receiver_identity_selector = 2131101790;
    public static int live_color_gift_receiver_info_selector = 2131101791;
    public static int live_color_pk_title = 2131101792;
    /**
     * 2131101793 is skipped here. Keep this in mind for any range check built from the first and
     * last values of a prefix group.
     */
    public static int live_color_transpant_20 = 2131101794;
    public static int live_color_white_10 = 2131101795;
    public static int live_color_white_15 = 2131101796;
    public static int live_color_white_20 = 2131101797;
    public static int live_color_white_30 = 2131101798;
    public static int live_color_white_40 = 2131101799;
    public static int live_color_white_5 = 2131101800;
    public static int live_color_white_50 = 2131101801;
    public static int live_color_white_60 = 2131101802;
    public static int live_color_white_65 = 2131101803;
    public static int live_color_white_70 = 2131101804;
    public static int live_color_white_8 = 2131101805;
    public static int live_color_white_80 = 2131101806;
    public static int live_color_white_90 = 2131101807;
    public static int live_color_white_transpant_80 = 2131101808;
    public static int live_common_gift_panel_background = 2131101809;
    public static int live_common_gift_panel_tab_indicator = 2131101810;
    public static int live_common_gift_send_btn_start_color = 2131101811;
    public static int live_common_gift_send_btn_start_color_press = 2131101812;
    public static int live_common_gift_send_btn_unable = 2131101813;
    /**
     * Seven values, 2131101814 through 2131101820, are skipped before this field. That is the
     * widest gap so far in this class, so counting entries does not give the span of values.
     */
    public static int live_friends_pk_result_text_selector = 2131101821;
    public static int live_gray = 2131101822;
    public static int live_gray_999999 = 2131101823;
    public static int live_gray_aaaaaa = 2131101824;
    public static int live_gray_f4f4f4 = 2131101825;
    public static int live_interested_tag_text_color_normal = 2131101826;
    public static int live_orange_f6795C = 2131101827;
    public static int live_orange_f86442 = 2131101828;
    public static int live_otherspace_light_gray = 2131101829;
    /**
     * Six values, 2131101830 through 2131101835, are absent between the previous field and this
     * one.
     */
    public static int live_pk_second_title_yellow = 2131101836;
    public static int live_red_f77254 = 2131101837;
    public static int live_red_f86543 = 2131101838;
    /**
     * Eight values, 2131101839 through 2131101846, are skipped before this field.
     */
    public static int live_selector_color_friends_mode_add_time = 2131101847;
    public static int live_tab_txt_selector = 2131101848;
    public static int live_transparent = 2131101849;
    public static int live_transparent_00000000 = 2131101850;
    public static int live_transparent_4D000000 = 2131101851;
    public static int live_white = 2131101852;
    public static int live_white_ffffff = 2131101853;
    public static int live_yellow_deb531 = 2131101854;
    public static int calravio_home_channel_color = 2131101855;
    public static int liveaudio_list_press_color = 2131101856;
    /**
     * Eight values, 2131101857 through 2131101864, are skipped here. Within the livecomm prefix
     * the values are contiguous again until the next group.
     */
    public static int livecomm_brand_gradient_color_center = 2131101865;
    public static int livecomm_brand_gradient_color_end = 2131101866;
    public static int livecomm_brand_gradient_color_start = 2131101867;
    public static int livecomm_chat_c_guide_card_bg = 2131101868;
    public static int livecomm_chat_clickable_item = 2131101869;
    public static int livecomm_chat_emphasize_yellow = 2131101870;
    public static int livecomm_chat_system_notice_strong = 2131101871;
    public static int livecomm_chat_system_notice_weak = 2131101872;
    public static int livecomm_chat_white_strong = 2131101873;
    public static int livecomm_chat_white_weak = 2131101874;
    public static int livecomm_color_1A000000 = 2131101875;
    public static int livecomm_color_33FD5E02 = 2131101876;
    public static int livecomm_color_40000000 = 2131101877;
    public static int livecomm_color_CCCCCC = 2131101878;
    public static int livecomm_color_F4F4F4 = 2131101879;
    public static int livecomm_color_F4F5F6 = 2131101880;
    public static int livecomm_color_FD5E02 = 2131101881;
    public static int livecomm_color_FF3535 = 2131101882;
    public static int livecomm_color_FF4646 = 2131101883;
    public static int livecomm_color_FFE6BF = 2131101884;
    public static int livecomm_color_FFEDBC = 2131101885;
    public static int livecomm_color_ffffff = 2131101886;
    public static int livecomm_color_media_item_disable_cover = 2131101887;
    public static int livecomm_color_media_item_footer_hint = 2131101888;
    public static int livecomm_color_media_item_selected_cover = 2131101889;
    public static int livecomm_color_media_select_more_bg = 2131101890;
    public static int livecomm_color_media_select_more_text = 2131101891;
    public static int livecomm_color_media_title_bar_finish_btn = 2131101892;
    public static int livecomm_color_transparent = 2131101893;
    public static int livecomm_color_user_card_normal_bottom_menu_btn = 2131101894;
    public static int livecomm_color_video_cut_hint = 2131101895;
    public static int livecomm_color_video_edit_finish_disable = 2131101896;
    public static int livecomm_color_video_edit_finish_enable = 2131101897;
    public static int livecomm_selector_terminal_time_color = 2131101898;
    public static int livecomm_wei_kai_gradient_color_end = 2131101899;
    public static int livecomm_wei_kai_gradient_color_start = 2131101900;
    public static int livecommon_color_CC666666 = 2131101901;
    public static int livecommon_color_d8d8d8 = 2131101902;
    /**
     * Eleven values, 2131101903 through 2131101913, are skipped between the livecommon and
     * drabevan groups.
     */
    public static int drabevan_color_131313_FFFFFF = 2131101914;
    public static int drabevan_color_1fffc60a = 2131101915;
    public static int drabevan_color_236db2 = 2131101916;
    public static int drabevan_color_393942_acacaf = 2131101917;
    public static int drabevan_color_4DDCDCDC = 2131101918;
    public static int drabevan_color_99131313 = 2131101919;
    public static int drabevan_color_B840FA = 2131101920;
    public static int drabevan_color_FF3140 = 2131101921;
    public static int drabevan_color_beauty_progress_active = 2131101922;
    public static int drabevan_color_beauty_progress_circle = 2131101923;
    public static int drabevan_color_beauty_progress_inactive = 2131101924;
    public static int drabevan_color_default_bg_center = 2131101925;
    public static int drabevan_color_default_bg_end = 2131101926;
    public static int drabevan_color_default_bg_start = 2131101927;
    public static int livehost_color_f8f8f8_2a2a2a = 2131101928;
    public static int drabevan_color_home_channel_name_color_normal = 2131101929;
    public static int drabevan_start_btn_enable = 2131101930;
    /**
     * These fields use camelCase names, unlike the underscore style of the rest of the class.
     * Under character-order sorting they still fall after the drabevan group, because 'n' follows
     * 'h' after the shared "live" prefix.
     */
    public static int livenessCustomPromptColor = 2131101931;
    public static int livenessHomeActionLineDoingColor = 2131101932;
    public static int livenessHomeActionLineDoneColor = 2131101933;
    public static int livenessV5ExitLeftPromptColor = 2131101934;
    public static int livenessV5ExitRightPromptColor = 2131101935;
    public static int livenessV5HomeActionHatColor = 2131101936;
    public static int livenessV5HomeAgreementpageBottomButtonAfterClickColor = 2131101937;
    public static int livenessV5HomeAgreementpageBottomButtonBeforeClickColor = 2131101938;
    public static int livenessV5HomeBackgroundColor = 2131101939;
    public static int livenessV5HomeCustomPromptBackgroundColor = 2131101940;
    public static int livenessV5HomeCustomPromptTextColor = 2131101941;
    public static int livenessV5HomeDeviceVerticalLongModeRemindColor = 2131101942;
    public static int livenessV5HomeDeviceVerticalRemindColor = 2131101943;
    public static int livenessV5HomeFailedRemindTextColor = 2131101944;
    public static int livenessV5HomeFinishContourLineColor = 2131101945;
    public static int livenessV5HomeNormalRemindTextColor = 2131101946;
    public static int livenessV5HomeProcessBarColor = 2131101947;
    public static int load_bg = 2131101948;
    /**
     * There is a large gap here: 44 values, 2131101949 through 2131101992, are absent. Nothing in
     * this class maps to them.
     */
    public static int m3_appbar_overlay_color = 2131101993;
    public static int m3_assist_chip_icon_tint_color = 2131101994;
    public static int m3_assist_chip_stroke_color = 2131101995;
    public static int m3_bottom_sheet_drag_handle_color = 2131101996;
    public static int m3_button_background_color_selector = 2131101997;
    public static int m3_button_foreground_color_selector = 2131101998;
    public static int m3_button_outline_color_selector = 2131101999;
    public static int m3_button_ripple_color = 2131102000;
    public static int m3_button_ripple_color_selector = 2131102001;
    public static int m3_calendar_item_disabled_text = 2131102002;
    public static int m3_calendar_item_stroke_color = 2131102003;
    public static int m3_card_foreground_color = 2131102004;
    public static int m3_card_ripple_color = 2131102005;
    public static int m3_card_stroke_color = 2131102006;
    public static int m3_checkbox_button_icon_tint = 2131102007;
    public static int m3_checkbox_button_tint = 2131102008;
    public static int m3_chip_assist_text_color = 2131102009;
    public static int m3_chip_background_color = 2131102010;
    public static int m3_chip_ripple_color = 2131102011;
    public static int m3_chip_stroke_color = 2131102012;
    public static int m3_chip_text_color = 2131102013;
    public static int m3_dark_default_color_primary_text = 2131102014;
    public static int m3_dark_default_color_secondary_text = 2131102015;
    public static int m3_dark_highlighted_text = 2131102016;
    public static int m3_dark_hint_foreground = 2131102017;
    public static int m3_dark_primary_text_disable_only = 2131102018;
    public static int m3_default_color_primary_text = 2131102019;
    public static int m3_default_color_secondary_text = 2131102020;
    public static int m3_dynamic_dark_default_color_primary_text = 2131102021;
    public static int m3_dynamic_dark_default_color_secondary_text = 2131102022;
    public static int m3_dynamic_dark_highlighted_text = 2131102023;
    public static int m3_dynamic_dark_hint_foreground = 2131102024;
    public static int m3_dynamic_dark_primary_text_disable_only = 2131102025;
    public static int m3_dynamic_default_color_primary_text = 2131102026;
    public static int m3_dynamic_default_color_secondary_text = 2131102027;
    public static int m3_dynamic_highlighted_text = 2131102028;
    public static int m3_dynamic_hint_foreground = 2131102029;
    public static int m3_dynamic_primary_text_disable_only = 2131102030;
    public static int m3_efab_ripple_color_selector = 2131102031;
    public static int m3_elevated_chip_background_color = 2131102032;
    public static int m3_fab_efab_background_color_selector = 2131102033;
    public static int m3_fab_efab_foreground_color_selector = 2131102034;
    public static int m3_fab_ripple_color_selector = 2131102035;
    public static int m3_filled_icon_button_container_color_selector = 2131102036;
    public static int m3_highlighted_text = 2131102037;
    public static int m3_hint_foreground = 2131102038;
    public static int m3_icon_button_icon_color_selector = 2131102039;
    public static int m3_navigation_bar_item_with_indicator_icon_tint = 2131102040;
    public static int m3_navigation_bar_item_with_indicator_label_tint = 2131102041;
    public static int m3_navigation_bar_ripple_color_selector = 2131102042;
    public static int m3_navigation_item_background_color = 2131102043;
    public static int m3_navigation_item_icon_tint = 2131102044;
    public static int m3_navigation_item_ripple_color = 2131102045;
    public static int m3_navigation_item_text_color = 2131102046;
    public static int m3_navigation_rail_item_with_indicator_icon_tint = 2131102047;
    public static int m3_navigation_rail_item_with_indicator_label_tint = 2131102048;
    public static int m3_navigation_rail_ripple_color_selector = 2131102049;
    public static int m3_popupmenu_overlay_color = 2131102050;
    public static int m3_primary_text_disable_only = 2131102051;
    public static int m3_radiobutton_button_tint = 2131102052;
    public static int m3_radiobutton_ripple_tint = 2131102053;
    public static int m3_ref_palette_black = 2131102054;
    /**
     * The numeric suffixes sort as text, not as numbers. That is why neutral100 and neutral12
     * follow neutral10 instead of neutral0, 10, 12, 100.
     */
    public static int m3_ref_palette_dynamic_neutral0 = 2131102055;
    public static int m3_ref_palette_dynamic_neutral10 = 2131102056;
    public static int m3_ref_palette_dynamic_neutral100 = 2131102057;
    public static int m3_ref_palette_dynamic_neutral12 = 2131102058;
}
