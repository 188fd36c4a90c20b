package logtag;

/**
 * The log tag the chat service was given through setLogTag.
 */
public class LogTag {
    private static String tag;

    public static void setTag(String logTag) {
        tag = logTag;
    }
}
