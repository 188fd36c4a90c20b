/*
 * Holds a list of callbacks that flush runs in list order under a lock.
 */
package callback2;

import java.util.ArrayList;
import java.util.List;

public class CallbackDispatcher implements TaskDispatcher {
    private final Object lock = new Object();
    private boolean destroyed = false;
    private List<Callback> callbacks = new ArrayList<>();

    @Override
    public void flush() {
        synchronized (lock) {
            for (Callback callback : callbacks) {
                callback.invoke();
            }
            // Clearing after the loop keeps the same entries from running again on a later flush.
            callbacks.clear();
        }
    }

    @Override
    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

}
