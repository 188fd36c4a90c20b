/*
 * Maps human-readable names to fixed integer resource IDs, one public static int field per name,
 * inside a single final class with no methods and no logic. Callers read the fields by name.
 * Nothing here computes, validates or changes a value: each field receives a literal when the
 * class is first initialized. Because no field is final, any code with access may overwrite one
 * later. Values are written in hex up to iv_avatar and in decimal after it, and the whole listing
 * runs in ascending value order; one middle stretch carries the androidx @IdRes annotation.
 */
package app.resources7;

import androidx.annotation.IdRes;

// Resource ID constants for views and layouts.
public final class LiveViewIds {
  /**
   * None of these fields is final, so none is a compile-time constant. Each value is stored when
   * the class initializes on first use and is read from the field on every access. For the same
   * reason a field can't be used as a switch case label, because Java requires a constant
   * expression there. Any assignment to a field changes what every later reader in the same class
   * loader sees. A number already copied into a local or another field keeps the old value.
   */
  public static int BL_TR = 0x7f090001;

  /**
   * 0x7f090002 is the int 2131296258. Every value in this class lies between 0x7f090001 and
   * 0x7f091850, below Integer.MAX_VALUE (0x7fffffff), so all of them are positive ints. Comparing
   * or sorting them as signed ints therefore matches their hex order with no sign surprises.
   */
  public static int BOTTOM_END = 0x7f090002;

  /**
   * Upper-case names such as BOTTOM_ONLY and lower-case ones such as bottom (0x7f0900a5) are
   * separate fields with separate numbers. Java names are case-sensitive, so picking the wrong
   * spelling compiles cleanly and silently yields a different ID.
   */
  public static int BOTTOM_ONLY = 0x7f090003;

  public static int BOTTOM_START = 0x7f090004;

  /**
   * BOTTOM_TOP (0x7f090005) and TOP_BOTTOM (0x7f090037) read as opposite directions but sit far
   * apart in value. Swapping one for the other still compiles and only changes which number is
   * passed. Opposite pairs cannot be found by adding or subtracting a fixed offset.
   */
  public static int BOTTOM_TOP = 0x7f090005;

  /**
   * BR_TL (0x7f090006) has its mirror TL_BR at 0x7f090036, and BL_TR (0x7f090001) has its mirror
   * TR_BL at 0x7f09003b. The offsets between mirrors differ (0x30 and 0x3a), so code that flips a
   * direction must name both fields explicitly.
   */
  public static int BR_TL = 0x7f090006;

  public static int BUTT = 0x7f090007;

  /**
   * Values rise down the listing. In this first stretch the names also follow character-code
   * order, with capitals sorting before lower case. BUTT (0x7f090007) comes before Backward
   * (0x7f090008) because the second character 'U' is 0x55 and 'a' is 0x61.
   */
  public static int Backward = 0x7f090008;

  /**
   * The BaseQuickAdapter_ entries take 0x7f090009 through 0x7f09000e with no gap. Four of their
   * suffixes recur later under read_adapter__, for example read_adapter__dragging_support =
   * 2131301979. The two families share no number, so a value from one cannot stand in for the
   * other.
   */
  public static int BaseQuickAdapter_databinding_support = 0x7f090009;

  public static int BaseQuickAdapter_dragging_support = 0x7f09000a;

  public static int BaseQuickAdapter_empty_view = 0x7f09000b;

  public static int BaseQuickAdapter_key_multi = 0x7f09000c;

  public static int BaseQuickAdapter_swiping_support = 0x7f09000d;

  public static int BaseQuickAdapter_viewholder_support = 0x7f09000e;

  /**
   * 0x7f09000f is skipped between BaseQuickAdapter_viewholder_support and CW270, the first of many
   * such skips. Neighbouring fields are not guaranteed to differ by one, so an ID should be read
   * by name rather than derived from another field's value.
   */
  public static int CW270 = 0x7f090010;

  /**
   * CW90 (0x7f090011) comes after CW270 (0x7f090010) because names are ordered character by
   * character, and '2' (0x32) sorts before '9' (0x39). The numbers embedded in a name play no part
   * in its value.
   */
  public static int CW90 = 0x7f090011;

  /**
   * Center (0x7f090012) and center (0x7f0900d7) differ only in case. Likewise centerCrop
   * (0x7f0900d8) and center_crop (0x7f0900da) differ only by an underscore and a capital. Each is
   * its own value, and the compiler cannot tell a caller which one was meant.
   */
  public static int Center = 0x7f090012;

  public static int ConstraintLayout = 0x7f090013;

  /**
   * FILL holds 0x7f090014, while the lower-case fill far below holds 0x7f09024a and filled holds
   * 0x7f09024e. Three names built on the same word carry three unrelated numbers.
   */
  public static int FILL = 0x7f090014;

  public static int FULL = 0x7f090015;

  /**
   * 0x7f090016 is skipped here, so FixedBehind is two above FULL rather than one. FixedFront then
   * follows at 0x7f090018.
   */
  public static int FixedBehind = 0x7f090017;

  public static int FixedFront = 0x7f090018;

  /**
   * Forward is 0x7f090019 and Backward is 0x7f090008. The pair is not adjacent, so code toggling
   * between the two directions has to reference both fields rather than step by one.
   */
  public static int Forward = 0x7f090019;

  public static int FrameLayout = 0x7f09001a;

  /**
   * IMAGE_VIEW (0x7f09001b) and TEXT_VIEW (0x7f090035) are plain ints that carry no view type.
   * Nothing in the type system stops one being passed where the other was intended.
   */
  public static int IMAGE_VIEW = 0x7f09001b;

  /**
   * 0x7f09001c is skipped between IMAGE_VIEW and LEFT_ONLY.
   */
  public static int LEFT_ONLY = 0x7f09001d;

  public static int LEFT_RIGHT = 0x7f09001e;

  public static int LISTEN_TASK = 0x7f09001f;

  /**
   * Left is 0x7f090020, while the lower-case left further down is 2131297483, which is 0x7f0904cb
   * (2131297483 − 2131296256 = 1227 = 0x4cb). Reading the wrong spelling gives a number over a
   * thousand IDs away.
   */
  public static int Left = 0x7f090020;

  public static int LinearLayout = 0x7f090021;

  /**
   * ZenmeRelIv (0x7f090022) sits between LinearLayout (0x7f090021) and MatchLayout (0x7f090024),
   * so the listing keeps value order even where name order breaks. To find a field, search for its
   * exact name rather than relying on where it should fall alphabetically.
   */
  public static int ZenmeRelIv = 0x7f090022;

  /**
   * 0x7f090023 is skipped, so MatchLayout is two above ZenmeRelIv. Its lower-case counterpart
   * match_parent is 2131301759 (0x7f09157f).
   */
  public static int MatchLayout = 0x7f090024;

  /**
   * NORMAL (0x7f090025) and normal (2131301864, which is 0x7f0915e8) are distinct fields. Only
   * case separates them in source, and the compiler accepts either one.
   */
  public static int NORMAL = 0x7f090025;

  /**
   * NO_DEBUG (0x7f090026) and debug (0x7f0901de) are unrelated values. Neither is the negation of
   * the other; both are just ints.
   */
  public static int NO_DEBUG = 0x7f090026;

  /**
   * NULL is an ordinary identifier, not the null literal. Java's literals and keywords are lower
   * case, so this name is legal and simply holds the nonzero int 0x7f090027.
   */
  public static int NULL = 0x7f090027;

  /**
   * RIGHT_LEFT (0x7f090028) and LEFT_RIGHT (0x7f09001e) are ten apart. As with the other direction
   * pairs, the offset is not shared by any other pair.
   */
  public static int RIGHT_LEFT = 0x7f090028;

  public static int RIGHT_ONLY = 0x7f090029;

  public static int ROUND = 0x7f09002a;

  public static int RelativeLayout = 0x7f09002b;

  /**
   * Right is 0x7f09002c, while right further down is 2131302005, which is 0x7f091675. The two are
   * easy to confuse in a name-based search because only the capital differs.
   */
  public static int Right = 0x7f09002c;

  /**
   * 0x7f09002d is skipped after Right. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then run contiguously
   * from 0x7f09002e to 0x7f090030.
   */
  public static int SHOW_ALL = 0x7f09002e;

  public static int SHOW_PATH = 0x7f09002f;

  public static int SHOW_PROGRESS = 0x7f090030;

  /**
   * SQUARE (0x7f090031) and square (2131302143, which is 0x7f0916ff) are distinct. Likewise ROUND
   * (0x7f09002a) and rounded further down are separate names with separate values.
   */
  public static int SQUARE = 0x7f090031;

  public static int STROKE = 0x7f090032;

  /**
   * 0x7f090033 is skipped before Scale. Its lower-case twin scale is 2131302077 (0x7f0916bd), and
   * scale_iv and scale_scroll_wheel follow that one, not this one.
   */
  public static int Scale = 0x7f090034;

  public static int TEXT_VIEW = 0x7f090035;

  public static int TL_BR = 0x7f090036;

  public static int TOP_BOTTOM = 0x7f090037;

  /**
   * TOP_BOTTOM through TR_BL fill 0x7f090037 to 0x7f09003b with no gap. Translate then jumps to
   * 0x7f09003d, skipping 0x7f09003c.
   */
  public static int TOP_END = 0x7f090038;

  public static int TOP_ONLY = 0x7f090039;

  public static int TOP_START = 0x7f09003a;

  public static int TR_BL = 0x7f09003b;

  public static int Translate = 0x7f09003d;

  /**
   * above_emotion_tab (0x7f09003e) and bottom_emotion_tab (0x7f0900a7) are far apart. Positional
   * variants of one element do not sit next to each other.
   */
  public static int above_emotion_tab = 0x7f09003e;

  /**
   * 0x7f090040 is skipped between accelerate and accessibility_action_clickable_span.
   */
  public static int accelerate = 0x7f09003f;

  public static int accessibility_action_clickable_span = 0x7f090041;

  /**
   * The accessibility_custom_action_ values follow string order, not numeric order, so index
   * arithmetic fails. For example, _0 + 2 gives 0x7f090044, which belongs to _10, while _2 is
   * 0x7f09004e. Mapping an index to its ID needs an explicit name-by-name table.
   */
  public static int accessibility_custom_action_0 = 0x7f090042;

  /**
   * _1 is 0x7f090043, and the very next value, 0x7f090044, is _10. In the text ordering "1" is
   * followed by the strings that begin with "1" before "2" is reached.
   */
  public static int accessibility_custom_action_1 = 0x7f090043;

  /**
   * _10 through _19 occupy 0x7f090044 to 0x7f09004d. That is ten consecutive values wedged between
   * _1 and _2.
   */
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

  /**
   * _2 is 0x7f09004e, right after _19 (0x7f09004d). Counting from _0, the position of _2 in the
   * listing is 12, not 2.
   */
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

  /**
   * _3 is 0x7f090059 and follows _29 (0x7f090058). The same text-sort effect pushes every
   * single-digit entry after all two-digit entries that share its first digit.
   */
  public static int accessibility_custom_action_3 = 0x7f090059;

  public static int accessibility_custom_action_30 = 0x7f09005a;

  /**
   * _31 (0x7f09005b) is the highest two-digit index. After it come _4 (0x7f09005c) through _9,
   * each one apart.
   */
  public static int accessibility_custom_action_31 = 0x7f09005b;

  public static int accessibility_custom_action_4 = 0x7f09005c;

  public static int accessibility_custom_action_5 = 0x7f09005d;

  public static int accessibility_custom_action_6 = 0x7f09005e;

  public static int accessibility_custom_action_7 = 0x7f09005f;

  public static int accessibility_custom_action_8 = 0x7f090060;

  /**
   * _9 is 0x7f090061, the largest in this family. The family spans 0x7f090042 to 0x7f090061, 32
   * values for indexes 0 to 31, contiguous but shuffled relative to index order.
   */
  public static int accessibility_custom_action_9 = 0x7f090061;

  /**
   * act_fragment_container (0x7f090062) is distinct from fragment_container (0x7f090266) and
   * host_vg_fragment_container (0x7f09045b). Three container names carry three different numbers.
   */
  public static int act_fragment_container = 0x7f090062;

  public static int action = 0x7f090063;

  /**
   * action0 is 0x7f090064. 0x7f090065 is skipped, and action_bar starts at 0x7f090066.
   */
  public static int action0 = 0x7f090064;

  /**
   * action_bar through action_bar_title fill 0x7f090066 to 0x7f09006c. The name with no suffix
   * sorts first because a prefix orders before any longer string that starts with it.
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

  /**
   * actions (0x7f090077) is not the same field as action (0x7f090063). A trailing "s" changes the
   * value by 0x14.
   */
  public static int actions = 0x7f090077;

  public static int activity_chooser_view_content = 0x7f090078;

  public static int add = 0x7f090079;

  public static int addGameAI = 0x7f09007a;

  public static int alertTitle = 0x7f09007b;

  public static int aligned = 0x7f09007c;

  /**
   * 0x7f09007d is skipped between aligned and allsize_textview. appsize_textview then lands at
   * 0x7f090082 after the two animateTo entries.
   */
  public static int allsize_textview = 0x7f09007e;

  /**
   * 0x7f09007f is skipped before animateToEnd. animateToEnd and animateToStart are adjacent at
   * 0x7f090080 and 0x7f090081, like the jumpToEnd and jumpToStart pair further down.
   */
  public static int animateToEnd = 0x7f090080;

  public static int animateToStart = 0x7f090081;

  public static int appsize_textview = 0x7f090082;

  public static int arc = 0x7f090083;

  public static int asConfigured = 0x7f090084;

  public static int async = 0x7f090085;

  /**
   * 0x7f090086 is skipped between async and auto.
   */
  public static int auto = 0x7f090087;

  /**
   * autoComplete (0x7f090088) precedes autoCompleteToEnd (0x7f090089) and autoCompleteToStart
   * (0x7f09008a). A name that is a prefix of others always sorts first under character-code order.
   */
  public static int autoComplete = 0x7f090088;

  public static int autoCompleteToEnd = 0x7f090089;

  public static int autoCompleteToStart = 0x7f09008a;

  public static int automatic = 0x7f09008b;

  /**
   * avatarImg (0x7f09008c) is one of several avatar names with unrelated values. Others include
   * iv_avatar (0x7f09049c), host_iv_avatar (0x7f09035a) and drabevan_iv_avatar (2131301118).
   * Similarity of names implies nothing about their numbers.
   */
  public static int avatarImg = 0x7f09008c;

  /**
   * 0x7f09008d is skipped before back_btn. live_back_btn (2131297727) is a separate field with its
   * own value.
   */
  public static int back_btn = 0x7f09008e;

  /**
   * badge_filter_all, _replied and _unreplied (0x7f09008f to 0x7f090091) parallel btn_filter_all,
   * _replied and _unreplied (0x7f0900ba to 0x7f0900bc). Matching suffixes never share a number, so
   * the two triples are not interchangeable.
   */
  public static int badge_filter_all = 0x7f09008f;

  public static int badge_filter_replied = 0x7f090090;

  public static int badge_filter_unreplied = 0x7f090091;

  public static int barrier = 0x7f090092;

  public static int base_manage_layout = 0x7f090093;

  public static int baseline = 0x7f090094;

  /**
   * beat_nian_beast_svga (0x7f090095), nian_beast_svga (2131301854) and small_nian_beast_svga
   * (2131302131) are three separate values despite the shared stem.
   */
  public static int beat_nian_beast_svga = 0x7f090095;

  /**
   * 0x7f090096 and 0x7f090097 are skipped, so bgBar sits three above beat_nian_beast_svga.
   */
  public static int bgBar = 0x7f090098;

  public static int bgCard = 0x7f090099;

  public static int bgView = 0x7f09009a;

  public static int big_layout = 0x7f09009b;

  public static int big_loading_pic = 0x7f09009c;

  public static int biz_type_iv = 0x7f09009d;

  public static int blocking = 0x7f09009e;

  public static int blood_progress_bar = 0x7f09009f;

  public static int blue = 0x7f0900a0;

  /**
   * bottom is 0x7f0900a5, four values above blue at 0x7f0900a0. The skipped values are 0x7f0900a1
   * to 0x7f0900a4.
   */
  public static int bottom = 0x7f0900a5;

  public static int bottom_background = 0x7f0900a6;

  public static int bottom_emotion_tab = 0x7f0900a7;

  /**
   * bottom_fill and bottom_fit (0x7f0900a8, 0x7f0900a9) have counterparts left_fill/left_fit,
   * right_fill/right_fit and top_fill/top_fit much further down. Each of those has its own values,
   * with no fixed offset from these.
   */
  public static int bottom_fill = 0x7f0900a8;

  public static int bottom_fit = 0x7f0900a9;

  /**
   * 0x7f0900aa is skipped, so bottombar is two above bottom_fit.
   */
  public static int bottombar = 0x7f0900ab;

  public static int bounce = 0x7f0900ac;

  public static int box_explosion_rate_page2 = 0x7f0900ae;

  public static int box_rate_progress = 0x7f0900af;

  public static int bt_face_liveness_begin_detect = 0x7f0900b0;

  /**
   * btnCancel through btnTv (0x7f0900b1 to 0x7f0900b5) come before btn_border (0x7f0900b6).
   * Upper-case letters such as 'C' (0x43) sort below '_' (0x5f) in character-code order.
   */
  public static int btnCancel = 0x7f0900b1;

  public static int btnClose = 0x7f0900b2;

  public static int btnConfirm = 0x7f0900b3;

  public static int btnSubmit = 0x7f0900b4;

  public static int btnTv = 0x7f0900b5;

  public static int btn_border = 0x7f0900b6;

  public static int btn_clean_patch = 0x7f0900b7;

  /**
   * 0x7f0900b8 is skipped between btn_clean_patch and btn_exit.
   */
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

  /**
   * 0x7f0900c8 is skipped before btn_separator_border_1. btn_separator_border_1 and
   * btn_separator_border_2 are then adjacent at 0x7f0900c9 and 0x7f0900ca.
   */
  public static int btn_separator_border_1 = 0x7f0900c9;

  public static int btn_separator_border_2 = 0x7f0900ca;

  public static int btn_silence = 0x7f0900cb;

  public static int btn_talk = 0x7f0900cc;

  public static int btn_to_chat = 0x7f0900cd;

  public static int buttonPanel = 0x7f0900ce;

  /**
   * cancel_action, cancel_bg, cancel_btn and cancel_button occupy 0x7f0900d0 to 0x7f0900d3. "btn"
   * and "button" here are different fields one apart.
   */
  public static int cancel_action = 0x7f0900d0;

  public static int cancel_bg = 0x7f0900d1;

  public static int cancel_btn = 0x7f0900d2;

  public static int cancel_button = 0x7f0900d3;

  public static int cancel_imageview = 0x7f0900d4;

  public static int cb_face_liveness_user_agreement = 0x7f0900d5;

  public static int cb_face_liveness_user_credit = 0x7f0900d6;

