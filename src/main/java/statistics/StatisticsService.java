/*
 * Every public entry point ends in report: reportEvent, onEvent and postStat forward to it,
 * postStat under the fixed event name "jssdk". report builds the record on the caller's thread and
 * queues only its text on the single-thread executor. post then runs there, so records are
 * uploaded one at a time in the order they were reported. A failed upload is logged and the record
 * is dropped; nothing is retried or kept.
 */
package statistics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The hybrid bundle's statistics: each event goes, as one JSON record
 * {"type":event,"time":millis,"props":{...}}, by POST to the upload address given at creation
 * (the XDCS realtime address), on one background thread.
 */
public class StatisticsService {
    private static final String TAG = "StatisticsService";

    private final String uploadUrl;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    public StatisticsService(Context context, String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * A null params map is sent as an empty props object. If the record cannot be built, the
     * failure is logged and nothing is queued.
     */
    public void report(String event, Map<String, Object> params) {
        final JSONObject record = new JSONObject();
        try {
            record.put("type", event);
            record.put("time", System.currentTimeMillis());
            record.put("props", params == null ? new JSONObject() : new JSONObject(params));
        } catch (Exception e) {
            Log.w(TAG, "cannot build the record of " + event, e);
            return;
        }
        // The record is not changed after this point, so turning it into text on the worker thread
        // sends the same content that was built here.
        sender.execute(new Runnable() {
            @Override
            public void run() {
                post(record.toString());
            }
        });
    }

    public void reportEvent(String event, Map<String, Object> params) {
        report(event, params);
    }

    public void onEvent(String event, Map<String, Object> params) {
        report(event, params);
    }

    /** A JS SDK call's record (JsSdkStatReporter). */
    public void postStat(Map<String, Object> stats) {
        report("jssdk", stats);
    }

    private void post(String body) {
        HttpURLConnection conn = null;
        try {
            // Each record opens its own connection, which the finally block always disconnects.
            conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connect and read each wait up to 15 s, so a stalled upload holds the only worker
            // thread and delays every record queued after it.
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any answer other than 200 is only logged; the response body is never read.
            if (code != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "upload answered " + code);
            }
        } catch (Exception e) {
            Log.w(TAG, "upload failed", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
