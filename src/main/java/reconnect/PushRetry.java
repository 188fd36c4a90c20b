/*
 * Retry controller whose timer calls the target's retryPush, clearing pending first.
 */
package reconnect;

public class PushRetry extends BackoffRetry<PushRetryTarget> {

    public PushRetry(PushRetryTarget target) {
        super(target);
    }

    @Override
    public void run() {
        pending = false;
        target.retryPush(this);
    }
}
