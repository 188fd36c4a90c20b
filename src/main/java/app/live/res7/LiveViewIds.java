/*
 * Maps names to int identifiers in one flat table. Every member is a public static int field
 * holding a single literal, and the class has no method, branch or computation. Readers fetch a
 * value by qualified name: LiveViewIds.title, for example, yields 2131302238. The fields receive
 * their literals when the class is first initialized. One run of fields is written in hexadecimal
 * and the rest in decimal; the hex run picks up exactly where the decimal numbering before it
 * stops and hands back to decimal without a break, so the notation carries no meaning. Values
 * climb as the declarations go down, with many numbers skipped along the way.
 */
package app.live.res7;

/**
 * The class is final, so no subclass can add or hide fields. No constructor is written, so Java
 * supplies a public no-argument one, and an instance made with it carries nothing because every
 * member is static. The fields are not final, so none is a constant variable in the language's
 * sense: any class can reassign one, a switch case label cannot name one, and a reader gets
 * whatever the field holds at that moment. The fields are also not volatile, so a value changed on
 * one thread has no guaranteed visibility on another without separate synchronization.
 */
public final class LiveViewIds {
    /**
     * Worked number for the start of the table: 2131296257 equals 0x7f090001. 0x7f000000 is
     * 2130706432, 0x00090000 adds 589824, and the low part is 1. Subtracting 2131296256
     * (0x7f090000) from any value in this class gives a small offset, which is the easiest way to
     * compare the decimal fields with the hexadecimal run further down.
     */
    public static int BL_TR = 2131296257;
    public static int BOTTOM_END = 2131296258;
    public static int BOTTOM_ONLY = 2131296259;
    public static int BOTTOM_START = 2131296260;
    /**
     * BOTTOM_TOP holds 2131296261 while TOP_BOTTOM holds 2131296311, fifty higher. Reversing the
     * words in a name gives a separate field with an unrelated value, so the order of the parts
     * matters when choosing one.
     */
    public static int BOTTOM_TOP = 2131296261;
    /**
     * The corner pairs follow the same pattern. BR_TL is 2131296262 but TL_BR is 2131296310, and
     * BL_TR is 2131296257 but TR_BL is 2131296315. No value is derived from its mirror, so code
     * that maps one direction to its opposite has to name both fields explicitly.
     */
    public static int BR_TL = 2131296262;
    /**
     * BUTT, ROUND and SQUARE read like a set of choices but sit at 2131296263, 2131296298 and
     * 2131296305. They are not consecutive, so no index arithmetic links them, and each must be
     * referenced by its own name.
     */
    public static int BUTT = 2131296263;
    /**
     * Backward is 2131296264 and Forward is 2131296281. Like every member here it is only an int,
     * so it cannot be negated or inverted to get the other, and comparing it with == is plain
     * integer comparison.
     */
    public static int Backward = 2131296264;
    /**
     * The six BaseQuickAdapter_ fields run from 2131296265 to 2131296270 without a skip. The
     * read_adapter__ fields further down share four of these suffixes but hold 2131301978 to
     * 2131301981, so a name in one family is never interchangeable with its namesake in the other.
     */
    public static int BaseQuickAdapter_databinding_support = 2131296265;
    public static int BaseQuickAdapter_dragging_support = 2131296266;
    public static int BaseQuickAdapter_empty_view = 2131296267;
    public static int BaseQuickAdapter_key_multi = 2131296268;
    public static int BaseQuickAdapter_swiping_support = 2131296269;
    public static int BaseQuickAdapter_viewholder_support = 2131296270;
    /**
     * No field here holds 2131296271, which falls between BaseQuickAdapter_viewholder_support
     * (2131296270) and this field. CW270 sorts before CW90 because names compare character by
     * character and '2' precedes '9'. The values follow that name order, 2131296272 then
     * 2131296273, not the numeric order of the angles.
     */
    public static int CW270 = 2131296272;
    public static int CW90 = 2131296273;
    /**
     * Center (capital C, 2131296274) and center (lower case, 2131296471) are two distinct fields
     * 197 apart, because Java identifiers are case-sensitive. A slip between them compiles without
     * complaint and silently yields the other number.
     */
    public static int Center = 2131296274;
    /**
     * ConstraintLayout, FrameLayout, LinearLayout and RelativeLayout are int fields whose names
     * match common type names. Read as LiveViewIds.ConstraintLayout there is no clash. After a
     * static import of this class, though, a bare ConstraintLayout in an expression resolves to
     * the int variable, because Java lets a variable name obscure a type name of the same
     * spelling. A qualified access on the type, such as a nested class reference, would then fail
     * to compile.
     */
    public static int ConstraintLayout = 2131296275;
    /**
     * FILL (2131296276) and the lower-case fill (2131296842) differ by 566, and FULL is a third,
     * separate name at 2131296277. One changed letter or a change of case selects a different
     * value.
     */
    public static int FILL = 2131296276;
    public static int FULL = 2131296277;
    /**
     * No field here holds 2131296278, between FULL and FixedBehind. FixedBehind and FixedFront
     * then sit side by side at 2131296279 and 2131296280.
     */
    public static int FixedBehind = 2131296279;
    public static int FixedFront = 2131296280;
    public static int Forward = 2131296281;
    public static int FrameLayout = 2131296282;
    /**
     * IMAGE_VIEW is 2131296283 and TEXT_VIEW is 2131296309. These are plain ints named in upper
     * case, not type references, so they cannot be used to create or cast to any type.
     */
    public static int IMAGE_VIEW = 2131296283;
    /**
     * 2131296284 is skipped between IMAGE_VIEW and LEFT_ONLY. LEFT_ONLY, LEFT_RIGHT and the later
     * RIGHT_LEFT (2131296296) and RIGHT_ONLY (2131296297) are four separate values; as with the
     * corner pairs, a mirrored name is never computed from its counterpart.
     */
    public static int LEFT_ONLY = 2131296285;
    public static int LEFT_RIGHT = 2131296286;
    public static int LISTEN_TASK = 2131296287;
    /**
     * Left (2131296288) and left (2131297483) are separate fields 1195 apart, distinguished only
     * by the case of the first letter.
     */
    public static int Left = 2131296288;
    public static int LinearLayout = 2131296289;
    /**
     * ZenmeRelIv breaks the alphabetical order of its neighbours, yet its value 2131296290 sits
     * right after LinearLayout (2131296289). Declaration order here follows values rather than
     * names, so finding a field by its name's position is unreliable, while finding it by value is
     * not.
     */
    public static int ZenmeRelIv = 2131296290;
    /**
     * 2131296291 is skipped, so MatchLayout lands two above ZenmeRelIv, at 2131296292.
     */
    public static int MatchLayout = 2131296292;
    /**
     * NORMAL is 2131296293 and the lower-case normal is 2131301864, 5571 higher. Both exist at
     * once and are not aliases of each other.
     */
    public static int NORMAL = 2131296293;
    /**
     * NO_DEBUG (2131296294) and debug (2131296734) are independent values. Neither is the negation
     * or complement of the other, so a check has to compare against the exact field it means.
     */
    public static int NO_DEBUG = 2131296294;
    /**
     * NULL is a legal field name because the keyword null is lower case and Java identifiers are
     * case-sensitive. It is an int holding 2131296295, not a null reference. x == LiveViewIds.NULL
     * compares integers and is true only for that exact number, and the field reaches an object
     * variable only by boxing to an Integer.
     */
    public static int NULL = 2131296295;
    public static int RIGHT_LEFT = 2131296296;
    public static int RIGHT_ONLY = 2131296297;
    public static int ROUND = 2131296298;
    public static int RelativeLayout = 2131296299;
    public static int Right = 2131296300;
    /**
     * 2131296301 is skipped after Right. SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then run
     * consecutively from 2131296302 to 2131296304. That run holds for these literals only, so
     * index-based access across them ties code to these exact numbers.
     */
    public static int SHOW_ALL = 2131296302;
    public static int SHOW_PATH = 2131296303;
    public static int SHOW_PROGRESS = 2131296304;
    public static int SQUARE = 2131296305;
    public static int STROKE = 2131296306;
    /**
     * 2131296307 is skipped after STROKE. Scale (2131296308) and the lower-case scale (2131302077)
     * are 5769 apart and are unrelated fields.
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
     * 2131296316 is skipped between TR_BL (2131296315) and Translate, so Translate is 2131296317.
     */
    public static int Translate = 2131296317;
    public static int above_emotion_tab = 2131296318;
    public static int accelerate = 2131296319;
    public static int accept_pk_title = 2131296320;
    public static int accessibility_action_clickable_span = 2131296321;
    /**
     * The accessibility_custom_action_ series declares thirty-two fields, suffixes 0 to 31, in
     * text order rather than numeric order, and the values follow declaration order. So _0 is
     * 2131296322 and _1 is 2131296323, but _10 comes next at 2131296324 and _2 does not appear
     * until 2131296334. The field for suffix n is therefore not 2131296322 + n; look each one up
     * by name.
     */
    public static int accessibility_custom_action_0 = 2131296322;
    public static int accessibility_custom_action_1 = 2131296323;
    /**
     * Worked example of the text ordering: suffix 10 holds 2131296324, only two above suffix 0.
     * Computing 2131296322 + 10 would give 2131296332, which is the value held by suffix 18.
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
     * Suffix 2 sits after the whole 10 to 19 block, at 2131296334. Computing 2131296322 + 2 would
     * give 2131296324, which belongs to suffix 10.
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
     * Suffix 9 ends the block at 2131296353, the largest value of the series, while suffix 31
     * holds 2131296347. The highest suffix is not the highest number.
     */
    public static int accessibility_custom_action_9 = 2131296353;
    public static int act_fragment_container = 2131296354;
    /**
     * action is 2131296355 and action0 is 2131296356. The trailing 0 is part of the name, not the
     * start of a numbered series, since no action1 field appears in the class.
     */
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
    /**
     * 2131296381 is skipped between aligned (2131296380) and allsize_textview (2131296382).
     */
    public static int allsize_textview = 2131296382;
    /**
     * 2131296383 is skipped. animateToEnd and animateToStart then sit side by side at 2131296384
     * and 2131296385, End before Start because of text order.
     */
    public static int animateToEnd = 2131296384;
    public static int animateToStart = 2131296385;
    public static int appsize_textview = 2131296386;
    public static int arc = 2131296387;
    public static int asConfigured = 2131296388;
    public static int async = 2131296389;
    /**
     * 2131296390 is skipped between async (2131296389) and auto (2131296391). auto, autoComplete,
     * autoCompleteToEnd, autoCompleteToStart and automatic then run consecutively up to
     * 2131296395.
     */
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
    /**
     * Two values, 2131296406 and 2131296407, are skipped between beat_nian_beast_svga (2131296405)
     * and bgBar (2131296408).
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
    public static int boardView = 2131296417;
    /**
     * Three values, 2131296418 to 2131296420, are skipped between boardView (2131296417) and
     * bottom (2131296421).
     */
    public static int bottom = 2131296421;
    public static int bottom_background = 2131296422;
    public static int bottom_emotion_tab = 2131296423;
    public static int bottom_fill = 2131296424;
    public static int bottom_fit = 2131296425;
    public static int bottom_layout = 2131296426;
    public static int bottombar = 2131296427;
    public static int bounce = 2131296428;
    /**
     * 2131296429 is skipped between bounce (2131296428) and box_explosion_rate_page2 (2131296430).
     * The trailing 2 in that name is part of the identifier and has no numbered siblings.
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
     * 2131296440 is skipped between btn_clean_patch (2131296439) and btn_exit (2131296441).
     */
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
    /**
     * btn_separator_border_1 and _2 are consecutive at 2131296457 and 2131296458, right after
     * btn_send, and they are unrelated to btn_border at 2131296438.
     */
    public static int btn_separator_border_1 = 2131296457;
    public static int btn_separator_border_2 = 2131296458;
    public static int btn_silence = 2131296459;
    public static int btn_talk = 2131296460;
    public static int btn_to_chat = 2131296461;
    public static int buttonPanel = 2131296462;
    /**
     * 2131296463 is skipped between buttonPanel (2131296462) and cancel_action (2131296464).
     * cancel_btn, cancel_button and cancel_imageview, which follow, are three separate values
     * (2131296466 to 2131296468) despite their similar names.
     */
    public static int cancel_action = 2131296464;
    public static int cancel_bg = 2131296465;
    public static int cancel_btn = 2131296466;
    public static int cancel_button = 2131296467;
    public static int cancel_imageview = 2131296468;
    public static int cb_face_liveness_user_agreement = 2131296469;
    public static int cb_face_liveness_user_credit = 2131296470;
    /**
     * The lower-case center (2131296471) is separate from Center (2131296274). The fields that
     * follow, centerCrop, centerInside, center_crop and center_inside, are four more distinct
     * values.
     */
    public static int center = 2131296471;
    /**
     * centerCrop is 2131296472 and center_crop is 2131296474. The underscore alone separates the
     * names, and centerInside (2131296473) falls between them, so spelling style picks the value.
     */
    public static int centerCrop = 2131296472;
    public static int centerInside = 2131296473;
    public static int center_crop = 2131296474;
    /**
     * 2131296475 is skipped before center_inside, which at 2131296476 is three above its
     * camel-case counterpart centerInside (2131296473).
     */
    public static int center_inside = 2131296476;
    public static int center_line = 2131296477;
    /**
     * 2131296478 is skipped between center_line (2131296477) and chain (2131296479).
     */
    public static int chain = 2131296479;
    /**
     * Four values, 2131296480 to 2131296483, are skipped before this field, which holds
     * 2131296484.
     */
    public static int chat_avatar_live_anim_view = 2131296484;
    /**
     * From here the chat_ fields are sparse. chat_conn_status is 2131296489,
     * chat_fl_in_living_process is 2131296499 and chat_item_divider is 2131296503, and the jump
     * reaches 35 between chat_more (2131296563) and chat_tv_content_layout (2131296598). The
     * values still climb, but no spacing rule lets one be derived from another.
     */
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
    /**
     * Sixteen values, 2131296630 to 2131296645, are skipped between chat_tv_to_chat (2131296629)
     * and check_auto_verify (2131296646).
     */
    public static int check_auto_verify = 2131296646;
    public static int check_disable_config = 2131296647;
    public static int check_test_env = 2131296648;
    /**
     * checkbox is 2131296649 and checked is 2131296650, while unchecked is far away at 2131302416.
     * Names that read as opposites share no arithmetic relation.
     */
    public static int checkbox = 2131296649;
    public static int checked = 2131296650;
    public static int chronometer = 2131296651;
    public static int circle = 2131296652;
    public static int circle_center = 2131296653;
    public static int clamp = 2131296654;
    public static int clear_record = 2131296655;
    public static int clear_text = 2131296656;
    public static int clickRemove = 2131296657;
    /**
     * Two values, 2131296658 and 2131296659, are skipped between clickRemove (2131296657) and
     * clockwise (2131296660). counterclockwise later holds 2131296726, not a value next to
     * clockwise.
     */
    public static int clockwise = 2131296660;
    public static int closeGame = 2131296661;
    public static int closeIv = 2131296662;
    /**
     * 2131296663 is skipped between closeIv (2131296662) and comment_body (2131296664).
     */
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
     * The config_count_ series has the suffixes p0, p1, p3, p4, p5 and p6, with no p2, so a value
     * cannot be found by adding the index to p0. p0 is 2131296692 and p1 is 2131296693, but p3 is
     * 2131296694, only two above p0 instead of three.
     */
    public static int config_count_p0 = 2131296692;
    public static int config_count_p1 = 2131296693;
    /**
     * p3 is 2131296694, which is p1 + 1. A loop computing 2131296692 + k reaches p3's value at k =
     * 2, p4's (2131296695) at k = 3 and p6's at k = 5. At k = 6 it reaches 2131296698, which is
     * config_delay_p0, so the loop lands on a wrong name for every k above 1.
     */
    public static int config_count_p3 = 2131296694;
    public static int config_count_p4 = 2131296695;
    public static int config_count_p5 = 2131296696;
    public static int config_count_p6 = 2131296697;
    /**
     * config_delay_ repeats the same suffix pattern, p0 to p6 without p2, at 2131296698 to
     * 2131296703. It starts immediately after config_count_p6 (2131296697), and the same rule
     * applies: look fields up by name.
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
    /**
     * Ten values, 2131296740 to 2131296749, are skipped between default_avatar_iv (2131296739) and
     * deltaRelative (2131296750).
     */
    public static int deltaRelative = 2131296750;
    /**
     * 2131296751 is skipped before desc_tv, which holds 2131296752.
     */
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
     * Six values, 2131296762 to 2131296767, are skipped between dialog_top_layout (2131296761) and
     * disjoint (2131296768).
     */
    public static int disjoint = 2131296768;
    /**
     * diver_line (2131296769), divider (2131296770) and divider_line (2131296771) are three
     * distinct fields with close spellings. Choosing by similarity of spelling yields a
     * neighbouring value, so each must be typed exactly.
     */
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
    public static int dynamic_comment_content_tv = 2131296780;
    public static int dynamic_divider_view = 2131296781;
    public static int dynamic_edit_bottom_space = 2131296782;
    public static int dynamic_iv_comment_author_avatar = 2131296783;
    public static int dynamic_iv_praise_comment = 2131296784;
    public static int dynamic_iv_praise_comment_count = 2131296785;
    public static int dynamic_iv_praise_comment_gif = 2131296786;
    /**
     * 2131296787 is skipped between dynamic_iv_praise_comment_gif (2131296786) and
     * dynamic_tab_red_hint (2131296788).
     */
    public static int dynamic_tab_red_hint = 2131296788;
    public static int dynamic_tv_comment_is_author = 2131296789;
    public static int dynamic_tv_comment_replay_is_author = 2131296790;
    public static int dynamic_tv_comment_replay_nickname = 2131296791;
    public static int dynamic_tv_comment_replay_to_nickname = 2131296792;
    public static int dynamic_tv_comment_time = 2131296793;
    public static int dynamic_tv_reply = 2131296794;
    public static int dynamic_tv_reply_count = 2131296795;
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
    public static int emotion_selector = 2131296807;
    public static int empty_cl = 2131296808;
    public static int empty_right_iv = 2131296809;
    public static int empty_view = 2131296810;
    public static int enable_service_text = 2131296811;
    public static int end = 2131296812;
    public static int endToStart = 2131296813;
    public static int end_padder = 2131296814;
    /**
     * Two values, 2131296815 and 2131296816, are skipped between end_padder (2131296814) and
     * epoxy_model_group_child_container (2131296817).
     */
    public static int epoxy_model_group_child_container = 2131296817;
    public static int epoxy_recycler_view_child_initial_size_id = 2131296818;
    public static int epoxy_saved_view_style = 2131296819;
    public static int epoxy_touch_helper_selection_status = 2131296820;
    public static int epoxy_visibility_tracker = 2131296821;
    public static int error = 2131296822;
    public static int error_ll = 2131296823;
    public static int error_tv = 2131296824;
    /**
     * 2131296825 is skipped between error_tv (2131296824) and et_search (2131296826).
     */
    public static int et_search = 2131296826;
    /**
     * 2131296827 is skipped before expand, which holds 2131296828.
     */
    public static int expand = 2131296828;
    public static int expand_activities_button = 2131296829;
    public static int expanded_menu = 2131296830;
    public static int expression_selector = 2131296831;
    public static int face_custom_line = 2131296832;
    public static int face_liveness_guide_bottombar = 2131296833;
    public static int face_liveness_title_bar = 2131296834;
    public static int fade = 2131296835;
    public static int fans_iv_avatar = 2131296836;
    public static int fans_tv_chat = 2131296837;
    public static int fans_tv_content = 2131296838;
    public static int fans_tv_content_time = 2131296839;
    public static int fans_tv_follow = 2131296840;
    public static int fans_tv_nickname = 2131296841;
    /**
     * The lower-case fill is 2131296842, 566 above FILL. filled, the next field, is 2131296846.
     */
    public static int fill = 2131296842;
    /**
     * Three values, 2131296843 to 2131296845, are skipped between fill and filled.
     */
    public static int filled = 2131296846;
    public static int filter_container = 2131296847;
    /**
     * fitCenter (2131296848) and fit_center_inside (2131296853) are separate names. fitCenter,
     * fitEnd and fitStart run consecutively from 2131296848 to 2131296850.
     */
    public static int fitCenter = 2131296848;
    public static int fitEnd = 2131296849;
    public static int fitStart = 2131296850;
    /**
     * 2131296851 is skipped between fitStart (2131296850) and fitXY (2131296852).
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
     * game_seat_view_1 to game_seat_view_9 are consecutive, 2131296921 to 2131296929. For these
     * literals seat n equals 2131296920 + n, so n = 4 gives 2131296924. Only suffixes 1 to 9
     * exist, and n = 10 would give 2131296930, which is ghost_view.
     */
    public static int game_seat_view_1 = 2131296921;
    public static int game_seat_view_2 = 2131296922;
    public static int game_seat_view_3 = 2131296923;
    public static int game_seat_view_4 = 2131296924;
    public static int game_seat_view_5 = 2131296925;
    public static int game_seat_view_6 = 2131296926;
    public static int game_seat_view_7 = 2131296927;
    public static int game_seat_view_8 = 2131296928;
    /**
     * Seat 9 is 2131296929, the last of the series. Its single-digit suffixes keep text order and
     * numeric order the same, unlike the accessibility_custom_action_ series, where two-digit
     * suffixes reorder the values.
     */
    public static int game_seat_view_9 = 2131296929;
    public static int ghost_view = 2131296930;
    public static int ghost_view_holder = 2131296931;
    /**
     * giftClickDelegate is 2131296932, offset 676 from 2131296256, which is 0x2a4. The next field,
     * written in hexadecimal as 0x7f0902a5, is therefore exactly one higher.
     */
    public static int giftClickDelegate = 2131296932;

