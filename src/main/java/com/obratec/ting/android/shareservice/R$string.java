/*
 * Holds two string values as non-final static ints; the class cannot be instantiated.
 */
package com.obratec.ting.android.shareservice;

public final class R$string {

    private R$string() {}

    public static int host_app_name = 2131886449;
    public static int status_bar_notification_info_overflow = 2131887590;

}
