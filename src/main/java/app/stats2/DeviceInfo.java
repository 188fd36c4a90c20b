/*
 * Static helpers that return device and app details by forwarding to BaseDeviceUtil. Only two add
 * logic of their own: the signature check swallows its exceptions, and the IMEI lookup is gated by
 * Android version and permission and cached in a static field.
 */
package app.stats2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.xmutil.BaseDeviceUtil;

public class DeviceInfo {
    private static final Uri GSF_SERVICES_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private static String imei;

    /**
     * Any exception from the check is printed and swallowed, so callers always return normally.
     */
    public static void verifySignature(Context context, Object[] objects) {
        try {
            BaseDeviceUtil.checkSignature(context, objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAndroidId(Context context) {
        return BaseDeviceUtil.getAndroidId(context);
    }

    public static String getImei(Context context) {
        // From Android 10 (Q) onward, the method returns an empty string without calling the
        // lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        // The lookup runs only while the cache is empty and READ_PHONE_STATE is granted. Without
        // the permission, the cached value is returned, which is null if no lookup has succeeded.
        if (TextUtils.isEmpty(imei)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = BaseDeviceUtil.getIMEI(context);
        }
        return imei;
    }

    public static String getPhoneModel() {
        return BaseDeviceUtil.getPhoneModel();
    }

    public static String getSdkVersion() {
        return BaseDeviceUtil.getSDkVersion();
    }

    /**
     * Unlike verifySignature, this lets exceptions reach the caller.
     */
    public static String getSerialNumber(Context context) throws Exception {
        return BaseDeviceUtil.getSerialDeviceId(context);
    }

    public static String getUserAgent(Context context) {
        return BaseDeviceUtil.getUserAgent(context);
    }

    public static String getVersionName(Context context) {
        return BaseDeviceUtil.getVersionName(context);
    }

}
