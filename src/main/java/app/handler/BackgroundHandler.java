package app.handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread on which reports are sent in the order they were handed in.
 */
public class BackgroundHandler {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "background-handler");
        thread.setDaemon(true);
        return thread;
    });
}
