/*
 * A ResultCallback with an optional elapsed-time hook whose default implementation does nothing.
 */
package live.chat.callback;

public interface TimedCallback<T> extends ResultCallback<T> {

    default void onElapsed(long elapsed) {
    }
}