  /**
   * center is 0x7f0900d7. It is unrelated to Center (0x7f090012) and to horizontal_center and
   * vertical_center further down.
   */
  public static int center = 0x7f0900d7;

  public static int centerCrop = 0x7f0900d8;

  public static int centerInside = 0x7f0900d9;

  public static int center_crop = 0x7f0900da;

  /**
   * 0x7f0900db is skipped between center_crop and center_inside.
   */
  public static int center_inside = 0x7f0900dc;

  public static int chain = 0x7f0900df;

  /**
   * The chat_ entries are spaced irregularly, for example chat_avatar_live_anim_view at 0x7f0900e4
   * and chat_conn_status at 0x7f0900e9. Values between them belong to no field in this class, so
   * no chat_ ID can be computed from another.
   */
  public static int chat_avatar_live_anim_view = 0x7f0900e4;

  public static int chat_conn_status = 0x7f0900e9;

  /**
   * chat_fl_in_living_process (0x7f0900f3), fl_in_living_process (0x7f09025b) and
   * tv_in_living_process (2131302353) are three distinct numbers sharing a stem.
   */
  public static int chat_fl_in_living_process = 0x7f0900f3;

  public static int chat_item_divider = 0x7f0900f7;

  public static int chat_iv_gender = 0x7f090100;

  public static int chat_iv_icon_not_interfere_reddot = 0x7f090101;

  public static int chat_iv_live_gif = 0x7f090104;

  public static int chat_iv_live_stoke = 0x7f090105;

  public static int chat_iv_msg_not_interfere = 0x7f090108;

  public static int chat_iv_session_avatar = 0x7f090110;

  /**
   * chat_iv_wealth_level (0x7f09011c) and chat_ll_follow (0x7f09012c) are sixteen apart, with
   * fifteen values unassigned between them.
   */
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

  /**
   * check_auto_verify is 0x7f090186, seventeen above chat_tv_to_chat at 0x7f090175. The sixteen
   * values 0x7f090176 to 0x7f090185 are skipped. txt_auto_verify_result further down is a separate
   * field.
   */
  public static int check_auto_verify = 0x7f090186;

  public static int check_disable_config = 0x7f090187;

  public static int check_test_env = 0x7f090188;

  /**
   * checkbox (0x7f090189) and live_checkbox (2131298090) are different IDs, and checked
   * (0x7f09018a) is a third.
   */
  public static int checkbox = 0x7f090189;

  public static int checked = 0x7f09018a;

  public static int chronometer = 0x7f09018b;

  public static int circle = 0x7f09018c;

  public static int circle_center = 0x7f09018d;

  public static int clamp = 0x7f09018e;

  public static int clear_text = 0x7f090190;

  /**
   * clickRemove (0x7f090191) and flingRemove (0x7f09025f) are far apart despite the parallel
   * naming.
   */
  public static int clickRemove = 0x7f090191;

  /**
   * clockwise is 0x7f090194 and counterclockwise is 0x7f0901d6. Only their names pair them.
   */
  public static int clockwise = 0x7f090194;

  public static int closeGame = 0x7f090195;

  public static int closeIv = 0x7f090196;

  /**
   * 0x7f090197 is skipped between clockwise's neighbour closeIv and comment_body.
   */
  public static int comment_body = 0x7f090198;

  /**
   * comp_actionbar through comp_titleview fill 0x7f090199 to 0x7f0901b0 contiguously. The shorter
   * name again sorts before its longer variants, so comp_actionbar is the first value of the run.
   */
  public static int comp_actionbar = 0x7f090199;

  public static int comp_actionbar_back = 0x7f09019a;

  public static int comp_actionbar_close = 0x7f09019b;

  public static int comp_actionbar_content = 0x7f09019c;

  /**
   * Each comp_actionbar_fade_ field (0x7f09019d to 0x7f0901a2) is a separate value from its plain
   * counterpart. comp_actionbar_fade_back and comp_actionbar_back, for example, differ by 3.
   */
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

  /**
   * config_count_p0, p1, p3, p4, p5 and p6 occupy 0x7f0901b4 to 0x7f0901b9 with no p2. Index
   * arithmetic therefore shifts: p1 + 1 = 0x7f0901b6, which is config_count_p3.
   */
  public static int config_count_gap = 0x7f0901b3;

  public static int config_count_p0 = 0x7f0901b4;

  public static int config_count_p1 = 0x7f0901b5;

  public static int config_count_p3 = 0x7f0901b6;

  public static int config_count_p4 = 0x7f0901b7;

  public static int config_count_p5 = 0x7f0901b8;

  public static int config_count_p6 = 0x7f0901b9;

  /**
   * config_delay_ follows the same p0, p1, p3 to p6 pattern from 0x7f0901ba to 0x7f0901bf.
   * config_delay_p0 is exactly six above config_count_p0, but that offset is only a fact of this
   * listing.
   */
  public static int config_delay_p0 = 0x7f0901ba;

  public static int config_delay_p1 = 0x7f0901bb;

  public static int config_delay_p3 = 0x7f0901bc;

  public static int config_delay_p4 = 0x7f0901bd;

  public static int config_delay_p5 = 0x7f0901be;

  public static int config_delay_p6 = 0x7f0901bf;

  public static int config_send = 0x7f0901c0;

  public static int config_send_live_room_push = 0x7f0901c1;

  /**
   * confirm_button (0x7f0901c2), btnConfirm (0x7f0900b3) and host_tv_confirm_btn (0x7f090419) are
   * separate fields. Code must use the exact one that matches the element it looks up.
   */
  public static int confirm_button = 0x7f0901c2;

  public static int container = 0x7f0901c3;

  public static int container_layout = 0x7f0901c4;

  public static int container_progress = 0x7f0901c5;

  public static int content = 0x7f0901c6;

  public static int contentPanel = 0x7f0901c7;

  /**
   * contentTv (0x7f0901c8), content_textview (0x7f0901cd) and content_tv (0x7f0901ce) are three
   * fields for near-identical names. The camel-case one sorts first because 'T' (0x54) is below
   * '_' (0x5f).
   */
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

  /**
   * controls_wrapper (0x7f0901d2) and wrapper_controls (2131302470) reverse the same two words yet
   * hold unrelated values.
   */
  public static int controls_wrapper = 0x7f0901d2;

  public static int coordinator = 0x7f0901d3;

  /**
   * cos is 0x7f0901d4 and sin is 2131302124. Trigonometric name pairs are not adjacent.
   */
  public static int cos = 0x7f0901d4;

  public static int count_down_tv = 0x7f0901d5;

  public static int counterclockwise = 0x7f0901d6;

  public static int cradle = 0x7f0901d7;

  public static int cslRoot = 0x7f0901d8;

  public static int custom = 0x7f0901d9;

  public static int customPanel = 0x7f0901da;

  public static int cut = 0x7f0901db;

  public static int date_picker_actions = 0x7f0901dc;

  /**
   * day (0x7f0901dd), host_day (0x7f090309) and host_label_day (0x7f090387) are three values
   * sharing a word.
   */
  public static int day = 0x7f0901dd;

  /**
   * debug (0x7f0901de) and main_debug (2131301463) are distinct, and neither relates numerically
   * to NO_DEBUG.
   */
  public static int debug = 0x7f0901de;

  /**
   * decelerate (0x7f0901df) and decelerateAndComplete (0x7f0901e0) are adjacent because one name
   * is a prefix of the other.
   */
  public static int decelerate = 0x7f0901df;

  public static int decelerateAndComplete = 0x7f0901e0;

  public static int decor_content_parent = 0x7f0901e1;

  public static int default_activity_button = 0x7f0901e2;

  /**
   * default_avatar_iv is 0x7f0901e3, and the next field, deltaRelative, is 0x7f0901ee. The ten
   * values in between are skipped.
   */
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

  /**
   * disjoint is 0x7f090200, seven above dialog_top_layout at 0x7f0901f9. The six values 0x7f0901fa
   * to 0x7f0901ff are skipped.
   */
  public static int disjoint = 0x7f090200;

  /**
   * diver_line (0x7f090201), divider (0x7f090202) and divider_line (0x7f090203) are three adjacent
   * but separate IDs.
   */
  public static int diver_line = 0x7f090201;

  public static int divider = 0x7f090202;

  public static int divider_line = 0x7f090203;

  public static int download_info_progress = 0x7f090204;

  /**
   * dragDown, dragEnd, dragLeft, dragRight, dragStart and dragUp take 0x7f090205 to 0x7f09020a in
   * alphabetical, not directional, order. Opposite directions are not neighbours: dragDown is
   * 0x7f090205 and dragUp is 0x7f09020a.
   */
  public static int dragDown = 0x7f090205;

  public static int dragEnd = 0x7f090206;

  public static int dragLeft = 0x7f090207;

  public static int dragRight = 0x7f090208;

  public static int dragStart = 0x7f090209;

  public static int dragUp = 0x7f09020a;

  public static int dropdown_menu = 0x7f09020b;

  /**
   * dynamic_tab_red_hint is 0x7f090214, nine above dropdown_menu at 0x7f09020b. It is unrelated to
   * host_tab_dynamic_red_hint_drawable (0x7f090406).
   */
  public static int dynamic_tab_red_hint = 0x7f090214;

  /**
   * easeIn (0x7f09021c) precedes easeInOut (0x7f09021d) because it is a prefix, and easeOut
   * (0x7f09021e) follows. easeIn is 0x7f09021c, seven above dynamic_tab_red_hint.
   */
  public static int easeIn = 0x7f09021c;

  public static int easeInOut = 0x7f09021d;

  public static int easeOut = 0x7f09021e;

  public static int edge = 0x7f09021f;

  public static int edit_input = 0x7f090220;

  public static int edit_query = 0x7f090221;

  public static int edit_text_id = 0x7f090222;

  public static int egg_view = 0x7f090224;

  public static int elastic = 0x7f090225;

  public static int embed = 0x7f090226;

  /**
   * empty_cl (0x7f090228) and no_empty_cl (2131301861) are distinct fields despite the shared
   * suffix.
   */
  public static int empty_cl = 0x7f090228;

  public static int empty_right_iv = 0x7f090229;

  public static int empty_view = 0x7f09022a;

  public static int enable_service_text = 0x7f09022b;

  /**
   * end is 0x7f09022c and start is 2131302152, which is 0x7f091708. endToStart (0x7f09022d) and
   * startToEnd (2131302154) are likewise far apart.
   */
  public static int end = 0x7f09022c;

  public static int endToStart = 0x7f09022d;

  public static int end_padder = 0x7f09022e;

  /**
   * The epoxy_ entries run contiguously from 0x7f090231 to 0x7f090235. 0x7f09022f and 0x7f090230
   * are skipped before the run.
   */
  public static int epoxy_model_group_child_container = 0x7f090231;

  public static int epoxy_recycler_view_child_initial_size_id = 0x7f090232;

  public static int epoxy_saved_view_style = 0x7f090233;

  public static int epoxy_touch_helper_selection_status = 0x7f090234;

  public static int epoxy_visibility_tracker = 0x7f090235;

  public static int error = 0x7f090236;

  public static int error_ll = 0x7f090237;

  public static int error_tv = 0x7f090238;

  /**
   * et_search (0x7f09023a) and host_et_search (0x7f090317) are distinct values.
   */
  public static int et_search = 0x7f09023a;

  public static int expand = 0x7f09023c;

  public static int expand_activities_button = 0x7f09023d;

  public static int expanded_menu = 0x7f09023e;

  public static int expression_selector = 0x7f09023f;

  public static int face_custom_line = 0x7f090240;

  public static int face_liveness_guide_bottombar = 0x7f090241;

  public static int face_liveness_title_bar = 0x7f090242;

  public static int fade = 0x7f090243;

  /**
   * fill is 0x7f09024a, seven above fade at 0x7f090243. The six values 0x7f090244 to 0x7f090249
   * are skipped.
   */
  public static int fill = 0x7f09024a;

  public static int filled = 0x7f09024e;

  public static int filter_container = 0x7f09024f;

  /**
   * fitCenter, fitEnd and fitStart are 0x7f090250 to 0x7f090252, and fitXY is 0x7f090254.
   * 0x7f090253 is skipped, so the four fit names are not one contiguous block.
   */
  public static int fitCenter = 0x7f090250;

  public static int fitEnd = 0x7f090251;

  public static int fitStart = 0x7f090252;

  public static int fitXY = 0x7f090254;

  /**
   * fit_center_inside (0x7f090255) differs from center_inside (0x7f0900dc) and centerInside
   * (0x7f0900d9). Three spellings give three IDs.
   */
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

  public static int forever = 0x7f090265;

  /**
   * fragment_container (0x7f090266) and fragment_container_view_tag (0x7f090267) are adjacent but
   * separate. Reading one in place of the other is not caught by the compiler.
   */
  public static int fragment_container = 0x7f090266;

  public static int fragment_container_view_tag = 0x7f090267;

  public static int fragment_full = 0x7f090268;

  public static int fragment_play = 0x7f090269;

  /**
   * The framework_ entries run without a gap from 0x7f09026a to 0x7f090290. It is one of the
   * longer contiguous stretches in the hex part.
   */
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
   * framework_tag_first, framework_tag_isrecycle, framework_tag_second and framework_tag_third are
   * 0x7f090284 to 0x7f090287 in alphabetical order. "first" and "second" are therefore not
   * adjacent, and adding one to first gives isrecycle.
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

  /**
   * framework_view_holder, framework_view_holder_data and framework_view_holder_position are
   * consecutive (0x7f09028e to 0x7f090290). The unsuffixed name sorts first.
   */
  public static int framework_view_holder = 0x7f09028e;

  public static int framework_view_holder_data = 0x7f09028f;

  public static int framework_view_holder_position = 0x7f090290;

  /**
   * 0x7f090291 is skipped before fsm_mgp_container_timeout.
   */
  public static int fsm_mgp_container_timeout = 0x7f090292;

  public static int fsm_mgp_game_loading_progress = 0x7f090293;

  public static int fsm_mgp_game_running_only_test = 0x7f090294;

  public static int fsm_mgp_tv_continue_wait = 0x7f090295;

  public static int fsm_mgp_tv_timeout_reload = 0x7f090296;

  public static int fsm_mgp_tv_timeout_tip = 0x7f090297;

  public static int fullscreen_header = 0x7f090298;

  /**
   * game_seat_view_1 to game_seat_view_9 are contiguous from 0x7f090299 to 0x7f0902a1. Here
   * game_seat_view_1 + (n − 1) does yield seat n, but only because no two-digit seat exists to
   * break string order.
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

  /**
   * 0x7f0902a5 is skipped between giftClickDelegate and gift_count_tv.
   */
  public static int gift_count_tv = 0x7f0902a6;

  public static int gift_dialog_root_view = 0x7f0902a7;

  public static int gift_iv = 0x7f0902a9;

  /**
   * gone is 0x7f0902ae, invisible is 0x7f090492, and visible is 2131302454. These are three
   * unrelated ints, not the platform visibility constants.
   */
  public static int gone = 0x7f0902ae;

  public static int gridview = 0x7f0902b1;

  public static int group_divider = 0x7f0902b2;

  public static int group_item = 0x7f0902b3;

  /**
   * guideHand (0x7f0902b6) and guideHandStart (0x7f0902b7) are adjacent. guide_line (0x7f0902b8)
   * and guideline (0x7f0902bb) differ only by an underscore and are three apart.
   */
  public static int guideHand = 0x7f0902b6;

  public static int guideHandStart = 0x7f0902b7;

  public static int guide_line = 0x7f0902b8;

  public static int guideline = 0x7f0902bb;

  /**
   * hardware is 0x7f0902bc and software is 2131302136. They are not neighbours.
   */
  public static int hardware = 0x7f0902bc;

  public static int header_title = 0x7f0902bd;

  public static int hide_ime_id = 0x7f0902be;

  public static int high = 0x7f0902c0;

  public static int hms_message_text = 0x7f0902c1;

  public static int hms_progress_bar = 0x7f0902c2;

  public static int hms_progress_text = 0x7f0902c3;

  public static int home = 0x7f0902c4;

  /**
   * honorRequest (0x7f0902c6) and ignoreRequest (0x7f090479) share a suffix but nothing else.
   */
  public static int honorRequest = 0x7f0902c6;

  public static int horizontal_center = 0x7f0902c7;

  public static int horizontal_guide_line = 0x7f0902c8;

  public static int horizontal_line = 0x7f0902c9;

  public static int horizontal_line_inner = 0x7f0902ca;

  /**
   * host_accessibility_mode_radio_tabs (0x7f0902cb) and host_accessibility_mode_rg_tabs
   * (0x7f0902cc) are adjacent but distinct. rg_tabs without the prefix is yet another field
   * further down.
   */
  public static int host_accessibility_mode_radio_tabs = 0x7f0902cb;

  public static int host_accessibility_mode_rg_tabs = 0x7f0902cc;

  public static int host_accessibility_mode_tab_home_page = 0x7f0902cd;

  public static int host_accessibility_mode_tab_import = 0x7f0902ce;

  public static int host_accessibility_mode_tab_mine = 0x7f0902cf;

  public static int host_accessibility_mode_tab_subscribe = 0x7f0902d0;

  public static int host_accessibility_mode_tab_view = 0x7f0902d1;

  public static int host_act_stub = 0x7f0902d2;

  public static int host_action_btn_style = 0x7f0902d3;

  public static int host_ad_back = 0x7f0902d4;

