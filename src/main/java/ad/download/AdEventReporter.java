/*
 * Assembles a string-keyed map of fields that describe one ad download or install event, given a
 * numeric event type. The caller's DownloadAdvertisParams supplies the ids, position, package name
 * and download details. The method adds a timestamp, the install-permission and
 * notification-permission state, and the device's Android ID, plus the installed app version for
 * some types. Which optional fields appear depends on the type code and on whether each source
 * value is empty or zero. The Android ID is read once and kept in a static field shared by every
 * call.
 */
package ad.download;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.support2.NotificationHelper;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.service.DownloadAdvertisParams;
import com.obratec.ting.android.host.util.common.PackageInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class AdEventReporter {
    /**
     * Holds the Settings.Secure ANDROID_ID, filled by the first call that finds it empty and
     * reused after that. If a lookup fails, the field stays empty and the next call tries again.
     */
    public static String androidId;

    /**
     * 组装广告行为参数
     * @param type 类型
     * @param params 广告参数
     * @param complete 是否完成下载
     */
    public static void reportAdEvent(int type, DownloadAdvertisParams params, int complete) {
        // A null params yields no map at all, since every later step reads from params.
        if(null == params){
            return;
        }
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("time", "" + System.currentTimeMillis());
        params2.put("adItemId", "" + params.getAdItemId());
        // The complete argument is recorded only for types 1, 3, 4 and 12 and is ignored for every
        // other type.
        if (type == 1 || type == 3 || type == 4|| type == 12) {
            params2.put("completed", "" + complete);
        }
        if ((type == 6) || (type == 7) || (type == 8) || (type == 11)) {
            // Stays false if getting the context or calling the package manager throws, so
            // typeContent is then reported as "0" rather than left out.
            boolean hasUnknowSource = false;
            try {
                Context context = BaseApplication.getMyApplicationContext();
                hasUnknowSource = context.getPackageManager().canRequestPackageInstalls();
            } catch (Exception e) {
                e.printStackTrace();
            }
            params2.put("typeContent", hasUnknowSource ? "1" : "0");
        }
        params2.put("type", "" + type);
        params2.put("responseId", "" + params.getResponseId());
        params2.put("positionName", params.getPositionName());
        params2.put("app_id", "0");
        // For types 5, 6, 17, 20 and 21 an empty installed value is sent as "0", so the key is
        // always present for these types.
        if (type == 6 || type == 5 || type == 17 || type == 20 || type == 21) {
            if (TextUtils.isEmpty(params.getInstalled())) {
                params2.put("installed", "0");
            } else {
                params2.put("installed", params.getInstalled());
            }
        }

        if (!TextUtils.isEmpty(params.getInstallSource())) {
            params2.put("installSource", params.getInstallSource());
        }

        //广告位下载引导类型，为0时上报1
        if (params.getAdDownloaderType() == 0) {
            params2.put("adDownloaderType", "1");
        } else {
            params2.put("adDownloaderType", "" + params.getAdDownloaderType());
        }

        //下载样式点击位置
        if (params.getDownloadProgressBarClickType() != 0) {
            params2.put("txmDownloadProgressBarClickType", "" + params.getDownloadProgressBarClickType());
        }

        //安装包名
        if (!TextUtils.isEmpty(params.getInstallPackageName())) {
            params2.put("txmInstallPackageName", "" + params.getInstallPackageName());
        }

        if (type == 2 || type == 6) {//广告是否在前台下载
            params2.put("txmIsForeground", "" + params.getIsForeground());
        }

        if (type == 1) {
            String notifyPermission = "0";
            if (NotificationHelper.isNotificationEnabled(BaseApplication.getMyApplicationContext())) {
                notifyPermission = "1";
            } else {
                notifyPermission = "0";
            }
            params2.put("txmNotifyPermission", notifyPermission);
        }

        if (!TextUtils.isEmpty(params.getApkMD5())) {
            params2.put("txmApkMD5", params.getApkMD5());
        }

        if (TextUtils.isEmpty(AdEventReporter.androidId)) {
            try {
                AdEventReporter.androidId = Settings.Secure.getString(BaseApplication.getMyApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        params2.put("androidId", AdEventReporter.androidId);

        // Only positive shadow values are added; zero or a negative value leaves shadowRes absent.
        if (params.getAppShadow() > 0) {
            params2.put("shadowRes", "" + params.getAppShadow());
        }

        // The package lookup runs twice: once here to require that the package is found, and again
        // inside the try to read versionName. If that second read throws, the field becomes
        // "unknown". Example: type 5 with a package name whose lookup returns null adds no
        // installPackageVersion key at all.
        if ((type == 5 || type == 21 || type == 17 || type == 20)
                && !TextUtils.isEmpty(params.getInstallPackageName())
                && null != PackageInfoUtil.getPackageInfo2(BaseApplication.getMyApplicationContext(), params.getInstallPackageName())
        ) {
            try {
                params2.put("installPackageVersion", PackageInfoUtil.getPackageInfo2(BaseApplication.getMyApplicationContext(), params.getInstallPackageName()).versionName + "");
            } catch (Exception e) {
                e.printStackTrace();
                params2.put("installPackageVersion", "unknown");
            }
        }
        // Types 17 and 20 also carry the old ad item and response ids, put exactly as params
        // returns them with no empty check.
        if (type == 17 || type == 20) {
            params2.put("oldAdItemId", params.getOldAdItemId());
            params2.put("oldResponseId", params.getOldResponseId());
        }
    }
}
