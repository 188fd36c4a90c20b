/*
 * Describes a user interface action on a page as a log entry. It is enabled only while the ui
 * service switch is on, and it is always persisted. toJson writes log_type, action, page and
 * context into the payload object and returns that same object.
 */
package app.log3;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.LogSwitchConfig;
import app.log.LogData;

public class UiActionLog implements LogData {
    public String action;
    public String page;
    public JSONObject context;
    public JSONObject payload;

    public UiActionLog(String action, String page, JSONObject context, JSONObject payload) {
        this.action = action;
        this.page = page;
        this.context = context;
        // When the payload argument is null, toJson begins from an
        // empty object.
        this.payload = payload;
    }

    @Override
    public String getType() {
        return "ui_action";
    }

    @Override
    public boolean shouldPersist() {
        return true;
    }

    @Override
    public boolean isUrgent() {
        return false;
    }

    @Override
    public String getSubType() {
        return "ui_action";
    }

    @Override
    public boolean isRealtime() {
        return false;
    }


    @Override
    public boolean isEnabled() {
        return LogSwitchConfig.INSTANCE.getServiceSwitch("ui");
    }

    @Override
    public @Nullable JSONObject toJson() {
        try {
            // The new object stays in the field, so later calls reuse it. Keys are overwritten in
            // place on each call, and a payload passed in by the caller is changed directly.
            if (payload == null) {
                payload = new JSONObject();
            }
            payload.put("log_type", "ui_action");
            payload.put("action", action);
            payload.put("page", page);
            // A null action, page or context makes put remove that key instead of writing a JSON
            // null.
            payload.put("context", context);

            return payload;
        } catch (JSONException e) {
            return null;
        }
    }
}
