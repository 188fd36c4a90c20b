/*
 * Mic user extending WaitUser with group status, mute type and a lock flag; its userMicType field
 * hides the field of that name in WaitUser, so which one is read depends on the reference's static
 * type.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.micmessage.constants.GroupMicStatus;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

public class OnlineUser extends WaitUser {

    public UserMicType userMicType;

    public GroupMicStatus groupMicStatus;

    public MuteType muteType;

    // true：加麦序 false：扩麦
    public boolean locked;

}
