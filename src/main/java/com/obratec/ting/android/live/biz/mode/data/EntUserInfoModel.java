/*
 * User info for an entertainment room that adds a role type, a favorited flag and a stream role to
 * LiveUserInfo. It implements IPublishUserInfo by returning the inherited uid and nickname. @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.obratec.ting.android.live.biz.mode.data;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;
import com.obratec.ting.android.live.lib.stream.data.IPublishUserInfo;

@Keep
public class EntUserInfoModel extends LiveUserInfo implements IPublishUserInfo {
    private int roleType;

    private boolean hasFavorited;
    /**
     * Stays -1 until setStreamRoleType is called.
     */
    private int streamRoleType = -1;


    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public boolean isHasFavorited() {
        return hasFavorited;
    }

    public void setHasFavorited(boolean hasFavorited) {
        this.hasFavorited = hasFavorited;
    }

    @Override
    public long getPublisherUid() {
        return getUid();
    }

    @Override
    public String getPublisherNickname() {
        return getNickname();
    }

    public boolean isAudience() {
        // A user counts as audience when the role is 9 or negative. The default role 0 does not
        // count.
        return getRoleType() == 9 || getRoleType() < 0;
    }

    public int getStreamRoleType() {
        return streamRoleType;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public EntUserInfoModel setStreamRoleType(int streamRoleType) {
        this.streamRoleType = streamRoleType;
        return this;
    }
}
