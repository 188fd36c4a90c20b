package streaming;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Room-wide events about guides shown over the room and the room's stream state, for components
 * that lay their own rules on the streams (GameComponent re-applies its pauses when another party
 * changes the stream state).
 */
public class GuideEvents {

    public interface EventListener {
        void onShow();

        void onHide();

        void onStreamStateChanged();

        void onDismiss();
    }

    private static final GuideEvents INSTANCE = new GuideEvents();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static GuideEvents getInstance() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void notifyShow() {
        for (EventListener listener : listeners) {
            listener.onShow();
        }
    }

    public void notifyHide() {
        for (EventListener listener : listeners) {
            listener.onHide();
        }
    }

    public void notifyStreamStateChanged() {
        for (EventListener listener : listeners) {
            listener.onStreamStateChanged();
        }
    }

    public void notifyDismiss() {
        for (EventListener listener : listeners) {
            listener.onDismiss();
        }
    }
}
