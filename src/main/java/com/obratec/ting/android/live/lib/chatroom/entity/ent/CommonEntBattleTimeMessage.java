/*
 * Timing of a PK round as three longs: start time, total time and a timestamp. toString prints all
 * three, and @Keep keeps the class through code shrinking.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import androidx.annotation.Keep;

/**
 *   PK 的时间信息
 */
@Keep
public class CommonEntBattleTimeMessage {
    public long mStartTime;
    public long mTotalTime;
    public long mTimestamp;

    @Override
    public String toString() {
        return "CommonEntBattleTimeMessage{" +
                "mStartTime=" + mStartTime +
                ", mTotalTime=" + mTotalTime +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
