package app.resource;

// Public static int view-id constants.
public final class LiveViewIds {
  /**
   * Fields are listed in ordinal string order of their names, with upper-case names before
   * lower-case ones, and the values rise along that same order. Values are not contiguous:
   * 2131296271 has no field between BaseQuickAdapter_viewholder_support and CW270, and further
   * gaps appear later. A new value therefore cannot be inferred from a neighbour.
   */
  public static int BL_TR = 2131296257;

  public static int BOTTOM_END = 2131296258;

  public static int BOTTOM_ONLY = 2131296259;

  public static int BOTTOM_START = 2131296260;

  public static int BOTTOM_TOP = 2131296261;

  public static int BR_TL = 2131296262;

  public static int BUTT = 2131296263;

  public static int Backward = 2131296264;

  public static int BaseQuickAdapter_databinding_support = 2131296265;

  public static int BaseQuickAdapter_dragging_support = 2131296266;

  public static int BaseQuickAdapter_empty_view = 2131296267;

  public static int BaseQuickAdapter_key_multi = 2131296268;

  public static int BaseQuickAdapter_swiping_support = 2131296269;

  public static int BaseQuickAdapter_viewholder_support = 2131296270;

  /**
   * CW270 sorts ahead of CW90 because names compare as strings, so value order does not follow the
   * number in the name.
   */
  public static int CW270 = 2131296272;

  public static int CW90 = 2131296273;

  /**
   * Center (2131296274) and center (2131296471) are separate fields with different values; Java
   * names are case-sensitive, so one cannot stand in for the other.
   */
  public static int Center = 2131296274;

  public static int ConstraintLayout = 2131296275;

  /**
   * FILL here and fill further down likewise hold different values (2131296276 and 2131296842).
   */
  public static int FILL = 2131296276;

  public static int FULL = 2131296277;

  public static int FixedBehind = 2131296279;

  public static int FixedFront = 2131296280;

  public static int Forward = 2131296281;

  public static int FrameLayout = 2131296282;

  public static int IMAGE_VIEW = 2131296283;

  public static int LEFT_ONLY = 2131296285;

  public static int LEFT_RIGHT = 2131296286;

  public static int LISTEN_TASK = 2131296287;

  /**
   * Left and Right are distinct from LEFT_ONLY, LEFT_RIGHT, RIGHT_LEFT and RIGHT_ONLY; each name
   * has its own value.
   */
  public static int Left = 2131296288;

  public static int LinearLayout = 2131296289;

  public static int ZenmeRelIv = 2131296290;

  public static int MatchLayout = 2131296292;

  public static int NORMAL = 2131296293;

  public static int NO_DEBUG = 2131296294;

  /**
   * NULL is an ordinary int id, 2131296295, and not a null reference. Comparing against it tests
   * for this one id only.
   */
  public static int NULL = 2131296295;

  public static int RIGHT_LEFT = 2131296296;

  public static int RIGHT_ONLY = 2131296297;

  public static int ROUND = 2131296298;

  public static int RelativeLayout = 2131296299;

  public static int Right = 2131296300;

  public static int SHOW_ALL = 2131296302;

  public static int SHOW_PATH = 2131296303;

  public static int SHOW_PROGRESS = 2131296304;

  public static int SQUARE = 2131296305;

  public static int STROKE = 2131296306;

  public static int Scale = 2131296308;

  public static int TEXT_VIEW = 2131296309;

  public static int TL_BR = 2131296310;

  public static int TOP_BOTTOM = 2131296311;

  public static int TOP_END = 2131296312;

  public static int TOP_ONLY = 2131296313;

  public static int TOP_START = 2131296314;

  public static int TR_BL = 2131296315;

  public static int Translate = 2131296317;

  public static int above_emotion_tab = 2131296318;

  public static int accelerate = 2131296319;

  public static int accept_pk_title = 2131296320;

  public static int accessibility_action_clickable_span = 2131296321;

