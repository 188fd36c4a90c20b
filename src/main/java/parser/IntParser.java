package parser;

/**
 * Unboxes the optional fields of Wire messages: an absent value reads as 0 or false, and an
 * absent time as the given fallback.
 */
public final class IntParser {

    private IntParser() {
    }

    public static int parseInt(Integer value) {
        return value != null ? value : 0;
    }

    public static long parseLong(Long value) {
        return value != null ? value : 0L;
    }

    public static boolean parseBoolean(Boolean value) {
        return value != null && value;
    }

    public static long parseTime(Integer time, long fallback) {
        return time != null ? time.longValue() : fallback;
    }

    public static long parseGroupTime(Long time, long fallback) {
        return time != null ? time : fallback;
    }
}