	/**
	 * Hexadecimal notation starts here and lasts until host_xm_ad_media_view_vertical. 0x7f0902a5
	 * is 2131296933, since 0x2a5 = 677 and 2131296256 + 677 = 2131296933. Both notations give the
	 * same int type. Every hex literal in this run begins with 7, so each stays below 0x80000000
	 * and is positive; an eight-digit literal starting with 8 through f would be a negative int.
	 */
	public static int gift_avatar_iv = 0x7f0902a5;
	public static int gift_count_tv = 0x7f0902a6;
	public static int gift_dialog_root_view = 0x7f0902a7;
	public static int gift_icon_iv = 0x7f0902a8;
	public static int gift_iv = 0x7f0902a9;
	public static int gift_kill_failed = 0x7f0902aa;
	public static int gift_name_tv = 0x7f0902ab;
	public static int gift_progress_tv = 0x7f0902ac;
	public static int gift_task_failed = 0x7f0902ad;
	/**
	 * gone is 0x7f0902ae, which is 2131296942 (0x2ae = 686). visible (2131302454) and invisible
	 * (2131297426) are far from it and from each other, so the three do not form a small sequence
	 * such as 0, 1, 2.
	 */
	public static int gone = 0x7f0902ae;
	/**
	 * Two values, 0x7f0902af and 0x7f0902b0 (2131296943 and 2131296944), are skipped between gone
	 * and gridview, which is 0x7f0902b1 = 2131296945.
	 */
	public static int gridview = 0x7f0902b1;
	public static int group_divider = 0x7f0902b2;
	public static int group_item = 0x7f0902b3;
	/**
	 * 0x7f0902b4 and 0x7f0902b5 (2131296948 and 2131296949) are skipped between group_item
	 * (0x7f0902b3) and guideHand (0x7f0902b6 = 2131296950).
	 */
	public static int guideHand = 0x7f0902b6;
	public static int guideHandStart = 0x7f0902b7;
	/**
	 * guide_line, guide_line_2 and guide_line_3 run from 0x7f0902b8 to 0x7f0902ba. There is no
	 * guide_line_1; the unsuffixed name directly precedes _2.
	 */
	public static int guide_line = 0x7f0902b8;
	public static int guide_line_2 = 0x7f0902b9;
	public static int guide_line_3 = 0x7f0902ba;
	/**
	 * guideline, spelled without an underscore, is 0x7f0902bb = 2131296955, one above guide_line_3
	 * and a field of its own.
	 */
	public static int guideline = 0x7f0902bb;
	public static int hardware = 0x7f0902bc;
	public static int header_title = 0x7f0902bd;
	public static int hide_ime_id = 0x7f0902be;
	/**
	 * 0x7f0902bf (2131296959) is skipped between hide_ime_id (0x7f0902be) and high (0x7f0902c0 =
	 * 2131296960).
	 */
	public static int high = 0x7f0902c0;
	public static int hms_message_text = 0x7f0902c1;
	public static int hms_progress_bar = 0x7f0902c2;
	public static int hms_progress_text = 0x7f0902c3;
	public static int home = 0x7f0902c4;
	/**
	 * 0x7f0902c5 (2131296965) is skipped between home (0x7f0902c4) and honorRequest (0x7f0902c6 =
	 * 2131296966).
	 */
	public static int honorRequest = 0x7f0902c6;
	public static int horizontal_center = 0x7f0902c7;
	public static int horizontal_guide_line = 0x7f0902c8;
	public static int horizontal_line = 0x7f0902c9;
	public static int horizontal_line_inner = 0x7f0902ca;
	/**
	 * Worked conversion inside the hex run: 0x7f0902cb has low part 0x2cb = 715, so it equals
	 * 2131296256 + 715 = 2131296971. The host_accessibility_mode_ fields then run consecutively up
	 * to 0x7f0902d1 = 2131296977.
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
	public static int host_ad_hybird_lay = 0x7f0902d5;
	public static int host_ad_img_tag = 0x7f0902d6;
	public static int host_ad_layout_viewstub = 0x7f0902d7;
	public static int host_ad_loading_lay = 0x7f0902d8;
	public static int host_ad_video_end_icon = 0x7f0902d9;
	public static int host_ad_video_end_lay = 0x7f0902da;
	public static int host_ad_video_end_time = 0x7f0902db;
	public static int host_ad_video_end_title = 0x7f0902dc;
	public static int host_ad_video_loading = 0x7f0902dd;
	public static int host_ad_video_play_state = 0x7f0902de;
	public static int host_ad_video_seek_bar = 0x7f0902df;
	public static int host_ad_video_start_time = 0x7f0902e0;
	public static int host_ad_video_top_lay = 0x7f0902e1;
	public static int host_ad_video_volumn = 0x7f0902e2;
	public static int host_app_push_close = 0x7f0902e3;
	public static int host_app_push_countdown = 0x7f0902e4;
	public static int host_app_push_heart = 0x7f0902e5;
	public static int host_app_push_live_to_room_layout = 0x7f0902e6;
	public static int host_app_push_qs = 0x7f0902e7;
	public static int host_app_push_title = 0x7f0902e8;
	public static int host_badge_view_layout = 0x7f0902e9;
	public static int host_baidu_ad_media_view = 0x7f0902ea;
	public static int host_banner_img = 0x7f0902eb;
	public static int host_bg_dim = 0x7f0902ec;
	/**
	 * host_border is 0x7f0902ed = 2131297005 (0x2ed = 749) and host_border1 is 0x7f0902ee =
	 * 2131297006. The 1 is part of a name, not an index, as no host_border0 or host_border2 field
	 * appears.
	 */
	public static int host_border = 0x7f0902ed;
	public static int host_border1 = 0x7f0902ee;
	public static int host_bottom_hot_lay = 0x7f0902ef;
	public static int host_bottom_tab_hot_stub = 0x7f0902f0;
	public static int host_broadside_ad = 0x7f0902f1;
	public static int host_btn_agree = 0x7f0902f2;
	public static int host_btn_know = 0x7f0902f3;
	public static int host_btn_preview = 0x7f0902f4;
	public static int host_btn_select_bucket = 0x7f0902f5;
	public static int host_btn_set = 0x7f0902f6;
	public static int host_btn_top = 0x7f0902f7;
	public static int host_buried_points = 0x7f0902f8;
	public static int host_cancel = 0x7f0902f9;
	public static int host_cancle_share_and_dismiss = 0x7f0902fa;
	public static int host_card_cover = 0x7f0902fb;
	public static int host_card_edit_title = 0x7f0902fc;
	public static int host_category_ad_index_flag = 0x7f0902fd;
	public static int host_child_honor_view_stub = 0x7f0902fe;
	public static int host_clear_edit_text_view = 0x7f0902ff;
	public static int host_click_down_up_xy = 0x7f090300;
	public static int host_close = 0x7f090301;
	public static int host_container = 0x7f090302;
	public static int host_content_tv = 0x7f090303;
	public static int host_cover_view = 0x7f090304;
	public static int host_csj_ad_media_view = 0x7f090305;
	public static int host_csl_share_reward = 0x7f090306;
	public static int host_csl_share_unlock = 0x7f090307;
	public static int host_cur_resource_tag = 0x7f090308;
	/**
	 * host_day is 0x7f090309 = 2131297033 (0x309 = 777), while the plain day field is 2131296733.
	 * The prefix makes them two unrelated values. The same holds for host_hour, host_month and
	 * host_year against hour, month and year.
	 */
	public static int host_day = 0x7f090309;
	public static int host_dialog_update_cancel_iv = 0x7f09030a;
	public static int host_dialog_update_rl = 0x7f09030b;
	public static int host_diffuse_view = 0x7f09030c;
	public static int host_dismiss = 0x7f09030d;
	public static int host_divider = 0x7f09030e;
	public static int host_divider1 = 0x7f09030f;
	public static int host_divider_line = 0x7f090310;
	public static int host_divider_podcast = 0x7f090311;
	public static int host_divider_share = 0x7f090312;
	public static int host_edit_text_count = 0x7f090313;
	public static int host_emotion_edit_panel = 0x7f090314;
	public static int host_emotion_pkg_tab = 0x7f090315;
	public static int host_emotion_view_pager = 0x7f090316;
	public static int host_et_search = 0x7f090317;
	public static int host_et_verification_code = 0x7f090318;
	public static int host_expression_component = 0x7f090319;
	public static int host_expression_component_custom = 0x7f09031a;
	public static int host_expression_content = 0x7f09031b;
	public static int host_find_red_text = 0x7f09031c;
	public static int host_firework_button_tag = 0x7f09031d;
	public static int host_fixResourceImg = 0x7f09031e;
	public static int host_fl_content = 0x7f09031f;
	public static int host_fl_earn = 0x7f090320;
	public static int host_fl_head = 0x7f090321;
	public static int host_fl_poster_group = 0x7f090322;
	public static int host_fl_red_dot_friend = 0x7f090323;
	public static int host_fl_red_dot_message = 0x7f090324;
	public static int host_fl_share = 0x7f090325;
	public static int host_fl_share_panel = 0x7f090326;
	public static int host_floating_iv_close = 0x7f090327;
	public static int host_floating_iv_play = 0x7f090328;
	public static int host_floating_view_cover = 0x7f090329;
	public static int host_floating_view_wave = 0x7f09032a;
	public static int host_gdt_ad_media_view = 0x7f09032b;
	public static int host_grid_collected_emotion = 0x7f09032c;
	public static int host_gridview = 0x7f09032d;
	public static int host_group_share_corner = 0x7f09032e;
	public static int host_guide_line = 0x7f09032f;
	public static int host_guide_space = 0x7f090330;
	public static int host_h5_custom_header = 0x7f090331;
	public static int host_home_bottom_ad = 0x7f090332;
	public static int host_home_login_hint_view = 0x7f090333;
	/**
	 * host_hour is 0x7f090334 = 2131297076 (0x334 = 820). The unprefixed hour sits at 2131297390,
	 * 314 higher.
	 */
	public static int host_hour = 0x7f090334;
	public static int host_hybrid = 0x7f090335;
	/**
	 * host_id_live_stickynavlayout_indicator is 0x7f090336 = 2131297078.
	 * host_id_stickynavlayout_indicator (without live_) is 0x7f090342 = 2131297090, and
	 * live_stickynavlayout_indicator (without host_id_) is 2131300096. Three names with shared
	 * parts give three values.
	 */
	public static int host_id_live_stickynavlayout_indicator = 0x7f090336;
	public static int host_id_live_stickynavlayout_innerscrollview = 0x7f090337;
	public static int host_id_live_stickynavlayout_topview = 0x7f090338;
	public static int host_id_live_stickynavlayout_viewpager = 0x7f090339;
	public static int host_id_recommend_feed_track_cache = 0x7f09033a;
	public static int host_id_recommend_show_tag_cache = 0x7f09033b;
	public static int host_id_recommend_show_tag_content = 0x7f09033c;
	public static int host_id_recommend_show_tag_list = 0x7f09033d;
	public static int host_id_recommend_show_tag_theme = 0x7f09033e;
	public static int host_id_recommend_show_tag_tv = 0x7f09033f;
	public static int host_id_show_tag_cache_data = 0x7f090340;
	public static int host_id_stickynavlayout_content = 0x7f090341;
	public static int host_id_stickynavlayout_indicator = 0x7f090342;
	public static int host_id_stickynavlayout_innerscrollview = 0x7f090343;
	public static int host_id_stickynavlayout_top_ad_content = 0x7f090344;
	public static int host_id_stickynavlayout_topview = 0x7f090345;
	public static int host_image_select_camera = 0x7f090346;
	public static int host_image_select_more = 0x7f090347;
	public static int host_image_shower_download_iv = 0x7f090348;
	public static int host_image_shower_indicator_tv = 0x7f090349;
	public static int host_image_shower_vp = 0x7f09034a;
	public static int host_img_select_item = 0x7f09034b;
	public static int host_immersion_navigation_bar_view = 0x7f09034c;
	public static int host_immersion_status_bar_view = 0x7f09034d;
	public static int host_indicator_dot = 0x7f09034e;
	public static int host_input_parent = 0x7f09034f;
	public static int host_is_dark = 0x7f090350;
	/**
	 * host_iv is 0x7f090351 = 2131297105 (0x351 = 849). The host_iv_ fields that follow run
	 * without a skip up to host_iv_verification_code at 0x7f090382.
	 */
	public static int host_iv = 0x7f090351;
	public static int host_iv_ai = 0x7f090352;
	public static int host_iv_arrow = 0x7f090353;
	public static int host_iv_arrow_bottom_center = 0x7f090354;
	public static int host_iv_arrow_left_bottom_bottom = 0x7f090355;
	public static int host_iv_arrow_left_top_top = 0x7f090356;
	public static int host_iv_arrow_right_bottom_bottom = 0x7f090357;
	public static int host_iv_arrow_right_top_top = 0x7f090358;
	public static int host_iv_arrow_top_center = 0x7f090359;
	public static int host_iv_avatar = 0x7f09035a;
	public static int host_iv_back = 0x7f09035b;
	public static int host_iv_card_tag = 0x7f09035c;
	public static int host_iv_close = 0x7f09035d;
	public static int host_iv_cover_top = 0x7f09035e;
	public static int host_iv_custom_bg = 0x7f09035f;
	public static int host_iv_defect = 0x7f090360;
	public static int host_iv_delete_record = 0x7f090361;
	public static int host_iv_down = 0x7f090362;
	public static int host_iv_excitation = 0x7f090363;
	public static int host_iv_feedback = 0x7f090364;
	public static int host_iv_guide = 0x7f090365;
	public static int host_iv_hate = 0x7f090366;
	public static int host_iv_honor_bg = 0x7f090367;
	public static int host_iv_icon = 0x7f090368;
	public static int host_iv_img = 0x7f090369;
	public static int host_iv_left_cover = 0x7f09036a;
	public static int host_iv_left_wave = 0x7f09036b;
	public static int host_iv_like = 0x7f09036c;
	public static int host_iv_live_decorate = 0x7f09036d;
	public static int host_iv_loading = 0x7f09036e;
	public static int host_iv_lottie_ai = 0x7f09036f;
	public static int host_iv_lottie_like = 0x7f090370;
	public static int host_iv_more_share = 0x7f090371;
	public static int host_iv_pic = 0x7f090372;
	public static int host_iv_poster_cover = 0x7f090373;
	public static int host_iv_poster_cover_blur = 0x7f090374;
	public static int host_iv_que_crop = 0x7f090375;
	public static int host_iv_red_dot_message = 0x7f090376;
	public static int host_iv_right_cover = 0x7f090377;
	public static int host_iv_right_wave = 0x7f090378;
	public static int host_iv_rotate = 0x7f090379;
	public static int host_iv_save_record = 0x7f09037a;
	public static int host_iv_screenshot = 0x7f09037b;
	public static int host_iv_share = 0x7f09037c;
	public static int host_iv_switch_sound_effect_loading = 0x7f09037d;
	public static int host_iv_switch_sound_effect_status = 0x7f09037e;
	public static int host_iv_tabs_bg = 0x7f09037f;
	public static int host_iv_tip_crop = 0x7f090380;
	public static int host_iv_up = 0x7f090381;
	public static int host_iv_verification_code = 0x7f090382;
	public static int host_keyboard_base_bottom = 0x7f090383;
	public static int host_keyboard_base_input_layout = 0x7f090384;
	public static int host_keyboard_base_split = 0x7f090385;
	public static int host_keyboard_layout_id = 0x7f090386;
	/**
	 * host_label_day to host_label_year run from 0x7f090387 to 0x7f09038c in text order (day,
	 * hour, min, month, second, year), not calendar order. Code that steps from one unit to the
	 * next by adding 1 would go from min straight to month.
	 */
	public static int host_label_day = 0x7f090387;
	public static int host_label_hour = 0x7f090388;
	public static int host_label_min = 0x7f090389;
	public static int host_label_month = 0x7f09038a;
	public static int host_label_second = 0x7f09038b;
	public static int host_label_year = 0x7f09038c;
	public static int host_layout_btn = 0x7f09038d;
	public static int host_layout_container = 0x7f09038e;
	public static int host_layout_hate = 0x7f09038f;
	public static int host_layout_like = 0x7f090390;
	public static int host_list_view = 0x7f090391;
	public static int host_listview1 = 0x7f090392;
	public static int host_live_push_1v1_user_layout = 0x7f090393;
	public static int host_live_push_anchor_avatar = 0x7f090394;
	public static int host_live_push_anchor_nick = 0x7f090395;
	public static int host_live_push_my_avatar = 0x7f090396;
	public static int host_live_push_my_nick = 0x7f090397;
	public static int host_live_push_title = 0x7f090398;
	public static int host_live_push_title_layout = 0x7f090399;
	public static int host_ll_cover = 0x7f09039a;
	public static int host_ll_crop = 0x7f09039b;
	public static int host_ll_iting_back_bg = 0x7f09039c;
	public static int host_ll_share_panel = 0x7f09039d;
	public static int host_load_success = 0x7f09039e;
	public static int host_loading_view_progress_layout = 0x7f09039f;
	public static int host_loading_view_progress_tv = 0x7f0903a0;
	public static int host_loading_view_progress_xmlottieview = 0x7f0903a1;
	public static int host_lock_screen = 0x7f0903a2;
	public static int host_lottie_like = 0x7f0903a3;
	public static int host_lottie_video_share = 0x7f0903a4;
	public static int host_lrci_center_cover = 0x7f0903a5;
	public static int host_lv_content_base_dialog = 0x7f0903a6;
	public static int host_main_root_lay = 0x7f0903a7;
	public static int host_message = 0x7f0903a8;
	/**
	 * host_min is 0x7f0903a9 = 2131297193 (0x3a9 = 937), whereas minute, spelled out, is
	 * 2131301799. The abbreviation is a different field.
	 */
	public static int host_min = 0x7f0903a9;
	public static int host_mine_list_item_tag = 0x7f0903aa;
	public static int host_mine_tip_bottom = 0x7f0903ab;
	public static int host_mine_tip_close_iv = 0x7f0903ac;
	public static int host_mine_tip_line = 0x7f0903ad;
	public static int host_mine_tip_round = 0x7f0903ae;
	public static int host_mine_tip_top = 0x7f0903af;
	public static int host_mine_tip_tv = 0x7f0903b0;
	public static int host_mine_tip_vs = 0x7f0903b1;
	/**
	 * host_month is 0x7f0903b2 = 2131297202 (0x3b2 = 946); month without the prefix is 2131301801.
	 */
	public static int host_month = 0x7f0903b2;
	public static int host_my_listen_tab_reddot = 0x7f0903b3;
	public static int host_nine_grid_gif_display_animation_end_id = 0x7f0903b4;
	public static int host_nine_grid_layout_time_id = 0x7f0903b5;
	public static int host_no_net_iv = 0x7f0903b6;
	public static int host_notity_pop_data = 0x7f0903b7;
	public static int host_ok = 0x7f0903b8;
	public static int host_pager_image = 0x7f0903b9;
	public static int host_panel_container = 0x7f0903ba;
	public static int host_pb_loading = 0x7f0903bb;
	public static int host_play_page_ad_unlock_vip = 0x7f0903bc;
	public static int host_podcast_cancel = 0x7f0903bd;
	public static int host_popup_container = 0x7f0903be;
	public static int host_poster_loading = 0x7f0903bf;
	public static int host_privacy_fade_bottom = 0x7f0903c0;
	public static int host_progress = 0x7f0903c1;
	public static int host_progress_bar = 0x7f0903c2;
	public static int host_progress_hint = 0x7f0903c3;
	public static int host_progress_message = 0x7f0903c4;
	public static int host_progressbar = 0x7f0903c5;
	public static int host_recommend_focus_id_is_new_recommend = 0x7f0903c6;
	public static int host_record_hint = 0x7f0903c7;
	public static int host_red_dot = 0x7f0903c8;
	public static int host_red_dot_view_layout = 0x7f0903c9;
	public static int host_refresh_loading = 0x7f0903ca;
	public static int host_reward_video_ad_auto_click_tag = 0x7f0903cb;
	public static int host_rl_bg_preview = 0x7f0903cc;
	public static int host_rl_crop = 0x7f0903cd;
	public static int host_rl_root = 0x7f0903ce;
	public static int host_rl_screenshot = 0x7f0903cf;
	public static int host_rl_title = 0x7f0903d0;
	public static int host_rl_top_bar = 0x7f0903d1;
	public static int host_root_layout = 0x7f0903d2;
	public static int host_rv_family_member = 0x7f0903d3;
	public static int host_rv_permissions = 0x7f0903d4;
	public static int host_rv_poster = 0x7f0903d5;
	public static int host_safe_area = 0x7f0903d6;
	public static int host_save_btn = 0x7f0903d7;
	public static int host_sb_progress = 0x7f0903d8;
	/**
	 * 0x7f0903d9 (2131297241) is skipped between host_sb_progress (0x7f0903d8) and
	 * host_scroll_view (0x7f0903da = 2131297242).
	 */
	public static int host_scroll_view = 0x7f0903da;
	public static int host_sdk_skip_view = 0x7f0903db;
	public static int host_search_block = 0x7f0903dc;
	/**
	 * host_second is 0x7f0903dd = 2131297245 (0x3dd = 989). Within the host_ run, host_day,
	 * host_hour, host_min, host_month, host_second and host_year sit far apart because each sorts
	 * by its full name.
	 */
	public static int host_second = 0x7f0903dd;
	public static int host_selected_tag = 0x7f0903de;
	public static int host_share_ad_cover = 0x7f0903df;
	public static int host_share_ad_mark = 0x7f0903e0;
	public static int host_share_ad_sub_cover = 0x7f0903e1;
	public static int host_share_banner_img = 0x7f0903e2;
	public static int host_share_bottom_gv = 0x7f0903e3;
	public static int host_share_card = 0x7f0903e4;
	public static int host_share_check_tv = 0x7f0903e5;
	public static int host_share_grid = 0x7f0903e6;
	public static int host_share_grid_parent = 0x7f0903e7;
	public static int host_share_hsv = 0x7f0903e8;
	public static int host_share_login = 0x7f0903e9;
	public static int host_share_outside = 0x7f0903ea;
	public static int host_share_rv_more = 0x7f0903eb;
	public static int host_share_source_cover = 0x7f0903ec;
	public static int host_share_source_intro = 0x7f0903ed;
	public static int host_share_source_title = 0x7f0903ee;
	public static int host_share_subtitle_tv = 0x7f0903ef;
	public static int host_share_tips = 0x7f0903f0;
	public static int host_share_title = 0x7f0903f1;
	public static int host_share_title_no_line = 0x7f0903f2;
	public static int host_share_top_grid = 0x7f0903f3;
	public static int host_share_top_gv = 0x7f0903f4;
	public static int host_share_top_line = 0x7f0903f5;
	public static int host_share_vip_content = 0x7f0903f6;
	public static int host_share_vip_gift = 0x7f0903f7;
	public static int host_share_vip_rule = 0x7f0903f8;
	public static int host_share_vip_title = 0x7f0903f9;
	public static int host_sharebanner_switch_viewstub = 0x7f0903fa;
	public static int host_skip_layout = 0x7f0903fb;
	public static int host_sl_dialog = 0x7f0903fc;
	public static int host_slide_guide_img_1 = 0x7f0903fd;
	public static int host_slide_guide_img_2 = 0x7f0903fe;
	public static int host_slide_text = 0x7f0903ff;
	public static int host_source_info_group = 0x7f090400;
	public static int host_space = 0x7f090401;
	public static int host_splash_ad_hint_goto_other_app_view = 0x7f090402;
	public static int host_sv = 0x7f090403;
	public static int host_tab_bg_lay = 0x7f090404;
	public static int host_tab_dynamic_drawable = 0x7f090405;
	public static int host_tab_dynamic_red_hint_drawable = 0x7f090406;
	public static int host_third_login_root_layout = 0x7f090407;
	public static int host_time_tv = 0x7f090408;
	public static int host_timepicker = 0x7f090409;
	public static int host_title = 0x7f09040a;
	/**
	 * host_title_bar (0x7f09040b), host_title_bar_1 (0x7f09040c) and host_titlebar (0x7f09040e)
	 * are three separate fields. The _1 suffix does not mark a second copy, and host_title_tv at
	 * 0x7f09040d lies between them.
	 */
	public static int host_title_bar = 0x7f09040b;
	public static int host_title_bar_1 = 0x7f09040c;
	public static int host_title_tv = 0x7f09040d;
	public static int host_titlebar = 0x7f09040e;
	public static int host_top_video = 0x7f09040f;
	public static int host_topic_btn_record = 0x7f090410;
	public static int host_topic_record_time = 0x7f090411;
	public static int host_tv_affirm = 0x7f090412;
	public static int host_tv_album_title = 0x7f090413;
	public static int host_tv_base_mode_tips = 0x7f090414;
	public static int host_tv_browse_origin = 0x7f090415;
	public static int host_tv_cancel = 0x7f090416;
	public static int host_tv_cancel_btn = 0x7f090417;
	public static int host_tv_change_verification_code = 0x7f090418;
	public static int host_tv_confirm_btn = 0x7f090419;
	public static int host_tv_content = 0x7f09041a;
	public static int host_tv_content_1 = 0x7f09041b;
	public static int host_tv_content_inner = 0x7f09041c;
	public static int host_tv_custom_title = 0x7f09041d;
	public static int host_tv_defect = 0x7f09041e;
	public static int host_tv_delete = 0x7f09041f;
	public static int host_tv_dialog_des = 0x7f090420;
	public static int host_tv_dialog_ok = 0x7f090421;
	public static int host_tv_dialog_title = 0x7f090422;
	public static int host_tv_disagree = 0x7f090423;
	public static int host_tv_disagree_to_base_mode = 0x7f090424;
	public static int host_tv_duration = 0x7f090425;
	public static int host_tv_edit_dialog = 0x7f090426;
	public static int host_tv_enhance_content = 0x7f090427;
	public static int host_tv_enhance_value = 0x7f090428;
	public static int host_tv_exit_app = 0x7f090429;
	public static int host_tv_explanation = 0x7f09042a;
	public static int host_tv_extra = 0x7f09042b;
	public static int host_tv_feedback = 0x7f09042c;
	public static int host_tv_finish = 0x7f09042d;
	public static int host_tv_guide_content = 0x7f09042e;
	public static int host_tv_guide_ensure = 0x7f09042f;
	public static int host_tv_guide_title = 0x7f090430;
	public static int host_tv_hate_count = 0x7f090431;
	public static int host_tv_input_count = 0x7f090432;
	public static int host_tv_ip = 0x7f090433;
	public static int host_tv_know = 0x7f090434;
	public static int host_tv_last_share = 0x7f090435;
	public static int host_tv_like_count = 0x7f090436;
	public static int host_tv_more_share = 0x7f090437;
	public static int host_tv_num_selected = 0x7f090438;
	public static int host_tv_ok = 0x7f090439;
	public static int host_tv_open_btn = 0x7f09043a;
	public static int host_tv_poster_title = 0x7f09043b;
	public static int host_tv_progress = 0x7f09043c;
	public static int host_tv_receive = 0x7f09043d;
	public static int host_tv_receive_status = 0x7f09043e;
	public static int host_tv_recommend_share = 0x7f09043f;
	public static int host_tv_red_dot_message = 0x7f090440;
	public static int host_tv_reply = 0x7f090441;
	public static int host_tv_reset = 0x7f090442;
	public static int host_tv_rule = 0x7f090443;
	public static int host_tv_save = 0x7f090444;
	public static int host_tv_share = 0x7f090445;
	public static int host_tv_share_anchor_title = 0x7f090446;
	public static int host_tv_share_reward_title = 0x7f090447;
	public static int host_tv_share_unlock_content = 0x7f090448;
	public static int host_tv_share_unlock_hint = 0x7f090449;
	public static int host_tv_title = 0x7f09044a;
	public static int host_tv_title_extra = 0x7f09044b;
	public static int host_tv_to_honor = 0x7f09044c;
	public static int host_tv_update_later = 0x7f09044d;
	public static int host_tv_user_name = 0x7f09044e;
	public static int host_ucrop = 0x7f09044f;
	public static int host_update_confirm_tv = 0x7f090450;
	public static int host_update_msg_tv = 0x7f090451;
	public static int host_v_action = 0x7f090452;
	public static int host_v_container = 0x7f090453;
	public static int host_v_divider = 0x7f090454;
	public static int host_v_guide_bg_bottom = 0x7f090455;
	public static int host_v_like = 0x7f090456;
	public static int host_v_shadow = 0x7f090457;
	public static int host_v_stub = 0x7f090458;
	public static int host_v_tabs_bg = 0x7f090459;
	public static int host_v_top_bg = 0x7f09045a;
	public static int host_vg_fragment_container = 0x7f09045b;
	public static int host_video_ad_view = 0x7f09045c;
	public static int host_video_item_layout = 0x7f09045d;
	public static int host_video_item_view_layout = 0x7f09045e;
	public static int host_video_play_retry = 0x7f09045f;
	public static int host_view_count_down = 0x7f090460;
	public static int host_viewpager = 0x7f090461;
	public static int host_vip_tab_top_bg = 0x7f090462;
	public static int host_vip_tab_viewage = 0x7f090463;
	public static int host_vs_family_member = 0x7f090464;
	public static int host_vs_guide = 0x7f090465;
	public static int host_vs_iting_return_btn = 0x7f090466;
	public static int host_vs_layout = 0x7f090467;
	public static int host_vs_mid = 0x7f090468;
	public static int host_weixin_group_icon = 0x7f090469;
	public static int host_wheel_option_view = 0x7f09046a;
	public static int host_xm_ad_media_view = 0x7f09046b;
	/**
	 * The hexadecimal run ends here. 0x7f09046c has low part 0x46c = 1132, so it equals
	 * 2131297388, and the decimal field after it, host_year, is 2131297389.
	 */
	public static int host_xm_ad_media_view_vertical = 0x7f09046c;

