/*
 * Base model for one row of a room's online user list, exposing public fields and a display-name
 * rule; isGuardUser returns false here and subclasses override it.
 */
package com.obratec.ting.android.live.common.lib.entity.rank;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class CommonRoomOnlineUserModel {
    public int rank;
    public String avatarPath;
    public long uid = 0;
    public long contribution;
    public String nickname;
    public boolean invisible = false;
    public boolean guardFlag; // 是否是守护
    public boolean isVerified;
    public String guardMedalPath;

    public boolean isGuardUser() {
        return false;
    }

    /**
     * Invisible users get a fixed placeholder name; otherwise a null or empty nickname becomes an
     * empty string.
     */
    public String adaptNicknameByNobleInVisible() {
        if (invisible) {
            return "神秘人";
        } else {
            return TextUtils.isEmpty(nickname) ? "" : nickname;
        }
    }
}