  /**
   * The accessibility_custom_action_N fields follow string order, not numeric order, so _10
   * through _19 come right after _1 and _2 follows _19. For example, _2 is 2131296334 while _10 is
   * 2131296324. The suffix cannot be turned into a value by arithmetic.
   */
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

  public static int act_fragment_container = 2131296354;

  public static int action = 2131296355;

  public static int action0 = 2131296356;

  public static int actionTv = 2131296357;

  public static int action_bar = 2131296358;

  public static int action_bar_activity_content = 2131296359;

  public static int action_bar_container = 2131296360;

  public static int action_bar_root = 2131296361;

  public static int action_bar_spinner = 2131296362;

  public static int action_bar_subtitle = 2131296363;

  public static int action_bar_title = 2131296364;

  public static int action_container = 2131296365;

  public static int action_context_bar = 2131296366;

  public static int action_divider = 2131296367;

  public static int action_image = 2131296368;

  public static int action_menu_divider = 2131296369;

  public static int action_menu_presenter = 2131296370;

  public static int action_mode_bar = 2131296371;

  public static int action_mode_bar_stub = 2131296372;

  public static int action_mode_close_button = 2131296373;

  public static int action_text = 2131296374;

  public static int actions = 2131296375;

  public static int activity_chooser_view_content = 2131296376;

  public static int add = 2131296377;

  public static int addGameAI = 2131296378;

  public static int alertTitle = 2131296379;

  public static int aligned = 2131296380;

  public static int allsize_textview = 2131296382;

  public static int animateToEnd = 2131296384;

  public static int animateToStart = 2131296385;

  public static int appsize_textview = 2131296386;

  public static int arc = 2131296387;

  public static int asConfigured = 2131296388;

  public static int async = 2131296389;

  public static int audio_delete_iv = 2131296390;

  public static int auto = 2131296391;

  public static int autoComplete = 2131296392;

  public static int autoCompleteToEnd = 2131296393;

  public static int autoCompleteToStart = 2131296394;

  public static int automatic = 2131296395;

  public static int avatarImg = 2131296396;

  public static int avatar_iv = 2131296397;

  public static int back_btn = 2131296398;

  public static int badge_filter_all = 2131296399;

  public static int badge_filter_replied = 2131296400;

  public static int badge_filter_unreplied = 2131296401;

  public static int barrier = 2131296402;

  public static int base_manage_layout = 2131296403;

  public static int baseline = 2131296404;

  public static int beat_nian_beast_svga = 2131296405;

  public static int bgBar = 2131296408;

  public static int bgCard = 2131296409;

  public static int bgView = 2131296410;

  public static int big_layout = 2131296411;

  public static int big_loading_pic = 2131296412;

  public static int biz_type_iv = 2131296413;

  public static int blocking = 2131296414;

  public static int blood_progress_bar = 2131296415;

  public static int blue = 2131296416;

  public static int boardView = 2131296417;

  public static int bottom = 2131296421;

  public static int bottom_background = 2131296422;

  public static int bottom_emotion_tab = 2131296423;

  public static int bottom_fill = 2131296424;

  public static int bottom_fit = 2131296425;

  public static int bottom_layout = 2131296426;

  public static int bottombar = 2131296427;

  public static int bounce = 2131296428;

  public static int box_explosion_rate_page2 = 2131296430;

  public static int box_rate_progress = 2131296431;

  public static int bt_face_liveness_begin_detect = 2131296432;

  public static int btnCancel = 2131296433;

  public static int btnClose = 2131296434;

  public static int btnConfirm = 2131296435;

  public static int btnSubmit = 2131296436;

  public static int btnTv = 2131296437;

  public static int btn_border = 2131296438;

  public static int btn_clean_patch = 2131296439;

  public static int btn_exit = 2131296441;

  public static int btn_filter_all = 2131296442;

  public static int btn_filter_replied = 2131296443;

  public static int btn_filter_unreplied = 2131296444;

  public static int btn_follower = 2131296445;

  public static int btn_following = 2131296446;

  public static int btn_go_back = 2131296447;

  public static int btn_layout = 2131296448;

