package message;

import message.queue.MessageQueue2;

/**
 * The app's one message center: a message queue that hands each message to the first listener
 * that can take it and keeps the rest until one can.
 */
public class MessageCenter extends MessageQueue2<Object> {

    public static final MessageCenter instance = new MessageCenter();

    private MessageCenter() {
    }

    /**
     * Starts the center empty: messages still queued from an earlier screen are dropped, so none
     * of them is delivered late to the screen that calls this.
     */
    public void init() {
        clear();
    }
}
