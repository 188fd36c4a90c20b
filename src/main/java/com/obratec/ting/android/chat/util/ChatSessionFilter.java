package com.obratec.ting.android.chat.util;

import com.obratec.ting.android.chat.adapter.session.InviteSession;
import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

import app.chat.util.SessionFilter;

/**
 * How the session pages sort sessions: the folded stranger row, official accounts and system
 * sessions, sessions the user has replied in.
 */
public class ChatSessionFilter {

    /**
     * The synthetic row that folds the stranger sessions (InviteSession of invite type 1, id -1000).
     */
    public static boolean isStrangerEntry(IMChatSession session) {
        return session instanceof InviteSession && ((InviteSession) session).inviteType == 1;
    }

    /**
     * A session whose settings mark it as an official account.
     */
    public static boolean isOfficialAccount(IMChatSession session) {
        return session != null && session.isOfficialSession() > 0;
    }

    /**
     * A uid of the fixed system sessions or of the notice accounts.
     */
    public static boolean isOfficialUid(long uid) {
        return SessionFilter.isSystemSessionId(uid) || SessionFilter.isSpecialSession(uid);
    }

    /**
     * The creation-center notice account (session 999910), whose messages the creation notice card
     * loads and shows.
     */
    public static boolean isNoticeSender(long uid) {
        return uid == 999910L;
    }

    /**
     * A single chat the user has replied in (isReplied 2), which counts as a friend's session.
     */
    public static boolean isFriendSession(IMChatSession session) {
        return session != null && session.isSessionReplied() == 2;
    }

    /**
     * A system private session (a notice account's single chat).
     */
    public static boolean isSystemSession(IMChatSession session) {
        return session != null && SessionFilter.isSpecialPrivateSession(session);
    }
}
