/*
 * Each int[] is paired with the int fields whose names start with the array's name, and those
 * fields give positions in it. They run 0 to 2 for the three-entry ucrop_AspectRatioTextView and 0
 * to 12 for the thirteen-entry ucrop_UCropView. An index must stay below its array's length, so
 * adding or removing an array entry means keeping these positions in step. Arrays and fields alike
 * are public and non-final.
 */
package app.ucrop.res;

public final class StyleableRes {

    public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;

    public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;

    public static int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;

    public static int[] ucrop_AspectRatioTextView = { 2130970550, 2130970551,
            2130970552 };

    public static int ucrop_UCropView_ucrop_aspect_ratio_x = 0;

    public static int ucrop_UCropView_ucrop_aspect_ratio_y = 1;

    public static int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;

    public static int ucrop_UCropView_ucrop_dimmed_color = 3;

    public static int ucrop_UCropView_ucrop_frame_color = 4;

    public static int ucrop_UCropView_ucrop_frame_stroke_size = 5;

    public static int ucrop_UCropView_ucrop_grid_color = 6;

    public static int ucrop_UCropView_ucrop_grid_column_count = 7;

    public static int ucrop_UCropView_ucrop_grid_row_count = 8;

    public static int ucrop_UCropView_ucrop_grid_stroke_size = 9;

    public static int ucrop_UCropView_ucrop_show_frame = 10;

    public static int ucrop_UCropView_ucrop_show_grid = 11;

    public static int ucrop_UCropView_ucrop_show_oval_crop_frame = 12;

    public static int[] ucrop_UCropView = { 2130970553, 2130970554,
            2130970555, 2130970556, 2130970557, 2130970558,
            2130970559, 2130970560, 2130970561, 2130970562,
            2130970563, 2130970564, 2130970565 };

}
