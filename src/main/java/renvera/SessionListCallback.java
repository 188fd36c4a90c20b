package renvera;

import com.obratec.ting.android.im.dramero.model.IMSession;

import java.util.List;

/**
 * Result of a session list query.
 */
public interface SessionListCallback {
    void onSessionsLoaded(List<IMSession> sessions);

    void onFail(int code, String msg);
}
