package app.resources4;

// Public static integer constants that hold resource identifiers for live-room views.
public final class LiveViewIds {

    /**
     * Values follow the packed Android resource id form 0xPPTTEEEE: package byte, type byte, entry
     * index. For example, 2131298731 is 0x7F0909AB, which gives package 0x7F, type 0x09 and entry
     * 0x09AB.
     */
    public static int live_gift_name_ll = 2131298731;

    public static int live_gift_num_and_send_layout = 2131298732;

    public static int live_gift_number_tv = 2131298733;

    public static int live_gift_pager = 2131298734;

    public static int live_gift_panel_dialond_arrow = 2131298735;

    public static int live_gift_panel_noble_tv = 2131298736;

    public static int live_gift_pavilion_view = 2131298737;

    public static int live_gift_progress_view = 2131298738;

    public static int live_gift_rank_icon = 2131298739;

    public static int live_gift_rank_title_bar = 2131298740;

    public static int live_gift_recyclerview = 2131298741;

    public static int live_gift_reload = 2131298742;

    public static int live_gift_result_rv = 2131298743;

    public static int live_gift_room_give = 2131298744;

    public static int live_gift_tab_layout = 2131298745;

    public static int live_gift_txt_tv = 2131298746;

    public static int live_gift_user_on_mic = 2131298747;

    public static int live_gift_user_on_mic_cover = 2131298748;

    public static int live_gift_view_bing_giftinfo = 2131298749;

    public static int live_global_icon_iv = 2131298750;

    public static int live_global_notice_layout = 2131298751;

    public static int live_global_notice_tv = 2131298752;

    public static int live_go_shopping_iv = 2131298753;

    public static int live_go_shopping_ll = 2131298754;

    public static int live_go_shopping_tv = 2131298755;

    public static int live_goods_desc_tv = 2131298756;

    public static int live_goods_fl = 2131298757;

    public static int live_goods_head_ll = 2131298758;

    public static int live_goods_iv = 2131298759;

    public static int live_goods_label_ll = 2131298760;

    public static int live_goods_name_tv = 2131298761;

    public static int live_goods_recyclerview = 2131298762;

    public static int live_goods_root = 2131298763;

    public static int live_goods_tv = 2131298764;

    /**
     * Ids in this class rise strictly but not always by one. Here 2131298766 is skipped. Code must
     * not compute one id from another by adding an offset; look each one up by its name.
     */
    public static int live_grab_anim = 2131298765;

    /**
     * The next value jumps by two as well, from 2131298767 to 2131298769.
     */
    public static int live_group_countdown = 2131298767;

    public static int live_guard_revenue_medal = 2131298769;

    public static int live_guide_background_iv = 2131298770;

    public static int live_guide_beat_tv = 2131298771;

    public static int live_guide_home_user = 2131298772;

    public static int live_guide_iv = 2131298773;

    public static int live_guide_noble_bg_left_iv = 2131298774;

    public static int live_guide_noble_bg_right_iv = 2131298775;

    public static int live_guide_noble_btn = 2131298776;

    public static int live_guide_noble_btn_bg_iv = 2131298777;

    public static int live_guide_noble_content_tv = 2131298778;

    public static int live_guide_noble_icon_iv = 2131298779;

    public static int live_guide_visitor_user = 2131298780;

    public static int live_guide_vs_iv = 2131298781;

    /**
     * The gap widens here, from 2131298781 to 2131298783, and then to 2131298787 on the next
     * field. Iterating over a numeric range would hit ids that no field in this class holds.
     */
    public static int live_gv_container = 2131298783;

    public static int live_gv_more_action_root = 2131298787;

    public static int live_hall_choose_all = 2131298788;

    public static int live_hall_rv_users = 2131298789;

    public static int live_hall_selected_user_info = 2131298790;

    public static int live_hall_user_identity = 2131298791;

    public static int live_hang_up_tv = 2131298792;

    public static int live_has_beat = 2131298793;

    public static int live_head_lines_iv = 2131298794;

    public static int live_header = 2131298795;

    public static int live_header_iv_topic = 2131298798;

    public static int live_header_more_live = 2131298799;

    public static int live_header_owner_icon = 2131298800;

    public static int live_header_owner_icon_layout = 2131298801;

