/*
 * Holds one public static int per name, listed in name order, with values that rise by exactly one
 * from the first field to the last. The fields are not final, so javac does not inline them. Each
 * use reads the field at run time, and any code may reassign one and change what every later
 * reader sees.
 */
package app.ucrop.res;

public final class ColorRes2 {

    public static int ucrop_color_active_aspect_ratio = 2131102732;

    public static int ucrop_color_active_controls_color = 2131102733;

    public static int ucrop_color_black = 2131102734;

    public static int ucrop_color_blaze_orange = 2131102735;

    public static int ucrop_color_crop_background = 2131102736;

    public static int ucrop_color_default_crop_frame = 2131102737;

    public static int ucrop_color_default_crop_grid = 2131102738;

    public static int ucrop_color_default_dimmed = 2131102739;

    public static int ucrop_color_default_logo = 2131102740;

    public static int ucrop_color_ebony_clay = 2131102741;

    public static int ucrop_color_heather = 2131102742;

    public static int ucrop_color_inactive_aspect_ratio = 2131102743;

    public static int ucrop_color_inactive_controls_color = 2131102744;

    public static int ucrop_color_progress_wheel_line = 2131102745;

    public static int ucrop_color_toolbar = 2131102746;

    public static int ucrop_color_toolbar_widget = 2131102747;

    public static int ucrop_color_white = 2131102748;

    public static int ucrop_color_widget = 2131102749;

    public static int ucrop_color_widget_active = 2131102750;

    public static int ucrop_color_widget_background = 2131102751;

    public static int ucrop_color_widget_rotate_angle = 2131102752;

    public static int ucrop_color_widget_rotate_mid_line = 2131102753;

    public static int ucrop_color_widget_text = 2131102754;

    /**
     * Its name lacks the ucrop_color_ prefix, yet its value continues the same run.
     */
    public static int ucrop_scale_text_view_selector = 2131102755;

}
