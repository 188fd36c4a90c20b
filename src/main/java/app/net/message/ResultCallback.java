/*
 * Single-method callback whose only input is a ConnectionState value.
 */
package app.net.message;

import im.state.ConnectionState;

public interface ResultCallback {

    void onResult(ConnectionState connectionState);

}
