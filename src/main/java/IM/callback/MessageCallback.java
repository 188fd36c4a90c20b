/*
 * Delivers a Wire protobuf Message on success, or an error code and reason on failure.
 */
package im.callback;

import com.squareup.wire.Message;

public interface MessageCallback {

    void onMessage(Message message);

    void onFail(int code, String reason);

}
