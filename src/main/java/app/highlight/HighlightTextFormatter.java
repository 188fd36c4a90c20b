/*
 * Pads non-empty text with no-break spaces on both ends; null or empty returns unchanged.
 */
package app.highlight;

import android.text.TextUtils;

public class HighlightTextFormatter {


    public static String wrapWithNbsp(String text) {
        if (!TextUtils.isEmpty(text)) {
            return "\u00A0" + text + "\u00A0";
        }

        return text;
    }
}
