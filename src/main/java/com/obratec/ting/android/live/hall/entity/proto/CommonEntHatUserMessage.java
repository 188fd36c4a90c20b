/*
 * Message carrying a list of hat users and a timestamp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import java.util.List;

public class CommonEntHatUserMessage {

    public List<CommonEntHatUser> hatUsers;
    public long mTimestamp;

}
