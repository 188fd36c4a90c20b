/*
 * Drains the static span map into a JSON array, one object per entry, and empties the map
 * afterwards even when building the JSON throws.
 */
package app.trace2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import message.model.SequenceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpanExporter {

    /**
     * Keys are span names, optionally prefixed with a module name and '#'. Each value supplies the
     * start, end and thread fields.
     */
    public static final ConcurrentHashMap<String, SequenceInfo> spans = new ConcurrentHashMap<>(4);

    public static void exportSpans(JSONArray jsonArray) {
        try {
            ConcurrentHashMap<String, SequenceInfo> copy = spans;
            if (copy != null && !copy.isEmpty()) {
                Iterator it = copy.entrySet().iterator();
                while(it.hasNext()){
                    Map.Entry<String, SequenceInfo> entry = (Map.Entry)it.next();
                    String fullSpanName = entry.getKey();
                    SequenceInfo sequenceInfo = entry.getValue();

                    JSONObject spanJson = new JSONObject();
                    // keys are either "module#span" or just "span"
                    String[] spans = fullSpanName.split("#");
                    // Inside the loop this local array shadows the static map. For example,
                    // "net#dns" gives module_name "net" and span_name "dns". A key that splits
                    // into more than two parts gets no name fields, only start, end and thread.
                    int length = spans.length;
                    if(length == 2) {
                        spanJson.put("module_name", spans[0]);
                        spanJson.put("span_name", spans[1]);
                    } else if (length == 1) {
                        spanJson.put("span_name", spans[0]);
                    }
                    spanJson.put("start", sequenceInfo.sequence);
                    spanJson.put("end", sequenceInfo.timestamp);
                    spanJson.put("thread", sequenceInfo.label);

                    jsonArray.put(spanJson);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Runs even after a JSONException, so the spans are discarded rather than kept for a
            // later export. Here spans again refers to the static map.
            spans.clear();
        }
    }
}
