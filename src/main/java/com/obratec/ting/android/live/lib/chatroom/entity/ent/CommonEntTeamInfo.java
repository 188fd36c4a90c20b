/*
 * One PK team's state: its score and the weapon level used in this match, both printed by
 * toString.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import androidx.annotation.Keep;

@Keep
public class CommonEntTeamInfo {
    public long mScore;
    public int mWeaponLevel;//本次匹战局使用的信息盾级别

    @Override
    public String toString() {
        return "CommonEntTeamInfo{" +
                "mScore=" + mScore +
                ", mWeaponLevel=" + mWeaponLevel +
                '}';
    }
}
