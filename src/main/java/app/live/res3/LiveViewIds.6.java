package app.live.res3;

// View ID constants for the live feature.
public final class LiveViewIds {

    /**
     * Each field copies its R.id value when this class is initialized. The fields are not final,
     * so they are not compile-time constants: they cannot serve as switch case labels, and a
     * change to one at runtime is seen by every reader of that field.
     */
    public static int live_iv_pk_voice = R.id.live_iv_pk_voice;

    /**
     * Each field name matches its R.id name exactly. Renaming a field here without renaming the
     * resource, or the reverse, breaks either the callers or this line.
     */
    public static int live_iv_pk_voice_audience = R.id.live_iv_pk_voice_audience;

    public static int live_iv_play = R.id.live_iv_play;

    public static int live_iv_program = R.id.live_iv_program;

    public static int live_iv_qr_code = R.id.live_iv_qr_code;

    public static int live_iv_random_name = R.id.live_iv_random_name;

    public static int live_iv_rank = R.id.live_iv_rank;

    public static int live_iv_recommend_avatar = R.id.live_iv_recommend_avatar;

    public static int live_iv_recommend_bg = R.id.live_iv_recommend_bg;

    public static int live_iv_recommend_card_avatar = R.id.live_iv_recommend_card_avatar;

    public static int live_iv_recommend_close_room = R.id.live_iv_recommend_close_room;

    public static int live_iv_recommend_follow = R.id.live_iv_recommend_follow;

    public static int live_iv_red_dot = R.id.live_iv_red_dot;

    public static int live_iv_red_packet_bg = R.id.live_iv_red_packet_bg;

    public static int live_iv_redpack = R.id.live_iv_redpack;

    public static int live_iv_reject = R.id.live_iv_reject;

    public static int live_iv_reset = R.id.live_iv_reset;

    public static int live_iv_result_icon = R.id.live_iv_result_icon;

    public static int live_iv_result_tag = R.id.live_iv_result_tag;

    public static int live_iv_right = R.id.live_iv_right;

    public static int live_iv_right_decoration = R.id.live_iv_right_decoration;

    public static int live_iv_right_decoration_dot = R.id.live_iv_right_decoration_dot;

    public static int live_iv_right_interactive = R.id.live_iv_right_interactive;

    public static int live_iv_right_interactive_dot = R.id.live_iv_right_interactive_dot;

    public static int live_iv_right_more = R.id.live_iv_right_more;

    public static int live_iv_right_more_dot = R.id.live_iv_right_more_dot;

    public static int live_iv_right_user = R.id.live_iv_right_user;

    public static int live_iv_role = R.id.live_iv_role;

    public static int live_iv_room_bg = R.id.live_iv_room_bg;

    public static int live_iv_room_gender_right = R.id.live_iv_room_gender_right;

    public static int live_iv_room_hot = R.id.live_iv_room_hot;

    public static int live_iv_room_ic = R.id.live_iv_room_ic;

    public static int live_iv_room_name_right = R.id.live_iv_room_name_right;

    public static int live_iv_rule_desc = R.id.live_iv_rule_desc;

    public static int live_iv_save_to_local = R.id.live_iv_save_to_local;

    public static int live_iv_scale = R.id.live_iv_scale;

    public static int live_iv_score_lead_anim = R.id.live_iv_score_lead_anim;

    public static int live_iv_search_clear = R.id.live_iv_search_clear;

    /**
     * The numbered select fields are separate resources. Code that steps through them by index has
     * to list all three, because nothing here groups them into an array.
     */
    public static int live_iv_select0 = R.id.live_iv_select0;

    public static int live_iv_select1 = R.id.live_iv_select1;

    public static int live_iv_select2 = R.id.live_iv_select2;

    public static int live_iv_self_avatar = R.id.live_iv_self_avatar;

    public static int live_iv_shift_play = R.id.live_iv_shift_play;

    public static int live_iv_show_post_detail = R.id.live_iv_show_post_detail;

    public static int live_iv_sound_mix_avatar = R.id.live_iv_sound_mix_avatar;

