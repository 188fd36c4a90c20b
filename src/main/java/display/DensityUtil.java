package display;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the density of the system display.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
