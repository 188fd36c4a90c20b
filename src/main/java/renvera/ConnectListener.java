package renvera;

import im.state.ConnectionState;

/**
 * Connection events of the private chat service: every state change, and the error that ends the
 * login retries.
 */
public interface ConnectListener {
    void onConnectionStateChanged(ConnectionState state);

    void onConnectionError(int code, String msg);
}
