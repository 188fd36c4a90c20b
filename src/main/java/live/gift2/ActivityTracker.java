package live.gift2;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the app's MainActivity for the gift panels and room dialogs (child-protect dialogs, the
 * repeat-gift page, award pop-ups), from the activities BaseApplication tracks. It also keeps the
 * room's web pages that send gifts (SendListener) or close on request (CloseListener).
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The activity on top of the stack when it is the MainActivity; null otherwise. */
    @Nullable
    public MainActivity getTopActivity() {
        Activity top = BaseApplication.getTopActivity();
        return top instanceof MainActivity ? (MainActivity) top : null;
    }

    /** The MainActivity while it is alive; null otherwise. */
    @Nullable
    public MainActivity getMainActivity() {
        Activity main = BaseApplication.getMainActivity();
        return main instanceof MainActivity ? (MainActivity) main : null;
    }

    /** A page that sends gifts. */
    public interface SendListener {
        /** The gift could not be sent at all. */
        default void onGiftSendFailed() {
        }

        default void onClose() {
        }
    }

    /** A page that closes when asked to. */
    public interface CloseListener {
        void onCloseRequested();
    }

    private final List<CloseListener> closeListeners = new CopyOnWriteArrayList<>();
    private final List<SendListener> sendListeners = new CopyOnWriteArrayList<>();

    public void addListener(CloseListener listener) {
        if (listener != null && !closeListeners.contains(listener)) {
            closeListeners.add(listener);
        }
    }

    public void removeListener(CloseListener listener) {
        closeListeners.remove(listener);
    }

    public void addSendListener(SendListener listener) {
        if (listener != null && !sendListeners.contains(listener)) {
            sendListeners.add(listener);
        }
    }

    public void removeSendListener(SendListener listener) {
        sendListeners.remove(listener);
    }

    public void registerListener(SendListener listener) {
        addSendListener(listener);
    }

    public void unregisterListener(SendListener listener) {
        removeSendListener(listener);
    }

}
