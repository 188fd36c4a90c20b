/*
 * Rewrites a report JSON in place. Each entry under list has every item of its data array wrapped
 * as a payload, with log_type copied from the item's service field. For example,
 * {"list":[{"data":[{"service":"s"}]}]} becomes
 * {"list":[{"data":[{"payload":{"service":"s"},"log_type":"s"}]}]}.
 */
package apm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonProcessor;

public class LogListProcessor implements JsonProcessor {
    public LogListProcessor(LogListProcessorFactory logListProcessorFactory) {
    }

    @Override
    public JSONObject process(JSONObject jsonObject) {
        try {
            // getJSONArray throws JSONException when list is missing or not an array, and the
            // catch then returns the input unchanged.
            JSONArray jSONArray = jsonObject.getJSONArray("list");
            if (jSONArray != null && jSONArray.length() > 0) {
                int size = jSONArray.length();

                for(int i = 0; i < size; ++i) {
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    JSONArray jSONArray2 = jSONObject.getJSONArray("data");
                    JSONArray jSONArray3 = new JSONArray();
                    if (jSONArray2 != null && jSONArray2.length() > 0) {
                        int length = jSONArray2.length();

                        for(int j = 0; j < length; ++j) {
                            JSONObject jSONObject2 = jSONArray2.optJSONObject(j);
                            JSONObject jSONObject3 = new JSONObject();
                            jSONObject3.put("payload", jSONObject2);
                            // opt returns null when service is absent, and org.json then leaves
                            // log_type out instead of storing null.
                            jSONObject3.put("log_type", jSONObject2.opt("service"));
                            jSONArray3.put(jSONObject3);
                        }
                    }
                    // The data array is replaced even when empty. A JSONException on a later entry
                    // leaves the earlier entries already rewritten.
                    jSONObject.put("data", jSONArray3);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
