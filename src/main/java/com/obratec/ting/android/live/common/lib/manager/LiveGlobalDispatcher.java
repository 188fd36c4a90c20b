/*
 * Process-wide dispatch point for live room events: objects register under one or more interface
 * classes, and the dispatch methods look up the set for a class and call each member. The
 * listeners live in a map from class to ConcurrentSet that is created lazily on first
 * registration. release drops the whole map, after which getInstance builds a new dispatcher with
 * no listeners. AbsRoomDependentManager registers here for room switch and destroy events and
 * unregisters itself while handling them.
 */
package com.obratec.ting.android.live.common.lib.manager;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.net.http.ConcurrentSet;

/**
 * 全局事件分发器
 */
public class LiveGlobalDispatcher {
    /**
     * Keys are the interface class a listener was registered under, not its runtime class, so a
     * listener added under several classes appears in each set.
     */
    private Map<Class, ConcurrentSet> listenersByClass;
    private static volatile LiveGlobalDispatcher instance;

    public static LiveGlobalDispatcher getInstance() {
        if (instance == null) {
            synchronized (LiveGlobalDispatcher.class) {
                if (instance == null) {
                    instance = new LiveGlobalDispatcher();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.clearListeners();
            instance = null;
        }
    }

    private void clearListeners() {
        if (listenersByClass != null) {
            listenersByClass.clear();
            listenersByClass = null;
        }
    }

    public void addListenerByClass(Class clazz, Object listener) {
        if (listenersByClass == null) {
            listenersByClass = new HashMap<>();
        }
        if (clazz == null || listener == null) {
            return;
        }
        ConcurrentSet listeners = listenersByClass.get(clazz);
        if (listeners == null) {
            listeners = new ConcurrentSet();
        }
        // Adding the same listener twice under one class keeps a single entry, because the stored
        // sets have set semantics.
        listeners.add(listener);
        listenersByClass.put(clazz, listeners);
        LiveCommonUtils2.LiveLog.logInfo("LiveGlobalDispatcher addListenerByClass "
                + clazz.getSimpleName() + ", " + listeners.size());
    }

    public void addListener(Object listener, Class... classes) {
        if (classes == null || listener == null) {
            return;
        }

        for (Class clazz : classes) {
            addListenerByClass(clazz, listener);
        }
    }

    /**
     * Returns the stored set itself rather than a copy, or null when nothing was ever registered
     * under the class. The cast is unchecked, so an object registered under a class it does not
     * implement fails only when a dispatch method calls it.
     */
    public <T> Set<T> getListeners(Class<T> clazz) {
        if (listenersByClass == null || clazz == null) {
            return null;
        }
        return listenersByClass.get(clazz);
    }

    /**
     * Returns true as soon as one registered ActiveCheck reports active, and false when none are
     * registered.
     */
    public boolean isAnyActive() {
        Set<ActiveCheck> set = getListeners(ActiveCheck.class);
        if (set == null) {
            return false;
        }
        for (ActiveCheck activeCheck : set) {
            if (activeCheck.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listeners run synchronously on the calling thread, in whatever order the set yields them; a
     * null event is passed through unchanged.
     */
    public void dispatchRoomDestroy(RoomEvent roomEvent) {
        Set<RoomDestroyListener> listeners = getListeners(RoomDestroyListener.class);
        if (listeners != null) {
            for (RoomDestroyListener listener : listeners) {
                listener.onRoomDestroy(roomEvent);
            }
        }
    }

    public void dispatchRoomSwitched(RoomEvent roomEvent) {
        Set<RoomSwitchListener> listeners = getListeners(RoomSwitchListener.class);
        if (listeners != null) {
            for (RoomSwitchListener listener : listeners) {
                listener.onRoomSwitched(roomEvent);
            }
        }
    }

    /**
     * Drops every listener registered under the class at once, unlike removeListenerByClass.
     */
    public void removeListenersOfClass(Class clazz) {
        if (listenersByClass == null || clazz == null) {
            return;
        }
        listenersByClass.remove(clazz);
    }

    public void removeListenerByClass(Class clazz, Object listener) {
        if (listenersByClass == null || clazz == null || listener == null) {
            return;
        }
        ConcurrentSet listeners = listenersByClass.get(clazz);
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
        listenersByClass.put(clazz, listeners);
        LiveCommonUtils2.LiveLog.logInfo("LiveGlobalDispatcher removeListenerByClass "
                + clazz.getSimpleName() + ", " + listeners.size());
    }

    public void removeListener(Object listener, Class... classes) {
        if (classes == null || listener == null) {
            return;
        }

        for (Class clazz : classes) {
            removeListenerByClass(clazz, listener);
        }
    }

    public interface ActiveCheck {
        boolean isActive();
    }

    public interface RoomDestroyListener {
        void onRoomDestroy(@Nullable RoomEvent roomEvent);

    }

    public interface RoomSwitchListener {
        void onRoomSwitched(@Nullable RoomEvent roomEvent);
    }

    /**
     * Carries the id of the room the event concerns; handlers are declared to accept a null event.
     */
    public static class RoomEvent {
        public long roomId;
    }
}
