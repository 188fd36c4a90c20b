package live.message;

/**
 * A push-message channel of a live room: between onStart and onStop it receives the room's pushes,
 * converts them and hands each converted message to every registered MessageCallback.
 */
public interface EntMessageListenerRegistry {

    void onStart();

    void onStop();

    void addListener(MessageCallback callback);

    void removeListener(MessageCallback callback);

    /**
     * Receives one converted push message.
     */
    interface MessageCallback {
        void onMessage(Object message);
    }
}