    public static int live_iv_sound_mix_checked = R.id.live_iv_sound_mix_checked;

    public static int live_iv_star_show = R.id.live_iv_star_show;

    public static int live_iv_start = R.id.live_iv_start;

    public static int live_iv_stoke = R.id.live_iv_stoke;

    public static int live_iv_subscribe = R.id.live_iv_subscribe;

    /**
     * Resource names with unusual spellings are kept as they are, because the field must match the
     * R.id name character for character.
     */
    public static int live_iv_swicth_status = R.id.live_iv_swicth_status;

    public static int live_iv_switch = R.id.live_iv_switch;

    public static int live_iv_tag = R.id.live_iv_tag;

    public static int live_iv_tag_level = R.id.live_iv_tag_level;

    public static int live_iv_tag_sex = R.id.live_iv_tag_sex;

    public static int live_iv_tag_sub_choose = R.id.live_iv_tag_sub_choose;

    public static int live_iv_title = R.id.live_iv_title;

    public static int live_iv_title_content = R.id.live_iv_title_content;

    public static int live_iv_to_be_connected = R.id.live_iv_to_be_connected;

    public static int live_iv_top_bg = R.id.live_iv_top_bg;

    public static int live_iv_topic = R.id.live_iv_topic;

    public static int live_iv_track_cover_small = R.id.live_iv_track_cover_small;

    public static int live_iv_type = R.id.live_iv_type;

    public static int live_iv_user_list = R.id.live_iv_user_list;

    public static int live_iv_vertical_slide = R.id.live_iv_vertical_slide;

    public static int live_iv_video = R.id.live_iv_video;

    public static int live_iv_video_cover = R.id.live_iv_video_cover;

    public static int live_iv_video_cover_mask = R.id.live_iv_video_cover_mask;

    public static int live_iv_wx_circle = R.id.live_iv_wx_circle;

    public static int live_iv_wx_friend = R.id.live_iv_wx_friend;

    public static int live_jump_btn = R.id.live_jump_btn;

    public static int live_kill_anim = R.id.live_kill_anim;

    public static int live_kill_score_tv = R.id.live_kill_score_tv;

    /**
     * This name is spelled exactly as its resource is, so the R.id lookup still compiles.
     */
    public static int live_ktv_sroll = R.id.live_ktv_sroll;

    public static int live_lamia_audience_first_layout = R.id.live_lamia_audience_first_layout;

    public static int live_lamia_room_container = R.id.live_lamia_room_container;

    public static int live_last_anchor_iv = R.id.live_last_anchor_iv;

    public static int live_layer_bg_user_card = R.id.live_layer_bg_user_card;

    public static int live_layout_banner = R.id.live_layout_banner;

    public static int live_layout_birthday = R.id.live_layout_birthday;

    public static int live_layout_delete = R.id.live_layout_delete;

    public static int live_layout_empty_list = R.id.live_layout_empty_list;

    public static int live_layout_host_transition_time = R.id.live_layout_host_transition_time;

    public static int live_layout_line = R.id.live_layout_line;

    public static int live_layout_line_pk = R.id.live_layout_line_pk;

    public static int live_layout_lining = R.id.live_layout_lining;

    public static int live_layout_menu = R.id.live_layout_menu;

    public static int live_layout_music = R.id.live_layout_music;

    public static int live_layout_naming = R.id.live_layout_naming;

    public static int live_layout_normal = R.id.live_layout_normal;

    public static int live_layout_pk = R.id.live_layout_pk;

    public static int live_layout_right_decoration = R.id.live_layout_right_decoration;

    public static int live_layout_right_interactive = R.id.live_layout_right_interactive;

    public static int live_layout_right_more = R.id.live_layout_right_more;

    public static int live_layout_setting = R.id.live_layout_setting;

    public static int live_layout_text_group = R.id.live_layout_text_group;

    public static int live_layout_to_be_connected = R.id.live_layout_to_be_connected;

    public static int live_layout_topic_status = R.id.live_layout_topic_status;

