/*
 * Caches the screen reader state once init has run and keeps it current through a touch
 * exploration listener. Before init, or when no AccessibilityManager was found, each query asks
 * the system service afresh.
 */
package support;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.obratec.ting.android.framework.BaseApplication;

/**
 * Tells whether a screen reader (touch exploration, e.g. TalkBack) is on; the start trace
 * reports it as isOpenReadScreen.
 */
public class ReadScreenHelper {
    public static final ReadScreenHelper instance = new ReadScreenHelper();

    /**
     * Null means not yet known; init and its listener fill it in.
     */
    private volatile Boolean readScreenOpen;

    void init(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null) {
            return;
        }
        readScreenOpen = manager.isEnabled() && manager.isTouchExplorationEnabled();
        // The listener stores only the touch exploration flag, so a later change updates the cache
        // without checking isEnabled again.
        manager.addTouchExplorationStateChangeListener(enabled -> readScreenOpen = enabled);
    }

    public boolean isReadScreenOpen() {
        // Read into a local once so that the null check and the return use the same value.
        Boolean open = readScreenOpen;
        if (open != null) {
            return open;
        }
        Context context = BaseApplication.getMyApplicationContext();
        if (context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }
}
