package com.obratec.ting.android.liveim.base.callback;

/**
 * Callback for one join attempt; a failure carries a business error code and a readable reason.
 */
public interface IJoinChatRoomCallback {

    /**
     * 加入聊天室成功
     */
    void onJoinSuccess();

    /**
     * 加入聊天室失败
     * @param code :业务错误码
     * @param reason :失败原因
     */
    void onJoinError(int code, String reason);
}
