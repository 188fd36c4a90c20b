/*
 * Static int identifier for one string resource; never instantiated.
 */
package androidx.viewpager;

public final class R$string {

    public static int status_bar_notification_info_overflow = 0x7f1205e6;

    private R$string() {}
}
