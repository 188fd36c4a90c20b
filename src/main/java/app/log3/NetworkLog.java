/*
 * Records one network request as a log entry: type, duration, time, URI, server IP, trace code,
 * status and extra data. toJson uses logType as both log_type and service. It returns null when
 * logType is empty or when any step throws. getType and getSubType return null and isEnabled
 * returns false.
 */
package app.log3;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.log.LogData;

public class NetworkLog implements LogData {
    public String logType;
    public long duration;
    public long timestamp;
    public String uri;
    public String ip;
    public String traceCode;
    public int status;
    public JSONObject extra;

    public NetworkLog(String logType, long duration, long timestamp,
                      String uri, String ip, String traceCode, int status, JSONObject extra) {
        this.logType = logType;
        this.duration = duration;
        this.timestamp = timestamp;
        this.uri = uri;
        this.ip = ip;
        this.traceCode = traceCode;
        this.status = status;
        // A null extra is replaced by an empty object, so the field is never null, although toJson
        // never writes it.
        if (extra == null) {
            this.extra = new JSONObject();
        } else {
            this.extra = extra;
        }
    }

    @Override
    public @Nullable JSONObject toJson() {
        if (TextUtils.isEmpty(logType)) return null;
        try {
            JSONObject object = new JSONObject();
            object.put("log_type", logType);
            object.put("service", logType);
            object.put("duration", duration);
            // Stores the parsed Uri object rather than the string. A null uri makes Uri.parse
            // throw, and the catch below then turns the whole result into null.
            object.put("uri", Uri.parse(uri));
            // A zero or negative timestamp leaves the key out instead of writing 0.
            if (timestamp > 0) {
                object.put("timestamp", timestamp);
            }

            object.put("status", status);
            if (!TextUtils.isEmpty(ip)) {
                object.put("ip", ip);
            }
            // trace_code is always present, as an empty string when no code was given, while ip is
            // left out when it is empty.
            if (!TextUtils.isEmpty(traceCode)) {
                object.put("trace_code", traceCode);
            } else {
                object.put("trace_code", "");
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getType() {
        return null;
    }


    @Override
    public String getSubType() {
        return null;
    }


    @Override
    public boolean shouldPersist() {
        return true;
    }

    @Override
    public boolean isRealtime() {
        return false;
    }


    @Override
    public boolean isUrgent() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
