/*
 * Callback with two entry points: an event id with text, or a Wire message.
 */
package app.net.message;

import com.squareup.wire.Message;

public interface MessageListener {

    void onEvent(int eventID, String message);

    void onMessage(Message message);
}
