package app.live.res3;

// This file is an excerpt of a larger class holding resource identifier constants for live-room views.
// It uses no other members of the class.
public final class LiveViewIds {

    /**
     * Every value here fits in a signed int. The largest, 2131300835, is below Integer.MAX_VALUE
     * (2147483647), so none of them is negative.
     */
    public static int live_tv_result_know            = 2131300444;
    public static int live_tv_result_left            = 2131300445;
    public static int live_tv_result_right           = 2131300446;
    public static int live_tv_return_live            = 2131300447;
    public static int live_tv_revenge_pk_title       = 2131300448;
    public static int live_tv_room_gender            = 2131300449;
    public static int live_tv_room_name              = 2131300450;
    public static int live_tv_room_rule              = 2131300451;
    public static int live_tv_rule                   = 2131300452;
    public static int live_tv_save_to_local          = 2131300453;
    public static int live_tv_scale                  = 2131300454;
    /**
     * The sequence skips 2131300456 between this field and the next, so an identifier cannot be
     * worked out by adding an offset to a neighbour. Look up each field by name instead.
     */
    public static int live_tv_score                  = 2131300455;
    
    /**
     * This numbering picks up at 2131300457, one past the gap above, and then continues in steps
     * of one.
     */
    public static int live_tv_search_empty           = 2131300457;
    public static int live_tv_second                 = 2131300458;
    public static int live_tv_seek_bar_bubble        = 2131300459;
    public static int live_tv_select_live_type       = 2131300460;
    public static int live_tv_set_theme              = 2131300461;
    public static int live_tv_setting                = 2131300462;
    public static int live_tv_show_current_notice    = 2131300463;
    public static int live_tv_simple_cancel          = 2131300464;
    public static int live_tv_simple_confirm         = 2131300465;
    public static int live_tv_sound_mix_title        = 2131300466;
    public static int live_tv_star_show              = 2131300467;
    public static int live_tv_start_assign_pk        = 2131300468;
    public static int live_tv_status                 = 2131300469;
    public static int live_tv_status_btn             = 2131300470;
    public static int live_tv_sub_desc               = 2131300471;
    public static int live_tv_sub_desc0              = 2131300472;
    public static int live_tv_sub_desc1              = 2131300473;
    public static int live_tv_sub_desc2              = 2131300474;
    public static int live_tv_subscribe              = 2131300475;
    public static int live_tv_support                = 2131300476;
    public static int live_tv_switch_name            = 2131300477;
    public static int live_tv_teen_mode              = 2131300478;
    public static int live_tv_text                   = 2131300479;
    public static int live_tv_third                  = 2131300480;
    public static int live_tv_third_party_title      = 2131300481;
    public static int live_tv_time                   = 2131300482;
    public static int live_tv_time_official_loading  = 2131300483;
    public static int live_tv_tip                    = 2131300484;
    public static int live_tv_tips                   = 2131300485;
    public static int live_tv_tips_pre               = 2131300486;
    public static int live_tv_title                  = 2131300487;
    public static int live_tv_title_bg               = 2131300488;
    public static int live_tv_title_content          = 2131300489;
    public static int live_tv_topic_reject           = 2131300490;
    public static int live_tv_topic_status           = 2131300491;
    public static int live_tv_topic_timeout          = 2131300492;
    public static int live_tv_transition_desc        = 2131300493;
    public static int live_tv_unqualified            = 2131300494;
    public static int live_tv_upload_failed          = 2131300495;
    public static int live_tv_value                  = 2131300496;
    /**
     * The next field is 2131300499, not 2131300498. The run has a second gap here, so a
     * neighbour's value plus one does not give the next identifier.
     */
    public static int live_tv_video                  = 2131300497;
    /**
     * From here the values run without a break from 2131300499 to 2131300835.
     */
    public static int live_tv_voice_play_view        = 2131300499;
    public static int live_tv_voice_title            = 2131300500;
    public static int live_tv_waiting_desc           = 2131300501;
    public static int live_tv_wealth_desc            = 2131300502;
    public static int live_tv_wealth_privilege       = 2131300503;
    public static int live_tv_wish_acquire           = 2131300504;
    public static int live_tv_wish_count             = 2131300505;
    public static int live_tv_wx_circle              = 2131300506;
    public static int live_tv_wx_friend              = 2131300507;
    public static int live_type_beautify_fuctions    = 2131300508;
    public static int live_type_gift_tab             = 2131300509;
    public static int live_type_icon_iv              = 2131300510;
    public static int live_type_name_iv              = 2131300511;
    public static int live_uat                       = 2131300512;
    public static int live_ugc_iv_mic_open_or_close  = 2131300513;
    public static int live_unfollow_desc_tv          = 2131300514;
    public static int live_unfollow_iv               = 2131300515;
    public static int live_update_album_title        = 2131300516;
    public static int live_upload_rule               = 2131300517;
    public static int live_use_tv                    = 2131300518;
    public static int live_user_amount_describe      = 2131300519;
    public static int live_user_amount_tv            = 2131300520;
    public static int live_user_avatar_iv            = 2131300521;
    public static int live_user_bg_pager_item_iv     = 2131300522;
    public static int live_user_bg_vp                = 2131300523;
    public static int live_user_bg_vp_wrapper        = 2131300524;
    public static int live_user_card_at_menu         = 2131300525;
    /**
     * Several names from here on are longer than the column width used for the shorter ones, so
     * their values are no longer aligned. Only the whitespace differs; the value is still the one
     * after the equals sign.
     */
    public static int live_user_card_avatar_decorate_view = 2131300526;
    public static int live_user_card_avatar_shrink_view = 2131300527;
    public static int live_user_card_avatar_shrink_wrapper_view = 2131300528;
    public static int live_user_card_avatar_view     = 2131300529;
    public static int live_user_card_avatar_with_decorate_shrink_view = 2131300530;
    public static int live_user_card_avatar_wrapper_view = 2131300531;
    public static int live_user_card_bottom_menu     = 2131300532;
    public static int live_user_card_common_bottom_menu = 2131300533;
    public static int live_user_card_content_wrapper = 2131300534;
    public static int live_user_card_dm_menu         = 2131300535;
    public static int live_user_card_follow_and_join_fans_menu = 2131300536;
    public static int live_user_card_forbidden_view  = 2131300537;
    public static int live_user_card_invite_mic_menu = 2131300538;
    public static int live_user_card_jump_room_menu  = 2131300539;
    public static int live_user_card_load_retry      = 2131300540;
    public static int live_user_card_loading         = 2131300541;
    public static int live_user_card_manage_view     = 2131300542;
    public static int live_user_card_no_network      = 2131300543;
    public static int live_user_card_noble_skin_decorate = 2131300544;
    public static int live_user_card_outside_view    = 2131300545;
    public static int live_user_card_outside_view_2  = 2131300546;
    public static int live_user_card_pgc_invite_mic_menu = 2131300547;
    public static int live_user_card_report_view     = 2131300548;
    public static int live_user_card_scroll_content  = 2131300549;
    public static int live_user_card_scroll_view     = 2131300550;
    public static int live_user_card_send_gift_menu  = 2131300551;
    public static int live_user_card_tool_bar_bottom_edge_line = 2131300552;
    public static int live_user_card_top_edge_line   = 2131300553;
    public static int live_user_card_top_menu        = 2131300554;
    public static int live_user_card_ugc_bottom_menu = 2131300555;
    public static int live_user_card_ugc_bottom_menu_rc = 2131300556;
    public static int live_user_chat_tv              = 2131300557;
    public static int live_user_follow_view          = 2131300558;
    public static int live_user_id_tv                = 2131300559;
    public static int live_user_info_arrow_iv        = 2131300560;
    public static int live_user_info_auditing_tv     = 2131300561;
    public static int live_user_info_content_tv      = 2131300562;
    public static int live_user_info_description     = 2131300563;
    public static int live_user_info_description_arrow_down = 2131300564;
    public static int live_user_info_description_parent = 2131300565;
    public static int live_user_info_divider         = 2131300566;
    public static int live_user_info_invite_code_title = 2131300567;
    public static int live_user_info_label_flow      = 2131300568;
    public static int live_user_info_label_title     = 2131300569;
    public static int live_user_info_medal_layout    = 2131300570;
    public static int live_user_info_pet_layout      = 2131300571;
    public static int live_user_info_sv              = 2131300572;
    public static int live_user_info_title_bar_title = 2131300573;
    public static int live_user_info_title_tv        = 2131300574;
    public static int live_user_iv                   = 2131300575;
    public static int live_user_manage_title         = 2131300576;
    public static int live_user_manager_list_view    = 2131300577;
    public static int live_user_nickname_tv          = 2131300578;
    public static int live_user_nickname_tv_ll       = 2131300579;
    public static int live_user_noble_medal          = 2131300580;
    public static int live_user_on_mic_avatar        = 2131300581;
    public static int live_user_on_mic_name          = 2131300582;
    public static int live_user_rule                 = 2131300583;
    public static int live_user_space_address_layout = 2131300584;
    public static int live_user_space_appBar         = 2131300585;
    public static int live_user_space_avatar_title   = 2131300586;
    public static int live_user_space_back           = 2131300587;
    public static int live_user_space_bottom_create_dynamic_btn = 2131300588;
    public static int live_user_space_bottom_create_dynamic_icon = 2131300589;
    public static int live_user_space_bottom_create_dynamic_text = 2131300590;
    public static int live_user_space_bottom_layout  = 2131300591;
    public static int live_user_space_edit_iv        = 2131300592;
    public static int live_user_space_fl_in_living_process = 2131300593;
    public static int live_user_space_fl_in_living_process_title = 2131300594;
    public static int live_user_space_head_layout    = 2131300595;
    public static int live_user_space_iv_live_gif    = 2131300596;
    public static int live_user_space_iv_live_gif_title = 2131300597;
    public static int live_user_space_iv_live_stoke  = 2131300598;
    public static int live_user_space_iv_live_stoke_title = 2131300599;
    public static int live_user_space_living_lottie_head = 2131300600;
    public static int live_user_space_living_lottie_head_title = 2131300601;
    public static int live_user_space_mask           = 2131300602;
    public static int live_user_space_more           = 2131300603;
    public static int live_user_space_nickname_title = 2131300604;
    public static int live_user_space_revenue_medal_view = 2131300605;
    public static int live_user_space_round_bg       = 2131300606;
    public static int live_user_space_title_avatar_layout = 2131300607;
    public static int live_user_space_title_bar      = 2131300608;
    public static int live_user_space_title_bar_bg_iv = 2131300609;
    public static int live_user_space_voice_duration = 2131300610;
    public static int live_user_space_voice_label    = 2131300611;
    public static int live_user_space_voice_play     = 2131300612;
    public static int live_user_space_voice_wave     = 2131300613;
    public static int live_user_verify_view          = 2131300614;
    public static int live_user_voice_record_bg_iv   = 2131300615;
    public static int live_user_voice_record_des     = 2131300616;
    public static int live_user_voice_record_iv      = 2131300617;
    public static int live_user_voice_record_title   = 2131300618;
    public static int live_user_wealth_grade_layout  = 2131300619;
    public static int live_user_wealth_medal         = 2131300620;
    public static int live_userinfo_title_fl         = 2131300621;
    public static int live_verify_view               = 2131300622;
    public static int live_vertical_slide            = 2131300623;
    public static int live_vertical_slide_bg         = 2131300624;
    public static int live_vertical_slide_content    = 2131300625;
    public static int live_vf                        = 2131300626;
    public static int live_video_bg_bottom_view      = 2131300627;
    public static int live_video_bg_seekbar_tips_view = 2131300628;
    public static int live_video_bg_top_view         = 2131300629;
    public static int live_video_bottom_create_layout = 2131300630;
    public static int live_video_btn_auth_join       = 2131300631;
    public static int live_video_btn_trysee_guide_login = 2131300632;
    public static int live_video_chat_room_bottom_bar_layout = 2131300633;
    public static int live_video_close_iv            = 2131300634;
    public static int live_video_count_down_des      = 2131300635;
    public static int live_video_count_down_title    = 2131300636;
    public static int live_video_course_loading      = 2131300637;
    public static int live_video_course_loading_wave = 2131300638;
    public static int live_video_duration            = 2131300639;
    public static int live_video_emoji_iv            = 2131300640;
    public static int live_video_emotion_input_view  = 2131300641;
    public static int live_video_fans_fl             = 2131300642;
    public static int live_video_finish_rl           = 2131300643;
    public static int live_video_finish_tv           = 2131300644;
    public static int live_video_forbid_iv           = 2131300645;
    public static int live_video_header              = 2131300646;
    public static int live_video_header_notice_iv    = 2131300647;
    public static int live_video_header_notice_new_tv = 2131300648;
    public static int live_video_header_title_tv     = 2131300649;
    public static int live_video_header_title_tv_wrapper = 2131300650;
    public static int live_video_host_create_edit    = 2131300651;
    public static int live_video_hybrid_layout       = 2131300652;
    public static int live_video_ic_normal_iv        = 2131300653;
    public static int live_video_indicator           = 2131300654;
    public static int live_video_input_iv            = 2131300655;
    public static int live_video_iv_bg_push          = 2131300656;
    /**
     * The "6" and "1" are part of the name as it stands and are not parsed anywhere in this class.
     */
    public static int live_video_layer_6_rl_clear_1  = 2131300657;
    public static int live_video_ll_auth_check       = 2131300658;
    public static int live_video_ll_status           = 2131300659;
    public static int live_video_ll_wait             = 2131300660;
    public static int live_video_loading             = 2131300661;
    public static int live_video_loading_view        = 2131300662;
    public static int live_video_mic_info_view       = 2131300663;
    public static int live_video_noble_enter_layout  = 2131300664;
    public static int live_video_notice_tv           = 2131300665;
    public static int live_video_personal_finish_tv  = 2131300666;
    public static int live_video_play                = 2131300667;
    public static int live_video_playback_tips_rl    = 2131300668;
    public static int live_video_player              = 2131300669;
    public static int live_video_player_window_controller = 2131300670;
    public static int live_video_preview             = 2131300671;
    public static int live_video_progress_text       = 2131300672;
    public static int live_video_recommend_iv        = 2131300673;
    public static int live_video_recommend_rl        = 2131300674;
    public static int live_video_recommend_rv        = 2131300675;
    public static int live_video_recommend_status_iv = 2131300676;
    public static int live_video_recommend_status_tv = 2131300677;
    public static int live_video_recommend_sub_tv    = 2131300678;
    public static int live_video_recommend_title_tv  = 2131300679;
    public static int live_video_recommend_tv        = 2131300680;
    public static int live_video_retry_course_tv     = 2131300681;
    public static int live_video_retry_tv            = 2131300682;
    public static int live_video_review_tv           = 2131300683;
    public static int live_video_rl_header           = 2131300684;
    public static int live_video_rl_live_status      = 2131300685;
    /**
     * The eight layer fields run from _1_ to _8_ with consecutive values from 2131300686 to
     * 2131300693. The number in each name matches its position in that run, but nothing in this
     * class enforces that match.
     */
    public static int live_video_room_layer_1_fl     = 2131300686;
    public static int live_video_room_layer_2_fl     = 2131300687;
    public static int live_video_room_layer_3_fl     = 2131300688;
    public static int live_video_room_layer_4_fl     = 2131300689;
    public static int live_video_room_layer_5_fl     = 2131300690;
    public static int live_video_room_layer_6_fl     = 2131300691;
    public static int live_video_room_layer_7_fl     = 2131300692;
    public static int live_video_room_layer_8_fl     = 2131300693;
    public static int live_video_root_loading        = 2131300694;
    public static int live_video_seek_bar            = 2131300695;
    public static int live_video_shift_guide_tv      = 2131300696;
    public static int live_video_shift_seek_bar      = 2131300697;
    public static int live_video_tips_duration_tv    = 2131300698;
    public static int live_video_tips_seek_bar       = 2131300699;
    public static int live_video_tips_total_duration_tv = 2131300700;
    public static int live_video_trysee_info_fl      = 2131300701;
    public static int live_video_tv_content_push     = 2131300702;
    public static int live_video_tv_course_loding    = 2131300703;
    public static int live_video_tv_desc             = 2131300704;
    public static int live_video_tv_livetype_tag     = 2131300705;
    public static int live_video_tv_tips             = 2131300706;
    public static int live_video_tv_trysee_count_down = 2131300707;
    public static int live_video_tv_trysee_end_guide_buy = 2131300708;
    public static int live_video_vp_recommend        = 2131300709;
    public static int live_view_click                = 2131300710;
    public static int live_view_divider              = 2131300711;
    public static int live_view_empty                = 2131300712;
    public static int live_view_first                = 2131300713;
    public static int live_view_forth                = 2131300714;
    public static int live_view_host_user_info_container = 2131300715;
    public static int live_view_item                 = 2131300716;
    public static int live_view_line                 = 2131300717;
    /**
     * The nine fields in this block are ordered by the spelling of their names, not by the number
     * words in them. For example, live_view_nine_eight (2131300718) comes before
     * live_view_nine_first (2131300720). Code that needs them in numeric order has to list them
     * itself rather than rely on their values.
     */
    public static int live_view_nine_eight           = 2131300718;
    public static int live_view_nine_fire            = 2131300719;
    public static int live_view_nine_first           = 2131300720;
    public static int live_view_nine_forth           = 2131300721;
    public static int live_view_nine_nine            = 2131300722;
    public static int live_view_nine_second          = 2131300723;
    public static int live_view_nine_seven           = 2131300724;
    public static int live_view_nine_six             = 2131300725;
    public static int live_view_nine_third           = 2131300726;
    
