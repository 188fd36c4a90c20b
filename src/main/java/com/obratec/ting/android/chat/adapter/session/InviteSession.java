package com.obratec.ting.android.chat.adapter.session;

import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

/**
 * A synthetic session row that stands for a group of sessions, such as the stranger entry of the
 * private session list (id -1000, inviteType 1): it carries how many sessions it folds and how
 * many of them have unread messages; the unread count and update time are set on the session
 * itself.
 */
public class InviteSession extends IMChatSession {
    /** Which group the row stands for; 1 = strangers. */
    public int inviteType;
    /** Number of sessions folded into this row. */
    public int sessionCount;
    /** Number of folded sessions that have unread messages. */
    public int unreadSessionCount;
}
