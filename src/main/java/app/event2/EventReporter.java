/*
 * Declares one callback that takes an event name, a label and a JSON payload.
 */
package app.event2;

import org.json.JSONObject;

public interface EventReporter {
    void report(String event, String label, JSONObject data);
}
