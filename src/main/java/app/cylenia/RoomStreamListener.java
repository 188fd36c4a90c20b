/*
 * Receives room stream events: the stream list on room login, and added or deleted streams. The
 * two notify defaults forward to onStreamDelete and onStreamAdd, and the mix pause and resume
 * defaults do nothing.
 */
package app.cylenia;

import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

import app.livecall.StreamPlayListener;

public interface RoomStreamListener {

    void setRoomCallback(StreamPlayListener streamPlayListener);

    void onLoginRoomCompletion(List<StreamInfo> liveStreamInfoList);

    void onStreamAdd(List<StreamInfo> addStream);

    void onStreamDelete(List<StreamInfo> delStream);

    /**
     * The default ignores focusHandle, so an implementation that needs it must override this
     * method.
     */
    default void notifyStreamDelete(List<StreamInfo> delStream, boolean focusHandle) {
        onStreamDelete(delStream);
    }

    default void notifyStreamAdd(List<StreamInfo> addStream, boolean focusHandle) {
        onStreamAdd(addStream);
    }

    default void pauseMixInputStream() {

    }

    default void resumeMixInputStream() {

    }

}
