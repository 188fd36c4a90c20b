package chatlistener;

import com.obratec.ting.android.host.dramero.model.session.IMChatSession;

import java.util.List;

/**
 * Session list changes that SingleChatManager hands to the listeners added through addListener.
 */
public interface ChatGroupInfoListener {

    void onSessionsUpdated(List<IMChatSession> sessions);

    void onSessionEvent(int event, long sessionId, int count);
}
