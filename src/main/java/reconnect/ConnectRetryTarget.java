/*
 * Target that reconnects when a ConnectRetry timer fires.
 */
package reconnect;

public interface ConnectRetryTarget extends RetryTarget {
    void retryConnect(RetryController controller);
}
