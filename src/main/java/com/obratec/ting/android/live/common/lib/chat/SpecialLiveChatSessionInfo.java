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

    /**
     * The row that folds the sessions of users not followed (SESSION_NOCARE_HELLO).
     */
    public static boolean isUnfollowedEntry(IMChatSession session) {
        return session instanceof SpecialLiveChatSessionInfo
                && ((SpecialLiveChatSessionInfo) session).mSpecialSessionType == SESSION_NOCARE_HELLO;
    }

    /**
     * The row that folds the system notice sessions into one message box (SESSION_SYSTEM_NOTIFY).
     */
    public static boolean isMessageBoxEntry(IMChatSession session) {
        return session instanceof SpecialLiveChatSessionInfo
                && ((SpecialLiveChatSessionInfo) session).mSpecialSessionType == SESSION_SYSTEM_NOTIFY;
    }
}
