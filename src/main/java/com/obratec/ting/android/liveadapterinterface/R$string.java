/*
 * Holds the integer identifier of one string resource; the class cannot be instantiated.
 */
package com.obratec.ting.android.liveadapterinterface;

public final class R$string {
    public static int status_bar_notification_info_overflow = 2131887590;

    private R$string() {}
}
