/*
 * Read-only accessors for one live room's ids, uid, nickname, avatar, status and creation time.
 */
package com.obratec.ting.android.calravio.view.mode;

public interface LiveRoomInfo {
    long getRoomId(); // 房间号
    long getLiveId(); // 直播ID
    long getUid();
    String getNickname();
    String getAvatarUrl(); // 头像
    int getStatus();
    long getCreateTime();
}
