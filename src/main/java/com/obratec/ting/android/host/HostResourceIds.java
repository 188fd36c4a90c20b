/*
 * Holds a flat table of named integer identifiers: 1528 public static int fields and no methods,
 * so other code reads a field by name to get its number. Each field gets its value once, in its
 * own declaration, when the class is initialized. None is final, so each is an ordinary mutable
 * static rather than a compile-time constant; if any code reassigns one, every later read sees the
 * new number. The declarations run in character-code order of their names, with uppercase letters
 * before lowercase ones. The values rise strictly from first to last, with gaps between some
 * neighbours.
 */
package com.obratec.ting.android.host;

/**
 * The class is final, so it cannot be subclassed, but it declares no constructor, so Java supplies
 * a public no-argument one; an instance would hold nothing, since every member is static. Because
 * no field is final, none is a constant expression. A switch cannot use one as a case label, and
 * javac compiles each use as a field read rather than copying the number into the caller. The
 * values run from 2131296258 to 2131302475, a span of 6218 numbers, of which 1528 are assigned
 * here.
 */
public final class HostResourceIds {

  /**
   * The smallest value in the table. It is 2 below BOTTOM_START rather than 1, so code cannot get
   * one of this pair by adding 1 to the other.
   */
  public static int BOTTOM_END = 2131296258;

  public static int BOTTOM_START = 2131296260;

  /**
   * BUTT sorts after BOTTOM_START because 'U' follows 'O'; its value 2131296263 skips two numbers
   * past BOTTOM_START's 2131296260.
   */
  public static int BUTT = 2131296263;

  /**
   * The six fields sharing this prefix fill the unbroken run 2131296265 through 2131296270 in
   * alphabetical order of their suffixes. Each number is written out literally, so adding a new
   * name between them would not shift these values.
   */
  public static int BaseQuickAdapter_databinding_support = 2131296265;

  public static int BaseQuickAdapter_dragging_support = 2131296266;

  public static int BaseQuickAdapter_empty_view = 2131296267;

  public static int BaseQuickAdapter_key_multi = 2131296268;

  public static int BaseQuickAdapter_swiping_support = 2131296269;

  public static int BaseQuickAdapter_viewholder_support = 2131296270;

  /**
   * CW270 comes before CW90 because names are compared character by character and '2' precedes
   * '9'. The larger number in the name therefore gets the smaller value: 2131296272 against
   * 2131296273.
   */
  public static int CW270 = 2131296272;

  public static int CW90 = 2131296273;

  /**
   * Java names are case-sensitive, so Center and the lowercase center further down are separate
   * fields with separate values: 2131296274 here against 2131296471 there. Mistyping the case
   * silently picks the other number.
   */
  public static int Center = 2131296274;

  /**
   * FILL (2131296276) and lowercase fill (2131296842) are distinct fields that differ by 566, so
   * the capitalised and lowercase spellings cannot be swapped.
   */
  public static int FILL = 2131296276;

  /**
   * FixedBehind sorts after FILL because uppercase 'I' has a lower character code than lowercase
   * 'i'.
   */
  public static int FixedBehind = 2131296279;

  public static int FixedFront = 2131296280;

  public static int LISTEN_TASK = 2131296287;

  /**
   * Left here is 2131296288 and the lowercase left is 2131297483. The same split holds for Right
   * (2131296300) and right (2131302005).
   */
  public static int Left = 2131296288;

  public static int MatchLayout = 2131296292;

  /**
   * NORMAL precedes NO_DEBUG because 'R' has a lower character code than '_'. It also has a
   * lowercase twin, normal, whose value 2131301864 is far from this one.
   */
  public static int NORMAL = 2131296293;

  public static int NO_DEBUG = 2131296294;

  public static int ROUND = 2131296298;

  public static int Right = 2131296300;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take the three consecutive values 2131296302 to
   * 2131296304, in the alphabetical order of their last words.
   */
  public static int SHOW_ALL = 2131296302;

  public static int SHOW_PATH = 2131296303;

  public static int SHOW_PROGRESS = 2131296304;

  /**
   * SQUARE (2131296305) and lowercase square (2131302143) are unrelated numbers despite the
   * matching spelling.
   */
  public static int SQUARE = 2131296305;

  public static int STROKE = 2131296306;

  /**
   * Scale sorts after STROKE because lowercase 'c' comes after every uppercase letter. Its value
   * 2131296308 differs from lowercase scale's 2131302077.
   */
  public static int Scale = 2131296308;

  /**
   * TOP_END and TOP_START are 2 apart (2131296312 and 2131296314), the same spacing as the BOTTOM_
   * pair at the top of the table.
   */
  public static int TOP_END = 2131296312;

  public static int TOP_START = 2131296314;

  /**
   * Translate is the last name that starts with an uppercase letter. Its value 2131296317 is
   * followed directly by the first lowercase name at 2131296318, so the numbering continues across
   * the case boundary without a gap.
   */
  public static int Translate = 2131296317;

  public static int above_emotion_tab = 2131296318;

  public static int accelerate = 2131296319;

  /**
   * This entry sits one above accelerate's neighbour, accessibility..., at 2131296321; the
   * custom-action group that follows starts one higher still.
   */
  public static int accessibility_action_clickable_span = 2131296321;

  /**
   * The 32 custom-action fields, suffixes 0 to 31, hold the contiguous values 2131296322 to
   * 2131296353, but in string order of the suffix, not numeric order. So _0 is 2131296322, _1 is
   * 2131296323 and _10 is 2131296324. The value is not base plus index except for suffixes 0 and
   * 1.
   */
  public static int accessibility_custom_action_0 = 2131296322;

  public static int accessibility_custom_action_1 = 2131296323;

  /**
   * Suffixes 10 through 19 come straight after _1, so _10 through _19 take 2131296324 through
   * 2131296333. For example, _15 is 2131296329, which is 7 above _0 rather than 15.
   */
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

  /**
   * Suffix 2 sorts after _19, so it gets 2131296334, twelve above _0. A loop that added the index
   * to _0's value would reach 2131296324 instead, which belongs to _10.
   */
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

  /**
   * Suffix 3 comes after the twenties, at 2131296345, 23 above _0. _30 and _31 follow it at
   * 2131296346 and 2131296347.
   */
  public static int accessibility_custom_action_3 = 2131296345;

  public static int accessibility_custom_action_30 = 2131296346;

  public static int accessibility_custom_action_31 = 2131296347;

  /**
   * From _4 through _9 the suffix and the value move in step, 2131296348 up to 2131296353. This
   * works only because no suffixes in the forties or above sort between them.
   */
  public static int accessibility_custom_action_4 = 2131296348;

  public static int accessibility_custom_action_5 = 2131296349;

  public static int accessibility_custom_action_6 = 2131296350;

  public static int accessibility_custom_action_7 = 2131296351;

  public static int accessibility_custom_action_8 = 2131296352;

  public static int accessibility_custom_action_9 = 2131296353;

  /**
   * act_fragment_container follows the custom-action run with no gap, at 2131296354, because
   * "act_" sorts after "accessibility" ('t' follows 'c').
   */
  public static int act_fragment_container = 2131296354;

  public static int action = 2131296355;

  /**
   * action0 sorts before action_bar because the digit '0' has a lower character code than '_'. Its
   * value 2131296356 is 2 below action_bar's 2131296358; 2131296357 is not assigned to any field
   * here.
   */
  public static int action0 = 2131296356;

  /**
   * The seven action_bar fields, from action_bar through action_bar_title, take the consecutive
   * values 2131296358 to 2131296364.
   */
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

  /**
   * add is 2131296377 and alertTitle is 2131296379, so the numbering has a one-value gap here as
   * well.
   */
  public static int add = 2131296377;

  public static int alertTitle = 2131296379;

  public static int aligned = 2131296380;

  public static int allsize_textview = 2131296382;

  public static int animateToEnd = 2131296384;

  public static int animateToStart = 2131296385;

  public static int appsize_textview = 2131296386;

  public static int arc = 2131296387;

  public static int asConfigured = 2131296388;

  public static int async = 2131296389;

  public static int auto = 2131296391;

  public static int autoComplete = 2131296392;

  public static int autoCompleteToEnd = 2131296393;

  public static int autoCompleteToStart = 2131296394;

  public static int automatic = 2131296395;

  public static int back_btn = 2131296398;

  public static int barrier = 2131296402;

  public static int base_manage_layout = 2131296403;

  public static int baseline = 2131296404;

  public static int blocking = 2131296414;

  /**
   * bottom is 2131296421 and is unrelated to BOTTOM_END and BOTTOM_START. bottombar (2131296427)
   * sorts after bottom_fit because '_' precedes 'b'.
   */
  public static int bottom = 2131296421;

  public static int bottom_emotion_tab = 2131296423;

  public static int bottom_fill = 2131296424;

  public static int bottom_fit = 2131296425;

  public static int bottombar = 2131296427;

  public static int bounce = 2131296428;

  /**
   * bt_face_liveness_begin_detect sorts before btnCancel since '_' precedes 'n'. Among the btn
   * names, the camel-case ones (btnCancel, btnConfirm, btnSubmit) all sort before btn_border
   * because uppercase letters precede '_'.
   */
  public static int bt_face_liveness_begin_detect = 2131296432;

  public static int btnCancel = 2131296433;

  public static int btnConfirm = 2131296435;

  public static int btnSubmit = 2131296436;

  public static int btn_border = 2131296438;

  public static int btn_clean_patch = 2131296439;

  public static int btn_exit = 2131296441;

  public static int btn_go_back = 2131296447;

  public static int btn_layout = 2131296448;

  public static int btn_no_content = 2131296450;

  public static int btn_no_net = 2131296451;

  public static int btn_request_config = 2131296452;

  public static int btn_restart_app = 2131296453;

  public static int btn_selected = 2131296455;

  /**
   * The two separator-border fields are consecutive, 2131296457 and 2131296458, so here the
   * numeric suffix does match the value order.
   */
  public static int btn_separator_border_1 = 2131296457;

