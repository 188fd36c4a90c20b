package app.live.res2;

/**
 * Holds view ids as plain ints in the Android resource id layout 0xPPTTEEEE, with package byte
 * 0x7f, type byte 0x09 and a 16-bit entry index. Every field here shares the 0x7f09 prefix, so
 * only the low 16 bits tell two ids apart.
 */
public final class LiveViewIds {
    /**
     * The fields are static but not final, so they are not compile-time constants. They cannot
     * serve as switch case labels, and any code can reassign them at runtime. Callers should read
     * the field each time rather than copy the number into their own constants.
     */
    public static int BL_TR = 0x7f090001;
    public static int BOTTOM_END = 0x7f090002;
    public static int BOTTOM_ONLY = 0x7f090003;
    public static int BOTTOM_START = 0x7f090004;
    public static int BOTTOM_TOP = 0x7f090005;
    public static int BR_TL = 0x7f090006;
    public static int BUTT = 0x7f090007;
    /**
     * Entries run in plain character-code order, with uppercase names before lowercase ones. That
     * is why Backward (0x7f090008) comes before BaseQuickAdapter_* and all capitalised names
     * precede above_emotion_tab.
     */
    public static int Backward = 0x7f090008;
    public static int BaseQuickAdapter_databinding_support = 0x7f090009;
    public static int BaseQuickAdapter_dragging_support = 0x7f09000a;
    public static int BaseQuickAdapter_empty_view = 0x7f09000b;
    public static int BaseQuickAdapter_key_multi = 0x7f09000c;
    public static int BaseQuickAdapter_swiping_support = 0x7f09000d;
    public static int BaseQuickAdapter_viewholder_support = 0x7f09000e;
    /**
     * Entry numbers are not contiguous. CW270 is 0x7f090010 while the field above ends at
     * 0x7f09000e, so never derive one id by adding an offset to another.
     */
    public static int CW270 = 0x7f090010;
    public static int CW90 = 0x7f090011;
    /**
     * Center here and center further down are separate fields with different values (0x7f090012 vs
     * 0x7f0900d7). Java names are case-sensitive, so the two cannot be swapped.
     */
    public static int Center = 0x7f090012;
    public static int ConstraintLayout = 0x7f090013;
    /**
     * FILL (0x7f090014) and fill (0x7f09024a) are likewise distinct ids despite the matching name.
     */
    public static int FILL = 0x7f090014;
    public static int FULL = 0x7f090015;
    public static int FixedBehind = 0x7f090017;
    public static int FixedFront = 0x7f090018;
    public static int Forward = 0x7f090019;
    public static int FrameLayout = 0x7f09001a;
    public static int IMAGE_VIEW = 0x7f09001b;
    public static int LEFT_ONLY = 0x7f09001d;
    public static int LEFT_RIGHT = 0x7f09001e;
    public static int LISTEN_TASK = 0x7f09001f;
    public static int Left = 0x7f090020;
    public static int LinearLayout = 0x7f090021;
    public static int ZenmeRelIv = 0x7f090022;
    public static int MatchLayout = 0x7f090024;
    public static int NORMAL = 0x7f090025;
    public static int NO_DEBUG = 0x7f090026;
    public static int NULL = 0x7f090027;
    public static int RIGHT_LEFT = 0x7f090028;
    public static int RIGHT_ONLY = 0x7f090029;
    public static int ROUND = 0x7f09002a;
    public static int RelativeLayout = 0x7f09002b;
    public static int Right = 0x7f09002c;
    public static int SHOW_ALL = 0x7f09002e;
    public static int SHOW_PATH = 0x7f09002f;
    public static int SHOW_PROGRESS = 0x7f090030;
    public static int SQUARE = 0x7f090031;
    public static int STROKE = 0x7f090032;
    public static int Scale = 0x7f090034;
    public static int TEXT_VIEW = 0x7f090035;
    public static int TL_BR = 0x7f090036;
    public static int TOP_BOTTOM = 0x7f090037;
    public static int TOP_END = 0x7f090038;
    public static int TOP_ONLY = 0x7f090039;
    public static int TOP_START = 0x7f09003a;
    public static int TR_BL = 0x7f09003b;
    public static int Translate = 0x7f09003d;
    public static int above_emotion_tab = 0x7f09003e;
    public static int accelerate = 0x7f09003f;
    public static int accept_pk_title = 0x7f090040;
    public static int accessibility_action_clickable_span = 0x7f090041;
    /**
     * The numbered actions sort as text, not as numbers: _1 is 0x7f090043, _10 is 0x7f090044 and
     * _2 only comes at 0x7f09004e. A loop that indexes actions by number must look each field up
     * by name rather than add the index to the _0 value.
     */
    public static int accessibility_custom_action_0 = 0x7f090042;
    public static int accessibility_custom_action_1 = 0x7f090043;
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
    public static int accessibility_custom_action_2 = 0x7f09004e;
    public static int accessibility_custom_action_20 = 0x7f09004f;
    public static int accessibility_custom_action_21 = 0x7f090050;
    public static int accessibility_custom_action_22 = 0x7f090051;
    public static int accessibility_custom_action_23 = 0x7f090052;
    public static int accessibility_custom_action_24 = 0x7f090053;
    public static int accessibility_custom_action_25 = 0x7f090054;
    public static int accessibility_custom_action_26 = 0x7f090055;
    public static int accessibility_custom_action_27 = 0x7f090056;
    public static int accessibility_custom_action_28 = 0x7f090057;
    public static int accessibility_custom_action_29 = 0x7f090058;
    public static int accessibility_custom_action_3 = 0x7f090059;
    public static int accessibility_custom_action_30 = 0x7f09005a;
    public static int accessibility_custom_action_31 = 0x7f09005b;
    public static int accessibility_custom_action_4 = 0x7f09005c;
    public static int accessibility_custom_action_5 = 0x7f09005d;
    public static int accessibility_custom_action_6 = 0x7f09005e;
    public static int accessibility_custom_action_7 = 0x7f09005f;
    public static int accessibility_custom_action_8 = 0x7f090060;
    public static int accessibility_custom_action_9 = 0x7f090061;
    /**
     * From here on the names are lowercase. They continue in character order, so an underscore
     * (0x5f) sorts after uppercase letters but before lowercase ones.
     */
    public static int act_fragment_container = 0x7f090062;
    public static int action = 0x7f090063;
    public static int action0 = 0x7f090064;
    public static int actionTv = 0x7f090065;
    /**
     * action_bar and its action_bar_* siblings have consecutive values only because their names
     * sort next to each other. Nothing in this class ties the ids to one layout.
     */
    public static int action_bar = 0x7f090066;
    public static int action_bar_activity_content = 0x7f090067;
    public static int action_bar_container = 0x7f090068;
    public static int action_bar_root = 0x7f090069;
    public static int action_bar_spinner = 0x7f09006a;
    public static int action_bar_subtitle = 0x7f09006b;
    public static int action_bar_title = 0x7f09006c;
    public static int action_container = 0x7f09006d;
    public static int action_context_bar = 0x7f09006e;
    public static int action_divider = 0x7f09006f;
    public static int action_image = 0x7f090070;
    public static int action_menu_divider = 0x7f090071;
    public static int action_menu_presenter = 0x7f090072;
    public static int action_mode_bar = 0x7f090073;
    public static int action_mode_bar_stub = 0x7f090074;
    public static int action_mode_close_button = 0x7f090075;
    public static int action_text = 0x7f090076;
    public static int actions = 0x7f090077;
    public static int activity_chooser_view_content = 0x7f090078;
    public static int add = 0x7f090079;
    public static int addGameAI = 0x7f09007a;
    public static int alertTitle = 0x7f09007b;
    public static int aligned = 0x7f09007c;
    public static int allsize_textview = 0x7f09007e;
    public static int animateToEnd = 0x7f090080;
    public static int animateToStart = 0x7f090081;
    public static int appsize_textview = 0x7f090082;
    public static int arc = 0x7f090083;
    public static int asConfigured = 0x7f090084;
    public static int async = 0x7f090085;
    /**
     * Entry numbers jump here as well (0x7f090085 to 0x7f090087), which again shows that spacing
     * between fields carries no meaning.
     */
    public static int auto = 0x7f090087;
    public static int autoComplete = 0x7f090088;
    public static int autoCompleteToEnd = 0x7f090089;
    public static int autoCompleteToStart = 0x7f09008a;
    public static int automatic = 0x7f09008b;
    public static int avatarImg = 0x7f09008c;
    public static int avatar_iv = 0x7f09008d;
    public static int back_btn = 0x7f09008e;
    public static int badge_filter_all = 0x7f09008f;
    public static int badge_filter_replied = 0x7f090090;
    public static int badge_filter_unreplied = 0x7f090091;
    public static int barrier = 0x7f090092;
    public static int base_manage_layout = 0x7f090093;
    public static int baseline = 0x7f090094;
    public static int beat_nian_beast_svga = 0x7f090095;
    public static int bgBar = 0x7f090098;
    public static int bgCard = 0x7f090099;
    public static int bgView = 0x7f09009a;
    public static int big_layout = 0x7f09009b;
    public static int big_loading_pic = 0x7f09009c;
    public static int biz_type_iv = 0x7f09009d;
    public static int blocking = 0x7f09009e;
    public static int blood_progress_bar = 0x7f09009f;
    public static int blue = 0x7f0900a0;
    public static int boardView = 0x7f0900a1;
    public static int bottom = 0x7f0900a5;
    public static int bottom_background = 0x7f0900a6;
    public static int bottom_emotion_tab = 0x7f0900a7;
    public static int bottom_fill = 0x7f0900a8;
    public static int bottom_fit = 0x7f0900a9;
    public static int bottom_layout = 0x7f0900aa;
    public static int bottombar = 0x7f0900ab;
    public static int bounce = 0x7f0900ac;
    public static int box_explosion_rate_page2 = 0x7f0900ae;
    public static int box_rate_progress = 0x7f0900af;
    public static int bt_face_liveness_begin_detect = 0x7f0900b0;
    public static int btnCancel = 0x7f0900b1;
    public static int btnClose = 0x7f0900b2;
    public static int btnConfirm = 0x7f0900b3;
    public static int btnSubmit = 0x7f0900b4;
    public static int btnTv = 0x7f0900b5;
    public static int btn_border = 0x7f0900b6;
    public static int btn_clean_patch = 0x7f0900b7;
    public static int btn_exit = 0x7f0900b9;
    public static int btn_filter_all = 0x7f0900ba;
    public static int btn_filter_replied = 0x7f0900bb;
    public static int btn_filter_unreplied = 0x7f0900bc;
    public static int btn_follower = 0x7f0900bd;
    public static int btn_following = 0x7f0900be;
    public static int btn_go_back = 0x7f0900bf;
    public static int btn_layout = 0x7f0900c0;
    public static int btn_mutual_follow = 0x7f0900c1;
    public static int btn_no_content = 0x7f0900c2;
    public static int btn_no_net = 0x7f0900c3;
    public static int btn_request_config = 0x7f0900c4;
    public static int btn_restart_app = 0x7f0900c5;
    public static int btn_search = 0x7f0900c6;
    public static int btn_selected = 0x7f0900c7;
    public static int btn_send = 0x7f0900c8;
    public static int btn_separator_border_1 = 0x7f0900c9;
    public static int btn_separator_border_2 = 0x7f0900ca;
    public static int btn_silence = 0x7f0900cb;
    public static int btn_talk = 0x7f0900cc;
    public static int btn_to_chat = 0x7f0900cd;
    public static int buttonPanel = 0x7f0900ce;
    public static int cancel_action = 0x7f0900d0;
    public static int cancel_bg = 0x7f0900d1;
    public static int cancel_btn = 0x7f0900d2;
    public static int cancel_button = 0x7f0900d3;
    public static int cancel_imageview = 0x7f0900d4;
    public static int cb_face_liveness_user_agreement = 0x7f0900d5;
    public static int cb_face_liveness_user_credit = 0x7f0900d6;
    /**
     * center, centerCrop, centerInside, center_crop and center_inside are five separate ids. The
     * camelCase and underscore forms are never aliases of each other.
     */
    public static int center = 0x7f0900d7;
    public static int centerCrop = 0x7f0900d8;
    public static int centerInside = 0x7f0900d9;
    /**
     * center_crop is 0x7f0900da and center_inside is 0x7f0900dc. The spacing between them is not a
     * fixed step, so do not infer one value from its neighbour.
     */
    public static int center_crop = 0x7f0900da;
    public static int center_inside = 0x7f0900dc;
    public static int center_line = 0x7f0900dd;
    public static int chain = 0x7f0900df;
    public static int chat_avatar_live_anim_view = 0x7f0900e4;
    public static int chat_conn_status = 0x7f0900e9;
    public static int chat_fl_in_living_process = 0x7f0900f3;
    public static int chat_item_divider = 0x7f0900f7;
    public static int chat_iv_gender = 0x7f090100;
    public static int chat_iv_icon_not_interfere_reddot = 0x7f090101;
    public static int chat_iv_live_gif = 0x7f090104;
    public static int chat_iv_live_stoke = 0x7f090105;
    public static int chat_iv_msg_not_interfere = 0x7f090108;
    public static int chat_iv_session_avatar = 0x7f090110;
    public static int chat_iv_wealth_level = 0x7f09011c;
    public static int chat_ll_follow = 0x7f09012c;
    public static int chat_ll_icon = 0x7f09012d;
    public static int chat_ll_last_msg = 0x7f09012f;
    public static int chat_more = 0x7f090133;
    public static int chat_tv_content_layout = 0x7f090156;
    public static int chat_tv_session_last_msg = 0x7f09016b;
    public static int chat_tv_session_name = 0x7f09016c;
    public static int chat_tv_session_unread_num = 0x7f09016d;
    public static int chat_tv_session_update_time = 0x7f09016e;
    public static int chat_tv_to_chat = 0x7f090175;
    public static int check_auto_verify = 0x7f090186;
    public static int check_disable_config = 0x7f090187;
    public static int check_test_env = 0x7f090188;
    public static int checkbox = 0x7f090189;
    public static int checked = 0x7f09018a;
    public static int chronometer = 0x7f09018b;
    public static int circle = 0x7f09018c;
    public static int circle_center = 0x7f09018d;
    public static int clamp = 0x7f09018e;
    public static int clear_record = 0x7f09018f;
    public static int clear_text = 0x7f090190;
    public static int clickRemove = 0x7f090191;
    public static int clockwise = 0x7f090194;
    public static int closeGame = 0x7f090195;
    public static int closeIv = 0x7f090196;
    public static int comment_body = 0x7f090198;
    public static int comp_actionbar = 0x7f090199;
    public static int comp_actionbar_back = 0x7f09019a;
    public static int comp_actionbar_close = 0x7f09019b;
    public static int comp_actionbar_content = 0x7f09019c;
    public static int comp_actionbar_fade_back = 0x7f09019d;
    public static int comp_actionbar_fade_close = 0x7f09019e;
    public static int comp_actionbar_fade_content = 0x7f09019f;
    public static int comp_actionbar_fade_icon = 0x7f0901a0;
    public static int comp_actionbar_fade_sub_title = 0x7f0901a1;
    public static int comp_actionbar_fade_title = 0x7f0901a2;
    public static int comp_actionbar_home = 0x7f0901a3;
    public static int comp_actionbar_icon = 0x7f0901a4;
    public static int comp_actionbar_sub_title = 0x7f0901a5;
    public static int comp_actionbar_text = 0x7f0901a6;
    public static int comp_actionbar_title = 0x7f0901a7;
    public static int comp_actionbar_up = 0x7f0901a8;
    public static int comp_container = 0x7f0901a9;
    public static int comp_content = 0x7f0901aa;
    public static int comp_content_fade = 0x7f0901ab;
    public static int comp_fade_actionbar = 0x7f0901ac;
    public static int comp_fade_titleview = 0x7f0901ad;
    public static int comp_progress_bar = 0x7f0901ae;
    public static int comp_text_icon_menu = 0x7f0901af;
    public static int comp_titleview = 0x7f0901b0;
    public static int compress = 0x7f0901b1;
    public static int config_add_dialog = 0x7f0901b2;
    public static int config_count_gap = 0x7f0901b3;
    /**
     * The config_count_p* and config_delay_p* series skip p2. Code that iterates over them by
     * suffix must handle that jump and not expect p2 to exist.
     */
    public static int config_count_p0 = 0x7f0901b4;
    public static int config_count_p1 = 0x7f0901b5;
    public static int config_count_p3 = 0x7f0901b6;
    public static int config_count_p4 = 0x7f0901b7;
    public static int config_count_p5 = 0x7f0901b8;
    public static int config_count_p6 = 0x7f0901b9;
    public static int config_delay_p0 = 0x7f0901ba;
    public static int config_delay_p1 = 0x7f0901bb;
    public static int config_delay_p3 = 0x7f0901bc;
    public static int config_delay_p4 = 0x7f0901bd;
    public static int config_delay_p5 = 0x7f0901be;
    public static int config_delay_p6 = 0x7f0901bf;
    public static int config_send = 0x7f0901c0;
    public static int config_send_live_room_push = 0x7f0901c1;
    public static int confirm_button = 0x7f0901c2;
    public static int container = 0x7f0901c3;
    public static int container_layout = 0x7f0901c4;
    public static int container_progress = 0x7f0901c5;
    public static int content = 0x7f0901c6;
    public static int contentPanel = 0x7f0901c7;
    public static int contentTv = 0x7f0901c8;
    public static int content_container = 0x7f0901c9;
    public static int content_error = 0x7f0901ca;
    public static int content_layout = 0x7f0901cb;
    public static int content_ll = 0x7f0901cc;
    public static int content_textview = 0x7f0901cd;
    public static int content_tv = 0x7f0901ce;
    public static int context_ll = 0x7f0901cf;
    public static int contiguous = 0x7f0901d0;
    public static int controls_shadow = 0x7f0901d1;
    public static int controls_wrapper = 0x7f0901d2;
    public static int coordinator = 0x7f0901d3;
    public static int cos = 0x7f0901d4;
    public static int count_down_tv = 0x7f0901d5;
    public static int counterclockwise = 0x7f0901d6;
    public static int cradle = 0x7f0901d7;
    public static int cslRoot = 0x7f0901d8;
    public static int custom = 0x7f0901d9;
    public static int customPanel = 0x7f0901da;
    public static int cut = 0x7f0901db;
    public static int date_picker_actions = 0x7f0901dc;
    public static int day = 0x7f0901dd;
    public static int debug = 0x7f0901de;
    public static int decelerate = 0x7f0901df;
    public static int decelerateAndComplete = 0x7f0901e0;
    public static int decor_content_parent = 0x7f0901e1;
    public static int default_activity_button = 0x7f0901e2;
    public static int default_avatar_iv = 0x7f0901e3;
    public static int deltaRelative = 0x7f0901ee;
    public static int desc_tv = 0x7f0901f0;
    public static int design_bottom_sheet = 0x7f0901f1;
    public static int design_menu_item_action_area = 0x7f0901f2;
    public static int design_menu_item_action_area_stub = 0x7f0901f3;
    public static int design_menu_item_text = 0x7f0901f4;
    public static int design_navigation_view = 0x7f0901f5;
    public static int dialogContent = 0x7f0901f6;
    public static int dialog_button = 0x7f0901f7;
    public static int dialog_close_icon = 0x7f0901f8;
    public static int dialog_top_layout = 0x7f0901f9;
    public static int disjoint = 0x7f090200;
    public static int diver_line = 0x7f090201;
    public static int divider = 0x7f090202;
    public static int divider_line = 0x7f090203;
    public static int download_info_progress = 0x7f090204;
    public static int dragDown = 0x7f090205;
    public static int dragEnd = 0x7f090206;
    public static int dragLeft = 0x7f090207;
    public static int dragRight = 0x7f090208;
    public static int dragStart = 0x7f090209;
    public static int dragUp = 0x7f09020a;
    public static int dropdown_menu = 0x7f09020b;
    public static int dynamic_tab_red_hint = 0x7f090214;
    public static int easeIn = 0x7f09021c;
    public static int easeInOut = 0x7f09021d;
    public static int easeOut = 0x7f09021e;
    public static int edge = 0x7f09021f;
    public static int edit_input = 0x7f090220;
    public static int edit_query = 0x7f090221;
    public static int edit_text_id = 0x7f090222;
    public static int egg_task_result_tv = 0x7f090223;
    public static int egg_view = 0x7f090224;
    public static int elastic = 0x7f090225;
    public static int embed = 0x7f090226;
    public static int empty_cl = 0x7f090228;
    public static int empty_right_iv = 0x7f090229;
    public static int empty_view = 0x7f09022a;
    public static int enable_service_text = 0x7f09022b;
    public static int end = 0x7f09022c;
    public static int endToStart = 0x7f09022d;
    public static int end_padder = 0x7f09022e;
    /**
     * The epoxy_* ids have consecutive values only because of their shared prefix, and each is an
     * independent id.
     */
    public static int epoxy_model_group_child_container = 0x7f090231;
    public static int epoxy_recycler_view_child_initial_size_id = 0x7f090232;
    public static int epoxy_saved_view_style = 0x7f090233;
    public static int epoxy_touch_helper_selection_status = 0x7f090234;
    public static int epoxy_visibility_tracker = 0x7f090235;
    public static int error = 0x7f090236;
    public static int error_ll = 0x7f090237;
    public static int error_tv = 0x7f090238;
    public static int et_search = 0x7f09023a;
    public static int expand = 0x7f09023c;
    public static int expand_activities_button = 0x7f09023d;
    public static int expanded_menu = 0x7f09023e;
    public static int expression_selector = 0x7f09023f;
    public static int face_custom_line = 0x7f090240;
    public static int face_liveness_guide_bottombar = 0x7f090241;
    public static int face_liveness_title_bar = 0x7f090242;
    public static int fade = 0x7f090243;
    public static int fill = 0x7f09024a;
    public static int filled = 0x7f09024e;
    public static int filter_container = 0x7f09024f;
    public static int fitCenter = 0x7f090250;
    public static int fitEnd = 0x7f090251;
    public static int fitStart = 0x7f090252;
    public static int fitXY = 0x7f090254;
    public static int fit_center_inside = 0x7f090255;
    public static int fixResourceImgSpace = 0x7f090256;
    public static int fixed = 0x7f090257;
    public static int fl_button_container = 0x7f090258;
    public static int fl_color_container = 0x7f090259;
    public static int fl_entry_layout = 0x7f09025a;
    public static int fl_in_living_process = 0x7f09025b;
    public static int fl_inner = 0x7f09025c;
    public static int fl_record_container = 0x7f09025d;
    public static int fl_root = 0x7f09025e;
    public static int flingRemove = 0x7f09025f;
    public static int flip = 0x7f090260;
    public static int floating = 0x7f090261;
    public static int flutter_lay = 0x7f090262;
    public static int follow_ll = 0x7f090263;
    public static int follow_svga = 0x7f090264;
    public static int forever = 0x7f090265;
    public static int fragment_container = 0x7f090266;
    public static int fragment_container_view_tag = 0x7f090267;
    public static int fragment_full = 0x7f090268;
    public static int fragment_play = 0x7f090269;
    public static int framework_ad_download_icon = 0x7f09026a;
    public static int framework_ad_download_lay = 0x7f09026b;
    public static int framework_ad_download_progress_tv = 0x7f09026c;
    public static int framework_ad_progress = 0x7f09026d;
    public static int framework_ad_title = 0x7f09026e;
    public static int framework_anim_toast_container = 0x7f09026f;
    public static int framework_blur_image = 0x7f090270;
    public static int framework_blur_lightness = 0x7f090271;
    public static int framework_blur_mask = 0x7f090272;
    public static int framework_blur_radius = 0x7f090273;
    public static int framework_border = 0x7f090274;
    public static int framework_content = 0x7f090275;
    public static int framework_default_in_src = 0x7f090276;
    public static int framework_dialog_content_lay = 0x7f090277;
    public static int framework_dialog_root_lay = 0x7f090278;
    public static int framework_home_page_view_pager = 0x7f090279;
    public static int framework_image_manager_target = 0x7f09027a;
    public static int framework_img_load_istran = 0x7f09027b;
    public static int framework_img_origin_url = 0x7f09027c;
    public static int framework_img_show_with_fade = 0x7f09027d;
    public static int framework_img_showing_url = 0x7f09027e;
    public static int framework_ll_toast_custom = 0x7f09027f;
    public static int framework_lottie_view_subscription = 0x7f090280;
    public static int framework_pulldown_widget = 0x7f090281;
    public static int framework_root_view_slide = 0x7f090282;
    public static int framework_tab_top_bg = 0x7f090283;
    /**
     * framework_tag_first, _second and _third are ordered by name, not by meaning: "second" sorts
     * before "third" by character order. Their values must not be used as an ordinal.
     */
    public static int framework_tag_first = 0x7f090284;
    public static int framework_tag_isrecycle = 0x7f090285;
    public static int framework_tag_second = 0x7f090286;
    public static int framework_tag_third = 0x7f090287;
    public static int framework_toast_custom = 0x7f090288;
    public static int framework_toast_lottie = 0x7f090289;
    public static int framework_tv_toast_content = 0x7f09028a;
    public static int framework_tv_toast_custom = 0x7f09028b;
    public static int framework_tv_toast_sub_content = 0x7f09028c;
    public static int framework_used_for_package_name_retrieval = 0x7f09028d;
    public static int framework_view_holder = 0x7f09028e;
    public static int framework_view_holder_data = 0x7f09028f;
    public static int framework_view_holder_position = 0x7f090290;
    public static int frog_show_view = 0x7f090291;
    public static int fsm_mgp_container_timeout = 0x7f090292;
    public static int fsm_mgp_game_loading_progress = 0x7f090293;
    public static int fsm_mgp_game_running_only_test = 0x7f090294;
    public static int fsm_mgp_tv_continue_wait = 0x7f090295;
    public static int fsm_mgp_tv_timeout_reload = 0x7f090296;
    public static int fsm_mgp_tv_timeout_tip = 0x7f090297;
    public static int fullscreen_header = 0x7f090298;
    /**
     * game_seat_view_1 to _9 happen to be in numeric order because they are single digits, so _1
     * is 0x7f090299 and _9 is 0x7f0902a1. A tenth seat named _10 would sort between _1 and _2 and
     * break that pattern.
     */
    public static int game_seat_view_1 = 0x7f090299;
    public static int game_seat_view_2 = 0x7f09029a;
    public static int game_seat_view_3 = 0x7f09029b;
    public static int game_seat_view_4 = 0x7f09029c;
    public static int game_seat_view_5 = 0x7f09029d;
    public static int game_seat_view_6 = 0x7f09029e;
    public static int game_seat_view_7 = 0x7f09029f;
    public static int game_seat_view_8 = 0x7f0902a0;
    public static int game_seat_view_9 = 0x7f0902a1;
    public static int ghost_view = 0x7f0902a2;
    public static int ghost_view_holder = 0x7f0902a3;
    public static int giftClickDelegate = 0x7f0902a4;
    public static int gift_avatar_iv = 0x7f0902a5;
    public static int gift_count_tv = 0x7f0902a6;
    public static int gift_dialog_root_view = 0x7f0902a7;
    public static int gift_icon_iv = 0x7f0902a8;
    public static int gift_iv = 0x7f0902a9;
    public static int gift_kill_failed = 0x7f0902aa;
    public static int gift_name_tv = 0x7f0902ab;
    public static int gift_progress_tv = 0x7f0902ac;
    public static int gift_task_failed = 0x7f0902ad;
    public static int gone = 0x7f0902ae;
    /**
     * The last entry, 0x7f0902b1, is still within the 16-bit entry range of the 0x7f09 prefix.
     */
    public static int gridview = 0x7f0902b1;
}
