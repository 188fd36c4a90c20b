/*
 * Lifecycle contract for the IM manager: one-time init, login listening, login, reconnect,
 * disconnect.
 */
package im;

import android.content.Context;

public interface ImService {

    void init(Context application);

    void addLoginListener();

    void removeLoginListener();

    void login(long userId);

    void reconnectIfNeeded();

    void disconnect();
}
