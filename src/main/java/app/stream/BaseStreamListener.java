/*
 * Shared base for room stream listeners. It holds a RoomSession and a Role set from outside, and
 * forwards calls to that session. Each call is guarded by a null check, so anything called before
 * setStreamManager does nothing. setRole must also be called before the anchor-only methods act,
 * because a null role never equals Role.ANCHOR.
 */
package app.stream;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

import app.cylenia.RoomSession;
import app.cylenia.RoomStreamListener;

public abstract class BaseStreamListener implements RoomStreamListener {

    protected RoomSession streamManager;
    protected Role role;

    public void pauseAllStreams() {
        if (streamManager != null) streamManager.pauseStreams();
    }

    public void resumeAllStreams() {
        if (streamManager != null) streamManager.resumeStream();
    }

    public void setStreamManager(RoomSession streamManager) {
        this.streamManager = streamManager;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * Forwards the id to the session's setUserId; in BaseStreamManager this schedules a delayed
     * replay of the stream with that key.
     */
    public void retryStream(String streamInfo) {
        if(streamManager!=null) streamManager.setUserId(streamInfo);
    }

    public void notifyExtraInfo(StreamInfo streamInfo) {
        if(streamManager!=null) streamManager.addStream(streamInfo);
    }

    /**
     * This method and the next behave the same: each rebuilds the mix through releaseRoom, only
     * for an anchor.
     */
    public void refreshMixStreamIfAnchor() {
        if (role == Role.ANCHOR && streamManager != null) streamManager.releaseRoom();
    }

    public void updateMixStreamIfAnchor() {
        if (role == Role.ANCHOR && streamManager != null) streamManager.releaseRoom();
    }

    /**
     * In BaseStreamManager, startRoomStreams stops every tracked stream and empties the tracking
     * maps.
     */
    public void clearStreams() {
        if(streamManager!=null) streamManager.startRoomStreams();
    }

    /**
     * Returns null, not an empty list, when no session is set. Callers must handle both cases.
     */
    public List<IMUser> getConnectedUsers() {
        if (streamManager != null) return streamManager.getConnectedUsers();
        return null;
    }

    public void deleteBadStreams(List<String> badStreamIds) {
        if (streamManager != null) streamManager.unsubscribeUsers(badStreamIds);
    }
}
