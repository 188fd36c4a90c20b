/*
 * Target that retries the push connection when PushRetry fires.
 */
package reconnect;

public interface PushRetryTarget extends RetryTarget{
    void retryPush(RetryController controller);
}
