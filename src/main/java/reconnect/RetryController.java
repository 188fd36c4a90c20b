/*
 * Reports connection outcomes to drive the scheduling of retries.
 */
package reconnect;

public interface RetryController {
    void onConnectError();

    void onConnectSuccess();

    void reset();

    void restartBackoff();
}
