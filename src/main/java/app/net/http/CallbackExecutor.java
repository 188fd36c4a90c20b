package app.net.http;

/**
 * Runs the response handler callbacks of a request on the executor's thread.
 */
public interface CallbackExecutor {

    void post(CallbackTask task);
}