  public static int btn_mutual_follow = 2131296449;

  public static int btn_no_content = 2131296450;

  public static int btn_no_net = 2131296451;

  public static int btn_request_config = 2131296452;

  public static int btn_restart_app = 2131296453;

  public static int btn_search = 2131296454;

  public static int btn_selected = 2131296455;

  public static int btn_send = 2131296456;

  public static int btn_separator_border_1 = 2131296457;

  public static int btn_separator_border_2 = 2131296458;

  public static int btn_silence = 2131296459;

  public static int btn_talk = 2131296460;

  public static int btn_to_chat = 2131296461;

  public static int buttonPanel = 2131296462;

  public static int cancel_action = 2131296464;

  public static int cancel_bg = 2131296465;

  public static int cancel_btn = 2131296466;

  public static int cancel_button = 2131296467;

  public static int cancel_imageview = 2131296468;

  public static int cb_face_liveness_user_agreement = 2131296469;

  public static int cb_face_liveness_user_credit = 2131296470;

  /**
   * This lower-case center is the second center-like field; see Center above.
   */
  public static int center = 2131296471;

  /**
   * centerCrop (2131296472) and center_crop (2131296474) are different ids, as are centerInside
   * and center_inside. Choosing by spelling picks a different value.
   */
  public static int centerCrop = 2131296472;

  public static int centerInside = 2131296473;

  public static int center_crop = 2131296474;

  public static int center_inside = 2131296476;

  public static int center_line = 2131296477;

  public static int chain = 2131296479;

  public static int chat_avatar_live_anim_view = 2131296484;

  public static int chat_conn_status = 2131296489;

  public static int chat_fl_in_living_process = 2131296499;

  public static int chat_item_divider = 2131296503;

  public static int chat_iv_gender = 2131296512;

  public static int chat_iv_icon_not_interfere_reddot = 2131296513;

  public static int chat_iv_live_gif = 2131296516;

  public static int chat_iv_live_stoke = 2131296517;

  public static int chat_iv_msg_not_interfere = 2131296520;

  public static int chat_iv_session_avatar = 2131296528;

  public static int chat_iv_wealth_level = 2131296540;

  public static int chat_ll_follow = 2131296556;

  public static int chat_ll_icon = 2131296557;

  public static int chat_ll_last_msg = 2131296559;

  public static int chat_more = 2131296563;

  public static int chat_tv_content_layout = 2131296598;

  public static int chat_tv_session_last_msg = 2131296619;

  public static int chat_tv_session_name = 2131296620;

  public static int chat_tv_session_unread_num = 2131296621;

  public static int chat_tv_session_update_time = 2131296622;

  public static int chat_tv_to_chat = 2131296629;

  public static int check_auto_verify = 2131296646;

  public static int check_disable_config = 2131296647;

  public static int check_test_env = 2131296648;

  public static int checkbox = 2131296649;

  public static int checked = 2131296650;

  public static int chronometer = 2131296651;

  public static int circle = 2131296652;

  public static int circle_center = 2131296653;

  public static int clamp = 2131296654;

  public static int clear_record = 2131296655;

  public static int clear_text = 2131296656;

  public static int clickRemove = 2131296657;

  public static int clockwise = 2131296660;

  public static int closeGame = 2131296661;

  public static int closeIv = 2131296662;

  public static int comment_body = 2131296664;

  public static int comp_actionbar = 2131296665;

  public static int comp_actionbar_back = 2131296666;

  public static int comp_actionbar_close = 2131296667;

  public static int comp_actionbar_content = 2131296668;

  public static int comp_actionbar_fade_back = 2131296669;

  public static int comp_actionbar_fade_close = 2131296670;

  public static int comp_actionbar_fade_content = 2131296671;

  public static int comp_actionbar_fade_icon = 2131296672;

  public static int comp_actionbar_fade_sub_title = 2131296673;

  public static int comp_actionbar_fade_title = 2131296674;

  public static int comp_actionbar_home = 2131296675;

  public static int comp_actionbar_icon = 2131296676;

