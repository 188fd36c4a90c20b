/*
 * Viewer-side stream listener that forwards the callback and login, add and delete stream events
 * to the RoomSession. Each call is dropped while no session is set. Unlike the anchor listener,
 * none of these events calls releaseRoom, so the mix input is never rebuilt from here.
 */
package app.stream;

import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

import app.livecall.StreamPlayListener;

public class ViewerStreamListener extends BaseStreamListener {

    @Override
    public void setRoomCallback(StreamPlayListener callback) {
        if (streamManager!=null) streamManager.setRoomCallback(callback);
    }

    @Override
    public void onLoginRoomCompletion(List<StreamInfo> streamInfos) {
        if (streamManager != null) streamManager.updateStreams(streamInfos);
    }

    @Override
    public void onStreamAdd(List<StreamInfo> streamList) {
        if (streamManager != null) streamManager.updateStreams(streamList);
    }

    @Override
    public void onStreamDelete(List<StreamInfo> streamList) {
        if(streamManager!=null) streamManager.removeStreams(streamList);
    }
}
