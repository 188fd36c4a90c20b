/*
 * Holds the occupant of one mic seat as an ImMessage: the seat number, the user, mute and lock
 * state, mic type, owner or audience, and status.
 */
package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserType;

/**
 * A user on a mic seat, as MicProtoParser converts it from the Mic.Model.OnlineUser proto.
 */
public class OnlineUser extends ImMessage {
    public int micNo;
    public long userId;
    public String nickname;
    public MuteType muteType;
    public boolean locked;
    public UserMicType userMicType;
    public String extend;
    public UserType userType;
    /**
     * Uses UserStatus from the liveim package, unlike the liveimbase constants above; its
     * fromValue returns null for any number outside 0 to 5.
     */
    public UserStatus userStatus;
}
