/*
 * Carries one finished network request's timing, URL, method, header text, status code and extras.
 * run builds a NetworkLog from them and dispatches it to the monitor's event dispatcher. It then
 * writes the log's JSON, with extras applied, to the TaltaLor logger. The fields are final and set
 * once in the constructor.
 */
package app.push5;

import taltalor.TaltaLorLogger;

import monitorcore.AppMonitor;

import app.log3.NetworkLog;

import monitorutil.ByteOutputUtil;

import org.json.JSONObject;

public class NetworkStatTask implements Runnable{

    public final long startTime;
    public final long endTime;
    public final String url;
    public final String method;
    public final String extra;
    public final int statusCode;
    public final JSONObject extras;

    /**
     * The header argument is stored as extra and given to NetworkLog in that position.
     */
    public NetworkStatTask(long startTime, long endTime, String url, String method, String header, int statusCode, JSONObject extras) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.method = method;
        this.extra = header;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    @Override
    public void run() {
        NetworkLog networkLog = new NetworkLog("network", startTime, endTime, url, method, extra, statusCode, extras);

        int init = AppMonitor.initTime;

        AppMonitor.EventDispatcher.instance.dispatch(networkLog);

        // Serialization or logging failures are caught and discarded, so run returns normally
        // after the dispatch.
        try {
            JSONObject jsonObject = networkLog.toJsonObject();
            if (jsonObject != null) {
                ByteOutputUtil.applyExtra(jsonObject, networkLog.extra);
                TaltaLorLogger.instance.log(jsonObject.toString());
            }
        } catch (Throwable e) {
        }
    }
}
