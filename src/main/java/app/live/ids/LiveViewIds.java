/*
 * Holds a flat table of int ids as public static fields, one per name, with no methods, no
 * instance state and no logic beyond each field's initialiser. Java stores all the values when the
 * class is initialised, which starts on the first read of any field, and every caller then reads
 * the same shared static storage. None of the fields is final, so none is a compile-time constant:
 * callers fetch the current value at run time, and no field can be a case label in a switch, so
 * matching an id means comparing with ==. Names mostly follow character-code order, uppercase
 * before lowercase, while the numbers run from 2131296257 in the first field to 2131302480 in the
 * last, with holes between runs, so an id must be read from its own field and never worked out
 * from a neighbour. The class is final and declares no constructor, so Java supplies a public
 * no-argument one that sets nothing.
 */
package app.live.ids;

// Resource identifier constants used for view lookups, each bound to a fixed id value.
public final class LiveViewIds {
  /**
   * Opens the table with 2131296257. The field is not final, so a caller reads the number from
   * this class at run time instead of carrying its own copy, and a new value assigned here reaches
   * callers without rebuilding them. For the same reason the field cannot follow case in a switch
   * statement, which accepts only constant expressions; an if chain with == is the way to match
   * it.
   */
  public static int BL_TR = 2131296257;

  /**
   * One above BL_TR: 2131296258 - 2131296257 = 1. That step of one holds from BL_TR through
   * BaseQuickAdapter_viewholder_support at 2131296270, but the next entry already jumps by two. A
   * difference of one between neighbours is a fact of this short run, not a rule a caller can use
   * to step from one id to the next anywhere else.
   */
  public static int BOTTOM_END = 2131296258;

  public static int BOTTOM_ONLY = 2131296259;

  public static int BOTTOM_START = 2131296260;

  public static int BOTTOM_TOP = 2131296261;

  public static int BR_TL = 2131296262;

  public static int BUTT = 2131296263;

  /**
   * Backward comes after BUTT, though a case-blind order would put it first, because names are
   * compared by character code: the 'U' (85) in BUTT is below the 'a' (97) in Backward. Its value
   * 2131296264 follows BUTT's 2131296263, so in this stretch value order matches that
   * case-sensitive name order.
   */
  public static int Backward = 2131296264;

  /**
   * The six BaseQuickAdapter_ fields take the consecutive values 2131296265 to 2131296270
   * (2131296270 - 2131296265 = 5, giving six values for six fields). A parallel set named
   * read_adapter__ further down holds quite different numbers, for example 2131301978 for its
   * databinding entry, so an id from one set cannot stand in for its namesake in the other.
   */
  public static int BaseQuickAdapter_databinding_support = 2131296265;

  public static int BaseQuickAdapter_dragging_support = 2131296266;

  public static int BaseQuickAdapter_empty_view = 2131296267;

  public static int BaseQuickAdapter_key_multi = 2131296268;

  public static int BaseQuickAdapter_swiping_support = 2131296269;

  public static int BaseQuickAdapter_viewholder_support = 2131296270;

  /**
   * CW270 holds 2131296272, while the field before it ends at 2131296270, so 2131296271 belongs to
   * no field here. Code that walks ids by adding one would land on that bare number. CW270 also
   * sorts ahead of CW90 because the character '2' comes before '9', not because of the numbers 270
   * and 90.
   */
  public static int CW270 = 2131296272;

  public static int CW90 = 2131296273;

  /**
   * Center (2131296274) and the lowercase center further down (2131296471) are separate fields
   * with values 197 apart. Java names are case-sensitive, so a single wrong letter compiles
   * without complaint and silently yields the other id. Check the case whenever a name seems to
   * exist twice.
   */
  public static int Center = 2131296274;

  public static int ConstraintLayout = 2131296275;

  /**
   * FILL holds 2131296276, and the lowercase fill holds 2131296842, 566 higher. The two never
   * compare equal with ==, so a caller that matches an id against FILL will not react to fill, and
   * the reverse also holds.
   */
  public static int FILL = 2131296276;

  public static int FULL = 2131296277;

  /**
   * FixedBehind holds 2131296279, two above FULL at 2131296277, so 2131296278 has no field here.
   * FixedFront follows at 2131296280, one above FixedBehind, which shows how the step between
   * neighbours varies within a few entries.
   */
  public static int FixedBehind = 2131296279;

  public static int FixedFront = 2131296280;

  public static int Forward = 2131296281;

  public static int FrameLayout = 2131296282;

  public static int IMAGE_VIEW = 2131296283;

  /**
   * LEFT_ONLY holds 2131296285, two above IMAGE_VIEW at 2131296283, so 2131296284 belongs to no
   * field. LEFT_RIGHT and LISTEN_TASK then continue at 2131296286 and 2131296287.
   */
  public static int LEFT_ONLY = 2131296285;

  public static int LEFT_RIGHT = 2131296286;

  public static int LISTEN_TASK = 2131296287;

  /**
   * Left (2131296288) and the lowercase left (2131297483) differ by 1195. As with Center and
   * center, only the case of the first letter tells them apart, and both compile wherever an int
   * is expected.
   */
  public static int Left = 2131296288;

  public static int LinearLayout = 2131296289;

  /**
   * ZenmeRelIv stands between LinearLayout and MatchLayout, well away from where a name starting
   * with Z would sort, yet its value 2131296290 lies between their values 2131296289 and
   * 2131296292. Value order is kept even where name order is not, so a search by name position
   * would miss it. The number 2131296291, between it and MatchLayout, belongs to no field.
   */
  public static int ZenmeRelIv = 2131296290;

  public static int MatchLayout = 2131296292;

  /**
   * NORMAL holds 2131296293, and the lowercase normal holds 2131301864, 5571 higher. They are two
   * unrelated fields that share only their spelling without regard to case.
   */
  public static int NORMAL = 2131296293;

  public static int NO_DEBUG = 2131296294;

  /**
   * NULL is an ordinary identifier holding the int 2131296295. It is not the null literal, which
   * is lowercase and reserved. Because the field is a primitive int, comparing it with null does
   * not compile, and it can never be null itself.
   */
  public static int NULL = 2131296295;

  public static int RIGHT_LEFT = 2131296296;

  public static int RIGHT_ONLY = 2131296297;

  public static int ROUND = 2131296298;

  public static int RelativeLayout = 2131296299;

  /**
   * Right holds 2131296300, and the lowercase right holds 2131302005, 5705 apart. Like the other
   * case-only pairs, the two fields are not interchangeable.
   */
  public static int Right = 2131296300;

  /**
   * SHOW_ALL holds 2131296302, two above Right at 2131296300, so 2131296301 has no field here.
   * SHOW_PATH and SHOW_PROGRESS then follow at steps of one.
   */
  public static int SHOW_ALL = 2131296302;

  public static int SHOW_PATH = 2131296303;

  public static int SHOW_PROGRESS = 2131296304;

  /**
   * SQUARE holds 2131296305, and the lowercase square holds 2131302143, a difference of 5838.
   */
  public static int SQUARE = 2131296305;

  public static int STROKE = 2131296306;

  /**
   * Scale holds 2131296308, two above STROKE at 2131296306, so 2131296307 has no field. The
   * lowercase scale holds 2131302077, 5769 higher, and is a separate field.
   */
  public static int Scale = 2131296308;

  public static int TEXT_VIEW = 2131296309;

  public static int TL_BR = 2131296310;

  public static int TOP_BOTTOM = 2131296311;

  public static int TOP_END = 2131296312;

  public static int TOP_ONLY = 2131296313;

  public static int TOP_START = 2131296314;

  public static int TR_BL = 2131296315;

  /**
   * Translate holds 2131296317, two above TR_BL at 2131296315, so 2131296316 is skipped. It is the
   * last name that begins with an uppercase letter. The first lowercase name follows at
   * 2131296318.
   */
  public static int Translate = 2131296317;

  /**
   * First of the names that begin with a lowercase letter. In character-code order every uppercase
   * letter (65 to 90) comes before every lowercase one (97 to 122), which is why it follows
   * Translate. The numbers keep climbing across that switch, from 2131296317 to 2131296318.
   */
  public static int above_emotion_tab = 2131296318;

  public static int accelerate = 2131296319;

  /**
   * Holds 2131296321, two above accelerate at 2131296319, so 2131296320 belongs to no field here.
   */
  public static int accessibility_action_clickable_span = 2131296321;

  /**
   * The 32 accessibility_custom_action_ fields fill 2131296322 to 2131296353. That is 2131296353 -
   * 2131296322 = 31, so 32 values, matching the suffixes 0 to 31 with no number left over inside
   * the run.
   */
  public static int accessibility_custom_action_0 = 2131296322;

  public static int accessibility_custom_action_1 = 2131296323;

  /**
   * The suffixes are ordered as text, not as numbers, so _10 follows _1 directly: _0 is
   * 2131296322, _1 is 2131296323 and _10 is 2131296324. The suffix therefore cannot be added to
   * _0's value to reach a field; 2131296322 + 10 = 2131296332 is the value of _18.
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
   * _2 holds 2131296334, after _19 at 2131296333, because "2" sorts after "19" as text. Adding 2
   * to _0's value would give 2131296324, which belongs to _10, not _2. Read each of these ids from
   * its own field.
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

  public static int accessibility_custom_action_3 = 2131296345;

  public static int accessibility_custom_action_30 = 2131296346;

  public static int accessibility_custom_action_31 = 2131296347;

  public static int accessibility_custom_action_4 = 2131296348;

  public static int accessibility_custom_action_5 = 2131296349;

  public static int accessibility_custom_action_6 = 2131296350;

  public static int accessibility_custom_action_7 = 2131296351;

  public static int accessibility_custom_action_8 = 2131296352;

  /**
   * _9 holds 2131296353, the highest of the 32, because "9" sorts after every other suffix as
   * text. On the numeric reading, _31 would be the top of the run, but _31 holds 2131296347.
   */
  public static int accessibility_custom_action_9 = 2131296353;

  public static int act_fragment_container = 2131296354;

  /**
   * action holds 2131296355, one above act_fragment_container at 2131296354. The "act_" name sorts
   * first because '_' (95) comes before 'i' (105).
   */
  public static int action = 2131296355;

  /**
   * action0 holds 2131296356, one above action. The trailing digit is part of the name and says
   * nothing about the value: action0 is not action's value plus zero.
   */
  public static int action0 = 2131296356;

  /**
   * action_bar holds 2131296358, two above action0, so 2131296357 belongs to no field here.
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

  public static int add = 2131296377;

  /**
   * alertTitle holds 2131296379, two above add at 2131296377, so 2131296378 is skipped. It sorts
   * before aligned because 'e' (101) comes before 'i' (105) at the third character.
   */
  public static int alertTitle = 2131296379;

  public static int aligned = 2131296380;

  public static int allsize_textview = 2131296382;

  public static int animateToEnd = 2131296384;

  public static int animateToStart = 2131296385;

  public static int appsize_textview = 2131296386;

  public static int arc = 2131296387;

  public static int asConfigured = 2131296388;

  public static int async = 2131296389;

  /**
   * auto holds 2131296391, two above async at 2131296389, so 2131296390 has no field.
   */
  public static int auto = 2131296391;

  public static int autoComplete = 2131296392;

  public static int autoCompleteToEnd = 2131296393;

  public static int autoCompleteToStart = 2131296394;

  public static int automatic = 2131296395;

  public static int avatarImg = 2131296396;

  public static int back_btn = 2131296398;

  public static int badge_filter_all = 2131296399;

  public static int badge_filter_replied = 2131296400;

  public static int badge_filter_unreplied = 2131296401;

  public static int barrier = 2131296402;

  public static int base_manage_layout = 2131296403;

  public static int baseline = 2131296404;

  public static int beat_nian_beast_svga = 2131296405;

  /**
   * bgBar holds 2131296408, three above beat_nian_beast_svga at 2131296405, so 2131296406 and
   * 2131296407 both belong to no field here. bgCard and bgView then step by one.
   */
  public static int bgBar = 2131296408;

  public static int bgCard = 2131296409;

  public static int bgView = 2131296410;

  public static int big_layout = 2131296411;

  public static int big_loading_pic = 2131296412;

  public static int biz_type_iv = 2131296413;

  public static int blocking = 2131296414;

  public static int blood_progress_bar = 2131296415;

  public static int blue = 2131296416;

  /**
   * bottom holds 2131296421, five above blue at 2131296416, so the four values 2131296417 to
   * 2131296420 have no field. This is one of the larger holes near the top of the table.
   */
  public static int bottom = 2131296421;

  public static int bottom_background = 2131296422;

  public static int bottom_emotion_tab = 2131296423;

  public static int bottom_fill = 2131296424;

  public static int bottom_fit = 2131296425;

  /**
   * bottombar holds 2131296427, while bottom_fit holds 2131296425. bottombar sorts after every
   * bottom_ name because '_' (95) comes before 'b' (98), and 2131296426 between them belongs to no
   * field.
   */
  public static int bottombar = 2131296427;

  public static int bounce = 2131296428;

  /**
   * Holds 2131296430, two above bounce at 2131296428, so 2131296429 is skipped.
   */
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

  /**
   * btn_exit holds 2131296441, two above btn_clean_patch at 2131296439, so 2131296440 has no
   * field. The btn_filter_ trio then runs 2131296442 to 2131296444.
   */
  public static int btn_exit = 2131296441;

  /**
   * btn_filter_all (2131296442) and badge_filter_all (2131296399) share a suffix but are 43 apart.
   * The same holds for the _replied and _unreplied pairs, so matching on the suffix alone does not
   * relate the two groups.
   */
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

  /**
   * btn_separator_border_1 holds 2131296457, two above btn_selected at 2131296455, so 2131296456
   * is skipped. _1 and _2 take 2131296457 and 2131296458, one apart, because nothing sorts between
   * them.
   */
  public static int btn_separator_border_1 = 2131296457;

  public static int btn_separator_border_2 = 2131296458;

  public static int btn_silence = 2131296459;

  public static int btn_talk = 2131296460;

  public static int btn_to_chat = 2131296461;

  public static int buttonPanel = 2131296462;

  /**
   * cancel_action holds 2131296464, two above buttonPanel at 2131296462, so 2131296463 has no
   * field. cancel_bg, cancel_btn, cancel_button and cancel_imageview follow at steps of one.
   */
  public static int cancel_action = 2131296464;

  public static int cancel_bg = 2131296465;

  public static int cancel_btn = 2131296466;

  public static int cancel_button = 2131296467;

  public static int cancel_imageview = 2131296468;

  public static int cb_face_liveness_user_agreement = 2131296469;

  public static int cb_face_liveness_user_credit = 2131296470;

  public static int center = 2131296471;

  /**
   * centerCrop (2131296472) and center_crop (2131296474) are different fields two apart, as are
   * centerInside (2131296473) and center_inside (2131296476). The camel-case and underscore
   * spellings never match each other with ==.
   */
  public static int centerCrop = 2131296472;

  public static int centerInside = 2131296473;

  public static int center_crop = 2131296474;

  /**
   * center_inside holds 2131296476, two above center_crop, so 2131296475 belongs to no field here.
   */
  public static int center_inside = 2131296476;

  public static int chain = 2131296479;

  /**
   * Holds 2131296484, five above chain at 2131296479, so the four values 2131296480 to 2131296483
   * have no field. The chat_ names that follow have irregular holes between them.
   */
  public static int chat_avatar_live_anim_view = 2131296484;

  public static int chat_conn_status = 2131296489;

  /**
   * chat_fl_in_living_process holds 2131296499, while fl_in_living_process holds 2131296859, 360
   * higher, and tv_in_living_process holds 2131302353. The shared tail does not make the ids
   * related.
   */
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

  /**
   * Holds 2131296598, 35 above chat_more at 2131296563, so 34 values in between belong to no
   * field. The chat_tv_ fields after it are also spread out: 2131296619 to 2131296622, then
   * 2131296629.
   */
  public static int chat_tv_content_layout = 2131296598;

  public static int chat_tv_session_last_msg = 2131296619;

  public static int chat_tv_session_name = 2131296620;

  public static int chat_tv_session_unread_num = 2131296621;

  public static int chat_tv_session_update_time = 2131296622;

  public static int chat_tv_to_chat = 2131296629;

  /**
   * check_auto_verify holds 2131296646, 17 above chat_tv_to_chat at 2131296629, so 16 values are
   * skipped before the check_ group, which then runs one by one to 2131296648.
   */
  public static int check_auto_verify = 2131296646;

  public static int check_disable_config = 2131296647;

  public static int check_test_env = 2131296648;

  public static int checkbox = 2131296649;

  public static int checked = 2131296650;

  public static int chronometer = 2131296651;

  public static int circle = 2131296652;

  public static int circle_center = 2131296653;

  public static int clamp = 2131296654;

  public static int clear_text = 2131296656;

  public static int clickRemove = 2131296657;

  public static int clockwise = 2131296660;

  public static int closeIv = 2131296662;

  public static int comment_body = 2131296664;

  /**
   * The 24 comp_ fields from comp_actionbar to comp_titleview take the consecutive values
   * 2131296665 to 2131296688 (2131296688 - 2131296665 = 23). Within this run, adding one to a
   * value reaches the next name in sort order, but that holds only up to comp_titleview.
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

  public static int config_count_gap = 2131296691;

  /**
   * The config_count_ fields carry the suffixes p0, p1, p3, p4, p5 and p6, and there is no p2. p1
   * holds 2131296693 and p3 holds 2131296694, so the digit after p cannot be used to compute a
   * value: 2131296692 + 3 = 2131296695 is p4's value, not p3's.
   */
  public static int config_count_p0 = 2131296692;

  public static int config_count_p1 = 2131296693;

  public static int config_count_p3 = 2131296694;

