/*
 * Holds process-wide pending events in static lists. drainEvents hands every queued event to the
 * caller and empties the queue in one step under the queue's own lock, returning how many were
 * moved.
 */
package app.device.header;

import com.obratec.ting.android.opensdk.model.xdcs.BaseEvent;

import java.util.ArrayList;
import java.util.LinkedList;

public class EventQueue {
    public static final LinkedList<BaseEvent> pendingEvents = new LinkedList<>();
    public static final LinkedList<String> pendingNames = new LinkedList<>();

    public static int drainEvents(ArrayList<BaseEvent> events) {
        synchronized (pendingEvents) {
            int size = pendingEvents.size();
            events.addAll(pendingEvents);
            pendingEvents.clear();
            return size;
        }
    }
}
