package track;

import com.obratec.ting.android.host.model.push.PushModel;
import com.obratec.ting.android.xmutil.Logger;

/**
 * Notes each iting uri the main bundle is asked to handle, and the push model it came with (null
 * when it came as a bare uri), before the router runs it.
 */
public final class UriTracker {

    private static final String TAG = "UriTracker";

    private UriTracker() {
    }

    public static void record(String uri, PushModel model) {
        Logger.i(TAG, "handle iting: " + uri + (model != null ? " (push)" : ""));
    }
}