  public static int btn_separator_border_2 = 2131296458;

  public static int btn_silence = 2131296459;

  public static int btn_talk = 2131296460;

  public static int buttonPanel = 2131296462;

  public static int cancel_action = 2131296464;

  public static int cancel_bg = 2131296465;

  public static int cancel_btn = 2131296466;

  public static int cancel_button = 2131296467;

  public static int cancel_imageview = 2131296468;

  public static int cb_face_liveness_user_agreement = 2131296469;

  public static int cb_face_liveness_user_credit = 2131296470;

  /**
   * Two spellings of the same words coexist as separate fields: centerCrop is 2131296472 while
   * center_crop is 2131296474, and centerInside is 2131296473 while center_inside is 2131296476.
   * Choosing the other spelling gives a different number.
   */
  public static int center = 2131296471;

  public static int centerCrop = 2131296472;

  public static int centerInside = 2131296473;

  public static int center_crop = 2131296474;

  public static int center_inside = 2131296476;

  /**
   * chain at 2131296479 is followed by check_auto_verify at 2131296646. The 167-value jump is one
   * of the larger gaps in the lower part of the table.
   */
  public static int chain = 2131296479;

  public static int check_auto_verify = 2131296646;

  public static int check_disable_config = 2131296647;

  public static int check_test_env = 2131296648;

  public static int checkbox = 2131296649;

  public static int checked = 2131296650;

  public static int chronometer = 2131296651;

  public static int circle = 2131296652;

  public static int circle_center = 2131296653;

  public static int clear_text = 2131296656;

  public static int clickRemove = 2131296657;

  public static int clockwise = 2131296660;

  public static int closeIv = 2131296662;

  public static int comment_body = 2131296664;

  /**
   * The 24 comp_ fields, from comp_actionbar through comp_titleview, take the unbroken run
   * 2131296665 to 2131296688. compress and config_add_dialog continue it at 2131296689 and
   * 2131296690.
   */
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

  /**
   * config_count_gap sorts ahead of the p-suffixed counts because 'g' precedes 'p'. Its value
   * 2131296691 is one below p0.
   */
  public static int config_count_gap = 2131296691;

  /**
   * The count fields p0, p1, p3, p4, p5 and p6 take 2131296692 through 2131296697 with no hole. p3
   * is therefore one above p1, so the digit after p is not an offset from p0; p6 is 5 above p0,
   * not 6.
   */
  public static int config_count_p0 = 2131296692;

  public static int config_count_p1 = 2131296693;

  public static int config_count_p3 = 2131296694;

  public static int config_count_p4 = 2131296695;

  public static int config_count_p5 = 2131296696;

  public static int config_count_p6 = 2131296697;

  /**
   * The delay fields repeat the same suffix set at 2131296698 to 2131296703. Each delay value is
   * exactly 6 above the count field with the same suffix, for example p4 at 2131296701 against the
   * count's 2131296695.
   */
  public static int config_delay_p0 = 2131296698;

  public static int config_delay_p1 = 2131296699;

  public static int config_delay_p3 = 2131296700;

  public static int config_delay_p4 = 2131296701;

  public static int config_delay_p5 = 2131296702;

  public static int config_delay_p6 = 2131296703;

  /**
   * config_send and config_send_live_room_push are adjacent at 2131296704 and 2131296705, since a
   * name sorts before any longer name it is a prefix of.
   */
  public static int config_send = 2131296704;

  public static int config_send_live_room_push = 2131296705;

  public static int confirm_button = 2131296706;

  /**
   * container is 2131296707 and content is 2131296710. container_layout takes 2131296708, and
   * 2131296709 is skipped.
   */
  public static int container = 2131296707;

  public static int container_layout = 2131296708;

  public static int content = 2131296710;

  public static int contentPanel = 2131296711;

  public static int content_container = 2131296713;

  public static int content_layout = 2131296715;

  public static int content_ll = 2131296716;

  public static int content_textview = 2131296717;

  public static int context_ll = 2131296719;

  public static int contiguous = 2131296720;

  public static int controls_shadow = 2131296721;

  public static int controls_wrapper = 2131296722;

  public static int coordinator = 2131296723;

  public static int cos = 2131296724;

  public static int counterclockwise = 2131296726;

  public static int cradle = 2131296727;

  public static int cslRoot = 2131296728;

  public static int custom = 2131296729;

  public static int customPanel = 2131296730;

  public static int cut = 2131296731;

  public static int date_picker_actions = 2131296732;

  public static int debug = 2131296734;

  public static int decelerate = 2131296735;

  public static int decelerateAndComplete = 2131296736;

  public static int decor_content_parent = 2131296737;

  public static int default_activity_button = 2131296738;

  /**
   * deltaRelative at 2131296750 is 12 above default_activity_button's 2131296738, so neighbouring
   * names here are not neighbouring numbers.
   */
  public static int deltaRelative = 2131296750;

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

  public static int divider = 2131296770;

  public static int divider_line = 2131296771;

  public static int download_info_progress = 2131296772;

  /**
   * The six drag fields run 2131296773 to 2131296778 in the alphabetical order Down, End, Left,
   * Right, Start, Up. Their order is not by direction.
   */
  public static int dragDown = 2131296773;

  public static int dragEnd = 2131296774;

  public static int dragLeft = 2131296775;

  public static int dragRight = 2131296776;

  public static int dragStart = 2131296777;

  public static int dragUp = 2131296778;

  public static int dropdown_menu = 2131296779;

  public static int dynamic_tab_red_hint = 2131296788;

  /**
   * easeIn, easeInOut and easeOut are consecutive, 2131296796 to 2131296798. easeIn comes first
   * because it is a prefix of easeInOut.
   */
  public static int easeIn = 2131296796;

  public static int easeInOut = 2131296797;

  public static int easeOut = 2131296798;

  public static int edge = 2131296799;

  public static int edit_input = 2131296800;

  public static int edit_query = 2131296801;

  public static int edit_text_id = 2131296802;

  public static int egg_view = 2131296804;

  public static int elastic = 2131296805;

  public static int embed = 2131296806;

  public static int enable_service_text = 2131296811;

  public static int end = 2131296812;

  public static int endToStart = 2131296813;

  public static int end_padder = 2131296814;

  /**
   * The five fields with this shared prefix hold the consecutive values 2131296817 to 2131296821.
   */
  public static int epoxy_model_group_child_container = 2131296817;

  public static int epoxy_recycler_view_child_initial_size_id = 2131296818;

  public static int epoxy_saved_view_style = 2131296819;

  public static int epoxy_touch_helper_selection_status = 2131296820;

  public static int epoxy_visibility_tracker = 2131296821;

  public static int error = 2131296822;

  public static int expand = 2131296828;

  public static int expand_activities_button = 2131296829;

  public static int expanded_menu = 2131296830;

  public static int expression_selector = 2131296831;

  public static int face_custom_line = 2131296832;

  public static int face_liveness_guide_bottombar = 2131296833;

  public static int face_liveness_title_bar = 2131296834;

  public static int fade = 2131296835;

  public static int fill = 2131296842;

  public static int filled = 2131296846;

  /**
   * fitCenter, fitEnd, fitStart and fitXY (2131296848 to 2131296852, skipping 2131296851) all sort
   * before fit_center_inside at 2131296853, because uppercase letters precede '_'.
   */
  public static int fitCenter = 2131296848;

  public static int fitEnd = 2131296849;

  public static int fitStart = 2131296850;

  public static int fitXY = 2131296852;

  public static int fit_center_inside = 2131296853;

  public static int fixResourceImgSpace = 2131296854;

  public static int fixed = 2131296855;

  public static int fl_color_container = 2131296857;

  public static int fl_entry_layout = 2131296858;

  public static int fl_inner = 2131296860;

  public static int fl_record_container = 2131296861;

  public static int fl_root = 2131296862;

  public static int flingRemove = 2131296863;

  public static int flip = 2131296864;

  public static int floating = 2131296865;

  public static int flutter_lay = 2131296866;

  public static int forever = 2131296869;

  /**
   * fragment_container (2131296870) and fragment_container_view_tag (2131296871) are separate
   * numbers even though one name extends the other.
   */
  public static int fragment_container = 2131296870;

  public static int fragment_container_view_tag = 2131296871;

  public static int fragment_full = 2131296872;

  public static int fragment_play = 2131296873;

  /**
   * The 39 framework_ fields, from framework_ad_download_icon through
   * framework_view_holder_position, take the unbroken run 2131296874 to 2131296912.
   */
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

  /**
   * fullscreen_header is 2131296920, eight above the last framework_ value.
   */
  public static int fullscreen_header = 2131296920;

  public static int ghost_view = 2131296930;

  public static int ghost_view_holder = 2131296931;

  public static int gone = 2131296942;

  public static int gridview = 2131296945;

  public static int group_divider = 2131296946;

  public static int group_item = 2131296947;

  public static int guideline = 2131296955;

  public static int hardware = 2131296956;

  public static int header_title = 2131296957;

  public static int hide_ime_id = 2131296958;

  public static int high = 2131296960;

  public static int hms_message_text = 2131296961;

  public static int hms_progress_bar = 2131296962;

  public static int hms_progress_text = 2131296963;

  public static int home = 2131296964;

  public static int honorRequest = 2131296966;

  /**
   * The host_ names start here at 2131296971 and end with host_year at 2131297389. That is 414
   * fields over 419 consecutive values, so exactly five numbers in this span have no field in this
   * table: 2131297028, 2131297118, 2131297178, 2131297228 and 2131297241.
   */
  public static int host_accessibility_mode_radio_tabs = 2131296971;

  public static int host_accessibility_mode_rg_tabs = 2131296972;

  public static int host_accessibility_mode_tab_home_page = 2131296973;

  public static int host_accessibility_mode_tab_import = 2131296974;

  public static int host_accessibility_mode_tab_mine = 2131296975;

  public static int host_accessibility_mode_tab_subscribe = 2131296976;

  public static int host_accessibility_mode_tab_view = 2131296977;