  public static int comp_actionbar_sub_title = 2131296677;

  public static int comp_actionbar_text = 2131296678;

  public static int comp_actionbar_title = 2131296679;

  public static int comp_actionbar_up = 2131296680;

  public static int comp_container = 2131296681;

  public static int comp_content = 2131296682;

  public static int comp_content_fade = 2131296683;

  public static int comp_fade_actionbar = 2131296684;

  public static int comp_fade_titleview = 2131296685;

  public static int comp_progress_bar = 2131296686;

  public static int comp_text_icon_menu = 2131296687;

  public static int comp_titleview = 2131296688;

  public static int compress = 2131296689;

  public static int config_add_dialog = 2131296690;

  public static int config_count_gap = 2131296691;

  /**
   * The config_count and config_delay series run p0, p1, p3, p4, p5, p6. There is no p2 field, so
   * code that builds these names from a counter has no value for p2.
   */
  public static int config_count_p0 = 2131296692;

  public static int config_count_p1 = 2131296693;

  public static int config_count_p3 = 2131296694;

  public static int config_count_p4 = 2131296695;

  public static int config_count_p5 = 2131296696;

  public static int config_count_p6 = 2131296697;

  /**
   * Each config_delay_pN value is 6 above the config_count_pN of the same N. For example, p0 is
   * 2131296692 versus 2131296698. This offset holds only because both runs are contiguous here.
   */
  public static int config_delay_p0 = 2131296698;

  public static int config_delay_p1 = 2131296699;

  public static int config_delay_p3 = 2131296700;

  public static int config_delay_p4 = 2131296701;

  public static int config_delay_p5 = 2131296702;

  public static int config_delay_p6 = 2131296703;

  public static int config_send = 2131296704;

  public static int config_send_live_room_push = 2131296705;

  public static int confirm_button = 2131296706;

  public static int container = 2131296707;

  public static int container_layout = 2131296708;

  public static int container_progress = 2131296709;

  public static int content = 2131296710;

  public static int contentPanel = 2131296711;

  public static int contentTv = 2131296712;

  public static int content_container = 2131296713;

  public static int content_error = 2131296714;

  public static int content_layout = 2131296715;

  public static int content_ll = 2131296716;

  public static int content_textview = 2131296717;

  public static int content_tv = 2131296718;

  public static int context_ll = 2131296719;

  public static int contiguous = 2131296720;

  public static int controls_shadow = 2131296721;

  public static int controls_wrapper = 2131296722;

  public static int coordinator = 2131296723;

  public static int cos = 2131296724;

  public static int count_down_tv = 2131296725;

  public static int counterclockwise = 2131296726;

  public static int cradle = 2131296727;

  public static int cslRoot = 2131296728;

  public static int custom = 2131296729;

  public static int customPanel = 2131296730;

  public static int cut = 2131296731;

  public static int date_picker_actions = 2131296732;

  public static int day = 2131296733;

  public static int debug = 2131296734;

  public static int decelerate = 2131296735;

  public static int decelerateAndComplete = 2131296736;

  public static int decor_content_parent = 2131296737;

  public static int default_activity_button = 2131296738;

  public static int default_avatar_iv = 2131296739;

  public static int deltaRelative = 2131296750;

  public static int desc_tv = 2131296752;

  public static int design_bottom_sheet = 2131296753;

  public static int design_menu_item_action_area = 2131296754;

  public static int design_menu_item_action_area_stub = 2131296755;

  public static int design_menu_item_text = 2131296756;

  public static int design_navigation_view = 2131296757;

  public static int dialogContent = 2131296758;

  public static int dialog_button = 2131296759;

  public static int dialog_close_icon = 2131296760;

  public static int dialog_top_layout = 2131296761;

  public static int disjoint = 2131296768;

  public static int diver_line = 2131296769;

  public static int divider = 2131296770;

  public static int divider_line = 2131296771;

  public static int download_info_progress = 2131296772;

  public static int dragDown = 2131296773;

  public static int dragEnd = 2131296774;

