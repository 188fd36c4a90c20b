/*
 * Callbacks for live audio events covering publishing, capture sound level, chat-room state,
 * errors, connection loss and recovery, kick-out, network quality and media side info. Two methods
 * have empty defaults, so implementers need only override them when they need the events.
 */
package com.obratec.ting.android.liveimbase.mic.listener;

import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;

public interface IXmLiveEventListener {
    /**
     * The only method here that returns a value; it produces the extra info string to attach when
     * publishing for the given role.
     */
    String buildPublishStreamExtraInfo(UserMicType audioRole);

    void onPublishSuccess();

    void onCaptureSoundLevel(int soundLevel);

    default void onCapturedVoiceVADStateUpdate() {
    }

    void onChatRoomStatusChanged(int state, String message);

    void onError(int error, int count, String errorMsg);

    void onDisconnect();

    void onReconnect();

    void onKickOut();

    // 上行网络质量
    void onPushNetworkQuality(int level, float kbps, int rtt);

    // 下行网络质量
    void onPlayNetworkQuality(int level, float kbps, int rtt);

    void onRecvMediaSideInfo(String ext_info);

    default void onNetworkQuality(String name, int type, int kbps) {
        // ignore
    }
}
