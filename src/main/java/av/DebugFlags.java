package av;

/**
 * Static switch read by other code; DEBUG is assigned in a static block rather than as a constant
 * initialiser.
 */
public final class DebugFlags {
    public static final boolean DEBUG;
    public static boolean playerLoggerEnabled;
    public static boolean playerLoggerDebug;
    /** Whether video lag statistics are collected and reported. */
    public static boolean lagStatisticEnabled;
    /** Debug build switch of the player layer: lag statistics are not reported while it is on. */
    public static boolean debugMode;

    static {
        DEBUG = true;
    }
}
