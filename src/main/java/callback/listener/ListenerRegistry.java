/*
 * Process-wide singleton holding three separate string-keyed listener maps. The getters return the
 * live maps, so entries one caller puts are visible to every other caller.
 */
package callback.listener;

import java.util.HashMap;
import java.util.Map;

public class ListenerRegistry {

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed registry.
     */
    private static volatile ListenerRegistry instance;

    private Map<String, ItemListener> listenersOne;

    private Map<String, ItemListener> listenersTwo;

    private Map<String, ItemListener> listenersThree;

    private ListenerRegistry() {
        listenersOne = new HashMap<String, ItemListener>();
        listenersTwo = new HashMap<String, ItemListener>();
        listenersThree = new HashMap<String, ItemListener>();
    }

    public static ListenerRegistry getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a registry.
        synchronized (ListenerRegistry.class) {
            if (instance == null) {
                instance = new ListenerRegistry();
            }
        }
        return instance;
    }

    public Map<String, ItemListener> getListenersTwo() {
        return listenersTwo;
    }

    public Map<String, ItemListener> getListenersOne() {
        return listenersOne;
    }

    public Map<String, ItemListener> getListenersThree() {
        return listenersThree;
    }
}
