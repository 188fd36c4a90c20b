/*
 * Group mic member extending WaitUser with group status, mute flag, stream and room ids; its
 * userMicType field hides WaitUser's field of that name.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.micmessage.constants.GroupMicStatus;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

public class GroupOnlineUser extends WaitUser {

    public UserMicType userMicType;

    public GroupMicStatus groupMicStatus;

    public boolean isMute;

    public String streamId;

    public long roomId;
}
