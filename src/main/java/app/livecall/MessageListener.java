package app.livecall;

/**
 * Listener for room messages, handed to the live room service through setMessageListener.
 */
public interface MessageListener {
}