    public static int live_header_ranks = 2131298802;

    public static int live_header_st_rank = 2131298803;

    public static int live_header_third_line = 2131298804;

    public static int live_header_topic = 2131298805;

    public static int live_header_tv_topic = 2131298807;

    public static int live_heart_beat_iv = 2131298808;

    public static int live_heart_love_top_iv = 2131298809;

    public static int live_heart_moment_bg_iv = 2131298810;

    public static int live_heart_moment_desc = 2131298811;

    public static int live_heart_moment_desc_esc = 2131298812;

    public static int live_heart_moment_desc_layout = 2131298813;

    public static int live_heart_moment_start = 2131298814;

    public static int live_heart_moment_start_layout = 2131298815;

    public static int live_heart_selected_iv = 2131298816;

    public static int live_heavenly_red_packet = 2131298817;

    public static int live_helper_count = 2131298818;

    public static int live_history_chat_tv = 2131298820;

    public static int live_hit_item_anim_view = 2131298826;

    public static int live_hit_item_avatar_round_iv = 2131298827;

    public static int live_hit_item_bg_iv = 2131298828;

    public static int live_hit_item_jump_num_tv = 2131298829;

    public static int live_hit_item_nick_name_tv = 2131298830;

    public static int live_hit_pop_view_first = 2131298831;

    public static int live_hit_pop_view_second = 2131298832;

    /**
     * This is the largest jump so far, from 2131298832 to 2131298839.
     */
    public static int live_home_channel_new_icon = 2131298839;

    public static int live_home_channel_new_name = 2131298840;

    public static int live_home_channel_pop_bottom_circle = 2131298841;

    public static int live_home_channel_pop_bottom_triangle = 2131298842;

    public static int live_home_channel_pop_mask = 2131298843;

    public static int live_home_channel_pop_rv = 2131298844;

    public static int live_home_channel_pop_top_triangle = 2131298845;

    public static int live_home_channel_pop_top_view = 2131298846;

    /**
     * This name and the ones after it read "channle", unlike "channel" just above. The field names
     * are the lookup keys, so keep the spelling as it stands. Renaming a field breaks every
     * reference to it.
     */
    public static int live_home_channle_arrow = 2131298847;

    public static int live_home_channle_arrow_icon = 2131298848;

    public static int live_home_channle_pop_rv_p = 2131298849;

    public static int live_home_channle_rvv = 2131298850;

    public static int live_home_ent_card_user_avatar = 2131298851;

    public static int live_home_follow_background = 2131298852;

    public static int live_home_follow_cl = 2131298853;

    public static int live_home_follow_item_parent = 2131298854;

    public static int live_home_follow_item_wave_iv = 2131298855;

    public static int live_home_follow_item_wave_space = 2131298856;

    public static int live_home_follow_look_more = 2131298857;

    public static int live_home_follow_rv = 2131298858;

    public static int live_home_follow_sort_fans = 2131298859;

    public static int live_home_guide_layer_layout = 2131298863;

    public static int live_home_item_banner = 2131298864;

    public static int live_home_item_cover_border = 2131298865;

    public static int live_home_mic_des = 2131298872;

    public static int live_home_mine_live = 2131298873;

    public static int live_home_new_banner = 2131298874;

    public static int live_home_new_channel_rv_parent = 2131298875;

    public static int live_home_pk_icon = 2131298876;

    public static int live_home_start_live = 2131298883;

    public static int live_home_tab_web = 2131298884;

    public static int live_horizon_line = 2131298885;

    public static int live_host_exit_room_img = 2131298886;

    public static int live_host_exit_room_title = 2131298887;

    public static int live_host_fans_iv_dot = 2131298888;

    public static int live_host_finish = 2131298889;

    public static int live_host_finish_bg = 2131298890;

    public static int live_host_finish_chat_msg_count_layout = 2131298891;

    public static int live_host_finish_chat_msg_user_count_tv = 2131298892;

    public static int live_host_finish_common_data_view = 2131298893;

    public static int live_host_finish_contribution_layout = 2131298894;

    public static int live_host_finish_contribution_value = 2131298895;

    public static int live_host_finish_exposure_pv = 2131298896;

    public static int live_host_finish_exposure_pv_layout = 2131298897;

