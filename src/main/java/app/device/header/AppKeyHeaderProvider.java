/*
 * Adds the app key, read from this application's manifest meta-data, to the header. It is an
 * optional provider, and every failure, such as a missing meta-data bundle, is swallowed so it
 * never blocks header loading.
 */
package app.device.header;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class AppKeyHeaderProvider extends HeaderProvider {

    public Context context;

    public AppKeyHeaderProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean fillHeader(JSONObject header) {
        try {
            String pkg = this.context.getPackageName();
            ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (!(bundle == null || TextUtils.isEmpty("UMENG_APPKEY"))) {
                header.put("appkey", bundle.getString("UMENG_APPKEY"));
            }
        } catch (Throwable ignored) {
        }
        // Returns true even when no key was added, so it is not run again.
        return true;
    }
}
