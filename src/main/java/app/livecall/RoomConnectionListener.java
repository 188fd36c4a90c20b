package app.livecall;

/**
 * 房间连接状态、异常退出与推流质量相关回调类集合。
 */
public interface RoomConnectionListener {

    /**
     * 重新连接房间
     */
    void onReconnect();

    /**
     * 退出房间，出现异常时的回调
     *
     * @param reason  退出房间原因
     * @param message 反馈描述
     */
    void onDisconnect(int reason, String message);

    /**
     * 推流网络质量
     *
     * @param type    视频或者音屏
     * @param quality 网络质量分
     */
    void onPushNetworkQuality(int type, float quality, int percent);

    /**
     * errCode reports the result of updating the mixed stream configuration.
     */
    void onMixStreamConfigUpdate(int errCode);

    /**
     * 音频 VAD 状态变更
     */
    default void onCapturedVoiceVADStateUpdate() {
    }
}
