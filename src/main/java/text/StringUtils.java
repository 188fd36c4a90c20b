package text;

import androidx.annotation.Nullable;

/**
 * Small null-safe string checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text is null, empty or only white space. */
    public static boolean isBlank(@Nullable CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Two nulls are equal; otherwise compares the text, ignoring case when asked. */
    public static boolean equals(@Nullable String a, @Nullable String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** The text without white space at either end; null stays null. */
    public static String trim(@Nullable String text) {
        return text == null ? null : text.trim();
    }

    /** The text without the target repeated at its start and at its end. */
    public static String trimText(@Nullable String text, @Nullable String target) {
        if (text == null || target == null || target.isEmpty()) {
            return text;
        }
        int start = 0;
        int end = text.length();
        while (start + target.length() <= end && text.startsWith(target, start)) {
            start += target.length();
        }
        while (end - target.length() >= start && text.startsWith(target, end - target.length())) {
            end -= target.length();
        }
        return text.substring(start, end);
    }

    /** Whether both strings are equal, optionally ignoring case; two nulls are equal. */
    public static boolean matches(@Nullable String a, @Nullable String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /** The number the text holds, or null when it holds none. */
    @Nullable
    public static Long toLongOrNull(@Nullable String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
