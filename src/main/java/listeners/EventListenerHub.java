/*
 * Process-wide registry of event reporters, created lazily with double-checked locking on a
 * volatile field.
 */
package listeners;

import java.util.concurrent.CopyOnWriteArraySet;

import app.event2.EventReporter;

/**
 * 事件监听
 */
public class EventListenerHub {

    public static volatile EventListenerHub instance;

    /**
     * The copy-on-write set ignores duplicates and lets readers iterate while reporters are added
     * or removed.
     */
    public CopyOnWriteArraySet<EventReporter> listeners = new CopyOnWriteArraySet<>();

    public static EventListenerHub getInstance() {
        if (instance == null) {
            synchronized (EventListenerHub.class) {
                if (instance == null) {
                    instance = new EventListenerHub();
                }
            }
        }
        return instance;
    }
}