  public static int host_act_stub = 2131296978;

  public static int host_action_btn_style = 2131296979;

  /**
   * The host_ad_ fields run from 2131296980 through 2131296994. Those with the host_ad_video_
   * prefix fill 2131296985 to 2131296994 in alphabetical order.
   */
  public static int host_ad_back = 2131296980;

  public static int host_ad_hybird_lay = 2131296981;

  public static int host_ad_img_tag = 2131296982;

  public static int host_ad_layout_viewstub = 2131296983;

  public static int host_ad_loading_lay = 2131296984;

  public static int host_ad_video_end_icon = 2131296985;

  public static int host_ad_video_end_lay = 2131296986;

  public static int host_ad_video_end_time = 2131296987;

  public static int host_ad_video_end_title = 2131296988;

  public static int host_ad_video_loading = 2131296989;

  public static int host_ad_video_play_state = 2131296990;

  public static int host_ad_video_seek_bar = 2131296991;

  public static int host_ad_video_start_time = 2131296992;

  public static int host_ad_video_top_lay = 2131296993;

  public static int host_ad_video_volumn = 2131296994;

  /**
   * The six host_app_push_ fields are consecutive, 2131296995 to 2131297000. The last of them,
   * host_app_push_title, is the first host_ value to reach 2131297000.
   */
  public static int host_app_push_close = 2131296995;

  public static int host_app_push_countdown = 2131296996;

  public static int host_app_push_heart = 2131296997;

  public static int host_app_push_live_to_room_layout = 2131296998;

  public static int host_app_push_qs = 2131296999;

  public static int host_app_push_title = 2131297000;

  public static int host_badge_view_layout = 2131297001;

  public static int host_baidu_ad_media_view = 2131297002;

  public static int host_banner_img = 2131297003;

  public static int host_bg_dim = 2131297004;

  public static int host_border = 2131297005;

  public static int host_border1 = 2131297006;

  public static int host_bottom_hot_lay = 2131297007;

  public static int host_bottom_tab_hot_stub = 2131297008;

  public static int host_broadside_ad = 2131297009;

  public static int host_btn_agree = 2131297010;

  public static int host_btn_know = 2131297011;

  public static int host_btn_preview = 2131297012;

  public static int host_btn_select_bucket = 2131297013;

  public static int host_btn_set = 2131297014;

  public static int host_btn_top = 2131297015;

  public static int host_buried_points = 2131297016;

  public static int host_cancel = 2131297017;

  public static int host_cancle_share_and_dismiss = 2131297018;

  public static int host_card_cover = 2131297019;

  public static int host_card_edit_title = 2131297020;

  public static int host_category_ad_index_flag = 2131297021;

  public static int host_child_honor_view_stub = 2131297022;

  public static int host_clear_edit_text_view = 2131297023;

  public static int host_click_down_up_xy = 2131297024;

  public static int host_close = 2131297025;

  public static int host_container = 2131297026;

  /**
   * host_content_tv is 2131297027 and the next field, host_csj_ad_media_view, is 2131297029. This
   * is the first of the five holes in the host_ range.
   */
  public static int host_content_tv = 2131297027;

  public static int host_csj_ad_media_view = 2131297029;

  public static int host_csl_share_reward = 2131297030;

  public static int host_csl_share_unlock = 2131297031;

  public static int host_cur_resource_tag = 2131297032;

  /**
   * host_day (2131297033) is far from host_label_day (2131297159). The plain time-unit fields are
   * spread through the block by spelling: host_hour 2131297076, host_min 2131297193, host_month
   * 2131297202, host_second 2131297245 and host_year 2131297389.
   */
  public static int host_day = 2131297033;

  public static int host_dialog_update_cancel_iv = 2131297034;

  public static int host_dialog_update_rl = 2131297035;

  public static int host_diffuse_view = 2131297036;

  public static int host_dismiss = 2131297037;

  public static int host_divider = 2131297038;

  public static int host_divider1 = 2131297039;

  public static int host_divider_line = 2131297040;

  public static int host_divider_podcast = 2131297041;

  public static int host_divider_share = 2131297042;

  public static int host_edit_text_count = 2131297043;

  public static int host_emotion_edit_panel = 2131297044;

  public static int host_emotion_pkg_tab = 2131297045;

  public static int host_emotion_view_pager = 2131297046;

  public static int host_et_search = 2131297047;

  public static int host_et_verification_code = 2131297048;

  public static int host_expression_component = 2131297049;

  public static int host_expression_component_custom = 2131297050;

  public static int host_expression_content = 2131297051;

  public static int host_find_red_text = 2131297052;

  public static int host_firework_button_tag = 2131297053;

  public static int host_fixResourceImg = 2131297054;

  public static int host_fl_content = 2131297055;

  public static int host_fl_earn = 2131297056;

  public static int host_fl_head = 2131297057;

  public static int host_fl_poster_group = 2131297058;

  public static int host_fl_red_dot_friend = 2131297059;

  public static int host_fl_red_dot_message = 2131297060;

  public static int host_fl_share = 2131297061;

  public static int host_fl_share_panel = 2131297062;

  public static int host_floating_iv_close = 2131297063;

  public static int host_floating_iv_play = 2131297064;

  public static int host_floating_view_cover = 2131297065;

  public static int host_floating_view_wave = 2131297066;

  public static int host_gdt_ad_media_view = 2131297067;

  public static int host_grid_collected_emotion = 2131297068;

  public static int host_gridview = 2131297069;

  public static int host_group_share_corner = 2131297070;

  public static int host_guide_line = 2131297071;

  public static int host_guide_space = 2131297072;

  public static int host_h5_custom_header = 2131297073;

  public static int host_home_bottom_ad = 2131297074;

  public static int host_home_login_hint_view = 2131297075;

  public static int host_hour = 2131297076;

  public static int host_hybrid = 2131297077;

  /**
   * The live sticky-nav fields (2131297078 to 2131297081) and the plain sticky-nav fields
   * (2131297089 to 2131297093) share suffixes such as innerscrollview but have distinct values.
   * main_id_stickynavlayout_innerscrollview further down is yet another number, 2131301521.
   */
  public static int host_id_live_stickynavlayout_indicator = 2131297078;

  public static int host_id_live_stickynavlayout_innerscrollview = 2131297079;

  public static int host_id_live_stickynavlayout_topview = 2131297080;

  public static int host_id_live_stickynavlayout_viewpager = 2131297081;

  public static int host_id_recommend_feed_track_cache = 2131297082;

  public static int host_id_recommend_show_tag_cache = 2131297083;

  public static int host_id_recommend_show_tag_content = 2131297084;

  public static int host_id_recommend_show_tag_list = 2131297085;

  public static int host_id_recommend_show_tag_theme = 2131297086;

  public static int host_id_recommend_show_tag_tv = 2131297087;

  public static int host_id_show_tag_cache_data = 2131297088;

  public static int host_id_stickynavlayout_content = 2131297089;

  public static int host_id_stickynavlayout_indicator = 2131297090;

  public static int host_id_stickynavlayout_innerscrollview = 2131297091;

  public static int host_id_stickynavlayout_top_ad_content = 2131297092;

  public static int host_id_stickynavlayout_topview = 2131297093;

  public static int host_image_select_camera = 2131297094;

  public static int host_image_select_more = 2131297095;

  public static int host_image_shower_download_iv = 2131297096;

  public static int host_image_shower_indicator_tv = 2131297097;

  public static int host_image_shower_vp = 2131297098;

  public static int host_img_select_item = 2131297099;

  public static int host_immersion_navigation_bar_view = 2131297100;

  public static int host_immersion_status_bar_view = 2131297101;

  public static int host_indicator_dot = 2131297102;

  public static int host_input_parent = 2131297103;

  public static int host_is_dark = 2131297104;

  public static int host_iv = 2131297105;

  public static int host_iv_ai = 2131297106;

  public static int host_iv_arrow = 2131297107;

  /**
   * The six arrow-direction fields after host_iv_arrow take 2131297108 to 2131297113 in
   * alphabetical order of their suffixes, so bottom_center comes first and top_center last.
   */
  public static int host_iv_arrow_bottom_center = 2131297108;

  public static int host_iv_arrow_left_bottom_bottom = 2131297109;

  public static int host_iv_arrow_left_top_top = 2131297110;

  public static int host_iv_arrow_right_bottom_bottom = 2131297111;

  public static int host_iv_arrow_right_top_top = 2131297112;

  public static int host_iv_arrow_top_center = 2131297113;

  public static int host_iv_avatar = 2131297114;

  public static int host_iv_back = 2131297115;

  public static int host_iv_card_tag = 2131297116;

  /**
   * host_iv_close is 2131297117 and host_iv_custom_bg is 2131297119, the second hole in the host_
   * range.
   */
  public static int host_iv_close = 2131297117;

  public static int host_iv_custom_bg = 2131297119;

  public static int host_iv_defect = 2131297120;

  public static int host_iv_delete_record = 2131297121;

  public static int host_iv_down = 2131297122;

  public static int host_iv_excitation = 2131297123;

  public static int host_iv_feedback = 2131297124;

  public static int host_iv_guide = 2131297125;

  public static int host_iv_hate = 2131297126;

  public static int host_iv_honor_bg = 2131297127;

  public static int host_iv_icon = 2131297128;

  public static int host_iv_img = 2131297129;

  public static int host_iv_left_cover = 2131297130;

  public static int host_iv_left_wave = 2131297131;

  public static int host_iv_like = 2131297132;

  public static int host_iv_live_decorate = 2131297133;

  public static int host_iv_loading = 2131297134;

  public static int host_iv_lottie_ai = 2131297135;

  public static int host_iv_lottie_like = 2131297136;

  public static int host_iv_more_share = 2131297137;

  public static int host_iv_pic = 2131297138;

  public static int host_iv_poster_cover = 2131297139;

  public static int host_iv_poster_cover_blur = 2131297140;

  public static int host_iv_que_crop = 2131297141;

  public static int host_iv_red_dot_message = 2131297142;

