/*
 * Callback that a failure view invokes when the user taps its retry control.
 */
package app.live.retry;

public interface RetryListener {
    void onRetryClick2();
}