    /**
     * host_year resumes decimal notation at 2131297389, which is 0x7f09046d, continuing the hex
     * run by exactly one.
     */
    public static int host_year = 2131297389;
    /**
     * hour (2131297390) is one above host_year and 314 above host_hour.
     */
    public static int hour = 2131297390;
    public static int hybrid_ad_top_toast = 2131297391;
    public static int hybrid_ad_top_toast_icon = 2131297392;
    public static int hybrid_ad_top_toast_layout = 2131297393;
    public static int icon = 2131297394;
    public static int icon_group = 2131297395;
    public static int icon_pk_normal = 2131297396;
    public static int icon_pk_rank = 2131297397;
    public static int id_space = 2131297398;
    /**
     * 2131297399 is skipped between id_space (2131297398) and ignore (2131297400).
     */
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
    public static int img_action = 2131297413;
    public static int img_audio = 2131297414;
    public static int img_bar_left = 2131297415;
    public static int img_close = 2131297416;
    public static int img_content = 2131297417;
    public static int img_error_ic = 2131297418;
    public static int img_green_success = 2131297419;
    public static int img_loading_close = 2131297420;
    public static int img_megvii_shade = 2131297421;
    public static int indeterminate = 2131297422;
    public static int indicator = 2131297423;
    public static int indicator_dot = 2131297424;
    public static int info = 2131297425;
    /**
     * invisible is 2131297426 and visible is 2131302454, so the two are 5028 apart and neither can
     * be computed from the other.
     */
    public static int invisible = 2131297426;
    public static int inward = 2131297427;
    public static int irregular = 2131297428;
    public static int italic = 2131297429;
    public static int item_touch_helper_previous_elevation = 2131297430;
    public static int ivBack = 2131297431;
    public static int ivPosterCover = 2131297432;
    public static int iv_ai_prop_text = 2131297433;
    public static int iv_app_icon = 2131297434;
    public static int iv_audience_audio_pk_bg = 2131297435;
    public static int iv_avatar = 2131297436;
    public static int iv_avatar_widget = 2131297437;
    public static int iv_bg_vertical = 2131297438;
    public static int iv_choose_pic = 2131297439;
    public static int iv_clear_search = 2131297440;
    public static int iv_close = 2131297441;
    public static int iv_cover = 2131297442;
    public static int iv_face_liveness_image = 2131297443;
    public static int iv_face_powerby = 2131297444;
    public static int iv_gift_icon = 2131297445;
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
    public static int kill_iv = 2131297464;
    public static int kill_status_content = 2131297465;
    public static int kill_status_ll = 2131297466;
    public static int kill_status_score_tv = 2131297467;
    public static int kill_status_tv = 2131297468;
    public static int labeled = 2131297469;
    /**
     * layer_1_clear_fl, layer_3_clear_fl_1, layer_3_clear_fl_2 and layer_6_clear_fl_1 are
     * consecutive, 2131297470 to 2131297473. The digits in the names do not match the steps in the
     * values, so layer 6 is only three above layer 1.
     */
    public static int layer_1_clear_fl = 2131297470;
    public static int layer_3_clear_fl_1 = 2131297471;
    public static int layer_3_clear_fl_2 = 2131297472;
    public static int layer_6_clear_fl_1 = 2131297473;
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
     * left (2131297483) is 1195 above Left. leftBtn and leftToRight follow at 2131297484 and
     * 2131297485.
     */
    public static int left = 2131297483;
    public static int leftBtn = 2131297484;
    public static int leftToRight = 2131297485;
    /**
     * 2131297486 is skipped between leftToRight and left_egg_progress_tv (2131297487).
     */
    public static int left_egg_progress_tv = 2131297487;
    public static int left_fill = 2131297488;
    public static int left_fit = 2131297489;
    public static int left_progress_tv = 2131297490;
    public static int left_progress_tv_action = 2131297491;
    public static int left_stoke_bg = 2131297492;
    public static int left_success_bg = 2131297493;
    /**
     * 2131297494 is skipped between left_success_bg (2131297493) and legacy (2131297495).
     */
    public static int legacy = 2131297495;
    public static int line = 2131297496;
    /**
     * line, line1, line2 and line3 run from 2131297496 to 2131297499, and line_2 follows at
     * 2131297500. line2 and line_2 differ only by the underscore and hold different values.
     */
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
    /**
     * 2131297508 is skipped between list_item (2131297507) and listview (2131297509). listview,
     * live_list_view (2131299285) and live_listview (2131299286) are three fields, and the last
     * two differ only by an underscore.
     */
    public static int listview = 2131297509;
    /**
     * Twenty-six values, 2131297510 to 2131297535, are skipped between listview and liveAiProp.
     * liveAiProp's offset from 2131296256 is 1280, or 0x500, so in hexadecimal it would be
     * 0x7f090500.
     */
    public static int liveAiProp = 2131297536;
    public static int liveBarrageSwitch = 2131297537;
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
     * The peldaRex fields break alphabetical order, sitting between liveCommonTitle and
     * liveDetentionContent. Their values, 2131297550 to 2131297556, continue the count from
     * liveCommonTitle (2131297549) without a skip, so value order holds even where name order does
     * not.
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
    public static int liveHeadBackView = 2131297559;
    public static int liveLuckbagBigAnim = 2131297560;
    public static int liveLuckyBagIv = 2131297561;
    public static int liveLucyBagCountDown = 2131297562;
    public static int livePlayerBottomView = 2131297563;
    public static int liveRedContent = 2131297564;
    public static int liveRedContent_recycler_view = 2131297565;
    public static int liveRedEnvelopeRain = 2131297566;
    public static int liveRootConstraintLayout = 2131297567;
    public static int liveTimedLucyBagLayout = 2131297568;
    public static int liveUserHeadDefaultDecorate = 2131297569;
    public static int liveUserHeadIcon = 2131297570;
    /**
     * zenmeRelCountDown (2131297571) and zenmeRelLayout (2131297572) likewise sit out of
     * alphabetical order and continue the count directly after liveUserHeadIcon (2131297570).
     */
    public static int zenmeRelCountDown = 2131297571;
    public static int zenmeRelLayout = 2131297572;
    /**
     * Seventy-four values, 2131297573 to 2131297646, are skipped before live_MusicLv at
     * 2131297647. The capital M makes it sort before every live_ name whose next letter is lower
     * case, since upper-case letters precede lower-case ones in character order.
     */
    public static int live_MusicLv = 2131297647;
    public static int live_accept = 2131297648;
    public static int live_activity_tv = 2131297649;
    public static int live_ad_promotion = 2131297650;
    public static int live_add_music_center = 2131297651;
    public static int live_add_progress = 2131297652;
    /**
     * 2131297653 is skipped between live_add_progress (2131297652) and live_admin_display
     * (2131297654).
     */
    public static int live_admin_display = 2131297654;
    public static int live_admin_hint = 2131297655;
    public static int live_admin_list_layout = 2131297656;
    public static int live_admin_remove_progress = 2131297657;
    public static int live_album = 2131297658;
    public static int live_album_bottom_bg = 2131297659;
    /**
     * 2131297660 and 2131297661 are skipped between live_album_bottom_bg (2131297659) and
     * live_album_mask (2131297662).
     */
    public static int live_album_mask = 2131297662;
    public static int live_album_next = 2131297663;
    public static int live_album_root_view = 2131297664;
    public static int live_album_top_bg = 2131297665;
    /**
     * 2131297666 is skipped between live_album_top_bg (2131297665) and live_all_msg_fl
     * (2131297667).
     */
    public static int live_all_msg_fl = 2131297667;
    public static int live_all_msg_iv = 2131297668;
    public static int live_anchor_amount_describe = 2131297669;
    public static int live_anchor_amount_tv = 2131297670;
    public static int live_anchor_close_room_root = 2131297671;
    public static int live_anchor_close_room_title = 2131297672;
    public static int live_anchor_deal_data_view = 2131297673;
    public static int live_anchor_desc_tv = 2131297674;
    public static int live_anchor_fans_iv = 2131297675;
    public static int live_anchor_fans_iv_add = 2131297676;
    public static int live_anchor_finish_sale_data_desc = 2131297677;
    public static int live_anchor_finish_sale_data_detail = 2131297678;
    public static int live_anchor_finish_sale_data_section_divider = 2131297679;
    public static int live_anchor_finish_tv_amount = 2131297680;
    public static int live_anchor_finish_tv_count = 2131297681;
    public static int live_anchor_finish_tv_items = 2131297682;
    public static int live_anchor_header_first_layout = 2131297683;
    public static int live_anchor_header_iv_stoke_image = 2131297684;
    public static int live_anchor_header_layout_exclude_close_btn = 2131297685;
    public static int live_anchor_header_reward_avatar_decorate = 2131297686;
    public static int live_anchor_iv = 2131297687;
    public static int live_anchor_name_tv = 2131297688;
    public static int live_anchor_second_layout = 2131297689;
    public static int live_anchor_tv = 2131297690;
    public static int live_anchot_item_driver = 2131297691;
    public static int live_anim_right = 2131297692;
    public static int live_anim_win_number_iv = 2131297693;
    public static int live_anim_win_number_layout = 2131297694;
    public static int live_anim_win_number_tv = 2131297695;
    public static int live_announce_input_content = 2131297696;
    public static int live_announce_layout = 2131297697;
    public static int live_announce_topic_and_notice_title = 2131297698;
    public static int live_audience_bottom_create_layout = 2131297699;
    public static int live_audience_bottom_layout_rl = 2131297700;
    public static int live_audience_bottom_small_send_layout = 2131297701;
    public static int live_audience_desc_tv = 2131297702;
    public static int live_audience_fl_first_live_info = 2131297703;
    public static int live_audience_header_iv_stoke_image = 2131297704;
    public static int live_audience_header_layout = 2131297705;
    public static int live_audience_header_relationship_animation = 2131297706;
    public static int live_audience_header_reward_avatar_decorate = 2131297707;
    public static int live_audience_iv = 2131297708;
    public static int live_audience_rl_bottom_input_layout = 2131297709;
    public static int live_audience_task_iv = 2131297710;
    public static int live_audience_task_vs = 2131297711;
    public static int live_audience_tv = 2131297712;
    /**
     * 2131297713 is skipped between live_audience_tv (2131297712) and live_avatar (2131297714).
     */
    public static int live_avatar = 2131297714;
    public static int live_avatar_barrier = 2131297715;
    public static int live_avatar_first = 2131297716;
    public static int live_avatar_guide_line = 2131297717;
    public static int live_avatar_image_view = 2131297718;
    public static int live_avatar_iv = 2131297719;
    public static int live_avatar_ll = 2131297720;
    public static int live_avatar_second = 2131297721;
    public static int live_avatar_third = 2131297722;
    public static int live_avatar_view = 2131297723;
    /**
     * live_back (2131297724), live_backIv (2131297725), live_back_blur, live_back_btn and
     * live_back_iv (2131297728) are five separate fields. live_backIv and live_back_iv differ only
     * in spelling style and are three apart.
     */
    public static int live_back = 2131297724;
    public static int live_backIv = 2131297725;
    public static int live_back_blur = 2131297726;
    public static int live_back_btn = 2131297727;
    public static int live_back_iv = 2131297728;
    public static int live_back_touch_view = 2131297729;
    public static int live_banner = 2131297730;
    public static int live_banner_indicator = 2131297731;
    public static int live_banner_task_layout = 2131297732;
    public static int live_banner_type_tv = 2131297733;
    public static int live_banner_viewflipper = 2131297734;
    public static int live_banner_vp2 = 2131297735;
    public static int live_banner_wish_layout = 2131297736;
    public static int live_barrier_progress_center = 2131297737;
    public static int live_beauty_setting_seekbar = 2131297738;
    public static int live_bg = 2131297739;
    public static int live_bg_auto_enter_2 = 2131297740;
    public static int live_bg_blur = 2131297741;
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
    /**
     * 2131297755 is skipped between live_bg_top_view (2131297754) and live_bgmusic_volumn_seek_bar
     * (2131297756). The spelling volumn is part of the name and must be typed as it stands.
     */
    public static int live_bgmusic_volumn_seek_bar = 2131297756;
    /**
     * Five values, 2131297757 to 2131297761, are skipped before this field. The three
     * live_biz_Pia_ fields use a capital P and sort before live_biz_album_photo_vp because 'P'
     * precedes 'a'. They are distinct from the lower-case live_biz_pia_ fields, so
     * live_biz_Pia_filter_more_tag_bar (2131297763) and live_biz_pia_filter_more_tag_list
     * (2131297844) are unrelated.
     */
    public static int live_biz_Pia_filter_more_count_bar = 2131297762;
    public static int live_biz_Pia_filter_more_tag_bar = 2131297763;
    public static int live_biz_Pia_filter_more_words_bar = 2131297764;
    public static int live_biz_album_photo_vp = 2131297765;
    public static int live_biz_award_desc = 2131297766;
    public static int live_biz_award_pic = 2131297767;
    public static int live_biz_btn_award = 2131297768;
    public static int live_biz_close = 2131297769;
    /**
     * live_biz_detail__home_name has a double underscore and holds 2131297770, while
     * live_biz_detail_home_avatar, with one underscore, holds 2131297774. A single-underscore
     * spelling of the name is not declared here, and a reference to it would not compile.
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
    public static int live_biz_package_content = 2131297786;
    public static int live_biz_photo = 2131297787;
    public static int live_biz_photo_album_close = 2131297788;
    public static int live_biz_photo_album_delete = 2131297789;
    public static int live_biz_photo_album_save = 2131297790;
    public static int live_biz_photo_album_title = 2131297791;
    /**
     * live_biz_photo_index (2131297792) and live_biz_photo_index_full_screen (2131297793) are
     * adjacent, as are live_biz_photo_like and its _full_screen twin at 2131297795 and 2131297796.
     * Each _full_screen name sorts directly after its shorter prefix here, yet the two remain
     * separate values.
     */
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
    public static int live_biz_title = 2131297900;
    public static int live_biz_video_item = 2131297901;
    public static int live_biz_video_mute = 2131297902;
    public static int live_biz_video_play = 2131297903;
    public static int live_bk_title = 2131297904;
    public static int live_blood_progress_bar = 2131297905;
    public static int live_blood_progress_text = 2131297906;
    public static int live_bottom_banner = 2131297907;
    public static int live_bottom_banner_ll = 2131297908;
    public static int live_bottom_bar_bg_view = 2131297909;
    public static int live_bottom_btn_name = 2131297910;
    public static int live_bottom_divider = 2131297911;
    public static int live_bottom_friend_mode_button_tv = 2131297912;
    public static int live_bottom_friend_mode_emotion = 2131297913;
    public static int live_bottom_friend_mode_mute_iv = 2131297914;
    public static int live_bottom_friend_mode_pia_drama = 2131297915;
    public static int live_bottom_layout = 2131297916;
    public static int live_bottom_line = 2131297917;
    public static int live_bottom_mask = 2131297918;
    public static int live_bottom_share = 2131297919;
    public static int live_bottom_space = 2131297920;
    public static int live_box_platform_name = 2131297921;
    public static int live_box_progress_tv = 2131297922;
    public static int live_box_rate_wait_open_tv = 2131297923;
    public static int live_brocade_bag_item = 2131297924;
    public static int live_btn_accept = 2131297925;