    public static int live_layout_user_space_top = R.id.live_layout_user_space_top;

    public static int live_layout_volume_brightness = R.id.live_layout_volume_brightness;

    public static int live_layout_waiting_anchor = R.id.live_layout_waiting_anchor;

    public static int live_lecture_msg_fl = R.id.live_lecture_msg_fl;

    public static int live_lecture_msg_iv = R.id.live_lecture_msg_iv;

    public static int live_left_avatar = R.id.live_left_avatar;

    public static int live_left_content_container = R.id.live_left_content_container;

    public static int live_left_default_container = R.id.live_left_default_container;

    public static int live_left_name = R.id.live_left_name;

    public static int live_left_progress = R.id.live_left_progress;

    public static int live_like_iv = R.id.live_like_iv;

    public static int live_like_iv_full_screen = R.id.live_like_iv_full_screen;

    public static int live_like_rl = R.id.live_like_rl;

    public static int live_like_rl_full_screen = R.id.live_like_rl_full_screen;

    public static int live_like_you_count_tv = R.id.live_like_you_count_tv;

    public static int live_line = R.id.live_line;

    public static int live_line2 = R.id.live_line2;

    public static int live_list_data = R.id.live_list_data;

    public static int live_list_view = R.id.live_list_view;

    public static int live_listview = R.id.live_listview;

    public static int live_live_ic_left_point = R.id.live_live_ic_left_point;

    public static int live_live_tv_operate_tips = R.id.live_live_tv_operate_tips;

    public static int live_living_iv = R.id.live_living_iv;

    public static int live_living_tag_ll = R.id.live_living_tag_ll;

    public static int live_ll = R.id.live_ll;

    public static int live_ll_add_photo = R.id.live_ll_add_photo;

    public static int live_ll_anchor_finish_amount_layout = R.id.live_ll_anchor_finish_amount_layout;

    public static int live_ll_anchor_finish_count_layout = R.id.live_ll_anchor_finish_count_layout;

    public static int live_ll_anchor_name = R.id.live_ll_anchor_name;

    public static int live_ll_audit_failed = R.id.live_ll_audit_failed;

    public static int live_ll_author = R.id.live_ll_author;

    public static int live_ll_beautify = R.id.live_ll_beautify;

    public static int live_ll_bottom = R.id.live_ll_bottom;

    public static int live_ll_bottom_input = R.id.live_ll_bottom_input;

    public static int live_ll_bottom_tip = R.id.live_ll_bottom_tip;

    public static int live_ll_bubble = R.id.live_ll_bubble;

    public static int live_ll_chat_chairs_waiting = R.id.live_ll_chat_chairs_waiting;

    public static int live_ll_container = R.id.live_ll_container;

    public static int live_ll_content = R.id.live_ll_content;

    public static int live_ll_fail = R.id.live_ll_fail;

    public static int live_ll_fail_course = R.id.live_ll_fail_course;

    public static int live_ll_follow_layout_official_card = R.id.live_ll_follow_layout_official_card;

    public static int live_ll_function_btns = R.id.live_ll_function_btns;

    public static int live_ll_game_control = R.id.live_ll_game_control;

    public static int live_ll_gift_count = R.id.live_ll_gift_count;

    public static int live_ll_going_audi_num = R.id.live_ll_going_audi_num;

    public static int live_ll_header_container = R.id.live_ll_header_container;

    public static int live_ll_host_container = R.id.live_ll_host_container;

    /**
     * The host container fields with numeric suffixes each point to their own resource. Adding
     * another one needs both a new resource and a new field here.
     */
    public static int live_ll_host_container2 = R.id.live_ll_host_container2;

    public static int live_ll_host_container3 = R.id.live_ll_host_container3;

    public static int live_ll_host_info = R.id.live_ll_host_info;

    public static int live_ll_host_preview_tips = R.id.live_ll_host_preview_tips;

    public static int live_ll_hot_word_layout = R.id.live_ll_hot_word_layout;

    public static int live_ll_hot_word_parent = R.id.live_ll_hot_word_parent;