  public static int config_count_p4 = 2131296695;

  public static int config_count_p5 = 2131296696;

  public static int config_count_p6 = 2131296697;

  /**
   * config_delay_ follows the same suffix pattern as config_count_: six fields with the
   * consecutive values 2131296698 to 2131296703 for p0, p1, p3, p4, p5 and p6. A p-number maps to
   * a different offset in each group; p3 is 2 above p0 in both groups only because they share the
   * pattern.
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

  /**
   * content_layout holds 2131296715, two above content_container at 2131296713, so 2131296714 has
   * no field. This ends the run of single steps that began at comp_actionbar.
   */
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

  /**
   * deltaRelative holds 2131296750, 11 above default_avatar_iv at 2131296739, so the ten values
   * 2131296740 to 2131296749 belong to no field here.
   */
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

  /**
   * disjoint holds 2131296768, seven above dialog_top_layout at 2131296761, so six values in
   * between have no field.
   */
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

  /**
   * Holds 2131296788, nine above dropdown_menu at 2131296779, so eight values are skipped. easeIn
   * then jumps again to 2131296796.
   */
  public static int dynamic_tab_red_hint = 2131296788;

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

  public static int empty_cl = 2131296808;

  public static int empty_right_iv = 2131296809;

  public static int empty_view = 2131296810;

  public static int enable_service_text = 2131296811;

  public static int end = 2131296812;

  public static int endToStart = 2131296813;

  public static int end_padder = 2131296814;

  /**
   * The epoxy_ group runs 2131296817 to 2131296821 in steps of one, three above end_padder at
   * 2131296814, so 2131296815 and 2131296816 have no field.
   */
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
   * fill holds 2131296842, seven above fade at 2131296835, so six values are skipped. It differs
   * by case alone from FILL (2131296276) near the top, and the two never compare equal.
   */
  public static int fill = 2131296842;

  public static int filled = 2131296846;

  public static int filter_container = 2131296847;

  public static int fitCenter = 2131296848;

  public static int fitEnd = 2131296849;

  public static int fitStart = 2131296850;

  /**
   * fitXY holds 2131296852, two above fitStart at 2131296850, so 2131296851 belongs to no field.
   * fit_center_inside follows at 2131296853, after all the camel-case fit names, because '_' (95)
   * sorts after the uppercase letters.
   */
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

  public static int forever = 2131296869;

  /**
   * fragment_container (2131296870) and fragment_container_view_tag (2131296871) are adjacent but
   * separate ids. The longer name is not derived from the shorter, so each must be used by its own
   * field.
   */
  public static int fragment_container = 2131296870;

  public static int fragment_container_view_tag = 2131296871;

  public static int fragment_full = 2131296872;

  public static int fragment_play = 2131296873;

  /**
   * The 39 framework_ fields from framework_ad_download_icon to framework_view_holder_position
   * take the consecutive values 2131296874 to 2131296912 (a difference of 38). Inside this run
   * each name's value is one above the previous name's.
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
   * fsm_mgp_container_timeout holds 2131296914, two above framework_view_holder_position at
   * 2131296912, so 2131296913 has no field.
   */
  public static int fsm_mgp_container_timeout = 2131296914;

  public static int fsm_mgp_game_loading_progress = 2131296915;

  public static int fsm_mgp_game_running_only_test = 2131296916;

  public static int fsm_mgp_tv_continue_wait = 2131296917;

  public static int fsm_mgp_tv_timeout_reload = 2131296918;

  public static int fsm_mgp_tv_timeout_tip = 2131296919;

  public static int fullscreen_header = 2131296920;

  /**
   * ghost_view holds 2131296930, ten above fullscreen_header at 2131296920, so the nine values
   * 2131296921 to 2131296929 belong to no field here.
   */
  public static int ghost_view = 2131296930;

  public static int ghost_view_holder = 2131296931;

  public static int giftClickDelegate = 2131296932;

  public static int gift_count_tv = 2131296934;

  public static int gift_dialog_root_view = 2131296935;

  public static int gift_iv = 2131296937;

  public static int gone = 2131296942;

  public static int gridview = 2131296945;

  public static int group_divider = 2131296946;

  public static int group_item = 2131296947;

  public static int guideHand = 2131296950;

  public static int guideHandStart = 2131296951;

  public static int guide_line = 2131296952;

  /**
   * guideline holds 2131296955, guide_line holds 2131296952, and host_guide_line holds 2131297071.
   * Three spellings give three unrelated ids, and the underscore decides which one a caller gets.
   */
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

  public static int horizontal_center = 2131296967;

  public static int horizontal_guide_line = 2131296968;

  public static int horizontal_line = 2131296969;

  public static int horizontal_line_inner = 2131296970;

    /**
     * The host_ fields are listed densely from here. From host_accessibility_mode_radio_tabs at
     * 2131296971 through host_sb_progress at 2131297240, each field is one above the previous one,
     * a run of 270 values. After it there is a single hole before the run continues.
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
    /**
     * host_border holds 2131297005 and host_border1 holds 2131297006. The suffix 1 and the step of
     * one coincide only because no name sorts between them; host_divider and host_divider1 show
     * the same pattern at 2131297038 and 2131297039.
     */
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
    public static int host_content_tv = 2131297027;
    public static int host_cover_view = 2131297028;
    public static int host_csj_ad_media_view = 2131297029;
    public static int host_csl_share_reward = 2131297030;
    public static int host_csl_share_unlock = 2131297031;
    public static int host_cur_resource_tag = 2131297032;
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
    /**
     * host_hour holds 2131297076. The bare hour holds 2131297390 and live_tv_hour holds
     * 2131300312, so three hour fields resolve to three different ids.
     */
    public static int host_hour = 2131297076;
    public static int host_hybrid = 2131297077;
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
    /**
     * host_id_stickynavlayout_innerscrollview holds 2131297091.
     * main_id_stickynavlayout_innerscrollview holds 2131301521, 4430 higher, so the prefix decides
     * which id is read.
     */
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
    public static int host_iv_arrow_bottom_center = 2131297108;
    public static int host_iv_arrow_left_bottom_bottom = 2131297109;
    public static int host_iv_arrow_left_top_top = 2131297110;
    public static int host_iv_arrow_right_bottom_bottom = 2131297111;
    public static int host_iv_arrow_right_top_top = 2131297112;
    public static int host_iv_arrow_top_center = 2131297113;
    public static int host_iv_avatar = 2131297114;
    public static int host_iv_back = 2131297115;
    public static int host_iv_card_tag = 2131297116;
    public static int host_iv_close = 2131297117;
    public static int host_iv_cover_top = 2131297118;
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
    public static int host_live_push_title_layout = 2131297177;
    public static int host_ll_cover = 2131297178;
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
    public static int host_reward_video_ad_auto_click_tag = 2131297227;
    public static int host_rl_bg_preview = 2131297228;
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
    public static int host_sb_progress = 2131297240;
    /**
     * host_scroll_view holds 2131297242, two above host_sb_progress at 2131297240. 2131297241 is
     * the one value inside the host_ block that belongs to no field; from here to host_year the
     * step is one again.
     */
    public static int host_scroll_view = 2131297242;
    public static int host_sdk_skip_view = 2131297243;
    public static int host_search_block = 2131297244;
    public static int host_second = 2131297245;
    public static int host_selected_tag = 2131297246;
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
     * host_year holds 2131297389, the last of the host_ fields. The bare year near the end of the
     * table holds 2131302476, 5087 higher.
     */
    public static int host_year = 2131297389;
    /**
     * hour holds 2131297390 and follows host_year directly, since "ho" + 'u' (117) sorts after
     * "ho" + 's' (115).
     */
    public static int hour = 2131297390;
    public static int hybrid_ad_top_toast = 2131297391;

