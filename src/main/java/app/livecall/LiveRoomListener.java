/*
 * Combines the connection, room-state and remote-stream listener interfaces into one listener. It
 * adds callbacks for errors, pull-side network quality, stream side messages, captured PCM audio,
 * local sound level and other streams' sound levels. Only onNetworkQuality has an empty default
 * body; every other method declared in this file must be implemented.
 */
package app.livecall;

import com.obratec.ting.android.cylenia.lib.data.SoundLevelInfo;

import java.util.List;

public interface LiveRoomListener extends RoomConnectionListener, RoomStateListener, RemoteStreamListener {
    /**
     * 通用回调
     */
    void onError(int moudle, int retCode, String msg);

    /**
     * 拉流网络质量
     * @param type 视频或者音屏
     * @param quality 网络质量分
     */
    void onPlayNetworkQuality(int type, float quality, int percent);

    /**
     * 当local和remote的流传输质量改变时，返回该回调
     * @param txQuality remote端对local端的网络质量
     * @param rxQuality local端对remote端的网络质量
     */
    default void onNetworkQuality(String userId, int txQuality, int rxQuality){

    }

    /**
     * 收到视频流的带外消息时触发的回调
     */
    void onRecvMediaSideInfo(String msg);

    /**
     * 采集声音回调
     */
    void onAudioRecordCallback(int dataLen, byte[] pcm, int sampleRate, int channel, int bit);

    /**
     * 采集声音音量
     */
    void onCaptureSoundLevel(int level);

    /**
     * 播放声音音量
     */
    void onCaptureOtherSoundLevel(List<SoundLevelInfo> list);


}
