package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 自定义消息的类型
 */
enum class CustomMsgType(val type: Int) {
    /**
     * Codes run 1 to 10; a CustomMsg type is compared against these values.
     */
    USER_ENTER_ROOM(1),             // 用户进入直播间
    GUIDE_FOLLOW(2),                // 引导关注
    USER_FOLLOWED(3),               // 用户已关注
    CALL_ENDING_SOON(4),            // 通话即将结束
    USER_MUTE_STATUS(5),            // 禁麦状态变化
    USER_HANGUP(6),                 // 用户挂断通话
    HEART_EXTENDED(7),              // 心动已延长
    HEART_GUIDE(8),                 // 心动引导
    PEER_OFFLINE_CLOSING(9),        // 对端离线，即将关闭
    PEER_RECONNECTED(10);           // 对端重连
}