    public static int live_ll_info_bar = R.id.live_ll_info_bar;

    public static int live_ll_item_audio = R.id.live_ll_item_audio;

    public static int live_ll_item_ent_party = R.id.live_ll_item_ent_party;

    public static int live_ll_live_rules = R.id.live_ll_live_rules;

    public static int live_ll_load_error = R.id.live_ll_load_error;

    public static int live_ll_menus = R.id.live_ll_menus;

    public static int live_ll_mirror = R.id.live_ll_mirror;

    public static int live_ll_mode_select = R.id.live_ll_mode_select;

    public static int live_ll_nickname = R.id.live_ll_nickname;

    public static int live_ll_online_noble = R.id.live_ll_online_noble;

    public static int live_ll_online_noble_footer = R.id.live_ll_online_noble_footer;

    public static int live_ll_online_view = R.id.live_ll_online_view;

    public static int live_ll_operation = R.id.live_ll_operation;

    public static int live_ll_pk_assign = R.id.live_ll_pk_assign;

    public static int live_ll_pk_help = R.id.live_ll_pk_help;

    public static int live_ll_pk_random = R.id.live_ll_pk_random;

    public static int live_ll_pk_score = R.id.live_ll_pk_score;

    public static int live_ll_pk_search_bar = R.id.live_ll_pk_search_bar;

    public static int live_ll_props = R.id.live_ll_props;

    public static int live_ll_recommend_auto_enter = R.id.live_ll_recommend_auto_enter;

    public static int live_ll_recommend_card_new = R.id.live_ll_recommend_card_new;

    public static int live_ll_recommend_card_previous = R.id.live_ll_recommend_card_previous;

    public static int live_ll_record_status_info_layout = R.id.live_ll_record_status_info_layout;

    public static int live_ll_refresh = R.id.live_ll_refresh;

    public static int live_ll_review = R.id.live_ll_review;

    public static int live_ll_room_living = R.id.live_ll_room_living;

    public static int live_ll_setting_reset = R.id.live_ll_setting_reset;

    public static int live_ll_star_show = R.id.live_ll_star_show;

    public static int live_ll_status_btn = R.id.live_ll_status_btn;

    public static int live_ll_switch_camera = R.id.live_ll_switch_camera;

    public static int live_ll_text_progress = R.id.live_ll_text_progress;

    public static int live_ll_title = R.id.live_ll_title;

    public static int live_ll_top = R.id.live_ll_top;

    public static int live_ll_two_buttons = R.id.live_ll_two_buttons;

    public static int live_ll_uploading = R.id.live_ll_uploading;

    public static int live_ll_video_live_tools = R.id.live_ll_video_live_tools;

    /**
     * Names with mixed case come straight from the resource names. Changing their case breaks the
     * R.id reference.
     */
    public static int live_loadFailLl = R.id.live_loadFailLl;

    public static int live_load_live_anchor_connecting = R.id.live_load_live_anchor_connecting;

    public static int live_load_live_anchor_pg = R.id.live_load_live_anchor_pg;

    public static int live_load_live_detail_pg = R.id.live_load_live_detail_pg;

    public static int live_loading_cover = R.id.live_loading_cover;

    public static int live_loading_view = R.id.live_loading_view;

    public static int live_local_function = R.id.live_local_function;

    public static int live_lock = R.id.live_lock;

    public static int live_lock_input = R.id.live_lock_input;

    public static int live_locked = R.id.live_locked;

    public static int live_locked_shadow = R.id.live_locked_shadow;

    public static int live_loginBt = R.id.live_loginBt;

    public static int live_logoutBt = R.id.live_logoutBt;

    public static int live_look = R.id.live_look;

    public static int live_look_other_all_iv = R.id.live_look_other_all_iv;

    public static int live_look_other_red_dot = R.id.live_look_other_red_dot;

    public static int live_love_center_status_arrow_iv = R.id.live_love_center_status_arrow_iv;

    public static int live_love_couple_rv = R.id.live_love_couple_rv;