  public static int host_iv_right_cover = 2131297143;

  public static int host_iv_right_wave = 2131297144;

  public static int host_iv_rotate = 2131297145;

  public static int host_iv_save_record = 2131297146;

  public static int host_iv_screenshot = 2131297147;

  public static int host_iv_share = 2131297148;

  public static int host_iv_switch_sound_effect_loading = 2131297149;

  public static int host_iv_switch_sound_effect_status = 2131297150;

  public static int host_iv_tabs_bg = 2131297151;

  public static int host_iv_tip_crop = 2131297152;

  public static int host_iv_up = 2131297153;

  public static int host_iv_verification_code = 2131297154;

  public static int host_keyboard_base_bottom = 2131297155;

  public static int host_keyboard_base_input_layout = 2131297156;

  public static int host_keyboard_base_split = 2131297157;

  public static int host_keyboard_layout_id = 2131297158;

  /**
   * The six host_label_ time fields are consecutive, 2131297159 to 2131297164, in alphabetical
   * order: day, hour, min, month, second, year. That is not the order of the units' size.
   */
  public static int host_label_day = 2131297159;

  public static int host_label_hour = 2131297160;

  public static int host_label_min = 2131297161;

  public static int host_label_month = 2131297162;

  public static int host_label_second = 2131297163;

  public static int host_label_year = 2131297164;

  public static int host_layout_btn = 2131297165;

  public static int host_layout_container = 2131297166;

  public static int host_layout_hate = 2131297167;

  public static int host_layout_like = 2131297168;

  public static int host_list_view = 2131297169;

  public static int host_listview1 = 2131297170;

  public static int host_live_push_1v1_user_layout = 2131297171;

  public static int host_live_push_anchor_avatar = 2131297172;

  public static int host_live_push_anchor_nick = 2131297173;

  public static int host_live_push_my_avatar = 2131297174;

  public static int host_live_push_my_nick = 2131297175;

  public static int host_live_push_title = 2131297176;

  /**
   * host_live_push_title_layout is 2131297177 and host_ll_crop is 2131297179, the third hole in
   * the host_ range.
   */
  public static int host_live_push_title_layout = 2131297177;

  public static int host_ll_crop = 2131297179;

  public static int host_ll_iting_back_bg = 2131297180;

  public static int host_ll_share_panel = 2131297181;

  public static int host_load_success = 2131297182;

  public static int host_loading_view_progress_layout = 2131297183;

  public static int host_loading_view_progress_tv = 2131297184;

  public static int host_loading_view_progress_xmlottieview = 2131297185;

  public static int host_lock_screen = 2131297186;

  public static int host_lottie_like = 2131297187;

  public static int host_lottie_video_share = 2131297188;

  public static int host_lrci_center_cover = 2131297189;

  /**
   * host_lv_content_base_dialog (2131297190) and the unprefixed lv_content_base_dialog
   * (2131301398) are two distinct numbers for names that differ only by the prefix.
   */
  public static int host_lv_content_base_dialog = 2131297190;

  public static int host_main_root_lay = 2131297191;

  public static int host_message = 2131297192;

  public static int host_min = 2131297193;

  public static int host_mine_list_item_tag = 2131297194;

  public static int host_mine_tip_bottom = 2131297195;

  public static int host_mine_tip_close_iv = 2131297196;

  public static int host_mine_tip_line = 2131297197;

  public static int host_mine_tip_round = 2131297198;

  public static int host_mine_tip_top = 2131297199;

  public static int host_mine_tip_tv = 2131297200;

  public static int host_mine_tip_vs = 2131297201;

  public static int host_month = 2131297202;

  public static int host_my_listen_tab_reddot = 2131297203;

  public static int host_nine_grid_gif_display_animation_end_id = 2131297204;

  public static int host_nine_grid_layout_time_id = 2131297205;

  public static int host_no_net_iv = 2131297206;

  public static int host_notity_pop_data = 2131297207;

  public static int host_ok = 2131297208;

  public static int host_pager_image = 2131297209;

  public static int host_panel_container = 2131297210;

  public static int host_pb_loading = 2131297211;

  public static int host_play_page_ad_unlock_vip = 2131297212;

  public static int host_podcast_cancel = 2131297213;

  public static int host_popup_container = 2131297214;

  public static int host_poster_loading = 2131297215;

  public static int host_privacy_fade_bottom = 2131297216;

  public static int host_progress = 2131297217;

  public static int host_progress_bar = 2131297218;

  public static int host_progress_hint = 2131297219;

  public static int host_progress_message = 2131297220;

  public static int host_progressbar = 2131297221;

  public static int host_recommend_focus_id_is_new_recommend = 2131297222;

  public static int host_record_hint = 2131297223;

  public static int host_red_dot = 2131297224;

  public static int host_red_dot_view_layout = 2131297225;

  public static int host_refresh_loading = 2131297226;

  /**
   * host_reward_video_ad_auto_click_tag is 2131297227 and host_rl_crop is 2131297229, the fourth
   * hole in the host_ range.
   */
  public static int host_reward_video_ad_auto_click_tag = 2131297227;

  public static int host_rl_crop = 2131297229;

  public static int host_rl_root = 2131297230;

  public static int host_rl_screenshot = 2131297231;

  public static int host_rl_title = 2131297232;

  public static int host_rl_top_bar = 2131297233;

  public static int host_root_layout = 2131297234;

  public static int host_rv_family_member = 2131297235;

  public static int host_rv_permissions = 2131297236;

  public static int host_rv_poster = 2131297237;

  public static int host_safe_area = 2131297238;

  public static int host_save_btn = 2131297239;

  /**
   * host_sb_progress is 2131297240 and host_scroll_view is 2131297242, the fifth and last hole in
   * the host_ range.
   */
  public static int host_sb_progress = 2131297240;

  public static int host_scroll_view = 2131297242;

  public static int host_sdk_skip_view = 2131297243;

  public static int host_search_block = 2131297244;

  public static int host_second = 2131297245;

  public static int host_selected_tag = 2131297246;

  /**
   * The host_share_ fields run without a break from 2131297247 to 2131297273.
   * host_sharebanner_switch_viewstub follows at 2131297274, since '_' sorts before 'b'.
   */
  public static int host_share_ad_cover = 2131297247;

  public static int host_share_ad_mark = 2131297248;

  public static int host_share_ad_sub_cover = 2131297249;

  public static int host_share_banner_img = 2131297250;

  public static int host_share_bottom_gv = 2131297251;

  public static int host_share_card = 2131297252;

  public static int host_share_check_tv = 2131297253;

  public static int host_share_grid = 2131297254;

  public static int host_share_grid_parent = 2131297255;

  public static int host_share_hsv = 2131297256;

  public static int host_share_login = 2131297257;

  public static int host_share_outside = 2131297258;

  public static int host_share_rv_more = 2131297259;

  public static int host_share_source_cover = 2131297260;

  public static int host_share_source_intro = 2131297261;

  public static int host_share_source_title = 2131297262;

  public static int host_share_subtitle_tv = 2131297263;

  public static int host_share_tips = 2131297264;

  public static int host_share_title = 2131297265;

  public static int host_share_title_no_line = 2131297266;

  public static int host_share_top_grid = 2131297267;

  public static int host_share_top_gv = 2131297268;

  public static int host_share_top_line = 2131297269;

  public static int host_share_vip_content = 2131297270;

  public static int host_share_vip_gift = 2131297271;

  public static int host_share_vip_rule = 2131297272;

  public static int host_share_vip_title = 2131297273;

  public static int host_sharebanner_switch_viewstub = 2131297274;

  public static int host_skip_layout = 2131297275;

  public static int host_sl_dialog = 2131297276;

  public static int host_slide_guide_img_1 = 2131297277;

  public static int host_slide_guide_img_2 = 2131297278;

  public static int host_slide_text = 2131297279;

  public static int host_source_info_group = 2131297280;

  public static int host_space = 2131297281;

  public static int host_splash_ad_hint_goto_other_app_view = 2131297282;

  public static int host_sv = 2131297283;

  public static int host_tab_bg_lay = 2131297284;

  public static int host_tab_dynamic_drawable = 2131297285;

  public static int host_tab_dynamic_red_hint_drawable = 2131297286;

  public static int host_third_login_root_layout = 2131297287;

  public static int host_time_tv = 2131297288;

  public static int host_timepicker = 2131297289;

  public static int host_title = 2131297290;

  public static int host_title_bar = 2131297291;

  public static int host_title_bar_1 = 2131297292;

  public static int host_title_tv = 2131297293;

  public static int host_titlebar = 2131297294;

  public static int host_top_video = 2131297295;

  public static int host_topic_btn_record = 2131297296;

  public static int host_topic_record_time = 2131297297;

  /**
   * The host_tv_ fields span 2131297298 to 2131297358 with no holes, in plain alphabetical order
   * of their suffixes.
   */
  public static int host_tv_affirm = 2131297298;

  public static int host_tv_album_title = 2131297299;

  public static int host_tv_base_mode_tips = 2131297300;

  public static int host_tv_browse_origin = 2131297301;

  public static int host_tv_cancel = 2131297302;

  public static int host_tv_cancel_btn = 2131297303;

  public static int host_tv_change_verification_code = 2131297304;

  public static int host_tv_confirm_btn = 2131297305;

  public static int host_tv_content = 2131297306;

  public static int host_tv_content_1 = 2131297307;

  public static int host_tv_content_inner = 2131297308;

  public static int host_tv_custom_title = 2131297309;

  public static int host_tv_defect = 2131297310;

  public static int host_tv_delete = 2131297311;

  public static int host_tv_dialog_des = 2131297312;

  public static int host_tv_dialog_ok = 2131297313;

  public static int host_tv_dialog_title = 2131297314;

  public static int host_tv_disagree = 2131297315;

  public static int host_tv_disagree_to_base_mode = 2131297316;

  public static int host_tv_duration = 2131297317;

  public static int host_tv_edit_dialog = 2131297318;

  public static int host_tv_enhance_content = 2131297319;

