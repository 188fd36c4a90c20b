package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the install channel that the APK carries in its manifest meta-data; null when there is
 * none.
 */
public class BalanceListener {

    private static final String META_CHANNEL = "UMENG_CHANNEL";

    public static String getChannelInApk(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = info.metaData;
        if (metaData == null) {
            return null;
        }
        Object channel = metaData.get(META_CHANNEL);
        return channel != null ? String.valueOf(channel) : null;
    }
}