    /**
     * Numbering continues straight on from 2131300726 above; the blank line before this field does
     * not mark a gap.
     */
    public static int live_view_online_header        = 2131300727;
    public static int live_view_pager                = 2131300728;
    public static int live_view_pk_bar_left          = 2131300729;
    public static int live_view_pk_bar_right         = 2131300730;
    public static int live_view_pk_contribute        = 2131300731;
    public static int live_view_pk_rank_contribute   = 2131300732;
    public static int live_view_repeat_num           = 2131300733;
    public static int live_view_ripple               = 2131300734;
    public static int live_view_second               = 2131300735;
    public static int live_view_third                = 2131300736;
    public static int live_view_top_empty            = 2131300737;
    public static int live_view_video_bottom_shape   = 2131300738;
    public static int live_view_wealth_level         = 2131300739;
    public static int live_vip_price_tv              = 2131300740;
    public static int live_voice_empty_bg_iv         = 2131300741;
    public static int live_voice_ll                  = 2131300742;
    public static int live_voice_play_root           = 2131300743;
    public static int live_voice_play_view_bg        = 2131300744;
    public static int live_voice_play_view_ll        = 2131300745;
    public static int live_voice_re_record_iv        = 2131300746;
    public static int live_voice_re_record_tv        = 2131300747;
    public static int live_voice_record_des          = 2131300748;
    public static int live_voice_record_save_iv      = 2131300749;
    public static int live_voice_record_save_tv      = 2131300750;
    public static int live_voice_review_tv           = 2131300751;
    public static int live_voice_volumn_seek_bar     = 2131300752;
    public static int live_vote                      = 2131300753;
    public static int live_vote_big_anim             = 2131300754;
    public static int live_vote_stub                 = 2131300755;
    public static int live_voucher_pop_des           = 2131300756;
    public static int live_vp_beautify               = 2131300757;
    public static int live_vp_content                = 2131300758;
    public static int live_vs_gift_info              = 2131300759;
    public static int live_vs_img                    = 2131300760;
    public static int live_vs_layout                 = 2131300761;
    public static int live_vs_none_noble             = 2131300762;
    public static int live_vs_official_anim          = 2131300763;
    public static int live_vs_official_host_transition = 2131300764;
    public static int live_vs_official_second_layout = 2131300765;
    public static int live_vs_online_noble_list      = 2131300766;
    public static int live_vs_pk                     = 2131300767;
    public static int live_vs_pk_gift_guide          = 2131300768;
    /**
     * This name mixes camelCase into the snake_case pattern. References must use it exactly as
     * written.
     */
    public static int live_waitLineIv                = 2131300769;
    public static int live_wait_mic_list             = 2131300770;
    public static int live_wait_mic_list_layout      = 2131300771;
    public static int live_wait_mic_list_num         = 2131300772;
    public static int live_waiting_list_tv           = 2131300773;
    public static int live_weal_content_tv           = 2131300774;
    public static int live_weal_desc_tv              = 2131300775;
    public static int live_weal_iv                   = 2131300776;
    public static int live_webp_bloom_layout         = 2131300777;
    public static int live_webp_gift_view            = 2131300778;
    public static int live_webview                   = 2131300779;
    public static int live_webview_close             = 2131300780;
    public static int live_white                     = 2131300781;
    public static int live_winning_cnt_tv            = 2131300782;
    public static int live_winning_rank_iv           = 2131300783;
    public static int liveanchor_close_items_rv      = 2131300784;
    /**
     * This name contains a double underscore, and references must spell it that way.
     */
    public static int liveanchor_close_room__close_now = 2131300785;
    public static int liveanchor_close_room_no_close = 2131300786;
    public static int liveanchor_countdown           = 2131300787;
    public static int liveanchor_header_owner_icon_layout = 2131300788;
    public static int liveanchor_item_close_des      = 2131300789;
    public static int liveanchor_item_close_iv       = 2131300790;
    public static int liveanchor_item_close_title    = 2131300791;
    public static int liveanchor_iv_ai_helper        = 2131300792;
    public static int liveanchor_iv_ai_helper_dot    = 2131300793;
    public static int liveanchor_iv_ai_helper_rl     = 2131300794;
    public static int liveanchor_ll_official_hot_num = 2131300795;
    public static int liveanchor_ll_official_like_num = 2131300796;
    public static int liveanchor_ll_official_people   = 2131300797;
    public static int liveanchor_title_layout        = 2131300798;
    public static int liveanchor_tv_official_hot_num = 2131300799;
    public static int liveanchor_tv_official_like_num = 2131300800;
    public static int liveanchor_tv_official_people_num = 2131300801;
    public static int liveanchor_vs_official_second_layout = 2131300802;
    public static int liveaudi_anchor_name_tv        = 2131300803;
    public static int liveaudi_follow_view           = 2131300804;
    public static int liveaudi_header_owner_icon     = 2131300805;
    public static int liveaudi_iv_official_video_icon = 2131300806;
    public static int liveaudi_iv_official_video_program = 2131300807;
    public static int liveaudi_official_fans_layout_bg = 2131300808;
    public static int liveaudi_room_loading_layer    = 2131300809;
    public static int liveaudi_room_video_mic_container = 2131300810;
    public static int liveaudi_timing_layout          = 2131300811;
    public static int liveaudi_video_official_anchor_view = 2131300812;
    public static int liveaudi_video_official_program = 2131300813;
    public static int liveaudi_video_player_space     = 2131300814;
    public static int liveaudie_icon_shinning_iv      = 2131300815;
    public static int liveaudie_return_previous_room_layout = 2131300816;
    /**
     * These two names use camelCase, unlike the fields around them, so code has to reference them
     * exactly as spelled.
     */
    public static int calravioHeaderFirstLine     = 2131300817;
    public static int calravioHeaderSecondLine    = 2131300818;
    public static int calravio_home_item1_fold    = 2131300819;
    public static int calravio_home_item2_fold    = 2131300820;
    public static int calravio_room_chat_expand_btn = 2131300821;
    public static int calravio_tv_official_hot_num = 2131300822;
    public static int livebiz_user_photo_album        = 2131300823;
    public static int livecomm_ai_remark_view         = 2131300824;
    public static int livecomm_bg_block_auto_jump     = 2131300825;
    public static int livecomm_bg_block_countdown     = 2131300826;
    public static int livecomm_bg_picker_item         = 2131300827;
    public static int livecomm_big_red_packet_img     = 2131300828;
    public static int livecomm_big_red_packet_name    = 2131300829;
    public static int livecomm_big_red_packet_super_amount = 2131300830;
    public static int livecomm_big_red_packet_super_ext = 2131300831;
    public static int livecomm_bottom_placeholder     = 2131300832;
    public static int livecomm_bullet_des_rl          = 2131300833;
    public static int livecomm_chat_list_container    = 2131300834;
    public static int livecomm_chat_list_fans_card_custom_icon = 2131300835;

}
