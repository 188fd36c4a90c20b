/*
 * Response payload that carries only the server's timestamp, on top of the shared response base.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

/**
 * 服务器时间
 */
public class ServerTimeRsp extends BaseCommonChatRsp {
    public long serverTime;  // 服务器时间戳
}
