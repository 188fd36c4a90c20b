/*
 * Anchor-side stream listener that forwards room stream events to the RoomSession. When the role
 * is Role.ANCHOR, it also calls releaseRoom after each change so the mix input is rebuilt from the
 * updated list. Every handler does nothing while no session is set. In the notify variants, the
 * mix refresh also depends on the boolean passed in. The stream list is still updated when that
 * boolean is false.
 */
package app.stream;

import com.obratec.ting.android.cylenia.lib.constant.Role;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;

import java.util.List;

import app.livecall.StreamPlayListener;

public class AnchorStreamListener extends BaseStreamListener {

    @Override
    public void onLoginRoomCompletion(List<StreamInfo> streamInfos) {
        if (streamManager != null) streamManager.updateStreams(streamInfos);
    }

    @Override
    public void setRoomCallback(StreamPlayListener callback) {
        if (streamManager != null) streamManager.setRoomCallback(callback);
    }

    @Override
    public void onStreamAdd(List<StreamInfo> streamList) {
        if(streamManager !=null){
            streamManager.updateStreams(streamList);
            // The list is updated for every role before this check, so a viewer keeps its tracked
            // streams but never rebuilds the mix.
            if (!isAnchor()) return;
            streamManager.releaseRoom();
        }
    }

    @Override
    public void onStreamDelete(List<StreamInfo> streamList) {
        if (streamManager !=null){
            streamManager.removeStreams(streamList);
            if (!isAnchor()) return;
            streamManager.releaseRoom();
        }
    }

    @Override
    public void notifyStreamDelete(List<StreamInfo> streamInfoList, boolean receiveDeviceStateReport) {
        if (streamManager!=null){
            streamManager.removeStreams(streamInfoList);
            // The mix is refreshed only if both hold: the role is anchor and
            // receiveDeviceStateReport is true. Otherwise the streams are removed and the mix
            // input is left as it was.
            if(!isAnchor() || !receiveDeviceStateReport)return;
            streamManager.releaseRoom();
        }
    }

    @Override
    public void notifyStreamAdd(List<StreamInfo> streaInfos, boolean publish) {
        if (streamManager != null) {
            streamManager.updateStreams(streaInfos);
            // As with deletes, the mix is rebuilt only for an anchor with publish true. The
            // streams are added either way.
            if(!isAnchor() || !publish) return;
            streamManager.releaseRoom();
        }
    }


    /**
     * A role that was never set is null and counts as not anchor.
     */
    private boolean isAnchor() {
        return role == Role.ANCHOR;
    }

    @Override
    public void pauseMixInputStream() {
        if (streamManager != null) streamManager.pauseMixInputStream();
    }

    @Override
    public void resumeMixInputStream() {
        if (streamManager != null) streamManager.resumeMixInputStream();
    }
}
