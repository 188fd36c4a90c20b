/*
 * Declares what one room session exposes: binding to a CyleNiaService, starting room streams,
 * adding, updating and removing StreamInfo entries, and unsubscribing users by id. It also covers
 * pausing and resuming both plain streams and mix inputs as separate pairs, reporting connected
 * IMUsers, and releasing the room.
 */
package app.cylenia;

import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

import app.livecall.StreamPlayListener;

/**
 * Stream and user state for one room, driven by a bound CyleNiaService.
 */
public interface RoomSession {

    void setRoomCallback(StreamPlayListener playListener);

    void unsubscribeUsers(List<String> roomEntryUnSubscribeList);

    void releaseRoom();

    void bindAvService(CyleNiaService service);

    void startRoomStreams();

    void addStream(StreamInfo streamInfo);

    void updateStreams(List<StreamInfo> streamInfoList);

    void removeStreams(List<StreamInfo> streamList);

    void setUserId(String userId);

    List<IMUser> getConnectedUsers();

    void pauseMixInputStream();

    void pauseStreams();

    void resumeStream();

    void resumeMixInputStream();

}
