/*
 * Carries a log entry for a named service whose JSON payload comes from the caller. It is enabled
 * only while LogSwitchConfig's switch for that service is on, and it is always persisted and never
 * urgent.
 */
package app.log3;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.LogSwitchConfig;
import app.log.LogData;

public class CommonLog2 implements LogData {
    public String service;
    public JSONObject payload;
    public boolean realtime;

    public CommonLog2(String service, JSONObject payload, boolean realtime) {
        this.service = service;
        this.payload = payload;
        this.realtime = realtime;
    }

    @Override
    public String getType() {
        return "common_log";
    }

    @Override
    public String getSubType() {
        return "common_log";
    }

    @Override
    public boolean isRealtime() {
        return realtime;
    }

    @Override
    public boolean isUrgent() {
        return false;
    }

    @Override
    public boolean shouldPersist() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return LogSwitchConfig.INSTANCE.getLogTypeSwitch(service);
    }

    @Override
    public @Nullable JSONObject toJson() {
        if (payload != null) {
            try {
                // Writes the service name into the caller's own payload object, so the caller sees
                // the change and repeated calls overwrite the same key; a put failure is ignored
                // and the payload is still returned.
                payload.put("service", service);
            } catch (JSONException ignored) { }

            return payload;
        } else {
            return null;
        }
    }
}