  public static int host_tv_enhance_value = 2131297320;

  public static int host_tv_exit_app = 2131297321;

  public static int host_tv_explanation = 2131297322;

  public static int host_tv_extra = 2131297323;

  public static int host_tv_feedback = 2131297324;

  public static int host_tv_finish = 2131297325;

  public static int host_tv_guide_content = 2131297326;

  public static int host_tv_guide_ensure = 2131297327;

  public static int host_tv_guide_title = 2131297328;

  public static int host_tv_hate_count = 2131297329;

  public static int host_tv_input_count = 2131297330;

  public static int host_tv_ip = 2131297331;

  public static int host_tv_know = 2131297332;

  public static int host_tv_last_share = 2131297333;

  public static int host_tv_like_count = 2131297334;

  public static int host_tv_more_share = 2131297335;

  public static int host_tv_num_selected = 2131297336;

  public static int host_tv_ok = 2131297337;

  public static int host_tv_open_btn = 2131297338;

  public static int host_tv_poster_title = 2131297339;

  public static int host_tv_progress = 2131297340;

  public static int host_tv_receive = 2131297341;

  public static int host_tv_receive_status = 2131297342;

  public static int host_tv_recommend_share = 2131297343;

  public static int host_tv_red_dot_message = 2131297344;

  public static int host_tv_reply = 2131297345;

  public static int host_tv_reset = 2131297346;

  public static int host_tv_rule = 2131297347;

  public static int host_tv_save = 2131297348;

  public static int host_tv_share = 2131297349;

  public static int host_tv_share_anchor_title = 2131297350;

  public static int host_tv_share_reward_title = 2131297351;

  public static int host_tv_share_unlock_content = 2131297352;

  public static int host_tv_share_unlock_hint = 2131297353;

  public static int host_tv_title = 2131297354;

  public static int host_tv_title_extra = 2131297355;

  public static int host_tv_to_honor = 2131297356;

  public static int host_tv_update_later = 2131297357;

  public static int host_tv_user_name = 2131297358;

  public static int host_ucrop = 2131297359;

  public static int host_update_confirm_tv = 2131297360;

  public static int host_update_msg_tv = 2131297361;

  public static int host_v_action = 2131297362;

  public static int host_v_container = 2131297363;

  public static int host_v_divider = 2131297364;

  public static int host_v_guide_bg_bottom = 2131297365;

  public static int host_v_like = 2131297366;

  public static int host_v_shadow = 2131297367;

  public static int host_v_stub = 2131297368;

  public static int host_v_tabs_bg = 2131297369;

  public static int host_v_top_bg = 2131297370;

  public static int host_vg_fragment_container = 2131297371;

  public static int host_video_ad_view = 2131297372;

  public static int host_video_item_layout = 2131297373;

  public static int host_video_item_view_layout = 2131297374;

  public static int host_video_play_retry = 2131297375;

  public static int host_view_count_down = 2131297376;

  public static int host_viewpager = 2131297377;

  public static int host_vip_tab_top_bg = 2131297378;

  public static int host_vip_tab_viewage = 2131297379;

  public static int host_vs_family_member = 2131297380;

  public static int host_vs_guide = 2131297381;

  public static int host_vs_iting_return_btn = 2131297382;

  public static int host_vs_layout = 2131297383;

  public static int host_vs_mid = 2131297384;

  public static int host_weixin_group_icon = 2131297385;

  public static int host_wheel_option_view = 2131297386;

  public static int host_xm_ad_media_view = 2131297387;

  public static int host_xm_ad_media_view_vertical = 2131297388;

  /**
   * host_year, at 2131297389, closes the host_ range. The next field, hybrid_ad_top_toast, is
   * 2131297391, so 2131297390 falls between them.
   */
  public static int host_year = 2131297389;

  public static int hybrid_ad_top_toast = 2131297391;

  public static int hybrid_ad_top_toast_icon = 2131297392;

  public static int hybrid_ad_top_toast_layout = 2131297393;

  public static int icon = 2131297394;

  public static int icon_group = 2131297395;

  public static int id_space = 2131297398;

  public static int ignore = 2131297400;

  public static int ignoreRequest = 2131297401;

  public static int image = 2131297402;

  public static int image_animation = 2131297403;

  public static int image_animation_nod = 2131297404;

  public static int image_animation_shake = 2131297405;

  public static int image_no_content = 2131297406;

  public static int image_view_crop = 2131297407;

  public static int image_view_logo = 2131297408;

  public static int image_view_state_aspect_ratio = 2131297409;

  public static int image_view_state_rotate = 2131297410;

  /**
   * The three image_view_state_ fields (2131297409 to 2131297411) differ from state_aspect_ratio,
   * state_rotate and state_scale (2131302158 to 2131302160). The shorter names are not aliases of
   * the longer ones.
   */
  public static int image_view_state_scale = 2131297411;

  public static int img_audio = 2131297414;

  public static int img_bar_left = 2131297415;

  public static int img_green_success = 2131297419;

  public static int img_loading_close = 2131297420;

  public static int img_megvii_shade = 2131297421;

  public static int indeterminate = 2131297422;

  public static int indicator_dot = 2131297424;

  public static int info = 2131297425;

  public static int invisible = 2131297426;

  public static int inward = 2131297427;

  public static int irregular = 2131297428;

  public static int italic = 2131297429;

  public static int item_touch_helper_previous_elevation = 2131297430;

  public static int ivBack = 2131297431;

  public static int ivPosterCover = 2131297432;

  public static int iv_app_icon = 2131297434;

  public static int iv_avatar = 2131297436;

  public static int iv_avatar_widget = 2131297437;

  public static int iv_bg_vertical = 2131297438;

  public static int iv_choose_pic = 2131297439;

  public static int iv_cover = 2131297442;

  public static int iv_face_liveness_image = 2131297443;

  public static int iv_face_powerby = 2131297444;

  public static int iv_icon = 2131297446;

  public static int iv_liveness_homepage_close = 2131297447;

  public static int iv_notification_arrow = 2131297448;

  public static int iv_notification_head = 2131297449;

  public static int iv_photo = 2131297450;

  public static int iv_return = 2131297451;

  public static int iv_risk_level = 2131297452;

  public static int iv_topic = 2131297456;

  public static int jumpToEnd = 2131297457;

  public static int jumpToStart = 2131297458;

  /**
   * The four key_for_view_ubt_ fields are consecutive, 2131297459 to 2131297462. The bare
   * _properties sorts before _properties_is_visible because it is a prefix of it.
   */
  public static int key_for_view_ubt_properties = 2131297459;

  public static int key_for_view_ubt_properties_is_visible = 2131297460;

  public static int key_for_view_ubt_properties_test = 2131297461;

  public static int key_for_view_ubt_traceid = 2131297462;

  public static int keyboard_more = 2131297463;

  public static int labeled = 2131297469;

  public static int layout = 2131297474;

  public static int layout_aspect_ratio = 2131297475;

  public static int layout_center = 2131297476;

  public static int layout_hot_word = 2131297477;

  public static int layout_left = 2131297478;

  public static int layout_more_panel = 2131297479;

  public static int layout_right = 2131297480;

  public static int layout_rotate_wheel = 2131297481;

  public static int layout_scale_wheel = 2131297482;

  /**
   * The left, right, top and bottom fill/fit sets are not spaced alike. left_fill and left_fit are
   * 2131297488 and 2131297489, right_fill and right_fit 2131302012 and 2131302013, top_fill and
   * top_fit 2131302251 and 2131302253, and bottom_fill and bottom_fit 2131296424 and 2131296425.
   */
  public static int left = 2131297483;

  public static int leftToRight = 2131297485;

  public static int left_fill = 2131297488;

  public static int left_fit = 2131297489;

  public static int legacy = 2131297495;

  public static int line = 2131297496;

  public static int line1 = 2131297497;

  /**
   * line3 directly follows line1 among the fields, and its value 2131297499 is two above line1's
   * 2131297497, so the digit in these names is not a value offset.
   */
  public static int line3 = 2131297499;

  public static int linear = 2131297502;

  public static int linearlayout_checkbox_hot_area = 2131297504;

  public static int linearlayout_checkbox_hot_area_credit = 2131297505;

  public static int listMode = 2131297506;

  public static int list_item = 2131297507;

  public static int listview = 2131297509;

  /**
   * listview at 2131297509 is followed by live_close_btn at 2131298106, a jump of 597. The
   * thirteen live_ fields are scattered across 2131298106 to 2131300625.
   */
  public static int live_close_btn = 2131298106;

  public static int live_divide_item = 2131298295;

  public static int live_fl_bullet_container = 2131298642;

  public static int live_iv_item_icon = 2131299108;

  public static int live_iv_title_content = 2131299225;

  public static int live_iv_vertical_slide = 2131299232;

  public static int live_ll_content = 2131299305;

  public static int live_menu_list = 2131299408;

  public static int live_my_info_layout = 2131299499;

  public static int live_title_content_layout = 2131300172;

  public static int live_tv_item_content = 2131300322;

  public static int live_tv_item_des = 2131300324;

  public static int live_tv_title_content = 2131300489;

  /**
   * The three live_vertical_slide fields are consecutive, 2131300623 to 2131300625, even though
   * the live_ names before them are hundreds apart.
   */
  public static int live_vertical_slide = 2131300623;

  public static int live_vertical_slide_bg = 2131300624;

  public static int live_vertical_slide_content = 2131300625;

  /**
   * The liveness_ fields start at 2131301155, 530 above the last live_ value. The differently
   * spelt livess_layout_cameraview (2131301161) and liveness_layout_cameraView (2131301158) are
   * separate fields.
   */
  public static int liveness_img_color_eye = 2131301155;

  public static int liveness_img_color_frame = 2131301156;

  public static int liveness_img_color_line = 2131301157;

  public static int liveness_layout_cameraView = 2131301158;

  public static int liveness_layout_lcv = 2131301159;

  public static int liveness_layout_textureview = 2131301160;

  public static int livess_layout_cameraview = 2131301161;