    /**
     * From here declarations are written "static public" instead of "public static". Modifier
     * order has no effect in Java, so these fields behave exactly like those above.
     */
    static public int host_ad_hybird_lay = 0x7f0902d5;
    /**
     * The host_ run from 0x7f0902d5 is contiguous up to host_sb_progress at 0x7f0903d8. 0x7f0903d9
     * is skipped, and the run resumes at host_scroll_view.
     */
    static public int host_ad_img_tag = 0x7f0902d6;
    static public int host_ad_layout_viewstub = 0x7f0902d7;
    static public int host_ad_loading_lay = 0x7f0902d8;
    static public int host_ad_video_end_icon = 0x7f0902d9;
    static public int host_ad_video_end_lay = 0x7f0902da;
    static public int host_ad_video_end_time = 0x7f0902db;
    static public int host_ad_video_end_title = 0x7f0902dc;
    static public int host_ad_video_loading = 0x7f0902dd;
    static public int host_ad_video_play_state = 0x7f0902de;
    static public int host_ad_video_seek_bar = 0x7f0902df;
    static public int host_ad_video_start_time = 0x7f0902e0;
    static public int host_ad_video_top_lay = 0x7f0902e1;
    static public int host_ad_video_volumn = 0x7f0902e2;
    /**
     * host_app_push_close through host_app_push_title occupy 0x7f0902e3 to 0x7f0902e8 in
     * alphabetical order.
     */
    static public int host_app_push_close = 0x7f0902e3;
    static public int host_app_push_countdown = 0x7f0902e4;
    static public int host_app_push_heart = 0x7f0902e5;
    static public int host_app_push_live_to_room_layout = 0x7f0902e6;
    static public int host_app_push_qs = 0x7f0902e7;
    static public int host_app_push_title = 0x7f0902e8;
    static public int host_badge_view_layout = 0x7f0902e9;
    static public int host_baidu_ad_media_view = 0x7f0902ea;
    static public int host_banner_img = 0x7f0902eb;
    static public int host_bg_dim = 0x7f0902ec;
    /**
     * host_border (0x7f0902ed) and host_border1 (0x7f0902ee) are different fields one apart.
     * btn_border and framework_border are two more separate values.
     */
    static public int host_border = 0x7f0902ed;
    static public int host_border1 = 0x7f0902ee;
    static public int host_bottom_hot_lay = 0x7f0902ef;
    static public int host_bottom_tab_hot_stub = 0x7f0902f0;
    static public int host_broadside_ad = 0x7f0902f1;
    static public int host_btn_agree = 0x7f0902f2;
    static public int host_btn_know = 0x7f0902f3;
    static public int host_btn_preview = 0x7f0902f4;
    static public int host_btn_select_bucket = 0x7f0902f5;
    static public int host_btn_set = 0x7f0902f6;
    static public int host_btn_top = 0x7f0902f7;
    static public int host_buried_points = 0x7f0902f8;
    /**
     * host_cancel (0x7f0902f9) and host_cancle_share_and_dismiss (0x7f0902fa) are spelled
     * differently and are separate fields. Searching for one spelling will not find the other.
     */
    static public int host_cancel = 0x7f0902f9;
    static public int host_cancle_share_and_dismiss = 0x7f0902fa;
    static public int host_card_cover = 0x7f0902fb;
    static public int host_card_edit_title = 0x7f0902fc;
    static public int host_category_ad_index_flag = 0x7f0902fd;
    static public int host_child_honor_view_stub = 0x7f0902fe;
    static public int host_clear_edit_text_view = 0x7f0902ff;
    static public int host_click_down_up_xy = 0x7f090300;
    static public int host_close = 0x7f090301;
    static public int host_container = 0x7f090302;
    static public int host_content_tv = 0x7f090303;
    static public int host_cover_view = 0x7f090304;
    static public int host_csj_ad_media_view = 0x7f090305;
    static public int host_csl_share_reward = 0x7f090306;
    static public int host_csl_share_unlock = 0x7f090307;
    static public int host_cur_resource_tag = 0x7f090308;
    /**
     * host_day (0x7f090309), host_hour, host_min, host_month, host_second and host_year are spread
     * through the host_ run. The parallel host_label_ entries take their own contiguous block.
     */
    static public int host_day = 0x7f090309;
    static public int host_dialog_update_cancel_iv = 0x7f09030a;
    static public int host_dialog_update_rl = 0x7f09030b;
    static public int host_diffuse_view = 0x7f09030c;
    static public int host_dismiss = 0x7f09030d;
    static public int host_divider = 0x7f09030e;
    static public int host_divider1 = 0x7f09030f;
    static public int host_divider_line = 0x7f090310;
    static public int host_divider_podcast = 0x7f090311;
    static public int host_divider_share = 0x7f090312;
    /**
     * host_edit_text_count (0x7f090313) and host_tv_input_count (0x7f090432) are separate fields.
     */
    static public int host_edit_text_count = 0x7f090313;
    static public int host_emotion_edit_panel = 0x7f090314;
    static public int host_emotion_pkg_tab = 0x7f090315;
    static public int host_emotion_view_pager = 0x7f090316;
    static public int host_et_search = 0x7f090317;
    static public int host_et_verification_code = 0x7f090318;
    static public int host_expression_component = 0x7f090319;
    static public int host_expression_component_custom = 0x7f09031a;
    static public int host_expression_content = 0x7f09031b;
    static public int host_find_red_text = 0x7f09031c;
    static public int host_firework_button_tag = 0x7f09031d;
    static public int host_fixResourceImg = 0x7f09031e;
    static public int host_fl_content = 0x7f09031f;
    static public int host_fl_earn = 0x7f090320;
    static public int host_fl_head = 0x7f090321;
    static public int host_fl_poster_group = 0x7f090322;
    static public int host_fl_red_dot_friend = 0x7f090323;
    static public int host_fl_red_dot_message = 0x7f090324;
    static public int host_fl_share = 0x7f090325;
    static public int host_fl_share_panel = 0x7f090326;
    static public int host_floating_iv_close = 0x7f090327;
    static public int host_floating_iv_play = 0x7f090328;
    static public int host_floating_view_cover = 0x7f090329;
    static public int host_floating_view_wave = 0x7f09032a;
    static public int host_gdt_ad_media_view = 0x7f09032b;
    static public int host_grid_collected_emotion = 0x7f09032c;
    static public int host_gridview = 0x7f09032d;
    static public int host_group_share_corner = 0x7f09032e;
    static public int host_guide_line = 0x7f09032f;
    static public int host_guide_space = 0x7f090330;
    static public int host_h5_custom_header = 0x7f090331;
    static public int host_home_bottom_ad = 0x7f090332;
    static public int host_home_login_hint_view = 0x7f090333;
    static public int host_hour = 0x7f090334;
    static public int host_hybrid = 0x7f090335;
    /**
     * The four host_id_live_stickynavlayout_ entries (0x7f090336 to 0x7f090339) and the non-live
     * host_id_stickynavlayout_ entries (0x7f090341 to 0x7f090345) do not share values.
     * live_stickynavlayout_ further down is a third family.
     */
    static public int host_id_live_stickynavlayout_indicator = 0x7f090336;
    static public int host_id_live_stickynavlayout_innerscrollview = 0x7f090337;
    static public int host_id_live_stickynavlayout_topview = 0x7f090338;
    static public int host_id_live_stickynavlayout_viewpager = 0x7f090339;
    static public int host_id_recommend_feed_track_cache = 0x7f09033a;
    static public int host_id_recommend_show_tag_cache = 0x7f09033b;
    static public int host_id_recommend_show_tag_content = 0x7f09033c;
    static public int host_id_recommend_show_tag_list = 0x7f09033d;
    static public int host_id_recommend_show_tag_theme = 0x7f09033e;
    static public int host_id_recommend_show_tag_tv = 0x7f09033f;
    static public int host_id_show_tag_cache_data = 0x7f090340;
    static public int host_id_stickynavlayout_content = 0x7f090341;
    static public int host_id_stickynavlayout_indicator = 0x7f090342;
    static public int host_id_stickynavlayout_innerscrollview = 0x7f090343;
    static public int host_id_stickynavlayout_top_ad_content = 0x7f090344;
    static public int host_id_stickynavlayout_topview = 0x7f090345;
    static public int host_image_select_camera = 0x7f090346;
    static public int host_image_select_more = 0x7f090347;
    static public int host_image_shower_download_iv = 0x7f090348;
    static public int host_image_shower_indicator_tv = 0x7f090349;
    static public int host_image_shower_vp = 0x7f09034a;
    static public int host_img_select_item = 0x7f09034b;
    static public int host_immersion_navigation_bar_view = 0x7f09034c;
    static public int host_immersion_status_bar_view = 0x7f09034d;
    static public int host_indicator_dot = 0x7f09034e;
    static public int host_input_parent = 0x7f09034f;
    static public int host_is_dark = 0x7f090350;
    /**
     * host_iv (0x7f090351) is a field in its own right, not a prefix group. host_iv_ai follows at
     * 0x7f090352.
     */
    static public int host_iv = 0x7f090351;
    static public int host_iv_ai = 0x7f090352;
    static public int host_iv_arrow = 0x7f090353;
    /**
     * The six host_iv_arrow_ position variants fill 0x7f090354 to 0x7f090359 in alphabetical
     * order, so bottom_center and top_center are at opposite ends.
     */
    static public int host_iv_arrow_bottom_center = 0x7f090354;
    static public int host_iv_arrow_left_bottom_bottom = 0x7f090355;
    static public int host_iv_arrow_left_top_top = 0x7f090356;
    static public int host_iv_arrow_right_bottom_bottom = 0x7f090357;
    static public int host_iv_arrow_right_top_top = 0x7f090358;
    static public int host_iv_arrow_top_center = 0x7f090359;
    static public int host_iv_avatar = 0x7f09035a;
    static public int host_iv_back = 0x7f09035b;
    static public int host_iv_card_tag = 0x7f09035c;
    static public int host_iv_close = 0x7f09035d;
    static public int host_iv_cover_top = 0x7f09035e;
    static public int host_iv_custom_bg = 0x7f09035f;
    static public int host_iv_defect = 0x7f090360;
    static public int host_iv_delete_record = 0x7f090361;
    static public int host_iv_down = 0x7f090362;
    static public int host_iv_excitation = 0x7f090363;
    static public int host_iv_feedback = 0x7f090364;
    static public int host_iv_guide = 0x7f090365;
    static public int host_iv_hate = 0x7f090366;
    static public int host_iv_honor_bg = 0x7f090367;
    static public int host_iv_icon = 0x7f090368;
    static public int host_iv_img = 0x7f090369;
    static public int host_iv_left_cover = 0x7f09036a;
    static public int host_iv_left_wave = 0x7f09036b;
    static public int host_iv_like = 0x7f09036c;
    static public int host_iv_live_decorate = 0x7f09036d;
    static public int host_iv_loading = 0x7f09036e;
    static public int host_iv_lottie_ai = 0x7f09036f;
    static public int host_iv_lottie_like = 0x7f090370;
    static public int host_iv_more_share = 0x7f090371;
    static public int host_iv_pic = 0x7f090372;
    static public int host_iv_poster_cover = 0x7f090373;
    static public int host_iv_poster_cover_blur = 0x7f090374;
    static public int host_iv_que_crop = 0x7f090375;
    static public int host_iv_red_dot_message = 0x7f090376;
    static public int host_iv_right_cover = 0x7f090377;
    static public int host_iv_right_wave = 0x7f090378;
    static public int host_iv_rotate = 0x7f090379;
    static public int host_iv_save_record = 0x7f09037a;
    static public int host_iv_screenshot = 0x7f09037b;
    static public int host_iv_share = 0x7f09037c;
    static public int host_iv_switch_sound_effect_loading = 0x7f09037d;
    static public int host_iv_switch_sound_effect_status = 0x7f09037e;
    static public int host_iv_tabs_bg = 0x7f09037f;
    static public int host_iv_tip_crop = 0x7f090380;
    static public int host_iv_up = 0x7f090381;
    static public int host_iv_verification_code = 0x7f090382;
    static public int host_keyboard_base_bottom = 0x7f090383;
    static public int host_keyboard_base_input_layout = 0x7f090384;
    static public int host_keyboard_base_split = 0x7f090385;
    static public int host_keyboard_layout_id = 0x7f090386;
    /**
     * host_label_day, _hour, _min, _month, _second and _year run from 0x7f090387 to 0x7f09038c.
     * Alphabetical order puts min before month, so this block is not in calendar order.
     */
    static public int host_label_day = 0x7f090387;
    static public int host_label_hour = 0x7f090388;
    static public int host_label_min = 0x7f090389;
    static public int host_label_month = 0x7f09038a;
    static public int host_label_second = 0x7f09038b;
    static public int host_label_year = 0x7f09038c;
    static public int host_layout_btn = 0x7f09038d;
    static public int host_layout_container = 0x7f09038e;
    static public int host_layout_hate = 0x7f09038f;
    static public int host_layout_like = 0x7f090390;
    static public int host_list_view = 0x7f090391;
    static public int host_listview1 = 0x7f090392;
    /**
     * host_live_push_1v1_user_layout (0x7f090393) sorts first because '1' (0x31) is below every
     * letter.
     */
    static public int host_live_push_1v1_user_layout = 0x7f090393;
    static public int host_live_push_anchor_avatar = 0x7f090394;
    static public int host_live_push_anchor_nick = 0x7f090395;
    static public int host_live_push_my_avatar = 0x7f090396;
    static public int host_live_push_my_nick = 0x7f090397;
    static public int host_live_push_title = 0x7f090398;
    static public int host_live_push_title_layout = 0x7f090399;
    static public int host_ll_cover = 0x7f09039a;
    static public int host_ll_crop = 0x7f09039b;
    static public int host_ll_iting_back_bg = 0x7f09039c;
    static public int host_ll_share_panel = 0x7f09039d;
    static public int host_load_success = 0x7f09039e;
    static public int host_loading_view_progress_layout = 0x7f09039f;
    static public int host_loading_view_progress_tv = 0x7f0903a0;
    static public int host_loading_view_progress_xmlottieview = 0x7f0903a1;
    static public int host_lock_screen = 0x7f0903a2;
    static public int host_lottie_like = 0x7f0903a3;
    static public int host_lottie_video_share = 0x7f0903a4;
    static public int host_lrci_center_cover = 0x7f0903a5;
    static public int host_lv_content_base_dialog = 0x7f0903a6;
    static public int host_main_root_lay = 0x7f0903a7;
    static public int host_message = 0x7f0903a8;
    static public int host_min = 0x7f0903a9;
    static public int host_mine_list_item_tag = 0x7f0903aa;
    static public int host_mine_tip_bottom = 0x7f0903ab;
    static public int host_mine_tip_close_iv = 0x7f0903ac;
    static public int host_mine_tip_line = 0x7f0903ad;
    static public int host_mine_tip_round = 0x7f0903ae;
    static public int host_mine_tip_top = 0x7f0903af;
    static public int host_mine_tip_tv = 0x7f0903b0;
    static public int host_mine_tip_vs = 0x7f0903b1;
    static public int host_month = 0x7f0903b2;
    static public int host_my_listen_tab_reddot = 0x7f0903b3;
    static public int host_nine_grid_gif_display_animation_end_id = 0x7f0903b4;
    static public int host_nine_grid_layout_time_id = 0x7f0903b5;
    static public int host_no_net_iv = 0x7f0903b6;
    static public int host_notity_pop_data = 0x7f0903b7;
    static public int host_ok = 0x7f0903b8;
    static public int host_pager_image = 0x7f0903b9;
    static public int host_panel_container = 0x7f0903ba;
    static public int host_pb_loading = 0x7f0903bb;
    static public int host_play_page_ad_unlock_vip = 0x7f0903bc;
    static public int host_podcast_cancel = 0x7f0903bd;
    static public int host_popup_container = 0x7f0903be;
    static public int host_poster_loading = 0x7f0903bf;
    static public int host_privacy_fade_bottom = 0x7f0903c0;
    /**
     * host_progress (0x7f0903c1), host_progress_bar (0x7f0903c2) and host_progressbar (0x7f0903c5)
     * are distinct. The last two differ only by an underscore.
     */
    static public int host_progress = 0x7f0903c1;
    static public int host_progress_bar = 0x7f0903c2;
    static public int host_progress_hint = 0x7f0903c3;
    static public int host_progress_message = 0x7f0903c4;
    static public int host_progressbar = 0x7f0903c5;
    static public int host_recommend_focus_id_is_new_recommend = 0x7f0903c6;
    static public int host_record_hint = 0x7f0903c7;
    static public int host_red_dot = 0x7f0903c8;
    static public int host_red_dot_view_layout = 0x7f0903c9;
    static public int host_refresh_loading = 0x7f0903ca;
    static public int host_reward_video_ad_auto_click_tag = 0x7f0903cb;
    static public int host_rl_bg_preview = 0x7f0903cc;
    static public int host_rl_crop = 0x7f0903cd;
    static public int host_rl_root = 0x7f0903ce;
    static public int host_rl_screenshot = 0x7f0903cf;
    static public int host_rl_title = 0x7f0903d0;
    static public int host_rl_top_bar = 0x7f0903d1;
    static public int host_root_layout = 0x7f0903d2;
    static public int host_rv_family_member = 0x7f0903d3;
    static public int host_rv_permissions = 0x7f0903d4;
    static public int host_rv_poster = 0x7f0903d5;
    static public int host_safe_area = 0x7f0903d6;
    static public int host_save_btn = 0x7f0903d7;
    /**
     * host_sb_progress is 0x7f0903d8, the last value before the single skip in the host_ run.
     */
    static public int host_sb_progress = 0x7f0903d8;
    /**
     * host_scroll_view is 0x7f0903da. 0x7f0903d9 is skipped, so from here host_ values sit one
     * higher than a gap-free count from 0x7f0902d5 would give.
     */
    static public int host_scroll_view = 0x7f0903da;
    static public int host_sdk_skip_view = 0x7f0903db;
    static public int host_search_block = 0x7f0903dc;
    static public int host_second = 0x7f0903dd;
    static public int host_selected_tag = 0x7f0903de;
    /**
     * The host_share_ entries continue contiguously from 0x7f0903df to 0x7f0903f9, in alphabetical
     * order.
     */
    static public int host_share_ad_cover = 0x7f0903df;
    static public int host_share_ad_mark = 0x7f0903e0;
    static public int host_share_ad_sub_cover = 0x7f0903e1;
    static public int host_share_banner_img = 0x7f0903e2;
    static public int host_share_bottom_gv = 0x7f0903e3;
    static public int host_share_card = 0x7f0903e4;
    static public int host_share_check_tv = 0x7f0903e5;
    static public int host_share_grid = 0x7f0903e6;
    static public int host_share_grid_parent = 0x7f0903e7;
    static public int host_share_hsv = 0x7f0903e8;
    static public int host_share_login = 0x7f0903e9;
    static public int host_share_outside = 0x7f0903ea;
    static public int host_share_rv_more = 0x7f0903eb;
    static public int host_share_source_cover = 0x7f0903ec;
    static public int host_share_source_intro = 0x7f0903ed;
    static public int host_share_source_title = 0x7f0903ee;
    static public int host_share_subtitle_tv = 0x7f0903ef;
    static public int host_share_tips = 0x7f0903f0;
    static public int host_share_title = 0x7f0903f1;
    static public int host_share_title_no_line = 0x7f0903f2;
    static public int host_share_top_grid = 0x7f0903f3;
    static public int host_share_top_gv = 0x7f0903f4;
    static public int host_share_top_line = 0x7f0903f5;
    static public int host_share_vip_content = 0x7f0903f6;
    static public int host_share_vip_gift = 0x7f0903f7;
    static public int host_share_vip_rule = 0x7f0903f8;
    static public int host_share_vip_title = 0x7f0903f9;
    static public int host_sharebanner_switch_viewstub = 0x7f0903fa;
    static public int host_skip_layout = 0x7f0903fb;
    static public int host_sl_dialog = 0x7f0903fc;
    static public int host_slide_guide_img_1 = 0x7f0903fd;
    static public int host_slide_guide_img_2 = 0x7f0903fe;
    static public int host_slide_text = 0x7f0903ff;
    static public int host_source_info_group = 0x7f090400;
    static public int host_space = 0x7f090401;
    static public int host_splash_ad_hint_goto_other_app_view = 0x7f090402;
    static public int host_sv = 0x7f090403;
    static public int host_tab_bg_lay = 0x7f090404;
    static public int host_tab_dynamic_drawable = 0x7f090405;
    static public int host_tab_dynamic_red_hint_drawable = 0x7f090406;
    static public int host_third_login_root_layout = 0x7f090407;
    static public int host_time_tv = 0x7f090408;
    static public int host_timepicker = 0x7f090409;
    /**
     * host_title, host_title_bar, host_title_bar_1, host_title_tv and host_titlebar are 0x7f09040a
     * to 0x7f09040e. host_title_bar and host_titlebar differ only by an underscore and are three
     * apart.
     */
    static public int host_title = 0x7f09040a;
    static public int host_title_bar = 0x7f09040b;
    static public int host_title_bar_1 = 0x7f09040c;
    static public int host_title_tv = 0x7f09040d;
    static public int host_titlebar = 0x7f09040e;
    static public int host_top_video = 0x7f09040f;
    static public int host_topic_btn_record = 0x7f090410;
    static public int host_topic_record_time = 0x7f090411;
    static public int host_tv_affirm = 0x7f090412;
    static public int host_tv_album_title = 0x7f090413;
    static public int host_tv_base_mode_tips = 0x7f090414;
    static public int host_tv_browse_origin = 0x7f090415;
    /**
     * host_tv_cancel (0x7f090416) and host_tv_cancel_btn (0x7f090417) are adjacent but separate.
     */
    static public int host_tv_cancel = 0x7f090416;
    static public int host_tv_cancel_btn = 0x7f090417;
    static public int host_tv_change_verification_code = 0x7f090418;
    static public int host_tv_confirm_btn = 0x7f090419;
    static public int host_tv_content = 0x7f09041a;
    static public int host_tv_content_1 = 0x7f09041b;
    static public int host_tv_content_inner = 0x7f09041c;
    static public int host_tv_custom_title = 0x7f09041d;
    static public int host_tv_defect = 0x7f09041e;
    static public int host_tv_delete = 0x7f09041f;
    static public int host_tv_dialog_des = 0x7f090420;
    static public int host_tv_dialog_ok = 0x7f090421;
    static public int host_tv_dialog_title = 0x7f090422;
    static public int host_tv_disagree = 0x7f090423;
    static public int host_tv_disagree_to_base_mode = 0x7f090424;
    static public int host_tv_duration = 0x7f090425;
    static public int host_tv_edit_dialog = 0x7f090426;
    static public int host_tv_enhance_content = 0x7f090427;
    static public int host_tv_enhance_value = 0x7f090428;
    static public int host_tv_exit_app = 0x7f090429;
    static public int host_tv_explanation = 0x7f09042a;
    static public int host_tv_extra = 0x7f09042b;
    static public int host_tv_feedback = 0x7f09042c;
    static public int host_tv_finish = 0x7f09042d;
    static public int host_tv_guide_content = 0x7f09042e;
    static public int host_tv_guide_ensure = 0x7f09042f;
    static public int host_tv_guide_title = 0x7f090430;
    static public int host_tv_hate_count = 0x7f090431;
    static public int host_tv_input_count = 0x7f090432;
    static public int host_tv_ip = 0x7f090433;
    static public int host_tv_know = 0x7f090434;
    static public int host_tv_last_share = 0x7f090435;
    static public int host_tv_like_count = 0x7f090436;
    static public int host_tv_more_share = 0x7f090437;
    static public int host_tv_num_selected = 0x7f090438;
    static public int host_tv_ok = 0x7f090439;
    static public int host_tv_open_btn = 0x7f09043a;
    static public int host_tv_poster_title = 0x7f09043b;
    static public int host_tv_progress = 0x7f09043c;
    static public int host_tv_receive = 0x7f09043d;
    static public int host_tv_receive_status = 0x7f09043e;
    static public int host_tv_recommend_share = 0x7f09043f;
    static public int host_tv_red_dot_message = 0x7f090440;
    static public int host_tv_reply = 0x7f090441;
    static public int host_tv_reset = 0x7f090442;
    static public int host_tv_rule = 0x7f090443;
    static public int host_tv_save = 0x7f090444;
    static public int host_tv_share = 0x7f090445;
    static public int host_tv_share_anchor_title = 0x7f090446;
    static public int host_tv_share_reward_title = 0x7f090447;
    static public int host_tv_share_unlock_content = 0x7f090448;
    static public int host_tv_share_unlock_hint = 0x7f090449;
    static public int host_tv_title = 0x7f09044a;
    static public int host_tv_title_extra = 0x7f09044b;
    static public int host_tv_to_honor = 0x7f09044c;
    static public int host_tv_update_later = 0x7f09044d;
    static public int host_tv_user_name = 0x7f09044e;
    static public int host_ucrop = 0x7f09044f;
    static public int host_update_confirm_tv = 0x7f090450;
    static public int host_update_msg_tv = 0x7f090451;
    static public int host_v_action = 0x7f090452;
    static public int host_v_container = 0x7f090453;
    static public int host_v_divider = 0x7f090454;
    static public int host_v_guide_bg_bottom = 0x7f090455;
    static public int host_v_like = 0x7f090456;
    static public int host_v_shadow = 0x7f090457;
    static public int host_v_stub = 0x7f090458;
    static public int host_v_tabs_bg = 0x7f090459;
    static public int host_v_top_bg = 0x7f09045a;
    static public int host_vg_fragment_container = 0x7f09045b;
    static public int host_video_ad_view = 0x7f09045c;
    static public int host_video_item_layout = 0x7f09045d;
    static public int host_video_item_view_layout = 0x7f09045e;
    static public int host_video_play_retry = 0x7f09045f;
    static public int host_view_count_down = 0x7f090460;
    static public int host_viewpager = 0x7f090461;
    static public int host_vip_tab_top_bg = 0x7f090462;
    static public int host_vip_tab_viewage = 0x7f090463;
    /**
     * The host_vs_ entries run from 0x7f090464 to 0x7f090468.
     */
    static public int host_vs_family_member = 0x7f090464;
    static public int host_vs_guide = 0x7f090465;
    static public int host_vs_iting_return_btn = 0x7f090466;
    static public int host_vs_layout = 0x7f090467;
    static public int host_vs_mid = 0x7f090468;
    static public int host_weixin_group_icon = 0x7f090469;
    static public int host_wheel_option_view = 0x7f09046a;
    static public int host_xm_ad_media_view = 0x7f09046b;
    static public int host_xm_ad_media_view_vertical = 0x7f09046c;
    /**
     * host_year is 0x7f09046d, the end of the host_ run. From 0x7f0902d5 the run spans 409 numbers
     * with one skipped.
     */
    static public int host_year = 0x7f09046d;
    /**
     * hour (0x7f09046e) follows host_year directly. It is distinct from host_hour (0x7f090334) and
     * from livecomm_picker_hour further down.
     */
    static public int hour = 0x7f09046e;
    static public int hybrid_ad_top_toast = 0x7f09046f;
    static public int hybrid_ad_top_toast_icon = 0x7f090470;
    static public int hybrid_ad_top_toast_layout = 0x7f090471;
    static public int icon = 0x7f090472;
    static public int icon_group = 0x7f090473;
    /**
     * id_space is 0x7f090476, three above icon_group at 0x7f090473. 0x7f090474 and 0x7f090475 are
     * skipped, and 0x7f090477 is skipped again before ignore.
     */
    static public int id_space = 0x7f090476;
    static public int ignore = 0x7f090478;
    static public int ignoreRequest = 0x7f090479;
    static public int image = 0x7f09047a;
    static public int image_animation = 0x7f09047b;
    static public int image_animation_nod = 0x7f09047c;
    static public int image_animation_shake = 0x7f09047d;
    static public int image_no_content = 0x7f09047e;
    static public int image_view_crop = 0x7f09047f;
    static public int image_view_logo = 0x7f090480;
    static public int image_view_state_aspect_ratio = 0x7f090481;
    static public int image_view_state_rotate = 0x7f090482;
    static public int image_view_state_scale = 0x7f090483;
    /**
     * imgGift (0x7f090484) precedes img_action (0x7f090485) because 'G' (0x47) sorts below '_'
     * (0x5f).
     */
    static public int imgGift = 0x7f090484;
    static public int img_action = 0x7f090485;
    static public int img_audio = 0x7f090486;
    static public int img_bar_left = 0x7f090487;
    static public int img_close = 0x7f090488;
    static public int img_content = 0x7f090489;
    static public int img_error_ic = 0x7f09048a;
    static public int img_green_success = 0x7f09048b;
    static public int img_loading_close = 0x7f09048c;
    static public int img_megvii_shade = 0x7f09048d;
    static public int indeterminate = 0x7f09048e;
    static public int indicator = 0x7f09048f;
    static public int indicator_dot = 0x7f090490;
    static public int info = 0x7f090491;
    /**
     * invisible is 0x7f090492. It and gone (0x7f0902ae) and visible (2131302454) are plain ints
     * with no numeric relationship.
     */
    static public int invisible = 0x7f090492;
    static public int inward = 0x7f090493;
    static public int irregular = 0x7f090494;
    static public int italic = 0x7f090495;
    static public int item_touch_helper_previous_elevation = 0x7f090496;
    /**
     * ivBack (0x7f090497) and ivPosterCover (0x7f090498) come before iv_app_icon (0x7f09049a)
     * because capitals sort below the underscore. 0x7f090499 is skipped.
     */
    static public int ivBack = 0x7f090497;
    static public int ivPosterCover = 0x7f090498;
    static public int iv_app_icon = 0x7f09049a;
    /**
     * iv_avatar at 0x7f09049c is the last value written in hex. 0x7f09049b is skipped before it.
     */
    static public int iv_avatar = 0x7f09049c;

