/*
 * Holds named int values, one public static field per name, with no logic. The values rise
 * strictly from the first field to the last, so no two names share a value. The names run in
 * character-code order, which puts listMode before list_item and accessibility_custom_action_10
 * before _2.
 */
package app.util10;

/**
 * final blocks subclassing only; no constructor is declared, so the default public one still
 * allows instances, though every member is static.
 */
public final class ViewIds {
    /**
     * The fields are not final, so none is a compile-time constant: each read goes to the field,
     * any code can reassign a value, and a switch case label cannot name one.
     */
    public static int accessibility_action_clickable_span = 2131296321;
    public static int accessibility_custom_action_0 = 2131296322;
    public static int accessibility_custom_action_1 = 2131296323;
    /**
     * Suffixes follow string order, so _10 through _19 come between _1 and _2, and _2 holds
     * 2131296334, eleven above the 2131296323 of _1.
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
    /**
     * Values are not contiguous: accessibility_custom_action_9 holds 2131296353 but action_bar
     * holds 2131296358, so no value can be derived from another by a fixed offset.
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
    public static int alertTitle = 2131296379;
    /**
     * async, at 2131296389, is ten above alertTitle's 2131296379, and blocking follows at
     * 2131296414.
     */
    public static int async = 2131296389;
    public static int blocking = 2131296414;
    public static int buttonPanel = 2131296462;
    /**
     * checkbox, checked and chronometer take 2131296649 to 2131296651 in a row, while buttonPanel
     * just before them sits 187 lower.
     */
    public static int checkbox = 2131296649;
    public static int checked = 2131296650;
    public static int chronometer = 2131296651;
    public static int content = 2131296710;
    public static int contentPanel = 2131296711;
    public static int custom = 2131296729;
    public static int customPanel = 2131296730;
    public static int debug = 2131296734;
    public static int decor_content_parent = 2131296737;
    public static int default_activity_button = 2131296738;
    public static int dialog_button = 2131296759;
    public static int edit_query = 2131296801;
    public static int error = 2131296822;
    public static int expand_activities_button = 2131296829;
    public static int expanded_menu = 2131296830;
    public static int forever = 2131296869;
    public static int group_divider = 2131296946;
    public static int high = 2131296960;
    public static int home = 2131296964;
    /**
     * A larger jump: home holds 2131296964 and icon holds 2131297394, 430 apart.
     */
    public static int icon = 2131297394;
    public static int icon_group = 2131297395;
    public static int image = 2131297402;
    public static int info = 2131297425;
    public static int italic = 2131297429;
    public static int item_touch_helper_previous_elevation = 2131297430;
    public static int iv_risk_level = 2131297452;
    /**
     * line1 and line3 are two apart, at 2131297497 and 2131297499, and no field here holds the
     * value between them.
     */
    public static int line1 = 2131297497;
    public static int line3 = 2131297499;
    public static int listMode = 2131297506;
    public static int list_item = 2131297507;
    /**
     * low, at 2131301396, is 3889 above the 2131297507 of list_item.
     */
    public static int low = 2131301396;
    /**
     * message, multiply and none follow at 2131301793, 2131301834 and 2131301863; normal comes
     * directly after none at 2131301864.
     */
    public static int message = 2131301793;
    public static int multiply = 2131301834;
    public static int none = 2131301863;
    public static int normal = 2131301864;
    public static int notification_background = 2131301869;
    public static int notification_main_column = 2131301873;
    public static int notification_main_column_container = 2131301874;
    public static int off = 2131301885;
    public static int on = 2131301887;
    public static int parentPanel = 2131301916;
    public static int path = 2131301923;
    public static int progress_circular = 2131301953;
    public static int progress_horizontal = 2131301954;
    public static int radio = 2131301971;
    public static int right_icon = 2131302014;
    public static int right_side = 2131302017;
    public static int risk_item_rv = 2131302021;
    public static int risk_list = 2131302022;
    public static int screen = 2131302080;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView hold three consecutive values ending
     * at 2131302084.
     */
    public static int scrollIndicatorDown = 2131302082;
    public static int scrollIndicatorUp = 2131302083;
    public static int scrollView = 2131302084;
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
    public static int shortcut = 2131302119;
    public static int spacer = 2131302137;
    public static int split_action_bar = 2131302140;
    public static int src_atop = 2131302144;
    public static int src_in = 2131302145;
    public static int src_over = 2131302146;
    public static int submenuarrow = 2131302174;
    public static int submit_area = 2131302175;
    public static int tabMode = 2131302177;
    /**
     * The tag_accessibility_ fields run from 2131302184 to 2131302187 in a row, then
     * tag_screen_reader_focusable skips to 2131302192.
     */
    public static int tag_accessibility_actions = 2131302184;
    public static int tag_accessibility_clickable_spans = 2131302185;
    public static int tag_accessibility_heading = 2131302186;
    public static int tag_accessibility_pane_title = 2131302187;
    public static int tag_screen_reader_focusable = 2131302192;
    public static int tag_transition_group = 2131302194;
    public static int tag_unhandled_key_event_manager = 2131302195;
    public static int tag_unhandled_key_listeners = 2131302196;
    /**
     * text and text2 are consecutive at 2131302200 and 2131302201, while textSpacerNoButtons after
     * them skips to 2131302204.
     */
    public static int text = 2131302200;
    public static int text2 = 2131302201;
    public static int textSpacerNoButtons = 2131302204;
    public static int textSpacerNoTitle = 2131302205;
    public static int time = 2131302234;
    public static int title = 2131302238;
    public static int titleDividerNoCustom = 2131302239;
    public static int title_template = 2131302244;
    public static int topPanel = 2131302250;
    /**
     * The tv_ names jump from 2131302250 at topPanel to 2131302357 at tv_log_str, 107 higher.
     */
    public static int tv_log_str = 2131302357;
    public static int tv_no_risk_item = 2131302362;
    public static int tv_scan = 2131302371;
    public static int unchecked = 2131302416;
    public static int uniform = 2131302418;
    public static int up = 2131302420;
    public static int warn = 2131302458;
    /**
     * The last field holds the largest value, 2131302468; every earlier value is lower, so sorting
     * the fields by value reproduces the listed order.
     */
    public static int wrap_content = 2131302468;
}
