/*
 * Response payload describing a room: name, cover, notice, live type, member count and heat level,
 * on top of the shared response base.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

/**
 * 获取房间信息响应
 */
public class RoomInfoRsp extends BaseCommonChatRsp {

    public String roomName;// 房间名称

    public String roomCover;     // 房间封面
    public String roomNotice;    // 房间公告
    public String roomType; //房间直播类型
    public int memberCount;      // 成员数量
    public int level;    // 房间热度
}