    public static int live_host_finish_fans_increase_layout = 2131298898;

    public static int live_host_finish_fans_increase_tv = 2131298899;

    public static int live_host_finish_participation_layout = 2131298900;

    public static int live_host_finish_participation_tv = 2131298901;

    public static int live_host_finish_share_layout = 2131298902;

    public static int live_host_finish_share_title_layout = 2131298903;

    public static int live_host_finish_title_layout = 2131298904;

    public static int live_host_none_noble = 2131298905;

    public static int live_host_progress_bar = 2131298906;

    public static int live_host_progress_view = 2131298907;

    public static int live_host_result_tag_iv = 2131298908;

    public static int live_host_room_exit_cancel_button = 2131298909;

    public static int live_host_room_exit_ok_button = 2131298910;

    public static int live_host_task_iv = 2131298911;

    public static int live_host_task_name = 2131298912;

    public static int live_host_tv_task_progress = 2131298915;

    public static int live_host_tv_task_unit = 2131298916;

    public static int live_hsv_container = 2131298917;

    public static int live_hybrid_close_iv = 2131298918;

    public static int live_hybrid_container = 2131298919;

    public static int live_hybrid_touch = 2131298920;

    public static int live_i_know = 2131298921;

    public static int live_ic_add = 2131298922;

    public static int live_ic_album = 2131298923;

    public static int live_ic_audit = 2131298924;

    public static int live_ic_close_penguin = 2131298925;

    public static int live_ic_delete = 2131298927;

    public static int live_ic_finish_live_rank_nav = 2131298928;

    public static int live_ic_hover = 2131298929;

    public static int live_ic_rank_1_avatar = 2131298930;

    public static int live_ic_rank_2_avatar = 2131298931;

    public static int live_ic_rank_3_avatar = 2131298932;

    public static int live_ic_red_pack_avatar = 2131298936;

    public static int live_ic_red_pack_avatar_bg = 2131298937;

    public static int live_ic_voice_match = 2131298938;

    /**
     * Both live_iconIv and live_icon_iv exist as separate fields with distinct values, 2131298939
     * and 2131298940. They are not aliases, so a lookup using one will not find a view tagged with
     * the other.
     */
    public static int live_iconIv = 2131298939;

    public static int live_icon_iv = 2131298940;

    public static int live_icon_mine_live = 2131298941;

    public static int live_id_enter_anim = 2131298942;

    public static int live_id_right_area_root = 2131298943;

    public static int live_id_webview_pendant_id = 2131298944;

    public static int live_image = 2131298945;

    public static int live_img = 2131298946;

    public static int live_img_close = 2131298947;

    public static int live_img_countdown = 2131298948;

    public static int live_img_dynamic_emoji = 2131298949;

    public static int live_img_error_hint = 2131298950;

    public static int live_img_mine_center_arrow = 2131298951;

    public static int live_img_mine_center_avatar = 2131298952;

    public static int live_img_mine_center_name = 2131298953;

    public static int live_img_pk_dialog_lighting_iv = 2131298954;

    public static int live_img_tag_limited = 2131298955;

    public static int live_income_tv = 2131298956;

    public static int live_indicator_dot = 2131298957;

    public static int live_indicator_tab_strip = 2131298958;

    public static int live_info = 2131298959;

    public static int live_info_diamond = 2131298960;

    public static int live_info_pager = 2131298961;

    public static int live_info_tag_view = 2131298962;

    public static int live_info_tv = 2131298963;

    public static int live_input = 2131298964;

    public static int live_input_audit_failed_hint = 2131298965;

    public static int live_input_et = 2131298966;

    public static int live_input_gift_txt = 2131298967;

    public static int live_input_hint = 2131298968;

    public static int live_input_number = 2131298969;

    public static int live_input_parent = 2131298970;

    public static int live_intimacy_medal = 2131298971;

    public static int live_intimacy_rv = 2131298972;

    public static int live_invite_pk_tv = 2131298980;

    public static int live_item_background_biz = 2131298986;

    public static int live_item_background_drawable = 2131298987;

    public static int live_item_background_sub_biz = 2131298988;

    public static int live_item_background_url = 2131298989;

    public static int live_item_download = 2131298990;

    public static int live_item_gift_tag = 2131298991;