    /**
     * From here values are written in decimal. 2131297437 is 0x7f09049d, one above iv_avatar, so
     * the numbering continues unchanged. To compare with a hex ID, subtract 2131296256
     * (0x7f090000): 2131297437 − 2131296256 = 1181 = 0x49d.
     */
    public static int iv_avatar_widget = 2131297437;
    public static int iv_bg_vertical = 2131297438;
    public static int iv_choose_pic = 2131297439;
    public static int iv_clear_search = 2131297440;
    /**
     * iv_cover is 2131297442, two above iv_clear_search, so 2131297441 is skipped.
     */
    public static int iv_cover = 2131297442;
    public static int iv_face_liveness_image = 2131297443;
    public static int iv_face_powerby = 2131297444;
    /**
     * 2131297445 is skipped before iv_icon. iv_icon and host_iv_icon (0x7f090368) are separate
     * values.
     */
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
    /**
     * jumpToEnd (2131297457, 0x7f0904b1) and jumpToStart (2131297458) form an adjacent pair, as
     * animateToEnd and animateToStart did at 0x7f090080.
     */
    public static int jumpToEnd = 2131297457;
    public static int jumpToStart = 2131297458;
    public static int key_for_view_ubt_properties = 2131297459;
    public static int key_for_view_ubt_properties_is_visible = 2131297460;
    public static int key_for_view_ubt_properties_test = 2131297461;
    public static int key_for_view_ubt_traceid = 2131297462;
    public static int keyboard_more = 2131297463;
    /**
     * labeled is 2131297469, six above keyboard_more at 2131297463. The five values in between are
     * skipped. unlabeled is a separate field much further down.
     */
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
     * left is 2131297483 (0x7f0904cb). It is unrelated to Left (0x7f090020), LEFT_ONLY, LEFT_RIGHT
     * and leftBtn, which follows at 2131297484.
     */
    public static int left = 2131297483;
    public static int leftBtn = 2131297484;
    public static int leftToRight = 2131297485;
    /**
     * left_fill and left_fit (2131297488 and 2131297489) follow after three skipped values, just
     * as bottom_fill and bottom_fit were adjacent.
     */
    public static int left_fill = 2131297488;
    public static int left_fit = 2131297489;
    public static int legacy = 2131297495;
    /**
     * line, line1, line2 and line3 run 2131297496 to 2131297499, and line_2 is 2131297500. line2
     * and line_2 differ only by an underscore and hold different numbers.
     */
    public static int line = 2131297496;
    public static int line1 = 2131297497;
    public static int line2 = 2131297498;
    public static int line3 = 2131297499;
    public static int line_2 = 2131297500;
    public static int linear = 2131297502;
    public static int linear_wheel = 2131297503;
    public static int linearlayout_checkbox_hot_area = 2131297504;
    public static int linearlayout_checkbox_hot_area_credit = 2131297505;
    public static int listMode = 2131297506;
    public static int list_item = 2131297507;
    /**
     * listview is 2131297509, and 2131297508 is skipped. host_list_view, live_list_view and
     * live_listview are three more distinct values.
     */
    public static int listview = 2131297509;
    /**
     * liveBtnExit is 2131297538 (0x7f090502), twenty-nine above listview, so twenty-eight values
     * are skipped. The camel-case live names come before live_ names because 'B' (0x42) sorts
     * below '_' (0x5f).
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
     * The peldaRex entries, 2131297550 to 2131297556, sit between liveCommonTitle (2131297549) and
     * liveDetentionContent (2131297557). Value order holds here although name order does not.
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
    /**
     * liveLuckbagBigAnim (2131297560), liveLuckyBagIv (2131297561) and liveLucyBagCountDown
     * (2131297562) are spelled three different ways. Each spelling is its own field, and
     * 2131297559 is skipped before the first.
     */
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
     * zenmeRelCountDown (2131297571) and zenmeRelLayout (2131297572) follow liveUserHeadIcon in
     * value. As with ZenmeRelIv near the top, their position comes from the number, not the name.
     */
    public static int zenmeRelCountDown = 2131297571;
    public static int zenmeRelLayout = 2131297572;
    /**
     * live_MusicLv is 2131297647, seventy-five above zenmeRelLayout. The capital M (0x4d) also
     * places it before live_activity_tv (2131297649), since 'M' is below every lower-case letter.
     */
    public static int live_MusicLv = 2131297647;
    public static int live_activity_tv = 2131297649;
    public static int live_ad_promotion = 2131297650;
    public static int live_add_music_center = 2131297651;
    public static int live_album = 2131297658;
    public static int live_album_bottom_bg = 2131297659;
    public static int live_album_mask = 2131297662;
    public static int live_album_next = 2131297663;
    public static int live_album_root_view = 2131297664;
    public static int live_album_top_bg = 2131297665;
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
    /**
     * live_avatar, live_avatar_first, live_avatar_guide_line and the others are separate values.
     * 2131297715 and 2131297720 are skipped inside this group.
     */
    public static int live_avatar = 2131297714;
    public static int live_avatar_first = 2131297716;
    public static int live_avatar_guide_line = 2131297717;
    public static int live_avatar_image_view = 2131297718;
    public static int live_avatar_iv = 2131297719;
    public static int live_avatar_second = 2131297721;
    public static int live_avatar_third = 2131297722;
    /**
     * live_backIv (2131297725) precedes live_back_blur (2131297726) because 'I' (0x49) is below
     * '_'. live_back_iv (2131297728) is a different field from live_backIv.
     */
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
     * live_biz_Pia_ (capital P, from 2131297762) and live_biz_pia_ (from 2131297802) are separate
     * families. The upper-case one sorts ahead of live_biz_album_photo_vp (2131297765) because 'P'
     * is below 'a'.
     */
    public static int live_biz_Pia_filter_more_count_bar = 2131297762;
    public static int live_biz_Pia_filter_more_tag_bar = 2131297763;
    public static int live_biz_Pia_filter_more_words_bar = 2131297764;
    public static int live_biz_album_photo_vp = 2131297765;
    /**
     * live_biz_detail__home_name has a double underscore, which places it before
     * live_biz_detail_close (2131297771) because the second '_' (0x5f) is below 'c'.
     */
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
    /**
     * live_biz_pia_bgm_backward (2131297805) and live_biz_pia_bgm_forward (2131297806) are
     * adjacent here. Backward and Forward near the top of the class are not.
     */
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
    /**
     * live_biz_pia_filter_more_count_man and _man_et (2131297839, 2131297840) pair with _woman and
     * _woman_et (2131297841, 2131297842). The gap between each field and its _et twin is one.
     */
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
    /**
     * live_biz_pk_room_guest_score (2131297891) and live_biz_pk_room_home_score (2131297892) are
     * distinct from live_biz_roompk_myroom_score and _otherroom_score (2131297897, 2131297898).
     */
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
    /**
     * live_blood_progress_bar (2131297905) and blood_progress_bar (0x7f09009f) are separate IDs
     * despite the shared suffix.
     */
    public static int live_blood_progress_bar = 2131297905;
    public static int live_blood_progress_text = 2131297906;
    public static int live_bottom_banner = 2131297907;
    public static int live_bottom_banner_ll = 2131297908;
    /**
     * Values jump within the live_bottom_ group: live_bottom_divider is 2131297911 and
     * live_bottom_line is 2131297917, with five skipped.
     */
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
    public static int live_btn_close_create = 2131297940;
    /**
     * live_btn_close_room2 (2131297943) and live_btn_mini_room2 (2131297959) share the trailing 2,
     * which is part of the name only.
     */
    public static int live_btn_close_room2 = 2131297943;
    public static int live_btn_commit = 2131297945;
    public static int live_btn_compare_effect = 2131297946;
    public static int live_btn_create_new_notice = 2131297948;
    public static int live_btn_del_notice = 2131297949;
    public static int live_btn_empty_add_create_cover = 2131297950;
    public static int live_btn_get = 2131297952;
    public static int live_btn_goto_live = 2131297953;
    public static int live_btn_jump = 2131297955;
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
    public static int live_btn_reset_progress = 2131297976;
    public static int live_btn_right = 2131297977;
    /**
     * live_btn_room_close_clear_ff, _ic, _ll and _tv run from 2131297978 to 2131297981. They are
     * four separate fields for one name stem.
     */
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
     * live_buy_tv is 2131298027, fourteen above live_bullet_template_empty_title (2131298013), so
     * thirteen values are skipped.
     */
    public static int live_buy_tv = 2131298027;
    public static int live_cancel = 2131298028;
    /**
     * live_card_gap_1 and live_card_gap_2 are adjacent (2131298030, 2131298031), so gap_1 + 1
     * gives gap_2 here.
     */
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
    /**
     * The live_chat_msg_ entries run from 2131298060 to 2131298077. Entries with shorter names
     * sort ahead of their extensions, for example live_chat_msg_content before
     * live_chat_msg_content_ext.
     */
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
    /**
     * live_choose_album_title is 2131298091. The next field starts at 2131298093, so 2131298092 is
     * skipped.
     */
    public static int live_choose_album_title = 2131298091;

