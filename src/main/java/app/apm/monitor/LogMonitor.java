/*
 * Base class whose start sets active and stop clears it; overrides must call super per @CallSuper,
 * and onEvent is an empty hook.
 */
package app.apm.monitor;

import androidx.annotation.CallSuper;

public abstract class LogMonitor {

    public boolean active;

    @CallSuper
    public void start(String msg) {
        active = true;
    }

    @CallSuper
    public void stop(
            long start, long end, long startThreadTime, long endThreadTime, boolean isMessageEnd) {
        active = false;
    }

    public void onEvent(String message, long start, long end) {

    }
}
