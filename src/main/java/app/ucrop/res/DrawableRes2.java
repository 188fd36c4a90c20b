/*
 * Holds one public static int per name, in name order, with values rising by one from first to
 * last. The fields are not final, so uses read them at run time and any code can reassign them.
 */
package app.ucrop.res;

public final class DrawableRes2 {

    public static int ucrop_crop = 2131234203;

    public static int ucrop_ic_angle = 2131234204;

    public static int ucrop_ic_crop = 2131234205;

    public static int ucrop_ic_crop_unselected = 2131234206;

    public static int ucrop_ic_cross = 2131234207;

    public static int ucrop_ic_done = 2131234208;

    public static int ucrop_ic_next = 2131234209;

    public static int ucrop_ic_reset = 2131234210;

    public static int ucrop_ic_rotate = 2131234211;

    public static int ucrop_ic_rotate_unselected = 2131234212;

    public static int ucrop_ic_scale = 2131234213;

    public static int ucrop_ic_scale_unselected = 2131234214;

    public static int ucrop_rotate = 2131234215;

    public static int ucrop_scale = 2131234216;

    public static int ucrop_shadow_upside = 2131234217;

    public static int ucrop_vector_ic_crop = 2131234218;

    public static int ucrop_vector_loader = 2131234219;

    public static int ucrop_vector_loader_animated = 2131234220;

    public static int ucrop_wrapper_controls_shape = 2131234221;

}
