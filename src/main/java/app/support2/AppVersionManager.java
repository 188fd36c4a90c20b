/*
 * Compares dotted version strings and detects an install or upgrade at startup by checking the
 * installed version code against the one saved in TingDataHelper preferences. checkVersionChange
 * sets the flag read by isFirstInstall, which reports false until it has run, and writes the
 * first-open timestamps and the last and current version records. It also tracks the installed
 * Google WebView version, so callers can tell whether it changed since recordWebViewVersion last
 * saved it. Every method uses the application context captured when the class loads.
 */
package app.support2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;
import com.obratec.ting.android.host.util.common.TextFormatUtil;

import app.util3.PrivacyPolicyChecker;
import app.util3.RaisePrefs;
import app.util3.TingDataHelper;
import app.util3.TingDataStore;

public class AppVersionManager {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext = BaseApplication.getMyApplicationContext();
    private static boolean sHasVersionChange = false;
    private static boolean sIsNewInstall = false;

    /**
     * Numeric segments are compared from left to right. Null or empty input counts as empty, and a
     * missing or non-numeric segment counts as 0, so "1.2" equals "1.2.0" and "1.10" beats "1.9"
     * because 10 > 9.
     */
    public static int compareVersion(String v1, String v2) {
        if (TextUtils.isEmpty(v1)) {
            v1 = "";
        }
        if (TextUtils.isEmpty(v2)) {
            v2 = "";
        }
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        int max = parts1.length > parts2.length ? parts1.length : parts2.length;
        for (int i = 0; i < max; i++) {
            int num1 = 0;
            try {
                num1 = Integer.parseInt(parts1[i]);
            } catch (Exception ignored) {
            }
            int num2 = 0;
            try {
                num2 = Integer.parseInt(parts2[i]);
            } catch (Exception ignored) {
            }
            if (num1 > num2) {
                return 1;
            }
            if (num1 < num2) {
                return -1;
            }
        }
        return 0;
    }

    public static boolean isFirstInstall() { return sIsNewInstall; }

    public static void checkVersionChange() {
        // The flags are reset first, so a failed package lookup leaves both false and writes
        // nothing.
        sHasVersionChange = false;
        sIsNewInstall = false;
        Context context = sContext;
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        boolean isNewInstall;
        if (packageInfo != null) {
            int recordVersionCode = TingDataHelper.getInstance(context)
                    .getIntWithDefault("SPKEY_VERSION_RECORD", 0);
            int versionCode = packageInfo.versionCode;
            // A stored code of 0 means no earlier launch recorded one. Stored 120 with installed
            // 125 gives no new install and a version change; stored 0 gives a new install and no
            // change.
            isNewInstall = recordVersionCode == 0;
            sIsNewInstall = isNewInstall;
            boolean hasVersionChange = recordVersionCode != versionCode && recordVersionCode != 0;
            sHasVersionChange = hasVersionChange;
            if (hasVersionChange) {
                TingDataStore.getInstance(context)
                        .putBoolean("KEY_NEED_RESET_SOUND_EFFECT", sHasVersionChange);
            }
            // Saved before the checks below, so the next launch compares against this version.
            TingDataHelper.getInstance(context).putInt2("SPKEY_VERSION_RECORD", versionCode);
            if (sHasVersionChange || sIsNewInstall) {
                TingDataHelper.getInstance(context)
                        .putLong2("SPKEY_FIRST_OPEN_NEW_VERSION", System.currentTimeMillis());
            }
            // Only a fresh install reaches here, because a stored code of 0 rules out a version
            // change; a fresh install therefore gets both first-open timestamps.
            if (sIsNewInstall && !sHasVersionChange) {
                TingDataHelper.getInstance(context)
                        .putLong2("SPKEY_FIRST_OPEN_NEW_INSTALL", System.currentTimeMillis());
            }
            // An upgrade from 120 to 125 sets the last and current records to 120 and 125 and
            // resets the raise state and the vote-share error flag.
            if (sHasVersionChange) {
                TingDataHelper.getInstance(context).putInt2("SPKEY_LAST_VERSION_RECORD", recordVersionCode);
                TingDataHelper.getInstance(context).putInt2("SPKEY_CURRENT_VERSION_RECORD", versionCode);
                RaisePrefs.getInstance(context).resetRaiseState();
                TingDataStore
                        .getInstance(BaseApplication.getMyApplicationContext())
                        .putBoolean("key_vote_share_rn_error", false);
            }
            // Handled apart from SPKEY_VERSION_RECORD: a current record of 0 is set to the
            // installed code with a last version of 0, and a different non-zero record moves into
            // the last slot, with the raise state reset.
            int currentVersion = TingDataHelper.getInstance(context)
                    .getIntWithDefault("SPKEY_CURRENT_VERSION_RECORD", 0);
            int newVersion = packageInfo.versionCode;
            boolean normalInit = (currentVersion == 0) ? true: false;
            if (normalInit) {
                TingDataHelper.getInstance(context).putInt2("SPKEY_CURRENT_VERSION_RECORD", newVersion);
                TingDataHelper.getInstance(context).putInt2("SPKEY_LAST_VERSION_RECORD", 0);
            }
            if (currentVersion != 0 && newVersion != currentVersion) {
                TingDataHelper.getInstance(context).putInt2("SPKEY_CURRENT_VERSION_RECORD", newVersion);
                TingDataHelper.getInstance(context).putInt2("SPKEY_LAST_VERSION_RECORD", currentVersion);
                RaisePrefs.getInstance(context).resetRaiseState();
            }
        }
    }


    public static boolean isWebViewOutdated() {
        Context context = sContext;
        // Without privacy-policy consent no package lookup is made and the answer is false.
        if (!PrivacyPolicyChecker.isPrivacyPolicyAgreed(context)) {
            return false;
        }
        try {
            String str = context.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName;
            String string = TingDataHelper.getInstance(context)
                    .getString("SPKEY_VERSION_WEBVIEW_RECORD");
            // Outdated means no saved version or a saved one that differs from the installed
            // versionName; a failed lookup, such as an absent package, gives false.
            if (!TextFormatUtil.isEmptyOrNull(string) && string.equals(str)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isVersionEndingWithThree() {
        String versionFour = BaseDeviceUtil.getVersionFour(BaseApplication.getMyApplicationContext());
        // A null or empty version string gives false.
        return TextUtils.isEmpty(versionFour) ? false : versionFour.endsWith("3");
    }

    public static void recordWebViewVersion() {
        try {
            TingDataHelper.getInstance(sContext).putString2("SPKEY_VERSION_WEBVIEW_RECORD", sContext.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
