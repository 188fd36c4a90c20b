/*
 * Named color identifiers kept as static, non-final int fields with fixed values, read straight
 * off the class without creating an instance.
 */
package com.obratec.ting.android.hybridview;

public final class ColorResources {
    public ColorResources() {
    }

    public static int component_background = 2131099804;
    public static int component_background_dark = 2131099805;
    public static int host_border_gray = 2131099973;
    public static int host_jssdk_dddddd_66666b = 2131101141;
    public static int host_jssdk_title_color = 2131101142;
    public static int host_jssdk_title_color_1 = 2131101143;

}
