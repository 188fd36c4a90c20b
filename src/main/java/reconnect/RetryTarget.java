/*
 * Receives the retry callback with the controller that fired it.
 */
package reconnect;

public interface RetryTarget {
    void onRetry(RetryController controller);
}
