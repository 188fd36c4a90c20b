package renvera;

import com.obratec.ting.android.im.dramero.model.IMSession;

import java.util.List;

/**
 * Sessions whose content or unread count changed.
 */
public interface SessionListener {
    void onSessionsChanged(List<IMSession> changedSessions);
}
