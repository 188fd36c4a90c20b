/*
 * Retries are keyed by tag, and tasks are told once their retries run out.
 */
package app.retry;

public interface EntRetry {

    void schedule(String tag, RetryTask task);

    void cancel(String tag);

    void retry(String tag);

    interface RetryTask extends Runnable {

        void onMaxRetriesExceeded();
    }

}
