package app.resources7;

/**
 * Holds Android view IDs as plain int fields, one per view name. Each value is an Android resource
 * ID, so its top byte is the package ID, the next byte is the resource type and the low 16 bits
 * are the entry index. For example, 2131299512 is 0x7F090CB8: package 0x7F, type 0x09, entry
 * 0x0CB8. Every field here shares the 0x7F09 prefix, so all of them sit in one type block and
 * differ only in the entry index. The fields are neither final nor constant expressions, so javac
 * does not inline them into callers, and any code can reassign them at runtime. For the same
 * reason they cannot be used as labels in a Java switch statement; callers have to compare them
 * with if/else.
 */
public final class LiveViewIds {
    /**
     * IDs rise by one in name order through this run. Lookups still have to use the exact value,
     * because the order and spacing are not guaranteed to hold across the file.
     */
    public static int live_newbie_content_layout = 2131299512;
    public static int live_newbie_coordinator = 2131299513;
    public static int live_newbie_count_card = 2131299514;
    public static int live_newbie_count_label_tv = 2131299515;
    public static int live_newbie_count_tv = 2131299516;
    public static int live_newbie_get_more_tv = 2131299517;
    public static int live_newbie_guide_bar = 2131299518;
    public static int live_newbie_guide_bar_close = 2131299519;
    public static int live_newbie_guide_bar_tv = 2131299520;
    public static int live_newbie_header_layout = 2131299521;
    public static int live_newbie_help_tv = 2131299522;
    public static int live_newbie_item_already_said_hi_btn = 2131299523;
    public static int live_newbie_item_avatar_iv = 2131299524;
    public static int live_newbie_item_gender_iv = 2131299525;
    public static int live_newbie_item_hi_badge = 2131299526;
    public static int live_newbie_item_info_container = 2131299527;
    public static int live_newbie_item_level_iv = 2131299528;
    public static int live_newbie_item_name_tv = 2131299529;
    public static int live_newbie_item_online_indicator = 2131299530;
    public static int live_newbie_item_platform_iv = 2131299531;
    public static int live_newbie_item_register_time_tv = 2131299532;
    public static int live_newbie_item_say_hi_btn = 2131299533;
    public static int live_newbie_line_divider = 2131299534;
    public static int live_newbie_list_view = 2131299535;
    public static int live_newbie_null_bg_iv = 2131299536;
    public static int live_newbie_null_ll = 2131299537;
    public static int live_newbie_null_tips_tv = 2131299538;
    public static int live_newbie_parent_view = 2131299539;
    public static int live_newbie_remain_label_tv = 2131299540;
    public static int live_newbie_tab_layout = 2131299541;
    public static int live_newbie_text_group = 2131299542;
    public static int live_newbie_title_tv = 2131299543;
    public static int live_newbie_toolbar = 2131299544;
    public static int live_newbie_view_pager = 2131299545;
    public static int live_newcomer_plaza_container = 2131299546;
    public static int live_newcomer_plaza_desc = 2131299547;
    public static int live_newcomer_plaza_icon = 2131299548;
    public static int live_newcomer_plaza_title = 2131299549;
    public static int live_nian_beast_iv = 2131299550;
    public static int live_nian_beast_view = 2131299551;
    /**
     * Both live_nickTv and live_nick_name_tv exist with different values, so mixed naming styles
     * here do not mean the two are aliases.
     */
    public static int live_nickTv = 2131299552;
    public static int live_nick_name_tv = 2131299553;
    public static int live_noMoneyTv = 2131299554;
    /**
     * The value jumps from 2131299554 to 2131299556 here. Values need not be contiguous, so code
     * must not step from one ID to the next by adding 1.
     */
    public static int live_no_gift_tips = 2131299556;
    public static int live_no_header = 2131299557;
    public static int live_no_network_layout = 2131299559;
    public static int live_no_user_content = 2131299560;
    public static int live_noble_bottom = 2131299561;
    public static int live_noble_enter_iv = 2131299562;
    public static int live_noble_enter_tv = 2131299563;
    public static int live_noble_enter_tv_small = 2131299564;
    public static int live_noble_guide_iv = 2131299565;
    public static int live_noble_icon_iv = 2131299566;
    public static int live_noble_revenue_medal = 2131299567;
    public static int live_noble_text_tv = 2131299568;
    public static int live_noble_tv_enter_desc = 2131299569;
    /**
     * The jump from 2131299569 to 2131299575 is another gap. Nothing should depend on the count of
     * fields matching a range of IDs.
     */
    public static int live_notice_timer = 2131299575;
    public static int live_official_bottom_desc = 2131299578;
    public static int live_official_bottom_timer_view = 2131299579;
    public static int live_official_switch_anim_view = 2131299580;
    public static int live_official_time = 2131299581;
    public static int live_official_time_desc = 2131299582;
    public static int live_ok = 2131299583;
    public static int live_online_noble_avatar_frame = 2131299584;
    public static int live_online_noble_tag = 2131299585;
    public static int live_open_friends_pk_tv = 2131299587;
    public static int live_operation_desc_tv = 2131299588;
    public static int live_operation_left_iv = 2131299589;
    public static int live_order_tv = 2131299590;
    public static int live_overAllInfoTv = 2131299591;
    public static int live_package_detail_indicator = 2131299592;
    public static int live_package_detail_view_pager = 2131299593;
    public static int live_package_item_detail = 2131299594;
    public static int live_package_use_details = 2131299595;
    public static int live_packet_bg_iv = 2131299596;
    public static int live_packet_count_down_tv = 2131299597;
    public static int live_packet_tv = 2131299598;
    public static int live_page_banner = 2131299599;
    public static int live_page_container = 2131299600;
    public static int live_page_create = 2131299601;
    public static int live_pager_show_gifts = 2131299602;
    public static int live_parent_container = 2131299603;
    public static int live_parent_panel_tab_ll = 2131299604;
    public static int live_pb = 2131299605;
    public static int live_pb_gift_wealth_progress = 2131299606;
    public static int live_pb_uploading = 2131299608;
    public static int live_person_fans_group_layout = 2131299609;
    public static int live_pet_revenue_medal = 2131299611;
    public static int live_pgc_photo_album_content = 2131299612;
    public static int live_pgc_photo_album_outside_space = 2131299613;
    public static int live_pgc_room_rule_scroll_view = 2131299614;
    public static int live_photo_album_content = 2131299616;
    public static int live_photo_album_title = 2131299617;
    public static int live_photo_select_rv = 2131299618;
    public static int live_pia_author_back_btn = 2131299619;
    public static int live_pia_author_drama_list = 2131299620;
    public static int live_pia_author_right_btn = 2131299621;
    public static int live_pia_author_sb = 2131299622;
    public static int live_pia_author_title = 2131299623;
    public static int live_pia_author_title_bar_root = 2131299624;
    public static int live_pia_detail_layout = 2131299625;
    public static int live_pia_filter_menu_layout = 2131299626;
    public static int live_pia_list_item_cover = 2131299627;
    public static int live_pia_list_item_divider = 2131299628;
    public static int live_pia_list_item_hot = 2131299629;
    public static int live_pia_list_item_play_count = 2131299630;
    public static int live_pia_list_item_title = 2131299631;
    public static int live_pia_script_bgm_layout = 2131299632;
    public static int live_pia_script_desc = 2131299633;
    public static int live_pia_script_search_list = 2131299634;
    public static int live_pia_script_search_recommend_group = 2131299635;
    public static int live_pia_script_search_recommend_list = 2131299636;
    public static int live_pia_script_search_recommend_title = 2131299637;
    public static int live_pia_script_search_sb = 2131299638;
    public static int live_pia_sliding_tab = 2131299639;
    public static int live_pia_status_bar = 2131299640;
    public static int live_pia_vp = 2131299641;
    public static int live_pilot_gift_empty = 2131299642;
    public static int live_pk_anim_view = 2131299643;
    /**
     * The PK-related IDs in this stretch are widely spaced, for example 2131299643 and then
     * 2131299654. The spacing carries no meaning that code here relies on.
     */
    public static int live_pk_content_tv = 2131299654;
    public static int live_pk_desc_tv = 2131299659;
    public static int live_pk_detail_guest_result = 2131299660;
    public static int live_pk_detail_home_result = 2131299661;
    public static int live_pk_icon = 2131299675;
    public static int live_pk_medal_iv = 2131299688;
    public static int live_pk_medal_tv = 2131299689;
    public static int live_pk_p2 = 2131299691;
    public static int live_pk_rank_medal = 2131299701;
    public static int live_pk_svg_center = 2131299715;
    public static int live_pk_time = 2131299717;
    public static int live_playBarLl = 2131299722;
    public static int live_play_texture_view = 2131299723;
    public static int live_pop_bg_iv = 2131299726;
    public static int live_pop_close = 2131299727;
    public static int live_pop_gift_icon = 2131299728;
    public static int live_pop_gift_name = 2131299729;
    public static int live_pop_gift_root = 2131299730;
    public static int live_pop_gift_rv = 2131299731;
    public static int live_pop_root = 2131299732;
    public static int live_pop_svg_view = 2131299733;
    public static int live_preside_tag_iv = 2131299734;
    public static int live_preview_info_des = 2131299735;
    public static int live_price_tv = 2131299736;
    public static int live_private_chat_layout = 2131299738;
    /**
     * live_progressBar (2131299741) and live_progress_bar (2131299742) are distinct IDs despite
     * the similar names.
     */
    public static int live_progressBar = 2131299741;
    public static int live_progress_bar = 2131299742;
    public static int live_progress_tv = 2131299743;
    public static int live_progress_upload_display = 2131299744;
    public static int live_prompt_tv = 2131299745;
    public static int live_push_title_tv = 2131299751;
    public static int live_random_iv = 2131299754;
    public static int live_recommend_scroll_view = 2131299762;
    public static int live_red_dot = 2131299772;
    public static int live_red_pack_countdown_progress = 2131299773;
    public static int live_red_pack_info_layout = 2131299774;
    public static int live_red_pack_init = 2131299775;
    public static int live_red_pack_result = 2131299776;
    public static int live_red_pack_top_background_iv = 2131299777;
    public static int live_red_point = 2131299778;
    public static int live_redpack_big_anim = 2131299779;
    public static int live_redpack_big_stub = 2131299780;
    public static int live_redpack_heavenly_big_anim = 2131299781;
    public static int live_redpack_heavenly_big_stub = 2131299782;
    public static int live_redpack_hint_get = 2131299783;
    public static int live_redpack_hint_not_get = 2131299784;
    public static int live_redpack_iv_gift = 2131299785;
    public static int live_redpack_layout_send_gift = 2131299786;
    public static int live_redpack_list = 2131299787;
    public static int live_refer_url_tv = 2131299788;
    public static int live_relation_desc_tv = 2131299789;
    public static int live_relation_title_tv = 2131299790;
    public static int live_relation_tv = 2131299791;
    public static int live_repeat_view = 2131299795;
    public static int live_retryTv = 2131299798;
    public static int live_return_layout = 2131299799;
    public static int live_return_tv = 2131299800;
    public static int live_revenue_medal_view = 2131299801;
    public static int live_right_content_container = 2131299807;
    public static int live_right_fans_webp_pop = 2131299808;
    public static int live_right_iv = 2131299809;
    public static int live_right_online_icon = 2131299812;
    public static int live_rl_acquire_bg = 2131299814;
    public static int live_rl_acquire_img = 2131299815;
    public static int live_rl_beautify_switch = 2131299819;
    public static int live_rl_bottom = 2131299820;
    public static int live_rl_check_permission = 2131299821;
    public static int live_rl_container = 2131299822;
    public static int live_rl_content = 2131299823;
    public static int live_rl_cover_layout = 2131299825;
    public static int live_rl_detail_setting_container = 2131299826;
    public static int live_rl_enter_card = 2131299827;
    public static int live_rl_enter_content = 2131299828;
    public static int live_rl_enter_content_small = 2131299829;
    public static int live_rl_enter_room_view = 2131299830;
    public static int live_rl_fans_grade = 2131299831;
    public static int live_rl_gift_top = 2131299834;
    public static int live_rl_gift_wall = 2131299835;
    public static int live_rl_global_notice_container = 2131299836;
    public static int live_rl_guard_group_layout = 2131299837;
    public static int live_rl_handle_gifts = 2131299838;
    public static int live_rl_info_container = 2131299839;
    public static int live_rl_item = 2131299840;
    public static int live_rl_iv = 2131299841;
    public static int live_rl_love_value_container = 2131299842;
    public static int live_rl_mic_avatar = 2131299843;
    public static int live_rl_mic_emotion = 2131299844;
    public static int live_rl_mode_auto = 2131299846;
    public static int live_rl_mode_comm = 2131299847;
    public static int live_rl_mode_general = 2131299848;
    public static int live_rl_no_content = 2131299849;
    public static int live_rl_no_login = 2131299850;
    public static int live_rl_no_one_attention = 2131299851;
    public static int live_rl_no_one_have_activity = 2131299852;
    public static int live_rl_no_one_in_live = 2131299853;
    public static int live_rl_noble_info = 2131299854;
    public static int live_rl_notice_info = 2131299855;
    public static int live_rl_operations = 2131299856;
    public static int live_rl_photo_album_rule = 2131299857;
    public static int live_rl_play_vod = 2131299862;
    public static int live_rl_result = 2131299865;
    public static int live_rl_room_gender = 2131299867;
    public static int live_rl_room_name = 2131299868;
    public static int live_rl_room_rule = 2131299869;
    public static int live_rl_select_video_filter = 2131299873;
    public static int live_rl_setting = 2131299874;
    public static int live_rl_switch_setting_container = 2131299875;
    public static int live_room_anchor_task_vs = 2131299876;
    public static int live_room_debug_info_parent = 2131299879;
    public static int live_room_debug_item_arrow = 2131299880;
    public static int live_room_debug_item_check = 2131299881;
    public static int live_room_debug_item_des = 2131299882;
    public static int live_room_debug_item_key = 2131299883;
    public static int live_room_debug_root = 2131299884;
    public static int live_room_gift_rank_layout = 2131299886;
    public static int live_room_guide_avatar_border = 2131299887;
    public static int live_room_guide_avatar_iv = 2131299888;
    public static int live_room_head_subtitle_tag = 2131299889;
    public static int live_room_header = 2131299890;
    public static int live_room_info = 2131299892;
    public static int live_room_iv_room_bg = 2131299893;
    public static int live_room_load_error_des = 2131299895;
    public static int live_room_mixer_launch_content = 2131299897;
    public static int live_room_online_avatar = 2131299900;
    public static int live_room_online_avatar_default = 2131299901;
    public static int live_room_online_bottom_tv = 2131299902;
    public static int live_room_online_guard_iv = 2131299903;
    public static int live_room_online_outline_iv = 2131299904;
    public static int live_room_pk_bg = 2131299906;
    public static int live_room_pk_detail_content = 2131299907;
    public static int live_room_pk_detail_progress = 2131299908;
    public static int live_room_pk_my_room_avatar_layout = 2131299909;
    public static int live_room_pk_other_room_avatar_layout = 2131299910;
    public static int live_room_pk_terminal_pk = 2131299911;
    public static int live_room_pk_time = 2131299912;
    public static int live_room_pk_vs = 2131299913;
    /**
     * The name is used as it stands. Renaming the field changes the Java symbol but not the int
     * value, so callers compiled against the old name would break while the ID itself stays the
     * same.
     */
    public static int live_room_scrooll_tip_decorate = 2131299915;
    public static int live_room_scrooll_tip_icon = 2131299916;
    public static int live_room_sub_banner_index = 2131299918;
    public static int live_room_sub_banner_mute_iv = 2131299919;
    public static int live_room_sub_banner_play_iv = 2131299920;
    public static int live_room_sub_banner_play_layout = 2131299921;
    public static int live_room_sub_timer_layout = 2131299922;
    public static int live_room_subscribe_btn = 2131299923;
    public static int live_room_subscribe_count_down_view = 2131299924;
    public static int live_room_subscribe_des = 2131299925;
    public static int live_room_subscribe_info_title = 2131299926;
    public static int live_room_subscribe_see_detail = 2131299928;
    public static int live_room_subscribe_title_layout = 2131299929;
    public static int live_room_subscribe_viewpager2 = 2131299930;
    public static int live_room_subscribe_wait_start = 2131299931;
    public static int live_room_top_menu = 2131299932;
    public static int live_roompk_iv_vs = 2131299935;
    public static int live_roompk_panel_mine_layout = 2131299936;
    public static int live_roompk_panel_other_layout = 2131299937;
    public static int live_root = 2131299938;
    public static int live_root_container = 2131299939;
    public static int live_root_view = 2131299940;
    public static int live_rule_tv = 2131299941;
    public static int live_rv = 2131299942;
    public static int live_rv_hotword = 2131299944;
    public static int live_rv_love_pair_list = 2131299945;
    public static int live_rv_mine = 2131299946;
    public static int live_rv_package_use_detail = 2131299948;
    public static int live_rv_result = 2131299953;
    public static int live_rv_waiting_user_list = 2131299955;
    public static int live_scroll_guide_follow_tv = 2131299959;
    public static int live_scroll_guide_gradle_iv = 2131299960;
    public static int live_scroll_guide_gradle_tv = 2131299961;
    public static int live_scroll_seat_iv = 2131299962;
    public static int live_scrollview_notice = 2131299964;
    public static int live_search_btn = 2131299967;
    /**
     * This value is 2131299995 and the next field is 2131300000. The numbers keep growing past the
     * decimal digit rollover, but they stay well below Integer.MAX_VALUE (2147483647), so they are
     * positive ints and cannot overflow int.
     */
    public static int live_seat_avatar = 2131299995;
    public static int live_seat_decorate = 2131299996;
    public static int live_seat_guide = 2131299999;
    /**
     * 2131300000 is 0x7F090FA0, which is still in the same 0x7F09 package and type block as the
     * first field.
     */
    public static int live_seat_hat_iv = 2131300000;
    public static int live_seat_img_welcome = 2131300001;
    public static int live_seat_interact_gift_view = 2131300002;
    public static int live_seat_mute_iv = 2131300006;
    public static int live_seat_mute_mask = 2131300007;
    public static int live_seat_name = 2131300008;
    public static int live_seat_name_rl = 2131300009;
    public static int live_seat_name_tv = 2131300010;
    public static int live_seat_num = 2131300011;
    public static int live_seat_sound_wave = 2131300018;
    public static int live_seat_svg_view = 2131300019;
    public static int live_seat_top_layout = 2131300021;
    public static int live_seat_user_charm_layout = 2131300022;
    public static int live_seat_user_charm_value = 2131300023;
    public static int live_seat_weapon_left = 2131300024;
    public static int live_seat_weapon_right = 2131300025;
    public static int live_secondAvatar = 2131300026;
    public static int live_secondRl = 2131300027;
    public static int live_select_receiver_layout = 2131300031;
    public static int live_select_tv = 2131300032;
    public static int live_select_view = 2131300033;
    public static int live_selection_progress = 2131300034;
    public static int live_sell_iv = 2131300037;
    public static int live_sell_manage_fl = 2131300038;
    public static int live_sell_out_tv = 2131300039;
    public static int live_send = 2131300040;
    public static int live_send_blessing = 2131300041;
    public static int live_send_gift_loading = 2131300042;
    public static int live_send_text = 2131300043;
    public static int live_share_bg = 2131300051;
    public static int live_share_bg_style = 2131300052;
    public static int live_share_btn = 2131300053;
    public static int live_share_poster_bg_style = 2131300054;
    public static int live_share_poster_cover_rl = 2131300055;
    public static int live_share_poster_name = 2131300056;
    public static int live_share_poster_view_pager = 2131300057;
    public static int live_share_top = 2131300058;
    public static int live_shift_rl = 2131300059;
    public static int live_slide_clear_screen_view_stub = 2131300062;
    public static int live_slide_clear_scroll_change_view = 2131300063;
    public static int live_slide_root_view = 2131300064;
    public static int live_sound_wave_view = 2131300067;
    /**
     * Several names differ only by an underscore or a digit, such as live_space0 and live_space_0.
     * They are separate fields with separate IDs (2131300069 and 2131300070), so choosing the
     * wrong one silently targets a different view.
     */
    public static int live_space = 2131300068;
    public static int live_space0 = 2131300069;
    public static int live_space_0 = 2131300070;
    public static int live_space_1 = 2131300071;
    public static int live_space_2 = 2131300072;
    public static int live_space_3 = 2131300073;
    public static int live_space_4 = 2131300074;
    public static int live_space_5 = 2131300075;
    public static int live_space_bottom = 2131300076;
    public static int live_speaking_goods_close_iv = 2131300080;
    public static int live_speaking_goods_layout = 2131300081;
    public static int live_speed_play_tv = 2131300083;
    public static int live_sponsor_content = 2131300085;
    public static int live_sponsor_head_layout = 2131300086;
    public static int live_spring_festival = 2131300087;
    public static int live_st_ent_hourly_rank = 2131300088;
    public static int live_start_match_btn = 2131300090;
    public static int live_status_bar_space = 2131300093;
    public static int live_status_right = 2131300094;
    public static int live_status_space = 2131300095;
    public static int live_stickynavlayout_indicator = 2131300096;
    public static int live_stickynavlayout_scroll_view = 2131300097;
    public static int live_stickynavlayout_topview = 2131300098;
    public static int live_sub_banner_head = 2131300099;
    public static int live_sub_emoji_container = 2131300100;
    public static int live_super_gift_avatar = 2131300101;
    public static int live_super_gift_content = 2131300102;
    public static int live_super_gift_icon = 2131300103;
    public static int live_super_gift_name = 2131300104;
    public static int live_super_gift_send_num = 2131300105;
    public static int live_super_gift_send_tip = 2131300106;
    public static int live_super_svg = 2131300107;
    public static int live_sure_reload = 2131300108;
    public static int live_sv_menus = 2131300109;
    public static int live_switch_filter = 2131300111;
    public static int live_tab = 2131300112;
    public static int live_tab_category = 2131300113;
    public static int live_tab_enthall = 2131300114;
    public static int live_tab_indicator_red_point = 2131300115;
    public static int live_tab_type = 2131300116;
    public static int live_text = 2131300120;
    public static int live_text_desc = 2131300121;
    public static int live_theme_album = 2131300122;
    public static int live_theme_cancel_iv = 2131300123;
    public static int live_theme_container3 = 2131300124;
    public static int live_theme_container4 = 2131300125;
    public static int live_theme_content = 2131300126;
    public static int live_theme_content_edit_groups = 2131300127;
    public static int live_theme_content_groups = 2131300128;
    public static int live_theme_content_tv = 2131300129;
    public static int live_theme_edit_btn = 2131300130;
    public static int live_theme_et = 2131300131;
    public static int live_theme_image_magnify = 2131300132;
    public static int live_theme_loading_view = 2131300133;
    public static int live_theme_media_rv = 2131300134;
    public static int live_theme_save_tv = 2131300135;
    public static int live_theme_scrollview = 2131300136;
    public static int live_theme_tv = 2131300137;
    public static int live_theme_word_count_tv = 2131300138;
    public static int live_thirdAvatar = 2131300139;
    public static int live_thirdRl = 2131300140;
    public static int live_time_layout = 2131300149;
    public static int live_time_red_packet_follow = 2131300153;
    public static int live_time_red_packet_info = 2131300154;
    public static int live_time_result_tv = 2131300155;
    public static int live_time_select_arrow = 2131300158;
    public static int live_time_tv = 2131300160;
    public static int live_timed_red_packet_mark = 2131300162;
    public static int live_timing_layout = 2131300163;
    public static int live_tip_tv = 2131300164;
    public static int live_title = 2131300165;
    public static int live_title_bar = 2131300169;
    public static int live_title_bar_root = 2131300171;
    public static int live_title_content_layout = 2131300172;
    public static int live_title_layout = 2131300173;
    public static int live_title_normal = 2131300174;
    public static int live_title_setting = 2131300175;
    public static int live_title_tv = 2131300176;
    public static int live_toolbar_bg = 2131300177;
    public static int live_top = 2131300178;
    public static int live_top_area = 2131300179;
    public static int live_top_banner_expand_iv = 2131300180;
    public static int live_top_banner_rl = 2131300181;
    public static int live_top_banner_shrink_iv = 2131300182;
    public static int live_top_divider = 2131300184;
    public static int live_top_expand_banner = 2131300185;
    public static int live_top_shrink_banner = 2131300187;
    public static int live_topic_announce_overtime = 2131300190;
    public static int live_topic_announce_root_fl = 2131300191;
    public static int live_topic_announce_root_view = 2131300192;
    public static int live_topic_announce_scrollview = 2131300193;
    public static int live_topic_announce_title = 2131300194;
    public static int live_topic_cancel = 2131300195;
    public static int live_topic_confirm = 2131300196;
    public static int live_topic_error_hint = 2131300198;
    /**
     * This is the last field, and 2131300200 is the largest value in the class. No field acts as a
     * count or an end marker, so code must not treat the final value as a bound.
     */
    public static int live_topic_title = 2131300200;
}