    public static int live_love_result_tv = R.id.live_love_result_tv;

    public static int live_love_status = R.id.live_love_status;

    public static int live_ls_online_noble_list = R.id.live_ls_online_noble_list;

    public static int live_luck_bag = R.id.live_luck_bag;

    public static int live_lucky_gift_progress = R.id.live_lucky_gift_progress;

    public static int live_lucky_gift_shadow_view = R.id.live_lucky_gift_shadow_view;

    public static int live_luckybag_stub = R.id.live_luckybag_stub;

    public static int live_lv_live_diamond_list = R.id.live_lv_live_diamond_list;

    public static int live_lv_live_giftnum_select = R.id.live_lv_live_giftnum_select;

    public static int live_ly_container = R.id.live_ly_container;

    public static int live_magic_gift_view_bg = R.id.live_magic_gift_view_bg;

    public static int live_main_content_svga_big = R.id.live_main_content_svga_big;

    public static int live_main_content_svga_right = R.id.live_main_content_svga_right;

    public static int live_main_day = R.id.live_main_day;

    public static int live_main_hour = R.id.live_main_hour;

    public static int live_main_month_day = R.id.live_main_month_day;

    public static int live_main_text = R.id.live_main_text;

    public static int live_main_week_day = R.id.live_main_week_day;

    public static int live_manage_background = R.id.live_manage_background;

    public static int live_manage_celebration = R.id.live_manage_celebration;

    public static int live_manage_title = R.id.live_manage_title;

    public static int live_manager_dot = R.id.live_manager_dot;

    public static int live_manager_right = R.id.live_manager_right;

    public static int live_market_tv = R.id.live_market_tv;

    public static int live_marry_mode_desc_esc = R.id.live_marry_mode_desc_esc;

    public static int live_marry_mode_desc_layout = R.id.live_marry_mode_desc_layout;

    public static int live_match_result_tag_iv = R.id.live_match_result_tag_iv;

    public static int live_match_username_tv = R.id.live_match_username_tv;

    public static int live_menu_container = R.id.live_menu_container;

    public static int live_menu_item_icon = R.id.live_menu_item_icon;

    public static int live_menu_item_right_icon = R.id.live_menu_item_right_icon;

    public static int live_menu_item_round_icon = R.id.live_menu_item_round_icon;

    public static int live_menu_item_title = R.id.live_menu_item_title;

    public static int live_menu_list = R.id.live_menu_list;

    public static int live_message = R.id.live_message;

    public static int live_mic = R.id.live_mic;

    public static int live_mic_desc = R.id.live_mic_desc;

    public static int live_mic_desc_tv = R.id.live_mic_desc_tv;

    public static int live_mic_emotion_viewpager = R.id.live_mic_emotion_viewpager;

    /**
     * This spelling matches its resource name, so it stays as it is.
     */
    public static int live_mic_emtion_indicator = R.id.live_mic_emtion_indicator;

    public static int live_mic_host_camera_player = R.id.live_mic_host_camera_player;

    public static int live_mic_host_desktop_player = R.id.live_mic_host_desktop_player;

    public static int live_mic_host_sound_wave = R.id.live_mic_host_sound_wave;

    public static int live_mic_iv_audio_bg = R.id.live_mic_iv_audio_bg;

    public static int live_mic_iv_avatar = R.id.live_mic_iv_avatar;

    public static int live_mic_list = R.id.live_mic_list;

    public static int live_mic_nobody = R.id.live_mic_nobody;

    public static int live_mic_pk_name_tv = R.id.live_mic_pk_name_tv;

    public static int live_mic_pk_riv = R.id.live_mic_pk_riv;

    public static int live_mic_playView = R.id.live_mic_playView;

    public static int live_mic_preview = R.id.live_mic_preview;

    public static int live_mic_queue_recycler_view = R.id.live_mic_queue_recycler_view;

    public static int live_mic_setting = R.id.live_mic_setting;

    public static int live_mic_sound_wave = R.id.live_mic_sound_wave;

    public static int live_mic_sv = R.id.live_mic_sv;

