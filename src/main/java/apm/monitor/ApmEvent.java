/*
 * Contract for monitoring events: a name, a JSON form and an upload flag.
 */
package apm.monitor;

import org.json.JSONObject;

public interface ApmEvent {

    boolean isUploadable();

    String getEventName();

    JSONObject toJson();
}