    /*
     * Aapt-generated resource id constants.
     */
    public static int hybrid_ad_top_toast_icon = 2131297392;
    public static int hybrid_ad_top_toast_layout = 2131297393;
    public static int icon = 2131297394;
    public static int icon_group = 2131297395;
    /**
     * id_space holds 2131297398, three above icon_group at 2131297395, so 2131297396 and
     * 2131297397 have no field. ignore then jumps again to 2131297400.
     */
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
    public static int image_view_state_scale = 2131297411;
    public static int imgGift = 2131297412;
    /**
     * img_audio holds 2131297414, two above imgGift at 2131297412, so 2131297413 is skipped.
     * imgGift sorts first because 'G' (71) comes before '_' (95).
     */
    public static int img_audio = 2131297414;
    public static int img_bar_left = 2131297415;
    public static int img_error_ic = 2131297418;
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
    /**
     * iv_app_icon holds 2131297434, two above ivPosterCover at 2131297432, so 2131297433 has no
     * field. ivBack and ivPosterCover come before every iv_ name because their uppercase letters
     * (66, 80) sort below '_' (95).
     */
    public static int iv_app_icon = 2131297434;
    public static int iv_avatar = 2131297436;
    public static int iv_avatar_widget = 2131297437;
    public static int iv_bg_vertical = 2131297438;
    public static int iv_choose_pic = 2131297439;
    public static int iv_clear_search = 2131297440;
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
    public static int iv_search_avatar = 2131297453;
    public static int iv_search_gender = 2131297454;
    public static int iv_search_wealth_level = 2131297455;
    public static int iv_topic = 2131297456;
    public static int jumpToEnd = 2131297457;
    public static int jumpToStart = 2131297458;
    public static int key_for_view_ubt_properties = 2131297459;
    public static int key_for_view_ubt_properties_is_visible = 2131297460;
    public static int key_for_view_ubt_properties_test = 2131297461;
    public static int key_for_view_ubt_traceid = 2131297462;
    public static int keyboard_more = 2131297463;
    /**
     * labeled holds 2131297469, six above keyboard_more at 2131297463, so five values in between
     * belong to no field.
     */
    public static int labeled = 2131297469;
    public static int layer_1_clear_fl = 2131297470;
    public static int layout = 2131297474;
    public static int layout_aspect_ratio = 2131297475;
    public static int layout_center = 2131297476;
    public static int layout_hot_word = 2131297477;
    public static int layout_left = 2131297478;
    public static int layout_more_panel = 2131297479;
    public static int layout_right = 2131297480;
    public static int layout_rotate_wheel = 2131297481;
    public static int layout_scale_wheel = 2131297482;
    public static int left = 2131297483;
    public static int leftBtn = 2131297484;
    public static int leftToRight = 2131297485;
    public static int left_fill = 2131297488;
    public static int left_fit = 2131297489;
    public static int legacy = 2131297495;
    /**
     * line (2131297496), line1 (2131297497), line2 (2131297498), line3 (2131297499) and line_2
     * (2131297500) are five separate ids. line2 and line_2 differ only by the underscore, and the
     * digit in either name is not an offset from line.
     */
    public static int line = 2131297496;
    public static int line1 = 2131297497;
    public static int line2 = 2131297498;
    public static int line3 = 2131297499;
    public static int line_2 = 2131297500;
    public static int line_below_title = 2131297501;
    public static int linear = 2131297502;
    public static int linear_wheel = 2131297503;
    public static int linearlayout_checkbox_hot_area = 2131297504;
    public static int linearlayout_checkbox_hot_area_credit = 2131297505;
    public static int listMode = 2131297506;
    public static int list_item = 2131297507;
    public static int listview = 2131297509;
    /**
     * liveBtnExit holds 2131297538, 29 above listview at 2131297509, so 28 values are skipped. The
     * camel-case live names sort ahead of every live_ name because uppercase letters (66 to 85
     * here) come before '_' (95).
     */
    public static int liveBtnExit = 2131297538;
    public static int liveBtnFocusAndExit = 2131297539;
    public static int liveBtnLeft = 2131297540;
    public static int liveBtnMinimize = 2131297541;
    public static int liveBtnRight = 2131297542;
    public static int liveCloseBtn = 2131297543;
    public static int liveCloseIv = 2131297544;
    public static int liveCloseSubTitle = 2131297545;
    public static int liveCloseTitle = 2131297546;
    public static int liveCommonCancel = 2131297547;
    public static int liveCommonSubTitle = 2131297548;
    public static int liveCommonTitle = 2131297549;
    /**
     * The peldaRex fields take 2131297550 to 2131297556, placed between liveCommonTitle
     * (2131297549) and liveDetentionContent (2131297557). They break the name order but keep the
     * value order, so a scan for the next value finds them where a scan by name would not.
     */
    public static int peldaRexDecorateIv = 2131297550;
    public static int peldaRexHeadIcon = 2131297551;
    public static int peldaRexHeadRl = 2131297552;
    public static int peldaRexItem = 2131297553;
    public static int peldaRexRl = 2131297554;
    public static int peldaRexTagIv = 2131297555;
    public static int peldaRexText = 2131297556;
    public static int liveDetentionContent = 2131297557;
    public static int liveExitDialogBg = 2131297558;
    public static int liveLuckbagBigAnim = 2131297560;
    public static int liveLuckyBagIv = 2131297561;
    public static int liveLucyBagCountDown = 2131297562;
    public static int livePlayerBottomView = 2131297563;
    public static int liveRedContent = 2131297564;
    public static int liveRedContent_recycler_view = 2131297565;
    public static int liveRootConstraintLayout = 2131297567;
    public static int liveTimedLucyBagLayout = 2131297568;
    public static int liveUserHeadDefaultDecorate = 2131297569;
    public static int liveUserHeadIcon = 2131297570;
    /**
     * zenmeRelCountDown (2131297571) and zenmeRelLayout (2131297572) follow liveUserHeadIcon
     * (2131297570) and continue the value sequence, even though their names sort far from there.
     */
    public static int zenmeRelCountDown = 2131297571;
    public static int zenmeRelLayout = 2131297572;
    /**
     * live_MusicLv holds 2131297647, 75 above zenmeRelLayout at 2131297572, so 74 values are
     * skipped. It heads the live_ names because 'M' (77) sorts before every lowercase letter.
     */
    public static int live_MusicLv = 2131297647;
    public static int live_activity_tv = 2131297649;
    public static int live_ad_promotion = 2131297650;
    public static int live_add_music_center = 2131297651;
    public static int live_album = 2131297658;
    public static int live_album_bottom_bg = 2131297659;
    public static int live_album_mask = 2131297662;
    public static int live_album_root_view = 2131297664;
    public static int live_album_top_bg = 2131297665;
    public static int live_all_msg_fl = 2131297667;
    public static int live_all_msg_iv = 2131297668;
    public static int live_anchor_amount_describe = 2131297669;
    public static int live_anchor_amount_tv = 2131297670;
    public static int live_anchor_fans_iv = 2131297675;
    public static int live_anchor_fans_iv_add = 2131297676;
    public static int live_anchor_name_tv = 2131297688;
    public static int live_anim_right = 2131297692;
    public static int live_announce_input_content = 2131297696;
    public static int live_announce_layout = 2131297697;
    public static int live_audience_task_iv = 2131297710;
    public static int live_avatar_guide_line = 2131297717;
    public static int live_avatar_image_view = 2131297718;
    public static int live_avatar_iv = 2131297719;
    public static int live_backIv = 2131297725;
    public static int live_back_blur = 2131297726;
    public static int live_back_btn = 2131297727;
    public static int live_back_iv = 2131297728;
    public static int live_back_touch_view = 2131297729;
    public static int live_banner = 2131297730;
    public static int live_banner_indicator = 2131297731;
    public static int live_banner_type_tv = 2131297733;
    public static int live_banner_viewflipper = 2131297734;
    public static int live_banner_vp2 = 2131297735;
    public static int live_barrier_progress_center = 2131297737;
    public static int live_beauty_setting_seekbar = 2131297738;
    public static int live_bg = 2131297739;
    public static int live_bg_auto_enter_2 = 2131297740;
    public static int live_bg_choose_status = 2131297742;
    public static int live_bg_dialog_scroll_dialog_flower_v = 2131297743;
    public static int live_bg_fans_card = 2131297744;
    public static int live_bg_flag_iv = 2131297745;
    public static int live_bg_gv = 2131297746;
    public static int live_bg_iv = 2131297747;
    public static int live_bg_list_mask = 2131297748;
    public static int live_bg_name_tv = 2131297749;
    public static int live_bg_page = 2131297750;
    public static int live_bg_progress_background = 2131297751;
    public static int live_bg_progress_solid = 2131297752;
    public static int live_bg_red_oval = 2131297753;
    public static int live_bg_top_view = 2131297754;
    public static int live_bgmusic_volumn_seek_bar = 2131297756;
    /**
     * live_biz_Pia_filter_more_tag_bar (2131297763) and live_biz_pia_filter_more_tag_list
     * (2131297844) differ by the case of P as well as the ending, and they sit 81 apart. The
     * uppercase Pia group of three sorts before every live_biz_ name that has lowercase letters
     * there.
     */
    public static int live_biz_Pia_filter_more_count_bar = 2131297762;
    public static int live_biz_Pia_filter_more_tag_bar = 2131297763;
    public static int live_biz_Pia_filter_more_words_bar = 2131297764;
    public static int live_biz_album_photo_vp = 2131297765;
    public static int live_biz_detail__home_name = 2131297770;
    public static int live_biz_detail_close = 2131297771;
    public static int live_biz_detail_disconnect_mic = 2131297772;
    public static int live_biz_detail_guest_name = 2131297773;
    public static int live_biz_detail_home_avatar = 2131297774;
    public static int live_biz_detail_more_pk_again = 2131297775;
    public static int live_biz_detail_name_layout = 2131297776;
    public static int live_biz_detail_rule = 2131297777;
    public static int live_biz_follow_anchor_nick = 2131297778;
    public static int live_biz_guest_avatar = 2131297779;
    public static int live_biz_icon_panel_mute = 2131297780;
    public static int live_biz_like_animation = 2131297781;
    public static int live_biz_like_animation_full_screen = 2131297782;
    public static int live_biz_open_notification_anchor_avatar = 2131297783;
    public static int live_biz_open_notification_anchor_switch = 2131297784;
    public static int live_biz_other_speaking = 2131297785;
    public static int live_biz_photo = 2131297787;
    public static int live_biz_photo_album_close = 2131297788;
    public static int live_biz_photo_album_delete = 2131297789;
    public static int live_biz_photo_album_save = 2131297790;
    public static int live_biz_photo_album_title = 2131297791;
    public static int live_biz_photo_index = 2131297792;
    public static int live_biz_photo_index_full_screen = 2131297793;
    public static int live_biz_photo_item = 2131297794;
    public static int live_biz_photo_like = 2131297795;
    public static int live_biz_photo_like_full_screen = 2131297796;
    public static int live_biz_photo_mask = 2131297797;
    public static int live_biz_photo_nick = 2131297798;
    public static int live_biz_photo_send_gift = 2131297799;
    public static int live_biz_photo_users = 2131297800;
    public static int live_biz_photo_users_ll = 2131297801;
    public static int live_biz_pia_action_cover = 2131297802;
    public static int live_biz_pia_action_start = 2131297803;
    public static int live_biz_pia_action_start_area = 2131297804;
    public static int live_biz_pia_bgm_backward = 2131297805;
    public static int live_biz_pia_bgm_forward = 2131297806;
    public static int live_biz_pia_bgm_item_duration = 2131297807;
    public static int live_biz_pia_bgm_item_index = 2131297808;
    public static int live_biz_pia_bgm_item_playing = 2131297809;
    public static int live_biz_pia_bgm_item_title = 2131297810;
    public static int live_biz_pia_bgm_list = 2131297811;
    public static int live_biz_pia_bgm_play_control = 2131297812;
    public static int live_biz_pia_bgm_root = 2131297813;
    public static int live_biz_pia_bgm_seek = 2131297814;
    public static int live_biz_pia_bgm_seek_bar_bubble = 2131297815;
    public static int live_biz_pia_bgm_title = 2131297816;
    public static int live_biz_pia_bgm_touch_react = 2131297817;
    public static int live_biz_pia_bgm_volume = 2131297818;
    public static int live_biz_pia_bgm_volume_group = 2131297819;
    public static int live_biz_pia_bgm_volume_seek = 2131297820;
    public static int live_biz_pia_content = 2131297821;
    public static int live_biz_pia_content_parent = 2131297822;
    public static int live_biz_pia_debug_info = 2131297823;
    public static int live_biz_pia_drama_id = 2131297824;
    public static int live_biz_pia_drama_name = 2131297825;
    public static int live_biz_pia_empty_img = 2131297826;
    public static int live_biz_pia_empty_tv = 2131297827;
    public static int live_biz_pia_filter_bar_divider = 2131297828;
    public static int live_biz_pia_filter_bgm = 2131297829;
    public static int live_biz_pia_filter_cover = 2131297830;
    public static int live_biz_pia_filter_item_name = 2131297831;
    public static int live_biz_pia_filter_item_root = 2131297832;
    public static int live_biz_pia_filter_more = 2131297833;
    public static int live_biz_pia_filter_more_category_bar = 2131297834;
    public static int live_biz_pia_filter_more_category_list = 2131297835;
    public static int live_biz_pia_filter_more_category_part = 2131297836;
    public static int live_biz_pia_filter_more_count_assigned = 2131297837;
    public static int live_biz_pia_filter_more_count_assigned_content = 2131297838;
    public static int live_biz_pia_filter_more_count_man = 2131297839;
    public static int live_biz_pia_filter_more_count_man_et = 2131297840;
    public static int live_biz_pia_filter_more_count_woman = 2131297841;
    public static int live_biz_pia_filter_more_count_woman_et = 2131297842;
    public static int live_biz_pia_filter_more_hint = 2131297843;
    public static int live_biz_pia_filter_more_tag_list = 2131297844;
    public static int live_biz_pia_filter_more_tag_part = 2131297845;
    public static int live_biz_pia_filter_more_words_list = 2131297846;
    public static int live_biz_pia_filter_more_words_part = 2131297847;
    public static int live_biz_pia_filter_sort_mode = 2131297848;
    public static int live_biz_pia_group_empty = 2131297849;
    public static int live_biz_pia_group_entity = 2131297850;
    public static int live_biz_pia_img_bgm_list_empty = 2131297851;
    public static int live_biz_pia_menu_bar = 2131297852;
    public static int live_biz_pia_more_confirm = 2131297853;
    public static int live_biz_pia_more_panel = 2131297854;
    public static int live_biz_pia_more_reset = 2131297855;
    public static int live_biz_pia_panel_controller = 2131297856;
    public static int live_biz_pia_script_collection_list = 2131297857;
    public static int live_biz_pia_script_content_hint = 2131297858;
    public static int live_biz_pia_script_mine_list = 2131297859;
    public static int live_biz_pia_script_search_list = 2131297860;
    public static int live_biz_pia_scroll_to_top = 2131297861;
    public static int live_biz_pia_search_bar = 2131297862;
    public static int live_biz_pia_search_box = 2131297863;
    public static int live_biz_pia_search_box_symbol = 2131297864;
    public static int live_biz_pia_search_cancel = 2131297865;
    public static int live_biz_pia_search_et = 2131297866;
    public static int live_biz_pia_search_et_clear = 2131297867;
    public static int live_biz_pia_search_recommend_bg = 2131297868;
    public static int live_biz_pia_search_recommend_bg_top = 2131297869;
    public static int live_biz_pia_search_recommend_index = 2131297870;
    public static int live_biz_pia_search_recommend_tags = 2131297871;
    public static int live_biz_pia_search_recommend_tags_wrapper = 2131297872;
    public static int live_biz_pia_search_recommend_title = 2131297873;
    public static int live_biz_pia_setting_item_main_bg = 2131297874;
    public static int live_biz_pia_setting_item_name = 2131297875;
    public static int live_biz_pia_setting_item_normal_bg = 2131297876;
    public static int live_biz_pia_setting_item_selected_bg = 2131297877;
    public static int live_biz_pia_setting_menu = 2131297878;
    public static int live_biz_pia_sort_checked = 2131297879;
    public static int live_biz_pia_sort_divider = 2131297880;
    public static int live_biz_pia_sort_mode_list = 2131297881;
    public static int live_biz_pia_sort_mode_panel = 2131297882;
    public static int live_biz_pia_sort_tv = 2131297883;
    public static int live_biz_pia_tool_bar = 2131297884;
    public static int live_biz_pia_tv_bgm_list_empty = 2131297885;
    public static int live_biz_pia_webview = 2131297886;
    public static int live_biz_pia_webview_container = 2131297887;
    public static int live_biz_pk_detail_disconnect_mic_layout = 2131297888;
    public static int live_biz_pk_detail_home_wave = 2131297889;
    public static int live_biz_pk_guest_wave = 2131297890;
    public static int live_biz_pk_room_guest_score = 2131297891;
    public static int live_biz_pk_room_home_score = 2131297892;
    public static int live_biz_progress = 2131297893;
    public static int live_biz_push_description = 2131297894;
    public static int live_biz_push_remain_count_tv = 2131297895;
    public static int live_biz_push_tv = 2131297896;
    public static int live_biz_roompk_myroom_score = 2131297897;
    public static int live_biz_roompk_otherroom_score = 2131297898;
    public static int live_biz_root = 2131297899;
    public static int live_biz_video_item = 2131297901;
    public static int live_biz_video_mute = 2131297902;
    public static int live_biz_video_play = 2131297903;
    public static int live_bk_title = 2131297904;
    public static int live_blood_progress_bar = 2131297905;
    public static int live_blood_progress_text = 2131297906;
    public static int live_bottom_banner = 2131297907;
    public static int live_bottom_banner_ll = 2131297908;
    public static int live_bottom_divider = 2131297911;
    public static int live_bottom_line = 2131297917;
    public static int live_bottom_mask = 2131297918;
    public static int live_bottom_share = 2131297919;
    public static int live_bottom_space = 2131297920;
    public static int live_box_platform_name = 2131297921;
    public static int live_box_progress_tv = 2131297922;
    public static int live_box_rate_wait_open_tv = 2131297923;
    public static int live_brocade_bag_item = 2131297924;
    public static int live_btn_accept = 2131297925;
    public static int live_btn_add_music = 2131297929;
    public static int live_btn_back_arrow = 2131297930;
    public static int live_btn_beautify = 2131297931;
    public static int live_btn_bottom_start_live = 2131297933;
    public static int live_btn_camero = 2131297934;
    public static int live_btn_cancel = 2131297935;
    public static int live_btn_check = 2131297936;
    public static int live_btn_click_rules = 2131297937;
    public static int live_btn_close = 2131297938;
    public static int live_btn_close_coupon_imm = 2131297939;
    public static int live_btn_close_create = 2131297940;
    public static int live_btn_close_room = 2131297942;
    public static int live_btn_close_room2 = 2131297943;
    public static int live_btn_close_room_right = 2131297944;
    public static int live_btn_commit = 2131297945;
    public static int live_btn_compare_effect = 2131297946;
    public static int live_btn_coupon_status = 2131297947;
    public static int live_btn_create_new_notice = 2131297948;
    public static int live_btn_del_notice = 2131297949;
    public static int live_btn_empty_add_create_cover = 2131297950;
    public static int live_btn_get = 2131297952;
    public static int live_btn_goto_live = 2131297953;
    public static int live_btn_jump = 2131297955;
    public static int live_btn_mini_room = 2131297958;
    public static int live_btn_mini_room2 = 2131297959;
    public static int live_btn_mirror = 2131297960;
    public static int live_btn_more_hot_word = 2131297961;
    public static int live_btn_open = 2131297964;
    public static int live_btn_open_noble = 2131297965;
    public static int live_btn_permission_close = 2131297966;
    public static int live_btn_play = 2131297967;
    public static int live_btn_play_mode = 2131297968;
    public static int live_btn_play_next = 2131297969;
    public static int live_btn_play_pre = 2131297970;
    public static int live_btn_props = 2131297971;
    public static int live_btn_random_name = 2131297972;
    public static int live_btn_receive_coupon = 2131297973;
    public static int live_btn_reset_progress = 2131297976;
    public static int live_btn_right = 2131297977;
    public static int live_btn_room_close_clear_ff = 2131297978;
    public static int live_btn_room_close_clear_ic = 2131297979;
    public static int live_btn_room_close_clear_ll = 2131297980;
    public static int live_btn_room_close_clear_tv = 2131297981;
    public static int live_btn_select_follow_rules = 2131297982;
    public static int live_btn_send_gift = 2131297983;
    public static int live_btn_setting = 2131297984;
    public static int live_btn_share = 2131297985;
    public static int live_btn_single_confirm = 2131297986;
    public static int live_btn_store = 2131297988;
    public static int live_btn_switch_camera = 2131297989;
    public static int live_btn_update_notice = 2131297990;
    public static int live_bullet_angle = 2131297991;
    public static int live_bullet_avatar_decorate_iv = 2131297992;
    public static int live_bullet_avatar_iv = 2131297993;
    public static int live_bullet_count_down_tv = 2131297994;
    public static int live_bullet_decorate_item = 2131297995;
    public static int live_bullet_info_tv = 2131297996;
    public static int live_bullet_itemview = 2131297997;
    public static int live_bullet_lock_state = 2131297998;
    public static int live_bullet_net_error_layout = 2131297999;
    public static int live_bullet_panel_title = 2131298000;
    public static int live_bullet_pop_tv = 2131298001;
    public static int live_bullet_preview_avatar = 2131298002;
    public static int live_bullet_preview_avatar_decorate = 2131298003;
    public static int live_bullet_preview_content = 2131298004;
    public static int live_bullet_preview_fan_tag_iv = 2131298005;
    public static int live_bullet_preview_layout = 2131298006;
    public static int live_bullet_preview_text_tv = 2131298007;
    public static int live_bullet_preview_title = 2131298008;
    public static int live_bullet_recyclerview = 2131298009;
    public static int live_bullet_tag_iv = 2131298010;
    public static int live_bullet_template_empty = 2131298011;

