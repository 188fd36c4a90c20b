/*
 * When run, parses the message JSON into a CloudCommand and then offers that command to the
 * dispatcher's listeners in iteration order. An empty message or any parse exception leaves the
 * command null, so no listener is called. In debug builds the result is logged first, and it may
 * be null.
 */
package app.push;

import android.text.TextUtils;
import android.util.Log;

import apm.ApmConfig;

import command.CloudCommand;

import listener.CloudMessageListener;

import java.util.Iterator;

import org.json.JSONObject;

import app.apmutil.StringArrayJoiner;

public class CloudMessageTask implements Runnable {
    public final CloudMessageDispatcher dispatcher;
    public final String message;

    public CloudMessageTask(CloudMessageDispatcher dispatcher, String message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public void run() {
        CloudMessageDispatcher dispatcher = this.dispatcher;
        String message = this.message;
        CloudCommand command = null;
        if (!TextUtils.isEmpty(message)) {
            try {
                CloudCommand parsed = new CloudCommand();
                JSONObject object = new JSONObject(message);
                parsed.commandId = object.optString("command_id");
                parsed.type = object.optString("type");
                String params = object.optString("params");
                // An empty params string yields an empty object, so paramsObject is never null
                // once parsing succeeds. A non-empty but invalid params string throws, which drops
                // the whole command.
                JSONObject paramsObject = !TextUtils.isEmpty(params) ? new JSONObject(params) : new JSONObject();
                parsed.params = params;
                parsed.paramsObject = paramsObject;
                command = parsed;
            } catch (Exception e) {}
        }
        if (ApmConfig.isDebug()) {
            Log.d("ApmInsight", StringArrayJoiner.join(new String[]{"handleCloudMessageInternal cloudMessage=" + command}));
        }
        if (command != null) {
            // stop at the first listener that handles the command
            Iterator<CloudMessageListener> iterator = dispatcher.listeners.iterator();
            // The condition does all the work: both next() and handleCommand run inside it, so the
            // body stays empty.
            while (iterator.hasNext() && !iterator.next().handleCommand(command)) {}
        }
    }
}
