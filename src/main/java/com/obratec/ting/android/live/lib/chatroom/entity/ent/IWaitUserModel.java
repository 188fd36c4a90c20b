/*
 * Minimal user view exposing uid, nickname and wealth grade, which CommonEntMicUser implements.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import androidx.annotation.Keep;

@Keep
public interface IWaitUserModel {
    long getUid();

    String getNickname();

    int getWealthGrade();
}