    public static int live_mic_tabs = R.id.live_mic_tabs;

    public static int live_mic_top_clip_view = R.id.live_mic_top_clip_view;

    public static int live_mic_tv = R.id.live_mic_tv;

    public static int live_mic_user_rv = R.id.live_mic_user_rv;

    public static int live_mic_view_bg_iv = R.id.live_mic_view_bg_iv;

    public static int live_mic_view_bg_top_iv = R.id.live_mic_view_bg_top_iv;

    public static int live_mic_viewpager = R.id.live_mic_viewpager;

    public static int live_mic_wave_iv = R.id.live_mic_wave_iv;

    public static int live_mine_avatar_iv = R.id.live_mine_avatar_iv;

    public static int live_mine_btn_create_live = R.id.live_mine_btn_create_live;

    public static int live_mine_btn_customer_service = R.id.live_mine_btn_customer_service;

    public static int live_mine_btn_settings = R.id.live_mine_btn_settings;

    public static int live_mine_child_dot = R.id.live_mine_child_dot;

    public static int live_mine_child_iv = R.id.live_mine_child_iv;

    public static int live_mine_child_rl = R.id.live_mine_child_rl;

    public static int live_mine_copy_id = R.id.live_mine_copy_id;

    public static int live_mine_currency_container = R.id.live_mine_currency_container;

    public static int live_mine_diamond_count = R.id.live_mine_diamond_count;

    public static int live_mine_diamond_icon_iv = R.id.live_mine_diamond_icon_iv;

    public static int live_mine_diamond_line = R.id.live_mine_diamond_line;

    public static int live_mine_fans_tv = R.id.live_mine_fans_tv;

    public static int live_mine_following_tv = R.id.live_mine_following_tv;

    public static int live_mine_function_grid = R.id.live_mine_function_grid;

    public static int live_mine_function_icon = R.id.live_mine_function_icon;

    public static int live_mine_function_text = R.id.live_mine_function_text;

    public static int live_mine_group_tv = R.id.live_mine_group_tv;

    public static int live_mine_history_rv = R.id.live_mine_history_rv;

    public static int live_mine_history_title = R.id.live_mine_history_title;

    public static int live_mine_nav_back = R.id.live_mine_nav_back;

    public static int live_mine_no_history_tv = R.id.live_mine_no_history_tv;

    public static int live_mine_recharge_btn = R.id.live_mine_recharge_btn;

    public static int live_mine_refresh_layout = R.id.live_mine_refresh_layout;

    public static int live_mine_title_bar = R.id.live_mine_title_bar;

    public static int live_mine_title_bg = R.id.live_mine_title_bg;

    public static int live_mine_title_name_tv = R.id.live_mine_title_name_tv;

    public static int live_mine_tool_bar = R.id.live_mine_tool_bar;

    public static int live_mine_tv_create_live = R.id.live_mine_tv_create_live;

    public static int live_mine_user_id_tv = R.id.live_mine_user_id_tv;

    public static int live_mine_user_info_rv = R.id.live_mine_user_info_rv;

    public static int live_mine_username_tv = R.id.live_mine_username_tv;

    public static int live_mine_voucher_count = R.id.live_mine_voucher_count;

    public static int live_mine_voucher_icon_iv = R.id.live_mine_voucher_icon_iv;

    public static int live_mixer_list_content = R.id.live_mixer_list_content;

    public static int live_mode_panel = R.id.live_mode_panel;

    public static int live_moneyTv = R.id.live_moneyTv;

    public static int live_more_live_ll = R.id.live_more_live_ll;

    public static int live_more_live_recyclerview = R.id.live_more_live_recyclerview;

    public static int live_mp4_bg = R.id.live_mp4_bg;

    public static int live_mp4_view_bg = R.id.live_mp4_view_bg;

    public static int live_msg_tv = R.id.live_msg_tv;

    public static int live_multi_anchor_desc_tv = R.id.live_multi_anchor_desc_tv;

    public static int live_multi_anchor_iv = R.id.live_multi_anchor_iv;

