package app.util3;

import androidx.annotation.NonNull;

import com.obratec.ting.android.xmutil.thread.CommonThreadPool;

/**
 * Runs work off the main thread on the shared common thread pool.
 */
public class BackgroundExecutor {
    public static final String TAG = "BackgroundExecutor";

    public static void execute(@NonNull Runnable task) {
        CommonThreadPool.runTask(task);
    }
}
