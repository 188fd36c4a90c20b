package bridge;

import org.json.JSONObject;

/**
 * Base of a bridge module: the host calls init, handleMethod for each call the page makes and
 * destroy; a module sends events back to the page through dispatchEvent, which passes them to
 * the listener the host set.
 */
public abstract class ResourceIds {

    /** Receives the events a module sends to the page. */
    public interface EventListener {
        void onEvent(String event, JSONObject data);
    }

    private EventListener eventListener;

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Returns true when the module handles the method. */
    public abstract boolean handleMethod(String method, JSONObject jsonParam);

    public abstract void init();

    public abstract void destroy();

    /** Sends the event to the host's listener; with no listener set the event is dropped. */
    public void dispatchEvent(String event, JSONObject data) {
        EventListener listener = eventListener;
        if (listener != null) {
            listener.onEvent(event, data);
        }
    }
}
