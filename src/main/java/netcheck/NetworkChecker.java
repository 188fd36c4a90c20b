package netcheck;

import android.content.Context;

import app.net.callback2.RequestCallback;

/**
 * Checks the network in use and reports through the callback whether free flow applies to it.
 */
public interface NetworkChecker {
    void check(Context context, RequestCallback<Boolean> callback);
}