    /**
     * This field continues the count from live_btn_accept (2131297925) at 2131297926, so the blank
     * line above does not interrupt the numbering.
     */
    public static int live_btn_accept_invite = 2131297926;
    public static int live_btn_accept_mic_request = 2131297927;
    public static int live_btn_accept_revenge = 2131297928;
    public static int live_btn_add_music = 2131297929;
    public static int live_btn_back_arrow = 2131297930;
    public static int live_btn_beautify = 2131297931;
    public static int live_btn_bottom_friends_mode_button_layout = 2131297932;
    public static int live_btn_bottom_start_live = 2131297933;
    public static int live_btn_camero = 2131297934;
    public static int live_btn_cancel = 2131297935;
    public static int live_btn_check = 2131297936;
    public static int live_btn_click_rules = 2131297937;
    public static int live_btn_close = 2131297938;
    public static int live_btn_close_coupon_imm = 2131297939;
    public static int live_btn_close_create = 2131297940;
    public static int live_btn_close_mic_invite = 2131297941;
    public static int live_btn_close_room = 2131297942;
    public static int live_btn_close_room2 = 2131297943;
    public static int live_btn_close_room_right = 2131297944;
    public static int live_btn_commit = 2131297945;
    public static int live_btn_compare_effect = 2131297946;
    public static int live_btn_coupon_status = 2131297947;
    public static int live_btn_create_new_notice = 2131297948;
    public static int live_btn_del_notice = 2131297949;
    public static int live_btn_empty_add_create_cover = 2131297950;
    public static int live_btn_finish_live_rank = 2131297951;
    public static int live_btn_get = 2131297952;
    public static int live_btn_goto_live = 2131297953;
    public static int live_btn_invite_refuse = 2131297954;
    public static int live_btn_jump = 2131297955;
    public static int live_btn_leave_host_mic = 2131297956;
    public static int live_btn_mic_invite = 2131297957;
    public static int live_btn_mini_room = 2131297958;
    public static int live_btn_mini_room2 = 2131297959;
    public static int live_btn_mirror = 2131297960;
    public static int live_btn_more_hot_word = 2131297961;
    public static int live_btn_mute = 2131297962;
    public static int live_btn_no_accept_mic = 2131297963;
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
    public static int live_btn_refuse_invite = 2131297974;
    public static int live_btn_refuse_revenge = 2131297975;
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
    public static int live_btn_start = 2131297987;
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
    public static int live_bullet_view = 2131298014;
    /**
     * live_button_host_mic_p1 to p12 use text order. After p1 (2131298015) come p10, p11 and p12
     * (2131298016 to 2131298018), and p2 only follows at 2131298019. The field for pN is therefore
     * not 2131298014 + N for any N from 2 to 12.
     */
    public static int live_button_host_mic_p1 = 2131298015;
    public static int live_button_host_mic_p10 = 2131298016;
    public static int live_button_host_mic_p11 = 2131298017;
    public static int live_button_host_mic_p12 = 2131298018;
    /**
     * Worked example: p2 is 2131298019, while 2131298014 + 2 = 2131298016 would land on p10
     * instead.
     */
    public static int live_button_host_mic_p2 = 2131298019;
    public static int live_button_host_mic_p3 = 2131298020;
    public static int live_button_host_mic_p4 = 2131298021;
    public static int live_button_host_mic_p5 = 2131298022;
    public static int live_button_host_mic_p6 = 2131298023;
    public static int live_button_host_mic_p7 = 2131298024;
    public static int live_button_host_mic_p8 = 2131298025;
    public static int live_button_host_mic_p9 = 2131298026;
    public static int live_buy_tv = 2131298027;
    public static int live_cancel = 2131298028;
    public static int live_cancel_tv = 2131298029;
    /**
     * live_card_gap_1 and live_card_gap_2 are consecutive, 2131298030 and 2131298031.
     */
    public static int live_card_gap_1 = 2131298030;
    public static int live_card_gap_2 = 2131298031;
    public static int live_category_banner = 2131298032;
    public static int live_category_grid = 2131298033;
    public static int live_category_item_info_tag = 2131298034;
    public static int live_category_layout = 2131298035;
    public static int live_category_page = 2131298036;
    public static int live_category_result_tv = 2131298037;
    public static int live_category_select_arrow = 2131298038;
    public static int live_category_shadow_bg = 2131298039;
    public static int live_category_tabs = 2131298040;
    public static int live_category_tips_tv = 2131298041;
    public static int live_center_line = 2131298042;
    public static int live_center_space = 2131298043;
    /**
     * Three values, 2131298044 to 2131298046, are skipped between live_center_space (2131298043)
     * and live_charm_iv (2131298047).
     */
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
     * 2131298059 is skipped between live_chat_ext (2131298058) and live_chat_msg_avatar
     * (2131298060).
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
    public static int live_chat_room_bottom_bar_layout = 2131298079;
    public static int live_chat_room_bottom_layout = 2131298080;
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
    public static int live_choose_album_title = 2131298091;
    public static int live_choose_environment = 2131298092;
    public static int live_choose_scrip_layout = 2131298093;
    public static int live_choose_scrip_tv = 2131298094;
    public static int live_circle_progress = 2131298095;
    public static int live_cl_ai_bubble = 2131298096;
    public static int live_cl_container = 2131298097;
    public static int live_cl_official_container = 2131298098;
    public static int live_cl_pk_container = 2131298099;
    public static int live_cl_recommend = 2131298100;
    public static int live_cl_second_official_layout = 2131298101;
    public static int live_cl_user = 2131298102;
    public static int live_clear_search_text = 2131298103;
    public static int live_click_show_report_tv = 2131298104;
    public static int live_close = 2131298105;
    public static int live_close_btn = 2131298106;
    public static int live_close_friends_pk_tv = 2131298107;
    public static int live_close_iv = 2131298108;
    public static int live_close_tv = 2131298109;
    public static int live_close_tv_room_cancel = 2131298110;
    public static int live_collect_gift_failed = 2131298111;
    public static int live_collect_gift_item_view = 2131298112;
    public static int live_collect_gift_iv = 2131298113;
    public static int live_comment_input_ll = 2131298114;
    public static int live_common_btns_container = 2131298115;
    public static int live_common_btns_container_right = 2131298116;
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
     * Fifteen values, 2131298135 to 2131298149, are skipped before live_componennt at 2131298150.
     * The spelling componennt is the field's name and must be used exactly.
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
    /**
     * live_contentTv (2131298159) and live_content_tv (2131298164) are separate fields five apart;
     * the camel-case and underscore spellings are not aliases.
     */
    public static int live_contentTv = 2131298159;
    public static int live_content_container = 2131298160;
    public static int live_content_fl = 2131298161;
    public static int live_content_ll = 2131298162;
    public static int live_content_scroll_view = 2131298163;
    public static int live_content_tv = 2131298164;
    public static int live_content_view = 2131298165;
    public static int live_content_wrapper = 2131298166;
    public static int live_continue_win_number_bottom = 2131298167;
    public static int live_continue_win_number_tv = 2131298168;
    public static int live_control_ll = 2131298169;
    public static int live_countDownAniRl = 2131298170;
    public static int live_count_down_bg = 2131298171;
    public static int live_count_down_tv = 2131298172;
    public static int live_count_tv = 2131298173;
    public static int live_countdownNumTv = 2131298174;
    public static int live_countdown_describe = 2131298175;
    public static int live_countdown_rank_desc_tv = 2131298176;
    public static int live_countdown_tv = 2131298177;
    public static int live_couple_nobody = 2131298178;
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
    public static int live_cover_change_hint = 2131298192;
    public static int live_cover_tag = 2131298193;
    public static int live_cp_revenue_medal = 2131298194;
    public static int live_create_bottom_mask = 2131298195;
    public static int live_create_live_background_mp4 = 2131298196;
    public static int live_create_live_setting_red_dot = 2131298197;
    public static int live_create_top_mask = 2131298198;
    public static int live_danmaku_view = 2131298199;
    public static int live_dataLv = 2131298200;
    public static int live_date_time_picker = 2131298201;
    public static int live_debugInfo = 2131298202;
    public static int live_debugPlan = 2131298203;
    public static int live_debug_add_self_timer = 2131298204;
    public static int live_debug_add_self_timer_layout = 2131298205;
    public static int live_debug_add_share_thread_timer = 2131298206;
    public static int live_debug_add_share_timer_layout = 2131298207;
    public static int live_debug_add_timer_callback_cost = 2131298208;
    public static int live_debug_add_timer_cllabck_cost_layout = 2131298209;
    public static int live_debug_env = 2131298210;
    public static int live_debug_mode_change = 2131298211;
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
    public static int live_debug_uid = 2131298248;
    public static int live_debug_user_handler_timer = 2131298249;
    public static int live_debug_vp = 2131298250;
    public static int live_decorate_for_marry_guest = 2131298251;
    public static int live_defaultLineIv = 2131298252;
    /**
     * 2131298253 is skipped between live_defaultLineIv (2131298252) and live_desc (2131298254).
     */
    public static int live_desc = 2131298254;
    /**
     * live_descTv (2131298255), live_desc_tv (2131298256) and live_describeTv (2131298257) are
     * three neighbours with near-identical names and distinct values.
     */
    public static int live_descTv = 2131298255;
    public static int live_desc_tv = 2131298256;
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
    /**
     * Three values, 2131298281 to 2131298283, are skipped between live_dialog_title (2131298280)
     * and live_display_chat_room_background_mp4 (2131298284).
     */
    public static int live_display_chat_room_background_mp4 = 2131298284;
    public static int live_display_ent_room_background = 2131298285;
    public static int live_display_ent_room_background_mp4 = 2131298286;
    public static int live_display_image_request = 2131298287;
    public static int live_display_ktv_room_background = 2131298288;
    public static int live_diver = 2131298289;
    public static int live_divide = 2131298290;
    /**
     * live_divide1 to live_divide3 (2131298291 to 2131298293) follow the unsuffixed live_divide
     * (2131298290) and come before live_divide_first, live_divide_item and live_divide_last
     * (2131298294 to 2131298296). The digit-suffixed and word-suffixed names form two groups
     * because digits sort before '_'.
     */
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
    public static int live_dynamic_album_selector_item_bg = 2131298305;
    public static int live_dynamic_album_selector_item_count = 2131298306;
    public static int live_dynamic_album_selector_item_cover = 2131298307;
    public static int live_dynamic_album_selector_item_name = 2131298308;
    public static int live_dynamic_album_selector_list = 2131298309;
    public static int live_dynamic_album_selector_mask = 2131298310;
    public static int live_dynamic_app_bar = 2131298311;
    public static int live_dynamic_avatar = 2131298312;
    public static int live_dynamic_avatar_title = 2131298313;
    public static int live_dynamic_back = 2131298314;
    public static int live_dynamic_bottom_line = 2131298315;
    public static int live_dynamic_btn_comment = 2131298316;
    public static int live_dynamic_btn_comment_iv = 2131298317;
    public static int live_dynamic_btn_comment_ll = 2131298318;
    public static int live_dynamic_btn_like_count = 2131298319;
    public static int live_dynamic_chat = 2131298320;
    public static int live_dynamic_chat_title = 2131298321;
    public static int live_dynamic_close_iv = 2131298322;
    public static int live_dynamic_comment_empty_tv = 2131298323;
    public static int live_dynamic_comment_ic_iv = 2131298324;
    public static int live_dynamic_complete_btn = 2131298325;
    /**
     * 2131298326 is skipped between live_dynamic_complete_btn (2131298325) and
     * live_dynamic_content_layout (2131298327).
     */
    public static int live_dynamic_content_layout = 2131298327;
    public static int live_dynamic_content_tv = 2131298328;
    public static int live_dynamic_content_view = 2131298329;
    public static int live_dynamic_coordinator = 2131298330;
    public static int live_dynamic_date_label = 2131298331;
    public static int live_dynamic_date_month_label = 2131298332;
    public static int live_dynamic_detail_bottom_bar = 2131298333;
    public static int live_dynamic_detail_bottom_bar_line = 2131298334;
    public static int live_dynamic_detail_bottom_bar_line_space = 2131298335;
    public static int live_dynamic_detail_et_comment = 2131298336;
    public static int live_dynamic_detail_rv_comments = 2131298337;
    public static int live_dynamic_detail_title = 2131298338;
    public static int live_dynamic_detail_tv_comment_title = 2131298339;
    public static int live_dynamic_edit_album = 2131298340;
    public static int live_dynamic_edit_close = 2131298341;
    public static int live_dynamic_edit_input_et = 2131298342;
    public static int live_dynamic_edit_publish = 2131298343;
    public static int live_dynamic_edit_scrollview = 2131298344;
    public static int live_dynamic_edit_title = 2131298345;
    public static int live_dynamic_edit_video = 2131298346;
    public static int live_dynamic_edit_voice = 2131298347;
    public static int live_dynamic_emotion_selector = 2131298348;
    public static int live_dynamic_emotion_top_line = 2131298349;
    public static int live_dynamic_in_living_tv = 2131298350;
    public static int live_dynamic_in_living_tv_title = 2131298351;
    public static int live_dynamic_input_ll = 2131298352;
    public static int live_dynamic_input_mask_view = 2131298353;
    public static int live_dynamic_iv_like = 2131298354;
    public static int live_dynamic_iv_like_cl = 2131298355;
    public static int live_dynamic_iv_like_gif = 2131298356;
    public static int live_dynamic_keyboard_emotion_view = 2131298357;
    public static int live_dynamic_list_footer = 2131298358;
    public static int live_dynamic_living_lottie_head = 2131298359;
    public static int live_dynamic_living_lottie_head_title = 2131298360;
    public static int live_dynamic_media_pick_container = 2131298361;
    public static int live_dynamic_media_pick_title_bar = 2131298362;
    public static int live_dynamic_media_select_more_iv = 2131298363;
    public static int live_dynamic_media_select_more_tv = 2131298364;
    public static int live_dynamic_more = 2131298365;
    public static int live_dynamic_nickname = 2131298366;
    public static int live_dynamic_nickname_title = 2131298367;
    public static int live_dynamic_no_comment_layout = 2131298368;
    /**
     * 2131298369 and 2131298370 are skipped between live_dynamic_no_comment_layout (2131298368)
     * and live_dynamic_pin_top_badge (2131298371).
     */
    public static int live_dynamic_pin_top_badge = 2131298371;
    /**
     * 2131298372 and 2131298373 are skipped before live_dynamic_preview_loading_pb, which holds
     * 2131298374.
     */
    public static int live_dynamic_preview_loading_pb = 2131298374;
    public static int live_dynamic_preview_photo_iv = 2131298375;
    /**
     * Four values, 2131298376 to 2131298379, are skipped between live_dynamic_preview_photo_iv
     * (2131298375) and live_dynamic_refreshLayout (2131298380).
     */
    public static int live_dynamic_refreshLayout = 2131298380;
    public static int live_dynamic_review_tv = 2131298381;
    public static int live_dynamic_reviewing = 2131298382;
    public static int live_dynamic_scrollable_content = 2131298383;
    /**
     * 2131298384 is skipped before live_dynamic_selected_photo_cover at 2131298385.
     */
    public static int live_dynamic_selected_photo_cover = 2131298385;
    public static int live_dynamic_selected_photo_delete = 2131298386;
    /**
     * 2131298387 and 2131298388 are skipped before live_dynamic_single_image_view (2131298389),
     * and 2131298390 and 2131298391 before live_dynamic_sticky_year_header.
     */
    public static int live_dynamic_single_image_view = 2131298389;
    public static int live_dynamic_sticky_year_header = 2131298392;
    public static int live_dynamic_time = 2131298393;
    public static int live_dynamic_time_label = 2131298394;
    public static int live_dynamic_timeline_container = 2131298395;
    /**
     * 2131298396 and 2131298397 are skipped between live_dynamic_timeline_container (2131298395)
     * and live_dynamic_title_bar (2131298398).
     */
    public static int live_dynamic_title_bar = 2131298398;
    public static int live_dynamic_v_live_circle = 2131298399;
    public static int live_dynamic_v_live_circle_title = 2131298400;
    public static int live_dynamic_voice_view = 2131298401;
    /**
     * The largest skip so far: 214 values, 2131298402 to 2131298615, lie between
     * live_dynamic_voice_view (2131298401) and live_failed_hint (2131298616), so the live_ fields
     * here do not form a dense block.
     */
    public static int live_failed_hint = 2131298616;
    /**
     * 167 values, 2131298617 to 2131298783, are skipped before live_gv_dynamic_images at
     * 2131298784.
     */
    public static int live_gv_dynamic_images = 2131298784;
    /**
     * 138 values, 2131298785 to 2131298922, are skipped before live_ic_album at 2131298923.
     */
    public static int live_ic_album = 2131298923;
    /**
     * Three values, 2131298924 to 2131298926, are skipped before live_ic_delete (2131298927), and
     * 2131298928 is skipped before live_ic_hover (2131298929).
     */
    public static int live_ic_delete = 2131298927;
    public static int live_ic_hover = 2131298929;
    /**
     * 136 values, 2131298930 to 2131299065, are skipped before live_iv_dynamic_emotion
     * (2131299066). Two more, 2131299067 and 2131299068, come before live_iv_dynamic_record
     * (2131299069).
     */
    public static int live_iv_dynamic_emotion = 2131299066;
    public static int live_iv_dynamic_record = 2131299069;

