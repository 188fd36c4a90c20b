package state;

/**
 * Listener told of each new state value (a stream state, a countdown tick...). Implementers that
 * only hold state may leave onStateChanged as it is.
 */
public interface StateListener<T> {
    default void onStateChanged(T state) {
    }
}