  public static int dragLeft = 2131296775;

  public static int dragRight = 2131296776;

  public static int dragStart = 2131296777;

  public static int dragUp = 2131296778;

  public static int dropdown_menu = 2131296779;

  public static int dynamic_tab_red_hint = 2131296788;

  public static int easeIn = 2131296796;

  public static int easeInOut = 2131296797;

  public static int easeOut = 2131296798;

  public static int edge = 2131296799;

  public static int edit_input = 2131296800;

  public static int edit_query = 2131296801;

  public static int edit_text_id = 2131296802;

  public static int egg_task_result_tv = 2131296803;

  public static int egg_view = 2131296804;

  public static int elastic = 2131296805;

  public static int embed = 2131296806;

  public static int empty_cl = 2131296808;

  public static int empty_right_iv = 2131296809;

  public static int empty_view = 2131296810;

  public static int enable_service_text = 2131296811;

  public static int end = 2131296812;

  public static int endToStart = 2131296813;

  public static int end_padder = 2131296814;

  public static int epoxy_model_group_child_container = 2131296817;

  public static int epoxy_recycler_view_child_initial_size_id = 2131296818;

  public static int epoxy_saved_view_style = 2131296819;

  public static int epoxy_touch_helper_selection_status = 2131296820;

  public static int epoxy_visibility_tracker = 2131296821;

  public static int error = 2131296822;

  public static int error_ll = 2131296823;

  public static int error_tv = 2131296824;

  public static int et_search = 2131296826;

  public static int expand = 2131296828;

  public static int expand_activities_button = 2131296829;

  public static int expanded_menu = 2131296830;

  public static int expression_selector = 2131296831;

  public static int face_custom_line = 2131296832;

  public static int face_liveness_guide_bottombar = 2131296833;

  public static int face_liveness_title_bar = 2131296834;

  public static int fade = 2131296835;

  /**
   * fill appears as a separate field from FILL at line 42, with a different value.
   */
  public static int fill = 2131296842;

  public static int filled = 2131296846;

  public static int filter_container = 2131296847;

  public static int fitCenter = 2131296848;

  public static int fitEnd = 2131296849;

  public static int fitStart = 2131296850;

  public static int fitXY = 2131296852;

  public static int fit_center_inside = 2131296853;

  public static int fixResourceImgSpace = 2131296854;

  public static int fixed = 2131296855;

  public static int fl_button_container = 2131296856;

  public static int fl_color_container = 2131296857;

  public static int fl_entry_layout = 2131296858;

  public static int fl_in_living_process = 2131296859;

  public static int fl_inner = 2131296860;

  public static int fl_record_container = 2131296861;

  public static int fl_root = 2131296862;

  public static int flingRemove = 2131296863;

  public static int flip = 2131296864;

  public static int floating = 2131296865;

  public static int flutter_lay = 2131296866;

  public static int follow_ll = 2131296867;

  public static int follow_svga = 2131296868;

  public static int forever = 2131296869;

  public static int fragment_container = 2131296870;

  public static int fragment_container_view_tag = 2131296871;

  public static int fragment_full = 2131296872;

  public static int fragment_play = 2131296873;

  public static int framework_ad_download_icon = 2131296874;

  public static int framework_ad_download_lay = 2131296875;

  public static int framework_ad_download_progress_tv = 2131296876;

  public static int framework_ad_progress = 2131296877;

  public static int framework_ad_title = 2131296878;

  public static int framework_anim_toast_container = 2131296879;

  public static int framework_blur_image = 2131296880;

  public static int framework_blur_lightness = 2131296881;

  public static int framework_blur_mask = 2131296882;

  public static int framework_blur_radius = 2131296883;

  public static int framework_border = 2131296884;

  public static int framework_content = 2131296885;

  public static int framework_default_in_src = 2131296886;

  public static int framework_dialog_content_lay = 2131296887;

  public static int framework_dialog_root_lay = 2131296888;

  public static int framework_home_page_view_pager = 2131296889;

  public static int framework_image_manager_target = 2131296890;

