package display;

import android.annotation.TargetApi;
import android.view.WindowManager;

/**
 * Sets how a window lays out around the display cutout (API 28+): 0 default, 1 short edges,
 * 2 never, 3 always.
 */
@TargetApi(28)
public class DisplayCutoutHelper {
    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        if (lp != null) {
            lp.layoutInDisplayCutoutMode = mode;
        }
    }
}
