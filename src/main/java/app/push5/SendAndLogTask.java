/*
 * Logs a named event with its params, header and extras when run. The event carries the current
 * ConfigStore state as JSON, goes to LogManager, and its JSON form is also written to the TaltaLor
 * logger.
 */
package app.push5;

import taltalor.TaltaLorLogger;

import app.config4.ConfigStore;

import monitorcore.LogManager;

import monitorlog.EventLog;

import org.json.JSONObject;

public class SendAndLogTask implements Runnable {

    public final JSONObject extras;
    public final JSONObject header;

    public final String name;
    public final JSONObject params;

    public SendAndLogTask(String name, JSONObject params, JSONObject header, JSONObject extras) {
        this.name = name;
        this.params = params;
        this.header = header;
        this.extras = extras;
    }

    @Override
    public void run() {
        EventLog eventLog = new EventLog(name, "", params, header, extras);
        // The config is captured when the task runs, not when it was created.
        eventLog.configJson = ConfigStore.getInstance().toJson();
        LogManager.getInstance().log(eventLog);

        // Failures in serialization or in the second logger are discarded; LogManager has already
        // received the event by then.
        try {
            JSONObject jsonObject = eventLog.toJsonObject();
            if (jsonObject != null) {
                TaltaLorLogger.instance.log(jsonObject.toString());
            }
        } catch (Throwable e) {
        }
    }

}
