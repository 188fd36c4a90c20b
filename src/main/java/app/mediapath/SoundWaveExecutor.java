/*
 * Runs posted tasks in order on one background HandlerThread. The thread is created on first use,
 * and null tasks are ignored.
 */
package app.mediapath;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

public class SoundWaveExecutor {

    public static Handler handler;

    /**
     * 使用Handler 将任务添加到后台线程,一般用于处理音浪相关的业务
     *
     */
    @NonNull
    private static Handler getHandler() {
        // Double-checked creation under a lock on Handler.class makes only one thread. The thread
        // must be started before getLooper can return its looper.
        if (handler == null) {
            synchronized (Handler.class) {
                if (handler == null) {
                    HandlerThread ht = new HandlerThread("live-sound-wave-bg-thread");
                    ht.start();
                    handler = new Handler(ht.getLooper());
                }
            }
        }
        return handler;
    }

    public static void postToBackground(@Nullable @WorkerThread Runnable runnable) {
        if (runnable == null) return;
        // Tasks run one at a time on that single thread in the order they were posted.
        getHandler().post(runnable);
    }
}
