/*
 * A waiting-list entry whose identity is its user id alone: equals and hashCode ignore nickname,
 * mic type and extend, so collections treat two entries for the same user as one.
 */
package com.obratec.ting.android.liveimbase.micmessage.entity;

import androidx.core.util.ObjectsCompat;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;

/**
 * Description 等待列表mic人员
 */

public class WaitUser extends ImMessage {
    public long userId;
    public String nickname;
    public UserMicType userMicType;
    public String extend;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WaitUser waitUser = (WaitUser) o;
        // Same userId means equal even when other fields differ, e.g. userId 7 with nickname A
        // equals userId 7 with nickname B; the getClass check keeps subclasses from matching.
        return userId == waitUser.userId;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(userId);
    }

    @Override
    public String toString() {
        return "WaitUser{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", userMicType=" + userMicType +
                ", extend='" + extend + '\'' +
                '}';
    }
}