    /**
     * Indentation and blank lines change throughout the listing. They have no effect on the values
     * and do not mark any boundary the compiler sees.
     */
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
    /**
     * live_componennt (2131298150) is spelled as shown. A reference with another spelling is a
     * different name and will not compile unless that name also exists.
     */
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
    public static int live_countdown_describe = 2131298175;
    public static int live_countdown_rank_desc_tv = 2131298176;
    public static int live_countdown_tv = 2131298177;
    public static int live_coupon_price_tv = 2131298181;
    public static int live_coupon_price_tv_tip = 2131298182;
    public static int live_course_iv_lock_screen = 2131298187;
    public static int live_cover_change_hint = 2131298192;
    public static int live_cover_tag = 2131298193;
    public static int live_cp_revenue_medal = 2131298194;
    public static int live_create_bottom_mask = 2131298195;
    public static int live_create_live_background_mp4 = 2131298196;
    public static int live_create_live_setting_red_dot = 2131298197;
    public static int live_create_top_mask = 2131298198;
    public static int live_danmaku_view = 2131298199;
    public static int live_dataLv = 2131298200;
    /**
     * The live_debug_ entries run from 2131298204 to 2131298250. 2131298210, 2131298211 and
     * 2131298248 are skipped inside the run.
     */
    public static int live_debug_add_self_timer = 2131298204;
    public static int live_debug_add_self_timer_layout = 2131298205;
    public static int live_debug_add_share_thread_timer = 2131298206;
    public static int live_debug_add_share_timer_layout = 2131298207;
    public static int live_debug_add_timer_callback_cost = 2131298208;
    /**
     * live_debug_add_timer_cllabck_cost_layout (2131298209) is spelled as shown and is a separate
     * field from live_debug_add_timer_callback_cost (2131298208).
     */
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
    /**
     * live_desc (2131298254), live_descTv (2131298255) and live_describeTv (2131298257) are three
     * fields. 2131298256 is skipped between the last two.
     */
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
    public static int live_dialog_mic_root = 2131298271;
    public static int live_dialog_normal_cancle = 2131298272;
    public static int live_dialog_normal_content_tv = 2131298273;
    public static int live_dialog_normal_ok = 2131298274;
    public static int live_dialog_normal_title_tv = 2131298275;
    public static int live_dialog_ok_btn = 2131298276;
    public static int live_dialog_right_btn = 2131298277;
    public static int live_dialog_rl_left = 2131298278;
    public static int live_dialog_root = 2131298279;
    public static int live_dialog_title = 2131298280;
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
    /**
     * live_download_progress is 2131298304, and the next field, live_ebt_1v1_avatar, is
     * 2131298402. The ninety-seven values in between are skipped.
     */
    public static int live_download_progress = 2131298304;
    public static int live_ebt_1v1_avatar = 2131298402;
    public static int live_ebt_1v1_avatar_mask = 2131298403;
    public static int live_edit_cover_view = 2131298404;
    /**
     * live_effectIv, live_effectProgressBar and live_effectTitle come before live_effect_choose_bg
     * (2131298410). Capitals sort below the underscore.
     */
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
    public static int live_ent_album_des = 2131298430;
    public static int live_ent_cl_seat_container = 2131298431;
    public static int live_ent_container_close_mini = 2131298432;
    public static int live_ent_emotion_entrance_container = 2131298433;
    public static int live_ent_fl_gift = 2131298434;
    public static int live_ent_fl_interactive_game = 2131298435;
    public static int live_ent_fl_more_action_layout = 2131298436;
    /**
     * live_ent_gap_one, live_ent_gap_three and live_ent_gap_two are 2131298437 to 2131298439 in
     * alphabetical order. "two" is the highest value, not the middle.
     */
    public static int live_ent_gap_one = 2131298437;
    public static int live_ent_gap_three = 2131298438;
    public static int live_ent_gap_two = 2131298439;
    public static int live_ent_gift_red_point = 2131298440;
    public static int live_ent_hall_my_favor_room_list = 2131298441;
    public static int live_ent_hall_room_list = 2131298442;
    public static int live_ent_header_more_live = 2131298443;
    public static int live_ent_input = 2131298444;
    public static int live_ent_interactive_game = 2131298445;
    public static int live_ent_interactive_game_red_point = 2131298446;
    public static int live_ent_iv_avatar = 2131298447;
    public static int live_ent_iv_emotion_entrance = 2131298448;
    public static int live_ent_iv_emotion_entrance_red_dot = 2131298449;
    public static int live_ent_iv_love_logo = 2131298450;
    public static int live_ent_iv_love_pair_icon = 2131298451;
    public static int live_ent_iv_mic_guest = 2131298452;
    public static int live_ent_iv_mic_normal = 2131298453;
    public static int live_ent_iv_mic_open_or_close = 2131298454;
    public static int live_ent_iv_more_action = 2131298455;
    public static int live_ent_iv_peer_avatar = 2131298456;
    public static int live_ent_iv_total_charm_value_icon = 2131298457;
    public static int live_ent_iv_vs = 2131298458;
    public static int live_ent_message_layout = 2131298459;
    public static int live_ent_message_open = 2131298460;
    public static int live_ent_more_action_red_point = 2131298461;
    public static int live_ent_msg_red_point = 2131298462;
    public static int live_ent_operation_view = 2131298463;
    public static int live_ent_phase = 2131298464;
    public static int live_ent_photo_album_des_rv = 2131298465;
    /**
     * live_ent_pk_bg_weapon_left and _right (2131298466, 2131298467) pair up.
     * live_ent_pk_ic_weapon_left and _right (2131298470, 2131298471) are another adjacent pair.
     */
    public static int live_ent_pk_bg_weapon_left = 2131298466;
    public static int live_ent_pk_bg_weapon_right = 2131298467;
    public static int live_ent_pk_count_down_time_bg = 2131298468;
    public static int live_ent_pk_count_down_time_tv = 2131298469;
    public static int live_ent_pk_ic_weapon_left = 2131298470;
    public static int live_ent_pk_ic_weapon_right = 2131298471;
    public static int live_ent_pk_introduce = 2131298472;
    public static int live_ent_pk_left_bg = 2131298473;
    public static int live_ent_pk_overtime = 2131298474;
    public static int live_ent_pk_progress = 2131298475;
    public static int live_ent_pk_right_bg = 2131298476;
    public static int live_ent_pk_room_content_hint_img = 2131298477;
    public static int live_ent_pk_room_content_hint_tv = 2131298478;
    public static int live_ent_pk_room_invite_action = 2131298479;
    public static int live_ent_pk_room_invite_waiting_cover = 2131298480;
    public static int live_ent_pk_room_search_action = 2131298481;
    public static int live_ent_pk_room_search_back = 2131298482;
    public static int live_ent_pk_room_search_box_bg = 2131298483;
    public static int live_ent_pk_room_search_edit = 2131298484;
    public static int live_ent_pk_room_search_hint_start = 2131298485;
    public static int live_ent_pk_room_search_info_avatar = 2131298486;
    public static int live_ent_pk_room_search_info_box_bg = 2131298487;
    public static int live_ent_pk_room_search_info_card = 2131298488;
    public static int live_ent_pk_room_search_info_fm = 2131298489;
    public static int live_ent_pk_room_search_info_time = 2131298490;
    public static int live_ent_pk_room_search_info_time_rv = 2131298491;
    public static int live_ent_pk_room_search_info_title = 2131298492;
    public static int live_ent_pk_room_search_menu_rule = 2131298493;
    public static int live_ent_pk_room_search_menu_setting = 2131298494;
    public static int live_ent_pk_room_search_page_search_delete = 2131298495;
    public static int live_ent_pk_room_search_rule_back = 2131298496;
    public static int live_ent_pk_room_search_rule_toolbar_guideline = 2131298497;
    public static int live_ent_pk_room_search_setting_back = 2131298498;
    public static int live_ent_pk_room_search_setting_pk_switch_title = 2131298499;
    public static int live_ent_pk_room_search_setting_toolbar_guideline = 2131298500;
    public static int live_ent_pk_room_search_toolbar_guideline = 2131298501;
    public static int live_ent_pk_room_setting_pk_switch = 2131298502;
    public static int live_ent_pk_start_or_end = 2131298503;
    public static int live_ent_pk_start_svg = 2131298504;
    public static int live_ent_pk_tv_level_left = 2131298505;
    public static int live_ent_pk_tv_level_right = 2131298506;
    public static int live_ent_private_touch = 2131298507;
    public static int live_ent_red_parent_hs = 2131298508;
    public static int live_ent_room_close = 2131298509;
    public static int live_ent_room_fm_number = 2131298510;
    public static int live_ent_room_mini = 2131298511;
    public static int live_ent_room_pk_launch_content = 2131298512;
    public static int live_ent_room_pk_launch_hint = 2131298513;
    public static int live_ent_room_pk_menu = 2131298514;
    public static int live_ent_room_pk_panel_vs = 2131298515;
    public static int live_ent_room_pk_random_bg = 2131298516;
    public static int live_ent_room_pk_random_matching_anima = 2131298517;
    public static int live_ent_room_pk_random_matching_cancel = 2131298518;
    public static int live_ent_room_pk_random_matching_hint = 2131298519;
    public static int live_ent_room_pk_random_toolbar_guideline = 2131298520;
    public static int live_ent_room_pk_search_bg = 2131298521;
    public static int live_ent_room_pk_toolbar_guideline = 2131298522;
    public static int live_ent_room_play_rule = 2131298523;
    public static int live_ent_room_tag = 2131298524;
    public static int live_ent_room_tag_tv = 2131298525;
    public static int live_ent_room_user_count_tv = 2131298526;
    public static int live_ent_root_view = 2131298527;
    public static int live_ent_seat_center_guideline = 2131298528;
    public static int live_ent_seat_center_view = 2131298529;
    public static int live_ent_seat_emotion_view = 2131298530;
    public static int live_ent_seat_layout = 2131298531;
    public static int live_ent_seat_pick_cp_container = 2131298532;
    public static int live_ent_seat_pick_cp_icon = 2131298533;
    public static int live_ent_seat_pilot_bg = 2131298534;
    public static int live_ent_seat_pilot_level = 2131298535;
    public static int live_ent_seat_pilot_view = 2131298536;
    public static int live_ent_seat_scroll_layout = 2131298537;
    public static int live_ent_send_gift = 2131298538;
    public static int live_ent_spnosr_gift_num_edit_bg = 2131298539;
    public static int live_ent_sponsor_bottom_bg = 2131298540;
    public static int live_ent_sponsor_bottom_desc = 2131298541;
    public static int live_ent_sponsor_card_bg = 2131298542;
    public static int live_ent_sponsor_confirm = 2131298543;
    public static int live_ent_sponsor_current_avatar = 2131298544;
    public static int live_ent_sponsor_current_default_avatar = 2131298545;
    public static int live_ent_sponsor_current_hint = 2131298546;
    public static int live_ent_sponsor_current_name = 2131298547;
    public static int live_ent_sponsor_gift = 2131298548;
    public static int live_ent_sponsor_gift_bg = 2131298549;
    public static int live_ent_sponsor_gift_hint = 2131298550;
    public static int live_ent_sponsor_gift_list_title = 2131298551;
    public static int live_ent_sponsor_gift_name = 2131298552;
    public static int live_ent_sponsor_gift_num = 2131298553;
    public static int live_ent_sponsor_gift_num_et = 2131298554;
    public static int live_ent_sponsor_gift_num_minus = 2131298555;
    public static int live_ent_sponsor_gift_num_plus = 2131298556;
    public static int live_ent_sponsor_gift_num_title = 2131298557;
    public static int live_ent_sponsor_gift_price = 2131298558;
    public static int live_ent_sponsor_gift_price_unit = 2131298559;
    public static int live_ent_sponsor_gift_vp = 2131298560;
    public static int live_ent_sponsor_gift_vp_indicator = 2131298561;
    public static int live_ent_sponsor_goto_gift = 2131298562;
    public static int live_ent_sponsor_rested_time = 2131298563;
    public static int live_ent_sponsor_rule = 2131298564;
    public static int live_ent_sponsor_rule_back = 2131298565;
    public static int live_ent_sponsor_rule_title = 2131298566;
    public static int live_ent_sponsor_rule_web = 2131298567;
    public static int live_ent_sponsor_setting_scroll_view = 2131298568;
    public static int live_ent_sponsor_time_rv = 2131298569;
    public static int live_ent_sponsor_time_title = 2131298570;
    public static int live_ent_sponsor_title = 2131298571;
    public static int live_ent_sponsor_title_suffix = 2131298572;
    public static int live_ent_sponsor_top_bg = 2131298573;
    public static int live_ent_sv_guest = 2131298574;
    /**
     * live_ent_sv_guest and live_ent_sv_preside precede live_ent_sv_seat1 to seat8, which run
     * contiguously from 2131298576 to 2131298583. seat1 + 7 gives seat8.
     */
    public static int live_ent_sv_preside = 2131298575;
    public static int live_ent_sv_seat1 = 2131298576;
    public static int live_ent_sv_seat2 = 2131298577;
    public static int live_ent_sv_seat3 = 2131298578;
    public static int live_ent_sv_seat4 = 2131298579;
    public static int live_ent_sv_seat5 = 2131298580;
    public static int live_ent_sv_seat6 = 2131298581;
    public static int live_ent_sv_seat7 = 2131298582;
    public static int live_ent_sv_seat8 = 2131298583;
    public static int live_ent_tv_love_desc = 2131298584;
    public static int live_ent_tv_mic_preside = 2131298585;
    public static int live_ent_tv_next = 2131298586;
    public static int live_ent_tv_nickname = 2131298587;
    public static int live_ent_tv_peer_nickname = 2131298588;
    /**
     * live_ent_tv_phase_four, _one, _three and _two take 2131298589 to 2131298592 in alphabetical
     * order. phase_one is therefore 2131298590, not the lowest.
     */
    public static int live_ent_tv_phase_four = 2131298589;
    public static int live_ent_tv_phase_one = 2131298590;
    public static int live_ent_tv_phase_three = 2131298591;
    public static int live_ent_tv_phase_two = 2131298592;
    public static int live_ent_tv_reminder = 2131298593;
    public static int live_ent_tv_total_charm_value = 2131298594;
    /**
     * live_ent_update_album_canel (2131298595) is spelled as shown and is the field to reference
     * for this value.
     */
    public static int live_ent_update_album_canel = 2131298595;
    public static int live_ent_wait_1v1_panel = 2131298596;
    public static int live_enter_pop_layout = 2131298597;
    public static int live_entrance_close = 2131298598;
    public static int live_entrance_empty = 2131298599;
    public static int live_error_tip = 2131298600;
    public static int live_et_gift_count = 2131298601;
    public static int live_et_input_topic = 2131298602;
    public static int live_et_live_name = 2131298603;
    public static int live_et_ll = 2131298604;
    public static int live_et_room_name = 2131298606;
    public static int live_et_room_rule = 2131298607;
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
    /**
     * live_firstAvatar (2131298637), live_secondAvatar (2131300026) and live_thirdAvatar
     * (2131300139) are far apart. Ordinal name pairs do not imply adjacent values.
     */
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

