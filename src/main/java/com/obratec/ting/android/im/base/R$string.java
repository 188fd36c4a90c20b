/*
 * Holds the integer resource identifier of one string resource.
 */
package com.obratec.ting.android.im.base;

public final class R$string {
    public static int status_bar_notification_info_overflow = 2131887590;
    private R$string() {
    }
}
