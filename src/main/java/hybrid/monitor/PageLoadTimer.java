/*
 * Keeps page-load start times per URL for a HybridView, and does nothing unless the static enabled
 * flag is set. onPageAborted records the current time for a URL. A later onPageStarted for that
 * URL removes the entry and passes the start time to reportLoadDuration. A resource response or
 * load error for the URL discards the entry instead, so each recorded start is consumed at most
 * once.
 */
package hybrid.monitor;

import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.obratec.ting.android.hybridview.HybridView;

import hybrid.page.HybridPageListener;

import java.util.HashMap;
import java.util.Map;

public class PageLoadTimer
        implements HybridPageListener {
    /**
     * A global switch shared by all instances; it is false by default, so no timings are kept
     * until it is turned on.
     */
    public static boolean enabled = false;
    /**
     * Maps a URL to its start time in ms from System.currentTimeMillis; recording the same URL
     * again overwrites the earlier time.
     */
    private Map<String, Long> loadStartTimes = new HashMap();

    @Override
    public void onPageStarted(HybridView hybridView, String url) {
        // Empty URLs and URLs without a recorded start are ignored.
        if (enabled && !TextUtils.isEmpty(url) && loadStartTimes
                .containsKey(url)) {
            Long loadStartTime = loadStartTimes.remove(url);
            if (loadStartTime != null) {
                reportLoadDuration(url, loadStartTime);
            }
        }
    }

    @Override
    public void onPageFinished(HybridView hybridView, String url) {
    }

    private void reportLoadDuration(String url, long startTime) {
    }

    private void onLoadBegin(String url) {
    }

    @Override
    public void onResourceResponse(HybridView hybridView, String str,
                                   WebResourceRequest webResourceRequest,
                                   WebResourceResponse webResourceResponse) {
        if (!enabled) {
            return;
        }
        loadStartTimes.remove(str);
    }

    @Override
    public void onReceivedError(HybridView hybridView, String str, int i,
                                String str2) {
        if (!enabled) {
            return;
        }
        loadStartTimes.remove(str);
    }

    @Override
    public void onPageAborted(HybridView hybridView, String str) {
        if (!enabled) {
            return;
        }
        loadStartTimes.put(str, Long.valueOf(System.currentTimeMillis()));
        onLoadBegin(str);
    }
}