    @IdRes public static int live_friends_pk_desc_esc                                   = 2131298690;
    @IdRes public static int live_friends_pk_desc_layout                                = 2131298691;
    @IdRes public static int live_friends_pk_mvp                                        = 2131298693;
    @IdRes public static int live_friends_pk_nickname                                   = 2131298694;
    @IdRes public static int live_friends_pk_no_user_info_layout                        = 2131298695;
    @IdRes public static int live_friends_pk_panel_layout                               = 2131298696;
    @IdRes public static int live_friends_pk_result_top_iv                              = 2131298697;
    @IdRes public static int live_friends_pk_result_win_rv                              = 2131298698;
    /**
     * live_friends_pk_time_desc is 2131298702. Three values are skipped after
     * live_friends_pk_result_win_rv (2131298698).
     */
    @IdRes public static int live_friends_pk_time_desc                                  = 2131298702;
    @IdRes public static int live_friends_seat_operation_lv                             = 2131298704;
    @IdRes public static int live_game_content_tv                                       = 2131298707;
    @IdRes public static int live_game_name                                             = 2131298708;
    @IdRes public static int live_game_speaking                                         = 2131298709;
    @IdRes public static int live_game_status                                           = 2131298710;
    @IdRes public static int live_game_voice_close                                      = 2131298711;
    @IdRes public static int live_gif_arrow                                             = 2131298713;
    @IdRes public static int live_gift_bottom_container                                 = 2131298715;
    @IdRes public static int live_gift_bottom_fade                                      = 2131298716;
    @IdRes public static int live_gift_bottom_scrollview                                = 2131298717;
    @IdRes public static int live_gift_bottom_view                                      = 2131298718;
    @IdRes public static int live_gift_charm_value_tv                                   = 2131298719;
    @IdRes public static int live_gift_commind_indicator                                = 2131298721;
    /**
     * live_gift_image_iv is 2131298728, seven above live_gift_commind_indicator (2131298721). Six
     * values are skipped.
     */
    @IdRes public static int live_gift_image_iv                                         = 2131298728;
    @IdRes public static int live_gift_line                                             = 2131298729;
    @IdRes public static int live_gift_loading_view                                     = 2131298730;
    @IdRes public static int live_gift_name_ll                                          = 2131298731;
    @IdRes public static int live_gift_num_and_send_layout                              = 2131298732;
    @IdRes public static int live_gift_pager                                            = 2131298734;
    @IdRes public static int live_gift_panel_dialond_arrow                              = 2131298735;
    @IdRes public static int live_gift_panel_noble_tv                                   = 2131298736;
    @IdRes public static int live_gift_pavilion_view                                    = 2131298737;
    @IdRes public static int live_gift_progress_view                                    = 2131298738;
    @IdRes public static int live_gift_rank_icon                                        = 2131298739;
    @IdRes public static int live_gift_rank_title_bar                                   = 2131298740;
    @IdRes public static int live_gift_reload                                           = 2131298742;
    @IdRes public static int live_gift_room_give                                        = 2131298744;
    @IdRes public static int live_gift_tab_layout                                       = 2131298745;
    @IdRes public static int live_gift_txt_tv                                           = 2131298746;
    @IdRes public static int live_gift_user_on_mic                                      = 2131298747;
    @IdRes public static int live_gift_user_on_mic_cover                                = 2131298748;
    @IdRes public static int live_gift_view_bing_giftinfo                               = 2131298749;
    @IdRes public static int live_global_icon_iv                                        = 2131298750;
    @IdRes public static int live_global_notice_tv                                      = 2131298752;
    @IdRes public static int live_go_shopping_iv                                        = 2131298753;
    @IdRes public static int live_go_shopping_ll                                        = 2131298754;
    @IdRes public static int live_go_shopping_tv                                        = 2131298755;
    @IdRes public static int live_goods_desc_tv                                         = 2131298756;
    @IdRes public static int live_goods_fl                                              = 2131298757;
    @IdRes public static int live_goods_iv                                              = 2131298759;
    @IdRes public static int live_goods_label_ll                                        = 2131298760;
    @IdRes public static int live_goods_name_tv                                         = 2131298761;
    @IdRes public static int live_goods_root                                            = 2131298763;
    @IdRes public static int live_grab_anim                                             = 2131298765;
    @IdRes public static int live_group_countdown                                       = 2131298767;
    @IdRes public static int live_guard_revenue_medal                                   = 2131298769;
    @IdRes public static int live_guide_background_iv                                   = 2131298770;
    @IdRes public static int live_guide_beat_tv                                         = 2131298771;
    @IdRes public static int live_guide_home_user                                       = 2131298772;
    @IdRes public static int live_guide_iv                                              = 2131298773;
    @IdRes public static int live_guide_noble_bg_left_iv                                = 2131298774;
    @IdRes public static int live_guide_noble_bg_right_iv                               = 2131298775;
    @IdRes public static int live_guide_noble_btn                                       = 2131298776;
    @IdRes public static int live_guide_noble_btn_bg_iv                                 = 2131298777;
    @IdRes public static int live_guide_noble_content_tv                                = 2131298778;
    @IdRes public static int live_guide_noble_icon_iv                                   = 2131298779;
    @IdRes public static int live_guide_visitor_user                                    = 2131298780;
    @IdRes public static int live_guide_vs_iv                                           = 2131298781;
    @IdRes public static int live_gv_1v1                                                = 2131298782;
    @IdRes public static int live_gv_container                                          = 2131298783;
    @IdRes public static int live_gv_function                                           = 2131298785;
    @IdRes public static int live_gv_interaction                                        = 2131298786;
    @IdRes public static int live_gv_more_action_root                                   = 2131298787;
    @IdRes public static int live_hall_choose_all                                       = 2131298788;
    @IdRes public static int live_hall_rv_users                                         = 2131298789;
    @IdRes public static int live_hall_selected_user_info                               = 2131298790;
    @IdRes public static int live_hall_user_identity                                    = 2131298791;
    @IdRes public static int live_hang_up_tv                                            = 2131298792;
    @IdRes public static int live_has_beat                                              = 2131298793;
    @IdRes public static int live_header                                                = 2131298795;
    @IdRes public static int live_header_icons_layout                                   = 2131298796;
    @IdRes public static int live_header_owner_icon                                     = 2131298800;
    @IdRes public static int live_heavenly_red_packet                                   = 2131298817;
    @IdRes public static int live_hit_item_anim_view                                    = 2131298826;
    @IdRes public static int live_hit_item_avatar_round_iv                              = 2131298827;
    @IdRes public static int live_hit_item_bg_iv                                        = 2131298828;
    @IdRes public static int live_hit_item_jump_num_tv                                  = 2131298829;
    @IdRes public static int live_hit_item_nick_name_tv                                 = 2131298830;
    @IdRes public static int live_hit_pop_view_first                                    = 2131298831;
    @IdRes public static int live_hit_pop_view_second                                   = 2131298832;
    @IdRes public static int live_home_channel_pop_bottom_circle                        = 2131298841;
    @IdRes public static int live_home_channel_pop_bottom_triangle                      = 2131298842;
    @IdRes public static int live_home_channel_pop_top_triangle                         = 2131298845;
    @IdRes public static int live_home_follow_cl                                        = 2131298853;
    @IdRes public static int live_home_follow_item_wave_iv                              = 2131298855;
    @IdRes public static int live_home_follow_item_wave_space                           = 2131298856;
    @IdRes public static int live_home_guide_layer_layout                               = 2131298863;
    @IdRes public static int live_home_item_banner                                      = 2131298864;
    @IdRes public static int live_horizon_line                                          = 2131298885;
    @IdRes public static int live_host_exit_room_img                                    = 2131298886;
    @IdRes public static int live_host_exit_room_title                                  = 2131298887;
    @IdRes public static int live_host_fans_iv_dot                                      = 2131298888;
    /**
     * live_host_none_noble (2131298905) and live_vs_none_noble (2131300762) are different fields,
     * and both are separate from the live_ll_online_noble entries.
     */
    @IdRes public static int live_host_none_noble                                      = 2131298905;
    @IdRes public static int live_host_progress_bar                                     = 2131298906;
    @IdRes public static int live_host_progress_view                                    = 2131298907;
    @IdRes public static int live_host_room_exit_cancel_button                          = 2131298909;
    @IdRes public static int live_host_room_exit_ok_button                              = 2131298910;
    @IdRes public static int live_host_task_iv                                          = 2131298911;
    @IdRes public static int live_host_task_name                                        = 2131298912;
    @IdRes public static int live_host_tv_task_progress                                 = 2131298915;
    @IdRes public static int live_host_tv_task_unit                                     = 2131298916;
    @IdRes public static int live_hsv_container                                         = 2131298917;
    @IdRes public static int live_hybrid_close_iv                                       = 2131298918;
    @IdRes public static int live_hybrid_container                                      = 2131298919;
    @IdRes public static int live_hybrid_touch                                          = 2131298920;
    @IdRes public static int live_i_know                                                = 2131298921;
    @IdRes public static int live_ic_add                                                = 2131298922;
    @IdRes public static int live_ic_album                                              = 2131298923;
    @IdRes public static int live_ic_audit                                              = 2131298924;
    @IdRes public static int live_ic_close_penguin                                      = 2131298925;
    @IdRes public static int live_ic_delete                                             = 2131298927;
    @IdRes public static int live_ic_hover                                              = 2131298929;
    @IdRes public static int live_ic_red_pack_avatar                                    = 2131298936;
    @IdRes public static int live_ic_red_pack_avatar_bg                                 = 2131298937;
    @IdRes public static int live_icon_iv                                               = 2131298940;
    @IdRes public static int live_id_enter_anim                                         = 2131298942;
    @IdRes public static int live_id_webview_pendant_id                                 = 2131298944;
    /**
     * live_image (2131298945) and live_img (2131298946) are adjacent but separate. live_iv
     * (2131299019) and live_item_image are two more image-like names with their own values.
     */
    @IdRes public static int live_image                                                 = 2131298945;
    @IdRes public static int live_img                                                   = 2131298946;
    @IdRes public static int live_img_close                                             = 2131298947;
    @IdRes public static int live_img_countdown                                         = 2131298948;
    @IdRes public static int live_img_dynamic_emoji                                     = 2131298949;
    @IdRes public static int live_img_error_hint                                        = 2131298950;
    @IdRes public static int live_img_tag_limited                                       = 2131298955;
    @IdRes public static int live_indicator_dot                                         = 2131298957;
    @IdRes public static int live_indicator_tab_strip                                   = 2131298958;
    @IdRes public static int live_info                                                  = 2131298959;
    @IdRes public static int live_info_diamond                                          = 2131298960;
    @IdRes public static int live_info_tag_view                                         = 2131298962;
    @IdRes public static int live_info_tv                                               = 2131298963;
    @IdRes public static int live_input_audit_failed_hint                               = 2131298965;
    @IdRes public static int live_input_et                                              = 2131298966;
    @IdRes public static int live_input_gift_txt                                        = 2131298967;
    @IdRes public static int live_input_hint                                            = 2131298968;
    @IdRes public static int live_input_number                                          = 2131298969;
    @IdRes public static int live_input_parent                                          = 2131298970;
    @IdRes public static int live_intimacy_medal                                        = 2131298971;
    @IdRes public static int live_intimacy_rv                                           = 2131298972;
    @IdRes public static int live_invite_avatar                                         = 2131298974;
    @IdRes public static int live_invite_cancel                                         = 2131298975;
    @IdRes public static int live_invite_confirm                                        = 2131298978;
    @IdRes public static int live_invite_nick_name                                      = 2131298979;
    @IdRes public static int live_invite_tips                                           = 2131298981;
    @IdRes public static int live_item_background_biz                                   = 2131298986;
    @IdRes public static int live_item_background_drawable                              = 2131298987;
    @IdRes public static int live_item_background_sub_biz                               = 2131298988;
    @IdRes public static int live_item_background_url                                   = 2131298989;
    @IdRes public static int live_item_download                                         = 2131298990;
    @IdRes public static int live_item_gift_tag                                         = 2131298991;
    @IdRes public static int live_item_image                                            = 2131298992;
    @IdRes public static int live_item_iv_highlight_label                               = 2131298993;
    @IdRes public static int live_item_iv_normal_label                                  = 2131298994;
    @IdRes public static int live_item_layout_highlight_label                           = 2131298996;
    @IdRes public static int live_item_layout_normal_label                              = 2131298997;
    @IdRes public static int live_item_name                                             = 2131298998;
    @IdRes public static int live_item_package_tag                                      = 2131298999;
    @IdRes public static int live_item_record_anchor_avatar                             = 2131299000;
    @IdRes public static int live_item_record_anchor_mark                               = 2131299001;
    @IdRes public static int live_item_record_anchor_name                               = 2131299002;
    @IdRes public static int live_item_record_cover                                     = 2131299003;
    @IdRes public static int live_item_record_name                                      = 2131299006;
    @IdRes public static int live_item_record_status_desc                               = 2131299010;
    @IdRes public static int live_item_root                                             = 2131299012;
    @IdRes public static int live_item_tv_normal_label                                  = 2131299015;
    @IdRes public static int live_item_tv_prepare                                       = 2131299016;
    @IdRes public static int live_item_view                                             = 2131299017;
    @IdRes public static int live_item_wave_iv                                          = 2131299018;
    @IdRes public static int live_iv                                                    = 2131299019;
    @IdRes public static int live_iv_accept                                             = 2131299021;
    @IdRes public static int live_iv_actived                                            = 2131299022;
    @IdRes public static int live_iv_anchor_avatar                                      = 2131299023;
    @IdRes public static int live_iv_anim_naming_left                                   = 2131299024;
    @IdRes public static int live_iv_anim_right_naming                                  = 2131299025;
    @IdRes public static int live_iv_arrow                                              = 2131299026;
    @IdRes public static int live_iv_audio                                              = 2131299027;
    @IdRes public static int live_iv_avatar                                             = 2131299029;
    @IdRes public static int live_iv_back                                               = 2131299033;
    @IdRes public static int live_iv_bg_avater                                          = 2131299034;
    @IdRes public static int live_iv_bg_sweep                                           = 2131299036;
    @IdRes public static int live_iv_birthday                                           = 2131299037;
    @IdRes public static int live_iv_bottom                                             = 2131299038;
    @IdRes public static int live_iv_bottom_close                                       = 2131299039;
    @IdRes public static int live_iv_button                                             = 2131299048;
    @IdRes public static int live_iv_button_dot                                         = 2131299049;
    @IdRes public static int live_iv_clear_room_name                                    = 2131299051;
    @IdRes public static int live_iv_close                                              = 2131299053;
    @IdRes public static int live_iv_close_banner                                       = 2131299054;
    @IdRes public static int live_iv_close_icon                                         = 2131299055;
    @IdRes public static int live_iv_complete                                           = 2131299056;
    @IdRes public static int live_iv_coupon                                             = 2131299058;
    @IdRes public static int live_iv_cover                                              = 2131299061;
    @IdRes public static int live_iv_create_cover                                       = 2131299062;
    @IdRes public static int live_iv_cursor                                             = 2131299063;
    @IdRes public static int live_iv_custom_fans_card                                   = 2131299064;
    @IdRes public static int live_iv_empty_task                                         = 2131299076;
    @IdRes public static int live_iv_ent_hall                                           = 2131299078;
    @IdRes public static int live_iv_ent_party                                          = 2131299079;
    @IdRes public static int live_iv_favor_cover                                        = 2131299082;
    @IdRes public static int live_iv_flame                                              = 2131299084;
    @IdRes public static int live_iv_flash                                              = 2131299085;
    @IdRes public static int live_iv_full_screen                                        = 2131299086;
    @IdRes public static int live_iv_full_screen_fold                                   = 2131299087;
    @IdRes public static int live_iv_gif                                                = 2131299089;
    @IdRes public static int live_iv_gif_official_loading                               = 2131299090;
    @IdRes public static int live_iv_gift                                               = 2131299091;
    @IdRes public static int live_iv_gift_bg                                            = 2131299092;
    @IdRes public static int live_iv_gift_icon                                          = 2131299093;
    @IdRes public static int live_iv_gift_info_more                                     = 2131299094;
    @IdRes public static int live_iv_gift_wealth_icon                                   = 2131299095;
    @IdRes public static int live_iv_global_notice                                      = 2131299096;
    @IdRes public static int live_iv_global_notice_action                               = 2131299097;
    @IdRes public static int live_iv_heartbeat_bg                                       = 2131299101;
    @IdRes public static int live_iv_heartbeat_limited                                  = 2131299102;
    @IdRes public static int live_iv_host_avatar                                        = 2131299103;
    @IdRes public static int live_iv_indicate                                           = 2131299105;
    @IdRes public static int live_iv_item                                               = 2131299106;
    @IdRes public static int live_iv_item_bg                                            = 2131299107;
    @IdRes public static int live_iv_item_icon                                          = 2131299108;
    @IdRes public static int live_iv_item_prize_icon                                    = 2131299109;
    @IdRes public static int live_iv_item_record_status                                 = 2131299110;
    @IdRes public static int live_iv_item_sub_choose                                    = 2131299111;
    @IdRes public static int live_iv_left_user                                          = 2131299115;
    @IdRes public static int live_iv_lucky_gift_tip                                     = 2131299119;
    @IdRes public static int live_iv_lucky_gift_tip_text                                = 2131299120;
    @IdRes public static int live_iv_menu                                               = 2131299121;
    @IdRes public static int live_iv_menu_dot                                           = 2131299122;
    @IdRes public static int live_iv_mic_emoji                                          = 2131299123;
    @IdRes public static int live_iv_mic_emoji_cover                                    = 2131299124;
    @IdRes public static int live_iv_more_action_img                                    = 2131299126;
    @IdRes public static int live_iv_mute                                               = 2131299127;
    @IdRes public static int live_iv_naming_avatar                                      = 2131299132;
    @IdRes public static int live_iv_newbie_title                                       = 2131299133;
    @IdRes public static int live_iv_noble_info_svg                                     = 2131299135;
    @IdRes public static int live_iv_noble_level                                        = 2131299136;
    @IdRes public static int live_iv_notice_logo                                        = 2131299137;
    /**
     * live_iv_num1 to live_iv_num4 are contiguous (2131299138 to 2131299141), so here num1 + 3
     * gives num4.
     */
    @IdRes public static int live_iv_num1                                               = 2131299138;
    @IdRes public static int live_iv_num2                                               = 2131299139;
    @IdRes public static int live_iv_num3                                               = 2131299140;
    @IdRes public static int live_iv_num4                                               = 2131299141;
    @IdRes public static int live_iv_online_header_avatar                                = 2131299146;
    @IdRes public static int live_iv_online_noble_avatar                                 = 2131299147;
    @IdRes public static int live_iv_online_noble_identity                              = 2131299148;
    @IdRes public static int live_iv_package_use_icon                                   = 2131299149;
    @IdRes public static int live_iv_page_bg                                            = 2131299150;
    @IdRes public static int live_iv_penguin_reload                                     = 2131299151;
    @IdRes public static int live_iv_play                                               = 2131299168;
    @IdRes public static int live_iv_qr_code                                            = 2131299171;
    @IdRes public static int live_iv_recommend_avatar                                   = 2131299174;
    @IdRes public static int live_iv_recommend_bg                                       = 2131299175;
    @IdRes public static int live_iv_recommend_close_room                               = 2131299177;
    @IdRes public static int live_iv_recommend_follow                                   = 2131299178;
    @IdRes public static int live_iv_red_packet_bg                                      = 2131299180;
    @IdRes public static int live_iv_redpack                                            = 2131299181;
    @IdRes public static int live_iv_reject                                             = 2131299182;
    @IdRes public static int live_iv_reset                                              = 2131299183;
    @IdRes public static int live_iv_result_icon                                        = 2131299184;
    @IdRes public static int live_iv_right                                              = 2131299186;
    @IdRes public static int live_iv_right_user                                         = 2131299193;
    @IdRes public static int live_iv_room_bg                                            = 2131299195;
    @IdRes public static int live_iv_room_gender_right                                  = 2131299196;
    @IdRes public static int live_iv_room_hot                                           = 2131299197;
    @IdRes public static int live_iv_room_ic                                            = 2131299198;
    @IdRes public static int live_iv_room_name_right                                    = 2131299199;
    @IdRes public static int live_iv_save_to_local                                      = 2131299201;
    /**
     * live_iv_select0, live_iv_select1 and live_iv_select2 are contiguous (2131299206 to
     * 2131299208) and start at 0, unlike live_iv_num1.
     */
    @IdRes public static int live_iv_select0                                            = 2131299206;
    @IdRes public static int live_iv_select1                                            = 2131299207;
    @IdRes public static int live_iv_select2                                            = 2131299208;
    @IdRes public static int live_iv_self_avatar                                        = 2131299209;
    @IdRes public static int live_iv_shift_play                                         = 2131299210;
    @IdRes public static int live_iv_show_post_detail                                   = 2131299211;
    @IdRes public static int live_iv_sound_mix_avatar                                   = 2131299212;
    @IdRes public static int live_iv_sound_mix_checked                                  = 2131299213;
    @IdRes public static int live_iv_star_show                                          = 2131299214;
    @IdRes public static int live_iv_start                                              = 2131299215;
    @IdRes public static int live_iv_stoke                                              = 2131299216;
    @IdRes public static int live_iv_swicth_status                                      = 2131299218;
    @IdRes public static int live_iv_switch                                             = 2131299219;
    @IdRes public static int live_iv_tag                                                = 2131299220;
    @IdRes public static int live_iv_tag_sub_choose                                     = 2131299223;
    @IdRes public static int live_iv_title                                              = 2131299224;
    @IdRes public static int live_iv_title_content                                      = 2131299225;
    @IdRes public static int live_iv_topic                                              = 2131299228;
    @IdRes public static int live_iv_track_cover_small                                  = 2131299229;
    @IdRes public static int live_iv_type                                               = 2131299230;
    @IdRes public static int live_iv_user_list                                          = 2131299231;
    @IdRes public static int live_iv_vertical_slide                                     = 2131299232;
    @IdRes public static int live_iv_video                                              = 2131299233;
    @IdRes public static int live_iv_wx_circle                                          = 2131299237;
    @IdRes public static int live_iv_wx_friend                                          = 2131299238;
    @IdRes public static int live_jump_btn                                              = 2131299239;
    @IdRes public static int live_ktv_sroll                                             = 2131299242;
    @IdRes public static int live_last_anchor_iv                                        = 2131299245;
    @IdRes public static int live_layer_bg_user_card                                    = 2131299246;
    @IdRes public static int live_layout_banner                                         = 2131299247;
    @IdRes public static int live_layout_delete                                         = 2131299249;
    @IdRes public static int live_layout_host_transition_time                           = 2131299251;
    @IdRes public static int live_layout_menu                                           = 2131299255;
    @IdRes public static int live_layout_naming                                         = 2131299257;
    @IdRes public static int live_layout_setting                                        = 2131299263;
    @IdRes public static int live_layout_text_group                                     = 2131299264;
    @IdRes public static int live_layout_topic_status                                   = 2131299266;
    @IdRes public static int live_layout_volume_brightness                              = 2131299268;
    @IdRes public static int live_layout_waiting_anchor                                 = 2131299269;
    @IdRes public static int live_left_content_container                                = 2131299273;
    @IdRes public static int live_left_default_container                                = 2131299274;
    @IdRes public static int live_like_iv                                               = 2131299277;
    @IdRes public static int live_like_iv_full_screen                                   = 2131299278;
    @IdRes public static int live_like_rl                                               = 2131299279;
    @IdRes public static int live_like_rl_full_screen                                   = 2131299280;
    /**
     * live_line (2131299282) and live_line2 (2131299283) are adjacent. This family has no
     * live_line1.
     */
    @IdRes public static int live_line                                                  = 2131299282;
    @IdRes public static int live_line2                                                 = 2131299283;
    /**
     * live_list_data, live_list_view and live_listview run 2131299284 to 2131299286. The last two
     * differ only by an underscore.
     */
    @IdRes public static int live_list_data                                             = 2131299284;
    @IdRes public static int live_list_view                                             = 2131299285;
    @IdRes public static int live_listview                                              = 2131299286;
    @IdRes public static int live_live_tv_operate_tips                                  = 2131299288;
    @IdRes public static int live_ll                                                    = 2131299291;
    @IdRes public static int live_ll_audit_failed                                       = 2131299296;
    @IdRes public static int live_ll_author                                             = 2131299297;
    @IdRes public static int live_ll_beautify                                           = 2131299298;
    @IdRes public static int live_ll_bottom                                             = 2131299299;
    @IdRes public static int live_ll_bottom_input                                       = 2131299300;
    @IdRes public static int live_ll_bottom_tip                                         = 2131299301;
    @IdRes public static int live_ll_bubble                                             = 2131299302;
    @IdRes public static int live_ll_chat_chairs_waiting                                = 2131299303;
    @IdRes public static int live_ll_container                                          = 2131299304;
    @IdRes public static int live_ll_content                                            = 2131299305;
    @IdRes public static int live_ll_fail                                               = 2131299306;
    @IdRes public static int live_ll_fail_course                                        = 2131299307;
    @IdRes public static int live_ll_gift_count                                         = 2131299311;
    @IdRes public static int live_ll_header_container                                   = 2131299313;
    @IdRes public static int live_ll_hot_word_layout                                    = 2131299319;
    @IdRes public static int live_ll_hot_word_parent                                    = 2131299320;
    @IdRes public static int live_ll_info_bar                                           = 2131299321;
    @IdRes public static int live_ll_item_audio                                         = 2131299322;
    @IdRes public static int live_ll_item_ent_party                                     = 2131299323;
    @IdRes public static int live_ll_live_rules                                         = 2131299324;
    @IdRes public static int live_ll_load_error                                         = 2131299325;
    @IdRes public static int live_ll_menus                                              = 2131299326;
    @IdRes public static int live_ll_mirror                                             = 2131299327;
    @IdRes public static int live_ll_mode_select                                        = 2131299328;
    @IdRes public static int live_ll_online_noble                                       = 2131299330;
    @IdRes public static int live_ll_online_noble_footer                                = 2131299331;
    @IdRes public static int live_ll_online_view                                        = 2131299332;
    @IdRes public static int live_ll_operation                                          = 2131299333;
    @IdRes public static int live_ll_props                                              = 2131299339;
    @IdRes public static int live_ll_recommend_auto_enter                               = 2131299340;
    @IdRes public static int live_ll_recommend_card_previous                            = 2131299342;
    @IdRes public static int live_ll_record_status_info_layout                          = 2131299343;
    @IdRes public static int live_ll_refresh                                            = 2131299344;
    @IdRes public static int live_ll_room_living                                        = 2131299346;
    @IdRes public static int live_ll_setting_reset                                      = 2131299347;
    @IdRes public static int live_ll_star_show                                          = 2131299348;
    @IdRes public static int live_ll_switch_camera                                      = 2131299350;
    @IdRes public static int live_ll_text_progress                                      = 2131299351;
    @IdRes public static int live_ll_title                                              = 2131299352;
    @IdRes public static int live_ll_top                                                = 2131299353;
    @IdRes public static int live_ll_two_buttons                                        = 2131299354;
    @IdRes public static int live_ll_uploading                                          = 2131299355;
    @IdRes public static int live_ll_video_live_tools                                   = 2131299356;
    /**
     * live_loadFailLl (2131299357) precedes live_load_live_anchor_connecting (2131299358) because
     * 'F' is below '_'.
     */
    @IdRes public static int live_loadFailLl                                            = 2131299357;
    @IdRes public static int live_load_live_anchor_connecting                           = 2131299358;
    @IdRes public static int live_load_live_anchor_pg                                   = 2131299359;
    @IdRes public static int live_load_live_detail_pg                                   = 2131299360;
    @IdRes public static int live_loading_view                                          = 2131299362;
    @IdRes public static int live_lock                                                  = 2131299364;
    @IdRes public static int live_locked                                                = 2131299366;
    @IdRes public static int live_locked_shadow                                         = 2131299367;
    @IdRes public static int live_look                                                  = 2131299370;
    @IdRes public static int live_look_other_all_iv                                     = 2131299371;
    @IdRes public static int live_look_other_red_dot                                    = 2131299372;
    @IdRes public static int live_ls_online_noble_list                                  = 2131299377;
    @IdRes public static int live_lucky_gift_progress                                   = 2131299379;
    @IdRes public static int live_lucky_gift_shadow_view                                = 2131299380;
    @IdRes public static int live_luckybag_stub                                         = 2131299381;
    @IdRes public static int live_lv_live_diamond_list                                  = 2131299382;
    @IdRes public static int live_lv_live_giftnum_select                                = 2131299383;
    @IdRes public static int live_magic_gift_view_bg                                    = 2131299385;
    @IdRes public static int live_main_content_svga_big                                 = 2131299386;
    @IdRes public static int live_main_content_svga_right                               = 2131299387;
    @IdRes public static int live_manage_background                                     = 2131299393;
    @IdRes public static int live_manage_celebration                                    = 2131299394;
    @IdRes public static int live_manage_title                                          = 2131299395;
    @IdRes public static int live_menu_container                                        = 2131299403;
    @IdRes public static int live_menu_item_icon                                        = 2131299404;
    @IdRes public static int live_menu_item_right_icon                                  = 2131299405;
    @IdRes public static int live_menu_item_round_icon                                  = 2131299406;
    @IdRes public static int live_menu_item_title                                       = 2131299407;
    @IdRes public static int live_menu_list                                             = 2131299408;
    @IdRes public static int live_message                                               = 2131299409;
    @IdRes public static int live_mic_emotion_viewpager                                 = 2131299413;
    @IdRes public static int live_mic_emtion_indicator                                  = 2131299414;
    @IdRes public static int live_mic_playView                                          = 2131299424;
    @IdRes public static int live_mic_sound_wave                                        = 2131299428;
    @IdRes public static int live_mic_tv                                                = 2131299432;
    @IdRes public static int live_mic_user_rv                                           = 2131299433;
    @IdRes public static int live_mic_view_bg_iv                                        = 2131299434;
    @IdRes public static int live_mic_view_bg_top_iv                                    = 2131299435;
    /**
     * live_mixer_list_content is 2131299472, thirty-seven above live_mic_view_bg_top_iv
     * (2131299435), so thirty-six values are skipped.
     */
    @IdRes public static int live_mixer_list_content                                    = 2131299472;
    @IdRes public static int live_mode_panel                                            = 2131299473;
    @IdRes public static int live_moneyTv                                               = 2131299474;
    @IdRes public static int live_more_live_recyclerview                                = 2131299476;
    @IdRes public static int live_mp4_bg                                                = 2131299477;
    @IdRes public static int live_mp4_view_bg                                           = 2131299478;
    @IdRes public static int live_music_close                                           = 2131299482;
    @IdRes public static int live_music_control                                         = 2131299483;
    @IdRes public static int live_music_order                                           = 2131299484;
    @IdRes public static int live_music_playing                                         = 2131299485;
    @IdRes public static int live_music_time                                            = 2131299486;
    @IdRes public static int live_music_title                                           = 2131299487;
    @IdRes public static int live_music_title_bar                                       = 2131299488;
    @IdRes public static int live_music_volumn_seek_bar                                 = 2131299489;
    @IdRes public static int live_music_wholeRl                                         = 2131299490;
    @IdRes public static int live_mute_tv                                               = 2131299492;
    /**
     * live_myMoneyIv, live_myMoneyTv and live_myResultRl (2131299495 to 2131299497) precede
     * live_my_info_layout (2131299499). Upper-case 'M' and 'R' sort below '_'.
     */
    @IdRes public static int live_myMoneyIv                                             = 2131299495;
    @IdRes public static int live_myMoneyTv                                             = 2131299496;
    @IdRes public static int live_myResultRl                                            = 2131299497;
    @IdRes public static int live_my_info_layout                                        = 2131299499;
    @IdRes public static int live_name                                                  = 2131299500;
    @IdRes public static int live_name_and_medal                                        = 2131299502;
    @IdRes public static int live_name_line                                             = 2131299503;
    @IdRes public static int live_name_tv                                               = 2131299504;
    @IdRes public static int live_negative_feedback_root                                = 2131299505;
    @IdRes public static int live_negative_feedback_rv                                  = 2131299506;
    @IdRes public static int live_negative_feedback_top_circle                          = 2131299507;
    @IdRes public static int live_negative_feedback_triangle_layout_bottom              = 2131299508;
    @IdRes public static int live_negative_feedback_triangle_layout_top                 = 2131299509;
    @IdRes public static int live_newbie_app_bar                                        = 2131299510;
    @IdRes public static int live_newbie_back_btn                                       = 2131299511;