    public static int live_item_image = 2131298992;

    public static int live_item_iv_highlight_label = 2131298993;

    public static int live_item_iv_normal_label = 2131298994;

    public static int live_item_layout_auto_enter_label = 2131298995;

    public static int live_item_layout_highlight_label = 2131298996;

    public static int live_item_layout_normal_label = 2131298997;

    public static int live_item_name = 2131298998;

    public static int live_item_package_tag = 2131298999;

    public static int live_item_record_anchor_avatar = 2131299000;

    public static int live_item_record_anchor_mark = 2131299001;

    public static int live_item_record_anchor_name = 2131299002;

    public static int live_item_record_cover = 2131299003;

    public static int live_item_record_dynamic_cover = 2131299004;

    public static int live_item_record_left = 2131299005;

    public static int live_item_record_name = 2131299006;

    public static int live_item_record_name_layout = 2131299007;

    public static int live_item_record_right = 2131299008;

    public static int live_item_record_squareLayout_border = 2131299009;

    public static int live_item_record_status_desc = 2131299010;

    public static int live_item_record_webp_hint = 2131299011;

    public static int live_item_root = 2131299012;

    public static int live_item_tv_cancel_enter = 2131299013;

    public static int live_item_tv_countdown = 2131299014;

    public static int live_item_tv_normal_label = 2131299015;

    public static int live_item_tv_prepare = 2131299016;

    public static int live_item_view = 2131299017;

    public static int live_item_wave_iv = 2131299018;

    /**
     * live_iv and the many live_iv_* fields that follow each hold their own value. A shared prefix
     * does not mean a shared id.
     */
    public static int live_iv = 2131299019;

    public static int live_iv_actived = 2131299022;

    public static int live_iv_anchor_avatar = 2131299023;

    public static int live_iv_anim_naming_left = 2131299024;

    public static int live_iv_anim_right_naming = 2131299025;

    public static int live_iv_arrow = 2131299026;

    public static int live_iv_audio = 2131299027;

    public static int live_iv_audio_pk_video = 2131299028;

    public static int live_iv_avatar = 2131299029;

    public static int live_iv_avatar_official_card = 2131299030;

    public static int live_iv_award = 2131299032;

    public static int live_iv_back = 2131299033;

    public static int live_iv_bg_avater = 2131299034;

    public static int live_iv_bg_mvp = 2131299035;

    public static int live_iv_bg_sweep = 2131299036;

    public static int live_iv_birthday = 2131299037;

    public static int live_iv_bottom = 2131299038;

    public static int live_iv_bottom_close = 2131299039;

    public static int live_iv_button = 2131299048;

    public static int live_iv_button_dot = 2131299049;

    public static int live_iv_close = 2131299053;

    public static int live_iv_close_banner = 2131299054;

    public static int live_iv_close_icon = 2131299055;

    public static int live_iv_complete = 2131299056;

    public static int live_iv_contribute_first_kill = 2131299057;

    public static int live_iv_coupon = 2131299058;

    public static int live_iv_coupon_already_get = 2131299059;

    public static int live_iv_coupon_background = 2131299060;

    public static int live_iv_cover = 2131299061;

    public static int live_iv_create_cover = 2131299062;

    public static int live_iv_cursor = 2131299063;

    public static int live_iv_custom_fans_card = 2131299064;

    public static int live_iv_dialog_close = 2131299065;

    public static int live_iv_egg_result = 2131299072;

    public static int live_iv_emotion_entrance = 2131299073;

    public static int live_iv_emotion_entrance_red_dot = 2131299074;

    public static int live_iv_empty = 2131299075;

    public static int live_iv_empty_task = 2131299076;

    public static int live_iv_ent_hall = 2131299078;

    public static int live_iv_ent_party = 2131299079;

    public static int live_iv_error_official_card = 2131299080;

    public static int live_iv_fans = 2131299081;

    public static int live_iv_first_kill = 2131299083;

    public static int live_iv_flame = 2131299084;

    public static int live_iv_flash = 2131299085;

    public static int live_iv_full_screen = 2131299086;

    public static int live_iv_full_screen_fold = 2131299087;

    public static int live_iv_gif = 2131299089;

    public static int live_iv_gif_official_loading = 2131299090;

    public static int live_iv_gift = 2131299091;

