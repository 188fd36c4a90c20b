package apmcore;

/**
 * Log tag of the APM's own messages.
 */
public class LogTags {
    public static final String TAG = "APM";
}
