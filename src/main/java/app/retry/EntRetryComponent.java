/*
 * Keeps one retry task per tag and reruns it on the main handler with exponential backoff.
 * schedule registers a task and resets its count and limit. Each retry call posts the task once
 * and raises the count, until the count passes the limit and the task is told instead. cancel
 * drops pending posts and zeroes the count, and destroying the view cancels and forgets every tag.
 */
package app.retry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.async.TaskScheduler;
import app.stats2.ToastUtil;
import com.obratec.ting.android.live.common.lib.utils.IdUtils;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.xmutil.Logger;

import live.hall.pgc.BaseLiveComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EntRetryComponent extends BaseLiveComponent implements EntRetry {

    private final Map<String, RetryTask> retryTasks = new HashMap<>();
    private final Map<String, Integer> retryCounts = new HashMap<>();
    private final Map<String, Integer> maxRetryCounts = new HashMap<>();

    private void initMaxRetries(@NonNull String tag) {
        maxRetryCounts.put(tag, 5);
    }

    private void resetRetryCount(@NonNull String tag) {
        retryCounts.put(tag, 0);
    }

    public void cancelAll() {
        Set<String> keys = retryTasks.keySet();
        if (keys == null || keys.size() <= 0) {
            return;
        }
        for (String key : keys) {
            cancel(key);
        }
    }

    @Override
    public void schedule(String tag, RetryTask task) {
        if (TextUtils.isEmpty(tag)) {
            LiveCommonUtils2.handleException(new IllegalArgumentException("Tag must not be null!"));
            return;
        }
        retryTasks.put(tag, task);
        resetRetryCount(tag);
        initMaxRetries(tag);
    }

    @Override
    public void cancel(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        RetryTask retryTask = retryTasks.get(tag);
        if (retryTask != null) {
            // This removes only the pending posts. The task stays registered, so a later retry
            // starts again from a one-second delay.
            TaskScheduler.mainHandler().removeCallbacks(retryTask);
            resetRetryCount(tag);
            Logger.d("EntRetryComponent", "取消重试，清零计数: " + tag);
        }
    }

    @Override
    public void retry(String tag) {
        if (retryTasks == null || TextUtils.isEmpty(tag)) {
            return;
        }
        RetryTask retryTask = retryTasks.get(tag);
        if (retryTask == null) {
            ToastUtil.showToast("找不到对应的 action: " + tag);
            return;
        }
        int count = IdUtils.toIntOrZero(retryCounts.get(tag));
        int maxRetryCount = IdUtils.toIntOrZero(maxRetryCounts.get(tag));
        // The test is strictly greater, so with limit 5 the counts 0 to 5 are posted, six attempts
        // in all, and the seventh call runs onMaxRetriesExceeded.
        if (count > maxRetryCount) {
            Logger.d("EntRetryComponent", tag + " 超过最大重试次数, " + count + "/" + maxRetryCount);
            retryTask.onMaxRetriesExceeded();
            return;
        }
        // exponential backoff: 2^count seconds
        long nextTime = (long) (Math.pow(2, count) * 1000);
        Logger.d("EntRetryComponent", "重试 " + tag + ", " + count + "/" + maxRetryCount);
        TaskScheduler.mainHandler().postDelayed(retryTask, nextTime);
        // The count rises only after posting, so the delays go 1s, 2s, 4s and so on up to 32s.
        retryCounts.put(tag, ++count);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel runs before the maps are cleared, because cancel looks up each task to remove its
        // posts.
        cancelAll();
        retryTasks.clear();
        retryCounts.clear();
        maxRetryCounts.clear();
    }
}
