/*
 * Retry controller whose timer calls the target's retryConnect instead of onRetry.
 */
package reconnect;

public class ConnectRetry extends BackoffRetry<ConnectRetryTarget> {

    public ConnectRetry(ConnectRetryTarget target) {
        super(target);
    }

    @Override
    public void run() {
        pending = false;
        target.retryConnect(this);
    }

}
