package live.event;

import com.obratec.ting.android.host.manager.HandlerManager;

import java.lang.ref.WeakReference;

/**
 * The live room's event subscriber slot: the scroll room registers itself while it is created and
 * drops itself again when destroyed. The reference is weak, so a subscriber that never
 * unregisters is not kept alive.
 */
public final class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private WeakReference<Object> subscriber;

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object target) {
        subscriber = target == null ? null : new WeakReference<>(target);
    }

    public synchronized void unregister() {
        subscriber = null;
    }

    /**
     * Delivers {@code event} on the main thread, posted under {@code tag}. With {@code replace},
     * an event still pending under the same tag is dropped first, so only the latest one runs.
     */
    public void post(Runnable event, String tag, boolean replace) {
        if (event == null) {
            return;
        }
        if (tag == null) {
            HandlerManager.post(event);
            return;
        }
        if (replace) {
            HandlerManager.unregister(tag);
        }
        HandlerManager.postOnUiThreadDelayed(tag, event, 0);
    }
}
