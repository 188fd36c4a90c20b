/*
 * Records play failures per URL with timestamps. When one URL, or all URLs together, fail too
 * often within a day, it sets a header on the DataSourceInterceptor and forgets the counted
 * failures. recordPlayError appends the time, prunes old entries from every URL, then checks the
 * single-URL limit before the total limit. Both limits are static, so each new collector built
 * with an interceptor overwrites them for all collectors.
 */
package app.media.util;

import android.text.TextUtils;

import com.obratec.ting.android.exoplayer.datasource.DataSourceInterceptor;
import com.obratec.ting.android.xmutil.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayErrorCollector {
    private final DataSourceInterceptor interceptor;
    /**
     * Kept equal to the sum of all list sizes: each add, prune and removal adjusts it.
     */
    private int totalFailCount = 0;
    private Map<String, List<Long>> failTimesByUrl = new androidx.collection.ArrayMap<>();
    private static int maxTotalFailedCount = 10;
    private static int maxSingleUrlFailedCount = 4;

    public PlayErrorCollector(DataSourceInterceptor interceptor) {
        this.interceptor = interceptor;

        if (interceptor != null) {
            maxTotalFailedCount = interceptor.getIntConfig("exo_max_total_play_failed_count", maxTotalFailedCount);
            maxSingleUrlFailedCount = interceptor.getIntConfig("exo_max_single_url_failed_count", maxSingleUrlFailedCount);
        }
    }

    private void onErrorExceedMaxFailedSize() {
        if (interceptor == null) {
            return;
        }

        interceptor.setHeader(
                "play_error_times_1",
                "error"
        );
        Logger.d("zimotag", "MediaPlayErrorCollector onErrorExceedMaxFailedSize: " );
    }

    private void onSingleUrlExceedMaxFailedSize(String url) {
        if (interceptor == null) {
            return;
        }

        interceptor.setHeader(
                "play_error_times_single",
                url
        );
        Logger.d("zimotag", "MediaPlayErrorCollector onSingleUrlExceedMaxFailedSize: " );
    }

    /**
     * Old entries are pruned only in recordPlayError, so this count can include failures more than
     * a day old.
     */
    public int getFailCount(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }

        List<Long> failTimes = failTimesByUrl.get(url);
        if (failTimes == null) {
            return 0;
        }

        return failTimes.size();
    }

    public int getMaxSingleUrlFailedCount() {
        return maxSingleUrlFailedCount;
    }

    public void recordPlayError(String url) {
        Logger.d("zimotag", "MediaPlayErrorCollector onPlayError: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        long now = System.currentTimeMillis();
        List<Long> times = failTimesByUrl.get(url);
        if (times == null) {
            times = new ArrayList<>();
            failTimesByUrl.put(url, times);
        }
        times.add(now);
        totalFailCount++;
        Logger.d("zimotag", "MediaPlayErrorCollector onPlayError mTotalFailSize: " + totalFailCount);

        // Each list is in ascending time order, so pruning stops at the first entry within a day;
        // because of Math.abs, an entry more than a day ahead of now is also dropped.
        for (List<Long> value : failTimesByUrl.values()) {
            if (value == null) {
                continue;
            }

            while (value != null && value.size() > 0) {
                long time = value.get(0);
                if (Math.abs(time - now) <= 86400000L) { // 在一天内的数据，不删除
                    // 在一天以前的时间记录，全部删除
                    break;
                }

                value.remove(0);
                totalFailCount--;
            }
        }

        List<Long> times2 = failTimesByUrl.get(url);
        // With the default limit 4, the fourth failure of one URL within a day sets the header
        // with that URL, drops the URL and takes 4 off the total; times2 still holds the list, so
        // its size is still readable after removal.
        if (times2 != null && times2.size() >= maxSingleUrlFailedCount) {
            onSingleUrlExceedMaxFailedSize(url);
            failTimesByUrl.remove(url);
            totalFailCount -= times2.size();
            Logger.d("zimotag", "MediaPlayErrorCollector onPlayError exceed sMaxSingleUrlFailedCount " + maxSingleUrlFailedCount + ", remove");
        }

        // Runs after the single-URL step: with the total at 9 and URL A at 3, A's fourth failure
        // makes the total 10, then 6 once A is dropped, so no total report fires.
        if (totalFailCount >= maxTotalFailedCount) {
            onErrorExceedMaxFailedSize();
            failTimesByUrl.clear();
            totalFailCount = 0;
            Logger.d("zimotag", "MediaPlayErrorCollector onPlayError exceed max failed count, mTotal");
        }
    }
}