  public static int ll_action_close = 2131301162;

  public static int ll_bar_left = 2131301163;

  public static int ll_custom_marquee = 2131301165;

  public static int ll_detect_close = 2131301166;

  public static int ll_face_liveness_agreement = 2131301167;

  public static int ll_face_liveness_credit = 2131301168;

  public static int ll_face_liveness_links_container = 2131301169;

  public static int ll_notification_content = 2131301171;

  public static int ll_progress = 2131301172;

  public static int load_more_load_complete_view = 2131301174;

  public static int load_more_load_end_view = 2131301175;

  public static int load_more_load_fail_view = 2131301176;

  public static int load_more_loading_view = 2131301177;

  public static int loading_layout = 2131301178;

  public static int loading_progress = 2131301181;

  public static int loading_text = 2131301182;

  /**
   * Adjacent login_ names have widely spaced values: login_cancel 2131301200, login_ok 2131301307,
   * login_sub_title 2131301349 and login_title 2131301359.
   */
  public static int login_cancel = 2131301200;

  public static int login_ok = 2131301307;

  public static int login_sub_title = 2131301349;

  public static int login_title = 2131301359;

  public static int lottie_layer_name = 2131301395;

  public static int low = 2131301396;

  public static int ltr = 2131301397;

  public static int lv_content_base_dialog = 2131301398;

  public static int m3_side_sheet = 2131301400;

  /**
   * The main_ fields run from 2131301404 to main_volumnView1 at 2131301751, but with many jumps
   * between neighbours, for example main_btn_debug_rn 2131301412 to main_btn_kill_main_process
   * 2131301415.
   */
  public static int main_album_activity_123_2018 = 2131301404;

  public static int main_album_border = 2131301405;

  public static int main_banner_no_check_visable = 2131301406;

  public static int main_bitmap_monitor_cb = 2131301407;

  public static int main_btn_create_uuid = 2131301411;

  public static int main_btn_debug_rn = 2131301412;

  public static int main_btn_kill_main_process = 2131301415;

  public static int main_btn_kill_other_process = 2131301416;

  public static int main_btn_mock_login = 2131301417;

  public static int main_btn_refresh_config_center = 2131301418;

  public static int main_btn_refresh_update_bundle = 2131301419;

  public static int main_btn_remove_agree = 2131301420;

  public static int main_btn_remove_mock_proxy = 2131301421;

  public static int main_btn_scan_qr_code = 2131301422;

  public static int main_btn_upload_tracer_pid = 2131301423;

  public static int main_cb_gender_privacy = 2131301431;

  public static int main_cb_gender_privacy_divider = 2131301432;

  public static int main_cb_sex = 2131301433;

  public static int main_check_weburl = 2131301442;

  /**
   * The main_choose_ family (auto 2131301446, com 2131301447, com2 2131301448, default 2131301452,
   * general 2131301454) has the same five suffixes as the main_rl_live_device_mode_choose_ and
   * main_tv_title_ families further down. The three families do not share spacing, so a value in
   * one cannot be computed from the matching value in another.
   */
  public static int main_choose_auto = 2131301446;

  public static int main_choose_com = 2131301447;

  public static int main_choose_com2 = 2131301448;

  public static int main_choose_default = 2131301452;

  public static int main_choose_environment = 2131301453;

  public static int main_choose_general = 2131301454;

  public static int main_close = 2131301458;

  public static int main_close_bug_commit_by_screenshot = 2131301459;

  /**
   * The main_debug_ fields from main_debug_app_info through main_debug_view_2 take 2131301464 to
   * 2131301483 without a gap. main_debug itself is 2131301463.
   */
  public static int main_debug = 2131301463;

  public static int main_debug_app_info = 2131301464;

  public static int main_debug_app_info_cancel = 2131301465;

  public static int main_debug_app_info_copy = 2131301466;

  public static int main_debug_app_info_share = 2131301467;

  public static int main_debug_app_info_wrap = 2131301468;

  public static int main_debug_category_container = 2131301469;

  public static int main_debug_category_name = 2131301470;

  public static int main_debug_divider = 2131301471;

  public static int main_debug_edit = 2131301472;

  public static int main_debug_global_volume_gain_tv = 2131301473;

  public static int main_debug_info_container = 2131301474;

  public static int main_debug_item_arrow = 2131301475;

  public static int main_debug_item_icon = 2131301476;

  public static int main_debug_item_name = 2131301477;

  public static int main_debug_item_value = 2131301478;

  public static int main_debug_pb_loading = 2131301479;

  public static int main_debug_title = 2131301480;

  public static int main_debug_toggle_check_box = 2131301481;

  public static int main_debug_view_1 = 2131301482;

  public static int main_debug_view_2 = 2131301483;

  public static int main_download_pause = 2131301489;

  public static int main_download_remove = 2131301490;

  public static int main_et_block_canary_threshold = 2131301497;

  public static int main_et_input = 2131301501;

  public static int main_global_gray = 2131301508;

  public static int main_go_url_view = 2131301509;

  public static int main_goto_application_setting = 2131301510;

  public static int main_group_share_img = 2131301512;

  public static int main_group_share_title = 2131301513;

  public static int main_guide_view = 2131301514;

  public static int main_guide_view_layout = 2131301515;

  public static int main_gv_images = 2131301516;

  public static int main_i_known = 2131301519;

  public static int main_id_stickynavlayout_innerscrollview = 2131301521;

  public static int main_item_popupwindows_Photo = 2131301526;

  public static int main_item_popupwindows_camera = 2131301527;

  public static int main_item_popupwindows_cancel = 2131301528;

  public static int main_iv_album_cover = 2131301534;

  public static int main_list_status = 2131301557;

  public static int main_listview_popup = 2131301560;

  public static int main_ll_layout = 2131301563;

  public static int main_ll_listview = 2131301564;

  public static int main_load_rtb_token_new_stategy = 2131301569;

  public static int main_lock_monitor_cb = 2131301570;

  public static int main_main_setting_h5_share_log_cb = 2131301571;

  public static int main_menue = 2131301572;

  public static int main_message = 2131301573;

  public static int main_mock_request_all = 2131301575;

  public static int main_open_compress_header_test = 2131301576;

  public static int main_open_startup_io_monitor = 2131301577;

  public static int main_open_web_view_fast = 2131301578;

  public static int main_popup_bg_iv = 2131301581;

  public static int main_popup_close = 2131301582;

  public static int main_release = 2131301598;

  /**
   * In this family default is one above com2 (2131301609 against 2131301608). In main_choose_ the
   * same step is 4, and in main_tv_title_ it is 2.
   */
  public static int main_rl_live_device_mode_choose_auto = 2131301606;

  public static int main_rl_live_device_mode_choose_com = 2131301607;

  public static int main_rl_live_device_mode_choose_com2 = 2131301608;

  public static int main_rl_live_device_mode_choose_default = 2131301609;

  public static int main_rl_live_device_mode_choose_general = 2131301610;

  public static int main_rn_show_init = 2131301616;

  public static int main_rv_items = 2131301617;

  public static int main_sb_debug_web_view = 2131301619;

  public static int main_sb_force_update_build_in_bundle = 2131301620;

  public static int main_sb_show_background_ui_loop_dialog = 2131301621;

  public static int main_sb_use_hardware_decode = 2131301622;

  public static int main_sb_video_disk_cache_enable = 2131301623;

  public static int main_setting_xlog_flush = 2131301625;

  public static int main_setting_xlog_test = 2131301626;

  public static int main_share_content = 2131301627;

  public static int main_share_input_divider_1 = 2131301628;

  public static int main_share_input_divider_2 = 2131301629;

  public static int main_share_video_bg = 2131301630;

  public static int main_space_avatar = 2131301631;

  public static int main_space_recommend = 2131301633;

  public static int main_status_iv = 2131301634;

  public static int main_status_ll = 2131301635;

  public static int main_switch_apm_use_debug_config = 2131301637;

  public static int main_switch_httpdns_mock = 2131301638;

  public static int main_switch_mock = 2131301639;

  public static int main_switch_plugin_release_ev = 2131301640;

  public static int main_switch_use_test_plugin = 2131301641;

  public static int main_switch_xlog_debug = 2131301642;

  public static int main_switch_xlog_debug_single = 2131301643;

  public static int main_switch_xlog_decode = 2131301644;

  public static int main_tab_menu_icon = 2131301645;

  public static int main_tab_menu_title = 2131301646;

  public static int main_test_sb_block = 2131301648;

  public static int main_test_sb_check_pool = 2131301649;

  public static int main_test_sb_leak = 2131301650;

  public static int main_title = 2131301652;

  public static int main_title_bar = 2131301653;

  public static int main_title_tv = 2131301654;

  public static int main_tv_album_rank_num = 2131301657;

  public static int main_tv_album_subtitle = 2131301658;

  public static int main_tv_album_title = 2131301659;

  public static int main_tv_count = 2131301672;

  public static int main_tv_cur_price_wide = 2131301674;

  public static int main_tv_debug_notification_test = 2131301675;

  public static int main_tv_ksh_trace_debug = 2131301686;

  public static int main_tv_left_start_wide = 2131301687;

  public static int main_tv_old_price_wide = 2131301698;

  public static int main_tv_plugin_release_ev = 2131301703;

  public static int main_tv_submit = 2131301719;

  public static int main_tv_switch_sex_title = 2131301720;

  public static int main_tv_time = 2131301723;

  public static int main_tv_time_wide = 2131301724;

  public static int main_tv_title = 2131301726;

  public static int main_tv_title_auto = 2131301727;

  public static int main_tv_title_com = 2131301728;

  public static int main_tv_title_com2 = 2131301729;

  /**
   * main_tv_title_default is 2131301731, two above main_tv_title_com2's 2131301729.
   */
  public static int main_tv_title_default = 2131301731;

  public static int main_tv_title_general = 2131301732;

  public static int main_tv_to_login = 2131301736;

  public static int main_tv_use_test_plugin = 2131301737;

  public static int main_uat = 2131301741;

