package support;

import android.content.Context;

/**
 * Sets up the accessibility support: starts following the screen reader state that
 * ReadScreenHelper reports.
 */
public class SupportInitializer {

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        ReadScreenHelper.instance.init(context.getApplicationContext());
    }
}
