/*
 * Receives a pushed Wire protobuf Message together with its message name string.
 */
package im.callback;

import com.squareup.wire.Message;

public interface PushMessageListener {
    void onGetPushChatMsg(Message message, String messageName);
}