  public static int main_user_access_log = 2131301742;

  public static int main_video_play_ad_click = 2131301749;

  public static int main_volumnView1 = 2131301751;

  public static int marquee = 2131301755;

  public static int marquee_tips = 2131301756;

  public static int masked = 2131301757;

  public static int match_parent = 2131301759;

  /**
   * The 20 material_ fields, from material_clock_display through material_value_index, take the
   * unbroken run 2131301761 to 2131301780.
   */
  public static int material_clock_display = 2131301761;

  public static int material_clock_display_and_toggle = 2131301762;

  public static int material_clock_face = 2131301763;

  public static int material_clock_hand = 2131301764;

  public static int material_clock_level = 2131301765;

  public static int material_clock_period_am_button = 2131301766;

  public static int material_clock_period_pm_button = 2131301767;

  public static int material_clock_period_toggle = 2131301768;

  public static int material_hour_text_input = 2131301769;

  public static int material_hour_tv = 2131301770;

  public static int material_label = 2131301771;

  public static int material_minute_text_input = 2131301772;

  public static int material_minute_tv = 2131301773;

  public static int material_textinput_timepicker = 2131301774;

  public static int material_timepicker_cancel_button = 2131301775;

  public static int material_timepicker_container = 2131301776;

  public static int material_timepicker_mode_button = 2131301777;

  public static int material_timepicker_ok_button = 2131301778;

  public static int material_timepicker_view = 2131301779;

  public static int material_value_index = 2131301780;

  public static int matrix = 2131301781;

  public static int media_actions = 2131301782;

  public static int menu_crop = 2131301791;

  public static int menu_loader = 2131301792;

  public static int message = 2131301793;

  public static int middle = 2131301797;

  public static int mini = 2131301798;

  public static int month_grid = 2131301802;

  public static int month_navigation_bar = 2131301803;

  public static int month_navigation_fragment_toggle = 2131301804;

  public static int month_navigation_next = 2131301805;

  public static int month_navigation_previous = 2131301806;

  public static int month_title = 2131301807;

  public static int motion_base = 2131301808;

  public static int msg_tv = 2131301810;

  /**
   * The 23 mtrl_ fields, from mtrl_anchor_parent through mtrl_view_tag_bottom_padding, take the
   * unbroken run 2131301811 to 2131301833.
   */
  public static int mtrl_anchor_parent = 2131301811;

  public static int mtrl_calendar_day_selector_frame = 2131301812;

  public static int mtrl_calendar_days_of_week = 2131301813;

  public static int mtrl_calendar_frame = 2131301814;

  public static int mtrl_calendar_main_pane = 2131301815;

  public static int mtrl_calendar_months = 2131301816;

  public static int mtrl_calendar_selection_frame = 2131301817;

  public static int mtrl_calendar_text_input_frame = 2131301818;

  public static int mtrl_calendar_year_selector_frame = 2131301819;

  public static int mtrl_card_checked_layer_id = 2131301820;

  public static int mtrl_child_content_container = 2131301821;

  public static int mtrl_internal_children_alpha_tag = 2131301822;

  public static int mtrl_motion_snapshot_view = 2131301823;

  public static int mtrl_picker_fullscreen = 2131301824;

  public static int mtrl_picker_header = 2131301825;

  public static int mtrl_picker_header_selection_text = 2131301826;

  public static int mtrl_picker_header_title_and_selection = 2131301827;

  public static int mtrl_picker_header_toggle = 2131301828;

  public static int mtrl_picker_text_input_date = 2131301829;

  public static int mtrl_picker_text_input_range_end = 2131301830;

  public static int mtrl_picker_text_input_range_start = 2131301831;

  public static int mtrl_picker_title_text = 2131301832;

  public static int mtrl_view_tag_bottom_padding = 2131301833;

  public static int multiply = 2131301834;

  public static int my_live_entrance = 2131301837;

  public static int my_red_icon = 2131301838;

  public static int my_red_text = 2131301839;

  public static int name_layout = 2131301840;

  public static int name_textview = 2131301841;

  /**
   * The six navigation_bar_item_ fields take 2131301842 to 2131301847. navigation_header_container
   * follows at 2131301848 because 'h' sorts after 'b'.
   */
  public static int navigation_bar_item_active_indicator_view = 2131301842;

  public static int navigation_bar_item_icon_container = 2131301843;

  public static int navigation_bar_item_icon_view = 2131301844;

  public static int navigation_bar_item_labels_group = 2131301845;

  public static int navigation_bar_item_large_label_view = 2131301846;

  public static int navigation_bar_item_small_label_view = 2131301847;

  public static int navigation_header_container = 2131301848;

  public static int neutral_btn = 2131301849;

  public static int new_feature = 2131301851;

  public static int next_img = 2131301853;

  public static int no_content_layout = 2131301859;

  public static int no_net_layout = 2131301862;

  public static int none = 2131301863;

  public static int normal = 2131301864;

  public static int notification_background = 2131301869;

  public static int notification_main_column = 2131301873;

  public static int notification_main_column_container = 2131301874;

  public static int off = 2131301885;

  public static int ok_btn = 2131301886;

  public static int on = 2131301887;

  public static int onDown = 2131301888;

  public static int onLongPress = 2131301889;

  public static int onMove = 2131301890;

  /**
   * The 14 open_search_ fields, from open_search_bar_text_view through
   * open_search_view_toolbar_container, take the unbroken run 2131301892 to 2131301905.
   */
  public static int open_search_bar_text_view = 2131301892;

  public static int open_search_view_background = 2131301893;

  public static int open_search_view_clear_button = 2131301894;

  public static int open_search_view_content_container = 2131301895;

  public static int open_search_view_divider = 2131301896;

  public static int open_search_view_dummy_toolbar = 2131301897;

  public static int open_search_view_edit_text = 2131301898;

  public static int open_search_view_header_container = 2131301899;

  public static int open_search_view_root = 2131301900;

  public static int open_search_view_scrim = 2131301901;

  public static int open_search_view_search_prefix = 2131301902;

  public static int open_search_view_status_bar_spacer = 2131301903;

  public static int open_search_view_toolbar = 2131301904;

  public static int open_search_view_toolbar_container = 2131301905;

  public static int outline = 2131301907;

  public static int outmost_container = 2131301908;

  public static int outward = 2131301909;

  public static int packed = 2131301910;

  /**
   * The three pagerSlidingTabStrip_ fields are consecutive, 2131301911 to 2131301913. The capital
   * letters in the name do not affect their place among the lowercase p names after packed.
   */
  public static int pagerSlidingTabStrip_tabPosition = 2131301911;

  public static int pagerSlidingTabStrip_tabWeight = 2131301912;

  public static int pagerSlidingTabStrip_text_view_tab_id = 2131301913;

  public static int parallax = 2131301914;

  public static int parent = 2131301915;

  public static int parentPanel = 2131301916;

  public static int parentRelative = 2131301917;

  public static int parent_matrix = 2131301919;

  public static int password_toggle = 2131301922;

  public static int path = 2131301923;

  public static int pathRelative = 2131301924;

  public static int pb_progress = 2131301925;

  public static int percent = 2131301927;

  public static int pin = 2131301929;

  public static int position = 2131301948;

  public static int postLayout = 2131301949;

  public static int pressed = 2131301951;

  public static int progressBar = 2131301952;

  public static int progress_circular = 2131301953;

  public static int progress_horizontal = 2131301954;

  public static int ptr_ui_footer_loading_bar = 2131301960;

  public static int ptr_ui_footer_loading_tv = 2131301961;

  public static int pull_to_refresh_image = 2131301966;

  public static int pull_to_refresh_progress = 2131301967;

  public static int pull_to_refresh_sub_text = 2131301968;

  public static int pull_to_refresh_text = 2131301969;

  public static int radar_view = 2131301970;

  public static int radio = 2131301971;

  public static int rc_audio_state_image = 2131301975;

  public static int rc_audio_state_text = 2131301976;

  public static int rc_audio_timer = 2131301977;

  /**
   * The double underscore in read_adapter__ sorts before read_adapter_ex_header because '_'
   * precedes 'e'. The five read_adapter fields hold 2131301978 to 2131301982 in that order.
   */
  public static int read_adapter__databinding_support = 2131301978;

  public static int read_adapter__dragging_support = 2131301979;

  public static int read_adapter__swiping_support = 2131301980;

  public static int read_adapter__viewholder_support = 2131301981;

  public static int read_adapter_ex_header = 2131301982;

  public static int rectangle = 2131301986;

  public static int rectangles = 2131301987;

  public static int report_drawn = 2131301999;

  public static int restart = 2131302000;

  public static int reverse = 2131302002;

  public static int reverseSawtooth = 2131302003;

  public static int rg_tabs = 2131302004;

  public static int right = 2131302005;

  public static int rightToLeft = 2131302007;

  public static int right_btn = 2131302009;

  public static int right_fill = 2131302012;

  public static int right_fit = 2131302013;

  public static int right_icon = 2131302014;

  public static int right_side = 2131302017;

  public static int risk_item_rv = 2131302021;

  public static int risk_list = 2131302022;

  public static int rl_dialog_content = 2131302024;

  public static int rl_face_liveness_guide_main = 2131302025;

  public static int rl_face_liveness_image = 2131302026;

  public static int rl_live_head = 2131302027;

  public static int rl_loading_close = 2131302028;

  public static int rl_status_tips = 2131302030;

  public static int rl_text_container = 2131302031;

  public static int rl_top_bar = 2131302032;

  public static int root = 2131302056;

  public static int rootview = 2131302058;

  public static int rotate_scroll_wheel = 2131302060;

  public static int rounded = 2131302061;

  public static int row_index_key = 2131302063;

  public static int rtl = 2131302064;

  public static int rv_topbar = 2131302065;

  public static int save_non_transition_alpha = 2131302066;

  public static int save_overlay_view = 2131302067;

  public static int sawtooth = 2131302068;

  /**
   * The eight sb__ fields are consecutive, 2131302069 to 2131302076, and sort before scale because
   * '_' precedes 'c'.
   */
  public static int sb__action = 2131302069;

