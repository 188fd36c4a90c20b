/*
 * Holds one public static int per name, listed in name order. The values also rise in that order,
 * but in short consecutive runs separated by gaps, such as the jump from controls_wrapper to
 * image_view_crop. Because the fields are not final, javac does not fold them into callers. Each
 * use reads the field at run time, and any code can reassign one and change what every later
 * reader gets.
 */
package app.ucrop.res;

public final class IdRes2 {

    public static int controls_shadow = 2131296721;

    public static int controls_wrapper = 2131296722;

    public static int image_view_crop = 2131297407;

    public static int image_view_logo = 2131297408;

    public static int image_view_state_aspect_ratio = 2131297409;

    public static int image_view_state_rotate = 2131297410;

    public static int image_view_state_scale = 2131297411;

    public static int layout_aspect_ratio = 2131297475;

    public static int layout_rotate_wheel = 2131297481;

    public static int layout_scale_wheel = 2131297482;

    public static int menu_crop = 2131301791;

    public static int menu_loader = 2131301792;

    public static int rotate_scroll_wheel = 2131302060;

    public static int scale_scroll_wheel = 2131302079;

    public static int state_aspect_ratio = 2131302158;

    public static int state_rotate = 2131302159;

    public static int state_scale = 2131302160;

    public static int text_view_crop = 2131302216;

    public static int text_view_rotate = 2131302217;

    public static int text_view_scale = 2131302218;

    public static int toolbar = 2131302247;

    public static int toolbar_title = 2131302248;

    public static int ucrop = 2131302409;

    public static int ucrop_frame = 2131302410;

    public static int ucrop_photobox = 2131302411;

    public static int view_overlay = 2131302445;

    public static int wrapper_controls = 2131302470;

    public static int wrapper_reset_rotate = 2131302471;

    public static int wrapper_rotate_by_angle = 2131302472;

    public static int wrapper_states = 2131302473;

}
