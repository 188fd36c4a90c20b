/*
 * Relays progress and result messages to a single optional listener held by a singleton. Setting a
 * listener replaces the previous one, and clear() drops it. notifyResult sends the message to
 * onSuccess when result is true and to onFailure otherwise. Nothing happens when no listener is
 * set.
 */
package app.core;

import androidx.annotation.Nullable;

/**
 * <p>
 * 事件通知桥梁
 */
public class EventBridge {

    private static class InstanceHolder {
        private static final EventBridge instance = new EventBridge();

        static EventBridge getInstance() {
            return instance;
        }
    }

    public interface Listener {

        default void onProgress(String message) {

        }

        void onFailure(String errorMessage);

        void onSuccess(String filePath);
    }

    private Listener listener;

    public static EventBridge getInstance() {
        return InstanceHolder.getInstance();
    }

    public void clear() {
        listener = null;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void notifyProgress(String message) {
        // The field is read once into a local, so a clear() on another thread cannot null it
        // between the check and the call.
        Listener current = listener;
        if (current != null) {
            current.onProgress(message);
        }
    }

    public void notifyResult(String message, boolean result) {
        Listener current = listener;
        if (current != null) {
            if (result) {
                current.onSuccess(message);
            } else {
                current.onFailure(message);
            }
        }
    }

    private EventBridge() {

    }

}
