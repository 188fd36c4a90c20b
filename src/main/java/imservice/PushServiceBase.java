package imservice;

import android.content.Context;

/**
 * An IM service that ServiceRegistry creates on first request and then initialises with the
 * application context.
 */
public interface PushServiceBase {
    void init(Context context);
}
