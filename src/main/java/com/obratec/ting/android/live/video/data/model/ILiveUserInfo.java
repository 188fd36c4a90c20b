/*
 * Contract for a chat user's uid, nickname, role, wealth grade, fans-club data and forbidden and
 * verified flags; only the role type is writable.
 */
package com.obratec.ting.android.live.video.data.model;

import com.obratec.ting.android.live.common.lib.entity.LiveUserInfo;

public interface ILiveUserInfo {
    public LiveUserInfo.FansClubVoBean getFansClubInfo();

    public String getNickname();

    public int getRoleType();

    public long getUid();

    public int getWealthGradeLevel();

    public boolean isForbidden();

    public boolean isVerified();

    public void setRoleType(int roleType);
}