    /**
     * live_newbie_content_layout is 2131299512 (0x7f090cb8), one above the last annotated field.
     * Removing the annotation changes nothing about the number or how it is read.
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
    /**
     * live_newbie_item_already_said_hi_btn (2131299523) and live_newbie_item_say_hi_btn
     * (2131299533) are ten apart because the items between them sort alphabetically.
     */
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
     * live_nickTv (2131299552) and live_nick_name_tv (2131299553) are adjacent but different
     * fields.
     */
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
    /**
     * live_pb (2131299605) is a standalone field. live_pb_gift_wealth_progress (2131299606) and
     * live_pb_uploading (2131299608) follow, with 2131299607 skipped.
     */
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
    public static int live_pk_content_tv = 2131299654;
    public static int live_pk_desc_tv = 2131299659;
    public static int live_pk_detail_guest_result = 2131299660;
    public static int live_pk_detail_home_result = 2131299661;
    public static int live_pk_icon = 2131299675;
    public static int live_pk_medal_iv = 2131299688;
    public static int live_pk_medal_tv = 2131299689;
    /**
     * live_pk_p2 (2131299691) stands alone. No other p-numbered live_pk_ field appears near it.
     */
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
     * live_progressBar (2131299741) and live_progress_bar (2131299742) differ only in case and an
     * underscore. They are different IDs.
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
    public static int live_seat_avatar = 2131299995;
    public static int live_seat_decorate = 2131299996;
    public static int live_seat_guide = 2131299999;
    /**
     * live_seat_hat_iv is 2131300000, which is 0x7f090ea0. The round decimal comes only from
     * counting and has no other significance; live_seat_guide just before it is 2131299999
     * (0x7f090e9f).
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
     * live_space (2131300068), live_space0 (2131300069) and live_space_0 (2131300070) are three
     * fields. live_space_0 to live_space_5 then run contiguously to 2131300075.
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
    /**
     * live_time_layout is 2131300149, nine above live_thirdRl (2131300140), so eight values are
     * skipped.
     */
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
    public static int live_topic_title = 2131300200;

  /**
   * live_topic_toolbar is 2131300201 (0x7f090f69). Indentation changes again here without any
   * effect on meaning.
   */
  public static int live_topic_toolbar = 2131300201;
  public static int live_total_tv_time = 2131300202;
  /**
   * live_tv_1v1 (2131300204) is the first live_tv_ entry because '1' sorts below every letter.
   */
  public static int live_tv_1v1 = 2131300204;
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
  public static int live_tv_cover_tips = 2131300251;
  public static int live_tv_create_room_now = 2131300254;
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
  public static int live_tv_favor_title = 2131300278;
  public static int live_tv_finish = 2131300279;
  public static int live_tv_footer_num = 2131300289;
  public static int live_tv_function = 2131300290;
  public static int live_tv_gift_desc = 2131300292;
  public static int live_tv_gift_name = 2131300293;
  public static int live_tv_gift_num = 2131300294;
  public static int live_tv_gift_price = 2131300295;
  public static int live_tv_gift_title = 2131300296;
  public static int live_tv_gift_wealth_content = 2131300297;
  public static int live_tv_gift_wealth_count = 2131300298;
  public static int live_tv_gift_wealth_max_level = 2131300299;
  public static int live_tv_grab = 2131300303;
  public static int live_tv_guide_msg = 2131300304;
  public static int live_tv_guide_title = 2131300305;
  public static int live_tv_host_fm_number = 2131300306;
  public static int live_tv_host_name = 2131300308;
  public static int live_tv_hot_num = 2131300310;
  public static int live_tv_hotword = 2131300311;
  public static int live_tv_info = 2131300314;
  public static int live_tv_interaction = 2131300315;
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
  /**
   * live_tv_item_title (2131300331) is followed by live_tv_item_title0 to title2 (2131300332 to
   * 2131300334). The unsuffixed name comes first, so title0 is one above it.
   */
  public static int live_tv_item_title0 = 2131300332;
  public static int live_tv_item_title1 = 2131300333;
  public static int live_tv_item_title2 = 2131300334;
  public static int live_tv_lable_cover = 2131300339;
  public static int live_tv_level = 2131300340;
  public static int live_tv_lint_room_gender = 2131300341;
  public static int live_tv_lint_room_name = 2131300342;
  public static int live_tv_live_not_enter = 2131300343;
  public static int live_tv_live_time = 2131300344;
  public static int live_tv_live_type = 2131300345;
  public static int live_tv_login = 2131300346;
  public static int live_tv_look = 2131300347;
  public static int live_tv_mic_emoji_name = 2131300349;
  public static int live_tv_mixer_title = 2131300354;
  public static int live_tv_more_action_title = 2131300356;
  public static int live_tv_msg = 2131300357;
  public static int live_tv_my_room_expand = 2131300358;
  public static int live_tv_my_room_title = 2131300359;
  public static int live_tv_name = 2131300360;
  public static int live_tv_naming_name = 2131300361;
  public static int live_tv_nickname = 2131300362;
  public static int live_tv_no = 2131300364;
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
  public static int live_tv_pgc_rule_content = 2131300398;
  public static int live_tv_pgc_rule_title = 2131300399;
  public static int live_tv_photo_title = 2131300400;
  public static int live_tv_pk_accept = 2131300401;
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
  public static int live_tv_request_seat = 2131300440;
  public static int live_tv_reset = 2131300441;
  public static int live_tv_restore_scale = 2131300442;
  public static int live_tv_result = 2131300443;
  public static int live_tv_result_know = 2131300444;
  public static int live_tv_result_left = 2131300445;
  public static int live_tv_result_right = 2131300446;
  public static int live_tv_return_live = 2131300447;
  public static int live_tv_room_gender = 2131300449;
  public static int live_tv_room_name = 2131300450;
  public static int live_tv_room_rule = 2131300451;
  public static int live_tv_rule = 2131300452;
  public static int live_tv_save_to_local = 2131300453;
  public static int live_tv_seek_bar_bubble = 2131300459;
  public static int live_tv_select_live_type = 2131300460;
  public static int live_tv_set_theme = 2131300461;
  public static int live_tv_show_current_notice = 2131300463;
  public static int live_tv_simple_cancel = 2131300464;
  public static int live_tv_simple_confirm = 2131300465;
  public static int live_tv_sound_mix_title = 2131300466;
  public static int live_tv_star_show = 2131300467;
  public static int live_tv_status = 2131300469;
  public static int live_tv_sub_desc = 2131300471;
  /**
   * live_tv_sub_desc0 to sub_desc2 are contiguous (2131300472 to 2131300474), right after
   * live_tv_sub_desc (2131300471).
   */
  public static int live_tv_sub_desc0 = 2131300472;
  public static int live_tv_sub_desc1 = 2131300473;
  public static int live_tv_sub_desc2 = 2131300474;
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
  /**
   * live_tv_wx_circle and live_tv_wx_friend (2131300506, 2131300507) are distinct from
   * live_iv_wx_circle and live_iv_wx_friend (2131299237, 2131299238).
   */
  public static int live_tv_wx_circle = 2131300506;
  public static int live_tv_wx_friend = 2131300507;
  public static int live_type_beautify_fuctions = 2131300508;
  public static int live_type_gift_tab = 2131300509;
  public static int live_update_album_title = 2131300516;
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
  /**
   * live_user_card_outside_view_2 (2131300546) directly follows live_user_card_outside_view
   * (2131300545). The unsuffixed name acts as the first of the pair.
   */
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
  public static int live_user_manage_title = 2131300576;
  public static int live_user_manager_list_view = 2131300577;
  public static int live_user_on_mic_avatar = 2131300581;
  public static int live_user_on_mic_name = 2131300582;
  /**
   * live_user_wealth_grade_layout is 2131300619, thirty-seven above live_user_on_mic_name
   * (2131300582), so thirty-six values are skipped.
   */
  public static int live_user_wealth_grade_layout = 2131300619;
  public static int live_verify_view = 2131300622;
  public static int live_vertical_slide = 2131300623;
  public static int live_vertical_slide_bg = 2131300624;
  public static int live_vertical_slide_content = 2131300625;
  public static int live_vf = 2131300626;
  public static int live_video_bg_bottom_view = 2131300627;
  public static int live_video_bg_seekbar_tips_view = 2131300628;
  public static int live_video_bg_top_view = 2131300629;
  public static int live_video_close_iv = 2131300634;
  public static int live_video_course_loading = 2131300637;
  public static int live_video_course_loading_wave = 2131300638;
  public static int live_video_duration = 2131300639;
  public static int live_video_emoji_iv = 2131300640;
  public static int live_video_fans_fl = 2131300642;
  public static int live_video_finish_rl = 2131300643;
  public static int live_video_finish_tv = 2131300644;
  public static int live_video_forbid_iv = 2131300645;
  public static int live_video_host_create_edit = 2131300651;
  public static int live_video_input_iv = 2131300655;
  public static int live_video_loading_view = 2131300662;
  public static int live_video_personal_finish_tv = 2131300666;
  public static int live_video_play = 2131300667;
  public static int live_video_playback_tips_rl = 2131300668;
  public static int live_video_preview = 2131300671;
  public static int live_video_progress_text = 2131300672;
  public static int live_video_retry_course_tv = 2131300681;
  public static int live_video_retry_tv = 2131300682;
  public static int live_video_root_loading = 2131300694;
  public static int live_video_seek_bar = 2131300695;
  public static int live_video_shift_guide_tv = 2131300696;
  public static int live_video_shift_seek_bar = 2131300697;
  public static int live_video_tips_duration_tv = 2131300698;
  public static int live_video_tips_seek_bar = 2131300699;
  public static int live_video_tips_total_duration_tv = 2131300700;
  public static int live_video_tv_course_loding = 2131300703;
  public static int live_video_tv_tips = 2131300706;
  public static int live_view_click = 2131300710;
  public static int live_view_divider = 2131300711;
  public static int live_view_empty = 2131300712;
  public static int live_view_item = 2131300716;
  public static int live_view_line = 2131300717;
  public static int live_view_pager = 2131300728;
  public static int live_view_pk_bar_left = 2131300729;
  public static int live_view_pk_bar_right = 2131300730;
  public static int live_view_repeat_num = 2131300733;
  public static int live_view_ripple = 2131300734;
  public static int live_view_wealth_level = 2131300739;
  public static int live_vip_price_tv = 2131300740;
  public static int live_voice_volumn_seek_bar = 2131300752;
  public static int live_vote = 2131300753;
  public static int live_vote_big_anim = 2131300754;
  public static int live_vote_stub = 2131300755;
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
   * liveaudi_anchor_name_tv (2131300803) follows live_white (2131300781). 'a' (0x61) sorts above
   * '_' (0x5f), so every live_ name comes before liveaudi. Twenty-one values are skipped at the
   * boundary.
   */
  public static int liveaudi_anchor_name_tv = 2131300803;
  public static int liveaudi_follow_view = 2131300804;
  public static int liveaudi_header_owner_icon = 2131300805;
  public static int liveaudi_timing_layout = 2131300811;
  public static int liveaudi_video_player_space = 2131300814;
  public static int livebiz_user_photo_album = 2131300823;
  /**
   * livecomm_ names begin at 2131300824, immediately after livebiz_user_photo_album (2131300823).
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
   * The livecomm_redpack_heavenly_ entries form four contiguous triples: bg_item, bubble_iv,
   * gift_bg and tv, each numbered 1 to 3 from 2131300898 to 2131300909.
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
   * livecomm_room_layer_1 to livecomm_room_layer_9 run contiguously from 2131300910 to 2131300918.
   * With no layer_10, layer_1 + (n − 1) gives layer n.
   */
  public static int livecomm_room_layer_1 = 2131300910;
  public static int livecomm_room_layer_2 = 2131300911;
  public static int livecomm_room_layer_3 = 2131300912;

