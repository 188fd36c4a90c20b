/*
 * Lazily created, process-wide helper for free-flow carrier data that keeps only the application
 * context. Its SIM and carrier queries return fixed values, and its lifecycle hooks are empty.
 * rewriteUrlHost maps a URL's host through a static replacement table and returns the URL
 * unchanged whenever the table, the parsed URI, the host or the mapping is missing.
 * recordDailyFlow forwards to FreeFlowDailyRecord only for operator types 1 and 2.
 */
package app.net.freeflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Map;

public class FreeFlowManager {

    @SuppressLint("StaticFieldLeak")
    private static FreeFlowManager instance;
    private Context appContext;

    private FreeFlowManager(Context context) {
        // Only the application context is kept, so the static instance never holds the Activity or
        // Service that was passed in.
        appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context fixes the stored application context, and contexts passed by
     * later callers are ignored.
     */
    public static FreeFlowManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FreeFlowManager(context);
        }
        return instance;
    }


    public static String getImsiFromTelephony(final TelephonyManager telephonyManager) {
        return null;
    }

    public int getSimOperatorType() {
        return 3;
    }

    public int getCarrierCode() {
        return -1;
    }

    public int getSimState() {
        return -1;
    }

    public String getOperatorName() {
        return "";
    }

    public String getKeyType() {
        return "imsi";
    }

    public String getSimSerial() {
        return "";
    }

    public boolean isFreeFlowAllowed(int carrierCode, String imsi) {
        return false;
    }

    public int getErrorCode(int operatorType, String exceptionClassName) {
        return -1;
    }
    public void onEmptyHost() {
    }
    public void onCarrierUnknown() {
    }
    public void onReady() {
    }
    public void onStop() {
    }
    public void onStart() {
    }
    public void onResume() {
    }
    public void onStateChanged(int newState) {
    }
    /**
     * Calls onReady only for a null or empty IMSI.
     */
    public void onEmptyValue(String imsi) {
        if (TextUtils.isEmpty(imsi)) {
            onReady();
        }

    }
    public void onValueSet(String imsi) {
    }
    public void checkValueEmpty(String imsi) {
        TextUtils.isEmpty(imsi);
    }
    /**
     * Calls onStop only for a null or empty IMSI.
     */
    public void onEmptyCarrier(String imsi) {
        if (TextUtils.isEmpty(imsi)) {
            onStop();
        }
    }
    public void checkOperatorEmpty(String imsi) {
        TextUtils.isEmpty(imsi);
    }
    public void checkSimEmpty(String imsi) {
        TextUtils.isEmpty(imsi);
    }
    public void logCalendarFields() {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        calendar.get(Calendar.DAY_OF_MONTH);
    }
    public static String rewriteUrlHost(Context context, String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            return url;
        }
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return url;
        }
        // A null table means no rewriting is done.
        if (hostReplacements == null) {
            return url;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        String value = hostReplacements.get(host);
        if (TextUtils.isEmpty(value)) {
            return url;
        }
        return url.replaceFirst(host, value);
    }
    public void recordDailyFlow(int operatorType) {
        // Only operator types 1 and 2 trigger the daily record, and the SIM type passed on is
        // whatever getSimOperatorType returns.
        if (operatorType == 1 || operatorType == 2) {
            FreeFlowDailyRecord.onFlowChanged(getSimOperatorType(), FreeFlowDailyRecord.mode);
        }
    }
    /**
     * Maps an exact host string to its replacement host.
     */
    private static Map<String, String> hostReplacements;
}
