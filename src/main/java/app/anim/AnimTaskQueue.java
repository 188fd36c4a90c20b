package app.anim;

import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.gift.download.model.AnimResDownLoadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The animation resource downloads in progress, keyed by download URL, so a resource already being
 * fetched is not queued a second time.
 */
public final class AnimTaskQueue {

    private static final Map<String, AnimResDownLoadTask> tasks = new ConcurrentHashMap<>();

    private AnimTaskQueue() {
    }

    public static boolean isTaskExisting(String downloadUrl) {
        return !TextUtils.isEmpty(downloadUrl) && tasks.containsKey(downloadUrl);
    }

    public static void add(AnimResDownLoadTask task) {
        if (task != null && !TextUtils.isEmpty(task.getDownloadUrl())) {
            tasks.put(task.getDownloadUrl(), task);
        }
    }

    public static void remove(AnimResDownLoadTask task) {
        if (task != null && !TextUtils.isEmpty(task.getDownloadUrl())) {
            tasks.remove(task.getDownloadUrl(), task);
        }
    }
}
