/*
 * Holds one public static int per name, listed in name order, with values that rise by one from
 * the first field to the last without gaps. None is final, so javac cannot inline them as
 * compile-time constants. Every use reads the current field value at run time, and a reassignment
 * made anywhere is seen by all later readers.
 */
package app.ucrop.res;

public final class DimenRes {

    public static int ucrop_default_crop_frame_stoke_width = 2131167230;

    public static int ucrop_default_crop_grid_stoke_width = 2131167231;

    public static int ucrop_default_crop_logo_size = 2131167232;

    public static int ucrop_default_crop_rect_corner_touch_area_line_length = 2131167233;

    public static int ucrop_default_crop_rect_corner_touch_threshold = 2131167234;

    public static int ucrop_default_crop_rect_min_size = 2131167235;

    public static int ucrop_height_crop_aspect_ratio_text = 2131167236;

    public static int ucrop_height_divider_shadow = 2131167237;

    public static int ucrop_height_horizontal_wheel_progress_line = 2131167238;

    public static int ucrop_height_wrapper_controls = 2131167239;

    public static int ucrop_height_wrapper_states = 2131167240;

    public static int ucrop_margin_horizontal_wheel_progress_line = 2131167241;

    public static int ucrop_margin_top_controls_text = 2131167242;

    public static int ucrop_margin_top_widget_text = 2131167243;

    public static int ucrop_padding_crop_frame = 2131167244;

    public static int ucrop_progress_size = 2131167245;

    public static int ucrop_size_dot_scale_text_view = 2131167246;

    public static int ucrop_size_wrapper_rotate_button = 2131167247;

    public static int ucrop_text_size_controls_text = 2131167248;

    public static int ucrop_text_size_widget_text = 2131167249;

    public static int ucrop_width_horizontal_wheel_progress_line = 2131167250;

    public static int ucrop_width_middle_wheel_progress_line = 2131167251;

}
