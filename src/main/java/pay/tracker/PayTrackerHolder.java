/*
 * Process-wide holder of the current PayActionTracker, created lazily on the first getInstance
 * call through a nested holder class; the tracker stays null until setTracker is called.
 */
package pay.tracker;

public class PayTrackerHolder {

    private static final class SingletonHolder {
        private static final PayTrackerHolder INSTANCE = new PayTrackerHolder();
    }

    public static PayTrackerHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PayActionTracker tracker;

    public PayActionTracker getTracker() {
        return tracker;
    }

    public void setTracker(PayActionTracker tracker) {
        this.tracker = tracker;
    }

    private PayTrackerHolder() {

    }
}
