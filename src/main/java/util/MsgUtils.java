package util;

import android.text.TextUtils;

/**
 * Text checks for server messages.
 */
public class MsgUtils {
    public static boolean isNotEmpty(CharSequence msg) {
        return !TextUtils.isEmpty(msg);
    }
}
