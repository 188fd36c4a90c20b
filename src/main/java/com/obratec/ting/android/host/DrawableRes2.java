/*
 * Holds drawable resource identifiers as public static fields. They are not final, so any code can
 * reassign them at runtime.
 */
package com.obratec.ting.android.host;

public final class DrawableRes2 {
    public static int host_bg_3d_album_bottom_shadow = 2131689472;
    public static int host_bg_3d_album_left_shadow = 2131689473;
    public static int host_ic_3d_album_bottom_shadow = 2131689474;
    public static int host_ic_3d_album_left_shadow = 2131689475;
    public static int host_ic_app_bd = 2131689476;
    public static int ic_launcher = 2131689477;
    public static int ic_launcher_round = 2131689478;
    public static int ic_launcher_ting = 2131689479;
}
