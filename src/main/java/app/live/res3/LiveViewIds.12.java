package app.live.res3;

// View resource ID constants.
public final class LiveViewIds {
  /**
   * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte, type byte, then
   * entry index. 2131301960 is 0x7F091648, so package 0x7F, type 0x09, entry 0x1648. Every ID in
   * this class shares the 0x7F09 prefix, so changing any one number breaks the match with the
   * compiled resource table. Lookups with that ID then return null or bind the wrong view.
   */
  public static int ptr_ui_footer_loading_bar = 2131301960;
  /**
   * IDs rise with the names in alphabetical order but are not contiguous. This one is 2131301961,
   * and the next shown is 2131301966, leaving a gap of four. Never derive one ID from another by
   * adding an offset; always read the named field.
   */
  public static int ptr_ui_footer_loading_tv = 2131301961;
  public static int pull_to_refresh_image = 2131301966;
  public static int pull_to_refresh_progress = 2131301967;
  public static int pull_to_refresh_sub_text = 2131301968;
  public static int pull_to_refresh_text = 2131301969;
  public static int radar_view = 2131301970;
  public static int radio = 2131301971;
  public static int rank_content = 2131301972;
  public static int rank_status_content = 2131301973;
  public static int rc_audio_state_image = 2131301975;
  public static int rc_audio_state_text = 2131301976;
  public static int rc_audio_timer = 2131301977;
  /**
   * Names with a double underscore are distinct identifiers in their own right. They are not a
   * prefix plus a separately resolved suffix.
   */
  public static int read_adapter__databinding_support = 2131301978;
  public static int read_adapter__dragging_support = 2131301979;
  public static int read_adapter__swiping_support = 2131301980;
  public static int read_adapter__viewholder_support = 2131301981;
  public static int read_adapter_ex_header = 2131301982;
  public static int receiver_avatar_iv = 2131301983;
  public static int receiver_gv = 2131301984;
  public static int receiver_switch_iv = 2131301985;
  public static int rectangle = 2131301986;
  public static int rectangles = 2131301987;
  public static int recycler_gravity_center_horizontal = 2131301988;
  public static int recycler_gravity_left = 2131301989;
  public static int recycler_gravity_right = 2131301990;
  public static int recycler_horizontal = 2131301991;
  public static int recycler_vertical = 2131301992;
  public static int recycler_view = 2131301993;
  public static int red = 2131301994;
  public static int red_packet_rain_count_tv = 2131301995;
  public static int red_packet_rain_iv = 2131301996;
  public static int reload_btn = 2131301997;
  public static int repeat = 2131301998;
  /**
   * Several names here match identifiers that shared Android libraries also declare. If this class
   * is merged with those, the numbers must stay equal to the ones the libraries were built
   * against.
   */
  public static int report_drawn = 2131301999;
  public static int restart = 2131302000;
  public static int result_tv = 2131302001;
  public static int reverse = 2131302002;
  public static int reverseSawtooth = 2131302003;
  public static int rg_tabs = 2131302004;
  public static int right = 2131302005;
  public static int rightBtn = 2131302006;
  public static int rightToLeft = 2131302007;
  public static int right_btn = 2131302009;
  public static int right_cl = 2131302010;
  public static int right_egg_progress_tv = 2131302011;
  public static int right_fill = 2131302012;
  public static int right_fit = 2131302013;
  public static int right_icon = 2131302014;
  public static int right_iv = 2131302015;
  public static int right_progress_tv = 2131302016;
  public static int right_side = 2131302017;
  public static int right_stoke_bg = 2131302018;
  public static int right_success_bg = 2131302019;
  public static int risk_item_rv = 2131302021;
  public static int risk_list = 2131302022;
  public static int rl_add_bg = 2131302023;
  public static int rl_dialog_content = 2131302024;
  public static int rl_face_liveness_guide_main = 2131302025;
  public static int rl_face_liveness_image = 2131302026;
  public static int rl_live_head = 2131302027;
  public static int rl_loading_close = 2131302028;
  public static int rl_status_tips = 2131302030;
  public static int rl_text_container = 2131302031;
  public static int rl_top_bar = 2131302032;
  public static int rl_unqualified = 2131302033;
  public static int room_avatar_iv = 2131302055;
  public static int root = 2131302056;
  /**
   * rootRl, rootview and root are three separate IDs: 2131302057, 2131302058 and 2131302056. A
   * layout that uses one will not be found by looking up another.
   */
  public static int rootRl = 2131302057;
  public static int rootview = 2131302058;
  public static int rotate_scroll_wheel = 2131302060;
  public static int rounded = 2131302061;
  public static int row_index_key = 2131302063;
  public static int rtl = 2131302064;
  public static int rv_topbar = 2131302065;
  public static int save_non_transition_alpha = 2131302066;
  public static int save_overlay_view = 2131302067;
  public static int sawtooth = 2131302068;
  public static int sb__action = 2131302069;
  public static int sb__content = 2131302070;
  public static int sb__divider = 2131302071;
  public static int sb__icon = 2131302072;
  public static int sb__inner = 2131302073;
  public static int sb__shadow = 2131302074;
  public static int sb__space = 2131302075;
  public static int sb__text = 2131302076;
  public static int scale = 2131302077;
  public static int scale_iv = 2131302078;
  public static int scale_scroll_wheel = 2131302079;
  public static int screen = 2131302080;
  public static int scrollIndicatorDown = 2131302082;
  public static int scrollIndicatorUp = 2131302083;
  /**
   * scrollView (2131302084) and scrollview (2131302090) differ only in letter case. Java treats
   * them as different fields with different values, so pick the one the layout actually declares.
   */
  public static int scrollView = 2131302084;
  public static int scroll_forever = 2131302085;
  public static int scroll_hot_word_layout_wrapper = 2131302086;
  public static int scroll_layout = 2131302087;
  public static int scroll_specific = 2131302088;
  public static int scrollable = 2131302089;
  public static int scrollview = 2131302090;
  public static int search = 2131302091;
  public static int search_badge = 2131302092;
  public static int search_bar = 2131302093;
  public static int search_button = 2131302094;
  public static int search_close_btn = 2131302095;
  public static int search_content_rl = 2131302096;
  public static int search_divider = 2131302097;
  public static int search_edit_frame = 2131302098;
  public static int search_go_btn = 2131302099;
  public static int search_mag_icon = 2131302100;
  public static int search_plate = 2131302101;
  public static int search_record = 2131302102;
  public static int search_record_rv = 2131302103;
  public static int search_src_text = 2131302104;
  public static int search_voice_btn = 2131302105;
  public static int seat_preside_container = 2131302106;
  public static int segment_line = 2131302107;
  public static int select_dialog_listview = 2131302108;
  public static int select_expression = 2131302109;
  public static int select_receiver_desc_tv = 2131302110;
  public static int select_receiver_title_tv = 2131302111;
  public static int select_talk = 2131302112;
  public static int selected = 2131302113;
  public static int selection_type = 2131302114;
  public static int send_comment = 2131302115;
  public static int send_text = 2131302116;
  public static int sharePanelView = 2131302117;
  public static int share_img = 2131302118;
  public static int shortcut = 2131302119;
  public static int shrink = 2131302123;
  public static int sin = 2131302124;
  public static int size_layout = 2131302125;
  public static int slide = 2131302127;
  public static int small_count_down_tv = 2131302129;
  public static int small_layout = 2131302130;
  public static int small_nian_beast_svga = 2131302131;
  public static int snackbar_action = 2131302132;
  public static int snackbar_text = 2131302133;
  public static int software = 2131302136;
  public static int spacer = 2131302137;
  /**
   * Tag keys like this one are passed as the key to View.setTag(int, Object). That method rejects
   * keys whose top byte is below 2, and this value's top byte is 0x7F, so it is accepted. Do not
   * replace such a key with a small literal int, or setTag throws IllegalArgumentException.
   */
  public static int special_effects_controller_view_tag = 2131302138;
  public static int spline = 2131302139;
  public static int split_action_bar = 2131302140;
  public static int spread = 2131302141;
  public static int spread_inside = 2131302142;
  public static int square = 2131302143;
  public static int src_atop = 2131302144;
  public static int src_in = 2131302145;
  public static int src_over = 2131302146;
  public static int srl_classics_arrow = 2131302147;
  public static int srl_classics_progress = 2131302148;
  public static int srl_classics_title = 2131302149;
  public static int srl_tag = 2131302150;
  public static int standard = 2131302151;
  public static int start = 2131302152;
  public static int startHorizontal = 2131302153;
  public static int startToEnd = 2131302154;
  public static int startVertical = 2131302155;
  public static int start_mic_pk_btn = 2131302156;
  public static int start_pk_btn = 2131302157;
  public static int state_aspect_ratio = 2131302158;
  public static int state_rotate = 2131302159;
  public static int state_scale = 2131302160;
  public static int staticLayout = 2131302161;
  public static int staticPostLayout = 2131302162;
  public static int statusBarSpace = 2131302163;
  public static int status_bar_latest_event_content = 2131302164;
  public static int statusbarutil_fake_status_bar_view = 2131302165;
  public static int statusbarutil_translucent_view = 2131302166;
  public static int step_view = 2131302167;
  public static int steps_indicator = 2131302168;
  public static int stop = 2131302169;
  public static int stretch = 2131302170;
  public static int stubView = 2131302172;
  public static int subTitleTv = 2131302173;
  public static int submenuarrow = 2131302174;
  public static int submit_area = 2131302175;
  public static int svga_view = 2131302176;
  public static int tabMode = 2131302177;
  /**
   * The tab_* IDs lie in one run from 2131302178 to 2131302183. Code that treats them as a range
   * would break as soon as an entry is inserted between them, so compare each ID by name.
   */
  public static int tab_dynamic = 2131302178;
  public static int tab_home_page = 2131302179;
  public static int tab_layout = 2131302180;
  public static int tab_make_friend = 2131302181;
  public static int tab_message = 2131302182;
  public static int tab_myspace_and_listen = 2131302183;
  /**
   * The tag_* fields run from 2131302184 to 2131302197 and are used as keys for per-view stored
   * objects, not as IDs of inflated views. Two different tag keys must never share a value, or one
   * stored object overwrites the other on the same view.
   */
  public static int tag_accessibility_actions = 2131302184;
  public static int tag_accessibility_clickable_spans = 2131302185;
  public static int tag_accessibility_heading = 2131302186;
  public static int tag_accessibility_pane_title = 2131302187;
  public static int tag_on_apply_window_listener = 2131302188;
  public static int tag_on_receive_content_listener = 2131302189;
  public static int tag_on_receive_content_mime_types = 2131302190;
  public static int tag_progress = 2131302191;
  public static int tag_screen_reader_focusable = 2131302192;
  public static int tag_state_description = 2131302193;
  public static int tag_transition_group = 2131302194;
  public static int tag_unhandled_key_event_manager = 2131302195;
  public static int tag_unhandled_key_listeners = 2131302196;
  public static int tag_window_insets_animation_callback = 2131302197;
  public static int task_name_tv = 2131302198;
  public static int task_result_tv = 2131302199;
  /**
   * text (2131302200) and text2 (2131302201) are adjacent, but 2131302202 and 2131302203 are not
   * present here. Any loop over a numeric span would hit unlisted entries.
   */
  public static int text = 2131302200;
  public static int text2 = 2131302201;
  public static int textSpacerNoButtons = 2131302204;
  public static int textSpacerNoTitle = 2131302205;
  public static int text_input_end_icon = 2131302211;
  public static int text_input_error_icon = 2131302212;
  public static int text_input_start_icon = 2131302213;
  public static int text_tip = 2131302215;
  public static int text_view_crop = 2131302216;
  public static int text_view_rotate = 2131302217;
  public static int text_view_scale = 2131302218;
  public static int textinput_counter = 2131302219;
  public static int textinput_error = 2131302220;
  public static int textinput_helper_text = 2131302221;
  public static int textinput_placeholder = 2131302222;
  public static int textinput_prefix_text = 2131302223;
  public static int textinput_suffix_text = 2131302224;
  public static int theme_card_container = 2131302225;
  public static int theme_content_tv = 2131302226;
  public static int theme_content_what_iv = 2131302227;
  public static int theme_edit_content_tv = 2131302228;
  public static int theme_qa_iv = 2131302229;
  public static int theme_switch = 2131302230;
  public static int third_app_dl_progress_text = 2131302231;
  public static int third_app_dl_progressbar = 2131302232;
  public static int third_app_warn_text = 2131302233;
  public static int time = 2131302234;
  public static int time_first_btn = 2131302235;
  public static int time_second_btn = 2131302236;
  public static int time_third_btn = 2131302237;
  public static int title = 2131302238;
  public static int titleDividerNoCustom = 2131302239;
  public static int titleTv = 2131302240;
  public static int title_bar = 2131302241;
  public static int title_bar_divide = 2131302242;
  public static int title_border = 2131302243;
  public static int title_template = 2131302244;
  public static int title_tv = 2131302245;
  public static int toolbar = 2131302247;
  public static int toolbar_title = 2131302248;
  public static int top = 2131302249;
  public static int topPanel = 2131302250;
  public static int top_fill = 2131302251;
  public static int top_filter = 2131302252;
  public static int top_fit = 2131302253;
  public static int top_layout = 2131302254;
  public static int touch_outside = 2131302255;
  /**
   * The trace_* fields run from 2131302256 to 2131302290. Those named trace_id_key_* and
   * trace_record_* read like view-tag keys, so the setTag key rule above applies to them as well.
   */
  public static int trace_choose_trace_environment = 2131302256;
  public static int trace_choose_xlog_environment = 2131302257;
  public static int trace_for_exposure = 2131302258;
  public static int trace_for_exposure_key = 2131302259;
  public static int trace_id_key_bind_data_callback = 2131302260;
  public static int trace_id_key_bind_page_data_bundle = 2131302261;
  public static int trace_id_key_bind_page_data_callback = 2131302262;
  public static int trace_id_key_bind_trace_data = 2131302263;
  public static int trace_id_key_for_fragment_status = 2131302264;
  public static int trace_id_key_for_mark = 2131302265;
  public static int trace_id_key_for_page_traceid = 2131302266;
  public static int trace_id_key_for_page_trackid = 2131302267;
  public static int trace_id_key_for_view_ubt_source = 2131302268;
  public static int trace_id_key_has_multi_same_sub_view = 2131302269;
  public static int trace_id_key_is_lock_screen = 2131302270;
  public static int trace_id_key_is_same_view = 2131302271;
  public static int trace_id_key_pop_class_name = 2131302272;
  public static int trace_log_tag = 2131302273;
  public static int trace_mark_view_is_page_root_view = 2131302274;
  public static int trace_mark_window_is_dialog_or_pp_view = 2131302275;
  public static int trace_record_fragment_id = 2131302276;
  public static int trace_record_fragment_title = 2131302277;
  public static int trace_record_layout_file_id = 2131302278;
  public static int trace_record_module_type = 2131302279;
  public static int trace_record_page_class_current = 2131302280;
  public static int trace_switch_ksh_trace_data_debug = 2131302281;
  public static int trace_switch_ksh_trace_debug = 2131302282;
  public static int trace_trace_debug = 2131302283;
  public static int trace_trace_release = 2131302284;
  public static int trace_trace_uat = 2131302285;
  public static int trace_tv_close_dialog = 2131302286;
  public static int trace_tv_trace_clear_cache = 2131302287;
  public static int trace_xlog_debug = 2131302288;
  public static int trace_xlog_release = 2131302289;
  public static int trace_xlog_uat = 2131302290;
  /**
   * The transition_* values 2131302293 to 2131302297 follow a gap after 2131302290. Their order
   * relative to other groups carries no meaning.
   */
  public static int transition_current_scene = 2131302293;
  public static int transition_layout_save = 2131302294;
  public static int transition_position = 2131302295;
  public static int transition_scene_layoutid_cache = 2131302296;
  public static int transition_transform = 2131302297;
  public static int triangle = 2131302298;
  public static int tsdk_content = 2131302299;
  public static int tsdk_iv_notify_close = 2131302300;
  public static int tsdk_iv_notify_cover = 2131302301;
  public static int tsdk_iv_notify_like = 2131302302;
  public static int tsdk_iv_notify_list = 2131302303;
  public static int tsdk_iv_notify_next = 2131302304;
  public static int tsdk_iv_notify_play_or_pause = 2131302305;
  public static int tsdk_iv_notify_pre = 2131302306;
  public static int tsdk_notify = 2131302307;
  public static int tsdk_notify_container_ll = 2131302308;
  public static int tsdk_notify_less_iv = 2131302309;
  public static int tsdk_notify_plus_iv = 2131302310;
  public static int tsdk_notify_signin_iv = 2131302311;
  public static int tsdk_right_btn_lay = 2131302312;
  public static int tsdk_tv_notify_app_layout = 2131302313;
  public static int tsdk_tv_notify_nick_name = 2131302314;
  public static int tsdk_tv_notify_track_content = 2131302315;
  public static int tsdk_tv_notify_track_name = 2131302316;
  /**
   * The camelCase names (tvBtn, tvTitle) and snake_case names (tv_title) are unrelated. tvTitle is
   * 2131302321 and tv_title is 2131302382, so renaming one to match the other's style changes
   * which view is found.
   */
  public static int tvBtn = 2131302317;
  public static int tvGiftDesc = 2131302318;
  public static int tvIntro = 2131302319;
  public static int tvPosterTitle = 2131302320;
  public static int tvTitle = 2131302321;
  public static int tv_action_failed_tips = 2131302322;
  public static int tv_action_tips = 2131302323;
  public static int tv_agreement_toast = 2131302324;
  public static int tv_ai_remainder = 2131302325;
  public static int tv_app_name = 2131302326;
  public static int tv_bar_title = 2131302327;
  public static int tv_bgmusic = 2131302328;
  public static int tv_cancel = 2131302329;
  public static int tv_choose_pic = 2131302330;
  public static int tv_countdown = 2131302331;
  public static int tv_countdown_tips = 2131302332;
  public static int tv_custom_unread = 2131302333;
  public static int tv_desc = 2131302334;
  public static int tv_edit_dialog = 2131302335;
  public static int tv_effect = 2131302336;
  public static int tv_empty_hint = 2131302337;
  public static int tv_error_code = 2131302338;
  public static int tv_error_msg = 2131302339;
  public static int tv_error_retry = 2131302340;
  public static int tv_error_title_1 = 2131302341;
  public static int tv_error_title_2 = 2131302342;
  public static int tv_face_dialog_left = 2131302343;
  public static int tv_face_dialog_right = 2131302344;
  public static int tv_face_dialog_title = 2131302345;
  public static int tv_face_dialog_title0 = 2131302346;
  public static int tv_face_liveness_guide_tips = 2131302347;
  public static int tv_face_liveness_guide_title = 2131302348;
  public static int tv_finish_tips = 2131302349;
  public static int tv_flash_tips = 2131302350;
  public static int tv_gift_name = 2131302351;
  public static int tv_gift_value = 2131302352;
  public static int tv_in_living_process = 2131302353;
  public static int tv_level = 2131302354;
  public static int tv_liveness_top_tips = 2131302355;
  public static int tv_loading = 2131302356;
  public static int tv_log_str = 2131302357;
  public static int tv_no_content_subtitle = 2131302358;
  public static int tv_no_content_title = 2131302359;
  public static int tv_no_net_sub_tips = 2131302360;
  public static int tv_no_net_tips = 2131302361;
  public static int tv_no_risk_item = 2131302362;
  public static int tv_notification_entry = 2131302363;
  public static int tv_notification_only_content = 2131302364;
  public static int tv_notification_subtitle = 2131302365;
  public static int tv_notification_title = 2131302366;
  public static int tv_photo = 2131302367;
  public static int tv_progress = 2131302368;
  public static int tv_progress_desc = 2131302369;
  public static int tv_progress_lottie = 2131302370;
  public static int tv_scan = 2131302371;
  public static int tv_search_nickname = 2131302373;
  public static int tv_search_user_id = 2131302374;
  public static int tv_square_unread = 2131302375;
  public static int tv_status_tips = 2131302376;
  public static int tv_status_tips_long_mode = 2131302377;
  public static int tv_sure = 2131302378;
  public static int tv_text_hint = 2131302379;
  public static int tv_the_countdown = 2131302380;
  public static int tv_tips_action_failed = 2131302381;
  public static int tv_title = 2131302382;
  public static int tv_title_right = 2131302383;
  public static int tv_topic = 2131302384;
  public static int tv_user_agreement = 2131302385;
  public static int tv_user_agreement_link = 2131302386;
  public static int tv_user_credit = 2131302387;
  public static int tv_user_credit_link = 2131302388;
  public static int tv_verify_title = 2131302389;
  public static int tv_vertical_tips = 2131302390;
  public static int tv_voice = 2131302391;
  public static int tv_web_back = 2131302392;
  /**
   * Each txt_* label that has a *_result partner holds the next ID. For example, txt_app_id is
   * 2131302393 and txt_app_id_result is 2131302394. That pairing comes from alphabetical ordering,
   * not from any rule the code enforces, so never compute a result ID as label + 1.
   */
  public static int txt_app_id = 2131302393;
  public static int txt_app_id_result = 2131302394;
  public static int txt_app_info = 2131302395;
  public static int txt_app_key = 2131302396;
  public static int txt_app_key_result = 2131302397;
  public static int txt_app_version = 2131302398;
  public static int txt_app_version_result = 2131302399;
  public static int txt_auto_verify_result = 2131302400;
  public static int txt_dex_patch = 2131302401;
  public static int txt_dex_patch_result = 2131302402;
  public static int txt_lib_patch = 2131302403;
  public static int txt_lib_patch_result = 2131302404;
  public static int txt_log_info = 2131302405;
  public static int txt_patch_info = 2131302406;
  public static int txt_res_patch = 2131302407;
  public static int txt_res_patch_result = 2131302408;
  public static int ucrop = 2131302409;
  public static int ucrop_frame = 2131302410;
  public static int ucrop_photobox = 2131302411;
  public static int ui_divider_left = 2131302412;
  public static int ui_divider_right = 2131302413;
  public static int ui_footer_loading_bar = 2131302414;
  public static int ui_footer_loading_tv = 2131302415;
  public static int unchecked = 2131302416;
  public static int underline = 2131302417;
  public static int uniform = 2131302418;
  public static int unlabeled = 2131302419;
  public static int up = 2131302420;
  public static int user_avatar_iv = 2131302422;
  public static int user_buffer_rv = 2131302423;
  public static int user_rank_iv = 2131302424;
  public static int version_layout = 2131302425;
  public static int version_textview = 2131302426;
  public static int vertical_center = 2131302427;
  public static int vertical_guideline = 2131302428;
  public static int view_avatar_live_anim_view = 2131302429;
  public static int view_hot_word_divider = 2131302430;
  /**
   * There is a jump of twelve here: view_hot_word_divider is 2131302430 and view_line is
   * 2131302442. That confirms entries can be missing from this listing even inside one name
   * prefix.
   */
  public static int view_line = 2131302442;
  public static int view_model_state_saving_id = 2131302443;
  public static int view_offset_helper = 2131302444;
  public static int view_overlay = 2131302445;
  public static int view_pager = 2131302446;
  public static int view_risk_collect = 2131302447;
  /**
   * The view_tree_* fields are also tag keys. Each view stores at most one object per key, so
   * reusing one of these numbers for an unrelated tag replaces the stored owner on that view.
   */
  public static int view_tree_lifecycle_owner = 2131302448;
  public static int view_tree_on_back_pressed_dispatcher_owner = 2131302449;
  public static int view_tree_saved_state_registry_owner = 2131302450;
  public static int view_tree_view_model_store_owner = 2131302451;
  public static int view_unqualified = 2131302452;
  public static int view_unqualified_mask = 2131302453;
  public static int visible = 2131302454;
  public static int visible_removing_fragment_view_tag = 2131302455;
  public static int vs_layout = 2131302456;
  public static int waiting_for_tv = 2131302457;
  public static int warn = 2131302458;
  public static int web_agreement = 2131302459;
  /**
   * web_view (2131302460) and webview (2131302462) are distinct IDs. Mixing them up makes
   * findViewById return null for the layout that declares the other one.
   */
  public static int web_view = 2131302460;
  public static int webp_remainder = 2131302461;
  public static int webview = 2131302462;
  public static int whsh_loading = 2131302463;
  public static int with_icon = 2131302465;
  public static int withinBounds = 2131302466;
  public static int wrap = 2131302467;
  public static int wrap_content = 2131302468;
  public static int wrap_progress = 2131302469;
  public static int wrapper_controls = 2131302470;
  public static int wrapper_reset_rotate = 2131302471;
  public static int wrapper_rotate_by_angle = 2131302472;
  public static int wrapper_states = 2131302473;
  public static int xm_decode_exoplayer = 2131302474;
  public static int xm_decode_system = 2131302475;
  public static int year = 2131302476;
  public static int zhuan_cl = 2131302477;
  public static int zhuan_right_iv = 2131302478;
  public static int zhuan_tv = 2131302479;
  /**
   * The last ID is 2131302480, which is 0x7F091750. Entry indices here stay within 0x1648 to
   * 0x1750, all below the 16-bit limit of the entry field.
   */
  public static int zhuan_value_tv = 2131302480;
}
