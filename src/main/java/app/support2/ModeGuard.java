package app.support2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards the params handed to the signer: the signer gets a copy that holds no null keys or
 * values, and the caller's map stays as it is.
 */
public class ModeGuard {
    private static volatile ModeGuard instance;

    private ModeGuard() {
    }

    public static ModeGuard getInstance(Context context) {
        if (instance == null) {
            synchronized (ModeGuard.class) {
                if (instance == null) {
                    instance = new ModeGuard();
                }
            }
        }
        return instance;
    }

    public Map<String, String> guardParams(Map<String, String> params) {
        Map<String, String> guarded = new HashMap<>();
        if (params == null) {
            return guarded;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                guarded.put(entry.getKey(), entry.getValue());
            }
        }
        return guarded;
    }
}
