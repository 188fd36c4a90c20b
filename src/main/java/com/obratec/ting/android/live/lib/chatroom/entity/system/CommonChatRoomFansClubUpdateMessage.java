/*
 * Data holder for a fan-club update: a string uid, a text, a member count, a refresh flag and an
 * int type code.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 粉丝团信息修改通知
 */
public class CommonChatRoomFansClubUpdateMessage {
    /** 粉丝团对应的用户 id */
    public String uid;
    /** 修改对应的文本 */
    public String txt;
    /** 粉丝团成员数量 */
    public int cnt;
    /** 是否需要更新粉丝团信息 */
    public boolean needUpdateClubInfo;

    /** 更新类型 */
    public @IFanClubMessageType int type;

    /**
     * Source-only annotation whose constants 1 to 3 list the expected type values; nothing checks
     * them at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IFanClubMessageType {
        /** 加入粉丝团 */
        int TYPE_JOIN = 1;
        /** 多人加入粉丝团 */
        int TYPE_UPDATE = 2;
        /** 守护等级变更 */
        int TYPE_UPGRADE = 3;
    }
}
