/*
 * Holds a flat table of named int ids that other code reads by field name, with no methods and no
 * logic. Values rise strictly as the names go up in ASCII order, from 2131296321 to 2131302468, so
 * no two fields share a value and each value maps back to one name. The fields are public, static
 * and not final, so they are not compile-time constants. Other classes read them at run time and
 * cannot use them as switch case labels, and a write to any field is seen by every later reader in
 * the process.
 */
package app.res;

/**
 * Declared final so it cannot be subclassed; every member is static, so no instance is needed to
 * read a value.
 */
public final class ViewIds {

    /**
     * Holds the smallest value in the table, one below accessibility_custom_action_0, because
     * "action" sorts before "custom".
     */
    public static int accessibility_action_clickable_span = 2131296321;

    /**
     * The 32 custom action ids take the consecutive values 2131296322 through 2131296353 in text
     * order of their names, not numeric order of the suffix: _0 is 2131296322, _1 is 2131296323,
     * _10 is 2131296324, and _2 is 2131296334. Adding an index to _0 therefore lands on the
     * matching field only for indexes 0 and 1; index 2 gives the value of _10.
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

    public static int action0 = 2131296356;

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

    public static int async = 2131296389;

    public static int automatic = 2131296395;

    public static int blocking = 2131296414;

    public static int bottom = 2131296421;

    public static int btn_go_back = 2131296447;

    public static int btn_no_net = 2131296451;

    public static int buttonPanel = 2131296462;

    public static int cancel_action = 2131296464;

    /**
     * checkbox at 2131296649 is 185 above cancel_action at 2131296464, so the values are not
     * contiguous even between names that sort next to each other.
     */
    public static int checkbox = 2131296649;

    public static int checked = 2131296650;

    public static int chronometer = 2131296651;

    public static int content = 2131296710;

    public static int contentPanel = 2131296711;

    public static int custom = 2131296729;

    public static int customPanel = 2131296730;

    public static int decor_content_parent = 2131296737;

    public static int default_activity_button = 2131296738;

    public static int dialog_button = 2131296759;

    public static int edit_query = 2131296801;

    public static int edit_text_id = 2131296802;

    public static int end = 2131296812;

    public static int end_padder = 2131296814;

    public static int expand_activities_button = 2131296829;

    public static int expanded_menu = 2131296830;

    public static int forever = 2131296869;

    public static int fragment_container_view_tag = 2131296871;

    public static int group_divider = 2131296946;

    public static int hardware = 2131296956;

    public static int hide_ime_id = 2131296958;

    public static int home = 2131296964;

    /**
     * host_no_net_iv sits 242 above home at 2131296964, and 188 below icon, so neighbouring names
     * can be far apart in value.
     */
    public static int host_no_net_iv = 2131297206;

    public static int icon = 2131297394;

    public static int icon_group = 2131297395;

    public static int image = 2131297402;

    public static int info = 2131297425;

    public static int italic = 2131297429;

    /**
     * key_for_view_ubt_properties and its two longer-named variants take 2131297459 to 2131297461,
     * with the shortest name first because a name sorts before any longer name it prefixes;
     * key_for_view_ubt_traceid follows at 2131297462.
     */
    public static int key_for_view_ubt_properties = 2131297459;

    public static int key_for_view_ubt_properties_is_visible = 2131297460;

    public static int key_for_view_ubt_properties_test = 2131297461;

    public static int key_for_view_ubt_traceid = 2131297462;

    public static int left = 2131297483;

    public static int line1 = 2131297497;

    public static int line3 = 2131297499;

    /**
     * Names are ordered by ASCII code, where uppercase letters come before '_' and '_' comes
     * before lowercase letters: listMode at 2131297506 precedes list_item at 2131297507 because
     * 'M' is 77 and '_' is 95.
     */
    public static int listMode = 2131297506;

    public static int list_item = 2131297507;

    /**
     * ll_progress is 3665 above list_item at 2131297507, the widest step between neighbouring
     * fields in this class.
     */
    public static int ll_progress = 2131301172;

    public static int lottie_layer_name = 2131301395;

    public static int media_actions = 2131301782;

    public static int message = 2131301793;

    public static int multiply = 2131301834;

    public static int no_net_layout = 2131301862;

    public static int none = 2131301863;

    public static int normal = 2131301864;

    public static int notification_background = 2131301869;

    public static int notification_main_column = 2131301873;

    public static int notification_main_column_container = 2131301874;

    public static int off = 2131301885;

    public static int on = 2131301887;

    public static int parentPanel = 2131301916;

    public static int progress_circular = 2131301953;

    public static int progress_horizontal = 2131301954;

    public static int radio = 2131301971;

    public static int restart = 2131302000;

    public static int reverse = 2131302002;

    public static int right = 2131302005;

    public static int right_icon = 2131302014;

    public static int right_side = 2131302017;

    public static int screen = 2131302080;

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

    public static int software = 2131302136;

    public static int spacer = 2131302137;

    public static int special_effects_controller_view_tag = 2131302138;

    public static int split_action_bar = 2131302140;

    public static int src_atop = 2131302144;

    public static int src_in = 2131302145;

    public static int src_over = 2131302146;

    public static int start = 2131302152;

    public static int status_bar_latest_event_content = 2131302164;

    public static int submenuarrow = 2131302174;

    public static int submit_area = 2131302175;

    public static int tabMode = 2131302177;

    /**
     * The 13 tag_ fields span the 14 numbers from 2131302184 to 2131302197, with 2131302191 held
     * by no field between tag_on_receive_content_mime_types and tag_screen_reader_focusable.
     */
    public static int tag_accessibility_actions = 2131302184;

    public static int tag_accessibility_clickable_spans = 2131302185;

    public static int tag_accessibility_heading = 2131302186;

    public static int tag_accessibility_pane_title = 2131302187;

    public static int tag_on_apply_window_listener = 2131302188;

    public static int tag_on_receive_content_listener = 2131302189;

    public static int tag_on_receive_content_mime_types = 2131302190;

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

    public static int time = 2131302234;

    public static int title = 2131302238;

    public static int titleDividerNoCustom = 2131302239;

    public static int title_template = 2131302244;

    public static int top = 2131302249;

    public static int topPanel = 2131302250;

    /**
     * The 35 trace_ fields fill every value from 2131302256 to 2131302290 with no hole, so any id
     * in that range names exactly one of them.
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
     * The 18 tsdk_ fields fill 2131302299 through 2131302316 without a hole; tsdk_notify at
     * 2131302307 falls after the tsdk_iv_ names because 'i' sorts before 'n', and before
     * tsdk_notify_container_ll because it is a prefix of that name.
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

    public static int tv_error_code = 2131302338;

    public static int tv_error_msg = 2131302339;

    public static int tv_progress = 2131302368;

    public static int tv_progress_lottie = 2131302370;

    public static int unchecked = 2131302416;

    public static int uniform = 2131302418;

    public static int up = 2131302420;

    /**
     * The three view_tree_ ids are 2131302448, 2131302450 and 2131302451, so 2131302449 belongs to
     * no field here.
     */
    public static int view_tree_lifecycle_owner = 2131302448;

    public static int view_tree_saved_state_registry_owner = 2131302450;

    public static int view_tree_view_model_store_owner = 2131302451;

    public static int visible_removing_fragment_view_tag = 2131302455;

    public static int whsh_loading = 2131302463;

    /**
     * Holds the largest value, 2131302468; the span from accessibility_action_clickable_span at
     * 2131296321 is 6147 numbers, far more than the fields in this class, so most numbers in the
     * range have no field here.
     */
    public static int wrap_content = 2131302468;
}
