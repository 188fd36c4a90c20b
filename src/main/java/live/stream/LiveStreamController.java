/*
 * Declares the contract for a live room's stream component, extending PlayerCallback: playing a
 * room's stream from a source and URL, publishing through an SDK described by CommonStreamSdkInfo,
 * and toggling mic and aux input. Publish events go to StreamStatusListener callbacks, and player
 * state goes to StateListener<Integer> listeners.
 */
package live.stream;

import app.live.base.PlayerCallback;

import app.log2.LogSink;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;
import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo;
import com.obratec.ting.android.live.lib.stream.data.IPublishUserInfo;
import com.obratec.ting.android.player.XMediaplayerImpl;

import publish.PublishController;

import state.StateListener;

public interface LiveStreamController extends PlayerCallback {
    void startPlayStream();

    /**
     * flvType must be an XMediaplayerImpl.FlvType value.
     */
    void setMediaSource(IPlaySourceInfo playSourceInfo, int from, String roomName, String playUrl, @XMediaplayerImpl.FlvType int flvType);

    void setPlaySourceInfo(IPlaySourceInfo playSourceInfo);

    void addPublishCallback(StreamStatusListener callback);
    // 是否处于推流相关状态
    boolean isPublishing();

    void restartPublish();

    void stopPlayStream(boolean isLeave);

    void startPublishStream(CommonStreamSdkInfo sdkInfo, StreamStatusListener callback);

    PublishController getRoomController();

    void enableAux(boolean isOpen);

    void enableMic(boolean isOpen);

    boolean isInRoom(long roomId);

    void removePublishCallback(StreamStatusListener callback);

    void setVolume(int volume);

    void removeListener(StateListener<Integer> listener);

    boolean isPlaying();

    void setLogger(LogSink logger);

    void addListener(StateListener<Integer> listener);

    void stopPublishAndPlay();

    void setPublishUserInfo(IPublishUserInfo publishUserInfo);

    void refreshPlayer();

    /**
     * Publish-side events: SDK init success, publish and mix-stream results with an error code,
     * kick-out, capture sound level, reconnect and disconnect.
     */
    interface StreamStatusListener {
        void onSdkInitSuccess();

        void onPublishResult(boolean success, int errCode);

        void onKickOut();

        void onCaptureSoundLevel(int level);

        void onReconnect();

        void onDisconnect();

        void onMixStreamUpdate(boolean success, int errCode);
    }
}
