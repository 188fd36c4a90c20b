/*
 * Callbacks for stream connection state, playback success, side info, network quality, mixing
 * failures, capture sound level, extra stream info, kick-out and mic status. Every method does
 * nothing by default, so listeners override only what they need.
 */
package app.livestream;

import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;

public interface LiveStreamListener {

    default void onReconnect() {

    }

    default void onDisconnect() {

    }

    default void onError(int errCode, String msg) {

    }

    default void onStreamPlaySuccess(String streamId) {

    }

    default void onRecvMediaSideInfo(String streamId) {

    }

    default void onNetworkQuality(int index, float delay, int lossPrecent) {

    }

    default void onMixStreamFailed(int errCode) {

    }

    default void onCaptureSoundLevel(int soundLevel) {

    }

    default void onStreamExtraInfoUpdate(StreamInfo streamInfo) {

    }

    default void onKickOut() {

    }

    default void onMicStatusChanged(MicStatus target, boolean opened) {

    }
}
