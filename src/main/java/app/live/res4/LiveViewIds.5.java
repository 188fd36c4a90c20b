package app.live.res4;

// View identifier constants for the live room screens.
public final class LiveViewIds {

    /**
     * Each value is one above the previous field's value, and this block keeps rising to
     * 2131299063 at live_iv_cursor. The lookup is by value, so renaming a field leaves it pointing
     * at the same view. Giving it a new number breaks every lookup that uses it.
     */
    public static int live_gift_bottom_fade = 2131298716;
    public static int live_gift_bottom_scrollview = 2131298717;
    public static int live_gift_bottom_view = 2131298718;
    public static int live_gift_charm_value_tv = 2131298719;
    public static int live_gift_collect_rv = 2131298720;
    public static int live_gift_commind_indicator = 2131298721;
    public static int live_gift_friends_avatar_iv = 2131298722;
    public static int live_gift_friends_content = 2131298723;
    public static int live_gift_friends_follow_tv = 2131298724;
    public static int live_gift_friends_info_tv = 2131298725;
    public static int live_gift_friends_name_tv = 2131298726;
    public static int live_gift_friends_title_tv = 2131298727;
    public static int live_gift_image_iv = 2131298728;
    public static int live_gift_line = 2131298729;
    public static int live_gift_loading_view = 2131298730;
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
     * The numbers here do not always run on without gaps. live_grab_anim is 2131298765 and
     * live_group_countdown is 2131298767, so no field in this class holds 2131298766. Do not
     * assume the next id is the previous one plus one.
     */
    public static int live_grab_anim = 2131298765;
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
     * There is another gap here. live_guide_vs_iv is 2131298781 and live_gv_container is
     * 2131298783, so no field holds 2131298782.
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
    public static int live_home_batch_item = 2131298833;
    public static int live_home_batch_title = 2131298834;
    public static int live_home_bottom = 2131298835;
    public static int live_home_category_recycle_view = 2131298836;
    public static int live_home_channel_attention = 2131298837;
    public static int live_home_channel_attention_layout = 2131298838;
    public static int live_home_channel_new_icon = 2131298839;
    public static int live_home_channel_new_name = 2131298840;
    public static int live_home_channel_pop_bottom_circle = 2131298841;
    public static int live_home_channel_pop_bottom_triangle = 2131298842;
    public static int live_home_channel_pop_mask = 2131298843;
    public static int live_home_channel_pop_rv = 2131298844;
    public static int live_home_channel_pop_top_triangle = 2131298845;
    public static int live_home_channel_pop_top_view = 2131298846;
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
    public static int live_home_friend_age = 2131298860;
    public static int live_home_friend_one_vs_one_item_avatar = 2131298861;
    public static int live_home_friend_one_vs_one_item_voice_label = 2131298862;
    public static int live_home_guide_layer_layout = 2131298863;
    public static int live_home_item_banner = 2131298864;
    public static int live_home_item_cover_border = 2131298865;
    public static int live_home_layout_label = 2131298866;
    public static int live_home_luck_expand = 2131298867;
    public static int live_home_luck_head_sub_title = 2131298868;
    public static int live_home_luck_head_title = 2131298869;
    public static int live_home_luck_join_room = 2131298870;
    public static int live_home_luck_wall_head = 2131298871;
    public static int live_home_mic_des = 2131298872;
    public static int live_home_mine_live = 2131298873;
    public static int live_home_new_banner = 2131298874;
    public static int live_home_new_channel_rv_parent = 2131298875;
    public static int live_home_pk_icon = 2131298876;
    public static int live_home_recyclerView = 2131298877;
    public static int live_home_recyclerView_grid = 2131298878;
    public static int live_home_refreshLayout = 2131298879;
    /**
     * live_home_refreshLayout is 2131298879 and live_home_start_live is 2131298883. The three
     * values between them belong to no field in this class.
     */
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
    /**
     * live_ic_rank_3_avatar is 2131298932 and live_ic_red_pack_avatar is 2131298936. Code that
     * picks a rank avatar by adding an offset to live_ic_rank_1_avatar only lands on a field here
     * for offsets 0 to 2.
     */
    public static int live_ic_red_pack_avatar = 2131298936;
    public static int live_ic_red_pack_avatar_bg = 2131298937;
    public static int live_ic_voice_match = 2131298938;
    /**
     * live_iconIv and live_icon_iv are separate fields with different values, 2131298939 and
     * 2131298940. Mixing them up finds a different view, or none.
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
    /**
     * live_intimacy_rv is 2131298972 and live_invite_pk_tv is 2131298980. The values between them
     * belong to no field in this class.
     */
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
    /**
     * live_iv_bottom_close is 2131299039 and live_iv_button is 2131299048, which is a wider gap
     * than elsewhere in this block.
     */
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

