package timertask;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The audience room's timed tasks (AudienceTimedTaskComponent): the listener of each room is kept
 * while its tasks run, keyed by the room id the listener reports, and removed with that room.
 * When the viewer follows the room's anchor the fans club guide is shown through the listener.
 * The first commit holds neither the timings nor the texts of the messages the tasks post, so no
 * message is posted from here.
 */
public class TimedTaskManager {

    private static final TimedTaskManager INSTANCE = new TimedTaskManager();

    private final Map<Long, TimedTaskListener> tasks = new ConcurrentHashMap<>();

    public static TimedTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the tasks of the listener's room; a null listener (host data before attach) starts
     * nothing.
     */
    public void startTimedTasks(TimedTaskListener listener) {
        if (listener == null) {
            return;
        }
        tasks.put(listener.getRoomId(), listener);
    }

    public void removeTimedTasks(long roomId) {
        tasks.remove(roomId);
    }

    /**
     * The viewer followed the anchor of the listener's room (and is not in its fans club yet).
     */
    public void onAnchorFollowed(TimedTaskListener listener) {
        if (listener == null) {
            return;
        }
        listener.showFansClubGuide();
    }

    public interface TimedTaskListener {
        void postChatMessage(CommonChatMessage message);

        void showFansClubGuide();

        boolean isAnchorFollowed();

        long getRoomId();
    }
}
