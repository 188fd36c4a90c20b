/*
 * Carries one finished timing in public final fields and turns it into JSON for upload;
 * isUploadable always returns true, and getEventName returns the name given to the constructor.
 */
package event;

import org.json.JSONException;
import org.json.JSONObject;

import apm.monitor.ApmEvent;

/**
 * How long a timed metric was active, and whether the app was in the foreground meanwhile.
 */
public class DurationEvent implements ApmEvent {
    public final boolean foreground;
    public final long timestamp;
    public final String name;
    public final long duration;

    public DurationEvent(boolean foreground, long timestamp, String name, long duration) {
        this.foreground = foreground;
        this.timestamp = timestamp;
        this.name = name;
        this.duration = duration;
    }

    @Override
    public boolean isUploadable() {
        return true;
    }

    @Override
    public String getEventName() {
        return name;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("timestamp", timestamp);
            json.put("duration", duration);
            // The flag goes out as 1 or 0 under the key front, not as a JSON boolean.
            json.put("front", foreground ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
