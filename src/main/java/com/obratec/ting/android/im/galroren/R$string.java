/*
 * Integer identifiers for two string resources; not instantiable.
 */
package com.obratec.ting.android.im.galroren;

public final class R$string {
    public static int app_name = 2131886112;
    public static int status_bar_notification_info_overflow = 2131887590;

    private R$string() {}
}