    public static int live_iv_gift_bg = 2131299092;

    public static int live_iv_gift_icon = 2131299093;

    public static int live_iv_gift_info_more = 2131299094;

    public static int live_iv_gift_wealth_icon = 2131299095;

    public static int live_iv_global_notice = 2131299096;

    public static int live_iv_global_notice_action = 2131299097;

    public static int live_iv_go = 2131299098;

    public static int live_iv_heart = 2131299100;

    public static int live_iv_heartbeat_bg = 2131299101;

    public static int live_iv_heartbeat_limited = 2131299102;

    public static int live_iv_host_avatar = 2131299103;

    public static int live_iv_indicate = 2131299105;

    public static int live_iv_item = 2131299106;

    public static int live_iv_item_bg = 2131299107;

    public static int live_iv_item_icon = 2131299108;

    public static int live_iv_item_prize_icon = 2131299109;

    public static int live_iv_item_record_status = 2131299110;

    public static int live_iv_item_sub_choose = 2131299111;

    public static int live_iv_item_user_avatar = 2131299112;

    public static int live_iv_join_room = 2131299113;

    public static int live_iv_kill_anim = 2131299114;

    public static int live_iv_left_user = 2131299115;

    public static int live_iv_lucky_gift_tip = 2131299119;

    public static int live_iv_lucky_gift_tip_text = 2131299120;

    public static int live_iv_menu = 2131299121;

    public static int live_iv_menu_dot = 2131299122;

    public static int live_iv_mic_emoji = 2131299123;

    public static int live_iv_mic_emoji_cover = 2131299124;

    public static int live_iv_mic_icon = 2131299125;

    public static int live_iv_more_action_img = 2131299126;

    public static int live_iv_mute = 2131299127;

    public static int live_iv_mute_anchor = 2131299128;

    public static int live_iv_mute_status = 2131299129;

    public static int live_iv_mvp = 2131299130;

    public static int live_iv_mvp_header = 2131299131;

    public static int live_iv_naming_avatar = 2131299132;

    public static int live_iv_newbie_title = 2131299133;

    public static int live_iv_noble_info_svg = 2131299135;

    public static int live_iv_noble_level = 2131299136;

    public static int live_iv_notice_logo = 2131299137;

    /**
     * The four numbered fields run consecutively from 2131299138 to 2131299141. No field in this
     * class ties them together as a group, so code that needs all four must name each one.
     */
    public static int live_iv_num1 = 2131299138;

    public static int live_iv_num2 = 2131299139;

    public static int live_iv_num3 = 2131299140;

    public static int live_iv_num4 = 2131299141;

    public static int live_iv_official_bg = 2131299142;

    public static int live_iv_official_bg_color = 2131299143;

    public static int live_iv_official_follow_tv = 2131299144;

    public static int live_iv_official_image = 2131299145;

    public static int live_iv_online_header_avatar = 2131299146;

    public static int live_iv_online_noble_avatar = 2131299147;

    public static int live_iv_online_noble_identity = 2131299148;

    public static int live_iv_package_use_icon = 2131299149;

    public static int live_iv_page_bg = 2131299150;

    public static int live_iv_penguin_reload = 2131299151;

    public static int live_iv_pk_avatar = 2131299152;

    public static int live_iv_pk_avatar_decorate = 2131299153;

    public static int live_iv_pk_avatar_home = 2131299154;

    public static int live_iv_pk_avatar_stoke = 2131299155;

    public static int live_iv_pk_contribute = 2131299156;

    public static int live_iv_pk_contribute_avatar = 2131299157;

    public static int live_iv_pk_first_gift = 2131299158;

    public static int live_iv_pk_flash_left = 2131299159;

    public static int live_iv_pk_flash_right = 2131299160;

    public static int live_iv_pk_follow = 2131299161;

    public static int live_iv_pk_matching = 2131299162;

    public static int live_iv_pk_predict_entry = 2131299163;

    public static int live_iv_pk_rank_icon = 2131299164;

    public static int live_iv_pk_rank_level = 2131299165;

    public static int live_iv_pk_voice = 2131299166;

    public static int live_iv_pk_voice_audience = 2131299167;

    public static int live_iv_play = 2131299168;

    public static int live_iv_program = 2131299170;

