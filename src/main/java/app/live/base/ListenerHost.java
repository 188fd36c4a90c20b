package app.live.base;

/**
 * A room message channel that runs with the room (PlayerCallback) and tells registered listeners
 * about the room's online users.
 */
public interface ListenerHost extends PlayerCallback {

    void addOnlineUserListener(OnlineUserListener listener);

    void removeOnlineUserListener(OnlineUserListener listener);
}
