/*
 * Process-wide singleton that fans out emoji motion messages to every registered listener. Views
 * register while attached and unregister on detach. Because listeners are held in a set, adding
 * the same listener twice registers it only once.
 */
package com.obratec.ting.android.live.common.lib.micemotion;

import java.util.Set;

import emotion.EmojiMotionCallback;

import app.net.http.ConcurrentSet;

public class MicEmotionManager {
    private static volatile MicEmotionManager instance;
    private Set<Listener> listeners = new ConcurrentSet<>();

    private MicEmotionManager() {
    }

    /**
     * Double-checked locking: the volatile field ensures other threads see a fully constructed
     * instance once it is non-null, and the lock stops two instances being created.
     */
    public static MicEmotionManager getInstance() {
        if (instance == null) {
            synchronized (MicEmotionManager.class) {
                if (instance == null) {
                    instance = new MicEmotionManager();
                }
            }
        }
        return instance;
    }


    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    /**
     * Calls each listener synchronously on the caller's thread. Filtering by user or show type is
     * left to each listener.
     */
    public void dispatchMessage(EmojiMotionCallback message) {
        for (Listener listener : listeners) {
            listener.onMessage(message);
        }
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public interface Listener {
        public void onMessage(EmojiMotionCallback message);
    }


}
