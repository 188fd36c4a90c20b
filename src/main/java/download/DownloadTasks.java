package download;

import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.manager.anim.download.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The animation downloads now running, kept so that a url already being fetched is not fetched a
 * second time. Callers add a task before starting it and remove it when it ends, on error and on
 * success alike.
 */
public class DownloadTasks {
    private static final List<BaseDownloadTask> runningTasks = new ArrayList<>();

    public static synchronized boolean isDownloading(String url) {
        for (BaseDownloadTask task : runningTasks) {
            if (TextUtils.equals(task.getDownloadUrl(), url)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void add(BaseDownloadTask task) {
        if (task != null && !runningTasks.contains(task)) {
            runningTasks.add(task);
        }
    }

    public static synchronized void remove(BaseDownloadTask task) {
        runningTasks.remove(task);
    }
}
