package app.log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * One log record: its type and sub type, how it is to be sent and stored, and its JSON body.
 */
public interface LogData {
    String getType();

    String getSubType();

    boolean isEnabled();

    boolean isRealtime();

    boolean isUrgent();

    boolean shouldPersist();

    @Nullable
    JSONObject toJson();
}