  public static int framework_img_load_istran = 2131296891;

  public static int framework_img_origin_url = 2131296892;

  public static int framework_img_show_with_fade = 2131296893;

  public static int framework_img_showing_url = 2131296894;

  public static int framework_ll_toast_custom = 2131296895;

  public static int framework_lottie_view_subscription = 2131296896;

  public static int framework_pulldown_widget = 2131296897;

  public static int framework_root_view_slide = 2131296898;

  public static int framework_tab_top_bg = 2131296899;

  /**
   * framework_tag_first, framework_tag_second and framework_tag_third are consecutive values,
   * 2131296900, 2131296902 and 2131296903, with framework_tag_isrecycle at 2131296901 between
   * them. The order of names is not the order of values.
   */
  public static int framework_tag_first = 2131296900;

  public static int framework_tag_isrecycle = 2131296901;

  public static int framework_tag_second = 2131296902;

  public static int framework_tag_third = 2131296903;

  public static int framework_toast_custom = 2131296904;

  public static int framework_toast_lottie = 2131296905;

  public static int framework_tv_toast_content = 2131296906;

  public static int framework_tv_toast_custom = 2131296907;

  public static int framework_tv_toast_sub_content = 2131296908;

  public static int framework_used_for_package_name_retrieval = 2131296909;

  public static int framework_view_holder = 2131296910;

  public static int framework_view_holder_data = 2131296911;

  public static int framework_view_holder_position = 2131296912;

  public static int frog_show_view = 2131296913;

  public static int fsm_mgp_container_timeout = 2131296914;

  public static int fsm_mgp_game_loading_progress = 2131296915;

  public static int fsm_mgp_game_running_only_test = 2131296916;

  public static int fsm_mgp_tv_continue_wait = 2131296917;

  public static int fsm_mgp_tv_timeout_reload = 2131296918;

  public static int fsm_mgp_tv_timeout_tip = 2131296919;

  public static int fullscreen_header = 2131296920;

  /**
   * game_seat_view_1 through game_seat_view_9 take consecutive values 2131296921 to 2131296929.
   * Within this run, seat n maps to 2131296920 + n; for seat 4 that gives 2131296924. There is no
   * seat 0 or seat 10, so n outside 1..9 has no matching field.
   */
  public static int game_seat_view_1 = 2131296921;

  public static int game_seat_view_2 = 2131296922;

  public static int game_seat_view_3 = 2131296923;

  public static int game_seat_view_4 = 2131296924;

  public static int game_seat_view_5 = 2131296925;

  public static int game_seat_view_6 = 2131296926;

  public static int game_seat_view_7 = 2131296927;

  public static int game_seat_view_8 = 2131296928;

  public static int game_seat_view_9 = 2131296929;

  public static int ghost_view = 2131296930;

  public static int ghost_view_holder = 2131296931;

  public static int giftClickDelegate = 2131296932;

  public static int gift_avatar_iv = 2131296933;

  public static int gift_count_tv = 2131296934;

  public static int gift_dialog_root_view = 2131296935;

  public static int gift_icon_iv = 2131296936;

  public static int gift_iv = 2131296937;

  public static int gift_kill_failed = 2131296938;

  public static int gift_name_tv = 2131296939;

  public static int gift_progress_tv = 2131296940;

  public static int gift_task_failed = 2131296941;

  /**
   * gone is an ordinary id value like the others, not a visibility flag.
   */
  public static int gone = 2131296942;

  public static int gridview = 2131296945;

  public static int group_divider = 2131296946;

  public static int group_item = 2131296947;

  public static int guideHand = 2131296950;

  public static int guideHandStart = 2131296951;

  public static int guide_line = 2131296952;

  public static int guide_line_2 = 2131296953;

  public static int guide_line_3 = 2131296954;

  public static int guideline = 2131296955;

  public static int hardware = 2131296956;

  public static int header_title = 2131296957;

  public static int hide_ime_id = 2131296958;

  public static int high = 2131296960;

  public static int hms_message_text = 2131296961;

}
