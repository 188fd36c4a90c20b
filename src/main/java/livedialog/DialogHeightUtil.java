package livedialog;

import android.content.Context;

import app.stats2.DensityUtils;

/**
 * Heights of the friends-mode slide panels (host seat queue, love-mode operations): half the
 * screen width, as the hall's seat-queue panel (PresideMicWaitFragment) sizes the same kind of
 * panel.
 */
public final class DialogHeightUtil {

    private DialogHeightUtil() {
    }

    public static int getHostSeatQueueHeight(Context context) {
        return DensityUtils.getScreenWidth(context) / 2;
    }

    public static int getLoveModeOperationHeight(Context context) {
        return DensityUtils.getScreenWidth(context) / 2;
    }
}
