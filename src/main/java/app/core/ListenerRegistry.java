/*
 * Holds an enabled flag and a list of change listeners in a singleton. notifyListeners passes its
 * argument to each listener and ignores the stored flag. Nothing is notified when CommonUtils
 * reports the list as empty.
 */
package app.core;

import com.obratec.ting.android.host.util.common.CommonUtils;

import java.util.List;

public class ListenerRegistry {

    public static interface Listener {
        void onChanged(boolean newValue);
    }

    private static class InstanseHolder {
        private static ListenerRegistry instance = new ListenerRegistry();

        static ListenerRegistry getInstance() {
            return instance;
        }
    }

    private List<Listener> listeners;
    private boolean enabled;

    public static ListenerRegistry getInstance() {
        return InstanseHolder.getInstance();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void notifyListeners(boolean enabled) {
        if (!CommonUtils.isCollectionEmpty(listeners)) {
            for (Listener listener : listeners) {
                listener.onChanged(enabled);
            }
        }
    }

}
