/*
 * Named drawable identifiers kept as static, non-final int fields with fixed values; code reads
 * them off the class directly, and an instance made with the public constructor carries no state.
 */
package com.obratec.ting.android.hybridview;

public final class DrawableResources {
    public static int bg_preload_btn_pressed = 2131230843;
    public static int bg_preload_btn_unpressed = 2131230844;
    public static int component_tip_btn_selector = 2131230969;
    public static int host_bg_rect_stroke_0d000000_radius_4 = 2131231280;
    public static int host_bg_rect_stroke_dddddd_66666b_radius_15 = 2131231282;
    public static int host_bg_rect_stroke_ff9f89_radius_4 = 2131231286;
    public static int host_no_net = 2131231616;
    public static int host_no_net_for_webview = 2131231617;

    public DrawableResources() {
    }

}
