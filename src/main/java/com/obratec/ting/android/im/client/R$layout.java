/*
 * Holds integer layout resource IDs, one static field per layout name, with a private constructor
 * so no other class can create an instance.
 */
package com.obratec.ting.android.im.client;

public final class R$layout {
    public static int custom_dialog = 2131492962;
    public static int notification_action = 2131494191;
    public static int notification_action_tombstone = 2131494192;
    public static int notification_template_custom_big = 2131494199;
    public static int notification_template_icon_group = 2131494200;
    public static int notification_template_part_chronometer = 2131494204;
    public static int notification_template_part_time = 2131494205;
    public static int rc_wi_vo_popup = 2131494211;

    private R$layout() {}
}
