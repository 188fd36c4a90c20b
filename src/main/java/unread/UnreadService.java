/*
 * Bridges message-hub acks to session listeners. The constructor registers the service with the
 * hub. Each onAck then re-reads the named sessions through ImMessageDao inside an AsyncDbTask and
 * passes the sessions it finds to every listener, in list order.
 */
package unread;

import android.content.Context;

import com.obratec.ting.android.im.dramero.model.IMSession;

import java.util.ArrayList;
import java.util.List;

import app.imdb.AsyncDbTask;
import app.imdb.ImMessageDao;
import app.message3.MessageHub;
import renvera.SessionListener;

/**
 * Keeps session listeners current: each ack the message hub announces (sessions whose messages
 * or read state changed) is answered by reading those sessions again from the local store and
 * handing them to the listeners on the main thread.
 */
public class UnreadService implements MessageHub.AckListener {
    private final Context context;
    private final List<SessionListener> listeners;

    public UnreadService(Context context, MessageHub hub, List<SessionListener> listeners) {
        this.context = context;
        // The listener list is held, not copied, so listeners added to it later also receive acks.
        this.listeners = listeners;
        hub.addAckListener(this);
    }

    @Override
    public void onAck(final int sessionType, final List<Long> sessionIds) {
        // With no listener or no session id there is nothing to do, so no database task is
        // started.
        if (listeners == null || listeners.isEmpty() || sessionIds == null || sessionIds.isEmpty()) {
            return;
        }
        new AsyncDbTask<List<IMSession>>() {
            @Override
            protected List<IMSession> doInBackground() {
                List<IMSession> sessions = new ArrayList<>(sessionIds.size());
                for (Long sessionId : sessionIds) {
                    // Null ids in the ack are skipped instead of being queried.
                    if (sessionId == null) {
                        continue;
                    }
                    // Ids the store no longer knows give a null session and are dropped, so three
                    // ids with one deleted session yield two sessions.
                    IMSession session = ImMessageDao.querySession(context, sessionId, sessionType);
                    if (session != null) {
                        sessions.add(session);
                    }
                }
                return sessions;
            }

            @Override
            protected void onResult(List<IMSession> sessions) {
                // An ack whose sessions were all missing reaches no listener.
                if (sessions == null || sessions.isEmpty()) {
                    return;
                }
                for (SessionListener listener : listeners) {
                    listener.onSessionsChanged(sessions);
                }
            }
        }.execute();
    }
}