    public static int live_bullet_template_empty_retry = 2131298012;
    public static int live_bullet_template_empty_title = 2131298013;
    /**
     * live_buy_tv holds 2131298027, 14 above live_bullet_template_empty_title at 2131298013, so 13
     * values belong to no field here.
     */
    public static int live_buy_tv = 2131298027;
    public static int live_cancel = 2131298028;
    public static int live_cancel_tv = 2131298029;
    public static int live_card_gap_1 = 2131298030;
    public static int live_card_gap_2 = 2131298031;
    public static int live_category_item_info_tag = 2131298034;
    public static int live_category_layout = 2131298035;
    public static int live_category_result_tv = 2131298037;
    public static int live_category_select_arrow = 2131298038;
    public static int live_center_space = 2131298043;
    public static int live_charm_iv = 2131298047;
    public static int live_chat_1v1_waiting_layout = 2131298048;
    public static int live_chat_album_img = 2131298049;
    public static int live_chat_album_img_mask = 2131298050;
    public static int live_chat_album_more = 2131298051;
    public static int live_chat_album_video_play = 2131298052;
    public static int live_chat_card_announce_view = 2131298053;
    public static int live_chat_chairs_layout = 2131298054;
    public static int live_chat_chairs_waiting_layout = 2131298055;
    public static int live_chat_container = 2131298056;
    public static int live_chat_enter_room = 2131298057;
    public static int live_chat_ext = 2131298058;
    public static int live_chat_msg_avatar = 2131298060;
    public static int live_chat_msg_avatar_decorate = 2131298061;
    public static int live_chat_msg_bubble = 2131298062;
    public static int live_chat_msg_bubble_dynamic_right_bottom = 2131298063;
    public static int live_chat_msg_bubble_dynamic_right_top = 2131298064;
    public static int live_chat_msg_bubble_guide_left = 2131298065;
    public static int live_chat_msg_call_to_action_content = 2131298066;
    public static int live_chat_msg_content = 2131298067;
    public static int live_chat_msg_content_ext = 2131298068;
    public static int live_chat_msg_extend_group = 2131298069;
    public static int live_chat_msg_guide_action_content = 2131298070;
    public static int live_chat_msg_head = 2131298071;
    public static int live_chat_msg_head_and_content = 2131298072;
    public static int live_chat_msg_progress = 2131298073;
    public static int live_chat_msg_status = 2131298074;
    public static int live_chat_msg_title = 2131298075;
    public static int live_chat_msg_welcome_avatar = 2131298076;
    public static int live_chat_msg_welcome_content = 2131298077;
    public static int live_chat_photo = 2131298078;
    public static int live_chat_room_bottom_bar_layout = 2131298079;
    public static int live_chat_topic = 2131298081;
    public static int live_chat_user_card_medal_arrow = 2131298082;
    public static int live_chat_user_card_medal_bg_iv = 2131298083;
    public static int live_chat_user_card_medal_icon = 2131298084;
    public static int live_chat_user_card_medal_num = 2131298085;
    public static int live_chat_user_nickname2 = 2131298086;
    public static int live_chat_waiting_iv = 2131298087;
    public static int live_chat_waiting_number_tv = 2131298088;
    public static int live_check_tab_tag = 2131298089;
    public static int live_checkbox = 2131298090;
    public static int live_choose_scrip_layout = 2131298093;
    public static int live_choose_scrip_tv = 2131298094;
    public static int live_circle_progress = 2131298095;
    public static int live_cl_ai_bubble = 2131298096;
    public static int live_cl_container = 2131298097;
    public static int live_cl_recommend = 2131298100;
    public static int live_cl_user = 2131298102;
    public static int live_close = 2131298105;
    public static int live_close_btn = 2131298106;
    public static int live_close_friends_pk_tv = 2131298107;
    public static int live_close_iv = 2131298108;
    public static int live_close_tv = 2131298109;
    public static int live_close_tv_room_cancel = 2131298110;
    public static int live_common_close_iv_ad = 2131298117;
    public static int live_common_dialog_h5_rl = 2131298118;
    public static int live_common_fans_card = 2131298119;
    public static int live_common_fans_enter_room = 2131298120;
    public static int live_common_iv_ad = 2131298121;
    public static int live_common_iv_explain = 2131298122;
    public static int live_common_ll_buy_explain = 2131298123;
    public static int live_common_noble_enter_room = 2131298124;
    public static int live_common_rl_ad = 2131298125;
    public static int live_common_rl_explain = 2131298126;
    public static int live_common_room_gift_rank_avatar_iv_crown = 2131298127;
    public static int live_common_shop_view = 2131298128;
    public static int live_common_tv_amount_explain = 2131298129;
    public static int live_common_tv_content = 2131298130;
    public static int live_common_tv_desc = 2131298131;
    public static int live_common_tv_loot_explain = 2131298132;
    public static int live_common_tv_name_ad = 2131298133;
    public static int live_common_tv_name_explain = 2131298134;
    public static int live_componennt = 2131298150;
    public static int live_container = 2131298151;
    public static int live_container_bg = 2131298152;
    public static int live_container_follow_bg = 2131298153;
    public static int live_container_item = 2131298154;
    public static int live_container_left_fans_bg = 2131298155;
    public static int live_container_right_defend_bg = 2131298156;
    public static int live_container_ripple = 2131298157;
    public static int live_content = 2131298158;
    public static int live_content_container = 2131298160;
    public static int live_content_fl = 2131298161;
    public static int live_content_ll = 2131298162;
    public static int live_content_scroll_view = 2131298163;
    public static int live_content_tv = 2131298164;
    public static int live_content_wrapper = 2131298166;
    public static int live_count_tv = 2131298173;
    public static int live_countdown_describe = 2131298175;
    public static int live_countdown_rank_desc_tv = 2131298176;
    public static int live_countdown_tv = 2131298177;
    public static int live_coupon_container = 2131298179;
    public static int live_coupon_head_ll = 2131298180;
    public static int live_coupon_price_tv = 2131298181;
    public static int live_coupon_price_tv_tip = 2131298182;
    public static int live_coupon_show = 2131298183;
    public static int live_coupons_recyclerview = 2131298184;
    public static int live_course_input_view = 2131298185;
    public static int live_course_iv_comment = 2131298186;
    public static int live_course_iv_lock_screen = 2131298187;
    public static int live_course_layer_3_rl_clear_1 = 2131298188;
    public static int live_course_ll_top = 2131298189;
    public static int live_course_room_subscribe_panel = 2131298190;
    public static int live_course_video_vp_recommend_layout = 2131298191;
    /**
     * The revenue-medal fields are scattered by their leading words: live_cp_revenue_medal holds
     * 2131298194, live_fans_club_revenue_medal 2131298618, live_guard_revenue_medal 2131298769,
     * live_noble_revenue_medal 2131299567 and live_pet_revenue_medal 2131299611. A set of them has
     * to be built from the named fields one by one.
     */
    public static int live_cp_revenue_medal = 2131298194;
    public static int live_create_bottom_mask = 2131298195;
    public static int live_create_live_background_mp4 = 2131298196;
    public static int live_create_live_setting_red_dot = 2131298197;
    public static int live_create_top_mask = 2131298198;
    public static int live_dataLv = 2131298200;
    public static int live_debug_add_self_timer = 2131298204;
    public static int live_debug_add_self_timer_layout = 2131298205;
    public static int live_debug_add_share_thread_timer = 2131298206;
    public static int live_debug_add_share_timer_layout = 2131298207;
    public static int live_debug_add_timer_callback_cost = 2131298208;
    public static int live_debug_add_timer_cllabck_cost_layout = 2131298209;
    public static int live_debug_open_svga = 2131298212;
    public static int live_debug_pause_all = 2131298213;
    public static int live_debug_pausea_all_view = 2131298214;
    public static int live_debug_room_avatar = 2131298215;
    public static int live_debug_room_bt_av = 2131298216;
    public static int live_debug_room_bt_course = 2131298217;
    public static int live_debug_room_bt_pgc = 2131298218;
    public static int live_debug_room_group = 2131298219;
    public static int live_debug_room_input = 2131298220;
    public static int live_debug_room_open = 2131298221;
    public static int live_debug_rv = 2131298222;
    public static int live_debug_self_thread_count_info = 2131298223;
    public static int live_debug_self_thread_count_layout = 2131298224;
    public static int live_debug_self_thread_count_name = 2131298225;
    public static int live_debug_self_thread_count_num = 2131298226;
    public static int live_debug_self_thread_parent = 2131298227;
    public static int live_debug_self_thread_timer_info = 2131298228;
    public static int live_debug_self_thread_timer_layout = 2131298229;
    public static int live_debug_self_thread_timer_name = 2131298230;
    public static int live_debug_self_thread_timer_num = 2131298231;
    public static int live_debug_share_thread_count_down_info = 2131298232;
    public static int live_debug_share_thread_count_down_layout = 2131298233;
    public static int live_debug_share_thread_count_down_name = 2131298234;
    public static int live_debug_share_thread_count_down_num = 2131298235;
    public static int live_debug_share_thread_info = 2131298236;
    public static int live_debug_share_thread_layout = 2131298237;
    public static int live_debug_share_thread_name = 2131298238;
    public static int live_debug_share_thread_num = 2131298239;
    public static int live_debug_share_thread_parent = 2131298240;
    public static int live_debug_stop_all = 2131298241;
    public static int live_debug_stop_all_view = 2131298242;
    public static int live_debug_svga_asset = 2131298243;
    public static int live_debug_svga_input = 2131298244;
    public static int live_debug_svga_input_id = 2131298245;
    public static int live_debug_svga_sdcard = 2131298246;
    public static int live_debug_tab = 2131298247;
    public static int live_debug_user_handler_timer = 2131298249;
    public static int live_debug_vp = 2131298250;
    public static int live_desc = 2131298254;
    public static int live_descTv = 2131298255;
    public static int live_describeTv = 2131298257;
    public static int live_dialog_bg = 2131298258;
    public static int live_dialog_bottom_button_layout = 2131298259;
    public static int live_dialog_bottom_line = 2131298260;
    public static int live_dialog_button_line = 2131298261;
    public static int live_dialog_button_two = 2131298262;
    public static int live_dialog_cancel = 2131298263;
    public static int live_dialog_cancel_btn = 2131298264;
    public static int live_dialog_center_btn = 2131298265;
    public static int live_dialog_content = 2131298266;
    public static int live_dialog_content_layout = 2131298267;
    public static int live_dialog_head_iv = 2131298268;
    public static int live_dialog_left_btn = 2131298269;
    public static int live_dialog_ll_right = 2131298270;
    public static int live_dialog_normal_cancle = 2131298272;
    public static int live_dialog_normal_content_tv = 2131298273;
    public static int live_dialog_normal_ok = 2131298274;
    public static int live_dialog_normal_title_tv = 2131298275;
    public static int live_dialog_ok_btn = 2131298276;
    public static int live_dialog_right_btn = 2131298277;
    public static int live_dialog_rl_left = 2131298278;
    public static int live_dialog_root = 2131298279;
    public static int live_dialog_title = 2131298280;
    /**
     * The live_display_ fields run 2131298284 to 2131298288. live_display_ent_room_background
     * (2131298285) and live_display_ent_room_background_mp4 (2131298286) are one apart only
     * because the shorter name sorts first.
     */
    public static int live_display_chat_room_background_mp4 = 2131298284;
    public static int live_display_ent_room_background = 2131298285;
    public static int live_display_ent_room_background_mp4 = 2131298286;
    public static int live_display_image_request = 2131298287;
    public static int live_display_ktv_room_background = 2131298288;
    public static int live_diver = 2131298289;
    public static int live_divide = 2131298290;
    public static int live_divide1 = 2131298291;
    public static int live_divide2 = 2131298292;
    public static int live_divide3 = 2131298293;
    public static int live_divide_first = 2131298294;
    public static int live_divide_item = 2131298295;
    public static int live_divide_last = 2131298296;
    public static int live_divide_line = 2131298297;
    public static int live_divider = 2131298298;
    public static int live_divider_above_owner_topic = 2131298299;
    public static int live_divider_above_time = 2131298300;
    public static int live_divider_above_topic = 2131298301;
    public static int live_dj_center = 2131298302;
    public static int live_dj_music_title = 2131298303;
    public static int live_download_progress = 2131298304;
    /**
     * live_ebt_1v1_avatar holds 2131298402, 98 above live_download_progress at 2131298304, so 97
     * values are skipped, one of the widest holes among the live_ names.
     */
    public static int live_ebt_1v1_avatar = 2131298402;
    public static int live_ebt_1v1_avatar_mask = 2131298403;
    public static int live_edit_cover_view = 2131298404;
    public static int live_effectIv = 2131298407;
    public static int live_effectProgressBar = 2131298408;
    public static int live_effectTitle = 2131298409;
    public static int live_effect_choose_bg = 2131298410;
    public static int live_effect_choose_right = 2131298411;
    public static int live_effect_cover = 2131298412;
    public static int live_effect_list = 2131298413;
    public static int live_effect_loop = 2131298414;
    public static int live_effect_name = 2131298415;
    public static int live_effect_tab = 2131298416;
    public static int live_effect_view_pager = 2131298417;
    public static int live_effect_volume_bgm = 2131298418;
    public static int live_effect_volume_item = 2131298419;
    public static int live_effect_volume_voice = 2131298420;
    public static int live_emotion_description_tv = 2131298422;
    public static int live_emotion_loading = 2131298424;
    public static int live_emotion_package_tab = 2131298425;
    public static int live_emotion_tab_img = 2131298426;
    public static int live_emotion_tab_red_dot = 2131298427;
    public static int live_enable_look_other_layout = 2131298429;
    /**
     * Holds 2131298507, 78 above live_enable_look_other_layout at 2131298429.
     */
    public static int live_ent_private_touch = 2131298507;
    /**
     * Holds 2131298597, a further 90 above live_ent_private_touch. Two wide holes in a row mean
     * the values here tell nothing about how far apart the names are.
     */
    public static int live_enter_pop_layout = 2131298597;
    public static int live_entrance_close = 2131298598;
    public static int live_entrance_empty = 2131298599;
    public static int live_error_tip = 2131298600;
    public static int live_et_gift_count = 2131298601;
    public static int live_et_input_topic = 2131298602;
    public static int live_et_live_name = 2131298603;
    public static int live_et_ll = 2131298604;
    public static int live_eva_view = 2131298609;
    public static int live_exit_guide_follow_view = 2131298610;
    public static int live_exit_room_layout = 2131298611;
    public static int live_explain_fl = 2131298612;
    public static int live_explain_tv = 2131298613;
    public static int live_failed_hint = 2131298616;
    public static int live_fans_club_revenue_medal = 2131298618;
    public static int live_fans_fl = 2131298619;
    public static int live_fans_grade_iv = 2131298620;
    public static int live_fans_guide_close = 2131298621;
    public static int live_fans_guide_msg = 2131298622;
    public static int live_fans_guide_tv = 2131298623;
    public static int live_fans_iv_add = 2131298624;
    public static int live_fans_ok = 2131298625;
    public static int live_feed_back_content = 2131298627;
    public static int live_feed_back_icon = 2131298628;
    public static int live_feed_back_item_rv = 2131298629;
    public static int live_feed_back_label = 2131298630;
    public static int live_feed_back_title = 2131298631;
    public static int live_filter_guide_iv = 2131298632;
    public static int live_finish_tv = 2131298636;
    public static int live_firstAvatar = 2131298637;
    public static int live_firstRl = 2131298638;
    public static int live_firstRl_bg = 2131298639;
    public static int live_fl_bullet_container = 2131298642;
    public static int live_fl_buttons = 2131298643;
    public static int live_fl_chat_chairs_waiting = 2131298644;
    public static int live_fl_container = 2131298645;
    public static int live_fl_mic_emoji = 2131298646;
    public static int live_fl_super_mp4 = 2131298649;
    public static int live_fl_vp = 2131298650;
    public static int live_floating_view = 2131298651;
    public static int live_flow_entrance_parent = 2131298652;
    public static int live_follow_anim_view = 2131298655;
    public static int live_follow_content = 2131298656;
    public static int live_follow_icon = 2131298657;
    public static int live_follow_ll = 2131298659;
    public static int live_follow_tv = 2131298663;
    public static int live_fr_edit_cover = 2131298666;
    public static int live_fr_titlebar = 2131298667;
    public static int live_fragment_title = 2131298668;
    public static int live_fragment_title_bar = 2131298669;
    public static int live_friends_add_pk_time_tip = 2131298674;
    public static int live_friends_charm_layout = 2131298675;
    public static int live_friends_pk_add_time = 2131298685;
    public static int live_friends_pk_avatar = 2131298686;
    public static int live_friends_pk_begin_time = 2131298687;
    public static int live_friends_pk_desc = 2131298689;
    public static int live_friends_pk_desc_esc = 2131298690;
    public static int live_friends_pk_desc_layout = 2131298691;
    public static int live_friends_pk_mvp = 2131298693;
    public static int live_friends_pk_nickname = 2131298694;
    public static int live_friends_pk_no_user_info_layout = 2131298695;
    public static int live_friends_pk_panel_layout = 2131298696;
    public static int live_friends_pk_result_top_iv = 2131298697;
    public static int live_friends_pk_result_win_rv = 2131298698;
    public static int live_friends_pk_time_desc = 2131298702;
    public static int live_game_name = 2131298708;
    public static int live_gif_arrow = 2131298713;
    public static int live_gift_bottom_container = 2131298715;
    public static int live_gift_bottom_fade = 2131298716;
    public static int live_gift_bottom_scrollview = 2131298717;
    public static int live_gift_bottom_view = 2131298718;
    public static int live_gift_charm_value_tv = 2131298719;
    public static int live_gift_commind_indicator = 2131298721;
    public static int live_gift_image_iv = 2131298728;
    public static int live_gift_line = 2131298729;
    public static int live_gift_loading_view = 2131298730;
    public static int live_gift_name_ll = 2131298731;
    public static int live_gift_num_and_send_layout = 2131298732;
    public static int live_gift_pager = 2131298734;
    public static int live_gift_panel_dialond_arrow = 2131298735;
    public static int live_gift_panel_noble_tv = 2131298736;
    public static int live_gift_pavilion_view = 2131298737;
    public static int live_gift_progress_view = 2131298738;
    public static int live_gift_rank_icon = 2131298739;
    public static int live_gift_rank_title_bar = 2131298740;
    public static int live_gift_reload = 2131298742;
    public static int live_gift_room_give = 2131298744;
    public static int live_gift_tab_layout = 2131298745;
    public static int live_gift_txt_tv = 2131298746;
    public static int live_gift_user_on_mic = 2131298747;
    public static int live_gift_user_on_mic_cover = 2131298748;
    public static int live_gift_view_bing_giftinfo = 2131298749;
    public static int live_global_icon_iv = 2131298750;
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
    public static int live_gv_container = 2131298783;
    public static int live_gv_more_action_root = 2131298787;
    public static int live_hall_choose_all = 2131298788;
    public static int live_hall_rv_users = 2131298789;
    public static int live_hall_selected_user_info = 2131298790;
    public static int live_hall_user_identity = 2131298791;
    public static int live_hang_up_tv = 2131298792;
    public static int live_has_beat = 2131298793;
    public static int live_header = 2131298795;
    public static int live_header_owner_icon = 2131298800;
    public static int live_header_owner_icon_layout = 2131298801;
    /**
     * live_heavenly_red_packet holds 2131298817, 16 above live_header_owner_icon_layout at
     * 2131298801, so 15 values are skipped.
     */
    public static int live_heavenly_red_packet = 2131298817;
    public static int live_hit_item_anim_view = 2131298826;
    public static int live_hit_item_avatar_round_iv = 2131298827;
    public static int live_hit_item_bg_iv = 2131298828;
    public static int live_hit_item_jump_num_tv = 2131298829;
    public static int live_hit_item_nick_name_tv = 2131298830;
    public static int live_hit_pop_view_first = 2131298831;
    public static int live_hit_pop_view_second = 2131298832;
    public static int live_home_channel_pop_bottom_circle = 2131298841;
    public static int live_home_channel_pop_bottom_triangle = 2131298842;
    public static int live_home_channel_pop_top_triangle = 2131298845;
    public static int live_home_follow_cl = 2131298853;
    public static int live_home_follow_item_wave_iv = 2131298855;
    public static int live_home_follow_item_wave_space = 2131298856;
    public static int live_home_guide_layer_layout = 2131298863;
    public static int live_home_item_banner = 2131298864;
    public static int live_horizon_line = 2131298885;
    public static int live_host_exit_room_img = 2131298886;
    public static int live_host_exit_room_title = 2131298887;
    public static int live_host_fans_iv_dot = 2131298888;
    public static int live_host_none_noble = 2131298905;
    public static int live_host_progress_bar = 2131298906;
    public static int live_host_progress_view = 2131298907;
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
    public static int live_ic_coupon_show = 2131298926;
    public static int live_ic_delete = 2131298927;
    public static int live_ic_hover = 2131298929;
    public static int live_ic_red_pack_avatar = 2131298936;
    public static int live_ic_red_pack_avatar_bg = 2131298937;
    public static int live_icon_iv = 2131298940;
    public static int live_id_enter_anim = 2131298942;
    public static int live_id_webview_pendant_id = 2131298944;
    public static int live_image = 2131298945;
    public static int live_img = 2131298946;
    public static int live_img_close = 2131298947;
    public static int live_img_countdown = 2131298948;
    public static int live_img_dynamic_emoji = 2131298949;
    public static int live_img_error_hint = 2131298950;
    public static int live_img_tag_limited = 2131298955;
    public static int live_indicator_dot = 2131298957;
    public static int live_indicator_tab_strip = 2131298958;
    public static int live_info = 2131298959;
    public static int live_info_diamond = 2131298960;
    public static int live_info_tag_view = 2131298962;
    public static int live_info_tv = 2131298963;
    public static int live_input_audit_failed_hint = 2131298965;
    public static int live_input_et = 2131298966;
    public static int live_input_gift_txt = 2131298967;
    public static int live_input_hint = 2131298968;
    public static int live_input_number = 2131298969;
    public static int live_input_parent = 2131298970;
    public static int live_intimacy_medal = 2131298971;
    public static int live_intimacy_rv = 2131298972;
    public static int live_item_background_biz = 2131298986;
    public static int live_item_background_drawable = 2131298987;
    public static int live_item_background_sub_biz = 2131298988;
    public static int live_item_background_url = 2131298989;
    public static int live_item_download = 2131298990;
    public static int live_item_gift_tag = 2131298991;
    public static int live_item_image = 2131298992;
    public static int live_item_iv_highlight_label = 2131298993;
    public static int live_item_iv_normal_label = 2131298994;
    public static int live_item_layout_highlight_label = 2131298996;
    public static int live_item_layout_normal_label = 2131298997;
    public static int live_item_name = 2131298998;
    public static int live_item_package_tag = 2131298999;
    public static int live_item_record_anchor_avatar = 2131299000;
    public static int live_item_record_anchor_mark = 2131299001;
    public static int live_item_record_anchor_name = 2131299002;
    public static int live_item_record_cover = 2131299003;
    public static int live_item_record_name = 2131299006;
    public static int live_item_record_status_desc = 2131299010;
    public static int live_item_root = 2131299012;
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
    public static int live_iv_avatar = 2131299029;
    public static int live_iv_back = 2131299033;
    public static int live_iv_bg_avater = 2131299034;
    public static int live_iv_bg_sweep = 2131299036;
    public static int live_iv_birthday = 2131299037;
    public static int live_iv_bottom = 2131299038;
    public static int live_iv_bottom_close = 2131299039;
    public static int live_iv_btn_status = 2131299047;
    public static int live_iv_button = 2131299048;
    public static int live_iv_button_dot = 2131299049;
    public static int live_iv_close = 2131299053;
    public static int live_iv_close_banner = 2131299054;
    public static int live_iv_close_icon = 2131299055;
    public static int live_iv_complete = 2131299056;
    public static int live_iv_coupon = 2131299058;
    public static int live_iv_coupon_already_get = 2131299059;
    public static int live_iv_coupon_background = 2131299060;
    public static int live_iv_cover = 2131299061;
    public static int live_iv_create_cover = 2131299062;
    public static int live_iv_cursor = 2131299063;
    public static int live_iv_custom_fans_card = 2131299064;
    public static int live_iv_empty_task = 2131299076;
    public static int live_iv_ent_hall = 2131299078;
    public static int live_iv_ent_party = 2131299079;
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
    public static int live_iv_heartbeat_bg = 2131299101;
    public static int live_iv_heartbeat_limited = 2131299102;
    public static int live_iv_host_avatar = 2131299103;
    public static int live_iv_ic_live_going = 2131299104;
    public static int live_iv_indicate = 2131299105;
    public static int live_iv_item = 2131299106;
    public static int live_iv_item_bg = 2131299107;
    public static int live_iv_item_icon = 2131299108;
    public static int live_iv_item_prize_icon = 2131299109;
    public static int live_iv_item_record_status = 2131299110;
    public static int live_iv_item_sub_choose = 2131299111;
    public static int live_iv_left_user = 2131299115;
    public static int live_iv_live_status = 2131299118;
    public static int live_iv_lucky_gift_tip = 2131299119;
    public static int live_iv_lucky_gift_tip_text = 2131299120;
    public static int live_iv_menu = 2131299121;
    public static int live_iv_menu_dot = 2131299122;
    public static int live_iv_mic_emoji = 2131299123;
    public static int live_iv_mic_emoji_cover = 2131299124;
    public static int live_iv_more_action_img = 2131299126;
    public static int live_iv_mute = 2131299127;
    public static int live_iv_naming_avatar = 2131299132;
    public static int live_iv_newbie_title = 2131299133;
    public static int live_iv_noble_info_svg = 2131299135;
    public static int live_iv_noble_level = 2131299136;
    public static int live_iv_notice_logo = 2131299137;
    /**
     * live_iv_num1 to live_iv_num4 take 2131299138 to 2131299141, so inside this group num n
     * equals 2131299137 + n. That identity is local: the group ends at num4, and
     * live_iv_online_header_avatar jumps to 2131299146.
     */
    public static int live_iv_num1 = 2131299138;
    public static int live_iv_num2 = 2131299139;
    public static int live_iv_num3 = 2131299140;
    public static int live_iv_num4 = 2131299141;
    public static int live_iv_online_header_avatar = 2131299146;
    public static int live_iv_online_noble_avatar = 2131299147;
    public static int live_iv_online_noble_identity = 2131299148;
    public static int live_iv_package_use_icon = 2131299149;
    public static int live_iv_page_bg = 2131299150;
    public static int live_iv_penguin_reload = 2131299151;
    public static int live_iv_play = 2131299168;
    public static int live_iv_qr_code = 2131299171;
    public static int live_iv_recommend_avatar = 2131299174;
    public static int live_iv_recommend_bg = 2131299175;
    public static int live_iv_recommend_close_room = 2131299177;
    public static int live_iv_recommend_follow = 2131299178;
    public static int live_iv_red_packet_bg = 2131299180;
    public static int live_iv_redpack = 2131299181;
    public static int live_iv_reset = 2131299183;
    public static int live_iv_result_icon = 2131299184;
    public static int live_iv_right = 2131299186;
    public static int live_iv_right_user = 2131299193;
    public static int live_iv_room_bg = 2131299195;
    public static int live_iv_save_to_local = 2131299201;
    public static int live_iv_scale = 2131299202;
    /**
     * live_iv_select0 to live_iv_select2 take 2131299206 to 2131299208, so here select n equals
     * 2131299206 + n and the suffix 0 marks the lowest value of the group.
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
    public static int live_iv_swicth_status = 2131299218;
    public static int live_iv_switch = 2131299219;
    public static int live_iv_tag = 2131299220;
    public static int live_iv_tag_sub_choose = 2131299223;
    public static int live_iv_title = 2131299224;
    public static int live_iv_title_content = 2131299225;
    public static int live_iv_topic = 2131299228;
    public static int live_iv_track_cover_small = 2131299229;
    public static int live_iv_type = 2131299230;
    public static int live_iv_user_list = 2131299231;
    public static int live_iv_vertical_slide = 2131299232;
    public static int live_iv_video = 2131299233;
    public static int live_iv_video_cover = 2131299234;
    public static int live_iv_video_cover_mask = 2131299235;
    public static int live_iv_wx_circle = 2131299237;
    public static int live_iv_wx_friend = 2131299238;
    public static int live_jump_btn = 2131299239;
    public static int live_ktv_sroll = 2131299242;
    public static int live_last_anchor_iv = 2131299245;
    public static int live_layer_bg_user_card = 2131299246;
    public static int live_layout_banner = 2131299247;
    public static int live_layout_delete = 2131299249;
    public static int live_layout_host_transition_time = 2131299251;
    public static int live_layout_menu = 2131299255;
    public static int live_layout_naming = 2131299257;
    public static int live_layout_setting = 2131299263;
    public static int live_layout_text_group = 2131299264;
    public static int live_layout_topic_status = 2131299266;
    public static int live_layout_volume_brightness = 2131299268;
    public static int live_layout_waiting_anchor = 2131299269;
    public static int live_lecture_msg_fl = 2131299270;
    public static int live_lecture_msg_iv = 2131299271;
    public static int live_left_content_container = 2131299273;
    public static int live_left_default_container = 2131299274;
    public static int live_like_iv = 2131299277;
    public static int live_like_iv_full_screen = 2131299278;
    public static int live_like_rl = 2131299279;
    public static int live_like_rl_full_screen = 2131299280;
    public static int live_line = 2131299282;
    public static int live_list_data = 2131299284;
    public static int live_list_view = 2131299285;
    public static int live_listview = 2131299286;
    public static int live_live_tv_operate_tips = 2131299288;
    public static int live_ll = 2131299291;
    public static int live_ll_audit_failed = 2131299296;
    public static int live_ll_author = 2131299297;
    public static int live_ll_beautify = 2131299298;
    public static int live_ll_bottom = 2131299299;
    public static int live_ll_bottom_input = 2131299300;
    public static int live_ll_bottom_tip = 2131299301;
    public static int live_ll_bubble = 2131299302;
    public static int live_ll_chat_chairs_waiting = 2131299303;
    public static int live_ll_container = 2131299304;
    public static int live_ll_content = 2131299305;
    public static int live_ll_fail = 2131299306;
    public static int live_ll_fail_course = 2131299307;
    public static int live_ll_gift_count = 2131299311;
    public static int live_ll_going_audi_num = 2131299312;
    public static int live_ll_header_container = 2131299313;
    public static int live_ll_host_info = 2131299317;
    public static int live_ll_hot_word_layout = 2131299319;
    public static int live_ll_hot_word_parent = 2131299320;
    public static int live_ll_info_bar = 2131299321;
    public static int live_ll_item_audio = 2131299322;
    public static int live_ll_item_ent_party = 2131299323;
    public static int live_ll_live_rules = 2131299324;
    public static int live_ll_load_error = 2131299325;
    public static int live_ll_menus = 2131299326;
    public static int live_ll_mirror = 2131299327;
    public static int live_ll_mode_select = 2131299328;
    public static int live_ll_online_noble = 2131299330;
    public static int live_ll_online_noble_footer = 2131299331;
    public static int live_ll_online_view = 2131299332;
    public static int live_ll_props = 2131299339;
    public static int live_ll_recommend_auto_enter = 2131299340;
    public static int live_ll_recommend_card_previous = 2131299342;
    public static int live_ll_record_status_info_layout = 2131299343;
    public static int live_ll_refresh = 2131299344;
    public static int live_ll_review = 2131299345;
    public static int live_ll_setting_reset = 2131299347;
    public static int live_ll_star_show = 2131299348;
    public static int live_ll_status_btn = 2131299349;
    public static int live_ll_switch_camera = 2131299350;
    public static int live_ll_text_progress = 2131299351;
    public static int live_ll_title = 2131299352;
    public static int live_ll_top = 2131299353;
    public static int live_ll_two_buttons = 2131299354;
    public static int live_ll_uploading = 2131299355;
    public static int live_ll_video_live_tools = 2131299356;
    public static int live_loadFailLl = 2131299357;
    public static int live_load_live_anchor_connecting = 2131299358;
    public static int live_load_live_anchor_pg = 2131299359;
    public static int live_load_live_detail_pg = 2131299360;
    /**
     * live_loading_view holds 2131299362, two above live_load_live_detail_pg at 2131299360, so
     * 2131299361 has no field.
     */
    public static int live_loading_view = 2131299362;
    public static int live_lock = 2131299364;
    public static int live_locked = 2131299366;
    public static int live_locked_shadow = 2131299367;
    public static int live_look = 2131299370;
    public static int live_look_other_all_iv = 2131299371;
    public static int live_look_other_red_dot = 2131299372;
    public static int live_ls_online_noble_list = 2131299377;
    public static int live_luck_bag = 2131299378;
    public static int live_lucky_gift_progress = 2131299379;
    public static int live_lucky_gift_shadow_view = 2131299380;
    public static int live_luckybag_stub = 2131299381;
    public static int live_lv_live_diamond_list = 2131299382;
    public static int live_lv_live_giftnum_select = 2131299383;
    public static int live_magic_gift_view_bg = 2131299385;
    public static int live_main_content_svga_big = 2131299386;
    public static int live_main_content_svga_right = 2131299387;
    public static int live_manage_background = 2131299393;
    public static int live_manage_celebration = 2131299394;
    public static int live_manage_title = 2131299395;
    public static int live_market_tv = 2131299398;
    public static int live_menu_container = 2131299403;
    public static int live_menu_item_icon = 2131299404;
    public static int live_menu_item_right_icon = 2131299405;
    public static int live_menu_item_round_icon = 2131299406;
    public static int live_menu_item_title = 2131299407;
    public static int live_menu_list = 2131299408;
    public static int live_message = 2131299409;
    public static int live_mic_emotion_viewpager = 2131299413;
    public static int live_mic_emtion_indicator = 2131299414;
    public static int live_mic_host_camera_player = 2131299415;
    public static int live_mic_host_desktop_player = 2131299416;
    public static int live_mic_playView = 2131299424;
    public static int live_mic_preview = 2131299425;
    public static int live_mic_sound_wave = 2131299428;
    public static int live_mic_tv = 2131299432;
    public static int live_mic_user_rv = 2131299433;
    public static int live_mic_view_bg_iv = 2131299434;
    public static int live_mic_view_bg_top_iv = 2131299435;
    /**
     * live_mixer_list_content holds 2131299472, 37 above live_mic_view_bg_top_iv at 2131299435, so
     * 36 values are skipped.
     */
    public static int live_mixer_list_content = 2131299472;
    public static int live_moneyTv = 2131299474;
    public static int live_more_live_ll = 2131299475;
    public static int live_more_live_recyclerview = 2131299476;
    public static int live_mp4_bg = 2131299477;
    public static int live_mp4_view_bg = 2131299478;
    public static int live_music_close = 2131299482;
    public static int live_music_control = 2131299483;
    public static int live_music_order = 2131299484;
    public static int live_music_playing = 2131299485;
    public static int live_music_time = 2131299486;
    public static int live_music_title = 2131299487;
    public static int live_music_title_bar = 2131299488;
    public static int live_music_volumn_seek_bar = 2131299489;
    public static int live_music_wholeRl = 2131299490;
    public static int live_mute_tv = 2131299492;
    public static int live_myMoneyIv = 2131299495;
    public static int live_myMoneyTv = 2131299496;
    public static int live_myResultRl = 2131299497;
    public static int live_my_info_layout = 2131299499;
    public static int live_name_and_medal = 2131299502;
    public static int live_name_line = 2131299503;
    public static int live_name_tv = 2131299504;
    public static int live_negative_feedback_root = 2131299505;
    public static int live_negative_feedback_rv = 2131299506;
    public static int live_negative_feedback_top_circle = 2131299507;
    public static int live_negative_feedback_triangle_layout_bottom = 2131299508;
    public static int live_negative_feedback_triangle_layout_top = 2131299509;
    public static int live_newbie_app_bar = 2131299510;
    public static int live_newbie_back_btn = 2131299511;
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
    public static int live_nickTv = 2131299552;
    public static int live_nick_name_tv = 2131299553;
    public static int live_noMoneyTv = 2131299554;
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
    public static int live_none_coupons_ll = 2131299570;
    public static int live_none_goods_ll = 2131299571;
    public static int live_notice_scroll_view = 2131299574;
    public static int live_notice_timer = 2131299575;
    public static int live_notice_tv = 2131299576;
    public static int live_official_bottom_desc = 2131299578;
    public static int live_official_bottom_timer_view = 2131299579;
    public static int live_official_switch_anim_view = 2131299580;
    public static int live_official_time = 2131299581;
    public static int live_official_time_desc = 2131299582;
    public static int live_ok = 2131299583;
    public static int live_online_noble_avatar_frame = 2131299584;
    public static int live_online_noble_tag = 2131299585;
    public static int live_open_friends_pk_tv = 2131299587;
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
    /**
     * live_pk_content_tv holds 2131299654, 12 above live_pilot_gift_empty at 2131299642. The
     * live_pk_ fields after it are widely spaced: 2131299659, 2131299660, then 2131299675.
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
    public static int live_player_scale = 2131299725;
    public static int live_pop_bg_iv = 2131299726;
    public static int live_pop_close = 2131299727;
    public static int live_pop_gift_icon = 2131299728;
    public static int live_pop_gift_name = 2131299729;
    public static int live_pop_gift_root = 2131299730;
    public static int live_pop_gift_rv = 2131299731;
    public static int live_pop_root = 2131299732;
    public static int live_pop_svg_view = 2131299733;
    public static int live_preview_info_des = 2131299735;
    public static int live_price_tv = 2131299736;
    public static int live_private_chat_layout = 2131299738;
    public static int live_progressBar = 2131299741;
    public static int live_progress_bar = 2131299742;
    public static int live_progress_tv = 2131299743;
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
    public static int live_right_container_view = 2131299806;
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
    public static int live_rl_coupon_value = 2131299824;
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
    public static int live_rl_play_vod = 2131299862;
    /**
     * live_rl_result holds 2131299865 and live_rl_root 2131299870, so four values between them
     * belong to no field.
     */
    public static int live_rl_result = 2131299865;
    public static int live_rl_root = 2131299870;
    public static int live_rl_scale_guide = 2131299871;
    public static int live_rl_select_video_filter = 2131299873;
    public static int live_rl_setting = 2131299874;
    public static int live_rl_switch_setting_container = 2131299875;
    public static int live_room_big_gift_view = 2131299878;
    public static int live_room_debug_info_parent = 2131299879;
    public static int live_room_debug_item_arrow = 2131299880;
    public static int live_room_debug_item_check = 2131299881;
    public static int live_room_debug_item_des = 2131299882;
    public static int live_room_debug_item_key = 2131299883;
    public static int live_room_debug_root = 2131299884;
    public static int live_room_guide_avatar_border = 2131299887;
    public static int live_room_guide_avatar_iv = 2131299888;
    public static int live_room_head_subtitle_tag = 2131299889;
    public static int live_room_header = 2131299890;
    public static int live_room_header_all = 2131299891;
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
    public static int live_room_scrooll_tip_decorate = 2131299915;
    public static int live_room_scrooll_tip_icon = 2131299916;
    public static int live_room_status = 2131299917;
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
    public static int live_room_video_player = 2131299934;
    public static int live_roompk_iv_vs = 2131299935;
    public static int live_roompk_panel_mine_layout = 2131299936;
    public static int live_roompk_panel_other_layout = 2131299937;
    public static int live_root = 2131299938;
    public static int live_root_container = 2131299939;
    public static int live_root_view = 2131299940;
    public static int live_rule_tv = 2131299941;
    public static int live_rv = 2131299942;
    public static int live_rv_hotword = 2131299944;
    public static int live_rv_mine = 2131299946;
    public static int live_rv_package_use_detail = 2131299948;
    public static int live_rv_result = 2131299953;
    public static int live_scroll_guide_follow_tv = 2131299959;
    public static int live_scroll_guide_gradle_iv = 2131299960;
    public static int live_scroll_guide_gradle_tv = 2131299961;
    public static int live_scrollview_notice = 2131299964;
    public static int live_search_btn = 2131299967;
    /**
     * live_secondAvatar holds 2131300026, 59 above live_search_btn at 2131299967, so 58 values are
     * skipped. live_firstAvatar, live_secondAvatar and live_thirdAvatar hold 2131298637,
     * 2131300026 and 2131300139, far from evenly spaced.
     */
    public static int live_secondAvatar = 2131300026;
    public static int live_secondRl = 2131300027;
    public static int live_select_receiver_layout = 2131300031;
    public static int live_select_tv = 2131300032;
    public static int live_select_view = 2131300033;
    public static int live_selection_progress = 2131300034;
    public static int live_sell_goods_container = 2131300035;
    public static int live_sell_goods_parent = 2131300036;
    public static int live_sell_iv = 2131300037;
    public static int live_sell_manage_fl = 2131300038;
    public static int live_sell_out_tv = 2131300039;
    public static int live_send = 2131300040;
    public static int live_send_blessing = 2131300041;
    public static int live_send_gift_loading = 2131300042;
    public static int live_send_text = 2131300043;
    public static int live_send_tv = 2131300044;
    public static int live_share_bg = 2131300051;
    public static int live_share_bg_style = 2131300052;
    public static int live_share_btn = 2131300053;
    public static int live_share_poster_bg_style = 2131300054;
    public static int live_share_poster_cover_rl = 2131300055;
    public static int live_share_poster_name = 2131300056;
    public static int live_share_poster_view_pager = 2131300057;
    public static int live_share_top = 2131300058;
    public static int live_shift_rl = 2131300059;
    public static int live_shift_time_tv = 2131300060;
    public static int live_slide_clear_screen_view_stub = 2131300062;
    public static int live_slide_clear_scroll_change_view = 2131300063;
    public static int live_slide_root_view = 2131300064;
    public static int live_sound_wave_view = 2131300067;
    public static int live_space = 2131300068;
    /**
     * live_space0 (2131300069) and live_space_0 (2131300070) are neighbours but separate fields,
     * and only the underscore tells them apart. live_space_1 to live_space_5 then continue at
     * steps of one to 2131300075.
     */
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
    public static int live_speed_play_rv = 2131300082;
    public static int live_speed_play_tv = 2131300083;
    public static int live_speed_tv = 2131300084;
    public static int live_start_match_btn = 2131300090;
    public static int live_status_bar_space = 2131300093;
    public static int live_status_right = 2131300094;
    public static int live_status_space = 2131300095;
    /**
     * live_stickynavlayout_indicator holds 2131300096, while
     * host_id_live_stickynavlayout_indicator holds 2131297078, 3018 lower. Similar names under
     * different prefixes are different ids.
     */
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
    public static int live_timed_redPackVs = 2131300161;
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
    public static int live_topic_title = 2131300200;
    public static int live_topic_toolbar = 2131300201;
    public static int live_total_tv_time = 2131300202;
    public static int live_tv_acquire_content = 2131300208;
    public static int live_tv_acquire_img = 2131300209;
    public static int live_tv_acquire_send = 2131300210;
    public static int live_tv_acquire_title = 2131300211;
    public static int live_tv_action = 2131300212;
    public static int live_tv_action_name = 2131300214;
    public static int live_tv_active = 2131300215;
    public static int live_tv_add = 2131300216;
    public static int live_tv_ai_action = 2131300217;
    public static int live_tv_ai_helper_content = 2131300218;
    public static int live_tv_album_change = 2131300220;
    public static int live_tv_audio = 2131300223;
    public static int live_tv_birthday_countdown = 2131300226;
    public static int live_tv_bottom_btn_left = 2131300227;
    public static int live_tv_bottom_btn_right = 2131300228;
    public static int live_tv_buy_noble = 2131300229;
    public static int live_tv_cancel = 2131300230;
    public static int live_tv_change_cover_tips = 2131300233;
    public static int live_tv_compose_video_live_rule = 2131300234;
    public static int live_tv_confirm = 2131300235;
    public static int live_tv_content = 2131300236;
    public static int live_tv_content_num_limit = 2131300237;
    public static int live_tv_count = 2131300238;
    public static int live_tv_countdown = 2131300239;
    public static int live_tv_countdown_num = 2131300240;
    public static int live_tv_countdown_txt = 2131300241;
    public static int live_tv_coupon_content = 2131300242;
    public static int live_tv_coupon_date = 2131300243;
    public static int live_tv_coupon_name = 2131300244;
    public static int live_tv_coupon_space = 2131300245;
    public static int live_tv_coupon_threshold = 2131300246;
    public static int live_tv_coupon_title1 = 2131300247;
    public static int live_tv_coupon_title2 = 2131300248;
    public static int live_tv_coupon_total_num = 2131300249;
    public static int live_tv_course_name = 2131300250;
    public static int live_tv_day = 2131300255;
    public static int live_tv_desc = 2131300258;
    public static int live_tv_desc_red_pack_nick = 2131300260;
    public static int live_tv_diamond_ic = 2131300261;
    public static int live_tv_diamond_recharge = 2131300262;
    public static int live_tv_diamond_value = 2131300263;
    public static int live_tv_dynamic_emoji = 2131300264;
    public static int live_tv_edit_live_topic = 2131300270;
    public static int live_tv_empty = 2131300271;
    public static int live_tv_end_live = 2131300272;
    public static int live_tv_ent_hall = 2131300273;
    public static int live_tv_ent_party = 2131300274;
    public static int live_tv_error_hint = 2131300275;
    public static int live_tv_expire_time = 2131300276;
    public static int live_tv_fans_grade = 2131300277;
    public static int live_tv_finish = 2131300279;
    public static int live_tv_fm_id = 2131300288;
    public static int live_tv_footer_num = 2131300289;
    public static int live_tv_gift_desc = 2131300292;
    public static int live_tv_gift_name = 2131300293;
    public static int live_tv_gift_num = 2131300294;
    public static int live_tv_gift_price = 2131300295;
    public static int live_tv_gift_title = 2131300296;
    public static int live_tv_gift_wealth_content = 2131300297;
    public static int live_tv_gift_wealth_count = 2131300298;
    public static int live_tv_gift_wealth_max_level = 2131300299;
    public static int live_tv_going_audi_num = 2131300302;
    public static int live_tv_grab = 2131300303;
    public static int live_tv_guide_msg = 2131300304;
    public static int live_tv_guide_title = 2131300305;
    public static int live_tv_host_fm_number = 2131300306;
    public static int live_tv_host_name = 2131300308;
    public static int live_tv_hotword = 2131300311;
    public static int live_tv_hour = 2131300312;
    public static int live_tv_info = 2131300314;
    public static int live_tv_item_content = 2131300322;
    public static int live_tv_item_current_desc = 2131300323;
    public static int live_tv_item_des = 2131300324;
    public static int live_tv_item_gift_describe = 2131300325;
    public static int live_tv_item_gift_num = 2131300326;
    public static int live_tv_item_ic = 2131300327;
    public static int live_tv_item_prize_desc = 2131300328;
    public static int live_tv_item_prize_name = 2131300329;
    public static int live_tv_item_prize_value = 2131300330;
    public static int live_tv_item_title = 2131300331;
    public static int live_tv_item_title0 = 2131300332;
    public static int live_tv_item_title1 = 2131300333;
    public static int live_tv_item_title2 = 2131300334;
    public static int live_tv_lable_cover = 2131300339;
    public static int live_tv_level = 2131300340;
    public static int live_tv_live_not_enter = 2131300343;
    public static int live_tv_live_time = 2131300344;
    public static int live_tv_live_type = 2131300345;

