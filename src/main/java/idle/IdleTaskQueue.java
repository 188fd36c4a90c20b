package idle;

import android.os.Looper;
import android.os.MessageQueue;

/**
 * Runs work when the main thread's message queue goes idle.
 */
public class IdleTaskQueue {

    public static void addIdleHandler(MessageQueue.IdleHandler handler) {
        Looper.getMainLooper().getQueue().addIdleHandler(handler);
    }
}