    /**
     * 144 values, 2131299070 to 2131299213, are skipped before live_iv_star_show at 2131299214.
     * After it the live_iv_ fields run without a skip to live_iv_wx_friend at 2131299238.
     */
    public static int live_iv_star_show = 2131299214;
    public static int live_iv_start = 2131299215;
    public static int live_iv_stoke = 2131299216;
    public static int live_iv_subscribe = 2131299217;
    /**
     * live_iv_swicth_status (2131299218) and live_iv_switch (2131299219) are adjacent fields; the
     * spelling swicth is part of the first name.
     */
    public static int live_iv_swicth_status = 2131299218;
    public static int live_iv_switch = 2131299219;
    public static int live_iv_tag = 2131299220;
    public static int live_iv_tag_level = 2131299221;
    public static int live_iv_tag_sex = 2131299222;
    public static int live_iv_tag_sub_choose = 2131299223;
    public static int live_iv_title = 2131299224;
    public static int live_iv_title_content = 2131299225;
    public static int live_iv_to_be_connected = 2131299226;
    public static int live_iv_top_bg = 2131299227;
    public static int live_iv_topic = 2131299228;
    public static int live_iv_track_cover_small = 2131299229;
    public static int live_iv_type = 2131299230;
    public static int live_iv_user_list = 2131299231;
    public static int live_iv_vertical_slide = 2131299232;
    public static int live_iv_video = 2131299233;
    public static int live_iv_video_cover = 2131299234;
    public static int live_iv_video_cover_mask = 2131299235;
    public static int live_iv_voice_wave = 2131299236;
    public static int live_iv_wx_circle = 2131299237;
    public static int live_iv_wx_friend = 2131299238;
    public static int live_jump_btn = 2131299239;
    public static int live_kill_anim = 2131299240;
    public static int live_kill_score_tv = 2131299241;
    public static int live_ktv_sroll = 2131299242;
    public static int live_lamia_audience_first_layout = 2131299243;
    public static int live_lamia_room_container = 2131299244;
    public static int live_last_anchor_iv = 2131299245;
    public static int live_layer_bg_user_card = 2131299246;
    public static int live_layout_banner = 2131299247;
    public static int live_layout_birthday = 2131299248;
    public static int live_layout_delete = 2131299249;
    public static int live_layout_empty_list = 2131299250;
    public static int live_layout_host_transition_time = 2131299251;
    public static int live_layout_line = 2131299252;
    public static int live_layout_line_pk = 2131299253;
    public static int live_layout_lining = 2131299254;
    public static int live_layout_menu = 2131299255;
    public static int live_layout_music = 2131299256;
    public static int live_layout_naming = 2131299257;
    public static int live_layout_normal = 2131299258;
    public static int live_layout_pk = 2131299259;
    public static int live_layout_right_decoration = 2131299260;
    public static int live_layout_right_interactive = 2131299261;
    public static int live_layout_right_more = 2131299262;
    public static int live_layout_setting = 2131299263;
    public static int live_layout_text_group = 2131299264;
    public static int live_layout_to_be_connected = 2131299265;
    public static int live_layout_topic_status = 2131299266;
    /**
     * 2131299267 is skipped between live_layout_topic_status (2131299266) and
     * live_layout_volume_brightness (2131299268).
     */
    public static int live_layout_volume_brightness = 2131299268;
    public static int live_layout_waiting_anchor = 2131299269;
    public static int live_lecture_msg_fl = 2131299270;
    public static int live_lecture_msg_iv = 2131299271;
    public static int live_left_avatar = 2131299272;
    public static int live_left_content_container = 2131299273;
    public static int live_left_default_container = 2131299274;
    public static int live_left_name = 2131299275;
    public static int live_left_progress = 2131299276;
    public static int live_like_iv = 2131299277;
    public static int live_like_iv_full_screen = 2131299278;
    public static int live_like_rl = 2131299279;
    public static int live_like_rl_full_screen = 2131299280;
    public static int live_like_you_count_tv = 2131299281;
    public static int live_line = 2131299282;
    public static int live_line2 = 2131299283;
    public static int live_list_data = 2131299284;
    public static int live_list_view = 2131299285;
    public static int live_listview = 2131299286;
    /**
     * 2131299287 is skipped between live_listview (2131299286) and live_live_tv_operate_tips
     * (2131299288), and 2131299289 is skipped before live_living_tag_ll.
     */
    public static int live_live_tv_operate_tips = 2131299288;
    public static int live_living_tag_ll = 2131299290;
    public static int live_ll = 2131299291;
    /**
     * 2131299292 is skipped between live_ll (2131299291) and live_ll_anchor_finish_amount_layout
     * (2131299293).
     */
    public static int live_ll_anchor_finish_amount_layout = 2131299293;
    public static int live_ll_anchor_finish_count_layout = 2131299294;
    public static int live_ll_anchor_name = 2131299295;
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
    public static int live_ll_follow_layout_official_card = 2131299308;
    public static int live_ll_function_btns = 2131299309;
    public static int live_ll_game_control = 2131299310;
    public static int live_ll_gift_count = 2131299311;
    public static int live_ll_going_audi_num = 2131299312;
    public static int live_ll_header_container = 2131299313;
    /**
     * live_ll_host_container, live_ll_host_container2 and live_ll_host_container3 run from
     * 2131299314 to 2131299316. The unsuffixed name directly precedes the 2, and no container1
     * field exists.
     */
    public static int live_ll_host_container = 2131299314;
    public static int live_ll_host_container2 = 2131299315;
    public static int live_ll_host_container3 = 2131299316;
    public static int live_ll_host_info = 2131299317;
    public static int live_ll_host_preview_tips = 2131299318;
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
    public static int live_ll_nickname = 2131299329;
    public static int live_ll_online_noble = 2131299330;
    public static int live_ll_online_noble_footer = 2131299331;
    public static int live_ll_online_view = 2131299332;
    public static int live_ll_operation = 2131299333;
    public static int live_ll_pk_assign = 2131299334;
    public static int live_ll_pk_help = 2131299335;
    public static int live_ll_pk_random = 2131299336;
    public static int live_ll_pk_score = 2131299337;
    public static int live_ll_pk_search_bar = 2131299338;
    public static int live_ll_props = 2131299339;
    public static int live_ll_recommend_auto_enter = 2131299340;
    public static int live_ll_recommend_card_new = 2131299341;
    public static int live_ll_recommend_card_previous = 2131299342;
    public static int live_ll_record_status_info_layout = 2131299343;
    public static int live_ll_refresh = 2131299344;
    public static int live_ll_review = 2131299345;
    public static int live_ll_room_living = 2131299346;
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
    public static int live_loading_cover = 2131299361;
    public static int live_loading_view = 2131299362;
    public static int live_local_function = 2131299363;
    public static int live_lock = 2131299364;
    public static int live_lock_input = 2131299365;
    public static int live_locked = 2131299366;
    public static int live_locked_shadow = 2131299367;
    public static int live_loginBt = 2131299368;
    public static int live_logoutBt = 2131299369;
    public static int live_look = 2131299370;
    public static int live_look_other_all_iv = 2131299371;
    public static int live_look_other_red_dot = 2131299372;
    public static int live_love_center_status_arrow_iv = 2131299373;
    public static int live_love_couple_rv = 2131299374;
    public static int live_love_result_tv = 2131299375;
    public static int live_love_status = 2131299376;
    public static int live_ls_online_noble_list = 2131299377;
    public static int live_luck_bag = 2131299378;
    public static int live_lucky_gift_progress = 2131299379;
    public static int live_lucky_gift_shadow_view = 2131299380;
    public static int live_luckybag_stub = 2131299381;
    public static int live_lv_live_diamond_list = 2131299382;
    public static int live_lv_live_giftnum_select = 2131299383;
    public static int live_ly_container = 2131299384;
    public static int live_magic_gift_view_bg = 2131299385;
    public static int live_main_content_svga_big = 2131299386;
    public static int live_main_content_svga_right = 2131299387;
    public static int live_main_day = 2131299388;
    public static int live_main_hour = 2131299389;
    public static int live_main_month_day = 2131299390;
    public static int live_main_text = 2131299391;
    public static int live_main_week_day = 2131299392;
    public static int live_manage_background = 2131299393;
    public static int live_manage_celebration = 2131299394;
    public static int live_manage_title = 2131299395;
    public static int live_manager_dot = 2131299396;
    public static int live_manager_right = 2131299397;
    public static int live_market_tv = 2131299398;
    public static int live_marry_mode_desc_esc = 2131299399;
    public static int live_marry_mode_desc_layout = 2131299400;
    public static int live_match_result_tag_iv = 2131299401;
    public static int live_match_username_tv = 2131299402;
    public static int live_menu_container = 2131299403;
    public static int live_menu_item_icon = 2131299404;
    public static int live_menu_item_right_icon = 2131299405;
    public static int live_menu_item_round_icon = 2131299406;
    public static int live_menu_item_title = 2131299407;
    public static int live_menu_list = 2131299408;
    public static int live_message = 2131299409;
    public static int live_mic = 2131299410;
    public static int live_mic_desc = 2131299411;
    public static int live_mic_desc_tv = 2131299412;
    public static int live_mic_emotion_viewpager = 2131299413;
    public static int live_mic_emtion_indicator = 2131299414;
    public static int live_mic_host_camera_player = 2131299415;
    public static int live_mic_host_desktop_player = 2131299416;
    public static int live_mic_host_sound_wave = 2131299417;
    public static int live_mic_iv_audio_bg = 2131299418;
    public static int live_mic_iv_avatar = 2131299419;
    public static int live_mic_list = 2131299420;
    public static int live_mic_nobody = 2131299421;
    public static int live_mic_pk_name_tv = 2131299422;
    public static int live_mic_pk_riv = 2131299423;
    public static int live_mic_playView = 2131299424;
    public static int live_mic_preview = 2131299425;
    public static int live_mic_queue_recycler_view = 2131299426;
    public static int live_mic_setting = 2131299427;
    public static int live_mic_sound_wave = 2131299428;
    public static int live_mic_sv = 2131299429;
    public static int live_mic_tabs = 2131299430;
    public static int live_mic_top_clip_view = 2131299431;
    public static int live_mic_tv = 2131299432;
    public static int live_mic_user_rv = 2131299433;
    public static int live_mic_view_bg_iv = 2131299434;
    public static int live_mic_view_bg_top_iv = 2131299435;
    public static int live_mic_viewpager = 2131299436;
    public static int live_mic_wave_iv = 2131299437;
    /**
     * Four values, 2131299438 to 2131299441, are skipped between live_mic_wave_iv (2131299437) and
     * live_mine_child_dot (2131299442).
     */
    public static int live_mine_child_dot = 2131299442;
    public static int live_mine_child_iv = 2131299443;
    public static int live_mine_child_rl = 2131299444;
    /**
     * Ten values, 2131299445 to 2131299454, are skipped between live_mine_child_rl (2131299444)
     * and live_mine_group_tv (2131299455).
     */
    public static int live_mine_group_tv = 2131299455;
    /**
     * Sixteen values, 2131299456 to 2131299471, are skipped before live_mixer_list_content at
     * 2131299472.
     */
    public static int live_mixer_list_content = 2131299472;
    public static int live_mode_panel = 2131299473;
    public static int live_moneyTv = 2131299474;
    public static int live_more_live_ll = 2131299475;
    public static int live_more_live_recyclerview = 2131299476;
    public static int live_mp4_bg = 2131299477;
    public static int live_mp4_view_bg = 2131299478;
    public static int live_msg_tv = 2131299479;
    public static int live_multi_anchor_desc_tv = 2131299480;
    public static int live_multi_anchor_iv = 2131299481;
    public static int live_music_close = 2131299482;
    public static int live_music_control = 2131299483;
    public static int live_music_order = 2131299484;
    public static int live_music_playing = 2131299485;
    public static int live_music_time = 2131299486;
    public static int live_music_title = 2131299487;
    public static int live_music_title_bar = 2131299488;
    public static int live_music_volumn_seek_bar = 2131299489;
    public static int live_music_wholeRl = 2131299490;
    public static int live_mute_switch = 2131299491;
    public static int live_mute_tv = 2131299492;
    public static int live_mvp_layout = 2131299493;
    public static int live_mvp_name_tv = 2131299494;
    /**
     * live_myMoneyIv (2131299495) and live_myMoneyTv (2131299496) sit apart from live_moneyTv
     * (2131299474) and live_noMoneyTv (2131299554); the prefixes are part of each name.
     */
    public static int live_myMoneyIv = 2131299495;
    public static int live_myMoneyTv = 2131299496;
    public static int live_myResultRl = 2131299497;
    /**
     * 2131299498 is skipped between live_myResultRl (2131299497) and live_my_info_layout
     * (2131299499). live_myResultRl sorts first because 'R' precedes '_' in character order.
     */
    public static int live_my_info_layout = 2131299499;
    public static int live_name = 2131299500;
    /**
     * live_name (2131299500), live_nameTv (2131299501) and live_name_tv (2131299504) are separate
     * fields, with live_name_and_medal and live_name_line between the last two.
     */
    public static int live_nameTv = 2131299501;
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
    public static int live_no_body_tv = 2131299555;
    public static int live_no_gift_tips = 2131299556;
    public static int live_no_header = 2131299557;
    public static int live_no_mvp_tv = 2131299558;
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
    public static int live_normal_enter_room_view = 2131299572;
    public static int live_normal_pk_start = 2131299573;
    public static int live_notice_scroll_view = 2131299574;
    public static int live_notice_timer = 2131299575;
    public static int live_notice_tv = 2131299576;
    public static int live_number = 2131299577;
    public static int live_official_bottom_desc = 2131299578;
    public static int live_official_bottom_timer_view = 2131299579;
    public static int live_official_switch_anim_view = 2131299580;
    public static int live_official_time = 2131299581;
    public static int live_official_time_desc = 2131299582;
    public static int live_ok = 2131299583;
    public static int live_online_noble_avatar_frame = 2131299584;
    public static int live_online_noble_tag = 2131299585;
    public static int live_openLineRl = 2131299586;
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
    public static int live_pb_little_gift = 2131299607;
    public static int live_pb_uploading = 2131299608;
    public static int live_person_fans_group_layout = 2131299609;
    /**
     * 2131299610 is skipped between live_person_fans_group_layout (2131299609) and
     * live_pet_revenue_medal (2131299611).
     */
    public static int live_pet_revenue_medal = 2131299611;
    public static int live_pgc_photo_album_content = 2131299612;
    public static int live_pgc_photo_album_outside_space = 2131299613;
    public static int live_pgc_room_rule_scroll_view = 2131299614;
    /**
     * 2131299615 is skipped between live_pgc_room_rule_scroll_view (2131299614) and
     * live_photo_album_content (2131299616).
     */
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
    public static int live_pk_avatar_iv = 2131299644;
    public static int live_pk_bg = 2131299645;
    public static int live_pk_bg_blur = 2131299646;
    public static int live_pk_bg_stoke = 2131299647;
    public static int live_pk_blur = 2131299648;
    public static int live_pk_buff_desc = 2131299649;
    public static int live_pk_buff_recycler_view = 2131299650;
    public static int live_pk_collect_gift_result = 2131299651;
    public static int live_pk_common_PK_setting = 2131299652;
    public static int live_pk_common_mode_container = 2131299653;
    public static int live_pk_content_tv = 2131299654;
    public static int live_pk_content_view = 2131299655;
    public static int live_pk_contribute_indicator = 2131299656;
    public static int live_pk_contribute_view_pager = 2131299657;
    public static int live_pk_des = 2131299658;
    public static int live_pk_desc_tv = 2131299659;
    public static int live_pk_detail_guest_result = 2131299660;
    public static int live_pk_detail_home_result = 2131299661;
    public static int live_pk_dialog_congratulation_tv = 2131299662;
    public static int live_pk_dialog_prop_cover_iv = 2131299663;
    public static int live_pk_dialog_prop_info_tv = 2131299664;
    public static int live_pk_egg_progress_bar = 2131299665;
    public static int live_pk_hammer = 2131299666;
    public static int live_pk_host = 2131299667;
    public static int live_pk_host_charm = 2131299668;
    public static int live_pk_host_charm_action = 2131299669;
    public static int live_pk_host_charm_layout = 2131299670;
    public static int live_pk_host_control_view = 2131299671;
    public static int live_pk_host_main_container = 2131299672;
    public static int live_pk_host_sound_wave = 2131299673;
    public static int live_pk_host_sound_wave_home = 2131299674;
    public static int live_pk_icon = 2131299675;
    public static int live_pk_info = 2131299676;
    public static int live_pk_intro_title = 2131299677;
    public static int live_pk_invite_over = 2131299678;
    public static int live_pk_invite_view = 2131299679;
    public static int live_pk_iv = 2131299680;
    public static int live_pk_left_user = 2131299681;
    public static int live_pk_match_charm_action = 2131299682;
    public static int live_pk_matched_buff_recycler_view = 2131299683;
    public static int live_pk_matched_charm = 2131299684;
    public static int live_pk_matched_charm_layout = 2131299685;
    public static int live_pk_matched_host = 2131299686;

  /**
   * Fields separated by blank lines start here. live_pk_matching_count_down is 2131299687, one
   * above live_pk_matched_host, so the spacing changes nothing in the numbering.
   */
  public static int live_pk_matching_count_down = 2131299687;

  public static int live_pk_medal_iv = 2131299688;

  public static int live_pk_medal_tv = 2131299689;

  public static int live_pk_mvp_layout = 2131299690;

  public static int live_pk_p2 = 2131299691;

  public static int live_pk_panel_view = 2131299692;

  public static int live_pk_point_this_week_bottom = 2131299693;

  public static int live_pk_point_this_week_tv = 2131299694;

  public static int live_pk_point_tv = 2131299695;

  public static int live_pk_progress = 2131299696;

  public static int live_pk_prop_egg_iv = 2131299697;

  public static int live_pk_prop_fog_svga = 2131299698;

  public static int live_pk_prop_tip = 2131299699;

  public static int live_pk_prop_use = 2131299700;

  public static int live_pk_rank_medal = 2131299701;

  public static int live_pk_rank_this_week_bottom = 2131299702;

  public static int live_pk_rank_this_week_tv = 2131299703;

  public static int live_pk_result_msg = 2131299704;

  public static int live_pk_right_user = 2131299705;

  public static int live_pk_rule_desc = 2131299706;

  public static int live_pk_rule_desc_container = 2131299707;

  public static int live_pk_rule_scroll_view = 2131299708;

  public static int live_pk_start_match_container = 2131299709;

  public static int live_pk_start_match_root = 2131299710;

  public static int live_pk_start_svga = 2131299711;

  public static int live_pk_status = 2131299712;

  public static int live_pk_status_bg = 2131299713;

