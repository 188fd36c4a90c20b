/*
 * Value type for a chat user, with equality over uid, nickname and invisible flag.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Arrays;

public class BaseCommonChatUser {

    public long mUid;//uid
    public @Nullable
    String mNickname;//昵称
    public boolean mInvisible;//是否显示隐身态

    /**
     * Requires an exact class match, so an instance of a subclass never equals a base instance;
     * TextUtils.equals treats two null nicknames as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseCommonChatUser user = (BaseCommonChatUser) o;
        return mUid == user.mUid &&
                TextUtils.equals(mNickname, user.mNickname) &&
                mInvisible == user.mInvisible;
    }

    /**
     * Hashes the same three fields that equals compares, so equal users hash alike.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{mUid, mNickname, mInvisible});
    }
}
