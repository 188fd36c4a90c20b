package apm;

import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ties each chat-room request to its response: start() opens a record under its key, logField()
 * adds a field; the response field ("rspMsg") or logEmpty() closes the record and logs it with the
 * time the request took.
 */
public final class ApmLogger {

    public static final ApmLogger INSTANCE = new ApmLogger();

    private static final String TAG = "ApmLogger";
    private static final String RESPONSE_FIELD = "rspMsg";

    private final Map<String, ApmRecord> records = new ConcurrentHashMap<>();

    private ApmLogger() {
    }

    public void start(ApmRecord record) {
        if (record != null) {
            records.put(record.getKey(), record);
        }
    }

    public void logField(String key, String field, String value) {
        ApmRecord record = key != null ? records.get(key) : null;
        if (record == null) {
            return;
        }
        record.fields.put(field, value);
        if (RESPONSE_FIELD.equals(field)) {
            finish(key, record);
        }
    }

    /** The request ended with no response (failure or an empty reply). */
    public void logEmpty(String key) {
        ApmRecord record = key != null ? records.get(key) : null;
        if (record != null) {
            finish(key, record);
        }
    }

    private void finish(String key, ApmRecord record) {
        records.remove(key);
        long cost = System.currentTimeMillis() - record.startTime;
        Logger.i(TAG, record.messageName + " requestId=" + record.requestId + " cost=" + cost + "ms "
                + record.fields);
    }
}
