/*
 * Callback that receives a context together with a string payload.
 */
package app.live.callback;

import android.content.Context;

public interface ContextTextCallback {
    void onText(Context context, String payload);
}
