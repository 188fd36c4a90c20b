package com.obratec.ting.android.live.common.lib.chat;

import androidx.annotation.Keep;

import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

@Keep
public class SpecialLiveChatSessionInfo extends IMChatSession {

    /**
     * Candidate values for mSpecialSessionType.
     */
    public static final int SESSION_NOCARE_HELLO = 1;
    public static final int SESSION_SYSTEM_NOTIFY = 2;


    public int mSpecialSessionType;
    public int mUnreadSessionNum;
    public int mCollectSessionNum;
}
