package app.state;

/**
 * Told the result of a view's state change once (e.g. a progress image finished its arc).
 */
public interface StateListener<T> {
    void onResult(T result);
}
