/*
 * Formats the top frames of a stack trace as text: a "stackTrace:" header followed by one frame
 * per line, capped at 25 frames for exceptions.
 */
package app.stats2;

public class StackTraceUtil {
    private static int maxStackDepth = 25;

    public static String getStackTraceString(Exception e) {
        if (e == null) {
            // A null exception yields null, while a null frame array yields an empty string.
            return null;
        } else {
            StackTraceElement[] stackTrace = e.getStackTrace();
            int depth = maxStackDepth;
            return formatStackTrace(stackTrace, depth);
        }
    }

    public static String formatStackTrace(StackTraceElement[] stackTrace,
                                          int depth) {
        if (stackTrace == null) {
            return "";
        }
        StringBuilder sbBuilder = new StringBuilder();
        int length = stackTrace.length;
        // The cap keeps only the first frames. For example, 40 frames with depth 25 print indices
        // 0 to 24, and a depth of zero or less prints only the header.
        if (length > depth) {
            length = depth;
        }
        sbBuilder.append(" \n");
        sbBuilder.append("stackTrace:");
        sbBuilder.append('\n');
        for (int i = 0; i < length; i++) {
            StackTraceElement ste = stackTrace[i];
            // Null frames are skipped but still count toward the depth.
            if (ste != null) {
                sbBuilder.append(ste.toString());
                sbBuilder.append('\n');
            }
        }
        return sbBuilder.toString();
    }

}