    public static int live_music_close = R.id.live_music_close;

    public static int live_music_control = R.id.live_music_control;

    public static int live_music_order = R.id.live_music_order;

    public static int live_music_playing = R.id.live_music_playing;

    public static int live_music_time = R.id.live_music_time;

    public static int live_music_title = R.id.live_music_title;

    public static int live_music_title_bar = R.id.live_music_title_bar;

    /**
     * This spelling matches its resource name, so it stays as it is.
     */
    public static int live_music_volumn_seek_bar = R.id.live_music_volumn_seek_bar;

    public static int live_music_wholeRl = R.id.live_music_wholeRl;

    public static int live_mute_switch = R.id.live_mute_switch;

    public static int live_mute_tv = R.id.live_mute_tv;

    public static int live_mvp_layout = R.id.live_mvp_layout;

    public static int live_mvp_name_tv = R.id.live_mvp_name_tv;

    public static int live_myMoneyIv = R.id.live_myMoneyIv;

    public static int live_myMoneyTv = R.id.live_myMoneyTv;

    public static int live_myResultRl = R.id.live_myResultRl;

    public static int live_my_home_appBar = R.id.live_my_home_appBar;

    public static int live_my_info_layout = R.id.live_my_info_layout;

    public static int live_name = R.id.live_name;

    public static int live_nameTv = R.id.live_nameTv;

    public static int live_name_and_medal = R.id.live_name_and_medal;

    public static int live_name_line = R.id.live_name_line;

    public static int live_name_tv = R.id.live_name_tv;

    public static int live_negative_feedback_root = R.id.live_negative_feedback_root;

    public static int live_negative_feedback_rv = R.id.live_negative_feedback_rv;

    public static int live_negative_feedback_top_circle = R.id.live_negative_feedback_top_circle;

    public static int live_negative_feedback_triangle_layout_bottom = R.id.live_negative_feedback_triangle_layout_bottom;

    public static int live_negative_feedback_triangle_layout_top = R.id.live_negative_feedback_triangle_layout_top;

    public static int live_newbie_app_bar = R.id.live_newbie_app_bar;

    public static int live_newbie_back_btn = R.id.live_newbie_back_btn;

    public static int live_newbie_content_layout = R.id.live_newbie_content_layout;

    public static int live_newbie_coordinator = R.id.live_newbie_coordinator;

    public static int live_newbie_count_card = R.id.live_newbie_count_card;

    public static int live_newbie_count_label_tv = R.id.live_newbie_count_label_tv;

    public static int live_newbie_count_tv = R.id.live_newbie_count_tv;

    public static int live_newbie_get_more_tv = R.id.live_newbie_get_more_tv;

    public static int live_newbie_guide_bar = R.id.live_newbie_guide_bar;

    public static int live_newbie_guide_bar_close = R.id.live_newbie_guide_bar_close;

    public static int live_newbie_guide_bar_tv = R.id.live_newbie_guide_bar_tv;

    public static int live_newbie_header_layout = R.id.live_newbie_header_layout;

    public static int live_newbie_help_tv = R.id.live_newbie_help_tv;

    public static int live_newbie_item_already_said_hi_btn = R.id.live_newbie_item_already_said_hi_btn;

    public static int live_newbie_item_avatar_iv = R.id.live_newbie_item_avatar_iv;

    public static int live_newbie_item_gender_iv = R.id.live_newbie_item_gender_iv;

    public static int live_newbie_item_hi_badge = R.id.live_newbie_item_hi_badge;

    public static int live_newbie_item_info_container = R.id.live_newbie_item_info_container;

    public static int live_newbie_item_level_iv = R.id.live_newbie_item_level_iv;

    public static int live_newbie_item_name_tv = R.id.live_newbie_item_name_tv;

    public static int live_newbie_item_online_indicator = R.id.live_newbie_item_online_indicator;

    public static int live_newbie_item_platform_iv = R.id.live_newbie_item_platform_iv;

    public static int live_newbie_item_register_time_tv = R.id.live_newbie_item_register_time_tv;