    /**
     * This second block sorts below the first: it runs from 2131298609 up to 2131298715. The order
     * of declaration therefore does not follow the numbers. The two ranges do not overlap, so no
     * two fields in this class share a value. A new field needs a value outside both ranges.
     */
    public static int live_eva_view = 2131298609;
    public static int live_exit_guide_follow_view = 2131298610;
    public static int live_exit_room_layout = 2131298611;
    public static int live_explain_fl = 2131298612;
    public static int live_explain_tv = 2131298613;
    public static int live_fail_retry_tv = 2131298614;
    public static int live_fail_tv = 2131298615;
    public static int live_failed_hint = 2131298616;
    /**
     * live_failed_hint is 2131298616 and live_fans_club_revenue_medal is 2131298618, so 2131298617
     * belongs to no field here.
     */
    public static int live_fans_club_revenue_medal = 2131298618;
    public static int live_fans_fl = 2131298619;
    public static int live_fans_grade_iv = 2131298620;
    public static int live_fans_guide_close = 2131298621;
    public static int live_fans_guide_msg = 2131298622;
    public static int live_fans_guide_tv = 2131298623;
    public static int live_fans_iv_add = 2131298624;
    public static int live_fans_ok = 2131298625;
    public static int live_favorite_value_tv = 2131298626;
    public static int live_feed_back_content = 2131298627;
    public static int live_feed_back_icon = 2131298628;
    public static int live_feed_back_item_rv = 2131298629;
    public static int live_feed_back_label = 2131298630;
    public static int live_feed_back_title = 2131298631;
    public static int live_filter_guide_iv = 2131298632;
    public static int live_finish_live_bottom_section_divider = 2131298633;
    public static int live_finish_live_data_section_divider = 2131298634;
    public static int live_finish_save_record_btn = 2131298635;
    public static int live_firstAvatar = 2131298637;
    public static int live_firstRl = 2131298638;
    public static int live_firstRl_bg = 2131298639;
    public static int live_fl_bottom_input_area = 2131298640;
    public static int live_fl_btn_close_mic_invite = 2131298641;
    public static int live_fl_bullet_container = 2131298642;
    public static int live_fl_buttons = 2131298643;
    public static int live_fl_chat_chairs_waiting = 2131298644;
    public static int live_fl_container = 2131298645;
    public static int live_fl_mic_emoji = 2131298646;
    public static int live_fl_mic_empty = 2131298647;
    /**
     * live_fl_mic_empty is 2131298647 and live_fl_super_mp4 is 2131298649. Like the other gaps,
     * this one has no field in this class.
     */
    public static int live_fl_super_mp4 = 2131298649;
    public static int live_fl_vp = 2131298650;
    public static int live_floating_view = 2131298651;
    public static int live_flow_entrance_parent = 2131298652;
    public static int live_fm_tv = 2131298653;
    /**
     * live_followTv and live_follow_tv are separate fields, 2131298654 and 2131298663. The name
     * alone tells them apart, so copy it exactly.
     */
    public static int live_followTv = 2131298654;
    public static int live_follow_anim_view = 2131298655;
    public static int live_follow_content = 2131298656;
    public static int live_follow_icon = 2131298657;
    public static int live_follow_listview = 2131298658;
    public static int live_follow_ll = 2131298659;
    public static int live_follow_search_button = 2131298660;
    public static int live_follow_search_et = 2131298661;
    public static int live_follow_svga = 2131298662;
    public static int live_follow_tv = 2131298663;
    public static int live_forecast_info = 2131298664;
    public static int live_forecast_title = 2131298665;
    public static int live_fr_edit_cover = 2131298666;
    public static int live_fr_titlebar = 2131298667;
    public static int live_fragment_title = 2131298668;
    public static int live_fragment_title_bar = 2131298669;
    public static int live_friend_description = 2131298671;
    public static int live_friend_label_layout = 2131298672;
    public static int live_friend_tab_header_chat_layout = 2131298673;
    public static int live_friends_add_pk_time_tip = 2131298674;
    public static int live_friends_charm_layout = 2131298675;
    public static int live_friends_list_tab = 2131298676;
    public static int live_friends_love_moment = 2131298677;
    public static int live_friends_love_moment_mode = 2131298678;
    public static int live_friends_love_result_bg_iv = 2131298679;
    public static int live_friends_marry_mode = 2131298680;
    public static int live_friends_marry_view = 2131298681;
    public static int live_friends_mode_layout = 2131298682;
    public static int live_friends_mode_marry_background = 2131298683;
    public static int live_friends_pk = 2131298684;
    public static int live_friends_pk_add_time = 2131298685;
    public static int live_friends_pk_avatar = 2131298686;
    public static int live_friends_pk_begin_time = 2131298687;
    public static int live_friends_pk_count_down_time_tv = 2131298688;
    public static int live_friends_pk_desc = 2131298689;
    public static int live_friends_pk_desc_esc = 2131298690;
    public static int live_friends_pk_desc_layout = 2131298691;
    public static int live_friends_pk_mode = 2131298692;
    public static int live_friends_pk_mvp = 2131298693;
    public static int live_friends_pk_nickname = 2131298694;
    public static int live_friends_pk_no_user_info_layout = 2131298695;
    public static int live_friends_pk_panel_layout = 2131298696;
    public static int live_friends_pk_result_top_iv = 2131298697;
    public static int live_friends_pk_result_win_rv = 2131298698;
    public static int live_friends_pk_score_layout = 2131298699;
    public static int live_friends_pk_score_left = 2131298700;
    public static int live_friends_pk_score_right = 2131298701;
    public static int live_friends_pk_time_desc = 2131298702;
    public static int live_friends_pk_view = 2131298703;
    public static int live_friends_seat_operation_lv = 2131298704;
    public static int live_function_layout = 2131298705;
    /**
     * live_function_layout is 2131298705 and live_game_content_tv is 2131298707, so 2131298706
     * belongs to no field here.
     */
    public static int live_game_content_tv = 2131298707;
    public static int live_game_name = 2131298708;
    public static int live_game_speaking = 2131298709;
    public static int live_game_status = 2131298710;
    public static int live_game_voice_close = 2131298711;
    public static int live_gif_arrow = 2131298713;
    public static int live_gif_iv = 2131298714;
    /**
     * At 2131298715, this field sits directly below live_gift_bottom_fade, which is 2131298716 and
     * opens the first block. The two blocks together cover one run of values, split in the source.
     */
    public static int live_gift_bottom_container = 2131298715;

}
