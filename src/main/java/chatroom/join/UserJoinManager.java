package chatroom.join;

import com.obratec.ting.android.live.common.enterroom.HighEnterRoomLayout;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

import java.util.LinkedList;

/**
 * Queue of user-join entrances for a HighEnterRoomLayout, which shows one at a time: a message
 * submitted while the layout is idle plays at once, otherwise it waits in arrival order until the
 * layout finishes the current one and asks for the next.
 */
public class UserJoinManager {

    private final HighEnterRoomLayout layout;
    private final LinkedList<CommonChatUserJoinMessage> pending = new LinkedList<>();

    public UserJoinManager(HighEnterRoomLayout layout) {
        this.layout = layout;
    }

    /**
     * Null messages are dropped.
     */
    public void submit(CommonChatUserJoinMessage message) {
        if (message == null) {
            return;
        }
        if (!layout.isProcessing() && pending.isEmpty()) {
            layout.enqueueEnter(message);
        } else {
            pending.add(message);
        }
    }

    /**
     * Plays the oldest waiting message, if any.
     */
    public void processNext() {
        CommonChatUserJoinMessage next = pending.poll();
        if (next != null) {
            layout.enqueueEnter(next);
        }
    }

    public int size() {
        return pending.size();
    }

    public void clear() {
        pending.clear();
    }
}
