package av;

/**
 * Static switch read by other code; DEBUG is assigned in a static block rather than as a constant
 * initialiser.
 */
public final class DebugFlags {
    public static final boolean DEBUG;
    public static boolean playerLoggerEnabled;
    public static boolean playerLoggerDebug;

    static {
        DEBUG = true;
    }
}
