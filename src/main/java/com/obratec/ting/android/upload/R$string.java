/*
 * Holds one integer string resource ID; the private constructor prevents instances.
 */
package com.obratec.ting.android.upload;

public final class R$string {
    public static int status_bar_notification_info_overflow = 2131887590;

    private R$string() {
    }
}
