/*
 * Response model pairing a total online count with a list of online users.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.common.lib.entity.rank.CommonRoomOnlineUserModel;

import java.util.List;

@Keep
public class RoomOnlineUserHttp {
    public long onlineCount;
    public List<OnlineUser> list;

    @Keep
    public static class OnlineUser extends CommonRoomOnlineUserModel {
        @Override
        public boolean isGuardUser() {
            // A null or empty guard medal path means not a guard; the base class version always
            // returns false.
            return guardMedalPath != null && !guardMedalPath.isEmpty();
        }
    }
}
