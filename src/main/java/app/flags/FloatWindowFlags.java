package app.flags;

/**
 * Process-wide one-shot flags of the live room's floating popups: the goods popup was shown, and
 * the delayed first reply ran.
 */
public class FloatWindowFlags {
    public static boolean enabled;
    public static boolean delayReplyDone;
}
