/*
 * Runs callback tasks on the main thread: at once when already there, otherwise through a
 * main-looper Handler. getInstance and getDefault return the same instance.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared {@link CallbackExecutor} that delivers handler callbacks on the main thread.
 */
public class CallbackExecutor2 implements CallbackExecutor {

    private static final CallbackExecutor2 INSTANCE = new CallbackExecutor2();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CallbackExecutor2 getInstance() {
        return INSTANCE;
    }

    public static CallbackExecutor2 getDefault() {
        return INSTANCE;
    }

    @Override
    public void post(CallbackTask task) {
        // Running inline keeps main-thread callers' order; posted tasks run later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