    public static int live_tv_login = 2131300346;
    public static int live_tv_look = 2131300347;
    public static int live_tv_mic_emoji_name = 2131300349;
    public static int live_tv_minute = 2131300353;
    public static int live_tv_mixer_title = 2131300354;
    public static int live_tv_more_action_title = 2131300356;
    public static int live_tv_msg = 2131300357;
    public static int live_tv_name = 2131300360;
    public static int live_tv_naming_name = 2131300361;
    public static int live_tv_nickname = 2131300362;
    public static int live_tv_no_content = 2131300365;
    public static int live_tv_no_one_have_activity = 2131300366;
    public static int live_tv_no_one_in_live = 2131300367;
    public static int live_tv_noble_guide_msg = 2131300368;
    public static int live_tv_noble_num = 2131300369;
    public static int live_tv_notice_time_info = 2131300370;
    public static int live_tv_notice_title = 2131300371;
    public static int live_tv_number = 2131300372;
    public static int live_tv_nums = 2131300373;
    public static int live_tv_official_btn = 2131300374;
    public static int live_tv_official_desc = 2131300376;
    public static int live_tv_official_dialog_notice_host_desc = 2131300377;
    public static int live_tv_official_dialog_notice_host_left = 2131300378;
    public static int live_tv_official_dialog_notice_host_right = 2131300379;
    public static int live_tv_official_dialog_notice_host_title = 2131300380;
    public static int live_tv_official_title = 2131300381;
    public static int live_tv_official_transition_time = 2131300382;
    public static int live_tv_online_count = 2131300383;
    public static int live_tv_online_noble_count = 2131300384;
    public static int live_tv_online_noble_nick = 2131300385;
    public static int live_tv_open_sell_page = 2131300386;
    public static int live_tv_operate = 2131300387;
    public static int live_tv_package_name = 2131300388;
    public static int live_tv_package_use_desc = 2131300389;
    public static int live_tv_package_use_time = 2131300390;
    public static int live_tv_package_value = 2131300391;
    public static int live_tv_parent_title = 2131300392;
    public static int live_tv_permission_camera_no = 2131300393;
    public static int live_tv_permission_camera_ok = 2131300394;
    public static int live_tv_permission_mic_no = 2131300395;
    public static int live_tv_permission_mic_ok = 2131300396;
    public static int live_tv_permission_title = 2131300397;
    public static int live_tv_photo_title = 2131300400;
    public static int live_tv_pk_accept = 2131300401;
    /**
     * The live_tv_pk_ fields step unevenly: accept 2131300401, left_score 2131300407, reject
     * 2131300411, right_score 2131300415, time 2131300419. The left and right scores are eight
     * apart, not one.
     */
    public static int live_tv_pk_left_score = 2131300407;
    public static int live_tv_pk_reject = 2131300411;
    public static int live_tv_pk_right_score = 2131300415;
    public static int live_tv_pk_time = 2131300419;
    public static int live_tv_progress = 2131300420;
    public static int live_tv_recommend_cancel = 2131300424;
    public static int live_tv_recommend_countdown = 2131300428;
    public static int live_tv_recommend_enter_room = 2131300429;
    public static int live_tv_recommend_host_name = 2131300430;
    public static int live_tv_recommend_live_finish = 2131300431;
    public static int live_tv_recommend_tips = 2131300432;
    public static int live_tv_red_packet_operate = 2131300433;
    public static int live_tv_redpack_count = 2131300434;
    public static int live_tv_redpack_countdown = 2131300435;
    public static int live_tv_redpack_status = 2131300436;
    public static int live_tv_reload = 2131300438;
    public static int live_tv_reset = 2131300441;
    public static int live_tv_restore_scale = 2131300442;
    public static int live_tv_result = 2131300443;
    public static int live_tv_result_know = 2131300444;
    public static int live_tv_result_left = 2131300445;
    public static int live_tv_result_right = 2131300446;
    public static int live_tv_return_live = 2131300447;
    public static int live_tv_rule = 2131300452;
    public static int live_tv_save_to_local = 2131300453;
    public static int live_tv_scale = 2131300454;
    public static int live_tv_seek_bar_bubble = 2131300459;
    public static int live_tv_select_live_type = 2131300460;
    public static int live_tv_set_theme = 2131300461;
    public static int live_tv_show_current_notice = 2131300463;
    public static int live_tv_simple_cancel = 2131300464;
    public static int live_tv_simple_confirm = 2131300465;
    public static int live_tv_sound_mix_title = 2131300466;
    public static int live_tv_star_show = 2131300467;
    public static int live_tv_status = 2131300469;
    public static int live_tv_status_btn = 2131300470;
    /**
     * live_tv_sub_desc holds 2131300471 and live_tv_sub_desc0 holds 2131300472, so here the suffix
     * 0 sits one above the plain name. With live_iv_select0 the 0 marks the lowest member instead,
     * so a digit suffix has no single meaning for the value.
     */
    public static int live_tv_sub_desc = 2131300471;
    public static int live_tv_sub_desc0 = 2131300472;
    public static int live_tv_sub_desc1 = 2131300473;
    public static int live_tv_sub_desc2 = 2131300474;
    public static int live_tv_subscribe = 2131300475;
    public static int live_tv_support = 2131300476;
    public static int live_tv_switch_name = 2131300477;
    public static int live_tv_text = 2131300479;
    public static int live_tv_time = 2131300482;
    public static int live_tv_time_official_loading = 2131300483;
    public static int live_tv_tip = 2131300484;
    public static int live_tv_tips = 2131300485;
    public static int live_tv_tips_pre = 2131300486;
    public static int live_tv_title = 2131300487;
    public static int live_tv_title_bg = 2131300488;
    public static int live_tv_title_content = 2131300489;
    public static int live_tv_topic_reject = 2131300490;
    public static int live_tv_topic_status = 2131300491;
    public static int live_tv_topic_timeout = 2131300492;
    public static int live_tv_transition_desc = 2131300493;
    public static int live_tv_unqualified = 2131300494;
    public static int live_tv_upload_failed = 2131300495;
    public static int live_tv_value = 2131300496;
    public static int live_tv_video = 2131300497;
    public static int live_tv_waiting_desc = 2131300501;
    public static int live_tv_wealth_desc = 2131300502;
    public static int live_tv_wealth_privilege = 2131300503;
    public static int live_tv_wx_circle = 2131300506;
    public static int live_tv_wx_friend = 2131300507;
    public static int live_type_beautify_fuctions = 2131300508;
    public static int live_type_gift_tab = 2131300509;
    public static int live_upload_rule = 2131300517;
    public static int live_use_tv = 2131300518;
    public static int live_user_amount_describe = 2131300519;
    public static int live_user_amount_tv = 2131300520;
    public static int live_user_card_at_menu = 2131300525;
    public static int live_user_card_avatar_decorate_view = 2131300526;
    public static int live_user_card_avatar_shrink_view = 2131300527;
    public static int live_user_card_avatar_shrink_wrapper_view = 2131300528;
    public static int live_user_card_avatar_view = 2131300529;
    public static int live_user_card_avatar_with_decorate_shrink_view = 2131300530;
    public static int live_user_card_avatar_wrapper_view = 2131300531;
    public static int live_user_card_bottom_menu = 2131300532;
    public static int live_user_card_common_bottom_menu = 2131300533;
    public static int live_user_card_content_wrapper = 2131300534;
    public static int live_user_card_dm_menu = 2131300535;
    public static int live_user_card_follow_and_join_fans_menu = 2131300536;
    public static int live_user_card_forbidden_view = 2131300537;
    public static int live_user_card_invite_mic_menu = 2131300538;
    public static int live_user_card_jump_room_menu = 2131300539;
    public static int live_user_card_load_retry = 2131300540;
    public static int live_user_card_loading = 2131300541;
    public static int live_user_card_manage_view = 2131300542;
    public static int live_user_card_no_network = 2131300543;
    public static int live_user_card_noble_skin_decorate = 2131300544;
    public static int live_user_card_outside_view = 2131300545;
    public static int live_user_card_outside_view_2 = 2131300546;
    public static int live_user_card_pgc_invite_mic_menu = 2131300547;
    public static int live_user_card_report_view = 2131300548;
    public static int live_user_card_scroll_content = 2131300549;
    public static int live_user_card_scroll_view = 2131300550;
    public static int live_user_card_send_gift_menu = 2131300551;
    public static int live_user_card_tool_bar_bottom_edge_line = 2131300552;
    public static int live_user_card_top_edge_line = 2131300553;
    public static int live_user_card_top_menu = 2131300554;
    public static int live_user_card_ugc_bottom_menu = 2131300555;
    public static int live_user_card_ugc_bottom_menu_rc = 2131300556;
    public static int live_user_info_description = 2131300563;
    public static int live_user_info_description_arrow_down = 2131300564;
    public static int live_user_info_description_parent = 2131300565;
    public static int live_user_info_medal_layout = 2131300570;
    public static int live_user_info_pet_layout = 2131300571;
    public static int live_user_iv = 2131300575;
    public static int live_user_on_mic_avatar = 2131300581;
    public static int live_user_on_mic_name = 2131300582;
    public static int live_user_wealth_grade_layout = 2131300619;
    public static int live_verify_view = 2131300622;
    public static int live_vertical_slide = 2131300623;
    public static int live_vertical_slide_bg = 2131300624;
    public static int live_vertical_slide_content = 2131300625;
    public static int live_vf = 2131300626;
    public static int live_video_bg_bottom_view = 2131300627;
    public static int live_video_bg_seekbar_tips_view = 2131300628;
    public static int live_video_bg_top_view = 2131300629;
    public static int live_video_bottom_create_layout = 2131300630;
    public static int live_video_btn_auth_join = 2131300631;
    public static int live_video_btn_trysee_guide_login = 2131300632;
    public static int live_video_chat_room_bottom_bar_layout = 2131300633;
    public static int live_video_close_iv = 2131300634;
    public static int live_video_count_down_des = 2131300635;
    public static int live_video_count_down_title = 2131300636;
    public static int live_video_course_loading = 2131300637;
    public static int live_video_course_loading_wave = 2131300638;
    public static int live_video_duration = 2131300639;
    public static int live_video_emoji_iv = 2131300640;
    public static int live_video_emotion_input_view = 2131300641;
    public static int live_video_fans_fl = 2131300642;
    public static int live_video_finish_rl = 2131300643;
    public static int live_video_finish_tv = 2131300644;
    public static int live_video_forbid_iv = 2131300645;
    public static int live_video_header = 2131300646;
    public static int live_video_header_notice_iv = 2131300647;
    public static int live_video_header_notice_new_tv = 2131300648;
    public static int live_video_header_title_tv = 2131300649;
    public static int live_video_header_title_tv_wrapper = 2131300650;
    public static int live_video_host_create_edit = 2131300651;
    public static int live_video_hybrid_layout = 2131300652;
    public static int live_video_ic_normal_iv = 2131300653;
    public static int live_video_indicator = 2131300654;
    public static int live_video_input_iv = 2131300655;
    public static int live_video_iv_bg_push = 2131300656;
    public static int live_video_layer_6_rl_clear_1 = 2131300657;
    public static int live_video_ll_auth_check = 2131300658;
    public static int live_video_ll_wait = 2131300660;
    public static int live_video_loading = 2131300661;
    public static int live_video_loading_view = 2131300662;
    public static int live_video_noble_enter_layout = 2131300664;
    public static int live_video_notice_tv = 2131300665;
    public static int live_video_personal_finish_tv = 2131300666;
    public static int live_video_play = 2131300667;
    public static int live_video_playback_tips_rl = 2131300668;
    public static int live_video_player = 2131300669;
    public static int live_video_preview = 2131300671;
    public static int live_video_progress_text = 2131300672;
    public static int live_video_recommend_iv = 2131300673;
    public static int live_video_recommend_rl = 2131300674;
    public static int live_video_recommend_rv = 2131300675;
    public static int live_video_recommend_status_iv = 2131300676;
    public static int live_video_recommend_status_tv = 2131300677;
    public static int live_video_recommend_sub_tv = 2131300678;
    public static int live_video_recommend_title_tv = 2131300679;
    public static int live_video_recommend_tv = 2131300680;
    public static int live_video_retry_course_tv = 2131300681;
    public static int live_video_retry_tv = 2131300682;
    public static int live_video_review_tv = 2131300683;
    public static int live_video_rl_header = 2131300684;
    public static int live_video_rl_live_status = 2131300685;
    /**
     * live_video_room_layer_1_fl to live_video_room_layer_8_fl take 2131300686 to 2131300693, so
     * layer n equals 2131300685 + n. Single-digit suffixes sort as text in numeric order, which is
     * why this group is regular while accessibility_custom_action_ is not.
     */
    public static int live_video_room_layer_1_fl = 2131300686;
    public static int live_video_room_layer_2_fl = 2131300687;
    public static int live_video_room_layer_3_fl = 2131300688;
    public static int live_video_room_layer_4_fl = 2131300689;
    public static int live_video_room_layer_5_fl = 2131300690;
    public static int live_video_room_layer_6_fl = 2131300691;
    public static int live_video_room_layer_7_fl = 2131300692;
    public static int live_video_room_layer_8_fl = 2131300693;
    public static int live_video_root_loading = 2131300694;
    public static int live_video_seek_bar = 2131300695;
    public static int live_video_shift_guide_tv = 2131300696;
    public static int live_video_shift_seek_bar = 2131300697;
    public static int live_video_tips_duration_tv = 2131300698;
    public static int live_video_tips_seek_bar = 2131300699;
    public static int live_video_tips_total_duration_tv = 2131300700;
    public static int live_video_trysee_info_fl = 2131300701;
    public static int live_video_tv_content_push = 2131300702;
    public static int live_video_tv_course_loding = 2131300703;
    public static int live_video_tv_desc = 2131300704;
    public static int live_video_tv_livetype_tag = 2131300705;
    public static int live_video_tv_tips = 2131300706;
    public static int live_video_tv_trysee_count_down = 2131300707;
    public static int live_video_tv_trysee_end_guide_buy = 2131300708;
    public static int live_video_vp_recommend = 2131300709;
    public static int live_view_click = 2131300710;
    public static int live_view_empty = 2131300712;
    public static int live_view_item = 2131300716;
    public static int live_view_line = 2131300717;
    public static int live_view_pager = 2131300728;
    public static int live_view_pk_bar_left = 2131300729;
    public static int live_view_pk_bar_right = 2131300730;
    public static int live_view_repeat_num = 2131300733;
    public static int live_view_ripple = 2131300734;
    public static int live_view_video_bottom_shape = 2131300738;
    public static int live_view_wealth_level = 2131300739;
    public static int live_vip_price_tv = 2131300740;
    public static int live_voice_volumn_seek_bar = 2131300752;
    public static int live_vote_big_anim = 2131300754;
    public static int live_voucher_pop_des = 2131300756;
    public static int live_vp_beautify = 2131300757;
    public static int live_vp_content = 2131300758;
    public static int live_vs_gift_info = 2131300759;
    public static int live_vs_none_noble = 2131300762;
    public static int live_vs_official_anim = 2131300763;
    public static int live_vs_official_host_transition = 2131300764;
    public static int live_vs_online_noble_list = 2131300766;
    public static int live_weal_content_tv = 2131300774;
    public static int live_weal_desc_tv = 2131300775;
    public static int live_weal_iv = 2131300776;
    public static int live_webp_bloom_layout = 2131300777;
    public static int live_webp_gift_view = 2131300778;
    public static int live_webview = 2131300779;
    public static int live_webview_close = 2131300780;
    public static int live_white = 2131300781;
    /**
     * liveaudi_anchor_name_tv holds 2131300803, 22 above live_white at 2131300781. The liveaudi_
     * fields themselves are spaced 2131300803, 804, 805, 811 and 814.
     */
    public static int liveaudi_anchor_name_tv = 2131300803;
    public static int liveaudi_follow_view = 2131300804;
    public static int liveaudi_header_owner_icon = 2131300805;
    public static int liveaudi_timing_layout = 2131300811;
    public static int liveaudi_video_player_space = 2131300814;
    public static int livebiz_user_photo_album = 2131300823;
    /**
     * From livecomm_ai_remark_view at 2131300824 through ixbevex_tv_dialog_title at 2131300990,
     * each field is one above the previous one: 167 consecutive values with no hole.
     */
    public static int livecomm_ai_remark_view = 2131300824;
    public static int livecomm_bg_block_auto_jump = 2131300825;
    public static int livecomm_bg_block_countdown = 2131300826;
    public static int livecomm_bg_picker_item = 2131300827;
    public static int livecomm_big_red_packet_img = 2131300828;
    public static int livecomm_big_red_packet_name = 2131300829;
    public static int livecomm_big_red_packet_super_amount = 2131300830;
    public static int livecomm_big_red_packet_super_ext = 2131300831;
    public static int livecomm_bottom_placeholder = 2131300832;
    public static int livecomm_bullet_des_rl = 2131300833;
    public static int livecomm_chat_list_container = 2131300834;
    public static int livecomm_chat_list_fans_card_custom_icon = 2131300835;
    public static int livecomm_chat_list_guide = 2131300836;
    public static int livecomm_cl_red_pack_bg = 2131300837;
    public static int livecomm_click_combo_click_effect_view = 2131300838;
    public static int livecomm_click_combo_guide_view = 2131300839;
    public static int livecomm_click_combo_interaction_view = 2131300840;
    public static int livecomm_click_combo_present_effect_view = 2131300841;
    public static int livecomm_clip_group = 2131300842;
    public static int livecomm_container_video_choose_cover = 2131300843;
    public static int livecomm_countdown = 2131300844;
    public static int livecomm_desc_container = 2131300845;
    public static int livecomm_desc_subtitle_tv = 2131300846;
    public static int livecomm_desc_title_tv = 2131300847;
    public static int livecomm_discount_danmu_tv = 2131300848;
    public static int livecomm_divider = 2131300849;
    public static int livecomm_divider_end = 2131300850;
    public static int livecomm_fans_bullet_iv = 2131300851;
    public static int livecomm_game_container = 2131300852;
    public static int livecomm_group_auto_jump = 2131300853;
    public static int livecomm_group_note = 2131300854;
    public static int livecomm_guide_container = 2131300855;
    public static int livecomm_ic_back = 2131300856;
    public static int livecomm_ic_no_network_penguin_bg_iv = 2131300857;
    public static int livecomm_img = 2131300858;
    public static int livecomm_input_panel = 2131300859;
    public static int livecomm_item_icon = 2131300860;
    public static int livecomm_item_title = 2131300861;
    public static int livecomm_item_view = 2131300862;
    public static int livecomm_iv_guard_avatar = 2131300863;
    public static int livecomm_iv_silky_dialog_why = 2131300864;
    public static int livecomm_ll_bullet_tab_container = 2131300865;
    public static int livecomm_media_disable_mask = 2131300866;
    public static int livecomm_media_photo = 2131300867;
    public static int livecomm_media_photo_size = 2131300868;
    public static int livecomm_media_pick_list = 2131300869;
    public static int livecomm_media_pick_title_bar = 2131300870;
    public static int livecomm_media_select_more_iv = 2131300871;
    public static int livecomm_media_select_more_tv = 2131300872;
    public static int livecomm_media_selected_mask = 2131300873;
    public static int livecomm_media_selector = 2131300874;
    public static int livecomm_media_video_duration = 2131300875;
    public static int livecomm_media_video_size = 2131300876;
    public static int livecomm_media_video_thumb = 2131300877;
    public static int livecomm_mp4_view = 2131300878;
    public static int livecomm_newbie_guide_view = 2131300879;
    public static int livecomm_noble_bullet_iv = 2131300880;
    public static int livecomm_normal_bullet_iv = 2131300881;
    public static int livecomm_normal_comment_iv = 2131300882;
    public static int livecomm_note = 2131300883;
    public static int livecomm_note_divider = 2131300884;
    public static int livecomm_option_cancel = 2131300885;
    public static int livecomm_option_divider = 2131300886;
    public static int livecomm_option_divider_2 = 2131300887;
    public static int livecomm_option_picture = 2131300888;
    public static int livecomm_option_picture_area = 2131300889;
    public static int livecomm_option_video = 2131300890;
    public static int livecomm_option_video_area = 2131300891;
    public static int livecomm_picker_hour = 2131300892;
    public static int livecomm_picker_hour_title = 2131300893;
    public static int livecomm_picker_minute = 2131300894;
    public static int livecomm_picker_minute_title = 2131300895;
    public static int livecomm_progressbar = 2131300896;
    public static int livecomm_props_effects = 2131300897;
    /**
     * The heavenly red-pack fields form four groups of three: bg_item 2131300898 to 2131300900,
     * bubble_iv 2131300901 to 2131300903, gift_bg 2131300904 to 2131300906 and tv 2131300907 to
     * 2131300909. Matching members are three apart, for example bubble_iv2 = bg_item2 + 3 =
     * 2131300902.
     */
    public static int livecomm_redpack_heavenly_bg_item1 = 2131300898;
    public static int livecomm_redpack_heavenly_bg_item2 = 2131300899;
    public static int livecomm_redpack_heavenly_bg_item3 = 2131300900;
    public static int livecomm_redpack_heavenly_bubble_iv1 = 2131300901;
    public static int livecomm_redpack_heavenly_bubble_iv2 = 2131300902;
    public static int livecomm_redpack_heavenly_bubble_iv3 = 2131300903;
    public static int livecomm_redpack_heavenly_gift_bg1 = 2131300904;
    public static int livecomm_redpack_heavenly_gift_bg2 = 2131300905;
    public static int livecomm_redpack_heavenly_gift_bg3 = 2131300906;
    public static int livecomm_redpack_heavenly_tv1 = 2131300907;
    public static int livecomm_redpack_heavenly_tv2 = 2131300908;
    public static int livecomm_redpack_heavenly_tv3 = 2131300909;
    /**
     * livecomm_room_layer_1 to livecomm_room_layer_9 take 2131300910 to 2131300918, so layer n
     * equals 2131300909 + n. The live_video_room_layer_n_fl fields use a different base, so a
     * layer number cannot carry over from one group to the other.
     */
    public static int livecomm_room_layer_1 = 2131300910;
    public static int livecomm_room_layer_2 = 2131300911;
    public static int livecomm_room_layer_3 = 2131300912;
    public static int livecomm_room_layer_4 = 2131300913;
    public static int livecomm_room_layer_5 = 2131300914;
    public static int livecomm_room_layer_6 = 2131300915;
    public static int livecomm_room_layer_7 = 2131300916;
    public static int livecomm_room_layer_8 = 2131300917;
    public static int livecomm_room_layer_9 = 2131300918;
    public static int livecomm_rule_image_content = 2131300919;
    public static int livecomm_rule_image_title = 2131300920;
    public static int livecomm_rule_toolbar_divider = 2131300921;
    public static int livecomm_rule_video_content = 2131300922;
    public static int livecomm_rule_video_title = 2131300923;
    public static int livecomm_sb_silky_switch = 2131300924;
    public static int livecomm_switch_auto_jump = 2131300925;
    public static int livecomm_switch_countdown = 2131300926;
    public static int livecomm_title = 2131300927;
    public static int livecomm_title_bar = 2131300928;
    public static int livecomm_tv_auto_jump_title = 2131300929;

