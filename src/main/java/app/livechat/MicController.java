/*
 * Tracks one shared mic session as a lazily created singleton with a state code, the user's mic
 * number, an enabled flag and a listener list. start(), pause() and stop() move the state, and
 * start() and stop() also change the live notification and call every listener. notifyVolume,
 * notifyMicList and notifyMicChanged pass incoming data to the same listeners. reset() goes back
 * to the initial state and drops all listeners.
 */
package app.livechat;

import app.chatroom3.ChatUserInfo;
import app.chatroom3.MicSeat;
import stream.StreamStateManager;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import java.util.LinkedList;
import java.util.List;
import live.service.LiveServiceUtil;

public final class MicController {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile MicController instance;
    public boolean enabled;
    private int micNo = -1;
    private List<Listener> listeners = new LinkedList();
    // -1: initial, 1: started, 2: paused, 3: stopped
    private int state = -1;

    public interface Listener {
        void onMicChanged(boolean locked, ChatUserInfo occupant);

        void onMicList(List<ChatUserInfo> list);

        void onStart();

        void onStop();

        void onVolume(int volume);

        /** Fired with onStart: the mic is released again, so a pending mic request is over. */
        default void onMicRequestCleared() {
        }

        /** Fired with onStop: this user is now on the mic, so the mic request was connected. */
        default void onMicConnected() {
        }
    }

    private MicController() {
    }

    public static MicController getInstance() {
        if (instance == null) {
            synchronized (MicController.class) {
                if (instance == null) {
                    instance = new MicController();
                }
            }
        }
        return instance;
    }

    /**
     * Skips a listener the list already contains (checked with equals), so adding it twice does
     * not double its callbacks; returns this so calls can be chained.
     */
    public MicController addListener(Listener listener) {
        List<Listener> list = this.listeners;
        if (list != null && !list.contains(listener)) {
            this.listeners.add(listener);
        }
        return this;
    }

    public boolean isStopped() {
        return this.state == 3;
    }

    public boolean isPaused() {
        return this.state == 2;
    }

    /**
     * Counts the initial state -1 as active, so start() on a new or reset controller does nothing;
     * only a paused or stopped controller restarts.
     */
    public boolean isActive() {
        int i = this.state;
        return i == 1 || i == -1;
    }

    public void pause() {
        if (!isPaused()) {
            this.state = 2;
        }
    }

    public void start() {
        if (!isActive()) {
            LiveServiceUtil.endLiveNotification();
            StreamStateManager.reset();
            for (Listener listener : this.listeners) {
                listener.onStart();
                listener.onMicRequestCleared();
            }
            // Set after the callbacks, so a listener that reads the state during onStart still
            // sees the paused or stopped value.
            this.state = 1;
        }
    }

    /**
     * Runs on every call whatever the state, so a second stop() fires onStop and onMicConnected
     * again; it also clears enabled.
     */
    public void stop() {
        LiveServiceUtil.showConnectingNotification();
        for (Listener listener : this.listeners) {
            listener.onStop();
            listener.onMicConnected();
        }
        this.state = 3;
        this.enabled = false;
    }

    /**
     * Also removes every listener, so they must be added again afterwards; with resetMicNo false
     * the current mic number is kept for getMicNo.
     */
    public void reset(boolean resetMicNo) {
        if (resetMicNo) {
            this.micNo = -1;
        }
        this.state = -1;
        clearListeners();
    }

    public void notifyVolume(int volume) {
        // Volume reaches listeners only in the stopped state 3; in any other state the value is
        // dropped.
        if (isStopped()) {
            for (Listener listener : this.listeners) {
                listener.onVolume(volume);
            }
        }
    }

    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    public int getMicNo() {
        // Only logs on -1; the caller still gets -1 back and has to handle it.
        if (this.micNo == -1) {
            FriendsModeHelper.logError("mCurrentMicNo is -1, can't be used, something wrong!!!");
        }
        return this.micNo;
    }

    public void updateMicNo(Integer no) {
        this.micNo = FriendsModeHelper.intOrZero(no);
        FriendsModeHelper.logFriends("update my mic no: " + this.micNo);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void notifyMicList(List<ChatUserInfo> list) {
        if (list != null) {
            for (Listener listener : this.listeners) {
                listener.onMicList(list);
            }
        }
    }

    public void notifyMicChanged(MicSeat micSeat) {
        if (micSeat != null) {
            for (Listener listener : this.listeners) {
                listener.onMicChanged(micSeat.locked, micSeat.occupant);
            }
        }
    }
}
