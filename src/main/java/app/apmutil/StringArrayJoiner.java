package app.apmutil;

/**
 * Puts the parts of a log line together into one string, in order, with nothing between them.
 */
public final class StringArrayJoiner {

    private StringArrayJoiner() {
    }

    public static String join(String[] parts) {
        if (parts == null || parts.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