    public static int livecomm_tv_cancel = 2131300930;
    public static int livecomm_tv_confirm = 2131300931;
    public static int livecomm_tv_countdown_subtitle = 2131300932;
    public static int livecomm_tv_countdown_title = 2131300933;
    public static int livecomm_tv_dialog_title = 2131300934;
    public static int livecomm_tv_guard_first_line_text = 2131300935;
    public static int livecomm_tv_guard_operate = 2131300936;
    public static int livecomm_tv_play_full_live = 2131300937;
    public static int livecomm_tv_send = 2131300938;
    public static int livecomm_tv_silky_config_name = 2131300939;
    public static int livecomm_tv_silky_config_remark = 2131300940;
    public static int livecomm_tv_silky_debug_result = 2131300941;
    /**
     * livecomm_tv_time_15min, _30min, _60min and _90min take the consecutive values 2131300942 to
     * 2131300945. The minute counts in the names do not appear in the values, and _custom follows
     * at 2131300946.
     */
    public static int livecomm_tv_time_15min = 2131300942;
    public static int livecomm_tv_time_30min = 2131300943;
    public static int livecomm_tv_time_60min = 2131300944;
    public static int livecomm_tv_time_90min = 2131300945;
    public static int livecomm_tv_time_custom = 2131300946;
    public static int livecomm_tv_title = 2131300947;
    public static int livecomm_user_card_scroll_content_dynamic_gap = 2131300948;
    public static int livecomm_video_barrier_cut = 2131300949;
    public static int livecomm_video_choose_cover = 2131300950;
    public static int livecomm_video_cover_container = 2131300951;
    public static int livecomm_video_cover_layout = 2131300952;
    public static int livecomm_video_cover_mask = 2131300953;
    public static int livecomm_video_cover_mask_container = 2131300954;
    public static int livecomm_video_current_time = 2131300955;
    public static int livecomm_video_cut_container = 2131300956;
    public static int livecomm_video_cut_cover = 2131300957;
    public static int livecomm_video_cut_cover_container = 2131300958;
    public static int livecomm_video_cut_duration = 2131300959;
    public static int livecomm_video_cut_duration_sb = 2131300960;
    public static int livecomm_video_cut_duration_sb_divider = 2131300961;
    public static int livecomm_video_cut_hint = 2131300962;
    public static int livecomm_video_cut_hint_divider = 2131300963;
    public static int livecomm_video_cut_mask = 2131300964;
    public static int livecomm_video_cut_status = 2131300965;
    public static int livecomm_video_edit_thumb = 2131300966;
    public static int livecomm_video_edit_title_bar = 2131300967;
    public static int livecomm_video_play_sb = 2131300968;
    public static int livecomm_video_player_container = 2131300969;
    public static int livecomm_video_player_cover = 2131300970;
    public static int livecomm_video_player_loading = 2131300971;
    public static int livecomm_video_player_mute = 2131300972;
    public static int livecomm_video_player_play = 2131300973;
    public static int livecomm_video_player_progress_text = 2131300974;
    public static int livecomm_video_player_seek_bar = 2131300975;
    public static int livecomm_video_total_time = 2131300976;
    public static int livecommon_grab_init_view = 2131300977;
    public static int livecommon_grab_result_view = 2131300978;
    /**
     * The ixbevex_ fields take 2131300979 to 2131300990, directly after
     * livecommon_grab_result_view at 2131300978. They break the name order but keep the value
     * order.
     */
    public static int ixbevex_anchor_fans_anim_parent = 2131300979;
    public static int ixbevex_anchor_follow_view = 2131300980;
    public static int ixbevex_anchor_joint_look_tv = 2131300981;
    public static int ixbevex_header_third = 2131300982;
    public static int ixbevex_host_anchor_explain_tv = 2131300983;
    public static int ixbevex_host_anchor_iv = 2131300984;
    public static int ixbevex_host_anchor_name_tv = 2131300985;
    public static int ixbevex_host_joint_anchor_explain_tv = 2131300986;
    public static int ixbevex_host_joint_anchor_follow = 2131300987;
    public static int ixbevex_host_joint_anchor_iv = 2131300988;
    public static int ixbevex_host_joint_anchor_name_tv = 2131300989;
    public static int ixbevex_tv_dialog_title = 2131300990;
    /**
     * drabevan_agreement_pop_iv holds 2131301108, 118 above ixbevex_tv_dialog_title at 2131300990,
     * so 117 values are skipped. From here to loading_tip_result at 2131301184 the step is one
     * again, a run of 77 values.
     */
    public static int drabevan_agreement_pop_iv = 2131301108;
    public static int drabevan_agreement_pop_tv = 2131301109;
    public static int drabevan_btn_add_music_confirm = 2131301110;
    public static int drabevan_btn_del_selected = 2131301111;
    public static int drabevan_cl_listen = 2131301112;
    public static int drabevan_guide = 2131301113;
    public static int drabevan_header_owner_joint_icon = 2131301114;
    public static int drabevan_home_grid_item_data = 2131301115;
    public static int drabevan_image_url = 2131301116;
    public static int drabevan_iv_add = 2131301117;
    public static int drabevan_iv_avatar = 2131301118;
    public static int drabevan_iv_check = 2131301119;
    public static int drabevan_iv_cover = 2131301120;
    public static int drabevan_iv_play = 2131301121;
    public static int drabevan_iv_selected_music_icon = 2131301122;
    public static int drabevan_iv_tag = 2131301123;
    public static int drabevan_ll_course_header = 2131301124;
    public static int drabevan_local_music_list_view = 2131301125;
    public static int drabevan_multi_pop_tv = 2131301126;
    public static int drabevan_new_vision_tv = 2131301127;
    public static int drabevan_official_card_view = 2131301128;
    public static int drabevan_rl_add_container = 2131301129;
    public static int drabevan_rl_add_music_confirm = 2131301130;
    public static int drabevan_rl_cover_container = 2131301131;
    public static int drabevan_room_item_data = 2131301132;
    public static int drabevan_rv = 2131301133;
    public static int drabevan_sb_listen = 2131301134;
    public static int drabevan_selected_item_recycler_view = 2131301135;
    public static int drabevan_setting_content = 2131301136;
    public static int drabevan_space_play_mode_stub = 2131301137;
    public static int drabevan_tv_add_music_num = 2131301138;
    public static int drabevan_tv_confirm = 2131301139;
    public static int drabevan_tv_curTime = 2131301140;
    public static int drabevan_tv_drag_listener = 2131301141;
    public static int drabevan_tv_duration = 2131301142;
    public static int drabevan_tv_endTime = 2131301143;
    public static int drabevan_tv_name = 2131301144;
    public static int drabevan_tv_now_anchor = 2131301145;
    public static int drabevan_tv_other_anchor = 2131301146;
    public static int drabevan_tv_pick_local_music = 2131301147;
    public static int drabevan_tv_pick_local_music_hint = 2131301148;
    public static int drabevan_tv_selected_title = 2131301149;
    public static int drabevan_tv_skip = 2131301150;
    public static int drabevan_tv_superscript = 2131301151;
    public static int drabevan_tv_tag_local = 2131301152;
    public static int drabevan_tv_title = 2131301153;
    public static int drabevan_v_shadow = 2131301154;
    /**
     * The liveness_ entries are a separate group from the drabevan_ and livecomm_ entries. They
     * only sit here because of alphabetical order.
     */
    public static int liveness_img_color_eye = 2131301155;
    public static int liveness_img_color_frame = 2131301156;
    public static int liveness_img_color_line = 2131301157;
    public static int liveness_layout_cameraView = 2131301158;
    public static int liveness_layout_lcv = 2131301159;
    public static int liveness_layout_textureview = 2131301160;
    /**
     * livess_layout_cameraview (2131301161) and liveness_layout_cameraView (2131301158) differ in
     * both spelling and case and are three apart. Reading one where the other is meant compiles
     * but yields the wrong id.
     */
    public static int livess_layout_cameraview = 2131301161;
    public static int ll_action_close = 2131301162;
    public static int ll_bar_left = 2131301163;
    public static int ll_countdown = 2131301164;
    public static int ll_custom_marquee = 2131301165;
    public static int ll_detect_close = 2131301166;
    public static int ll_face_liveness_agreement = 2131301167;
    public static int ll_face_liveness_credit = 2131301168;
    public static int ll_face_liveness_links_container = 2131301169;
    public static int ll_level = 2131301170;
    public static int ll_notification_content = 2131301171;
    public static int ll_progress = 2131301172;
    public static int ll_search_follow = 2131301173;
    public static int load_more_load_complete_view = 2131301174;
    public static int load_more_load_end_view = 2131301175;
    public static int load_more_load_fail_view = 2131301176;
    public static int load_more_loading_view = 2131301177;
    public static int loading_layout = 2131301178;
    public static int loading_panel = 2131301179;
    public static int loading_pic = 2131301180;
    public static int loading_progress = 2131301181;
    public static int loading_text = 2131301182;
    public static int loading_tip = 2131301183;
    public static int loading_tip_result = 2131301184;
    /**
     * login_cancel holds 2131301200, 16 above loading_tip_result at 2131301184, so 15 values are
     * skipped.
     */
    public static int login_cancel = 2131301200;
    /**
     * login_ok holds 2131301307, 107 above login_cancel, and login_sub_title and login_title
     * follow at 2131301349 and 2131301359. The four login_ fields are far apart, so none can be
     * reached from another.
     */
    public static int login_ok = 2131301307;
    public static int login_sub_title = 2131301349;
    public static int login_title = 2131301359;
    public static int lottie_layer_name = 2131301395;
    public static int low = 2131301396;
    public static int ltr = 2131301397;
    public static int lv_content_base_dialog = 2131301398;
    public static int m3_side_sheet = 2131301400;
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
     * Three parallel groups use the same endings with different spacing: main_choose_ runs auto
     * 2131301446, com 447, com2 448, default 452, environment 453, general 454;
     * main_rl_live_device_mode_choose_ runs auto to general without a hole from 2131301606 to
     * 2131301610; main_tv_title_ runs 727, 728, 729, 731, 732. An offset taken from one group
     * fails in the others.
     */
    public static int main_choose_auto = 2131301446;
    public static int main_choose_com = 2131301447;
    public static int main_choose_com2 = 2131301448;
    public static int main_choose_default = 2131301452;
    public static int main_choose_environment = 2131301453;
    public static int main_choose_general = 2131301454;
    public static int main_cl_camera = 2131301455;
    public static int main_close = 2131301458;
    public static int main_close_bug_commit_by_screenshot = 2131301459;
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
    /**
     * main_item_popupwindows_Photo holds 2131301526 and sorts ahead of _camera (2131301527) and
     * _cancel (2131301528), because 'P' (80) comes before 'c' (99).
     */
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
    public static int main_tv_close = 2131301670;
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
    /**
     * main_tv_title_auto to main_tv_title_com2 take 2131301727 to 2131301729, then
     * main_tv_title_default jumps to 2131301731, so 2131301730 belongs to no field.
     */
    public static int main_tv_title_auto = 2131301727;
    public static int main_tv_title_com = 2131301728;
    public static int main_tv_title_com2 = 2131301729;
    public static int main_tv_title_default = 2131301731;
    public static int main_tv_title_general = 2131301732;
    public static int main_tv_to_login = 2131301736;
    public static int main_tv_use_test_plugin = 2131301737;
    public static int main_uat = 2131301741;
    public static int main_user_access_log = 2131301742;
    public static int main_v_divider = 2131301744;
    public static int main_video_play_ad_click = 2131301749;
    public static int main_volumnView1 = 2131301751;
    public static int marquee = 2131301755;
    public static int marquee_tips = 2131301756;
    public static int masked = 2131301757;
    /**
     * Holds 2131301759. It is a separate int from ViewGroup.LayoutParams.MATCH_PARENT, which is
     * -1, so the two cannot stand for each other; the same applies to wrap_content and
     * WRAP_CONTENT.
     */
    public static int match_parent = 2131301759;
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
    public static int media_play_iv = 2131301787;
    public static int media_them_stack_count = 2131301788;
    public static int media_theme_stack = 2131301789;
    public static int media_thumbnail_iv = 2131301790;
    public static int menu_crop = 2131301791;
    public static int menu_loader = 2131301792;
    public static int message = 2131301793;
    public static int middle = 2131301797;
    public static int mini = 2131301798;
    public static int minute = 2131301799;
    public static int mirror = 2131301800;
    public static int month = 2131301801;
    public static int month_grid = 2131301802;
    public static int month_navigation_bar = 2131301803;
    public static int month_navigation_fragment_toggle = 2131301804;
    public static int month_navigation_next = 2131301805;
    public static int month_navigation_previous = 2131301806;
    public static int month_title = 2131301807;
    public static int motion_base = 2131301808;
    public static int msg_tv = 2131301810;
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
    public static int nian_beast_svga = 2131301854;
    public static int nian_beast_svga_bottom = 2131301855;
    public static int nicknameDesTv = 2131301856;
    public static int nicknameTv = 2131301857;
    public static int no_content_layout = 2131301859;
    public static int no_content_view = 2131301860;
    public static int no_empty_cl = 2131301861;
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
    public static int open_noble_tv = 2131301891;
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

