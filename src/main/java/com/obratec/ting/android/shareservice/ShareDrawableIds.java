/*
 * Holds drawable values for notification and share icons as public static int fields. Because they
 * are not final they are not compile-time constants: readers get the current value at run time,
 * and any code may reassign them.
 */
package com.obratec.ting.android.shareservice;

public final class ShareDrawableIds {

    public static int notification_action_background = 2131234041;
    public static int notification_bg = 2131234042;
    public static int notification_bg_low = 2131234043;
    public static int notification_bg_low_normal = 2131234044;
    public static int notification_bg_low_pressed = 2131234045;
    public static int notification_bg_normal = 2131234046;
    public static int notification_bg_normal_pressed = 2131234047;
    public static int notification_icon_background = 2131234049;
    public static int notification_template_icon_bg = 2131234051;
    public static int notification_template_icon_low_bg = 2131234052;
    public static int notification_tile_bg = 2131234053;
    public static int notify_panel_notification_icon_bg = 2131234117;
    /**
     * Share icon entries; several come in both a plain form and a _land form.
     */
    public static int share_sv_main_share_douyin = 2131234181;
    public static int share_sv_main_share_qq_friend = 2131234182;
    public static int share_sv_main_share_qq_friend_land = 2131234183;
    public static int share_sv_main_share_qq_zone = 2131234184;
    public static int share_sv_main_share_qq_zone_land = 2131234185;
    public static int share_sv_main_share_weibo = 2131234186;
    public static int share_sv_main_share_weibo_land = 2131234187;
    public static int share_sv_main_share_weixin = 2131234188;
    public static int share_sv_main_share_weixin_circle = 2131234189;
    public static int share_sv_main_share_weixin_circle_land = 2131234190;
    public static int share_sv_main_share_weixin_land = 2131234191;
    public static int share_sv_main_share_xhs = 2131234192;
}
