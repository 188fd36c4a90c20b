/*
 * Static int resource identifiers for layouts, with the same notification layout values as the
 * androidx.viewpager class plus a custom_dialog entry; the private constructor blocks instances.
 */
package androidx.viewpager2;

public final class R$layout {

    public static int custom_dialog = 0x7f0c0062;

    public static int notification_action = 0x7f0c052f;

    public static int notification_action_tombstone = 0x7f0c0530;

    public static int notification_template_custom_big = 0x7f0c0537;

    public static int notification_template_icon_group = 0x7f0c0538;

    public static int notification_template_part_chronometer = 0x7f0c053c;

    public static int notification_template_part_time = 0x7f0c053d;

    private R$layout() {}
}
