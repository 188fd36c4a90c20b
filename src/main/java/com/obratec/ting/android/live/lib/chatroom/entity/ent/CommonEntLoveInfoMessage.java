/*
 * Dating-mode state: a timestamp, the current step and the list of guests' selections.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CommonEntLoveInfoMessage {
    public long              mTimeStamp;
    public int               mCurrentStep;
    public List<CommonEntLoveSelect> mLoveSelectList;
}
