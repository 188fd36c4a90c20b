/*
 * A CommonChatUser with a charm value; CommonQuaveTraMessage lists its gift receivers as this
 * type.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser;

public class CommonEntUserInfo extends CommonChatUser {
    public long mCharmValue;
}