    /**
     * livecomm_room_layer_4 is 2131300913 (0x7f091231), continuing layer_3's 2131300912 across the
     * formatting break.
     */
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
     * livecomm_tv_time_15min, 30min, 60min and 90min (2131300942 to 2131300945) happen to be in
     * both numeric and string order, because each has two digits. livecomm_tv_time_custom follows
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
    /**
     * livecommon_grab_init_view (2131300977) follows livecomm_video_total_time (2131300976).
     * "livecomm_" sorts before "livecommon" because '_' (0x5f) is below 'o'.
     */
    public static int livecommon_grab_init_view = 2131300977;
    public static int livecommon_grab_result_view = 2131300978;
    /**
     * ixbevex_anchor_joint_look_tv (2131300981) sits between the livecommon_ and liveent_ entries.
     * Its position follows its value, and two values are skipped before it.
     */
    public static int ixbevex_anchor_joint_look_tv = 2131300981;
    public static int liveent_fra_room_header = 2131300991;
    public static int liveent_header_icon_cl = 2131300992;
    public static int liveent_ll_invite_accept = 2131300993;
    public static int liveent_ll_invite_reject = 2131300994;
    public static int liveent_right_fans_webp_pop = 2131300995;
    public static int liveent_room_anchor_guide_container = 2131300996;
    public static int liveent_room_big_gift_animate = 2131300997;
    public static int liveent_room_bottom_menu = 2131300998;
    public static int liveent_room_bottom_menu_bg = 2131300999;
    public static int liveent_room_chat_expand_btn = 2131301000;
    public static int liveent_room_clear_chat_area = 2131301001;
    public static int liveent_room_clear_enter_pop = 2131301002;
    public static int liveent_room_clear_operation_view = 2131301003;
    public static int liveent_room_clear_pre_room_and_danmaku = 2131301004;
    public static int liveent_room_clear_redpack_and_vote_animate = 2131301005;
    public static int liveent_room_dm = 2131301006;
    public static int liveent_room_enter_animate = 2131301007;
    public static int liveent_room_float_screen = 2131301008;
    public static int liveent_room_header_all = 2131301009;
    public static int liveent_room_header_stub = 2131301010;
    public static int liveent_room_loading_layout = 2131301011;
    public static int liveent_room_mic_preside_container = 2131301012;
    public static int liveent_room_red_pack_ll = 2131301013;
    public static int liveent_room_red_packet_rain_stub = 2131301014;
    public static int liveent_room_timed_red_packet_stub = 2131301015;
    public static int liveent_seat_relationship_animation_view_tag = 2131301016;
    public static int liveent_tv_invite_accept = 2131301017;
    public static int liveent_tv_invite_countdown = 2131301018;
    public static int liveent_tv_invite_message = 2131301019;
    public static int liveent_tv_invite_reject = 2131301020;
    public static int liveent_tv_invite_tip = 2131301021;
    public static int liveent_tv_invite_title = 2131301022;
    /**
     * The drabevan_ entries start at 2131301108, eighty-six above liveent_tv_invite_title
     * (2131301022), so eighty-five values are skipped. They run contiguously to 2131301154.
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
     * liveness_ (from 2131301155) and livess_layout_cameraview (2131301161) are different
     * prefixes. liveness_layout_cameraView and livess_layout_cameraview are separate fields.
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
    /**
     * load_more_load_complete_view, _end_view, _fail_view and load_more_loading_view are
     * contiguous (2131301174 to 2131301177).
     */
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
     * login_cancel (2131301200), login_ok (2131301307), login_sub_title (2131301349) and
     * login_title (2131301359) are widely spaced. 106 values are skipped between the first two.
     */
    public static int login_cancel = 2131301200;
    public static int login_ok = 2131301307;
    public static int login_sub_title = 2131301349;
    public static int login_title = 2131301359;
    public static int lottie_layer_name = 2131301395;
    /**
     * low (2131301396) and high (0x7f0902c0) are unrelated values. ltr (2131301397) and rtl
     * (2131302064) are also far apart.
     */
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
     * main_choose_auto, _com, _com2, _default, _environment and _general (2131301446 to
     * 2131301454) have parallels under main_rl_live_device_mode_choose_ and main_tv_title_. All of
     * these hold separate values.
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
    /**
     * main_debug_view_1 and main_debug_view_2 are adjacent (2131301482, 2131301483).
     */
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
    /**
     * The main_switch_ entries run from 2131301637 to 2131301644. main_switch_xlog_debug and
     * main_switch_xlog_debug_single are adjacent, with the shorter name first.
     */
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
    public static int main_tv_title_auto = 2131301727;
    public static int main_tv_title_com = 2131301728;
    public static int main_tv_title_com2 = 2131301729;
    public static int main_tv_title_default = 2131301731;
    public static int main_tv_title_general = 2131301732;
    public static int main_tv_to_login = 2131301736;
    public static int main_tv_use_test_plugin = 2131301737;
    /**
     * main_uat (2131301741), trace_trace_uat (2131302285) and trace_xlog_uat (2131302290) share a
     * word but are three separate fields.
     */
    public static int main_uat = 2131301741;
    public static int main_user_access_log = 2131301742;
    public static int main_v_divider = 2131301744;
    public static int main_video_play_ad_click = 2131301749;
    public static int main_volumnView1 = 2131301751;
    public static int marquee = 2131301755;
    public static int marquee_tips = 2131301756;
    public static int masked = 2131301757;
    /**
     * match_parent is 2131301759 (0x7f09157f) and wrap_content is 2131302468 (0x7f091844). They
     * are ints in this class, not the platform LayoutParams constants.
     */
    public static int match_parent = 2131301759;
    /**
     * The material_ entries run from 2131301761 to 2131301781 (matrix). 2131301760 is skipped
     * before material_clock_display.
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
    public static int media_play_iv = 2131301787;
    public static int media_them_stack_count = 2131301788;
    public static int media_theme_stack = 2131301789;
    public static int media_thumbnail_iv = 2131301790;
    public static int menu_crop = 2131301791;
    public static int menu_loader = 2131301792;
    /**
     * message (2131301793, 0x7f0915a1), host_message, live_message and main_message are four
     * separate values.
     */
    public static int message = 2131301793;
    public static int middle = 2131301797;
    public static int mini = 2131301798;
    /**
     * minute (2131301799) and month (2131301801) are separate from livecomm_picker_minute and
     * host_month. mirror (2131301800) sits between them only because of alphabetical order.
     */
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
    /**
     * The mtrl_ entries run contiguously from 2131301811 to 2131301833.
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
    /**
     * nian_beast_svga (2131301854) and nian_beast_svga_bottom (2131301855) are adjacent.
     * beat_nian_beast_svga near the top is unrelated in value.
     */
    public static int nian_beast_svga = 2131301854;
    public static int nian_beast_svga_bottom = 2131301855;
    public static int nicknameDesTv = 2131301856;
    public static int nicknameTv = 2131301857;

  /**
   * no_content_layout is 2131301859 (0x7f0915e3). nicknameTv is 2131301857, so 2131301858 is
   * skipped.
   */
  public static int no_content_layout = 2131301859;
  public static int no_content_view = 2131301860;
  public static int no_empty_cl = 2131301861;
  public static int no_net_layout = 2131301862;
  public static int none = 2131301863;
  public static int normal = 2131301864;
  public static int notification_background = 2131301869;
  public static int notification_main_column = 2131301873;
  public static int notification_main_column_container = 2131301874;
  /**
   * off (2131301885) and on (2131301887) are not adjacent, because ok_btn (2131301886) sorts
   * between them.
   */
  public static int off = 2131301885;
  public static int ok_btn = 2131301886;
  public static int on = 2131301887;
  /**
   * onDown, onLongPress and onMove are contiguous (2131301888 to 2131301890). They are ints in
   * this class, not callbacks.
   */
  public static int onDown = 2131301888;
  public static int onLongPress = 2131301889;
  public static int onMove = 2131301890;
  public static int open_noble_tv = 2131301891;
  /**
   * The open_search_ entries run contiguously from 2131301892 to 2131301905.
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
  public static int position = 2131301948;
  public static int postLayout = 2131301949;
  public static int pressed = 2131301951;
  /**
   * progressBar (2131301952), progress_circular and progress_horizontal are adjacent. They differ
   * from live_progressBar and host_progressbar.
   */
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
   * read_adapter__databinding_support through read_adapter__viewholder_support (2131301978 to
   * 2131301981) use a double underscore and are unrelated to the BaseQuickAdapter_ values at the
   * top.
   */
  public static int read_adapter__databinding_support = 2131301978;
  public static int read_adapter__dragging_support = 2131301979;
  public static int read_adapter__swiping_support = 2131301980;
  public static int read_adapter__viewholder_support = 2131301981;
  public static int read_adapter_ex_header = 2131301982;
  public static int receiver_avatar_iv = 2131301983;
  public static int receiver_gv = 2131301984;
  public static int receiver_switch_iv = 2131301985;
  /**
   * rectangle (2131301986) and rectangles (2131301987) are separate fields one apart.
   */
  public static int rectangle = 2131301986;
  public static int rectangles = 2131301987;
  public static int recycler_gravity_center_horizontal = 2131301988;
  public static int recycler_gravity_left = 2131301989;
  public static int recycler_gravity_right = 2131301990;
  public static int recycler_horizontal = 2131301991;
  public static int recycler_vertical = 2131301992;
  public static int recycler_view = 2131301993;
  /**
   * red (2131301994) and blue (0x7f0900a0) are unrelated values.
   */
  public static int red = 2131301994;
  public static int red_packet_rain_count_tv = 2131301995;
  public static int red_packet_rain_iv = 2131301996;
  public static int reload_btn = 2131301997;
  /**
   * repeat, restart, reverse and reverseSawtooth are close together, while sawtooth is 2131302068.
   * The shared stem does not keep them adjacent.
   */
  public static int repeat = 2131301998;
  public static int report_drawn = 2131301999;
  public static int restart = 2131302000;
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
   * room_avatar_iv is 2131302055, twenty-two above rl_unqualified (2131302033), so twenty-one
   * values are skipped.
   */
  public static int room_avatar_iv = 2131302055;
  /**
   * root (2131302056, 0x7f0916a8) and rootview (2131302058) are separate IDs. live_root and
   * host_rl_root are two more.
   */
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
   * The sb__ entries with double underscores run contiguously from 2131302069 to 2131302076.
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
  /**
   * scrollView (2131302084) and scrollview (2131302090) differ only in case and are six apart.
   */
  public static int scrollIndicatorDown = 2131302082;
  public static int scrollIndicatorUp = 2131302083;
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
  public static int seat_preside_container = 2131302106;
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
  /**
   * sin is 2131302124, while cos is 0x7f0901d4.
   */
  public static int sin = 2131302124;
  public static int size_layout = 2131302125;
  public static int slide = 2131302127;
  public static int small_count_down_tv = 2131302129;
  public static int small_layout = 2131302130;
  public static int small_nian_beast_svga = 2131302131;
  public static int snackbar_action = 2131302132;
  public static int snackbar_text = 2131302133;
  /**
   * software (2131302136) and hardware (0x7f0902bc) are not neighbours.
   */
  public static int software = 2131302136;
  public static int spacer = 2131302137;
  public static int special_effects_controller_view_tag = 2131302138;
  public static int spline = 2131302139;
  public static int split_action_bar = 2131302140;
  public static int spread = 2131302141;
  public static int spread_inside = 2131302142;
  public static int square = 2131302143;
  /**
   * src_atop, src_in and src_over are contiguous (2131302144 to 2131302146). They are ints in this
   * class, not the platform blend-mode enums.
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
   * start is 2131302152 (0x7f091708). It pairs in name with end (0x7f09022c), not in value.
   */
  public static int start = 2131302152;
  public static int startHorizontal = 2131302153;
  public static int startToEnd = 2131302154;
  public static int startVertical = 2131302155;
  /**
   * state_aspect_ratio, state_rotate and state_scale (2131302158 to 2131302160) are distinct from
   * image_view_state_aspect_ratio, _rotate and _scale (0x7f090481 to 0x7f090483).
   */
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
  public static int tabMode = 2131302177;
  public static int tab_dynamic = 2131302178;
  public static int tab_home_page = 2131302179;
  public static int tab_layout = 2131302180;
  public static int tab_make_friend = 2131302181;
  public static int tab_message = 2131302182;
  public static int tab_myspace_and_listen = 2131302183;
  /**
   * The tag_ entries run contiguously from 2131302184 to 2131302197.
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
   * text (2131302200) and text2 (2131302201) are adjacent. This family has no text1.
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
  /**
   * title is 2131302238 (0x7f09175e). titleTv (2131302240), title_tv (2131302245), tvTitle
   * (2131302321) and tv_title (2131302382) are four more distinct fields for near-identical names.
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
  /**
   * top is 2131302249 (0x7f091769). It is unrelated to TOP_ONLY and the other upper-case TOP_
   * fields near the start.
   */
  public static int top = 2131302249;
  public static int topPanel = 2131302250;
  public static int top_fill = 2131302251;
  public static int top_fit = 2131302253;
  public static int touch_outside = 2131302255;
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
  /**
   * trace_trace_debug, _release and _uat (2131302283 to 2131302285) and trace_xlog_debug, _release
   * and _uat (2131302288 to 2131302290) are two parallel triples five apart.
   */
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
   * The tsdk_ entries run contiguously from 2131302299 to 2131302316.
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
   * tvBtn, tvGiftDesc, tvPosterTitle and tvTitle come before tv_action_failed_tips (2131302322)
   * because capitals sort below '_'. 2131302319 is skipped.
   */
  public static int tvBtn = 2131302317;
  public static int tvGiftDesc = 2131302318;
  public static int tvPosterTitle = 2131302320;
  public static int tvTitle = 2131302321;
  public static int tv_action_failed_tips = 2131302322;
  public static int tv_action_tips = 2131302323;
  public static int tv_agreement_toast = 2131302324;
  public static int tv_app_name = 2131302326;
  public static int tv_bar_title = 2131302327;
  public static int tv_bgmusic = 2131302328;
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
   * Each txt_ name and its _result twin are adjacent, for example txt_app_id (2131302393) and
   * txt_app_id_result (2131302394). The _result value is always the next one.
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
   * ucrop (2131302409), ucrop_frame and ucrop_photobox are contiguous, and host_ucrop (0x7f09044f)
   * is separate.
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
  public static int user_avatar_iv = 2131302422;
  public static int version_layout = 2131302425;
  public static int version_textview = 2131302426;
  public static int vertical_center = 2131302427;
  public static int view_avatar_live_anim_view = 2131302429;
  public static int view_hot_word_divider = 2131302430;
  public static int view_line = 2131302442;
  /**
   * view_model_state_saving_id through view_overlay and view_pager are close but not contiguous:
   * 2131302447 is skipped before view_tree_lifecycle_owner.
   */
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
  /**
   * visible is 2131302454. It is unrelated numerically to gone (0x7f0902ae) and invisible
   * (0x7f090492).
   */
  public static int visible = 2131302454;
  public static int visible_removing_fragment_view_tag = 2131302455;
  public static int waiting_for_tv = 2131302457;
  public static int warn = 2131302458;
  public static int web_agreement = 2131302459;
  /**
   * web_view (2131302460) and webview (2131302462) differ only by an underscore. live_webview is a
   * third value.
   */
  public static int web_view = 2131302460;
  public static int webview = 2131302462;
  public static int whsh_loading = 2131302463;
  public static int with_icon = 2131302465;
  public static int withinBounds = 2131302466;
  public static int wrap = 2131302467;
  /**
   * wrap_content is 2131302468 (0x7f091844). wrap (2131302467) and wrap_progress (2131302469) sit
   * on either side of it.
   */
  public static int wrap_content = 2131302468;
  public static int wrap_progress = 2131302469;
  public static int wrapper_controls = 2131302470;
  public static int wrapper_reset_rotate = 2131302471;
  public static int wrapper_rotate_by_angle = 2131302472;
  public static int wrapper_states = 2131302473;
  /**
   * xm_decode_exoplayer (2131302474) and xm_decode_system (2131302475) are adjacent.
   */
  public static int xm_decode_exoplayer = 2131302474;
  public static int xm_decode_system = 2131302475;
  /**
   * year (2131302476) is separate from host_year (0x7f09046d).
   */
  public static int year = 2131302476;
  public static int zhuan_cl = 2131302477;
  public static int zhuan_right_iv = 2131302478;
  public static int zhuan_tv = 2131302479;
  /**
   * zhuan_value_tv holds the highest value in the class, 2131302480, which is 0x7f091850
   * (2131302480 − 2131296256 = 6224 = 0x1850). It is still far below Integer.MAX_VALUE, so it
   * stays positive.
   */
  public static int zhuan_value_tv = 2131302480;
}
