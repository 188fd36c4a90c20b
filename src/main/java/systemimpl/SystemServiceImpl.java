/*
 * Wraps each SystemService call in an AsyncDbTask whose doInBackground does the ImMessageDao work
 * and whose onResult or onError forwards to the caller's callback. Any of those hooks does nothing
 * when the callback is null. Both list queries share SessionQuery, which supplies the result and
 * error hooks, so each query only adds its background step. A thrown exception is reported with
 * code -1 and the exception message.
 */
package systemimpl;

import android.content.Context;

import com.obratec.ting.android.im.dramero.model.IMSession;

import java.util.ArrayList;
import java.util.List;

import app.callback6.ResponseCallback;
import app.imdb.AsyncDbTask;
import app.imdb.ImMessageDao;
import renvera.SessionListCallback;
import renvera.SimpleResultCallback;
import system.SystemService;

/**
 * Runs the session operations on the IM database thread and answers on the main thread. Session
 * lists hold single chat sessions (type 1), newest first.
 */
public class SystemServiceImpl implements SystemService {
    /**
     * Every dao call uses this context, including calls made on the database thread.
     */
    private final Context context;

    public SystemServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * Deletes the session with its messages from the local store.
     */
    @Override
    public void queryTopic(final long sessionId, final int sessionType, final SimpleResultCallback callback) {
        new AsyncDbTask<Integer>() {
            @Override
            protected Integer doInBackground() {
                return ImMessageDao.deleteSession(context, sessionId, sessionType);
            }

            @Override
            protected void onResult(Integer result) {
                if (callback == null) {
                    return;
                }
                // A null or negative result from deleteSession counts as failure, while zero
                // deleted rows still reports success.
                if (result != null && result >= 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(-1, "");
                }
            }

            @Override
            protected void onError(Exception e) {
                if (callback != null) {
                    // The message comes from the exception and can be null.
                    callback.onError(-1, e.getMessage());
                }
            }
        }.execute();
    }

    /**
     * Marks every message of the session read in the local store.
     */
    @Override
    public void markConversationRead(final long sessionId, final int sessionType, long messageId, final ResponseCallback<Boolean> callback) {
        new AsyncDbTask<Boolean>() {
            @Override
            protected Boolean doInBackground() {
                ImMessageDao.markSessionMessagesRead(context, sessionId, sessionType);
                // The result is TRUE whenever the dao call returns without throwing, and a throw
                // goes to onError instead.
                return Boolean.TRUE;
            }

            @Override
            protected void onResult(Boolean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            protected void onError(Exception e) {
                if (callback != null) {
                    callback.onFail(-1, e.getMessage());
                }
            }
        }.execute();
    }

    @Override
    public void queryConversation(final int offset, final int limit, final SessionListCallback callback) {
        new SessionQuery(callback) {
            @Override
            protected List<IMSession> doInBackground() {
                // Offset and limit go to the dao unchanged; for example, offset 20 with limit 20
                // asks for the third page of twenty.
                return ImMessageDao.querySessionList(context, 1, offset, limit);
            }
        }.execute();
    }

    @Override
    public void queryMessageSet(final long sessionId, final int sessionType, final SessionListCallback callback) {
        new SessionQuery(callback) {
            @Override
            protected List<IMSession> doInBackground() {
                // The result holds at most one session, and a missing session gives an empty list
                // rather than null.
                List<IMSession> sessions = new ArrayList<>(1);
                IMSession session = ImMessageDao.querySession(context, sessionId, sessionType);
                if (session != null) {
                    sessions.add(session);
                }
                return sessions;
            }
        }.execute();
    }

    /**
     * SessionQuery is static, so it holds no reference to the service; the anonymous subclasses
     * created in the service methods still capture it for context.
     */
    private abstract static class SessionQuery extends AsyncDbTask<List<IMSession>> {
        private final SessionListCallback callback;

        SessionQuery(SessionListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onResult(List<IMSession> sessions) {
            if (callback != null) {
                callback.onSessionsLoaded(sessions);
            }
        }

        @Override
        protected void onError(Exception e) {
            if (callback != null) {
                callback.onFail(-1, e.getMessage());
            }
        }
    }
}
