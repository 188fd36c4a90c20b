package async;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The APM worker thread: posted tasks run one after another, off the main thread.
 */
public final class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();

    private final Handler handler;

    private TaskRunner() {
        HandlerThread thread = new HandlerThread("APM-TaskRunner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        if (task != null) {
            handler.post(task);
        }
    }
}
