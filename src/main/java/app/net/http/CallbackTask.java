package app.net.http;

/**
 * One handler callback of a request, handed to the request's {@link CallbackExecutor}.
 */
public class CallbackTask implements Runnable {

    final HttpRequest request;
    private final Runnable callback;

    public CallbackTask(HttpRequest request, Runnable callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
