/*
 * Static int resource identifiers for notification layouts, one field per layout name; the private
 * constructor keeps the class from being instantiated.
 */
package androidx.viewpager;

public final class R$layout {

    public static int notification_action = 0x7f0c052f;

    public static int notification_action_tombstone = 0x7f0c0530;

    public static int notification_template_custom_big = 0x7f0c0537;

    public static int notification_template_icon_group = 0x7f0c0538;

    public static int notification_template_part_chronometer = 0x7f0c053c;

    public static int notification_template_part_time = 0x7f0c053d;

    private R$layout() {}
}