  public static int sb__content = 2131302070;

  public static int sb__divider = 2131302071;

  public static int sb__icon = 2131302072;

  public static int sb__inner = 2131302073;

  public static int sb__shadow = 2131302074;

  public static int sb__space = 2131302075;

  public static int sb__text = 2131302076;

  public static int scale = 2131302077;

  public static int scale_scroll_wheel = 2131302079;

  public static int screen = 2131302080;

  public static int scrollIndicatorDown = 2131302082;

  public static int scrollIndicatorUp = 2131302083;

  public static int scrollView = 2131302084;

  public static int scroll_hot_word_layout_wrapper = 2131302086;

  public static int scroll_layout = 2131302087;

  public static int scrollable = 2131302089;

  public static int scrollview = 2131302090;

  /**
   * The search_ fields between 2131302091 and 2131302105 are not contiguous. search_edit_frame is
   * 2131302098, three above search_close_btn, and search_src_text is 2131302104, four above
   * search_plate.
   */
  public static int search = 2131302091;

  public static int search_badge = 2131302092;

  public static int search_bar = 2131302093;

  public static int search_button = 2131302094;

  public static int search_close_btn = 2131302095;

  public static int search_edit_frame = 2131302098;

  public static int search_go_btn = 2131302099;

  public static int search_mag_icon = 2131302100;

  public static int search_plate = 2131302101;

  public static int search_src_text = 2131302104;

  public static int search_voice_btn = 2131302105;

  public static int select_dialog_listview = 2131302108;

  public static int select_expression = 2131302109;

  public static int select_talk = 2131302112;

  public static int selected = 2131302113;

  public static int selection_type = 2131302114;

  public static int send_comment = 2131302115;

  public static int sharePanelView = 2131302117;

  public static int share_img = 2131302118;

  public static int shortcut = 2131302119;

  public static int shrink = 2131302123;

  public static int sin = 2131302124;

  public static int size_layout = 2131302125;

  public static int slide = 2131302127;

  public static int snackbar_action = 2131302132;

  public static int snackbar_text = 2131302133;

  public static int software = 2131302136;

  public static int spacer = 2131302137;

  public static int special_effects_controller_view_tag = 2131302138;

  public static int spline = 2131302139;

  public static int split_action_bar = 2131302140;

  public static int spread = 2131302141;

  public static int spread_inside = 2131302142;

  public static int square = 2131302143;

  /**
   * The src_ fields take 2131302144 to 2131302146 and the srl_ fields 2131302147 to 2131302150
   * right after them, since 'c' precedes 'l'.
   */
  public static int src_atop = 2131302144;

  public static int src_in = 2131302145;

  public static int src_over = 2131302146;

  public static int srl_classics_arrow = 2131302147;

  public static int srl_classics_progress = 2131302148;

  public static int srl_classics_title = 2131302149;

  public static int srl_tag = 2131302150;

  public static int standard = 2131302151;

  /**
   * start is 2131302152 and startToEnd 2131302154, while the matching endToStart sits much lower
   * at 2131296813.
   */
  public static int start = 2131302152;

  public static int startHorizontal = 2131302153;

  public static int startToEnd = 2131302154;

  public static int startVertical = 2131302155;

  public static int state_aspect_ratio = 2131302158;

  public static int state_rotate = 2131302159;

  public static int state_scale = 2131302160;

  public static int staticLayout = 2131302161;

  public static int staticPostLayout = 2131302162;

  /**
   * statusBarSpace (2131302163) precedes status_bar_latest_event_content (2131302164) because
   * uppercase 'B' sorts before '_'. The statusbarutil_ names come after both because '_' sorts
   * before 'b'.
   */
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

  /**
   * tabMode is 2131302177 and the tab_ fields follow from 2131302178. 2131302180 falls between
   * tab_home_page and tab_make_friend.
   */
  public static int tabMode = 2131302177;

  public static int tab_dynamic = 2131302178;

  public static int tab_home_page = 2131302179;

  public static int tab_make_friend = 2131302181;

  public static int tab_message = 2131302182;

  public static int tab_myspace_and_listen = 2131302183;

  /**
   * The 14 tag_ fields, from tag_accessibility_actions through
   * tag_window_insets_animation_callback, take the unbroken run 2131302184 to 2131302197.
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

  public static int text = 2131302200;

  public static int text2 = 2131302201;

  public static int textSpacerNoButtons = 2131302204;

  public static int textSpacerNoTitle = 2131302205;

  /**
   * The three text_input_ icon fields (2131302211 to 2131302213) and the six textinput_ fields
   * (2131302219 to 2131302224) differ only by an underscore yet form separate, non-adjacent sets.
   */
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

  public static int third_app_dl_progress_text = 2131302231;

  public static int third_app_dl_progressbar = 2131302232;

  public static int third_app_warn_text = 2131302233;

  public static int time = 2131302234;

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

  public static int top_fit = 2131302253;

  public static int touch_outside = 2131302255;

  /**
   * The 35 trace_ fields, from trace_choose_trace_environment through trace_xlog_uat, take the
   * unbroken run 2131302256 to 2131302290.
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

  public static int transition_current_scene = 2131302293;

  public static int transition_layout_save = 2131302294;

  public static int transition_position = 2131302295;

  public static int transition_scene_layoutid_cache = 2131302296;

  public static int transition_transform = 2131302297;

  public static int triangle = 2131302298;

  /**
   * The 18 tsdk_ fields, from tsdk_content through tsdk_tv_notify_track_name, take the unbroken
   * run 2131302299 to 2131302316.
   */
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
   * tvPosterTitle and tvTitle (2131302320 and 2131302321) sort before every tv_ field because
   * uppercase letters precede '_'.
   */
  public static int tvPosterTitle = 2131302320;

  public static int tvTitle = 2131302321;

  public static int tv_action_failed_tips = 2131302322;

  public static int tv_action_tips = 2131302323;

  public static int tv_agreement_toast = 2131302324;

  public static int tv_app_name = 2131302326;

  public static int tv_bar_title = 2131302327;

  public static int tv_choose_pic = 2131302330;

  public static int tv_countdown_tips = 2131302332;

  public static int tv_custom_unread = 2131302333;

  public static int tv_edit_dialog = 2131302335;

  public static int tv_error_code = 2131302338;

  public static int tv_error_msg = 2131302339;

  public static int tv_face_dialog_left = 2131302343;

  public static int tv_face_dialog_right = 2131302344;

  public static int tv_face_dialog_title = 2131302345;

  public static int tv_face_dialog_title0 = 2131302346;

  public static int tv_face_liveness_guide_tips = 2131302347;

  public static int tv_face_liveness_guide_title = 2131302348;

  public static int tv_finish_tips = 2131302349;

  public static int tv_flash_tips = 2131302350;

  public static int tv_in_living_process = 2131302353;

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

  public static int tv_progress_lottie = 2131302370;

  public static int tv_scan = 2131302371;

  public static int tv_square_unread = 2131302375;

  public static int tv_status_tips = 2131302376;

  public static int tv_status_tips_long_mode = 2131302377;

  public static int tv_the_countdown = 2131302380;

  public static int tv_tips_action_failed = 2131302381;

  public static int tv_title_right = 2131302383;

  public static int tv_topic = 2131302384;

  public static int tv_user_agreement = 2131302385;

  public static int tv_user_agreement_link = 2131302386;

  public static int tv_user_credit = 2131302387;

  public static int tv_user_credit_link = 2131302388;

  public static int tv_verify_title = 2131302389;

  public static int tv_vertical_tips = 2131302390;

  public static int tv_web_back = 2131302392;

  /**
   * The 16 txt_ fields take the unbroken run 2131302393 to 2131302408. Each bare name and its
   * _result twin are adjacent, for example txt_app_id 2131302393 and txt_app_id_result 2131302394.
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

  public static int version_layout = 2131302425;

  public static int version_textview = 2131302426;

  public static int view_avatar_live_anim_view = 2131302429;

  public static int view_hot_word_divider = 2131302430;

  public static int view_model_state_saving_id = 2131302443;

  public static int view_offset_helper = 2131302444;

  public static int view_overlay = 2131302445;

  /**
   * The four view_tree_ fields are consecutive, 2131302448 to 2131302451, in alphabetical order of
   * their suffixes.
   */
  public static int view_tree_lifecycle_owner = 2131302448;

  public static int view_tree_on_back_pressed_dispatcher_owner = 2131302449;

  public static int view_tree_saved_state_registry_owner = 2131302450;

  public static int view_tree_view_model_store_owner = 2131302451;

  public static int visible = 2131302454;

  public static int visible_removing_fragment_view_tag = 2131302455;

  public static int warn = 2131302458;

  /**
   * web_agreement is 2131302459 and web_view 2131302460, while the one-word webview is 2131302462.
   * The two spellings name different numbers.
   */
  public static int web_agreement = 2131302459;

  public static int web_view = 2131302460;

  public static int webview = 2131302462;

  public static int whsh_loading = 2131302463;

  public static int with_icon = 2131302465;

  public static int withinBounds = 2131302466;

  public static int wrap = 2131302467;

  public static int wrap_content = 2131302468;

  public static int wrap_progress = 2131302469;

  /**
   * The four wrapper_ fields take 2131302470 to 2131302473. wrapper_controls here and
   * controls_wrapper (2131296722) are unrelated despite using the same words.
   */
  public static int wrapper_controls = 2131302470;

  public static int wrapper_reset_rotate = 2131302471;

  public static int wrapper_rotate_by_angle = 2131302472;

  public static int wrapper_states = 2131302473;

  /**
   * These last two fields carry the two largest values, 2131302474 and 2131302475. All values are
   * positive and about 16,181,172 below Integer.MAX_VALUE (2147483647), so each fits a signed int.
   * A new name sorting after these would need a larger value to keep the rising order.
   */
  public static int xm_decode_exoplayer = 2131302474;

  public static int xm_decode_system = 2131302475;
}
