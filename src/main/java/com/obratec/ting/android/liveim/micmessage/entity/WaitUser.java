/*
 * Mic user record whose equality and hash depend only on userId, so sets and list lookups treat
 * two entries for the same user as one, whatever their micNo or nickname.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import androidx.core.util.ObjectsCompat;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

import java.util.List;

public class WaitUser extends ImMessage {

    public int micNo;

    public long userId;

    public int wealthLevel;

    public String nickname;

    public UserMicType userMicType;

    public List<Integer> tags;


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares with getClass rather than instanceof, so a WaitUser never equals an OnlineUser
        // or GroupOnlineUser, even with the same userId.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WaitUser waitUser = (WaitUser) o;
        return userId == waitUser.userId;
    }

    @Override
    public int hashCode() {
        // Hashes userId alone to stay consistent with equals; micNo, nickname and tags do not
        // affect it.
        return ObjectsCompat.hash(userId);
    }

    @Override
    public String toString() {
        return "WaitUser{" +
                "micNo=" + micNo +
                ", userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", userMicType=" + userMicType +
                ", wealthLevel=" + wealthLevel +
                ", tags=" + tags +
                '}';
    }
}
