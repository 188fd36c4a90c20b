/*
 * Wraps a JSON module object from Flutter as a log entry that is always enabled and persisted, and
 * is never realtime or urgent.
 */
package app.log3;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogData;

public class FlutterLog implements LogData {
    public JSONObject flutterModule;

    public FlutterLog(JSONObject flutterModule) {
        this.flutterModule = flutterModule;
    }

    @Override
    public String getType() {
        return "flutter";
    }

    @Override
    public String getSubType() {
        return "flutter";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean shouldPersist() {
        return true;
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    @Override
    public boolean isUrgent() {
        return false;
    }

    @Override
    public @Nullable JSONObject toJson() {
        // A new object is built on each call, so the module is nested under flutter_module and
        // left unchanged. A null module makes put drop that key, and a put failure returns null
        // instead of a partial object.
        JSONObject object = new JSONObject();
        try {
            object.put("log_type", "flutter");
            object.put("service", "flutter");
            object.put("flutter_module", flutterModule);
            return object;
        } catch (JSONException e) {
            return null;
        }
    }
}
