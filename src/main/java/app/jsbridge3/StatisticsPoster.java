/*
 * A singleton that buffers StatWraper events and uploads them in batches. A batch goes out as soon
 * as 10 events accumulate, or when the message-1 timer on a dedicated HandlerThread fires, every
 * 10 s in debug and 30 s otherwise. Each upload serializes the batch to JSON asynchronously and
 * posts it through the routed IXdcsPost service to the error-info URL. The timer reschedules
 * itself on every timed flush, so the cycle runs for the life of the process.
 */
package app.jsbridge3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.Nullable;

import app.config3.SchemeConfig;
import app.net.callback.ResultCallback;
import app.routing.ServiceRouter;
import app.util3.JsonParseTask;

import com.obratec.ting.android.host.util.constant.ServerUrlConfig;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;
import com.ximalya.ting.android.statisticsservice.bean.StatDataSuite;
import com.ximalya.ting.android.statisticsservice.bean.StatWraper;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics posting utility.
 * Batches events and uploads them via XDCS.
 */
public class StatisticsPoster {

    // Flush interval: 10s in debug, 30s in production
    private static final int flushIntervalMs = SchemeConfig.debugMode ? 10 * 1000 : 30 * 1000;
    /**
     * Guarded by the instance monitor, because addStat and flushPending are synchronized and
     * uploadBatch only runs inside them.
     */
    private List<StatWraper> pendingStats = new ArrayList<>();
    /**
     * Started in the constructor; its looper runs the periodic flush messages.
     */
    private HandlerThread workerThread = new HandlerThread("JsSdkPost");
    private Handler handler;

    /**
     * The holder idiom creates the instance when the holder class first loads, and the JVM's class
     * initialization makes that creation happen once.
     */
    public static StatisticsPoster getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Posts aggregated statistics to XDCS.
     * 用这个方法上报
     *
     * @param payload JSON数据包
     */
    private void postToXdcs(String payload) {
        // If the service is not registered the payload is dropped. Success and failure are only
        // logged, and nothing is retried.
        IXdcsPost xdcsPost =
                ServiceRouter.getInstance().getService(IXdcsPost.class);

        if (xdcsPost != null) {

            xdcsPost.postEventWithCallback(
                    ServerUrlConfig.getInstanse().getPostErrorInfo(), payload,
                    new ResultCallback<String>() {
                        @Override
                        public void onSuccess(@Nullable String result) {
                            Logger.i(
                                    "StatisticsPoster",
                                    "success: " + result
                            );
                        }

                        @Override
                        public void onError(int code, String msg) {
                            Logger.i(
                                    "StatisticsPoster",
                                    "error: " + msg
                            );
                        }
                    }
            );
        }
    }

    /**
     * Wraps the batch in a StatDataSuite and serializes it off the caller's path. A serialization
     * error is ignored, which loses that batch.
     */
    private void uploadBatch(List<StatWraper> stats, boolean resetTimer) {
        StatWraper[] array =
                stats.toArray(new StatWraper[stats.size()]);

        StatDataSuite suite =
                new StatDataSuite<>();
        suite.events = array;

        JsonParseTask<StatDataSuite> json =
                new JsonParseTask<>();

        json.toJsonAsync(suite,
                new JsonParseTask.ResultCallback<String>() {
                    @Override
                    public void onError(Exception e) {}

                    @Override
                    public void onSuccess(String payload) {
                        postToXdcs(payload);
                    }
                });

        // Restarting the timer measures the next timed flush from this upload. For example, a
        // size-triggered upload at 25 s in production moves the next timed flush from 30 s to 55
        // s.
        if (resetTimer) {
            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }

            handler.sendEmptyMessageDelayed(
                    1, flushIntervalMs);
        }
    }

    /**
     * Called from any thread. The tenth buffered event triggers an immediate upload and restarts
     * the timer.
     */
    public synchronized void addStat(StatWraper stat) {
        pendingStats.add(stat);

        // Flush when batch size reaches 10
        if (pendingStats.size() >= 10) {

            // The buffer is copied and then cleared, so events added later start a fresh batch
            // that is independent of the one being uploaded.
            ArrayList<StatWraper> snapshot =
                    new ArrayList<>(pendingStats);

            pendingStats.clear();

            uploadBatch(
                    new ArrayList<>(snapshot), true);
        }
    }

    public synchronized void flushPending(
            boolean shouldReschedule) {

        // With nothing buffered, the timer is still restarted whatever shouldReschedule says,
        // which keeps the periodic loop alive.
        if (pendingStats.size() > 0) {

            ArrayList<StatWraper> snapshot =
                    new ArrayList<>(pendingStats);

            pendingStats.clear();

            // With shouldReschedule false, any pending timer message is left as it is.
            uploadBatch(
                    new ArrayList<>(snapshot),
                    shouldReschedule);

        } else {

            if (handler.hasMessages(1)) {
                handler.removeMessages(1);
            }

            handler.sendEmptyMessageDelayed(
                    1, flushIntervalMs);
        }
    }

    private StatisticsPoster() {
        // The thread is started first so that getLooper has a running looper to return.
        workerThread.start();

        handler = new Handler(
                workerThread.getLooper()) {

            @Override
            public void handleMessage(
                    Message message) {

                // Runs on the worker thread. Passing true reschedules the next flush, which keeps
                // the cycle going.
                if (message.what == 1) {
                    flushPending(true);
                }
            }
        };

        // Schedules the first timed flush.
        handler.sendEmptyMessageDelayed(
                1, flushIntervalMs);
    }

    private static class InstanceHolder {

        private static StatisticsPoster instance =
                new StatisticsPoster();

        static StatisticsPoster get() {
            return instance;
        }
    }
}
