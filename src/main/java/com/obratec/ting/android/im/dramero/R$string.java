/*
 * Holds integer identifiers for string resources as public static fields that other code reads to
 * refer to each string.
 */
package com.obratec.ting.android.im.dramero;

public final class R$string {
    public static int app_name = 2131886112;
    public static int rc_voice_cancel = 2131887564;
    public static int rc_voice_failure = 2131887565;
    public static int rc_voice_rec = 2131887566;
    public static int rc_voice_short = 2131887567;
    public static int rc_voice_too_long = 2131887568;
    public static int rc_voip_occupying = 2131887569;
    public static int status_bar_notification_info_overflow = 2131887590;

    /**
     * The private constructor leaves the class usable only through its static fields.
     */
    private R$string() {
    }
}
