package app.push4;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.obratec.ting.android.xmutil.ProcessUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the push module: the notification switch, which process runs, and the click report
 * of a clicked push payload.
 */
public class PushUtils {

    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether this is the app's process named "&lt;package&gt;:processSuffix". */
    public static boolean isCurrentProcess(Context context, String processSuffix) {
        if (context == null || TextUtils.isEmpty(processSuffix)) {
            return false;
        }
        String processName = ProcessUtil.getProcessName(context);
        return processName != null && processName.equals(context.getPackageName() + ":" + processSuffix);
    }

    /**
     * Reads a clicked push's JSON payload and reports the click (message id, the provider that
     * delivered it, and the optional recommendation source, track and url). Returns false when the
     * payload holds no message id or the report is not sent.
     */
    public static boolean parseXmPushModel(Context context, String payload, String provider) {
        if (TextUtils.isEmpty(payload)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(payload);
            String msgId = json.optString("msgId");
            if (TextUtils.isEmpty(msgId)) {
                return false;
            }
            Map<String, String> params = new HashMap<>();
            params.put("msgId", msgId);
            params.put("provider", provider);
            putIfNotEmpty(params, "recSrc", json.optString("recSrc"));
            putIfNotEmpty(params, "recTrack", json.optString("recTrack"));
            putIfNotEmpty(params, "url", json.optString("url"));
            params.put("createTime", String.valueOf(System.currentTimeMillis()));
            return XmPushManager.getInstance().uploadPushClick(context, params);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
