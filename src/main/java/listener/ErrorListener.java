package listener;

/**
 * Receives the message of an error, such as the IM database's SQL errors.
 */
public interface ErrorListener {
    void onError(String message);
}
