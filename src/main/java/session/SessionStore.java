package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the visitor session id that the push server hands out in its NonLoginRsp, so the next
 * visitor join sends it again. Null until the server has given one.
 */
public class SessionStore {
    private static final String PREFERENCE_NAME = "im_visitor_session";
    private static final String KEY_SESSION_ID = "session_id";

    public static Long getSessionId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        if (!sp.contains(KEY_SESSION_ID)) {
            return null;
        }
        return sp.getLong(KEY_SESSION_ID, 0L);
    }

    public static void saveSessionId(Context context, Long sessionId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        if (sessionId == null) {
            editor.remove(KEY_SESSION_ID);
        } else {
            editor.putLong(KEY_SESSION_ID, sessionId);
        }
        editor.apply();
    }
}
