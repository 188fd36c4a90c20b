/*
 * The three dp-to-px methods all return dp2px's result, and px2dp reverses it with the same
 * rounding.
 */
package density;

import android.content.res.Resources;

/**
 * dp / px 换算，按系统显示密度计算，无需 Context。
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest int: 3dp at density
        // 2.75 is 8.25, which becomes 8.
        return (int) (dp * density() + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxFromFloat(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        return (int) (px / density() + 0.5f);
    }
}