  /**
   * outline holds 2131301907, two above open_search_view_toolbar_container at 2131301905, so
   * 2131301906 is skipped. The open_search_ fields before it run 2131301892 to 2131301905 without
   * a hole.
   */
  public static int outline = 2131301907;

  public static int outmost_container = 2131301908;

  public static int outward = 2131301909;

  public static int packed = 2131301910;

  public static int pagerSlidingTabStrip_tabPosition = 2131301911;

  public static int pagerSlidingTabStrip_tabWeight = 2131301912;

  public static int pagerSlidingTabStrip_text_view_tab_id = 2131301913;

  public static int parallax = 2131301914;

  public static int parent = 2131301915;

  public static int parentPanel = 2131301916;

  public static int parentRelative = 2131301917;

  public static int parent_cl = 2131301918;

  public static int parent_matrix = 2131301919;

  public static int password_toggle = 2131301922;

  public static int path = 2131301923;

  public static int pathRelative = 2131301924;

  public static int pb_progress = 2131301925;

  public static int percent = 2131301927;

  public static int percent_tv = 2131301928;

  public static int pin = 2131301929;

  /**
   * position holds 2131301948, 19 above pin at 2131301929, so 18 values belong to no field here.
   */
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
   * read_adapter__databinding_support holds 2131301978, while BaseQuickAdapter_databinding_support
   * holds 2131296265, 5713 lower. The read_adapter__ names use a double underscore and are a
   * separate set from the BaseQuickAdapter_ names.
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