  public static int live_pk_status_view = 2131299714;

  public static int live_pk_svg_center = 2131299715;

  public static int live_pk_tag_iv = 2131299716;

  public static int live_pk_time = 2131299717;

  public static int live_pk_title = 2131299718;

  public static int live_pk_title_view = 2131299719;

  public static int live_pk_vs = 2131299720;

  public static int live_pk_winning_view = 2131299721;

  public static int live_playBarLl = 2131299722;

  public static int live_play_texture_view = 2131299723;

  public static int live_player_fail = 2131299724;

  public static int live_player_scale = 2131299725;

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

  /**
   * 2131299737 is skipped between live_price_tv (2131299736) and live_private_chat_layout
   * (2131299738).
   */
  public static int live_private_chat_layout = 2131299738;

  public static int live_private_chat_stub = 2131299739;

  public static int live_progress = 2131299740;

  /**
   * live_progress (2131299740), live_progressBar (2131299741) and live_progress_bar (2131299742)
   * are three adjacent fields; the last two differ only in case style and underscore.
   */
  public static int live_progressBar = 2131299741;

  public static int live_progress_bar = 2131299742;

  public static int live_progress_tv = 2131299743;

  public static int live_progress_upload_display = 2131299744;

  public static int live_prompt_tv = 2131299745;

  public static int live_prop_play_intro = 2131299746;

  public static int live_prop_scroll_view = 2131299747;

  public static int live_publish_result = 2131299748;

  public static int live_pull_down_btn = 2131299749;

  public static int live_pull_up_btn = 2131299750;

  public static int live_push_title_tv = 2131299751;

  public static int live_quick_pk = 2131299752;

  public static int live_quit_pk = 2131299753;

  public static int live_random_iv = 2131299754;

  public static int live_rank_pk_start = 2131299755;

  public static int live_rank_progress_bg = 2131299756;

  public static int live_rank_progress_iv = 2131299757;

  public static int live_rank_progress_name_iv = 2131299758;

  public static int live_rank_task_tips_tv = 2131299759;

  public static int live_rank_time_tv = 2131299760;

  public static int live_rank_tips_tv = 2131299761;

  public static int live_recommend_scroll_view = 2131299762;

  /**
   * Five values, 2131299763 to 2131299767, are skipped between live_recommend_scroll_view
   * (2131299762) and live_record_refresh_tv (2131299768). 2131299769 is then skipped before
   * live_record_select_bar.
   */
  public static int live_record_refresh_tv = 2131299768;

  public static int live_record_select_bar = 2131299770;

  public static int live_recycler_view = 2131299771;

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

  public static int live_release = 2131299792;

  public static int live_reload_btn = 2131299793;

  public static int live_repeat_match = 2131299794;

  public static int live_repeat_view = 2131299795;

  public static int live_report = 2131299796;

  public static int live_request_seat_tv = 2131299797;

  public static int live_retryTv = 2131299798;

  public static int live_return_layout = 2131299799;

  public static int live_return_tv = 2131299800;

  public static int live_revenue_medal_view = 2131299801;

  public static int live_reward_count_tv = 2131299802;

  public static int live_rg_pk_time = 2131299803;

  public static int live_right_arrow = 2131299804;

  public static int live_right_avatar = 2131299805;

  public static int live_right_container_view = 2131299806;

  public static int live_right_content_container = 2131299807;

  public static int live_right_fans_webp_pop = 2131299808;

  public static int live_right_iv = 2131299809;

  public static int live_right_mic = 2131299810;

  public static int live_right_name = 2131299811;

  public static int live_right_online_icon = 2131299812;

  public static int live_right_progress = 2131299813;

  public static int live_rl_acquire_bg = 2131299814;

  public static int live_rl_acquire_img = 2131299815;

  public static int live_rl_animate = 2131299816;

  public static int live_rl_avatar = 2131299817;

  public static int live_rl_back = 2131299818;

  public static int live_rl_beautify_switch = 2131299819;

  public static int live_rl_bottom = 2131299820;

  public static int live_rl_check_permission = 2131299821;

  public static int live_rl_container = 2131299822;

  public static int live_rl_content = 2131299823;

  public static int live_rl_coupon_value = 2131299824;

  public static int live_rl_cover_layout = 2131299825;

  public static int live_rl_detail_setting_container = 2131299826;

  public static int live_rl_enter_card = 2131299827;

  public static int live_rl_enter_content = 2131299828;

  public static int live_rl_enter_content_small = 2131299829;

  public static int live_rl_enter_room_view = 2131299830;

  public static int live_rl_fans_grade = 2131299831;

  public static int live_rl_fans_layout_official_card = 2131299832;

  public static int live_rl_friend_mode_function_buttons = 2131299833;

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

  public static int live_rl_mic_invitor_info = 2131299845;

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

  public static int live_rl_pk_contribute = 2131299858;

  public static int live_rl_pk_first_gift = 2131299859;

  public static int live_rl_pk_mute = 2131299860;

  public static int live_rl_pk_predict_layout = 2131299861;

  public static int live_rl_play_vod = 2131299862;

  public static int live_rl_recommend_card = 2131299863;

  public static int live_rl_renewal = 2131299864;

  public static int live_rl_result = 2131299865;

  public static int live_rl_right = 2131299866;

  public static int live_rl_room_gender = 2131299867;

  public static int live_rl_room_name = 2131299868;

  public static int live_rl_room_rule = 2131299869;

  public static int live_rl_root = 2131299870;

  public static int live_rl_scale_guide = 2131299871;

  public static int live_rl_search = 2131299872;

  public static int live_rl_select_video_filter = 2131299873;

  public static int live_rl_setting = 2131299874;

  public static int live_rl_switch_setting_container = 2131299875;

  public static int live_room_anchor_task_vs = 2131299876;

  public static int live_room_barrage_layout = 2131299877;

  public static int live_room_big_gift_view = 2131299878;

  public static int live_room_debug_info_parent = 2131299879;

  public static int live_room_debug_item_arrow = 2131299880;

  public static int live_room_debug_item_check = 2131299881;

  public static int live_room_debug_item_des = 2131299882;

  public static int live_room_debug_item_key = 2131299883;

  public static int live_room_debug_root = 2131299884;

  public static int live_room_gift_layout = 2131299885;

  public static int live_room_gift_rank_layout = 2131299886;

  public static int live_room_guide_avatar_border = 2131299887;

  public static int live_room_guide_avatar_iv = 2131299888;

  public static int live_room_head_subtitle_tag = 2131299889;

  public static int live_room_header = 2131299890;

  public static int live_room_header_all = 2131299891;

  public static int live_room_info = 2131299892;

  public static int live_room_iv_room_bg = 2131299893;

  public static int live_room_ll_pia_new_message_hint = 2131299894;

  public static int live_room_load_error_des = 2131299895;

  public static int live_room_main_content = 2131299896;

  public static int live_room_mixer_launch_content = 2131299897;

  public static int live_room_mode_container = 2131299898;

  public static int live_room_num = 2131299899;

  public static int live_room_online_avatar = 2131299900;

  public static int live_room_online_avatar_default = 2131299901;

  public static int live_room_online_bottom_tv = 2131299902;

  public static int live_room_online_guard_iv = 2131299903;

  public static int live_room_online_outline_iv = 2131299904;

  public static int live_room_pia_panel_container = 2131299905;

  public static int live_room_pk_bg = 2131299906;

  public static int live_room_pk_detail_content = 2131299907;

  public static int live_room_pk_detail_progress = 2131299908;

  public static int live_room_pk_my_room_avatar_layout = 2131299909;

  public static int live_room_pk_other_room_avatar_layout = 2131299910;

  public static int live_room_pk_terminal_pk = 2131299911;

  public static int live_room_pk_time = 2131299912;

  public static int live_room_pk_vs = 2131299913;

  public static int live_room_right_container_view = 2131299914;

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

  public static int live_room_subscribe_panel = 2131299927;

  public static int live_room_subscribe_see_detail = 2131299928;

  public static int live_room_subscribe_title_layout = 2131299929;

  public static int live_room_subscribe_viewpager2 = 2131299930;

  public static int live_room_subscribe_wait_start = 2131299931;

  public static int live_room_top_menu = 2131299932;

  public static int live_room_tv_pia_new_message_hint = 2131299933;

  public static int live_room_video_player = 2131299934;

  public static int live_roompk_iv_vs = 2131299935;

  public static int live_roompk_panel_mine_layout = 2131299936;

  public static int live_roompk_panel_other_layout = 2131299937;

  public static int live_root = 2131299938;

  public static int live_root_container = 2131299939;

  public static int live_root_view = 2131299940;

  public static int live_rule_tv = 2131299941;

  public static int live_rv = 2131299942;

  public static int live_rv_avatar_list = 2131299943;

  public static int live_rv_hotword = 2131299944;

  public static int live_rv_love_pair_list = 2131299945;

  public static int live_rv_mine = 2131299946;

  public static int live_rv_on_mic_user = 2131299947;

  public static int live_rv_package_use_detail = 2131299948;

  public static int live_rv_pk_contribute_item = 2131299949;

  public static int live_rv_pk_contribute_left = 2131299950;

  public static int live_rv_pk_contribute_right = 2131299951;

  public static int live_rv_recommend_card = 2131299952;

  public static int live_rv_result = 2131299953;

  /**
   * 2131299954 is skipped between live_rv_result (2131299953) and live_rv_waiting_user_list
   * (2131299955).
   */
  public static int live_rv_waiting_user_list = 2131299955;

  public static int live_score_layout = 2131299956;

  public static int live_scroll_bg = 2131299957;

  public static int live_scroll_container = 2131299958;

  public static int live_scroll_guide_follow_tv = 2131299959;

  public static int live_scroll_guide_gradle_iv = 2131299960;

  public static int live_scroll_guide_gradle_tv = 2131299961;

  public static int live_scroll_seat_iv = 2131299962;

  public static int live_scroll_view = 2131299963;

  public static int live_scrollview_notice = 2131299964;

  /**
   * 2131299965 and 2131299966 are skipped between live_scrollview_notice (2131299964) and
   * live_search_btn (2131299967).
   */
  public static int live_search_btn = 2131299967;

  /**
   * Three values, 2131299968 to 2131299970, are skipped before live_search_following_tv at
   * 2131299971.
   */
  public static int live_search_following_tv = 2131299971;

  /**
   * Five values, 2131299972 to 2131299976, are skipped before live_search_layout at 2131299977.
   */
  public static int live_search_layout = 2131299977;

  public static int live_search_list = 2131299978;

  /**
   * 2131299979 and 2131299980 are skipped between live_search_list (2131299978) and live_search_ll
   * (2131299981).
   */
  public static int live_search_ll = 2131299981;

  /**
   * 2131299982 is skipped before live_search_no_content at 2131299983.
   */
  public static int live_search_no_content = 2131299983;

  public static int live_search_none_tv = 2131299984;

  public static int live_search_progress = 2131299985;

  public static int live_search_result_sticky_nav = 2131299986;

  /**
   * Eight values, 2131299987 to 2131299994, are skipped between live_search_result_sticky_nav
   * (2131299986) and live_seat_avatar (2131299995).
   */
  public static int live_seat_avatar = 2131299995;

  public static int live_seat_decorate = 2131299996;

  public static int live_seat_emotion_view = 2131299997;

  public static int live_seat_gift_count = 2131299998;

  public static int live_seat_guide = 2131299999;

  public static int live_seat_hat_iv = 2131300000;

  public static int live_seat_img_welcome = 2131300001;

  public static int live_seat_interact_gift_view = 2131300002;

  public static int live_seat_iv = 2131300003;

  public static int live_seat_layout = 2131300004;

  public static int live_seat_love_shadow = 2131300005;

  public static int live_seat_mute_iv = 2131300006;

  public static int live_seat_mute_mask = 2131300007;

  public static int live_seat_name = 2131300008;

  public static int live_seat_name_rl = 2131300009;

  public static int live_seat_name_tv = 2131300010;

  public static int live_seat_num = 2131300011;

  public static int live_seat_pk_mvp = 2131300012;

  public static int live_seat_scroll_layout = 2131300013;

  public static int live_seat_selected_border = 2131300014;

  public static int live_seat_selected_lover_iv = 2131300015;

  public static int live_seat_selecting_shadow = 2131300016;

  public static int live_seat_selecting_tv = 2131300017;

  public static int live_seat_sound_wave = 2131300018;

  public static int live_seat_svg_view = 2131300019;

  public static int live_seat_top = 2131300020;

  public static int live_seat_top_layout = 2131300021;

  public static int live_seat_user_charm_layout = 2131300022;

  public static int live_seat_user_charm_value = 2131300023;

  public static int live_seat_weapon_left = 2131300024;

  public static int live_seat_weapon_right = 2131300025;

  public static int live_secondAvatar = 2131300026;

  public static int live_secondRl = 2131300027;

  public static int live_second_tip_tv = 2131300028;

  public static int live_section_header_label = 2131300029;

  public static int live_select_category_layout = 2131300030;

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

  public static int live_setting = 2131300045;

  public static int live_setting_ask = 2131300046;

  public static int live_setting_back = 2131300047;

  public static int live_setting_item_str = 2131300048;

  /**
   * 2131300049 is skipped between live_setting_item_str (2131300048) and live_shadow (2131300050).
   */
  public static int live_shadow = 2131300050;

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

  public static int live_shopping_float_View = 2131300061;

  public static int live_slide_clear_screen_view_stub = 2131300062;

  public static int live_slide_clear_scroll_change_view = 2131300063;

  public static int live_slide_root_view = 2131300064;

  public static int live_sound_wave = 2131300065;

  public static int live_sound_wave_official_card = 2131300066;

  public static int live_sound_wave_view = 2131300067;

  public static int live_space = 2131300068;

  /**
   * live_space0 is 2131300069 and live_space_0 is 2131300070; the underscore makes them different
   * fields. The live_space_0 to live_space_5 series is consecutive up to 2131300075, so within it
   * the value is 2131300070 + n for n from 0 to 5.
   */
  public static int live_space0 = 2131300069;

  public static int live_space_0 = 2131300070;

  public static int live_space_1 = 2131300071;

  public static int live_space_2 = 2131300072;

  public static int live_space_3 = 2131300073;

  public static int live_space_4 = 2131300074;

  public static int live_space_5 = 2131300075;

  public static int live_space_bottom = 2131300076;

  public static int live_space_center = 2131300077;

  /**
   * 2131300078 is skipped between live_space_center (2131300077) and live_space_view (2131300079).
   */
  public static int live_space_view = 2131300079;

  public static int live_speaking_goods_close_iv = 2131300080;

  public static int live_speaking_goods_layout = 2131300081;

  public static int live_speed_play_rv = 2131300082;

  public static int live_speed_play_tv = 2131300083;

  public static int live_speed_tv = 2131300084;

  public static int live_sponsor_content = 2131300085;

  public static int live_sponsor_head_layout = 2131300086;

  public static int live_spring_festival = 2131300087;

  public static int live_st_ent_hourly_rank = 2131300088;

  public static int live_start_layout = 2131300089;

  public static int live_start_match_btn = 2131300090;

  public static int live_startedLineIv = 2131300091;

  public static int live_status = 2131300092;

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

  public static int live_svg_card_avatar = 2131300110;

  public static int live_switch_filter = 2131300111;

  public static int live_tab = 2131300112;

  public static int live_tab_category = 2131300113;

  public static int live_tab_enthall = 2131300114;

  public static int live_tab_indicator_red_point = 2131300115;

  public static int live_tab_type = 2131300116;

  public static int live_tag_container = 2131300117;

  public static int live_tag_tv = 2131300118;

  public static int live_test = 2131300119;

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

  public static int live_timeDesTv = 2131300141;

  public static int live_timeLayout = 2131300142;

  /**
   * live_timeTv (2131300143) and live_time_tv (2131300160) are 17 apart. live_timeDesTv and
   * live_timeLayout also sort before every live_time_ name, because upper-case letters precede
   * '_'.
   */
  public static int live_timeTv = 2131300143;

  public static int live_time_cancel = 2131300144;

  public static int live_time_day = 2131300145;

  public static int live_time_day_suffix = 2131300146;

  public static int live_time_hour = 2131300147;

  public static int live_time_hour_suffix = 2131300148;

  public static int live_time_layout = 2131300149;

  public static int live_time_minute = 2131300150;

  public static int live_time_minute_suffix = 2131300151;

  public static int live_time_ok = 2131300152;

  public static int live_time_red_packet_follow = 2131300153;

  public static int live_time_red_packet_info = 2131300154;

  public static int live_time_result_tv = 2131300155;

  public static int live_time_second = 2131300156;

  public static int live_time_second_suffix = 2131300157;

  public static int live_time_select_arrow = 2131300158;

  public static int live_time_title_tv = 2131300159;

  public static int live_time_tv = 2131300160;

  public static int live_timed_redPackVs = 2131300161;