    public static int live_newbie_item_say_hi_btn = R.id.live_newbie_item_say_hi_btn;

    public static int live_newbie_line_divider = R.id.live_newbie_line_divider;

    public static int live_newbie_list_view = R.id.live_newbie_list_view;

    public static int live_newbie_null_bg_iv = R.id.live_newbie_null_bg_iv;

    public static int live_newbie_null_ll = R.id.live_newbie_null_ll;

    public static int live_newbie_null_tips_tv = R.id.live_newbie_null_tips_tv;

    public static int live_newbie_parent_view = R.id.live_newbie_parent_view;

    public static int live_newbie_remain_label_tv = R.id.live_newbie_remain_label_tv;

    public static int live_newbie_tab_layout = R.id.live_newbie_tab_layout;

    public static int live_newbie_text_group = R.id.live_newbie_text_group;

    public static int live_newbie_title_tv = R.id.live_newbie_title_tv;

    public static int live_newbie_toolbar = R.id.live_newbie_toolbar;

    public static int live_newbie_view_pager = R.id.live_newbie_view_pager;

    public static int live_newcomer_plaza_container = R.id.live_newcomer_plaza_container;

    public static int live_newcomer_plaza_desc = R.id.live_newcomer_plaza_desc;

    public static int live_newcomer_plaza_icon = R.id.live_newcomer_plaza_icon;

    public static int live_newcomer_plaza_title = R.id.live_newcomer_plaza_title;

    public static int live_nian_beast_iv = R.id.live_nian_beast_iv;

    public static int live_nian_beast_view = R.id.live_nian_beast_view;

    public static int live_nickTv = R.id.live_nickTv;

    public static int live_nick_name_tv = R.id.live_nick_name_tv;

    public static int live_noMoneyTv = R.id.live_noMoneyTv;

    public static int live_no_body_tv = R.id.live_no_body_tv;

    public static int live_no_gift_tips = R.id.live_no_gift_tips;

    public static int live_no_header = R.id.live_no_header;

    public static int live_no_mvp_tv = R.id.live_no_mvp_tv;

    public static int live_no_network_layout = R.id.live_no_network_layout;

    public static int live_no_user_content = R.id.live_no_user_content;

    public static int live_noble_bottom = R.id.live_noble_bottom;

    public static int live_noble_enter_iv = R.id.live_noble_enter_iv;

    public static int live_noble_enter_tv = R.id.live_noble_enter_tv;

    public static int live_noble_enter_tv_small = R.id.live_noble_enter_tv_small;

    public static int live_noble_guide_iv = R.id.live_noble_guide_iv;

    public static int live_noble_icon_iv = R.id.live_noble_icon_iv;

    public static int live_noble_revenue_medal = R.id.live_noble_revenue_medal;

    public static int live_noble_text_tv = R.id.live_noble_text_tv;

    public static int live_noble_tv_enter_desc = R.id.live_noble_tv_enter_desc;

    public static int live_none_coupons_ll = R.id.live_none_coupons_ll;

    public static int live_none_goods_ll = R.id.live_none_goods_ll;

    public static int live_normal_enter_room_view = R.id.live_normal_enter_room_view;

    public static int live_normal_pk_start = R.id.live_normal_pk_start;

    public static int live_notice_scroll_view = R.id.live_notice_scroll_view;

    public static int live_notice_timer = R.id.live_notice_timer;

    public static int live_notice_tv = R.id.live_notice_tv;

    public static int live_number = R.id.live_number;

    public static int live_official_bottom_desc = R.id.live_official_bottom_desc;

    public static int live_official_bottom_timer_view = R.id.live_official_bottom_timer_view;

    public static int live_official_switch_anim_view = R.id.live_official_switch_anim_view;

    public static int live_official_time = R.id.live_official_time;

    public static int live_official_time_desc = R.id.live_official_time_desc;

    /**
     * The last field follows the same rule as the rest: it is read from R.id once, when the class
     * loads, and is not final.
     */
    public static int live_ok = R.id.live_ok;

}
