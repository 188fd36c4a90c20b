package hybridutil;

import android.content.Context;

/**
 * Size conversions for the hybrid view.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
