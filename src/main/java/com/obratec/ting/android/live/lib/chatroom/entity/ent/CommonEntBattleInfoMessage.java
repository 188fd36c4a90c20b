/*
 * PK state for an entertainment room: the home and matched teams, the battle timing, whether PK is
 * open and the MVP user id. @Keep stops code shrinking from removing or renaming the class, so its
 * field names survive.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import androidx.annotation.Keep;

@Keep
public class CommonEntBattleInfoMessage {
    public CommonEntTeamInfo mHomeTeamInfo;
    public CommonEntTeamInfo mMatchedTeamInfo;
    public CommonEntBattleTimeMessage mBattleTime;
    /**
     * 是否开启PK
     */
    public boolean isOpen;

    public long mvpUserId;

    @Override
    public String toString() {
        return "CommonEntBattleInfoMessage{" +
                "mHomeTeamInfo=" + mHomeTeamInfo +
                ", mMatchedTeamInfo=" + mMatchedTeamInfo +
                ", mBattleTime=" + mBattleTime +
                ", isOpen=" + isOpen +
                ", mvpUserId=" + mvpUserId +
                '}';
    }
}
