package app.connectlog;

import app.log4.ImLogger;

/**
 * Event log of the chat-room links: each message sent, sent again after a failed reply, or
 * received is written to the IM log (logcat and the persisted IM file log).
 */
public class ConnectEventLog {

    private static final String TAG = "IM_ChatRoom_Event";

    public static void logSendMessage(String message) {
        ImLogger.log(TAG, "send: " + message);
    }

    /**
     * A request whose reply failed to arrive or to decode, logged with the request text and the
     * error.
     */
    public static void logSendMessageAgain(String message) {
        ImLogger.log(TAG, "send again: " + message);
    }

    public static void logReceiveMessage(String message) {
        ImLogger.log(TAG, "receive: " + message);
    }
}
