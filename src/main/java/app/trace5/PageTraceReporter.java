/*
 * Turns queued PageTraceEntity records into page-load trace JSON and submits each one to a
 * background executor for sending. flushPages works from the tail of pendingPages, bounded by the
 * size seen on entry, and stops at the first page whose load has not finished. Pages with missing
 * or out-of-order timestamps end the flush, while pages whose load time is out of range are
 * skipped. reportedPages remembers names already reported, so later traces of the same page are
 * marked as repeat loads.
 */
package app.trace5;

import android.util.Log;

import com.bytedance.apm.insight.ApmInsightInitConfig;

import app.apm.ApmConfig;
import app.apm.ApmInsightManager;
import app.apm.EventLogger;

import app.handler.BackgroundHandler;
import app.push5.SendAndLogTask;
import app.apmutil.StringArrayJoiner;

import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageTraceReporter {
    /**
     * Page names from earlier traces; membership decides whether launch_mode is 1 or 2.
     */
    public static final HashSet<String> reportedPages = new HashSet<>(32);
    public static final ConcurrentLinkedDeque<PageTraceEntity> pendingPages = new ConcurrentLinkedDeque<>();

    /**
     * Upper limit on the time from create start to the trace end, in the timestamps' own units;
     * negative or longer durations are skipped.
     */
    public static long maxLoadDuration = 10_000;

    public static void flushPages() {
        try {
            // The size snapshot bounds the loop, so pages queued during the flush wait for a later
            // call.
            int pageCount = pendingPages.size();
            for (int i = 0; i < pageCount; i++) {

                // headPage 可能为空
                PageTraceEntity headPage = pendingPages.peekLast();
                // Peeking before polling leaves an unfinished page in the deque, so a later flush
                // can retry it.
                if(headPage == null){
                    return;
                }
                // A page counts as loaded once either focus or view-show time is set; otherwise
                // the whole flush stops and the pages behind it wait too.
                if(headPage.onWindowFocusTs == 0 && headPage.onViewShowTs == 0){
                    // headPage 不为空，但 pageLoad 没完成
                    return;
                }

                // From here on the page is out of the deque and is dropped whatever the checks
                // decide.
                PageTraceEntity page = pendingPages.pollLast();

                // 校验页面时间戳
                if (page.onCreateStartTs <= 0 ||
                        page.onCreateEndTs <= 0 ||
                        page.onResumeStartTs <= 0 ||
                        page.onResumeEndTs <= 0) {

                    // A missing create or resume timestamp drops the page and ends the flush,
                    // logging an event only in debug mode.
                    if (ApmConfig.isDebug()) {
                        EventLogger.Holder.INSTANCE.log("apm_autopage");
                        return;
                    } else {
                        return;
                    }
                }
                // Timestamps must follow lifecycle order, and focus may be 0 when only view-show
                // was recorded. Example: create 100 to 120 and resume 130 to 150 pass with focus
                // 0, but focus 140 fails because it comes before the resume end of 150.
                if (!(page.onCreateStartTs <= page.onCreateEndTs &&
                        page.onCreateEndTs <= page.onResumeStartTs &&
                        page.onResumeStartTs <= page.onResumeEndTs &&
                        (page.onResumeEndTs <= page.onWindowFocusTs || page.onWindowFocusTs == 0))) {

                    if (ApmConfig.isDebug()) {
                        Log.d("ApmInsight", StringArrayJoiner.join(new String[]{"page data is not valid:" + page.toString()}));
                        return;
                    } else {
                        return;
                    }
                }

                // 构造 span 列表
                JSONObject onCreateJSONObject = new JSONObject();
                // Each span holds a name, a start and an end; the focus span has only a start.
                onCreateJSONObject.put("name", "onCreate");
                onCreateJSONObject.put("start", page.onCreateStartTs);
                onCreateJSONObject.put("end", page.onCreateEndTs);

                JSONObject onResumeJSONObject = new JSONObject();
                onResumeJSONObject.put("name", "onResume");
                onResumeJSONObject.put("start", page.onResumeStartTs);
                onResumeJSONObject.put("end", page.onResumeEndTs);

                JSONObject onWindowFocusJSONObject = new JSONObject();
                onWindowFocusJSONObject.put("name", "onWindowFocusChanged");
                onWindowFocusJSONObject.put("start", page.onWindowFocusTs);

                JSONArray spans = new JSONArray();
                spans.put(onCreateJSONObject);
                spans.put(onResumeJSONObject);
                spans.put(onWindowFocusJSONObject);

                // The view-show span is added only when that timestamp was recorded.
                if (page.onViewShowTs > 0) {
                    JSONObject viewshowObj = new JSONObject();
                    viewshowObj.put("name", "viewShow");
                    viewshowObj.put("start", page.onViewShowTs);
                    spans.put(viewshowObj);
                }

                // 构造一条 trace
                JSONObject traceJSONObject = new JSONObject();
                traceJSONObject.put("name", "page_load_stats");
                traceJSONObject.put("page_type", "activity");
                traceJSONObject.put("start", page.onCreateStartTs);
                // The trace ends at view-show when present, else at window focus. Example: create
                // start 1000 and view-show 4000 give 3000 and the page is kept, while view-show
                // 12000 exceeds the default 10000, and continue moves on to the next page.
                if (page.onViewShowTs > 0) {
                    traceJSONObject.put("end", page.onViewShowTs);
                    long duration = page.onViewShowTs - page.onCreateStartTs;
                    if (duration < 0 || duration > maxLoadDuration) {
                        // 错误数据
                        continue;
                    }
                } else {
                    traceJSONObject.put("end", page.onWindowFocusTs);
                    long duration = page.onWindowFocusTs - page.onCreateStartTs;
                    if (duration < 0 || duration > maxLoadDuration) {
                        // 错误数据
                        continue;
                    }
                }
                traceJSONObject.put("spans", spans);
                // 1 表示首次加载该页面，2 表示再次加载
                int traceState = 1;
                // The name is recorded before the enable check below, so it counts as reported
                // even when the send is suppressed.
                if (reportedPages.contains(page.pageName)) {
                    traceState = 2;
                }
                reportedPages.add(page.pageName);
                traceJSONObject.put("launch_mode", traceState);
                traceJSONObject.put("collect_from", 1);
                traceJSONObject.put("page_name", page.pageName);

                JSONObject traceData = new JSONObject();
                traceData.put("trace", traceJSONObject);

                if (ApmConfig.isDebug()) {
                    Log.d("ApmInsight", StringArrayJoiner.join(new String[]{"Receive:PageData"}));
                }

                // With no init config, page monitoring counts as enabled; when it is disabled the
                // flush ends and the polled page is not sent.
                ApmInsightInitConfig initConfig = ApmInsightManager.getInstance().initConfig;
                boolean pageEnabled = true;
                if (initConfig != null) {
                    pageEnabled = initConfig.enablePageMonitor();
                }
                if (!pageEnabled){
                    return;
                }

                BackgroundHandler.executor.submit(new SendAndLogTask("page_load_trace", null, null, traceData));
            }
        } catch (Exception e) {
            // Any exception ends the flush, and the stack trace is printed only in debug mode.
            if (ApmConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}