    /**
     * live_timed_red_packet_mark holds 2131300162, one above live_timed_redPackVs, so the change
     * of layout around here does not interrupt the numbering.
     */
    public static int live_timed_red_packet_mark = 2131300162;
    public static int live_timing_layout = 2131300163;
    public static int live_tip_tv = 2131300164;
    public static int live_title = 2131300165;
    public static int live_titleBar = 2131300166;
    public static int live_titleRl = 2131300167;
    public static int live_titleTv = 2131300168;
    public static int live_title_bar = 2131300169;
    public static int live_title_bar_layout = 2131300170;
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
    public static int live_top_content_tv = 2131300183;
    public static int live_top_divider = 2131300184;
    public static int live_top_expand_banner = 2131300185;
    /**
     * 2131300186 is skipped between live_top_expand_banner (2131300185) and live_top_shrink_banner
     * (2131300187).
     */
    public static int live_top_shrink_banner = 2131300187;
    public static int live_top_view = 2131300188;
    public static int live_topicTopVs = 2131300189;
    public static int live_topic_announce_overtime = 2131300190;
    public static int live_topic_announce_root_fl = 2131300191;
    public static int live_topic_announce_root_view = 2131300192;
    public static int live_topic_announce_scrollview = 2131300193;
    public static int live_topic_announce_title = 2131300194;
    public static int live_topic_cancel = 2131300195;
    public static int live_topic_confirm = 2131300196;
    public static int live_topic_content = 2131300197;
    public static int live_topic_error_hint = 2131300198;
    public static int live_topic_scrollview = 2131300199;
    public static int live_topic_title = 2131300200;
    public static int live_topic_toolbar = 2131300201;
    public static int live_total_tv_time = 2131300202;
    public static int live_tv = 2131300203;
    public static int live_tv_1v1 = 2131300204;
    /**
     * 2131300205 is skipped between live_tv_1v1 (2131300204) and live_tv_accept (2131300206), and
     * 2131300207 is skipped before live_tv_acquire_content.
     */
    public static int live_tv_accept = 2131300206;
    public static int live_tv_acquire_content = 2131300208;
    public static int live_tv_acquire_img = 2131300209;
    public static int live_tv_acquire_send = 2131300210;
    public static int live_tv_acquire_title = 2131300211;
    public static int live_tv_action = 2131300212;
    public static int live_tv_action_go_rule_desc = 2131300213;
    public static int live_tv_action_name = 2131300214;
    public static int live_tv_active = 2131300215;
    public static int live_tv_add = 2131300216;
    public static int live_tv_ai_action = 2131300217;
    public static int live_tv_ai_helper_content = 2131300218;
    public static int live_tv_album_change = 2131300220;
    /**
     * 2131300221 and 2131300222 are skipped before live_tv_audio (2131300223), and 2131300224 and
     * 2131300225 before live_tv_birthday_countdown.
     */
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
    public static int live_tv_cover_tips = 2131300251;
    public static int live_tv_create_dynamic = 2131300253;
    public static int live_tv_create_room_now = 2131300254;
    public static int live_tv_day = 2131300255;
    /**
     * 2131300256 and 2131300257 are skipped between live_tv_day (2131300255) and live_tv_desc
     * (2131300258).
     */
    public static int live_tv_desc = 2131300258;
    public static int live_tv_desc_not_open = 2131300259;
    public static int live_tv_desc_red_pack_nick = 2131300260;
    public static int live_tv_diamond_ic = 2131300261;
    public static int live_tv_diamond_recharge = 2131300262;
    public static int live_tv_diamond_value = 2131300263;
    public static int live_tv_dynamic_emoji = 2131300264;
    public static int live_tv_dynamic_image_more = 2131300265;
    public static int live_tv_dynamic_input_count = 2131300266;
    public static int live_tv_dynamic_input_send = 2131300267;
    public static int live_tv_dynamic_input_word_count = 2131300268;
    public static int live_tv_dynamic_long_image_label = 2131300269;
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
    public static int live_tv_finish_desc = 2131300280;
    public static int live_tv_finish_duration = 2131300281;
    public static int live_tv_finish_live_data_desc = 2131300282;
    public static int live_tv_finish_live_data_detail = 2131300283;
    public static int live_tv_finish_live_data_detail_nav = 2131300284;
    public static int live_tv_finish_live_rank_data_desc = 2131300285;
    public static int live_tv_finished = 2131300286;
    public static int live_tv_first = 2131300287;
    public static int live_tv_fm_id = 2131300288;
    public static int live_tv_footer_num = 2131300289;
    public static int live_tv_function = 2131300290;
    public static int live_tv_gift_contribution = 2131300291;
    public static int live_tv_gift_desc = 2131300292;
    public static int live_tv_gift_name = 2131300293;
    public static int live_tv_gift_num = 2131300294;
    public static int live_tv_gift_price = 2131300295;
    public static int live_tv_gift_title = 2131300296;
    public static int live_tv_gift_wealth_content = 2131300297;
    public static int live_tv_gift_wealth_count = 2131300298;
    public static int live_tv_gift_wealth_max_level = 2131300299;
    public static int live_tv_go_login = 2131300300;
    public static int live_tv_goal = 2131300301;
    public static int live_tv_going_audi_num = 2131300302;
    public static int live_tv_grab = 2131300303;
    public static int live_tv_guide_msg = 2131300304;
    public static int live_tv_guide_title = 2131300305;
    public static int live_tv_host_fm_number = 2131300306;
    public static int live_tv_host_mic_online_num = 2131300307;
    public static int live_tv_host_name = 2131300308;
    public static int live_tv_host_online = 2131300309;
    public static int live_tv_hot_num = 2131300310;
    public static int live_tv_hotword = 2131300311;
    public static int live_tv_hour = 2131300312;
    public static int live_tv_index = 2131300313;
    public static int live_tv_info = 2131300314;
    public static int live_tv_interaction = 2131300315;
    public static int live_tv_invite = 2131300316;
    public static int live_tv_invite_processing = 2131300317;
    public static int live_tv_invite_refuse = 2131300318;
    public static int live_tv_invite_title = 2131300319;
    public static int live_tv_invited = 2131300320;
    public static int live_tv_invitor_name = 2131300321;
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
     * live_tv_item_title0 to live_tv_item_title2 (2131300332 to 2131300334) follow the unsuffixed
     * live_tv_item_title (2131300331), so titleN is 2131300332 + N for N from 0 to 2.
     */
    public static int live_tv_item_title0 = 2131300332;
    public static int live_tv_item_title1 = 2131300333;
    public static int live_tv_item_title2 = 2131300334;
    public static int live_tv_keyboard_top_word_count = 2131300335;
    public static int live_tv_kill_failed = 2131300336;
    public static int live_tv_know = 2131300337;
    public static int live_tv_label_type = 2131300338;
    public static int live_tv_lable_cover = 2131300339;
    public static int live_tv_level = 2131300340;
    public static int live_tv_lint_room_gender = 2131300341;
    public static int live_tv_lint_room_name = 2131300342;
    public static int live_tv_live_not_enter = 2131300343;
    public static int live_tv_live_time = 2131300344;
    public static int live_tv_live_type = 2131300345;
    public static int live_tv_login = 2131300346;
    public static int live_tv_look = 2131300347;
    public static int live_tv_manage = 2131300348;
    public static int live_tv_mic_emoji_name = 2131300349;
    public static int live_tv_mic_nickname = 2131300350;
    public static int live_tv_mic_title = 2131300351;
    public static int live_tv_mic_user_name = 2131300352;
    public static int live_tv_minute = 2131300353;
    public static int live_tv_mixer_title = 2131300354;
    /**
     * 2131300355 is skipped between live_tv_mixer_title (2131300354) and live_tv_more_action_title
     * (2131300356).
     */
    public static int live_tv_more_action_title = 2131300356;
    public static int live_tv_msg = 2131300357;
    public static int live_tv_my_room_expand = 2131300358;
    public static int live_tv_my_room_title = 2131300359;
    public static int live_tv_name = 2131300360;
    public static int live_tv_naming_name = 2131300361;
    public static int live_tv_nickname = 2131300362;
    public static int live_tv_nickname_home = 2131300363;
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
    public static int live_tv_official_card = 2131300375;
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
    public static int live_tv_pk_cancel_match = 2131300402;
    public static int live_tv_pk_close = 2131300403;
    public static int live_tv_pk_first_gift_subtitle = 2131300404;
    public static int live_tv_pk_first_gift_title = 2131300405;
    public static int live_tv_pk_help = 2131300406;
    public static int live_tv_pk_left_score = 2131300407;
    public static int live_tv_pk_once_more = 2131300408;
    public static int live_tv_pk_predict = 2131300409;
    public static int live_tv_pk_predict_timer = 2131300410;
    public static int live_tv_pk_reject = 2131300411;
    public static int live_tv_pk_revenge = 2131300412;
    public static int live_tv_pk_revenge_hint = 2131300413;
    public static int live_tv_pk_revenge_text = 2131300414;
    public static int live_tv_pk_right_score = 2131300415;
    public static int live_tv_pk_score = 2131300416;
    public static int live_tv_pk_search = 2131300417;
    public static int live_tv_pk_setting = 2131300418;
    public static int live_tv_pk_time = 2131300419;
    public static int live_tv_progress = 2131300420;
    /**
     * 2131300421 and 2131300422 are skipped between live_tv_progress (2131300420) and
     * live_tv_rank_no (2131300423).
     */
    public static int live_tv_rank_no = 2131300423;
    public static int live_tv_recommend_cancel = 2131300424;
    public static int live_tv_recommend_card_more = 2131300425;
    public static int live_tv_recommend_card_name = 2131300426;
    public static int live_tv_recommend_card_title = 2131300427;
    public static int live_tv_recommend_countdown = 2131300428;
    public static int live_tv_recommend_enter_room = 2131300429;
    public static int live_tv_recommend_host_name = 2131300430;
    public static int live_tv_recommend_live_finish = 2131300431;
    public static int live_tv_recommend_tips = 2131300432;
    public static int live_tv_red_packet_operate = 2131300433;
    public static int live_tv_redpack_count = 2131300434;
    public static int live_tv_redpack_countdown = 2131300435;
    public static int live_tv_redpack_status = 2131300436;
    public static int live_tv_reject = 2131300437;
    public static int live_tv_reload = 2131300438;
    public static int live_tv_renewal = 2131300439;
    public static int live_tv_request_seat = 2131300440;
    public static int live_tv_reset = 2131300441;
    public static int live_tv_restore_scale = 2131300442;
    public static int live_tv_result = 2131300443;
    public static int live_tv_result_know = 2131300444;
    public static int live_tv_result_left = 2131300445;
    public static int live_tv_result_right = 2131300446;
    public static int live_tv_return_live = 2131300447;
    public static int live_tv_revenge_pk_title = 2131300448;
    public static int live_tv_room_gender = 2131300449;
    public static int live_tv_room_name = 2131300450;
    public static int live_tv_room_rule = 2131300451;
    public static int live_tv_rule = 2131300452;
    public static int live_tv_save_to_local = 2131300453;
    public static int live_tv_scale = 2131300454;
    public static int live_tv_score = 2131300455;
    public static int live_tv_search_empty = 2131300457;
    public static int live_tv_second = 2131300458;
    public static int live_tv_seek_bar_bubble = 2131300459;
    public static int live_tv_select_live_type = 2131300460;
    public static int live_tv_set_theme = 2131300461;
    public static int live_tv_setting = 2131300462;
    public static int live_tv_show_current_notice = 2131300463;
    public static int live_tv_simple_cancel = 2131300464;
    public static int live_tv_simple_confirm = 2131300465;
    public static int live_tv_sound_mix_title = 2131300466;
    public static int live_tv_star_show = 2131300467;
    public static int live_tv_start_assign_pk = 2131300468;
    public static int live_tv_status = 2131300469;
    public static int live_tv_status_btn = 2131300470;
    public static int live_tv_sub_desc = 2131300471;
    /**
     * live_tv_sub_desc0 to live_tv_sub_desc2 run from 2131300472 to 2131300474, after
     * live_tv_sub_desc at 2131300471, so descN is 2131300472 + N.
     */
    public static int live_tv_sub_desc0 = 2131300472;
    public static int live_tv_sub_desc1 = 2131300473;
    public static int live_tv_sub_desc2 = 2131300474;
    public static int live_tv_subscribe = 2131300475;
    public static int live_tv_support = 2131300476;
    public static int live_tv_switch_name = 2131300477;
    public static int live_tv_text = 2131300479;
    public static int live_tv_third = 2131300480;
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
    public static int live_tv_voice_duration = 2131300498;
    /**
     * 2131300499 and 2131300500 are skipped between live_tv_voice_duration (2131300498) and
     * live_tv_waiting_desc (2131300501).
     */
    public static int live_tv_waiting_desc = 2131300501;
    public static int live_tv_wealth_desc = 2131300502;
    public static int live_tv_wealth_privilege = 2131300503;
    public static int live_tv_wish_acquire = 2131300504;
    public static int live_tv_wish_count = 2131300505;
    public static int live_tv_wx_circle = 2131300506;
    public static int live_tv_wx_friend = 2131300507;
    public static int live_type_beautify_fuctions = 2131300508;
    public static int live_type_gift_tab = 2131300509;
    public static int live_type_icon_iv = 2131300510;
    public static int live_type_name_iv = 2131300511;
    public static int live_uat = 2131300512;
    public static int live_ugc_iv_mic_open_or_close = 2131300513;
    public static int live_unfollow_desc_tv = 2131300514;
    public static int live_unfollow_iv = 2131300515;
    public static int live_update_album_title = 2131300516;
    public static int live_upload_rule = 2131300517;
    public static int live_use_tv = 2131300518;
    public static int live_user_amount_describe = 2131300519;
    public static int live_user_amount_tv = 2131300520;
    /**
     * Four values, 2131300521 to 2131300524, are skipped between live_user_amount_tv (2131300520)
     * and live_user_card_at_menu (2131300525).
     */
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
    /**
     * Six values, 2131300557 to 2131300562, are skipped between live_user_card_ugc_bottom_menu_rc
     * (2131300556) and live_user_info_description (2131300563).
     */
    public static int live_user_info_description = 2131300563;
    public static int live_user_info_description_arrow_down = 2131300564;
    public static int live_user_info_description_parent = 2131300565;
    /**
     * Four values, 2131300566 to 2131300569, are skipped between live_user_info_description_parent
     * (2131300565) and live_user_info_medal_layout (2131300570).
     */
    public static int live_user_info_medal_layout = 2131300570;
    public static int live_user_info_pet_layout = 2131300571;
    public static int live_user_iv = 2131300575;
    public static int live_user_manage_title = 2131300576;
    public static int live_user_manager_list_view = 2131300577;
    public static int live_user_on_mic_avatar = 2131300581;
    public static int live_user_on_mic_name = 2131300582;
    /**
     * Thirty-six values, 2131300583 to 2131300618, are skipped between live_user_on_mic_name
     * (2131300582) and live_user_wealth_grade_layout (2131300619).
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
    public static int live_video_ll_status = 2131300659;
    public static int live_video_ll_wait = 2131300660;
    public static int live_video_loading = 2131300661;
    public static int live_video_loading_view = 2131300662;
    public static int live_video_mic_info_view = 2131300663;
    public static int live_video_noble_enter_layout = 2131300664;
    public static int live_video_notice_tv = 2131300665;

    public static int live_video_personal_finish_tv = 2131300666;
    public static int live_video_play = 2131300667;
    public static int live_video_playback_tips_rl = 2131300668;
    public static int live_video_player = 2131300669;
    public static int live_video_player_window_controller = 2131300670;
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
     * live_video_room_layer_1_fl to live_video_room_layer_8_fl are consecutive, 2131300686 to
     * 2131300693, so layer n is 2131300685 + n for n from 1 to 8. The livecomm_room_layer_ fields
     * form a different run starting at 2131300910.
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
    public static int live_view_divider = 2131300711;
    public static int live_view_empty = 2131300712;
    public static int live_view_first = 2131300713;
    public static int live_view_forth = 2131300714;
    public static int live_view_host_user_info_container = 2131300715;
    public static int live_view_item = 2131300716;
    public static int live_view_line = 2131300717;
    /**
     * The live_view_nine_ fields use spelled-out words, so text order rules: eight (2131300718),
     * fire (2131300719), first, forth, nine, second, seven, six, third (2131300726). A word's
     * numeric meaning says nothing about its value; nine is 2131300722, below second.
     */
    public static int live_view_nine_eight = 2131300718;
    public static int live_view_nine_fire = 2131300719;
    public static int live_view_nine_first = 2131300720;
    public static int live_view_nine_forth = 2131300721;
    public static int live_view_nine_nine = 2131300722;
    public static int live_view_nine_second = 2131300723;
    public static int live_view_nine_seven = 2131300724;
    public static int live_view_nine_six = 2131300725;
    public static int live_view_nine_third = 2131300726;
    public static int live_view_online_header = 2131300727;
    public static int live_view_pager = 2131300728;
    public static int live_view_pk_bar_left = 2131300729;
    public static int live_view_pk_bar_right = 2131300730;
    public static int live_view_pk_contribute = 2131300731;
    public static int live_view_pk_rank_contribute = 2131300732;
    public static int live_view_repeat_num = 2131300733;
    public static int live_view_ripple = 2131300734;
    public static int live_view_second = 2131300735;
    public static int live_view_third = 2131300736;
    public static int live_view_top_empty = 2131300737;
    public static int live_view_video_bottom_shape = 2131300738;
    public static int live_view_wealth_level = 2131300739;
    public static int live_vip_price_tv = 2131300740;
    /**
     * Eleven values, 2131300741 to 2131300751, are skipped between live_vip_price_tv (2131300740)
     * and live_voice_volumn_seek_bar (2131300752).
     */
    public static int live_voice_volumn_seek_bar = 2131300752;
    public static int live_vote = 2131300753;
    public static int live_vote_big_anim = 2131300754;
    public static int live_vote_stub = 2131300755;
    public static int live_voucher_pop_des = 2131300756;
    public static int live_vp_beautify = 2131300757;
    public static int live_vp_content = 2131300758;
    public static int live_vs_gift_info = 2131300759;
    public static int live_vs_img = 2131300760;
    public static int live_vs_layout = 2131300761;
    public static int live_vs_none_noble = 2131300762;
    public static int live_vs_official_anim = 2131300763;
    public static int live_vs_official_host_transition = 2131300764;
    public static int live_vs_official_second_layout = 2131300765;
    public static int live_vs_online_noble_list = 2131300766;
    public static int live_vs_pk = 2131300767;
    public static int live_vs_pk_gift_guide = 2131300768;
    public static int live_waitLineIv = 2131300769;
    public static int live_wait_mic_list = 2131300770;
    public static int live_wait_mic_list_layout = 2131300771;
    public static int live_wait_mic_list_num = 2131300772;
    public static int live_waiting_list_tv = 2131300773;
    public static int live_weal_content_tv = 2131300774;
    public static int live_weal_desc_tv = 2131300775;
    public static int live_weal_iv = 2131300776;
    public static int live_webp_bloom_layout = 2131300777;
    public static int live_webp_gift_view = 2131300778;
    public static int live_webview = 2131300779;
    public static int live_webview_close = 2131300780;
    public static int live_white = 2131300781;
    public static int live_winning_cnt_tv = 2131300782;
    public static int live_winning_rank_iv = 2131300783;
    /**
     * liveanchor_ continues straight on from live_winning_rank_iv (2131300783) at 2131300784. With
     * no underscore after live, these names sort after every live_ name, because '_' precedes 'a'.
     */
    public static int liveanchor_close_items_rv = 2131300784;
    /**
     * liveanchor_close_room__close_now has a double underscore while its neighbour
     * liveanchor_close_room_no_close has one. Both are exact names, at 2131300785 and 2131300786.
     */
    public static int liveanchor_close_room__close_now = 2131300785;
    public static int liveanchor_close_room_no_close = 2131300786;
    public static int liveanchor_countdown = 2131300787;
    public static int liveanchor_header_owner_icon_layout = 2131300788;
    public static int liveanchor_item_close_des = 2131300789;
    public static int liveanchor_item_close_iv = 2131300790;
    public static int liveanchor_item_close_title = 2131300791;
    public static int liveanchor_iv_ai_helper = 2131300792;
    public static int liveanchor_iv_ai_helper_dot = 2131300793;
    public static int liveanchor_iv_ai_helper_rl = 2131300794;
    public static int liveanchor_ll_official_hot_num = 2131300795;
    public static int liveanchor_ll_official_like_num = 2131300796;
    public static int liveanchor_ll_official_people = 2131300797;
    public static int liveanchor_title_layout = 2131300798;
    public static int liveanchor_tv_official_hot_num = 2131300799;
    public static int liveanchor_tv_official_like_num = 2131300800;
    public static int liveanchor_tv_official_people_num = 2131300801;
    public static int liveanchor_vs_official_second_layout = 2131300802;

    public static int liveaudi_anchor_name_tv = 2131300803;
    public static int liveaudi_follow_view = 2131300804;
    public static int liveaudi_header_owner_icon = 2131300805;
    public static int liveaudi_iv_official_video_icon = 2131300806;
    public static int liveaudi_iv_official_video_program = 2131300807;
    public static int liveaudi_official_fans_layout_bg = 2131300808;
    public static int liveaudi_room_loading_layer = 2131300809;
    public static int liveaudi_room_video_mic_container = 2131300810;
    public static int liveaudi_timing_layout = 2131300811;
    public static int liveaudi_video_official_anchor_view = 2131300812;
    public static int liveaudi_video_official_program = 2131300813;
    public static int liveaudi_video_player_space = 2131300814;
    public static int liveaudie_icon_shinning_iv = 2131300815;
    public static int liveaudie_return_previous_room_layout = 2131300816;
    /**
     * calravioHeaderFirstLine and the other calravio fields break alphabetical order between the
     * liveaudie_ and livebiz_ names. Their values, 2131300817 to 2131300822, still follow
     * liveaudie_return_previous_room_layout (2131300816) directly.
     */
    public static int calravioHeaderFirstLine = 2131300817;
    public static int calravioHeaderSecondLine = 2131300818;
    public static int calravio_home_item1_fold = 2131300819;
    public static int calravio_home_item2_fold = 2131300820;
    public static int calravio_room_chat_expand_btn = 2131300821;
    public static int calravio_tv_official_hot_num = 2131300822;
    public static int livebiz_user_photo_album = 2131300823;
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
     * The livecomm_redpack_heavenly_ fields are grouped by kind and then by digit: bg_item1 to 3
     * (2131300898 to 2131300900), bubble_iv1 to 3, gift_bg1 to 3, then tv1 to 3 (2131300907 to
     * 2131300909). Within a kind, item k is the kind's first value + k - 1, and from one kind to
     * the next the step is three.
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
     * livecomm_room_layer_1 to livecomm_room_layer_9 run from 2131300910 to 2131300918, so layer n
     * is 2131300909 + n for these nine. Unlike the live_video_room_layer_ fields they carry no _fl
     * suffix and reach 9.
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
     * The livecomm_tv_time_ fields sort as text: 15min (2131300942), 30min, 60min, 90min
     * (2131300945), then custom (2131300946). They are ints named after durations, not durations:
     * 15min holds 2131300942, not 15.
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
     * The ixbevex_ fields sit between the livecommon_ and liveent_ names, outside alphabetical
     * order. Their values, 2131300979 to 2131300990, continue from livecommon_grab_result_view
     * (2131300978) without a skip.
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
    public static int livehome_attention_vs = 2131301023;
    public static int livehome_auto_room_view = 2131301024;
    public static int livehome_channle_page_root = 2131301025;
    public static int livehome_content_shade_top = 2131301026;
    public static int livehome_content_titlebar_shade = 2131301027;
    public static int livehome_default_bg_iv = 2131301028;
    public static int livehome_feed_root = 2131301029;
    public static int livehome_grid_item = 2131301030;
    public static int livehome_grid_item_view = 2131301031;
    public static int livehome_home_feed_item_scroll_tip = 2131301032;
    public static int livehome_home_room_item_common_full_layout = 2131301033;
    public static int livehome_home_room_item_common_layout = 2131301034;
    public static int livehome_id_vp = 2131301035;
    public static int livehome_item_mic_placeholder_des = 2131301036;
    public static int livehome_item_mic_placeholder_icon = 2131301037;
    public static int livehome_item_mic_placeholer_bg = 2131301038;
    /**
     * livehome_iv_avatar0 to livehome_iv_avatar7 run from 2131301039 to 2131301046, so avatarN is
     * 2131301039 + N for N from 0 to 7. The next value, 2131301047, is livehome_iv_clip, not an
     * avatar8.
     */
    public static int livehome_iv_avatar0 = 2131301039;
    public static int livehome_iv_avatar1 = 2131301040;
    public static int livehome_iv_avatar2 = 2131301041;
    public static int livehome_iv_avatar3 = 2131301042;
    public static int livehome_iv_avatar4 = 2131301043;
    public static int livehome_iv_avatar5 = 2131301044;
    public static int livehome_iv_avatar6 = 2131301045;
    public static int livehome_iv_avatar7 = 2131301046;
    public static int livehome_iv_clip = 2131301047;
    public static int livehome_iv_gif = 2131301048;
    public static int livehome_iv_room_dy_background = 2131301049;
    public static int livehome_iv_welfare = 2131301050;
    /**
     * livehome_layout_mic0 to livehome_layout_mic7 follow the same pattern, at 2131301051 + N for
     * N from 0 to 7.
     */
    public static int livehome_layout_mic0 = 2131301051;
    public static int livehome_layout_mic1 = 2131301052;
    public static int livehome_layout_mic2 = 2131301053;
    public static int livehome_layout_mic3 = 2131301054;
    public static int livehome_layout_mic4 = 2131301055;
    public static int livehome_layout_mic5 = 2131301056;
    public static int livehome_layout_mic6 = 2131301057;
    public static int livehome_layout_mic7 = 2131301058;
    public static int livehome_ll_cancel = 2131301059;
    public static int livehome_luck_draw_bg = 2131301060;
    public static int livehome_luck_draw_rooms = 2131301061;
    public static int livehome_luck_draw_root = 2131301062;
    public static int livehome_luck_draw_wall_content = 2131301063;
    public static int livehome_luckdraw_room_diamond_tv = 2131301064;
    public static int livehome_luckdraw_room_item_avatar = 2131301065;
    public static int livehome_luckdraw_room_item_nickname = 2131301066;

