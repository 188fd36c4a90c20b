package com.obratec.ting.android.liveim.mic.listener;

import com.obratec.ting.android.cylenia.lib.data.MixStreamLayoutInfo;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.liveim.micmessage.entity.MicStatus;

import java.util.List;

import app.livecall.ResultCallback;

/**
 * sdk事件回调
 */
public interface IXmMicEventListener {
    /**
     * 主播需要初始化心加聊时调用
     *
     * @param callback 初始化结果回调
     */
    void onInitNeeded(ResultCallback<Boolean> callback);

    /**
     * 是否禁止自动播放流
     *
     * @return boolean
     */
    boolean isForbidAutoStreamPlay();

    /**
     * RoomType = CHAT_ROOM时，通过获取MicUserInfo中的ExtraInfo字段更新StreamInfo
     *
     * @param streamInfo 流信息
     */
    void onStreamExtraInfoUpdate(StreamInfo streamInfo);

    /**
     * 流播放成功回调
     *
     * @param streamId 流Id
     */
    default void onStreamPlaySuccess(String streamId) {
    }

    /**
     * 被踢出回调
     */
    void onKickOut();

    /**
     * 断开连接回调
     */
    void onDisconnect();

    /**
     * 上麦状态变化回调
     *
     * @param micStatus 麦位
     * @param force     是否是直接设置麦位（false直接设置，true顶麦或踢麦引起的麦位变化）
     */
    void onMicStatusChanged(MicStatus micStatus, boolean force);

    /**
     * 音频输入强度回调
     *
     * @param soundLevel 0~100
     */
    void onCaptureSoundLevel(int soundLevel);

    /**
     * 重连回调
     */
    void onReconnect();

    /**
     * 网络质量回调
     *
     * @param streamId 流id
     * @param txQuality 发送质量
     * @param rxQuality 接收质量
     */
    void onNetworkQuality(int streamId, float txQuality, int rxQuality);

    /**
     * 发生错误的回调
     *
     * @param channel 错误通道（1: mic 2: room 3: stream）
     * @param errorCode 错误码
     * @param arg 参数
     */
    void onError(int channel, int errorCode, String arg);

    /**
     * 混流错误的回调
     *
     * @param errorCode 错误码
     */
    void onMixStreamFailed(int errorCode);

    /**
     * 接收到媒体控制指令时的回调
     *
     * @param msg msg消息
     */
    void onRecvMediaSideInfo(String msg);

    /**
     * 对混流信息的扩展，可以自定义生成混流信息
     *
     * @param masterStreamInfo 主播流
     * @param playerStreamList 连麦列表
     * @return 混流信息
     */
    default MixStreamLayoutInfo[] getMicMixStreamInfo(StreamInfo masterStreamInfo, List<StreamInfo> playerStreamList) {
        // Returning null leaves the mixed stream layout to the caller, which builds it for the
        // host stream and mic list.
        return null;
    }
}
