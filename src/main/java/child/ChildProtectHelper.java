package child;

import android.content.Context;

import app.child.ChildProtectManager;

/**
 * Loads the child-protection state from the server when the main screen starts.
 */
public final class ChildProtectHelper {

    public static final ChildProtectHelper INSTANCE = new ChildProtectHelper();

    private ChildProtectHelper() {
    }

    public void init(Context context) {
        ChildProtectManager.fetchStatus(null);
    }
}
