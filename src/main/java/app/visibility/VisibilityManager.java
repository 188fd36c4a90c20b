package app.visibility;

/**
 * Combines the inputs that decide whether the room's promotion banners may show: the mic/panel
 * state and the advertisement state. Both must allow it; the action hears the combined value
 * each time it changes.
 */
public class VisibilityManager {

    /**
     * Receives the combined visibility.
     */
    public interface VisibilityAction {
        void onVisibilityChanged(boolean visible);
    }

    private final VisibilityAction action;
    private boolean micVisible = true;
    private boolean advertisementVisible = true;
    private boolean combinedVisible = true;

    public VisibilityManager(VisibilityAction action) {
        this.action = action;
    }

    public void setMicVisible(boolean visible) {
        micVisible = visible;
        dispatch();
    }

    public void setAdvertisementVisible(boolean visible) {
        advertisementVisible = visible;
        dispatch();
    }

    /**
     * Back to the state of a new room: both inputs allow showing. The action is not called.
     */
    public void reset() {
        micVisible = true;
        advertisementVisible = true;
        combinedVisible = true;
    }

    private void dispatch() {
        boolean visible = micVisible && advertisementVisible;
        if (visible != combinedVisible) {
            combinedVisible = visible;
            if (action != null) {
                action.onVisibilityChanged(visible);
            }
        }
    }
}
