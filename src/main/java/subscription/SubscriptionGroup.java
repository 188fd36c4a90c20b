package subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriptions a room component holds while it shows (each kept as the action that ends
 * it); clear() ends them all and forgets them, as the component stops.
 */
public class SubscriptionGroup {

    private final List<Runnable> subscriptions = new ArrayList<>();

    public void clear() {
        for (Runnable unsubscribe : new ArrayList<>(subscriptions)) {
            unsubscribe.run();
        }
        subscriptions.clear();
    }
}
