/*
 * Process-wide singleton that keeps room listeners through weak references, so registering does
 * not keep them alive. addListener skips duplicates by identity, and removeListener also prunes
 * entries whose referent has been collected.
 */
package com.obratec.ting.android.live.host.manager.room;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomListenerHub {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile RoomListenerHub instance;
    private final List<WeakReference<Listener>> listeners;

    private RoomListenerHub() {
        // Copy-on-write lets removeListener remove entries inside its loop, since iteration walks
        // a snapshot.
        this.listeners = new CopyOnWriteArrayList<>();
    }

    public static RoomListenerHub getInstance() {
        if (instance == null) {
            synchronized (RoomListenerHub.class) {
                if (instance == null) {
                    instance = new RoomListenerHub();
                }
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }

        for (WeakReference<Listener> listenerRef : this.listeners) {
            if (listenerRef != null && listenerRef.get() != null && listenerRef.get() == listener) {
                return;
            }
        }

        this.listeners.add(new WeakReference<>(listener));
    }

    /**
     * Drops this listener (by identity) and any cleared references.
     */
    public void removeListener(Listener listener) {
        for (WeakReference<Listener> listenerRef : this.listeners) {
            if (listenerRef == null || listenerRef.get() == null || listenerRef.get() == listener) {
                this.listeners.remove(listenerRef);
            }
        }
    }

    /**
     * The argument only guards against null; any non-null listener clears every registered entry.
     */
    public void clearListeners(Listener listener) {
        if (listener == null) {
            return;
        }

        this.listeners.clear();
    }


    public interface Listener {
    }
}
