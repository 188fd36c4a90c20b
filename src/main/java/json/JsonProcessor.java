package json;

import org.json.JSONObject;

/**
 * Rewrites a JSON payload before it is sent; returns the object to send in its place.
 */
public interface JsonProcessor {
    JSONObject process(JSONObject jsonObject);
}
