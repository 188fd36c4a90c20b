/*
 * Base for the header sources HeaderManager runs: fillHeader writes keys into the header copy it
 * is given, and its result becomes loaded. optional stops a failure from blocking the manager,
 * alwaysLoad reruns the provider every round, and syncFromSub reruns it in non-main processes.
 */
package app.device.header;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HeaderProvider {
    public boolean alwaysLoad;
    public boolean syncFromSub;
    public boolean loaded;
    public boolean optional;

    public HeaderProvider(boolean optional, boolean alwaysLoad, boolean syncFromSub) {
        this.optional = optional;
        this.alwaysLoad = alwaysLoad;
        this.syncFromSub = syncFromSub;
    }

    public HeaderProvider(boolean optional, boolean alwaysLoad) {
        this.optional = optional;
        this.alwaysLoad = alwaysLoad;
        this.syncFromSub = false;
    }

    public abstract boolean fillHeader(JSONObject header) throws JSONException, SecurityException;
}
