/*
 * Holds a user's id, room id, role type and whether the target user is muted; each setter returns
 * this, so values can be set in one chain such as new EntBizUserInfo().setUid(u).setRoomId(r).
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

@Keep
public class EntBizUserInfo {
    //用户id
    private long uid;

    //房间id
    private long roomId;

    //角色id
    private int roleType;

    //目标对象（被操作的用户）是否禁言，true表示被禁言，false表示未被禁言.
    private boolean targetIsForbbident;

    public int getRoleType() {
        return roleType;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUid() {
        return uid;
    }

    /**
     * False by default, meaning not muted, until setTargetIsForbbident(true) is called.
     */
    public boolean isTargetIsForbbident() {
        return targetIsForbbident;
    }

    public EntBizUserInfo setRoleType(int roleType) {
        this.roleType = roleType;
        return this;
    }

    public EntBizUserInfo setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public EntBizUserInfo setTargetIsForbbident(boolean targetIsForbbident) {
        this.targetIsForbbident = targetIsForbbident;
        return this;
    }

    public EntBizUserInfo setUid(long uid) {
        this.uid = uid;
        return this;
    }
}
