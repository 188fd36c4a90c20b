/*
 * A process-wide singleton holding listener lists in copy-on-write collections. addListener and
 * removeListener keep the ListenerMarker list free of nulls and duplicates. notifyAmountChanged
 * passes a value to every AmountListener on the calling thread.
 */
package com.obratec.ting.android.host.manager.pay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayListenerRegistry {
    private static volatile PayListenerRegistry instance;
    private List<AmountListener> amountListeners = new CopyOnWriteArrayList<>();
    private List<ListenerMarker> listeners = new CopyOnWriteArrayList<>();
    private List<Object> pendingItems = new CopyOnWriteArrayList<>();
    private List<Object> doneItems = new CopyOnWriteArrayList<>();

    public interface AmountListener {
        void onAmountChanged(double d);
    }

    public interface ListenerMarker {
    }

    private PayListenerRegistry() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static PayListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (PayListenerRegistry.class) {
                if (instance == null) {
                    instance = new PayListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void addListener(ListenerMarker listenerMarker) {
        if (listenerMarker == null) {
            return;
        }
        // The contains check keeps each marker at most once, compared with equals.
        if (this.listeners.contains(listenerMarker)) {
            return;
        }
        this.listeners.add(listenerMarker);
    }

    /**
     * Iterates a snapshot of the list, so listeners may be added or removed during notification
     * without a ConcurrentModificationException.
     */
    public void notifyAmountChanged(double d) {
        for (AmountListener amountListener : this.amountListeners) {
            amountListener.onAmountChanged(d);
        }
    }

    public void removeListener(ListenerMarker listenerMarker) {
        if (listenerMarker == null) {
            return;
        }
        if (!this.listeners.contains(listenerMarker)) {
            return;
        }
        this.listeners.remove(listenerMarker);
    }
}
