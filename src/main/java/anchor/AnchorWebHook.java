package anchor;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Hook run when the anchor opens a native (iting) page from the room's operation pendants, before
 * the calling check; it records the event in the log.
 */
public class AnchorWebHook {

    private static final String TAG = "AnchorWebHook";

    public static void onOpenNativeWebUrl() {
        Logger.i(TAG, "anchor opens a native web url from the live room");
    }
}
