/*
 * Helpers for clipping a Canvas to a Path or away from it, for building log tags, and for running
 * a task on a View once it has been laid out.
 */
package graphics.clip;

import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class ClipPathHelper {

    public static boolean debugEnabled = false;

    private static final String TAG = buildTag(ClipPathHelper.class);

    public static void clipOut(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }

    /**
     * type 0 保留路径内区域，1 裁掉路径内区域
     */
    public static void clipPath(Canvas canvas, Path path, int type) {
        if (type == 0) {
            canvas.clipPath(path);
        } else if (type == 1) {
            ClipPathHelper.clipOut(canvas, path);
        } else {
            // A type other than 0 or 1 only logs an error, and the canvas clip stays as it was.
            Log.e(TAG, "clipPath: unsupported clip type : " + type);
        }
    }

    public static String buildTag(Class cls) {
        return "ClipPath." + cls.getSimpleName();
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static boolean isViewReady(View view) {
        // A width above zero counts as laid out. Off the main thread this is always false, so
        // runWhenReady posts the task to the view instead of running it there.
        return isMainThread() && (view.getWidth() > 0);
    }

    /**
     * 在view布局完成后执行操作
     */
    public static void runWhenReady(View view, Runnable task) {
        if (isViewReady(view)) {
            task.run();
        } else {
            view.post(task);
        }
    }
}
