/*
 * Holds the PK battle state for a seat panel, built from a chat-room battle message: the two
 * teams, the battle timing, the server switch and the MVP user id.
 */
package com.obratec.ting.android.live.hall.entity.seat;

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleInfoMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntBattleTimeMessage;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntTeamInfo;

public class EntBattleInfo {
    public boolean isOpen;//服务端开关，是否开启pk功能
    public CommonEntTeamInfo mHomeTeamInfo;
    public CommonEntTeamInfo mMatchedTeamInfo;
    public CommonEntBattleTimeMessage mPkTime;

    public long mvpUserId;

    /**
     * A null message gives null. Otherwise the team and time objects are assigned by reference, so
     * they are shared with the message.
     */
    public static EntBattleInfo convert(CommonEntBattleInfoMessage msg) {
        if (msg == null) {
            return null;
        }
        EntBattleInfo ret = new EntBattleInfo();
        ret.mHomeTeamInfo = msg.mHomeTeamInfo;
        ret.mMatchedTeamInfo = msg.mMatchedTeamInfo;
        ret.mPkTime = msg.mBattleTime;
        ret.isOpen = msg.isOpen;
        ret.mvpUserId = msg.mvpUserId;
        return ret;
    }
}