  public static int report_drawn = 2131301999;

  public static int restart = 2131302000;

  /**
   * reverse holds 2131302002, two above restart at 2131302000, so 2131302001 has no field.
   */
  public static int reverse = 2131302002;

  public static int reverseSawtooth = 2131302003;

  public static int rg_tabs = 2131302004;

  public static int right = 2131302005;

  public static int rightBtn = 2131302006;

  public static int rightToLeft = 2131302007;

  public static int right_btn = 2131302009;

  public static int right_cl = 2131302010;

  public static int right_fill = 2131302012;

  public static int right_fit = 2131302013;

  public static int right_icon = 2131302014;

  public static int right_iv = 2131302015;

  public static int right_side = 2131302017;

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

  /**
   * room_avatar_iv holds 2131302055, 22 above rl_unqualified at 2131302033, so 21 values are
   * skipped.
   */
  public static int room_avatar_iv = 2131302055;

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
   * The eight sb__ fields use a double underscore and take 2131302069 to 2131302076 one by one. An
   * sb_ name with a single underscore would be a different identifier, so the doubled character
   * must be kept.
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

  public static int scale_iv = 2131302078;

  public static int scale_scroll_wheel = 2131302079;

  public static int screen = 2131302080;

  public static int scrollIndicatorDown = 2131302082;

  public static int scrollIndicatorUp = 2131302083;

  /**
   * scrollView (2131302084) and scrollview (2131302090) differ only by the case of V and are six
   * apart. scroll_forever and the other scroll_ names sort between them.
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

  public static int search_divider = 2131302097;

  public static int search_edit_frame = 2131302098;

  public static int search_go_btn = 2131302099;

  public static int search_mag_icon = 2131302100;

  public static int search_plate = 2131302101;

  public static int search_src_text = 2131302104;

  public static int search_voice_btn = 2131302105;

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

  /**
   * tabMode holds 2131302177, two above submit_area at 2131302175, so 2131302176 belongs to no
   * field.
   */
  public static int tabMode = 2131302177;

  public static int tab_dynamic = 2131302178;

  public static int tab_home_page = 2131302179;

  public static int tab_layout = 2131302180;

  public static int tab_make_friend = 2131302181;

  public static int tab_message = 2131302182;

  public static int tab_myspace_and_listen = 2131302183;

  /**
   * The 14 tag_ fields take the consecutive values 2131302184 to 2131302197, ending with
   * tag_window_insets_animation_callback.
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

  /**
   * text holds 2131302200, three above tag_window_insets_animation_callback at 2131302197, so
   * 2131302198 and 2131302199 have no field.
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

  public static int theme_content_tv = 2131302226;

  public static int theme_content_what_iv = 2131302227;

  public static int theme_edit_content_tv = 2131302228;

  public static int theme_qa_iv = 2131302229;

  public static int theme_switch = 2131302230;

  public static int third_app_dl_progress_text = 2131302231;

  public static int third_app_dl_progressbar = 2131302232;

  public static int third_app_warn_text = 2131302233;

  public static int time = 2131302234;

  /**
   * title holds 2131302238, four above time at 2131302234, so three values are skipped.
   */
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
   * The 35 trace_ fields take the consecutive values 2131302256 to 2131302290 without a hole,
   * running from trace_choose_trace_environment to trace_xlog_uat.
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
   * transition_current_scene holds 2131302293, three above trace_xlog_uat at 2131302290, so
   * 2131302291 and 2131302292 belong to no field here.
   */
  public static int transition_current_scene = 2131302293;

  public static int transition_layout_save = 2131302294;

  public static int transition_position = 2131302295;

  public static int transition_scene_layoutid_cache = 2131302296;

  public static int transition_transform = 2131302297;

  public static int triangle = 2131302298;

  /**
   * The 18 tsdk_ fields take the consecutive values 2131302299 to 2131302316.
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

  public static int tvBtn = 2131302317;

  public static int tvGiftDesc = 2131302318;

  public static int tvPosterTitle = 2131302320;

  public static int tvTitle = 2131302321;

  public static int tv_action_failed_tips = 2131302322;

  public static int tv_action_tips = 2131302323;

  public static int tv_agreement_toast = 2131302324;

  /**
   * tv_app_name holds 2131302326, two above tv_agreement_toast at 2131302324, so 2131302325 is
   * skipped. Further holes follow at 2131302334, 2131302351, 2131302352 and 2131302372 among the
   * tv_ names.
   */
  public static int tv_app_name = 2131302326;

  public static int tv_bar_title = 2131302327;

  public static int tv_bgmusic = 2131302328;

  /**
   * tv_cancel holds 2131302329. host_tv_cancel holds 2131297302, live_tv_cancel 2131300230 and
   * livecomm_tv_cancel 2131300930, so four cancel fields give four ids, and the prefix decides
   * which one is read.
   */
  public static int tv_cancel = 2131302329;

  public static int tv_choose_pic = 2131302330;

  public static int tv_countdown = 2131302331;

  public static int tv_countdown_tips = 2131302332;

  public static int tv_custom_unread = 2131302333;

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

  /**
   * tv_title holds 2131302382, while title holds 2131302238, host_tv_title 2131297354,
   * live_tv_title 2131300487 and main_tv_title 2131301726. Each of these is its own id.
   */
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
   * The txt_ fields take 2131302393 to 2131302408 without a hole. Where a name has a _result
   * partner, the partner sits one higher, for example txt_app_key 2131302396 and
   * txt_app_key_result 2131302397, but only because nothing sorts between them. txt_app_info and
   * txt_log_info have no partner.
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

  /**
   * ucrop holds 2131302409, and host_ucrop holds 2131297359, 5050 lower. ucrop_frame and
   * ucrop_photobox follow at steps of one.
   */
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

  /**
   * user_avatar_iv holds 2131302422, two above the field before it at 2131302420, so 2131302421
   * belongs to no field.
   */
  public static int user_avatar_iv = 2131302422;

  public static int version_layout = 2131302425;

  public static int version_textview = 2131302426;

  public static int vertical_center = 2131302427;

  public static int view_avatar_live_anim_view = 2131302429;

  public static int view_hot_word_divider = 2131302430;

  /**
   * view_line holds 2131302442, 12 above view_hot_word_divider at 2131302430, so 11 values are
   * skipped.
   */
  public static int view_line = 2131302442;

  public static int view_model_state_saving_id = 2131302443;

  public static int view_offset_helper = 2131302444;

  public static int view_overlay = 2131302445;

  public static int view_pager = 2131302446;

  public static int view_tree_lifecycle_owner = 2131302448;

  public static int view_tree_on_back_pressed_dispatcher_owner = 2131302449;

  public static int view_tree_saved_state_registry_owner = 2131302450;

  public static int view_tree_view_model_store_owner = 2131302451;

  public static int view_unqualified = 2131302452;

  public static int view_unqualified_mask = 2131302453;

  public static int visible = 2131302454;

  public static int visible_removing_fragment_view_tag = 2131302455;

  public static int waiting_for_tv = 2131302457;

  public static int warn = 2131302458;

  public static int web_agreement = 2131302459;

  public static int web_view = 2131302460;

  /**
   * web_view (2131302460) and webview (2131302462) differ only by the underscore and are two
   * apart. A caller has to pick the exact spelling.
   */
  public static int webview = 2131302462;

  public static int whsh_loading = 2131302463;

  public static int with_icon = 2131302465;

  public static int withinBounds = 2131302466;

  public static int wrap = 2131302467;

  /**
   * wrap_content holds 2131302468, one above wrap. It is a separate field whose value has no link
   * to any layout-size constant of the same name.
   */
  public static int wrap_content = 2131302468;

  public static int wrap_progress = 2131302469;

  public static int wrapper_controls = 2131302470;

  public static int wrapper_reset_rotate = 2131302471;

  public static int wrapper_rotate_by_angle = 2131302472;

  public static int wrapper_states = 2131302473;

  public static int xm_decode_exoplayer = 2131302474;

  public static int xm_decode_system = 2131302475;

  /**
   * year holds 2131302476, while host_year holds 2131297389, so the two are unrelated ids.
   */
  public static int year = 2131302476;

  public static int zhuan_cl = 2131302477;

  public static int zhuan_right_iv = 2131302478;

  public static int zhuan_tv = 2131302479;

  /**
   * Closes the table with 2131302480, which is 6223 above the first value, 2131296257. The value
   * is 16181167 below Integer.MAX_VALUE (2147483647), so int arithmetic on it overflows only when
   * more than that is added.
   */
  public static int zhuan_value_tv = 2131302480;
}
