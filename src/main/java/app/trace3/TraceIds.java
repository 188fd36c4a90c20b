/*
 * Holds int ids that the trace code uses as keys, marks and view ids. The fields are public static
 * but not final, so they are not compile-time constants: they cannot serve as switch case labels,
 * and reads see the current value. Within each block the values run consecutively, in the order
 * declared.
 */
package app.trace3;

public final class TraceIds {
    /**
     * Four keys for ubt properties stored on views, with consecutive values.
     */
    public static int key_for_view_ubt_properties = 0x7f0904b3;

    public static int key_for_view_ubt_properties_is_visible = 0x7f0904b4;

    public static int key_for_view_ubt_properties_test = 0x7f0904b5;

    public static int key_for_view_ubt_traceid = 0x7f0904b6;

    /**
     * Ids for choosing the environment; they pair with the trace_trace_ and trace_xlog_ debug,
     * release and uat ids further down.
     */
    public static int trace_choose_trace_environment = 0x7f091770;

    public static int trace_choose_xlog_environment = 0x7f091771;

    public static int trace_for_exposure = 0x7f091772;

    public static int trace_for_exposure_key = 0x7f091773;

    /**
     * The trace_id_key_ block, from bind-data callback to pop class name, follows on with
     * consecutive values.
     */
    public static int trace_id_key_bind_data_callback = 0x7f091774;

    public static int trace_id_key_bind_page_data_bundle = 0x7f091775;

    public static int trace_id_key_bind_page_data_callback = 0x7f091776;

    public static int trace_id_key_bind_trace_data = 0x7f091777;

    public static int trace_id_key_for_fragment_status = 0x7f091778;

    public static int trace_id_key_for_mark = 0x7f091779;

    public static int trace_id_key_for_page_traceid = 0x7f09177a;

    public static int trace_id_key_for_page_trackid = 0x7f09177b;

    public static int trace_id_key_for_view_ubt_source = 0x7f09177c;

    public static int trace_id_key_has_multi_same_sub_view = 0x7f09177d;

    public static int trace_id_key_is_lock_screen = 0x7f09177e;

    public static int trace_id_key_is_same_view = 0x7f09177f;

    public static int trace_id_key_pop_class_name = 0x7f091780;

    public static int trace_log_tag = 0x7f091781;

    public static int trace_mark_view_is_page_root_view = 0x7f091782;

    public static int trace_mark_window_is_dialog_or_pp_view = 0x7f091783;

    /**
     * Record ids for fragment id and title, layout file, module type and the current page class.
     */
    public static int trace_record_fragment_id = 0x7f091784;

    public static int trace_record_fragment_title = 0x7f091785;

    public static int trace_record_layout_file_id = 0x7f091786;

    public static int trace_record_module_type = 0x7f091787;

    public static int trace_record_page_class_current = 0x7f091788;

    public static int trace_switch_ksh_trace_data_debug = 0x7f091789;

    public static int trace_switch_ksh_trace_debug = 0x7f09178a;

    public static int trace_trace_debug = 0x7f09178b;

    public static int trace_trace_release = 0x7f09178c;

    public static int trace_trace_uat = 0x7f09178d;

    /**
     * Ids for closing the dialog and for clearing the trace cache.
     */
    public static int trace_tv_close_dialog = 0x7f09178e;

    public static int trace_tv_trace_clear_cache = 0x7f09178f;

    public static int trace_xlog_debug = 0x7f091790;

    public static int trace_xlog_release = 0x7f091791;

    public static int trace_xlog_uat = 0x7f091792;

}
