/*
 * Records one page-load measurement as a "page_load" event. When run, it logs a JSON object
 * mapping key to value, plus an extra object holding the scene, through LogManager.
 */
package app.push5;

import monitorcore.LogManager;

import monitorlog.EventLog;

import org.json.JSONObject;

public class PageLoadTask implements Runnable {

    public final String key;
    public final long value;
    public final String scene;

    public PageLoadTask(String key, long value, String scene) {
        this.key = key;
        this.value = value;
        this.scene = scene;
    }

    @Override
    public void run() {
        // Any exception from building the JSON or logging is caught, and the event is then
        // dropped.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);

            JSONObject extra = new JSONObject();
            extra.put("scene", scene);

            EventLog eventLog = new EventLog("page_load", "page_load", "", false, jsonObject, extra, null);
            LogManager.getInstance().log(eventLog);
        } catch (Exception e) {
        }
    }

}