    public static int live_iv_qr_code = 2131299171;

    public static int live_iv_rank = 2131299173;

    public static int live_iv_recommend_avatar = 2131299174;

    public static int live_iv_recommend_bg = 2131299175;

    public static int live_iv_recommend_card_avatar = 2131299176;

    public static int live_iv_recommend_close_room = 2131299177;

    public static int live_iv_recommend_follow = 2131299178;

    public static int live_iv_red_dot = 2131299179;

    public static int live_iv_red_packet_bg = 2131299180;

    public static int live_iv_redpack = 2131299181;

    public static int live_iv_reset = 2131299183;

    public static int live_iv_result_icon = 2131299184;

    public static int live_iv_result_tag = 2131299185;

    public static int live_iv_right = 2131299186;

    public static int live_iv_right_user = 2131299193;

    public static int live_iv_room_bg = 2131299195;

    public static int live_iv_rule_desc = 2131299200;

    public static int live_iv_save_to_local = 2131299201;

    public static int live_iv_score_lead_anim = 2131299203;

    public static int live_iv_search_clear = 2131299204;

    /**
     * The select fields are numbered from zero, select0 through select2, with values 2131299206 to
     * 2131299208. This differs from the num1 to num4 fields above, which start at one.
     */
    public static int live_iv_select0 = 2131299206;

    public static int live_iv_select1 = 2131299207;

    public static int live_iv_select2 = 2131299208;

    public static int live_iv_self_avatar = 2131299209;

    public static int live_iv_shift_play = 2131299210;

    public static int live_iv_show_post_detail = 2131299211;

    public static int live_iv_sound_mix_avatar = 2131299212;

    public static int live_iv_sound_mix_checked = 2131299213;

    public static int live_iv_star_show = 2131299214;

    public static int live_iv_start = 2131299215;

    public static int live_iv_stoke = 2131299216;

    public static int live_iv_subscribe = 2131299217;

    /**
     * The name is spelled "swicth" and must be referenced exactly that way.
     */
    public static int live_iv_swicth_status = 2131299218;

    public static int live_iv_switch = 2131299219;

    public static int live_iv_tag = 2131299220;

    public static int live_iv_tag_sub_choose = 2131299223;

    public static int live_iv_title = 2131299224;

    public static int live_iv_title_content = 2131299225;

    public static int live_iv_top_bg = 2131299227;

    public static int live_iv_topic = 2131299228;

    public static int live_iv_track_cover_small = 2131299229;

    public static int live_iv_type = 2131299230;

    public static int live_iv_user_list = 2131299231;

    public static int live_iv_vertical_slide = 2131299232;

    public static int live_iv_video = 2131299233;

    public static int live_iv_wx_circle = 2131299237;

    public static int live_iv_wx_friend = 2131299238;

    public static int live_jump_btn = 2131299239;

    public static int live_kill_anim = 2131299240;

    public static int live_kill_score_tv = 2131299241;

    public static int live_ktv_sroll = 2131299242;

    public static int live_lamia_audience_first_layout = 2131299243;

    public static int live_lamia_room_container = 2131299244;

    public static int live_last_anchor_iv = 2131299245;

    public static int live_layer_bg_user_card = 2131299246;

    public static int live_layout_banner = 2131299247;

    public static int live_layout_birthday = 2131299248;

    public static int live_layout_delete = 2131299249;

    public static int live_layout_host_transition_time = 2131299251;

    public static int live_layout_menu = 2131299255;

    public static int live_layout_naming = 2131299257;

    public static int live_layout_setting = 2131299263;

    public static int live_layout_text_group = 2131299264;

    public static int live_layout_topic_status = 2131299266;

    public static int live_layout_volume_brightness = 2131299268;

    public static int live_layout_waiting_anchor = 2131299269;

    public static int live_left_avatar = 2131299272;

    public static int live_left_content_container = 2131299273;

    public static int live_left_default_container = 2131299274;

    public static int live_left_name = 2131299275;

    public static int live_left_progress = 2131299276;

    /**
     * This is the highest value in the class, 2131299277, which is 0x7F090BCD. It keeps the same
     * package and type bytes as the first field, so every id here falls inside that single type's
     * range.
     */
    public static int live_like_iv = 2131299277;

}