    public static int livehome_luckdraw_room_item_ring = 2131301067;
    public static int livehome_luckdraw_room_item_wave = 2131301068;
    public static int livehome_make_friend_flash_chat_bg = 2131301069;
    public static int livehome_make_friend_flash_chat_card = 2131301070;
    public static int livehome_make_friend_flash_chat_sub_title = 2131301071;
    public static int livehome_make_friend_flash_chat_title = 2131301072;
    public static int livehome_make_friend_header_container = 2131301073;
    public static int livehome_make_friend_one_vs_one_card = 2131301074;
    public static int livehome_make_friend_one_vs_one_pager = 2131301075;
    public static int livehome_make_friend_one_vs_one_pager_next = 2131301076;
    public static int livehome_make_friend_rv = 2131301077;
    public static int livehome_make_friend_single_party_bg = 2131301078;
    public static int livehome_make_friend_single_party_card = 2131301079;
    public static int livehome_make_friend_single_party_sub_title = 2131301080;
    public static int livehome_make_friend_user_avatar = 2131301081;
    public static int livehome_make_friend_user_live_chat = 2131301082;
    public static int livehome_make_friend_user_live_status = 2131301083;
    public static int livehome_make_friend_user_nickname = 2131301084;
    public static int livehome_play_container = 2131301085;
    public static int livehome_room_ent_seat = 2131301086;
    public static int livehome_room_item_options = 2131301087;
    public static int livehome_room_item_post = 2131301088;
    public static int livehome_room_item_title = 2131301089;
    public static int livehome_satisfaction_item_title = 2131301090;
    public static int livehome_satisfaction_list_parent = 2131301091;
    public static int livehome_text_layout = 2131301092;
    public static int livehome_top_tab_vs = 2131301093;
    public static int livehome_tv_auto = 2131301094;
    public static int livehome_tv_auto_ready_join_room = 2131301095;
    /**
     * livehome_tv_name (2131301096) directly precedes livehome_tv_name0 (2131301097). nameN is
     * 2131301097 + N for N from 0 to 7, and the unsuffixed name is a separate field, not name0.
     */
    public static int livehome_tv_name = 2131301096;
    public static int livehome_tv_name0 = 2131301097;
    public static int livehome_tv_name1 = 2131301098;
    public static int livehome_tv_name2 = 2131301099;
    public static int livehome_tv_name3 = 2131301100;
    public static int livehome_tv_name4 = 2131301101;
    public static int livehome_tv_name5 = 2131301102;
    public static int livehome_tv_name6 = 2131301103;
    public static int livehome_tv_name7 = 2131301104;
    public static int livehome_tv_relation = 2131301105;
    public static int livehome_tv_title = 2131301106;
    public static int livehome_user_mic_placeholder_layout = 2131301107;
    /**
     * The drabevan_ fields again break alphabetical order, between the livehome_ and liveness_
     * names. Their values, 2131301108 to 2131301154, continue from
     * livehome_user_mic_placeholder_layout (2131301107) without a skip.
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
    public static int liveness_img_color_eye = 2131301155;
    public static int liveness_img_color_frame = 2131301156;
    public static int liveness_img_color_line = 2131301157;
    public static int liveness_layout_cameraView = 2131301158;
    public static int liveness_layout_lcv = 2131301159;
    public static int liveness_layout_textureview = 2131301160;
    /**
     * livess_layout_cameraview (2131301161) and liveness_layout_cameraView (2131301158) are
     * different fields. Both the prefix and the case of the V differ, so neither spelling reaches
     * the other's value.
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
     * Fifteen values, 2131301185 to 2131301199, are skipped between loading_tip_result
     * (2131301184) and login_cancel (2131301200).
     */
    public static int login_cancel = 2131301200;
    /**
     * 106 values, 2131301201 to 2131301306, are skipped before login_ok at 2131301307.
     */
    public static int login_ok = 2131301307;
    /**
     * Forty-one values, 2131301308 to 2131301348, are skipped before login_sub_title at
     * 2131301349.
     */
    public static int login_sub_title = 2131301349;
    /**
     * Nine values, 2131301350 to 2131301358, are skipped before login_title at 2131301359.
     */
    public static int login_title = 2131301359;
    /**
     * Thirty-five values, 2131301360 to 2131301394, are skipped before lottie_layer_name at
     * 2131301395.
     */
    public static int lottie_layer_name = 2131301395;
    public static int low = 2131301396;
    public static int ltr = 2131301397;
    public static int lv_content_base_dialog = 2131301398;
    public static int lvie_mine_child_tv = 2131301399;
    public static int m3_side_sheet = 2131301400;
    /**
     * Three values, 2131301401 to 2131301403, are skipped between m3_side_sheet (2131301400) and
     * main_album_activity_123_2018 (2131301404). The digits in that name are part of the
     * identifier and play no role in its value.
     */
    public static int main_album_activity_123_2018 = 2131301404;
    public static int main_album_border = 2131301405;
    public static int main_banner_no_check_visable = 2131301406;
    public static int main_bitmap_monitor_cb = 2131301407;
    /**
     * Three values, 2131301408 to 2131301410, are skipped between main_bitmap_monitor_cb
     * (2131301407) and main_btn_create_uuid (2131301411).
     */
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
    /**
     * Seven values, 2131301424 to 2131301430, are skipped between main_btn_upload_tracer_pid
     * (2131301423) and main_cb_gender_privacy (2131301431).
     */
    public static int main_cb_gender_privacy = 2131301431;
    public static int main_cb_gender_privacy_divider = 2131301432;
    public static int main_cb_sex = 2131301433;
    /**
     * Eight values, 2131301434 to 2131301441, are skipped between main_cb_sex (2131301433) and
     * main_check_weburl (2131301442).
     */
    public static int main_check_weburl = 2131301442;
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
    public static int main_item_popupwindows_Photo = 2131301526;
    public static int main_item_popupwindows_camera = 2131301527;
    public static int main_item_popupwindows_cancel = 2131301528;
    public static int main_iv_album_cover = 2131301534;
    /**
     * Twenty-two values, 2131301535 to 2131301556, are skipped between main_iv_album_cover
     * (2131301534) and main_list_status (2131301557).
     */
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
    /**
     * Fifteen values, 2131301583 to 2131301597, are skipped between main_popup_close (2131301582)
     * and main_release (2131301598).
     */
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
    /**
     * Ten values, 2131301660 to 2131301669, are skipped between main_tv_album_title (2131301659)
     * and main_tv_close (2131301670).
     */
    public static int main_tv_close = 2131301670;
    public static int main_tv_count = 2131301672;
    public static int main_tv_cur_price_wide = 2131301674;
    public static int main_tv_debug_notification_test = 2131301675;
    public static int main_tv_ksh_trace_debug = 2131301686;
    public static int main_tv_left_start_wide = 2131301687;
    public static int main_tv_old_price_wide = 2131301698;
    public static int main_tv_plugin_release_ev = 2131301703;
    /**
     * Fifteen values, 2131301704 to 2131301718, are skipped between main_tv_plugin_release_ev
     * (2131301703) and main_tv_submit (2131301719).
     */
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
    public static int main_uat = 2131301741;
    public static int main_user_access_log = 2131301742;
    public static int main_v_divider = 2131301744;
    public static int main_video_play_ad_click = 2131301749;
    public static int main_volumnView1 = 2131301751;
    public static int marquee = 2131301755;
    public static int marquee_tips = 2131301756;
    public static int masked = 2131301757;
    public static int match_buffer_rv = 2131301758;
    /**
     * match_parent is 2131301759 and wrap_content is 2131302468. Here both are large table values,
     * not small sentinel numbers, and they are 709 apart.
     */
    public static int match_parent = 2131301759;
    public static int match_rank_iv = 2131301760;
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
    public static int mic_iv = 2131301794;
    public static int mic_pk_enable_btn = 2131301795;
    public static int mic_title_tv = 2131301796;
    public static int middle = 2131301797;
    public static int mini = 2131301798;
    /**
     * minute is 2131301799, between mini (2131301798) and mirror (2131301800). month follows at
     * 2131301801, so minute and month are two apart only because mirror sorts between them.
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
    public static int mp4_view = 2131301809;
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
    /**
     * mtrl_picker_text_input_range_end (2131301830) precedes mtrl_picker_text_input_range_start
     * (2131301831) because 'e' sorts before 's'; the value order follows the names, not any
     * start-then-end sense.
     */
    public static int mtrl_picker_text_input_range_end = 2131301830;
    public static int mtrl_picker_text_input_range_start = 2131301831;
    public static int mtrl_picker_title_text = 2131301832;
    public static int mtrl_view_tag_bottom_padding = 2131301833;
    public static int multiply = 2131301834;
    public static int mvp_iv = 2131301835;
    public static int mvp_name_tv = 2131301836;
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
    public static int new_rank_content = 2131301852;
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
    public static int not_full_kill = 2131301865;
    public static int notice_refresh_layout = 2131301866;
    public static int notice_rv_fans = 2131301867;
    public static int notice_rv_interaction = 2131301868;
    public static int notification_background = 2131301869;
    public static int notification_iv_avatar = 2131301870;
    public static int notification_iv_cover = 2131301871;
    public static int notification_iv_video_play = 2131301872;
    public static int notification_main_column = 2131301873;
    public static int notification_main_column_container = 2131301874;
    public static int notification_tv_content = 2131301875;
    public static int notification_tv_content_ll = 2131301876;
    public static int notification_tv_dynamic_content = 2131301877;
    public static int notification_tv_nickname = 2131301878;
    public static int notification_tv_nickname_layout = 2131301879;
    public static int notification_tv_nickname_layout_fk = 2131301880;
    public static int notification_tv_sub_content = 2131301881;
    public static int notification_tv_time = 2131301882;
    /**
     * Two values, 2131301883 and 2131301884, are skipped between notification_tv_time (2131301882)
     * and off (2131301885). on is off + 2, with ok_btn (2131301886) between them, so the pair
     * cannot be toggled by adding or subtracting 1.
     */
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
    public static int pk_content_tv = 2131301930;

    public static int pk_down_time_layout = 2131301931;
    public static int pk_down_time_tv = 2131301932;
    public static int pk_fit_tv = 2131301933;
    public static int pk_normal_sub_title = 2131301934;
    public static int pk_normal_title = 2131301935;
    public static int pk_progress_cl = 2131301936;
    public static int pk_qualifier_enter = 2131301937;
    public static int pk_qualifier_icon = 2131301938;
    public static int pk_qualifier_sub_title = 2131301939;
    public static int pk_qualifier_tips = 2131301940;
    public static int pk_qualifier_title = 2131301941;
    public static int pk_rank_sub_title = 2131301942;
    public static int pk_rank_title = 2131301943;
    public static int pk_report_layout = 2131301944;
    public static int pk_time_tv = 2131301945;
    public static int position = 2131301948;
    public static int postLayout = 2131301949;
    public static int pre_tv = 2131301950;
    public static int pressed = 2131301951;
    public static int progressBar = 2131301952;
    public static int progress_circular = 2131301953;
    public static int progress_horizontal = 2131301954;
    public static int progress_shadow_iv = 2131301955;
    public static int prop_ll = 2131301956;
    public static int prop_rv = 2131301957;
    public static int prop_show_view = 2131301958;
    public static int prop_size_tv = 2131301959;
    public static int ptr_ui_footer_loading_bar = 2131301960;
    public static int ptr_ui_footer_loading_tv = 2131301961;
    /**
     * Four values, 2131301962 to 2131301965, are skipped between ptr_ui_footer_loading_tv
     * (2131301961) and pull_to_refresh_image (2131301966). ptr_ui_footer_loading_tv and
     * ui_footer_loading_tv (2131302415) are separate fields.
     */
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
     * read_adapter__databinding_support to read_adapter__viewholder_support use a double
     * underscore and run from 2131301978 to 2131301981. They share four suffixes with the
     * BaseQuickAdapter_ fields but none of their values.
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
    public static int result_tv = 2131302001;
    public static int reverse = 2131302002;
    public static int reverseSawtooth = 2131302003;
    public static int rg_tabs = 2131302004;
    /**
     * right (2131302005) is 5705 above Right. rightBtn and rightToLeft follow, then 2131302008 is
     * skipped before right_btn (2131302009), which differs from rightBtn only in spelling style.
     */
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
    /**
     * Twenty-one values, 2131302034 to 2131302054, are skipped between rl_unqualified (2131302033)
     * and room_avatar_iv (2131302055).
     */
    public static int room_avatar_iv = 2131302055;
    public static int root = 2131302056;
    public static int rootRl = 2131302057;
    public static int rootview = 2131302058;
    /**
     * 2131302059 is skipped between rootview (2131302058) and rotate_scroll_wheel (2131302060),
     * and 2131302062 is skipped before row_index_key.
     */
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
     * scrollView (2131302084) and scrollview (2131302090) differ only in the case of one letter
     * and are six apart. scroll_forever through scrollable sort between them because '_' and 'a'
     * come after 'V' but before 'v'.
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
    /**
     * Three values, 2131302120 to 2131302122, are skipped between shortcut (2131302119) and shrink
     * (2131302123).
     */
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
    /**
     * square (2131302143) and SQUARE (2131296305) are 5838 apart and unrelated.
     */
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
    public static int tab_dynamic = 2131302178;
    public static int tab_home_page = 2131302179;
    public static int tab_layout = 2131302180;
    public static int tab_make_friend = 2131302181;
    public static int tab_message = 2131302182;
    public static int tab_myspace_and_listen = 2131302183;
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
    public static int text = 2131302200;
    public static int text2 = 2131302201;
    /**
     * 2131302202 and 2131302203 are skipped between text2 (2131302201) and textSpacerNoButtons
     * (2131302204). No text1 field exists; the unsuffixed text (2131302200) directly precedes
     * text2.
     */
    public static int textSpacerNoButtons = 2131302204;
    public static int textSpacerNoTitle = 2131302205;
    /**
     * Five values, 2131302206 to 2131302210, are skipped between textSpacerNoTitle (2131302205)
     * and text_input_end_icon (2131302211).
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
    /**
     * titleTv (2131302240) and title_tv (2131302245) are separate fields, as are title
     * (2131302238) and tvTitle (2131302321); word order and case choices each select a different
     * value.
     */
    public static int titleTv = 2131302240;
    public static int title_bar = 2131302241;
    public static int title_bar_divide = 2131302242;
    public static int title_border = 2131302243;
    public static int title_template = 2131302244;
    public static int title_tv = 2131302245;
    /**
     * 2131302246 is skipped between title_tv (2131302245) and toolbar (2131302247).
     */
    public static int toolbar = 2131302247;
    public static int toolbar_title = 2131302248;
    public static int top = 2131302249;
    public static int topPanel = 2131302250;
    public static int top_fill = 2131302251;
    public static int top_filter = 2131302252;
    public static int top_fit = 2131302253;
    public static int top_layout = 2131302254;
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
    public static int trace_trace_debug = 2131302283;
    public static int trace_trace_release = 2131302284;
    public static int trace_trace_uat = 2131302285;
    public static int trace_tv_close_dialog = 2131302286;
    public static int trace_tv_trace_clear_cache = 2131302287;
    public static int trace_xlog_debug = 2131302288;
    public static int trace_xlog_release = 2131302289;
    public static int trace_xlog_uat = 2131302290;
    /**
     * 2131302291 and 2131302292 are skipped between trace_xlog_uat (2131302290) and
     * transition_current_scene (2131302293).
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
    public static int tvBtn = 2131302317;
    public static int tvGiftDesc = 2131302318;
    /**
     * 2131302319 is skipped between tvGiftDesc (2131302318) and tvPosterTitle (2131302320).
     * tvPosterTitle and host_tv_poster_title (0x7f09043b) are separate fields.
     */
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
    /**
     * 2131302372 is skipped between tv_scan (2131302371) and tv_search_nickname (2131302373).
     */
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
    /**
     * unchecked is 2131302416 while checked is 2131296650. The pair differ by 5766, and neither is
     * computed from the other.
     */
    public static int unchecked = 2131302416;
    public static int underline = 2131302417;
    public static int uniform = 2131302418;
    public static int unlabeled = 2131302419;
    public static int up = 2131302420;
    /**
     * 2131302421 is skipped between up (2131302420) and user_avatar_iv (2131302422).
     */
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
     * Eleven values, 2131302431 to 2131302441, are skipped between view_hot_word_divider
     * (2131302430) and view_line (2131302442).
     */
    public static int view_line = 2131302442;
    public static int view_model_state_saving_id = 2131302443;
    public static int view_offset_helper = 2131302444;
    public static int view_overlay = 2131302445;
    public static int view_pager = 2131302446;
    /**
     * 2131302447 is skipped between view_pager (2131302446) and view_tree_lifecycle_owner
     * (2131302448).
     */
    public static int view_tree_lifecycle_owner = 2131302448;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131302449;
    public static int view_tree_saved_state_registry_owner = 2131302450;
    public static int view_tree_view_model_store_owner = 2131302451;
    public static int view_unqualified = 2131302452;
    public static int view_unqualified_mask = 2131302453;
    /**
     * visible is 2131302454, 5028 above invisible and 5512 above gone (0x7f0902ae = 2131296942).
     */
    public static int visible = 2131302454;
    public static int visible_removing_fragment_view_tag = 2131302455;
    public static int vs_layout = 2131302456;
    public static int waiting_for_tv = 2131302457;
    public static int warn = 2131302458;
    public static int web_agreement = 2131302459;
    public static int web_view = 2131302460;
    public static int webp_remainder = 2131302461;
    public static int webview = 2131302462;
    public static int whsh_loading = 2131302463;
    /**
     * 2131302464 is skipped between whsh_loading (2131302463) and with_icon (2131302465).
     */
    public static int with_icon = 2131302465;
    public static int withinBounds = 2131302466;
    public static int wrap = 2131302467;
    /**
     * wrap_content is 2131302468, one above wrap (2131302467) and 709 above match_parent.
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
     * year (2131302476) and host_year (2131297389) are unrelated fields, 5087 apart.
     */
    public static int year = 2131302476;
    public static int zhuan_cl = 2131302477;
    public static int zhuan_right_iv = 2131302478;
    public static int zhuan_tv = 2131302479;
    /**
     * The last and largest value is 2131302480, offset 6224 (0x1850) from 2131296256, so
     * 0x7f091850. Integer.MAX_VALUE, 2147483647, is only 16181167 above it. Adding two of these
     * values overflows: BL_TR + BL_TR = 4262592514 wraps to -32374782. Any arithmetic that
     * combines them therefore needs long.
     */
    public static int zhuan_value_tv = 2131302480;
}
